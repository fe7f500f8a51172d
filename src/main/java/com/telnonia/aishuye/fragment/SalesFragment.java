/*
 * Shows a paged list of sales orders (tab 0) or sales deliveries (other tabs), with keyword
 * search, a time filter, a status filter and swipe-to-delete. loadData4 reads TAB_POSITION and
 * asks for the matching view permission. Only a granted reply reveals the root view and runs
 * setupViews, which builds the pickers, listeners and filter options and then fetches page 1.
 * Filter changes, searches, pull-to-refresh and save or audit events reset page to 1 and call
 * loadOrderList. That method reads the shared filter fields to build its request. Deletion checks
 * a delete permission first and then removes the row at selectedPosition.
 */
package com.telnonia.aishuye.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.telnonia.aishuye.activity.LookSalesOrderActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.adapter.SalesOrPurchaseOrderListAdapter;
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
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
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

public class SalesFragment extends BaseFragment {

    /**
     * Number of days sent as Days. -1 means no day filter, and loadOrderList then uses the custom
     * startDate/endDate range, but only if both are set. The end picker resets it to -1 when it
     * accepts a range.
     */
    private int dayFilter = -1;
    /**
     * Stays -1 until loadData4 reads TAB_POSITION. 0 selects the sales order endpoints and any
     * other value the delivery endpoints. loadOrderList also maps 1 and the other positive values
     * to different business type ids.
     */
    private int tabPosition = -1;
    /**
     * 1-based page requested by the next loadOrderList call. Every reset path sets it to 1 and
     * re-enables load more.
     */
    private int page = 1;
    /**
     * Last page that loaded successfully. Load more asks for loadedPage + 1, not page + 1, so a
     * failed load-more request is asked again instead of skipping a page. After pages 1 and 2
     * load, loadedPage is 2, and each pull asks for page 3 until page 3 arrives.
     */
    private int loadedPage = 1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreen;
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
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    /**
     * Backing list handed to orderAdapter when the adapter is created. Later loads clear or extend
     * this same list and then notify the adapter, so the list must not be reassigned once the
     * adapter exists. It stays null until the first successful reply.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orderList;
    /**
     * Time filter options built in setupViews: index 0 is all (-1), then 1, 7 and 30 days, and
     * index 4 is custom. The custom option has no value and opens the date pickers instead.
     */
    private ArrayList<KeyValueScreenBean> timeOptions;
    /**
     * Status filter options read from shared preferences in setupViews. Which stored list is used
     * depends on voucherFlowEnabled.
     */
    private ArrayList<KeyValueScreenBean> statusOptions;
    private SalesOrPurchaseOrderListAdapter orderAdapter;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    /**
     * Selected status id. It starts from the STATUS_ID argument, and setupViews replaces it with
     * the matching option, or with the first option when none matches. An empty value sends no
     * status filter.
     */
    private String statusId;
    /**
     * Single list reused by showScreen, cleared and refilled with either the time or the status
     * options. The choosed flags live on the shared option beans, so a selection survives
     * switching between the two lists.
     */
    private ArrayList<KeyValueScreenBean> screenItems;
    private Screen4SalesFragmentAdapter screenAdapter;
    // 开始时间选择器
    private TimePickerView startDatePicker;
    // 结束时间选择器
    private TimePickerView endDatePicker;
    /**
     * Custom range sent as VoucherDate_start/end in yyyy-MM-dd form. Both are set together only
     * when the end picker accepts a range, and both are cleared when a preset time option is
     * chosen.
     */
    private String startDate;
    private String endDate;
    /**
     * Start date picked but not yet confirmed. The end picker compares against it and copies it
     * into startDate only on acceptance, so backing out of the end picker leaves the active range
     * unchanged.
     */
    private String pendingStartDate;
    /**
     * Adapter position of the row whose swipe delete was tapped. The permission checks run
     * asynchronously, and deleteOrder reads this position after they finish.
     */
    private int selectedPosition;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    // 订单流转是否启用
    private boolean voucherFlowEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens in onCreate, so events can arrive before the views exist. The
        // refresh handlers check isViewCreated before touching any view.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String notify) {
        if (isViewCreated && isVisibleToUser) {
            LogUtils.log("保存或修改销售订单成功,刷新页面显示: " + tabPosition);
            page = 1;
            mSmartRefreshLayout.setEnableLoadMore(true);
            loadOrderList();
        }
    }

    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String notify) {
        if (isViewCreated && isVisibleToUser) {
            LogUtils.log("审核成功,刷新页面显示: " + tabPosition);
            page = 1;
            mSmartRefreshLayout.setEnableLoadMore(true);
            loadOrderList();
        }
    }

    /**
     * Posted by the permission checks after a token refresh fails. Here it only stops the
     * refresh layout, and only while the activity is alive.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(final NotifyBrokenNetBean notify) {
        // Any exception from these view calls is caught and only logged.
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @OnClick({R.id.ll_order_status, R.id.ll_time, R.id.iv_shadow, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either shade closes the panel and leaves every filter unchanged.
            case R.id.iv_shadow:
            case R.id.iv_shadow2:
                setScreenShown(false);
                break;
            case R.id.ll_order_status:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    setScreenShown(false);
                    showScreen(true);
                } else {
                    // Opens the panel filled with the status options.
                    setScreenShown(true);
                    showScreen(false);
                }
                break;
            case R.id.ll_time:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    setScreenShown(false);
                    hideKeyboard(mEtSearch);
                } else {
                    // Opens the panel filled with the time options.
                    setScreenShown(true);
                    showScreen(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a delete for the row at selectedPosition to the order or delivery endpoint, chosen by
     * tabPosition. On inner code 0 the row is removed locally instead of reloading the list. The
     * exception is an emptied list, where page 1 is fetched so the empty view can appear. A
     * non-zero code shows the server message. The retry callback re-sends the same delete.
     */
    private void deleteOrder() {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // The id is read before the request and the row is removed after the reply.
        // selectedPosition must point at the same row for the whole round trip.
        map.put("Id",orderList.get(selectedPosition).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("删除销售相关订单json4OkGo: " + json4OkGo);
        String url;
        if (tabPosition == 0) {
            url = "https://backend.example/api/SaleOrder/Delete";
        } else {
            url = "https://backend.example/api/SaleDelivery/Delete";
        }
        LogUtils.log("删除销售相关订单url: " + url);
        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteOrder();
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("删除销售相关订单onCallBackSuccess: " + s);
                        ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            // The swiped row is closed on any successful ret, whatever the inner
                            // code.
                            SwipeLayoutManager.getInstance().closeCurrent();
                            if (responseBean.getData().getCode() == 0) {
                                // Removal by index requires that orderList was not reloaded
                                // between the tap and this reply.
                                orderList.remove(selectedPosition);
                                if (orderList.size() == 0) {
                                    page = 1;
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    loadOrderList();
                                } else {
                                    orderAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.showTextToast(App.getInstance(),getResources().getString(R.string.delete_success));
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks whether the user may delete sales orders and runs deleteOrder only when the reply
     * grants it; a denial shows a toast. A non-error reply is also stored in
     * MainActivity.saleOrderDelAuth.
     */
    private void checkSaleOrderDeleteAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://backend.example/api/SaleOrder/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An errorCode reply starts one token refresh, guarded by
                    // App.isUpdateRequired. While a refresh is already in progress, this reply
                    // does nothing further.
                    if (response.body().getRet() == App.errorCode) {
                        if (!App.isUpdateRequired) {
                            App.isUpdateRequired = true;
                            RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                @Override
                                public void onRefreshFailed() {
                                    // The flag is cleared before posting, so a later permission
                                    // check can start a new refresh.
                                    App.isUpdateRequired = false;
                                    hideLoadingDialog(false);
                                    EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                }

                                // This callback clears the flag, replays queued requests and runs
                                // this check again. onRefreshFailed instead hides the loading
                                // dialog and posts NOTIFY_BROKEN_NET.
                                @Override
                                public void onRefreshSuccess() {
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkSaleOrderDeleteAuth();
                                }
                            });
                        }
                    } else {
                        // Of the reply's branches, only this non-error one hides the loading dialog.
                        hideLoadingDialog(false);
                        MainActivity.saleOrderDelAuth = response.body();
                        if (MainActivity.saleOrderDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(),R.string.no_del_permission);
                        }
                    }
                }, e -> {
                    // Network or parse errors only log and hide the dialog, and no delete is sent.
                    LogUtils.log("RequestUtil throwable: " + e.getMessage());
                    hideLoadingDialog(false);
                });
    }

    /**
     * Delete-permission check for the delivery tabs. The reply is read directly, with no errorCode
     * branch. Whatever comes back is stored in MainActivity.saleDeliveryDelAuth, and its hasAuth
     * flag decides whether deleteOrder runs.
     */
    private void checkDeliveryDeleteAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://backend.example/api/SaleDelivery/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoadingDialog(false);
                    MainActivity.saleDeliveryDelAuth = response.body();
                    if (MainActivity.saleDeliveryDelAuth.getData().getInfo().isHasAuth()) {
                        deleteOrder();
                    } else {
                        ToastUtil.showResToast(App.getInstance(),R.string.no_del_permission);
                    }
                }, e -> {
                    LogUtils.log("RequestUtil throwable: " + e.getMessage());
                    hideLoadingDialog(false);
                });
    }

    /**
     * Checks the sales order view permission. A granted reply shows the root view, hides the
     * no-permission view and runs setupViews; a denied reply shows only the no-permission view. On
     * errorCode the token is refreshed once, and a successful refresh runs this check again, so
     * setupViews waits for a non-error reply.
     */
    private void checkSaleOrderLookAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://backend.example/api/SaleOrder/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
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
                                    checkSaleOrderLookAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.saleOrderLookAuth = response.body();
                        boolean hasAuth = MainActivity.saleOrderLookAuth.getData().getInfo().isHasAuth();
                        // Both views are set from the same flag, so one of the content and the
                        // no-permission view is visible and the other is gone.
                        mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                        mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                        if (hasAuth) {
                            setupViews();
                        }
                        LogUtils.log("查看销售单权限: " + App.getGson().toJson(MainActivity.saleOrderLookAuth));
                    }
                }, e -> {
                    LogUtils.log("RequestUtil throwable: " + e.getMessage());
                    hideLoadingDialog(false);
                });
    }

    /**
     * Same flow as checkSaleOrderLookAuth, for the delivery tabs. The reply is stored in
     * MainActivity.saleDeliveryLookAuth.
     */
    private void checkDeliveryLookAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://backend.example/api/SaleDelivery/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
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
                                    checkDeliveryLookAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.saleDeliveryLookAuth = response.body();
                        boolean hasAuth = MainActivity.saleDeliveryLookAuth.getData().getInfo().isHasAuth();
                        mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                        mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                        if (hasAuth) {
                            setupViews();
                        }
                        LogUtils.log("查看销售退货权限: " + App.getGson().toJson(MainActivity.saleDeliveryLookAuth));
                    }
                }, e -> {
                    LogUtils.log("RequestUtil throwable: " + e.getMessage());
                    hideLoadingDialog(false);
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // The cast requires the search icon to sit in a RelativeLayout. The icon gets a 46dp left
        // margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvSearchIcon.getLayoutParams();
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_46dp);
        mIvSearchIcon.setLayoutParams(layoutParams);
        mEtSearch.setHint(getString(R.string.hint_please_sales_order));

        // Falls back to the AllStatusId string when the caller passed no STATUS_ID. getArguments()
        // must be non-null here.
        statusId = getArguments().getString("STATUS_ID", getString(R.string.AllStatusId));
        // The start picker's select handler opens the end picker, and the end picker validates
        // against pendingStartDate, so both must exist before any date is picked.
        initStartDatePicker();
        initEndDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Auto load more is off, so the next page is fetched only when the user pulls up, not when
        // the list scrolls to its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always starts from page 1 and re-enables load more, which a short
                // earlier page may have turned off.
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadOrderList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With two pages loaded, this asks for page 3, whatever page held after a failed
                // request.
                page = loadedPage + 1;
                loadOrderList();
            }
        });

        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                setScreenShown(false);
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
            public void afterTextChanged(Editable editable) {
                String searchContent = editable.toString();
                // 删除全部内容后显示放大镜图标
                mIvSearchIcon.setVisibility(!StringUtil.isNullOrEmpty(searchContent) && searchContent.length() != 0 ? View.INVISIBLE : View.VISIBLE);
                // Clearing the box reloads page 1 without a keyword, because loadOrderList reads
                // the keyword straight from the EditText. Typing alone sends nothing until the
                // search key is pressed.
                if (StringUtil.isNullOrEmpty(searchContent)) {
                    showLoadingDialog();
                    // 清空搜索框,取消搜索
                    page = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    loadOrderList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action sends a request, and an empty box shows a toast
                // instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //搜索键
                    String content = mEtSearch.getText().toString();
                    if (StringUtil.isNullOrEmpty(content)) {
                        ToastUtil.showResToast(App.getInstance(),R.string.warm_cant_empty);
                    } else {
                        showLoadingDialog();
                        page = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadOrderList();
                    }
                }
                // Returns true for every editor action, so the default handling of the other
                // actions is consumed too.
                return true;
            }
        });

        // Index of the status option that matches statusId. It stays 0 when nothing matches, which
        // makes the first option the selection.
        int checkPosition = 0;
        timeOptions = new ArrayList<>();
        // Time options. Their value names are parsed with Integer.valueOf when chosen, so each
        // preset must hold an integer string; -1 means no day limit.
        KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("全部");
        keyValueScreenBean.setValueName("-1");
        timeOptions.add(keyValueScreenBean);
        mTvTime.setText(keyValueScreenBean.getKeyName());

        keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("今天");
        keyValueScreenBean.setValueName("1");
        timeOptions.add(keyValueScreenBean);
        keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("近七天");
        keyValueScreenBean.setValueName("7");
        timeOptions.add(keyValueScreenBean);
        keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("近30天");
        keyValueScreenBean.setValueName("30");
        timeOptions.add(keyValueScreenBean);
        keyValueScreenBean = new KeyValueScreenBean();
        // The custom option has no value. showScreen opens the start picker for index 4 and never
        // parses this option, so it must stay at index 4.
        keyValueScreenBean.setKeyName("自定义");
        timeOptions.add(keyValueScreenBean);

        statusOptions = new ArrayList<>();
        // Recomputed on each setup from the stored voucher flow settings. It is set only when the
        // flag for the current tab (0 order, 1 delivery, 2 return) equals 1.
        voucherFlowEnabled = false;
        String voucherFlowStatus = SPUtils.getString2(App.getInstance(),"VOUCHER_FLOW_STATUS",null);
        // A missing preference gives a null string, so info is null and voucherFlowEnabled stays
        // false.
        VoucherFlowStatus.DataBean.InfoBean info = App.getGson().fromJson(voucherFlowStatus, VoucherFlowStatus.DataBean.InfoBean.class);
        if (info != null) {
            if (tabPosition == 0 && info.getSaleOrder() == 1) {
                // 订单流转启用并且此时显示销售订单tab
                voucherFlowEnabled = true;
            } else if (tabPosition == 1 && info.getSaleDelivery() == 1) {
                // 订单流转启用并且此时显示销售发货单tab
                voucherFlowEnabled = true;
            } else if (tabPosition == 2 && info.getSaleRedDelivery() == 1) {
                // 订单流转启用并且此时显示销售退货单tab
                voucherFlowEnabled = true;
            }
        }
        // The enabled and disabled status lists are stored under separate keys. Both default to an
        // empty JSON array, which yields no status options and leaves statusId as it was passed
        // in.
        String voucherStatusList = voucherFlowEnabled ? SPUtils.getString2(App.getInstance(),"VOUCHER_STATUS_LIST_ENABLE","[]") : SPUtils.getString2(App.getInstance(),"VOUCHER_STATUS_LIST_DISABLE","[]");
        List<VoucherStatus.DataBean.InfoBean.Status> voucherStatuses = App.getGson().fromJson(voucherStatusList, new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {}.getType());
        for (int i = 0; i < voucherStatuses.size(); i++) {
            VoucherStatus.DataBean.InfoBean.Status status = voucherStatuses.get(i);
            keyValueScreenBean = new KeyValueScreenBean();
            keyValueScreenBean.setKeyName(status.getName());
            keyValueScreenBean.setValueName(status.getId());
            statusOptions.add(keyValueScreenBean);
            // 根据传递过来的statusId设置选中的位置
            if (statusId.equals(status.getId())){
                checkPosition = i;
            }
        }
        // When options exist, the header label and statusId follow the matched option. An unknown
        // STATUS_ID therefore ends up as the first status's id.
        if (statusOptions.size() > 0){
            mTvOrderStatus.setText(statusOptions.get(checkPosition).getKeyName());
            statusId = statusOptions.get(checkPosition).getValueName();
        }
        showLoadingDialog();
        loadOrderList();
    }

    /**
     * 初始化时间选过 控件
     */
    private void initEndDatePicker() {
        // The picker allows dates from MainActivity.minVoucherDateCalendar up to today, and opens
        // on today. When that calendar is null, the range starts three years before now. Only
        // year, month and day are shown.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);//往前加
        }
        endDatePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String endDateStr = formatDate(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Both dates are compared as parsed yyyy-MM-dd strings, so an equal start and
                    // end passes. pendingStartDate is always set first, because this picker is
                    // shown only from the start picker's select handler.
                    if (sdf.parse(endDateStr).compareTo(sdf.parse(pendingStartDate)) < 0) {
                        ToastUtil.showTextToast(App.getInstance(),"结束时间不能小于开始时间");
                    } else {
                        // An accepted range commits both dates and clears dayFilter, so
                        // loadOrderList sends the range. It then reloads page 1 with the time
                        // label set to custom.
                        startDate = pendingStartDate;
                        endDate = endDateStr;
                        page = 1;
                        mTvTime.setText("自定义");
                        showLoadingDialog();
                        dayFilter = -1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadOrderList();
                    }
                } catch (ParseException e) {
                    // Both strings come from formatDate with the same pattern. On a parse failure
                    // the catch only prints the trace, and nothing reloads.
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("请选择截止日期")
                .setDate(selectedDate)
                .setRangDate(minDate, selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                })
                .build();
        // The picker runs as a dialog. Its container is stretched to full width at the bottom, and
        // the window slides in from the bottom with a light 0.1 dim.
        Dialog mDialog = endDatePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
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
     * 初始化时间选过 控件
     */
    private void initStartDatePicker() {
        // Same range rules as the end picker: from minVoucherDateCalendar, or three years back
        // when it is null, up to today.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);//往前加
        }
        startDatePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only holds the start date; startDate and the list wait for an accepted end date.
                pendingStartDate = formatDate(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The end picker opens only after a start date is picked.
                endDatePicker.show();
            }
        })
                .setTitleText("请选择开始日期")
                .setDate(selectedDate)
                .setRangDate(minDate, selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private void showStartDatePicker() {
        // The only entry into the custom range flow, called for time option 4.
        startDatePicker.show();
    }

    /**
     * 批量获取销售订单列表
     */
    private void loadOrderList() {
        // Builds the list query from the current filter fields and posts it, wrapped as info
        // through buildParams, to the order or delivery FindList endpoint. A page-1 reply replaces
        // the list and updates the count and total; a later page is appended. loadedPage is
        // updated on success. The retry callback re-runs this method, which reads the fields again
        // at that time.
        HashMap<String, Object> map = new HashMap<>();
        SalesOrderListJsonBean jsonBean = new SalesOrderListJsonBean();
        // The keyword is read from the search box on every call, so refreshes and paging keep the
        // current search.
        String keyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(keyword)) {
            jsonBean.setKeyword(keyword);
        }
        // 此日期单位是天 需要和查询开始日期和查询截止日期互斥
        if (dayFilter != -1) {
            jsonBean.setDays(dayFilter);
        } else {
            // 判空
            if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
                jsonBean.setVoucherDate_start(startDate);
                jsonBean.setVoucherDate_end(endDate);
            }
        }
        // With voucher flow enabled, the status is sent as a single AuditState string; otherwise
        // it is sent as a one-element VoucherStatusId list.
        if (!StringUtil.isNullOrEmpty(statusId)) {
            if (!voucherFlowEnabled) {
                List<String> statusIds = new ArrayList<>();
                statusIds.add(statusId);
                jsonBean.setVoucherStatusId(statusIds);
            } else {
                jsonBean.setAuditState(statusId);
            }
        }
        // Delivery tabs add a business type filter: tab 1 uses the first fixed id and every other
        // positive tab the second. Tab 0 sends none.
        if (tabPosition > 0) {
            String businessTypeId;
            if (tabPosition == 1) {
                businessTypeId = "9395d9b9-c239-42b2-b38c-bbd969115169";
            } else {
                businessTypeId = "8d1df470-1b79-417d-b081-303587dc82c5";
            }
            List<String> businessTypeIds = new ArrayList<>();
            businessTypeIds.add(businessTypeId);
            jsonBean.setBusinessTypeId(businessTypeIds);
        }
        SalesOrderListJsonBean.PaginationBean paginationBean = new SalesOrderListJsonBean.PaginationBean();
        paginationBean.setPage(page);
        // Rows are fixed at 10, and the reply handler uses the same 10 to decide whether more
        // pages exist.
        paginationBean.setRows(10);
        jsonBean.setPagination(paginationBean);
        map.put("info", jsonBean);

        String json4OkGo = buildParams(map);
        String url;
        if (tabPosition == 0) {
            url = "https://backend.example/api/SaleOrder/FindList";
        } else {
            url = "https://backend.example/api/SaleDelivery/FindList";
        }
        Logger.d((Object) ("销售订单列表json4OkGo: " + json4OkGo));
        Logger.d((Object) ("销售订单列表 url: " + url));
        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("销售订单列表mTabPosition: " + tabPosition + "   onCallBackSuccess:  ");
                        Logger.json(s);
                        CommonOrderListBean bean = App.getGson().fromJson(s, CommonOrderListBean.class);
                        // Both refresh animations end before ret is checked, so a failed reply
                        // still stops the spinner.
                        mSmartRefreshLayout.finishRefresh();//结束下拉刷新
                        mSmartRefreshLayout.finishLoadMore();//加载完成
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                                if (orderList == null) {
                                    orderList = new ArrayList<>();
                                }
                                // A short page ends paging. With 23 records, pages 1 and 2 return
                                // 10 each and page 3 returns 3, which turns load more off. A total
                                // that is an exact multiple of 10 needs one more empty page before
                                // load more turns off.
                                if (list.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                // Only page 1 sets the summary and clears the old rows; later
                                // pages append.
                                if (page == 1) {
                                    int recordCount = bean.getData().getInfo().getRecordCount();
                                    double totalAmount = bean.getData().getInfo().getTotalAmount();
                                    // The amount is formatted with grouping and two decimals, so
                                    // 12345.5 shows as 12,345.50 in the summary line.
                                    DecimalFormat df = new DecimalFormat("#,##0.00");
                                    String formatAmount = df.format(totalAmount);

                                    mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, formatAmount));
                                    orderList.clear();
                                }
                                orderList.addAll(list);
                                // Set only after the new rows are added successfully.
                                loadedPage = page;
                                // The empty view appears only for an empty first page. An empty
                                // later page keeps the rows already shown.
                                if (list.size() == 0 && page == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter and its child click listener are created once.
                                    // Later replies only notify it, since it holds orderList
                                    // itself.
                                    if (orderAdapter == null) {
                                        orderAdapter = new SalesOrPurchaseOrderListAdapter(R.layout.item_sales_order_list, orderList);
                                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.ll_root_view:
                                                        Intent intent = new Intent(getContext(), LookSalesOrderActivity.class);
                                                        // The adapter position indexes orderList directly,
                                                        // because the adapter shares that list.
                                                        intent.putExtra("ID", orderList.get(position).getId());
                                                        intent.putExtra("TAB_POSITION",tabPosition);
                                                        startActivity(intent);
                                                        break;
                                                    // Swipe delete records the row, then runs the delete
                                                    // permission check for the current tab. deleteOrder
                                                    // runs only after a granted reply.
                                                    case R.id.swipe_delete:
                                                        switch (tabPosition) {
                                                            case 0:
                                                                selectedPosition = position;
                                                                checkSaleOrderDeleteAuth();
                                                                break;
                                                            default:
                                                                selectedPosition = position;
                                                                checkDeliveryDeleteAuth();
                                                                break;
                                                        }
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(orderAdapter);
                                    } else {
                                        orderAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A non-zero inner code shows the server message and keeps the
                                // current list.
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadData4() {
        // TAB_POSITION defaults to 0 and is read before anything else uses tabPosition. The
        // permission check chosen here goes on to build the screen.
        tabPosition = getArguments().getInt("TAB_POSITION", 0);
        if (tabPosition == 0) {
            checkSaleOrderLookAuth();
        } else {
            checkDeliveryLookAuth();
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Balances the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void hideSearchKeyboard(){
        // Public way to close the keyboard for the search box. Does nothing when the fragment has
        // no context.
        Context ctx = getContext();
        if (ctx != null){
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    private void showScreen(boolean showTime) {
        // Fills the filter panel with the time options (true) or the status options (false),
        // selects the matching header arrow, and binds a new adapter and item listener. Picking an
        // item marks it choosed and clears the rest, applies the filter, reloads page 1 and closes
        // the panel. The custom time option only opens the start picker.
        mIvTimeArrow.setSelected(showTime);
        mIvOrderStatusArrow.setSelected(!showTime);
        if (screenItems == null) {
            screenItems = new ArrayList<>();
        }
        screenItems.clear();
        if (showTime) {
            screenItems.addAll(timeOptions);
        } else {
            screenItems.addAll(statusOptions);
        }
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenItems);
        mRvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // showTime is captured from the call that built this adapter, so each listener
                // handles only its own option list.
                if (showTime) {
                    for (int i = 0; i < timeOptions.size(); i++) {
                        KeyValueScreenBean bean = timeOptions.get(i);
                        bean.setChoosed(position == i);
                        if (position == i) {
                            // Index 4 is the custom option. The range and the reload happen later,
                            // in the end picker.
                            if (position == 4) {
                                showStartDatePicker();
                            } else {
                                // A preset clears any custom range. For the all option, dayFilter
                                // becomes -1, so neither Days nor a date range is sent.
                                startDate = null;
                                endDate = null;
                                dayFilter = Integer.valueOf(timeOptions.get(i).getValueName());
                                String keyName = timeOptions.get(i).getKeyName();
                                LogUtils.log("筛选日期 KeyName: " + keyName);
                                mTvTime.setText(keyName);
                                showLoadingDialog();
                                page = 1;
                                mSmartRefreshLayout.setEnableLoadMore(true);
                                loadOrderList();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < statusOptions.size(); i++) {
                        KeyValueScreenBean bean = statusOptions.get(i);
                        bean.setChoosed(position == i);
                        if (position == i) {
                            String keyName = bean.getKeyName();
                            LogUtils.log("筛选订单状态 KeyName: " + keyName);
                            LogUtils.log("筛选订单状态 ValueName: " + statusId);
                            mTvOrderStatus.setText(keyName);
                            statusId = bean.getValueName();
                            showLoadingDialog();
                            page = 1;
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            loadOrderList();
                        }
                    }
                }
                // The panel closes after every pick, including custom, before the date picker is
                // used.
                setScreenShown(false);
                screenAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getLayoutId() {
        // Returns an inflated view of fragment_sales_or_purchase, with no parent, rather than a
        // resource id.
        return View.inflate(getContext(), R.layout.fragment_sales_or_purchase, null);
    }

    public void setScreenShown(boolean show) {
        // Does nothing before the view exists. Both show and hide also close the search keyboard.
        if (!isViewCreated) {
            return;
        }
        hideKeyboard(mEtSearch);
        if (show) {
            mIvShadow.setVisibility(View.VISIBLE);
            // The second shade is touched only while the total bar is visible. An empty first page
            // hides that bar, and then the second shade is neither shown nor hidden.
            if (flTotalInfo.getVisibility() == View.VISIBLE){
                mIvShadow2.setVisibility(View.VISIBLE);
            }
        } else {
            mIvTimeArrow.setSelected(false);
            mIvOrderStatusArrow.setSelected(false);
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                mIvShadow.setVisibility(View.GONE);
            }
            if (flTotalInfo.getVisibility() == View.VISIBLE){
                if (mIvShadow2.getVisibility() == View.VISIBLE){
                    mIvShadow2.setVisibility(View.GONE);
                }
            }
        }
        // A closed panel list becomes INVISIBLE rather than GONE.
        mRvScreen.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean notify) {
        if (isViewCreated && isVisibleToUser){
            LogUtils.log("通过关联订单保存或修改销售订单成功,刷新页面显示: " + tabPosition);
            page = 1;
            mSmartRefreshLayout.setEnableLoadMore(true);
            loadOrderList();
        }
    }

    private void hideKeyboard(EditText editText) {
        // Hides the soft keyboard for the given field. Skipped when the fragment has no context.
        Context ctx = getContext();
        if (ctx!=null)
        {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private String formatDate(Date date) {
        // Produces yyyy-MM-dd in the default locale, with a new formatter on each call. The end
        // picker parses the result back with the same pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

}
