// Stand-in for the app's backend (stubs/server): goods (Inventory) and their classes
// (InventoryClass, a tree of at most three levels). Goods names are looked up from the ids the app
// sends (class, unit, unit group, the usual units); the goods' stock cost price is taken from the
// Stock table. Goods or a class in use can't be deleted. Also the shared request helpers of the
// master-data areas (info, paging, Ts check).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class InventoryApi {
    /** What existing() answers when the Ts sent is not the row's. */
    static final Map<String, Object> STALE = new HashMap<>();
    private static final String[] UNIT_FIELDS = {"Unit", "UnitByPurchase", "UnitBySale", "UnitByStock", "UnitByReport"};

    private InventoryApi() {
    }

    static void register(Routes r) {
        r.add("Inventory/FindList", Routes.Auth.SIGNED, InventoryApi::list);
        r.add("Inventory/ById", Routes.Auth.SIGNED, c -> {
            Map<String, Object> g = goods().get(c.str("Id"));
            return g == null ? Reply.fail("存货不存在") : Reply.ok(goodsRow(g));
        });
        r.add("Inventory/ByBarCode", Routes.Auth.SIGNED, c -> {
            Map<String, Object> g = c.str("BarCode") == null ? null : goods().find("BarCode", c.str("BarCode"));
            return g == null ? Reply.fail("未找到该条码的存货") : Reply.ok(goodsRow(g));
        });
        r.add("Inventory/Insert", Routes.Auth.SIGNED, InventoryApi::save);
        r.add("Inventory/Update", Routes.Auth.SIGNED, InventoryApi::save);
        r.add("Inventory/Delete", Routes.Auth.SIGNED, InventoryApi::delete);
        r.add("InventoryClass/FindList", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(children(null))));
        r.add("InventoryClass/FindChilds", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(children(c.str("Id")))));
        r.add("InventoryClass/ById", Routes.Auth.SIGNED, c -> {
            Map<String, Object> k = classes().get(c.str("Id"));
            return k == null ? Reply.fail("存货分类不存在") : Reply.ok(classNode(k, false));
        });
        r.add("InventoryClass/Insert", Routes.Auth.SIGNED, InventoryApi::saveClass);
        r.add("InventoryClass/Update", Routes.Auth.SIGNED, InventoryApi::saveClass);
        r.add("InventoryClass/Delete", Routes.Auth.SIGNED, InventoryApi::deleteClass);
    }

    // ---- request helpers of the master-data areas ----

    /** The request's info object as a map (numbers as Double); empty when there is none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> info(Call c) {
        JsonElement e = c.fields.get("info");
        return e != null && e.isJsonObject() ? new Gson().fromJson(e, Map.class) : new HashMap<>();
    }

    static String text(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null || v.toString().trim().isEmpty() ? null : v.toString().trim();
    }

    /** The row that an update names (null for an insert), or STALE when its Ts is not the row's. */
    static Map<String, Object> existing(Table t, Map<String, Object> in) {
        String id = text(in, "Id");
        if (id == null) return null;
        Map<String, Object> row = t.get(id);
        return row == null || !row.get("Ts").equals(in.get("Ts")) ? STALE : row;
    }

    /** True when another row than {@code self} has this value in the field. */
    static boolean taken(Table t, String field, String value, Map<String, Object> self) {
        Map<String, Object> other = value == null ? null : t.find(field, value);
        return other != null && (self == null || !other.get("Id").equals(self.get("Id")));
    }

    /** One page of the rows as info.pagination{page, rows} asks (all of them when it doesn't). */
    static Object page(Call c, List<Map<String, Object>> rows) {
        JsonObject info = c.fields.has("info") && c.fields.get("info").isJsonObject() ? c.fields.getAsJsonObject("info") : null;
        JsonObject p = info != null && info.has("pagination") ? info.getAsJsonObject("pagination") : null;
        if (p == null) return Reply.ok(Reply.list(rows));
        return Reply.ok(Reply.page(rows, p.get("page").getAsInt(), p.get("rows").getAsInt()));
    }

    // ---- goods ----

    static Table goods() {
        return Store.get().table("Inventory");
    }

    static Table classes() {
        return Store.get().table("InventoryClass");
    }

    /** A goods row as the app reads it: the stored fields, with InventoryId and the cost price. */
    static Map<String, Object> goodsRow(Map<String, Object> g) {
        double qty = 0, amount = 0;
        for (Map<String, Object> s : Store.get().table("Stock").where(s -> g.get("Id").equals(s.get("InventoryId")))) {
            qty += HomeApi.num(s.get("Quantity"));
            amount += HomeApi.num(s.get("Amount"));
        }
        Map<String, Object> row = Store.row("InventoryId", g.get("Id"));
        row.putAll(g);
        row.put("ExpiryDated", g.get("ExpiryDate"));
        row.put("InStockPrice", qty > 0 ? Math.round(amount / qty * 100) / 100.0 : 0);
        return row;
    }

    private static Object list(Call c) {
        String key = text(info(c), "Keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : goods().all()) {
            boolean hit = key == null;
            for (String f : new String[]{"Code", "Name", "Specification", "BarCode"}) {
                hit |= key != null && g.get(f) != null && g.get(f).toString().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
            }
            if (hit) rows.add(goodsRow(g));
        }
        return page(c, rows);
    }

    private static Object save(Call c) {
        Map<String, Object> in = info(c);
        Map<String, Object> old = existing(goods(), in);
        if (old == STALE) return Reply.fail("数据已被他人修改，请刷新后重试");
        String code = text(in, "Code");
        if (code == null || text(in, "Name") == null) return Reply.fail("请输入存货编码和名称");
        if (taken(goods(), "Code", code, old)) return Reply.fail("存货编码已存在");
        if (text(in, "BarCode") != null && taken(goods(), "BarCode", text(in, "BarCode"), old)) return Reply.fail("条形码已被其他存货使用");
        Map<String, Object> k = classes().get(text(in, "InventoryClassId"));
        if (k == null) return Reply.fail("请选择存货分类");
        boolean single = !Boolean.FALSE.equals(in.get("IsSingleUnit"));
        Map<String, Object> group = single ? null : UnitApi.groups().get(text(in, "UnitGroupId"));
        Map<String, Object> unit = UnitApi.units().get(text(in, "UnitId"));
        if (unit == null || (single ? !Boolean.TRUE.equals(unit.get("IsSingleUnit"))
                : group == null || !group.get("Id").equals(unit.get("UnitGroupId")))) {
            return Reply.fail(single ? "请选择计量单位" : "请选择计量单位组");
        }
        Map<String, Object> row = new HashMap<>(in);
        row.remove("Ts");
        row.put("Id", old == null ? null : old.get("Id"));
        row.put("Code", code);
        row.put("IsSingleUnit", single);
        row.put("InventoryClassName", k.get("Name"));
        row.put("UnitGroupId", group == null ? null : group.get("Id"));
        row.put("UnitGroupName", group == null ? null : group.get("Name"));
        for (String f : UNIT_FIELDS) {
            Map<String, Object> u = UnitApi.units().get(text(in, f + "Id"));
            if (single || u == null || !group.get("Id").equals(u.get("UnitGroupId"))) u = f.equals("UnitByReport") && !single ? null : unit;
            if (u == null) return Reply.fail("请选择报表辅助单位");
            row.put(f + "Id", u.get("Id"));
            row.put(f + "Name", u.get("Name"));
        }
        goods().put(row);
        return Reply.done(old == null ? "新增成功" : "修改成功");
    }

    @SuppressWarnings("unchecked")
    private static Object delete(Call c) {
        String id = c.str("Id");
        if (goods().get(id) == null) return Reply.fail("存货不存在");
        boolean used = Store.get().table("Stock").find("InventoryId", id) != null;
        for (Map<String, Object> v : HomeApi.vouchers()) {
            if (!(v.get("Details") instanceof List)) continue;
            for (Map<String, Object> d : (List<Map<String, Object>>) v.get("Details")) used |= id.equals(d.get("InventoryId"));
        }
        if (used) return Reply.fail("该存货已被单据使用，不能删除");
        goods().remove(id);
        return Reply.done("删除成功");
    }

    // ---- classes ----

    /** The class with its ParentName and, for a {@code tree}, its Childs down the tree. */
    private static Map<String, Object> classNode(Map<String, Object> k, boolean tree) {
        Map<String, Object> parent = classes().get((String) k.get("ParentId"));
        Map<String, Object> node = Store.row();
        node.putAll(k);
        node.put("ParentName", parent == null ? null : parent.get("Name"));
        if (tree) node.put("Childs", children((String) k.get("Id")));
        return node;
    }

    private static List<Map<String, Object>> children(String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : classes().all()) {
            if (parentId == null ? k.get("ParentId") == null : parentId.equals(k.get("ParentId"))) out.add(classNode(k, true));
        }
        return out;
    }

    private static int level(String id) {
        int n = 0;
        for (Map<String, Object> k = classes().get(id); k != null; k = classes().get((String) k.get("ParentId"))) n++;
        return n;
    }

    private static Object saveClass(Call c) {
        Map<String, Object> in = info(c);
        Map<String, Object> old = existing(classes(), in);
        if (old == STALE) return Reply.fail("数据已被他人修改，请刷新后重试");
        String code = text(in, "Code");
        String name = text(in, "Name");
        if (code == null || name == null) return Reply.fail("请输入分类编码和名称");
        if (taken(classes(), "Code", code, old)) return Reply.fail("分类编码已存在");
        String parentId = old != null ? (String) old.get("ParentId") : text(in, "ParentId");
        if (parentId != null && classes().get(parentId) == null) return Reply.fail("上级分类不存在");
        if (old == null && level(parentId) >= 3) return Reply.fail("存货分类最多三级");
        classes().put(Store.row("Id", old == null ? null : old.get("Id"), "Code", code, "Name", name, "ParentId", parentId));
        return Reply.done(old == null ? "新增成功" : "修改成功");
    }

    private static Object deleteClass(Call c) {
        String id = c.str("Id");
        if (classes().get(id) == null) return Reply.fail("存货分类不存在");
        if (classes().find("ParentId", id) != null) return Reply.fail("该分类下有下级分类，不能删除");
        if (goods().find("InventoryClassId", id) != null) return Reply.fail("该分类已被存货使用，不能删除");
        classes().remove(id);
        return Reply.done("删除成功");
    }
}
