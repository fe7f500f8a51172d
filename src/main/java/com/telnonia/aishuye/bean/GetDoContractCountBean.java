/*
 * Holds the contract dashboard answer: Ret, data.Code, and info with four counts plus two state
 * flags. Every info value is an int, so a key the server leaves out reads as 0. It is read-only,
 * and field names mirror the JSON keys.
 */
package com.telnonia.aishuye.bean;

/**
 * Contract dashboard counts from Contract/GetDoContractCount. ApprovalFlowState 0 means no
 * approval flow is set, SignetState 0 means no seal has been added.
 */
public class GetDoContractCountBean {

    /**
     * data : {"Code":0,"Msg":"成功","info":{"AuditCount":0,"SignCount":0,...}}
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
        /**
         * No Msg field is mapped, unlike the other answers, so any message in this answer is
         * dropped during parsing.
         */
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private int AuditCount;
            private int SignCount;
            private int CreateCount;
            private int DraftCount;
            /**
             * A missing key also reads as 0, the same value that means no flow is set.
             */
            private int ApprovalFlowState;
            private int SignetState;

            public int getAuditCount() {
                return AuditCount;
            }

            public int getSignCount() {
                return SignCount;
            }

            public int getCreateCount() {
                return CreateCount;
            }

            public int getDraftCount() {
                return DraftCount;
            }

            public int getApprovalFlowState() {
                return ApprovalFlowState;
            }

            public int getSignetState() {
                return SignetState;
            }
        }
    }
}
