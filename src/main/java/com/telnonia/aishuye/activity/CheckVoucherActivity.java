/*
 * Lists check vouchers (盘点单) page by page from the server, with four filters: date range, voucher
 * or audit status, warehouse and profit/loss state. Nothing loads until loadData2 runs
 * checkViewPermission, which calls initViews only when the user may view the list. initViews
 * builds the date pickers, listeners and filter option lists, then calls loadVoucherList. The
 * filter tabs open a shared panel through setFilterVisible and updateFilterPanel. Picking an
 * option writes a filter field, sets pageNumber to 1 and reloads. A swipe-delete runs
 * checkDeletePermission and then deleteVoucher on the row at deleteIndex. EventBus save and audit
 * notices reload the first page.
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
import com.telnonia.aishuye.adapter.CheckVoucherListAdapter;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CheckVoucherActivity extends BaseActivity {
    /**
     * Read from preferences in initViews. It picks which cached status list fills the order status
     * tab. It also decides whether loadVoucherList sends orderStatusId as an audit state or as a
     * one-item voucher status list.
     */
    private boolean voucherFlowEnabled;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @BindView(R.id.iv_order_status_arrow)
    ImageView mIvOrderStatusArrow;
    @BindView(R.id.iv_check_stock_arrow)
    ImageView mIvCheckStockArrow;
    @BindView(R.id.iv_business_status_arrow)
    ImageView mIvBusinessStatusArrow;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_order_status)
    LinearLayout mLlOrderStatus;
    @BindView(R.id.tv_check_stock)
    TextView mTvCheckStock;
    @BindView(R.id.ll_check_stock)
    LinearLayout mLlCheckStock;
    @BindView(R.id.tv_business_status)
    TextView mTvBusinessStatus;
    @BindView(R.id.ll_business_status)
    LinearLayout mLlBusinessStatus;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list of the result adapter. The adapter is built once with this instance and later
     * only gets notifyDataSetChanged, so every load and delete changes this list in place (clear,
     * addAll, remove) rather than replacing it.
     */
    private List<AllocationHistoryBean.DataBean.InfoBean.ListBean> voucherList;
    private CheckVoucherListAdapter voucherAdapter;
    /**
     * Options for tab 1, built in initViews from the cached status JSON. Each option has a status
     * name as key and a status id as value.
     */
    private ArrayList<KeyValueScreenBean> orderStatusList;

    /**
     * Shared content of the filter panel. updateFilterPanel clears it and copies in the current
     * tab's options. The copy holds the same bean objects, so the chosen flags set through the
     * panel stay with each tab's own list.
     */
    private ArrayList<KeyValueScreenBean> screenList;
    private Screen4SalesFragmentAdapter screenAdapter;

    /**
     * Options for tab 0, in fixed order: 全部 (-1), 今天 (1), 近七天 (7), 近30天 (30) and 自定义. The panel
     * click handler depends on this order, because it treats index 4 as the custom range that
     * opens the date pickers.
     */
    private ArrayList<KeyValueScreenBean> timeList;
    private TimePickerView startDatePicker;
    private TimePickerView endDatePicker;

    /**
     * startDate and endDate are sent only while dayRange is -1 and both are set. pendingStartDate
     * holds the start picker's choice until the end picker accepts an end date on or after it.
     */
    private String startDate, endDate, pendingStartDate;
    /**
     * Day-count filter taken from the chosen time option. -1 means no day count, so
     * loadVoucherList falls back to the custom dates, if any. A preset choice such as 近七天 sets
     * this to 7 and clears both custom dates.
     */
    private int dayRange = -1;
    /**
     * Page to request next. Every filter change, refresh and notification sets it to 1, and a
     * page-1 response replaces the whole list.
     */
    private int pageNumber = 1;
    /**
     * Last page whose response was applied. Load-more asks for this plus one. After pages 1 and 2
     * have loaded it requests 3, and a failed request does not move it, so the same page is asked
     * for again.
     */
    private int loadedPageNumber = 1;
    /**
     * Sent as a one-item warehouse list when not null or empty. It is set from the chosen
     * warehouse option's value.
     */
    private String warehouseId;
    /**
     * Profit/loss filter value from businessStatusList. It is sent only when not null or empty.
     */
    private String businessStatusId;
    /**
     * Status filter. It starts as the STATUS_ID intent extra or the AllStatusId resource, and
     * initViews then replaces it with the id of the matched or first cached status.
     */
    private String orderStatusId;
    /**
     * Which filter tab the panel shows: 0 time, 1 order status, 2 warehouse, 3 profit/loss. Any
     * other value falls into the profit/loss branches of updateFilterPanel and its click handler.
     */
    private int selectedTab;
    /**
     * Null until the first warehouse response. onViewClicked uses that null to load the warehouses
     * before opening tab 2.
     */
    private ArrayList<KeyValueScreenBean> warehouseList;
    private ArrayList<KeyValueScreenBean> businessStatusList;
    /**
     * Row position chosen for deletion. It is set on a swipe-delete click and read only later,
     * when deleteVoucher builds its request and handles the response, so it must still point at
     * the same row by then.
     */
    private int deleteIndex;

    /* 保存或修改销售订单信息完成的接收通知 */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String data) {
        // This handler takes String payloads. A second handler with the same tag takes
        // Info4NotifyRefreshBean, and the posted object's type decides which one runs.
        LogUtils.log("CheckVoucherActivity 保存或修改销售订单成功,刷新页面显示");
        /* 页码重置第一页 */
        pageNumber = 1;
        // Because pageNumber is 1, the response clears voucherList before adding rows, so the
        // saved voucher appears in a fresh first page.
        loadVoucherList();
    }

    /* 审核销售订单信息完成的接收通知 */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String data) {
        LogUtils.log("CheckVoucherActivity 审核成功,刷新页面显示");
        /* 页码重置第一页 */
        pageNumber = 1;
        loadVoucherList();
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
        try {
            // Skips views of an activity that is finishing or not yet bound. Any exception here is
            // only logged.
            if (!isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @OnClick({R.id.iv_add, R.id.iv_back, R.id.iv_shadow, R.id.ll_business_status, R.id.ll_check_stock, R.id.ll_order_status, R.id.iv_shadow2, R.id.ll_time})
    public void onViewClicked(View view) {
        // Each filter tab toggles. If any panel is open, a tab click closes it, even when a
        // different tab is clicked. selectedTab is still updated for tabs 1 to 3, but the time tab
        // sets it only when opening.
        switch (view.getId()) {
            case R.id.iv_add:
                // Closes the filter panel before opening the add screen. The new voucher shows up
                // here through the NOTIFY_SAVE_SUCCESS reload.
                setFilterVisible(false);
                startActivity(new Intent(this, AddCheckVoucherActivity.class));
                break;
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_shadow:
            // Both shadow overlays act as tap-outside areas that close the panel.
            case R.id.iv_shadow2:
                setFilterVisible(false);
                break;
            case R.id.ll_business_status:
                selectedTab = 3;
                if (isFilterShowing()) {
                    setFilterVisible(false);
                } else {
                    // setFilterVisible(true) runs first, and updateFilterPanel then marks the
                    // matching arrow as selected. That arrow state is what isFilterShowing later
                    // reads.
                    setFilterVisible(true);
                    updateFilterPanel();
                }
                break;
            case R.id.ll_check_stock:
                selectedTab = 2;
                if (isFilterShowing()) {
                    setFilterVisible(false);
                } else if (warehouseList == null) {
                    // 仓库列表尚未加载，加载完成后再显示筛选面板
                    loadWarehouses(false);
                } else {
                    setFilterVisible(true);
                    updateFilterPanel();
                }
                break;
            case R.id.ll_order_status:
                selectedTab = 1;
                if (isFilterShowing()) {
                    setFilterVisible(false);
                } else {
                    setFilterVisible(true);
                    updateFilterPanel();
                }
                break;
            case R.id.ll_time:
                if (isFilterShowing()) {
                    setFilterVisible(false);
                } else {
                    setFilterVisible(true);
                    selectedTab = 0;
                    updateFilterPanel();
                }
                break;
            default:
                break;
        }
    }

    private boolean isFilterShowing() {
        // The open or closed state of the panel is kept only in the arrows' selected flags.
        // updateFilterPanel sets one of them and setFilterVisible(false) clears all four, so these
        // two methods must stay the only writers.
        return mIvTimeArrow.isSelected() || mIvCheckStockArrow.isSelected() || mIvBusinessStatusArrow.isSelected() || mIvOrderStatusArrow.isSelected();
    }

    private void deleteVoucher() {
        // Sends the id of the row at deleteIndex. The loading dialog is opened again here, right
        // after checkDeletePermission closed it. retry() repeats the whole call with the same
        // deleteIndex.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherList.get(deleteIndex).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("删除盘点单json4OkGo: " + json4OkGo);
        String url = "https://api.voucher.example/api/CheckVoucher/Delete";
        LogUtils.log("删除盘点单url: " + url);

        ((PostRequest) OkGo.<String>post(url).upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteVoucher();
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("删除盘点单onCallBackSuccess: " + result);
                        ResponseBean responseBean = App.getGson().fromJson(result, ResponseBean.class);
                        // Only a successful ret is handled. The swipe row closes even when the
                        // data code reports a refusal, and the message from that refusal is shown
                        // as a toast.
                        if (responseBean.getRet() == App.successCode) {
                            SwipeLayoutManager.getInstance().closeCurrent();
                            if (responseBean.getData().getCode() == 0) {
                                // The row is removed only from the local list, with no new server
                                // fetch, unless that leaves the list empty.
                                voucherList.remove(deleteIndex);
                                // If the deleted row was the last one shown, page 1 is fetched
                                // again with load-more re-enabled. This brings in any rows that
                                // were on later pages, or shows the empty view if none are left.
                                if (voucherList.size() == 0) {
                                    pageNumber = 1;
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    loadVoucherList();
                                } else {
                                    voucherAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.showTextToast(App.getInstance(), getResources().getString(R.string.delete_success));
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the user may delete. A ret equal to App.errorCode is handled as an
     * expired token. If App.isUpdateRequired already shows a refresh in progress, this branch does
     * nothing more. Otherwise the flag guards a single token refresh.
     */
    private void checkDeletePermission() {
        showLoadingDialog();
        String url = "https://api.voucher.example/api/CheckVoucher/HasDelAuth";
        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // The flag is cleared on both outcomes so that a later
                                        // request can start another refresh. On failure, the
                                        // broadcast notice stops any refresh spinners, including
                                        // this screen's own.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");

                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        App.isUpdateRequired = false;
                                        // After a new token, requests queued elsewhere are
                                        // retried, and this check runs again from the start.
                                        App.getInstance().retryRequests();
                                        checkDeletePermission();

                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The answer is kept in a static field on MainActivity, where other
                            // screens can read it. Delete runs only when the server says the user
                            // has the right, and deleteIndex is used as it stands at this point.
                            MainActivity.checkVoucherDelAuth = response.body();
                            if (MainActivity.checkVoucherDelAuth.getData().getInfo().isHasAuth()) {
                                deleteVoucher();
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
     * Same token-refresh pattern as checkDeletePermission, but for viewing. With the right, the
     * list layout is shown and initViews runs. Without it, only the no-permission layout appears
     * and no listeners, pickers or loads are set up.
     */
    private void checkViewPermission() {
        showLoadingDialog();
        String url = "https://api.voucher.example/api/CheckVoucher/HasLookAuth";
        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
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

                                        // Running the whole check again after a new token is what
                                        // eventually reaches initViews.
                                        checkViewPermission();

                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.checkVoucherLookAuth = response.body();
                            // Exactly one of the two layouts stays visible, chosen by the same
                            // flag.
                            boolean isHasAuth = MainActivity.checkVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(isHasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(isHasAuth ? View.GONE : View.VISIBLE);
                            if (isHasAuth) {
                                initViews();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog(true);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The order matters. orderStatusId must be set before the status loop below can match it. Both
     * pickers must exist before the panel can open them. The first load runs last, once every
     * filter field has its starting value.
     */
    private void initViews() {
        orderStatusId = getIntent().getStringExtra("STATUS_ID");
        if (orderStatusId == null) {
            orderStatusId = getString(R.string.AllStatusId);
        }
        // With initing true, the warehouse list is only cached and the panel is not opened.
        loadWarehouses(true);
        initStartDatePicker();
        initEndDatePicker();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Automatic load-more is off, so a new page is appended only when the user pulls up.
        // loadVoucherList then turns load-more on or off by page size.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh also turns load-more back on, because a short last page may have turned
                // it off.
                pageNumber = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadVoucherList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses loadedPageNumber, not pageNumber, so a failed page is asked for again
                // instead of skipped.
                pageNumber = loadedPageNumber + 1;
                loadVoucherList();
            }
        });
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still take the touch, so focus and the
                // keyboard work. Touching the field also closes any open filter panel.
                mEtSearch.setCursorVisible(true);
                setFilterVisible(false);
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
                // The search icon shows only while the field is empty. The length check adds
                // nothing beyond StringUtil.isNullOrEmpty for the string produced by toString.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(keyword) || keyword.length() == 0 ? View.VISIBLE : View.INVISIBLE);
                // Typing does not trigger a search. Only clearing the field reloads, and that
                // brings back the unfiltered first page right away.
                if (StringUtil.isNullOrEmpty(keyword)) {
                    showLoadingDialog();
                    pageNumber = 1;
                    loadVoucherList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. An empty keyword only shows a warning.
                // Returning true consumes every editor action, including ones other than search.
                if (actionId == 3) {
                    String keyword = mEtSearch.getText().toString();
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        showLoadingDialog();
                        pageNumber = 1;
                        loadVoucherList();
                    }
                }
                return true;
            }
        });

        // The value names are parsed with Integer.valueOf when chosen. 全部 gives -1, which turns
        // the day filter off.
        timeList = new ArrayList<>();
        KeyValueScreenBean keyValueScreenBean0 = new KeyValueScreenBean();
        keyValueScreenBean0.setKeyName("全部");
        keyValueScreenBean0.setValueName("-1");
        timeList.add(keyValueScreenBean0);
        // The tab starts on 全部, which matches the starting dayRange of -1.
        mTvTime.setText(keyValueScreenBean0.getKeyName());
        KeyValueScreenBean keyValueScreenBean1 = new KeyValueScreenBean();
        keyValueScreenBean1.setKeyName("今天");
        keyValueScreenBean1.setValueName("1");
        timeList.add(keyValueScreenBean1);
        KeyValueScreenBean keyValueScreenBean2 = new KeyValueScreenBean();
        keyValueScreenBean2.setKeyName("近七天");
        keyValueScreenBean2.setValueName("7");
        timeList.add(keyValueScreenBean2);
        KeyValueScreenBean keyValueScreenBean3 = new KeyValueScreenBean();
        keyValueScreenBean3.setKeyName("近30天");
        keyValueScreenBean3.setValueName("30");
        timeList.add(keyValueScreenBean3);
        KeyValueScreenBean keyValueScreenBean4 = new KeyValueScreenBean();
        // No value name is set here. The click handler never parses index 4; it opens the start
        // picker instead.
        keyValueScreenBean4.setKeyName("自定义");
        timeList.add(keyValueScreenBean4);

        orderStatusList = new ArrayList<>();
        voucherFlowEnabled = false;
        // If nothing is stored, Gson returns null for the null string, so flowEnable is null and
        // the flow stays off. Only a stored CheckVoucher value of 1 turns it on.
        String d1 = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean flowEnable = App.getGson().fromJson(d1, VoucherFlowStatus.DataBean.InfoBean.class);
        if (flowEnable != null && flowEnable.getCheckVoucher() == 1) {
            voucherFlowEnabled = true;
        }
        // Each flow mode has its own cached status list. The "[]" default gives an empty list, so
        // the status tab would then have no options.
        String json = voucherFlowEnabled ? SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", "[]") : SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", "[]");
        List<VoucherStatus.DataBean.InfoBean.Status> dataList = App.getGson().fromJson(json, new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {
        }.getType());
        // If STATUS_ID matches no cached id, index 0 is used. For example, an id missing from the
        // list shows the first status's name, and orderStatusId becomes that first status's id.
        int selectedIndex = 0;
        for (int i = 0; i < dataList.size(); i++) {
            VoucherStatus.DataBean.InfoBean.Status status = dataList.get(i);
            KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
            keyValueScreenBean.setKeyName(status.getName());
            keyValueScreenBean.setValueName(status.getId());
            orderStatusList.add(keyValueScreenBean);
            if (orderStatusId.equals(status.getId())) {
                selectedIndex = i;
            }
        }
        // With no cached statuses, orderStatusId keeps its intent or default value and the tab
        // text stays as the layout sets it.
        if (orderStatusList.size() > 0) {
            mTvOrderStatus.setText(orderStatusList.get(selectedIndex).getKeyName());
            orderStatusId = orderStatusList.get(selectedIndex).getValueName();
        }

        // Three fixed profit/loss options whose values come from string resources.
        businessStatusList = new ArrayList<>();
        KeyValueScreenBean keyValueScreenBean00 = new KeyValueScreenBean();
        keyValueScreenBean00.setKeyName("全部");
        keyValueScreenBean00.setValueName(getString(R.string.AllStatusId));
        businessStatusList.add(keyValueScreenBean00);
        KeyValueScreenBean keyValueScreenBean11 = new KeyValueScreenBean();
        keyValueScreenBean11.setKeyName("有盈亏");
        keyValueScreenBean11.setValueName(getString(R.string.hasBusinessStatus));
        businessStatusList.add(keyValueScreenBean11);
        KeyValueScreenBean keyValueScreenBean22 = new KeyValueScreenBean();
        keyValueScreenBean22.setKeyName("无盈亏");
        keyValueScreenBean22.setValueName(getString(R.string.hasNoBusinessStatus));
        businessStatusList.add(keyValueScreenBean22);

        // This first load also paints the empty view or the list, and creates the adapter.
        showLoadingDialog();
        loadVoucherList();
    }

    /**
     * The local named maxCalendar is the lower bound: MainActivity.minVoucherDateCalendar, or
     * three years back when that is null. The upper bound is today. The picker shows year, month
     * and day only.
     */
    private void initEndDatePicker() {
        Calendar endDate = Calendar.getInstance();
        Calendar maxCalendar = MainActivity.minVoucherDateCalendar;
        if (maxCalendar == null) {
            maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(new Date());
            maxCalendar.add(Calendar.YEAR, -3);
        }

        endDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen end date is formatted with the same yyyy-MM-dd pattern that is parsed
                // here, so both dates compare at day level.
                String endTime = formatDate(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Expects pendingStartDate to have been set by the start picker's listener.
                    // Both strings use yyyy-MM-dd, so the comparison works day by day.
                    Date startTime = sdf.parse(pendingStartDate);
                    long comparison = sdf.parse(endTime).compareTo(startTime);
                    // An end date on the same day as the start gives 0 and is accepted, so a
                    // one-day range is allowed. An earlier end date only shows a toast, and the
                    // filter and list stay as they were.
                    if (comparison >= 0) {
                        // dayRange must go back to -1, because loadVoucherList checks the day
                        // count before the custom dates and would otherwise ignore them.
                        dayRange = -1;
                        CheckVoucherActivity.this.startDate = pendingStartDate;
                        CheckVoucherActivity.this.endDate = endTime;
                        pageNumber = 1;
                        mTvTime.setText("自定义");
                        showLoadingDialog();
                        // Load-more is turned back on because the new range may have more than one
                        // page.
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadVoucherList();
                    } else
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("请选择截止日期")
                .setDate(endDate)
                .setRangDate(MainActivity.minVoucherDateCalendar == null ? maxCalendar : MainActivity.minVoucherDateCalendar, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDatePicker.dismiss();
                    }
                }).build();

        // Turns the picker's dialog into a full-width panel at the bottom of the screen, with a
        // slide animation and light dimming.
        Dialog dialog = endDatePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * The chosen start date is only held in pendingStartDate. startDate changes and the list
     * reloads only when an end date on or after it is accepted.
     */
    private void initStartDatePicker() {
        final Calendar startDate = Calendar.getInstance();
        Calendar maxCalendar = MainActivity.minVoucherDateCalendar;
        if (maxCalendar == null) {
            maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(new Date());
            maxCalendar.add(Calendar.YEAR, -3);
        }

        // Picking a start date only stores it and opens the end picker. The filter and list change
        // only when the end picker accepts.
        startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pendingStartDate = formatDate(date);
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                endDatePicker.show();
            }
        })
                .setTitleText("请选择开始日期")
                .setDate(startDate)
                .setRangDate(MainActivity.minVoucherDateCalendar == null ? maxCalendar : MainActivity.minVoucherDateCalendar, startDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDatePicker.dismiss();
                    }
                }).build();

        // Same full-width bottom dialog styling as the end picker.
        Dialog dialog = startDatePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Sends only the filters that are set. A non-empty keyword, a warehouse, a profit/loss value
     * and a status are each added when present. Dates are sent either as a day count or as a start
     * and end pair, never both. Pages hold 10 rows, and the response either replaces the list
     * (page 1) or is appended to it.
     */
    private void loadVoucherList() {
        HashMap<String, Object> map = new HashMap<>();
        AllocationHistoryJsonBean infoBean = new AllocationHistoryJsonBean();
        String keyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(keyword)) {
            infoBean.setKeyword(keyword);
        }
        if (!StringUtil.isNullOrEmpty(warehouseId)) {
            ArrayList<String> warehouseIds = new ArrayList<>();
            warehouseIds.add(warehouseId);
            infoBean.setWarehouseId(warehouseIds);
        }
        if (!StringUtil.isNullOrEmpty(businessStatusId)) {
            infoBean.setYinKuiState(businessStatusId);  // 盈亏状态
        }
        // The day count wins over the dates. Custom dates are sent only when dayRange is -1 and
        // both strings are non-empty.
        if (dayRange != -1) {
            infoBean.setDays(dayRange);
        } else if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
            infoBean.setVoucherDate_start(startDate);
            infoBean.setVoucherDate_end(endDate);
        }
        if (!StringUtil.isNullOrEmpty(orderStatusId)) {
            // With the flow off, the status goes out as a one-item voucher status list. With it
            // on, it goes out as an audit state.
            if (!voucherFlowEnabled) {
                List<String> voucherStatusId = new ArrayList<>();
                voucherStatusId.add(orderStatusId);
                infoBean.setVoucherStatusId(voucherStatusId);   // 单据状态
            } else {
                infoBean.setAuditState(orderStatusId);    // 审核状态
            }
        }
        AllocationHistoryJsonBean.PaginationBean paginationBean = new AllocationHistoryJsonBean.PaginationBean();
        paginationBean.setPage(pageNumber);
        // The load-more check in the response compares against this same 10, so the two numbers
        // must change together.
        paginationBean.setRows(10);
        infoBean.setPagination(paginationBean);
        map.put("info", infoBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("盘点列表json4OkGo: " + json4OkGo);
        String url = "https://api.voucher.example/api/CheckVoucher/FindList";
        LogUtils.log("盘点列表url: " + url);

        ((PostRequest) OkGo.<String>post(url).upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadVoucherList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("盘点列表 onCallBackSuccess:  " + result);
                        AllocationHistoryBean responseBean = App.getGson().fromJson(result, AllocationHistoryBean.class);
                        // Both indicators stop before the ret check, so they stop even when the
                        // response reports an error.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                List<AllocationHistoryBean.DataBean.InfoBean.ListBean> listItems = responseBean.getData().getInfo().getList();
                                if (voucherList == null) {
                                    voucherList = new ArrayList<>();
                                }
                                // Load-more stays on only for a full page. A page of 10 rows
                                // allows another pull, while 7 rows means the last page was
                                // reached. If the total is an exact multiple of 10, one more pull
                                // returns an empty page, which turns it off.
                                mSmartRefreshLayout.setEnableLoadMore(listItems.size() >= 10);
                                if (pageNumber == 1) {
                                    // The total count shown comes only from page 1 responses, as
                                    // the record count.
                                    int totalQuantity0 = responseBean.getData().getInfo().getRecordCount();
                                    double totalQuantity = responseBean.getData().getInfo().getTotalQuantity();
                                    DecimalFormat df = new DecimalFormat("#,##0.00");
                                    df.format(totalQuantity);
                                    mTvTotalInfo.setText(String.format("共%d笔", totalQuantity0));
                                    voucherList.clear();
                                }
                                voucherList.addAll(listItems);
                                // Set only after a successful response, so onLoadMore continues
                                // from the last page that actually arrived.
                                loadedPageNumber = pageNumber;

                                // The empty view appears only when page 1 comes back empty. An
                                // empty later page leaves the rows already loaded on screen.
                                if (listItems.size() == 0 && pageNumber == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter and its click listener are created once, on the
                                    // first non-empty result. Later loads only refresh it.
                                    if (voucherAdapter == null) {
                                        voucherAdapter = new CheckVoucherListAdapter(R.layout.item_check_voucher, voucherList);
                                        voucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.ll_root_view:
                                                        Intent intent = new Intent(CheckVoucherActivity.this, LookCheckVoucherActivity.class);
                                                        // Opens the detail screen with the row's id and a
                                                        // flag saying it was opened from this list.
                                                        intent.putExtra("ID", voucherList.get(position).getId());
                                                        intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                                                        startActivity(intent);
                                                        break;
                                                    case R.id.swipe_delete:
                                                        // Deletion asks the server for permission first.
                                                        // deleteIndex carries the row position into
                                                        // deleteVoucher.
                                                        deleteIndex = position;
                                                        checkDeletePermission();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(voucherAdapter);
                                    } else {
                                        voucherAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Marks only the chosen tab's arrow and fills the shared panel list with that tab's options.
     * The adapter and its click listener are created on the first call only. The listener reads
     * selectedTab when a click happens, so one listener serves all four tabs.
     */
    private void updateFilterPanel() {
        mIvTimeArrow.setSelected(selectedTab == 0);
        mIvOrderStatusArrow.setSelected(selectedTab == 1);
        mIvCheckStockArrow.setSelected(selectedTab == 2);
        mIvBusinessStatusArrow.setSelected(selectedTab == 3);
        if (screenList == null) {
            screenList = new ArrayList<>();
        }
        screenList.clear();
        if (selectedTab == 0) {
            screenList.addAll(timeList);
        } else if (selectedTab == 1) {
            screenList.addAll(orderStatusList);
        } else if (selectedTab == 2) {
            // warehouseList must be non-null here. onViewClicked makes sure of that by loading it
            // first.
            screenList.addAll(warehouseList);
        } else {
            screenList.addAll(businessStatusList);
        }
        if (screenAdapter == null) {
            screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenList);
            mRvScreen.setAdapter(screenAdapter);
            screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (selectedTab == 0) {
                        for (int i1 = 0; i1 < timeList.size(); i1++) {
                            // Chosen flags are set on the beans themselves, so the check mark
                            // stays with each tab's list when the panel is reopened.
                            timeList.get(i1).setChoosed(position == i1);
                            if (position == i1) {
                                // The custom option opens the start picker and leaves dayRange and
                                // the old dates unchanged until an end date is accepted. The panel
                                // still closes below.
                                if (position == 4) {
                                    startDatePicker.show();
                                } else {
                                    startDate = null;
                                    endDate = null;
                                    // Choosing a preset clears the custom dates. For example, 近七天
                                    // gives dayRange 7, and 全部 gives -1, which with null dates
                                    // sends no date filter at all.
                                    dayRange = Integer.valueOf(timeList.get(i1).getValueName());
                                    String timeKeyName = timeList.get(i1).getKeyName();
                                    LogUtils.log("筛选日期 KeyName: " + timeKeyName);
                                    mTvTime.setText(timeKeyName);
                                    showLoadingDialog();
                                    pageNumber = 1;
                                    loadVoucherList();
                                }
                            }
                        }
                    } else if (selectedTab == 1) {
                        for (int i1 = 0; i1 < orderStatusList.size(); i1++) {
                            KeyValueScreenBean keyValueScreenBean = orderStatusList.get(i1);
                            keyValueScreenBean.setChoosed(position == i1);
                            if (position == i1) {
                                String timeKeyName = keyValueScreenBean.getKeyName();
                                LogUtils.log("筛选订单状态 KeyName: " + timeKeyName);
                                LogUtils.log("筛选订单状态 ValueName: " + orderStatusId);
                                mTvOrderStatus.setText(timeKeyName);
                                // The request uses the new status value, which is set here before
                                // the load.
                                orderStatusId = keyValueScreenBean.getValueName();
                                showLoadingDialog();
                                pageNumber = 1;
                                loadVoucherList();
                            }
                        }
                    } else if (selectedTab == 2) {
                        for (int i1 = 0; i1 < warehouseList.size(); i1++) {
                            KeyValueScreenBean keyValueScreenBean = warehouseList.get(i1);
                            keyValueScreenBean.setChoosed(position == i1);
                            if (position == i1) {
                                String timeKeyName = keyValueScreenBean.getKeyName();
                                // The 全部 warehouse option gets no value name in loadWarehouses, so
                                // choosing it sets warehouseId to that option's unset value.
                                warehouseId = keyValueScreenBean.getValueName();
                                mTvCheckStock.setText(timeKeyName);
                                LogUtils.log("筛选盘点仓库 KeyName: " + timeKeyName);
                                LogUtils.log("筛选盘点仓库 ValueName: " + warehouseId);
                                showLoadingDialog();
                                pageNumber = 1;
                                loadVoucherList();
                            }
                        }
                    } else {
                        for (int i1 = 0; i1 < businessStatusList.size(); i1++) {
                            KeyValueScreenBean keyValueScreenBean = businessStatusList.get(i1);
                            keyValueScreenBean.setChoosed(position == i1);
                            if (position == i1) {
                                String timeKeyName = keyValueScreenBean.getKeyName();
                                // The 全部 option carries the AllStatusId resource value, which is
                                // sent like any other value because it is non-empty.
                                businessStatusId = keyValueScreenBean.getValueName();
                                mTvBusinessStatus.setText(timeKeyName);
                                LogUtils.log("筛选盈亏状态 KeyName: " + timeKeyName);
                                LogUtils.log("筛选盈亏状态 ValueName: " + businessStatusId);
                                showLoadingDialog();
                                pageNumber = 1;
                                loadVoucherList();
                            }
                        }
                    }
                    // Any choice closes the panel, and the refresh then shows the new check mark
                    // when it is opened again.
                    setFilterVisible(false);
                    screenAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Later calls only refresh the rows, because screenList was refilled in place above.
            screenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData2() {
        checkViewPermission();
    }

    @Override
    public void onRelease() {
        // Undoes the EventBus registration made in getLayoutId, so the subscriber methods stop
        // receiving notices.
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取仓库列表
     */
    private void loadWarehouses(boolean initing) {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        WareHouseListWithoutDisableBean infoBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        infoBean.setPagination(paginationBean);
        map.put("info", infoBean);
        String json4OkGo = buildParams(map);

        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        String url = "https://api.voucher.example/api/Warehouse/FindList";

        ((PostRequest) OkGo.<String>post(url).upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // A retry can arrive after the screen has closed, so it stops when the
                            // activity is finishing.
                            if (CheckVoucherActivity.this == null || CheckVoucherActivity.this.isFinishing()) {
                                return;
                            }
                            loadWarehouses(initing);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("仓库列表 onCallBackSuccess: " + result);
                        MeteringBean responseBean = App.getGson().fromJson(result, MeteringBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                List<MeteringBean.DataBean.InfoBean.ListBean> listItems = responseBean.getData().getInfo().getList();
                                // A new list is built on each call, so earlier chosen flags on
                                // warehouse options are dropped.
                                warehouseList = new ArrayList<>();
                                KeyValueScreenBean keyValueScreenBean0 = new KeyValueScreenBean();
                                keyValueScreenBean0.setKeyName("全部");
                                warehouseList.add(keyValueScreenBean0);
                                for (MeteringBean.DataBean.InfoBean.ListBean listBean : listItems) {
                                    String name = listBean.getName();
                                    String id = listBean.getId();

                                    KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
                                    keyValueScreenBean.setKeyName(name);
                                    keyValueScreenBean.setValueName(id);

                                    warehouseList.add(keyValueScreenBean);
                                }

                                // Only the tab 2 click path opens the panel here, and selectedTab
                                // was already set to 2 before the call.
                                if (!initing) {
                                    setFilterVisible(true);
                                    updateFilterPanel();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_check_voucher;
    }

    /* 通过关联订单新增保存或修改销售订单信息完成的接收通知 */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean data) {
        LogUtils.log("CheckVoucherActivity 通过关联订单保存或修改销售订单成功,刷新页面显示");
        /* 页码重置第一页 */
        pageNumber = 1;
        loadVoucherList();
    }

    /**
     * Always hides the keyboard first. Showing reveals the shadow, plus the second shadow when the
     * total bar is visible. Hiding clears all four arrow flags, which is what isFilterShowing
     * reads. The options list becomes INVISIBLE rather than GONE.
     */
    public void setFilterVisible(boolean show) {
        hideSoftInput();
        if (show) {
            mIvShadow.setVisibility(View.VISIBLE);
            if (flTotalInfo.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.VISIBLE);
            }
        } else {
            mIvTimeArrow.setSelected(false);
            mIvOrderStatusArrow.setSelected(false);
            mIvCheckStockArrow.setSelected(false);
            mIvBusinessStatusArrow.setSelected(false);
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                mIvShadow.setVisibility(View.GONE);
            }
            if (flTotalInfo.getVisibility() == View.VISIBLE && mIvShadow2.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.GONE);
            }
        }
        // The options list follows the same flag as the shadows, so it opens and closes with them.
        mRvScreen.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private String formatDate(Date date) {
        // Uses the yyyy-MM-dd pattern that the end picker parses, and the strings are also sent as
        // the start and end dates.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
}
