/*
 * Holds a warehouse Id and a voucher date; getVoucherDate trims the stored date to its first 11
 * characters, or replaces it with an empty string when StringUtil.isNullOrEmpty holds, and writes
 * the result back into the field.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

public class InventoryByWarehouseJsonBean {
    private String WarehouseId; // 仓库Id
    private String VoucherDate; // 按仓库盘点日期

    public String getVoucherDate() {
        if (StringUtil.isNullOrEmpty(VoucherDate)) {
            VoucherDate = "";
        } else {
            if (VoucherDate.length() >= 11) {
                // 只保留前11个字符
                VoucherDate = VoucherDate.substring(0, 11);
            }
        }
        return VoucherDate;
    }

    public String getWarehouseId() {
        return WarehouseId;
    }

    public void setVoucherDate(String voucherDate) {
        VoucherDate = voucherDate;
    }

    public void setWarehouseId(String warehouseId) {
        WarehouseId = warehouseId;
    }
}
