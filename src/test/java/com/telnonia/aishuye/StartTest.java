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
        AppHost.advance(1500);
        return splash;
    }

    @Test
    public void agreeingShowsTheGuideThenMainAndLaterStartsGoStraightToMain() {
        Activity splash = splash();
        Dialog dialog = AppHost.dialog();
        assertNotNull("the agreement dialog shows on the first start", dialog);
        AppHost.click(dialog.findViewById(R.id.tvAgree));
        AppHost.advance(1500);
        ViewPager guide = splash.findViewById(R.id.viewPager);
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2, false);
        AppHost.settle();
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) AppHost.click(guide.getChildAt(i));
        }
        assertTrue(AppHost.next(splash) instanceof MainActivity);

        Activity again = splash();
        assertNull("no dialog once agreed", AppHost.dialog());
        assertTrue(AppHost.next(again) instanceof MainActivity);
    }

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
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(XieyiActivity.class.getName(), intent.getComponent().getClassName());
            Activity xieyi = AppHost.launch(XieyiActivity.class, intent);
            String text = AppHost.screenText(xieyi);
            assertTrue(text, text.contains(type == 1 ? "用户协议" : "隐私政策"));
        }
    }

    @Test
    public void theBottomTabsShowTheirFragmentsAndMineAsksToSignIn() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.vp_main);
        Class<?>[] expected = {TabApplyFragment.class, TabReportFragment.class, TabHomeFragment.class};
        int[] tabs = {R.id.rl_apply, R.id.rl_report, R.id.rl_home};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.click(main.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
            Fragment shown = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + pages[i]);
            assertTrue(String.valueOf(shown), expected[i].isInstance(shown) && shown.getView().isShown());
        }
        AppHost.click(main.findViewById(R.id.rl_mine));
        assertTrue(AppHost.next(main) instanceof LoginActivity);
    }
}
