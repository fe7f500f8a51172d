/*
 * Holds the detail record of one partner behind two wrapper levels. The outer object carries Ret,
 * Msg and a DataBean; DataBean carries Code, Msg and an InfoBean; InfoBean holds the partner's
 * fields. InfoBean combines plain strings, a Disable flag, an int PartnerType and a list of
 * AddOrEditPartnerJsonBean.DetailsBean, so its detail rows share their element type with that
 * class. Only the Details getter supplies a default; all other getters return exactly what was
 * stored.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;

public class PartnerDetailBean {

    private DataBean data;
    private String Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        private int Code;
        private InfoBean info;
        private String Msg;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public static class InfoBean {

            private String Address;
            private String AddressAndTel;
            private String Bank;
            private String BankAccount;
            private String Code;
            /**
             * Declared as ArrayList rather than List, so setDetails accepts only ArrayList
             * instances and callers get ArrayList methods without a cast.
             */
            private ArrayList<AddOrEditPartnerJsonBean.DetailsBean> Details;
            /**
             * Primitive flag that reads false until setDisable(true); its getter is isDisable,
             * following the boolean naming pattern.
             */
            private boolean Disable;
            private String Id;
            private String Legal;
            private String Memo;
            private String Name;
            private String PartnerClassId;
            private String PartnerClassName;
            /**
             * Stored as a plain int with no range check; it reads 0 when never set.
             */
            private int PartnerType;
            private String TaxNumber;
            private String Tel;
            private String Ts;

            /**
             * Address and Tel have getters but no setters in this class. They stay null unless
             * something writes the private fields directly, such as reflection.
             */
            public String getAddress() {
                return Address;
            }

            public String getTel() {
                return Tel;
            }

            /**
             * AddressAndTel is a separate field with its own setter; nothing here builds it from
             * Address and Tel or keeps the three in step.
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

            /**
             * When Details is null, a new empty ArrayList is created and kept, so the result is
             * never null and rows added to it stay on this InfoBean. Passing null to setDetails
             * brings back that lazy default.
             */
            public ArrayList<AddOrEditPartnerJsonBean.DetailsBean> getDetails() {
                if (Details == null) {
                    Details = new ArrayList<>();
                }
                return Details;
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

            public String getTs() {
                return Ts;
            }

            public boolean isDisable() {
                return Disable;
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

            public void setDetails(ArrayList<AddOrEditPartnerJsonBean.DetailsBean> details) {
                Details = details;
            }

            public void setDisable(boolean Disable) {
                this.Disable = Disable;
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

            public void setTs(String Ts) {
                this.Ts = Ts;
            }
        }
    }
}
