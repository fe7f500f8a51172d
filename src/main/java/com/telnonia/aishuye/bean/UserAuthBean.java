/*
 * Holds five int flags in an InfoBean nested under a DataBean with an Object Msg and an int Code,
 * below a top level with Ret and another Object Msg. Every getter returns its field unchanged, and
 * no method reads one flag to decide another.
 */
package com.telnonia.aishuye.bean;

public class UserAuthBean{

    private int Ret;
    private DataBean data;
    private Object Msg;

    public int getRet() {
        return Ret;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    /**
     * Returns null until setData is called, and getInfo does the same, so reaching a flag needs a
     * null check at each of the two levels.
     */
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

    public static class DataBean {

        private Object Msg;
        private InfoBean info;
        private int Code;

        public Object getMsg() {
            return Msg;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        /**
         * The flags are plain ints, not booleans, so any integer can be stored; a flag never set
         * reads 0, and nothing here gives particular values a meaning.
         */
        public static class InfoBean {

            private int Signet;
            private int ApprovalFlow;
            private int SignetDel;
            private int UserAdd;
            private int SignetAdd;

            public int getSignet() {
                return Signet;
            }

            public void setSignet(int Signet) {
                this.Signet = Signet;
            }

            public int getApprovalFlow() {
                return ApprovalFlow;
            }

            public void setApprovalFlow(int ApprovalFlow) {
                this.ApprovalFlow = ApprovalFlow;
            }

            public int getSignetDel() {
                return SignetDel;
            }

            public void setSignetDel(int SignetDel) {
                this.SignetDel = SignetDel;
            }

            public int getUserAdd() {
                return UserAdd;
            }

            public void setUserAdd(int UserAdd) {
                this.UserAdd = UserAdd;
            }

            public int getSignetAdd() {
                return SignetAdd;
            }

            public void setSignetAdd(int SignetAdd) {
                this.SignetAdd = SignetAdd;
            }
        }
    }
}
