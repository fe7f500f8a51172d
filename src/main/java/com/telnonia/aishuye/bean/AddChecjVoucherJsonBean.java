/*
 * Holds one stock-check voucher header for a single warehouse and its detail lines; each line
 * pairs a book quantity with a checked quantity and a profit-or-loss quantity and amount, with a
 * parallel set of fields ending in 2. Everything is plain mutable fields with getters and setters,
 * and the only getter with logic is DetailsBean.getExpiryDate, which shortens the stored date in
 * place. Unlike the allocation bean, getVoucherDate here returns the raw value, so header dates
 * are not trimmed.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

/**
 * No constructor is declared, so strings start null, counts 0 and doubles 0.0.
 */
public class AddChecjVoucherJsonBean {

    private String Code;
    private String DepartmentId;
    private String DepartmentName;
    private String Id;
    private String Memo;
    private String Name;
    /**
     * Primitive ints, so an unset count reads 0, never null.
     */
    private int ToOtherInCount;
    private int ToOtherOutCount;
    private String Ts;
    private String UserInfoId;
    private String UserInfoUserName;
    private String VoucherCode;
    private String VoucherDate;
    private String VoucherStatusId;
    private String WarehouseId;
    private String WarehouseName;
    /**
     * The getter returns this same list, or null if it was never set.
     */
    private List<DetailsBean> Details;

    /**
     * Header accessors below store and return their fields unchanged.
     */
    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getToOtherInCount() {
        return ToOtherInCount;
    }

    /**
     * Any int is accepted, negatives included.
     */
    public void setToOtherInCount(int ToOtherInCount) {
        this.ToOtherInCount = ToOtherInCount;
    }

    public int getToOtherOutCount() {
        return ToOtherOutCount;
    }

    public void setToOtherOutCount(int ToOtherOutCount) {
        this.ToOtherOutCount = ToOtherOutCount;
    }

    public String getTs() {
        return Ts;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }

    public String getUserInfoId() {
        return UserInfoId;
    }

    public void setUserInfoId(String UserInfoId) {
        this.UserInfoId = UserInfoId;
    }

    public String getUserInfoUserName() {
        return UserInfoUserName;
    }

    public void setUserInfoUserName(String UserInfoUserName) {
        this.UserInfoUserName = UserInfoUserName;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    /**
     * Unlike AddAllocationJsonBean.getVoucherDate, no trimming or null replacement is done, so
     * this may return null or a full-length value.
     */
    public String getVoucherDate() {
        return VoucherDate;
    }

    public void setVoucherDate(String VoucherDate) {
        this.VoucherDate = VoucherDate;
    }

    public String getVoucherStatusId() {
        return VoucherStatusId;
    }

    public void setVoucherStatusId(String VoucherStatusId) {
        this.VoucherStatusId = VoucherStatusId;
    }

    public String getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(String WarehouseId) {
        this.WarehouseId = WarehouseId;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String WarehouseName) {
        this.WarehouseName = WarehouseName;
    }

    /**
     * Returns the stored list itself, so edits through it change this voucher.
     */
    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    /**
     * One counted line. All quantities, prices and amounts are primitive doubles that read 0.0
     * when unset; ProfitOrLossQuantity and ProfitOrLossAmount are stored as given, and nothing in
     * this class derives them from BookQuantity or CheckQuantity.
     */
    public static class DetailsBean {

        private double BookQuantity2;
        /**
         * Each line carries its own WarehouseName, separate from the header's, and nothing here
         * keeps the two in step.
         */
        private String WarehouseName;
        private String InventoryId;
        private double Price;
        private String Memo;
        private double ProfitOrLossQuantity2;
        private double ProfitOrLossQuantity;
        private double CheckQuantity2;
        private double CheckQuantity;
        private String InventoryName;
        private String Id;
        private String InventorySpecification;
        private double BookQuantity;
        private String Code;
        private String Ts;
        private String UnitName;
        private String Unit2Id;
        private double ChangeRate;
        private String InventoryCode;
        private String UnitId;
        private String InventoryInvImg;
        private String Unit2Name;
        private String Name;
        private double Price2;
        private double ProfitOrLossAmount;
        /**
         * Text, normalized only when getExpiryDate is called.
         */
        private String ExpiryDate;
        private String Batch;

        /**
         * Accessors below are plain field access apart from getExpiryDate.
         */
        public double getBookQuantity2() {
            return BookQuantity2;
        }

        public void setBookQuantity2(double BookQuantity2) {
            this.BookQuantity2 = BookQuantity2;
        }

        public String getWarehouseName() {
            return WarehouseName;
        }

        public void setWarehouseName(String WarehouseName) {
            this.WarehouseName = WarehouseName;
        }

        public String getInventoryId() {
            return InventoryId;
        }

        public void setInventoryId(String InventoryId) {
            this.InventoryId = InventoryId;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public double getProfitOrLossQuantity2() {
            return ProfitOrLossQuantity2;
        }

        public void setProfitOrLossQuantity2(double ProfitOrLossQuantity2) {
            this.ProfitOrLossQuantity2 = ProfitOrLossQuantity2;
        }

        public double getProfitOrLossQuantity() {
            return ProfitOrLossQuantity;
        }

        public void setProfitOrLossQuantity(double ProfitOrLossQuantity) {
            this.ProfitOrLossQuantity = ProfitOrLossQuantity;
        }

        public double getCheckQuantity2() {
            return CheckQuantity2;
        }

        public void setCheckQuantity2(double CheckQuantity2) {
            this.CheckQuantity2 = CheckQuantity2;
        }

        public double getCheckQuantity() {
            return CheckQuantity;
        }

        public void setCheckQuantity(double CheckQuantity) {
            this.CheckQuantity = CheckQuantity;
        }

        public String getInventoryName() {
            return InventoryName;
        }

        public void setInventoryName(String InventoryName) {
            this.InventoryName = InventoryName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getInventorySpecification() {
            return InventorySpecification;
        }

        public void setInventorySpecification(String InventorySpecification) {
            this.InventorySpecification = InventorySpecification;
        }

        public double getBookQuantity() {
            return BookQuantity;
        }

        public void setBookQuantity(double BookQuantity) {
            this.BookQuantity = BookQuantity;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getTs() {
            return Ts;
        }

        public void setTs(String Ts) {
            this.Ts = Ts;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getUnit2Id() {
            return Unit2Id;
        }

        public void setUnit2Id(String Unit2Id) {
            this.Unit2Id = Unit2Id;
        }

        public double getChangeRate() {
            return ChangeRate;
        }

        public void setChangeRate(double ChangeRate) {
            this.ChangeRate = ChangeRate;
        }

        public String getInventoryCode() {
            return InventoryCode;
        }

        public void setInventoryCode(String InventoryCode) {
            this.InventoryCode = InventoryCode;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String UnitId) {
            this.UnitId = UnitId;
        }

        public String getInventoryInvImg() {
            return InventoryInvImg;
        }

        public void setInventoryInvImg(String InventoryInvImg) {
            this.InventoryInvImg = InventoryInvImg;
        }

        public String getUnit2Name() {
            return Unit2Name;
        }

        public void setUnit2Name(String Unit2Name) {
            this.Unit2Name = Unit2Name;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public double getPrice2() {
            return Price2;
        }

        public void setPrice2(double Price2) {
            this.Price2 = Price2;
        }

        /**
         * Returned as stored; the class does not compute it from Price and the quantities.
         */
        public double getProfitOrLossAmount() {
            return ProfitOrLossAmount;
        }

        public void setProfitOrLossAmount(double ProfitOrLossAmount) {
            this.ProfitOrLossAmount = ProfitOrLossAmount;
        }

        /**
         * The same in-place normalization as in the allocation bean's lines: null or empty becomes
         * an empty string, and a value of 11 characters or more is cut to its first 11 and stored
         * back, so a 19-character timestamp keeps indices 0 through 10. Repeated calls leave the
         * result unchanged, and it is never null.
         */
        public String getExpiryDate() {
            if (StringUtil.isNullOrEmpty(ExpiryDate)) {
                ExpiryDate = "";
            } else {
                // At exactly 11 characters the substring is the whole value, so nothing changes.
                if (ExpiryDate.length() >= 11) {
                    ExpiryDate = ExpiryDate.substring(0, 11);
                }
            }
            return ExpiryDate;
        }

        /**
         * Stores the full value; the cut waits for the next getExpiryDate call.
         */
        public void setExpiryDate(String ExpiryDate) {
            this.ExpiryDate = ExpiryDate;
        }

        /**
         * Batch is returned as stored, with none of the trimming applied to ExpiryDate.
         */
        public String getBatch() {
            return Batch;
        }

        public void setBatch(String Batch) {
            this.Batch = Batch;
        }
    }
}
