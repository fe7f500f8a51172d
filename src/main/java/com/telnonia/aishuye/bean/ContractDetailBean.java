/*
 * Holds the parsed result of a single-contract lookup as a tree of plain objects. An outer
 * envelope with Ret and Msg wraps a DataBean carrying its own Code and Msg. The DataBean's
 * InfoBean carries the contract's fields plus two lists, one of DetailsBean step entries and one
 * of SignDetailsBean signer entries. Every type in the tree implements Serializable, so Java
 * serialization can write the whole graph as long as each list, and each value held in an Object
 * field, is serializable too. The accessors store and return references as given, and only the
 * step entry's company-name getter substitutes a default.
 */
package com.telnonia.aishuye.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope whose Msg is typed Object, so whatever value it was filled with comes back
 * unchanged and callers must check its type before treating it as text.
 */
public class ContractDetailBean implements Serializable {

    /**
     * Null until setData is called, so code reading getData().getInfo() has to check both levels
     * for null.
     */
    private DataBean data;
    private Object    Msg;
    /**
     * A primitive, so it reads 0 when never set, and an absent value can't be told apart from an
     * explicit 0.
     */
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        // Stores the caller's reference with no copy, so later changes to that DataBean show
        // through getData.
        this.data = data;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    /**
     * Inner layer with its own int Code and String Msg. These are fields independent of the outer
     * Ret and Object Msg, and setting one pair never changes the other.
     */
    public static class DataBean implements Serializable {

        private int             Code;
        /**
         * Null unless set; it holds the contract record itself.
         */
        private InfoBean        info;
        private String          Msg;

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
         * The contract record. Integer state codes sit beside their Name strings (AuditState and
         * AuditStateName, SignState and SignStateName, State and StateName), and each of the two
         * is set on its own, so nothing here keeps a code and its name in step.
         */
        public static class InfoBean implements Serializable{

            /**
             * Like every int field in this record, this reads 0 when the value was never set.
             */
            private int AuditState;
            private String AuditStateName;
            private String CloseDate;
            private int CloseState;
            private String ClosedMemo;
            private String ContactClassId;
            private String ContactClassName;
            private String FileUrl;
            private int FormatTypeId;
            private String Id;
            /**
             * Two accessor pairs, isIsSelfAudit/setIsSelfAudit and isSelfAudit/setSelfAudit, both
             * read and write this one field, so a value set through either pair is seen through
             * both.
             */
            private boolean IsSelfAudit;
            /**
             * Only the isSelfCreate/setSelfCreate pair reaches this flag; it stays false unless
             * set.
             */
            private boolean IsSelfCreate;
            private String Name;
            private String PDFUrl;
            private String QRCodeImg;
            private int SignState;
            private String SignStateName;
            private String SignTypeName;
            private String SignUrl;
            private String SourceType;
            private int State;
            private String StateName;
            /**
             * Null until set, because no getter here creates an empty list, so iterating it needs
             * a null check, unlike the lazily created lists of the list and inventory beans.
             */
            private List<DetailsBean> Details;
            /**
             * Also null until set; each element describes one signing party.
             */
            private List<SignDetailsBean> SignDetails;

            public int getAuditState() {
                return AuditState;
            }

            public void setAuditState(int AuditState) {
                this.AuditState = AuditState;
            }

            public String getAuditStateName() {
                return AuditStateName;
            }

            public void setAuditStateName(String AuditStateName) {
                this.AuditStateName = AuditStateName;
            }

            public String getCloseDate() {
                return CloseDate;
            }

            public void setCloseDate(String CloseDate) {
                this.CloseDate = CloseDate;
            }

            public int getCloseState() {
                return CloseState;
            }

            public void setCloseState(int CloseState) {
                this.CloseState = CloseState;
            }

            /**
             * Declared to return Object although only a String can be stored, so callers need a
             * cast to use the memo as text.
             */
            public Object getClosedMemo() {
                return ClosedMemo;
            }

            public void setClosedMemo(String ClosedMemo) {
                this.ClosedMemo = ClosedMemo;
            }

            public String getContactClassId() {
                return ContactClassId;
            }

            public void setContactClassId(String ContactClassId) {
                this.ContactClassId = ContactClassId;
            }

            public String getContactClassName() {
                return ContactClassName;
            }

            public void setContactClassName(String ContactClassName) {
                this.ContactClassName = ContactClassName;
            }

            public String getFileUrl() {
                return FileUrl;
            }

            public void setFileUrl(String FileUrl) {
                this.FileUrl = FileUrl;
            }

            public int getFormatTypeId() {
                return FormatTypeId;
            }

            public void setFormatTypeId(int FormatTypeId) {
                this.FormatTypeId = FormatTypeId;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public boolean isIsSelfAudit() {
                return IsSelfAudit;
            }

            public void setIsSelfAudit(boolean IsSelfAudit) {
                this.IsSelfAudit = IsSelfAudit;
            }

            /**
             * Second getter over the IsSelfAudit field; it always returns the same value as
             * isIsSelfAudit.
             */
            public boolean isSelfAudit() {
                return IsSelfAudit;
            }

            /**
             * Writes the same field as setIsSelfAudit, so the last call through either setter
             * wins.
             */
            public void setSelfAudit(boolean selfAudit) {
                IsSelfAudit = selfAudit;
            }

            public boolean isSelfCreate() {
                return IsSelfCreate;
            }

            public void setSelfCreate(boolean selfCreate) {
                IsSelfCreate = selfCreate;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPDFUrl() {
                return PDFUrl;
            }

            public void setPDFUrl(String PDFUrl) {
                this.PDFUrl = PDFUrl;
            }

            /**
             * Returns Object although the setter only accepts a String, so a cast is needed to
             * read it as text.
             */
            public Object getQRCodeImg() {
                return QRCodeImg;
            }

            public void setQRCodeImg(String QRCodeImg) {
                this.QRCodeImg = QRCodeImg;
            }

            public int getSignState() {
                return SignState;
            }

            public void setSignState(int SignState) {
                this.SignState = SignState;
            }

            public String getSignStateName() {
                return SignStateName;
            }

            public void setSignStateName(String SignStateName) {
                this.SignStateName = SignStateName;
            }

            public String getSignTypeName() {
                return SignTypeName;
            }

            public void setSignTypeName(String SignTypeName) {
                this.SignTypeName = SignTypeName;
            }

            /**
             * Returns Object while the stored value is always a String or null, so callers cast
             * before using it as a URL string.
             */
            public Object getSignUrl() {
                return SignUrl;
            }

            public void setSignUrl(String SignUrl) {
                this.SignUrl = SignUrl;
            }

            public String getSourceType() {
                return SourceType;
            }

            public void setSourceType(String SourceType) {
                this.SourceType = SourceType;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String StateName) {
                this.StateName = StateName;
            }

            public List<DetailsBean> getDetails() {
                return Details;
            }

            public void setDetails(List<DetailsBean> Details) {
                this.Details = Details;
            }

            public List<SignDetailsBean> getSignDetails() {
                return SignDetails;
            }

            public void setSignDetails(List<SignDetailsBean> SignDetails) {
                this.SignDetails = SignDetails;
            }

            /**
             * Per-step entry of Details, with FlowStep and State as plain ints. This is a
             * different type from the top-level com.telnonia.aishuye.bean.DetailsBean, which
             * shares its simple name, so imports must name the right one.
             */
            public static class DetailsBean implements Serializable{
                /**
                 * This is the only field in this entry whose getter replaces null with an empty
                 * string; every other String getter here can return null.
                 */
                private String CompanyName;
                private String CreateTime;
                /**
                 * An int step number that reads 0 when unset; no ordering of the Details list by
                 * this value is done here.
                 */
                private int FlowStep;
                private String Memo;
                private String Mobile;
                private String Name;
                private int SignerType;
                private int State;
                private String UserName;

                public String getCompanyName() {
                    // A null company name reads back as an empty string, so callers can display or
                    // concatenate it without a null check. The field itself stays null, and an
                    // empty string set explicitly comes back unchanged.
                    return CompanyName==null?"":CompanyName;
                }

                public void setCompanyName(String CompanyName) {
                    this.CompanyName = CompanyName;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getFlowStep() {
                    return FlowStep;
                }

                public void setFlowStep(int FlowStep) {
                    this.FlowStep = FlowStep;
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

                public int getSignerType() {
                    return SignerType;
                }

                public void setSignerType(int SignerType) {
                    this.SignerType = SignerType;
                }

                public int getState() {
                    return State;
                }

                public void setState(int State) {
                    this.State = State;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }
            }

            /**
             * One signing party, with company and contact details, a signing state and date, a
             * memo and two image fields typed Object.
             */
            public static class SignDetailsBean implements Serializable{

                private String CompanyName;
                private int CompanyType;
                private String Contact;
                private String ContactPhone;
                private String Id;
                /**
                 * Exposed through two accessor pairs, isIsCreator/setIsCreator and
                 * isCreator/setCreator, which share this field.
                 */
                private boolean IsCreator;
                private String MemberId;
                private String SignDate;
                /**
                 * Typed Object, so any value can be stored. When the enclosing graph is
                 * serialized, a stored value that isn't Serializable makes writeObject throw
                 * NotSerializableException.
                 */
                private Object SignImg;
                private String SignMemo;
                /**
                 * Reads 0 when unset, the same as the int SignerType and CompanyType fields of
                 * this entry.
                 */
                private int SignState;
                private int SignerType;
                /**
                 * Same Object typing and the same serialization rule as SignImg.
                 */
                private Object SignetImg;

                public String getCompanyName() {
                    return CompanyName;
                }

                public void setCompanyName(String CompanyName) {
                    this.CompanyName = CompanyName;
                }

                public int getCompanyType() {
                    return CompanyType;
                }

                public void setCompanyType(int CompanyType) {
                    this.CompanyType = CompanyType;
                }

                public String getContact() {
                    return Contact;
                }

                public void setContact(String Contact) {
                    this.Contact = Contact;
                }

                public String getContactPhone() {
                    return ContactPhone;
                }

                public void setContactPhone(String ContactPhone) {
                    this.ContactPhone = ContactPhone;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public boolean isIsCreator() {
                    return IsCreator;
                }

                public void setIsCreator(boolean IsCreator) {
                    this.IsCreator = IsCreator;
                }

                public String getMemberId() {
                    return MemberId;
                }

                public void setMemberId(String MemberId) {
                    this.MemberId = MemberId;
                }

                public String getSignDate() {
                    return SignDate;
                }

                public void setSignDate(String SignDate) {
                    this.SignDate = SignDate;
                }

                public Object getSignImg() {
                    return SignImg;
                }

                public void setSignImg(Object SignImg) {
                    this.SignImg = SignImg;
                }

                public String getSignMemo() {
                    return SignMemo;
                }

                public void setSignMemo(String SignMemo) {
                    this.SignMemo = SignMemo;
                }

                public int getSignState() {
                    return SignState;
                }

                public void setSignState(int SignState) {
                    this.SignState = SignState;
                }

                public int getSignerType() {
                    return SignerType;
                }

                public void setSignerType(int SignerType) {
                    this.SignerType = SignerType;
                }

                public Object getSignetImg() {
                    return SignetImg;
                }

                public void setSignetImg(Object SignetImg) {
                    this.SignetImg = SignetImg;
                }

                /**
                 * Reads the same field as isIsCreator, so the two getters always agree.
                 */
                public boolean isCreator() {
                    return IsCreator;
                }

                /**
                 * Writes the field shared with setIsCreator.
                 */
                public void setCreator(boolean creator) {
                    IsCreator = creator;
                }
            }
        }
    }
}
