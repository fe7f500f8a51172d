// Stand-in for the app's backend (stubs/server): customers and suppliers (table Partner; PartnerType
// 1 customer, 2 supplier, 3 both, which belongs in both lists), their class tree (PartnerClass, rows
// with ParentId, three levels) and their contacts (PartnerContact, rows with PartnerId), and the
// transport types a contact can choose. Seeds what the app must find: one root partner class (the
// class screens read the first root) and the transport types.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Seeds one root class and three transport types under the Store lock, and only when those tables
 * are empty; then it maps each route to a handler. Insert and Update share a handler, told apart
 * by the path suffix, and an update is refused unless the request's Ts equals the stored row's.
 * New codes come from nextCode: under parent 01 with siblings 0101 and 0103, the next is 0104.
 * Saving a partner also saves each contact in Details, skipping ids no longer stored. Renaming a
 * class copies the new name into its children's ParentName and its partners' PartnerClassName.
 * Deletes are refused while a voucher, child class or partner still refers to the row. Saving a
 * contact as default clears IsDefault on the partner's other contacts.
 */
final class PartnerApi {
    private static final Gson GSON = new Gson();

    private PartnerApi() {
    }

    static void register(Routes r) {
        Store s = Store.get();
        synchronized (s) {
            if (s.table("PartnerClass").all().isEmpty()) {
                s.table("PartnerClass").put(Store.row("Code", "01", "Name", "默认分类", "ParentId", null));
            }
            if (s.table("TransportType").all().isEmpty()) {
                String[] names = {"快递", "物流", "自提"};
                for (int i = 0; i < names.length; i++) {
                    s.table("TransportType").put(Store.row("Code", "0" + (i + 1), "Name", names[i]));
                }
            }
        }
        r.add("Partner/FindList", Routes.Auth.SIGNED, PartnerApi::findPartners);
        r.add("Partner/ById", Routes.Auth.SIGNED, PartnerApi::partnerById);
        r.add("Partner/Insert", Routes.Auth.SIGNED, PartnerApi::savePartner);
        r.add("Partner/Update", Routes.Auth.SIGNED, PartnerApi::savePartner);
        r.add("Partner/Delete", Routes.Auth.SIGNED, PartnerApi::deletePartner);
        r.add("PartnerClass/FindList", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(classTree(null))));
        r.add("PartnerClass/FindChilds", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(classTree(c.str("Id")))));
        r.add("PartnerClass/ById", Routes.Auth.SIGNED, PartnerApi::classById);
        r.add("PartnerClass/Insert", Routes.Auth.SIGNED, PartnerApi::saveClass);
        r.add("PartnerClass/Update", Routes.Auth.SIGNED, PartnerApi::saveClass);
        r.add("PartnerClass/Delete", Routes.Auth.SIGNED, PartnerApi::deleteClass);
        r.add("PartnerContactDetail/FindList", Routes.Auth.SIGNED, PartnerApi::findContacts);
        r.add("PartnerContactDetail/ById", Routes.Auth.SIGNED, PartnerApi::contactById);
        r.add("PartnerContactDetail/Insert", Routes.Auth.SIGNED, PartnerApi::saveContact);
        r.add("PartnerContactDetail/Update", Routes.Auth.SIGNED, PartnerApi::saveContact);
        r.add("PartnerContactDetail/Delete", Routes.Auth.SIGNED, PartnerApi::deleteContact);
        r.add("Common/GetTransportTypes", Routes.Auth.SIGNED,
                c -> Reply.ok(Reply.list(Store.get().table("TransportType").all())));
    }

    private static Table table(String name) {
        return Store.get().table(name);
    }

    private static JsonObject info(Call c) {
        JsonElement e = c.fields.get("info");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The request's info fields as a row, without the ones the server keeps itself. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(JsonObject info, String... kept) {
        Map<String, Object> row = GSON.fromJson(info, Map.class);
        for (String k : kept) row.remove(k);
        return row;
    }

    /** Null when the request's Ts is that of the stored row; else the refusal. */
    private static Object stale(Map<String, Object> row, JsonObject info) {
        if (row == null) return Reply.fail("数据不存在或已被删除");
        return row.get("Ts").equals(Call.str(info, "Ts")) ? null : Reply.fail("数据已被他人修改，请刷新后重试");
    }

    private static int pageNo(JsonObject info, String field, int fallback) {
        JsonElement p = info.get("pagination");
        JsonElement v = p != null && p.isJsonObject() ? p.getAsJsonObject().get(field) : null;
        return v == null || v.isJsonNull() ? fallback : v.getAsInt();
    }

    /** The next code under a prefix: prefix + two digits, one more than the highest in use. */
    private static String nextCode(List<Map<String, Object>> siblings, String prefix) {
        int max = 0;
        for (Map<String, Object> r : siblings) {
            String code = (String) r.get("Code");
            if (code != null && code.startsWith(prefix) && code.substring(prefix.length()).matches("[0-9]+")) {
                max = Math.max(max, Integer.parseInt(code.substring(prefix.length())));
            }
        }
        return prefix + String.format("%02d", max + 1);
    }

    // ---- partners ----

    /** Partners of the type (3 is in both lists), by keyword in name or code, enabled ones only when asked. */
    static Object findPartners(Call c) {
        JsonObject info = info(c);
        int type = info.has("PartnerType") ? info.get("PartnerType").getAsInt() : 0;
        String keyword = Call.str(info, "Keyword");
        String disable = Call.str(info, "Disable");
        List<Map<String, Object>> rows = table("Partner").where(p -> {
            int t = (int) HomeApi.num(p.get("PartnerType"));
            return (type == 0 || t == type || t == 3)
                    && (keyword == null || String.valueOf(p.get("Name")).contains(keyword)
                    || String.valueOf(p.get("Code")).contains(keyword))
                    && (disable == null || String.valueOf(Boolean.TRUE.equals(p.get("Disable"))).equals(disable));
        });
        return Reply.ok(Reply.page(rows, pageNo(info, "page", 1), pageNo(info, "rows", 10)));
    }

    static Object partnerById(Call c) {
        Map<String, Object> p = table("Partner").get(c.str("Id"));
        if (p == null) return Reply.fail("该往来单位不存在");
        Map<String, Object> out = Store.row();
        out.putAll(p);
        out.put("Details", table("PartnerContact").where(k -> p.get("Id").equals(k.get("PartnerId"))));
        return Reply.ok(out);
    }

    /** Insert or Update: code and name are required, the code unique and the class one that exists. */
    static Object savePartner(Call c) {
        JsonObject info = info(c);
        boolean insert = c.path.toLowerCase().endsWith("/insert");
        String id = insert ? null : Call.str(info, "Id");
        String code = Call.str(info, "Code");
        String name = Call.str(info, "Name");
        if (code == null || name == null) return Reply.fail("编码和名称不能为空");
        Map<String, Object> same = table("Partner").find("Code", code);
        if (same != null && !same.get("Id").equals(id)) return Reply.fail("编码已存在");
        Map<String, Object> cls = table("PartnerClass").get(Call.str(info, "PartnerClassId"));
        if (cls == null) return Reply.fail("请选择分类");
        if (!insert) {
            Object refused = stale(table("Partner").get(id), info);
            if (refused != null) return refused;
        }
        Map<String, Object> row = fields(info, "Details", "Ts", "Id", "AddressAndTel");
        if (!insert) row.put("Id", id);
        row.putIfAbsent("Disable", false);
        row.put("PartnerClassName", cls.get("Name"));
        String address = Call.str(info, "Address"), tel = Call.str(info, "Tel");
        row.put("AddressAndTel", (address == null ? "" : address) + (address != null && tel != null ? " " : "")
                + (tel == null ? "" : tel));
        Map<String, Object> saved = table("Partner").put(row);
        JsonElement details = info.get("Details");
        if (details != null && details.isJsonArray()) {
            for (JsonElement d : details.getAsJsonArray()) {
                String contactId = Call.str(d.getAsJsonObject(), "Id");
                if (contactId != null && table("PartnerContact").get(contactId) == null) continue;  // deleted since
                Map<String, Object> contact = fields(d.getAsJsonObject(), "Ts");
                contact.put("PartnerId", saved.get("Id"));
                table("PartnerContact").put(contact);
            }
        }
        return Reply.ok(Store.row("Id", saved.get("Id"), "Code", saved.get("Code"), "Ts", saved.get("Ts")));
    }

    /** Deletes the partner and its contacts, unless a document names it. */
    static Object deletePartner(Call c) {
        String id = c.str("Id");
        if (table("Partner").get(id) == null) return Reply.fail("该往来单位不存在");
        for (Map<String, Object> v : HomeApi.vouchers()) {
            if (id.equals(v.get("PartnerId"))) return Reply.fail("该往来单位已被单据引用，不能删除");
        }
        for (Map<String, Object> k : table("PartnerContact").where(k -> id.equals(k.get("PartnerId")))) {
            table("PartnerContact").remove((String) k.get("Id"));
        }
        table("Partner").remove(id);
        return Reply.done("删除成功");
    }

    // ---- partner classes ----

    /** The children of a parent (the roots for null), each with its own children nested. */
    static List<Map<String, Object>> classTree(String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : table("PartnerClass").where(k -> parentId == null
                ? k.get("ParentId") == null : parentId.equals(k.get("ParentId")))) {
            Map<String, Object> node = Store.row("Id", k.get("Id"), "Name", k.get("Name"), "Code", k.get("Code"),
                    "code", k.get("Code"), "ParentId", k.get("ParentId"), "ParentName", k.get("ParentName"));
            node.put("Childs", classTree((String) k.get("Id")));
            out.add(node);
        }
        return out;
    }

    static Object classById(Call c) {
        Map<String, Object> k = table("PartnerClass").get(c.str("Id"));
        return k == null ? Reply.fail("该分类不存在") : Reply.ok(k);
    }

    /** Insert (a root, or under ParentId, code parent's code + two digits) or Update (the name). */
    static Object saveClass(Call c) {
        JsonObject info = info(c);
        String name = Call.str(info, "Name");
        if (name == null) return Reply.fail("分类名称不能为空");
        if (c.path.toLowerCase().endsWith("/update")) {
            Map<String, Object> k = table("PartnerClass").get(Call.str(info, "Id"));
            Object refused = stale(k, info);
            if (refused != null) return refused;
            table("PartnerClass").put(Store.row("Id", k.get("Id"), "Name", name));
            for (Map<String, Object> child : table("PartnerClass").where(x -> k.get("Id").equals(x.get("ParentId")))) {
                child.put("ParentName", name);
            }
            for (Map<String, Object> p : table("Partner").where(p -> k.get("Id").equals(p.get("PartnerClassId")))) {
                p.put("PartnerClassName", name);
            }
            return Reply.done("保存成功");
        }
        String parentId = Call.str(info, "ParentId");
        Map<String, Object> parent = table("PartnerClass").get(parentId);
        if (parentId != null && parent == null) return Reply.fail("上级分类不存在");
        List<Map<String, Object>> siblings = table("PartnerClass").where(x -> parentId == null
                ? x.get("ParentId") == null : parentId.equals(x.get("ParentId")));
        String code = nextCode(siblings, parent == null ? "" : (String) parent.get("Code"));
        table("PartnerClass").put(Store.row("Code", code, "Name", name, "ParentId", parentId,
                "ParentName", parent == null ? null : parent.get("Name")));
        return Reply.done("保存成功");
    }

    /** Deletes a class that has no children and no partners. */
    static Object deleteClass(Call c) {
        String id = c.str("Id");
        if (table("PartnerClass").get(id) == null) return Reply.fail("该分类不存在");
        if (table("PartnerClass").find("ParentId", id) != null) return Reply.fail("该分类下有子分类，不能删除");
        if (table("Partner").find("PartnerClassId", id) != null) return Reply.fail("该分类已被使用，不能删除");
        table("PartnerClass").remove(id);
        return Reply.done("删除成功");
    }

    // ---- partner contacts ----

    static Object findContacts(Call c) {
        JsonObject info = info(c);
        String partnerId = Call.str(info, "PartnerId");
        List<Map<String, Object>> rows = table("PartnerContact").where(k -> k.get("PartnerId") != null
                && k.get("PartnerId").equals(partnerId));
        return Reply.ok(Reply.page(rows, pageNo(info, "page", 1), pageNo(info, "rows", 10)));
    }

    static Object contactById(Call c) {
        Map<String, Object> k = table("PartnerContact").get(c.str("Id"));
        return k == null ? Reply.fail("该联系人不存在") : Reply.ok(k);
    }

    /** Insert or Update of a contact of an existing partner; a new default contact replaces the old one. */
    static Object saveContact(Call c) {
        JsonObject info = info(c);
        boolean insert = c.path.toLowerCase().endsWith("/insert");
        String partnerId = Call.str(info, "PartnerId");
        if (table("Partner").get(partnerId) == null) return Reply.fail("该往来单位不存在");
        if (Call.str(info, "Name") == null) return Reply.fail("联系人不能为空");
        Map<String, Object> row = fields(info, "Ts", "Id", "Code");
        if (!insert) {
            Map<String, Object> old = table("PartnerContact").get(Call.str(info, "Id"));
            Object refused = stale(old, info);
            if (refused != null) return refused;
            row.put("Id", old.get("Id"));
        } else {
            row.put("Code", nextCode(table("PartnerContact").where(k -> partnerId.equals(k.get("PartnerId"))), ""));
        }
        Map<String, Object> saved = table("PartnerContact").put(row);
        if (Boolean.TRUE.equals(saved.get("IsDefault"))) {
            for (Map<String, Object> k : table("PartnerContact").where(k -> partnerId.equals(k.get("PartnerId"))
                    && k != saved)) {
                k.put("IsDefault", false);
            }
        }
        return Reply.ok(saved);
    }

    static Object deleteContact(Call c) {
        String id = c.str("Id");
        if (table("PartnerContact").remove(id) == null) return Reply.fail("该联系人不存在");
        return Reply.done("删除成功");
    }
}
