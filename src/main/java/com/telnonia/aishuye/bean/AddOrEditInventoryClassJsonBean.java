/*
 * A mutable holder for one inventory class: code, name, memo, a parent reference and Ts, all as
 * Strings, with plain getters and setters and no checks.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditInventoryClassJsonBean {


    /**
     * Code :
     * Id :
     * Memo :
     * Name :
     * ParentId :
     * ParentName :
     * Ts : 0
     */

    private String Code;
    private String Id;
    private String Memo;
    private String Name;
    /**
     * ParentId and ParentName are separate fields. Setting one does not update the other, and
     * nothing here keeps them in step.
     */
    private String ParentId;
    private String ParentName;
    /**
     * A String even though the sample shows 0. A new instance holds null.
     */
    private String Ts;

    public String getCode() {
        return Code;
    }

    public String getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getParentName() {
        return ParentName;
    }

    public String getTs() {
        return Ts;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public void setParentName(String ParentName) {
        this.ParentName = ParentName;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }
}
