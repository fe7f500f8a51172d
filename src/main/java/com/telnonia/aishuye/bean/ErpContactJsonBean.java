/*
 * A request body naming one partner and a page. It has only setters because it is built and
 * serialised, never read back.
 */
package com.telnonia.aishuye.bean;

/**
 * Request for the contacts of one partner (PartnerContactDetail/FindList).
 */
public class ErpContactJsonBean {

    private String PartnerId;
    private PaginationBean pagination;

    public void setPartnerId(String PartnerId) {
        this.PartnerId = PartnerId;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

        /**
         * Ints, so an unset page or rows goes out as 0.
         */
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
