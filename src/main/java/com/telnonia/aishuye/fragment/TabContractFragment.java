/*
 * Shows the contract screen: a search icon that opens SearchContractOrDraftActivity and a
 * TabLayout linked to a ViewPager of contract list pages. initView reads tab titles from a string
 * array and installs a FragmentPagerAdapter sized and labelled by that array. Its pages come from
 * getFragmentAt, which builds and caches one ContractListFragment per tab with a status argument.
 * The fragment stays subscribed to the default EventBus from onCreate to onDestroy.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.SearchContractOrDraftActivity;
import com.telnonia.aishuye.common.BaseFragment;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * 合同页面
 */
public class TabContractFragment extends BaseFragment {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * One list fragment per tab index, created on first request so that later requests get the
     * same instance.
     */
    private HashMap<Integer, Fragment> fragmentCache;
    private String[] tabTitles;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone in onDestroy, so the subscription follows the fragment's lifetime rather than its
        // view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createView() {
        return View.inflate(getContext(), R.layout.fragment_tab_contract, null);
    }

    /**
     * Needs mViewPager to be bound and its adapter set by initView first.
     */
    public void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void initView() {
        initStatusBar(mLlStatusBar);
        tabTitles = getResources().getStringArray(R.array.tabContractFragment);
        for (String tab : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab));
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragmentAt(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Links tabs and pager in both directions; the tab labels come from the adapter's
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public Fragment getFragmentAt(int index) {
        Fragment fragmentAt = null;
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        if (fragmentCache.get(index) != null) {
            fragmentAt = fragmentCache.get(index);
        } else {
            ContractListFragment titleListFragment = new ContractListFragment();
            // 第一个tab保持0, 其余tab的状态值为下标加1
            int contraceStatus = index == 0 ? index : index + 1;
            Bundle bundle = new Bundle();
            bundle.putInt("CONTRACT_STATUS", contraceStatus);
            titleListFragment.setArguments(bundle);
            fragmentAt = titleListFragment;
            // A cached fragment keeps its original status argument on later calls.
            fragmentCache.put(index, titleListFragment);
        }
        return fragmentAt;
    }

    /**
     * @param index tab选中的index
     * @return mode 合同的状态
     */
    private int toContractStatus(int index) {
        // Indices 1 to 6 map to 2 to 7, the same index-plus-one rule as getFragmentAt; 0 and any
        // other index give 0.
        int mode = 0;
        if (index == 1) {
            mode = 2;
        } else if (index == 2) {
            mode = 3;
        } else if (index == 3) {
            mode = 4;
        } else if (index == 4) {
            mode = 5;
        } else if (index == 5) {
            mode = 6;
        } else if (index == 6) {
            mode = 7;
        }
        return mode;
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), SearchContractOrDraftActivity.class));
    }
}
