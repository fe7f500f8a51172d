/*
 * Lists partner classes at one level of a class tree, and the caller handles clicks on the name,
 * arrow icon, edit area, delete text and add-child area by view id. The icon is shown only for
 * classes that have children. depth, fixed at construction, decides whether new children may be
 * added at this level.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.PartnerClassListBean;

import java.util.List;

public class PartnerClassListAdapter extends BaseQuickAdapter<PartnerClassListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * Level of the tree this list shows. At 2 or more the add-child control is hidden.
     */
    private int depth;

    public PartnerClassListAdapter(int layoutResId, @Nullable List<PartnerClassListBean.DataBean.InfoBean.ListBean> data, int depth) {
        super(layoutResId, data);
        this.depth = depth;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerClassListBean.DataBean.InfoBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // getChilds() is read for its size, so an empty child list hides the icon and collapses
        // its space.
        ivIcon.setVisibility(item.getChilds().size() > 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout ll_add_child = helper.getView(R.id.ll_add_child);
        // depth 0 or 1 shows the add-child area and registers its click. At depth 2 the area is
        // made INVISIBLE, so it keeps its space for alignment, and no click listener is added for
        // it.
        if (depth >= 2) {
            ll_add_child.setVisibility(View.INVISIBLE);
        } else {
            ll_add_child.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_add_child);
        }
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.ll_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
