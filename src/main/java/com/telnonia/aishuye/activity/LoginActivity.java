/*
 * Shows a tabbed login screen whose pager holds a password login fragment first and a phone login
 * fragment after it. loadData2 reads the tab titles from a string array and installs a pager
 * adapter. The adapter takes its count and titles from that array and its pages from getFragment,
 * and then the tabs are tied to the pager. Taps on back and register are routed through
 * onViewClicked.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.fragment.LoginByPhoneFragment;
import com.telnonia.aishuye.fragment.LoginByPswFragment;
import com.telnonia.aishuye.util.NoScrollViewPager;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.vp_login)
    NoScrollViewPager mVpLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Stays null until the first getFragment call, and grows by one each time a fragment is
     * created.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Filled in loadData2. Its length sets the page count, and each element is a tab label.
     */
    private String[] titles;

    @Override
    protected void initImmersionBar() {
        // Turns on dark status bar text for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    // Fragments are created lazily and cached by tab position
    public Fragment getFragment(int position) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The cache index is insertion order. For example, the first call with 0 finds size 0
        // below 1 and creates a fragment; the next call with 0 finds size 1 and returns the cached
        // one.
        if (fragments.size() >= position + 1)
            return fragments.get(position);
        BaseFragment fragment;
        // Position 0 builds the password fragment, and every other position builds the phone
        // fragment.
        if (position == 0) {
            fragment = new LoginByPswFragment();
        } else {
            fragment = new LoginByPhoneFragment();
        }
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void loadData2() {
        titles = getResources().getStringArray(R.array.loginActivity);
        mVpLogin.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows the resource array, so adding a title adds a page, which
                // getFragment fills with a phone fragment.
                return titles.length;
            }

            @Override
            public Fragment getItem(int i) {
                // The adapter asks for pages by index, and getFragment creates them only when they
                // are first requested.
                return getFragment(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter so the tabs can be built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mVpLogin);
    }

    @OnClick({R.id.iv_back, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the keyboard before finishing so it does not stay open after the screen
                // closes.
                hideSoftInput();
                finish();
                break;
            case R.id.tv_register:
                // Opens registration on top of this screen without finishing it.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
