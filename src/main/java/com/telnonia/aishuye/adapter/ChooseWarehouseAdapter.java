/*
 * Lists warehouse entries as address rows whose selected look follows each entry's own choosed
 * flag, so the host changes the highlight by updating that flag and rebinding.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MeteringBean;

import java.util.List;

public class ChooseWarehouseAdapter extends BaseQuickAdapter<MeteringBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ChooseWarehouseAdapter(int layoutResId, @Nullable List<MeteringBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeteringBean.DataBean.InfoBean.ListBean item) {
        TextView tvAddress = helper.getView(R.id.tv_address);
        // The selected flag is written on every bind, true or false, so a recycled row never keeps
        // the highlight of the entry it showed before.
        tvAddress.setSelected(item.isChoosed());
        helper.setText(R.id.tv_address, item.getName());
    }
}
