/*
 * Holds one boolean HasAuth flag behind two wrapper levels. The outer object carries Ret, Msg and
 * a DataBean; DataBean carries Code, Msg and an InfoBean; InfoBean carries the flag.
 */
package com.telnonia.aishuye.bean;

public class PermissionBean {

    private DataBean data;
    private String Msg;
    private int Ret;

    /**
     * Never returns null: a missing DataBean is replaced by a new empty one that is stored.
     * getData().getInfo() therefore does not throw, but getInfo itself returns null until set.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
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

        private int Code;
        private InfoBean info;
        private String Msg;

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

        public static class InfoBean {

            /**
             * Primitive, so it reads false until set; a missing InfoBean must be checked before
             * reading it.
             */
            private boolean HasAuth;

            public boolean isHasAuth() {
                return HasAuth;
            }

            public void setHasAuth(boolean HasAuth) {
                this.HasAuth = HasAuth;
            }
        }
    }
}
