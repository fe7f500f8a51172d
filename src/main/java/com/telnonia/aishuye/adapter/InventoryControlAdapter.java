/*
 * Binds inventory-item rows: image, name, code, specification, unit, single or multiple
 * measurement mode and inbound price. It routes taps on the delete icon and on the whole row to
 * the item-child click listener.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.inventoryListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class InventoryControlAdapter extends BaseQuickAdapter<inventoryListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    public InventoryControlAdapter(int layoutResId, @Nullable List<inventoryListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, inventoryListBean.DataBean.InfoBean.ListBean item) {
        //商品图片
        ImageView imageView = helper.getView(R.id.iv_pic);
        // A placeholder shows while the image loads, or when it fails, and the crossFade animates
        // the swap.
        Glide.with(App.getInstance()).load(item.getInvImg()).placeholder(R.drawable.default_hyt_3x).crossFade().into(imageView);
        //标题
        helper.setText(R.id.tv_title, item.getName());
        //存货编号
        String goodCode = item.getCode();
        // An empty or missing code leaves a blank line instead of a bare label.
        if (!StringUtil.isNullOrEmpty(goodCode)) {
            helper.setText(R.id.tv_good_code, "存货编号：" + goodCode);
        } else {
            helper.setText(R.id.tv_good_code, "");
        }
        String specification = item.getSpecification();
        // The specification follows the same rule: labelled when present, blank otherwise.
        if (!StringUtil.isNullOrEmpty(specification)) {
            helper.setText(R.id.tv_specification, "规格: " + specification);
        } else {
            helper.setText(R.id.tv_specification, "");
        }
        //计量单位
        helper.setText(R.id.tv_unit, "计量单位：" + item.getUnitName());
        //计量方式
        helper.setText(R.id.tv_unit_method, "计量方式：" + (item.isIsSingleUnit() ? "单计量" : "多计量"));
        //价格
        helper.setText(R.id.tv_price, StringUtil.formatDecimal(item.getInStockPrice()));
        // Delete and row taps share one callback and are told apart by view id.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.rl_root_view);
    }
}
