/*
 * Lists the extra units of a multi-unit setup, titling each row 辅助量 followed by its 1-based
 * position. Each row also describes the conversion as "1 name = rate main unit", taking the main
 * unit name from a static field of AddOrEditMultiMeteringActivity. Taps on the content and delete
 * views are registered as child clicks.
 */
package com.telnonia.aishuye.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.AddOrEditMultiMeteringActivity;
import com.telnonia.aishuye.bean.AddOrEditMultiMeteringJsonBean;

import java.util.List;

public class AddOrEditMultiMeteringAdapter extends BaseQuickAdapter<AddOrEditMultiMeteringJsonBean.DetailsBean, BaseViewHolder> {
    public AddOrEditMultiMeteringAdapter(int layoutResId, @Nullable List<AddOrEditMultiMeteringJsonBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddOrEditMultiMeteringJsonBean.DetailsBean item) {
        helper.setText(R.id.tv_title, "辅助量" + (helper.getAdapterPosition() + 1));
        String name = item.getName();
        // A name of 箱, a rate of 12 and a main unit of 瓶 produce "箱说明: 1箱=12瓶".
        helper.setText(R.id.tv_des, name + "说明: 1" + name + "=" + item.getChangeRate() + AddOrEditMultiMeteringActivity.mainUnitName);
        helper.addOnClickListener(R.id.ll_content);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
