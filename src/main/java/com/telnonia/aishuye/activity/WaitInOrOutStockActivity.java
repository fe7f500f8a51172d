/*
 * Shows a paged list of purchase or sales orders, picked by the IS_FROM_IN_STOCK intent extra,
 * with filters for time, order status and stock status plus a keyword search. loadData2 fixes the
 * module and starts a view permission check. Only a granted check calls initViews, which builds
 * the pickers, the filter options and their defaults, then starts the first load. Each filter
 * change, search, refresh or event resets pageNumber to 1 and calls loadOrderList. Its response
 * handler replaces the rows on page 1 and appends them on later pages. Deleting runs from the
 * swipe button through a delete permission check into deleteOrder.
 */
package com.telnonia.aishuye.activity;

import android.annotation.SuppressLint;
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
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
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

import java.text.DateFormat;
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
 * 采购或销售模块-待出入库
 */
public class WaitInOrOutStockActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rv_screen)
    RecyclerView mRvScreen;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_order_status_arrow)
    ImageView mIvOrderStatusArrow;
    @BindView(R.id.ll_order_status)
    LinearLayout mLlOrderStatus;
    @BindView(R.id.tv_stock_status)
    TextView mTvStockStatus;
    @BindView(R.id.ll_stock_status)
    LinearLayout mLlStockStatus;
    @BindView(R.id.iv_stock_status_arrow)
    ImageView mIvStockStatusArrow;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    /**
     * 筛选项 日期
     */
    private ArrayList<KeyValueScreenBean> timeOptions;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreen;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    /**
     * Replaced by a new adapter each time initScreenOptions opens a filter tab. Its click listener
     * reads screenTab when the click happens.
     */
    private Screen4SalesFragmentAdapter screenAdapter;
    /**
     * Shared backing list for the filter panel. It is cleared and refilled from the time, order
     * status or stock status options, depending on the open tab.
     */
    private ArrayList<KeyValueScreenBean> screenItems;
    /**
     * Built in initViews. Choosing a start date here opens endDatePicker, so both pickers must
     * exist before the custom time option can be used.
     */
    private TimePickerView startDatePicker;
    /**
     * Accepting a date here commits the whole custom range and reloads the list.
     */
    private TimePickerView endDatePicker;
    /**
     * Day count sent to the list requests. -1 sends no day count; the custom startDate and endDate
     * pair is sent instead when both are set.
     */
    private int filterDays = -1;
    /**
     * Page the next list request asks for. The value 1 makes the response handler clear orderList
     * and redraw the total before adding rows; any other value appends.
     */
    private int pageNumber = 1;
    /**
     * Last page whose rows were applied. Load more requests this value plus one, so a failed load
     * leaves it unchanged and the next pull asks for the same page again.
     */
    private int loadedPageNumber = 1;
    /**
     * Committed start of the custom range. It is set only together with endDate and cleared when a
     * preset time option is picked.
     */
    private String startDate;
    /**
     * Start date held between the two pickers. It is not sent until the end picker accepts a later
     * or equal day.
     */
    private String pendingStartDate;
    /**
     * Committed end of the custom range, in yyyy-MM-dd form.
     */
    private String endDate;
    /**
     * 筛选项 订单状态
     */
    private ArrayList<KeyValueScreenBean> orderStatusOptions;
    /**
     * Created on the first response that contains rows; later responses only notify it.
     */
    private SalesOrPurchaseOrderListAdapter orderAdapter;
    /**
     * Rows currently shown. It is created lazily by the first successful list response, and delete
     * and detail clicks index into it by adapter position.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orderList;
    /**
     * 当前筛选选项卡 0--时间 1--订单状态 2--出入库状态
     */
    private int screenTab;
    /**
     * 筛选项 入库状态或出库状态
     */
    private ArrayList<KeyValueScreenBean> stockStatusOptions;
    /**
     * Order status filter value. putOrderStatus sends it either as an audit state or as a one-item
     * status id list.
     */
    private String orderStatusValue;
    /**
     * Stock status filter value. Purchase requests send it as the in-stock state and sales
     * requests as the out-stock state.
     */
    private String stockStatusValue;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * 标识采购或销售模块
     */
    private boolean isPurchase;
    /**
     * Row index that deleteOrder removes. The swipe delete click sets it before the permission
     * check runs.
     */
    private int selectedPosition;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    /**
     * 单据流程是否已生效，决定默认的订单状态取值
     */
    private boolean completeStatusEnabled;
    /**
     * Bar holding the count and amount total. The second shadow is shown only while this bar is
     * visible.
     */
    @BindView(R.id.fl_total_info)
    FrameLayout flTotalInfo;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    /**
     * Runs for NOTIFY_SAVE_SUCCESS events that carry a String. A second handler below takes an
     * Info4NotifyRefreshBean under the same tag. Both reload from page 1 so that a saved order
     * shows up under the current filters.
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String string) {

        LogUtils.log("WaitInOrOutStockActivity 保存或修改销售订单成功,刷新页面显示");

        pageNumber = 1;
        loadOrderList();
    }

    /**
     * Reloads page 1 after an audit, so the current order status and stock status filters apply to
     * the changed order.
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String string) {

        LogUtils.log("WaitInOrOutStockActivity 审核成功,刷新页面显示");

        pageNumber = 1;
        loadOrderList();
    }

    /**
     * The permission checks post this event when a token refresh fails. Without it the refresh and
     * load more indicators could stay active, because no list response would arrive to stop them.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {

        try {
            // Skips the indicator calls while the screen is finishing or the layout is not bound.
            // Any exception is only logged.
            if (!WaitInOrOutStockActivity.this.isFinishing() && mSmartRefreshLayout != null) {
                //结束下拉刷新
                mSmartRefreshLayout.finishRefresh();
                //结束上拉加载更多
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {

            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @Override
    public void loadData2() {

        // isPurchase must be set before checkLookPermission, because it picks the permission
        // endpoint and, through initViews, every label, option set and list request. A missing
        // extra means the sales module.
        isPurchase = getIntent().getBooleanExtra("IS_FROM_IN_STOCK", false);

        // The title is set before the permission answer arrives, so it shows even when the
        // no-permission layout replaces the content.
        mTvTitle.setText(isPurchase ? "采购订单" : "销售订单");

        checkLookPermission();
    }

    @Override
    public int getLayoutId() {

        // Registration happens when the layout id is requested and pairs with the unregister in
        // onRelease. The tagged subscriber methods receive nothing without it.
        EventBus.getDefault().register(this);

        return R.layout.activity_wait_in_or_out_stock;
    }

    @Override
    public void onRelease() {
        super.onRelease();

        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back,
            R.id.iv_add,
            R.id.iv_shadow,
            R.id.iv_shadow2,
            R.id.ll_time,
            R.id.ll_order_status,
            R.id.ll_stock_status})
    public void onViewClicked(View view) {
        // A tab click while the shadow is showing closes the panel, whichever tab is open.
        // Switching tabs therefore takes two clicks. When opening, screenTab is set before
        // initScreenOptions, which reads it to pick the options and the highlighted arrow.
        switch (view.getId()) {
            // Taps on either shadow close the panel without changing any filter.
            case R.id.iv_shadow:
                toggleFilterPanel(false);
                break;
            case R.id.iv_shadow2:
                toggleFilterPanel(false);
                break;
            case R.id.iv_back:
                // The keyboard is hidden before finishing, so it is not left open over the
                // previous screen.
                hideSoftInput();
                this.finish();
                break;
            case R.id.iv_add:
                // The panel is closed first, so it is not still open when the user comes back from
                // the add screen.
                toggleFilterPanel(false);
                // The add screen matches the module: purchase opens AddPurchaseActivity and sales
                // opens AddSalesActivity.
                Intent intent1 = new Intent(this, isPurchase ? AddPurchaseActivity.class : AddSalesActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_time:
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleFilterPanel(false);
                    hideSoftInput();
                } else {
                    toggleFilterPanel(true);
                    screenTab = 0;
                    initScreenOptions();
                }
                break;
            case R.id.ll_order_status:
                screenTab = 1;
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleFilterPanel(false);
                } else {
                    toggleFilterPanel(true);
                    initScreenOptions();
                }
                break;
            case R.id.ll_stock_status:
                screenTab = 2;
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    toggleFilterPanel(false);
                } else {
                    toggleFilterPanel(true);
                    initScreenOptions();
                }
                break;
        }
    }

    /**
     * 权限 查看
     */
    private void checkLookPermission() {

        // Both module checks end in initViews when permission is granted. The module choice here
        // must agree with isPurchase as read in loadData2.
        if (isPurchase) {
            checkPurchaseLookAuth();
        } else {
            checkSalesLookAuth();
        }
    }

    /**
     * Deletes the order at selectedPosition once the delete permission check has passed. On
     * success the row is removed locally. When no rows remain, the empty view is shown and the
     * list and its total are hidden.
     */
    private void deleteOrder() {

        showLoadingDialog();

        //请求参数
        HashMap<String, Object> params = new HashMap<>();
        // selectedPosition was set by the swipe delete click before the permission check. The
        // retry callback re-enters this method and reads the same position again.
        params.put("Id", orderList.get(selectedPosition).getId());
        String json4OkGo = buildParams(params);
        LogUtils.log("删除销售或采购订单json4OkGo: " + json4OkGo);
        // The delete endpoint follows the module, so a purchase row is never sent to the sales
        // delete service.
        String url = isPurchase ? "https://api.orders.example/api/PurchaseOrder/Delete" : "https://api.orders.example/api/SaleOrder/Delete";
        LogUtils.log("删除销售或采购订单url: " + url);
        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteOrder();
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseText) {

                        LogUtils.log("删除销售或采购订单onCallBackSuccess: " + responseText);

                        //响应ResponseBean
                        ResponseBean responseBean = App.getGson().fromJson(responseText, ResponseBean.class);

                        // The swipe menu closes on any successful transport reply, before the
                        // business code is checked. It therefore also closes when the server
                        // refuses the delete and its message is shown.
                        if (responseBean.getRet() == App.successCode) {
                            //收起侧滑菜单
                            SwipeLayoutManager.getInstance().closeCurrent();
                            if (responseBean.getData().getCode() == 0) {

                                //删除成功
                                //移除数据源指定位置的数据
                                orderList.remove(selectedPosition);

                                // When the last row is deleted, the empty view replaces both the
                                // list and the total bar, matching what an empty first page shows.
                                if (orderList.size() == 0) {
                                    //显示空界面
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    orderAdapter.notifyDataSetChanged();
                                }
                                String success = getResources().getString(R.string.delete_success);
                                ToastUtil.showTextToast(App.getInstance(), success);
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 权限 采购 删除
     */
    private void checkPurchaseDeleteAuth() {

        // The dialog shown here is hidden in the else branch, in the error consumer, or in
        // onRefreshFailed. In the token refresh success path the check runs again and shows the
        // dialog again.
        showLoadingDialog();

        RequestUtil.getPermission("https://api.orders.example/api/PurchaseOrder/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {

                        PermissionBean permissionBean = permissionBeanResponse.body();
                        // An error return starts one shared token refresh, and
                        // App.isUpdateRequired makes other checks that fail meanwhile do nothing.
                        // The onRefreshSuccess branch clears the flag, retries pending requests and
                        // re-runs this check. onRefreshFailed hides the loading dialog and posts
                        // NOTIFY_BROKEN_NET to stop the refresh indicators.
                        if (permissionBean.getRet() == App.errorCode) {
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
                                        checkPurchaseDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            // The dialog is hidden before the decision, so the loading dialog that
                            // deleteOrder shows is not stacked on this one.
                            hideLoadingDialog(false);

                            // The answer is stored in MainActivity's static field, and hasAuth is
                            // read back from that stored value.
                            MainActivity.purchaseOrderDelAuth = permissionBean;

                            // A granted result goes straight into deleteOrder for
                            // selectedPosition. A refused one shows a toast and leaves the row and
                            // its open swipe menu in place.
                            boolean enable = MainActivity.purchaseOrderDelAuth.getData().getInfo().isHasAuth();
                            if (enable) {
                                //采购订单-删除
                                deleteOrder();
                            } else {
                                //暂无删除权限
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
     * 权限 销售 删除
     */
    private void checkSalesDeleteAuth() {

        // Same flow as the purchase delete check, against the sales delete permission endpoint.
        showLoadingDialog();

        RequestUtil.getPermission("https://api.orders.example/api/SaleOrder/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {

                        PermissionBean permissionBean = permissionBeanResponse.body();
                        // Same token refresh handling as the purchase delete check; here the
                        // success branch re-runs checkSalesDeleteAuth.
                        if (permissionBean.getRet() == App.errorCode) {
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
                                        checkSalesDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);

                            // Stored in MainActivity's sales delete permission field before
                            // hasAuth is read from it.
                            MainActivity.saleOrderDelAuth = permissionBean;

                            boolean enable = MainActivity.saleOrderDelAuth.getData().getInfo().isHasAuth();
                            if (enable) {
                                //销售订单-删除
                                deleteOrder();
                            } else {
                                //暂无删除权限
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
     * 权限 采购 查看
     */
    private void checkPurchaseLookAuth() {

        // Shown until the permission answer, the error consumer, or a failed token refresh hides
        // it.
        showLoadingDialog();

        RequestUtil.getPermission("https://api.orders.example/api/PurchaseOrder/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {

                        PermissionBean permissionBean = permissionBeanResponse.body();
                        // Same token refresh handling as the delete checks. While
                        // App.isUpdateRequired is already set by another check, this response is
                        // dropped with no further action here. A successful refresh runs
                        // checkPurchaseLookAuth again.
                        if (permissionBean.getRet() == App.errorCode) {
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
                                        checkPurchaseLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);

                            MainActivity.purchaseOrderLookAuth = permissionBean;

                            boolean enable = MainActivity.purchaseOrderLookAuth.getData().getInfo().isHasAuth();
                            // Exactly one of the content root and the no-permission layout stays
                            // visible. Without permission initViews never runs, so the pickers,
                            // filter options and first load are not set up.
                            mLlRootView.setVisibility(enable ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(enable ? View.GONE : View.VISIBLE);
                            if (enable) {
                                //采购订单-查看
                                initViews();
                            }
                            LogUtils.log("查看采购权限: " + App.getGson().toJson(MainActivity.purchaseOrderLookAuth));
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
     * 权限 销售 查看
     */
    private void checkSalesLookAuth() {

        showLoadingDialog();

        // Same steps as the purchase view check, against the sales view permission endpoint. The
        // result is stored in the sales view permission field.
        RequestUtil.getPermission("https://api.orders.example/api/SaleOrder/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {

                        PermissionBean permissionBean = permissionBeanResponse.body();
                        // Same handling as the purchase view check; the success branch re-runs
                        // checkSalesLookAuth.
                        if (permissionBean.getRet() == App.errorCode) {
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
                                        checkSalesLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);

                            MainActivity.saleOrderLookAuth = permissionBean;

                            boolean enable = MainActivity.saleOrderLookAuth.getData().getInfo().isHasAuth();
                            // A granted answer shows the content and builds it through initViews.
                            // A refused one shows only the no-permission layout.
                            mLlRootView.setVisibility(enable ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(enable ? View.GONE : View.VISIBLE);
                            if (enable) {
                                //销售订单-查看
                                initViews();
                            }
                            LogUtils.log("查看销售单权限: " + App.getGson().toJson(MainActivity.saleOrderLookAuth));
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

    private void initEndDatePicker() {

        // The current time is used both as the picker's initial selection and as its latest
        // selectable day, so future dates cannot be chosen.
        Calendar calendar = Calendar.getInstance();
        // 可选日期范围
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        // When MainActivity has no earliest voucher date, the earliest selectable day falls back
        // to three years before now.
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3); // 设置为3年前
        }

        endDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {

                // formatDate and the parser below use the same yyyy-MM-dd pattern, so the check
                // compares calendar days only. An end day equal to the start day is accepted as a
                // one-day range. An earlier end day is refused with a toast and leaves every
                // filter unchanged.
                String endDate_tmp = formatDate(date);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    if (sdf.parse(endDate_tmp).compareTo(sdf.parse(pendingStartDate)) < 0) {
                        ToastUtil.showTextToast(App.getInstance(), "结束时间不能小于开始时间");
                    } else {

                        // filterDays goes back to -1 so the list requests send the date range
                        // instead of a day count. The held start date is committed only here,
                        // together with the end date.
                        filterDays = -1;

                        startDate = pendingStartDate;
                        endDate = endDate_tmp;

                        pageNumber = 1;

                        // The time tab label becomes the custom label because no preset name
                        // matches a picked range.
                        mTvTime.setText("自定义");

                        showLoadingDialog();

                        mSmartRefreshLayout.setEnableLoadMore(true);

                        loadOrderList();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("请选择截止日期")
                .setDate(calendar)
                .setRangDate(minDate, calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                })
                .build();

        // The dialog is customised only when the builder produced one. The container is stretched
        // to full width at the bottom with no side margins, and the window slides in from the
        // bottom over a light dim.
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

    private void initStartDatePicker() {

        // Same range rules as the end picker: from the earliest voucher date, or three years back,
        // up to now.
        Calendar calendar = Calendar.getInstance();
        // 可选日期范围
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3); // 设置为3年前
        }

        startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // Choosing a start date only holds it and opens the end picker. startDate and the
                // list change only when an end date is accepted.
                pendingStartDate = formatDate(date);

                // After the start date is held, the end picker opens at once. Cancelling it keeps
                // the previous range and list.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                //选好开始日期后接着选择截止日期
                endDatePicker.show();
            }
        })
                .setTitleText("请选择开始日期")
                .setDate(calendar)
                .setRangDate(minDate, calendar)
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

    private void loadOrderList() {
        // Page 1 turns load more back on, because an earlier short page may have turned it off.
        // Later pages keep the current state, so a finished list stays finished.
        if (pageNumber == 1)
            mSmartRefreshLayout.setEnableLoadMore(true);

        // Only the module's own list endpoint is called. Both requests read the same shared filter
        // and paging fields.
        if (isPurchase) {
            loadPurchaseOrderList();
        } else {
            loadSalesOrderList();
        }
    }

    /**
     * 订单状态: sent as the order lists send theirs, an audit state while the module's flow is on,
     * else a one-element status id list.
     */
    private void putOrderStatus(SalesOrderListJsonBean jsonBean) {
        // A null or empty status adds no order status filter to the request.
        if (StringUtil.isNullOrEmpty(orderStatusValue)) {
            return;
        }
        // When the module's flow is on, the value goes into auditState. Otherwise it is wrapped in
        // a one-item list for the status id field.
        if (completeStatusEnabled) {
            jsonBean.setAuditState(orderStatusValue);
        } else {
            List<String> statusIds = new ArrayList<>();
            statusIds.add(orderStatusValue);
            jsonBean.setVoucherStatusId(statusIds);
        }
    }

    /**
     * 采购订单列表
     */
    private void loadPurchaseOrderList() {

        //请求参数
        HashMap<String, Object> params = new HashMap<>();
        SalesOrderListJsonBean jsonBean = new SalesOrderListJsonBean();

        //从销售界面或采购界面搜索的关键词
        String keyword = mEtSearch.getText().toString();

        // The keyword is read from the search box at request time. An empty box sends no keyword,
        // so clearing it widens the list.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            jsonBean.setKeyword(keyword);
        }
        //出入库状态
        if (!StringUtil.isNullOrEmpty(stockStatusValue)) {
            jsonBean.setInStockState(stockStatusValue);
        }
        putOrderStatus(jsonBean);
        //时间筛选
        if (filterDays != -1) {
            jsonBean.setDays(filterDays);
        } else {
            if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
                jsonBean.setVoucherDate_start(startDate);
                jsonBean.setVoucherDate_end(endDate);
            }
        }

        // Rows per page is 10, and the response handler uses the same 10 to detect the last page,
        // so the two numbers must change together.
        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(pageNumber);
        pagination.setRows(10);
        jsonBean.setPagination(pagination);

        params.put("info", jsonBean);

        String params2Json = buildParams(params);
        LogUtils.log("采购订单列表json4OkGo: " + params2Json);
        String url = "https://api.orders.example/api/PurchaseOrder/FindList";
        LogUtils.log("采购订单列表 url: " + url);
        OkGo.<String>post(url)
                .upJson(params2Json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // A retry rebuilds the request from the current fields. A filter changed
                        // meanwhile is therefore applied to the retried page.
                        loadPurchaseOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseText) {

                        LogUtils.log("采购订单列表mTabPosition onCallBackSuccess:  " + responseText);

                        //解析订单列表响应
                        CommonOrderListBean commonOrderListBean = App.getGson().fromJson(responseText, CommonOrderListBean.class);

                        //结束下拉刷新
                        mSmartRefreshLayout.finishRefresh();
                        //结束上拉加载更多
                        mSmartRefreshLayout.finishLoadMore();

                        if (commonOrderListBean.getRet() == App.successCode) {
                            if (commonOrderListBean.getData().getCode() == 0) {

                                //订单列表
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> itemOrderList = commonOrderListBean.getData().getInfo().getList();

                                if (orderList == null) {
                                    orderList = new ArrayList<>();
                                }

                                // Example: a second page of 4 rows is appended and load more turns
                                // off. A page of exactly 10 leaves it on. The next pull then
                                // returns 0 rows, appends nothing and turns it off.
                                if (itemOrderList.size() < 10) {
                                    //没有更多数据 true--启用 false--禁用
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }

                                // Only page 1 redraws the total. With 3 records and an amount of
                                // -1234.5, Math.abs and the pattern give the text 共3笔   1,234.50元.
                                // The clear makes page 1 replace the earlier rows instead of
                                // adding to them.
                                if (pageNumber == 1) {
                                    int recordCount = commonOrderListBean.getData().getInfo().getRecordCount();
                                    double totalAmount = commonOrderListBean.getData().getInfo().getTotalAmount();
                                    String totalAmountFormat = new DecimalFormat("#,##0.00").format(Math.abs(totalAmount));
                                    mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, totalAmountFormat));
                                    orderList.clear();
                                }
                                orderList.addAll(itemOrderList);
                                // Recorded only after the rows are applied, so load more continues
                                // from the last page that actually arrived.
                                loadedPageNumber = pageNumber;

                                // The empty view is used only for an empty first page. An empty
                                // later page keeps the rows already shown.
                                if (itemOrderList.size() == 0 && pageNumber == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter and its click listener are set up once. The
                                    // listener looks up orderList by position when clicked, so it
                                    // follows later refreshes and appends.
                                    if (orderAdapter == null) {
                                        //初始化订单Adapter
                                        orderAdapter = new SalesOrPurchaseOrderListAdapter(R.layout.item_sales_order_list, orderList);
                                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.ll_root_view:

                                                        //查看采购订单详情
                                                        Intent intent = new Intent(WaitInOrOutStockActivity.this, LookPurchaseOrderActivity.class);
                                                        // The detail screen receives the order id and tab
                                                        // position 0.
                                                        intent.putExtra("ID", orderList.get(position).getId());
                                                        intent.putExtra("TAB_POSITION", 0);
                                                        startActivity(intent);
                                                        break;
                                                    case R.id.swipe_delete:

                                                        // The position is stored for deleteOrder, which runs
                                                        // only after the purchase delete permission is
                                                        // granted.
                                                        selectedPosition = position;

                                                        //删除采购订单
                                                        checkPurchaseDeleteAuth();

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

    /**
     * 销售订单列表
     */
    private void loadSalesOrderList() {

        //请求参数
        HashMap<String, Object> params = new HashMap<>();
        // Sales requests are built the same way as purchase requests. The differences are the
        // out-stock state field and the sales list endpoint.
        SalesOrderListJsonBean jsonBean = new SalesOrderListJsonBean();

        //从销售界面或采购界面搜索的关键词
        String keyword = mEtSearch.getText().toString();

        if (!StringUtil.isNullOrEmpty(keyword)) {
            jsonBean.setKeyword(keyword);
        }
        if (!StringUtil.isNullOrEmpty(keyword)) {
            jsonBean.setKeyword(keyword);
        }

        //出入库状态
        if (!StringUtil.isNullOrEmpty(stockStatusValue)) {
            // Sales sends the stock status as the out-stock state.
            jsonBean.setOutStockState(stockStatusValue);
        }
        putOrderStatus(jsonBean);
        //时间筛选
        if (filterDays != -1) {
            jsonBean.setDays(filterDays);
        } else {
            if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
                jsonBean.setVoucherDate_start(startDate);
                jsonBean.setVoucherDate_end(endDate);
            }
        }

        // Same page size of 10 as the purchase request, matched by the less-than-10 check in the
        // handler below.
        SalesOrderListJsonBean.PaginationBean pagination = new SalesOrderListJsonBean.PaginationBean();
        pagination.setPage(pageNumber);
        pagination.setRows(10);
        jsonBean.setPagination(pagination);

        params.put("info", jsonBean);

        String params2Json = buildParams(params);
        LogUtils.log("销售订单列表json4OkGo: " + params2Json);
        String url = "https://api.orders.example/api/SaleOrder/FindList";
        LogUtils.log("销售订单列表 url: " + url);
        OkGo.<String>post(url)
                .upJson(params2Json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadSalesOrderList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseText) {

                        LogUtils.log("销售订单列表onCallBackSuccess:  " + responseText);

                        //解析订单列表响应
                        CommonOrderListBean commonOrderListBean = App.getGson().fromJson(responseText, CommonOrderListBean.class);

                        //结束下拉刷新
                        mSmartRefreshLayout.finishRefresh();
                        //结束上拉加载更多
                        mSmartRefreshLayout.finishLoadMore();

                        if (commonOrderListBean.getRet() == App.successCode) {
                            if (commonOrderListBean.getData().getCode() == 0) {

                                //订单列表
                                List<CommonOrderListBean.DataBean.InfoBean.ListBean> itemOrderList = commonOrderListBean.getData().getInfo().getList();

                                if (orderList == null) {
                                    orderList = new ArrayList<>();
                                }

                                // A page under 10 rows turns load more off. loadOrderList turns it
                                // back on at the next page 1 request.
                                if (itemOrderList.size() < 10) {
                                    //没有更多数据 true--启用 false--禁用
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }

                                // Page 1 redraws the total from the server's record count and
                                // absolute amount, then clears the rows before adding the new
                                // ones.
                                if (pageNumber == 1) {
                                    int recordCount = commonOrderListBean.getData().getInfo().getRecordCount();
                                    double totalAmount = commonOrderListBean.getData().getInfo().getTotalAmount();
                                    String totalAmountFormat = new DecimalFormat("#,##0.00").format(Math.abs(totalAmount));
                                    mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, totalAmountFormat));
                                    orderList.clear();
                                }
                                orderList.addAll(itemOrderList);
                                loadedPageNumber = pageNumber;

                                if (itemOrderList.size() == 0 && pageNumber == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    flTotalInfo.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    flTotalInfo.setVisibility(View.VISIBLE);
                                    // Built once, on the first response with rows. Detail clicks
                                    // open LookSalesOrderActivity, and delete clicks store the row
                                    // index before the sales delete permission check.
                                    if (orderAdapter == null) {
                                        //初始化订单Adapter
                                        orderAdapter = new SalesOrPurchaseOrderListAdapter(R.layout.item_sales_order_list, orderList);
                                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.ll_root_view:

                                                        //查看销售订单详情
                                                        Intent intent = new Intent(WaitInOrOutStockActivity.this, LookSalesOrderActivity.class);
                                                        intent.putExtra("ID", orderList.get(position).getId());
                                                        intent.putExtra("TAB_POSITION", 0);
                                                        startActivity(intent);
                                                        break;
                                                    case R.id.swipe_delete:

                                                        // The index is stored before the permission request,
                                                        // because deleteOrder reads it only after that
                                                        // request returns.
                                                        selectedPosition = position;

                                                        //删除销售订单
                                                        checkSalesDeleteAuth();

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

    /**
     * 按当前筛选选项卡刷新筛选项列表
     */
    private void initScreenOptions() {

        // Only the open tab's arrow is marked selected; closing the panel clears all three.
        mIvTimeArrow.setSelected(screenTab == 0);
        mIvOrderStatusArrow.setSelected(screenTab == 1);
        mIvStockStatusArrow.setSelected(screenTab == 2);
        if (screenItems == null) {
            screenItems = new ArrayList<>();
        }
        // screenItems is refilled with the same bean objects as the option list. setChoosed on the
        // option list in the click handler therefore changes what this adapter shows after notify.
        screenItems.clear();
        if (screenTab == 0) {
            screenItems.addAll(timeOptions);
        } else if (screenTab == 1) {
            screenItems.addAll(orderStatusOptions);
        } else {
            screenItems.addAll(stockStatusOptions);
        }

        // A new adapter is attached each time the panel opens, and its item listener is set right
        // after.
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenItems);
        mRvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every option's chosen flag is updated in the loop, so exactly one time option
                // stays marked.
                if (screenTab == 0) {
                    for (int i = 0; i < timeOptions.size(); i++) {
                        timeOptions.get(i).setChoosed(position == i);
                        if (position == i) {

                            // Index 4 is the custom option, which has no value. It opens the start
                            // picker and leaves the filters unchanged until an end date is
                            // accepted.
                            if (position == 4) {
                                //点击自定义
                                startDatePicker.show();
                            } else {
                                // A preset clears the custom range. Example: 全部 has value -1,
                                // which gives filterDays -1 with both dates null, so no time
                                // filter is sent at all. 近七天 gives 7.
                                startDate = null;
                                endDate = null;
                                filterDays = Integer.valueOf(timeOptions.get(i).getValueName());
                                String keyName = timeOptions.get(i).getKeyName();
                                LogUtils.log("筛选日期 KeyName: " + keyName);
                                mTvTime.setText(keyName);
                                showLoadingDialog();
                                pageNumber = 1;
                                loadOrderList();
                            }

                        }
                    }
                } else if (screenTab == 1) {
                    // The chosen order status is stored, and loadOrderList sends it through
                    // putOrderStatus.
                    for (int i = 0; i < orderStatusOptions.size(); i++) {
                        KeyValueScreenBean bean = orderStatusOptions.get(i);
                        bean.setChoosed(position == i);
                        if (position == i) {
                            String keyName = bean.getKeyName();
                            LogUtils.log("筛选订单状态 KeyName: " + keyName);
                            LogUtils.log("筛选订单状态 ValueName: " + orderStatusValue);
                            mTvOrderStatus.setText(keyName);
                            // The value is stored before the reload, because the list request
                            // reads orderStatusValue when it is built.
                            orderStatusValue = bean.getValueName();
                            showLoadingDialog();
                            pageNumber = 1;
                            loadOrderList();
                        }
                    }
                } else {
                    for (int i = 0; i < stockStatusOptions.size(); i++) {
                        KeyValueScreenBean bean = stockStatusOptions.get(i);
                        bean.setChoosed(position == i);
                        if (position == i) {
                            String keyName = bean.getKeyName();
                            LogUtils.log("筛选出入库状态 KeyName: " + keyName);
                            LogUtils.log("筛选出入库状态 ValueName: " + orderStatusValue);
                            mTvStockStatus.setText(keyName);
                            // The stored value goes to the in-stock or out-stock state field,
                            // depending on the module.
                            stockStatusValue = bean.getValueName();
                            showLoadingDialog();
                            pageNumber = 1;
                            loadOrderList();
                        }
                    }
                }
                // The panel closes after any choice, including custom, whose picker opens as its
                // own dialog.
                toggleFilterPanel(false);
                screenAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initViews() {

        // initViews runs only after view permission is granted. It sets module labels, pickers,
        // list behaviour, options and defaults, then starts the first load.
        mTvStockStatus.setText(isPurchase ? "入库状态" : "出库状态");

        mEtSearch.setHint(isPurchase ? getResources().getString(R.string.hint_purchase_fragment) : getResources().getString(R.string.hint_sales_fragment));

        // Both pickers are built here, before any option click, because the custom time option
        // calls startDatePicker.show.
        initStartDatePicker();

        initEndDatePicker();

        //初始化列表布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRvScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //存在更多数据 true--启用 false--禁用
        mSmartRefreshLayout.setEnableLoadMore(true);
        //不启用下拉刷新
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        //setOnRefreshListener 手指从屏幕顶部滑下,松开后触发
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refresh restarts at page 1 and turns load more back on, because the
                // refreshed list may be longer than the one shown.
                pageNumber = 1;

                //存在更多数据 true--启用 false--禁用
                mSmartRefreshLayout.setEnableLoadMore(true);

                loadOrderList();
            }
        });
        //setOnLoadMoreListener 手指从屏幕底部滑上来,松开后触发
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is set one past the last loaded page before the request. The
                // handler then appends the result because the page is no longer 1.
                pageNumber = loadedPageNumber + 1;

                loadOrderList();
            }
        });

        //点击编辑框
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //显示光标
                mEtSearch.setCursorVisible(true);
                // Touching the search box closes the filter panel. Returning false lets the box
                // handle the touch as usual, for focus and the keyboard.
                toggleFilterPanel(false);
                return false;
            }
        });
        //请注意，对编辑框的监听，我们应该监听TextWatcher而不是OnKeyListener
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override

            //beforeTextChanged 在某段文本改变之前调用
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            //onTextChanged 在某段文本改变的时候调用
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            //afterTextChanged 在某段文本改变以后调用
            public void afterTextChanged(Editable s) {

                String searchContent = s.toString();

                // The search icon shows only while the box is empty.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(searchContent) || searchContent.length() == 0 ? View.VISIBLE : View.INVISIBLE);

                // Clearing the box reloads page 1 without a keyword. Typing text alone never
                // queries; the keyboard search action does.
                if (StringUtil.isNullOrEmpty(searchContent)) {
                    showLoadingDialog();
                    //重置页数
                    pageNumber = 1;
                    loadOrderList();
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            //actionId == 3 为键盘搜索事件
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled, yet every editor action is consumed by the
                // true return. An empty search shows a toast instead of reloading.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        //关键字查询
                        showLoadingDialog();
                        //重置页数
                        pageNumber = 1;
                        loadOrderList();
                    }
                }
                return true;
            }
        });

        // The order is tied to the click handler: the custom option must stay at index 4. It has
        // no value, and that handler never parses it.
        timeOptions = new ArrayList<>();
        KeyValueScreenBean option1 = new KeyValueScreenBean();
        option1.setKeyName("全部");
        option1.setValueName("-1");
        timeOptions.add(option1);
        KeyValueScreenBean option2 = new KeyValueScreenBean();
        option2.setKeyName("今天");
        option2.setValueName("1");
        timeOptions.add(option2);
        KeyValueScreenBean option3 = new KeyValueScreenBean();
        option3.setKeyName("近七天");
        option3.setValueName("7");
        timeOptions.add(option3);
        KeyValueScreenBean option4 = new KeyValueScreenBean();
        option4.setKeyName("近30天");
        option4.setValueName("30");
        timeOptions.add(option4);
        KeyValueScreenBean option5 = new KeyValueScreenBean();
        option5.setKeyName("自定义");
        timeOptions.add(option5);

        // Order status values come from string resources and are sent as given.
        orderStatusOptions = new ArrayList<>();
        //全部
        KeyValueScreenBean option7 = new KeyValueScreenBean();
        option7.setKeyName("全部");
        option7.setValueName(getString(R.string.AllStatusId));
        orderStatusOptions.add(option7);
        //未审核
        KeyValueScreenBean option8 = new KeyValueScreenBean();
        option8.setKeyName("未审核");
        option8.setValueName(getString(R.string.UnauditedId));
        orderStatusOptions.add(option8);
        //已审核
        KeyValueScreenBean option9 = new KeyValueScreenBean();
        option9.setKeyName("已审核");
        option9.setValueName(getString(R.string.completeExamineId));
        orderStatusOptions.add(option9);

        // The stock status options follow the module: purchase gets in-stock states and sales gets
        // out-stock states, each from its own resource ids.
        stockStatusOptions = new ArrayList<>();
        //全部
        KeyValueScreenBean option12 = new KeyValueScreenBean();
        option12.setKeyName("全部");
        option12.setValueName(getString(R.string.AllStatusId));
        stockStatusOptions.add(option12);
        //待出库或待入库
        KeyValueScreenBean option13 = new KeyValueScreenBean();
        option13.setKeyName(isPurchase ? "待入库" : "待出库");
        option13.setValueName(isPurchase ? getString(R.string.waitInId) : getString(R.string.waitOutId));
        stockStatusOptions.add(option13);
        //部分出库或部分入库
        KeyValueScreenBean option14 = new KeyValueScreenBean();
        option14.setKeyName(isPurchase ? "部分入库" : "部分出库");
        option14.setValueName(isPurchase ? getString(R.string.someInId) : getString(R.string.someOutId));
        stockStatusOptions.add(option14);
        //零入库或零出库
        KeyValueScreenBean option15 = new KeyValueScreenBean();
        option15.setKeyName(isPurchase ? "零入库" : "零出库");
        option15.setValueName(isPurchase ? getString(R.string.zeroInId) : getString(R.string.zeroOutId));
        stockStatusOptions.add(option15);
        //完全入库或完全出库
        KeyValueScreenBean option16 = new KeyValueScreenBean();
        option16.setKeyName(isPurchase ? "完全入库" : "完全出库");
        option16.setValueName(isPurchase ? getString(R.string.allInId) : getString(R.string.allOutId));
        stockStatusOptions.add(option16);

        // The default stock filter is the waiting state for the module, so the first load shows
        // orders still waiting to be stocked in or out.
        if (isPurchase) {
            mTvStockStatus.setText("待入库");
            stockStatusValue = getString(R.string.waitInId);
        } else {
            mTvStockStatus.setText("待出库");
            stockStatusValue = getString(R.string.waitOutId);
        }

        // The order status label starts at 已审核 whichever default value is chosen below.
        mTvOrderStatus.setText("已审核");
        // 判断已生效的单据流程，决定默认的订单状态取值
        completeStatusEnabled = false;
        //已生效的单据流程
        String voucherFlowStatusJson = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        // A missing stored flow status reads as null, Gson returns null for it, and the flag stays
        // false.
        VoucherFlowStatus.DataBean.InfoBean infoBean = App.getGson().fromJson(voucherFlowStatusJson, VoucherFlowStatus.DataBean.InfoBean.class);
        if (infoBean != null && ((!isPurchase && infoBean.getSaleOrder() == 1)
                || (isPurchase && infoBean.getPurchaseOrder() == 1))) {
            completeStatusEnabled = true;
        }

        // With the module's flow on, the default value is completeId, sent as an audit state. With
        // it off, the default is completeExamineId, sent as a status id list.
        if (completeStatusEnabled) {
            orderStatusValue = getString(R.string.completeId);
        } else {
            orderStatusValue = getString(R.string.completeExamineId);
        }

        // The first load uses all the defaults set above and page 1.
        showLoadingDialog();

        loadOrderList();
    }

    /**
     * Same NOTIFY_SAVE_SUCCESS tag as the String handler, for events carrying an
     * Info4NotifyRefreshBean. It also reloads page 1.
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean info4NotifyRefreshBean) {

        LogUtils.log("WaitInOrOutStockActivity 通过关联订单保存或修改销售订单成功,刷新页面显示");

        pageNumber = 1;
        loadOrderList();
    }

    /**
     * 控制筛选项布局显示隐藏
     */
    public void toggleFilterPanel(boolean bool) {

        // The keyboard is hidden both when opening and when closing the panel.
        hideSoftInput();

        if (bool) {
            mIvShadow.setVisibility(View.VISIBLE);
            // The second shadow covers the total bar, and only while that bar is visible.
            if (flTotalInfo.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.VISIBLE);
            }
        } else {
            // Closing clears every tab arrow, so no tab looks open after a choice or a shadow tap.
            mIvTimeArrow.setSelected(false);
            mIvOrderStatusArrow.setSelected(false);
            mIvStockStatusArrow.setSelected(false);
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                mIvShadow.setVisibility(View.GONE);
            }
            if (flTotalInfo.getVisibility() == View.VISIBLE && mIvShadow2.getVisibility() == View.VISIBLE) {
                mIvShadow2.setVisibility(View.GONE);
            }
        }

        //RecyclerView的可见性状态有3个。
        //1.View.VISIBLE：此View可见；
        //2.View.INVISIBLE：此View不可见，但其在界面中的位置仍存在；
        //3.View.GONE：此View不可见，而且在界面中其的位置也不存在。
        mRvScreen.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 时间转字符串
     */
    private String formatDate(Date date) {

        // Uses the same yyyy-MM-dd pattern as the end picker's parser, so dates round-trip for the
        // day comparison. A new formatter is created on each call.
        @SuppressLint("SimpleDateFormat") DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
