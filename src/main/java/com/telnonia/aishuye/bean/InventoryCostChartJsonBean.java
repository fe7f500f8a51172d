/*
 * Write-only request object: callers set only the filters they need plus a pagination block, and
 * the private fields become the request body, with keys spelled as the field names.
 */
package com.telnonia.aishuye.bean;

/**
 * Request filter for the stock cost report (Report/SFCList). SortType is 1 or 2 for quantity
 * ascending or descending, 3 or 4 for cost; unset filters, SortType included, stay null and are left
 * out of the JSON.
 */
public class InventoryCostChartJsonBean {

    private String Keyword;
    private String WarehouseId;
    private String InventoryClassId;
    /**
     * Integer rather than int, so an unset sort stays null instead of being sent as 0, which is
     * none of the four sort codes.
     */
    private Integer SortType;
    private PaginationBean pagination;

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setWarehouseId(String WarehouseId) {
        this.WarehouseId = WarehouseId;
    }

    public void setInventoryClassId(String InventoryClassId) {
        this.InventoryClassId = InventoryClassId;
    }

    public void setSortType(Integer SortType) {
        this.SortType = SortType;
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
