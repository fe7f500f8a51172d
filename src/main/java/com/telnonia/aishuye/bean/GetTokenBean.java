/*
 * Holds the Token/Get answer: Ret, then data with Code, the token and its lifetime. It is
 * read-only, and field names mirror the JSON keys.
 */
package com.telnonia.aishuye.bean;

/**
 * A new access token from Token/Get. ExpirTime is its lifetime in seconds.
 */
public class GetTokenBean {

    /**
     * data : {"Code":0,"Msg":"成功","Access_Token":"...","ExpirTime":7200}
     * Ret : 200
     */

    private int Ret;
    private DataBean data;

    public int getRet() {
        return Ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int Code;
        private String Access_Token;
        /**
         * For example, 7200 means two hours. As an int, a missing key reads as 0.
         */
        private int ExpirTime;

        public int getCode() {
            return Code;
        }

        public String getAccess_Token() {
            return Access_Token;
        }

        public int getExpirTime() {
            return ExpirTime;
        }
    }
}
