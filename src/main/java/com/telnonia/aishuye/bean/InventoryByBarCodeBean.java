/*
 * Wraps the lookup-by-bar-code response: data.Code and data.Msg give the business result, and
 * data.info is the matched item. The item has the list-row type, so code that shows goods list
 * rows can show it unchanged.
 */
package com.telnonia.aishuye.bean;

/**
 * The goods item with a scanned bar code, from Inventory/ByBarCode. data.info is one goods row in
 * the form of the goods lists (SlaesListBean).
 */
public class InventoryByBarCodeBean {

    /**
     * data : {"Code":0,"Msg":"成功","info":{"Id":"...","Name":"...",...}}
     * Ret : 200
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int Code;
        private String Msg;
        private SlaesListBean.DataBean.InfoBean.ListBean info;

        public int getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public SlaesListBean.DataBean.InfoBean.ListBean getInfo() {
            return info;
        }
    }
}
