/*
 * Exercises the other stock-in (VOUCHER_TYPE 0) and stock-out (VOUCHER_TYPE 1) screens against the
 * stub server's Store. Tests seed goods and vouchers straight into Store tables through goods and
 * voucher, open screens with look or list (each waits until data has loaded), act through the UI,
 * then read back with row and stock. addLine walks the goods picker from any voucher screen back
 * into its cart. Every test starts signed in and ends with AppHost.tearDown, and the five status
 * constants are the VoucherStatusId values seeded and asserted.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.act;
import static com.telnonia.aishuye.AppHost.filled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AddOtherVoucherActivity;
import com.telnonia.aishuye.activity.EditOtherVoucherActivity;
import com.telnonia.aishuye.activity.InventoryList4VoucherActivity;
import com.telnonia.aishuye.activity.LookCheckVoucherActivity;
import com.telnonia.aishuye.activity.LookOtherVoucherActivity;
import com.telnonia.aishuye.activity.OtherVoucherActivity;
import com.telnonia.aishuye.activity.SaveSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Other stock-in and stock-out vouchers, through their screens against the server's voucher engine. */
@RunWith(AppTestRunner.class)
public class OtherVoucherTest {
    /**
     * Status ids kept in VoucherStatusId. Tests seed a voucher with one of them and assert which
     * one the engine moves it to after each screen action.
     */
    static final String UNAUDITED = "c41d8844-e577-455f-b398-dea2ddaf3ae7";
    static final String AUDITING = "7e6ca9c9-1e99-4bf2-85c4-0c3eb8d7fd01";
    static final String AUDITED = "f2a7641e-01cb-47e7-8c67-f109c3395a99";
    static final String NO_PASS = "b74a13d4-adba-4ba8-877a-7f7ed80d8551";
    static final String WAIT_SUBMIT = "f7487e31-b51b-4213-923f-d548d6f252d6";

    @After
    public void tearDown() {
        // Runs after every test, so each test's screens and state end with it.
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        // Every test starts from a signed-in app; the main screen this returns is not needed here.
        LoginTest.signedIn();
    }

    /** The row of the list that shows the text, or null. */
    private static View rowWith(RecyclerView rows, String text) {
        // Only children currently laid out are scanned, so a row scrolled out of view is not
        // found. findViewsWithText matches any view whose text contains the given text, ignoring
        // case, so the first row with a partial match wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rows.getChildAt(i);
        }
        return null;
    }

    static Map<String, Object> goods(String name) {
        // The seeded goods have code "G-" plus the name, a single unit, 13 tax and no batch or
        // expiry tracking. The returned map carries the Id that voucher, stock and the tests read.
        return Store.get().put("Inventory", "Code", "G-" + name, "Name", name, "UnitName", "个",
                "IsSingleUnit", true, "TaxRate", 13.0, "Batched", false, "ExpiryDate", false);
    }

    private static String warehouseId() {
        // Takes the first Warehouse row, so at least one must exist; get(0) throws
        // IndexOutOfBoundsException on an empty table.
        return (String) Store.get().rows("Warehouse").get(0).get("Id");
    }

    /** A saved voucher of the table, as the engine keeps it: one line of the goods at 10 each. */
    private static Map<String, Object> voucher(String table, String code, String status, boolean flow,
                                               Map<String, Object> goods, double quantity) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("InventoryId", goods.get("Id"));
        line.put("Name", goods.get("Name"));
        line.put("WarehouseId", warehouseId());
        line.put("Quantity", quantity);
        line.put("Price", 10.0);
        // Amount is quantity times the fixed price of 10, so a quantity of 6 gives 60.
        line.put("Amount", quantity * 10);
        // The ArrayList copy can grow, unlike the fixed-size singleton list.
        List<Map<String, Object>> lines = new ArrayList<>(Collections.singletonList(line));
        // BusinessTypeName and OutStyleName are set the same way for both tables. The status and
        // flow flag are the only fields that differ between tests.
        return Store.get().put(table, "VoucherCode", code, "VoucherDate", "2026-01-05", "VoucherStatusId", status,
                "IsFlowVoucher", flow, "WaitRead", false, "FromCheckVoucher", false, "BusinessTypeName", "其他入库",
                "OutStyleName", "普通出库", "Details", lines);
    }

    static Map<String, Object> row(String table, Object id) {
        // A linear scan by Id that returns null when no row matches. The deletion tests rely on
        // that null.
        for (Map<String, Object> r : Store.get().rows(table)) {
            if (r.get("Id").equals(id)) return r;
        }
        return null;
    }

    static double stock(Object inventoryId) {
        // Sums Quantity over every Stock row of the goods and returns 0 when there are none. For
        // example, an audited stock-in of 6 and a stock-out of 2 give 4.
        double q = 0;
        for (Map<String, Object> s : Store.get().rows("Stock")) {
            if (inventoryId.equals(s.get("InventoryId"))) q += ((Number) s.get("Quantity")).doubleValue();
        }
        return q;
    }

    private static LookOtherVoucherActivity look(int type, Map<String, Object> v) {
        // VOUCHER_TYPE selects the in (0) or out (1) table, and ID names the voucher.
        Intent intent = new Intent().putExtra("ID", (String) v.get("Id")).putExtra("VOUCHER_TYPE", type)
                .putExtra("IS_FROM_OTHER_VOUCHER", true);
        LookOtherVoucherActivity look = AppHost.launch(LookOtherVoucherActivity.class, intent);
        // Waits for the voucher code to appear, so callers read and act on a loaded voucher.
        AppHost.settleUntil(() -> filled(look, R.id.tv_order_sn));
        return look;
    }

    /** The list of the type, searched for the keyword as a user would. */
    private static OtherVoucherActivity list(int type, String keyword) {
        // The list is searched as a user would, so only matching codes are shown and totalled.
        OtherVoucherActivity list = AppHost.launchList(OtherVoucherActivity.class, new Intent().putExtra("VOUCHER_TYPE", type));
        AppHost.search(list, keyword);
        return list;
    }

    @Test
    public void theListsShowTheirOwnVouchersFilteredByKeyword() {
        Map<String, Object> g = goods("扳手");
        voucher("OtherInVoucher", "LST-A1", UNAUDITED, false, g, 2);
        voucher("OtherInVoucher", "LST-B2", UNAUDITED, false, g, 3);
        voucher("OtherOutVoucher", "LST-C3", UNAUDITED, false, g, 1);
        // LST-A1 is 2 at 10 and LST-B2 is 3 at 10, so the in list for "LST" counts 2 vouchers
        // totalling 50.00. "A1" leaves only the 20.00 one, and the out list shows only LST-C3 at
        // 10.00.
        String text = AppHost.screenText(list(0, "LST"));
        assertTrue(text, text.contains("共2笔   50.00元") && text.contains("LST-B2"));
        text = AppHost.screenText(list(0, "A1"));
        assertTrue(text, text.contains("共1笔   20.00元") && text.contains("LST-A1") && !text.contains("LST-B2"));
        text = AppHost.screenText(list(1, "LST"));
        assertTrue(text, text.contains("共1笔   10.00元") && text.contains("LST-C3"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewOtherInVoucherIsSavedWithItsTypeStyleAndLine() {
        Map<String, Object> g = goods("锤子");
        AddOtherVoucherActivity add = AppHost.launch(AddOtherVoucherActivity.class, new Intent().putExtra("VOUCHER_TYPE", 0));
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        // The first business type and the first in style are picked from their dialogs. The
        // asserts below expect them to be 其他入库 and 普通入库.
        AppHost.click(add.findViewById(R.id.ll_business_type));
        RecyclerView types = AppHost.dialog().findViewById(R.id.recyclerView);
        AppHost.click(types.getChildAt(0));
        AppHost.click(add.findViewById(R.id.ll_outgoing_class));
        RecyclerView styles = AppHost.dialog().findViewById(R.id.recyclerView);
        AppHost.click(styles.getChildAt(0));
        // a count typed with a third decimal is cut to two
        addLine(add, "锤子", "2.345", "5");
        AppHost.click(add.findViewById(R.id.tv_save));
        Map<String, Object> v = null;
        // The new voucher is found by the goods on its first line, because the test does not know
        // its Id.
        for (Map<String, Object> r : Store.get().rows("OtherInVoucher")) {
            if (g.get("Id").equals(((List<Map<String, Object>>) r.get("Details")).get(0).get("InventoryId"))) v = r;
        }
        assertTrue(String.valueOf(Store.get().rows("OtherInVoucher")), v != null);
        assertEquals("其他入库", v.get("BusinessTypeName"));
        assertEquals("普通入库", v.get("InStyleName"));
        assertEquals(UNAUDITED, v.get("VoucherStatusId"));
        Map<String, Object> line = ((List<Map<String, Object>>) v.get("Details")).get(0);
        assertEquals(2.34, (Double) line.get("Quantity"), 1e-9);
        // The amount uses the cut count: 2.34 at 5 gives 11.7, not the 11.725 the typed 2.345
        // would give.
        assertEquals(11.7, (Double) line.get("Amount"), 1e-9);
        assertEquals(warehouseId(), line.get("WarehouseId"));
        // A successful save leads on to the save-success screen.
        assertTrue(AppHost.next(add) instanceof SaveSuccessActivity);
    }

    /** 选择存货 on the voucher screen: the goods found by name, the count at the 单价, confirmed into the cart. */
    private static void addLine(Activity voucher, String name, String count, String price) {
        // tv_stock opens the goods picker, which in turn opens the line form.
        AppHost.click(voucher.findViewById(R.id.tv_stock));
        InventoryList4VoucherActivity list = (InventoryList4VoucherActivity) AppHost.next(voucher);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for the first load before searching, then waits for the searched row to appear.
        AppHost.settleUntil(() -> rows.getChildCount() > 0);
        AppHost.search(list, name);
        AppHost.settleUntil(() -> rowWith(rows, name) != null);
        AppHost.click(rowWith(rows, name).findViewById(R.id.rl_item));
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        ((EditText) good.findViewById(R.id.et_count)).setText(count);
        ((EditText) good.findViewById(R.id.et_single_tax_price)).setText(price);
        // The form is confirmed first, then the picker's cart, then the dialog that follows the
        // cart.
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
    }

    @Test
    public void aVoucherWithoutGoodsIsRefused() {
        AddOtherVoucherActivity add = AppHost.launch(AddOtherVoucherActivity.class, new Intent().putExtra("VOUCHER_TYPE", 1));
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        AppHost.click(add.findViewById(R.id.ll_business_type));
        // Only a business type is chosen, so the save meets no goods.
        AppHost.click(((RecyclerView) AppHost.dialog().findViewById(R.id.recyclerView)).getChildAt(0));
        int before = Store.get().rows("OtherOutVoucher").size();
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择存货", ShadowToast.getTextOfLatestToast());
        // The refused save must leave the table size unchanged.
        assertEquals(before, Store.get().rows("OtherOutVoucher").size());
    }

    @Test
    public void auditingPostsTheStockAndUnAuditingTakesItBack() {
        Map<String, Object> g = goods("钳子");
        Map<String, Object> in = voucher("OtherInVoucher", "QTRK-S1", UNAUDITED, false, g, 6);
        LookOtherVoucherActivity look = look(0, in);
        assertTrue(AppHost.screenText(look).contains("QTRK-S1"));
        act(look, "审核");
        assertEquals(AUDITED, row("OtherInVoucher", in.get("Id")).get("VoucherStatusId"));
        // Auditing the stock-in posts its 6 to stock.
        assertEquals(6.0, stock(g.get("Id")), 1e-9);
        Map<String, Object> out = voucher("OtherOutVoucher", "QTCK-S2", UNAUDITED, false, g, 2);
        act(look(1, out), "审核");
        // Auditing the stock-out of 2 takes stock from 6 to 4.
        assertEquals(4.0, stock(g.get("Id")), 1e-9);
        // The first look screen is still open and is reused to un-audit the stock-in.
        act(look, "弃审");
        assertEquals(UNAUDITED, row("OtherInVoucher", in.get("Id")).get("VoucherStatusId"));
        // Un-auditing removes the stock-in's 6 but keeps the audited stock-out, so stock goes from
        // 4 to -2. Negative stock is allowed.
        assertEquals(-2.0, stock(g.get("Id")), 1e-9);
    }

    @Test
    public void aSubmittedVoucherIsRejectedRevokedOrApprovedAndRead() {
        Map<String, Object> g = goods("卷尺");
        // A flow voucher in AUDITING is acted on through the approval controls rather than 审核.
        Map<String, Object> v = voucher("OtherOutVoucher", "QTCK-F1", AUDITING, true, g, 1);
        LookOtherVoucherActivity look = look(1, v);
        // On this voucher tv_button1 opens a reason dialog. Sending a reason moves the voucher to
        // NO_PASS.
        AppHost.click(look.findViewById(R.id.tv_button1));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("数量不对");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(NO_PASS, row("OtherOutVoucher", v.get("Id")).get("VoucherStatusId"));

        Map<String, Object> w = voucher("OtherOutVoucher", "QTCK-F2", AUDITING, true, g, 1);
        look = look(1, w);
        // The revoke control, once confirmed, moves the voucher back to WAIT_SUBMIT.
        AppHost.click(look.findViewById(R.id.iv_chexiao));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals(WAIT_SUBMIT, row("OtherOutVoucher", w.get("Id")).get("VoucherStatusId"));

        Map<String, Object> x = voucher("OtherOutVoucher", "QTCK-F3", AUDITING, true, g, 1);
        look = look(1, x);
        act(look, "审批通过");
        assertEquals(AUDITED, row("OtherOutVoucher", x.get("Id")).get("VoucherStatusId"));
        // Approval posts the stock-out of 1 against no stock, so stock becomes -1.
        assertEquals(-1.0, stock(g.get("Id")), 1e-9);
        act(look, "阅读");
        assertEquals(Boolean.FALSE, row("OtherOutVoucher", x.get("Id")).get("WaitRead"));
    }

    @Test
    public void aVoucherFromAStockCountLeadsToThatCount() {
        Map<String, Object> g = goods("螺母");
        Map<String, Object> check = Store.get().put("CheckVoucher", "VoucherCode", "PD-1", "VoucherDate", "2026-01-05");
        Map<String, Object> v = voucher("OtherInVoucher", "QTRK-P1", UNAUDITED, false, g, 1);
        // Both flags are set on the map put returned, before the screen is opened, so the look
        // screen loads them.
        v.put("FromCheckVoucher", true);
        @SuppressWarnings("unchecked")
        Map<String, Object> line = ((List<Map<String, Object>>) v.get("Details")).get(0);
        line.put("SourceVoucherId", check.get("Id"));
        LookOtherVoucherActivity look = look(0, v);
        assertEquals(View.VISIBLE, look.findViewById(R.id.ll_relevant_sales_list).getVisibility());
        AppHost.click(look.findViewById(R.id.ll_relevant_sales_list));
        // The 相关 row starts the stock-count screen with the count's Id instead of finishing.
        Intent next = shadowOf(look).getNextStartedActivity();
        assertEquals(LookCheckVoucherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(check.get("Id"), next.getStringExtra("ID"));
    }

    @Test
    public void editingAnOutVoucherKeepsItsOutStyleAndSavesTheChange() {
        Map<String, Object> g = goods("铁锹");
        Map<String, Object> style = Store.get().rows("OutStyle").get(0);
        Map<String, Object> v = voucher("OtherOutVoucher", "QTCK-E1", UNAUDITED, false, g, 2);
        v.put("OutStyleId", style.get("Id"));
        LookOtherVoucherActivity look = look(1, v);
        // For an unaudited voucher, tv_button1 opens the edit screen.
        AppHost.click(look.findViewById(R.id.tv_button1));
        EditOtherVoucherActivity edit = (EditOtherVoucherActivity) AppHost.next(look);
        AppHost.settleUntil(() -> filled(edit, R.id.tv_date));
        AppHost.click(edit.findViewById(R.id.ll_choose_provider));
        // On a stock-out voucher, the partner picker asks for a customer.
        assertTrue(AppHost.screenText(AppHost.next(edit)).contains("选择客户"));
        ((EditText) edit.findViewById(R.id.et_remarks)).setText("改过的备注");
        AppHost.click(edit.findViewById(R.id.tv_save));
        // The save asks for confirmation through a dialog before it writes.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        Map<String, Object> saved = row("OtherOutVoucher", v.get("Id"));
        // The latest toast is the failure message, so a refused save shows why it failed.
        assertEquals(ShadowToast.getTextOfLatestToast(), "改过的备注", saved.get("Memo"));
        // Editing must keep the seeded out style and the voucher code unchanged.
        assertEquals(style.get("Id"), saved.get("OutStyleId"));
        assertEquals("QTCK-E1", saved.get("VoucherCode"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLineAddedOnTheEditScreenIsSavedAndTotalledAtTheUnitPriceTyped() {
        Object added = goods("墨竹垫片").get("Id");
        Map<String, Object> v = voucher("OtherInVoucher", "QTRK-E2", UNAUDITED, false, goods("角钢"), 6);
        LookOtherVoucherActivity look = look(0, v);
        AppHost.click(look.findViewById(R.id.tv_button1));
        EditOtherVoucherActivity edit = (EditOtherVoucherActivity) AppHost.next(look);
        AppHost.settleUntil(() -> filled(edit, R.id.tv_date));
        addLine(edit, "墨竹垫片", "40", "0.5");
        // the loaded line 6 at 10 and the new one 40 at 0.5
        assertEquals("¥ 80.00", ((TextView) edit.findViewById(R.id.tv_total_money)).getText().toString());
        AppHost.click(edit.findViewById(R.id.tv_save));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        List<Map<String, Object>> lines = (List<Map<String, Object>>) row("OtherInVoucher", v.get("Id")).get("Details");
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, lines.size());
        // Lines are told apart by their goods, so the test does not rely on the order in which
        // they are saved.
        for (Map<String, Object> line : lines) {
            boolean isAdded = added.equals(line.get("InventoryId"));
            assertEquals(isAdded ? 0.5 : 10.0, (Double) line.get("Price"), 1e-9);
            assertEquals(isAdded ? 20.0 : 60.0, (Double) line.get("Amount"), 1e-9);
        }
    }

    @Test
    public void aVoucherIsDeletedFromTheListButNotOnceAudited() {
        Map<String, Object> g = goods("螺栓");
        Map<String, Object> audited = voucher("OtherInVoucher", "QTRK-D1", AUDITED, false, g, 1);
        Map<String, Object> open = voucher("OtherInVoucher", "QTRK-D2", UNAUDITED, false, g, 1);
        OtherVoucherActivity list = list(0, "QTRK-D");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first row is the unaudited QTRK-D2, as its asserted deletion shows. Once it is gone,
        // the audited QTRK-D1 becomes the first row.
        AppHost.click(rows.getChildAt(0).findViewById(R.id.swipe_delete));
        AppHost.settleUntil(() -> row("OtherInVoucher", open.get("Id")) == null);
        assertEquals(null, row("OtherInVoucher", open.get("Id")));
        assertFalse(AppHost.screenText(list).contains("QTRK-D2"));
        AppHost.click(rows.getChildAt(0).findViewById(R.id.swipe_delete));
        // The refusal arrives as a toast, and the audited row stays both in Store and on screen.
        AppHost.settleUntil(() -> "已审核或审批中的单据不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已审核或审批中的单据不能删除", ShadowToast.getTextOfLatestToast());
        assertTrue(row("OtherInVoucher", audited.get("Id")) != null);
        assertTrue(AppHost.screenText(list).contains("QTRK-D1"));
    }
}
