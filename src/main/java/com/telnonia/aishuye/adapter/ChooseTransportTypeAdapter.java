/*
 * Shows each transport-type entry as one text row: BaseQuickAdapter inflates the given layout for
 * each row and calls convert with the entry, which writes its name into tv_content.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.TransportTypeResultBean;

import java.util.List;

public class ChooseTransportTypeAdapter extends BaseQuickAdapter<TransportTypeResultBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ChooseTransportTypeAdapter(int layoutResId, @Nullable List<TransportTypeResultBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportTypeResultBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
