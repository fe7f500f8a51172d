/*
 * Binds top-level inventory classes in a screening list built on the draggable adapter base. Each
 * row shows the class name, marked selected when the item is the selected parent.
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

public class ScreenParentInventoryAdapter extends BaseItemDraggableAdapter<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public ScreenParentInventoryAdapter(@LayoutRes int layoutResId, @Nullable List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setSelected(item.isParentSelect());
        // The arrow appears only when this parent is selected and has at least one child, and
        // setVisible makes it invisible otherwise.
        helper.setVisible(R.id.iv_arrow,item.isParentSelect()&&item.getChilds().size()>0);
    }
}
