/*
 * Edits one order line received as the SALES_BEAN intent extra, then sends it back through
 * EventBus under the COMPLETE_ORDER_INFO tag and closes. loadData2 reads the voucher-kind flags,
 * shows the rows that flow needs, and starts the unit, warehouse, batch and inventory requests.
 * Once unit data is in, showDefaultInfo fills every number field and then attaches the text
 * watchers once. Each watcher turns one edited field into the others through a recalc method, and
 * per-watcher enable flags stop programmatic writes from triggering recalculations again.
 * Quantities and prices are kept in the shown unit and in the main unit, linked by changeRate.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ChooseBatchAdapter;
import com.telnonia.aishuye.adapter.ChooseMultiUnitAdapter;
import com.telnonia.aishuye.adapter.ChooseSingleUnitAdapter;
import com.telnonia.aishuye.adapter.ChooseWarehouseAdapter;
import com.telnonia.aishuye.bean.BatchInfoByWarehouseJsonBean;
import com.telnonia.aishuye.bean.BatchListBean;
import com.telnonia.aishuye.bean.InventoryByIdBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.MeteringJsonBean;
import com.telnonia.aishuye.bean.MultiMeteringBean;
import com.telnonia.aishuye.bean.PriceInfoBean;
import com.telnonia.aishuye.bean.SingleMeteringBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * All editing state lives in fields that click handlers, text watchers and request callbacks read
 * and write directly. Double fields ending in Main hold main-unit values; the matching fields
 * without the suffix hold the same values in the unit currently shown.
 */
public class AddOrEditGoodActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_bottom_item)
    LinearLayout mLlBottomItem;
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;
    @BindView(R.id.tv_inventory_code)
    TextView mTvInventoryCode;
    @BindView(R.id.et_inventory_code)
    EditText mEtInventoryCode;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.ll_inventory)
    LinearLayout mLlInventory;
    @BindView(R.id.ll_failure_date)
    LinearLayout mLlFailureDate;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R.id.ll_delivery_date)
    LinearLayout mLlDeliveryDate;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    /**
     * Bound to et_single_price, this field shows the unit price without tax, and
     * mEtSinglePrice4IncludeTax shows it with tax. On check vouchers the latter is the only price
     * field shown, and its title becomes 单价.
     */
    @BindView(R.id.et_single_price)
    EditText mEtSinglePrice4TaxFree;
    @BindView(R.id.et_single_tax_price)
    EditText mEtSinglePrice4IncludeTax;
    @BindView(R.id.tv_unit_des)
    TextView mTvUnitDes;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.iv_unit_arrow)
    ImageView mIvUnitArrow;
    @BindView(R.id.ll_unit)
    LinearLayout mLlUnit;
    @BindView(R.id.tv_business_quantity)
    TextView mTvBusinessQuantity;
    @BindView(R.id.ll_business_quantity)
    LinearLayout mLlBusinessQuantity;
    @BindView(R.id.tv_book_quantity)
    TextView mTvBookQuantity;
    @BindView(R.id.ll_book_quantity)
    LinearLayout mLlBookQuantity;
    @BindView(R.id.ll_check_quantity)
    LinearLayout mLlCheckQuantity;
    @BindView(R.id.ll_single_tax_price)
    LinearLayout mLlSingleTaxPrice;
    @BindView(R.id.ll_total_tax_price)
    LinearLayout mLlTotalTaxPrice;
    @BindView(R.id.ll_business_amount)
    LinearLayout mLlBusinessAmount;
    /**
     * Holds the line total without tax. mEtTotalIncludeTaxPrice holds the total with tax, and
     * mEtTaxMoney holds their difference; loadData2 makes mEtTaxMoney read-only.
     */
    @BindView(R.id.et_tax_free_price)
    EditText mEtTotalTaxFreePrice;
    @BindView(R.id.et_tax_rate)
    EditText mEtTaxRate;
    @BindView(R.id.et_tax_money)
    EditText mEtTaxMoney;
    @BindView(R.id.et_total_tax_price)
    EditText mEtTotalIncludeTaxPrice;
    @BindView(R.id.iv_inventory_code_arrow)
    ImageView mIvInventoryCodeArrow;
    @BindView(R.id.iv_failure_date_arrow)
    ImageView mIvFailureDateArrow;
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.tv_failure_date)
    TextView mTvFailureDate;
    @BindView(R.id.et_check_quantity)
    EditText mEtCheckQuantity;
    @BindView(R.id.tv_inventory)
    TextView mTvInventory;
    @BindView(R.id.tv_business_amount)
    TextView mTvBusinessAmount;
    @BindView(R.id.tv_single_tax_price_title)
    TextView tv_single_tax_price_title;
    @BindView(R.id.tv_total_tax_price_title)
    TextView tv_total_tax_price_title;
    /**
     * Unit description label used instead of mTvUnitDes when the line comes from a check voucher.
     * Every place that sets unitDesc picks one of the two labels by isFromCheckVoucher.
     */
    @BindView(R.id.tv_unit_des_4_check_voucher)
    TextView mTvUnitDes4CheckVoucher;
    @BindView(R.id.ll_in_stock_price)
    LinearLayout mLlInStockPrice;
    @BindView(R.id.et_in_stock_price)
    EditText mEtInStockPrice;
    @BindView(R.id.ll_in_stock_amount)
    LinearLayout mLlInStockAmount;
    @BindView(R.id.et_in_stock_amount)
    EditText mEtInStockAmount;
    @BindView(R.id.ll_out_stock_price)
    LinearLayout mLlOutStockPrice;
    @BindView(R.id.et_out_stock_price)
    EditText mEtOutStockPrice;
    @BindView(R.id.ll_out_stock_amount)
    LinearLayout mLlOutStockAmount;
    @BindView(R.id.et_out_stock_amount)
    EditText mEtOutStockAmount;
    /**
     * Quantity row with the plus and minus buttons. loadData2 hides it for check vouchers, which
     * are edited through the check quantity field instead.
     */
    @BindView(R.id.ll_shop_car_count)
    LinearLayout llShopCarCount;
    @BindView(R.id.tv_out_stock_price)
    TextView mTvOutStockPrice;
    @BindView(R.id.tv_out_stock_amount)
    TextView mTvOutStockAmount;
    @BindView(R.id.tv_outgoing_cost)
    TextView mTvOutgoingCost;
    /**
     * These four rows (tax-free unit price, tax rate, tax-free total and tax amount) are hidden
     * for allocation and check vouchers and when tabPosition is -1, leaving one price and one
     * amount.
     */
    @BindView(R.id.ll_single_price)
    LinearLayout ll_single_price;
    @BindView(R.id.ll_tax_rate)
    LinearLayout ll_tax_rate;
    @BindView(R.id.ll_tax_free_price)
    LinearLayout ll_tax_free_price;
    @BindView(R.id.ll_tax_money)
    LinearLayout ll_tax_money;
    /**
     * Warehouses from loadWarehouseList. Null means not fetched yet and empty means the server
     * returned none; the warehouse row tap treats these as different cases. The same list instance
     * is cleared and refilled on every load, so an adapter built over it sees the new content.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> warehouseList;
    /**
     * Batches for the chosen warehouse, from loadBatchList. Picking another warehouse sets this
     * back to null, so the next tap on the batch field fetches again.
     */
    private List<BatchListBean.DataBean.InfoBean.ListBean> batchList;
    /**
     * Units of a single-unit item. loadUnitList fills this list, and the unit dialog shows it when
     * the item is single-unit.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> meteringUnits;
    /**
     * Units of the item's unit group, from loadMultiUnitInfo. Picking a secondary unit scans this
     * list for the entries flagged as main unit; if several are flagged, the last one wins.
     */
    private List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> multiUnits;
    /**
     * Rebuilt on every open and set to null after a pick, unlike the batch and warehouse dialogs,
     * which are kept once created.
     */
    private Dialog unitDialog;
    /**
     * How many main units one shown unit holds. Quantities convert to main units by multiplying
     * and prices by dividing: with a rate of 12, a count of 2 is 24 main units and a price of 60
     * is 5 per main unit. loadData2 replaces a stored rate of 0 with 1.0.
     */
    private double changeRate = 1.0;
    /**
     * The order line being edited. It is read from the intent, changed in place by the unit dialog
     * and by submitEdit, and posted back whole.
     */
    private SlaesListBean.DataBean.InfoBean.ListBean salesItem;
    /**
     * Copied from salesItem.isSingleUnit() in loadData2. It decides between loadUnitList and the
     * unit-group requests, and whether stored prices are scaled by changeRate.
     */
    private boolean singleUnit;//true 单计量 false 多计量
    /**
     * Read from IS_REDUCE_ORDER. A return line starts at count -1, keeps the minus sign allowed in
     * number fields, and can only be submitted with a negative count and a total with tax that is
     * not above zero.
     */
    private boolean reduceOrder;
    private boolean fromEdit;//true 为编辑
    private boolean fromScan;//是否从扫描页面跳转过来
    /**
     * Stays null when the item's string is missing or fails to parse. In that case the delivery
     * date picker accepts any date in its range.
     */
    private Date expectedOrderDate;//预计下单日期
    /**
     * One picker serves both date rows. selectingDeliveryDate, set just before show(), tells the
     * picker's callback which field to fill.
     */
    private TimePickerView datePicker;
    private Dialog batchDialog;//选择批号弹框
    private Dialog warehouseDialog;//选择仓库弹框
    private String deliveryDate;//交货日期/到货日期
    /**
     * Set by the picker or copied from a picked batch's expiry date. Submitting is refused while
     * this is empty and the expiry row is visible.
     */
    private String failureDate;//失效期
    private ChooseWarehouseAdapter warehouseAdapter;
    private ChooseBatchAdapter batchAdapter;
    private boolean batchShownAsText;
    /**
     * Id and name of the chosen warehouse, first copied from salesItem and then replaced by a pick
     * in the warehouse dialog. A batch can only be picked once warehouseName is non-empty.
     */
    private String warehouseId;
    private String warehouseName;
    private boolean selectingDeliveryDate;//true 选择交货日期, false 选择失效期
    /**
     * Read from TAB_POSITION, with -1 when the extra is absent. -1 shows the warehouse and batch
     * rows with one price and one amount, 0 hides warehouse, batch and expiry, and higher values
     * preload warehouses. submitEdit also uses 0 to choose expected dates over actual ones.
     */
    private int tabPosition;
    /**
     * From IS_FROM_RELATION. Together with a tabPosition above 0, it forces loadInventoryInfo and
     * makes the loading dialog non-cancellable.
     */
    private boolean isFromRelation;
    /**
     * Flow flags from the intent. They pick the delivery-date labels and saved fields, the common
     * unit used for new lines, and the price request.
     */
    private boolean isFromPurchase;
    private boolean isFromSales;
    private String voucherDate;//用以查找批号
    /**
     * From IS_OUT_STOCK. It is read only when deciding whether other and product vouchers show the
     * batch as a picked value.
     */
    private boolean isOutStock;
    private boolean isFromAllocation;//从调拨单跳转过来的逻辑和其他单据有差异
    private boolean isFromCheckVoucher;//从盘点单来的逻辑与其它单据有差异
    private boolean isFromOtherVoucher;//是否来自其它出入库单

    /**
     * @des 是否来自产品入库
     */
    private boolean isFromProductInStock;
    /**
     * @des 是否来自材料出库
     */
    private boolean isFromMaterialOutStock;
    /**
     * @des 其他入库出库的类型, 0 其他入库  1 其他出库 默认标识符为其他入库
     */
    private int voucherType;

    /**
     * Quantity in the shown unit. countWatcher and the plus and minus buttons keep it in step with
     * mEtCount.
     */
    private double count;
    /**
     * The same quantity in main units: count times changeRate. applyUnitChange divides it back
     * when the unit changes, so this value, not count, is what carries over a unit switch.
     */
    private double shopCarCountMain;

    /**
     * Allocation transfer-in unit price in the shown unit, its main-unit form, and the transfer-in
     * amount. The amount is price times count, and editing either one recomputes the other.
     */
    private double inStockPrice;
    private double inStockPriceMain;
    private double inStockAmount;

    //监听开关
    private boolean textWatchersAdded;
    /**
     * Each flag belongs to one watcher: while it is false, that watcher ignores its next callback
     * and then sets the flag back to true. Code that writes a field clears the flag first, so its
     * own write starts no further recalculation. A cleared flag must be followed by exactly one
     * write to that field, or the user's next edit there is skipped. checkPriceWatcher shares
     * singleTaxWatchEnabled with singleTaxWatcher.
     */
    private boolean countWatchEnabled = true;
    private boolean taxRateWatchEnabled = true;
    private boolean taxFreeTotalWatchEnabled = true;
    private boolean singleTaxFreeWatchEnabled = true;
    private boolean totalTaxWatchEnabled = true;
    private boolean singleTaxWatchEnabled = true;
    private boolean inStockAmountWatchEnabled = true;
    private boolean inStockPriceWatchEnabled = true;
    private boolean outStockAmountWatchEnabled = true;
    private boolean outStockPriceWatchEnabled = true;
    private boolean checkQuantityWatchEnabled = true;
    /**
     * Read from IS_SAME_PRICE_ALLOCATION, and only for allocations. When true, the transfer-in
     * price field, the amount field and the batch text are disabled.
     */
    private boolean mSamePriceAllocation;

    /**
     * @des 调出单价(主计量)
     */
    private double outStockPriceMain;

    /**
     * Transfer-out unit price and amount in the shown unit. For allocations they are shown in text
     * views, so the user cannot type into them.
     */
    private double outStockPrice;
    private double outStockAmount;
    /**
     * Unit price in main units. It mirrors the tax-free price on ordinary vouchers and the check
     * price on check vouchers. applyUnitChange rebuilds the shown prices from it.
     */
    private double singlePriceMain;
    /**
     * Unit prices in the shown unit, without and with tax. The price with tax equals the tax-free
     * price times (1 + taxRate / 100).
     */
    private double singlePriceTaxFree;
    private double singlePriceTaxIncluded;
    /**
     * Line totals in the shown unit: with tax, without tax, and the tax between them. taxRate is a
     * percentage, so 13 means 13 percent.
     */
    private double totalTaxIncludedPrice;
    private double totalTaxFreePrice;
    private double taxMoney;
    private double taxRate;

    /**
     * unitId and unitName name the item's main unit. unit2Id and unit2Name name the unit picked
     * from a group, which may be the main unit itself. unitDesc is the conversion text built from
     * them, such as 1box=12.0piece.
     */
    private String unit2Id;
    private String unit2Name;
    private String unitId;
    private String unitGroupId;
    private String unitName;
    private String unitDesc;

    /**
     * Counted quantity for check vouchers, in the shown unit and in main units.
     */
    private double checkQuantity;
    private double checkQuantityMain;
    /**
     * @des 账面库存数量(当前单位)
     */
    private double bookQuantity;
    /**
     * @des 账面库存数量(主计量)
     */
    private double bookQuantityMain;
    private double businessQuantity;//盘点单 盘盈盘亏数量
    private double businessQuantityMain;//盘点单 盘盈盘亏数量
    private double businessAmount;//盘点单 盘盈盘亏金额
    private double secondaryQuantity;//辅单位的库存量

    /**
     * Handles every tap on this screen. The confirm button runs the checks below in order and
     * calls submitEdit only when all of them pass.
     */
    @OnClick({R.id.rl_back, R.id.tv_right_button, R.id.iv_add, R.id.iv_reduce, R.id.ll_unit, R.id.iv_inventory_code_arrow, R.id.tv_inventory_code, R.id.ll_failure_date, R.id.ll_delivery_date, R.id.ll_inventory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideSoftInput();
                finish();
                break;
            case R.id.tv_right_button:
                // Whether batch and expiry are required is read from row visibility.
                // updateBatchAndExpiryViews or loadData2 set that visibility earlier.
                boolean batched = mLlCode.getVisibility() == View.VISIBLE;
                boolean dated = mLlFailureDate.getVisibility() == View.VISIBLE;
                // A zero count is refused, except on check vouchers, which edit the check quantity
                // instead, and on return lines, which the next branch checks.
                if (count == 0 && !isFromCheckVoucher && !reduceOrder) {
                    ToastUtil.showTextToast(getApplicationContext(), "数量必须大于0");
                } else if (reduceOrder && (count >= 0 || totalTaxIncludedPrice > 0)) {
                    if (count >= 0) {
                        ToastUtil.showTextToast(getApplicationContext(), "数量必须小于0");
                    } else if (totalTaxIncludedPrice > 0) {
                        ToastUtil.showTextToast(getApplicationContext(), "总价不得大于0");
                    }
                } else {
                    // The batch may sit in the editable field or in the picked-text field,
                    // depending on the flow. The check passes when either one is non-empty.
                    String invCode = mEtInventoryCode.getText().toString();
                    String invCode2 = mTvInventoryCode.getText().toString();
                    if (batched && StringUtil.isNullOrEmpty(invCode) && StringUtil.isNullOrEmpty(invCode2)) {
                        ToastUtil.showTextToast(getApplicationContext(), "请填写批号");
                    } else if (mLlInventory.getVisibility() == View.VISIBLE && StringUtil.isNullOrEmpty(mTvInventory.getText().toString())) {
                        ToastUtil.showTextToast(getApplicationContext(), "请选择仓库");
                    } else if (dated && StringUtil.isNullOrEmpty(failureDate)) {
                        ToastUtil.showTextToast(getApplicationContext(), "请选择失效期");

                    } else {
                        submitEdit();
                    }
                }
                break;

            // Plus button. On a return line it is refused once count is above -1, so -3 becomes
            // -2, while -0.5 shows the toast.
            case R.id.iv_add:
                if (reduceOrder && count > -1) {
                    ToastUtil.showTextToast(getApplicationContext(), "数量不得大于0");
                } else {
                    count = count + 1.0;
                    // Clearing the flag makes countWatcher skip the write below. The recalculation
                    // then runs once, from recalcOnCountChange, instead of twice.
                    countWatchEnabled = false;
                    mEtCount.setText(StringUtil.formatDecimal(count));
                    // The total with tax is set straight from count and the price with tax.
                    // recalcOnCountChange then recomputes the tax-free figures and rewrites this
                    // total from the tax-free total.
                    totalTaxIncludedPrice = count * singlePriceTaxIncluded;
                    mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
                    recalcOnCountChange();
                }
                break;

            case R.id.iv_reduce:
                // Minus button. Ordinary lines cannot go below zero, so 1 becomes 0 and 0 shows
                // the toast. Return lines are never stopped here.
                if (!(count > 0) && !reduceOrder) {
                    if (!reduceOrder) {
                        ToastUtil.showTextToast(getApplicationContext(), "数量不得小于0");
                    }
                } else {
                    count = count - 1.0;
                    countWatchEnabled = false;
                    mEtCount.setText(StringUtil.formatDecimal(count));
                    totalTaxIncludedPrice = count * singlePriceTaxIncluded;
                    mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
                    recalcOnCountChange();
                }
                break;

            case R.id.ll_unit:
                showUnitDialog();
                break;

            // On first use this fetches the list and opens the dialog from the response. Later
            // taps reuse the loaded list.
            case R.id.ll_inventory:
                if (warehouseList == null) {
                    loadWarehouseList(false);
                } else if (warehouseList.size() == 0) {
                    ToastUtil.showTextToast(getApplicationContext(), "尚未添加仓库");
                } else {
                    showWarehouseDialog();
                }
                break;
            // Batches depend on the warehouse, so picking one needs a warehouse name. The first
            // tap fetches the batches and opens the dialog from the response.
            case R.id.iv_inventory_code_arrow:
            case R.id.tv_inventory_code:
                if (!StringUtil.isNullOrEmpty(warehouseName)) {
                    if (batchList == null) {
                        loadBatchList(false);
                    } else if (batchList.size() == 0) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.have_no_batch);
                    } else {
                        showBatchDialog();
                    }
                } else ToastUtil.showTextToast(getApplicationContext(), "请选择仓库");
                break;
            // The expiry and delivery rows share datePicker. The flag set here tells the picker's
            // callback where to write the picked date.
            case R.id.ll_failure_date:
                selectingDeliveryDate = false;
                datePicker.show();
                break;
            case R.id.ll_delivery_date:
                selectingDeliveryDate = true;
                datePicker.show();
                break;
        }
    }

    /*****************************如果是盘点单则监听改动*********************************************/
    /**
     * @des 盘点单 价格输入框监听
     */
    private TextWatcher checkPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Check-voucher price: the text is parsed and stored as the shown-unit price and its
            // main-unit form, then the profit or loss amount is recomputed. Empty text, or a
            // single non-digit such as a lone dot or minus sign, reads as 0.
            if (singleTaxWatchEnabled) {
                LogUtils.log("盘点单单价变化");
                String singlePrice4IncludeTaxStr = s.toString();
                if (StringUtil.isNullOrEmpty(singlePrice4IncludeTaxStr) || (singlePrice4IncludeTaxStr.length() == 1 && isNotDigit(singlePrice4IncludeTaxStr))) {
                    singlePrice4IncludeTaxStr = "0";
                }
                int pointIndex = singlePrice4IncludeTaxStr.indexOf(".");
                singlePriceTaxIncluded = Double.valueOf(singlePrice4IncludeTaxStr);
                singlePriceMain = singlePriceTaxIncluded / changeRate;
                // More than two decimals are cut off in place. The delete fires this watcher again
                // with the shorter text, so the return leaves the recalculation to that pass. For
                // example, in 3.456 the dot is at index 1 and there are three decimals, so
                // characters from index 4 on are removed, giving 3.45.
                if (pointIndex > 0 && singlePrice4IncludeTaxStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, singlePrice4IncludeTaxStr.length());
                    return;
                }
                // The amount is the profit or loss quantity in the shown unit times the shown-unit
                // price. This equals the main-unit product that checkQuantityWatcher uses, since
                // the rate cancels: 2 boxes at 60 and 24 pieces at 5 both give 120.
                businessAmount = businessQuantity * singlePriceTaxIncluded;
                mTvBusinessAmount.setText(StringUtil.formatDecimal(businessAmount));
            } else singleTaxWatchEnabled = true;
        }
    };
    /**
     * @des 盘点单 盘点数量监听
     */
    private TextWatcher checkQuantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Check quantity edit: the count is stored in both units, then the difference from
            // book stock and its amount are recomputed.
            if (checkQuantityWatchEnabled) {
                LogUtils.log("------------------------------------------------------");
                LogUtils.log("盘点单盘点数量变化");
                String checkQuantityStr = s.toString();
                if (StringUtil.isNullOrEmpty(checkQuantityStr) || (checkQuantityStr.length() == 1 && isNotDigit(checkQuantityStr))) {
                    checkQuantityStr = "0";
                }
                int pointIndex = checkQuantityStr.indexOf(".");
                checkQuantity = Double.valueOf(checkQuantityStr);
                checkQuantityMain = checkQuantity * changeRate;
                LogUtils.log("mCheckQuantity: " + checkQuantityMain);
                LogUtils.log("mCheckQuantity2: " + checkQuantity);
                if (pointIndex > 0 && checkQuantityStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, checkQuantityStr.length());
                    return;
                }
                // Difference from book stock, in both units; positive means more was counted than
                // the books show. With book stock 10 and a count of 12, the difference is 2.
                businessQuantityMain = checkQuantityMain - bookQuantityMain;
                businessQuantity = checkQuantity - bookQuantity;
                // Shows the main-unit difference when the shown-unit difference is exactly zero.
                mTvBusinessQuantity.setText(StringUtil.formatDecimal(businessQuantity == 0 ? businessQuantityMain : businessQuantity));
                LogUtils.log("mBusinessQuantity: " + businessQuantityMain);
                LogUtils.log("mBusinessQuantity2: " + businessQuantity);
                // Uses the main-unit difference times the main-unit price, for example 24 pieces
                // at 5, giving 120.
                businessAmount = businessQuantityMain * singlePriceMain;
                mTvBusinessAmount.setText(StringUtil.formatDecimal(businessAmount));
                LogUtils.log("mSinglePrice4IncludeTax: " + singlePriceTaxIncluded);
                LogUtils.log("mSinglePrice4MainUnit: " + singlePriceMain);
                LogUtils.log("mBusinessAmount: " + businessAmount);
            } else checkQuantityWatchEnabled = true;

        }
    };

    /*****************************调拨单---监听********************************/

    /**
     * @des 数量监听
     */
    private TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Quantity edit, shared by allocations and ordinary vouchers. After parsing and the
            // two-decimal cut, it stores count and lets recalcOnCountChange rewrite the dependent
            // fields.
            if (countWatchEnabled) {
                LogUtils.log("mChangeCount: " + countWatchEnabled);
                String countStr = s.toString();
                if (StringUtil.isNullOrEmpty(countStr) || (countStr.length() == 1 && isNotDigit(countStr))) {
                    countStr = "0";
                }
                double realCount = Double.valueOf(countStr);
                int pointIndex = countStr.indexOf(".");
                if (pointIndex > 0 && countStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, countStr.length());
                    return;
                }
                count = realCount;
                countWatchEnabled = true;
                // Price and total watchers are disarmed because recalcOnCountChange writes their
                // fields. That method re-arms the watchers for the price with tax and the tax
                // rate, whose fields it does not write.
                singleTaxWatchEnabled = false;
                totalTaxWatchEnabled = false;
                singleTaxFreeWatchEnabled = false;
                taxFreeTotalWatchEnabled = false;
                taxRateWatchEnabled = false;
                recalcOnCountChange();
            } else countWatchEnabled = true;

        }
    };

    /**
     * @des 调拨 调入金额监听
     */
    private TextWatcher inStockAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Allocation transfer-in amount edit: the amount is stored and the unit price is
            // derived as the amount divided by count.
            if (inStockAmountWatchEnabled) {
                LogUtils.log("mInStockAmountTaxTextWatcher: " + inStockAmount);
                String inStockAmountTax = s.toString();
                if (StringUtil.isNullOrEmpty(inStockAmountTax) || (inStockAmountTax.length() == 1 && isNotDigit(inStockAmountTax))) {
                    inStockAmountTax = "0";
                }
                int pointIndex = inStockAmountTax.indexOf(".");
                inStockAmount = Double.valueOf(inStockAmountTax);
                if (pointIndex > 0 && inStockAmountTax.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, inStockAmountTax.length());
                    return;
                }
                recalcInStockPrice();
            } else inStockAmountWatchEnabled = true;

        }
    };
    /**
     * @des 调拨 调入单价监听
     */
    private TextWatcher inStockPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Allocation transfer-in price edit: the price is stored and the amount is derived as
            // price times count.
            if (inStockPriceWatchEnabled) {
                LogUtils.log("mInStockPriceTaxTextWatcher: " + inStockPriceWatchEnabled);
                String inStockPriceTax = s.toString();
                if (StringUtil.isNullOrEmpty(inStockPriceTax) || (inStockPriceTax.length() == 1 && isNotDigit(inStockPriceTax))) {
                    inStockPriceTax = "0";
                }
                int pointIndex = inStockPriceTax.indexOf(".");
                inStockPrice = Double.valueOf(inStockPriceTax);
                if (pointIndex > 0 && inStockPriceTax.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, inStockPriceTax.length());
                    return;
                }
                recalcInStockAmount();
            } else inStockPriceWatchEnabled = true;
        }
    };

    /**
     * @des 调拨 调出金额监听
     */
    private TextWatcher outStockAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Transfer-out amount edit: the amount is stored and the transfer-out unit price is
            // derived from it and count.
            if (outStockAmountWatchEnabled) {
                LogUtils.log("mOutStockAmountTaxTextWatcher: " + outStockAmountWatchEnabled);
                String outStockAmountTax = s.toString();
                if (StringUtil.isNullOrEmpty(outStockAmountTax) || (outStockAmountTax.length() == 1 && isNotDigit(outStockAmountTax))) {
                    outStockAmountTax = "0";
                }
                int pointIndex = outStockAmountTax.indexOf(".");
                outStockAmount = Double.valueOf(outStockAmountTax);
                if (pointIndex > 0 && outStockAmountTax.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, outStockAmountTax.length());
                    return;
                }
                recalcOutStockPrice();
            } else outStockAmountWatchEnabled = true;
        }
    };
    /**
     * @des 调拨 调出单价监听
     */
    private TextWatcher outStockPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Transfer-out price edit: the price is stored and the transfer-out amount is derived
            // from it and count.
            if (outStockPriceWatchEnabled) {
                LogUtils.log("mOutStockPriceTaxTextWatcher: " + outStockPriceWatchEnabled);
                String outStockPriceTax = s.toString();
                if (StringUtil.isNullOrEmpty(outStockPriceTax) || (outStockPriceTax.length() == 1 && isNotDigit(outStockPriceTax))) {
                    outStockPriceTax = "0";
                }
                int pointIndex = outStockPriceTax.indexOf(".");
                outStockPrice = Double.valueOf(outStockPriceTax);
                if (pointIndex > 0 && outStockPriceTax.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, outStockPriceTax.length());
                    return;
                }
                recalcOutStockAmount();
            } else outStockPriceWatchEnabled = true;

        }
    };

    /*********************************其它单据 ---监听 start*****************************************/

    /**
     * @des 金额(含税)监听
     */
    private TextWatcher totalTaxWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Total with tax edit: the total is stored, then both unit prices, the tax-free total
            // and the tax are derived from it, the current count and the rate.
            if (totalTaxWatchEnabled) {
                LogUtils.log("mChangeTotalTaxPrice: " + totalTaxWatchEnabled);
                String totalTaxPriceStr = s.toString();
                if (StringUtil.isNullOrEmpty(totalTaxPriceStr) || (totalTaxPriceStr.length() == 1 && isNotDigit(totalTaxPriceStr))) {
                    totalTaxPriceStr = "0";
                }
                int pointIndex = totalTaxPriceStr.indexOf(".");
                totalTaxIncludedPrice = Double.valueOf(totalTaxPriceStr);
                if (pointIndex > 0 && totalTaxPriceStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, totalTaxPriceStr.length());
                    return;
                }
                recalcFromTotalTaxPrice();
            } else totalTaxWatchEnabled = true;
        }
    };
    /**
     * @des 金额(不含税)监听
     */
    private TextWatcher totalTaxFreeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Total without tax edit: the total is stored, then both unit prices, the total with
            // tax and the tax are derived from it.
            if (taxFreeTotalWatchEnabled) {
                LogUtils.log("mChangeTaxFreePrice: " + taxFreeTotalWatchEnabled);
                String totalTaxFreePriceStr = s.toString();
                if (StringUtil.isNullOrEmpty(totalTaxFreePriceStr) || (totalTaxFreePriceStr.length() == 1 && isNotDigit(totalTaxFreePriceStr))) {
                    totalTaxFreePriceStr = "0";
                }
                int pointIndex = totalTaxFreePriceStr.indexOf(".");
                totalTaxFreePrice = Double.valueOf(totalTaxFreePriceStr);
                if (pointIndex > 0 && totalTaxFreePriceStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, totalTaxFreePriceStr.length());
                    return;
                }
                recalcFromTotalTaxFreePrice();
            } else taxFreeTotalWatchEnabled = true;
        }
    };
    /**
     * @des 单价(含税)监听
     */
    private TextWatcher singleTaxWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Price with tax edit: the price is stored, then the totals and the tax-free price are
            // derived from it.
            if (singleTaxWatchEnabled) {
                LogUtils.log("mChangeSingleTaxPrice: " + singleTaxWatchEnabled);
                String singleTaxPriceStr = s.toString();
                if (StringUtil.isNullOrEmpty(singleTaxPriceStr) || (singleTaxPriceStr.length() == 1 && isNotDigit(singleTaxPriceStr))) {
                    singleTaxPriceStr = "0";
                }
                int pointIndex = singleTaxPriceStr.indexOf(".");
                singlePriceTaxIncluded = Double.valueOf(singleTaxPriceStr);
                if (pointIndex > 0 && singleTaxPriceStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, singleTaxPriceStr.length());
                    return;
                }
                recalcFromSingleTaxPrice();
            } else singleTaxWatchEnabled = true;
        }
    };
    /**
     * @des 单价(不含税)监听
     */
    private TextWatcher singleTaxFreeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Tax-free price edit: the price is stored, the main-unit price is refreshed, and the
            // price with tax and all totals are derived.
            if (singleTaxFreeWatchEnabled) {
                LogUtils.log("mChangeSinglePrice: " + singleTaxFreeWatchEnabled);
                String singleTaxFreePriceStr = s.toString();
                if (StringUtil.isNullOrEmpty(singleTaxFreePriceStr) || (singleTaxFreePriceStr.length() == 1 && isNotDigit(singleTaxFreePriceStr))) {
                    singleTaxFreePriceStr = "0";
                }
                int pointIndex = singleTaxFreePriceStr.indexOf(".");
                singlePriceTaxFree = Double.valueOf(singleTaxFreePriceStr);
                singlePriceMain = singlePriceTaxFree / changeRate;
                if (pointIndex > 0 && singleTaxFreePriceStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, singleTaxFreePriceStr.length());
                    return;
                }
                recalcFromSingleTaxFreePrice();
            } else singleTaxFreeWatchEnabled = true;

        }
    };

    /**
     * @des 税率监听
     */
    private TextWatcher taxRateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Tax rate edit, in percent: the rate is stored, then the price with tax, the total
            // with tax and the tax amount are rebuilt.
            if (taxRateWatchEnabled) {
                LogUtils.log("mChangeTaxFreePrice: " + taxFreeTotalWatchEnabled);
                String taxRateStr = s.toString();
                if (StringUtil.isNullOrEmpty(taxRateStr) || (taxRateStr.length() == 1 && isNotDigit(taxRateStr))) {
                    taxRateStr = "0";
                }
                int pointIndex = taxRateStr.indexOf(".");
                taxRate = Double.valueOf(taxRateStr);
                if (pointIndex > 0 && taxRateStr.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, taxRateStr.length());
                    return;
                }
                recalcFromTaxRate();
            } else taxRateWatchEnabled = true;

        }
    };

    /******************************************公共 start*********************************************/

    private void addTextWatchers() {
        // A watcher attached twice would run every recalculation twice per edit. showDefaultInfo,
        // which calls this method, can run more than once, for instance when both loadData2 and
        // loadInventoryInfo start loadMultiUnitInfo.
        if (textWatchersAdded) return;//单位信息可能返回两次,监听只加一次
        textWatchersAdded = true;
        // Each flow gets its own set of watchers. Allocations watch quantity, both transfer-in
        // fields and the transfer-out amount. Check vouchers watch check quantity and price. All
        // other flows watch quantity, both unit prices, both totals and the tax rate.
        if (isFromAllocation) {
            //调入单价和调入金额互相影响
            mEtCount.addTextChangedListener(countWatcher);
            mEtInStockAmount.addTextChangedListener(inStockAmountWatcher);
            mEtInStockPrice.addTextChangedListener(inStockPriceWatcher);
            mEtOutStockAmount.addTextChangedListener(outStockAmountWatcher);
        } else if (isFromCheckVoucher) {//盘点单
            mEtCheckQuantity.addTextChangedListener(checkQuantityWatcher);
            mEtSinglePrice4IncludeTax.addTextChangedListener(checkPriceWatcher);
        } else {
            mEtCount.addTextChangedListener(countWatcher);
            mEtSinglePrice4IncludeTax.addTextChangedListener(singleTaxWatcher);
            mEtTotalIncludeTaxPrice.addTextChangedListener(totalTaxWatcher);
            mEtSinglePrice4TaxFree.addTextChangedListener(singleTaxFreeWatcher);
            mEtTotalTaxFreePrice.addTextChangedListener(totalTaxFreeWatcher);
            mEtTaxRate.addTextChangedListener(taxRateWatcher);
        }
    }

    /**
     * 调入单价改变后计算调入金额
     */
    private void recalcInStockAmount() {
        // Arms the price watcher, disarms the amount watcher for the write below, and sets the
        // amount to price times count, so 5 times 4 gives 20. The main-unit price is kept so that
        // a unit switch can rebuild the shown price.
        inStockPriceWatchEnabled = true;
        inStockAmountWatchEnabled = false;
        countWatchEnabled = true;
        inStockPriceMain = inStockPrice / changeRate;
        inStockAmount = inStockPrice * count;
        mEtInStockAmount.setText(StringUtil.formatDecimal(inStockAmount));
    }

    /**
     * 调出金额改变后计算调出单价
     */
    private void recalcOutStockPrice() {
        // The unit price is the amount divided by count, so an amount of 20 for a count of 4 gives
        // 5. The price watcher is disarmed for the write below.
        outStockAmountWatchEnabled = true;
        outStockPriceWatchEnabled = false;
        countWatchEnabled = true;
        outStockPrice = outStockAmount / count;
        mEtOutStockPrice.setText(StringUtil.formatDecimal(outStockPrice));
    }

    /**
     * 调出单价改变后计算调出金额
     */
    private void recalcOutStockAmount() {
        // Same as the transfer-in case: the amount is price times count, and the main-unit price
        // is refreshed for later unit switches.
        outStockPriceWatchEnabled = true;
        outStockAmountWatchEnabled = false;
        countWatchEnabled = true;
        outStockPriceMain = outStockPrice / changeRate;
        outStockAmount = outStockPrice * count;
        mEtOutStockAmount.setText(StringUtil.formatDecimal(outStockAmount));
    }

    /**
     * 调入金额改变后计算调入单价
     */
    private void recalcInStockPrice() {
        // The transfer-in price is the amount over count, so 30 for 6 units gives 5. The price
        // field write is kept from triggering its watcher again.
        inStockAmountWatchEnabled = true;
        inStockPriceWatchEnabled = false;
        countWatchEnabled = true;
        inStockPrice = inStockAmount / count;
        mEtInStockPrice.setText(StringUtil.formatDecimal(inStockPrice));
    }

    /**
     * 单价(不含税)改变后的计算
     */
    private void recalcFromSingleTaxFreePrice() {
        // Starting from the tax-free price, every other field is rewritten with its watcher
        // disarmed, the count field included. With a price of 100, a rate of 13 and a count of 2,
        // this gives a price with tax of 113, a total with tax of 226, a tax-free total of 200 and
        // a tax of 26.
        singleTaxFreeWatchEnabled = true;
        taxFreeTotalWatchEnabled = false;
        taxRateWatchEnabled = false;
        totalTaxWatchEnabled = false;
        singleTaxWatchEnabled = false;
        countWatchEnabled = false;
        singlePriceMain = singlePriceTaxFree / changeRate;
        mEtCount.setText(StringUtil.formatDecimal(count));
        singlePriceTaxIncluded = singlePriceTaxFree * (taxRate / 100 + 1);
        // Unit prices are shown without sign, while totals keep theirs. A return of count -2 at
        // 113 therefore shows a price of 113 and a total of -226.
        mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded)));
        totalTaxIncludedPrice = singlePriceTaxFree * (taxRate / 100 + 1) * count;
        mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
        totalTaxFreePrice = singlePriceTaxFree * count;
        mEtTotalTaxFreePrice.setText(StringUtil.formatDecimal(totalTaxFreePrice));
        taxMoney = singlePriceTaxFree * taxRate / 100 * count;
        mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
    }

    /**
     * 单价(含税)改变后的计算
     */
    private void recalcFromSingleTaxPrice() {
        // Starting from the price with tax: the total is count times price, the tax-free price
        // divides by (1 + rate / 100), and the tax is the difference. With 113, rate 13 and count
        // 2, this gives a total of 226, a tax-free price of 100, a tax-free total of 200 and a tax
        // of 26.
        singleTaxWatchEnabled = true;
        totalTaxWatchEnabled = false;
        singleTaxFreeWatchEnabled = false;
        taxFreeTotalWatchEnabled = false;
        taxRateWatchEnabled = false;
        countWatchEnabled = false;
        mEtCount.setText(StringUtil.formatDecimal(count));
        totalTaxIncludedPrice = count * singlePriceTaxIncluded;
        mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
        singlePriceTaxFree = singlePriceTaxIncluded / (taxRate / 100 + 1);
        mEtSinglePrice4TaxFree.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxFree)));
        singlePriceMain = singlePriceTaxFree / changeRate;
        totalTaxFreePrice = singlePriceTaxIncluded / (taxRate / 100 + 1) * count;
        mEtTotalTaxFreePrice.setText(StringUtil.formatDecimal(totalTaxFreePrice));
        taxMoney = singlePriceTaxIncluded * count - totalTaxFreePrice;
        mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
    }

    /**
     * 金额(不含税)改变后的计算
     */
    private void recalcFromTotalTaxFreePrice() {
        // Starting from the tax-free total, unit prices divide by count, and a zero count gives 0
        // instead of a division. With a total of 200, rate 13 and count 2, this gives a price with
        // tax of 113, a total with tax of 226, a tax-free price of 100 and a tax of 26.
        taxFreeTotalWatchEnabled = true;
        taxRateWatchEnabled = false;
        singleTaxFreeWatchEnabled = false;
        totalTaxWatchEnabled = false;
        singleTaxWatchEnabled = false;
        countWatchEnabled = false;
        mEtCount.setText(StringUtil.formatDecimal(count));
        singlePriceTaxIncluded = count == 0 ? 0 : (taxRate / 100 + 1) * (totalTaxFreePrice / count);
        mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded)));
        totalTaxIncludedPrice = totalTaxFreePrice * (taxRate / 100 + 1);
        mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
        singlePriceTaxFree = count != 0 ? totalTaxFreePrice / count : 0;
        mEtSinglePrice4TaxFree.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxFree)));
        singlePriceMain = singlePriceTaxFree / changeRate;
        taxMoney = totalTaxFreePrice * taxRate / 100;
        mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
    }

    /**
     * 税率改变后的计算
     */
    private void recalcFromTaxRate() {
        // Keeps the tax-free unit price and rebuilds the figures with tax from the new rate. The
        // tax comes from the stored tax-free total, which this method leaves as it is. With a
        // tax-free price of 100, count 2 and a new rate of 9, this gives 109, a total of 218 and a
        // tax of 18.
        taxRateWatchEnabled = true;
        countWatchEnabled = false;
        taxFreeTotalWatchEnabled = false;
        singleTaxFreeWatchEnabled = false;
        totalTaxWatchEnabled = false;
        singleTaxWatchEnabled = false;
        mEtCount.setText(StringUtil.formatDecimal(count));
        singlePriceTaxIncluded = singlePriceTaxFree * (taxRate / 100 + 1);
        LogUtils.log("mSinglePrice4IncludeTax: " + singlePriceTaxIncluded);
        mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded)));
        totalTaxIncludedPrice = singlePriceTaxIncluded * count;
        mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
        taxMoney = totalTaxFreePrice * taxRate / 100;
        mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
    }

    /**
     * 金额(含税)改变后的计算
     */
    private void recalcFromTotalTaxPrice() {
        // Starting from the total with tax: unit prices divide by count, giving 0 when count is 0,
        // and the tax-free total divides by (1 + rate / 100). With a total of 226, rate 13 and
        // count 2, this gives a price of 113, a tax-free price of 100, a tax-free total of 200 and
        // a tax of 26.
        totalTaxWatchEnabled = true;
        singleTaxFreeWatchEnabled = false;
        taxFreeTotalWatchEnabled = false;
        taxRateWatchEnabled = false;
        singleTaxWatchEnabled = false;
        countWatchEnabled = false;
        LogUtils.log("-----------------------------------------------------");
        mEtCount.setText(StringUtil.formatDecimal(count));
        LogUtils.log("showTotalTaxPriceChangeInfo 购物车数量: " + count);
        singlePriceTaxIncluded = count == 0 ? 0 : totalTaxIncludedPrice / count;
        mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded)));
        LogUtils.log("showTotalTaxPriceChangeInfo 含税单价: " + singlePriceTaxIncluded);
        singlePriceTaxFree = count != 0 ? totalTaxIncludedPrice / count / (taxRate / 100 + 1) : 0;
        mEtSinglePrice4TaxFree.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxFree)));
        LogUtils.log("showTotalTaxPriceChangeInfo 单价: " + Math.abs(singlePriceTaxFree));
        singlePriceMain = singlePriceTaxFree / changeRate;
        LogUtils.log("showTotalTaxPriceChangeInfo 换算成主计量的单价(即不含税单价): " + Math.abs(singlePriceMain));
        totalTaxFreePrice = totalTaxIncludedPrice / (taxRate / 100 + 1);
        mEtTotalTaxFreePrice.setText(StringUtil.formatDecimal(totalTaxFreePrice));
        LogUtils.log("showTotalTaxPriceChangeInfo 不含税金额: " + Math.abs(totalTaxFreePrice));
        taxMoney = totalTaxIncludedPrice - totalTaxFreePrice;
        mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
        LogUtils.log("showTotalTaxPriceChangeInfo 税额: " + Math.abs(taxMoney));
        LogUtils.log("------------------------------------------------------------");
    }

    /**
     * 输入数量后的通用计算
     */
    private void recalcOnCountChange() {
        // Recomputes after count has changed. Allocations scale both amounts by the stored prices;
        // other vouchers scale the tax-free total by the tax-free price and derive the rest. The
        // main-unit count is refreshed first, so a later unit switch starts from it.
        totalTaxWatchEnabled = false;
        taxRateWatchEnabled = true;
        singleTaxFreeWatchEnabled = false;
        taxFreeTotalWatchEnabled = false;
        singleTaxWatchEnabled = false;
        LogUtils.log("数量改变------------------------------------");
        shopCarCountMain = count * changeRate;
        LogUtils.log("showCountChangeInfo 换算成主计量的购物车数量: " + shopCarCountMain);
        // The transfer-in amount goes to its field with its watcher disarmed. The transfer-out
        // amount goes to a text view, which has no watcher.
        if (isFromAllocation) {
            inStockAmountWatchEnabled = false;
            inStockPriceWatchEnabled = true;
            outStockAmountWatchEnabled = false;
            outStockPriceWatchEnabled = true;
            inStockAmount = count * inStockPrice;
            mEtInStockAmount.setText(StringUtil.formatDecimal(inStockAmount));
            LogUtils.log("showCountChangeInfo 数量: " + count);
            LogUtils.log("showCountChangeInfo 调入单价: " + inStockPrice);
            LogUtils.log("showCountChangeInfo 调入金额: " + inStockAmount);
            outStockAmount = count * outStockPrice;
            mTvOutStockAmount.setText(StringUtil.formatDecimal(outStockAmount));
            LogUtils.log("showCountChangeInfo 调出单价: " + outStockPrice);
            LogUtils.log("showCountChangeInfo 调出金额: " + outStockAmount);
        } else {
            singleTaxWatchEnabled = true;
            LogUtils.log("showCountChangeInfo 购物车数量: " + count);
            LogUtils.log("showCountChangeInfo 含税单价: " + singlePriceTaxIncluded);
            // With a tax-free price of 100, rate 13 and a new count of 3, this gives a tax-free
            // total of 300, a total with tax of 339 and a tax of 39. The tax-free price is then
            // rebuilt from the price with tax: 113 / 1.13 = 100.
            totalTaxFreePrice = singlePriceTaxFree * count;
            mEtTotalTaxFreePrice.setText(StringUtil.formatDecimal(totalTaxFreePrice));
            LogUtils.log("showCountChangeInfo 不含税金额: " + totalTaxFreePrice);
            totalTaxIncludedPrice = totalTaxFreePrice * (taxRate / 100 + 1);
            mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
            LogUtils.log("showCountChangeInfo 价税合计: " + totalTaxIncludedPrice);
            taxMoney = totalTaxIncludedPrice - totalTaxFreePrice;
            LogUtils.log("showCountChangeInfo 税额: " + taxMoney);
            mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
            singlePriceTaxFree = (singlePriceTaxIncluded / (taxRate / 100 + 1));
            mEtSinglePrice4TaxFree.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxFree)));
            LogUtils.log("showCountChangeInfo 单价: " + singlePriceTaxFree);
            singlePriceMain = singlePriceTaxFree / changeRate;
            LogUtils.log("showCountChangeInfo 换算成主计量的单价(即不含税单价): " + singlePriceMain);
        }
        LogUtils.log("showCountChangeInfo------------------------------------");
    }

    /**
     * 显示默认信息
     */
    private void showDefaultInfo() {
        // Fills all number fields once unit data is known. It first sets the conversion text, then
        // runs one branch for check vouchers, allocations or other vouchers, and finally attaches
        // the watchers. Lines that were already edited read back their stored values; new lines
        // derive them from cost, in-stock or sale prices.
        LogUtils.log("showDefaultInfo------------------------------------");
        LogUtils.log("mUnitName: " + unitName);
        // A stored conversion text always wins. Otherwise, text is built only when a different
        // secondary unit is in use, such as 1box=12.0piece. When neither applies, the label keeps
        // its earlier text.
        String changeDesc = salesItem.getChangeDesc();
        if (!StringUtil.isNullOrEmpty(changeDesc)) {//如果说调整说明不为空,直接显示调整说明
            unitDesc = changeDesc;
            if (isFromCheckVoucher) {
                mTvUnitDes4CheckVoucher.setText(unitDesc);
            } else mTvUnitDes.setText(unitDesc);
        } else if (!StringUtil.isNullOrEmpty(unitId) && !StringUtil.isNullOrEmpty(unit2Id) && !unitId.equals(unit2Id)) {
            //否则生成调整说明
            unitDesc = "1" + unit2Name + "=" + changeRate + unitName;
            if (isFromCheckVoucher) {
                mTvUnitDes4CheckVoucher.setText(unitDesc);
            } else mTvUnitDes.setText(unitDesc);
        }
        if (isFromCheckVoucher) {
            tv_single_tax_price_title.setText("单价");
            if (salesItem.isCompleteEdit()) {//如果完成编辑,则展示盘点数量和主计量账面库存量
                // Edited lines store main-unit values in the plain getters and shown-unit values
                // in the getters ending in 2.
                checkQuantityMain = salesItem.getCheckQuantity();
                checkQuantity = salesItem.getCheckQuantity2();
                singlePriceMain = salesItem.getPrice();
                singlePriceTaxIncluded = salesItem.getPrice2();
                bookQuantityMain = salesItem.getBookQuantity();
                bookQuantity = salesItem.getBookQuantity2();
            } else {
                // New check lines start with the check count equal to book stock, so the
                // difference and the amount both start at zero. Book stock and cost price come in
                // main units and are converted with changeRate.
                singlePriceMain = salesItem.getCostPrice();
                singlePriceTaxIncluded = singlePriceMain * changeRate;
                bookQuantityMain = salesItem.getQuantity();
                bookQuantity = bookQuantityMain / changeRate;
                checkQuantityMain = bookQuantityMain;
                checkQuantity = bookQuantity;
            }
            mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded)));
            LinearLayout.LayoutParams checkLp = (LinearLayout.LayoutParams) mLlSingleTaxPrice.getLayoutParams();
            checkLp.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
            mLlSingleTaxPrice.setLayoutParams(checkLp);
            // Shows the main-unit book stock when the shown-unit figure is exactly 0.
            mTvBookQuantity.setText(StringUtil.formatDecimal((bookQuantity == 0 ? bookQuantityMain : bookQuantity)));
            businessQuantityMain = checkQuantityMain - bookQuantityMain;
            businessQuantity = businessQuantityMain / changeRate;
            mTvBusinessQuantity.setText(StringUtil.formatDecimal(businessQuantity));
            businessAmount = (checkQuantityMain - bookQuantityMain) * singlePriceMain;
            LogUtils.log("mChangeRate: " + changeRate);
            LogUtils.log("mCheckQuantity: " + checkQuantityMain);
            LogUtils.log("mCheckQuantity2: " + checkQuantity);
            LogUtils.log("mBookQuantity: " + bookQuantityMain);
            LogUtils.log("mBookQuantity2: " + bookQuantity);
            LogUtils.log("mBusinessQuantity: " + businessQuantityMain);
            LogUtils.log("mBusinessQuantity2: " + businessQuantity);
            LogUtils.log("mSinglePrice4IncludeTax: " + singlePriceTaxIncluded);
            LogUtils.log("mBusinessAmount: " + businessAmount);
            mTvBusinessAmount.setText(StringUtil.formatDecimal(businessAmount));
            // Focus goes to the check quantity with the cursor at the end, since that is the field
            // edited on this screen.
            String checkStr = StringUtil.formatDecimal(checkQuantity == 0 ? checkQuantityMain : checkQuantity);
            mEtCheckQuantity.setText(checkStr);
            mEtCheckQuantity.requestFocus();
            mEtCheckQuantity.setSelection(checkStr.length());
        } else if (isFromAllocation) {
            // On edited lines the transfer-out price comes from the stored out price; on new lines
            // it comes from cost price. Both are per main unit and are scaled by changeRate for
            // display. The transfer-in price defaults to the transfer-out price, so a new line
            // starts with equal in and out amounts.
            mEtCount.setText(String.valueOf(StringUtil.formatDecimal(count)));
            double unitCost = salesItem.getCostPrice();
            double unitPrice = salesItem.getOutPrice();
            boolean completeEdit = salesItem.isCompleteEdit();//判断是否完成编辑
            //completeEdit ? 调出单价 调入单价 调入金额用salesBean带来的数据
            double basePrice = completeEdit ? unitPrice : unitCost;
            outStockPrice = basePrice * changeRate;
            outStockPriceMain = outStockPrice / changeRate;
            // Amounts use the main-unit price times the main-unit count. A cost of 5 with 24 main
            // units gives 120, the same as 60 times 2 boxes.
            outStockAmount = outStockPriceMain * shopCarCountMain;
            mTvOutStockPrice.setText(StringUtil.formatDecimal(outStockPrice));
            mTvOutStockAmount.setText(StringUtil.formatDecimal(outStockAmount));
            inStockPrice = completeEdit ? salesItem.getInPrice() * changeRate : outStockPrice;
            inStockPriceMain = inStockPrice / changeRate;
            inStockAmount = completeEdit ? salesItem.getInAmount() : inStockPriceMain * shopCarCountMain;
            mEtInStockPrice.setText(StringUtil.formatDecimal(inStockPrice));
            mEtInStockAmount.setText(StringUtil.formatDecimal(inStockAmount));
            LogUtils.log("completeEdit: " + completeEdit);
            LogUtils.log("mChangeRate: " + changeRate);
            LogUtils.log("mShopCarCount4MainUnit: " + shopCarCountMain);
            LogUtils.log("costPrice: " + unitCost);
            LogUtils.log("mOutStockPrice: " + outStockPrice);
            LogUtils.log("mOutStockAmount: " + outStockAmount);
            LogUtils.log("mInStockPrice: " + inStockPrice);
            LogUtils.log("mInStockAmount: " + inStockAmount);
        } else {//其它单据
            // Other vouchers: the rate comes from the item, then a base price is chosen by flow
            // and direction, then all totals are derived.
            mEtCount.setText(String.valueOf(StringUtil.formatDecimal(count)));
            LogUtils.log("showDefaultInfo 购物车中的数量: " + count);
            taxRate = salesItem.getTaxRate();
            mEtTaxRate.setText(String.valueOf(StringUtil.formatDecimal(taxRate)));
            LogUtils.log("showDefaultInfo 税率: " + taxRate);
            LogUtils.log("showDefaultInfo 换算率: " + changeRate);
            double price = salesItem.getPrice();
            double taxPrice = salesItem.getTaxPrice();
            double inStockPrice = salesItem.getInStockPrice();
            double costPrice = salesItem.getCostPrice();
            LogUtils.log("mIsFromOtherVoucher: " + isFromOtherVoucher);
            LogUtils.log("mVoucherType: " + voucherType);
            LogUtils.log("mIsReduceOrder: " + reduceOrder);
            double realPrice = inStockPrice;
            // New lines that are non-return product in-stock or other-in lines, or return
            // other-out or material out-stock lines, take the in-stock price. Other new lines from
            // stock vouchers take cost price. Edited lines and sales or purchase lines take the
            // price with tax, falling back to the plain price when it is 0.
            if (!fromEdit && ((isFromProductInStock && !reduceOrder) ||
                    (isFromOtherVoucher && voucherType == 0 && !reduceOrder) ||
                    (isFromOtherVoucher && voucherType == 1 && reduceOrder) ||
                    (isFromMaterialOutStock && reduceOrder))) {
                LogUtils.log("inStockPrice: " + inStockPrice);
            } else if (!fromEdit && (isFromOtherVoucher || isFromMaterialOutStock
                    || isFromCheckVoucher ||
                    isFromProductInStock)) {
                LogUtils.log("costPrice: " + costPrice);
                realPrice = costPrice;
            } else {
                realPrice = taxPrice == 0 ? price : taxPrice;
                LogUtils.log("Price: " + price);
                LogUtils.log("taxPrice: " + taxPrice);
            }
            LogUtils.log("realPrice: " + realPrice);
            // Multi-unit lines multiply the base price by changeRate, so 5 per piece becomes 60
            // per box at a rate of 12.
            singlePriceTaxIncluded = singleUnit ? realPrice : realPrice * changeRate;
            mEtSinglePrice4IncludeTax.setText(String.valueOf(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded))));
            LogUtils.log("showDefaultInfo 含税单价: " + singlePriceTaxIncluded);
            LogUtils.log("showDefaultInfo 换算率: " + changeRate);
            //如果金额(含税)有值,则不去重新算金额
            double totalTaxPrice = salesItem.getTaxTotalAmount() == 0 ? salesItem.getAmount() : salesItem.getTaxTotalAmount();
            // A stored total with tax, or failing that the stored amount, is kept as it is. Only
            // when both are 0 is the total rebuilt as count times price.
            totalTaxIncludedPrice = totalTaxPrice != 0 ? totalTaxPrice : count * singlePriceTaxIncluded;
            // A negative zero also compares equal to 0, so this replaces -0.0 with plain zero
            // before display. The tax-free total gets the same treatment below.
            totalTaxIncludedPrice = totalTaxIncludedPrice == 0 ? 0 : totalTaxIncludedPrice;
            mEtTotalIncludeTaxPrice.setText(String.valueOf(StringUtil.formatDecimal(totalTaxIncludedPrice)));
            LogUtils.log("showDefaultInfo 价税合计: " + totalTaxIncludedPrice);
            singlePriceTaxFree = singlePriceTaxIncluded / (taxRate / 100 + 1);
            mEtSinglePrice4TaxFree.setText(String.valueOf(StringUtil.formatDecimal(Math.abs(singlePriceTaxFree))));
            LogUtils.log("showDefaultInfo 单价(不含税): " + singlePriceTaxFree);
            singlePriceMain = singlePriceTaxFree / changeRate;
            LogUtils.log("showDefaultInfo 换算成主计量的单价: " + singlePriceMain);
            totalTaxFreePrice = singlePriceTaxIncluded / (taxRate / 100 + 1) * count;
            totalTaxFreePrice = totalTaxFreePrice == 0 ? 0 : totalTaxFreePrice;
            mEtTotalTaxFreePrice.setText(String.valueOf(StringUtil.formatDecimal(totalTaxFreePrice)));
            LogUtils.log("showDefaultInfo 不含税金额: " + totalTaxFreePrice);
            // The tax is count times the price with tax, minus the tax-free total. Both come from
            // count and unit price, not from the stored total above.
            taxMoney = singlePriceTaxIncluded * count - (singlePriceTaxIncluded / (taxRate / 100 + 1) * count);
            mEtTaxMoney.setText(String.valueOf(StringUtil.formatDecimal(taxMoney)));
            LogUtils.log("showDefaultInfo 税额: " + taxMoney);
            // The cursor goes after the count so typing continues at the end.
            mEtCount.setSelection(mEtCount.getText().length());
        }
        // Watchers are attached last, so the writes above run no recalculations.
        addTextWatchers();
    }

    /**
     * 切换单位带来的变化
     */
    private void applyUnitChange() {
        // Called after a pick in a unit group, with changeRate already set to the new unit's rate.
        // Shown values are rebuilt from the main-unit ones. With a main count of 24 and a main
        // price of 5, switching to a rate of 12 shows 2 at 60; switching back to a rate of 1 shows
        // 24 at 5.
        countWatchEnabled = false;
        // Watchers of fields written below are disarmed. The amount and tax-rate watchers stay
        // armed because their fields are not written here.
        inStockPriceWatchEnabled = false;
        inStockAmountWatchEnabled = true;
        outStockPriceWatchEnabled = false;
        outStockAmountWatchEnabled = true;
        checkQuantityWatchEnabled = false;
        singleTaxWatchEnabled = false;
        totalTaxWatchEnabled = false;
        singleTaxFreeWatchEnabled = false;
        taxFreeTotalWatchEnabled = false;
        taxRateWatchEnabled = true;
        // Count is taken from the main-unit count, not the shown one, so switching back and forth
        // returns to the same figures.
        count = shopCarCountMain / changeRate;
        mEtCount.setText(StringUtil.formatDecimal(count));
        LogUtils.log("---------------------------------");
        LogUtils.log("showUnitChangeInfo 换算率: " + changeRate);
        // Allocations rescale both unit prices but leave the amounts, which do not depend on the
        // unit.
        if (isFromAllocation) {
            LogUtils.log("showUnitChangeInfo mInStockPrice4MainUnit: " + inStockPriceMain);
            LogUtils.log("showUnitChangeInfo mOutStockPrice4MainUnit: " + outStockPriceMain);
            inStockPrice = inStockPriceMain * changeRate;
            mEtInStockPrice.setText(StringUtil.formatDecimal(inStockPrice));
            outStockPrice = outStockPriceMain * changeRate;
            mTvOutStockPrice.setText(StringUtil.formatDecimal(outStockPrice));
        } else if (isFromCheckVoucher) {
            singlePriceTaxIncluded = singlePriceMain * changeRate;
            mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(singlePriceTaxIncluded));
            LogUtils.log("showUnitChangeInfo mSinglePrice4IncludeTax: " + singlePriceTaxIncluded);
            bookQuantity = bookQuantityMain / changeRate;
            mTvBookQuantity.setText(StringUtil.formatDecimal(bookQuantity));
            LogUtils.log("showUnitChangeInfo mBookQuantity: " + bookQuantityMain);
            LogUtils.log("showUnitChangeInfo mBookQuantity2: " + bookQuantity);
            checkQuantity = checkQuantityMain / changeRate;
            mEtCheckQuantity.setText(StringUtil.formatDecimal(checkQuantity));
            LogUtils.log("showUnitChangeInfo mCheckQuantity: " + checkQuantityMain);
            LogUtils.log("showUnitChangeInfo mCheckQuantity2: " + checkQuantity);
            businessQuantityMain = checkQuantityMain - bookQuantityMain;
            businessQuantity = checkQuantity - bookQuantity;
            mTvBusinessQuantity.setText(StringUtil.formatDecimal(businessQuantity));
            LogUtils.log("showUnitChangeInfo mBusinessQuantity: " + businessQuantityMain);
            LogUtils.log("showUnitChangeInfo mBusinessQuantity2: " + businessQuantity);
        } else {
            singlePriceTaxFree = singlePriceMain * changeRate;
            mEtSinglePrice4TaxFree.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxFree)));
            singlePriceMain = singlePriceTaxFree / changeRate;
            singlePriceTaxIncluded = singlePriceTaxFree * (taxRate / 100 + 1);
            mEtSinglePrice4IncludeTax.setText(StringUtil.formatDecimal(Math.abs(singlePriceTaxIncluded)));
            totalTaxIncludedPrice = singlePriceTaxFree * (taxRate / 100 + 1) * count;
            mEtTotalIncludeTaxPrice.setText(StringUtil.formatDecimal(totalTaxIncludedPrice));
            totalTaxFreePrice = singlePriceTaxFree * count;
            mEtTotalTaxFreePrice.setText(StringUtil.formatDecimal(totalTaxFreePrice));
            taxMoney = singlePriceTaxFree * taxRate / 100 * count;
            mEtTaxMoney.setText(StringUtil.formatDecimal(taxMoney));
        }
        LogUtils.log("---------------------------------------");
    }

    /**
     * @des 生成批号的dialog view
     */
    private View createBatchView() {
        // Builds the batch list. A tap marks the row as the only chosen one, takes its batch code
        // and expiry date, and on check vouchers takes its stock as book quantity.
        View dialogView = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine itemDecoration = new DividerLine();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        batchAdapter = new ChooseBatchAdapter(R.layout.item_textview_4_screen, batchList);
        batchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < batchList.size(); i++) {
                    batchList.get(i).setChoosed(position == i);
                }
                batchAdapter.notifyDataSetChanged();
                BatchListBean.DataBean.InfoBean.ListBean bean = batchList.get(position);
                if (isFromCheckVoucher) {
                    bookQuantityMain = bean.getQuantity();
                    // A rate of 0 keeps the previous shown book quantity instead of dividing by
                    // zero.
                    bookQuantity = changeRate == 0 ? bookQuantity : bookQuantityMain / changeRate;
                    mTvBookQuantity.setText(StringUtil.formatDecimal(bookQuantity == 0 ? bookQuantityMain : bookQuantity));
                }
                // The batch's expiry date overwrites any date picked earlier.
                failureDate = bean.getExpiryDate();
                mTvFailureDate.setText(failureDate);
                mTvInventoryCode.setText(bean.getBatch());
                batchDialog.dismiss();
            }
        });
        recyclerView.setAdapter(batchAdapter);
        return dialogView;
    }

    /**
     * @des 生成选择仓库的dialog view
     */
    private View createWarehouseView() {
        // Builds the warehouse list. A pick marks the row, stores its id and name, and drops the
        // loaded batches and the cached batch dialog, since batches belong to one warehouse.
        View dialogView = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine itemDecoration = new DividerLine();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        warehouseAdapter = new ChooseWarehouseAdapter(R.layout.item_textview_4_screen, warehouseList);
        warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < warehouseList.size(); i++)
                    warehouseList.get(i).setChoosed(position == i);
                MeteringBean.DataBean.InfoBean.ListBean bean = warehouseList.get(position);
                //更新视图中仓库文本和仓库id
                warehouseName = bean.getName();
                mTvInventory.setText(warehouseName);
                warehouseId = bean.getId();
                // Clearing both makes the next batch tap fetch again and build a new dialog over
                // the new list.
                batchList = null;
                batchDialog = null;
                warehouseAdapter.notifyDataSetChanged();
                warehouseDialog.dismiss();
            }
        });
        recyclerView.setAdapter(warehouseAdapter);
        return dialogView;
    }

    /**
     * Creates the bottom dialog on first use and keeps it, so later opens show the same list and
     * selection. Its width is set to the display width.
     */
    private void showBatchDialog() {
        if (batchDialog != null && batchDialog.isShowing()) return;
        if (batchDialog == null) {
            batchDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = batchDialog.getWindow();
            dialogWindow.setContentView(createBatchView());
            //去除灰色背景
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;//设置Dialog距离底部的距离
            dialogWindow.setAttributes(lp);
        }
        batchDialog.show();
    }

    /**
     * Kept like the batch dialog. Because warehouseList is refilled in place, a cached dialog
     * still shows the latest list.
     */
    private void showWarehouseDialog() {
        if (warehouseDialog != null && warehouseDialog.isShowing()) return;
        if (warehouseDialog == null) {
            warehouseDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = warehouseDialog.getWindow();
            dialogWindow.setContentView(createWarehouseView());
            //去除灰色背景
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;//设置Dialog距离底部的距离
            dialogWindow.setAttributes(lp);
        }
        warehouseDialog.show();
    }

    /**
     * Unlike the cached dialogs, this one is rebuilt on every open from the current unit lists.
     */
    private void showUnitDialog() {
        if (unitDialog != null && unitDialog.isShowing()) return;
        unitDialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window dialogWindow = unitDialog.getWindow();
        dialogWindow.setContentView(createUnitView());
        //去除灰色背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        unitDialog.show();
    }

    /**
     * @des 生成计量的dialog view
     */
    private View createUnitView() {
        // Shows the item's own unit list for single-unit items and its unit group otherwise.
        View dialogView = View.inflate(this, R.layout.dialog_choose_unit, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine itemDecoration = new DividerLine();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        if (salesItem.isSingleUnit()) {
            BaseQuickAdapter<MeteringBean.DataBean.InfoBean.ListBean, BaseViewHolder> adapter =
                    new ChooseSingleUnitAdapter(R.layout.item_textview_center, meteringUnits);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MeteringBean.DataBean.InfoBean.ListBean bean = meteringUnits.get(position);
                    // A single-unit pick takes the row's rate, name and id, clears the conversion
                    // text and closes the dialog.
                    changeRate = bean.getChangeRate();
                    unitName = bean.getName();
                    mTvUnit.setText(unitName);
                    unitId = bean.getId();
                    unitDesc = "";
                    if (isFromCheckVoucher) {
                        mTvUnitDes4CheckVoucher.setText(unitDesc);
                    } else mTvUnitDes.setText(unitDesc);
                    unitDialog.dismiss();
                    unitDialog = null;
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            BaseQuickAdapter<MultiMeteringBean.DataBean.InfoBean.DetailsBean, BaseViewHolder> adapter =
                    new ChooseMultiUnitAdapter(R.layout.item_textview_center, multiUnits);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MultiMeteringBean.DataBean.InfoBean.DetailsBean bean = multiUnits.get(position);
                    // Group pick: the picked unit always becomes unit2. Picking the main unit also
                    // makes it unit and clears the conversion text. Picking a secondary unit looks
                    // up the main unit, builds text such as 1box=12.0piece, and stores the row's
                    // group id on the item.
                    changeRate = bean.getChangeRate();
                    LogUtils.log("换算率: " + changeRate + "  " + "换算成主计量的购物车数量: " + shopCarCountMain + "  " + "换算成主计量的单价(即不含税单价): " + singlePriceMain);
                    String name = bean.getName();
                    String id = bean.getId();
                    mTvUnit.setText(name);
                    unit2Name = name;
                    unit2Id = id;
                    if (bean.isMainUnit()) {//点击计量单位中的主单位
                        unitName = name;
                        unitId = id;
                        unitDesc = "";
                    } else {//点击辅单位
                        for (MultiMeteringBean.DataBean.InfoBean.DetailsBean detailsBean : multiUnits) {
                            if (detailsBean.isMainUnit()) {
                                unitName = detailsBean.getName();
                                unitId = detailsBean.getId();
                            }
                        }
                        unitDesc = "1" + unit2Name + "=" + changeRate + unitName;
                        salesItem.setUnitGroupId(bean.getUnitGroupId());
                    }
                    if (isFromCheckVoucher) {
                        mTvUnitDes4CheckVoucher.setText(unitDesc);
                    } else mTvUnitDes.setText(unitDesc);
                    // Shown values are rescaled only after the names and changeRate are set,
                    // because applyUnitChange reads changeRate.
                    applyUnitChange();
                    unitDialog.dismiss();
                    unitDialog = null;
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return dialogView;
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        //控制时间范围(如果不设置范围，则使用默认范围)
        Calendar startDate = Calendar.getInstance();
        // The range runs from the earliest voucher date that MainActivity holds, or from three
        // years back when that is null, to December 31 ten years after the start year. The picker
        // opens on today.
        Calendar tempStartDate = MainActivity.minVoucherDateCalendar;
        if (tempStartDate == null) {
            tempStartDate = Calendar.getInstance();
            tempStartDate.setTime(new Date());
            tempStartDate.add(Calendar.YEAR, -3);//默认取前三年的日期
        }
        Calendar endDate = Calendar.getInstance();
        int endTime = tempStartDate.get(Calendar.YEAR) + 10;
        // Calendar months count from 0, so 11 is December.
        endDate.set(endTime, 11, 31);
        //时间选择器
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A delivery date before the expected order date is refused and leaves the field
                // unchanged. Expiry dates get no such check.
                String dateStr = formatDate(date);
                if (selectingDeliveryDate) {
                    //二次校验时间
                    if (expectedOrderDate != null && date.compareTo(expectedOrderDate) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "交货日期不得小于单据日期");
                    } else {
                        //选择交货日期
                        deliveryDate = dateStr;
                        mTvDeliveryDate.setText(dateStr);
                    }
                } else {
                    failureDate = dateStr;
                    mTvFailureDate.setText(dateStr);
                }
            }
        }).setDate(startDate).setRangDate(tempStartDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                }).build();
        // When the picker is shown as a dialog, it is stretched full width at the bottom with the
        // picker_view_slide_anim animation and light dimming.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    /*****************************************计算逻辑 start ********************************************/

    private String formatDate(Date dateParam) {
        // Formats as yyyy-MM-dd, the same pattern loadData2 uses to parse the expected order date.
        // A new formatter is created on each call.
        String dateStr;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = formatter.format(dateParam);
        return dateStr;
    }

    /**
     * 判断非数字
     */
    private boolean isNotDigit(String str) {
        // Returns true for anything except a single ASCII digit. The watchers call it only on
        // one-character text, so a lone dot or minus sign reads as 0 instead of failing in
        // Double.valueOf.
        return !"0".equals(str) && !"1".equals(str) && !"2".equals(str)
                && !"3".equals(str) && !"4".equals(str) && !"5".equals(str) && !"6".equals(str)
                && !"7".equals(str) && !"8".equals(str) && !"9".equals(str);
    }

    /**
     * 提交,返回和通知上级页面改动
     */
    private void submitEdit() {
        // Copies the edited values into salesItem, posts it, and closes the screen. The string
        // true in the expiry field becomes the expiry flag before that field is overwritten below.
        if ("true".equals(salesItem.getExpiryDate())) salesItem.setExpiryDated(true);
        salesItem.setCompleteEdit(true);
        salesItem.setUnitName(unitName);
        salesItem.setUnitId(unitId);
        salesItem.setShopCarCount(count);
        salesItem.setShopCarCount4MainUnit(shopCarCountMain);//主计量下的购物车中数量
        salesItem.setChangeRate(changeRate);
        // The batch comes from whichever field updateBatchAndExpiryViews left visible.
        if (mEtInventoryCode.getVisibility() == View.VISIBLE) {
            salesItem.setBatch(mEtInventoryCode.getText().toString());
        } else salesItem.setBatch(mTvInventoryCode.getText().toString());
        salesItem.setQuantity2(secondaryQuantity);//辅单位的库存量
        salesItem.setChangeDesc(unitDesc);
        String remarks = mEtRemarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(remarks))
            salesItem.setMemo(remarks);
        // Each flow writes its own fields: transfer prices and amounts for allocations, counts and
        // profit or loss for check vouchers, and warehouse, tax and totals for the rest.
        if (isFromAllocation) {
            salesItem.setExpiryDate(failureDate);
            salesItem.setOutPrice(outStockPriceMain);
            salesItem.setOutPrice2(outStockPrice);
            salesItem.setOutAmount(outStockAmount);
            salesItem.setInPrice(inStockPriceMain);
            salesItem.setInPrice2(inStockPrice);
            salesItem.setInAmount(inStockAmount);
        } else if (isFromCheckVoucher) {
            salesItem.setExpiryDate(failureDate);
            salesItem.setBookQuantity(bookQuantityMain);
            salesItem.setBookQuantity2(bookQuantity);
            salesItem.setCheckQuantity(checkQuantityMain);
            salesItem.setCheckQuantity2(checkQuantity);
            salesItem.setProfitOrLossQuantity(businessQuantityMain);//主计量盘盈盘亏数量
            salesItem.setProfitOrLossQuantity2(businessQuantity);//当前单位盘盈盘亏数量
            salesItem.setPrice(singlePriceMain);
            salesItem.setPrice2(singlePriceTaxIncluded);
            salesItem.setProfitOrLossAmount(businessAmount);
        } else {
            salesItem.setWarehouseName(warehouseName);
            salesItem.setWarehouseId(warehouseId);
            salesItem.setTaxRate(taxRate);
            // Multi-unit lines divide the price by changeRate before saving, so 60 per box at a
            // rate of 12 is saved as 5. voucherType 0 saves it as the in-stock price; any other
            // value saves it as cost price.
            if (singleUnit) {
                salesItem.setTaxPrice(singlePriceTaxIncluded);
                if (voucherType == 0) {
                    salesItem.setInStockPrice(singlePriceTaxIncluded);
                } else salesItem.setCostPrice(singlePriceTaxIncluded);
            } else {
                salesItem.setTaxPrice(singlePriceTaxIncluded / changeRate);//含税单价(换算回主计量)
                if (voucherType == 0) {
                    salesItem.setInStockPrice(singlePriceTaxIncluded / changeRate);
                } else salesItem.setCostPrice(singlePriceTaxIncluded / changeRate);
            }
            salesItem.setTaxAmount(taxMoney);
            salesItem.setAmount(totalTaxFreePrice);
            salesItem.setTaxTotalAmount(totalTaxIncludedPrice);
            // Sales and purchase lines save the chosen date as an expected date on tab 0 and as an
            // actual delivery or arrival date otherwise.
            if (isFromSales) {
                if (tabPosition == 0) {
                    salesItem.setExpectedDeliveryDate(deliveryDate);
                } else salesItem.setDeliveryDate(deliveryDate);
            } else if (isFromPurchase) {
                if (tabPosition == 0) {
                    salesItem.setExpectArrivalDate(deliveryDate);
                } else salesItem.setArrivalDate(deliveryDate);
            }
            // The expiry date is saved only off tab 0, when the item is flagged for expiry and a
            // date has been set.
            if (tabPosition != 0 && salesItem.isExpiryDated() && !StringUtil.isNullOrEmpty(failureDate)) {
                salesItem.setExpiryDate(failureDate);
            }
        }
        // Multi-unit lines also keep the picked unit, and the tax-free price both per main unit
        // and per shown unit.
        if (!singleUnit) {
            salesItem.setUnit2Name(unit2Name);//多计量时保存二级单位
            salesItem.setUnit2Id(unit2Id);
            if (!isFromAllocation && !isFromCheckVoucher) {
                salesItem.setPrice(singlePriceMain);//主计量下的不含税单价
                salesItem.setPrice2(singlePriceTaxFree);
            }
        } else if (!isFromAllocation && !isFromCheckVoucher) {
            salesItem.setPrice(singlePriceTaxFree);
        }
        salesItem.setFromEdit(fromEdit);
        salesItem.setCompleteEdit(true);
        // Subscribers to the COMPLETE_ORDER_INFO tag receive this same salesItem object.
        EventBus.getDefault().post(salesItem, "COMPLETE_ORDER_INFO");
        hideSoftInput();
        finish();
    }


    /**
     * Shows the batch and expiry rows when the item is flagged or already carries values, and
     * decides whether the batch is typed in or picked from a list.
     */
    private void updateBatchAndExpiryViews() {
        // 显示批号/失效期、设置输入状态
        String code = salesItem.getBatch();
        boolean batched = salesItem.isBatched() || !StringUtil.isNullOrEmpty(code);
        mLlCode.setVisibility(batched ? View.VISIBLE : View.GONE);
        LogUtils.log("isExpiryDated: " + salesItem.isExpiryDated());
        LogUtils.log("getExpiryDate: " + salesItem.getExpiryDate());
        // The expiry field holds either a date or the string true or false. The row shows for the
        // flag, for true, or for any other non-empty value except false.
        boolean dated = salesItem.isExpiryDated() || (!StringUtil.isNullOrEmpty(salesItem.getExpiryDate()) && "true".equals(salesItem.getExpiryDate()))
                || (!StringUtil.isNullOrEmpty(salesItem.getExpiryDate()) && !"false".equals(salesItem.getExpiryDate()));
        mLlFailureDate.setVisibility(dated ? View.VISIBLE : View.GONE);
        if (batched) {
            // In the listed flows the batch is shown as text and picked from a list, and the
            // expiry row is disabled because a picked batch supplies its date. In the other flows
            // the batch is typed and the date is picked freely.
            if ((isFromPurchase && tabPosition == 2) ||
                    (isFromSales && tabPosition == 1) ||
                    (isFromOtherVoucher && voucherType == 0 && isOutStock) || (isFromOtherVoucher && voucherType == 1) ||
                    (isFromProductInStock && isOutStock)
                    || isFromMaterialOutStock || isFromAllocation || isFromCheckVoucher) {
                batchShownAsText = true;
                mTvInventoryCode.setText(code);
                mEtInventoryCode.setVisibility(View.GONE);
                mTvInventoryCode.setVisibility(View.VISIBLE);
                // Allocations show no arrow, and disable the batch text when prices must match.
                if (isFromAllocation) {
                    LogUtils.log("mIsFromSamePrice: " + mSamePriceAllocation);
                    mTvInventoryCode.setEnabled(!mSamePriceAllocation);
                    mIvInventoryCodeArrow.setVisibility(View.GONE);
                } else mIvInventoryCodeArrow.setVisibility(View.VISIBLE);
                mLlFailureDate.setEnabled(false);
                mIvFailureDateArrow.setVisibility(View.GONE);
            } else {
                mEtInventoryCode.setText(code);
                mLlFailureDate.setEnabled(true);
            }
            if (isFromCheckVoucher && fromEdit) {//盘点单来自编辑
                mTvInventoryCode.setEnabled(false);
                mIvInventoryCodeArrow.setVisibility(View.GONE);
            }
        }
        // 有失效期时，更新失效期
        if (dated) {
            // Only a real date is copied into failureDate; the true and false markers are never
            // shown.
            if (!"false".equals(salesItem.getExpiryDate())
                    && !"true".equals(salesItem.getExpiryDate())) {
                failureDate = salesItem.getExpiryDate();
                mTvFailureDate.setText(failureDate);
            }
        }
    }

    /**
     * 根据商品id获取单位组id
     */
    private void loadSingleUnitInfo() {
        // Fetches the item's unit record to learn its unit group id, then continues with
        // loadMultiUnitInfo. A retry runs only while the activity is not finishing.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", salesItem.getInventoryId());
        String json4OkGo = buildParams(map);
        LogUtils.log("对应id的剂量信息json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/InvUnit/ById").upJson(json4OkGo)).execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                        loadSingleUnitInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("对应id的剂量信息: " + onCallBackSuccess);
                SingleMeteringBean singleMeteringBean = App.getGson().fromJson(onCallBackSuccess, SingleMeteringBean.class);
                // Any other response code is dropped without a message, and the unit group stays
                // unknown.
                if (singleMeteringBean.getRet() == App.successCode) {
                    if (singleMeteringBean.getData().getCode() == 0) {
                        unitGroupId = singleMeteringBean.getData().getInfo().getUnitGroupId();
                        loadMultiUnitInfo();
                    }
                }
            }
        });
    }

    /**
     * 获取单位组的多计量信息
     */
    private void loadMultiUnitInfo() {
        // Fetches the units of unitGroupId. Edited lines go straight to showDefaultInfo with their
        // stored unit. New lines first take the flow's common unit (purchase, sales or stock),
        // with its rate and conversion text, and record the group's main unit.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", unitGroupId);
        String json4OkGo = buildParams(map);
        LogUtils.log("对应id的多剂量信息json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/UnitGroup/ById").upJson(json4OkGo))
                .execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                                loadMultiUnitInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("对应id的多剂量信息: " + onCallBackSuccess);
                        MultiMeteringBean multiMeteringBean = App.getGson().fromJson(onCallBackSuccess, MultiMeteringBean.class);
                        if (multiMeteringBean.getRet() == App.successCode) {
                            if (multiMeteringBean.getData().getCode() == 0) {
                                multiUnits = multiMeteringBean.getData().getInfo().getDetails();
                                if (salesItem.isCompleteEdit()) {
                                    showDefaultInfo();
                                } else {
                                    String commonUnitId;
                                    if (isFromPurchase) {
                                        commonUnitId = salesItem.getUnitByPurchaseId();
                                        LogUtils.log("采购常用单位: " + commonUnitId);
                                    } else if (isFromSales) {
                                        commonUnitId = salesItem.getUnitBySaleId();
                                        LogUtils.log("销售常用单位: " + commonUnitId);
                                    } else {
                                        commonUnitId = salesItem.getUnitByStockId();
                                        LogUtils.log("库存常用单位: " + commonUnitId);
                                    }
                                    for (MultiMeteringBean.DataBean.InfoBean.DetailsBean detailsBean : multiUnits) {
                                        // When no entry matches the common unit id, changeRate and
                                        // unit2 keep their earlier values.
                                        if (detailsBean.getId().equals(commonUnitId)) {
                                            mTvUnit.setText(detailsBean.getName());
                                            changeRate = detailsBean.getChangeRate();
                                            unit2Id = detailsBean.getId();
                                            unit2Name = detailsBean.getName();
                                            unitDesc = detailsBean.getChangeDesc();
                                            if (isFromCheckVoucher) {
                                                mTvUnitDes4CheckVoucher.setText(unitDesc);
                                            } else mTvUnitDes.setText(unitDesc);
                                            singlePriceTaxIncluded = salesItem.getPrice() / changeRate;//单价
                                            // Main-unit stock divided by the rate gives stock in
                                            // the common unit, so 24 at a rate of 12 is 2.
                                            double orderAmount = salesItem.getQuantity();//主单位库存量
                                            secondaryQuantity = orderAmount / detailsBean.getChangeRate();//辅单位的库存量
                                            // The main-unit count is rebuilt with the new rate, so
                                            // a count of 2 at a rate of 12 becomes 24 for
                                            // applyUnitChange and submitEdit.
                                            shopCarCountMain = count * changeRate;
                                            LogUtils.log("主单位库存量: " + orderAmount);
                                            LogUtils.log("辅单位库存量: " + secondaryQuantity);
                                            LogUtils.log("多剂量信息detailsBean: " + App.getGson().toJson(detailsBean));
                                        }
                                        if (detailsBean.isMainUnit()) {
                                            unitId = detailsBean.getId();
                                            unitName = detailsBean.getName();
                                        }
                                    }
                                    showDefaultInfo();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取商品的单位组id以及是否启用批号和有效期
     */
    private void loadInventoryInfo() {
        // Fetches the item record for its unit group id and, off tab 0, its batch and expiry
        // flags. It writes the flags onto salesItem and redraws the batch rows, then loads the
        // group's units.
        showLoadingDialog();
        // For related lines past tab 0, the loading dialog cannot be cancelled with back until the
        // response arrives.
        if (isFromRelation && tabPosition > 0) {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", salesItem.getInventoryId());
        String json4OkGo = buildParams(map);
        LogUtils.log("获取多计量的groupId或是否启用批号或有效期 json4OkGo: " + json4OkGo);
        LogUtils.log("获取多计量的groupId或是否启用批号或有效期 url: http://api.inventory.example/api/Inventory/ById");
        ((PostRequest) OkGo.post("http://api.inventory.example/api/Inventory/ById").upJson(json4OkGo))
                .execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                                loadInventoryInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("获取多计量的groupId或是否启用批号或有效期 onCallBackSuccess: " + onCallBackSuccess);
                        InventoryByIdBean inventoryBean = App.getGson().fromJson(onCallBackSuccess, InventoryByIdBean.class);
                        if (inventoryBean.getRet() == App.successCode && inventoryBean.getData().getCode() == 0) {
                            InventoryByIdBean.DataBean.InfoBean info = inventoryBean.getData().getInfo();
                            unitGroupId = info.getUnitGroupId();
                            showLoadingDialog();
                            if (tabPosition > 0) {
                                boolean batched = info.isBatched();
                                boolean expiryDate = info.isExpiryDate();
                                salesItem.setBatched(batched);
                                salesItem.setExpiryDated(expiryDate);
                                updateBatchAndExpiryViews();
                            }
                            // This runs even when loadData2 has already started loadMultiUnitInfo,
                            // so showDefaultInfo can run twice; addTextWatchers guards against
                            // attaching watchers twice.
                            loadMultiUnitInfo();
                        }
                    }
                });
    }

    /**
     * 获取对应仓库的单价信息
     */
    private void loadPriceInfo() {
        // Fetches price data for the item in the chosen warehouse on the voucher date, writes it
        // to the price with tax, and recalculates the totals. The item id falls back to
        // salesItem's own id when the inventory id is empty.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("VoucherDate", voucherDate);
        map.put("WarehouseId", warehouseId);
        String inventoryId = salesItem.getInventoryId();
        map.put("InventoryId", StringUtil.isNullOrEmpty(inventoryId) ? salesItem.getId() : inventoryId);
        String json4OkGo = buildParams(map);
        String url;
        // The endpoint is chosen by flow, checking the branches in order; the check-voucher
        // endpoint is the final fallback.
        if (isFromMaterialOutStock) {
            url = "http://api.inventory.example/api/MaterialVoucher/GetPriceInfo";
        } else if (isFromProductInStock) {
            url = "http://api.inventory.example/api/ProductVoucher/GetPriceInfo";
        } else if (isFromPurchase) {
            url = "http://api.inventory.example/api/PurchaseOrder/GetPriceInfo";
        } else if (isFromSales) {
            url = "http://api.inventory.example/api/SaleOrder/GetPriceInfo";
        } else if (isFromSales) {
            if (voucherType == 0) {
                url = "http://api.inventory.example/api/OtherInVoucher/GetPriceInfo";
            } else {
                url = "http://api.inventory.example/api/OtherOutVoucher/GetPriceInfo";
            }
        } else if (isFromAllocation) {
            url = "http://api.inventory.example/api/TransVoucher/GetPriceInfo";
        } else {
            url = "http://api.inventory.example/api/CheckVoucher/GetPriceInfo";
        }
        LogUtils.log("对应仓库的单价信息 json4OkGo: " + json4OkGo);
        LogUtils.log("对应仓库的单价信息 url: " + url);
        ((PostRequest) OkGo.post(url).upJson(json4OkGo))
                .execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                                loadPriceInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("对应仓库的单价信息 onCallBackSuccess: " + onCallBackSuccess);
                        PriceInfoBean priceInfoBean = App.getGson().fromJson(onCallBackSuccess, PriceInfoBean.class);
                        if (priceInfoBean.getRet() == App.successCode && priceInfoBean.getData().getCode() == 0) {
                            PriceInfoBean.DataBean.InfoBean info = priceInfoBean.getData().getInfo();
                            double lastPrice;
                            // Sales and purchase lines take the last sale or purchase price with
                            // tax. In-stock cases take the in-stock price, and the remaining stock
                            // vouchers take cost price. Multi-unit lines multiply by changeRate,
                            // the same scaling showDefaultInfo applies to stored prices.
                            if (!isFromProductInStock && !isFromMaterialOutStock && !isFromCheckVoucher
                                    && !isFromAllocation && !isFromOtherVoucher) {
                                lastPrice = isFromSales ? info.getLastSaleTaxPrice() : info.getLastPuTaxPrice();
                            } else if (isFromOtherVoucher && voucherType == 0 && !reduceOrder
                                    || isFromOtherVoucher && voucherType == 1 && reduceOrder
                                    || isFromProductInStock) {
                                lastPrice = info.getInStockPrice();
                            } else {
                                lastPrice = info.getCostPrice();
                            }
                            singlePriceTaxIncluded = !singleUnit ? lastPrice * changeRate : lastPrice;
                            // The price field is written with its watcher disarmed, and
                            // recalcFromSingleTaxPrice then fills in the rest once.
                            singleTaxWatchEnabled = false;
                            mEtSinglePrice4IncludeTax.setText(String.valueOf(StringUtil.formatDecimal(singlePriceTaxIncluded)));
                            recalcFromSingleTaxPrice();
                        }
                    }
                });
    }

    /**
     * 读取上级页面传入的参数并初始化视图
     */
    @Override
    public void loadData2() {
        // Reads the intent flags, sets up rows for the flow, sets count defaults, and starts the
        // unit, warehouse, batch and inventory requests. Fields are filled either right here, for
        // single-unit items, or later from a response.
        fromScan = getIntent().getBooleanExtra("IS_FROM_SCAN", false);
        fromEdit = getIntent().getBooleanExtra("IS_FROM_EDIT", false);
        reduceOrder = getIntent().getBooleanExtra("IS_REDUCE_ORDER", false);
        voucherDate = getIntent().getStringExtra("VOUCHER_DATE");
        tabPosition = getIntent().getIntExtra("TAB_POSITION", -1);
        isFromRelation = getIntent().getBooleanExtra("IS_FROM_RELATION", false);
        isFromPurchase = getIntent().getBooleanExtra("IS_FROM_PURCHASE", false);
        isFromSales = getIntent().getBooleanExtra("IS_FROM_SALES", false);
        isFromOtherVoucher = getIntent().getBooleanExtra("IS_FROM_OTHER_VOUCHER", false);
        isFromAllocation = getIntent().getBooleanExtra("IS_FROM_ALLOCATION", false);
        isFromCheckVoucher = getIntent().getBooleanExtra("IS_FROM_CHECK_VOUCHER", false);
        isFromProductInStock = getIntent().getBooleanExtra("IS_FROM_PRODUCT_IN_STOCK", false);
        isFromMaterialOutStock = getIntent().getBooleanExtra("IS_FROM_MATERIAL_OUT_STOCK", false);
        isOutStock = getIntent().getBooleanExtra("IS_OUT_STOCK", false);
        // Allocations show transfer-out values as read-only text, and lock the transfer-in fields
        // when prices must match.
        if (isFromAllocation) {
            mSamePriceAllocation = getIntent().getBooleanExtra("IS_SAME_PRICE_ALLOCATION", false);
            mEtOutStockPrice.setVisibility(View.GONE);
            mEtOutStockAmount.setVisibility(View.GONE);
            mTvOutStockPrice.setVisibility(View.VISIBLE);
            mTvOutStockAmount.setVisibility(View.VISIBLE);
            mEtInStockPrice.setEnabled(!mSamePriceAllocation);
            mEtInStockAmount.setEnabled(!mSamePriceAllocation);
        }

        // 默认都是正数下单，如正常下单，屏蔽负号
        if (!reduceOrder) {
            // These flags allow only digits and a decimal point. Return lines keep the layout's
            // own input types, so a minus sign can still be typed there.
            mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtTotalIncludeTaxPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtTotalTaxFreePrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtSinglePrice4IncludeTax.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtSinglePrice4TaxFree.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtTaxRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtTaxMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtInStockPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtInStockAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtCheckQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if (!isFromOtherVoucher) {
            if (isFromPurchase) {
                mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计到货日期" : "到货日期");
            } else
                mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计交货日期" : "交货日期");
        } else {
            // voucherType is read only for other vouchers and stays 0 otherwise; submitEdit treats
            // 0 as saving the in-stock price.
            voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
        }
        // The picker is built before salesItem is read; it depends only on MainActivity's earliest
        // date.
        initDatePicker();
        mEtTaxMoney.setCursorVisible(false);
        mEtTaxMoney.setEnabled(false);
        salesItem = (SlaesListBean.DataBean.InfoBean.ListBean) getIntent().getSerializableExtra("SALES_BEAN");
        LogUtils.log("AddOrEditGoodActivity 上级页面传来的对象: " + App.getGson().toJson(salesItem));
        // A stored rate of 0 becomes 1.0, so later divisions by changeRate stay finite.
        if (salesItem.getChangeRate() == 0)
            salesItem.setChangeRate(1.0);
        if (isFromAllocation) {
            if (fromScan) loadBatchList(fromScan);
            mLlInStockPrice.setVisibility(View.VISIBLE);
            mLlInStockAmount.setVisibility(View.VISIBLE);
            mLlOutStockPrice.setVisibility(View.VISIBLE);
            mLlOutStockAmount.setVisibility(View.VISIBLE);
            mLlInventory.setVisibility(View.GONE);
            mLlDeliveryDate.setVisibility(View.GONE);
            mLlSingleTaxPrice.setVisibility(View.GONE);
            mLlTotalTaxPrice.setVisibility(View.GONE);
            ll_single_price.setVisibility(View.GONE);
            ll_tax_free_price.setVisibility(View.GONE);
            ll_tax_rate.setVisibility(View.GONE);
            ll_tax_money.setVisibility(View.GONE);
        } else if (isFromCheckVoucher) {
            mTvUnitDes4CheckVoucher.setVisibility(View.VISIBLE);
            mLlBookQuantity.setVisibility(View.VISIBLE);
            mLlCheckQuantity.setVisibility(View.VISIBLE);
            mLlBusinessQuantity.setVisibility(View.VISIBLE);
            mLlBusinessAmount.setVisibility(View.VISIBLE);
            mLlSingleTaxPrice.setVisibility(View.VISIBLE);
            mLlInventory.setVisibility(View.GONE);
            mLlDeliveryDate.setVisibility(View.GONE);
            mLlTotalTaxPrice.setVisibility(View.GONE);
            ll_single_price.setVisibility(View.GONE);
            ll_tax_free_price.setVisibility(View.GONE);
            ll_tax_rate.setVisibility(View.GONE);
            ll_tax_money.setVisibility(View.GONE);
            llShopCarCount.setVisibility(View.GONE);
        }
        String expectedOrderDateStr = salesItem.getExpectedOrderDate();//预计下单日期
        if (!StringUtil.isNullOrEmpty(expectedOrderDateStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // A parse failure is printed and leaves expectedOrderDate null, which turns off
                // the delivery date check.
                expectedOrderDate = sdf.parse(expectedOrderDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mTvTitle.setText(!StringUtil.isNullOrEmpty(salesItem.getName()) ? salesItem.getName() : salesItem.getInventoryName());
        singleUnit = salesItem.isSingleUnit();
        // Single-unit items have no unit choice, so the unit row is disabled and the rate starts
        // at 1.0.
        if (singleUnit) {
            mLlUnit.setEnabled(false);
            mIvUnitArrow.setVisibility(View.GONE);
            changeRate = 1.0;
        }
        String remarks = salesItem.getMemo();
        if (isFromSales) {
            deliveryDate = tabPosition == 0 ? salesItem.getExpectedDeliveryDate() : salesItem.getDeliveryDate();
        } else if (isFromPurchase) {
            deliveryDate = tabPosition == 0 ? salesItem.getExpectArrivalDate() : salesItem.getArrivalDate();
        }
        if (tabPosition != 0 && salesItem.isExpiryDated() && !StringUtil.isNullOrEmpty(failureDate)) {
            salesItem.setExpiryDate(failureDate);
        }
        if (!StringUtil.isNullOrEmpty(deliveryDate)) {
            mTvDeliveryDate.setText(deliveryDate);
        }
        if (salesItem.isCompleteEdit()) {//如果是编辑则取初始视图
            if (isFromSales) {
                deliveryDate = tabPosition == 0 ? salesItem.getExpectedDeliveryDate() : salesItem.getDeliveryDate();
            } else if (isFromPurchase) {
                deliveryDate = tabPosition == 0 ? salesItem.getExpectArrivalDate() : salesItem.getArrivalDate();
            }
            // Edited lines restore the count, the main count and the secondary stock, plus the
            // rate and unit names for multi-unit items, so showDefaultInfo shows what was saved.
            count = salesItem.getShopCarCount();
            shopCarCountMain = salesItem.getShopCarCount4MainUnit();
            secondaryQuantity = salesItem.getQuantity2();
            if (!singleUnit) {
                changeRate = salesItem.getChangeRate();
            }
            unitName = salesItem.getUnitName();
            unitId = salesItem.getUnitId();
            if (!StringUtil.isNullOrEmpty(remarks))
                mEtRemarks.setText(remarks);
            if (!singleUnit) {
                unitGroupId = salesItem.getUnitGroupId();
                unit2Id = salesItem.getUnit2Id();
                unit2Name = salesItem.getUnit2Name();
            }
            mTvUnit.setText(!StringUtil.isNullOrEmpty(unit2Name) ? unit2Name : unitName);
        } else if (!isFromCheckVoucher) {
            //退货时默认数量为-1, 否则为1
            count = reduceOrder ? -1.0 : 1.0;
            // New lines take their main-unit count from the default count. loadMultiUnitInfo
            // recomputes it once the common unit's rate is known.
            shopCarCountMain = count * changeRate;
        }
        // Single-unit items load their unit list. Multi-unit items need the group id: a null id is
        // fetched through loadSingleUnitInfo, and a stored non-empty id loads the group directly.
        if (singleUnit) {//单品下,获取单品计量信息
            loadUnitList();
        } else {//多计量下,获取二级单位
            unitGroupId = salesItem.getUnitGroupId();
            if (unitGroupId == null) loadSingleUnitInfo();
            if (!StringUtil.isNullOrEmpty(unitGroupId)) loadMultiUnitInfo();
        }
        // Warehouse, batch and expiry rows are set up per tab. -1 keeps the item's warehouse and
        // shows one price and one amount, 0 hides warehouse, batch and expiry, and higher values
        // preload warehouses and show the batch rows.
        if (tabPosition == -1) {
            warehouseName = salesItem.getWarehouseName();
            warehouseId = salesItem.getWarehouseId();
            if (!isFromAllocation) {
                mLlDeliveryDate.setVisibility(View.GONE);
                mTvInventory.setText(warehouseName);
                mLlInventory.setVisibility(isFromCheckVoucher ? View.GONE : View.VISIBLE);
                mLlSingleTaxPrice.setVisibility(View.VISIBLE);
                ll_single_price.setVisibility(View.GONE);
                ll_tax_rate.setVisibility(View.GONE);
                ll_tax_free_price.setVisibility(View.GONE);
                tv_single_tax_price_title.setText("单价");
                tv_total_tax_price_title.setText("金额");
                ll_tax_money.setVisibility(View.GONE);
                if (isFromAllocation) loadWarehouseList(true);
            }
            updateBatchAndExpiryViews();
        } else if (tabPosition == 0) {
            //隐藏批号,仓库
            mLlInventory.setVisibility(View.GONE);
            mLlCode.setVisibility(View.GONE);
            mLlFailureDate.setVisibility(View.GONE);
        } else {
            warehouseName = salesItem.getWarehouseName();
            warehouseId = salesItem.getWarehouseId();
            mTvInventory.setText(warehouseName);
            loadWarehouseList(true);
            mLlInventory.setVisibility(View.VISIBLE);
            updateBatchAndExpiryViews();
        }
        //单位组为空或来自关联单据时,获取单位组以及批号和有效期
        if ((StringUtil.isNullOrEmpty(unitGroupId) && !singleUnit) || ((tabPosition > 0) && isFromRelation)) {
            loadInventoryInfo();
        }
        // Single-unit items need no request before showing values, so the fields are filled now
        // using the stored rate.
        if (singleUnit) {
            changeRate = salesItem.getChangeRate();
            showDefaultInfo();
        }
        // Remarks are written last; a null memo leaves the field empty.
        mEtRemarks.setText(remarks);
    }

    /**
     * @param fromWarehouseList false 时获取后弹出批号选择框
     * @des 通过仓库id获取批号
     */
    private void loadBatchList(boolean fromWarehouseList) {
        // Requests batches for the item in the chosen warehouse on the voucher date, falling back
        // to the item's own warehouse. With fromWarehouseList false the dialog opens when the data
        // arrives; with true the list is only stored.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        BatchInfoByWarehouseJsonBean jsonBean = new BatchInfoByWarehouseJsonBean();
        String inventoryId = salesItem.getInventoryId();
        jsonBean.setInventoryId(StringUtil.isNullOrEmpty(inventoryId) ? salesItem.getId() : inventoryId);
        jsonBean.setVoucherDate(voucherDate);
        //通过已选或默认的仓库id查找批号
        jsonBean.setWarehosueId(StringUtil.isNullOrEmpty(warehouseId) ? salesItem.getWarehouseId() : warehouseId);
        map.put("info", jsonBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("通过仓库信息获取批号 json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example//api/Inventory/FindBatchRefList").upJson(json4OkGo)).execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                        loadBatchList(fromWarehouseList);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("通过仓库信息获取批号 onCallBackSuccess: " + onCallBackSuccess);
                BatchListBean batchListBean = App.getGson().fromJson(onCallBackSuccess, BatchListBean.class);
                if (batchListBean.getRet() == App.successCode) {
                    if (batchListBean.getData().getCode() == 0) {
                        batchList = batchListBean.getData().getInfo().getList();
                        // An empty result is still stored as an empty list, so later taps show the
                        // no-batch toast without asking the server again.
                        if (batchList.size() == 0) {
                            ToastUtil.showResToast(AddOrEditGoodActivity.this.getApplicationContext(), R.string.have_no_batch);
                        } else {
                            if (!fromWarehouseList) {
                                showBatchDialog();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * @param warehouseProbe true 只获取列表, false 获取后弹出仓库选择框
     * @des 获取仓库列表
     */
    private void loadWarehouseList(boolean warehouseProbe) {
        // Asks for the first 1000 warehouses in a single page; warehouses beyond that are not
        // listed.
        HashMap<String, Object> map = new HashMap<>();
        WareHouseListWithoutDisableBean inWarehouseBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean warehouseBean = new WareHouseListWithoutDisableBean.PaginationBean();
        warehouseBean.setPage(1);
        warehouseBean.setRows(1000);
        inWarehouseBean.setPagination(warehouseBean);
        map.put("info", inWarehouseBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/Warehouse/FindList").upJson(json4OkGo)).execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                        loadWarehouseList(warehouseProbe);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + onCallBackSuccess);
                MeteringBean warehouseBean = App.getGson().fromJson(onCallBackSuccess, MeteringBean.class);
                if (warehouseBean.getRet() == App.successCode) {
                    if (warehouseBean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> tempWarehouseList = warehouseBean.getData().getInfo().getList();
                        // A null list from the server becomes empty, so that null in warehouseList
                        // keeps meaning not yet loaded.
                        tempWarehouseList = tempWarehouseList == null ? new ArrayList<MeteringBean.DataBean.InfoBean.ListBean>() : tempWarehouseList;
                        warehouseList = warehouseList == null ? new ArrayList<MeteringBean.DataBean.InfoBean.ListBean>() : warehouseList;
                        warehouseList.clear();
                        warehouseList.addAll(tempWarehouseList);
                        if (!warehouseProbe) {
                            showWarehouseDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * @des 获取计量单位列表
     */
    private void loadUnitList() {
        // Requests up to 1000 units, from the unit list for single-unit items or the unit-group
        // list otherwise. For new lines it takes the item's unit as current and its rate from the
        // matching entry.
        HashMap<String, Object> map = new HashMap<>();
        MeteringJsonBean inUnitBean = new MeteringJsonBean();
        inUnitBean.setSingleUnit(salesItem.isSingleUnit());
        MeteringJsonBean.PaginationBean unitBean = new MeteringJsonBean.PaginationBean();
        unitBean.setPage(1);
        unitBean.setRows(1000);
        inUnitBean.setPagination(unitBean);
        map.put("info", inUnitBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("获取单计量单位列表 json4OkGo: " + json4OkGo);
        String url = salesItem.isSingleUnit() ? "http://api.inventory.example/api/InvUnit/FindList" : "http://api.inventory.example/api/UnitGroup/FindList";
        ((PostRequest) OkGo.post(url).upJson(json4OkGo)).execute(new CustomStringCallBack(AddOrEditGoodActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (AddOrEditGoodActivity.this != null && !AddOrEditGoodActivity.this.isFinishing()) {
                        loadUnitList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("获取单计量单位列表 onCallBackSuccess: " + onCallBackSuccess);
                MeteringBean meteringBean = App.getGson().fromJson(onCallBackSuccess, MeteringBean.class);
                if (meteringBean.getRet() == App.successCode) {
                    if (meteringBean.getData().getCode() == 0) {
                        meteringUnits = meteringBean.getData().getInfo().getList();
                        // Edited lines keep their saved unit and rate.
                        if (!salesItem.isCompleteEdit()) {
                            String unit = salesItem.getUnitName();
                            mTvUnit.setText(unit);
                            unitId = salesItem.getUnitId();
                            unitName = unit;
                            for (int i = 0; i < meteringUnits.size(); i++) {
                                MeteringBean.DataBean.InfoBean.ListBean bean = meteringUnits.get(i);
                                if (bean.getId().equals(unitId)) {
                                    changeRate = bean.getChangeRate();
                                    break;
                                }
                            }
                        }
                    } else {
                        // A non-zero data code shows the server's message; a failing ret code is
                        // ignored.
                        ToastUtil.showTextToast(App.getInstance(), meteringBean.getData().getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Keeps light status bar text, resizes the window for the keyboard, and hides the bottom
        // bar while the keyboard is up.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mLlBottomItem.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                }).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_good;
    }

}
