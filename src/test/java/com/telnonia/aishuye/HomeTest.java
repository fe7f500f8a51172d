/*
 * Exercises the home tab against rows written straight into the stub server's Store. The figures,
 * to-do tiles, reminder screens, common apps and news are all checked. Helpers row and put build
 * and insert rows, status turns string resources into voucher status ids, and delivery builds a
 * one-line sale delivery. Most tests seed rows and then call reopen, which launches MainActivity
 * afresh so the home loads them again. Reminder screens are then followed to the list intents they
 * start.
 */
package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.InformationDetailActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.OtherVoucherActivity;
import com.telnonia.aishuye.activity.ReminderNoPassActivity;
import com.telnonia.aishuye.activity.ReminderToDoActivity;
import com.telnonia.aishuye.activity.ReminderToReadActivity;
import com.telnonia.aishuye.activity.ReminderToSubmitActivity;
import com.telnonia.aishuye.activity.ReminderToXActivity;
import com.telnonia.aishuye.activity.SalesActivity;
import com.telnonia.aishuye.activity.PurchaseActivity;
import com.telnonia.aishuye.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The home tab: sales figures, to-do tiles and their reminder screens, common apps, news. */
@RunWith(AppTestRunner.class)
public class HomeTest {
    /**
     * Fixed once, when the class loads, as a yyyy-MM-dd date. Seeded vouchers use it as their date
     * so they fall on today.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        main = LoginTest.signedIn();
        AppHost.click(main.findViewById(R.id.rl_home));
    }

    /**
     * Pairs consecutive arguments as key and value. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A row put straight into the server's store, as the areas that own the table would write it. */
    static Map<String, Object> put(String table, Object... keyValues) {
        // The insert holds the store's monitor. The returned map is the stored row, whose Id
        // callers read.
        synchronized (Store.get()) {
            return Store.get().table(table).put(row(keyValues));
        }
    }

    static String status(int id) {
        return App.getInstance().getString(id);
    }

    /** A sale delivery of one goods line: amount with tax, amount without tax and its cost. */
    static Map<String, Object> delivery(String date, int status, String partnerId, String inventoryId,
                                        double quantity, double taxTotal, double amount, double cost) {
        // One detail line carries the three sums. For example, a TaxTotalAmount of 234, an Amount
        // of 200 and an OutAmount of 120 are what the profit test below works from.
        return put("SaleDelivery", "VoucherDate", date, "VoucherStatusId", status(status),
                "BusinessTypeId", "9395d9b9-c239-42b2-b38c-bbd969115169", "PartnerId", partnerId,
                "Details", Collections.singletonList(row("InventoryId", inventoryId, "Quantity", quantity,
                        "TaxTotalAmount", taxTotal, "Amount", amount, "OutAmount", cost)));
    }

    private static double number(Activity activity, int id) {
        // Commas are removed before parsing, so a figure shown as 1,234.5 reads as 1234.5.
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString().replace(",", ""));
    }

    private MainActivity reopen() {
        // A fresh MainActivity replaces the field, so the home's figures and tiles are loaded
        // again from the store.
        main = AppHost.launch(MainActivity.class, new Intent());
        return main;
    }

    @Test
    public void todaysSalesAndGrossProfitAddUpTheAuditedDeliveries() {
        reopen();
        // The starting figures are read first, because other rows may already count toward today's
        // totals.
        double sales = number(main, R.id.tv_sales_count), profit = number(main, R.id.tv_receivables);
        String goods = (String) put("Inventory", "Name", "毛巾").get("Id");
        // The audited delivery should add its tax total of 234 to sales and 200 − 120 = 80 to
        // gross profit. The unaudited one, with 999 and 900 − 100, must add nothing.
        delivery(TODAY, R.string.completeExamineId, null, goods, 2, 234, 200, 120);
        delivery(TODAY, R.string.UnauditedId, null, goods, 5, 999, 900, 100);
        reopen();
        assertEquals(sales + 234, number(main, R.id.tv_sales_count), 0.001);
        assertEquals(profit + 80, number(main, R.id.tv_receivables), 0.001);
    }

    private int tileCount(String title) {
        RecyclerView tiles = main.findViewById(R.id.ll_nothing);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.tv_nothing);
            TextView count = tiles.getChildAt(i).findViewById(R.id.tv_undo_count);
            if (name.getText().toString().equals(title)) {
                // A hidden count badge is read as 0. A title that matches no tile fails the test.
                return count.isShown() ? Integer.parseInt(count.getText().toString()) : 0;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void theToDoTileCountsUnauditedVouchersAndItsGridOpensTheFilteredList() {
        int waiting = tileCount("待审核");
        // One unaudited sale order and one unaudited purchase arrival each add 1 to the 待审核 tile
        // after reopen.
        put("SaleOrder", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.UnauditedId));
        put("PurchaseArrival", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.UnauditedId),
                "BusinessTypeId", "9093aaba-c200-49be-bca4-adfd6ee4f8ce");
        reopen();
        assertEquals(waiting + 2, tileCount("待审核"));

        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待审核", 0);
        Activity reminder = AppHost.next(main);
        assertTrue(reminder instanceof ReminderToXActivity);
        String screen = AppHost.screenText(reminder);
        assertTrue(screen, screen.contains("销货待审核") && screen.contains("进货退货单"));
        // The 销售订单 entry starts SalesActivity with the unaudited status id as STATUS_ID and tab 0.
        AppHost.clickRow(reminder.findViewById(R.id.rv_sales_awaiting), "销售订单", 0);
        Intent list = shadowOf(reminder).getNextStartedActivity();
        assertEquals(SalesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(status(R.string.UnauditedId), list.getStringExtra("STATUS_ID"));
        assertEquals(0, list.getIntExtra("TAB_POSITION", -1));

        // with no flow status saved (its request not answered yet), the grid opens the same list
        SPUtils.putString(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待审核", 0);
        Activity again = AppHost.next(main);
        AppHost.clickRow(again.findViewById(R.id.rv_sales_awaiting), "销售订单", 0);
        assertEquals(status(R.string.UnauditedId), shadowOf(again).getNextStartedActivity().getStringExtra("STATUS_ID"));
    }

    @Test
    public void withApprovalFlowsTheFourTilesOpenTheirReminderScreens() {
        // Turning approval flows on for purchase orders switches the four tiles to their flow
        // reminder screens. Each of them must list 采购订单.
        AppHost.approvalFlowOn("PurchaseOrder");
        put("PurchaseOrder", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.waitSubmitId));
        reopen();
        Object[][] tiles = {{"待提交", ReminderToSubmitActivity.class}, {"待审核", ReminderToDoActivity.class},
                {"审批未通过", ReminderNoPassActivity.class}, {"待阅读", ReminderToReadActivity.class}};
        for (Object[] tile : tiles) {
            AppHost.clickRow(main.findViewById(R.id.ll_nothing), (String) tile[0], 0);
            Activity reminder = AppHost.next(main);
            assertEquals(tile[1], reminder.getClass());
            String screen = AppHost.screenText(reminder);
            assertTrue(tile[0] + ": " + screen, screen.contains("采购订单"));
        }
        // Of these two orders only the first has WaitRead true. The to-read count for 采购订单 is
        // expected to be 1, so the waitReadId status alone does not count an order.
        put("PurchaseOrder", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.completeExamineId), "WaitRead", true);
        put("PurchaseOrder", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.waitReadId), "WaitRead", false);
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待阅读", 0);
        RecyclerView toRead = AppHost.next(main).findViewById(R.id.rv_procurement_pending);
        // The to-read counts appear only after settling.
        AppHost.settle();
        String counted = null;
        for (int i = 0; i < toRead.getChildCount(); i++) {
            TextView title = toRead.getChildAt(i).findViewById(R.id.tv_title);
            TextView count = toRead.getChildAt(i).findViewById(R.id.tv_count);
            if (title.getText().toString().equals("采购订单")) counted = count.getText().toString();
        }
        assertEquals("1", counted);
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待提交", 0);
        Activity toSubmit = AppHost.next(main);
        AppHost.clickRow(toSubmit.findViewById(R.id.rv_procurement_pending), "采购订单", 0);
        // The to-submit entry opens PurchaseActivity filtered by the waitSubmitId status.
        Intent list = shadowOf(toSubmit).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(status(R.string.waitSubmitId), list.getStringExtra("STATUS_ID"));
    }

    @Test
    public void theToReadGridOpensTheListOfTheDocumentsWaitingToBeRead() {
        AppHost.approvalFlowOn("PurchaseOrder");
        put("PurchaseOrder", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.completeExamineId), "PartnerName", "待读供应商", "WaitRead", true);
        put("PurchaseOrder", "VoucherDate", TODAY, "VoucherStatusId", status(R.string.completeExamineId), "PartnerName", "已读供应商", "WaitRead", false);
        reopen();
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待阅读", 0);
        Activity toRead = AppHost.next(main);
        AppHost.clickRow(toRead.findViewById(R.id.rv_procurement_pending), "采购订单", 0);
        Activity list = AppHost.next(toRead);
        // The list loads in the background, so settling continues until its totals label is
        // filled.
        AppHost.settleUntil(() -> AppHost.filled(list, R.id.tv_total_info));
        String screen = AppHost.screenText(list);
        // Both orders are audited, and only the one with WaitRead true may appear in the to-read
        // list.
        assertTrue(screen, screen.contains("待阅读") && screen.contains("待读供应商") && !screen.contains("已读供应商"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anAppAddedToTheCommonAppsShowsOnHomeAndOpensItsScreenAndCanBeRemoved() {
        AppHost.click(main.findViewById(R.id.iv_edit_common_application));
        Activity edit = AppHost.next(main);
        // Tapping the item adds it to the user's CommonMenuIds, which is checked on the stored
        // user row.
        AppHost.clickRow(edit.findViewById(R.id.rv_inventory_control), "其他入库单", R.id.rl_item);
        List<String> common = (List<String>) Store.get().rows("UserInfo").get(0).get("CommonMenuIds");
        assertTrue(common.contains("f7ffbe45-b5bd-4549-820d-367e234a3eb0"));
        // Finishing the edit screen returns to home, and after settle the home shows the added app
        // in its common row.
        edit.finish();

        AppHost.settle();
        AppHost.clickRow(main.findViewById(R.id.recyclerView), "其他入库单", 0);
        Activity opened = AppHost.next(main);
        assertTrue(opened instanceof OtherVoucherActivity);

        AppHost.click(main.findViewById(R.id.iv_edit_common_application));
        edit = AppHost.next(main);
        // Tapping the item again in the edit screen's common list removes it. The list read
        // earlier from the stored user row is checked again, and the home must no longer show the
        // label.
        AppHost.clickRow(edit.findViewById(R.id.rv_common_application), "其他入库单", R.id.rl_item);
        assertFalse(common.contains("f7ffbe45-b5bd-4549-820d-367e234a3eb0"));
        String screen = AppHost.screenText(main);
        assertFalse(screen, screen.contains("其他入库单"));
    }

    @Test
    public void theNewsMarqueeOpensTheArticle() {
        // An article of the classify_id that the home's marquee shows. Its title and body must
        // reach the detail screen, the body shown without its paragraph tags.
        Map<String, Object> article = put("Article", "classify_id", "fdc8ec07-452b-11e9-99f9-26dee8eeefe1",
                "aname", "春节放假通知", "keyword", "公告", "aontent", "<p>2月1日至2月7日放假</p>");
        reopen();
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("春节放假通知"));
        android.view.ViewGroup marquee = main.findViewById(R.id.simpleMarqueeView);
        AppHost.click(marquee.getChildAt(0));
        Activity detail = AppHost.next(main);
        assertTrue(detail instanceof InformationDetailActivity);
        screen = AppHost.screenText(detail);
        assertTrue(screen, screen.contains("公告详情") && screen.contains("春节放假通知") && screen.contains("2月1日至2月7日放假"));
    }
}
