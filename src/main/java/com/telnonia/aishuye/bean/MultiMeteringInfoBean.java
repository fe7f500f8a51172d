/*
 * Holds one record and its detail rows with every text field typed String: an outer Msg and Ret
 * wrap a DataBean with Code, Msg and an InfoBean carrying Code, Id, Memo, Name, Ts and a Details
 * list. Each DetailsBean holds an int ChangeRate and ChangeType, the IsMainUnit and IsSingleUnit
 * flags and UnitGroupId, with one getter and one setter per field. No getter substitutes a
 * default, so data, info, Details and every string are null until set, and the ints read 0.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

public class MultiMeteringInfoBean {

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

    /**
     * The setters here assign without "this." because their lower-case parameter names differ from
     * the capitalised fields.
     */
    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    public static class DataBean {

        private int Code;
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setCode(int code) {
            Code = code;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String Code;
            private String Id;
            private String Memo;
            private String Name;
            private String Ts;
            /**
             * Returned as stored, so with no Details set, getDetails returns null rather than an
             * empty list.
             */
            private List<DetailsBean> Details;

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

            public List<DetailsBean> getDetails() {
                return Details;
            }

            public void setCode(String code) {
                Code = code;
            }

            public void setId(String id) {
                Id = id;
            }

            public void setMemo(String memo) {
                Memo = memo;
            }

            public void setName(String name) {
                Name = name;
            }

            public void setTs(String ts) {
                Ts = ts;
            }

            public void setDetails(List<DetailsBean> details) {
                Details = details;
            }

            /**
             * Has no selection flag, unlike the DetailsBean in MultiMeteringBean, so it carries
             * only the values its setters store.
             */
            public static class DetailsBean {

                private String ChangeDesc;
                /**
                 * An int, so only whole-number rates fit; MultiMeteringBean keeps the same field
                 * as a double.
                 */
                private int ChangeRate;
                private int ChangeType;
                private String Code;
                private String Id;
                /**
                 * Read only through isIsMainUnit and written only through setIsMainUnit; there is
                 * no isMainUnit spelling here, unlike MeteringBean.
                 */
                private boolean IsMainUnit;
                private boolean IsSingleUnit;
                private String Memo;
                private String Name;
                private String Ts;
                private String UnitGroupId;

                public String getChangeDesc() {
                    return ChangeDesc;
                }

                public int getChangeRate() {
                    return ChangeRate;
                }

                public int getChangeType() {
                    return ChangeType;
                }

                public String getCode() {
                    return Code;
                }

                public String getId() {
                    return Id;
                }

                public boolean isIsMainUnit() {
                    return IsMainUnit;
                }

                public boolean isIsSingleUnit() {
                    return IsSingleUnit;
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

                public String getUnitGroupId() {
                    return UnitGroupId;
                }

                public void setChangeDesc(String changeDesc) {
                    ChangeDesc = changeDesc;
                }

                public void setChangeRate(int changeRate) {
                    ChangeRate = changeRate;
                }

                public void setChangeType(int changeType) {
                    ChangeType = changeType;
                }

                public void setCode(String code) {
                    Code = code;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setIsMainUnit(boolean isMainUnit) {
                    IsMainUnit = isMainUnit;
                }

                public void setIsSingleUnit(boolean isSingleUnit) {
                    IsSingleUnit = isSingleUnit;
                }

                public void setMemo(String memo) {
                    Memo = memo;
                }

                public void setName(String name) {
                    Name = name;
                }

                public void setTs(String ts) {
                    Ts = ts;
                }

                public void setUnitGroupId(String unitGroupId) {
                    UnitGroupId = unitGroupId;
                }
            }
        }
    }
}
