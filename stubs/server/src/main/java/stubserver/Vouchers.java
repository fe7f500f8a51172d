// Stand-in for the app's backend (stubs/server): the voucher engine that all ten voucher types run
// on. Vouchers.type(routes, "SaleOrder", "XSDD") registers a type's common operations under
// /api/SaleOrder/ (FindList, ById, Insert, Update, SaveSubmit, Delete, Audit, UnAudit, RevokeAudit,
// Readed, GetVoucherLog); the returned Type then says what differs: the flow switch that governs a
// row, the stock it posts on audit, the documents it links to (the To*/From* counts), the
// documents made from it (To* drafts and their Can* flags), progress states and extra list filters.
// Rows live in the table named after the type: the header as the app sent it, Details[] inside it,
// plus VoucherCode, VoucherStatusId, IsFlowVoucher, WaitRead, UserInfoId/UserInfoUserName,
// CreateTime and Posted (the stock movements of an audited row). Stock on hand is the table
// "Stock", one row per (WarehouseId, InventoryId, Batch) with Quantity and Amount (cost); the log
// is the table "VoucherLog".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

final class Vouchers {
    private static final Gson GSON = new Gson();
    private static final List<Type> TYPES = new ArrayList<>();
    /** Header fields that the server owns: kept on Update, never copied into a draft. */
    private static final List<String> OWN = Arrays.asList("Id", "Ts", "VoucherCode", "VoucherStatusId",
            "IsFlowVoucher", "WaitRead", "UserInfoId", "UserInfoUserName", "CreateTime", "Posted");
    /** Id field -> (table, name field) of the names the server fills in when the app sends only the id. */
    private static final String[][] NAMES = {{"PartnerId", "Partner", "PartnerName"},
            {"OutStyleId", "OutStyle", "OutStyleName"}, {"InStyleId", "InStyle", "InStyleName"},
            {"BusinessTypeId", "BusinessType", "BusinessTypeName"}, {"DepartmentId", "Department", "DepartmentName"},
            {"WarehouseId", "Warehouse", "WarehouseName"}, {"InWarehouseId", "Warehouse", "InWarehouseName"},
            {"OutWarehouseId", "Warehouse", "OutWarehouseName"}};

    private Vouchers() {
    }

    /** One stock movement: signed quantity; amount is the cost, or null to move at the average cost. */
    static final class Move {
        final String warehouseId;
        final Map<String, Object> detail;
        final double quantity;
        final Double amount;

        Move(String warehouseId, Map<String, Object> detail, double quantity, Double amount) {
            this.warehouseId = warehouseId;
            this.detail = detail;
            this.quantity = quantity;
            this.amount = amount;
        }
    }

    /** A count field of ById: the rows of another type that were made from this one (down) or that this one was made from. */
    static final class Link {
        final String field;
        final Type other;
        final Predicate<Map<String, Object>> which;
        final boolean down;

        Link(String field, Type other, Predicate<Map<String, Object>> which, boolean down) {
            this.field = field;
            this.other = other;
            this.which = which;
            this.down = down;
        }
    }

    /** A document made from an audited one: Source/To{Target}, with its Can* flag. */
    static final class Conversion {
        final Type source;
        final Type target;
        final String can;
        final Predicate<Map<String, Object>> from;
        final Predicate<Map<String, Object>> which;
        final int sign;
        final BiConsumer<Map<String, Object>, Map<String, Object>> header;
        final BiConsumer<Map<String, Object>, Map<String, Object>> line;

        Conversion(Type source, Predicate<Map<String, Object>> from, Type target, String can,
                   Predicate<Map<String, Object>> which, int sign,
                   BiConsumer<Map<String, Object>, Map<String, Object>> header,
                   BiConsumer<Map<String, Object>, Map<String, Object>> line) {
            this.source = source;
            this.from = from;
            this.target = target;
            this.can = can;
            this.which = which;
            this.sign = sign;
            this.header = header;
            this.line = line;
        }

        /** What is left of a source line: its quantity less what the target rows made from it hold. */
        double remaining(Map<String, Object> detail) {
            double taken = 0;
            for (Map<String, Object> r : target.table().where(which)) {
                for (Map<String, Object> d : details(r)) {
                    if (Objects.equals(detail.get("Id"), d.get("SourceVoucherDetailId"))) taken += Math.abs(num(d.get("Quantity")));
                }
            }
            return Math.abs(num(detail.get("Quantity"))) - taken;
        }
    }

    /** One voucher type; the fields say what differs from the common behaviour. */
    static final class Type {
        final String name;
        final String prefix;
        /** The Common/GetVoucherFlowStatus key whose switch governs a row. */
        Function<Map<String, Object>, String> flowKey;
        /** The stock an audited row posts. */
        Function<Map<String, Object>, List<Move>> moves = r -> Collections.emptyList();
        /** The detail field summed into a list row's Amount and the list's TotalAmount. */
        String amountField = "TaxTotalAmount";
        /** Filters of FindList's info beyond the common ones. */
        BiPredicate<JsonObject, Map<String, Object>> filter = (info, r) -> true;
        /** Runs after a row is audited, and before it is un-audited. */
        BiConsumer<Map<String, Object>, Call> onAudit = (r, c) -> { };
        BiConsumer<Map<String, Object>, Call> onUnAudit = (r, c) -> { };
        final List<Link> links = new ArrayList<>();
        final List<Conversion> conversions = new ArrayList<>();
        /** field -> {conversion, zero id, some id, all id}: how far an audited row has been carried on. */
        final Map<String, Object[]> progress = new LinkedHashMap<>();

        Type(String name, String prefix) {
            this.name = name;
            this.prefix = prefix;
            this.flowKey = r -> name;
        }

        Table table() {
            return Store.get().table(name);
        }

        /** Counts the rows of {@code other} (those {@code which} accepts) made from this one (down) or this one's sources. */
        Type link(String field, Type other, Predicate<Map<String, Object>> which, boolean down) {
            links.add(new Link(field, other, which, down));
            return this;
        }

        /**
         * Registers {@code <name>/<op>}: a draft of {@code target} (not saved) from an audited row that
         * {@code from} accepts, one line per source line with quantity left (less the lines of the
         * target rows that {@code which} accepts), signed by {@code sign}; {@code can} is the Can* flag;
         * {@code header} and {@code line} set the target's own fields (source row, draft header or line).
         */
        Conversion convert(Routes r, String op, String can, Predicate<Map<String, Object>> from, Type target,
                           Predicate<Map<String, Object>> which, int sign,
                           BiConsumer<Map<String, Object>, Map<String, Object>> header,
                           BiConsumer<Map<String, Object>, Map<String, Object>> line) {
            Conversion conv = new Conversion(this, from, target, can, which, sign, header, line);
            conversions.add(conv);
            r.add(name + "/" + op, Routes.Auth.SIGNED, c -> draft(conv, c));
            return conv;
        }
    }

    /** The type registered under the name last. */
    static Type named(String name) {
        for (int i = TYPES.size() - 1; i >= 0; i--) {
            if (TYPES.get(i).name.equals(name)) return TYPES.get(i);
        }
        return null;
    }

    /** Registers a voucher type's common operations and returns it for its type-specific settings. */
    static Type type(Routes r, String name, String prefix) {
        Type t = new Type(name, prefix);
        TYPES.add(t);
        r.add(name + "/FindList", Routes.Auth.SIGNED, c -> findList(t, c));
        r.add(name + "/ById", Routes.Auth.SIGNED, c -> byId(t, c));
        r.add(name + "/Insert", Routes.Auth.SIGNED, c -> save(t, c, false));
        r.add(name + "/Update", Routes.Auth.SIGNED, c -> save(t, c, false));
        r.add(name + "/SaveSubmit", Routes.Auth.SIGNED, c -> save(t, c, true));
        r.add(name + "/Delete", Routes.Auth.SIGNED, c -> delete(t, c));
        r.add(name + "/Audit", Routes.Auth.SIGNED, c -> audit(t, c));
        r.add(name + "/UnAudit", Routes.Auth.SIGNED, c -> unAudit(t, c));
        r.add(name + "/RevokeAudit", Routes.Auth.SIGNED, c -> revoke(t, c));
        r.add(name + "/Readed", Routes.Auth.SIGNED, c -> readed(t, c));
        r.add(name + "/GetVoucherLog", Routes.Auth.SIGNED, c -> log(t, c));
        return t;
    }

    /** The lookups the voucher screens pick from: batches, Common/GetInStyle, GetOutStyle and Get{Type}BusinessType. */
    static void registerLookups(Routes r) {
        r.add("Inventory/FindBatchRefList", Routes.Auth.SIGNED, Vouchers::batches);
        r.add("Common/GetInStyle", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(Store.get().table("InStyle").all())));
        r.add("Common/GetOutStyle", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(Store.get().table("OutStyle").all())));
        for (String type : Arrays.asList("OtherInVoucher", "OtherOutVoucher", "ProductVoucher", "MaterialVoucher", "TransVoucher")) {
            r.add("Common/Get" + type + "BusinessType", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(
                    Store.get().table("BusinessType").where(b -> type.equals(b.get("VoucherType"))))));
        }
    }

    /** The goods pick list (Inventory/Find*List): goods with their stock on hand and the last price in {@code priceTables}. */
    static Object goods(Call c, String... priceTables) {
        JsonObject f = info(c);
        String keyword = Call.str(f, "Keyword");
        String cls = Call.str(f, "InventoryClassId");
        String wh = warehouse(f);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> inv : Store.get().table("Inventory").all()) {
            if (keyword != null && Arrays.asList("Code", "Name", "Specification", "BarCode").stream()
                    .noneMatch(k -> Objects.toString(inv.get(k), "").contains(keyword))) continue;
            if (cls != null && !inClass((String) inv.get("InventoryClassId"), cls)) continue;
            Map<String, Object> g = new LinkedHashMap<>(inv);
            g.put("InventoryId", inv.get("Id"));
            g.put("ExpiryDated", Boolean.TRUE.equals(inv.get("ExpiryDate")));
            g.remove("ExpiryDate");
            if (g.get("ChangeRate") == null) g.put("ChangeRate", 1);
            double onHand = 0;
            for (Map<String, Object> st : Store.get().table("Stock").where(st -> inv.get("Id").equals(st.get("InventoryId"))
                    && (wh == null || wh.equals(st.get("WarehouseId"))))) onHand += num(st.get("Quantity"));
            g.put("Quantity", onHand);
            if (wh != null) {
                g.put("WarehouseId", wh);
                fillNames(g);
            }
            double price = 0;
            for (String t : priceTables) {
                for (Map<String, Object> r : Store.get().table(t).all()) {
                    for (Map<String, Object> d : details(r)) {
                        if (inv.get("Id").equals(d.get("InventoryId"))) price = Math.abs(num(d.get("Price")));
                    }
                }
            }
            g.put("Price", price);
            g.put("TaxPrice", price * (1 + num(inv.get("TaxRate")) / 100));
            rows.add(g);
        }
        JsonObject pg = f.has("pagination") && f.get("pagination").isJsonObject() ? f.getAsJsonObject("pagination") : new JsonObject();
        String sort = "Name".equals(Call.str(pg, "sort")) ? "Name" : "Code";
        rows.sort((a, b) -> Objects.toString(a.get(sort), "").compareTo(Objects.toString(b.get(sort), "")));
        if ("desc".equalsIgnoreCase(Call.str(pg, "order"))) Collections.reverse(rows);
        return Reply.ok(Reply.page(rows, parse(Call.str(pg, "page"), 1), parse(Call.str(pg, "rows"), 10)));
    }

    /** The app spells the warehouse filter WarehosueId; WarehouseId is taken too. */
    private static String warehouse(JsonObject f) {
        String wh = Call.str(f, "WarehosueId");
        return wh != null ? wh : Call.str(f, "WarehouseId");
    }

    private static boolean inClass(String classId, String wanted) {
        for (int depth = 0; classId != null && depth < 10; depth++) {
            if (classId.equals(wanted)) return true;
            Map<String, Object> cls = Store.get().table("InventoryClass").get(classId);
            classId = cls == null ? null : (String) cls.get("ParentId");
        }
        return false;
    }

    /** Inventory/FindBatchRefList: the batches of a goods item with stock, in one warehouse or all. */
    private static Object batches(Call c) {
        JsonObject f = info(c);
        String inv = Call.str(f, "InventoryId");
        String wh = warehouse(f);
        Map<String, Object> goods = Store.get().table("Inventory").get(inv);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> st : Store.get().table("Stock").where(st -> Objects.equals(inv, st.get("InventoryId"))
                && (wh == null || wh.equals(st.get("WarehouseId"))) && num(st.get("Quantity")) > 0)) {
            Map<String, Object> b = Store.row("Batch", st.get("Batch"), "ExpiryDate", st.get("ExpiryDate"),
                    "Quantity", st.get("Quantity"), "CostPrice", num(st.get("Amount")) / num(st.get("Quantity")),
                    "WarehouseId", st.get("WarehouseId"), "InventoryId", inv, "UnitName", goods == null ? null : goods.get("UnitName"));
            fillNames(b);
            list.add(b);
        }
        return Reply.ok(Reply.list(list));
    }

    // ---- rows ----

    static double num(Object o) {
        return HomeApi.num(o);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> details(Map<String, Object> row) {
        Object d = row.get("Details");
        return d instanceof List ? (List<Map<String, Object>>) d : new ArrayList<>();
    }

    static Map<String, Object> map(JsonElement e) {
        return e == null || !e.isJsonObject() ? new LinkedHashMap<>()
                : GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }

    static JsonObject info(Call c) {
        JsonElement info = c.fields.get("info");
        return info != null && info.isJsonObject() ? info.getAsJsonObject() : c.fields;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static boolean audited(Map<String, Object> row) {
        return Status.completeExamineId.equals(row.get("VoucherStatusId"));
    }

    private static boolean flowOn(Call c, Type t, Map<String, Object> row) {
        return num(HomeApi.flow(c).get(t.flowKey.apply(row))) == 1;
    }

    private static boolean flow(Map<String, Object> row) {
        return Boolean.TRUE.equals(row.get("IsFlowVoucher"));
    }

    private static boolean canEdit(Map<String, Object> row) {
        Object s = row.get("VoucherStatusId");
        return flow(row) ? Status.waitSubmitId.equals(s) || Status.noPassId.equals(s) : Status.UnauditedId.equals(s);
    }

    /** Fills in the names that go with the ids the app sent. */
    private static void fillNames(Map<String, Object> m) {
        for (String[] n : NAMES) {
            if (m.get(n[0]) == null || m.get(n[2]) != null) continue;
            Map<String, Object> ref = Store.get().table(n[1]).get(String.valueOf(m.get(n[0])));
            if (ref != null) m.put(n[2], ref.get("Name"));
        }
    }

    /** The next free code: prefix, today, a 4-digit number. */
    private static String nextCode(Type t) {
        String stem = t.prefix + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int max = 0;
        for (Map<String, Object> r : t.table().all()) {
            String code = (String) r.get("VoucherCode");
            if (code != null && code.startsWith(stem)) max = Math.max(max, Integer.parseInt(code.substring(stem.length())));
        }
        return stem + String.format("%04d", max + 1);
    }

    private static Map<String, Object> find(Type t, Call c) {
        String id = c.str("Id");
        if (id == null) id = Call.str(info(c), "Id");
        return t.table().get(id);
    }

    private static void log(Map<String, Object> row, Call c, String action, String memo, boolean waitAudit) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        if (waitAudit) tasks.add(Store.row("Task", "待" + c.user.get("UserName") + "审批"));
        Store.get().table("VoucherLog").put(Store.row("VoucherId", row.get("Id"),
                "CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "AuditResult", c.user.get("UserName") + action, "Memo", memo, "WellBeTasks", tasks));
    }

    // ---- the view of ById, To* drafts and lists ----

    /** The row as ById gives it: header, Details, status name, Can* flags and link counts. */
    static Map<String, Object> view(Type t, Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        v.remove("Posted");
        v.remove("WaitRead");
        // A purchase header's date is sent as ExpectArrivalTime and read back as ExpectArrivalDate.
        if (row.containsKey("ExpectArrivalTime")) v.put("ExpectArrivalDate", row.get("ExpectArrivalTime"));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> d : details(row)) lines.add(new LinkedHashMap<>(d));
        v.put("Details", lines);
        Object s = row.get("VoucherStatusId");
        Map<String, Object> status = s == null ? null : Store.get().table("VoucherStatus").get((String) s);
        v.put("VoucherStatusName", status == null ? null : status.get("Name"));
        boolean flow = flow(row);
        boolean auditing = Status.auditingId.equals(s);
        v.put("CanEdit", row.get("Id") != null && canEdit(row));
        v.put("CanSubmit", flow && canEdit(row));
        v.put("CanAudit", flow ? auditing : Status.UnauditedId.equals(s));
        v.put("CanAuditNoPass", flow && auditing);
        v.put("CanRevokeAudit", flow && auditing);
        v.put("CanReaded", Boolean.TRUE.equals(row.get("WaitRead")));
        v.put("CanUnAudit", audited(row) && !hasDownstream(t, row));
        for (Conversion conv : t.conversions) v.put(conv.can, audited(row) && conv.from.test(row) && leftToConvert(conv, row));
        for (Link l : t.links) v.put(l.field, count(l, row));
        return v;
    }

    private static int count(Link l, Map<String, Object> row) {
        if (l.down) {
            return l.other.table().where(r -> l.which.test(r) && details(r).stream()
                    .anyMatch(d -> Objects.equals(row.get("Id"), d.get("SourceVoucherId")))).size();
        }
        Set<Object> sources = new LinkedHashSet<>();
        for (Map<String, Object> d : details(row)) {
            Map<String, Object> src = l.other.table().get((String) d.get("SourceVoucherId"));
            if (src != null && l.which.test(src)) sources.add(src.get("Id"));
        }
        return sources.size();
    }

    private static boolean hasDownstream(Type t, Map<String, Object> row) {
        for (Link l : t.links) {
            if (l.down && count(l, row) > 0) return true;
        }
        return false;
    }

    private static boolean leftToConvert(Conversion conv, Map<String, Object> row) {
        for (Map<String, Object> d : details(row)) {
            if (conv.remaining(d) > 1e-9) return true;
        }
        return false;
    }

    /** Source/To{Target}: an unsaved draft of the target from an audited source. */
    private static Object draft(Conversion conv, Call c) {
        Map<String, Object> src = find(conv.source, c);
        if (src == null) return Reply.fail("单据不存在");
        if (!audited(src) || !conv.from.test(src)) return Reply.fail("单据未审核，不能生成下游单据");
        Map<String, Object> draft = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : src.entrySet()) {
            if (!OWN.contains(e.getKey()) && !e.getKey().equals("Details")) draft.put(e.getKey(), e.getValue());
        }
        draft.put("VoucherDate", today());
        conv.header.accept(src, draft);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> d : details(src)) {
            double left = conv.remaining(d);
            if (left <= 1e-9) continue;
            double q = Math.abs(num(d.get("Quantity")));
            double part = q == 0 ? 0 : left / q;
            Map<String, Object> line = new LinkedHashMap<>(d);
            line.remove("Id");
            line.remove("Ts");
            for (String f : Arrays.asList("Quantity", "Quantity2", "Amount", "TaxAmount", "TaxTotalAmount")) {
                line.put(f, conv.sign * Math.abs(num(d.get(f))) * part);
            }
            line.put("ReceivableQuantity", left);
            line.put("SourceVoucherId", src.get("Id"));
            line.put("SourceVoucherDetailId", d.get("Id"));
            line.put("SourceVoucherTypeId", conv.source.name);
            line.put("SourceVoucherCode", src.get("VoucherCode"));
            conv.line.accept(src, line);
            lines.add(line);
        }
        draft.put("Details", lines);
        draft.put("VoucherCode", nextCode(conv.target));
        draft.put("IsFlowVoucher", flowOn(c, conv.target, draft));
        return Reply.ok(view(conv.target, draft));
    }

    private static Object byId(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        return row == null ? Reply.fail("单据不存在") : Reply.ok(view(t, row));
    }

    static Object findList(Type t, Call c) {
        JsonObject f = info(c);
        List<Map<String, Object>> rows = t.table().where(r -> matches(t, f, r));
        rows.sort((a, b) -> {
            int byDate = String.valueOf(b.get("VoucherDate")).compareTo(String.valueOf(a.get("VoucherDate")));
            return byDate != 0 ? byDate : String.valueOf(b.get("VoucherCode")).compareTo(String.valueOf(a.get("VoucherCode")));
        });
        double totalAmount = 0, totalQuantity = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> item = view(t, r);
            double amount = 0, quantity = 0;
            for (Map<String, Object> d : details(r)) {
                amount += num(d.get(t.amountField));
                quantity += num(d.get("Quantity"));
            }
            item.remove("Details");
            item.put("Amount", amount);
            item.put("Quantity", quantity);
            totalAmount += amount;
            totalQuantity += quantity;
            list.add(item);
        }
        JsonObject pg = f.has("pagination") && f.get("pagination").isJsonObject() ? f.getAsJsonObject("pagination") : new JsonObject();
        Map<String, Object> page = Reply.page(list, parse(Call.str(pg, "page"), 1), parse(Call.str(pg, "rows"), 10));
        page.put("TotalAmount", totalAmount);
        page.put("TotalQuantity", totalQuantity);
        return Reply.ok(page);
    }

    private static int parse(String s, int fallback) {
        return s == null ? fallback : (int) Double.parseDouble(s);
    }

    /** The field as a list of strings: a JSON array, or one value. Empty when missing. */
    static List<String> strings(JsonObject f, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = f.get(name);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) out.add(x.getAsString());
            }
        } else if (!e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static boolean matches(Type t, JsonObject f, Map<String, Object> r) {
        String keyword = Call.str(f, "Keyword");
        if (keyword != null) {
            boolean hit = false;
            for (String k : Arrays.asList("VoucherCode", "PartnerName", "Memo")) hit |= Objects.toString(r.get(k), "").contains(keyword);
            for (Map<String, Object> d : details(r)) {
                hit |= Objects.toString(d.get("InventoryName"), "").contains(keyword)
                        || Objects.toString(d.get("InventoryCode"), "").contains(keyword);
            }
            if (!hit) return false;
        }
        String date = String.valueOf(r.get("VoucherDate"));
        int days = parse(Call.str(f, "Days"), -1);
        if (days > 0) {
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_YEAR, 1 - days);
            if (date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(from.getTime())) < 0) return false;
        }
        String start = Call.str(f, "VoucherDate_start");
        String end = Call.str(f, "VoucherDate_end");
        if (start != null && date.compareTo(start) < 0 || end != null && date.compareTo(end) > 0) return false;
        List<String> statuses = strings(f, "VoucherStatusId");
        statuses.addAll(strings(f, "AuditState"));
        // the lists waiting for stock ask for 已审核 under an approval flow as completeId
        if (statuses.contains(Status.completeId)) statuses.add(Status.completeExamineId);
        if (!statuses.isEmpty() && !statuses.contains(Status.AllStatusId)) {
            boolean hit = statuses.contains(r.get("VoucherStatusId"))
                    || statuses.contains(Status.waitReadId) && Boolean.TRUE.equals(r.get("WaitRead"));
            if (!hit) return false;
        }
        for (String field : Arrays.asList("BusinessTypeId", "WarehouseId", "InWarehouseId", "OutWarehouseId", "UpIds")) {
            List<String> wanted = strings(f, field);
            if (!wanted.isEmpty() && !wanted.contains(r.get(field.equals("UpIds") ? "Id" : field))) return false;
        }
        for (String field : Arrays.asList("InStockState", "OutStockState")) {
            List<String> wanted = strings(f, field);
            if (wanted.contains(Status.waitInId) || wanted.contains(Status.waitOutId)) {
                wanted.addAll(Arrays.asList(Status.zeroInId, Status.someInId, Status.zeroOutId, Status.someOutId));
            }
            if (!wanted.isEmpty() && !wanted.contains(Status.AllStatusId) && !wanted.contains(r.get(field))) return false;
        }
        List<String> down = strings(f, "DownIds");
        if (!down.isEmpty() && details(r).stream().noneMatch(d -> down.contains(d.get("SourceVoucherId")))) return false;
        return t.filter.test(f, r);
    }

    // ---- writes ----

    /** Insert, Update and SaveSubmit: a new row when info has no Id of this type, else the row replaced. */
    private static Object save(Type t, Call c, boolean submit) {
        JsonObject in = info(c);
        Map<String, Object> header = map(in);
        Object lines = header.containsKey("Details") ? header.get("Details") : map(c.fields).get("Details");
        Map<String, Object> old = t.table().get(Call.str(in, "Id"));
        if (!(lines instanceof List) || ((List<?>) lines).isEmpty()) return Reply.fail("请添加商品明细");
        if (old != null && !canEdit(old)) return Reply.fail("单据当前状态不能修改");
        if (old != null && header.get("Ts") != null && !header.get("Ts").equals(old.get("Ts"))) {
            return Reply.fail("单据已被修改，请刷新后重试");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : header.entrySet()) {
            if (!OWN.contains(e.getKey())) row.put(e.getKey(), e.getValue());
        }
        fillNames(row);
        List<Map<String, Object>> ds = new ArrayList<>();
        for (Object o : (List<?>) lines) {
            @SuppressWarnings("unchecked")
            Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) o);
            if (d.get("Id") == null) d.put("Id", Table.newId());
            d.put("Ts", Table.newId());
            fillNames(d);
            ds.add(d);
        }
        row.put("Details", ds);
        if (old == null) {
            String code = (String) header.get("VoucherCode");
            row.put("VoucherCode", code != null && t.table().find("VoucherCode", code) == null ? code : nextCode(t));
            row.put("IsFlowVoucher", flowOn(c, t, row));
            row.put("VoucherStatusId", flow(row) ? Status.waitSubmitId : Status.UnauditedId);
            row.put("UserInfoId", c.user.get("Id"));
            row.put("UserInfoUserName", c.user.get("UserName"));
            row.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else {
            for (String k : OWN) {
                if (!k.equals("Ts") && old.containsKey(k)) row.put(k, old.get(k));
            }
            old.keySet().retainAll(OWN);
        }
        Map<String, Object> saved = t.table().put(row);
        log(saved, c, old == null ? "新增了单据" : "修改了单据", null, false);
        if (submit && flow(saved)) {
            saved.put("VoucherStatusId", Status.auditingId);
            saved.put("WaitRead", false);
            log(saved, c, "提交了单据", null, true);
        }
        refresh();
        return Reply.ok(Store.row("Id", saved.get("Id"), "VoucherCode", saved.get("VoucherCode")));
    }

    /** A new row of {@code t} that the server makes for the user of {@code c} (the vouchers a stock count's audit gives). */
    static Map<String, Object> create(Type t, Call c, Map<String, Object> row) {
        fillNames(row);
        for (Map<String, Object> d : details(row)) {
            d.put("Id", Table.newId());
            d.put("Ts", Table.newId());
            fillNames(d);
        }
        row.put("VoucherCode", nextCode(t));
        row.put("IsFlowVoucher", flowOn(c, t, row));
        row.put("VoucherStatusId", flow(row) ? Status.waitSubmitId : Status.UnauditedId);
        row.put("UserInfoId", c.user.get("Id"));
        row.put("UserInfoUserName", c.user.get("UserName"));
        row.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> saved = t.table().put(row);
        log(saved, c, "新增了单据", null, false);
        return saved;
    }

    private static Object delete(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        if (row == null) return Reply.fail("单据不存在");
        if (audited(row) || Status.auditingId.equals(row.get("VoucherStatusId"))) return Reply.fail("已审核或审批中的单据不能删除");
        t.table().remove((String) row.get("Id"));
        refresh();
        return Reply.done("删除成功");
    }

    /** Audit {Id, VerifyType 1 pass | 2 reject, FlowMemo}: a flow row must be submitted; stock is posted on pass. */
    private static Object audit(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        if (row == null) return Reply.fail("单据不存在");
        Object s = row.get("VoucherStatusId");
        if (flow(row) ? !Status.auditingId.equals(s) : !Status.UnauditedId.equals(s)) return Reply.fail("单据当前状态不能审核");
        if (flow(row) && c.integer("VerifyType", 1) == 2) {
            row.put("VoucherStatusId", Status.noPassId);
            row.put("WaitRead", true);
            log(row, c, "审批不通过", c.str("FlowMemo"), false);
        } else {
            post(t, row, 1);
            row.put("VoucherStatusId", Status.completeExamineId);
            row.put("WaitRead", flow(row));
            log(row, c, flow(row) ? "审批通过" : "审核了单据", c.str("FlowMemo"), false);
            t.onAudit.accept(row, c);
        }
        return touched(t, row);
    }

    private static Object unAudit(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        if (row == null) return Reply.fail("单据不存在");
        if (!audited(row)) return Reply.fail("单据未审核");
        if (hasDownstream(t, row)) return Reply.fail("单据已生成下游单据，不能弃审");
        t.onUnAudit.accept(row, c);
        post(t, row, -1);
        row.put("VoucherStatusId", flow(row) ? Status.waitSubmitId : Status.UnauditedId);
        row.put("WaitRead", false);
        log(row, c, "弃审了单据", null, false);
        return touched(t, row);
    }

    /** RevokeAudit: the submitter withdraws a submitted row. */
    private static Object revoke(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        if (row == null) return Reply.fail("单据不存在");
        if (!Status.auditingId.equals(row.get("VoucherStatusId"))) return Reply.fail("单据不在审批中");
        row.put("VoucherStatusId", Status.waitSubmitId);
        log(row, c, "撤回了单据", null, false);
        return touched(t, row);
    }

    private static Object readed(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        if (row == null) return Reply.fail("单据不存在");
        if (!Boolean.TRUE.equals(row.get("WaitRead"))) return Reply.fail("单据无需阅读");
        row.put("WaitRead", false);
        log(row, c, "阅读了单据", null, false);
        return touched(t, row);
    }

    private static Object touched(Type t, Map<String, Object> row) {
        t.table().put(Store.row("Id", row.get("Id")));
        refresh();
        return Reply.ok(view(t, row));
    }

    private static Object log(Type t, Call c) {
        Map<String, Object> row = find(t, c);
        if (row == null) return Reply.fail("单据不存在");
        List<Map<String, Object>> logs = Store.get().table("VoucherLog").where(l -> row.get("Id").equals(l.get("VoucherId")));
        Collections.reverse(logs);
        return Reply.ok(Reply.list(logs));
    }

    // ---- stock and progress ----

    /** Lines moved out of or into the warehouse of the line (else of the header); in at their Amount, out at the average cost. */
    static Function<Map<String, Object>, List<Move>> lines(int sign) {
        return row -> {
            List<Move> moves = new ArrayList<>();
            for (Map<String, Object> d : details(row)) {
                String wh = (String) (d.get("WarehouseId") != null ? d.get("WarehouseId") : row.get("WarehouseId"));
                moves.add(new Move(wh, d, sign * num(d.get("Quantity")), sign > 0 ? num(d.get("Amount")) : null));
            }
            return moves;
        };
    }

    static Map<String, Object> stock(String warehouseId, String inventoryId, Object batch) {
        if ("".equals(batch)) batch = null;
        Table stock = Store.get().table("Stock");
        for (Map<String, Object> s : stock.all()) {
            if (Objects.equals(s.get("WarehouseId"), warehouseId) && Objects.equals(s.get("InventoryId"), inventoryId)
                    && Objects.equals(s.get("Batch"), batch)) return s;
        }
        return null;
    }

    /** Posts (dir 1) the row's movements, or takes back (dir -1) those it posted. */
    @SuppressWarnings("unchecked")
    private static void post(Type t, Map<String, Object> row, int dir) {
        Table stock = Store.get().table("Stock");
        if (dir < 0) {
            for (Map<String, Object> m : (List<Map<String, Object>>) row.getOrDefault("Posted", new ArrayList<>())) {
                Map<String, Object> s = stock((String) m.get("WarehouseId"), (String) m.get("InventoryId"), m.get("Batch"));
                stock.put(Store.row("Id", s.get("Id"), "Quantity", num(s.get("Quantity")) - num(m.get("Quantity")),
                        "Amount", num(s.get("Amount")) - num(m.get("Amount"))));
            }
            row.remove("Posted");
            return;
        }
        List<Map<String, Object>> posted = new ArrayList<>();
        for (Move m : t.moves.apply(row)) {
            Map<String, Object> d = m.detail;
            Object batch = "".equals(d.get("Batch")) ? null : d.get("Batch");
            Map<String, Object> s = stock(m.warehouseId, (String) d.get("InventoryId"), batch);
            if (s == null) {
                s = stock.put(Store.row("WarehouseId", m.warehouseId, "InventoryId", d.get("InventoryId"),
                        "Batch", batch, "ExpiryDate", d.get("ExpiryDate"), "Quantity", 0.0, "Amount", 0.0));
            }
            double onHand = num(s.get("Quantity"));
            double amount = m.amount != null ? m.amount : (onHand > 0 ? num(s.get("Amount")) / onHand : 0) * m.quantity;
            if (m.amount == null) {
                d.put("OutAmount", -amount);
                d.put("OutPrice", m.quantity == 0 ? 0 : amount / m.quantity);
            }
            stock.put(Store.row("Id", s.get("Id"), "Quantity", onHand + m.quantity, "Amount", num(s.get("Amount")) + amount));
            posted.add(Store.row("WarehouseId", m.warehouseId, "InventoryId", d.get("InventoryId"), "Batch", batch,
                    "Quantity", m.quantity, "Amount", amount));
        }
        row.put("Posted", posted);
    }

    /**
     * Keeps {@code field} (e.g. OutStockState) of every row of the type: null until audited, then the
     * zero, some or all id as the conversion's targets take up its lines.
     */
    static void progress(Type t, String field, Conversion conv, String zero, String some, String all) {
        t.progress.put(field, new Object[]{conv, zero, some, all});
    }

    private static void refresh() {
        for (Type t : TYPES) {
            for (Map.Entry<String, Object[]> p : t.progress.entrySet()) {
                Conversion conv = (Conversion) p.getValue()[0];
                for (Map<String, Object> r : t.table().all()) {
                    double ordered = 0, left = 0;
                    for (Map<String, Object> d : details(r)) {
                        ordered += Math.abs(num(d.get("Quantity")));
                        left += Math.max(0, conv.remaining(d));
                    }
                    Object state = !audited(r) ? null : left >= ordered ? p.getValue()[1] : left > 1e-9 ? p.getValue()[2] : p.getValue()[3];
                    r.put(p.getKey(), state);
                }
            }
        }
    }
}
