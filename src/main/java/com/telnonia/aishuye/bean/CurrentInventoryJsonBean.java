/*
 * A write-only request body: callers set the keyword, the warehouse ids, the class id and the
 * paging, then serialise it. Field names are the JSON keys.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

/**
 * Request filter for the current stock list (Report/GetCurrentStockList). Unset filters stay null
 * and are left out of the JSON.
 */
public class CurrentInventoryJsonBean {

    private String Keyword;
    /**
     * A list, so one request can filter by several warehouses at once.
     */
    private List<String> WarehouseId;
    private String InventoryClassId;
    private PaginationBean pagination;

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setWarehouseId(List<String> WarehouseId) {
        this.WarehouseId = WarehouseId;
    }

    public void setInventoryClassId(String InventoryClassId) {
        this.InventoryClassId = InventoryClassId;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

        /**
         * Ints cannot be null, so an unset page or rows is sent as 0 rather than left out.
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
