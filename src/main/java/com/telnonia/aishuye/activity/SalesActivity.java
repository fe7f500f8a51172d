/*
 * Hosts three tabs of sales lists in a non-swiping pager, switched by three text buttons. Each
 * page is a SalesFragment built with its tab position and a status id from the intent.
 * fragmentCache maps positions to the fragment objects in use, so getFragment and the pager's
 * adapter share the same instances. Before moving away, selectTab and the add icon both tell the
 * fragment on the current page that it is not shown. The add icon then opens AddSalesActivity for
 * the current tab.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.SalesFragment;
import com.telnonia.aishuye.util.NoScrollViewPager;

import java.util.HashMap;

/**
 * 销售界面
 */
public class SalesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_left_button)
    TextView mTvLeftButton;
    @BindView(R.id.tv_middle_button)
    TextView mTvMiddleButton;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.no_scroll_view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    /**
     * Created lazily by whichever of getFragment or instantiateItem runs first; its keys are tab
     * positions 0 to 2.
     */
    private HashMap<Integer, Fragment> fragmentCache;
    private String statusId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    public void loadData2() {
        statusId = getIntent().getStringExtra("STATUS_ID");
        // Without a STATUS_ID extra, every tab falls back to the all-status id from resources.
        if (statusId == null) {
            statusId = getString(R.string.AllStatusId);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The manager may hand back a restored fragment instead of calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragmentCache == null) {
                    fragmentCache = new HashMap<>();
                }
                // Overwriting the entry makes getFragment return the fragment actually attached,
                // such as a restored one after the activity is recreated.
                fragmentCache.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                // Three pages, matching the left, middle and right buttons.
                return 3;
            }
        });
        // The starting tab comes from the intent and defaults to the first one.
        selectTab(getIntent().getIntExtra("TAB_POSITION", 0));
    }

    private void selectTab(int position) {
        // Runs before setCurrentItem so it acts on the page being left. On the first call the
        // pager is still at 0, so fragment 0 is created here if needed.
        refreshCurrentFragment();
        mTvLeftButton.setSelected(position == 0);
        mTvMiddleButton.setSelected(position == 1);
        mTvRightButton.setSelected(position == 2);
        mViewPager.setCurrentItem(position);
    }

    private void refreshCurrentFragment() {
        // getFragment may create and cache a fragment here; the cast expects every cached page to
        // be a SalesFragment.
        SalesFragment fragment = (SalesFragment) getFragment(mViewPager.getCurrentItem());
        if (fragment != null) {
            fragment.setScreenShown(false);
        }
    }

    public Fragment getFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        // A cached fragment is reused, so repeated calls return the same instance. Otherwise a new
        // one gets its position and the current statusId as arguments.
        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        }
        Fragment fragment = new SalesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_POSITION", position);
        bundle.putString("STATUS_ID", statusId);
        fragment.setArguments(bundle);
        fragmentCache.put(position, fragment);
        return fragment;
    }


    @OnClick({R.id.iv_back, R.id.tv_left_button,
            R.id.tv_middle_button, R.id.tv_right_button, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.tv_left_button:
                // Clicking the tab that is already shown does nothing, so its fragment is not
                // marked as hidden.
                if (mViewPager.getCurrentItem() != 0) {
                    selectTab(0);
                }
                break;
            case R.id.tv_middle_button:
                if (mViewPager.getCurrentItem() != 1) {
                    selectTab(1);
                }
                break;
            case R.id.tv_right_button:
                if (mViewPager.getCurrentItem() != 2) {
                    selectTab(2);
                }
                break;
            case R.id.iv_add:
                refreshCurrentFragment();
                Intent intent = new Intent(this, AddSalesActivity.class);
                // The add screen receives the current tab index, 0 to 2.
                intent.putExtra("TAB_POSITION", mViewPager.getCurrentItem());
                startActivity(intent);
                break;
        }
    }
}
