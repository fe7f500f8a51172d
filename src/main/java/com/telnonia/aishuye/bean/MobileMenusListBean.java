/*
 * Holds a paged tree of entries: an outer Msg typed Object and a Ret wrap a DataBean, whose
 * InfoBean carries Pages, RecordCount and a list of ListBean nodes. Each ListBean has Icon, Id,
 * IsUsed, Name and a Children list of ChildrenBean. Each ChildrenBean again has a Children list
 * typed List<?>, so the typed tree stops at two levels and deeper items have no declared type.
 * getList creates and keeps an empty list when none is set, but both Children getters return the
 * field as stored, which may be null.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class MobileMenusListBean {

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

            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public List<ListBean> getList() {
                if (list == null) {
                    // The new list is stored, so a caller that adds to it changes what later calls
                    // return.
                    list = new ArrayList<>();
                }
                return list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * Typed Object here but String in ChildrenBean, so the top level keeps whatever
                 * value it was given while the child level holds text.
                 */
                private Object Icon;
                private String Id;
                /**
                 * Defaults to false when never set and is read through isIsUsed, its only getter.
                 */
                private boolean IsUsed;
                private String Name;
                private List<ChildrenBean> Children;

                public Object getIcon() {
                    return Icon;
                }

                public String getId() {
                    return Id;
                }

                public boolean isIsUsed() {
                    return IsUsed;
                }

                public String getName() {
                    return Name;
                }

                public List<ChildrenBean> getChildren() {
                    // No null guard: a node whose children were never set returns null, so loops
                    // over it need a check.
                    return Children;
                }

                public void setIcon(Object Icon) {
                    this.Icon = Icon;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setIsUsed(boolean IsUsed) {
                    this.IsUsed = IsUsed;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setChildren(List<ChildrenBean> Children) {
                    this.Children = Children;
                }

                public static class ChildrenBean {

                    private String Icon;
                    private String Id;
                    private boolean IsUsed;
                    private String Name;
                    /**
                     * Its elements have no declared type, so reading them needs a cast, and
                     * nothing here builds deeper ChildrenBean levels.
                     */
                    private List<?> Children;

                    public String getIcon() {
                        return Icon;
                    }

                    public String getId() {
                        return Id;
                    }

                    public boolean isIsUsed() {
                        return IsUsed;
                    }

                    public String getName() {
                        return Name;
                    }

                    public List<?> getChildren() {
                        return Children;
                    }

                    public void setIcon(String Icon) {
                        this.Icon = Icon;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public void setIsUsed(boolean IsUsed) {
                        this.IsUsed = IsUsed;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public void setChildren(List<?> Children) {
                        this.Children = Children;
                    }
                }
            }
        }
    }
}
