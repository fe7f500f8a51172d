/*
 * Seeds the shared stub Store with warehouses, goods, stock rows, partner classes and deliveries,
 * then opens report screens from the signed-in MainActivity and checks their rendered text. Each
 * screen is reached by tapping a tab on MainActivity and then a titled row; AppHost.next returns
 * the activity that tap started. Filters are exercised the same way each time: tap a filter
 * header, pick a row in its popup list by label, and read the screen text again. setUp signs in
 * and records two warehouse ids that the goods helper writes stock into, and tearDown resets
 * AppHost after each test.
 */
package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telnonia.aishuye.activity.AddPurchaseActivity;
import com.telnonia.aishuye.activity.LookPurchaseOrderActivity;
import com.telnonia.aishuye.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/** The report tab and the home stock tiles: current stock, stock warnings, sales ranking, cost report. */
@RunWith(AppTestRunner.class)
public class ReportTest {
    /**
     * The signed-in main screen every report is opened from; the approval-flow test replaces it
     * with a relaunched instance.
     */
    private MainActivity main;
    /**
     * Ids of the pre-existing first warehouse and of the second one added in setUp, so tests can
     * place stock in either and filter by warehouse.
     */
    private String mainWarehouse, sideWarehouse;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        main = LoginTest.signedIn();
        // Takes the first Warehouse row already in the Store as the main warehouse, so the Store
        // must hold at least one warehouse before the test starts, or get(0) throws.
        mainWarehouse = (String) Store.get().rows("Warehouse").get(0).get("Id");
        // A second, enabled warehouse under a name the warehouse filter can be clicked by.
        sideWarehouse = (String) HomeTest.put("Warehouse", "Code", "02", "Name", "副仓库", "Disable", false).get("Id");
    }

    /** A goods with its stock limits, and its stock in a warehouse. */
    private static String goods(String name, double min, double max, String warehouse, double quantity, double cost) {
        // The code is built from the name, so two goods with the same name in one test would share
        // a code; the limits drive the stock-warning screen.
        Map<String, Object> inv = HomeTest.put("Inventory", "Name", name, "Code", "R-" + name, "MinQuantity", min, "MaxQuantity", max);
        // One Stock row per call; Amount carries the cost that the current-stock and cost reports
        // total.
        HomeTest.put("Stock", "WarehouseId", warehouse, "InventoryId", inv.get("Id"), "Quantity", quantity, "Amount", cost);
        return (String) inv.get("Id");
    }

    /**
     * The report tab must be tapped first so that rv_content lists the report tiles; the row is
     * then matched by its title, and the started activity is returned.
     */
    private Activity reportTile(String title) {
        AppHost.click(main.findViewById(R.id.rl_report));
        AppHost.clickRow(main.findViewById(R.id.rv_content), title, 0);
        return AppHost.next(main);
    }

    @Test
    public void currentStockListsTheGoodsOnHandWithTotalsAndFiltersByWarehouse() {
        goods("报表毛巾", 0, 0, mainWarehouse, 10, 50);
        goods("报表牙刷", 0, 0, sideWarehouse, 5, 20);
        Activity stock = reportTile("当前库存");
        String screen = AppHost.screenText(stock);
        assertTrue(screen, screen.contains("现存量查询") && screen.contains("报表毛巾") && screen.contains("报表牙刷"));
        // The totals add both warehouses: quantity 10 + 5 = 15 and cost 50 + 20 = 70.
        assertTrue(screen, screen.contains("总数量：15.00") && screen.contains("¥ 70.00"));

        AppHost.click(stock.findViewById(R.id.ll_warehouse));
        AppHost.clickRow(stock.findViewById(R.id.recyclerView_single_screen), "副仓库", 0);
        screen = AppHost.screenText(stock);
        // With only the second warehouse chosen, the totals drop to the toothbrush alone: 5 and
        // 20.
        assertTrue(screen, screen.contains("报表牙刷") && screen.contains("总数量：5.00") && screen.contains("¥ 20.00"));
        assertFalse(screen, screen.contains("报表毛巾"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        Activity stock = reportTile("当前库存");
        ((EditText) stock.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the search action's work finish before the toast is read.
        AppHost.settle();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stockWarningsListGoodsAboveTheMaximumOrBelowTheMinimum() {
        // The stock of 10 is over the maximum of 8.
        goods("超储毛巾", 0, 8, mainWarehouse, 10, 50);
        // The stock of 5 is under the minimum of 6.
        goods("缺货牙刷", 6, 0, mainWarehouse, 5, 20);
        // The stock of 5 lies inside 1..20, so this goods must not be listed.
        goods("正常肥皂", 1, 20, mainWarehouse, 5, 20);
        AppHost.click(main.findViewById(R.id.rl_home));
        // The stock-warning tile sits on the home tab, not on the report tab, so home is tapped
        // first.
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "库存预警", 0);
        Activity warnings = AppHost.next(main);
        String screen = AppHost.screenText(warnings);
        assertTrue(screen, screen.contains("超储毛巾") && screen.contains("缺货牙刷"));
        assertFalse(screen, screen.contains("正常肥皂"));

        AppHost.click(warnings.findViewById(R.id.ll_quantity));
        // Narrowing to the below-minimum case keeps the toothbrush (5 < 6) and drops the
        // over-stocked towel.
        AppHost.clickRow(warnings.findViewById(R.id.recyclerView_single_screen), "低于最低库存", 0);
        screen = AppHost.screenText(warnings);
        assertTrue(screen, screen.contains("缺货牙刷"));
        assertFalse(screen, screen.contains("超储毛巾"));
    }

    /**
     * Settles first so that the list has re-laid out after a sort tap; only child 0, the top
     * visible row, is read.
     */
    private static String firstRow(Activity activity) {
        AppHost.settle();
        return AppHost.screenTextOf(((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0));
    }

    @Test
    public void customerRankingSumsTheAuditedSalesOfThisMonthFiltersByCustomerClassAndSortsByCount() {
        // 100 in stock, so every delivery below has goods to draw on.
        String towel = goods("排行毛巾", 0, 0, mainWarehouse, 100, 100);
        // Two classes at the top level, each with a distinct code; the second one gets a child
        // class, 9201, under it.
        String wholesale = (String) HomeTest.put("PartnerClass", "Name", "批发客户", "Code", "91").get("Id");
        String big = (String) HomeTest.put("Partner", "Name", "大客户", "PartnerClassId", wholesale).get("Id");
        String busy = (String) HomeTest.put("Partner", "Name", "常客户", "PartnerClassId", wholesale).get("Id");
        String chain = (String) HomeTest.put("PartnerClass", "Name", "连锁客户", "Code", "92").get("Id");
        String shops = (String) HomeTest.put("PartnerClass", "Name", "连锁门店", "Code", "9201", "ParentId", chain).get("Id");
        String walkIn = (String) HomeTest.put("Partner", "Name", "散客", "PartnerClassId", shops).get("Id");
        // Only the four rows dated today with the audited status count: 4 deliveries, amounts 300
        // + 100 + 150 + 50 = 600. The expected 470 equals 530 − 60, the sums of the last two
        // numeric arguments over those rows.
        HomeTest.delivery(HomeTest.TODAY, R.string.completeExamineId, big, towel, 3, 300, 270, 30);
        HomeTest.delivery(HomeTest.TODAY, R.string.completeExamineId, busy, towel, 1, 100, 90, 10);
        HomeTest.delivery(HomeTest.TODAY, R.string.completeExamineId, busy, towel, 1, 150, 130, 10);
        HomeTest.delivery(HomeTest.TODAY, R.string.completeExamineId, walkIn, towel, 1, 50, 40, 10);
        // Same customer and date but unaudited, so it must stay out of every total.
        HomeTest.delivery(HomeTest.TODAY, R.string.UnauditedId, busy, towel, 9, 900, 800, 90);
        // Audited but far outside this month, so it is excluded as well.
        HomeTest.delivery("2000-01-01", R.string.completeExamineId, busy, towel, 9, 900, 800, 90);
        Activity ranking = reportTile("客户销售排行");
        String screen = AppHost.screenText(ranking);
        assertTrue(screen, screen.contains("销售笔数：4笔") && screen.contains("销售金额：¥600.00") && screen.contains("毛利：¥470.00"));
        // 大客户 leads the default order with the largest single amount, 300.
        assertTrue(firstRow(ranking).contains("大客户"));

        AppHost.click(ranking.findViewById(R.id.ll_customer_type));
        AppHost.clickRow(ranking.findViewById(R.id.recyclerView_screen_first), "批发客户", 0);
        screen = AppHost.screenText(ranking);
        // The wholesale class keeps 大客户 and 常客户: 3 deliveries, 300 + 100 + 150 = 550; the walk-in
        // customer's 50 drops out.
        assertTrue(screen, screen.contains("销售笔数：3笔") && screen.contains("销售金额：¥550.00"));
        assertFalse(screen, screen.contains("散客"));
        // 大客户 has 1 delivery and 常客户 has 2, so the first tap puts the lower count on top and the
        // second tap reverses the order.
        AppHost.click(ranking.findViewById(R.id.ll_order_count));
        assertTrue(firstRow(ranking).contains("大客户"));
        AppHost.click(ranking.findViewById(R.id.ll_order_count));
        assertTrue(firstRow(ranking).contains("常客户"));

        // 全部 under a parent class: the parent and the classes below it
        AppHost.click(ranking.findViewById(R.id.ll_customer_type));
        // Choosing the parent class opens a second list of its subclasses.
        AppHost.clickRow(ranking.findViewById(R.id.recyclerView_screen_first), "连锁客户", 0);
        AppHost.clickRow(ranking.findViewById(R.id.recyclerView_screen_second), "全部", 0);
        screen = AppHost.screenText(ranking);
        // The walk-in customer belongs to the subclass 9201, so 全部 under 92 still finds its single
        // delivery of 50.
        assertTrue(screen, screen.contains("销售笔数：1笔") && screen.contains("销售金额：¥50.00"));
    }

    @Test
    public void goodsRankingFiltersByInventoryClass() {
        // Two goods classes; the goods below have no Stock rows, because the ranking reads
        // deliveries only.
        String towels = (String) HomeTest.put("InventoryClass", "Name", "毛巾类", "Code", "91").get("Id");
        String soaps = (String) HomeTest.put("InventoryClass", "Name", "肥皂类", "Code", "92").get("Id");
        String towel = (String) HomeTest.put("Inventory", "Name", "排行毛巾", "InventoryClassId", towels).get("Id");
        String soap = (String) HomeTest.put("Inventory", "Name", "排行肥皂", "InventoryClassId", soaps).get("Id");
        // The partner is null, which the goods ranking does not need.
        HomeTest.delivery(HomeTest.TODAY, R.string.completeExamineId, null, towel, 3, 300, 270, 30);
        HomeTest.delivery(HomeTest.TODAY, R.string.completeExamineId, null, soap, 1, 100, 90, 10);
        Activity ranking = reportTile("商品销售排行");
        String screen = AppHost.screenText(ranking);
        assertTrue(screen, screen.contains("排行毛巾") && screen.contains("排行肥皂"));

        AppHost.click(ranking.findViewById(R.id.ll_class));
        AppHost.clickRow(ranking.findViewById(R.id.recyclerView_screen_first), "肥皂类", 0);
        screen = AppHost.screenText(ranking);
        // Filtering by the soap class leaves only the soap's single delivery of 100.
        assertTrue(screen, screen.contains("排行肥皂") && screen.contains("销售金额：¥100.00"));
        assertFalse(screen, screen.contains("排行毛巾"));
    }

    @Test
    public void withNoGoodsClassesTheCostAndRankingReportsOpenTheirClassFilter() {
        // With every goods class removed, each report's class filter must still open and show its
        // 全部分类 entry.
        Store.get().clear("InventoryClass");
        for (String title : new String[]{"库存成本", "商品销售排行"}) {
            // Each pass starts again from main, because reportTile taps the report tab before
            // choosing the title.
            Activity report = reportTile(title);
            AppHost.click(report.findViewById(R.id.ll_class));
            assertTrue(title, AppHost.screenText(report).contains("全部分类"));
        }
    }

    @Test
    public void costReportTotalsTheBalancesAndSortsByQuantityOrCost() {
        goods("成本毛巾", 0, 0, mainWarehouse, 10, 50);
        goods("成本牙刷", 0, 0, sideWarehouse, 5, 200);
        Activity cost = reportTile("库存成本");
        String screen = AppHost.screenText(cost);
        // Cost total 50 + 200 = 250 across both warehouses.
        assertTrue(screen, screen.contains("成本毛巾") && screen.contains("成本牙刷") && screen.contains("¥ 250.00"));

        AppHost.click(cost.findViewById(R.id.ll_quantity));
        // The toothbrush holds 5 against the towel's 10, so one tap on quantity puts the smaller
        // quantity first.
        assertTrue(firstRow(cost).contains("成本牙刷"));
        AppHost.click(cost.findViewById(R.id.ll_cost));
        // The second tap on cost puts the higher cost, 200, on top.
        AppHost.click(cost.findViewById(R.id.ll_cost));
        String first = firstRow(cost);
        assertTrue(first, first.contains("成本牙刷") && first.contains("¥200.00"));
    }

    @Test
    public void theWaitingForStockInTileListsAuditedPurchaseOrdersNotYetInAndOpensThem() {
        // The raw not-yet-in state string, stored as given, unlike the other states, which go
        // through HomeTest.status.
        String zeroIn = App.getInstance().getString(R.string.zeroInId);
        // Three orders: audited and not in, audited and fully in, and unaudited and not in; only
        // the first matches the tile's default filter.
        HomeTest.put("PurchaseOrder", "VoucherCode", "CG-待入", "VoucherDate", HomeTest.TODAY,
                "VoucherStatusId", HomeTest.status(R.string.completeExamineId), "InStockState", zeroIn);
        HomeTest.put("PurchaseOrder", "VoucherCode", "CG-已入", "VoucherDate", HomeTest.TODAY,
                "VoucherStatusId", HomeTest.status(R.string.completeExamineId), "InStockState", HomeTest.status(R.string.allInId));
        HomeTest.put("PurchaseOrder", "VoucherCode", "CG-未审", "VoucherDate", HomeTest.TODAY,
                "VoucherStatusId", HomeTest.status(R.string.UnauditedId), "InStockState", zeroIn);
        AppHost.click(main.findViewById(R.id.rl_home));
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待入库", 0);
        Activity waiting = AppHost.next(main);
        String screen = AppHost.screenText(waiting);
        assertTrue(screen, screen.contains("CG-待入"));
        assertFalse(screen, screen.contains("CG-已入") || screen.contains("CG-未审"));
        // the stock-state filter's 全部 lists every order, whatever its stock state
        AppHost.click(waiting.findViewById(R.id.ll_stock_status));
        // Only the stock-state filter is widened, so the audited, fully-in order appears while the
        // unaudited one is not checked.
        AppHost.clickRow(waiting.findViewById(R.id.rv_screen), "全部", 0);
        screen = AppHost.screenText(waiting);
        assertTrue(screen, screen.contains("CG-待入") && screen.contains("CG-已入"));

        androidx.recyclerview.widget.RecyclerView rows = waiting.findViewById(R.id.recycler_view);
        AppHost.click(rows.getChildAt(0).findViewById(R.id.swipe_delete));
        // The top row is audited, so deletion is refused with a toast and all three orders stay in
        // the Store.
        assertEquals("已审核或审批中的单据不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Store.get().rows("PurchaseOrder").size());

        // Tapping a row opens the order's read-only page, and the add icon opens a new purchase.
        AppHost.click(rows.getChildAt(0).findViewById(R.id.ll_root_view));
        assertEquals(LookPurchaseOrderActivity.class, AppHost.next(waiting).getClass());
        AppHost.click(waiting.findViewById(R.id.iv_add));
        assertEquals(AddPurchaseActivity.class, AppHost.next(waiting).getClass());

        AppHost.click(waiting.findViewById(R.id.ll_order_status));
        // Switching the order-status filter to unaudited swaps the visible set to CG-未审 alone.
        AppHost.clickRow(waiting.findViewById(R.id.rv_screen), "未审核", 0);
        screen = AppHost.screenText(waiting);
        assertTrue(screen, screen.contains("CG-未审"));
        assertFalse(screen, screen.contains("CG-待入"));

        // under an approval flow its 已审核 goes as the audit state
        AppHost.approvalFlowOn("PurchaseOrder");
        main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "待入库", 0);
        screen = AppHost.screenText(AppHost.next(main));
        // Under the flow, the tile still lists the audited, not-in order and leaves out the
        // unaudited one.
        assertTrue(screen, screen.contains("CG-待入"));
        assertFalse(screen, screen.contains("CG-未审"));
    }
}
