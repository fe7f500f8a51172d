/*
 * Fills a grid of fixed report shortcuts from local entries: each entry's icon id is a drawable
 * resource loaded through Glide, and its title goes into tv_title.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.TabReportContentInfoBean;

import java.util.List;

public class ContentAdapter extends BaseQuickAdapter<TabReportContentInfoBean, BaseViewHolder> {
    public ContentAdapter(int layoutResId, @Nullable List<TabReportContentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabReportContentInfoBean item) {
        // 图标
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Boxing the id as Integer makes Glide load it as a drawable resource id rather than as a
        // model such as a URL string.
        Glide.with(App.getInstance()).load(Integer.valueOf(item.getIconId()))
                .crossFade()
                .into(ivIcon);
        // 标题
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
