/*
 * Binds a category tile with its icon, its title and a badge for the pending count.
 */
package com.telnonia.aishuye.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.Category;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, @Nullable List<Category> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        //ImageView底图
        helper.setImageResource(R.id.iv_nothing, item.iconResID);

        // Items with an Id show their Name, or empty text when Name is null. Items without an Id
        // use the titleResID string resource instead.
        if (!TextUtils.isEmpty(item.Id)) {
            if (item.Name != null) {
                helper.setText(R.id.tv_nothing, item.Name);
            } else {
                helper.setText(R.id.tv_nothing, "");
            }

        } else {
            helper.setText(R.id.tv_nothing, item.titleResID);
        }

        // The badge is shown only for positive counts. Zero or negative hides it, so a recycled
        // tile does not keep a stale number.
        if (item.unDoCount > 0) {
            helper.setText(R.id.tv_undo_count, String.valueOf(item.unDoCount));
            helper.setVisible(R.id.tv_undo_count, true);
        } else {
            helper.setVisible(R.id.tv_undo_count, false);
        }
    }
}
