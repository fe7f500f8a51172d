/*
 * Shows a paged, filterable list of material out-stock vouchers, with search, a time filter, a
 * status filter and swipe-to-delete. loadData2 sets the title and asks the server for view
 * permission; only when that is granted does initViews wire the refresh, search and picker
 * listeners, build both filter lists and make the first loadOrderList call. loadOrderList posts
 * the current keyword, date filter, status and page to the list endpoint and merges the result
 * into orderList, which backs the list adapter. Filter, search, refresh and EventBus handlers all
 * share pageNumber, dayFilter, startDate, endDate and statusId, and reset pageNumber to 1 before
 * reloading. Deleting goes in a fixed order: the swipe handler stores deletePosition,
 * checkDeletePermission asks the server, and only then does deleteOrder remove that row.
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

import androidx.annotation.NonNull;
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
import com.lzy.okgo.model.Response;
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
 * 材料出库单列表页
 */
public class MaterialOutStockActivity extends BaseActivity {

    /**
     * ButterKnife fills the view fields below from these ids in the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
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
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    /**
     * Rows shown by the list; created on the first successful load, cleared when page 1 arrives,
     * appended to for later pages, and shortened by deleteOrder. It is handed to the adapter when
     * the adapter is built, and later changes are followed by notifyDataSetChanged.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orderList;
    private ProductInOrMaterialOutListAdapter orderAdapter; // 订单列表适配器
    /**
     * Refilled from either timeFilterList or orderStatusList each time showScreenList runs; it
     * holds the same bean objects, so their chosen flags persist between openings of the panel.
     */
    private ArrayList<KeyValueScreenBean> screenList;// 筛选列表所有数据 和 筛选列表数据
    private Screen4SalesFragmentAdapter screenAdapter;// 筛选列表适配器
    /**
     * Five entries built in initViews; the first four carry a day count as a string, and the fifth
     * (index 4) has no value and opens the date pickers instead.
     */
    private ArrayList<KeyValueScreenBean> timeFilterList;// 时间筛选列表
    /**
     * Built from the status list cached in SharedPreferences; each entry pairs a display name with
     * a status id.
     */
    private ArrayList<KeyValueScreenBean> orderStatusList;// 订单状态列表
    /**
     * startDate and endDate are committed together, and only when the end date picker accepts a
     * date that is not earlier than the start.
     */
    private String startDate;// 开始日期
    /**
     * Holds the start picker's choice until the end picker validates it; until then the active
     * range is left unchanged.
     */
    private String pendingStartDate;
    private String endDate;// 结束日期
    /**
     * Starts as the STATUS_ID intent extra or the AllStatusId string, then is replaced by the id
     * of the matching status entry in initViews.
     */
    private String statusId;// 筛选条件-订单状态 默认显示所有
    /**
     * -1 means no day filter. Any other value takes priority over startDate/endDate when the
     * request is built.
     */
    private int dayFilter = -1;//订单日期筛选
    /**
     * pageNumber is the page to request next; loadedPageNumber is the last page that loaded
     * successfully. Load-more asks for loadedPageNumber + 1, so a failed request does not skip a
     * page. For example, with page 2 loaded, load-more requests 3; if that fails, loadedPageNumber
     * stays 2 and the next pull asks for 3 again.
     */
    private int pageNumber = 1;// 请求当前页
    private int loadedPageNumber = 1;
    private TimePickerView startDatePicker;
    private TimePickerView endDatePicker;
    /**
     * Row index set by the swipe-delete click. It is read later by deleteOrder, after the
     * asynchronous permission check has finished.
     */
    private int deletePosition;
    /**
     * True when the cached flow-status config has MaterialVoucher equal to 1. It picks which
     * cached status list fills the filter and which request field carries statusId.
     */
    private boolean useStatusEnableList;

    /**
     * Reloads from page 1 after a save. Both overloads share the tag, so the type of the posted
     * object decides which one runs.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String nothing) {
        LogUtils.log("保存或修改材料出库单订单成功,刷新页面显示" + " nothing");
        pageNumber = 1;
        loadOrderList();
    }

    /**
     * 通过关联订单保存或修改材料出库单成功,刷新页面显示
     *
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean info4NotifyRefreshBean) {
        LogUtils.log("通过关联订单保存或修改材料出库单成功,刷新页面显示" + " Info4NotifyRefreshBean");
        pageNumber = 1;
        loadOrderList();
    }

    /**
     * Reloads from page 1 when an approval event arrives.
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String nothing) {
        LogUtils.log("审核成功,刷新材料出库单页面显示");
        pageNumber = 1;
        loadOrderList();
    }

    /**
     * Stops the refresh and load-more spinners when a network failure event arrives. The
     * permission checks below post this event when a token refresh fails. The isFinishing and null
     * checks keep a closing screen from being touched.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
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
     * Registers with EventBus here, so the subscribers above are live from the time the layout is
     * requested; onRelease unregisters.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_other_in_house;
    }

    /**
     * The shadow's visibility serves as the "panel open" flag. Tapping a filter header while the
     * panel is open closes it; otherwise the panel opens with the matching list.
     */
    @OnClick({R.id.iv_back, R.id.ll_time, R.id.ll_order_status, R.id.iv_add, R.id.iv_shadow, R.id.iv_shadow2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_shadow2:
            case R.id.iv_shadow:
                toggleScreen(false);
                break;
            // Does not wait for a result. This list reloads when a NOTIFY_SAVE_SUCCESS event
            // arrives.
            case R.id.iv_add:
                toggleScreen(false);
                startActivity(new Intent(this, AddMaterialOutStockActivity.class));
                break;
            case R.id.ll_time:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleScreen(false);
                    hideSoftInput();
                } else {
                    toggleScreen(true);
                    showScreenList(true);
                }
                break;
            // When the panel is open, this branch closes it and refills the hidden panel with the
            // time list; when closed, it opens the panel on the status list.
            case R.id.ll_order_status:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleScreen(false);
                    showScreenList(true);
                } else {
                    toggleScreen(true);
                    showScreenList(false);
                }
                break;
        }
    }

    /**
     * 根据订单Id删除材料出库单
     */
    private void deleteOrder() {
        // Sends {"Id": id of the row at deletePosition} through buildParams. The retry callback
        // calls this method again and reuses the same deletePosition.
        showLoadingDialog();
        HashMap<String, Object> m = new HashMap<>();
        m.put("Id", orderList.get(deletePosition).getId());
        String json = buildParams(m);
        LogUtils.log("删除材料出库单json4OkGo: " + json);
        String Url = "http://api.inventory.example/api/MaterialVoucher/Delete";
        LogUtils.log("删除材料出库单url: " + Url);
        OkGo.<String>post(Url)
                .upJson(json)
                .execute(new CustomStringCallBack(MaterialOutStockActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteOrder();
                    }
                }) {
                    @Override
                    protected void handleResponse(String strResult) {
                        LogUtils.log("删除材料出库单onCallBackSuccess: " + strResult);
                        ResponseBean responseBean = App.getGson().fromJson(strResult, ResponseBean.class);
                        // Only a ret equal to App.successCode is handled. Inside that, code 0
                        // means the row was deleted, and any other code shows the server's
                        // message.
                        if (responseBean.getRet() == App.successCode) {
                            // Closes the swiped-open row, whatever the inner code turns out to be.
                            SwipeLayoutManager.getInstance().closeCurrent();
                            if (responseBean.getData().getCode() == 0) {
                                // Removes the row locally instead of reloading. When the list
                                // becomes empty, page 1 is fetched again with load-more
                                // re-enabled, so rows that remain on the server reappear.
                                orderList.remove(deletePosition);
                                // 如果删除最后一项，刷新数据
                                if (orderList.size() == 0) {
                                    pageNumber = 1;
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    loadOrderList();
                                } else {
                                    orderAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.showTextToast(App.getInstance(), MaterialOutStockActivity.this.getResources().getString(R.string.delete_success));
                            } else { // data返回错误信息字符串
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }

                });
    }

    // 请求权限-删除权限,逐层回调
    private void checkDeletePermission() {
        // When ret equals App.errorCode, a token refresh starts, but only if none is already
        // running (App.isUpdateRequired). On success it retries queued requests and runs this
        // check again; on failure it clears the flag, hides the dialog and posts
        // NOTIFY_BROKEN_NET. Any other ret is taken as a real permission answer.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/MaterialVoucher/HasDelAuth")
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
                                        checkDeletePermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // Stores the answer in MainActivity's static field before reading the
                            // hasAuth flag from it.
                            MainActivity.materialVoucherDelAuth = response.body();
                            //删除权限
                            PermissionBean deletePermission = MainActivity.materialVoucherDelAuth;
                            boolean hasAuth = deletePermission.getData().getInfo().isHasAuth();
                            // Deleting happens only after a positive answer; otherwise a
                            // no-permission toast is shown and the row stays.
                            if (hasAuth) {
                                deleteOrder();
                            } else {
                                ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Uses the same token-refresh handling as checkDeletePermission. On a real answer it shows
     * either the content or the no-permission view. initViews is reached only from here, so
     * without view permission no listeners, filters or list load are set up.
     */
    private void checkLookPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/MaterialVoucher/HasLookAuth")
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
                                        checkLookPermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.materialVoucherLookAuth = response.body();
                            //查看权限
                            PermissionBean lookPermission = MainActivity.materialVoucherLookAuth;
                            boolean hasAuth = lookPermission.getData().getInfo().isHasAuth();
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
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Requires view permission to have been granted. The two pickers are built first, and the
     * filter lists are built before the first loadOrderList, because loadOrderList reads statusId.
     */
    private void initViews() {
        Intent intent = getIntent();
        statusId = intent.getStringExtra("STATUS_ID");
        if (statusId == null)
            statusId = getString(R.string.AllStatusId);
        initStartDatePicker();
        initEndDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Auto load-more is turned off, so more pages load only on an explicit pull.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 and re-enables load-more, which a short
                // page may have turned off.
                pageNumber = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadOrderList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber = loadedPageNumber + 1;
                loadOrderList();
            }
        });
        // Shows the cursor and closes the filter panel on touch. Returning false lets the EditText
        // handle the touch as usual.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                toggleScreen(false);
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // The search icon shows only while the box is empty. Typing does not query the server;
            // clearing the text does, reloading page 1 with no keyword.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                mIvSearchIcon.setVisibility((!StringUtil.isNullOrEmpty(text) && text.length() != 0) ? View.INVISIBLE : View.VISIBLE);
                if (StringUtil.isNullOrEmpty(text)) {
                    pageNumber = 1;
                    showLoadingDialog();
                    loadOrderList();
                }
            }
        });

        // The search key needs non-empty text, otherwise a warning toast is shown. Returning true
        // consumes every editor action, not just search.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

        // The value strings are parsed with Integer.valueOf in showScreenList. The first entry's
        // "-1" maps to the no-day-filter sentinel, and "1", "7" and "30" become day counts.
        timeFilterList = new ArrayList<>();
        KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("全部");
        keyValueScreenBean.setValueName("-1");
        timeFilterList.add(keyValueScreenBean);
        // The time header starts on the first entry, which matches the initial dayFilter of -1.
        mTvTime.setText(keyValueScreenBean.getKeyName());
        KeyValueScreenBean keyValueScreenBean2 = new KeyValueScreenBean();
        keyValueScreenBean2.setKeyName("今天");
        keyValueScreenBean2.setValueName("1");
        timeFilterList.add(keyValueScreenBean2);
        KeyValueScreenBean keyValueScreenBean3 = new KeyValueScreenBean();

        keyValueScreenBean3.setKeyName("近七天");
        keyValueScreenBean3.setValueName("7");
        timeFilterList.add(keyValueScreenBean3);
        KeyValueScreenBean keyValueScreenBean4 = new KeyValueScreenBean();
        keyValueScreenBean4.setKeyName("近30天");
        keyValueScreenBean4.setValueName("30");
        timeFilterList.add(keyValueScreenBean4);
        KeyValueScreenBean keyValueScreenBean5 = new KeyValueScreenBean();
        // The custom entry has no value and is reached by index 4 in showScreenList, so it must
        // stay fifth.
        keyValueScreenBean5.setKeyName("自定义");
        timeFilterList.add(keyValueScreenBean5);

        orderStatusList = new ArrayList<>();
        int position = 0;
        useStatusEnableList = false;
        // A missing preference yields a null string, which Gson parses to null; the null check
        // then leaves useStatusEnableList false.
        String string = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean flowStatusList = App.getGson().fromJson(string, VoucherFlowStatus.DataBean.InfoBean.class);
        if (flowStatusList!=null&&flowStatusList.getMaterialVoucher()==1) {
            useStatusEnableList = true;
        }
        // The "[]" default makes a missing list parse to an empty list rather than null.
        string = useStatusEnableList ? SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", "[]") : SPUtils.getString2(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", "[]");
        List<VoucherStatus.DataBean.InfoBean.Status> statusList = App.getGson().fromJson(string, new TypeToken<List<VoucherStatus.DataBean.InfoBean.Status>>() {
        }.getType());
        for (int i = 0; i < statusList.size(); i++) {
            VoucherStatus.DataBean.InfoBean.Status status = statusList.get(i);
            KeyValueScreenBean keyValueScreenBean6 = new KeyValueScreenBean();
            keyValueScreenBean6.setKeyName(status.getName());
            keyValueScreenBean6.setValueName(status.getId());
            orderStatusList.add(keyValueScreenBean6);
            // position stays 0 when no id matches, so the first status becomes the selection. For
            // example, if the intent id equals the third entry's id, position becomes 2 and that
            // entry's name and id are used.
            if (statusId.equals(status.getId())) {
                position = i;
            }
        }
        // With an empty status list, statusId keeps its intent or default value and the header
        // text is left unchanged.
        if (orderStatusList.size() > 0) {
            mTvOrderStatus.setText(orderStatusList.get(position).getKeyName());
            statusId = orderStatusList.get(position).getValueName();
        }

        // First load of the list, at page 1.
        showLoadingDialog();
        loadOrderList();
    }

    /**
     * The selectable range runs from MainActivity.minVoucherDateCalendar, or three years back if
     * that is null, up to now. Only year, month and day are shown.
     */
    private void initEndDatePicker() {
        Calendar nowTime = Calendar.getInstance();
        Calendar minVoucherTime = MainActivity.minVoucherDateCalendar;
        if (minVoucherTime == null) {
            minVoucherTime = Calendar.getInstance();
            minVoucherTime.setTime(new Date());
            minVoucherTime.add(Calendar.YEAR, -3);
        }
        //时间选择器
        endDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both dates are reformatted and parsed as yyyy-MM-dd, so the time of day is
                // ignored. startClickTime holds the chosen end date and endClickTime the pending
                // start. A same-day range gives compareTo 0 and is accepted; an end the day before
                // the start is rejected with a toast, and the old range stays.
                String endDateTime = formatDate(date);
                SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
                Date startClickTime = null;
                Date endClickTime = null;
                try {
                    startClickTime = dfs.parse(endDateTime);
                    endClickTime = dfs.parse(pendingStartDate);
                    if (startClickTime.compareTo(endClickTime) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                    } else {
                        // Commits the range and clears dayFilter, so loadOrderList sends the
                        // explicit dates instead of a day count.
                        startDate = pendingStartDate;
                        endDate = endDateTime;
                        pageNumber = 1;
                        mTvTime.setText("自定义");
                        showLoadingDialog();
                        // 清除天数筛选
                        dayFilter = -1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadOrderList();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("请选择截止日期").setDate(nowTime).setRangDate(minVoucherTime, nowTime).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                }).build();
        // Makes the dialog full width at the bottom of the screen, with a slide animation and a
        // light dim.
        Dialog mDialog = endDatePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰度的参数
            }
        }
    }

    /**
     * Same range and layout as the end picker. Choosing a start only stores pendingStartDate and
     * opens the end picker; no reload happens until the end date is accepted.
     */
    private void initStartDatePicker() {
        Calendar nowTime = Calendar.getInstance();
        Calendar minVoucherTime = MainActivity.minVoucherDateCalendar;
        if (minVoucherTime == null) {
            minVoucherTime = Calendar.getInstance();
            minVoucherTime.setTime(new Date());
            minVoucherTime.add(Calendar.YEAR, -3);
        }
        //时间选择器
        startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pendingStartDate = formatDate(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                endDatePicker.show();
            }
        }).setTitleText("请选择开始日期").setDate(nowTime).setRangDate(minVoucherTime, nowTime).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                }).build();
        Dialog mDialog = startDatePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰度的参数
            }
        }
    }

    /**
     * Opens the start picker. It is called when the custom time entry is tapped.
     */
    private void dismissStartDatePicker() {
        startDatePicker.show();
    }

    /**
     * Builds the request from current state. The keyword is sent only when the box is not empty.
     * The date filter is either dayFilter or the startDate/endDate pair (the pair only when both
     * are set), never both. The status is sent when present. Every request asks for 10 rows on
     * pageNumber.
     */
    private void loadOrderList() {
        if (pageNumber == 1)
            mSmartRefreshLayout.setEnableLoadMore(true);
        HashMap<String, Object> m = new HashMap<>();
        SalesOrderListJsonBean infoBean = new SalesOrderListJsonBean();
        // 模糊查询
        String text = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(text))
            infoBean.setKeyword(text);

        //订单日期
        if (dayFilter != -1)
            infoBean.setDays(dayFilter);
        else if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
            infoBean.setVoucherDate_start(startDate);
            infoBean.setVoucherDate_end(endDate);
        }

        //订单状态
        if (!StringUtil.isNullOrEmpty(statusId)) {
            // With the disabled list, the status goes as a one-item VoucherStatusId list; with the
            // enabled list, it goes as an AuditState string.
            if (!useStatusEnableList) {
                List<String> statusIdList = new ArrayList<>();
                statusIdList.add(statusId);
                infoBean.setVoucherStatusId(statusIdList);
            } else {
                infoBean.setAuditState(statusId);
            }
        }

        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(pageNumber);
        // The row count of 10 must match the size check below that turns off load-more.
        pagination.setRows(10);
        infoBean.setPagination(pagination);
        m.put("info", infoBean);

        String json = buildParams(m);
        LogUtils.log("材料出库单列表json4OkGo: " + json);
        String Url = "http://api.inventory.example/api/MaterialVoucher/FindList";
        LogUtils.log("材料出库单列表 url: " + Url);
        OkGo.<String>post(Url)
                .upJson(json)
                .execute(new CustomStringCallBack(MaterialOutStockActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String strResult) {
                        LogUtils.log("材料出库单列表 onCallBackSuccess:  " + strResult);
                        CommonOrderListBean commonOrderListBean = App.getGson().fromJson(strResult, CommonOrderListBean.class);
                        // Spinners stop before ret is checked, so they also stop on error
                        // responses.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (commonOrderListBean.getRet() == App.successCode) {
                            if (commonOrderListBean.getData().getCode() == 0) {
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> l = commonOrderListBean.getData().getInfo().getList();
                                if (orderList == null) {
                                    orderList = new ArrayList<>();
                                }
                                //如果条数不到10条,则禁止上拉加载
                                if (l.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                // Only page 1 updates the totals and clears old rows. A total of
                                // 1234.5 is shown as "1,234.50".
                                if (pageNumber == 1) {
                                    int recordCount = commonOrderListBean.getData().getInfo().getRecordCount();
                                    double totalAmount = commonOrderListBean.getData().getInfo().getTotalAmount();
                                    String noCents = new DecimalFormat("#,##0.00").format(totalAmount);
                                    mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, noCents));
                                    orderList.clear();
                                }
                                orderList.addAll(l);
                                // Recorded only after a successful load, which is what lets
                                // load-more retry a failed page.
                                loadedPageNumber = pageNumber;
                                // The empty view appears only when page 1 is empty; an empty later
                                // page keeps the rows already shown.
                                if (l.size() == 0 && pageNumber == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter and its click handler are created once, on the
                                    // first non-empty result; later loads only notify it. A tap on
                                    // a row opens LookMaterialOutStockActivity with that row's id.
                                    // A swipe delete records the position and starts the
                                    // permission check.
                                    if (orderAdapter == null) {
                                        orderAdapter = new ProductInOrMaterialOutListAdapter(false, R.layout.item_sales_order_list, orderList);
                                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                int id = view.getId();
                                                switch (id) {
                                                    case R.id.ll_root_view:
                                                        Intent intent = new Intent(MaterialOutStockActivity.this, LookMaterialOutStockActivity.class);
                                                        intent.putExtra("ID", orderList.get(position).getId());
                                                        startActivity(intent);
                                                        break;
                                                    case R.id.swipe_delete:
                                                        deletePosition = position;
                                                        checkDeletePermission();
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(orderAdapter);
                                    } else {
                                        orderAdapter.notifyDataSetChanged();
                                    }
                                }
                            } // data返回错误信息字符串
                            else {
                                ToastUtil.showTextToast(App.getInstance(), commonOrderListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    // 请求数据
    @Override
    public void loadData2() {
        // Entry point for loading. Only the title and the view permission check happen here;
        // everything else waits for that answer.
        mTvTitle.setText("材料出库单");
        checkLookPermission();
    }

    /**
     * 释放 EventBus 注册
     */
    @Override
    public void onRelease() {
        // Undoes the EventBus registration made in getLayoutId.
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示筛选列表
     *
     * @param isTimeFilter true-时间筛选列表 false-订单状态列表
     */
    private void showScreenList(boolean isTimeFilter) {
        // Highlights the arrow of the chosen filter, refills screenList and sets a fresh adapter
        // each time.
        mIvTimeArrow.setSelected(isTimeFilter);
        mIvOrderStatusArrow.setSelected(!isTimeFilter);
        if (screenList == null)
            screenList = new ArrayList<>();
        screenList.clear();
        if (isTimeFilter)
            screenList.addAll(timeFilterList);
        else
            screenList.addAll(orderStatusList);
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenList);
        mRvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen flags are set on the shared beans, so the highlight is still there
                // the next time the list opens. Index 4 opens the pickers and leaves the current
                // filter in force. Any other entry clears the date range and uses its value as
                // dayFilter, so the entry with value "7" reloads page 1 with days = 7.
                if (isTimeFilter) {
                    for (int i = 0; i < timeFilterList.size(); i++) {
                        timeFilterList.get(i).setChoosed(position == i);
                        if (position == i) {
                            if (position == 4) {
                                dismissStartDatePicker();
                            } else {
                                startDate = null;
                                endDate = null;
                                dayFilter = Integer.valueOf(timeFilterList.get(i).getValueName());
                                String keyName = timeFilterList.get(i).getKeyName();
                                LogUtils.log("筛选日期 KeyName: " + keyName);
                                mTvTime.setText(keyName);
                                showLoadingDialog();
                                pageNumber = 1;
                                loadOrderList();
                            }
                        }
                    }
                } else {
                    // Sets statusId to the chosen entry's id, updates the header and reloads page
                    // 1. The log line runs before the assignment, so it prints the previous id.
                    for (int i = 0; i < orderStatusList.size(); i++) {
                        KeyValueScreenBean keyValueScreenBean = orderStatusList.get(i);
                        keyValueScreenBean.setChoosed(position == i);
                        if (position == i) {
                            String keyName = keyValueScreenBean.getKeyName();
                            LogUtils.log("筛选订单状态 KeyName: " + keyName);
                            LogUtils.log("筛选订单状态 ValueName: " + statusId);
                            mTvOrderStatus.setText(keyName);
                            statusId = keyValueScreenBean.getValueName();
                            showLoadingDialog();
                            pageNumber = 1;
                            loadOrderList();
                        }
                    }
                }
                // The panel closes after any pick, including the custom entry whose pickers open
                // on top.
                toggleScreen(false);
                screenAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @param isShow true-显示阴影,列表 false-隐藏
     */
    public void toggleScreen(boolean isShow) {
        // The second shadow is shown only while the totals bar is visible. When hiding, both
        // arrows are reset and any visible shadow is removed. The filter list becomes INVISIBLE,
        // not GONE.
        hideSoftInput();
        if (isShow) {
            mIvShadow.setVisibility(View.VISIBLE);
            if (flTotalInfo.getVisibility() == View.VISIBLE)
                mIvShadow2.setVisibility(View.VISIBLE);// 例如空列表,数据为空,就不显示"总数"
        } else {
            //箭头
            mIvTimeArrow.setSelected(false);
            mIvOrderStatusArrow.setSelected(false);
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                mIvShadow.setVisibility(View.GONE);
            }
            if (flTotalInfo.getVisibility() == View.VISIBLE && mIvShadow2.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.GONE);
            }
        }
        mRvScreen.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Produces the same yyyy-MM-dd text that the end picker parses back and that the list request
     * sends.
     */
    private String formatDate(Date date) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        return formater.format(date);
    }

}
