/*
 * Shows the notice list. Each row marks its dot and its text as selected only when the notice's
 * state is 0, so selector resources can style those rows apart. It adds a 10dp bottom margin to
 * the card only in the last position. The constructor keeps the list it was given and reads its
 * size to find that position. A tap on cardView goes to the base adapter's child-click listener.
 */
package com.telnonia.aishuye.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.MessageBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    public MessageListAdapter(@LayoutRes int layoutResId, @Nullable List<MessageBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        // Keeps the reference passed in, because the last-row check in convert reads its size.
        messages = data;
    }

    private List<MessageBean.DataBean.InfoBean.ListBean> messages;


    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean.InfoBean.ListBean item) {
        String creatTime = item.getCreateTime();
        String noticeContent = item.getNoticeContent();
        int state = item.getState();

        ((ImageView) helper.getView(R.id.iv_point)).setSelected(state == 0);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setSelected(state == 0);
        tv_content.setText(noticeContent);

        int adapterPosition = helper.getAdapterPosition();
        CardView view = helper.getView(R.id.cardView);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // With 5 messages only position 4 gets the margin. Every other row is reset to 0, because
        // a recycled card would otherwise keep the extra gap.
        if (adapterPosition == messages.size() - 1) {
            layoutParams.bottomMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        } else {
            layoutParams.bottomMargin = 0;
        }
        // Setting the params again is what makes the new margin take effect.
        view.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_time, creatTime);
        helper.addOnClickListener(R.id.cardView);
    }
}
