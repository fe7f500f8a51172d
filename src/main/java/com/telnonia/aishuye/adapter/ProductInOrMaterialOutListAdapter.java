/*
 * Renders one list for two kinds of stock vouchers, picked by isProductIn. Rows are grouped under
 * a date header, titled with a department, partner or fallback label, and colored by approval
 * status. The date grouping compares each row with the previous entry of items, the list also
 * given to the base adapter. This assumes adapter positions match indexes in that list.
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

public class ProductInOrMaterialOutListAdapter  extends BaseQuickAdapter<CommonOrderListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * Chooses the fallback title label: "产成品入库" when true, "材料出库" when false.
     */
    private boolean isProductIn;
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> items;

    public ProductInOrMaterialOutListAdapter( boolean isProductIn, int layoutResId, @Nullable List<CommonOrderListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.isProductIn = isProductIn;
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonOrderListBean.DataBean.InfoBean.ListBean item) {
        TextView tv_date = helper.getView(R.id.tv_date);
        // Row 0 always shows its date. Later rows hide it when their voucher date equals the
        // previous row's, so consecutive vouchers from one date share a single header.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_date, item.getVoucherDate());
        if(position == 0){
            tv_date.setVisibility(View.VISIBLE);
        }else {
            String lastTime = items.get(position-1).getVoucherDate();
            boolean isShow = item.getVoucherDate().equals(lastTime);
            tv_date.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        String outAndInName = isProductIn? "产成品入库" :"材料出库";
        String departmentName = item.getDepartmentName();
        String partnerName = item.getPartnerName();
        // Title falls back in order: department name, then partner name, then the fixed label,
        // followed by the business type in parentheses. For example, an empty department with
        // partner "P" and type "T" gives "P(T)".
        departmentName = StringUtil.isNullOrEmpty(departmentName)?partnerName:departmentName;
        outAndInName = StringUtil.isNullOrEmpty(departmentName)?outAndInName:departmentName;
        String businessTypeName = item.getBusinessTypeName();
        helper.setText(R.id.tv_out_and_in_name, String.format("%s(%s)",outAndInName,businessTypeName));
        String orderStatusStr = item.getVoucherStatusName();
        helper.setText(R.id.tv_order_status, orderStatusStr);
        helper.setText(R.id.tv_order_code, "单据编号：" + item.getVoucherCode());
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        TextView tv_point = helper.getView(R.id.tv_point);
        // contains is called on the literal, so the test holds when the status is the literal
        // itself or any substring of it. That case gets red status text and a red dot, and
        // everything else is gray.
        boolean isApproval = "已审核".contains(orderStatusStr);
        int color = ContextCompat.getColor(App.getInstance(), isApproval ? R.color.red_ai_shu_ye : R.color.gray_text);
        tv_order_status.setTextColor(color);
        tv_point.setBackgroundResource(isApproval ? R.drawable.shape_oval_red_erp : R.drawable.shape_oval_text_gray);
        // The amount is formatted by StringUtil.formatDecimal and prefixed with the rmb_icon
        // string resource.
        helper.setText(R.id.tv_price, App.getInstance().getString(R.string.rmb_icon) + StringUtil.formatDecimal(item.getAmount()));
        helper.addOnClickListener(R.id.ll_root_view);
        // Both the row body and the swipe delete action report through the child-click listener,
        // told apart by view id.
        helper.addOnClickListener(R.id.swipe_delete);
    }
}
