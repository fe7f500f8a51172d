/*
 * Holds a paged inventory list response: Ret, Msg and data at the top, a DataBean with Code, Msg
 * and info, an InfoBean with the page counts and list, and ListBean entries with one item's codes,
 * names, unit ids, flags and prices. Most accessors store and return fields unchanged; getInvImg
 * and getSpecification replace missing text with "", and the IsSingleUnit flag has two getter
 * names and two setter names over one field. Numeric fields are primitive doubles, so values never
 * set read as 0.0.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

//"Ret": 1, 0:没有权限 1：有权限
//          "Code": 200, //200:操作成功 10000:用户未登录 20000:操作异常
public class inventoryListBean {

    /**
     * data : {"Code":200,"Msg":"数据列表","info":{"list":[{"Id":"f9665bb9-a7c3-4f7d-92be-1737eefbaf9b","Code":"YFD200619000001","Name":"测试单据","Quantity":null,"TaxRate":null,"Price":null,"Batched":false,"ExpiryDate":false,"IsSingleUnit":false,"UnitGroupId":"94580c45-1bec-4ea2-87c5-f05850592303","UnitId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitName":"手","InStockPrice":null,"Memo":null,"Specification":"1","UnitBySaleId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByPurchaseId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByStockId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByManufactureId":"7d76d800-c53a-434f-9477-0e26196c51cb","InvImg":null,"Brand":"1","Ts":"20180807 18:43:00"}],"RecordCount":1,"Pages":1}}
     * Msg :
     * Ret : 1
     */

    private DataBean data;
    /**
     * Text message returned as stored; it may be empty or null.
     */
    private String Msg;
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

    public static class DataBean {
        /**
         * Code : 200
         * Msg : 数据列表
         * info : {"list":[{"Id":"f9665bb9-a7c3-4f7d-92be-1737eefbaf9b","Code":"YFD200619000001","Name":"测试单据","Quantity":null,"TaxRate":null,"Price":null,"Batched":false,"ExpiryDate":false,"IsSingleUnit":false,"UnitGroupId":"94580c45-1bec-4ea2-87c5-f05850592303","UnitId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitName":"手","InStockPrice":null,"Memo":null,"Specification":"1","UnitBySaleId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByPurchaseId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByStockId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByManufactureId":"7d76d800-c53a-434f-9477-0e26196c51cb","InvImg":null,"Brand":"1","Ts":"20180807 18:43:00"}],"RecordCount":1,"Pages":1}
         */

        private int Code;
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        /**
         * Returns null if info was never set; check it before reading the list.
         */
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

        public static class InfoBean {
            /**
             * list : [{"Id":"f9665bb9-a7c3-4f7d-92be-1737eefbaf9b","Code":"YFD200619000001","Name":"测试单据","Quantity":null,"TaxRate":null,"Price":null,"Batched":false,"ExpiryDate":false,"IsSingleUnit":false,"UnitGroupId":"94580c45-1bec-4ea2-87c5-f05850592303","UnitId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitName":"手","InStockPrice":null,"Memo":null,"Specification":"1","UnitBySaleId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByPurchaseId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByStockId":"7d76d800-c53a-434f-9477-0e26196c51cb","UnitByManufactureId":"7d76d800-c53a-434f-9477-0e26196c51cb","InvImg":null,"Brand":"1","Ts":"20180807 18:43:00"}]
             * RecordCount : 1
             * Pages : 1
             */

            private int RecordCount;
            /**
             * RecordCount and Pages are stored as received; nothing checks them against the size
             * of list.
             */
            private int Pages;
            private List<ListBean> list;

            /**
             * Unlike the menu list bean, this returns null rather than an empty list when none was
             * set, so guard before iterating.
             */
            public List<ListBean> getList() {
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

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            /**
             * One inventory item; each field is stored independently and none is derived from
             * another.
             */
            public static class ListBean {
                /**
                 * Id : f9665bb9-a7c3-4f7d-92be-1737eefbaf9b
                 * Code : YFD200619000001
                 * Name : 测试单据
                 * Quantity : null
                 * TaxRate : null
                 * Price : null
                 * Batched : false
                 * ExpiryDate : false
                 * IsSingleUnit : false
                 * UnitGroupId : 94580c45-1bec-4ea2-87c5-f05850592303
                 * UnitId : 7d76d800-c53a-434f-9477-0e26196c51cb
                 * UnitName : 手
                 * InStockPrice : null
                 * Memo : null
                 * Specification : 1
                 * UnitBySaleId : 7d76d800-c53a-434f-9477-0e26196c51cb
                 * UnitByPurchaseId : 7d76d800-c53a-434f-9477-0e26196c51cb
                 * UnitByStockId : 7d76d800-c53a-434f-9477-0e26196c51cb
                 * UnitByManufactureId : 7d76d800-c53a-434f-9477-0e26196c51cb
                 * InvImg : null
                 * Brand : 1
                 * Ts : 20180807 18:43:00
                 */
                private String Id;
                private String Code;
                private String Name;
                /**
                 * Quantity, TaxRate and Price are primitive doubles that start at 0.0, so an item
                 * whose value was never set reads 0.0 and cannot be told apart from a real zero;
                 * TaxRate is kept as given, with no conversion between fractions and percentages.
                 */
                private double Quantity;
                private double TaxRate;
                private double Price;
                /**
                 * Batched, ExpiryDate and IsSingleUnit read false when never set.
                 */
                private boolean Batched;
                private boolean ExpiryDate;
                private boolean IsSingleUnit;
                private String UnitGroupId;
                /**
                 * UnitId and the four UnitBy ids are separate strings; the sample has them all
                 * equal, but nothing here keeps them in step, so each must be set on its own.
                 */
                private String UnitId;
                private String UnitName;
                /**
                 * Like Price, this reads 0.0 when never set.
                 */
                private double InStockPrice;
                private String Memo;
                private String Specification;
                private String UnitBySaleId;
                private String UnitByPurchaseId;
                private String UnitByStockId;
                private String UnitByManufactureId;
                /**
                 * Stored as given; only its getter replaces null.
                 */
                private String InvImg;
                private String Brand;
                private String Ts;

                public String getBrand() {
                    return Brand;
                }

                public String getCode() {
                    return Code;
                }

                public String getId() {
                    return Id;
                }

                public double getInStockPrice() {
                    return InStockPrice;
                }

                /**
                 * Replaces only null with ""; an empty string passes through unchanged with the
                 * same result, so callers always get a non-null String here.
                 */
                public String getInvImg() {
                    return InvImg == null ? "" : InvImg;
                }

                public String getMemo() {
                    return Memo;
                }

                public String getName() {
                    return Name;
                }

                public double getPrice() {
                    return Price;
                }

                public double getQuantity() {
                    return Quantity;
                }

                /**
                 * Unlike getInvImg, this delegates the test to StringUtil.isNullOrEmpty and
                 * returns "" when it is true, otherwise Specification unchanged; with the sample
                 * value "1" it returns "1".
                 */
                public String getSpecification() {
                    return StringUtil.isNullOrEmpty(Specification) ? "" : Specification;
                }

                public double getTaxRate() {
                    return TaxRate;
                }

                /**
                 * Ts is returned as stored text, never parsed into a date.
                 */
                public String getTs() {
                    return Ts;
                }

                public String getUnitByManufactureId() {
                    return UnitByManufactureId;
                }

                public String getUnitByPurchaseId() {
                    return UnitByPurchaseId;
                }

                public String getUnitBySaleId() {
                    return UnitBySaleId;
                }

                public String getUnitByStockId() {
                    return UnitByStockId;
                }

                public String getUnitGroupId() {
                    return UnitGroupId;
                }

                public String getUnitId() {
                    return UnitId;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public boolean isBatched() {
                    return Batched;
                }

                public boolean isExpiryDate() {
                    return ExpiryDate;
                }

                /**
                 * Both isIsSingleUnit and isSingleUnit read the same field, so they always agree
                 * and either name can be used.
                 */
                public boolean isIsSingleUnit() {
                    return IsSingleUnit;
                }

                public boolean isSingleUnit() {
                    return IsSingleUnit;
                }

                /**
                 * Setters taking lowercase parameters assign the capitalized fields directly,
                 * while those whose parameter shares the field's name need this. so the value does
                 * not land back in the parameter.
                 */
                public void setBatched(boolean batched) {
                    Batched = batched;
                }

                public void setBrand(String brand) {
                    Brand = brand;
                }

                public void setCode(String code) {
                    Code = code;
                }

                public void setExpiryDate(boolean expiryDate) {
                    ExpiryDate = expiryDate;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setInStockPrice(double inStockPrice) {
                    InStockPrice = inStockPrice;
                }

                public void setInvImg(String invImg) {
                    InvImg = invImg;
                }

                /**
                 * setIsSingleUnit and setSingleUnit write the same field, so whichever runs last
                 * wins; for example, setIsSingleUnit(true) then setSingleUnit(false) leaves both
                 * getters returning false.
                 */
                public void setIsSingleUnit(boolean isSingleUnit) {
                    IsSingleUnit = isSingleUnit;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                /**
                 * Numeric setters accept any double, negatives and NaN included, with no rounding
                 * or range check.
                 */
                public void setQuantity(double quantity) {
                    Quantity = quantity;
                }

                public void setSingleUnit(boolean singleUnit) {
                    IsSingleUnit = singleUnit;
                }

                /**
                 * Stores null or empty as given; the "" substitution happens only in
                 * getSpecification.
                 */
                public void setSpecification(String specification) {
                    Specification = specification;
                }

                public void setTaxRate(double taxRate) {
                    TaxRate = taxRate;
                }

                /**
                 * Ts is replaced as given, with no format check.
                 */
                public void setTs(String Ts) {
                    this.Ts = Ts;
                }

                public void setUnitByManufactureId(String unitByManufactureId) {
                    UnitByManufactureId = unitByManufactureId;
                }

                public void setUnitByPurchaseId(String unitByPurchaseId) {
                    UnitByPurchaseId = unitByPurchaseId;
                }

                public void setUnitBySaleId(String unitBySaleId) {
                    UnitBySaleId = unitBySaleId;
                }

                public void setUnitByStockId(String unitByStockId) {
                    UnitByStockId = unitByStockId;
                }

                /**
                 * Each unit id setter stores its value alone; changing UnitGroupId does not update
                 * UnitId or the UnitBy ids.
                 */
                public void setUnitGroupId(String UnitGroupId) {
                    this.UnitGroupId = UnitGroupId;
                }

                public void setUnitId(String UnitId) {
                    this.UnitId = UnitId;
                }

                /**
                 * UnitName is stored separately from UnitId, so setting one does not refresh the
                 * other.
                 */
                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }
            }
        }
    }
}
