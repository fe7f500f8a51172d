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
 * Shows counts of vouchers waiting to be read in three-column grids for sales, procurement and
 * other. Each tile opens the matching list with statusId attached.
 */
public class ReminderToReadActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rv_sales_awaiting)
    RecyclerView mRvSalesAwaiting;
    @BindView(R.id.rv_procurement_pending)
    RecyclerView mRvProcurementPending;
    @BindView(R.id.rv_other_pending)
    RecyclerView mRvOtherPending;
    @BindView(R.id.tv_other_thing)
    TextView mTvOtherPending;
    /**
     * Counts from the last successful GetWaitReadVoucherDetailSum response. showOtherPending also
     * reads them for types 10 and 11.
     */
    private ReminderToDoCallBackBean.DataBean.InfoBean voucherCounts;
    private String statusId;
    /**
     * Per-voucher flags read from SharedPreferences. Gson gives null when nothing is stored, and
     * then no tiles are added.
     */
    private VoucherFlowStatus.DataBean.InfoBean flowStatus;
    /**
     * Tile types: 0–2 sales, 3–5 procurement, 6–9 other, 10–11 only for the edition checked in
     * showOtherPending.
     */
    private ArrayList<ReminderToDoBean> salesItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> procurementItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> otherItems = new ArrayList<>();

    /**
     * Fetches the user's edition into the static TabHomeFragment.authVersion and then builds the
     * other grid. Retry runs only while the activity is not finishing.
     */
    private void loadAuthVersion() {
        showLoadingDialog();
        OkGo.<String>post("https://api.vendor.example/api/Common/GetAuthVersion")
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            //防止用户在接口请求回来之前进行返回操作时执行接口回调方法
                            if (ReminderToReadActivity.this != null && !ReminderToReadActivity.this.isFinishing()) {
                                loadAuthVersion();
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
                        // Only ret == successCode with code 0 stores the edition. Any other reply
                        // leaves authVersion empty and the other grid without an adapter.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                TabHomeFragment.authVersion = bean.getData().getInfo().getAuthVersion();
                                showOtherPending();
                            }
                        }
                    }
                });
    }

    /**
     * Appends types 10 and 11 to otherItems, then sets a fresh adapter on the other grid. It
     * appends without clearing, so it must follow the rebuild of otherItems in loadData2.
     */
    private void showOtherPending() {
        if ("bd284026-285e-1e0a-af67-9085a7674004".equals(TabHomeFragment.authVersion)) { //生产版
            if (flowStatus != null) {//null check
                if (flowStatus.getProductVoucher() == 1) {
                    //产成品入库单
                    otherItems.add(new ReminderToDoBean("产成品入库单",
                            voucherCounts.getProductVoucher(), 10));
                }
                if (flowStatus.getMaterialVoucher() == 1) {
                    //材料出库单
                    otherItems.add(new ReminderToDoBean("材料出库单",
                            voucherCounts.getMaterialVoucher(), 11));
                }
            }

        }
        // The adapter holds otherItems itself, so the list must not be replaced while it is shown.
        ReminderToDoAdapter otherAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, otherItems);
        mRvOtherPending.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is on tile type, not position, because disabled tiles are left out and
                // positions shift. Example: with only 调拨单 and 盘点单 enabled, position 0 holds type
                // 8.
                switch (otherItems.get(position).getType()) {
                    case 6://其他入库单
                        Intent i = new Intent(ReminderToReadActivity.this, OtherVoucherActivity.class);
                        // 0 selects 其他入库单 here and 1 selects 其他出库单 below. Both use the same
                        // OtherVoucherActivity.
                        i.putExtra("VOUCHER_TYPE", 0);
                        i.putExtra("STATUS_ID", statusId);
                        startActivity(i);
                        break;
                    case 7://其他出库单
                        Intent io = new Intent(ReminderToReadActivity.this, OtherVoucherActivity.class);
                        io.putExtra("VOUCHER_TYPE", 1);
                        io.putExtra("STATUS_ID", statusId);
                        startActivity(io);
                        break;
                    case 8://调拨单
                        Intent ia = new Intent(ReminderToReadActivity.this, AllocationHistoryActivity.class);
                        ia.putExtra("STATUS_ID", statusId);
                        startActivity(ia);
                        break;
                    case 9://盘点单
                        Intent ii = new Intent(ReminderToReadActivity.this, CheckVoucherActivity.class);
                        ii.putExtra("STATUS_ID", statusId);
                        startActivity(ii);
                        break;
                    case 10://产成品入库单
                        Intent i2 = new Intent(ReminderToReadActivity.this, ProductsInStockActivity.class);
                        i2.putExtra("STATUS_ID", statusId);
                        startActivity(i2);
                        break;
                    case 11://材料出库单
                        Intent i3 = new Intent(ReminderToReadActivity.this, MaterialOutStockActivity.class);
                        i3.putExtra("STATUS_ID", statusId);
                        startActivity(i3);
                        break;
                }
            }
        });
    }

    /**
     * 审核成功后，刷新界面显示
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String callBack) {
        // Reloading rebuilds all three grids, because loadData2 clears each list before refilling
        // it.
        LogUtils.log("ReminderToDoActivity 审核成功,刷新页面显示");
        loadData2();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        // Registered here and unregistered in onRelease. The two calls must stay paired so events
        // stop reaching a released activity.
        EventBus.getDefault().register(this);
        return R.layout.activity_reminder_to_read;
    }

    @Override
    public void loadData2() {
        // Every list opened from this screen receives this id as STATUS_ID.
        statusId = getString(R.string.waitReadId);
        // Defaults to null when the key is absent, which leaves flowStatus null.
        String flowStatusStr = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        flowStatus = App.getGson().fromJson(flowStatusStr, VoucherFlowStatus.DataBean.InfoBean.class);
        // Three tiles per row in each grid.
        mRvSalesAwaiting.setLayoutManager(new GridLayoutManager(this, 3));
        mRvProcurementPending.setLayoutManager(new GridLayoutManager(this, 3));
        mRvOtherPending.setLayoutManager(new GridLayoutManager(this, 3));
        LogUtils.log("待阅读详细单据数量统计getJson4OkGo: " + buildDefaultParams());
        showLoadingDialog();
        OkGo.<String>post("https://api.vendor.example/api/Report/GetWaitReadVoucherDetailSum")
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            //防止用户在接口请求回来之前进行返回操作时执行接口回调方法
                            if (ReminderToReadActivity.this != null && !ReminderToReadActivity.this.isFinishing()) {
                                loadData2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("待阅读详细单据数量统计onCallBackSuccess: " + response);
                        ReminderToDoCallBackBean bean = App.getGson().fromJson(response, ReminderToDoCallBackBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // Must be set before showOtherPending, which reads it when adding
                                // types 10 and 11.
                                voucherCounts = bean.getData().getInfo();
                                //销售
                                salesItems.clear();
                                // With flowStatus null, the sales and procurement grids get empty
                                // adapters. The other grid gets one once the edition is known.
                                if (flowStatus != null) {//null check
                                    // Only a flag of exactly 1 adds the tile. Any other value
                                    // hides it.
                                    if (flowStatus.getSaleOrder() == 1) {
                                        //销售订单
                                        salesItems.add(new ReminderToDoBean("销售订单",
                                                voucherCounts.getSaleOrder(), 0));
                                    }
                                    if (flowStatus.getSaleDelivery() == 1) {
                                        //销货单
                                        salesItems.add(new ReminderToDoBean("销货单",
                                                voucherCounts.getSaleDelivery(), 1));
                                    }
                                    if (flowStatus.getSaleRedDelivery() == 1) {
                                        //销货退货单
                                        salesItems.add(new ReminderToDoBean("销货退货单",
                                                voucherCounts.getSaleRedDelivery(), 2));
                                    }
                                }
                                // A new adapter is created on every reload. The listener reads
                                // salesItems at click time, so it always sees the current list.
                                ReminderToDoAdapter salesAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, salesItems);
                                mRvSalesAwaiting.setAdapter(salesAdapter);
                                salesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Sales types 0–2 equal the SalesActivity tab index.
                                        // Example: type 1 (销货单) opens tab 1.
                                        switch (salesItems.get(position).getType()) {
                                            case 0:
                                                Intent i = new Intent(ReminderToReadActivity.this, SalesActivity.class);
                                                i.putExtra("TAB_POSITION", 0);
                                                i.putExtra("STATUS_ID", statusId);
                                                startActivity(i);
                                                break;
                                            case 1:
                                                Intent i1 = new Intent(ReminderToReadActivity.this, SalesActivity.class);
                                                i1.putExtra("TAB_POSITION", 1);
                                                i1.putExtra("STATUS_ID", statusId);
                                                startActivity(i1);
                                                break;
                                            case 2:
                                                Intent i2 = new Intent(ReminderToReadActivity.this, SalesActivity.class);
                                                i2.putExtra("TAB_POSITION", 2);
                                                i2.putExtra("STATUS_ID", statusId);
                                                startActivity(i2);
                                                break;
                                        }
                                    }
                                });
                                //采购
                                procurementItems.clear();
                                if (flowStatus != null) {//null check
                                    if (flowStatus.getPurchaseOrder() == 1) {
                                        //采购订单
                                        procurementItems.add(new ReminderToDoBean("采购订单",
                                                voucherCounts.getPurchaseOrder(), 3));
                                    }
                                    if (flowStatus.getPurchaseArrival() == 1) {
                                        //进货单
                                        procurementItems.add(new ReminderToDoBean("进货单",
                                                voucherCounts.getPurchaseArrival(), 4));
                                    }
                                    if (flowStatus.getPurchaseRedArrival() == 1) {
                                        //进货退货单
                                        procurementItems.add(new ReminderToDoBean("进货退货单",
                                                voucherCounts.getPurchaseRedArrival(), 5));
                                    }
                                }
                                ReminderToDoAdapter procurementAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, procurementItems);
                                mRvProcurementPending.setAdapter(procurementAdapter);
                                procurementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Procurement types are offset by 3 from the
                                        // PurchaseActivity tab index. Example: type 4 (进货单) opens
                                        // tab 1.
                                        switch (procurementItems.get(position).getType()) {
                                            case 3:
                                                Intent i = new Intent(ReminderToReadActivity.this, PurchaseActivity.class);
                                                i.putExtra("TAB_POSITION", 0);
                                                i.putExtra("STATUS_ID", statusId);
                                                startActivity(i);
                                                break;
                                            case 4:
                                                Intent i1 = new Intent(ReminderToReadActivity.this, PurchaseActivity.class);
                                                i1.putExtra("TAB_POSITION", 1);
                                                i1.putExtra("STATUS_ID", statusId);
                                                startActivity(i1);
                                                break;
                                            case 5:
                                                Intent i2 = new Intent(ReminderToReadActivity.this, PurchaseActivity.class);
                                                i2.putExtra("TAB_POSITION", 2);
                                                i2.putExtra("STATUS_ID", statusId);
                                                startActivity(i2);
                                                break;
                                        }
                                    }
                                });
                                //其他
                                otherItems.clear();
                                // Other tiles 6–9 are added here. Types 10 and 11 are appended
                                // later by showOtherPending.
                                if (flowStatus != null) {//null check
                                    if (flowStatus.getOtherInVoucher() == 1) {
                                        //其他入库单
                                        otherItems.add(new ReminderToDoBean("其他入库单",
                                                voucherCounts.getOtherInVoucher(), 6));
                                    }
                                    if (flowStatus.getOtherOutVoucher() == 1) {
                                        //其他出库单
                                        otherItems.add(new ReminderToDoBean("其他出库单",
                                                voucherCounts.getOtherOutVoucher(), 7));
                                    }
                                    if (flowStatus.getTransVoucher() == 1) {
                                        //调拨单
                                        otherItems.add(new ReminderToDoBean("调拨单",
                                                voucherCounts.getTransVoucher(), 8));
                                    }
                                    if (flowStatus.getCheckVoucher() == 1) {
                                        //盘点单
                                        otherItems.add(new ReminderToDoBean("盘点单",
                                                voucherCounts.getCheckVoucher(), 9));
                                    }
                                }
                                // The edition is cached statically on TabHomeFragment and fetched
                                // only while it is empty. Otherwise the grid is built at once from
                                // the cached value.
                                if (!StringUtil.isNullOrEmpty(TabHomeFragment.authVersion)) {
                                    showOtherPending();
                                } else {
                                    loadAuthVersion();
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the register call in getLayoutId.
        EventBus.getDefault().unregister(this);
    }
}
