/*
 * Data holder for a partner record and its list of contact entries, filled and read through plain
 * accessors. The outer object carries the partner's own fields, and the nested DetailsBean holds
 * one entry per element of the Details list. No method validates or links values, with one
 * exception: getAddress and getTel return an empty string instead of null. Fields are spelled with
 * a leading capital, so anything that maps this object by field name sees exactly those spellings.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

public class AddOrEditPartnerJsonBean {

    private String Address;
    private String AddressAndTel;
    private String Bank;
    private String BankAccount;
    private String Code;
    /**
     * Only a setter is declared for this flag, so a value stored through setDisable cannot be read
     * back through any method of this class. It is false until set.
     */
    private boolean Disable;
    private String Id;
    private String Legal;
    private String Memo;
    private String Name;
    private String PartnerClassId;
    private String PartnerClassName;
    /**
     * A primitive int, so it reads 0 when never set rather than null. The bean accepts any int
     * without range checks.
     */
    private int PartnerType;
    private String TaxNumber;
    private String Tel;
    private String Ts;
    /**
     * Null until setDetails is called. The getter hands back this same list reference rather than
     * a copy, so adding or removing entries through it changes this bean's contents.
     */
    private List<DetailsBean> Details;

    /**
     * Substitutes an empty string for null, so a partner whose address was never set yields ""
     * rather than null, and callers can take its length or append it without a null check. Setting
     * "" and leaving it unset look the same from here.
     */
    public String getAddress() {
        return Address == null ? "" : Address;
    }

    /**
     * Returns the stored value as is, so this one may be null, unlike getAddress and getTel. It is
     * a separate field and is not built from Address and Tel.
     */
    public String getAddressAndTel() {
        return AddressAndTel;
    }

    public String getBank() {
        return Bank;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public String getCode() {
        return Code;
    }

    public void setDisable(boolean Disable) {
        this.Disable = Disable;
    }

    public String getId() {
        return Id;
    }

    public String getLegal() {
        return Legal;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getPartnerClassId() {
        return PartnerClassId;
    }

    public String getPartnerClassName() {
        return PartnerClassName;
    }

    public int getPartnerType() {
        return PartnerType;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    /**
     * Uses the same null-to-empty rule as getAddress: after setTel(null) this returns "".
     */
    public String getTel() {
        return Tel == null ? "" : Tel;
    }

    public String getTs() {
        return Ts;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAddressAndTel(String AddressAndTel) {
        this.AddressAndTel = AddressAndTel;
    }

    public void setBank(String Bank) {
        this.Bank = Bank;
    }

    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setLegal(String Legal) {
        this.Legal = Legal;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPartnerClassId(String PartnerClassId) {
        this.PartnerClassId = PartnerClassId;
    }

    public void setPartnerClassName(String PartnerClassName) {
        this.PartnerClassName = PartnerClassName;
    }

    public void setPartnerType(int PartnerType) {
        this.PartnerType = PartnerType;
    }

    public void setTaxNumber(String TaxNumber) {
        this.TaxNumber = TaxNumber;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * show up in this bean.
     */
    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    /**
     * One contact entry of the partner's Details list. Its getters return raw fields with no
     * null-to-empty substitution, so getTel or getAddress here can return null even though the
     * outer class's methods of the same name cannot.
     */
    public static class DetailsBean {

        private String Address;
        private String Code;
        private String ComeAddress;
        private String Id;
        /**
         * Defaults to false. Nothing in this class or its parent limits how many entries in one
         * Details list have it set to true.
         */
        private boolean IsDefault;
        private String Memo;
        private String Mobile;
        private String Name;
        /**
         * Stored on its own and never filled from the enclosing partner's Id. A caller that wants
         * the two to match must set both.
         */
        private String PartnerId;
        private String Position;
        private String Tel;
        private String TransportTypeId;
        private String TransportTypeName;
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
         * Reads the IsDefault flag. The extra "is" prefix comes from the field name already
         * starting with Is.
         */
        public boolean isIsDefault() {
            return IsDefault;
        }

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
}
