// Stand-in for the app's backend (stubs/server): warehouses. The management screen lists them all;
// the pickers send Disable false and get the enabled ones only. A warehouse that stock or a voucher
// names can't be deleted (disable it instead).
package stubserver;

import java.util.List;
import java.util.Map;

final class WarehouseApi {
    private WarehouseApi() {
    }

    static void register(Routes r) {
        r.add("Warehouse/FindList", Routes.Auth.SIGNED, WarehouseApi::list);
        r.add("Warehouse/ById", Routes.Auth.SIGNED, c -> {
            Map<String, Object> w = warehouses().get(c.str("Id"));
            return w == null ? Reply.fail("仓库不存在") : Reply.ok(w);
        });
        r.add("Warehouse/Insert", Routes.Auth.SIGNED, WarehouseApi::save);
        r.add("Warehouse/Update", Routes.Auth.SIGNED, WarehouseApi::save);
        r.add("Warehouse/Delete", Routes.Auth.SIGNED, WarehouseApi::delete);
    }

    private static Table warehouses() {
        return Store.get().table("Warehouse");
    }

    private static Object list(Call c) {
        Object disable = InventoryApi.info(c).get("Disable");
        return InventoryApi.page(c, warehouses().where(w -> disable == null || disable.equals(w.get("Disable"))));
    }

    private static Object save(Call c) {
        Map<String, Object> in = InventoryApi.info(c);
        String name = InventoryApi.text(in, "Name");
        String code = InventoryApi.text(in, "Code");
        if (name == null) return Reply.fail("请输入仓库名称");
        Map<String, Object> old = InventoryApi.existing(warehouses(), in);
        if (old == InventoryApi.STALE) return Reply.fail("数据已被他人修改，请刷新后重试");
        if (InventoryApi.taken(warehouses(), "Code", code, old) || InventoryApi.taken(warehouses(), "Name", name, old)) {
            return Reply.fail("仓库编码或名称已存在");
        }
        warehouses().put(Store.row("Id", old == null ? null : old.get("Id"), "Code", code, "Name", name,
                "Address", InventoryApi.text(in, "Address"), "Disable", Boolean.TRUE.equals(in.get("Disable"))));
        return Reply.done(old == null ? "新增成功" : "修改成功");
    }

    @SuppressWarnings("unchecked")
    private static Object delete(Call c) {
        String id = c.str("Id");
        if (warehouses().get(id) == null) return Reply.fail("仓库不存在");
        boolean used = Store.get().table("Stock").find("WarehouseId", id) != null;
        for (Map<String, Object> v : HomeApi.vouchers()) {
            used |= id.equals(v.get("WarehouseId")) || id.equals(v.get("InWarehouseId")) || id.equals(v.get("OutWarehouseId"));
            if (v.get("Details") instanceof List) {
                for (Map<String, Object> d : (List<Map<String, Object>>) v.get("Details")) used |= id.equals(d.get("WarehouseId"));
            }
        }
        if (used) return Reply.fail("该仓库已被使用，不能删除，可将其停用");
        warehouses().remove(id);
        return Reply.done("删除成功");
    }
}
