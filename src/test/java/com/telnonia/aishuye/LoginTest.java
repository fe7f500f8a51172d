/*
 * Signs in through the login screen against the stub Store and checks the session values the app
 * keeps in SPUtils, such as ACCESS_TOKEN and USER_ID. signIn and signedIn are also what
 * ContractTest starts from. The token tests overwrite the stored token with one the server does
 * not know, so the app's next request must renew it first. One test swaps OkGo's client for one
 * whose interceptor fails chosen paths, and restores the old client in a finally block.
 */
package com.telnonia.aishuye;

import static com.telnonia.aishuye.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.telnonia.aishuye.activity.AddAllocationActivity;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.util.DBUtils;
import com.telnonia.aishuye.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Signing in with password or SMS code, token refresh, and signing out, against the server. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * Launched signed out with permissions granted. Most tests sign in from it with signIn.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
        main = AppHost.launch(MainActivity.class, new Intent());
    }

    private LoginActivity openLogin() {
        // While signed out, the Mine tab opens the login screen.
        AppHost.click(main.findViewById(R.id.rl_mine));
        return (LoginActivity) AppHost.next(main);
    }

    private static String token() {
        // An empty string stands for no stored token.
        return SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "");
    }

    /** Starts the app with its permissions granted and signs the demo user in: the main screen, settled. */
    static MainActivity signedIn() {
        AppHost.grantPermissions();
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        AppHost.settle();
        return main;
    }

    /**
     * Returns the login screen without settling, so callers can check its toast or whether it is
     * finishing.
     */
    static LoginActivity signIn(MainActivity main, String account, String password) {
        AppHost.click(main.findViewById(R.id.rl_mine));
        LoginActivity login = (LoginActivity) AppHost.next(main);
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        AppHost.click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void passwordSignInStoresTheSessionAndMineShowsTheUser() {
        LoginActivity login = signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        assertTrue(login.isFinishing());
        assertTrue(token().length() > 0);
        // The password must not be stored after a successful sign-in.
        assertEquals("the password is not kept", "", SPUtils.getString2(App.getInstance(), "KEY_USER_PASSWORD", ""));
        String userId = SPUtils.getString2(App.getInstance(), "USER_ID", "");
        assertNotNull("MainActivity caches the user", DBUtils.queryInfoBean(userId));

        AppHost.click(main.findViewById(R.id.rl_mine));
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("演示贸易有限公司"));
        assertTrue(screen, screen.contains("账号:" + Store.DEMO_ACCOUNT));
        assertTrue(screen, screen.contains("邮箱:demo@erp.example"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysSignedOut() {
        LoginActivity login = signIn(main, Store.DEMO_ACCOUNT, "wrong-password");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(token().isEmpty());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void theSmsCodeTheServerSentSignsInAndAWrongOneIsRefused() {
        LoginActivity login = openLogin();
        ((ViewPager) login.findViewById(R.id.vp_login)).setCurrentItem(1, false);
        AppHost.settle();
        type(login, R.id.et_phone, Store.DEMO_ACCOUNT);
        AppHost.click(login.findViewById(R.id.btn_send_vcode));
        String code = Store.get().lastSmsCode(Store.DEMO_ACCOUNT);
        assertNotNull(code);

        // The wrong code is picked so it always differs from the one the Store sent: "111111" if
        // the real code is "000000", otherwise "000000".
        type(login, R.id.et_sms_vcode, code.equals("000000") ? "111111" : "000000");
        AppHost.click(phonePageLogin(login));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(token().isEmpty());

        type(login, R.id.et_sms_vcode, code);
        AppHost.click(phonePageLogin(login));
        assertTrue(token().length() > 0);
        assertTrue(login.isFinishing());
    }

    private static View phonePageLogin(LoginActivity login) {
        // Both pages contain a btn_login. Searching from the grandparent of the SMS code field
        // finds the SMS page's own button.
        return ((View) login.findViewById(R.id.et_sms_vcode).getParent().getParent())
                .findViewById(R.id.btn_login);
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestMadeAgain() {
        signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        // the server no longer knows the stored token: it answers "Ret":-100
        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", "no-longer-valid");
        AppHost.click(main.findViewById(R.id.rl_apply));
        assertTrue("a new token was issued", !token().isEmpty() && !token().equals("no-longer-valid"));
        String screen = AppHost.screenText(main);
        assertTrue("the user's menus came with the new token: " + screen, screen.contains("电子合约"));
    }

    @Test
    public void aTokenRenewalThatFailsTakesDownTheLoadingDialog() {
        signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", "no-longer-valid");
        okhttp3.OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        java.util.List<String> failing = new java.util.ArrayList<>(java.util.Arrays.asList("/Token/Get"));
        // The interceptor throws IOException for every path in the list. The list can grow later,
        // so the same client also fails /HasNewAuth in the second step.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            for (String path : failing) {
                if (chain.request().url().encodedPath().endsWith(path)) throw new java.io.IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            AppHost.launch(AddAllocationActivity.class, new Intent());
            AppHost.settle();
            assertNoDialogShowing();
            // the permission request itself failing on the network takes it down too, and says so
            failing.add("/HasNewAuth");
            android.app.Activity add = AppHost.launch(AddAllocationActivity.class, new Intent());
            AppHost.settle();
            assertNoDialogShowing();
            assertEquals(add.getString(R.string.warm_not_net), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored even if an assert fails, so later steps and tests use the normal client.
            OkGo.getInstance().setOkHttpClient(client);
        }

        // a renewal the server refuses ends the same way, and a later one is not blocked
        signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", "no-longer-valid");
        // With the wrong APP_ID, the server refuses the renewal. The next sign-in and renewal must
        // still succeed, so the refusal left nothing blocked.
        SPUtils.putString(App.getInstance(), "APP_ID", "not-the-companys");
        AppHost.launch(AddAllocationActivity.class, new Intent());
        AppHost.settle();
        assertNoDialogShowing();
        signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", "no-longer-valid");
        AppHost.launch(AddAllocationActivity.class, new Intent());
        AppHost.settle();
        assertTrue("a new token was issued", !token().isEmpty() && !token().equals("no-longer-valid"));
    }

    private static void assertNoDialogShowing() {
        // Checks every dialog shown so far, so a loading dialog left open by any step fails the
        // test.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue("the permission check's loading dialog is taken down", !d.isShowing());
        }
    }

    @Test
    public void signingOutClearsTheSessionAndRestartsMain() {
        signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        AppHost.click(main.findViewById(R.id.rl_mine));
        AppHost.click(main.findViewById(R.id.tv_logout));
        // Confirming sign-out must clear the token, leave no dialog, and start a fresh
        // MainActivity.
        AppHost.click(AppHost.dialog().findViewById(R.id.tv_right_button));
        assertTrue(token().isEmpty());
        assertNull(AppHost.dialog());
        assertTrue(AppHost.next(main) instanceof MainActivity);
    }
}
