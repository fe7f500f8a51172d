package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
    private MainActivity main;
    private String mainWarehouse, sideWarehouse;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
        mainWarehouse = (String) Store.get().rows("Warehouse").get(0).get("Id");
        sideWarehouse = (String) HomeTest.put("Warehouse", "Code", "02", "Name", "副仓库", "Disable", false).get("Id");
        main = AppHost.launch(MainActivity.class, new Intent());
        LoginTest.signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
    }

    /** A goods with its stock limits, and its stock in a warehouse. */
    private static String goods(String name, double min, double max, String warehouse, double quantity, double cost) {
        Map<String, Object> inv = HomeTest.put("Inventory", "Name", name, "Code", "R-" + name, "MinQuantity", min, "MaxQuantity", max);
        HomeTest.put("Stock", "WarehouseId", warehouse, "InventoryId", inv.get("Id"), "Quantity", quantity, "Amount", cost);
        return (String) inv.get("Id");
    }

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
        assertTrue(screen, screen.contains("总数量：15.00") && screen.contains("¥ 70.00"));

        AppHost.click(stock.findViewById(R.id.ll_warehouse));
        AppHost.clickRow(stock.findViewById(R.id.recyclerView_single_screen), "副仓库", 0);
        screen = AppHost.screenText(stock);
        assertTrue(screen, screen.contains("报表牙刷") && screen.contains("总数量：5.00") && screen.contains("¥ 20.00"));
        assertFalse(screen, screen.contains("报表毛巾"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        Activity stock = reportTile("当前库存");
        ((EditText) stock.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stockWarningsListGoodsAboveTheMaximumOrBelowTheMinimum() {
        goods("超储毛巾", 0, 8, mainWarehouse, 10, 50);
        goods("缺货牙刷", 6, 0, mainWarehouse, 5, 20);
        goods("正常肥皂", 1, 20, mainWarehouse, 5, 20);
        AppHost.click(main.findViewById(R.id.rl_home));
        AppHost.clickRow(main.findViewById(R.id.ll_nothing), "库存预警", 0);
        Activity warnings = AppHost.next(main);
        String screen = AppHost.screenText(warnings);
        assertTrue(screen, screen.contains("超储毛巾") && screen.contains("缺货牙刷"));
        assertFalse(screen, screen.contains("正常肥皂"));

        AppHost.click(warnings.findViewById(R.id.ll_quantity));
        AppHost.clickRow(warnings.findViewById(R.id.recyclerView_single_screen), "低于最低库存", 0);
        screen = AppHost.screenText(warnings);
        assertTrue(screen, screen.contains("缺货牙刷"));
        assertFalse(screen, screen.contains("超储毛巾"));
    }
}
