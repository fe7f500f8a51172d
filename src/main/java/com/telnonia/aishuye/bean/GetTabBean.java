/*
 * Serves both as the parsed tab answer and as a greenDAO row. greenDAO uses the no-argument
 * constructor and the all-fields constructor, together with the setters, to build and load rows.
 */
package com.telnonia.aishuye.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The extra main tab from passport Channel/GetUrl, a flat {Code, Name, Url}. Code 0 means the
 * answer holds a tab; an empty Url means there is none to show. It is also the greenDAO entity
 * that DBUtils.saveGetTabBean caches; _id is the local row key.
 */
@Entity
public class GetTabBean {

    /**
     * A Long rather than a long, so a new, unsaved bean can hold a null id and let autoincrement
     * assign one on insert.
     */
    @Id(autoincrement = true)
    private Long _id;
    /**
     * An int, so an answer without a Code key parses as 0.
     */
    private int Code;
    private String Name;
    private String Url;

    public GetTabBean(Long _id, int Code, String Name, String Url) {
        this._id = _id;
        this.Code = Code;
        this.Name = Name;
        this.Url = Url;
    }

    public GetTabBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
