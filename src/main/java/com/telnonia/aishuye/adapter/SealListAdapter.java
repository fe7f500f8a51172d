/*
 * Binds seal cards. Each card shows a title chosen by the seal type given at construction, loads
 * the item's seal image with Glide, and registers a click on the card. The delete icon is shown
 * and made clickable only while the static deletion flag on SealListFragment is set. The adapter
 * keeps its own reference to the data list so it can find the last position.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SealListBean;
import com.telnonia.aishuye.fragment.SealListFragment;

import java.util.List;

public class SealListAdapter extends BaseQuickAdapter<SealListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * A value of 1 selects the hand seal title; any other value selects the authorized seal title.
     */
    private int sealType;
    /**
     * Holds the list passed to the constructor; convert compares each row's adapter position
     * against its size to find the last row.
     */
    private List<SealListBean.DataBean.InfoBean.ListBean> beans;

    public SealListAdapter(@LayoutRes int layoutResId, @Nullable List<SealListBean.DataBean.InfoBean.ListBean> data, int sealType) {
        super(layoutResId, data);
        this.beans = data;
        this.sealType = sealType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SealListBean.DataBean.InfoBean.ListBean item) {
        // Only the last card gets a bottom margin
        if (helper.getAdapterPosition() == beans.size() - 1) {
            CardView cardView = helper.getView(R.id.cardView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.bottomMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
            cardView.setLayoutParams(layoutParams);
        } else {
            CardView cardView = helper.getView(R.id.cardView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            cardView.setLayoutParams(layoutParams);
        }
        helper.setText(R.id.tv_title, App.getInstance().getString(sealType == 1 ? R.string.hand_seal : R.string.authorized_seal));
        ImageView ivSeal = helper.getView(R.id.iv_seal);
        Glide.with(App.getInstance()).load(item.getSignImg()).into(ivSeal);
        // The static flag is read only at bind time, so a change shows only after rows are
        // rebound. The delete listener is registered only when the icon is visible.
        helper.setVisible(R.id.iv_del, SealListFragment.canDelSeal);
        if (SealListFragment.canDelSeal) {
            helper.addOnClickListener(R.id.iv_del);
        }
        helper.addOnClickListener(R.id.cardView);
    }
}
