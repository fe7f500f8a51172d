/*
 * Shows how many vouchers are waiting to be submitted, in three grids: sales, purchasing and
 * other. loadData2 reads the locally stored voucher-flow settings, posts one request for the
 * counts, and builds each grid's list from only the voucher kinds whose flag is 1. The other grid
 * also depends on the account's auth version. That value is cached in the static
 * TabHomeFragment.authVersion, and loadAuthVersion fetches it when the cache is empty before
 * setupOtherPendingList runs. Tapping a cell opens the matching voucher screen filtered by
 * statusId, and a NOTIFY_EXAMINE_SUCCESS event reloads everything.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

/**
 * 待提交详细单据数量统计
 */
public class ReminderToSubmitActivity extends BaseActivity {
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
    /**
     * One list per grid. Each list is cleared and refilled on every successful response, and its
     * click listener reads it by position at tap time.
     */
    private ArrayList<ReminderToDoBean> salesPendingItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> procurementPendingItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> otherPendingItems = new ArrayList<>();
    /**
     * Status filter passed as STATUS_ID to every screen opened from here; it is read from a string
     * resource in loadData2.
     */
    private String statusId;
    /**
     * Per-kind counts from the last successful response; setupOtherPendingList also reads it, so
     * it must be set before that method runs.
     */
    private ReminderToDoCallBackBean.DataBean.InfoBean pendingInfo;
    /**
     * Per-kind on/off flags, where 1 means the voucher kind is listed. It is null when nothing is
     * stored locally, and then every grid stays empty.
     */
    private VoucherFlowStatus.DataBean.InfoBean voucherFlowStatus;
    @BindView(R.id.tv_other_thing)
    TextView mTvOtherPending;
    @Override
    public int getLayoutId() {
        // Registers for EventBus events as soon as the layout id is requested; onRelease
        // unregisters, so the two must stay paired.
        EventBus.getDefault().register(this);
        return R.layout.activity_reminder_to_submit;
    }

    @Override
    public void loadData2() {
        statusId = getString(R.string.waitSubmitId);
        //获取本地存储的单据流程配置信息
        String localJson = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        // If the stored JSON is null, Gson returns null here, which the null checks below rely on.
        voucherFlowStatus = App.getGson().fromJson(localJson, VoucherFlowStatus.DataBean.InfoBean.class);
        // Three columns per grid, so for example four enabled "other" kinds fill one row of three
        // plus one cell.
        mRvSalesAwaiting.setLayoutManager(new GridLayoutManager(this, 3));
        mRvProcurementPending.setLayoutManager(new GridLayoutManager(this, 3));
        mRvOtherPending.setLayoutManager(new GridLayoutManager(this, 3));

        /*开始：单据数量统计*/
        String url = "https://api.vouchers.example/api/Report/GetWaitSubmitVoucherDetailSum";
        LogUtils.log("待提交详细单据数量统计getJson4OkGo: " + buildDefaultParams());
        // Request body and header values come from buildDefaultParams in the base class; the same
        // params are logged just above.
        showLoadingDialog();
        OkGo.<String>post(url)//
                .upJson(buildDefaultParams())//
                .execute(new CustomStringCallBack(this,new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // A retry re-runs the whole load, including re-reading local settings,
                            // but only while the screen is still open.
                            if (ReminderToSubmitActivity.this!= null && !ReminderToSubmitActivity.this.isFinishing()) {
                                ReminderToSubmitActivity.this.loadData2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("待提交详细单据数量统计onCallBackSuccess: " + response);
                        ReminderToDoCallBackBean callBackBean = App.getGson().fromJson(response, ReminderToDoCallBackBean.class);
                        // Only a response with ret equal to App.successCode and an inner code of 0
                        // updates anything; otherwise the grids keep whatever they showed before.
                        if (callBackBean.getRet() == App.successCode && callBackBean.getData().getCode() == 0) {
                            pendingInfo = callBackBean.getData().getInfo();
                            // Cleared before refilling so that a reload after an approval does not
                            // append duplicates.
                            salesPendingItems.clear();
                            if (voucherFlowStatus != null) {
                                if (voucherFlowStatus.getSaleOrder() == 1) {
                                    // The third argument is the item type the click handler
                                    // switches on: 0 to 2 for sales, 3 to 5 for purchasing and 6
                                    // to 11 for other.
                                    salesPendingItems.add(new ReminderToDoBean("销售订单", pendingInfo.getSaleOrder(), 0));
                                }
                                if (voucherFlowStatus.getSaleDelivery() == 1) {
                                    salesPendingItems.add(new ReminderToDoBean("销货单", pendingInfo.getSaleDelivery(), 1));
                                }
                                if (voucherFlowStatus.getSaleRedDelivery() == 1) {
                                    salesPendingItems.add(new ReminderToDoBean("销货退货单", pendingInfo.getSaleRedDelivery(), 2));
                                }
                            }
                            // A new adapter is attached on every successful load, replacing the
                            // previous one.
                            BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> adapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, salesPendingItems);
                            mRvSalesAwaiting.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The type decides the SalesActivity tab: type 0 opens tab 0,
                                    // type 1 opens tab 1 and type 2 opens tab 2, whichever
                                    // position the cell sits at after disabled kinds are skipped.
                                    int type = salesPendingItems.get(position).getType();
                                    switch (type) {
                                        case 0:
                                            Intent intent = new Intent(ReminderToSubmitActivity.this, SalesActivity.class);
                                            intent.putExtra("TAB_POSITION", 0);
                                            intent.putExtra("STATUS_ID", statusId);
                                            startActivity(intent);
                                            break;
                                        case 1:
                                            Intent intent1 = new Intent(ReminderToSubmitActivity.this, SalesActivity.class);
                                            intent1.putExtra("TAB_POSITION", 1);
                                            intent1.putExtra("STATUS_ID", statusId);
                                            startActivity(intent1);
                                            break;
                                        case 2:
                                            Intent intent2 = new Intent(ReminderToSubmitActivity.this, SalesActivity.class);
                                            intent2.putExtra("TAB_POSITION", 2);
                                            intent2.putExtra("STATUS_ID", statusId);
                                            startActivity(intent2);
                                            break;
                                    }
                                }
                            });
                            procurementPendingItems.clear();
                            if (voucherFlowStatus != null) {
                                if (voucherFlowStatus.getPurchaseOrder() == 1) {
                                    procurementPendingItems.add(new ReminderToDoBean("采购订单", pendingInfo.getPurchaseOrder(), 3));
                                }
                                if (voucherFlowStatus.getPurchaseArrival() == 1) {
                                    procurementPendingItems.add(new ReminderToDoBean("进货单", pendingInfo.getPurchaseArrival(), 4));
                                }
                                if (voucherFlowStatus.getPurchaseRedArrival() == 1) {
                                    procurementPendingItems.add(new ReminderToDoBean("进货退货单", pendingInfo.getPurchaseRedArrival(), 5));
                                }
                            }
                            BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> adapter1 = new ReminderToDoAdapter(R.layout.item_reminder_to_do, procurementPendingItems);
                            mRvProcurementPending.setAdapter(adapter1);
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Purchase types map to the tab number minus three, so a tap
                                    // on type 4 (进货单) opens PurchaseActivity on tab 1.
                                    int type = procurementPendingItems.get(position).getType();
                                    switch (type) {
                                        case 3:
                                            Intent intent = new Intent(ReminderToSubmitActivity.this, PurchaseActivity.class);
                                            intent.putExtra("TAB_POSITION", 0);
                                            intent.putExtra("STATUS_ID", statusId);
                                            startActivity(intent);
                                            break;
                                        case 4:
                                            Intent intent1 = new Intent(ReminderToSubmitActivity.this, PurchaseActivity.class);
                                            intent1.putExtra("TAB_POSITION", 1);
                                            intent1.putExtra("STATUS_ID", statusId);
                                            startActivity(intent1);
                                            break;
                                        case 5:
                                            Intent intent2 = new Intent(ReminderToSubmitActivity.this, PurchaseActivity.class);
                                            intent2.putExtra("TAB_POSITION", 2);
                                            intent2.putExtra("STATUS_ID", statusId);
                                            startActivity(intent2);
                                            break;
                                    }
                                }
                            });
                            // Only the four shared kinds are added here; the grid's adapter is
                            // attached later, in setupOtherPendingList.
                            otherPendingItems.clear();
                            if (voucherFlowStatus != null) {
                                if (voucherFlowStatus.getOtherInVoucher() == 1) {
                                    otherPendingItems.add(new ReminderToDoBean("其他入库单", pendingInfo.getOtherInVoucher(), 6));
                                }
                                if (voucherFlowStatus.getOtherOutVoucher() == 1) {
                                    otherPendingItems.add(new ReminderToDoBean("其他出库单", pendingInfo.getOtherOutVoucher(), 7));
                                }
                                if (voucherFlowStatus.getTransVoucher() == 1) {
                                    otherPendingItems.add(new ReminderToDoBean("调拨单", pendingInfo.getTransVoucher(), 8));
                                }
                                if (voucherFlowStatus.getCheckVoucher() == 1) {
                                    otherPendingItems.add(new ReminderToDoBean("盘点单", pendingInfo.getCheckVoucher(), 9));
                                }
                            }

                            // A non-empty cached auth version is used directly; otherwise a second
                            // request fetches it first. If that request does not succeed, the
                            // other grid gets no adapter on this load.
                            if (!StringUtil.isNullOrEmpty(TabHomeFragment.authVersion)) {
                                setupOtherPendingList();
                            } else {
                                loadAuthVersion();
                            }
                        }
                    }
                });
        /*结束：单据数量统计*/
    }

    /**
     * Finishes the other grid: it appends the two extra kinds for the matching auth version, then
     * attaches the adapter and click listener. It expects otherPendingItems to hold only the four
     * shared kinds and pendingInfo to be set.
     */
    private void setupOtherPendingList() {
        // 生产版额外显示产成品入库单和材料出库单
        if ("bd284026-285e-1e0a-af67-9085a7674004".equals(TabHomeFragment.authVersion)) {
            if (voucherFlowStatus != null) {
                if (voucherFlowStatus.getProductVoucher() == 1) {
                    // The two extra kinds are appended after the shared ones, so they always take
                    // the last cells, types 10 and 11.
                    otherPendingItems.add(new ReminderToDoBean("产成品入库单", pendingInfo.getProductVoucher(), 10));
                }
                if (voucherFlowStatus.getMaterialVoucher() == 1) {
                    otherPendingItems.add(new ReminderToDoBean("材料出库单", pendingInfo.getMaterialVoucher(), 11));
                }
            }
        }

        BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> adapter2 = new ReminderToDoAdapter(R.layout.item_reminder_to_do, otherPendingItems);
        mRvOtherPending.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int type = otherPendingItems.get(position).getType();
                // Types 6 and 7 open the same screen, distinguished by VOUCHER_TYPE 0 or 1. Types
                // 8 to 11 each open their own screen and pass only the status filter.
                switch (type) {
                    case 6:
                        Intent intent = new Intent(ReminderToSubmitActivity.this, OtherVoucherActivity.class);
                        intent.putExtra("VOUCHER_TYPE", 0);
                        intent.putExtra("STATUS_ID", statusId);
                        startActivity(intent);
                        break;
                    case 7:
                        Intent intent1 = new Intent(ReminderToSubmitActivity.this, OtherVoucherActivity.class);
                        intent1.putExtra("VOUCHER_TYPE", 1);
                        intent1.putExtra("STATUS_ID", statusId);
                        startActivity(intent1);
                        break;
                    case 8:
                        Intent intent2 = new Intent(ReminderToSubmitActivity.this, AllocationHistoryActivity.class);
                        intent2.putExtra("STATUS_ID", statusId);
                        startActivity(intent2);
                        break;
                    case 9:
                        Intent intent3 = new Intent(ReminderToSubmitActivity.this, CheckVoucherActivity.class);
                        intent3.putExtra("STATUS_ID", statusId);
                        startActivity(intent3);
                        break;

                    case 10:
                        Intent intent4 = new Intent(ReminderToSubmitActivity.this, ProductsInStockActivity.class);
                        intent4.putExtra("STATUS_ID", statusId);
                        startActivity(intent4);
                        break;
                    case 11:
                        Intent intent5 = new Intent(ReminderToSubmitActivity.this, MaterialOutStockActivity.class);
                        intent5.putExtra("STATUS_ID", statusId);
                        startActivity(intent5);
                        break;
                }
            }
        });
    }

    /**
     * Fetches the account's auth version and stores it in the static field shared with
     * TabHomeFragment, so later loads skip this request. Then it completes the other grid from the
     * lists loadData2 has already filled.
     */
    private void loadAuthVersion() {
        showLoadingDialog();
        String url3 = "https://api.vouchers.example/api/Common/GetAuthVersion";
        OkGo.<String>post(url3)//
                .upJson(buildDefaultParams())//
                .execute(new CustomStringCallBack(this,new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // A retry repeats only this request, not the count request.
                            if (ReminderToSubmitActivity.this!= null && !ReminderToSubmitActivity.this.isFinishing()) {
                                ReminderToSubmitActivity.this.loadAuthVersion();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取当前用户是商贸版还是生产版: " + response);
                        AuthVersionBean callBackBean = App.getGson().fromJson(response, AuthVersionBean.class);
                        if (callBackBean.getRet() == App.successCode && callBackBean.getData().getCode() == 0) {
                            // Stored before setupOtherPendingList runs, because that method reads
                            // the static field rather than a parameter.
                            TabHomeFragment.authVersion = callBackBean.getData().getInfo().getAuthVersion();
                            setupOtherPendingList();
                        }
                    }
                });
    }

    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String infoType) {
        //审核完成，刷新界面显示
        LogUtils.log("ReminderToDoActivity 审核成功,刷新页面显示");
        loadData2();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Unregisters on release so the bus no longer delivers events to this activity.
        EventBus.getDefault().unregister(this);
    }

}
