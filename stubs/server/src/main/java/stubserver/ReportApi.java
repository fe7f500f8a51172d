// Stand-in for the app's backend (stubs/server): the reports and settings behind the home and report
// tabs: the to-do counts per voucher type, current stock and stock warnings, the receive, issue and
// balance report, the sales rankings, editing the common apps (Menu/GetSettingMenus, Add, Remove)
// and the article detail of the home marquee. Every figure is computed from the voucher tables and
// from the "Stock" table that audits write: one row per WarehouseId, InventoryId and Batch with its
// Quantity, Amount (cost) and ExpiryDate.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class ReportApi {
    static final String SALE_RETURN = "8d1df470-1b79-417d-b081-303587dc82c5";
    static final String PURCHASE_RETURN = "9093aaba-c200-49be-bca4-adfd6ee4f8ce";

    private ReportApi() {
    }

    static void register(Routes r) {
        r.add("Report/GetWaitAuditVoucherDetailSum", Routes.Auth.SIGNED,
                c -> Reply.ok(countByType(Status.UnauditedId, Status.auditingId)));
        r.add("Report/GetWaitSubmitVoucherDetailSum", Routes.Auth.SIGNED, c -> Reply.ok(countByType(Status.waitSubmitId)));
        r.add("Report/GetAuditNoPassVoucherDetailSum", Routes.Auth.SIGNED, c -> Reply.ok(countByType(Status.noPassId)));
        r.add("Report/GetWaitReadVoucherDetailSum", Routes.Auth.SIGNED, c -> Reply.ok(countWhere(v -> Boolean.TRUE.equals(v.get("WaitRead")))));
        r.add("Report/GetStatusVoucherDetailSum", Routes.Auth.SIGNED, c ->
                Store.get().table("VoucherStatus").get(c.str("StatusId")) == null ? Reply.fail("单据状态不存在")
                        : Reply.ok(countByType(c.str("StatusId"))));
        r.add("Report/GetCurrentStockList", Routes.Auth.SIGNED, ReportApi::currentStock);
        r.add("Report/GetStockWarningList", Routes.Auth.SIGNED, ReportApi::stockWarnings);
        r.add("Report/SFCList", Routes.Auth.SIGNED, ReportApi::balances);
        r.add("Report/KeHuXiaoShouPaiHang", Routes.Auth.SIGNED, c -> ranking(c, "Partner"));
        r.add("Report/YeWuYuanXiaoShouPaiHang", Routes.Auth.SIGNED, c -> ranking(c, "UserInfo"));
        r.add("Report/ShangPinXiaoShouPaiHang", Routes.Auth.SIGNED, c -> ranking(c, "Inventory"));
        r.add("Menu/GetSettingMenus", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(HomeApi.menuTree(c.user))));
        r.add("Menu/Add", Routes.Auth.SIGNED, c -> editCommonMenus(c, true));
        r.add("Menu/Remove", Routes.Auth.SIGNED, c -> editCommonMenus(c, false));
        r.add("ClassifyArticle.GetArticleInfo", Routes.Auth.PUBLIC, ReportApi::article);
    }

    // ---- request fields ----

    private static JsonObject info(Call c) {
        JsonElement e = c.fields.get("info");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static int number(JsonObject o, String name, int fallback) {
        String s = Call.str(o, name);
        return s == null ? fallback : (int) Double.parseDouble(s);
    }

    private static Map<String, Object> page(JsonObject info, List<Map<String, Object>> rows) {
        JsonElement p = info.get("pagination");
        JsonObject pagination = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        return Reply.page(rows, number(pagination, "page", 1), number(pagination, "rows", 10));
    }

    /** The ids a filter names, whether sent as one string or as a list; empty when not sent. */
    private static Set<String> ids(JsonObject info, String... names) {
        Set<String> ids = new HashSet<>();
        for (String name : names) {
            JsonElement e = info.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement id : (JsonArray) e) ids.add(id.getAsString());
            } else if (Call.str(info, name) != null) {
                ids.add(Call.str(info, name));
            }
        }
        return ids;
    }

    /** The class and all classes below it in the table's tree (rows with ParentId). */
    private static Set<String> classAndBelow(String table, String id) {
        Set<String> ids = new HashSet<>(Collections.singleton(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Map<String, Object> c : Store.get().table(table).all()) {
                if (ids.contains(c.get("ParentId")) && ids.add((String) c.get("Id"))) grew = true;
            }
        }
        return ids;
    }

    private static boolean matches(String keyword, Object... values) {
        if (keyword == null) return true;
        for (Object v : values) {
            if (v != null && v.toString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private static Object name(String table, Object id, String field) {
        Map<String, Object> row = id == null ? null : Store.get().table(table).get(id.toString());
        return row == null ? null : row.get(field);
    }

    // ---- to-do counts ----

    /** Vouchers per type whose VoucherStatusId is one of the statuses; sale and purchase returns apart. */
    static Map<String, Object> countByType(String... statuses) {
        List<String> wanted = Arrays.asList(statuses);
        return countWhere(v -> wanted.contains(v.get("VoucherStatusId")));
    }

    /** Vouchers per type that pass the test (the to-read count uses the engine's WaitRead flag). */
    static Map<String, Object> countWhere(Predicate<Map<String, Object>> test) {
        Map<String, Object> counts = Store.row();
        for (String type : Store.FLOW_TYPES) counts.put(type, 0);
        for (String table : HomeApi.VOUCHER_TABLES) {
            for (Map<String, Object> v : Store.get().table(table).where(test)) {
                String type = table.equals("SaleDelivery") && SALE_RETURN.equals(v.get("BusinessTypeId")) ? "SaleRedDelivery"
                        : table.equals("PurchaseArrival") && PURCHASE_RETURN.equals(v.get("BusinessTypeId")) ? "PurchaseRedArrival"
                        : table;
                counts.put(type, (Integer) counts.get(type) + 1);
            }
        }
        return counts;
    }

    // ---- stock ----

    /** The Stock rows in the warehouses (all when empty), of goods that pass the keyword and class. */
    private static List<Map<String, Object>> stock(Set<String> warehouses, String keyword, String classId) {
        Set<String> classes = classId == null ? null : classAndBelow("InventoryClass", classId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Store.get().table("Stock").all()) {
            Map<String, Object> inv = Store.get().table("Inventory").get((String) s.get("InventoryId"));
            if (inv == null || (!warehouses.isEmpty() && !warehouses.contains(s.get("WarehouseId")))
                    || !matches(keyword, inv.get("Name"), inv.get("Code"))
                    || (classes != null && !classes.contains(inv.get("InventoryClassId")))) continue;
            rows.add(s);
        }
        return rows;
    }

    /** One report line: the goods' and the warehouse's names beside the figures. */
    private static Map<String, Object> line(Map<String, Object> inv, Object warehouseId, Object batch, Object expiry) {
        Object unit = name("InvUnit", inv.get("UnitId"), "Name");
        return Store.row("InventoryId", inv.get("Id"), "InventoryName", inv.get("Name"), "InventoryCode", inv.get("Code"),
                "InventoryInvImg", inv.get("InvImg"), "Specification", inv.get("Specification"),
                "WarehouseName", name("Warehouse", warehouseId, "Name"), "Batch", batch, "ExpiryDate", expiry,
                "UnitName", unit != null ? unit : inv.get("UnitName"));
    }

    private static Map<String, Object> withTotals(JsonObject info, List<Map<String, Object>> lines, String quantity, String amount) {
        double totalQuantity = 0, totalAmount = 0;
        Set<Object> goods = new HashSet<>();
        for (Map<String, Object> l : lines) {
            totalQuantity += HomeApi.num(l.get(quantity));
            totalAmount += HomeApi.num(l.get(amount));
            goods.add(l.get("InventoryId"));
        }
        Map<String, Object> page = page(info, lines);
        page.put("InventoryCount", goods.size());
        page.put("TotalQuantity", totalQuantity);
        page.put("TotalAmount", totalAmount);
        return page;
    }

    /** Quantity that unaudited outgoing vouchers will take from this warehouse, goods and batch. */
    @SuppressWarnings("unchecked")
    private static double reserved(Map<String, Object> s) {
        double q = 0;
        for (String table : Arrays.asList("SaleDelivery", "OtherOutVoucher", "MaterialVoucher", "TransVoucher")) {
            for (Map<String, Object> v : Store.get().table(table).all()) {
                if (Status.completeExamineId.equals(v.get("VoucherStatusId")) || v.get("Details") == null) continue;
                for (Map<String, Object> d : (List<Map<String, Object>>) v.get("Details")) {
                    Object warehouse = table.equals("TransVoucher") ? v.get("OutWarehouseId")
                            : d.get("WarehouseId") != null ? d.get("WarehouseId") : v.get("WarehouseId");
                    if (HomeApi.num(d.get("Quantity")) > 0 && s.get("WarehouseId").equals(warehouse)
                            && s.get("InventoryId").equals(d.get("InventoryId"))
                            && String.valueOf(s.get("Batch")).equals(String.valueOf(d.get("Batch")))) {
                        q += HomeApi.num(d.get("Quantity"));
                    }
                }
            }
        }
        return q;
    }

    /** Goods on hand per warehouse and batch, with what is free to use and the totals of the filter. */
    static Object currentStock(Call c) {
        JsonObject info = info(c);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> s : stock(ids(info, "WarehouseId"), Call.str(info, "Keyword"), Call.str(info, "InventoryClassId"))) {
            if (HomeApi.num(s.get("Quantity")) == 0) continue;
            Map<String, Object> inv = Store.get().table("Inventory").get((String) s.get("InventoryId"));
            Map<String, Object> l = line(inv, s.get("WarehouseId"), s.get("Batch"), s.get("ExpiryDate"));
            l.put("Quantity", s.get("Quantity"));
            l.put("Amount", s.get("Amount"));
            l.put("CanUseQuantity", HomeApi.num(s.get("Quantity")) - reserved(s));
            l.put("MaxQuantity", inv.get("MaxQuantity"));
            l.put("MinQuantity", inv.get("MinQuantity"));
            lines.add(l);
        }
        return Reply.ok(withTotals(info, lines, "Quantity", "Amount"));
    }

    /**
     * Goods whose stock, summed over the warehouse (all when null), is above their MaxQuantity (type
     * 1) or below their MinQuantity (type 2); type 0 lists both. A limit of 0 is no limit.
     */
    static List<Map<String, Object>> warnings(String warehouseId, int type) {
        Set<String> warehouses = warehouseId == null ? Collections.<String>emptySet() : Collections.singleton(warehouseId);
        Map<Object, Double> onHand = new LinkedHashMap<>();
        Map<Object, Double> amounts = new LinkedHashMap<>();
        for (Map<String, Object> s : stock(warehouses, null, null)) {
            onHand.merge(s.get("InventoryId"), HomeApi.num(s.get("Quantity")), Double::sum);
            amounts.merge(s.get("InventoryId"), HomeApi.num(s.get("Amount")), Double::sum);
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> inv : Store.get().table("Inventory").all()) {
            double q = onHand.getOrDefault(inv.get("Id"), 0.0);
            double max = HomeApi.num(inv.get("MaxQuantity")), min = HomeApi.num(inv.get("MinQuantity"));
            boolean above = max > 0 && q > max, below = min > 0 && q < min;
            if ((type == 1 && !above) || (type == 2 && !below) || (!above && !below)) continue;
            Map<String, Object> l = line(inv, warehouseId, null, null);
            l.put("Quantity", q);
            l.put("Amount", amounts.getOrDefault(inv.get("Id"), 0.0));
            l.put("MaxQuantity", max);
            l.put("MinQuantity", min);
            lines.add(l);
        }
        return lines;
    }

    static Object stockWarnings(Call c) {
        JsonObject info = info(c);
        Set<String> warehouse = ids(info, "WarehosueId", "WarehouseId");
        List<Map<String, Object>> lines = warnings(warehouse.isEmpty() ? null : warehouse.iterator().next(),
                number(info, "WarningType", 0));
        return Reply.ok(withTotals(info, lines, "Quantity", "Amount"));
    }

    /** The balance of every goods per warehouse and batch that stock was posted for: quantity, cost price, cost. */
    static Object balances(Call c) {
        JsonObject info = info(c);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> s : stock(ids(info, "WarehouseId"), Call.str(info, "Keyword"), Call.str(info, "InventoryClassId"))) {
            double q = HomeApi.num(s.get("Quantity")), amount = HomeApi.num(s.get("Amount"));
            Map<String, Object> l = line(Store.get().table("Inventory").get((String) s.get("InventoryId")),
                    s.get("WarehouseId"), s.get("Batch"), s.get("ExpiryDate"));
            l.put("FinalQuantity", q);
            l.put("FinalPrice", q == 0 ? 0 : amount / q);
            l.put("FinalAmount", amount);
            lines.add(l);
        }
        int sort = number(info, "SortType", 0);
        if (sort >= 1 && sort <= 4) {
            Comparator<Map<String, Object>> by = Comparator.comparingDouble(
                    l -> HomeApi.num(l.get(sort <= 2 ? "FinalQuantity" : "FinalAmount")));
            lines.sort(sort % 2 == 1 ? by : by.reversed());
        }
        return Reply.ok(withTotals(info, lines, "FinalQuantity", "FinalAmount"));
    }

    // ---- sales rankings ----

    /**
     * Audited sale deliveries (returns count negative) in the date range, grouped by customer
     * (Partner), salesperson (UserInfo) or goods (Inventory): amount with tax, gross profit (Amount
     * less the cost OutAmount) and the number of vouchers. SortType 1/2 amount up/down, 3/4 count
     * up/down; by amount down when not sent.
     */
    @SuppressWarnings("unchecked")
    static Object ranking(Call c, String by) {
        JsonObject info = info(c);
        String start = Call.str(info, "VoucherDate_start"), end = Call.str(info, "VoucherDate_end"), keyword = Call.str(info, "Keyword");
        String partnerClass = Call.str(info, "PartnerClassId"), inventoryClass = Call.str(info, "InventoryClassId");
        Set<String> partnerClasses = partnerClass == null ? null : classAndBelow("PartnerClass", partnerClass);
        Set<String> inventoryClasses = inventoryClass == null ? null : classAndBelow("InventoryClass", inventoryClass);
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        Map<Object, Set<Object>> vouchers = new LinkedHashMap<>();
        Set<Object> allVouchers = new HashSet<>();
        double total = 0, profit = 0;
        for (Map<String, Object> v : Store.get().table("SaleDelivery").all()) {
            String date = (String) v.get("VoucherDate");
            if (!Status.completeExamineId.equals(v.get("VoucherStatusId")) || date == null || v.get("Details") == null
                    || (start != null && date.compareTo(start) < 0) || (end != null && date.compareTo(end) > 0)
                    || (partnerClasses != null && !partnerClasses.contains(name("Partner", v.get("PartnerId"), "PartnerClassId")))) continue;
            for (Map<String, Object> d : (List<Map<String, Object>>) v.get("Details")) {
                if (inventoryClasses != null && !inventoryClasses.contains(name("Inventory", d.get("InventoryId"), "InventoryClassId"))) continue;
                Object key = by.equals("Partner") ? v.get("PartnerId") : by.equals("UserInfo") ? v.get("UserInfoId") : d.get("InventoryId");
                Object title = by.equals("Partner") ? name("Partner", key, "Name")
                        : by.equals("UserInfo") ? name("UserInfo", key, "UserName") : name("Inventory", key, "Name");
                if (title == null) title = by.equals("Partner") ? v.get("PartnerName")
                        : by.equals("UserInfo") ? v.get("UserInfoUserName") : d.get("InventoryName");
                if (!matches(keyword, title)) continue;
                double amount = HomeApi.num(d.get("TaxTotalAmount")), gross = HomeApi.num(d.get("Amount")) - HomeApi.num(d.get("OutAmount"));
                Map<String, Object> g = groups.computeIfAbsent(key, k -> Store.row("TaxTotalAmount", 0.0, "MaoLi", 0.0));
                g.put(by.equals("Partner") ? "PartnerName" : "InventoryName", title);
                g.put("TaxTotalAmount", (Double) g.get("TaxTotalAmount") + amount);
                g.put("MaoLi", (Double) g.get("MaoLi") + gross);
                vouchers.computeIfAbsent(key, k -> new HashSet<>()).add(v.get("Id"));
                g.put("OrderCount", vouchers.get(key).size());
                allVouchers.add(v.get("Id"));
                total += amount;
                profit += gross;
            }
        }
        List<Map<String, Object>> lines = new ArrayList<>(groups.values());
        int sort = number(info, "SortType", 0);
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(
                g -> HomeApi.num(g.get(sort == 3 || sort == 4 ? "OrderCount" : "TaxTotalAmount")));
        lines.sort(sort == 1 || sort == 3 ? order : order.reversed());
        Map<String, Object> page = page(info, lines);
        page.put("OrderCount", allVouchers.size());
        page.put("TotalAmount", total);
        page.put("MaoLi", profit);
        return Reply.ok(page);
    }

    // ---- common apps and articles ----

    /** Adds a menu to, or removes it from, the user's common apps. */
    @SuppressWarnings("unchecked")
    static Object editCommonMenus(Call c, boolean add) {
        String id = c.str("Id");
        if (Store.get().table("Menu").get(id) == null) return Reply.fail("应用不存在");
        List<String> common = (List<String>) c.user.get("CommonMenuIds");
        if (add == common.contains(id)) return Reply.fail(add ? "该应用已是常用应用" : "该应用不是常用应用");
        if (add) common.add(id);
        else common.remove(id);
        return Reply.done(add ? "添加成功" : "移除成功");
    }

    /** One article, in the shape of the article list with the one article in info.data. */
    static Object article(Call c) {
        Map<String, Object> a = Store.get().table("Article").get(c.str("id"));
        if (a == null) return PhpApi.envelope(1, "文章不存在", "info", null);
        return PhpApi.envelope(0, "success", "info", Store.row("count", "1", "totalpage", 1,
                "data", Collections.singletonList(PhpApi.articleRow(a))));
    }
}
