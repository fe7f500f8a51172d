/*
 * Draws the signing and approval timeline of a contract, one row per flow step. Each row uses its
 * step number, its own state and signer type, and the previous entry's signer type to set divider
 * and line visibility, text colours, the status dot and a party icon after the name. A refusal
 * reason block appears when the entry has a memo, with a title chosen from the static
 * contractState of ContractContentActivity, which must be set before binding.
 */
package com.telnonia.aishuye.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.ContractContentActivity;
import com.telnonia.aishuye.bean.ContractDetailBean;
import com.telnonia.aishuye.util.CenterImageSpan;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class ContractDetailAdapter extends BaseQuickAdapter<ContractDetailBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> {
    /**
     * The list given to the constructor; convert reads the previous entry and the size from it.
     */
    private List<ContractDetailBean.DataBean.InfoBean.DetailsBean> details;

    public ContractDetailAdapter(@LayoutRes int layoutResId, @Nullable List<ContractDetailBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
        details = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractDetailBean.DataBean.InfoBean.DetailsBean item) {
        int position = helper.getAdapterPosition();
        int flowStep = item.getFlowStep();
        ImageView ivDivider = helper.getView(R.id.iv_divider_line);
        // 第一、二步，或前一条无签署方而当前条目有签署方时，分割线需要显示
        int signerType = item.getSignerType();
        // && binds tighter than ||, so the divider shows for steps 1 and 2, or when the previous
        // entry has signer type -1 and this one does not. For steps 1 and 2 the previous entry is
        // never read.
        ivDivider.setVisibility(!(flowStep == 1 || flowStep == 2 || details.get(position - 1).getSignerType() == -1 && signerType != -1) ? View.GONE : View.VISIBLE);

        helper.setVisible(R.id.iv_first_icon, flowStep == 1);
        helper.setVisible(R.id.iv_top_line, flowStep != 1);
        // The bottom connector is hidden when flowStep equals the list size, which matches the
        // last row only if steps are numbered 1 to size in order; with 4 entries, step 4 has no
        // bottom line.
        helper.setVisible(R.id.iv_bottom_line, flowStep != details.size());

        // 签署人或审批人手机号
        String mobile = item.getMobile();
        // 签署或审批时间
        String createTime = item.getCreateTime();
        // 签署或审批节点名称
        String name = item.getName();
        // 拒绝理由
        String memo = item.getMemo();
        helper.setText(R.id.tv_phone, mobile);
        helper.setText(R.id.tv_time, createTime);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvName = helper.getView(R.id.tv_status);
        // 签署或审批节点颜色
        int state = item.getState();
        // States 0 and 3 grey out the name and status text, except on step 1, which always stays
        // black.
        int textColor = ContextCompat.getColor(App.getInstance(), (state == 0 || state == 3) && flowStep != 1 ? R.color.gray_text : R.color.black_text);
        tvUserName.setTextColor(textColor);
        tvName.setTextColor(textColor);
        // 签署或审批节点名称
        tvName.setText(name);

        // Step 1 shows iv_first_icon instead, so its oval background is left unchanged.
        if (flowStep != 1) {
            int icon = state == 0 || state == 3 ? R.drawable.shape_oval_gray : R.drawable.shape_oval_yellow;
            ImageView ivOvalIcon = helper.getView(R.id.iv_oval_icon);
            ivOvalIcon.setBackgroundResource(icon);
        }

        // 获取签署人名或者公司名
        String userName = item.getUserName();
        String companyName = item.getCompanyName();
        // 优先显示公司名
        if (!StringUtil.isNullOrEmpty(companyName)) {
            // A non-empty company name replaces the person's name in the shown label.
            userName = companyName;
        }

        if (signerType != -1) {
            int iconId;
            // Signer type 0 uses icon_jiafang, 1 uses icon_yifang, and any other value except -1
            // uses icon_bingfang.
            if (signerType == 0) {
                iconId = R.drawable.icon_jiafang;
            } else {
                iconId = signerType == 1 ? R.drawable.icon_yifang : R.drawable.icon_bingfang;
            }
            // 得到用来自定义的SpannableString
            SpannableString spannableString = createIconSpannable(userName + "   ", iconId);
            tvUserName.setText(spannableString);
        } else {
            tvUserName.setText(userName);
        }

        // 拒绝理由
        ImageView ivReason = helper.getView(R.id.iv_reason);
        LinearLayout llReason = helper.getView(R.id.ll_reason);

        if (!StringUtil.isNullOrEmpty(memo)) {
            ivReason.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            // 拒绝标题
            int reasonTitle = ContractContentActivity.contractState == 3 ? R.string.already_refused_approval : R.string.already_refused_sign;
            // contractState 9 overrides the title picked for 3; every other state uses the refused-sign
            // title.
            reasonTitle = ContractContentActivity.contractState == 9 ? R.string.cancel_back_title : reasonTitle;
            // The title is looked up again on every bind, so a change to contractState shows after
            // the next rebind.
            helper.setText(R.id.tv_reason_title, reasonTitle);
            helper.setText(R.id.tv_reason, memo);
        } else {
            // The reason text is cleared so a recycled row cannot show an earlier entry's memo.
            helper.setText(R.id.tv_reason, "");
            ivReason.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        }
    }

    /**
     * 在字符后添加一个图标, return SpannableString
     *
     * @param text 初始字符串
     * @param id   图标的资源id
     * @return 添加图标后的富文本
     */
    private SpannableString createIconSpannable(String text, int id) {
        SpannableString ss = new SpannableString(text);

        // The icon is drawn at 16dp by 16dp over the last two characters, which text must have, or
        // setSpan gets a negative start; INCLUSIVE_EXCLUSIVE means text typed at the span start
        // would join it.
        ss.setSpan(new CenterImageSpan(App.getInstance(), id, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_16dp), App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_16dp)),
                text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
