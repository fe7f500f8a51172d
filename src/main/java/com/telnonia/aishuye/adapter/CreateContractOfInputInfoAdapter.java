/*
 * Binds a two-type list of contract signing parties: a read-only row for the user's own details
 * and an editable row for another party's details. Each row's position chooses a first, second or
 * third party label. Typing in the editable row writes back into the bean list given to the
 * constructor. Each watcher is stored in its EditText's tag, so a recycled row can drop its old
 * watcher before its text is reset and a new one is attached.
 */
package com.telnonia.aishuye.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.CreateContractInfoBean;

import java.util.List;

/**
 * Multi-type adapter whose item type (0 or 1, from CreateContractInfoBean.getItemType) picks the
 * layout registered in the constructor.
 */
public class CreateContractOfInputInfoAdapter extends BaseMultiItemQuickAdapter<CreateContractInfoBean, BaseViewHolder> {

    /**
     * The list passed to the constructor; the text watchers write user input into its elements by
     * position.
     */
    private List<CreateContractInfoBean> beans;

    public CreateContractOfInputInfoAdapter(List<CreateContractInfoBean> data) {
        super(data);
        // Kept so the watchers can reach the bean at a captured position when text changes.
        this.beans = data;
        // 0: own signing info, 1: other party's signing info
        addItemType(0, R.layout.item_create_contract_info_self);
        addItemType(1, R.layout.item_create_contract_info_other);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CreateContractInfoBean item) {
        // Captured once per bind and closed over by the watchers, so each watcher updates the bean
        // at the position the row had when it was bound.
        final int position = helper.getAdapterPosition();
        final ImageView ivSelectSelf = helper.getView(R.id.iv_select_self);
        final TextView tvSelectSelf = helper.getView(R.id.tv_select_self);
        String identify;
        // Positions above 1 all share the third-party label; for example, position 4 also shows
        // it.
        if (position == 0) {
            identify = App.getInstance().getString(R.string.first_person);
        } else if (position == 1) {
            identify = App.getInstance().getString(R.string.second_person);
        } else {
            identify = App.getInstance().getString(R.string.third_person);
        }
        helper.setText(R.id.tv_identify, identify);
        // Only types 0 and 1 are handled; any other type leaves the row with just its label set.
        switch (item.getItemType()) {
            case 0:
                //自己的签署信息
                TextView tvContractPersonName = helper.getView(R.id.tv_contract_person_name);
                TextView tvContractPersonTel = helper.getView(R.id.tv_contract_person_tel);
                TextView tvOutAndInName = helper.getView(R.id.tv_out_and_in_name);
                tvOutAndInName.setText(item.getCompanyName());
                helper.setText(R.id.tv_identify, identify);
                ivSelectSelf.setSelected(true);
                tvSelectSelf.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.yellow_middle));
                tvContractPersonName.setText(item.getContractPersonName());
                tvContractPersonTel.setText(item.getContractPersonTel());
                break;
            case 1:
                EditText etCompanyName = helper.getView(R.id.et_company_name);
                // The old watcher is removed before setText below, so a recycled view does not
                // write this row's values into the bean it showed before.
                removeTextWatcher(etCompanyName);
                //他人的签署信息
                ivSelectSelf.setSelected(false);
                tvSelectSelf.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.gray_text));
                boolean isCompany = item.isCompany();
                //显示企业还是个人
                if(isCompany){
                    // The company name is filled only for company parties; the watcher is not
                    // attached yet, so this setText does not write back into the bean.
                    etCompanyName.setText(item.getCompanyName());
                }
                // The company and personal tabs act as a two-way toggle: exactly one of them is
                // selected.
                TextView tvCompany = helper.getView(R.id.tv_company);
                TextView tvPersonal = helper.getView(R.id.tv_personal);
                tvPersonal.setSelected(!isCompany);
                tvCompany.setSelected(isCompany);
                ImageView ivLine = helper.getView(R.id.iv_line);
                LinearLayout llCompanyName = helper.getView(R.id.ll_company_name);
                ivLine.setVisibility(isCompany ? View.VISIBLE : View.GONE);
                llCompanyName.setVisibility(isCompany ? View.VISIBLE : View.GONE);

                // In this layout the name and phone views are EditTexts, unlike the TextViews with
                // the same ids in the type-0 layout.
                EditText tvContractPersonName0 = helper.getView(R.id.tv_contract_person_name);
                EditText tvContractPersonTel0 = helper.getView(R.id.tv_contract_person_tel);
                // Same reason as for the company name: detach the previous binding's watchers
                // before the fields are refilled.
                removeTextWatcher(tvContractPersonName0);
                removeTextWatcher(tvContractPersonTel0);
                tvContractPersonName0.setText(item.getContractPersonName());
                tvContractPersonTel0.setText(item.getContractPersonTel());
                //绑定输入监听事件
                bindTextWatchers(etCompanyName, tvContractPersonName0, tvContractPersonTel0,position);
                // Registers these child views with the adapter's item-child click listener, so the
                // host reacts to self-select, the company and personal tabs and the phone-book
                // button; type-0 rows register none.
                helper.addOnClickListener(R.id.ll_select_self);
                helper.addOnClickListener(R.id.tv_company);
                helper.addOnClickListener(R.id.tv_personal);
                helper.addOnClickListener(R.id.iv_phone_book);
                break;
        }
    }

    /**
     * Attaches one watcher to each field; each copies the final text into the matching setter of
     * the bean at the given position.
     */
    private void bindTextWatchers(EditText etCompanyName, EditText tvContractPersonName0, EditText tvContractPersonTel0, final int position) {
        addTextWatcher(etCompanyName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is stored as an empty string, so the bean never gets a null from
                // this path.
                String newString = s == null ? "" : s.toString();
                // Skips the write when the captured position is past the end of the list, for
                // example after the list has shrunk.
                if (position < beans.size()) {
                    beans.get(position).setCompanyName(newString);
                }
            }
        });
        addTextWatcher(tvContractPersonName0, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newString = s == null ? "" : s.toString();
                if (position < beans.size()) {
                    beans.get(position).setContractPersonName(newString);
                }
            }
        });
        addTextWatcher(tvContractPersonTel0, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newString = s == null ? "" : s.toString();
                if (position < beans.size()) {
                    beans.get(position).setContractPersonTel(newString);
                }
            }
        });
    }

    /**
     * Looks up the watcher stored by addTextWatcher and detaches it; it does nothing if the tag
     * holds no TextWatcher.
     */
    private void removeTextWatcher(EditText editText) {
        // The et_company_name id is only used as a tag key here; each EditText keeps its own tag,
        // so one key serves all three fields.
        Object old = editText.getTag(R.id.et_company_name);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    private void addTextWatcher(EditText editText, TextWatcher watcher) {
        // The tag is overwritten, so only the latest watcher can be removed later;
        // removeTextWatcher must run before every add, or older watchers stay attached.
        editText.setTag(R.id.et_company_name, watcher);
        editText.addTextChangedListener(watcher);
    }
}
