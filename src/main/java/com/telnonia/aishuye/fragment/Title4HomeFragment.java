/*
 * Shows one sales and gross-profit summary: today's when the "position" argument is 0 and this
 * month's otherwise. loadData4 sets the labels from that argument. The figures arrive later
 * through the event bus, which the fragment joins in onCreate and leaves in onRelease. A
 * NotifyRefreshTitle4HomeFragment event fills both figures from its bean, and the "NOTIFY_LOGOUT"
 * tag resets them to zero.
 */
package com.telnonia.aishuye.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.NotifyRefreshTitle4HomeFragment;
import com.telnonia.aishuye.bean.ReportBean;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.StringUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Title4HomeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvSalesTitle;
    @BindView(R.id.tv_sales_count)
    TextView mTvSalesCount;
    @BindView(R.id.tv_receivables_title)
    TextView mTvReceivablesTitle;
    @BindView(R.id.tv_receivables)
    TextView mTvReceivables;
    private int position;
    private String title;
    private boolean isReady;

    @Override
    protected View getLayoutId() {
        isVisibleToUser = true;
        return View.inflate(getContext(), R.layout.fragment_title_4_home, null);
    }

    @Override
    protected void loadData4() {
        // Requires arguments carrying "position"; any value but 0 selects the month figures, so 1
        // gives the this_month label and getMonthSale.
        position = getArguments().getInt("position");
        title = getString(position == 0 ? R.string.today : R.string.this_month);
        mTvSalesTitle.setText(title + getString(R.string.sales));
        mTvReceivablesTitle.setText(title + getString(R.string.gross_profit));
    }

    // 收到数据后刷新销售额与毛利
    @Subscriber(mode = ThreadMode.MAIN)
    public void onInfoComplete(NotifyRefreshTitle4HomeFragment event) {
        // Events can come before the views exist or after they are unbound, and they are dropped
        // in those cases.
        if (isViewCreated && mTvSalesCount != null) {
            ReportBean.DataBean.InfoBean mInfoBean = event.getBean();
            mTvSalesCount.setText(StringUtil.formatDecimal(position == 0 ? mInfoBean.getTodaySale() : mInfoBean.getMonthSale()));
            mTvReceivables.setText(StringUtil.formatDecimal(position == 0 ? mInfoBean.getTodayProfit() : mInfoBean.getMonthProfit()));
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "NOTIFY_LOGOUT")
    public void onLogout(String notifyLogout) {
        if (mTvSalesCount == null || mTvReceivables == null) {
            return;
        }
        // Both figures go through the same formatter as real values, so the zero is shown in the
        // same format.
        mTvSalesCount.setText(StringUtil.formatDecimal(0.00));
        mTvReceivables.setText(StringUtil.formatDecimal(0.00));
    }
}
