/*
 * Shows a paged inventory cost report with a total header, and lets the user filter it by
 * warehouse, by a three-level inventory class tree, and by keyword, and sort it by quantity or
 * amount. The filter, sort and search handlers only change shared state (warehouseId,
 * inventoryClassId, sortType, page and the search text), and then call loadCostChart.
 * loadCostChart turns that state into one JSON request per page, then appends the response to
 * costChartItems, which the list adapter shares. The class and warehouse option lists are fetched
 * once in loadData2, or again when a panel opens and its adapter is still null. The arrow views'
 * selected flags record which filter panel is open and which way each sort runs.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.InventoryCostChartAdapter;
import com.telnonia.aishuye.adapter.ScreenParentInventoryAdapter;
import com.telnonia.aishuye.adapter.SecondInventoryAdapter;
import com.telnonia.aishuye.adapter.ThirdInventoryAdapter;
import com.telnonia.aishuye.adapter.WarehouseList4ScreenAdapter;
import com.telnonia.aishuye.bean.InventoryClassList4ScreenBean;
import com.telnonia.aishuye.bean.InventoryCostChartJsonBean;
import com.telnonia.aishuye.bean.InventoryCostChartbean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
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
 * activity:用于存货成本统计表
 */
public class InventoryCostChartActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    /**
     * Its selected flag marks the warehouse panel as open; isScreenExpanded, openScreen and
     * hideScreen read and write it.
     */
    @BindView(R.id.iv_warehouse_arrow)
    ImageView mIvWarehouseArrow;
    @BindView(R.id.ll_warehouse)
    LinearLayout mLlWarehouse;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    /**
     * Its selected flag marks the class panel as open, in the same way as the warehouse arrow.
     */
    @BindView(R.id.iv_class_arrow)
    ImageView mIvStockClassArrow;
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;
    /**
     * Its selected flag holds the quantity sort direction: true means ascending (sortType 1),
     * false means descending (sortType 2).
     */
    @BindView(R.id.iv_quantity_arrow)
    ImageView mIvQuantityArrow;
    @BindView(R.id.ll_quantity)
    LinearLayout mLlQuantity;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.iv_cost_arrow)
    ImageView mIvCostArrow;
    @BindView(R.id.ll_cost)
    LinearLayout mLlCost;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreenTitle;
    @BindView(R.id.iv_line2)
    ImageView mIvLine2;
    /**
     * Dimming overlay shown with either panel; tapping it or mIvShadow2 closes the panel through
     * onViewClicked.
     */
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    /**
     * Warehouse option list; showScreen(false) attaches the warehouse adapter here, and no other
     * code does.
     */
    @BindView(R.id.recyclerView_single_screen)
    RecyclerView mRecyclerViewSingleScreen;
    @BindView(R.id.recyclerView_screen_first)
    RecyclerView mRecyclerViewScreenFirst;
    @BindView(R.id.recyclerView_screen_second)
    RecyclerView mRecyclerViewScreenSecond;
    @BindView(R.id.recyclerView_screen_third)
    RecyclerView mRecyclerViewScreenThird;
    /**
     * Holds the three cascading class columns (first, second, third); it is shown and hidden as
     * one unit.
     */
    @BindView(R.id.ll_screen_inventory_class)
    LinearLayout mLlScreenInventoryClass;
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money_title)
    TextView mTvTotalMoneyTitle;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.rl_total_info)
    RelativeLayout mRlTotalInfo;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.iv_line3)
    ImageView mIvLine3;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    /**
     * Rows gathered across pages; costChartAdapter is built on this same list object, so it is
     * only cleared and appended in place.
     */
    private List<InventoryCostChartbean.DataBean.InfoBean.ListBean> costChartItems;
    /**
     * Sent as the class filter only when non-empty; it stays unset until a class entry is chosen.
     */
    private String inventoryClassId;// 当前筛选的存货分类id
    /**
     * Id of the class whose children fill the deeper column; the prepended 全部 entry in that column
     * filters by this id.
     */
    private String parentInventoryClassId;// 父级分类id,点击“全部”时使用
    /**
     * Page to request next; loadedPage is the last page whose response was applied, so load-more
     * builds on loaded data rather than on a request that may have failed.
     */
    private int page = 1;
    private int loadedPage = 1;
    private InventoryCostChartAdapter costChartAdapter;
    private WarehouseList4ScreenAdapter warehouseAdapter;
    /**
     * Warehouse options with a synthetic 全部仓库 entry at index 0; the adapter shares this list, so
     * reloads clear and refill it.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> warehouseList;
    private String warehouseName;
    private String className;
    private ScreenParentInventoryAdapter screenParentAdapter;
    private SecondInventoryAdapter screenSecondAdapter;
    private ThirdInventoryAdapter screenThirdAdapter;
    /**
     * The three column lists; the adapters hold these objects, and the deeper two are refilled in
     * place whenever a parent entry with children is clicked.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> parentClassList = new ArrayList<>();
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> firstSubclassList = new ArrayList<>();
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> secondSubclassList = new ArrayList<>();
    private String warehouseId;// 当前筛选的仓库id
    /**
     * -1 means no sort field is put into the request; 1 and 2 sort quantity ascending and
     * descending, 3 and 4 sort amount ascending and descending.
     */
    private int sortType = -1;// 排序参数1实存数量升2降3成本金额升4降

    /**
     * Called through EventBus for the NOTIFY_BROKEN_NET tag, so that a pull-to-refresh or
     * load-more spinner stops when the network drops instead of spinning forever.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean netBean) {
        try {
            // The event can arrive while the activity is finishing or before its views are bound,
            // so the refresh layout is checked first.
            if (!isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * Central click handler. While a filter panel is open, every header tap only closes it; a
     * second tap is then needed to act.
     */
    @OnClick({R.id.iv_back, R.id.ll_quantity, R.id.ll_cost, R.id.ll_class, R.id.ll_warehouse, R.id.iv_shadow, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quantity:
                if (isScreenExpanded()) {
                    hideScreen(false, false);
                    return;
                }
                mIvCostArrow.setBackgroundResource(R.drawable.up_down_arrow_default);
                mTvCost.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black_text));
                mTvQuantity.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.red_ai_shu_ye));
                // The flag before the tap decides the new state. Example: the first tap reads
                // false, sets true, shows the up arrow and sends sortType 1; the next tap reads
                // true and sends 2.
                boolean selectedQuantity = mIvQuantityArrow.isSelected();
                mIvQuantityArrow.setSelected(!selectedQuantity);
                mIvQuantityArrow.setBackgroundResource(selectedQuantity ? R.drawable.up_down_arrow_down : R.drawable.up_down_arrow_up);
                sortType = !selectedQuantity ? 1 : 2;// 排序参数:1实存数量升2降3成本金额升4降
                // A new sort order invalidates loaded pages, so paging restarts from the first
                // page, which also clears costChartItems.
                page = 1;
                loadCostChart();
                break;
            case R.id.ll_cost:
                if (isScreenExpanded()) {
                    hideScreen(false, false);
                    return;
                }
                // Only the quantity arrow's image is reset; its selected flag is kept, so
                // returning to that column continues toggling from its last direction.
                mIvQuantityArrow.setBackgroundResource(R.drawable.up_down_arrow_default);
                mTvQuantity.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black_text));
                mTvCost.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.red_ai_shu_ye));
                boolean selectedCost = mIvCostArrow.isSelected();
                mIvCostArrow.setSelected(!selectedCost);
                mIvCostArrow.setBackgroundResource(selectedCost ? R.drawable.up_down_arrow_down : R.drawable.up_down_arrow_up);
                // First tap on the amount column sends 3 (ascending), the next sends 4
                // (descending).
                sortType = !selectedCost ? 3 : 4;// 排序参数:1实存数量升2降3成本金额升4降
                page = 1;
                loadCostChart();
                break;
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.ll_warehouse:
                if (isScreenExpanded()) {
                    hideScreen(false, false);
                    return;
                }
                // 1 opens the warehouse panel and 0 the class panel; see openScreen.
                openScreen(1);
                break;
            case R.id.ll_class:
                if (isScreenExpanded()) {
                    hideScreen(false, false);
                    return;
                }
                openScreen(0);
                break;
            // Both overlays close whichever panel is open and clear both arrow flags.
            case R.id.iv_shadow:
            case R.id.iv_shadow2:
                hideScreen(false, false);
                break;
        }
    }

    /**
     * Treats a selected arrow as an open panel; hideScreen clears both flags, and that is how this
     * method sees a panel as closed.
     */
    private boolean isScreenExpanded() {
        return mIvStockClassArrow.isSelected() || mIvWarehouseArrow.isSelected();
    }

    /*************************************************************************************
     * 初始次分类筛选弹出框recycleView及它下面点击事件的处理
     ******************************/
    private void initParentAdapter() {
        // The adapter is created once and bound to parentClassList; later calls only refresh it.
        if (screenParentAdapter == null) {
            screenParentAdapter = new ScreenParentInventoryAdapter(R.layout.item_screen_inventory_class, parentClassList);
            screenParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: every entry is cleared before the clicked one is marked.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean : parentClassList) {
                        listBean.setParentSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean clickedParentClass = parentClassList.get(position);
                    clickedParentClass.setParentSelect(true);
                    screenParentAdapter.notifyDataSetChanged();
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> firstSubClass = clickedParentClass.getChilds();
                    // A class with no children is a final choice: it becomes the filter, the panel
                    // closes, and the deeper columns are hidden and cleared.
                    if (firstSubClass.size() == 0) {
                        // 选中的类型没有子类时
                        inventoryClassId = clickedParentClass.getId();
                        className = clickedParentClass.getName();// 顶部筛选管理显示的种类
                        hideScreen(false, false);
                        mTvClass.setText(className);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        // Clears only the second and third levels; the parent column keeps the
                        // highlight just set on the clicked entry.
                        clearSelections(false, true, true);
                        // Any change of class filter restarts paging at page 1 so the report and
                        // its totals are rebuilt.
                        showLoadingDialog();
                        page = 1;
                        loadCostChart();
                    } else {
                        // A class with children opens the middle column: its list is replaced with
                        // the children plus a leading 全部 entry that stands for the parent class
                        // itself.
                        mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                        /**
                         * 一级子类列表----中间
                         */
                        firstSubclassList.clear();
                        firstSubclassList.addAll(firstSubClass);
                        // Remembered so that choosing 全部 in the middle column filters by this
                        // parent.
                        parentInventoryClassId = clickedParentClass.getId();
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX allChild2 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                        allChild2.setName("全部");
                        firstSubclassList.add(0, allChild2);
                        initSecondAdapter();
                        // Index 0 is the 全部 entry added just above. In both branches the third
                        // column stays hidden until a middle entry that has children is clicked.
                        List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> secondSubClass = firstSubclassList.get(0).getChilds();
                        if (secondSubClass == null) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);// 先不显示
                            secondSubclassList.clear();
                            secondSubclassList.addAll(secondSubClass);
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean allChild = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            allChild.setName("全部");
                            secondSubclassList.add(0, allChild);
                            initThirdAdapter();
                        }
                    }
                    LogUtils.log("父类选中: " + className);
                    LogUtils.log("父类选中mInventoryId: " + inventoryClassId);
                }
            });
            mRecyclerViewScreenFirst.setAdapter(screenParentAdapter);
        } else {
            screenParentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始第二类分类recycleView及它下面点击事件的处理
     */
    private void initSecondAdapter() {
        // Created once over firstSubclassList; the parent column's click handler refills that list
        // and then calls this again to refresh it.
        if (screenSecondAdapter == null) {
            screenSecondAdapter = new SecondInventoryAdapter(R.layout.item_screen_inventory_class, firstSubclassList);
            screenSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX listBeanX : firstSubclassList) {
                        listBeanX.setFirstSubclassSelect(false);// 先将所有的都设为未选中状态
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX selectedSecondSubClass = firstSubclassList.get(position);
                    selectedSecondSubClass.setFirstSubclassSelect(true);// 赋值给当前点击的种类
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdSubClass = selectedSecondSubClass.getChilds();
                    // A middle entry with no children ends the selection; otherwise its children
                    // fill the third column.
                    if (thirdSubClass.size() == 0) {
                        // 选中的一级子类没有下级分类时
                        if (position > 0) {
                            inventoryClassId = selectedSecondSubClass.getId();
                            className = selectedSecondSubClass.getName();// 顶部筛选管理显示的种类
                            mTvClass.setText(className);
                        } else {
                            inventoryClassId = parentInventoryClassId;// 点击全部时id=父级id
                            className = selectedSecondSubClass.getParentName(); // 点击全部時设为父級分類
                            mTvClass.setText("全部");
                        }
                        hideScreen(false, false);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        // The middle column keeps its new highlight; only the hidden third column
                        // is cleared.
                        clearSelections(false, false, true);
                        showLoadingDialog();
                        page = 1;
                        loadCostChart();
                    } else {
                        // The clicked subclass becomes the parent for the third column, so 全部
                        // there filters by this subclass.
                        parentInventoryClassId = selectedSecondSubClass.getId();
                        // 选中某二级分类时如果有三级分类
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        secondSubclassList.clear();
                        secondSubclassList.addAll(thirdSubClass);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean allChild = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        allChild.setName("全部");
                        secondSubclassList.add(0, allChild);
                        initThirdAdapter();
                    }
                    LogUtils.log("一级子类选中: " + className);
                    LogUtils.log("一级子类选中mInventoryId: " + inventoryClassId);
                    // Refreshes the middle column in both branches so the single-selection
                    // highlight is shown.
                    screenSecondAdapter.notifyDataSetChanged();
                }
            });
            mRecyclerViewScreenSecond.setAdapter(screenSecondAdapter);
        } else {
            screenSecondAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化第三类分类recycleView
     */
    private void initThirdAdapter() {
        // Third column handler; every click here is final, so it always closes the panel and
        // reloads.
        if (screenThirdAdapter == null) {
            screenThirdAdapter = new ThirdInventoryAdapter(R.layout.item_screen_inventory_class, secondSubclassList);
            screenThirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean childsBean : secondSubclassList) {
                        // 先将所有的都设为未选中状态
                        childsBean.setSecondSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean selectedThirdSubClass = secondSubclassList.get(position);
                    selectedThirdSubClass.setSecondSubclassSelect(true);// 赋值给当前点击的种类
                    // As in the middle column, position 0 is 全部 and uses parentInventoryClassId;
                    // other positions use their own id.
                    if (position > 0) {
                        inventoryClassId = selectedThirdSubClass.getId();
                        className = selectedThirdSubClass.getName();// 顶部筛选管理显示的种类
                        mTvClass.setText(className);
                    } else {
                        inventoryClassId = parentInventoryClassId;// 点击全部時id=父級id
                        className = selectedThirdSubClass.getParentName(); // 点击全部時设为父級分類
                        mTvClass.setText("全部");
                    }
                    LogUtils.log("二级子类选中: " + className);
                    LogUtils.log("二级子类选中mInventoryId: " + inventoryClassId);
                    hideScreen(false, false);
                    mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                    mIvStockClassArrow.setSelected(false);
                    mIvShadow.setVisibility(View.INVISIBLE);
                    screenThirdAdapter.notifyDataSetChanged();
                    showLoadingDialog();
                    page = 1;
                    loadCostChart();
                }
            });
            mRecyclerViewScreenThird.setAdapter(screenThirdAdapter);
        } else {
            screenThirdAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData2() {
        loadInventoryClassList(true);
        loadWarehouseList(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenFirst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenThird.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewSingleScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Load-more runs only on an explicit pull-up, never on scrolling near the end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and turns load-more back on, in case a short
                // page had turned it off.
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadCostChart();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Based on loadedPage, not on page. Example: pages 1 and 2 loaded, so 3 is asked
                // for; if page 3 fails, loadedPage stays 2 and the next pull asks for 3 again.
                page = loadedPage + 1;
                loadCostChart();
            }
        });
        // Touching the search field closes any open filter panel; returning false lets the
        // EditText still take the touch for focus and cursor placement.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);// 再次点击显示光标
                hideScreen(false, false);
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
                // The icon is hidden while text is present. Typing alone never queries; only
                // clearing the field reloads, so the report returns to the unfiltered keyword
                // state.
                String keyword = s.toString();
                mIvSearchIcon.setVisibility((!StringUtil.isNullOrEmpty(keyword) && keyword.length() != 0) ? View.INVISIBLE : View.VISIBLE);
                if (StringUtil.isNullOrEmpty(keyword)) {
                    showLoadingDialog();
                    page = 1;
                    loadCostChart();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action with empty text shows a toast instead of querying; with
                // text, it reloads from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        showLoadingDialog();
                        page = 1;
                        loadCostChart();
                    }
                }
                // The action is always consumed, so the keyboard's default handling of any action
                // is suppressed.
                return true;
            }
        });
        showLoadingDialog();
        loadCostChart();
    }

    @Override
    public int getLayoutId() {
        // Registers with EventBus so onMessage gets broken-network events; onRelease unregisters,
        // so each registration is paired with one removal.
        EventBus.getDefault().register(this);
        return R.layout.activity_inventory_cost_chart;
    }

    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
        super.onRelease();
    }

    /**
     * 展开筛选
     *
     * @param type 0表示展开分类筛选，1表示展开仓库筛选
     */
    private void openScreen(int type) {
        // Hides the cursor and keyboard so the panel is not covered while it is open.
        mEtSearch.setCursorVisible(false);
        hideSoftInput();
        // Exactly one arrow is selected, so isScreenExpanded sees an open panel from this point,
        // even while its data is still loading.
        mIvStockClassArrow.setSelected(type == 0);
        mIvWarehouseArrow.setSelected(type == 1);
        if (mIvStockClassArrow.isSelected()) {
            // If the startup fetch has not produced an adapter, it fetches again with isInit
            // false, so the response handler opens the panel itself.
            if (screenParentAdapter == null) {
                showLoadingDialog();
                loadInventoryClassList(false);
            } else {
                showScreen(true);
            }
        } else {
            // The warehouse panel replaces the class columns and shows the overlay at once, even
            // before its list arrives.
            mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);
            if (warehouseAdapter == null) {
                showLoadingDialog();
                loadWarehouseList(false);
            } else {
                showScreen(false);
            }
        }
    }

    /**
     * 隐藏筛选
     *
     * @param status1 分类筛选箭头的选中状态
     * @param status2 仓库筛选箭头的选中状态
     */
    private void hideScreen(boolean status1, boolean status2) {
        // Both arguments are false in every call here, so each call closes both panels and clears
        // both open flags.
        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
        mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        mIvShadow.setVisibility(View.INVISIBLE);
        mIvShadow2.setVisibility(View.INVISIBLE);
        mIvStockClassArrow.setSelected(status1);
        mIvWarehouseArrow.setSelected(status2);
    }

    /**
     * 展示筛选
     *
     * @param status true表示分类筛选，false表示仓库筛选
     */
    private void showScreen(boolean status) {
        // true shows the class columns; false attaches the warehouse adapter to the single list
        // and shows it. The adapter must already exist.
        mIvShadow.setVisibility(View.VISIBLE);
        mIvShadow2.setVisibility(View.VISIBLE);
        if (status) {
            mLlScreenInventoryClass.setVisibility(View.VISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerViewSingleScreen.setAdapter(warehouseAdapter);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空各级分类的选中状态
     */
    private void clearSelections(boolean level1, boolean level2, boolean level3) {
        // Each flag clears the selection marks of one level and refreshes that level's adapter if
        // it has been created.
        if (level1) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean inventoryClass : parentClassList) { // 先整个列表全不选
                inventoryClass.setParentSelect(false);
            }
            if (screenParentAdapter != null) {
                screenParentAdapter.notifyDataSetChanged();
            }
        }
        if (level2) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX inventoryClass : firstSubclassList) { // 先整个列表全不选
                inventoryClass.setFirstSubclassSelect(false);
            }
            if (screenSecondAdapter != null) {
                screenSecondAdapter.notifyDataSetChanged();
            }
        }
        if (level3) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean inventoryClass : secondSubclassList) { // 先整个列表全不选
                inventoryClass.setSecondSubclassSelect(false);
            }
            if (screenThirdAdapter != null) {
                screenThirdAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载存货分类数据
     */
    private void loadInventoryClassList(final boolean isInit) {
        showLoadingDialog();
        /**
         * 获取参数
         */
        String json4OkGo = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + json4OkGo);
        PostRequest<String> stringPostRequest = OkGo.<String>post("http://api.inventory.example/api/InventoryClass/FindList").upJson(json4OkGo);
        stringPostRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // Retry callback from CustomStringCallBack; it re-issues the same request only
                    // while the activity is not finishing, and keeps the same isInit mode.
                    if (InventoryCostChartActivity.this != null && !InventoryCostChartActivity.this.isFinishing()) {
                        loadInventoryClassList(isInit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String jsonObject) {
                LogUtils.log("存货分类列表 onCallBackSuccess: " + jsonObject);
                InventoryClassList4ScreenBean classList4ScreenBean = App.getGson().fromJson(jsonObject, InventoryClassList4ScreenBean.class);
                // Data is applied only when both the outer ret matches App.successCode and the
                // inner code is 0; any other response leaves the columns unchanged.
                if (classList4ScreenBean.getRet() == App.successCode) {
                    if (classList4ScreenBean.getData().getCode() == 0) {
                        // The server list replaces the field, or an empty list if it is null, so
                        // the code below can insert into it.
                        parentClassList = classList4ScreenBean.getData().getInfo().getList();
                        if (parentClassList == null) parentClassList = new ArrayList<>();
                        // Captured before 全部分类 is inserted, so it is the server's first class, or
                        // null when the server returned none.
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean = parentClassList.isEmpty() ? null : parentClassList.get(0);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean allParent = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean();
                        allParent.setName("全部分类");
                        parentClassList.add(0, allParent);
                        initParentAdapter();
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        // Prefills the hidden deeper columns from the first real class, so they
                        // have content before any click.
                        if (listBean != null) firstSubclassList.addAll(listBean.getChilds());// 同时初始化隐藏的二、三级分类
                        if (firstSubclassList.size() == 0) {
                            mRecyclerViewScreenSecond.setVisibility(View.GONE);
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX allChild = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                            allChild.setName("全部");
                            firstSubclassList.add(0, allChild);
                            initSecondAdapter();
                            // Index 1 is the first real subclass, because index 0 was just taken
                            // by 全部; its children prefill the third column.
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX firstChild = firstSubclassList.get(1);
                            secondSubclassList.addAll(firstChild.getChilds());
                            if (secondSubclassList.size() == 0) {
                                mRecyclerViewScreenThird.setVisibility(View.GONE);
                            } else {
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean allThird = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                                allThird.setName("全部");
                                secondSubclassList.add(0, allThird);
                                initThirdAdapter();
                            }
                        }
                        // On a lazy load triggered by openScreen, the class panel is opened once
                        // the data is in place.
                        if (!isInit) {
                            showScreen(true);
                        }
                    }
                }

            }
        });
    }

    private void loadWarehouseList(boolean isInit) {
        showLoadingDialog();
        /**
         * 获取参数
         */
        HashMap<String, Object> paramsMap = new HashMap<>();
        WareHouseListWithoutDisableBean bean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        // One page of up to 1000 rows is requested, so the warehouse picker is fetched in a single
        // call without paging.
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        bean.setPagination(paginationBean);
        paramsMap.put("info", bean);
        // The warehouse request nests the pagination under the "info" key.
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        PostRequest<String> stringPostRequest = OkGo.<String>post("http://api.inventory.example/api/Warehouse/FindList").upJson(json4OkGo);
        stringPostRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (InventoryCostChartActivity.this != null && !InventoryCostChartActivity.this.isFinishing()) {
                        loadWarehouseList(isInit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String jsonObject) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + jsonObject);
                MeteringBean generalWarehouseBean = App.getGson()
                        .fromJson(jsonObject, MeteringBean.class);
                if (generalWarehouseBean.getRet() == App.successCode) {
                    if (generalWarehouseBean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> list = generalWarehouseBean.getData().getInfo().getList();
                        if (list == null) list = new ArrayList<>();
                        // The list is created once and refilled in place, so an existing adapter
                        // sees new data through notifyDataSetChanged.
                        if (warehouseList == null) warehouseList = new ArrayList<>();
                        warehouseList.clear();
                        // 全部仓库 is built without an id, so when its id is null or empty
                        // loadCostChart leaves out the warehouse filter.
                        MeteringBean.DataBean.InfoBean.ListBean defaultEntity = new MeteringBean.DataBean.InfoBean.ListBean();
                        defaultEntity.setName("全部仓库");
                        warehouseList.add(defaultEntity);
                        warehouseList.addAll(list);
                        if (warehouseAdapter == null) {
                            warehouseAdapter = new WarehouseList4ScreenAdapter(R.layout.item_textview_4_screen, warehouseList);
                            warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // 让打钩标记在点击item时候改变
                                    for (int i = 0; i < warehouseList.size(); i++) {
                                        warehouseList.get(i).setSelect(position == i);
                                    }
                                    warehouseName = warehouseList.get(position).getName();
                                    // The chosen id becomes the report's warehouse filter; the
                                    // panel closes and the report reloads from page 1.
                                    warehouseId = warehouseList.get(position).getId();
                                    LogUtils.log("仓库名称: " + warehouseName);
                                    mTvWarehouse.setText(warehouseName);
                                    hideScreen(false, false);
                                    showLoadingDialog();
                                    page = 1;
                                    loadCostChart();
                                }
                            });
                        } else {
                            warehouseAdapter.notifyDataSetChanged();
                        }
                        // Same lazy-open rule as the class list: only a load started from
                        // openScreen shows the panel.
                        if (!isInit) {
                            showScreen(false);
                        }
                    }
                }

            }
        });
    }

    /**
     * 加载存货成本统计表数据
     */
    private void loadCostChart() {
        // A new first page turns load-more back on, because a short earlier result may have turned
        // it off.
        if (page == 1) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, Object> params = new HashMap<>();
        InventoryCostChartJsonBean bean = new InventoryCostChartJsonBean();
        // Each filter is sent only when set; empty keyword, warehouse or class values and sortType
        // -1 are left out of the request.
        String keyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(keyword)) bean.setKeyword(keyword);
        if (!StringUtil.isNullOrEmpty(warehouseId)) bean.setWarehouseId(warehouseId);
        if (!StringUtil.isNullOrEmpty(inventoryClassId)) bean.setInventoryClassId(inventoryClassId);
        if (sortType != -1)
            bean.setSortType(sortType);
        InventoryCostChartJsonBean.PaginationBean paginationBean = new InventoryCostChartJsonBean.PaginationBean();
        paginationBean.setPage(page);
        // Pages hold 10 rows, and the response handler uses the same 10 to detect the last page.
        paginationBean.setRows(10);
        bean.setPagination(paginationBean);
        params.put("info", bean);
        String json4OkGo = buildParams(params);
        LogUtils.log("存货库存成本统计表json4OkGo: " + json4OkGo);
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.inventory.example/api/Report/SFCList").upJson(json4OkGo);
        stringPostRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // On retry the current page, filters and sort are read again when the request
                    // is rebuilt, so any change made meanwhile is used.
                    if (InventoryCostChartActivity.this != null && !InventoryCostChartActivity.this.isFinishing()) {
                        loadCostChart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String result) {
                LogUtils.log("存货库存成本统计表 onCallBackSuccess:  ");
                Logger.json(result);
                InventoryCostChartbean inventoryCostChartbean = App.getGson().fromJson(result, InventoryCostChartbean.class);
                // The refresh and load-more spinners stop as soon as any response is parsed,
                // whatever its result code.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (inventoryCostChartbean.getRet() == App.successCode) {
                    if (inventoryCostChartbean.getData().getCode() == 0) {
                        List<InventoryCostChartbean.DataBean.InfoBean.ListBean> items = inventoryCostChartbean.getData().getInfo().getList();
                        if (costChartItems == null) costChartItems = new ArrayList<>();
                        // A page of fewer than 10 rows is treated as the last one. Example: a page
                        // with 7 rows turns load-more off.
                        if (items.size() < 10) mSmartRefreshLayout.setEnableLoadMore(false);
                        // Totals and the item count come from page 1 only; later pages just append
                        // rows.
                        if (page == 1) {
                            double totalQuantity = inventoryCostChartbean.getData().getInfo().getTotalQuantity();
                            double totalAmount = inventoryCostChartbean.getData().getInfo().getTotalAmount();
                            int inventoryClassCount = inventoryCostChartbean.getData().getInfo().getInventoryCount();
                            // The amount is shown with grouping and two decimals. Example: 12345.6
                            // is shown as "12,345.60" after the ¥ sign.
                            String totalMoney = new DecimalFormat("#,##0.00").format(totalAmount);
                            String totalCount = StringUtil.formatDecimal(totalQuantity);
                            mTvInventoryType.setText(String.format("存货种类：%d种", inventoryClassCount));
                            mTvTotalCount.setText(String.format("总数量：%s", totalCount));
                            mTvTotalMoney.setText(String.format("¥ %s", totalMoney));
                            costChartItems.clear();
                        }
                        costChartItems.addAll(items);
                        // Recorded only after a page is applied, so load-more always continues
                        // from data that is really shown.
                        loadedPage = page;
                        // The empty view appears only when the first page has no rows; an empty
                        // later page leaves the list as it is.
                        if (items.size() == 0 && page == 1) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mRlTotalInfo.setVisibility(View.VISIBLE);
                            // The adapter is created on the first non-empty result; later results
                            // refresh it, and a new page 1 scrolls back to the top.
                            if (costChartAdapter == null) {
                                costChartAdapter = new InventoryCostChartAdapter(R.layout.item_inventory_cost_chart, costChartItems);
                                mRecyclerView.setAdapter(costChartAdapter);
                            } else {
                                if (page == 1)
                                    mRecyclerView.scrollToPosition(0);
                                costChartAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A response with a success ret but a non-zero inner code shows the
                        // server's message as a toast.
                        ToastUtil.showTextToast(App.getInstance(), inventoryCostChartbean.getData().getMsg());
                    }
                }
            }
        });
    }
}
