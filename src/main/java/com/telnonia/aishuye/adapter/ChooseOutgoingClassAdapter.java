/*
 * Lists named classes to pick from, copying each item's chosen flag onto the row's selected state
 * and showing its name.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.OutgoingClassInfoBean;

import java.util.List;

public class ChooseOutgoingClassAdapter extends BaseQuickAdapter<OutgoingClassInfoBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ChooseOutgoingClassAdapter(int layoutResId, @Nullable List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutgoingClassInfoBean.DataBean.InfoBean.ListBean item) {
        // Read from the item on every bind, so updating the flag and refreshing the row is enough
        // to move the highlight.
        boolean choosed = item.isChoosed();
        helper.getView(R.id.tv_address).setSelected(choosed);
        helper.setText(R.id.tv_address, item.getName());
    }
}
