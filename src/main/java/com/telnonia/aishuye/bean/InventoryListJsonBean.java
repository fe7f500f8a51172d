/*
 * Request body holding an optional Keyword and a page and rows block. Keyword stays null until
 * set, and page and rows are primitive ints, so values never set stay 0.
 */
package com.telnonia.aishuye.bean;

/**
 * Request for the goods list (Inventory/FindList), searched by Keyword when it is set.
 */
public class InventoryListJsonBean {

    private String Keyword;
    private PaginationBean pagination;

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

        private int page;
        private int rows;

        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }
    }
}
