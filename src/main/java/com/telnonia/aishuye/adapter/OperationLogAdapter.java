/*
 * Renders an operation log as a timeline. Each row shows the record's time and date cut from one
 * timestamp string, the audit result, an optional memo and a list of pending tasks. Styling
 * depends on where the item sits in the data: the first entry is drawn darker and the last hides
 * its connector line. Every branch sets each view explicitly, because recycled rows would
 * otherwise keep the previous row's content.
 */
package com.telnonia.aishuye.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.OperationLogBean;

import java.util.List;

public class OperationLogAdapter extends BaseQuickAdapter<OperationLogBean.DataBean.InfoBean.OperationLog, BaseViewHolder> {

    public OperationLogAdapter(int layoutResId, @Nullable List<OperationLogBean.DataBean.InfoBean.OperationLog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationLogBean.DataBean.InfoBean.OperationLog item) {
        // For a timestamp shaped like "0000-00-00 08:30:00", the time is substring(11) =
        // "08:30:00" and the date is the first 10 characters. A string of exactly 11 characters
        // gets "00:00" as its time but still gets a 10-character date. A string shorter than 10
        // characters is shown whole as the date.
        if (!TextUtils.isEmpty(item.getCreateTime())){
            if (item.getCreateTime().length() >11){
                helper.setText(R.id.tvTime,  item.getCreateTime().substring(11));
            }else{
                helper.setText(R.id.tvTime, "00:00");
            }

            if (item.getCreateTime().length()>=10){
                helper.setText(R.id.tvDate,  item.getCreateTime().substring(0,10));
            }else{
                helper.setText(R.id.tvDate, item.getCreateTime());
            }
        }else {
            helper.setText(R.id.tvTime,  "00:00");
            helper.setText(R.id.tvDate,  "0000-00-00");
        }
        if (!TextUtils.isEmpty(item.getAuditResult())){
            helper.setText(R.id.tvDetail, item.getAuditResult());
        }else{
            helper.setText(R.id.tvDetail, "");
        }
        // setGone with false collapses the memo view entirely, so a row without a memo takes no
        // space for it.
        if (!TextUtils.isEmpty(item.getMemo())){
            helper.setText(R.id.tvMemo, item.getMemo());
            helper.setVisible(R.id.tvMemo, true);
        }else{
            helper.setGone(R.id.tvMemo, false);
        }

        LinearLayout llNext = helper.getView(R.id.llNext);
        // The container is cleared before each rebuild because the view holder is reused. Without
        // removeAllViews, tasks from an earlier binding would pile up. Each task gets its own
        // TextView inflated from item_next with no parent and then added.
        if (item.getWellBeTasks()!=null&&!item.getWellBeTasks().isEmpty()){
            llNext.removeAllViews();
            for (OperationLogBean.DataBean.InfoBean.OperationLog.Task task : item.getWellBeTasks()) {
                TextView view= (TextView) View.inflate(mContext,R.layout.item_next,null);
                view.setText(task.getTask());
                llNext.addView(view);
            }
            llNext.setVisibility(View.VISIBLE);
        }else{
            llNext.setVisibility(View.GONE);
            llNext.removeAllViews();
        }

        // Items are matched with equals against the first and last data entries. An item equal to
        // the first one gets the darker text, and an item equal to the last one hides the
        // connecting flow line below it.
        if (item.equals(getData().get(0))){
            helper.setTextColor(R.id.tvDetail, mContext.getResources().getColor(R.color.black_text));
            helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.black_text));

        }else{
            helper.setTextColor(R.id.tvDetail, mContext.getResources().getColor(R.color.black_light_text));
            helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.black_light_text));

        }
        if (item.equals(getData().get(getData().size()-1))){
            helper.setVisible(R.id.flowLine, false);
        }else{
            helper.setVisible(R.id.flowLine, true);
        }
    }
}
