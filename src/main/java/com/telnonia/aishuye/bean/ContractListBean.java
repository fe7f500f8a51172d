/*
 * Holds the parsed result of a contract list query. An envelope of Ret and Msg wraps a DataBean
 * with Code, Msg and an InfoBean, whose list holds one ListBean per contract row. Each ListBean is
 * a flat record of contract fields, mostly strings plus integer state codes paired with their Name
 * strings. The list getter creates and keeps an empty list on the first read when none was set, so
 * callers can iterate rows without a null check. The envelope, DataBean and InfoBean references
 * themselves can still be null, and none of these classes implement Serializable.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class ContractListBean {

    private DataBean data;
    /**
     * Typed Object as in the detail envelope; a String Msg lives one level down in DataBean.
     */
    private Object   Msg;
    /**
     * Reads 0 when never set, so an absent value and an explicit 0 look the same.
     */
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        private int Code;
        /**
         * Null unless set. Only below this level is null avoided, by the lazily created list.
         */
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

        public static class InfoBean {
            private List<ListBean> list;

            /**
             * On the first read of a null list, creates an empty ArrayList and stores it. Every
             * later call returns that same instance, so items added to it stay in the bean. After
             * setList(null), the next read creates a fresh empty list.
             */
            public List<ListBean> getList() {
                if (list == null){
                    list = new ArrayList<>();
                    // The early return hands back the list just created, with the same result as
                    // the final return below.
                    return list;
                }
                return list;
            }

            public void setList(List<ListBean> list) {
                // Stores the caller's list reference as it is, so changes the caller later makes
                // to that list show through getList, and null is allowed here.
                this.list = list;
            }

            /**
             * One row of the list. Compared with the detail InfoBean it adds Code, CreateTime and
             * the three SignShare fields, and lacks, among others, the self-audit flag and the
             * Details and SignDetails lists.
             */
            public static class ListBean {

                private int AuditState;
                private String AuditStateName;
                private String CloseDate;
                private int CloseState;
                /**
                 * Code is a String here, unlike the int Code on DataBean, so the two are separate
                 * values despite the shared name.
                 */
                private String Code;
                private String CreateTime;
                private String Id;
                /**
                 * Only the isSelfCreate/setSelfCreate pair reaches this field, and it stays false
                 * unless set.
                 */
                private boolean IsSelfCreate;
                private String Name;
                private String PDFUrl;
                private String QRCodeImg;
                private String SignShareIcon;
                private String SignShareMemo;
                private String SignShareName;
                /**
                 * The integer codes here and their Name strings are set separately, and nothing
                 * keeps each pair in step.
                 */
                private int SignState;
                private String SignStateName;
                private String SignUrl;
                private String SourceType;
                private int State;
                private String StateName;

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

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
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
                 * Returns String here, while the detail InfoBean's QR-code and sign-URL getters
                 * return Object.
                 */
                public String getQRCodeImg() {
                    return QRCodeImg;
                }

                public void setQRCodeImg(String QRCodeImg) {
                    this.QRCodeImg = QRCodeImg;
                }

                public String getSignShareIcon() {
                    return SignShareIcon;
                }

                public void setSignShareIcon(String SignShareIcon) {
                    this.SignShareIcon = SignShareIcon;
                }

                public String getSignShareMemo() {
                    return SignShareMemo;
                }

                public void setSignShareMemo(String SignShareMemo) {
                    this.SignShareMemo = SignShareMemo;
                }

                public String getSignShareName() {
                    return SignShareName;
                }

                public void setSignShareName(String SignShareName) {
                    this.SignShareName = SignShareName;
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

                public String getSignUrl() {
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
            }
        }
    }
}
