/*
 * Shows each partner's name and sends taps on the name or the delete button to the adapter's
 * item-child click listener.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.PartnerListBean;

import java.util.List;

public class ERPContactListAdapter extends BaseQuickAdapter<PartnerListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ERPContactListAdapter(int layoutResId, @Nullable List<PartnerListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerListBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The two ids let the host tell a delete tap from a tap that opens the entry.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_name);
    }
}
