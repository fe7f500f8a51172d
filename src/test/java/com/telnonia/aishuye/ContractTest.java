/*
 * Drives the contract screens through Robolectric against the stub server's Store, and checks both
 * what the screens show and the rows the Store keeps afterwards. Each test begins from the
 * signed-in main screen that setUp gets from LoginTest.signedIn. Helpers seed rows straight into
 * the Store (contract, inApproval), move from screen to screen (openContracts, myCreated,
 * openWaitingForMe), answer album and crop requests (photo, pick) and read rows back by name
 * (stored). Each step takes the screen that the previous tap started through AppHost.next, so
 * steps must follow the order in which the app opens its screens.
 */
package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.activity.CreateContractByPicActivity;
import com.telnonia.aishuye.activity.CreateContractOfInputInfoActivity;
import com.telnonia.aishuye.activity.CreateContractOrSaveDraftActivity;
import com.telnonia.aishuye.activity.ContractContentActivity;
import com.telnonia.aishuye.activity.DraftListActivity;
import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.SearchContractOrDraftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The contract module: its home, creating contracts and drafts, the lists, search and approval. */
@RunWith(AppTestRunner.class)
public class ContractTest {
    /**
     * The signed-in main screen from setUp. Tests that go to the Mine tab or to messages tap on it
     * directly.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Runs after every test, failed ones too, so the next test's setUp starts only after
        // AppHost's teardown.
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        // Every test starts signed in as the demo user, the same user whom contract() makes the
        // creator of each seeded row.
        main = LoginTest.signedIn();
    }

    /** The contract module, opened from the Apply tab. */
    private Main4ContractActivity openContracts() {
        // Opens the Apply tab, then taps the entry found by its visible label rather than by an
        // id. AppHost.next then returns the screen that the tap started.
        AppHost.click(main.findViewById(R.id.rl_apply));
        AppHost.clickText(main, "电子合约");
        return (Main4ContractActivity) AppHost.next(main);
    }

    private static String text(Activity a, int id) {
        // Also reads EditTexts, because EditText extends TextView. The input screen's contract
        // name is read this way.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String typeId(String name) {
        // Returns the Id of the first ContactClass row whose Name matches. A name with no matching
        // row fails the test with an AssertionError that carries the name, instead of returning
        // null.
        for (Map<String, Object> t : Store.get().rows("ContactClass")) {
            if (name.equals(t.get("Name"))) return (String) t.get("Id");
        }
        throw new AssertionError(name);
    }

    /** A contract row as the server keeps it, made by the demo user, with the user as its one party. */
    private static Map<String, Object> contract(String name, boolean draft, int state) {
        // The first UserInfo row is taken as the demo user here and in the MemberId assertions.
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        // The single party is the creator, not yet signed (SignState 0).
        Map<String, Object> party = new java.util.LinkedHashMap<>();
        party.put("Contact", me.get("UserName"));
        party.put("ContactPhone", me.get("Mobile"));
        party.put("IsCreator", true);
        party.put("SignState", 0);
        List<Map<String, Object>> parties = new ArrayList<>();
        parties.add(party);
        Map<String, Object> k = new java.util.LinkedHashMap<>();
        k.put("Name", name);
        // The code is derived from the name, so "甲" gets the code "HT甲".
        k.put("Code", "HT" + name);
        // Every seeded contract has the type 销售合同. The details test later reads this back as the
        // type text.
        k.put("ContactClassId", typeId("销售合同"));
        k.put("FormatTypeId", 1);
        k.put("FileUrl", "http://api.erp.example/Upload/none.png");
        k.put("IsDraft", draft);
        k.put("CreatorId", me.get("Id"));
        k.put("CompanyId", me.get("CompanyId"));
        k.put("CreateTime", "2024-05-01 10:00:00");
        // AuditState is 0 only for state 1, the case inApproval uses. For example, contract(name,
        // false, 5) stores AuditState 1 and contract(name, false, 1) stores 0. After a pass, the
        // test expects 1.
        k.put("AuditState", state == 1 ? 0 : 1);
        k.put("FlowStep", 1);
        k.put("CloseState", 0);
        k.put("State", state);
        k.put("SignDetails", parties);
        k.put("Details", new ArrayList<>());
        // The put is made while holding the Store's monitor, the same lock inApproval takes.
        // Callers add or change keys on the returned map afterwards.
        synchronized (Store.get()) {
            return Store.get().table("Contract").put(k);
        }
    }

    private static int count(Activity a, int id) {
        // Counter views must hold plain digits, or parseInt throws NumberFormatException.
        return Integer.parseInt(text(a, id));
    }

    @Test
    public void theHomeCountsWhatWaitsForMeAndFollowsChanges() {
        // Baselines are read first so that the asserts compare differences and still hold if other
        // rows already exist.
        Main4ContractActivity home = openContracts();
        int sign = count(home, R.id.tv_wait_sign_self_count);
        int created = count(home, R.id.tv_my_create_count);
        int drafts = count(home, R.id.tv_my_drafts_count);
        // Two sent rows (state 5) and one draft. The sent ones should raise both the
        // waiting-to-sign count and the created-by-me count by 2, and the draft should raise only
        // the drafts count by 1.
        contract("甲", false, 5);
        contract("乙", false, 5);
        contract("丙", true, 0);
        // Posting this EventBus tag by hand stands for a contract status change and makes the home
        // reload its counts. settle lets the reload finish before the counts are read.
        org.simple.eventbus.EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
        AppHost.settle();
        assertEquals(sign + 2, count(home, R.id.tv_wait_sign_self_count));
        assertEquals(created + 2, count(home, R.id.tv_my_create_count));
        assertEquals(drafts + 1, count(home, R.id.tv_my_drafts_count));
    }

    /** A photo in the app's cache, one solid colour. */
    static File photo(String name, int color) throws Exception {
        // A 60 by 80 bitmap filled with one colour is written as a PNG to the app's cache dir.
        // Different colours give the pages of one contract distinct content.
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(App.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the album pick that {@code a} asked for with the file, then confirms the crop. */
    static void pick(Activity a, File f) {
        // Takes the pending request that a started for a result. If a asked for nothing, this is
        // null and reading .intent throws.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answers the album request with RESULT_OK and the file's Uri. settle then lets the app
        // start its crop screen.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        AppHost.settle();
        Activity crop = AppHost.next(a);
        AppHost.clickText(crop, "完成");
        // Robolectric does not pass the crop screen's result back to its caller by itself, so its
        // result code and intent are handed to a by hand.
        shadowOf(a).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.settle();
    }

    /** Fills in the second party (a company) and goes on to the last step. */
    private static CreateContractOrSaveDraftActivity fillIn(CreateContractOfInputInfoActivity info, String name, String type) {
        ((EditText) info.findViewById(R.id.et_contract_name)).setText(name);
        // The type is picked by tapping the type row and then the option's label.
        AppHost.click(info.findViewById(R.id.rl_contract_type));
        AppHost.clickText(info, type);
        // Child 1 of the parties list is the second party's row. Its fields are set directly with
        // setText.
        RecyclerView parties = info.findViewById(R.id.recyclerView);
        ((EditText) parties.getChildAt(1).findViewById(R.id.et_company_name)).setText("乙方贸易公司");
        ((EditText) parties.getChildAt(1).findViewById(R.id.tv_contract_person_name)).setText("李四");
        ((EditText) parties.getChildAt(1).findViewById(R.id.tv_contract_person_tel)).setText("13900000001");
        // On the input screen, btn_up_load_contract goes on to the last step, the screen returned
        // here.
        AppHost.click(info.findViewById(R.id.btn_up_load_contract));
        return (CreateContractOrSaveDraftActivity) AppHost.next(info);
    }

    /** 新建合同 from the album: the contract home, 从相册选择, one red photo, the photo screen. */
    private CreateContractByPicActivity fromPhoto(String file) throws Exception {
        Main4ContractActivity m = openContracts();
        // iv_add opens a dialog, and its album option starts the request that pick answers with
        // one red photo.
        AppHost.click(m.findViewById(R.id.iv_add));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_album));
        pick(m, photo(file, Color.RED));
        return (CreateContractByPicActivity) AppHost.next(m);
    }

    private static Map<String, Object> stored(String name) {
        // Returns the first Contract row with that name, or null. Each test gives its contracts
        // unique names, so the first match is the one wanted.
        for (Map<String, Object> k : Store.get().rows("Contract")) {
            if (name.equals(k.get("Name"))) return k;
        }
        return null;
    }

    @Test
    public void aContractMadeFromPhotosIsSentWithItsPagesAndParties() throws Exception {
        CreateContractByPicActivity pics = fromPhoto("p1.png");
        RecyclerView list = pics.findViewById(R.id.recyclerView);
        // Tapping the second child opens a dialog whose document option starts a new album
        // request, answered here with a blue photo.
        AppHost.click(list.getChildAt(1).findViewById(R.id.rl_root_view));
        AppHost.click(AppHost.dialog().findViewById(R.id.rl_document));
        pick(pics, photo("p2.png", Color.BLUE));
        // Two photos give three items, so the adapter holds one more item than there are photos.
        assertEquals(3, list.getAdapter().getItemCount());
        AppHost.click(pics.findViewById(R.id.btn_up_load_contract));

        CreateContractOfInputInfoActivity info = (CreateContractOfInputInfoActivity) AppHost.next(pics);
        CreateContractOrSaveDraftActivity send = fillIn(info, "照片合同", "采购合同");
        AppHost.click(send.findViewById(R.id.btn_save_contract));

        Map<String, Object> k = stored("照片合同");
        assertEquals(typeId("采购合同"), k.get("ContactClassId"));
        // FileUrl joins one entry per page with ';', so two photos give two parts.
        assertEquals(2, ((String) k.get("FileUrl")).split(";").length);
        assertEquals(false, k.get("IsDraft"));
        // A contract that is sent rather than saved as a draft is stored like contract(name,
        // false, 5): IsDraft false and State 5.
        assertEquals(5, k.get("State"));
        List<?> parties = (List<?>) k.get("SignDetails");
        // The creator plus the second party from fillIn. The second one carries the phone number
        // typed there.
        assertEquals(2, parties.size());
        assertEquals("13900000001", ((Map<?, ?>) parties.get(1)).get("ContactPhone"));
    }

    @Test
    public void anUploadWithEveryPhotoDeletedIsRefused() throws Exception {
        CreateContractByPicActivity pics = fromPhoto("d1.png");
        RecyclerView list = pics.findViewById(R.id.recyclerView);
        // Deletes the only photo and confirms, which leaves no pages. The upload is then refused
        // with a toast instead of moving on.
        AppHost.click(list.getChildAt(0).findViewById(R.id.iv_del));
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        AppHost.click(pics.findViewById(R.id.btn_up_load_contract));
        assertEquals(pics.getString(R.string.please_choose_contract_pic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCreatorKeepsItsMemberIdWhenAnotherRowIsMarkedSelf() throws Exception {
        CreateContractByPicActivity pics = fromPhoto("s1.png");
        AppHost.click(pics.findViewById(R.id.btn_up_load_contract));
        CreateContractOfInputInfoActivity info = (CreateContractOfInputInfoActivity) AppHost.next(pics);
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // Marks row 1 as self, so the other company is typed into row 0. The creator then ends up
        // at index 1 of SignDetails, and its MemberId must still be the demo user's Id.
        AppHost.click(rows.getChildAt(1).findViewById(R.id.ll_select_self));
        ((EditText) info.findViewById(R.id.et_contract_name)).setText("换位合同");
        AppHost.click(info.findViewById(R.id.rl_contract_type));
        AppHost.clickText(info, "销售合同");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_company_name)).setText("乙方贸易公司");
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_contract_person_name)).setText("李四");
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_contract_person_tel)).setText("13900000001");
        AppHost.click(info.findViewById(R.id.btn_up_load_contract));
        AppHost.click(AppHost.next(info).findViewById(R.id.btn_save_contract));
        List<?> parties = (List<?>) stored("换位合同").get("SignDetails");
        assertEquals(Store.get().rows("UserInfo").get(0).get("Id"), ((Map<?, ?>) parties.get(1)).get("MemberId"));
    }

    /** Waits for what a worker thread of the app starts: any intent, or a screen (picker intents left are dropped). */
    private static void awaitStarted(Activity a, boolean screen) throws InterruptedException {
        // The app starts these intents from a worker thread, so this polls up to 500 times, 10 ms
        // apart (about 5 s), and settles the main looper each round. It returns silently on
        // timeout, and the caller's next step then fails.
        for (int i = 0; i < 500; i++) {
            AppHost.settle();
            Intent next = shadowOf(a).peekNextStartedActivity();
            // With screen false, any started intent ends the wait. With screen true, only an
            // intent naming a component ends it.
            if (next != null && (!screen || next.getComponent() != null)) return;
            // Implicit intents such as further pickers are popped and dropped, so they do not hide
            // the screen being awaited.
            if (next != null) shadowOf(a).getNextStartedActivity();
            Thread.sleep(10);
        }
    }

    @Test
    public void aDocumentComesBackAsPagesAndAnUnnamedContractIsRefused() throws Exception {
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.iv_add));
        // The file option asks the app to start a document picker, which awaitStarted then waits
        // for.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_file));
        File pdf = new File(App.getInstance().getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // A minimal PDF whose page tree declares three pages, matching the three pages
            // expected later.
            out.write("%PDF-1.4\n1 0 obj <</Type /Pages /Count 3>> endobj\n2 0 obj <</Type /Page>> endobj\n3 0 obj <</Type /Page>> endobj\n4 0 obj <</Type /Page>> endobj\n%%EOF\n".getBytes("ISO-8859-1"));
        }
        awaitStarted(m, false);
        Intent asked = shadowOf(m).getNextStartedActivityForResult().intent;
        shadowOf(m).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        AppHost.settle();
        // After the file is handed over, the app starts the input screen from its worker. Picker
        // intents started meanwhile are skipped.
        awaitStarted(m, true);
        CreateContractOfInputInfoActivity info = (CreateContractOfInputInfoActivity) AppHost.next(m);

        // With neither a type nor a name, the type warning comes first. After a type is chosen,
        // the name warning comes next.
        AppHost.click(info.findViewById(R.id.btn_up_load_contract));
        assertEquals(info.getString(R.string.warm_choose_contract_type), ShadowToast.getTextOfLatestToast());
        AppHost.click(info.findViewById(R.id.rl_contract_type));
        AppHost.clickText(info, "销售合同");
        AppHost.click(info.findViewById(R.id.btn_up_load_contract));
        assertEquals(info.getString(R.string.please_input_contract_name), ShadowToast.getTextOfLatestToast());

        CreateContractOrSaveDraftActivity send = fillIn(info, "文档合同", "销售合同");
        // Each of the PDF's three pages shows up as one item on the last step.
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // A direct performClick, one idle of the main looper, then a second click imitate a double
        // tap. The Store must still hold only one row with this name.
        send.findViewById(R.id.btn_save_draft).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the second tap of a double tap, a frame later
        AppHost.click(send.findViewById(R.id.btn_save_draft));
        assertEquals(1, Store.get().rows("Contract").stream().filter(c -> "文档合同".equals(c.get("Name"))).count());
        Map<String, Object> k = stored("文档合同");
        assertEquals(true, k.get("IsDraft"));
        // The three pages are stored as three ';'-separated FileUrl parts.
        assertEquals(3, ((String) k.get("FileUrl")).split(";").length);

        // the draft, continued from the draft list and sent
        DraftListActivity drafts = (DraftListActivity) AppHost.next(send);
        AppHost.clickText(drafts, "文档合同");
        info = (CreateContractOfInputInfoActivity) AppHost.next(drafts);
        // Reopening the draft from the draft list restores its name on the input screen.
        assertEquals("文档合同", text(info, R.id.et_contract_name));
        AppHost.click(info.findViewById(R.id.btn_up_load_contract));
        send = (CreateContractOrSaveDraftActivity) AppHost.next(info);
        AppHost.click(send.findViewById(R.id.btn_save_contract));
        // Sending the draft turns IsDraft to false and keeps both parties. Here the creator is at
        // index 0 and keeps the demo user's Id as MemberId.
        assertEquals(false, stored("文档合同").get("IsDraft"));
        List<?> parties = (List<?>) stored("文档合同").get("SignDetails");
        assertEquals(2, parties.size());
        assertEquals("the creator stays its party's member", Store.get().rows("UserInfo").get(0).get("Id"),
                ((Map<?, ?>) parties.get(0)).get("MemberId"));
    }

    @Test
    public void aDraftIsDeletedFromTheDraftList() {
        // Seeded before the home opens, so the draft list already holds it when loaded.
        contract("作废草稿", true, 0);
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_my_drafts));
        DraftListActivity drafts = (DraftListActivity) AppHost.next(m);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        // Only the rows currently laid out are checked. The delete button of the matching row
        // opens a confirm dialog, whose right button deletes.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.screenTextOf(list.getChildAt(i)).contains("作废草稿")) {
                AppHost.click(list.getChildAt(i).findViewById(R.id.ll_del));
            }
        }
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        // The draft must be gone both from the Store and from the screen.
        assertTrue(stored("作废草稿") == null);
        assertTrue(!AppHost.screenText(drafts).contains("作废草稿"));
    }

    /** A contract in approval with the demo user as the approver of its type. */
    private static void inApproval(String name) {
        // Seeds a single approval step for 销售合同 at FlowStep 1, final, with the demo user as
        // approver. It is added only while the table is empty, and under the Store lock, so
        // repeated calls add it once.
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        synchronized (Store.get()) {
            if (Store.get().rows("ApprovalFlow").isEmpty()) {
                Map<String, Object> step = new java.util.LinkedHashMap<>();
                step.put("ContactClassId", typeId("销售合同"));
                step.put("FlowStep", 1);
                step.put("IsFinalApproval", true);
                step.put("UserInfoId", me.get("Id"));
                Store.get().table("ApprovalFlow").put(step);
            }
        }
        // State 1 gives AuditState 0 and FlowStep 1, matching the seeded step.
        contract(name, false, 1);
    }

    private ContractContentActivity openWaitingForMe(String name) {
        Main4ContractActivity m = openContracts();
        // The waiting-for-my-approval list of the home. The row is tapped by its name.
        AppHost.click(m.findViewById(R.id.ll_wait_me_approval));
        AppHost.clickText(m, name);
        return (ContractContentActivity) AppHost.next(m);
    }

    @Test
    public void theApproverPassesAContractAndItsMessageOpensIt() {
        inApproval("待批甲");
        ContractContentActivity content = openWaitingForMe("待批甲");
        // Passing sets AuditState to 1 and State to 5, the same values a sent contract gets from
        // contract().
        AppHost.click(content.findViewById(R.id.btn_pass));
        assertEquals(1, stored("待批甲").get("AuditState"));
        assertEquals(5, stored("待批甲").get("State"));

        // the creator's message about it opens the contract
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.rl_message));
        Activity messages = AppHost.next(main);
        // clickRow finds the message row holding this text and taps its cardView. The contract
        // screen opened from it must carry the row's Id as CONTRACT_ID and show its detail link.
        AppHost.clickRow(messages.findViewById(R.id.recyclerView), "您的合同已审批通过：待批甲", R.id.cardView);
        content = (ContractContentActivity) AppHost.next(messages);
        assertEquals(stored("待批甲").get("Id"), content.getIntent().getStringExtra("CONTRACT_ID"));
        assertEquals(android.view.View.VISIBLE, content.findViewById(R.id.tv_detail).getVisibility());
    }

    @Test
    public void aPartyFromAnotherCompanyOpensTheContractFromItsMessage() {
        // another company's user made it, with the demo user as a party
        Map<String, Object> k = contract("外司合同", false, 5);
        Store.get().put("Notice", "UserId", k.get("CreatorId"), "NoticeContent", "您有一份合同待签署：外司合同",
                "CreateTime", "2024-05-01 10:00:00", "State", 0, "ContractId", k.get("Id"));
        k.put("CreatorId", "another company's user");
        k.put("CompanyId", "another company");
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.rl_message));
        Activity messages = AppHost.next(main);
        AppHost.clickRow(messages.findViewById(R.id.recyclerView), "您有一份合同待签署：外司合同", R.id.cardView);
        ContractContentActivity content = (ContractContentActivity) AppHost.next(messages);
        assertEquals(android.view.View.VISIBLE, content.findViewById(R.id.tv_detail).getVisibility());
    }

    @Test
    public void theApproverRejectsAContractWithAMemo() {
        inApproval("待批乙");
        ContractContentActivity content = openWaitingForMe("待批乙");
        // Denying opens a reason dialog. Sending it must set State to 3 and record the reason
        // somewhere in Details.
        AppHost.click(content.findViewById(R.id.btn_denied));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("价格不对");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(3, stored("待批乙").get("State"));
        assertTrue(String.valueOf(stored("待批乙").get("Details")).contains("价格不对"));
    }

    @Test
    public void aSearchShowsOnlyTheContractsWhoseNameHoldsTheKeyword() {
        contract("房屋租赁", false, 5);
        contract("设备采购", false, 5);
        Main4ContractActivity m = openContracts();
        // rl_contract switches the home to its contract list, whose iv_search opens the search
        // screen.
        AppHost.click(m.findViewById(R.id.rl_contract));
        AppHost.click(m.findViewById(R.id.iv_search));
        SearchContractOrDraftActivity search = (SearchContractOrDraftActivity) AppHost.next(m);
        EditText key = search.findViewById(R.id.et_search);
        // An empty keyword is refused with a toast. A keyword then filters by name, so "租赁" shows
        // 房屋租赁 and hides 设备采购.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        assertEquals(search.getString(R.string.warm_cant_empty), ShadowToast.getTextOfLatestToast());
        key.setText("租赁");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        String shown = AppHost.screenText(search);
        assertTrue(shown, shown.contains("房屋租赁") && !shown.contains("设备采购"));
    }

    @Test
    public void theOnesICreatedListOnlyMineAndOneOpensWithItsDetails() {
        contract("我的合同", false, 5);
        // The second row is given another creator after it is stored, so the created-by-me list
        // must leave it out.
        contract("别人的合同", false, 5).put("CreatorId", "someone-else");
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_my_create));
        com.telnonia.aishuye.activity.MyCreateActivity mine = (com.telnonia.aishuye.activity.MyCreateActivity) AppHost.next(m);
        String shown = AppHost.screenText(mine);
        assertTrue(shown, shown.contains("我的合同") && !shown.contains("别人的合同"));
        // Opening a row passes its Id as CONTRACT_ID, and the detail screen shows the seeded name
        // and the 销售合同 type.
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "我的合同", R.id.ll_root_view);
        ContractContentActivity content = (ContractContentActivity) AppHost.next(mine);
        assertEquals(stored("我的合同").get("Id"), content.getIntent().getStringExtra("CONTRACT_ID"));
        AppHost.click(content.findViewById(R.id.tv_detail));
        Activity detail = AppHost.next(content);
        assertEquals("我的合同", text(detail, R.id.tv_contract_name));
        assertEquals("销售合同", text(detail, R.id.tv_contract_type));
    }

    @Test
    public void aContractIRevokeFromMyListNeedsAReason() {
        contract("撤销合同", false, 5);
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_my_create));
        Activity mine = AppHost.next(m);
        // The row's cancel button opens a reason dialog. Sending it empty is refused with a toast
        // and leaves CloseState at 0.
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "撤销合同", R.id.ll_cancel);
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(mine.getString(R.string.please_input_revoke_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("撤销合同").get("CloseState"));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("写错了");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        // With a reason given, the row gets State 9, the reason as ClosedMemo, and shows 已撤销 in
        // the list.
        assertEquals(9, stored("撤销合同").get("State"));
        assertEquals("写错了", stored("撤销合同").get("ClosedMemo"));
        assertTrue(AppHost.screenText(mine).contains("已撤销"));
    }

    @Test
    public void theQrCodeOfAContractCarriesItsSignLink() throws Exception {
        contract("扫码合同", false, 5);
        contract("先看合同", false, 5);
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_my_create));
        Activity mine = AppHost.next(m);
        // another contract's code was looked at first, and closed by back
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "先看合同", R.id.ll_pic_code);
        AppHost.dialog().cancel();
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "扫码合同", R.id.ll_pic_code);
        assertEquals("扫码合同", ((TextView) AppHost.dialog().findViewById(R.id.tv_contract_name)).getText().toString());
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) AppHost.dialog()
                .findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        // The dialog's bitmap pixels are decoded with ZXing. The link must end in sign/ followed
        // by the contract's Id.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("sign/" + stored("扫码合同").get("Id")));
    }
    /** Opens one of the contracts that I created from the contract module. */
    private Activity myCreated() {
        // Returns the created-by-me list screen that ll_my_create starts, typed as a plain
        // Activity.
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_my_create));
        return AppHost.next(m);
    }

    @Test
    public void aContractIRefuseToSignOnItsPageIsRevokedWithTheReason() {
        contract("拒签合同", false, 5);
        Activity mine = myCreated();
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "拒签合同", R.id.ll_root_view);
        ContractContentActivity content = (ContractContentActivity) AppHost.next(mine);
        // A sent contract that the demo user created and has not signed shows the need-sign bar.
        assertEquals(android.view.View.VISIBLE, content.findViewById(R.id.ll_need_sign).getVisibility());
        // Refusing to sign asks for a reason. With one given, the screen shows revoke_success and
        // finishes, and the row gets State 9 with the reason as ClosedMemo.
        AppHost.click(content.findViewById(R.id.btn_cancel_4_need_sign));
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("条款有误");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        assertEquals(content.getString(R.string.revoke_success), ShadowToast.getTextOfLatestToast());
        assertTrue(content.isFinishing());
        assertEquals(9, stored("拒签合同").get("State"));
        assertEquals("条款有误", stored("拒签合同").get("ClosedMemo"));
    }

    @Test
    public void aFinishedContractsPdfIsDownloadedFromItsPage() throws Exception {
        byte[] pdf = "%PDF-1.4\n1 0 obj <</Type /Pages /Count 0>> endobj\n%%EOF\n".getBytes("ISO-8859-1");
        // The PDF bytes are stored as a File row, and PDFUrl points at that row's Id, so the
        // download is served from it.
        Map<String, Object> file = Store.get().put("File", "Ext", "pdf", "Bytes", pdf);
        contract("已签合同", false, 8).put("PDFUrl", "http://api.erp.example/Upload/" + file.get("Id") + ".pdf");
        Activity mine = myCreated();
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "已签合同", R.id.ll_root_view);
        ContractContentActivity content = (ContractContentActivity) AppHost.next(mine);
        AppHost.click(content.findViewById(R.id.iv_down_load));
        // The download runs off the main thread, so this settles until the toast appears. The
        // saved path is the toast text with its prefix stripped, and the file is named after the
        // contract.
        AppHost.settleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载文件成功"));
        String path = ShadowToast.getTextOfLatestToast().toString().replace("下载文件成功,文件位置:", "");
        assertTrue(path, path.endsWith("已签合同.pdf"));
        assertTrue(java.util.Arrays.equals(pdf, java.nio.file.Files.readAllBytes(new File(path).toPath())));

        // from the list: a tap on a row whose PDF is not ready yet does not block the next download
        contract("未出PDF合同", false, 8);
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_look_all));
        AppHost.clickRow(m.findViewById(R.id.recycler_view), "未出PDF合同", R.id.ll_down_load);
        AppHost.clickRow(m.findViewById(R.id.recycler_view), "已签合同", R.id.ll_down_load);
        AppHost.settleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件位置"));
        String saved = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(saved, saved.startsWith("文件位置") && saved.endsWith("已签合同.pdf"));
    }

    @Test
    public void theSignLinkOfAContractIsSharedFromTheList() {
        contract("分享合同", false, 5);
        Activity mine = myCreated();
        AppHost.clickRow(mine.findViewById(R.id.recycler_view), "分享合同", R.id.ll_share);
        // Sharing starts a chooser, whose EXTRA_INTENT carries text that begins with the contract
        // name and ends with its sign link.
        Intent chooser = shadowOf(mine).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("分享合同") && text.endsWith("sign/" + stored("分享合同").get("Id")));
        assertEquals(mine.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aContractRevokedFromTheListWaitingForMyHandLeavesIt() {
        contract("待签撤销", false, 5);
        Main4ContractActivity m = openContracts();
        AppHost.click(m.findViewById(R.id.ll_wait_me_sign));
        // An exception thrown on the dialog's timer thread would not reach this test. A default
        // handler records it instead, and the previous handler is put back before the asserts.
        Throwable[] timerError = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> timerError[0] = e);
        AppHost.clickRow(m.findViewById(R.id.recycler_view), "待签撤销", R.id.ll_cancel);
        try {
            Thread.sleep(400); // the reason field asks for the keyboard 200 ms after the dialog opens, from a timer
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AppHost.settle();
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(timerError[0]);
        // After the timer has run, the reason field must hold focus.
        assertTrue(AppHost.dialog().findViewById(R.id.et_reason).isFocused());
        ((EditText) AppHost.dialog().findViewById(R.id.et_reason)).setText("对方违约");
        AppHost.click(AppHost.dialog().findViewById(R.id.btn_send));
        // Revoking from the waiting-to-sign list sets State 9 and the reason, and the row leaves
        // that list.
        assertEquals(9, stored("待签撤销").get("State"));
        assertEquals("对方违约", stored("待签撤销").get("ClosedMemo"));
        assertTrue(!AppHost.screenText(m).contains("待签撤销"));
    }
}
