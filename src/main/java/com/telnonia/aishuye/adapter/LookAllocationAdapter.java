/*
 * Shows the lines of a transfer order read-only, one detail per row. Each row gets the image, name
 * and code with fallbacks, and batch, expiry and specification that are cleared when empty. It
 * also shows the destination warehouse and the quantity and unit prices, in the auxiliary unit
 * when the detail has one. The stored in, out and difference amounts follow, and the delete icon
 * is hidden. A tap on rl_item goes to the base adapter's child-click listener.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

/**
 * 查看调拨单的详情
 */

public class LookAllocationAdapter extends BaseQuickAdapter<FindOrderByIdBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> {
    public LookAllocationAdapter(int layoutResId, @Nullable List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOrderByIdBean.DataBean.InfoBean.DetailsBean item) {
        ImageView imageview = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getInventoryInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(imageview);
        //标题  0
        String inventoryName = item.getInventoryName();
        // Uses the inventory name when it is non-empty, otherwise the detail's own name; the code
        // below follows the same rule.
        helper.setText(R.id.tv_title, StringUtil.isNullOrEmpty(inventoryName) ? item.getName() : inventoryName);
        //存货编号 1
        String inventoryCode = item.getInventoryCode();
        helper.setText(R.id.tv_code, "存货编号: " + (StringUtil.isNullOrEmpty(inventoryCode) ? item.getCode() : inventoryCode));
        //批号
        String batch = item.getBatch();
        if (!StringUtil.isNullOrEmpty(batch)) {
            helper.setText(R.id.tv_batch_number, "批号:" + batch);
        } else {
            // Cleared rather than left unset, because a recycled row could still show an earlier
            // batch.
            helper.setText(R.id.tv_batch_number, "");
        }
        //有效期
        String expiryDate = item.getExpiryDate();
        if (!StringUtil.isNullOrEmpty(expiryDate)) {
            helper.setText(R.id.tv_data, "失效期:" + expiryDate);
        } else {
            helper.setText(R.id.tv_data, "");
        }

        //规格
        String inventorySpecification = item.getInventorySpecification();
        if (!StringUtil.isNullOrEmpty(inventorySpecification)) {
            helper.setText(R.id.tv_specification, "规格: " + inventorySpecification);
        } else {
            helper.setText(R.id.tv_specification, "");
        }
        //入库仓库
        helper.setText(R.id.tv_warehouse, item.getInWarehouseName());
        //转换率
        double changeRate = item.getChangeRate();
        //单位ID 0
        String unit2Id = item.getUnit2Id();
        //辅助单位名称 1
        String unit2Name = item.getUnit2Name();
        //基本单位名称 2
        String unitName = item.getUnitName();

        // The auxiliary unit is detected by a non-empty unit2Id. That one flag picks quantity2,
        // inPrice2, outPrice2 and unit2Name together, so count, unit and prices always refer to
        // the same unit.
        boolean hasUnit2 = !StringUtil.isNullOrEmpty(unit2Id);
        //是否有辅助单位  有辅助单位显示辅助单位的数量,否则显示基本单位的数量
        double quantity;
        if (!hasUnit2) {
            quantity = item.getQuantity();
        } else {
            quantity = item.getQuantity2();
        }
        // Shows "x", the formatted quantity, then the unit name, e.g. quantity2 3 with unit2Name
        // "箱" gives "x3箱" after formatting.
        helper.setText(R.id.tv_count_and_unit, "x" + StringUtil.formatDecimal(quantity) + (!hasUnit2 ? unitName : unit2Name));

        double price;
        if (!hasUnit2) {
            price = item.getInPrice();
        } else {
            price = item.getInPrice2();
        }
        // The totals are the stored amounts, not a price times a quantity, so they are the same
        // whichever unit is shown.
        double totalPrice = item.getInAmount();
        helper.setText(R.id.tv_check_quantity, "调入单价：¥" + StringUtil.formatDecimal(price));
        helper.setText(R.id.tv_in_amount, "¥" + StringUtil.formatDecimal(totalPrice));

        double price2;
        if (!hasUnit2) {
            price2 = item.getOutPrice();
        } else {
            price2 = item.getOutPrice2();
        }
        double totalPrice2 = item.getOutAmount();
        helper.setText(R.id.tv_book_quantity, "调出单价：¥" + StringUtil.formatDecimal(price2));
        helper.setText(R.id.tv_out_amount, "¥" + StringUtil.formatDecimal(totalPrice2));
        double differenceAmount = item.getDifferenceAmount();
        // The difference is drawn with the 12sp and 15sp dimensions passed to
        // createPriceSpannable.
        helper.setText(R.id.tv_difference_amount, StringUtil.createPriceSpannable("¥" + StringUtil.formatDecimal(differenceAmount), R.dimen.dimen_12sp, R.dimen.dimen_15sp));
        // The row is view-only, so the delete icon is hidden on every bind.
        helper.setVisible(R.id.iv_del, false);
        helper.addOnClickListener(R.id.rl_item);
    }
}
