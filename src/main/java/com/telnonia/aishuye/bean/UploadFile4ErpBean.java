/*
 * Same fields at each level as UpLoadFileBean, but Msg is typed Object both on top and inside
 * DataBean, so any value type can be stored and callers check it before using it as text.
 */
package com.telnonia.aishuye.bean;

public class UploadFile4ErpBean {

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

        private Object Msg;
        private int Code;
        /**
         * ImgUrl stays a String and is returned as stored, null until set.
         */
        private String ImgUrl;

        public Object getMsg() {
            return Msg;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
