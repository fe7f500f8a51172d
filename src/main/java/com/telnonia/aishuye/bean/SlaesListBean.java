/*
 * Holds a paged list of line items carrying inventory, warehouse, unit, quantity, price, tax and
 * voucher fields, nested in three wrapper levels: SlaesListBean holds Ret and Msg, its DataBean
 * holds Code, Msg and an InfoBean, and InfoBean holds Pages, RecordCount and the ListBean rows.
 * All four classes implement Serializable, so a whole tree can go through Java serialization as
 * long as the List set into InfoBean is itself serializable. No method computes one field from
 * another; totals, tax and unit quantities are stored exactly as set. Many String getters in
 * ListBean turn null into an empty string without touching the field. The six date getters instead
 * trim and write back, so reading a date changes the stored value.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class SlaesListBean implements Serializable{

    /**
     * Ret is an int, so a tree whose Ret was never set reads 0, the same as an explicit 0.
     */
    private int Ret;
    private DataBean data;

    public int getRet() {
        return Ret;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Top-level message, separate from DataBean's own Msg; nothing here copies one into the other,
     * so the two can differ.
     */
    private String Msg;
    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }



    /**
     * Middle level: getInfo returns null until setInfo is called, and getData above does the same,
     * so code reaching the rows needs a null check at both steps.
     */
    public static class DataBean implements Serializable{

        private String Msg;
        private InfoBean info;
        private int Code;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        /**
         * Pages and RecordCount are stored as given and never derived from list.size(); a page of
         * 20 rows out of 45 records can carry RecordCount 45 while list holds 20.
         */
        public static class InfoBean implements Serializable{

            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            public int getPages() {
                return Pages;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            /**
             * Returns the field directly, so it is null until setList runs, unlike
             * TransportTypeResultBean's getList, which substitutes an empty list.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One row. Its getters fall into three groups: raw getters that can return null,
             * getters that map null to "" and leave the field alone, and date getters that
             * normalise the field and write it back.
             */
            public static class ListBean implements Serializable{

                private String Code;
                private String Name;
                private String Specification;
                private String InventoryId;
                private String InventoryCode;
                private String WarehouseId;
                private String WarehouseName;
                private String InWarehouseName;
                private String UnitId;
                private String Unit2Id;
                private String UnitName;
                private String Unit2Name;
                private String UnitGroupId;
                private String UnitByPurchaseId;
                private String UnitByManufactureId;
                private String UnitBySaleId;
                private String UnitByStockId;
                private String Brand;
                /**
                 * Batched and ExpiryDated default to false, and nothing here ties Batched to
                 * whether Batch or ExpiryDate hold a value.
                 */
                private boolean Batched;
                private String Batch;
                private boolean ExpiryDated;
                /**
                 * Quantities, prices and amounts are doubles, so values such as 0.1 are not exact,
                 * and a value never set reads 0.0, the same as a real zero.
                 */
                private double Quantity;
                private double Price;
                private double Quantity2;
                private double Price2;
                private double CostPrice;
                private double CheckQuantity;
                private double CheckQuantity2;
                private double BookQuantity;
                private double BookQuantity2;
                private double ReceivableQuantity;
                private double MinQuantity;
                private double MaxQuantity;
                /**
                 * The date fields are plain Strings; their getters are the only members of this
                 * class that change state when read.
                 */
                private String DeliveryDate;
                private String SourceVoucherTypeId;
                private String SourceVoucherId;
                private String SourceVoucherCode;
                private String SourceVoucherDetailId;
                private String ExpectArrivalDate;
                private String ArrivalDate;
                private String ExpectedOrderDate;
                private String ExpectedDeliveryDate;
                private String ExpiryDate;
                private double ChangeRate;
                private double InPrice;
                private double InPrice2;
                private double OutPrice;
                private double OutPrice2;
                private double InAmount;
                private double OutAmount;
                private double DifferenceAmount;
                private String Memo;
                private double ProfitOrLossQuantity2;
                private String SaleOrderCode;
                private String ChangeDesc;
                /**
                 * Amount is not recomputed from Quantity and Price anywhere here, and neither are
                 * the tax or in/out amounts; each holds what its setter last received.
                 */
                private double Amount;
                private double InStockPrice;
                private String Id;
                private String Ts;
                private double SafeQuantity;
                /**
                 * This field is separate from WarehouseId and WarehouseName; getWareHouse reads
                 * only this one, so setting one of the others leaves it unchanged.
                 */
                private String wareHouse;
                private double ShopCarCount4MainUnit;//转化为主库存值
                private boolean IsSingleUnit;//是否是单个单位
                /**
                 * Kept apart from ShopCarCount4MainUnit; no conversion between the two happens in
                 * this class, so changing one leaves the other as it was.
                 */
                private double shopCarCount;
                private boolean isCompleteEdit;//是否是完成编辑的数据
                private double ProfitOrLossQuantity;
                private double ProfitOrLossAmount;//损益金额
                private String InventoryName;
                private String InventorySpecification;
                private double TaxPrice;//含税单价
                private double TaxRate;//税率
                private double TaxTotalAmount;
                private double TaxAmount;
                private double AccumulativeReturnQuantity;

                /**
                 * Returned as stored by getInvImg, so it can be null.
                 */
                private String InvImg;

                public String getInvImg() {
                    return InvImg;
                }

                public void setInvImg(String invImg) {
                    InvImg = invImg;
                }

                public double getAccumulativeReturnQuantity() {
                    return AccumulativeReturnQuantity;
                }

                public void setAccumulativeReturnQuantity(double accumulativeReturnQuantity) {
                    AccumulativeReturnQuantity = accumulativeReturnQuantity;
                }

                public double getTaxAmount() {
                    return TaxAmount;
                }

                public void setTaxAmount(double taxAmount) {
                    TaxAmount = taxAmount;
                }

                public double getTaxTotalAmount() {
                    return TaxTotalAmount;
                }

                public void setTaxTotalAmount(double taxTotalAmount) {
                    TaxTotalAmount = taxTotalAmount;
                }

                public double getTaxRate() {
                    return TaxRate;
                }

                public void setTaxRate(double taxRate) {
                    TaxRate = taxRate;
                }

                public double getTaxPrice() {
                    return TaxPrice;
                }

                public void setTaxPrice(double taxPrice) {
                    TaxPrice = taxPrice;
                }

                /**
                 * Null comes back as "", but the field itself stays null, so a serialized copy
                 * still carries null; an empty string set through the setter is returned as is.
                 * The same pattern covers the inventory-name, code and id getters and the
                 * warehouse getters below.
                 */
                public String getInventorySpecification() {
                    return InventorySpecification == null ? "" : InventorySpecification;
                }

                public void setInventorySpecification(String inventorySpecification) {
                    InventorySpecification = inventorySpecification;
                }

                public String getInventoryName() {
                    return InventoryName == null ? "" : InventoryName;
                }

                public void setInventoryName(String inventoryName) {
                    InventoryName = inventoryName;
                }

                public String getInventoryCode() {
                    return InventoryCode == null ? "" : InventoryCode;
                }

                public void setInventoryCode(String inventoryCode) {
                    InventoryCode = inventoryCode;
                }

                public String getWarehouseId() {
                    return WarehouseId == null ? "" : WarehouseId;
                }

                public void setWarehouseId(String warehouseId) {
                    WarehouseId = warehouseId;
                }

                public String getWarehouseName() {
                    return WarehouseName == null ? "" : WarehouseName;
                }

                public void setWarehouseName(String warehouseName) {
                    WarehouseName = warehouseName;
                }

                public String getInWarehouseName() {
                    return InWarehouseName == null ? "" : InWarehouseName;
                }

                public void setInWarehouseName(String inWarehouseName) {
                    InWarehouseName = inWarehouseName;
                }

                public double getProfitOrLossQuantity2() {
                    return ProfitOrLossQuantity2;
                }

                public void setProfitOrLossQuantity2(double profitOrLossQuantity2) {
                    ProfitOrLossQuantity2 = profitOrLossQuantity2;
                }

                public double getProfitOrLossAmount() {
                    return ProfitOrLossAmount;
                }

                public void setProfitOrLossAmount(double profitOrLossAmount) {
                    ProfitOrLossAmount = profitOrLossAmount;
                }

                public double getProfitOrLossQuantity() {
                    return ProfitOrLossQuantity;
                }

                public void setProfitOrLossQuantity(double profitOrLossQuantity) {
                    ProfitOrLossQuantity = profitOrLossQuantity;
                }

                public boolean isFromEditAgain() {
                    return isFromEditAgain;
                }

                public void setFromEditAgain(boolean fromEditAgain) {
                    isFromEditAgain = fromEditAgain;
                }

                /**
                 * Declared below its accessors, which Java allows; like the other booleans it
                 * starts false.
                 */
                private boolean isFromEditAgain;//是否是再次编辑


                /**
                 * Reads the same isFromEdit field as isFromEdit(); there is no separate flag, so
                 * setFromEdit(true) makes both return true.
                 */
                public boolean isFromAddSalesFragmentEdit() {
                    return isFromEdit;
                }

                private boolean isFromEdit;

                public boolean isFromEdit() {
                    return isFromEdit;
                }

                public void setFromEdit(boolean fromEdit) {
                    isFromEdit = fromEdit;
                }


                public boolean isCompleteEdit() {
                    return isCompleteEdit;
                }

                public void setCompleteEdit(boolean completeEdit) {
                    isCompleteEdit = completeEdit;
                }


                public double getShopCarCount() {
                    return shopCarCount;
                }

                public void setShopCarCount(double shopCarCount) {
                    this.shopCarCount = shopCarCount;
                }


                public boolean isSingleUnit() {
                    return IsSingleUnit;
                }

                public void setSingleUnit(boolean singleUnit) {
                    IsSingleUnit = singleUnit;
                }

                public double getShopCarCount4MainUnit() {
                    return ShopCarCount4MainUnit;
                }

                /**
                 * Writes ShopCarCount4MainUnit and not shopCarCount, whatever the parameter is
                 * called.
                 */
                public void setShopCarCount4MainUnit(double shopCarCount1) {
                    this.ShopCarCount4MainUnit = shopCarCount1;
                }

                /**
                 * Decides through StringUtil.isNullOrEmpty rather than a plain null check; any
                 * value it flags comes back as "", and the stored Code is not changed.
                 */
                public String getCode() {
                    return StringUtil.isNullOrEmpty(Code) ? "" : Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                /**
                 * Raw getter: unlike getInventoryName, this can return null, so a caller that
                 * switches between the two names needs a null check for this one.
                 */
                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                /**
                 * Same rule as getCode, whereas getInventorySpecification only maps null; an empty
                 * Specification and a null one both come back as "".
                 */
                public String getSpecification() {
                    return StringUtil.isNullOrEmpty(Specification) ? "" : Specification;
                }

                public void setSpecification(String Specification) {
                    this.Specification = Specification;
                }

                public String getInventoryId() {
                    return InventoryId == null ? "" : InventoryId;
                }

                public void setInventoryId(String InventoryId) {
                    this.InventoryId = InventoryId;
                }

                /**
                 * UnitId and UnitName come back raw and may be null, while the Unit2 getters map
                 * null to "", so code that formats both units needs a null check only on the first
                 * pair.
                 */
                public String getUnitId() {
                    return UnitId;
                }

                public void setUnitId(String UnitId) {
                    this.UnitId = UnitId;
                }

                public String getUnit2Id() {
                    return Unit2Id == null ? "" : Unit2Id;
                }

                public void setUnit2Id(String Unit2Id) {
                    this.Unit2Id = Unit2Id;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }

                public String getUnit2Name() {
                    return Unit2Name == null ? "" : Unit2Name;
                }

                public void setUnit2Name(String Unit2Name) {
                    this.Unit2Name = Unit2Name;
                }

                /**
                 * The unit group id and the four per-use unit ids are all raw getters; an id never
                 * set returns null.
                 */
                public String getUnitGroupId() {
                    return UnitGroupId;
                }

                public void setUnitGroupId(String UnitGroupId) {
                    this.UnitGroupId = UnitGroupId;
                }

                public String getUnitByPurchaseId() {
                    return UnitByPurchaseId;
                }

                public void setUnitByPurchaseId(String UnitByPurchaseId) {
                    this.UnitByPurchaseId = UnitByPurchaseId;
                }

                public String getUnitByManufactureId() {
                    return UnitByManufactureId;
                }

                public void setUnitByManufactureId(String UnitByManufactureId) {
                    this.UnitByManufactureId = UnitByManufactureId;
                }

                public String getUnitBySaleId() {
                    return UnitBySaleId;
                }

                public void setUnitBySaleId(String UnitBySaleId) {
                    this.UnitBySaleId = UnitBySaleId;
                }

                public String getUnitByStockId() {
                    return UnitByStockId;
                }

                public void setUnitByStockId(String UnitByStockId) {
                    this.UnitByStockId = UnitByStockId;
                }

                public String getBrand() {
                    return Brand;
                }

                public void setBrand(String Brand) {
                    this.Brand = Brand;
                }

                public boolean isBatched() {
                    return Batched;
                }

                public void setBatched(boolean Batched) {
                    this.Batched = Batched;
                }

                /**
                 * Uses the same StringUtil.isNullOrEmpty test as getCode; the stored Batch is left
                 * as is.
                 */
                public String getBatch() {
                    return StringUtil.isNullOrEmpty(Batch) ? "" : Batch;
                }

                public void setBatch(String Batch) {
                    this.Batch = Batch;
                }

                public boolean isExpiryDated() {
                    return ExpiryDated;
                }

                public void setExpiryDated(boolean ExpiryDated) {
                    this.ExpiryDated = ExpiryDated;
                }

                public double getQuantity() {
                    return Quantity;
                }

                public void setQuantity(double Quantity) {
                    this.Quantity = Quantity;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public double getQuantity2() {
                    return Quantity2;
                }

                public void setQuantity2(double Quantity2) {
                    this.Quantity2 = Quantity2;
                }

                public double getPrice2() {
                    return Price2;
                }

                public void setPrice2(double Price2) {
                    this.Price2 = Price2;
                }

                public double getCostPrice() {
                    return CostPrice;
                }

                public void setCostPrice(double CostPrice) {
                    this.CostPrice = CostPrice;
                }

                public double getCheckQuantity() {
                    return CheckQuantity;
                }

                public void setCheckQuantity(double CheckQuantity) {
                    this.CheckQuantity = CheckQuantity;
                }

                public double getCheckQuantity2() {
                    return CheckQuantity2;
                }

                public void setCheckQuantity2(double CheckQuantity2) {
                    this.CheckQuantity2 = CheckQuantity2;
                }

                public double getBookQuantity() {
                    return BookQuantity;
                }

                public void setBookQuantity(double BookQuantity) {
                    this.BookQuantity = BookQuantity;
                }

                public double getBookQuantity2() {
                    return BookQuantity2;
                }

                public void setBookQuantity2(double bookQuantity2) {
                    BookQuantity2 = bookQuantity2;
                }

                public double getReceivableQuantity() {
                    return ReceivableQuantity;
                }

                public void setReceivableQuantity(double ReceivableQuantity) {
                    this.ReceivableQuantity = ReceivableQuantity;
                }

                public double getMinQuantity() {
                    return MinQuantity;
                }

                public void setMinQuantity(double MinQuantity) {
                    this.MinQuantity = MinQuantity;
                }

                public double getMaxQuantity() {
                    return MaxQuantity;
                }

                public void setMaxQuantity(double MaxQuantity) {
                    this.MaxQuantity = MaxQuantity;
                }

                /**
                 * Reading this changes state. When StringUtil.isNullOrEmpty flags the value, the
                 * field is set to "". A value of 11 characters or more is cut to its first 11
                 * characters and saved. A 16-character value therefore becomes 11 characters, both
                 * returned and stored, and the longer form can only come back through
                 * setDeliveryDate. A value of exactly 11 characters is unchanged by substring(0,
                 * 11), and a shorter one skips the branch.
                 */
                public String getDeliveryDate() {
                    if (StringUtil.isNullOrEmpty(DeliveryDate)) {
                        DeliveryDate= "";
                    }else if (DeliveryDate.length() >= 11){
                        DeliveryDate = DeliveryDate.substring(0,11);
                    }
                    return DeliveryDate;
                }

                public void setDeliveryDate(String DeliveryDate) {
                    this.DeliveryDate = DeliveryDate;
                }

                /**
                 * The four source-voucher getters map null to "" without writing back, so callers
                 * can compare them with equals directly.
                 */
                public String getSourceVoucherTypeId() {
                    return SourceVoucherTypeId == null ? "" : SourceVoucherTypeId;
                }

                public void setSourceVoucherTypeId(String SourceVoucherTypeId) {
                    this.SourceVoucherTypeId = SourceVoucherTypeId;
                }

                public String getSourceVoucherId() {
                    return SourceVoucherId == null ? "" : SourceVoucherId;
                }

                public void setSourceVoucherId(String SourceVoucherId) {
                    this.SourceVoucherId = SourceVoucherId;
                }

                public String getSourceVoucherCode() {
                    return SourceVoucherCode == null ? "" : SourceVoucherCode;
                }

                public void setSourceVoucherCode(String SourceVoucherCode) {
                    this.SourceVoucherCode = SourceVoucherCode;
                }

                public String getSourceVoucherDetailId() {
                    return SourceVoucherDetailId == null ? "" : SourceVoucherDetailId;
                }

                public void setSourceVoucherDetailId(String SourceVoucherDetailId) {
                    this.SourceVoucherDetailId = SourceVoucherDetailId;
                }

                /**
                 * Same trim-and-store rule as getDeliveryDate; after the first read, a stored
                 * value is never longer than 11 characters.
                 */
                public String getExpectArrivalDate() {
                    if (StringUtil.isNullOrEmpty(ExpectArrivalDate)) {
                        ExpectArrivalDate= "";
                    }else if (ExpectArrivalDate.length() >= 11){
                        ExpectArrivalDate = ExpectArrivalDate.substring(0,11);
                    }
                    return ExpectArrivalDate;
                }

                public void setExpectArrivalDate(String ExpectArrivalDate) {
                    this.ExpectArrivalDate = ExpectArrivalDate;
                }

                /**
                 * Same rule; a null field becomes "" in place, so a second read takes the length
                 * branch instead of the null branch.
                 */
                public String getArrivalDate() {
                    if (StringUtil.isNullOrEmpty(ArrivalDate)) {
                        ArrivalDate= "";
                    }else if (ArrivalDate.length() >= 11){
                        ArrivalDate = ArrivalDate.substring(0,11);
                    }
                    return ArrivalDate;
                }

                public void setArrivalDate(String ArrivalDate) {
                    this.ArrivalDate = ArrivalDate;
                }

                /**
                 * Same trim-and-store rule as the other date getters.
                 */
                public String getExpectedOrderDate() {
                    if (StringUtil.isNullOrEmpty(ExpectedOrderDate)) {
                        ExpectedOrderDate= "";
                    }else if (ExpectedOrderDate.length() >= 11){
                        ExpectedOrderDate = ExpectedOrderDate.substring(0,11);
                    }
                    return ExpectedOrderDate;
                }

                public void setExpectedOrderDate(String ExpectedOrderDate) {
                    this.ExpectedOrderDate = ExpectedOrderDate;
                }

                /**
                 * Same trim-and-store rule; the setter stores the full value again, and the next
                 * read trims it once more.
                 */
                public String getExpectedDeliveryDate() {
                    if (StringUtil.isNullOrEmpty(ExpectedDeliveryDate)) {
                        ExpectedDeliveryDate= "";
                    }else if (ExpectedDeliveryDate.length() >= 11){
                        ExpectedDeliveryDate = ExpectedDeliveryDate.substring(0,11);
                    }
                    return ExpectedDeliveryDate;
                }

                public void setExpectedDeliveryDate(String ExpectedDeliveryDate) {
                    this.ExpectedDeliveryDate = ExpectedDeliveryDate;
                }

                /**
                 * Same rule; a 10-character value passes both tests and is returned and kept
                 * unchanged.
                 */
                public String getExpiryDate() {
                    if (StringUtil.isNullOrEmpty(ExpiryDate)) {
                        ExpiryDate= "";
                    }else if (ExpiryDate.length() >= 11){
                        ExpiryDate = ExpiryDate.substring(0,11);
                    }
                    return ExpiryDate;
                }

                public void setExpiryDate(String ExpiryDate) {
                    this.ExpiryDate = ExpiryDate;
                }

                public double getChangeRate() {
                    return ChangeRate;
                }

                public void setChangeRate(double ChangeRate) {
                    this.ChangeRate = ChangeRate;
                }

                public double getInPrice() {
                    return InPrice;
                }

                public void setInPrice(double InPrice) {
                    this.InPrice = InPrice;
                }

                public double getInPrice2() {
                    return InPrice2;
                }

                public void setInPrice2(double InPrice2) {
                    this.InPrice2 = InPrice2;
                }

                public double getOutPrice() {
                    return OutPrice;
                }

                public void setOutPrice(double OutPrice) {
                    this.OutPrice = OutPrice;
                }

                public double getOutPrice2() {
                    return OutPrice2;
                }

                public void setOutPrice2(double OutPrice2) {
                    this.OutPrice2 = OutPrice2;
                }

                public double getInAmount() {
                    return InAmount;
                }

                public void setInAmount(double InAmount) {
                    this.InAmount = InAmount;
                }

                public double getOutAmount() {
                    return OutAmount;
                }

                public void setOutAmount(double OutAmount) {
                    this.OutAmount = OutAmount;
                }

                public double getDifferenceAmount() {
                    return DifferenceAmount;
                }

                public void setDifferenceAmount(double DifferenceAmount) {
                    this.DifferenceAmount = DifferenceAmount;
                }

                /**
                 * Memo, SaleOrderCode and ChangeDesc map null to "" on read only; the fields stay
                 * null.
                 */
                public String getMemo() {
                    return Memo == null ? "" : Memo;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }


                public String getSaleOrderCode() {
                    return SaleOrderCode == null ? "" : SaleOrderCode;
                }

                public void setSaleOrderCode(String SaleOrderCode) {
                    this.SaleOrderCode = SaleOrderCode;
                }

                public String getChangeDesc() {
                    return ChangeDesc == null ? "" : ChangeDesc;
                }

                public void setChangeDesc(String ChangeDesc) {
                    this.ChangeDesc = ChangeDesc;
                }

                public double getAmount() {
                    return Amount;
                }

                public void setAmount(double Amount) {
                    this.Amount = Amount;
                }

                public double getInStockPrice() {
                    return InStockPrice;
                }

                public void setInStockPrice(double InStockPrice) {
                    this.InStockPrice = InStockPrice;
                }

                /**
                 * Id and Ts are raw getters, so an unset row returns null for both.
                 */
                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getTs() {
                    return Ts;
                }

                public void setTs(String Ts) {
                    this.Ts = Ts;
                }

                public double getSafeQuantity() {
                    return SafeQuantity;
                }

                public void setSafeQuantity(double SafeQuantity) {
                    this.SafeQuantity = SafeQuantity;
                }

                /**
                 * Null comes back as "", read from wareHouse alone, never from WarehouseName.
                 */
                public String getWareHouse() {
                    return wareHouse == null ? "" : wareHouse;
                }

                public void setWareHouse(String wareHouse) {
                    this.wareHouse = wareHouse;
                }
            }
        }
    }
}
