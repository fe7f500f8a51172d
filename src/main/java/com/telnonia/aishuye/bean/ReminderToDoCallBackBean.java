/*
 * Carries the to-do counts answer in three nested levels: Ret and Msg with a data object, Code and
 * Msg with an info object, and twelve int counts inside info. The count fields share their names
 * with the type constants of ReminderToDoBean, so a caller can pair each getter with the constant
 * of the same name when building entries. Data and info come back null when unset, while an unset
 * count reads as 0, so a zero count and a missing one look alike.
 */
package com.telnonia.aishuye.bean;

public class ReminderToDoCallBackBean {

    private String Msg;
    private int Ret;
    /**
     * Null until set; nothing in this class supplies a default object.
     */
    private DataBean data;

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

        private String Msg;
        private int Code;
        /**
         * Null when the answer has no info part, so getInfo must be checked before any count
         * getter is called on its result.
         */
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
         * One int per document kind, with no total field, so a caller wanting the sum of all
         * twelve adds them itself, and int addition wraps past Integer.MAX_VALUE. The getters and
         * setters are arranged alphabetically, not in field order.
         */
        public static class InfoBean {

            /**
             * Declared in the same order as the constants in ReminderToDoBean, SaleOrder 0 through
             * MaterialVoucher 11.
             */
            private int SaleOrder;
            private int SaleDelivery;
            private int SaleRedDelivery;
            private int PurchaseOrder;
            private int PurchaseArrival;
            private int PurchaseRedArrival;
            private int OtherInVoucher;
            private int OtherOutVoucher;
            private int TransVoucher;
            private int CheckVoucher;
            private int ProductVoucher;
            private int MaterialVoucher;

            public int getCheckVoucher() {
                return CheckVoucher;
            }

            public int getMaterialVoucher() {
                return MaterialVoucher;
            }

            public int getOtherInVoucher() {
                return OtherInVoucher;
            }

            public int getOtherOutVoucher() {
                return OtherOutVoucher;
            }

            public int getProductVoucher() {
                return ProductVoucher;
            }

            public int getPurchaseArrival() {
                return PurchaseArrival;
            }

            public int getPurchaseOrder() {
                return PurchaseOrder;
            }

            public int getPurchaseRedArrival() {
                return PurchaseRedArrival;
            }

            public int getSaleDelivery() {
                return SaleDelivery;
            }

            public int getSaleOrder() {
                return SaleOrder;
            }

            public int getSaleRedDelivery() {
                return SaleRedDelivery;
            }

            public int getTransVoucher() {
                return TransVoucher;
            }

            public void setCheckVoucher(int CheckVoucher) {
                this.CheckVoucher = CheckVoucher;
            }

            public void setMaterialVoucher(int MaterialVoucher) {
                this.MaterialVoucher = MaterialVoucher;
            }

            public void setOtherInVoucher(int OtherInVoucher) {
                this.OtherInVoucher = OtherInVoucher;
            }

            public void setOtherOutVoucher(int OtherOutVoucher) {
                this.OtherOutVoucher = OtherOutVoucher;
            }

            public void setProductVoucher(int ProductVoucher) {
                this.ProductVoucher = ProductVoucher;
            }

            public void setPurchaseArrival(int PurchaseArrival) {
                this.PurchaseArrival = PurchaseArrival;
            }

            public void setPurchaseOrder(int PurchaseOrder) {
                this.PurchaseOrder = PurchaseOrder;
            }

            public void setPurchaseRedArrival(int PurchaseRedArrival) {
                this.PurchaseRedArrival = PurchaseRedArrival;
            }

            public void setSaleDelivery(int SaleDelivery) {
                this.SaleDelivery = SaleDelivery;
            }

            public void setSaleOrder(int SaleOrder) {
                this.SaleOrder = SaleOrder;
            }

            public void setSaleRedDelivery(int SaleRedDelivery) {
                this.SaleRedDelivery = SaleRedDelivery;
            }

            public void setTransVoucher(int TransVoucher) {
                this.TransVoucher = TransVoucher;
            }
        }
    }
}
