/*
 * Holds one warehouse's fields for an add or edit. Each field has a plain getter and setter with
 * no defaults or checks.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditWarehouseJsonBean {

    private String Address;
    private String Code;
    /**
     * Unlike the partner bean's flag of the same name, this one has both isDisable and setDisable.
     * It is false until set.
     */
    private boolean Disable;
    private String Id;
    private String Memo;
    private String Name;
    private String Ts;

    /**
     * Returns the raw field, so an unset address comes back as null here, not "".
     */
    public String getAddress() {
        return Address;
    }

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

    public String getTs() {
        return Ts;
    }

    public boolean isDisable() {
        return Disable;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setDisable(boolean Disable) {
        this.Disable = Disable;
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

    public void setTs(String Ts) {
        this.Ts = Ts;
    }
}
