/*
 * Holds a message result: an outer Msg typed Object and an int Ret wrap a DataBean, whose InfoBean
 * carries a list of ListBean entries with Id, NoticeContent, CreateTime, an int State and
 * ContractId. The list and every string in ListBean are read through null guards that hand back a
 * fresh empty list or "". Once info itself is present, iterating getInfo().getList() and showing
 * its strings needs no null checks. data and info have no such guard and return null until set.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class MessageBean {

    private DataBean data;
    private Object Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        private int Code;
        private Object Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public Object getMsg() {
            return Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                if (list == null) {
                    // Returns a new empty list on each call without storing it, so items added to
                    // that list are not kept. Only setList changes what later calls see, which
                    // differs from MeteringBean, where the empty list is stored.
                    return new ArrayList<>();
                }
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String Id;
                private String NoticeContent;
                private String CreateTime;
                /**
                 * An int, so a missing state reads 0; this class does not define what each value
                 * means.
                 */
                private int State;
                private String ContractId;

                public String getId() {
                    // Null reads as ""; the same substitution applies to NoticeContent, CreateTime
                    // and ContractId.
                    if (Id == null) {
                        return "";
                    }
                    return Id;
                }

                public String getNoticeContent() {
                    if (NoticeContent == null) {
                        return "";
                    }
                    return NoticeContent;
                }

                public String getCreateTime() {
                    if (CreateTime == null) {
                        return "";
                    }
                    return CreateTime;
                }

                public int getState() {
                    return State;
                }

                public String getContractId() {
                    if (ContractId == null) {
                        return "";
                    }
                    return ContractId;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setNoticeContent(String NoticeContent) {
                    this.NoticeContent = NoticeContent;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public void setState(int State) {
                    this.State = State;
                }

                public void setContractId(String ContractId) {
                    this.ContractId = ContractId;
                }
            }
        }
    }
}
