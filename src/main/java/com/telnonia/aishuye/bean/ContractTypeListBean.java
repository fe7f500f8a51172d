/*
 * Holds the contract type answer in the same layers as the other API answers: Ret, then data with
 * Code and Msg, then info.list of types. Each type carries an id, a name, an icon URL and a flow
 * state. Only the name can be changed after parsing. ContractTypeBean extends this class
 * unchanged.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract types from ContactClass/GetContactClassList. FlowState 0 means the type has no
 * approval flow set yet; Icon is an image URL.
 */
public class ContractTypeListBean {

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
                // The empty list is stored in the field, so repeated calls return the same
                // instance.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            public static class ListBean {

                private String Id;
                private String Name;
                private String Icon;
                /**
                 * An int, so a type whose FlowState key is missing reads as 0, the same value as
                 * no flow set.
                 */
                private int FlowState;

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                /**
                 * The only setter, so a screen can relabel a type in place while every other field
                 * stays as parsed.
                 */
                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getIcon() {
                    return Icon;
                }

                public int getFlowState() {
                    return FlowState;
                }
            }
        }
    }
}
