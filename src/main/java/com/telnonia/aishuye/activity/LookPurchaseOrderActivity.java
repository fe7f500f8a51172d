/*
 * Displays one purchase-side voucher read-only and lets the user act on it through workflow
 * buttons: tabPosition 0 means a purchase order, 1 an arrival (stock-in) and any other value a
 * return. loadData2 reads the tab and id from the intent, and loadAuthorizedData runs a
 * view-permission check whose allowed result calls initViews, which requests the detail. Each
 * successful detail response replaces orderInfo, refills detailsList in place and calls
 * updateOrderUI to render fields, lines, totals and buttons. The bottom buttons are dispatched by
 * their current label to confirmation dialogs that share one dialog field, so only one shows at a
 * time, and these call the audit, reject, read, revoke or un-audit endpoints. Those responses
 * carry the updated voucher, are rendered the same way and are announced on the event bus, while
 * NOTIFY_SAVE_SUCCESS events trigger a reload.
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单详情
 */
public class LookPurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    /**
     * Title of the category row; it is relabeled only for arrivals, so returns keep the layout's
     * text.
     */
    @BindView(R.id.tv_outgoing_class_title)
    TextView mTvOutgoingClassTitle;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.tv_relevant_sales_order)
    TextView mTvRelevantSalesOrder;
    /**
     * The three relevant-document rows open related vouchers; updateOrderUI shows them from the
     * counts in orderInfo, and onViewClicked maps them to target tabs 0, 1 and 2.
     */
    @BindView(R.id.ll_relevant_sales_order)
    LinearLayout mLlRelevantSalesOrder;
    @BindView(R.id.tv_relevant_sales_list)
    TextView mTvRelevantSalesList;
    @BindView(R.id.ll_relevant_sales_list)
    LinearLayout mLlRelevantSalesList;
    @BindView(R.id.tv_relevant_return_bill)
    TextView mTvRelevantReturnBill;
    @BindView(R.id.ll_relevant_return_bill)
    LinearLayout mLlRelevantReturnBill;
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    /**
     * Pull-to-refresh container; its listener repeats the detail request, and the indicator is
     * closed only after a successful detail response.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.ll_choose_partner)
    LinearLayout mLlChoosePartner;
    @BindView(R.id.ll_delivery_date)
    LinearLayout mLlDeliveryDate;
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_tax_price)
    TextView mTvTotalTaxPrice;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    /**
     * Shown when the view-permission check allows access; mLlNoPermission is shown in its place
     * otherwise.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    /**
     * Bottom bar holding the three action buttons; updateOrderUI makes it visible on every render
     * and updateActionButtons may hide it again when no button applies.
     */
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * The three action buttons are reused for different actions; the text written by
     * updateActionButtons is what onButtonClick reads to decide what a tap does.
     */
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;
    /**
     * Edit icon, shown for workflow vouchers when the server allows editing; a bottom button
     * labeled "编辑" also routes through its click branch.
     */
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Revoke icon, shown for workflow vouchers whose info allows revoking the audit; it opens the
     * revoke confirmation.
     */
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;

    /**
     * Voucher kind: 0 selects the PurchaseOrder endpoints, any other value the PurchaseArrival
     * endpoints; 1 and 2 differ in titles, visible rows and offered buttons. A refresh event
     * carrying an Info4NotifyRefreshBean can change it.
     */
    private int tabPosition;
    /**
     * Sent as "Id" in every voucher request; taken from the intent or from a refresh event.
     */
    private String orderId;
    /**
     * Last related-order list response; with several results the whole response is serialized into
     * the intent for the list screen.
     */
    private CommonOrderListBean orderListBean;
    /**
     * Current voucher from the latest successful response; it is null until the first one arrives,
     * and updateOrderUI, updateActionButtons and loadRelatedOrders all dereference it.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Line items; created on the first response and afterwards cleared and refilled. The adapter
     * is given this list when it is created, and later renders only call notifyDataSetChanged, so
     * the list is refilled in place rather than replaced.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> detailsList;
    /**
     * Created on the first render that has lines and reused on later renders.
     */
    private LookErpOrderAdapter orderAdapter;

    /**
     * Single slot shared by every confirmation dialog; a showing value blocks opening another, and
     * the button handlers and the dismiss listener set it back to null.
     */
    private Dialog dialog;

    /**
     * Prepares the read-only screen and starts the detail request. It runs after the permission
     * check allows viewing, and again when a refresh event supplies a new id and tab.
     */
    private void initViews() {
        // A voucher detail is a single page, so load-more is turned off and pull-to-refresh simply
        // repeats the detail request.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestOrderDetail();
            }
        });

        // Date, delivery, category and remarks stay non-interactive on this viewing screen.
        setFieldsEnabled(false);

        // The request is asynchronous, so the title and row setup below finish before any response
        // arrives and updateOrderUI runs later.
        requestOrderDetail();

        mLlDeliveryDate.setVisibility(View.GONE);

        String title;

        // Title and category row follow the tab. 0 gives "查看采购订单". 1 gives "查看进货单" and shows the
        // category row titled "入库类别". Any other value gives "查看退货单" and shows the row under its
        // layout title.
        if (tabPosition == 0) {
            title = "采购订单";
        } else if (tabPosition == 1) {
            title = "进货单";
            mLlOutgoingClass.setVisibility(View.VISIBLE);
            mTvOutgoingClassTitle.setText("入库类别");
        } else {
            title = "退货单";
            mLlOutgoingClass.setVisibility(View.VISIBLE);
        }

        mTvTitle.setText("查看" + title);
    }

    /**
     * Renders orderInfo and detailsList into the views. It is called only from success handlers
     * that have just set both, since neither is checked for null here.
     */
    private void updateOrderUI() {
        // The bar is made visible first; updateActionButtons below may hide it again when no
        // button is offered.
        mLlBottomItem4Look.setVisibility(View.VISIBLE);

        String orderNum = orderInfo.getVoucherCode();
        mTvOrderSn.setText(orderNum);

        String orderDate = orderInfo.getVoucherDate();
        mTvOrderDate.setText(orderDate);

        orderInfo.getVoucherStatusId();

        // Status text, icons and the labels of the three buttons come from the server's flags on
        // orderInfo.
        updateActionButtons();

        mTvCustomer.setText(orderInfo.getPartnerName());

        // With no lines, the list view and adapter are left untouched.
        if (detailsList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The first render builds the vertical layout, a 1dp gray divider and the adapter.
            // Later renders only notify, which relies on the response handlers refilling the same
            // detailsList that was passed to the adapter.
            if (orderAdapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                        false));
                DividerLine dividerLine = new DividerLine();
                dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(dividerLine);
                // The adapter receives the shared detailsList together with the current
                // tabPosition and the row layout.
                orderAdapter = new LookErpOrderAdapter(2, tabPosition, R.layout.item_add_sales, detailsList
                );
                mRecyclerView.setAdapter(orderAdapter);
            } else {
                orderAdapter.notifyDataSetChanged();
            }
        }

        mTvRemarks.setEnabled(false);
        mTvRemarks.setText(orderInfo.getMemo());

        // Purchase orders show the expected-arrival title; arrivals and returns show the arrival
        // title.
        mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计到货日期" : "到货日期");

        // For a purchase order, a positive arrival count shows only the row that opens arrivals.
        // When the count is zero, the three rows keep their current visibility.
        if (tabPosition == 0) {
            mTvDeliveryDate.setText(orderInfo.getVoucherDate());

            if (orderInfo.getToPurchaseArrivalCount() > 0) {
                mLlRelevantSalesList.setVisibility(View.VISIBLE);
                mLlRelevantReturnBill.setVisibility(View.GONE);
                mLlRelevantSalesOrder.setVisibility(View.GONE);
            }
        } else if (tabPosition == 1) {
            // Arrivals and returns show the arrival date and put the in-style name in the category
            // row.
            mTvDeliveryDate.setText(orderInfo.getArrivalDate());
            mTvOutgoingClass.setText(orderInfo.getInStyleName());

            // For an arrival, the row back to purchase orders and the row forward to returns each
            // appear only with a positive count. For example, FromPurchaseOrderCount 1 and
            // ToRedPurchaseArrivalCount 0 shows only the purchase-order row.
            mLlRelevantSalesOrder.setVisibility(orderInfo.getFromPurchaseOrderCount() > 0 ? (View.VISIBLE) : View.GONE);
            mLlRelevantReturnBill.setVisibility(orderInfo.getToRedPurchaseArrivalCount() > 0 ? (View.VISIBLE) : View.GONE);
            mLlRelevantSalesList.setVisibility(View.GONE);
        } else {
            mTvDeliveryDate.setText(orderInfo.getArrivalDate());
            mTvOutgoingClass.setText(orderInfo.getInStyleName());

            // For a return, the row back to arrivals appears when the source arrival count is
            // positive; the other two rows are hidden.
            if (orderInfo.getFromPurchaseArrivalCount() > 0)
                mLlRelevantSalesList.setVisibility(View.VISIBLE);
            mLlRelevantSalesOrder.setVisibility(View.GONE);
            mLlRelevantReturnBill.setVisibility(View.GONE);
        }

        updateTotalPrices();
    }

    /**
     * Approves the voucher by posting VerifyType 1 to the Audit endpoint of the current family;
     * rejectOrder posts to the same endpoint with VerifyType 2 and a memo. It is reached only
     * through checkAuditAuthThenAudit once that permission request returns data code 0.
     */
    private void auditOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        map.put("VerifyType", 1);

        String jsonStr = buildParams(map);

        // Tab 0 targets the purchase-order endpoint, and every other tab the arrival endpoint,
        // which serves both arrivals and returns.
        String url = tabPosition == 0 ? "http://api.erp-demo.example//api/PurchaseOrder/Audit"
                : "http://api.erp-demo.example//api/PurchaseArrival/Audit";
        LogUtils.log("审核 url: " + url);
        LogUtils.log("审核 paramsJson: " + jsonStr);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(jsonStr);
        // On retry the callback re-runs the whole audit unless the activity is finishing.
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }

                    auditOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.log("审核 onCallBackSuccess: " + response);
                // The response is parsed with the detail bean because it returns the updated
                // voucher. Success needs ret equal to App.successCode and data code 0; a nonzero
                // code shows the server message, and any other ret is not handled here.
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        // Replacing orderInfo and refilling detailsList before updateOrderUI shows
                        // the new status, buttons and lines without another detail request.
                        orderInfo = baseBean.getData().getInfo();

                        if (detailsList == null) {
                            detailsList = new ArrayList<>();
                        } else {
                            detailsList.clear();
                        }

                        detailsList.addAll(orderInfo.getDetails());

                        // Subscribers to NOTIFY_EXAMINE_SUCCESS are told that a workflow action
                        // succeeded; the payload is an empty string.
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                        ToastUtil.showTextToast(getApplicationContext(), "审核成功");

                        updateOrderUI();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }


        });
    }

    /**
     * Marks the voucher as read through the Readed endpoint, sending only the id, and renders the
     * returned voucher like the audit path. It is started from the read confirmation dialog.
     */
    private void markAsRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", orderId);

        String jsonStr = buildParams(map);

        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/Readed"
                : "http://api.erp-demo.example/api/PurchaseArrival/Readed";
        LogUtils.log("阅读 url: " + url);
        LogUtils.log("阅读 paramsJson: " + jsonStr);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(jsonStr);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }

                    markAsRead();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.log("阅读 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        orderInfo = baseBean.getData().getInfo();

                        if (detailsList == null) {
                            detailsList = new ArrayList<>();
                        } else {
                            detailsList.clear();
                        }

                        detailsList.addAll(orderInfo.getDetails());

                        // The read action posts the same NOTIFY_EXAMINE_SUCCESS tag, so listeners
                        // treat it like any other workflow change.
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                        ToastUtil.showTextToast(getApplicationContext(), "阅读成功");

                        updateOrderUI();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }


        });
    }

    /**
     * Revokes the audit through the RevokeAudit endpoint. Unlike approve, reject and un-audit, it
     * runs straight from the revoke dialog without a separate permission request.
     */
    private void revokeAudit() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", orderId);

        String jsonStr = buildParams(map);

        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/RevokeAudit"
                : "http://api.erp-demo.example/api/PurchaseArrival/RevokeAudit";
        LogUtils.log("撤销审核 url: " + url);
        LogUtils.log("撤销审核 paramsJson: " + jsonStr);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(jsonStr);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }

                    revokeAudit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.log("撤销审核 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        orderInfo = baseBean.getData().getInfo();

                        if (detailsList == null) {
                            detailsList = new ArrayList<>();
                        } else {
                            detailsList.clear();
                        }

                        detailsList.addAll(orderInfo.getDetails());

                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                        ToastUtil.showTextToast(getApplicationContext(), "撤销审核成功");

                        updateOrderUI();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }


        });
    }

    /**
     * Withdraws an approval through the UnAudit endpoint. It is reached only after
     * checkUnAuditAuthThenUnAudit gets data code 0 from the audit-permission endpoint.
     */
    private void unAudit() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", orderId);

        String jsonStr = buildParams(map);

        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/UnAudit"
                : "http://api.erp-demo.example/api/PurchaseArrival/UnAudit";
        LogUtils.log("弃审 url: " + url);
        LogUtils.log("弃审 paramsJson: " + jsonStr);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(jsonStr);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }

                    unAudit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.log("弃审 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        orderInfo = baseBean.getData().getInfo();

                        if (detailsList == null) {
                            detailsList = new ArrayList<>();
                        } else {
                            detailsList.clear();
                        }

                        detailsList.addAll(orderInfo.getDetails());

                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                        ToastUtil.showTextToast(getApplicationContext(), "弃审成功");

                        updateOrderUI();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }


        });
    }

    /**
     * Checks whether the user may view purchase orders and retries itself once a token refresh
     * succeeds. An allowed result reveals the content and calls initViews, which starts the detail
     * request.
     */
    private void checkPurchaseAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp-demo.example/api/PurchaseOrder/HasLookAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                // An error code starts a token refresh. App.isUpdateRequired is a process-wide
                // flag that lets only one refresh run at a time; when another refresh is already
                // running, this response gets no further handling here.
                if (response.body().getRet() == App.errorCode) {
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                // Clearing the flag first lets later requests start their own
                                // refresh; the broken-network event goes to whichever screens
                                // subscribe to that tag.
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                // After a fresh token, the application replays its queued requests
                                // and this check runs again from the start.
                                App.getInstance().retryRequests();

                                checkPurchaseAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The result is stored in a static field of MainActivity so that it can be
                    // read outside this screen.
                    MainActivity.purchaseOrderLookAuth = response.body();

                    boolean hasAuth = MainActivity.purchaseOrderLookAuth.getData().getInfo().isHasAuth();
                    // Exactly one of the content and no-permission views is visible. For example,
                    // hasAuth false hides the content and skips initViews, so no detail request is
                    // sent.
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);

                    if (hasAuth)
                        initViews();

                    LogUtils.log("查看采购权限: " + App.getGson().toJson(MainActivity.purchaseOrderLookAuth));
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

    /**
     * Follows the same flow as checkPurchaseAuth but against the arrival permission endpoint. It
     * serves both arrivals and returns and caches its result in a separate MainActivity field.
     */
    private void checkReturnAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp-demo.example/api/PurchaseArrival/HasLookAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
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
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();

                                checkReturnAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    MainActivity.purchaseArrivalLookAuth = response.body();

                    boolean hasAuth = MainActivity.purchaseArrivalLookAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);

                    if (hasAuth)
                        initViews();

                    LogUtils.log("查看退货权限: " + App.getGson().toJson(MainActivity.purchaseArrivalLookAuth));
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

    /**
     * Sums each line's TaxTotalAmount and TaxAmount as doubles and prefixes each sum with the
     * rmb_icon string. Lines of 100.5 and 20 give 120.5 before StringUtil.formatDecimal, and an
     * empty list shows zero.
     */
    private void updateTotalPrices() {
        double taxTotalAmount = 0;
        double taxAmount = 0;

        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean productBean : detailsList) {
            taxTotalAmount += productBean.getTaxTotalAmount();
            taxAmount += productBean.getTaxAmount();
        }

        mTvTotalPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(taxTotalAmount));
        mTvTotalTaxPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(taxAmount));
    }

    /**
     * Fetches the voucher by id from the ById endpoint of the current family. It is called by
     * initViews, by pull-to-refresh and by the string-payload save event.
     */
    private void requestOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", orderId);

        String jsonStr = buildParams(map);

        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/ById"
                : "http://api.erp-demo.example/api/PurchaseArrival/ById";
        LogUtils.log("通过id查询采购订单 url: " + url);
        LogUtils.log("通过id查询采购订单 paramsJson: " + jsonStr);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(jsonStr);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }
                    requestOrderDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.log("通过id查询采购订单 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        orderInfo = baseBean.getData().getInfo();

                        if (detailsList == null) {
                            detailsList = new ArrayList<>();
                        } else {
                            detailsList.clear();
                        }

                        detailsList.addAll(orderInfo.getDetails());

                        // The refresh indicator is closed only on this success path, after the
                        // views are updated.
                        updateOrderUI();
                        mSmartRefreshLayout.finishRefresh();

                    } else {
                        // A nonzero data code shows the server message and leaves the previous
                        // voucher on screen.
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }


        });
    }

    /**
     * Opens the revoke confirmation unless a dialog in the shared slot is already showing; a new
     * Dialog is built only when the slot is empty.
     */
    private void showRevokeDialog() {
        if (!(dialog == null || !dialog.isShowing())) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createRevokeDialogView());
            // The identity check stops a late dismiss callback from clearing a newer dialog placed
            // in the slot after this one.
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            // A transparent window background lets the inflated layout supply its own shape.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置弹出的位置
            window.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * Uses the same slot rules as showRevokeDialog, with content from createReadDialogView.
     */
    private void showReadDialog() {
        if (!(dialog == null || !dialog.isShowing())) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createReadDialogView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置弹出的位置
            window.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * Uses the same slot rules, with the un-audit confirmation content.
     */
    private void showUnExamineDialog() {
        if (!(dialog == null || !dialog.isShowing())) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createUnExamineDialogView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置弹出的位置
            window.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * Uses the same slot rules, with the rejection form that requires a reason.
     */
    private void showRejectDialog() {
        if (!(dialog == null || !dialog.isShowing())) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createRejectDialogView());
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置弹出的位置
            window.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * Confirmation for both the approve and the audit labels; stringResId picks only the message
     * text, and both confirm through checkAuditAuthThenAudit.
     */
    private void showWarmDialog(int stringResId) {
        if (!(dialog == null || !dialog.isShowing())) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createWarmDialogView(stringResId));
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置弹出的位置
            window.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * Inflates the two-button layout. The left button closes the dialog and clears the slot; the
     * right one starts the audit-permission check and then closes the dialog while the request
     * continues.
     */
    private View createWarmDialogView(int stringResId) {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(stringResId);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView rightButton = view.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                checkAuditAuthThenAudit();

                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    /**
     * The right button marks the voucher as read.
     */
    private View createReadDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_readed);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView rightButton = view.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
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
     * The right button revokes the audit directly.
     */
    private View createRevokeDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_revoke);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView rightButton = view.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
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
     * Confirming goes through the audit-permission check before unAudit runs.
     */
    private View createUnExamineDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_un_examine);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView rightButton = view.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                checkUnAuditAuthThenUnAudit();

                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    /**
     * Builds the rejection form from a separate layout with a close icon, a reason field and a
     * send button; the hint is built with String.format.
     */
    private View createRejectDialogView() {
        View view = View.inflate(this, R.layout.dialog_revoke, null);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.examine_no_pass_title);
        EditText etReason = view.findViewById(R.id.et_reason);
        etReason.setHint(String.format("请输入%s的理由(最多50字)", "不通过"));
        View btnSend = view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason leaves the dialog open and sends nothing; any non-empty text is
                // passed on unchanged.
                if (TextUtils.isEmpty(etReason.getText().toString()))
                    return;

                showLoadingDialog();
                // The reason text is read here, before the dialog and its field are released on
                // the next lines.
                checkAuditAuthAndReject(etReason.getText().toString());

                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    /**
     * A single ButterKnife handler serves all the bound clicks. The three related rows pass the
     * tab of the voucher kind to look up: 2 for returns, 1 for arrivals and 0 for purchase orders.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_chexiao, R.id.tv_button1, R.id.tv_button2, R.id.tv_button3, R.id.ll_relevant_sales_order, R.id.ll_relevant_sales_list, R.id.ll_relevant_return_bill, R.id.ll_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_relevant_return_bill:
                loadRelatedOrders(2);
                break;
            case R.id.ll_relevant_sales_list:
                loadRelatedOrders(1);
                break;
            case R.id.ll_relevant_sales_order:
                loadRelatedOrders(0);
                break;
            // The action is chosen by the button's current text, because updateActionButtons
            // assigns different actions to the same three views.
            case R.id.tv_button1:
                String actionText1 = mTvButton1.getText().toString();

                onButtonClick(actionText1);
                break;
            case R.id.tv_button2:
                String actionText2 = mTvButton2.getText().toString();

                onButtonClick(actionText2);
                break;
            case R.id.tv_button3:
                String actionText3 = mTvButton3.getText().toString();

                onButtonClick(actionText3);
                break;
            case R.id.iv_edit:
                // The edit screen receives the id, the tab and the current orderInfo object as
                // extras.
                Intent intent1 = new Intent(this, EditPurchaseOrderActivity.class);
                intent1.putExtra("ID", orderId);
                intent1.putExtra("TAB_POSITION", tabPosition);
                intent1.putExtra("ORDER_INFO", orderInfo);
                startActivity(intent1);
                break;
            case R.id.iv_chexiao:
                showRevokeDialog();
                break;
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.ll_log:
                // The log screen is told that the voucher is on the purchase side and which tab it
                // belongs to.
                Intent intent = new Intent(this, OperationLogActivity.class);
                intent.putExtra("ID", orderId);
                intent.putExtra("IS_FROM_PURCHASE", true);
                intent.putExtra("TAB_POSITION", tabPosition);
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a label to its action. The strings must exactly match those written by
     * updateActionButtons, and an unmatched label does nothing. Approve and audit share
     * showWarmDialog with different messages.
     */
    private void onButtonClick(String actionText) {
        if ("阅读".equals(actionText)) {
            showReadDialog();
        } else if ("审批不通过".equals(actionText)) {
            showRejectDialog();
        } else if ("审批通过".equals(actionText)) {
            showWarmDialog(R.string.warm_examine_pass);
        } else if ("弃审".equals(actionText)) {
            showUnExamineDialog();
        } else if ("进货入库".equals(actionText)) {
            // Creating an arrival from this voucher opens the edit screen in tab 1 with
            // IS_FROM_RELATION; the return branch below does the same with tab 2.
            Intent intent = new Intent(this, EditPurchaseOrderActivity.class);
            intent.putExtra("ID", orderId);
            intent.putExtra("TAB_POSITION", 1);
            intent.putExtra("IS_FROM_RELATION", true);
            startActivity(intent);
        } else if ("退货".equals(actionText)) {
            Intent intent = new Intent(this, EditPurchaseOrderActivity.class);
            intent.putExtra("ID", orderId);
            intent.putExtra("TAB_POSITION", 2);
            intent.putExtra("IS_FROM_RELATION", true);
            startActivity(intent);
        } else if ("审核".equals(actionText)) {
            showWarmDialog(R.string.warm_examine);
        } else if ("编辑".equals(actionText)) {
            // Edit reuses the edit icon's click branch by passing that view.
            onViewClicked(ivEdit);
        }
    }

    /**
     * Asks the audit-permission endpoint first and calls rejectOrder with the same reason only
     * when data code is 0; a nonzero code shows the server message instead.
     */
    private void checkAuditAuthAndReject(final String reason) {
        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/HasAuditAuth"
                : "http://api.erp-demo.example/api/PurchaseArrival/HasAuditAuth";
        LogUtils.log("是否有审核权限 url: " + url);
        showLoadingDialog();
        com.lzy.okgo.request.PostRequest<String> request = OkGo.post(url);

        request.upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }
                    checkAuditAuthAndReject(reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("是否有审核权限 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        showLoadingDialog();
                        rejectOrder(reason);
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Rejects the voucher with VerifyType 2 and the reason in FlowMemo, posting to the same Audit
     * endpoint as auditOrder, then renders the returned voucher.
     */
    private void rejectOrder(String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", orderId);
        map.put("VerifyType", 2);
        map.put("FlowMemo", reason);

        String jsonStr = buildParams(map);

        String url = tabPosition == 0 ? "http://api.erp-demo.example//api/PurchaseOrder/Audit"
                : "http://api.erp-demo.example//api/PurchaseArrival/Audit";
        LogUtils.log("审批不通过 url: " + url);
        LogUtils.log("审批不通过 paramsJson: " + jsonStr);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(jsonStr);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }

                    rejectOrder(reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.log("审批不通过 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        orderInfo = baseBean.getData().getInfo();

                        if (detailsList == null) {
                            detailsList = new ArrayList<>();
                        } else {
                            detailsList.clear();
                        }

                        detailsList.addAll(orderInfo.getDetails());

                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");

                        ToastUtil.showTextToast(getApplicationContext(), "审批不通过成功");

                        updateOrderUI();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }


        });
    }

    /**
     * Gate for both approve and audit: auditOrder runs only after this permission request returns
     * data code 0.
     */
    private void checkAuditAuthThenAudit() {
        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/HasAuditAuth"
                : "http://api.erp-demo.example/api/PurchaseArrival/HasAuditAuth";
        LogUtils.log("是否有审核权限 url: " + url);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }
                    checkAuditAuthThenAudit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("是否有审核权限 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        showLoadingDialog();
                        auditOrder();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Uses the same HasAuditAuth endpoint as the approve check, and runs unAudit only on data code
     * 0.
     */
    private void checkUnAuditAuthThenUnAudit() {
        String url = tabPosition == 0 ? "http://api.erp-demo.example/api/PurchaseOrder/HasAuditAuth"
                : "http://api.erp-demo.example/api/PurchaseArrival/HasAuditAuth";
        LogUtils.log("是否有弃审权限 url: " + url);
        showLoadingDialog();
        PostRequest<String> request = OkGo.post(url);

        request.upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookPurchaseOrderActivity.this == null || LookPurchaseOrderActivity.this.isFinishing()) {
                        return;
                    }
                    checkUnAuditAuthThenUnAudit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("是否有弃审权限 onCallBackSuccess: " + response);
                FindOrderByIdBean baseBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                if (baseBean.getRet() == App.successCode) {
                    if (baseBean.getData().getCode() == 0) {
                        showLoadingDialog();
                        unAudit();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Finds vouchers linked to this one in the kind given by the parameter, which shadows the
     * field: the parameter is the target tab and this.tabPosition is the current one. One match
     * opens another instance of this screen, several open the related list screen, and none does
     * nothing.
     */
    private void loadRelatedOrders(final int tabPosition) {
        showLoadingDialog();
        String url;
        Map<String, Object> map = new HashMap<>();
        SalesOrderListJsonBean jsonBean = new SalesOrderListJsonBean();

        // Arrival and return lists share one endpoint, so targets 1 and 2 add a one-element
        // business type filter with a fixed id per target; target 0 adds no filter.
        if (tabPosition > 0) {
            String businessTypeId;
            if (tabPosition == 1) {
                businessTypeId = "8f671670-c854-4ec3-8cad-f0717a265526";
            } else {
                businessTypeId = "9093aaba-c200-49be-bca4-adfd6ee4f8ce";
            }
            List<String> businessList = new ArrayList<>();
            businessList.add(businessTypeId);
            jsonBean.setBusinessTypeId(businessList);
        }


        SalesOrderListJsonBean.PaginationBean paginationBean = new SalesOrderListJsonBean.PaginationBean();
        // Only the first page of up to 100 matches is requested.
        paginationBean.setPage(1);
        paginationBean.setRows(100);
        jsonBean.setPagination(paginationBean);
        List<String> ids = new ArrayList<>();

        LogUtils.log("mTabPosition: " + this.tabPosition);
        LogUtils.log("tabPosition: " + tabPosition);
        // Downstream lookups (current 0 to target 1 or 2, and current 1 to target 2) filter by
        // this voucher's id as DownIds.
        if ((this.tabPosition == 0 && tabPosition > 0)
                || (this.tabPosition == 1 && tabPosition > 1)) {
            //向下关联查询
            ids.add(orderInfo.getId());
            jsonBean.setDownIds(ids);
        } else if ((this.tabPosition == 1 && tabPosition == 0)
                || (this.tabPosition == 2 && tabPosition == 1)) {
            //进货单，退货单向上关联查询
            for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailsBean : detailsList) {
                // Upstream lookups (1 to 0, 2 to 1) add, for each line, this voucher's id and the
                // line's source voucher id to UpIds, so two lines give four entries. Any other
                // pair of tabs sends no id filter.
                ids.add(orderInfo.getId());
                ids.add(detailsBean.getSourceVoucherId());
                LogUtils.log("退货单向上关联查询进货单id: " + detailsBean.getSourceVoucherId());
            }
            jsonBean.setUpIds(ids);
        }
        map.put("info", jsonBean);

        String jsonStr = buildParams(map);

        // Target 0 queries the purchase-order list; targets 1 and 2 query the arrival list.
        if (tabPosition == 0) {
            url = "http://api.erp-demo.example/api/PurchaseOrder/FindList";
        } else {
            url = "http://api.erp-demo.example/api/PurchaseArrival/FindList";
        }

        LogUtils.log("通过上游id查询采购订单列表json4OkGo: " + jsonStr);
        LogUtils.log("通过上游id查询采购订单列表json4OkGo url: " + url);
        PostRequest<String> request = OkGo.post(url);
        request.upJson(jsonStr);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadRelatedOrders(tabPosition);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("通过上游id查询采购订单列表 onCallBackSuccess:  " + response);
                // The parsed response is kept in orderListBean; a ret other than success ends
                // handling here.
                orderListBean = App.getGson().fromJson(response, CommonOrderListBean.class);
                if (orderListBean.getRet() != App.successCode)
                    return;

                if (orderListBean.getData().getCode() == 0) {
                    List<CommonOrderListBean.DataBean.InfoBean.ListBean> listBeans = orderListBean.getData()
                            .getInfo().getList();

                    // The result count picks the destination: 0 does nothing, 1 opens this
                    // activity for that voucher with the target tab, and more opens
                    // LookRelevantOrderActivity.
                    if (listBeans.size() == 0) {
                        return;
                    } else if (listBeans.size() == 1) {
                        Intent intent = new Intent(LookPurchaseOrderActivity.this, LookPurchaseOrderActivity.class);
                        intent.putExtra("ID", listBeans.get(0).getId());
                        intent.putExtra("TAB_POSITION", tabPosition);
                        LogUtils.log("传过去的id: " + listBeans.get(0).getVoucherCode());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LookPurchaseOrderActivity.this, LookRelevantOrderActivity.class);
                        intent.putExtra("DETAILS_LIST", App.getGson().toJson(orderListBean));
                        intent.putExtra("TAB_POSITION", tabPosition);
                        intent.putExtra("IS_FROM_PURCHASE", true);
                        startActivity(intent);
                    }
                } else {
                    // A nonzero data code shows the server message using the application context.
                    ToastUtil.showTextToast(App.getInstance(), orderListBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * Tab 0 checks purchase-order view permission; tabs 1 and 2 both check arrival view
     * permission.
     */
    private void loadAuthorizedData() {
        if (tabPosition == 0) {
            checkPurchaseAuth();
        } else {
            checkReturnAuth();
        }
    }

    /**
     * Sets the status text and decides which actions the icons and three buttons offer, using
     * server flags for workflow vouchers and the status id for the others.
     */
    private void updateActionButtons() {
        mTvOrderStatus.setText(orderInfo.getVoucherStatusName());
        boolean isFlowVoucher = orderInfo.isFlowVoucher();
        // For workflow vouchers, the read action takes button1 when allowed and shifts the other
        // actions to buttons 2 and 3. Otherwise the actions start at button1 and button3 is
        // hidden.
        if (isFlowVoucher) {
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

                // A voucher that can be both approved and rejected shows the reject and approve
                // pair. Otherwise un-audit, if allowed, takes the first free slot, and the next
                // slot offers the tab's follow-on action: an arrival for tab 0, a return for tab
                // 1, nothing for tab 2.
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

                    if (tabPosition == 0) {
                        if (orderInfo.isCanToPurchaseArrival()) {
                            mTvButton3.setText("进货入库");
                            mTvButton3.setVisibility(View.VISIBLE);
                        } else {
                            mTvButton3.setVisibility(View.GONE);
                        }
                    } else if (tabPosition == 1) {
                        if (orderInfo.isCanToRedPurchaseArrival()) {
                            mTvButton3.setText("退货");
                            mTvButton3.setVisibility(View.VISIBLE);
                        } else {
                            mTvButton3.setVisibility(View.GONE);
                        }
                    } else if (tabPosition == 2) {
                        mTvButton3.setVisibility(View.GONE);
                    }
                    updateButtonStyles();
                }
            } else {
                mTvButton3.setVisibility(View.GONE);
                // Example: a workflow voucher that is not readable, allows un-audit, is on tab 0
                // and cannot go to arrival shows "弃审" on button1 alone, which updateButtonStyles
                // then fills red.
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

                    if (tabPosition == 0) {
                        if (orderInfo.isCanToPurchaseArrival()) {
                            mTvButton2.setText("进货入库");
                            mTvButton2.setVisibility(View.VISIBLE);
                        } else {
                            mTvButton2.setVisibility(View.GONE);
                        }
                    } else if (tabPosition == 1) {
                        if (orderInfo.isCanToRedPurchaseArrival()) {
                            mTvButton2.setText("退货");
                            mTvButton2.setVisibility(View.VISIBLE);
                        } else {
                            mTvButton2.setVisibility(View.GONE);
                        }
                    } else if (tabPosition == 2) {
                        mTvButton2.setVisibility(View.GONE);
                    }
                    // When neither button is offered, the whole bar is hidden (for example tab 2
                    // with un-audit not allowed); otherwise button1 is styled according to whether
                    // it stands alone.
                    if (mTvButton1.getVisibility() == View.GONE && mTvButton2.getVisibility() == View.GONE) {
                        mLlBottomItem4Look.setVisibility(View.GONE);
                    } else {
                        updateButtonStyles();
                    }
                }
            }
        } else {
            // Non-workflow vouchers are classified by comparing the status id with the
            // completeExamineId string resource. This path sets labels and button1 visibility but
            // leaves button2, button3 and the icons as they were.
            if (getString(R.string.completeExamineId).equals(orderInfo.getVoucherStatusId())) {
                //审批完成的
                mTvButton1.setVisibility(tabPosition == 2 ? View.GONE : View.VISIBLE);

                if (tabPosition == 0) {
                    mTvButton1.setVisibility(orderInfo.isCanToPurchaseArrival() ? View.VISIBLE : View.GONE);
                    mTvButton1.setText("进货入库");
                    mTvButton2.setText("弃审");
                } else if (tabPosition == 1) {
                    mTvButton1.setVisibility(orderInfo.isCanToRedPurchaseArrival() ? View.VISIBLE : View.GONE);
                    mTvButton1.setText("退货");
                    mTvButton2.setText("弃审");
                } else {
                    mTvButton2.setText("弃审");
                }
            } else {
                // A voucher that has not reached the completed status offers edit and audit.
                mTvButton1.setText("编辑");
                mTvButton2.setText("审核");
            }
        }
    }

    /**
     * Restyles only button1. As the single visible button it gets the filled red gradient with
     * white text; next to other visible buttons it gets the red outline with red text. Buttons 2
     * and 3 keep their layout style, and a hidden button1 is untouched.
     */
    private void updateButtonStyles() {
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
     * Toggles the editable rows together; this screen only calls it with false.
     */
    private void setFieldsEnabled(boolean enabled) {
        mLlDate.setEnabled(enabled);
        mLlDeliveryDate.setEnabled(enabled);
        mLlOutgoingClass.setEnabled(enabled);
        mTvRemarks.setEnabled(enabled);
    }

    /**
     * Reads the tab (0 when the extra is missing) and the voucher id from the intent, then starts
     * the permission check that leads to the detail request.
     */
    @Override
    public void loadData2() {
        tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        orderId = getIntent().getStringExtra("ID");

        loadAuthorizedData();
    }

    @Override
    public int getLayoutId() {
        // Bus registration happens when the layout id is supplied; it is paired with the
        // unregister calls in onDestroy and onRelease.
        EventBus.getDefault().register(this);

        return R.layout.activity_look_or_edit_purchase_order;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * String-payload save events reload the current voucher without changing its id or tab.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String message) {
        requestOrderDetail();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bus picks a handler by tag and parameter type, so a posted Info4NotifyRefreshBean lands
     * here. The screen switches to the event's id and tab, then runs initViews, which resets the
     * title and requests the new detail.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean message) {
        tabPosition = message.getTabPosition();
        orderId = message.getOrderId();

        initViews();
    }

}
