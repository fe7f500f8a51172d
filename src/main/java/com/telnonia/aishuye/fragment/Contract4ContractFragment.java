/*
 * Hosts a tab bar and a swipeable pager of contract lists, one page per title in a string-array
 * resource. loadData4 fills the tabs and gives the pager an adapter whose pages come from
 * getTabFragment. That method builds each list fragment once, gives it a status number derived
 * from the tab index, and caches it by index. The search icon opens the contract-or-draft search
 * screen, the back icon finishes the host activity, and selectTab lets callers jump to a page.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.SearchContractOrDraftActivity;
import com.telnonia.aishuye.common.BaseFragment;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class Contract4ContractFragment extends BaseFragment {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Read in loadData4; its length is the page count and each entry is also returned as that
     * page's title.
     */
    private String[] tabTitles;
    /**
     * Created on the first getTabFragment call and keyed by tab index, so each index maps to a
     * single list fragment.
     */
    private HashMap<Integer, Fragment> fragmentCache;

    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_tab_contract, null);
    }

    @Override
    protected void loadData4() {
        adjustStatusBar(mLlStatusBar);//调整状态栏

        tabTitles = getResources().getStringArray(R.array.tabContractFragment);
        for (String tabTitle : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle));
        }
        // Pages are obtained only through getTabFragment, so the pager and the cache share the
        // same fragment instances.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int i) {
                return getTabFragment(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return tabTitles[i];
            }
        });
        // Linking the tab bar to the pager makes it follow swipes and switch pages on tap; the
        // tabs then take their text from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getContext(), SearchContractOrDraftActivity.class));
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    public Fragment getTabFragment(int i) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        // A cached fragment is returned unchanged, so its arguments are set only once, when it is
        // first built.
        if (fragmentCache.get(i) != null) {
            return fragmentCache.get(i);
        }

        // Tab 0 maps to status 0 and each later tab to its index plus one, e.g. tab 3 gives status
        // 4; the list fragment reads this in its one-time setup.
        ContractListFragment fragment = new ContractListFragment();
        Bundle bundle = new Bundle();
        // tab index 1 and above skip contract status 1
        bundle.putInt("CONTRACT_STATUS", i == 0 ? 0 : i + 1);
        fragment.setArguments(bundle);
        fragmentCache.put(i, fragment);
        return fragment;
    }

    /**
     * The index should be below the number of titles; the pager changes page and the linked tab
     * bar follows.
     */
    public void selectTab(int index) {
        mViewPager.setCurrentItem(index);
    }

    private int toContractStatus(int index) {
        int result = 0;
        if (index == 1) {
            result = 2;
        } else if (index == 2) {
            result = 3;
        } else if (index == 3) {
            result = 4;
        } else if (index == 4) {
            result = 5;
        } else if (index == 5) {
            result = 6;
        } else if (index == 6) {
            result = 7;
        }
        return result;
    }
}
