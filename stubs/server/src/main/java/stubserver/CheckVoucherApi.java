// Stand-in for the app's backend (stubs/server): stock counts (CheckVoucher) on the voucher engine.
// CheckVoucher/ExtractAll gives the book stock of a warehouse to count; a count moves no stock
// itself: on audit its gains become an other stock-in (盘盈入库) and its losses an other stock-out
// (盘亏出库), unaudited, with the count as their source, and the count can be un-audited again once
// those are deleted. List rows carry HasYinKui (a line with a gain or loss), filtered by YinKuiState.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CheckVoucherApi {
    private CheckVoucherApi() {
    }

    static void register(Routes r) {
        Vouchers.Type check = Vouchers.type(r, "CheckVoucher", "PD");
        Vouchers.Type in = Vouchers.named("OtherInVoucher");
        Vouchers.Type out = Vouchers.named("OtherOutVoucher");
        Predicate<Map<String, Object>> any = v -> true;
        check.amountField = "ProfitOrLossAmount";
        check.link("ToOtherInCount", in, any, true).link("ToOtherOutCount", out, any, true);
        check.filter = CheckVoucherApi::yinKui;
        check.onAudit = (row, c) -> {
            difference(c, row, in, 1, "盘盈入库", "InStyle");
            difference(c, row, out, -1, "盘亏出库", "OutStyle");
        };
        r.add("CheckVoucher/ExtractAll", Routes.Auth.SIGNED, CheckVoucherApi::extractAll);
    }

    /** YinKuiState: rows with (hasBusinessStatus) or without (hasNoBusinessStatus) a gain or loss; each row gets HasYinKui. */
    private static boolean yinKui(JsonObject f, Map<String, Object> row) {
        boolean has = false;
        for (Map<String, Object> d : Vouchers.details(row)) has |= Math.abs(Vouchers.num(d.get("ProfitOrLossQuantity"))) > 1e-9;
        row.put("HasYinKui", has);
        String wanted = Call.str(f, "YinKuiState");
        return wanted == null || Status.AllStatusId.equals(wanted)
                || (has ? Status.hasBusinessStatus : Status.hasNoBusinessStatus).equals(wanted);
    }

    /** The lines whose difference has the sign, as a new voucher of the type with the named business type and the first style. */
    private static void difference(Call c, Map<String, Object> row, Vouchers.Type type, int sign, String businessType, String style) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> d : Vouchers.details(row)) {
            double q = Vouchers.num(d.get("ProfitOrLossQuantity"));
            if (q * sign <= 1e-9) continue;
            lines.add(Store.row("InventoryId", d.get("InventoryId"), "InventoryCode", d.get("InventoryCode"),
                    "InventoryName", d.get("InventoryName"), "Code", d.get("Code"), "Name", d.get("Name"),
                    "UnitId", d.get("UnitId"), "UnitName", d.get("UnitName"), "ChangeRate", d.get("ChangeRate"),
                    "WarehouseId", row.get("WarehouseId"), "Batch", d.get("Batch"), "ExpiryDate", d.get("ExpiryDate"),
                    "Quantity", Math.abs(q), "Price", Math.abs(Vouchers.num(d.get("Price"))),
                    "Amount", Math.abs(Vouchers.num(d.get("ProfitOrLossAmount"))),
                    "SourceVoucherId", row.get("Id"), "SourceVoucherDetailId", d.get("Id"),
                    "SourceVoucherTypeId", "CheckVoucher", "SourceVoucherCode", row.get("VoucherCode")));
        }
        if (lines.isEmpty()) return;
        Map<String, Object> bt = Store.get().table("BusinessType").find("Name", businessType);
        List<Map<String, Object>> styles = Store.get().table(style).all();
        Vouchers.create(type, c, Store.row("VoucherDate", Vouchers.today(), "BusinessTypeId", bt.get("Id"),
                style + "Id", styles.isEmpty() ? null : styles.get(0).get("Id"), "FromCheckVoucher", true,
                "Memo", "盘点单" + row.get("VoucherCode"), "Details", lines));
    }

    /** ExtractAll {WarehouseId}: one line per goods and batch with stock in the warehouse, counted as its book quantity. */
    private static Object extractAll(Call c) {
        String wh = Call.str(Vouchers.info(c), "WarehouseId");
        Map<String, Object> w = Store.get().table("Warehouse").get(wh);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> st : Store.get().table("Stock").where(st -> st.get("WarehouseId").equals(wh)
                && Math.abs(Vouchers.num(st.get("Quantity"))) > 1e-9)) {
            Map<String, Object> g = Store.get().table("Inventory").get((String) st.get("InventoryId"));
            if (g == null) continue;
            double q = Vouchers.num(st.get("Quantity"));
            double rate = Vouchers.num(g.get("ChangeRate")) > 0 ? Vouchers.num(g.get("ChangeRate")) : 1;
            double price = Vouchers.num(st.get("Amount")) / q;
            Map<String, Object> line = Store.row("Id", g.get("Id"), "InventoryId", g.get("Id"), "Code", g.get("Code"),
                    "Name", g.get("Name"), "InventoryCode", g.get("Code"), "InventoryName", g.get("Name"),
                    "Specification", g.get("Specification"), "InventorySpecification", g.get("Specification"),
                    "InvImg", g.get("InvImg"), "UnitId", g.get("UnitId"), "UnitName", g.get("UnitName"),
                    "Unit2Id", g.get("Unit2Id"), "Unit2Name", g.get("Unit2Name"), "ChangeRate", rate,
                    "WarehouseId", wh, "WarehouseName", w == null ? null : w.get("Name"),
                    "Batch", st.get("Batch"), "ExpiryDate", st.get("ExpiryDate"),
                    "BookQuantity", q, "CheckQuantity", q, "BookQuantity2", q / rate, "CheckQuantity2", q / rate,
                    "ProfitOrLossQuantity", 0.0, "ProfitOrLossQuantity2", 0.0, "ProfitOrLossAmount", 0.0,
                    "Quantity", q, "CostPrice", price, "Price", price, "Price2", price * rate);
            list.add(line);
        }
        return Reply.ok(Reply.list(list));
    }
}
