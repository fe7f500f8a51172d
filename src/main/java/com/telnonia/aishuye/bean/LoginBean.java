/*
 * Holds a login-style result in three levels: an outer Msg typed Object with an int Ret and a
 * DataBean, a DataBean with Code, Msg and an InfoBean, and an InfoBean with token, ids, contact
 * fields and an int ExpirTime. Only the Email, Mobile and UserName getters go through
 * StringUtil.isNullOrEmpty and return "" in place of a null or empty value. The other strings, and
 * data and info themselves, come back as stored and may be null.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

public class LoginBean {

    private DataBean data;
    /**
     * Typed Object, unlike DataBean.Msg, which is a String, so whatever value is stored comes back
     * unconverted and callers must cast it or call toString.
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

            private String Access_Token;
            private String AppId;
            private String Email;
            /**
             * An int, so an absent value reads 0; this class does not fix its unit.
             */
            private int ExpirTime;
            private String Id;
            private String Mobile;
            private String UniqCode;
            private String UserName;

            /**
             * No null guard here, unlike Email, so a missing token comes back as null.
             */
            public String getAccess_Token() {
                return Access_Token;
            }

            public String getAppId() {
                return AppId;
            }

            /**
             * Returns "" for both null and empty, so callers always get a non-null string; Mobile
             * and UserName below follow the same rule, and a non-empty value is returned
             * unchanged.
             */
            public String getEmail() {
                return StringUtil.isNullOrEmpty(Email) ? "" : Email;
            }

            public int getExpirTime() {
                return ExpirTime;
            }

            public String getId() {
                return Id;
            }

            public String getMobile() {
                return StringUtil.isNullOrEmpty(Mobile) ? "" : Mobile;
            }

            public String getUniqCode() {
                return UniqCode;
            }

            public String getUserName() {
                return StringUtil.isNullOrEmpty(UserName) ? "" : UserName;
            }

            public void setAccess_Token(String Access_Token) {
                this.Access_Token = Access_Token;
            }

            public void setAppId(String AppId) {
                this.AppId = AppId;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public void setExpirTime(int ExpirTime) {
                this.ExpirTime = ExpirTime;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public void setUniqCode(String UniqCode) {
                this.UniqCode = UniqCode;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }
    }
}
