/*
 * Shows each metering detail entry as one text row: BaseQuickAdapter inflates the given layout for
 * each row and calls convert, which puts the entry's name into tv_content.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MultiMeteringBean;

import java.util.List;

public class ChooseUnitTypeAdapter extends BaseQuickAdapter<MultiMeteringBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> {
    public ChooseUnitTypeAdapter(int layoutResId, @Nullable List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiMeteringBean.DataBean.InfoBean.DetailsBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
