/*
 * Holds a two-level result with no payload: Ret and an Object-typed Msg on top, and a DataBean
 * with a String Msg and an int Code. The top Msg can hold any type, so callers check it before
 * treating it as text.
 */
package com.telnonia.aishuye.bean;

public class SmsCodeBean {

    private int Ret;
    private DataBean data;
    private Object Msg;

    public int getRet() {
        return Ret;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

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

        private String Msg;
        private int Code;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }
    }
}
