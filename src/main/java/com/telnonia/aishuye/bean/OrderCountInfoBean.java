/*
 * Holds seven integer counters behind two wrapper levels. The outer object carries Ret, Msg and a
 * DataBean; DataBean carries Code, Msg and an InfoBean; InfoBean holds the counters. Each counter
 * is a primitive int with a plain getter and setter, so there is no null state and no range or
 * sign check.
 */
package com.telnonia.aishuye.bean;

public class OrderCountInfoBean {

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

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    /**
     * Code and Msg here are separate from Ret and Msg on the outer object; nothing in this class
     * relates them or checks one against the other.
     */
    public static class DataBean {

        private int Code;
        private InfoBean info;
        private String Msg;

        public int getCode() {
            return Code;
        }

        /**
         * Returns null until setInfo is called, so reading any counter through getData().getInfo()
         * needs a null check at both levels.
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
             * All seven counters are primitives that default to 0, so a counter that was never
             * assigned cannot be told apart from one explicitly set to 0; negative values are
             * stored unchanged.
             */
            private int AuditNoPass;
            private int StockWarning;
            private int WaitAudit;
            private int WaitInStock;
            private int WaitOutStock;
            private int WaitRead;
            private int WaitSubmit;

            public int getAuditNoPass() {
                return AuditNoPass;
            }

            public int getStockWarning() {
                return StockWarning;
            }

            public int getWaitAudit() {
                return WaitAudit;
            }

            public int getWaitInStock() {
                return WaitInStock;
            }

            public int getWaitOutStock() {
                return WaitOutStock;
            }

            public int getWaitRead() {
                return WaitRead;
            }

            public int getWaitSubmit() {
                return WaitSubmit;
            }

            public void setAuditNoPass(int AuditNoPass) {
                this.AuditNoPass = AuditNoPass;
            }

            public void setStockWarning(int StockWarning) {
                this.StockWarning = StockWarning;
            }

            public void setWaitAudit(int WaitAudit) {
                this.WaitAudit = WaitAudit;
            }

            public void setWaitInStock(int WaitInStock) {
                this.WaitInStock = WaitInStock;
            }

            public void setWaitOutStock(int WaitOutStock) {
                this.WaitOutStock = WaitOutStock;
            }

            public void setWaitRead(int WaitRead) {
                this.WaitRead = WaitRead;
            }

            public void setWaitSubmit(int WaitSubmit) {
                this.WaitSubmit = WaitSubmit;
            }
        }
    }
}
