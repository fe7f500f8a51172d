/*
 * Carries one voucher header and its item lines as plain get/set pairs, with no validation and no
 * link between header and lines other than the Details list. Setters store each value exactly as
 * passed, and the getters are where values get normalised. Many String getters turn a null field
 * into "", so callers can concatenate or compare without a null check. Other getters return the
 * field raw and may yield null. The VoucherDate and ExpiryDate getters also cut the stored value
 * to its first 11 characters and write the result back into the field, so reading them changes the
 * object's state.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class AddSalesJsonBean {

    /**
     * Unset fields keep Java defaults: null for Strings, false for booleans, 0 for int and 0.0 for
     * double; whether a getter masks a null is noted at each getter.
     */
    private String BusinessTypeId;
    private String BusinessTypeName;
    /**
     * The CanTo flags are plain booleans, so an absent value reads as false rather than as
     * unknown.
     */
    private boolean CanToMaterialVoucher;
    private boolean CanToProductVoucher;
    private String Code;
    private String DepartmentId;
    private String DepartmentName;
    /**
     * These counters are stored as int; getToRedProductVoucherCount further down hands its own int
     * counter back as a double.
     */
    private int FromBlueMaterialVoucherCount;
    private int FromBlueProductVoucherCount;
    private boolean FromCheckVoucher;
    /**
     * These two counts are held as double, unlike the int counts beside them, so fractional values
     * survive.
     */
    private double FromPurchaseArrivalCount;
    private double FromPurchaseOrderCount;
    private String Id;
    private String InStyleId;
    private String InStyleName;
    private String Memo;
    private String Name;
    private String OutStyleId;
    private String OutStyleName;
    private String PartnerId;
    private String PartnerName;
    private String SaleOrderCode;
    private String SourceVoucherCode;
    private String SourceVoucherDetailId;
    private String SourceVoucherId;
    private String SourceVoucherTypeId;
    private boolean ToCanToRedPurchaseArrival;
    private int ToRedMaterialVoucherCount;
    private int ToRedProductVoucherCount;
    private double ToRedPurchaseArrivalCount;
    /**
     * Ts is stored and returned unchanged; nothing in this class reads or compares it.
     */
    private String Ts;
    private String UserInfoId;
    private String UserInfoUserName;
    private String VoucherCode;
    /**
     * Holds the raw value as last set; getVoucherDate trims it in place on read.
     */
    private String VoucherDate;
    private String VoucherStatusId;
    /**
     * Item lines of the voucher; the field starts null and stays null until setDetails is called,
     * with no empty-list default.
     */
    private List<DetailsBean> Details;
    /**
     * These header-level dates are separate from the same-named fields on each DetailsBean, and
     * nothing copies values between them.
     */
    private String ArrivalDate;
    private String DeliveryDate;
    private String ExpectArrivalTime;
    private String ExpectedDeliveryDate;

    /**
     * One item line of the voucher, with its own inventory, unit, price, tax, warehouse and
     * source-voucher fields; like the header, it maps null to "" in some getters and trims
     * ExpiryDate on read.
     */
    public static class DetailsBean {

        private double AccumulativeReturnQuantity;
        private double Amount;
        private String Batch;
        /**
         * ChangeRate is only stored; no method here uses it to convert Quantity to Quantity2 or
         * Price to Price2, so each member of those pairs has to be set on its own.
         */
        private double ChangeRate;
        private String Code;
        private String ExpiryDate;
        private String Id;
        private String InventoryCode;
        private String InventoryId;
        private String InventoryInvImg;
        private String InventoryName;
        private String InventorySpecification;
        private String Memo;
        private String Name;
        private double Price;
        private double Price2;
        private double Quantity;
        private double Quantity2;
        private double ReceivableQuantity;
        private double ReceivableQuantity2;
        private String SaleOrderCode;
        private String SourceVoucherCode;
        private String SourceVoucherDetailId;
        private String SourceVoucherId;
        private String SourceVoucherTypeId;
        /**
         * The tax values are independent fields: TaxTotalAmount is not derived here from Amount
         * and TaxAmount, and TaxRate is not applied to any price.
         */
        private double TaxAmount;
        private double TaxPrice;
        private double TaxRate;
        private double TaxTotalAmount;
        private String Ts;
        private String Unit2Id;
        private String Unit2Name;
        private String UnitId;
        private String UnitName;
        private String WarehouseId;
        private String WarehouseName;
        private String ArrivalDate;
        private String DeliveryDate;
        private String ExpectArrivalDate;
        private String ExpectedDeliveryDate;

        /**
         * Three of the four line date getters map null to "", but getExpectedDeliveryDate below
         * returns its field as is.
         */
        public String getArrivalDate() {
            return ArrivalDate == null ? "" : ArrivalDate;
        }

        public String getDeliveryDate() {
            return DeliveryDate == null ? "" : DeliveryDate;
        }

        public String getExpectArrivalDate() {
            return ExpectArrivalDate == null ? "" : ExpectArrivalDate;
        }

        /**
         * This getter does no null-to-empty mapping, so a line whose ExpectedDeliveryDate was
         * never set returns null.
         */
        public String getExpectedDeliveryDate() {
            return ExpectedDeliveryDate;
        }

        public void setArrivalDate(String arrivalDate) {
            ArrivalDate = arrivalDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            DeliveryDate = deliveryDate;
        }

        public void setExpectArrivalDate(String expectArrivalDate) {
            ExpectArrivalDate = expectArrivalDate;
        }

        public void setExpectedDeliveryDate(String expectedDeliveryDate) {
            ExpectedDeliveryDate = expectedDeliveryDate;
        }

        public double getAccumulativeReturnQuantity() {
            return AccumulativeReturnQuantity;
        }

        public double getAmount() {
            return Amount;
        }

        /**
         * A null batch reads as "", so to callers an unset batch and an empty one look the same.
         */
        public String getBatch() {
            return Batch == null ? "" : Batch;
        }

        public double getChangeRate() {
            return ChangeRate;
        }

        public String getCode() {
            return Code;
        }

        /**
         * Normalises the stored value and returns it: null or empty becomes "", and anything of 11
         * or more characters is cut to its first 11, with the result assigned back to ExpiryDate.
         * Example: a 19-character value becomes its first 11 characters, while a 10-character
         * value is returned as is. A second call finds length 11 and leaves the value unchanged,
         * so repeated reads are stable, but the dropped tail is gone for good.
         */
        public String getExpiryDate() {
            // The emptiness check is delegated to StringUtil.isNullOrEmpty; when it accepts the
            // value, the field is replaced with "", so a null field reads as "" from then on.
            if (StringUtil.isNullOrEmpty(ExpiryDate)) {
                ExpiryDate = "";
            } else {
                // The >= 11 guard keeps substring from throwing on shorter values; a value of
                // exactly 11 characters passes through substring unchanged.
                if (ExpiryDate.length() >= 11) {
                    ExpiryDate = ExpiryDate.substring(0, 11);
                }
            }
            return ExpiryDate;
        }

        public String getId() {
            return Id;
        }

        public String getInventoryCode() {
            return InventoryCode;
        }

        public String getInventoryId() {
            return InventoryId;
        }

        /**
         * A null image reference reads as "" rather than null.
         */
        public String getInventoryInvImg() {
            return InventoryInvImg == null ? "" : InventoryInvImg;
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

        public double getPrice() {
            return Price;
        }

        public double getPrice2() {
            return Price2;
        }

        public double getQuantity() {
            return Quantity;
        }

        public double getQuantity2() {
            return Quantity2;
        }

        public double getReceivableQuantity() {
            return ReceivableQuantity;
        }

        public double getReceivableQuantity2() {
            return ReceivableQuantity2;
        }

        /**
         * All five source-voucher getters on the line map null to "", so a line with no source
         * reads as five empty strings.
         */
        public String getSaleOrderCode() {
            return SaleOrderCode == null ? "" : SaleOrderCode;
        }

        public String getSourceVoucherCode() {
            return SourceVoucherCode == null ? "" : SourceVoucherCode;
        }

        public String getSourceVoucherDetailId() {
            return SourceVoucherDetailId == null ? "" : SourceVoucherDetailId;
        }

        public String getSourceVoucherId() {
            return SourceVoucherId == null ? "" : SourceVoucherId;
        }

        public String getSourceVoucherTypeId() {
            return SourceVoucherTypeId == null ? "" : SourceVoucherTypeId;
        }

        public double getTaxAmount() {
            return TaxAmount;
        }

        public double getTaxPrice() {
            return TaxPrice;
        }

        public double getTaxRate() {
            return TaxRate;
        }

        public double getTaxTotalAmount() {
            return TaxTotalAmount;
        }

        /**
         * The line's Ts is stored and returned unchanged and is separate from the header's Ts.
         */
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
         * Warehouse id and warehouse name both fall back to "" when unset.
         */
        public String getWarehouseId() {
            return WarehouseId == null ? "" : WarehouseId;
        }

        public String getWarehouseName() {
            return WarehouseName == null ? "" : WarehouseName;
        }

        public void setAccumulativeReturnQuantity(double AccumulativeReturnQuantity) {
            this.AccumulativeReturnQuantity = AccumulativeReturnQuantity;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setBatch(String Batch) {
            this.Batch = Batch;
        }

        public void setChangeRate(double ChangeRate) {
            this.ChangeRate = ChangeRate;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        /**
         * Stores the value untrimmed; the 11-character cut only happens on the next getExpiryDate
         * call.
         */
        public void setExpiryDate(String ExpiryDate) {
            this.ExpiryDate = ExpiryDate;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public void setPrice2(double Price2) {
            this.Price2 = Price2;
        }

        public void setQuantity(double Quantity) {
            this.Quantity = Quantity;
        }

        public void setQuantity2(double Quantity2) {
            this.Quantity2 = Quantity2;
        }

        public void setReceivableQuantity(double ReceivableQuantity) {
            this.ReceivableQuantity = ReceivableQuantity;
        }

        public void setReceivableQuantity2(double ReceivableQuantity2) {
            this.ReceivableQuantity2 = ReceivableQuantity2;
        }

        public void setSaleOrderCode(String SaleOrderCode) {
            this.SaleOrderCode = SaleOrderCode;
        }

        public void setSourceVoucherCode(String SourceVoucherCode) {
            this.SourceVoucherCode = SourceVoucherCode;
        }

        public void setSourceVoucherDetailId(String SourceVoucherDetailId) {
            this.SourceVoucherDetailId = SourceVoucherDetailId;
        }

        public void setSourceVoucherId(String SourceVoucherId) {
            this.SourceVoucherId = SourceVoucherId;
        }

        public void setSourceVoucherTypeId(String SourceVoucherTypeId) {
            this.SourceVoucherTypeId = SourceVoucherTypeId;
        }

        public void setTaxAmount(double TaxAmount) {
            this.TaxAmount = TaxAmount;
        }

        public void setTaxPrice(double TaxPrice) {
            this.TaxPrice = TaxPrice;
        }

        public void setTaxRate(double TaxRate) {
            this.TaxRate = TaxRate;
        }

        public void setTaxTotalAmount(double TaxTotalAmount) {
            this.TaxTotalAmount = TaxTotalAmount;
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

        public void setWarehouseId(String WarehouseId) {
            this.WarehouseId = WarehouseId;
        }

        public void setWarehouseName(String WarehouseName) {
            this.WarehouseName = WarehouseName;
        }
    }

    /**
     * The BusinessType getters return "" for null; the getters that follow for flags, Code and
     * Department return their fields raw.
     */
    public String getBusinessTypeId() {
        return BusinessTypeId == null ? "" : BusinessTypeId;
    }

    public String getBusinessTypeName() {
        return BusinessTypeName == null ? "" : BusinessTypeName;
    }

    public boolean isCanToMaterialVoucher() {
        return CanToMaterialVoucher;
    }

    public boolean isCanToProductVoucher() {
        return CanToProductVoucher;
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

    public int getFromBlueMaterialVoucherCount() {
        return FromBlueMaterialVoucherCount;
    }

    public int getFromBlueProductVoucherCount() {
        return FromBlueProductVoucherCount;
    }

    public boolean isFromCheckVoucher() {
        return FromCheckVoucher;
    }

    public double getFromPurchaseArrivalCount() {
        return FromPurchaseArrivalCount;
    }

    public double getFromPurchaseOrderCount() {
        return FromPurchaseOrderCount;
    }

    public String getId() {
        return Id;
    }

    /**
     * The InStyle and OutStyle id and name pairs all fall back to "" when unset.
     */
    public String getInStyleId() {
        return InStyleId == null ? "" : InStyleId;
    }

    public String getInStyleName() {
        return InStyleName == null ? "" : InStyleName;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getOutStyleId() {
        return OutStyleId == null ? "" : OutStyleId;
    }

    public String getOutStyleName() {
        return OutStyleName == null ? "" : OutStyleName;
    }

    /**
     * PartnerId is returned raw and can be null, while getPartnerName below maps null to "".
     */
    public String getPartnerId() {
        return PartnerId;
    }

    public String getPartnerName() {
        return PartnerName == null ? "" : PartnerName;
    }

    /**
     * The header-level source-voucher getters mirror the line-level ones, and each maps null to
     * "".
     */
    public String getSaleOrderCode() {
        return SaleOrderCode == null ? "" : SaleOrderCode;
    }

    public String getSourceVoucherCode() {
        return SourceVoucherCode == null ? "" : SourceVoucherCode;
    }

    public String getSourceVoucherDetailId() {
        return SourceVoucherDetailId == null ? "" : SourceVoucherDetailId;
    }

    public String getSourceVoucherId() {
        return SourceVoucherId == null ? "" : SourceVoucherId;
    }

    public String getSourceVoucherTypeId() {
        return SourceVoucherTypeId == null ? "" : SourceVoucherTypeId;
    }

    public boolean isToCanToRedPurchaseArrival() {
        return ToCanToRedPurchaseArrival;
    }

    public int getToRedMaterialVoucherCount() {
        return ToRedMaterialVoucherCount;
    }

    /**
     * The field is an int but this getter returns double, so a stored 3 comes back as 3.0;
     * setToRedProductVoucherCount still takes an int.
     */
    public double getToRedProductVoucherCount() {
        return ToRedProductVoucherCount;
    }

    public double getToRedPurchaseArrivalCount() {
        return ToRedPurchaseArrivalCount;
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
     * Uses the same in-place normalisation as DetailsBean.getExpiryDate: null or empty becomes "",
     * and a value of 11 or more characters is cut to its first 11 and written back to VoucherDate.
     * With a 16-character value, the first call stores and returns 11 characters, and later calls
     * return the same 11.
     */
    public String getVoucherDate() {
        if (StringUtil.isNullOrEmpty(VoucherDate)) {
            VoucherDate = "";
        } else {
            if (VoucherDate.length() >= 11) {
                VoucherDate = VoucherDate.substring(0, 11);
            }
        }
        return VoucherDate;
    }

    public String getVoucherStatusId() {
        return VoucherStatusId;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setDetails was never called; changes
     * made through the returned list change this object.
     */
    public List<DetailsBean> getDetails() {
        return Details;
    }

    /**
     * The arrival date, delivery date and expected arrival time getters map null to "", whereas
     * the line-level counterpart of ExpectArrivalTime is a separate field named ExpectArrivalDate.
     */
    public String getArrivalDate() {
        return ArrivalDate == null ? "" : ArrivalDate;
    }

    public String getDeliveryDate() {
        return DeliveryDate == null ? "" : DeliveryDate;
    }

    public String getExpectArrivalTime() {
        return ExpectArrivalTime == null ? "" : ExpectArrivalTime;
    }

    /**
     * Returned raw, so it may be null.
     */
    public String getExpectedDeliveryDate() {
        return ExpectedDeliveryDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public void setBusinessTypeId(String BusinessTypeId) {
        this.BusinessTypeId = BusinessTypeId;
    }

    public void setBusinessTypeName(String BusinessTypeName) {
        this.BusinessTypeName = BusinessTypeName;
    }

    public void setCanToMaterialVoucher(boolean CanToMaterialVoucher) {
        this.CanToMaterialVoucher = CanToMaterialVoucher;
    }

    public void setCanToProductVoucher(boolean CanToProductVoucher) {
        this.CanToProductVoucher = CanToProductVoucher;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public void setExpectArrivalTime(String expectArrivalTime) {
        ExpectArrivalTime = expectArrivalTime;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        ExpectedDeliveryDate = expectedDeliveryDate;
    }

    public void setFromBlueMaterialVoucherCount(int FromBlueMaterialVoucherCount) {
        this.FromBlueMaterialVoucherCount = FromBlueMaterialVoucherCount;
    }

    public void setFromBlueProductVoucherCount(int FromBlueProductVoucherCount) {
        this.FromBlueProductVoucherCount = FromBlueProductVoucherCount;
    }

    public void setFromCheckVoucher(boolean FromCheckVoucher) {
        this.FromCheckVoucher = FromCheckVoucher;
    }

    public void setFromPurchaseArrivalCount(double FromPurchaseArrivalCount) {
        this.FromPurchaseArrivalCount = FromPurchaseArrivalCount;
    }

    public void setFromPurchaseOrderCount(double FromPurchaseOrderCount) {
        this.FromPurchaseOrderCount = FromPurchaseOrderCount;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInStyleId(String InStyleId) {
        this.InStyleId = InStyleId;
    }

    public void setInStyleName(String InStyleName) {
        this.InStyleName = InStyleName;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOutStyleId(String OutStyleId) {
        this.OutStyleId = OutStyleId;
    }

    public void setOutStyleName(String OutStyleName) {
        this.OutStyleName = OutStyleName;
    }

    public void setPartnerId(String PartnerId) {
        this.PartnerId = PartnerId;
    }

    public void setPartnerName(String PartnerName) {
        this.PartnerName = PartnerName;
    }

    public void setSaleOrderCode(String SaleOrderCode) {
        this.SaleOrderCode = SaleOrderCode;
    }

    public void setSourceVoucherCode(String SourceVoucherCode) {
        this.SourceVoucherCode = SourceVoucherCode;
    }

    public void setSourceVoucherDetailId(String SourceVoucherDetailId) {
        this.SourceVoucherDetailId = SourceVoucherDetailId;
    }

    public void setSourceVoucherId(String SourceVoucherId) {
        this.SourceVoucherId = SourceVoucherId;
    }

    public void setSourceVoucherTypeId(String SourceVoucherTypeId) {
        this.SourceVoucherTypeId = SourceVoucherTypeId;
    }

    public void setToCanToRedPurchaseArrival(boolean ToCanToRedPurchaseArrival) {
        this.ToCanToRedPurchaseArrival = ToCanToRedPurchaseArrival;
    }

    public void setToRedMaterialVoucherCount(int ToRedMaterialVoucherCount) {
        this.ToRedMaterialVoucherCount = ToRedMaterialVoucherCount;
    }

    public void setToRedProductVoucherCount(int ToRedProductVoucherCount) {
        this.ToRedProductVoucherCount = ToRedProductVoucherCount;
    }

    public void setToRedPurchaseArrivalCount(double ToRedPurchaseArrivalCount) {
        this.ToRedPurchaseArrivalCount = ToRedPurchaseArrivalCount;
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
     * Stores the value untrimmed; getVoucherDate trims it on the first read.
     */
    public void setVoucherDate(String VoucherDate) {
        this.VoucherDate = VoucherDate;
    }

    public void setVoucherStatusId(String VoucherStatusId) {
        this.VoucherStatusId = VoucherStatusId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getDetails.
     */
    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }
}
