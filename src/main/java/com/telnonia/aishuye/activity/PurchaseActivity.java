/*
 * Shows purchase records in three tabs, each a PurchaseFragment held in a NoScrollViewPager and
 * switched by three header buttons. loadData2 first reads the status id, then installs an adapter
 * whose fragments come from getFragment, and finally selects the tab the intent asks for. statusId
 * must be set before the adapter builds any fragment, because it is copied into each fragment's
 * arguments. fragmentCache maps each tab index to its fragment, so resetCurrentFragment can hide
 * the old tab's screen before a switch or before AddPurchaseActivity opens.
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
import com.telnonia.aishuye.fragment.PurchaseFragment;
import com.telnonia.aishuye.util.NoScrollViewPager;

import java.util.HashMap;

public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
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

    private String statusId;

    /**
     * Created lazily by whichever of getFragment or instantiateItem runs first, which is why both
     * check for null.
     */
    private HashMap<Integer, Fragment> fragmentCache;

    /**
     * Expects an index from 0 to 2; for example, index 1 selects only the middle button. The
     * outgoing fragment is hidden first, while getCurrentItem still points at it.
     */
    private void selectTab(int index) {
        resetCurrentFragment();
        mTvLeftButton.setSelected(index == 0);
        mTvMiddleButton.setSelected(index == 1);
        mTvRightButton.setSelected(index == 2);
        mViewPager.setCurrentItem(index);
    }

    private void openAddPurchase(int index) {
        resetCurrentFragment();
        Intent intent = new Intent(this, AddPurchaseActivity.class);
        intent.putExtra("TAB_POSITION", index);
        startActivity(intent);
    }

    /**
     * For a position not yet cached, this first creates and caches that position's fragment, which
     * the adapter then reuses. The cast holds because getFragment only ever creates
     * PurchaseFragment instances.
     */
    private void resetCurrentFragment() {
        Fragment fragment = getFragment(mViewPager.getCurrentItem());
        if (fragment != null) {
            ((PurchaseFragment) fragment).setScreenVisible(false);
        }
    }

    public Fragment getFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        // Returning the cached instance lets the adapter and resetCurrentFragment work on the same
        // fragment for each tab.
        if (fragmentCache.get(Integer.valueOf(position)) != null) {
            return fragmentCache.get(Integer.valueOf(position));
        }
        Fragment fragment = new PurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_POSITION", position);
        bundle.putString("STATUS_ID", statusId);
        fragment.setArguments(bundle);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void loadData2() {

        // Falls back to the AllStatusId string resource when the caller passes no status.
        statusId = getIntent().getStringExtra("STATUS_ID");
        if (statusId == null) {
            statusId = getString(R.string.AllStatusId);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return getFragment(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The manager may hand back a restored fragment instead of calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragmentCache == null) {
                    fragmentCache = new HashMap<>();
                }
                // Overwriting the entry keeps the cache pointing at the fragment the pager
                // actually shows, so a later setScreenVisible call reaches that instance.
                fragmentCache.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at three, matching the three header buttons and the indices 0 to 2 that
                // selectTab handles.
                return 3;
            }
        });

        // Opens on the first tab when the intent has no TAB_POSITION extra.
        selectTab(getIntent().getIntExtra("TAB_POSITION", 0));
    }

    @OnClick({R.id.iv_back, R.id.tv_left_button, R.id.tv_middle_button, R.id.tv_right_button, R.id.iv_add})
    public void onViewClicked(View view) {
        int currentItem = mViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.tv_left_button:
                // Skipping the tab already shown means a repeated tap does not hide its screen.
                if (currentItem != 0)
                    selectTab(0);
                break;
            case R.id.tv_middle_button:
                if (currentItem != 1)
                    selectTab(1);
                break;
            case R.id.tv_right_button:
                if (currentItem != 2)
                    selectTab(2);
                break;
            case R.id.iv_add:
                // Hands the visible tab index to AddPurchaseActivity as TAB_POSITION.
                openAddPurchase(currentItem);
                break;
        }
    }
}
