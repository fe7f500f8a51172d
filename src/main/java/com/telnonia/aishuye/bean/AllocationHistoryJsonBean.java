/*
 * Holds the filter and paging settings for a history query: date range bounds, warehouse, status
 * and id lists, keyword, day count and states, plus a nested PaginationBean for page, rows, order
 * and sort. Setters store values as given. Getters return them raw except getWarehouseId and
 * getYinKuiState, which never return null.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class AllocationHistoryJsonBean {

    private String VoucherDate_end;
    private String VoucherDate_start;
    private List<String> WarehouseId;
    private String AuditState;
    private String Keyword;
    private PaginationBean pagination;
    private List<String> VoucherStatusId;
    private List<String> UpIds;
    private List<String> DownIds;
    /**
     * Days is an int and reads 0 when never set, which a caller cannot tell apart from an explicit
     * 0.
     */
    private int Days;
    private String InWarehouseId;
    private String OutWarehouseId;
    private String YinKuiState;

    public String getAuditState() {
        return AuditState;
    }

    public int getDays() {
        return Days;
    }

    public List<String> getDownIds() {
        return DownIds;
    }

    public String getInWarehouseId() {
        return InWarehouseId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public String getOutWarehouseId() {
        return OutWarehouseId;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<String> getUpIds() {
        return UpIds;
    }

    public String getVoucherDate_end() {
        return VoucherDate_end;
    }

    public String getVoucherDate_start() {
        return VoucherDate_start;
    }

    public List<String> getVoucherStatusId() {
        return VoucherStatusId;
    }

    /**
     * For a null field this returns a new empty ArrayList on each call without storing it, so
     * items added to that returned list are not kept; call setWarehouseId to attach a list.
     */
    public List<String> getWarehouseId() {
        return WarehouseId == null? new ArrayList<String>():WarehouseId;
    }

    /**
     * Null maps to "", so an unset state and an empty one read the same.
     */
    public String getYinKuiState() {
        return YinKuiState == null ? "" : YinKuiState;
    }

    public void setAuditState(String auditState) {
        AuditState = auditState;
    }

    public void setDays(int days) {
        Days = days;
    }

    public void setDownIds(List<String> downIds) {
        DownIds = downIds;
    }

    public void setInWarehouseId(String inWarehouseId) {
        InWarehouseId = inWarehouseId;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public void setOutWarehouseId(String outWarehouseId) {
        OutWarehouseId = outWarehouseId;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setUpIds(List<String> upIds) {
        UpIds = upIds;
    }

    public void setVoucherDate_end(String voucherDate_end) {
        VoucherDate_end = voucherDate_end;
    }

    public void setVoucherDate_start(String voucherDate_start) {
        VoucherDate_start = voucherDate_start;
    }

    public void setVoucherStatusId(List<String> voucherStatusId) {
        VoucherStatusId = voucherStatusId;
    }

    public void setWarehouseId(List<String> warehouseId) {
        WarehouseId = warehouseId;
    }

    public void setYinKuiState(String yinKuiState) {
        YinKuiState = yinKuiState;
    }

    /**
     * Paging options: page and rows read 0, and order and sort read null, until set, and no range
     * check is applied to any of them.
     */
    public static class PaginationBean {

        private int page;
        private int rows;
        private String order;
        private String sort;

        public String getOrder() {
            return order;
        }

        public int getPage() {
            return page;
        }

        public int getRows() {
            return rows;
        }

        public String getSort() {
            return sort;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
