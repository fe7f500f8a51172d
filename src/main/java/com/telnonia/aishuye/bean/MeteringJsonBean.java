/*
 * Request body that switches between the two unit lists with one flag, plus a page and rows block.
 */
package com.telnonia.aishuye.bean;

/**
 * Request for the unit lists: isSingleUnit true asks for single units (InvUnit/FindList), false
 * for unit groups (UnitGroup/FindList).
 */
public class MeteringJsonBean {

    /**
     * A primitive boolean, so an instance whose setter was never called asks for unit groups.
     */
    private boolean isSingleUnit;
    private PaginationBean pagination;

    public void setSingleUnit(boolean singleUnit) {
        isSingleUnit = singleUnit;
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
