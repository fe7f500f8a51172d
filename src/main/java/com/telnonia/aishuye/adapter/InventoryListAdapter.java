/*
 * Fills each inventory row with the item's image, name, code, specification, stock and a price.
 * Which warehouse, batch, expiry and price fields appear depends on displayMode and on stage with
 * inStockFlag. Each constructor sets only one of these groups. The first leaves stage at 0 and
 * inStockFlag false, so every row takes the stage <= 6 branches. The second leaves displayMode at
 * 0. A tap on rl_item is reported through the base adapter's child-click listener.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 存货列表
 */

public class InventoryListAdapter extends BaseQuickAdapter<SlaesListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    //页面状态
    private int displayMode;

    /**
     * Sets only displayMode; stage stays 0, so the stage > 6 branches never run for adapters built
     * this way.
     */
    public InventoryListAdapter(int displayMode, int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SlaesListBean.DataBean.InfoBean.ListBean item) {
        ImageView imageview = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(imageview);

        // Always two decimals, e.g. 3.5 becomes "3.50" and 12 becomes "12.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        //标题
        helper.setText(R.id.tv_title, item.getName());
        //存货编号
        helper.setText(R.id.tv_code, "存货编号: " + item.getCode());
        //规格
        String specification = item.getSpecification();
        if (!StringUtil.isNullOrEmpty(specification)) {
            helper.setText(R.id.tv_specification, "规格: " + specification);
        } else {
            // Row views are recycled, so the text is cleared explicitly; otherwise an earlier
            // item's specification would stay on screen.
            helper.setText(R.id.tv_specification, "");
        }

        // Also taken by every adapter built with the first constructor and a nonzero displayMode,
        // because its stage is 0.
        if (displayMode != 0 && stage <= 6) {
            //批号,失效日期,仓库,库存
            helper.setText(R.id.tv_warehouse_name, item.getWarehouseName());
            boolean batched = item.isBatched();
            boolean expiryDated = item.isExpiryDated();
            //如果开启了批号管理(就显示批号)
            helper.setVisible(R.id.tv_batch, batched);
            //如果开启了失效日期管理
            helper.setVisible(R.id.tv_failure_date, expiryDated);

            if (batched) {
                helper.setText(R.id.tv_batch, "批号: " + item.getBatch());
            }
            if (expiryDated) {
                helper.setText(R.id.tv_failure_date, "失效期: " + item.getExpiryDate());
            }
            //库存
            String unit2Name = item.getUnit2Name();
            // The unit is the auxiliary one when its name is non-empty, otherwise the base unit,
            // e.g. quantity 12 with no unit2Name and unitName "箱" gives "库存: 12.00箱".
            helper.setText(R.id.tv_stock, "库存: " + df.format(item.getQuantity()) + (StringUtil.isNullOrEmpty(unit2Name) ? item.getUnitName() : unit2Name));

        } else {
            // The stock line is written on both branches. The warehouse name is written here only
            // when stage > 6, so displayMode 0 with a low stage leaves it as the layout has it.
            String unit2Name = item.getUnit2Name();
            helper.setText(R.id.tv_stock, "库存: " + df.format(item.getQuantity()) + (StringUtil.isNullOrEmpty(unit2Name) ? item.getUnitName() : unit2Name));
            if (stage > 6) {
                helper.setText(R.id.tv_warehouse_name, item.getWarehouseName());
            }

        }
        // Batch and expiry visibility follow the item's flags, the same way as in the displayMode
        // branch above.
        if (stage > 6) {
            boolean batched = item.isBatched();
            boolean expiryDated = item.isExpiryDated();
            //如果开启了批号管理(就显示批号)
            helper.setVisible(R.id.tv_batch, batched);
            //如果开启了失效日期管理
            helper.setVisible(R.id.tv_failure_date, expiryDated);
            if (batched) {
                helper.setText(R.id.tv_batch, "批号: " + item.getBatch());
            }
            if (expiryDated) {
                helper.setText(R.id.tv_failure_date, "失效期: " + item.getExpiryDate());
            }
            //按阶段和入库标记显示入库价格或成本价格
            String price = "¥" + df.format(((stage == 7 && !inStockFlag) || (stage == 8 && inStockFlag) || (stage == 9 && !inStockFlag) || (stage == 10 && inStockFlag)) ? item.getInStockPrice() : item.getCostPrice());
            helper.setText(R.id.tv_price_with_tax, StringUtil.createPriceSpannable(price, R.dimen.dimen_12sp, R.dimen.dimen_15sp));
        } else {
            // The title is changed only for a positive displayMode; for 0 or a negative value it
            // keeps the layout's own text.
            if (displayMode > 0) {
                helper.setText(R.id.tv_price_title, "含税单价");
            }
            // Items not yet fully edited show getPrice; edited ones show getTaxPrice, both with
            // two decimals.
            if (!item.isCompleteEdit()) {
                //含税单价
                String price = "¥" + df.format(item.getPrice());
                helper.setText(R.id.tv_price_with_tax, StringUtil.createPriceSpannable(price, R.dimen.dimen_12sp, R.dimen.dimen_15sp));
            } else {
                //含税单价
                String price = "¥" + df.format(item.getTaxPrice());
                helper.setText(R.id.tv_price_with_tax, StringUtil.createPriceSpannable(price, R.dimen.dimen_12sp, R.dimen.dimen_15sp));
            }
        }
        helper.addOnClickListener(R.id.rl_item);
    }

    /**
     * Set only by the second constructor; 0 otherwise.
     */
    private int stage;
    private boolean inStockFlag;

    /**
     * Sets stage and inStockFlag and leaves displayMode at 0, so the price title is never
     * rewritten for stage <= 6 rows.
     */
    public InventoryListAdapter( int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data, int stage, boolean inStockFlag) {
        super(layoutResId, data);
        this.stage = stage;
        this.inStockFlag = inStockFlag;
    }
}
