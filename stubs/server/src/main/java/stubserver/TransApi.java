// Stand-in for the app's backend (stubs/server): warehouse transfers (TransVoucher) on the voucher
// engine, with their business types. An audited transfer takes each line out of the out-warehouse at
// the average cost there and puts it into the in-warehouse at that same cost (InPrice, InAmount).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TransApi {
    private TransApi() {
    }

    static void register(Routes r) {
        Table types = Store.get().table("BusinessType");
        types.put(Store.row("Name", "一般调拨", "VoucherType", "TransVoucher"));
        types.put(Store.row("Name", "借出调拨", "VoucherType", "TransVoucher"));
        Vouchers.Type trans = Vouchers.type(r, "TransVoucher", "DB");
        trans.moves = TransApi::moves;
        trans.amountField = "OutAmount";
    }

    private static List<Vouchers.Move> moves(Map<String, Object> row) {
        List<Vouchers.Move> moves = new ArrayList<>();
        for (Map<String, Object> d : Vouchers.details(row)) {
            String out = (String) (d.get("OutWarehouseId") != null ? d.get("OutWarehouseId") : row.get("OutWarehouseId"));
            String in = (String) (d.get("InWarehouseId") != null ? d.get("InWarehouseId") : row.get("InWarehouseId"));
            double quantity = Vouchers.num(d.get("Quantity"));
            Map<String, Object> s = Vouchers.stock(out, (String) d.get("InventoryId"), d.get("Batch"));
            double onHand = s == null ? 0 : Vouchers.num(s.get("Quantity"));
            double cost = onHand > 0 ? Vouchers.num(s.get("Amount")) / onHand : 0;
            d.put("InPrice", cost);
            d.put("InAmount", cost * quantity);
            d.put("DifferenceAmount", 0.0);
            moves.add(new Vouchers.Move(out, d, -quantity, null));
            moves.add(new Vouchers.Move(in, d, quantity, cost * quantity));
        }
        return moves;
    }
}
