/*
 * Shows one other-in or other-out stock voucher in read-only form and lets the user mark it read,
 * audit it, reject it, un-audit it or revoke its audit. loadData2 reads the voucher type and id
 * from the intent and asks the matching look-permission endpoint. When permission is granted,
 * initRefreshAndLoad sets the title and loadOrderById fetches the voucher. Each successful fetch
 * or action response replaces orderInfo, refills detailList in place and calls bindOrderInfo,
 * which redraws the fields, the bottom buttons and the line list. Action buttons are dispatched by
 * their label text to a confirm dialog, then an audit-permission check, then the action request,
 * and each action success posts NOTIFY_EXAMINE_SUCCESS. All dialogs share the single dialog field,
 * so at most one is tracked at a time.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.LookErpOrderAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.CommonOrderListBean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SalesOrderListJsonBean;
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
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LookOtherVoucherActivity extends BaseActivity {
    /**
     * Main content, shown only after the look-permission check grants access; mLlNoPermission
     * below is shown in its place when access is denied.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Tapping this row opens OperationLogActivity for the current voucher.
     */
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    /**
     * Filled with the voucher status name each time updateBottomButtons runs.
     */
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * Used for pull-to-refresh only; initRefreshAndLoad turns load-more off, and a pull re-runs
     * loadOrderById.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    /**
     * Relabelled to the customer text only for voucherType 1 in loadData2; type 0 and other types
     * keep the layout's text.
     */
    @BindView(R.id.tv_provider_title)
    TextView mTvProviderTitle;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.ll_choose_partner)
    LinearLayout mLlChoosePartner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    /**
     * Made visible in bindOrderInfo when the voucher came from a check voucher; a tap runs
     * loadRelevantList.
     */
    @BindView(R.id.ll_relevant_sales_list)
    LinearLayout mLlRelevantSalesList;
    @BindView(R.id.tv_relevant_sales_list)
    TextView mTvRelevantSalesList;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    /**
     * Shows the in-style name for type 0 and the out-style name for any other type; its row is
     * made visible for every non-zero type.
     */
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.tv_total_tax_price)
    TextView mTvTotalTaxPrice;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;
    /**
     * Each of the three bottom buttons carries its action in its label text. updateBottomButtons
     * sets the labels and handleButtonClick dispatches on them, so both must use exactly the same
     * strings.
     */
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;
    /**
     * Shown for flow vouchers that can be edited and did not come from a check voucher; the 编辑
     * bottom button reaches the same click branch through onViewClicked.
     */
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Shown when the flow voucher allows its audit to be revoked; a tap opens the revoke
     * confirmation.
     */
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;

    private boolean isLoading;

    /**
     * Voucher id sent as Id in every voucher request. It is read from the ID extra and replaced
     * when a save-success event carries a new id.
     */
    private String orderId;
    /**
     * Latest voucher returned by the server. Every successful fetch or action replaces it before
     * bindOrderInfo reads it, so its flags decide which buttons appear.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;

    /**
     * Single slot shared by the read, revoke, un-audit, reject and confirm dialogs. Each show
     * method refuses to open another while one is showing, and each button or dismissal sets it
     * back to null.
     */
    private Dialog dialog;
    private boolean hasLoaded;
    /**
     * Created on the first successful response; afterwards it is cleared and refilled in place, so
     * the instance handed to the adapter stays the one holding the current rows.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> detailList;
    /**
     * Built once, on the first bind that has detail lines; later binds only notify it.
     */
    private LookErpOrderAdapter adapter;
    /**
     * Last relevant check-voucher list response; it is passed on as JSON when more than one match
     * is found.
     */
    private CommonOrderListBean orderListBean;
    /**
     * 0 selects the OtherInVoucher endpoints and in-stock labels. Any other value selects the
     * OtherOutVoucher endpoints, and 1 versus other values only changes the title suffix and the
     * provider label.
     */
    private int voucherType;
    /**
     * Switched between the in-class and out-class label in loadData2 according to voucherType.
     */
    @BindView(R.id.tv_voucher_class_title)
    TextView tv_voucher_class_title;

    /**
     * Opens the revoke-audit confirmation unless a dialog is already showing. A new dialog is
     * built only when the slot is empty. A dialog that exists but is hidden is shown again with
     * the content it was built with.
     */
    private void showRevokeDialog() {
        if (dialog != null && dialog.isShowing())
            return;

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createRevokeView());
            // Clears the slot only if it still holds this dialog, so dismissing an older dialog
            // cannot null out a newer one.
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Builds the two-button body for the revoke confirmation. The left button only closes. The
     * right one starts the loading indicator, sends revokeAudit and then closes, and the result
     * arrives later through revokeAudit's callback.
     */
    private View createRevokeView() {
        View rejectView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) rejectView.findViewById(R.id.tv_content)).setText(R.string.warm_revoke);
        //左边按钮
        TextView leftButton = (TextView) rejectView.findViewById(R.id.tv_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nulling after dismiss lets the next show call build a fresh dialog with the
                // right content.
                dialog = null;
            }
        });
        //右边按钮
        TextView rightButton = (TextView) rejectView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //撤销审核
                showLoadingDialog();
                // The request starts before the dialog closes; the dialog is not needed once the
                // request is running.
                revokeAudit();
                dialog.dismiss();
                dialog = null;
            }
        });
        return rejectView;
    }

    /**
     * 更新总金额
     */
    private void updateTotalPrice() {
        // Sums getAmount over every detail line, then formats the sum with
        // StringUtil.formatDecimal and prefixes the currency-symbol resource. Amounts 12.5 and 7.5
        // give 20.0 before formatting, and an empty list formats 0. detailList must be non-null,
        // which holds when this is reached from bindOrderInfo after a response filled it.
        double price = 0;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean bean : detailList) {
            price = price + bean.getAmount();
        }
        mTvTotalPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(price));
    }

    /**
     * 弹出弃审弹框
     */
    private void showUnAuditDialog() {
        // Follows the same single-slot rules as showRevokeDialog, with a body that asks to confirm
        // the un-audit.
        if (dialog != null && dialog.isShowing())
            return;

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createUnAuditView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

    }

    /**
     * Uses the same two-button layout as the revoke body. Confirm does not un-audit directly:
     * checkUnAuditAuth runs first and calls unAudit only when the permission check returns code 0.
     */
    private View createUnAuditView() {
        View rejectView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) rejectView.findViewById(R.id.tv_content)).setText(R.string.warm_un_examine);
        //左边按钮
        TextView leftButton = (TextView) rejectView.findViewById(R.id.tv_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        //右边按钮
        TextView rightButton = (TextView) rejectView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查弃审权限
                showLoadingDialog();
                checkUnAuditAuth();

                dialog.dismiss();
                dialog = null;
            }
        });
        return rejectView;
    }


    //初始化刷新和加载更多控件
    private void initRefreshAndLoad() {
        // Only pull-to-refresh is used; loadOrderById fetches one voucher, so there is nothing
        // further to page in.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        //设置下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                loadOrderById();
            }
        });

        // Look mode: the date row, outgoing-class row and remarks stay non-interactive.
        setEditable(false);
        String titleSuffix = "";
        // Type 0 is titled as an in-stock voucher. Type 1 and any other value show the
        // outgoing-class row and differ only in the title suffix, so voucherType 2 gets the 退货单
        // suffix but still uses the out endpoints everywhere else.
        if (voucherType == 0) {
            titleSuffix = "入库单";
        } else if (voucherType == 1) {
            mLlOutgoingClass.setVisibility(View.VISIBLE);
            titleSuffix = "出库单";
        } else {
            mLlOutgoingClass.setVisibility(View.VISIBLE);
            titleSuffix = "退货单";
        }
        mTvTitle.setText("查看" + titleSuffix);
        // Runs on every call, so the save event that re-enters this method also reloads the
        // voucher.
        loadOrderById();
    }

    /**
     * 绑定数据
     */
    private void bindOrderInfo() {
        // Shows the bottom bar first; updateBottomButtons may hide it again when a flow voucher
        // offers no button.
        mLlBottomItem4Look.setVisibility(View.VISIBLE);
        //业务类型
        mTvBusinessType.setText(orderInfo.getBusinessTypeName());
        // Type 0 shows the in-style name; every other type shows the out-style name.
        mTvOutgoingClass.setText(voucherType == 0 ? orderInfo.getInStyleName() : orderInfo.getOutStyleName());
        //单号
        String orderSn = orderInfo.getVoucherCode();
        mTvOrderSn.setText(orderSn);

        //日期
        String voucherDate = orderInfo.getVoucherDate();
        mTvOrderDate.setText(voucherDate);

        // Must run after orderInfo has been replaced, because it reads the permission flags to
        // choose the button labels.
        updateBottomButtons();

        //客户
        mTvCustomer.setText(orderInfo.getPartnerName());

        // With no detail lines the list keeps whatever visibility and contents it already had.
        if (detailList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The layout manager, divider and adapter are set up only once. Later binds just
            // notify the existing adapter, which relies on detailList being refilled in place
            // rather than replaced.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                //添加分隔线
                DividerLine dividerLine = new DividerLine();
                dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                dividerLine.setColor(ContextCompat.getColor(LookOtherVoucherActivity.this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(dividerLine);

                adapter = new LookErpOrderAdapter(-1, R.layout.item_add_sales, detailList);
                mRecyclerView.setAdapter(adapter);
            } else {
                LogUtils.log("mAddSalesAdapter.notifyDataSetChanged()");
                adapter.notifyDataSetChanged();
            }

        }
        //备注
        mTvRemarks.setEnabled(false);
        mTvRemarks.setText(orderInfo.getMemo());

        // This row is only ever made visible here; it is not hidden again for vouchers without the
        // flag.
        if (orderInfo.isFromCheckVoucher()) {
            mLlRelevantSalesList.setVisibility(View.VISIBLE);
        }

        // The total is recomputed from the refreshed lines on every bind.
        updateTotalPrice();

    }

    /**
     * Sends the Readed request for this voucher. On a successful ret with code 0, the response
     * carries the updated voucher: it replaces orderInfo and detailList, NOTIFY_EXAMINE_SUCCESS is
     * posted with an empty string, a toast is shown and the screen is rebound. A non-zero code
     * only toasts the server message, and any other ret changes nothing here.
     */
    private void markAsRead() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/Readed";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/Readed";
        }
        LogUtils.log("阅读 url: " + path);
        LogUtils.log("阅读 paramsJson: " + paramsJson);

        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    // Retry hook handed to CustomStringCallBack. It repeats the same request
                    // unless the activity is finishing and swallows any exception the repeat
                    // throws.
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                markAsRead();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("阅读 onCallBackSuccess: " + response);
                        // The response is parsed as FindOrderByIdBean because the action endpoints
                        // return the updated voucher in the same shape as the ById fetch.
                        FindOrderByIdBean salesOrderListBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (salesOrderListBean.getRet() == App.successCode) {
                            if (salesOrderListBean.getData().getCode() == 0) {
                                orderInfo = salesOrderListBean.getData().getInfo();
                                // Clearing and refilling keeps the list instance that the adapter
                                // was built with.
                                if (detailList == null) {
                                    detailList = new ArrayList<>();
                                } else {
                                    detailList.clear();
                                }
                                detailList.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "阅读成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), salesOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * Uses the same request, retry and rebind flow as markAsRead against the RevokeAudit endpoint;
     * only the log text and success toast differ.
     */
    private void revokeAudit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/RevokeAudit";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/RevokeAudit";
        }
        LogUtils.log("撤销审核 url: " + path);
        LogUtils.log("撤销审核 paramsJson: " + paramsJson);

        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                revokeAudit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("撤销审核 onCallBackSuccess: " + response);
                        FindOrderByIdBean salesOrderListBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (salesOrderListBean.getRet() == App.successCode) {
                            if (salesOrderListBean.getData().getCode() == 0) {
                                orderInfo = salesOrderListBean.getData().getInfo();
                                if (detailList == null) {
                                    detailList = new ArrayList<>();
                                } else {
                                    detailList.clear();
                                }
                                detailList.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "撤销审核成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), salesOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same request and rebind flow as markAsRead against the UnAudit endpoint. It is
     * reached only through checkUnAuditAuth after the audit-permission check passes.
     */
    private void unAudit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/UnAudit";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/UnAudit";
        }
        LogUtils.log("弃审 url: " + path);
        LogUtils.log("弃审 paramsJson: " + paramsJson);

        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                unAudit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("弃审 onCallBackSuccess: " + response);
                        FindOrderByIdBean salesOrderListBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (salesOrderListBean.getRet() == App.successCode) {
                            if (salesOrderListBean.getData().getCode() == 0) {
                                orderInfo = salesOrderListBean.getData().getInfo();
                                if (detailList == null) {
                                    detailList = new ArrayList<>();
                                } else {
                                    detailList.clear();
                                }
                                detailList.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "弃审成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), salesOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks whether the user may view in-stock vouchers, subscribing on an IO thread and handling
     * results on the main thread. A ret equal to App.errorCode leads to a token refresh. Any other
     * ret stores the body in MainActivity.otherInVoucherLookAuth and shows either the content or
     * the no-permission view.
     */
    private void checkInVoucherAuth() {
        //权限请求
        showLoadingDialog();
        RequestUtil.getPermission("http://api.voucher.example/api/OtherInVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            // App.isUpdateRequired lets only one caller start a token refresh. If
                            // a refresh is already running, this response is dropped without
                            // further action.
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // Clearing the flag on failure lets a later check try the
                                        // refresh again; the broken-net event is left to whatever
                                        // listens for NOTIFY_BROKEN_NET.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        //断网刷新
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        // After a successful refresh, the flag is cleared and
                                        // App.getInstance().retryRequests() is called before this
                                        // check starts again from the top.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();

                                        //从头再来
                                        checkInVoucherAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.otherInVoucherLookAuth = response.body();

                            // Only a granted look permission sets up the refresh control and loads
                            // the voucher; a denial shows the no-permission view and fetches
                            // nothing.
                            boolean isHasAuth = MainActivity.otherInVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(isHasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(isHasAuth ? View.GONE :  View.VISIBLE);
                            if (isHasAuth){
                                //初始化刷新控件
                                initRefreshAndLoad();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error in the stream only hides the loading indicator, passing true.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Mirror of checkInVoucherAuth for the out-voucher look permission, storing the body in
     * MainActivity.otherOutVoucherLookAuth. loadData2 uses it for every non-zero voucherType.
     */
    private void checkOutVoucherAuth() {
        //权限请求
        showLoadingDialog();
        RequestUtil.getPermission("http://api.voucher.example/api/OtherOutVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        //断网刷新
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();

                                        //从头再来
                                        checkOutVoucherAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.otherOutVoucherLookAuth = response.body();

                            boolean isHasAuth = MainActivity.otherOutVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(isHasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(isHasAuth ? View.GONE :  View.VISIBLE);
                            if (isHasAuth){
                                //初始化刷新控件
                                initRefreshAndLoad();
                            }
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
     * 弹出不通过弹框
     */
    private void showRejectDialog() {
        // Follows the same single-slot rules as showRevokeDialog, but the body is the reason-entry
        // layout built by createRejectView.
        if (dialog != null && dialog.isShowing())
            return;

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createRejectView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Builds the reject dialog: a close icon, a title, a reason field and a send button. Send goes
     * through checkAndReject, so the rejection is only submitted after the audit-permission check
     * passes.
     */
    private View createRejectView() {
        View rejectView = View.inflate(this, R.layout.dialog_revoke, null);

        //关闭按钮
        View deleteView = rejectView.findViewById(R.id.iv_close);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        //标题
        ((TextView) rejectView.findViewById(R.id.tv_title)).setText(R.string.examine_no_pass_title);
        //详细理由
        EditText etReason = (EditText) rejectView.findViewById(R.id.et_reason);
        // The hint is built with String.format from the action name and states a 50-character
        // limit.
        etReason.setHint(String.format("请输入%s的理由(最多50字)", "不通过"));
        // 发送按钮
        View btnSend = rejectView.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason leaves the dialog open and sends nothing; text made only of
                // spaces is not empty and passes this check.
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    return;
                }
                showLoadingDialog();
                // The reason is read once here and carried through checkAndReject into rejectAudit
                // as FlowMemo, including on retries.
                checkAndReject(etReason.getText().toString());
                dialog.dismiss();
                dialog = null;
            }
        });

        return rejectView;
    }

    /**
     * Fetches the voucher by id from the In or Out ById endpoint chosen by voucherType. On success
     * it replaces orderInfo, refills detailList in place, rebinds the screen and ends the
     * pull-to-refresh animation. Unlike the action methods, it posts no event and shows no success
     * toast; a non-zero code only toasts the server message.
     */
    private void loadOrderById() {
        //根据id请求订单
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Id", orderId);
        String paramsJson = buildParams(paramsMap);
        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/ById";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/ById";
        }
        LogUtils.log("通过id查询出(入)库订单 url: " + path);
        LogUtils.log("通过id查询出(入)库订单 paramsJson: " + paramsJson);
        showLoadingDialog();

        OkGo.<String>post(path)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                loadOrderById();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("通过id查询出(入)库订单 onCallBackSuccess: ");
                        // The full response is pretty-printed as JSON through Logger, apart from
                        // the short LogUtils line above.
                        Logger.json(response);
                        FindOrderByIdBean salesOrderListBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (salesOrderListBean.getRet() == App.successCode) {
                            if (salesOrderListBean.getData().getCode() == 0) {
                                orderInfo = salesOrderListBean.getData().getInfo();
                                if (detailList == null) {
                                    detailList = new ArrayList<>();
                                } else {
                                    detailList.clear();
                                }
                                detailList.addAll(orderInfo.getDetails());
                                bindOrderInfo();

                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), salesOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same single-slot rules as showRevokeDialog, with a body that asks to confirm
     * marking the voucher read.
     */
    private void showReadDialog() {
        if (dialog != null && dialog.isShowing())
            return;

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createReadView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Uses the same two-button body as the other confirmations; confirm starts the loading
     * indicator, sends markAsRead and closes.
     */
    private View createReadView() {
        View rejectView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) rejectView.findViewById(R.id.tv_content)).setText(R.string.warm_readed);
        //左边按钮
        TextView leftButton = (TextView) rejectView.findViewById(R.id.tv_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        //右边按钮
        TextView rightButton = (TextView) rejectView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阅读
                showLoadingDialog();
                markAsRead();
                dialog.dismiss();
                dialog = null;
            }
        });
        return rejectView;
    }

    /**
     * Reads VOUCHER_TYPE, which defaults to 0 so a missing extra is handled as an in-stock
     * voucher. The type must be set before the permission check, because that check and every
     * later request choose their endpoint from it. ID is read with getStringExtra, which yields
     * null when the extra is absent, and it is sent as-is.
     */
    @Override
    public void loadData2() {
        voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
        tv_voucher_class_title.setText(voucherType == 0 ? "入库类别" : "出库类别");
        if (voucherType == 1) {
            mTvProviderTitle.setText("客户");
        }

        orderId = getIntent().getStringExtra("ID");
        if (voucherType == 0) {
            checkInVoucherAuth();
        } else {
            checkOutVoucherAuth();
        }


    }

    /**
     * Unregisters from EventBus, pairing with the register call in getLayoutId.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_look_or_edit_voucher_order;
    }

    /**
     * Handles NOTIFY_SAVE_SUCCESS posted with a String. It reloads the current orderId and leaves
     * the title and listeners as they are.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String info) {
        LogUtils.log("LookVoucherOrderActivity NOTIFY_SAVE_SUCCESS,nothing");
        loadOrderById();
    }

    /**
     * Handles NOTIFY_SAVE_SUCCESS posted with an Info4NotifyRefreshBean. It switches orderId to
     * the saved order and reruns initRefreshAndLoad, which resets the title, the refresh listener
     * and editability and then reloads.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean notifyRefreshBean) {
        orderId = notifyRefreshBean.getOrderId();
        LogUtils.log("LookVoucherOrderActivity NOTIFY_SAVE_SUCCESS notifyRefreshBean,刷新页面显示: mTabPosition" + orderId);
        initRefreshAndLoad();
    }

    @OnClick({R.id.iv_edit, R.id.iv_chexiao, R.id.iv_back, R.id.ll_log, R.id.ll_relevant_sales_list,R.id.tv_button1,R.id.tv_button2,R.id.tv_button3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                Intent intent2 = new Intent(this, EditOtherVoucherActivity.class);
                intent2.putExtra("ID", orderId);
                intent2.putExtra("VOUCHER_TYPE", voucherType);
                // Passes whatever voucher the last successful response stored, together with its
                // id and type, so the editor starts from the shown data.
                intent2.putExtra("ORDER_INFO", orderInfo);
                startActivity(intent2);
                break;
            case R.id.iv_chexiao:
                showRevokeDialog();
                break;
            case R.id.iv_back:
                // The soft keyboard is hidden before the screen closes.
                hideSoftInput();
                finish();
                break;
            case R.id.ll_log:
                Intent intent1 = new Intent(this, OperationLogActivity.class);
                intent1.putExtra("ID", orderId);
                // Forwards the caller's origin flags, defaulting to false, so the log screen sees
                // the same context this screen was opened with.
                intent1.putExtra("IS_FROM_CHECK_VOUCHER", getIntent().getBooleanExtra("IS_FROM_CHECK_VOUCHER", false));
                intent1.putExtra("IS_FROM_OTHER_VOUCHER", getIntent().getBooleanExtra("IS_FROM_OTHER_VOUCHER", false));
                intent1.putExtra("VOUCHER_TYPE", voucherType);
                startActivity(intent1);
                break;
            case R.id.ll_relevant_sales_list:
                loadRelevantList();
                break;
                case R.id.tv_button1:
                // Buttons are dispatched by their current label rather than by id, because
                // updateBottomButtons places different actions on the same button depending on the
                // voucher's flags.
                handleButtonClick(mTvButton1.getText().toString());
                break;
            case R.id.tv_button2:
                handleButtonClick(mTvButton2.getText().toString());
                break;
            case R.id.tv_button3:
                handleButtonClick(mTvButton3.getText().toString());

                break;
        }
    }

    /**
     * Shared body for the 审批通过 and 审核 confirmations; only the message resource differs. Both
     * confirm paths run checkAuditAuth, which calls audit with VerifyType 1 when permitted.
     */
    private View createConfirmView(int resId) {
        View rejectView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) rejectView.findViewById(R.id.tv_content)).setText(resId);
        //左边按钮
        TextView leftButton = (TextView) rejectView.findViewById(R.id.tv_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        //右边按钮
        TextView rightButton = (TextView) rejectView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核
                showLoadingDialog();
                checkAuditAuth();

                dialog.dismiss();
                dialog = null;
            }
        });
        return rejectView;
    }

    /**
     * When button1 is the only visible button, it gets the filled red background with white text;
     * when button2 or button3 is also visible, it gets the red outline with red text. A hidden
     * button1 is left untouched, so this must run after the other buttons' visibility is settled.
     */
    private void updateButton1Style() {
        if (mTvButton1.getVisibility() == View.VISIBLE) {
            if (mTvButton2.getVisibility() == View.GONE && mTvButton3.getVisibility() == View.GONE) {
                mTvButton1.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
                mTvButton1.setTextColor(getResources().getColor(R.color.white));
            } else {
                mTvButton1.setBackgroundResource(R.drawable.shape_stroke_red_3);
                mTvButton1.setTextColor(getResources().getColor(R.color.red_ai_shu_ye));
            }
        }
    }

    /**
     * Sets the status text and chooses the bottom buttons from the voucher's flags. Flow vouchers
     * decide the edit and revoke icons and the buttons from the can-edit, can-revoke, can-read,
     * can-audit, can-audit-no-pass and can-un-audit flags. Non-flow vouchers pick labels only from
     * the status id and the check-voucher origin.
     */
    private void updateBottomButtons() {
        mTvOrderStatus.setText(orderInfo.getVoucherStatusName());

        if (orderInfo.isFlowVoucher()) {
            //流程单
            if (orderInfo.isCanEdit() && !orderInfo.isFromCheckVoucher()) {
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.GONE);
            }

            if (orderInfo.isCanRevokeAudit()) {
                ivCheXiao.setVisibility(View.VISIBLE);
            } else {
                ivCheXiao.setVisibility(View.GONE);
            }

            mLlBottomItem4Look.setVisibility(View.VISIBLE);
            // When reading is allowed, button1 is always 阅读 and the audit actions move to buttons
            // 2 and 3. With canReaded, canAudit and canAuditNoPass all true, the buttons read 阅读,
            // 审批不通过, 审批通过, and button1 is outlined.
            if (orderInfo.isCanReaded()) {
                //可阅读时显示阅读按钮
                mTvButton1.setText("阅读");
                mTvButton1.setVisibility(View.VISIBLE);

                // Both audit flags are needed for the pass and reject pair; with only canAudit
                // true, the code moves on to the un-audit check.
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    mTvButton2.setText("审批不通过");
                    mTvButton3.setText("审批通过");

                    mTvButton2.setVisibility(View.VISIBLE);
                    mTvButton3.setVisibility(View.VISIBLE);

                    updateButton1Style();
                    // The early return skips hiding button3 below, since it now holds the pass
                    // action.
                    return;

                } else if (orderInfo.isCanUnAudit()) {
                    mTvButton2.setText("弃审");
                    mTvButton2.setVisibility(View.VISIBLE);
                } else {
                    mTvButton2.setVisibility(View.GONE);

                }
                // Reached for the un-audit case or the no-action case. canUnAudit true gives 阅读
                // and 弃审 with button1 outlined, while no flags leave 阅读 alone and filled.
                mTvButton3.setVisibility(View.GONE);
                updateButton1Style();

            } else {
                // Without reading, the same actions move one button to the left and button3 is not
                // used.
                mTvButton3.setVisibility(View.GONE);
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    mTvButton1.setText("审批不通过");
                    mTvButton2.setText("审批通过");

                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton2.setVisibility(View.VISIBLE);

                    updateButton1Style();
                    return;

                } else if (orderInfo.isCanUnAudit()) {
                    mTvButton1.setText("弃审");
                    mTvButton1.setVisibility(View.VISIBLE);
                } else {
                    mTvButton1.setVisibility(View.GONE);

                }
                mTvButton2.setVisibility(View.GONE);

                // With neither button left, the whole bar is hidden; otherwise button1's style is
                // refreshed.
                if (mTvButton1.getVisibility() == View.GONE &&
                        mTvButton2.getVisibility() == View.GONE) {
                    mLlBottomItem4Look.setVisibility(View.GONE);
                } else {
                    updateButton1Style();
                }
            }

        } else {
            // 非流程单
            if (getString(R.string.completeExamineId).equals(orderInfo.getVoucherStatusId())) {
                // A status id equal to the completeExamineId resource offers only 弃审 on button2. A
                // voucher from a check voucher offers only 审核, and any other gets 编辑 plus 审核. This
                // branch sets labels and button1's visibility, but leaves the visibility of
                // button2 and button3, button1's style and both icons as they were.
                mTvButton1.setVisibility(View.GONE);
                mTvButton2.setText("弃审");
            } else if (orderInfo.isFromCheckVoucher()) {
                mTvButton1.setVisibility(View.GONE);
                mTvButton2.setText("审核");
            } else {
                mTvButton1.setVisibility(View.VISIBLE);
                mTvButton1.setText("编辑");
                mTvButton2.setText("审核");
            }
        }

    }

    /**
     * Posts the default params to the HasAuditAuth endpoint for the current type. Code 0 means
     * permitted and leads to audit; any other code toasts the server message. Only ret, code and
     * msg of the parsed response are read.
     */
    private void checkAuditAuth() {
        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/HasAuditAuth";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/HasAuditAuth";
        }

        LogUtils.log("是否有审核权限(采购) url: " + path);
        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                checkAuditAuth();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("是否有审核权限(采购) onCallBackSuccess: " + response);
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                showLoadingDialog();
                                audit();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same HasAuditAuth endpoint as checkAuditAuth, so un-auditing is gated by the audit
     * permission; on code 0 it calls unAudit.
     */
    private void checkUnAuditAuth() {
        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/HasAuditAuth";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/HasAuditAuth";
        }

        LogUtils.log("是否有弃审权限 url: " + path);
        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                checkUnAuditAuth();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("是否有弃审权限 onCallBackSuccess: " + response);
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                showLoadingDialog();
                                unAudit();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    //查看关联盘点单
    private void loadRelevantList() {
        // Finds the check vouchers linked to this voucher's lines and opens them. The query asks
        // for page 1 with up to 100 rows, filtered by the up ids.
        showLoadingDialog();

        HashMap<String, Object> params = new HashMap<>();
        SalesOrderListJsonBean bean = new SalesOrderListJsonBean();
        SalesOrderListJsonBean.PaginationBean paginationBean = new SalesOrderListJsonBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(100);
        bean.setPagination(paginationBean);

        List<String> list = new ArrayList<>();
        // Collects getSourceVoucherId from each loaded detail line in list order, one entry per
        // line, so repeated source ids are sent repeatedly.
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailBean : detailList) {
            list.add(detailBean.getSourceVoucherId());
        }
        List<String> stringList = list;
        bean.setUpIds(stringList);


        params.put("info", bean);


        String paramsJson = buildParams(params);
        LogUtils.log("下游id查询盘点单列表json4OkGo: " + paramsJson);
        LogUtils.log("下游id查询盘点单列表列表json4OkGo url: " + "http://api.voucher.example/api/CheckVoucher/FindList");

        OkGo.<String>post("http://api.voucher.example/api/CheckVoucher/FindList")
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadRelevantList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("下游id查询盘点单列表 onCallBackSuccess:  " + response);

                        // The parsed response is kept in orderListBean so the multi-result branch
                        // can serialise it whole.
                        orderListBean = App.getGson().fromJson(response, CommonOrderListBean.class);
                        if (orderListBean.getRet() == App.successCode) {
                            if (orderListBean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> list = orderListBean.getData().getInfo().getList();
                                // No match opens nothing. Exactly one match opens
                                // LookCheckVoucherActivity with its id. Two or more pass the whole
                                // response as JSON to LookRelevantOrderActivity, flagged as coming
                                // from a check voucher.
                                if (list.size() == 0) return;
                                if (list.size() == 1) {
                                    Intent intent = new Intent(LookOtherVoucherActivity.this, LookCheckVoucherActivity.class);
                                    intent.putExtra("ID", list.get(0).getId());
                                    LogUtils.log("传过去的id: " + list.get(0).getVoucherCode());

                                    startActivity(intent);
                                } else {
                                    //多个，跳转到列表
                                    Intent intent = new Intent(LookOtherVoucherActivity.this, LookRelevantOrderActivity.class);
                                    intent.putExtra("DETAILS_LIST", App.getGson().toJson(orderListBean));
                                    intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), orderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the Audit request with VerifyType 1; rejectAudit uses the same endpoint with
     * VerifyType 2. On success it replaces the voucher, posts NOTIFY_EXAMINE_SUCCESS and rebinds,
     * so the buttons show the voucher's new state.
     */
    private void audit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        params.put("VerifyType", 1);
        String paramsJson = buildParams(params);

        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/Audit";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/Audit";
        }
        LogUtils.log("审核 url: " + path);
        LogUtils.log("审核 paramsJson: " + paramsJson);

        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                audit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("审核 onCallBackSuccess: " + response);
                        FindOrderByIdBean salesOrderListBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (salesOrderListBean.getRet() == App.successCode) {
                            if (salesOrderListBean.getData().getCode() == 0) {
                                orderInfo = salesOrderListBean.getData().getInfo();
                                if (detailList == null) {
                                    detailList = new ArrayList<>();
                                } else {
                                    detailList.clear();
                                }
                                detailList.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "审核" + "成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), salesOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Maps a label to its flow: 阅读 to the read dialog, 审批不通过 to the reject dialog, 审批通过 and 审核 to
     * the audit confirmation with different messages, 弃审 to the un-audit dialog, and 编辑 to the
     * edit screen. Any other text does nothing, so the labels set in updateBottomButtons must
     * match these strings exactly.
     */
    private void handleButtonClick(String buttonText) {
        if ("阅读".equals(buttonText)) {
            // 处理阅读按钮点击
            showReadDialog();
        } else if ("审批不通过".equals(buttonText)) {
            // 处理审批不通过按钮点击
            showRejectDialog();
        } else if ("审批通过".equals(buttonText)) {
            // 处理审批通过按钮点击
            int resId = R.string.warm_examine_pass;
            showConfirmDialog(resId);
        } else if ("弃审".equals(buttonText)) {
            // 处理弃审按钮点击
            showUnAuditDialog();
        } else if ("审核".equals(buttonText)) {
            // 处理审核按钮点击
            showConfirmDialog(R.string.warm_examine);
        } else if ("编辑".equals(buttonText)) {
            // Reuses the edit branch of onViewClicked, so both entry points open the editor with
            // the same extras.
            onViewClicked(ivEdit);
        }
    }

    /**
     * Checks the audit permission in the same way as checkAuditAuth and, on code 0, forwards the
     * typed reason to rejectAudit. The retry hook repeats the check with the same reason.
     */
    private void checkAndReject(String FlowMemo) {
        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/HasAuditAuth";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/HasAuditAuth";
        }

        LogUtils.log("是否有审核权限(采购) url: " + path);
        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                checkAndReject(FlowMemo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("是否有审核权限(采购) onCallBackSuccess: " + response);
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                showLoadingDialog();
                                rejectAudit(FlowMemo);
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends VerifyType 2 with the reason as FlowMemo to the Audit endpoint, which marks the
     * voucher as not passed. The response handling matches audit, apart from the toast text.
     */
    private void rejectAudit(String FlowMemo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        params.put("VerifyType", 2);
        params.put("FlowMemo", FlowMemo);
        String paramsJson = buildParams(params);

        String path;
        if (voucherType == 0) {
            path = "http://api.voucher.example/api/OtherInVoucher/Audit";
        } else {
            path = "http://api.voucher.example/api/OtherOutVoucher/Audit";
        }
        LogUtils.log("审批不通过 url: " + path);
        LogUtils.log("审批不通过 paramsJson: " + paramsJson);

        showLoadingDialog();
        OkGo.<String>post(path)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(LookOtherVoucherActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookOtherVoucherActivity.this != null && !LookOtherVoucherActivity.this.isFinishing()) {
                                rejectAudit(FlowMemo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("审批不通过 onCallBackSuccess: " + response);
                        FindOrderByIdBean salesOrderListBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (salesOrderListBean.getRet() == App.successCode) {
                            if (salesOrderListBean.getData().getCode() == 0) {
                                orderInfo = salesOrderListBean.getData().getInfo();
                                if (detailList == null) {
                                    detailList = new ArrayList<>();
                                } else {
                                    detailList.clear();
                                }
                                detailList.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "审批不通过成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), salesOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The message resource is used only when a new dialog is built. If a hidden dialog already
     * sits in the slot, it is shown with its old content instead.
     */
    private void showConfirmDialog(int resId) {
        if (dialog != null && dialog.isShowing())
            return;

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createConfirmView(resId));
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Enables or disables the date row, the outgoing-class row and the remarks together; the only
     * call here passes false.
     */
    private void setEditable(boolean enable) {
        mLlDate.setEnabled(enable);
        mLlOutgoingClass.setEnabled(enable);
        mTvRemarks.setEnabled(enable);
    }
}
