/*
 * Holds the reply to adding or editing a contact. The outer wrapper carries Msg and Ret, and its
 * DataBean carries a status Code, a message, and an InfoBean with the saved contact's fields.
 * InfoBean has the same fourteen field names as AddEditERPContactJsonBean, so saved values line up
 * with the request holder field by field. Every accessor is a plain read or write with no checks.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditERPContactResultBean {

    /**
     * data : {"Code":1,"Msg":"操作成功","info":{"Code":"自动生成1025-001","Ts":"636759604311856640","ComeAddress":"","Id":"8e048de2-5f67-467b-a57f-f6a25af90f65","IsDefault":false,"Memo":"","PartnerId":"0cf28a88-daf5-4837-ae28-84543844e814","Position":"","Tel":"","TransportTypeId":"","TransportTypeName":""}}
     * msg : 同步成功！
     * ret : 1
     */

    private DataBean data;
    /**
     * Outer message, separate from DataBean's Msg; the two are read through different getters.
     */
    private String Msg;
    /**
     * A primitive int, 0 until set. The sample shows 1.
     */
    private int Ret;

    /**
     * Null until setData runs, so check it before reaching for getInfo.
     */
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

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public void setRet(int ret) {
        this.Ret = ret;
    }

    /**
     * Middle level: an int Code that reads 0 when unset, message text, and the saved contact.
     */
    public static class DataBean {
        /**
         * Code : 1
         * Msg : 操作成功
         * info : {"Code":"自动生成1025-001","Ts":"636759604311856640","ComeAddress":"","Id":"8e048de2-5f67-467b-a57f-f6a25af90f65","IsDefault":false,"Memo":"","PartnerId":"0cf28a88-daf5-4837-ae28-84543844e814","Position":"","Tel":"","TransportTypeId":"","TransportTypeName":""}
         */

        private int Code;
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int code) {
            this.Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            this.Msg = msg;
        }

        /**
         * The saved contact. Address, Mobile and Name are fields here but are absent from the
         * sample keys above.
         */
        public static class InfoBean {
            /**
             * Code : 自动生成1025-001
             * Ts : 636759604311856640
             * ComeAddress :
             * Id : 8e048de2-5f67-467b-a57f-f6a25af90f65
             * IsDefault : false
             * Memo :
             * PartnerId : 0cf28a88-daf5-4837-ae28-84543844e814
             * Position :
             * Tel :
             * TransportTypeId :
             * TransportTypeName :
             */

            private String Code;
            /**
             * Held as text, so the sample's long run of digits is kept exactly as given.
             */
            private String Ts;
            private String Address;
            private String ComeAddress;
            private String Id;
            /**
             * A primitive boolean, so it reads false when never set, which matches the sample. Its
             * getter is isIsDefault.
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
             * Each getter returns the field as stored, which is null for any String that was never
             * set.
             */
            public String getAddress() {
                return Address;
            }

            /**
             * Code here is a String, unlike DataBean's int Code. The two are different values at
             * different levels of the reply.
             */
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

            public void setAddress(String address) {
                this.Address = address;
            }

            public void setCode(String code) {
                this.Code = code;
            }

            public void setComeAddress(String comeAddress) {
                this.ComeAddress = comeAddress;
            }

            public void setId(String id) {
                this.Id = id;
            }

            /**
             * Setters store what they are given; nothing trims or checks the values.
             */
            public void setIsDefault(boolean isDefault) {
                this.IsDefault = isDefault;
            }

            public void setMemo(String memo) {
                this.Memo = memo;
            }

            public void setMobile(String mobile) {
                this.Mobile = mobile;
            }

            public void setName(String name) {
                this.Name = name;
            }

            public void setPartnerId(String partnerId) {
                this.PartnerId = partnerId;
            }

            public void setPosition(String position) {
                this.Position = position;
            }

            public void setTel(String tel) {
                this.Tel = tel;
            }

            public void setTransportTypeId(String transportTypeId) {
                this.TransportTypeId = transportTypeId;
            }

            public void setTransportTypeName(String transportTypeName) {
                this.TransportTypeName = transportTypeName;
            }

            public void setTs(String ts) {
                this.Ts = ts;
            }
        }
    }
}
