/*
 * Binds the draft contract list: code, name and creation time for each draft. It gives the last
 * card a bottom margin and routes the delete and card clicks to the host's item-child click
 * listener.
 */
package com.telnonia.aishuye.adapter;

import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MyDraftListBean;

import java.util.List;

public class DraftListAdapter extends BaseQuickAdapter<MyDraftListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * The list passed to the constructor, used only to find the last position.
     */
    private List<MyDraftListBean.DataBean.InfoBean.ListBean> drafts;

    public DraftListAdapter(@LayoutRes int layoutResId, @Nullable List<MyDraftListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.drafts = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDraftListBean.DataBean.InfoBean.ListBean item) {
        // The code is formatted into a fixed label; a null code shows as the text "null".
        helper.setText(R.id.tv_order_sn, String.format("合同编号:%s", item.getCode()));
        helper.setText(R.id.tv_order_name, item.getName());
        helper.setText(R.id.tv_order_time, item.getCreateTime());
        // Only the row at the last index (size - 1) gets the extra bottom margin from dimen_10dp.
        if (helper.getAdapterPosition() == drafts.size() - 1) {
            CardView cardView = helper.getView(R.id.cardView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // The layout params are cast to LinearLayout.LayoutParams, so the card's parent in the
            // item layout must be a LinearLayout.
            layoutParams.bottomMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
            cardView.setLayoutParams(layoutParams);
        }
        // The delete area and the whole card both go to the same child-click callback, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.ll_del);
        helper.addOnClickListener(R.id.cardView);
    }
}
