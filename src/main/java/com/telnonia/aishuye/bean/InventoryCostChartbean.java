/*
 * Carries a paged cost listing. The outer bean and DataBean wrap an InfoBean that adds
 * InventoryCount, TotalAmount and TotalQuantity to the paging counts. InfoBean also holds a list
 * of ListBean rows, each with batch, expiry date, final quantity, price and amount, and warehouse
 * fields. InfoBean.getList creates and stores an empty list when none was set, so readers can
 * iterate it without a null check. The totals are stored as given and are not computed from the
 * rows here.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class InventoryCostChartbean {

    /**
     * Null until setData is called; getData creates no default.
     */
    private DataBean data;
    /**
     * Typed Object while DataBean.Msg is a String, so a reader must check its runtime type before
     * using it as text.
     */
    private Object Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        private int Code;
        private InfoBean info;
        private String Msg;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        /**
         * Totals are double, while InventoryCount, Pages and RecordCount are int. Nothing checks
         * that RecordCount matches the list size or that the totals equal the sums over the rows.
         */
        public static class InfoBean {

            private int InventoryCount;
            private int Pages;
            private int RecordCount;
            /**
             * Defaults to 0.0 when never set, which reads the same as a real zero total.
             */
            private double TotalAmount;
            private double TotalQuantity;
            private List<ListBean> list;

            public int getInventoryCount() {
                return InventoryCount;
            }

            /**
             * On the first read with a null list, stores a new empty ArrayList and returns it.
             * Because the stored list itself is returned, rows added through it become part of
             * this InfoBean, and setList(null) restores the lazy path.
             */
            public List<ListBean> getList() {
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

            public double getTotalAmount() {
                return TotalAmount;
            }

            public double getTotalQuantity() {
                return TotalQuantity;
            }

            public void setInventoryCount(int InventoryCount) {
                this.InventoryCount = InventoryCount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public void setTotalAmount(double TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public void setTotalQuantity(double TotalQuantity) {
                this.TotalQuantity = TotalQuantity;
            }

            /**
             * One row. FinalAmount, FinalPrice and FinalQuantity are independent doubles, and no
             * product or rounding links them here.
             */
            public static class ListBean {

                private String Batch;
                private String ExpiryDate;
                private double FinalAmount;
                private double FinalPrice;
                private double FinalQuantity;
                private String InventoryCode;
                private String InventoryId;
                private String InventoryInvImg;
                private String InventoryName;
                /**
                 * Stored as given; nothing here numbers rows or keeps RowIndex in step with a
                 * row's position in list.
                 */
                private int RowIndex;
                private String Specification;
                private String UnitName;
                private String WarehouseId;
                private String WarehouseName;

                public String getBatch() {
                    return Batch;
                }

                /**
                 * Returns ExpiryDate as stored, with no null default and no trimming, unlike
                 * InventoryByWarehouseBean.ListBean.getExpiryDate, which cuts values to 11
                 * characters.
                 */
                public String getExpiryDate() {
                    return ExpiryDate;
                }

                public double getFinalAmount() {
                    return FinalAmount;
                }

                public double getFinalPrice() {
                    return FinalPrice;
                }

                public double getFinalQuantity() {
                    return FinalQuantity;
                }

                public String getInventoryCode() {
                    return InventoryCode;
                }

                public String getInventoryId() {
                    return InventoryId;
                }

                public String getInventoryInvImg() {
                    return InventoryInvImg;
                }

                public String getInventoryName() {
                    return InventoryName;
                }

                public int getRowIndex() {
                    return RowIndex;
                }

                public String getSpecification() {
                    return Specification;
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

                public void setBatch(String Batch) {
                    this.Batch = Batch;
                }

                public void setExpiryDate(String ExpiryDate) {
                    this.ExpiryDate = ExpiryDate;
                }

                public void setFinalAmount(double FinalAmount) {
                    this.FinalAmount = FinalAmount;
                }

                public void setFinalPrice(double FinalPrice) {
                    this.FinalPrice = FinalPrice;
                }

                public void setFinalQuantity(double FinalQuantity) {
                    this.FinalQuantity = FinalQuantity;
                }

                public void setInventoryCode(String InventoryCode) {
                    this.InventoryCode = InventoryCode;
                }

                public void setInventoryId(String InventoryId) {
                    this.InventoryId = InventoryId;
                }

                public void setInventoryInvImg(String InventoryInvImg) {
                    this.InventoryInvImg = InventoryInvImg;
                }

                public void setInventoryName(String InventoryName) {
                    this.InventoryName = InventoryName;
                }

                public void setRowIndex(int RowIndex) {
                    this.RowIndex = RowIndex;
                }

                public void setSpecification(String Specification) {
                    this.Specification = Specification;
                }

                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }

                public void setWarehouseId(String WarehouseId) {
                    this.WarehouseId = WarehouseId;
                }

                public void setWarehouseName(String WarehouseName) {
                    this.WarehouseName = WarehouseName;
                }
            }
        }
    }
}
