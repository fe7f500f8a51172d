/*
 * Drives sales orders, deliveries and returns through the real sales screens and checks what
 * reaches the stub Store's SaleOrder and SaleDelivery tables. TAB_POSITION picks the document
 * kind: 0 is an order, 1 a delivery and 2 a return, the last two both landing in SaleDelivery.
 * addVoucher builds and saves a document. list and look reopen the list and a document page fresh
 * each time, so each page shows the Store's current state. convert taps a page's conversion button
 * and saves the draft that opens. Because the Store outlives each test, setUp clears the sales and
 * goods tables before signing in.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.act;
import static com.telnonia.aishuye.OtherVoucherTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AddSalesActivity;
import com.telnonia.aishuye.activity.EditSalesOrderActivity;
import com.telnonia.aishuye.activity.InventoryList4SalesActivity;
import com.telnonia.aishuye.activity.LookRelevantOrderActivity;
import com.telnonia.aishuye.activity.LookSalesOrderActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.SalesActivity;
import com.telnonia.aishuye.activity.SaveSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Sales orders, deliveries and returns, through the sales screens against the server's voucher engine. */
@RunWith(AppTestRunner.class)
public class SalesTest {
    /**
     * The signed-in main screen; the tests use it mostly to resolve string resources for status
     * ids.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        // one store serves every test of the run: start from no sales documents and no goods
        for (String table : new String[]{"SaleOrder", "SaleDelivery", "Inventory", "Stock"}) Store.get().clear(table);
        // Signing in comes after the clear, so only the login data is present when a test begins.
        main = LoginTest.signedIn();
    }


    private static Map<String, Object> customer(String name) {
        // Written straight into the Store; the returned row's Id and Name are what addVoucher
        // hands back as the chooser's answer.
        return Store.get().put("Partner", "Name", name, "PartnerType", 1);
    }

    /**
     * New sale of the tab: new goods (unless the test has put them), customer (the partner chooser's answer), one
     * line of the goods with the quantity at price 10, saved.
     */
    private Activity addVoucher(int tab, Map<String, Object> partner, String goodsName, String quantity) {
        // No cart taps: the line's quantity stays as typed.
        return addVoucher(tab, partner, goodsName, quantity, 0);
    }

    /** The same, with the cart's + tapped on the line before confirming. */
    private Activity addVoucher(int tab, Map<String, Object> partner, String goodsName, String quantity, int cartTaps) {
        // Goods are made only when no Inventory row has the name, so goods prepared by soldInRolls
        // are not replaced.
        if (AppHost.row("Inventory", "Name", goodsName) == null) goods(goodsName);
        Intent intent = new Intent().putExtra("TAB_POSITION", tab);
        AddSalesActivity add = AppHost.launch(AddSalesActivity.class, intent);
        // The chooser tap must come first, because the result below is delivered against the
        // intent this tap started.
        AppHost.click(add.findViewById(R.id.ll_choose_partner));
        Intent chosen = new Intent().putExtra("PARTNER_ID", (String) partner.get("Id"))
                .putExtra("PARTNER_NAME", (String) partner.get("Name"));
        // Rather than driving the partner chooser, the test hands its started intent a RESULT_OK
        // carrying the partner's id and name.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        AppHost.settle();
        AppHost.click(add.findViewById(R.id.ll_stock));
        InventoryList4SalesActivity list = (InventoryList4SalesActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The screen text is the failure message, so a missing goods shows what was listed
        // instead.
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains(goodsName));
        // Always picks row 0; the assertion above only proves the name is somewhere in the list.
        AppHost.click(rows.getChildAt(0).findViewById(R.id.rl_item));
        editLine((AddOrEditGoodActivity) AppHost.next(list), quantity);
        // The cart is opened once, then + is tapped on its first line as many times as asked.
        if (cartTaps > 0) AppHost.click(list.findViewById(R.id.iv_shop_car));
        for (int i = 0; i < cartTaps; i++) {
            AppHost.click(((RecyclerView) list.findViewById(R.id.recyclerView_shop_car)).getChildAt(0).findViewById(R.id.iv_add));
        }
        AppHost.click(list.findViewById(R.id.tv_confirm));
        // Confirming the picked goods raises a dialog whose right button accepts them before the
        // add screen saves.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        AppHost.click(add.findViewById(R.id.tv_save));
        return add;
    }

    @Test
    public void aNewOrderIsSavedWithItsCustomerAndLine() {
        Map<String, Object> partner = customer("华东商贸");
        Activity add = addVoucher(0, partner, "螺丝刀", "3");
        List<Map<String, Object>> orders = Store.get().rows("SaleOrder");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals(partner.get("Name"), order.get("PartnerName"));
        @SuppressWarnings("unchecked")
        Map<String, Object> line = ((List<Map<String, Object>>) order.get("Details")).get(0);
        // The quantity typed in editLine is stored as a Double.
        assertEquals(3.0, (Double) line.get("Quantity"), 1e-9);
        // A successful save moves on to the success screen.
        assertTrue(AppHost.next(add) instanceof SaveSuccessActivity);
    }

    @Test
    public void aLineInTheGoodsSaleUnitIsSavedWithTheMainUnitsQuantityAndPrice() {
        soldInRolls("铜芯电线");
        addVoucher(0, customer("华东商贸"), "铜芯电线", "1.02");
        // The first line of the only saved order.
        Map<String, Object> line = lines(Store.get().rows("SaleOrder").get(0)).get(0);
        // 1.02 卷 at 10 a 卷 is 51 米 at 0.2 a 米 (0.226 with the tax)
        assertEquals(51.0, (Double) line.get("Quantity"), 1e-9);
        // TaxPrice is the unit price of 0.2 multiplied by 1.13.
        assertEquals(0.226, (Double) line.get("TaxPrice"), 1e-9);
        assertEquals(0.2, (Double) line.get("Price"), 1e-9);
    }

    /** New goods in 米 (main unit), sold in 卷 (1卷=50米). */
    private static void soldInRolls(String name) {
        // A unit group with the metre as main unit at rate 1 and the roll at rate 50, which turns
        // sale-unit quantities and prices into main-unit ones.
        Object group = Store.get().put("UnitGroup", "Name", "电线").get("Id");
        Object metre = Store.get().put("InvUnit", "Name", "米", "IsSingleUnit", false, "IsMainUnit", true,
                "ChangeRate", 1.0, "UnitGroupId", group).get("Id");
        Object roll = Store.get().put("InvUnit", "Name", "卷", "IsSingleUnit", false, "IsMainUnit", false,
                "ChangeRate", 50.0, "ChangeDesc", "1卷=50米", "UnitGroupId", group).get("Id");
        // The goods row is put again under the same Id, to make it multi-unit with metres as its
        // unit and rolls as its sale unit.
        Store.get().put("Inventory", "Id", goods(name).get("Id"), "IsSingleUnit", false, "UnitGroupId", group,
                "UnitId", metre, "UnitName", "米", "UnitBySaleId", roll);
    }

    @Test
    public void aSavedLineInTheGoodsSaleUnitIsRepricedOnTheEditScreen() {
        soldInRolls("阻燃电缆");
        addVoucher(0, customer("华东商贸"), "阻燃电缆", "2.04");
        // Reopens the saved order from the order list so that the edit starts from stored data.
        LookSalesOrderActivity page = look(0, 0);
        act(page, "编辑");
        EditSalesOrderActivity edit = (EditSalesOrderActivity) AppHost.next(page);
        AppHost.click(((RecyclerView) edit.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.rl_item));
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(edit);
        ((EditText) good.findViewById(R.id.et_single_price)).setText("28");
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(edit.findViewById(R.id.tv_save));
        Map<String, Object> line = lines(Store.get().rows("SaleOrder").get(0)).get(0);
        // 2.04 卷 at 28 a 卷 is 102 米 at 0.56 a 米
        assertEquals(102.0, (Double) line.get("Quantity"), 1e-9);
        assertEquals(0.56, (Double) line.get("Price"), 1e-9);
    }

    /** Sets the line's quantity, price 10 and (where the screen asks) the first warehouse, and confirms it. */
    private static void editLine(AddOrEditGoodActivity good, String quantity) {
        ((EditText) good.findViewById(R.id.et_count)).setText(quantity);
        ((EditText) good.findViewById(R.id.et_single_price)).setText("10");
        // The warehouse field is shown only on some screens; where it is, the first row of its
        // dialog is chosen, which is why the delivery test expects the Store's first warehouse.
        if (good.findViewById(R.id.ll_inventory).getVisibility() == View.VISIBLE) {
            AppHost.click(good.findViewById(R.id.ll_inventory));
            RecyclerView warehouses = AppHost.dialog().findViewById(R.id.recyclerView);
            AppHost.click(warehouses.getChildAt(0));
        }
        // Confirms the line and returns to the screen that opened the editor.
        AppHost.click(good.findViewById(R.id.tv_right_button));
    }

    @Test
    public void anOrdersTwoDeliveriesLinkBackAndAreListedOpenedAndOneIsDeleted() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        LookSalesOrderActivity page = look(0, 0);
        // Conversion to a delivery needs an audited order.
        act(page, "审核");
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("已审核"));
        act(page, "销货出库");
        // Converting opens an editable draft rather than saving at once.
        EditSalesOrderActivity draft = (EditSalesOrderActivity) AppHost.next(page);
        RecyclerView draftLines = draft.findViewById(R.id.recyclerView);
        AppHost.click(draftLines.getChildAt(0).findViewById(R.id.rl_item));
        // The first delivery takes 1 of the 3 ordered.
        editLine((AddOrEditGoodActivity) AppHost.next(draft), "1");
        AppHost.click(draft.findViewById(R.id.tv_save));
        // The second conversion is saved as drafted, and its line holds what is left.
        convert(look(0, 0), "销货出库");
        List<Map<String, Object>> deliveries = Store.get().rows("SaleDelivery");
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, deliveries.size());
        for (Map<String, Object> delivery : deliveries) {
            // Both deliveries point back to the order through their first line's SourceVoucherId.
            assertEquals(Store.get().rows("SaleOrder").get(0).get("Id"), lines(delivery).get(0).get("SourceVoucherId"));
        }
        // The remaining 3 − 1 = 2 went to the second delivery.
        assertEquals(2.0, (Double) lines(deliveries.get(1)).get(0).get("Quantity"), 1e-9);
        page = look(0, 0);
        String delivered = AppHost.screenText(page);
        // Once fully delivered, the page offers unaudit but no further conversion.
        assertTrue(delivered, delivered.contains("弃审") && !delivered.contains("销货出库"));
        AppHost.click(page.findViewById(R.id.ll_relevant_sales_list));
        LookRelevantOrderActivity related = (LookRelevantOrderActivity) AppHost.next(page);
        String screen = AppHost.screenText(related);
        assertTrue(screen, screen.contains("销货单") && screen.contains("共2笔"));
        RecyclerView rows = related.findViewById(R.id.recycler_view);
        // A related row opens the same read-only page class used for orders.
        AppHost.click(rows.getChildAt(0).findViewById(R.id.ll_root_view));
        assertTrue(AppHost.next(related) instanceof LookSalesOrderActivity);
        // Deleting the second row removes it from both the Store and the list adapter.
        AppHost.click(rows.getChildAt(1).findViewById(R.id.swipe_delete));
        assertEquals(1, Store.get().rows("SaleDelivery").size());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aNewDeliveryIsSavedWithTheLinesWarehouse() {
        // Tab 1 saves a delivery directly, with no order behind it.
        addVoucher(1, customer("华东商贸"), "螺丝刀", "2");
        List<Map<String, Object>> deliveries = Store.get().rows("SaleDelivery");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, deliveries.size());
        Map<String, Object> line = lines(deliveries.get(0)).get(0);
        assertEquals(Store.get().rows("Warehouse").get(0).get("Id"), line.get("WarehouseId"));
        assertEquals(2.0, (Double) line.get("Quantity"), 1e-9);
    }

    @Test
    public void aNewReturnIsSavedWithANegativeQuantity() {
        // the line editor takes a return's quantity negative only; the cart's + takes it to 2
        addVoucher(2, customer("华东商贸"), "螺丝刀", "-2", 4);
        // Returns share the SaleDelivery table with deliveries.
        List<Map<String, Object>> returns = Store.get().rows("SaleDelivery");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, returns.size());
        assertEquals(-2.0, (Double) lines(returns.get(0)).get(0).get("Quantity"), 1e-9);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> voucher) {
        return (List<Map<String, Object>>) voucher.get("Details");
    }

    /** The list of the tab, as the Apply tab opens it. */
    private static SalesActivity list(int tab) {
        // A new list activity each time, so it loads the Store's current rows.
        return AppHost.launch(SalesActivity.class, new Intent().putExtra("TAB_POSITION", tab));
    }

    /** The document's page, opened from its row in the list. */
    private static LookSalesOrderActivity look(int tab, int row) {
        SalesActivity list = list(tab);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The row index counts laid-out children, so it must be visible on the first screen.
        AppHost.click(rows.getChildAt(row).findViewById(R.id.ll_root_view));
        return (LookSalesOrderActivity) AppHost.next(list);
    }

    @Test
    public void theListShowsTheTabsDocumentsAndFindsOneByKeyword() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        addVoucher(0, customer("西南五金"), "扳手", "2");
        SalesActivity list = list(0);
        String screen = AppHost.screenText(list);
        // 共2笔 counts both saved orders.
        assertTrue(screen, screen.contains("华东商贸") && screen.contains("西南五金") && screen.contains("共2笔"));
        // A partial customer name is enough to find the order.
        AppHost.search(list, "西南");
        screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("西南五金") && !screen.contains("华东商贸"));
    }

    @Test
    public void theListFiltersByStatusAndByDate() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        addVoucher(0, customer("西南五金"), "扳手", "2");
        // Row 0 is audited, whichever customer it belongs to; the next lines find out which.
        act(look(0, 0), "审核");
        Map<String, Object> open = Store.get().rows("SaleOrder").stream()
                .filter(o -> !main.getString(R.string.completeExamineId).equals(o.get("VoucherStatusId"))).findFirst().get();
        String audited = "华东商贸".equals(open.get("PartnerName")) ? "西南五金" : "华东商贸";
        SalesActivity list = list(0);
        AppHost.click(list.findViewById(R.id.ll_order_status));
        AppHost.clickRow(list.findViewById(R.id.rv_screen), "已审核", 0);
        String screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains(audited) && !screen.contains((String) open.get("PartnerName")));
        // Moves the open order's date far back; the seven-day filter below relies on this write
        // reaching the stored row.
        open.put("VoucherDate", "2020-01-01");
        AppHost.click(list.findViewById(R.id.ll_order_status));
        // The status filter is reset to all first, so that only the date filter can drop the open
        // order.
        AppHost.clickRow(list.findViewById(R.id.rv_screen), "全部", 0);
        AppHost.click(list.findViewById(R.id.ll_time));
        AppHost.clickRow(list.findViewById(R.id.rv_screen), "近七天", 0);
        screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains(audited) && screen.contains("共1笔"));
    }

    /** Clicks the page's convert button and saves the draft that it opens. */
    private static void convert(LookSalesOrderActivity page, String button) {
        act(page, button);
        EditSalesOrderActivity draft = (EditSalesOrderActivity) AppHost.next(page);
        // Saves the draft unchanged, so its lines keep what the conversion filled in.
        AppHost.click(draft.findViewById(R.id.tv_save));
    }

    @Test
    public void anAuditedDeliveryTakesStockAndIsTurnedIntoAReturn() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        LookSalesOrderActivity page = look(0, 0);
        act(page, "审核");
        convert(page, "销货出库");
        LookSalesOrderActivity delivery = look(1, 0);
        act(delivery, "审核");
        // Stock was cleared in setUp, so auditing the 3-unit delivery leaves −3 on hand.
        assertEquals(-3.0, (Double) Store.get().rows("Stock").get(0).get("Quantity"), 1e-9);
        convert(delivery, "退货");
        List<Map<String, Object>> rows = Store.get().rows("SaleDelivery");
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, rows.size());
        // The return's line points back to the delivery it came from.
        assertEquals(rows.get(0).get("Id"), lines(rows.get(1)).get(0).get("SourceVoucherId"));
        // The return carries the delivered 3 as −3.
        assertEquals(-3.0, (Double) lines(rows.get(1)).get(0).get("Quantity"), 1e-9);
    }

    @Test
    public void anOrderIsEditedFromItsPage() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        LookSalesOrderActivity page = look(0, 0);
        act(page, "编辑");
        EditSalesOrderActivity edit = (EditSalesOrderActivity) AppHost.next(page);
        ((EditText) edit.findViewById(R.id.et_remarks)).setText("加急");
        AppHost.click(edit.findViewById(R.id.tv_save));
        assertEquals(ShadowToast.getTextOfLatestToast(), "加急", Store.get().rows("SaleOrder").get(0).get("Memo"));
    }

    @Test
    public void anOrderIsDeletedFromTheList() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        SalesActivity list = list(0);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The order is unaudited, so the list's delete removes it outright.
        AppHost.click(rows.getChildAt(0).findViewById(R.id.swipe_delete));
        assertTrue(Store.get().rows("SaleOrder").isEmpty());
    }

    @Test
    public void anAuditedOrderIsUnAuditedAndTheLogShowsBoth() {
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        LookSalesOrderActivity page = look(0, 0);
        act(page, "审核");
        act(page, "弃审");
        String screen = AppHost.screenText(page);
        // After unaudit the page is editable again.
        assertTrue(screen, screen.contains("未审核") && screen.contains("编辑"));
        AppHost.click(page.findViewById(R.id.ll_log));
        String log = AppHost.screenText(AppHost.next(page));
        // The log keeps both actions.
        assertTrue(log, log.contains("审核了单据") && log.contains("弃审了单据"));
    }

    @Test
    public void anOrderWithNoCustomerIsRefused() {
        goods("螺丝刀");
        // No TAB_POSITION and no partner chosen, so the save is refused before anything is stored.
        AddSalesActivity add = AppHost.launch(AddSalesActivity.class, new Intent());
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.get().rows("SaleOrder").isEmpty());
    }

    @Test
    public void backAfterTheAddScreenIsRecreatedLeavesIt() {
        ActivityController<AddSalesActivity> add = Robolectric.buildActivity(AddSalesActivity.class, new Intent()).setup();
        AppHost.settle();
        // as after a rotation: the pager restores its pages without asking the screen for them
        add.recreate();
        AppHost.settle();
        add.get().onBackPressed();
        assertTrue(add.get().isFinishing());
        // The controller was built here, so the test drives it through to destroy itself.
        add.pause().stop().destroy();
    }

    @Test
    public void withTheFlowOnASubmittedOrderIsRevokedThenResubmittedAndApproved() {
        // The flow must be on before the order is created, so that it starts awaiting submission.
        AppHost.approvalFlowOn("SaleOrder");
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        LookSalesOrderActivity page = look(0, 0);
        // Round 0 submits and then revokes back to awaiting submission; round 1 submits again and
        // leaves the order under review for approval.
        for (int round = 0; round < 2; round++) {
            AppHost.click(page.findViewById(R.id.iv_edit));
            AppHost.click(((EditSalesOrderActivity) AppHost.next(page)).findViewById(R.id.tv_save_and_submit));
            // The page is reopened after each save so that it shows the new state.
            page = look(0, 0);
            assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("审核中"));
            if (round == 0) {
                // The revoke icon asks for confirmation through a dialog.
                AppHost.click(page.findViewById(R.id.iv_chexiao));
                AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
                assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("待提交"));
            }
        }
        act(page, "审批通过");
        // Approval sets the stored status to the audited id.
        assertEquals(main.getString(R.string.completeExamineId), Store.get().rows("SaleOrder").get(0).get("VoucherStatusId"));
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("已审核"));
    }

    @Test
    public void withTheFlowOnASubmittedOrderIsRejectedWithAReasonAndThenRead() {
        AppHost.approvalFlowOn("SaleOrder");
        addVoucher(0, customer("华东商贸"), "螺丝刀", "3");
        LookSalesOrderActivity page = look(0, 0);
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("待提交"));
        AppHost.click(page.findViewById(R.id.iv_edit));
        EditSalesOrderActivity edit = (EditSalesOrderActivity) AppHost.next(page);
        AppHost.click(edit.findViewById(R.id.tv_save_and_submit));
        page = look(0, 0);
        act(page, "审批不通过");
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("价格不对");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        Map<String, Object> order = Store.get().rows("SaleOrder").get(0);
        // A rejection marks the order as waiting to be read.
        assertEquals(Boolean.TRUE, order.get("WaitRead"));
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("审核未通过"));
        act(page, "阅读");
        // Reading clears that mark.
        assertEquals(Boolean.FALSE, Store.get().rows("SaleOrder").get(0).get("WaitRead"));
    }
}
