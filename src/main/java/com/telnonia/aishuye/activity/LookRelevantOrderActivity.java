/*
 * Shows a list of related vouchers that arrives as JSON in the launching intent, and lets the user
 * open or delete each row. loadData2 reads the launch flags and calls refreshList, which sets the
 * title, parses the DETAILS_LIST extra, fills the total line and builds the adapter. A
 * swipe-delete click stores the row in selectedPosition and runs the matching check…Auth query; if
 * permission is granted, deleteOrder posts to the delete endpoint for that kind. The title, delete
 * routing and detail navigation all test the flags in the same order: check voucher, other
 * voucher, allocation, product in-stock, material out-stock, then purchase or sale. Changing one
 * chain without the others would split the title from the endpoint. EventBus registration in
 * getLayoutId and unregistration in onRelease bracket the subscriber methods, which re-run
 * refreshList.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.SalesOrPurchaseOrderListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.CommonOrderListBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 查看往来单据
 */
public class LookRelevantOrderActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * Filled by refreshList with the record count and the absolute total amount. deleteOrder does
     * not update it, so after a delete it still shows the totals from the parsed JSON.
     */
    @BindView(R.id.tv_total_info)
    TextView mTvTotalInfo;
    /**
     * deleteOrder hides this layout when the last row is removed. refreshList instead switches the
     * visibility of mRecyclerView against the empty view.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Rows parsed from the intent JSON, replaced by each refreshList call. deleteOrder removes
     * entries from it by selectedPosition, and the adapter is constructed on the list that exists
     * when the adapter is first built.
     */
    private List<CommonOrderListBean.DataBean.InfoBean.ListBean> orderList;
    /**
     * Created only on the first refreshList call that finds rows. Later calls only call
     * notifyDataSetChanged on it.
     */
    private SalesOrPurchaseOrderListAdapter adapter;
    /**
     * Read from TAB_POSITION only in the purchase/sale branch of refreshList, so for the other
     * voucher kinds it stays 0. Value 0 routes deletion to the order endpoints; any other value
     * routes it to the arrival or delivery endpoints.
     */
    private int tabPosition;
    /**
     * Every notification handler resets this to 1 and no method in this class sets another value.
     * The empty view in refreshList therefore appears whenever the parsed list is empty.
     */
    private int pageNo = 1;


    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Shown instead of the list when there are no rows, either at refresh time or after the last
     * row is deleted.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;

    /**
     * Consulted only after the five other source flags are all false. It then picks purchase over
     * sale for the title, the endpoints and the detail screen.
     */
    private boolean fromPurchase;
    private boolean fromOtherVoucher;
    private boolean fromAllocation;
    private boolean fromProductInStock;
    private boolean fromMaterialOutStock;
    private boolean fromCheckVoucher;
    /**
     * Only meaningful together with fromOtherVoucher. 0 selects the other-in variant and any other
     * value selects the other-out variant, for the title, the permission check and the delete
     * endpoint alike.
     */
    private int voucherType;
    /**
     * Written by the swipe-delete click before the asynchronous permission query starts.
     * deleteOrder reads it twice, for the request Id and for the local removal, so it must still
     * index the same row when the delete response arrives.
     */
    private int selectedPosition;


    @Override
    public int getLayoutId() {
        // Registration runs whenever the base class asks for the layout. onRelease undoes it, so
        // the two calls must stay paired or events keep reaching a released activity.
        EventBus.getDefault().register(this);
        return R.layout.activity_look_relevant_order;
    }

    /**
     * All launch extras are read before refreshList because refreshList and the row click handler
     * branch on them. Missing booleans default to false and a missing VOUCHER_TYPE defaults to 0.
     * An intent carrying none of the flags therefore falls through to sale orders.
     */
    @Override
    public void loadData2() {
        fromPurchase = getIntent().getBooleanExtra("IS_FROM_PURCHASE", false);
        fromOtherVoucher = getIntent().getBooleanExtra("IS_FROM_OTHER_VOUCHER", false);
        fromAllocation = getIntent().getBooleanExtra("IS_FROM_ALLOCATION", false);
        fromProductInStock = getIntent().getBooleanExtra("IS_FROM_PRODUCT_IN_STOCK", false);
        fromMaterialOutStock = getIntent().getBooleanExtra("IS_FROM_MATERIAL_OUT_STOCK", false);
        fromCheckVoucher = getIntent().getBooleanExtra("IS_FROM_CHECK_VOUCHER", false);
        voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh is turned off. The list only changes through refreshList, deleteOrder
        // and the event handlers.
        mSmartRefreshLayout.setEnabled(false);
        refreshList();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String message) {
        LogUtils.log("保存或修改销售订单成功,刷新页面显示: " + tabPosition);
        pageNo = 1;
        refreshList();
    }

    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String message) {
        LogUtils.log("审核成功,刷新页面显示: " + tabPosition);
        pageNo = 1;
        refreshList();
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends a delete request for the row at selectedPosition and updates the local list only when
     * the server confirms. The endpoint is chosen by the same flag priority that refreshList uses
     * for the title. Callers reach this method only after a permission check grants deletion, or
     * through the retry callback below.
     */
    private void deleteOrder() {
        showLoadingDialog();
        String url;
        // The request body holds a single Id entry, serialised by buildParams into the JSON sent
        // with upJson.
        HashMap map = new HashMap();
        // For example, with three rows and a swipe on the last one, selectedPosition is 2 and the
        // third row's Id is sent.
        map.put("Id", orderList.get(selectedPosition).getId());
        String json = buildParams(map);
        LogUtils.log("删除订单json4OkGo: " + json);
        if (fromCheckVoucher) {
            url = "https://api.orders.example/api/CheckVoucher/Delete";
        } else if (fromOtherVoucher) {
            // voucherType 0 posts to the other-in delete endpoint; every other value posts to the
            // other-out one, matching the titles set in refreshList.
            if (voucherType == 0) {
                url = "https://api.orders.example/api/OtherInVoucher/Delete";
            } else {
                url = "https://api.orders.example/api/OtherOutVoucher/Delete";
            }
        } else if (fromAllocation) {
            url = "https://api.orders.example/api/TransVoucher/Delete";
        } else if (fromProductInStock) {
            url = "https://api.orders.example/api/ProductVoucher/Delete";
        } else if (fromMaterialOutStock) {
            url = "https://api.orders.example/api/MaterialVoucher/Delete";
        } else {
            if (fromPurchase) {
                // Only tab 0 uses the order endpoint. Tab 1 and tab 2 (titled as a return list)
                // both post to the arrival endpoint; the sale branch below splits the same way.
                if (tabPosition == 0) {
                    url = "https://api.orders.example/api/PurchaseOrder/Delete";
                } else {
                    url = "https://api.orders.example/api/PurchaseArrival/Delete";
                }
            } else {
                if (tabPosition == 0) {
                    url = "https://api.orders.example/api/SaleOrder/Delete";
                } else {
                    url = "https://api.orders.example/api/SaleDelivery/Delete";
                }
            }
        }
        LogUtils.log("删除订单url: " + url);
        //执行重登录，再走删除订单解析后，重新请求
        OkGo.<String>post(url)
                .upJson(json)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        deleteOrder();
                    }
                }) {

                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("删除订单onCallBackSuccess: " + s);
                        ResponseBean bean = App.getGson().fromJson(s, ResponseBean.class);
                        // Only a successful ret is handled here. Any other ret produces no toast
                        // or list change in this callback.
                        if (bean.getRet() == App.successCode) {
                            // The open swipe row is closed before the row is removed, so the swipe
                            // state does not stay on an item whose position is about to shift.
                            SwipeLayoutManager.getInstance().closeCurrent();
                            // A data code of 0 means the server deleted the record. Any other code
                            // leaves the list untouched and shows the server's message instead.
                            if (bean.getData().getCode() == 0) {
                                // With one row left, removal leaves size 0 and the empty view
                                // replaces the root layout. With three rows, two remain and the
                                // adapter is told to redraw.
                                orderList.remove(selectedPosition);
                                if (orderList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mLlRootView.setVisibility(View.GONE);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                ToastUtil.showTextToast(App.getInstance(), getResources().getString(R.string.delete_success));
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the user may delete allocation vouchers, then either deletes the
     * selected row or shows a no-permission toast. The seven check…Auth methods below repeat this
     * flow and differ only in the endpoint and the MainActivity field they write. An error return
     * triggers a single token renewal, guarded by the shared App.isUpdateRequired flag, after
     * which the check repeats itself.
     */
    private void checkTransVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/TransVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
                    if (permissionBeanResponse.body().getRet() == App.errorCode) {
                        // The shared flag lets only one token renewal run at a time. If another
                        // renewal already holds it, this response is dropped and this method does
                        // nothing further.
                        if (!App.isUpdateRequired) {
                            App.isUpdateRequired = true;
                            RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                @Override
                                public void onRefreshFailed() {
                                    // The flag is cleared first so that later requests can start a
                                    // new renewal after this failure.
                                    App.isUpdateRequired = false;
                                    hideLoadingDialog(false);
                                    EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                }

                                @Override
                                public void onRefreshSuccess() {
                                    // The flag is cleared before checkTransVoucherAuth() runs
                                    // again. In the other order the re-run would still see it set
                                    // and skip the token request. Only this onRefreshSuccess branch
                                    // repeats the check; onRefreshFailed hides the loading
                                    // dialog and posts NOTIFY_BROKEN_NET, which onMessage in this
                                    // activity receives.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkTransVoucherAuth();
                                }
                            });
                        }
                    } else {
                        // Any ret other than the error code counts as an answer. The dialog is
                        // hidden before either deleting or showing the toast, and deleteOrder then
                        // shows its own loading dialog.
                        hideLoadingDialog(false);
                        // The fetched permission overwrites a static field on MainActivity, so the
                        // latest answer is kept there as well as used here.
                        MainActivity.transVoucherDelAuth = permissionBeanResponse.body();
                        if (MainActivity.transVoucherDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Stock-check counterpart of checkTransVoucherAuth. On permission it deletes through the
     * check-voucher endpoint and stores the answer in MainActivity.checkVoucherDelAuth.
     */
    private void checkCheckVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/CheckVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
                    if (permissionBeanResponse.body().getRet() == App.errorCode) {
                        // Same single-renewal guard as in checkTransVoucherAuth; an error response
                        // that arrives while a renewal is running is ignored.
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
                                    // Cleared before the recursive call, so the repeated check can
                                    // start a renewal again if it still gets the error code.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkCheckVoucherAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.checkVoucherDelAuth = permissionBeanResponse.body();
                        if (MainActivity.checkVoucherDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Permission check used when voucherType is 0 under fromOtherVoucher. A grant leads
     * deleteOrder to the other-in delete endpoint.
     */
    private void checkOtherInVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/OtherInVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    // Cleared before the check repeats, so a repeated error can
                                    // start a new renewal.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkOtherInVoucherAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        // Overwrites MainActivity.otherInVoucherDelAuth with the fetched answer
                        // before it is tested.
                        MainActivity.otherInVoucherDelAuth = permissionBeanResponse.body();
                        if (MainActivity.otherInVoucherDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Permission check for material out-stock vouchers. Its answer is cached in
     * MainActivity.materialVoucherDelAuth.
     */
    private void checkMaterialVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/MaterialVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    // Cleared before retryRequests and the repeated check,
                                    // matching the order in the other check methods.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkMaterialVoucherAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.materialVoucherDelAuth = permissionBeanResponse.body();
                        if (MainActivity.materialVoucherDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Permission check for other vouchers with a non-zero voucherType. A grant leads deleteOrder
     * to the other-out endpoint.
     */
    private void checkOtherOutVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/OtherOutVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    checkOtherOutVoucherAuth();
                                }
                            });
                        }
                    } else {
                        // Hidden before deletion or the toast, because deleteOrder shows its own
                        // loading dialog.
                        hideLoadingDialog(false);
                        MainActivity.otherOutVoucherDelAuth = permissionBeanResponse.body();
                        if (MainActivity.otherOutVoucherDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Permission check for product in-stock vouchers. Its answer is cached in
     * MainActivity.productVoucherDelAuth.
     */
    private void checkProductVoucherAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/ProductVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    // Cleared before the check repeats itself after a successful
                                    // token renewal.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkProductVoucherAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.productVoucherDelAuth = permissionBeanResponse.body();
                        if (MainActivity.productVoucherDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Purchase-side check used only when tabPosition is 0. Other tabs use
     * checkPurchaseArrivalAuth.
     */
    private void checkPurchaseOrderAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/PurchaseOrder/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    checkPurchaseOrderAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        // Cached in MainActivity.purchaseOrderDelAuth before the grant is tested.
                        MainActivity.purchaseOrderDelAuth = permissionBeanResponse.body();
                        if (MainActivity.purchaseOrderDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Purchase-side check for any non-zero tab, including tab 2. Its grant routes deleteOrder to
     * the arrival endpoint.
     */
    private void checkPurchaseArrivalAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/PurchaseArrival/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    // Cleared before the check repeats, so the shared flag never
                                    // stays set after a successful renewal.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkPurchaseArrivalAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.purchaseArrivalDelAuth = permissionBeanResponse.body();
                        if (MainActivity.purchaseArrivalDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Sale-side check for tab 0. A grant routes deleteOrder to the sale-order delete endpoint.
     */
    private void checkSaleOrderAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/SaleOrder/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    // Cleared before the check repeats itself.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkSaleOrderAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.saleOrderDelAuth = permissionBeanResponse.body();
                        if (MainActivity.saleOrderDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Sale-side check for any non-zero tab, pairing with the delivery delete endpoint.
     */
    private void checkSaleDeliveryAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orders.example/api/SaleDelivery/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionBeanResponse -> {
                    //errorCode时执行重登录，再走接口请求查询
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
                                    // Cleared before the check repeats itself, like the other
                                    // check methods.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkSaleDeliveryAuth();
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.saleDeliveryDelAuth = permissionBeanResponse.body();
                        if (MainActivity.saleDeliveryDelAuth.getData().getInfo().isHasAuth()) {
                            deleteOrder();
                        } else {
                            ToastUtil.showResToast(App.getInstance(), R.string.no_del_permission);
                        }
                    }
                }, throwable -> hideLoadingDialog(false));
    }

    /**
     * Rebuilds the screen from the launch intent: it sets the title, parses the JSON, fills the
     * total line and then shows either the empty view or the list. It is the only place the
     * adapter and the row click handler are created.
     */
    private void refreshList() {
        // Every call re-reads the same extra. The extra must hold JSON with data.info containing a
        // list, a record count and a total amount, because the lines below dereference that path
        // without null checks.
        String json = getIntent().getStringExtra("DETAILS_LIST");
        String mTabTitle = "";
        // The flags are tested in a fixed order, so if the intent sets more than one flag the
        // earliest wins. deleteOrder and the click handler use the same order.
        if (fromCheckVoucher) {
            mTabTitle = "盘点单";
        } else if (fromOtherVoucher) {
            if (voucherType == 0) {
                mTabTitle = "其他入库单";
            } else {
                mTabTitle = "其他出库单";
            }
        } else if (fromAllocation) {
            mTabTitle = "调拨单";
        } else if (fromProductInStock) {
            mTabTitle = "产成品入库";
        } else if (fromMaterialOutStock) {
            mTabTitle = "材料出库";
        } else {
            // tabPosition is read only here, so for the five earlier voucher kinds it keeps its
            // initial value of 0.
            tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
            mTabTitle = fromPurchase ? "采购订单" : "销售订单";
            // Tab 0 keeps the order title, tab 1 uses the purchase or sale delivery title, tab 2
            // uses the shared return title, and any other value keeps the order title.
            if (tabPosition == 1) {
                mTabTitle = fromPurchase ? "进货单" : "销货单";
            } else if (tabPosition == 2) {
                mTabTitle = "退货单";
            }
        }
        mTvTitle.setText(mTabTitle);

        CommonOrderListBean bean = App.getGson().fromJson(json, CommonOrderListBean.class);
        orderList = bean.getData().getInfo().getList();
        int recordCount = bean.getData().getInfo().getRecordCount();
        double totalAmount = bean.getData().getInfo().getTotalAmount();
        // For example, a total of -1234.5 becomes 1234.5 through Math.abs and is formatted as
        // "1,234.50" with grouping and two decimals, so the sign is not shown.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String amount = df.format(Math.abs(totalAmount));
        // With 12 records and that amount the line reads "共12笔   1,234.50元".
        mTvTotalInfo.setText(String.format("共%d笔   %s元", recordCount, amount));

        // With pageNo fixed at 1, an empty parsed list always shows the empty view and hides the
        // recycler.
        if (orderList.size() == 0 && pageNo == 1) {
            mLlEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter and its listener are created once. The listener reads the fields when a
            // click happens rather than when it was built.
            if (adapter == null) {
                adapter = new SalesOrPurchaseOrderListAdapter(R.layout.item_sales_order_list, orderList);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Rows expose two clickable children: the swipe delete button and the row
                        // body that opens the detail screen.
                        switch (view.getId()) {
                            case R.id.swipe_delete:
                                // selectedPosition is stored before each permission check starts,
                                // because the check finishes asynchronously and deleteOrder reads
                                // the field only afterwards.
                                if (fromCheckVoucher) {
                                    selectedPosition = position;
                                    checkCheckVoucherAuth();
                                } else if (fromOtherVoucher) {
                                    if (voucherType == 0) {
                                        selectedPosition = position;
                                        checkOtherInVoucherAuth();
                                    } else {
                                        selectedPosition = position;
                                        checkOtherOutVoucherAuth();
                                    }
                                } else if (fromAllocation) {
                                    selectedPosition = position;
                                    checkTransVoucherAuth();
                                } else if (fromProductInStock) {
                                    selectedPosition = position;
                                    checkProductVoucherAuth();
                                } else if (fromMaterialOutStock) {
                                    selectedPosition = position;
                                    checkMaterialVoucherAuth();
                                } else {
                                    // Purchase rows choose their check by tab, like deleteOrder:
                                    // tab 0 checks purchase orders and every other tab checks
                                    // arrivals.
                                    if (fromPurchase) {
                                        selectedPosition = position;
                                        if (tabPosition == 0) {
                                            checkPurchaseOrderAuth();
                                        } else {
                                            checkPurchaseArrivalAuth();
                                        }
                                    } else {
                                        if (tabPosition == 0) {
                                            selectedPosition = position;
                                            checkSaleOrderAuth();
                                        } else {
                                            selectedPosition = position;
                                            checkSaleDeliveryAuth();
                                        }
                                    }
                                }
                                break;
                            //查看点击事件
                            case R.id.ll_root_view:
                                // The detail screen is chosen by the same flag order. Each branch
                                // adds only the extras its screen needs, and the row Id is added
                                // for all of them.
                                Intent intent;
                                if (fromCheckVoucher) {
                                    // Stock-check and other vouchers share one detail activity.
                                    // The flag and voucherType extras tell it which kind to load.
                                    intent = new Intent(LookRelevantOrderActivity.this, LookOtherVoucherActivity.class);
                                    intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                                } else {
                                    if (fromOtherVoucher) {
                                        intent = new Intent(LookRelevantOrderActivity.this, LookOtherVoucherActivity.class);
                                        intent.putExtra("VOUCHER_TYPE", voucherType);
                                        intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                                    } else if (fromAllocation) {
                                        intent = new Intent(LookRelevantOrderActivity.this, LookAllocationOrderActivity.class);
                                    } else if (fromProductInStock) {
                                        intent = new Intent(LookRelevantOrderActivity.this, LookProductInStockActivity.class);
                                    } else if (fromMaterialOutStock) {
                                        intent = new Intent(LookRelevantOrderActivity.this, LookMaterialOutStockActivity.class);
                                    } else {
                                        // Purchase and sale rows also pass tabPosition so the
                                        // detail screen knows which tab the row came from.
                                        intent = new Intent(LookRelevantOrderActivity.this, fromPurchase ? LookPurchaseOrderActivity.class : LookSalesOrderActivity.class);
                                        intent.putExtra("TAB_POSITION", tabPosition);
                                    }
                                }
                                // The Id is read from orderList at the clicked position.
                                intent.putExtra("ID", orderList.get(position).getId());
                                startActivity(intent);
                                break;
                        }
                    }
                });

                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same tag as the String handler near the top, but this one takes an Info4NotifyRefreshBean
     * payload. It likewise resets pageNo and re-parses the launch JSON.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean bean) {
        LogUtils.log("通过关联订单保存或修改销售订单成功,刷新页面显示: " + tabPosition);
        pageNo = 1;
        refreshList();
    }
}
