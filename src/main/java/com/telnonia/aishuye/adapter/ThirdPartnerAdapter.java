/*
 * Binds third-level partner category rows in a draggable list. Each row shows its name and mirrors
 * the item's second-subclass selection flag on the name view's selected state.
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

public class ThirdPartnerAdapter extends BaseItemDraggableAdapter<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean, BaseViewHolder> {
    public ThirdPartnerAdapter(@LayoutRes int layoutResId, @Nullable List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setSelected(item.isSecondSubclassSelect());
        helper.setText(R.id.tv_name, item.getName());
        // The arrow is hidden for every row at this level, whatever the selection. Setting it on
        // each bind resets recycled views.
        helper.setVisible(R.id.iv_arrow, false);
    }
}
