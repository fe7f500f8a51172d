/*
 * Binds one order line item per row, with orderType, fixed when the adapter is built, deciding
 * which date, labels and batch fields appear. convert fills in the image, name and code, each
 * falling back to a second field when the first is empty. For types up to 6 it adds a date row,
 * and for types other than 1 and 4 it adds batch and expiry. Specification, warehouse, quantity
 * with unit, total and unit price follow. Clicks on the row and on the delete icon are registered
 * so the hosting screen's child-click listener receives them.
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
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class AddOrderAdapter extends BaseQuickAdapter<SlaesListBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    /**
     * Set once in the constructor. Types 1 and 4 prefix the date title and hide batch and expiry.
     * Values up to 3 use delivery dates, 4 to 6 use arrival dates, and anything above 6 sets the
     * total-amount title instead.
     */
    private int orderType;


    public AddOrderAdapter(int orderType, int layoutResId, @Nullable List<SlaesListBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SlaesListBean.DataBean.InfoBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Loads the item image through the application context, with the placeholder drawable
        // shown until the image arrives.
        Glide.with(App.getInstance())
                .load(item.getInvImg())
                .placeholder(R.drawable.default_hyt_3x)
                .crossFade()
                .into(imageView);
        String inventoryName = item.getInventoryName();
        helper.setText(R.id.tv_title, StringUtil.isNullOrEmpty(inventoryName) ? item.getName() : inventoryName);
        String inventoryCode = item.getInventoryCode();
        helper.setText(R.id.tv_code, "存货编号: " + (StringUtil.isNullOrEmpty(inventoryCode) ? item.getCode() : inventoryCode));
        // Only types 1 and 4 get this prefix on the date title; every other type shows the title
        // bare.
        String prefix = "";
        if (orderType == 1 || orderType == 4) {
            prefix = "预计";
        }
        // Cleared first so a recycled row does not keep an earlier item's date when neither date
        // field is set.
        helper.setText(R.id.tv_delivery_date, "");
        if (orderType <= 3) {
            String expectedDeliveryDate = item.getExpectedDeliveryDate();
            String deliveryDate = item.getDeliveryDate();
            LinearLayout deliveryDateLayout = helper.getView(R.id.ll_delivery_date);
            // Type 1 prefers the expected delivery date. Types 2 and 3, or type 1 with no expected
            // date, fall back to the actual delivery date.
            if (orderType == 1 && !StringUtil.isNullOrEmpty(expectedDeliveryDate)) {
                deliveryDateLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, expectedDeliveryDate);
            } else if (!StringUtil.isNullOrEmpty(deliveryDate)) {
                deliveryDateLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, deliveryDate);
            }
            helper.setText(R.id.tv_delivery_date_title, prefix + "交货日期: ");
        } else if (orderType <= 6) {
            LinearLayout deliveryDateLayout = helper.getView(R.id.ll_delivery_date);
            String expectArrivalDate = item.getExpectArrivalDate();
            String arrivalDate = item.getArrivalDate();
            // Same choice for arrival dates: type 4 prefers the expected arrival date, and
            // otherwise the actual arrival date is used when present.
            if (orderType == 4 && !StringUtil.isNullOrEmpty(expectArrivalDate)) {
                deliveryDateLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, expectArrivalDate);
            } else if (!StringUtil.isNullOrEmpty(arrivalDate)) {
                deliveryDateLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, arrivalDate);
            }
            helper.setText(R.id.tv_delivery_date_title, prefix + "到货日期: ");
        } else {
            helper.setText(R.id.tv_total_count_title, "合计金额:");
        }

        // Types 1 and 4 hide batch and expiry. All other types show each with its label, or empty
        // text when the value is missing.
        if (orderType == 1 || orderType == 4) {
            helper.setVisible(R.id.tv_batch_number, false);
            helper.setVisible(R.id.tv_data, false);
        } else {
            String batch = item.getBatch();
            if (!StringUtil.isNullOrEmpty(batch)) {
                helper.setText(R.id.tv_batch_number, "批号:" + batch);
            } else {
                helper.setText(R.id.tv_batch_number, "");
            }

            String expiryDate = item.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                helper.setText(R.id.tv_data, "失效期:" + expiryDate);
            } else {
                helper.setText(R.id.tv_data, "");
            }
        }

        String specification = item.getSpecification();
        String inventorySpecification = item.getInventorySpecification();
        // The item's own specification wins, and the inventory specification is used only when the
        // first is empty. When both are empty the text is cleared.
        if (!StringUtil.isNullOrEmpty(specification) || !StringUtil.isNullOrEmpty(inventorySpecification)) {
            helper.setText(R.id.tv_specification, "规格: " + (StringUtil.isNullOrEmpty(specification) ? inventorySpecification : specification));
        } else {
            helper.setText(R.id.tv_specification, "");
        }

        helper.setText(R.id.tv_warehouse, item.getWarehouseName());

        double shopNum;
        double changeRate = item.getChangeRate();
        String unit2Id = item.getUnit2Id();
        String unit2Name = item.getUnit2Name();
        String unitName = item.getUnitName();
        // True when the item has a second unit id. In that case counts come from the second-unit
        // getters and unit2Name is shown; otherwise the main-unit getters and unitName are used.
        boolean unit2Null = !StringUtil.isNullOrEmpty(unit2Id);
        if (!unit2Null) {
            shopNum = item.getShopCarCount4MainUnit();
        } else {
            shopNum = item.getShopCarCount();
        }
        double quantity;
        if (!unit2Null) {
            quantity = item.getQuantity();
        } else {
            quantity = item.getQuantity2();
        }
        if (shopNum == 0) {//未选择数量时，默认显示原货品数量
            // For example, with a second unit set, a shopping-cart count of 0 and quantity2 of 3,
            // the row shows 3 with unit2Name.
            shopNum = quantity;
        }
        helper.setText(R.id.tv_count_and_unit, "*" + StringUtil.formatDecimal(shopNum) + (!unit2Null ? unitName : unit2Name));

        // The tax-inclusive total is shown unless it is exactly zero, in which case the plain
        // amount is used.
        double price = item.getTaxTotalAmount() == 0 ? item.getAmount() : item.getTaxTotalAmount();
        helper.setText(R.id.tv_total_price, StringUtil.createPriceSpannable("¥" + StringUtil.formatDecimal(price), R.dimen.dimen_12sp, R.dimen.dimen_15sp));

        // Unit price prefers the tax price and falls back to the plain price when that is zero. It
        // is multiplied by changeRate for second-unit items, so a price of 2 with changeRate 12
        // shows 24, and Math.abs drops any negative sign.
        double singlePrice = item.getTaxPrice();
        if (singlePrice == 0) {
            singlePrice = item.getPrice();
        }
        if (unit2Null) {
            singlePrice = singlePrice * changeRate;
        }
        helper.setText(R.id.tv_single_price, "¥" + StringUtil.formatDecimal(Math.abs(singlePrice)));
        // Both ids are registered as child clicks, so the listener can tell a row tap from a
        // delete tap by view id.
        helper.addOnClickListener(R.id.rl_item);
        helper.addOnClickListener(R.id.iv_del);
    }
}
