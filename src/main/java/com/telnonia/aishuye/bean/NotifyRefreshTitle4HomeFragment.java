/*
 * Wraps a single ReportBean.DataBean.InfoBean that is set through the constructor or setBean and
 * read back by getBean; the reference is stored as given, null included, with no checks.
 */
package com.telnonia.aishuye.bean;

public class NotifyRefreshTitle4HomeFragment {

    private ReportBean.DataBean.InfoBean bean;

    public NotifyRefreshTitle4HomeFragment(ReportBean.DataBean.InfoBean bean) {
        this.bean = bean;
    }

    public ReportBean.DataBean.InfoBean getBean() {
        return bean;
    }

    public void setBean(ReportBean.DataBean.InfoBean bean) {
        this.bean = bean;
    }
}
