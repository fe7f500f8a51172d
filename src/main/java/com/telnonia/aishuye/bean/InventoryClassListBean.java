/*
 * Carries the same three-level category tree as InventoryClassList4ScreenBean but without
 * selection flags. ListBean holds ChildsBeanX children, ChildsBeanX holds ChildsBean children, and
 * ChildsBean keeps Childs as an untyped Object. The tree sits inside the outer bean, DataBean and
 * the paging InfoBean. The getChilds methods of ListBean and ChildsBeanX create and keep an empty
 * list when none was set, and ListBean.getCode maps a null code to an empty string without storing
 * it. Every other accessor stores or returns its value unchanged.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   : 商品类目Bean
 */

public class InventoryClassListBean {

    /**
     * Null until setData is called; no default is created on read.
     */
    private DataBean data;
    /**
     * Typed Object while DataBean.Msg is a String, so its runtime type must be checked before use
     * as text.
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

    public void setMsg(Object Msg) {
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
            /**
             * Stays null until setList is called; getList creates no default, unlike the two tree
             * levels below.
             */
            private List<ListBean> list;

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

            /**
             * Top tree level; its Code is a String while both lower levels keep Code as Object.
             */
            public static class ListBean {

                private List<ChildsBeanX> Childs;
                private String Code;
                private String Id;
                private Object Memo;
                private String Name;
                private String ParentId;
                private String ParentName;
                private Object Ts;

                /**
                 * The first read with a null Childs creates, stores and returns an empty
                 * ArrayList, so items added through the returned list remain in this node until
                 * setChilds replaces it.
                 */
                public List<ChildsBeanX> getChilds() {
                    if (Childs == null) {
                        Childs = new ArrayList<>();
                    }
                    return Childs;
                }

                public void setChilds(List<ChildsBeanX> Childs) {
                    this.Childs = Childs;
                }

                /**
                 * Returns an empty string for a null Code but leaves the field null, so the check
                 * repeats on each read. An empty string stored through setCode comes back the same
                 * way, so callers cannot tell a missing code from an empty one.
                 */
                public String getCode() {
                    return Code == null ? "" : Code;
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

                public Object getMemo() {
                    return Memo;
                }

                public void setMemo(Object Memo) {
                    this.Memo = Memo;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                /**
                 * Returns the String field typed as Object, so callers must cast it; the lower
                 * levels return ParentId as String.
                 */
                public Object getParentId() {
                    return ParentId;
                }

                public void setParentId(String ParentId) {
                    this.ParentId = ParentId;
                }

                public String getParentName() {
                    return ParentName;
                }

                public void setParentName(String ParentName) {
                    this.ParentName = ParentName;
                }

                public Object getTs() {
                    return Ts;
                }

                public void setTs(Object Ts) {
                    this.Ts = Ts;
                }

                /**
                 * Second level. Code is an Object with no null default, so unlike ListBean.getCode
                 * its getter can return null.
                 */
                public static class ChildsBeanX {

                    private List<ChildsBean> Childs;
                    private Object Code;
                    private String Id;
                    private Object Memo;
                    private String Name;
                    private String ParentId;
                    private String ParentName;
                    private Object Ts;

                    /**
                     * Lazy list: the first read on a null Childs creates, stores and returns an
                     * empty ArrayList, so additions through the returned list persist in this
                     * node.
                     */
                    public List<ChildsBean> getChilds() {
                        if (Childs == null) {
                            Childs = new ArrayList<>();
                        }
                        return Childs;
                    }

                    public void setChilds(List<ChildsBean> Childs) {
                        this.Childs = Childs;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public Object getMemo() {
                        return Memo;
                    }

                    public void setMemo(Object Memo) {
                        this.Memo = Memo;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public String getParentId() {
                        return ParentId;
                    }

                    public void setParentId(String ParentId) {
                        this.ParentId = ParentId;
                    }

                    public String getParentName() {
                        return ParentName;
                    }

                    public void setParentName(String ParentName) {
                        this.ParentName = ParentName;
                    }

                    public Object getTs() {
                        return Ts;
                    }

                    public void setTs(Object Ts) {
                        this.Ts = Ts;
                    }

                    /**
                     * Last typed level. Childs is a raw Object with no lazy default, so it may be
                     * null or any shape and must be checked before use.
                     */
                    public static class ChildsBean {

                        private Object Childs;
                        private Object Code;
                        private String Id;
                        private Object Memo;
                        private String Name;
                        private String ParentId;
                        private String ParentName;
                        private Object Ts;

                        public Object getChilds() {
                            return Childs;
                        }

                        public void setChilds(Object Childs) {
                            this.Childs = Childs;
                        }

                        public Object getCode() {
                            return Code;
                        }

                        public void setCode(Object Code) {
                            this.Code = Code;
                        }

                        public String getId() {
                            return Id;
                        }

                        public void setId(String Id) {
                            this.Id = Id;
                        }

                        public Object getMemo() {
                            return Memo;
                        }

                        public void setMemo(Object Memo) {
                            this.Memo = Memo;
                        }

                        public String getName() {
                            return Name;
                        }

                        public void setName(String Name) {
                            this.Name = Name;
                        }

                        public String getParentId() {
                            return ParentId;
                        }

                        public void setParentId(String ParentId) {
                            this.ParentId = ParentId;
                        }

                        public String getParentName() {
                            return ParentName;
                        }

                        public void setParentName(String ParentName) {
                            this.ParentName = ParentName;
                        }

                        public Object getTs() {
                            return Ts;
                        }

                        public void setTs(Object Ts) {
                            this.Ts = Ts;
                        }
                    }
                }
            }
        }
    }
}
