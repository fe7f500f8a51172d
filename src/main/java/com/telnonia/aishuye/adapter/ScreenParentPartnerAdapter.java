/*
 * Binds each top-level partner category row in a draggable list. It shows the name, and the name
 * view's selected state mirrors the item's parent-selection flag. The arrow icon appears only for
 * a selected item that has at least one child.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.PartnerClassListBean;

import java.util.List;

public class ScreenParentPartnerAdapter extends BaseItemDraggableAdapter<PartnerClassListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ScreenParentPartnerAdapter(@LayoutRes int layoutResId, @Nullable List<PartnerClassListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerClassListBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ((TextView) helper.getView(R.id.tv_name)).setSelected(item.isParentSelect());
        // The arrow needs both conditions to show. For example, a selected item with 2 children
        // shows it, a selected item with 0 children hides it, and an unselected item hides it
        // whatever its child count.
        if (item.isParentSelect()) {
            if (item.getChilds().size() > 0) {
                helper.setVisible(R.id.iv_arrow, true);
            } else {
                helper.setVisible(R.id.iv_arrow, false);
            }
        } else {
            helper.setVisible(R.id.iv_arrow, false);
        }
    }
}
