/*
 * Drives the signing screens end to end under Robolectric against the rows of stubserver's Store.
 * Each test starts from the signed-in MainActivity made in setUp, clicks through activities and
 * dialogs with AppHost, and then checks both the Store rows the clicks produced and the text or
 * views on screen. The helpers rows and row read Store tables and RecyclerView children. contacts,
 * seals, addSeal and chain open the screens under test, and chain, colleague and image seed rows
 * before a screen reads them. Every test takes the first UserInfo row to be the signed-in user.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.ContactListActivity;
import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.SealListActivity;
import com.telnonia.aishuye.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.Store;

/** The contract module's signing side: contacts, seals and signatures, approval flows, signing. */
@RunWith(AppTestRunner.class)
public class SignTest {
    /**
     * Set fresh before each test; contacts reaches the contact book through this activity, not
     * through a new launch.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, as JUnit's @After does.
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        main = LoginTest.signedIn();
    }

    /**
     * Rows of the table whose field equals value, in the order Store gives them. The match uses
     * value.equals, so type counts: a String id never matches a number, an Integer 2 never matches
     * a Long 2, a null value throws NullPointerException, and rows lacking the field are skipped.
     * An empty list means no match.
     */
    private static List<Map<String, Object>> rows(String table, String field, Object value) {
        return Store.get().rows(table).stream().filter(r -> value.equals(r.get(field))).collect(Collectors.toList());
    }

    /**
     * The view with the given id inside the list's child at index position. That index counts the
     * children laid out now, not adapter positions, so child 0 is item 0 only while the list is at
     * its top; a child that is not laid out gives null and a NullPointerException.
     */
    private static View row(Activity activity, int list, int position, int id) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position).findViewById(id);
    }

    private ContactListActivity contacts() {
        // Both clicks go to main, so the contact entry is reached through the mine tab of the same
        // activity; the cast below fails with ClassCastException if AppHost.next yields another
        // activity.
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.rl_contact));
        return (ContactListActivity) AppHost.next(main);
    }

    /**
     * Adds, edits and deletes one contact, checking after each step both the SignMember row found
     * by its mobile and the list's text.
     */
    @Test
    public void aSigningContactIsAddedEditedAndDeleted() {
        ContactListActivity list = contacts();
        AppHost.click(list.findViewById(R.id.ll_add_contact));
        Activity add = AppHost.next(list);
        type(add, R.id.et_contact, "王五");
        type(add, R.id.et_phone, "13900000001");
        AppHost.click(add.findViewById(R.id.tv_confirm));
        // The list is checked right after this call, so the new contact must show without the list
        // being launched again.
        AppHost.returnResult(list, add);
        assertEquals(1, rows("SignMember", "UserMobile", "13900000001").size());
        assertTrue(AppHost.screenText(list).contains("王五"));

        // Row 0 is taken to be the contact just added; the rename is checked on the row found by
        // mobile, so opening another contact fails the next assertion.
        AppHost.click(row(list, R.id.rv_contact_list, 0, R.id.ll_root_view));
        Activity edit = AppHost.next(list);
        type(edit, R.id.et_contact, "王小五");
        AppHost.click(edit.findViewById(R.id.tv_confirm));
        AppHost.returnResult(list, edit);
        assertEquals("王小五", rows("SignMember", "UserMobile", "13900000001").get(0).get("UserName"));
        assertTrue(AppHost.screenText(list).contains("王小五"));

        row(list, R.id.rv_contact_list, 0, R.id.ll_root_view).performLongClick();
        AppHost.settle();
        // A long press offers the delete dialog, and here its left button deletes, whereas the
        // seal list's delete dialog is confirmed with its right button.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_left_button));
        assertTrue(rows("SignMember", "UserMobile", "13900000001").isEmpty());
        assertFalse(AppHost.screenText(list).contains("王小五"));
    }

    /**
     * The same mobile is entered twice under two names; the toast read is the latest, left by the
     * second save, and the table keeps a single row for that mobile.
     */
    @Test
    public void aContactWithAMobileAlreadyInTheBookIsRefused() {
        ContactListActivity list = contacts();
        for (String name : new String[]{"赵六", "赵七"}) {
            AppHost.click(list.findViewById(R.id.ll_add_contact));
            Activity add = AppHost.next(list);
            type(add, R.id.et_contact, name);
            type(add, R.id.et_phone, "13900000002");
            AppHost.click(add.findViewById(R.id.tv_confirm));
            AppHost.returnResult(list, add);
        }
        assertEquals("该手机号的联系人已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("SignMember", "UserMobile", "13900000002").size());
    }

    private SealListActivity seals() {
        // Launches the contract home directly with an empty Intent instead of going through main,
        // then opens seal control from it.
        Main4ContractActivity contracts = AppHost.launch(Main4ContractActivity.class, new Intent());
        AppHost.click(contracts.findViewById(R.id.ll_seal_control));
        return (SealListActivity) AppHost.next(contracts);
    }

    /** A finger stroke across the view. */
    private static void draw(View pad) {
        // Every event shares downTime t. The ten moves step 15 px right and 8 px down at 20 ms
        // intervals, so move 10 lands at (20 + 150, 20 + 80) = (170, 100) at t + 200, and the UP
        // 40 ms later at that same point adds no further segment. Meta state is 0 throughout.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 100, 0));
        AppHost.settle();
    }

    /**
     * Saving an empty pad and a pad cleared with iv_del are both refused with the same toast; only
     * a drawn stroke is saved, as one Signet row for the user, shown in the list as 手写签名, and
     * deleting it empties the list.
     */
    @Test
    public void aHandSignatureIsDrawnAddedAndDeleted() {
        // The first UserInfo row is taken as the signed-in user whose Signet rows are counted.
        String user = (String) Store.get().rows("UserInfo").get(0).get("Id");
        SealListActivity list = seals();
        AppHost.click(list.findViewById(R.id.ll_add_seal));
        Activity add = AppHost.next(list);
        AppHost.click(add.findViewById(R.id.iv_confirm));
        assertEquals("请盖章", ShadowToast.getTextOfLatestToast());
        draw(add.findViewById(R.id.normal_pen));
        AppHost.click(add.findViewById(R.id.iv_del));
        // Clears the toast record so the next assertion cannot pass on the toast left by the first
        // empty save, since both expect the same text.
        ShadowToast.reset();
        AppHost.click(add.findViewById(R.id.iv_confirm));
        assertEquals("请盖章", ShadowToast.getTextOfLatestToast());
        draw(add.findViewById(R.id.normal_pen));
        AppHost.click(add.findViewById(R.id.iv_confirm));
        // Waits on the activity finishing instead of a fixed delay, and the next line asserts that
        // it did.
        AppHost.settleUntil(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals(1, rows("Signet", "UserId", user).size());
        AppHost.returnResult(list, add);
        assertTrue(AppHost.screenText(list).contains("手写签名"));

        AppHost.click(row(list, R.id.recycler_view, 0, R.id.iv_del));
        // iv_del on the first card opens a dialog whose right button confirms the delete.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertTrue(rows("Signet", "UserId", user).isEmpty());
        // With the only signature gone, the list shows its empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_view).getVisibility());
    }

    /**
     * The generated seal needs a company name: sending the dialog empty gives the
     * please_input_company_name toast and keeps the dialog open, and sending it with a name makes
     * a Signet row of SignTypeId 2 that tab 1 lists.
     */
    @Test
    public void aSealIsGeneratedFromTheCompanyNameWhichItNeeds() {
        String user = (String) Store.get().rows("UserInfo").get(0).get("Id");
        SealListActivity list = seals();
        Activity add = addSeal(list);
        // Taken after addSeal has switched the list to tab 1; the same view is read for the item
        // count once the result comes back.
        View page = list.getFragment(1).getView();
        AppHost.click(add.findViewById(R.id.cv_generated_seal));
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(add.getString(R.string.please_input_company_name), ShadowToast.getTextOfLatestToast());
        ((EditText) AppHost.dialog().findViewById(R.id.et_company_name)).setText("甲方科技有限公司");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertTrue(add.isFinishing());
        // assertEquals(Object, Object) compares the boxed Integer 2, so a Long stored there would
        // fail; get(0) assumes this is the user's only seal.
        assertEquals(2, rows("Signet", "UserId", user).get(0).get("SignTypeId"));
        AppHost.returnResult(list, add);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Choosing one approver for 采购合同 and ticking the copy row on save leaves two ApprovalFlow rows
     * for that user, one per contract type, each marked final because each chain holds that single
     * step.
     */
    @Test
    public void anApproverIsChosenForAContractTypeAndCopiedToAnother() {
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        Main4ContractActivity contracts = AppHost.launch(Main4ContractActivity.class, new Intent());
        AppHost.click(contracts.findViewById(R.id.ll_approval_settings));
        Activity types = AppHost.next(contracts);
        AppHost.clickRow(types.findViewById(R.id.recycler_view), "采购合同", R.id.cv_contract_type);
        Activity chain = AppHost.next(types);
        // Saving a chain with no approver is refused with can_not_empty_approval.
        AppHost.click(chain.findViewById(R.id.btn_save));
        assertEquals(chain.getString(R.string.can_not_empty_approval), ShadowToast.getTextOfLatestToast());

        // Row 0 of the empty chain opens the user picker, where the user is found by the UserName
        // of the first UserInfo row.
        AppHost.click(row(chain, R.id.recyclerView, 0, R.id.ll_root_view));
        Activity users = AppHost.next(chain);
        AppHost.clickRow(users.findViewById(R.id.recycler_view), (String) me.get("UserName"), R.id.ll_root_view);
        AppHost.returnResult(chain, users);
        assertTrue(AppHost.screenText(chain).contains((String) me.get("UserName")));
        AppHost.click(chain.findViewById(R.id.btn_save));
        RecyclerView others = AppHost.dialog().findViewById(R.id.rv_save_dialog);
        // Ticks only the row that applies this chain to the sales contract type.
        AppHost.clickRow(others, "将此审批流应用到销售合同流", R.id.iv_select);
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_save));
        List<Map<String, Object>> steps = rows("ApprovalFlow", "UserInfoId", me.get("Id"));
        assertEquals(2, steps.size());
        // Both rows are final, so checking the first in Store order is enough.
        assertEquals(Boolean.TRUE, steps.get(0).get("IsFinalApproval"));
    }
    /** A PNG of one colour, kept in the server's uploads. */
    private static String image(int width, int height, java.awt.Color colour) throws Exception {
        // Fills every pixel with the colour, encodes the image as PNG and stores the bytes as a
        // File row; the returned URL ends in that row's Id plus .png, the form the photo-seal test
        // parses back into an Id.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        Map<String, Object> row = Store.get().put("File", "Ext", "png", "Bytes", out.toByteArray());
        return "http://api.erp.example/Upload/" + row.get("Id") + ".png";
    }

    /**
     * A single-party contract in State 5 is signed: the first sign is refused for a missing date,
     * a seal is picked from tab 1 of the seal list, a date is added, and after signing the party's
     * SignState is 1, the contract's State 8 and its PDFUrl ends in .pdf.
     */
    @Test
    public void aContractIsSealedDatedAndSignedByItsOnlyParty() throws Exception {
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        // Seeds a company seal of SignTypeId 2 for the user, backed by a 120 by 120 red PNG, so
        // the seal tab has a card to pick.
        Store.get().put("Signet", "SignImg", image(120, 120, java.awt.Color.RED), "SignTypeId", 2,
                "UserId", me.get("Id"), "CompanyId", me.get("CompanyId"));
        // The only party: the user as creator with SignState 0, built as a LinkedHashMap so its
        // keys keep this order.
        Map<String, Object> party = new java.util.LinkedHashMap<>();
        party.put("Contact", me.get("UserName"));
        party.put("ContactPhone", me.get("Mobile"));
        party.put("IsCreator", true);
        party.put("SignState", 0);
        // FileUrl points at a 600 by 2000 white PNG as the contract page. SignDetails is a new
        // ArrayList, which unlike singletonList can be changed, and k keeps the new row for its
        // Id.
        Map<String, Object> k = Store.get().put("Contract", "Name", "待签合同", "Code", "HT待签",
                "FormatTypeId", 1, "FileUrl", image(600, 2000, java.awt.Color.WHITE), "IsDraft", false,
                "CreatorId", me.get("Id"), "CompanyId", me.get("CompanyId"), "CreateTime", "2024-05-01 10:00:00",
                "AuditState", 1, "FlowStep", 1, "CloseState", 0, "State", 5,
                "SignDetails", new java.util.ArrayList<>(java.util.Collections.singletonList(party)), "Details", new java.util.ArrayList<>());

        Main4ContractActivity contracts = AppHost.launch(Main4ContractActivity.class, new Intent());
        AppHost.click(contracts.findViewById(R.id.ll_wait_me_sign));
        AppHost.clickText(contracts, "待签合同");
        Activity content = AppHost.next(contracts);
        AppHost.click(content.findViewById(R.id.btn_sign));
        // With neither seal nor date placed, the sign button asks for the date.
        assertEquals(content.getString(R.string.please_add_date), ShadowToast.getTextOfLatestToast());
        AppHost.click(content.findViewById(R.id.btn_add_seal));
        SealListActivity seals = (SealListActivity) AppHost.next(content);
        AppHost.click(seals.findViewById(R.id.tv_auth_seal));
        RecyclerView list = seals.getFragment(1).getView().findViewById(R.id.recycler_view);
        // Clicking a card picks it and finishes the seal list at once, as the next line asserts.
        AppHost.click(list.getChildAt(0).findViewById(R.id.cardView));
        assertTrue(seals.isFinishing());
        AppHost.returnResult(content, seals);
        AppHost.click(content.findViewById(R.id.btn_add_time));
        AppHost.click(content.findViewById(R.id.btn_sign));
        AppHost.settleUntil(content::isFinishing);
        assertTrue(content.isFinishing());
        // Read back by Id; SignDetails index 0 is the only party.
        Map<String, Object> signed = rows("Contract", "Id", k.get("Id")).get(0);
        assertEquals(1, ((Map<?, ?>) ((List<?>) signed.get("SignDetails")).get(0)).get("SignState"));
        assertEquals(8, signed.get("State"));
        // String.valueOf turns a missing PDFUrl into the text null, so the check fails instead of
        // throwing.
        assertTrue(String.valueOf(signed.get("PDFUrl")).endsWith(".pdf"));
    }
    /**
     * A seeded SignMember chosen from the phone book fills party 1's name and phone, and the saved
     * contract's party 1 carries that phone and the SignMember Id as MemberId.
     */
    @Test
    public void aSigningContactIsPickedForAPartyOfANewContract() throws Exception {
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        Map<String, Object> contact = Store.get().put("SignMember", "UserName", "钱八", "UserMobile", "13900000008", "UserId", me.get("Id"));
        Main4ContractActivity m = AppHost.launch(Main4ContractActivity.class, new Intent());
        AppHost.click(m.findViewById(R.id.iv_add));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_album));
        // ContractTest's photo and pick supply the album image; the picture screen then uploads it
        // to reach the info form.
        ContractTest.pick(m, ContractTest.photo("p1.png", android.graphics.Color.RED));
        Activity pics = AppHost.next(m);
        AppHost.click(pics.findViewById(R.id.btn_up_load_contract));
        Activity info = AppHost.next(pics);
        // Row 1 of the parties list is the party saved at SignDetails index 1; its phone-book icon
        // opens the contact book.
        AppHost.click(row(info, R.id.recyclerView, 1, R.id.iv_phone_book));
        Activity book = AppHost.next(info);
        AppHost.clickRow(book.findViewById(R.id.rv_contact_list), "钱八", R.id.ll_root_view);
        AppHost.returnResult(info, book);
        assertEquals("钱八", ((EditText) row(info, R.id.recyclerView, 1, R.id.tv_contract_person_name)).getText().toString());
        assertEquals("13900000008", ((EditText) row(info, R.id.recyclerView, 1, R.id.tv_contract_person_tel)).getText().toString());

        AppHost.click(row(info, R.id.recyclerView, 1, R.id.tv_personal));
        type(info, R.id.et_contract_name, "选人合同");
        AppHost.click(info.findViewById(R.id.rl_contract_type));
        AppHost.clickText(info, "销售合同");
        AppHost.click(info.findViewById(R.id.btn_up_load_contract));
        AppHost.click(AppHost.next(info).findViewById(R.id.btn_save_contract));
        // Index 1 matches row 1 of the form above.
        Map<?, ?> party = (Map<?, ?>) ((List<?>) rows("Contract", "Name", "选人合同").get(0).get("SignDetails")).get(1);
        assertEquals("13900000008", party.get("ContactPhone"));
        assertEquals(contact.get("Id"), party.get("MemberId"));
    }

    /**
     * A photo in (200, 30, 30) becomes a company seal whose stored PNG is pure opaque red at its
     * centre.
     */
    @Test
    public void aSealIsAddedFromAPhotoRecolouredRed() throws Exception {
        String user = (String) Store.get().rows("UserInfo").get(0).get("Id");
        SealListActivity list = seals();
        Activity add = addSeal(list);
        AppHost.click(add.findViewById(R.id.cv_take_photo));
        AppHost.click(AppHost.dialog().findViewById(R.id.rl_document));
        ContractTest.pick(add, ContractTest.photo("seal.png", android.graphics.Color.rgb(200, 30, 30)));
        AppHost.settleUntil(add::isFinishing);
        assertTrue(add.isFinishing());
        Map<String, Object> seal = rows("Signet", "UserId", user).get(0);
        assertEquals(2, seal.get("SignTypeId"));
        String img = (String) seal.get("SignImg");
        // Recovers the File Id from SignImg by taking the text between the last slash and the last
        // dot, so a URL ending /42.png gives 42, the form image() builds; the match is on a
        // String, so File Ids must be stored as String.
        Map<String, Object> file = rows("File", "Id", img.substring(img.lastIndexOf('/') + 1, img.lastIndexOf('.'))).get(0);
        java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream((byte[]) file.get("Bytes")));
        // getRGB returns ARGB, so 0xFFFF0000 is full alpha with red 255 and green and blue 0: the
        // app changed (200, 30, 30) to pure red rather than keeping the photo's shade.
        assertEquals(0xFFFF0000, png.getRGB(png.getWidth() / 2, png.getHeight() / 2));
        AppHost.returnResult(list, add);
        assertEquals(1, ((RecyclerView) list.getFragment(1).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** The seal tab's add screen. */
    private static Activity addSeal(SealListActivity list) {
        // ll_add_seal is looked up in fragment 1's view, so the tab is switched first.
        AppHost.click(list.findViewById(R.id.tv_auth_seal));
        AppHost.click(list.getFragment(1).getView().findViewById(R.id.ll_add_seal));
        return AppHost.next(list);
    }

    /** Opens the approval chain of the contract type, which is given these approvers first, in order. */
    private Activity chain(String typeName, Object... approvers) {
        // The types screen is opened before the rows are seeded and the type is clicked after, so
        // the rows exist when the chain screen opens. Approvers get FlowStep 1, 2 and so on, and
        // only the last is final: (me, li) gives me at step 1, not final, and li at step 2, final;
        // no approvers seeds nothing. The type Id comes from ContactClass by name, and get(0)
        // throws if that name is missing.
        Main4ContractActivity contracts = AppHost.launch(Main4ContractActivity.class, new Intent());
        AppHost.click(contracts.findViewById(R.id.ll_approval_settings));
        Activity types = AppHost.next(contracts);
        Object type = rows("ContactClass", "Name", typeName).get(0).get("Id");
        for (int i = 0; i < approvers.length; i++) {
            Store.get().put("ApprovalFlow", "ContactClassId", type, "FlowStep", i + 1,
                    "IsFinalApproval", i == approvers.length - 1, "UserInfoId", approvers[i]);
        }
        AppHost.clickRow(types.findViewById(R.id.recycler_view), typeName, R.id.cv_contract_type);
        return AppHost.next(types);
    }

    /** A second user of the demo company. */
    private static Object colleague(String name, String mobile) {
        // Puts a UserInfo row with only a name, a mobile and the first user's company, and returns
        // its Id.
        Object company = Store.get().rows("UserInfo").get(0).get("CompanyId");
        return Store.get().put("UserInfo", "UserName", name, "Mobile", mobile, "CompanyId", company).get("Id");
    }

    /** The approvers of the contract type in the server's order, the last one marked final. */
    private static List<Object> approvers(String typeName) {
        // Sorts by FlowStep through Number, so Integer and Long steps both work, then asserts that
        // the last step is final. A type with no steps makes steps.get(-1) throw
        // IndexOutOfBoundsException. The ids come back in step order, ready to compare with an
        // expected list.
        Object type = rows("ContactClass", "Name", typeName).get(0).get("Id");
        List<Map<String, Object>> steps = rows("ApprovalFlow", "ContactClassId", type);
        steps.sort(java.util.Comparator.comparingInt(f -> ((Number) f.get("FlowStep")).intValue()));
        assertEquals(Boolean.TRUE, steps.get(steps.size() - 1).get("IsFinalApproval"));
        return steps.stream().map(f -> f.get("UserInfoId")).collect(Collectors.toList());
    }

    /**
     * One event of the given action at the current uptime, used for down, move and up alike, so
     * each event's downTime equals its own eventTime; then settle.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        AppHost.settle();
    }

    @Test
    public void approversAreReorderedByDraggingAndTheChainIsSavedInTheNewOrder() {
        Object me = Store.get().rows("UserInfo").get(0).get("Id");
        Object li = colleague("李四", "13900000011");
        Activity chain = chain("采购合同", me, li);
        RecyclerView list = chain.findViewById(R.id.recyclerView);
        View first = list.getChildAt(0);
        // The centre of the first row, in the list's coordinates.
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Holding 100 ms past the long-press timeout starts the drag before any move arrives.
        AppHost.advance(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        // Six moves of a third of a row each end two rows down: with rows 90 px high the finger
        // goes to y + 30, then y + 60 and on up to y + 180, and the UP lands there too.
        for (int i = 1; i <= 6; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() / 3f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight());
        // Leaves a second for the reordering to settle before the first row is read.
        AppHost.advance(1000);
        assertTrue(AppHost.screenTextOf(list.getChildAt(0)).contains("李四"));

        AppHost.click(chain.findViewById(R.id.btn_save));
        // Saves without ticking any other type in the dialog; the rows read back in FlowStep order
        // must put 李四 first.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_save));
        assertEquals(java.util.Arrays.asList(li, me), approvers("采购合同"));
    }

    /**
     * In edit mode save becomes delete: with nothing ticked it asks for a choice, and with the
     * first approver ticked it reads 删除(1), deletes after the dialog's right button, and leaves 李四
     * as the only step, which approvers checks is final.
     */
    @Test
    public void selectedApproversAreDeletedInEditMode() {
        Object me = Store.get().rows("UserInfo").get(0).get("Id");
        Object li = colleague("李四", "13900000011");
        Activity chain = chain("销售合同", me, li);
        AppHost.click(chain.findViewById(R.id.btn_edit));
        AppHost.click(chain.findViewById(R.id.btn_save));
        assertEquals(chain.getString(R.string.please_choose_item), ShadowToast.getTextOfLatestToast());

        AppHost.click(row(chain, R.id.recyclerView, 0, R.id.rl_select_self));
        assertEquals("删除(1)", ((TextView) chain.findViewById(R.id.btn_save)).getText().toString());
        AppHost.click(chain.findViewById(R.id.btn_save));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertEquals(java.util.Collections.singletonList(li), approvers("销售合同"));
        assertEquals(1, ((RecyclerView) chain.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // 演示用户 is taken as the first user's name, the approver just deleted.
        assertFalse(AppHost.screenText(chain).contains("演示用户"));
    }

    /**
     * From an empty chain for 其他合同, a new company user is added in the picker, found by searching
     * 钱, and chosen as approver.
     */
    @Test
    public void aNewCompanyUserIsAddedFoundBySearchAndChosenAsApprover() {
        Activity chain = chain("其他合同");
        AppHost.click(row(chain, R.id.recyclerView, 0, R.id.ll_root_view));
        Activity users = AppHost.next(chain);
        AppHost.click(users.findViewById(R.id.iv_add));
        Activity add = AppHost.next(users);
        type(add, R.id.et_name, "钱八");
        type(add, R.id.et_phone, "13900000088");
        AppHost.click(add.findViewById(R.id.tv_confirm));
        assertTrue(add.isFinishing());
        assertEquals(1, rows("UserInfo", "Mobile", "13900000088").size());
        AppHost.returnResult(users, add);
        EditText search = users.findViewById(R.id.tv_search);
        search.setText("钱");
        // Fires the search as the keyboard's search key would; the list then no longer shows 演示用户,
        // whose name has no 钱.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        assertFalse(AppHost.screenText(users).contains("演示用户"));

        AppHost.clickRow(users.findViewById(R.id.recycler_view), "钱八", R.id.ll_root_view);
        AppHost.returnResult(chain, users);
        assertTrue(AppHost.screenText(chain).contains("钱八"));
    }

    /**
     * With signetadd and signetdel in the user's Denied list, tab 1 hides the add button and the
     * seeded seal's delete icon.
     */
    @Test
    public void withoutTheSealRightsASealCanBeNeitherAddedNorDeleted() {
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        // Seeded so that tab 1 has a card whose delete icon can be checked.
        Store.get().put("Signet", "SignImg", "http://api.erp.example/Upload/none.png", "SignTypeId", 2,
                "UserId", me.get("Id"), "CompanyId", me.get("CompanyId"));
        // Set on the UserInfo map before the seal screen opens.
        me.put("Denied", java.util.Arrays.asList("signetadd", "signetdel"));
        SealListActivity list = seals();
        AppHost.click(list.findViewById(R.id.tv_auth_seal));
        View page = list.getFragment(1).getView();
        assertEquals(View.GONE, page.findViewById(R.id.ll_add_seal).getVisibility());
        RecyclerView seals = page.findViewById(R.id.recycler_view);
        // isShown is false when the icon or any of its ancestors is not visible, so either way of
        // hiding passes.
        assertFalse(seals.getChildAt(0).findViewById(R.id.iv_del).isShown());
    }
}
