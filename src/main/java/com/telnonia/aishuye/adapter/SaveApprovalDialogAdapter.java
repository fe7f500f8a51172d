/*
 * Lists contract types in the approval save dialog. Each row shows a sentence that embeds the type
 * name, and a select icon whose selected state mirrors the item and whose clicks go to the
 * child-click listener.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SaveApprovalDialogBean;

import java.util.List;

public class SaveApprovalDialogAdapter extends BaseQuickAdapter<SaveApprovalDialogBean, BaseViewHolder> {
    public SaveApprovalDialogAdapter(@LayoutRes int layoutResId, @Nullable List<SaveApprovalDialogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveApprovalDialogBean item) {
        // The type name is placed between the fixed prefix "将此审批流应用到" and the suffix "流".
        helper.setText(R.id.tv_contract_type,"将此审批流应用到"+item.getContractTypeName()+"流");

        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(item.isSelect());
        helper.addOnClickListener(R.id.iv_select);
    }
}
