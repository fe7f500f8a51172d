/*
 * Carries a category tree three levels deep with a selection flag at each level. ListBean holds
 * ChildsBeanX children, each ChildsBeanX holds ChildsBean children, and ChildsBean keeps its own
 * Childs as an untyped Object, which ends the typed tree. The outer bean, DataBean and the paging
 * InfoBean wrap the tree together with Ret, Msg and Code. The getChilds methods of ListBean and
 * ChildsBeanX create and store an empty list when none was set, so callers can iterate or append
 * without a null check. The three flags start false and are set one node at a time; nothing here
 * passes a selection up or down the tree.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   : 商品类目Bean，各级类目带选中状态
 */

public class InventoryClassList4ScreenBean {

    /**
     * Null until setData is called; getData creates no default.
     */
    private DataBean data;
    /**
     * Typed Object here while DataBean.Msg is a String, so a reader of the outer Msg must check
     * its runtime type before treating it as text.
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

        /**
         * getList returns the stored list, which stays null until setList is called; only the two
         * tree levels below create their lists on demand.
         */
        public static class InfoBean {

            private int Pages;
            private int RecordCount;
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
             * Top tree level. Code is a String here but an Object at both lower levels, so code
             * that reads Code across levels needs a cast to treat them alike.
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
                 * The field is named isParentSelect while its accessors are isParentSelect and
                 * setParentSelect, so by JavaBeans naming the property is parentSelect; anything
                 * that binds by field name sees isParentSelect instead.
                 */
                public boolean isParentSelect() {
                    return isParentSelect;
                }

                public void setParentSelect(boolean parentSelect) {
                    isParentSelect = parentSelect;
                }

                /**
                 * Starts false on every new node; setting it leaves the flags of this node's
                 * children untouched.
                 */
                private boolean isParentSelect;

                /**
                 * On the first read with a null Childs, creates an empty ArrayList and keeps it in
                 * the field, so items added to the returned list stay in this node. A later
                 * setChilds replaces that list, and setChilds(null) brings back the lazy creation.
                 */
                public List<ChildsBeanX> getChilds() {
                    if (Childs == null) {
                        Childs = new ArrayList<>();
                    }
                    return Childs;
                }

                public String getCode() {
                    return Code;
                }

                public String getId() {
                    return Id;
                }

                public Object getMemo() {
                    return Memo;
                }

                public String getName() {
                    return Name;
                }

                /**
                 * Returns the String field typed as Object, so callers must cast it or call
                 * toString; the ChildsBeanX and ChildsBean versions return String.
                 */
                public Object getParentId() {
                    return ParentId;
                }

                public String getParentName() {
                    return ParentName;
                }

                public Object getTs() {
                    return Ts;
                }

                public void setChilds(List<ChildsBeanX> Childs) {
                    this.Childs = Childs;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setMemo(Object Memo) {
                    this.Memo = Memo;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setParentId(String ParentId) {
                    this.ParentId = ParentId;
                }

                public void setParentName(String ParentName) {
                    this.ParentName = ParentName;
                }

                public void setTs(Object Ts) {
                    this.Ts = Ts;
                }

                /**
                 * Second tree level, with its own flag isFirstSubclassSelect that follows the same
                 * field and accessor naming as isParentSelect.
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

                    public boolean isFirstSubclassSelect() {
                        return isFirstSubclassSelect;
                    }

                    public void setFirstSubclassSelect(boolean firstSubclassSelect) {
                        isFirstSubclassSelect = firstSubclassSelect;
                    }

                    /**
                     * Starts false and changes only through setFirstSubclassSelect; it does not
                     * change when a parent or child flag is set.
                     */
                    private boolean isFirstSubclassSelect;

                    /**
                     * Same lazy creation as in ListBean: the first read on a null Childs stores
                     * and returns a new empty list, so appends through it persist.
                     */
                    public List<ChildsBean> getChilds() {
                        if (Childs == null) {
                            Childs = new ArrayList<>();
                        }
                        return Childs;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public String getId() {
                        return Id;
                    }

                    public Object getMemo() {
                        return Memo;
                    }

                    public String getName() {
                        return Name;
                    }

                    public String getParentId() {
                        return ParentId;
                    }

                    public String getParentName() {
                        return ParentName;
                    }

                    public Object getTs() {
                        return Ts;
                    }

                    public void setChilds(List<ChildsBean> Childs) {
                        this.Childs = Childs;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public void setMemo(Object Memo) {
                        this.Memo = Memo;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public void setParentId(String ParentId) {
                        this.ParentId = ParentId;
                    }

                    public void setParentName(String ParentName) {
                        this.ParentName = ParentName;
                    }

                    public void setTs(Object Ts) {
                        this.Ts = Ts;
                    }

                    /**
                     * Last typed level. Childs is a raw Object, so anything nested below arrives
                     * untyped and must be checked and cast by the reader.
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

                        public boolean isSecondSubclassSelect() {
                            return secondSubclassSelect;
                        }

                        public void setSecondSubclassSelect(boolean secondSubclassSelect) {
                            this.secondSubclassSelect = secondSubclassSelect;
                        }

                        /**
                         * Unlike the two upper flags, this field has no is prefix, so the field
                         * name and the property name from its accessors are both
                         * secondSubclassSelect.
                         */
                        private boolean secondSubclassSelect;

                        /**
                         * Returns the raw Object with no lazy default, so it can be null even
                         * where the upper levels would give an empty list.
                         */
                        public Object getChilds() {
                            return Childs;
                        }

                        public Object getCode() {
                            return Code;
                        }

                        public String getId() {
                            return Id;
                        }

                        public Object getMemo() {
                            return Memo;
                        }

                        public String getName() {
                            return Name;
                        }

                        public String getParentId() {
                            return ParentId;
                        }

                        public String getParentName() {
                            return ParentName;
                        }

                        public Object getTs() {
                            return Ts;
                        }

                        public void setChilds(Object Childs) {
                            this.Childs = Childs;
                        }

                        public void setCode(Object Code) {
                            this.Code = Code;
                        }

                        public void setId(String Id) {
                            this.Id = Id;
                        }

                        public void setMemo(Object Memo) {
                            this.Memo = Memo;
                        }

                        public void setName(String Name) {
                            this.Name = Name;
                        }

                        public void setParentId(String ParentId) {
                            this.ParentId = ParentId;
                        }

                        public void setParentName(String ParentName) {
                            this.ParentName = ParentName;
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
