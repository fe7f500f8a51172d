/*
 * Runs the screen for creating a finished-product inbound voucher, from a permission check through
 * to saving it on the server. loadData2 asks the server for permission first, refreshing the token
 * and asking again when the reply carries App.errorCode. Only when access is granted does
 * initViews set up the date picker, preload the department, inbound-category and business-type
 * lookups, and fill in a default business type. Inventory rows arrive from other activities over
 * EventBus and are kept in cartList, which the list adapter and the summary line both read. A save
 * or save-and-submit confirmation then leads to submitVoucher, which turns the form and cart into
 * one JSON payload.
 */
package com.telnonia.aishuye.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新增产成品入库单
 */
public class AddProductsInStockActivity extends BaseActivity {
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_department)
    TextView mtvDepartment;
    @BindView(R.id.iv_department_arrow)
    ImageView mIvDepartmentArrow;
    @BindView(R.id.ll_choose_department)
    LinearLayout mLlChooseDepartment;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.tv_voucher_class_title)
    TextView mTvVoucherClassTitle;
    /**
     * Despite its name, this label shows the chosen inbound category (inStyleName), not an
     * outgoing class.
     */
    @BindView(R.id.tv_outgoing_class)
    TextView mTvVoucherClass;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    /**
     * Bottom action bar; the keyboard listener in initImmersionBar hides it while the soft
     * keyboard is open.
     */
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Each lookup list stays null until its first successful load, and a null list makes the
     * matching click fetch it before opening the picker.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> inStyleList;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypeList;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> departmentList;
    private Dialog datePickBottomDialog;
    private Dialog departmentChooseDialog;
    private Dialog inStyleDialog;
    private Dialog businessTypeDialog;
    /**
     * These name/id pairs are set only by the picker dialogs (business type also by initViews) and
     * are copied into the voucher header by submitVoucher.
     */
    private String inStyleName; //入库类别名称
    private String inStyleId; //入库类别id
    private String businessTypeName; //业务类型名称
    private String businessTypeId; // 业务类型id
    private String departmentName; //部门名称
    private String departmentId; //部门id
    private ChooseOutgoingClassAdapter inStyleAdapter;
    private ChooseOutgoingClassAdapter businessTypeAdapter;
    private ChooseOutgoingClassAdapter departmentAdapter;
    /**
     * Voucher date as a yyyy-MM-dd string; initDatePicker starts it at today, and it is passed to
     * the product screens and submitted.
     */
    private String voucherDate;
    /**
     * The adapter is built around this same list instance, so its contents are changed in place
     * (clear/addAll/remove) and never reassigned.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> cartList = new ArrayList<>();
    private AddOrderAdapter orderAdapter;
    /**
     * Row index recorded on every row click; the delete dialog and onInfoComplete both act on this
     * index.
     */
    private int editPosition;
    private Dialog deleteDialog;
    /**
     * One field shared by the save, save-and-submit and quit confirmations, so at most one of them
     * exists at a time.
     */
    private Dialog warnDialog;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    /**
     * Holds the last date picked in the picker; voucherDate carries the same day as text.
     */
    private Date selectedDate;
    private TimePickerView pvCurrentTime;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * Shown instead of mLlRootView when the permission check reports no access.
     */
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;

    @Override
    protected void initImmersionBar() {
        // Keeps the window adjusting for the keyboard, and hides the bottom bar while the keyboard
        // is up so it is not pushed above it.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscriber methods receive the chosen cart and edited rows;
        // onRelease unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData2() {
        // Every view setup waits for checkPermission, which calls initViews only when access is
        // granted.
        checkPermission();
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // The loading dialog is hidden in each outcome except a successful token refresh, where
        // checkPermission runs again and owns the dialog from then on.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.vendor.example/api/ProductVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {
                        // App.errorCode triggers a token refresh; App.isUpdateRequired lets only
                        // one refresh run at a time, so a call that finds it already set does
                        // nothing further here.
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // A failed refresh clears the flag, hides the loading
                                        // dialog and broadcasts NOTIFY_BROKEN_NET instead of
                                        // retrying.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        // After a successful refresh, requests queued in App are
                                        // replayed and the permission check is issued again with
                                        // the new token.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        checkPermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The reply is kept in a static field on MainActivity before it is
                            // read here.
                            MainActivity.productVoucherNewAuth = permissionBeanResponse.body();
                            // hasAuth chooses between the form and the no-permission panel;
                            // initViews runs only when it is true, so the lookups, picker and
                            // default business type are never set up without access.
                            boolean hasPermission = MainActivity.productVoucherNewAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
                            if (hasPermission) {
                                initViews();
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A transport error only logs and hides the loading dialog; neither
                        // container's visibility is changed.
                        hideLoadingDialog(true);
                    }
                });

    }

    private void initViews() {
        //判断该用户该业务权限是否同时拥有提交权限
        String statusStr = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean statusBean = App.getGson().fromJson(statusStr, VoucherFlowStatus.DataBean.InfoBean.class);
        if (statusBean != null) {
            // A ProductVoucher value of 1 is the only case that reveals the save-and-submit
            // button.
            if (statusBean.getProductVoucher() == 1) {
                //如果拥有则显示保存并提交按钮
                tvSaveAndSubmit.setVisibility(View.VISIBLE);
            }
        }
        // With save-and-submit hidden, the plain save button takes the red gradient and white text
        // so it stands out as the main action.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        initDatePicker();
        // All three loads pass true, so a successful reply only stores its list and no picker pops
        // up unasked.
        loadInStyleList(true);
        loadDepartmentList(true);
        loadBusinessTypeList(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine divider = new DividerLine();
        divider.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(divider);
        // A default business type is filled in by literal name and id, so the form already passes
        // the business-type checks in validateInput and the stock button.
        businessTypeName = "自制加工";
        businessTypeId = "b0ac80fb-86b1-4bc3-a573-4bf234664752";
        mTvBusinessType.setText(businessTypeName);
    }

    /**
     * One handler for the header, the pickers and the two save buttons; Butter Knife routes each
     * listed view id here.
     */
    @OnClick({R.id.iv_back,
        R.id.iv_date_arrow, R.id.tv_date, R.id.ll_choose_department,
            R.id.ll_business_type, R.id.ll_outgoing_class, R.id.tv_stock, R.id.tv_save, R.id.tv_save_and_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.iv_date_arrow:
            case R.id.tv_date:
                pvCurrentTime.show();
                break;
            case R.id.ll_business_type:
                // A missing list is fetched with dataLoad false, so the picker opens when the
                // reply arrives; a loaded list opens the picker at once.
                if (businessTypeList == null) {
                    loadBusinessTypeList(false);
                } else {
                    showBusinessTypeDialog();
                }
                break;
            case R.id.ll_choose_department:
                if (departmentList == null) {
                    loadDepartmentList(false);
                } else {
                    showDepartmentDialog();
                }
                break;
            case R.id.ll_outgoing_class:
                if (inStyleList == null) {
                    loadInStyleList(false);
                } else {
                    showInStyleDialog();
                }
                break;
            case R.id.tv_stock:
                // The business type must be set because its name decides the return flags sent to
                // the product picker.
                if (StringUtil.isNullOrEmpty(businessTypeName)) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                    return;
                }
                Intent chooseProducts = new Intent(this, InventoryList4VoucherActivity.class);
                // The current cart is sent as JSON only when it has rows, so the picker can start
                // from the earlier selection; its result comes back through the COMPLETE_CHOOSE
                // subscriber.
                if (cartList.size() > 0) {
                    String json = App.getGson().toJson(cartList);
                    chooseProducts.putExtra("SHOP_CAR_LIST", json);
                }
                chooseProducts.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                chooseProducts.putExtra("VOUCHER_DATE", voucherDate);
                // Both flags are true only when the business type name is exactly 自制退库, the same
                // test submitVoucher uses to make quantities negative.
                chooseProducts.putExtra("IS_OUT_STOCK", "自制退库".equals(businessTypeName));
                chooseProducts.putExtra("IS_REDUCE_ORDER", "自制退库".equals(businessTypeName));
                startActivity(chooseProducts);
                break;
            case R.id.tv_save:
                // Validation runs before the confirmation; the request itself is sent only from
                // the dialog's confirm button.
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
     * Checks run in order of date, business type and cart; the first failure shows its own toast
     * and the method returns false.
     */
    private boolean validateInput() {
        boolean isOk = false;
        String date = mTvDate.getText().toString();
        String departmentStr = mtvDepartment.getText().toString();
        String businessTypeStr = mTvBusinessType.getText().toString();
        if (StringUtil.isNullOrEmpty(date)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
        } else if (StringUtil.isNullOrEmpty(businessTypeStr)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
        } else if (cartList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
        } else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    public void onBackPressed() {
        // Leaving with entered data goes through the quit confirmation instead of closing at once.
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false while the form is hidden (before access is granted or without permission), so
     * back leaves immediately then.
     */
    private boolean hasUnsavedChanges() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The business type is not part of this test; initViews fills it with a default, so it
        // would count as a change every time.
        return !TextUtils.isEmpty(departmentName)
                || !cartList.isEmpty()
                || !TextUtils.isEmpty(inStyleName)
                || !TextUtils.isEmpty(mEtRmarks.getText().toString());
    }

    /**
     * Receives the whole selection from the product picker and replaces the cart rather than
     * merging into it.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarList) {
        // The list is refilled in place because the adapter holds this exact instance.
        cartList.clear();
        cartList.addAll(shopCarList);
        LogUtils.debug("AddProductsInStockActivity 接收到的购物车列表: " + App.getGson().toJson(cartList));
        // The adapter is created on the first delivery only; later deliveries just refresh it.
        if (orderAdapter == null) {
            orderAdapter = new AddOrderAdapter(9,
                    R.layout.item_add_sales, cartList);
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The index is stored before branching so the delete dialog and a later
                    // COMPLETE_ORDER_INFO event target this row.
                    editPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean data = cartList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            if (StringUtil.isNullOrEmpty(businessTypeName)) {
                                ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                                return;
                            }
                            // The row bean goes to the edit screen, and the edited copy comes back
                            // through onInfoComplete at editPosition.
                            Intent goOrderInfo = new Intent(AddProductsInStockActivity.this, AddOrEditGoodActivity.class);
                            goOrderInfo.putExtra("SALES_BEAN", data);
                            goOrderInfo.putExtra("IS_FROM_EDIT", true);
                            goOrderInfo.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                            goOrderInfo.putExtra("VOUCHER_DATE", voucherDate);
                            goOrderInfo.putExtra("IS_OUT_STOCK", "自制退库".equals(businessTypeName)); //是否是自制退库单
                            goOrderInfo.putExtra("IS_REDUCE_ORDER", "自制退库".equals(businessTypeName)); //是否是自制退库单
                            startActivity(goOrderInfo);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
        // The first non-empty delivery reveals the list and the totals bar; deleting the last row
        // hides both again.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        }
        refreshSummary();
    }

    /**
     * Counts distinct inventory kinds and sums quantity and tax-inclusive amount over the cart;
     * e.g. two rows with one inventory id, counts 2 and 3 and amounts 10 and 15, show 1 kind, a
     * total of 5 and ¥ 25.
     */
    private void refreshSummary() {
        int count = 0;
        double totalNum = 0;
        double totalMoney = 0;
        List<String> ids = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean bean : cartList) {
            // The key is inventoryId, or the row's own id when that is empty, the same fallback
            // submitVoucher uses.
            String id = StringUtil.isNullOrEmpty(bean.getInventoryId()) ? bean.getId() : bean.getInventoryId();
            if (!ids.contains(id)) {
                ids.add(id);
            }
            totalNum += bean.getShopCarCount();
            totalMoney += bean.getTaxTotalAmount();
        }
        count = ids.size();
        mTvInventoryType.setText("存货种类：" + count);
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalNum));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalMoney));
    }

    /**
     * 创建删除存货弹窗
     */
    private void showDeleteDialog() {
        // A second tap while the dialog is showing is ignored; otherwise an existing dialog is
        // reused or a new one is built.
        if (deleteDialog != null && deleteDialog.isShowing()) return;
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
     * 创建删除存货弹窗View
     */
    @SuppressLint("InflateParams")
    private View createDeleteDialogView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_no_title_two_bottom, null);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(R.string.del_good);
        View cancel = dialogView.findViewById(R.id.tv_left_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // Clearing the field makes the next delete build a fresh dialog.
                deleteDialog = null;
            }
        });
        TextView del = dialogView.findViewById(R.id.tv_right_button);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row at editPosition, set by the row click that opened this dialog.
                cartList.remove(editPosition);
                orderAdapter.notifyDataSetChanged();
                if (cartList.size() == 0) {
                    //如果订单列表为空则进入无选择商品状态
                    mRecyclerView.setVisibility(View.GONE);
                    rlTotal.setVisibility(View.GONE);
                }
                refreshSummary();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return dialogView;
    }

    /**
     * 创建保存单据弹窗View
     */
    @SuppressLint("InflateParams")
    private View createSaveDialogView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_no_title_two_bottom, null);
        TextView content = dialogView.findViewById(R.id.tv_content);
        content.setText(R.string.warm_save);
        View cancel = dialogView.findViewById(R.id.tv_left_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnDialog.dismiss();
                warnDialog = null;
            }
        });
        TextView confirm = dialogView.findViewById(R.id.tv_right_button);
        confirm.setText(R.string.confirm2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false sends the voucher to the Insert endpoint; the dialog closes straight away
                // while the request runs on.
                submitVoucher(false);
                warnDialog.dismiss();
                warnDialog = null;
            }
        });

        return dialogView;
    }

    /**
     * 创建保存并提交单据弹窗View
     */
    @SuppressLint("InflateParams")
    private View createSaveSubmitDialogView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_no_title_two_bottom, null);
        TextView content = dialogView.findViewById(R.id.tv_content);
        content.setText(R.string.warm_save_and_submit);
        View cancel = dialogView.findViewById(R.id.tv_left_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnDialog.dismiss();
                warnDialog = null;
            }
        });
        TextView confirm = dialogView.findViewById(R.id.tv_right_button);
        confirm.setText(R.string.confirm2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true selects the SaveSubmit endpoint, which saves and submits in one request.
                submitVoucher(true);
                warnDialog.dismiss();
                warnDialog = null;
            }
        });

        return dialogView;
    }

    /**
     * 创建保存单据弹窗
     */
    private void showSaveDialog() {
        // The three confirmations share warnDialog, and its content is fixed when it is built, so
        // clearing it on dismiss is what makes the next call build the right content.
        if (warnDialog != null && warnDialog.isShowing()) return;
        if (warnDialog == null) {
            warnDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // The field is cleared only if it still holds this dialog, so closing an older dialog
            // cannot clear a newer one.
            warnDialog.setOnDismissListener(d -> { if (warnDialog == d) warnDialog = null; });
            Window window = warnDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        warnDialog.show();
    }

    /**
     * 创建保存并提交单据弹窗
     */
    private void showSaveSubmitDialog() {
        if (warnDialog != null && warnDialog.isShowing()) return;
        if (warnDialog == null) {
            warnDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            warnDialog.setOnDismissListener(d -> { if (warnDialog == d) warnDialog = null; });
            Window window = warnDialog.getWindow();
            window.setContentView(createSaveSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        warnDialog.show();
    }


    /**
     * 创建退出新增页面弹窗
     */
    private void showQuitDialog() {
        // Asks before leaving with unsaved data; opened from onBackPressed.
        if (warnDialog != null && warnDialog.isShowing()) return;
        if (warnDialog == null) {
            warnDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            warnDialog.setOnDismissListener(d -> { if (warnDialog == d) warnDialog = null; });
            Window window = warnDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        warnDialog.show();
    }

    /**
     * 创建退出新增页面弹窗View
     */
    @SuppressLint("InflateParams")
    private View createQuitDialogView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_no_title_two_bottom, null);
        TextView content = dialogView.findViewById(R.id.tv_content);
        content.setText(R.string.warm_quit_add);
        View cancel = dialogView.findViewById(R.id.tv_left_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button here discards the form, hiding the keyboard and finishing the
                // activity.
                warnDialog.dismiss();
                warnDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView goOnAdd = dialogView.findViewById(R.id.tv_right_button);
        goOnAdd.setText(R.string.go_on_edit);
        goOnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button only closes the dialog and leaves the form as it was.
                warnDialog.dismiss();
                warnDialog = null;
            }
        });

        return dialogView;
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        //系统日期
        Calendar now = Calendar.getInstance();
        //最小日期
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        // Without a minimum from MainActivity, the earliest selectable date is three years before
        // today.
        if (minDate == null) {
            minDate= Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR,-3);
        }
        //最大日期
        Calendar maxDate = Calendar.getInstance();
        // The latest date is December 31 (month index 11) of the minimum's year plus ten; a
        // minimum in year Y allows dates up to the end of year Y+10.
        maxDate.set(minDate.get(Calendar.YEAR) + 10, 11, 31);
        // Today becomes the voucher date until the user picks another day.
        voucherDate = formatDate(now.getTime());
        mTvDate.setText(voucherDate);


        pvCurrentTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = formatDate(date);
                voucherDate = time;
                selectedDate = date;
                mTvDate.setText(time);
            }
        })
                .setDate(now)
                .setRangDate(minDate, maxDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCurrentTime.dismiss();
                    }
                }).build();

        // With isDialog(true) the picker runs in a dialog, which is moved to the bottom at full
        // width with a slide animation and a light dim.
        Dialog mDialog = pvCurrentTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvCurrentTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);   //设置背景黑暗度
            }
        }
    }

    /**
     * 格式化日期
     *
     * @param date
     */
    private String formatDate(Date date) {
        // A new formatter per call, using the default locale and the yyyy-MM-dd pattern that
        // voucherDate is sent in.
        SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
        return sdfYMD.format(date);
    }

    /**
     * 加载出入库类型列表
     *
     * @param dataLoad 是否是初次加载数据
     */
    private void loadInStyleList(boolean dataLoad) {
        LogUtils.debug("获取出入库类别信息 url:  " + "http://api.vendor.example/api/Common/GetInStyle");
        // Posts the default parameters from buildDefaultParams; the retry callback repeats the
        // same call with the same flag unless the activity is finishing.
        OkGo.<String>post("http://api.vendor.example/api/Common/GetInStyle").upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddProductsInStockActivity.this == null || isFinishing()) return;
                            loadInStyleList(dataLoad);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.debug("获取出入库类别信息 onCallBackSuccess:  " + s);
                        OutgoingClassInfoBean bean = App.getGson().fromJson(s, OutgoingClassInfoBean.class);
                        // Only code 0 stores the list; any other code leaves it unset, so the next
                        // tap on the field requests it again.
                        if (bean.getData().getCode() == 0) {
                            inStyleList = bean.getData().getInfo().getList();
                            // Only a load started by a tap (dataLoad false) opens the picker when
                            // the list arrives.
                            if (!dataLoad) {
                                showInStyleDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 加载业务类型列表
     *
     * @param dataLoad 是否是初次加载数据
     */
    private void loadBusinessTypeList(boolean dataLoad) {
        LogUtils.debug("获取产成品入库业务类型信息 url:  " + "http://api.vendor.example/api/Common/GetProductVoucherBusinessType");
        OkGo.<String>post("http://api.vendor.example/api/Common/GetProductVoucherBusinessType").upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddProductsInStockActivity.this == null || isFinishing()) return;
                            loadBusinessTypeList(dataLoad);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.debug("获取其他出入库业务类型信息 onCallBackSuccess:  " + s);
                        OutgoingClassInfoBean bean = App.getGson().fromJson(s, OutgoingClassInfoBean.class);
                        // Same pattern as the inbound-category load: code 0 stores the list, and a
                        // tap-started load then opens the picker.
                        if (bean.getData().getCode() == 0) {
                            businessTypeList = bean.getData().getInfo().getList();
                            if (!dataLoad) {
                                showBusinessTypeDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 获取生产车间列表
     */
    private void loadDepartmentList(boolean dataLoad) {
        String url = "http://api.vendor.example/api/Department/FindList";
        LogUtils.debug("获取生产车间列表 url:  " + url);
        // Department lookup using the same request, retry and store-then-maybe-show pattern as the
        // other two loads.
        OkGo.<String>post(url).upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddProductsInStockActivity.this == null || isFinishing()) return;
                            loadDepartmentList(dataLoad);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.debug("获取生产车间列表 onCallBackSuccess:  " + s);
                        OutgoingClassInfoBean bean = App.getGson().fromJson(s, OutgoingClassInfoBean.class);
                        if (bean.getData().getCode() == 0) {
                            departmentList = bean.getData().getInfo().getList();
                            if (!dataLoad) {
                                showDepartmentDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 创建入库类别选择view
     */
    private View createInStyleView() {
        // Builds the list view for the inbound-category picker; the adapter is bound to the list
        // held at the time it is built.
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerLine divider = new DividerLine();
        divider.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);
        inStyleAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, inStyleList);
        inStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped row as chosen, giving a single-selection highlight.
                for (int i = 0; i < inStyleList.size(); i++) {
                    inStyleList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean bean = inStyleList.get(position);
                // Name and id are kept for submitVoucher and the label shows the name.
                inStyleName = bean.getName();
                inStyleId = bean.getId();
                mTvVoucherClass.setText(inStyleName);
                inStyleAdapter.notifyDataSetChanged();
                // The dialog is dismissed, not cleared, so it is reused later with the highlight
                // still set.
                inStyleDialog.dismiss();
            }
        });
        recyclerView.setAdapter(inStyleAdapter);

        return dialogView;
    }

    /**
     * 创建部门选择view
     */
    private View createDepartmentView() {
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerLine divider = new DividerLine();
        divider.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);
        // Department picker view, built the same way over departmentList.
        departmentAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, departmentList);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < departmentList.size(); i++) {
                    departmentList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean bean = departmentList.get(position);
                // Setting departmentName also makes hasUnsavedChanges report true.
                departmentName = bean.getName();
                departmentId = bean.getId();
                mtvDepartment.setText(departmentName);
                departmentAdapter.notifyDataSetChanged();
                departmentChooseDialog.dismiss();
            }
        });
        recyclerView.setAdapter(departmentAdapter);

        return dialogView;
    }

    /**
     * 创建业务类型选择view
     */
    private View createBusinessTypeView() {
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerLine divider = new DividerLine();
        divider.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);
        // Business-type picker view, built the same way over businessTypeList.
        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypeList);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < businessTypeList.size(); i++) {
                    businessTypeList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean bean = businessTypeList.get(position);
                // A new business type name changes the return flags passed to the product screens
                // and the sign rules in submitVoucher.
                businessTypeName = bean.getName();
                businessTypeId = bean.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();
                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);

        return dialogView;
    }


    /**
     * 创建部门选择弹窗
     */
    private void showDepartmentDialog() {
        // Built once and reused; later calls just show it again unless it is already showing.
        if (departmentChooseDialog != null && departmentChooseDialog.isShowing()) return;
        if (departmentChooseDialog == null) {
            departmentChooseDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = departmentChooseDialog.getWindow();
            window.setContentView(createDepartmentView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window takes the full display width and sits at the bottom edge with no offset.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
        }
        departmentChooseDialog.show();
    }

    /**
     * 创建入库类别选择弹窗
     */
    private void showInStyleDialog() {
        // Inbound-category picker shown as a bottom sheet, built and reused like the department
        // one.
        if (inStyleDialog != null && inStyleDialog.isShowing()) return;
        if (inStyleDialog == null) {
            inStyleDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = inStyleDialog.getWindow();
            window.setContentView(createInStyleView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
        }
        inStyleDialog.show();
    }

    /**
     * 创建业务类型选择弹窗
     */
    private void showBusinessTypeDialog() {
        // Business-type picker shown as a bottom sheet, built and reused like the others.
        if (businessTypeDialog != null && businessTypeDialog.isShowing()) return;
        if (businessTypeDialog == null) {
            businessTypeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = businessTypeDialog.getWindow();
            window.setContentView(createBusinessTypeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
        }
        businessTypeDialog.show();
    }

    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean editBean) {
        LogUtils.debug("AddProductsInStockActivity 编辑后的对象: " + App.getGson().toJson(editBean));
        // The edited row replaces the old one at the same index, so row order is kept and the
        // totals are recalculated.
        cartList.remove(editPosition);
        cartList.add(editPosition, editBean);
        orderAdapter.notifyDataSetChanged();
        refreshSummary();
    }

    /**
     * 新增产成品入库单
     */
    private void submitVoucher(boolean isSubmit) {
        // Builds the voucher from the current form and cart each time, so a retry sends whatever
        // state exists when it runs.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        AddSalesJsonBean salesBean = new AddSalesJsonBean();
        // For the 自制退库 type, quantities and amounts are forced negative, while prices are always
        // sent as absolute values.
        boolean isOutStock = "自制退库".equals(businessTypeName);
        salesBean.setBusinessTypeId(businessTypeId);
        salesBean.setBusinessTypeName(businessTypeName);
        salesBean.setInStyleId(inStyleId);
        salesBean.setInStyleName(inStyleName);
        salesBean.setVoucherDate(voucherDate);
        salesBean.setDepartmentId(departmentId);
        salesBean.setDepartmentName(departmentName);
        String remark = mEtRmarks.getText().toString();
        // An empty remark is left unset on the header rather than sent as an empty memo.
        if (!StringUtil.isNullOrEmpty(remark)) {
            salesBean.setMemo(remark);
        }
        List<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean bean : cartList) {
            AddSalesJsonBean.DetailsBean detail = new AddSalesJsonBean.DetailsBean();
            detail.setWarehouseName(bean.getWarehouseName());
            detail.setWarehouseId(bean.getWarehouseId());
            // Id, code and name each take the row's inventory field, or its own field when that is
            // empty.
            String inventoryId = StringUtil.isNullOrEmpty(bean.getInventoryId()) ? bean.getId() : bean.getInventoryId();
            detail.setInventoryId(inventoryId);
            String inventoryCode = StringUtil.isNullOrEmpty(bean.getInventoryCode()) ? bean.getCode() : bean.getInventoryCode();
            detail.setInventoryCode(inventoryCode);
            detail.setInventorySpecification(bean.getSpecification());
            String inventoryName = StringUtil.isNullOrEmpty(bean.getInventoryName()) ? bean.getName() : bean.getInventoryName();
            detail.setInventoryName(inventoryName);
            detail.setInventoryInvImg(bean.getInvImg());
            detail.setUnitName(bean.getUnitName());
            detail.setUnitId(bean.getUnitId());
            detail.setAccumulativeReturnQuantity(bean.getAccumulativeReturnQuantity());//累计退货数量（大单位数量）
            detail.setBatch(bean.getBatch());
            String expiryDate = bean.getExpiryDate();
            // An empty expiry date is left unset on the detail line.
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detail.setExpiryDate(expiryDate);
            }
            // The main-unit count is the primary quantity; for a return, count 4 and amount 100
            // become -4 and -100, and a price of -25 is sent as 25.
            detail.setQuantity(isOutStock ? -Math.abs(bean.getShopCarCount4MainUnit()) : bean.getShopCarCount4MainUnit());
            double taxPrice = bean.getTaxPrice();
            detail.setPrice(Math.abs(taxPrice));
            double amount = bean.getTaxTotalAmount();
            detail.setAmount(isOutStock ? -Math.abs(amount) : amount);
            detail.setChangeRate(bean.getChangeRate());
            // Auxiliary-unit fields are filled only for rows with a second unit; price2 is price
            // times changeRate, e.g. 2.5 times 12 gives 30.
            if (!bean.isSingleUnit()) {//如果拥有辅助单位
                detail.setUnit2Name(bean.getUnit2Name());
                detail.setUnit2Id(bean.getUnit2Id());
                detail.setQuantity2(isOutStock ? -Math.abs(bean.getShopCarCount()) : bean.getShopCarCount());
                detail.setPrice2(Math.abs(taxPrice * bean.getChangeRate()));
            }
            detail.setCode(bean.getCode());
            detail.setName(bean.getName());
            detail.setMemo(bean.getMemo());
            details.add(detail);
        }
        salesBean.setDetails(details);
        // The header goes under the key info and is serialized by buildParams before upload.
        params.put("info", salesBean);
        String json = buildParams(params);
        LogUtils.debug("新增产成品入库单json4OkGo: " + json);
        String url;
        // The flag from the confirmation dialog picks the endpoint: save and submit, or save only.
        if (isSubmit) {
            url = "http://api.vendor.example/api/ProductVoucher/SaveSubmit";
        } else {
            url = "http://api.vendor.example/api/ProductVoucher/Insert";
        }
        LogUtils.debug("新增产成品入库单url: " + url);
        OkGo.<String>post(url).upJson(json)
                .execute(new CustomStringCallBack(AddProductsInStockActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                // A retry rebuilds the whole payload with the same isSubmit flag.
                                submitVoucher(isSubmit);
                            }
                        }) {
                    @Override
                    protected void handleResponse(String s) {
                        hideLoadingDialog(false);
                        LogUtils.debug("新增产成品入库单onCallBackSuccess: " + s);
                        AddNewSalesOrderbean bean = App.getGson().fromJson(s, AddNewSalesOrderbean.class);
                        // Success requires both ret equal to App.successCode and data code 0; then
                        // NOTIFY_SAVE_SUCCESS is posted, the success screen opens with the new id,
                        // and this activity finishes.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                                Intent saveSuccess = new Intent(AddProductsInStockActivity.this, SaveSuccessActivity.class);
                                saveSuccess.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                                saveSuccess.putExtra("ID", bean.getData().getInfo().getId());
                                startActivity(saveSuccess);
                                finish();
                            } else {
                                // A nonzero data code shows the server message and keeps the form
                                // for correction; any other ret gets no further handling here.
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Paired with the registration in onCreate, so subscribers stop receiving events after
        // release.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_products_in_stock;
    }
}
