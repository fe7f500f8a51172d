/*
 * Edits an existing stock transfer order that moves goods from an out-warehouse to an
 * in-warehouse. loadData2 starts checkPermission, and only when the user has edit rights does
 * initView load the order from the intent, fill the form through fillFromOrder and preload the
 * warehouse and business-type lists. shopCarList holds the goods rows. It changes in three ways: a
 * chooser screen replaces it whole, an item editor replaces one row (both arrive through EventBus
 * subscribers), and the delete dialog removes a row; updateTotals refreshes the summary after each
 * change. saveOrder turns the form and rows into one JSON body and posts it to either an update or
 * a save-and-submit endpoint, and hasUnsavedChanges compares the current values with the loaded
 * order to decide whether leaving needs a confirmation.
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
import com.telnonia.aishuye.adapter.AddAllocationAdapter;
import com.telnonia.aishuye.adapter.ChooseOutgoingClassAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddAllocationJsonBean;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.OutgoingClassInfoBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 调拨单编辑页面
 */
public class EditAllocationOrderActivity extends BaseActivity {

    /**
     * View fields injected by ButterKnife from the layout returned by getLayoutId; the click
     * handler for several of them is onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvtitle;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_in_stock_arrow)
    ImageView mIvInStockArrow;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.ll_out_stock)
    LinearLayout mLlOutStock;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_in_stock)
    LinearLayout mLlInStock;
    @BindView(R.id.tv_in_stock)
    TextView mTvInStock;
    @BindView(R.id.iv_out_stock_arrow)
    ImageView mIvOutStockArrow;
    @BindView(R.id.tv_out_stock)
    TextView mTvOutStock;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;

    /**
     * ID of the warehouse goods leave. The goods chooser and checkInput both require it, and
     * picking a different one in the stock dialog empties shopCarList.
     */
    private String outWarehouseId;
    private String outWarehouseName;
    /**
     * ID of the warehouse goods enter, taken from the order and replaced only through the stock
     * dialog with stockType 1.
     */
    private String inWarehouseId;
    private String inWarehouseName;
    /**
     * Business type ID and name. The name is compared to a fixed label to decide the
     * IS_SAME_PRICE_ALLOCATION extra sent to the goods chooser and editor.
     */
    private String businessTypeId;
    private String businessTypeName;
    private String orderId;
    /**
     * Voucher date as a yyyy-MM-dd string, first copied from the order and then replaced by the
     * date picker; it is also sent to the chooser and editor screens.
     */
    private String voucherDate;
    /**
     * Stays null until loadBusinessTypes succeeds; the business-type click uses that null to
     * decide between fetching and showing the dialog.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypes;
    private Dialog businessTypeDialog;
    private ChooseOutgoingClassAdapter businessTypeAdapter;
    /**
     * Both warehouse lists are built from the same response but hold separate beans, so the
     * "chosen" flag set in one picker does not mark the other.
     */
    private ArrayList<KeyValueScreenBean> inWarehouses;
    private ArrayList<KeyValueScreenBean> outWarehouses;
    /**
     * Reused backing list for the warehouse dialog, refilled from either the in or out list each
     * time the dialog view is built.
     */
    private ArrayList<KeyValueScreenBean> screenList;
    private Dialog outStockWarningDialog;
    private boolean flowVoucher;
    private Dialog stockDialog;
    /**
     * Set by goods changes and a new out-warehouse, and reset by fillFromOrder. Only changes to
     * the rows need it, because hasUnsavedChanges compares the other fields directly with the
     * order.
     */
    private boolean modified;
    private Screen4SalesFragmentAdapter stockAdapter;
    private TimePickerView timePicker;
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Goods rows shown in the RecyclerView and sent as order details; its element type is shared
     * with the chooser and editor screens that post rows back.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarList = new ArrayList<>();
    /**
     * Index of the last row whose child view was clicked; both the edit result and the delete
     * confirmation act on this index.
     */
    private int selectedPosition;
    private AddAllocationAdapter adapter;
    private Dialog saveDialog;
    /**
     * True when the item editor was opened for an existing row and false once the goods chooser
     * was opened; onInfoComplete uses it to decide how to treat the row's IDs.
     */
    private boolean editingItem;
    /**
     * 0 selects the out-warehouse list and 1 the in-warehouse list. It is read both when the
     * dialog view is built and when an item is clicked.
     */
    private int stockType;
    private Dialog deleteDialog;

    /**
     * Shares the saveDialog field with the two save dialogs, so the early return also blocks
     * opening this dialog while a save prompt is on screen.
     */
    private void showQuitDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        if (saveDialog == null) {
            saveDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // The identity check makes sure the dismissal of an older dialog never clears a newer
            // one already stored in the field.
            saveDialog.setOnDismissListener(d -> { if (saveDialog == d) saveDialog = null; });
            Window window = saveDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    /**
     * Builds the "quit editing?" prompt. The left button discards the edits, hides the keyboard
     * and finishes; the right button only closes the prompt.
     */
    private View createQuitDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_edit);
        TextView tvCancle = (TextView) layout.findViewById(R.id.tv_left_button);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                saveDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView tvEdit = (TextView) layout.findViewById(R.id.tv_right_button);
        tvEdit.setText(R.string.go_on_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return layout;
    }

    /**
     * Counts a row with its secondary-unit count when that count is non-zero, and otherwise with
     * its main-unit count, both as absolute values. Amounts add the signed differenceAmount. For
     * example, a row with count 2 and main count 24 adds 2, a row with count 0 and main count 5
     * adds 5, and the total shown is 7.
     */
    private void updateTotals() {
        double totalQty = 0d;
        double totalAmount = 0d;
        for (SlaesListBean.DataBean.InfoBean.ListBean sales : shopCarList) {
            double quantity4MainUnit = Math.abs(sales.getShopCarCount4MainUnit());
            double count = Math.abs(sales.getShopCarCount());
            totalAmount += sales.getDifferenceAmount();
            if (count != 0) {
                quantity4MainUnit = count;
            }
            totalQty += quantity4MainUnit;
        }
        mTvInventoryType.setText("存货种类：" + shopCarList.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalQty));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalAmount));
    }

    /**
     * Needs orderInfo to be set. It copies the order header into the fields and views, then
     * rebuilds shopCarList from the order details in the row format the adapter and saveOrder
     * expect.
     */
    private void fillFromOrder() {
        // The save-and-submit button is only shown for a flow voucher; while it stays hidden, the
        // plain save button gets the filled red style instead.
        if (flowVoucher) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        businessTypeId = orderInfo.getBusinessTypeId();
        businessTypeName = orderInfo.getBusinessTypeName();
        mTvBusinessType.setText(businessTypeName);
        outWarehouseName = orderInfo.getOutWarehouseName();
        outWarehouseId = orderInfo.getOutWarehouseId();
        mTvOutStock.setText(outWarehouseName);
        inWarehouseName = orderInfo.getInWarehouseName();
        inWarehouseId = orderInfo.getInWarehouseId();
        mTvInStock.setText(inWarehouseName);
        voucherDate = orderInfo.getVoucherDate();
        mTvDate.setText(voucherDate);
        String orderRemarks = orderInfo.getMemo();
        mEtRemarks.setText(orderRemarks);
        shopCarList = new ArrayList<>();
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailsBean : orderInfo.getDetails()) {
            SlaesListBean.DataBean.InfoBean.ListBean listBean = new SlaesListBean.DataBean.InfoBean.ListBean();
            listBean.setSourceVoucherTypeId(detailsBean.getSourceVoucherTypeId());
            listBean.setSourceVoucherCode(detailsBean.getSourceVoucherCode());
            listBean.setSourceVoucherId(detailsBean.getSourceVoucherId());
            listBean.setSourceVoucherDetailId(detailsBean.getSourceVoucherDetailId());
            listBean.setSaleOrderCode(detailsBean.getSaleOrderCode());
            listBean.setReceivableQuantity(detailsBean.getReceivableQuantity());
            listBean.setSpecification(detailsBean.getInventorySpecification());
            listBean.setWarehouseName(detailsBean.getWarehouseName());
            listBean.setWarehouseId(detailsBean.getWarehouseId());
            listBean.setUnitName(detailsBean.getUnitName());
            listBean.setUnitId(detailsBean.getUnitId());
            listBean.setTaxRate(detailsBean.getTaxRate());
            listBean.setBatch(detailsBean.getBatch());
            listBean.setExpiryDate(detailsBean.getExpiryDate());
            listBean.setWareHouse(detailsBean.getWarehouseName());
            listBean.setWarehouseId(detailsBean.getWarehouseId());
            listBean.setUnitBySaleId(detailsBean.getInventoryId());
            double outAmount = detailsBean.getOutAmount();
            listBean.setOutPrice(detailsBean.getOutPrice());
            listBean.setOutPrice2(detailsBean.getOutPrice2());
            listBean.setOutAmount(outAmount);
            listBean.setInPrice(detailsBean.getInPrice());
            listBean.setInPrice2(detailsBean.getInPrice2());
            double inAmount = detailsBean.getInAmount();
            listBean.setInAmount(inAmount);
            // Each row's difference is in minus out, for example in 120 and out 100 give 20;
            // updateTotals adds these values.
            listBean.setDifferenceAmount(inAmount - outAmount);
            listBean.setPrice(detailsBean.getPrice());
            listBean.setInvImg(detailsBean.getInventoryInvImg());
            listBean.setCode(detailsBean.getCode());
            listBean.setName(detailsBean.getName());
            listBean.setMemo(detailsBean.getMemo());
            listBean.setTs(detailsBean.getTs());
            listBean.setId(detailsBean.getId());
            listBean.setInventoryId(detailsBean.getInventoryId());
            listBean.setInventoryCode(detailsBean.getInventoryCode());
            listBean.setInventoryName(detailsBean.getInventoryName());
            listBean.setTaxPrice(detailsBean.getTaxPrice());
            listBean.setTaxAmount(detailsBean.getTaxAmount());
            listBean.setChangeRate(detailsBean.getChangeRate());
            double taxTotalAmount = detailsBean.getTaxTotalAmount();
            // With a zero tax-inclusive total the stored amount is used as is; otherwise the
            // amount is derived by removing tax, for example 113 total minus 13 tax gives 100.
            if (taxTotalAmount == 0) {
                listBean.setAmount(detailsBean.getAmount());
            } else {
                listBean.setAmount(taxTotalAmount - detailsBean.getTaxAmount());
            }
            listBean.setTaxTotalAmount(taxTotalAmount);
            listBean.setExpectedDeliveryDate(detailsBean.getArrivalDate());
            listBean.setExpectedOrderDate(voucherDate);
            listBean.setUnit2Name(detailsBean.getUnit2Name());
            listBean.setUnit2Id(detailsBean.getUnit2Id());
            // Price per secondary unit is the main price times the conversion rate, for example
            // 2.5 per piece with rate 12 gives 30.
            listBean.setPrice2(detailsBean.getPrice() * listBean.getChangeRate());
            listBean.setShopCarCount4MainUnit(detailsBean.getQuantity());
            // A row with a secondary unit displays its secondary quantity, and a row without one
            // displays its main quantity; the main quantity is kept separately for saving.
            listBean.setShopCarCount(StringUtil.isNullOrEmpty(detailsBean.getUnit2Id()) ? detailsBean.getQuantity() : detailsBean.getQuantity2());
            if (!StringUtil.isNullOrEmpty(detailsBean.getUnit2Id())) {
                listBean.setChangeDesc("1" + detailsBean.getUnit2Name() + "=" + detailsBean.getChangeRate() + detailsBean.getUnitName());
            }
            listBean.setSingleUnit(StringUtil.isNullOrEmpty(detailsBean.getUnit2Id()));
            listBean.setFromEdit(true);
            listBean.setFromEditAgain(true);
            listBean.setCompleteEdit(true);
            shopCarList.add(listBean);
        }
        // Rebuilding from the saved order is not a user change, so the flag is cleared after the
        // list has been replaced.
        modified = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        refreshGoodsList();
    }

    /**
     * Created once and cached until one of its buttons clears the field. It warns that changing
     * the out-warehouse affects the goods already chosen.
     */
    private void showOutStockWarning() {
        if (outStockWarningDialog != null && outStockWarningDialog.isShowing()) {
            return;
        }
        if (outStockWarningDialog == null) {
            outStockWarningDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = outStockWarningDialog.getWindow();
            window.setContentView(createOutStockWarningView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        outStockWarningDialog.show();
    }

    /**
     * Leaving asks for confirmation only when hasUnsavedChanges finds a difference from the loaded
     * order.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives one row back from the item editor and puts it in place of the row at
     * selectedPosition, so that index must still be valid. When the editor was not opened from a
     * list row, the row's ID is moved into inventoryId and its ID cleared, which makes saveOrder
     * send it as a detail without an existing ID.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean bean) {
        LogUtils.debug("编辑调拨单 编辑后的对象: " + App.getGson().toJson(bean));
        String inventoryId = bean.getId();
        if (!editingItem) {
            bean.setId("");
            bean.setInventoryId(inventoryId);
        }
        // Recomputed here because the editor may have changed the in or out amounts.
        bean.setDifferenceAmount(bean.getInAmount() - bean.getOutAmount());
        shopCarList.remove(selectedPosition);
        shopCarList.add(selectedPosition, bean);
        adapter.notifyDataSetChanged();
        updateTotals();
        modified = true;
    }

    /**
     * Receives the full goods selection from the chooser. It clears and refills the same list
     * object instead of assigning a new one, so the adapter created over shopCarList keeps
     * pointing at the current rows.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> list) {
        shopCarList.clear();
        shopCarList.addAll(list);
        LogUtils.debug("EditAllocationActivity 接收到的购物车列表: " + App.getGson().toJson(shopCarList));
        // This adapter is only created if no earlier call built one. Its edit extras differ from
        // refreshGoodsList's: it sends IS_FROM_CHECK_VOUCHER where that one sends
        // IS_FROM_ALLOCATION.
        if (adapter == null) {
            adapter = new AddAllocationAdapter(true, R.layout.item_add_allocation, shopCarList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean bean = shopCarList.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item://编辑
                            editingItem = true;
                            Intent intent = new Intent(EditAllocationOrderActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", bean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            intent.putExtra("IS_SAME_PRICE_ALLOCATION", "同价调拨".equals(businessTypeName));
                            startActivity(intent);
                            break;
                        case R.id.iv_del://删掉商品
                            showDeleteDialog();
                            break;
                        default:
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();
        modified = true;
    }

    /**
     * Central click handler for the header, form rows and the save buttons.
     */
    @OnClick({R.id.iv_back, R.id.iv_date_arrow, R.id.tv_save_and_submit, R.id.tv_save, R.id.ll_out_stock, R.id.ll_in_stock, R.id.tv_date,
            R.id.ll_business_type, R.id.tv_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.iv_date_arrow:
            case R.id.tv_date:
                timePicker.show();
                break;
            // When goods are already listed, the warning dialog comes first, because choosing a
            // different out-warehouse clears them.
            case R.id.ll_out_stock://调出仓库
                if (shopCarList != null && shopCarList.size() > 0) {
                    showOutStockWarning();
                } else {
                    // A null list means the warehouses have not loaded yet; loadWarehouses(false)
                    // fetches them and then opens the dialog with the current stockType.
                    if (outWarehouses == null) {
                        loadWarehouses(false);
                    } else {
                        stockType = 0;
                        showStockDialog();
                    }
                }
                break;
            case R.id.ll_in_stock://调入仓库
                // Both warehouse lists are filled by the same response, so the out list being null
                // also means the in list is not loaded.
                if (outWarehouses == null) {
                    loadWarehouses(false);
                } else {
                    stockType = 1;
                    showStockDialog();
                }
                break;
            case R.id.ll_business_type:
                if (businessTypes == null) {
                    loadBusinessTypes(false);
                } else {
                    showBusinessTypeDialog();
                }
                break;
            case R.id.tv_stock://选择存货
                // The chooser is scoped to the out-warehouse and the business type, so both must
                // be set before it opens. The current rows are sent as JSON so the chooser can
                // start from them.
                if (StringUtil.isNullOrEmpty(outWarehouseId)) {
                    ToastUtil.showTextToast(App.getInstance(), "请选择调出仓库");
                } else if (StringUtil.isNullOrEmpty(businessTypeId)) {
                    ToastUtil.showTextToast(App.getInstance(), "请选择业务类型");
                } else {
                    editingItem = false;
                    Intent intent = new Intent(this, InventoryList4VoucherActivity.class);
                    if (shopCarList.size() > 0) {
                        intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(shopCarList));
                    }
                    intent.putExtra("IS_SAME_PRICE_ALLOCATION", "同价调拨".equals(businessTypeName));
                    intent.putExtra("IS_FROM_ALLOCATION", true);
                    intent.putExtra("VOUCHER_DATE", voucherDate);
                    intent.putExtra("WAREHOUSE_ID", outWarehouseId);
                    intent.putExtra("WAREHOUSE_NAME", outWarehouseName);
                    startActivity(intent);
                }
                break;
            // Both save buttons validate first and then go straight to saveOrder; true selects the
            // save-and-submit endpoint.
            case R.id.tv_save_and_submit:
                if (checkInput()) {
                    showLoadingDialog();
                    saveOrder(true);
                }
                break;
            case R.id.tv_save:
                if (checkInput()) {
                    showLoadingDialog();
                    saveOrder(false);
                }
                break;
        }
    }

    /**
     * On the first call it attaches a layout manager, a divider and an adapter over shopCarList;
     * later calls only notify the existing adapter. Either way the list is made visible and the
     * totals are refreshed.
     */
    private void refreshGoodsList() {
        LogUtils.debug("转换成mShopCarList: " + App.getGson().toJson(shopCarList));
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(EditAllocationOrderActivity.this, RecyclerView.VERTICAL, false));
            DividerLine divider = new DividerLine();
            divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            divider.setColor(ContextCompat.getColor(EditAllocationOrderActivity.this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(divider);
            adapter = new AddAllocationAdapter(true, R.layout.item_add_allocation, shopCarList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean bean = shopCarList.get(position);
                    switch (view.getId()) {
                        // Edit opens the item editor with the row; its result comes back through
                        // onInfoComplete.
                        case R.id.rl_item://编辑
                            editingItem = true;
                            Intent intent = new Intent(EditAllocationOrderActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", bean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_ALLOCATION", true);
                            intent.putExtra("IS_SAME_PRICE_ALLOCATION", "同价调拨".equals(businessTypeName));
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                        case R.id.iv_del://删掉商品
                            showDeleteDialog();
                            break;
                        default:
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();
    }

    /**
     * Checks run in a fixed order and stop at the first missing value with a toast. Date and
     * business type are read from the visible text, while the warehouses are read from the ID
     * fields.
     */
    private boolean checkInput() {
        String businessDate = mTvDate.getText().toString();
        String businessType = mTvBusinessType.getText().toString();
        if (StringUtil.isNullOrEmpty(businessDate)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
            return false;
        }
        if (StringUtil.isNullOrEmpty(outWarehouseId)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择调出仓库");
            return false;
        }
        if (StringUtil.isNullOrEmpty(inWarehouseId)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择调入仓库");
            return false;
        }
        if (StringUtil.isNullOrEmpty(businessType)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
            return false;
        }
        if (shopCarList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
            return false;
        }
        return true;
    }

    /**
     * 检查是否有调拨单编辑权限
     */
    private void checkPermission() {
        // The form stays hidden until this finishes. Only with edit rights does initView run,
        // which is what loads the order.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/TransVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // A response whose ret equals App.errorCode triggers a token refresh.
                        // App.isUpdateRequired lets only one refresh run at a time; if it is
                        // already set, this call does nothing further.
                        if (response.body().getRet() == App.errorCode) {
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
                                        // After a successful refresh, other queued requests are
                                        // retried and this permission check is run again from the
                                        // start.
                                        checkPermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The response is stored on MainActivity as well as used here to
                            // switch between the form and the no-permission view.
                            MainActivity.saleOrderLookAuth = response.body();
                            boolean hasAuth = MainActivity.saleOrderLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                initView();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a network or parse error the loading dialog is closed through the
                        // error path of hideLoadingDialog.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Builds the delete prompt for the row at selectedPosition. Confirming removes the row, hides
     * the list when it becomes empty, refreshes totals and marks the order modified.
     */
    private View createDeleteDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        TextView tvQuit = (TextView) layout.findViewById(R.id.tv_left_button);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView tvConfirm = (TextView) layout.findViewById(R.id.tv_right_button);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopCarList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                if (shopCarList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                updateTotals();
                deleteDialog.dismiss();
                deleteDialog = null;
                modified = true;
            }
        });
        return layout;
    }

    /**
     * Order matters here: orderInfo and flowVoucher must be set before fillFromOrder uses them.
     * The warehouse and business-type requests run with isFromLoad true, so they only cache their
     * lists and open no dialog.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(EditAllocationOrderActivity.this, RecyclerView.VERTICAL, false));
        DividerLine divider = new DividerLine();
        divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(EditAllocationOrderActivity.this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(divider);
        orderInfo = (FindOrderByIdBean.DataBean.InfoBean) getIntent().getSerializableExtra("ORDER_INFO");
        LogUtils.debug("EditAllocationOrderActivity 上级页面传来的对象: " + App.getGson().toJson(orderInfo));
        loadWarehouses(true);
        flowVoucher = orderInfo.isFlowVoucher();
        fillFromOrder();
        initDatePicker();
        loadBusinessTypes(true);
    }

    /**
     * The confirm button continues into the out-warehouse picker, loading the warehouse list first
     * when it is still null.
     */
    private View createOutStockWarningView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(R.string.tv_warm_out_stock_content);
        TextView tvConfirm = (TextView) layout.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm);
        TextView tvCancle = (TextView) layout.findViewById(R.id.tv_left_button);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outStockWarningDialog.dismiss();
                outStockWarningDialog = null;
            }
        });
        layout.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (outWarehouses == null) {
                    loadWarehouses(false);
                } else {
                    stockType = 0;
                    showStockDialog();
                }
                outStockWarningDialog.dismiss();
                outStockWarningDialog = null;
            }
        });
        return layout;
    }

    /**
     * The earliest date comes from MainActivity when it is set, and otherwise is three years
     * before today. The latest date is December 31 ten years after the earliest date's year: month
     * 11 is December because Calendar months start at 0. The picker opens on today and shows year,
     * month and day only.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar defaultMinDate = MainActivity.minVoucherDateCalendar;
        if (defaultMinDate == null) {
            defaultMinDate = Calendar.getInstance();
            defaultMinDate.setTime(new Date());
            defaultMinDate.add(Calendar.YEAR, -3);
        }
        Calendar defaultMaxDate = Calendar.getInstance();
        defaultMaxDate.set(defaultMinDate.get(Calendar.YEAR) + 10, 11, 31);
        timePicker = new TimePickerBuilder(EditAllocationOrderActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String formatedDate = formatDate(date);
                voucherDate = formatedDate;
                mTvDate.setText(formatedDate);
            }
        }).setDate(selectedDate).setRangDate(defaultMinDate, defaultMaxDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                }).build();
        // Places the picker's dialog at the bottom at full width with a slide animation and a
        // light dim.
        Dialog dialog = timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(.1f);
            }
        }
    }

    /**
     * Returns false while the form is hidden (no permission), so back navigation then leaves at
     * once. Each header field counts as changed only when it is non-null and differs from the
     * order's value; goods changes come from the modified flag.
     */
    private boolean hasUnsavedChanges() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (voucherDate != null && !voucherDate.equals(orderInfo.getVoucherDate())) {
            return true;
        } else if (inWarehouseId != null && !inWarehouseId.equals(orderInfo.getInWarehouseId())) {
            return true;
        } else if (outWarehouseId != null && !outWarehouseId.equals(orderInfo.getOutWarehouseId())) {
            return true;
        } else if (businessTypeId != null && !businessTypeId.equals(orderInfo.getBusinessTypeId())) {
            return true;
        } else if (modified) {
            return true;
        } else if (orderInfo.getMemo() == null) {
            return !TextUtils.isEmpty(mEtRemarks.getText().toString());
        } else {
            if (!mEtRemarks.getText().toString().equals(orderInfo.getMemo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog and its adapter are built once over the businessTypes list loaded at that time,
     * and are then only shown again.
     */
    private void showBusinessTypeDialog() {
        if (businessTypeDialog != null && businessTypeDialog.isShowing()) {
            return;
        }
        if (businessTypeDialog == null) {
            businessTypeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = businessTypeDialog.getWindow();
            window.setContentView(createBusinessTypeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
        }
        businessTypeDialog.show();
    }

    /**
     * Selecting an item marks only that entry as chosen and copies its name and ID. This does not
     * set modified, since hasUnsavedChanges compares the business type ID directly.
     */
    private View createBusinessTypeView() {
        View inflate = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(EditAllocationOrderActivity.this, RecyclerView.VERTICAL, false));
        DividerLine divider = new DividerLine();
        divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(EditAllocationOrderActivity.this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);
        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypes);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < businessTypes.size(); i++) {
                    businessTypes.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean bean = businessTypes.get(position);
                businessTypeName = bean.getName();
                businessTypeId = bean.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();
                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);
        return inflate;
    }

    /**
     * Unlike the other dialogs, this one is rebuilt on every call so its contents match the
     * current stockType.
     */
    private void showStockDialog() {
        if (stockDialog != null && stockDialog.isShowing()) {
            return;
        }
        stockDialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window window = stockDialog.getWindow();
        window.setContentView(createStockView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        lp.y = 0;
        window.setAttributes(lp);
        stockDialog.show();
    }

    private View createStockView() {
        View inflate = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(EditAllocationOrderActivity.this, RecyclerView.VERTICAL, false));
        DividerLine divider = new DividerLine();
        divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(EditAllocationOrderActivity.this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);
        if (screenList == null) {
            screenList = new ArrayList<>();
        }
        screenList.clear();
        // Reads inWarehouses or outWarehouses, so the matching list must already be loaded before
        // the dialog is built.
        if (stockType == 1) {
            screenList.addAll(inWarehouses);
        } else {
            screenList.addAll(outWarehouses);
        }
        stockAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenList);
        stockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen flags are stored on the beans in the source lists, so the last
                // selection stays marked the next time the dialog opens.
                if (stockType == 1) {//入库仓库
                    for (int i = 0; i < inWarehouses.size(); i++) {
                        KeyValueScreenBean bean = inWarehouses.get(i);
                        bean.setChoosed(position == i);
                        if (position == i) {
                            inWarehouseName = bean.getKeyName();
                            inWarehouseId = bean.getValueName();
                            mTvInStock.setText(inWarehouseName);
                            LogUtils.debug("入库仓库 KeyName: " + inWarehouseName);
                            LogUtils.debug("入库仓库 ValueName: " + inWarehouseId);
                        }
                    }
                } else {//出库仓库
                    for (int i = 0; i < outWarehouses.size(); i++) {
                        KeyValueScreenBean bean = outWarehouses.get(i);
                        bean.setChoosed(position == i);
                        if (position == i) {
                            // Picking the same out-warehouse again keeps the goods. A different
                            // one empties shopCarList, because the goods were chosen from the
                            // previous warehouse.
                            if (!StringUtil.isNullOrEmpty(outWarehouseId) && outWarehouseId.equals(bean.getValueName())) {
                                LogUtils.debug("选择了同样的出库仓库");
                            } else {
                                shopCarList.clear();
                                mRecyclerView.setVisibility(View.GONE);
                                outWarehouseName = bean.getKeyName();
                                outWarehouseId = bean.getValueName();
                                mTvOutStock.setText(outWarehouseName);
                                LogUtils.debug("出库仓库 KeyName: " + outWarehouseName);
                                LogUtils.debug("出库仓库 ValueName: " + outWarehouseId);
                                modified = true;
                            }
                        }
                    }
                }
                stockAdapter.notifyDataSetChanged();
                stockDialog.dismiss();
            }
        });
        recyclerView.setAdapter(stockAdapter);
        return inflate;
    }

    /**
     * Shares saveDialog with the quit prompt and builds the plain-save confirmation when no dialog
     * is held.
     */
    private void showSaveDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        if (saveDialog == null) {
            saveDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            saveDialog.setOnDismissListener(d -> { if (saveDialog == d) saveDialog = null; });
            Window window = saveDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    /**
     * Same pattern as showSaveDialog, but its confirmation runs saveOrder in submit mode.
     */
    private void showSaveAndSubmitDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        if (saveDialog == null) {
            saveDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            saveDialog.setOnDismissListener(d -> { if (saveDialog == d) saveDialog = null; });
            Window window = saveDialog.getWindow();
            window.setContentView(createSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    /**
     * Confirming starts the plain update request before closing the prompt.
     */
    private View createSaveDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);
        TextView tvQuit = (TextView) layout.findViewById(R.id.tv_left_button);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        TextView tvConfirm = (TextView) layout.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                saveOrder(false);
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return layout;
    }

    /**
     * Confirming starts the save-and-submit request before closing the prompt.
     */
    private View createSaveAndSubmitDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);
        TextView tvQuit = (TextView) layout.findViewById(R.id.tv_left_button);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        TextView tvConfirm = (TextView) layout.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                saveOrder(true);
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return layout;
    }

    /**
     * Cached like the other prompts; its buttons clear the field, so the next call builds a new
     * view.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    /**
     * Hides the bottom button bar while the soft keyboard is up, so the bar does not sit on top of
     * the input.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                mRlBottomView.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        }).init();
    }

    /**
     * Entry point for loading: it reads the ID extra and then starts the permission check that
     * leads to initView.
     */
    @Override
    public void loadData2() {
        orderId = getIntent().getStringExtra("ID");
        checkPermission();
    }

    /**
     * Unregisters from EventBus, matching the registration in getLayoutId.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
        outStockWarningDialog = null;
        stockDialog = null;
    }

    /**
     * Builds the request from the current fields and shopCarList, keeping the order's own ID,
     * code, status and timestamp so the existing voucher is updated. isForFlow selects
     * save-and-submit over update, and the retry callback repeats the call with the same flag.
     */
    private void saveOrder(final boolean isForFlow) {
        HashMap<String, Object> map = new HashMap<>();
        AddAllocationJsonBean bean = new AddAllocationJsonBean();
        bean.setBusinessTypeId(businessTypeId);
        bean.setBusinessTypeName(businessTypeName);
        bean.setOutWarehouseId(outWarehouseId);
        bean.setOutWarehouseName(outWarehouseName);
        bean.setInWarehouseId(inWarehouseId);
        bean.setInWarehouseName(inWarehouseName);
        bean.setVoucherCode(orderInfo.getVoucherCode());
        bean.setVoucherDate(voucherDate);
        bean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        bean.setCode(orderInfo.getCode());
        bean.setName(orderInfo.getName());
        String remarks = mEtRemarks.getText().toString();
        // An empty remark is left out of the request instead of being sent as empty text.
        if (!StringUtil.isNullOrEmpty(remarks)) {
            bean.setMemo(remarks);
        }
        bean.setId(orderInfo.getId());
        bean.setTs(orderInfo.getTs());
        List<AddAllocationJsonBean.DetailsBean> goods = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean sales : shopCarList) {
            AddAllocationJsonBean.DetailsBean subBean = new AddAllocationJsonBean.DetailsBean();
            // Rows whose inventoryId is empty fall back to their own ID as the inventory ID.
            String inventoryId = sales.getInventoryId();
            if (StringUtil.isNullOrEmpty(inventoryId)) {
                inventoryId = sales.getId();
            }
            subBean.setInventoryId(inventoryId);
            subBean.setInventoryCode(sales.getCode());
            subBean.setInventorySpecification(sales.getSpecification());
            subBean.setInventoryName(sales.getName());
            subBean.setInventoryInvImg(sales.getInvImg());
            subBean.setUnitName(sales.getUnitName());
            subBean.setUnitId(sales.getUnitId());
            subBean.setBatch(sales.getBatch());
            String expiryDate = sales.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                subBean.setExpiryDate(expiryDate);
            }
            // Quantity is always sent in the main unit. Secondary-unit quantity and prices are
            // added only for rows that are not single-unit.
            subBean.setQuantity(sales.getShopCarCount4MainUnit());
            subBean.setOutPrice(sales.getOutPrice());
            double outAmount = sales.getOutAmount();
            subBean.setOutAmount(outAmount);
            subBean.setInPrice(sales.getInPrice());
            double inAmount = sales.getInAmount();
            subBean.setInAmount(inAmount);
            subBean.setDifferenceAmount(inAmount - outAmount);
            subBean.setChangeRate(sales.getChangeRate());
            if (!sales.isSingleUnit()) {
                subBean.setUnit2Name(sales.getUnit2Name());
                subBean.setUnit2Id(sales.getUnit2Id());
                subBean.setQuantity2(sales.getShopCarCount());
                subBean.setOutPrice2(sales.getOutPrice2());
                subBean.setInPrice2(sales.getInPrice2());
            }
            subBean.setCode(sales.getCode());
            subBean.setName(sales.getName());
            subBean.setMemo(sales.getMemo());
            subBean.setTs(sales.getTs());
            subBean.setId(sales.getId());
            goods.add(subBean);
        }
        bean.setDetails(goods);
        map.put("info", bean);
        String json4OkGo = buildParams(map);
        LogUtils.debug("编辑调拨单json4OkGo: " + json4OkGo);
        String url;
        if (isForFlow) {
            url = "http://api.inventory.example/api/TransVoucher/SaveSubmit";
        } else {
            url = "http://api.inventory.example/api/TransVoucher/Update";
        }
        LogUtils.debug("编辑调拨单url: " + url);
        ((PostRequest) OkGo.post(url).upJson(json4OkGo)).execute(new CustomStringCallBack(EditAllocationOrderActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                saveOrder(isForFlow);
            }
        }) {
            @Override
            protected void handleResponse(final String response) {
                LogUtils.debug("编辑调拨单onCallBackSuccess: " + response);
                AddNewSalesOrderbean addNewSalesOrderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                // Success requires both the outer ret and the inner code to match. Then other
                // screens are notified, the success page opens with the returned voucher ID, and
                // this page finishes. An inner error shows the server message.
                if (addNewSalesOrderbean.getRet() == App.successCode) {
                    if (addNewSalesOrderbean.getData().getCode() == 0) {
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(EditAllocationOrderActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_EDIT", true);
                        intent.putExtra("IS_FROM_ALLOCATION", true);
                        intent.putExtra("ID", addNewSalesOrderbean.getData().getInfo().getId());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), addNewSalesOrderbean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获得仓库列表
     */
    private void loadWarehouses(final boolean isFromLoad) {
        // Requests page 1 with 1000 rows, so at most 1000 warehouses come back. With isFromLoad
        // false the warehouse dialog opens once the lists are filled.
        showLoadingDialog();
        HashMap<String, Object> map1 = new HashMap<>();
        WareHouseListWithoutDisableBean bean = new WareHouseListWithoutDisableBean();//入参
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        bean.setPagination(paginationBean);
        map1.put("info", bean);
        String json4OkGo = buildParams(map1);
        LogUtils.debug("仓库列表 json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/Warehouse/FindList").upJson(json4OkGo)).execute(new CustomStringCallBack(EditAllocationOrderActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // A retry is skipped once the activity is finishing, so a late retry does not
                    // restart work for a closed screen.
                    if (EditAllocationOrderActivity.this != null && !EditAllocationOrderActivity.this.isFinishing()) {
                        loadWarehouses(isFromLoad);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(final String response) {
                LogUtils.debug("仓库列表 onCallBackSuccess: " + response);
                MeteringBean meteringBean = App.getGson().fromJson(response, MeteringBean.class);
                if (meteringBean.getRet() == App.successCode) {
                    if (meteringBean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> lists = meteringBean.getData().getInfo().getList();
                        // Both lists are replaced with fresh beans on each successful load, which
                        // also clears any earlier chosen flags.
                        inWarehouses = new ArrayList<>();
                        outWarehouses = new ArrayList<>();
                        for (MeteringBean.DataBean.InfoBean.ListBean warehouse : lists) {
                            String warehouseName = warehouse.getName();
                            String warehouseId = warehouse.getId();

                            KeyValueScreenBean bean1 = new KeyValueScreenBean();
                            bean1.setKeyName(warehouseName);
                            bean1.setValueName(warehouseId);
                            inWarehouses.add(bean1);

                            KeyValueScreenBean bean2 = new KeyValueScreenBean();
                            bean2.setKeyName(warehouseName);
                            bean2.setValueName(warehouseId);
                            outWarehouses.add(bean2);
                        }
                        if (!isFromLoad) {
                            showStockDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Registers for EventBus here so the subscribers are active before the chooser or editor can
     * post results; onRelease unregisters.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_edit_allocation_order;
    }

    /**
     * 获得业务类别
     */
    private void loadBusinessTypes(final boolean isFromLoad) {
        // Runs without a loading dialog and checks only the inner code of the response. With
        // isFromLoad false the business-type dialog opens after the list is stored.
        LogUtils.debug("获取调拨单业务类型信息 url:  " + "http://api.inventory.example/api/Common/GetTransVoucherBusinessType");
        ((PostRequest) OkGo.post("http://api.inventory.example/api/Common/GetTransVoucherBusinessType").upJson(buildDefaultParams())).execute(new CustomStringCallBack(EditAllocationOrderActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (EditAllocationOrderActivity.this != null && !EditAllocationOrderActivity.this.isFinishing()) {
                        loadBusinessTypes(isFromLoad);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(final String response) {
                LogUtils.debug("获取调拨单业务类型信息 onCallBackSuccess:  " + response);
                OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                if (outgoingClassInfoBean.getData().getCode() == 0) {
                    OutgoingClassInfoBean.DataBean.InfoBean infoBean = outgoingClassInfoBean.getData().getInfo();
                    businessTypes = infoBean.getList();
                    if (!isFromLoad) {
                        showBusinessTypeDialog();
                    }
                }
            }
        });
    }

    /**
     * Gives the yyyy-MM-dd form used for voucherDate. hasUnsavedChanges compares this text with
     * the order's original date string, so any difference in format counts as a change.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
