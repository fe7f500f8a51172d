/*
 * Holds a paged list of inventory lines in nested plain holders: the outer object carries data
 * with Msg and Ret, DataBean carries info with its own Code and Msg, and InfoBean carries Pages,
 * RecordCount and the list of lines. Values are set top-down through setData, setInfo and setList
 * and read back the same way. Setters store what they are given, and every getter but one returns
 * its field unchanged. The exception is ListBean.getExpiryDate, which trims the stored date and
 * writes it back on every read, so reading it also changes the object.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class InventoryByWarehouseBean {

    /**
     * Null until setData is called, and getData creates no default, so a caller reading
     * getData().getInfo() must check for null at each level first.
     */
    private DataBean data;
    /**
     * Outer message, kept apart from DataBean.Msg; nothing here copies one into the other or
     * compares them.
     */
    private String Msg;
    /**
     * An int, so it reads 0 both when set to 0 and when setRet was never called; the two cases
     * cannot be told apart from this object.
     */
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    /**
     * Middle level: Code and Msg sit beside info and are stored separately from the outer Ret and
     * Msg, with no check that the two levels agree.
     */
    public static class DataBean {

        private int Code;
        /**
         * Null until setInfo is called, so getInfo().getList() needs a null check on info first.
         */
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
         * Paging block: Pages and RecordCount are stored as given and are never checked against
         * the size of list, so a list can hold fewer items than RecordCount.
         */
        public static class InfoBean {

            private int Pages;
            private int RecordCount;
            private List<SlaesListBean.DataBean.InfoBean.ListBean> list; // 列表项复用 SlaesListBean.DataBean.InfoBean.ListBean

            /**
             * Returns the stored list itself, which stays null until setList is called; no empty
             * list is created here, unlike the lazy lists in the category tree beans.
             */
            public List<SlaesListBean.DataBean.InfoBean.ListBean> getList() {
                return list;
            }

            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setList(List<SlaesListBean.DataBean.InfoBean.ListBean> list) {
                this.list = list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            /**
             * Line record with paired fields: BookQuantity and BookQuantity2, CheckQuantity and
             * CheckQuantity2, Price and Price2, ProfitOrLossQuantity and ProfitOrLossQuantity2,
             * and UnitId and UnitName beside Unit2Id and Unit2Name. All numeric fields are int, so
             * fractional values cannot be held. ChangeRate is stored as given, and no conversion
             * between the paired fields happens in this class.
             */
            public static class ListBean {

                private String Batch;
                private int BookQuantity;
                private int BookQuantity2;
                private int ChangeRate;
                private int CheckQuantity;
                private int CheckQuantity2;
                private String Code;
                /**
                 * Kept raw as set; a read through getExpiryDate replaces it with the trimmed or
                 * empty form.
                 */
                private String ExpiryDate;
                private String Id;
                private String InventoryCode;
                private String InventoryId;
                private String InventoryName;
                private String InventorySpecification;
                private String InventoryInvImg;
                private String Memo;
                private String Name;
                private int Price;
                private int Price2;
                private int ProfitOrLossAmount;
                private int ProfitOrLossQuantity;
                private int ProfitOrLossQuantity2;
                private String Ts;
                private String Unit2Id;
                private String Unit2Name;
                private String UnitId;
                private String UnitName;
                private String WarehouseName;

                public String getBatch() {
                    return Batch;
                }

                public int getBookQuantity() {
                    return BookQuantity;
                }

                public int getBookQuantity2() {
                    return BookQuantity2;
                }

                public int getChangeRate() {
                    return ChangeRate;
                }

                public int getCheckQuantity() {
                    return CheckQuantity;
                }

                public int getCheckQuantity2() {
                    return CheckQuantity2;
                }

                public String getCode() {
                    return Code;
                }

                /**
                 * Normalizes the stored date on every read and writes the result back into
                 * ExpiryDate, so later reads see the trimmed form until setExpiryDate stores a new
                 * value.
                 */
                public String getExpiryDate() {
                    // A value for which StringUtil.isNullOrEmpty holds is replaced by an empty
                    // string and stored, so once this getter has run it does not return null.
                    if (StringUtil.isNullOrEmpty(ExpiryDate)) {
                        ExpiryDate = "";
                    } else {
                        // Values of 11 or more characters keep only indexes 0 to 10. A
                        // 19-character value becomes its first 11 characters, an 11-character
                        // value passes through with the same content, and anything shorter is
                        // returned untouched.
                        if (ExpiryDate.length() >= 11) {
                            // 只保留前11个字符
                            ExpiryDate = ExpiryDate.substring(0, 11);
                        }
                    }
                    return ExpiryDate;
                }

                public String getId() {
                    return Id;
                }

                public String getInventoryCode() {
                    return InventoryCode;
                }

                public String getInventoryId() {
                    return InventoryId;
                }

                public String getInventoryName() {
                    return InventoryName;
                }

                public String getInventorySpecification() {
                    return InventorySpecification;
                }

                public String getInventoryInvImg() {
                    return InventoryInvImg;
                }

                public String getMemo() {
                    return Memo;
                }

                public String getName() {
                    return Name;
                }

                public int getPrice() {
                    return Price;
                }

                public int getPrice2() {
                    return Price2;
                }

                public int getProfitOrLossAmount() {
                    return ProfitOrLossAmount;
                }

                public int getProfitOrLossQuantity() {
                    return ProfitOrLossQuantity;
                }

                public int getProfitOrLossQuantity2() {
                    return ProfitOrLossQuantity2;
                }

                public String getTs() {
                    return Ts;
                }

                public String getUnit2Id() {
                    return Unit2Id;
                }

                public String getUnit2Name() {
                    return Unit2Name;
                }

                public String getUnitId() {
                    return UnitId;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public String getWarehouseName() {
                    return WarehouseName;
                }

                public void setBatch(String Batch) {
                    this.Batch = Batch;
                }

                public void setBookQuantity(int BookQuantity) {
                    this.BookQuantity = BookQuantity;
                }

                public void setBookQuantity2(int BookQuantity2) {
                    this.BookQuantity2 = BookQuantity2;
                }

                public void setChangeRate(int ChangeRate) {
                    this.ChangeRate = ChangeRate;
                }

                public void setCheckQuantity(int CheckQuantity) {
                    this.CheckQuantity = CheckQuantity;
                }

                public void setCheckQuantity2(int CheckQuantity2) {
                    this.CheckQuantity2 = CheckQuantity2;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                /**
                 * Stores the value untrimmed; trimming happens only at the next getExpiryDate
                 * call.
                 */
                public void setExpiryDate(String ExpiryDate) {
                    this.ExpiryDate = ExpiryDate;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setInventoryCode(String InventoryCode) {
                    this.InventoryCode = InventoryCode;
                }

                public void setInventoryId(String InventoryId) {
                    this.InventoryId = InventoryId;
                }

                public void setInventoryName(String InventoryName) {
                    this.InventoryName = InventoryName;
                }

                public void setInventorySpecification(String InventorySpecification) {
                    this.InventorySpecification = InventorySpecification;
                }

                public void setInventoryInvImg(String InventoryInvImg) {
                    this.InventoryInvImg = InventoryInvImg;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setPrice(int Price) {
                    this.Price = Price;
                }

                public void setPrice2(int Price2) {
                    this.Price2 = Price2;
                }

                public void setProfitOrLossAmount(int ProfitOrLossAmount) {
                    this.ProfitOrLossAmount = ProfitOrLossAmount;
                }

                public void setProfitOrLossQuantity(int ProfitOrLossQuantity) {
                    this.ProfitOrLossQuantity = ProfitOrLossQuantity;
                }

                public void setProfitOrLossQuantity2(int ProfitOrLossQuantity2) {
                    this.ProfitOrLossQuantity2 = ProfitOrLossQuantity2;
                }

                public void setTs(String Ts) {
                    this.Ts = Ts;
                }

                public void setUnit2Id(String Unit2Id) {
                    this.Unit2Id = Unit2Id;
                }

                public void setUnit2Name(String Unit2Name) {
                    this.Unit2Name = Unit2Name;
                }

                public void setUnitId(String UnitId) {
                    this.UnitId = UnitId;
                }

                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }

                public void setWarehouseName(String WarehouseName) {
                    this.WarehouseName = WarehouseName;
                }
            }
        }
    }
}
