/*
 * Shows ERP order lines read-only. A date row, a batch and expiry pair, and the price and total
 * are chosen from status, deliveryType and showDetails. The constructors set different subsets of
 * these; any field left out stays at 0 or false. With deliveryType 0 the date row is left alone
 * and the total title is set instead. Prices, quantities and units switch to the auxiliary unit
 * when the line has one. A tap on rl_item goes to the base adapter's child-click listener.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

/**
 * 查看erp单据的详情
 */

public class LookErpOrderAdapter extends BaseQuickAdapter<FindOrderByIdBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> {
    //正常状态为0
    private int status;
    //日期类型   1交货日期 2到货日期
    private int deliveryType;
    //是否显示批号失效期
    private boolean showDetails;

    /**
     * Leaves deliveryType 0 and showDetails false: no date row is filled, and batch and expiry
     * show only when status is nonzero.
     */
    public LookErpOrderAdapter(int status, int layoutResId, @Nullable List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
        this.status = status;
    }

    /**
     * Sets the date kind; showDetails stays false.
     */
    public LookErpOrderAdapter(int deliveryType, int status, int layoutResId, @Nullable List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
        this.deliveryType = deliveryType;
        this.status = status;
    }

    /**
     * deliveryType stays 0, so the total title is set instead of a date.
     */
    public LookErpOrderAdapter(boolean showDetails, int status, int layoutResId, @Nullable List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
        this.showDetails = showDetails;
        this.status = status;
    }

    public LookErpOrderAdapter(int deliveryType, boolean showDetails, int status, int layoutResId, @Nullable List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> data) {
        super(layoutResId, data);
        this.showDetails = showDetails;
        this.status = status;
        this.deliveryType = deliveryType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOrderByIdBean.DataBean.InfoBean.DetailsBean item) {
        ImageView imageview = helper.getView(R.id.iv_icon);
        Glide.with(App.getInstance())
                .load(item.getInventoryInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(imageview);
        //标题 0
        String inventoryName = item.getInventoryName();
        String name = item.getName();
        helper.setText(R.id.tv_title, StringUtil.isNullOrEmpty(inventoryName) ? name : inventoryName);
        //存货编号 1
        String inventoryCode = item.getInventoryCode();
        helper.setText(R.id.tv_code, "存货编号: " + (StringUtil.isNullOrEmpty(inventoryCode) ? item.getCode() : inventoryCode));
        // Any status of 0 or below prefixes the date title with "预计"; a positive status leaves it
        // bare.
        String dateText = "";
        if (status > 0) {
            dateText = "";
        } else {
            dateText = "预计";
        }
        if (deliveryType == 1) {
            String expectedDeliveryDate = item.getExpectedDeliveryDate();
            String deliveryDate = item.getDeliveryDate();
            LinearLayout deliveryDateLayout = helper.getView(R.id.ll_delivery_date);
            // The expected date is used only when status is exactly 0 and the date is non-empty;
            // otherwise the actual date is used. If neither date is shown, the layout is
            // hidden here.
            if (status == 0 && !StringUtil.isNullOrEmpty(expectedDeliveryDate)) {
                deliveryDateLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, expectedDeliveryDate);
            } else {
                if (!StringUtil.isNullOrEmpty(deliveryDate)) {
                    deliveryDateLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_delivery_date, deliveryDate);
                } else {
                    deliveryDateLayout.setVisibility(View.GONE);
                }
            }
            // The title is written even when the date layout is hidden.
            helper.setText(R.id.tv_delivery_date_title, dateText + "交货日期: ");
        } else if (deliveryType == 2) {
            LinearLayout deliveryDateLayout = helper.getView(R.id.ll_delivery_date);
            String expectArrivalDate = item.getExpectArrivalDate();
            String arrivalDate = item.getArrivalDate();
            // Same rule as for the delivery date: the expected arrival date is used only when
            // status is 0 and it is non-empty, otherwise the actual date is used, and with neither
            // the layout is gone.
            if (status == 0 && !StringUtil.isNullOrEmpty(expectArrivalDate)) {
                deliveryDateLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, expectArrivalDate);
            } else {
                if (!StringUtil.isNullOrEmpty(arrivalDate)) {
                    deliveryDateLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_delivery_date, arrivalDate);
                } else {
                    deliveryDateLayout.setVisibility(View.GONE);
                }
            }
            helper.setText(R.id.tv_delivery_date_title, dateText + "到货日期: ");
        } else {
            // Used for any deliveryType other than 1 or 2, including the default 0.
            helper.setText(R.id.tv_total_count_title, "合计金额:");
        }
        //批号
        if (status != 0 || showDetails) {
            // Reached when status is nonzero or showDetails is true. Batch and expiry are each
            // hidden when empty instead of showing a bare label.
            String batch = item.getBatch();
            if (StringUtil.isNullOrEmpty(batch)) {
                helper.setVisible(R.id.tv_batch_number, false);
            } else {
                helper.setVisible(R.id.tv_batch_number, true);
                helper.setText(R.id.tv_batch_number, "批号:" + batch);
            }
            //有效期
            String expiryDate = item.getExpiryDate();
            if (StringUtil.isNullOrEmpty(expiryDate)) {
                helper.setVisible(R.id.tv_data, false);
            } else {
                helper.setVisible(R.id.tv_data, true);
                helper.setText(R.id.tv_data, "失效期:" + expiryDate);
            }
        } else {
            // Both stay hidden for status 0 without showDetails, even if the line has values.
            helper.setVisible(R.id.tv_batch_number, false);
            helper.setVisible(R.id.tv_data, false);
        }

        String inventorySpecification = item.getInventorySpecification();
        if (!StringUtil.isNullOrEmpty(inventorySpecification)) {
            helper.setText(R.id.tv_specification, "规格: " + inventorySpecification);
        } else {
            helper.setText(R.id.tv_specification, "");
        }
        // Unlike the other detail adapters, the auxiliary unit is detected from a non-empty unit2
        // name, not from unit2Id.
        String unit2Id = item.getUnit2Name();
        //是否有辅助单位2
        boolean hasUnit2 = !StringUtil.isNullOrEmpty(unit2Id);
        //仓库
        helper.setText(R.id.tv_warehouse, item.getWarehouseName());
        //转换率
        double changeRate = item.getChangeRate();
        //原币有稅单價
        double taxPrice;
        if (!hasUnit2) {
            taxPrice = item.getTaxPrice();
        } else {
            // Only the tax price is scaled by the conversion rate, e.g. taxPrice 2.0 with
            // changeRate 12 gives 24; the untaxed price uses price2 as stored.
            taxPrice = changeRate * item.getTaxPrice();
        }
        double price;
        if (!hasUnit2) {
            price = item.getPrice();
        } else {
            price = item.getPrice2();
        }
        // The tax price is shown unless it is exactly 0, in which case the untaxed price is used,
        // e.g. taxPrice 0 with price2 5 shows 5 after formatting.
        helper.setText(R.id.tv_single_price, "¥" + StringUtil.formatDecimal(taxPrice == 0 ? price : taxPrice));
        // 存在辅助单位 则显示辅助单位  否则显示单位
        double countAndUnit;
        if (!hasUnit2) {
            countAndUnit = item.getQuantity();
          } else {
            countAndUnit = item.getQuantity2();
        }
        String unitName;
        if (!hasUnit2) {
            unitName = item.getUnitName();
        } else {
            unitName = item.getUnit2Name();
        }

        helper.setText(R.id.tv_count_and_unit, "*" + StringUtil.formatDecimal(countAndUnit) + unitName);
        // Same fallback for the total: amount is used only when the tax total is exactly 0.
        double totalPrice = item.getTaxTotalAmount() == 0 ? item.getAmount() : item.getTaxTotalAmount();
        helper.setText(R.id.tv_total_price, StringUtil.createPriceSpannable("¥" + StringUtil.formatDecimal(totalPrice), R.dimen.dimen_12sp, R.dimen.dimen_15sp));
        helper.addOnClickListener(R.id.rl_item);
        // Hidden on every bind because the row is view-only.
        helper.setVisible(R.id.iv_del, false);
    }
}
