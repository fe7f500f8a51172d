/*
 * Holds the result of a single upload: Ret and a String Msg on top, and a DataBean with Code, Msg
 * and an ImgUrl string. There is no paging or list level.
 */
package com.telnonia.aishuye.bean;

public class UpLoadFileBean {

    private int Ret;
    private DataBean data;
    private String Msg;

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

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public static class DataBean {

        private String Msg;
        private int Code;
        /**
         * The only payload field; getImgUrl returns it as stored, null until set.
         */
        private String ImgUrl;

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

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
