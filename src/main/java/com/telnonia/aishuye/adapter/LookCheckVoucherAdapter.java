/*
 * Shows the lines of a stock-count order read-only. Each row gets the image, name and code with
 * fallbacks, and batch, expiry and specification cleared when empty. It also shows the warehouse,
 * a unit price, book and counted quantities in the auxiliary unit when one exists, and the
 * profit-or-loss amount. A tap on rl_item goes to the base adapter's child-click listener.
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
 * 查看盘点单的详情
 */

public class LookCheckVoucherAdapter extends BaseQuickAdapter<FindOrderByIdBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> {
    public LookCheckVoucherAdapter(int layoutResId, @Nullable List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOrderByIdBean.DataBean.InfoBean.DetailsBean item) {
        // Hidden first on every bind, since the row is view-only.
        helper.setVisible(R.id.iv_del, false);
        ImageView imageview = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getInventoryInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(imageview);
        //标题 0
        String inventoryName = item.getInventoryName();
        // Falls back to the detail's own name when the inventory name is null or empty.
        helper.setText(R.id.tv_title, StringUtil.isNullOrEmpty(inventoryName) ? item.getName() : inventoryName);
        //存货编号 1
        String inventoryCode = item.getInventoryCode();
        helper.setText(R.id.tv_code, "存货编号: " + (StringUtil.isNullOrEmpty(inventoryCode) ? item.getCode() : inventoryCode));
        //批号
        String batch = item.getBatch();
        if (!StringUtil.isNullOrEmpty(batch)) {
            helper.setText(R.id.tv_batch_number, "批号:" + batch);
        } else {
            // Cleared so a recycled row does not keep an earlier batch number.
            helper.setText(R.id.tv_batch_number, "");
        }
        //失效期
        String expiryDate = item.getExpiryDate();
        if (!StringUtil.isNullOrEmpty(expiryDate)) {
            helper.setText(R.id.tv_data, "失效期:" + expiryDate);
        } else {
            helper.setText(R.id.tv_data, "");
        }
        //规格  2
        String inventorySpecification = item.getInventorySpecification();
        if (!StringUtil.isNullOrEmpty(inventorySpecification)) {
            helper.setText(R.id.tv_specification, "规格: " + inventorySpecification);
        } else {
            helper.setText(R.id.tv_specification, "");
        }
        //仓库
        helper.setText(R.id.tv_warehouse, item.getWarehouseName());
        //账面数量 盘点数量 要是有辅助单位就是辅助单位,没有的话就是原单位
        double changeRate = item.getChangeRate();
        //单位ID 0
        String unit2Id = item.getUnit2Id();
        //是否有单位
        boolean hasUnit2 = !StringUtil.isNullOrEmpty(unit2Id);
        //辅助单位名称  1
        String unit2Name = item.getUnit2Name();
        //基本单位名称
        String unitName = item.getUnitName();
        //单价
        double price = hasUnit2 ? item.getPrice() * changeRate : item.getPrice();
        // Math.abs drops the sign, so a negative price is shown as positive.
        helper.setText(R.id.tv_single_price, "单价: ¥" + StringUtil.formatDecimal(Math.abs(price)));
        //账面数量
        double bookQuantity;
        //盘点数量
        double checkQuantity;
        // Book and counted quantities both come from the same unit as the name appended to them.
        if (!hasUnit2) {
            bookQuantity = item.getBookQuantity();
            checkQuantity = item.getCheckQuantity();
        } else {
            bookQuantity = item.getBookQuantity2();
            checkQuantity = item.getCheckQuantity2();
        }
        helper.setText(R.id.tv_book_quantity, "账面数量：" + StringUtil.formatDecimal(bookQuantity) + (!hasUnit2 ? unitName : unit2Name));
        helper.setText(R.id.tv_check_quantity, "盘点数量：" + StringUtil.formatDecimal(checkQuantity) + (!hasUnit2 ? unitName : unit2Name));
        //盈亏金额
        String profitOrLossAmount = "¥" + StringUtil.formatDecimal(item.getProfitOrLossAmount());
        // The amount's sign is kept as stored; unlike these other adapters, the spannable uses the
        // 12dp and 15dp dimensions.
        helper.setText(R.id.tv_profit_or_loss_amount, StringUtil.createPriceSpannable(profitOrLossAmount, R.dimen.dimen_12dp, R.dimen.dimen_15dp));
        helper.addOnClickListener(R.id.rl_item);
    }
}
