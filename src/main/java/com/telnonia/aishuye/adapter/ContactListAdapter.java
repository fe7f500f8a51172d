/*
 * Binds a contact list where each row shows name and phone, and a letter header appears only on
 * the first row of each pinyin initial. The header choice compares the row with the previous entry
 * in contacts, so rows group correctly only when the list is sorted by pinyin.
 */
package com.telnonia.aishuye.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContactListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<ContactListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * The list given to the constructor, read in convert to find the previous row's pinyin
     * initial.
     */
    private List<ContactListBean.DataBean.InfoBean.ListBean> contacts;


    public ContactListAdapter(@LayoutRes int layoutResId, @Nullable List<ContactListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        contacts = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean.DataBean.InfoBean.ListBean item) {
        // 联系人
        helper.setText(R.id.tv_name, item.getUserName());
        // 电话号码
        helper.setText(R.id.tv_phone, item.getUserMobile());

        // Both long press and tap on the row root are passed to the host's child listeners, which
        // tell them apart by the kind of listener.
        helper.addOnLongClickListener(R.id.ll_root_view);
        helper.addOnClickListener(R.id.ll_root_view);

        // 首字母
        String indexString = null;
        int pos = helper.getAdapterPosition(); // 获取适配器中的索引值
        // getPinyin must be non-null and at least one character long, or substring throws.
        String fl = item.getPinyin().substring(0, 1); // 获取该联系人pinyin的首字母
        // With "li" followed by "liu", both initials are "l", so the second row gets no header; a
        // following "wang" gives "w", which differs, so its header shows. At position 0 with a
        // non-empty initial the left side is true and the previous entry is never read.
        if ((pos == 0 && !StringUtil.isNullOrEmpty(fl)) || !TextUtils.equals(contacts.get(pos - 1).getPinyin().substring(0, 1), fl)) {
            // 第一位如果有首字母 或者与前一位的首字母不同，将首字母显示。
            indexString = fl;
        }
        // 获取控件, 并根据indexString的值来设置其显示或隐藏
        TextView tvIndex = helper.getView(R.id.tv_index);
        // Visibility is set on every bind so a recycled row that showed a header hides it again.
        tvIndex.setVisibility(StringUtil.isNullOrEmpty(indexString) ? View.GONE : View.VISIBLE);
        if (!StringUtil.isNullOrEmpty(indexString)) {
            tvIndex.setText(fl);
        }
    }
}
