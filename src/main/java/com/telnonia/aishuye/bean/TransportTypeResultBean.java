/*
 * Holds a paged list of entries, each with Code, Id, Memo, Name and Ts strings, inside the same
 * Ret/Msg, Code/Msg and Pages/RecordCount levels as SlaesListBean. Only getList does more than
 * return a field: it replaces a null list with an empty ArrayList and keeps it.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class TransportTypeResultBean {

    /**
     * An int defaulting to 0, so a Ret that was never set reads the same as 0.
     */
    private int Ret;
    private DataBean data;
    private String Msg;

    public int getRet() {
        return Ret;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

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

    public static class DataBean {

        private String Msg;
        private InfoBean info;
        private int Code;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        /**
         * Pages and RecordCount are independent of the list size; nothing here derives either from
         * the other.
         */
        public static class InfoBean {

            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            public int getPages() {
                return Pages;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            /**
             * A null list becomes a new ArrayList stored in the field, so the first call allocates
             * and later calls return that same instance. Rows added to the returned list therefore
             * stay in the bean, and setList(null) just makes the next call allocate again.
             */
            public List<ListBean> getList() {
                if (list == null){
                    list = new ArrayList<>();
                }
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each getter returns its field as stored, so any of the five strings may be null.
             */
            public static class ListBean {

                private String Code;
                private String Id;
                private String Memo;
                private String Name;
                private String Ts;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getMemo() {
                    return Memo;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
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
}
