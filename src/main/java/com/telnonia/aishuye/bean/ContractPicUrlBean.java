/*
 * Holds a picture URL together with its file extension as two independent, unvalidated strings
 * that stay null until set.
 */
package com.telnonia.aishuye.bean;

public class ContractPicUrlBean {

    private String fileExt;
    private String picUrl;

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
