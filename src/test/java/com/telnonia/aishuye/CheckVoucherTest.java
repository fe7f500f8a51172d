/*
 * Exercises the stock-count screens end to end against the server replacement. Each test seeds the
 * Store with goods, stock and CheckVoucher rows through goods, line and count, then drives the
 * list, add, look and edit screens through AppHost. It asserts on the rows the server wrote, on
 * toasts and on screen text. LoginTest.signedIn runs before every test and AppHost.tearDown after
 * it, so no test sees another's rows or activities.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.act;
import static com.telnonia.aishuye.AppHost.filled;
import static com.telnonia.aishuye.OtherVoucherTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddCheckVoucherActivity;
import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.CheckVoucherActivity;
import com.telnonia.aishuye.activity.EditCheckVoucherActivity;
import com.telnonia.aishuye.activity.LookCheckVoucherActivity;
import com.telnonia.aishuye.activity.LookOtherVoucherActivity;
import com.telnonia.aishuye.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Stock counts, through their screens against the server's voucher engine. */
@RunWith(AppTestRunner.class)
public class CheckVoucherTest {
    /**
     * Status ids as the store holds them in VoucherStatusId. count writes them straight into rows,
     * and the assertions compare the values the server's voucher engine leaves behind.
     */
    private static final String UNAUDITED = "c41d8844-e577-455f-b398-dea2ddaf3ae7";
    private static final String AUDITING = "7e6ca9c9-1e99-4bf2-85c4-0c3eb8d7fd01";
    private static final String AUDITED = "f2a7641e-01cb-47e7-8c67-f109c3395a99";
    private static final String NO_PASS = "b74a13d4-adba-4ba8-877a-7f7ed80d8551";
    private static final String WAIT_SUBMIT = "f7487e31-b51b-4213-923f-d548d6f252d6";

    @After
    public void tearDown() {
        // Required after every test, because the store and the list of launched activities are
        // static and outlive the test.
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        LoginTest.signedIn();
    }

    private static String warehouseId() {
        // The first warehouse row in the store; get(0) throws if the signed-in setup left none.
        return (String) Store.get().rows("Warehouse").get(0).get("Id");
    }

    private static Map<String, Object> goods(String name, double onHand) {
        Map<String, Object> g = OtherVoucherTest.goods(name);
        // The goods is stocked in the first warehouse at 10 per unit: goods(name, 6) gives
        // Quantity 6 and Amount 60.
        Store.get().put("Stock", "WarehouseId", warehouseId(), "InventoryId", g.get("Id"), "Quantity", onHand, "Amount", onHand * 10);
        return g;
    }

    /** A line of a count: book and counted quantities at 10 each. */
    private static Map<String, Object> line(Map<String, Object> g, double book, double counted) {
        // The derived fields follow from the arguments: book 5 and counted 4 give
        // ProfitOrLossQuantity −1 and ProfitOrLossAmount −10.
        return map("InventoryId", g.get("Id"), "InventoryName", g.get("Name"), "Name", g.get("Name"),
                "BookQuantity", book, "CheckQuantity", counted, "ProfitOrLossQuantity", counted - book,
                "Price", 10.0, "ProfitOrLossAmount", (counted - book) * 10);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value, and each key must be a String; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    @SafeVarargs
    private static Map<String, Object> count(String code, String status, boolean flow, String warehouse, Map<String, Object>... lines) {
        List<Map<String, Object>> ds = new ArrayList<>();
        for (Map<String, Object> l : lines) ds.add(l);
        // The warehouse's row supplies WarehouseName, so the count shows the same name as the
        // warehouse picker.
        Map<String, Object> w = row("Warehouse", warehouse);
        // IsFlowVoucher marks a count that goes through approval. The returned row's Id is what
        // look and the assertions use.
        return Store.get().put("CheckVoucher", "VoucherCode", code, "VoucherDate", "2026-01-05", "VoucherStatusId", status,
                "IsFlowVoucher", flow, "WaitRead", false, "WarehouseId", warehouse, "WarehouseName", w.get("Name"), "Details", ds);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> details(Map<String, Object> r) {
        return (List<Map<String, Object>>) r.get("Details");
    }

    private static LookCheckVoucherActivity look(Map<String, Object> v) {
        // The count's Id is passed as the ID extra, and IS_FROM_CHECK_VOUCHER is set to true.
        LookCheckVoucherActivity look = AppHost.launch(LookCheckVoucherActivity.class,
                new Intent().putExtra("ID", (String) v.get("Id")).putExtra("IS_FROM_CHECK_VOUCHER", true));
        // A filled voucher-code field marks that the detail request has returned.
        AppHost.settleUntil(() -> filled(look, R.id.tv_order_sn));
        return look;
    }

    private static CheckVoucherActivity list() {
        return AppHost.launchList(CheckVoucherActivity.class, new Intent());
    }

    /** Opens the filter tab and picks the entry that reads {@code text}. */
    private static void filter(CheckVoucherActivity list, int tab, String text) {
        AppHost.click(list.findViewById(tab));
        // The entries are shown asynchronously, so the test waits for the filter list to become
        // visible before looking for the entry.
        AppHost.settleUntil(() -> list.findViewById(R.id.rv_screen).getVisibility() == View.VISIBLE);
        AppHost.clickRow(list.findViewById(R.id.rv_screen), text, 0);
        AppHost.settle();
    }

    @Test
    public void theListFiltersByWarehouseAndByGainOrLoss() {
        Map<String, Object> g = goods("扳手", 5);
        String other = (String) Store.get().put("Warehouse", "Code", "02", "Name", "二号仓", "Disable", false).get("Id");
        // L1 counts 4 against a book of 5 (a loss), L2 matches its book, and L3, in the other
        // warehouse, counts 1 against 0 (a gain).
        count("PD-L1", UNAUDITED, false, warehouseId(), line(g, 5, 4));
        count("PD-L2", UNAUDITED, false, warehouseId(), line(g, 5, 5));
        count("PD-L3", UNAUDITED, false, other, line(g, 0, 1));
        CheckVoucherActivity list = list();
        String text = AppHost.screenText(list);
        // The total covers all three counts, and both the gain-or-loss and no-gain-or-loss labels
        // appear.
        assertTrue(text, text.contains("共3笔") && text.contains("PD-L3") && text.contains("有盈亏") && text.contains("无盈亏"));
        // Filtering by the other warehouse leaves only L3.
        filter(list, R.id.ll_check_stock, "二号仓");
        text = AppHost.screenText(list);
        assertTrue(text, text.contains("共1笔") && text.contains("PD-L3") && !text.contains("PD-L1"));
        // The warehouse filter is reset to all first, so the status filter alone decides what
        // remains.
        filter(list, R.id.ll_check_stock, "全部");
        filter(list, R.id.ll_business_status, "无盈亏");
        text = AppHost.screenText(list);
        // Only L2 has no gain or loss.
        assertTrue(text, text.contains("共1笔") && text.contains("PD-L2") && !text.contains("PD-L1"));
    }

    /** Counts the warehouse's stock on the add screen: all of it loaded, the goods counted, then the button. */
    private static Map<String, Object> addCount(String goodsName, String counted, int button) {
        AddCheckVoucherActivity add = AppHost.launch(AddCheckVoucherActivity.class, new Intent());
        // A filled date field marks that the add screen has finished its initial load.
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        AppHost.click(add.findViewById(R.id.ll_warehouse));
        // The first warehouse in the picker dialog is chosen, which is the one warehouseId
        // returns.
        AppHost.click(((RecyclerView) AppHost.dialog().findViewById(R.id.recyclerView)).getChildAt(0));
        // Loading all of the warehouse's stock is what creates the lines, one per stocked goods.
        AppHost.click(add.findViewById(R.id.ll_select_all_by_warehouse));
        RecyclerView lines = add.findViewById(R.id.recyclerView);
        AppHost.settleUntil(() -> lines.getChildCount() > 0);
        // Clicking inside the goods's row opens the goods editor, which AppHost.next launches.
        AppHost.clickRow(lines, goodsName, R.id.rl_item);
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(add);
        ((EditText) good.findViewById(R.id.et_check_quantity)).setText(counted);
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(add.findViewById(button));
        // Taken as the new count because tearDown left the CheckVoucher table empty and the screen
        // saved exactly one.
        return Store.get().rows("CheckVoucher").get(0);
    }

    @Test
    public void aNewCountLoadsTheWarehouseStockAndSavesTheCountedQuantity() {
        Map<String, Object> g = goods("锤子", 6);
        // A book of 6 and a count of 4 give −2, and −2 × 10 gives −20, where 10 is the unit cost
        // goods put on the stock (Amount 60 for Quantity 6).
        Map<String, Object> v = addCount("锤子", "4", R.id.tv_save);
        assertEquals(warehouseId(), v.get("WarehouseId"));
        assertEquals(UNAUDITED, v.get("VoucherStatusId"));
        Map<String, Object> d = details(v).get(0);
        assertEquals(g.get("Id"), d.get("InventoryId"));
        assertEquals(6.0, (Double) d.get("BookQuantity"), 1e-9);
        assertEquals(4.0, (Double) d.get("CheckQuantity"), 1e-9);
        assertEquals(-2.0, (Double) d.get("ProfitOrLossQuantity"), 1e-9);
        assertEquals(-20.0, (Double) d.get("ProfitOrLossAmount"), 1e-9);
    }

    @Test
    public void aCountWithoutWarehouseOrGoodsIsRefused() {
        AddCheckVoucherActivity add = AppHost.launch(AddCheckVoucherActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        // Saving with no warehouse is refused with the warehouse toast; after a warehouse is
        // picked, saving with no goods is refused with the goods toast.
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择仓库", ShadowToast.getTextOfLatestToast());
        AppHost.click(add.findViewById(R.id.ll_warehouse));
        AppHost.click(((RecyclerView) AppHost.dialog().findViewById(R.id.recyclerView)).getChildAt(0));
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择存货", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the server.
        assertTrue(Store.get().rows("CheckVoucher").isEmpty());
    }

    @Test
    public void auditingMakesTheGainAndLossVouchersWhichMustGoBeforeUnAuditing() {
        Map<String, Object> more = goods("钳子", 3);
        Map<String, Object> less = goods("卷尺", 5);
        // The first goods counts 5 against a book of 3 (gain 2), the second 4 against 5 (loss 1).
        Map<String, Object> v = count("PD-A1", UNAUDITED, false, warehouseId(), line(more, 3, 5), line(less, 5, 4));
        LookCheckVoucherActivity look = look(v);
        act(look, "审核");
        assertEquals(AUDITED, row("CheckVoucher", v.get("Id")).get("VoucherStatusId"));
        // Auditing creates one other-in voucher for the gain and one other-out voucher for the
        // loss.
        Map<String, Object> in = Store.get().rows("OtherInVoucher").get(0);
        Map<String, Object> out = Store.get().rows("OtherOutVoucher").get(0);
        assertEquals("盘盈入库", in.get("BusinessTypeName"));
        assertEquals(2.0, (Double) details(in).get(0).get("Quantity"), 1e-9);
        assertEquals(more.get("Id"), details(in).get(0).get("InventoryId"));
        // The gain line points back to the count through SourceVoucherId.
        assertEquals(v.get("Id"), details(in).get(0).get("SourceVoucherId"));
        assertEquals("盘亏出库", out.get("BusinessTypeName"));
        assertEquals(1.0, (Double) details(out).get(0).get("Quantity"), 1e-9);
        assertEquals(View.VISIBLE, look.findViewById(R.id.ll_relevant_other_in).getVisibility());
        assertEquals(View.VISIBLE, look.findViewById(R.id.ll_relevant_other_out).getVisibility());
        // The related-voucher row opens that voucher's look screen, carrying its Id.
        AppHost.click(look.findViewById(R.id.ll_relevant_other_in));
        Activity related = AppHost.next(look);
        assertTrue(related instanceof LookOtherVoucherActivity);
        assertEquals(in.get("Id"), related.getIntent().getStringExtra("ID"));
        // Un-auditing is refused while the generated vouchers exist, and the status stays AUDITED.
        act(look, "弃审");
        assertEquals("单据已生成下游单据，不能弃审", ShadowToast.getTextOfLatestToast());
        assertEquals(AUDITED, row("CheckVoucher", v.get("Id")).get("VoucherStatusId"));

        // With the generated vouchers removed from the store, un-auditing is allowed.
        Store.get().clear("OtherInVoucher");
        Store.get().clear("OtherOutVoucher");
        // Reopened so the screen reloads the voucher after the store changed, instead of using the
        // state it loaded before.
        look = look(v);
        act(look, "弃审");
        assertEquals(UNAUDITED, row("CheckVoucher", v.get("Id")).get("VoucherStatusId"));
    }

    @Test
    public void aSubmittedCountIsRejectedRevokedOrApprovedAndRead() {
        Map<String, Object> g = goods("螺母", 2);
        // Turns on approval for counts, so saving and submitting leaves the count AUDITING instead
        // of AUDITED.
        AppHost.approvalFlowOn("CheckVoucher");
        AppHost.launch(MainActivity.class, new Intent());
        AppHost.settle();
        Map<String, Object> v = addCount("螺母", "2", R.id.tv_save_and_submit);
        assertEquals(AUDITING, v.get("VoucherStatusId"));
        LookCheckVoucherActivity look = look(v);
        // The first button opens the reject dialog; sending a reason sets NO_PASS.
        AppHost.click(look.findViewById(R.id.tv_button1));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("数量不对");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(NO_PASS, row("CheckVoucher", v.get("Id")).get("VoucherStatusId"));

        Map<String, Object> w = count("PD-F2", AUDITING, true, warehouseId(), line(g, 2, 2));
        look = look(w);
        // Revoking a submitted flow count and confirming the dialog sends it back to WAIT_SUBMIT.
        AppHost.click(look.findViewById(R.id.iv_chexiao));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals(WAIT_SUBMIT, row("CheckVoucher", w.get("Id")).get("VoucherStatusId"));

        Map<String, Object> x = count("PD-F3", AUDITING, true, warehouseId(), line(g, 2, 2));
        look = look(x);
        // Approving sets AUDITED, and reading afterwards leaves WaitRead false.
        act(look, "审批通过");
        assertEquals(AUDITED, row("CheckVoucher", x.get("Id")).get("VoucherStatusId"));
        act(look, "阅读");
        assertEquals(Boolean.FALSE, row("CheckVoucher", x.get("Id")).get("WaitRead"));
    }

    @Test
    public void editingACountSavesTheChange() {
        Map<String, Object> g = goods("铁锹", 2);
        // Counted 3 against a book of 2, so the line's ProfitOrLossQuantity is +1 before and after
        // the edit.
        Map<String, Object> v = count("PD-E1", UNAUDITED, false, warehouseId(), line(g, 2, 3));
        LookCheckVoucherActivity look = look(v);
        AppHost.click(look.findViewById(R.id.tv_button1));
        EditCheckVoucherActivity edit = (EditCheckVoucherActivity) AppHost.next(look);
        AppHost.settleUntil(() -> filled(edit, R.id.tv_date));
        ((EditText) edit.findViewById(R.id.et_remarks)).setText("复盘");
        AppHost.click(edit.findViewById(R.id.tv_save));
        // Saving may ask for confirmation; the right button is clicked only when such a dialog
        // shows.
        if (AppHost.dialog() != null && AppHost.dialog().findViewById(R.id.tv_right_button) != null) {
            AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        }
        Map<String, Object> saved = row("CheckVoucher", v.get("Id"));
        // The latest toast becomes the failure message, so a refused save shows its reason.
        assertEquals(ShadowToast.getTextOfLatestToast(), "复盘", saved.get("Memo"));
        assertEquals("PD-E1", saved.get("VoucherCode"));
        // The remark is saved while the code and the line's quantities are kept unchanged.
        assertEquals(1.0, (Double) details(saved).get(0).get("ProfitOrLossQuantity"), 1e-9);
    }

    @Test
    public void aCountIsDeletedFromTheListButNotOnceAudited() {
        Map<String, Object> g = goods("螺栓", 1);
        Map<String, Object> audited = count("PD-D1", AUDITED, false, warehouseId(), line(g, 1, 1));
        Map<String, Object> open = count("PD-D2", UNAUDITED, false, warehouseId(), line(g, 1, 1));
        audited.put("VoucherDate", "2026-01-04");
        CheckVoucherActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows are found by their code label, and the row's delete view is clicked directly.
        AppHost.clickRow(rows, "单据编号：PD-D2", R.id.swipe_delete);
        // Deleting the open count removes its row from the store; the test then waits for the list
        // to drop it.
        AppHost.settleUntil(() -> row("CheckVoucher", open.get("Id")) == null);
        assertEquals(null, row("CheckVoucher", open.get("Id")));
        AppHost.settleUntil(() -> !AppHost.screenText(list).contains("PD-D2"));
        AppHost.clickRow(rows, "单据编号：PD-D1", R.id.swipe_delete);
        // The audited count is refused with the delete toast and its row stays in the store.
        AppHost.settleUntil(() -> "已审核或审批中的单据不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已审核或审批中的单据不能删除", ShadowToast.getTextOfLatestToast());
        assertTrue(row("CheckVoucher", audited.get("Id")) != null);
    }
}
