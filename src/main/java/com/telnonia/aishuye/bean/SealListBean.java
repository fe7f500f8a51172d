/*
 * Parsed response of the signature list: Ret is the transport result, data.Code and data.Msg the
 * business result, and data.info.list the entries, each an Id plus SignImg. Only getList guards
 * against a missing value; getData and getInfo return null when the parser left them unset.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand signatures or seals from Signet/GetSignetList; SignImg is the image URL.
 */
public class SealListBean {

    /**
     * data : {"Code":0,"Msg":"成功","info":{"list":[...]}}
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
                // Replaces a missing list with an empty one stored in the field, so repeated calls
                // return the same instance and an adapter can bind it without a null check.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            public static class ListBean {

                private String Id;
                private String SignImg;

                public String getId() {
                    return Id;
                }

                public String getSignImg() {
                    return SignImg;
                }
            }
        }
    }
}
