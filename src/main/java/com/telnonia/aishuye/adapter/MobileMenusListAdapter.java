/*
 * Binds menu entries into a list whose cells show a title and an icon loaded by Glide, plus an
 * edit badge when the adapter is editable. In edit mode the badge and the icon's opacity are
 * chosen from the item's used flag and the reduceStyle switch. The two-argument constructor leaves
 * both switches false, so its cells never show the badge and always draw the icon fully opaque.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MobileMenusListBean;

import java.util.List;

public class MobileMenusListAdapter extends BaseQuickAdapter<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean, BaseViewHolder> {

    /**
     * isAlpha is recomputed on every convert call before it is read, so its value never carries
     * over between rows.
     */
    private boolean editable, isAlpha;
    /**
     * Reassigned on each bind and then used only within the same call.
     */
    private ImageView iv_icon;
    private boolean reduceStyle;

    /**
     * editable shows the edit badge on every row. reduceStyle picks the badge drawn for items that
     * are already used.
     */
    public MobileMenusListAdapter(boolean editable, boolean reduceStyle, int layoutResId, @Nullable List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> data) {
        super(layoutResId, data);
        this.editable = editable;
        this.reduceStyle = reduceStyle;
    }

    public MobileMenusListAdapter(int layoutResId, @Nullable List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setVisible(R.id.iv_edit, editable);
        // Clicks on the whole row go to the adapter's child-click listener, so the caller reacts
        // by checking the view id.
        helper.addOnClickListener(R.id.rl_item);
        boolean select = item.isIsUsed();
        if (editable) {
            ImageView iv_edit = helper.getView(R.id.iv_edit);
            // With editable on and a used item, reduceStyle true gives the red reduce badge and a
            // fully opaque icon. reduceStyle false gives the gray complete badge and an icon at
            // 0.3 alpha. An unused item gets the blue add badge and a fully opaque icon.
            if (select) {
                Glide.with(App.getInstance()).load(reduceStyle ? R.drawable.reduce_red_3x : R.drawable.complete_gray_3x).crossFade().into(iv_edit);
                isAlpha = !reduceStyle;
            } else {
                Glide.with(App.getInstance()).load(R.drawable.add_blue_3x).crossFade().into(iv_edit);
                isAlpha = false;
            }
        } else {
            isAlpha = false;
        }
        iv_icon = helper.getView(R.id.iv_icon);
        // Alpha is always set explicitly because rows are recycled, and a dimmed view could
        // otherwise keep 0.3 for an item that should be opaque.
        iv_icon.setAlpha(isAlpha ? 0.3f : 1.0f);
        Glide.with(App.getInstance()).load(item.getIcon()).crossFade().into(iv_icon);
    }
}
