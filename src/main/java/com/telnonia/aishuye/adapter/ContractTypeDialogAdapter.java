package com.telnonia.aishuye.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractTypeBean;

import java.util.List;

/**
 * Lists contract types in a dialog, shortening each name at its first "审批" and passing taps on the
 * text to the host's child click listener.
 */
public class ContractTypeDialogAdapter extends BaseQuickAdapter<ContractTypeBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ContractTypeDialogAdapter(@LayoutRes int layoutResId, @Nullable List<ContractTypeBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractTypeBean.DataBean.InfoBean.ListBean item) {
        String name = item.getName();
        // For a name "XYZ审批" the shown and stored name becomes "XYZ"; writing it back keeps later
        // reads of the item short, and rebinding finds no marker to cut.
        int index = name.indexOf("审批");
        if (index != -1) {
            name = name.substring(0, index);
            item.setName(name);
        }

        helper.setText(R.id.tv_content, name);
        helper.addOnClickListener(R.id.tv_content);
    }
}
