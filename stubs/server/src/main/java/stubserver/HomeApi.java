// Stand-in for the app's backend (stubs/server): what the main screen asks for at the start: menus
// (the default ones for a guest, the user's once signed in), company settings, status lookups, the
// home tiles' counts and the sales sums. Counts and sums are taken from the voucher tables, which
// later areas fill: rows carry VoucherStatusId, VoucherDate (yyyy-MM-dd), InStockState or
// OutStockState, and Details with TaxTotalAmount, Amount and OutAmount (cost).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class HomeApi {
    static final List<String> VOUCHER_TABLES = Arrays.asList("SaleOrder", "SaleDelivery", "PurchaseOrder",
            "PurchaseArrival", "OtherInVoucher", "OtherOutVoucher", "TransVoucher", "CheckVoucher",
            "ProductVoucher", "MaterialVoucher");
    /** One colour a menu group, for its placeholder icon. */
    private static final Color[] GROUP_COLORS = {new Color(0x1E88E5), new Color(0x43A047),
            new Color(0xFB8C00), new Color(0x8E24AA)};

    private HomeApi() {
    }

    static void register(Routes r) {
        r.add("Menu/GetDefaultUserMobileMenus", Routes.Auth.PUBLIC, c -> Reply.ok(Reply.list(commonMenus(null))));
        r.add("Menu/GetUserMobileMenus", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(commonMenus(c.user))));
        r.add("Menu/GetDefaultMobileMenus", Routes.Auth.PUBLIC, c -> Reply.ok(Reply.list(menuTree(null))));
        r.add("Menu/GetMobileMenus", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(menuTree(c.user))));
        r.addFolder("MenuIcon/", Routes.Auth.PUBLIC, HomeApi::icon);
        r.add("Common/GetVoucherFlowStatus", Routes.Auth.GUEST, c -> Reply.ok(flow(c)));
        r.add("Common/GetVoucherStatus", Routes.Auth.GUEST, HomeApi::voucherStatus);
        r.add("Common/GetHomeStatus", Routes.Auth.GUEST, HomeApi::homeStatus);
        r.add("Common/GetMinVoucherDate", Routes.Auth.SIGNED,
                c -> Reply.ok(Store.row("Date", c.company().get("MinVoucherDate"))));
        r.add("Common/GetAuthVersion", Routes.Auth.SIGNED,
                c -> Reply.ok(Store.row("AuthVersion", c.company().get("AuthVersion"))));
        r.add("Report/GetRDRecordVoucherSum", Routes.Auth.GUEST, HomeApi::voucherSum);
        r.add("Report/GetSaleSum", Routes.Auth.SIGNED, HomeApi::saleSum);
    }

    /** The ids of the user's common menus; a guest gets the default ones. */
    @SuppressWarnings("unchecked")
    private static Set<String> used(Map<String, Object> user) {
        Set<String> ids = new HashSet<>();
        if (user != null) {
            ids.addAll((List<String>) user.get("CommonMenuIds"));
        } else {
            for (Map<String, Object> m : Store.get().table("Menu").where(m -> Boolean.TRUE.equals(m.get("IsDefault")))) {
                ids.add((String) m.get("Id"));
            }
        }
        return ids;
    }

    private static Map<String, Object> menuItem(Map<String, Object> m, Set<String> used) {
        return Store.row("Id", m.get("Id"), "Name", m.get("Name"), "Icon", m.get("Icon"), "IsUsed", used.contains(m.get("Id")));
    }

    private static List<Map<String, Object>> commonMenus(Map<String, Object> user) {
        Set<String> used = used(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : Store.get().table("Menu").where(m -> used.contains(m.get("Id")))) {
            list.add(menuItem(m, used));
        }
        return list;
    }

    static List<Map<String, Object>> menuTree(Map<String, Object> user) {
        Set<String> used = used(user);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> g : Store.get().table("MenuGroup").all()) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> m : Store.get().table("Menu").where(m -> g.get("Id").equals(m.get("GroupId")))) {
                children.add(menuItem(m, used));
            }
            Map<String, Object> group = Store.row("Id", g.get("Id"), "Name", g.get("Name"), "Icon", g.get("Icon"), "IsUsed", false);
            group.put("Children", children);
            groups.add(group);
        }
        return groups;
    }

    /** A solid square in the group's colour: the placeholder art of the menu icons. */
    private static Object icon(Call c) throws Exception {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".png", "");
        Color color = GROUP_COLORS[name.matches("[0-9]+") ? Integer.parseInt(name) % GROUP_COLORS.length : 0];
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Routes.Raw("image/png", out.toByteArray());
    }

    /** The company's approval-flow switch per voucher type (1 = on); all off for a guest. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> flow(Call c) {
        if (c.user != null) return (Map<String, Object>) c.company().get("VoucherFlow");
        Map<String, Object> off = Store.row();
        for (String type : Store.FLOW_TYPES) off.put(type, 0);
        return off;
    }

    static boolean anyFlow(Call c) {
        for (Object on : flow(c).values()) {
            if (num(on) == 1) return true;
        }
        return false;
    }

    /** The status filter options: IsDisable 0 for vouchers without an approval flow, 1 with one. */
    static Object voucherStatus(Call c) {
        String field = c.integer("IsDisable", 0) == 1 ? "FlowOn" : "FlowOff";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : Store.get().table("VoucherStatus").where(s -> Boolean.TRUE.equals(s.get(field)))) {
            list.add(Store.row("Id", s.get("Id"), "Name", s.get("Name"), "Code", s.get("Code")));
        }
        return Reply.ok(Reply.list(list));
    }

    /**
     * The to-do tiles: one tile (the unaudited vouchers, opened by its status id) while no voucher
     * type has an approval flow; else the four flow tiles, which the app opens by their position.
     */
    static Object homeStatus(Call c) {
        List<Map<String, Object>> tiles = new ArrayList<>();
        if (!anyFlow(c)) {
            tiles.add(Store.row("Id", Status.UnauditedId, "Name", "待审核", "IsWaitAudit", true));
        } else {
            tiles.add(Store.row("Name", "待提交", "IsWaitAudit", false));
            tiles.add(Store.row("Name", "待审核", "IsWaitAudit", true));
            tiles.add(Store.row("Name", "审核未通过", "IsWaitAudit", false));
            tiles.add(Store.row("Name", "待阅", "IsWaitAudit", false));
        }
        return Reply.ok(Store.row("list", tiles));
    }

    static List<Map<String, Object>> vouchers() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String t : VOUCHER_TABLES) all.addAll(Store.get().table(t).all());
        return all;
    }

    private static int count(List<Map<String, Object>> rows, String field, String... values) {
        List<String> wanted = Arrays.asList(values);
        int n = 0;
        for (Map<String, Object> r : rows) {
            if (wanted.contains(r.get(field))) n++;
        }
        return n;
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    /** The counts on the home tiles; a guest has none. */
    static Object voucherSum(Call c) {
        List<Map<String, Object>> rows = c.user == null ? Collections.<Map<String, Object>>emptyList() : vouchers();
        int warnings = c.user == null ? 0 : ReportApi.warnings(null, 0).size();
        return Reply.ok(Store.row("StockWarning", warnings,
                "WaitOutStock", count(rows, "OutStockState", Status.zeroOutId, Status.someOutId),
                "WaitInStock", count(rows, "InStockState", Status.zeroInId, Status.someInId),
                "WaitAudit", count(rows, "VoucherStatusId", Status.UnauditedId, Status.auditingId),
                "WaitSubmit", count(rows, "VoucherStatusId", Status.waitSubmitId),
                "AuditNoPass", count(rows, "VoucherStatusId", Status.noPassId),
                "WaitRead", count(rows, "VoucherStatusId", Status.waitReadId)));
    }

    /** Sales and gross profit of today and this month, over the audited sale deliveries. */
    @SuppressWarnings("unchecked")
    static Object saleSum(Call c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        double todaySale = 0, monthSale = 0, todayProfit = 0, monthProfit = 0;
        for (Map<String, Object> v : Store.get().table("SaleDelivery").all()) {
            String date = (String) v.get("VoucherDate");
            if (!Status.completeExamineId.equals(v.get("VoucherStatusId")) || date == null
                    || !date.startsWith(today.substring(0, 7))) continue;
            double sale = 0, profit = 0;
            for (Map<String, Object> d : (List<Map<String, Object>>) v.get("Details")) {
                sale += num(d.get("TaxTotalAmount"));
                profit += num(d.get("Amount")) - num(d.get("OutAmount"));
            }
            monthSale += sale;
            monthProfit += profit;
            if (date.equals(today)) {
                todaySale += sale;
                todayProfit += profit;
            }
        }
        return Reply.ok(Store.row("TodaySale", todaySale, "MonthSale", monthSale,
                "TodayProfit", todayProfit, "MonthProfit", monthProfit));
    }
}
