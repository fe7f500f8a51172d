/*
 * Maps a paged menu list response in levels: the outer bean holds Ret, Msg and data, DataBean
 * holds Code, Msg and info, and InfoBean holds the page counts and a list of ListBean entries.
 * Values go in and come out through setters and getters with no checks between them. The one step
 * beyond plain storage is getList, which creates and keeps an empty list when none was set, so
 * iterating the entries needs no null check.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class UserMobileMenuListBean {
    /**
     * data : {"Code":200,"Msg":"数据列表","info":{"list":[{"Id":"2edac8e1-b8ad-4aeb-990c-d418c68c29ca","Name":"销售管理","Icon":"icon, Dimention, Dimension","IsUsed":true,"Children":null}],"RecordCount":14,"Pages":4}}
     * Msg : null
     * Ret : 1
     */

    private DataBean data;
    /**
     * Declared Object, so any assigned value, null included, is kept as is; check its type before
     * reading it as text.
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
        /**
         * Code : 200
         * Msg : 数据列表
         * info : {"list":[{"Id":"2edac8e1-b8ad-4aeb-990c-d418c68c29ca","Name":"销售管理","Icon":"icon, Dimention, Dimension","IsUsed":true,"Children":null}],"RecordCount":14,"Pages":4}
         */

        private int Code;
        private Object Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public Object getMsg() {
            return Msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        public static class InfoBean {
            /**
             * list : [{"Id":"2edac8e1-b8ad-4aeb-990c-d418c68c29ca","Name":"销售管理","Icon":"icon, Dimention, Dimension","IsUsed":true,"Children":null}]
             * RecordCount : 14
             * Pages : 4
             */

            private int RecordCount;
            /**
             * RecordCount and Pages are stored as received and never compared with each other or
             * with the list size; both read 0 if never set.
             */
            private int Pages;
            private List<ListBean> list;

            /**
             * Replaces a null list with a new ArrayList and stores it, so later calls return that
             * same list until setList replaces it, and items added to it stay in the bean; with no
             * list set, a caller's loop runs zero times.
             */
            public List<ListBean> getList() {
                if (list==null){
                    list = new ArrayList<>();
                }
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
                 * Id : 2edac8e1-b8ad-4aeb-990c-d418c68c29ca
                 * Name : 销售管理
                 * Icon : icon, Dimention, Dimension
                 * IsUsed : true
                 * Children : null
                 */

                private String Id;
                private String Name;
                private String Icon;
                private boolean IsUsed;
                /**
                 * Typed Object, so any assigned value is kept unchanged and must be cast by the
                 * caller before use.
                 */
                private Object Children;

                public Object getChildren() {
                    return Children;
                }

                public String getIcon() {
                    return Icon;
                }

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                /**
                 * Boolean getter with the is prefix for the IsUsed property; it reads false until
                 * setIsUsed(true) is called.
                 */
                public boolean isIsUsed() {
                    return IsUsed;
                }

                public void setChildren(Object Children) {
                    this.Children = Children;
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
            }
        }
    }
}
