/*
 * Draws contract cards whose footer actions depend on each contract's state, close state and
 * whether the user created it. Generate code and share show for states above 4 except 7 and 9,
 * download only for state 8, and withdraw only for the user's own open contracts below state 6
 * other than 3. The footer bar shows when any of these shows. Taps on each action and on the card
 * go to the host's child click listener, keyed by view id.
 */
package com.telnonia.aishuye.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractListBean;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    private List<ContractListBean.DataBean.InfoBean.ListBean> contracts;


    public ContractListAdapter(@LayoutRes int layoutResId, @Nullable List<ContractListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        contracts = data;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ContractListBean.DataBean.InfoBean.ListBean item) {
        CardView cardView = helper.getView(R.id.cardView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // The first card gets a 10dp top margin and all others 5dp; the margin is written every
        // bind so recycled cards take the right value.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        } else {
            layoutParams.topMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        }
        cardView.setLayoutParams(layoutParams);

        int state = item.getState();
        boolean isSelfCreate = item.isSelfCreate();
        int closeState = item.getCloseState();
        // 生成口令
        LinearLayout llPicCode = helper.getView(R.id.ll_pic_code);
        // States 5, 6 and 8 pass this test; states 7 and 9 are excluded, as are all states up to
        // 4.
        llPicCode.setVisibility(((state > 4) && (state != 7) && (state != 9)) ? View.VISIBLE : View.GONE);
        boolean isShowBottomItem = ((state > 4) && (state != 7) && (state != 9));
        // 分享
        LinearLayout llShare = helper.getView(R.id.ll_share);
        llShare.setVisibility(((state > 4) && (state != 7) && (state != 9)) ? View.VISIBLE : View.GONE);
        // 下载
        LinearLayout llDown = helper.getView(R.id.ll_down_load);
        llDown.setVisibility(state == 8 ? View.VISIBLE : View.GONE);
        isShowBottomItem = isShowBottomItem || state == 8;
        // 撤回:是否是自己创建，是否已被完全处理
        LinearLayout llCancel = helper.getView(R.id.ll_cancel);
        // A self-created contract in state 5 with closeState 0 shows withdraw, while state 3 or 6
        // never does, so a state-5 card shows generate code, share and withdraw together.
        if (closeState == 0 && isSelfCreate && state < 6 && state != 3) {
            llCancel.setVisibility(View.VISIBLE);
            isShowBottomItem = true;
        } else {
            llCancel.setVisibility(View.GONE);
        }
        ImageView ivBottomItem = helper.getView(R.id.iv_bottom_item);
        LinearLayout llBottomItem = helper.getView(R.id.ll_bottom_item);
        // The footer divider and bar hide only when all four actions are hidden, such as a
        // contract in state 2 created by someone else.
        ivBottomItem.setVisibility(isShowBottomItem ? View.VISIBLE : View.GONE);
        llBottomItem.setVisibility(isShowBottomItem ? View.VISIBLE : View.GONE);

        // 合同编号
        helper.setText(R.id.tv_order_sn, String.format("合同编号:%s", item.getCode()));
        // 合同名
        helper.setText(R.id.tv_order_name, item.getName());
        // 合同时间
        helper.setText(R.id.tv_order_time, item.getCreateTime());
        // 合同状态
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        tvOrderStatus.setText(item.getStateName());
        // States 3, 7 and 9 draw the status name in red; every other state draws it in yellow.
        tvOrderStatus.setTextColor(ContextCompat.getColor(App.getInstance(), (state == 3 || state == 7 || state == 9) ? R.color.redMain : R.color.yellow_middle));

        // 分享
        helper.addOnClickListener(R.id.ll_share);
        // 生成口令
        helper.addOnClickListener(R.id.ll_pic_code);
        // 下载
        helper.addOnClickListener(R.id.ll_down_load);
        // 撤回
        helper.addOnClickListener(R.id.ll_cancel);
        // Item
        helper.addOnClickListener(R.id.ll_root_view);
    }
}
