/*
 * Holds a three-level class tree behind two wrapper levels. The outer object carries Ret and a
 * DataBean; DataBean carries Code, msg and an InfoBean; InfoBean carries paging counts and a list
 * of ListBean roots. Each ListBean owns a list of ChildsBeanX, and each ChildsBeanX owns a list of
 * ChildsBean leaves, with ParentId and ParentName kept as plain strings and a separate selection
 * flag at every level. Once a ListBean is in hand, walking its children needs no null checks,
 * though InfoBean.getList can still return null.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class PartnerClassListBean {

    /**
     * There is no top-level Msg field here, unlike the other holders; the only message is the
     * lowercase msg on DataBean.
     */
    private DataBean data;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        private int Code;
        private InfoBean info;
        private String msg;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * Maps a null msg to an empty string, so the result can be shown or used with string
         * methods directly; a msg set to an empty string looks the same.
         */
        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class InfoBean {

            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            /**
             * Returns the field as stored, with no lazy default, so it is null until setList runs
             * even though the Childs lists below it never are.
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

                private String Id;
                private String Name;
                private String code;
                private List<ChildsBeanX> Childs;
                /**
                 * Selection state for a top-level class. It starts false and changes only through
                 * setParentSelect, and nothing here passes it on to the children's flags.
                 */
                private boolean isParentSelect;

                /**
                 * Lazily replaces a null Childs with a new ArrayList stored in the field. The same
                 * instance is then returned each time and additions to it persist; setChilds(null)
                 * brings back this lazy default.
                 */
                public List<ChildsBeanX> getChilds() {
                    if (Childs == null) {
                        Childs = new ArrayList<>();
                    }
                    return Childs;
                }

                public String getCode() {
                    // Null becomes an empty string, matching getMsg on DataBean; Id and Name have
                    // no such default and can return null.
                    return code == null ? "" : code;
                }

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public boolean isParentSelect() {
                    return isParentSelect;
                }

                public void setChilds(List<ChildsBeanX> Childs) {
                    this.Childs = Childs;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setParentSelect(boolean parentSelect) {
                    isParentSelect = parentSelect;
                }

                public static class ChildsBeanX {

                    private String Id;
                    private String Name;
                    /**
                     * ParentId and ParentName are independent strings, not a link to the enclosing
                     * ListBean, and nothing keeps them equal to its Id and Name.
                     */
                    private String ParentId;
                    private String ParentName;
                    private List<ChildsBean> Childs;
                    /**
                     * Selection flag for the second tree level. It is independent of
                     * isParentSelect above and isSecondSubclassSelect below, and setting it
                     * changes no other flag.
                     */
                    private boolean isFirstSubclassSelect;

                    /**
                     * Same lazy-empty behaviour as ListBean.getChilds: a null list is replaced
                     * once with a stored ArrayList, so callers can iterate or add without a null
                     * check.
                     */
                    public List<ChildsBean> getChilds() {
                        if (Childs == null) {
                            Childs = new ArrayList<>();
                        }
                        return Childs;
                    }

                    public String getId() {
                        return Id;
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

                    public boolean isFirstSubclassSelect() {
                        return isFirstSubclassSelect;
                    }

                    public void setChilds(List<ChildsBean> childs) {
                        Childs = childs;
                    }

                    public void setFirstSubclassSelect(boolean firstSubclassSelect) {
                        isFirstSubclassSelect = firstSubclassSelect;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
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

                    public static class ChildsBean {

                        private String Id;
                        private String Name;
                        private String ParentId;
                        private String ParentName;
                        /**
                         * Leaf selection flag; the leaf has no Childs list, so the tree ends at
                         * this level.
                         */
                        private boolean isSecondSubclassSelect;

                        public String getId() {
                            return Id;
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

                        public boolean isSecondSubclassSelect() {
                            return isSecondSubclassSelect;
                        }

                        public void setId(String Id) {
                            this.Id = Id;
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

                        public void setSecondSubclassSelect(boolean secondSubclassSelect) {
                            isSecondSubclassSelect = secondSubclassSelect;
                        }
                    }
                }
            }
        }
    }
}
