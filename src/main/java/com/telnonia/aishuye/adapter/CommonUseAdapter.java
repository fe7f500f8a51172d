/*
 * Fills a grid of menu shortcuts: for each menu entry, convert loads the entry's icon URL into
 * iv_icon through Glide with a cross-fade and writes the entry's name into tv_title.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.UserMobileMenuListBean;

import java.util.List;

public class CommonUseAdapter extends BaseQuickAdapter<UserMobileMenuListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public CommonUseAdapter(int layoutResId, @Nullable List<UserMobileMenuListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMobileMenuListBean.DataBean.InfoBean.ListBean item) {
        // 功能图标
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Glide is bound to the application instance, so these loads follow the application
        // lifecycle rather than that of the screen holding the list.
        Glide.with(App.getInstance()).load(item.getIcon())
                .crossFade()
                .into(ivIcon);
        // 功能标题
        helper.setText(R.id.tv_title, item.getName());
    }
}
