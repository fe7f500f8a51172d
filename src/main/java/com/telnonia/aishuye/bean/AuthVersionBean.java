/*
 * Wraps a response whose only payload is the AuthVersion string, reached through
 * getData().getInfo().getAuthVersion(). The sample in the comments shows the nesting of Ret/Msg,
 * Code/Msg and info.
 */
package com.telnonia.aishuye.bean;

public class AuthVersionBean {

    /**
     * data : {"Code":200,"Msg":"获取成功","info":{"AuthVersion":"Template1"}}
     * Msg : 获取成功
     * Ret : 1
     */

    private DataBean data;
    private String Msg;
    /**
     * Ret is a primitive int, so it reads 0 when unset; the sample shows 1.
     */
    private int Ret;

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

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    public static class DataBean {
        /**
         * Code : 200
         * Msg : 获取成功
         * info : {"AuthVersion":"Template1"}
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

        public void setCode(int code) {
            Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        /**
         * Innermost holder. getInfo() returns null, not an empty InfoBean, when info was never
         * set, so check it before reading AuthVersion.
         */
        public static class InfoBean {
            /**
             * AuthVersion : Template1
             */

            private String AuthVersion;

            public String getAuthVersion() {
                return AuthVersion;
            }

            public void setAuthVersion(String AuthVersion) {
                this.AuthVersion = AuthVersion;
            }
        }
    }
}
