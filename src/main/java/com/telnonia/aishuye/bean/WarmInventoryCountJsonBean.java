/*
 * Request body for the paged warning list; callers set the warehouse and the warning kind only
 * when filtering on them.
 */
package com.telnonia.aishuye.bean;

/**
 * Request filter for the stock warning list (Report/GetStockWarningList). WarehosueId is the key as
 * the server spells it; WarningType 0 is all warnings, 1 and 2 the two kinds. Unset filters stay
 * null and are left out of the JSON.
 */
public class WarmInventoryCountJsonBean {

    /**
     * The field name becomes the key sent, so renaming this field to the usual spelling changes
     * the request.
     */
    private String WarehosueId;
    /**
     * An Integer so that an unset filter differs from 0, which means all warnings.
     */
    private Integer WarningType;
    private PaginationBean pagination;

    public void setWarehosueId(String WarehosueId) {
        this.WarehosueId = WarehosueId;
    }

    public void setWarningType(Integer WarningType) {
        this.WarningType = WarningType;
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
