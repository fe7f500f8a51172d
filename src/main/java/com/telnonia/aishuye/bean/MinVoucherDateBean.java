/*
 * Holds a single Date string under the usual Msg/Ret and Code/Msg/info layers, with getters that
 * never return null. getData and getInfo create and store an empty object on first use, and
 * getDate turns null into "", so getData().getInfo().getDate() always yields a string.
 */
package com.telnonia.aishuye.bean;

public class MinVoucherDateBean {

    private DataBean data;
    private String Msg;
    private int Ret;

    public DataBean getData() {
        // The created DataBean is kept, so later calls and any setters on it act on the same
        // object; its Code stays 0 and its Msg stays null.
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
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public InfoBean getInfo() {
            if (info == null) {
                info = new InfoBean();
            }
            return info;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String Date;

            public String getDate() {
                if (Date == null) {
                    return "";
                }
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }
        }
    }
}
