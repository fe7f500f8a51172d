/*
 * Holds the parsed result of a contact lookup. An envelope of Ret and a String Msg wraps a
 * DataBean with an int Code, a String Msg and an InfoBean carrying one contact's record. The
 * record is flat: addresses, a code and ids, mobile and phone numbers, name, position, a transport
 * type id and name, a Ts string, a memo and a default flag. Every accessor is a plain read or
 * write with no defaults, so String getters can return null and IsDefault reads false until set.
 */
package com.telnonia.aishuye.bean;

public class ERPContactDetailResultBean {

    /**
     * Null unless set, so code walking from data to info needs a null check at each step.
     */
    private DataBean data;
    private String   Msg;
    /**
     * Reads 0 when never set, so an absent value and an explicit 0 look the same.
     */
    private int      Ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getRet() {
        return Ret;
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

        public void setCode(int Code) {
            this.Code = Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        /**
         * Every field here is private with a single plain getter and setter pair, so a filled
         * instance is just a snapshot of the values set on it.
         */
        public static class InfoBean {

            private String Address;
            /**
             * Code is a String in the record but an int on DataBean, so the two are unrelated
             * fields despite the shared name.
             */
            private String Code;
            private String ComeAddress;
            private String Id;
            /**
             * Only isIsDefault/setIsDefault reach this flag; it stays false unless set.
             */
            private boolean IsDefault;
            private String Memo;
            private String Mobile;
            private String Name;
            private String PartnerId;
            private String Position;
            private String Tel;
            /**
             * The transport type's id and name are stored separately, and nothing keeps them
             * consistent.
             */
            private String TransportTypeId;
            private String TransportTypeName;
            /**
             * Kept as an opaque string; nothing here parses or compares it.
             */
            private String Ts;

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getComeAddress() {
                return ComeAddress;
            }

            public void setComeAddress(String ComeAddress) {
                this.ComeAddress = ComeAddress;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public boolean isIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }

            public String getMemo() {
                return Memo;
            }

            public void setMemo(String Memo) {
                this.Memo = Memo;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPartnerId() {
                return PartnerId;
            }

            public void setPartnerId(String PartnerId) {
                this.PartnerId = PartnerId;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String Tel) {
                this.Tel = Tel;
            }

            public String getTransportTypeId() {
                return TransportTypeId;
            }

            public void setTransportTypeId(String TransportTypeId) {
                this.TransportTypeId = TransportTypeId;
            }

            public String getTransportTypeName() {
                return TransportTypeName;
            }

            public void setTransportTypeName(String TransportTypeName) {
                this.TransportTypeName = TransportTypeName;
            }

            public String getTs() {
                return Ts;
            }

            public void setTs(String Ts) {
                this.Ts = Ts;
            }
        }
    }
}
