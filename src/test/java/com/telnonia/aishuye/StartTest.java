/*
 * Checks the first screens with no one signed in. The splash helper launches SplashActivity with
 * ACTION_MAIN and waits, and the tests then drive the agreement dialog, the guide pager and the
 * agreement links; the tab tests launch MainActivity directly. Permissions are granted before each
 * test and AppHost.tearDown runs after it. Only the last test signs in, midway, with Store's demo
 * account.
 */
package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.SplashActivity;
import com.telnonia.aishuye.activity.XieyiActivity;
import com.telnonia.aishuye.fragment.TabApplyFragment;
import com.telnonia.aishuye.fragment.TabHomeFragment;
import com.telnonia.aishuye.fragment.TabReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The start: Splash, the agreement dialog, the guide pages, MainActivity and its tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
    }

    private static Activity splash() {
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Every caller reads the dialog or the next activity only after this 1500 ms wait.
        AppHost.advance(1500);
        return splash;
    }

    /**
     * The first launch shows the agreement dialog; agreeing leads to a three-page guide whose last
     * page opens MainActivity, and a second launch in the same test skips both.
     */
    @Test
    public void agreeingShowsTheGuideThenMainAndLaterStartsGoStraightToMain() {
        Activity splash = splash();
        Dialog dialog = AppHost.dialog();
        assertNotNull("the agreement dialog shows on the first start", dialog);
        AppHost.click(dialog.findViewById(R.id.tvAgree));
        AppHost.advance(1500);
        ViewPager guide = splash.findViewById(R.id.viewPager);
        assertEquals(3, guide.getAdapter().getCount());
        // Jumps to the last page without animation. ViewPager's child order need not follow page
        // order, so every child with a click listener is clicked rather than child 2.
        guide.setCurrentItem(2, false);
        AppHost.settle();
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) AppHost.click(guide.getChildAt(i));
        }
        assertTrue(AppHost.next(splash) instanceof MainActivity);

        // The agreement is remembered from the first launch, so this launch shows no dialog and
        // goes straight on to MainActivity.
        Activity again = splash();
        assertNull("no dialog once agreed", AppHost.dialog());
        assertTrue(AppHost.next(again) instanceof MainActivity);
    }

    /**
     * Declining once shows step two with the agree_text message; the two links in tvXieYi each
     * start XieyiActivity, span 1 for the user agreement and span 2 for the privacy policy.
     */
    @Test
    public void disagreeingOffersToLeaveAndTheLinksOpenTheAgreements() {
        splash();
        Dialog dialog = AppHost.dialog();
        AppHost.click(dialog.findViewById(R.id.tvDisAgree));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llStep2).getVisibility());
        assertEquals(App.getInstance().getString(R.string.agree_text),
                ((TextView) dialog.findViewById(R.id.tvText)).getText().toString());

        TextView links = dialog.findViewById(R.id.tvXieYi);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (int type = 1; type <= 2; type++) {
            spans[type - 1].onClick(links);
            // Under Robolectric the start is only recorded, so the intent is taken from the
            // application's shadow and launched by hand with its extras intact.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(XieyiActivity.class.getName(), intent.getComponent().getClassName());
            Activity xieyi = AppHost.launch(XieyiActivity.class, intent);
            String text = AppHost.screenText(xieyi);
            assertTrue(text, text.contains(type == 1 ? "用户协议" : "隐私政策"));
        }
    }

    /**
     * Nobody is signed in here, so mine opens LoginActivity instead of a tab.
     */
    @Test
    public void theBottomTabsShowTheirFragmentsAndMineAsksToSignIn() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.vp_main);
        Class<?>[] expected = {TabApplyFragment.class, TabReportFragment.class, TabHomeFragment.class};
        int[] tabs = {R.id.rl_apply, R.id.rl_report, R.id.rl_home};
        // The page index each tab shows: apply 1, report 2, home 0.
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.click(main.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
            // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
            // for apply the tag ends in :1 and must hold a visible TabApplyFragment.
            Fragment shown = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + pages[i]);
            assertTrue(String.valueOf(shown), expected[i].isInstance(shown) && shown.getView().isShown());
        }
        AppHost.click(main.findViewById(R.id.rl_mine));
        assertTrue(AppHost.next(main) instanceof LoginActivity);
    }

    /**
     * Signed out, home shows 8 default common menus and at least five tiles; after the demo
     * sign-in the four apply groups hold 22 menus between them, none of the groups empty.
     */
    @Test
    public void homeAndApplyShowWhatTheServerComputesSignedOutAndIn() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        RecyclerView commonApps = main.findViewById(R.id.recyclerView);
        RecyclerView tiles = main.findViewById(R.id.ll_nothing);
        assertEquals("the default common menus", 8, commonApps.getAdapter().getItemCount());
        assertTrue("the server's status tile and the stock tiles", tiles.getAdapter().getItemCount() >= 5);
        String home = AppHost.screenText(main);
        assertTrue(home, home.contains("今日销售额") && home.contains("待审核"));

        LoginTest.signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
        AppHost.click(main.findViewById(R.id.rl_apply));
        int[] groups = {R.id.rv_sale_buy, R.id.rv_inventory_control, R.id.rv_crm, R.id.rv_base_setting};
        int items = 0;
        for (int id : groups) {
            RecyclerView group = main.findViewById(id);
            assertTrue(group.getAdapter().getItemCount() > 0);
            items += group.getAdapter().getItemCount();
        }
        assertEquals("every menu the server seeds", 22, items);
    }
}
