/*
 * Mutable pair filled through setters. Until they are called, iconId stays 0, which is never a
 * valid resource id, and title stays null, so both should be set before the entry is shown.
 */
package com.telnonia.aishuye.bean;

/**
 * One entry of the report tab: a drawable resource id and its title.
 */
public class TabReportContentInfoBean {
    private int iconId;
    private String title;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
