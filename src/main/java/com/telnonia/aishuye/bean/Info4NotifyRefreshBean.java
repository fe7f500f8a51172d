/*
 * Mutable holder of the two event values with plain getters and setters. A receiver sees
 * tabPosition 0 and orderId null for anything the sender left unset, so 0 cannot mark a missing
 * tab.
 */
package com.telnonia.aishuye.bean;

/**
 * Event payload posted with "NOTIFY_SAVE_SUCCESS" after an order is saved: the saved order's id and
 * the list tab it belongs to.
 */
public class Info4NotifyRefreshBean {
    private String orderId;
    private int tabPosition;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
