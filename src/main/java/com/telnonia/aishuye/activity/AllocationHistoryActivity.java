/*
 * Shows a searchable, filterable, paged list of transfer vouchers, with deletion by swipe. On
 * start, loadData2 checks view permission, and only when it is granted does initViews wire the
 * list, search box, date pickers and filter options and fire the first loadAllocations. Every
 * filter, search, refresh and event handler only updates shared fields (page, days,
 * startDate/endDate, orderStatusId, the two warehouse ids, the search text) and calls
 * loadAllocations, which rebuilds the whole request from those fields. Page 1 replaces the list
 * and the totals line, and later pages append to it.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.AllocationHistoryListAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AllocationHistoryBean;
import com.telnonia.aishuye.bean.AllocationHistoryJsonBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.bean.VoucherStatus;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 调拨单列表
 */
public class AllocationHistoryActivity extends BaseActivity {

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreen;
    @BindView(R.id.ll_in_stock)
    LinearLayout mLlInStock;
    @BindView(R.id.tv_in_stock)
    TextView mTvInStock;
    @BindView(R.id.iv_in_stock_arrow)
    ImageView mIvInStockArrow;
    @BindView(R.id.iv_out_stock_arrow)
    ImageView mIvOutStockArrow;
    @BindView(R.id.ll_out_stock)
    LinearLayout mLlOutStock;
    @BindView(R.id.tv_out_stock)
    TextView mTvOutStock;
    @BindView(R.id.ll_order_status)
    LinearLayout mLlOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_order_status_arrow)
    ImageView mIvOrderStatusArrow;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    /**
     * Backing list handed to the adapter when it is created, so later changes here are shown after
     * notifyDataSetChanged. Page-1 responses clear and refill it rather than replacing it, which
     * keeps the adapter pointed at the same instance.
     */
    private List<AllocationHistoryBean.DataBean.InfoBean.ListBean> allocations;
    private AllocationHistoryListAdapter allocationAdapter;
    /**
     * One list instance given to the filter adapter. updateFilterList clears and refills it with
     * the option list for the current filterType, so the adapter never needs a new list.
     */
    private ArrayList<KeyValueScreenBean> screenItems; //筛选内容列表
    private Screen4SalesFragmentAdapter screenAdapter;
    private ArrayList<KeyValueScreenBean> orderStatusOptions; //订单状态选项
    private ArrayList<KeyValueScreenBean> timeOptions; //时间选项
    private TimePickerView startDatePicker; //开始日期
    private TimePickerView endDatePicker; //结束日期
    private String startDate, endDate;  //开始日期 结束日期
    /**
     * Start date picked in the first picker, held until the end picker accepts an end date on or
     * after it; only then is it copied into startDate.
     */
    private String pendingStartDate;
    /**
     * Day-range filter sent as Days when not -1; -1 means use the startDate/endDate pair if both
     * are set, otherwise no date filter. The time options carry 1, 7 or 30, and the 全部 option
     * carries -1.
     */
    private int days = -1; //时间范围
    /**
     * Status filter value. initViews takes it from the STATUS_ID extra and then overwrites it with
     * the id of the matched option, or of the first option if nothing matches.
     */
    private String orderStatusId; //单据状态id
    private String inWarehouseId; //调入仓库id
    private String outWarehouseId; //调出仓库id
    /**
     * Built together with outWarehouseOptions by loadWarehouses; null until that request succeeds,
     * which the warehouse header clicks test to decide whether to fetch first.
     */
    private ArrayList<KeyValueScreenBean> inWarehouseOptions; //入库选项
    private ArrayList<KeyValueScreenBean> outWarehouseOptions; //出库选项
    /**
     * 1-based page index. It is reset to 1 for every new query and set one past the last loaded
     * page only by load-more.
     */
    private int page = 1;
    /**
     * Last page whose response was applied. Load-more asks for loadedPage + 1, so if a load-more
     * request fails, the next attempt asks for the same page again.
     */
    private int loadedPage = 1;
    /**
     * Adapter position of the row whose swipe delete was tapped; read by deleteAllocation after
     * the permission check returns.
     */
    private int deletePosition;
    /**
     * True only when the stored voucher-flow setting has TransVoucher == 1. It picks which stored
     * status list feeds the options, and whether loadAllocations sends the status as a
     * VoucherStatusId list or as AuditState.
     */
    private boolean auditEnabled;  //审批单开启

    /**
     * 保存调拨单,修改调拨单成功
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String info) {
        // Resets to page 1 so the reload replaces the list and recomputes the totals line.
        LogUtils.log("AllocationHistoryActivity 保存或修改销售订单成功,刷新页面显示");
        page = 1;
        loadAllocations();
    }

    /**
     * 调拨单审核成功
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String info) {
        LogUtils.log("AllocationHistoryActivity 审核成功,刷新页面显示");
        page = 1;
        loadAllocations();
    }

    /**
     * 通过关联订单保存或修改销售单成功
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean infoNotifyBean) {
        LogUtils.log("AllocationHistoryActivity 通过关联订单保存或修改销售订单成功,刷新页面显示");
        page = 1;
        loadAllocations();
    }

    /**
     * 网络异常时结束刷新和加载
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
        // Also reached from the permission checks here when a token refresh fails, so that a
        // pull-to-refresh or load-more spinner stops instead of hanging.
        try {
            if (!isFinishing()) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * Each filter header behaves as a toggle: if any filter arrow is already selected, a tap on
     * any header only closes the panel, even a different header, and a second tap is needed to
     * open the other one.
     */
    @OnClick({R.id.iv_back, R.id.iv_add, R.id.ll_in_stock, R.id.ll_out_stock, R.id.ll_order_status, R.id.ll_time, R.id.iv_shadow, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_add:
                toggleFilterPanel(false);
                startActivity(new Intent(AllocationHistoryActivity.this, AddAllocationActivity.class));
                break;
            // 筛选选项
            case R.id.ll_in_stock:
                // filterType is set before the branch so that loadWarehouses(false), on success,
                // opens the panel for the right list.
                filterType = 2;
                if (isAnyFilterSelected()) {
                    toggleFilterPanel(false);
                } else {
                    // Warehouse options are fetched in initViews, but that request may not have
                    // finished or may have failed. In that case the list is fetched now, and its
                    // callback opens the panel instead.
                    if (inWarehouseOptions == null) {
                        loadWarehouses(false);
                    } else {
                        toggleFilterPanel(true);
                        updateFilterList();
                    }
                }
                break;
            case R.id.ll_out_stock:
                filterType = 3;
                if (isAnyFilterSelected()) {
                    toggleFilterPanel(false);
                } else {
                    if (outWarehouseOptions == null) {
                        loadWarehouses(false);
                    } else {
                        toggleFilterPanel(true);
                        updateFilterList();
                    }
                }
                break;
            case R.id.ll_order_status:
                filterType = 1;
                if (isAnyFilterSelected()) {
                    toggleFilterPanel(false);
                } else {
                    toggleFilterPanel(true);
                    updateFilterList();
                }
                break;
            case R.id.ll_time:
                if (isAnyFilterSelected()) {
                    toggleFilterPanel(false);
                } else {
                    toggleFilterPanel(true);
                    // The order against toggleFilterPanel does not matter, since toggleFilterPanel
                    // never reads filterType; updateFilterList must come after both.
                    filterType = 0;
                    updateFilterList();
                }
                break;
            // Both shadow overlays cover the area outside the open panel, and tapping either one
            // closes it.
            case R.id.iv_shadow:
            case R.id.iv_shadow2:
                toggleFilterPanel(false);
                break;
        }
    }

    /**
     * 任一条件选中
     */
    private boolean isAnyFilterSelected() {
        // The arrow selected states are the only record of whether the panel is open;
        // toggleFilterPanel(false) clears all four, and updateFilterList sets exactly one.
        return mIvTimeArrow.isSelected() || mIvInStockArrow.isSelected() || mIvOutStockArrow.isSelected() || mIvOrderStatusArrow.isSelected();
    }

    /**
     * 删除调拨单
     */
    private void deleteAllocation() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // Uses the position stored by the swipe-delete click. It must still index the same row,
        // since the list is not reloaded between the click and this call.
        params.put("Id", allocations.get(deletePosition).getId());
        String json = buildParams(params);
        LogUtils.log("删除调拨单json4OkGo: " + json);
        String url = "https://api.stockapp.example/api/TransVoucher/Delete";
        LogUtils.log("删除调拨单url: " + url);
        PostRequest<String> params1 = OkGo.<String>post(url).upJson(json);
        // The retry callback re-sends the same delete, still using deletePosition at retry time.
        params1.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                deleteAllocation();
            }
        }) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.log("删除调拨单onCallBackSuccess: " + json);
                ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                // Any open swipe row is closed once the call succeeds at transport level, whether
                // or not the server accepted the delete.
                if (responseBean.getRet() == App.successCode) {
                    SwipeLayoutManager.getInstance().closeCurrent();
                    // On success the row is removed locally rather than reloading the page, which
                    // keeps the user's scroll position and already loaded pages.
                    if (responseBean.getData().getCode() == 0) {
                        allocations.remove(deletePosition);
                        // When the last visible row is deleted, a fresh page-1 load is needed so
                        // that either further records or the empty view appear; re-enabling
                        // load-more undoes any earlier disable from a short page.
                        if (allocations.size() == 0) {
                            page = 1;
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            loadAllocations();
                        } else {
                            allocationAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showTextToast(App.getInstance(), AllocationHistoryActivity.this.getResources().getString(R.string.delete_success));
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 删除权限
     */
    private void checkDeletePermission() {
        showLoadingDialog(); //显示加载框
        // Runs only after the swipe-delete tap; deletion is sent only when the server reports
        // delete permission.
        RequestUtil.getPermission("https://api.stockapp.example/api/TransVoucher/HasDelAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                // errorCode here leads to a token refresh. App.isUpdateRequired lets only one
                // refresh run app-wide, so if a refresh is already running, this call does nothing
                // further.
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
                                // After a new token, requests queued elsewhere are replayed and
                                // this check is repeated from the start.
                                App.getInstance().retryRequests();
                                checkDeletePermission();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The result is kept in a static field of MainActivity, so other screens can
                    // read the last known delete permission.
                    MainActivity.transVoucherDelAuth = response.body();
                    boolean hasAuth = MainActivity.transVoucherDelAuth.getData().getInfo().isHasAuth();
                    if (hasAuth) {
                        deleteAllocation();
                    } else {
                        ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                    }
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
     * 查看权限
     */
    private void checkLookPermission() {
        showLoadingDialog(); //显示加载框
        // Gatekeeper for the screen: until this succeeds, no views are wired and no list is
        // requested.
        RequestUtil.getPermission("https://api.stockapp.example/api/TransVoucher/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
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
                                checkLookPermission();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    MainActivity.transVoucherLookAuth = response.body();
                    boolean hasAuth = MainActivity.transVoucherLookAuth.getData().getInfo().isHasAuth();
                    // Without view permission, the whole content is hidden and only the
                    // no-permission layout shows; initViews is never called, so no list request is
                    // made.
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth) {
                        initViews();
                    }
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


    @Override
    public int getLayoutId() {
        // Registering here, as the layout id is read, means the event handlers are active from
        // creation; onRelease unregisters them.
        EventBus.getDefault().register(this);
        return R.layout.activity_allocation_history;
    }

    @Override
    public void loadData2() {
        // The only start of the screen's network flow: permission first, then initViews, then the
        // list.
        checkLookPermission();
    }

    /**
     * 初始化view 并请求网络
     */
    private void initViews() {
        Intent intent1 = getIntent();
        // A caller can preselect a status filter. If the extra is missing, a resource id is used,
        // and either value is later checked against the loaded status options.
        orderStatusId = intent1.getStringExtra("STATUS_ID");
        if (orderStatusId == null) {
            orderStatusId = this.getString(R.string.AllStatusId);
        }
        // isFirst = true fills both warehouse option lists without opening the filter panel.
        loadWarehouses(true);
        initStartDatePicker();
        initEndDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Load-more runs only on an explicit pull-up, not automatically on reaching the end of the
        // list.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh re-enables load-more, because an earlier short page may have
                // disabled it.
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadAllocations();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last applied one, not page + 1; page may have been
                // reset by a filter change since.
                page = loadedPage + 1;
                loadAllocations();
            }
        });
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEtSearch.setCursorVisible(true);
                toggleFilterPanel(false);
                // Returning false lets the EditText handle the touch normally, so focus and the
                // keyboard still appear.
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // The magnifier icon shows only while the box is empty, acting as a placeholder.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(keyword) || keyword.length() == 0 ? View.VISIBLE : View.INVISIBLE);
                // Clearing the text reloads the unfiltered list at once, while a non-empty keyword
                // is applied only by the keyboard search action.
                if (StringUtil.isNullOrEmpty(keyword)) { //当删除搜索内容时，自动请求网络
                    showLoadingDialog(); //显示加载框
                    page = 1;
                    loadAllocations();
                }
            }
        });
        //点击键盘上的搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword is refused here; clearing the text is handled by
                    // afterTextChanged instead.
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        showLoadingDialog(); //显示加载框
                        page = 1;
                        loadAllocations();
                    }
                }
                // Returns true for every editor action, so actions other than search are consumed
                // without effect.
                return true;
            }
        });

        // 日期
        timeOptions = new ArrayList<>();
        // The value names are parsed with Integer.valueOf when chosen, except the last one, which
        // is opened by its position (4) instead. Reordering this list or giving 自定义 another index
        // breaks that check.
        KeyValueScreenBean keyValueScreenBean7 = new KeyValueScreenBean();   //全部
        keyValueScreenBean7.setKeyName("全部");
        keyValueScreenBean7.setValueName("-1");
        timeOptions.add(keyValueScreenBean7);
        mTvTime.setText(keyValueScreenBean7.getKeyName());
        KeyValueScreenBean keyValueScreenBean1 = new KeyValueScreenBean();   //今天
        keyValueScreenBean1.setKeyName("今天");
        keyValueScreenBean1.setValueName("1");
        timeOptions.add(keyValueScreenBean1);
        KeyValueScreenBean keyValueScreenBean2 = new KeyValueScreenBean();   //近七天
        keyValueScreenBean2.setKeyName("近七天");
        keyValueScreenBean2.setValueName("7");
        timeOptions.add(keyValueScreenBean2);
        KeyValueScreenBean keyValueScreenBean3 = new KeyValueScreenBean();   //近三十天
        keyValueScreenBean3.setKeyName("近30天");
        keyValueScreenBean3.setValueName("30");
        timeOptions.add(keyValueScreenBean3);
        KeyValueScreenBean keyValueScreenBean5 = new KeyValueScreenBean();   //自定义
        keyValueScreenBean5.setKeyName("自定义");
        timeOptions.add(keyValueScreenBean5);
        // 单据状态
        orderStatusOptions = new ArrayList<>();
        auditEnabled = false;
        // The voucher-flow setting comes from SharedPreferences as JSON. If it is missing, the
        // parse yields null and auditEnabled stays false.
        String voucherFlowStatusString = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean voucherFlowStatusType = App.getGson().fromJson(voucherFlowStatusString, VoucherFlowStatus.DataBean.InfoBean.class);
        if (voucherFlowStatusType != null) {
            if (voucherFlowStatusType.getTransVoucher() == 1) {
                auditEnabled = true;
            }
        }
        // Both stored lists default to an empty JSON array, so orderStatusList is empty rather
        // than null when nothing was saved.
        String orderStatusListString = auditEnabled ? SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", "[]") : SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", "[]");
        List<VoucherStatus.DataBean.InfoBean.Status> orderStatusList = App.getGson().fromJson(orderStatusListString, (new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {
        }.getType()));
        // Index of the option matching the requested status id, defaulting to 0. For example, if
        // the id equals the third entry's id, itemIndex is 2; with no match, the first option is
        // used.
        int itemIndex = 0;
        for (int position = 0; position < orderStatusList.size(); position++) {
            VoucherStatus.DataBean.InfoBean.Status status = orderStatusList.get(position);
            KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
            keyValueScreenBean.setKeyName(status.getName());
            keyValueScreenBean.setValueName(status.getId());
            orderStatusOptions.add(keyValueScreenBean);
            if (orderStatusId.equals(status.getId())) {
                itemIndex = position;
            }
        }
        // With no stored statuses, the label is left unchanged and orderStatusId keeps its raw
        // value.
        if (orderStatusOptions.size() > 0) {
            mTvOrderStatus.setText(orderStatusOptions.get(itemIndex).getKeyName());
            orderStatusId = orderStatusOptions.get(itemIndex).getValueName();
        }
        showLoadingDialog();
        loadAllocations();
    }

    /**
     * 结束时间选择器
     */
    private void initEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance();  //默认当前
        // The pickers allow dates from the earliest voucher date held by MainActivity up to today.
        // Without that date, the lower bound is three years before today.
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);  //默认最小选择时间为3年前
        }
        endDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted to yyyy-MM-dd, the same form in which it is sent to
                // the server and compared below.
                String selectedDate = formatDate(date);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date startDate, endDate;
                try {
                    startDate = formatter.parse(selectedDate);
                    endDate = formatter.parse(pendingStartDate);
                    // Both values are yyyy-MM-dd strings parsed back to dates, so whole days are
                    // compared and an end date equal to the start date is accepted. The local
                    // startDate holds the picked end date, and the local endDate holds the pending
                    // start date.
                    if (startDate.compareTo(endDate) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                        return;
                    }
                    // Setting days to -1 makes loadAllocations send the start/end pair instead of
                    // a day count.
                    days = -1;
                    AllocationHistoryActivity.this.startDate = pendingStartDate;
                    AllocationHistoryActivity.this.endDate = selectedDate;
                    page = 1;
                    mTvTime.setText("自定义");
                    showLoadingDialog();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    loadAllocations();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("请选择截止日期").setDate(selectedDate).setRangDate(minDate, selectedDate).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                }).build();

        // Both pickers are shown as full-width dialogs anchored to the bottom, with a light 0.1
        // dim behind them.
        Dialog mDialog = endDatePicker.getDialog();   //设置弹出滑动dialog
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 初始化开始时间选择器
     */
    private void initStartDatePicker() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance(); //当前日期
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);  //默认最小选择时间为3年前
        }
        // Must be built before the user can pick; its callback shows endDatePicker, which
        // initViews builds right after this method.
        startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picking a start date only holds it until an end date is accepted. Reloading
                // happens only in the end picker's callback.
                pendingStartDate = formatDate(date);
                Calendar selectedDate4EndDate = Calendar.getInstance();
                selectedDate4EndDate.setTime(date);
                endDatePicker.show();
            }
        }).setTitleText("请选择开始日期").setDate(selectedDate).setRangDate(minDate, selectedDate).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                }).build();

        Dialog mDialog = startDatePicker.getDialog();   //设置弹出滑动dialog
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 调拨单列表
     */
    private void loadAllocations() {
        // A fresh request body is built on every call from the current fields, so every reload
        // carries every active filter plus the search text.
        Map<String, Object> params = new HashMap<>();
        AllocationHistoryJsonBean allocationHistoryJsonBean = new AllocationHistoryJsonBean();
        String keyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(keyword)) {
            allocationHistoryJsonBean.setKeyword(keyword);
        }
        if (!StringUtil.isNullOrEmpty(inWarehouseId)) {
            allocationHistoryJsonBean.setInWarehouseId(inWarehouseId);
        }
        if (!StringUtil.isNullOrEmpty(outWarehouseId)) {
            allocationHistoryJsonBean.setOutWarehouseId(outWarehouseId);
        }
        // A day range overrides custom dates. Choosing a preset clears the dates, and accepting a
        // custom range sets days to -1, so only one of the two is ever in effect.
        if (days != -1) {
            allocationHistoryJsonBean.setDays(days);
        } else {
            if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
                allocationHistoryJsonBean.setVoucherDate_start(startDate);
                allocationHistoryJsonBean.setVoucherDate_end(endDate);
            }
        }
        // Only one status id is sent, shaped by auditEnabled: a one-element list in
        // VoucherStatusId, or a plain AuditState value.
        if (!StringUtil.isNullOrEmpty(orderStatusId)) {
            if (!auditEnabled) {
                List<String> voucherStatusId = new ArrayList<>();
                voucherStatusId.add(orderStatusId);
                allocationHistoryJsonBean.setVoucherStatusId(voucherStatusId);
            } else {
                allocationHistoryJsonBean.setAuditState(orderStatusId);
            }
        }
        AllocationHistoryJsonBean.PaginationBean paginationBean = new AllocationHistoryJsonBean.PaginationBean();
        paginationBean.setPage(page);
        // Ten rows per page; the load-more check below compares against the same 10.
        paginationBean.setRows(10);
        allocationHistoryJsonBean.setPagination(paginationBean);
        params.put("info", allocationHistoryJsonBean);
        String json = buildParams(params);
        LogUtils.log("调拨列表json4OkGo: " + json);
        String url = "https://api.stockapp.example/api/TransVoucher/FindList";
        LogUtils.log("调拨列表url: " + url);
        PostRequest<String> params1 = OkGo.<String>post(url).upJson(json);
        params1.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadAllocations();
            }
        }) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.log("调拨列表 onCallBackSuccess:  " + json);
                AllocationHistoryBean allocationHistoryBean = App.getGson().fromJson(json, AllocationHistoryBean.class);
                if (allocationHistoryBean.getRet() == App.successCode) {
                    if (allocationHistoryBean.getData().getCode() == 0) {
                        List<AllocationHistoryBean.DataBean.InfoBean.ListBean> list = allocationHistoryBean.getData().getInfo().getList();
                        if (allocations == null) {
                            allocations = new ArrayList<>();
                        }
                        // Only page 1 replaces the list and updates the totals, for example "共23笔
                        // 调拨总数1,234.50", where DecimalFormat adds grouping and two decimals.
                        if (page == 1) {
                            int recordCount = allocationHistoryBean.getData().getInfo().getRecordCount();
                            double totalNum = allocationHistoryBean.getData().getInfo().getTotalQuantity();
                            DecimalFormat formatter = new DecimalFormat("#,##0.00");
                            String totalNumStr = formatter.format(totalNum);
                            mTvTotalInfo.setText(String.format("共%d笔   调拨总数%s", recordCount, totalNumStr));
                            allocations.clear();
                        }
                        allocations.addAll(list);
                        // Marks the page as applied, so the next load-more asks for the one after
                        // it.
                        loadedPage = page;
                        // The empty view is used only when the first page is empty; an empty later
                        // page keeps the rows already shown.
                        if (list.size() == 0 && page == 1) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            flTotalInfo.setVisibility(View.GONE);
                        } else {
                            // The adapter is created on the first non-empty response and reused
                            // afterwards, and its click listener reads allocations at tap time.
                            if (allocationAdapter == null) {
                                allocationAdapter = new AllocationHistoryListAdapter(R.layout.item_allocation_history, allocations);
                                allocationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.ll_root_view://item view
                                                Intent intent = new Intent(AllocationHistoryActivity.this, LookAllocationOrderActivity.class);
                                                intent.putExtra("ID", allocations.get(position).getId());
                                                startActivity(intent);
                                                break;
                                            // Deletion goes through the delete-permission check
                                            // first, which calls deleteAllocation only if granted.
                                            case R.id.swipe_delete:
                                                deletePosition = position;
                                                checkDeletePermission();
                                                break;
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(allocationAdapter);
                            } else {
                                allocationAdapter.notifyDataSetChanged();
                            }
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            flTotalInfo.setVisibility(View.VISIBLE);
                        }
                        // A full page of 10 means more may follow. For 23 records, pages 1 and 2
                        // keep load-more on and page 3 (3 rows) turns it off; for exactly 20, page
                        // 3 returns 0 rows and turns it off.
                        mSmartRefreshLayout.setEnableLoadMore(list.size() >= 10);
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), allocationHistoryBean.getData().getMsg());
                    }
                }
                // Stopped after every handled response, including failures, so the refresh and
                // load-more spinners never stay open.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Opens or closes the filter panel. Opening only shows the shadows, while closing also clears
     * all four arrows, which isAnyFilterSelected reads as the open state.
     */
    public void toggleFilterPanel(boolean isSelected) {
        hideSoftInput();
        if (isSelected) {
            mIvShadow.setVisibility(View.VISIBLE);
            // The second shadow, over the totals strip, is shown only while that strip is visible.
            if (flTotalInfo.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.VISIBLE);
            }
        } else {
            mIvTimeArrow.setSelected(false);
            mIvOrderStatusArrow.setSelected(false);
            mIvInStockArrow.setSelected(false);
            mIvOutStockArrow.setSelected(false);
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                mIvShadow.setVisibility(View.GONE);
            }
            if (flTotalInfo.getVisibility() == View.VISIBLE && mIvShadow2.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.GONE);
            }
        }
        // INVISIBLE rather than GONE keeps the panel's layout space.
        mRvScreen.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Picks the option list and the click branch. 0, 1 and 2 are matched explicitly, and any other
     * value falls through to the out-warehouse branch.
     */
    private int filterType; //筛选条件类型 0:日期 1:单据状态 2:入库仓库 3:出库仓库

    /*
       更新筛选列表
    */
    private void updateFilterList() {
        // Highlights only the arrow of the current filter type, which also marks the panel as
        // open.
        mIvTimeArrow.setSelected(filterType == 0);
        mIvOrderStatusArrow.setSelected(filterType == 1);
        mIvInStockArrow.setSelected(filterType == 2);
        mIvOutStockArrow.setSelected(filterType == 3);
        if (screenItems == null) {
            screenItems = new ArrayList<>();
        }
        screenItems.clear();
        if (filterType == 0) {
            screenItems.addAll(timeOptions);
        } else if (filterType == 1) {
            screenItems.addAll(orderStatusOptions);
        } else if (filterType == 2) {
            screenItems.addAll(inWarehouseOptions);
        } else {
            screenItems.addAll(outWarehouseOptions);
        }
        // 仓库列表可能尚未加载
        if (inWarehouseOptions != null) {
            for (KeyValueScreenBean entry : inWarehouseOptions) {
                LogUtils.log("入库: " + entry.getKeyName() + "   " + entry.isChoosed());
            }
        }
        if (outWarehouseOptions != null) {
            for (KeyValueScreenBean entry : outWarehouseOptions) {
                LogUtils.log("出库: " + entry.getKeyName() + "   " + entry.isChoosed());
            }
        }
        // The adapter and its click listener are created once. The listener reads filterType at
        // click time, so one listener serves all four option lists.
        if (screenAdapter == null) {
            screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenItems);
            mRvScreen.setAdapter(screenAdapter);
            screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each branch marks only the clicked entry as chosen, stores its value,
                    // updates the header label and reloads page 1.
                    if (filterType == 0) {
                        for (int i = 0; i < timeOptions.size(); i++) {
                            timeOptions.get(i).setChoosed(position == i);
                            if (position == i) {
                                // Position 4 is 自定义. It opens the start picker, and filtering
                                // waits until an end date is accepted in the end picker.
                                if (position == 4) {
                                    startDatePicker.show();
                                } else {
                                    startDate = null;
                                    endDate = null;
                                    // Parses 1, 7, 30 or -1; -1 (全部) together with the cleared
                                    // dates removes the date filter.
                                    days = Integer.valueOf(timeOptions.get(i).getValueName());
                                    String momentStatus = timeOptions.get(i).getKeyName();
                                    LogUtils.log("筛选日期 KeyName: " + momentStatus);
                                    mTvTime.setText(momentStatus);
                                    showLoadingDialog();
                                    page = 1;
                                    loadAllocations();
                                }
                            }
                        }
                    } else if (filterType == 1) {
                        for (int i = 0; i < orderStatusOptions.size(); i++) {
                            KeyValueScreenBean entry = orderStatusOptions.get(i);
                            entry.setChoosed(position == i);
                            if (position == i) {
                                String momentStatus = entry.getKeyName();
                                LogUtils.log("筛选订单状态 KeyName: " + momentStatus);
                                LogUtils.log("筛选订单状态 ValueName: " + orderStatusId);
                                mTvOrderStatus.setText(momentStatus);
                                // Assigned after the log line above, so that log shows the
                                // previous status id.
                                orderStatusId = entry.getValueName();
                                showLoadingDialog();
                                page = 1;
                                loadAllocations();
                            }
                        }
                    } else if (filterType == 2) {
                        for (int i = 0; i < inWarehouseOptions.size(); i++) {
                            KeyValueScreenBean entry = inWarehouseOptions.get(i);
                            entry.setChoosed(position == i);
                            if (position == i) {
                                String momentStatus = entry.getKeyName();
                                // The 全部 entry gets no value name, and loadAllocations sends a
                                // warehouse id only when it is non-empty.
                                inWarehouseId = entry.getValueName();
                                mTvInStock.setText(momentStatus);
                                LogUtils.log("筛入库仓库 KeyName: " + momentStatus);
                                LogUtils.log("筛入库仓库 ValueName: " + inWarehouseId);
                                showLoadingDialog();
                                page = 1;
                                loadAllocations();
                            }
                        }
                    } else {
                        for (int i = 0; i < outWarehouseOptions.size(); i++) {
                            KeyValueScreenBean entry = outWarehouseOptions.get(i);
                            entry.setChoosed(position == i);
                            if (position == i) {
                                String momentStatus = entry.getKeyName();
                                outWarehouseId = entry.getValueName();
                                mTvOutStock.setText(momentStatus);
                                LogUtils.log("筛选出库状态 KeyName: " + momentStatus);
                                LogUtils.log("筛选出库状态 ValueName: " + outWarehouseId);
                                showLoadingDialog();
                                page = 1;
                                loadAllocations();
                            }
                        }
                    }
                    // Closes the panel after any choice, including 自定义, whose pickers open as
                    // separate dialogs.
                    toggleFilterPanel(false);
                    screenAdapter.notifyDataSetChanged();
                }
            });
        } else {
            screenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the register call in getLayoutId, so the handlers stop running once the
        // activity is released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取仓库列表
     */
    private void loadWarehouses(boolean isFirst) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        WareHouseListWithoutDisableBean wareHouseListWithoutDisableBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        // Asks for up to 1000 warehouses in a single page; no further pages are requested.
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        wareHouseListWithoutDisableBean.setPagination(paginationBean);
        params.put("info", wareHouseListWithoutDisableBean);
        String product_json = buildParams(params);
        LogUtils.log("仓库列表 json4OkGo: " + product_json);
        String url = "https://api.stockapp.example/api/Warehouse/FindList";
        PostRequest<String> params1 = OkGo.<String>post(url).upJson(product_json);
        params1.execute(new CustomStringCallBack(AllocationHistoryActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // A retry can arrive after the screen has closed, so a finishing activity
                    // skips it.
                    if (AllocationHistoryActivity.this != null && !AllocationHistoryActivity.this.isFinishing()) {
                        loadWarehouses(isFirst);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + json);

                MeteringBean meteringBean = App.getGson().fromJson(json, MeteringBean.class);
                if (meteringBean.getRet() == App.successCode) {
                    if (meteringBean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> list = meteringBean.getData().getInfo().getList();
                        // The in and out lists get separate bean objects, even for the same
                        // warehouse, because each entry carries its own chosen flag. Shared
                        // entries would make a choice in one filter show as chosen in the other.
                        inWarehouseOptions = new ArrayList<>();
                        outWarehouseOptions = new ArrayList<>();
                        KeyValueScreenBean keyValueScreenBean3 = new KeyValueScreenBean();   //全部
                        keyValueScreenBean3.setKeyName("全部");
                        inWarehouseOptions.add(keyValueScreenBean3);
                        KeyValueScreenBean keyValueScreenBean4 = new KeyValueScreenBean();   //全部
                        keyValueScreenBean4.setKeyName("全部");
                        outWarehouseOptions.add(keyValueScreenBean4);
                        for (MeteringBean.DataBean.InfoBean.ListBean bean : list) {
                            String name = bean.getName();
                            String id = bean.getId();
                            KeyValueScreenBean keyValueScreenBean1 = new KeyValueScreenBean();
                            keyValueScreenBean1.setKeyName(name);
                            keyValueScreenBean1.setValueName(id);
                            inWarehouseOptions.add(keyValueScreenBean1);
                            KeyValueScreenBean keyValueScreenBean2 = new KeyValueScreenBean();
                            keyValueScreenBean2.setKeyName(name);
                            keyValueScreenBean2.setValueName(id);
                            outWarehouseOptions.add(keyValueScreenBean2);
                        }
                        // Only a header tap (isFirst false) opens the panel with the fresh
                        // options. The initViews load just fills the lists.
                        if (!isFirst) {
                            toggleFilterPanel(true);
                            updateFilterList();
                        }
                    }
                }
            }
        });
    }

    private String formatDate(Date date) {
        // A new formatter on each call gives the day-only yyyy-MM-dd text used both for the
        // request dates and for the date comparison in the end picker.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }
}
