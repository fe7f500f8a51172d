/*
 * Flat set of fields for one unit when adding or editing it, with a getter and setter per field
 * and no logic. Its field list matches the info record in AddOrEditSingleMeteringBean. The one
 * type difference is ChangeRate, which is a double here, so fractional rates can be expressed.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditSingleMeteringJsonBean {

    private String ChangeDesc;
    /**
     * A double, so a value such as 12.5 is stored exactly as given. No range or sign check is
     * made, and it reads 0.0 when never set.
     */
    private double ChangeRate;
    /**
     * Any int is accepted. It reads 0 when unset, and the bean assigns no meaning to particular
     * values.
     */
    private int ChangeType;
    private String Code;
    private String Id;
    /**
     * Independent primitive flags that both default to false. Setting one never changes the other.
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

    public String getUnitGroupName() {
        return UnitGroupName;
    }

    public void setChangeDesc(String ChangeDesc) {
        this.ChangeDesc = ChangeDesc;
    }

    /**
     * Stores the value unchanged. No rounding takes place, unlike the int-typed field in the reply
     * bean.
     */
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

    public void setUnitGroupName(String UnitGroupName) {
        this.UnitGroupName = UnitGroupName;
    }
}
