/*
 * Binds third-level inventory category rows in a draggable list. Each row shows its name and
 * mirrors the item's second-subclass selection flag on the name view's selected state.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.InventoryClassList4ScreenBean;

import java.util.List;

public class ThirdInventoryAdapter extends BaseItemDraggableAdapter<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean, BaseViewHolder> {
    public ThirdInventoryAdapter(@LayoutRes int layoutResId, @Nullable List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setSelected(item.isSecondSubclassSelect());
        helper.setText(R.id.tv_name, item.getName());
        // Unlike the upper levels, this level hides the arrow for every row regardless of
        // selection. The explicit call also clears visibility left on a recycled view.
        helper.setVisible(R.id.iv_arrow, false);
    }
}
