/*
 * Binds second-level partner category rows. Each row shows its name, the name view's selected
 * state follows the item's first-subclass selection flag, and an arrow icon shows only for a
 * selected row that has children.
 */
package com.telnonia.aishuye.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.PartnerClassListBean;

import java.util.List;

public class SecondPartnerAdapter extends BaseQuickAdapter<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX, BaseViewHolder> {

    public SecondPartnerAdapter(@LayoutRes int layoutResId, @Nullable List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder item, PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX childsBean) {
        TextView tvName = item.getView(R.id.tv_name);
        item.setText(R.id.tv_name, childsBean.getName());
        tvName.setSelected(childsBean.isFirstSubclassSelect());
        // Both conditions must hold for the arrow. A selected row with 2 children shows it, while
        // a selected row with none, or any unselected row, hides it. Every path sets visibility so
        // recycled views are reset.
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
