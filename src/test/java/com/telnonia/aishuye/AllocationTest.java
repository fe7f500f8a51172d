/*
 * Robolectric tests for warehouse transfer vouchers: listing and filtering them, creating one,
 * refusing incomplete ones, auditing and unauditing with stock moves, the
 * submit-reject-revoke-approve flow, editing and deleting. setUp signs in and adds a second
 * warehouse beside the first stored one. Helpers put TransVoucher and Stock rows straight into the
 * Store, so each test starts from known vouchers and stock. The screens are driven through
 * AppHost, and results are read back from TransVoucher and Stock rows, with stock summed over all
 * rows that match.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.act;
import static com.telnonia.aishuye.AppHost.filled;
import static com.telnonia.aishuye.OtherVoucherTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddAllocationActivity;
import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AllocationHistoryActivity;
import com.telnonia.aishuye.activity.EditAllocationOrderActivity;
import com.telnonia.aishuye.activity.InventoryList4VoucherActivity;
import com.telnonia.aishuye.activity.LookAllocationOrderActivity;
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

/** Warehouse transfers, through their screens against the server's voucher engine. */
@RunWith(AppTestRunner.class)
public class AllocationTest {
    /**
     * VoucherStatusId values as held on TransVoucher rows; transfer stores them and the tests
     * compare against them after each action.
     */
    private static final String UNAUDITED = "c41d8844-e577-455f-b398-dea2ddaf3ae7";
    private static final String AUDITING = "7e6ca9c9-1e99-4bf2-85c4-0c3eb8d7fd01";
    private static final String AUDITED = "f2a7641e-01cb-47e7-8c67-f109c3395a99";
    private static final String NO_PASS = "b74a13d4-adba-4ba8-877a-7f7ed80d8551";
    private static final String WAIT_SUBMIT = "f7487e31-b51b-4213-923f-d548d6f252d6";

    /**
     * main is the first Warehouse row already in the store; branch is added in setUp with code 02.
     */
    private Map<String, Object> main;
    private Map<String, Object> branch;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        // Signs in first; each test then launches its screen directly.
        LoginTest.signedIn();
        main = Store.get().rows("Warehouse").get(0);
        // Disable false keeps branch among the warehouses that the tests pick by name.
        branch = Store.get().put("Warehouse", "Code", "02", "Name", "分仓库", "Disable", false);
    }


    /** Puts stock of the goods into the warehouse: quantity at the amount. */
    private static void stock(Map<String, Object> warehouse, Map<String, Object> goods, double quantity, double amount) {
        // Each call puts a row with Batch null, and stockIn adds up every matching row.
        Store.get().put("Stock", "WarehouseId", warehouse.get("Id"), "InventoryId", goods.get("Id"), "Batch", null,
                "Quantity", quantity, "Amount", amount);
    }

    private static double stockIn(Map<String, Object> warehouse, Map<String, Object> goods, String field) {
        // Sums the field over all Stock rows of this goods in this warehouse, so stock split over
        // several rows still adds up; 0 when none match. The field must hold a Number, or the cast
        // throws.
        double q = 0;
        for (Map<String, Object> s : Store.get().rows("Stock")) {
            if (goods.get("Id").equals(s.get("InventoryId")) && warehouse.get("Id").equals(s.get("WarehouseId"))) {
                q += ((Number) s.get(field)).doubleValue();
            }
        }
        return q;
    }

    /** A saved transfer from one warehouse to the other: one line of the goods. */
    private static Map<String, Object> transfer(String code, String status, boolean flow, Map<String, Object> from,
                                                Map<String, Object> to, Map<String, Object> goods, double quantity) {
        // A single detail line with only id, name and quantity, wrapped in a modifiable ArrayList.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("InventoryId", goods.get("Id"));
        line.put("Name", goods.get("Name"));
        line.put("Quantity", quantity);
        List<Map<String, Object>> lines = new ArrayList<>(Collections.singletonList(line));
        // The flow flag goes into IsFlowVoucher; the approval test pairs true with AUDITING.
        return Store.get().put("TransVoucher", "VoucherCode", code, "VoucherDate", "2026-01-05", "VoucherStatusId", status,
                "IsFlowVoucher", flow, "WaitRead", false, "BusinessTypeName", "一般调拨",
                "OutWarehouseId", from.get("Id"), "OutWarehouseName", from.get("Name"),
                "InWarehouseId", to.get("Id"), "InWarehouseName", to.get("Name"), "Details", lines);
    }

    private static Map<String, Object> row(Object id) {
        // Finds a transfer by Id, or returns null once it is gone, which the delete test waits
        // for.
        for (Map<String, Object> r : Store.get().rows("TransVoucher")) {
            if (r.get("Id").equals(id)) return r;
        }
        return null;
    }

    private static LookAllocationOrderActivity look(Map<String, Object> v) {
        LookAllocationOrderActivity look = AppHost.launch(LookAllocationOrderActivity.class,
                new Intent().putExtra("ID", (String) v.get("Id")));
        // Waits until the voucher code is shown, so the voucher has loaded before any click.
        AppHost.settleUntil(() -> filled(look, R.id.tv_order_sn));
        return look;
    }

    private static AllocationHistoryActivity list() {
        return AppHost.launchList(AllocationHistoryActivity.class, new Intent());
    }

    @Test
    public void theListFiltersByWarehouseAndKeyword() {
        Map<String, Object> g = goods("扳手");
        // Two transfers in opposite directions with quantities 2 and 3.
        transfer("DB-L1", UNAUDITED, false, main, branch, g, 2);
        transfer("DB-L2", UNAUDITED, false, branch, main, g, 3);
        AllocationHistoryActivity list = list();
        TextView total = list.findViewById(R.id.tv_total_info);
        // Two vouchers with a total of 2 + 3 = 5, shown with two decimals.
        assertEquals("共2笔   调拨总数5.00", total.getText().toString());
        AppHost.click(list.findViewById(R.id.ll_out_stock));
        // Filtering on the branch as the out-warehouse leaves only DB-L2, quantity 3.
        AppHost.clickRow(list.findViewById(R.id.rv_screen), "分仓库", 0);
        AppHost.settle();
        assertEquals("共1笔   调拨总数3.00", total.getText().toString());
        assertTrue(AppHost.screenText(list).contains("DB-L2"));
        // Searching L1 while the branch filter still applies matches nothing, so the keyword and
        // warehouse filters combine.
        AppHost.search(list, "L1");
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewTransferIsSavedWithItsWarehousesTypeAndLine() {
        Map<String, Object> g = goods("锤子");
        // Ten units at amount 50 in main before the goods is picked.
        stock(main, g, 10, 50);
        AddAllocationActivity add = AppHost.launch(AddAllocationActivity.class, new Intent());
        // Waits for the default business type, which is later saved as BusinessTypeName.
        AppHost.settleUntil(() -> filled(add, R.id.tv_business_type));
        AppHost.click(add.findViewById(R.id.ll_out_stock));
        AppHost.clickText(add, "主仓库");
        AppHost.click(add.findViewById(R.id.ll_in_stock));
        AppHost.clickText(add, "分仓库");
        AppHost.click(add.findViewById(R.id.tv_stock));
        InventoryList4VoucherActivity list = (InventoryList4VoucherActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppHost.settleUntil(() -> rows.getChildCount() > 0);
        AppHost.clickRow(rows, "锤子", R.id.rl_item);
        // Quantity 4 is set on the goods screen, then confirmed there, in the list and in the
        // dialog's right button.
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        ((EditText) good.findViewById(R.id.et_count)).setText("4");
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertTrue(AppHost.screenText(add), AppHost.screenText(add).contains("锤子"));
        AppHost.click(add.findViewById(R.id.tv_save));
        // The latest toast is the failure message, so a refused save shows why.
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, Store.get().rows("TransVoucher").size());
        Map<String, Object> v = Store.get().rows("TransVoucher").get(0);
        assertEquals("一般调拨", v.get("BusinessTypeName"));
        assertEquals(main.get("Id"), v.get("OutWarehouseId"));
        assertEquals(branch.get("Id"), v.get("InWarehouseId"));
        assertEquals(UNAUDITED, v.get("VoucherStatusId"));
        Map<String, Object> line = ((List<Map<String, Object>>) v.get("Details")).get(0);
        assertEquals(g.get("Id"), line.get("InventoryId"));
        // The quantity is read as a Double; the cast throws if another type was stored.
        assertEquals(4.0, (Double) line.get("Quantity"), 1e-9);
        assertTrue(AppHost.next(add) instanceof SaveSuccessActivity);
    }

    @Test
    public void aTransferWithoutInWarehouseOrGoodsIsRefused() {
        AddAllocationActivity add = AppHost.launch(AddAllocationActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_business_type));
        AppHost.click(add.findViewById(R.id.ll_out_stock));
        AppHost.clickText(add, "主仓库");
        // Save checks the in-warehouse before the goods: the first refusal names the missing
        // in-warehouse, the second the missing goods, and no voucher is stored.
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择调入仓库", ShadowToast.getTextOfLatestToast());
        AppHost.click(add.findViewById(R.id.ll_in_stock));
        AppHost.clickText(add, "分仓库");
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择存货", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.get().rows("TransVoucher").size());
    }

    @Test
    public void auditingMovesTheStockAtCostAndUnAuditingTakesItBack() {
        Map<String, Object> g = goods("钳子");
        // Ten units at 80, so the unit cost is 8: moving 4 leaves main with 6 at 48 and puts 4 at
        // 32 into branch.
        stock(main, g, 10, 80);
        Map<String, Object> v = transfer("DB-S1", UNAUDITED, false, main, branch, g, 4);
        LookAllocationOrderActivity look = look(v);
        assertTrue(AppHost.screenText(look).contains("DB-S1"));
        act(look, "审核");
        assertEquals(AUDITED, row(v.get("Id")).get("VoucherStatusId"));
        assertEquals(6.0, stockIn(main, g, "Quantity"), 1e-9);
        assertEquals(48.0, stockIn(main, g, "Amount"), 1e-9);
        assertEquals(4.0, stockIn(branch, g, "Quantity"), 1e-9);
        assertEquals(32.0, stockIn(branch, g, "Amount"), 1e-9);
        // Unauditing returns all 10 to main and leaves branch at 0.
        act(look, "弃审");
        assertEquals(UNAUDITED, row(v.get("Id")).get("VoucherStatusId"));
        assertEquals(10.0, stockIn(main, g, "Quantity"), 1e-9);
        assertEquals(0.0, stockIn(branch, g, "Quantity"), 1e-9);
    }

    @Test
    public void aSubmittedTransferIsRejectedRevokedOrApproved() {
        Map<String, Object> g = goods("卷尺");
        Map<String, Object> v = transfer("DB-F1", AUDITING, true, main, branch, g, 1);
        LookAllocationOrderActivity look = look(v);
        // On a submitted flow voucher, tv_button1 opens a reason dialog; sending it sets NO_PASS.
        AppHost.click(look.findViewById(R.id.tv_button1));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("数量不对");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(NO_PASS, row(v.get("Id")).get("VoucherStatusId"));

        Map<String, Object> w = transfer("DB-F2", AUDITING, true, main, branch, g, 1);
        look = look(w);
        // iv_chexiao and then confirm return the voucher to WAIT_SUBMIT.
        AppHost.click(look.findViewById(R.id.iv_chexiao));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals(WAIT_SUBMIT, row(w.get("Id")).get("VoucherStatusId"));

        Map<String, Object> x = transfer("DB-F3", AUDITING, true, main, branch, g, 1);
        look = look(x);
        // Approval audits the voucher and moves 1 into branch; no stock was put in main for this
        // goods, and only the branch side is checked.
        act(look, "审批通过");
        assertEquals(AUDITED, row(x.get("Id")).get("VoucherStatusId"));
        assertEquals(1.0, stockIn(branch, g, "Quantity"), 1e-9);
    }

    @Test
    public void editingATransferSavesTheChange() {
        Map<String, Object> g = goods("铁锹");
        Map<String, Object> v = transfer("DB-E1", UNAUDITED, false, main, branch, g, 2);
        LookAllocationOrderActivity look = look(v);
        // On an unaudited voucher, tv_button1 opens the edit screen.
        AppHost.click(look.findViewById(R.id.tv_button1));
        EditAllocationOrderActivity edit = (EditAllocationOrderActivity) AppHost.next(look);
        AppHost.settleUntil(() -> filled(edit, R.id.tv_business_type));
        ((EditText) edit.findViewById(R.id.et_remarks)).setText("改过的备注");
        // The remark is saved as Memo, while the in-warehouse and the code stay as they were.
        AppHost.click(edit.findViewById(R.id.tv_save));
        Map<String, Object> saved = row(v.get("Id"));
        assertEquals(ShadowToast.getTextOfLatestToast(), "改过的备注", saved.get("Memo"));
        assertEquals(branch.get("Id"), saved.get("InWarehouseId"));
        assertEquals("DB-E1", saved.get("VoucherCode"));
    }

    @Test
    public void aTransferIsDeletedFromTheListButNotOnceAudited() {
        Map<String, Object> g = goods("螺栓");
        Map<String, Object> audited = transfer("DB-D1", AUDITED, false, main, branch, g, 1);
        Map<String, Object> open = transfer("DB-D2", UNAUDITED, false, main, branch, g, 1);
        AllocationHistoryActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Swipes to delete the row found by its code label, then waits until the row is gone from
        // the store.
        AppHost.clickRow(rows, "单据编号：DB-D2", R.id.swipe_delete);
        AppHost.settleUntil(() -> row(open.get("Id")) == null);
        assertEquals(null, row(open.get("Id")));
        assertFalse(AppHost.screenText(list).contains("DB-D2"));
        // The audited voucher is refused with the server's message and stays both in the store and
        // in the list.
        AppHost.clickRow(rows, "单据编号：DB-D1", R.id.swipe_delete);
        AppHost.settleUntil(() -> "已审核或审批中的单据不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row(audited.get("Id")) != null);
        assertTrue(AppHost.screenText(list).contains("DB-D1"));
    }
}
