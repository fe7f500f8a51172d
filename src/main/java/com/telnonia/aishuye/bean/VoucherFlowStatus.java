/*
 * Holds a count summary response: Ret and Msg at the top, a DataBean with Code, Msg and info, and
 * an InfoBean of twelve int counters, one per field name. Each counter is set and read on its own
 * through its own setter and getter. Nothing here sums the counters, checks them against each
 * other or interprets Code.
 */
package com.telnonia.aishuye.bean;

public class VoucherFlowStatus {
    /**
     * data : {"Code":200,"Msg":"获取成功","info":{"PurchaseOrder":4,"PurchaseArrival":0,"SaleOrder":2,"SaleDelivery":0,"PurchaseRedArrival":0,"SaleRedDelivery":0,"OtherInVoucher":0,"OtherOutVoucher":0,"TransVoucher":0,"MaterialVoucher":0,"ProductVoucher":0,"CheckVoucher":0}}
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

    /**
     * Returned as stored; it reads 0 when never set.
     */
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
     * Code is a plain int kept as stored; nothing here maps its value to success or failure, so
     * callers compare it themselves.
     */
    public static class DataBean {
        /**
         * Code : 200
         * Msg : 获取成功
         * info : {"PurchaseOrder":4,"PurchaseArrival":0,"SaleOrder":2,"SaleDelivery":0,"PurchaseRedArrival":0,"SaleRedDelivery":0,"OtherInVoucher":0,"OtherOutVoucher":0,"TransVoucher":0,"MaterialVoucher":0,"ProductVoucher":0,"CheckVoucher":0}
         */

        private int Code;
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        /**
         * Returns null when info was never set, so check it before calling the counter getters.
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

        /**
         * Primitive ints start at 0, so a counter never set reads 0, the same as a reported zero;
         * with the sample values, getPurchaseOrder gives 4, getSaleOrder gives 2 and each other
         * getter gives 0.
         */
        public static class InfoBean {
            /**
             * PurchaseOrder : 4
             * PurchaseArrival : 0
             * SaleOrder : 2
             * SaleDelivery : 0
             * PurchaseRedArrival : 0
             * SaleRedDelivery : 0
             * OtherInVoucher : 0
             * OtherOutVoucher : 0
             * TransVoucher : 0
             * MaterialVoucher : 0
             * ProductVoucher : 0
             * CheckVoucher : 0
             */

            private int PurchaseOrder;
            private int PurchaseArrival;
            private int SaleOrder;
            private int SaleDelivery;
            /**
             * The red arrival and red delivery counters are separate fields from PurchaseArrival
             * and SaleDelivery; nothing nets one against the other.
             */
            private int PurchaseRedArrival;
            private int SaleRedDelivery;
            private int OtherInVoucher;
            private int OtherOutVoucher;
            private int TransVoucher;
            private int MaterialVoucher;
            private int ProductVoucher;
            private int CheckVoucher;

            /**
             * Getters return each counter unchanged; adding a counter means a new field plus its
             * getter and setter, kept in the alphabetical order these follow.
             */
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

            /**
             * Setters store any int, negative values included, without a range check.
             */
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

            /**
             * Each setter writes only its own field, so setting one counter never changes another.
             */
            public void setTransVoucher(int TransVoucher) {
                this.TransVoucher = TransVoucher;
            }
        }
    }
}
