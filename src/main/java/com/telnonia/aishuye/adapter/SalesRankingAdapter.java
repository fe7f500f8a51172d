/*
 * Binds sales ranking rows. Each row shows a name chosen by rankingType, an order count, and gross
 * profit and sales amounts formatted as grouped two-decimal numbers. Both amounts are passed
 * through StringUtil.createDecimalSizeSpan with the 12sp and 16sp dimension resources.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SalesRankingBean;
import com.telnonia.aishuye.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SalesRankingAdapter extends BaseQuickAdapter<SalesRankingBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * 1 shows partner names, and 2 or 3 show inventory names. Any other value sets no name text,
     * so a recycled row keeps whatever it showed before.
     */
    private int rankingType;

    public SalesRankingAdapter(int layoutResId, @Nullable List<SalesRankingBean.DataBean.InfoBean.ListBean> data, int rankingType) {
        super(layoutResId, data);
        this.rankingType = rankingType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesRankingBean.DataBean.InfoBean.ListBean item) {
        if (rankingType == 1) {
            helper.setText(R.id.tv_partner_name, item.getPartnerName());
        } else if (rankingType == 2) {
            helper.setText(R.id.tv_partner_name, item.getInventoryName());
        } else if (rankingType == 3) {
            helper.setText(R.id.tv_partner_name, item.getInventoryName());
        }

        // "#,##0.00" groups thousands and always prints two decimals, so 1234.5 becomes "1,234.50"
        // and 0 becomes "0.00". A new formatter is built on each bind.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        helper.setText(R.id.tv_gross_profit, StringUtil.createDecimalSizeSpan(
                format.format(item.getMaoLi()),
                R.dimen.dimen_12sp, R.dimen.dimen_16sp));
        helper.setText(R.id.tv_order_count, String.valueOf(item.getOrderCount()));
        helper.setText(R.id.tv_sales_amount, StringUtil.createDecimalSizeSpan(
                format.format(item.getTaxTotalAmount()),
                R.dimen.dimen_12sp, R.dimen.dimen_16sp));
    }
}
