/*
 * Describes one to-do entry by a title, a count and a type code. The type is meant to be one of
 * the twelve constants 0 to 11 declared here, whose names match the count fields of
 * ReminderToDoCallBackBean.InfoBean.
 */
package com.telnonia.aishuye.bean;

public class ReminderToDoBean {

    private String title;
    private int count;
    private int type;

    public static final int SaleOrder = 0;
    public static final int SaleDelivery = 1;
    public static final int SaleRedDelivery = 2;
    public static final int PurchaseOrder = 3;
    public static final int PurchaseArrival = 4;
    public static final int PurchaseRedArrival = 5;
    public static final int OtherInVoucher = 6;
    public static final int OtherOutVoucher = 7;
    public static final int TransVoucher = 8;
    public static final int CheckVoucher = 9;
    public static final int ProductVoucher = 10;
    public static final int MaterialVoucher = 11;


    /**
     * Count and type stay 0 here, so an entry built this way has the type SaleOrder.
     */
    public ReminderToDoBean(String title) {
        this.title = title;
    }

    public ReminderToDoBean(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public ReminderToDoBean(String title, int count, int type) {
        this.title = title;
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    /**
     * A null title is returned as an empty string, so callers never receive null from this getter.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
