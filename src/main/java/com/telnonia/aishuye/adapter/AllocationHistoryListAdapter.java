/*
 * Renders voucher history rows grouped by date. A date header appears only on the first row of
 * each run of equal voucher dates. Each row shows the out and in warehouse names with the business
 * type, then status, voucher code and quantity. A reviewed status tints the status text and dot
 * red, and any other status tints them gray. Row and swipe-delete clicks go to the adapter's
 * child-click listener.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.AllocationHistoryBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class AllocationHistoryListAdapter extends BaseQuickAdapter<AllocationHistoryBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * The same list passed to the base adapter, kept so binding can read the previous row's date.
     */
    private List<AllocationHistoryBean.DataBean.InfoBean.ListBean> historyList;

    public AllocationHistoryListAdapter(int layoutResId, @Nullable List<AllocationHistoryBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        historyList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationHistoryBean.DataBean.InfoBean.ListBean item) {
        TextView dateView = helper.getView(R.id.tv_date);
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_date, item.getVoucherDate());
        // For example, dates A, A, B show the header on rows 0 and 2 only.
        if (position == 0) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            String voucherDate = historyList.get(position - 1).getVoucherDate();
            dateView.setVisibility(item.getVoucherDate().equals(voucherDate) ? View.GONE : View.VISIBLE);
        }

        helper.setText(R.id.tv_out_and_in_name, item.getOutWarehouseName() + "→" + item.getInWarehouseName() + "（" + item.getBusinessTypeName() + "）");
        String voucherStatusName = item.getVoucherStatusName();
        helper.setText(R.id.tv_order_status, voucherStatusName);
        helper.setText(R.id.tv_order_code, "单据编号：" + item.getVoucherCode());

        TextView statusView = helper.getView(R.id.tv_order_status);
        TextView pointView = helper.getView(R.id.tv_point);
        // Only an exact match on the status text counts as reviewed. A null status counts as not
        // reviewed, because equals is called on the constant.
        boolean isReviewed = "已审".equals(voucherStatusName);
        statusView.setTextColor(ContextCompat.getColor(App.getInstance(), isReviewed ? R.color.red_ai_shu_ye : R.color.gray_text));
        pointView.setBackgroundResource(isReviewed ? R.drawable.shape_oval_red : R.drawable.shape_oval_text_gray);
        // Shown as a magnitude, so a quantity of -5 displays as 5 before formatting.
        helper.setText(R.id.tv_count, "数量:" + StringUtil.formatDecimal(Math.abs(item.getQuantity())));
        helper.addOnClickListener(R.id.ll_root_view);
        helper.addOnClickListener(R.id.swipe_delete);
    }
}
