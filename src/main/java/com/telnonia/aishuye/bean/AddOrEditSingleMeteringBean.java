/*
 * Two-level reply to a unit add-or-edit call. The outer Ret and Msg sit beside a data object, data
 * carries its own Code and Msg plus an info object, and info holds one unit record. Reaching the
 * record means walking getData() then getInfo(). Each step may be null if it was never set, so
 * both must be checked. The info record has the same fields as AddOrEditSingleMeteringJsonBean,
 * except that its ChangeRate is an int.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditSingleMeteringBean {

    private String Msg;
    /**
     * A primitive, so it reads 0 when never set. The class itself gives no number any meaning.
     */
    private int Ret;
    /**
     * Lower-case, unlike its capitalised siblings. A mapper keyed on field names looks for "data"
     * here, so renaming it changes which key fills it.
     */
    private DataBean data;

    public String getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    /**
     * Null until setData is called. Callers chaining getData().getInfo() must guard both links.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The parameter is spelled in lower case, so the plain assignment reaches the field without
     * needing "this."
     */
    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Second status layer. Its Code and Msg are separate fields from the outer Ret and Msg, and
     * the class does not tie them together, so one can signal success while the other does not.
     */
    public static class DataBean {

        private int Code;
        private String Msg;
        /**
         * Like the outer data field, spelled in lower case, and null until setInfo is called.
         */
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

        /**
         * The unit record returned in the reply. Its fields mirror the request bean field for
         * field.
         */
        public static class InfoBean {

            private String ChangeDesc;
            /**
             * Held as an int here but as a double in AddOrEditSingleMeteringJsonBean. A rate such
             * as 2.5 fits the request's field but can only be held here as a whole number.
             */
            private int ChangeRate;
            private int ChangeType;
            private String Code;
            private String Id;
            /**
             * Both unit flags are primitives and read false when never set. Nothing here forbids
             * both being true at once.
             */
            private boolean IsMainUnit;
            private boolean IsSingleUnit;
            private String Memo;
            private String Name;
            private String Ts;
            private String UnitGroupId;
            private String UnitGroupName;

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

            public String getUnitGroupName() {
                return UnitGroupName;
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
