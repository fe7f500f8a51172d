/*
 * Binds shopping-cart rows for sales items: name, specification and a quantity label with its
 * unit. It registers child clicks for the add, reduce and delete icons and the whole row, which
 * the base adapter reports through its item-child click callback. The owning screen tells them
 * apart by view id.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<SlaesListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {


    public ShopCarAdapter(int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SlaesListBean.DataBean.InfoBean.ListBean item) {
        String name = item.getName();
        String inventoryName = item.getInventoryName();
        // Falls back to the inventory name when the item's own name is null or empty.
        helper.setText(R.id.tv_name, StringUtil.isNullOrEmpty(name) ? inventoryName : name);
        helper.setText(R.id.tv_specifications, item.getSpecification());
        double inventoryCount = item.getShopCarCount();
        // Prefers the second unit name; the first unit name is used only when the second is null
        // or empty.
        String unit = StringUtil.isNullOrEmpty(item.getUnit2Name()) ? item.getUnitName() : item.getUnit2Name();

        // A cart count of zero falls back to the checked quantities, and the second quantity wins
        // unless it is zero. For example, count 0, quantity 5 and quantity2 0 gives "x" plus
        // formatDecimal(5) plus the unit. A count of 2.5 gives "x" plus formatDecimal(2.5) plus
        // the unit.
        if (inventoryCount == 0) {
            double quantity = item.getCheckQuantity();
            double quantity2 = item.getCheckQuantity2();
            helper.setText(R.id.tv_count, "x" + (quantity2 == 0 ? StringUtil.formatDecimal(quantity) : StringUtil.formatDecimal(quantity2)) + unit);
        } else {
            helper.setText(R.id.tv_count, "x" + StringUtil.formatDecimal(inventoryCount) + unit);
        }

        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_reduce);
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.ll_item);

    }
}
