/*
 * Binds current-inventory rows: image, name, code, quantity, specification and warehouse. A flag
 * fixed at construction selects one of two lower sections. The extended form shows expiry date,
 * batch, unit and usable quantity. The other form reuses the same views for minimum and maximum
 * stock and shows the unit of measure in the batch slot.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.CurrentInventoryBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class CurrentInventoryListAdapter extends BaseQuickAdapter<CurrentInventoryBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so every row of one adapter uses the same section.
     */
    private boolean showExtended;
    /**
     * Stored but not read in the code here.
     */
    private List<CurrentInventoryBean.DataBean.InfoBean.ListBean> beans;

    public CurrentInventoryListAdapter(int layoutResId, @Nullable List<CurrentInventoryBean.DataBean.InfoBean.ListBean> data, boolean showExtended) {
        super(layoutResId, data);
        this.beans = data;
        this.showExtended = showExtended;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentInventoryBean.DataBean.InfoBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getInventoryInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(ivIcon);
        helper.setText(R.id.tv_title, item.getInventoryName());
        String code = item.getInventoryCode();
        // An empty or missing code shows as a blank text with no label prefix.
        helper.setText(R.id.tv_code, StringUtil.isNullOrEmpty(code) ? "" : ("编号：" + code));
        // Quantities go through StringUtil.formatDecimal, as do the other numeric fields in this
        // adapter.
        helper.setText(R.id.tv_current_inventory_count, StringUtil.formatDecimal(item.getQuantity()));
        String specification = item.getSpecification();
        helper.setText(R.id.tv_specification, StringUtil
                .isNullOrEmpty(specification) ? "" : ("规格型号: " + specification));
        helper.setText(R.id.tv_warehouse, item.getWarehouseName());
        if (showExtended) {
            String failureDate = item.getExpiryDate();
            // The expiry view is hidden when there is no date and is still given an empty string,
            // so a recycled row shows no old date.
            helper.setVisible(R.id.tv_failure_date, !StringUtil.isNullOrEmpty(failureDate));
            helper.setText(R.id.tv_failure_date,StringUtil.isNullOrEmpty(failureDate)? "" : ("失效期：" + failureDate));
            String batch = item.getBatch();
            helper.setVisible(R.id.tv_batch, !StringUtil.isNullOrEmpty(batch));
            // When there is no batch, the view is hidden but its old text is left as it was.
            if (!StringUtil.isNullOrEmpty(batch)) {
                helper.setText(R.id.tv_batch, "批号: " + batch);
            }
            //可用数量和可用单位
            String unitName = item.getUnitName();
            helper.setText(R.id.tv_unit_name, unitName);
            helper.setText(R.id.tv_can_use_count, StringUtil.formatDecimal(item.getCanUseQuantity()));
        } else {
            //显示最高，最低库存
            helper.setVisible(R.id.tv_failure_date, false);
            // The titles are relabelled for minimum and maximum stock, so the value views below
            // show stock limits instead of unit and usable quantity.
            helper.setText(R.id.tv_can_use_count_title, "最低库存");
            helper.setText(R.id.tv_unit_name_title, "最高库存");
            //设置最高最低库存数量
            helper.setText(R.id.tv_unit_name, StringUtil.formatDecimal(item.getMaxQuantity()));
            // The minimum goes into the view under the minimum-stock title; the maximum went into
            // the unit-name view above.
            helper.setText(R.id.tv_can_use_count, StringUtil.formatDecimal(item.getMinQuantity()));
            // In this branch the batch view is reused to show the unit of measure, with a
            // different label.
            String batch = item.getUnitName();
            helper.setVisible(R.id.tv_batch, !StringUtil.isNullOrEmpty(batch));
            if (!StringUtil.isNullOrEmpty(batch)) {
                helper.setText(R.id.tv_batch, "计量单位: " + batch);
            }
        }
    }
}
