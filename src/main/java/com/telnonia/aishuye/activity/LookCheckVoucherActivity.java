/*
 * Shows one stock-check voucher (盘点单) fetched by id and lets the user act on it: edit, revoke
 * audit, read, approve, reject with a reason, unaudit, or open the linked other-in and other-out
 * vouchers. loadData2 starts checkLookPermission. When view permission is granted, it reads the
 * "ID" extra, wires pull-to-refresh and calls loadVoucherById. That response fills orderInfo and
 * details, and bindOrderView renders the header, the list, the totals and the buttons chosen by
 * updateButtons. Each action goes through a confirmation dialog held in the single shared dialog
 * field; audit-type actions call HasAuditAuth before the action endpoint. Every successful action
 * replaces orderInfo and details, broadcasts NOTIFY_EXAMINE_SUCCESS and re-renders.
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
import com.telnonia.aishuye.adapter.LookCheckVoucherAdapter;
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
import com.lzy.okgo.request.PostRequest;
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

/**
 * 查看盘点单
 */
public class LookCheckVoucherActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_checked_stock)
    TextView mTvCheckedStock;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.ll_relevant_other_in)
    LinearLayout mLlRelevantOtherIn;
    @BindView(R.id.ll_relevant_other_out)
    LinearLayout mLlRelevantOtherOut;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_relevant_other_in)
    TextView mTvRelevantOtherIn;
    @BindView(R.id.tv_relevant_other_out)
    TextView mTvRelevantOtherOut;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_checked_stock)
    LinearLayout mLlCheckedStock;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    /**
     * The one dialog shared by every confirm, read, unaudit, revoke and reject prompt. The show
     * methods return while it is showing, so only one prompt can be on screen at a time. Each
     * prompt clears the field when it closes, so the next show method builds a fresh view with its
     * own text and handler.
     */
    private Dialog dialog;
    /**
     * Detail rows of the loaded voucher. Every response handler refills this same list with clear
     * and addAll instead of assigning a new one, and bindOrderView then calls notifyDataSetChanged
     * on the adapter that was built from it.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> details;
    private LookCheckVoucherAdapter adapter;
    /**
     * Id of the voucher being shown, sent as "Id" in every request. It is set from the intent's
     * "ID" extra only after view permission is granted, or replaced by the id in an
     * Info4NotifyRefreshBean event.
     */
    private String voucherId;
    private boolean isInitialized;
    /**
     * Latest voucher returned by the server. Its flags drive updateButtons, its counts decide
     * which linked sections appear, and its id seeds queryRelevantVouchers, so those paths need a
     * load to have finished first.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    private boolean isSubmitting;
    /**
     * Last linked-voucher list response, kept so it can be serialized whole to JSON when more than
     * one match is found.
     */
    private CommonOrderListBean relevantOrderList;
    private String businessTypeName;
    private String businessTypeId;

    /**
     * Registers with the event bus here and unregisters in onRelease. While registered, both
     * NOTIFY_SAVE_SUCCESS subscribers below can trigger a reload.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Handles the NOTIFY_SAVE_SUCCESS event posted with a plain string payload. It reloads the
     * current voucherId so edits made on another screen appear here.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String nothing) {
        LogUtils.log("LookCheckVoucherActivity 保存或修改订单成功,刷新页面显示,nothing");
        loadVoucherById();
    }

    /**
     * Handles the same tag when the payload is an Info4NotifyRefreshBean; the event's type decides
     * which of the two handlers runs. The voucher id is switched to the saved order's id first, so
     * from then on this screen shows and acts on that order.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean notifyRefreshBean) {
        voucherId = notifyRefreshBean.getOrderId();
        LogUtils.log("LookCheckVoucherActivity 通过关联订单而保存或修改订单成功notifyRefreshBean,刷新页面显示 mId:" + voucherId);
        loadVoucherById();
    }

    /**
     * Routes every bound click. handleButtonAction also calls this with ivEdit, so the "编辑" label
     * reuses the edit-icon path.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_chexiao, R.id.ll_log,
            R.id.tv_button1, R.id.tv_button2, R.id.tv_button3,
            R.id.ll_relevant_other_in, R.id.ll_relevant_other_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_edit:
                // Sends both the id and the current orderInfo to the edit screen. If no load has
                // finished yet, the ORDER_INFO extra is null.
                Intent intent = new Intent(this, EditCheckVoucherActivity.class);
                intent.putExtra("ID", voucherId);
                intent.putExtra("ORDER_INFO", orderInfo);
                startActivity(intent);
                break;
            case R.id.iv_chexiao:
                showRevokeDialog();
                break;
            case R.id.ll_log:
                Intent intentLog = new Intent(this, OperationLogActivity.class);
                intentLog.putExtra("ID", voucherId);
                // Tells the log screen that the id belongs to a check voucher.
                intentLog.putExtra("IS_FROM_CHECK_VOUCHER", true);
                startActivity(intentLog);
                break;
            // The three bottom buttons have no fixed action; the label that updateButtons wrote on
            // each one decides what it does.
            case R.id.tv_button1:
                handleButtonAction(mTvButton1.getText().toString());
                break;
            case R.id.tv_button2:
                handleButtonAction(mTvButton2.getText().toString());
                break;
            case R.id.tv_button3:
                handleButtonAction(mTvButton3.getText().toString());
                break;
            case R.id.ll_relevant_other_in:
                // 0 selects other-in vouchers and 1 selects other-out vouchers. The same value is
                // passed on as VOUCHER_TYPE.
                queryRelevantVouchers(0);
                break;
            case R.id.ll_relevant_other_out:
                queryRelevantVouchers(1);
                break;
            default:
                break;
        }
    }

    /**
     * Matches the exact label strings that updateButtons writes, so any label change must be made
     * in both places; text that matches no branch does nothing. "审批通过" and "审核" open the same
     * confirm dialog with different prompt text, and both end in audit() with VerifyType 1.
     * "审批不通过" instead opens the reason dialog.
     */
    private void handleButtonAction(String buttonText) {
        if ("阅读".equals(buttonText)) {
            showReadDialog();
        } else if ("审批不通过".equals(buttonText)) {
            showRejectDialog();
        } else if ("审批通过".equals(buttonText)) {
            showConfirmDialog(R.string.warm_examine_pass);
        } else if ("弃审".equals(buttonText)) {
            showUnAuditDialog();
        } else if ("审核".equals(buttonText)) {
            showConfirmDialog(R.string.warm_examine);
        } else if ("编辑".equals(buttonText)) {
            onViewClicked(ivEdit);
        }
    }

    /**
     * Styles only button1. It gets the filled red gradient with white text when it is the sole
     * visible button, and the red outline with red text when button2 or button3 is also visible.
     * Example: a read-only state with button1 "阅读" visible and buttons 2 and 3 GONE gives the
     * filled style, while "阅读" plus "弃审" gives the outlined style. Buttons 2 and 3 are never
     * restyled here.
     */
    private void updateButtonStyle() {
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
     * Prompts before an approve or audit. A second tap while the dialog is showing is ignored.
     */
    private void showConfirmDialog(int text) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);

            Window dlgwindow = dialog.getWindow();
            View view = createConfirmDialogView(text);
            dlgwindow.setContentView(view);
            // Clears the field only when the dialog being dismissed is still the one stored, so a
            // dialog created later is not lost by an older dismissal.
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dlgwindow.setBackgroundDrawableResource(android.R.color.transparent);
            dlgwindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Builds the two-button confirm view; the left button cancels and the right button confirms.
     */
    private View createConfirmDialogView(int res) {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(res);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView buttonConfirm = (TextView) view.findViewById(R.id.tv_right_button);
        buttonConfirm.setText(R.string.confirm2);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OkGo's execute runs asynchronously, so the dialog can be dismissed right after
                // the permission check is started.
                showLoadingDialog();
                checkAuditPermission();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * Posts the default parameters to HasAuditAuth and calls audit() only when ret equals
     * App.successCode and data code is 0. A nonzero code shows the server message; any other ret
     * value does nothing in this handler. The retry callback reruns the check while the activity
     * is not finishing. The unaudit and reject paths use the same endpoint and differ only in what
     * they call next.
     */
    private void checkAuditPermission() {
        String url = "http://api.voucher.example/api/CheckVoucher/HasAuditAuth";
        LogUtils.log("是否有审核/弃审权限 url: " + url);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
                                checkAuditPermission();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("是否有审核权限 onCallBackSuccess: " + response);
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
     * Approves the voucher by posting Id with VerifyType 1. The reject path posts to this same
     * Audit URL with VerifyType 2 and a FlowMemo.
     */
    private void audit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        map.put("VerifyType", 1);
        String paramsJson = buildParams(map);
        String url = "http://api.voucher.example/api/CheckVoucher/Audit";
        LogUtils.log("审核 url: " + url);
        LogUtils.log("审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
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
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // The response carries the updated voucher, so the screen is
                                // refreshed from it directly without a separate loadVoucherById
                                // call.
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());
                                // The broadcast carries an empty string and a tag that other
                                // registered screens can subscribe to. bindOrderView then
                                // recomputes the buttons from the new flags.
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), "审核成功");
                                bindOrderView();
                            } else {
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same dialog lifecycle as showConfirmDialog, with the read prompt.
     */
    private void showReadDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);

            Window dlgwindow = dialog.getWindow();
            View view = createReadDialogView();
            dlgwindow.setContentView(view);
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dlgwindow.setBackgroundDrawableResource(android.R.color.transparent);
            dlgwindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * The confirm button starts markAsRead and closes the prompt.
     */
    private View createReadDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_readed);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView buttonConfirm = (TextView) view.findViewById(R.id.tv_right_button);
        buttonConfirm.setText(R.string.confirm2);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                markAsRead();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * Marks the voucher as read by posting only its Id. No permission check runs first, and
     * success is handled like the other actions: state replaced, broadcast, re-render.
     */
    private void markAsRead() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        String paramsJson = buildParams(map);
        String url = "http://api.voucher.example/api/CheckVoucher/Readed";
        LogUtils.log("阅读 url: " + url);
        LogUtils.log("阅读 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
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
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), "阅读成功");
                                bindOrderView();
                            } else {
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same dialog lifecycle, used for the "弃审" label.
     */
    private void showUnAuditDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);

            Window dlgwindow = dialog.getWindow();
            View view = createUnAuditDialogView();
            dlgwindow.setContentView(view);
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dlgwindow.setBackgroundDrawableResource(android.R.color.transparent);
            dlgwindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Confirming starts the unaudit permission check instead of calling unAudit directly.
     */
    private View createUnAuditDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_un_examine);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView buttonConfirm = (TextView) view.findViewById(R.id.tv_right_button);
        buttonConfirm.setText(R.string.confirm2);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                checkUnAuditPermission();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * Same HasAuditAuth request and checks as checkAuditPermission, but success continues to
     * unAudit().
     */
    private void checkUnAuditPermission() {
        String url = "http://api.voucher.example/api/CheckVoucher/HasAuditAuth";
        LogUtils.log("是否有弃审权限 url: " + url);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
                                checkUnAuditPermission();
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

    /**
     * Withdraws the audit by posting the voucher Id to UnAudit. On success it replaces local state
     * and re-renders, so the buttons switch to whatever the new flags allow.
     */
    private void unAudit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        String paramsJson = buildParams(map);
        String url = "http://api.voucher.example/api/CheckVoucher/UnAudit";
        LogUtils.log("弃审 url: " + url);
        LogUtils.log("弃审 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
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
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), "弃审成功");
                                bindOrderView();
                            } else {
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Opened from the revoke icon, which updateButtons shows only when isCanRevokeAudit is set.
     */
    private void showRevokeDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);

            Window dlgwindow = dialog.getWindow();
            View view = createRevokeDialogView();
            dlgwindow.setContentView(view);
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dlgwindow.setBackgroundDrawableResource(android.R.color.transparent);
            dlgwindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Confirming calls revokeAudit directly; this path makes no HasAuditAuth request.
     */
    private View createRevokeDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_revoke);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView buttonConfirm = (TextView) view.findViewById(R.id.tv_right_button);
        buttonConfirm.setText(R.string.confirm2);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                revokeAudit();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * Posts the voucher Id to RevokeAudit and handles success like the other actions.
     */
    private void revokeAudit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        String paramsJson = buildParams(map);
        String url = "http://api.voucher.example/api/CheckVoucher/RevokeAudit";
        LogUtils.log("撤销审核 url: " + url);
        LogUtils.log("撤销审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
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
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), "撤销审核成功");
                                bindOrderView();
                            } else {
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Loading always begins with the view-permission check; nothing about the voucher is requested
     * before it answers.
     */
    @Override
    public void loadData2() {
        checkLookPermission();
    }

    /**
     * Runs the permission request on the io scheduler and handles it on the main thread. A ret
     * equal to App.errorCode starts a token refresh instead of being read as a permission answer.
     * Any other ret is treated as the answer and cached in MainActivity.checkVoucherLookAuth. With
     * permission, the root view is shown, refresh is wired and the voucher is loaded; without it,
     * only the no-permission view is shown. A thrown error only hides the loading dialog.
     */
    private void checkLookPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.voucher.example/api/CheckVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            // App.isUpdateRequired marks a token refresh already in progress. A
                            // second caller returns here without starting another refresh, and its
                            // loading dialog is left as it is.
                            if (App.isUpdateRequired) {
                                return;
                            }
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
                                    // Clears the flag, lets App replay its pending requests, then
                                    // asks for permission again with the new token.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkLookPermission();
                                }
                            });
                        } else {
                            hideSoftInput();
                            hideLoadingDialog(false);
                            MainActivity.checkVoucherLookAuth = response.body();
                            boolean hasAuth = MainActivity.checkVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                voucherId = getIntent().getStringExtra("ID");
                                // Only pull-to-refresh is kept; load-more is disabled because the
                                // voucher is a single record, not a paged list.
                                mSmartRefreshLayout.setEnableLoadMore(false);
                                mSmartRefreshLayout.setEnableAutoLoadMore(false);
                                mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh(RefreshLayout refreshLayout) {
                                        loadVoucherById();
                                    }
                                });
                                loadVoucherById();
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
     * Fetches the voucher by Id and refills orderInfo and details the same way the action handlers
     * do. Unlike them, it posts no broadcast, and on success it ends the pull-to-refresh animation
     * with finishRefresh.
     */
    private void loadVoucherById() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        String paramsJson = buildParams(map);
        String url = "http://api.voucher.example/api/CheckVoucher/ById";
        LogUtils.log("通过id查找盘点单 url: " + url);
        LogUtils.log("通过id查找盘点单 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
                                loadVoucherById();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("通过id查找盘点单 onCallBackSuccess: " + response);
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());
                                bindOrderView();
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Renders everything from orderInfo and details, so both must already be filled by a response.
     * The linked other-in and other-out sections appear only when their counts are not exactly
     * 0.0. The bottom bar is made visible first, and updateButtons may hide it again.
     */
    private void bindOrderView() {
        double otherInCount = orderInfo.getToOtherInCount();
        mLlRelevantOtherIn.setVisibility(otherInCount == 0.0 ? View.GONE : View.VISIBLE);
        double otherOutCount = orderInfo.getToOtherOutCount();
        mLlRelevantOtherOut.setVisibility(otherOutCount == 0.0 ? View.GONE : View.VISIBLE);

        mLlBottomItem4Look.setVisibility(View.VISIBLE);

        businessTypeName = orderInfo.getBusinessTypeName();
        businessTypeId = orderInfo.getBusinessTypeId();

        String stockName = orderInfo.getWarehouseName();
        mTvCheckedStock.setText(stockName);

        String code = orderInfo.getVoucherCode();
        mTvOrderSn.setText(code);

        String createDate = orderInfo.getVoucherDate();
        mTvOrderDate.setText(createDate);

        updateButtons();

        // The adapter is created once, on the first non-empty list, with a vertical layout and a
        // 1dp gray divider. Later loads only notify it, because the adapter is bound to the same
        // details list that was refilled. An empty list skips this block.
        if (details.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                DividerLine itemDecoration = new DividerLine();
                itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(itemDecoration);
                adapter = new LookCheckVoucherAdapter(R.layout.item_add_check_voucher, details);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // Remarks are shown read-only on this screen.
        mTvRemarks.setEnabled(false);
        mTvRemarks.setText(orderInfo.getMemo());
        updateTotals();
    }

    /**
     * Sums the profit-or-loss amount, and for quantity uses ProfitOrLossQuantity2 unless it is
     * exactly 0, falling back to ProfitOrLossQuantity. The price total keeps its sign, but the
     * count total is shown as an absolute value. Example: one row has amount -12.5 with quantity2
     * 0 and quantity -3, another has amount 20 with quantity2 -4. The price is 7.5, shown with a
     * "¥" prefix, and the count is -7, shown as 7. Both figures pass through
     * StringUtil.formatDecimal.
     */
    private void updateTotals() {
        double price = 0;
        double count = 0;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detail : details) {
            double std = detail.getProfitOrLossAmount();
            price += std;
            double stdEnd = detail.getProfitOrLossQuantity2() == 0 ? detail.getProfitOrLossQuantity() : detail.getProfitOrLossQuantity2();
            count += stdEnd;
        }
        mTvTotalPrice.setText("¥" + StringUtil.formatDecimal(price));
        mTvTotalCount.setText(StringUtil.formatDecimal(Math.abs(count)));
    }

    /**
     * Sets the status text, then chooses icons and button labels from orderInfo's flags. For a
     * flow voucher: when isCanReaded is set, button1 is "阅读" and buttons 2 and 3 carry reject and
     * approve, or button2 carries "弃审". Otherwise buttons 1 and 2 take those roles and button3 is
     * hidden. Approve and reject appear only when isCanAudit and isCanAuditNoPass are both true.
     */
    private void updateButtons() {
        String stateName = orderInfo.getVoucherStatusName();
        mTvOrderStatus.setText(stateName);

        // Example for this branch: with isCanReaded false, isCanAudit true, isCanAuditNoPass false
        // and isCanUnAudit false, buttons 1 and 2 both end GONE, so the whole bottom bar is hidden
        // below.
        if (orderInfo.isFlowVoucher()) {//是否有流程
            // The edit icon also needs isFromCheckVoucher to be false, even when isCanEdit is
            // true.
            if (orderInfo.isCanEdit() && !orderInfo.isFromCheckVoucher()) {//能否编辑
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.GONE);
            }
            if (orderInfo.isCanRevokeAudit()) {//能否撤销审核
                ivCheXiao.setVisibility(View.VISIBLE);
            } else {
                ivCheXiao.setVisibility(View.GONE);
            }
            mLlBottomItem4Look.setVisibility(View.VISIBLE);
            if (orderInfo.isCanReaded()) {//能否阅读
                mTvButton1.setText("阅读");
                mTvButton1.setVisibility(View.VISIBLE);
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {//能否审核 && 能否审批不通过
                    mTvButton2.setText("审批不通过");
                    mTvButton3.setText("审批通过");
                    mTvButton2.setVisibility(View.VISIBLE);
                    mTvButton3.setVisibility(View.VISIBLE);
                    updateButtonStyle();
                } else {
                    if (orderInfo.isCanUnAudit()) {//能否弃审
                        mTvButton2.setText("弃审");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }
                    mTvButton3.setVisibility(View.GONE);
                    updateButtonStyle();
                }
            } else {
                mTvButton3.setVisibility(View.GONE);
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {//能否审核 && 能否审批不通过
                    mTvButton1.setText("审批不通过");
                    mTvButton2.setText("审批通过");
                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton2.setVisibility(View.VISIBLE);
                    updateButtonStyle();
                } else {
                    if (orderInfo.isCanUnAudit()) {//能否弃审
                        mTvButton1.setText("弃审");
                        mTvButton1.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton1.setVisibility(View.GONE);
                    }
                    mTvButton2.setVisibility(View.GONE);
                    if (mTvButton1.getVisibility() == View.GONE && mTvButton2.getVisibility() == View.GONE) {
                        mLlBottomItem4Look.setVisibility(View.GONE);
                    } else {
                        updateButtonStyle();
                    }
                }
            }
        } else {// 无流程
            // A non-flow voucher is classed only by comparing its status id with the
            // completeExamineId string resource. A match leaves a lone "弃审" on button2; anything
            // else offers "编辑" on button1 and "审核" on button2. This branch changes only labels and
            // button1's visibility; button2, button3 and both icons keep their current visibility,
            // and updateButtonStyle is not called.
            String systemStatus = getString(R.string.completeExamineId);
            if (systemStatus.equals(orderInfo.getVoucherStatusId())) {//状态为已审核
                mTvButton1.setVisibility(View.GONE);
                mTvButton2.setText("弃审");
            } else {
                mTvButton1.setVisibility(View.VISIBLE);
                mTvButton1.setText("编辑");
                mTvButton2.setText("审核");
            }
        }
    }

    /**
     * Same dialog lifecycle as the other prompts, using the reason-entry view for rejecting an
     * approval.
     */
    private void showRejectDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);

            Window dlgwindow = dialog.getWindow();
            View view = createRejectDialogView();
            dlgwindow.setContentView(view);
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dlgwindow.setBackgroundDrawableResource(android.R.color.transparent);
            dlgwindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Builds the reject view from the dialog_revoke layout, with a close icon, a title and a
     * reason field.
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
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(R.string.examine_no_pass_title);

        EditText reasonInput = (EditText) view.findViewById(R.id.et_reason);
        reasonInput.setHint(String.format("请输入%s的理由(最多50字)", "不通过"));
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason returns with the dialog still open and no request sent.
                // TextUtils.isEmpty checks only null and zero length, so a reason made only of
                // spaces passes.
                String reasonInputStr = reasonInput.getText().toString();
                if (TextUtils.isEmpty(reasonInputStr)) {
                    return;
                }
                showLoadingDialog();
                checkPurchaseAuditPermission(reasonInput.getText().toString());
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * Same HasAuditAuth check as the other audit paths. The reason is carried through retries and,
     * on success, handed to rejectAudit.
     */
    private void checkPurchaseAuditPermission(String reason) {
        String url = "http://api.voucher.example/api/CheckVoucher/HasAuditAuth";
        LogUtils.log("是否有审核权限(采购) url: " + url);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
                                checkPurchaseAuditPermission(reason);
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
                                rejectAudit(reason);
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Rejects by posting Id, VerifyType 2 and the reason as FlowMemo to the same Audit endpoint
     * that approval uses. Success is handled like every other action.
     */
    private void rejectAudit(String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        map.put("VerifyType", 2);
        map.put("FlowMemo", reason);
        String paramsJson = buildParams(map);
        String url = "http://api.voucher.example/api/CheckVoucher/Audit";
        LogUtils.log("审批不通过 url: " + url);
        LogUtils.log("审批不通过 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookCheckVoucherActivity.this != null && !isFinishing()) {
                                rejectAudit(reason);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("审批不通过 onCallBackSuccess: " + response);
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), "审批不通过成功");
                                bindOrderView();
                            } else {
                                ToastUtil.showTextToast(LookCheckVoucherActivity.this.getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_check_voucher;
    }

    /**
     * Unregisters from the event bus, matching the registration in onCreate, so save events stop
     * reaching this screen once it is released.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the other-in or other-out list endpoint for vouchers whose DownIds include this
     * voucher's id, in one page of up to 100 rows wrapped under "info". Relies on orderInfo being
     * loaded, which holds because the linked sections become visible only in bindOrderView. No
     * result does nothing. Exactly one result opens that voucher directly. Several results pass
     * the whole response, as JSON, to the list screen.
     */
    private void queryRelevantVouchers(int type) {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        SalesOrderListJsonBean listJsonBean = new SalesOrderListJsonBean();
        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(1);
        pagination.setRows(100);
        listJsonBean.setPagination(pagination);

        ArrayList<String> ids = new ArrayList<>();
        ids.add(orderInfo.getId());
        listJsonBean.setDownIds(ids);

        // buildParams wraps the list query under "info" together with whatever defaults it adds.
        map.put("info", listJsonBean);
        String paramsJson = buildParams(map);

        String url;

        // 0: 其他入库单, 1: 其他出库单
        if (type == 0) {
            url = "http://api.voucher.example/api/OtherInVoucher/FindList";
        } else {
            url = "http://api.voucher.example/api/OtherOutVoucher/FindList";
        }

        LogUtils.log("上游id查询其他出(入)库单json4OkGo: " + paramsJson);
        LogUtils.log("上游id查询其他出(入)库单 url: " + url);
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // Retry reruns the same query with the same type.
                        queryRelevantVouchers(type);
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("上游id查询其他出(入)库单 onCallBackSuccess:  ");
                        Logger.json(response);
                        relevantOrderList = App.getGson().fromJson(response, CommonOrderListBean.class);
                        if (relevantOrderList.getRet() == App.successCode) {
                            if (relevantOrderList.getData().getCode() == 0) {
                                // This local list hides the details field inside the handler, so
                                // the voucher's own rows are not touched here.
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> details = relevantOrderList.getData().getInfo().getList();
                                if (details.size() == 0) {
                                    return;
                                }
                                // A single match skips the list screen. IS_FROM_OTHER_VOUCHER is
                                // set on both branches so either target screen knows the source.
                                if (details.size() == 1) {
                                    Intent intent = new Intent(LookCheckVoucherActivity.this, LookOtherVoucherActivity.class);
                                    intent.putExtra("ID", details.get(0).getId());
                                    intent.putExtra("VOUCHER_TYPE", type);
                                    intent.putExtra("IS_FROM_OTHER_VOUCHER", true);//是否来自其他出(入)库单
                                    LogUtils.log("传过去的id: " + details.get(0).getVoucherCode());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LookCheckVoucherActivity.this, LookRelevantOrderActivity.class);
                                    intent.putExtra("DETAILS_LIST", App.getGson().toJson(relevantOrderList));
                                    intent.putExtra("VOUCHER_TYPE", type);
                                    intent.putExtra("IS_FROM_OTHER_VOUCHER", true);//是否来自其他出(入)库单
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), relevantOrderList.getData().getMsg());
                            }
                        }
                    }
                });
    }
}
