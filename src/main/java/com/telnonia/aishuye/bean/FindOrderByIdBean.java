/*
 * Holds a nested, serializable record of one document in three levels: an outer envelope with Msg,
 * Ret and data, a DataBean with its own Code, Msg and info, and an InfoBean with header fields
 * plus a list of DetailsBean rows. Values go in through the setters and come out through the
 * getters, and most accessors just read or write one field. Several getters clean up their field
 * when read and store the cleaned value back: some date-like strings are cut to eleven characters,
 * some strings get an empty or fixed default, and the Details list is created when absent. Because
 * those reads change state, the first get affects every later read and the serialized form of the
 * object.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope. Ret, Msg and data are independent fields, and no method here links them, so a
 * caller reading data decides for itself what a given Ret means.
 */
public class FindOrderByIdBean implements Serializable {

    /**
     * The field names start with a capital letter, while the accessors follow the usual get and
     * set pattern, so the JavaBean property seen through the methods is msg while the field itself
     * is Msg.
     */
    private String Msg;
    /**
     * Ret is a primitive int, so an envelope whose setRet was never called reads as 0 rather than
     * null.
     */
    private int Ret;
    /**
     * data is not created lazily, unlike InfoBean.Details, so it stays null until setData is
     * called with a non-null value.
     */
    private DataBean data;

    /**
     * Returns the stored reference, possibly null, so a chain such as getData().getInfo() needs
     * setData to have run first.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    /**
     * The outer setters store their argument exactly as given, null included; no normalization
     * happens on write at this level.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    /**
     * Second level of the record. Its Code is an int while InfoBean.Code is a String, so the two
     * codes are distinct fields of different types that only share a name.
     */
    public static class DataBean implements Serializable {
        /**
         * Code defaults to 0 and Msg defaults to null when their setters are never called.
         */
        private int Code;
        private String Msg;
        /**
         * info is a plain reference with no lazy creation, so it stays null until setInfo supplies
         * an object.
         */
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        /**
         * Returns info as stored, so callers must expect null when the holder was filled without
         * an info part.
         */
        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        /**
         * DataBean setters assign straight to the fields with no checks or defaults.
         */
        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        /**
         * Header of one document: identifiers paired with display names for related entities,
         * several date and time strings, numeric counters, boolean flags, free text and the list
         * of DetailsBean rows. Only some getters normalize their field, and each of those follows
         * its own rule, so the getter has to be checked before assuming a null-safe result.
         */
        public static class InfoBean implements Serializable {
            /**
             * Id, Code and Ts pass through their getters unchanged and may be null.
             */
            private String Id;
            private String Code;
            private String Ts;
            private String BusinessTypeId;
            private String BusinessTypeName;
            private String DepartmentId;
            private String DepartmentName;
            /**
             * VoucherDate, DeliveryDate, ExpectedDeliveryDate, ArrivalDate, ExpectArrivalDate,
             * ArrivalTime and ExpectArrivalTime are the seven header strings whose getters shorten
             * the stored value to at most eleven characters and write the result back into the
             * field.
             */
            private String VoucherDate;
            private String VoucherCode;
            private String DeliveryDate;
            /**
             * The In and Out warehouse id and name getters return "" in place of null without
             * storing it, so the field itself stays null.
             */
            private String InWarehouseId;
            private String InWarehouseName;
            private String OutWarehouseId;
            private String OutWarehouseName;
            /**
             * The four style fields each get a different read rule. InStyleId reads null as ""
             * without storing. InStyleName and OutStyleName store a fixed placeholder label when
             * empty. OutStyleId stores a fixed all-zero identifier string when empty.
             */
            private String InStyleId;
            private String InStyleName;
            private String OutStyleId;
            private String OutStyleName;
            /**
             * WarehouseId and WarehouseName read as "" when null, without changing the field.
             */
            private String WarehouseId;
            private String WarehouseName;
            /**
             * PartnerId and PartnerName have no default, so their getters can return null.
             */
            private String PartnerId;
            private String PartnerName;
            private String VoucherStatusId;
            private String VoucherStatusName;
            private String ExpectedDeliveryDate;
            private String ArrivalDate;
            private String ExpectArrivalDate;
            private String ArrivalTime;
            private String ExpectArrivalTime;
            private String Memo;
            /**
             * These counters are doubles and default to 0.0. The four voucher counters further
             * down are ints and default to 0, so the counter group mixes the two numeric types.
             */
            private double FromPurchaseOrderCount;
            private double ToPurchaseArrivalCount;
            private double ToRedPurchaseArrivalCount;
            private double ToSaleDeliveryCount;
            private double FromSaleOrderCount;
            private double FromSaleDeliveryCount;
            private double ToRedSaleDeliveryCount;
            /**
             * Because the accessors are named isFlowVoucher and setFlowVoucher, the bean property
             * is flowVoucher, not IsFlowVoucher. Any code matching the field name against the
             * accessor name sees the two as different.
             */
            private boolean IsFlowVoucher;
            private double FromPurchaseArrivalCount;
            /**
             * FromCheckVoucher is a boolean flag, not a count, even though it sits among the From
             * counters.
             */
            private boolean FromCheckVoucher;
            private double ToOtherInCount;
            private double ToOtherOutCount;
            /**
             * These four counters are ints, unlike the double counters above, so a fractional
             * value cannot be held here.
             */
            private int FromBlueProductVoucherCount;
            private int ToRedProductVoucherCount;
            private int FromBlueMaterialVoucherCount;
            private int ToRedMaterialVoucherCount;
            /**
             * The Can flags are primitive booleans that default to false when never set. Their
             * getters return them unchanged, and nothing in this class derives one flag from
             * another.
             */
            private boolean CanSubmit;
            private boolean CanEdit;
            private boolean CanAudit;
            private boolean CanAuditNoPass;
            private boolean CanRevokeAudit;
            private boolean CanUnAudit;
            private boolean CanToPurchaseArrival;
            private boolean CanToRedPurchaseArrival;
            private boolean CanToSaleDelivery;
            private boolean CanToRedSaleDelivery;
            private boolean CanToProductVoucher;
            private boolean CanToMaterialVoucher;
            private String UserInfoUserName;
            private String UserInfoId;
            /**
             * CanReaded follows the same plain get and set pattern as the other Can flags.
             */
            private boolean CanReaded;
            private String Name;
            /**
             * Details stays null until setDetails or the first getDetails call. After that first
             * getDetails call the field holds a non-null list.
             */
            private List<DetailsBean> Details;

            /**
             * When StringUtil.isNullOrEmpty returns true, the field is replaced by "". Otherwise a
             * value of 11 or more characters is cut to substring(0, 11), keeping indexes 0 through
             * 10. A 19-character value keeps its first 11 characters, and a 10-character value is
             * returned as stored. The cut is written back, and a second call leaves an
             * 11-character value unchanged, so repeated reads are stable.
             */
            public String getArrivalDate() {
                if (StringUtil.isNullOrEmpty(ArrivalDate))
                {
                    ArrivalDate = "";
                }
                else if (ArrivalDate.length() >= 11) {
                    ArrivalDate = ArrivalDate.substring(0, 11);
                }
                return this.ArrivalDate;
            }

            /**
             * Applies the same eleven-character rule to a time field. A value shorter than eleven
             * characters, such as an 8-character value, passes through untouched, while a longer
             * value loses everything from index 11 on.
             */
            public String getArrivalTime() {
                if (StringUtil.isNullOrEmpty(ArrivalTime))
                {
                    ArrivalTime = "";
                }
                else if (ArrivalTime.length() >= 11) {
                    ArrivalTime = ArrivalTime.substring(0, 11);
                }
                return this.ArrivalTime;
            }

            /**
             * Plain pass-through getters such as this one return the field as stored, including
             * null.
             */
            public String getBusinessTypeId() {
                return this.BusinessTypeId;
            }

            public String getBusinessTypeName() {
                return this.BusinessTypeName;
            }

            /**
             * Returns the header's String Code, which is separate from DataBean's int Code.
             */
            public String getCode() {
                return this.Code;
            }

            /**
             * Same read-and-trim rule as getArrivalDate. A later setDeliveryDate call puts an
             * untrimmed value back, and it stays untrimmed until this getter runs again.
             */
            public String getDeliveryDate() {
                if (StringUtil.isNullOrEmpty(DeliveryDate))
                {
                    DeliveryDate = "";
                }
                else if (DeliveryDate.length() >= 11) {
                    DeliveryDate = DeliveryDate.substring(0, 11);
                }
                return this.DeliveryDate;
            }

            public String getDepartmentId() {
                return this.DepartmentId;
            }

            public String getDepartmentName() {
                return this.DepartmentName;
            }

            /**
             * Creates and stores an empty ArrayList when Details is null, so callers can iterate
             * or add without a null check. The same list object is kept in the field, so rows
             * added through the returned list stay in this header.
             */
            public List<DetailsBean> getDetails() {
                if (Details == null)
                {
                    Details = new ArrayList<>();
                }
                return this.Details;
            }

            /**
             * Trims ExpectArrivalDate to its first eleven characters, or replaces an empty or null
             * value with "", storing the result.
             */
            public String getExpectArrivalDate() {
                if (StringUtil.isNullOrEmpty(ExpectArrivalDate))
                {
                    ExpectArrivalDate = "";
                }
                else if (ExpectArrivalDate.length() >= 11) {
                    ExpectArrivalDate = ExpectArrivalDate.substring(0, 11);
                }
                return this.ExpectArrivalDate;
            }

            /**
             * Eleven-character rule for ExpectArrivalTime. A value of exactly eleven characters
             * comes back unchanged, because substring(0, 11) covers the whole string.
             */
            public String getExpectArrivalTime() {
                if (StringUtil.isNullOrEmpty(ExpectArrivalTime))
                {
                    ExpectArrivalTime = "";
                }
                else if (ExpectArrivalTime.length() >= 11) {
                    ExpectArrivalTime = ExpectArrivalTime.substring(0, 11);
                }
                return this.ExpectArrivalTime;
            }

            /**
             * Eleven-character rule for ExpectedDeliveryDate, with the trimmed or emptied value
             * written back into the field.
             */
            public String getExpectedDeliveryDate() {
                if (StringUtil.isNullOrEmpty(ExpectedDeliveryDate))
                {
                    ExpectedDeliveryDate = "";
                }
                else if (ExpectedDeliveryDate.length() >= 11) {
                    ExpectedDeliveryDate = ExpectedDeliveryDate.substring(0, 11);
                }
                return this.ExpectedDeliveryDate;
            }

            /**
             * The int voucher counters are returned as stored, so a header without them reads 0.
             */
            public int getFromBlueMaterialVoucherCount() {
                return this.FromBlueMaterialVoucherCount;
            }

            public int getFromBlueProductVoucherCount() {
                return this.FromBlueProductVoucherCount;
            }

            /**
             * The double counters are returned as stored with no rounding, so fractional values
             * reach the caller unchanged.
             */
            public double getFromPurchaseArrivalCount() {
                return this.FromPurchaseArrivalCount;
            }

            public double getFromPurchaseOrderCount() {
                return this.FromPurchaseOrderCount;
            }

            public double getFromSaleDeliveryCount() {
                return this.FromSaleDeliveryCount;
            }

            public double getFromSaleOrderCount() {
                return this.FromSaleOrderCount;
            }

            /**
             * Id is returned as stored, without a null default.
             */
            public String getId() {
                return this.Id;
            }

            /**
             * Returns "" for a null InStyleId but leaves the field null, so a serialized copy
             * still carries null. OutStyleId, by contrast, gets a stored default.
             */
            public String getInStyleId() {
                return this.InStyleId==null?"":this.InStyleId;
            }

            /**
             * When StringUtil.isNullOrEmpty returns true, the fixed placeholder label is written
             * into the field, so an empty or missing name reads as that label from then on. The
             * field is then returned, with "" standing in for null.
             */
            public String getInStyleName() {
                if (StringUtil.isNullOrEmpty(this.InStyleName)) {
                    this.InStyleName="不选";
                }
                return this.InStyleName==null?"":this.InStyleName;
            }

            /**
             * Null becomes "" only in the returned value; InWarehouseId itself is not changed.
             */
            public String getInWarehouseId() {
                return this.InWarehouseId==null?"":this.InWarehouseId;
            }

            /**
             * Same read-only null default as getInWarehouseId, applied to the name.
             */
            public String getInWarehouseName() {
                return this.InWarehouseName==null?"":this.InWarehouseName;
            }

            /**
             * Memo and Name are returned as stored, so they may be null.
             */
            public String getMemo() {
                return this.Memo;
            }

            public String getName() {
                return this.Name;
            }

            /**
             * When StringUtil.isNullOrEmpty returns true, the fixed all-zero identifier string is
             * stored and returned. After that branch the field holds the constant rather than null
             * or "". A later setOutStyleId with an empty value is replaced again on the next read.
             */
            public String getOutStyleId() {
                if (StringUtil.isNullOrEmpty(OutStyleId))
                {
                    OutStyleId = "00000000-0000-0000-0000-000000000000";
                }
                return OutStyleId;
            }

            /**
             * Stores the same placeholder label as getInStyleName when the name is empty, then
             * returns the field directly.
             */
            public String getOutStyleName() {
                if (StringUtil.isNullOrEmpty(this.OutStyleName)) {
                    this.OutStyleName="不选";
                }
                return this.OutStyleName;
            }

            /**
             * Read-time null default for OutWarehouseId; the field is left untouched.
             */
            public String getOutWarehouseId() {
                return this.OutWarehouseId==null?"":this.OutWarehouseId;
            }

            /**
             * Read-time null default for OutWarehouseName; the field is left untouched.
             */
            public String getOutWarehouseName() {
                return this.OutWarehouseName==null?"":this.OutWarehouseName;
            }

            /**
             * No default is applied, so an unset partner id reads as null.
             */
            public String getPartnerId() {
                return this.PartnerId;
            }

            public String getPartnerName() {
                return this.PartnerName;
            }

            /**
             * ToOtherInCount and ToOtherOutCount are doubles returned as stored, defaulting to
             * 0.0.
             */
            public double getToOtherInCount() {
                return this.ToOtherInCount;
            }

            public double getToOtherOutCount() {
                return this.ToOtherOutCount;
            }

            public double getToPurchaseArrivalCount() {
                return this.ToPurchaseArrivalCount;
            }

            /**
             * These To counters are ints, matching the From voucher counters above.
             */
            public int getToRedMaterialVoucherCount() {
                return this.ToRedMaterialVoucherCount;
            }

            public int getToRedProductVoucherCount() {
                return this.ToRedProductVoucherCount;
            }

            /**
             * The red purchase and sale counters are doubles, unlike the int voucher counters just
             * above.
             */
            public double getToRedPurchaseArrivalCount() {
                return this.ToRedPurchaseArrivalCount;
            }

            public double getToRedSaleDeliveryCount() {
                return this.ToRedSaleDeliveryCount;
            }

            public double getToSaleDeliveryCount() {
                return this.ToSaleDeliveryCount;
            }

            /**
             * Ts is returned exactly as stored, with no trimming or formatting.
             */
            public String getTs() {
                return this.Ts;
            }

            /**
             * The UserInfo fields are plain strings with no defaults.
             */
            public String getUserInfoId() {
                return this.UserInfoId;
            }

            public String getUserInfoUserName() {
                return this.UserInfoUserName;
            }

            /**
             * VoucherCode passes through unchanged, unlike VoucherDate, which is trimmed on read.
             */
            public String getVoucherCode() {
                return this.VoucherCode;
            }

            /**
             * Eleven-character rule for VoucherDate. A null or empty value reads as "" and is
             * stored as "".
             */
            public String getVoucherDate() {
                if (StringUtil.isNullOrEmpty(VoucherDate))
                {
                    VoucherDate = "";
                }
                else if (VoucherDate.length() >= 11) {
                    VoucherDate = VoucherDate.substring(0, 11);
                }
                return this.VoucherDate;
            }

            /**
             * Status id and name are independent fields, and nothing here checks that they match.
             */
            public String getVoucherStatusId() {
                return this.VoucherStatusId;
            }

            public String getVoucherStatusName() {
                return this.VoucherStatusName;
            }

            /**
             * Returns "" for a null WarehouseId without storing it.
             */
            public String getWarehouseId() {
                return this.WarehouseId==null?"":this.WarehouseId;
            }

            /**
             * Returns "" for a null WarehouseName without storing it.
             */
            public String getWarehouseName() {
                return this.WarehouseName==null?"":this.WarehouseName;
            }

            /**
             * The Can flag getters return the stored booleans as they are, with no combined logic.
             */
            public boolean isCanAudit() {
                return this.CanAudit;
            }

            public boolean isCanAuditNoPass() {
                return this.CanAuditNoPass;
            }

            public boolean isCanEdit() {
                return this.CanEdit;
            }

            public boolean isCanReaded() {
                return this.CanReaded;
            }

            public boolean isCanRevokeAudit() {
                return this.CanRevokeAudit;
            }

            public boolean isCanSubmit() {
                return this.CanSubmit;
            }

            public boolean isCanToMaterialVoucher() {
                return this.CanToMaterialVoucher;
            }

            public boolean isCanToProductVoucher() {
                return this.CanToProductVoucher;
            }

            public boolean isCanToPurchaseArrival() {
                return this.CanToPurchaseArrival;
            }

            public boolean isCanToRedPurchaseArrival() {
                return this.CanToRedPurchaseArrival;
            }

            public boolean isCanToRedSaleDelivery() {
                return this.CanToRedSaleDelivery;
            }

            public boolean isCanToSaleDelivery() {
                return this.CanToSaleDelivery;
            }

            public boolean isCanUnAudit() {
                return this.CanUnAudit;
            }

            /**
             * Reads the IsFlowVoucher field under the property name flowVoucher.
             */
            public boolean isFlowVoucher() {
                return this.IsFlowVoucher;
            }

            /**
             * Returns the stored boolean as it is.
             */
            public boolean isFromCheckVoucher() {
                return this.FromCheckVoucher;
            }

            /**
             * Date setters store the raw string. Trimming happens only when the matching getter
             * runs, so code reading the field directly can see an untrimmed value.
             */
            public void setArrivalDate(String ArrivalDate) {
                this.ArrivalDate = ArrivalDate;
            }

            public void setArrivalTime(String ArrivalTime) {
                this.ArrivalTime = ArrivalTime;
            }

            public void setBusinessTypeId(String BusinessTypeId) {
                this.BusinessTypeId = BusinessTypeId;
            }

            public void setBusinessTypeName(String BusinessTypeName) {
                this.BusinessTypeName = BusinessTypeName;
            }

            /**
             * Can flag setters assign directly, with no checks between related flags.
             */
            public void setCanAudit(boolean CanAudit) {
                this.CanAudit = CanAudit;
            }

            public void setCanAuditNoPass(boolean CanAuditNoPass) {
                this.CanAuditNoPass = CanAuditNoPass;
            }

            public void setCanEdit(boolean CanEdit) {
                this.CanEdit = CanEdit;
            }

            public void setCanReaded(boolean CanReaded) {
                this.CanReaded = CanReaded;
            }

            public void setCanRevokeAudit(boolean CanRevokeAudit) {
                this.CanRevokeAudit = CanRevokeAudit;
            }

            public void setCanSubmit(boolean CanSubmit) {
                this.CanSubmit = CanSubmit;
            }

            public void setCanToMaterialVoucher(boolean CanToMaterialVoucher) {
                this.CanToMaterialVoucher = CanToMaterialVoucher;
            }

            public void setCanToProductVoucher(boolean CanToProductVoucher) {
                this.CanToProductVoucher = CanToProductVoucher;
            }

            public void setCanToPurchaseArrival(boolean CanToPurchaseArrival) {
                this.CanToPurchaseArrival = CanToPurchaseArrival;
            }

            public void setCanToRedPurchaseArrival(boolean CanToRedPurchaseArrival) {
                this.CanToRedPurchaseArrival = CanToRedPurchaseArrival;
            }

            public void setCanToRedSaleDelivery(boolean CanToRedSaleDelivery) {
                this.CanToRedSaleDelivery = CanToRedSaleDelivery;
            }

            public void setCanToSaleDelivery(boolean CanToSaleDelivery) {
                this.CanToSaleDelivery = CanToSaleDelivery;
            }

            public void setCanUnAudit(boolean CanUnAudit) {
                this.CanUnAudit = CanUnAudit;
            }

            /**
             * Stores the header Code as given; it is independent of DataBean's int Code.
             */
            public void setCode(String Code) {
                this.Code = Code;
            }

            /**
             * Stores the raw delivery date; the getter trims it later.
             */
            public void setDeliveryDate(String DeliveryDate) {
                this.DeliveryDate = DeliveryDate;
            }

            public void setDepartmentId(String DepartmentId) {
                this.DepartmentId = DepartmentId;
            }

            public void setDepartmentName(String DepartmentName) {
                this.DepartmentName = DepartmentName;
            }

            /**
             * Stores the given list reference, null included. A null here is replaced by a fresh
             * empty list on the next getDetails call, and a non-null list is shared with the
             * caller rather than copied.
             */
            public void setDetails(List<DetailsBean> Details) {
                this.Details = Details;
            }

            public void setExpectArrivalDate(String ExpectArrivalDate) {
                this.ExpectArrivalDate = ExpectArrivalDate;
            }

            public void setExpectArrivalTime(String ExpectArrivalTime) {
                this.ExpectArrivalTime = ExpectArrivalTime;
            }

            /**
             * Stores the raw string; trimming waits for getExpectedDeliveryDate.
             */
            public void setExpectedDeliveryDate(String ExpectedDeliveryDate) {
                this.ExpectedDeliveryDate = ExpectedDeliveryDate;
            }

            /**
             * Writes the IsFlowVoucher field through the flowVoucher property name.
             */
            public void setFlowVoucher(boolean IsFlowVoucher) {
                this.IsFlowVoucher = IsFlowVoucher;
            }

            /**
             * The int counter setters accept any int value without range checks.
             */
            public void setFromBlueMaterialVoucherCount(int FromBlueMaterialVoucherCount) {
                this.FromBlueMaterialVoucherCount = FromBlueMaterialVoucherCount;
            }

            public void setFromBlueProductVoucherCount(int FromBlueProductVoucherCount) {
                this.FromBlueProductVoucherCount = FromBlueProductVoucherCount;
            }

            public void setFromCheckVoucher(boolean FromCheckVoucher) {
                this.FromCheckVoucher = FromCheckVoucher;
            }

            /**
             * The double counter setters accept any double value, negative and fractional values
             * included.
             */
            public void setFromPurchaseArrivalCount(double FromPurchaseArrivalCount) {
                this.FromPurchaseArrivalCount = FromPurchaseArrivalCount;
            }

            public void setFromPurchaseOrderCount(double FromPurchaseOrderCount) {
                this.FromPurchaseOrderCount = FromPurchaseOrderCount;
            }

            public void setFromSaleDeliveryCount(double FromSaleDeliveryCount) {
                this.FromSaleDeliveryCount = FromSaleDeliveryCount;
            }

            public void setFromSaleOrderCount(double FromSaleOrderCount) {
                this.FromSaleOrderCount = FromSaleOrderCount;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            /**
             * Stores the value as given. getInStyleId later shows null as "" but leaves the field
             * as stored.
             */
            public void setInStyleId(String InStyleId) {
                this.InStyleId = InStyleId;
            }

            /**
             * An empty or null value stored here reads back as the placeholder label.
             */
            public void setInStyleName(String InStyleName) {
                this.InStyleName = InStyleName;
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

            /**
             * An empty or null value stored here reads back as the fixed all-zero identifier
             * string on the next getOutStyleId.
             */
            public void setOutStyleId(String OutStyleId) {
                this.OutStyleId = OutStyleId;
            }

            /**
             * An empty or null value stored here is turned into the placeholder label by
             * getOutStyleName.
             */
            public void setOutStyleName(String OutStyleName) {
                this.OutStyleName = OutStyleName;
            }

            public void setOutWarehouseId(String OutWarehouseId) {
                this.OutWarehouseId = OutWarehouseId;
            }

            public void setOutWarehouseName(String OutWarehouseName) {
                this.OutWarehouseName = OutWarehouseName;
            }

            public void setPartnerId(String PartnerId) {
                this.PartnerId = PartnerId;
            }

            public void setPartnerName(String PartnerName) {
                this.PartnerName = PartnerName;
            }

            /**
             * Stores the counter as given, with no validation.
             */
            public void setToOtherInCount(double ToOtherInCount) {
                this.ToOtherInCount = ToOtherInCount;
            }

            public void setToOtherOutCount(double ToOtherOutCount) {
                this.ToOtherOutCount = ToOtherOutCount;
            }

            public void setToPurchaseArrivalCount(double ToPurchaseArrivalCount) {
                this.ToPurchaseArrivalCount = ToPurchaseArrivalCount;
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

            public void setToRedSaleDeliveryCount(double ToRedSaleDeliveryCount) {
                this.ToRedSaleDeliveryCount = ToRedSaleDeliveryCount;
            }

            public void setToSaleDeliveryCount(double ToSaleDeliveryCount) {
                this.ToSaleDeliveryCount = ToSaleDeliveryCount;
            }

            /**
             * Stores Ts untouched; nothing in this class parses or compares it.
             */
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
             * Stores the raw voucher date; getVoucherDate trims it on read.
             */
            public void setVoucherDate(String VoucherDate) {
                this.VoucherDate = VoucherDate;
            }

            public void setVoucherStatusId(String VoucherStatusId) {
                this.VoucherStatusId = VoucherStatusId;
            }

            public void setVoucherStatusName(String VoucherStatusName) {
                this.VoucherStatusName = VoucherStatusName;
            }

            /**
             * Stores the value as given, null included; only the getter substitutes "".
             */
            public void setWarehouseId(String WarehouseId) {
                this.WarehouseId = WarehouseId;
            }

            public void setWarehouseName(String WarehouseName) {
                this.WarehouseName = WarehouseName;
            }

            /**
             * One row of Details. It has its own Id, Code, Ts, warehouse fields and date strings,
             * separate from the header fields of the same names. Its getters follow the same
             * normalizing rules where present, so a row date read through its getter is trimmed
             * independently of the header's dates.
             */
            public static class DetailsBean implements Serializable {

                /**
                 * Id and Ts are returned as stored. Code reads null as "" without storing.
                 */
                private String Id;
                private String Code;
                private String Ts;
                /**
                 * InventoryId and InventoryName pass through. InventoryCode reads null as "", and
                 * InventorySpecification reads as "" when StringUtil.isNullOrEmpty returns true.
                 */
                private String InventoryId;
                private String InventoryName;
                private String InventoryCode;
                /**
                 * The image string is returned as stored, with no default.
                 */
                private String InventoryInvImg;
                private String Memo;
                private String InventorySpecification;
                /**
                 * ChangeRate is a double defaulting to 0.0. No getter in this row uses it to
                 * convert between Quantity and Quantity2.
                 */
                private double ChangeRate;
                private String WarehouseId;
                private String WarehouseName;
                private String UnitId;
                private String UnitName;
                /**
                 * Prices, amounts and tax values are doubles with no rounding or derivation here.
                 * Each is stored and returned independently, so nothing keeps Amount, TaxAmount
                 * and TaxTotalAmount consistent with each other.
                 */
                private double TaxPrice;
                private double Price;
                /**
                 * Unit2Id and Unit2Name are plain pass-through strings that may be null.
                 */
                private String Unit2Id;
                private String Unit2Name;
                private double Amount;
                private double TaxAmount;
                private double TaxRate;
                private double TaxTotalAmount;
                private double Price2;
                /**
                 * Batch is returned as stored, so a row without a batch reads null.
                 */
                private String Batch;
                /**
                 * Quantity and Quantity2 are separate doubles, and setting one does not update the
                 * other.
                 */
                private double Quantity;
                private double Quantity2;
                /**
                 * InWarehouseName reads null as "" without storing it.
                 */
                private String InWarehouseName;
                /**
                 * ArrivalDate, ExpectArrivalDate, ExpectedOrderDate, ExpectedDeliveryDate,
                 * DeliveryDate and ExpiryDate are the six row strings trimmed to eleven characters
                 * on read, with the result written back.
                 */
                private String ArrivalDate;
                private String ExpectArrivalDate;
                private String Name;
                private String ExpectedOrderDate;
                private String ExpectedDeliveryDate;
                /**
                 * The In and Out price and amount fields are independent doubles defaulting to
                 * 0.0.
                 */
                private double InPrice;
                private double InAmount;
                private double InPrice2;
                private double OutPrice;
                private double OutAmount;
                private double OutPrice2;
                /**
                 * Book and check quantities are stored side by side. DifferenceAmount is its own
                 * field, not computed from them.
                 */
                private double BookQuantity;
                private double BookQuantity2;
                private double CheckQuantity;
                private double CheckQuantity2;
                private double DifferenceAmount;
                private String DeliveryDate;
                private String ExpiryDate;
                /**
                 * The source voucher id, detail id, type id and code are plain strings returned as
                 * stored.
                 */
                private String SourceVoucherId;
                private String SourceVoucherDetailId;
                private String SourceVoucherTypeId;
                /**
                 * ReceivableQuantity is a stored double, not derived from the other quantities.
                 */
                private double ReceivableQuantity;
                private String SourceVoucherCode;
                /**
                 * The profit or loss quantities and amount are stored values and are not
                 * recomputed from book and check quantities.
                 */
                private double ProfitOrLossQuantity;
                private double ProfitOrLossQuantity2;
                private double ProfitOrLossAmount;
                /**
                 * SaleOrderCode has no null default in its getter.
                 */
                private String SaleOrderCode;

                /**
                 * Returns the stored amount as it is.
                 */
                public double getAmount() {
                    return this.Amount;
                }

                /**
                 * Row copy of the header's eleven-character rule. A value of twelve or more
                 * characters keeps indexes 0 through 10 and the rest is dropped from the field for
                 * good.
                 */
                public String getArrivalDate() {
                    if (StringUtil.isNullOrEmpty(ArrivalDate))
                    {
                        ArrivalDate = "";
                    }
                    else if (ArrivalDate.length() >= 11) {
                        ArrivalDate = ArrivalDate.substring(0, 11);
                    }
                    return this.ArrivalDate;
                }

                public String getBatch() {
                    return this.Batch;
                }

                public double getBookQuantity() {
                    return this.BookQuantity;
                }

                public double getBookQuantity2() {
                    return this.BookQuantity2;
                }

                public double getChangeRate() {
                    return this.ChangeRate;
                }

                public double getCheckQuantity() {
                    return this.CheckQuantity;
                }

                public double getCheckQuantity2() {
                    return this.CheckQuantity2;
                }

                /**
                 * Returns "" for a null Code without changing the field.
                 */
                public String getCode() {
                    return this.Code==null?"":this.Code;
                }

                /**
                 * Trims DeliveryDate to eleven characters or empties it, storing the result.
                 */
                public String getDeliveryDate() {
                    if (StringUtil.isNullOrEmpty(DeliveryDate))
                    {
                        DeliveryDate = "";
                    }
                    else if (DeliveryDate.length() >= 11) {
                        DeliveryDate = DeliveryDate.substring(0, 11);
                    }
                    return this.DeliveryDate;
                }

                public double getDifferenceAmount() {
                    return this.DifferenceAmount;
                }

                /**
                 * Eleven-character rule for the row's ExpectArrivalDate, written back on read.
                 */
                public String getExpectArrivalDate() {
                    if (StringUtil.isNullOrEmpty(ExpectArrivalDate))
                    {
                        ExpectArrivalDate = "";
                    }
                    else if (ExpectArrivalDate.length() >= 11) {
                        ExpectArrivalDate = ExpectArrivalDate.substring(0, 11);
                    }
                    return this.ExpectArrivalDate;
                }

                /**
                 * Eleven-character rule for the row's ExpectedDeliveryDate, written back on read.
                 */
                public String getExpectedDeliveryDate() {
                    if (StringUtil.isNullOrEmpty(ExpectedDeliveryDate))
                    {
                        ExpectedDeliveryDate = "";
                    }
                    else if (ExpectedDeliveryDate.length() >= 11) {
                        ExpectedDeliveryDate = ExpectedDeliveryDate.substring(0, 11);
                    }
                    return this.ExpectedDeliveryDate;
                }

                /**
                 * Eleven-character rule for ExpectedOrderDate, which only the row has.
                 */
                public String getExpectedOrderDate() {
                    if (StringUtil.isNullOrEmpty(ExpectedOrderDate))
                    {
                        ExpectedOrderDate = "";
                    }
                    else if (ExpectedOrderDate.length() >= 11) {
                        ExpectedOrderDate = ExpectedOrderDate.substring(0, 11);
                    }
                    return this.ExpectedOrderDate;
                }

                /**
                 * Eleven-character rule for ExpiryDate. A null or empty value becomes "" and stays
                 * "" until setExpiryDate changes it.
                 */
                public String getExpiryDate() {
                    if (StringUtil.isNullOrEmpty(ExpiryDate))
                    {
                        ExpiryDate = "";
                    }
                    else if (ExpiryDate.length() >= 11) {
                        ExpiryDate = ExpiryDate.substring(0, 11);
                    }
                    return this.ExpiryDate;
                }

                public String getId() {
                    return this.Id;
                }

                public double getInAmount() {
                    return this.InAmount;
                }

                public double getInPrice() {
                    return this.InPrice;
                }

                public double getInPrice2() {
                    return this.InPrice2;
                }

                /**
                 * Returns "" for null without storing it.
                 */
                public String getInWarehouseName() {
                    return this.InWarehouseName==null?"":this.InWarehouseName;
                }

                /**
                 * Returns "" for a null InventoryCode without changing the field.
                 */
                public String getInventoryCode() {
                    return this.InventoryCode==null?"":this.InventoryCode;
                }

                public String getInventoryId() {
                    return this.InventoryId;
                }

                public String getInventoryInvImg() {
                    return this.InventoryInvImg;
                }

                public String getInventoryName() {
                    return this.InventoryName;
                }

                /**
                 * Uses StringUtil.isNullOrEmpty rather than a null comparison and returns "" in
                 * that case, without storing it.
                 */
                public String getInventorySpecification() {
                    return StringUtil.isNullOrEmpty(this.InventorySpecification)?"":this.InventorySpecification;
                }

                public String getMemo() {
                    return this.Memo;
                }

                public String getName() {
                    return Name;
                }

                /**
                 * The Out and plain price getters return stored doubles unchanged.
                 */
                public double getOutAmount() {
                    return this.OutAmount;
                }

                public double getOutPrice() {
                    return this.OutPrice;
                }

                public double getOutPrice2() {
                    return this.OutPrice2;
                }

                public double getPrice() {
                    return this.Price;
                }

                public double getPrice2() {
                    return this.Price2;
                }

                /**
                 * The profit or loss getters return the stored values with no computation.
                 */
                public double getProfitOrLossAmount() {
                    return this.ProfitOrLossAmount;
                }

                public double getProfitOrLossQuantity() {
                    return this.ProfitOrLossQuantity;
                }

                public double getProfitOrLossQuantity2() {
                    return this.ProfitOrLossQuantity2;
                }

                /**
                 * Returns Quantity as stored, independent of Quantity2.
                 */
                public double getQuantity() {
                    return this.Quantity;
                }

                public double getQuantity2() {
                    return this.Quantity2;
                }

                /**
                 * Returns the stored receivable quantity.
                 */
                public double getReceivableQuantity() {
                    return this.ReceivableQuantity;
                }

                public String getSaleOrderCode() {
                    return this.SaleOrderCode;
                }

                public String getSourceVoucherCode() {
                    return this.SourceVoucherCode;
                }

                public String getSourceVoucherDetailId() {
                    return this.SourceVoucherDetailId;
                }

                public String getSourceVoucherId() {
                    return this.SourceVoucherId;
                }

                public String getSourceVoucherTypeId() {
                    return this.SourceVoucherTypeId;
                }

                /**
                 * The tax getters return stored doubles. No check ties TaxRate to TaxAmount.
                 */
                public double getTaxAmount() {
                    return this.TaxAmount;
                }

                public double getTaxPrice() {
                    return this.TaxPrice;
                }

                public double getTaxRate() {
                    return this.TaxRate;
                }

                public double getTaxTotalAmount() {
                    return this.TaxTotalAmount;
                }

                public String getTs() {
                    return this.Ts;
                }

                /**
                 * The unit getters return their fields as stored, possibly null.
                 */
                public String getUnit2Id() {
                    return this.Unit2Id;
                }

                public String getUnit2Name() {
                    return this.Unit2Name;
                }

                public String getUnitId() {
                    return this.UnitId;
                }

                public String getUnitName() {
                    return this.UnitName;
                }

                /**
                 * Returns WarehouseId as stored, possibly null, while getWarehouseName below
                 * substitutes "" for null.
                 */
                public String getWarehouseId() {
                    return this.WarehouseId;
                }

                /**
                 * Read-time null default for the row's warehouse name; the field is unchanged.
                 */
                public String getWarehouseName() {
                    return this.WarehouseName==null?"":this.WarehouseName;
                }

                /**
                 * Row setters assign their argument directly, with no validation or derived
                 * updates.
                 */
                public void setAmount(double Amount) {
                    this.Amount = Amount;
                }

                /**
                 * Stores the raw arrival date; getArrivalDate trims it on read.
                 */
                public void setArrivalDate(String ArrivalDate) {
                    this.ArrivalDate = ArrivalDate;
                }

                public void setBatch(String Batch) {
                    this.Batch = Batch;
                }

                public void setBookQuantity(double BookQuantity) {
                    this.BookQuantity = BookQuantity;
                }

                public void setBookQuantity2(double BookQuantity2) {
                    this.BookQuantity2 = BookQuantity2;
                }

                public void setChangeRate(double ChangeRate) {
                    this.ChangeRate = ChangeRate;
                }

                public void setCheckQuantity(double CheckQuantity) {
                    this.CheckQuantity = CheckQuantity;
                }

                public void setCheckQuantity2(double CheckQuantity2) {
                    this.CheckQuantity2 = CheckQuantity2;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public void setDeliveryDate(String DeliveryDate) {
                    this.DeliveryDate = DeliveryDate;
                }

                public void setDifferenceAmount(double DifferenceAmount) {
                    this.DifferenceAmount = DifferenceAmount;
                }

                public void setExpectArrivalDate(String ExpectArrivalDate) {
                    this.ExpectArrivalDate = ExpectArrivalDate;
                }

                public void setExpectedDeliveryDate(String ExpectedDeliveryDate) {
                    this.ExpectedDeliveryDate = ExpectedDeliveryDate;
                }

                /**
                 * Stores the raw expected order date for later trimming in its getter.
                 */
                public void setExpectedOrderDate(String ExpectedOrderDate) {
                    this.ExpectedOrderDate = ExpectedOrderDate;
                }

                /**
                 * Stores the raw expiry date; the getter applies the eleven-character rule on
                 * read.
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

                public void setInWarehouseName(String InWarehouseName) {
                    this.InWarehouseName = InWarehouseName;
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

                /**
                 * An empty value stored here still reads as "" through the getter, the same as
                 * null.
                 */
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

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public void setPrice2(double Price2) {
                    this.Price2 = Price2;
                }

                public void setProfitOrLossAmount(double ProfitOrLossAmount) {
                    this.ProfitOrLossAmount = ProfitOrLossAmount;
                }

                public void setProfitOrLossQuantity(double ProfitOrLossQuantity) {
                    this.ProfitOrLossQuantity = ProfitOrLossQuantity;
                }

                public void setProfitOrLossQuantity2(double ProfitOrLossQuantity2) {
                    this.ProfitOrLossQuantity2 = ProfitOrLossQuantity2;
                }

                /**
                 * Setting Quantity leaves Quantity2 and the amount fields as they were.
                 */
                public void setQuantity(double Quantity) {
                    this.Quantity = Quantity;
                }

                public void setQuantity2(double Quantity2) {
                    this.Quantity2 = Quantity2;
                }

                public void setReceivableQuantity(double ReceivableQuantity) {
                    this.ReceivableQuantity = ReceivableQuantity;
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

                /**
                 * Stores the rate as given; no range is enforced.
                 */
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

                /**
                 * Stores the name as given; only getWarehouseName turns null into "".
                 */
                public void setWarehouseName(String WarehouseName) {
                    this.WarehouseName = WarehouseName;
                }
            }
        }
    }
}
