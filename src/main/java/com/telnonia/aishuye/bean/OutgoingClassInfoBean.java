/*
 * Holds a paged list of entries in four nested levels. The outer object carries Ret, Msg and a
 * DataBean; DataBean carries Code, Msg and an InfoBean; InfoBean carries Pages, RecordCount and a
 * list of ListBean. Each ListBean pairs five string fields with a local isChoosed flag. Everything
 * is stored and returned as given, with no validation.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

public class OutgoingClassInfoBean {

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

            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            /**
             * Returns the stored reference without a lazy default, so it is null until setList
             * runs; Pages and RecordCount are not checked against its size.
             */
            public List<ListBean> getList() {
                return list;
            }

            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public static class ListBean {

                /**
                 * Code and Id are plain Strings; nothing here enforces uniqueness across entries,
                 * so duplicates in the list are kept.
                 */
                private String Code;
                private String Id;
                private String Memo;
                private String Name;
                private String Ts;
                /**
                 * Selection flag kept beside the string fields. It starts false for every new
                 * entry and changes only through setChoosed, so it lasts only as long as the same
                 * ListBean instance is reused.
                 */
                private boolean isChoosed;

                public String getCode() {
                    return Code;
                }

                public String getId() {
                    return Id;
                }

                public String getMemo() {
                    return Memo;
                }

                public String getName() {
                    return Name;
                }

                public String getTs() {
                    return Ts;
                }

                public boolean isChoosed() {
                    return isChoosed;
                }

                /**
                 * The setter drops the is prefix (setChoosed, paired with isChoosed), following
                 * the boolean-property naming pattern.
                 */
                public void setChoosed(boolean choosed) {
                    isChoosed = choosed;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setTs(String Ts) {
                    this.Ts = Ts;
                }
            }
        }
    }
}
