/*
 * Models a paged list of stock batches: Ret, a DataBean with Code, an InfoBean with page count,
 * record count and the rows, and one ListBean per batch with quantity, cost price, expiry date and
 * a selection flag. Both getInfo() and getList() create and store an empty object when unset. As a
 * result getData().getInfo().getList() yields a usable, possibly empty list whenever data itself
 * is set; only getData() can still return null.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BatchListBean {

    private DataBean data;
    /**
     * Ret is the only outer status field; this bean has no Msg at either level.
     */
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    public static class DataBean {

        private int Code;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            // Lazily creates an empty InfoBean and keeps it, so repeated calls return the same
            // instance and list edits made through it persist.
            if(info==null){
                info= new InfoBean();
            }
            return info;
        }

        public void setCode(int code) {
            Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * Pages and RecordCount read 0 when unset, the same as a genuinely empty result, so on
             * their own they cannot tell a missing field from zero records.
             */
            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            public List<ListBean> getList() {
                // Same lazy pattern as getInfo(): the new ArrayList is stored, so rows added to
                // the returned list are kept.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }


            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPages(int pages) {
                Pages = pages;
            }

            public void setRecordCount(int recordCount) {
                RecordCount = recordCount;
            }

            public static class ListBean {

                private String Batch;
                private String Id;
                private String InventoryId;
                private String InventoryName;
                /**
                 * Quantity and CostPrice are doubles, so they read 0.0 when unset and carry the
                 * usual binary floating-point rounding into any sums.
                 */
                private double Quantity;
                private String WarehouseId;
                private String WarehouseName;
                private String UnitId;
                private String UnitName;
                private double CostPrice;
                private String ExpiryDate;
                /**
                 * Per-row selection flag, read by isChoosed() and written by setChoosed(); it
                 * starts false for every new row.
                 */
                private boolean isChoosed;

                public String getBatch() {
                    return Batch;
                }

                public double getCostPrice() {
                    return CostPrice;
                }

                public String getExpiryDate() {
                    // Same in-place trim as the voucher-date getters: empty or null becomes "",
                    // and text of 11 or more characters keeps only its first 11. A 10-character
                    // value passes through unchanged, while a 19-character one is cut to 11 and
                    // stored that way.
                    if(StringUtil.isNullOrEmpty(ExpiryDate)){
                        ExpiryDate= "";
                    }else if(ExpiryDate.length()>=11){
                        ExpiryDate=ExpiryDate.substring(0,11);
                    }
                    return ExpiryDate;
                }

                public String getId() {
                    return Id;
                }

                public String getInventoryId() {
                    return InventoryId;
                }

                public String getInventoryName() {
                    return InventoryName;
                }

                public double getQuantity() {
                    return Quantity;
                }

                public String getUnitId() {
                    return UnitId;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public String getWarehouseId() {
                    return WarehouseId;
                }

                public String getWarehouseName() {
                    return WarehouseName;
                }

                public boolean isChoosed() {
                    return isChoosed;
                }

                public void setBatch(String batch) {
                    Batch = batch;
                }

                public void setChoosed(boolean choosed) {
                    isChoosed = choosed;
                }

                public void setCostPrice(double costPrice) {
                    CostPrice = costPrice;
                }

                public void setExpiryDate(String expiryDate) {
                    ExpiryDate = expiryDate;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setInventoryId(String inventoryId) {
                    InventoryId = inventoryId;
                }

                public void setInventoryName(String inventoryName) {
                    InventoryName = inventoryName;
                }

                public void setQuantity(double quantity) {
                    Quantity = quantity;
                }

                public void setUnitId(String unitId) {
                    UnitId = unitId;
                }

                public void setUnitName(String unitName) {
                    UnitName = unitName;
                }

                public void setWarehouseId(String warehouseId) {
                    WarehouseId = warehouseId;
                }

                public void setWarehouseName(String warehouseName) {
                    WarehouseName = warehouseName;
                }
            }
        }
    }
}
