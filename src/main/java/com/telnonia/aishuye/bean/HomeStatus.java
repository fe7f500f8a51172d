/*
 * Holds the parsed home status response: Ret is the transport result, data.Code and data.Msg the
 * business result, and data.info.list the tiles. Callers walk getData().getInfo().getList(). Only
 * getList guards against a missing value; getData and getInfo return whatever the parser set,
 * which can be null.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's to-do tiles from Common/GetHomeStatus: one Category when the voucher approval
 * flow is off, four when it is on.
 */
public class HomeStatus {

    /**
     * data : {"Code":0,"Msg":"成功","info":{"list":[{"Id":"...","Name":"...","IsWaitAudit":false}]}}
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

            private List<Category> list;

            /**
             * Never null: the client turns an empty JSON list into null before parsing.
             */
            public List<Category> getList() {
                // A missing list is replaced by an empty one kept in the field, so later calls
                // return that same instance and callers can iterate without a null check.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }
        }
    }
}
