/*
 * Shows the pending vouchers for one status category passed in the intent, grouped into sales,
 * purchase and other sections, each a three-column grid of labelled counts. loadData2 hides every
 * section, then reads the category and a cached set of per-voucher-kind flow-status flags. It then
 * posts the category Id to a report endpoint, and the response fills the three item lists. The
 * other section is finished by bindOtherItems, either at once or after fetchAuthVersion has filled
 * the shared static TabHomeFragment.authVersion. Tapping a tile opens the matching voucher list
 * with a status id from getStatusIdForType, and an EventBus tag re-runs the whole load.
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
import com.telnonia.aishuye.bean.Category;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The activity registers itself on EventBus in getLayoutId and unregisters in onRelease, so the
 * examine-success subscriber below only receives events between those two calls.
 */
public class ReminderToXActivity extends BaseActivity {

    /**
     * Views are injected by Butter Knife from the layout returned by getLayoutId. Each of the
     * three sections is a header TextView plus a RecyclerView, and the code always shows or hides
     * them as a pair.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.rv_sales_awaiting)
    RecyclerView mRvSalesAwaiting;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.rv_procurement_pending)
    RecyclerView mRvProcurementPending;
    @BindView(R.id.tv_other_thing)
    TextView mTvOtherPending;
    @BindView(R.id.rv_other_pending)
    RecyclerView mRvOtherPending;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    /**
     * Read from the CATEGORY extra. Its Name labels the title and section headers, and its Id is
     * the status sent to the server. IsWaitAudit chooses between listing every voucher kind and
     * listing only the kinds enabled in voucherFlowStatus.
     */
    private Category category;
    /**
     * Copy of category.Id, used as the StatusId request parameter.
     */
    private String statusId;

    /**
     * Backing lists for the three grids; each adapter holds the same list instance, so click
     * handlers index them by adapter position. Type codes 0-2 belong to sales, 3-5 to purchase and
     * 6-11 to other, and each code maps to one flow-status flag and one target screen.
     */
    private ArrayList<ReminderToDoBean> salesItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> procurementItems = new ArrayList<>();
    private ArrayList<ReminderToDoBean> otherItems = new ArrayList<>();

    /**
     * Counts from the last successful report response. It is kept in a field because
     * bindOtherItems reads it, possibly after a second request, so it must be set before that
     * method runs.
     */
    private ReminderToDoCallBackBean.DataBean.InfoBean statisticsInfo;
    /**
     * Per-voucher-kind flags parsed from the JSON cached under VOUCHER_FLOW_STATUS; a getter
     * returning 1 marks that kind as enabled. Null when nothing is cached, so a category that is
     * not wait-audit then gets no tiles at all.
     */
    private VoucherFlowStatus.DataBean.InfoBean voucherFlowStatus;


    /**
     * Registration sits here and pairs with the unregister in onRelease; without it the
     * NOTIFY_EXAMINE_SUCCESS subscriber would never be called.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_reminder_to_x;
    }

    /**
     * Also the refresh entry point: both the request retry and the examine-success event call it
     * again, so every run resets visibility and rebuilds all three lists from scratch.
     */
    @Override
    public void loadData2() {
        // Start with every header and grid hidden; a section appears only once a successful
        // response yields at least one item for it, so a failed request leaves the screen blank.
        tvSales.setVisibility(View.GONE);
        tvPurchase.setVisibility(View.GONE);
        mTvOtherPending.setVisibility(View.GONE);
        mRvSalesAwaiting.setVisibility(View.GONE);
        mRvProcurementPending.setVisibility(View.GONE);
        mRvOtherPending.setVisibility(View.GONE);

        category = (Category) getIntent().getSerializableExtra("CATEGORY");
        // Without a category there is nothing to query, so no request is sent and the screen stays
        // empty.
        if (category == null) {
            return;
        }
        // A null Name leaves the layout's default texts. Otherwise each header gets a fixed
        // prefix, so a Name of X gives the headers 销货X, 采购X and 其他X.
        if (null != category.Name) {
            tvTitle.setText(category.Name);
            tvSales.setText(String.format("销货%s", category.Name));
            tvPurchase.setText(String.format("采购%s", category.Name));
            mTvOtherPending.setText(String.format("其他%s", category.Name));
        }
        statusId = category.Id;

        // With nothing cached the stored value is null, Gson returns null for a null string, and
        // voucherFlowStatus stays null.
        String string = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        voucherFlowStatus = App.getGson().fromJson(string, VoucherFlowStatus.DataBean.InfoBean.class);

        // Three columns per grid; each tile is one voucher kind with its count.
        mRvSalesAwaiting.setLayoutManager(new GridLayoutManager(this, 3));
        mRvProcurementPending.setLayoutManager(new GridLayoutManager(this, 3));
        mRvOtherPending.setLayoutManager(new GridLayoutManager(this, 3));

        // Logs the default request body, which lacks the StatusId that the request below sends.
        LogUtils.d("待提交详细单据数量统计getJson4OkGo: " + buildDefaultParams());
        showLoadingDialog();

        HashMap<String, String> paramMap = new HashMap<>();

        // The only request parameter is the category's status id; the server answers with one
        // count per voucher kind.
        paramMap.put("StatusId", statusId);
        ((PostRequest) OkGo.post("http://api.stockbook.example/api/Report/GetStatusVoucherDetailSum")
                .upJson(buildParams(paramMap)))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    // Re-runs the whole load rather than only the request, so visibility and lists
                    // are reset as well; skipped once the activity is finishing.
                    @Override
                    public void retry() {
                        try {
                            if (ReminderToXActivity.this != null && !ReminderToXActivity.this.isFinishing()) {
                                loadData2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {


                    @Override
                    protected void handleResponse(String string) {
                        LogUtils.d("待提交详细单据数量统计onCallBackSuccess: " + string);
                        // Both success levels must hold: the envelope Ret must equal
                        // App.successCode and the inner Code must be 0. Any other response leaves
                        // every section hidden.
                        ReminderToDoCallBackBean bean = App.getGson().fromJson(string, ReminderToDoCallBackBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // Stored before building the lists because bindOtherItems may run
                                // later, from the auth version callback.
                                statisticsInfo = bean.getData().getInfo();
                                // Cleared first so a refresh does not append duplicate tiles.
                                salesItems.clear();
                                // A wait-audit category shows all three sales kinds. Otherwise a
                                // kind is listed only when its flag is 1, e.g. SaleOrder=1,
                                // SaleDelivery=0 and SaleRedDelivery=1 give two tiles with types 0
                                // and 2.
                                if (category.IsWaitAudit) {
                                    salesItems.add(new ReminderToDoBean("销售订单", statisticsInfo.getSaleOrder(), 0));
                                    salesItems.add(new ReminderToDoBean("销货单", statisticsInfo.getSaleDelivery(), 1));
                                    salesItems.add(new ReminderToDoBean("销货退货单", statisticsInfo.getSaleRedDelivery(), 2));
                                } else if (voucherFlowStatus != null) {
                                    if (voucherFlowStatus.getSaleOrder() == 1) {
                                        salesItems.add(new ReminderToDoBean("销售订单", statisticsInfo.getSaleOrder(), 0));
                                    }
                                    if (voucherFlowStatus.getSaleDelivery() == 1) {
                                        salesItems.add(new ReminderToDoBean("销货单", statisticsInfo.getSaleDelivery(), 1));
                                    }
                                    if (voucherFlowStatus.getSaleRedDelivery() == 1) {
                                        salesItems.add(new ReminderToDoBean("销货退货单", statisticsInfo.getSaleRedDelivery(), 2));
                                    }
                                }


                                // Header and grid are toggled together so an empty section leaves
                                // no orphan title.
                                if (salesItems.isEmpty()) {
                                    tvSales.setVisibility(View.GONE);
                                    mRvSalesAwaiting.setVisibility(View.GONE);
                                } else {
                                    tvSales.setVisibility(View.VISIBLE);
                                    mRvSalesAwaiting.setVisibility(View.VISIBLE);

                                    // A new adapter and click listener are built on every
                                    // response, replacing whatever a previous load attached.
                                    BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> mAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, salesItems);
                                    mRvSalesAwaiting.setAdapter(mAdapter);
                                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The position indexes the same list the adapter
                                            // shows, so the item matches the tapped tile even when
                                            // some kinds were filtered out.
                                            ReminderToDoBean reminderToDoBean = salesItems.get(position);
                                            // The type, not the position, picks the target: types
                                            // 0, 1 and 2 open SalesActivity on tabs 0, 1 and 2.
                                            // Each passes a status id resolved for that kind.
                                            switch (reminderToDoBean.getType()) {
                                                case 0: {
                                                    Intent intent = new Intent(ReminderToXActivity.this, SalesActivity.class);
                                                    intent.putExtra("TAB_POSITION", 0);
                                                    intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 1: {
                                                    Intent intent = new Intent(ReminderToXActivity.this, SalesActivity.class);
                                                    intent.putExtra("TAB_POSITION", 1);
                                                    intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 2: {
                                                    Intent intent = new Intent(ReminderToXActivity.this, SalesActivity.class);
                                                    intent.putExtra("TAB_POSITION", 2);
                                                    intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                                                    startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                }

                                // Same all-or-flagged rule as the sales section, using the
                                // purchase flags and types 3-5.
                                procurementItems.clear();
                                if (category.IsWaitAudit) {
                                    procurementItems.add(new ReminderToDoBean("采购订单", statisticsInfo.getPurchaseOrder(), 3));
                                    procurementItems.add(new ReminderToDoBean("进货单", statisticsInfo.getPurchaseArrival(), 4));
                                    procurementItems.add(new ReminderToDoBean("进货退货单", statisticsInfo.getPurchaseRedArrival(), 5));
                                } else if (voucherFlowStatus != null) {
                                    if (voucherFlowStatus.getPurchaseOrder() == 1) {
                                        procurementItems.add(new ReminderToDoBean("采购订单", statisticsInfo.getPurchaseOrder(), 3));
                                    }
                                    if (voucherFlowStatus.getPurchaseArrival() == 1) {
                                        procurementItems.add(new ReminderToDoBean("进货单", statisticsInfo.getPurchaseArrival(), 4));
                                    }
                                    if (voucherFlowStatus.getPurchaseRedArrival() == 1) {
                                        procurementItems.add(new ReminderToDoBean("进货退货单", statisticsInfo.getPurchaseRedArrival(), 5));
                                    }
                                }

                                if (procurementItems.isEmpty()) {
                                    tvPurchase.setVisibility(View.GONE);
                                    mRvProcurementPending.setVisibility(View.GONE);
                                } else {
                                    tvPurchase.setVisibility(View.VISIBLE);
                                    mRvProcurementPending.setVisibility(View.VISIBLE);
                                    BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> mAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, procurementItems);
                                    mRvProcurementPending.setAdapter(mAdapter);
                                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            ReminderToDoBean reminderToDoBean = procurementItems.get(position);
                                            // Types 3, 4 and 5 open PurchaseActivity on tabs 0, 1
                                            // and 2, so tab numbers restart at 0 even though the
                                            // type codes do not.
                                            switch (reminderToDoBean.getType()) {
                                                case 3: {
                                                    Intent intent = new Intent(ReminderToXActivity.this, PurchaseActivity.class);
                                                    intent.putExtra("TAB_POSITION", 0);
                                                    intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 4: {
                                                    Intent intent = new Intent(ReminderToXActivity.this, PurchaseActivity.class);
                                                    intent.putExtra("TAB_POSITION", 1);
                                                    intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 5: {
                                                    Intent intent = new Intent(ReminderToXActivity.this, PurchaseActivity.class);
                                                    intent.putExtra("TAB_POSITION", 2);
                                                    intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                                                    startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                }


                                // Filled here but not bound yet: bindOtherItems may append two
                                // more kinds before the grid gets its adapter.
                                otherItems.clear();
                                // Types 6-9 follow the same all-or-flagged rule as the other two
                                // sections.
                                if (category.IsWaitAudit) {
                                    otherItems.add(new ReminderToDoBean("其他入库单", statisticsInfo.getOtherInVoucher(), 6));
                                    otherItems.add(new ReminderToDoBean("其他出库单", statisticsInfo.getOtherOutVoucher(), 7));
                                    otherItems.add(new ReminderToDoBean("调拨单", statisticsInfo.getTransVoucher(), 8));
                                    otherItems.add(new ReminderToDoBean("盘点单", statisticsInfo.getCheckVoucher(), 9));
                                } else if (voucherFlowStatus != null) {

                                    if (voucherFlowStatus.getOtherInVoucher() == 1) {
                                        otherItems.add(new ReminderToDoBean("其他入库单", statisticsInfo.getOtherInVoucher(), 6));
                                    }
                                    if (voucherFlowStatus.getOtherOutVoucher() == 1) {
                                        otherItems.add(new ReminderToDoBean("其他出库单", statisticsInfo.getOtherOutVoucher(), 7));
                                    }
                                    if (voucherFlowStatus.getTransVoucher() == 1) {
                                        otherItems.add(new ReminderToDoBean("调拨单", statisticsInfo.getTransVoucher(), 8));
                                    }
                                    if (voucherFlowStatus.getCheckVoucher() == 1) {
                                        otherItems.add(new ReminderToDoBean("盘点单", statisticsInfo.getCheckVoucher(), 9));
                                    }
                                }
                                // The auth version is a shared static. When it is null or empty it
                                // is fetched first and bindOtherItems runs from that callback;
                                // otherwise bindOtherItems runs at once with the cached value.
                                if (StringUtil.isNullOrEmpty(TabHomeFragment.authVersion)) {
                                    fetchAuthVersion();
                                } else {
                                    bindOtherItems();
                                }


                            }
                        }
                    }
                });


    }

    /**
     * Requests the user's auth version, stores it in TabHomeFragment.authVersion for later
     * screens, and then finishes the other section. Its retry re-sends only this request and does
     * not reload the counts.
     */
    private void fetchAuthVersion() {
        showLoadingDialog();

        ((PostRequest) OkGo.post("http://api.stockbook.example/api/Common/GetAuthVersion")
                .upJson(buildDefaultParams()))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (ReminderToXActivity.this != null && !ReminderToXActivity.this.isFinishing()) {
                                fetchAuthVersion();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String string) {
                        LogUtils.d("获取当前用户是商贸版还是生产版: " + string);
                        AuthVersionBean authVersionBean = App.getGson().fromJson(string, AuthVersionBean.class);
                        // On a failed envelope or a nonzero code, bindOtherItems never runs, so
                        // the other section stays hidden even if otherItems has entries.
                        if (authVersionBean.getRet() == App.successCode) {
                            if (authVersionBean.getData().getCode() == 0) {
                                // Written before bindOtherItems is called, because that method
                                // reads it back to decide on the extra kinds.
                                TabHomeFragment.authVersion = authVersionBean.getData().getInfo().getAuthVersion();

                                bindOtherItems();
                            }
                        }
                    }
                });
    }

    /**
     * Appends the version-dependent kinds to otherItems, then shows or hides the section and binds
     * its grid. It relies on category, statisticsInfo and voucherFlowStatus being set by
     * loadData2, and on otherItems having just been cleared and refilled there.
     */
    private void bindOtherItems() {
        // these two voucher kinds are only listed for this auth version
        if ("bd284026-285e-1e0a-af67-9085a7674004".equals(TabHomeFragment.authVersion)) {
            // Types 10 and 11 follow the same rule as types 6-9: all of them for a wait-audit
            // category, otherwise only the kinds whose flag is 1.
            if (category.IsWaitAudit) {
                otherItems.add(new ReminderToDoBean("产成品入库单", statisticsInfo.getProductVoucher(), 10));
                otherItems.add(new ReminderToDoBean("材料出库单", statisticsInfo.getMaterialVoucher(), 11));
            } else if (voucherFlowStatus != null) {
                if (voucherFlowStatus.getProductVoucher() == 1) {
                    otherItems.add(new ReminderToDoBean("产成品入库单", statisticsInfo.getProductVoucher(), 10));
                }
                if (voucherFlowStatus.getMaterialVoucher() == 1) {
                    otherItems.add(new ReminderToDoBean("材料出库单", statisticsInfo.getMaterialVoucher(), 11));
                }
            }
        }
        // Empty when no kind passed its flag and the extra kinds were not added; the header is
        // then hidden with the grid.
        if (otherItems.isEmpty()) {
            mTvOtherPending.setVisibility(View.GONE);
            mRvOtherPending.setVisibility(View.GONE);
        } else {
            mTvOtherPending.setVisibility(View.VISIBLE);
            mRvOtherPending.setVisibility(View.VISIBLE);
            BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> mAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, otherItems);
            mRvOtherPending.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ReminderToDoBean reminderToDoBean = otherItems.get(position);
                    // Types 6 and 7 both open OtherVoucherActivity, with VOUCHER_TYPE 0 or 1.
                    // Types 8-11 each open their own screen and pass only the status id.
                    switch (reminderToDoBean.getType()) {
                        case 6: {
                            Intent intent = new Intent(ReminderToXActivity.this, OtherVoucherActivity.class);
                            intent.putExtra("VOUCHER_TYPE", 0);
                            intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                            startActivity(intent);
                            break;
                        }
                        case 7: {
                            Intent intent = new Intent(ReminderToXActivity.this, OtherVoucherActivity.class);
                            intent.putExtra("VOUCHER_TYPE", 1);
                            intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                            startActivity(intent);
                            break;
                        }
                        case 8: {
                            Intent intent = new Intent(ReminderToXActivity.this, AllocationHistoryActivity.class);
                            intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                            startActivity(intent);
                            break;
                        }
                        case 9: {
                            Intent intent = new Intent(ReminderToXActivity.this, CheckVoucherActivity.class);
                            intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                            startActivity(intent);
                            break;
                        }
                        case 10: {
                            Intent intent = new Intent(ReminderToXActivity.this, ProductsInStockActivity.class);
                            intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                            startActivity(intent);
                            break;
                        }
                        case 11: {
                            Intent intent = new Intent(ReminderToXActivity.this, MaterialOutStockActivity.class);
                            intent.putExtra("STATUS_ID", getStatusIdForType(reminderToDoBean.getType()));
                            startActivity(intent);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks the status id passed to a voucher list for one kind. A category that is not wait-audit
     * always passes its own Id. A wait-audit category passes its Id when that kind's flag is 1,
     * and the UnauditedId string resource otherwise. UnauditedId is also used for every kind when
     * no flags are cached.
     */
    private String getStatusIdForType(int type) {
        if (!category.IsWaitAudit) {
            return category.Id;
        } else if (voucherFlowStatus == null) {
            return getResources().getString(R.string.UnauditedId);
        } else {
            // Each case reads the flag for the same kind its type code was built from, e.g. type 4
            // reads getPurchaseArrival. So a wait-audit category with PurchaseArrival=0 yields
            // UnauditedId for type 4, while a value of 1 yields category.Id. An unknown type falls
            // back to category.Id.
            switch (type) {
                case 0:
                    if (voucherFlowStatus.getSaleOrder() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 1:
                    if (voucherFlowStatus.getSaleDelivery() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 2:
                    if (voucherFlowStatus.getSaleRedDelivery() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 3:
                    if (voucherFlowStatus.getPurchaseOrder() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 4:
                    if (voucherFlowStatus.getPurchaseArrival() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 5:
                    if (voucherFlowStatus.getPurchaseRedArrival() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }

                case 6:
                    if (voucherFlowStatus.getOtherInVoucher() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }

                case 7:
                    if (voucherFlowStatus.getOtherOutVoucher() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }

                case 8:
                    if (voucherFlowStatus.getTransVoucher() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 9:
                    if (voucherFlowStatus.getCheckVoucher() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 10:
                    if (voucherFlowStatus.getProductVoucher() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                case 11:
                    if (voucherFlowStatus.getMaterialVoucher() == 1) {
                        return category.Id;
                    } else {
                        return getResources().getString(R.string.UnauditedId);
                    }
                default:
                    return category.Id;
            }
        }
    }

    /**
     * 审核单据成功
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String message) {
        // The message is ignored; the whole screen reloads so the tiles show counts after the
        // examination.
        LogUtils.d("ReminderToDoActivity 审核成功,刷新页面显示");
        loadData2();
    }

    /**
     * Unregisters after the base release, pairing with the register call in getLayoutId so a
     * released activity stops receiving reload events.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back arrow simply finishes the activity; no result is returned.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
