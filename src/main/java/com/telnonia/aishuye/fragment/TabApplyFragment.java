/*
 * Shows the app's function menu as four four-column grids (sales and purchasing, inventory
 * control, CRM and base settings) filled from a menu request to the server. loadData4 does
 * one-time view setup and then calls loadMenus, which posts to a default-menu endpoint when no
 * access token is stored and to the user menu endpoint otherwise. The first four groups of a
 * successful response fill four item lists that back four adapters, and later loads refill the
 * same lists and notify those adapters. Login and logout events arriving through EventBus trigger
 * a reload. A tapped item is routed by its id in navigateToFunction to the matching screen.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.AddAllocationActivity;
import com.telnonia.aishuye.activity.AddCheckVoucherActivity;
import com.telnonia.aishuye.activity.AddMaterialOutStockActivity;
import com.telnonia.aishuye.activity.AddOtherVoucherActivity;
import com.telnonia.aishuye.activity.AddProductsInStockActivity;
import com.telnonia.aishuye.activity.AddPurchaseActivity;
import com.telnonia.aishuye.activity.AddSalesActivity;
import com.telnonia.aishuye.activity.AllocationHistoryActivity;
import com.telnonia.aishuye.activity.CheckVoucherActivity;
import com.telnonia.aishuye.activity.InventoryControlActivity;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.MaterialOutStockActivity;
import com.telnonia.aishuye.activity.MeteringActivity;
import com.telnonia.aishuye.activity.OtherVoucherActivity;
import com.telnonia.aishuye.activity.PartnerListActivity;
import com.telnonia.aishuye.activity.ProductsInStockActivity;
import com.telnonia.aishuye.activity.PurchaseActivity;
import com.telnonia.aishuye.activity.SalesActivity;
import com.telnonia.aishuye.activity.WarehouseControlActivity;
import com.telnonia.aishuye.adapter.MobileMenusListAdapter;
import com.telnonia.aishuye.bean.MobileMenusListBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 应用页面
 */
public class TabApplyFragment extends BaseFragment {

    /**
     * The view fields below are assigned by TabApplyFragment_ViewBinding from the
     * fragment_tab_apply layout and are set back to null when the bindings are cleared.
     */
    @BindView(R.id.rv_inventory_control)
    RecyclerView mRvInventoryControl;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_sale_buy)
    RecyclerView mRvSaleBuy;
    @BindView(R.id.tv_title_inventory_control)
    TextView mTvTitleInventoryControl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rv_crm)
    RecyclerView mRvCrm;
    @BindView(R.id.tv_title_crm)
    TextView mTvTitleCrm;
    @BindView(R.id.tv_base_setting)
    TextView mTvBaseSetting;
    @BindView(R.id.rv_base_setting)
    RecyclerView mRvBaseSetting;
    @BindView(R.id.tv_title_4_sale_and_buy)
    TextView mTvTitle4SaleAndBuy;

    /**
     * Set once loadData4 has done its one-time view setup. Until then, a login event runs
     * loadData4 instead of a plain reload, and a logout event is ignored.
     */
    private boolean hasInitialized;

    /**
     * Each adapter is created on the first successful menu response and reused afterwards. A
     * non-null adapter means its grid is already attached and only needs notifyDataSetChanged.
     */
    private MobileMenusListAdapter saleBuyAdapter;
    private MobileMenusListAdapter inventoryControlAdapter;
    private MobileMenusListAdapter crmAdapter;
    private MobileMenusListAdapter baseSettingAdapter;
    /**
     * These hold the items of the four menu groups, filled from response positions 0 to 3. The
     * click listeners index them by adapter position. saleBuyItems also marks the first load:
     * while it is null, loadMenus shows the loading dialog itself.
     */
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> saleBuyItems;
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> inventoryControlItems;
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> crmItems;
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> baseSettingItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the tagged EventBus events below. onRelease unregisters, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "NOTIFY_LOGIN")
    public void onLogin(String notification) {
        // Nothing happens before the view exists, because both paths touch bound views.
        if(isViewCreated) {
            showLoadingDialog();
            // isViewCreated is already true at this point, so the choice rests on hasInitialized.
            // A set-up fragment only reloads menus; otherwise loadData4 performs the setup first
            // and then loads.
            if (hasInitialized && isViewCreated) {
                loadMenus();
            } else {
                loadData4();
            }
        }
    }

    @Subscriber(tag = "NOTIFY_LOGOUT")
    public void onLogout(String notification) {
        // Reloads after logout only when the grids are already set up, so the next request picks
        // its endpoint from whatever token is then stored.
        if (hasInitialized && isViewCreated) {
            showLoadingDialog();
            loadMenus();
        }
    }
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
        try {
            // Stops any running refresh or load-more animation when a broken-network event
            // arrives. The activity and view checks skip this once the screen is finishing or the
            // views are unbound, and an exception is only logged.
            if (getActivity() != null && !getActivity().isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends a pending load-more when the fragment stops.
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 加载菜单功能列表
     */
    private void loadMenus() {
        // The loading dialog is raised here only on the first load. Later calls come from refresh
        // or from the event handlers, which show their own dialog.
        if (saleBuyItems == null) {
            showLoadingDialog();
        }
        String params = getParams();
        // An empty or missing token selects the default-menu endpoint, and any stored token
        // selects the user-specific one. The JSON body comes from getParams.
        String token = SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "");
        OkGo.<String>post(StringUtil.isNullOrEmpty(token) ? "http://api.app.example/api/Menu/GetDefaultMobileMenus" : "http://api.app.example/api/Menu/GetMobileMenus")
                .upJson(params)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // This is the retry hook given to CustomStringCallBack. It reloads
                            // only while the host activity exists and is not finishing, and a
                            // failure is printed rather than thrown.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadMenus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        Logger.d("http://api.app.example/api/Menu/GetMobileMenus,查询应用列表: " + response);
                        // The refresh is finished before parsing, so the pull-to-refresh spinner
                        // stops even when the codes below signal failure or the list is empty.
                        mSmartRefreshLayout.finishRefresh();
                        MobileMenusListBean menusListBean = App.getGson().fromJson(response, MobileMenusListBean.class);
                        // Both codes must match, the outer ret against App.successCode and the
                        // inner data code against 0. Otherwise the response changes nothing.
                        if (menusListBean.getRet() == App.successCode && menusListBean.getData().getCode() == 0) {
                            List<MobileMenusListBean.DataBean.InfoBean.ListBean> datumList = menusListBean.getData().getInfo().getList();
                            // An empty group list leaves the existing grids as they were.
                            if (datumList.size() == 0) {
                                return;
                            }
                            //列表已存在时，在原数据基础上刷新
                            if (saleBuyItems != null) {
                                // Clearing and refilling keeps saleBuyItems pointing at the list
                                // object first given to saleBuyAdapter, instead of swapping in the
                                // response's list. Groups are read by position: 0 sales and
                                // purchasing, 1 inventory control, 2 CRM, 3 base settings.
                                saleBuyItems.clear();
                                saleBuyItems.addAll(datumList.get(0).getChildren());
                            } else {
                                // On the first load, the response's own list becomes the field,
                                // and below it also becomes the adapter's data.
                                saleBuyItems = (datumList.get(0).getChildren());
                            }
                            if (inventoryControlItems != null) {
                                inventoryControlItems.clear();
                                inventoryControlItems.addAll(datumList.get(1).getChildren());
                            } else {
                                inventoryControlItems = (datumList.get(1).getChildren());
                            }
                            if (crmItems != null) {
                                crmItems.clear();
                                crmItems.addAll(datumList.get(2).getChildren());
                            } else {
                                crmItems = (datumList.get(2).getChildren());
                            }
                            if (baseSettingItems != null) {
                                baseSettingItems.clear();
                                baseSettingItems.addAll(datumList.get(3).getChildren());
                            } else {
                                baseSettingItems = (datumList.get(3).getChildren());
                            }
                            //设置数据更新UI
                            if (saleBuyAdapter == null) {
                                // This runs only the first time. It builds the adapter on the
                                // field list, attaches it to the grid and adds a click handler;
                                // later responses go straight to notifyDataSetChanged.
                                saleBuyAdapter = new MobileMenusListAdapter(R.layout.item_common_use, saleBuyItems);
                                mRvSaleBuy.setAdapter(saleBuyAdapter);
                                saleBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        LogUtils.log("mSaleBuyAdapter点击了: " + position);
                                        // An item opens its screen only after checkLogin passes;
                                        // otherwise the login screen starts. The id is taken from
                                        // saleBuyItems at the tapped position, so that list must
                                        // stay in step with what the adapter shows.
                                        if (checkLogin()) {
                                            navigateToFunction(saleBuyItems.get(position).getId());
                                        } else {
                                            startActivity(new Intent(getContext(), LoginActivity.class));
                                        }
                                    }
                                });
                            } else {
                                // The list was refilled in place above, so a full data-set
                                // notification redraws the grid with the new items.
                                saleBuyAdapter.notifyDataSetChanged();
                            }
                            if (inventoryControlAdapter == null) {
                                inventoryControlAdapter = new MobileMenusListAdapter(R.layout.item_common_use, inventoryControlItems);
                                mRvInventoryControl.setAdapter(inventoryControlAdapter);
                                inventoryControlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        LogUtils.log("mInventoryControlAdapter点击了: " + position);
                                        if (checkLogin()) {
                                            // The same login gate and position lookup as the sales
                                            // grid, here against inventoryControlItems.
                                            navigateToFunction(inventoryControlItems.get(position).getId());
                                        } else {
                                            startActivity(new Intent(getContext(), LoginActivity.class));
                                        }
                                    }
                                });
                            } else {
                                inventoryControlAdapter.notifyDataSetChanged();
                            }
                            if (crmAdapter == null) {
                                crmAdapter = new MobileMenusListAdapter(R.layout.item_common_use, crmItems);
                                mRvCrm.setAdapter(crmAdapter);
                                crmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        LogUtils.log("mCrmAdapter点击了: " + position);
                                        if (checkLogin()) {
                                            // A tapped CRM item is routed by the id taken from
                                            // crmItems at the tapped position when checkLogin
                                            // passes.
                                            navigateToFunction(crmItems.get(position).getId());
                                        }
                                    }
                                });
                            } else {
                                crmAdapter.notifyDataSetChanged();
                            }
                            if (baseSettingAdapter == null) {
                                baseSettingAdapter = new MobileMenusListAdapter(R.layout.item_common_use, baseSettingItems);
                                mRvBaseSetting.setAdapter(baseSettingAdapter);
                                baseSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        LogUtils.log("mBaseSettingAdapter点击了: " + position);
                                        if (checkLogin()) {
                                            // The id comes from baseSettingItems at the tapped
                                            // position, after the same login check as the other
                                            // grids.
                                            navigateToFunction(baseSettingItems.get(position).getId());
                                        } else {
                                            startActivity(new Intent(getContext(), LoginActivity.class));
                                        }
                                    }
                                });
                            } else {
                                baseSettingAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadData4() {
        // The one-time setup below is guarded by hasInitialized; later calls skip straight to
        // loadMenus.
        if (!hasInitialized) {
            // Only pull-to-refresh is used. Load-more is turned off, and each refresh reruns
            // loadMenus.
            mSmartRefreshLayout.setEnableAutoLoadMore(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    loadMenus();
                }
            });
            // The title bar reaches under the status bar. Its top padding equals the status bar
            // height, and its total height adds the title bar dimension. For example, 72 px plus
            // 144 px gives a 216 px view whose text starts 72 px down.
            int statusBarHeight = getStatusBarHeight();
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            mTvTitle.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
            layoutParams.height = statusBarHeight + titleBarHeight;
            mTvTitle.setLayoutParams(layoutParams);
            mTvTitle.setText(getResources().getString(R.string.function_list));
            // Each of the four grids shows four items per row.
            mRvSaleBuy.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvInventoryControl.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvCrm.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvBaseSetting.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Set after the setup so that a repeated call does not register another refresh
            // listener or redo the layout work.
            hasInitialized = true;
        }
        // Runs on every call, whether or not the setup block above ran.
        loadMenus();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Ends the EventBus registration made in onCreate, so the tagged handlers no longer
        // receive events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected View getLayoutId() {
        // The layout is inflated with no parent ViewGroup, so the returned view has no layout
        // params from a parent until it is attached.
        return View.inflate(getContext(), R.layout.fragment_tab_apply, null);
    }

    //根据条目跳转相应功能界面
    private void navigateToFunction(String id) {
        // Routes a menu item id to its screen, and an id that matches no case does nothing. Some
        // targets share an activity and are told apart by an intent extra.
        LogUtils.log("点击条目的id: " + id);
        // Declared once and assigned only in the cases that put extras on the intent before
        // starting it.
        Intent intent;
        switch (id) {
            case "af61b27f-74cf-482e-9e41-3591a34bb020"://销售计划表
                startActivity(new Intent(getContext(), AddSalesActivity.class));
                break;
            case "1948c3ca-1482-42ef-acca-3660b9d01412"://销售合同跳转销售合同
                startActivity(new Intent(getContext(), Main4ContractActivity.class));
                break;
            case "7acb58f6-5b80-4cee-9d95-7b592e8a377d"://销售单据
                startActivity(new Intent(getContext(), SalesActivity.class));
                break;
            case "beba7841-a9b2-4228-b8d7-0488dfb9b4d0"://采购计划表
                startActivity(new Intent(getContext(), AddPurchaseActivity.class));
                break;
            case "f3138a97-ad3e-4915-9272-c628ace90b11"://采购单据
                startActivity(new Intent(getContext(), PurchaseActivity.class));
                break;
            case "abed1e25-fa6b-428e-bc92-4aba8f6e53fd"://添加报溢
                intent = new Intent(getContext(), AddOtherVoucherActivity.class);
                // AddOtherVoucherActivity serves both voucher kinds: VOUCHER_TYPE 0 here for the
                // overflow report, and 1 below for the loss report.
                intent.putExtra("VOUCHER_TYPE", 0);
                startActivity(intent);
                break;
            case "f7ffbe45-b5bd-4549-820d-367e234a3eb0"://报溢单据
                // Opened with no VOUCHER_TYPE extra, unlike the loss-voucher list below, which
                // passes 1.
                startActivity(new Intent(getContext(), OtherVoucherActivity.class));
                break;
            case "f8fb5087-8839-4a47-8dc2-1943795127fa"://添加报损单
                intent = new Intent(getContext(), AddOtherVoucherActivity.class);
                intent.putExtra("VOUCHER_TYPE", 1);
                startActivity(intent);
                break;
            case "20290642-b96d-4102-a1b0-068ab133a244"://报损单据
                intent = new Intent(getContext(), OtherVoucherActivity.class);
                intent.putExtra("VOUCHER_TYPE", 1);
                startActivity(intent);
                break;
            case "fdb1eec4-7079-4679-8f5f-c344e9efca05"://供应商列表
                intent = new Intent(getContext(), PartnerListActivity.class);
                // PartnerListActivity is shared: PARTNER_TYPE 2 lists suppliers and 1 lists
                // customers.
                intent.putExtra("PARTNER_TYPE", 2);
                startActivity(intent);
                break;
            case "4373183b-5a46-4e65-8ea5-6dcd08cdc398"://客户列表
                intent = new Intent(getContext(), PartnerListActivity.class);
                intent.putExtra("PARTNER_TYPE", 1);
                startActivity(intent);
                break;
            case "10a24cc0-5f02-49a1-b300-00f6fa6fa1ae"://新增调拨单
                startActivity(new Intent(getContext(), AddAllocationActivity.class));
                break;
            case "ca11eee5-bfed-4b6e-b877-87057c0ac672"://调拨单据
                startActivity(new Intent(getContext(), AllocationHistoryActivity.class));
                break;
            case "7bb7b5ff-c9dc-4c55-81c0-45aa4a963256"://添加盘点单
                startActivity(new Intent(getContext(), AddCheckVoucherActivity.class));
                break;
            case "bb7e654e-c199-4c89-b4a4-f01e54491088"://盘点单据
                startActivity(new Intent(getContext(), CheckVoucherActivity.class));
                break;
            case "c96fff52-4530-4acf-98c5-c7843ab165ab"://添加产成品入库单
                intent = new Intent(getContext(), AddProductsInStockActivity.class);
                // This flag tells AddProductsInStockActivity it was opened from the finished-goods
                // stock-in menu item.
                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                startActivity(intent);
                break;
            case "7e631760-7177-4e26-a00a-0f9c4941335b"://产成品入库单
                startActivity(new Intent(getContext(), ProductsInStockActivity.class));
                break;
            case "7d5a5871-d009-4399-b974-41c26ce63151"://添加材料出库
                startActivity(new Intent(getContext(), AddMaterialOutStockActivity.class));
                break;
            case "1cf6ba49-6260-4cd9-8382-e4d404eb7c93"://材料出库
                startActivity(new Intent(getContext(), MaterialOutStockActivity.class));
                break;
            case "1acee9a6-bf70-4903-8873-7c5454e6bb1a"://计量器具台账
                startActivity(new Intent(getContext(), MeteringActivity.class));
                break;
            case "9b6ea70d-a7a2-4d4d-9dda-1726b3d19ccf"://入库管控
                startActivity(new Intent(getContext(), InventoryControlActivity.class));
                break;
            case "6dd1cc2d-5752-4de4-a4ac-cb61dd3e3276"://库存管控
                startActivity(new Intent(getContext(), WarehouseControlActivity.class));
                break;
        }
    }
}
