/*
 * Lists approvers in order, labelling each row with a Chinese ordinal based on its position and
 * labelling the last row as the final approver. When the static AddApprovalActivity.isEditMode
 * flag is set, every row except the last shows a selectable icon that reflects item.isSelected().
 * The adapter keeps its own reference to the list it was given so it can compare positions against
 * the list size.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.AddApprovalActivity;
import com.telnonia.aishuye.bean.AddApprovalBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class AddApprovalAdapter extends BaseItemDraggableAdapter<AddApprovalBean, BaseViewHolder> {

    public AddApprovalAdapter(@LayoutRes int layoutResId, @Nullable List<AddApprovalBean> data) {
        super(layoutResId, data);
        // This is the same list object passed to super, so items added to that list are counted by
        // dataList.size().
        this.dataList = data;
    }

    private List<AddApprovalBean> dataList;

    @Override
    protected void convert(BaseViewHolder helper, AddApprovalBean item) {
        int adapterPosition = helper.getAdapterPosition();
        RelativeLayout selectIconWrap = helper.getView(R.id.rl_select_self);
        ImageView selectIcon = helper.getView(R.id.iv_select_self);
        //非查看页面创建时
        if (AddApprovalActivity.isEditMode && adapterPosition != dataList.size() - 1) {
            selectIconWrap.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_select_self);
            selectIcon.setSelected(item.isSelected());
        } else {
            selectIconWrap.setVisibility(View.GONE);
        }
        // With three approvers, the rows read 一级审批人, 二级审批人 and 末级审批人, because position 0 maps to
        // toChineseNumber(1).
        helper.setText(R.id.tv_order, adapterPosition == dataList.size() - 1 ? "末级审批人" :
                String.format("%s级审批人", StringUtil.toChineseNumber(adapterPosition + 1)));
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.ll_root_view);
    }
}
