// Stand-in for the app's backend (stubs/server): contracts and drafts (table Contract), contract
// types (table ContactClass, seeded: the app has no screen that adds one), the home counters and the
// user's contract rights. A contract row keeps Name, Code, ContactClassId, FormatTypeId, FileUrl
// (";"-joined page images), IsDraft, CreatorId, CompanyId, CreateTime, AuditState (0 in approval,
// 1 passed, 2 rejected), FlowStep (the approval step now due, of the type's ApprovalFlow rows),
// CloseState, State as the tabs number it (1 in approval, 3 rejected, 5 signing, 6 partly signed,
// 7 refused, 8 complete, 9 revoked), SignDetails (the parties; a party is the user with its
// ContactPhone) and Details (the log). What depends on who asks is worked out on each read: State 2
// for the approver now due, State 4 for a party that has yet to sign.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ContractApi {
    private static final String[] STATE_NAMES = {"草稿", "审批中", "待我审批", "审批驳回", "待我签署", "待他人签署",
            "签署中", "已拒签", "已完成", "已撤销"};

    private ContractApi() {
    }

    static void register(Routes r) {
        if (table("ContactClass").all().isEmpty()) {
            String[] types = {"销售合同", "采购合同", "其他合同"};
            for (int i = 0; i < types.length; i++) {
                table("ContactClass").put(Store.row("Name", types[i], "FlowState", 0,
                        "Icon", "http://api.erp.example/MenuIcon/" + i + ".png"));
            }
        }
        r.add("ContactClass/GetContactClassList", Routes.Auth.SIGNED, c -> Reply.ok(Reply.page(
                table("ContactClass").all(), c.integer("Page", 1), c.integer("Rows", 100))));
        r.add("UserInfo/GetUserInfoAuth", Routes.Auth.SIGNED, ContractApi::rights);
        r.add("Contract/GetDoContractCount", Routes.Auth.SIGNED, ContractApi::counts);
        r.add("Contract/GetContractList", Routes.Auth.SIGNED, ContractApi::list);
        r.add("Contract/GetDraftList", Routes.Auth.SIGNED, ContractApi::drafts);
        r.add("Contract/GetContract", Routes.Auth.SIGNED, ContractApi::get);
        r.add("Contract/Add", Routes.Auth.SIGNED, c -> save(c, null));
        r.add("Contract/Edit", Routes.Auth.SIGNED, ContractApi::edit);
        r.add("Contract/Del", Routes.Auth.SIGNED, ContractApi::del);
        r.add("Contract/Audit", Routes.Auth.SIGNED, ContractApi::audit);
    }

    /** The user's rights in the contract module: each held (1) unless the user's row lists it under "Denied" ("signetadd"). */
    private static Object rights(Call c) {
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        for (String right : new String[]{"Signet", "ApprovalFlow", "SignetAdd", "SignetDel", "UserAdd"}) {
            info.put(right, Routes.denied(c.user, right.toLowerCase()) ? 0 : 1);
        }
        return Reply.ok(info);
    }

    private static Table table(String name) {
        return Store.get().table(name);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> row, String field) {
        Object o = row.get(field);
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    /** The party that the user signs for, matched on the mobile, or null. */
    static Map<String, Object> party(Map<String, Object> user, Map<String, Object> contract) {
        for (Map<String, Object> p : list(contract, "SignDetails")) {
            if (user.get("Mobile").equals(p.get("ContactPhone"))) return p;
        }
        return null;
    }

    /** The approval step now due of the contract's type, or null. */
    private static Map<String, Object> step(Map<String, Object> contract) {
        for (Map<String, Object> f : table("ApprovalFlow").all()) {
            if (f.get("ContactClassId").equals(contract.get("ContactClassId"))
                    && HomeApi.num(f.get("FlowStep")) == HomeApi.num(contract.get("FlowStep"))) return f;
        }
        return null;
    }

    private static boolean approver(Map<String, Object> user, Map<String, Object> contract) {
        Map<String, Object> step = step(contract);
        return HomeApi.num(contract.get("AuditState")) == 0 && HomeApi.num(contract.get("CloseState")) == 0
                && step != null && user.get("Id").equals(step.get("UserInfoId"));
    }

    /** The contract's state as the user sees it. */
    private static int state(Map<String, Object> user, Map<String, Object> contract) {
        int state = (int) HomeApi.num(contract.get("State"));
        if (state == 1 && approver(user, contract)) return 2;
        Map<String, Object> me = party(user, contract);
        if ((state == 5 || state == 6) && me != null && HomeApi.num(me.get("SignState")) == 0) return 4;
        return state;
    }

    /** The non-draft contracts of the user's company that the user made, approves or signs. */
    private static List<Map<String, Object>> mine(Call c) {
        return table("Contract").where(k -> !Boolean.TRUE.equals(k.get("IsDraft"))
                && c.user.get("CompanyId").equals(k.get("CompanyId"))
                && (c.user.get("Id").equals(k.get("CreatorId")) || party(c.user, k) != null
                || !table("ApprovalFlow").where(f -> c.user.get("Id").equals(f.get("UserInfoId"))
                && f.get("ContactClassId").equals(k.get("ContactClassId"))).isEmpty()));
    }

    private static List<Map<String, Object>> drafts(Call c, String key) {
        return table("Contract").where(k -> Boolean.TRUE.equals(k.get("IsDraft"))
                && c.user.get("Id").equals(k.get("CreatorId")) && matches(k, key));
    }

    private static boolean matches(Map<String, Object> k, String key) {
        return key == null || String.valueOf(k.get("Name")).contains(key) || String.valueOf(k.get("Code")).contains(key);
    }

    static Object counts(Call c) {
        int audit = 0, sign = 0, created = 0;
        for (Map<String, Object> k : mine(c)) {
            int state = state(c.user, k);
            if (state == 2) audit++;
            if (state == 4) sign++;
            if (c.user.get("Id").equals(k.get("CreatorId"))) created++;
        }
        boolean flow = !table("ContactClass").where(t -> HomeApi.num(t.get("FlowState")) == 1).isEmpty();
        boolean signet = !table("Signet").where(s -> c.user.get("Id").equals(s.get("UserId"))).isEmpty();
        return Reply.ok(Store.row("AuditCount", audit, "SignCount", sign, "CreateCount", created,
                "DraftCount", drafts(c, null).size(), "ApprovalFlowState", flow ? 1 : 0, "SignetState", signet ? 1 : 0));
    }

    /** State 0 all, 11 those the user made, else the state as the user sees it; newest first. */
    static Object list(Call c) {
        int wanted = c.integer("State", 0);
        String key = c.str("SearchKey");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> k : mine(c)) {
            int state = state(c.user, k);
            boolean self = c.user.get("Id").equals(k.get("CreatorId"));
            if (!matches(k, key) || (wanted == 11 ? !self : wanted != 0 && wanted != state)) continue;
            rows.add(0, Store.row("Id", k.get("Id"), "Code", k.get("Code"), "Name", k.get("Name"),
                    "CreateTime", k.get("CreateTime"), "State", state, "StateName", STATE_NAMES[state],
                    "AuditState", k.get("AuditState"), "CloseState", k.get("CloseState"), "IsSelfCreate", self,
                    "PDFUrl", k.get("PDFUrl"), "SignUrl", FileApi.URL + "sign/" + k.get("Id"),
                    "SignShareName", k.get("Name"), "SignShareMemo", "请签署合同：" + k.get("Name"),
                    "SignShareIcon", "http://api.erp.example/MenuIcon/0.png"));
        }
        return Reply.ok(Reply.page(rows, c.integer("page", 1), c.integer("rows", 10)));
    }

    static Object drafts(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> k : drafts(c, c.str("SearchKey"))) {
            rows.add(0, Store.row("Id", k.get("Id"), "Code", k.get("Code"), "Name", k.get("Name"),
                    "CreateTime", k.get("CreateTime"), "FormatTypeId", k.get("FormatTypeId")));
        }
        return Reply.ok(Reply.page(rows, c.integer("page", 1), c.integer("rows", 10)));
    }

    private static Map<String, Object> visible(Call c) {
        Map<String, Object> k = table("Contract").get(c.str("Id"));
        if (k == null || !(Boolean.TRUE.equals(k.get("IsDraft")) ? drafts(c, null).contains(k)
                : mine(c).contains(k) || party(c.user, k) != null)) return null;
        return k;
    }

    static Object get(Call c) {
        Map<String, Object> k = visible(c);
        if (k == null) return Reply.fail("合同不存在");
        int state = Boolean.TRUE.equals(k.get("IsDraft")) ? 0 : state(c.user, k);
        Map<String, Object> type = table("ContactClass").get((String) k.get("ContactClassId"));
        Map<String, Object> me = party(c.user, k);
        Map<String, Object> info = Store.row("Id", k.get("Id"), "Code", k.get("Code"), "Name", k.get("Name"),
                "State", state, "StateName", STATE_NAMES[state], "AuditState", k.get("AuditState"),
                "SignState", me == null ? 1 : me.get("SignState"), "CloseState", k.get("CloseState"),
                "CloseDate", k.get("CloseDate"), "ClosedMemo", k.get("ClosedMemo"),
                "IsSelfCreate", c.user.get("Id").equals(k.get("CreatorId")), "IsSelfAudit", approver(c.user, k),
                "FileUrl", k.get("FileUrl"), "PDFUrl", k.get("PDFUrl"), "FormatTypeId", k.get("FormatTypeId"),
                "ContactClassId", k.get("ContactClassId"), "ContactClassName", type == null ? "" : type.get("Name"),
                "SignTypeName", new String[]{"", "单方", "双方", "三方"}[Math.min(3, list(k, "SignDetails").size())],
                "SignDetails", list(k, "SignDetails"));
        List<Map<String, Object>> log = new ArrayList<>();
        for (Map<String, Object> d : list(k, "Details")) {
            Map<String, Object> step = new java.util.LinkedHashMap<>(d);
            step.put("FlowStep", log.size() + 1);
            step.putIfAbsent("SignerType", -1);
            log.add(step);
        }
        info.put("Details", log);
        return Reply.ok(info);
    }

    /** Adds (Id null) or rewrites a contract; a non-draft one goes to approval, or to signing. */
    static Object save(Call c, Map<String, Object> old) {
        String name = c.str("VoucherName");
        String type = c.str("ContactClassId");
        JsonElement details = c.fields.get("Details");
        if (name == null) return Reply.fail("请输入合同名称");
        if (table("ContactClass").get(type) == null) return Reply.fail("请选择合同类型");
        if (c.str("FileUrl") == null) return Reply.fail("请上传合同文件");
        List<Map<String, Object>> parties = new ArrayList<>();
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                parties.add(Store.row("Id", Table.newId(), "MemberId", Call.str(d, "MemberId"),
                        "Contact", Call.str(d, "UserName"), "ContactPhone", Call.str(d, "UserMobile"),
                        "CompanyName", Call.str(d, "CompanyName"), "CompanyType", number(d, "CompanyType"),
                        "IsCreator", d.has("IsCreator") && d.get("IsCreator").getAsBoolean(),
                        "SignerType", number(d, "SignerType"), "SignState", 0));
            }
        }
        boolean draft = c.fields.has("IsDraft") && c.fields.get("IsDraft").getAsBoolean();
        if (!draft && parties.isEmpty()) return Reply.fail("请添加签署方");
        Map<String, Object> k = Store.row("Name", name, "ContactClassId", type, "FormatTypeId", c.integer("FormatType", 1),
                "FileUrl", c.str("FileUrl"), "IsDraft", draft, "SignDetails", parties);
        if (old == null) {
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            int n = table("Contract").where(x -> String.valueOf(x.get("Code")).startsWith("HT" + day)).size() + 1;
            k.putAll(Store.row("Code", String.format("HT%s%03d", day, n), "CreatorId", c.user.get("Id"),
                    "CompanyId", c.user.get("CompanyId"), "CloseState", 0, "Details", new ArrayList<>()));
        } else {
            k.put("Id", old.get("Id"));
        }
        k.put("CreateTime", now());
        k = table("Contract").put(k);
        if (draft) return Reply.done("草稿保存成功");
        boolean flow = !table("ApprovalFlow").where(f -> type.equals(f.get("ContactClassId"))).isEmpty();
        table("Contract").put(Store.row("Id", k.get("Id"), "AuditState", flow ? 0 : 1, "FlowStep", 1, "State", flow ? 1 : 5));
        log(c, k, "发起合同", null, 1);
        if (flow) notice(step(k), k, "您有一份合同待审批：" + name);
        for (Map<String, Object> p : parties) {
            Map<String, Object> u = table("UserInfo").find("Mobile", p.get("ContactPhone"));
            if (!flow && u != null) notice(Store.row("UserInfoId", u.get("Id")), k, "您有一份合同待签署：" + name);
        }
        return Reply.done("合同发起成功");
    }

    private static int number(JsonObject o, String name) {
        String s = Call.str(o, name);
        return s == null ? 0 : (int) Double.parseDouble(s);
    }

    static Object edit(Call c) {
        Map<String, Object> k = table("Contract").get(c.str("Id"));
        if (k == null || !drafts(c, null).contains(k)) return Reply.fail("草稿不存在");
        return save(c, k);
    }

    static Object del(Call c) {
        Map<String, Object> k = table("Contract").get(c.str("Id"));
        if (k == null || !drafts(c, null).contains(k)) return Reply.fail("草稿不存在");
        table("Contract").remove((String) k.get("Id"));
        return Reply.done("删除成功");
    }

    /** AuditState 1 passes the step now due (the last one starts signing), 2 rejects with a memo. */
    static Object audit(Call c) {
        Map<String, Object> k = table("Contract").get(c.str("Id"));
        if (k == null || !approver(c.user, k)) return Reply.fail("您不是该合同当前的审批人");
        int audit = c.integer("AuditState", 0);
        if (audit == 2) {
            if (c.str("AuditMemo") == null) return Reply.fail("请输入不通过的理由");
            table("Contract").put(Store.row("Id", k.get("Id"), "AuditState", 2, "State", 3));
            log(c, k, "审批驳回", c.str("AuditMemo"), 2);
            notice(Store.row("UserInfoId", k.get("CreatorId")), k, "您的合同审批未通过：" + k.get("Name"));
            return Reply.done("已驳回");
        }
        if (audit != 1) return Reply.fail("审批状态有误");
        log(c, k, "审批通过", null, 1);
        boolean last = Boolean.TRUE.equals(step(k).get("IsFinalApproval"));
        table("Contract").put(Store.row("Id", k.get("Id"), "FlowStep", (int) HomeApi.num(k.get("FlowStep")) + 1));
        if (!last && step(k) != null) {
            notice(step(k), k, "您有一份合同待审批：" + k.get("Name"));
            return Reply.done("审批成功");
        }
        table("Contract").put(Store.row("Id", k.get("Id"), "AuditState", 1, "State", 5));
        notice(Store.row("UserInfoId", k.get("CreatorId")), k, "您的合同已审批通过：" + k.get("Name"));
        return Reply.done("审批成功");
    }

    private static void log(Call c, Map<String, Object> k, String what, String memo, int state) {
        list(k, "Details").add(Store.row("Name", what, "UserName", c.user.get("UserName"),
                "Mobile", c.user.get("Mobile"), "CompanyName", c.company().get("CompanyName"),
                "CreateTime", now(), "Memo", memo, "State", state));
    }

    /** A notice (MessageActivity's list) to the user that a step names. */
    private static void notice(Map<String, Object> step, Map<String, Object> k, String text) {
        if (step == null) return;
        table("Notice").put(Store.row("UserId", step.get("UserInfoId"), "NoticeContent", text,
                "CreateTime", now(), "State", 0, "ContractId", k.get("Id")));
    }
}
