/*
 * Drives the purchase order, arrival and return screens under Robolectric, with the stub server's
 * Store as the record of what was saved. Most tests create their documents through the UI with
 * addVoucher, which answers the supplier pick with a prepared result, adds one goods line through
 * the purchase goods list and presses a save button. The test then reads the newest row of the
 * table with latest. The tab extra selects the document kind: 0 is an order, 1 an arrival, and
 * returns are looked at under 2. Stock is summed from Stock rows of the first warehouse, and until
 * polls with real sleeps where a single settle is not enough.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.act;
import static com.telnonia.aishuye.AppHost.filled;
import static com.telnonia.aishuye.OtherVoucherTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AddPurchaseActivity;
import com.telnonia.aishuye.activity.InventoryList4PurchaseActivity;
import com.telnonia.aishuye.activity.LookPurchaseOrderActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.PurchaseActivity;
import com.telnonia.aishuye.activity.SaveSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Store;

/** Purchase orders, arrivals and returns, through the purchase screens against the server's voucher engine. */
@RunWith(AppTestRunner.class)
public class PurchaseTest {
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        // Signs in before each test and keeps the main screen that sign-in returns.
        main = LoginTest.signedIn();
    }


    private static Map<String, Object> supplier(String name) {
        // Seeds a partner row with PartnerType 2 and returns it; its Id and Name feed the supplier
        // pick result in addVoucher.
        return Store.get().put("Partner", "Name", name, "PartnerType", 2);
    }

    private Activity addVoucher(int tab, Map<String, Object> partner, String goodsName, String quantity) {
        // Saves with the plain save button; the submit tests pass their own button to the longer
        // overload.
        return addVoucher(tab, partner, goodsName, quantity, R.id.tv_save);
    }

    /** New purchase document of the tab: supplier, one line of the goods at price 10, then the save button. */
    private Activity addVoucher(int tab, Map<String, Object> partner, String goodsName, String quantity, int saveButton) {
        // The TAB_POSITION extra decides which purchase document the add screen creates.
        AddPurchaseActivity add = AppHost.launch(AddPurchaseActivity.class, new Intent().putExtra("TAB_POSITION", tab));
        AppHost.click(add.findViewById(R.id.ll_choose_provider));
        // The supplier screen itself is not driven. Its launch intent is taken from the shadow and
        // answered with RESULT_OK and the partner's Id and name, as that screen would return them.
        Intent chosen = new Intent().putExtra("PARTNER_ID", (String) partner.get("Id"))
                .putExtra("PARTNER_NAME", (String) partner.get("Name"));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        AppHost.settle();
        AppHost.click(add.findViewById(R.id.ll_stock));
        InventoryList4PurchaseActivity list = (InventoryList4PurchaseActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Searches by name, then scans the visible rows for the first one whose views contain the
        // name. If none does, row stays null and the click below throws.
        AppHost.search(list, goodsName);
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains(goodsName));
        View row = null;
        for (int i = 0; i < rows.getChildCount() && row == null; i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, goodsName, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) row = rows.getChildAt(i);
        }
        AppHost.click(row.findViewById(R.id.rl_item));
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        ((EditText) good.findViewById(R.id.et_count)).setText(quantity);
        ((EditText) good.findViewById(R.id.et_single_price)).setText("10");
        // Orders (tab 0) take no warehouse on the line; any other tab needs the main warehouse
        // picked in the goods editor.
        if (tab != 0) pickWarehouse(good);
        AppHost.click(good.findViewById(R.id.tv_right_button));
        // Confirms the goods list and accepts its dialog, then presses the chosen save button. The
        // add screen is returned so callers can check what opened next.
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        AppHost.click(add.findViewById(saveButton));
        return add;
    }

    /** Picks the seeded main warehouse for the line in the goods editor. */
    private static void pickWarehouse(AddOrEditGoodActivity good) {
        // Opens the warehouse choice and clicks the entry that shows 主仓库.
        AppHost.click(good.findViewById(R.id.ll_inventory));
        AppHost.clickText(good, "主仓库");
    }

    private static String mainWarehouse() {
        // The first Warehouse row; stockOf and the arrival test take it to be the same warehouse
        // as the one picked by name.
        return (String) Store.get().rows("Warehouse").get(0).get("Id");
    }

    /** The row of the table written last (the store lives as long as the test JVM). */
    private static Map<String, Object> latest(String table) {
        // Rows come back in Store order, so the newest write is last; an empty table makes
        // rows.get throw IndexOutOfBoundsException.
        List<Map<String, Object>> rows = Store.get().rows(table);
        return rows.get(rows.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> line(Map<String, Object> voucher) {
        return ((List<Map<String, Object>>) voucher.get("Details")).get(0);
    }

    private static double stockOf(Map<String, Object> goods) {
        // Adds the Quantity of every Stock row for these goods in the main warehouse, so the
        // result is the on-hand total however many rows hold it. The cast needs Quantity stored as
        // a Double.
        double onHand = 0;
        for (Map<String, Object> s : Store.get().rows("Stock")) {
            if (goods.get("Id").equals(s.get("InventoryId")) && mainWarehouse().equals(s.get("WarehouseId"))) {
                onHand += (Double) s.get("Quantity");
            }
        }
        return onHand;
    }

    private LookPurchaseOrderActivity look(int tab, Map<String, Object> voucher) {
        // The tab must match the document kind: 0 for orders, 1 for arrivals and 2 for returns in
        // these tests.
        return AppHost.launch(LookPurchaseOrderActivity.class, new Intent()
                .putExtra("ID", (String) voucher.get("Id")).putExtra("TAB_POSITION", tab));
    }

    /**
     * Settles until the screen shows what the test waits for: a permission check answers on an
     * Rx thread, so its follow-up request may start after one settle has returned.
     */
    private static void until(BooleanSupplier shown) {
        // Polls for up to 10 seconds of wall time, sleeping 20 ms between settles so work on other
        // threads can post its result. An interrupt is flagged again and the loop keeps going
        // until the deadline. The final assert fails the test if the condition never held.
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppHost.settle();
        }
        assertTrue(shown.getAsBoolean());
    }

    private static String status(Activity look) {
        // Status assertions read this text on the look screen, so they check the UI rather than
        // the Store.
        return ((TextView) look.findViewById(R.id.tv_order_status)).getText().toString();
    }

    @Test
    public void aNewOrderIsSaved() {
        Map<String, Object> partner = supplier("华南五金");
        goods("扳手");
        // The success screen follows the save, and the stored order must carry the supplier's name
        // and quantity 3.
        Activity add = addVoucher(0, partner, "扳手", "3");
        Map<String, Object> order = latest("PurchaseOrder");
        assertTrue(AppHost.next(add) instanceof SaveSuccessActivity);
        assertEquals(partner.get("Name"), order.get("PartnerName"));
        assertEquals(3.0, (Double) line(order).get("Quantity"), 1e-9);
    }

    @Test
    public void anOrderWithoutSupplierIsRefused() {
        // Counted first, since the Store may still hold orders from earlier tests.
        int before = Store.get().rows("PurchaseOrder").size();
        AddPurchaseActivity add = AppHost.launch(AddPurchaseActivity.class, new Intent().putExtra("TAB_POSITION", 0));
        // With no supplier chosen, the save is refused with a toast before anything is written.
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.get().rows("PurchaseOrder").size());
    }

    @Test
    public void theListShowsOrdersAndFiltersThemByKeyword() {
        goods("扳手");
        addVoucher(0, supplier("西北机电"), "扳手", "1");
        addVoucher(0, supplier("东方物产"), "扳手", "2");
        PurchaseActivity list = AppHost.launch(PurchaseActivity.class, new Intent());
        // Waits for the total line to fill, which shows the list has loaded.
        until(() -> filled(list, R.id.tv_total_info));
        String all = AppHost.screenText(list);
        assertTrue(all, all.contains("西北机电") && all.contains("东方物产"));
        AppHost.search(list, "东方");
        // The search result arrives later, so the test waits until the other supplier's order is
        // gone from the screen.
        until(() -> !AppHost.screenText(list).contains("西北机电"));
        String found = AppHost.screenText(list);
        assertTrue(found, found.contains("东方物产") && !found.contains("西北机电"));
    }

    @Test
    public void anOrderIsDeletedFromTheList() {
        goods("扳手");
        addVoucher(0, supplier("华南五金"), "扳手", "1");
        Map<String, Object> order = latest("PurchaseOrder");
        PurchaseActivity list = AppHost.launch(PurchaseActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Deletes the first row shown. The assertion then checks that the order saved above is
        // gone, which holds when that order is listed first.
        until(() -> rows.getChildCount() > 0);
        AppHost.click(rows.getChildAt(0).findViewById(R.id.swipe_delete));
        assertTrue(Store.get().rows("PurchaseOrder").stream().noneMatch(o -> o.get("Id").equals(order.get("Id"))));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderIsAuditedUnAuditedAndLogged() {
        goods("扳手");
        addVoucher(0, supplier("华南五金"), "扳手", "4");
        LookPurchaseOrderActivity look = look(0, latest("PurchaseOrder"));
        assertEquals("未审核", status(look));
        // Each action updates the status text in place. The log screen then lists both the audit
        // and the un-audit entries.
        act(look, "审核");
        assertEquals("已审核", status(look));
        act(look, "弃审");
        assertEquals("未审核", status(look));
        AppHost.click(look.findViewById(R.id.ll_log));
        String log = AppHost.screenText(AppHost.next(look));
        assertTrue(log, log.contains("审核了单据") && log.contains("弃审了单据"));
    }

    @Test
    public void anOrderIsReceivedIntoAnArrivalAndTheArrivalReturned() {
        Map<String, Object> goods = goods("螺母");
        addVoucher(0, supplier("华南五金"), "螺母", "5");
        Map<String, Object> order = latest("PurchaseOrder");
        LookPurchaseOrderActivity look = look(0, order);
        act(look, "审核");
        // The receive action opens an arrival screen filled from the order. Its line is opened to
        // pick a warehouse, which order lines do not carry.
        act(look, "进货入库");
        Activity receive = AppHost.next(look);
        RecyclerView lines = receive.findViewById(R.id.recyclerView);
        until(() -> filled(receive, R.id.tv_date) && lines.getChildCount() > 0);
        AppHost.click(lines.getChildAt(0).findViewById(R.id.rl_item));
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(receive);
        pickWarehouse(good);
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(receive.findViewById(R.id.tv_save));
        // The arrival keeps the order's quantity of 5 and points back to the order through
        // SourceVoucherId.
        Map<String, Object> arrival = latest("PurchaseArrival");
        assertEquals(order.get("Id"), line(arrival).get("SourceVoucherId"));
        assertEquals(5.0, (Double) line(arrival).get("Quantity"), 1e-9);
        LookPurchaseOrderActivity arrived = look(1, arrival);
        // Auditing the arrival adds 5 in the main warehouse, and the order stays 已审核.
        act(arrived, "审核");
        assertEquals(5.0, stockOf(goods), 1e-9);
        assertEquals("已审核", status(look(0, order)));
        // The return opens filled from the arrival. Saving it writes a PurchaseArrival row of −5
        // under 采购退货, and auditing it under tab 2 brings stock back to 5 − 5 = 0.
        act(arrived, "退货");
        Activity giveBack = AppHost.next(arrived);
        until(() -> filled(giveBack, R.id.tv_date));
        AppHost.click(giveBack.findViewById(R.id.tv_save));
        Map<String, Object> ret = latest("PurchaseArrival");
        assertEquals("采购退货", ret.get("BusinessTypeName"));
        assertEquals(-5.0, (Double) line(ret).get("Quantity"), 1e-9);
        act(look(2, ret), "审核");
        assertEquals(0.0, stockOf(goods), 1e-9);
    }

    @Test
    public void aNewArrivalIsSavedAndAuditedIntoItsWarehouse() {
        Map<String, Object> goods = goods("垫圈");
        addVoucher(1, supplier("华南五金"), "垫圈", "6");
        Map<String, Object> arrival = latest("PurchaseArrival");
        // An arrival made directly (tab 1) takes the warehouse picked in the goods editor.
        assertEquals(mainWarehouse(), line(arrival).get("WarehouseId"));
        act(look(1, arrival), "审核");
        assertEquals(6.0, stockOf(goods), 1e-9);
    }

    @Test
    public void anOrderIsEdited() {
        goods("扳手");
        addVoucher(0, supplier("华南五金"), "扳手", "2");
        // the order's expected arrival date
        latest("PurchaseOrder").put("ExpectArrivalTime", "2030-01-31");
        // The date was written into the stored row directly, so the edit screen must load it from
        // the Store and keep it through the save.
        LookPurchaseOrderActivity look = look(0, latest("PurchaseOrder"));
        act(look, "编辑");
        Activity edit = AppHost.next(look);
        until(() -> filled(edit, R.id.tv_date));
        assertEquals("2030-01-31", ((TextView) edit.findViewById(R.id.tv_delivery_date)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_remarks)).setText("加急");
        AppHost.click(edit.findViewById(R.id.tv_save));
        assertEquals("加急", latest("PurchaseOrder").get("Memo"));
        assertEquals("2030-01-31", latest("PurchaseOrder").get("ExpectArrivalTime"));
    }

    @Test
    public void aDeliveryDateBeforeTheVoucherDateIsRefused() {
        // dates from 2000 on may be picked, so that a year back is in range on any day
        Store.get().rows("Company").get(0).put("MinVoucherDate", "2000-01-01");
        AppHost.launch(MainActivity.class, new Intent());
        AddPurchaseActivity add = AppHost.launch(AddPurchaseActivity.class, new Intent().putExtra("TAB_POSITION", 0));
        TextView delivery = add.findViewById(R.id.tv_delivery_date);
        String shown = delivery.getText().toString();
        AppHost.click(delivery);
        // the picker's year wheel (its bar comes first, then the wheels), turned back a year
        ViewGroup picker = (ViewGroup) ((ViewGroup) AppHost.dialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() - 1);
        // NumberPicker.setValue does not notify the listener, so it is called by hand with the old
        // value (year + 1) and the new value, as a user turn would.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        AppHost.clickText(add, "确定");
        // A delivery date a year before the voucher date is refused with a toast, and the date
        // shown stays as it was.
        assertEquals("交货日期不得小于单据日期", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, delivery.getText().toString());
    }

    /** With purchase orders under approval, a new order submitted at once: its page. */
    private LookPurchaseOrderActivity submittedOrder() {
        // Approval is switched on for purchase orders before save-and-submit, so the new order
        // starts under approval.
        AppHost.approvalFlowOn("PurchaseOrder");
        goods("扳手");
        AppHost.launch(MainActivity.class, new Intent());
        addVoucher(0, supplier("华南五金"), "扳手", "2", R.id.tv_save_and_submit);
        return look(0, latest("PurchaseOrder"));
    }

    @Test
    public void aSubmittedOrderIsApprovedAndRead() {
        LookPurchaseOrderActivity look = submittedOrder();
        // A submitted order shows 审核中. Approving it sets 已审核, and reading it leaves WaitRead false
        // on the stored row.
        assertEquals("审核中", status(look));
        act(look, "审批通过");
        assertEquals("已审核", status(look));
        act(look, "阅读");
        assertEquals(false, latest("PurchaseOrder").get("WaitRead"));
    }

    @Test
    public void aSubmittedOrdersLogShowsItsPendingStep() {
        LookPurchaseOrderActivity look = submittedOrder();
        AppHost.click(look.findViewById(R.id.ll_log));
        String log = AppHost.screenText(AppHost.next(look));
        // The log shows the submit entry and the step still waiting for the approver.
        assertTrue(log, log.contains("提交了单据") && log.contains("待演示用户审批"));
    }

    @Test
    public void aSubmittedOrderIsRejectedOrWithdrawn() {
        LookPurchaseOrderActivity look = submittedOrder();
        // Withdrawing after the confirm dialog puts the first order back to 待提交. A second order is
        // then submitted and rejected with a reason through tv_button1, ending as 审核未通过.
        AppHost.click(look.findViewById(R.id.iv_chexiao));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals("待提交", status(look));
        addVoucher(0, supplier("东方物产"), "扳手", "1", R.id.tv_save_and_submit);
        Map<String, Object> second = latest("PurchaseOrder");
        LookPurchaseOrderActivity other = look(0, second);
        AppHost.click(other.findViewById(R.id.tv_button1));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("价格太高");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals("审核未通过", status(other));
    }
}
