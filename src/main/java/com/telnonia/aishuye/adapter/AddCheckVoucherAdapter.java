/*
 * Renders one stock-count item per row: picture, name, code, batch, expiry, specification,
 * warehouse, unit price, book and counted quantities, and the difference amount. A non-empty
 * unit2Id switches the row to the extra unit: the price is scaled by changeRate, and the
 * quantity-2 getters and unit2Name are used. Row and delete taps are registered as child clicks
 * for the owner to handle.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class AddCheckVoucherAdapter extends BaseQuickAdapter<SlaesListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public AddCheckVoucherAdapter(int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SlaesListBean.DataBean.InfoBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance()).load(item.getInvImg()).placeholder(R.drawable.default_hyt_3x).crossFade().into(imageView);
        String name = item.getInventoryName();
        // Falls back to the generic name and code when the inventory values are null or empty.
        helper.setText(R.id.tv_title, StringUtil.isNullOrEmpty(name) ? item.getName() : name);
        String code = item.getInventoryCode();
        helper.setText(R.id.tv_code, "存货编号: " + (StringUtil.isNullOrEmpty(code) ? item.getCode() : code));
        String batch = item.getBatch();
        if (!StringUtil.isNullOrEmpty(batch)) {
            helper.setText(R.id.tv_batch_number, "批号:" + batch);
        } else {
            helper.setText(R.id.tv_batch_number, "");
        }
        String expiryDate = item.getExpiryDate();
        if (!StringUtil.isNullOrEmpty(expiryDate)) {
            helper.setText(R.id.tv_data, "失效期:" + expiryDate);
        } else {
            helper.setText(R.id.tv_data, "");
        }
        // Only the inventory specification is consulted here; when it is empty, the label is
        // blanked.
        String specification = item.getInventorySpecification();
        if (!StringUtil.isNullOrEmpty(specification)) {
            helper.setText(R.id.tv_specification, "规格: " + specification);
        } else {
            helper.setText(R.id.tv_specification, "");
        }
        helper.setText(R.id.tv_warehouse, item.getWarehouseName());
        double changeRate = item.getChangeRate();//换算率
        String unit2Id = item.getUnit2Id();//额外单位-计件单位id
        boolean isMulti = !StringUtil.isNullOrEmpty(unit2Id);//是否是多元化单位
        String unit2Name = item.getUnit2Name();
        String unit1Name = item.getUnitName();//基本单位-计量
        String unit = isMulti ? unit2Name : unit1Name;
        //账面单价
        double price = isMulti ? changeRate * item.getPrice() : item.getPrice();
        double bookQuantity = isMulti ? item.getBookQuantity2() : item.getBookQuantity();
        double checkQuantity = isMulti ? item.getCheckQuantity2() : item.getCheckQuantity();


        // The absolute value is shown, so a negative price appears without its sign.
        helper.setText(R.id.tv_single_price, "单价: ¥" + StringUtil.formatDecimal(Math.abs(price)));
        helper.setText(R.id.tv_book_quantity, "账面数量：" + StringUtil.formatDecimal(bookQuantity) + unit);
        helper.setText(R.id.tv_check_quantity, "盘点数量：" + StringUtil.formatDecimal(checkQuantity) + unit);
        // The difference is read from the item rather than computed from the quantities above, so
        // the unit choice does not rescale it.
        double profitOrLoss = item.getProfitOrLossAmount();//盘点差异
        helper.setText(R.id.tv_profit_or_loss_amount, StringUtil.createPriceSpannable("¥" + StringUtil.formatDecimal(profitOrLoss), R.dimen.dimen_12dp, R.dimen.dimen_15dp));
        helper.addOnClickListener(R.id.rl_item);
        helper.addOnClickListener(R.id.iv_del);
    }
}
