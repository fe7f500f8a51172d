/*
 * Collects the filters for a sales order list query: a keyword, a day count, stock and audit
 * states, a voucher date range, five lists of ids, and a nested page, rows, sort and order
 * setting. Most getters return the stored value untouched. The two stock state getters turn null
 * into an empty string, and the two date getters rewrite the stored field before returning it, so
 * reading a date also changes what the bean holds afterwards.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class SalesOrderListJsonBean {

    private PaginationBean pagination;
    private String Keyword;
    private int Days;
    private String InStockState;
    private String OutStockState;
    private String AuditState;
    private String VoucherDate_start;
    private String VoucherDate_end;
    /**
     * The five id lists are stored by reference as given and may be null; no getter replaces a
     * null list.
     */
    private List<String> DownIds;
    private List<String> UpIds;
    private List<String> BusinessTypeId;
    private List<String> VoucherStatusId;
    private List<String> UserId;

    public String getAuditState() {
        return AuditState;
    }

    public List<String> getBusinessTypeId() {
        return BusinessTypeId;
    }

    public int getDays() {
        return Days;
    }

    public List<String> getDownIds() {
        return DownIds;
    }

    public String getInStockState() {
        return InStockState == null ? "" : InStockState;
    }

    public String getKeyword() {
        return Keyword;
    }

    public String getOutStockState() {
        return OutStockState == null ? "" : OutStockState;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<String> getUpIds() {
        return UpIds;
    }

    public List<String> getUserId() {
        return UserId;
    }

    /**
     * Normalises the end date in place. A value that StringUtil.isNullOrEmpty flags becomes an
     * empty string, and a value of 11 or more characters is cut to its first 11: a 19-character
     * value keeps characters 0 to 10, while a 10-character value is returned unchanged. The result
     * is written back to the field, so a second call returns the same string.
     */
    public String getVoucherDate_end() {
        if (StringUtil.isNullOrEmpty(VoucherDate_end))
            VoucherDate_end = "";
        else if (VoucherDate_end.length() >= 11)
            VoucherDate_end = VoucherDate_end.substring(0, 11);
        return VoucherDate_end;
    }

    /**
     * Applies the same rule as the end date getter to the start date, and also writes the result
     * back to the field.
     */
    public String getVoucherDate_start() {
        if (StringUtil.isNullOrEmpty(VoucherDate_start))
            VoucherDate_start = "";
        else if (VoucherDate_start.length() >= 11)
            VoucherDate_start = VoucherDate_start.substring(0, 11);

        return VoucherDate_start;
    }

    public List<String> getVoucherStatusId() {
        return VoucherStatusId;
    }

    public void setAuditState(String AuditState) {
        this.AuditState = AuditState;
    }

    public void setBusinessTypeId(List<String> BusinessTypeId) {
        this.BusinessTypeId = BusinessTypeId;
    }

    public void setDays(int Days) {
        this.Days = Days;
    }

    public void setDownIds(List<String> DownIds) {
        this.DownIds = DownIds;
    }

    public void setInStockState(String InStockState) {
        this.InStockState = InStockState;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setOutStockState(String OutStockState) {
        this.OutStockState = OutStockState;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setUpIds(List<String> UpIds) {
        this.UpIds = UpIds;
    }

    public void setUserId(List<String> UserId) {
        this.UserId = UserId;
    }

    public void setVoucherDate_end(String VoucherDate_end) {
        this.VoucherDate_end = VoucherDate_end;
    }

    public void setVoucherDate_start(String VoucherDate_start) {
        this.VoucherDate_start = VoucherDate_start;
    }

    public void setVoucherStatusId(List<String> VoucherStatusId) {
        this.VoucherStatusId = VoucherStatusId;
    }

    /**
     * Sort, order, page and rows are stored as given. Page and rows default to 0, and nothing
     * checks their range.
     */
    public static class PaginationBean {

        private String sort;
        private String order;
        private int page;
        private int rows;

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
