/*
 * A mutable holder for one inventory item as a flat set of fields. It has identity and text
 * fields, an inventory class reference, three boolean flags, four doubles for quantities and tax
 * rate, an id and name pair for each of five unit roles, and id and name pairs for the unit group
 * and the base unit. Every getter and setter is a plain field read or write with no conversion or
 * check, so unset Strings read null, unset doubles read 0.0, and unset booleans read false.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditInventoryJsonBean {

    /**
     * Batched : false
     * Brand : null
     * Code : 200002096
     * ExpiryDate : false
     * Id : 76255cf3-1042-480b-86fa-c04d8c4fdc5c
     * InvImg : null
     * InvMemo : null
     * InventoryClassId : 543b7ec6-16a4-4ae7-8e14-5f74c517222d
     * InventoryClassName : 家用大便卫生纸
     * IsSingleUnit : true
     * MaxQuantity : 0
     * Memo : 福建卷筒纸
     * MinQuantity : 0
     * Name : 清风 R-022401      大便卫生纸 件
     * SafeQuantity : 0
     * Specification : 64*270 55g
     * TaxRate : 0
     * Ts : 636751123459828096
     * UnitByManufactureId : de5fc9c6-1038-4f54-a446-c3c567e28192
     * UnitByManufactureName : 支
     * UnitByPurchaseId : d2b2f7d3-cace-4a72-a1d6-0b4aa1cd5c11
     * UnitByPurchaseName : 件
     * UnitByReportId : de5fc9c6-1038-4f54-a446-c3c567e28192
     * UnitByReportName : 支
     * UnitBySaleId : de5fc9c6-1038-4f54-a446-c3c567e28192
     * UnitBySaleName : 支
     * UnitByStockId : d2b2f7d3-cace-4a72-a1d6-0b4aa1cd5c11
     * UnitByStockName : 件
     * UnitGroupId : 95c2f5e1-c44f-495b-8594-618c5e4c2530
     * UnitGroupName : 支、件（每包24*6支）
     * UnitId : de5fc9c6-1038-4f54-a446-c3c567e28192
     * UnitName : 支
     */

    private String BarCode;
    /**
     * BarCode, just above, is a field here but not one of the keys in the sample list.
     */
    private boolean Batched;
    /**
     * Brand, InvImg and InvMemo are Strings, though the sample shows null for them. Null is also
     * what a new instance holds.
     */
    private String Brand;
    private String Code;
    /**
     * ExpiryDate is a boolean flag, not a date. Its accessors are isExpiryDate and setExpiryDate.
     */
    private boolean ExpiryDate;
    private String Id;
    private String InvImg;
    private String InvMemo;
    /**
     * InventoryClassId and InventoryClassName are held separately. Nothing here looks one up from
     * the other or keeps them in step.
     */
    private String InventoryClassId;
    private String InventoryClassName;
    /**
     * A primitive boolean that reads false until set and is true in the sample. Its getter is
     * isIsSingleUnit.
     */
    private boolean IsSingleUnit;
    /**
     * MaxQuantity, MinQuantity and SafeQuantity are doubles with no ordering enforced between
     * them; all three are 0 in the sample.
     */
    private double MaxQuantity;
    private String Memo;
    private double MinQuantity;
    private String Name;
    private double SafeQuantity;
    private String Specification;
    /**
     * A double stored as given; the sample shows 0.
     */
    private double TaxRate;
    /**
     * Ts is text although the sample shows a long run of digits, so its exact digits are kept.
     */
    private String Ts;
    /**
     * Each unit role has an Id field and a Name field. In the sample several roles share the same
     * id and name, so one unit can fill more than one role.
     */
    private String UnitByManufactureId;
    private String UnitByManufactureName;
    private String UnitByPurchaseId;
    private String UnitByPurchaseName;
    private String UnitByReportId;
    private String UnitByReportName;
    private String UnitBySaleId;
    private String UnitBySaleName;
    private String UnitByStockId;
    private String UnitByStockName;
    /**
     * UnitGroupId and UnitGroupName identify the group. UnitId and UnitName below identify one
     * unit, which in the sample matches the sale unit.
     */
    private String UnitGroupId;
    private String UnitGroupName;
    private String UnitId;
    private String UnitName;

    /**
     * Getters return the field as stored; none of them applies a default or trims.
     */
    public String getBarCode() {
        return BarCode;
    }

    public String getBrand() {
        return Brand;
    }

    public String getCode() {
        return Code;
    }

    public String getId() {
        return Id;
    }

    public String getInvImg() {
        return InvImg;
    }

    public String getInvMemo() {
        return InvMemo;
    }

    public String getInventoryClassId() {
        return InventoryClassId;
    }

    public String getInventoryClassName() {
        return InventoryClassName;
    }

    public double getMaxQuantity() {
        return MaxQuantity;
    }

    public String getMemo() {
        return Memo;
    }

    public double getMinQuantity() {
        return MinQuantity;
    }

    public String getName() {
        return Name;
    }

    public double getSafeQuantity() {
        return SafeQuantity;
    }

    public String getSpecification() {
        return Specification;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public String getTs() {
        return Ts;
    }

    public String getUnitByManufactureId() {
        return UnitByManufactureId;
    }

    public String getUnitByManufactureName() {
        return UnitByManufactureName;
    }

    public String getUnitByPurchaseId() {
        return UnitByPurchaseId;
    }

    public String getUnitByPurchaseName() {
        return UnitByPurchaseName;
    }

    public String getUnitByReportId() {
        return UnitByReportId;
    }

    public String getUnitByReportName() {
        return UnitByReportName;
    }

    public String getUnitBySaleId() {
        return UnitBySaleId;
    }

    public String getUnitBySaleName() {
        return UnitBySaleName;
    }

    public String getUnitByStockId() {
        return UnitByStockId;
    }

    public String getUnitByStockName() {
        return UnitByStockName;
    }

    public String getUnitGroupId() {
        return UnitGroupId;
    }

    public String getUnitGroupName() {
        return UnitGroupName;
    }

    public String getUnitId() {
        return UnitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    /**
     * Boolean getters use the is prefix, so the IsSingleUnit getter becomes isIsSingleUnit.
     */
    public boolean isBatched() {
        return Batched;
    }

    public boolean isExpiryDate() {
        return ExpiryDate;
    }

    public boolean isIsSingleUnit() {
        return IsSingleUnit;
    }

    /**
     * Setter parameters share the field names, so the this. prefix is what points each assignment
     * at the field.
     */
    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public void setBatched(boolean Batched) {
        this.Batched = Batched;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setExpiryDate(boolean ExpiryDate) {
        this.ExpiryDate = ExpiryDate;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInvImg(String InvImg) {
        this.InvImg = InvImg;
    }

    public void setInvMemo(String InvMemo) {
        this.InvMemo = InvMemo;
    }

    public void setInventoryClassId(String InventoryClassId) {
        this.InventoryClassId = InventoryClassId;
    }

    public void setInventoryClassName(String InventoryClassName) {
        this.InventoryClassName = InventoryClassName;
    }

    public void setIsSingleUnit(boolean IsSingleUnit) {
        this.IsSingleUnit = IsSingleUnit;
    }

    /**
     * Any double is accepted, including negative values and NaN, since no bound is checked.
     */
    public void setMaxQuantity(double MaxQuantity) {
        this.MaxQuantity = MaxQuantity;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setMinQuantity(double MinQuantity) {
        this.MinQuantity = MinQuantity;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSafeQuantity(double SafeQuantity) {
        this.SafeQuantity = SafeQuantity;
    }

    public void setSpecification(String Specification) {
        this.Specification = Specification;
    }

    public void setTaxRate(double TaxRate) {
        this.TaxRate = TaxRate;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }

    public void setUnitByManufactureId(String UnitByManufactureId) {
        this.UnitByManufactureId = UnitByManufactureId;
    }

    public void setUnitByManufactureName(String UnitByManufactureName) {
        this.UnitByManufactureName = UnitByManufactureName;
    }

    public void setUnitByPurchaseId(String UnitByPurchaseId) {
        this.UnitByPurchaseId = UnitByPurchaseId;
    }

    public void setUnitByPurchaseName(String UnitByPurchaseName) {
        this.UnitByPurchaseName = UnitByPurchaseName;
    }

    public void setUnitByReportId(String UnitByReportId) {
        this.UnitByReportId = UnitByReportId;
    }

    public void setUnitByReportName(String UnitByReportName) {
        this.UnitByReportName = UnitByReportName;
    }

    public void setUnitBySaleId(String UnitBySaleId) {
        this.UnitBySaleId = UnitBySaleId;
    }

    public void setUnitBySaleName(String UnitBySaleName) {
        this.UnitBySaleName = UnitBySaleName;
    }

    public void setUnitByStockId(String UnitByStockId) {
        this.UnitByStockId = UnitByStockId;
    }

    public void setUnitByStockName(String UnitByStockName) {
        this.UnitByStockName = UnitByStockName;
    }

    public void setUnitGroupId(String UnitGroupId) {
        this.UnitGroupId = UnitGroupId;
    }

    public void setUnitGroupName(String UnitGroupName) {
        this.UnitGroupName = UnitGroupName;
    }

    public void setUnitId(String UnitId) {
        this.UnitId = UnitId;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }
}
