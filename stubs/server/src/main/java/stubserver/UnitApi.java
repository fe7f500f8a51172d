// Stand-in for the app's backend (stubs/server): units of measure. Single units are InvUnit rows
// with IsSingleUnit true; a unit group (UnitGroup row) owns InvUnit rows with IsSingleUnit false,
// UnitGroupId set, one of them the main unit (IsMainUnit, ChangeRate 1) and the others with their
// ChangeRate to it. A unit that goods use can't be deleted.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UnitApi {
    private UnitApi() {
    }

    static void register(Routes r) {
        r.add("InvUnit/FindList", Routes.Auth.SIGNED, c -> InventoryApi.page(c, units().where(u -> Boolean.TRUE.equals(u.get("IsSingleUnit")))));
        r.add("InvUnit/ById", Routes.Auth.SIGNED, UnitApi::unitById);
        r.add("InvUnit/Insert", Routes.Auth.SIGNED, UnitApi::saveUnit);
        r.add("InvUnit/Update", Routes.Auth.SIGNED, UnitApi::saveUnit);
        r.add("InvUnit/Delete", Routes.Auth.SIGNED, UnitApi::deleteUnit);
        r.add("UnitGroup/FindList", Routes.Auth.SIGNED, c -> InventoryApi.page(c, groups().all()));
        r.add("UnitGroup/ById", Routes.Auth.SIGNED, UnitApi::groupById);
        r.add("UnitGroup/Insert", Routes.Auth.SIGNED, UnitApi::saveGroup);
        r.add("UnitGroup/Update", Routes.Auth.SIGNED, UnitApi::saveGroup);
        r.add("UnitGroup/Delete", Routes.Auth.SIGNED, UnitApi::deleteGroup);
    }

    static Table units() {
        return Store.get().table("InvUnit");
    }

    static Table groups() {
        return Store.get().table("UnitGroup");
    }

    /** True when a goods row names the unit in any of its unit fields. */
    private static boolean usedByGoods(String unitId) {
        for (Map<String, Object> g : Store.get().table("Inventory").all()) {
            for (String f : new String[]{"UnitId", "UnitByPurchaseId", "UnitBySaleId", "UnitByStockId", "UnitByReportId"}) {
                if (unitId.equals(g.get(f))) return true;
            }
        }
        return false;
    }

    /** A unit; asked with a goods id instead (the goods line editor does), the goods' unit. */
    private static Object unitById(Call c) {
        Map<String, Object> u = units().get(c.str("Id"));
        if (u == null) {
            Map<String, Object> goods = Store.get().table("Inventory").get(c.str("Id"));
            if (goods == null) return Reply.fail("计量单位不存在");
            return Reply.ok(Store.row("Id", goods.get("UnitId"), "Name", goods.get("UnitName"),
                    "UnitGroupId", goods.get("UnitGroupId"), "IsSingleUnit", goods.get("IsSingleUnit"), "ChangeRate", 1));
        }
        return Reply.ok(u);
    }

    private static Object saveUnit(Call c) {
        Map<String, Object> in = InventoryApi.info(c);
        String name = InventoryApi.text(in, "Name");
        if (name == null) return Reply.fail("请输入单位名称");
        Map<String, Object> old = InventoryApi.existing(units(), in);
        if (old == InventoryApi.STALE) return Reply.fail("数据已被他人修改，请刷新后重试");
        for (Map<String, Object> u : units().where(u -> Boolean.TRUE.equals(u.get("IsSingleUnit")))) {
            if (name.equals(u.get("Name")) && (old == null || !u.get("Id").equals(old.get("Id")))) return Reply.fail("单位名称已存在");
        }
        units().put(Store.row("Id", old == null ? null : old.get("Id"), "Name", name, "IsSingleUnit", true,
                "IsMainUnit", true, "ChangeRate", 1));
        return Reply.done(old == null ? "新增成功" : "修改成功");
    }

    private static Object deleteUnit(Call c) {
        String id = c.str("Id");
        if (units().get(id) == null) return Reply.fail("计量单位不存在");
        if (usedByGoods(id)) return Reply.fail("该计量单位已被存货使用，不能删除");
        units().remove(id);
        return Reply.done("删除成功");
    }

    private static List<Map<String, Object>> members(String groupId) {
        List<Map<String, Object>> out = units().where(u -> groupId.equals(u.get("UnitGroupId")) && Boolean.TRUE.equals(u.get("IsMainUnit")));
        out.addAll(units().where(u -> groupId.equals(u.get("UnitGroupId")) && !Boolean.TRUE.equals(u.get("IsMainUnit"))));
        return out;
    }

    private static Object groupById(Call c) {
        Map<String, Object> g = groups().get(c.str("Id"));
        if (g == null) return Reply.fail("计量单位组不存在");
        Map<String, Object> info = Store.row();
        info.putAll(g);
        info.put("Details", members((String) g.get("Id")));
        return Reply.ok(info);
    }

    /** A group with its main unit first and at least one other unit with a rate above 0. */
    @SuppressWarnings("unchecked")
    private static Object saveGroup(Call c) {
        Map<String, Object> in = InventoryApi.info(c);
        String name = InventoryApi.text(in, "Name");
        if (name == null) return Reply.fail("请输入计量单位组名称");
        Map<String, Object> old = InventoryApi.existing(groups(), in);
        if (old == InventoryApi.STALE) return Reply.fail("数据已被他人修改，请刷新后重试");
        List<Map<String, Object>> details = in.get("Details") instanceof List ? (List<Map<String, Object>>) in.get("Details") : new ArrayList<>();
        int mains = 0;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> d : details) {
            String n = InventoryApi.text(d, "Name");
            if (n == null) return Reply.fail("请输入单位名称");
            if (names.contains(n)) return Reply.fail("单位名称重复：" + n);
            names.add(n);
            if (Boolean.TRUE.equals(d.get("IsMainUnit"))) mains++;
            else if (HomeApi.num(d.get("ChangeRate")) <= 0) return Reply.fail("换算率必须大于0");
        }
        if (mains != 1) return Reply.fail("请输入主计量单位");
        if (details.size() < 2) return Reply.fail("请至少添加一个辅计量单位");
        String groupId = (String) groups().put(Store.row("Id", old == null ? null : old.get("Id"), "Name", name)).get("Id");
        List<String> kept = new ArrayList<>();
        for (Map<String, Object> d : details) {
            Object id = d.get("Id");
            if (id != null && units().get(id.toString()) != null) kept.add(id.toString());
        }
        for (Map<String, Object> u : members(groupId)) {
            if (!kept.contains(u.get("Id"))) {
                if (usedByGoods((String) u.get("Id"))) return Reply.fail("单位" + u.get("Name") + "已被存货使用，不能删除");
                units().remove((String) u.get("Id"));
            }
        }
        for (Map<String, Object> d : details) {
            boolean main = Boolean.TRUE.equals(d.get("IsMainUnit"));
            Object id = d.get("Id");
            units().put(Store.row("Id", id != null && kept.contains(id.toString()) ? id : null, "Name", d.get("Name"),
                    "IsSingleUnit", false, "IsMainUnit", main, "ChangeRate", main ? 1.0 : HomeApi.num(d.get("ChangeRate")),
                    "ChangeDesc", d.get("ChangeDesc"), "UnitGroupId", groupId, "UnitGroupName", name));
        }
        return Reply.done(old == null ? "新增成功" : "修改成功");
    }

    private static Object deleteGroup(Call c) {
        String id = c.str("Id");
        if (groups().get(id) == null) return Reply.fail("计量单位组不存在");
        for (Map<String, Object> g : Store.get().table("Inventory").all()) {
            if (id.equals(g.get("UnitGroupId"))) return Reply.fail("该计量单位组已被存货使用，不能删除");
        }
        for (Map<String, Object> u : members(id)) units().remove((String) u.get("Id"));
        groups().remove(id);
        return Reply.done("删除成功");
    }
}
