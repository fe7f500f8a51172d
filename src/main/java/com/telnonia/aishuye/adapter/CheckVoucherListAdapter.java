/*
 * Renders stock-check voucher rows with the same date grouping and status colouring as the
 * allocation history list. Each row shows the warehouse name, and in place of a quantity it shows
 * one of two fixed labels chosen by the hasYinKui flag. A flagged voucher gets red count text, and
 * an unflagged one gets black. Row and swipe-delete clicks are forwarded as child clicks.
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

import java.util.List;

public class CheckVoucherListAdapter extends BaseQuickAdapter<AllocationHistoryBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * Kept alongside the base adapter's data so each row can compare its date with the row above.
     */
    private List<AllocationHistoryBean.DataBean.InfoBean.ListBean> voucherList;

    public CheckVoucherListAdapter(int layoutResId, @Nullable List<AllocationHistoryBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        voucherList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationHistoryBean.DataBean.InfoBean.ListBean item) {
        TextView dateView = helper.getView(R.id.tv_date);
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_date, item.getVoucherDate());
        // The first row always shows its date. Later rows hide it when it equals the previous
        // row's date, so dates A, B, B show headers on rows 0 and 1.
        if (position == 0) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            String voucherDate = voucherList.get(position - 1).getVoucherDate();
            dateView.setVisibility(item.getVoucherDate().equals(voucherDate) ? View.GONE : View.VISIBLE);
        }
        helper.setText(R.id.tv_stock_name, item.getWarehouseName());
        String voucherStatusName = item.getVoucherStatusName();
        helper.setText(R.id.tv_order_status, voucherStatusName);
        helper.setText(R.id.tv_order_code, "单据编号：" + item.getVoucherCode());
        TextView statusView = helper.getView(R.id.tv_order_status);
        TextView pointView = helper.getView(R.id.tv_point);
        // An exact match on the status text selects red text and a red dot. Every other status,
        // including null, gets gray.
        boolean reviewed = "已审".equals(voucherStatusName);
        statusView.setTextColor(ContextCompat.getColor(App.getInstance(), reviewed ? R.color.red_ai_shu_ye : R.color.gray_text));
        pointView.setBackgroundResource(reviewed ? R.drawable.shape_oval_red : R.drawable.shape_oval_text_gray);
        // This flag drives both the count text colour and which of the two labels is shown.
        boolean hasYinKui = item.isHasYinKui();
        TextView countView = helper.getView(R.id.tv_count);
        countView.setTextColor(ContextCompat.getColor(App.getInstance(), hasYinKui ? R.color.red_ai_shu_ye : R.color.black_text));
        String content;
        if (hasYinKui) {
            content = "有盈亏";
        } else {
            content = "无盈亏";
        }
        helper.setText(R.id.tv_count, content);
        helper.addOnClickListener(R.id.ll_root_view);
        helper.addOnClickListener(R.id.swipe_delete);
    }
}
