// Stand-in for the app's backend (stubs/server): sales orders (SaleOrder) and sales deliveries and
// returns (SaleDelivery, told apart by the business type the app hard-codes), on the voucher engine,
// and the goods pick lists of the sales screens. An order is turned into deliveries
// (SaleOrder/ToSaleDelivery) and a delivery into returns (SaleDelivery/ToRedSaleDelivery); an audited
// delivery takes its goods out of stock at the average cost, a return puts them back.
package stubserver;

import java.util.Map;
import java.util.function.Predicate;

final class SalesApi {
    static final String SALE = "9395d9b9-c239-42b2-b38c-bbd969115169";
    static final String RETURN = "8d1df470-1b79-417d-b081-303587dc82c5";

    private SalesApi() {
    }

    static void register(Routes r) {
        Predicate<Map<String, Object>> any = v -> true;
        Predicate<Map<String, Object>> sales = v -> !RETURN.equals(v.get("BusinessTypeId"));
        Predicate<Map<String, Object>> returns = v -> RETURN.equals(v.get("BusinessTypeId"));
        Vouchers.Type order = Vouchers.type(r, "SaleOrder", "XSDD");
        Vouchers.Type delivery = Vouchers.type(r, "SaleDelivery", "XSCK");
        delivery.flowKey = v -> returns.test(v) ? "SaleRedDelivery" : "SaleDelivery";
        delivery.moves = Vouchers.lines(-1);
        order.link("ToSaleDeliveryCount", delivery, sales, true);
        delivery.link("FromSaleOrderCount", order, any, false).link("ToRedSaleDeliveryCount", delivery, returns, true)
                .link("FromSaleDeliveryCount", delivery, sales, false);
        Vouchers.Conversion toDelivery = order.convert(r, "ToSaleDelivery", "CanToSaleDelivery", any, delivery, sales, 1,
                (src, v) -> {
                    v.put("BusinessTypeId", SALE);
                    v.put("BusinessTypeName", "普通销售");
                    v.put("DeliveryDate", src.get("ExpectedDeliveryDate"));
                },
                (src, line) -> {
                    line.put("SaleOrderCode", src.get("VoucherCode"));
                    line.put("DeliveryDate", line.get("ExpectedDeliveryDate"));
                });
        delivery.convert(r, "ToRedSaleDelivery", "CanToRedSaleDelivery", sales, delivery, returns, -1,
                (src, v) -> {
                    v.put("BusinessTypeId", RETURN);
                    v.put("BusinessTypeName", "普通退货");
                },
                (src, line) -> { });
        Vouchers.progress(order, "OutStockState", toDelivery, Status.zeroOutId, Status.someOutId, Status.allOutId);
        r.add("Inventory/FindSaOrderList", Routes.Auth.SIGNED, c -> Vouchers.goods(c, "SaleOrder", "SaleDelivery"));
        r.add("Inventory/FindSaList", Routes.Auth.SIGNED, c -> Vouchers.goods(c, "SaleOrder", "SaleDelivery"));
    }
}
