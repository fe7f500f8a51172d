/*
 * Models a paged list of order vouchers: Ret/Msg, a DataBean with Code/Msg, an InfoBean with page
 * count, record count, total amount and the rows, and one ListBean per voucher. Every nested level
 * implements Serializable, so the whole response can be written with Java serialization. Only
 * getList() supplies an empty default; a few ListBean getters turn null text into "" or shorten
 * the date.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonOrderListBean implements Serializable {

    private DataBean data;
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

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    /**
     * Each nested class must implement Serializable as well. If any did not, writing the outer
     * object would fail with NotSerializableException once that field is non-null.
     */
    public static class DataBean implements Serializable{

        private int Code;
        private String Msg;
        private InfoBean info;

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
            Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public static class InfoBean implements Serializable{

            private int Pages;
            private int RecordCount;
            /**
             * TotalAmount is a double that reads 0.0 when unset; nothing here checks it against
             * the sum of the row amounts.
             */
            private double TotalAmount;
            private List<ListBean> list;

            public List<ListBean> getList() {
                // Creates and stores an empty ArrayList on the first read while unset, so callers
                // can iterate or add without a null check.
                if(list==null){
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

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPages(int pages) {
                Pages = pages;
            }

            public void setRecordCount(int recordCount) {
                RecordCount = recordCount;
            }

            public void setTotalAmount(double totalAmount) {
                TotalAmount = totalAmount;
            }

            public static class ListBean implements Serializable{

                private String Id;
                private String VoucherCode;
                private String VoucherDate;
                private double Amount;
                private String VoucherStatusName;
                private String DepartmentName;
                private String BusinessTypeName;
                private String PartnerName;

                public double getAmount() {
                    return Amount;
                }

                public String getBusinessTypeName() {
                    // Returns "" instead of null, so the value can be shown or concatenated
                    // directly; the field itself stays null.
                    return BusinessTypeName==null?"":BusinessTypeName;
                }

                public String getDepartmentName() {
                    return DepartmentName==null?"":DepartmentName;
                }

                public String getId() {
                    return Id;
                }

                /**
                 * Unlike the business-type and department getters, this one passes null through
                 * unchanged.
                 */
                public String getPartnerName() {
                    return PartnerName;
                }

                public String getVoucherCode() {
                    return VoucherCode;
                }

                public String getVoucherDate() {
                    // Trims in place: empty or null becomes "", and 11 or more characters are cut
                    // to the first 11. For example, a 19-character value becomes 11 characters,
                    // and the field keeps that shortened form for later reads and serialization.
                    if(StringUtil.isNullOrEmpty(VoucherDate)){
                        VoucherDate= "";
                    }else if(VoucherDate.length()>=11){
                        VoucherDate=VoucherDate.substring(0,11);
                    }
                    return VoucherDate;
                }

                public String getVoucherStatusName() {
                    return VoucherStatusName;
                }

                public void setAmount(double amount) {
                    Amount = amount;
                }

                public void setBusinessTypeName(String businessTypeName) {
                    BusinessTypeName = businessTypeName;
                }

                public void setDepartmentName(String departmentName) {
                    DepartmentName = departmentName;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setPartnerName(String partnerName) {
                    PartnerName = partnerName;
                }

                public void setVoucherCode(String voucherCode) {
                    VoucherCode = voucherCode;
                }

                public void setVoucherDate(String voucherDate) {
                    VoucherDate = voucherDate;
                }

                public void setVoucherStatusName(String voucherStatusName) {
                    VoucherStatusName = voucherStatusName;
                }
            }
        }
    }
}
