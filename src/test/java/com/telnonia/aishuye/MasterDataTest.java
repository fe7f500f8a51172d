/*
 * Tests the master-data screens (goods, goods classes, units, unit groups and warehouses) that
 * open from menus on the Apply tab. Each test starts signed in through LoginTest.signedIn and
 * checks both the screens and the server's rows, read through AppHost.row or the Store. Answers
 * can arrive through Rx or the event bus after the main looper has gone idle, so the helpers
 * pause, waitFor, inDialog and shows poll. Each poll sleeps 50 ms of real time, then advances
 * AppHost, for at most 50 rounds. newGoods fills the goods form through its class and unit chooser
 * screens and leaves saving to the caller.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditInventoryActivity;
import com.telnonia.aishuye.activity.AddOrEditMultiMeteringActivity;
import com.telnonia.aishuye.activity.ChooseMeteringActivity;
import com.telnonia.aishuye.activity.InventoryClassActivity;
import com.telnonia.aishuye.activity.InventoryControlActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.MeteringActivity;
import com.telnonia.aishuye.activity.WarehouseControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import stubserver.Store;

/** Goods, goods classes, units, unit groups and warehouses, from the Apply tab, against the server. */
@RunWith(AppTestRunner.class)
public class MasterDataTest {
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        // Every test starts from the main screen with the demo user signed in.
        main = LoginTest.signedIn();
    }

    /**
     * Lets a moment pass: the permission checks answer through Rx on another thread, so a request
     * may not have started when the main looper first runs dry.
     */
    private static void pause() {
        try {
            // The real sleep gives other threads time to post their work, and the advance of 100
            // lets the looper run it.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being ignored.
            throw new AssertionError(e);
        }
        AppHost.advance(100);
    }

    private Activity openMenu(String menu) {
        AppHost.click(main.findViewById(R.id.rl_apply));
        AppHost.clickText(main, menu);
        Activity opened = AppHost.next(main);
        // Four pauses (200 ms of sleep in all) let the new screen's first permission check and
        // load get under way.
        for (int i = 0; i < 4; i++) pause();
        return opened;
    }

    /**
     * Unlike AppHost.type, this takes a root view, so it works on decor views and dialog content.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The view with the id in the showing dialog, once the dialog that holds it shows. */
    private static View inDialog(int id) {
        // Polls up to 50 times until a dialog shows and holds the view, because dialogs open only
        // after a server answer.
        for (int i = 0; i < 50 && (AppHost.dialog() == null || AppHost.dialog().findViewById(id) == null); i++) pause();
        return AppHost.dialog().findViewById(id);
    }

    private static void typeInDialog(int id, String text) {
        ((EditText) inDialog(id)).setText(text);
    }

    /**
     * Settles until the screen shows the text: an answer that comes through Rx or the event bus can
     * land after a first settle.
     */
    private static String waitFor(Activity a, String text) {
        // Returns the screen text whether or not the text turned up, so the caller's assertion
        // shows what was on screen.
        for (int i = 0; i < 50 && !AppHost.screenText(a).contains(text); i++) pause();
        return AppHost.screenText(a);
    }

    /** The view with the id in the list row that shows the text. */
    private static View inRow(Activity a, int list, String text, int id) {
        return inRow(a, a.getWindow().getDecorView(), list, text, id);
    }

    /**
     * Passing a root narrows the search to one part of the screen, such as a single unit tab, when
     * several lists share the id. Only rows currently attached to the RecyclerView are checked.
     */
    private static View inRow(Activity a, View root, int list, String text, int id) {
        waitFor(a, text);
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (textIn(item, text)) return item.findViewById(id);
        }
        throw new AssertionError("no row \"" + text + "\": " + AppHost.screenText(a));
    }

    private static boolean textIn(View v, String text) {
        // A depth-first search that matches any TextView whose text contains the wanted text,
        // EditText included.
        if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (textIn(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Taps the unit screen's tab for group units. The pager scrolls to it in its draw passes
     * (computeScroll), which the test host makes only when asked.
     */
    private static void showGroupTab(MeteringActivity metering) {
        AppHost.click(metering.findViewById(R.id.tv_multi_metering));
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms each (640 ms of clock), each drawn onto an off-screen 1080×1920
        // bitmap so the pager's computeScroll keeps moving it to the tab.
        for (int i = 0; i < 40; i++) {
            AppHost.advance(16);
            metering.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The view of the unit tab (0 single units, 1 unit groups) of the unit screen. */
    private static View tab(MeteringActivity metering, int position) {
        for (androidx.fragment.app.Fragment f : metering.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their TAB_POSITION argument, not by their order in the
            // fragment manager.
            if (f.getArguments().getInt("TAB_POSITION") == position) return f.getView();
        }
        throw new AssertionError("no tab " + position);
    }

    /** Fills the goods form with the class 商品 and the single unit 个 chosen on their screens. */
    private AddOrEditInventoryActivity newGoods(InventoryControlActivity list, String code, String name) {
        return newGoods(list, code, name, false, "个");
    }

    /** Fills the goods form with the class 商品 and the unit, or unit group, chosen on their screens. */
    private AddOrEditInventoryActivity newGoods(InventoryControlActivity list, String code, String name, boolean multi, String unit) {
        // The form is opened from the list screen's add button, and its code and name are typed
        // first.
        AppHost.click(list.findViewById(R.id.add_inventory));
        AddOrEditInventoryActivity form = (AddOrEditInventoryActivity) AppHost.next(list);
        type(form.getWindow().getDecorView(), R.id.et_inventory_code, code);
        type(form.getWindow().getDecorView(), R.id.et_inventory_name, name);
        AppHost.click(form.findViewById(R.id.ll_inventory_class));
        InventoryClassActivity classes = (InventoryClassActivity) AppHost.next(form);
        // 商品 has no child classes here, so tapping its name picks it and closes the chooser.
        AppHost.click(inRow(classes, R.id.recycler_view, "商品", R.id.tv_name));
        assertTrue(classes.isFinishing());
        AppHost.click(form.findViewById(R.id.ll_measure_mode));
        // The measure mode picks which chooser opens next: the group chooser in multi mode, the
        // single-unit chooser otherwise.
        AppHost.clickText(form, multi ? "多计量" : "单计量");
        AppHost.click(form.findViewById(multi ? R.id.ll_measure_group_unit : R.id.ll_measure_unit));
        ChooseMeteringActivity units = (ChooseMeteringActivity) AppHost.next(form);
        AppHost.click(inRow(units, R.id.recycler_view, unit, R.id.tv_name));
        // Hands the unit chooser's result back to the form, which fills in the chosen unit.
        AppHost.returnResult(form, units);
        return form;
    }

    @Test
    public void goodsAreCreatedWithClassUnitScannedBarcodeAndSwitches() {
        InventoryControlActivity list = (InventoryControlActivity) openMenu("商品");
        AddOrEditInventoryActivity form = newGoods(list, "", "可乐");
        AppHost.click(form.findViewById(R.id.tv_save));
        // An empty code is refused before any request is made.
        assertEquals("请输入商品编码", ShadowToast.getTextOfLatestToast());

        type(form.getWindow().getDecorView(), R.id.et_inventory_code, "G-100");
        AppHost.click(form.findViewById(R.id.iv_scan));
        // The scan icon starts the zxing capture screen; feeding codedContent back fills the
        // barcode as if it had been scanned.
        Intent scan = shadowOf(form).getNextStartedActivity();
        assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", scan.getComponent().getClassName());
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "6901234567892"));
        // iv_invalid_control switches shelf life on, which the server stores as ExpiryDate and
        // which turns Batched on as well.
        AppHost.click(form.findViewById(R.id.iv_invalid_control));
        type(form.getWindow().getDecorView(), R.id.et_max_inventory, "500");
        AppHost.click(form.findViewById(R.id.tv_save));

        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
        Map<String, Object> g = row("Inventory", "Code", "G-100");
        assertEquals("可乐", g.get("Name"));
        assertEquals("商品", g.get("InventoryClassName"));
        assertEquals("个", g.get("UnitName"));
        assertEquals("6901234567892", g.get("BarCode"));
        assertEquals(true, g.get("ExpiryDate"));
        assertEquals("shelf life turns batches on", true, g.get("Batched"));
        assertEquals(500.0, g.get("MaxQuantity"));
        // No tax rate was typed, so the 13.0 is the form's own preset value.
        assertEquals(13.0, g.get("TaxRate"));
    }

    @Test
    public void goodsAreSearchedEditedWithTheirStampAndDeleted() {
        InventoryControlActivity list = (InventoryControlActivity) openMenu("商品");
        AppHost.click(newGoods(list, "S-1", "雪碧").findViewById(R.id.tv_save));
        AppHost.click(newGoods(list, "S-2", "芬达").findViewById(R.id.tv_save));
        // The search narrows the list to the matching goods.
        AppHost.search(list, "芬达");
        String screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("芬达") && !screen.contains("雪碧"));

        AppHost.click(inRow(list, R.id.recycler_view, "芬达", R.id.rl_root_view));
        AddOrEditInventoryActivity edit = (AddOrEditInventoryActivity) AppHost.next(list);
        // A second form, opened from the same intent before the edit is saved, still carries the
        // stamp the row had when it was loaded.
        AddOrEditInventoryActivity other = AppHost.launch(AddOrEditInventoryActivity.class, edit.getIntent());
        assertEquals("S-2", ((EditText) edit.findViewById(R.id.et_inventory_code)).getText().toString());
        type(edit.getWindow().getDecorView(), R.id.et_inventory_name, "芬达橙味");
        // An emptied tax rate is saved as 0.0.
        type(edit.getWindow().getDecorView(), R.id.et_tax_rate, "");
        AppHost.click(edit.findViewById(R.id.tv_save));
        assertEquals("芬达橙味", row("Inventory", "Code", "S-2").get("Name"));
        assertEquals(0.0, row("Inventory", "Code", "S-2").get("TaxRate"));
        // the second form still holds the old stamp: its save is refused
        AppHost.click(other.findViewById(R.id.tv_save));
        assertEquals("数据已被他人修改，请刷新后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("芬达橙味", row("Inventory", "Code", "S-2").get("Name"));

        AppHost.click(inRow(list, R.id.recycler_view, "芬达", R.id.iv_del));
        AppHost.click(inDialog(R.id.tv_right_button));
        assertNull(row("Inventory", "Code", "S-2"));
        // With the list filtered to the deleted goods, nothing is left, so the empty view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void goodsClassesAreAddedRenamedDeletedAndChosen() {
        InventoryControlActivity list = (InventoryControlActivity) openMenu("商品");
        AppHost.click(list.findViewById(R.id.add_inventory));
        AddOrEditInventoryActivity form = (AddOrEditInventoryActivity) AppHost.next(list);
        AppHost.click(form.findViewById(R.id.ll_inventory_class));
        InventoryClassActivity top = (InventoryClassActivity) AppHost.next(form);

        // The add-child button on the 商品 row asks for a code and name; confirming opens a chooser
        // that lists the new child.
        AppHost.click(inRow(top, R.id.recycler_view, "商品", R.id.ll_add_child));
        typeInDialog(R.id.et_code, "0101");
        typeInDialog(R.id.et_unit_name, "饮料");
        AppHost.click(inDialog(R.id.tv_confirm));
        InventoryClassActivity child = (InventoryClassActivity) AppHost.next(top);
        Map<String, Object> drinks = row("InventoryClass", "Code", "0101");
        // The new class's parent is the class coded 01, the 商品 row it was added under.
        assertEquals(row("InventoryClass", "Code", "01").get("Id"), drinks.get("ParentId"));
        assertTrue(AppHost.screenText(child).contains("饮料"));

        AppHost.click(inRow(child, R.id.recycler_view, "饮料", R.id.ll_edit));
        typeInDialog(R.id.et_unit_name, "饮品");
        AppHost.click(inDialog(R.id.tv_confirm));
        assertEquals("饮品", row("InventoryClass", "Code", "0101").get("Name"));

        AppHost.click(inRow(child, R.id.recycler_view, "饮品", R.id.tv_name));
        // Choosing a class at the child level closes both chooser levels and fills the form's
        // class field.
        assertTrue(child.isFinishing() && top.isFinishing());
        assertEquals("饮品", ((android.widget.TextView) form.findViewById(R.id.tv_inventory_class)).getText().toString());

        AppHost.click(form.findViewById(R.id.ll_inventory_class));
        top = (InventoryClassActivity) AppHost.next(form);
        AppHost.click(inRow(top, R.id.recycler_view, "商品", R.id.tv_delete));
        // A class that has children is refused on delete and stays.
        assertEquals("该分类下有下级分类，不能删除", ShadowToast.getTextOfLatestToast());
        AppHost.click(inRow(top, R.id.recycler_view, "商品", R.id.tv_name));
        // Now that 商品 has a child, tapping its name opens the child level instead of choosing it.
        child = (InventoryClassActivity) AppHost.next(top);
        AppHost.click(inRow(child, R.id.recycler_view, "饮品", R.id.tv_delete));
        // A leaf class is deleted without a confirmation dialog.
        assertNull(row("InventoryClass", "Code", "0101"));
    }

    @Test
    public void singleUnitsAreAddedEditedAndDeleted() {
        MeteringActivity metering = (MeteringActivity) openMenu("计量单位");
        AppHost.click(metering.findViewById(R.id.iv_add));
        typeInDialog(R.id.et_unit_name, "打");
        AppHost.click(inDialog(R.id.tv_confirm));
        assertNotNull(row("InvUnit", "Name", "打"));
        assertTrue(AppHost.screenText(metering).contains("打"));

        AppHost.click(metering.findViewById(R.id.iv_add));
        typeInDialog(R.id.et_unit_name, "个");
        AppHost.click(inDialog(R.id.tv_confirm));
        // 个 already exists, because newGoods picks it, so a second unit with that name is refused.
        assertEquals("单位名称已存在", ShadowToast.getTextOfLatestToast());

        // Scoped to tab 0, since both unit tabs hold a list with the recycler_view id.
        AppHost.click(inRow(metering, tab(metering, 0), R.id.recycler_view, "打", R.id.ll_edit));
        typeInDialog(R.id.et_unit_name, "盒");
        AppHost.click(inDialog(R.id.tv_confirm));
        // Editing renames the row in place, so the old name is gone.
        assertNull(row("InvUnit", "Name", "打"));
        assertTrue(AppHost.screenText(metering).contains("盒"));

        // with a token the server no longer knows, the delete right is asked again with a new one
        com.telnonia.aishuye.util.SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", "no-longer-valid");
        AppHost.click(inRow(metering, tab(metering, 0), R.id.recycler_view, "盒", R.id.tv_delete));
        // Unlike renaming, deleting a unit asks for confirmation first.
        AppHost.click(inDialog(R.id.tv_right_button));
        assertNull(row("InvUnit", "Name", "盒"));
    }

    @Test
    public void unitGroupsAreAddedWithRatesEditedDeletedAndUsedByGoods() {
        MeteringActivity metering = (MeteringActivity) openMenu("计量单位");
        // With the group tab showing, the add button opens the group form instead of the
        // single-unit dialog.
        showGroupTab(metering);
        AppHost.click(metering.findViewById(R.id.iv_add));
        AddOrEditMultiMeteringActivity group = (AddOrEditMultiMeteringActivity) AppHost.next(metering);
        type(group.getWindow().getDecorView(), R.id.et_group_name, "瓶箱");
        type(group.getWindow().getDecorView(), R.id.et_main_name, "瓶");
        AppHost.click(group.findViewById(R.id.tv_save));
        // A group needs at least one secondary unit before it can be saved.
        assertEquals("请至少添加一个辅计量单位", ShadowToast.getTextOfLatestToast());
        AppHost.click(group.findViewById(R.id.iv_add));
        typeInDialog(R.id.et_unit_name, "箱");
        // A lone "." is refused as if no rate had been typed.
        typeInDialog(R.id.et_conversion_rate, ".");
        AppHost.click(inDialog(R.id.tv_confirm));
        assertEquals("请输入换算率", ShadowToast.getTextOfLatestToast());
        typeInDialog(R.id.et_conversion_rate, "24");
        AppHost.click(inDialog(R.id.tv_confirm));
        AppHost.click(group.findViewById(R.id.tv_save));
        assertTrue(group.isFinishing());
        Map<String, Object> g = row("UnitGroup", "Name", "瓶箱");
        // A rate of 24 for 箱 under the main unit 瓶 is stored as the text 1箱=24瓶 and as ChangeRate
        // 24.0, and the row is tied to the group by UnitGroupId.
        Map<String, Object> box = row("InvUnit", "ChangeDesc", "1箱=24瓶");
        assertEquals(g.get("Id"), box.get("UnitGroupId"));
        assertEquals(24.0, box.get("ChangeRate"));
        // The list gets the new group through an asynchronous refresh, so the test waits for it.
        String shown = waitFor(metering, "瓶箱");
        assertTrue(shown, shown.contains("瓶箱"));

        AppHost.click(inRow(metering, tab(metering, 1), R.id.recycler_view, "瓶箱", R.id.ll_edit));
        group = (AddOrEditMultiMeteringActivity) AppHost.next(metering);
        // Tapping the 箱 row in the group form reopens its rate dialog.
        AppHost.click(inRow(group, R.id.recyclerView, "箱", R.id.ll_content));
        typeInDialog(R.id.et_conversion_rate, "12");
        AppHost.click(inDialog(R.id.tv_confirm));
        AppHost.click(group.findViewById(R.id.tv_save));
        // The unit is found by the Id it had before the edit, so the edit must keep the same row
        // and change only its rate.
        assertEquals(12.0, Store.get().rows("InvUnit").stream().filter(u -> box.get("Id").equals(u.get("Id")))
                .findFirst().get().get("ChangeRate"));

        // goods measured by the group: its main unit and the usual units come from the group
        InventoryControlActivity list = (InventoryControlActivity) openMenu("商品");
        AddOrEditInventoryActivity form = newGoods(list, "M-1", "矿泉水", true, "瓶箱");
        AppHost.click(form.findViewById(R.id.tv_save));
        Map<String, Object> water = row("Inventory", "Code", "M-1");
        // Goods measured by the group take the group's main unit as UnitName and 箱 as the report
        // unit.
        assertEquals("瓶", water.get("UnitName"));
        assertEquals("箱", water.get("UnitByReportName"));
        assertEquals(g.get("Id"), water.get("UnitGroupId"));

        // The unit screen is opened again and the pager scrolled to the group tab once more before
        // the delete.
        metering = (MeteringActivity) openMenu("计量单位");
        showGroupTab(metering);
        AppHost.click(inRow(metering, tab(metering, 1), R.id.recycler_view, "瓶箱", R.id.tv_delete));
        AppHost.click(inDialog(R.id.tv_right_button));
        // A group used by goods is refused at delete, after the confirmation.
        assertEquals("该计量单位组已被存货使用，不能删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void warehousesAreAddedEditedDisabledAndDeleted() {
        WarehouseControlActivity w = (WarehouseControlActivity) openMenu("仓库");
        // The warehouse list already holds 主仓库 when the screen opens.
        assertTrue(waitFor(w, "主仓库").contains("主仓库"));
        AppHost.click(w.findViewById(R.id.iv_add));
        typeInDialog(R.id.et_warehouse_id, "02");
        AppHost.click(inDialog(R.id.tv_confirm));
        // A warehouse with a code but no name is refused.
        assertEquals("请输入仓库名称", ShadowToast.getTextOfLatestToast());
        AppHost.click(w.findViewById(R.id.iv_add));
        typeInDialog(R.id.et_warehouse_id, "02");
        typeInDialog(R.id.et_warehouse_name, "南区仓");
        AppHost.click(inDialog(R.id.tv_confirm));
        // A new warehouse starts enabled.
        assertEquals(false, row("Warehouse", "Code", "02").get("Disable"));

        AppHost.click(inRow(w, R.id.recycler_view, "南区仓", R.id.ll_edit));
        // The edit dialog opens filled with the saved values.
        assertEquals("南区仓", ((EditText) inDialog(R.id.et_warehouse_name)).getText().toString());
        typeInDialog(R.id.et_warehouse_address, "南路9号");
        // iv_select sets the warehouse to disabled, which is saved as Disable true.
        AppHost.click(inDialog(R.id.iv_select));
        AppHost.click(inDialog(R.id.tv_confirm));
        Map<String, Object> south = row("Warehouse", "Code", "02");
        assertEquals(true, south.get("Disable"));
        assertEquals("南路9号", south.get("Address"));

        AppHost.click(inRow(w, R.id.recycler_view, "南区仓", R.id.tv_delete));
        // Warehouses are deleted without a confirmation dialog.
        assertNull(row("Warehouse", "Code", "02"));
        assertTrue(!AppHost.screenText(w).contains("南区仓"));
    }

    @Test
    public void goodsAreCreatedWithAPhotoFromTheCamera() throws Exception {
        InventoryControlActivity list = (InventoryControlActivity) openMenu("商品");
        AddOrEditInventoryActivity form = newGoods(list, "P-1", "橙汁");
        android.widget.ImageView pic = form.findViewById(R.id.iv_pic);
        AppHost.click(pic);
        // The rl_galary choice starts TakePhotoUtil for a result; the test launches it with the
        // intent the form sent.
        AppHost.click(inDialog(R.id.rl_galary));
        org.robolectric.shadows.ShadowActivity.IntentForResult take = shadowOf(form).getNextStartedActivityForResult();
        Activity camera = AppHost.launch(com.telnonia.aishuye.util.TakePhotoUtil.class, take.intent);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // TakePhotoUtil asks the capture app to write to EXTRA_OUTPUT; the test writes a 40×30 PNG
        // to the file under temp named by that URI's last segment, then answers RESULT_OK with no
        // data.
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File shot = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "temp/" + output.getLastPathSegment());
        shot.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // TakePhotoUtil's result goes back to the form, which uploads the picture and loads it
        // into iv_pic.
        AppHost.returnResult(form, camera);
        assertTrue("the uploaded photo shows", shows(pic));

        AppHost.click(form.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
        Map<String, Object> file = Store.get().rows("File").get(Store.get().rows("File").size() - 1);
        // The latest File row is the upload; InvImg must be the Upload address built from that
        // row's Id and Ext.
        assertEquals("http://api.erp.example/Upload/" + file.get("Id") + "." + file.get("Ext"), row("Inventory", "Code", "P-1").get("InvImg"));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("橙汁");
        // Searching through the keyboard's search action exercises the list's own IME handler.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("the list shows the photo", shows((android.widget.ImageView) inRow(list, R.id.recycler_view, "橙汁", R.id.iv_pic)));
        AppHost.click(inRow(list, R.id.recycler_view, "橙汁", R.id.rl_root_view));
        assertTrue("the goods' form shows it", shows((android.widget.ImageView) AppHost.next(list).findViewById(R.id.iv_pic)));
    }

    /** True once the view shows an image that Glide loaded (faded in over its placeholder), not an error image. */
    private static boolean shows(android.widget.ImageView view) {
        // Checks the drawable, then pauses before the next try, for up to 50 tries, and returns
        // false if no loaded image appears.
        for (int i = 0; i < 50; i++, pause()) {
            android.graphics.drawable.Drawable d = view.getDrawable();
            // During a fade-in the TransitionDrawable holds the placeholder as layer 0 and the
            // loaded image as layer 1.
            if (d instanceof android.graphics.drawable.TransitionDrawable) d = ((android.graphics.drawable.TransitionDrawable) d).getDrawable(1);
            if (d instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable) return true;
        }
        return false;
    }

    @Test
    public void aUserWithoutTheRightSeesTheNoPermissionView() {
        Map<String, Object> user = row("UserInfo", "UserAccount", Store.DEMO_ACCOUNT);
        // Adds the goods-look right's path to the Denied list on the demo user's row, so checks of
        // that right are refused.
        user.put("Denied", Collections.singletonList("inventory/haslookauth"));
        InventoryControlActivity list = (InventoryControlActivity) openMenu("商品");
        waitFor(list, "当前账号没有该功能的权限");
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_permission).getVisibility());
        // The screen shows only the no-permission view and hides its content.
        assertEquals(View.GONE, list.findViewById(R.id.ll_root_view).getVisibility());
        assertTrue(AppHost.screenText(list).contains("当前账号没有该功能的权限"));
    }
}
