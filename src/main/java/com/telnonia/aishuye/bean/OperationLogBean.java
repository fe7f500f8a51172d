/*
 * Holds a paged list of log entries in four nested levels. The outer object carries Ret, Msg and a
 * DataBean; DataBean carries Code, Msg and an InfoBean; InfoBean carries Pages, RecordCount and a
 * list of OperationLog. Each OperationLog carries text fields and a list of Task wrappers, each
 * holding a single String. All getters return fields as stored, so any list here can be null when
 * never set.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

public class OperationLogBean {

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

            /**
             * Pages and RecordCount are independent ints with no check against the list size; both
             * read 0 until set.
             */
            private int Pages;
            private int RecordCount;
            private List<OperationLog> list;

            /**
             * Unlike the lazy getters in MyDraftListBean and PartnerListBean, this returns the
             * field as is. It yields null until setList is called, so callers must guard before
             * iterating.
             */
            public List<OperationLog> getList() {
                return list;
            }

            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setList(List<OperationLog> list) {
                this.list = list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public static class OperationLog {

                private String CreateTime;
                private String Memo;
                private String AuditResult;
                /**
                 * A nested list of Task objects rather than plain strings; like the outer list it
                 * is returned as stored and may be null.
                 */
                private List<Task> WellBeTasks;

                public String getAuditResult() {
                    return AuditResult;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public String getMemo() {
                    return Memo;
                }

                public List<Task> getWellBeTasks() {
                    return WellBeTasks;
                }

                public void setAuditResult(String AuditResult) {
                    this.AuditResult = AuditResult;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }

                public void setWellBeTasks(List<Task> WellBeTasks) {
                    this.WellBeTasks = WellBeTasks;
                }

                /**
                 * Each Task wraps one String in a field also named Task, so reading an entry takes
                 * two steps: getWellBeTasks().get(i).getTask().
                 */
                public static class Task {

                    private String Task;

                    public String getTask() {
                        return Task;
                    }

                    public void setTask(String Task) {
                        this.Task = Task;
                    }
                }
            }
        }
    }
}
