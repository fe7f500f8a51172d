/*
 * Pairs a label, sort field and order, all fixed by the constructor, with a mutable selection flag
 * that a picker toggles. A new option starts unselected because isSelect defaults to false.
 */
package com.telnonia.aishuye.bean;

/**
 * A sort option of the goods lists: its label, the sort field and the order ("asc" or "desc")
 * sent in the list request's pagination.
 */
public class StockOrderScreenBean {
    private String name;
    private String sort;
    private String order;
    private boolean isSelect;

    public StockOrderScreenBean(String name, String sort, String order) {
        this.name = name;
        this.sort = sort;
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getOrder() {
        return order;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
