/*
 * Shows each contract type as a card with its icon loaded from a URL through Glide, its name, and
 * a note on whether its approval flow is set up; taps on the card go to the host's child click
 * listener.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractTypeListBean;

import java.util.List;

public class ContractTypeAdapter extends BaseQuickAdapter<ContractTypeListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ContractTypeAdapter(@LayoutRes int layoutResId, @Nullable List<ContractTypeListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractTypeListBean.DataBean.InfoBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getIcon())// 类型Icon
                .crossFade()
                .into(iv);
        helper.setText(R.id.tv_contract_type_name, item.getName());
        helper.addOnClickListener(R.id.cv_contract_type);
        // flowState 0 shows the "please complete approval" text; any other value shows the
        // "already set" text.
        helper.setText(R.id.tv_des, item.getFlowState() == 0 ? App.getInstance().getString(R.string.please_complete_approval) : App.getInstance().getString(R.string.already_set));
    }
}
