/*
 * Collects the filters for a sales ranking query: inventory and partner class ids, a voucher date
 * range, a sort type, a keyword, and a page and rows setting. Values are returned as stored,
 * except that a null inventory class id is returned as an empty string. Unlike in
 * SalesOrderListJsonBean, the dates here are neither cut nor rewritten.
 */
package com.telnonia.aishuye.bean;

public class SalesRankingJsonBean {

    private String InventoryClassId;
    private String PartnerClassId;
    private String VoucherDate_start;
    private String VoucherDate_end;
    /**
     * An int code with no constants or range check in this class; left unset, it is 0.
     */
    private int SortType;
    private String Keyword;
    private PaginationBean pagination;

    public String getInventoryClassId() {
        return InventoryClassId == null ? "" : InventoryClassId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public String getPartnerClassId() {
        return PartnerClassId;
    }

    public int getSortType() {
        return SortType;
    }

    public String getVoucherDate_end() {
        return VoucherDate_end;
    }

    public String getVoucherDate_start() {
        return VoucherDate_start;
    }

    public void setInventoryClassId(String InventoryClassId) {
        this.InventoryClassId = InventoryClassId;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setPartnerClassId(String PartnerClassId) {
        this.PartnerClassId = PartnerClassId;
    }

    public void setSortType(int SortType) {
        this.SortType = SortType;
    }

    public void setVoucherDate_end(String VoucherDate_end) {
        this.VoucherDate_end = VoucherDate_end;
    }

    public void setVoucherDate_start(String VoucherDate_start) {
        this.VoucherDate_start = VoucherDate_start;
    }

    /**
     * Holds only page and rows, without the sort and order fields of the order list pagination;
     * both default to 0.
     */
    public static class PaginationBean {

        private int page;
        private int rows;

        public int getPage() {
            return page;
        }

        public int getRows() {
            return rows;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }
    }
}
