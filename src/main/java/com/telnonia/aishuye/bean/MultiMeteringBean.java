/*
 * Holds one record and its list of detail rows: an outer String Msg and a Ret wrap a DataBean,
 * whose Msg is an Object and whose InfoBean carries Code and Memo as Object, plus Id, Name, Ts and
 * a Details list of DetailsBean. Each DetailsBean holds a double ChangeRate, the IsMainUnit and
 * IsSingleUnit flags, UnitGroupId, UnitId and a local IsSelect flag that only setSelect changes.
 * Details is returned as stored, so it is null until set, and only getUnitId substitutes "" for
 * null. MultiMeteringInfoBean has the same shape, but there Code and Memo are String and
 * ChangeRate is an int.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

public class MultiMeteringBean {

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
        /**
         * Typed Object, while the outer Msg is a String, so the two levels can hold different
         * value types.
         */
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

            /**
             * Typed Object rather than String, so the stored value comes back as given; callers
             * that need text must convert it.
             */
            private Object Code;
            private String Id;
            private Object Memo;
            private String Name;
            private String Ts;
            private List<DetailsBean> Details;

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

            public String getTs() {
                return Ts;
            }

            public List<DetailsBean> getDetails() {
                // No null guard: a record without details returns null rather than an empty list.
                return Details;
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

            public void setTs(String Ts) {
                this.Ts = Ts;
            }

            public void setDetails(List<DetailsBean> Details) {
                this.Details = Details;
            }

            public static class DetailsBean {

                private String ChangeDesc;
                /**
                 * A double, so a rate such as 2.5 can be held here, where the int field in
                 * MeteringBean would not allow it.
                 */
                private double ChangeRate;
                private int ChangeType;
                private Object Code;
                private String Id;
                private boolean IsMainUnit;
                private boolean IsSingleUnit;
                private Object Memo;
                private String Name;
                private String Ts;
                private String UnitGroupId;
                private String UnitId;

                /**
                 * Set only by setSelect and false until then; it sits apart from the values the
                 * other setters store.
                 */
                private boolean IsSelect;//标记是否选中

                public String getChangeDesc() {
                    return ChangeDesc;
                }

                public double getChangeRate() {
                    return ChangeRate;
                }

                public int getChangeType() {
                    return ChangeType;
                }

                public Object getCode() {
                    return Code;
                }

                public String getId() {
                    return Id;
                }

                /**
                 * IsMainUnit has only this getter and setMainUnit, while IsSingleUnit has both
                 * isSingleUnit and isIsSingleUnit, which read the same field.
                 */
                public boolean isMainUnit() {
                    return IsMainUnit;
                }

                public boolean isSingleUnit() {
                    return IsSingleUnit;
                }

                public boolean isIsSingleUnit() {
                    return IsSingleUnit;
                }

                public Object getMemo() {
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

                public String getUnitId() {
                    // The only getter here that turns null into "", so UnitId can be compared
                    // without a null check while UnitGroupId cannot.
                    if (UnitId == null) {
                        return "";
                    }
                    return UnitId;
                }

                public boolean isSelect() {
                    return IsSelect;
                }

                public void setChangeDesc(String ChangeDesc) {
                    this.ChangeDesc = ChangeDesc;
                }

                public void setChangeRate(double ChangeRate) {
                    this.ChangeRate = ChangeRate;
                }

                public void setChangeType(int ChangeType) {
                    this.ChangeType = ChangeType;
                }

                public void setCode(Object Code) {
                    this.Code = Code;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                /**
                 * setSingleUnit and setIsSingleUnit both write IsSingleUnit, so whichever runs
                 * last decides its value.
                 */
                public void setSingleUnit(boolean singleUnit) {
                    IsSingleUnit = singleUnit;
                }

                public void setMainUnit(boolean mainUnit) {
                    IsMainUnit = mainUnit;
                }

                public void setIsSingleUnit(boolean isSingleUnit) {
                    IsSingleUnit = isSingleUnit;
                }

                public void setMemo(Object Memo) {
                    this.Memo = Memo;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setSelect(boolean select) {
                    IsSelect = select;
                }

                public void setTs(String Ts) {
                    this.Ts = Ts;
                }

                public void setUnitGroupId(String UnitGroupId) {
                    this.UnitGroupId = UnitGroupId;
                }

                public void setUnitId(String UnitId) {
                    this.UnitId = UnitId;
                }
            }
        }
    }
}
