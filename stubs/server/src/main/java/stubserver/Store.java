// Stand-in for the app's backend (stubs/server): the in-memory store of one run. It is seeded only
// with what the app hard-codes or must find (menu ids, business-type ids, the edition id, one
// company with one user, and the smallest master data); everything else is written by the app.
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** The seeded user (README): account and mobile 13800000000, password demo1234. */
    public static final String DEMO_ACCOUNT = "13800000000";
    public static final String DEMO_PASSWORD = "demo1234";
    /** Edition id that the app compares with Common/GetAuthVersion (production edition). */
    static final String PRODUCTION_EDITION = "bd284026-285e-1e0a-af67-9085a7674004";
    static final String ARTICLE_CLASSIFY_ID = "fdc8ec07-452b-11e9-99f9-26dee8eeefe1";
    /** The voucher types whose approval flow is a company setting (Common/GetVoucherFlowStatus). */
    static final List<String> FLOW_TYPES = Arrays.asList("SaleOrder", "SaleDelivery", "SaleRedDelivery",
            "PurchaseOrder", "PurchaseArrival", "PurchaseRedArrival", "OtherInVoucher", "OtherOutVoucher",
            "TransVoucher", "CheckVoucher", "ProductVoucher", "MaterialVoucher");

    private static final Store INSTANCE = new Store();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>();      // token -> {userId, expiry millis}
    private final Map<String, Object[]> smsCodes = new HashMap<>();    // mobile -> {code, expiry millis}

    public static Store get() {
        return INSTANCE;
    }

    private Store() {
        seed();
    }

    public synchronized Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table();
            tables.put(name, t);
        }
        return t;
    }

    /** A copy of the rows of one table, for a look from tests. */
    public synchronized List<Map<String, Object>> rows(String name) {
        return table(name).all();
    }

    /** The tables as the server started (seed and every area's lookups), for reset(). */
    private Map<String, Table> initial;

    synchronized void keepAsInitial() {
        initial = new HashMap<>();
        for (Map.Entry<String, Table> e : tables.entrySet()) initial.put(e.getKey(), e.getValue().copy());
    }

    /** Back to the store the server started with: each test begins as on a fresh server. */
    public synchronized void reset() {
        tables.clear();
        for (Map.Entry<String, Table> e : initial.entrySet()) tables.put(e.getKey(), e.getValue().copy());
        smsCodes.clear();
    }

    /** Empties a table, for tests that start from none of its rows. */
    public synchronized void clear(String name) {
        tables.remove(name);
    }

    /** Puts a row into a table, for tests that need what another area's screens would have written. */
    public synchronized Map<String, Object> put(String name, Object... keyValues) {
        return table(name).put(row(keyValues));
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    // ---- tokens and SMS codes ----

    /** Token lifetime in seconds, read when a token is issued (system property stubserver.tokenSeconds). */
    static int tokenSeconds() {
        return Integer.getInteger("stubserver.tokenSeconds", 7200);
    }

    String issueToken(Map<String, Object> user) {
        String token = Table.newId().replace("-", "");
        tokens.put(token, new Object[]{user.get("Id"), System.currentTimeMillis() + tokenSeconds() * 1000L});
        return token;
    }

    /** The user that a live token belongs to, or null for a missing, unknown or expired token. */
    Map<String, Object> userForToken(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (System.currentTimeMillis() >= (Long) t[1]) {
            tokens.remove(token);
            return null;
        }
        return table("UserInfo").get((String) t[0]);
    }

    /** Stands in for the SMS gateway: keeps a fresh 6-digit code for the mobile and prints it. */
    String sendSmsCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, new Object[]{code, System.currentTimeMillis() + 5 * 60 * 1000L});
        System.out.println("[stubserver] SMS to " + mobile + ": verification code " + code);
        return code;
    }

    /** The code last sent to this mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        Object[] c = smsCodes.get(mobile);
        return c == null ? null : (String) c[0];
    }

    /** True when the code is the live one sent to this mobile; a code is good for one use. */
    boolean useSmsCode(String mobile, String code) {
        Object[] c = mobile == null ? null : smsCodes.get(mobile);
        if (c == null || System.currentTimeMillis() >= (Long) c[1] || !c[0].equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    Map<String, Object> companyOf(Map<String, Object> user) {
        return user == null ? null : table("Company").get((String) user.get("CompanyId"));
    }

    // ---- seed ----

    private void seed() {
        Calendar jan1 = Calendar.getInstance();
        jan1.set(Calendar.DAY_OF_YEAR, 1);
        Map<String, Object> flow = new LinkedHashMap<>();
        for (String type : FLOW_TYPES) flow.put(type, 0);
        Map<String, Object> company = table("Company").put(row("CompanyName", "演示贸易有限公司",
                "AppId", Table.newId(), "AuthVersion", PRODUCTION_EDITION,
                "MinVoucherDate", new SimpleDateFormat("yyyy-MM-dd").format(jan1.getTime()),
                "VoucherFlow", flow));
        Map<String, Object> dept = table("Department").put(row("Code", "01", "Name", "业务部"));

        seedMenus();
        List<String> common = new ArrayList<>();
        for (Map<String, Object> m : table("Menu").where(m -> Boolean.TRUE.equals(m.get("IsDefault")))) {
            common.add((String) m.get("Id"));
        }
        table("UserInfo").put(row("UserAccount", DEMO_ACCOUNT, "Pwd", DEMO_PASSWORD, "UserName", "演示用户",
                "Mobile", DEMO_ACCOUNT, "Email", "demo@erp.example", "CompanyId", company.get("Id"),
                "DepartmentName", dept.get("Name"), "UniqCode", Table.newId(), "CommonMenuIds", common));

        table("Warehouse").put(row("Code", "01", "Name", "主仓库", "Address", "演示路1号", "Disable", false));
        table("InventoryClass").put(row("Code", "01", "Name", "商品", "ParentId", null));
        table("InStyle").put(row("Code", "01", "Name", "普通入库"));
        table("OutStyle").put(row("Code", "01", "Name", "普通出库"));
        table("InvUnit").put(row("Code", "01", "Name", "个", "IsSingleUnit", true, "IsMainUnit", true, "ChangeRate", 1));

        Table types = table("BusinessType");
        types.put(row("Id", "9395d9b9-c239-42b2-b38c-bbd969115169", "Name", "普通销售", "VoucherType", "SaleDelivery"));
        types.put(row("Id", "8d1df470-1b79-417d-b081-303587dc82c5", "Name", "普通退货", "VoucherType", "SaleDelivery"));
        types.put(row("Id", "8f671670-c854-4ec3-8cad-f0717a265526", "Name", "普通采购", "VoucherType", "PurchaseArrival"));
        types.put(row("Id", "9093aaba-c200-49be-bca4-adfd6ee4f8ce", "Name", "采购退货", "VoucherType", "PurchaseArrival"));
        types.put(row("Id", "b0ac80fb-86b1-4bc3-a573-4bf234664752", "Name", "自制加工", "VoucherType", "ProductVoucher"));

        Table regions = table("Region");
        regions.put(row("Id", "110000", "Name", "北京市", "ParentId", null));
        regions.put(row("Id", "110100", "Name", "北京市", "ParentId", "110000"));
        regions.put(row("Id", "110101", "Name", "东城区", "ParentId", "110100"));
        regions.put(row("Id", "440000", "Name", "广东省", "ParentId", null));
        regions.put(row("Id", "440300", "Name", "深圳市", "ParentId", "440000"));
        regions.put(row("Id", "440305", "Name", "南山区", "ParentId", "440300"));

        // Voucher statuses (ids from the app's strings): FlowOff lists them for vouchers without an
        // approval flow, FlowOn for those with one.
        Table statuses = table("VoucherStatus");
        statuses.put(row("Id", Status.AllStatusId, "Name", "全部", "Code", "00", "FlowOff", true, "FlowOn", true));
        statuses.put(row("Id", Status.waitSubmitId, "Name", "待提交", "Code", "01", "FlowOff", false, "FlowOn", true));
        statuses.put(row("Id", Status.UnauditedId, "Name", "未审核", "Code", "02", "FlowOff", true, "FlowOn", false));
        statuses.put(row("Id", Status.auditingId, "Name", "审核中", "Code", "03", "FlowOff", false, "FlowOn", true));
        statuses.put(row("Id", Status.noPassId, "Name", "审核未通过", "Code", "04", "FlowOff", false, "FlowOn", true));
        statuses.put(row("Id", Status.completeExamineId, "Name", "已审核", "Code", "05", "FlowOff", true, "FlowOn", true));
        statuses.put(row("Id", Status.waitReadId, "Name", "待阅读", "Code", "06", "FlowOff", false, "FlowOn", true));

        table("ArticleClassify").put(row("Id", ARTICLE_CLASSIFY_ID, "Name", "资讯"));
    }

    /** The four menu groups of the Apply tab and the menu ids that the app's screens switch on. */
    private void seedMenus() {
        String[][] groups = {
                {"购销管理",
                        "1948c3ca-1482-42ef-acca-3660b9d01412", "电子合约", "1",
                        "af61b27f-74cf-482e-9e41-3591a34bb020", "新增销售", "1",
                        "7acb58f6-5b80-4cee-9d95-7b592e8a377d", "销售单据", "1",
                        "beba7841-a9b2-4228-b8d7-0488dfb9b4d0", "新增采购", "1",
                        "f3138a97-ad3e-4915-9272-c628ace90b11", "采购单据", "1"},
                {"库存管理",
                        "abed1e25-fa6b-428e-bc92-4aba8f6e53fd", "新增其他入库", "0",
                        "f7ffbe45-b5bd-4549-820d-367e234a3eb0", "其他入库单", "0",
                        "f8fb5087-8839-4a47-8dc2-1943795127fa", "新增其他出库", "0",
                        "20290642-b96d-4102-a1b0-068ab133a244", "其他出库单", "0",
                        "10a24cc0-5f02-49a1-b300-00f6fa6fa1ae", "新增调拨单", "0",
                        "ca11eee5-bfed-4b6e-b877-87057c0ac672", "调拨单据", "0",
                        "7bb7b5ff-c9dc-4c55-81c0-45aa4a963256", "新增盘点单", "0",
                        "bb7e654e-c199-4c89-b4a4-f01e54491088", "盘点单据", "0",
                        "c96fff52-4530-4acf-98c5-c7843ab165ab", "新增产成品入库", "0",
                        "7e631760-7177-4e26-a00a-0f9c4941335b", "产成品入库单", "0",
                        "7d5a5871-d009-4399-b974-41c26ce63151", "新增材料出库", "0",
                        "1cf6ba49-6260-4cd9-8382-e4d404eb7c93", "材料出库单", "0"},
                {"客户关系",
                        "fdb1eec4-7079-4679-8f5f-c344e9efca05", "供应商", "0",
                        "4373183b-5a46-4e65-8ea5-6dcd08cdc398", "客户", "1"},
                {"基础设置",
                        "1acee9a6-bf70-4903-8873-7c5454e6bb1a", "计量单位", "0",
                        "9b6ea70d-a7a2-4d4d-9dda-1726b3d19ccf", "商品", "1",
                        "6dd1cc2d-5752-4de4-a4ac-cb61dd3e3276", "仓库", "1"}};
        for (int g = 0; g < groups.length; g++) {
            String icon = "http://api.erp.example/MenuIcon/" + g + ".png";
            Map<String, Object> group = table("MenuGroup").put(row("Name", groups[g][0], "Icon", icon, "Sort", g));
            for (int i = 1; i < groups[g].length; i += 3) {
                table("Menu").put(row("Id", groups[g][i], "Name", groups[g][i + 1], "Icon", icon,
                        "GroupId", group.get("Id"), "IsDefault", "1".equals(groups[g][i + 2])));
            }
        }
    }
}
