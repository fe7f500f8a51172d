/*
 * Tests that drive the finished-goods stock-in and material-issue screens under Robolectric
 * against the stub server's Store, and then read the saved rows back. Each test puts vouchers in
 * Store through voucher(), opens screens through AppHost, and clicks widgets by id or by row text.
 * It then asserts on what Store holds afterwards: status, stock, lines and the links between
 * vouchers. setUp signs in before every test and tearDown hands cleanup to AppHost after it.
 * look() and list() open and load the detail and list screens, while pick() and chooseGoods() fill
 * the add screens.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.act;
import static com.telnonia.aishuye.AppHost.filled;
import static com.telnonia.aishuye.OtherVoucherTest.AUDITED;
import static com.telnonia.aishuye.OtherVoucherTest.AUDITING;
import static com.telnonia.aishuye.OtherVoucherTest.NO_PASS;
import static com.telnonia.aishuye.OtherVoucherTest.UNAUDITED;
import static com.telnonia.aishuye.OtherVoucherTest.WAIT_SUBMIT;
import static com.telnonia.aishuye.OtherVoucherTest.goods;
import static com.telnonia.aishuye.OtherVoucherTest.row;
import static com.telnonia.aishuye.OtherVoucherTest.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.telnonia.aishuye.activity.MaterialOutStockActivity;
import com.telnonia.aishuye.activity.ProductsInStockActivity;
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

/** Finished-goods stock-in and material issue vouchers, through their screens against the voucher engine. */
@RunWith(AppTestRunner.class)
public class ProductVoucherTest {

    /**
     * Hands cleanup to AppHost after every test, so each test starts from whatever state that call
     * leaves.
     */
    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * Each test starts signed in through LoginTest.signedIn, because no test here goes through a
     * login step of its own before it opens a screen.
     */
    @Before
    public void setUp() {
        LoginTest.signedIn();
    }

    /**
     * Scans the BusinessType rows in the order Store returns them and gives the Id of the first
     * whose Name equals the argument; a name that is not there fails the test with an
     * AssertionError carrying the name, rather than returning null.
     */
    private static String type(String name) {
        for (Map<String, Object> t : Store.get().rows("BusinessType")) {
            if (name.equals(t.get("Name"))) return (String) t.get("Id");
        }
        throw new AssertionError(name);
    }

    /** A saved voucher of the table, as the engine keeps it: one line of the goods at 10 each. */
    private static Map<String, Object> voucher(String table, String code, String status, boolean flow,
                                               Map<String, Object> goods, double quantity, String businessType) {
        // The one detail line takes the goods' Id and Name and the first Warehouse row's Id, so
        // Store must hold at least one warehouse before this runs.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("Id", "D-" + code);
        line.put("InventoryId", goods.get("Id"));
        line.put("Name", goods.get("Name"));
        line.put("WarehouseId", Store.get().rows("Warehouse").get(0).get("Id"));
        line.put("Quantity", quantity);
        line.put("Price", 10.0);
        // Amount is derived as quantity times the fixed price of 10: a quantity of 6 gives 60.0.
        line.put("Amount", quantity * 10);
        // Collections.singletonList is fixed-size, so it is copied into an ArrayList to give a
        // line list that can be changed.
        List<Map<String, Object>> lines = new ArrayList<>(Collections.singletonList(line));
        // Keys and values alternate in the put call, and the map it returns is used as the
        // voucher, so its Id comes from Store; BusinessTypeId is found by name through type(), so
        // the name must match a BusinessType row.
        return Store.get().put(table, "VoucherCode", code, "VoucherDate", "2026-01-05", "VoucherStatusId", status,
                "IsFlowVoucher", flow, "WaitRead", false, "BusinessTypeId", type(businessType),
                "BusinessTypeName", businessType, "DepartmentName", "业务部", "Details", lines);
    }

    /**
     * Returns the first detail line; the unchecked cast relies on Details holding a list of maps
     * as voucher() builds it, and a voucher with no lines throws IndexOutOfBoundsException.
     * Putting into the returned map, as the return test does with SourceVoucherId, changes that
     * voucher's line.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> line(Map<String, Object> voucher) {
        return ((List<Map<String, Object>>) voucher.get("Details")).get(0);
    }

    /**
     * Opens the detail screen with the voucher's Id as the ID extra, then waits until the
     * order-number view is filled, so callers read or act on the loaded voucher and not on an
     * empty screen.
     */
    private static <T extends Activity> T look(Class<T> cls, Map<String, Object> v) {
        T look = AppHost.launch(cls, new Intent().putExtra("ID", (String) v.get("Id")));
        AppHost.settleUntil(() -> filled(look, R.id.tv_order_sn));
        return look;
    }

    /**
     * Launches a list screen with an empty intent, searches it for the keyword and returns it so
     * its text or rows can be read.
     */
    private static <T extends Activity> T list(Class<T> cls, String keyword) {
        T list = AppHost.launchList(cls, new Intent());
        AppHost.search(list, keyword);
        return list;
    }

    /** Picks the first entry of the dialog that the row opens. */
    private static void pick(Activity add, int row) {
        AppHost.click(add.findViewById(row));
        // Only the first child of the dialog's list is clicked, so the value set is whichever
        // entry the dialog shows first.
        AppHost.click(((RecyclerView) AppHost.dialog().findViewById(R.id.recyclerView)).getChildAt(0));
    }

    /** Adds the goods to the add screen's lines through the goods pick list, with the count. */
    private static void chooseGoods(Activity add, String name, String count) {
        AppHost.click(add.findViewById(R.id.tv_stock));
        InventoryList4VoucherActivity list = (InventoryList4VoucherActivity) AppHost.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The goods row is clicked only once the pick list shows its name, because the list may
        // fill after the screen opens.
        AppHost.settleUntil(() -> AppHost.shows(rows, name));
        AppHost.clickRow(rows, name, R.id.rl_item);
        AddOrEditGoodActivity good = (AddOrEditGoodActivity) AppHost.next(list);
        ((EditText) good.findViewById(R.id.et_count)).setText(count);
        // The right button confirms the typed count. The pick list's confirm is clicked next, and
        // then the dialog that follows is accepted with its right button.
        AppHost.click(good.findViewById(R.id.tv_right_button));
        AppHost.click(list.findViewById(R.id.tv_confirm));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
    }

    /**
     * Three vouchers match CC: two stock-ins and one issue. The stock-in list must show only its
     * own two, the keyword B2 narrows it to CC-B2, and the issue list shows only CC-C3.
     */
    @Test
    public void theListsShowTheirOwnVouchersFilteredByKeyword() {
        Map<String, Object> g = goods("齿轮");
        voucher("ProductVoucher", "CC-A1", AUDITED, false, g, 2, "自制加工");
        voucher("ProductVoucher", "CC-B2", UNAUDITED, false, g, 3, "自制加工");
        voucher("MaterialVoucher", "CC-C3", UNAUDITED, false, g, 1, "生产领料");
        String text = AppHost.screenText(list(ProductsInStockActivity.class, "CC"));
        assertTrue(text, text.contains("CC-A1") && text.contains("CC-B2") && !text.contains("CC-C3"));
        ProductsInStockActivity products = list(ProductsInStockActivity.class, "B2");
        text = AppHost.screenText(products);
        assertTrue(text, text.contains("CC-B2") && !text.contains("CC-A1"));
        products = list(ProductsInStockActivity.class, "CC");
        // Opening the status filter and choosing 已审核 must leave only the audited CC-A1 of the two
        // matching stock-ins.
        AppHost.click(products.findViewById(R.id.ll_order_status));
        AppHost.clickRow(products.findViewById(R.id.rv_screen), "已审核", 0);
        text = AppHost.screenText(products);
        assertTrue(text, text.contains("CC-A1") && !text.contains("CC-B2"));
        text = AppHost.screenText(list(MaterialOutStockActivity.class, "CC"));
        assertTrue(text, text.contains("CC-C3") && !text.contains("CC-A1"));
    }

    /**
     * Takes the first entry of the business type, department and style dialogs, so the assertions
     * below expect those first entries to be 自制加工, 业务部 and 普通入库.
     */
    @Test
    public void aNewFinishedGoodsVoucherIsSavedWithItsDepartmentStyleTypeAndLine() {
        Map<String, Object> g = goods("机床");
        AddProductsInStockActivity add = AppHost.launch(AddProductsInStockActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        pick(add, R.id.ll_business_type);
        pick(add, R.id.ll_choose_department);
        pick(add, R.id.ll_outgoing_class);
        chooseGoods(add, "机床", "4");
        AppHost.click(add.findViewById(R.id.tv_save));
        // Saving a stock-in asks for confirmation in a dialog, which is accepted with its right
        // button before the store is read.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        List<Map<String, Object>> saved = Store.get().rows("ProductVoucher");
        assertEquals(String.valueOf(saved), 1, saved.size());
        Map<String, Object> v = saved.get(0);
        assertEquals("自制加工", v.get("BusinessTypeName"));
        assertEquals("业务部", v.get("DepartmentName"));
        assertEquals("普通入库", v.get("InStyleName"));
        assertEquals(UNAUDITED, v.get("VoucherStatusId"));
        assertEquals(g.get("Id"), line(v).get("InventoryId"));
        // The count was typed as the text 4 and must be stored as the double 4.0.
        assertEquals(4.0, (Double) line(v).get("Quantity"), 1e-9);
    }

    /**
     * No business type is picked here, so the type that is saved is the one the screen proposes.
     * The test checks it against the Id that Store holds for 直接领用.
     */
    @Test
    public void aNewMaterialIssueIsSavedWithItsDepartmentStyleTypeAndLine() {
        Map<String, Object> g = goods("钢板");
        AddMaterialOutStockActivity add = AppHost.launch(AddMaterialOutStockActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        pick(add, R.id.ll_choose_department);
        pick(add, R.id.ll_outgoing_class);
        chooseGoods(add, "钢板", "3");
        AppHost.click(add.findViewById(R.id.tv_save));
        // No confirmation dialog is clicked for an issue; the test settles, and if nothing was
        // saved the latest toast becomes the failure message.
        AppHost.settle();
        List<Map<String, Object>> saved = Store.get().rows("MaterialVoucher");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, saved.size());
        Map<String, Object> v = saved.get(0);
        assertEquals("the type the screen proposes is one the server holds", type("直接领用"), v.get("BusinessTypeId"));
        assertEquals("业务部", v.get("DepartmentName"));
        assertEquals("普通出库", v.get("OutStyleName"));
        assertEquals(3.0, (Double) line(v).get("Quantity"), 1e-9);
        // After saving, the success screen's create-order button must open a fresh issue add
        // screen.
        SaveSuccessActivity done = (SaveSuccessActivity) AppHost.next(add);
        AppHost.click(done.findViewById(R.id.tv_create_order));
        assertTrue(AppHost.next(done) instanceof AddMaterialOutStockActivity);
    }

    /**
     * A business type is picked but no goods, so saving must stop with the toast 请选择存货 and leave
     * MaterialVoucher empty.
     */
    @Test
    public void aMaterialIssueWithoutGoodsIsRefused() {
        AddMaterialOutStockActivity add = AppHost.launch(AddMaterialOutStockActivity.class, new Intent());
        AppHost.settleUntil(() -> filled(add, R.id.tv_date));
        pick(add, R.id.ll_business_type);
        AppHost.click(add.findViewById(R.id.tv_save));
        assertEquals("请选择存货", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.get().rows("MaterialVoucher").size());
    }

    @Test
    public void auditingPostsTheStockAndUnAuditingTakesItBack() {
        Map<String, Object> g = goods("螺杆");
        Map<String, Object> in = voucher("ProductVoucher", "CCPRK-S1", UNAUDITED, false, g, 6, "自制加工");
        LookProductInStockActivity look = look(LookProductInStockActivity.class, in);
        assertTrue(AppHost.screenText(look).contains("CCPRK-S1"));
        // Auditing the stock-in of 6 must post it, so the goods' stock goes from nothing to 6.
        act(look, "审核");
        assertEquals(AUDITED, row("ProductVoucher", in.get("Id")).get("VoucherStatusId"));
        assertEquals(6.0, stock(g.get("Id")), 1e-9);
        Map<String, Object> out = voucher("MaterialVoucher", "SCLL-S2", UNAUDITED, false, g, 2, "生产领料");
        act(look(LookMaterialOutStockActivity.class, out), "审核");
        // Auditing an issue of 2 takes it out: 6 - 2 = 4.
        assertEquals(4.0, stock(g.get("Id")), 1e-9);
        act(look, "弃审");
        assertEquals(UNAUDITED, row("ProductVoucher", in.get("Id")).get("VoucherStatusId"));
        // Un-auditing the stock-in takes its 6 back out while the audited issue stays: 4 - 6 = -2.
        assertEquals(-2.0, stock(g.get("Id")), 1e-9);
    }

    /**
     * Three vouchers awaiting approval in the flow take the three ways out: rejection with a
     * reason, revocation, and approval followed by reading.
     */
    @Test
    public void aSubmittedVoucherIsRejectedRevokedOrApprovedAndRead() {
        Map<String, Object> g = goods("轴承");
        Map<String, Object> v = voucher("MaterialVoucher", "SCLL-F1", AUDITING, true, g, 1, "生产领料");
        LookMaterialOutStockActivity look = look(LookMaterialOutStockActivity.class, v);
        act(look, "审批不通过");
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("数量不对");
        // The reason must be typed into the dialog before send; the rejected issue then holds the
        // NO_PASS status.
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(NO_PASS, row("MaterialVoucher", v.get("Id")).get("VoucherStatusId"));

        Map<String, Object> w = voucher("ProductVoucher", "CCPRK-F2", AUDITING, true, g, 1, "自制加工");
        LookProductInStockActivity product = look(LookProductInStockActivity.class, w);
        // The revoke icon and its confirmation return the voucher to WAIT_SUBMIT.
        AppHost.click(product.findViewById(R.id.iv_chexiao));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals(WAIT_SUBMIT, row("ProductVoucher", w.get("Id")).get("VoucherStatusId"));

        Map<String, Object> x = voucher("ProductVoucher", "CCPRK-F3", AUDITING, true, g, 3, "自制加工");
        product = look(LookProductInStockActivity.class, x);
        act(product, "审批通过");
        assertEquals(AUDITED, row("ProductVoucher", x.get("Id")).get("VoucherStatusId"));
        // Approval posts the stock like an audit does, so the 3 on this line becomes the goods'
        // stock.
        assertEquals(3.0, stock(g.get("Id")), 1e-9);
        act(product, "阅读");
        assertEquals(Boolean.FALSE, row("ProductVoucher", x.get("Id")).get("WaitRead"));
    }

    /** Picks the department that reads {@code name} on the screen's department row. */
    private static void department(Activity edit, String name) {
        AppHost.click(edit.findViewById(R.id.ll_choose_department));
        // Picks the dialog row by its text and not by position, unlike pick(), so the test can
        // choose a department that is not first.
        AppHost.clickRow(AppHost.dialog().findViewById(R.id.recyclerView), name, 0);
    }

    /** A voucher of the table that issues its goods the first out style's way. */
    private static Map<String, Object> styled(Map<String, Object> v) {
        // Uses the first OutStyle row and changes the given map in place, then returns it so the
        // call can wrap voucher() directly.
        Map<String, Object> style = Store.get().rows("OutStyle").get(0);
        v.put("OutStyleId", style.get("Id"));
        v.put("OutStyleName", style.get("Name"));
        return v;
    }

    @Test
    public void editingSavesTheChangeAndKeepsTheCode() {
        // Adds a second department so that the edit has one other than 业务部 to switch to.
        Store.get().put("Department", "Code", "02", "Name", "生产部");
        Map<String, Object> g = goods("法兰");
        Map<String, Object> p = voucher("ProductVoucher", "CCPRK-E1", UNAUDITED, false, g, 2, "自制加工");
        LookProductInStockActivity look = look(LookProductInStockActivity.class, p);
        act(look, "编辑");
        EditProductInStockActivity edit = (EditProductInStockActivity) AppHost.next(look);
        AppHost.settleUntil(() -> filled(edit, R.id.tv_date));
        ((EditText) edit.findViewById(R.id.et_remarks)).setText("改过的备注");
        department(edit, "生产部");
        AppHost.click(edit.findViewById(R.id.tv_save));
        AppHost.settle();
        // The latest toast is the failure message, so a refused save shows why.
        assertEquals(ShadowToast.getTextOfLatestToast(), "改过的备注", row("ProductVoucher", p.get("Id")).get("Memo"));
        // The voucher code must stay CCPRK-E1 after the edit, because the edit screen saves the
        // same voucher and does not make a new one.
        assertEquals("CCPRK-E1", row("ProductVoucher", p.get("Id")).get("VoucherCode"));
        assertEquals("生产部", row("ProductVoucher", p.get("Id")).get("DepartmentName"));

        // The issue is given the first out style, and after the edit its name 普通出库 must still be
        // saved on it.
        Map<String, Object> m = styled(voucher("MaterialVoucher", "SCLL-E2", UNAUDITED, false, g, 2, "生产领料"));
        LookMaterialOutStockActivity lookM = look(LookMaterialOutStockActivity.class, m);
        act(lookM, "编辑");
        EditMaterialOutStockActivity editM = (EditMaterialOutStockActivity) AppHost.next(lookM);
        AppHost.settleUntil(() -> filled(editM, R.id.tv_date));
        ((EditText) editM.findViewById(R.id.et_remarks)).setText("领料备注");
        AppHost.click(editM.findViewById(R.id.tv_save));
        AppHost.settle();
        assertEquals(ShadowToast.getTextOfLatestToast(), "领料备注", row("MaterialVoucher", m.get("Id")).get("Memo"));
        assertEquals("普通出库", row("MaterialVoucher", m.get("Id")).get("OutStyleName"));
    }

    @Test
    public void aVoucherIsDeletedFromTheListButNotOnceAudited() {
        Map<String, Object> g = goods("垫片");
        Map<String, Object> audited = voucher("MaterialVoucher", "SCLL-D1", AUDITED, false, g, 1, "生产领料");
        Map<String, Object> open = voucher("MaterialVoucher", "SCLL-D2", UNAUDITED, false, g, 1, "生产领料");
        // Both vouchers match SCLL-D, so both rows are in the list, and each is found by its 单据编号
        // text for its swipe-delete button.
        MaterialOutStockActivity list = list(MaterialOutStockActivity.class, "SCLL-D");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppHost.clickRow(rows, "单据编号：SCLL-D2", R.id.swipe_delete);
        // Deletion finishes after the click, so the test waits until the row is gone from Store
        // before it asserts.
        AppHost.settleUntil(() -> row("MaterialVoucher", open.get("Id")) == null);
        assertEquals(null, row("MaterialVoucher", open.get("Id")));
        AppHost.clickRow(rows, "单据编号：SCLL-D1", R.id.swipe_delete);
        // An audited voucher must be refused with the toast 已审核或审批中的单据不能删除, and its row must stay
        // in Store.
        AppHost.settleUntil(() -> "已审核或审批中的单据不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已审核或审批中的单据不能删除", ShadowToast.getTextOfLatestToast());
        assertTrue(row("MaterialVoucher", audited.get("Id")) != null);
    }

    @Test
    public void anAuditedVoucherIsReturnedThroughItsRedVoucher() {
        Store.get().put("Department", "Code", "02", "Name", "生产部");
        Map<String, Object> g = goods("模具");
        Map<String, Object> blue = voucher("ProductVoucher", "CCPRK-R1", UNAUDITED, false, g, 5, "自制加工");
        // lines that came from an upstream document: the related query must not ask for that
        // one's other downstream vouchers (the blue itself among them)
        Object upstream = voucher("ProductVoucher", "CCPRK-U1", AUDITED, false, g, 5, "自制加工").get("Id");
        // The blue's line now points at the audited upstream voucher, and the related query must
        // handle this when the blue is opened after its return.
        line(blue).put("SourceVoucherId", upstream);
        LookProductInStockActivity look = look(LookProductInStockActivity.class, blue);
        act(look, "审核");
        // 退库 is offered on the audited blue and opens the edit screen that is filled for the red
        // return.
        act(look, "退库");
        EditProductInStockActivity red = (EditProductInStockActivity) AppHost.next(look);
        AppHost.settleUntil(() -> filled(red, R.id.tv_business_type));
        department(red, "生产部");
        AppHost.click(red.findViewById(R.id.tv_save));
        AppHost.settle();
        // Keeps the last ProductVoucher row other than the blue. Because the upstream voucher is
        // also present, the red must come after it in the rows that Store returns.
        Map<String, Object> r = null;
        for (Map<String, Object> v : Store.get().rows("ProductVoucher")) {
            if (!v.get("Id").equals(blue.get("Id"))) r = v;
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), r != null);
        assertEquals("自制退库", r.get("BusinessTypeName"));
        assertEquals("生产部", r.get("DepartmentName"));
        // The red returns the blue's whole line, so the quantity of 5 is saved as -5.
        assertEquals(-5.0, ((Number) line(r).get("Quantity")).doubleValue(), 1e-9);
        // The red's line points back to the blue through SourceVoucherId, and this link drives the
        // related-order row checked next.
        assertEquals(blue.get("Id"), line(r).get("SourceVoucherId"));
        look = look(LookProductInStockActivity.class, blue);
        // Reopened after the return, the blue shows its related-order row, and clicking it starts
        // a screen for the red's Id.
        assertEquals(View.VISIBLE, look.findViewById(R.id.ll_relevant_order).getVisibility());
        AppHost.click(look.findViewById(R.id.ll_relevant_order));
        Intent related = shadowOf(look).getNextStartedActivity();
        assertEquals(r.get("Id"), related.getStringExtra("ID"));

        // The issue has the same upstream as the blue, so the material side follows the same path
        // with 退料.
        Map<String, Object> issue = styled(voucher("MaterialVoucher", "SCLL-R2", UNAUDITED, false, g, 2, "生产领料"));
        line(issue).put("SourceVoucherId", upstream);
        LookMaterialOutStockActivity lookM = look(LookMaterialOutStockActivity.class, issue);
        act(lookM, "审核");
        act(lookM, "退料");
        EditMaterialOutStockActivity back = (EditMaterialOutStockActivity) AppHost.next(lookM);
        AppHost.settleUntil(() -> filled(back, R.id.tv_business_type));
        department(back, "生产部");
        AppHost.click(back.findViewById(R.id.tv_save));
        AppHost.settle();
        Map<String, Object> m = null;
        for (Map<String, Object> v : Store.get().rows("MaterialVoucher")) {
            if (!v.get("Id").equals(issue.get("Id"))) m = v;
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), m != null);
        assertEquals("生产退料", m.get("BusinessTypeName"));
        assertEquals("生产部", m.get("DepartmentName"));
        assertEquals("普通出库", m.get("OutStyleName"));
        // Returning the issued 2 gives a return line of -2, saved under 生产退料 and keeping the out
        // style 普通出库.
        assertEquals(-2.0, ((Number) line(m).get("Quantity")).doubleValue(), 1e-9);
        // The link is checked from both ends: the return's related order opens the issue, and the
        // issue's related order opens the return.
        lookM = look(LookMaterialOutStockActivity.class, m);
        AppHost.click(lookM.findViewById(R.id.ll_relevant_order));
        assertEquals(issue.get("Id"), shadowOf(lookM).getNextStartedActivity().getStringExtra("ID"));
        lookM = look(LookMaterialOutStockActivity.class, issue);
        AppHost.click(lookM.findViewById(R.id.ll_relevant_order));
        assertEquals(m.get("Id"), shadowOf(lookM).getNextStartedActivity().getStringExtra("ID"));
        // the return, edited, is saved with its own count of the voucher it returns
        lookM = look(LookMaterialOutStockActivity.class, m);
        act(lookM, "编辑");
        EditMaterialOutStockActivity editBack = (EditMaterialOutStockActivity) AppHost.next(lookM);
        AppHost.settleUntil(() -> filled(editBack, R.id.tv_date));
        // The return is saved without changes, so only what the save itself writes is checked.
        AppHost.click(editBack.findViewById(R.id.tv_save));
        AppHost.settle();
        // Read through Number like the other counts in this test, so whatever numeric type Store
        // holds compares as a double against 1.0.
        assertEquals(1.0, ((Number) row("MaterialVoucher", m.get("Id")).get("FromBlueMaterialVoucherCount")).doubleValue(), 1e-9);
    }
}
