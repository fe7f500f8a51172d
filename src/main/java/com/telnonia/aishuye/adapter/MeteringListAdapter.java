/*
 * Shows each metering item's name. Taps on ll_edit, tv_delete and tv_name are passed to the base
 * adapter's child-click listener, which can tell them apart by view id.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MeteringBean;

import java.util.List;

public class MeteringListAdapter extends BaseQuickAdapter<MeteringBean.DataBean.InfoBean.ListBean,BaseViewHolder> {
    public MeteringListAdapter(int layoutResId, @Nullable List<MeteringBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeteringBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Three child views are registered, so one row can report edit, delete or name taps
        // separately.
        helper.addOnClickListener(R.id.ll_edit);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_name);
    }
}
