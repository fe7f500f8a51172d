/*
 * Lists purchase orders when the TAB_POSITION argument is 0 and purchase arrivals otherwise, with
 * keyword, time and status filters, pull-to-refresh and ten-row paging. loadData4 reads the
 * arguments and asks the server for view permission; a grant runs initViews, which builds the
 * pickers, listeners and filter options and then loads page 1. Each filter change writes shared
 * fields (page, days, startDate, endDate, statusId) and calls loadOrderList, which builds the
 * request from them and replaces or extends orders. Swipe-delete and row taps act on
 * selectedPosition, and EventBus tags trigger reloads while the page is visible.
 */
package com.telnonia.aishuye.fragment;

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
import com.telnonia.aishuye.activity.LookPurchaseOrderActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.adapter.SalesOrPurchaseOrderListAdapter;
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
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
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
 * Registered with EventBus from onCreate until onRelease, so the tagged subscriber methods receive
 * posts for that whole span; the reload handlers check visibility themselves before requesting
 * anything.
 */
public class PurchaseFragment extends BaseFragment {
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
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_order_status_arrow)
    ImageView mIvOrderStatusArrow;
    @BindView(R.id.ll_order_status)
    LinearLayout mLlOrderStatus;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreen;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    /**
     * Backing list of the filter panel, cleared and refilled from timeOptions or statusOptions on
     * each toggle; it holds the same bean objects, so setChoosed on an option shows up here too.
     */
    private ArrayList<KeyValueScreenBean> screenItems;
    /**
     * Created on the first successful list response and handed to orderAdapter as its data, so
     * later loads and deletes change this same list and then notify the adapter.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orders;
    /**
     * Five entries with value names -1, 1, 7 and 30, plus a custom entry with no value at index 4,
     * which the filter click handler maps to the date pickers.
     */
    private ArrayList<KeyValueScreenBean> timeOptions;
    /**
     * Filled in initViews from a cached status list; each entry's value name is the id sent as the
     * status filter.
     */
    private ArrayList<KeyValueScreenBean> statusOptions;
    private Screen4SalesFragmentAdapter screenAdapter;
    /**
     * -1 also means a custom range may apply: loadOrderList sends startDate and endDate only while
     * days is -1.
     */
    private int days = -1;//时间筛选，默认：全部

    private String startDate;//自定义时间筛选开始时间
    private String endDate;//自定义时间筛选结束时间
    /**
     * Start date picked in the first dialog, held until the end picker accepts a date; only then
     * is it copied into startDate.
     */
    private String pendingStartDate;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    /**
     * 0 selects the PurchaseOrder endpoints; any other value selects the PurchaseArrival endpoints
     * and adds a business type filter, with 1 and 2 choosing different type ids.
     */
    private int tabPosition = -1;
    /**
     * One-based page number. Every filter change resets it to 1, and load-more sets it one past
     * the last loaded page.
     */
    private int page = 1;
    /**
     * Last page whose response was applied. Load-more computes the next page from this, so a page
     * request that never succeeded is asked for again instead of being skipped.
     */
    private int loadedPage = 1;
    /**
     * Starts from the STATUS_ID argument and is then replaced by the matching option in initViews;
     * sent as a voucher status list or as an audit state depending on useAuditState.
     */
    private String statusId;
    /**
     * Adapter position of the last tapped row child; deleteOrder and openOrderDetail read orders
     * at this index.
     */
    private int selectedPosition;
    /**
     * Chosen once in initViews from the cached voucher flow settings for this tab; it decides both
     * which status list is offered and how statusId is sent.
     */
    private boolean useAuditState;
    /**
     * Built on the first non-empty result and kept; later results only notify it.
     */
    private SalesOrPurchaseOrderListAdapter orderAdapter;

    /**
     * Registration happens here rather than on view creation, so posts can arrive before the view
     * is bound; the handlers guard with isViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Two handlers share this tag and differ by parameter type. A post reloads page 1 only when
     * the view exists and the fragment is visible, so hidden tabs keep their current rows.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String tag) {
        if (isViewCreated && isVisibleToUser) {
            LogUtils.log("保存或修改销售订单成功,刷新页面显示: " + tabPosition);
            page = 1;
            loadOrderList();
        }
    }

    /**
     * Same guard as the save handler: only a created and visible page reloads, starting again from
     * page 1 with the current filters.
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String tag) {
        if (isViewCreated && isVisibleToUser) {
            LogUtils.log("审核成功,刷新页面显示: " + tabPosition);
            page = 1;
            loadOrderList();
        }
    }

    /**
     * The visibility of mIvShadow stands for whether the filter panel is open, so the same header
     * tap opens the panel when it is closed and closes it when it is open; tapping either shadow
     * closes it.
     */
    @OnClick({R.id.iv_shadow, R.id.iv_shadow2, R.id.ll_order_status, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shadow:
                setScreenVisible(false);
                break;
            case R.id.iv_shadow2:
                setScreenVisible(false);
                break;
            case R.id.ll_time:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    setScreenVisible(false);
                    hideKeyboard(mEtSearch);
                } else {
                    setScreenVisible(true);
                    toggleScreenList(true);
                }
                break;
            case R.id.ll_order_status:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    setScreenVisible(false);
                    toggleScreenList(true);
                } else {
                    setScreenVisible(true);
                    toggleScreenList(false);
                }
                break;
            default:
        }
    }

    /**
     * Posted by the permission checks after a failed token refresh. The guard skips a
     * finishing activity or an unbound view, and any exception is logged and swallowed.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean event) {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * Deletes the row at selectedPosition on the endpoint for the current tab; the retry callback
     * repeats the whole call with the same position.
     */
    private void deleteOrder() {
        showLoadingDialog();
        HashMap<String, Object> param = new HashMap<>();
        // selectedPosition must still index orders here; it was set by the row tap that started
        // the permission check.
        param.put("Id", orders.get(selectedPosition).getId());
        String json4Request = buildParams(param);
        LogUtils.log("删除采购相关订单json4OkGo: " + json4Request);
        String url;
        if (tabPosition == 0) {
            url = "https://api.shop.example/api/PurchaseOrder/Delete";
        } else {
            url = "https://api.shop.example/api/PurchaseArrival/Delete";
        }
        LogUtils.log("删除采购相关订单url: " + url);
        OkGo.<String>post(url)
                .upJson(json4Request)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteOrder();
                    }
                }) {
                    @Override
                    protected void handleResponse(String originalData) {
                        LogUtils.log("删除销售相关订单onCallBackSuccess: ");
                        Logger.json(originalData);
                        ResponseBean responseBean = App.getGson().fromJson(originalData, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            // The open swipe row is closed once ret succeeds, whatever the inner
                            // code, so a refused delete also snaps the row shut.
                            SwipeLayoutManager.getInstance().closeCurrent();
                            if (responseBean.getData().getCode() == 0) {
                                // The row is removed locally instead of refetching. The total
                                // label is rewritten only by a page-1 load, so it changes here
                                // only when the list becomes empty and page 1 is reloaded with
                                // load-more enabled again.
                                orders.remove(selectedPosition);
                                if (orders.size() == 0) {
                                    page = 1;
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    loadOrderList();
                                } else {
                                    orderAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.showTextToast(App.getInstance(), getResources().getString(R.string.delete_success));
                            } else {
                                // A non-zero inner code shows the server's message and leaves the
                                // row in the list.
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks whether the user may delete purchase orders, then calls deleteOrder on a grant or shows
     * a toast on a refusal; the request runs on the io scheduler and the result is handled on the
     * main thread.
     */
    private void checkDeleteOrderAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.shop.example/api/PurchaseOrder/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // A ret equal to App.errorCode starts a token refresh. If
                        // App.isUpdateRequired is already set, no second refresh is started here
                        // and the loading dialog stays shown.
                        if (response.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                // If the refresh fails, the flag is cleared and
                                // NOTIFY_BROKEN_NET is posted; this check is not repeated. If it
                                // succeeds, the flag is cleared, queued requests are retried, and
                                // this check runs again.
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
                                        checkDeleteOrderAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The result is kept in a static field on MainActivity, so it outlives
                            // this fragment and is visible to other screens.
                            MainActivity.purchaseOrderDelAuth = response.body();
                            if (MainActivity.purchaseOrderDelAuth.getData().getInfo().isHasAuth()) {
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
     * Same flow as checkDeleteOrderAuth against the arrival endpoint; a grant calls the same
     * deleteOrder, which again picks its URL from tabPosition.
     */
    private void checkDeleteArrivalAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.shop.example/api/PurchaseArrival/HasDelAuth")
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
                                        // After a successful refresh the whole check runs again,
                                        // so the permission answer comes from a request made with
                                        // the new token.
                                        checkDeleteArrivalAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.purchaseArrivalDelAuth = response.body();
                            if (MainActivity.purchaseArrivalDelAuth.getData().getInfo().isHasAuth()) {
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
     * Decides whether the purchase order list is shown at all: a grant shows the root view and
     * runs initViews, a refusal shows the no-permission layout and skips initViews, so pickers,
     * listeners and options are never built.
     */
    private void checkLookOrderAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.shop.example/api/PurchaseOrder/HasLookAuth")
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
                                        // Re-running the check after the refresh is what
                                        // eventually reaches initViews when the first answer was a
                                        // token error.
                                        checkLookOrderAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.purchaseOrderLookAuth = response.body();
                            boolean hasLookAuth = MainActivity.purchaseOrderLookAuth.getData().getInfo().isHasAuth();
                            // The two layouts are toggled together so exactly one of them is
                            // visible.
                            mLlRootView.setVisibility(hasLookAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasLookAuth ? View.GONE : View.VISIBLE);
                            if (hasLookAuth) {
                                initViews();
                            }
                            LogUtils.log("查看采购单权限: " + App.getGson().toJson(MainActivity.purchaseOrderLookAuth));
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
     * Arrival counterpart of checkLookOrderAuth, storing its result in
     * MainActivity.purchaseArrivalLookAuth and gating initViews the same way.
     */
    private void checkLookArrivalAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.shop.example/api/PurchaseArrival/HasLookAuth")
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
                                        checkLookArrivalAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.purchaseArrivalLookAuth = response.body();
                            boolean hasLookAuth = MainActivity.purchaseArrivalLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasLookAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasLookAuth ? View.GONE : View.VISIBLE);
                            if (hasLookAuth) {
                                initViews();
                            }
                            LogUtils.log("查看采购退货权限: " + App.getGson().toJson(MainActivity.purchaseArrivalLookAuth));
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
     * Needs tabPosition and statusId from loadData4 before it runs. Pickers are built first
     * because the filter handlers show them; the first list request is issued last, after the
     * filters it reads are in place.
     */
    private void initViews() {
        initStartDatePicker();
        initEndDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With auto load off, further pages are requested only by the load-more gesture.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enabling load-more is needed because a page shorter than ten rows turned it
                // off.
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadOrderList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Based on loadedPage rather than page; for example, with pages 1 and 2 applied,
                // this asks for page 3 even if the last request for page 3 failed.
                page = loadedPage + 1;
                loadOrderList();
            }
        });

        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText handle the touch normally; the listener only
                // shows the cursor and closes the filter panel first.
                mEtSearch.setCursorVisible(true);
                setScreenVisible(false);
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
                // The search icon shows only while the box is empty. Clearing the text reloads the
                // unfiltered first page at once, while non-empty text waits for the search action.
                String warehouseNameOrCode = s.toString();
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(warehouseNameOrCode) || warehouseNameOrCode.length() == 0 ?
                        View.VISIBLE : View.INVISIBLE);
                if (StringUtil.isNullOrEmpty(warehouseNameOrCode)) {
                    showLoadingDialog();
                    page = 1;
                    loadOrderList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action queries, and empty text shows a warning instead;
                // returning true consumes every editor action, including non-search ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        showLoadingDialog();
                        page = 1;
                        loadOrderList();
                    }
                }
                return true;
            }
        });
        // The order of these entries matters: the click handler opens the date pickers for index 4
        // and parses the value name of every other entry as the day count.
        timeOptions = new ArrayList<>();
        KeyValueScreenBean keyValueScreenBean;
        keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("全部");
        keyValueScreenBean.setValueName("-1");
        timeOptions.add(keyValueScreenBean);
        // The label starts at the first entry, matching the default days value of -1.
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
        keyValueScreenBean.setKeyName("自定义");
        // This entry gets no value name; it is never parsed because index 4 takes the picker
        // branch.
        timeOptions.add(keyValueScreenBean);

        statusOptions = new ArrayList<>();
        // Reset before reading the cache, so a missing or disabled flow setting leaves the voucher
        // status list in use.
        useAuditState = false;
        String voucherFlowSPStatus = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        // Gson returns null for a null string, so an empty cache yields tmp == null and skips the
        // flow check.
        VoucherFlowStatus.DataBean.InfoBean tmp = App.getGson().fromJson(voucherFlowSPStatus, VoucherFlowStatus.DataBean.InfoBean.class);
        if (tmp != null) {
            // Each tab reads its own flag: tab 0 the purchase order flag, tab 1 the purchase
            // arrival flag and tab 2 the purchase red arrival flag; only a value of 1 switches to
            // audit states.
            if ((tabPosition == 0 && tmp.getPurchaseOrder() == 1) || (tabPosition == 1 && tmp.getPurchaseArrival() == 1) || (tabPosition ==
                    2 && tmp.getPurchaseRedArrival() == 1)) {
                useAuditState = true;
            }
        }
        // Both cached lists default to an empty JSON array, which gives no options; then the label
        // is left as it was and statusId keeps the argument value.
        String spObj = useAuditState ? SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", "[]") :
                SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", "[]");
        List<VoucherStatus.DataBean.InfoBean.Status> statusList = App.getGson().fromJson(spObj, new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {
        }.getType());
        // Index of the option whose id equals statusId, staying 0 when none matches. For example,
        // an argument matching the third entry gives position 2, while an unknown id falls back to
        // the first option and statusId is replaced by that option's id.
        int position = 0;
        for (int i = 0; i < statusList.size(); i++) {
            VoucherStatus.DataBean.InfoBean.Status status = statusList.get(i);
            KeyValueScreenBean statusKeyValueBean = new KeyValueScreenBean();
            statusKeyValueBean.setKeyName(status.getName());
            statusKeyValueBean.setValueName(status.getId());
            statusOptions.add(statusKeyValueBean);
            if (statusId.equals(status.getId())) {
                position = i;
            }
        }
        if (statusOptions.size() > 0) {
            mTvOrderStatus.setText(statusOptions.get(position).getKeyName());
            statusId = statusOptions.get(position).getValueName();
        }

        // The first list request of the page, made only after the permission grant.
        showLoadingDialog();
        loadOrderList();
    }

    /**
     * Builds the second date dialog, limited to dates from MainActivity.minVoucherDateCalendar, or
     * three years before now when that is unset, up to today, and showing only year, month and
     * day.
     */
    private void initEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);
        }
        endPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatting and re-parsing with yyyy-MM-dd drops the time of day, so the
                // comparison below works on calendar days and matches the stored pendingStartDate
                // format.
                String dateString = formatDate(date);

                SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Despite the names, beginDate holds the picked end date and the local endDate
                    // holds pendingStartDate. A pick earlier than the start is rejected, and an
                    // equal date passes.
                    Date beginDate = fm.parse(dateString);
                    Date endDate = fm.parse(pendingStartDate);
                    if (beginDate.compareTo(endDate) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                    } else {
                        // Resetting days to -1 is what makes loadOrderList send the date range
                        // instead of a day count.
                        days = -1;
                        mTvTime.setText("自定义");
                        startDate = pendingStartDate;
                        // Qualified with the class name because the local endDate above hides the
                        // field.
                        PurchaseFragment.this.endDate = dateString;
                        page = 1;
                        showLoadingDialog();
                        // Load-more is re-enabled because the previous filter may have ended on a
                        // short page.
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadOrderList();
                    }
                } catch (ParseException e) {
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
                        startPicker.dismiss();
                    }
                })
                .build();

        // getDialog gives the dialog only in dialog mode; the container is stretched to full width
        // at the bottom, with a slide animation and a light dim behind it.
        Dialog mDialog = endPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            endPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Builds the first date dialog with the same range and fields as the end picker; its selection
     * feeds the end picker instead of reloading.
     */
    private void initStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);
        }
        // Picking a start date only holds it; startDate, the label and the reload wait for an
        // accepted end date. The same range limits as the end picker apply.
        startPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pendingStartDate = formatDate(date);//通过Date返回时间
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                // Showing the end picker right away chains the two picks into one custom-range
                // flow.
                endPicker.show();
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
                        startPicker.dismiss();
                    }
                })
                .build();

        Dialog mDialog = startPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            startPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * The detail screen receives the selected order's id and the tab, so it can tell an order from
     * an arrival.
     */
    private void openOrderDetail() {
        Intent intent = new Intent(getContext(), LookPurchaseOrderActivity.class);
        intent.putExtra("ID", orders.get(selectedPosition).getId());
        intent.putExtra("TAB_POSITION", tabPosition);
        startActivity(intent);
    }

    /**
     * Reached only from the custom entry of the time filter.
     */
    private void showStartDatePicker() {
        startPicker.show();
    }

    /**
     * Builds one list request from the shared filter fields and applies the response: page 1
     * replaces orders and the totals, later pages append. The retry callback rebuilds the request
     * from the fields as they are at retry time.
     */
    private void loadOrderList() {
        HashMap<String, Object> param = new HashMap<>();
        SalesOrderListJsonBean salesOrderListJsonBean = new SalesOrderListJsonBean();
        String keyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(keyword)) {
            salesOrderListJsonBean.setKeyword(keyword);
        }
        // A day count wins over a range; for example, the seven-day entry sends Days = 7 and no
        // dates, while a custom range sends both dates only if each is non-empty.
        if (days != -1) {
            salesOrderListJsonBean.setDays(days);
        } else if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
            salesOrderListJsonBean.setVoucherDate_start(startDate);
            salesOrderListJsonBean.setVoucherDate_end(endDate);
        }
        // An empty statusId sends no status filter; otherwise the id goes either as a one-element
        // voucher status list or as the audit state.
        if (!StringUtil.isNullOrEmpty(statusId)) {
            if (!useAuditState) {
                List<String> voucherStatusId = new ArrayList<>();
                voucherStatusId.add(statusId);
                salesOrderListJsonBean.setVoucherStatusId(voucherStatusId);
            } else {
                salesOrderListJsonBean.setAuditState(statusId);
            }
        }
        // Tab 0 sends no business type; tab 1 sends one type id and any other tab sends the other.
        if (tabPosition > 0) {
            String businessTypeIdStr = tabPosition == 1 ? "8f671670-c854-4ec3-8cad-f0717a265526" : "9093aaba-c200-49be-bca4-adfd6ee4f8ce";
            List<String> businessTypeId = new ArrayList<>();
            businessTypeId.add(businessTypeIdStr);
            salesOrderListJsonBean.setBusinessTypeId(businessTypeId);
        }
        SalesOrderListJsonBean.PaginationBean paginationBean = new SalesOrderListJsonBean.PaginationBean();
        paginationBean.setPage(page);
        // Ten rows per page, the same number the response handler uses to decide whether another
        // page exists.
        paginationBean.setRows(10);
        salesOrderListJsonBean.setPagination(paginationBean);
        param.put("info", salesOrderListJsonBean);
        String json4Request = buildParams(param);
        String url = "";
        if (tabPosition == 0) {
            url = "https://api.shop.example/api/PurchaseOrder/FindList";
        } else {
            url = "https://api.shop.example/api/PurchaseArrival/FindList";
        }
        LogUtils.log("采购订单列表json4OkGo: " + json4Request);
        LogUtils.log("采购订单列表 url: " + url);
        OkGo.<String>post(url)
                .upJson(json4Request)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String originalData) {
                        LogUtils.log("采购订单列表mTabPosition: " + tabPosition + "   onCallBackSuccess:  " + originalData);
                        CommonOrderListBean commonOrderListBean = App.getGson().fromJson(originalData, CommonOrderListBean.class);
                        // Both indicators stop before ret is checked, so a failed result does not
                        // leave a spinner running.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (commonOrderListBean.getRet() == App.successCode) {
                            if (commonOrderListBean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> list = commonOrderListBean.getData().getInfo().getList();
                                if (orders == null) {
                                    orders = new ArrayList<>();
                                }
                                // A page shorter than 10 rows is treated as the last page. For
                                // example, 23 records arrive as 10, 10 and 3 rows, and the third
                                // page turns load-more off.
                                mSmartRefreshLayout.setEnableLoadMore(list.size() >= 10);
                                // The totals come only with page 1; the pattern groups thousands
                                // and keeps two decimals, so 1234567.5 shows as 1,234,567.50.
                                if (page == 1) {
                                    int recordCount = commonOrderListBean.getData().getInfo().getRecordCount();
                                    double totalAmount = commonOrderListBean.getData().getInfo().getTotalAmount();
                                    String pattern = "#,##0.00";
                                    DecimalFormat decimalFormat = new DecimalFormat(pattern);
                                    String formatStr = decimalFormat.format(totalAmount);
                                    mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, formatStr));
                                    orders.clear();
                                }
                                orders.addAll(list);
                                // Recorded only after the rows are applied, so load-more always
                                // continues from a page that arrived.
                                loadedPage = page;
                                // The empty view appears only for an empty first page; an empty
                                // later page keeps the rows already shown.
                                if (list.size() == 0 && page == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter wraps orders itself, so later loads only mutate
                                    // the list and notify.
                                    if (orderAdapter == null) {
                                        orderAdapter = new SalesOrPurchaseOrderListAdapter(R.layout.item_sales_order_list, orders);
                                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The position indexes orders directly, since the
                                                // adapter holds the same list.
                                                selectedPosition = position;
                                                switch (view.getId()) {
                                                    // Delete starts with the permission check for the
                                                    // current tab; deleteOrder runs only if it grants.
                                                    case R.id.swipe_delete:
                                                        if (tabPosition == 0) {
                                                            checkDeleteOrderAuth();
                                                        } else {
                                                            checkDeleteArrivalAuth();
                                                        }
                                                        break;
                                                    case R.id.ll_root_view:
                                                        openOrderDetail();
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
                                ToastUtil.showTextToast(App.getInstance(), commonOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadData4() {
        // Requires arguments, as getArguments() is used without a null check. The status defaults
        // to the AllStatusId resource and the tab to 0.
        statusId = getArguments().getString("STATUS_ID", getString(R.string.AllStatusId));
        tabPosition = getArguments().getInt("TAB_POSITION", 0);
        // The view permission request decides whether the list is built; nothing else is set up
        // until it answers.
        if (tabPosition == 0) {
            checkLookOrderAuth();
        } else {
            checkLookArrivalAuth();
        }
    }

    /**
     * Unregisters to pair the registration in onCreate, so no tagged post reaches this fragment
     * after release.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public so the host can close the keyboard; does nothing while the fragment is detached from
     * a context.
     */
    public void hideSearchKeyboard() {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * Refills the shared panel list with time or status options, marks the matching arrow and
     * installs a fresh adapter whose click handler captures which list it shows.
     */
    private void toggleScreenList(boolean isTimeScreen) {
        mIvTimeArrow.setSelected(isTimeScreen);
        mIvOrderStatusArrow.setSelected(!isTimeScreen);
        if (screenItems == null) {
            screenItems = new ArrayList<>();
        }
        screenItems.clear();
        if (isTimeScreen) {
            screenItems.addAll(timeOptions);
        } else {
            screenItems.addAll(statusOptions);
        }
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenItems);
        mRvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped option as chosen. The custom entry opens the start picker
                // and leaves days, the label and the list alone until an end date is accepted; any
                // other entry clears the custom dates so the day count applies.
                if (isTimeScreen) {
                    for (int i = 0; i < timeOptions.size(); i++) {
                        timeOptions.get(i).setChoosed(position == i);
                        if (position == i) {
                            if (position == 4) {
                                showStartDatePicker();
                            } else {
                                startDate = null;
                                endDate = null;
                                // The value name is parsed as the day count; for example, the
                                // thirty-day entry with value 30 sets days to 30.
                                days = Integer.valueOf(timeOptions.get(i).getValueName());
                                String keyName = timeOptions.get(i).getKeyName();
                                LogUtils.log("筛选日期 KeyName: " + keyName);
                                mTvTime.setText(keyName);
                                showLoadingDialog();
                                page = 1;
                                loadOrderList();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < statusOptions.size(); i++) {
                        statusOptions.get(i).setChoosed(position == i);
                        if (position == i) {
                            KeyValueScreenBean keyValueScreenBean = statusOptions.get(i);
                            String keyName = keyValueScreenBean.getKeyName();
                            LogUtils.log("筛选订单状态 KeyName: " + keyName);
                            // Logs the previous statusId, since the new value is assigned below.
                            LogUtils.log("筛选订单状态 ValueName: " + statusId);
                            mTvOrderStatus.setText(keyName);
                            statusId = keyValueScreenBean.getValueName();
                            showLoadingDialog();
                            page = 1;
                            loadOrderList();
                        }
                    }
                }
                // The panel closes after every pick, and the adapter is notified so the chosen
                // marks redraw.
                setScreenVisible(false);
                screenAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_sales_or_purchase, null);
    }

    /**
     * Does nothing before the view is created. The second shadow covers the total bar only while
     * that bar is visible, and closing also clears both arrow selections.
     */
    public void setScreenVisible(boolean isVisible) {
        if (!isViewCreated) {
            return;
        }
        hideKeyboard(mEtSearch);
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
            if (flTotalInfo.getVisibility() == View.VISIBLE && mIvShadow2.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.GONE);
            }
        }
        // INVISIBLE rather than GONE keeps the panel's layout space when it is closed.
        mRvScreen.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Handles the save tag when it is posted with an Info4NotifyRefreshBean, under the same
     * visibility guard as the String handler.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean bean) {
        if (isViewCreated && isVisibleToUser) {
            LogUtils.log("通过关联订单保存或修改销售订单成功,刷新页面显示: " + tabPosition);
            page = 1;
            loadOrderList();
        }
    }

    /**
     * hide soft input method
     */
    private void hideKeyboard(EditText etView) {
        // Does nothing when the fragment has no context, since the input method service comes from
        // it.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etView.getWindowToken(), 0);
        }
    }

    /**
     * Uses the same yyyy-MM-dd pattern that the end picker parses and that is sent as the voucher
     * date range.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
