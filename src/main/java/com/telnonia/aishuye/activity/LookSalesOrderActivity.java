/*
 * Shows one sales document read-only (a sales order, a delivery note or a return note, chosen by
 * the TAB_POSITION extra) and offers the workflow actions its server record allows. Startup runs
 * loadData2, which checks view permission and, if granted, calls initViews to fetch the record by
 * ID. Each successful by-id fetch and each successful action response is stored in orderInfo and
 * details and drawn by bindOrderInfo, which also lays out the action buttons through
 * updateButtons. Action buttons open a confirm dialog kept in the single dialog field. Confirming
 * approve, reject or un-audit first calls a HasAuditAuth check that then fires the real request,
 * while read and revoke go straight to their request. Related documents are found through list
 * queries built from this order's id or its lines' source voucher ids, and EventBus save
 * notifications trigger a reload.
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
 * The screen mode lives in tabPosition: 0 is a sales order, 1 a delivery note (销货单), 2 a return
 * note (退货单). Every endpoint choice treats 1 and 2 alike and uses the SaleDelivery paths, while
 * the title, buttons and related-document links tell all three apart.
 */
public class LookSalesOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;

    @BindView(R.id.ll_delivery_date)
    LinearLayout mLlDeliveryDate;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_tax_price)
    TextView mTvTotalTaxPrice;
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.ll_relevant_sales_list)
    LinearLayout mLlRelevantSalesList;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    @BindView(R.id.ll_choose_partner)
    LinearLayout mLlChoosePartner;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_relevant_sales_order)
    LinearLayout mLlRelevantSalesOrder;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;
    @BindView(R.id.ll_relevant_return_bill)
    LinearLayout mLlRelevantReturnBill;
    @BindView(R.id.tv_relevant_return_bill)
    TextView mTvRelevantReturnBill;
    @BindView(R.id.tv_relevant_sales_order)
    TextView mTvRelevantSalesOrder;
    @BindView(R.id.tv_relevant_sales_list)
    TextView mTvRelevantSalesList;

    /**
     * Created on the first bind that has at least one detail line; later binds only notify it, so
     * it keeps the list instance and tabPosition it was built with.
     */
    private LookErpOrderAdapter adapter;
    /**
     * Read from the intent in loadData2 and possibly replaced by a NOTIFY_SAVE_SUCCESS event
     * carrying an Info4NotifyRefreshBean; it selects endpoints, labels and which related links
     * apply.
     */
    private int tabPosition;
    /**
     * Sent as the "Id" field of every per-order request (fetch, audit, reject, un-audit, revoke,
     * read) and passed on to the edit and log screens.
     */
    private String orderId;

    /**
     * The one confirm dialog shared by all show*Dialog methods. It is non-null while a dialog is
     * up, and each dismiss path sets it back to null, so at most one confirm dialog is shown at a
     * time.
     */
    private Dialog dialog;

    /**
     * Null until the first successful response, so bindOrderInfo, updateButtons, loadRelatedOrders
     * and the edit intent only make sense after a fetch has landed.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Refilled in place after every successful response instead of being replaced, so the list
     * handed to LookErpOrderAdapter at creation stays the one being updated; updateTotalPrice and
     * upstream lookups read it too.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> details;

    /**
     * Holds the last related-document list response so that, when it has several rows, it can be
     * turned back into JSON and handed to the list screen.
     */
    private CommonOrderListBean orderListBean;

    @Override
    public void loadData2() {
        // Both extras must be read before checkAuth, because the permission endpoint and later the
        // fetch endpoint depend on tabPosition. A missing TAB_POSITION falls back to 0, the
        // sales-order mode.
        tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        orderId = getIntent().getStringExtra("ID");
        checkAuth();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the register call in getLayoutId. Without it, this instance would stay
        // subscribed to NOTIFY_SAVE_SUCCESS after it is released.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String string) {
        LogUtils.log("LookOrEditSalesOrderActivity,nothing: " + tabPosition);
        loadOrderById();
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean notifyRefreshBean) {
        // A bean payload can point the screen at a different document or mode. Because of that,
        // initViews runs instead of a bare fetch, so the title and outgoing-class row are
        // recomputed for the new tabPosition before loading.
        tabPosition = notifyRefreshBean.getTabPosition();
        orderId = notifyRefreshBean.getOrderId();
        LogUtils.log("LookOrEditSalesOrderActivity notifyRefreshBean,刷新页面显示: mTabPosition" + tabPosition);
        LogUtils.log("LookOrEditSalesOrderActivity notifyRefreshBean,刷新页面显示: mTabPosition" + orderId);
        initViews();
    }

    @Override
    public int getLayoutId() {
        // Subscription is tied to layout setup here. It must stay balanced with the unregister in
        // onRelease, and handlers above assume the views bound by this layout exist.
        EventBus.getDefault().register(this);
        return R.layout.activity_look_or_edit_sales_order;
    }

    private void initViews() {
        // Only pull-to-refresh is wanted, since the screen shows one record rather than a paged
        // list. A pull simply re-runs loadOrderById with the current orderId and tabPosition.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrderById();
            }
        });

        // The fields are display-only on this screen; editing happens in EditSalesOrderActivity,
        // reached through the edit icon or the 编辑 button.
        setEditEnabled(false);

        // The fetch is asynchronous, so the title and row visibility set below appear before any
        // order data arrives and bindOrderInfo fills the rest later.
        loadOrderById();

        // The delivery-date row is hidden in every mode, even though bindOrderInfo still writes
        // its label and value.
        mLlDeliveryDate.setVisibility(View.GONE);
        String title;
        // Mode 0 keeps the outgoing-class row as the layout left it, while modes 1 and 2 show it
        // because bindOrderInfo fills it from getOutStyleName for those documents. Any other value
        // is treated like a return note.
        if (tabPosition == 0) {
            title = "销售订单";
        } else if (tabPosition == 1) {
            title = "销货单";
            mLlOutgoingClass.setVisibility(View.VISIBLE);
        } else {
            title = "退货单";
            mLlOutgoingClass.setVisibility(View.VISIBLE);
        }

        mTvTitle.setText("查看" + title);
    }

    /**
     * Only toggles the enabled state of the date, delivery date, outgoing class and remarks views;
     * the shown call sites pass false.
     */
    private void setEditEnabled(boolean enabled) {
        // 日期
        mLlDate.setEnabled(enabled);
        // 交货日期
        mLlDeliveryDate.setEnabled(enabled);
        mLlOutgoingClass.setEnabled(enabled);
        // 备注
        mTvRemarks.setEnabled(enabled);
    }

    private void loadOrderById() {
        // The body is {"Id": orderId} run through buildParams. Mode 0 uses the SaleOrder by-id
        // path and modes 1 and 2 share the SaleDelivery one, so a return note is fetched the same
        // way as a delivery note.
        HashMap<String, Object> json = new HashMap<>();
        json.put("Id", orderId);
        String jsonStr = buildParams(json);
        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/ById";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/ById";
        }

        LogUtils.log("通过id查询订单 url: " + url);
        LogUtils.log("通过id查询订单 paramsJson: " + jsonStr);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // CustomStringCallBack calls retry after a failed request. The isFinishing
                        // check stops a retry from restarting work for a screen that is closing,
                        // and any exception from the retry is only printed.
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            loadOrderById();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("通过id查询订单 onCallBackSuccess: " + result);

                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // Success has two levels: the transport result ret must equal
                        // App.successCode, and then data.code must be 0. On a ret mismatch nothing
                        // happens here; a non-zero code shows the server message as a toast and
                        // leaves the old data on screen.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                orderInfo = findOrderByIdBean.getData().getInfo();
                                // Clearing and refilling rather than assigning a new list keeps
                                // the adapter's list reference current, which is what lets
                                // notifyDataSetChanged in bindOrderInfo show the new lines.
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                bindOrderInfo();
                                // Stops the pull-to-refresh spinner once the new data is bound.
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void bindOrderInfo() {
        // The bottom bar is made visible first so that updateButtons, which runs next, can hide it
        // again when no action button applies.
        mLlBottomItem4Look.setVisibility(View.VISIBLE);
        mTvOrderSn.setText(orderInfo.getVoucherCode());

        mTvOrderDate.setText(orderInfo.getVoucherDate());
        // Buttons are laid out from the freshly stored orderInfo, which is why every action
        // response stores the returned record before calling this method.
        updateButtons();

        // 客户
        mTvCustomer.setText(orderInfo.getPartnerName());

        // 商品明细列表
        if (details.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The first non-empty result builds the vertical layout manager, a 1dp gray divider
            // and the adapter. Later results only notify, so dividers are not stacked on each
            // refresh. With an empty detail list, neither branch runs.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(LookSalesOrderActivity.this, LinearLayoutManager.VERTICAL, false));
                DividerLine dividerLine = new DividerLine();
                dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(dividerLine);
                adapter = new LookErpOrderAdapter(1, true, tabPosition, R.layout.item_add_sales, details);
                mRecyclerView.setAdapter(adapter);
            } else {
                LogUtils.log("mAddSalesAdapter.notifyDataSetChanged()");
                adapter.notifyDataSetChanged();
            }
        }

        // 备注
        mTvRemarks.setEnabled(false);
        // Remarks are re-disabled on each bind and filled from the memo field.
        mTvRemarks.setText(orderInfo.getMemo());

        // Sales orders label the date as an expected delivery date (预计交货日期); delivery and return
        // notes use the plain delivery date label.
        mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计交货日期" : "交货日期");

        if (tabPosition == 0) {
            // A sales order shows the link to its delivery notes only when the server reports at
            // least one, and hides the other two links.
            mTvDeliveryDate.setText(orderInfo.getExpectedDeliveryDate());

            // 相关销货单列表
            if (orderInfo.getToSaleDeliveryCount() > 0) {
                mLlRelevantSalesList.setVisibility(View.VISIBLE);
                mLlRelevantReturnBill.setVisibility(View.GONE);
                mLlRelevantSalesOrder.setVisibility(View.GONE);
            }
        } else if (tabPosition == 1) {
            // A delivery note can link both ways. The sales-order link shows when it was created
            // from orders, and the return-bill link shows when returns were made from it; the
            // delivery-note link is hidden.
            mTvDeliveryDate.setText(orderInfo.getDeliveryDate());
            mTvOutgoingClass.setText(orderInfo.getOutStyleName());

            // 相关的销售订单
            mLlRelevantSalesOrder.setVisibility(orderInfo.getFromSaleOrderCount() > 0 ? View.VISIBLE : View.GONE);

            // 相关的退货单列表
            mLlRelevantReturnBill.setVisibility(orderInfo.getToRedSaleDeliveryCount() > 0 ? View.VISIBLE : View.GONE);

            // 相关销货单列表
            mLlRelevantSalesList.setVisibility(View.GONE);
        } else {
            // A return note links back only to its source delivery notes, shown when the server
            // counts at least one.
            mTvDeliveryDate.setText(orderInfo.getDeliveryDate());
            mTvOutgoingClass.setText(orderInfo.getOutStyleName());

            // 相关销货单列表
            if (orderInfo.getFromSaleDeliveryCount() > 0) {
                mLlRelevantSalesList.setVisibility(View.VISIBLE);
            }

            mLlRelevantReturnBill.setVisibility(View.GONE);
            mLlRelevantSalesOrder.setVisibility(View.GONE);
        }

        // Totals are recomputed from details on each bind instead of being taken from a header
        // field.
        updateTotalPrice();
    }

    private void updateButtons() {
        // The three text buttons and two icons are driven by flags on orderInfo. The labels set
        // here are also the keys handleButtonClick matches on, so a label change here must be
        // mirrored there.
        mTvOrderStatus.setText(orderInfo.getVoucherStatusName());

        // Flow vouchers take their buttons from per-action flags; other vouchers are handled at
        // the end by comparing the status id with completeExamineId.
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

            // 判断带阅读按钮
            if (orderInfo.isCanReaded()) {
                // When the record can be marked read, slot 1 is 阅读 (read), and slots 2 and 3 carry
                // either the approve/reject pair or un-audit plus a convert action.
                mTvButton1.setText("阅读");
                mTvButton1.setVisibility(View.VISIBLE);
                // 判断待审核.待审批按钮
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    // Both audit flags must be true to show the approve/reject pair. If only one
                    // is set, the code falls through to the un-audit branch.
                    mTvButton2.setText("审批不通过");
                    mTvButton3.setText("审批通过");

                    mTvButton2.setVisibility(View.VISIBLE);
                    mTvButton3.setVisibility(View.VISIBLE);

                    updateButtonStyle();
                } else {
                    if (orderInfo.isCanUnAudit()) {
                        mTvButton2.setText("弃审");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }

                    // The convert action depends on the mode: a sales order offers 销货出库 (create a
                    // delivery), a delivery note offers 退货 (create a return), and a return note
                    // offers none.
                    if (tabPosition == 0) {
                        if (orderInfo.isCanToSaleDelivery()) {
                            mTvButton3.setText("销货出库");
                            mTvButton3.setVisibility(View.VISIBLE);
                        } else {
                            mTvButton3.setVisibility(View.GONE);
                        }
                    } else if (tabPosition == 1) {
                        if (orderInfo.isCanToRedSaleDelivery()) {
                            mTvButton3.setText("退货");
                            mTvButton3.setVisibility(View.VISIBLE);
                        } else {
                            mTvButton3.setVisibility(View.GONE);
                        }
                    } else if (tabPosition == 2) {
                        mTvButton3.setVisibility(View.GONE);
                    }

                    updateButtonStyle();
                }
            } else {
                // Without a read action, only slots 1 and 2 are used, so slot 3 is hidden up
                // front.
                mTvButton3.setVisibility(View.GONE);

                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    // The reject/approve pair fills both remaining slots, and the return skips the
                    // convert action and the empty-bar check below.
                    mTvButton1.setText("审批不通过");
                    mTvButton2.setText("审批通过");

                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton2.setVisibility(View.VISIBLE);

                    updateButtonStyle();
                    return;
                } else if (orderInfo.isCanUnAudit()) {
                    // Example: a flow sales order that cannot be read or audited but can be
                    // un-audited and can convert gets 弃审 in slot 1 and 销货出库 in slot 2, so the bar
                    // stays visible and slot 1 gets the outlined style.
                    mTvButton1.setText("弃审");
                    mTvButton1.setVisibility(View.VISIBLE);

                } else {
                    mTvButton1.setVisibility(View.GONE);
                }

                // Same per-mode convert rule as above, shifted one slot left.
                if (tabPosition == 0) {
                    if (orderInfo.isCanToSaleDelivery()) {
                        mTvButton2.setText("销货出库");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }
                } else if (tabPosition == 1) {
                    if (orderInfo.isCanToRedSaleDelivery()) {
                        mTvButton2.setText("退货");
                        mTvButton2.setVisibility(View.VISIBLE);
                    } else {
                        mTvButton2.setVisibility(View.GONE);
                    }
                } else if (tabPosition == 2) {
                    mTvButton2.setVisibility(View.GONE);
                }

                // Example: a flow return note with no read, audit or un-audit rights leaves slots
                // 1 and 2 gone, so the whole bar is hidden instead of showing an empty strip.
                if (mTvButton1.getVisibility() == View.GONE && mTvButton2.getVisibility() == View.GONE) {
                    mLlBottomItem4Look.setVisibility(View.GONE);
                } else {
                    updateButtonStyle();
                }
            }
        } else {
            // For a non-flow voucher in the completed-audit status, slot 1 is the convert action
            // and slot 2 is 弃审. Any other status gets 编辑 and 审核. Only slot 1's visibility is set
            // in this branch.
            if (getString(R.string.completeExamineId).equals(orderInfo.getVoucherStatusId())) {
                // Return notes hide slot 1 here. For sales orders and delivery notes, the lines
                // below replace this visibility with their own convert flag.
                mTvButton1.setVisibility(tabPosition == 2 ? View.GONE : View.VISIBLE);
                if (tabPosition == 0) {
                    mTvButton1.setVisibility(orderInfo.isCanToSaleDelivery() ? View.VISIBLE : View.GONE);
                    mTvButton1.setText("销货出库");
                    mTvButton2.setText("弃审");
                } else if (tabPosition == 1) {
                    mTvButton1.setVisibility(orderInfo.isCanToRedSaleDelivery() ? View.VISIBLE : View.GONE);
                    mTvButton1.setText("退货");
                    mTvButton2.setText("弃审");
                } else {
                    mTvButton2.setText("弃审");
                }
            } else {
                mTvButton1.setText("编辑");
                mTvButton2.setText("审核");
            }
        }
    }

    private void updateButtonStyle() {
        // Only slot 1 is restyled. As the sole visible button it becomes the filled red gradient
        // with white text; next to another visible button it becomes an outlined red button. Slots
        // 2 and 3 keep their layout style, and nothing changes when slot 1 is hidden.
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

    private void updateTotalPrice() {
        // Sums the per-line tax-inclusive amount and tax amount. Example: lines of 100.0/13.0 and
        // 50.0/6.5 give 150.0 and 19.5; an empty detail list gives 0 for both.
        double subTotalPrice = 0, subTaxMoney = 0;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean o : details) {
            subTotalPrice += o.getTaxTotalAmount();
            subTaxMoney += o.getTaxAmount();
        }

        // Each total is prefixed with the currency symbol from the rmb_icon string resource and
        // formatted by StringUtil.formatDecimal.
        mTvTotalPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(subTotalPrice));
        mTvTotalTaxPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(subTaxMoney));
    }

    private void showReadDialog() {
        // A dialog already on screen is left alone, so a double tap on the button cannot stack two
        // dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Past the guard above this condition holds, so every call builds a new transparent,
        // centred Dialog around a fresh view.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(createReadDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private View createReadDialogView() {
        // Uses the two-button no-title layout. The left button only cancels, and the right button,
        // relabelled with confirm2, starts the read request.
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_readed);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field after dismiss marks that no dialog is open, so the next show
                // call can build a new one.
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is asynchronous, so the dialog closes at once and the response later
                // rebinds the screen. Read needs no permission check and goes straight to
                // markAsRead.
                showLoadingDialog();
                markAsRead();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;

    }

    private void showNoPassDialog() {
        // Same single-dialog guard and construction as showReadDialog, with the reject view that
        // asks for a reason.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(createNoPassDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private void showUnAuditDialog() {
        // Same single-dialog guard and construction as showReadDialog, with the un-audit
        // confirmation text.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(createUnAuditDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private View createUnAuditDialogView() {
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

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming un-audit first asks the HasAuditAuth endpoint, and only a passing
                // check goes on to unAudit.
                showLoadingDialog();
                checkUnAuditAuth();
                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    private View createNoPassDialogView() {
        // Built on the revoke layout, which has a close icon, a title, a reason field and a send
        // button; the title is replaced with the reject-approval text.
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

        EditText reasonEdit = view.findViewById(R.id.et_reason);

        String noPass = "不通过";
        // The hint reads "please enter the reason for 不通过 (at most 50 characters)", built with
        // String.format around the noPass word.
        reasonEdit.setHint(String.format("请输入%s的理由(最多50字)", noPass));

        View confirmBtn = view.findViewById(R.id.btn_send);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason makes the send button do nothing, and the dialog stays open.
                // Whitespace-only text is not empty by this check and goes through.
                if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                    return;
                }

                showLoadingDialog();
                // The reason string is captured and carried through the permission check into
                // auditNoPass, including any retries of either request.
                checkAuditAuthThenNoPass(reasonEdit.getText().toString());
                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    private void showDialogWithText(int stringId) {
        // Shared by the 审批通过 and 审核 buttons. stringId changes only the message, and confirming
        // always goes through checkAuditAuth and then audit.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(createDialogViewWithText(stringId));
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private View createDialogViewWithText(int stringId) {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(stringId);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // The approval path also checks HasAuditAuth before the audit request is sent.
                checkAuditAuth();
                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    private void showRevokeDialog() {
        // Revoke is reached from the revoke icon rather than a text button, and its confirm calls
        // revokeAudit directly without a permission check.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(createRevokeDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private View createRevokeDialogView() {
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

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                revokeAudit();
                dialog.dismiss();
                dialog = null;
            }
        });
        return view;
    }

    private void auditNoPass(String reason) {
        // Rejection uses the same Audit endpoint as approval. VerifyType 2 marks it as a
        // rejection, VerifyType 1 in audit marks approval, and FlowMemo carries the reason.
        HashMap<String, Object> json = new HashMap<>();
        json.put("Id", orderId);
        json.put("VerifyType", 2);
        json.put("FlowMemo", reason);
        String jsonStr = buildParams(json);

        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example//api/SaleOrder/Audit";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/Audit";
        }

        LogUtils.log("审批不通过 url: " + url);
        LogUtils.log("审批不通过 paramsJson: " + jsonStr);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            auditNoPass(reason);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("审批不通过 onCallBackSuccess: " + result);
                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // The action response carries the updated order, so it is stored and bound
                        // directly without a second by-id fetch.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                orderInfo = findOrderByIdBean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                // NOTIFY_EXAMINE_SUCCESS is posted with an empty String payload
                                // for any subscriber on that tag, before the toast and the rebind
                                // of this screen.
                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "审批不通过成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void revokeAudit() {
        // Sends only the order id. Mode 0 uses the SaleOrder revoke path and the other modes share
        // the SaleDelivery one.
        HashMap<String, Object> json = new HashMap<>();
        json.put("Id", orderId);
        String jsonStr = buildParams(json);
        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/RevokeAudit";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/RevokeAudit";
        }

        LogUtils.log("撤销审核 url: " + url);
        LogUtils.log("撤销审核 paramsJson: " + jsonStr);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            revokeAudit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("撤销审核 onCallBackSuccess: " + result);
                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // On success the stored order, details and buttons are refreshed from the
                        // response, so the revoke icon follows the new isCanRevokeAudit flag.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                orderInfo = findOrderByIdBean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "撤销审核成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void unAudit() {
        // Un-audit sends only the id and is reached after checkUnAuditAuth passes.
        HashMap<String, Object> json = new HashMap<>();
        json.put("Id", orderId);
        String jsonStr = buildParams(json);

        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/UnAudit";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/UnAudit";
        }

        LogUtils.log("弃审 url: " + url);
        LogUtils.log("弃审 paramsJson: " + jsonStr);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            unAudit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("弃审 onCallBackSuccess: " + result);
                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // Same handling as the other actions: store the returned order, notify
                        // with NOTIFY_EXAMINE_SUCCESS, show 弃审成功 and rebind.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                orderInfo = findOrderByIdBean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "弃审成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void audit() {
        // Approval, reached after checkAuditAuth passes. VerifyType 1 distinguishes it from the
        // VerifyType 2 rejection sent to the same endpoint.
        HashMap<String, Object> json = new HashMap<>();
        json.put("Id", orderId);
        json.put("VerifyType", 1);
        String jsonStr = buildParams(json);

        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example//api/SaleOrder/Audit";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/Audit";
        }

        LogUtils.log("审核 url: " + url);
        LogUtils.log("审核 paramsJson: " + jsonStr);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            audit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("审核 onCallBackSuccess: " + result);

                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // Shows 审核成功 on success, whether the button pressed was 审核 or 审批通过, since
                        // both routes end here.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                orderInfo = findOrderByIdBean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "审核成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void markAsRead() {
        // Marks the order as read. It is reached directly from the read dialog's confirm button.
        HashMap<String, Object> json = new HashMap<>();
        json.put("Id", orderId);
        String jsonStr = buildParams(json);

        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/Readed";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/Readed";
        }

        LogUtils.log("阅读 url: " + url);
        LogUtils.log("阅读 paramsJson: " + jsonStr);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            markAsRead();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("阅读 onCallBackSuccess: " + result);

                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // After a successful read the returned flags usually change the buttons,
                        // so bindOrderInfo lays out the bar again.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                orderInfo = findOrderByIdBean.getData().getInfo();
                                if (details == null) {
                                    details = new ArrayList<>();
                                } else {
                                    details.clear();
                                }
                                details.addAll(orderInfo.getDetails());

                                EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                                ToastUtil.showTextToast(getApplicationContext(), "阅读成功");
                                bindOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void checkAuditAuth() {
        // The body comes from buildDefaultParams and carries no order id, so the answer concerns
        // the user's right for this document kind only.
        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/HasAuditAuth";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/HasAuditAuth";
        }

        LogUtils.log("是否有审核权限 url: " + url);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            checkAuditAuth();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("是否有审核权限 onCallBackSuccess: " + result);

                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        // The response is parsed with the order bean, but only ret and data.code
                        // are read; code 0 means allowed and chains into audit, and anything else
                        // shows the server message.
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                showLoadingDialog();
                                audit();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void checkAuditAuthThenNoPass(String reason) {
        // Same check as checkAuditAuth, but a pass leads to auditNoPass with the reason typed in
        // the reject dialog.
        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/HasAuditAuth";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/HasAuditAuth";
        }

        LogUtils.log("是否有审核权限 url: " + url);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            checkAuditAuthThenNoPass(reason);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("是否有审核权限 onCallBackSuccess: " + result);

                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                showLoadingDialog();
                                auditNoPass(reason);
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void checkUnAuditAuth() {
        // Un-audit permission is checked against the same HasAuditAuth endpoint as approval, so
        // one audit right covers both.
        String url;
        if (tabPosition == 0) {
            url = "http://api.erp.example/api/SaleOrder/HasAuditAuth";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/HasAuditAuth";
        }

        LogUtils.log("是否有弃审权限 url: " + url);

        showLoadingDialog();
        OkGo.<String>post(url)
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (LookSalesOrderActivity.this == null || LookSalesOrderActivity.this.isFinishing())
                                return;
                            checkUnAuditAuth();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("是否有弃审权限 onCallBackSuccess: " + result);

                        FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(result, FindOrderByIdBean.class);
                        if (findOrderByIdBean.getRet() == App.successCode) {
                            if (findOrderByIdBean.getData().getCode() == 0) {
                                // The loading dialog is shown again before the chained request, as
                                // in the other check-then-act pairs.
                                showLoadingDialog();
                                unAudit();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    // type: 0 销售订单, 1 销货单, 2 退货单
    private void loadRelatedOrders(final int type) {
        // type is the kind of document being looked for (0 sales orders, 1 delivery notes, 2
        // return notes), while tabPosition is the kind being viewed; together they decide which
        // ids go into the query.
        showLoadingDialog();

        HashMap<String, Object> json = new HashMap<>();
        SalesOrderListJsonBean salesOrderListJsonBean = new SalesOrderListJsonBean();

        // A business-type filter is sent only for types 1 and 2, each with its own fixed id,
        // because both kinds are listed through the SaleDelivery endpoint. A sales-order search
        // gets no such filter.
        if (type > 0) {
            // 业务类型id
            String typeId;
            if (type == 1) {
                typeId = "9395d9b9-c239-42b2-b38c-bbd969115169";
            } else {
                typeId = "8d1df470-1b79-417d-b081-303587dc82c5";
            }
            List<String> businessTypeId = new ArrayList<>();
            businessTypeId.add(typeId);
            salesOrderListJsonBean.setBusinessTypeId(businessTypeId);
        }

        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(1);
        // One page of at most 100 rows; further related documents are not requested.
        pagination.setRows(100);
        salesOrderListJsonBean.setPagination(pagination);

        ArrayList<String> ids = new ArrayList<>();
        // && binds tighter than ||. Looking downstream (order to deliveries or returns, delivery
        // to returns) sends this order's id as downIds. Looking upstream (delivery to orders,
        // return to deliveries) sends the lines' source ids as upIds. Example: on a delivery note,
        // tapping the related sales order gives type 0, so the source voucher ids go in upIds to
        // the SaleOrder list.
        if (tabPosition == 0 && type > 0 || tabPosition == 1 && type > 1) {
            ids.add(orderInfo.getId());
            salesOrderListJsonBean.setDownIds(ids);
        } else if (tabPosition == 1 && type == 0 || tabPosition == 2 && type == 1) {
            // One id is added per detail line. Lines that share a source voucher add the same id
            // more than once, and it is sent that way.
            for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailsBean : details) {
                ids.add(detailsBean.getSourceVoucherId());
            }
            salesOrderListJsonBean.setUpIds(ids);
        }

        json.put("info", salesOrderListJsonBean);

        String jsonStr = buildParams(json);
        String url;
        // Sales orders come from the SaleOrder list path; both delivery and return notes come from
        // the SaleDelivery list, told apart by the business-type filter.
        if (type == 0) {
            url = "http://api.erp.example/api/SaleOrder/FindList";
        } else {
            url = "http://api.erp.example/api/SaleDelivery/FindList";
        }

        LogUtils.log("通过上游id查询销售订单列表json4OkGo: " + jsonStr);
        LogUtils.log("通过上游id查询销售订单列表json4OkGo url: " + url);

        OkGo.<String>post(url)
                .upJson(jsonStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadRelatedOrders(type);
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("通过上游id查询销售订单列表 onCallBackSuccess:  " + result);

                        // Kept in the field so that, when there are several rows, the whole
                        // response can be re-serialized for the list screen.
                        orderListBean = App.getGson().fromJson(result, CommonOrderListBean.class);
                        if (orderListBean.getRet() == App.successCode) {
                            if (orderListBean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> datas = orderListBean.getData().getInfo().getList();
                                // With no related documents, nothing opens and no message is
                                // shown.
                                if (datas.size() == 0) return;

                                // A single match opens another instance of this screen in mode
                                // type for that id. Several matches open LookRelevantOrderActivity
                                // with the list as JSON. Both pass IS_FROM_SALES.
                                if (datas.size() == 1) {
                                    Intent intent = new Intent(LookSalesOrderActivity.this, LookSalesOrderActivity.class);
                                    intent.putExtra("ID", datas.get(0).getId());
                                    intent.putExtra("TAB_POSITION", type);
                                    intent.putExtra("IS_FROM_SALES", true);
                                    LogUtils.log("传过去的id: " + datas.get(0).getVoucherCode());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LookSalesOrderActivity.this, LookRelevantOrderActivity.class);
                                    intent.putExtra("DETAILS_LIST", App.getGson().toJson(orderListBean));
                                    intent.putExtra("TAB_POSITION", type);
                                    intent.putExtra("IS_FROM_SALES", true);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), orderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    private void checkAuth() {
        // Mode 0 checks sales-order view rights, and modes 1 and 2 share the delivery check.
        // Either check calls initViews only when the right is granted.
        if (tabPosition == 0) {
            checkSalesOrderLookAuth();
        } else {
            checkDeliveryLookAuth();
        }
    }

    private void checkSalesOrderLookAuth() {
        // The permission request runs on the io scheduler and its result is delivered on the main
        // thread, so the views can be touched in accept.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp.example/api/SaleOrder/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> salesOrderLook) {
                        // An errorCode result starts a token refresh. App.isUpdateRequired is a
                        // global guard so that only one refresh runs at a time. If a refresh is
                        // already in flight, this subscriber takes no further step.
                        if (salesOrderLook.body().getRet() == App.errorCode) {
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
                                        // After a successful refresh, the app retries its queued
                                        // requests and this check runs again with the new token.
                                        App.getInstance().retryRequests();
                                        checkSalesOrderLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The result is stored in a static field of MainActivity, and its
                            // hasAuth flag then decides what the screen shows.
                            MainActivity.saleOrderLookAuth = salesOrderLook.body();
                            boolean hasLookAuth = MainActivity.saleOrderLookAuth.getData().getInfo().isHasAuth();
                            // Without the right, the content is swapped for the no-permission view
                            // and initViews is skipped, so no order is fetched.
                            mLlRootView.setVisibility(hasLookAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasLookAuth ? View.GONE : View.VISIBLE);

                            if (hasLookAuth) {
                                initViews();
                            }
                            LogUtils.log("查看销售单权限: " + App.getGson().toJson(MainActivity.saleOrderLookAuth));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed permission request only prints the error and hides the loading
                        // dialog, leaving the screen without data.
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    private void checkDeliveryLookAuth() {
        // Same flow as checkSalesOrderLookAuth, against the SaleDelivery look-permission path, and
        // storing into saleDeliveryLookAuth.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp.example/api/SaleDelivery/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> salesDeliveryLook) {
                        if (salesDeliveryLook.body().getRet() == App.errorCode) {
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
                                        checkDeliveryLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.saleDeliveryLookAuth = salesDeliveryLook.body();
                            boolean hasLookAuth = MainActivity.saleDeliveryLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasLookAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasLookAuth ? View.GONE : View.VISIBLE);

                            if (hasLookAuth) {
                                initViews();
                            }
                            LogUtils.log("查看销售退货权限: " + App.getGson().toJson(MainActivity.saleDeliveryLookAuth));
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

    @OnClick({2131296581, 2131296750, 2131296734, 2131296723, 2131296736, 2131296770, 2131296779, 2131296778,
            2131296780, 2131297130, 2131297131, 2131297132, 2131296617, 2131296592})
    public void onViewClicked(View view) {
        // Clicks are dispatched by the view's resource id.
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_edit:
                // Passes the whole orderInfo as an extra, which requires the bean to be
                // Serializable or Parcelable for this putExtra overload, along with the id and
                // mode.
                Intent editIntent = new Intent(this, EditSalesOrderActivity.class);
                editIntent.putExtra("ID", orderId);
                editIntent.putExtra("TAB_POSITION", tabPosition);
                editIntent.putExtra("ORDER_INFO", orderInfo);
                startActivity(editIntent);
                break;
            // The three related links map to target types 0, 1 and 2. bindOrderInfo only shows
            // each link in the modes where loadRelatedOrders builds matching ids.
            case R.id.ll_relevant_sales_order:
                loadRelatedOrders(0);
                break;
            case R.id.ll_relevant_sales_list:
                loadRelatedOrders(1);
                break;
            case R.id.ll_relevant_return_bill:
                loadRelatedOrders(2);
                break;
            case R.id.tv_button3:
            case R.id.tv_button2:
            case R.id.tv_button1:
                // The three text buttons share one route keyed on their current label, because
                // updateButtons gives the same slot different meanings from record to record.
                handleButtonClick(((TextView) view).getText().toString());
                break;
            case R.id.iv_chexiao:
                showRevokeDialog();
                break;
            case R.id.ll_log:
                Intent intent = new Intent(this, OperationLogActivity.class);
                // The operation log screen gets the id, the mode and IS_FROM_SALES.
                intent.putExtra("ID", orderId);
                intent.putExtra("IS_FROM_SALES", true);
                intent.putExtra("TAB_POSITION", tabPosition);
                startActivity(intent);
                break;
        }
    }

    private void handleButtonClick(String text) {
        // Matches exact labels set by updateButtons; a label not listed here makes the tap do
        // nothing.
        if ("阅读".equals(text)) {
            showReadDialog();
        } else if ("审批不通过".equals(text)) {
            showNoPassDialog();
        } else if ("审批通过".equals(text)) {
            showDialogWithText(R.string.warm_examine_pass);
        } else if ("弃审".equals(text)) {
            showUnAuditDialog();
        } else if ("销货出库".equals(text)) {
            // Opens the editor in delivery-note mode with this order's id and IS_FROM_RELATION, to
            // create a delivery from the current sales order.
            Intent toDeliveryIntent = new Intent(this, EditSalesOrderActivity.class);
            toDeliveryIntent.putExtra("ID", orderId);
            toDeliveryIntent.putExtra("TAB_POSITION", 1);
            toDeliveryIntent.putExtra("IS_FROM_RELATION", true);
            startActivity(toDeliveryIntent);
        } else if ("退货".equals(text)) {
            // Opens the editor in return-note mode with this delivery note as the source, also
            // flagged with IS_FROM_RELATION.
            Intent returnIntent = new Intent(this, EditSalesOrderActivity.class);
            returnIntent.putExtra("ID", orderId);
            returnIntent.putExtra("TAB_POSITION", 2);
            returnIntent.putExtra("IS_FROM_RELATION", true);
            startActivity(returnIntent);
        } else if ("审核".equals(text)) {
            showDialogWithText(R.string.warm_examine);
        } else if ("编辑".equals(text)) {
            // The 编辑 label reuses the edit-icon branch by passing ivEdit, whose id selects that
            // case in onViewClicked.
            onViewClicked(ivEdit);
        }
    }
}
