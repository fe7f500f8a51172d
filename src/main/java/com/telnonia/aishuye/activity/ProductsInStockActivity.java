/*
 * Shows a paged list of finished-product stock-in vouchers behind a server view-permission check,
 * with keyword search, a time filter and a status filter. The time filter is either a preset day
 * count or a custom start/end range chosen through two chained date pickers. loadData2 sets the
 * title and calls checkLookPermission; when access is allowed, that reveals the list and runs
 * initViews, which builds the filter options and makes the first loadOrderList call. Filter
 * changes, pull-to-refresh, search and the EventBus save and audit events all reset page to 1 and
 * call loadOrderList, which rebuilds the request from the shared fields days, startDate, endDate,
 * statusId and useAuditState. Swipe-delete stores the row in position, then checkDeletePermission
 * calls deleteVoucher for that row.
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
import com.telnonia.aishuye.adapter.ProductInOrMaterialOutListAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.CommonOrderListBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.SalesOrderListJsonBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.bean.VoucherStatus;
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

public class ProductsInStockActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @BindView(R.id.ll_order_status)
    LinearLayout mLlOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_order_status_arrow)
    ImageView mIvOrderStatusArrow;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreen;
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    /**
     * Backing list shared with the list adapter. It is created on the first successful load,
     * cleared when page 1 arrives and appended for later pages, and deleteVoucher indexes it by
     * position.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orderList;
    private ProductInOrMaterialOutListAdapter adapter;
    /**
     * days is the preset time filter; -1 means no preset, and then the custom startDate/endDate
     * pair is sent if both are set. page is the page being requested and loadedPage is the last
     * page that loaded successfully. position is the row picked for swipe-delete.
     */
    private int days = -1, page = 1, loadedPage = 1, position;
    /**
     * screenItems is the single list shown in the filter panel, refilled from timeOptions or
     * orderStatusOptions each time the panel opens.
     */
    private ArrayList<KeyValueScreenBean> screenItems, timeOptions, orderStatusOptions;
    private Screen4SalesFragmentAdapter screenAdapter;
    //时间选择器
    private TimePickerView endDatePicker, startDatePicker;
    /**
     * pendingStartDate holds the start picker's choice until the end picker accepts a valid end
     * date. Only then are both copied into startDate and endDate, so abandoning the pickers midway
     * leaves the active range unchanged.
     */
    private String startDate, endDate, pendingStartDate;
    /**
     * True when the cached flow setting turns on auditing for this module. It picks which cached
     * status list fills the status filter, and whether statusId is sent as AuditState or inside
     * VoucherStatusId.
     */
    private boolean useAuditState;
    private String statusId; //当前筛选的状态ID

    @Override
    public int getLayoutId() {
        // Registering here, while the layout id is supplied, means subscribers are active before
        // any request from this screen completes.
        EventBus.getDefault().register(this);
        return R.layout.activity_other_in_house;
    }

    /**
     * The string-payload and Info4NotifyRefreshBean-payload handlers share the NOTIFY_SAVE_SUCCESS
     * tag and are picked by payload type. Both reload from page 1 so a saved or edited voucher
     * appears in the list.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String message) {
        LogUtils.log("保存或修改入库单订单成功,刷新页面显示 nothing");
        page = 1;
        loadOrderList();
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean message) {
        LogUtils.log("通过关联订单保存或修改入库单成功,刷新页面显示 Info4NotifyRefreshBean");
        page = 1;
        loadOrderList();
    }

    /**
     * Reloads from page 1 after an audit so the row's changed status is shown.
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String message) {
        LogUtils.log("审核成功,刷新入库单页面显示");
        page = 1;
        loadOrderList();
    }

    /**
     * Stops both the refresh and load-more spinners when a request gave up. The isFinishing and
     * null checks, and the catch, cover the event arriving while the screen is closing.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean netOk) {
        try {
            if (!isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * The two masks close the filter panel. The two filter headers toggle the panel, and add opens
     * the create screen after closing any open panel.
     */
    @OnClick({R.id.iv_back, R.id.ll_time, R.id.ll_order_status, R.id.iv_shadow, R.id.iv_add, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shadow2:
                setShadowVisible(false);
                break;
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_shadow:
                setShadowVisible(false);
                break;
            case R.id.ll_time:
                // A visible mask means a filter panel is open, so tapping the time header again
                // closes it instead of reopening it.
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    setShadowVisible(false);
                    hideSoftInput();
                } else {
                    // Shows the mask first, then fills the panel with the time options.
                    setShadowVisible(true);
                    showScreenPanel(true);
                }
                break;

            case R.id.ll_order_status:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    setShadowVisible(false);
                    showScreenPanel(true);
                } else {
                    setShadowVisible(true);
                    showScreenPanel(false);
                }
                break;

            case R.id.iv_add:
                setShadowVisible(false);
                // The list itself refreshes only when a NOTIFY_SAVE_SUCCESS event arrives, not
                // when this screen becomes visible again.
                Intent intent = new Intent(this, AddProductsInStockActivity.class);
                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * 删除产成品入库单
     */
    private void deleteVoucher() {
        // Sends the Id of orderList at position. position must already have been set by the
        // swipe-delete click, because this method is reached only through checkDeletePermission.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", orderList.get(position).getId());
        String json4OkGo = buildParams(map);
        String url = "http://api.example/api/ProductVoucher/Delete";
        LogUtils.log("删除产成品入库单json4OkGo: " + json4OkGo);
        LogUtils.log("删除产成品入库单url: " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // A retry re-runs the whole delete with the same position.
                        deleteVoucher();
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("删除产成品入库单onCallBackSuccess: " + responseData);
                        ResponseBean responseBean = App.getGson().fromJson(responseData, ResponseBean.class);
                        // When ret differs from successCode, this handler does nothing more here.
                        if (responseBean.getRet() == App.successCode) {
                            // 关闭
                            SwipeLayoutManager.getInstance().closeCurrent();
                            // A code of 0 inside data means the delete was accepted. Any other
                            // code shows the server's message and keeps the row.
                            if (responseBean.getData().getCode() == 0) {

                                // 删除后本地同时删除-调整显示
                                orderList.remove(position);
                                if (orderList.size() == 0) {
                                    page = 1;
                                    // Load-more is switched back on before reloading;
                                    // loadOrderList then sets it again from the new page size.
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    loadOrderList();
                                } else {
                                    adapter.notifyDataSetChanged();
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
     * Deletion is gated on a server-side permission check each time. The result is also cached in
     * MainActivity.productVoucherDelAuth.
     */
    private void checkDeletePermission() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.example/api/ProductVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // errorCode marks an expired token. App.isUpdateRequired is a global
                            // flag that lets only one token refresh run at a time; while it is
                            // set, this response triggers nothing further here.
                            if (response.body().getRet() == App.errorCode) {
                                // 刷新 Token
                                if (!App.isUpdateRequired) {
                                    App.isUpdateRequired = true;
                                    RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                        @Override
                                        public void onRefreshFailed() {
                                            App.isUpdateRequired = false;
                                            hideLoadingDialog(false);
                                            // Posting NOTIFY_BROKEN_NET stops the refresh spinners
                                            // through onMessage.
                                            EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                        }

                                        @Override
                                        public void onRefreshSuccess() {
                                            App.isUpdateRequired = false;
                                            // After a successful refresh, App.retryRequests is
                                            // called and this permission check runs again with the
                                            // new token.
                                            App.getInstance().retryRequests();
                                            checkDeletePermission();
                                        }
                                    });
                                }
                            } else {
                                hideLoadingDialog(false);
                                MainActivity.productVoucherDelAuth = response.body();
                                // Deletes only when the server reports the right; otherwise a
                                // toast appears and the row stays.
                                if (MainActivity.productVoucherDelAuth.getData().getInfo().isHasAuth()) {
                                    deleteVoucher();
                                } else {
                                    ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                                }
                            }
                        },
                        throwable -> hideLoadingDialog(false)
                );
    }

    /**
     * Uses the same token-refresh flow as checkDeletePermission, but here the result decides
     * whether the list or the no-permission view shows. initViews runs only in the allowed branch,
     * so list setup and the first load never happen without view rights.
     */
    private void checkLookPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.example/api/ProductVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.body().getRet() == App.errorCode) {
                                // 刷新 Token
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
                                // The response is kept in MainActivity.productVoucherLookAuth
                                // before the right is read from it.
                                MainActivity.productVoucherLookAuth = response.body();
                                boolean hasAuth = MainActivity.productVoucherLookAuth.getData().getInfo().isHasAuth();
                                mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                                mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                                if (hasAuth)
                                    initViews();
                            }
                        },
                        throwable -> hideLoadingDialog(false)
                );
    }

    private void initViews() {
        // STATUS_ID from the intent preselects a status; without it, the AllStatusId string
        // resource is used. If that id is missing from the cached status list, the first option is
        // selected and statusId is replaced by that option's id.
        statusId = getIntent().getStringExtra("STATUS_ID");
        if (statusId == null) statusId = getString(R.string.AllStatusId);
        initStartDatePicker();
        initEndDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both date pickers are built here. The end picker's handler reads pendingStartDate,
        // which the start picker sets.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh restarts at page 1 and turns load-more back on; loadOrderList may switch
        // it off again if the page returns fewer than 10 rows.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadOrderList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one that loaded, e.g. loadedPage 2 gives page
                // 3. Because page is rebuilt from loadedPage, a failed load-more is retried for
                // the same page.
                page = loadedPage + 1;
                loadOrderList();
            }
        });
        // Touching the search box shows the cursor and closes any open filter panel; returning
        // false lets the touch still reach the EditText.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true); // 获得焦点后显示光标
                setShadowVisible(false);
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // The search icon shows only while the box is empty.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(s) || s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
                // Clearing the text reloads the unfiltered list from page 1 at once. Typed text is
                // not searched until the keyboard's search action.
                if (StringUtil.isNullOrEmpty(s)) {
                    page = 1;
                    showLoadingDialog();
                    loadOrderList();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action with empty text only warns; otherwise page 1 is loaded with
                // the keyword. true is returned for every editor action, not only search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        page = 1;
                        showLoadingDialog();
                        loadOrderList();
                    }
                }
                return true;
            }
        });

        // The time options in order are all (-1), today (1), last 7 days (7), last 30 days (30)
        // and custom with no value. showScreenPanel treats index 4 as custom and parses the other
        // value names as integers for days.
        timeOptions = new ArrayList<>();
        KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("全部");
        keyValueScreenBean.setValueName("-1");
        timeOptions.add(keyValueScreenBean);
        // The all option is the initial label, matching the initial days of -1 with no range.
        mTvTime.setText(keyValueScreenBean.getKeyName());
        // 今天
        KeyValueScreenBean keyValueScreenBean1 = new KeyValueScreenBean();
        keyValueScreenBean1.setKeyName("今天");
        keyValueScreenBean1.setValueName("1");
        timeOptions.add(keyValueScreenBean1);
        // 近七天
        KeyValueScreenBean keyValueScreenBean2 = new KeyValueScreenBean();
        keyValueScreenBean2.setKeyName("近七天");
        keyValueScreenBean2.setValueName("7");
        timeOptions.add(keyValueScreenBean2);
        // 近三十天
        KeyValueScreenBean keyValueScreenBean3 = new KeyValueScreenBean();
        keyValueScreenBean3.setKeyName("近30天");
        keyValueScreenBean3.setValueName("30");
        timeOptions.add(keyValueScreenBean3);
        // 自定义
        KeyValueScreenBean keyValueScreenBean4 = new KeyValueScreenBean();
        keyValueScreenBean4.setKeyName("自定义");
        timeOptions.add(keyValueScreenBean4);

        /* 订单状态--开始 */
        orderStatusOptions = new ArrayList<>();
        useAuditState = false;
        // A missing VOUCHER_FLOW_STATUS entry is passed to Gson as null and parses to null, so
        // auditing stays off.
        String voucherFlowStatusTempJson = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean infoBean = App.getGson().fromJson(voucherFlowStatusTempJson, VoucherFlowStatus.DataBean.InfoBean.class);
        if (infoBean != null && infoBean.getProductVoucher() == 1) { //单据流程 入库模块 productVoucher
            useAuditState = true;
        }
        String tempJson;
        if (useAuditState) {
            // Both status lists default to an empty JSON array, so statusList is empty rather than
            // null when nothing is cached. No options are then added, and statusId keeps its
            // intent or default value.
            tempJson = SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", "[]");//订单--启用
        } else {
            tempJson = SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", "[]");//订单--未启用
        }
        List<VoucherStatus.DataBean.InfoBean.Status> statusList = App.getGson().fromJson(tempJson, new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {
        }.getType());
        int i = 0;//默认选中第一个
        for (int j = 0; j < statusList.size(); j++) {
            VoucherStatus.DataBean.InfoBean.Status status = statusList.get(j);
            KeyValueScreenBean model = new KeyValueScreenBean();
            model.setKeyName(status.getName());
            model.setValueName(status.getId());
            orderStatusOptions.add(model);
            // If several entries share the id, the last match wins, because the loop keeps
            // overwriting i.
            if (statusId.equals(status.getId())) {
                i = j;//找到默认的下标
            }
        }
        // Guard for an empty status list, where index 0 would not exist.
        if (orderStatusOptions.size() > 0) {
            mTvOrderStatus.setText(orderStatusOptions.get(i).getKeyName());
            statusId = orderStatusOptions.get(i).getValueName();
        }
        /* 订单状态--结束 */
        showLoadingDialog();
        // The first load, reached only through checkLookPermission's allowed branch.
        loadOrderList();
    }

    /**
     * 结束时间选择器
     */
    private void initEndDatePicker() {
        // The allowed range runs from MainActivity.minVoucherDateCalendar (or three years before
        // now if that is null) up to today, and today is preselected. The start picker uses the
        // same range.
        Calendar selectedDateCalendar = Calendar.getInstance();
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }

        // Only year, month and day columns are shown, and the picker is shown as a dialog, so the
        // window settings below can apply.
        endDatePicker = new TimePickerBuilder(ProductsInStockActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // 获取选择的日期
                String endDateString = formatDate(date);
                // Both dates are compared as reparsed yyyy-MM-dd strings, so the same start and
                // end day passes and gives a one-day range. An earlier end date only shows a toast
                // and leaves the current filter as it was.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    java.util.Date endDate = formatter.parse(endDateString);
                    java.util.Date startDate = formatter.parse(pendingStartDate);
                    if (endDate.compareTo(startDate) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                    } else {
                        // days of -1 makes loadOrderList send the custom range instead of a day
                        // count.
                        days = -1; //自定义日期
                        ProductsInStockActivity.this.startDate = pendingStartDate;
                        ProductsInStockActivity.this.endDate = endDateString;
                        page = 1;
                        mTvTime.setText("自定义");
                        showLoadingDialog();
                        // Load-more is turned back on because a new range starts a fresh paging
                        // sequence from page 1.
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadOrderList();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("请选择截止日期") // 标题
                .setDate(selectedDateCalendar)
                .setRangDate(startDate, selectedDateCalendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDatePicker.dismiss();
                    }
                })
                .build();
        // Stretches the dialog container to full width at the bottom, with a slide animation and a
        // light dim. This is applied only when the library created a dialog.
        Dialog mDialog = endDatePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endDatePicker.getDialogContainerLayout().setLayoutParams(params);

            // 获取Dialog的Window
            Window window = mDialog.getWindow();
            // 设置弹出动画
            if (window != null) {
                //从底部出现
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(.1f);
            }
        }
    }

    /**
     * 开始时间选择器
     */
    private void initStartDatePicker() {
        // Same allowed range and preselected day as the end picker.
        Calendar selectedDateCalendar = Calendar.getInstance();
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }

        startDatePicker = new TimePickerBuilder(ProductsInStockActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // 获取选择的日期
                pendingStartDate = formatDate(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Picking a start date immediately opens the end picker, whose handler checks the
                // pair and applies it.
                endDatePicker.show();
            }
        })
                .setTitleText("请选择开始日期") // 标题
                .setDate(selectedDateCalendar)
                .setRangDate(startDate, selectedDateCalendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDatePicker.dismiss();
                    }
                })
                .build();
        Dialog mDialog = startDatePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startDatePicker.getDialogContainerLayout().setLayoutParams(params);

            // 获取Dialog的Window
            Window window = mDialog.getWindow();
            // 设置弹出动画
            if (window != null) {
                //从底部出现
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(.1f);
            }
        }
    }

    /**
     * Opens the start-date picker, the first step of a custom range; it is called when the custom
     * time option is tapped.
     */
    private void hideStartDatePicker() {
        startDatePicker.show();
    }

    private void loadOrderList() {
        // Builds the request body from the current screen state on every call: the keyword when
        // non-empty, then either days or the custom range, then the status, with a fixed page size
        // of 10.
        HashMap<String, Object> map = new HashMap<>();
        SalesOrderListJsonBean leftJsonBean = new SalesOrderListJsonBean();
        String searchKey = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(searchKey)) {
            leftJsonBean.setKeyword(searchKey);
        }

        // 时间筛选
        if (days != -1) {
            leftJsonBean.setDays(days);
        } else if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
            //  筛选时间
            leftJsonBean.setVoucherDate_start(startDate);
            leftJsonBean.setVoucherDate_end(endDate);
        }
        // 订单状态筛选
        if (!StringUtil.isNullOrEmpty(statusId)) {
            // Without auditing, the status id goes in a one-element VoucherStatusId list; with
            // auditing, it is sent as AuditState.
            if (!useAuditState) {
                List<String> voucherStatusIdList = new ArrayList<>();
                voucherStatusIdList.add(statusId);
                leftJsonBean.setVoucherStatusId(voucherStatusIdList);
            } else {
                leftJsonBean.setAuditState(statusId);
            }
        }
        SalesOrderListJsonBean.PaginationBean paginationBean = new SalesOrderListJsonBean.PaginationBean();
        paginationBean.setPage(page);
        // This page size of 10 is also the threshold that decides whether load-more stays on.
        paginationBean.setRows(10);
        leftJsonBean.setPagination(paginationBean);
        map.put("info", leftJsonBean);
        String json4OkGo = buildParams(map);

        LogUtils.log("产成品入库单列表json4OkGo: " + json4OkGo);
        LogUtils.log("产成品入库单列表 url: " + "http://api.example/api/ProductVoucher/FindList");
        ((PostRequest) OkGo.post("http://api.example/api/ProductVoucher/FindList")
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("产成品入库单列表 onCallBackSuccess:  " + responseData);
                        CommonOrderListBean commonOrderListBean = App.getGson().fromJson(responseData, CommonOrderListBean.class);
                        // The spinners stop before ret is checked, so they also end when the
                        // server reports a failure.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (commonOrderListBean.getRet() == App.successCode) {
                            if (commonOrderListBean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> items = commonOrderListBean.getData().getInfo().getList();
                                if (orderList == null) orderList = new ArrayList<>();
                                // A full page means more rows may exist: 10 rows keep load-more
                                // on, 7 rows turn it off. If the last page has exactly 10 rows,
                                // the next load returns 0 rows and turns it off.
                                mSmartRefreshLayout.setEnableLoadMore(items.size() >= 10);
                                if (page == 1) {
                                    // Totals are read only from page 1. For example, 23 records
                                    // and 12345.5 are shown as 共23笔   12,345.50元.
                                    int recordCount = commonOrderListBean.getData().getInfo().getRecordCount();
                                    double totalAmount = commonOrderListBean.getData().getInfo().getTotalAmount();
                                    DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                                    String formattedTotalAmount = decimalFormat.format(totalAmount);
                                    mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, formattedTotalAmount));
                                    orderList.clear();
                                }
                                orderList.addAll(items);
                                // loadedPage advances only after a successful response, which is
                                // what load-more builds on.
                                loadedPage = page;
                                // The empty view shows only when page 1 has no rows; an empty
                                // later page keeps the existing list visible.
                                if (items.size() == 0 && page == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter is created once over orderList, and later loads
                                    // only notify it. Its click listener reads rows from the same
                                    // orderList instance.
                                    if (adapter == null) {
                                        adapter = new ProductInOrMaterialOutListAdapter(true, R.layout.item_sales_order_list, orderList);
                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int clickPosition) {
                                                switch (view.getId()) {
                                                    case R.id.ll_root_view:
                                                        Intent intent = new Intent(ProductsInStockActivity.this, LookProductInStockActivity.class);
                                                        // The detail screen receives only the voucher Id.
                                                        intent.putExtra("ID", orderList.get(clickPosition).getId());
                                                        startActivity(intent);
                                                        break;

                                                    case R.id.swipe_delete:
                                                        // Stores the row for deleteVoucher, which runs only
                                                        // after the delete-permission check passes.
                                                        position = clickPosition;
                                                        // 如果没有删除的权利，会提示
                                                        checkDeletePermission();
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), commonOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadData2() {
        // Sets the title, then starts the view-permission check, which gates all other setup and
        // loading.
        mTvTitle.setText("产成品入库单");
        checkLookPermission();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Undoes the registration made in getLayoutId so events stop reaching this screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 筛选类型
     *
     * @param isDateScreen false: 筛选订单状态， true: 筛选时间
     */
    private void showScreenPanel(boolean isDateScreen) {
        // The arrows mark which panel is open. A new adapter is set on every call over the shared
        // screenItems list, so the chosen flags stored on the option beans carry the highlight
        // between openings.
        mIvTimeArrow.setSelected(isDateScreen);
        mIvOrderStatusArrow.setSelected(!isDateScreen);

        if (screenItems == null) {
            screenItems = new ArrayList<>();
        }
        screenItems.clear();
        if (isDateScreen) {
            screenItems.addAll(timeOptions);
        } else {
            screenItems.addAll(orderStatusOptions);
        }
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenItems);
        mRvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickPosition) {
                // Only the tapped time option is marked as chosen. Index 4 (custom) opens the date
                // pickers and leaves days and the range untouched until the end picker accepts a
                // date. Any other index clears the range and sets days; for example, the all
                // option gives days -1, which with null dates sends no time filter.
                if (isDateScreen) { //时间
                    for (int i = 0; i < timeOptions.size(); i++) {
                        timeOptions.get(i).setChoosed(clickPosition == i);
                        if (clickPosition == i) {
                            if (clickPosition == 4) {
                                hideStartDatePicker(); //自定义
                            } else {
                                startDate = null;
                                endDate = null;
                                days = Integer.valueOf(timeOptions.get(i).getValueName());
                                String filterValue = timeOptions.get(i).getKeyName();
                                LogUtils.log("筛选日期 KeyName: " + filterValue);
                                mTvTime.setText(filterValue);
                                showLoadingDialog();
                                page = 1;
                                loadOrderList();
                            } //结束-else
                        } //结束-if
                    } //结束-for循环
                } else { //订单状态
                    // The tapped status option's id is stored in statusId, its label is shown, and
                    // page 1 is reloaded.
                    for (int i = 0; i < orderStatusOptions.size(); i++) {
                        KeyValueScreenBean keyValueScreenBean = orderStatusOptions.get(i);
                        keyValueScreenBean.setChoosed(clickPosition == i);
                        if (clickPosition == i) {
                            String filterValue = keyValueScreenBean.getKeyName();
                            LogUtils.log("筛选订单状态 KeyName: " + filterValue);
                            LogUtils.log("筛选订单状态 ValueName: " + statusId);
                            mTvOrderStatus.setText(filterValue);
                            statusId = keyValueScreenBean.getValueName();
                            showLoadingDialog();
                            page = 1;
                            loadOrderList();
                        } //结束-if
                    }//结束-for循环
                }
                // The panel closes after any tap, including custom, because the pickers are
                // separate dialogs.
                setShadowVisible(false);
                screenAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置遮罩显示
     *
     * @param isVisible 是否显示遮罩和筛选列表
     */
    public void setShadowVisible(boolean isVisible) {
        // The keyboard is hidden in both cases. The second mask is shown or hidden only while the
        // totals bar is visible, and closing also clears both arrow highlights.
        hideSoftInput();
        if (isVisible) {
            mIvShadow.setVisibility(View.VISIBLE);
            if (flTotalInfo.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.VISIBLE);
            }
        } else {
            mIvTimeArrow.setSelected(false);
            mIvOrderStatusArrow.setSelected(false);
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                mIvShadow.setVisibility(View.GONE);
            }
            if (flTotalInfo.getVisibility() == View.VISIBLE) {
                if (mIvShadow2.getVisibility() == View.VISIBLE) {
                    mIvShadow2.setVisibility(View.GONE);
                }
            }

        }
        // INVISIBLE keeps the panel's layout space while it is hidden.
        mRvScreen.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    // 格式化日期选择器的时间
    private String formatDate(Date date) {
        // Produces yyyy-MM-dd strings, the same pattern the end picker parses back for its
        // comparison and the form sent as VoucherDate_start and VoucherDate_end.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
}
