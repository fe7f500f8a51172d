/*
 * Holds the reply to creating a sales order in three nested levels: an outer wrapper with Msg and
 * Ret, a DataBean with its own Code and Msg, and an InfoBean for the order header whose Details
 * list carries one DetailsBean per order line. Callers walk getData, then getInfo, then
 * getDetails, and any level is null if it was never set. Apart from the three date getters, each
 * accessor is a plain field read or write. Those date getters trim the stored text to its first
 * eleven characters and write the trimmed value back into the field.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class AddNewSalesOrderbean {

    /**
     * data : {"Code":1,"Msg":"操作成功","info":{"Code":"XSDD20180924-0003","Ts":"2018-09-25 00:03:50.9130","VoucherCode":"XSDD20180924-0003","VoucherDate":"2018-09-24 00:00:00.0","ExpectedDeliveryDate":"2018-09-29 00:00:00.0","Name":null,"Memo":null,"PartnerId":"79d2d4e9-8ca0-4911-920a-d3bb1f2a9ecb","VoucherStatusId":"7770e7d6-703d-4f69-986c-8011df8c1e7e","UserInfoId":null,"UserInfoUserName":null,"DepartmentId":null,"DepartmentName":null,"Id":"7af7ca41-9335-43b0-b48c-5d7308ddb600","Details":[{"InventoryId":"43515b6c-92ff-40d3-a2bf-88a17c05536e","InventoryCode":"0607","InventoryName":"SGP   MB-025900      大便卫生纸    支","InventorySpecification":"17或18   14*140   250g-300g","InventoryInvImg":null,"ChangeRate":1,"Name":null,"Memo":null,"UnitId":"de5fc9c6-1038-4f54-a446-c3c567e28192","Code":null,"UnitName":"支","ExpectedDeliveryDate":"2018-10-30 00:00:00.0","Quantity":1000,"Id":"5e6b7313-5076-460d-a259-87518f280c17","Ts":"2018-09-25 00:03:50.9143","Unit2Id":null,"Quantity2":null,"Unit2Name":null,"Price2":null,"Price":0,"TaxRate":0,"Amount":0,"TaxTotalAmount":0,"TaxPrice":0,"TaxAmount":0}]}}
     * msg : 同步成功！
     * ret : 1
     */

    private DataBean data;
    /**
     * The outer reply has two message slots: this Msg and the one inside DataBean. Nothing here
     * copies one into the other, so each is read through its own getter.
     */
    private String Msg;
    /**
     * A primitive int, so a reply that never set it reads 0. In the sample above it is 1.
     */
    private int Ret;

    /**
     * Returns the nested DataBean as held, which is null until setData runs, so callers should
     * test it before calling getInfo.
     */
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

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public void setRet(int ret) {
        this.Ret = ret;
    }

    /**
     * Second level of the reply: an int status Code, a message, and the InfoBean for the created
     * order.
     */
    public static class DataBean {
        /**
         * Code : 1
         * Msg : 操作成功
         * info : {"Code":"XSDD20180924-0003","Ts":"2018-09-25 00:03:50.9130","VoucherCode":"XSDD20180924-0003","VoucherDate":"2018-09-24 00:00:00.0","ExpectedDeliveryDate":"2018-09-29 00:00:00.0","Name":null,"Memo":null,"PartnerId":"79d2d4e9-8ca0-4911-920a-d3bb1f2a9ecb","VoucherStatusId":"7770e7d6-703d-4f69-986c-8011df8c1e7e","UserInfoId":null,"UserInfoUserName":null,"DepartmentId":null,"DepartmentName":null,"Id":"7af7ca41-9335-43b0-b48c-5d7308ddb600","Details":[{"InventoryId":"43515b6c-92ff-40d3-a2bf-88a17c05536e","InventoryCode":"0607","InventoryName":"SGP   MB-025900      大便卫生纸    支","InventorySpecification":"17或18   14*140   250g-300g","InventoryInvImg":null,"ChangeRate":1,"Name":null,"Memo":null,"UnitId":"de5fc9c6-1038-4f54-a446-c3c567e28192","Code":null,"UnitName":"支","ExpectedDeliveryDate":"2018-10-30 00:00:00.0","Quantity":1000,"Id":"5e6b7313-5076-460d-a259-87518f280c17","Ts":"2018-09-25 00:03:50.9143","Unit2Id":null,"Quantity2":null,"Unit2Name":null,"Price2":null,"Price":0,"TaxRate":0,"Amount":0,"TaxTotalAmount":0,"TaxPrice":0,"TaxAmount":0}]}
         */

        private int Code;
        private String Msg;
        private InfoBean info;

        /**
         * This Code is a primitive int that reads 0 when never set, while the sample holds 1. It
         * is separate from InfoBean's Code, which is an Object.
         */
        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int code) {
            this.Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            this.Msg = msg;
        }

        /**
         * The order header: identifiers, voucher and delivery dates, status, and the line items in
         * Details.
         */
        public static class InfoBean {
            /**
             * Code : XSDD20180924-0003
             * Ts : 2018-09-25 00:03:50.9130
             * VoucherCode : XSDD20180924-0003
             * VoucherDate : 2018-09-24 00:00:00.0
             * ExpectedDeliveryDate : 2018-09-29 00:00:00.0
             * Name : null
             * Memo : null
             * PartnerId : 79d2d4e9-8ca0-4911-920a-d3bb1f2a9ecb
             * VoucherStatusId : 7770e7d6-703d-4f69-986c-8011df8c1e7e
             * UserInfoId : null
             * UserInfoUserName : null
             * DepartmentId : null
             * DepartmentName : null
             * Id : 7af7ca41-9335-43b0-b48c-5d7308ddb600
             * Details : [{"InventoryId":"43515b6c-92ff-40d3-a2bf-88a17c05536e","InventoryCode":"0607","InventoryName":"SGP   MB-025900      大便卫生纸    支","InventorySpecification":"17或18   14*140   250g-300g","InventoryInvImg":null,"ChangeRate":1,"Name":null,"Memo":null,"UnitId":"de5fc9c6-1038-4f54-a446-c3c567e28192","Code":null,"UnitName":"支","ExpectedDeliveryDate":"2018-10-30 00:00:00.0","Quantity":1000,"Id":"5e6b7313-5076-460d-a259-87518f280c17","Ts":"2018-09-25 00:03:50.9143","Unit2Id":null,"Quantity2":null,"Unit2Name":null,"Price2":null,"Price":0,"TaxRate":0,"Amount":0,"TaxTotalAmount":0,"TaxPrice":0,"TaxAmount":0}]
             */

            private Object Code;
            /**
             * In the sample above VoucherCode and Code carry the same text, yet Code is held as an
             * Object and VoucherCode as a String, so only this one can be read without a cast.
             */
            private String VoucherCode;
            /**
             * VoucherDate and ExpectedDeliveryDate are stored as full text, but their getters
             * shorten them on read; see getVoucherDate.
             */
            private String VoucherDate;
            private String ExpectedDeliveryDate;
            /**
             * Fields typed Object here take whatever value they are set to. A reader must check
             * the runtime type before casting.
             */
            private Object Name;
            private Object Memo;
            private String PartnerId;
            private String VoucherStatusId;
            private Object UserInfoId;
            private Object UserInfoUserName;
            private Object DepartmentId;
            private Object DepartmentName;
            private String Id;
            private String Ts;
            /**
             * Order lines, kept as the very list passed to setDetails, and null until then.
             * getDetails returns that same reference.
             */
            private List<DetailsBean> Details;

            /**
             * Returns the header Code as the raw Object held. In the sample this is the same text
             * as VoucherCode, so callers cast it or call toString on it.
             */
            public Object getCode() {
                return Code;
            }

            public Object getDepartmentId() {
                return DepartmentId;
            }

            public Object getDepartmentName() {
                return DepartmentName;
            }

            public List<DetailsBean> getDetails() {
                return Details;
            }

            /**
             * Trims the stored value in place. When StringUtil.isNullOrEmpty returns true, the
             * field becomes an empty string; when the value has 11 or more characters, only the
             * first 11 are kept. For a 21-character value laid out like the sample, yyyy-MM-dd
             * HH:mm:ss.S, the result is the 10-character date plus one trailing space. A value
             * shorter than 11 characters comes back unchanged.
             */
            public String getExpectedDeliveryDate() {
                if(StringUtil.isNullOrEmpty(ExpectedDeliveryDate)){
                    // After this assignment the field holds an empty string rather than null, and
                    // that is what later reads return.
                    ExpectedDeliveryDate = "";
                }else if(ExpectedDeliveryDate.length()>=11){
                    // Because the trimmed text is written back, the time part is gone for every
                    // later read. A second call sees exactly 11 characters and leaves them as they
                    // are.
                    ExpectedDeliveryDate = ExpectedDeliveryDate.substring(0,11);
                }
                return ExpectedDeliveryDate;
            }

            public String getId() {
                return Id;
            }

            public Object getMemo() {
                return Memo;
            }

            public Object getName() {
                return Name;
            }

            public String getPartnerId() {
                return PartnerId;
            }

            public String getTs() {
                return Ts;
            }

            public Object getUserInfoId() {
                return UserInfoId;
            }

            public Object getUserInfoUserName() {
                return UserInfoUserName;
            }

            public String getVoucherCode() {
                return VoucherCode;
            }

            /**
             * Same trim as getExpectedDeliveryDate: an empty string for a value
             * StringUtil.isNullOrEmpty accepts, the first 11 characters for longer text, and the
             * shortened value stored back into VoucherDate.
             */
            public String getVoucherDate() {
                if(StringUtil.isNullOrEmpty(VoucherDate)){
                    VoucherDate = "";
                }else if(VoucherDate.length()>=11){
                    // substring(0,11) keeps indexes 0 to 10. With exactly 11 characters the string
                    // is already that length, so the result equals it.
                    VoucherDate = VoucherDate.substring(0,11);
                }
                return VoucherDate;
            }

            public String getVoucherStatusId() {
                return VoucherStatusId;
            }

            public void setCode(Object code) {
                this.Code = code;
            }

            public void setDepartmentId(Object departmentId) {
                this.DepartmentId = departmentId;
            }

            public void setDepartmentName(Object departmentName) {
                this.DepartmentName = departmentName;
            }

            /**
             * The list is stored by reference, not copied, so later changes made through
             * getDetails or through the caller's list are shared.
             */
            public void setDetails(List<DetailsBean> details) {
                this.Details = details;
            }

            /**
             * Stores the full text as given. The trim happens only when getExpectedDeliveryDate is
             * read, so a value set after a read is trimmed again on the next read.
             */
            public void setExpectedDeliveryDate(String expectedDeliveryDate) {
                this.ExpectedDeliveryDate = expectedDeliveryDate;
            }

            public void setId(String id) {
                this.Id = id;
            }

            public void setMemo(Object memo) {
                this.Memo = memo;
            }

            public void setName(Object name) {
                this.Name = name;
            }

            public void setPartnerId(String partnerId) {
                this.PartnerId = partnerId;
            }

            public void setTs(String ts) {
                this.Ts = ts;
            }

            public void setUserInfoId(Object userInfoId) {
                this.UserInfoId = userInfoId;
            }

            public void setUserInfoUserName(Object userInfoUserName) {
                this.UserInfoUserName = userInfoUserName;
            }

            public void setVoucherCode(String voucherCode) {
                this.VoucherCode = voucherCode;
            }

            /**
             * No trimming on the way in; getVoucherDate does it on read.
             */
            public void setVoucherDate(String voucherDate) {
                this.VoucherDate = voucherDate;
            }

            public void setVoucherStatusId(String voucherStatusId) {
                this.VoucherStatusId = voucherStatusId;
            }

            /**
             * One order line: the inventory item, its unit and quantity, a second set of unit
             * fields held as Object, and the price and tax figures as doubles.
             */
            public static class DetailsBean {
                /**
                 * InventoryId : 43515b6c-92ff-40d3-a2bf-88a17c05536e
                 * InventoryCode : 0607
                 * InventoryName : SGP   MB-025900      大便卫生纸    支
                 * InventorySpecification : 17或18   14*140   250g-300g
                 * InventoryInvImg : null
                 * ChangeRate : 1
                 * Name : null
                 * Memo : null
                 * UnitId : de5fc9c6-1038-4f54-a446-c3c567e28192
                 * Code : null
                 * UnitName : 支
                 * ExpectedDeliveryDate : 2018-10-30 00:00:00.0
                 * Quantity : 1000
                 * Id : 5e6b7313-5076-460d-a259-87518f280c17
                 * Ts : 2018-09-25 00:03:50.9143
                 * Unit2Id : null
                 * Quantity2 : null
                 * Unit2Name : null
                 * Price2 : null
                 * Price : 0
                 * TaxRate : 0
                 * Amount : 0
                 * TaxTotalAmount : 0
                 * TaxPrice : 0
                 * TaxAmount : 0
                 */

                private String InventoryId;
                private String InventoryCode;
                private String InventoryName;
                private String InventorySpecification;
                private String InventoryInvImg;
                /**
                 * ChangeRate, Quantity and the price and tax figures are primitive doubles, so any
                 * that are never set read 0.0 instead of null. The sample shows 1 for ChangeRate
                 * and 1000 for Quantity.
                 */
                private double ChangeRate;
                private String Name;
                private Object Memo;
                private String UnitId;
                private String Code;
                private String UnitName;
                private String ExpectedDeliveryDate;
                private double Quantity;
                private String Id;
                private String Ts;
                /**
                 * The second-unit fields are Object and null in the sample, unlike the double
                 * Quantity and Price of the first unit, so read them with a type check.
                 */
                private Object Unit2Id;
                private Object Quantity2;
                private Object Unit2Name;
                private Object Price2;
                /**
                 * Price, TaxRate, Amount, TaxTotalAmount, TaxPrice and TaxAmount are stored
                 * independently. No method here computes one from another, so changing one leaves
                 * the others as they were.
                 */
                private double Price;
                private double TaxRate;
                private double Amount;
                private double TaxTotalAmount;
                private double TaxPrice;
                private double TaxAmount;

                public double getAmount() {
                    return Amount;
                }

                public double getChangeRate() {
                    return ChangeRate;
                }

                public String getCode() {
                    // A line's Code is a String, while the header's Code is an Object. In the
                    // sample this one is null.
                    return Code;
                }

                /**
                 * Same in-place trim as the header's getExpectedDeliveryDate, applied to this
                 * line's own date, so each line's date is shortened only when that line's getter
                 * is called.
                 */
                public String getExpectedDeliveryDate() {
                    if(StringUtil.isNullOrEmpty(ExpectedDeliveryDate)){
                        ExpectedDeliveryDate = "";
                    }else if(ExpectedDeliveryDate.length()>=11){
                        ExpectedDeliveryDate = ExpectedDeliveryDate.substring(0,11);
                    }
                    return ExpectedDeliveryDate;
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

                public String getInventoryInvImg() {
                    return InventoryInvImg;
                }

                public String getInventoryName() {
                    return InventoryName;
                }

                public String getInventorySpecification() {
                    return InventorySpecification;
                }

                public Object getMemo() {
                    return Memo;
                }

                public String getName() {
                    return Name;
                }

                public double getPrice() {
                    return Price;
                }

                public Object getPrice2() {
                    return Price2;
                }

                public double getQuantity() {
                    return Quantity;
                }

                public Object getQuantity2() {
                    return Quantity2;
                }

                public double getTaxAmount() {
                    return TaxAmount;
                }

                public double getTaxPrice() {
                    return TaxPrice;
                }

                public double getTaxRate() {
                    return TaxRate;
                }

                public double getTaxTotalAmount() {
                    return TaxTotalAmount;
                }

                public String getTs() {
                    return Ts;
                }

                public Object getUnit2Id() {
                    return Unit2Id;
                }

                public Object getUnit2Name() {
                    return Unit2Name;
                }

                public String getUnitId() {
                    return UnitId;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public void setAmount(double amount) {
                    this.Amount = amount;
                }

                public void setChangeRate(double changeRate) {
                    this.ChangeRate = changeRate;
                }

                public void setCode(String code) {
                    this.Code = code;
                }

                public void setExpectedDeliveryDate(String expectedDeliveryDate) {
                    this.ExpectedDeliveryDate = expectedDeliveryDate;
                }

                public void setId(String id) {
                    this.Id = id;
                }

                public void setInventoryCode(String inventoryCode) {
                    this.InventoryCode = inventoryCode;
                }

                public void setInventoryId(String inventoryId) {
                    this.InventoryId = inventoryId;
                }

                public void setInventoryInvImg(String inventoryInvImg) {
                    this.InventoryInvImg = inventoryInvImg;
                }

                public void setInventoryName(String inventoryName) {
                    this.InventoryName = inventoryName;
                }

                public void setInventorySpecification(String inventorySpecification) {
                    this.InventorySpecification = inventorySpecification;
                }

                public void setMemo(Object memo) {
                    this.Memo = memo;
                }

                public void setName(String name) {
                    this.Name = name;
                }

                public void setPrice(double price) {
                    this.Price = price;
                }

                public void setPrice2(Object price2) {
                    this.Price2 = price2;
                }

                public void setQuantity(double quantity) {
                    this.Quantity = quantity;
                }

                public void setQuantity2(Object quantity2) {
                    this.Quantity2 = quantity2;
                }

                public void setTaxAmount(double taxAmount) {
                    this.TaxAmount = taxAmount;
                }

                public void setTaxPrice(double taxPrice) {
                    this.TaxPrice = taxPrice;
                }

                public void setTaxRate(double taxRate) {
                    this.TaxRate = taxRate;
                }

                public void setTaxTotalAmount(double taxTotalAmount) {
                    this.TaxTotalAmount = taxTotalAmount;
                }

                public void setTs(String ts) {
                    this.Ts = ts;
                }

                public void setUnit2Id(Object unit2Id) {
                    this.Unit2Id = unit2Id;
                }

                public void setUnit2Name(Object unit2Name) {
                    this.Unit2Name = unit2Name;
                }

                public void setUnitId(String unitId) {
                    this.UnitId = unitId;
                }

                public void setUnitName(String unitName) {
                    this.UnitName = unitName;
                }
            }
        }
    }
}
