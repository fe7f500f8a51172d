/*
 * Holds a nested structure of three plain holders. The outer object has Ret, an untyped Msg and a
 * DataBean; DataBean has Code, an untyped Msg and an InfoBean; InfoBean has an Id and two boolean
 * flags. Fields are only stored and returned, with no checks or defaults.
 */
package com.telnonia.aishuye.bean;

public class NotifyBean {

    private DataBean data;
    private Object Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        Msg = msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        private int Code;
        private InfoBean info;
        /**
         * Unlike the String Msg in sibling holders such as OperationLogBean, this is an Object, so
         * any assigned value is kept without conversion.
         */
        private Object Msg;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public Object getMsg() {
            return Msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        public static class InfoBean {

            /**
             * Primitive flags, so both read false until a setter assigns true, and null cannot
             * occur.
             */
            private boolean EmailEnable;
            private String Id;
            private boolean SMSEnable;

            public String getId() {
                return Id;
            }

            public boolean isEmailEnable() {
                return EmailEnable;
            }

            public boolean isSMSEnable() {
                return SMSEnable;
            }

            public void setEmailEnable(boolean EmailEnable) {
                this.EmailEnable = EmailEnable;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setSMSEnable(boolean SMSEnable) {
                this.SMSEnable = SMSEnable;
            }
        }
    }
}
