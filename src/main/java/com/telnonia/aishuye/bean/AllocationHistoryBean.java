/*
 * Models a paged voucher-history response in layers. An outer Ret/Msg pair wraps a DataBean with
 * its own Code and Msg, and its InfoBean holds totals, page and record counts and the list of
 * ListBean rows. getData and getInfo return null when those parts were never set, so callers walk
 * down the layers with null checks. Only the row list and a few row getters normalise: getList
 * creates and keeps an empty list on first read, and getVoucherDate trims the stored date to 11
 * characters in place.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AllocationHistoryBean {

    /**
     * Null until setData is called; getData returns it as is.
     */
    private DataBean data;
    private String Msg;
    /**
     * Ret and DataBean.Code are separate ints, and nothing here relates one to the other.
     */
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

    /**
     * Second status layer, with its own Code and Msg, around the InfoBean payload.
     */
    public static class DataBean {

        private int Code;
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * The totals and paging figures are stored as given and none is computed from the list, so
         * nothing checks RecordCount or Pages against getList().size().
         */
        public static class InfoBean {

            /**
             * TotalQuantity is a double while TransTotalQuantity is an int, so only the first
             * keeps fractions.
             */
            private double TotalQuantity;
            private int Pages;
            private int TransTotalQuantity;
            private int RecordCount;
            private List<ListBean> list;

            public double getTotalQuantity() {
                return TotalQuantity;
            }

            public void setTotalQuantity(double TotalQuantity) {
                this.TotalQuantity = TotalQuantity;
            }

            public int getPages() {
                return Pages;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public int getTransTotalQuantity() {
                return TransTotalQuantity;
            }

            public void setTransTotalQuantity(int TransTotalQuantity) {
                this.TransTotalQuantity = TransTotalQuantity;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            /**
             * Replaces a null list with a new empty ArrayList and stores it, so every later call
             * returns that same list object and items added through it are kept; callers never get
             * null here.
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

            /**
             * One history row; its getters return fields raw except BusinessTypeName and
             * WarehouseName, which map null to "", and VoucherDate, which is trimmed on read.
             */
            public static class ListBean {

                private String VoucherCode;
                private String VoucherStatusName;
                private String VoucherDate;
                private String Id;
                private String OutWarehouseName;
                private String BusinessTypeName;
                private String InWarehouseName;
                private double Quantity;
                private String WarehouseName;
                /**
                 * Plain boolean that reads false when not set.
                 */
                private boolean HasYinKui;


                public String getBusinessTypeName() {
                    return BusinessTypeName == null ? "" :BusinessTypeName;
                }

                public boolean isHasYinKui() {
                    return HasYinKui;
                }

                public void setHasYinKui(boolean hasYinKui) {
                    HasYinKui = hasYinKui;
                }

                public String getVoucherCode() {
                    return VoucherCode;
                }

                public void setVoucherCode(String VoucherCode) {
                    this.VoucherCode = VoucherCode;
                }

                public String getVoucherStatusName() {
                    return VoucherStatusName;
                }

                public void setVoucherStatusName(String VoucherStatusName) {
                    this.VoucherStatusName = VoucherStatusName;
                }

                /**
                 * Null or empty becomes "", and a value of 11 or more characters is replaced by
                 * its first 11 characters, stored back into VoucherDate. For example, a
                 * 19-character value reads as 11 characters on this call and on every later call.
                 */
                public String getVoucherDate() {
                    if (StringUtil.isNullOrEmpty(VoucherDate)) {
                        VoucherDate = "";
                    } else {
                        if (VoucherDate.length() >= 11) {
                            VoucherDate = VoucherDate.substring(0, 11);
                        }
                    }
                    return VoucherDate;
                }

                public void setVoucherDate(String VoucherDate) {
                    this.VoucherDate = VoucherDate;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getOutWarehouseName() {
                    return OutWarehouseName;
                }

                public void setOutWarehouseName(String OutWarehouseName) {
                    this.OutWarehouseName = OutWarehouseName;
                }

                public void setBusinessTypeName(String BusinessTypeName) {
                    this.BusinessTypeName = BusinessTypeName;
                }

                public String getInWarehouseName() {
                    return InWarehouseName;
                }

                public void setInWarehouseName(String InWarehouseName) {
                    this.InWarehouseName = InWarehouseName;
                }

                public double getQuantity() {
                    return Quantity;
                }

                public void setQuantity(double Quantity) {
                    this.Quantity = Quantity;
                }

                public String getWarehouseName() {
                    return WarehouseName == null ? "" : WarehouseName;
                }

                public void setWarehouseName(String WarehouseName) {
                    this.WarehouseName = WarehouseName;
                }
            }
        }
    }
}
