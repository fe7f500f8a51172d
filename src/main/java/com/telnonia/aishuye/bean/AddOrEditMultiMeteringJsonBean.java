/*
 * A mutable holder for a unit group: its own code, name, memo, Id and Ts, plus a Details list with
 * one DetailsBean per unit. Each DetailsBean holds a conversion rate and type, main-unit and
 * single-unit flags, and its own UnitGroupId. All accessors are plain reads and writes, and the
 * list is kept by reference.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

public class AddOrEditMultiMeteringJsonBean {


    /**
     * Code :
     * Details : [{"ChangeDesc":"","ChangeRate":0,"ChangeType":0,"Code":"","Id":"","IsMainUnit":false,"IsSingleUnit":false,"Memo":"","Name":"","Ts":"0","UnitGroupId":""}]
     * Id :
     * Memo :
     * Name :
     * Ts : 0
     */

    private String Code;
    private String Id;
    private String Memo;
    private String Name;
    private String Ts;
    /**
     * The list object given to setDetails is the one returned by getDetails, so edits through
     * either reference show up in both. It is null until set.
     */
    private List<DetailsBean> Details;

    public String getCode() {
        return Code;
    }

    public List<DetailsBean> getDetails() {
        return Details;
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

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    /**
     * One unit within the group; Details can hold several of these.
     */
    public static class DetailsBean {
        /**
         * ChangeDesc :
         * ChangeRate : 0
         * ChangeType : 0
         * Code :
         * Id :
         * IsMainUnit : false
         * IsSingleUnit : false
         * Memo :
         * Name :
         * Ts : 0
         * UnitGroupId :
         */

        private String ChangeDesc;
        /**
         * ChangeRate is a double and ChangeType an int. Both read 0 when unset, as in the sample,
         * and nothing here relates them to ChangeDesc.
         */
        private double ChangeRate;
        private int ChangeType;
        private String Code;
        private String Id;
        /**
         * IsMainUnit and IsSingleUnit are independent flags. No check stops several details from
         * being marked as main.
         */
        private boolean IsMainUnit;
        private boolean IsSingleUnit;
        private String Memo;
        private String Name;
        /**
         * Ts is text, shown as "0" in the sample Details entry.
         */
        private String Ts;
        /**
         * Each detail carries its own UnitGroupId next to the parent's Id. Nothing here copies the
         * parent Id into it.
         */
        private String UnitGroupId;

        public String getChangeDesc() {
            return ChangeDesc;
        }

        public double getChangeRate() {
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

        public void setChangeDesc(String ChangeDesc) {
            this.ChangeDesc = ChangeDesc;
        }

        public void setChangeRate(double ChangeRate) {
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
    }
}
