/*
 * Renders one line item per RecyclerView row: picture, name, code, batch, expiry, specification,
 * warehouse, quantity with unit, in and out unit prices and amounts, and their difference. A
 * non-empty unit2Id switches the row to the extra unit, which decides which count, unit name and
 * price getters are read. Taps on the row and on the delete icon are registered as child clicks
 * for the owner to handle. The delete icon is visible only when the adapter was built with
 * showDelete set to true.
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

public class AddAllocationAdapter extends BaseQuickAdapter<SlaesListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to false, so only the three-argument constructor can make the delete icon visible.
     */
    private boolean showDelete;

    public AddAllocationAdapter(int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    public AddAllocationAdapter(boolean showDelete, int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, SlaesListBean.DataBean.InfoBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance()).load(item.getInvImg()).placeholder(R.drawable.default_hyt_3x).crossFade().into(imageView);
        String name1 = item.getInventoryName();
        // Falls back to the generic name when inventoryName is null or empty; the code below
        // follows the same fallback pattern.
        helper.setText(R.id.tv_title, StringUtil.isNullOrEmpty(name1) ? item.getName() : name1);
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
        String aid = item.getSpecification();
        String invSpec = item.getInventorySpecification();
        if (StringUtil.isNullOrEmpty(aid) && StringUtil.isNullOrEmpty(invSpec)) {
            helper.setText(R.id.tv_specification, "");
        } else {
            // Prefers getSpecification and falls back to the inventory specification; the label is
            // blanked only when both are empty.
            helper.setText(R.id.tv_specification, "规格: " + (StringUtil.isNullOrEmpty(aid) ? invSpec : aid));
        }
        helper.setText(R.id.tv_warehouse, item.getInWarehouseName());
        double changeRate = item.getChangeRate();//出入库-hsl
        //额外单位-计件单位id
        String unit2Id = item.getUnit2Id();
        //额外单位-计件
        String unit2Name = item.getUnit2Name();
        //基本单位-计量
        String unitName = item.getUnitName();
        //如果存在额外单位则为辅助计量
        boolean isMulti = !StringUtil.isNullOrEmpty(unit2Id);
        // Without unit2Id the main-unit cart count and unitName are used, and with unit2Id the
        // cart count and unit2Name are used. A cart count of 0 falls back to the quantity, so a
        // cart count of 0 with quantity2 of 3 shows "x3" followed by unit2Name.
        double shipmentCount = !isMulti ? item.getShopCarCount4MainUnit() : item.getShopCarCount();
        double count = !isMulti ? item.getQuantity() : item.getQuantity2();
        shipmentCount = shipmentCount == 0 ? count : shipmentCount;
        helper.setText(R.id.tv_count_and_unit, "x" + StringUtil.formatDecimal(shipmentCount) + (!isMulti ? unitName : unit2Name));
        double checkSingPrice = isMulti ? item.getInPrice2() : item.getInPrice();
        double checkQuantity = item.getInAmount();
        helper.setText(R.id.tv_check_quantity, "调入单价：¥" + StringUtil.formatDecimal(checkSingPrice));
        helper.setText(R.id.tv_in_amount, "¥" + StringUtil.formatDecimal(checkQuantity));
        double bookSingPrice = isMulti ? item.getOutPrice2() : item.getOutPrice();
        double bookQuantity = item.getOutAmount();
        helper.setText(R.id.tv_book_quantity, "调出单价：¥" + StringUtil.formatDecimal(bookSingPrice));
        helper.setText(R.id.tv_out_amount, "¥" + StringUtil.formatDecimal(bookQuantity));
        // The difference is the in amount minus the out amount, so 120 in and 100 out shows ¥20;
        // the text is styled with 12sp and 15sp sizes.
        double profitOrLossAmount = checkQuantity - bookQuantity;
        helper.setText(R.id.tv_difference_amount, StringUtil.createPriceSpannable("¥" + StringUtil.formatDecimal(profitOrLossAmount), R.dimen.dimen_12sp, R.dimen.dimen_15sp));
        helper.setVisible(R.id.iv_del, showDelete);
        // Registering child clicks on every bind lets the owner's child-click listener tell row
        // taps from delete taps by view id; the delete icon is registered even when it is hidden.
        helper.addOnClickListener(R.id.rl_item);
        helper.addOnClickListener(R.id.iv_del);
    }
}
