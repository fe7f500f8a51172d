/*
 * Holds a plain status answer with no payload: an outer Ret and Msg, and a data object carrying
 * only an inner Code and Msg. Data stays null until setData is called, so a caller reading
 * getData().getCode() must check data first.
 */
package com.telnonia.aishuye.bean;

public class ResponseBean {

    private String Msg;
    private int Ret;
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

        public int getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }
    }
}
