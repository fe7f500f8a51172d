/*
 * Shows each screening option's name and sets the label's selected state from the item's select
 * flag, so the layout can style chosen options differently.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.StockOrderScreenBean;

import java.util.List;

public class Order4ScreenAdapter extends BaseQuickAdapter<StockOrderScreenBean, BaseViewHolder> {
    public Order4ScreenAdapter(int layoutResId, @Nullable List<StockOrderScreenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockOrderScreenBean item) {
        helper.setText(R.id.tv_address, item.getName());
        TextView addressTV = helper.getView(R.id.tv_address);
        addressTV.setSelected(item.isSelect());
    }
}
