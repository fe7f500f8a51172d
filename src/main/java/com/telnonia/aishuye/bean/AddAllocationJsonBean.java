/*
 * Holds one allocation voucher header and its detail lines as plain mutable fields with accessors.
 * The header names an out warehouse and an in warehouse by id and name and carries a list of
 * DetailsBean lines. Two getters, getVoucherDate here and getExpiryDate on each line, are not
 * plain reads: they normalize the stored value and write it back, so the object can change just by
 * being read.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

/**
 * No constructor is declared, so every String starts null and every double 0.0 until set or filled
 * in.
 */
public class AddAllocationJsonBean {

    private String BusinessTypeId;
    private String BusinessTypeName;
    private String Code;
    private String DepartmentId;
    private String DepartmentName;
    /**
     * May be null when nothing has set it, so callers iterating it must check.
     */
    private List<DetailsBean> Details;
    private String Id;
    private String InWarehouseId;
    private String InWarehouseName;
    private String Memo;
    private String Name;
    private String OutWarehouseId;
    private String OutWarehouseName;
    private String Ts;
    private String UserInfoId;
    private String UserInfoUserName;
    private String VoucherCode;
    /**
     * Kept as text; its only normalization is the truncation done by getVoucherDate.
     */
    private String VoucherDate;
    private String VoucherStatusId;

    public String getBusinessTypeId() {
        return BusinessTypeId;
    }

    public String getBusinessTypeName() {
        return BusinessTypeName;
    }

    public String getCode() {
        return Code;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this voucher; null if
     * none was ever set.
     */
    public List<DetailsBean> getDetails() {
        return Details;
    }

    public String getId() {
        return Id;
    }

    public String getInWarehouseId() {
        return InWarehouseId;
    }

    public String getInWarehouseName() {
        return InWarehouseName;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getOutWarehouseId() {
        return OutWarehouseId;
    }

    public String getOutWarehouseName() {
        return OutWarehouseName;
    }

    public String getTs() {
        return Ts;
    }

    public String getUserInfoId() {
        return UserInfoId;
    }

    public String getUserInfoUserName() {
        return UserInfoUserName;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    /**
     * Normalizes in place: a null or empty date is replaced by an empty string, and a value of 11
     * or more characters is cut to its first 11 and stored back. For example, a 19-character
     * timestamp keeps indices 0 through 10, while a 10-character value is returned as is. Because
     * the field is overwritten, later reads, including reflection-based serialization, see the
     * shortened or empty value, and calling again changes nothing more.
     */
    public String getVoucherDate() {
        if (StringUtil.isNullOrEmpty(VoucherDate)) {
            VoucherDate = "";
        } else {
            // At exactly 11 characters the substring is the whole value, so nothing changes.
            if (VoucherDate.length() >= 11) {
                VoucherDate = VoucherDate.substring(0, 11);
            }
        }
        // Never null once the branches above have run.
        return VoucherDate;
    }

    public String getVoucherStatusId() {
        return VoucherStatusId;
    }

    /**
     * Setters store their argument as given, null included.
     */
    public void setBusinessTypeId(String BusinessTypeId) {
        this.BusinessTypeId = BusinessTypeId;
    }

    public void setBusinessTypeName(String BusinessTypeName) {
        this.BusinessTypeName = BusinessTypeName;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInWarehouseId(String InWarehouseId) {
        this.InWarehouseId = InWarehouseId;
    }

    public void setInWarehouseName(String InWarehouseName) {
        this.InWarehouseName = InWarehouseName;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOutWarehouseId(String OutWarehouseId) {
        this.OutWarehouseId = OutWarehouseId;
    }

    public void setOutWarehouseName(String OutWarehouseName) {
        this.OutWarehouseName = OutWarehouseName;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }

    public void setUserInfoId(String UserInfoId) {
        this.UserInfoId = UserInfoId;
    }

    public void setUserInfoUserName(String UserInfoUserName) {
        this.UserInfoUserName = UserInfoUserName;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    /**
     * Stores the value unshortened; the cut only happens on the next getVoucherDate call.
     */
    public void setVoucherDate(String VoucherDate) {
        this.VoucherDate = VoucherDate;
    }

    public void setVoucherStatusId(String VoucherStatusId) {
        this.VoucherStatusId = VoucherStatusId;
    }

    /**
     * One line of the voucher. Quantities, prices, amounts and the change rate are primitive
     * doubles, so they never hold null and read 0.0 when unset, while text fields stay null until
     * set.
     */
    public static class DetailsBean {

        private String Batch;
        private double ChangeRate;
        private String Code;
        private double DifferenceAmount;
        /**
         * Text like VoucherDate, normalized only when getExpiryDate is called.
         */
        private String ExpiryDate;
        private String Id;
        private double InAmount;
        private double InPrice;
        private double InPrice2;
        private String InventoryCode;
        private String InventoryId;
        private String InventoryInvImg;
        private String InventoryName;
        private String InventorySpecification;
        private String Memo;
        private String Name;
        private double OutAmount;
        private double OutPrice;
        private double OutPrice2;
        private double Quantity;
        private double Quantity2;
        private String Ts;
        private String Unit2Id;
        private String Unit2Name;
        private String UnitId;
        private String UnitName;

        public String getBatch() {
            return Batch;
        }

        public double getChangeRate() {
            return ChangeRate;
        }

        public String getCode() {
            return Code;
        }

        public double getDifferenceAmount() {
            return DifferenceAmount;
        }

        /**
         * The same in-place rule as the outer getVoucherDate: null or empty becomes an empty
         * string, and 11 or more characters are cut to the first 11 and stored back.
         */
        public String getExpiryDate() {
            if (StringUtil.isNullOrEmpty(ExpiryDate)) {
                ExpiryDate = "";
            } else {
                if (ExpiryDate.length() >= 11) {
                    ExpiryDate = ExpiryDate.substring(0, 11);
                }
            }
            // Never null after the branches above.
            return ExpiryDate;
        }

        public String getId() {
            return Id;
        }

        public double getInAmount() {
            return InAmount;
        }

        public double getInPrice() {
            return InPrice;
        }

        public double getInPrice2() {
            return InPrice2;
        }

        public String getInventoryCode() {
            return InventoryCode;
        }

        public String getInventoryId() {
            return InventoryId;
        }

        public String getInventoryInvImg() {
            return InventoryInvImg;
        }

        public String getInventoryName() {
            return InventoryName;
        }

        public String getInventorySpecification() {
            return InventorySpecification;
        }

        public String getMemo() {
            return Memo;
        }

        public String getName() {
            return Name;
        }

        public double getOutAmount() {
            return OutAmount;
        }

        public double getOutPrice() {
            return OutPrice;
        }

        public double getOutPrice2() {
            return OutPrice2;
        }

        public double getQuantity() {
            return Quantity;
        }

        public double getQuantity2() {
            return Quantity2;
        }

        public String getTs() {
            return Ts;
        }

        public String getUnit2Id() {
            return Unit2Id;
        }

        public String getUnit2Name() {
            return Unit2Name;
        }

        public String getUnitId() {
            return UnitId;
        }

        public String getUnitName() {
            return UnitName;
        }

        /**
         * None of the setters that follow validates or normalizes its argument, so the only
         * normalization in this class happens in the two date getters.
         */
        public void setBatch(String Batch) {
            this.Batch = Batch;
        }

        public void setChangeRate(double ChangeRate) {
            this.ChangeRate = ChangeRate;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setDifferenceAmount(double DifferenceAmount) {
            this.DifferenceAmount = DifferenceAmount;
        }

        /**
         * No cut here; a long value stays long until getExpiryDate is called.
         */
        public void setExpiryDate(String ExpiryDate) {
            this.ExpiryDate = ExpiryDate;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setInAmount(double InAmount) {
            this.InAmount = InAmount;
        }

        public void setInPrice(double InPrice) {
            this.InPrice = InPrice;
        }

        public void setInPrice2(double InPrice2) {
            this.InPrice2 = InPrice2;
        }

        public void setInventoryCode(String InventoryCode) {
            this.InventoryCode = InventoryCode;
        }

        public void setInventoryId(String InventoryId) {
            this.InventoryId = InventoryId;
        }

        public void setInventoryInvImg(String InventoryInvImg) {
            this.InventoryInvImg = InventoryInvImg;
        }

        public void setInventoryName(String InventoryName) {
            this.InventoryName = InventoryName;
        }

        public void setInventorySpecification(String InventorySpecification) {
            this.InventorySpecification = InventorySpecification;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setOutAmount(double OutAmount) {
            this.OutAmount = OutAmount;
        }

        public void setOutPrice(double OutPrice) {
            this.OutPrice = OutPrice;
        }

        public void setOutPrice2(double OutPrice2) {
            this.OutPrice2 = OutPrice2;
        }

        public void setQuantity(double Quantity) {
            this.Quantity = Quantity;
        }

        public void setQuantity2(double Quantity2) {
            this.Quantity2 = Quantity2;
        }

        public void setTs(String Ts) {
            this.Ts = Ts;
        }

        public void setUnit2Id(String Unit2Id) {
            this.Unit2Id = Unit2Id;
        }

        public void setUnit2Name(String Unit2Name) {
            this.Unit2Name = Unit2Name;
        }

        public void setUnitId(String UnitId) {
            this.UnitId = UnitId;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }
    }
}
