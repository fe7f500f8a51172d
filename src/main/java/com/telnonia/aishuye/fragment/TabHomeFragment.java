/*
 * Drives the home tab: a grid of count tiles, a grid of common-use menu shortcuts, a flipping
 * strip of article headlines and a two-page pager of Title4HomeFragment pages. loadData4 builds
 * the tile lists and adapters once. It then sends a batch of independent POST requests for home
 * status, voucher flow status, voucher status twice, the sales summary and the user menus. Their
 * callbacks fill the lists, cache settings through SPUtils or post events. The same batch runs
 * again on pull-to-refresh, on a later loadData4 call and on REFRESH_HOME_DATA, while other
 * EventBus subscribers reload single parts after login, logout, saves and audits.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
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
import com.telnonia.aishuye.activity.CurrentAndEarlyWarningInventoryActivity;
import com.telnonia.aishuye.activity.EditCommonApplicationActivity;
import com.telnonia.aishuye.activity.InformationDetailActivity;
import com.telnonia.aishuye.activity.InventoryControlActivity;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.MaterialOutStockActivity;
import com.telnonia.aishuye.activity.MeteringActivity;
import com.telnonia.aishuye.activity.OtherVoucherActivity;
import com.telnonia.aishuye.activity.PartnerListActivity;
import com.telnonia.aishuye.activity.ProductsInStockActivity;
import com.telnonia.aishuye.activity.PurchaseActivity;
import com.telnonia.aishuye.activity.ReminderNoPassActivity;
import com.telnonia.aishuye.activity.ReminderToDoActivity;
import com.telnonia.aishuye.activity.ReminderToReadActivity;
import com.telnonia.aishuye.activity.ReminderToSubmitActivity;
import com.telnonia.aishuye.activity.ReminderToXActivity;
import com.telnonia.aishuye.activity.SalesActivity;
import com.telnonia.aishuye.activity.WaitInOrOutStockActivity;
import com.telnonia.aishuye.activity.WarehouseControlActivity;
import com.telnonia.aishuye.adapter.CategoryAdapter;
import com.telnonia.aishuye.adapter.CommonUseAdapter;
import com.telnonia.aishuye.bean.ArticeListBean;
import com.telnonia.aishuye.bean.AuthVersionBean;
import com.telnonia.aishuye.bean.Category;
import com.telnonia.aishuye.bean.HomeStatus;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.NotifyRefreshTitle4HomeFragment;
import com.telnonia.aishuye.bean.OrderCountInfoBean;
import com.telnonia.aishuye.bean.ReportBean;
import com.telnonia.aishuye.bean.UserMobileMenuListBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.bean.VoucherStatus;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.marqueeview.ComplexItemEntity;
import com.telnonia.aishuye.marqueeview.ComplexViewMF;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TabHomeFragment extends BaseFragment {
    /**
     * Backs the common-use grid. It is replaced with a new list on each successful menu response,
     * and that grid's click listener reads it to turn a tapped position into a menu id.
     */
    private List<UserMobileMenuListBean.DataBean.InfoBean.ListBean> commonUseList;
    private CommonUseAdapter commonUseAdapter;
    /**
     * Last article list from loadArticles. The marquee click listener indexes it by the clicked
     * position, which lines up because the marquee items are built from this list one per article,
     * in the same order.
     */
    private List<ArticeListBean.DataBeanX.InfoBean.DataBean> articleList;
    Unbinder unbinder3;
    /**
     * Set at the end of the first loadData4. After that, loadData4 only sends the data requests
     * again instead of rebuilding adapters and listeners.
     */
    private boolean initialized;
    /**
     * Set true once a count response is handled or a count retry is sent, and reset to false on
     * logout.
     */
    private boolean dataLoaded;
    /**
     * Layout manager of the tile grid. Its span count switches between 5 and 4 to match the tile
     * layout chosen from the home status response.
     */
    private GridLayoutManager gridLayoutManager;
    private CategoryAdapter categoryAdapter;

    /**
     * Guests are sent to the login screen before any click is handled. Only the edit button is
     * bound to this handler, and it opens the common-application editor.
     */
    @OnClick({R.id.iv_edit_common_application})
    public void onViewClicked(View view) {
        if (!checkLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_edit_common_application:
                startActivity(new Intent(getContext(), EditCommonApplicationActivity.class));
                break;
        }
    }

    /**
     * Reloads the same six parts as pull-to-refresh; the message text is ignored.
     */
    @Subscriber(tag = "REFRESH_HOME_DATA")
    public void refreshHomeData(String message) {
        loadHomeStatus();
        loadVoucherFlowStatus();
        loadVoucherStatus(0);
        loadVoucherStatus(1);
        loadSaleReport();
        loadUserMenus();
    }


    /**
     * This overload and the String overload below share a tag, and each matches a post of its own
     * parameter type. Either way, only the sales summary is reloaded, behind a loading dialog.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(Info4NotifyRefreshBean bean) {
        if (isViewCreated) {
            showLoadingDialog();
            loadSaleReport();
        }
    }

    /**
     * Sent after the common-use list is edited. Only the menu grid is rebuilt, not the tiles.
     */
    @Subscriber(tag = "NOTIFY_EDIT_COMMON_APPLICATION")
    public void onMessage(String message) {
        loadUserMenus();
    }

    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String refresh) {
        if (isViewCreated) {
            showLoadingDialog();
            loadSaleReport();
        }
    }

    /**
     * Shares its tag with onExamineSuccessComplete below, so one audit notification refreshes both
     * the tile counts and the sales summary.
     */
    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onInfoExamineComplete(String refresh) {
        if (isViewCreated) {
            LogUtils.log("TabHomeFragment 审核成功,刷新页面显示");
            loadUnDoCounts();
        }
    }

    @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS")
    public void onExamineSuccessComplete(String refresh) {
        if (isViewCreated) {
            loadSaleReport();
        }
    }

    /**
     * After login the tile layout and menu set can differ from the guest ones. So the home status,
     * which in turn reloads the counts, and the menus are fetched again.
     */
    @Subscriber(tag = "NOTIFY_LOGIN")
    public void onLogin(String tag) {
        if (isViewCreated) {
            loadHomeStatus();
            loadUserMenus();
        }
    }

    /**
     * Returns the tile grid to the guest layout without a request. Counts go to zero, and the grid
     * shows the four default tiles plus an audit tile at index 2 in five columns, giving the order
     * current, warning, audit, wait out, wait in.
     */
    @Subscriber(tag = "NOTIFY_LOGOUT")
    public void onLogout(String tag) {
        if (isViewCreated) {
            dataLoaded = false;
            // Once no access token is stored, loadUserMenus switches to the default-menu endpoint.
            loadUserMenus();
            // Counts live on the shared default tile objects, so zeroing them here also clears
            // them in any list that holds those objects.
            for (int i = 0; i < defaultCategories.size(); i++) {
                defaultCategories.get(i).unDoCount = 0;
            }
            // Cleared and refilled in place because categoryAdapter keeps a reference to this
            // exact list.
            displayCategories.clear();
            displayCategories.addAll(defaultCategories);
            Category category = new Category();
            // Index 5 of both resource arrays is the audit title and icon. This is the same
            // pairing loadData4 uses for its initial layout.
            category.titleResID = categoryTitleResIds[5];
            category.iconResID = categoryIconResIds[5];
            displayCategories.add(2, category);
            gridLayoutManager.setSpanCount(5);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so the value stored by loadAuthVersion is shared by every instance and readable
     * without a reference to this fragment.
     */
    public static String authVersion;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.simpleMarqueeView)
    MarqueeView mSimpleMarqueeView;
    @BindView(R.id.vp_tab_home)
    ViewPager mVpTabHome;
    @BindView(R.id.iv_left_point)
    ImageView mIvLeftPoint;
    @BindView(R.id.iv_right_point)
    ImageView mIvRightPoint;
    /**
     * Grid of common-use menu shortcuts in four columns. Its adapter is replaced on every
     * successful menu response.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_edit_common_application)
    ImageView mIvEditCommonApplication;
    /**
     * Holds the count tiles. loadData4 gives it gridLayoutManager and categoryAdapter.
     */
    @BindView(R.id.ll_nothing)
    RecyclerView llNothing;

    /**
     * Fetches the voucher status list for one IsDisable value and caches it as JSON through
     * SPUtils; nothing on screen changes. The list for isDisable 0 goes under
     * VOUCHER_STATUS_LIST_DISABLE and any other value under VOUCHER_STATUS_LIST_ENABLE, so the two
     * calls in each batch fill both keys.
     */
    private void loadVoucherStatus(final int isDisable) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("IsDisable", isDisable);
        OkGo.<String>post("http://api.erp.example/api/Common/GetVoucherStatus")
                .upJson(buildParams(params))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // Handed to CustomStringCallBack for repeat requests. It sends the same
                        // call with the same isDisable only while the host activity exists and is
                        // not finishing, and an exception thrown here is only printed.
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadVoucherStatus(isDisable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("http://api.erp.example/api/Common/GetVoucherStatus,单据状态: " + response);
                        VoucherStatus voucherInfoBean = App.getGson().fromJson(response, VoucherStatus.class);
                        // A ret other than App.successCode is dropped without any message. Only a
                        // successful ret with an inner code other than 0 shows the server's
                        // message as a toast.
                        if (voucherInfoBean.getRet() != App.successCode)
                            return;
                        if (voucherInfoBean.getData().getCode() == 0) {
                            List<VoucherStatus.DataBean.InfoBean.Status> statusList = voucherInfoBean.getData().getInfo().getList();
                            if (isDisable == 0)
                                SPUtils.putString(App.getInstance(), "VOUCHER_STATUS_LIST_DISABLE", App.getGson().toJson(statusList));
                            else
                                SPUtils.putString(App.getInstance(), "VOUCHER_STATUS_LIST_ENABLE", App.getGson().toJson(statusList));
                        } else {
                            ToastUtil.showTextToast(App.getInstance(), voucherInfoBean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Decides the tile layout from the server's category list, redraws the grid, then requests the
     * counts for that layout.
     */
    private void loadHomeStatus() {
        OkGo.<String>post("http://api.erp.example/api/Common/GetHomeStatus")
                .upJson(getParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadHomeStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("http://api.erp.example/api/Common/GetHomeStatus: " + response);
                        HomeStatus bean = App.getGson().fromJson(response, HomeStatus.class);
                        if (bean.getRet() != App.successCode)
                            return;
                        if (bean.getData().getCode() == 0) {
                            // Cleared first so a repeated response replaces the tiles rather than
                            // adding to them.
                            displayCategories.clear();
                            List<Category> categories = bean.getData().getInfo().getList();
                            // One server category gives five tiles in one row: defaults 0 and 1,
                            // the server tile, then defaults 2 and 3. The server tile at index 2
                            // gets the audit icon, categoryIconResIds[5]; its title is not set
                            // here.
                            if (categories.size() == 1) {
                                displayCategories.add(defaultCategories.get(0));
                                displayCategories.add(defaultCategories.get(1));
                                displayCategories.add(categories.get(0));
                                displayCategories.add(defaultCategories.get(2));
                                displayCategories.add(defaultCategories.get(3));
                                displayCategories.get(2).iconResID = categoryIconResIds[5];
                                gridLayoutManager.setSpanCount(5);
                            } else if (categories.size() == 4) {
                                displayCategories.addAll(defaultCategories);
                                displayCategories.addAll(categories);
                                for (int i = 4; i < displayCategories.size(); i++) {
                                    displayCategories.get(i).titleResID = categoryTitleResIds[i];
                                    displayCategories.get(i).iconResID = categoryIconResIds[i];
                                }
                                gridLayoutManager.setSpanCount(4);
                            }
                            categoryAdapter.notifyDataSetChanged();
                            // Counts are requested only after the layout is set, because
                            // loadUnDoCounts writes to positions that depend on whether five or
                            // eight tiles are shown.
                            loadUnDoCounts();
                        } else {
                            ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Picks the personal menu endpoint when an access token is stored and the default menu
     * endpoint otherwise, then rebuilds the common-use grid from the response.
     */
    private void loadUserMenus() {
        showLoadingDialog();
        String url = !StringUtil.isNullOrEmpty(SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "")) ?
                "http://api.erp.example/api/Menu/GetUserMobileMenus"
                : "http://api.erp.example/api/Menu/GetDefaultUserMobileMenus";
        getParams();
        OkGo.<String>post(url)
                .upJson(getParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadUserMenus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        Logger.json("http://api.erp.example/api/Menu/GetUserMobileMenus,查询常用应用: " + response);
                        // The pull-to-refresh spinner is stopped on every response, before
                        // parsing, so a failed answer still ends the refresh.
                        mSmartRefreshLayout.finishRefresh();
                        UserMobileMenuListBean bean = App.getGson().fromJson(response, UserMobileMenuListBean.class);
                        // Both ret and the inner code must succeed. Otherwise the previous grid
                        // and list stay as they were and no message is shown.
                        if (bean.getRet() == App.successCode && bean.getData().getCode() == 0) {
                            commonUseList = new ArrayList<>();
                            List<UserMobileMenuListBean.DataBean.InfoBean.ListBean> list
                                    = bean.getData().getInfo().getList();
                            if (commonUseList == null) {
                                commonUseList = new ArrayList<>();
                            } else {
                                commonUseList.clear();
                            }
                            commonUseList.addAll(list);
                            // A new adapter is created and set on the grid for every response, so
                            // the click listener is attached again each time.
                            commonUseAdapter = new CommonUseAdapter(R.layout.item_common_use, commonUseList);
                            mRecyclerView.setAdapter(commonUseAdapter);
                            commonUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    LogUtils.log("常用应用点击了: " + position);
                                    // Login is checked again at tap time because the list may be
                                    // the default menu shown to guests. A logged-in tap passes the
                                    // item's id to handleMenuItemClick.
                                    if (checkLogin()) {
                                        handleMenuItemClick(commonUseList.get(position).getId());
                                    } else {
                                        startActivity(new Intent(getContext(), LoginActivity.class));
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Maps a server menu id to the screen it opens. Ids are fixed strings matched exactly, and any
     * other id falls to the default case and does nothing.
     */
    private void handleMenuItemClick(String id) {
        LogUtils.log("点击条目的id: " + id);
        switch (id) {
            case "1948c3ca-1482-42ef-acca-3660b9d01412":
                startActivity(new Intent(getContext(), Main4ContractActivity.class));
                break;
            case "af61b27f-74cf-482e-9e41-3591a34bb020":
                startActivity(new Intent(getContext(), AddSalesActivity.class));
                break;
            case "7acb58f6-5b80-4cee-9d95-7b592e8a377d":
                startActivity(new Intent(getContext(), SalesActivity.class));
                break;
            case "beba7841-a9b2-4228-b8d7-0488dfb9b4d0":
                startActivity(new Intent(getContext(), AddPurchaseActivity.class));
                break;
            case "f3138a97-ad3e-4915-9272-c628ace90b11":
                startActivity(new Intent(getContext(), PurchaseActivity.class));
                break;
            case "abed1e25-fa6b-428e-bc92-4aba8f6e53fd":
                // AddOtherVoucherActivity and OtherVoucherActivity each serve two menu entries,
                // which are told apart only by VOUCHER_TYPE 0 or 1.
                Intent intentAddSalesReturn = new Intent(getContext(), AddOtherVoucherActivity.class);
                intentAddSalesReturn.putExtra("VOUCHER_TYPE", 0);
                startActivity(intentAddSalesReturn);
                break;
            case "f7ffbe45-b5bd-4549-820d-367e234a3eb0":
                Intent intentSalesReturn = new Intent(getContext(), OtherVoucherActivity.class);
                intentSalesReturn.putExtra("VOUCHER_TYPE", 0);
                startActivity(intentSalesReturn);
                break;
            case "f8fb5087-8839-4a47-8dc2-1943795127fa":
                Intent intentAddPurchaseReturn = new Intent(getContext(), AddOtherVoucherActivity.class);
                intentAddPurchaseReturn.putExtra("VOUCHER_TYPE", 1);
                startActivity(intentAddPurchaseReturn);
                break;
            case "20290642-b96d-4102-a1b0-068ab133a244":
                Intent intentPurchaseReturn = new Intent(getContext(), OtherVoucherActivity.class);
                intentPurchaseReturn.putExtra("VOUCHER_TYPE", 1);
                startActivity(intentPurchaseReturn);
                break;
            case "4373183b-5a46-4e65-8ea5-6dcd08cdc398":
                // PartnerListActivity likewise serves two entries, which differ only in
                // PARTNER_TYPE 1 or 2.
                Intent intent = new Intent(getContext(), PartnerListActivity.class);
                intent.putExtra("PARTNER_TYPE", 1);
                startActivity(intent);
                break;
            case "fdb1eec4-7079-4679-8f5f-c344e9efca05":
                Intent intent1 = new Intent(getContext(), PartnerListActivity.class);
                intent1.putExtra("PARTNER_TYPE", 2);
                startActivity(intent1);
                break;
            case "10a24cc0-5f02-49a1-b300-00f6fa6fa1ae":
                startActivity(new Intent(getContext(), AddAllocationActivity.class));
                break;
            case "ca11eee5-bfed-4b6e-b877-87057c0ac672":
                startActivity(new Intent(getContext(), AllocationHistoryActivity.class));
                break;
            case "7bb7b5ff-c9dc-4c55-81c0-45aa4a963256":
                startActivity(new Intent(getContext(), AddCheckVoucherActivity.class));
                break;
            case "bb7e654e-c199-4c89-b4a4-f01e54491088":
                startActivity(new Intent(getContext(), CheckVoucherActivity.class));
                break;
            case "c96fff52-4530-4acf-98c5-c7843ab165ab":
                // This entry starts AddProductsInStockActivity with IS_FROM_PRODUCT_IN_STOCK set
                // to true.
                Intent intent3 = new Intent(getContext(), AddProductsInStockActivity.class);
                intent3.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                startActivity(intent3);
                break;
            case "7e631760-7177-4e26-a00a-0f9c4941335b":
                startActivity(new Intent(getContext(), ProductsInStockActivity.class));
                break;
            case "7d5a5871-d009-4399-b974-41c26ce63151":
                startActivity(new Intent(getContext(), AddMaterialOutStockActivity.class));
                break;
            case "1cf6ba49-6260-4cd9-8382-e4d404eb7c93":
                startActivity(new Intent(getContext(), MaterialOutStockActivity.class));
                break;
            case "1acee9a6-bf70-4903-8873-7c5454e6bb1a":
                startActivity(new Intent(getContext(), MeteringActivity.class));
                break;
            case "9b6ea70d-a7a2-4d4d-9dda-1726b3d19ccf":
                startActivity(new Intent(getContext(), InventoryControlActivity.class));
                break;
            case "6dd1cc2d-5752-4de4-a4ac-cb61dd3e3276":
                startActivity(new Intent(getContext(), WarehouseControlActivity.class));
                break;
            // Unmatched ids give no feedback, so a tapped item with an unknown id looks
            // unresponsive.
            default:
                break;
        }
    }

    /**
     * Fetches the pending counts, writes them into tile objects, then redraws the tile grid.
     */
    private void loadUnDoCounts() {
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/Report/GetRDRecordVoucherSum")
                .upJson(getParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // Unlike the other retries, this one also sets dataLoaded as soon
                                // as the repeat request is sent.
                                loadUnDoCounts();
                                if (!dataLoaded) {
                                    dataLoaded = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("http://api.erp.example/api/Report/GetRDRecordVoucherSum,查询待审核,待出库,待入库数量: " + response);
                        mSmartRefreshLayout.finishRefresh();
                        OrderCountInfoBean orderCountInfoBean = App.getGson().fromJson(response, OrderCountInfoBean.class);
                        if (orderCountInfoBean.getRet() != App.successCode)
                            return;
                        if (orderCountInfoBean.getData().getCode() == 0) {
                            OrderCountInfoBean.DataBean.InfoBean info = orderCountInfoBean.getData().getInfo();
                            // The three default tiles are updated through defaultCategories. They
                            // are the same objects placed in displayCategories, so the grid shows
                            // the new values wherever they sit; in the five-tile layout, for
                            // example, wait out is at display index 3. The current-count tile at
                            // default index 0 gets no count.
                            defaultCategories.get(1).unDoCount = info.getStockWarning();
                            defaultCategories.get(2).unDoCount = info.getWaitOutStock();
                            defaultCategories.get(3).unDoCount = info.getWaitInStock();
                            // Five tiles means the single-server-tile layout, where the audit tile
                            // sits at index 2 and only the wait-audit count applies. Otherwise
                            // indices 4 to 7 receive the submit, audit, not-passed and read
                            // counts; for example, getAuditNoPass lands on index 6, titled
                            // not_approved.
                            if (displayCategories.size() == 5) {
                                displayCategories.get(2).unDoCount = info.getWaitAudit();
                            } else {
                                displayCategories.get(4).unDoCount = info.getWaitSubmit();
                                displayCategories.get(5).unDoCount = info.getWaitAudit();
                                displayCategories.get(6).unDoCount = info.getAuditNoPass();
                                displayCategories.get(7).unDoCount = info.getWaitRead();
                            }
                            categoryAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showTextToast(App.getInstance(), orderCountInfoBean.getData().getMsg());
                        }
                        // Set whether or not the inner code succeeded; only a failed ret skips it,
                        // through the early return above.
                        if (!dataLoaded) {
                            dataLoaded = true;
                        }
                    }
                });
    }

    /**
     * Stores the account's auth version string in the static authVersion. A failed request or a
     * nonzero code leaves the previous value in place.
     */
    private void loadAuthVersion() {
        showLoadingDialog();
        OkGo.<String>post("http://api.erp.example/api/Common/GetAuthVersion")
                .upJson(getParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadAuthVersion();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取当前用户是商贸版还是生产版: " + response);
                        AuthVersionBean authVersionBean = App.getGson().fromJson(response, AuthVersionBean.class);
                        if (authVersionBean.getRet() != App.successCode)
                            return;
                        if (authVersionBean.getData().getCode() == 0) {
                            authVersion = authVersionBean.getData().getInfo().getAuthVersion();
                        }
                    }
                });
    }


    /**
     * Requests the sales summary only when an access token is stored, so guests skip the call
     * entirely.
     */
    private void loadSaleReport() {
        if (StringUtil.isNullOrEmpty(SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "")))
            return;
        String param = getParams();
        OkGo.<String>post("http://api.erp.example/api/Report/GetSaleSum")
                .upJson(param)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadSaleReport();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        Logger.json("http://api.erp.example/api/Report/GetSaleSum,首页报表信息: " + response);
                        ReportBean bean = App.getGson().fromJson(response, ReportBean.class);
                        // Unlike the other handlers, this one checks only that data is present and
                        // its inner code is 0, not ret. On failure it returns without a message.
                        if (bean.getData() == null || bean.getData().getCode() != 0)
                            return;
                        ReportBean.DataBean.InfoBean info = bean.getData().getInfo();
                        // The summary is not drawn here. It is posted as a
                        // NotifyRefreshTitle4HomeFragment event and goes to whichever subscriber
                        // handles that type.
                        EventBus.getDefault().post(new NotifyRefreshTitle4HomeFragment(info));
                    }
                });
    }

    /**
     * 单据流程是否启用
     */
    private void loadVoucherFlowStatus() {
        // Caches the flow status info as JSON under VOUCHER_FLOW_STATUS. The only visible effect
        // here is ending the refresh spinner.
        OkGo.<String>post("http://api.erp.example/api/Common/GetVoucherFlowStatus")
                .upJson(getParams())
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadVoucherFlowStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("http://api.erp.example/api/Common/GetVoucherFlowStatus,单据流程是否启用: " + response);
                        mSmartRefreshLayout.finishRefresh();
                        VoucherFlowStatus voucherFlowStatus = App.getGson().fromJson(response, VoucherFlowStatus.class);
                        if (voucherFlowStatus.getRet() != App.successCode)
                            return;
                        if (voucherFlowStatus.getData().getCode() == 0) {
                            VoucherFlowStatus.DataBean.InfoBean info = voucherFlowStatus.getData().getInfo();
                            SPUtils.putString(App.getInstance(), "VOUCHER_FLOW_STATUS", App.getGson().toJson(info));
                        } else {
                            ToastUtil.showTextToast(App.getInstance(), voucherFlowStatus.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Loads page 1 of up to 100 articles from one fixed classification with a GET, and shows their
     * names and keywords in the flipping marquee. The strip is hidden when the article list is
     * null or yields no items.
     */
    private void loadArticles() {
        showLoadingDialog();
        OkGo.<String>get("http://b2b.erp.example/b2bapi/?action=ClassifyArticle.GetClassifyArticeByClassifyID")
                .params("page", 1)
                .params("perpage", 100)
                .params("classify_id", "fdc8ec07-452b-11e9-99f9-26dee8eeefe1")
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadArticles();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        Logger.json("http://b2b.erp.example/b2bapi/?action=ClassifyArticle.GetClassifyArticeByClassifyID,查询首页轮播广告: " + response);
                        ArticeListBean articeListBean = App.getGson().fromJson(response, ArticeListBean.class);
                        if (articeListBean.getRet() != App.successCode
                                || articeListBean.getData().getCode() != 0)
                            return;
                        articleList = articeListBean.getData().getInfo().getData();
                        if (articleList == null) {
                            mSimpleMarqueeView.setVisibility(View.GONE);
                            return;
                        }
                        List<ComplexItemEntity> info = new ArrayList<>();
                        ComplexItemEntity complexItemEntity;
                        for (ArticeListBean.DataBeanX.InfoBean.DataBean dataBean : articleList) {
                            String aname = dataBean.getAname();
                            String keyword;
                            // An empty keyword is replaced in the bean itself with a default
                            // label. That way the marquee item and the detail title built on click
                            // use the same text.
                            if (StringUtil.isNullOrEmpty(dataBean.getKeyword())) {
                                dataBean.setKeyword("文章");
                            }
                            keyword = dataBean.getKeyword();
                            complexItemEntity = new ComplexItemEntity(aname, keyword);
                            info.add(complexItemEntity);
                        }
                        if (!info.isEmpty()) {
                            mSimpleMarqueeView.setVisibility(View.VISIBLE);
                            // A new factory is built per response and handed to the marquee, which
                            // then starts flipping with the top-in, bottom-out animations.
                            ComplexViewMF marqueeTFactory = new ComplexViewMF(getContext());
                            marqueeTFactory.setData(info);
                            mSimpleMarqueeView.setOnItemClickListener(new OnItemClickListener<View, ComplexItemEntity>() {
                                @Override
                                public void onItemClickListener(View oview, ComplexItemEntity odataComplex, int position) {
                                    Intent intent = new Intent(getContext(), InformationDetailActivity.class);
                                    // position is the marquee item index, which is valid for
                                    // articleList because info was built from it one to one. The
                                    // detail screen gets the article id and a title made of the
                                    // keyword plus a suffix.
                                    ArticeListBean.DataBeanX.InfoBean.DataBean dataBean = articleList.get(position);
                                    String id = dataBean.getId();
                                    intent.putExtra("TITLE", dataBean.getKeyword() + "详情");
                                    intent.putExtra("ID", id);
                                    startActivity(intent);
                                }
                            });
                            mSimpleMarqueeView.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
                            mSimpleMarqueeView.setMarqueeFactory(marqueeTFactory);
                            mSimpleMarqueeView.startFlipping();
                        } else {
                            mSimpleMarqueeView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Parallel arrays: a title and an icon at the same index belong to the same tile. Indices 0 to
     * 3 are the default tiles and 4 to 7 the server tiles of the eight-tile layout. Index 5 also
     * serves the lone audit tile of the five-tile layout.
     */
    private int[] categoryTitleResIds = new int[]{R.string.current_count, R.string.early_warning, R.string.wait_out,
            R.string.wait_in, R.string.wait_submit, R.string.wait_audited, R.string.not_approved, R.string.wait_read};
    private int[] categoryIconResIds = new int[]{R.drawable.current_count_3x, R.drawable.early_warning_3x, R.drawable.wait_out_3x,
            R.drawable.wait_in_3x, R.drawable.wait_submit_3x, R.drawable.wait_audited_3x, R.drawable.not_approved_3x, R.drawable.wait_read_3x};
    /**
     * The four fixed tiles, built once. Their objects are reused inside displayCategories and keep
     * their counts across layout changes.
     */
    private List<Category> defaultCategories = new ArrayList<>();
    /**
     * The exact list the tile adapter draws. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing it.
     */
    private List<Category> displayCategories = new ArrayList<>();

    /**
     * Registration happens in onCreate, before the view exists, so events can arrive early; the
     * handlers that touch views check isViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Inflates a new view with no parent on each call.
     */
    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_tab_home, null);
    }

    /**
     * The first call builds the tiles, adapters, refresh, marquee and pager setup, then sends the
     * data batch. Any later call only sends the batch again.
     */
    @Override
    protected void loadData4() {
        if (initialized) {
            loadHomeStatus();
            loadVoucherFlowStatus();
            loadVoucherStatus(0);
            loadVoucherStatus(1);
            loadSaleReport();
            loadUserMenus();
            return;
        }
        // Tiles and adapters are built only while defaultCategories is empty. The initial layout
        // matches the logout one: five tiles with the audit tile at index 2, kept until the home
        // status response says otherwise.
        if (defaultCategories.isEmpty()) {
            for (int i = 0; i < 4; i++) {
                Category category = new Category();
                category.titleResID = categoryTitleResIds[i];
                category.iconResID = categoryIconResIds[i];
                defaultCategories.add(category);
            }
            displayCategories.addAll(defaultCategories);
            Category category = new Category();
            category.titleResID = categoryTitleResIds[5];
            category.iconResID = categoryIconResIds[5];
            displayCategories.add(2, category);
            // The adapter and layout manager must exist before loadHomeStatus is sent below,
            // because its handler calls setSpanCount and notifyDataSetChanged on them.
            categoryAdapter = new CategoryAdapter(R.layout.item_category, displayCategories);
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
            llNothing.setLayoutManager(gridLayoutManager);
            llNothing.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!checkLogin()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    Category category = displayCategories.get(position);
                    // A tile with a non-null Id opens ReminderToXActivity with the whole Category
                    // as an extra, whatever its title. Only tiles without an Id reach the title
                    // switch.
                    if (category.Id != null) {
                        startActivity(new Intent(getContext(), ReminderToXActivity.class).
                                putExtra("CATEGORY", category));
                        return;
                    }
                    // The title picks the screen. The first four cases share two activities and
                    // differ only in a boolean extra. wait_audited and wait_audited2 both open
                    // ReminderToDoActivity with the tile's own title text, and a title with no
                    // case does nothing.
                    switch (category.titleResID) {
                        case R.string.current_count:
                            Intent intentCurrent = new Intent(getContext(), CurrentAndEarlyWarningInventoryActivity.class);
                            intentCurrent.putExtra("IS_FROM_CURRENT_INVENTORY", true);
                            startActivity(intentCurrent);
                            break;
                        case R.string.early_warning:
                            Intent intentEarly = new Intent(getContext(), CurrentAndEarlyWarningInventoryActivity.class);
                            intentEarly.putExtra("IS_FROM_CURRENT_INVENTORY", false);
                            startActivity(intentEarly);
                            break;
                        case R.string.wait_out:
                            Intent intentWaitOut = new Intent(getContext(), WaitInOrOutStockActivity.class);
                            intentWaitOut.putExtra("IS_FROM_IN_STOCK", false);
                            startActivity(intentWaitOut);
                            break;
                        case R.string.wait_in:
                            Intent intentWaitIn = new Intent(getContext(), WaitInOrOutStockActivity.class);
                            intentWaitIn.putExtra("IS_FROM_IN_STOCK", true);
                            startActivity(intentWaitIn);
                            break;
                        case R.string.wait_audited:
                        case R.string.wait_audited2:
                            startActivity(new Intent(getContext(), ReminderToDoActivity.class).putExtra("TITLE",
                                    getString(category.titleResID)));
                            break;
                        case R.string.not_approved:
                            startActivity(new Intent(getContext(), ReminderNoPassActivity.class));
                            break;
                        case R.string.wait_read:
                            startActivity(new Intent(getContext(), ReminderToReadActivity.class));
                            break;
                        case R.string.wait_submit:
                            startActivity(new Intent(getContext(), ReminderToSubmitActivity.class));
                            break;
                    }
                }
            });
        }
        // Articles are loaded only on the first call; refreshes and later calls leave the marquee
        // as it is.
        loadArticles();
        // Marks the first dot before any swipe, since onPageSelected fires only when the page
        // changes.
        updatePageIndicator(0);
        // Only pull-down refresh stays enabled; load-more and overscroll effects are turned off.
        mSmartRefreshLayout.setEnableOverScrollDrag(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh sends the same six requests as the initial batch. The spinner is
                // stopped by whichever handler that ends it responds first.
                loadHomeStatus();

                loadVoucherFlowStatus();

                loadVoucherStatus(0);
                loadVoucherStatus(1);

                loadSaleReport();

                loadUserMenus();
            }
        });
        // Two fixed pages, both Title4HomeFragment instances told apart by their position
        // argument. They are managed by the child fragment manager, so they live inside this
        // fragment.
        mVpTabHome.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int i) {
                return getPageFragment(i);
            }
        });
        mVpTabHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The initial batch. The requests run independently and may complete in any order, except
        // that counts always follow a successful home status response.
        loadHomeStatus();

        loadVoucherFlowStatus();

        loadVoucherStatus(0);
        loadVoucherStatus(1);

        loadSaleReport();

        loadUserMenus();

        // The menu grid's layout manager is set once here; menu responses only swap its adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        initialized = true;
    }

    /**
     * Pairs with the registration in onCreate so the bus stops delivering to this instance.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a lost-network event, stops both the refresh and load-more animations so neither spinner
     * keeps running. Any exception is only logged.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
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

    /**
     * Two dots for two pages: position 0 selects the left dot and 1 the right; any other value
     * clears both.
     */
    private void updatePageIndicator(int position) {
        mIvLeftPoint.setSelected(position == 0);
        mIvRightPoint.setSelected(position == 1);
    }

    /**
     * Get the page
     */
    public Fragment getPageFragment(int position) {
        // Keeps one fragment per position, created on first request with its position in the
        // arguments. Repeated calls for the same position return that same instance.
        if (pageFragments == null) {
            pageFragments = new HashMap<>();
        }
        Fragment fragment = pageFragments.get(position);
        if (fragment != null)
            return fragment;
        fragment = new Title4HomeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        pageFragments.put(position, fragment);
        return fragment;
    }

    /**
     * Filled lazily by getPageFragment; its keys are the pager positions 0 and 1.
     */
    private HashMap<Integer, Fragment> pageFragments;


}
