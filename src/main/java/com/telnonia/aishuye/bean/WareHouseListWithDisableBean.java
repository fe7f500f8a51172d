/*
 * Request body that carries only a page and rows block. Sending no Disable key at all keeps
 * disabled warehouses in the answer, unlike the Disable false sent by
 * WareHouseListWithoutDisableBean.
 */
package com.telnonia.aishuye.bean;

/**
 * Request for the warehouse list with disabled warehouses included (Warehouse/FindList), as the
 * warehouse management screen shows them all.
 */
public class WareHouseListWithDisableBean {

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
