/*
 * Holds the answer for a single measuring unit: an outer Ret and Msg with a data object, an inner
 * int Code and Msg with an info object, and inside info the unit's id, code, name, memo, Ts, group
 * id and group name, conversion fields and two flags. Info has its own Code field, a String,
 * separate from the int Code one level up, so the two must not be confused when reading a result.
 * Every value is stored and returned as set, with null for unset strings and objects.
 */
package com.telnonia.aishuye.bean;

public class SingleMeteringBean {

    private String Msg;
    private int Ret;
    private DataBean data;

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

        private String Msg;
        private int Code;
        private InfoBean info;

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

            private String ChangeDesc;
            /**
             * An int, so only whole-number rates fit; an unset rate reads as 0.
             */
            private int ChangeRate;
            /**
             * A bare int with no constants defined here; it is 0 when unset.
             */
            private int ChangeType;
            private String UnitGroupName;
            private String Memo;
            private String Id;
            private String Name;
            /**
             * Both flags are independent booleans that default to false; nothing here stops both
             * from being true or both false.
             */
            private boolean IsMainUnit;
            private boolean IsSingleUnit;
            /**
             * Kept as an opaque String; nothing here parses or compares it.
             */
            private String Ts;
            private String UnitGroupId;
            /**
             * A String, unlike the int Code of DataBean, so getCode on info and getCode on data
             * return different types.
             */
            private String Code;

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

            public String getUnitGroupName() {
                return UnitGroupName;
            }

            /**
             * Named isIsMainUnit after the field IsMainUnit; the paired setter is setIsMainUnit.
             */
            public boolean isIsMainUnit() {
                return IsMainUnit;
            }

            public boolean isIsSingleUnit() {
                return IsSingleUnit;
            }

            public void setChangeDesc(String ChangeDesc) {
                this.ChangeDesc = ChangeDesc;
            }

            public void setChangeRate(int ChangeRate) {
                this.ChangeRate = ChangeRate;
            }

            public void setChangeType(int ChangeType) {
                this.ChangeType = ChangeType;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setIsMainUnit(boolean IsMainUnit) {
                this.IsMainUnit = IsMainUnit;
            }

            public void setIsSingleUnit(boolean IsSingleUnit) {
                this.IsSingleUnit = IsSingleUnit;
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

            public void setUnitGroupId(String UnitGroupId) {
                this.UnitGroupId = UnitGroupId;
            }

            public void setUnitGroupName(String UnitGroupName) {
                this.UnitGroupName = UnitGroupName;
            }
        }
    }
}
