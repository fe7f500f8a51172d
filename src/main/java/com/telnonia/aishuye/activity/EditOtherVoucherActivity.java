/*
 * Lets the user edit a saved "other" stock-in or stock-out voucher, or create one from a related
 * voucher, and send it to the server. The VOUCHER_TYPE extra picks inbound (0) or outbound (1)
 * throughout. loadData2 reads the intent extras and starts a permission check. If access is
 * granted, initData fills the form, either from the ORDER_INFO extra or from a by-id request.
 * Goods lines live in cartList. Child screens replace them through two EventBus subscribers, and
 * the delete dialog removes them. Saving turns the form fields, orderInfo identity fields and
 * cartList into one JSON body, posted to an Insert, Update or SaveSubmit endpoint.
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

public class EditOtherVoucherActivity extends BaseActivity {

    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    /**
     * Its text is compared with orderInfo's memo in hasUnsavedChanges, and it is sent as the
     * voucher memo only when non-empty.
     */
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Hidden unless the voucher is a flow voucher. fillFormFromOrder restyles the plain save
     * button when this stays hidden.
     */
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    /**
     * Shown instead of mLlRootView when the edit-permission check returns no access.
     */
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    /**
     * Its visibility doubles as the "form is ready" flag: hasUnsavedChanges reports nothing while
     * it is not visible.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;

    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;

    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;

    @BindView(R.id.tv_provider_title)
    TextView mTvProviderTitle;
    @BindView(R.id.tv_provider_hint)
    TextView mTvProviderHint;
    @BindView(R.id.tv_provider)
    TextView mtvProvider;
    @BindView(R.id.ll_choose_provider)
    LinearLayout mLlChooseProvider;

    @BindView(R.id.tv_title)
    TextView mTvtitle;
    /**
     * Set to GONE by the delete dialog when the last line is removed. refreshGoodsList and
     * onMessage make it visible again.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Hidden while the soft keyboard is up (see initImmersionBar).
     */
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    /**
     * Created lazily, either in refreshGoodsList or in onMessage, over whatever list object
     * cartList holds at that moment. Later updates only call notifyDataSetChanged.
     */
    private AddOrderAdapter goodsAdapter;

    /**
     * Snapshot of the voucher as loaded. It is the baseline for hasUnsavedChanges and supplies the
     * identity fields (id, ts, code, status, department, user) copied into every save request.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;

    /**
     * It also selects every endpoint, the adapter mode, the partner type passed to the partner
     * picker, and the screen title.
     */
    private int voucherType; // 0:其他入库单    1:其他出库单
    /**
     * The inbound class pair is sent only when voucherType is 0. The outbound pair below is sent
     * only when voucherType is 1.
     */
    private String inStyleId;
    private String inStyleName;
    /**
     * 出库使用
     */
    private String outStyleId;
    private String outStyleName;
    /**
     * businessTypeName also controls signs on save: when it contains 退库, quantities and amounts in
     * the request are made negative.
     */
    private String businessTypeId;
    private String businessTypeName;
    /**
     * Filled from orderInfo and replaced by the partner picker result (request code 291).
     */
    private String partnerId;
    private String partnerName;

    /**
     * Format yyyy-MM-dd. It is sent in the request and forwarded to the goods screens as
     * VOUCHER_DATE.
     */
    private String voucherDate; // 当前确定好的时间
    private Date selectedDate; // 当前已选中的时间(Date对象)
    /**
     * Built only in initDatePicker, which runs inside initData after permission is granted.
     */
    private TimePickerView datePicker;

    private Dialog outgoingClassDialog; // 选择出入库类别的弹窗
    private Dialog businessTypeDialog; // 选择业务类型显示的弹窗
    private ChooseOutgoingClassAdapter outgoingClassAdapter; // 选择列表中查看出入类别的适配器
    private ChooseOutgoingClassAdapter businessTypeAdapter; // 选择列表中查看业务类型的适配器
    /**
     * Null until its load request succeeds. The click handlers use null to decide whether to load
     * first or show the dialog directly.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outgoingClassList; // 出入类别列表
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypeList; // 业务类型列表

    /**
     * One field shared by the quit, save and save-and-submit dialogs, so at most one of them is
     * referenced at a time. Each show guards against a second open instance.
     */
    private Dialog confirmDialog; // 确认弹窗
    private Dialog pendingDialog;
    /**
     * Set on every row click. The delete confirmation and onInfoComplete both act on this index
     * later.
     */
    private int selectedPosition; // 被选中的下标(对删除和编辑条目中)
    /**
     * Working copy of the voucher lines. shopCarCount holds the second-unit count when a line has
     * a second unit; shopCarCount4MainUnit always holds the main-unit count.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> cartList = new ArrayList<>();

    /**
     * Read only by loadVoucherById, on the related-voucher path.
     */
    private String voucherId;
    /**
     * When true, fillFormFromOrder shows the save-and-submit button.
     */
    private boolean isFlowVoucher;
    /**
     * 是否是从关联单据列表过来的
     */
    private boolean isFromRelation;
    private Dialog deleteDialog;
    /**
     * True after a row is opened for editing, false after the inventory picker is opened.
     * onInfoComplete uses it to decide how to treat the returned line's id.
     */
    private boolean isEditingItem;
    /**
     * Set by any line add, replace or delete, and cleared when the form is refilled from
     * orderInfo.
     */
    private boolean isModified;

    /**
     * Shows cartList in the recycler. The first call builds the layout manager, divider and
     * adapter; later calls only notify. It always finishes by recomputing the totals row.
     */
    private void refreshGoodsList() {
        LogUtils.log("转换成mShopCarList: " + App.getGson().toJson(cartList));
        if (goodsAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DividerLine dividerLine = new DividerLine();
            dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(dividerLine);
            goodsAdapter = new AddOrderAdapter(voucherType == 0 ? 7 : 8, R.layout.item_add_sales, cartList);
            // Row child clicks: the delete icon asks for confirmation, and the row body opens the
            // goods editor for that line.
            goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    // Stored before branching so that the later delete confirmation or
                    // COMPLETE_ORDER_INFO event targets this same row.
                    selectedPosition = i;
                    SlaesListBean.DataBean.InfoBean.ListBean listBean = cartList.get(i);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            isEditingItem = true;
                            // Inbound vouchers must have a business type before a line can be
                            // edited, because the editor's return flags depend on it.
                            if (voucherType == 0 && StringUtil.isNullOrEmpty(businessTypeName)) {
                                ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                                return;
                            }
                            Intent intent = new Intent(EditOtherVoucherActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", listBean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                            // Both flags come from the same test and are false when no business
                            // type is chosen. For example, a name containing 退库 sends true for
                            // each.
                            intent.putExtra("IS_OUT_STOCK", StringUtil.isNullOrEmpty(businessTypeName) ? false : businessTypeName.contains("退库"));
                            intent.putExtra("IS_REDUCE_ORDER", StringUtil.isNullOrEmpty(businessTypeName) ? false : businessTypeName.contains("退库"));
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // The delete dialog hides the list when it empties, so any refresh brings it back.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();
    }

    /**
     * Opens the discard-changes prompt. It returns early if a confirm dialog is already showing,
     * and builds a new one only when the field is null.
     */
    private void showQuitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // Clears the shared field only if it still points at this dialog, so dismissing an
            // older dialog cannot drop a newer one stored there.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            View contentView = createQuitView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Builds the quit prompt. Related-voucher sessions use the "quit adding" text instead of "quit
     * editing".
     */
    private View createQuitView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_edit);
        if (isFromRelation) {
            tvContent.setText(R.string.warm_quit_add);
        }
        View tvLeft = view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards changes: closes the prompt, hides the keyboard, then finishes without
                // saving.
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                EditOtherVoucherActivity.this.finish();
            }
        });
        TextView tvRight = view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.go_on_edit);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the user on the form; nothing is changed.
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * Sums all lines for the totals row. For each line, the count is shopCarCount, or the
     * main-unit count when that is zero; the amount is the tax total, or the plain amount when the
     * tax total is zero. Example: line A (shopCarCount 0, main 5, tax total 0, amount 50) plus
     * line B (shopCarCount 2, tax total 30) gives 2 kinds, quantity 7, amount 80.
     */
    private void updateTotals() {
        double quantity = 0;
        double totalAmount = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : cartList) {
            // Counts are added as plain numbers, so a second-unit count and a main-unit count from
            // different lines go into the same total.
            double count = listBean.getShopCarCount() == 0 ? listBean.getShopCarCount4MainUnit() : listBean.getShopCarCount();
            quantity += count;
            totalAmount += listBean.getTaxTotalAmount() == 0 ? listBean.getAmount() : listBean.getTaxTotalAmount();
        }
        findViewById(R.id.rl_total).setVisibility(View.VISIBLE);
        mTvInventoryType.setText("存货种类：" + cartList.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(quantity));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalAmount));
    }

    /**
     * 通过id查询出(入)库单
     */
    private void loadVoucherById() {
        // Requests the voucher by voucherId from the in or out endpoint. A success with data code
        // 0 stores orderInfo and fills the form. A non-zero data code shows the server message.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Id", voucherId);
        String json4OkGo = buildParams(paramsMap);
        String url = voucherType == 0 ? "http://api.voucher-service.example/api/OtherInVoucher/ById" : "http://api.voucher-service.example/api/OtherOutVoucher/ById";
        LogUtils.log("通过id查询出(入)库订单 url: " + url);
        LogUtils.log("通过id查询出(入)库订单 paramsJson: " + json4OkGo);
        showLoadingDialog();
        // The retry callback runs this same request again, but only while the activity is not
        // finishing.
        OkGo.<String>post(url).upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null != EditOtherVoucherActivity.this && !EditOtherVoucherActivity.this.isFinishing()) {
                        loadVoucherById();
                    } //activity是否不为空，如果为空则不做刷新
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("EditVoucherOrderActivity 通过id获取填充的订单信息 onCallBackSuccess: " + response);
                FindOrderByIdBean orderBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                // Nothing happens here when ret is not the success code. Handling that case is
                // left to CustomStringCallBack.
                if (orderBean.getRet() == App.successCode) {
                    if (orderBean.getData().getCode() == 0) {
                        orderInfo = orderBean.getData().getInfo();
                        fillFormFromOrder();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), orderBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 从订单信息填充表单
     */
    private void fillFormFromOrder() {
        // The save-and-submit button appears only for flow vouchers. When it stays hidden, the
        // plain save button gets the red gradient and white text as the only action.
        if (isFlowVoucher) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        // Uses the same yyyy-MM-dd pattern as formatDate. A parse failure only prints the stack
        // trace and leaves selectedDate unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        voucherDate = orderInfo.getVoucherDate();
        try {
            selectedDate = sdf.parse(voucherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvDate.setText(voucherDate);

        partnerName = orderInfo.getPartnerName();
        partnerId = orderInfo.getPartnerId();
        mtvProvider.setText(partnerName);

        businessTypeName = orderInfo.getBusinessTypeName();
        businessTypeId = orderInfo.getBusinessTypeId();
        mTvBusinessType.setText(businessTypeName);

        inStyleId = orderInfo.getInStyleId();
        inStyleName = orderInfo.getInStyleName();
        outStyleId = orderInfo.getOutStyleId();
        outStyleName = orderInfo.getOutStyleName();
        // Both style pairs are copied whatever the voucher type, so hasUnsavedChanges compares
        // against real values. The label shows only the pair that matches voucherType.
        mTvOutgoingClass.setText(voucherType == 0 ? inStyleName : outStyleName);

        String memo = orderInfo.getMemo();
        mEtRmarks.setText(memo);

        // Rebuilds cartList as a new list, converting each server detail into the cart-line bean
        // used by the adapter and the save code.
        cartList = new ArrayList<>();
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailsBean : orderInfo.getDetails()) {
            SlaesListBean.DataBean.InfoBean.ListBean shopCarListBean = new SlaesListBean.DataBean.InfoBean.ListBean();

            shopCarListBean.setSourceVoucherTypeId(detailsBean.getSourceVoucherTypeId());
            shopCarListBean.setSourceVoucherCode(detailsBean.getSourceVoucherCode());
            shopCarListBean.setSourceVoucherId(detailsBean.getSourceVoucherId());
            shopCarListBean.setSourceVoucherDetailId(detailsBean.getSourceVoucherDetailId());
            shopCarListBean.setSaleOrderCode(detailsBean.getSaleOrderCode());
            shopCarListBean.setReceivableQuantity(detailsBean.getReceivableQuantity());
            shopCarListBean.setSpecification(detailsBean.getInventorySpecification());
            shopCarListBean.setWarehouseName(detailsBean.getWarehouseName());
            shopCarListBean.setWarehouseId(detailsBean.getWarehouseId());
            shopCarListBean.setUnitName(detailsBean.getUnitName());
            shopCarListBean.setUnitId(detailsBean.getUnitId());
            shopCarListBean.setTaxRate(detailsBean.getTaxRate());
            shopCarListBean.setBatch(detailsBean.getBatch());
            shopCarListBean.setExpiryDate(detailsBean.getExpiryDate());
            shopCarListBean.setWareHouse(detailsBean.getWarehouseName());
            shopCarListBean.setWarehouseId(detailsBean.getWarehouseId());
            // UnitBySaleId takes the inventory id here.
            shopCarListBean.setUnitBySaleId(detailsBean.getInventoryId());
            shopCarListBean.setPrice(detailsBean.getPrice());
            shopCarListBean.setInvImg(detailsBean.getInventoryInvImg());
            shopCarListBean.setCode(detailsBean.getCode());
            shopCarListBean.setName(detailsBean.getName());
            shopCarListBean.setMemo(detailsBean.getMemo());
            shopCarListBean.setTs(detailsBean.getTs());
            shopCarListBean.setId(detailsBean.getId());
            shopCarListBean.setInventoryId(detailsBean.getInventoryId());
            shopCarListBean.setInventoryCode(detailsBean.getInventoryCode());
            shopCarListBean.setInventoryName(detailsBean.getInventoryName());
            shopCarListBean.setTaxPrice(detailsBean.getTaxPrice());
            shopCarListBean.setTaxAmount(detailsBean.getTaxAmount());
            shopCarListBean.setChangeRate(detailsBean.getChangeRate());
            // A line with a zero tax total keeps the stored amount. Otherwise the amount is the
            // tax total minus the tax. Example: tax total 113 and tax 13 give an amount of 100.
            double taxTotalAmount = detailsBean.getTaxTotalAmount();
            if (taxTotalAmount == 0) {
                shopCarListBean.setAmount(detailsBean.getAmount());
            } else {
                shopCarListBean.setAmount(taxTotalAmount - detailsBean.getTaxAmount());
            }
            shopCarListBean.setTaxTotalAmount(taxTotalAmount);
            shopCarListBean.setExpectedDeliveryDate(detailsBean.getArrivalDate());

            // Every line takes the voucher date as its expected order date.
            shopCarListBean.setExpectedOrderDate(voucherDate);
            shopCarListBean.setUnit2Name(detailsBean.getUnit2Name());
            shopCarListBean.setUnit2Id(detailsBean.getUnit2Id());
            // Second-unit price is the main price times the change rate. Example: price 2 at rate
            // 12 gives 24.
            shopCarListBean.setPrice2(detailsBean.getPrice() * shopCarListBean.getChangeRate());

            // The main-unit count always comes from quantity. The display count comes from
            // quantity2 when a second unit exists. Example: unit2 set, quantity 24, quantity2 2
            // gives a main count of 24 and a display count of 2.
            shopCarListBean.setShopCarCount4MainUnit(detailsBean.getQuantity());
            shopCarListBean.setShopCarCount(StringUtil.isNullOrEmpty(detailsBean.getUnit2Id()) ? detailsBean.getQuantity() : detailsBean.getQuantity2());
            if (!StringUtil.isNullOrEmpty(detailsBean.getUnit2Id())) {
                // The conversion label reads 1, the second-unit name, "=", the rate, then the
                // main-unit name.
                shopCarListBean.setChangeDesc("1" + detailsBean.getUnit2Name() + "=" + detailsBean.getChangeRate() + detailsBean.getUnitName());
            }
            // A line is single-unit exactly when it has no second unit id. The save methods send
            // the unit2 fields only for lines that are not single-unit.
            shopCarListBean.setSingleUnit(StringUtil.isNullOrEmpty(detailsBean.getUnit2Id()));
            // Marks the line as coming from a saved voucher and already fully edited.
            shopCarListBean.setFromEdit(true);
            shopCarListBean.setFromEditAgain(true);
            shopCarListBean.setCompleteEdit(true); // 已经是自己编辑的了
            cartList.add(shopCarListBean);
        }
        // The list now matches orderInfo, so earlier list changes no longer count as unsaved.
        isModified = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        refreshGoodsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 291:
                    partnerId = data.getStringExtra("PARTNER_ID");
                    partnerName = data.getStringExtra("PARTNER_NAME");
                    mtvProvider.setText(partnerName);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first asks whether to discard when hasUnsavedChanges finds a difference; otherwise
        // it leaves directly.
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean shopGoodBean) {
        LogUtils.log("EditOtherInVoucherActivity 编辑后的对象: " + App.getGson().toJson(shopGoodBean));
        String inventoryId = shopGoodBean.getId();
        // When the line did not come from a row edit (isEditingItem is false), the returned id is
        // moved into inventoryId and the id is blanked, so the line is sent as a new detail rather
        // than as an existing one.
        if (!isEditingItem) {
            shopGoodBean.setId("");
            shopGoodBean.setInventoryId(inventoryId);
        }
        // Remove then insert at the same index keeps the list order, provided selectedPosition is
        // still in range.
        cartList.remove(selectedPosition);
        cartList.add(selectedPosition, shopGoodBean);
        goodsAdapter.notifyDataSetChanged();
        updateTotals();

        isModified = true;
    }

    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> shopGoodBeanList) {
        cartList.clear();
        cartList.addAll(shopGoodBeanList);
        LogUtils.log("AddOtherInVoucherActivity 接收到的购物车列表: " + App.getGson().toJson(cartList));
        if (goodsAdapter == null) {
            // Same row handling as refreshGoodsList. The layout manager used here was set in
            // loadData2.
            goodsAdapter = new AddOrderAdapter(voucherType == 0 ? 7 : 8, R.layout.item_add_sales, cartList);
            goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    selectedPosition = i;
                    SlaesListBean.DataBean.InfoBean.ListBean listBean = cartList.get(i);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            isEditingItem = true;
                            if (voucherType == 0 && StringUtil.isNullOrEmpty(businessTypeName)) {
                                ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                                return;
                            }
                            Intent intent = new Intent(EditOtherVoucherActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", listBean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                            intent.putExtra("IS_OUT_STOCK", StringUtil.isNullOrEmpty(businessTypeName) ? false : businessTypeName.contains("退库"));
                            intent.putExtra("IS_REDUCE_ORDER", StringUtil.isNullOrEmpty(businessTypeName) ? false : businessTypeName.contains("退库"));
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // 可能已经被删除商品清空了
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();
        // Any picker result counts as a change, even if it holds the same lines.
        isModified = true;
    }

    @OnClick({R.id.iv_back, R.id.iv_date_arrow, R.id.tv_date, R.id.tv_stock, R.id.tv_save, R.id.tv_save_and_submit,
            R.id.ll_business_type, R.id.ll_outgoing_class, R.id.ll_choose_provider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the keyboard, then takes the same path as the system back key, including
                // the discard prompt.
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.iv_date_arrow:
            case R.id.tv_date:
                datePicker.show();
                break;
            // 业务类型
            case R.id.ll_business_type:
                // When the list is not yet loaded, it loads with isFromInit false so the dialog
                // opens once the data arrives. When the list is already loaded, the dialog opens
                // at once.
                if (businessTypeList == null) {
                    loadBusinessTypes(false);
                    return;
                }
                showBusinessTypeDialog();
                break;
            // 出入库类别
            case R.id.ll_outgoing_class:
                if (outgoingClassList == null) {
                    loadOutgoingClasses(false);
                    return;
                }
                showOutgoingClassDialog();
                break;
            case R.id.ll_choose_provider:
                Intent intent = new Intent(this, PartnerListActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                // The partner type depends on voucherType, and the result returns through
                // onActivityResult with request code 291.
                intent.putExtra("PARTNER_TYPE", voucherType == 0 ? 2 : 1);
                startActivityForResult(intent, 291);
                break;
            case R.id.tv_stock:
                // Clearing isEditingItem makes onInfoComplete treat lines returned from the picker
                // flow as new details.
                isEditingItem = false;
                intent = new Intent(this, InventoryList4VoucherActivity.class);
                // The current cart goes to the picker as JSON only when it has lines. With an
                // empty cart the extra is left out.
                if (cartList.size() > 0) {
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(cartList));
                }
                intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                intent.putExtra("VOUCHER_TYPE", voucherType);
                intent.putExtra("VOUCHER_DATE", voucherDate);
                intent.putExtra("IS_REDUCE_ORDER", StringUtil.isNullOrEmpty(businessTypeName) ? false : businessTypeName.contains("退库"));
                startActivity(intent);
                break;
            case R.id.tv_save:
                // Validation runs first, and the confirmation dialog that triggers the request
                // opens only if it passes.
                if (validateInput()) {
                    showSaveDialog();
                }
                break;
            case R.id.tv_save_and_submit:
                if (validateInput()) {
                    showSaveSubmitDialog();
                }
                break;
        }
    }

    /**
     * 验证用户输入数据
     */
    private boolean validateInput() {
        // Checks the on-screen labels, not the backing fields, in order: date, business type, then
        // at least one line. The first failure shows its toast and returns false. Partner and
        // in/out class are not checked here.
        boolean validInput = false;

        String tvDate = mTvDate.getText().toString();
        String outgoingOrShop = mTvBusinessType.getText().toString();
        if (StringUtil.isNullOrEmpty(tvDate)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
        } else if (StringUtil.isNullOrEmpty(outgoingOrShop)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
        } else if (cartList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
        } else {
            validInput = true;
        }
        return validInput;
    }

    // 验证其他入库单的编辑权限
    private void checkInVoucherAuth() {
        // Checks edit permission for inbound vouchers. The request runs on the io scheduler and
        // its result is delivered on the main thread.
        showLoadingDialog();
        String url = "http://api.voucher-service.example/api/OtherInVoucher/HasEditAuth";
        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permission) {
                        // An error-code reply starts a token refresh, but only if no refresh is
                        // already running app-wide (App.isUpdateRequired). If one is already
                        // running, this reply does nothing further here.
                        if (permission.body().getRet() == App.errorCode) {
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
                                        // After a successful refresh, the flag is cleared, pending
                                        // requests are retried, and this check runs again.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        checkInVoucherAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The reply is cached in a static field on MainActivity before being
                            // read here.
                            MainActivity.otherInVoucherEditAuth = permission.body();
                            boolean isValid = MainActivity.otherInVoucherEditAuth.getData().getInfo().isHasAuth();
                            // Exactly one of the form and the no-permission view is visible. The
                            // form is filled only when access is granted.
                            mLlRootView.setVisibility(isValid ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(isValid ? View.GONE : View.VISIBLE);
                            if (isValid) {
                                initData();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as checkInVoucherAuth, using the outbound endpoint and caching the reply in
     * MainActivity.otherOutVoucherEditAuth.
     */
    private void checkOutVoucherAuth() {
        showLoadingDialog();
        String url = "http://api.voucher-service.example/api/OtherOutVoucher/HasEditAuth";
        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permission) {
                        if (permission.body().getRet() == App.errorCode) {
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
                                        checkOutVoucherAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.otherOutVoucherEditAuth = permission.body();
                            boolean isValid = MainActivity.otherOutVoucherEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(isValid ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(isValid ? View.GONE : View.VISIBLE);
                            if (isValid) {
                                initData();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 创建删除的弹窗视图
     */
    private View createDeleteView() {
        // Builds the delete confirmation. The left button cancels, and the right button removes
        // the line at selectedPosition.
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        View tvLeft = view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView tvRight = view.findViewById(R.id.tv_right_button);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the index stored by the row click that opened this dialog.
                cartList.remove(selectedPosition);
                goodsAdapter.notifyDataSetChanged();
                // An empty list hides the recycler. refreshGoodsList or onMessage shows it again.
                if (cartList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                updateTotals();
                deleteDialog.dismiss();
                deleteDialog = null;

                isModified = true;
            }
        });
        return view;
    }

    /**
     * Fills the form once permission is granted, then builds the date picker and preloads both
     * lookup lists without opening their dialogs.
     */
    private void initData() {
        // 从关联单据列表过来(新增单据)
        if (isFromRelation) {
            // On the related-voucher path, the flow setting comes from a JSON string in
            // preferences and the voucher loads asynchronously. orderInfo stays null until that
            // load returns.
            String voucherFlowStatusJson = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
            VoucherFlowStatus.DataBean.InfoBean voucherFlowStatusBean = App.getGson().fromJson(voucherFlowStatusJson, VoucherFlowStatus.DataBean.InfoBean.class);
            // && binds tighter than ||, so the test is: bean present, and either (inbound with its
            // in flag equal to 1) or (outbound with its out flag equal to 1).
            if (voucherFlowStatusBean != null && (voucherType == 0 && voucherFlowStatusBean.getOtherInVoucher() == 1
                    || (voucherType == 1 && voucherFlowStatusBean.getOtherOutVoucher() == 1))) {
                isFlowVoucher = true;
            }
            // 通过id获取填充的订单信息
            loadVoucherById();
        } else {
            // On the edit path, the caller passes the whole voucher as a Serializable extra, and
            // the form fills synchronously.
            orderInfo = (FindOrderByIdBean.DataBean.InfoBean) getIntent().getSerializableExtra("ORDER_INFO");
            LogUtils.log("EditOtherVoucherActivity 上级页面传来的对象: " + App.getGson().toJson(orderInfo));
            isFlowVoucher = orderInfo.isFlowVoucher();
            fillFormFromOrder();
        }

        initDatePicker();
        loadOutgoingClasses(true);
        loadBusinessTypes(true);
    }

    private void initDatePicker() {
        // Builds the year-month-day picker. The range starts at
        // MainActivity.minVoucherDateCalendar when it is set; otherwise it starts three years
        // before today.
        Calendar currentDate = Calendar.getInstance();
        Calendar defaultStartDate = MainActivity.minVoucherDateCalendar == null ? Calendar.getInstance() : MainActivity.minVoucherDateCalendar;
        if (MainActivity.minVoucherDateCalendar == null) {
            defaultStartDate.setTime(new Date());
            defaultStartDate.add(Calendar.YEAR, -3);
        }
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December. If the start year is Y, the range
        // ends on December 31 of year Y+10.
        endDate.set(defaultStartDate.get(Calendar.YEAR) + 10, 11, 31);
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = formatDate(date);
                voucherDate = dateText; // 更新当前确定好的时间
                selectedDate = date;  // 更新当前选中位置(以Date对象形式)
                mTvDate.setText(dateText);
            }
        }).setDate(currentDate)
                .setRangDate(defaultStartDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .isDialog(true) // 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePicker.dismiss();
                    }
                }).build();
        // Moves the picker dialog to the bottom at full width with a slide animation and a light
        // dim.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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

    /**
     * 当前编辑中的数据有没有改变
     */
    private boolean hasUnsavedChanges() {
        // Decides whether back should prompt. It returns false while the form is hidden, and
        // always true for related-voucher sessions; this check comes before any read of orderInfo,
        // which may still be null on that path. Otherwise it compares, in order, the date,
        // partner, business type, isModified, memo, out class and in class, and stops at the first
        // difference.
        boolean hasUnsavedChanges = false;
        // 在通过已保存的单据填充页面前,不拦截
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return hasUnsavedChanges;
        }
        // 如果是从关联单据列表过来就直接弹窗
        if (isFromRelation) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        // 单据日期改变
        if (voucherDate != null && !voucherDate.equals(orderInfo.getVoucherDate())) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        // 往来单位改变
        if (partnerId != null && !partnerId.equals(orderInfo.getPartnerId())) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        // 业务类型改变
        if (businessTypeId != null && !businessTypeId.equals(orderInfo.getBusinessTypeId())) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        // 存货列表有过修改、新增或删除
        if (isModified) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        // 备注变化了
        if (orderInfo.getMemo() == null) {
            if (!TextUtils.isEmpty(mEtRmarks.getText().toString())) {
                hasUnsavedChanges = true;
                return hasUnsavedChanges;
            }
        } else {
            if (!mEtRmarks.getText().toString().equals(orderInfo.getMemo())) {
                hasUnsavedChanges = true;
                return hasUnsavedChanges;
            }
        }
        // 出入库类别改变
        if (outStyleId != null && !outStyleId.equals(orderInfo.getOutStyleId())) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        if (inStyleId != null && !inStyleId.equals(orderInfo.getInStyleId())) {
            hasUnsavedChanges = true;
            return hasUnsavedChanges;
        }
        return hasUnsavedChanges;
    }

    /**
     * 加载业务类型
     */
    private void loadBusinessTypes(boolean isFromInit) {
        // Loads the business-type list for the current voucher type. With code 0 it stores the
        // list, and it opens the dialog only when the user asked (isFromInit false). A retry keeps
        // the same flag.
        String url = voucherType == 0 ? "http://api.voucher-service.example/api/Common/GetOtherInVoucherBusinessType" : "http://api.voucher-service.example/api/Common/GetOtherOutVoucherBusinessType";
        LogUtils.log("获取其他出入库业务类型信息 url:  " + url);
        OkGo.<String>post(url).upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadBusinessTypes(isFromInit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("获取其他出入库业务类型信息 onCallBackSuccess:  " + response);
                OutgoingClassInfoBean infoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                if (infoBean.getData().getCode() == 0) {
                    businessTypeList = infoBean.getData().getInfo().getList();
                    if (!isFromInit) {
                        showBusinessTypeDialog();
                    }
                }
            }
        });
    }

    /**
     * 显示选择业务类型的弹窗
     */
    private void showBusinessTypeDialog() {
        // The dialog is built once and reused. It has no dismiss listener, so its adapter stays
        // bound to the list that existed when it was first built.
        if (businessTypeDialog != null && businessTypeDialog.isShowing()) {
            return;
        }
        if (businessTypeDialog == null) {
            businessTypeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = businessTypeDialog.getWindow();
            View contentView = createBusinessTypeView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is sized to the full display width and anchored at the bottom edge.
            attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
            attributes.gravity = Gravity.BOTTOM;
            attributes.y = 0;
            window.setAttributes(attributes);
        }
        businessTypeDialog.show();
    }

    /**
     * 创建显示的列表视图
     */
    private View createBusinessTypeView() {
        // Builds the business-type list view. Tapping an item marks only that item as chosen,
        // stores its name and id, updates the label, and closes the dialog.
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypeList);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The chosen flags live on the list items, so the last choice stays highlighted
                // the next time the dialog opens.
                for (int index = 0; index < businessTypeList.size(); index++) {
                    businessTypeList.get(index).setChoosed((i == index));
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean listBean = businessTypeList.get(i);
                businessTypeName = listBean.getName();
                businessTypeId = listBean.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();
                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);
        return view;
    }

    /**
     * 显示确认保存的弹窗
     */
    private void showSaveDialog() {
        // Same guard-and-create pattern as showQuitDialog. The dismiss listener nulls the shared
        // field, so each later show builds the save content again.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            View contentView = createSaveView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * 显示保存提交的确认弹窗
     */
    private void showSaveSubmitDialog() {
        // Like showSaveDialog, but its content triggers a save-and-submit.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            View contentView = createSaveSubmitView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * 创建确认保存的视图
     */
    private View createSaveView() {
        // Builds the save confirmation. Confirming calls the insert request on the related-voucher
        // path and the update request otherwise, both with isSubmit false.
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);
        View tvLeft = view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView tvRight = view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog starts before the request. The confirm dialog closes right
                // away while the request continues.
                showLoadingDialog();
                if (isFromRelation) {
                    submitInsert(false);
                } else {
                    submitUpdate(false);
                }
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * 创建确认保存提交的视图
     */
    private View createSaveSubmitView() {
        // Builds the save-and-submit confirmation. It mirrors createSaveView but passes isSubmit
        // true, which switches the request to the SaveSubmit endpoint.
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);
        View tvLeft = view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView tvRight = view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                if (isFromRelation) {
                    submitInsert(true);
                } else {
                    submitUpdate(true);
                }
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * 显示删除的确认弹窗
     */
    private void showDeleteDialog() {
        // Built only when the field is null. The buttons in createDeleteView null the field after
        // dismissing, so each delete builds a fresh dialog.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            View contentView = createDeleteView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }


    /**
     * 显示选择出入类别的弹窗
     */
    private void showOutgoingClassDialog() {
        // Same reuse pattern as showBusinessTypeDialog, for the in/out class list.
        if (outgoingClassDialog != null && outgoingClassDialog.isShowing()) {
            return;
        }
        if (outgoingClassDialog == null) {
            outgoingClassDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            View contentView = createOutgoingClassView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
            attributes.gravity = Gravity.BOTTOM;
            attributes.y = 0;
            window.setAttributes(attributes);
        }
        outgoingClassDialog.show();
    }

    /**
     * 创建显示的列表视图
     */
    private View createOutgoingClassView() {
        // Builds the in/out class list view. The tapped item is stored in the inbound or outbound
        // pair depending on voucherType, and only that pair is sent on save.
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        outgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outgoingClassList);
        outgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                for (int index = 0; index < outgoingClassList.size(); index++) {
                    outgoingClassList.get(index).setChoosed((i == index));
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean listBean = outgoingClassList.get(i);
                if (voucherType == 0) {
                    inStyleName = listBean.getName();
                    inStyleId = listBean.getId();
                } else {
                    outStyleName = listBean.getName();
                    outStyleId = listBean.getId();
                }
                mTvOutgoingClass.setText(listBean.getName());
                outgoingClassAdapter.notifyDataSetChanged();
                outgoingClassDialog.dismiss();
            }
        });
        recyclerView.setAdapter(outgoingClassAdapter);
        return view;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        // Hides the bottom action bar while the soft keyboard is shown and restores it when the
        // keyboard closes.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mRlBottomView.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .init();
    }

    @Override
    public void loadData2() {
        // Sets the recycler's layout manager and divider before any adapter exists, because
        // onMessage can attach an adapter without setting them.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
        voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
        voucherId = getIntent().getStringExtra("ID");
        isFromRelation = getIntent().getBooleanExtra("IS_FROM_RELATION", false);

        // 设置标题
        String operateType = isFromRelation ? "新增" : "编辑";
        String voucherTypeStr = (voucherType == 0) ? "入库单" : "出库单";
        mTvtitle.setText(operateType + "其他" + voucherTypeStr);
        if (voucherType == 1) {
            // Outbound vouchers relabel the partner row as customer. Inbound vouchers keep the
            // layout's default labels.
            mTvProviderTitle.setText("客户");
            mTvProviderHint.setText("选择客户");
        }

        // The permission check drives everything that follows: only a granted reply calls
        // initData.
        if (voucherType == 0) {
            checkInVoucherAuth(); //出入库编辑在一个页面
        } else {
            checkOutVoucherAuth();
        }
    }

    /**
     * 加载出入库类别
     */
    private void loadOutgoingClasses(boolean isFromInit) {

        // Loads the in or out class list. It mirrors loadBusinessTypes: with code 0 it stores the
        // list, and it opens the dialog only for a user-triggered load.
        String url = voucherType == 0 ? "http://api.voucher-service.example/api/Common/GetInStyle" : "http://api.voucher-service.example/api/Common/GetOutStyle";
        LogUtils.log("获取出入库类别信息 url:  " + url);
        OkGo.<String>post(url).upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadOutgoingClasses(isFromInit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("获取出入库类别信息 onCallBackSuccess:  " + response);
                OutgoingClassInfoBean infoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                if (infoBean.getData().getCode() == 0) {
                    outgoingClassList = infoBean.getData().getInfo().getList();
                    if (!isFromInit) {
                        showOutgoingClassDialog();
                    }
                }
            }
        });
    }

    /**
     * 其他出(入)库编辑单
     *
     * @param isSubmit 是否保存提交
     */
    private void submitUpdate(boolean isSubmit) {
        // Builds the update request. Header fields come from the current form, and identity fields
        // (voucher code, id, ts, status, department, user, code, name) come from orderInfo. Each
        // line in cartList becomes one detail.
        HashMap<String, Object> paramsMap = new HashMap<>();
        AddSalesJsonBean addSalesJsonBean = new AddSalesJsonBean();
        addSalesJsonBean.setBusinessTypeName(businessTypeName);
        if (voucherType == 0) {
            addSalesJsonBean.setInStyleId(inStyleId);
            addSalesJsonBean.setInStyleName(inStyleName);
        } else {
            addSalesJsonBean.setOutStyleId(outStyleId);
            addSalesJsonBean.setOutStyleName(outStyleName);
        }
        addSalesJsonBean.setPartnerId(partnerId);
        addSalesJsonBean.setPartnerName(partnerName);
        // Update requests send the check-voucher flag as false. submitInsert sends true.
        addSalesJsonBean.setFromCheckVoucher(false);
        addSalesJsonBean.setVoucherCode(orderInfo.getVoucherCode());
        addSalesJsonBean.setBusinessTypeId(businessTypeId);
        addSalesJsonBean.setVoucherDate(voucherDate);
        addSalesJsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        addSalesJsonBean.setDepartmentId(orderInfo.getDepartmentId());
        addSalesJsonBean.setDepartmentName(orderInfo.getDepartmentName());
        addSalesJsonBean.setUserInfoId(orderInfo.getUserInfoId());
        addSalesJsonBean.setUserInfoUserName(orderInfo.getUserInfoUserName());
        addSalesJsonBean.setCode(orderInfo.getCode());
        addSalesJsonBean.setName(orderInfo.getName());
        // A blank memo is left out of the request rather than sent empty.
        String memo = mEtRmarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(memo)) {
            addSalesJsonBean.setMemo(memo);
        }
        addSalesJsonBean.setId(orderInfo.getId());
        addSalesJsonBean.setTs(orderInfo.getTs());
        ArrayList<AddSalesJsonBean.DetailsBean> detailsBeanList = new ArrayList<>();
        LogUtils.log("mShopCarList : " + App.getGson().toJson(cartList));
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : cartList) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(listBean.getWarehouseName());
            detailsBean.setWarehouseId(listBean.getWarehouseId());
            detailsBean.setInventoryId(listBean.getInventoryId());
            detailsBean.setInventoryCode(listBean.getCode());
            detailsBean.setInventorySpecification(listBean.getSpecification());
            detailsBean.setInventoryName(listBean.getName());
            detailsBean.setInventoryInvImg(listBean.getInvImg());
            detailsBean.setUnitName(listBean.getUnitName());
            detailsBean.setUnitId(listBean.getUnitId());
            detailsBean.setBatch(listBean.getBatch());
            String expiryDate = listBean.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            // For a business type containing 退库, the quantity is forced negative, so 5 and -5 both
            // become -5. Any other business type sends the main-unit count unchanged.
            detailsBean.setQuantity(!StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库") ? -Math.abs(listBean.getShopCarCount4MainUnit()) : listBean.getShopCarCount4MainUnit());
            // The price prefers the tax price and falls back to the plain price when the tax price
            // is zero. It is always sent as non-negative.
            double price = listBean.getTaxPrice() == 0 ? listBean.getPrice() : listBean.getTaxPrice();
            detailsBean.setPrice(Math.abs(price));
            // The amount prefers the tax total over the plain amount, then gets the same 退库 sign
            // rule. Example: tax total 0, amount 50, return type gives -50.
            double amount = listBean.getTaxTotalAmount() == 0 ? listBean.getAmount() : listBean.getTaxTotalAmount();
            amount = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库") ? -Math.abs(amount) : amount;
            detailsBean.setAmount(amount);
            detailsBean.setChangeRate(listBean.getChangeRate());
            // 第二单位有值
            if (!listBean.isSingleUnit()) {
                detailsBean.setUnit2Name(listBean.getUnit2Name());
                detailsBean.setUnit2Id(listBean.getUnit2Id());
                detailsBean.setQuantity2(!StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库") ? -Math.abs(listBean.getShopCarCount()) : listBean.getShopCarCount());
                detailsBean.setPrice2(Math.abs(price * listBean.getChangeRate()));
            }
            detailsBean.setSourceVoucherTypeId(listBean.getSourceVoucherTypeId());
            detailsBean.setSourceVoucherCode(listBean.getSourceVoucherCode());
            detailsBean.setSourceVoucherId(listBean.getSourceVoucherId());
            detailsBean.setSourceVoucherDetailId(listBean.getSourceVoucherDetailId());
            detailsBean.setCode(listBean.getCode());
            detailsBean.setName(listBean.getName());
            detailsBean.setMemo(listBean.getMemo());
            detailsBean.setId(listBean.getId());
            detailsBean.setTs(listBean.getTs());
            detailsBeanList.add(detailsBean);
        }
        addSalesJsonBean.setDetails(detailsBeanList);
        paramsMap.put("info", addSalesJsonBean);
        // The voucher bean is wrapped under the "info" key before BaseActivity's buildParams
        // serializes it.
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("编辑出(入)库订单json4OkGo: " + json4OkGo);
        // Plain save goes to the Update endpoint. isSubmit switches the request to SaveSubmit for
        // the same voucher type.
        String url = (voucherType == 0) ? "http://api.voucher-service.example/api/OtherInVoucher/Update" : "http://api.voucher-service.example/api/OtherOutVoucher/Update";
        if (isSubmit) {
            url = voucherType == 0 ? "http://api.voucher-service.example/api/OtherInVoucher/SaveSubmit" : "http://api.voucher-service.example/api/OtherOutVoucher/SaveSubmit";
        }
        LogUtils.log("编辑出(入)库订单url: " + url);
        // A retry rebuilds the whole body from the current form state, not from the body first
        // sent.
        OkGo.<String>post(url).upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                submitUpdate(isSubmit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("编辑出(入)库订单onCallBackSuccess: " + response);
                AddNewSalesOrderbean orderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                if (orderbean.getRet() == App.successCode) {
                    // On success, it broadcasts NOTIFY_SAVE_SUCCESS with an empty payload, opens
                    // the success screen with the returned id and voucher type, and closes this
                    // screen.
                    if (orderbean.getData().getCode() == 0) {
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(EditOtherVoucherActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                        intent.putExtra("IS_FROM_EDIT", true);
                        intent.putExtra("ID", orderbean.getData().getInfo().getId());
                        intent.putExtra("VOUCHER_TYPE", voucherType);
                        startActivity(intent);
                        EditOtherVoucherActivity.this.finish();
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), orderbean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 从关联单据列表新增
     *
     * @param isSubmit 是否保存提交
     */
    private void submitInsert(boolean isSubmit) {
        // Builds the insert request for a voucher started from a related voucher. The field
        // mapping matches submitUpdate, except that the check-voucher flag is true and no voucher
        // code is set.
        HashMap<String, Object> paramsMap = new HashMap<>();
        AddSalesJsonBean addSalesJsonBean = new AddSalesJsonBean();
        addSalesJsonBean.setBusinessTypeId(businessTypeId);
        addSalesJsonBean.setBusinessTypeName(businessTypeName);
        if (voucherType == 0) {
            addSalesJsonBean.setInStyleId(inStyleId);
            addSalesJsonBean.setInStyleName(inStyleName);
        } else {
            addSalesJsonBean.setOutStyleId(outStyleId);
            addSalesJsonBean.setOutStyleName(outStyleName);
        }

        addSalesJsonBean.setPartnerId(partnerId);
        addSalesJsonBean.setPartnerName(partnerName);
        addSalesJsonBean.setFromCheckVoucher(true);

        addSalesJsonBean.setVoucherDate(voucherDate);
        addSalesJsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        addSalesJsonBean.setDepartmentId(orderInfo.getDepartmentId());
        addSalesJsonBean.setDepartmentName(orderInfo.getDepartmentName());
        addSalesJsonBean.setUserInfoId(orderInfo.getUserInfoId());
        addSalesJsonBean.setUserInfoUserName(orderInfo.getUserInfoUserName());
        addSalesJsonBean.setCode(orderInfo.getCode());
        addSalesJsonBean.setName(orderInfo.getName());
        String memo = mEtRmarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(memo)) {
            addSalesJsonBean.setMemo(memo);
        }
        addSalesJsonBean.setId(orderInfo.getId());
        addSalesJsonBean.setTs(orderInfo.getTs());
        ArrayList<AddSalesJsonBean.DetailsBean> detailsBeanList = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : cartList) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(listBean.getWarehouseName());
            detailsBean.setWarehouseId(listBean.getWarehouseId());
            detailsBean.setInventoryId(listBean.getInventoryId());
            detailsBean.setInventoryCode(listBean.getCode());
            detailsBean.setInventorySpecification(listBean.getSpecification());
            detailsBean.setInventoryName(listBean.getName());
            detailsBean.setInventoryInvImg(listBean.getInvImg());
            detailsBean.setUnitName(listBean.getUnitName());
            detailsBean.setUnitId(listBean.getUnitId());
            detailsBean.setBatch(listBean.getBatch());
            String expiryDate = listBean.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            // Same 退库 sign rule as submitUpdate: forced negative for return types, unchanged
            // otherwise.
            detailsBean.setQuantity(!StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库") ? -Math.abs(listBean.getShopCarCount4MainUnit()) : listBean.getShopCarCount4MainUnit());
            double price = listBean.getTaxPrice() == 0 ? listBean.getPrice() : listBean.getTaxPrice();
            detailsBean.setPrice(Math.abs(price));
            double amount = listBean.getTaxTotalAmount() == 0 ? listBean.getAmount() : listBean.getTaxTotalAmount();
            amount = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库") ? -Math.abs(amount) : amount;
            detailsBean.setAmount(amount);
            detailsBean.setChangeRate(listBean.getChangeRate());
            // 第二单位有值
            if (!listBean.isSingleUnit()) {
                detailsBean.setUnit2Name(listBean.getUnit2Name());
                detailsBean.setUnit2Id(listBean.getUnit2Id());
                detailsBean.setQuantity2(!StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库") ? -Math.abs(listBean.getShopCarCount()) : listBean.getShopCarCount());
                // Computed as |price| times |rate|, which has the same magnitude as the update
                // path's |price × rate|.
                detailsBean.setPrice2(Math.abs(price) * Math.abs(listBean.getChangeRate()));
            }
            detailsBean.setSourceVoucherTypeId(listBean.getSourceVoucherTypeId());
            detailsBean.setSourceVoucherCode(listBean.getSourceVoucherCode());
            detailsBean.setSourceVoucherId(listBean.getSourceVoucherId());
            detailsBean.setSourceVoucherDetailId(listBean.getSourceVoucherDetailId());
            detailsBean.setCode(listBean.getCode());
            detailsBean.setName(listBean.getName());
            detailsBean.setMemo(listBean.getMemo());
            detailsBean.setId(listBean.getId());
            detailsBean.setTs(listBean.getTs());
            detailsBeanList.add(detailsBean);
        }
        addSalesJsonBean.setDetails(detailsBeanList);
        paramsMap.put("info", addSalesJsonBean);
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("EditVoucherOrderActivity 新增出(入)库订单json4OkGo: " + json4OkGo);
        // Insert for plain save, or SaveSubmit when isSubmit is true.
        String url = (voucherType == 0) ? "http://api.voucher-service.example/api/OtherInVoucher/Insert" : "http://api.voucher-service.example/api/OtherOutVoucher/Insert";
        if (isSubmit) {
            url = voucherType == 0 ? "http://api.voucher-service.example/api/OtherInVoucher/SaveSubmit" : "http://api.voucher-service.example/api/OtherOutVoucher/SaveSubmit";
        }
        LogUtils.log("EditVoucherOrderActivity 新增出(入)库订单url: " + url);
        OkGo.<String>post(url).upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                submitInsert(isSubmit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("EditVoucherOrderActivity 新增出(入)库订单onCallBackSuccess: " + response);
                AddNewSalesOrderbean orderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                if (orderbean.getRet() == App.successCode) {
                    if (orderbean.getRet() == App.successCode) {
                        if (orderbean.getData().getCode() == 0) {
                            // A related-voucher save sends the new id in an Info4NotifyRefreshBean
                            // so that NOTIFY_SAVE_SUCCESS subscribers can tell which voucher was
                            // created.
                            if (isFromRelation) {
                                Info4NotifyRefreshBean info4NotifyRefreshBean = new Info4NotifyRefreshBean();
                                info4NotifyRefreshBean.setOrderId(orderbean.getData().getInfo().getId());
                                EventBus.getDefault().post(info4NotifyRefreshBean, "NOTIFY_SAVE_SUCCESS");
                            } else {
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                            }
                            // Unlike the update path, the success screen here gets no VOUCHER_TYPE
                            // extra.
                            Intent intent = new Intent(EditOtherVoucherActivity.this, SaveSuccessActivity.class);
                            intent.putExtra("ID", orderbean.getData().getInfo().getId());
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                            startActivity(intent);
                            EditOtherVoucherActivity.this.finish();
                        } else {
                            ToastUtil.showTextToast(App.getInstance(), orderbean.getData().getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Registration happens when the layout id is requested, so the COMPLETE_CHOOSE and
        // COMPLETE_ORDER_INFO subscribers are live before any child screen can post.
        EventBus.getDefault().register(this);
        return R.layout.activity_add_other_in_voucher;
    }

    /**
     * 格式化日期
     */
    private String formatDate(Date date) {
        // Creates a new formatter on each call, using the same yyyy-MM-dd pattern that
        // fillFormFromOrder parses.
        SimpleDateFormat sdfTemp = new SimpleDateFormat("yyyy-MM-dd");
        return sdfTemp.format(date);
    }
}
