/*
 * Drives the app's screens under Robolectric and checks both what they show and the rows held by
 * the Store tables that answer the app's requests. Each test starts from a MainActivity launched
 * with permissions granted and ends with AppHost.tearDown. Most tests create their own user with a
 * random mobile number through newUser and sign in as that user. Captcha codes are found by
 * snapshotting the ImageCaptcha ids before a screen opens and polling for the new row, while SMS
 * codes come from Store.lastSmsCode. Flows move from screen to screen with AppHost.next, and
 * toasts are read with ShadowToast.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.aishuye.activity.ChangePswActivity;
import com.telnonia.aishuye.activity.ContractContentActivity;
import com.telnonia.aishuye.activity.ForgetPswActivity;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.MessageActivity;
import com.telnonia.aishuye.activity.NotifyActivity;
import com.telnonia.aishuye.activity.RegisterActivity;
import com.telnonia.aishuye.activity.RegisterOfSetInfoActivity;
import com.telnonia.aishuye.activity.RegisterSuccessActivity;
import com.telnonia.aishuye.service.UpdateService;
import com.telnonia.aishuye.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import stubserver.Store;

/** Registering, passwords, messages, notice options, against the server replacement. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    private static final Random RANDOM = new Random();
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
        // Each test gets a fresh MainActivity in main, and several flows start from its rl_mine
        // tab.
        main = AppHost.launch(MainActivity.class, new Intent());
    }

    static String newMobile() {
        // Always 11 characters: 139 plus eight zero-padded random digits, e.g. nextInt 4521 gives
        // 13900004521, a fresh number on each call.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** A user of the demo company with a password, put straight into the store. */
    static String newUser(String password) {
        String mobile = newMobile();
        // Takes CompanyId from the first UserInfo row, so the Store must already hold at least one
        // user; the new user joins that company.
        Object company = Store.get().rows("UserInfo").get(0).get("CompanyId");
        // Writes the row directly, skipping registration, with the mobile reused as account,
        // UniqCode and email name; the password is stored as given so sign-in tests can type it
        // back.
        Store.get().table("UserInfo").put(row("UserAccount", mobile, "Pwd", password, "UserName", "测试用户",
                "Mobile", mobile, "Email", mobile + "@erp.example", "CompanyId", company, "UniqCode", mobile,
                "CommonMenuIds", new java.util.ArrayList<String>()));
        return mobile;
    }

    /**
     * Turns alternating key and value arguments into a map in argument order; an odd count fails
     * on the missing value and a non-String key fails the cast.
     */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Returns the first UserInfo row with that Mobile, or null when there is none.
     */
    static Map<String, Object> user(String mobile) {
        for (Map<String, Object> u : Store.get().rows("UserInfo")) {
            if (mobile.equals(u.get("Mobile"))) return u;
        }
        return null;
    }

    /**
     * Snapshot of the captcha ids, taken before a screen opens so the captcha it loads can be told
     * apart from older ones.
     */
    private static Set<String> captchaKeys() {
        Set<String> keys = new HashSet<>();
        for (Map<String, Object> r : Store.get().rows("ImageCaptcha")) keys.add((String) r.get("Id"));
        return keys;
    }

    /** The code of the captcha image that the screen loaded since {@code before}, read from the store. */
    private static String captchaShown(Set<String> before) {
        // Polls up to 300 times, advancing the clock 20 ms each round, about 6 s of app time in
        // all; the first row whose id is missing from before is taken as the new captcha.
        for (int i = 0; i < 300; i++) {
            for (Map<String, Object> r : Store.get().rows("ImageCaptcha")) {
                if (!before.contains(r.get("Id"))) return (String) r.get("Code");
            }
            AppHost.advance(20);
        }
        throw new AssertionError("no captcha image was loaded");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Empty when no token is stored.
     */
    private static String token() {
        return SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "");
    }

    private static void clickRow(RecyclerView list, int position) {
        // The row must be laid out, since findViewHolderForAdapterPosition returns null for one
        // that isn't.
        AppHost.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_address));
    }

    @Test
    public void aCompanyRegistersAndSignsInWithTheNewAccount() {
        // Taken before the register screen opens, so captchaShown returns the captcha that screen
        // loads.
        Set<String> before = captchaKeys();
        AppHost.click(main.findViewById(R.id.rl_mine));
        LoginActivity login = (LoginActivity) AppHost.next(main);
        AppHost.click(login.findViewById(R.id.tv_register));
        RegisterActivity register = (RegisterActivity) AppHost.next(login);
        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_email, "boss@new.example");
        // The code is read from the Store, so it is the right one and tv_send_vcode goes on to
        // send an SMS code.
        type(register, R.id.et_image_vcode, captchaShown(before));
        AppHost.click(register.findViewById(R.id.tv_send_vcode));
        type(register, R.id.et_sms_vcode, Store.get().lastSmsCode(mobile));
        AppHost.click(register.findViewById(R.id.btn_login));

        RegisterOfSetInfoActivity info = (RegisterOfSetInfoActivity) AppHost.next(register);
        type(info, R.id.et_company_name, "新注册贸易公司");
        type(info, R.id.et_social_code, "91440300MA5TEST01X");
        AppHost.click(info.findViewById(R.id.ll_business_type));
        AppHost.click(AppHost.dialog().findViewById(R.id.rl_document));
        type(info, R.id.et_main_product, "五金");
        AppHost.click(info.findViewById(R.id.ll_location));
        RecyclerView regions = AppHost.dialog().findViewById(R.id.rv_address);
        TabLayout tabs = AppHost.dialog().findViewById(R.id.tbl_address);
        // Picking the third tab before any province is chosen must be refused with the
        // please_choose_province toast checked below.
        tabs.getTabAt(2).select();
        AppHost.settle();
        clickRow(regions, 0);
        assertEquals(info.getString(R.string.please_choose_province), toast());
        tabs.getTabAt(0).select();
        AppHost.settle();
        // Back on the first tab, taps row 1 of the province list, then row 0 of each list that
        // follows; the resulting path is checked against tv_location.
        clickRow(regions, 1);
        clickRow(regions, 0);
        clickRow(regions, 0);
        assertEquals("广东省-深圳市-南山区", ((TextView) info.findViewById(R.id.tv_location)).getText().toString());
        type(info, R.id.et_contact, "李经理");
        type(info, R.id.et_company_tel, "0755-12345678");
        AppHost.click(info.findViewById(R.id.btn_register));

        // Registration is verified in the Store: first the new user, then the company its
        // CompanyId points at.
        Map<String, Object> user = user(mobile);
        assertNotNull("the company's first user was created", user);
        Map<String, Object> company = null;
        for (Map<String, Object> c : Store.get().rows("Company")) {
            if (c.get("Id").equals(user.get("CompanyId"))) company = c;
        }
        assertEquals("新注册贸易公司", company.get("CompanyName"));
        // The city and county ids come from the region rows picked above.
        assertEquals("440300", company.get("CityId"));
        assertEquals("440305", company.get("CountyId"));
        assertEquals("bd284026-285e-1e0a-af67-9085a7674004", company.get("AuthVersion"));

        RegisterSuccessActivity success = (RegisterSuccessActivity) AppHost.next(info);
        AppHost.click(success.findViewById(R.id.btn_login));
        LoginActivity again = (LoginActivity) AppHost.next(success);
        ((ViewPager) again.findViewById(R.id.vp_login)).setCurrentItem(1, false);
        AppHost.settle();
        type(again, R.id.et_phone, mobile);
        AppHost.click(again.findViewById(R.id.btn_send_vcode));
        type(again, R.id.et_sms_vcode, Store.get().lastSmsCode(mobile));
        // Both sign-in pages have a btn_login; going two parents up from the SMS field finds the
        // button on the SMS page.
        AppHost.click(((View) again.findViewById(R.id.et_sms_vcode).getParent().getParent()).findViewById(R.id.btn_login));
        // Sign-in is proven by the stored USER_ID matching the new user's Id.
        assertEquals(user.get("Id"), SPUtils.getString2(App.getInstance(), "USER_ID", ""));
        AppHost.click(main.findViewById(R.id.rl_mine));
        assertTrue(AppHost.screenText(main).contains("新注册贸易公司"));
    }

    @Test
    public void aWrongCaptchaOrSmsCodeIsRefusedWithTheServersMessage() {
        Set<String> before = captchaKeys();
        RegisterActivity register = AppHost.launch(RegisterActivity.class, new Intent());
        // The register screen loads a captcha on launch; seen is taken after it, so the next
        // lookup finds the captcha loaded after the failed send.
        String code = captchaShown(before);
        Set<String> seen = captchaKeys();
        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_email, "a@b.example");
        // Chooses a code that can't match: 1111 if the shown one is 0000, otherwise 0000.
        type(register, R.id.et_image_vcode, code.equals("0000") ? "1111" : "0000");
        AppHost.click(register.findViewById(R.id.tv_send_vcode));
        assertEquals("图形验证码错误", toast());
        // No SMS code is issued when the captcha is refused.
        assertEquals(null, Store.get().lastSmsCode(mobile));

        type(register, R.id.et_image_vcode, captchaShown(seen));
        // DEMO_ACCOUNT is already a user, so the send is refused even with a correct captcha.
        type(register, R.id.et_phone, Store.DEMO_ACCOUNT);
        AppHost.click(register.findViewById(R.id.tv_send_vcode));
        assertEquals("该手机号已注册", toast());

        type(register, R.id.et_phone, mobile);
        // Neither send above issued a code for this number, so six zeros can't match.
        type(register, R.id.et_sms_vcode, "000000");
        AppHost.click(register.findViewById(R.id.btn_login));
        assertEquals("验证码错误或已过期", toast());
        // The refusal keeps the user on the register screen, since no next activity was started.
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneSignsIn() {
        String mobile = newUser("old-pass1");
        Set<String> before = captchaKeys();
        AppHost.click(main.findViewById(R.id.rl_mine));
        LoginActivity signIn = (LoginActivity) AppHost.next(main);
        AppHost.clickText(signIn, "忘记密码");
        ForgetPswActivity forget = (ForgetPswActivity) AppHost.next(signIn);
        type(forget, R.id.et_phone, mobile);
        type(forget, R.id.et_image_vcode, captchaShown(before));
        AppHost.click(forget.findViewById(R.id.btn_send_vcode));
        // rl_warm becomes visible once the SMS code has been sent.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.rl_warm).getVisibility());
        type(forget, R.id.et_sms_vcode, Store.get().lastSmsCode(mobile));
        AppHost.click(forget.findViewById(R.id.btn_next));

        Activity reset = AppHost.next(forget);
        type(reset, R.id.et_pwd, "new-pass2");
        // A confirmation that differs must be refused with not_same_psw before a matching pair is
        // accepted.
        type(reset, R.id.et_pwd_confirm, "new-pass3");
        AppHost.click(reset.findViewById(R.id.btn_submit));
        assertEquals(App.getInstance().getString(R.string.not_same_psw), toast());
        type(reset, R.id.et_pwd_confirm, "new-pass2");
        AppHost.click(reset.findViewById(R.id.btn_submit));
        assertEquals("new-pass2", user(mobile).get("Pwd"));

        // After the reset the app opens LoginActivity, whose password page signs in with
        // et_account and et_pwd.
        LoginActivity login = (LoginActivity) AppHost.next(reset);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, "new-pass2");
        AppHost.click(login.findViewById(R.id.btn_login));
        assertEquals(user(mobile).get("Id"), SPUtils.getString2(App.getInstance(), "USER_ID", ""));
    }

    @Test
    public void theSignedInUserChangesThePasswordAndIsSignedInAgain() {
        String mobile = newUser("old-pass1");
        // The token left by this sign-in is kept to show that changing the password replaces it.
        LoginTest.signIn(main, mobile, "old-pass1");
        String firstToken = token();
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.rl_change_psw));
        Activity sms = AppHost.next(main);
        AppHost.click(sms.findViewById(R.id.btn_send_vcode));
        String code = Store.get().lastSmsCode(mobile);
        // Chooses a code that can't match, the same way as the captcha above: 111111 if the real
        // one is 000000, otherwise 000000.
        type(sms, R.id.et_sms_vcode, code.equals("000000") ? "111111" : "000000");
        AppHost.click(sms.findViewById(R.id.btn_next));
        assertEquals("验证码错误或已过期", toast());
        type(sms, R.id.et_sms_vcode, code);
        AppHost.click(sms.findViewById(R.id.btn_next));

        ChangePswActivity change = (ChangePswActivity) AppHost.next(sms);
        type(change, R.id.et_new_psw, "changed-9");
        type(change, R.id.et_confirm_psw, "changed-9");
        AppHost.click(change.findViewById(R.id.btn_confirm));
        assertEquals("changed-9", user(mobile).get("Pwd"));
        assertEquals(App.getInstance().getString(R.string.change_psw_success), toast());
        // A non-empty token that differs from the first shows the app signed in again after the
        // change.
        assertFalse(token().isEmpty() || token().equals(firstToken));
        assertEquals("the password is not kept", "", SPUtils.getString2(App.getInstance(), "KEY_USER_PASSWORD", ""));
        // Both the SMS step and the change screen close.
        assertTrue(change.isFinishing() && sms.isFinishing());
    }

    @Test
    public void messagesListNewestFirstPageByPageAndOpeningOneMarksItRead() {
        String mobile = newUser("pass-1234");
        String userId = (String) user(mobile).get("Id");
        // 25 unread notices whose CreateTime rises with i, so notice 25 is the newest.
        for (int i = 1; i <= 25; i++) {
            Store.get().table("Notice").put(row("UserId", userId, "NoticeContent", "合同通知" + i,
                    "CreateTime", String.format("2024-05-%02d 10:00:00", i), "State", 0, "ContractId", "c" + i));
        }
        LoginTest.signIn(main, mobile, "pass-1234");
        AppHost.click(main.findViewById(R.id.rl_mine));
        // The unread count shows on the mine tab after sign-in.
        assertEquals("25", ((TextView) main.findViewById(R.id.tv_message_count)).getText().toString());

        AppHost.click(main.findViewById(R.id.rl_message));
        MessageActivity messages = (MessageActivity) AppHost.next(main);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The first page holds 20 rows; the remaining 5 come from the next page.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolled to the last loaded row before the pull-up asks for the next page.
        list.scrollToPosition(19);
        AppHost.settle();
        pullUp(messages.findViewById(R.id.smartRefreshLayout));
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        AppHost.settle();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: row 0 is notice 25.
        assertEquals("合同通知25", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        AppHost.click(first.findViewById(R.id.cardView));
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(ContractContentActivity.class.getName(), opened.getComponent().getClassName());
        // Opening a message passes its ContractId as CONTRACT_ID.
        assertEquals("c25", opened.getStringExtra("CONTRACT_ID"));
        List<Map<String, Object>> read = Store.get().rows("Notice");
        int unread = 0;
        for (Map<String, Object> n : read) {
            // Counts this user's rows still at State 0, the Integer the rows were created with,
            // and checks that the opened one now holds 1.
            if (userId.equals(n.get("UserId")) && Integer.valueOf(0).equals(n.get("State"))) unread++;
            if ("c25".equals(n.get("ContractId"))) assertEquals(1, n.get("State"));
        }
        // Only the opened notice changed: 25 − 1 = 24.
        assertEquals(24, unread);
        View shown = list.findViewHolderForAdapterPosition(0).itemView;
        // An unselected iv_point shows the row as read.
        assertFalse(shown.findViewById(R.id.iv_point).isSelected());
        // MainActivity's badge drops from 25 to 24.
        assertEquals("24", ((TextView) main.findViewById(R.id.tv_message_count)).getText().toString());
    }

    /** Drags the list up past the end, as a user asks for the next page. */
    private static void pullUp(View layout) {
        // All events share the down time t; x is the middle of the layout and y starts 10 pixels
        // above its bottom.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 pixels, 10 ms apart, drag the finger 600 pixels up; the release comes at
        // t + 120 ms at the last point, y − 600.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        AppHost.settle();
    }

    @Test
    public void noticeOptionsAreShownAndSaved() {
        String mobile = newUser("pass-1234");
        LoginTest.signIn(main, mobile, "pass-1234");
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.rl_notice));
        NotifyActivity notify = (NotifyActivity) AppHost.next(main);
        // Both notice channels start selected for a new user.
        assertTrue(notify.findViewById(R.id.iv_sms_notify).isSelected());
        assertTrue(notify.findViewById(R.id.iv_email_notify).isSelected());
        // One tap switches SMS notices off and saves the change; the server's message is checked
        // next.
        AppHost.click(notify.findViewById(R.id.iv_sms_notify));
        assertEquals("设置成功", toast());
        Object userId = user(mobile).get("Id");
        // Each NoticeOption row of this user must hold SMS off and email still on.
        for (Map<String, Object> o : Store.get().rows("NoticeOption")) {
            if (userId.equals(o.get("UserId"))) {
                assertEquals(false, o.get("SMSEnable"));
                assertEquals(true, o.get("EmailEnable"));
            }
        }
        // A newly launched screen shows the saved state.
        NotifyActivity reopened = AppHost.launch(NotifyActivity.class, new Intent());
        assertFalse(reopened.findViewById(R.id.iv_sms_notify).isSelected());
        assertTrue(reopened.findViewById(R.id.iv_email_notify).isSelected());
    }
    @Test
    public void aNewerVersionForcesTheUpdateWhichDownloadsAndHandsThePackageToTheInstaller() throws Exception {
        // The package bytes are arbitrary text, compared byte for byte once the download is handed
        // over.
        byte[] apk = "PK-a-release-of-the-app".getBytes("UTF-8");
        Store.get().table("AppPackage").put(row("FileName", "aishuye-2.0.apk", "Bytes", apk));
        // A release marked IsForcedUpdate 1 for this package name is in place before MainActivity
        // launches and shows the update dialog.
        Map<String, Object> release = Store.get().table("AppVersion").put(row("PackageName", "com.telnonia.aishuye",
                "VersionNum", 2, "VersionCode", "2.0", "IsForcedUpdate", 1, "Note", "修复已知问题",
                "DownloadUrl", "http://api.erp.example/Download/aishuye-2.0.apk"));
        AppHost.launch(MainActivity.class, new Intent());
        android.app.Dialog dialog = null;
        // Picks the showing dialog that has iv_confirm, the update dialog, from all dialogs shown
        // so far.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_confirm) != null) dialog = d;
        }
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A forced update hides tv_cancel, and pressing back does not close the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue("a forced update can't be dismissed", dialog.isShowing());

        AppHost.click(dialog.findViewById(R.id.iv_confirm));
        // Confirming starts UpdateService; Robolectric only records the start, so the service is
        // built and given the intent by hand.
        Intent service = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        org.robolectric.Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        AppHost.settle();
        // When the download finishes, the service starts a view intent of APK type whose content
        // URI uses the app's provider authority.
        Intent install = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telnonia.aishuye.provider", install.getData().getAuthority());
        // Reads the handed-over file through the content resolver to prove it holds the same
        // bytes.
        java.io.InputStream in = App.getInstance().getContentResolver().openInputStream(install.getData());
        java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) got.write(b);
        assertEquals(new String(apk, "UTF-8"), got.toString("UTF-8"));
    }
    /** A small real PNG where the camera or the gallery would put the user's photo. */
    private static java.io.File photo(java.io.File file, int rgb) throws Exception {
        // Fills a 40 × 30 RGB image with one colour and writes it as PNG, creating missing parent
        // folders first.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) img.setRGB(x, y, rgb);
        }
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(img, "png", file);
        return file;
    }

    /** Settles until the view shows, as the photo arrives from the server. */
    private static void awaitVisible(View view) {
        // Advances up to 300 × 20 ms, about 6 s of app time, stopping as soon as the view is
        // visible.
        for (int i = 0; i < 300 && view.getVisibility() != View.VISIBLE; i++) AppHost.advance(20);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void feedbackIsSentWithAPhotoFromTheCameraAndOneFromTheGallery() throws Exception {
        String mobile = newUser("pass-1234");
        LoginTest.signIn(main, mobile, "pass-1234");
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.rl_feedback));
        Activity feedback = AppHost.next(main);
        int before = Store.get().rows("Feedback").size();
        // Content rejected as too short adds no Feedback row.
        type(feedback, R.id.et_content, "太短了");
        AppHost.click(feedback.findViewById(R.id.tv_send));
        assertEquals(App.getInstance().getString(R.string.feed_back_too_short), toast());
        assertEquals(before, Store.get().rows("Feedback").size());

        AppHost.click(feedback.findViewById(R.id.rl_add_pic));
        // rl_galary leads to the camera: the screen starts TakePhotoUtil, which is launched with
        // that intent and then asks for ACTION_IMAGE_CAPTURE.
        AppHost.click(AppHost.dialog().findViewById(R.id.rl_galary));
        org.robolectric.shadows.ShadowActivity.IntentForResult take = shadowOf(feedback).getNextStartedActivityForResult();
        Activity camera = AppHost.launch(com.telnonia.aishuye.util.TakePhotoUtil.class, take.intent);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes the photo under external storage at temp/ plus the output URI's last segment,
        // where the capture is looked for, before the result arrives.
        photo(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "temp/" + output.getLastPathSegment()), 0x3366CC);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        // Forwards the camera screen's result to the feedback screen, as Android does when that
        // screen returns.
        shadowOf(feedback).receiveResult(take.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppHost.settle();
        awaitVisible(feedback.findViewById(R.id.iv_del_1));
        // A second slot appears once the first photo is shown.
        awaitVisible(feedback.findViewById(R.id.rl_add_pic_2));

        AppHost.click(feedback.findViewById(R.id.rl_add_pic_2));
        // rl_document opens the gallery with ACTION_GET_CONTENT; the picked file comes back as the
        // result's data URI.
        AppHost.click(AppHost.dialog().findViewById(R.id.rl_document));
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        java.io.File picked = photo(new java.io.File(App.getInstance().getCacheDir(), "picked.png"), 0xCC6633);
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        AppHost.settle();
        awaitVisible(feedback.findViewById(R.id.iv_del_2));

        AppHost.click(feedback.findViewById(R.id.rl_add_pic));
        Activity viewer = AppHost.next(feedback);
        // Tapping the first slot again opens a viewer with that one picture.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(AppHost.screenText(viewer).contains(App.getInstance().getString(R.string.look_screen_pic)));

        type(feedback, R.id.et_content, "保存单据时偶尔提示网络错误，请帮忙看看");
        type(feedback, R.id.et_contact_way, mobile);
        AppHost.click(feedback.findViewById(R.id.tv_send));
        assertEquals(App.getInstance().getString(R.string.feed_back_success), toast());
        assertTrue(feedback.isFinishing());
        // The new row is at index before, the count taken before anything was sent.
        Map<String, Object> sent = Store.get().rows("Feedback").get(before);
        assertEquals("保存单据时偶尔提示网络错误，请帮忙看看", sent.get("Content"));
        assertEquals(mobile, sent.get("ContactType"));
        // ImgUrl holds two entries separated by semicolons, one per photo.
        assertEquals(2, ((String) sent.get("ImgUrl")).split(";").length);
    }
}
