/*
 * Two-level reply to an inventory add-or-edit call, shaped like the unit reply: outer Ret and Msg,
 * a data object with its own Code and Msg, and an info object holding one inventory record. The
 * record has an Id/Name pair of strings for each of several unit fields, plus quantities, flags
 * and descriptive strings. None of its accessors validate or derive anything. Getting the record
 * means calling getData() then getInfo(), and each may be null when the reply never set it.
 */
package com.telnonia.aishuye.bean;

public class AddOrEditinventorBean {

    private String Msg;
    /**
     * A primitive, so it is 0 when absent. The class attaches no meaning to any value.
     */
    private int Ret;
    /**
     * Named in lower case while its neighbours are capitalised. Mapping by field name therefore
     * expects the key "data" for this object.
     */
    private DataBean data;

    public String getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    /**
     * Null until setData runs, so callers must check it before calling getInfo on the result.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The lower-case parameter name differs from the field, which is why the assignment works
     * without "this."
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
     * Second status layer with its own Code and Msg, kept apart from the outer Ret and Msg.
     * Nothing here keeps the two layers consistent.
     */
    public static class DataBean {

        private int Code;
        private String Msg;
        /**
         * Lower case like data, and null until setInfo is called.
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
         * One inventory record. Boolean getters use the "is" prefix, so Batched, ExpiryDate and
         * IsSingleUnit are read through isBatched, isExpiryDate and isIsSingleUnit.
         */
        public static class InfoBean {

            private String BarCode;
            /**
             * Primitive flags default to false when never set, so an absent value cannot be told
             * apart from an explicit false.
             */
            private boolean Batched;
            private String Brand;
            private String Code;
            /**
             * Typed boolean, so it holds only true or false and no date value.
             */
            private boolean ExpiryDate;
            private String Id;
            private String InvImg;
            private String InvMemo;
            private String InventoryClassId;
            private String InventoryClassName;
            private boolean IsSingleUnit;
            /**
             * The three quantity limits are independent ints that default to 0. Nothing checks
             * their order, so MinQuantity 50 with MaxQuantity 10 is stored as given.
             */
            private int MaxQuantity;
            private String Memo;
            private int MinQuantity;
            private String Name;
            private int SafeQuantity;
            private String Specification;
            /**
             * An int, so it holds whole numbers only. A fractional rate cannot be kept in this
             * field.
             */
            private int TaxRate;
            private String Ts;
            /**
             * Each unit role is stored as a separate Id and Name pair of strings. The setters
             * change one field at a time, so after setUnitBySaleId alone the matching name keeps
             * its old value.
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
             * The unit group and base unit follow the same Id/Name pattern as the role pairs
             * above, with no check that the roles belong to this group.
             */
            private String UnitGroupId;
            private String UnitGroupName;
            private String UnitId;
            private String UnitName;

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

            /**
             * Returns the raw int. With no value set this is 0, the same as an explicit zero.
             */
            public int getMaxQuantity() {
                return MaxQuantity;
            }

            public String getMemo() {
                return Memo;
            }

            public int getMinQuantity() {
                return MinQuantity;
            }

            public String getName() {
                return Name;
            }

            public int getSafeQuantity() {
                return SafeQuantity;
            }

            public String getSpecification() {
                return Specification;
            }

            /**
             * Returns the stored int unchanged. The class does no percentage or scale conversion.
             */
            public int getTaxRate() {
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

            public boolean isBatched() {
                return Batched;
            }

            /**
             * Reads the boolean field of the same name. It returns false when the reply never set
             * it.
             */
            public boolean isExpiryDate() {
                return ExpiryDate;
            }

            public boolean isIsSingleUnit() {
                return IsSingleUnit;
            }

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

            public void setMaxQuantity(int MaxQuantity) {
                this.MaxQuantity = MaxQuantity;
            }

            public void setMemo(String Memo) {
                this.Memo = Memo;
            }

            public void setMinQuantity(int MinQuantity) {
                this.MinQuantity = MinQuantity;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setSafeQuantity(int SafeQuantity) {
                this.SafeQuantity = SafeQuantity;
            }

            public void setSpecification(String Specification) {
                this.Specification = Specification;
            }

            /**
             * Accepts any int, including negatives, with no range check.
             */
            public void setTaxRate(int TaxRate) {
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
    }
}
