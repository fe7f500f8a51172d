/*
 * Binds inventory cost rows: image, name and code, then closing quantity, unit, unit cost and
 * amount formatted as currency, followed by optional warehouse, expiry date and batch. Each
 * optional field is hidden when empty and also given an empty string, so recycled rows never show
 * stale text.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.InventoryCostChartbean;
import com.telnonia.aishuye.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class InventoryCostChartAdapter extends BaseQuickAdapter<InventoryCostChartbean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public InventoryCostChartAdapter(int layoutResId, @Nullable List<InventoryCostChartbean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryCostChartbean.DataBean.InfoBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getInventoryInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(ivIcon);
        helper.setText(R.id.tv_title, item.getInventoryName());
        String code = item.getInventoryCode();
        // Visibility follows whether a code exists; the text is set in both branches so a hidden
        // view holds no old value.
        helper.setVisible(R.id.tv_code, !StringUtil.isNullOrEmpty(code));
        if (!StringUtil.isNullOrEmpty(code)) {
            helper.setText(R.id.tv_code, "编号：" + code);
        } else {
            helper.setText(R.id.tv_code, "");
        }
        String specification = item.getSpecification();
        if (!StringUtil.isNullOrEmpty(specification)) {
            helper.setText(R.id.tv_specification, "规格型号: " + specification);
        } else {
            helper.setText(R.id.tv_specification, "");
        }

        // Two decimals with thousands grouping: 1234.5 becomes "1,234.50" and 0 becomes "0.00"; a
        // new formatter is made on every bind.
        DecimalFormat df0 = new DecimalFormat("#,##0.00");
        //结存数量
        helper.setText(R.id.tv_quantity, StringUtil.formatDecimal(item.getFinalQuantity()));
        //计量单位
        helper.setText(R.id.tv_unit_name, item.getUnitName());
        //结存单价
        helper.setText(R.id.tv_unit_cost, "\u00a5" + df0.format(item.getFinalPrice()));
        //结存金额
        helper.setText(R.id.tv_cost, "\u00a5" + df0.format(item.getFinalAmount()));

        //所属仓库
        String warehouseName = item.getWarehouseName();
        // The warehouse follows the same show-when-present, blank-when-hidden rule as the code.
        helper.setVisible(R.id.tv_warehouse, !StringUtil.isNullOrEmpty(warehouseName));
        if (!StringUtil.isNullOrEmpty(warehouseName)) {
            helper.setText(R.id.tv_warehouse, warehouseName);
        } else {
            helper.setText(R.id.tv_warehouse, "");
        }

        //失效期
        String failureDate = item.getExpiryDate();
        // Expiry date: hidden and cleared when empty, labelled when present.
        helper.setVisible(R.id.tv_failure_date, !StringUtil.isNullOrEmpty(failureDate));
        if (!StringUtil.isNullOrEmpty(failureDate)) {
            helper.setText(R.id.tv_failure_date, "失效期：" + failureDate);
        } else {
            helper.setText(R.id.tv_failure_date, "");
        }

        //批号
        String batch = item.getBatch();
        // Batch number follows the same rule, with its own label.
        helper.setVisible(R.id.tv_batch, !StringUtil.isNullOrEmpty(batch));
        if (!StringUtil.isNullOrEmpty(batch)) {
            helper.setText(R.id.tv_batch, "批号: " + batch);
        } else {
            helper.setText(R.id.tv_batch, "");
        }
    }
}
