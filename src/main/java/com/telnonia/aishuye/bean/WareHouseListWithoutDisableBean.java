/*
 * Request body with a fixed disabled filter plus a page and rows block.
 */
package com.telnonia.aishuye.bean;

/**
 * Request for the warehouses that can be picked (Warehouse/FindList): Disable false leaves out
 * disabled warehouses.
 */
public class WareHouseListWithoutDisableBean {

    /**
     * Has no setter, so it is false in every request built from this class.
     */
    private boolean Disable = false;
    private PaginationBean pagination;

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
