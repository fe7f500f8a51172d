// Stand-in for the app's backend (stubs/server): other stock-in (OtherInVoucher) and other stock-out
// (OtherOutVoucher) vouchers on the voucher engine, their business types, the goods pick list of the
// stock screens (Inventory/FindSTList) and the look-up of the stock counts an other voucher was made
// from (CheckVoucher/FindList with UpIds, until the stock-count area registers its own). An audited
// other-in puts its lines into stock at their amount, an audited other-out takes them out at the
// average cost; a business type whose name holds 退库 makes the app send negative quantities.
package stubserver;

import java.util.List;
import java.util.Map;

/**
 * Seeds two business types per voucher kind and registers both vouchers: lines move into stock
 * (sign 1) or out of it (sign -1), valued by Amount. It serves the goods pick list by taking the
 * OtherInVoucher goods reply and filling in each row's warehouse and its average cost from the
 * Stock rows. CheckVoucher/FindList is added only when no route is found under its lower-case
 * path.
 */
final class OtherVoucherApi {
    private OtherVoucherApi() {
    }

    static void register(Routes r) {
        Table types = Store.get().table("BusinessType");
        types.put(Store.row("Name", "其他入库", "VoucherType", "OtherInVoucher"));
        types.put(Store.row("Name", "盘盈入库", "VoucherType", "OtherInVoucher"));
        types.put(Store.row("Name", "其他出库", "VoucherType", "OtherOutVoucher"));
        types.put(Store.row("Name", "盘亏出库", "VoucherType", "OtherOutVoucher"));
        Vouchers.Type in = Vouchers.type(r, "OtherInVoucher", "QTRK");
        in.moves = Vouchers.lines(1);
        in.amountField = "Amount";
        Vouchers.Type out = Vouchers.type(r, "OtherOutVoucher", "QTCK");
        out.moves = Vouchers.lines(-1);
        out.amountField = "Amount";
        r.add("Inventory/FindSTList", Routes.Auth.SIGNED, OtherVoucherApi::stockGoods);
        if (r.find("checkvoucher/findlist") == null) {
            Vouchers.Type check = new Vouchers.Type("CheckVoucher", "PD");
            r.add("CheckVoucher/FindList", Routes.Auth.SIGNED, c -> Vouchers.findList(check, c));
        }
    }

    /**
     * The goods pick list of the stock vouchers: each row also carries its warehouse (the filter's,
     * else one where it has stock, else the first warehouse) and its average cost
     * there, the price it goes in (InStockPrice) and out (CostPrice) at.
     */
    @SuppressWarnings("unchecked")
    private static Object stockGoods(Call c) {
        Map<String, Object> reply = (Map<String, Object>) Vouchers.goods(c, "OtherInVoucher");
        Map<String, Object> info = (Map<String, Object>) ((Map<String, Object>) reply.get("data")).get("info");
        List<Map<String, Object>> warehouses = Store.get().table("Warehouse").all();
        for (Map<String, Object> g : (List<Map<String, Object>>) info.get("list")) {
            Object wh = g.get("WarehouseId");
            for (Map<String, Object> st : Store.get().table("Stock").all()) {
                if (wh == null && g.get("Id").equals(st.get("InventoryId")) && Vouchers.num(st.get("Quantity")) > 0) {
                    wh = st.get("WarehouseId");
                }
            }
            if (wh == null && !warehouses.isEmpty()) wh = warehouses.get(0).get("Id");
            Map<String, Object> w = Store.get().table("Warehouse").get((String) wh);
            g.put("WarehouseId", wh);
            g.put("WarehouseName", w == null ? null : w.get("Name"));
            double quantity = 0, amount = 0;
            for (Map<String, Object> st : Store.get().table("Stock").where(st -> g.get("Id").equals(st.get("InventoryId"))
                    && st.get("WarehouseId").equals(g.get("WarehouseId")))) {
                quantity += Vouchers.num(st.get("Quantity"));
                amount += Vouchers.num(st.get("Amount"));
            }
            double cost = quantity > 0 ? amount / quantity : 0;
            g.put("CostPrice", cost);
            g.put("InStockPrice", cost > 0 ? cost : g.get("Price"));
        }
        return reply;
    }
}
