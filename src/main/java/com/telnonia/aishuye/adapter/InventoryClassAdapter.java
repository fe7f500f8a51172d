/*
 * Binds one level of an inventory-class tree. Each row shows its name, an expand icon only when it
 * has children, and edit, delete and add-child actions. The depth passed in limits nesting: at
 * depth 3 or deeper, no add-child action is offered.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.InventoryClassListBean;

import java.util.List;

public class InventoryClassAdapter extends BaseQuickAdapter<InventoryClassListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * Tree level of the rows in this list, fixed per adapter.
     */
    private int  depth;
    public InventoryClassAdapter(int layoutResId, @Nullable List<InventoryClassListBean.DataBean.InfoBean.ListBean> data,int depth) {
        super(layoutResId, data);
        this.depth = depth;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryClassListBean.DataBean.InfoBean.ListBean item) {
        List<InventoryClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX> childs = item.getChilds();
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The icon is hidden when the class has no children and shown when it has at least one.
        ivIcon.setVisibility(childs.size() == 0 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout llAddChild = helper.getView(R.id.ll_add_child);
        // From depth 3 on, the add-child area is hidden but keeps its space (INVISIBLE, not GONE),
        // and no click listener is registered for it.
        if (depth >= 3){
            llAddChild.setVisibility(View.INVISIBLE);
        }else {
            llAddChild.setVisibility(View.VISIBLE);
            // Registered only below depth 3, so taps there at deeper levels never reach the host.
            helper.addOnClickListener(R.id.ll_add_child);
        }
        // Name and icon taps, as well as edit and delete, all go to the item-child click listener.
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.ll_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
