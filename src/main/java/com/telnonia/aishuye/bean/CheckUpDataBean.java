/*
 * Holds the parsed version-check answer: an outer data object with a code and, inside it, the
 * version details. It is read-only. Field names match the JSON keys exactly, so renaming a field
 * stops it from being filled.
 */
package com.telnonia.aishuye.bean;

/**
 * The app version check, AppManage.GetAppVersion. Its keys are lower case like the other PHP
 * answers: code 0 means a newer version exists, described by the inner data.
 */
public class CheckUpDataBean {

    /**
     * data : {"code":0,"msg":"...","data":{"is_forced_update":0,"download_url":"...","version_code":"...","note":"..."}}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read the inner data only when this is 0. Any key the answer lacks leaves its field null,
         * or 0 for ints.
         */
        private int code;
        private VersionBean data;

        public int getCode() {
            return code;
        }

        public VersionBean getData() {
            return data;
        }

        /**
         * is_forced_update 0 lets the user dismiss the update dialog.
         */
        public static class VersionBean {

            private int is_forced_update;
            private String download_url;
            /**
             * Kept as a String rather than a number, so any comparison with the installed version
             * has to parse it first.
             */
            private String version_code;
            private String note;

            public int getIs_forced_update() {
                return is_forced_update;
            }

            public String getDownload_url() {
                return download_url;
            }

            public String getVersion_code() {
                return version_code;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
