/*
 * Lists selectable approvers and marks the one whose id equals the static
 * ChooseApprovalActivity.userInfoId. Binding shows the marker and also writes the selected flag
 * back into the item. As a result, every bound item's flag matches the current id.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.ChooseApprovalActivity;
import com.telnonia.aishuye.bean.ChooseApprovalBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class ChooseApprovalAdapter extends BaseQuickAdapter<ChooseApprovalBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ChooseApprovalAdapter(@LayoutRes int layoutResId, @Nullable List<ChooseApprovalBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseApprovalBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_phone, item.getMobile());
        helper.setText(R.id.tv_department, item.getDepartmentName());
        helper.setText(R.id.tv_email, item.getEmail());

        String id = item.getId();
        RelativeLayout selectLayout = helper.getView(R.id.rl_select);
        ImageView selectImage = helper.getView(R.id.iv_select);
        // Hidden on every bind so a recycled row does not keep another row's marker.
        selectLayout.setVisibility(View.INVISIBLE);
        // With no chosen id, every bound item is cleared. Otherwise only the item whose id equals
        // the chosen one is marked, and the item's id must be non-null for the comparison.
        if (StringUtil.isNullOrEmpty(ChooseApprovalActivity.userInfoId)) {
            selectImage.setSelected(false);
            item.setSelect(false);
        } else {
            boolean isEquals = id.equals(ChooseApprovalActivity.userInfoId);
            if (isEquals) { //显示已选择的布局
                selectLayout.setVisibility(View.VISIBLE);
            }
            selectImage.setSelected(isEquals);
            item.setSelect(isEquals);
        }
        helper.addOnClickListener(R.id.ll_root_view);
    }
}
