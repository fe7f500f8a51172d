// Stand-in for the app's backend (stubs/server): finished-goods stock-in (ProductVoucher) and material
// issue (MaterialVoucher) on the voucher engine, their business types and the departments they are
// made for (Department/FindList). A business type named 自制退库 or holding 退料 marks a return: the app
// sends it with negative quantities, ProductVoucher/ToRedProductVoucher and
// MaterialVoucher/ToRedMaterialVoucher draft one from what is left of an audited voucher's lines.
package stubserver;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Both voucher types are built the same way. Audited lines move stock with the given sign, valued
 * by Amount. A return is recognised by the Id of its seeded return type, and it is linked to, and
 * drafted from, the non-return vouchers of the same type at sign -1.
 */
final class ProductApi {
    private ProductApi() {
    }

    static void register(Routes r) {
        Table types = Store.get().table("BusinessType");
        Map<String, Object> productReturn = types.put(Store.row("Name", "自制退库", "VoucherType", "ProductVoucher"));
        types.put(Store.row("Name", "生产领料", "VoucherType", "MaterialVoucher"));
        // the material-issue screen proposes 直接领用 under this id (direct_acquisition_id in the app's strings)
        types.put(Store.row("Id", "5e1b6a0c-6f3e-4d0a-9c71-2a4f0b8e7d11", "Name", "直接领用", "VoucherType", "MaterialVoucher"));
        Map<String, Object> materialReturn = types.put(Store.row("Name", "生产退料", "VoucherType", "MaterialVoucher"));
        r.add("Department/FindList", Routes.Auth.SIGNED, c -> Reply.ok(Reply.list(Store.get().table("Department").all())));
        voucher(r, "ProductVoucher", "CCPRK", 1, productReturn);
        voucher(r, "MaterialVoucher", "SCLL", -1, materialReturn);
    }

    /** A voucher type whose audited rows move their lines in ({@code sign} 1) or out (-1), with its returns. */
    private static void voucher(Routes r, String name, String prefix, int sign, Map<String, Object> returnType) {
        Predicate<Map<String, Object>> returns = v -> returnType.get("Id").equals(v.get("BusinessTypeId"));
        Predicate<Map<String, Object>> blue = returns.negate();
        Vouchers.Type t = Vouchers.type(r, name, prefix);
        t.moves = Vouchers.lines(sign);
        t.amountField = "Amount";
        t.link("ToRed" + name + "Count", t, returns, true).link("FromBlue" + name + "Count", t, blue, false);
        t.convert(r, "ToRed" + name, "CanTo" + name, blue, t, returns, -1,
                (src, v) -> {
                    v.put("BusinessTypeId", returnType.get("Id"));
                    v.put("BusinessTypeName", returnType.get("Name"));
                },
                (src, line) -> { });
    }
}
