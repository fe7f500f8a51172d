/*
 * Binds second-level inventory category rows. Each row shows its name, the name view's selected
 * state follows the item's first-subclass selection flag, and an arrow icon shows only for a
 * selected row with child entries.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.InventoryClassList4ScreenBean;

import java.util.List;

public class SecondInventoryAdapter extends BaseQuickAdapter<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX, BaseViewHolder> {

    public SecondInventoryAdapter(@LayoutRes int layoutResId, @Nullable List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder item, InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX childsBean) {
        TextView tvName = item.getView(R.id.tv_name);
        item.setText(R.id.tv_name, childsBean.getName());
        tvName.setSelected(childsBean.isFirstSubclassSelect());
        // Arrow visibility needs both the selection flag and a nonempty child list. For example, a
        // selected row with 3 children shows the arrow, while an unselected row hides it whatever
        // its child count. Each branch sets visibility explicitly so a recycled view never keeps a
        // previous row's arrow.
        if (childsBean.isFirstSubclassSelect()) {
            if (childsBean.getChilds().size() > 0) {
                item.setVisible(R.id.iv_arrow, true);
            } else {
                item.setVisible(R.id.iv_arrow, false);
            }
        } else {
            item.setVisible(R.id.iv_arrow, false);
        }
    }

}
