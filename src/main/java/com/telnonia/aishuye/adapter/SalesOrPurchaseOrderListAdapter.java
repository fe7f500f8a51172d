/*
 * Renders sales or purchase vouchers with date group headers, a counterparty title, a status color
 * and an amount. Date grouping reads the previous entry of orders, the list shared with the base
 * adapter, by adapter position. It therefore assumes positions and list indexes line up.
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
import com.telnonia.aishuye.bean.CommonOrderListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class SalesOrPurchaseOrderListAdapter extends BaseQuickAdapter<CommonOrderListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orders;

    public SalesOrPurchaseOrderListAdapter(int layoutResId, @Nullable List<CommonOrderListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.orders = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonOrderListBean.DataBean.InfoBean.ListBean item) {
        TextView tv_date = helper.getView(R.id.tv_date);
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_date, item.getVoucherDate());
        // The first row always shows its date. Any other row hides it when the previous voucher
        // has the same date string, so one header covers a run of equal dates.
        if (position == 0) {
            tv_date.setVisibility(View.VISIBLE);
        } else {
            String lastTime = orders.get(position - 1).getVoucherDate();
            boolean isShow = item.getVoucherDate().equals(lastTime);
            tv_date.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        String partnerName = item.getPartnerName();
        // A non-empty partner name is shown alone. Without one, the title becomes the department
        // name, or "产成品入库" if that is empty too, followed by the business type in parentheses. For
        // example, department "D" and type "T" give "D(T)".
        if (StringUtil.isNullOrEmpty(partnerName)) {
            String outAndInName = StringUtil.isNullOrEmpty(item.getDepartmentName()) ? "产成品入库" : item.getDepartmentName();
            helper.setText(R.id.tv_out_and_in_name, String.format("%s(%s)", outAndInName, item.getBusinessTypeName()));
        } else {
            helper.setText(R.id.tv_out_and_in_name, partnerName);
        }
        String orderStatusStr = item.getVoucherStatusName();
        helper.setText(R.id.tv_order_status, orderStatusStr);
        helper.setText(R.id.tv_order_code, "单据编号：" + item.getVoucherCode());
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        TextView tv_point = helper.getView(R.id.tv_point);
        // The status counts as approved when it is the literal or any substring of it. Approved
        // rows get red text and a red dot, and all others are gray.
        boolean isApproval = "已审核".contains(orderStatusStr);
        int color = ContextCompat.getColor(App.getInstance(), isApproval ? R.color.red_ai_shu_ye : R.color.gray_text);
        tv_order_status.setTextColor(color);
        tv_point.setBackgroundResource(isApproval ? R.drawable.shape_oval_red_erp : R.drawable.shape_oval_text_gray);
        helper.setText(R.id.tv_price, App.getInstance().getString(R.string.rmb_icon) + StringUtil.formatDecimal(item.getAmount()));
        helper.addOnClickListener(R.id.ll_root_view);
        // Row taps and swipe-delete taps both go to the child-click listener, distinguished by
        // view id.
        helper.addOnClickListener(R.id.swipe_delete);
    }
}
