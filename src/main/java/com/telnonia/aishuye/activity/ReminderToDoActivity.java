/*
 * Shows counts of vouchers awaiting audit in three three-column grids (sales, procurement, other),
 * all built from one statistics request, and opens the matching voucher list screen when a cell is
 * tapped. loadData2 reads the cached flow status and posts the statistics request. On success it
 * refills the three item lists and gives each grid a fresh adapter. The other grid may need the
 * account's auth version: if the static TabHomeFragment.authVersion is still empty,
 * fetchAuthVersion requests it first and then calls bindOtherItems. Each click handler writes the
 * shared statusId field from voucherFlowStatus before starting the next screen, and an EventBus
 * subscription reruns loadData2 after an audit succeeds.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ReminderToDoAdapter;
import com.telnonia.aishuye.bean.AuthVersionBean;
import com.telnonia.aishuye.bean.ReminderToDoBean;
import com.telnonia.aishuye.bean.ReminderToDoCallBackBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.TabHomeFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReminderToDoActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.rv_sales_awaiting)
    RecyclerView mRvSalesAwaiting;

    @BindView(R.id.rv_procurement_pending)
    RecyclerView mRvProcurementPending;

    @BindView(R.id.rv_other_pending)
    RecyclerView mRvOtherPending;

    @BindView(R.id.tv_other_thing)
    TextView mTvOtherPending;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Backing lists for the three grids. Each successful response clears and refills them, so a
     * reload replaces the cells rather than appending to them.
     */
    private ArrayList<ReminderToDoBean> salesItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> procurementItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> otherItems = new ArrayList<>();
    /**
     * Counts from the last successful statistics response. bindOtherItems reads these, so this
     * field must be set before that method runs.
     */
    private ReminderToDoCallBackBean.DataBean.InfoBean statisticsInfo;
    /**
     * Parsed from cached JSON in loadData2. It is null when nothing is cached, and in that case
     * every tap sends the unaudited status id.
     */
    private VoucherFlowStatus.DataBean.InfoBean voucherFlowStatus;
    /**
     * Shared by all click handlers. A tap overwrites it only when voucherFlowStatus is null or the
     * flow value is 0 or 1. Any other value reuses the id from the previous tap, or null before
     * the first tap.
     */
    private String statusId;

    /**
     * 获取当前用户的版本
     */
    private void fetchAuthVersion() {
        showLoadingDialog();
        // Posts the default parameters as JSON. The retry callback below re-issues the same
        // request.
        OkGo.<String>post("https://api.voucher.example/api/Common/GetAuthVersion").upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // Retries only while the activity is not finishing, so a closed screen does
                    // not start a new request.
                    if (ReminderToDoActivity.this != null && !ReminderToDoActivity.this.isFinishing()) {
                        fetchAuthVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("获取当前用户是商贸版还是生产版: " + response);
                AuthVersionBean bean = App.getGson().fromJson(response, AuthVersionBean.class);
                // Any other ret or data code skips bindOtherItems, so this response attaches no
                // new adapter to the other grid.
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        // Stored in a static field on TabHomeFragment, so later loads of this
                        // screen skip this request for as long as the field stays non-empty.
                        TabHomeFragment.authVersion = bean.getData().getInfo().getAuthVersion();
                        bindOtherItems();
                    }
                }
            }
        });
    }

    /**
     * Appends the two extra cells for one auth version, then attaches a new adapter to the other
     * grid. It expects otherItems to already hold the four base cells and statisticsInfo to be
     * set. Both callers reach it only after the statistics response has done both.
     */
    private void bindOtherItems() {
        // 该版本额外显示产成品入库单和材料出库单
        if ("bd284026-285e-1e0a-af67-9085a7674004".equals(TabHomeFragment.authVersion)) {
            otherItems.add(new ReminderToDoBean("产成品入库单", statisticsInfo.getProductVoucher()));
            otherItems.add(new ReminderToDoBean("材料出库单", statisticsInfo.getMaterialVoucher()));
        }
        ReminderToDoAdapter otherAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, otherItems);
        mRvOtherPending.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order in which otherItems was filled, and each case reads
                // the flow value with the same getter name as the count shown in that cell. For
                // example, tapping position 2 when getTransVoucher() is 1 starts
                // AllocationHistoryActivity with the auditing id.
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(ReminderToDoActivity.this, OtherVoucherActivity.class);
                        // Positions 0 and 1 open the same OtherVoucherActivity and differ only in
                        // this VOUCHER_TYPE extra, 0 here and 1 in the next case.
                        intent0.putExtra("VOUCHER_TYPE", 0);
                        if (voucherFlowStatus == null || voucherFlowStatus.getOtherInVoucher() == 0) {
                            statusId = getString(R.string.UnauditedId);
                        } else if (voucherFlowStatus.getOtherInVoucher() == 1) {
                            statusId = getString(R.string.auditingId);
                        }
                        intent0.putExtra("STATUS_ID", statusId);
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent1 = new Intent(ReminderToDoActivity.this, OtherVoucherActivity.class);
                        intent1.putExtra("VOUCHER_TYPE", 1);
                        if (voucherFlowStatus == null || voucherFlowStatus.getOtherOutVoucher() == 0) {
                            statusId = getString(R.string.UnauditedId);
                        } else if (voucherFlowStatus.getOtherOutVoucher() == 1) {
                            statusId = getString(R.string.auditingId);
                        }
                        intent1.putExtra("STATUS_ID", statusId);
                        startActivity(intent1);
                        break;
                    case 2:
                        // Positions 2 to 5 each open their own screen and pass only STATUS_ID,
                        // with no type extra.
                        Intent intent2 = new Intent(ReminderToDoActivity.this, AllocationHistoryActivity.class);
                        if (voucherFlowStatus == null || voucherFlowStatus.getTransVoucher() == 0) {
                            statusId = getString(R.string.UnauditedId);
                        } else if (voucherFlowStatus.getTransVoucher() == 1) {
                            statusId = getString(R.string.auditingId);
                        }
                        intent2.putExtra("STATUS_ID", statusId);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(ReminderToDoActivity.this, CheckVoucherActivity.class);
                        if (voucherFlowStatus == null || voucherFlowStatus.getCheckVoucher() == 0) {
                            statusId = getString(R.string.UnauditedId);
                        } else if (voucherFlowStatus.getCheckVoucher() == 1) {
                            statusId = getString(R.string.auditingId);
                        }
                        intent3.putExtra("STATUS_ID", statusId);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(ReminderToDoActivity.this, ProductsInStockActivity.class);
                        if (voucherFlowStatus == null || voucherFlowStatus.getProductVoucher() == 0) {
                            statusId = getString(R.string.UnauditedId);
                        } else if (voucherFlowStatus.getProductVoucher() == 1) {
                            statusId = getString(R.string.auditingId);
                        }
                        intent4.putExtra("STATUS_ID", statusId);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(ReminderToDoActivity.this, MaterialOutStockActivity.class);
                        if (voucherFlowStatus == null || voucherFlowStatus.getMaterialVoucher() == 0) {
                            statusId = getString(R.string.UnauditedId);
                        } else if (voucherFlowStatus.getMaterialVoucher() == 1) {
                            statusId = getString(R.string.auditingId);
                        }
                        intent5.putExtra("STATUS_ID", statusId);
                        startActivity(intent5);
                        break;
                }
            }
        });
    }

    /**
     * Runs when an event with this tag is posted, reloading the counts so the grids show figures
     * fetched after the audit.
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String msg) {
        LogUtils.log("ReminderToDoActivity 审核成功,刷新页面显示");
        loadData2();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public int getLayoutId() {
        // Registers this activity for the subscriber above as part of supplying the layout.
        // onRelease unregisters it, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return R.layout.activity_reminder_to_do;
    }

    @Override
    public void loadData2() {
        // The title comes from the starting intent. With no TITLE extra, or an empty one, the
        // layout's own text stays.
        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // With no cached entry the default is null, and Gson returns null for null input, which
        // leaves voucherFlowStatus null.
        String flowStatus = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        voucherFlowStatus = App.getGson().fromJson(flowStatus, VoucherFlowStatus.DataBean.InfoBean.class);

        // Three columns per grid, so the sales and procurement lists each fill one row. The other
        // list spans two rows whether it holds four cells or six.
        mRvSalesAwaiting.setLayoutManager(new GridLayoutManager(this, 3));
        mRvProcurementPending.setLayoutManager(new GridLayoutManager(this, 3));
        mRvOtherPending.setLayoutManager(new GridLayoutManager(this, 3));
        LogUtils.log("待审核详细单据数量统计getJson4OkGo: " + buildDefaultParams());
        showLoadingDialog();
        // The request parameters come from buildDefaultParams(). The response drives all three grids, and
        // the other grid may need a second request for the auth version.
        OkGo.<String>post("https://api.voucher.example/api/Report/GetWaitAuditVoucherDetailSum").upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // The same guard as in fetchAuthVersion: reload only while the activity is
                    // still active.
                    if (ReminderToDoActivity.this != null && !ReminderToDoActivity.this.isFinishing()) {
                        loadData2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("待审核详细单据数量统计onCallBackSuccess: " + response);
                ReminderToDoCallBackBean bean = App.getGson().fromJson(response, ReminderToDoCallBackBean.class);
                // Nothing is rebuilt unless ret matches App.successCode and the data code is 0.
                // Otherwise the grids keep whatever they showed before.
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        // Kept in a field because bindOtherItems reads the counts from here,
                        // possibly later, after fetchAuthVersion returns.
                        statisticsInfo = bean.getData().getInfo();

                        // Clearing before adding keeps the grid at exactly three cells when
                        // loadData2 runs again after an audit event.
                        salesItems.clear();
                        salesItems.add(new ReminderToDoBean("销售订单", statisticsInfo.getSaleOrder()));
                        salesItems.add(new ReminderToDoBean("销货单", statisticsInfo.getSaleDelivery()));
                        salesItems.add(new ReminderToDoBean("销货退货单", statisticsInfo.getSaleRedDelivery()));

                        // A new adapter is built on every reload, so the click listener below is
                        // attached afresh each time.
                        ReminderToDoAdapter salesAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, salesItems);
                        mRvSalesAwaiting.setAdapter(salesAdapter);
                        salesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position doubles as the TAB_POSITION sent to SalesActivity,
                                // checked against getSaleOrder, getSaleDelivery and
                                // getSaleRedDelivery in turn. For example, when getSaleDelivery()
                                // is 1, tapping position 1 sends TAB_POSITION 1 with the auditing
                                // id.
                                switch (position) {
                                    case 0:
                                        Intent intent0 = new Intent(ReminderToDoActivity.this, SalesActivity.class);
                                        intent0.putExtra("TAB_POSITION", 0);
                                        // A null voucherFlowStatus short-circuits to the unaudited
                                        // id before any getter is called on it.
                                        if (voucherFlowStatus == null || voucherFlowStatus.getSaleOrder() == 0) {
                                            statusId = getString(R.string.UnauditedId);
                                        } else if (voucherFlowStatus.getSaleOrder() == 1) {
                                            statusId = getString(R.string.auditingId);
                                        }
                                        intent0.putExtra("STATUS_ID", statusId);
                                        startActivity(intent0);
                                        break;
                                    case 1:
                                        Intent intent1 = new Intent(ReminderToDoActivity.this, SalesActivity.class);
                                        intent1.putExtra("TAB_POSITION", 1);
                                        if (voucherFlowStatus == null || voucherFlowStatus.getSaleDelivery() == 0) {
                                            statusId = getString(R.string.UnauditedId);
                                        } else if (voucherFlowStatus.getSaleDelivery() == 1) {
                                            statusId = getString(R.string.auditingId);
                                        }
                                        intent1.putExtra("STATUS_ID", statusId);
                                        startActivity(intent1);
                                        break;
                                    case 2:
                                        Intent intent2 = new Intent(ReminderToDoActivity.this, SalesActivity.class);
                                        intent2.putExtra("TAB_POSITION", 2);
                                        if (voucherFlowStatus == null || voucherFlowStatus.getSaleRedDelivery() == 0) {
                                            statusId = getString(R.string.UnauditedId);
                                        } else if (voucherFlowStatus.getSaleRedDelivery() == 1) {
                                            statusId = getString(R.string.auditingId);
                                        }
                                        intent2.putExtra("STATUS_ID", statusId);
                                        startActivity(intent2);
                                        break;
                                }
                            }
                        });

                        procurementItems.clear();
                        procurementItems.add(new ReminderToDoBean("采购订单", statisticsInfo.getPurchaseOrder()));
                        procurementItems.add(new ReminderToDoBean("进货单", statisticsInfo.getPurchaseArrival()));
                        procurementItems.add(new ReminderToDoBean("进货退货单", statisticsInfo.getPurchaseRedArrival()));

                        ReminderToDoAdapter procurementAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, procurementItems);
                        mRvProcurementPending.setAdapter(procurementAdapter);
                        procurementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Mirrors the sales grid for PurchaseActivity. The position is the
                                // tab index, and getPurchaseOrder, getPurchaseArrival and
                                // getPurchaseRedArrival choose the status id.
                                switch (position) {
                                    case 0:
                                        Intent intent0 = new Intent(ReminderToDoActivity.this, PurchaseActivity.class);
                                        intent0.putExtra("TAB_POSITION", 0);
                                        if (voucherFlowStatus == null || voucherFlowStatus.getPurchaseOrder() == 0) {
                                            statusId = getString(R.string.UnauditedId);
                                        } else if (voucherFlowStatus.getPurchaseOrder() == 1) {
                                            statusId = getString(R.string.auditingId);
                                        }
                                        intent0.putExtra("STATUS_ID", statusId);
                                        startActivity(intent0);
                                        break;
                                    case 1:
                                        Intent intent1 = new Intent(ReminderToDoActivity.this, PurchaseActivity.class);
                                        intent1.putExtra("TAB_POSITION", 1);
                                        if (voucherFlowStatus == null || voucherFlowStatus.getPurchaseArrival() == 0) {
                                            statusId = getString(R.string.UnauditedId);
                                        } else if (voucherFlowStatus.getPurchaseArrival() == 1) {
                                            statusId = getString(R.string.auditingId);
                                        }
                                        intent1.putExtra("STATUS_ID", statusId);
                                        startActivity(intent1);
                                        break;
                                    case 2:
                                        Intent intent2 = new Intent(ReminderToDoActivity.this, PurchaseActivity.class);
                                        intent2.putExtra("TAB_POSITION", 2);
                                        if (voucherFlowStatus == null || voucherFlowStatus.getPurchaseRedArrival() == 0) {
                                            statusId = getString(R.string.UnauditedId);
                                        } else if (voucherFlowStatus.getPurchaseRedArrival() == 1) {
                                            statusId = getString(R.string.auditingId);
                                        }
                                        intent2.putExtra("STATUS_ID", statusId);
                                        startActivity(intent2);
                                        break;
                                }
                            }
                        });


                        // These four base cells are always present. bindOtherItems may append two
                        // more, so it must run after these adds.
                        otherItems.clear();
                        otherItems.add(new ReminderToDoBean("其他入库单", statisticsInfo.getOtherInVoucher()));
                        otherItems.add(new ReminderToDoBean("其他出库单", statisticsInfo.getOtherOutVoucher()));
                        otherItems.add(new ReminderToDoBean("调拨单", statisticsInfo.getTransVoucher()));
                        otherItems.add(new ReminderToDoBean("盘点单", statisticsInfo.getCheckVoucher()));
                        // A cached auth version lets the other grid bind at once. Otherwise
                        // fetchAuthVersion requests it and binds only when that request succeeds.
                        if (!StringUtil.isNullOrEmpty(TabHomeFragment.authVersion)) {
                            bindOtherItems();
                        } else {
                            fetchAuthVersion();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the registration in getLayoutId, so this activity stops receiving audit
        // events once released.
        EventBus.getDefault().unregister(this);
    }
}
