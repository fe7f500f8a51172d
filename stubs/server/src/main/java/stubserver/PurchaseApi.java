// Stand-in for the app's backend (stubs/server): purchase orders (PurchaseOrder) and purchase
// arrivals and returns (PurchaseArrival, told apart by the business type the app hard-codes), on the
// voucher engine, and the goods pick lists of the purchase screens. An order is received into
// arrivals (PurchaseOrder/ToPurchaseArrival) and an arrival returned (PurchaseArrival/ToRedPurchaseArrival);
// an audited arrival puts its goods into stock at their amount, a return takes them out.
package stubserver;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Arrivals and returns share the PurchaseArrival type, split by whether BusinessTypeId equals
 * RETURN, and returns get their own flow key. Orders convert into arrivals, and arrivals into
 * returns at sign -1. The order's InStockState follows the progress of the order-to-arrival
 * conversion.
 */
final class PurchaseApi {
    static final String PURCHASE = "8f671670-c854-4ec3-8cad-f0717a265526";
    static final String RETURN = "9093aaba-c200-49be-bca4-adfd6ee4f8ce";

    private PurchaseApi() {
    }

    static void register(Routes r) {
        Predicate<Map<String, Object>> any = v -> true;
        Predicate<Map<String, Object>> arrivals = v -> !RETURN.equals(v.get("BusinessTypeId"));
        Predicate<Map<String, Object>> returns = v -> RETURN.equals(v.get("BusinessTypeId"));
        Vouchers.Type order = Vouchers.type(r, "PurchaseOrder", "CGDD");
        Vouchers.Type arrival = Vouchers.type(r, "PurchaseArrival", "CGRK");
        arrival.flowKey = v -> returns.test(v) ? "PurchaseRedArrival" : "PurchaseArrival";
        arrival.moves = Vouchers.lines(1);
        order.link("ToPurchaseArrivalCount", arrival, arrivals, true);
        arrival.link("FromPurchaseOrderCount", order, any, false).link("ToRedPurchaseArrivalCount", arrival, returns, true)
                .link("FromPurchaseArrivalCount", arrival, arrivals, false);
        Vouchers.Conversion toArrival = order.convert(r, "ToPurchaseArrival", "CanToPurchaseArrival", any, arrival, arrivals, 1,
                (src, v) -> {
                    v.put("BusinessTypeId", PURCHASE);
                    v.put("BusinessTypeName", "普通采购");
                    v.put("ArrivalDate", src.get("ExpectArrivalTime"));
                },
                (src, line) -> line.put("ArrivalDate", line.get("ExpectArrivalDate")));
        arrival.convert(r, "ToRedPurchaseArrival", "CanToRedPurchaseArrival", arrivals, arrival, returns, -1,
                (src, v) -> {
                    v.put("BusinessTypeId", RETURN);
                    v.put("BusinessTypeName", "采购退货");
                },
                (src, line) -> { });
        Vouchers.progress(order, "InStockState", toArrival, Status.zeroInId, Status.someInId, Status.allInId);
        r.add("Inventory/FindPuOrderList", Routes.Auth.SIGNED, c -> Vouchers.goods(c, "PurchaseOrder", "PurchaseArrival"));
        r.add("Inventory/FindPuList", Routes.Auth.SIGNED, c -> Vouchers.goods(c, "PurchaseOrder", "PurchaseArrival"));
    }
}
