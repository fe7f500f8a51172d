/*
 * Binds warehouse entries in a list. Each row shows the entry's name and mirrors its select flag
 * on the text view's selected state.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MeteringBean;

import java.util.List;

public class WarehouseList4ScreenAdapter extends BaseQuickAdapter<MeteringBean.DataBean.InfoBean.ListBean, BaseViewHolder> {


    public WarehouseList4ScreenAdapter(int layoutResId, @Nullable List<MeteringBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeteringBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_address, item.getName());
        TextView tvAddress = helper.getView(R.id.tv_address);
        // The flag is reapplied on every bind so a recycled row does not keep a previous row's
        // selected state. A change to the flag appears only once the row is rebound.
        tvAddress.setSelected(item.isSelect());
    }
}
