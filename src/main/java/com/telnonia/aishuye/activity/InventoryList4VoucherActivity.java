/*
 * Lets the user pick inventory items for a voucher: once the server grants the view permission, it
 * pages through an inventory list filtered by search text or scanned barcode, a three-level class
 * tree, a warehouse and a sort order. Chosen items collect in a cart with running piece, class and
 * amount labels, and the cart is posted under "COMPLETE_CHOOSE" when the user confirms. Items come
 * back from AddOrEditGoodActivity through the "COMPLETE_ORDER_INFO" event. The Intent flags read
 * in initData choose how amounts and pieces are summed and which adapter type the list uses. Every
 * filter change resets pageIndex to 1 before loadInventoryList, and only a successful response
 * advances loadedPageIndex.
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
import com.orhanobut.logger.Logger;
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
 * Function:存货列表,供单据选择存货
 */
public class InventoryList4VoucherActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_vertical_line)
    ImageView mIvVerticalLine;
    @BindView(R.id.iv_warehouse_arrow)
    ImageView mIvWarehouseArrow;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.ll_warehouse)
    LinearLayout mLlWarehouse;
    @BindView(R.id.iv_stock_class_arrow)
    ImageView mIvStockClassArrow;
    @BindView(R.id.ll_screen_inventory_class)
    LinearLayout mLlScreenInventoryClass;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_name_order_arrow)
    ImageView mIvNameOrderArrow;
    @BindView(R.id.recyclerView_screen_first)
    RecyclerView mRecyclerViewScreenFirst;
    @BindView(R.id.recyclerView_screen_second)
    RecyclerView mRecyclerViewScreenSecond;
    @BindView(R.id.recyclerView_screen_third)
    RecyclerView mRecyclerViewScreenThird;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_class_count)
    TextView mTvClassCount;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_clear_shop_car)
    LinearLayout mLlClearShopCar;
    @BindView(R.id.recyclerView_shop_car)
    RecyclerView mRecyclerViewShopCar;
    @BindView(R.id.ll_shop_car)
    LinearLayout mLlShopCar;
    @BindView(R.id.recyclerView_single_screen)
    RecyclerView mRecyclerViewSingleScreen;
    /**
     * Adapter for the first class column, built once by initFirstScreenAdapter; onScreenTabClicked
     * uses its null state to decide whether the class list still has to be fetched.
     */
    private ScreenParentInventoryAdapter parentAdapter;
    /**
     * loadScreenClassList replaces this list with the response and puts a "全部分类" (all classes)
     * entry at index 0, so server classes start at index 1.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> parentClasses = new ArrayList<>();//父类数据
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * Built over secondClasses, which the click handlers clear and refill in place, so this one
     * adapter serves the children of whichever parent is tapped.
     */
    private SecondInventoryAdapter secondAdapter;
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> secondClasses = new ArrayList<>();//一级子类数据
    private ThirdInventoryAdapter thirdAdapter;
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdClasses = new ArrayList<>();//二级子类数据
    /**
     * Sent as the class filter by loadInventoryList, and left out of the request while null or
     * empty; it is set only by the three class columns.
     */
    private String selectedClassId;//选中的类别id
    private String selectedClassName;//选中的类别名称
    /**
     * Warehouse panel rows: a "全部仓库" (all warehouses) entry followed by the server list.
     * loadWarehouseList clears and refills this same list, so warehouseAdapter keeps seeing it.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> warehouses;//仓库集合
    @BindView(R.id.tv_stock_class)
    TextView mTvStockClass;
    @BindView(R.id.ll_stock_class)
    LinearLayout mLlStockClass;
    @BindView(R.id.tv_name_order)
    TextView mTvNameOrder;
    @BindView(R.id.ll_name_order)
    LinearLayout mLlNameOrder;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreenTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private WarehouseList4ScreenAdapter warehouseAdapter;
    private Order4ScreenAdapter orderAdapter;
    /**
     * Name of the warehouse that was last picked, or that was preselected from warehouseId; it is
     * also written to the warehouse tab label.
     */
    private String selectedWarehouseName;
    private Dialog clearCarDialog;
    private ShopCarAdapter shopCarAdapter;
    private Dialog deleteGoodDialog;
    /**
     * Read later by the delete dialog and by onInfoComplete when an edit returns, so it must still
     * point at the row that was tapped.
     */
    private int shopCarPosition; // 购物车中点击的商品位置
    /**
     * Newest or last edited item first. initData may replace this list with the one passed in the
     * Intent, and confirming posts this list as the selection.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarItems = new ArrayList<>();//购物车列表
    private int scanRequestCode = 10010;//扫码请求码
    /**
     * Page numbers start at 1. Every filter change resets this to 1, and only load-more sets it
     * one past the last loaded page.
     */
    private int pageIndex = 1;//页码
    /**
     * Last page that loaded successfully. Load-more asks for the page after it, so a failed
     * load-more asks for the same page again instead of skipping one. Example: pages 1 to 3
     * loaded, a request for page 4 fails, and the next pull asks for page 4 again.
     */
    private int loadedPageIndex = 1;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    private ArrayAdapter arrayAdapter;
    /**
     * Rows of the latest response only; cachedItems holds the rows of all loaded pages.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> inventoryItems;//当前页的存货
    /**
     * Rows shown by listAdapter. The list is created once, cleared when page 1 arrives and
     * appended to otherwise, so the adapter keeps pointing at the same list.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> cachedItems;//已加载的存货
    /**
     * Sent with every list request and forwarded to the edit screen.
     */
    private String voucherDate;//单据日期
    private Dialog confirmDialog;
    /**
     * Tells onInfoComplete whether the returned item replaces the cart row at shopCarPosition
     * (true, set by a cart row tap) or is a new addition (false, set by a list row tap).
     */
    private boolean isEditingShopCar;//是否正在编辑购物车
    private InventoryListAdapter listAdapter;
    /**
     * Warehouse filter for the list request. It comes from the Intent for allocation and check
     * vouchers and from the warehouse panel otherwise; the "全部仓库" entry sets it from an entry
     * whose id is never set here.
     */
    private String warehouseId;//选中的仓库id
    private String warehouseName;//传入的仓库名称
    private ArrayList<StockOrderScreenBean> orderOptions;//筛选排序项
    private int clickedItemPosition;//点击item的位置
    /**
     * Id used when a "全部" (all) entry is picked in the second or third column. It is set to the
     * tapped parent, then to the tapped second-level class when that class has children.
     */
    private String parentClassId;//父类id
    private boolean isFromCheckVoucher;//是否来自盘点单子
    /**
     * Total pieces. onInfoComplete recomputes it over the whole cart and initData sums it once;
     * the +, − and delete actions adjust the pieces label text directly and leave this field
     * alone.
     */
    private double totalGoodsCount;//商品总件数
    private boolean isFromAllocation;//是否来自调拨
    private boolean isOutStock;//是否是出库(调拨)
    private int voucherType;//单据类型
    private boolean isFromOtherVoucher;//是否来自其他单子 比如其他入库等
    private boolean isFromMaterialOutStock;//是否来自材料出库单
    /**
     * Sort field and direction from the chosen order option; loadInventoryList leaves both out of
     * the request until an option is picked.
     */
    private String sort;
    private String order;
    private boolean isFromProductInStock;//是否来自产品入库
    private boolean isReduceOrder;
    /**
     * Takes an item added or edited in AddOrEditGoodActivity and puts it at the top of the cart.
     * It then recomputes pieces and amount over the whole cart, and it raises the class count only
     * for a new item whose id is not already in the cart.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean shopCarBean) {
        LogUtils.log("InventoryList4VoucherActivity 编辑后的对象: " + App.getGson().toJson(shopCarBean));
        // The pieces label is hidden after the cart is cleared, so it is shown again before the
        // new totals are written.
        if (mTvGoodsCount.getVisibility() == View.INVISIBLE) {
            mTvGoodsCount.setVisibility(View.VISIBLE);
            clearTotals(true);
        }
        // This label is only written from an int or "0" in this class, so the parse reads back the
        // previous class count.
        String classCountBeforeEdit = mTvClassCount.getText().toString();
        int updatedClassCount = Integer.valueOf(classCountBeforeEdit);
        if (shopCarItems == null) {
            shopCarItems = new ArrayList<>();
        }
        // An edit removes the old row first; re-inserting at index 0 moves the edited item to the
        // top.
        if (isEditingShopCar) {//如果是编辑购物车(其实就是修改)
            shopCarItems.remove(shopCarPosition);
        }
        // Because the returned item always sits at index 0, the loop below treats a matching id at
        // index 0 as the item itself and a match at any later index as an existing cart entry.
        shopCarItems.add(0, shopCarBean);
        //重置页面的金额 件数 种类
        double moneyBeforeEdit = 0;
        totalGoodsCount = 0;
        boolean isExisting = false;//是否存在一样的商品(判断是物理存在,和数量无关)
        // The inventory id is preferred and the plain id is the fallback; the same rule is applied
        // to every cart row so that the two are compared alike.
        String newGoodId = StringUtil.isNullOrEmpty(shopCarBean.getInventoryId()) ? shopCarBean.getId() : shopCarBean.getInventoryId();//当前编辑的(或新增的存货id)
        for (int i = 0; i < shopCarItems.size(); i++) {
            SlaesListBean.DataBean.InfoBean.ListBean shopCarBeen = shopCarItems.get(i);
            double shopCarCount;
            String adapterGoodId = StringUtil.isNullOrEmpty(shopCarBeen.getInventoryId()) ? shopCarBeen.getId() : shopCarBeen.getInventoryId();
            if (!StringUtil.isNullOrEmpty(adapterGoodId)
                    && adapterGoodId.equals(newGoodId)) {
                // A match at index i > 0 means the same inventory was already in the cart. Both
                // rows stay in the list; only the class count is affected.
                if (i > 0) {//大于0说明是已存在的商品
                    isExisting = true;
                }
            }
            // In check vouchers the pieces are the second check quantity when it is non-zero, else
            // the first, and the amount is the profit or loss. Example: checkQuantity 3 and
            // checkQuantity2 2 adds 2 pieces.
            if (isFromCheckVoucher) {
                if (shopCarBeen.getCheckQuantity() != 0 || shopCarBeen.getCheckQuantity2() != 0) {
                    if (shopCarBeen.getCheckQuantity2() != 0) {
                        totalGoodsCount = totalGoodsCount + shopCarBeen.getCheckQuantity2();
                    } else {
                        totalGoodsCount = totalGoodsCount + shopCarBeen.getCheckQuantity();
                    }
                }
                moneyBeforeEdit += shopCarBeen.getProfitOrLossAmount();
            } else if (isFromAllocation) {
                shopCarCount = shopCarBeen.getShopCarCount();
                totalGoodsCount += shopCarCount;
                moneyBeforeEdit += (shopCarBeen.getInAmount() - shopCarBeen.getOutAmount());//调拨单据不论入库还是出库计算金额都是入库-出库
            } else {
                // All other vouchers add the cart count and the tax-inclusive total amount.
                double taxTotalAmount = shopCarBeen.getTaxTotalAmount();
                shopCarCount = shopCarBeen.getShopCarCount();
                moneyBeforeEdit += taxTotalAmount;//含税总金额
                totalGoodsCount += shopCarCount;
            }

        }
        // Example: the label reads "2". A new item with an unseen id makes it 3, while a second
        // copy of an existing id or an edit leaves it at 2.
        if (!isExisting && !isEditingShopCar) {//如果是新增的商品不用重新统计 自增即可
            updatedClassCount++;
        }
        // Creates the cart adapter on first use, or otherwise refreshes it to show the reordered
        // list.
        initShopCarAdapter();
        updateMoneyText(moneyBeforeEdit);
        mTvGoodsCount.setText(StringUtil.formatDecimal(totalGoodsCount));
        mTvClassCount.setText(String.valueOf(updatedClassCount));
    }

    /**
     * Stops the pull-to-refresh and load-more animations when a network failure is broadcast;
     * loadPermission also posts this event when the token refresh fails. The checks and the catch
     * keep a late event from touching a finishing screen.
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
     * Every entry in the permissions array must be granted to start the scanner; the first denied
     * entry shows a toast and stops the loop. The request code is not checked, and an empty
     * permissions array leaves isGranted true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean isGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
                break;
            }
        }
        if (isGranted) {
            startCaptureActivity();
        }
    }

    /**
     * Handles only a successful scan for scanRequestCode. The scanned text replaces the search
     * text and page 1 is requested directly, because the text watchers reload only when the text
     * becomes empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == scanRequestCode) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                LogUtils.log("InventoryList4VoucherActivity 条码回传: " + content);
                mEtSearch.setText(content);
                showLoadingDialog();
                mSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                loadInventoryList();
            }
        }
    }

    /**
     * When any panel or the cart is open, a tab or cart tap only closes everything. Switching from
     * one panel to another therefore takes two taps.
     */
    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.ll_stock_class, R.id.ll_warehouse, R.id.ll_clear_shop_car,
            R.id.tv_confirm, R.id.ll_name_order, R.id.iv_shop_car, R.id.iv_shadow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Confirming an empty cart only shows a toast and never opens the dialog.
                if (shopCarItems == null || shopCarItems.size() == 0) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
                } else {
                    showConfirmDialog();
                }
                break;
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_scan:
                if (checkCameraPermission()) {
                    startCaptureActivity();
                }
                break;
            case R.id.ll_stock_class://存货分类
                if (!isAnyFilterOpen()) {
                    onScreenTabClicked(0);
                } else {
                    hideAllPanels(false, false, false);
                }
                break;
            case R.id.ll_name_order://名称/编号
                if (!isAnyFilterOpen()) {
                    onScreenTabClicked(2);
                } else {
                    hideAllPanels(false, false, false);
                }
                break;
            case R.id.ll_warehouse://仓库
                if (!isAnyFilterOpen()) {
                    onScreenTabClicked(1);
                } else {
                    hideAllPanels(false, false, false);
                }
                break;
            case R.id.iv_shadow://阴影 点击隐藏所有筛选项
                hideAllPanels(false, false, false);
                break;
            case R.id.ll_clear_shop_car://清除购物车
                showClearCarDialog();
                break;
            case R.id.iv_shop_car://购物车
                if (!isAnyFilterOpen()) {
                    if (shopCarItems.size() == 0) {
                        ToastUtil.showTextToast(getApplicationContext(), getString(R.string.empty_shop_car));
                    } else {
                        mIvShadow.setVisibility(View.VISIBLE);
                        mLlShopCar.setVisibility(View.VISIBLE);
                        initShopCarAdapter();
                    }
                } else {
                    hideAllPanels(false, false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测相机权限是否开启
     */
    private boolean checkCameraPermission() {
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = PermissionUtils.checkAndRequestPermissions(this, 119,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!isGranted) {
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
            }
        }
        return isGranted;
    }

    /**
     * The scanner's result returns to onActivityResult under scanRequestCode, with the text in the
     * "codedContent" extra.
     */
    private void startCaptureActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }

    /**
     * 判断存货分类、名称序号、仓库是否有被选中的,或购物车是否展开
     */
    private boolean isAnyFilterOpen() {
        return mIvStockClassArrow.isSelected()
                || mIvWarehouseArrow.isSelected()
                || mIvNameOrderArrow.isSelected() || mLlShopCar.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the four sort options: by name and by code, each ascending and descending. Each
     * option carries a display name, a field and a direction, and picking one reloads page 1 with
     * them.
     */
    private void initOrderScreen() {
        orderOptions = new ArrayList<>();
        StockOrderScreenBean bean = new StockOrderScreenBean("名称升序", "Name", "asc");
        StockOrderScreenBean bean2 = new StockOrderScreenBean("名称降序", "Name", "desc");
        StockOrderScreenBean bean3 = new StockOrderScreenBean("编号升序", "Code", "asc");
        StockOrderScreenBean bean4 = new StockOrderScreenBean("编号降序", "Code", "desc");
        orderOptions.add(bean);
        orderOptions.add(bean2);
        orderOptions.add(bean3);
        orderOptions.add(bean4);
        orderAdapter = new Order4ScreenAdapter(R.layout.item_textview_4_screen, orderOptions);
        // Exactly one option ends up selected. Its values go into sort and order, which
        // loadInventoryList reads, and its name becomes the tab label.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isSelected;
                for (int i = 0; i < orderOptions.size(); i++) {
                    StockOrderScreenBean bean = orderOptions.get(i);
                    isSelected = position == i;
                    bean.setSelect(isSelected);
                }
                StockOrderScreenBean orderScreenBean = orderOptions.get(position);
                order = orderScreenBean.getOrder();
                sort = orderScreenBean.getSort();
                mTvNameOrder.setText(orderScreenBean.getName());
                LogUtils.log("筛选: " + orderScreenBean.getName()+" mOrder: "+order+"   mSort: "+sort);
                mSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                loadInventoryList();
                hideAllPanels(false, false, false);
            }
        });
    }

    /**
     * Asks the server whether the user may view inventory, and only builds the screen through
     * initData when it may. A token error starts one token refresh, guarded by
     * App.isUpdateRequired; after a successful refresh the pending requests are retried and this
     * check runs again.
     */
    private void loadPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.store.example/api/Inventory/HasLookAuth").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> s) throws Exception {
                //需要重新请求token
                if (s.body().getRet() == App.errorCode) {
                    // When a refresh is already under way, this response is dropped, and the
                    // refresh started by the other caller is left to finish.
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
                                loadPermission();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The answer is stored in MainActivity's static field as well, where other
                    // screens can read it.
                    MainActivity.inventoryLookAuth = s.body();
                    boolean hasAuth = MainActivity.inventoryLookAuth.getData().getInfo().isHasAuth();
                    // The root layout and the no-permission view are shown as opposites of each
                    // other.
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth) {
                        initData();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request hides the loading dialog with true, the other flag value used
                // on the success path.
                hideLoadingDialog(true);
            }
        });
    }

    /**
     * Builds the delete-item dialog. Confirming removes the cart row at shopCarPosition, subtracts
     * its pieces from the label and recomputes class count and amount; emptying the cart also
     * zeroes the totals and closes the panels.
     */
    private View createDeleteGoodDialogView() {
        View deleteGoodDialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView contentTextView = deleteGoodDialogView.findViewById(R.id.tv_content);
        contentTextView.setText(R.string.del_good);

        TextView cancelText = deleteGoodDialogView.findViewById(R.id.tv_left_button);
        TextView confirmText = deleteGoodDialogView.findViewById(R.id.tv_right_button);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button nulls the dialog field after dismissing it, so showDeleteDialog
                // builds a fresh dialog and view the next time it is opened.
                deleteGoodDialog.dismiss();
                deleteGoodDialog = null;
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlaesListBean.DataBean.InfoBean.ListBean removedBean = shopCarItems.remove(shopCarPosition);
                // Pieces are subtracted from the label text because totalGoodsCount is not kept up
                // to date by cart edits. Example: the label reads 5 and the removed item counted
                // 2, which leaves 3.
                mTvGoodsCount.setText(StringUtil.formatDecimal(Double.valueOf(mTvGoodsCount.getText().toString()) - goodsCountOf(removedBean)));
                if (shopCarItems.size() == 0) {
                    clearTotals(false);//清空购物车
                    hideAllPanels(true, true, true);
                }
                shopCarAdapter.notifyDataSetChanged();
                // refreshTotals recounts classes and the amount from the remaining rows, but it
                // does not touch the pieces label, which is why the subtraction above is done by
                // hand.
                refreshTotals();
                deleteGoodDialog.dismiss();
                deleteGoodDialog = null;
            }
        });
        return deleteGoodDialogView;
    }

    /**
     * 清空购物车弹窗创建
     */
    private View createClearCarDialogView() {
        // Builds the clear-cart dialog. Confirming empties the list in place, so the cart adapter
        // over it stays valid; it then hides the pieces label, zeroes the class and amount labels
        // and closes the panels.
        View deleteGoodDialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView contentTextView = deleteGoodDialogView.findViewById(R.id.tv_content);
        contentTextView.setText(R.string.clear_shop_car);

        TextView cancelText = deleteGoodDialogView.findViewById(R.id.tv_left_button);
        TextView confirmText = deleteGoodDialogView.findViewById(R.id.tv_right_button);
        confirmText.setText(R.string.confirm);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCarDialog.dismiss();
                clearCarDialog = null;
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopCarItems.clear();
                mTvGoodsCount.setText("0.00");
                mTvGoodsCount.setVisibility(View.INVISIBLE);
                clearTotals(false);
                hideAllPanels(true, true, true);
                clearCarDialog.dismiss();
                clearCarDialog = null;
            }
        });
        return deleteGoodDialogView;
    }

    /**
     * Runs once the view permission is granted. It reads the voucher context from the Intent,
     * restores any cart that was passed in, wires the search, refresh and load-more listeners, and
     * starts the first class, warehouse and list loads.
     */
    private void initData() {
        Intent intent = getIntent();
        isReduceOrder = intent.getBooleanExtra("IS_REDUCE_ORDER", false);
        voucherDate = intent.getStringExtra("VOUCHER_DATE");
        isFromOtherVoucher = intent.getBooleanExtra("IS_FROM_OTHER_VOUCHER", false);
        isFromCheckVoucher = intent.getBooleanExtra("IS_FROM_CHECK_VOUCHER", false);
        voucherType = intent.getIntExtra("VOUCHER_TYPE", 0);
        isFromMaterialOutStock = intent.getBooleanExtra("IS_FROM_MATERIAL_OUT_STOCK", false);//是否是材料出库来的
        isFromAllocation = intent.getBooleanExtra("IS_FROM_ALLOCATION", false);//是否来自调拨
        isFromProductInStock = intent.getBooleanExtra("IS_FROM_PRODUCT_IN_STOCK", false);//是否是产品入库来的
        isOutStock = intent.getBooleanExtra("IS_OUT_STOCK", false);
        String shopCarListStr = intent.getStringExtra("SHOP_CAR_LIST");
        // Allocation and check vouchers work on one warehouse given by the caller, so the
        // warehouse filter is hidden and warehouseId is fixed from the Intent; allocation also
        // hides the amount.
        if (isFromAllocation || isFromCheckVoucher) {
            mLlWarehouse.setVisibility(View.GONE);//隐藏仓库筛选
            mIvVerticalLine.setVisibility(View.GONE);//隐藏仓库筛选旁的分割线
            warehouseId = intent.getStringExtra("WAREHOUSE_ID");
            warehouseName = intent.getStringExtra("WAREHOUSE_NAME");
            if (isFromAllocation) {//调拨时隐藏金额
                mTvMoney.setVisibility(View.INVISIBLE);
            }
        }
        if (!StringUtil.isNullOrEmpty(shopCarListStr)) {
            LogUtils.log("购物车shopCarListStr: " + shopCarListStr);
            // The list is replaced before initShopCarAdapter runs, because that method hands
            // shopCarItems to the new adapter.
            shopCarItems = App.getGson().fromJson(shopCarListStr, new TypeToken<List<SlaesListBean.DataBean.InfoBean.ListBean>>() {
            }.getType());
            initShopCarAdapter();
            refreshTotals();
            // Pieces are summed here with the same per-item rule that the delete dialog subtracts,
            // so later label edits stay consistent with this starting value.
            for (SlaesListBean.DataBean.InfoBean.ListBean bean : shopCarItems) {
                totalGoodsCount += goodsCountOf(bean);
            }
            mTvGoodsCount.setText(StringUtil.formatDecimal(totalGoodsCount));
        } else {
            // Without a passed-in cart, the amount and class labels start at zero.
            updateMoneyText(0);
            clearTotals(false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewShopCar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenFirst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenThird.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewSingleScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
        mRecyclerViewShopCar.addItemDecoration(dividerLine);
        mRecyclerViewSingleScreen.addItemDecoration(dividerLine);
        // Touching the search box shows the cursor again, after the tab click hid it, and closes
        // any panel. Returning false lets the EditText still handle the touch.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                hideAllPanels(false, false, false);
                return false;
            }
        });
        // The search icon shows only while the box is empty, and clearing the text reloads page 1
        // without a keyword.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                mIvSearchIcon.setVisibility((!StringUtil.isNullOrEmpty(content) && content.length() != 0) ? View.INVISIBLE : View.VISIBLE);
                //刷新
                if (StringUtil.isNullOrEmpty(content)) {
                    showLoadingDialog();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    pageIndex = 1;
                    loadInventoryList();
                }
            }
        });
        // An IME search action with empty text shows a warning; otherwise page 1 is reloaded with
        // the keyword. Returning true consumes every editor action, including ones other than
        // search.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        hideSoftInput();
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        pageIndex = 1;
                        loadInventoryList();
                    }
                }
                return true;
            }
        });
        // Clearing the text also hides the keyboard and reloads page 1 without a keyword.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                    hideSoftInput();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    pageIndex = 1;
                    loadInventoryList();
                }
            }
        });
        // Load-more runs only when the user pulls up at the bottom, not automatically.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        //刷新和上拉加载
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh re-enables load-more, which the last short page may have turned off.
                pageIndex = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadInventoryList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page comes from loadedPageIndex rather than pageIndex, so a failed
                // request does not advance paging.
                pageIndex = loadedPageIndex + 1;
                loadInventoryList();
            }
        });
        // The class and warehouse lists are fetched with false so their panels do not pop open.
        // The warehouse call preselects the warehouse from the Intent when it matches one, and the
        // list starts at page 1.
        showLoadingDialog();
        loadScreenClassList(false);
        loadWarehouseList(false);
        initOrderScreen();
        loadInventoryList();
    }

    /**
     * 初始化筛选父类
     */
    private void initFirstScreenAdapter() {
        if (parentAdapter == null) {
            parentAdapter = new ScreenParentInventoryAdapter(R.layout.item_screen_inventory_class, parentClasses);
            parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only one parent stays highlighted: all are cleared before the tapped one is
                    // set.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : parentClasses) {
                        bean.setParentSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean = parentClasses.get(position);
                    listBean.setParentSelect(true);
                    parentAdapter.notifyDataSetChanged();
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> childs = listBean.getChilds();
                    // A parent without children becomes the class filter by itself: the panel
                    // closes, lower-level selections are cleared and page 1 reloads. For the
                    // "全部分类" entry, an empty id leaves the class filter out of the request.
                    if (childs.size() == 0) {//没有子分类
                        selectedClassId = listBean.getId();
                        selectedClassName = listBean.getName();
                        LogUtils.log("父类选中: " + selectedClassName);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        resetScreenSelections(false, true, true);//重置一级子类和二级子类的选中状态
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        pageIndex = 1;
                        loadInventoryList();
                        return;
                    }
                    // A parent with children refills the second column with them, behind a new
                    // "全部" (all) entry. parentClassId is remembered so that picking "全部" filters
                    // by this parent.
                    mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                    secondClasses.clear();//清空后重新填充子分类
                    secondClasses.addAll(childs);
                    parentClassId = listBean.getId();//父类的id
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX listBean2 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                    listBean2.setName("全部");
                    secondClasses.add(0, listBean2);
                    initSecondScreenAdapter();
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX childsBeanX = secondClasses.get(0);
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> childs1 = childsBeanX.getChilds();
                    // The third column stays hidden in both branches until a second-level class
                    // with children is tapped; the lists are only prefilled here.
                    if (childs1 == null) {
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                    } else {
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        thirdClasses.clear();//清空后重新填充子分类
                        thirdClasses.addAll(childs1);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        bean.setName("全部");
                        thirdClasses.add(0, bean);
                        initThirdScreenAdapter();
                    }
                }
            });
            mRecyclerViewScreenFirst.setAdapter(parentAdapter);
        } else {
            parentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化筛选一级子类
     */
    private void initSecondScreenAdapter() {
        if (secondAdapter == null) {
            secondAdapter = new SecondInventoryAdapter(R.layout.item_screen_inventory_class, secondClasses);
            secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : secondClasses) {
                        bean.setFirstSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX child2 = secondClasses.get(position);
                    child2.setFirstSubclassSelect(true);
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> child3 = child2.getChilds();
                    // A second-level class without children closes the panel and reloads page 1.
                    // The "全部" entry at position 0 filters by parentClassId instead of its own id.
                    if (child3.size() == 0) {//没有子分类
                        if (position > 0) {
                            selectedClassId = child2.getId();
                            selectedClassName = child2.getName();
                        } else {
                            //选中"全部"时使用父类
                            selectedClassId = parentClassId;
                            selectedClassName = child2.getParentName();
                        }
                        LogUtils.log("一级子类选中: " + selectedClassName);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        resetScreenSelections(false, false, true);//重置二级子类的选中状态
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        pageIndex = 1;
                        loadInventoryList();
                    } else {
                        // A second-level class with children becomes the parent of the third
                        // column, so the third column's "全部" entry maps to this class's id.
                        parentClassId = child2.getId();
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        thirdClasses.clear();//清空后重新填充子分类
                        thirdClasses.addAll(child3);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        bean.setName("全部");
                        thirdClasses.add(0, bean);
                        initThirdScreenAdapter();
                    }
                    secondAdapter.notifyDataSetChanged();
                }
            });
            mRecyclerViewScreenSecond.setAdapter(secondAdapter);
        } else {
            secondAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化筛选二级子类
     */
    private void initThirdScreenAdapter() {
        if (thirdAdapter == null) {
            thirdAdapter = new ThirdInventoryAdapter(R.layout.item_screen_inventory_class, thirdClasses);
            thirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : thirdClasses) {
                        bean.setSecondSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean = thirdClasses.get(position);
                    bean.setSecondSubclassSelect(true);
                    // Position 0 is the "全部" entry, so it filters by parentClassId, which is the
                    // second-level class that opened this column.
                    if (position > 0) {
                        selectedClassId = bean.getId();
                        selectedClassName = bean.getName();
                    } else {
                        //选中"全部"时使用父类
                        selectedClassId = parentClassId;
                        selectedClassName = bean.getParentName();
                    }
                    LogUtils.log("二级子类选中: " + selectedClassName);
                    mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                    mIvStockClassArrow.setSelected(false);
                    mIvShadow.setVisibility(View.INVISIBLE);
                    thirdAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    pageIndex = 1;
                    loadInventoryList();
                }
            });
            mRecyclerViewScreenThird.setAdapter(thirdAdapter);
        } else {
            thirdAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while the dialog is showing, and builds it only when the field is null; the
     * dialog's own buttons null the field, so every opening after a dismissal starts from a fresh
     * view.
     */
    private void showClearCarDialog() {
        if (clearCarDialog != null && clearCarDialog.isShowing()) {
            return;
        }
        if (clearCarDialog == null) {
            clearCarDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = clearCarDialog.getWindow();
            window.setContentView(createClearCarDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        clearCarDialog.show();
    }

    private void showConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = confirmDialog.getWindow();
            window.setContentView(createConfirmDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Builds the confirm dialog. Confirming posts the whole cart list under "COMPLETE_CHOOSE" and
     * closes this screen; dismissing after finish still works because finish takes effect later on
     * the main thread.
     */
    private View createConfirmDialogView() {
        View deleteGoodDialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView contentTextView = deleteGoodDialogView.findViewById(R.id.tv_content);
        contentTextView.setText(R.string.warm_confirm);
        TextView cancelText = deleteGoodDialogView.findViewById(R.id.tv_left_button);
        TextView confirmText = deleteGoodDialogView.findViewById(R.id.tv_right_button);
        confirmText.setText(R.string.confirm2);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(shopCarItems, "COMPLETE_CHOOSE");
                hideSoftInput();
                finish();
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return deleteGoodDialogView;
    }

    /**
     * Opens the delete dialog for the row at shopCarPosition, following the same reuse rule as
     * showClearCarDialog.
     */
    private void showDeleteDialog() {
        if (deleteGoodDialog != null && deleteGoodDialog.isShowing()) {
            return;
        }
        if (deleteGoodDialog == null) {
            deleteGoodDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteGoodDialog.getWindow();
            window.setContentView(createDeleteGoodDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteGoodDialog.show();
    }

    /**
     * 加载存货列表(分页)
     */
    private void loadInventoryList() {
        HashMap<String, Object> params = new HashMap<>();
        FindSalesListJsonBean findSalesListJsonBean = new FindSalesListJsonBean();
        String keyword = mEtSearch.getText().toString();
        // Keyword, class, warehouse, sort and order are sent only when non-empty, while the
        // voucher date is always set.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            findSalesListJsonBean.setKeyword(keyword);
        }
        if (!StringUtil.isNullOrEmpty(selectedClassId)) {
            findSalesListJsonBean.setInventoryClassId(selectedClassId);
        }
        if (!StringUtil.isNullOrEmpty(warehouseId)) {
            findSalesListJsonBean.setWarehosueId(warehouseId);
        }
        findSalesListJsonBean.setVoucherDate(voucherDate);
        FindSalesListJsonBean.PaginationBean paginationBean = new FindSalesListJsonBean.PaginationBean();
        paginationBean.setPage(pageIndex);
        paginationBean.setRows(10);
        if (!StringUtil.isNullOrEmpty(sort)) {
            paginationBean.setSort(sort);
        }
        if (!StringUtil.isNullOrEmpty(order)) {
            paginationBean.setOrder(order);
        }
        findSalesListJsonBean.setPagination(paginationBean);
        params.put("info", findSalesListJsonBean);
        String inventoryListJson = buildParams(params);
        LogUtils.log("存货列表(库存相关订单) json4OkGo: " + inventoryListJson);
        OkGo.<String>post("https://api.store.example/api/Inventory/FindSTList").upJson(inventoryListJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (InventoryList4VoucherActivity.this != null && !InventoryList4VoucherActivity.this.isFinishing()) {
                                loadInventoryList();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("存货列表(库存相关订单) onCallBackSuccess: ");
                        Logger.json(body);
                        // The refresh and load-more animations are stopped before parsing, so they
                        // end even when the response carries an error code.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        SlaesListBean slaesListBean = App.getGson().fromJson(body, SlaesListBean.class);
                        if (slaesListBean.getRet() == App.successCode) {
                            if (slaesListBean.getData().getCode() == 0) {
                                inventoryItems = slaesListBean.getData().getInfo().getList();
                                if (inventoryItems == null) {
                                    inventoryItems = new ArrayList<>();
                                }
                                // A page shorter than 10 rows is taken as the last one. Example:
                                // page 3 returns 4 rows, so load-more turns off and the list holds
                                // 24 rows.
                                if (inventoryItems.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);//不允许加载更多
                                }
                                if (cachedItems == null) {
                                    cachedItems = new ArrayList<>();
                                }
                                // Page 1 replaces what was shown, and later pages are appended to
                                // it.
                                if (pageIndex == 1) {
                                    cachedItems.clear();
                                }
                                cachedItems.addAll(inventoryItems);
                                loadedPageIndex = pageIndex;
                                // The empty view appears only when page 1 itself is empty; an
                                // empty later page keeps the rows already shown.
                                if (cachedItems.size() == 0 && pageIndex == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    // Adapter type by voucher kind, checked in this order: other
                                    // vouchers give 7 when voucherType is 0 and 8 otherwise,
                                    // product in-stock gives 9, material out-stock keeps 10,
                                    // allocation gives 11, check gives 12, and anything else gives
                                    // 0. Only the first creation of listAdapter uses it.
                                    int adapterType = 10;//材料出库
                                    if (isFromOtherVoucher) {
                                        adapterType = voucherType == 0 ? 7 : 8;
                                    } else if (isFromProductInStock) {
                                        adapterType = 9;//产品入库
                                    } else if (isFromMaterialOutStock) {
                                        //材料出库
                                    } else if (isFromAllocation) {
                                        adapterType = 11;//调拨
                                    } else if (isFromCheckVoucher) {
                                        //盘点
                                        adapterType = 12;
                                    } else {
                                        adapterType = 0;//0表示不属于上列的单据
                                    }
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter is created on the first non-empty response, over
                                    // cachedItems; later responses only notify it, since that list
                                    // is changed in place.
                                    if (listAdapter == null) {
                                        listAdapter = new InventoryListAdapter(R.layout.item_inventory_list_4_voucher, cachedItems, adapterType,isReduceOrder);
                                        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                //点击条目 跳转至添加或编辑页面
                                                clickedItemPosition = position;
                                                SlaesListBean.DataBean.InfoBean.ListBean salesListBean = cachedItems.get(position);
                                                // Only a tap on the row body opens the edit screen
                                                // for a new cart item; isEditingShopCar false makes
                                                // onInfoComplete add the result instead of replacing
                                                // a row.
                                                if (view.getId() == R.id.rl_item) {
                                                    isEditingShopCar = false;
                                                    Intent intent = new Intent(InventoryList4VoucherActivity.this, AddOrEditGoodActivity.class);
                                                    intent.putExtra("VOUCHER_DATE", voucherDate);
                                                    intent.putExtra("SALES_BEAN", salesListBean);
                                                    intent.putExtra("IS_FROM_OTHER_VOUCHER", isFromOtherVoucher);//是否来自其他单子
                                                    intent.putExtra("VOUCHER_TYPE", voucherType);
                                                    intent.putExtra("IS_FROM_ALLOCATION", isFromAllocation);//是否调拨
                                                    intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", isFromProductInStock);//是否是产品入库
                                                    intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", isFromMaterialOutStock);//是否来自材料出库
                                                    intent.putExtra("IS_FROM_CHECK_VOUCHER", isFromCheckVoucher);//是否来自盘点
                                                    intent.putExtra("VOUCHER_DATE", voucherDate);
                                                    intent.putExtra("IS_OUT_STOCK", isOutStock);//是否是出库(调拨)
                                                    intent.putExtra("IS_REDUCE_ORDER", isReduceOrder);
                                                    // Same-price allocation is forwarded from this
                                                    // screen's own Intent, and only for allocation.
                                                    if (isFromAllocation) {
                                                        boolean isSamePriceAllocation = getIntent().getBooleanExtra("IS_SAME_PRICE_ALLOCATION", false);//调拨(是否同价调拨)
                                                        intent.putExtra("IS_SAME_PRICE_ALLOCATION", isSamePriceAllocation);
                                                    }
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(listAdapter);
                                    } else {
                                        listAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates the cart adapter on first use over shopCarItems and fills the total labels, and
     * otherwise only refreshes the adapter. Row buttons delete, step the count by one, or open the
     * item for editing.
     */
    private void initShopCarAdapter() {
        if (shopCarAdapter == null) {
            shopCarAdapter = new ShopCarAdapter(R.layout.item_shop_car, shopCarItems);
            shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position is stored first, because the delete dialog and
                    // onInfoComplete read it later.
                    shopCarPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean bean = shopCarItems.get(position);
                    double count = bean.getShopCarCount();
                    double changeRate = bean.getChangeRate();
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        // The count rises by one and the main-unit count follows the change rate.
                        // Example: count 2 and rate 12 become 3 and 36. The pieces label also
                        // rises by one, and the class count and amount are then recomputed.
                        case R.id.iv_add:
                            count++;
                            bean.setShopCarCount(count);
                            bean.setShopCarCount4MainUnit(count * changeRate);
                            shopCarAdapter.notifyItemChanged(position);
                            //更新购物车件数
                            String shopCarCountStr = mTvGoodsCount.getText().toString();
                            double shopCarCount = Double.valueOf(shopCarCountStr);
                            shopCarCount++;
                            mTvGoodsCount.setText(StringUtil.formatDecimal(shopCarCount));
                            refreshTotals();
                            break;
                        case R.id.iv_reduce:
                            // The count stops at 0, and the item stays in the cart. refreshTotals
                            // then leaves it out of the class count unless a check voucher item
                            // has a non-zero check quantity.
                            if (count > 0) {
                                count--;
                                bean.setShopCarCount(count);
                                bean.setShopCarCount4MainUnit(count * changeRate);
                                shopCarAdapter.notifyItemChanged(position);
                                //更新购物车件数
                                shopCarCountStr = mTvGoodsCount.getText().toString();
                                shopCarCount = Double.valueOf(shopCarCountStr);
                                shopCarCount--;
                                mTvGoodsCount.setText(StringUtil.formatDecimal(shopCarCount));
                                refreshTotals();
                            }
                            break;
                        case R.id.ll_item:
                            // isEditingShopCar true makes onInfoComplete remove the row at
                            // shopCarPosition before inserting the returned item.
                            isEditingShopCar = true;
                            Intent intent = new Intent(InventoryList4VoucherActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("IS_OUT_STOCK", isOutStock);//是否是出库(调拨)
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            intent.putExtra("SALES_BEAN", bean);
                            intent.putExtra("IS_FROM_OTHER_VOUCHER", isFromOtherVoucher);
                            intent.putExtra("VOUCHER_TYPE", voucherType);
                            intent.putExtra("IS_FROM_ALLOCATION", isFromAllocation);
                            intent.putExtra("IS_FROM_CHECK_VOUCHER", isFromCheckVoucher);
                            intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", isFromProductInStock);
                            intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", isFromMaterialOutStock);
                            if (isFromAllocation) {
                                boolean isSamePriceAllocation = getIntent().getBooleanExtra("IS_SAME_PRICE_ALLOCATION", false);
                                intent.putExtra("IS_SAME_PRICE_ALLOCATION", isSamePriceAllocation);
                            }
                            intent.putExtra("IS_REDUCE_ORDER", isReduceOrder);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            mRecyclerViewShopCar.setAdapter(shopCarAdapter);
            refreshTotals();//刷新统计文本
        } else {
            shopCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A cart item's pieces as the goods label counts them, as in onInfoComplete: in check vouchers
     * the second check quantity when it is non-zero, else the first; otherwise the cart count.
     */
    private double goodsCountOf(SlaesListBean.DataBean.InfoBean.ListBean bean) {
        if (isFromCheckVoucher) {
            return bean.getCheckQuantity2() != 0 ? bean.getCheckQuantity2() : bean.getCheckQuantity();
        }
        return bean.getShopCarCount();
    }

    /**
     * Recomputes the class count and amount from the whole cart. The amount uses the same per-kind
     * rule as onInfoComplete, and the class count counts rows with a non-zero cart count, or with
     * a non-zero check quantity in check vouchers. Example: two rows with counts 2 and 0 give a
     * class count of 1.
     */
    private void refreshTotals() {
        double amount = 0;
        boolean hasItems = false;
        int classCount = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean shopCarBean : shopCarItems) {
            if (isFromCheckVoucher) {
                amount += shopCarBean.getProfitOrLossAmount();
            } else if (isFromAllocation) {
                amount += (shopCarBean.getInAmount() - shopCarBean.getOutAmount());
            } else {
                amount += shopCarBean.getTaxTotalAmount();
            }
            if ((isFromCheckVoucher && shopCarBean.getCheckQuantity() != 0) || shopCarBean.getShopCarCount() != 0) {
                classCount++;
                hasItems = true;
            }
        }
        mTvClassCount.setText(String.valueOf(classCount));
        updateMoneyText(amount);
        // When no row counts, clearTotals writes "0" and ¥0.00, which overrides the amount just
        // shown even when the summed amount is non-zero.
        clearTotals(hasItems);
    }

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_stock_list;
    }

    /**
     * Starts with the permission check; everything else is built from its success path.
     */
    @Override
    public void loadData2() {
        loadPermission();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only false has an effect, zeroing the class and amount labels; true leaves them unchanged.
     */
    private void clearTotals(boolean hasItems) {
        if (!hasItems) {
            mTvClassCount.setText("0");
            updateMoneyText(0);
        }
    }

    /**
     * 显示筛选列表
     */
    private void showSingleScreen(boolean isFirstOrder) {
        mIvShadow.setVisibility(View.VISIBLE);
        if (isFirstOrder) {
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

    /**
     * 加载仓库列表
     */
    private void loadWarehouseList(boolean isFirstWareHouse) {
        //仓库筛选
        HashMap<String, Object> allWareHouse = new HashMap<>();
        WareHouseListWithoutDisableBean bean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        bean.setPagination(paginationBean);
        allWareHouse.put("info", bean);
        String allWareHouseJson = buildParams(allWareHouse);
        LogUtils.log("仓库列表 json4OkGo: " + allWareHouseJson);
        LogUtils.log("Protocol.WAREHOUSE_LIST: https://api.store.example/api/Warehouse/FindList");
        OkGo.<String>post("https://api.store.example/api/Warehouse/FindList").upJson(allWareHouseJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (InventoryList4VoucherActivity.this != null && !InventoryList4VoucherActivity.this.isFinishing()) {
                                loadWarehouseList(isFirstWareHouse);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("仓库列表 onCallBackSuccess: " + body);
                        MeteringBean meteringBean = App.getGson().fromJson(body, MeteringBean.class);
                        if (meteringBean.getRet() == App.successCode) {
                            if (meteringBean.getData().getCode() == 0) {
                                List<MeteringBean.DataBean.InfoBean.ListBean> warehouseList = meteringBean.getData().getInfo().getList();
                                if (warehouseList == null) {
                                    warehouseList = new ArrayList<>();
                                }
                                if (warehouses == null) {
                                    warehouses = new ArrayList<>();
                                }
                                warehouses.clear();
                                MeteringBean.DataBean.InfoBean.ListBean listBean = new MeteringBean.DataBean.InfoBean.ListBean();
                                listBean.setName("全部仓库");
                                warehouses.add(listBean);
                                // The match is marked before the server rows are added to the
                                // panel list, so the preselection shows when the panel first
                                // opens.
                                if (!isFirstWareHouse) {
                                    for (MeteringBean.DataBean.InfoBean.ListBean warehouse : warehouseList) {//选中当前仓库id对应的仓库
                                        if (!StringUtil.isNullOrEmpty(warehouseId) && warehouseId.equals(warehouse.getId())) {
                                            warehouse.setSelect(true);
                                            selectedWarehouseName = warehouse.getName();
                                            mTvWarehouse.setText(selectedWarehouseName);
                                        }
                                    }
                                }
                                warehouses.addAll(warehouseList);
                                if (warehouseAdapter == null) {
                                    warehouseAdapter = new WarehouseList4ScreenAdapter(R.layout.item_textview_4_screen, warehouses);
                                    warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            boolean isSelected;
                                            // Exactly one row ends up selected. Picking a
                                            // warehouse closes the panels and reloads page 1 with
                                            // the new warehouseId.
                                            for (int i = 0; i < warehouses.size(); i++) {
                                                MeteringBean.DataBean.InfoBean.ListBean bean = warehouses.get(i);
                                                isSelected = position == i;
                                                bean.setSelect(isSelected);
                                            }
                                            selectedWarehouseName = warehouses.get(position).getName();
                                            warehouseId = warehouses.get(position).getId();//仓库筛选
                                            LogUtils.log("仓库名称: " + selectedWarehouseName);
                                            mTvWarehouse.setText(selectedWarehouseName);
                                            hideAllPanels(false, false, false);
                                            mSmartRefreshLayout.setEnableLoadMore(true);
                                            pageIndex = 1;
                                            loadInventoryList();
                                        }
                                    });
                                } else {
                                    warehouseAdapter.notifyDataSetChanged();
                                }
                                if (isFirstWareHouse) {
                                    showSingleScreen(false);//显示仓库筛选
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加载存货分类列表
     */
    private void loadScreenClassList(boolean isFirstOrder) {
        String inventoryClassJson = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + inventoryClassJson);
        OkGo.<String>post("https://api.store.example/api/InventoryClass/FindList").upJson(inventoryClassJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (InventoryList4VoucherActivity.this != null && !InventoryList4VoucherActivity.this.isFinishing()) {
                                loadScreenClassList(isFirstOrder);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("存货分类列表 onCallBackSuccess: " + body);
                        InventoryClassList4ScreenBean screenBean = App.getGson().fromJson(body, InventoryClassList4ScreenBean.class);
                        if (screenBean.getRet() == App.successCode) {
                            if (screenBean.getData().getCode() == 0) {
                                parentClasses = screenBean.getData().getInfo().getList();//父类
                                if (parentClasses == null) parentClasses = new ArrayList<>();
                                // Taken before the "全部分类" entry is inserted, so this is the first
                                // real class, or null when the response carries no class.
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean oneClass = parentClasses.isEmpty() ? null : parentClasses.get(0);
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean();
                                listBean.setName("全部分类");
                                parentClasses.add(0, listBean);
                                initFirstScreenAdapter();
                                // Both lower columns stay hidden until a parent is tapped,
                                // whatever is prefilled below.
                                mRecyclerViewScreenSecond.setVisibility(View.GONE);
                                mRecyclerViewScreenThird.setVisibility(View.GONE);
                                // secondClasses and thirdClasses are appended to here, not
                                // cleared; a parent tap clears them before refilling.
                                if (oneClass != null) secondClasses.addAll(oneClass.getChilds());//一级子类
                                if (secondClasses.size() == 0) {//如果一级子类为空 那么二级子类也为空
                                    mRecyclerViewScreenSecond.setVisibility(View.GONE);
                                    mRecyclerViewScreenThird.setVisibility(View.GONE);
                                } else {
                                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX listBean2 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                                    listBean2.setName("全部");
                                    secondClasses.add(0, listBean2);
                                    initSecondScreenAdapter();
                                    // Index 1 is the first real child, because "全部" was just
                                    // inserted at index 0.
                                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX childsBeanX = secondClasses.get(1);
                                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> childs = childsBeanX.getChilds();
                                    thirdClasses.addAll(childs);
                                    if (thirdClasses.size() == 0) {//二级子类为空
                                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                                    } else {
                                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean = thirdClasses.get(0);
                                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean2 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                                        bean2.setName("全部");
                                        thirdClasses.add(0, bean2);
                                        initThirdScreenAdapter();
                                    }
                                }
                                if (isFirstOrder) {
                                    showSingleScreen(true);//显示存货分类筛选
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows the amount with two decimals behind a "¥" sign, rendered by createPriceSpannable with
     * the 12sp and 15sp sizes. Example: 1234.5 gives "¥1234.50", and a check voucher loss of -12.3
     * gives "¥-12.30".
     */
    private void updateMoneyText(double amount) {
        LogUtils.log("mTvMoney: "+amount);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String moneyStr = "¥" + decimalFormat.format(amount);
        mTvMoney.setText(StringUtil.createPriceSpannable(moneyStr, R.dimen.dimen_12sp, R.dimen.dimen_15sp));
    }

    /**
     * 隐藏所有筛选项
     */
    private void hideAllPanels(boolean stockClassSelected, boolean warehouseSelected, boolean nameOrderSelected) {
        mLlShopCar.setVisibility(View.INVISIBLE);
        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
        mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        mIvShadow.setVisibility(View.INVISIBLE);
        mIvStockClassArrow.setSelected(stockClassSelected);//存货分类
        mIvWarehouseArrow.setSelected(warehouseSelected);//仓库
        mIvNameOrderArrow.setSelected(nameOrderSelected);//名称编号
        mLlShopCar.setVisibility(View.INVISIBLE);
    }

    /**
     * tab栏点击 0:存货分类 1:仓库 2:名称编号
     */
    private void onScreenTabClicked(int type) {
        mEtSearch.setCursorVisible(false);//关闭光标
        hideSoftInput();//关闭键盘
        mIvStockClassArrow.setSelected(type == 0);//存货分类
        mIvWarehouseArrow.setSelected(type == 1);//仓库
        mIvNameOrderArrow.setSelected(type == 2);//名称编号
        if (mIvStockClassArrow.isSelected()) {//存货分类
            if (parentAdapter == null) {
                showLoadingDialog();
                loadScreenClassList(true);
            } else {
                showSingleScreen(true);
            }
        } else {
            mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);
            if (mIvWarehouseArrow.isSelected()) {//选中仓库了
                if (warehouseAdapter == null) {
                    showLoadingDialog();
                    loadWarehouseList(true);
                } else {
                    showSingleScreen(false);
                }
            } else {//其他的
                if (warehouseAdapter == null) {
                    showLoadingDialog();
                    loadWarehouseList(true);
                } else {
                    showSingleScreen(false);
                }
            }
        }
    }

    /**
     * Clears the highlight in the chosen class columns and refreshes their adapters when they
     * exist; the parent taps use it to drop deeper selections after a shallower class is chosen.
     */
    private void resetScreenSelections(boolean clearFirst, boolean clearSecond, boolean clearThird) {
        if (clearFirst) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : parentClasses) {
                bean.setParentSelect(false);
            }
            if (parentAdapter != null) {
                parentAdapter.notifyDataSetChanged();
            }
        }
        if (clearSecond) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : secondClasses) {
                bean.setFirstSubclassSelect(false);
            }
            if (secondAdapter != null) {
                secondAdapter.notifyDataSetChanged();
            }
        }
        if (clearThird) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : thirdClasses) {
                bean.setSecondSubclassSelect(false);
            }
            if (thirdAdapter != null) {
                thirdAdapter.notifyDataSetChanged();
            }
        }
    }
}
