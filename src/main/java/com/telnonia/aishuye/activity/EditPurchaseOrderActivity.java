/*
 * Edits a purchase voucher, or creates one from a related voucher, in one of three kinds chosen by
 * the TAB_POSITION extra: 0 purchase order, 1 arrival, 2 return. loadData2 sets the title and
 * starts a server permission check. Only a granted check leads to loadOrderData, which fills the
 * form from an ORDER_INFO extra or from a voucher fetched by id, then builds the date picker and
 * preloads the in-style list. The goods lines live in mShopCarList: fillOrderView rebuilds it,
 * COMPLETE_CHOOSE events replace it, COMPLETE_ORDER_INFO events patch one row, and the delete
 * dialog removes rows, with totals recomputed after each change. Saving turns the list back into
 * an AddSalesJsonBean posted to an insert, update or save-and-submit endpoint, while back presses
 * compare the form with mOrderInfo and ask before leaving.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.AddOrderAdapter;
import com.telnonia.aishuye.adapter.ChooseOutgoingClassAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.AddSalesJsonBean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.OutgoingClassInfoBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Views are bound by ButterKnife from the ids in the annotations. The save-and-submit button,
 * tvSaveAndSubmit, is declared further down among the dialog helpers but is used as early as
 * fillOrderView.
 */
public class EditPurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockarrow;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.ll_choose_partner)
    LinearLayout mLlChooseCustomer;
    @BindView(R.id.tv_customer)
    TextView mtvCustomer;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    @BindView(R.id.tv_outgoing_class_title)
    TextView mTvOutgoingClassTitle;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_customer_button)
    LinearLayout mLlCustomerButton;

    /**
     * Holds -1 until loadData2 reads the intent. After that, 0, 1 and 2 select the voucher kind.
     */
    private int mTabPosition = -1;
    /**
     * Taken from the ID extra and used only by requestOrderDetail, that is, only when a voucher is
     * built from a related one.
     */
    private String mOrderId;

    /**
     * Goods lines shown in the RecyclerView and sent on save. The adapter is built over this list
     * instance on the first refreshGoodsList call. After that, onMessage swaps the contents in
     * place with clear and addAll so the adapter keeps seeing the same list.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> mShopCarList = new ArrayList<>();
    /**
     * Row index from the last item-child click. The delete dialog removes the row at this index,
     * and onInfoComplete replaces the row at this index.
     */
    private int mClickedItemPosition;
    /**
     * Built lazily and set back to null by either button, so every show after a dismiss builds a
     * fresh dialog view.
     */
    private Dialog mDeleteDialog;
    private AddOrderAdapter mAddSalesAdapter;
    /**
     * One field shared by the quit, save and save-and-submit dialogs. Each show method reuses
     * whatever dialog is stored here, and the dismiss listener and the buttons clear it, so only
     * one of the three exists at a time.
     */
    private Dialog mConfirmDialog;

    /**
     * Voucher date as yyyy-MM-dd text, first from the loaded order and then from the picker. It is
     * also passed to the goods screens as VOUCHER_DATE.
     */
    private String mVoucherDate;
    private String mPartnerName;
    private String mPartnerId;
    /**
     * Header-level date sent on save: the expected arrival date for kind 0 and the arrival date
     * for kinds 1 and 2.
     */
    private String mDateToSubmit;
    /**
     * Parsed voucher date, kept so the picker can stop the delivery date from falling before it.
     * It stays null if the loaded text fails to parse.
     */
    private Date mCalendarSelectedDate;
    /**
     * Set only by the picker, never from the loaded order. So the check that the voucher date is
     * not later than the delivery date applies only after a delivery date has been picked on this
     * screen.
     */
    private Date mCalendarSelectedDeliveryDate;
    private Dialog mReplaceDialog;

    /**
     * Stays null until loadInStyleList gets a response with code 0. The in-style dialog's adapter
     * can be created over the null list and is updated later through setNewData.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> mOutgoingClassList;
    private Dialog mOutgoingClassDialog;
    private ChooseOutgoingClassAdapter mOutgoingClassAdapter;
    private String mInStyleName;
    private String mInStyleId;
    /**
     * True when the IS_FROM_RELATION extra is set. In that case the order is fetched by id, the
     * title uses the add prefix, the partner row is locked, saving goes to the insert endpoints,
     * and leaving always asks for confirmation.
     */
    private boolean mIsFromRelation;
    /**
     * The order as loaded. It is the baseline for hasUnsavedChanges and the source of the header
     * fields, such as counts, codes and ts, that are copied unchanged into the save body.
     */
    private FindOrderByIdBean.DataBean.InfoBean mOrderInfo;
    /**
     * True when the goods screen was last opened by tapping a row, false when it was opened from
     * tv_stock. onInfoComplete uses it to decide whether the returned bean's id is a line id or an
     * inventory id.
     */
    private boolean mIsFromEdit;
    /**
     * A single picker serves both date fields. mForDeliveryDate, set just before each show,
     * decides which field a selection writes to.
     */
    private TimePickerView mTimePicker;
    private boolean mForDeliveryDate;
    /**
     * Set from the cached flow status or from the passed order. When true, fillOrderView makes the
     * save-and-submit button visible.
     */
    private boolean mFlowVoucher;

    /**
     * Registers for EventBus here so the COMPLETE_CHOOSE and COMPLETE_ORDER_INFO subscribers below
     * receive events. The matching unregister is in onRelease.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return (R.layout.activity_edit_purchase_order);
    }

    @Override
    public void loadData2() {
        // A missing extra defaults to kind 0. Any value other than 0 or 1 gets the return-voucher
        // title, so for example TAB_POSITION 2 with IS_FROM_RELATION true shows the add prefix
        // followed by the return name.
        mTabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        mOrderId = getIntent().getStringExtra("ID");
        mIsFromRelation = getIntent().getBooleanExtra("IS_FROM_RELATION", false);

        String title = mIsFromRelation ? "新增" : "编辑";
        String tabName;
        if (mTabPosition == 0) {
            tabName = "采购单";
        } else if (mTabPosition == 1) {
            tabName = "进货单";
        } else {
            tabName = "退货单";
        }
       mTvTitle.setText(title + tabName);

        // The in-style row is hidden for purchase orders, because only kinds 1 and 2 put an
        // in-style id and name into the save body.
        mLlOutgoingClass.setVisibility(mTabPosition == 0 ? View.GONE : View.VISIBLE);
        // Filling the form waits for this check. Without edit permission, loadOrderData never runs
        // and the no-permission layout is shown instead.
        checkPermission();
    }

    private void loadOrderData() {
        if (mIsFromRelation) {
            // Flow status is read as cached JSON from preferences. If nothing is stored, Gson
            // returns null for a null string, flowStatus stays null, and mFlowVoucher stays false.
            String voucherStatus = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
            VoucherFlowStatus.DataBean.InfoBean flowStatus = App.getGson().fromJson(voucherStatus,
                    VoucherFlowStatus.DataBean.InfoBean.class);

            if (flowStatus != null) {
                // Each kind has its own flag. For example, kind 1 enables save-and-submit only
                // when purchaseArrival is 1, and kind 2 only when purchaseRedArrival is 1.
                if ((mTabPosition == 1 && flowStatus.getPurchaseArrival() == 1) ||
                        (mTabPosition == 2 && flowStatus.getPurchaseRedArrival() == 1)) {
                    mFlowVoucher = true;
                }
            }
            requestOrderDetail();
        } else {
            // In edit mode the whole order comes from the previous screen as a Serializable. It
            // must be present, because isFlowVoucher is called on it right away.
            mOrderInfo = (FindOrderByIdBean.DataBean.InfoBean) getIntent().getSerializableExtra("ORDER_INFO");
            LogUtils.log("EditPurchaseOrderActivity 上级页面传来的对象: " + App.getGson().toJson(mOrderInfo));
            mFlowVoucher = mOrderInfo.isFlowVoucher();
            fillOrderView();
        }

        // mTimePicker exists only after this line runs. The date click handlers dereference it, so
        // they depend on permission having been granted first.
        setupDatePicker();
        // Preloaded with isPreLoad true, so the in-style list is ready without opening the dialog.
        // Kind 0 skips it because its in-style row is hidden.
        if (mTabPosition > 0) {
            loadInStyleList(true);
        }
    }

    /**
     * Posts {"Id": mOrderId} to one of two conversion endpoints: the first for kind 1, the second
     * for every other kind. The returned voucher becomes mOrderInfo and is shown through
     * fillOrderView.
     */
    private void requestOrderDetail() {
        String url;
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", mOrderId);
        String paramsJson = buildParams(params);

        if (mTabPosition == 1) {
            url = "https://api.vendor.example/api/PurchaseOrder/ToPurchaseArrival";
        } else {
            url = "https://api.vendor.example/api/PurchaseArrival/ToRedPurchaseArrival";
        }

        LogUtils.log("EditPurchaseOrderActivity 通过id获取填充的订单信息 url: " + url);
        LogUtils.log("EditPurchaseOrderActivity 通过id获取填充的订单信息 paramsJson: " + paramsJson);

        showLoadingDialog();
        OkGo.<String>post(url).upJson(paramsJson)
                .execute(new CustomStringCallBack(EditPurchaseOrderActivity.this,
                        new RequestAgainCallBack() {
                            // The retry callback checks isFinishing so that a screen already
                            // closing does not send the request again.
                            @Override
                            public void retry() {
                                try {
                                    if (EditPurchaseOrderActivity.this == null || isFinishing()) {
                                        return;
                                    }

                                    requestOrderDetail();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("EditPurchaseOrderActivity 通过id获取填充的订单信息 onCallBackSuccess: " +
                                onCallBackSuccess);

                        FindOrderByIdBean bean = App.getGson().fromJson(onCallBackSuccess, FindOrderByIdBean.class);

                        // Success has two levels: ret must equal App.successCode and data code
                        // must be 0. A nonzero code shows the server message as a toast, and any
                        // other ret is ignored here.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                mOrderInfo = bean.getData().getInfo();
                                fillOrderView();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void fillOrderView() {
        // This only ever makes the button visible. When mFlowVoucher is false, the button keeps
        // whatever visibility the layout gave it.
        if (mFlowVoucher) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }

        // When save-and-submit is not shown, the plain save button gets the red gradient and white
        // text, since it is the only action.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        double toPurchaseOrderCount = mOrderInfo.getFromPurchaseOrderCount();
        double toArrivalCount = mOrderInfo.getFromPurchaseArrivalCount();

        // The partner is locked when the voucher is derived from another, or when the order
        // already has linked source counts. For example, a fromPurchaseOrderCount of 2 disables
        // the partner row and hides its button.
        if (mIsFromRelation || toPurchaseOrderCount > 0 || toArrivalCount > 0) {
            mLlChooseCustomer.setEnabled(false);
            mtvCustomer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mLlCustomerButton.setVisibility(View.GONE);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mVoucherDate = mOrderInfo.getVoucherDate();

        // A parse failure is only printed. mCalendarSelectedDate then keeps its previous value
        // (null at first), which turns off the delivery-date lower-bound check.
        try {
            mCalendarSelectedDate = sdf.parse(mVoucherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mTvDate.setText(mVoucherDate);

        mPartnerName = mOrderInfo.getPartnerName();
        mtvCustomer.setText(mPartnerName);
        mPartnerId = mOrderInfo.getPartnerId();

        // Which order field feeds the delivery-date row depends on the kind. The row's title text
        // switches the same way.
        mDateToSubmit = mTabPosition == 0 ? mOrderInfo.getExpectArrivalDate() : mOrderInfo.getArrivalDate();
        mTvDeliveryDate.setText(mDateToSubmit);
        mTvDeliveryDateTitle.setText(mTabPosition == 0 ? "预计到货日期" : "到货日期");

        mInStyleId = mOrderInfo.getInStyleId();
        mInStyleName = mOrderInfo.getInStyleName();
        mTvOutgoingClass.setText(mInStyleName);

        String remarks = mOrderInfo.getMemo();
        mEtRmarks.setText(remarks);

        // A new list instance is created. The adapter is built over it by the first
        // refreshGoodsList call below.
        mShopCarList = new ArrayList<>();

        List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> details =
                mOrderInfo.getDetails();

        // Each detail becomes a goods-line bean. Prices and amounts are stored unsigned here, and
        // the return sign is reapplied at save time. Tax amount and tax total keep their server
        // sign, so totals for returns can be negative.
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detail : details) {
            SlaesListBean.DataBean.InfoBean.ListBean shopCarBean = new
                    SlaesListBean.DataBean.InfoBean.ListBean();
            shopCarBean.setSourceVoucherTypeId(detail.getSourceVoucherTypeId());
            shopCarBean.setSourceVoucherCode(detail.getSourceVoucherCode());
            shopCarBean.setSourceVoucherId(detail.getSourceVoucherId());
            shopCarBean.setSourceVoucherDetailId(detail.getSourceVoucherDetailId());
            shopCarBean.setSaleOrderCode(detail.getSaleOrderCode());
            shopCarBean.setReceivableQuantity(detail.getReceivableQuantity());
            shopCarBean.setSpecification(detail.getInventorySpecification());
            shopCarBean.setWarehouseName(detail.getWarehouseName());
            shopCarBean.setExpiryDate(detail.getExpiryDate());

            shopCarBean.setExpectArrivalDate(detail.getExpectArrivalDate());
            shopCarBean.setArrivalDate(detail.getArrivalDate());
            shopCarBean.setExpectedDeliveryDate(detail.getExpectedDeliveryDate());
            shopCarBean.setDeliveryDate(detail.getDeliveryDate());
            shopCarBean.setExpectedOrderDate(detail.getExpectedOrderDate());

            shopCarBean.setWarehouseId(detail.getWarehouseId());
            shopCarBean.setUnitName(detail.getUnitName());
            shopCarBean.setUnitId(detail.getUnitId());
            shopCarBean.setTaxRate(detail.getTaxRate());
            shopCarBean.setBatch(detail.getBatch());
            shopCarBean.setExpiryDate(detail.getExpiryDate());

            // 仓库
            shopCarBean.setWareHouse(detail.getWarehouseName());
            shopCarBean.setWarehouseId(detail.getWarehouseId());
            shopCarBean.setUnitBySaleId(detail.getInventoryId());

            // 单价
            shopCarBean.setPrice(Math.abs(detail.getPrice()));
            shopCarBean.setInvImg(detail.getInventoryInvImg());
            shopCarBean.setCode(detail.getCode());
            shopCarBean.setName(detail.getName());
            shopCarBean.setMemo(detail.getMemo());
            shopCarBean.setTs(detail.getTs());
            shopCarBean.setId(detail.getId());
            shopCarBean.setInventoryId(detail.getInventoryId());

            shopCarBean.setInventoryCode(detail.getInventoryCode());
            shopCarBean.setInventoryName(detail.getInventoryName());
            shopCarBean.setTaxPrice(Math.abs(detail.getTaxPrice()));
            shopCarBean.setTaxAmount(detail.getTaxAmount());
            shopCarBean.setChangeRate(detail.getChangeRate());
            shopCarBean.setAmount(Math.abs(detail.getAmount()));
            shopCarBean.setTaxTotalAmount(detail.getTaxTotalAmount());

            // 设置几号前到货
            shopCarBean.setExpectedDeliveryDate(detail.getArrivalDate());
            shopCarBean.setExpectedOrderDate(mVoucherDate);

            // 辅单位
            shopCarBean.setUnit2Name(detail.getUnit2Name());
            shopCarBean.setUnit2Id(detail.getUnit2Id());
            // Second-unit price is the main price times the change rate. For example, a price of
            // 2.5 with a change rate of 12 gives 30.
            shopCarBean.setPrice2(Math.abs(detail.getPrice()) * shopCarBean.getChangeRate());
            double quantity = detail.getQuantity();
            double quantity2 = detail.getQuantity2();
            // For returns the main-unit count is forced negative, so a quantity of 5 or -5 both
            // become -5. Other kinds keep the server value.
            shopCarBean.setShopCarCount4MainUnit(mTabPosition == 2 ? -Math.abs(quantity) : quantity);
            // This value is overwritten by the next statement, which also applies the return sign.
            shopCarBean.setShopCarCount(StringUtil.isNullOrEmpty(detail.getUnit2Id()) ? quantity :
                    detail.getQuantity2());
            // shopCarCount holds the count in the second unit when the line has one, and the
            // main-unit count otherwise. For example, a return with a second unit, quantity 24 and
            // quantity2 2 gives a main count of -24 and a shopCarCount of -2.
            shopCarBean.setShopCarCount(StringUtil.isNullOrEmpty(detail.getUnit2Id()) ?
                    (mTabPosition == 2 ? -Math.abs(quantity) : quantity) :
                    (mTabPosition == 2 ? -Math.abs(quantity2) : quantity2));
            if (!StringUtil.isNullOrEmpty(detail.getUnit2Id())) {
                // Builds a conversion label such as "1box=12.0pc" from the second unit's name, the
                // change rate (a double, so 12 prints as 12.0) and the main unit's name.
                shopCarBean.setChangeDesc("1" + detail.getUnit2Name() + "=" + detail.getChangeRate() + detail.getUnitName());
            }
            // The single-unit flag decides on save whether the second-unit fields are sent.
            shopCarBean.setSingleUnit(StringUtil.isNullOrEmpty(detail.getUnit2Id()));
            shopCarBean.setFromEdit(true);
            shopCarBean.setFromEditAgain(true);
            shopCarBean.setCompleteEdit(true);

            mShopCarList.add(shopCarBean);
        }

        // Loading the order is not a user edit, so the dirty flag is reset after the list has been
        // rebuilt.
        mDataChanged = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        refreshGoodsList();
    }

    @Override
    protected void initImmersionBar() {
        // The keyboard listener hides the bottom bar with the totals and save buttons while the
        // soft keyboard is up, and shows it again when the keyboard closes.
        ImmersionBar.with(this).statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mRlBottomView.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                }).init();
    }

    @OnClick({R.id.rl_back,
            R.id.iv_date_arrow,
            R.id.tv_date,
            R.id.ll_choose_partner,
            R.id.ll_outgoing_class,
            R.id.iv_delivery_date_arrow,
            R.id.tv_delivery_date,
            R.id.tv_stock,
            R.id.tv_save,
            R.id.tv_save_and_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_partner:
                // The partner picker is started with request code 291, and its result is read in
                // onActivityResult.
                Intent intent = new Intent(this, PartnerListActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                intent.putExtra("PARTNER_TYPE", 2);
                startActivityForResult(intent, 291);
                break;

            case R.id.ll_outgoing_class:
                showOutgoingClassDialog();
                break;

            case R.id.rl_back:
                hideSoftInput();
                onBackPressed();
                break;

            case R.id.tv_date:
            case R.id.iv_date_arrow:
                // Tells the shared picker callback that the selection is the voucher date.
                mForDeliveryDate = false;
                mTimePicker.show();
                break;

            case R.id.tv_delivery_date:
            case R.id.iv_delivery_date_arrow:
                // A picked delivery date overwrites the date on every line. If any line already
                // has both an expected arrival date and an arrival date, the replace dialog asks
                // first; for example, three lines with one of them carrying both dates shows the
                // dialog.
                if (mShopCarList.size() > 0) {
                    boolean showDialog = false;

                    for (SlaesListBean.DataBean.InfoBean.ListBean listBean : mShopCarList) {
                        String expectArrivalDate = listBean.getExpectArrivalDate();
                        String arrivalDate = listBean.getArrivalDate();

                        if (!StringUtil.isNullOrEmpty(expectArrivalDate) &&
                                !StringUtil.isNullOrEmpty(arrivalDate)) {
                            showDialog = true;
                        }
                    }

                    if (showDialog) {
                        showReplaceDialog();
                    } else {
                        mForDeliveryDate = true;
                        mTimePicker.show();
                    }
                } else {
                    mForDeliveryDate = true;
                    mTimePicker.show();
                }

                break;

            case R.id.tv_stock:
                // Marks the next COMPLETE_ORDER_INFO as coming from the stock chooser, so
                // onInfoComplete moves the bean id into inventoryId.
                mIsFromEdit = false;
                Intent intent2 = new Intent(this, InventoryList4PurchaseActivity.class);
                // EXPECTED_DELIVERY_DATE is given the voucher date as well, not mDateToSubmit.
                intent2.putExtra("EXPECTED_DELIVERY_DATE", mVoucherDate);
                intent2.putExtra("VOUCHER_DATE", mVoucherDate);
                intent2.putExtra("TAB_POSITION", mTabPosition);

                if (mShopCarList.size() > 0) {
                    // The current lines are passed as JSON only when there are some. The chooser
                    // returns the full new list through COMPLETE_CHOOSE.
                    intent2.putExtra("SHOP_CAR_LIST", App.getGson().toJson(mShopCarList));
                }
                startActivity(intent2);
                break;

            case R.id.tv_save:
                // Both save buttons validate first and then submit directly. Whether the voucher
                // is inserted or updated depends only on mIsFromRelation, and the argument chooses
                // plain save or save-and-submit.
                if (validateInput()) {
                    showLoadingDialog();
                    if (mIsFromRelation) {
                        submitNewOrder(false);
                    } else {
                        submitEditedOrder(false);
                    }
                }
                break;

            case R.id.tv_save_and_submit:
                if (validateInput()) {
                    showLoadingDialog();
                    if (mIsFromRelation) {
                        submitNewOrder(true);
                    } else {
                        submitEditedOrder(true);
                    }
                }
                break;
        }
    }

    /**
     * Checks the visible text, not the fields behind it, in order: date, then supplier, then at
     * least one goods line. The first empty item shows a toast and returns false.
     */
    private boolean validateInput() {
        String voucherDate = mTvDate.getText().toString();
        String partnerName = mtvCustomer.getText().toString();
        String expectArrivalDate = mTvDeliveryDate.getText().toString();

        if (StringUtil.isNullOrEmpty(voucherDate)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择日期");
            return false;
        } else if (StringUtil.isNullOrEmpty(partnerName)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择供应商");
            return false;
        } else if (mShopCarList.size() == 0) {
            ToastUtil.showTextToast(App.getInstance(), "请选择存货");
            return false;
        }

        return true;
    }

    /**
     * Kind 0 checks purchase-order edit permission. Kinds 1 and 2 share the arrival check.
     */
    private void checkPermission() {
        if (mTabPosition == 0) {
            checkPurchaseOrderAuth();
        } else {
            checkPurchaseArrivalAuth();
        }
    }

    private void checkPurchaseOrderAuth() {
        String url;
        url = "https://api.vendor.example/api/PurchaseOrder/HasEditAuth";

        showLoadingDialog();
        RequestUtil.getPermission(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(final Response<PermissionBean> response) {
                        // An errorCode response starts a token refresh. The static
                        // App.isUpdateRequired flag stops a second refresh from starting while one
                        // is running; in that case this response does nothing here, and the
                        // loading dialog stays up.
                        if (response.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // After a failed refresh, the screen is reloaded
                                        // through the NOTIFY_BROKEN_NET event rather than by
                                        // calling this check again directly.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        // 发送通知以便刷新当前页面
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        // On a successful refresh, queued requests are retried and the
                                        // permission check runs again. The loading dialog stays up
                                        // until a non-error response arrives.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        // 重新请求获取权限
                                        checkPurchaseOrderAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The permission result is cached in a static MainActivity field
                            // before it is read.
                            MainActivity.purchaseOrderEditAuth = response.body();

                            boolean hasAuth = MainActivity.purchaseOrderEditAuth.getData().getInfo().isHasAuth();

                            // Shows either the form or the no-permission layout, and loads the
                            // order only when permission is granted.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                loadOrderData();
                            }

                            LogUtils.log("查看编辑采购权限: " + App.getGson().toJson(MainActivity.purchaseOrderEditAuth));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Same flow as checkPurchaseOrderAuth, but against the arrival endpoint, with the result
     * cached in MainActivity.purchaseArrivalEditAuth.
     */
    private void checkPurchaseArrivalAuth() {
        String url;
        url = "https://api.vendor.example/api/PurchaseArrival/HasEditAuth";

        showLoadingDialog();
        RequestUtil.getPermission(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(final Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            // The shared flag is cleared in both refresh outcomes, so later error
                            // responses can start a new refresh.
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        // 重新请求获取权限
                                        checkPurchaseArrivalAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.purchaseArrivalEditAuth = response.body();

                            boolean hasAuth = MainActivity.purchaseArrivalEditAuth.getData().getInfo().isHasAuth();

                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                loadOrderData();
                            }

                            LogUtils.log("查看编辑退货权限: " + App.getGson().toJson(MainActivity.purchaseArrivalEditAuth));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                    }
                });
    }

    private void showDeleteDialog() {
        // A dialog already on screen is not shown twice.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            return;
        }

        if (mDeleteDialog == null) {
            mDeleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = mDeleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        mDeleteDialog.show();
    }

    private View createDeleteDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);

        View tvCancel = dialogView.findViewById(R.id.tv_left_button);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
                mDeleteDialog = null;
            }
        });

        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_right_button);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row whose delete icon opened this dialog, using the index stored by
                // the item-child click.
                mShopCarList.remove(mClickedItemPosition);
                mAddSalesAdapter.notifyDataSetChanged();
                if (mShopCarList.size() == 0) {
                    // An empty list hides the RecyclerView. refreshGoodsList shows it again when
                    // lines return.
                    mRecyclerView.setVisibility(View.GONE);
                }
                updateTotals();
                mDeleteDialog.dismiss();
                mDeleteDialog = null;
                mDataChanged = true;
            }
        });

        return (dialogView);
    }

    /**
     * The range starts at MainActivity.minVoucherDateCalendar, or three years before now if that
     * is null. It ends on December 31 of the start year plus ten, since month 11 is December in
     * Calendar's zero-based months.
     */
    private void setupDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = MainActivity.minVoucherDateCalendar;

        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }

        final Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 10, 11, 31);

        // Picks year, month and day only and shows as a dialog. One callback serves both date
        // fields, and a rejected date shows a toast and leaves every field unchanged.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectedDate = formatDate(date);

                if (!mForDeliveryDate) {
                    // A voucher date later than the picked delivery date is refused. Equal dates
                    // are accepted, because only a compareTo result above zero is rejected.
                    if (mCalendarSelectedDeliveryDate != null && date.compareTo(mCalendarSelectedDeliveryDate) > 0) {
                        ToastUtil.showTextToast(App.getInstance(), "单据日期不得大于预计到货日期");
                        return;
                    }

                    mVoucherDate = selectedDate;
                    mCalendarSelectedDate = date;
                    mTvDate.setText(selectedDate);
                } else {
                    // A delivery date earlier than the voucher date is refused.
                    if (mCalendarSelectedDate != null && date.compareTo(mCalendarSelectedDate) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "到货日期不得小于单据日期");
                        return;
                    }

                    mDateToSubmit = selectedDate;
                    mCalendarSelectedDeliveryDate = date;
                    mTvDeliveryDate.setText(selectedDate);

                    // The picked date is copied to every line: into the expected arrival date for
                    // kind 0, and into the arrival date for kinds 1 and 2.
                    if (mShopCarList.size() > 0) {
                        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : mShopCarList) {
                            if (mTabPosition == 0) {
                                listBean.setExpectArrivalDate(selectedDate);
                            } else {
                                listBean.setArrivalDate(selectedDate);
                            }
                        }

                        mAddSalesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTimePicker.dismiss();
                    }
                }).build();

        // Restyles the picker dialog: full width, pinned to the bottom, with a slide animation and
        // a light dim behind it.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private void showReplaceDialog() {
        // Built the same way as the delete dialog; both buttons dismiss it and clear the field.
        if (mReplaceDialog != null && mReplaceDialog.isShowing()) {
            return;
        }

        if (mReplaceDialog == null) {
            mReplaceDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = mReplaceDialog.getWindow();
            window.setContentView(createReplaceDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        mReplaceDialog.show();
    }


    private View createReplaceDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_replace);

        View tvCancel = dialogView.findViewById(R.id.tv_left_button);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReplaceDialog.dismiss();
                mReplaceDialog = null;
            }
        });

        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the picker in delivery-date mode, and that later overwrites
                // every line's date.
                mForDeliveryDate = true;
                mTimePicker.show();
                mReplaceDialog.dismiss();
                mReplaceDialog = null;
            }
        });

        return (dialogView);
    }

    /**
     * Uses the same yyyy-MM-dd pattern as fillOrderView, so picked dates and loaded dates compare
     * as equal text in hasUnsavedChanges.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Sums the tax total and the count of every line. The count adds shopCarCount as is, which is
     * in the second unit for multi-unit lines, so 2 boxes plus 5 pieces gives 7.
     */
    private void updateTotals() {
        double totalEarning = 0;
        double totalCount = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : mShopCarList) {
            double taxTotalAmount = listBean.getTaxTotalAmount();
            double count4single = listBean.getShopCarCount();

            totalEarning += taxTotalAmount;
            totalCount += count4single;
        }

        // The number of inventory kinds is the number of distinct inventory ids, falling back to
        // the line id when the inventory id is empty. Ids X, X and Y give 2, and lines with both
        // ids empty are not counted.
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < mShopCarList.size(); i++) {
            SlaesListBean.DataBean.InfoBean.ListBean listBean = mShopCarList.get(i);

            String inventoryId;
            if (!StringUtil.isNullOrEmpty(listBean.getInventoryId())) {
                inventoryId = listBean.getInventoryId();
            } else {
                inventoryId = listBean.getId();
            }

            if (!StringUtil.isNullOrEmpty(inventoryId) && !tempList.contains(inventoryId)) {
                tempList.add(inventoryId);
            }
        }

        mTvInventoryType.setText("存货种类：" + tempList.size());
        // The count is shown as an absolute value, so return lines of -2 and -3 show 5. The money
        // total keeps its sign.
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(Math.abs(totalCount)));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalEarning));
    }

    /**
     * The first call sets up the layout manager, divider and adapter, and later calls just notify
     * the adapter. Each call makes the list visible and recomputes the totals.
     */
    private void refreshGoodsList() {
        LogUtils.log("转换成mShopCarList: " + App.getGson().toJson(mShopCarList));
        if (mAddSalesAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DividerLine dividerLine = new DividerLine();
            dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(dividerLine);

            // The value passed to AddOrderAdapter depends on the kind: 4 for kind 0, 5 for kind 1,
            // 6 for kind 2.
            int finalSpanCount = 4;
            if (mTabPosition == 1) {
                finalSpanCount = 5;
            } else if (mTabPosition == 2) {
                finalSpanCount = 6;
            }

            mAddSalesAdapter = new AddOrderAdapter(finalSpanCount, R.layout.item_add_sales, mShopCarList);
            mAddSalesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is stored before any branch, because both the delete dialog and
                    // onInfoComplete read it later.
                    mClickedItemPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean listBean = mShopCarList.get(position);

                    switch (view.getId()) {
                        case R.id.rl_item:
                            // Opens AddOrEditGoodActivity with the tapped line. The edited bean
                            // comes back through the COMPLETE_ORDER_INFO event, not through an
                            // activity result.
                            mIsFromEdit = true;
                            Intent intent = new Intent(EditPurchaseOrderActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", listBean);
                            intent.putExtra("TAB_POSITION", mTabPosition);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_PURCHASE", true);
                            intent.putExtra("IS_FROM_RELATION", mIsFromRelation);
                            intent.putExtra("VOUCHER_DATE", mVoucherDate);
                            intent.putExtra("IS_REDUCE_ORDER", mTabPosition == 2);
                            startActivity(intent);
                            break;

                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(mAddSalesAdapter);
        } else {
            mAddSalesAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        updateTotals();
    }

    /**
     * Replaces every line with the chooser's list and marks the form dirty. The log prints the
     * list as it was before the replacement.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarList) {
        LogUtils.log("EditPurchaseActivity 接收到的购物车列表mTabPosition: " + mTabPosition);
        LogUtils.log("EditPurchaseActivity 接收到的购物车列表: " + App.getGson().toJson(mShopCarList));

        mShopCarList.clear();
        mShopCarList.addAll(shopCarList);
        refreshGoodsList();
        mDataChanged = true;
    }

    /**
     * Swaps the edited bean in at mClickedItemPosition and recomputes the totals.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean bean) {
        LogUtils.log("EditPurchaseOrderActivity 编辑后的对象mTabPosition: " + mTabPosition);
        LogUtils.log("EditPurchaseOrderActivity 编辑后的对象: " + App.getGson().toJson(bean));

        String inventoryId = bean.getId();
        // A bean that came through the stock chooser carries the inventory id in its id field. The
        // value is moved to inventoryId and id is cleared, so the save body does not send it as a
        // line id.
        if (!mIsFromEdit) {
            bean.setId("");
            bean.setInventoryId(inventoryId);
        }

        mShopCarList.remove(mClickedItemPosition);
        mShopCarList.add(mClickedItemPosition, bean);
        mAddSalesAdapter.notifyDataSetChanged();

        updateTotals();
        mDataChanged = true;
    }

    /**
     * Set by every list change: delete, COMPLETE_CHOOSE and COMPLETE_ORDER_INFO. Cleared at the
     * end of fillOrderView.
     */
    private boolean mDataChanged;

    /**
     * Returns false when the form is hidden, for example without permission, and true for any
     * voucher derived from another. Otherwise it returns true at the first field that differs from
     * mOrderInfo, skipping fields whose current value is null.
     */
    private boolean hasUnsavedChanges() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (mIsFromRelation) {
            return true;
        }

        String date = mVoucherDate;
        if (date != null) {
            String originalDate = mOrderInfo.getVoucherDate();
            if (!date.equals(originalDate)) {
                return true;
            }
        }

        String partnerId = mPartnerId;
        if (partnerId != null) {
            String originalPartnerId = mOrderInfo.getPartnerId();
            if (!partnerId.equals(originalPartnerId)) {
                return true;
            }
        }

        String dateToSubmit = mDateToSubmit;
        if (dateToSubmit != null) {
            // 采购
            if (mTabPosition == 0) {
                String originalDateToSubmit = mOrderInfo.getExpectArrivalDate();
                if (!dateToSubmit.equals(originalDateToSubmit)) {
                    return true;
                }
            }
            if (mTabPosition > 0) {
                // 入库与采购退货
                String originalDateToSubmit = mOrderInfo.getArrivalDate();
                if (!dateToSubmit.equals(originalDateToSubmit)) {
                    return true;
                }
            }
        }

        if (mDataChanged) {
            return true;
        }

        // A null original memo counts as changed only if the field has text. Otherwise the text
        // must match exactly, so "a" against "a " counts as a change.
        String originalRemarks = mOrderInfo.getMemo();
        if (originalRemarks == null) {
            if (!TextUtils.isEmpty(mEtRmarks.getText().toString())) {
                return true;
            }
        } else {
            String remarks = mEtRmarks.getText().toString();
            if (!remarks.equals(originalRemarks)) {
                return true;
            }
        }

        String inStyleId = mInStyleId;
        if (inStyleId != null) {
            String originalInStyleId = mOrderInfo.getInStyleId();
            if (!inStyleId.equals(originalInStyleId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back opens the quit dialog instead of closing the screen.
        if (hasUnsavedChanges()) {
            showQuitDialog();
            return;
        }

        super.onBackPressed();
    }

    private void showQuitDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }

        if (mConfirmDialog == null) {
            mConfirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // The listener clears the field only if it still holds this same dialog, so it never
            // wipes a newer dialog stored in the field.
            mConfirmDialog.setOnDismissListener(d -> { if (mConfirmDialog == d) mConfirmDialog = null; });
            Window window = mConfirmDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        mConfirmDialog.show();
    }

    private View createQuitDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        // The message uses the add wording when the voucher is derived from another.
        tvContent.setText(R.string.warm_quit_edit);

        if (mIsFromRelation) {
            tvContent.setText(R.string.warm_quit_add);
        }

        View tvCancel = dialogView.findViewById(R.id.tv_left_button);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button leaves without saving, hiding the keyboard before finishing. The
                // right button stays on the screen.
                mConfirmDialog.dismiss();
                mConfirmDialog = null;

                hideSoftInput();
                finish();
            }
        });

        TextView tvContinue = (TextView) dialogView.findViewById(R.id.tv_right_button);
        tvContinue.setText(R.string.go_on_edit);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });

        return (dialogView);
    }

    private void showSaveDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }

        if (mConfirmDialog == null) {
            mConfirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            mConfirmDialog.setOnDismissListener(d -> { if (mConfirmDialog == d) mConfirmDialog = null; });
            Window window = mConfirmDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        mConfirmDialog.show();
    }

    /**
     * Starts with the visibility set in the layout. fillOrderView only ever makes it visible, and
     * that also decides how the plain save button is styled.
     */
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;

    private void showSaveAndSubmitDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }

        if (mConfirmDialog == null) {
            mConfirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            mConfirmDialog.setOnDismissListener(d -> { if (mConfirmDialog == d) mConfirmDialog = null; });
            Window window = mConfirmDialog.getWindow();
            window.setContentView(createSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        mConfirmDialog.show();
    }

    private View createSaveDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);

        View tvCancel = dialogView.findViewById(R.id.tv_left_button);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });

        TextView tvContinue = (TextView) dialogView.findViewById(R.id.tv_right_button);
        tvContinue.setText(R.string.confirm2);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                if (mIsFromRelation) {
                    submitNewOrder(false);
                } else {
                    submitEditedOrder(false);
                }
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });

        return (dialogView);
    }

    private View createSaveAndSubmitDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);

        View tvCancel = dialogView.findViewById(R.id.tv_left_button);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });

        TextView tvContinue = (TextView) dialogView.findViewById(R.id.tv_right_button);
        tvContinue.setText(R.string.confirm2);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                if (mIsFromRelation) {
                    submitNewOrder(true);
                } else {
                    submitEditedOrder(true);
                }
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });

        return (dialogView);
    }

    /**
     * Builds a new voucher body from the header fields, mOrderInfo's counts and codes, and one
     * detail per line. It posts to the insert endpoint for the kind, or to save-and-submit when
     * submit is true.
     */
    private void submitNewOrder(final boolean submit) {
        HashMap<String, Object> params = new HashMap<>();

        AddSalesJsonBean updateBean = new AddSalesJsonBean();
        if (mTabPosition == 0) {
            updateBean.setExpectArrivalTime(mDateToSubmit);
        } else {
            updateBean.setArrivalDate(mDateToSubmit);
        }
        // Kinds 1 and 2 add the in-style and a fixed business-type id and name for each kind. Kind
        // 0 only sets the expected arrival time, which the block above has already set.
        if (mTabPosition != 0) {
            updateBean.setArrivalDate(mDateToSubmit);
            updateBean.setInStyleName(mInStyleName);
            updateBean.setInStyleId(mInStyleId);

            String businessTypeId = mTabPosition == 1 ? "8f671670-c854-4ec3-8cad-f0717a265526" :
                    "9093aaba-c200-49be-bca4-adfd6ee4f8ce";
            String businessTypeName = mTabPosition == 1 ? "普通采购" : "采购退货";
            updateBean.setBusinessTypeId(businessTypeId);
            updateBean.setBusinessTypeName(businessTypeName);
        } else {
            updateBean.setExpectArrivalTime(mDateToSubmit);
        }

        updateBean.setPartnerName(mPartnerName);
        updateBean.setPartnerId(mPartnerId);

        updateBean.setToRedPurchaseArrivalCount(mOrderInfo.getToRedPurchaseArrivalCount());
        updateBean.setToCanToRedPurchaseArrival(mOrderInfo.isCanToRedPurchaseArrival());
        updateBean.setFromPurchaseOrderCount(mOrderInfo.getFromPurchaseOrderCount());
        updateBean.setFromPurchaseArrivalCount(mOrderInfo.getFromPurchaseArrivalCount());

        updateBean.setVoucherCode(mOrderInfo.getVoucherCode());
        updateBean.setVoucherDate(mVoucherDate);
        updateBean.setVoucherStatusId(mOrderInfo.getVoucherStatusId());

        ArrayList<AddSalesJsonBean.DetailsBean> detailsBeanList = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : mShopCarList) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();

            // Arrival and return lines send batch, warehouse and arrival date, and send the expiry
            // date only when it is non-empty. Purchase-order lines send only the expected arrival
            // date.
            if (mTabPosition > 0) {
                detailsBean.setBatch(listBean.getBatch());
                detailsBean.setWarehouseName(listBean.getWarehouseName());
                detailsBean.setWarehouseId(listBean.getWarehouseId());

                String mDeliveryDate = listBean.getExpiryDate();
                if (!StringUtil.isNullOrEmpty(mDeliveryDate)) {
                    detailsBean.setExpiryDate(mDeliveryDate);
                }

                detailsBean.setArrivalDate(listBean.getArrivalDate());
            } else {
                detailsBean.setExpectArrivalDate(listBean.getExpectArrivalDate());
            }

            detailsBean.setInventoryName(listBean.getName());
            detailsBean.setInventoryId(listBean.getInventoryId());
            detailsBean.setInventoryInvImg(listBean.getInvImg());
            detailsBean.setUnitId(listBean.getUnitId());
            detailsBean.setUnitName(listBean.getUnitName());
            detailsBean.setInventoryCode(listBean.getCode());

            detailsBean.setInventorySpecification(listBean.getSpecification());
            detailsBean.setReceivableQuantity(listBean.getReceivableQuantity());
            // For returns, quantities and amounts are forced negative, while prices are always
            // sent as absolute values. For example, a return line with amount 30 sends -30, and a
            // price of -2.5 sends 2.5.
            detailsBean.setQuantity(mTabPosition == 2 ? -Math.abs(listBean.getShopCarCount4MainUnit()) : listBean.getShopCarCount4MainUnit());
            detailsBean.setPrice(Math.abs(listBean.getPrice()));
            detailsBean.setTaxRate(listBean.getTaxRate());
            detailsBean.setTaxPrice(Math.abs(listBean.getTaxPrice()));
            detailsBean.setAmount(mTabPosition == 2 ? -Math.abs(listBean.getAmount()) : listBean.getAmount());
            detailsBean.setTaxAmount(mTabPosition == 2 ? -Math.abs(listBean.getTaxAmount()) : listBean.getTaxAmount());
            detailsBean.setTaxTotalAmount(mTabPosition == 2 ? -Math.abs(listBean.getTaxTotalAmount()) : listBean.getTaxTotalAmount());

            detailsBean.setSourceVoucherTypeId(listBean.getSourceVoucherTypeId());
            detailsBean.setSourceVoucherCode(listBean.getSourceVoucherCode());
            detailsBean.setSourceVoucherId(listBean.getSourceVoucherId());
            detailsBean.setSourceVoucherDetailId(listBean.getSourceVoucherDetailId());
            detailsBean.setReceivableQuantity(listBean.getReceivableQuantity());

            detailsBean.setChangeRate(listBean.getChangeRate());

            // The memo is set on the header from inside the loop, so it is sent only when there is
            // at least one line and the text is non-empty.
            String remarks = mEtRmarks.getText().toString();
            if (!StringUtil.isNullOrEmpty(remarks)) {
                updateBean.setMemo(remarks);
            }

            // Second-unit id, name, quantity and price are sent only for lines marked as
            // multi-unit.
            if (!listBean.isSingleUnit()) {
                detailsBean.setUnit2Id(listBean.getUnit2Id());
                detailsBean.setUnit2Name(listBean.getUnit2Name());
                detailsBean.setQuantity2(mTabPosition == 2 ? -Math.abs(listBean.getShopCarCount()) : listBean.getShopCarCount());
                detailsBean.setPrice2(Math.abs(listBean.getPrice2()));
            }

            detailsBean.setCode(listBean.getCode());
            detailsBean.setName(listBean.getName());
            detailsBean.setMemo(listBean.getMemo());

            detailsBeanList.add(detailsBean);
        }

        updateBean.setDetails(detailsBeanList);
        params.put("info", updateBean);
        String json = buildParams(params);

        LogUtils.log("新增采购订单(进货,退货)json4OkGo: " + json);

        String url;

        if (mTabPosition == 0) {
            url = "https://api.vendor.example/api/PurchaseOrder/Insert";
        } else {
            url = "https://api.vendor.example/api/PurchaseArrival/Insert";
        }

        // A submit overrides the insert endpoint chosen above with the kind's save-and-submit
        // endpoint.
        if (submit) {
            if (mTabPosition == 0) {
                url = "https://api.vendor.example/api/PurchaseOrder/SaveSubmit";
            } else {
                url = "https://api.vendor.example/api/PurchaseArrival/SaveSubmit";
            }
        }

        LogUtils.log("新增采购订单(进货,退货)url: " + url);
        LogUtils.log("是否来自关联订单 mIsFromRelation: " + mIsFromRelation);
        OkGo.<String>post(url).upJson(json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    // A retry rebuilds the whole body from the current form, not from the first
                    // attempt's JSON.
                    @Override
                    public void retry() {
                        submitNewOrder(submit);
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("新增采购订单(进货,退货)单 onCallBackSuccess: " + onCallBackSuccess);
                        AddNewSalesOrderbean orderbean = App.getGson().fromJson(onCallBackSuccess, AddNewSalesOrderbean.class);

                        if (orderbean.getRet() == App.successCode) {
                            if (orderbean.getData().getCode() == 0) {
                                // Derived vouchers post the new id and kind under
                                // NOTIFY_SAVE_SUCCESS, while others post an empty string under the
                                // same tag. After either, the success screen opens and this one
                                // finishes.
                                if (mIsFromRelation) {
                                    Info4NotifyRefreshBean info4NotifyRefreshBean = new Info4NotifyRefreshBean();
                                    info4NotifyRefreshBean.setOrderId(orderbean.getData().getInfo().getId());
                                    info4NotifyRefreshBean.setTabPosition(mTabPosition);
                                    EventBus.getDefault().post(info4NotifyRefreshBean, "NOTIFY_SAVE_SUCCESS");
                                } else {
                                    EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                                }

                                Intent intent = new Intent(EditPurchaseOrderActivity.this, SaveSuccessActivity.class);
                                intent.putExtra("ID", orderbean.getData().getInfo().getId());
                                intent.putExtra("IS_FROM_EDIT", true);
                                intent.putExtra("IS_FROM_PURCHASE", true);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), orderbean
                                        .getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Like submitNewOrder, but also sends the order's id, ts, code, name, department and user,
     * plus each line's id and ts. It posts to the update endpoint, or to save-and-submit when
     * submit is true.
     */
    private void submitEditedOrder(final boolean submit) {
        HashMap<String, Object> params = new HashMap<>();
        AddSalesJsonBean updateBean = new AddSalesJsonBean();

        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        if (mTabPosition==0){
            updateBean.setExpectArrivalTime(mDateToSubmit);
        }else {
            updateBean.setArrivalDate(mDateToSubmit);
        }
        if (mTabPosition != 0) {
            String businessTypeId = mTabPosition == 1 ? "8f671670-c854-4ec3-8cad-f0717a265526" :
                    "9093aaba-c200-49be-bca4-adfd6ee4f8ce";
            String businessTypeName = mTabPosition == 1 ? "普通采购" : "采购退货";
            updateBean.setBusinessTypeId(businessTypeId);
            updateBean.setBusinessTypeName(businessTypeName);

            updateBean.setInStyleId(mInStyleId);
            updateBean.setInStyleName(mInStyleName);
        }

        updateBean.setPartnerName(mPartnerName);
        updateBean.setPartnerId(mPartnerId);

        // Overwrites the header arrival date set above: kind 0 sends the voucher date here, and
        // kinds 1 and 2 send mDateToSubmit again.
        updateBean.setArrivalDate(mTabPosition == 0 ? mVoucherDate : mDateToSubmit);

        updateBean.setToRedPurchaseArrivalCount(mOrderInfo.getToRedPurchaseArrivalCount());
        updateBean.setToCanToRedPurchaseArrival(mOrderInfo.isCanToRedPurchaseArrival());
        updateBean.setFromPurchaseOrderCount(mOrderInfo.getFromPurchaseOrderCount());
        updateBean.setFromPurchaseArrivalCount(mOrderInfo.getFromPurchaseArrivalCount());

        updateBean.setVoucherCode(mOrderInfo.getVoucherCode());
        updateBean.setVoucherDate(mVoucherDate);
        updateBean.setVoucherStatusId(mOrderInfo.getVoucherStatusId());

        updateBean.setDepartmentId(mOrderInfo.getDepartmentId());
        updateBean.setDepartmentName(mOrderInfo.getDepartmentName());
        updateBean.setUserInfoId(mOrderInfo.getUserInfoId());
        updateBean.setUserInfoUserName(mOrderInfo.getUserInfoUserName());

        updateBean.setCode(mOrderInfo.getCode());
        updateBean.setName(mOrderInfo.getName());
        updateBean.setId(mOrderInfo.getId());
        updateBean.setTs(mOrderInfo.getTs());

        String remarks = mEtRmarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(remarks)) {
            updateBean.setMemo(remarks);
        }

        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : mShopCarList) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();

            if (mTabPosition > 0) {
                detailsBean.setBatch(listBean.getBatch());
                detailsBean.setWarehouseId(listBean.getWarehouseId());
                detailsBean.setWarehouseName(listBean.getWarehouseName());

                String mDeliveryDate = listBean.getExpiryDate();
                if (!StringUtil.isNullOrEmpty(mDeliveryDate)) {
                    detailsBean.setExpiryDate(mDeliveryDate);
                }

                detailsBean.setArrivalDate(listBean.getArrivalDate());
            } else {
                detailsBean.setExpectArrivalDate(listBean.getExpectArrivalDate());
            }

            detailsBean.setSourceVoucherTypeId(listBean.getSourceVoucherTypeId());
            detailsBean.setSourceVoucherCode(listBean.getSourceVoucherCode());
            detailsBean.setSourceVoucherId(listBean.getSourceVoucherId());
            detailsBean.setSourceVoucherDetailId(listBean.getSourceVoucherDetailId());

            detailsBean.setInventoryInvImg(listBean.getInvImg());
            detailsBean.setInventoryId(listBean.getInventoryId());
            detailsBean.setInventoryCode(listBean.getCode());

            detailsBean.setInventorySpecification(listBean.getSpecification());
            detailsBean.setInventoryName(listBean.getName());

            detailsBean.setUnitId(listBean.getUnitId());
            detailsBean.setUnitName(listBean.getUnitName());
            detailsBean.setQuantity(mTabPosition == 2 ? -Math.abs(listBean.getShopCarCount4MainUnit()) : listBean.getShopCarCount4MainUnit());
            detailsBean.setPrice(Math.abs(listBean.getPrice()));
            detailsBean.setTaxRate(listBean.getTaxRate());
            detailsBean.setTaxPrice(Math.abs(listBean.getTaxPrice()));
            detailsBean.setTaxAmount(mTabPosition == 2 ? -Math.abs(listBean.getTaxAmount()) : listBean.getTaxAmount());
            detailsBean.setAmount(mTabPosition == 2 ? -Math.abs(listBean.getAmount()) : listBean.getAmount());
            detailsBean.setTaxTotalAmount(mTabPosition == 2 ? -Math.abs(listBean.getTaxTotalAmount()) : listBean.getTaxTotalAmount());

            if (!listBean.isSingleUnit()) {
                detailsBean.setUnit2Id(listBean.getUnit2Id());
                detailsBean.setUnit2Name(listBean.getUnit2Name());
                detailsBean.setQuantity2(mTabPosition == 2 ? -Math.abs(listBean.getShopCarCount()) : listBean.getShopCarCount());
                detailsBean.setPrice2(Math.abs(listBean.getPrice2()));
            }

            detailsBean.setChangeRate(listBean.getChangeRate());
            detailsBean.setCode(listBean.getCode());
            detailsBean.setName(listBean.getName());
            detailsBean.setMemo(listBean.getMemo());

            // Lines added through the stock chooser have an empty id here, because onInfoComplete
            // cleared it.
            detailsBean.setId(listBean.getId());
            detailsBean.setTs(listBean.getTs());
            details.add(detailsBean);
        }

        updateBean.setDetails(details);
        params.put("info", updateBean);
        String json = buildParams(params);

        LogUtils.log("编辑采购订单json4OkGo: " + json);
        String url;

        if (mTabPosition == 0) {
            url = "https://api.vendor.example/api/PurchaseOrder/Update";
        } else {
            url = "https://api.vendor.example/api/PurchaseArrival/Update";
        }

        if (submit) {
            if (mTabPosition == 0) {
                url = "https://api.vendor.example/api/PurchaseOrder/SaveSubmit";
            } else {
                url = "https://api.vendor.example/api/PurchaseArrival/SaveSubmit";
            }
        }
        LogUtils.log("编辑采购订单url: " + url);
        OkGo.<String>post(url).upJson(json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        submitEditedOrder(submit);
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("编辑采购订单 onCallBackSuccess: " + onCallBackSuccess);
                        AddNewSalesOrderbean orderbean = App.getGson().fromJson(onCallBackSuccess, AddNewSalesOrderbean.class);
                        if (orderbean.getRet() == App.successCode) {
                            if (orderbean.getData().getCode() == 0) {
                                // An update success always posts an empty string under
                                // NOTIFY_SAVE_SUCCESS, unlike the insert path.
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");

                                Intent intent = new Intent(EditPurchaseOrderActivity.this, SaveSuccessActivity.class);
                                intent.putExtra("ID", orderbean.getData().getInfo().getId());
                                intent.putExtra("IS_FROM_PURCHASE", true);
                                intent.putExtra("IS_FROM_EDIT", true);

                                startActivity(intent);

                                finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), orderbean
                                        .getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the in-style list. isPreLoad true only stores it; false opens the dialog once the
     * list arrives. Only data code is checked, and any nonzero code is ignored.
     */
    private void loadInStyleList(boolean isPreLoad) {
        String outgoingClassUrl = "https://api.vendor.example/api/Common/GetInStyle";
        OkGo.<String>post(outgoingClassUrl).upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(EditPurchaseOrderActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadInStyleList(isPreLoad);
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("获取入库类别信息 onCallBackSuccess:  " + onCallBackSuccess);
                        OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(onCallBackSuccess,
                                OutgoingClassInfoBean.class);

                        if (outgoingClassInfoBean.getData().getCode() == 0) {
                            mOutgoingClassList = outgoingClassInfoBean.getData().getInfo().getList();
                            // If the dialog was built before the list loaded, its adapter receives
                            // the list here.
                            if (mOutgoingClassAdapter != null) {
                                mOutgoingClassAdapter.setNewData(mOutgoingClassList);
                            }

                            if (!isPreLoad) {
                                showOutgoingClassDialog();
                            }
                        }
                    }
                });
    }

    /**
     * The dialog is built once; a list loaded later is handed to its adapter. It spans the screen
     * width and is pinned to the bottom.
     */
    private void showOutgoingClassDialog() {
        if (mOutgoingClassDialog != null && mOutgoingClassDialog.isShowing()) {
            return;
        }

        if (mOutgoingClassDialog == null) {
            mOutgoingClassDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = mOutgoingClassDialog.getWindow();
            window.setContentView(createOutgoingClassDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = window.getWindowManager().getDefaultDisplay().getWidth();

            params.gravity = Gravity.BOTTOM;
            params.y = 0;
            window.setAttributes(params);
        }

        mOutgoingClassDialog.show();
    }

    private View createOutgoingClassDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView rvOutgoingClass = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        rvOutgoingClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        rvOutgoingClass.addItemDecoration(dividerLine);

        mOutgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, mOutgoingClassList);
        mOutgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped entry as chosen and records its name and id for the save
                // body. The dialog is dismissed but kept for reuse.
                for (int i = 0; i < mOutgoingClassList.size(); i++) {
                    mOutgoingClassList.get(i).setChoosed(position == i);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean bean = mOutgoingClassList.get(position);
                mInStyleName = bean.getName();
                mTvOutgoingClass.setText(mInStyleName);
                mInStyleId = bean.getId();

                mOutgoingClassAdapter.notifyDataSetChanged();
                mOutgoingClassDialog.dismiss();
            }
        });
        rvOutgoingClass.setAdapter(mOutgoingClassAdapter);
        return (dialogView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, for example when the partner picker closes without returning a result,
        // nothing changes. resultCode is not checked.
        if (data == null) {
            return;
        }

        // 291: request code used when choosing a partner
        if (requestCode == 291) {
            // The new partner id is what hasUnsavedChanges compares with the order's partner id.
            mPartnerId = data.getStringExtra("PARTNER_ID");
            mPartnerName = data.getStringExtra("PARTNER_NAME");
            mtvCustomer.setText(mPartnerName);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the register call in getLayoutId, so released screens stop receiving the
        // goods-list events.
        EventBus.getDefault().unregister(this);
    }
}
