/*
 * Drives the customer and supplier screens opened from the Apply tab's relationship menu, checking
 * the Partner, PartnerClass and PartnerContact tables in the stub server's Store. Screens are
 * followed through open and shown, which wait until each screen's permission check has shown
 * either its content or its refusal. fillAndSave fills a partner form, picks the default class on
 * the class screen and taps a save button. Asserts expect PartnerType 1 for a customer, 2 for a
 * supplier and 3 for a partner that is both.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.row;
import static com.telnonia.aishuye.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.AddOrEditErpContactActivity;
import com.telnonia.aishuye.activity.AddOrEditPartnerActivity;
import com.telnonia.aishuye.activity.ContactList4ERPActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.PartnerClassActivity;
import com.telnonia.aishuye.activity.PartnerListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Customers and suppliers, their classes and their contacts, from the Apply tab, against the server. */
@RunWith(AppTestRunner.class)
public class PartnerTest {
    /**
     * The signed-in main screen from setUp. openList switches its tab and opens menus from it.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        main = LoginTest.signedIn();
    }

    /** Opens the customer (客户) or supplier (供应商) list from the Apply tab's 客户关系 group. */
    private PartnerListActivity openList(String menu) {
        // Switches to the Apply tab, then matches menu titles exactly among the laid-out rows,
        // throwing AssertionError when none matches.
        AppHost.click(main.findViewById(R.id.rl_apply));
        RecyclerView crm = main.findViewById(R.id.rv_crm);
        for (int i = 0; i < crm.getChildCount(); i++) {
            View item = crm.getChildAt(i);
            if (menu.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                AppHost.click(item.findViewById(R.id.rl_item));
                return open(main);
            }
        }
        throw new AssertionError("no menu " + menu);
    }

    /** The screen that {@code from} started, once its permission check has answered. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from) {
        // The unchecked cast takes the type the caller expects, so a wrong type fails with
        // ClassCastException at the call site.
        return shown((T) AppHost.next(from));
    }

    private static <T extends Activity> T shown(T screen) {
        // ll_no_permission may be absent from a layout, hence the null check. Either panel
        // becoming visible counts as answered, so a refused screen is returned too.
        View root = screen.findViewById(R.id.ll_root_view);
        View refused = screen.findViewById(R.id.ll_no_permission);
        assertTrue(AppHost.settleUntil(() -> root.getVisibility() == View.VISIBLE
                || (refused != null && refused.getVisibility() == View.VISIBLE)));
        return screen;
    }

    /** Fills the new-partner form (the class chosen on the class screen) and taps the given save button. */
    private AddOrEditPartnerActivity addPartner(PartnerListActivity list, String code, String name, int saveButton) {
        AppHost.click(list.findViewById(R.id.iv_add));
        // The form opened from iv_add is new, and its class is chosen on the class screen.
        return fillAndSave(open(list), code, name, saveButton);
    }

    /**
     * Also works on a form already open, which lets a refused form be filled again and resaved.
     * The save's outcome is left to the caller to check through Store or a toast.
     */
    private AddOrEditPartnerActivity fillAndSave(AddOrEditPartnerActivity form, String code, String name, int saveButton) {
        type(form, R.id.et_code, code);
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "010-8888");
        type(form, R.id.et_address, "演示路2号");
        AppHost.click(form.findViewById(R.id.tv_class));
        PartnerClassActivity classes = open(form);
        AppHost.clickText(classes, "默认分类");
        // Choosing a class must close the class screen before save is tapped.
        assertTrue("choosing a class closes the class screen", classes.isFinishing());
        AppHost.click(form.findViewById(saveButton));
        return form;
    }

    @Test
    public void aNewCustomerIsSavedListedAndFoundByKeyword() {
        PartnerListActivity list = openList("客户");
        AddOrEditPartnerActivity form = addPartner(list, "C-1001", "张三商行", R.id.tv_right_button);
        assertTrue(form.isFinishing());
        Map<String, Object> saved = row("Partner", "Code", "C-1001");
        assertNotNull(saved);
        // A partner added from the customer list is stored as PartnerType 1.
        assertEquals(1, ((Number) saved.get("PartnerType")).intValue());
        assertEquals("默认分类", saved.get("PartnerClassName"));
        assertEquals("010-8888", saved.get("Tel"));
        addPartner(list, "C-1002", "王五实业", R.id.tv_right_button);

        String screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("张三商行") && screen.contains("王五实业"));
        // Each row sits under its pinyin letter header, so the W group must come before the Z
        // group.
        assertTrue("rows sort by pinyin, under their letter: " + screen, screen.indexOf("W\n王五实业") < screen.indexOf("Z\n张三商行"));

        // the letter bar shows the letter touched, and hides it when the finger lifts
        View bar = list.findViewById(R.id.quickIndexBar);
        // Treats the letter bar as 27 equal rows with Z at index 26 and touches the middle of that
        // row: 26.5 times the height over 27.
        float zRow = (26 + 0.5f) * bar.getHeight() / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, zRow, 0));
        assertEquals("Z", ((TextView) list.findViewById(R.id.tv_world)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, zRow, 0));
        assertEquals(View.GONE, list.findViewById(R.id.tv_world).getVisibility());

        // After the search, only the matching customer remains.
        AppHost.search(list, "张三");
        screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("张三商行") && !screen.contains("王五实业"));
    }

    @Test
    public void emptyRequiredFieldsAreRefusedAndNothingIsSaved() {
        PartnerListActivity list = openList("客户");
        AppHost.click(list.findViewById(R.id.iv_add));
        AddOrEditPartnerActivity form = open(list);
        int before = Store.get().rows("Partner").size();
        // With a name but no code, the code is checked first; once a code is given, the class is
        // checked next.
        type(form, R.id.et_name, "无编码商行");
        AppHost.click(form.findViewById(R.id.tv_right_button));
        assertEquals("请输入编码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_code, "C-1900");
        AppHost.click(form.findViewById(R.id.tv_right_button));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.get().rows("Partner").size());
        // Neither refusal stores a row or closes the form.
        assertFalse(form.isFinishing());

        // the server refuses a code that another partner has
        addPartner(list, "C-1901", "钱九商行", R.id.tv_right_button);
        // The code was just saved through a fresh form, so the still-open form's resave is refused
        // by the server. Only the first partner is added.
        fillAndSave(form, "C-1901", "钱九商行二号", R.id.tv_right_button);
        assertEquals("编码已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Store.get().rows("Partner").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theSupplierListShowsSuppliersOnlyAndPicksOneForADocument() {
        PartnerListActivity suppliers = openList("供应商");
        addPartner(suppliers, "S-2001", "李四贸易", R.id.tv_right_button);
        // a supplier set to stop use stays in the list but is not offered for documents
        AppHost.click(suppliers.findViewById(R.id.iv_add));
        AddOrEditPartnerActivity stopped = open(suppliers);
        // Stop-use is switched on before filling and saves as Disable true. The partner still
        // appears in its own list.
        AppHost.click(stopped.findViewById(R.id.iv_stop_use));
        fillAndSave(stopped, "S-2003", "停用商贸", R.id.tv_right_button);
        assertEquals(true, row("Partner", "Code", "S-2003").get("Disable"));
        assertTrue(AppHost.screenText(suppliers).contains("停用商贸"));
        // A customer is added so the picker can be shown to leave it out.
        addPartner(openList("客户"), "C-2002", "赵六百货", R.id.tv_right_button);
        assertEquals(2, ((Number) row("Partner", "Code", "S-2001").get("PartnerType")).intValue());

        // a purchase document opens the same screen to pick its supplier
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PartnerListActivity.class)
                .putExtra("PARTNER_TYPE", 2).putExtra("IS_FROM_CHOOSE", true);
        PartnerListActivity picker = shown(AppHost.launch(PartnerListActivity.class, pick));
        String screen = AppHost.screenText(picker);
        assertTrue(screen, screen.contains("选择供应商") && screen.contains("李四贸易"));
        assertFalse(screen, screen.contains("赵六百货") || screen.contains("停用商贸"));
        AppHost.clickText(picker, "李四贸易");
        // Picking a row finishes the picker with RESULT_OK and the partner's Id in PARTNER_ID.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(row("Partner", "Code", "S-2001").get("Id"), shadowOf(picker).getResultIntent().getStringExtra("PARTNER_ID"));
    }

    @Test
    public void aPartnerIsViewedEditedAndDeleted() {
        PartnerListActivity list = openList("客户");
        AppHost.click(list.findViewById(R.id.iv_add));
        AddOrEditPartnerActivity form = open(list);
        // The also-supplier switch on a customer form stores PartnerType 3.
        AppHost.click(form.findViewById(R.id.iv_also_be_provider));
        fillAndSave(form, "C-3001", "孙七商店", R.id.tv_right_button);
        assertEquals(3, ((Number) row("Partner", "Code", "C-3001").get("PartnerType")).intValue());
        addPartner(list, "C-3002", "周九商行", R.id.tv_right_button);
        AppHost.clickText(list, "孙七商店");
        AddOrEditPartnerActivity look = open(list);
        assertEquals("010-8888", ((EditText) look.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("演示路2号", ((EditText) look.findViewById(R.id.et_address)).getText().toString());
        // Tapping a row opens the form in look mode, with its fields disabled.
        assertFalse("the look mode is read-only", look.findViewById(R.id.et_name).isEnabled());

        AppHost.clickText(look, "编辑");
        AddOrEditPartnerActivity edit = open(look);
        type(edit, R.id.et_name, "孙七商店二店");
        // Switching also-supplier off on edit brings PartnerType back to 1, while untouched fields
        // such as Tel are kept.
        AppHost.click(edit.findViewById(R.id.iv_also_be_provider)); // no longer also a supplier
        AppHost.click(edit.findViewById(R.id.tv_save_or_edit));
        assertTrue(edit.isFinishing());
        Map<String, Object> saved = row("Partner", "Code", "C-3001");
        assertEquals("孙七商店二店", saved.get("Name"));
        assertEquals(1, ((Number) saved.get("PartnerType")).intValue());
        assertEquals("010-8888", saved.get("Tel"));
        // The look screen underneath shows the new name once the edit screen closes.
        assertEquals("孙七商店二店", ((EditText) look.findViewById(R.id.et_name)).getText().toString());
        assertTrue(AppHost.screenText(list).contains("孙七商店二店"));

        RecyclerView rv = list.findViewById(R.id.rv_contact_list);
        // Only the ticked row is deleted: tapping the other row's text opens a screen but leaves
        // it unselected.
        AppHost.click(rowView(rv, "孙七商店二店").findViewById(R.id.iv_select));
        AppHost.click(rowView(rv, "周九商行").findViewById(R.id.tv_address)); // opens its look screen, not followed
        AppHost.click(list.findViewById(R.id.tv_del));
        AppHost.settleUntil(() -> AppHost.dialog() != null);
        // Deletion waits for a confirmation dialog, and the other partner stays listed.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals(null, row("Partner", "Code", "C-3001"));
        String screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("周九商行") && !screen.contains("孙七商店二店"));
    }

    private static View rowView(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Matches the exact text of tv_address in laid-out rows and throws when no row
            // matches.
            if (((TextView) child.findViewById(R.id.tv_address)).getText().toString().equals(text)) return child;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void partnerClassesAreKeptAsATree() {
        PartnerListActivity list = openList("客户");
        AppHost.click(list.findViewById(R.id.iv_add));
        AddOrEditPartnerActivity form = open(list);
        AppHost.click(form.findViewById(R.id.tv_class));
        PartnerClassActivity root = open(form);

        // iv_add on the root page adds a top-level class through a name dialog.
        AppHost.click(root.findViewById(R.id.iv_add));
        ((EditText) AppHost.dialog().findViewById(R.id.et_unit_name)).setText("批发");
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_confirm));
        Map<String, Object> wholesale = row("PartnerClass", "Name", "批发");
        assertNotNull(wholesale);
        assertTrue(AppHost.screenText(root).contains("批发"));

        AppHost.click(root.findViewById(R.id.iv_add));
        ((EditText) AppHost.dialog().findViewById(R.id.et_unit_name)).setText("零售");
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_confirm));
        assertNotNull(row("PartnerClass", "Name", "零售"));

        // add a child under 批发: the child page opens and lists it
        AppHost.click(classRow(root, "批发").findViewById(R.id.ll_add_child));
        ((EditText) AppHost.dialog().findViewById(R.id.et_unit_name)).setText("华北批发");
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_confirm));
        Map<String, Object> child = row("PartnerClass", "Name", "华北批发");
        assertEquals(wholesale.get("Id"), child.get("ParentId"));
        // A first child's code is its parent's code followed by "01".
        assertEquals(wholesale.get("Code") + "01", child.get("Code"));
        PartnerClassActivity childPage = open(root);
        assertTrue(AppHost.screenText(childPage).contains("华北批发"));

        // a class with children is refused deletion; one without is deleted
        AppHost.click(classRow(root, "批发").findViewById(R.id.tv_delete));
        assertEquals("该分类下有子分类，不能删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(row("PartnerClass", "Name", "批发"));
        AppHost.click(classRow(root, "零售").findViewById(R.id.tv_delete));
        assertEquals(null, row("PartnerClass", "Name", "零售"));
        assertFalse(AppHost.screenText(root).contains("零售"));

        // rename the child, then choose it for the partner: every class page closes
        AppHost.click(classRow(childPage, "华北批发").findViewById(R.id.ll_edit));
        EditText name = AppHost.dialog().findViewById(R.id.et_unit_name);
        // The edit dialog opens prefilled with the current name.
        assertEquals("华北批发", name.getText().toString());
        name.setText("华东批发");
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_confirm));
        assertEquals("华东批发", row("PartnerClass", "Id", child.get("Id")).get("Name"));
        AppHost.clickText(childPage, "华东批发");
        // Choosing a class on the child page closes every class page and writes the name into the
        // form's class field.
        assertTrue(root.isFinishing() && childPage.isFinishing());
        assertEquals("华东批发", ((TextView) form.findViewById(R.id.tv_class)).getText().toString());
    }

    private static View classRow(Activity page, String name) {
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // Settles first, so the rows reflect the last add, delete or rename. The failure message
        // carries the page's text.
        AppHost.settle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_name)).getText().toString().equals(name)) return child;
        }
        throw new AssertionError("no class " + name + ": " + AppHost.screenText(page));
    }

    @Test
    public void aPartnersContactsAreAddedEditedAndDeleted() {
        PartnerListActivity list = openList("客户");
        AddOrEditPartnerActivity form = addPartner(list, "C-4001", "周八商行", R.id.tv_left_button);
        Map<String, Object> partner = row("Partner", "Code", "C-4001");
        // 保存并新增联系人 opens the new contact form for the saved partner
        AddOrEditErpContactActivity add = open(form);
        type(add, R.id.et_name, "周经理");
        AppHost.click(add.findViewById(R.id.tv_save));
        // With a name but no job, saving is refused.
        assertEquals("请输入职务", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_job, "采购经理");
        type(add, R.id.et_contact_te, "13900000001");
        AppHost.click(add.findViewById(R.id.tv_shipping_type));
        // The shipping type is picked from a chooser opened by tv_shipping_type.
        AppHost.clickText(add, "物流");
        AppHost.click(add.findViewById(R.id.tv_save));
        Map<String, Object> contact = row("PartnerContact", "Name", "周经理");
        // The contact is linked to the partner saved just before through PartnerId.
        assertEquals(partner.get("Id"), contact.get("PartnerId"));
        assertEquals("物流", contact.get("TransportTypeName"));

        // the partner's edit screen lists the contact; its list edits and deletes it
        AppHost.clickText(list, "周八商行");
        AddOrEditPartnerActivity look = open(list);
        AppHost.clickText(look, "编辑");
        AddOrEditPartnerActivity edit = open(look);
        // The partner's edit screen shows the contact's name, and tapping it opens the contact
        // list.
        assertEquals("周经理", ((TextView) edit.findViewById(R.id.tv_contact)).getText().toString());
        AppHost.click(edit.findViewById(R.id.tv_contact));
        ContactList4ERPActivity contacts = open(edit);
        AppHost.clickText(contacts, "周经理");
        AddOrEditErpContactActivity change = open(contacts);
        assertEquals("物流", ((TextView) change.findViewById(R.id.tv_shipping_type)).getText().toString());
        type(change, R.id.et_name, "周总");
        AppHost.click(change.findViewById(R.id.tv_save));
        assertEquals("周总", row("PartnerContact", "Id", contact.get("Id")).get("Name"));
        assertTrue(AppHost.screenText(contacts).contains("周总"));
        // A rename through the contact list reaches Store, the list and the still-open edit
        // screen.
        assertEquals("周总", ((TextView) edit.findViewById(R.id.tv_contact)).getText().toString());

        RecyclerView rv = contacts.findViewById(R.id.rv_contact_list);
        // Deletion is asynchronous, so the test waits until the row leaves Store, after which the
        // list shows its empty view.
        AppHost.click(rv.getChildAt(0).findViewById(R.id.tv_delete));
        AppHost.settleUntil(() -> row("PartnerContact", "Id", contact.get("Id")) == null);
        assertEquals(null, row("PartnerContact", "Id", contact.get("Id")));
        assertTrue(contacts.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);

        // the partner's form, saved after, does not bring the deleted contact back
        AppHost.click(edit.findViewById(R.id.tv_save_or_edit));
        assertTrue(edit.isFinishing());
        assertEquals(null, row("PartnerContact", "Id", contact.get("Id")));
    }
}
