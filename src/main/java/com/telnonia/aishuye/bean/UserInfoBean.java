/*
 * Holds one response envelope in two levels: Ret and Msg at the top, and a nested DataBean
 * carrying Code, Msg and info, all read and written through plain getters and setters. Both levels
 * are Serializable with a fixed serialVersionUID, so a filled instance can be written out and read
 * back whole.
 */
package com.telnonia.aishuye.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable{
    /**
     * A fixed id keeps earlier streams readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1;
    /**
     * data : {"Code":200,"Msg":"成功","info":{...}}
     * Msg : null
     * Ret : 1
     */

    private DataBean data;
    /**
     * Typed Object, so callers must check its type before treating it as text.
     */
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

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean implements Serializable{
        private static final long serialVersionUID = 1;
        /**
         * Code : 200
         * Msg : 成功
         * info : {...}
         */

        private int Code;
        private String Msg;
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
    }
}
