package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AddSalesActivity;
import com.telnonia.aishuye.activity.InventoryList4SalesActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.SaveSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Sales orders, deliveries and returns, through the sales screens against the server's voucher engine. */
@RunWith(AppTestRunner.class)
public class SalesTest {
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
        main = AppHost.launch(MainActivity.class, new Intent());
        LoginTest.signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        AppHost.settle();
    }

    private static Map<String, Object> goods(String name) {
        return Store.get().put("Inventory", "Code", "G-" + name, "Name", name, "UnitId", null, "UnitName", "个",
                "IsSingleUnit", true, "TaxRate", 13.0, "Batched", false, "ExpiryDate", false);
    }

    private static Map<String, Object> customer(String name) {
        return Store.get().put("Partner", "Name", name, "PartnerType", 1);
    }

    /**
     * New sale of the tab: customer (the chooser's answer, until the partner screens' server area is
     * merged), one line of the goods with the quantity at price 10, saved.
     */
    private Activity addVoucher(int tab, Map<String, Object> partner, String goodsName, String quantity) {
        Intent intent = new Intent().putExtra("TAB_POSITION", tab);
        AddSalesActivity add = AppHost.launch(AddSalesActivity.class, intent);
        AppHost.click(add.findViewById(R.id.ll_choose_partner));
        Intent chosen = new Intent().putExtra("PARTNER_ID", (String) partner.get("Id"))
                .putExtra("PARTNER_NAME", (String) partner.get("Name"));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        AppHost.settle();
        AppHost.click(add.findViewById(R.id.ll_stock));
        InventoryList4SalesActivity list = (InventoryList4SalesActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains(goodsName));
        AppHost.click(rows.getChildAt(0).findViewById(R.id.rl_item));
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        ((EditText) good.findViewById(R.id.et_count)).setText(quantity);
        ((EditText) good.findViewById(R.id.et_single_price)).setText("10");
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        AppHost.click(add.findViewById(R.id.tv_save));
        return add;
    }

    @Test
    public void aNewOrderIsSavedWithItsCustomerAndLine() {
        Map<String, Object> partner = customer("华东商贸");
        goods("螺丝刀");
        Activity add = addVoucher(0, partner, "螺丝刀", "3");
        List<Map<String, Object>> orders = Store.get().rows("SaleOrder");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals(partner.get("Name"), order.get("PartnerName"));
        @SuppressWarnings("unchecked")
        Map<String, Object> line = ((List<Map<String, Object>>) order.get("Details")).get(0);
        assertEquals(3.0, (Double) line.get("Quantity"), 1e-9);
        assertTrue(AppHost.next(add) instanceof SaveSuccessActivity);
    }
}
