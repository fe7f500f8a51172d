/*
 * Holds a three-level nested structure. The outer object carries Ret, an untyped Msg and a
 * DataBean. DataBean carries Code, a String Msg and an InfoBean. InfoBean carries a list of
 * ListBean entries, each a flat set of string fields plus an int FormatTypeId. Every class is a
 * plain mutable holder with one getter and one setter per field and no validation, so any value,
 * including null, is stored as given.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class MyDraftListBean {

    private DataBean data;
    /**
     * Typed as Object rather than String, so whatever value is assigned is kept as is; callers
     * must check its runtime type before treating it as text.
     */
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

    public void setMsg(Object msg) {
        Msg = msg;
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
            private List<ListBean> list;

            /**
             * Never returns null: when no list was set, an empty ArrayList is created and stored
             * in the field, so elements a caller adds to the returned list persist and later calls
             * return the same instance.
             */
            public List<ListBean> getList() {
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            /**
             * Stores the given reference directly; passing null is allowed and makes the next
             * getList call replace it with a new empty list.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String Code;
                private String CreateTime;
                private int FormatTypeId;
                private String Id;
                private String Name;
                private String SourceType;

                public String getCode() {
                    return Code;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public int getFormatTypeId() {
                    return FormatTypeId;
                }

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public String getSourceType() {
                    return SourceType;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public void setFormatTypeId(int FormatTypeId) {
                    this.FormatTypeId = FormatTypeId;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setSourceType(String SourceType) {
                    this.SourceType = SourceType;
                }
            }
        }
    }
}
