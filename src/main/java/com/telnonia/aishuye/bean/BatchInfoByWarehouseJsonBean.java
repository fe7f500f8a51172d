/*
 * Holds the warehouse, inventory and voucher-date values sent as a query parameter; only the date
 * getter transforms its field.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

/**
 * 根据仓库获取批次库存信息，所需查询条件（转换成json传参）
 */

public class BatchInfoByWarehouseJsonBean {

    /**
     * WarehosueId : W201712040001
     * InventoryId : 存货编码id
     */

    private String WarehosueId;
    private String InventoryId;
    private String VoucherDate;

    public String getInventoryId() {
        return InventoryId;
    }

    /**
     * Normalizes the field in place. A value that StringUtil.isNullOrEmpty accepts becomes "", and
     * a value of 11 or more characters is cut to its first 11, so a 19-character value keeps 11
     * while a 10-character one passes unchanged. The field itself is overwritten, so later reads
     * return the shortened text.
     */
    public String getVoucherDate() {
        if(StringUtil.isNullOrEmpty(VoucherDate)){
            VoucherDate= "";
        }else if(VoucherDate.length()>=11){
            VoucherDate=VoucherDate.substring(0,11);
        }
        return VoucherDate;
    }

    public String getWarehosueId() {
        return WarehosueId;
    }

    public void setInventoryId(String inventoryId) {
        InventoryId = inventoryId;
    }

    public void setVoucherDate(String voucherDate) {
        VoucherDate = voucherDate;
    }

    public void setWarehosueId(String warehosueId) {
        WarehosueId = warehosueId;
    }
}
