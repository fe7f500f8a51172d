/*
 * Lists batch numbers to pick from, copying each item's chosen flag onto the row view's selected
 * state.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.BatchListBean;
import com.telnonia.aishuye.util.LogUtils;

import java.util.List;

public class ChooseBatchAdapter extends BaseQuickAdapter<BatchListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ChooseBatchAdapter(int layoutResId, @Nullable List<BatchListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchListBean.DataBean.InfoBean.ListBean item) {
        // Logs the position and chosen flag on every bind.
        LogUtils.log(helper.getAdapterPosition() + ": " + item.isChoosed());
        // Set on every bind so a recycled row reflects its own item. The selected state lets
        // state-list drawables or colours show the choice.
        helper.getView(R.id.tv_address).setSelected(item.isChoosed());
        helper.setText(R.id.tv_address, item.getBatch());
    }
}
