package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddMaterialOutStockActivity;
import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.AddProductsInStockActivity;
import com.telnonia.aishuye.activity.EditMaterialOutStockActivity;
import com.telnonia.aishuye.activity.EditProductInStockActivity;
import com.telnonia.aishuye.activity.InventoryList4VoucherActivity;
import com.telnonia.aishuye.activity.LookMaterialOutStockActivity;
import com.telnonia.aishuye.activity.LookProductInStockActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.MaterialOutStockActivity;
import com.telnonia.aishuye.activity.ProductsInStockActivity;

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

/** Finished-goods stock-in and material issue vouchers, through their screens against the voucher engine. */
@RunWith(AppTestRunner.class)
public class ProductVoucherTest {
    private static final String UNAUDITED = "c41d8844-e577-455f-b398-dea2ddaf3ae7";
    private static final String AUDITING = "7e6ca9c9-1e99-4bf2-85c4-0c3eb8d7fd01";
    private static final String AUDITED = "f2a7641e-01cb-47e7-8c67-f109c3395a99";
    private static final String NO_PASS = "b74a13d4-adba-4ba8-877a-7f7ed80d8551";

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        LoginTest.signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        AppHost.settle();
    }

    private static boolean filled(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().length() > 0;
    }

    private static Map<String, Object> goods(String name) {
        return Store.get().put("Inventory", "Code", "G-" + name, "Name", name, "UnitName", "个",
                "IsSingleUnit", true, "TaxRate", 13.0, "Batched", false, "ExpiryDate", false);
    }

    private static String type(String name) {
        for (Map<String, Object> t : Store.get().rows("BusinessType")) {
            if (name.equals(t.get("Name"))) return (String) t.get("Id");
        }
        throw new AssertionError(name);
    }

    /** A saved voucher of the table, as the engine keeps it: one line of the goods at 10 each. */
    private static Map<String, Object> voucher(String table, String code, String status, boolean flow,
                                               Map<String, Object> goods, double quantity, String businessType) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("Id", "D-" + code);
        line.put("InventoryId", goods.get("Id"));
        line.put("Name", goods.get("Name"));
        line.put("WarehouseId", Store.get().rows("Warehouse").get(0).get("Id"));
        line.put("Quantity", quantity);
        line.put("Price", 10.0);
        line.put("Amount", quantity * 10);
        List<Map<String, Object>> lines = new ArrayList<>(Collections.singletonList(line));
        return Store.get().put(table, "VoucherCode", code, "VoucherDate", "2026-01-05", "VoucherStatusId", status,
                "IsFlowVoucher", flow, "WaitRead", false, "BusinessTypeId", type(businessType),
                "BusinessTypeName", businessType, "DepartmentName", "业务部", "Details", lines);
    }

    private static Map<String, Object> row(String table, Object id) {
        for (Map<String, Object> r : Store.get().rows(table)) {
            if (r.get("Id").equals(id)) return r;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> line(Map<String, Object> voucher) {
        return ((List<Map<String, Object>>) voucher.get("Details")).get(0);
    }

    private static double stock(Object inventoryId) {
        double q = 0;
        for (Map<String, Object> s : Store.get().rows("Stock")) {
            if (inventoryId.equals(s.get("InventoryId"))) q += ((Number) s.get("Quantity")).doubleValue();
        }
        return q;
    }

    private static <T extends Activity> T look(Class<T> cls, Map<String, Object> v) {
        T look = AppHost.launch(cls, new Intent().putExtra("ID", (String) v.get("Id")));
        AppHost.settleUntil(() -> filled(look, R.id.tv_order_sn));
        return look;
    }

    /** Clicks the bottom button that reads {@code text}, then the confirm button of its dialog, if one opens. */
    private static void act(Activity look, String text, boolean confirm) {
        for (int id : new int[]{R.id.tv_button1, R.id.tv_button2, R.id.tv_button3}) {
            TextView b = look.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && text.equals(b.getText().toString())) {
                AppHost.click(b);
                if (confirm) AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
                return;
            }
        }
        throw new AssertionError("no button " + text + " in " + AppHost.screenText(look));
    }

    private static <T extends Activity> T list(Class<T> cls, String keyword) {
        T list = AppHost.launch(cls, new Intent());
        AppHost.settleUntil(() -> list.findViewById(R.id.fl_total_info).getVisibility() == View.VISIBLE
                || list.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        EditText search = list.findViewById(R.id.et_search);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        return list;
    }

    /** Picks the first entry of the dialog that the row opens. */
    private static void pick(Activity add, int row) {
        AppHost.click(add.findViewById(row));
        AppHost.click(((RecyclerView) AppHost.dialog().findViewById(R.id.recyclerView)).getChildAt(0));
    }

    @Test
    public void theListsShowTheirOwnVouchersFilteredByKeyword() {
        Map<String, Object> g = goods("齿轮");
        voucher("ProductVoucher", "CC-A1", UNAUDITED, false, g, 2, "自制加工");
        voucher("ProductVoucher", "CC-B2", UNAUDITED, false, g, 3, "自制加工");
        voucher("MaterialVoucher", "CC-C3", UNAUDITED, false, g, 1, "生产领料");
        String text = AppHost.screenText(list(ProductsInStockActivity.class, "CC"));
        assertTrue(text, text.contains("CC-A1") && text.contains("CC-B2") && !text.contains("CC-C3"));
        text = AppHost.screenText(list(ProductsInStockActivity.class, "B2"));
        assertTrue(text, text.contains("CC-B2") && !text.contains("CC-A1"));
        text = AppHost.screenText(list(MaterialOutStockActivity.class, "CC"));
        assertTrue(text, text.contains("CC-C3") && !text.contains("CC-A1"));
    }

    @Test
    public void aNewFinishedGoodsVoucherIsSavedWithItsDepartmentStyleTypeAndLine() {
        Map<String, Object> g = goods("机床");
        AddProductsInStockActivity add = AppHost.launch(AddProductsInStockActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        pick(add, R.id.ll_business_type);
        pick(add, R.id.ll_choose_department);
        pick(add, R.id.ll_outgoing_class);
        AppHost.click(add.findViewById(R.id.tv_stock));
        InventoryList4VoucherActivity list = (InventoryList4VoucherActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppHost.settleUntil(() -> AppHost.shows(rows, "机床"));
        AppHost.clickRow(rows, "机床", R.id.rl_item);
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        ((EditText) good.findViewById(R.id.et_count)).setText("4");
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        AppHost.click(add.findViewById(R.id.tv_save));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        List<Map<String, Object>> saved = Store.get().rows("ProductVoucher");
        assertEquals(String.valueOf(saved), 1, saved.size());
        Map<String, Object> v = saved.get(0);
        assertEquals("自制加工", v.get("BusinessTypeName"));
        assertEquals("业务部", v.get("DepartmentName"));
        assertEquals("普通入库", v.get("InStyleName"));
        assertEquals(UNAUDITED, v.get("VoucherStatusId"));
        assertEquals(g.get("Id"), line(v).get("InventoryId"));
        assertEquals(4.0, (Double) line(v).get("Quantity"), 1e-9);
    }

    @Test
    public void aMaterialIssueWithoutGoodsIsRefused() {
        AddMaterialOutStockActivity add = AppHost.launch(AddMaterialOutStockActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        pick(add, R.id.ll_business_type);
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择存货", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.get().rows("MaterialVoucher").size());
    }
}
