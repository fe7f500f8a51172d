/*
 * Shows each key-value screening option's key name, and marks its label selected when the item's
 * choosed flag is set so the layout can highlight it.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.KeyValueScreenBean;

import java.util.List;

public class Screen4SalesFragmentAdapter extends BaseQuickAdapter<KeyValueScreenBean,BaseViewHolder> {
    public Screen4SalesFragmentAdapter(int layoutResId, @Nullable List<KeyValueScreenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueScreenBean item) {
        TextView addressTV = helper.getView(R.id.tv_address);
        addressTV.setSelected(item.isChoosed());
        helper.setText(R.id.tv_address,item.getKeyName());
    }
}
