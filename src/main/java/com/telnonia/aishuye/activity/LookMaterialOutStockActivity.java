/*
 * Shows one material out-stock voucher, fetched by the "ID" extra, and lets the user run its
 * workflow actions from the same screen. Loading starts only after a look-permission check passes.
 * bindOrderInfo and bindButtons then fill the fields and choose the labels of three reusable
 * bottom buttons from the server's capability flags. onButtonClick dispatches on a button's
 * visible label, usually through a confirm dialog and an audit-permission check before the action
 * request. Every successful action response carries the updated voucher, so orderInfo and the
 * shared details list are refilled in place and the screen is rebound without a separate reload.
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
 * 材料出库单详情查看
 */
public class LookMaterialOutStockActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    /**
     * Bound to the in-stock type id because the layout is shared with the product in-stock detail
     * screen; here it shows the out-stock category name.
     */
    @BindView(R.id.tv_in_stock_type)
    TextView mTvOutStockType;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    @BindView(R.id.ll_choose_department)
    LinearLayout mLlDepartment;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_tax_price)
    TextView mTvTotalTaxPrice;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.ll_relevant_order)
    LinearLayout mLlRelevantOrder;
    @BindView(R.id.tv_relevant_order)
    TextView mTvRelevantOrder;
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    /**
     * The three action buttons have no fixed meaning: bindButtons writes their labels, and
     * onButtonClick treats the label text as the action key.
     */
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;
    /**
     * Bar holding the action buttons; bindOrderInfo shows it, and bindButtons hides it again when
     * a flow voucher leaves no button visible.
     */
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * Shown instead of mLlRootView when the look-permission response reports no authority.
     */
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Copied from orderInfo on every bind; the name also decides isReturnMaterial.
     */
    private String businessTypeId;
    private String businessTypeName;
    /**
     * Single dialog slot shared by the confirm, reject, unaudit, read and revoke dialogs. Each
     * show method returns early while one is showing. Button handlers and the dismiss listener
     * reset the slot to null, so the next show builds fresh content with the right prompt.
     */
    private Dialog dialog;
    /**
     * Latest copy of the voucher from the server, replaced by each successful load or workflow
     * action; bindOrderInfo, bindButtons and queryRelatedOrders all read it, and the edit screen
     * receives it.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Starts as the "ID" intent extra and is replaced when an Info4NotifyRefreshBean arrives, so
     * later loads and actions target the new voucher.
     */
    private String orderId;
    private boolean isSubmitting;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced; notifyDataSetChanged then shows the new rows.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> details;
    private LookErpOrderAdapter adapter;
    /**
     * Last related-order list response, kept so the whole object can be serialized into the intent
     * for the multi-result screen.
     */
    private CommonOrderListBean relevantOrderList;
    private boolean isLoaded;
    /**
     * True when the business type name contains "退料" (return material); it flips the related-order
     * label between blue and red and decides whether queryRelatedOrders searches upstream or
     * downstream ids.
     */
    private boolean isReturnMaterial;
    /**
     * Relabelled in loadData2 because the shared layout's default title belongs to the in-stock
     * screen.
     */
    @BindView(R.id.tv_voucher_class_title)
    TextView tv_voucher_class_title;

    /**
     * Reuses the product in-stock detail layout; loadData2 overrides the texts that differ for
     * out-stock vouchers.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_look_product_in_stock;
    }

    /**
     * Registers with the simple EventBus so both NOTIFY_SAVE_SUCCESS subscribers below receive
     * posts; onRelease undoes this.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Handles a save notification posted with a plain String under this tag and reloads the
     * current orderId. The overload below shares the tag and takes a different parameter type, so
     * which one runs depends on the type of object posted.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String nothing) {
        LogUtils.log("LookProductInStockActivity 保存或修改订单成功,刷新页面显示,nothing");

        loadOrderById();
    }

    /**
     * Single click handler for the header icons, the three action buttons and the related-order
     * and log rows; onButtonClick also calls it with ivEdit to reuse the edit branch.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_chexiao, R.id.tv_button1, R.id.tv_button2, R.id.tv_button3, R.id.ll_relevant_order, R.id.ll_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_edit:
                // The edit screen receives both the id and the already-loaded orderInfo object.
                Intent intent = new Intent(this, EditMaterialOutStockActivity.class);
                intent.putExtra("ID", orderId);
                intent.putExtra("ORDER_INFO", orderInfo);
                startActivity(intent);
                break;
            case R.id.iv_chexiao://撤销的弹框
                showRevokeDialog();
                break;
            case R.id.tv_button1:
                // Each action button passes its current label, which bindButtons set from the
                // voucher's flags.
                onButtonClick(mTvButton1.getText().toString());
                break;
            case R.id.tv_button2:
                onButtonClick(mTvButton2.getText().toString());
                break;
            case R.id.tv_button3:
                onButtonClick(mTvButton3.getText().toString());
                break;
            case R.id.ll_relevant_order:
                // This row is only made visible by bindOrderInfo when the voucher has red or blue
                // related vouchers.
                queryRelatedOrders();
                break;
            case R.id.ll_log:
                // Opens the operation log for the same voucher id, with the out-stock flag set.
                Intent intent1 = new Intent(this, OperationLogActivity.class);
                intent1.putExtra("ID", orderId);
                intent1.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Sets this screen's title and category label, reads the voucher id, and starts the permission
     * check, which in turn loads the voucher if allowed.
     */
    @Override
    public void loadData2() {
        mTvTitle.setText("查看材料出库单");
        tv_voucher_class_title.setText("出库类别");
        orderId = getIntent().getStringExtra("ID");
        checkPermission();
    }

    /**
     * Pairs with the register call in onCreate so save notifications stop reaching this instance
     * after release.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps a button label to an action; unknown labels do nothing. "审批通过" (approve) and "审核"
     * (audit) share showConfirmDialog with different prompts and both end in audit() with
     * VerifyType 1. Example: mTvButton2 showing "审批通过" → confirm dialog → checkAuditPermission →
     * audit. "退料" opens the edit screen in relation mode with only the id, and "编辑" reuses the
     * ivEdit branch.
     */
    private void onButtonClick(String text) {
        if ("阅读".equals(text)) {
            showReadDialog();
        } else if ("审批不通过".equals(text)) {
            showRejectDialog();
        } else if ("审批通过".equals(text)) {
            showConfirmDialog(R.string.warm_examine_pass);
        } else if ("弃审".equals(text)) {
            showUnAuditDialog();
        } else if ("审核".equals(text)) {
            showConfirmDialog(R.string.warm_examine);
        } else if ("退料".equals(text)) {
            Intent intent = new Intent(this, EditMaterialOutStockActivity.class);
            intent.putExtra("ID", orderId);
            intent.putExtra("IS_FROM_RELATION", true);
            startActivity(intent);
        } else if ("编辑".equals(text)) {
            onViewClicked(ivEdit);
        }
    }

    //通知刷新
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean notifyRefreshBean) {
        // Switches orderId to the id carried in the bean before reloading, so after a related
        // voucher is saved this screen shows that voucher rather than the one it was opened with.
        orderId = notifyRefreshBean.getOrderId();
        LogUtils.log("LookProductInStockActivity通过关联订单而保存或修改订单成功notifyRefreshBean,刷新页面显示 mId:" + orderId);
        loadOrderById();
    }

    //是否有查看权限
    private void checkPermission() {
        // Asks the server whether the user may view material vouchers, with the request on the io
        // scheduler and the result handled on the main thread. A ret equal to App.errorCode
        // triggers one token refresh and then a fresh call of this method. Any other ret is
        // treated as an answer: the root or no-permission view is shown, and on permission the
        // refresh layout is set up and the voucher loaded.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp.example/api/MaterialVoucher/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                // App.errorCode marks a response that needs a token refresh before the check can
                // be answered.
                if (response.body().getRet() == App.errorCode) {
                    // App.isUpdateRequired is a shared gate: only the first caller that finds it
                    // false starts a refresh, and any later caller skips the refresh block while
                    // it is set.
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;

                        // On refresh failure the gate is cleared and NOTIFY_BROKEN_NET is posted
                        // for other screens to react to the lost connection.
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
                                // On success the gate is cleared first, then App retries the
                                // requests it holds and this check runs again with the new token.
                                App.getInstance().retryRequests();
                                checkPermission();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);

                    // Stores the answer in a static MainActivity field so other screens can read
                    // it.
                    MainActivity.materialVoucherLookAuth = response.body();

                    // hasAuth alone decides which of the two root views is visible; nothing loads
                    // when it is false.
                    boolean hasAuth = MainActivity.materialVoucherLookAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth) {
                        // One voucher has nothing to page through, so load-more is off and only
                        // pull-to-refresh remains.
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        mSmartRefreshLayout.setEnableAutoLoadMore(false);
                        // The refresh listener is installed only after permission is granted, so
                        // pull-to-refresh cannot load a voucher the user may not view.
                        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                loadOrderById();
                            }
                        });
                        loadOrderById();

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request hides the loader with true, unlike the false passed on the
                // success and refresh-failure paths.
                hideLoadingDialog(true);
            }
        });
    }

    /**
     * 通过id查找材料出库单
     */
    private void loadOrderById() {
        // Posts {"Id": orderId} through buildParams to the by-id endpoint. On ret equal to
        // App.successCode and data code 0, orderInfo and details are refilled, the screen is
        // rebound and the pull-to-refresh indicator is finished. A non-zero data code shows the
        // server's message. Any other ret gets no further handling in this callback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String url = "http://api.erp.example/api/MaterialVoucher/ById";
        LogUtils.log("通过id查找材料出库单 url: " + url);
        LogUtils.log("通过id查找材料出库单 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Retries only while the activity is not finishing, so answering a
                            // retry prompt after leaving does not reload a closed screen.
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
                                loadOrderById();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("通过id查找材料出库单 onCallBackSuccess: " + response);
                        // The whole response is parsed into FindOrderByIdBean; ret and data code
                        // are checked in that order before any field is read.
                        FindOrderByIdBean bean = App.getGson().fromJson(response, FindOrderByIdBean.class);

                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                // details is created on first load and later cleared in place,
                                // keeping the reference the adapter already holds.
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                // finishRefresh follows the rebind and is reached only when the
                                // data code is 0.
                                bindOrderInfo();
                                //刷新
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                // The server's message explains a non-zero data code.
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }

                });
    }

    private void showConfirmDialog(int confirmTip) {
        // A second tap while a dialog is up is ignored instead of stacking dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // confirmTip is only used when the dialog is built; the slot is always null after a
        // dismiss, so each confirm gets a freshly built view with its own prompt, such as
        // warm_examine or warm_examine_pass.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createConfirmView(confirmTip));
            // The identity check keeps a late dismiss of an older dialog from clearing a newer one
            // stored in the same field.
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private View createConfirmView(int confirmTip) {
        // Builds the two-button confirm view: the left button cancels; the right one shows the
        // loader, starts the audit-permission check, and closes the dialog.
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(confirmTip);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                //调接口
                checkAuditPermission();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    //审核、审批通过是否有权限
    private void checkAuditPermission() {
        // Posts the default parameters to the audit-permission endpoint and, only on data code 0,
        // calls audit(). The reply is parsed as FindOrderByIdBean just to read ret, code and
        // message. checkRejectPermission and checkUnAuditPermission call the same endpoint and
        // differ only in the action they chain to.
        LogUtils.log("是否有审核/弃审权限 url: " + "http://api.erp.example/api/MaterialVoucher/HasAuditAuth");
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/MaterialVoucher/HasAuditAuth")
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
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

                        // Same two-level check as the load: ret must be App.successCode, then data
                        // code 0 means permission granted; otherwise the server's message is shown
                        // and no audit is sent.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                showLoadingDialog();
                                //调接口
                                audit();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    //审核
    private void audit() {
        // Sends an approval for the current voucher. VerifyType 1 marks approval; auditReject
        // sends 2 with a memo to the same endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        params.put("VerifyType", 1);
        String paramsJson = buildParams(params);

        String url = "http://api.erp.example/api/MaterialVoucher/Audit";
        LogUtils.log("审核 url: " + url);
        LogUtils.log("审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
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

                        // A successful audit returns the updated voucher, so orderInfo and details
                        // are refilled from it, an empty-string NOTIFY_EXAMINE_SUCCESS post tells
                        // other screens to refresh, and bindOrderInfo redraws buttons for the new
                        // status.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                //审核成功通知其他界面刷新
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                                ToastUtil.showTextToast(getApplicationContext(), "材料出库审核成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same single-slot pattern as showConfirmDialog, but the content is the reason-entry view for
     * a rejection.
     */
    private void showRejectDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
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
     * Builds the rejection view: the close icon cancels, and send passes the typed reason on as
     * the memo.
     */
    private View createRejectView() {
        View view = View.inflate(this, R.layout.dialog_revoke, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.examine_no_pass_title);

        final EditText reasonEdit = view.findViewById(R.id.et_reason);

        // Produces the hint "请输入不通过的理由(最多50字)", asking for the reason for not passing, up to 50
        // characters.
        String message = String.format("请输入%s的理由(最多50字)", "不通过");
        reasonEdit.setHint(message);

        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason makes the send tap do nothing and leaves the dialog open; a
                // reason of only spaces is not empty by TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                    return;
                }

                showLoadingDialog();
                // The reason text is read here and carried through the permission check to
                // auditReject, including on any retry.
                checkRejectPermission(reasonEdit.getText().toString());
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    //审批不通过是否有权限
    private void checkRejectPermission(String memo) {
        // Same audit-permission request as checkAuditPermission; on data code 0 it chains to
        // auditReject with the memo it was given.
        LogUtils.log("是否有审核权限(采购) url: " + "http://api.erp.example/api/MaterialVoucher/HasAuditAuth");
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/MaterialVoucher/HasAuditAuth")
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
                                checkRejectPermission(memo);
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
                                //调接口
                                auditReject(memo);
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Rejects the voucher at the approval step: VerifyType 2 plus FlowMemo holding the user's
     * reason. The response handling matches audit() apart from the toast text.
     */
    private void auditReject(String memo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        params.put("VerifyType", 2);
        params.put("FlowMemo", memo);
        String paramsJson = buildParams(params);

        String url = "http://api.erp.example/api/MaterialVoucher/Audit";
        LogUtils.log("审批不通过 url: " + url);
        LogUtils.log("审批不通过 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
                                auditReject(memo);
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
                                // The reply carries the updated voucher, so the screen is rebound
                                // from it rather than reloaded.
                                orderInfo = bean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                //审核成功通知其他界面刷新
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                                ToastUtil.showTextToast(getApplicationContext(), "审批不通过成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Shows the unaudit confirm dialog, reusing the shared slot and its early return while another
     * dialog is up.
     */
    private void showUnAuditDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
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

    private View createUnAuditView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_un_examine);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm starts checkUnAuditPermission; unAudit is only sent if that check
                // returns data code 0.
                showLoadingDialog();
                //调接口
                checkUnAuditPermission();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    //是否有弃审权限
    private void checkUnAuditPermission() {
        // Checks audit permission before an unaudit through the same endpoint used for approval
        // and rejection.
        LogUtils.log("是否有弃审权限 url: " + "http://api.erp.example/api/MaterialVoucher/HasAuditAuth");
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/MaterialVoucher/HasAuditAuth")
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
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
                                //调接口
                                unAudit();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends only the voucher id to the unaudit endpoint; on success the voucher is rebound from
     * the reply and NOTIFY_EXAMINE_SUCCESS is posted.
     */
    private void unAudit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String url = "http://api.erp.example/api/MaterialVoucher/UnAudit";
        LogUtils.log("弃审 url: " + url);
        LogUtils.log("弃审 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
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

                                //审核成功通知其他界面刷新
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                                ToastUtil.showTextToast(getApplicationContext(), "弃审成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Shows the confirm dialog for marking the voucher as read.
     */
    private void showReadDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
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

    private View createReadView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_readed);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the approval actions, confirming a read goes straight to the request with
                // no permission check first.
                showLoadingDialog();
                //调接口
                markAsRead();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    /**
     * Marks the voucher as read by id; the reply carries the updated voucher and flags, so
     * bindButtons can drop the "阅读" button afterwards.
     */
    private void markAsRead() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String url = "http://api.erp.example/api/MaterialVoucher/Readed";
        LogUtils.log("阅读 url: " + url);
        LogUtils.log("阅读 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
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

                                //审核成功通知其他界面刷新
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                                ToastUtil.showTextToast(getApplicationContext(), "阅读成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Opens the revoke confirm dialog; the revoke icon that calls it is visible only when
     * bindButtons sees isCanRevokeAudit.
     */
    private void showRevokeDialog() {

        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createRevokeView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private View createRevokeView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_revoke);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming a revoke sends the request directly, without an audit-permission
                // check.
                showLoadingDialog();
                //调接口
                revokeAudit();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    //撤销审核
    private void revokeAudit() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends only the voucher id to the revoke endpoint; success rebinds from the returned
        // voucher and notifies other screens like the other actions.
        params.put("Id", orderId);
        String paramsJson = buildParams(params);

        String url = "http://api.erp.example/api/MaterialVoucher/RevokeAudit";
        LogUtils.log("撤销审核 url: " + url);
        LogUtils.log("撤销审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(paramsJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookMaterialOutStockActivity.this != null && !LookMaterialOutStockActivity.this.isFinishing()) {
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

                                //审核成功通知其他界面刷新
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                                ToastUtil.showTextToast(getApplicationContext(), "撤销审核成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Copies orderInfo into the header fields, rebuilds the action buttons, fills the detail list
     * and totals, and shows the related-order row when needed. It reads details, so callers must
     * refill that list first.
     */
    private void bindOrderInfo() {
        // The bar is shown up front; bindButtons, called below, may hide it again.
        mLlBottomItem4Look.setVisibility(View.VISIBLE);
        //业务类型
        businessTypeName = orderInfo.getBusinessTypeName();
        businessTypeId = orderInfo.getBusinessTypeId();
        // Example: a business type name "生产退料" contains "退料", so isReturnMaterial is true; a null
        // or empty name gives false.
        isReturnMaterial = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料");
        mTvBusinessType.setText(businessTypeName);
        //出库类别
        mTvOutStockType.setText(orderInfo.getOutStyleName());
        //订单编号
        String orderSn = orderInfo.getVoucherCode();
        mTvOrderSn.setText(orderSn);
        //日期
        String orderDate = orderInfo.getVoucherDate();
        mTvOrderDate.setText(orderDate);

        // Buttons are bound before the detail list, so label and visibility changes happen even
        // when details is empty.
        bindButtons();

        //部门
        mTvDepartment.setText(orderInfo.getDepartmentName());

        //明细列表
        if (details.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The layout manager and divider are added only when the adapter is first created, so
            // repeated refreshes do not stack extra divider decorations.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                DividerLine dividerLine = new DividerLine();
                dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(dividerLine);
                // The adapter shares the details list; later binds only call notifyDataSetChanged.
                adapter = new LookErpOrderAdapter(-1, R.layout.item_add_sales, details);
                adapter = new LookErpOrderAdapter(-1, R.layout.item_add_sales, details);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        //备注
        mTvRemarks.setEnabled(false);
        // The remarks view is disabled first, so the memo is display-only here.
        mTvRemarks.setText(orderInfo.getMemo());
        // Both counts come from the server; either one above zero shows the related-order row.
        double relatedRedOrderCount = orderInfo.getToRedMaterialVoucherCount();
        double relatedBlueOrderCount = orderInfo.getFromBlueMaterialVoucherCount();
        if (relatedRedOrderCount > 0 || relatedBlueOrderCount > 0) {
            // Example: a return voucher (isReturnMaterial true) with one related voucher reads
            // "关联蓝字材料出库单" (related blue voucher); otherwise the label says red.
            mTvRelevantOrder.setText(String.format("关联%s字材料出库单", isReturnMaterial ? "蓝" : "红"));
            mLlRelevantOrder.setVisibility(View.VISIBLE);
        }

        // Runs last so the total reflects the just-refilled details.
        updateTotalPrice();
    }

    /**
     * Chooses the status text, header icons and button labels. Flow vouchers use the server's
     * capability flags. When reading is allowed, button1 is "阅读" and buttons 2 and 3 hold the
     * approve pair or unaudit and return; otherwise button3 is hidden and buttons 1 and 2 take
     * those roles. Example: canReaded false with canAudit and canAuditNoPass true gives button1
     * "审批不通过" and button2 "审批通过".
     */
    private void bindButtons() {
        mTvOrderStatus.setText(orderInfo.getVoucherStatusName());
        // The edit and revoke icons are only toggled in this flow branch; the other branch leaves
        // them as they were.
        if (orderInfo.isFlowVoucher()) {
            if (orderInfo.isCanEdit()) {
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
            if (orderInfo.isCanReaded()) {
                mTvButton1.setText("阅读");
                mTvButton1.setVisibility(View.VISIBLE);

                // The approve/reject pair needs both flags; with only one of them set the code
                // falls to the unaudit/return layout instead.
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    mTvButton2.setText("审批不通过");
                    mTvButton3.setText("审批通过");
                    mTvButton2.setVisibility(View.VISIBLE);
                    mTvButton3.setVisibility(View.VISIBLE);
                    updateButtonStyles();
                } else {
                    if (orderInfo.isCanUnAudit()) {
                        mTvButton2.setText("弃审");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }

                    if (orderInfo.isCanToMaterialVoucher()) {
                        mTvButton3.setText("退料");
                        mTvButton3.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton3.setVisibility(View.GONE);
                    }
                    updateButtonStyles();
                }
            } else {
                // Without a read button, button3 is never used and the actions shift one slot
                // left.
                mTvButton3.setVisibility(View.GONE);

                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    mTvButton1.setText("审批不通过");
                    mTvButton2.setText("审批通过");
                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton2.setVisibility(View.VISIBLE);
                    updateButtonStyles();
                } else {
                    if (orderInfo.isCanUnAudit()) {
                        mTvButton1.setText("弃审");
                        mTvButton1.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton1.setVisibility(View.GONE);
                    }
                    if (orderInfo.isCanToMaterialVoucher()) {
                        mTvButton2.setText("退料");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }

                    // When neither slot has an action, the whole bar is hidden rather than left
                    // empty.
                    if (mTvButton1.getVisibility() == View.GONE && mTvButton2.getVisibility() == View.GONE) {
                        mLlBottomItem4Look.setVisibility(View.GONE);
                    } else {
                        updateButtonStyles();
                    }
                }

            }
        } else {
            // Non-flow vouchers are classified by comparing the status id with the
            // completeExamineId string resource. This branch sets visibility only on button1, so
            // button2 and button3 keep whatever visibility they already had.
            if (getString(R.string.completeExamineId).equals(orderInfo.getVoucherStatusId())) {
                if (orderInfo != null && !orderInfo.isCanToMaterialVoucher()) {
                    mTvButton1.setVisibility(View.GONE);
                } else {
                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton1.setText("退料");
                }
                // A completed non-flow voucher offers unaudit in slot two, and return in slot one
                // when allowed.
                mTvButton2.setText("弃审");
            } else {
                // Any other status offers edit and audit.
                mTvButton1.setVisibility(View.VISIBLE);
                mTvButton1.setText("编辑");
                mTvButton2.setText("审核");
            }
        }
    }

    private void updateButtonStyles() {
        // Only button1 is restyled: a solid gradient with white text when it is the only visible
        // button, a red outline with red text when others sit beside it. Example: button1 "弃审"
        // alone gets the solid style; with "退料" next to it, the outline style.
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

    //合计金额
    private void updateTotalPrice() {
        // Sums the amount of each detail row; an empty list gives 0. Example: amounts 12.5 and 7.5
        // total 20.0, which StringUtil.formatDecimal formats after the currency symbol from
        // rmb_icon.
        double totalPrice = 0d;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailsDataBean : details) {
            totalPrice += detailsDataBean.getAmount();
        }

        mTvTotalPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(totalPrice));
    }

    /**
     * Looks up the vouchers linked to this one through the list endpoint, first page with 100
     * rows. A return voucher searches by the source voucher id of each detail row as upIds; any
     * other voucher searches by its own id as downIds. One hit opens a new instance of this screen
     * for it; several open the related-order list screen; none does nothing.
     */
    private void queryRelatedOrders() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        SalesOrderListJsonBean request = new SalesOrderListJsonBean();
        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(1);
        pagination.setRows(100);
        request.setPagination(pagination);
        ArrayList<String> ids = new ArrayList<>();
        // One id is added per detail row, so rows sharing a source voucher add the same id more
        // than once.
        if (isReturnMaterial) {
            //退料
            for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detail : details) {
                ids.add(detail.getSourceVoucherId());
            }
            request.setUpIds(ids);
        } else {
            //出料
            String relatedOrderId = orderInfo.getId();
            ids.add(relatedOrderId);
            request.setDownIds(ids);
        }

        // The request bean is wrapped under "info" before buildParams turns the map into JSON.
        params.put("info", request);
        String json4OkGo = buildParams(params);
        LogUtils.log("关联id查询材料出库单列表json4OkGo: " + json4OkGo);
        String queryRelatedOrderUrl = "http://api.erp.example/api/MaterialVoucher/FindList";
        LogUtils.log("关联id查询材料出库单列表 url: " + queryRelatedOrderUrl);
        OkGo.<String>post(queryRelatedOrderUrl)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // This retry calls the query again directly, without the isFinishing check
                        // used by the other requests.
                        queryRelatedOrders();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("关关联id查询材料出库单列表 onCallBackSuccess:  " + response);
                        // The parsed response is kept in the field so the multi-result branch can
                        // serialize it.
                        relevantOrderList = App.getGson().fromJson(response, CommonOrderListBean.class);

                        if (relevantOrderList.getRet() == App.successCode) {
                            if (relevantOrderList.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> relevantBeans = relevantOrderList.getData().getInfo().getList();
                                // An empty result returns silently, with no toast.
                                if (relevantBeans.size() == 0) {
                                    return;
                                }
                                if (relevantBeans.size() == 1) {
                                    //只有一个关联单直接跳转
                                    Intent relevantIntent = new Intent(LookMaterialOutStockActivity.this, LookMaterialOutStockActivity.class);
                                    // A single related voucher opens directly in another instance
                                    // of this activity, which loads it by the "ID" extra.
                                    relevantIntent.putExtra("ID", relevantBeans.get(0).getId());

                                    LogUtils.log("传过去的id: " + relevantBeans.get(0).getVoucherCode());
                                    startActivity(relevantIntent);
                                } else {
                                    Intent intent = new Intent(LookMaterialOutStockActivity.this, LookRelevantOrderActivity.class);
                                    // The whole response goes across as a JSON string, and the
                                    // flag marks the list as material out-stock vouchers.
                                    intent.putExtra("DETAILS_LIST", App.getGson().toJson(relevantOrderList));
                                    intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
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
