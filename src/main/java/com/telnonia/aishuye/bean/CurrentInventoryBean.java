/*
 * Holds the parsed result of a current-stock query. An envelope of Ret and a String Msg wraps a
 * DataBean, whose InfoBean carries page and record counts, overall amount and quantity totals, and
 * a list of ListBean stock rows. The list getter creates an empty list on demand. The ListBean
 * String getters replace missing values with an empty string or, for the warehouse name, with a
 * fixed label, so reading code needs no null checks. The expiry-date getter goes further and
 * rewrites its own field, trimming it to at most 11 characters.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrentInventoryBean {

    private DataBean      data;
    /**
     * Msg is a String here, unlike the Object Msg of the contract envelopes.
     */
    private String        Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getRet() {
        return Ret;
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

        public void setCode(int Code) {
            this.Code = Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public static class InfoBean {

            /**
             * Counts are kept as sent; nothing here checks that RecordCount or Pages agrees with
             * the size of the list.
             */
            private int InventoryCount;
            private int Pages;
            private int RecordCount;
            /**
             * Totals are doubles, so values such as 0.1 are not exact and a direct toString can
             * show long fractions.
             */
            private double TotalAmount;
            private double TotalQuantity;
            private List<ListBean> list;

            public int getInventoryCount() {
                return InventoryCount;
            }

            public void setInventoryCount(int InventoryCount) {
                this.InventoryCount = InventoryCount;
            }

            public int getPages() {
                return Pages;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public double getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(double TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public double getTotalQuantity() {
                return TotalQuantity;
            }

            public void setTotalQuantity(double TotalQuantity) {
                this.TotalQuantity = TotalQuantity;
            }

            /**
             * Same lazy creation as in the contract list. A null list is replaced by a stored
             * empty ArrayList on the first read, so later calls return the same instance and
             * additions persist.
             */
            public List<ListBean> getList() {
                if (list == null){
                    list = new ArrayList<>();
                }
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String Batch;
                /**
                 * Quantities are doubles, which allow fractional stock, and they are returned
                 * without rounding.
                 */
                private double CanUseQuantity;
                private String ExpiryDate;
                private String InventoryCode;
                private String InventoryId;
                private String InventoryInvImg;
                private String InventoryName;
                private double MaxQuantity;
                private double MinQuantity;
                private double Quantity;
                /**
                 * Reads 0 when unset; nothing here assigns or renumbers it.
                 */
                private int RowIndex;
                private String Specification;
                private String UnitName;
                private String WarehouseId;
                private String WarehouseName;

                public String getBatch() {
                    // A null batch reads back as an empty string, while the field itself stays
                    // null.
                    return Batch==null?"":Batch;
                }

                public void setBatch(String Batch) {
                    this.Batch = Batch;
                }

                public double getCanUseQuantity() {
                    return CanUseQuantity;
                }

                public void setCanUseQuantity(double CanUseQuantity) {
                    this.CanUseQuantity = CanUseQuantity;
                }

                /**
                 * Reads and rewrites the field. If StringUtil.isNullOrEmpty is true it stores an
                 * empty string; otherwise a value of 11 or more characters is cut to its first 11
                 * and stored. Because the trimmed value replaces the original, later calls and
                 * anything else reading the field, serialization included, see only the trimmed
                 * string.
                 */
                public String getExpiryDate() {
                    if (StringUtil.isNullOrEmpty(ExpiryDate)){
                        // Writes the empty string into the field, so a null expiry date stays
                        // non-null after the first read.
                        ExpiryDate="";
                    }else{
                        // For example, a 19-character value is cut to its first 11 characters,
                        // while a 10-character value fails this test and is returned unchanged.
                        if (ExpiryDate .length()>=11){
                            // substring(0,11) keeps indexes 0 through 10, so a value of exactly 11
                            // characters is stored unchanged.
                            ExpiryDate =ExpiryDate.substring(0,11);
                        }
                    }

                    return ExpiryDate;
                }

                public void setExpiryDate(String ExpiryDate) {
                    // Stores the full value; trimming only happens on the next getExpiryDate call.
                    this.ExpiryDate = ExpiryDate;
                }

                public String getInventoryCode() {
                    return InventoryCode==null?"":InventoryCode;
                }

                public void setInventoryCode(String InventoryCode) {
                    this.InventoryCode = InventoryCode;
                }

                public String getInventoryId() {
                    return InventoryId==null?"":InventoryId;
                }

                public void setInventoryId(String InventoryId) {
                    this.InventoryId = InventoryId;
                }

                public String getInventoryInvImg() {
                    return InventoryInvImg==null?"":InventoryInvImg;
                }

                public void setInventoryInvImg(String InventoryInvImg) {
                    this.InventoryInvImg = InventoryInvImg;
                }

                public String getInventoryName() {
                    return InventoryName==null?"":InventoryName;
                }

                public void setInventoryName(String InventoryName) {
                    this.InventoryName = InventoryName;
                }

                public double getMaxQuantity() {
                    return MaxQuantity;
                }

                public void setMaxQuantity(double MaxQuantity) {
                    this.MaxQuantity = MaxQuantity;
                }

                public double getMinQuantity() {
                    return MinQuantity;
                }

                public void setMinQuantity(double MinQuantity) {
                    this.MinQuantity = MinQuantity;
                }

                public double getQuantity() {
                    return Quantity;
                }

                public void setQuantity(double Quantity) {
                    this.Quantity = Quantity;
                }

                public int getRowIndex() {
                    return RowIndex;
                }

                public void setRowIndex(int RowIndex) {
                    this.RowIndex = RowIndex;
                }

                public String getSpecification() {
                    return Specification==null?"":Specification;
                }

                public void setSpecification(String Specification) {
                    this.Specification = Specification;
                }

                public String getUnitName() {
                    return UnitName==null?"":UnitName;
                }

                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }

                public String getWarehouseId() {
                    return WarehouseId==null?"":WarehouseId;
                }

                public void setWarehouseId(String WarehouseId) {
                    this.WarehouseId = WarehouseId;
                }

                public String getWarehouseName() {
                    // A null name reads back as the fixed label in the code rather than an empty
                    // string, unlike the other String getters of this row. An empty string set
                    // explicitly is returned as it is.
                    return WarehouseName==null?"全部":WarehouseName;
                }

                public void setWarehouseName(String WarehouseName) {
                    this.WarehouseName = WarehouseName;
                }
            }
        }
    }
}
