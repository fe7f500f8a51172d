/*
 * Holds the approver list answer in three layers: Ret as the transport status, data with Code and
 * Msg, and data.info holding the user rows. Field names copy the JSON keys with their capitals, so
 * renaming one stops it from being filled. Callers check Ret and Code before walking down to
 * info.list.
 */
package com.telnonia.aishuye.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Company users that can be chosen as approvers, from UserInfo/GetUserInfoList.
 */
public class ChooseApprovalBean {

    /**
     * data : {"Code":0,"Msg":"成功","info":{"list":[...]}}
     * Ret : 200
     */

    private int Ret;
    /**
     * Null when the answer has no data key, so check Ret before calling getData().
     */
    private DataBean data;

    public int getRet() {
        return Ret;
    }

    public DataBean getData() {
        return data;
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

        public static class InfoBean {

            private List<ListBean> list;

            /**
             * Never null: the client turns an empty JSON list into null before parsing.
             */
            public List<ListBean> getList() {
                if (list == null) {
                    // The empty list is stored in the field, so later calls return the same
                    // instance and anything added to it stays.
                    list = new ArrayList<>();
                }
                return list;
            }

            /**
             * Serializable, because a chosen row is returned to the caller as an intent extra.
             * isSelect is a screen-only flag that the server does not send.
             */
            public static class ListBean implements Serializable {
                /**
                 * A fixed version id keeps a row written into an Intent readable by this class
                 * across changes that keep the fields compatible.
                 */
                private static final long serialVersionUID = 1;

                private String Id;
                private String UserName;
                private String Mobile;
                private String Email;
                private String DepartmentName;
                /**
                 * Starts false for every parsed row. The field is not transient, so the flag
                 * travels along when a row is put in an Intent.
                 */
                private boolean isSelect;

                public String getId() {
                    return Id;
                }

                public String getUserName() {
                    return UserName;
                }

                public String getMobile() {
                    return Mobile;
                }

                public String getEmail() {
                    return Email;
                }

                public String getDepartmentName() {
                    return DepartmentName;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }
            }
        }
    }
}
