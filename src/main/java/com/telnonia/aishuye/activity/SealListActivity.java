/*
 * Shows two seal lists in a NoScrollViewPager and switches between them with two tab texts: hand
 * seal at page 0 and authorised seal at page 1. Each page is a SealListFragment that receives its
 * position and the caller's isFromContractContent flag as arguments. On load, the hand-seal tab is
 * clicked in code, so the screen opens on page 0 with that tab selected.
 */
package com.telnonia.aishuye.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.SealListFragment;
import com.telnonia.aishuye.util.NoScrollViewPager;

import java.util.HashMap;

/**
 * description：印章列表
 */
public class SealListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_auth_seal)
    TextView mTvAuthSeal;
    @BindView(R.id.tv_hand_seal)
    TextView mTvHandSeal;
    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager mNoScrollViewPager;
    /**
     * Cache of one fragment per page position, filled lazily by getFragment.
     */
    private HashMap<Integer,SealListFragment> fragmentMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seal_list;
    }

    @Override
    public void loadData2() {
        initViewPager();
    }
    private void initViewPager(){
        // Read once and captured by the adapter, so both pages get the same value.
        boolean isFromContractContent=getIntent().getBooleanExtra(Keys.INTENT.isFromContractContent,false);
        mNoScrollViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = getFragment(position);
                Bundle bundle =new Bundle();
                bundle.putInt("TAB_POSITION",position);//传递一个位置信息
                bundle.putBoolean(Keys.INTENT.isFromContractContent,isFromContractContent);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at two pages, matching the two tabs.
                return 2;
            }
        });
        // Neither tab is selected yet, so this click passes the guard in onViewClicked and selects
        // page 0.
        mTvHandSeal.performClick();
    }

    /**
     * Returns the cached fragment for a position, creating and storing one on the first request.
     * The map itself is created on the first call.
     */
    public  SealListFragment getFragment(int position){
        if (fragmentMap==null){
            fragmentMap=new HashMap<>();
        }
        if (fragmentMap.get(position)!=null){
            return fragmentMap.get(position);
        }else{
            SealListFragment fragment = new SealListFragment();
            fragmentMap.put(position,fragment);
            return fragment;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_auth_seal, R.id.tv_hand_seal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_auth_seal://授权章
                // The guard skips re-selecting the tab that is already shown.
                if (!mTvAuthSeal.isSelected()){
                    selectTab(false);
                }
                break;
            case R.id.tv_hand_seal://企业手章
                if (!mTvHandSeal.isSelected()){
                    selectTab(true);
                }
                break;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void selectTab(boolean isHandSeal) {
        mTvHandSeal.setBackground(null);
        mTvAuthSeal.setBackground(null);
        mTvHandSeal.setSelected(isHandSeal);
        mTvAuthSeal.setSelected(!isHandSeal);

        mTvHandSeal.setBackgroundResource(isHandSeal ? R.drawable.shape_white_left_stroke_5: R.drawable.shape_gray_left_stroke_5);
        mTvAuthSeal.setBackgroundResource(!isHandSeal ? R.drawable.shape_white_right_stroke_5: R.drawable.shape_gray_right_stroke_5);
        mNoScrollViewPager.setCurrentItem(isHandSeal?0:1);
    }

}
