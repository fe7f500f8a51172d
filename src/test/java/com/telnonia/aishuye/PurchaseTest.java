package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AddPurchaseActivity;
import com.telnonia.aishuye.activity.InventoryList4PurchaseActivity;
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
        AppHost.grantPermissions();
        main = AppHost.launch(MainActivity.class, new Intent());
        LoginTest.signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        AppHost.settle();
    }

    private static Map<String, Object> goods(String name) {
        return Store.get().put("Inventory", "Code", "G-" + name, "Name", name, "UnitId", null, "UnitName", "个",
                "IsSingleUnit", true, "TaxRate", 13.0, "Batched", false, "ExpiryDate", false);
    }

    private static Map<String, Object> supplier(String name) {
        return Store.get().put("Partner", "Name", name, "PartnerType", 2);
    }

    private Activity addVoucher(int tab, Map<String, Object> partner, String goodsName, String quantity) {
        AddPurchaseActivity add = AppHost.launch(AddPurchaseActivity.class, new Intent().putExtra("TAB_POSITION", tab));
        System.out.println("ADD SCREEN: " + AppHost.screenText(add));
        AppHost.click(add.findViewById(R.id.ll_choose_provider));
        Intent chosen = new Intent().putExtra("PARTNER_ID", (String) partner.get("Id"))
                .putExtra("PARTNER_NAME", (String) partner.get("Name"));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        AppHost.settle();
        AppHost.click(add.findViewById(R.id.ll_stock));
        InventoryList4PurchaseActivity list = (InventoryList4PurchaseActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        System.out.println("LIST SCREEN: " + AppHost.screenText(list));
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains(goodsName));
        AppHost.click(rows.getChildAt(0).findViewById(R.id.rl_item));
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        System.out.println("GOOD SCREEN: " + AppHost.screenText(good));
        ((EditText) good.findViewById(R.id.et_count)).setText(quantity);
        ((EditText) good.findViewById(R.id.et_single_price)).setText("10");
        AppHost.click(good.findViewById(R.id.tv_right_button));
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        System.out.println("ADD SCREEN2: " + AppHost.screenText(add));
        AppHost.click(add.findViewById(R.id.tv_save));
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        return add;
    }

    @Test
    public void aNewOrderIsSaved() {
        Map<String, Object> partner = supplier("华南五金");
        goods("扳手");
        Activity add = addVoucher(0, partner, "扳手", "3");
        List<Map<String, Object>> orders = Store.get().rows("PurchaseOrder");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, orders.size());
        assertTrue(AppHost.next(add) instanceof SaveSuccessActivity);
    }
}
