/*
 * Binds an alphabetic partner list. Each row shows the name, an optional selection mark, and a
 * letter header taken from the first character of the partner's pinyin. The header logic compares
 * each row with the previous entry of beans, the same list handed to the base adapter. This
 * assumes the adapter position equals the item's index in that list.
 */
package com.telnonia.aishuye.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.PartnerListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class PartnerListAdapter extends BaseQuickAdapter<PartnerListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * When true, every row hides the selection image. The two-argument constructor leaves it
     * false.
     */
    private boolean hideSelector;
    /**
     * Kept to look up the neighbour of the current row when deciding the letter header.
     */
    private List<PartnerListBean.DataBean.InfoBean.ListBean> beans;

    public PartnerListAdapter(boolean hideSelector, int layoutResId, @Nullable List<PartnerListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.hideSelector = hideSelector;
        this.beans = data;
    }

    public PartnerListAdapter(int layoutResId, @Nullable List<PartnerListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.beans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerListBean.DataBean.InfoBean.ListBean item) {
        boolean isSelect = item.isSelect();
        ImageView iv_select = helper.getView(R.id.iv_select);
        if (hideSelector) {
            iv_select.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.VISIBLE);
            Glide.with(App.getInstance())
                    .load(isSelect ? R.drawable.select_red_3x : R.drawable.unselect_gray_3x)
                    .into(iv_select);
        }
        helper.setText(R.id.tv_address, item.getName());
        String index = null;
        int position = helper.getAdapterPosition();
        // Example: with pinyin "an", "bo", "bai" in order, row 0 shows header "a", row 1 shows "b"
        // because it differs from "a", and row 2 shows none because its previous row also starts
        // with "b".
        String indexStr = item.getPinyin().substring(0, 1);
        // show the letter header only where the first pinyin letter changes
        if (position == 0 && !StringUtil.isNullOrEmpty(indexStr) ||
                !TextUtils.equals(beans.get(position - 1).getPinyin().substring(0, 1), indexStr)) {
            index = indexStr;
        }
        TextView tv_index = helper.getView(R.id.tv_index);
        // Visibility is set on every bind so a recycled row that once had a header loses it when
        // index stays null.
        tv_index.setVisibility(!StringUtil.isNullOrEmpty(index) ? View.VISIBLE : View.GONE);
        if (!StringUtil.isNullOrEmpty(index)) {
            tv_index.setText(indexStr);
        }
        helper.addOnClickListener(R.id.tv_address);
        helper.addOnClickListener(R.id.iv_select);
    }
}
