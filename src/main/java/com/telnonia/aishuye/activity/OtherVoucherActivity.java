/*
 * Shows a paged, filterable list of other inbound or outbound vouchers, chosen by the VOUCHER_TYPE
 * extra, and lets the user open, add or swipe-delete entries. loadData2 reads the extras and asks
 * the server for view permission. Only a granted answer runs setupViews, which builds the pickers,
 * listeners and filter options and then makes the first loadOrderList call. Every reload goes
 * through loadOrderList, which reads the shared filter state (search text, dayRange or
 * startDate/endDate, statusId) and pageNumber, then replaces or appends to orderList depending on
 * whether page 1 was requested. The permission calls share one token-refresh pattern that reissues
 * the same call once a new token arrives, and EventBus events posted by other screens trigger a
 * page-1 reload.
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
import com.telnonia.aishuye.bean.PermissionBean;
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

/**
 * Registered with EventBus in getLayoutId and unregistered in onRelease, so its Subscriber methods
 * receive posts only between those two calls.
 */
public class OtherVoucherActivity extends BaseActivity {
    @BindView(R.id.iv_shadow) ImageView mIvShadow;
    @BindView(R.id.iv_shadow2) ImageView mIvShadow2;
    @BindView(R.id.tv_total_info) TextView mTvTotalInfo;
    @BindView(R.id.ll_screen_title) LinearLayout mLlScreen;
    @BindView(R.id.iv_time_arrow) ImageView mIvTimeArrow;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.ll_time) LinearLayout mLlTime;
    @BindView(R.id.iv_order_status_arrow) ImageView mIvOrderStatusArrow;
    @BindView(R.id.tv_order_status) TextView mTvOrderStatus;
    @BindView(R.id.ll_order_status) LinearLayout mLlOrderStatus;
    @BindView(R.id.rv_screen) RecyclerView mRvScreen;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_empty) ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view) LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.iv_search_icon) ImageView mIvSearchIcon;
    @BindView(R.id.iv_add) ImageView mIvAdd;
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.rl_search) RelativeLayout mRlSearch;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.ll_status_bar) LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.ll_root_view) LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission) LinearLayout mLlNoPermission;
    @BindView(R.id.fl_total_info) FrameLayout flTotalInfo;

    /**
     * Five fixed time filters built in setupViews. Each value is a day count parsed into dayRange,
     * except the custom entry at index 4, which has no value and opens the date pickers instead.
     */
    private ArrayList<KeyValueScreenBean> timeOptions;
    private ArrayList<KeyValueScreenBean> orderStatusOptions;
    /**
     * Created on the first successful list response and passed by reference to listAdapter, so it
     * is changed in place (clear, addAll, remove) and followed by notifyDataSetChanged rather than
     * replaced.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orderList;
    private ProductInOrMaterialOutListAdapter listAdapter;
    /**
     * Page sent with the next list request. A value of 1 means the response replaces the list and
     * resets the totals; any higher value appends.
     */
    private int pageNumber = 1;
    /**
     * Last page whose rows were appended. It is set only after a successful response, so a failed
     * load-more asks for the same page again on the next pull.
     */
    private int loadedPageNumber = 1;
    /**
     * Backing list of the filter panel adapter, refilled from timeOptions or orderStatusOptions
     * each time the panel is rebuilt.
     */
    private ArrayList<KeyValueScreenBean> screenItems;
    private Screen4SalesFragmentAdapter screenAdapter;
    /**
     * Selected status id. loadData2 sets it from the intent before any request, so it is non-null
     * when setupViews compares it with the stored statuses.
     */
    private String statusId;
    private TimePickerView startDatePicker;
    private TimePickerView endDatePicker;
    /**
     * Custom range bounds as yyyy-MM-dd strings. loadOrderList sends them only while dayRange is
     * -1 and both are non-empty, and picking a preset time option sets both back to null.
     */
    private String startDate;
    /**
     * Start date chosen in the first picker, held until an end date is confirmed; it becomes
     * startDate only if the end date is not earlier.
     */
    private String pendingStartDate;
    private String endDate;
    /**
     * 0 selects the inbound endpoints, title and adapter mode; any other value selects the
     * outbound ones.
     */
    private int voucherType;
    /**
     * Row index captured when a swipe delete is tapped; deleteOrder reads it after the permission
     * check answers.
     */
    private int selectedPosition;
    /**
     * True when the stored flow settings mark this voucher type with 1. It picks which stored
     * status list is offered and whether statusId is sent as AuditState or as a VoucherStatusId
     * list.
     */
    private boolean useFlowStatus;
    /**
     * Any other value is sent as Days and takes precedence over the custom range; confirming an
     * end date sets it back to -1 so the range is used.
     */
    private int dayRange = -1;//-1：全部

    /**
     * Reloads page 1 when another screen posts a String under this tag; a second handler below
     * takes the same tag with an Info4NotifyRefreshBean parameter. No loading dialog is shown for
     * these reloads.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String dontCare) {
        LogUtils.log("保存或修改入库单订单成功,刷新页面显示 nothing");
        pageNumber = 1;
        loadOrderList();
    }

    /**
     * Same silent page-1 reload after an approval elsewhere; the current search text and filters
     * stay in effect because loadOrderList reads them at call time.
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String dontCare) {
        LogUtils.log("审核成功,刷新入库单页面显示");
        pageNumber = 1;
        loadOrderList();
    }

    /**
     * Posted after a token refresh fails, which may happen while this screen is closing; hence
     * the finishing and null checks. Any exception here is only logged.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean dontCare) {
        // Both the pull-to-refresh and the load-more indicators are ended, since either may be
        // pending when the failure is posted.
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
     * Deletes the voucher at selectedPosition through the inbound or outbound Delete endpoint; it
     * is reached only after a delete-permission check grants access. When CustomStringCallBack
     * invokes its retry hook, this method runs again with the same selectedPosition.
     */
    private void deleteOrder() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // The server identifies the voucher by its Id, wrapped through buildParams into the
        // request JSON.
        params.put("Id", orderList.get(selectedPosition).getId());
        String json = buildParams(params);
        LogUtils.log("删除其他出入库订单json4OkGo: " + json);
        String url = "";
        if (voucherType == 0) {
            url = "https://api.voucher.example/api/OtherInVoucher/Delete";
        } else {
            url = "https://api.voucher.example/api/OtherOutVoucher/Delete";
        }
        LogUtils.log("删除其他出入库订单url: " + url);
        OkGo.<String>post(url)
                .upJson(json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteOrder();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("删除其他出入库订单onCallBackSuccess: " + response);
                        ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            // Any open swipe row is closed once the server answers with the
                            // success code, whether or not the delete itself succeeded.
                            SwipeLayoutManager.getInstance().closeCurrent();
                            if (responseBean.getData().getCode() == 0) {
                                // After the row is removed, an emptied list triggers a page-1
                                // reload with load-more enabled, so later rows from the server or
                                // the empty view replace the blank list; otherwise only the
                                // adapter is refreshed. Example: deleting the only row on screen
                                // leaves size 0 and requests FindList page 1.
                                orderList.remove(selectedPosition);
                                if (orderList.size() == 0) {
                                    pageNumber = 1;
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    loadOrderList();
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.showTextToast(App.getInstance(), getResources().getString(R.string.delete_success));
                            } else {
                                // A data code other than 0 shows the server's own message and
                                // leaves the list untouched.
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks whether the user may delete inbound vouchers, caches the answer in
     * MainActivity.otherInVoucherDelAuth and calls deleteOrder only when it is granted.
     */
    private void requestInDeleteAuth() {
        showLoadingDialog();
        String url = "https://api.voucher.example/api/OtherInVoucher/HasDelAuth";
        RequestUtil.<PermissionBean>getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.lzy.okgo.model.Response<PermissionBean>>() {
                    @Override
                    public void accept(com.lzy.okgo.model.Response<PermissionBean> permissionBeanResponse) {
                        // An errorCode reply starts a token refresh. App.isUpdateRequired is a
                        // process-wide flag: only the caller that finds it false refreshes, and
                        // while it is set any other caller does nothing further here.
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // On refresh failure the flag is cleared and
                                        // NOTIFY_BROKEN_NET is posted, which onMessage on this
                                        // screen receives to stop the refresh indicators.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        // Clears the flag, calls retryRequests on the App
                                        // instance, then repeats this permission check with the
                                        // new token.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        requestInDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.otherInVoucherDelAuth = permissionBeanResponse.body();
                            if (MainActivity.otherInVoucherDelAuth.getData().getInfo().isHasAuth()) {
                                deleteOrder();
                            } else {
                                ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error only prints the trace and closes the loading dialog; no
                        // delete is attempted.
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Outbound counterpart of requestInDeleteAuth, caching the answer into
     * MainActivity.otherOutVoucherDelAuth; the token handling is the same.
     */
    private void requestOutDeleteAuth() {
        showLoadingDialog();
        String url = "https://api.voucher.example/api/OtherOutVoucher/HasDelAuth";
        RequestUtil.<PermissionBean>getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.lzy.okgo.model.Response<PermissionBean>>() {
                    @Override
                    public void accept(com.lzy.okgo.model.Response<PermissionBean> permissionBeanResponse) {
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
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
                                        // After a refreshed token, the outbound check is repeated,
                                        // not the inbound one.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        requestOutDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.otherOutVoucherDelAuth = permissionBeanResponse.body();
                            if (MainActivity.otherOutVoucherDelAuth.getData().getInfo().isHasAuth()) {
                                deleteOrder();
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
     * ButterKnife routes clicks on the listed views here. iv_shadow and iv_shadow2 are the dim
     * overlays, so tapping outside the filter list closes the panel.
     */
    @OnClick({R.id.iv_add, R.id.iv_back, R.id.ll_order_status, R.id.ll_time, R.id.iv_shadow, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_shadow2://遮罩2
            case R.id.iv_shadow:
                toggleFilterPanel(false);
                break;
            case R.id.iv_add:
                toggleFilterPanel(false);
                // The add screen receives the same VOUCHER_TYPE, so it creates a voucher of the
                // kind shown in this list.
                Intent intentAdd = new Intent(OtherVoucherActivity.this, AddOtherVoucherActivity.class);
                intentAdd.putExtra("VOUCHER_TYPE", voucherType);
                startActivity(intentAdd);
                break;
            case R.id.ll_time:
                // The panel's open state is judged by mIvShadow visibility, which
                // toggleFilterPanel sets; tapping the time header while any panel is open just
                // closes it.
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleFilterPanel(false);
                    hideSoftInput();
                } else {
                    toggleFilterPanel(true);
                    //打开时间筛选面板
                    updateFilterMenu(true);
                }
                break;
            case R.id.ll_order_status:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleFilterPanel(false);
                    updateFilterMenu(true);
                } else {
                    toggleFilterPanel(true);
                    //打开状态筛选面板
                    updateFilterMenu(false);
                }
                break;
        }
    }

    /**
     * Asks whether the user may view inbound vouchers. A grant shows the list and calls
     * setupViews; a refusal shows only the no-permission layout, so nothing is built or loaded
     * without access.
     */
    private void requestInLookAuth() {
        showLoadingDialog();
        String url = "https://api.voucher.example/api/OtherInVoucher/HasLookAuth";
        RequestUtil.<PermissionBean>getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.lzy.okgo.model.Response<PermissionBean>>() {
                    @Override
                    public void accept(com.lzy.okgo.model.Response<PermissionBean> permissionBeanResponse) {
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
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
                                        requestInLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The answer is cached in MainActivity.otherInVoucherLookAuth, and the
                            // root and no-permission layouts are always shown as exact opposites.
                            MainActivity.otherInVoucherLookAuth = permissionBeanResponse.body();
                            boolean hasAuth = MainActivity.otherInVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) setupViews();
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
     * Outbound counterpart of requestInLookAuth, caching the answer into
     * MainActivity.otherOutVoucherLookAuth; the token handling is the same.
     */
    private void requestOutLookAuth() {
        showLoadingDialog();
        String url = "https://api.voucher.example/api/OtherOutVoucher/HasLookAuth";
        RequestUtil.<PermissionBean>getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.lzy.okgo.model.Response<PermissionBean>>() {
                    @Override
                    public void accept(com.lzy.okgo.model.Response<PermissionBean> permissionBeanResponse) {
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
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
                                        requestOutLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.otherOutVoucherLookAuth = permissionBeanResponse.body();
                            boolean hasAuth = MainActivity.otherOutVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) setupViews();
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
     * Wires up the whole screen after a granted view check. It must run after loadData2 because it
     * reads voucherType and statusId.
     */
    private void setupViews() {
        // Both pickers are built before any filter option can open them.
        createStartDatePicker();
        createEndDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 下拉刷新
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Auto load-more is off, so the next page loads only when the user pulls up. A pull-down
        // refresh restarts from page 1 and re-enables load-more, which a short page may have
        // turned off.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadOrderList();
            }
        });
        // 上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Set one past the last loaded page before the request, so the response is
                // treated as a later page and appended to orderList.
                pageNumber = loadedPageNumber + 1;
                loadOrderList();
            }
        });
        // Touching the search field shows the cursor and closes the filter panel; returning false
        // lets the field still handle the touch and take focus.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                toggleFilterPanel(false);
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String filterText = editable.toString();
                // The double negation reduces to: the search icon is visible only while the text
                // is empty. Example: typing "a" hides it, and deleting back to "" shows it again.
                boolean isVisible = !(!StringUtil.isNullOrEmpty(filterText) && filterText.length() != 0);
                mIvSearchIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                // Clearing the field reloads page 1 with no keyword, so the unfiltered list comes
                // back without pressing search; non-empty edits do not send a request.
                if (StringUtil.isNullOrEmpty(filterText)) {
                    pageNumber = 1;
                    showLoadingDialog();
                    loadOrderList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and an empty query shows a
                // warning instead. Returning true consumes every editor action, including
                // non-search ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        pageNumber = 1;
                        showLoadingDialog();
                        loadOrderList();
                    }
                }
                return true;
            }
        });

        // Order matters here because updateFilterMenu treats index 4 as the custom range; the
        // first option's label is also the initial header text.
        timeOptions = new ArrayList<>();
        KeyValueScreenBean allTime = new KeyValueScreenBean();
        allTime.setKeyName("全部");
        allTime.setValueName("-1");
        KeyValueScreenBean todayTime = new KeyValueScreenBean();
        todayTime.setKeyName("今天");
        todayTime.setValueName("1");
        KeyValueScreenBean lastWeekTime = new KeyValueScreenBean();
        lastWeekTime.setKeyName("近七天");
        lastWeekTime.setValueName("7");
        KeyValueScreenBean last30DayTime = new KeyValueScreenBean();
        last30DayTime.setKeyName("近30天");
        last30DayTime.setValueName("30");
        KeyValueScreenBean customizeTime = new KeyValueScreenBean();
        customizeTime.setKeyName("自定义");
        timeOptions.add(allTime);
        mTvTime.setText(allTime.getKeyName());
        timeOptions.add(todayTime);
        timeOptions.add(lastWeekTime);
        timeOptions.add(last30DayTime);
        timeOptions.add(customizeTime);
        orderStatusOptions = new ArrayList<>();
        useFlowStatus = false;
        // Flow settings are stored as JSON. Gson returns null for a null string, so with nothing
        // stored useFlowStatus stays false.
        String str = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean infoBean = App.getGson().fromJson(str, VoucherFlowStatus.DataBean.InfoBean.class);
        if (infoBean != null) {
            // Example: voucherType 1 with OtherOutVoucher equal to 1 enables flow status; the
            // inbound flag is then ignored.
            if ((voucherType == 0 && infoBean.getOtherInVoucher() == 1) || (voucherType == 1 && infoBean.getOtherOutVoucher() == 1)) {
                useFlowStatus = true;
            }
        }
        // The status list comes from the ENABLE or DISABLE stored key, defaulting to "[]" so an
        // absent value parses to an empty list rather than null.
        String statusJson;
        if (useFlowStatus) {
            statusJson = SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", "[]");
        } else {
            statusJson = SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", "[]");
        }
        List<VoucherStatus.DataBean.InfoBean.Status> statuses = App.getGson().fromJson(statusJson, new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {
        }.getType());
        // Finds the option whose id equals statusId, defaulting to index 0. Example: if statusId
        // matches the third stored status, index becomes 2 and that status name becomes the header
        // label.
        int index = 0;
        for (int i = 0; i < statuses.size(); i++) {
            VoucherStatus.DataBean.InfoBean.Status status = statuses.get(i);
            KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
            keyValueScreenBean.setKeyName(status.getName());
            keyValueScreenBean.setValueName(status.getId());
            orderStatusOptions.add(keyValueScreenBean);
            if (statusId.equals(status.getId())) {
                index = i;
            }
        }
        // statusId is rewritten with the chosen option's id, so an id with no match falls back to
        // the first status; with no stored statuses it keeps the intent or default value.
        if (orderStatusOptions.size() > 0) {
            mTvOrderStatus.setText(orderStatusOptions.get(index).getKeyName());
            statusId = orderStatusOptions.get(index).getValueName();
        }
        // First list load, shown with the loading dialog; later reloads come from filters, search,
        // refresh and events.
        showLoadingDialog();
        loadOrderList();
    }

    /**
     * Builds the second step of the custom range. Selectable dates run from
     * MainActivity.minVoucherDateCalendar, or three years before now when that is null, up to
     * today, which is also the initial selection; only year, month and day are shown.
     */
    private void createEndDatePicker() {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        endDatePicker = new TimePickerBuilder(OtherVoucherActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both dates are compared after parsing as yyyy-MM-dd, so time of day plays no
                // part. Example: a start on the 10th and an end on the 5th of the same month
                // compare below zero and are rejected, leaving the previous filter in place.
                String endDateStr = formatDate(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date endDate = simpleDateFormat.parse(endDateStr);
                    Date startDate = simpleDateFormat.parse(pendingStartDate);
                    if (endDate.compareTo(startDate) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                        return;
                    }
                    // dayRange goes back to -1 because loadOrderList sends the range only when no
                    // day count is set, and the pending start is committed together with the end
                    // so both bounds change at once.
                    dayRange = -1;
                    OtherVoucherActivity.this.startDate = pendingStartDate;
                    OtherVoucherActivity.this.endDate = endDateStr;
                    pageNumber = 1;
                    mTvTime.setText("自定义");
                    showLoadingDialog();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    loadOrderList();
                } catch (ParseException e) {
                    // A parse failure is only printed; the filter is left unchanged.
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("请选择截止日期")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                })
                .build();

        // The picker is in dialog mode, so its container is stretched to full width and pinned to
        // the bottom, and the window gets a slide animation, bottom gravity and a light dim. The
        // null checks skip this styling when no dialog or window exists.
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
                window.setDimAmount(0.1f);//设置灰度
            }
        }
    }

    /**
     * Start-date picker, with the same range as the end picker. Choosing a date only holds it in
     * pendingStartDate; startDate and the list change only when an end date is confirmed.
     */
    private void createStartDatePicker() {
        // Same bounds as the end picker: from MainActivity.minVoucherDateCalendar, or three years
        // back, up to today.
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Selecting a start date opens the end-date picker at once; nothing is reloaded
                // until that picker confirms.
                pendingStartDate = formatDate(date);
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(date);
                endDatePicker.show();
            }
        })
                .setTitleText("请选择开始日期")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                })
                .build();

        // Same bottom-sheet styling as the end-date picker.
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
                window.setDimAmount(0.1f);//设置灰度
            }
        }
    }

    /**
     * Entry point for the custom time option; the end-date picker is opened only from the start
     * picker's selection.
     */
    private void showStartDatePicker() {
        startDatePicker.show();
    }

    /**
     * Each call makes its own formatter and returns strings in yyyy-MM-dd form, which are used
     * both in the request and in the end-date comparison.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Builds a FindList request from the current filters and pageNumber, and merges the reply into
     * orderList. For page 1, load-more is switched back on first, since an earlier short page may
     * have disabled it.
     */
    private void loadOrderList() {
        if (pageNumber == 1)
            mSmartRefreshLayout.setEnableLoadMore(true);
        HashMap<String, Object> params = new HashMap<>();
        SalesOrderListJsonBean salesOrderListJsonBean = new SalesOrderListJsonBean();
        String filterText = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(filterText)) {
            salesOrderListJsonBean.setKeyword(filterText);
        }
        // Day count and custom range are exclusive. A dayRange other than -1 wins; otherwise the
        // range is sent only when both ends are set, and with neither no date limit is sent.
        if (dayRange != -1) {
            salesOrderListJsonBean.setDays(dayRange);
        } else if (!StringUtil.isNullOrEmpty(startDate)
                && !StringUtil.isNullOrEmpty(endDate)) {
            salesOrderListJsonBean.setVoucherDate_start(startDate);
            salesOrderListJsonBean.setVoucherDate_end(endDate);
        }
        // Under flow status the id goes as AuditState, otherwise as a one-element VoucherStatusId
        // list; an empty statusId sends no status filter.
        if (!StringUtil.isNullOrEmpty(statusId)) {
            if (useFlowStatus) {
                salesOrderListJsonBean.setAuditState(statusId);
            } else {
                List<String> ids = new ArrayList<>();
                ids.add(statusId);
                salesOrderListJsonBean.setVoucherStatusId(ids);
            }
        }
        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(pageNumber);
        // The page size is fixed at 10, and the response check below compares against the same
        // number to detect the last page.
        pagination.setRows(10);
        salesOrderListJsonBean.setPagination(pagination);
        params.put("info", salesOrderListJsonBean);
        String json = buildParams(params);
        String url = "";
        if (voucherType == 0) {
            url = "https://api.voucher.example/api/OtherInVoucher/FindList";
        } else {
            url = "https://api.voucher.example/api/OtherOutVoucher/FindList";
        }
        LogUtils.log("其他出入库单列表json4OkGo: " + json);
        LogUtils.log("其他出入库单列表 url: " + url);
        // When CustomStringCallBack invokes its retry hook, the whole request is rebuilt from the
        // filters as they are at that moment.
        OkGo.<String>post(url)
                .upJson(json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("其他出入库单列表 onCallBackSuccess:  " + response);
                        CommonOrderListBean commonOrderListBean = App.getGson().fromJson(response, CommonOrderListBean.class);
                        // 刷新完成、加载更多完成
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (commonOrderListBean.getRet() == App.successCode) {
                            if (commonOrderListBean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> dataList = commonOrderListBean.getData().getInfo().getList();
                                if (orderList == null) {
                                    orderList = new ArrayList<>();
                                }
                                // Fewer than 10 rows marks the last page. Example: 23 records give
                                // pages of 10, 10 and 3, and the third reply disables load-more.
                                if (dataList.size() < 10) mSmartRefreshLayout.setEnableLoadMore(false);
                                // Page 1 sets the summary from the server's record count and total
                                // amount, formatted with grouping and two decimals (12345.6
                                // becomes "12,345.60"), and clears the old rows before the new
                                // ones are added.
                                if (pageNumber == 1) {
                                    int recordCount = commonOrderListBean.getData().getInfo().getRecordCount();
                                    double price = commonOrderListBean.getData().getInfo().getTotalAmount();
                                    String priceResult = new DecimalFormat("#,##0.00").format(price);
                                    String result = String.format("共%d笔   %s元", recordCount, priceResult);
                                    mTvTotalInfo.setText(result);
                                    orderList.clear();
                                }
                                orderList.addAll(dataList);
                                // Recorded only here, after the rows are added, so the next
                                // load-more asks for the page after this one.
                                loadedPageNumber = pageNumber;
                                // The empty view and hidden summary appear only when page 1 is
                                // empty; an empty later page leaves the list as it was.
                                if (dataList.size() == 0 && pageNumber == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter is created once, on the first non-empty result,
                                    // with a reference to orderList; later responses only notify
                                    // it. Its boolean argument is true for inbound vouchers.
                                    if (listAdapter == null) {
                                        listAdapter = new ProductInOrMaterialOutListAdapter(voucherType == 0, R.layout.item_sales_order_list, orderList);
                                        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.ll_root_view:
                                                        Intent intent = new Intent(OtherVoucherActivity.this, LookOtherVoucherActivity.class);
                                                        intent.putExtra("ID", orderList.get(position).getId());
                                                        intent.putExtra("VOUCHER_TYPE", voucherType);
                                                        intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                                                        startActivity(intent);
                                                        break;
                                                    case R.id.swipe_delete:
                                                        if (voucherType == 0) {
                                                            selectedPosition = position;
                                                            requestInDeleteAuth();
                                                        } else {
                                                            selectedPosition = position;
                                                            requestOutDeleteAuth();
                                                        }
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(listAdapter);
                                    } else {
                                        listAdapter.notifyDataSetChanged();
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
        // Reads the launch extras and starts the view-permission check. When the extras are
        // absent, statusId falls back to the AllStatusId string and voucherType to 0.
        statusId = getIntent().getStringExtra("STATUS_ID");
        if (statusId == null) statusId = getString(R.string.AllStatusId);
        voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
        mTvTitle.setText(voucherType == 0 ? "其他入库单" : "其它出库单");
        if (voucherType == 0) {
            requestInLookAuth();
        } else {
            requestOutLookAuth();
        }
    }

    @Override
    public void onRelease() {
        // Balances the register call in getLayoutId, so no EventBus post reaches this screen after
        // it is released.
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the panel with time options when isTime is true and with status options otherwise,
     * highlighting the matching header arrow. A new adapter and click listener are created each
     * time, and choices are marked on the option objects themselves through setChoosed.
     */
    private void updateFilterMenu(boolean isTime) {
        mIvTimeArrow.setSelected(isTime);
        mIvOrderStatusArrow.setSelected(!isTime);
        if (screenItems == null) screenItems = new ArrayList<>();
        screenItems.clear();
        if (isTime) {
            screenItems.addAll(timeOptions);
        } else {
            screenItems.addAll(orderStatusOptions);
        }
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenItems);
        mRvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isTime) {
                    for (int i = 0; i < timeOptions.size(); i++) {
                        timeOptions.get(i).setChoosed(position == i);
                        if (position == i) {
                            // Index 4 is the custom range. It only opens the start picker, and the
                            // current filters stay as they are until an end date is confirmed.
                            if (position == 4) {
                                showStartDatePicker();
                            } else {
                                // A preset clears the custom range and parses its value into
                                // dayRange. Example: the seven-day option gives 7, and the first
                                // option gives -1, which with both dates null sends no date
                                // filter.
                                startDate = null;
                                endDate = null;
                                dayRange = Integer.valueOf(timeOptions.get(i).getValueName());
                                String keyName = timeOptions.get(i).getKeyName();
                                LogUtils.log("筛选日期 KeyName: " + keyName);
                                mTvTime.setText(keyName);
                                showLoadingDialog();
                                pageNumber = 1;
                                loadOrderList();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < orderStatusOptions.size(); i++) {
                        KeyValueScreenBean item = orderStatusOptions.get(i);
                        item.setChoosed(position == i);
                        if (position == i) {
                            String keyName = item.getKeyName();
                            LogUtils.log("筛选订单状态 KeyName: " + keyName);
                            LogUtils.log("筛选订单状态 ValueName: " + statusId);
                            mTvOrderStatus.setText(keyName);
                            // statusId is updated before the reload, so loadOrderList sends the
                            // new status.
                            statusId = item.getValueName();
                            showLoadingDialog();
                            pageNumber = 1;
                            loadOrderList();
                        }
                    }
                }
                // Every pick closes the panel, and notifyDataSetChanged redraws the rows with
                // their new choice marks.
                toggleFilterPanel(false);
                screenAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Registration happens as a side effect of supplying the layout; onRelease unregisters.
        EventBus.getDefault().register(this);
        return R.layout.activity_other_in_house;
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean dontCare) {
        // Same silent page-1 reload as the String overload, for posts under this tag that carry an
        // Info4NotifyRefreshBean.
        LogUtils.log("通过关联订单保存或修改入库单成功,刷新页面显示 Info4NotifyRefreshBean");
        pageNumber = 1;
        loadOrderList();
    }

    /**
     * 显示或隐藏筛选面板及遮罩
     */
    public void toggleFilterPanel(boolean open) {
        // The keyboard is hidden whenever the panel opens or closes. The second overlay is shown
        // only while the summary bar is visible, and closing the panel also clears both arrow
        // highlights.
        hideSoftInput();
        if (open) {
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
        // When the panel is closed, the filter list becomes INVISIBLE rather than GONE.
        mRvScreen.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
    }
}
