/*
 * Holds a price lookup result in three nested levels: an outer Ret and Msg pair with a data
 * object, an inner Code and Msg pair with an info object, and five price figures inside info. Each
 * level is reached only through the getter of the level above. Any level left unset comes back as
 * null, so a reader must check data and then info before reading a price. The figures are
 * primitives, so one never set reads as 0.0.
 */
package com.telnonia.aishuye.bean;

public class PriceInfoBean {

    private String Msg;
    private int Ret;
    /**
     * Stays null until setData is called; getData does not create one on demand.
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
         * Five independent price figures; no getter derives one from another, and a value of 0.0
         * cannot be told apart from a figure that was never set.
         */
        public static class InfoBean {

            private double CostPrice;
            private double LastSaleTaxPrice;
            private double LastInStockPrice;
            private double LastPuTaxPrice;
            private double InStockPrice;

            public double getCostPrice() {
                return CostPrice;
            }

            public double getLastSaleTaxPrice() {
                return LastSaleTaxPrice;
            }

            public double getLastInStockPrice() {
                return LastInStockPrice;
            }

            public double getLastPuTaxPrice() {
                return LastPuTaxPrice;
            }

            public double getInStockPrice() {
                return InStockPrice;
            }

            public void setCostPrice(double CostPrice) {
                this.CostPrice = CostPrice;
            }

            public void setLastSaleTaxPrice(double LastSaleTaxPrice) {
                this.LastSaleTaxPrice = LastSaleTaxPrice;
            }

            public void setLastInStockPrice(double LastInStockPrice) {
                this.LastInStockPrice = LastInStockPrice;
            }

            public void setLastPuTaxPrice(double LastPuTaxPrice) {
                this.LastPuTaxPrice = LastPuTaxPrice;
            }

            public void setInStockPrice(double InStockPrice) {
                this.InStockPrice = InStockPrice;
            }
        }
    }

}
