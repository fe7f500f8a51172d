/*
 * Builds the report tab: a titled grid of report shortcuts whose taps open report screens, or the
 * login screen when no access token is stored. loadData4 pads the title below the status bar. It
 * pairs each string from R.array.tab_report_content with the icon at the same index in iconIds and
 * hands the list to a three-column ContentAdapter. The click listener picks the destination from
 * the tapped position at tap time, so a later login or logout changes where a tap leads without
 * rebuilding the grid.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.CurrentAndEarlyWarningInventoryActivity;
import com.telnonia.aishuye.activity.InventoryCostChartActivity;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.SalesRankingActivity;
import com.telnonia.aishuye.adapter.ContentAdapter;
import com.telnonia.aishuye.bean.TabReportContentInfoBean;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TabReportFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    /**
     * Set after the first complete setup, so later loadData4 calls leave the existing adapter and
     * title padding alone.
     */
    private boolean loaded;
    /**
     * Icons in grid order; index i here is shown beside title i and matches case i of the click
     * switch.
     */
    private int[] iconIds = {R.drawable.current_count_3x, R.drawable.sales_rank_4_customer_3x,
            R.drawable.sales_rank_4_goods_3x, R.drawable.stock_control};

    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_tab_report, null);
    }

    @Override
    protected void loadData4() {
        if (!loaded) {
            // The title gets top padding equal to the status bar height and grows by the same
            // amount, so the text keeps the full title-bar height below the bar; for example a 63
            // px status bar and a 132 px title bar give a 195 px view with 132 px left for the
            // text.
            int statusHeight = getStatusBarHeight();
            int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            mTvTitle.setPadding(0, statusHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
            layoutParams.height = statusHeight + titleHeight;
            mTvTitle.setLayoutParams(layoutParams);
            mTvTitle.setText(getResources().getString(R.string.report_data_info));
            List<TabReportContentInfoBean> mInfoBeans = new ArrayList<>();
            String[] titleArray = getResources().getStringArray(R.array.tab_report_content);
            for (int i = 0; i < titleArray.length; i++) {
                TabReportContentInfoBean mTabReportContentInfoBean = new TabReportContentInfoBean();
                mTabReportContentInfoBean.setIconId(iconIds[i]);
                mTabReportContentInfoBean.setTitle(titleArray[i]);
                mInfoBeans.add(mTabReportContentInfoBean);
            }
            // Three columns, so four entries lay out as a row of three and then a row of one.
            mRvContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ContentAdapter mContentAdapter = new ContentAdapter(R.layout.item_tab_report_content,
                    mInfoBeans);
            mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The token is read on every tap rather than once, so a missing or empty token
                    // at that moment sends the user to login instead of a report.
                    if (StringUtil.isNullOrEmpty(SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", ""))) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        Intent mIntent;
                        switch (position) {
                            case 0:
                                mIntent = new Intent(getContext(), CurrentAndEarlyWarningInventoryActivity.class);
                                mIntent.putExtra("IS_FROM_CURRENT_INVENTORY", true);
                                startActivity(mIntent);
                                break;
                            case 1:
                                mIntent = new Intent(getContext(), SalesRankingActivity.class);
                                // Positions 1 and 2 open the same activity and differ only in this
                                // extra, 1 here and 3 below.
                                mIntent.putExtra("IDENTITY_4_SALES_RANKING", 1);
                                startActivity(mIntent);
                                break;
                            case 2:
                                mIntent = new Intent(getContext(), SalesRankingActivity.class);
                                mIntent.putExtra("IDENTITY_4_SALES_RANKING", 3);
                                startActivity(mIntent);
                                break;
                            case 3:
                                startActivity(new Intent(getContext(), InventoryCostChartActivity.class));
                                break;
                            // Positions past the ones handled here open nothing.
                            default:
                                break;
                        }
                    }
                }
            });
            mRvContent.setAdapter(mContentAdapter);
            loaded = true;
        }
    }
}
