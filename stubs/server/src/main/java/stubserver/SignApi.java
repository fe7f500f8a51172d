// Stand-in for the app's backend (stubs/server): the e-signing side of contracts. Seals and hand
// signatures (table Signet: SignTypeId 1 = the user's hand signature, 2 = a company seal, SignImg),
// signing and revoking a contract (Contract/EditSign, Contract/UnSign on the Contract rows, whose
// SignDetails name the parties), the approval chain of each contract type (table ApprovalFlow:
// ContactClassId, FlowStep, IsFinalApproval, UserInfoId), the company's users (UserInfo) and the
// user's signing contacts (table SignMember: UserName, UserMobile). Images and the signed contract's
// PDF are kept in the table File and served under Upload/ like the uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class SignApi {
    /** Where the uploads are served (FileApi). */
    static final String UPLOADS = "http://api.erp.example/Upload/";

    private SignApi() {
    }

    static void register(Routes r) {
        r.add("Signet/GetSignetList", Routes.Auth.SIGNED, SignApi::signets);
        r.add("Signet/Add", Routes.Auth.SIGNED, SignApi::addSignet);
        r.add("Signet/AddCompanyName", Routes.Auth.SIGNED, SignApi::addCompanySeal);
        r.add("Signet/Del", Routes.Auth.SIGNED, SignApi::delSignet);
        r.add("Contract/EditSign", Routes.Auth.SIGNED, SignApi::sign);
        r.add("Contract/UnSign", Routes.Auth.SIGNED, SignApi::unSign);
        r.add("ApprovalFlow/GetApprovalFlowList", Routes.Auth.SIGNED, SignApi::flow);
        r.add("ApprovalFlow/GetContractApprovalCount", Routes.Auth.SIGNED, SignApi::inApproval);
        r.add("ApprovalFlow/Edit", Routes.Auth.SIGNED, SignApi::editFlow);
        r.add("ApprovalFlow/Del", Routes.Auth.SIGNED, SignApi::delFlow);
        r.add("UserInfo/GetUserInfoList", Routes.Auth.SIGNED, SignApi::users);
        r.add("UserInfo/Add", Routes.Auth.SIGNED, SignApi::addUser);
        r.add("SignMember/GetSignMemberList", Routes.Auth.SIGNED, SignApi::members);
        r.add("SignMember/Add", Routes.Auth.SIGNED, c -> saveMember(c, false));
        r.add("SignMember/Edit", Routes.Auth.SIGNED, c -> saveMember(c, true));
        r.add("SignMember/Del", Routes.Auth.SIGNED, SignApi::delMember);
    }

    private static Table table(String name) {
        return Store.get().table(name);
    }

    private static boolean has(Object value, String key) {
        return key == null || (value != null && value.toString().contains(key));
    }

    // ---- seals and hand signatures ----

    /** Hand signatures are the user's own, seals the company's. */
    private static boolean mine(Call c, Map<String, Object> s) {
        return c.user.get("CompanyId").equals(s.get("CompanyId"))
                && (HomeApi.num(s.get("SignTypeId")) == 2 || c.user.get("Id").equals(s.get("UserId")));
    }

    static Object signets(Call c) {
        int type = c.integer("SignTypeId", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : table("Signet").where(s -> mine(c, s) && HomeApi.num(s.get("SignTypeId")) == type)) {
            list.add(Store.row("Id", s.get("Id"), "SignImg", s.get("SignImg")));
        }
        return Reply.ok(Reply.page(list, c.integer("Page", 1), c.integer("Rows", 100)));
    }

    private static Object signet(Call c, String img, int type) {
        table("Signet").put(Store.row("SignImg", img, "SignTypeId", type, "UserId", c.user.get("Id"),
                "CompanyId", c.user.get("CompanyId"), "CreateTime", ContractApi.now()));
        return Reply.done(type == 1 ? "签名添加成功" : "印章添加成功");
    }

    static Object addSignet(Call c) {
        int type = c.integer("SignTypeId", 0);
        if (c.str("SignImg") == null || (type != 1 && type != 2)) return Reply.fail("请上传签章图片");
        return signet(c, c.str("SignImg"), type);
    }

    /** A round red seal drawn from the company name: ring, star, and the name under the star. */
    static Object addCompanySeal(Call c) throws Exception {
        String name = c.str("CompanyName");
        if (name == null || name.trim().isEmpty()) return Reply.fail("请输入企业名称");
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xE0, 0x20, 0x20));
        g.setStroke(new BasicStroke(10));
        g.drawOval(10, 10, 280, 280);
        Path2D star = new Path2D.Double();
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? 50 : 20, a = Math.PI / 5 * i - Math.PI / 2;
            if (i == 0) star.moveTo(150 + r * Math.cos(a), 130 + r * Math.sin(a));
            else star.lineTo(150 + r * Math.cos(a), 130 + r * Math.sin(a));
        }
        star.closePath();
        g.fill(star);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, Math.min(36, 240 / name.length()))));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(name, 150 - fm.stringWidth(name) / 2, 230);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return signet(c, file(out.toByteArray(), "png"), 2);
    }

    static Object delSignet(Call c) {
        Map<String, Object> s = table("Signet").get(c.str("Id"));
        if (s == null || !mine(c, s)) return Reply.fail("签章不存在");
        table("Signet").remove(c.str("Id"));
        return Reply.done("删除成功");
    }

    // ---- signing ----

    /** Kept in the File table and served under Upload/, as the uploads are. */
    static String file(byte[] bytes, String ext) {
        Map<String, Object> row = table("File").put(Store.row("Ext", ext, "Bytes", bytes));
        return UPLOADS + row.get("Id") + "." + ext;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> row, String field) {
        Object o = row.get(field);
        if (o == null) {
            o = new ArrayList<Map<String, Object>>();
            row.put(field, o);
        }
        return (List<Map<String, Object>>) o;
    }

    private static void log(Call c, Map<String, Object> contract, String what, String memo, int state) {
        list(contract, "Details").add(Store.row("Name", what, "UserName", c.user.get("UserName"),
                "Mobile", c.user.get("Mobile"), "CompanyName", c.company().get("CompanyName"),
                "CreateTime", ContractApi.now(), "Memo", memo, "State", state));
    }

    private static boolean open(Map<String, Object> contract) {
        double state = HomeApi.num(contract.get("State"));
        return HomeApi.num(contract.get("CloseState")) == 0 && state != 7 && state != 8 && state != 9;
    }

    /**
     * SignState 1 signs with the pages given (the signed page replaced), 2 refuses. When every
     * party has signed, the contract is complete (State 8) and its PDF is made from the pages.
     */
    static Object sign(Call c) throws Exception {
        Map<String, Object> contract = table("Contract").get(c.str("ContractId"));
        if (contract == null) return Reply.fail("合同不存在");
        Map<String, Object> me = ContractApi.party(c.user, contract);
        if (me == null) return Reply.fail("您不是该合同的签署方");
        if (!open(contract) || HomeApi.num(contract.get("AuditState")) != 1) return Reply.fail("合同当前不可签署");
        if (HomeApi.num(me.get("SignState")) != 0) return Reply.fail("您已处理过该合同");
        int state = c.integer("SignState", 0);
        if (state == 2) {
            me.put("SignState", 2);
            log(c, contract, "拒签", c.str("SignMemo"), 2);
            table("Contract").put(Store.row("Id", contract.get("Id"), "SignState", 2, "State", 7));
            return Reply.done("已拒签");
        }
        if (state != 1 || c.str("FileUrl") == null) return Reply.fail("请先盖章后再签署");
        me.put("SignState", 1);
        log(c, contract, "签署", null, 1);
        Map<String, Object> change = Store.row("Id", contract.get("Id"), "SignState", 1, "FileUrl", c.str("FileUrl"), "State", 6);
        boolean all = true;
        for (Map<String, Object> p : list(contract, "SignDetails")) all &= HomeApi.num(p.get("SignState")) == 1;
        if (all) {
            change.put("State", 8);
            change.put("PDFUrl", file(pdf(c.str("FileUrl").split(";")), "pdf"));
        }
        table("Contract").put(change);
        return Reply.done(all ? "签署成功，合同已完成" : "签署成功");
    }

    /** The creator revokes the contract; another party refuses to sign it. Either closes it. */
    static Object unSign(Call c) {
        Map<String, Object> contract = table("Contract").get(c.str("Id"));
        if (contract == null) return Reply.fail("合同不存在");
        if (c.str("ClosedMemo") == null) return Reply.fail("请输入撤销的理由");
        Map<String, Object> me = ContractApi.party(c.user, contract);
        boolean creator = me != null && Boolean.TRUE.equals(me.get("IsCreator"));
        if (me == null || !open(contract)) return Reply.fail("合同当前不可撤销");
        if (!creator) me.put("SignState", 2);
        log(c, contract, creator ? "撤销" : "拒签", c.str("ClosedMemo"), 2);
        table("Contract").put(Store.row("Id", contract.get("Id"), "CloseState", 1, "State", creator ? 9 : 7,
                "ClosedMemo", c.str("ClosedMemo"), "CloseDate", ContractApi.now().substring(0, 10)));
        return Reply.done(creator ? "合同已撤销" : "已拒签");
    }

    /** A PDF of the pages, one page each, as JPEG images at their own size. */
    static byte[] pdf(String[] urls) throws Exception {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        int n = urls.length;
        for (int i = 0; i < n; i++) {
            String id = urls[i].substring(urls[i].lastIndexOf('/') + 1).replaceAll("\\..*", "");
            Map<String, Object> f = table("File").get(id);
            BufferedImage src = f == null ? null : ImageIO.read(new ByteArrayInputStream((byte[]) f.get("Bytes")));
            if (src == null) src = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
            BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(src, 0, 0, Color.WHITE, null);
            g.dispose();
            ByteArrayOutputStream jpg = new ByteArrayOutputStream();
            ImageIO.write(rgb, "jpg", jpg);
            int w = rgb.getWidth(), h = rgb.getHeight(), page = 3 + 3 * i;
            kids.append(page).append(" 0 R ");
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im"
                    + i + " " + (page + 1) + " 0 R >> >> /Contents " + (page + 2) + " 0 R >>").getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            image.write(("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpg.size()
                    + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
            image.write(jpg.toByteArray());
            image.write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            objects.add(image.toByteArray());
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im" + i + " Do Q";
            objects.add(("<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream").getBytes(StandardCharsets.ISO_8859_1));
        }
        objects.add(0, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1));
        objects.add(1, ("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>").getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.write(((i + 1) + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(objects.get(i));
            out.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start
                + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    // ---- approval flows ----

    static Object flow(Call c) {
        String type = c.str("ContactClassId");
        List<Map<String, Object>> steps = table("ApprovalFlow").where(f -> f.get("ContactClassId").equals(type));
        steps.sort(Comparator.comparingDouble(f -> HomeApi.num(f.get("FlowStep"))));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : steps) {
            Map<String, Object> u = table("UserInfo").get((String) f.get("UserInfoId"));
            list.add(Store.row("Id", f.get("Id"), "FlowStep", f.get("FlowStep"), "IsFinalApproval", f.get("IsFinalApproval"),
                    "UserInfo", u == null ? null : user(u)));
        }
        return Reply.ok(Reply.page(list, c.integer("Page", 1), c.integer("Rows", 1000)));
    }

    /** The contract type of the chain sent, and the types it is copied to. */
    private static Set<String> types(Call c) {
        Set<String> types = new HashSet<>();
        JsonElement list = c.fields.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement step : list.getAsJsonArray()) types.add(Call.str(step.getAsJsonObject(), "ContactClassId"));
        }
        JsonElement refs = c.fields.get("RefContactClassIds");
        if (refs != null && refs.isJsonArray()) {
            for (JsonElement id : refs.getAsJsonArray()) types.add(id.getAsString());
        }
        types.remove(null);
        return types;
    }

    /** Contracts of these types now in approval: not yet approved and not closed. */
    private static List<Map<String, Object>> approving(Set<String> types) {
        return table("Contract").where(k -> types.contains(k.get("ContactClassId"))
                && HomeApi.num(k.get("AuditState")) == 0 && HomeApi.num(k.get("CloseState")) == 0
                && !Boolean.TRUE.equals(k.get("IsDraft")));
    }

    static Object inApproval(Call c) {
        return Reply.ok(Store.row("ApprovalContractCount", approving(types(c)).size()));
    }

    /**
     * The chain replaces the type's chain and those of the types it is copied to; their contracts
     * in approval start again from the first approver (FlowStep 1).
     */
    static Object editFlow(Call c) {
        JsonElement list = c.fields.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return Reply.fail("请添加审批人");
        JsonArray steps = list.getAsJsonArray();
        Set<String> users = new HashSet<>();
        for (JsonElement e : steps) {
            String user = Call.str(e.getAsJsonObject(), "UserInfoId");
            Map<String, Object> u = table("UserInfo").get(user);
            if (u == null || !u.get("CompanyId").equals(c.user.get("CompanyId"))) return Reply.fail("审批人不能为空");
            if (!users.add(user)) return Reply.fail("同一审批人只能选择一次");
        }
        for (String type : types(c)) {
            for (Map<String, Object> old : table("ApprovalFlow").where(f -> f.get("ContactClassId").equals(type))) {
                table("ApprovalFlow").remove((String) old.get("Id"));
            }
            for (int i = 0; i < steps.size(); i++) {
                JsonObject s = steps.get(i).getAsJsonObject();
                table("ApprovalFlow").put(Store.row("ContactClassId", type, "FlowStep", i + 1,
                        "IsFinalApproval", i == steps.size() - 1, "UserInfoId", Call.str(s, "UserInfoId")));
            }
            table("ContactClass").put(Store.row("Id", type, "FlowState", 1));
        }
        for (Map<String, Object> k : approving(types(c))) table("Contract").put(Store.row("Id", k.get("Id"), "FlowStep", 1));
        return Reply.done("审批流程保存成功");
    }

    static Object delFlow(Call c) {
        JsonElement ids = c.fields.get("Ids");
        if (ids == null || !ids.isJsonArray()) return Reply.fail("请选择要删除的审批人");
        Set<String> types = new HashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Map<String, Object> f = table("ApprovalFlow").remove(id.getAsString());
            if (f != null) types.add((String) f.get("ContactClassId"));
        }
        // the steps left keep their order, numbered again from 1; a type with none has no chain
        for (String type : types) {
            List<Map<String, Object>> left = table("ApprovalFlow").where(f -> f.get("ContactClassId").equals(type));
            left.sort(Comparator.comparingDouble(f -> HomeApi.num(f.get("FlowStep"))));
            for (int i = 0; i < left.size(); i++) {
                table("ApprovalFlow").put(Store.row("Id", left.get(i).get("Id"), "FlowStep", i + 1,
                        "IsFinalApproval", i == left.size() - 1));
            }
            table("ContactClass").put(Store.row("Id", type, "FlowState", left.isEmpty() ? 0 : 1));
        }
        return Reply.done("删除成功");
    }

    // ---- company users ----

    private static Map<String, Object> user(Map<String, Object> u) {
        return Store.row("Id", u.get("Id"), "UserName", u.get("UserName"), "Mobile", u.get("Mobile"),
                "DepartmentName", u.get("DepartmentName"), "Email", u.get("Email"));
    }

    static Object users(Call c) {
        String key = c.str("SearchKey");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : table("UserInfo").where(u -> u.get("CompanyId").equals(c.user.get("CompanyId"))
                && (has(u.get("UserName"), key) || has(u.get("Mobile"), key)))) {
            list.add(user(u));
        }
        return Reply.ok(Reply.page(list, c.integer("Page", 1), c.integer("Rows", 10)));
    }

    /** A new user of the company; signs in with the mobile and an SMS code. */
    static Object addUser(Call c) {
        String mobile = c.str("Mobile");
        if (c.str("UserName") == null || mobile == null || !mobile.matches("1\\d{10}")) return Reply.fail("请输入正确的姓名和手机号");
        if (table("UserInfo").find("Mobile", mobile) != null) return Reply.fail("该手机号已注册");
        table("UserInfo").put(Store.row("UserAccount", mobile, "Pwd", Table.newId(), "UserName", c.str("UserName"),
                "Mobile", mobile, "Email", c.str("Email"), "CompanyId", c.user.get("CompanyId"),
                "DepartmentName", c.str("DepartmentName"), "UniqCode", Table.newId(), "CommonMenuIds", new ArrayList<String>()));
        return Reply.done("添加员工成功");
    }

    // ---- signing contacts ----

    static Object members(Call c) {
        String key = c.str("SearchKey");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : table("SignMember").where(m -> c.user.get("Id").equals(m.get("UserId"))
                && (has(m.get("UserName"), key) || has(m.get("UserMobile"), key)))) {
            list.add(Store.row("Id", m.get("Id"), "UserName", m.get("UserName"), "UserMobile", m.get("UserMobile")));
        }
        return Reply.ok(Reply.list(list));
    }

    static Object saveMember(Call c, boolean edit) {
        String id = c.str("Id"), mobile = c.str("UserMobile");
        Map<String, Object> old = table("SignMember").get(id);
        if (edit && (old == null || !c.user.get("Id").equals(old.get("UserId")))) return Reply.fail("联系人不存在");
        if (c.str("UserName") == null || mobile == null || mobile.length() < 11) return Reply.fail("请输入正确的姓名和手机号");
        for (Map<String, Object> m : table("SignMember").where(m -> c.user.get("Id").equals(m.get("UserId")))) {
            if (mobile.equals(m.get("UserMobile")) && !m.get("Id").equals(id)) return Reply.fail("该手机号的联系人已存在");
        }
        table("SignMember").put(Store.row("Id", edit ? id : null, "UserName", c.str("UserName"), "UserMobile", mobile,
                "UserId", c.user.get("Id")));
        return Reply.done(edit ? "修改成功" : "添加成功");
    }

    static Object delMember(Call c) {
        Map<String, Object> m = table("SignMember").get(c.str("Id"));
        if (m == null || !c.user.get("Id").equals(m.get("UserId"))) return Reply.fail("联系人不存在");
        table("SignMember").remove(c.str("Id"));
        return Reply.done("删除成功");
    }
}
