/*
 * Puts each metering unit's name into its row's tv_content text. It binds the same view id as the
 * multi-unit adapter but takes single-unit list entries.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MeteringBean;

import java.util.List;

public class ChooseSingleUnitAdapter extends BaseQuickAdapter<MeteringBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ChooseSingleUnitAdapter(int layoutResId, @Nullable List<MeteringBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeteringBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
