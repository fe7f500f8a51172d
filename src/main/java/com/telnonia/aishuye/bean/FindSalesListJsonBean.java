/*
 * A request body for the goods lists on the order screens. Callers set the filters and a
 * pagination object, then serialise it. It has no getters, so it is only ever written.
 */
package com.telnonia.aishuye.bean;

/**
 * Request filter for the goods lists of the order screens. WarehosueId is the key as the server
 * spells it. Unset filters stay null and are left out of the JSON.
 */
public class FindSalesListJsonBean {

    private String Keyword;
    private String InventoryClassId;
    private String WarehosueId;
    /**
     * A plain String, so the date goes out in whatever format the caller passes.
     */
    private String VoucherDate;
    private PaginationBean pagination;

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setInventoryClassId(String InventoryClassId) {
        this.InventoryClassId = InventoryClassId;
    }

    public void setWarehosueId(String WarehosueId) {
        this.WarehosueId = WarehosueId;
    }

    public void setVoucherDate(String VoucherDate) {
        this.VoucherDate = VoucherDate;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

        private int page;
        private int rows;
        /**
         * sort and order stay null and are left out when unset. page and rows are ints, so when
         * unset they go out as 0.
         */
        private String sort;
        private String order;

        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }
}
