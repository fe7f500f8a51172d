/*
 * Lets the user pick inventory items for a sales document, keep them in a cart, and hand the cart
 * back to the screen that opened it. Startup first asks the server whether the user may view
 * inventory and only then builds the list, so nothing else runs until that check returns. The
 * paged list is queried through one method that reads shared fields: keyword, class id, warehouse
 * id, sort fields and page counter, which the search box, the three filter panels, pull-to-refresh
 * and load more all set before calling it. Tapping an item or scanning a bar code opens
 * AddOrEditGoodActivity; the edited item returns on the EventBus tag COMPLETE_ORDER_INFO and is
 * merged into the cart, which drives the kind count, piece count and money labels. Confirming
 * posts the cart on COMPLETE_CHOOSE and closes the screen.
 */
package com.telnonia.aishuye.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.InventoryListAdapter;
import com.telnonia.aishuye.adapter.Order4ScreenAdapter;
import com.telnonia.aishuye.adapter.ScreenParentInventoryAdapter;
import com.telnonia.aishuye.adapter.SecondInventoryAdapter;
import com.telnonia.aishuye.adapter.ShopCarAdapter;
import com.telnonia.aishuye.adapter.ThirdInventoryAdapter;
import com.telnonia.aishuye.adapter.WarehouseList4ScreenAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.FindSalesListJsonBean;
import com.telnonia.aishuye.bean.InventoryByBarCodeBean;
import com.telnonia.aishuye.bean.InventoryClassList4ScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.StockOrderScreenBean;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.PermissionUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 为销售单据选择存货: 支持分类/仓库/排序筛选、扫码和购物车
 */
public class InventoryList4SalesActivity extends BaseActivity {

    @BindView(R.id.iv_name_order_arrow)
    ImageView mIvNameOrderArrow;
    @BindView(R.id.iv_warehouse_arrow)
    ImageView mIvWarehouseArrow;
    @BindView(R.id.iv_stock_class_arrow)
    ImageView mIvStockClassArrow;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_shop_car)
    LinearLayout mLlShopCar;
    @BindView(R.id.recyclerView_screen_first)
    RecyclerView mRecyclerViewScreenFirst;
    @BindView(R.id.recyclerView_screen_second)
    RecyclerView mRecyclerViewScreenSecond;
    @BindView(R.id.recyclerView_screen_third)
    RecyclerView mRecyclerViewScreenThird;
    @BindView(R.id.ll_screen_inventory_class)
    LinearLayout mLlScreenInventoryClass;
    @BindView(R.id.tv_stock_class)
    TextView mTvStockClass;
    @BindView(R.id.ll_stock_class)
    LinearLayout mLlStockClass;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    /**
     * Hidden together with the warehouse filter header when tabPosition is 0.
     */
    @BindView(R.id.iv_vertical_line)
    ImageView mIvVerticalLine;
    @BindView(R.id.ll_warehouse)
    LinearLayout mLlWarehouse;
    @BindView(R.id.tv_name_order)
    TextView mTvNameOrder;
    @BindView(R.id.ll_name_order)
    LinearLayout mLlNameOrder;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreenTitle;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_clear_shop_car)
    LinearLayout mLlClearShopCar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Also read back as state: the cart plus and minus buttons parse this text with
     * Double.valueOf, so only plain numbers from StringUtil.formatDecimal may be written here.
     */
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView_shop_car)
    RecyclerView mRecyclerViewShopCar;
    /**
     * onInfoComplete parses this text with Integer.valueOf, so it must only ever hold an integer
     * string such as "0" or "3".
     */
    @BindView(R.id.tv_class_count)
    TextView mTvClassCount;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.recyclerView_single_screen)
    RecyclerView mRecyclerViewSingleScreen;
    /**
     * Read from the TAB_POSITION extra, default 0. A value of 0 chooses the first list endpoint,
     * hides the warehouse filter and stores dates as expected delivery dates; any other value uses
     * the second endpoint and delivery dates; 2 also sends IS_REDUCE_ORDER as true.
     */
    private int tabPosition;
    /**
     * Passed in by the caller, sent with every list query and forwarded to the item editor.
     */
    private String voucherDate;
    /**
     * Top level of the class filter, with an inserted "全部分类" entry at index 0 once loaded; the
     * second and third levels likewise get a "全部" entry at index 0.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> parentClasses = new ArrayList<>();
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> secondClasses = new ArrayList<>();
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdClasses = new ArrayList<>();
    /**
     * Stays null until the first successful list response; the list adapter keeps this same
     * reference, so it is cleared and refilled in place, never replaced.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> salesList;
    /**
     * Cart rows, newest first. May be replaced in initView by the list decoded from the
     * SHOP_CAR_LIST extra, which happens before the cart adapter is ever created.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarList = new ArrayList<>();
    private List<MeteringBean.DataBean.InfoBean.ListBean> warehouseList;
    private ScreenParentInventoryAdapter parentClassAdapter;
    private SecondInventoryAdapter secondClassAdapter;
    private ThirdInventoryAdapter thirdClassAdapter;
    private ArrayAdapter spinnerAdapter;
    private WarehouseList4ScreenAdapter warehouseAdapter;
    private Order4ScreenAdapter orderAdapter;
    /**
     * Id of the last parent or second-level class that has children; used as the filter when a
     * lower level's "全部" entry at position 0 is picked.
     */
    private String parentClassId;
    /**
     * Inventory class id sent with the list query; empty or null means no class filter.
     */
    private String classId;           // 参数
    private String className;         // 中间过程
    private String warehouseId;
    private String warehouseName;
    private InventoryListAdapter inventoryListAdapter;
    private ArrayList<StockOrderScreenBean> orderOptions;
    private String orderField;
    private String sortField;
    private ShopCarAdapter shopCarAdapter;
    private String expectedDeliveryDate;
    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    private int scanRequestCode = 10010;
    /**
     * Counts from 1. Every new query resets it to 1, and only load more sets it one past the last
     * loaded page.
     */
    private int pageNumber = 1;
    /**
     * Last page that actually arrived; only a successful response updates it, so load more after a
     * failed request asks for the same next page again.
     */
    private int loadedPageNumber = 1;
    private Dialog deleteItemDialog;
    private Dialog clearCartDialog;
    private Dialog confirmDialog;
    private int clickedPosition;
    /**
     * Index into shopCarList of the last cart row touched; the delete dialog removes this row and
     * onInfoComplete removes it when an edit comes back.
     */
    private int selectedPosition;
    /**
     * True only when the editor was opened from a cart row; the list item and scan paths set it
     * false. onInfoComplete uses it to replace a row rather than add one.
     */
    private boolean isEditingShopCar;
    private String expectedOrderDate;
    /**
     * Total pieces across all cart rows, recomputed from scratch by onInfoComplete and
     * updateTotalInfo.
     */
    private double goodsCount;

    @Override
    public int getLayoutId() {
        // Registration happens whenever the base class asks for the layout; onRelease removes it,
        // so the two subscriber methods only receive events between those points.
        EventBus.getDefault().register(this);
        return R.layout.activity_stock_list;
    }

    @Override
    public void loadData2() {
        // Every other load waits for this permission check; initView runs only after the server
        // grants access.
        loadAuth();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean bean) {
        LogUtils.log("StockListActivity 编辑后的对象: " + App.getGson().toJson(bean));

        if (mTvGoodsCount.getVisibility() == View.INVISIBLE) {
            mTvGoodsCount.setVisibility(View.VISIBLE);
            // Passing true leaves the count and money labels as they are; only false zeroes them.
            resetCartCount(true);
        }
        int classCount = Integer.valueOf(mTvClassCount.getText().toString()).intValue();
        if (shopCarList == null) {
            shopCarList = new ArrayList<>();
        }
        if (isEditingShopCar) {            // 如果是编辑购物车内商品, 先删除原来的
            // In edit mode the original row is removed before the edited copy goes in, so the row
            // count stays the same and the kind count is not increased.
            shopCarList.remove(selectedPosition);
        }
        shopCarList.add(0, bean);         // 将最新选择的存放到索引为0的位置
        boolean isSame = false;             // 购物车中是否已有相同货品
        double totalPrice = 0;              // 保存单价*件数后的总额
        goodsCount = 0;                     // 商品总件数
        // An item is identified by inventoryId, falling back to id when inventoryId is empty; the
        // same rule is applied to each cart row below.
        String inventoryId = !StringUtil.isNullOrEmpty(bean.getInventoryId()) ? bean.getInventoryId() : bean.getId();
        for (int i = 0; i < shopCarList.size(); i++) {
            SlaesListBean.DataBean.InfoBean.ListBean item = shopCarList.get(i);
            String id = !StringUtil.isNullOrEmpty(item.getInventoryId()) ? item.getInventoryId() : item.getId();
            if (!StringUtil.isNullOrEmpty(id) && id.equals(inventoryId)) {    // 货品相同
                // Index 0 is the bean just inserted, so only a match further down means the item
                // was already in the cart. Duplicates stay as separate rows; they only stop the
                // kind count from growing.
                if (i > 0) {
                    isSame = true;
                }
            }
            // Example: the cart holds A (2 pieces, amount 20) and B arrives with 1 piece, amount
            // 5; the list becomes B, A, money 25.00, pieces 3, and kinds go from 1 to 2. If A
            // arrives again instead, isSame is true and kinds stay at 1.
            totalPrice = totalPrice + item.getTaxTotalAmount();
            goodsCount = goodsCount + item.getShopCarCount();      // 商品总件数
        }
        if (!isSame && !isEditingShopCar) {        // 如果不同才去增加货物种类数量
            classCount = classCount + 1;
        }
        showShopCarList();
        updateMoney(totalPrice);
        mTvGoodsCount.setText(StringUtil.formatDecimal(goodsCount));      // 商品总件数
        mTvClassCount.setText(String.valueOf(classCount));                 // 货物种类数量
    }

    /**
     * Posted after a failed token refresh in loadAuth to end any pending refresh or load
     * state. It is skipped while finishing, and errors are only logged.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean event) {

        try {
            /* 结束刷新和加载 */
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked, so any permission result here leads to the scanner; one
        // denied entry shows the toast and stops, and an all-granted result opens the scanner.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
                return;
            }
        }
        startScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data for the scan request code is handled; the scanner puts
        // the decoded text in the codedContent extra.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == scanRequestCode) {
                String codedContent = data.getStringExtra("codedContent");
                LogUtils.log("InventoryList4SalesActivity 条码回传: " + codedContent);
                RequestUtil.getInventoryByBarCode(codedContent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<InventoryByBarCodeBean>>() {
                    @Override
                    public void accept(Response<InventoryByBarCodeBean> response) {
                        InventoryByBarCodeBean body = response.body();
                        LogUtils.log("查询结果: " + App.getGson().toJson(body));
                        // A data code of 0 means the bar code matched an item; any other code
                        // shows the server's message instead.
                        if (body.getData().getCode() == 0) {
                            SlaesListBean.DataBean.InfoBean.ListBean bean = body.getData().getInfo();
                            // A scanned item always enters as a new cart row, exactly as if it had
                            // been tapped in the list.
                            isEditingShopCar = false;
                            Intent intent = new Intent(InventoryList4SalesActivity.this, AddOrEditGoodActivity.class);
                            if (!StringUtil.isNullOrEmpty(expectedDeliveryDate)) {
                                // The caller's date goes into the expected delivery field for tab
                                // 0 and into the delivery field for every other tab; with no date
                                // passed, the bean keeps its own.
                                if (tabPosition == 0) {
                                    bean.setExpectedDeliveryDate(expectedDeliveryDate);
                                } else {
                                    bean.setDeliveryDate(expectedDeliveryDate);
                                }
                            }
                            bean.setExpectedOrderDate(expectedOrderDate);
                            intent.putExtra("SALES_BEAN", bean);
                            intent.putExtra("TAB_POSITION", tabPosition);
                            intent.putExtra("IS_FROM_SALES", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            intent.putExtra("IS_REDUCE_ORDER", tabPosition == 2);
                            startActivity(intent);
                        } else {
                            ToastUtil.showTextToast(getApplicationContext(), body.getData().getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * 校验相机权限
     *
     * @return 是否获取相机权限
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later the check may ask the user, using request code 119; if it
            // returns false the toast shows now and onRequestPermissionsResult starts the scan
            // once the user grants. Older versions grant at install time, so true is returned.
            boolean checkResult = PermissionUtils.checkAndRequestPermissions(this, 119, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!checkResult) {
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
            }
            return checkResult;
        } else {
            return true;
        }
    }

    private void startScan() {
        // 打开二维码扫描界面
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }

    @OnClick({R.id.tv_confirm, R.id.ll_clear_shop_car, R.id.iv_shop_car, R.id.iv_scan, R.id.iv_shadow, R.id.iv_back, R.id.ll_stock_class, R.id.ll_warehouse, R.id.ll_name_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cart must hold at least one row before the confirm dialog opens.
            case R.id.tv_confirm:             // 确定
                if (shopCarList == null || shopCarList.size() == 0) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
                    return;
                }
                showConfirmDialog();
                break;
            case R.id.ll_clear_shop_car:      // 清空购物车
                showClearCartDialog();
                break;
            case R.id.iv_scan:                // 扫描二维码
                if (checkCameraPermission()) {      // 是否有相机权限
                    startScan();
                }
                break;
            case R.id.iv_shop_car:            // 购物车
                // The cart icon and the three filter headers act as toggles: while any panel or
                // the cart is open, a tap only closes everything. Example: with the warehouse
                // panel open, tapping the class header closes it, and a second tap opens the class
                // panel.
                if (hasOpenFilter()) {
                    setFilterArrows(false, false, false);
                } else {
                    // An empty cart is never opened; the toast explains why instead.
                    if (shopCarList.size() == 0) {
                        ToastUtil.showTextToast(getApplicationContext(), getString(R.string.empty_shop_car));
                        return;
                    }
                    mIvShadow.setVisibility(View.VISIBLE);
                    mLlShopCar.setVisibility(View.VISIBLE);
                    showShopCarList();
                }
                break;
            case R.id.iv_shadow:          // 铺满遮罩
                setFilterArrows(false, false, false);
                break;
            case R.id.iv_back:            // 返回
                // The keyboard is hidden before finishing so it does not stay on the screen that
                // is shown next.
                hideSoftInput();
                finish();
                break;
            case R.id.ll_stock_class:     // 存货分类筛选
                if (hasOpenFilter()) {
                    setFilterArrows(false, false, false);
                } else {
                    switchFilterTab(0);
                }
                break;
            case R.id.ll_warehouse:       // 仓库筛选
                if (hasOpenFilter()) {
                    setFilterArrows(false, false, false);
                } else {
                    switchFilterTab(1);
                }
                break;
            case R.id.ll_name_order:      // 名称排序筛选
                if (hasOpenFilter()) {
                    setFilterArrows(false, false, false);
                } else {
                    switchFilterTab(2);
                }
                break;
        }
    }

    /**
     * @return true: 打开了某个筛选或购物车  false: 都已关闭
     */
    private boolean hasOpenFilter() {
        // The selected state of each arrow doubles as the open flag for its panel, and the cart
        // counts as open while its layout is visible.
        return mIvStockClassArrow.isSelected() || mIvWarehouseArrow.isSelected() || mIvNameOrderArrow.isSelected() || mLlShopCar.getVisibility() == View.VISIBLE;
    }

    /**
     * 收起筛选面板和购物车, 设置三个箭头
     */
    private void setFilterArrows(boolean isClassSelect, boolean isWarehouseSelect, boolean isOrderSelect) {
        // Every overlay is hidden first, so the arrow states passed in never reopen a panel.
        // Callers that pass true for all three leave every arrow selected with nothing shown, and
        // the next header tap then takes the close branch.
        mLlShopCar.setVisibility(View.INVISIBLE);
        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
        mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        mIvShadow.setVisibility(View.INVISIBLE);
        mIvStockClassArrow.setSelected(isClassSelect);
        mIvWarehouseArrow.setSelected(isWarehouseSelect);
        mIvNameOrderArrow.setSelected(isOrderSelect);
        mLlShopCar.setVisibility(View.INVISIBLE);
    }

    /**
     * 切换筛选项卡
     *
     * @param position 0: 存货分类  1: 仓库  2: 名称排序
     */
    private void switchFilterTab(int position) {
        // Hides the search cursor and keyboard so they do not sit over the panel.
        mEtSearch.setCursorVisible(false);
        hideSoftInput();
        // Exactly one arrow ends up selected; showScreenPanel and the warehouse loader later read
        // these states to decide which panel to show.
        mIvStockClassArrow.setSelected(position == 0);
        mIvWarehouseArrow.setSelected(position == 1);
        mIvNameOrderArrow.setSelected(position == 2);
        if (mIvStockClassArrow.isSelected()) {            // 存货分类
            // The class panel is built lazily: with no adapter yet, the list is fetched and
            // loadClassList(true) opens the panel when it arrives.
            if (parentClassAdapter == null) {
                showLoadingDialog();
                loadClassList(true);
            } else {
                showScreenPanel(true);      // 加载分类筛选
            }
        } else {
            mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);
            if (mIvWarehouseArrow.isSelected()) {        // 仓库
                if (warehouseAdapter == null) {
                    showLoadingDialog();
                    loadWarehouseList(true);
                } else {
                    showScreenPanel(false);        // 加载仓库筛选
                }
            } else {                                 // 排序
                // The sort panel also waits for the warehouse adapter on first open;
                // showScreenPanel then sees the warehouse arrow unselected and shows the sort
                // options.
                if (warehouseAdapter == null) {
                    showLoadingDialog();
                    loadWarehouseList(true);
                } else {
                    showScreenPanel(false);          // 加载排序筛选
                }
            }
        }
    }

    private void loadAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.store.example/api/Inventory/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                // An expired token triggers a single refresh; App.isUpdateRequired blocks parallel
                // refreshes until a callback clears it. The loading dialog stays up until one does.
                if (response.body().getRet() == App.errorCode) {           // token过期
                    // A refresh already running means another request started it; this response is
                    // dropped and the loading dialog stays until that refresh calls back.
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                // On failure, pending spinners are stopped through
                                // NOTIFY_BROKEN_NET; loadAuth is not repeated here.
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                // On success, queued requests are retried and the permission check
                                // runs again.
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();
                                loadAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The answer is stored in a static field of MainActivity, so other screens
                    // reading it see this latest result.
                    MainActivity.inventoryLookAuth = response.body();
                    boolean hasAuth = MainActivity.inventoryLookAuth.getData().getInfo().isHasAuth();
                    // Only one of the main view and the no-permission view is visible; the list is
                    // built only when access is granted.
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);         // 存货主界面
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);     // 没有存货权限界面
                    if (hasAuth) {
                        initView();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Network errors only close the loading dialog; the screen keeps whatever
                // visibility it had.
                hideLoadingDialog(true);
            }
        });
    }

    private void initView() {
        // Reads everything the caller passed before any view setup, because the list request and
        // the editor extras depend on these values.
        voucherDate = getIntent().getStringExtra("VOUCHER_DATE");
        tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        if (tabPosition == 0) {
            mLlWarehouse.setVisibility(View.GONE);
            mIvVerticalLine.setVisibility(View.GONE);
        }
        expectedDeliveryDate = getIntent().getStringExtra("EXPECTED_DELIVERY_DATE");
        String shopCarListStr = getIntent().getStringExtra("SHOP_CAR_LIST");
        LogUtils.log("shopCarListStr: " + shopCarListStr);
        // A cart passed in as JSON is decoded with Gson and its totals recomputed; with no cart,
        // money and kinds are set to zero.
        if (!StringUtil.isNullOrEmpty(shopCarListStr)) {
            shopCarList = App.getGson().fromJson(shopCarListStr, new TypeToken<List<SlaesListBean.DataBean.InfoBean.ListBean>>() {
            }.getType());
            updateTotalInfo();
        } else {
            updateMoney(0);
            resetCartCount(false);
        }
        expectedOrderDate = getIntent().getStringExtra("EXPECTED_ORDER_DATE");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewShopCar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewScreenFirst.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewScreenSecond.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewScreenThird.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewSingleScreen.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A single divider instance is shared by the three vertical lists that draw dividers.
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
        mRecyclerViewShopCar.addItemDecoration(dividerLine);
        mRecyclerViewSingleScreen.addItemDecoration(dividerLine);
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            // Touching the search box shows its cursor and closes every panel; returning false
            // lets the EditText still handle the touch and open the keyboard.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                setFilterArrows(false, false, false);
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
                // The search icon shows only while the box is empty. Clearing the text reloads
                // page 1 with no keyword, so the full list comes back without pressing search.
                String input = s.toString();
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(input) || input.length() == 0 ? View.VISIBLE : View.INVISIBLE);
                if (StringUtil.isNullOrEmpty(input)) {       // 为0刷新数据
                    showLoadingDialog();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    pageNumber = 1;
                    loadSalesList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /* 判断是否是搜索键 */
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        hideSoftInput();
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        // A new keyword always starts again at page 1, re-enabling load more that
                        // an earlier short page may have switched off.
                        pageNumber = 1;
                        loadSalesList();
                    }
                }
                return true;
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
                // Also runs on every edit; when the box becomes empty it hides the keyboard and
                // reloads page 1.
                if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                    hideSoftInput();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    pageNumber = 1;
                    loadSalesList();
                }
            }
        });
        // Load more starts only when the user pulls, never automatically on reaching the end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the current filters and re-enables load
                // more.
                pageNumber = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadSalesList();
            }

        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {           // 加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is set one past the last loaded page before the request, and the
                // request reads it for its page number.
                pageNumber = loadedPageNumber + 1;
                loadSalesList();
            }
        });

        // The class and warehouse lists load in the background without opening their panels, so
        // the first tap on either header finds its adapter ready.
        showLoadingDialog();
        loadClassList(false);
        loadWarehouseList(false);
        initOrderScreen();
        loadSalesList();                     // 初始化加载一遍
    }

    /**
     * 加载名称排序的筛选集合
     */
    private void initOrderScreen() {
        // Builds the four sort choices: name and code, each ascending and descending. They are
        // local, so this panel needs no request.
        orderOptions = new ArrayList<>();
        StockOrderScreenBean sNameAsc = new StockOrderScreenBean("名称升序", "Name", "asc");            // 第二个属性始终为英文
        StockOrderScreenBean sNameDesc = new StockOrderScreenBean("名称降序", "Name", "desc");
        StockOrderScreenBean sNumAsc = new StockOrderScreenBean("编号升序", "Code", "asc");
        StockOrderScreenBean sNumDesc = new StockOrderScreenBean("编号降序", "Code", "desc");
        orderOptions.add(sNameAsc);
        orderOptions.add(sNameDesc);
        orderOptions.add(sNumAsc);
        orderOptions.add(sNumDesc);
        orderAdapter = new Order4ScreenAdapter(R.layout.item_textview_4_screen, orderOptions);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the clicked option stays marked selected; the adapter shows the mark when
                // the panel is next displayed.
                for (int i = 0; i < orderOptions.size(); i++) {
                    StockOrderScreenBean bean = orderOptions.get(i);
                    bean.setSelect(position == i);
                }
                StockOrderScreenBean bean = orderOptions.get(position);
                // These two values go into the pagination block of the next list query; while both
                // are empty, the query has no sort.
                orderField = bean.getOrder();
                sortField = bean.getSort();
                mTvNameOrder.setText(bean.getName());
                LogUtils.log("筛选: " + bean.getName() + " mOrder: " + orderField + "   mSort: " + sortField);
                mSmartRefreshLayout.setEnableLoadMore(true);
                pageNumber = 1;
                loadSalesList();
                // The query starts before the panel closes; both happen in the same click.
                setFilterArrows(false, false, false);        // 重置所有筛选
            }
        });
    }

    private View createDeleteDialogView() {
        View rootView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView textView = rootView.findViewById(R.id.tv_content);
        textView.setText(R.string.del_good);
        rootView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared after dismissing, so showDeleteDialog builds a fresh dialog
                // next time.
                deleteItemDialog.dismiss();
                deleteItemDialog = null;
            }
        });
        TextView rightButton = rootView.findViewById(R.id.tv_right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row chosen by selectedPosition, which the cart row click set just
                // before opening this dialog.
                shopCarList.remove(selectedPosition);
                // When the last row goes, the labels are zeroed and every overlay is hidden along
                // with the now-empty cart.
                if (shopCarList.size() == 0) {
                    resetCartCount(false);
                    setFilterArrows(true, true, true);
                }
                shopCarAdapter.notifyDataSetChanged();
                // Recomputes kinds, pieces and money over the rows that are left.
                updateTotalInfo();
                deleteItemDialog.dismiss();
                deleteItemDialog = null;
            }
        });
        return rootView;
    }

    private View createClearCartDialogView() {
        View rootView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView textView = rootView.findViewById(R.id.tv_content);
        textView.setText(R.string.clear_shop_car);
        rootView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCartDialog.dismiss();
                clearCartDialog = null;
            }
        });
        TextView rightButton = rootView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the cart in place and zeroes every label; the piece count is also
                // hidden, and onInfoComplete shows it again on the next added item.
                shopCarList.clear();
                mTvGoodsCount.setText("0.00");
                mTvGoodsCount.setVisibility(View.INVISIBLE);
                resetCartCount(false);
                setFilterArrows(true, true, true);
                clearCartDialog.dismiss();
                clearCartDialog = null;
            }
        });
        return rootView;
    }

    private void loadSalesList() {
        // The request body is a map with one "info" entry holding the filter bean, serialized by
        // buildParams.
        HashMap map = new HashMap<>();
        FindSalesListJsonBean sencodBean = new FindSalesListJsonBean();
        String keyword = mEtSearch.getText().toString();
        // Keyword, class and warehouse are sent only when non-empty; the voucher date is always
        // sent.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            sencodBean.setKeyword(keyword);
        }
        if (!StringUtil.isNullOrEmpty(classId)) {
            sencodBean.setInventoryClassId(classId);
        }
        if (!StringUtil.isNullOrEmpty(warehouseId)) {
            sencodBean.setWarehosueId(warehouseId);
        }
        sencodBean.setVoucherDate(voucherDate);
        FindSalesListJsonBean.PaginationBean paginationBean04 = new FindSalesListJsonBean.PaginationBean();
        // Pages are 10 rows, and pageNumber counts from 1; handleResponse relies on this same 10
        // to detect the last page.
        paginationBean04.setPage(pageNumber);
        paginationBean04.setRows(10);
        if (!StringUtil.isNullOrEmpty(sortField)) {
            paginationBean04.setSort(sortField);
        }
        if (!StringUtil.isNullOrEmpty(orderField)) {
            paginationBean04.setOrder(orderField);
        }
        sencodBean.setPagination(paginationBean04);
        map.put("info", sencodBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("存货列表(销售) json4OkGo: " + json4OkGo);
        String findUrl;
        // Tab 0 uses one list endpoint and every other tab uses the other; both take the same
        // request body.
        if (tabPosition == 0) {
            findUrl = "http://api.store.example/api/Inventory/FindSaOrderList";
        } else {
            findUrl = "http://api.store.example/api/Inventory/FindSaList";
        }
        LogUtils.log("存货列表(销售) url: " + findUrl);
        // Retry calls this method again, so it reads the current fields at that moment; filters
        // changed in between apply to the retried request.
        OkGo.<String>post(findUrl).upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // 界面未销毁时重新请求
                    if (InventoryList4SalesActivity.this != null && !InventoryList4SalesActivity.this.isFinishing()) {
                        loadSalesList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("存货列表(销售) onCallBackSuccess: " + body);
                // Both spinners are stopped first, so a refresh or load more ends even when the
                // response carries an error.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                SlaesListBean bean = App.getGson().fromJson(body, SlaesListBean.class);
                // Rows are used only when the outer ret equals App.successCode and the inner data
                // code is 0; any other response leaves the list as it was.
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        List<SlaesListBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // A page with fewer than the 10 requested rows calls setEnableLoadMore(false). Every new
                        // query calls setEnableLoadMore(true) before loading page 1.
                        if (list.size() < 10) {     // 不足一页
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (salesList == null) {
                            salesList = new ArrayList<>();
                        }
                        // Page 1 replaces the list and later pages append. Example: page 1 gives
                        // 10 rows; load more asks for page 2, which returns 4 rows, so the list
                        // holds 14, load more is switched off and loadedPageNumber becomes 2.
                        if (pageNumber == 1) {
                            salesList.clear();
                        }
                        salesList.addAll(list);
                        loadedPageNumber = pageNumber;
                        // The empty view appears only when page 1 itself is empty; an empty later
                        // page keeps the rows already shown.
                        if (salesList.size() == 0 && pageNumber == 1) {       // 没有数据显示空界面
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is built on the first non-empty result, with the layout
                            // chosen by tab, and afterwards only notified because it shares
                            // salesList.
                            if (inventoryListAdapter == null) {
                                if (tabPosition == 0) {
                                    inventoryListAdapter = new InventoryListAdapter(tabPosition, R.layout.item_sales_list, salesList);
                                } else {
                                    inventoryListAdapter = new InventoryListAdapter(tabPosition, R.layout.item_inventory_list_4_voucher, salesList);
                                }
                                inventoryListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        clickedPosition = position;
                                        // The bean taken from the list is changed in place with
                                        // the caller's dates before being sent to the editor.
                                        SlaesListBean.DataBean.InfoBean.ListBean bean = salesList.get(position);
                                        switch (view.getId()) {
                                            case R.id.rl_item:
                                                // Opening from the list always means a new cart row,
                                                // never an edit.
                                                isEditingShopCar = false;
                                                Intent intent = new Intent(InventoryList4SalesActivity.this, AddOrEditGoodActivity.class);
                                                if (!StringUtil.isNullOrEmpty(expectedDeliveryDate)) {
                                                    if (tabPosition == 0) {
                                                        bean.setExpectedDeliveryDate(expectedDeliveryDate);
                                                    } else {
                                                        bean.setDeliveryDate(expectedDeliveryDate);
                                                    }
                                                }
                                                bean.setExpectedOrderDate(expectedOrderDate);
                                                intent.putExtra("SALES_BEAN", bean);     // 新增货品是sales对象
                                                intent.putExtra("TAB_POSITION", tabPosition);
                                                intent.putExtra("IS_FROM_SALES", true);
                                                intent.putExtra("VOUCHER_DATE", voucherDate);
                                                // Only tab 2 marks the editor's item as a reduce
                                                // order.
                                                intent.putExtra("IS_REDUCE_ORDER", tabPosition == 2);
                                                startActivity(intent);
                                                break;
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(inventoryListAdapter);
                            } else {
                                inventoryListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void showShopCarList() {
        // The cart adapter and its click handling are created on first display; later calls only
        // refresh it.
        if (shopCarAdapter == null) {
            shopCarAdapter = new ShopCarAdapter(R.layout.item_shop_car, shopCarList);
            shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    // Every row action first records selectedPosition, which the delete dialog and
                    // onInfoComplete use later.
                    SlaesListBean.DataBean.InfoBean.ListBean bean = shopCarList.get(position);
                    double count = bean.getShopCarCount();
                    double changeRate = bean.getChangeRate();
                    switch (view.getId()) {
                        case R.id.iv_add:
                            // Plus adds one piece and keeps the main-unit count equal to pieces
                            // times changeRate. Example: 2 pieces at rate 12 become 3 pieces, 36
                            // in the main unit.
                            count = count + 1;
                            bean.setShopCarCount(count);
                            bean.setShopCarCount4MainUnit(count * changeRate);
                            shopCarAdapter.notifyItemChanged(position);
                            double addedCount = Double.valueOf(mTvGoodsCount.getText().toString());
                            // The label is updated from its own text, then updateTotalInfo
                            // recomputes the total from the rows and writes it again.
                            mTvGoodsCount.setText(StringUtil.formatDecimal(addedCount + 1));      // 商品总件数
                            updateTotalInfo();
                            break;
                        case R.id.iv_reduce:
                            // Minus stops at zero; a row at zero stays in the cart but is no
                            // longer counted as a kind.
                            if (count > 0) {
                                count = count - 1;
                                bean.setShopCarCount(count);
                                bean.setShopCarCount4MainUnit(count * changeRate);
                                shopCarAdapter.notifyItemChanged(position);
                                double reducedCount = Double.valueOf(mTvGoodsCount.getText().toString());
                                mTvGoodsCount.setText(StringUtil.formatDecimal(reducedCount - 1));      // 商品总件数
                                updateTotalInfo();
                            }
                            break;
                        case R.id.iv_del:
                            // Deletion waits for confirmation in the dialog, which removes the row
                            // at selectedPosition.
                            showDeleteDialog();
                            break;
                        case R.id.ll_item:
                            // Editing mode makes onInfoComplete remove this row when the edited
                            // copy comes back, instead of adding another row.
                            isEditingShopCar = true;
                            Intent intent = new Intent(InventoryList4SalesActivity.this, AddOrEditGoodActivity.class);
                            if (!StringUtil.isNullOrEmpty(expectedDeliveryDate)) {
                                if (tabPosition == 0) {
                                    bean.setExpectedDeliveryDate(expectedDeliveryDate);
                                } else {
                                    bean.setDeliveryDate(expectedDeliveryDate);
                                }
                            }
                            bean.setExpectedOrderDate(expectedOrderDate);
                            intent.putExtra("SALES_BEAN", bean);     // 新增货品是sales对象
                            intent.putExtra("TAB_POSITION", tabPosition);
                            intent.putExtra("IS_FROM_SALES", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            intent.putExtra("IS_REDUCE_ORDER", tabPosition == 2);
                            startActivity(intent);
                            updateTotalInfo();
                            break;
                    }
                }
            });
            mRecyclerViewShopCar.setAdapter(shopCarAdapter);
        } else {
            shopCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the kind count, the total pieces and money from the cart.
     */
    private void updateTotalInfo() {
        // Kinds count only rows with a non-zero piece count, while pieces and money sum every row.
        // Example: A with 2 pieces and amount 20, and B with 0 pieces and amount 0, give kinds 1,
        // pieces 2 and money 20.00.
        double totalPrice = 0;
        int itemCount = 0;
        boolean isClear = true;
        goodsCount = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean bean : shopCarList) {
            // Money comes from each row's getTaxTotalAmount; this method does not recompute it
            // from the piece count.
            totalPrice = totalPrice + bean.getTaxTotalAmount();
            goodsCount = goodsCount + bean.getShopCarCount();
            if (bean.getShopCarCount() != 0) {
                itemCount = itemCount + 1;     // 货品 计数增加
                isClear = false;
            }
        }
        LogUtils.log("销售存货showTotalInfo: " + shopCarList.size());
        LogUtils.log("销售存货showTotalInfo: " + itemCount);
        LogUtils.log("销售存货showTotalInfo: " + totalPrice);
        mTvClassCount.setText(String.valueOf(itemCount));
        mTvGoodsCount.setText(StringUtil.formatDecimal(goodsCount));
        updateMoney(totalPrice);
        // When no row has pieces, the kind count and money are forced to zero.
        resetCartCount(!isClear);        // 健壮性判断
    }

    private void resetCartCount(boolean show) {      // 清空购物车清空金额 健壮性
        // Only false acts: it sets the kind count to "0" and money to 0.00; true changes nothing.
        if (!show) {
            mTvClassCount.setText("0");
            updateMoney(0);
        }
    }

    /**
     * Shows the shade plus either the three-column class panel or the single list; the single list
     * gets the warehouse adapter when the warehouse arrow is selected and the sort adapter
     * otherwise.
     */
    private void showScreenPanel(boolean isClassPanel) {
        mIvShadow.setVisibility(View.VISIBLE);
        if (isClassPanel) {
            mLlScreenInventoryClass.setVisibility(View.VISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        } else {
            if (mIvWarehouseArrow.isSelected()) {
                mRecyclerViewSingleScreen.setAdapter(warehouseAdapter);
            } else {
                mRecyclerViewSingleScreen.setAdapter(orderAdapter);
            }
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
        }
    }

    private void loadWarehouseList(boolean showPanel) {
        HashMap map = new HashMap<>();
        WareHouseListWithoutDisableBean bean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        // Asks for one page of up to 1000 warehouses in a single request; this method never
        // requests a second page.
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        bean.setPagination(paginationBean);
        map.put("info", bean);
        String json4OkGo = buildParams(map);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        LogUtils.log("Protocol.WAREHOUSE_LIST: http://api.store.example/api/Warehouse/FindList");
        OkGo.<String>post("http://api.store.example/api/Warehouse/FindList").upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // 界面未销毁时重新请求
                    if (InventoryList4SalesActivity.this != null && !InventoryList4SalesActivity.this.isFinishing()) {
                        loadWarehouseList(showPanel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + body);
                MeteringBean bean = App.getGson().fromJson(body, MeteringBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (warehouseList == null) {
                            warehouseList = new ArrayList<>();
                        }
                        // The list is rebuilt in place so the adapter, which holds this same list,
                        // sees the new rows.
                        warehouseList.clear();
                        // "全部仓库" is always index 0; its id is not set here, so picking it passes
                        // that bean's id on to warehouseId.
                        MeteringBean.DataBean.InfoBean.ListBean firstBean = new MeteringBean.DataBean.InfoBean.ListBean();
                        firstBean.setName("全部仓库");
                        warehouseList.add(firstBean);                      // 第一位是全部仓库
                        warehouseList.addAll(list);
                        if (warehouseAdapter == null) {
                            warehouseAdapter = new WarehouseList4ScreenAdapter(R.layout.item_textview_4_screen, warehouseList);
                            warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only the clicked warehouse stays marked selected.
                                    for (int i = 0; i < warehouseList.size(); i++) {
                                        MeteringBean.DataBean.InfoBean.ListBean bean1 = warehouseList.get(i);
                                        bean1.setSelect(position == i);
                                    }
                                    warehouseName = warehouseList.get(position).getName();
                                    warehouseId = warehouseList.get(position).getId();
                                    LogUtils.log("仓库名称: " + warehouseName);
                                    mTvWarehouse.setText(warehouseName);
                                    // Closes the panels, then reloads page 1 filtered by the
                                    // chosen warehouse.
                                    setFilterArrows(false, false, false);        // 重置所有筛选
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                    pageNumber = 1;
                                    loadSalesList();
                                }
                            });
                        } else {
                            warehouseAdapter.notifyDataSetChanged();
                        }
                        // Opens the panel only when a header tap started this load; the startup
                        // load leaves it closed.
                        if (showPanel) {
                            showScreenPanel(false);          // 仓库筛选
                        }
                    }
                }
            }
        });
    }

    private void loadClassList(boolean showPanel) {
        // The class request uses the default parameters, with no paging or filter.
        String json4OkGo = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.store.example/api/InventoryClass/FindList").upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // 界面未销毁时重新请求
                    if (InventoryList4SalesActivity.this != null && !InventoryList4SalesActivity.this.isFinishing()) {
                        loadClassList(showPanel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("存货分类列表 onCallBackSuccess: " + body);
                InventoryClassList4ScreenBean bean = App.getGson().fromJson(body, InventoryClassList4ScreenBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        // The first entry is read before "全部分类" is inserted at index 0. An empty
                        // server list leaves it null.
                        parentClasses = bean.getData().getInfo().getList();
                        if (parentClasses == null) parentClasses = new ArrayList<>();
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean oldFirstBean = parentClasses.isEmpty() ? null : parentClasses.get(0);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean firstBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean();
                        firstBean.setName("全部分类");
                        parentClasses.add(0, firstBean);                      // 第一位是全部分类
                        initParentClassScreen();
                        /* 初始化时改变布局 */
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        // The first real parent's children are added to secondClasses without
                        // clearing it first, so a repeated load adds to what is already there.
                        if (oldFirstBean != null) secondClasses.addAll(oldFirstBean.getChilds());
                        if (secondClasses.size() == 0) {
                            mRecyclerViewScreenSecond.setVisibility(View.GONE);
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX secondBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                            secondBean.setName("全部");
                            secondClasses.add(0, secondBean);
                            initSecondClassScreen();

                            // After "全部" goes in at index 0, index 1 is the first real child, and
                            // its children prepare the third column.
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX firstSecond = secondClasses.get(1);   // 第二个是第一个子类
                            thirdClasses.addAll(firstSecond.getChilds());

                            if (thirdClasses.size() == 0) {
                                mRecyclerViewScreenThird.setVisibility(View.GONE);
                            } else {
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean firstThird = thirdClasses.get(0);
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean thirdBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                                thirdBean.setName("全部");
                                thirdClasses.add(0, thirdBean);
                                initThirdClassScreen();
                            }
                        }
                        // Opens the class panel only when a header tap started this load.
                        if (showPanel) {
                            showScreenPanel(true);
                        }
                    }
                }
            }
        });
    }

    private void initParentClassScreen() {
        if (parentClassAdapter == null) {
            parentClassAdapter = new ScreenParentInventoryAdapter(R.layout.item_screen_inventory_class, parentClasses);
            parentClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the clicked parent stays marked selected; the adapter is refreshed to
                    // show it.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : parentClasses) {
                        bean.setParentSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean = parentClasses.get(position);
                    bean.setParentSelect(true);
                    parentClassAdapter.notifyDataSetChanged();                     // 重置点击效果

                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> subClasses = bean.getChilds();
                    // A parent with no children is a final choice: its id becomes the filter, the
                    // panel closes, lower-level marks are cleared and page 1 reloads.
                    if (subClasses.size() == 0) {        // 没有子类
                        classId = bean.getId();
                        className = bean.getName();
                        LogUtils.log("父类选中: " + className);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mIvStockClassArrow.setSelected(false);                     // 存货分类箭头向下
                        mIvShadow.setVisibility(View.INVISIBLE);                                // 蒙版缩回去
                        resetScreenSelection(false, true, true);    // 重置
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        pageNumber = 1;
                        loadSalesList();
                    } else {
                        // A parent with children opens the second column with "全部" prepended, and
                        // its id is remembered in parentClassId for when "全部" is picked below.
                        mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                        secondClasses.clear();
                        secondClasses.addAll(subClasses);
                        parentClassId = bean.getId();

                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX secondBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                        secondBean.setName("全部");
                        secondClasses.add(0, secondBean);

                        initSecondClassScreen();

                        // Entry 0 is the just-inserted "全部" entry; the third column is filled from
                        // its children but stays hidden until a second-level entry with children
                        // is picked.
                        List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thridSubClasses = secondClasses.get(0)
                                .getChilds();

                        if (thridSubClasses == null) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            thirdClasses.clear();
                            thirdClasses.addAll(thridSubClasses);

                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean thirdBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            thirdBean.setName("全部");
                            thirdClasses.add(0, thirdBean);
                            initThirdClassScreen();
                        }
                    }
                }
            });
            mRecyclerViewScreenFirst.setAdapter(parentClassAdapter);
        } else {
            parentClassAdapter.notifyDataSetChanged();
        }
    }

    private void initSecondClassScreen() {
        if (secondClassAdapter == null) {
            secondClassAdapter = new SecondInventoryAdapter(R.layout.item_screen_inventory_class, secondClasses);
            secondClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the clicked second-level entry stays marked selected; the adapter is
                    // refreshed at the end of the click.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : secondClasses) {
                        bean.setFirstSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean = secondClasses.get(position);
                    bean.setFirstSubclassSelect(true);
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> subClasses = bean.getChilds();
                    if (subClasses.size() == 0) {
                        // Position 0 is "全部", which filters by the remembered parentClassId; any
                        // other position filters by the entry's own id. Example: under parent P,
                        // picking "全部" sets classId to P's id.
                        if (position > 0) {
                            classId = bean.getId();
                            className = bean.getName();
                        } else {
                            classId = parentClassId;
                            className = bean.getParentName();
                        }
                        LogUtils.log("一级子类选中: " + className);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvStockClassArrow.setSelected(false);                     // 存货分类箭头向下
                        mIvShadow.setVisibility(View.INVISIBLE);                                // 蒙版缩回去
                        // The third-level marks are cleared, since this pick replaces any earlier
                        // deeper choice.
                        resetScreenSelection(false, false, true);    // 重置
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        pageNumber = 1;
                        loadSalesList();
                    } else {
                        // An entry with children becomes the new parentClassId, so "全部" in the
                        // third column then filters by this entry. Example: picking S2 with
                        // children T1 and T2 shows "全部", T1, T2, and picking that "全部" sets
                        // classId to S2's id.
                        parentClassId = bean.getId();
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        thirdClasses.clear();
                        thirdClasses.addAll(subClasses);

                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean thirdBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        thirdBean.setName("全部");
                        thirdClasses.add(0, thirdBean);

                        initThirdClassScreen();
                    }
                    secondClassAdapter.notifyDataSetChanged();                            // 重置点击效果
                }
            });
            mRecyclerViewScreenSecond.setAdapter(secondClassAdapter);
        } else {
            secondClassAdapter.notifyDataSetChanged();
        }
    }

    private void initThirdClassScreen() {
        if (thirdClassAdapter == null) {
            thirdClassAdapter = new ThirdInventoryAdapter(R.layout.item_screen_inventory_class, thirdClasses);
            thirdClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the clicked third-level entry stays marked selected.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : thirdClasses) {
                        bean.setSecondSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean = thirdClasses.get(position);
                    bean.setSecondSubclassSelect(true);
                    // Every pick in the third column is final: position 0 falls back to
                    // parentClassId, any other position uses the entry's own id, and page 1
                    // reloads.
                    if (position > 0) {
                        classId = bean.getId();
                        className = bean.getName();
                    } else {
                        classId = parentClassId;
                        className = bean.getParentName();
                    }
                    LogUtils.log("二级子类选中: " + className);
                    mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                    mIvStockClassArrow.setSelected(false);                     // 存货分类箭头向下
                    mIvShadow.setVisibility(View.INVISIBLE);                                // 蒙版缩回去
                    thirdClassAdapter.notifyDataSetChanged();                            // 重置点击效果
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    pageNumber = 1;
                    loadSalesList();
                }
            });
            mRecyclerViewScreenThird.setAdapter(thirdClassAdapter);
        } else {
            thirdClassAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置存货分类的选中状态
     *
     * @param reset1 重置父类
     * @param reset2 重置一级子类
     * @param reset3 重置二级子类
     */
    private void resetScreenSelection(boolean reset1, boolean reset2, boolean reset3) {
        // Each flag clears the selection marks of one level and refreshes its adapter if that
        // adapter has been built.
        if (reset1) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : parentClasses) {
                bean.setParentSelect(false);
            }
            if (parentClassAdapter != null) {
                parentClassAdapter.notifyDataSetChanged();
            }
        }
        if (reset2) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : secondClasses) {
                bean.setFirstSubclassSelect(false);
            }
            if (secondClassAdapter != null) {
                secondClassAdapter.notifyDataSetChanged();
            }
        }
        if (reset3) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : thirdClasses) {
                bean.setSecondSubclassSelect(false);
            }
            if (thirdClassAdapter != null) {
                thirdClassAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置总价
     */
    private void updateMoney(double currentPrice) {
        // Formats with at least one integer digit and exactly two decimals, prefixed with ¥: 25
        // becomes "¥25.00" and 0.5 becomes "¥0.50"; the spannable applies the two text size
        // resources given.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        mTvMoney.setText(StringUtil.createPriceSpannable("¥" + decimalFormat.format(currentPrice), R.dimen.dimen_12sp, R.dimen.dimen_15sp));
    }

    private void showDeleteDialog() {
        // A dialog already on screen is not shown twice; once dismissed, its field is null and the
        // next call builds a fresh one.
        if (deleteItemDialog != null && deleteItemDialog.isShowing()) {
            return;
        }
        if (deleteItemDialog == null) {
            deleteItemDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteItemDialog.getWindow();
            View dialogView = createDeleteDialogView();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteItemDialog.show();
    }

    private void showClearCartDialog() {
        // Same pattern as the delete dialog: reuse while showing, rebuild after a dismiss.
        if (clearCartDialog != null && clearCartDialog.isShowing()) {
            return;
        }
        if (clearCartDialog == null) {
            clearCartDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = clearCartDialog.getWindow();
            View dialogView = createClearCartDialogView();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        clearCartDialog.show();
    }

    private void showConfirmDialog() {
        // Same lazy build as the other dialogs; the confirm button is the only way the cart leaves
        // this screen.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = confirmDialog.getWindow();
            View dialogView = createConfirmDialogView();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    private View createConfirmDialogView() {
        View rootView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView textView = rootView.findViewById(R.id.tv_content);
        textView.setText(R.string.warm_confirm);
        rootView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView rightButton = rootView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.confirm2);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart list itself is posted, so receivers on COMPLETE_CHOOSE get the same
                // list object; posting happens before finish so the event is sent while this
                // screen is still registered.
                EventBus.getDefault().post(shopCarList, "COMPLETE_CHOOSE");
                hideSoftInput();
                finish();
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return rootView;
    }
}
