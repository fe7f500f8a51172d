/*
 * Shows a single warehouse transfer voucher, fetched by an id passed in the intent, and lets the
 * user act on it: read, approve, reject with a reason, un-approve, revoke approval, edit it, or
 * view its log. Loading starts in loadData2, which checks view permission and only then reads the
 * id and loads the voucher. Each load or workflow response replaces orderInfo, refills the shared
 * detailList in place and calls bindData, which fills the header, the detail list, the total and,
 * through updateButtons, the action buttons. The bottom buttons have no fixed action:
 * handleButtonClick dispatches on the label text that updateButtons sets. All confirmation dialogs
 * share the single dialog field, so only one can be open at a time, and approve, reject and
 * un-approve first ask the server for audit permission. The activity registers with EventBus in
 * onCreate and unregisters in onRelease; it reloads on save notifications and posts a notification
 * after each successful workflow action.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.LookAllocationAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.CommonOrderListBean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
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

public class LookAllocationOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.tv_out_stock)
    TextView mTvOutStock;
    @BindView(R.id.ll_out_stock)
    LinearLayout mLlOutStock;
    @BindView(R.id.tv_in_stock)
    TextView mTvInStock;
    @BindView(R.id.ll_in_stock)
    LinearLayout mLlInStock;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_tax_price)
    TextView mTvTotalTaxPrice;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;

    private boolean isRefreshing;
    private boolean isLoaded;
    /**
     * The one dialog slot shared by every confirmation dialog (read, approve, reject, un-approve,
     * revoke). A show method returns early while it is showing, and it is set back to null on
     * dismiss so the next show builds fresh content.
     */
    private Dialog dialog;
    private String businessTypeId;
    private String businessTypeName;
    private CommonOrderListBean orderListBean;
    /**
     * Details of the loaded voucher. Responses clear and refill this same list rather than
     * replacing it, because the adapter is built on this instance and is only told
     * notifyDataSetChanged afterwards; assigning a new list would leave the adapter showing the
     * old rows.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> detailList;
    /**
     * Created lazily by bindData the first time the voucher has at least one detail, then reused
     * on later binds.
     */
    private LookAllocationAdapter adapter;
    /**
     * Voucher id sent as "Id" by every voucher request. It is set from the intent extra "ID" once
     * the view permission check passes, or from an Info4NotifyRefreshBean save notification.
     */
    private String orderId;
    /**
     * Latest voucher state from the server. bindData and updateButtons read all their fields and
     * flags from it, so it must be set before either runs.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;

    /**
     * 更新总计的值
     */
    private void updateTotalPrice() {
        // Sums each detail's difference amount; for example details of 10.5 and -2.0 give 8.5,
        // which is shown with a ¥ prefix after StringUtil.formatDecimal. An empty list yields 0.
        double totalPrice = 0;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detail : detailList) {
            totalPrice += detail.getDifferenceAmount();
        }
        mTvTotalPrice.setText("¥" + StringUtil.formatDecimal(totalPrice));
    }

    /**
     * 弹出弃审
     */
    private void showUnAuditDialog() {
        // Ignores repeated taps while any dialog in the shared slot is up, so a second dialog
        // cannot replace the one showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            // Only an empty slot gets this dialog's content; a dialog that exists but is hidden is
            // shown again exactly as it was built.
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            final Window window = dialog.getWindow();
            window.setContentView(createUnAuditDialogView());
            // Clears the slot only if it still holds this dialog, so a late dismiss from an older
            // dialog cannot drop a newer one.
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 创建dialogView
     *
     * @return View
     */
    private View createUnAuditDialogView() {
        // Uses the generic two-button layout: the left button just closes, and the right button
        // confirms.
        final View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.warm_un_examine);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the permission check, which leads to unAudit only if the
                // server allows it. The dialog closes at once, without waiting for the response.
                showLoadingDialog();
                checkUnAuditPermission();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // Made visible first because updateButtons below may hide the bar again when no action
        // applies.
        mLlBottomItem4Look.setVisibility(View.VISIBLE);
        businessTypeName = orderInfo.getBusinessTypeName();
        businessTypeId = orderInfo.getBusinessTypeId();
        mTvBusinessType.setText(businessTypeName);
        mTvOutStock.setText(orderInfo.getOutWarehouseName());
        mTvInStock.setText(orderInfo.getInWarehouseName());
        String voucherCode = orderInfo.getVoucherCode();
        mTvOrderSn.setText(voucherCode);
        String voucherDate = orderInfo.getVoucherDate();
        mTvOrderDate.setText(voucherDate);
        // The buttons depend only on orderInfo flags, so they are recomputed on every bind,
        // including after each workflow action.
        updateButtons();

        // With no details, the list view and the adapter are left as they were.
        if (detailList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The first bind with details sets up the layout manager, the 1dp divider and the
            // adapter once. Adding the decoration on every bind would stack dividers.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                final DividerLine dividerLine = new DividerLine();
                dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(dividerLine);
                adapter = new LookAllocationAdapter(R.layout.item_add_allocation, detailList);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // The remarks view is display-only on this screen.
        mTvRemarks.setEnabled(false);
        mTvRemarks.setText(orderInfo.getMemo());
        // The total is recomputed from the freshly refilled detailList.
        updateTotalPrice();
    }

    /**
     * 检查是否有审核权限
     */
    private void checkAuditPermission() {
        LogUtils.log("是否有审核/弃审权限 url: " + "http://api.erp.example/api/TransVoucher/HasAuditAuth");
        showLoadingDialog();
        // Posts the default parameters and parses the reply as FindOrderByIdBean. Permission
        // counts only when ret equals App.successCode and the data code is 0, and then audit()
        // runs. A non-zero code shows the server's message, and a ret other than successCode is
        // not acted on here.
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/HasAuditAuth").upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // The retry hook re-issues the same check unless the activity is finishing, so a
                // retry does not start work on a closing screen.
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        checkAuditPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("是否有审核权限 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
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
     * 检查是否有弃审权限
     */
    private void checkUnAuditPermission() {
        LogUtils.log("是否有弃审权限 url: " + "http://api.erp.example/api/TransVoucher/HasAuditAuth");
        showLoadingDialog();
        // Same request and checks as checkAuditPermission; the only difference is that granted
        // permission leads to unAudit().
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/HasAuditAuth").upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        checkUnAuditPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("是否有弃审权限 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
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

    /**
     * 审核
     */
    private void audit() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        // VerifyType 1 marks approval; auditReject sends the same request with VerifyType 2 and a
        // reason. Both the approve and the plain audit buttons end here.
        map.put("VerifyType", 1);
        final String paramsJson = buildParams(map);
        LogUtils.log("审核 url: " + "http://api.erp.example/api/TransVoucher/Audit");
        LogUtils.log("审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/Audit").upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        audit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("审核 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        // The response carries the updated voucher, so the screen is refreshed
                        // from it without a separate reload.
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        // Posts a tagged event with an empty payload so screens listening for
                        // NOTIFY_EXAMINE_SUCCESS can refresh, then shows a toast and rebinds.
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "审核成功");
                        bindData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 阅读
     */
    private void markAsRead() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        // Sends only the id. The response is handled as in audit: new voucher state, refilled
        // details, a notification, then a rebind.
        final String paramsJson = buildParams(map);
        LogUtils.log("阅读 url: " + "http://api.erp.example/api/TransVoucher/Readed");
        LogUtils.log("阅读 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/Readed").upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        markAsRead();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("阅读 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "阅读成功");
                        bindData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 撤销审核
     */
    private void revokeAudit() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        // Reached from the revoke icon's dialog and sent without the audit permission check that
        // approve, reject and un-approve go through.
        final String paramsJson = buildParams(map);
        LogUtils.log("撤销审核 url: " + "http://api.erp.example/api/TransVoucher/RevokeAudit");
        LogUtils.log("撤销审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/RevokeAudit").upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        revokeAudit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("撤销审核 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "撤销审核成功");
                        bindData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 弃审
     */
    private void unAudit() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        // Runs only after checkUnAuditPermission succeeds. On code 0 the returned voucher replaces
        // the current one and the buttons are recomputed from it.
        final String paramsJson = buildParams(map);
        LogUtils.log("弃审 url: " + "http://api.erp.example/api/TransVoucher/UnAudit");
        LogUtils.log("弃审 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/UnAudit").upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        unAudit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("弃审 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "弃审成功");
                        bindData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 检查是否有查看调拨单的权限
     */
    private void checkLookPermission() {
        showLoadingDialog();
        // Runs the permission request on the io scheduler and delivers the Response on the main
        // thread, where the views below are changed.
        RequestUtil.getPermission("http://api.erp.example/api/TransVoucher/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                // App.errorCode is treated as an expired token. App.isUpdateRequired is a
                // process-wide flag that lets only one caller start a token refresh; if a refresh
                // is already running, this call does nothing more.
                if (response.body().getRet() == App.errorCode) {//token失效
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                // The flag is cleared on both outcomes so that a later
                                // expired-token reply can start a new refresh.
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                // With a new token, App's pending requests are retried and this
                                // check runs again from the start.
                                App.getInstance().retryRequests();
                                checkLookPermission();
                            }
                        });
                    }
                } else {
                    hideSoftInput();
                    hideLoadingDialog(false);
                    // Stored on MainActivity's static field, where other code can read the latest
                    // transfer-voucher view permission.
                    MainActivity.transVoucherLookAuth = response.body();
                    boolean hasAuth = MainActivity.transVoucherLookAuth.getData().getInfo().isHasAuth();
                    // hasAuth decides whether the voucher content or the no-permission panel is
                    // shown.
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(!hasAuth ? View.VISIBLE : View.GONE);

                    if (hasAuth) {
                        // orderId is read only here, after permission passes, so no voucher
                        // request goes out for a user without access.
                        orderId = getIntent().getStringExtra("ID");

                        // Pull-to-refresh reloads the same voucher; load-more is switched off
                        // because the screen holds a single record.
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        mSmartRefreshLayout.setEnableAutoLoadMore(false);
                        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                loadOrderById();
                            }
                        });

                        //通过id查找调拨单
                        loadOrderById();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request only hides the loading dialog; the content and no-permission
                // views keep their current state.
                hideLoadingDialog(true);
            }
        });
    }

    /**
     * 创建dialogView
     *
     * @return View
     */
    private View createRejectDialogView() {
        View view = View.inflate(this, R.layout.dialog_revoke, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.examine_no_pass_title);
        final EditText etReason = view.findViewById(R.id.et_reason);
        // The hint mentions a 50-character limit; this view builds the text from a format string.
        etReason.setHint(String.format("请输入%s的理由(最多50字)", "不通过"));
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString();
                // An empty reason is ignored and the dialog stays open. A non-empty reason goes to
                // checkRejectPermission, and the dialog then closes.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                showLoadingDialog();
                checkRejectPermission(etReason.getText().toString());
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * 通过id查找调拨单
     */
    private void loadOrderById() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        final String paramsJson = buildParams(map);
        LogUtils.log("通过id查找调拨单 url: " + "http://api.erp.example/api/TransVoucher/ById");
        LogUtils.log("通过id查找调拨单 paramsJson: " + paramsJson);
        showLoadingDialog();
        // Fetches the voucher by orderId. On code 0 it refills state and rebinds, but unlike the
        // workflow actions it posts no notification and shows no toast.
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/ById").upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        loadOrderById();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("通过id查找调拨单 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        bindData();
                        // finishRefresh is called only on the code-0 branch shown here.
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 弹出不通过
     */
    private void showRejectDialog() {
        // Same single-slot guard as the other dialogs; the content is the reason form built by
        // createRejectDialogView.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            final Window window = dialog.getWindow();
            window.setContentView(createRejectDialogView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 弹出阅读
     */
    private void showReadDialog() {
        // Same single-slot guard; the content asks the user to confirm marking the voucher as
        // read.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            final Window window = dialog.getWindow();
            window.setContentView(createReadDialogView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 创建dialogView
     *
     * @return View
     */
    private View createReadDialogView() {
        final View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.warm_readed);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming calls markAsRead directly, with no permission check.
                showLoadingDialog();
                markAsRead();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * 弹出撤销
     */
    private void showRevokeDialog() {
        // Same single-slot guard; the content is the revoke confirmation built below.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            final Window window = dialog.getWindow();
            window.setContentView(createRevokeDialogView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 创建dialogView
     *
     * @return View
     */
    private View createRevokeDialogView() {
        final View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.warm_revoke);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming calls revokeAudit directly and closes the dialog without waiting for
                // the reply.
                showLoadingDialog();
                revokeAudit();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_allocation_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onRelease; both @Subscriber methods below depend on
        // this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * 编辑完成
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String s) {

        // Handles NOTIFY_SAVE_SUCCESS posts that carry a String, reloading the voucher under the
        // existing orderId. The Info4NotifyRefreshBean overload below handles the same tag when
        // the payload brings a new id.
        LogUtils.log("LookAllocationOrderActivity 保存或修改订单成功,刷新页面显示,nothing");

        //通过id查找调拨单
        loadOrderById();
    }

    @Override
    public void loadData2() {
        // Entry point for loading; every voucher request waits on this permission check.
        checkLookPermission();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the registration in onCreate so the bus keeps no reference to this activity
        // after release.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_chexiao, R.id.tv_button1, R.id.tv_button2, R.id.tv_button3, R.id.ll_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                hideSoftInput();
                finish();
                break;

            case R.id.iv_edit://编辑
                // Opens the editor with the id and the whole loaded voucher; orderInfo is null
                // until a load succeeds.
                Intent intent = new Intent(this, EditAllocationOrderActivity.class);
                intent.putExtra("ID", orderId);
                intent.putExtra("ORDER_INFO", orderInfo);
                startActivity(intent);
                break;

            case R.id.iv_chexiao://撤销
                showRevokeDialog();
                break;

            case R.id.tv_button1:
                // The three bottom buttons are routed by their current label, not by position,
                // because updateButtons moves the same action between slots.
                String btn1Text = mTvButton1.getText().toString();
                handleButtonClick(btn1Text);
                break;

            case R.id.tv_button2:
                String btn2Text = mTvButton2.getText().toString();
                handleButtonClick(btn2Text);
                break;

            case R.id.tv_button3:
                String btn3Text = mTvButton3.getText().toString();
                handleButtonClick(btn3Text);
                break;

            case R.id.ll_log:
                // Reuses the intent variable declared in the iv_edit case, which is in scope
                // across the whole switch.
                intent = new Intent(this, OperationLogActivity.class);
                intent.putExtra("ID", orderId);
                intent.putExtra("IS_FROM_ALLOCATION", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a button label to its dialog, so these strings must match the ones set in updateButtons
     * exactly. Approve and plain audit share showAuditDialog with different prompt texts, edit is
     * forwarded to the edit icon's case, and any other label does nothing.
     */
    private void handleButtonClick(String text) {
        if ("阅读".equals(text)) {
            showReadDialog();
        } else if ("审批不通过".equals(text)) {
            showRejectDialog();
        } else if ("审批通过".equals(text)) {
            showAuditDialog(R.string.warm_examine_pass);
        } else if ("弃审".equals(text)) {
            showUnAuditDialog();
        } else if ("审核".equals(text)) {
            showAuditDialog(R.string.warm_examine);
        } else if ("编辑".equals(text)) {
            onViewClicked(ivEdit);
        }
    }

    /**
     * 弹出审核
     */
    private void showAuditDialog(int resId) {
        // resId takes effect only when a new dialog is built; a dialog already in the slot keeps
        // the prompt it was built with.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            final Window window = dialog.getWindow();
            window.setContentView(createAuditDialogView(resId));
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 创建dialogView
     *
     * @return View
     */
    private View createAuditDialogView(int resId) {
        final View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(resId);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming goes through checkAuditPermission, so both prompt variants end in
                // audit() with VerifyType 1.
                showLoadingDialog();
                checkAuditPermission();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * 编辑完成
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean notifyRefreshBean) {
        // Unlike the String overload, this one switches to the id carried by the event before
        // reloading, so the screen can move to a different voucher.
        orderId = notifyRefreshBean.getOrderId();

        LogUtils.log("LookAllocationOrderActivity 通过关联订单而保存或修改订单成功notifyRefreshBean,刷新页面显示 mId:" + orderId);

        //通过id查找调拨单
        loadOrderById();
    }

    /**
     * 是否有审核权限
     */
    private void checkRejectPermission(final String reason) {
        LogUtils.log("是否有审核/弃审权限 url: " + "http://api.erp.example/api/TransVoucher/HasAuditAuth");
        showLoadingDialog();
        // Same permission check as checkAuditPermission. The reason is carried through retries and
        // on to auditReject.
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/HasAuditAuth").upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        checkRejectPermission(reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("是否有审核权限 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        showLoadingDialog();
                        auditReject(reason);
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 审批不通过
     *
     * @param reason 不通过的理由
     */
    private void auditReject(final String reason) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        // VerifyType 2, with FlowMemo holding the reason, sends the rejection to the same endpoint
        // that audit() uses.
        map.put("VerifyType", 2);
        map.put("FlowMemo", reason);
        final String paramsJson = buildParams(map);
        LogUtils.log("审批不通过 url: " + "http://api.erp.example/api/TransVoucher/Audit");
        LogUtils.log("审批不通过 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/TransVoucher/Audit").upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookAllocationOrderActivity.this != null && !LookAllocationOrderActivity.this.isFinishing()) {
                        auditReject(reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("审批不通过 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "审批不通过成功");
                        bindData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 根据按钮显示情况更新样式
     */
    private void updateButtonStyle() {
        // Styles only button 1: filled red with white text when it is the only visible button,
        // outlined red otherwise. Buttons 2 and 3 keep their layout styles, and nothing changes
        // while button 1 is hidden.
        if (mTvButton1.getVisibility() == View.VISIBLE) {
            if (mTvButton2.getVisibility() == View.GONE && mTvButton3.getVisibility() == View.GONE) {//一个按钮样式
                mTvButton1.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
                mTvButton1.setTextColor(getResources().getColor(R.color.white));
            } else {
                mTvButton1.setBackgroundResource(R.drawable.shape_stroke_red_3);
                mTvButton1.setTextColor(getResources().getColor(R.color.red_ai_shu_ye));
            }
        }
    }

    /**
     * 更新按钮显示隐藏
     */
    private void updateButtons() {
        // Shows the status name, then picks buttons from the server's flags. Example: a flow
        // voucher with canReaded false, canAudit true, canAuditNoPass false and canUnAudit true
        // gets un-approve alone in button 1, button 2 hidden, and the filled single-button style.
        mTvOrderStatus.setText(orderInfo.getVoucherStatusName());

        if (orderInfo.isFlowVoucher()) {//流程单
            // The edit and revoke icons are driven by their flags only for flow vouchers.
            if (orderInfo.isCanEdit()) {//是否可以修改
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.GONE);
            }
            if (orderInfo.isCanRevokeAudit()) {//是否可以撤销审核
                ivCheXiao.setVisibility(View.VISIBLE);
            } else {
                ivCheXiao.setVisibility(View.GONE);
            }
            mLlBottomItem4Look.setVisibility(View.VISIBLE);
            // A voucher that can be read keeps read in button 1 and places any other actions in
            // buttons 2 and 3.
            if (orderInfo.isCanReaded()) {//是否可以阅读
                mTvButton1.setText("阅读");
                mTvButton1.setVisibility(View.VISIBLE);

                // Reject and approve appear only as a pair, and both flags are required.
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {//是否可以审核/审核不通过

                    mTvButton2.setText("审批不通过");
                    mTvButton3.setText("审批通过");

                    mTvButton2.setVisibility(View.VISIBLE);
                    mTvButton3.setVisibility(View.VISIBLE);

                    updateButtonStyle();
                } else {
                    if (orderInfo.isCanUnAudit()) {//是否可以弃审
                        mTvButton2.setText("弃审");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }
                    mTvButton3.setVisibility(View.GONE);

                    updateButtonStyle();
                }
            } else {//不可以阅读
                // Without read, the actions shift one slot left so that button 1 holds the first
                // action.
                mTvButton3.setVisibility(View.GONE);
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {//是否可以审核/审核不通过

                    mTvButton1.setText("审批不通过");
                    mTvButton2.setText("审批通过");

                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton2.setVisibility(View.VISIBLE);

                    updateButtonStyle();
                } else {
                    if (orderInfo.isCanUnAudit()) {//是否可以弃审
                        mTvButton1.setText("弃审");
                        mTvButton1.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton1.setVisibility(View.GONE);
                    }
                    mTvButton2.setVisibility(View.GONE);

                    // Hides the whole bar when no action remains; otherwise button 1 is styled.
                    if (mTvButton1.getVisibility() == View.GONE && mTvButton2.getVisibility() == View.GONE) {
                        mLlBottomItem4Look.setVisibility(View.GONE);
                    } else {
                        updateButtonStyle();
                    }
                }
            }
        } else {//非流程单
            // Non-flow vouchers compare the status id with a string resource that marks the
            // approved state. Only button texts and button 1 visibility are set here; the
            // visibility of buttons 2 and 3, the edit and revoke icons and the button style are
            // left as they were.
            if(getString(R.string.completeExamineId).equals(orderInfo.getVoucherStatusId())){//已审核
                mTvButton1.setVisibility(View.GONE);
                mTvButton2.setText("弃审");
            }else {
                mTvButton1.setVisibility(View.VISIBLE);
                mTvButton1.setText("编辑");

                mTvButton2.setText("审核");
            }
        }
    }

}
