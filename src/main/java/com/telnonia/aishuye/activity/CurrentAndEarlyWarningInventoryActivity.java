/*
 * Shows one paged inventory list in one of two modes chosen by the IS_FROM_CURRENT_INVENTORY
 * intent extra. One mode is a current-stock query with keyword search and a three-level class
 * filter; the other is a stock-warning list filtered by warning type. Both modes share a warehouse
 * filter, the same list adapter and the same paging fields, and requestInventoryList routes each
 * list load to the endpoint for the active mode. Filter picks, search, pull-to-refresh and
 * load-more all set pageNo before calling it, and each response handler replaces the list on page
 * 1 and appends otherwise. Filter panels are filled lazily from server lists and closed through
 * setFilterArrows.
 */
package com.telnonia.aishuye.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.CurrentInventoryListAdapter;
import com.telnonia.aishuye.adapter.ScreenParentInventoryAdapter;
import com.telnonia.aishuye.adapter.SecondInventoryAdapter;
import com.telnonia.aishuye.adapter.ThirdInventoryAdapter;
import com.telnonia.aishuye.adapter.WarehouseList4ScreenAdapter;
import com.telnonia.aishuye.bean.CurrentInventoryBean;
import com.telnonia.aishuye.bean.CurrentInventoryJsonBean;
import com.telnonia.aishuye.bean.InventoryClassList4ScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.bean.WarmInventoryCountJsonBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 现存量查询和库存预警
 */

public class CurrentAndEarlyWarningInventoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_total_money_title)
    TextView mTvTotalMoneyTitle;
    @BindView(R.id.rl_total_info)
    RelativeLayout mRlTotalInfo;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.iv_class_arrow)
    ImageView mIvStockClassArrow;
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.iv_warehouse_arrow)
    ImageView mIvWarehouseArrow;
    @BindView(R.id.ll_warehouse)
    LinearLayout mLlWarehouse;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    /**
     * Shared list for the warning-type and warehouse filters; whichever of them opens sets its own
     * adapter on it.
     */
    @BindView(R.id.recyclerView_single_screen)
    RecyclerView mRecyclerViewSingleScreen;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreenTitle;
    @BindView(R.id.iv_line2)
    ImageView mIvLine2;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    /**
     * Bound to ll_quantity. This is the warning-type tab: loadData2 hides it in current-stock
     * mode, and onViewClicked routes it together with ll_class to filter mode 0.
     */
    @BindView(R.id.ll_quantity)
    LinearLayout mLlEarlyWarning;
    @BindView(R.id.tv_early_warning)
    TextView mTvEarlyWarning;
    @BindView(R.id.iv_early_warning_arrow)
    ImageView mIvEarlyWarningArrow;
    /**
     * Shade shown behind an open panel; tapping it or iv_shadow2 closes the panels.
     */
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    /**
     * Container shown for the class tree in current-stock mode; setFilterArrows and each finishing
     * class pick hide it again.
     */
    @BindView(R.id.ll_screen_inventory_class)
    LinearLayout mLlScreenInventoryClass;
    @BindView(R.id.recyclerView_screen_first)
    RecyclerView mRecyclerViewScreenFirst;
    @BindView(R.id.recyclerView_screen_second)
    RecyclerView mRecyclerViewScreenSecond;
    @BindView(R.id.recyclerView_screen_third)
    RecyclerView mRecyclerViewScreenThird;
    /**
     * True for the current-stock mode and false for the warning mode. It is read once from the
     * intent in loadData2 and consulted by the branches that differ between modes.
     */
    private boolean isFromCurrentInventory;
    /**
     * One-based page. Refresh, search and clearing the keyword reset it to 1, and load-more
     * sets it one past the last loaded page. Response handlers treat page 1 as a full replace.
     */
    private int pageNo = 1;
    /**
     * Last page whose response was appended. Load-more asks for loadedPageNo + 1 rather than
     * pageNo + 1. So after a failed request for page 4, pageNo is 4 but loadedPageNo is still 3,
     * and the next pull asks for page 4 again.
     */
    private int loadedPageNo = 1;
    /**
     * Top column of the class filter. Index 0 is the 全部分类 row added after the server list arrives,
     * and requestInventoryClassList replaces this list instance rather than refilling it.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> parentClassItems = new ArrayList<>();
    /**
     * Second column: the children of the tapped top-level class, with a 全部 row at index 0. It is
     * cleared and refilled in place, so screenSecondAdapter, which was built on this same list,
     * sees the change.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> secondClassItems = new ArrayList<>();
    /**
     * Third column: the children of the tapped second-level class, with a 全部 row at index 0. It is
     * refilled in place for screenThirdAdapter.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdClassItems = new ArrayList<>();
    /**
     * Rows shown in mRecyclerView. The list is created on the first successful response and then
     * only cleared and appended, because currentInventoryAdapter is built on this instance.
     */
    private List<CurrentInventoryBean.DataBean.InfoBean.ListBean> inventoryList;
    private CurrentInventoryListAdapter currentInventoryAdapter;
    private ScreenParentInventoryAdapter screenParentAdapter;
    private SecondInventoryAdapter screenSecondAdapter;
    private ThirdInventoryAdapter screenThirdAdapter;
    private WarehouseList4ScreenAdapter warehouseAdapter;
    /**
     * Uses the warehouse adapter type for the three fixed warning-type rows; it is built once, in
     * showScreenPanel.
     */
    private WarehouseList4ScreenAdapter warningTypeAdapter;
    private List<MeteringBean.DataBean.InfoBean.ListBean> warehouseItems;
    private List<MeteringBean.DataBean.InfoBean.ListBean> warningTypeItems;
    /**
     * Class id sent with current-stock requests; a null or empty value means no class filter. The
     * column tap that ends a selection sets it.
     */
    private String selectedInventoryClassId;
    /**
     * Id that a 全部 row stands for at the next level down. A top-level tap with children sets it to
     * the top-level id, and a later second-level tap with children sets it to that second-level
     * id.
     */
    private String parentInventoryClassId;
    private String selectedInventoryClassName;
    private String selectedWarehouseId;
    private String selectedWarehouseName;
    /**
     * Id string of the chosen warning-type row, parsed with Integer.valueOf when the request is
     * built; loadData2 starts it at "0".
     */
    private String selectedWarningType;
    /**
     * Display name of the chosen warning row. The request sends a warning type only while this is
     * non-empty, and loadData2 makes it non-empty from the start.
     */
    private String selectedWarningName;

    /**
     * Receives the NOTIFY_BROKEN_NET event posted through EventBus and stops both the refresh and
     * load-more indicators, so they do not keep spinning when this event arrives. Nothing is done
     * once the activity is finishing, and any exception is logged rather than thrown. Delivery
     * depends on the register call in getLayoutId and ends with the unregister in onRelease.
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
     * Dispatches taps on the back button, the two shade views and the three filter tabs. A tab tap
     * works as a toggle: if any filter arrow is selected, a panel is taken to be open and the tap
     * only closes it; otherwise the tab opens its panel. For example, with the warehouse panel
     * open, tapping the class tab closes it, and a second tap opens the class panel. ll_class and
     * ll_quantity share mode 0 because loadData2 leaves only one of them visible per mode.
     */
    @OnClick({R.id.iv_back, R.id.iv_shadow, R.id.ll_class, R.id.ll_quantity, R.id.ll_warehouse, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_shadow:
            case R.id.iv_shadow2:
                setFilterArrows(false, false);
                break;
            case R.id.ll_class:
            case R.id.ll_quantity:
                if (isAnyArrowSelected()) {
                    setFilterArrows(false, false);
                } else {
                    switchFilterTab(0);
                }
                break;
            case R.id.ll_warehouse:
                if (isAnyArrowSelected()) {
                    setFilterArrows(false, false);
                } else {
                    switchFilterTab(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether a filter panel counts as open, from the active mode's first-tab arrow plus
     * the warehouse arrow. switchFilterTab selects both first-tab arrows for mode 0, but
     * setFilterArrows clears only the active mode's arrow, so the other one may stay selected.
     * Checking only the mode's own arrow keeps that leftover state from counting.
     */
    private boolean isAnyArrowSelected() {
        return (isFromCurrentInventory && mIvStockClassArrow.isSelected()) ||
                (!isFromCurrentInventory && mIvEarlyWarningArrow.isSelected()) ||
                mIvWarehouseArrow.isSelected();
    }

    /**
     * Creates the top-level class adapter on the first call and wires its tap handler; later calls
     * only refresh it. A tap marks its row selected and then takes one of two paths. A class with
     * no children finishes the selection: filter by it, close the panel, clear lower selections
     * and reload page 1. Otherwise the second column is filled with that class's children behind a
     * 全部 row, and the handler waits for a deeper tap.
     */
    private void setupScreenParentList() {
        if (screenParentAdapter == null) {
            screenParentAdapter = new ScreenParentInventoryAdapter(R.layout.item_screen_inventory_class, parentClassItems);
            screenParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single-select: every row's flag is cleared before the tapped row is marked.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean item : parentClassItems) {
                        item.setParentSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean selectedParent = parentClassItems.get(position);
                    selectedParent.setParentSelect(true);
                    screenParentAdapter.notifyDataSetChanged();

                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> childs = selectedParent.getChilds();
                    // A class without children, which includes the 全部分类 row when it carries none,
                    // becomes the filter directly. If its id is null or empty, the request goes
                    // out without a class filter.
                    if (childs == null || childs.size() == 0) {
                        selectedInventoryClassId = selectedParent.getId();
                        selectedInventoryClassName = selectedParent.getName();
                        setFilterArrows(false, false);
                        mTvClass.setText(selectedInventoryClassName);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        // Second and third selections are cleared because they belong to another
                        // branch of the tree; the top-level flag just set is kept.
                        clearScreenSelections(false, true, true);
                        pageNo = 1;
                        // Load-more is re-enabled because a short page under the previous filter
                        // may have disabled it.
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        showLoadingDialog();
                        requestInventoryList();
                    } else {
                        mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                        secondClassItems.clear();
                        secondClassItems.addAll(childs);
                        // Remembered so the second column's 全部 row can stand for this parent.
                        parentInventoryClassId = selectedParent.getId();
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX allItem = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                        allItem.setName("全部");
                        // The 全部 row at index 0 has no id of its own; tapping it maps to
                        // parentInventoryClassId.
                        secondClassItems.add(0, allItem);
                        setupScreenSecondList();
                        // Index 0 is the 全部 row just inserted. Whatever it returns, the third
                        // column is left hidden here; it becomes visible only when a second-level
                        // row with children is tapped.
                        List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdChilds = secondClassItems.get(0).getChilds();
                        if (thirdChilds == null) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            thirdClassItems.clear();
                            thirdClassItems.addAll(thirdChilds);
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean allThirdItem = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            allThirdItem.setName("全部");
                            thirdClassItems.add(0, allThirdItem);
                            setupScreenThirdList();
                        }
                    }
                    LogUtils.log("父类选中: " + selectedInventoryClassName);
                    LogUtils.log("父类选中mInventoryId: " + selectedInventoryClassId);
                }
            });
            mRecyclerViewScreenFirst.setAdapter(screenParentAdapter);
        } else screenParentAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the second-column adapter once and refreshes it on later calls. A tap on a row
     * without children ends the selection: a real row filters by its own id, while the 全部 row at
     * position 0 filters by parentInventoryClassId and shows 全部 in the tab. A row with children
     * becomes the new parentInventoryClassId and fills the third column, again behind a 全部 row.
     */
    private void setupScreenSecondList() {
        if (screenSecondAdapter == null) {
            screenSecondAdapter = new SecondInventoryAdapter(R.layout.item_screen_inventory_class, secondClassItems);
            screenSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX item : secondClassItems) {
                        item.setFirstSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX selectedSecond = secondClassItems.get(position);
                    selectedSecond.setFirstSubclassSelect(true);

                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdChilds = selectedSecond.getChilds();
                    if (thirdChilds == null || thirdChilds.size() == 0) {
                        // Position 0 is the 全部 row that each fill of this list inserts.
                        if (position > 0) {
                            selectedInventoryClassId = selectedSecond.getId();
                            selectedInventoryClassName = selectedSecond.getName();
                            mTvClass.setText(selectedInventoryClassName);
                        } else {
                            selectedInventoryClassId = parentInventoryClassId;
                            selectedInventoryClassName = selectedSecond.getParentName();
                            mTvClass.setText("全部");
                        }
                        setFilterArrows(false, false);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        // Only the third column is cleared; the top-level flag and this level's
                        // flag describe the current path and stay marked.
                        clearScreenSelections(false, false, true);
                        pageNo = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        showLoadingDialog();
                        requestInventoryList();
                    } else {
                        // From here down, a 全部 pick in the third column means this second-level
                        // class.
                        parentInventoryClassId = selectedSecond.getId();
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        thirdClassItems.clear();
                        thirdClassItems.addAll(thirdChilds);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean allThirdItem = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        allThirdItem.setName("全部");
                        thirdClassItems.add(0, allThirdItem);
                        setupScreenThirdList();
                    }
                    LogUtils.log("一级子类选中: " + selectedInventoryClassName);
                    LogUtils.log("一级子类选中mInventoryId: " + selectedInventoryClassId);
                    // Refresh runs after either branch so the selection flag set above is drawn.
                    screenSecondAdapter.notifyDataSetChanged();
                }
            });
            mRecyclerViewScreenSecond.setAdapter(screenSecondAdapter);
        } else screenSecondAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the third-column adapter once. Each tap here ends the selection. Position 0, the 全部
     * row, filters by parentInventoryClassId, which the second-column tap set to the second-level
     * id; any other row filters by its own id. The panel then closes and page 1 is requested.
     */
    private void setupScreenThirdList() {
        if (screenThirdAdapter == null) {
            screenThirdAdapter = new ThirdInventoryAdapter(R.layout.item_screen_inventory_class, thirdClassItems);
            screenThirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean item : thirdClassItems) {
                        item.setSecondSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean selectedThird = thirdClassItems.get(position);
                    selectedThird.setSecondSubclassSelect(true);

                    if (position > 0) {
                        selectedInventoryClassId = selectedThird.getId();
                        selectedInventoryClassName = selectedThird.getName();
                        mTvClass.setText(selectedInventoryClassName);
                    } else {
                        selectedInventoryClassId = parentInventoryClassId;
                        selectedInventoryClassName = selectedThird.getParentName();
                        mTvClass.setText("全部");
                    }
                    LogUtils.log("二级子类选中: " + selectedInventoryClassName);
                    LogUtils.log("二级子类选中mInventoryId: " + selectedInventoryClassId);
                    setFilterArrows(false, false);
                    mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                    mIvStockClassArrow.setSelected(false);
                    mIvShadow.setVisibility(View.INVISIBLE);
                    screenThirdAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    showLoadingDialog();
                    requestInventoryList();
                }
            });
            mRecyclerViewScreenThird.setAdapter(screenThirdAdapter);
        } else screenThirdAdapter.notifyDataSetChanged();
    }

    /**
     * Posts one page of the current-stock query. The payload under info carries the search text,
     * the warehouse id wrapped in a one-element list and the class id, each only when non-empty,
     * plus a page of pageNo with 10 rows. It goes through buildParams and is sent as a JSON body.
     * The retry callback calls this method again, so a retry reads the filters and pageNo as they
     * are at that moment.
     */
    @SuppressWarnings("unchecked")
    private void requestCurrentInventoryList() {
        HashMap params = new HashMap();
        CurrentInventoryJsonBean currentInventoryJsonBean = new CurrentInventoryJsonBean();
        String keyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(keyword)) currentInventoryJsonBean.setKeyword(keyword);
        if (!StringUtil.isNullOrEmpty(selectedWarehouseId)) {
            ArrayList<String> warehouseIdList = new ArrayList<>();
            warehouseIdList.add(selectedWarehouseId);
            currentInventoryJsonBean.setWarehouseId(warehouseIdList);
        }
        if (!StringUtil.isNullOrEmpty(selectedInventoryClassId))
            currentInventoryJsonBean.setInventoryClassId(selectedInventoryClassId);
        CurrentInventoryJsonBean.PaginationBean paginationBean = new CurrentInventoryJsonBean.PaginationBean();
        paginationBean.setPage(pageNo);
        // The page size of 10 matches the below-10 test in the handler, which treats a short page
        // as the last one.
        paginationBean.setRows(10);
        currentInventoryJsonBean.setPagination(paginationBean);

        params.put("info", currentInventoryJsonBean);

        String json4OkGo = buildParams(params);
        LogUtils.log("现存量查询列表json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.stockapp.example/api/Report/GetCurrentStockList")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        requestCurrentInventoryList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("现存量查询列表 onCallBackSuccess:  ");
                        Logger.json(response);
                        CurrentInventoryBean currentInventoryBean = App.getGson().fromJson(response, CurrentInventoryBean.class);
                        // Both indicators are stopped before the status checks, so they end even
                        // when the server reports an error.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // A non-success ret changes nothing further here. A data code other than 0
                        // shows the server message as a toast.
                        if (currentInventoryBean.getRet() == App.successCode) {
                            if (currentInventoryBean.getData().getCode() == 0) {
                                List<CurrentInventoryBean.DataBean.InfoBean.ListBean> list = currentInventoryBean.getData().getInfo().getList();
                                if (inventoryList == null)
                                    inventoryList = new ArrayList<>();
                                // A page of fewer than 10 rows disables load-more: with 23
                                // matches, page 3 brings 3 rows and paging stops. With exactly 20,
                                // page 2 is full, so one more pull returns 0 rows before paging
                                // stops.
                                if (list.size() < 10) mSmartRefreshLayout.setEnableLoadMore(false);
                                // Page 1 replaces everything: the totals are redrawn and the old
                                // rows dropped before the new ones are appended.
                                if (pageNo == 1) {
                                    double totalQuantity = currentInventoryBean.getData().getInfo().getTotalQuantity();
                                    double totalAmount = currentInventoryBean.getData().getInfo().getTotalAmount();
                                    int inventoryCount = currentInventoryBean.getData().getInfo().getInventoryCount();
                                    DecimalFormat format = new DecimalFormat("#,##0.00");
                                    // Amounts are shown unsigned, with grouping and two decimals:
                                    // a total of -1234.5 shows as ¥ 1,234.50 under comma grouping.
                                    String totalMoney = format.format(Math.abs(totalAmount));
                                    String totalCount = StringUtil.formatDecimal(Math.abs(totalQuantity));
                                    mTvInventoryType.setText(String.format("存货种类：%d", inventoryCount));
                                    mTvTotalCount.setText(String.format("总数量：%s", totalCount));
                                    mTvTotalMoney.setText(String.format("¥ %s", totalMoney));
                                    inventoryList.clear();
                                }
                                inventoryList.addAll(list);
                                // Recorded only on success, which is what lets a failed load-more
                                // ask for the same page again.
                                loadedPageNo = pageNo;
                                // The empty view appears only for an empty first page; an empty
                                // later page leaves the loaded rows on screen.
                                if (list.size() == 0 && pageNo == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // The totals bar is made visible only in this current-stock
                                    // handler.
                                    mRlTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter is created on the first non-empty result and
                                    // bound to inventoryList, so later pages only notify it.
                                    if (currentInventoryAdapter == null) {
                                        currentInventoryAdapter = new CurrentInventoryListAdapter(R.layout.item_current_inventory_list,
                                                inventoryList, isFromCurrentInventory);
                                        mRecyclerView.setAdapter(currentInventoryAdapter);
                                    } else {
                                        currentInventoryAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), currentInventoryBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Posts one page of the stock-warning list: the warehouse id as a single value, the warning
     * type and a page of pageNo with 10 rows, all under info. No keyword or class is sent;
     * loadData2 hides the search box and class tab in this mode. The response is read into the
     * same CurrentInventoryBean shape and handled like a current-stock page, and retry calls this
     * method again.
     */
    @SuppressWarnings("unchecked")
    private void requestStockWarningList() {
        HashMap params = new HashMap();
        WarmInventoryCountJsonBean warmInventoryCountJsonBean = new WarmInventoryCountJsonBean();
        if (!StringUtil.isNullOrEmpty(selectedWarehouseId))
            warmInventoryCountJsonBean.setWarehosueId(selectedWarehouseId);
        // The type is sent only while a warning name is set, and its id string is parsed: picking
        // the row with id "2" sends 2. loadData2 sets both fields, so the first load already sends
        // 0.
        if (!StringUtil.isNullOrEmpty(selectedWarningName))
            warmInventoryCountJsonBean.setWarningType(Integer.valueOf(selectedWarningType));
        WarmInventoryCountJsonBean.PaginationBean paginationBean = new WarmInventoryCountJsonBean.PaginationBean();
        paginationBean.setPage(pageNo);
        paginationBean.setRows(10);
        warmInventoryCountJsonBean.setPagination(paginationBean);
        params.put("info", warmInventoryCountJsonBean);

        String json4OkGo = buildParams(params);
        LogUtils.log("库存预警查询: " + json4OkGo);

        OkGo.<String>post("https://api.stockapp.example/api/Report/GetStockWarningList")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        requestStockWarningList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("库存预警查询列表 onCallBackSuccess:  " + response);
                        CurrentInventoryBean currentInventoryBean = App.getGson().fromJson(response, CurrentInventoryBean.class);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (currentInventoryBean.getRet() == App.successCode) {
                            if (currentInventoryBean.getData().getCode() == 0) {
                                List<CurrentInventoryBean.DataBean.InfoBean.ListBean> list = currentInventoryBean.getData().getInfo().getList();
                                if (inventoryList == null)
                                    inventoryList = new ArrayList<>();
                                if (list.size() < 10) mSmartRefreshLayout.setEnableLoadMore(false);
                                if (pageNo == 1) {
                                    double totalQuantity = currentInventoryBean.getData().getInfo().getTotalQuantity();
                                    double totalAmount = currentInventoryBean.getData().getInfo().getTotalAmount();
                                    int inventoryCount = currentInventoryBean.getData().getInfo().getInventoryCount();
                                    DecimalFormat format = new DecimalFormat("#,##0.00");
                                    String totalMoney = format.format(Math.abs(totalAmount));
                                    // Here the quantity uses the same two-decimal format as the
                                    // amount, so 12 shows as 12.00. The totals bar itself stays
                                    // hidden in this mode, because only the current-stock handler
                                    // shows it.
                                    String totalCount = format.format(Math.abs(totalQuantity));
                                    mTvInventoryType.setText(String.format("存货种类：%d", inventoryCount));
                                    mTvTotalCount.setText(String.format("总数量：%s", totalCount));
                                    mTvTotalMoney.setText(String.format("¥ %s", totalMoney));
                                    inventoryList.clear();
                                }
                                inventoryList.addAll(list);
                                loadedPageNo = pageNo;
                                if (list.size() == 0 && pageNo == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    if (currentInventoryAdapter == null) {
                                        currentInventoryAdapter = new CurrentInventoryListAdapter(R.layout.item_current_inventory_list,
                                                inventoryList, isFromCurrentInventory);
                                        mRecyclerView.setAdapter(currentInventoryAdapter);
                                    } else {
                                        currentInventoryAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), currentInventoryBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Single entry point for list loads. Callers set pageNo first, and re-enable load-more when
     * restarting at page 1; this method then picks the endpoint for the active mode.
     */
    private void requestInventoryList() {
        if (isFromCurrentInventory)
            requestCurrentInventoryList();
        else
            requestStockWarningList();
    }

    /**
     * Opens a filter panel and shows both shade views behind it. For the first tab it shows the
     * class tree in current-stock mode; in warning mode it puts the warning-type rows on the
     * shared single list. Otherwise it puts the warehouse adapter on that shared list. The chosen
     * panel's data is expected to be loaded already, which switchFilterTab and the list responses
     * arrange before calling.
     */
    private void showScreenPanel(boolean isFromFirstScreen) {
        mIvShadow.setVisibility(View.VISIBLE);
        mIvShadow2.setVisibility(View.VISIBLE);
        if (isFromFirstScreen) {
            if (isFromCurrentInventory) {
                mLlScreenInventoryClass.setVisibility(View.VISIBLE);
                mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
            } else {
                // Built only on the first opening. The three rows get the fixed ids 0, 1 and 2 in
                // order, and their selection flags live on these row objects, so a choice stays
                // marked after the panel closes.
                if (warningTypeAdapter == null) {
                    warningTypeItems = new ArrayList<>();
                    MeteringBean.DataBean.InfoBean.ListBean itemT1 = new MeteringBean.DataBean.InfoBean.ListBean();
                    itemT1.setName(getString(R.string.all_warming));
                    itemT1.setId("0");
                    warningTypeItems.add(itemT1);
                    MeteringBean.DataBean.InfoBean.ListBean itemT2 = new MeteringBean.DataBean.InfoBean.ListBean();
                    itemT2.setName(getString(R.string.max_stock_warming));
                    itemT2.setId("1");
                    warningTypeItems.add(itemT2);
                    MeteringBean.DataBean.InfoBean.ListBean itemT3 = new MeteringBean.DataBean.InfoBean.ListBean();
                    itemT3.setName(getString(R.string.min_stock_warming));
                    itemT3.setId("2");
                    warningTypeItems.add(itemT3);
                    warningTypeAdapter = new WarehouseList4ScreenAdapter(R.layout.item_textview_4_screen, warningTypeItems);
                    warningTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (int i = 0; i < warningTypeItems.size(); i++) {
                                MeteringBean.DataBean.InfoBean.ListBean item = warningTypeItems.get(i);
                                // Marks only the tapped row; all other rows are cleared in the
                                // same pass.
                                item.setSelect(position == i);
                            }
                            selectedWarningName = warningTypeItems.get(position).getName();
                            selectedWarningType = warningTypeItems.get(position).getId();
                            mTvEarlyWarning.setText(selectedWarningName);
                            setFilterArrows(false, false);
                            pageNo = 1;
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            showLoadingDialog();
                            requestInventoryList();
                        }
                    });
                }
                // The single list is shared with the warehouse filter, so this adapter is set
                // again on each opening.
                mRecyclerViewSingleScreen.setAdapter(warningTypeAdapter);
                mLlEarlyWarning.setVisibility(View.VISIBLE);
                mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            }
        } else {
            mRecyclerViewSingleScreen.setAdapter(warehouseAdapter);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the screen: reads the mode, hides the controls that mode does not use and starts
     * preloading the filter lists. It then attaches layout managers and the refresh, load-more and
     * search listeners, and finally requests page 1. In current-stock mode, three requests start
     * here (classes, warehouses and the first page), and each one shows the loading dialog.
     */
    @Override
    public void loadData2() {
        isFromCurrentInventory = getIntent().getBooleanExtra("IS_FROM_CURRENT_INVENTORY", false);
        mTvTitle.setText(isFromCurrentInventory ? "现存量查询" : "库存预警");
        if (!isFromCurrentInventory) {
            mRlSearch.setVisibility(View.GONE);
            mRlTotalInfo.setVisibility(View.GONE);
            mIvLine.setVisibility(View.GONE);
            mLlClass.setVisibility(View.GONE);
            // Warning mode starts with the first warning row pre-chosen, id "0" with its display
            // name, so the first request already carries a warning type.
            selectedWarningType = "0";
            selectedWarningName = "全部预警";
        } else {
            // True means preload only: the panel does not open when the list arrives.
            requestInventoryClassList(true);
            mIvLine2.setVisibility(View.GONE);
            mLlEarlyWarning.setVisibility(View.GONE);
            mTvTotalMoneyTitle.setText("库存资金占用");
        }
        requestWarehouseList(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenFirst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenThird.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewSingleScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Load-more then fires only on an explicit pull, not automatically when the list reaches
        // its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh restarts at page 1 and re-enables load-more, which a short last page may
        // have turned off.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                pageNo = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                requestInventoryList();
            }
        });
        // Load-more asks for the page after the last one that arrived, not pageNo + 1; see
        // loadedPageNo.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                pageNo = loadedPageNo + 1;
                requestInventoryList();
            }
        });
        // Returning false lets the EditText still handle the touch itself, so focus and the
        // keyboard behave normally; the touch also closes any open filter panel.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                setFilterArrows(false, false);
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
                String keyword = s.toString();
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(keyword) || keyword.length() == 0 ? View.VISIBLE : View.INVISIBLE);
                // Typing alone does not search; only the keyboard's search action does. Clearing
                // the text, though, reloads page 1 at once without a keyword. The search icon
                // shows only while the box is empty.
                if (StringUtil.isNullOrEmpty(keyword)) {
                    showLoadingDialog();
                    pageNo = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    requestInventoryList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty query on the search action shows a toast instead of loading. The
                // listener returns true for each action, so the default handling of any editor
                // action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString()))
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    else {
                        showLoadingDialog();
                        pageNo = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        requestInventoryList();
                    }
                }
                return true;
            }
        });
        // Initial page-1 load for the chosen mode.
        showLoadingDialog();
        requestInventoryList();
    }

    /**
     * Undoes the EventBus registration made in getLayoutId before the base release runs.
     */
    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
        super.onRelease();
    }

    /**
     * Fetches the warehouse list as a single page of up to 1000 rows and rebuilds warehouseItems
     * behind a 全部仓库 row. The adapter and its tap handler are created on the first success only;
     * later successes refresh it. When isFromFirstScreen is false, because the call came from the
     * warehouse tab, the panel opens once data arrives; loadData2 passes true to preload without
     * opening it. Retries keep the flag and are skipped once the activity is finishing.
     */
    @SuppressWarnings("unchecked")
    private void requestWarehouseList(boolean isFromFirstScreen) {
        showLoadingDialog();
        HashMap params = new HashMap();
        WareHouseListWithoutDisableBean warehouseListWithoutDisableBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        warehouseListWithoutDisableBean.setPagination(paginationBean);
        params.put("info", warehouseListWithoutDisableBean);
        String json4OkGo = buildParams(params);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.stockapp.example/api/Warehouse/FindList")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(CurrentAndEarlyWarningInventoryActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (CurrentAndEarlyWarningInventoryActivity.this != null && !CurrentAndEarlyWarningInventoryActivity.this.isFinishing())
                                requestWarehouseList(isFromFirstScreen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("仓库列表 onCallBackSuccess: " + response);
                        MeteringBean meteringBean = App.getGson().fromJson(response, MeteringBean.class);
                        if (meteringBean.getRet() == App.successCode) {
                            if (meteringBean.getData().getCode() == 0) {
                                List<MeteringBean.DataBean.InfoBean.ListBean> list = meteringBean.getData().getInfo().getList();
                                // A missing list is treated as empty, which leaves just the 全部仓库
                                // row.
                                if (list == null) list = new ArrayList<>();
                                if (warehouseItems == null) {
                                    warehouseItems = new ArrayList<>();
                                }
                                // Cleared and refilled in place because warehouseAdapter holds
                                // this list instance.
                                warehouseItems.clear();
                                // The 全部仓库 row has no id set; if its id reads as null or empty,
                                // picking it drops the warehouse filter from the next request.
                                MeteringBean.DataBean.InfoBean.ListBean warehouseItemT = new MeteringBean.DataBean.InfoBean.ListBean();
                                warehouseItemT.setName("全部仓库");
                                warehouseItems.add(warehouseItemT);
                                warehouseItems.addAll(list);
                                if (warehouseAdapter == null) {
                                    warehouseAdapter = new WarehouseList4ScreenAdapter(R.layout.item_textview_4_screen, warehouseItems);
                                    warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            for (int i = 0; i < warehouseItems.size(); i++) {
                                                MeteringBean.DataBean.InfoBean.ListBean item = warehouseItems.get(i);
                                                item.setSelect(position == i);
                                            }
                                            selectedWarehouseName = warehouseItems.get(position).getName();
                                            selectedWarehouseId = warehouseItems.get(position).getId();
                                            LogUtils.log("仓库名称: " + selectedWarehouseName);
                                            mTvWarehouse.setText(selectedWarehouseName);
                                            setFilterArrows(false, false);
                                            pageNo = 1;
                                            mSmartRefreshLayout.setEnableLoadMore(true);
                                            showLoadingDialog();
                                            requestInventoryList();
                                        }
                                    });
                                } else warehouseAdapter.notifyDataSetChanged();
                                if (!isFromFirstScreen)
                                    showScreenPanel(false);
                            }
                        }
                    }
                });
    }

    /**
     * Supplies the layout and also registers this activity with EventBus, so onMessage receives
     * events; onRelease unregisters it.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_current_inventory;
    }

    /**
     * Fetches the class tree and installs it as the top column, with a 全部分类 row at index 0. It
     * also preloads the second column from the first server class and the third column from that
     * class's first child, each behind a 全部 row, while leaving both columns hidden. A top-level
     * tap with children refills the second column anyway. The isFromFirstScreen flag works as in
     * requestWarehouseList: false opens the class panel after loading.
     */
    @SuppressWarnings("unchecked")
    private void requestInventoryClassList(boolean isFromFirstScreen) {
        showLoadingDialog();
        String json4OkGo = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.stockapp.example/api/InventoryClass/FindList")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(CurrentAndEarlyWarningInventoryActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (CurrentAndEarlyWarningInventoryActivity.this != null && !CurrentAndEarlyWarningInventoryActivity.this.isFinishing())
                                requestInventoryClassList(isFromFirstScreen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("存货分类列表 onCallBackSuccess: " + response);
                        InventoryClassList4ScreenBean inventoryClassList4ScreenBean = App.getGson().fromJson(response, InventoryClassList4ScreenBean.class);
                        if (inventoryClassList4ScreenBean.getRet() == App.successCode) {
                            if (inventoryClassList4ScreenBean.getData().getCode() == 0) {
                                // Replaces the list instance; setupScreenParentList below creates
                                // the adapter on this instance when none exists yet.
                                parentClassItems = inventoryClassList4ScreenBean.getData().getInfo().getList();
                                if (parentClassItems == null) parentClassItems = new ArrayList<>();
                                // Captured before 全部分类 is inserted at index 0, so this is the
                                // first class returned by the server, or null when the server
                                // returns no class.
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean first = parentClassItems.isEmpty() ? null : parentClassItems.get(0);
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean itemAll = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean();
                                itemAll.setName("全部分类");
                                parentClassItems.add(0, itemAll);
                                setupScreenParentList();

                                mRecyclerViewScreenSecond.setVisibility(View.GONE);
                                mRecyclerViewScreenThird.setVisibility(View.GONE);

                                if (first != null) secondClassItems.addAll(first.getChilds());
                                if (secondClassItems.size() == 0) {
                                    mRecyclerViewScreenSecond.setVisibility(View.GONE);
                                    mRecyclerViewScreenThird.setVisibility(View.GONE);
                                } else {
                                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX selectedSecond = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                                    selectedSecond.setName("全部");
                                    secondClassItems.add(0, selectedSecond);
                                    setupScreenSecondList();

                                    // Index 1 is the first real second-level class, since index 0
                                    // is the 全部 row just inserted.
                                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX second = secondClassItems.get(1);
                                    thirdClassItems.addAll(second.getChilds());
                                    if (thirdClassItems.size() == 0) {
                                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                                    } else {
                                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean third = thirdClassItems.get(0);
                                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean thirdAll = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                                        thirdAll.setName("全部");
                                        thirdClassItems.add(0, thirdAll);
                                        setupScreenThirdList();
                                    }
                                }
                                if (!isFromFirstScreen)
                                    showScreenPanel(true);
                            }
                        }
                    }
                });
    }

    /**
     * Hides every filter panel and both shades, then sets the active mode's first-tab arrow and
     * the warehouse arrow. Each call in this class passes false, false, so in practice it closes
     * whatever panel is open. The other mode's first-tab arrow is left as it was.
     */
    private void setFilterArrows(boolean isSelected, boolean isSelected2) {
        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
        mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        mIvShadow.setVisibility(View.INVISIBLE);
        mIvShadow2.setVisibility(View.INVISIBLE);
        if (isFromCurrentInventory)
            mIvStockClassArrow.setSelected(isSelected);
        else
            mIvEarlyWarningArrow.setSelected(isSelected);

        mIvWarehouseArrow.setSelected(isSelected2);
    }

    /**
     * Opens the filter for mode 0 (class or warning type, by active mode) or mode 1 (warehouse),
     * after hiding the keyboard and the search cursor. A panel whose data is not loaded yet is
     * requested with isFromFirstScreen false, so its response opens it; otherwise the panel opens
     * at once.
     */
    private void switchFilterTab(int mode) {
        mEtSearch.setCursorVisible(false);
        hideSoftInput();
        mIvStockClassArrow.setSelected(mode == 0);
        // Both first-tab arrows follow mode 0; isAnyArrowSelected reads only the one for the
        // active mode.
        mIvEarlyWarningArrow.setSelected(mode == 0);
        mIvWarehouseArrow.setSelected(mode == 1);
        if (isFromCurrentInventory && mIvStockClassArrow.isSelected()) {
            if (screenParentAdapter == null) {
                showLoadingDialog();
                requestInventoryClassList(false);
            } else showScreenPanel(true);
        } else if (!isFromCurrentInventory && mIvEarlyWarningArrow.isSelected()) {
            mLlEarlyWarning.setVisibility(View.INVISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);
            showScreenPanel(true);
        } else {
            mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);
            if (warehouseAdapter == null) {
                showLoadingDialog();
                requestWarehouseList(false);
            } else {
                showScreenPanel(false);
            }
        }
    }

    /**
     * Clears the selection flags of the chosen columns and redraws each of those columns whose
     * adapter exists. Callers pass the levels below the one just picked: a top-level pick clears
     * the second and third, and a second-level pick clears only the third.
     */
    private void clearScreenSelections(boolean clearFirst, boolean clearSecond, boolean clearThird) {
        if (clearFirst) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean item : parentClassItems) {
                item.setParentSelect(false);
            }
            if (screenParentAdapter != null) {
                screenParentAdapter.notifyDataSetChanged();
            }
        }
        if (clearSecond) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX item : secondClassItems) {
                item.setFirstSubclassSelect(false);
            }
            if (screenSecondAdapter != null) {
                screenSecondAdapter.notifyDataSetChanged();
            }
        }
        if (clearThird) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean item : thirdClassItems) {
                item.setSecondSubclassSelect(false);
            }
            if (screenThirdAdapter != null) {
                screenThirdAdapter.notifyDataSetChanged();
            }
        }
    }
}
