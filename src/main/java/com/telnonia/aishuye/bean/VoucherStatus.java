/*
 * Holds a status list response: Ret, data and Msg at the top, a DataBean with Code, info and Msg,
 * and an InfoBean with page counts and a list of Status entries made of Id, Name, Code, Memo and
 * Ts. Everything is plain storage through getters and setters, with no defaults, substitutions or
 * checks.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

//"Ret": 1, 0:没有权限 1：有权限
//功能：
//        "Code": 200, //200:操作成功 10000:用户未登录 20000:操作异常
//    "Msg": "数据列表",
//        "info": {"pages":10,"recordCount":101,"list":[{"Id":"1","Name":"制单","Code":"Maker"},{"Id":"2","Name":"审核","Code":"Checker"},{"Id":"3","Name":"反核","Code":"Recheck"},{"Id":"4","Name":"作废","Code":"Invalid"}]}
public class VoucherStatus {
    private int Ret;
    private DataBean data;
    private String Msg;

    public int getRet() {
        return Ret;
    }

    /**
     * Parameter names are lowercase, so these setters assign the capitalized fields directly and
     * no shadowing occurs.
     */
    public void setRet(int ret) {
        Ret = ret;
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

    public void setMsg(String msg) {
        Msg = msg;
    }

    public static class DataBean {
        private int Code;
        private InfoBean info;
        private String Msg;

        /**
         * Returned as stored; callers compare it against their own expected values.
         */
        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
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

        public void setMsg(String msg) {
            Msg = msg;
        }

        public static class InfoBean {
            /**
             * Pages and RecordCount are kept as received; nothing checks that list holds
             * RecordCount entries.
             */
            private int Pages;
            private int RecordCount;
            private List<Status> list;

            public int getPages() {
                return Pages;
            }

            public void setPages(int pages) {
                Pages = pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setRecordCount(int recordCount) {
                RecordCount = recordCount;
            }

            /**
             * Returns the stored list as is, so it is null until setList is called; check for null
             * before iterating.
             */
            public List<Status> getList() {
                return list;
            }

            public void setList(List<Status> list) {
                this.list = list;
            }

            /**
             * One status entry; only Id and Name are typed as String.
             */
            public static class Status {
                /**
                 * Id : 1
                 * Name : 制单
                 * Code : Maker
                 */

                private String Id;
                private String Name;
                /**
                 * Code, Memo and Ts are typed Object, so any assigned value, null included, is
                 * kept and must be cast by the caller.
                 */
                private Object Code;
                private Object Memo;
                private Object Ts;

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

                public Object getTs() {
                    return Ts;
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

                public void setTs(Object Ts) {
                    this.Ts = Ts;
                }
            }
        }
    }
}
