/*
 * Shows a to-do reminder's count and title as text, converting both with String.valueOf.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ReminderToDoBean;

import java.util.List;

public class ReminderToDoAdapter extends BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> {


    public ReminderToDoAdapter(int layoutResId, @Nullable List<ReminderToDoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReminderToDoBean item) {
        helper.setText(R.id.tv_count,String.valueOf(item.getCount()));
        helper.setText(R.id.tv_title,String.valueOf(item.getTitle()));
    }
}
