/*
 * Wraps a response that carries a single count: the outer Ret and Msg enclose a DataBean with its
 * own Code and Msg, and that DataBean's InfoBean holds ApprovalContractCount.
 */
package com.telnonia.aishuye.bean;

public class ApprovalCountBean {

    private DataBean data;
    /**
     * Msg is typed Object at both levels, so it holds whatever value is set, and callers have to
     * check its type before casting.
     */
    private Object Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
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
        private Object Msg;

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

        public Object getMsg() {
            return Msg;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        public static class InfoBean {

            /**
             * Plain int that reads 0 when never set, the same as a real count of zero.
             */
            private int ApprovalContractCount;

            public int getApprovalContractCount() {
                return ApprovalContractCount;
            }

            public void setApprovalContractCount(int ApprovalContractCount) {
                this.ApprovalContractCount = ApprovalContractCount;
            }
        }
    }
}
