/*
 * Request body for a paged partner list, filtered by keyword, partner type and disabled state.
 */
package com.telnonia.aishuye.bean;

/**
 * Request filter for the customer or supplier list (Partner/FindList). PartnerType tells which;
 * Disable false, set when picking a partner, leaves out disabled ones, while null lists all.
 */
public class PartnerListJsonBean {

    private String Keyword;
    /**
     * A Boolean rather than a boolean, so it has three states: unset null, true and false.
     */
    private Boolean Disable;
    /**
     * A primitive int, so it stays 0 until setPartnerType is called; the caller chooses customer
     * or supplier here.
     */
    private int PartnerType;
    private PaginationBean pagination;

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setDisable(Boolean Disable) {
        this.Disable = Disable;
    }

    public void setPartnerType(int PartnerType) {
        this.PartnerType = PartnerType;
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
