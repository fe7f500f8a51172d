/*
 * Builds and saves a new "other" stock-in or stock-out voucher, with VOUCHER_TYPE 0 selecting the
 * stock-in variant and 1 the stock-out one. A permission request runs first, and only a positive
 * answer reveals the form and starts loading business types and voucher classes. The user picks a
 * partner, date, business type and class through pickers and dialogs. The item list arrives
 * through EventBus messages posted by the item chooser and the item editor, and every change to it
 * recomputes the totals. submitVoucher turns the header fields and item list into one JSON body,
 * negating quantities and amounts when the business type name contains 退库, and posts it to a save
 * or save-and-submit endpoint. Event subscription is registered in getLayoutId and removed in
 * onRelease, so the subscriber methods only fire between those two calls.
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

public class AddOtherVoucherActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    /**
     * confirmDialog is shared by the quit, save and save-and-submit confirmations, so at most one
     * of them exists at a time, and while one is showing the others return early.
     */
    private Dialog deleteDialog, confirmDialog, businessTypeDialog;
    private Dialog outgoingClassDialog;
    /**
     * This same list instance is handed to AddOrderAdapter, so in-place changes followed by a
     * notify call refresh the rows; onMessage replaces its contents wholesale rather than the
     * reference.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> shopCartList = new ArrayList<>();
    private AddOrderAdapter orderAdapter;
    private TimePickerView datePicker;
    /**
     * The ids and names are filled in by the partner picker and the two selection dialogs and are
     * sent as-is by submitVoucher; voucherDate holds a yyyy-MM-dd string and starts as today.
     */
    private String voucherDate, partnerId, businessTypeId, businessTypeName, outStyleId, inStyleId, partnerName, inStyleName, outStyleName;
    /**
     * Index of the last item row the user tapped; the delete dialog and onInfoComplete both act on
     * this index, so it must still point at the same row when they run.
     */
    private int selectedPosition;
    @BindView(R.id.tv_provider)
    TextView mtvProvider;
    @BindView(R.id.tv_provider_title)
    TextView mTvProviderTitle;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvVoucherClass;
    @BindView(R.id.tv_voucher_class_title)
    TextView mTvVoucherClassTitle;
    @BindView(R.id.ll_choose_provider)
    LinearLayout mLlChooseProvider;
    private Date selectedDate;
    @BindView(R.id.tv_provider_hint)
    TextView mTvProviderHint;
    /**
     * Stays null until a class request succeeds with code 0; a tap on the class row while it is
     * null triggers a fresh load instead of opening the dialog.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outgoingClassList;
    private ChooseOutgoingClassAdapter outgoingClassAdapter;
    /**
     * 0 selects the stock-in variant and 1 the stock-out one; read once from the intent in
     * loadData2 and used by every branch that picks endpoints, labels or fields.
     */
    private int voucherType;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypeList;
    private ChooseOutgoingClassAdapter businessTypeAdapter;
    private Dialog warningDialog;

    @Override
    public int getLayoutId() {
        // Registering as an event subscriber here means it happens during layout setup, before any
        // COMPLETE_CHOOSE or COMPLETE_ORDER_INFO event can arrive; onRelease undoes it.
        EventBus.getDefault().register(this);//注册订阅者
        return R.layout.activity_add_other_in_voucher;
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the layout adjust to the soft keyboard, and the listener hides the
        // bottom save bar while the keyboard is up and shows it again when it closes.
        ImmersionBar.with(this).statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // 监听键盘的弹出与隐藏
                        mRlBottomView.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                }).init();
    }

    @Override
    public void loadData2() {
        // An absent extra defaults to 0, which yields the stock-in variant.
        voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
        mTvTitle.setText(voucherType == 0 ? "新增其他入库单" : "新增其它出库单");
        mTvVoucherClassTitle.setText(voucherType == 0 ? "入库类别" : "出库类别");
        // Only the stock-out variant relabels the partner row as a customer; the stock-in variant
        // keeps the layout's default texts.
        if (voucherType == 1) {
            mTvProviderTitle.setText("客户");
            mTvProviderHint.setText("选择客户");
        }

        // The form stays hidden until the permission check answers; initViews runs only on a
        // positive answer, so nothing else is loaded for users without access.
        if (voucherType == 0) {
            checkInVoucherAuth();
        } else {
            checkOutVoucherAuth();
        }
    }

    /**
     * Asks the server whether the user may create stock-in vouchers, showing a loading dialog
     * until an answer or an error arrives.
     */
    private void checkInVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory-demo.example/api/OtherInVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // A ret equal to App.errorCode starts a token refresh;
                        // App.isUpdateRequired is an app-wide flag, so while another refresh is
                        // already running, this response triggers nothing further.
                        if (response.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // On refresh failure the flag is cleared so later requests
                                        // may try again, and a broken-network event is broadcast
                                        // for other screens to react to.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        // The flag is cleared before the retries so that a second
                                        // expired-token answer can start another refresh; this
                                        // check then runs again from the start, loading dialog
                                        // included.
                                        App.isUpdateRequired = false;
                                        // 重新请求接口
                                        App.getInstance().retryRequests();
                                        checkInVoucherAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The answer is kept in a static field of MainActivity, so other
                            // screens can read it without a new request.
                            MainActivity.otherInVoucherNewAuth = response.body();
                            boolean hasAuth = MainActivity.otherInVoucherNewAuth.getData().getInfo().isHasAuth();
                            // Exactly one of the form and the no-permission panel is made visible.
                            if (hasAuth) {
                                // 有权限
                                mLlRootView.setVisibility(View.VISIBLE);
                                mLlNoPermission.setVisibility(View.GONE);
                                initViews();
                            } else {
                                // 无权限
                                mLlRootView.setVisibility(View.GONE);
                                mLlNoPermission.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures only log the stack trace and close the loading dialog;
                        // the form stays hidden.
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Mirrors checkInVoucherAuth for stock-out vouchers, differing only in the endpoint and the
     * MainActivity field that stores the answer.
     */
    private void checkOutVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory-demo.example/api/OtherOutVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // Same token-refresh handling as the stock-in check, guarded by the same
                        // app-wide flag.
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
                                        // 重新请求接口
                                        App.getInstance().retryRequests();
                                        checkOutVoucherAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // Stored in its own static MainActivity field, separate from the
                            // stock-in answer.
                            MainActivity.otherOutVoucherNewAuth = response.body();
                            boolean hasAuth = MainActivity.otherOutVoucherNewAuth.getData().getInfo().isHasAuth();
                            if (hasAuth) {
                                // 有权限
                                mLlRootView.setVisibility(View.VISIBLE);
                                mLlNoPermission.setVisibility(View.GONE);
                                initViews();
                            } else {
                                // 无权限
                                mLlRootView.setVisibility(View.GONE);
                                mLlNoPermission.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    private void initViews() {
        // 初始化保存并提交开关
        String json = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean flowStatus = App.getGson().fromJson(json, VoucherFlowStatus.DataBean.InfoBean.class);
        // A flag value of 1 for the matching voucher type enables the save-and-submit button; any
        // other value leaves it as laid out.
        if (flowStatus != null &&
                ((voucherType == 0 && flowStatus.getOtherInVoucher() == 1)
                        || (voucherType == 1 && flowStatus.getOtherOutVoucher() == 1))) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }
        // When save-and-submit stays hidden, the plain save button takes the gradient background
        // and white text, making it the main action.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        // 配置日期选择器
        initDatePicker();

        // 获取出库/入库类别
        loadVoucherClasses(true);

        // Both loads pass true, which only fetches the lists; a later tap that finds a list still
        // null reloads with false, and that load opens the dialog on success.
        loadBusinessTypes(true);

        // The cart list gets its layout manager and dividers here, but its adapter is only
        // attached in onMessage when the first items arrive.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(line);
    }

    /**
     * Builds the date picker once and prefills today's date, so the date field is never empty
     * before validation.
     */
    private void initDatePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();

        // The lower bound comes from a static Calendar on MainActivity; when that is null the
        // bound falls back to today minus three years.
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        int minYear = startDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December; with a lower bound in year Y the last
        // selectable day is 31 December of year Y plus 10.
        endDate.set(minYear + 10, 11, 31);
        // voucherDate is set to today even if the picker is never opened, so submitVoucher always
        // has a date to send.
        voucherDate = formatDate(calendar.getTime());
        mTvDate.setText(voucherDate);

        // The picker shows only year, month and day columns as set by setType, and runs as a
        // dialog so that the block below can move it to the bottom.
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateString = formatDate(date);
                voucherDate = dateString;
                // selectedDate is kept alongside the formatted string, while voucherDate is the
                // value sent to the server.
                selectedDate = date;
                mTvDate.setText(dateString);
            }
        }).setDate(calendar)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the picker, leaving the previous date in place.
                        datePicker.dismiss();
                    }
                })
                .build();
        // 修改弹窗位置
        Dialog mDialog = datePicker.getDialog();
        // getDialog returns a dialog only in dialog mode; the container is stretched to full width
        // with no side margins and anchored to the bottom.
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
                dialogWindow.setDimAmount(0.1f);//设置背景变暗程度
            }
        }
    }

    /**
     * A new formatter per call produces zero-padded yyyy-MM-dd text in the default locale and time
     * zone.
     */
    private String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    @OnClick({R.id.iv_back, R.id.ll_choose_provider, R.id.iv_date_arrow, R.id.tv_date,
            R.id.ll_business_type, R.id.tv_stock, R.id.tv_save, R.id.tv_save_and_submit
            , R.id.ll_outgoing_class})
    public void onViewClicked(View view) {
        // One handler serves every clickable header control, the back button and both save
        // buttons.
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before onBackPressed, which may open the quit
                // confirmation.
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.tv_date:
            case R.id.iv_date_arrow:
                datePicker.show();
                break;
            case R.id.ll_business_type:
                // A tap before the list has loaded, or after a failed load, starts the request
                // with false so the dialog opens once data arrives; otherwise the cached list is
                // shown directly.
                if (businessTypeList == null) {
                    loadBusinessTypes(false);
                } else {
                    showBusinessTypeDialog();
                }
                break;
            case R.id.ll_outgoing_class:
                if (outgoingClassList == null) {
                    loadVoucherClasses(false);
                } else {
                    showOutgoingClassDialog();
                }
                break;
            case R.id.ll_choose_provider:
                // Opens the partner list in choose mode; PARTNER_TYPE is 2 for stock-in and 1 for
                // stock-out, and request code 291 is matched in onActivityResult.
                Intent intent = new Intent(this, PartnerListActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                if (voucherType == 0) {
                    intent.putExtra("PARTNER_TYPE", 2);
                } else {
                    intent.putExtra("PARTNER_TYPE", 1);
                }
                startActivityForResult(intent, 291);
                break;
            case R.id.tv_stock:
                // Choosing items requires a business type id first; for stock-in vouchers the name
                // is checked as well, because the name decides the return flags passed on.
                if (StringUtil.isNullOrEmpty(businessTypeId)) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                    return;
                }
                // 增加业务类别的判断
                if (voucherType == 0 && StringUtil.isNullOrEmpty(businessTypeName)) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                } else {
                    Intent intent1 = new Intent(this, InventoryList4VoucherActivity.class);
                    // The current cart goes along as JSON only when it has items, so the chooser
                    // starts empty otherwise.
                    if (shopCartList.size() > 0) {
                        intent1.putExtra("SHOP_CAR_LIST", App.getGson().toJson(shopCartList));
                    }
                    intent1.putExtra("IS_FROM_OTHER_VOUCHER", true);
                    intent1.putExtra("VOUCHER_TYPE", voucherType);
                    intent1.putExtra("VOUCHER_DATE", voucherDate);
                    // IS_REDUCE_ORDER is true when the business type name contains 退库;
                    // IS_OUT_STOCK carries the same test but is only added for stock-in vouchers.
                    intent1.putExtra("IS_REDUCE_ORDER", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库"));
                    if (voucherType == 0) {
                        intent1.putExtra("IS_OUT_STOCK", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库"));
                    }
                    startActivity(intent1);
                }
                break;
            case R.id.tv_save:
                // Save posts with false and save-and-submit posts with true, which picks the
                // Insert or the SaveSubmit endpoint inside submitVoucher; neither path shows a
                // confirmation dialog.
                if (validateInput()) {
                    submitVoucher(false);
                }
                break;
            case R.id.tv_save_and_submit:
                if (validateInput()) {
                    submitVoucher(true);
                }
                break;
        }
    }

    /**
     * Returns false while the form is hidden (no permission yet or no answer), so back then leaves
     * at once; the date is not checked because it is always prefilled.
     */
    private boolean hasUnsavedInput() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }
        // 检查是否有已填写的内容
        if (!TextUtils.isEmpty(partnerName)
                || !TextUtils.isEmpty(businessTypeName)
                || !shopCartList.isEmpty()
                || !TextUtils.isEmpty(inStyleName)
                || !TextUtils.isEmpty(outStyleName)
                || !TextUtils.isEmpty(mEtRemarks.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 先检查用户是否有输入
        if (hasUnsavedInput()) {
            // With unsaved input, back opens the quit confirmation instead of leaving.
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, and the previous partner is kept.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 291 is the request code used when opening the partner list; other codes are ignored.
            case 291:
                // 选择往来单位返回
                partnerId = data.getStringExtra("PARTNER_ID");
                partnerName = data.getStringExtra("PARTNER_NAME");
                mtvProvider.setText(partnerName);
                break;
        }
    }

    /**
     * Fetches the stock-in or stock-out class list; on a reply with code 0 it stores the list and
     * opens the class dialog only when the flag is false.
     */
    private void loadVoucherClasses(boolean openDialogAfterLoad) {
        String url;
        if (voucherType == 0) {
            // 入库单，获取入库单的类别
            url = "http://api.inventory-demo.example/api/Common/GetInStyle";
        } else {
            // 出库单
            url = "http://api.inventory-demo.example/api/Common/GetOutStyle";
        }
        // The endpoint depends only on voucherType.
        LogUtils.log("获取出入库类别信息 url:  " + url);

        PostRequest<String> request = OkGo.<String>post(url).upJson(buildDefaultParams());
        request.execute(
                new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // The retry re-runs initViews, which rebuilds the date picker and repeats
                        // both list loads with true, so no dialog opens after such a retry.
                        initViews();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取出入库类别信息 onCallBackSuccess:  " + response);
                        OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                        // A non-zero code leaves the list unchanged, so while it is still null the
                        // next tap tries again.
                        if (outgoingClassInfoBean.getData().getCode() == 0) {
                            outgoingClassList = outgoingClassInfoBean.getData().getInfo().getList();
                            if (!openDialogAfterLoad) {
                                showOutgoingClassDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern as loadVoucherClasses for the business-type list, except that a retry repeats
     * only this request with the same flag.
     */
    private void loadBusinessTypes(boolean openDialogAfterLoad) {
        String url;
        if (voucherType == 0) {
            // 入库单，获取入库单的业务类型
            url = "http://api.inventory-demo.example/api/Common/GetOtherInVoucherBusinessType";
        } else {
            // 出库单
            url = "http://api.inventory-demo.example/api/Common/GetOtherOutVoucherBusinessType";
        }
        LogUtils.log("获取其他出入库业务类型信息 url:  " + url);
        PostRequest<String> request = OkGo.<String>post(url).upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadBusinessTypes(openDialogAfterLoad);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("获取其他出入库业务类型信息 onCallBackSuccess:  " + response);
                OutgoingClassInfoBean businessTypeInfoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                if (businessTypeInfoBean.getData().getCode() == 0) {
                    businessTypeList = businessTypeInfoBean.getData().getInfo().getList();
                    // With false the dialog opens as soon as the list is stored; with true the
                    // list is only cached.
                    if (!openDialogAfterLoad) {
                        showBusinessTypeDialog();
                    }
                }
            }
        });
    }

    /**
     * Returns early if any confirmation is already showing, since the three confirmations share
     * one field; a new dialog is built whenever the field is null.
     */
    private void showQuitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // The dismiss listener clears the field only if it still holds this dialog, so a newer
            // dialog stored in the field is not wiped by an old one's dismissal.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Builds a save confirmation with the same shared-field rules as showQuitDialog.
     */
    private void showSaveDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Builds a save-and-submit confirmation with the same shared-field rules as showQuitDialog.
     */
    private void showSaveAndSubmitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * The delete dialog has no dismiss listener; its own buttons null the field, so each deletion
     * gets a freshly built view.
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
     * The business-type dialog is built once and then reused; its adapter is bound to the list
     * present at build time, so later shows reuse the stored selection marks.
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
            // The window is sized to the display width and pinned to the bottom edge with no
            // offset, giving a bottom sheet.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
        }

        businessTypeDialog.show();
    }

    /**
     * Same build-once, bottom-sheet pattern as showBusinessTypeDialog, for the class list.
     */
    private void showOutgoingClassDialog() {
        if (outgoingClassDialog != null && outgoingClassDialog.isShowing()) {
            return;
        }

        if (outgoingClassDialog == null) {
            outgoingClassDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            window.setContentView(createOutgoingClassView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
        }

        outgoingClassDialog.show();
    }

    /**
     * Builds the delete confirmation; the right button removes the item at selectedPosition, the
     * one whose delete icon was tapped.
     */
    private View createDeleteDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);

        View cancelButton = view.findViewById(R.id.tv_left_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView tvDepot = view.findViewById(R.id.tv_right_button);
        tvDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal mutates the list the adapter renders, so a notify call is enough to
                // refresh the rows.
                shopCartList.remove(selectedPosition);
                orderAdapter.notifyDataSetChanged();

                // When the last item is removed, the list and the totals bar are hidden; onMessage
                // shows them again once new items arrive.
                if (shopCartList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    rlTotal.setVisibility(View.GONE);
                }
                // The totals are recomputed after every removal, so the count of item kinds drops
                // as well.
                updateTotals();

                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });

        return view;
    }

    /**
     * Builds the business-type list view; a tap marks only the chosen entry, stores its name and
     * id, and closes the dialog.
     */
    private View createBusinessTypeView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(line);
        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypeList);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every other flag keeps exactly one entry marked as chosen.
                for (int i = 0; i < businessTypeList.size(); i++) {
                    businessTypeList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean businessType = businessTypeList.get(position);
                businessTypeName = businessType.getName();
                businessTypeId = businessType.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();

                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);
        return view;
    }

    /**
     * Builds the class list view; a tap stores the name and id in the in-class or out-class fields
     * depending on voucherType, so submitVoucher reads the matching pair.
     */
    private View createOutgoingClassView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(line);
        outgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outgoingClassList);
        outgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every entry's chosen flag is rewritten so that only the tapped one stays set.
                for (int i = 0; i < outgoingClassList.size(); i++) {
                    outgoingClassList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean outgoingClass = outgoingClassList.get(position);
                if (voucherType == 0) {
                    inStyleName = outgoingClass.getName();
                    inStyleId = outgoingClass.getId();
                    mTvVoucherClass.setText(inStyleName);
                } else {
                    outStyleName = outgoingClass.getName();
                    outStyleId = outgoingClass.getId();
                    mTvVoucherClass.setText(outStyleName);
                }
                outgoingClassAdapter.notifyItemChanged(position);

                outgoingClassDialog.dismiss();
            }
        });
        recyclerView.setAdapter(outgoingClassAdapter);
        return view;
    }

    /**
     * Save confirmation view: the right button posts with false, then closes and clears the shared
     * dialog field.
     */
    private View createSaveDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);

        View cancelButton = view.findViewById(R.id.tv_left_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView tvDepot = view.findViewById(R.id.tv_right_button);
        tvDepot.setText(R.string.confirm2);
        tvDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVoucher(false);

                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return view;
    }

    /**
     * Save-and-submit confirmation view: the right button posts with true, then closes and clears
     * the shared dialog field.
     */
    private View createSaveAndSubmitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);

        View cancelButton = view.findViewById(R.id.tv_left_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView tvDepot = view.findViewById(R.id.tv_right_button);
        tvDepot.setText(R.string.confirm2);
        tvDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVoucher(true);

                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return view;
    }

    /**
     * Quit confirmation view: the left button discards the form and finishes the activity, while
     * the right button only closes the dialog so editing can continue.
     */
    private View createQuitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_add);

        View cancelButton = view.findViewById(R.id.tv_left_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView tvDepot = view.findViewById(R.id.tv_right_button);
        tvDepot.setText(R.string.go_on_edit);
        tvDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return view;
    }

    /**
     * Receives the full item list chosen in the inventory chooser and replaces the cart contents
     * with it rather than appending.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> shopCartList1) {
        shopCartList.clear();
        shopCartList.addAll(shopCartList1);
        LogUtils.log("AddOtherInVoucherActivity 接收到的购物车列表: " + App.getGson().toJson(shopCartList));
        if (orderAdapter == null) {
            // The adapter is created only on the first delivery, with mode 7 for stock-in and 8
            // for stock-out; later deliveries just refresh it.
            orderAdapter = new AddOrderAdapter(voucherType == 0 ? 7 : 8, R.layout.item_add_sales, this.shopCartList);
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is saved before branching so that the delete dialog and the
                    // edit result both act on this row.
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean good = shopCartList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            // 入库单编辑商品时，必须先选择业务类别
                            if (voucherType == 0 && StringUtil.isNullOrEmpty(businessTypeName)) {
                                ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                            } else {
                                Intent intent = new Intent(AddOtherVoucherActivity.this, AddOrEditGoodActivity.class);
                                intent.putExtra("SALES_BEAN", good);
                                intent.putExtra("IS_FROM_EDIT", true);
                                intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                                intent.putExtra("VOUCHER_TYPE", voucherType);
                                // Both flags are true only when the business type name contains
                                // 退库.
                                intent.putExtra("IS_OUT_STOCK", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库"));
                                intent.putExtra("IS_REDUCE_ORDER", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退库"));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }

        // The list and totals are revealed when items arrive, undoing the hiding done after the
        // last deletion.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        }
        updateTotals();
    }

    /**
     * Receives an edited item from the editor and puts it back at selectedPosition, replacing the
     * old entry at the same index.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean good) {
        LogUtils.log("AddOtherInVoucherActivity 编辑后的对象: " + App.getGson().toJson(good));
        // Remove followed by add at the same index keeps the order; this relies on
        // selectedPosition still naming the edited row.
        shopCartList.remove(selectedPosition);
        shopCartList.add(selectedPosition, good);
        orderAdapter.notifyDataSetChanged();
        updateTotals();
    }

    /**
     * Recomputes the kind count, total quantity and total money from the cart; items A, A and B
     * with quantities 2, 1 and 3 and amounts 20, 10 and 30 give 2 kinds, a quantity of 6 and a
     * money total of 60.
     */
    private void updateTotals() {
        double totalCount = 0;
        double totalMoney = 0;
        // 存货种类数
        List<String> inventoryIdList = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean good : shopCartList) {
            String inventoryId;
            // An item with no inventory id is keyed by its own id, the same fallback that
            // submitVoucher uses.
            if (!StringUtil.isNullOrEmpty(good.getInventoryId())) {
                inventoryId = good.getInventoryId();
            } else {
                inventoryId = good.getId();
            }
            // Distinct ids are collected in a list with a contains check, so repeated rows of one
            // item count once.
            if (!inventoryIdList.contains(inventoryId)) {
                inventoryIdList.add(inventoryId);
            }

            // The quantity shown is getShopCarCount, while submitVoucher sends the main-unit count
            // as the quantity.
            double count = good.getShopCarCount();
            double money = good.getTaxTotalAmount();
            totalCount += count;
            totalMoney += money;
        }
        mTvInventoryType.setText("存货种类：" + inventoryIdList.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalCount));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalMoney));
    }

    /**
     * Unregistering here stops the event subscribers once the activity is released.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        //解除订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the displayed date and business type text, then that the cart is non-empty; the first
     * failing check shows its toast and returns false.
     */
    private boolean validateInput() {
        String date = mTvDate.getText().toString();
        String businessType = mTvBusinessType.getText().toString();

        // The save button is set enabled on every call, whatever the result.
        mTvSave.setEnabled(true);
        if (StringUtil.isNullOrEmpty(date)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
            return false;
        } else if (StringUtil.isNullOrEmpty(businessType)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
            return false;
        } else if (shopCartList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
            return false;
        }

        return true;
    }

    /**
     * Builds the voucher JSON from the header fields and cart items and posts it; isSubmit picks
     * the SaveSubmit endpoint over Insert.
     */
    private void submitVoucher(boolean isSubmit) {
        showLoadingDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        AddSalesJsonBean salesJsonBean = new AddSalesJsonBean();
        salesJsonBean.setBusinessTypeId(businessTypeId);
        salesJsonBean.setBusinessTypeName(businessTypeName);
        // Only the class pair matching voucherType is set; the other pair stays unset.
        if (voucherType == 0) {
            salesJsonBean.setInStyleId(inStyleId);
            salesJsonBean.setInStyleName(inStyleName);
        } else {
            salesJsonBean.setOutStyleId(outStyleId);
            salesJsonBean.setOutStyleName(outStyleName);
        }
        salesJsonBean.setPartnerId(partnerId);
        salesJsonBean.setPartnerName(partnerName);
        salesJsonBean.setFromCheckVoucher(false);
        salesJsonBean.setVoucherDate(voucherDate);
        String remark = mEtRemarks.getText().toString();
        // The memo is set only for non-empty text, so a blank remark leaves the field unset.
        if (!StringUtil.isNullOrEmpty(remark)) {
            salesJsonBean.setMemo(remark);
        }

        List<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean good : shopCartList) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(good.getWarehouseName());
            detailsBean.setWarehouseId(good.getWarehouseId());

            // The inventory id falls back to the item's own id when empty, the same rule used in
            // updateTotals.
            String inventoryId;
            if (!StringUtil.isNullOrEmpty(good.getInventoryId())) {
                inventoryId = good.getInventoryId();
            } else {
                inventoryId = good.getId();
            }
            detailsBean.setInventoryId(inventoryId);
            detailsBean.setInventoryCode(good.getCode());
            detailsBean.setInventorySpecification(good.getSpecification());
            detailsBean.setInventoryName(good.getName());
            detailsBean.setInventoryInvImg(good.getInvImg());
            detailsBean.setUnitName(good.getUnitName());
            detailsBean.setUnitId(good.getUnitId());
            detailsBean.setBatch(good.getBatch());
            String expiryDate = good.getExpiryDate();
            // The expiry date is copied only when present.
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            // A business type containing 退库 makes the quantity negative whatever the stored sign;
            // a main-unit count of 3 or -3 is sent as -3, and without that text it is sent
            // unchanged.
            detailsBean.setQuantity(StringUtil.isNullOrEmpty(businessTypeName) || !businessTypeName.contains("退库") ? good.getShopCarCount4MainUnit() : -Math.abs(good.getShopCarCount4MainUnit()));
            double taxPrice = good.getTaxPrice();
            // The unit price is always sent as a positive number; a stored price of 10 or -10
            // becomes 10.
            detailsBean.setPrice(Math.abs(taxPrice));
            double taxTotalAmount = good.getTaxTotalAmount();
            // The amount follows the same sign rule as the quantity; with 退库 an amount of 30 is
            // sent as -30.
            detailsBean.setAmount(StringUtil.isNullOrEmpty(businessTypeName) || !businessTypeName.contains("退库") ? taxTotalAmount : -Math.abs(taxTotalAmount));
            detailsBean.setChangeRate(good.getChangeRate());
            // Multi-unit items also carry the second unit; quantity2 is the count as entered, with
            // the same 退库 sign rule.
            if (!good.isSingleUnit()) {
                detailsBean.setUnit2Name(good.getUnit2Name());
                detailsBean.setUnit2Id(good.getUnit2Id());
                detailsBean.setQuantity2(StringUtil.isNullOrEmpty(businessTypeName) || !businessTypeName.contains("退库") ? good.getShopCarCount() : -Math.abs(good.getShopCarCount()));
                // The second-unit price is the main-unit price times the change rate; a price of 2
                // with a rate of 12 gives 24, sent as a positive value.
                double price2 = taxPrice * good.getChangeRate();
                detailsBean.setPrice2(Math.abs(price2));
            }
            detailsBean.setCode(good.getCode());
            detailsBean.setName(good.getName());
            detailsBean.setMemo(good.getMemo());
            details.add(detailsBean);
        }
        salesJsonBean.setDetails(details);
        // The whole voucher is wrapped under the info key before being merged into the request
        // parameters.
        paramsMap.put("info", salesJsonBean);

        String paramsJson = buildParams(paramsMap);
        LogUtils.log("新增出(入)库订单json4OkGo: " + paramsJson);

        String url;
        if (voucherType == 0) {
            url = "http://api.inventory-demo.example/api/OtherInVoucher/Insert";
        } else {
            url = "http://api.inventory-demo.example/api/OtherOutVoucher/Insert";
        }
        // Save-and-submit swaps in the SaveSubmit endpoint for the chosen voucher type; otherwise
        // the Insert endpoint stays.
        if (isSubmit) {
            if (voucherType == 0) {
                url = "http://api.inventory-demo.example/api/OtherInVoucher/SaveSubmit";
            } else {
                url = "http://api.inventory-demo.example/api/OtherOutVoucher/SaveSubmit";
            }
        }
        LogUtils.log("新增出(入)库订单url: " + url);
        PostRequest<String> request = OkGo.<String>post(url).upJson(paramsJson);
        // A retry rebuilds the entire body from the current fields and cart rather than resending
        // the earlier JSON.
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                submitVoucher(isSubmit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                // The loading dialog is closed before parsing, so it goes away on every handled
                // reply.
                hideLoadingDialog(false);
                LogUtils.log("新增出(入)库订单onCallBackSuccess: " + response);
                AddNewSalesOrderbean newSalesOrderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                // Only a reply with the success ret and data code 0 counts as saved: it broadcasts
                // NOTIFY_SAVE_SUCCESS, opens the success screen with the new voucher id and type,
                // then finishes this screen.
                if (newSalesOrderbean.getRet() == App.successCode) {
                    if (newSalesOrderbean.getData().getCode() == 0) {
                        // 通知保存成功
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(AddOtherVoucherActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                        intent.putExtra("ID", newSalesOrderbean.getData().getInfo().getId());
                        intent.putExtra("VOUCHER_TYPE", voucherType);
                        startActivity(intent);

                        finish();
                    } else {
                        // A non-zero data code shows the server's message and keeps the form, so
                        // the user can correct it and save again.
                        ToastUtil.showTextToast(App.getInstance(), newSalesOrderbean.getData().getMsg());
                    }
                }
            }
        });
    }
}
