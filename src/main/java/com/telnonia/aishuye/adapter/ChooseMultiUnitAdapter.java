/*
 * Puts each unit detail's name into its row's tv_content text. No selection state or click wiring
 * is set here.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MultiMeteringBean;

import java.util.List;

public class ChooseMultiUnitAdapter extends BaseQuickAdapter<MultiMeteringBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> {

    public ChooseMultiUnitAdapter(int layoutResId, @Nullable List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiMeteringBean.DataBean.InfoBean.DetailsBean item) {
        // The name is the only field this row displays.
        helper.setText(R.id.tv_content, item.getName());
    }
}
