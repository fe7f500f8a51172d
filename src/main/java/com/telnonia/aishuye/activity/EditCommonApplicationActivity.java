/*
 * Lets the user choose which menu entries appear in a common-applications grid. loadData2 fetches
 * the setting menus. It fills one common list with every child whose isUsed flag is set, and it
 * fills four category lists from the first four menu groups. Each list is shown in a four-column
 * grid. Tapping an unused category entry sends an add request, and tapping a common entry sends a
 * remove request. On success, each handler updates the common list, flips isUsed in the matching
 * category list, and posts an EventBus event tagged NOTIFY_EDIT_COMMON_APPLICATION. The click
 * listeners pass the tapped index and category to the response handlers through the fields
 * clickedPosition and currentCategory, so those fields must be set before each request starts.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.MobileMenusListAdapter;
import com.telnonia.aishuye.bean.MobileMenusListBean;
import com.telnonia.aishuye.bean.WarehouseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * getLayoutId and loadData2 override hooks of the supertype. showLoadingDialog, buildDefaultParams
 * and buildParams are inherited helpers, not defined in this class.
 */
public class EditCommonApplicationActivity extends BaseActivity {

    /**
     * The view fields are filled by ButterKnife binding, which assigns them directly, so they must
     * stay non-private.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_common_application)
    TextView mTvCommonApplication;
    @BindView(R.id.rv_common_application)
    RecyclerView mRvCommonApplication;
    /**
     * Stays null until the first successful load. After that the same list instance is reused,
     * cleared and refilled rather than replaced, because mCommonApplicationAdapter was built on it
     * and later loads only call notifyDataSetChanged.
     */
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> commonApplicationItems;
    /**
     * Adapter for the common grid. It is the only one of the five created with a second
     * constructor flag of true.
     */
    private MobileMenusListAdapter mCommonApplicationAdapter;
    @BindView(R.id.tv_title_4_sale_and_buy)
    TextView mTvTitle4SaleAndBuy;
    @BindView(R.id.rv_sale_buy)
    RecyclerView mRvSaleBuy;
    /**
     * Replaced on every load by the children of the first menu group. The click listener reads
     * items from this field by position, so it must hold the same list the adapter shows.
     */
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> saleBuyItems;
    private MobileMenusListAdapter mSaleBuyAdapter;
    @BindView(R.id.tv_title_inventory_control)
    TextView mTvTitleInventoryControl;
    @BindView(R.id.rv_inventory_control)
    RecyclerView mRvInventoryControl;
    /**
     * Children of the second menu group. It is reassigned each load and handed to its adapter with
     * setNewData on later loads.
     */
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> inventoryControlItems;
    private MobileMenusListAdapter mInventoryControlAdapter;
    @BindView(R.id.tv_title_crm)
    TextView mTvTitleCrm;
    @BindView(R.id.rv_crm)
    RecyclerView mRvCrm;
    /**
     * Children of the third menu group. It follows the same replace-and-setNewData rule as the
     * other category lists.
     */
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> crmItems;
    private MobileMenusListAdapter mCrmAdapter;
    @BindView(R.id.tv_base_setting)
    TextView mTvBaseSetting;
    @BindView(R.id.rv_base_setting)
    RecyclerView mRvBaseSetting;
    /**
     * Children of the fourth menu group. It is the last list searched when a removed entry is
     * unflagged.
     */
    private List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> baseSettingItems;
    private MobileMenusListAdapter mBaseSettingAdapter;
    /**
     * Set to 1 through 4 by the four category click listeners, in grid order: sale/buy, inventory,
     * CRM, base setting. The add response handler reads it to pick the list to redraw. Its initial
     * value 0 matches no case there.
     */
    private int currentCategory;
    /**
     * Written by every click listener before it starts a request, and read later by the response
     * handler. For an add it is an index into the category list. For a remove it is an index into
     * commonApplicationItems. It holds only the latest tap.
     */
    private int clickedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_common_apply;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen without any request.
        finish();
    }

    /**
     * Fetches the setting menus, builds the common list from every item flagged isUsed, and binds
     * the five grids. The first successful call creates adapters and listeners; later calls only
     * refresh the grids.
     */
    @Override
    public void loadData2() {
        // Runs again on every retry, because retry calls loadData2 from the start.
        showLoadingDialog();
        // This call has no extra fields, unlike the add and remove calls, which put an Id into the
        // map they pass to buildParams.
        String json4OkGo = buildDefaultParams();
        LogUtils.log("获取用户常用设置菜单: " + json4OkGo);
        final String POST_MOBILE_MENUS_LIST_URL = "http://service.example/api/Menu/GetSettingMenus";
        LogUtils.log("获取用户常用设置菜单url: " + POST_MOBILE_MENUS_LIST_URL);
        // OkGo posts the JSON body asynchronously. handleResponse below receives the raw response
        // string once CustomStringCallBack passes it on.
        OkGo.<String>post(POST_MOBILE_MENUS_LIST_URL)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Retries only while the activity is not finishing, so a closing
                            // screen does not start a new request.
                            if (EditCommonApplicationActivity.this != null &&
                                    !EditCommonApplicationActivity.this.isFinishing()) {
                                loadData2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取用户常用设置菜单: " + response);

                        // Two checks must both pass before anything changes. The outer ret must
                        // equal App.successCode and the inner data code must be 0. Any other
                        // result leaves the lists and grids as they were.
                        MobileMenusListBean mobileMenusListBean = App.getGson().fromJson(response, MobileMenusListBean.class);
                        if (mobileMenusListBean.getRet() == App.successCode) {
                            if (mobileMenusListBean.getData().getCode() == 0) {
                                List<MobileMenusListBean.DataBean.InfoBean.ListBean> list =
                                        mobileMenusListBean.getData().getInfo().getList();
                                // The list is cleared in place so the adapter still sees the same
                                // instance. For example, if load one found 3 used entries and load
                                // two finds 2, the list goes from 3 to 0 to 2 items and
                                // notifyDataSetChanged redraws it.
                                if (commonApplicationItems != null) {
                                    commonApplicationItems.clear();
                                }
                                // Walks every group, including any beyond the fourth, so the
                                // common list follows group order and then child order. For
                                // example, group 0 children [A used, B] and group 1 [C used] give
                                // [A, C].
                                for (int i = 0; i < list.size(); i++) {
                                    List<MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean> children =
                                            list.get(i).getChildren();

                                    for (MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child : children) {
                                        if (child.isIsUsed()) {
                                            // Created lazily on the first used child, so with no
                                            // used children it is still null here, which the step
                                            // below handles.
                                            if (commonApplicationItems == null) {
                                                commonApplicationItems = new ArrayList<>();
                                            }

                                            commonApplicationItems.add(child);
                                        }
                                    }
                                }
                                // 没有已添加的常用应用时也需要一个列表，供之后新增使用
                                if (commonApplicationItems == null) {
                                    commonApplicationItems = new ArrayList<>();
                                }

                                // Groups are taken by fixed index 0 to 3, so the response must
                                // contain at least four groups in this order, or list.get throws
                                // IndexOutOfBoundsException. The category lists hold the same
                                // child objects as the common list, so setting isUsed on one is
                                // seen through the other.
                                saleBuyItems =
                                        list.get(0).getChildren();
                                inventoryControlItems =
                                        list.get(1).getChildren();
                                crmItems =
                                        list.get(2).getChildren();
                                baseSettingItems =
                                        list.get(3).getChildren();

                                // A null mSaleBuyAdapter marks the first successful load. All five
                                // adapters and listeners are created together in this branch and
                                // never again.
                                if (mSaleBuyAdapter == null) {
                                    // Every grid uses four columns, so an entry at index 5 sits in
                                    // row 2, column 2.
                                    mRvCommonApplication.setLayoutManager(new GridLayoutManager(EditCommonApplicationActivity.this, 4));
                                    mRvSaleBuy.setLayoutManager(new GridLayoutManager(EditCommonApplicationActivity.this, 4));
                                    mRvInventoryControl.setLayoutManager(new GridLayoutManager(EditCommonApplicationActivity.this, 4));
                                    mRvCrm.setLayoutManager(new GridLayoutManager(EditCommonApplicationActivity.this, 4));
                                    mRvBaseSetting.setLayoutManager(new GridLayoutManager(EditCommonApplicationActivity.this, 4));
                                    // All five adapters share the item_common_use layout and a
                                    // first flag of true.
                                    mCommonApplicationAdapter = new MobileMenusListAdapter(true, true, R.layout.item_common_use, commonApplicationItems);
                                    mSaleBuyAdapter = new MobileMenusListAdapter(true, false, R.layout.item_common_use, saleBuyItems);
                                    mInventoryControlAdapter = new MobileMenusListAdapter(true, false, R.layout.item_common_use, inventoryControlItems);
                                    mCrmAdapter = new MobileMenusListAdapter(true, false, R.layout.item_common_use, crmItems);
                                    mBaseSettingAdapter = new MobileMenusListAdapter(true, false, R.layout.item_common_use, baseSettingItems);
                                    mRvCommonApplication.setAdapter(mCommonApplicationAdapter);
                                    mRvSaleBuy.setAdapter(mSaleBuyAdapter);
                                    mRvInventoryControl.setAdapter(mInventoryControlAdapter);
                                    mRvCrm.setAdapter(mCrmAdapter);
                                    mRvBaseSetting.setAdapter(mBaseSettingAdapter);

                                    //已添加常用应用点击事件
                                    mCommonApplicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            LogUtils.log("mCommonApplicationAdapter点击了: " + position);
                                            MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child = commonApplicationItems.get(position);

                                            switch (view.getId()) {
                                                case R.id.rl_item:
                                                    clickedPosition = position;
                                                    removeCommonApplication(child);
                                                    break;
                                            }
                                        }
                                    });

                                    //销售和采购点击事件
                                    mSaleBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            LogUtils.log("mSaleBuyAdapter点击了: " + position);
                                            final MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child = saleBuyItems.get(position);
                                            boolean isUsed = child.isIsUsed();

                                            switch (view.getId()) {
                                                case R.id.rl_item:
                                                    if (!isUsed) {
                                                        clickedPosition = position;
                                                        currentCategory = 1;
                                                        addCommonApplication(child);
                                                        // Because the add request is asynchronous, this flag
                                                        // is set right away, before the server answers. A
                                                        // second tap on the same entry is therefore ignored
                                                        // even while the request is pending.
                                                        child.setIsUsed(true);
                                                    }
                                                    break;
                                            }
                                        }
                                    });

                                    //进销存点击事件
                                    mInventoryControlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            LogUtils.log("mInventoryControlAdapter点击了: " + position);
                                            final MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child = inventoryControlItems.get(position);
                                            boolean isUsed = child.isIsUsed();

                                            switch (view.getId()) {
                                                case R.id.rl_item:
                                                    if (!isUsed) {
                                                        clickedPosition = position;
                                                        currentCategory = 2;
                                                        addCommonApplication(child);
                                                        child.setIsUsed(true);
                                                    }
                                                    break;
                                            }
                                        }
                                    });

                                    //CRM点击事件
                                    mCrmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            LogUtils.log("mCrmAdapter点击了: " + position);
                                            final MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child = crmItems.get(position);
                                            boolean isUsed = child.isIsUsed();

                                            switch (view.getId()) {
                                                case R.id.rl_item:
                                                    if (!isUsed) {
                                                        clickedPosition = position;
                                                        currentCategory = 3;
                                                        addCommonApplication(child);
                                                        child.setIsUsed(true);
                                                    }
                                                    break;
                                            }
                                        }
                                    });

                                    //基础设置点击事件
                                    mBaseSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            LogUtils.log("mBaseSettingAdapter点击了: " + position);
                                            final MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child = baseSettingItems.get(position);
                                            boolean isUsed = child.isIsUsed();

                                            switch (view.getId()) {
                                                case R.id.rl_item:
                                                    if (!isUsed) {
                                                        clickedPosition = position;
                                                        currentCategory = 4;
                                                        addCommonApplication(child);
                                                        child.setIsUsed(true);
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    // Later loads keep the existing adapters and listeners, hand
                                    // them the new lists and redraw all grids.
                                    mCommonApplicationAdapter.notifyDataSetChanged();
                                    mSaleBuyAdapter.setNewData(saleBuyItems);
                                    mInventoryControlAdapter.setNewData(inventoryControlItems);
                                    mCrmAdapter.setNewData(crmItems);
                                    mBaseSettingAdapter.setNewData(baseSettingItems);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 新增常用应用
     */
    private void addCommonApplication(final MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child) {
        // Sends the menu id of the tapped entry. On success, it appends the entry to the common
        // list and redraws the tapped category cell using currentCategory and clickedPosition.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // Only the menu id is sent. buildParams turns this map into the JSON body.
        map.put("Id", child.getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("新增常用应用json4OkGo: " + json4OkGo);
        final String POST_ADD_MOBILE_MENU_URL = "http://service.example/api/Menu/Add";
        OkGo.<String>post(POST_ADD_MOBILE_MENU_URL)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (EditCommonApplicationActivity.this != null &&
                                    !EditCommonApplicationActivity.this.isFinishing()) {
                                // A retry resends the same child, so the request body does not
                                // change.
                                addCommonApplication(child);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("新增常用应用: " + response);
                        // Only ret and the inner data code of the reply are read. The same
                        // two-level success check as the load applies.
                        WarehouseBean warehouseBean = App.getGson().fromJson(response, WarehouseBean.class);
                        if (warehouseBean.getRet() == App.successCode) {
                            if (warehouseBean.getData().getCode() == 0) {
                                /**
                                 * 1、通知刷新常用应用，将该应用添加到常用应用的数据里并刷新，再刷新其所在分类的条目
                                 */
                                EventBus.getDefault().post("EditCommonApplicationActivity", "NOTIFY_EDIT_COMMON_APPLICATION");
                                // New entries are always appended, so they appear last in the
                                // common grid.
                                commonApplicationItems.add(child);
                                mCommonApplicationAdapter.notifyItemInserted(commonApplicationItems.size());

                                // currentCategory picks the list and clickedPosition the index.
                                // For example, tapping position 2 in the CRM grid sets category 3,
                                // so crmItems.get(2) is flagged and redrawn. For category 0 no
                                // category cell is redrawn.
                                switch (currentCategory) {
                                    case 1:
                                        saleBuyItems.get(clickedPosition).setIsUsed(true);
                                        mSaleBuyAdapter.notifyItemChanged(clickedPosition);
                                        break;
                                    case 2:
                                        inventoryControlItems.get(clickedPosition).setIsUsed(true);
                                        mInventoryControlAdapter.notifyItemChanged(clickedPosition);
                                        break;
                                    case 3:
                                        crmItems.get(clickedPosition).setIsUsed(true);
                                        mCrmAdapter.notifyItemChanged(clickedPosition);
                                        break;
                                    case 4:
                                        baseSettingItems.get(clickedPosition).setIsUsed(true);
                                        mBaseSettingAdapter.notifyItemChanged(clickedPosition);
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 删除常用应用
     */
    private void removeCommonApplication(final MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean child) {
        // Sends the id of the tapped common entry. On success, it removes that entry by
        // clickedPosition and clears isUsed on the matching category entry.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", child.getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("删除常用应用json4OkGo: " + json4OkGo);
        final String POST_REMOVE_MOBILE_MENU_URL = "http://service.example/api/Menu/Remove";
        OkGo.<String>post(POST_REMOVE_MOBILE_MENU_URL)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (EditCommonApplicationActivity.this != null &&
                                    !EditCommonApplicationActivity.this.isFinishing()) {
                                removeCommonApplication(child);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("删除常用应用: " + response);
                        WarehouseBean warehouseBean = App.getGson().fromJson(response, WarehouseBean.class);
                        if (warehouseBean.getRet() == App.successCode) {
                            if (warehouseBean.getData().getCode() == 0) {
                                /**
                                 * 1、通知刷新常用应用
                                 */
                                EventBus.getDefault().post("EditCommonApplicationActivity", "NOTIFY_EDIT_COMMON_APPLICATION");

                                // Removes by the saved index rather than by object. Tapping the
                                // third common entry removes index 2, and the later entries shift
                                // up one slot.
                                commonApplicationItems.remove(clickedPosition);
                                mCommonApplicationAdapter.notifyItemRemoved(clickedPosition);

                                // Searches the category lists in the order sale/buy, inventory,
                                // CRM, base setting, matching by id. The first match is unflagged
                                // and redrawn, and the return ends the handler. An id that appears
                                // in several lists is therefore cleared only in the first. The
                                // removed child's id must be non-null for equals to be called.
                                for (int i = 0; i < saleBuyItems.size(); i++) {
                                    MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean saleBuyChild =
                                            saleBuyItems.get(i);
                                    if (child.getId().equals(saleBuyChild.getId())) {
                                        saleBuyChild.setIsUsed(false);
                                        mSaleBuyAdapter.notifyItemChanged(i);
                                        return;
                                    }
                                }

                                // Reached only when no sale/buy entry had the id.
                                for (int i = 0; i < inventoryControlItems.size(); i++) {
                                    MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean inventoryControlChild =
                                            inventoryControlItems.get(i);
                                    if (child.getId().equals(inventoryControlChild.getId())) {
                                        inventoryControlChild.setIsUsed(false);
                                        mInventoryControlAdapter.notifyItemChanged(i);
                                        return;
                                    }
                                }

                                // Reached only when neither earlier list matched.
                                for (int i = 0; i < crmItems.size(); i++) {
                                    MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean crmChild =
                                            crmItems.get(i);
                                    if (child.getId().equals(crmChild.getId())) {
                                        crmChild.setIsUsed(false);
                                        mCrmAdapter.notifyItemChanged(i);
                                        return;
                                    }
                                }

                                // Searched last. If nothing matches here, the common list still
                                // shrinks but no category cell is redrawn.
                                for (int i = 0; i < baseSettingItems.size(); i++) {
                                    MobileMenusListBean.DataBean.InfoBean.ListBean.ChildrenBean baseSettingChild =
                                            baseSettingItems.get(i);
                                    if (child.getId().equals(baseSettingChild.getId())) {
                                        baseSettingChild.setIsUsed(false);
                                        mBaseSettingAdapter.notifyItemChanged(i);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Maps a menu id to the screen it opens. Each case builds a new Intent and some add extras
     * that tell the target screen which variant to show.
     */
    private void openActivityById(String id) {
        LogUtils.log("点击条目的id: " + id);

        Intent intent;
        // A Java string switch compares with equals, so a null id throws NullPointerException
        // before any case is checked.
        switch (id) {
            //合同
            case "1948c3ca-1482-42ef-acca-3660b9d01412":
                startActivity(new Intent(EditCommonApplicationActivity.this, Main4ContractActivity.class));

                break;
            //新增销售单
            case "af61b27f-74cf-482e-9e41-3591a34bb020":
                intent = new Intent(EditCommonApplicationActivity.this,
                        AddSalesActivity.class);
                startActivity(intent);
                break;
            //销售单
            case "7acb58f6-5b80-4cee-9d95-7b592e8a377d":
                intent = new Intent(EditCommonApplicationActivity.this,
                        SalesActivity.class);
                startActivity(intent);
                break;
            //新增采购单
            case "beba7841-a9b2-4228-b8d7-0488dfb9b4d0":
                intent = new Intent(EditCommonApplicationActivity.this,
                        AddPurchaseActivity.class);
                startActivity(intent);
                break;
            //采购单
            case "f3138a97-ad3e-4915-9272-c628ace90b11":
                intent = new Intent(EditCommonApplicationActivity.this,
                        PurchaseActivity.class);
                startActivity(intent);

                break;
            //新增费用单
            case "abed1e25-fa6b-428e-bc92-4aba8f6e53fd":
                intent = new Intent(EditCommonApplicationActivity.this,
                        AddOtherVoucherActivity.class);
                // Both voucher-adding ids open AddOtherVoucherActivity. They differ only in
                // VOUCHER_TYPE, 0 here and 1 in the later case.
                intent.putExtra("VOUCHER_TYPE", 0);
                startActivity(intent);

                break;
            //费用单
            case "f7ffbe45-b5bd-4549-820d-367e234a3eb0":

                // This case opens OtherVoucherActivity with no VOUCHER_TYPE extra, while the later
                // case passes 1.
                intent = new Intent(EditCommonApplicationActivity.this,
                        OtherVoucherActivity.class);
                startActivity(intent);

                break;
            //新增收退款单
            case "f8fb5087-8839-4a47-8dc2-1943795127fa":
                intent = new Intent(EditCommonApplicationActivity.this,
                        AddOtherVoucherActivity.class);
                intent.putExtra("VOUCHER_TYPE", 1);
                startActivity(intent);

                break;
            //收退款单
            case "20290642-b96d-4102-a1b0-068ab133a244":
                intent = new Intent(EditCommonApplicationActivity.this,
                        OtherVoucherActivity.class);
                intent.putExtra("VOUCHER_TYPE", 1);
                startActivity(intent);

                break;
            //客户
            case "4373183b-5a46-4e65-8ea5-6dcd08cdc398":

                intent = new Intent(EditCommonApplicationActivity.this,
                        PartnerListActivity.class);
                // Both partner ids open PartnerListActivity. PARTNER_TYPE 1 or 2 selects which
                // list it shows.
                intent.putExtra("PARTNER_TYPE", 1);
                startActivity(intent);

                break;
            //供应商
            case "fdb1eec4-7079-4679-8f5f-c344e9efca05":
                intent = new Intent(EditCommonApplicationActivity.this,
                        PartnerListActivity.class);
                intent.putExtra("PARTNER_TYPE", 2);
                startActivity(intent);

                break;
            //新增调拨单
            case "10a24cc0-5f02-49a1-b300-00f6fa6fa1ae":
                intent = new Intent(EditCommonApplicationActivity.this, AddAllocationActivity.class);
                startActivity(intent);
                break;
            //调拨单
            case "ca11eee5-bfed-4b6e-b877-87057c0ac672":
                intent = new Intent(EditCommonApplicationActivity.this, AllocationHistoryActivity.class);
                startActivity(intent);
                break;
            //新增盘点单
            case "7bb7b5ff-c9dc-4c55-81c0-45aa4a963256":
                intent = new Intent(EditCommonApplicationActivity.this, AddCheckVoucherActivity.class);
                startActivity(intent);
                break;
            //盘点单
            case "bb7e654e-c199-4c89-b4a4-f01e54491088":

                LogUtils.log("盘点记录");
                intent = new Intent(EditCommonApplicationActivity.this, CheckVoucherActivity.class);
                startActivity(intent);
                break;
            //新增产品入库
            case "c96fff52-4530-4acf-98c5-c7843ab165ab":
                intent = new Intent(EditCommonApplicationActivity.this, AddProductsInStockActivity.class);
                // The only case that passes a boolean extra.
                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                startActivity(intent);
                break;
            //产品入库
            case "7e631760-7177-4e26-a00a-0f9c4941335b":
                intent = new Intent(EditCommonApplicationActivity.this, ProductsInStockActivity.class);
                startActivity(intent);
                break;
            //新增材料出库
            case "7d5a5871-d009-4399-b974-41c26ce63151":
                intent = new Intent(EditCommonApplicationActivity.this, AddMaterialOutStockActivity.class);
                startActivity(intent);
                break;
            //材料出库
            case "1cf6ba49-6260-4cd9-8382-e4d404eb7c93":
                intent = new Intent(EditCommonApplicationActivity.this, MaterialOutStockActivity.class);
                startActivity(intent);
                break;
            //计量器
            case "1acee9a6-bf70-4903-8873-7c5454e6bb1a":
                intent = new Intent(EditCommonApplicationActivity.this, MeteringActivity.class);
                startActivity(intent);
                break;
            //库存管理
            case "9b6ea70d-a7a2-4d4d-9dda-1726b3d19ccf":
                intent = new Intent(EditCommonApplicationActivity.this, InventoryControlActivity.class);
                startActivity(intent);
                break;
            //仓库管理
            case "6dd1cc2d-5752-4de4-a4ac-cb61dd3e3276":
                intent = new Intent(EditCommonApplicationActivity.this, WarehouseControlActivity.class);
                startActivity(intent);
                break;
            // Ids that match no case are ignored and nothing opens.
            default:
                break;
        }
    }
}
