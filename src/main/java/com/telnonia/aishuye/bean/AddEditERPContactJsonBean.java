/*
 * A mutable holder for one contact record, with one private field and one plain getter and setter
 * per key in the sample below. Nothing validates or converts the values, so whatever is set is
 * what is read back.
 */
package com.telnonia.aishuye.bean;

public class AddEditERPContactJsonBean {


    /**
     * Address :
     * Code :
     * ComeAddress :
     * Id :
     * IsDefault : false
     * Memo :
     * Mobile :
     * Name :
     * PartnerId :
     * Position :
     * Tel :
     * TransportTypeId :
     * TransportTypeName :
     * Ts : 0
     */

    private String Address;
    /**
     * Every String field starts as null in a new instance. The blank entries in the sample above
     * are not filled in by the class.
     */
    private String Code;
    private String ComeAddress;
    private String Id;

    /**
     * A primitive boolean, so a fresh instance reads false until setIsDefault is called. Its
     * getter keeps the doubled prefix, isIsDefault.
     */
    private boolean IsDefault;
    private String Memo;
    private String Mobile;
    private String Name;
    private String PartnerId;
    private String Position;
    private String Tel;
    private String TransportTypeId;
    private String TransportTypeName;
    /**
     * Held as a String even though the sample shows 0, so callers pass the text form. A new
     * instance holds null here, not the sample value.
     */
    private String Ts;

    public String getAddress() {
        return Address;
    }

    public String getCode() {
        return Code;
    }

    public String getComeAddress() {
        return ComeAddress;
    }

    public String getId() {
        return Id;
    }

    public boolean isIsDefault() {
        return IsDefault;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPosition() {
        return Position;
    }

    public String getTel() {
        return Tel;
    }

    public String getTransportTypeId() {
        return TransportTypeId;
    }

    public String getTransportTypeName() {
        return TransportTypeName;
    }

    public String getTs() {
        return Ts;
    }

    /**
     * Setter parameters reuse the field names, so the this. prefix is what makes each assignment
     * reach the field rather than the parameter.
     */
    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setComeAddress(String ComeAddress) {
        this.ComeAddress = ComeAddress;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPartnerId(String PartnerId) {
        this.PartnerId = PartnerId;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public void setTransportTypeId(String TransportTypeId) {
        this.TransportTypeId = TransportTypeId;
    }

    public void setTransportTypeName(String TransportTypeName) {
        this.TransportTypeName = TransportTypeName;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }
}
