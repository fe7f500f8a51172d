/*
 * Lets the user pick inventory items into a cart for a purchase document and hands the cart back
 * to the caller. After a permission request succeeds, initView reads the tab position, dates and
 * any earlier cart from the intent. It then loads a paged inventory list that a search keyword, a
 * three-level class filter, a warehouse filter and a sort option narrow; each change restarts at
 * page one. Tapping or scanning an item opens AddOrEditGoodActivity, and the edited item comes
 * back as a COMPLETE_ORDER_INFO event that enters mShopCarList, whose totals drive the summary
 * bar. Confirming posts the cart as COMPLETE_CHOOSE and closes the screen.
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
 * 采购存货列表
 */
public class InventoryList4PurchaseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreenTitle;
    /**
     * The selected flag on this arrow and on the warehouse and sort arrows records which filter
     * panel is open; isAnyScreenOpen, showScreenView and selectScreenTab read it back, and
     * setScreenArrows writes all three at once.
     */
    @BindView(R.id.iv_stock_class_arrow)
    ImageView mIvStockClassArrow;
    @BindView(R.id.ll_stock_class)
    LinearLayout mLlStockClass;
    @BindView(R.id.iv_vertical_line)
    ImageView mIvVerticalLine;
    @BindView(R.id.iv_warehouse_arrow)
    ImageView mIvWarehouseArrow;
    @BindView(R.id.ll_warehouse)
    LinearLayout mLlWarehouse;
    @BindView(R.id.iv_name_order_arrow)
    ImageView mIvNameOrderArrow;
    @BindView(R.id.ll_name_order)
    LinearLayout mLlNameOrder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.recyclerView_single_screen)
    RecyclerView mRecyclerViewSingleScreen;
    @BindView(R.id.ll_screen_inventory_class)
    LinearLayout mLlScreenInventoryClass;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.recyclerView_screen_first)
    RecyclerView mRecyclerViewScreenFirst;
    @BindView(R.id.recyclerView_screen_second)
    RecyclerView mRecyclerViewScreenSecond;
    @BindView(R.id.recyclerView_screen_third)
    RecyclerView mRecyclerViewScreenThird;
    @BindView(R.id.tv_stock_class)
    TextView mTvStockClass;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.tv_name_order)
    TextView mTvNameOrder;
    /**
     * The goods, class and money views also hold state: onInfoComplete parses the class count text
     * as an int, and the cart plus and minus buttons parse the goods count as a double, so both
     * must always hold plain numbers such as 0 and 0.00.
     */
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_class_count)
    TextView mTvClassCount;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.recyclerView_shop_car)
    RecyclerView mRecyclerViewShopCar;
    @BindView(R.id.ll_clear_shop_car)
    LinearLayout mLlClearShopCar;
    /**
     * While the cart panel is visible, isAnyScreenOpen counts it as an open panel, so the next tab
     * or cart tap only closes panels.
     */
    @BindView(R.id.ll_shop_car)
    LinearLayout mLlShopCar;

    /**
     * Request code that startScan passes to startActivityForResult and that onActivityResult
     * matches to pick out the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 10010;
    /**
     * Page the next loadInventoryList asks for. Every filter change, search or pull-to-refresh
     * sets it to 1, which also makes the response replace mSalesList instead of appending to it.
     */
    private int mPage = 1;
    /**
     * Last page whose response was applied. It changes only on a successful response, so after a
     * failed load-more the next pull asks for the same page again rather than skipping one.
     */
    private int mLoadedPage = 1;
    /**
     * Both come from the chosen StockOrderScreenBean and are sent in the pagination only when
     * non-empty, so until a sort row is picked neither field is sent.
     */
    private String mSort, mOrder;

    /**
     * Data of the three class columns. The second and third lists are cleared and refilled in
     * place, so the adapters built once over these objects pick up changes on
     * notifyDataSetChanged.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> mParentClassList = new ArrayList<>();
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> mSecondClassList = new ArrayList<>();
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> mThirdClassList = new ArrayList<>();

    private ScreenParentInventoryAdapter mParentScreenAdapter;
    private SecondInventoryAdapter mSecondScreenAdapter;
    private ThirdInventoryAdapter mThirdScreenAdapter;

    /**
     * Class filter that loadInventoryList sends when non-empty; it is set together with mClassName
     * by whichever class column row ends the choice.
     */
    private String mClassId;
    private String mClassName;
    private String mWarehouseName;
    /**
     * Warehouse filter, sent only when non-empty; it is set together with mWarehouseName when a
     * warehouse row is chosen.
     */
    private String mWarehouseId;
    /**
     * Warehouse panel rows: a locally built first row holding only a name, followed by the
     * warehouses from the server.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> mWarehouseList;
    /**
     * All inventory rows loaded so far across pages; backs mInventoryAdapter and is cleared
     * whenever page 1 arrives.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> mSalesList;
    private WarehouseList4ScreenAdapter mWarehouseAdapter;
    private Order4ScreenAdapter mOrderAdapter;
    /**
     * The four fixed sort options built in initOrderScreen; only the tapped one has its select
     * flag set.
     */
    private ArrayList<StockOrderScreenBean> mOrderList;

    private InventoryListAdapter mInventoryAdapter;
    /**
     * Cart rows. initView may replace this object with a list parsed from the intent, so that must
     * happen before refreshShopCar first builds mShopCarAdapter over it; after that the same
     * object is edited in place and finally posted on confirm.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> mShopCarList = new ArrayList<>();
    private ShopCarAdapter mShopCarAdapter;
    /**
     * Sum of getShopCarCount over all cart rows, recomputed in onInfoComplete for the goods count
     * text.
     */
    private double mShopCarTotal;
    /**
     * Each dialog is built on first show and set back to null when one of its buttons dismisses
     * it, so the next show builds a fresh dialog and view.
     */
    private Dialog mClearDialog, mDeleteDialog, mConfirmDialog;
    private ArrayAdapter mArrayAdapter;
    private String mParentClassId;
    /**
     * mSelectedPosition is the cart row last touched; the delete dialog removes it, and
     * onInfoComplete replaces it when mEditingFromShopCar is set. mTabPosition comes from the
     * intent: 0 picks one list endpoint and row layout and hides the warehouse filter, and 2 sets
     * IS_REDUCE_ORDER for the editor.
     */
    private int mClickedPosition, mSelectedPosition, mTabPosition;
    /**
     * True only while the editor was opened from a cart row; list taps and scans set it false.
     * When it is true, onInfoComplete removes the old row and leaves the class count as it was.
     */
    private boolean mEditingFromShopCar;
    /**
     * mExpectedDate comes from EXPECTED_DELIVERY_DATE. mVoucherDate and mExpectedOrderDate are
     * both read from the VOUCHER_DATE extra, and the latter is copied onto each bean sent to the
     * editor.
     */
    private String mExpectedDate, mVoucherDate, mExpectedOrderDate;

    /**
     * 扫码返回的条形码
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used; a cancelled scan or a missing intent
        // does nothing.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                if (requestCode == REQUEST_CODE_SCAN) {
                    // The scanner returns the decoded text under the codedContent extra.
                    String barCodeNum = data.getStringExtra("codedContent");
                    LogUtils.log("InventoryList4PurchaseActivity 条码回传: " + barCodeNum);
                    // Looks the code up on an io thread and handles the reply on the main thread,
                    // where views can be touched and the editor started.
                    RequestUtil.getInventoryByBarCode(barCodeNum).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Response<InventoryByBarCodeBean>>() {
                                @Override
                                public void accept(Response<InventoryByBarCodeBean> response) {
                                    InventoryByBarCodeBean inventoryByBarCodeBean = response.body();
                                    LogUtils.log("查询结果: " + App.getGson().toJson(inventoryByBarCodeBean));
                                    // A data code of 0 means an item was found; any other code
                                    // shows the server message and opens nothing.
                                    if (inventoryByBarCodeBean.getData().getCode() == 0) {
                                        SlaesListBean.DataBean.InfoBean.ListBean listBean = inventoryByBarCodeBean.getData().getInfo();
                                        // The extras match those sent when a list row is tapped,
                                        // so the editor treats both paths alike.
                                        // A scanned item is a new add, so onInfoComplete must
                                        // not replace a cart row.
                                        mEditingFromShopCar = false;
                                        Intent intent = new Intent(InventoryList4PurchaseActivity.this, AddOrEditGoodActivity.class);
                                        // The expected date goes onto the bean only when the
                                        // caller supplied one: for tab 0 as the expected arrival
                                        // date, for any other tab as the arrival date.
                                        if (!StringUtil.isNullOrEmpty(mExpectedDate)) {
                                            if (mTabPosition == 0) {
                                                listBean.setExpectArrivalDate(mExpectedDate);
                                            } else {
                                                listBean.setArrivalDate(mExpectedDate);
                                            }
                                        }
                                        listBean.setExpectedOrderDate(mExpectedOrderDate);
                                        intent.putExtra("SALES_BEAN", listBean);
                                        intent.putExtra("TAB_POSITION", mTabPosition);
                                        intent.putExtra("IS_FROM_PURCHASE", true);
                                        intent.putExtra("VOUCHER_DATE", mVoucherDate);
                                        intent.putExtra("IS_REDUCE_ORDER", mTabPosition == 2);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showTextToast(getApplicationContext(), inventoryByBarCodeBean.getData().getMsg());
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Receives the edited item posted under COMPLETE_ORDER_INFO, puts it at the top of the cart
     * and recomputes goods count, money and class count.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean listBean) {
        LogUtils.log("StockListActivity 编辑后的对象: " + App.getGson().toJson(listBean));
        mTvGoodsCount.setVisibility(View.VISIBLE);
        // Starts from the class count already shown; this text must parse as an int, or
        // Integer.valueOf throws.
        int classCount = Integer.valueOf(mTvClassCount.getText().toString());
        if (null == mShopCarList) mShopCarList = new ArrayList<>();
        // When editing from the cart, the old row at mSelectedPosition is removed first, so the
        // edited copy replaces it rather than sitting beside it.
        if (mEditingFromShopCar) {
            mShopCarList.remove(mSelectedPosition);
        }
        // Inserting at index 0 shows the newest item first and lets the loop below skip the new
        // row by requiring i > 0.
        mShopCarList.add(0, listBean);
        boolean haveTheSameItem = false;
        // An item is identified by inventoryId, or by id when inventoryId is empty; the loop below
        // and updateShopCarSummary use the same rule for every row.
        String currentInventoryId = !StringUtil.isNullOrEmpty(listBean.getInventoryId()) ? listBean.getInventoryId() : listBean.getId();

        double totalMoney = 0.0;
        mShopCarTotal = 0.0;
        for (int i = 0; i < mShopCarList.size(); i++) {
            SlaesListBean.DataBean.InfoBean.ListBean bean = mShopCarList.get(i);
            String inventoryId = "";
            if (!StringUtil.isNullOrEmpty(bean.getInventoryId())) {
                inventoryId = bean.getInventoryId();
            } else {
                inventoryId = bean.getId();
            }
            // A match at any other index means the item was already in the cart. Example: the cart
            // holds [A] and A is added again, giving [A, A]; the match at i = 1 keeps the class
            // count unchanged.
            if (!StringUtil.isNullOrEmpty(inventoryId) && inventoryId.equals(currentInventoryId) && i > 0) {
                haveTheSameItem = true;
            }
            // Money and goods totals are summed afresh from every row, so the old values of a
            // replaced row drop out.
            totalMoney += bean.getTaxTotalAmount();
            mShopCarTotal += bean.getShopCarCount();
        }
        // The class count grows by one only for a new item added from the list or by a scan; edits
        // from the cart keep the count.
        if (!haveTheSameItem && !mEditingFromShopCar) {
            classCount++;
        }

        refreshShopCar();
        showTotalMoney(totalMoney);
        mTvGoodsCount.setText(StringUtil.formatDecimal(mShopCarTotal));
        mTvClassCount.setText(String.valueOf(classCount));
    }

    /**
     * Stops the refresh and load-more spinners when a broken network is reported, so the list
     * doesn't stay in a loading state. Nothing happens once the activity is finishing, and any
     * exception is only logged.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
        try {
            if (!isFinishing() && null != mSmartRefreshLayout) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * 授权回调
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限
     * @param grantResults 请求的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Scanning starts only if every requested permission was granted; an empty permissions
        // array leaves the flag true and also starts the scanner.
        boolean hasPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (hasPermission) {// 授予权限
            startScan();
        } else { //提示用户开启权限
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.ll_stock_class, R.id.ll_warehouse, R.id.ll_name_order, R.id.tv_confirm,
            R.id.iv_shop_car, R.id.ll_clear_shop_car, R.id.iv_shadow})
    public void onViewClicked(View view) {
        // A tab or cart tap while any panel is open only closes the panels and returns, so a
        // second tap is needed to open another panel.
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_scan:
                if (checkCameraPermission()) {
                    startScan();
                }
                break;
            case R.id.ll_stock_class:
                if (isAnyScreenOpen()) {
                    setScreenArrows(false, false, false);
                    return;
                }
                selectScreenTab(0);
                break;
            case R.id.ll_warehouse:
                if (isAnyScreenOpen()) {
                    setScreenArrows(false, false, false);
                    return;
                }
                selectScreenTab(1);
                break;
            case R.id.ll_name_order:
                if (isAnyScreenOpen()) {
                    setScreenArrows(false, false, false);
                    return;
                }
                selectScreenTab(2);
                break;
            case R.id.iv_shop_car:
                if (isAnyScreenOpen()) {
                    setScreenArrows(false, false, false);
                    return;
                }
                // The cart panel opens only when the cart has rows; refreshShopCar then builds or
                // refreshes its adapter.
                if (mShopCarList.size() == 0) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.empty_shop_car));
                    return;
                }
                mIvShadow.setVisibility(View.VISIBLE);
                mLlShopCar.setVisibility(View.VISIBLE);
                refreshShopCar();
                break;
            // Tapping the shadow behind an open panel closes every panel and clears all arrows.
            case R.id.iv_shadow:
                setScreenArrows(false, false, false);
                break;
            case R.id.ll_clear_shop_car:
                showClearDialog();
                break;
            case R.id.tv_confirm:
                // Confirming needs at least one cart row; otherwise a toast asks for a selection
                // and no dialog opens.
                if (null == mShopCarList || mShopCarList.size() == 0) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
                    return;
                }
                showConfirmDialog();
                break;
        }
    }

    /**
     * 检查是否有相机权限
     *
     * @return 状态
     */
    private boolean checkCameraPermission() {
        // Below API 23 this returns true without asking. From API 23 the result of PermissionUtils
        // decides, with 119 as the request code for camera and storage; a false result shows a
        // toast, and startScan isn't called from here.
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = PermissionUtils.checkAndRequestPermissions(InventoryList4PurchaseActivity.this, 119
                    , Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!isGranted) {
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
            }
        }

        return isGranted;
    }

    /**
     * 启动扫描
     */
    private void startScan() {
        // Opens the scanner for a result; the scanned code comes back to onActivityResult under
        // REQUEST_CODE_SCAN.
        Intent intent = new Intent(InventoryList4PurchaseActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private boolean isAnyScreenOpen() {
        // A panel counts as open when any arrow is selected or the cart panel is visible.
        return mIvStockClassArrow.isSelected() || mIvWarehouseArrow.isSelected() || mIvNameOrderArrow.isSelected() || mLlShopCar.getVisibility() == View.VISIBLE;
    }

    /**
     * 初始化排序的筛选
     */
    private void initOrderScreen() {
        // Builds the fixed sort options and their adapter; showScreenView attaches that adapter to
        // mRecyclerViewSingleScreen later.
        mOrderList = new ArrayList<>();
        StockOrderScreenBean bean1 = new StockOrderScreenBean("名称升序", "Name", "asc");
        StockOrderScreenBean bean2 = new StockOrderScreenBean("名称降序", "Name", "desc");
        StockOrderScreenBean bean3 = new StockOrderScreenBean("编号升序", "Code", "asc");
        StockOrderScreenBean bean4 = new StockOrderScreenBean("编号降序", "Code", "desc");
        mOrderList.add(bean1);
        mOrderList.add(bean2);
        mOrderList.add(bean3);
        mOrderList.add(bean4);
        mOrderAdapter = new Order4ScreenAdapter(R.layout.item_textview_4_screen, mOrderList);
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped row as selected, keeping a single choice.
                for (int i = 0; i < mOrderList.size(); i++) {
                    StockOrderScreenBean bean = mOrderList.get(i);
                    bean.setSelect(position == i);
                }
                StockOrderScreenBean bean = mOrderList.get(position);
                mOrder = bean.getOrder();
                mSort = bean.getSort();
                mTvNameOrder.setText(bean.getName());
                LogUtils.log("筛选: " + bean.getName() + " mOrder: " + mOrder + "   mSort: " + mSort);

                // A new sort restarts paging: load-more is enabled again, page 1 is requested so
                // mSalesList is replaced, and the panel closes.
                mSmartRefreshLayout.setEnableLoadMore(true);
                mPage = 1;
                loadInventoryList();
                setScreenArrows(false, false, false);
            }
        });
    }

    /**
     * 获取权限
     */
    private void loadAuth() {
        // The loading dialog stays up until a reply arrives or a token refresh ends.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.backend.example/api/Inventory/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // A ret equal to App.errorCode starts a token refresh.
                        // App.isUpdateRequired lets only one refresh run at a time; a second
                        // caller returns at once, with its loading dialog still shown.
                        if (response.body().getRet() == App.errorCode) {
                            if (App.isUpdateRequired) return;
                            App.isUpdateRequired = true;
                            RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                @Override
                                public void onRefreshFailed() {
                                    App.isUpdateRequired = false;
                                    hideLoadingDialog(false);
                                    // A failed refresh posts NOTIFY_BROKEN_NET, which
                                    // onMessage here also receives.
                                    EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                }

                                @Override
                                public void onRefreshSuccess() {
                                    // The flag is cleared before retrying, so a later failure can
                                    // start a new refresh.
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    // After a successful refresh the permission request is sent again.
                                    loadAuth();
                                }
                            });

                        } else {
                            hideLoadingDialog(false);
                            // The reply is also stored in the static field
                            // MainActivity.inventoryLookAuth.
                            MainActivity.inventoryLookAuth = response.body();
                            boolean hasAuth = MainActivity.inventoryLookAuth.getData().getInfo().isHasAuth();
                            // Shows either the list or the no-permission view; initView, and so
                            // every list request, runs only when access is granted.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                initView();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request only hides the loading dialog; the screen keeps
                        // whatever views were visible.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Delete confirmation for the cart row at mSelectedPosition.
     */
    private View createDeleteDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) layout.findViewById(R.id.tv_content)).setText(R.string.del_good);
        layout.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
                mDeleteDialog = null;
            }
        });
        TextView tvRightButton = (TextView) layout.findViewById(R.id.tv_right_button);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSelectedPosition was set by the row's delete button in the cart adapter just
                // before the dialog opened.
                mShopCarList.remove(mSelectedPosition);
                // Removing the last row zeroes the summary and hides the panels, the cart panel
                // included.
                if (mShopCarList.size() == 0) {
                    resetSummary(false);
                    setScreenArrows(true, true, true);
                }
                mShopCarAdapter.notifyDataSetChanged();
                // Recomputes the summary from the remaining rows; with an empty cart it shows 0
                // classes, 0.00 goods and 0.00 money.
                updateShopCarSummary();
                // The dialog is dropped after use, so showDeleteDialog builds a new one next time.
                mDeleteDialog.dismiss();
                mDeleteDialog = null;
            }
        });
        return layout;
    }

    /**
     * Clear-cart confirmation. Confirming empties mShopCarList in place, so the cart adapter still
     * holds the same list object.
     */
    private View createClearDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) layout.findViewById(R.id.tv_content)).setText(R.string.clear_shop_car);
        layout.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClearDialog.dismiss();
                mClearDialog = null;
            }
        });
        TextView tvRightButton = (TextView) layout.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShopCarList.clear();
                mTvGoodsCount.setText("0.00");
                // The goods count is set to a parseable 0.00 before it is hidden, because the plus
                // and minus buttons read it back as a number.
                mTvGoodsCount.setVisibility(View.INVISIBLE);
                resetSummary(false);
                setScreenArrows(true, true, true);
                mClearDialog.dismiss();
                mClearDialog = null;
            }
        });
        return layout;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Tab 0 has no warehouse filter, so its tab and the divider beside it are hidden.
        mTabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        if (0 == mTabPosition) {
            mLlWarehouse.setVisibility(View.GONE);
            mIvVerticalLine.setVisibility(View.GONE);
        }
        mVoucherDate = getIntent().getStringExtra("VOUCHER_DATE");
        mExpectedDate = getIntent().getStringExtra("EXPECTED_DELIVERY_DATE");
        // A cart passed in as JSON restores earlier choices; the TypeToken keeps the element type,
        // so Gson builds SlaesListBean rows rather than maps.
        String shopCarListStr = getIntent().getStringExtra("SHOP_CAR_LIST");
        if (!StringUtil.isNullOrEmpty(shopCarListStr)) {
            mShopCarList = App.getGson().fromJson(shopCarListStr, new TypeToken<List<SlaesListBean.DataBean.InfoBean.ListBean>>() {
            }.getType());
            // The list is replaced before refreshShopCar first creates the cart adapter, so the
            // adapter is built over the restored rows.
            refreshShopCar();
            updateShopCarSummary();
        } else {
            // Without a passed cart the money line starts at 0.00.
            showTotalMoney(0);
        }
        mExpectedOrderDate = getIntent().getStringExtra("VOUCHER_DATE");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewShopCar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenFirst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenThird.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewSingleScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // One 1dp gray divider is shared by the inventory list, the cart and the single-column
        // panel.
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(InventoryList4PurchaseActivity.this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
        mRecyclerViewShopCar.addItemDecoration(dividerLine);
        mRecyclerViewSingleScreen.addItemDecoration(dividerLine);
        // Touching the search box closes any open panel and shows the cursor; returning false lets
        // the EditText handle the touch as usual.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEtSearch.setCursorVisible(true);
                setScreenArrows(false, false, false);
                return false;
            }
        });
        // Hides the search icon while text is present. When the text becomes empty, the unfiltered
        // list reloads from page 1 behind the loading dialog.
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                mIvSearchIcon.setVisibility(!StringUtil.isNullOrEmpty(content) && content.length() != 0 ? View.INVISIBLE : View.VISIBLE);
                if (StringUtil.isNullOrEmpty(content)) {
                    showLoadingDialog();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mPage = 1;
                    loadInventoryList();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The keyboard's search action requires a keyword, and a non-empty one reloads from page
        // 1. Returning true consumes every editor action, including ones other than search.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        hideSoftInput();
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        mPage = 1;
                        loadInventoryList();
                    }
                }
                return true;
            }
        });

        // Added after the watcher above, so it runs second on each edit; it also reloads page 1
        // when the field is emptied, and it hides the keyboard.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int index, int lengthOfDel, int lengthOfIns) {
            }

            @Override
            public void onTextChanged(CharSequence s, int index, int lengthOfDel, int lengthOfAdd) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                    hideSoftInput();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mPage = 1;
                    loadInventoryList();
                }
            }
        });

        // Load-more happens only when the user pulls up, never automatically at the end of the
        // list.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh restarts paging; load-more is enabled again in case a short page had
        // turned it off.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadInventoryList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is set one past the last loaded page before the request, so
                // loadInventoryList asks for the next page.
                mPage = mLoadedPage + 1;
                loadInventoryList();
            }
        });

        // Initial loads: both filter lists with isFirstLoad false so no panel pops open, the fixed
        // sort options, then page 1 of the inventory list.
        showLoadingDialog();
        loadClassList(false);
        loadWarehouseList(false);
        initOrderScreen();
        loadInventoryList();
    }

    /**
     * Builds the top class column's adapter on the first call; later calls only refresh it.
     */
    private void initParentClassScreen() {
        if (null == mParentScreenAdapter) {
            mParentScreenAdapter = new ScreenParentInventoryAdapter(R.layout.item_screen_inventory_class, mParentClassList);
            mParentScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Keeps a single selected top-level row.
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : mParentClassList) {
                        bean.setParentSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean = mParentClassList.get(position);
                    bean.setParentSelect(true);
                    mParentScreenAdapter.notifyDataSetChanged();

                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> secondList = bean.getChilds();
                    // A top-level row without children ends the choice: its id becomes the filter,
                    // the lower columns hide, their old selections are cleared and page 1 reloads.
                    // getChilds must not return null here, or size() throws.
                    if (secondList.size() == 0) {
                        mClassId = bean.getId();
                        mClassName = bean.getName();
                        LogUtils.log("父类选中: " + mClassName);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        resetScreenSelection(false, true, true);
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        mPage = 1;
                        loadInventoryList();
                    } else {
                        // A row with children opens the second column. Its children are copied in
                        // behind a leading row that carries only a name, and mParentClassId keeps
                        // this row's id so that picking the leading row filters by the parent.
                        mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                        mSecondClassList.clear();
                        mSecondClassList.addAll(secondList);
                        mParentClassId = bean.getId();
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX childsBeanX = new InventoryClassList4ScreenBean
                                .DataBean.InfoBean.ListBean.ChildsBeanX();
                        childsBeanX.setName("全部");
                        mSecondClassList.add(0, childsBeanX);
                        initSecondClassScreen();

                        // Whichever branch runs below, the third column stays hidden until a
                        // second-level row with children is tapped.
                        List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdList =
                                mSecondClassList.get(0).getChilds();
                        if (null == thirdList) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            mThirdClassList.clear();
                            mThirdClassList.addAll(thirdList);
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean firstBeanX = new InventoryClassList4ScreenBean
                                    .DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            firstBeanX.setName("全部");
                            mThirdClassList.add(0, firstBeanX);
                            initThirdClassScreen();
                        }
                    }
                }
            });
            mRecyclerViewScreenFirst.setAdapter(mParentScreenAdapter);
        } else {
            mParentScreenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the second class column's adapter once; later calls only refresh it.
     */
    private void initSecondClassScreen() {
        if (null == mSecondScreenAdapter) {
            mSecondScreenAdapter = new SecondInventoryAdapter(R.layout.item_screen_inventory_class, mSecondClassList);
            mSecondScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : mSecondClassList) {
                        bean.setFirstSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean = mSecondClassList.get(position);
                    bean.setFirstSubclassSelect(true);

                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> thirdList = bean.getChilds();
                    // A second-level row without children ends the choice. Example: parent P with
                    // children C1 and C2 gives rows [leading, C1, C2]; tapping C1 filters by C1's
                    // id, and tapping the leading row filters by P's id from mParentClassId.
                    // getChilds must not return null here.
                    if (thirdList.size() == 0) {
                        if (position > 0) {
                            mClassId = bean.getId();
                            mClassName = bean.getName();
                        } else {
                            mClassId = mParentClassId;
                            mClassName = bean.getParentName();
                        }
                        LogUtils.log("一级子类选中: " + mClassName);
                        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        // Only third-level selections are cleared; the chosen top and second rows
                        // stay marked.
                        resetScreenSelection(false, false, true);
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        mPage = 1;
                        loadInventoryList();
                    } else {
                        // A row with children becomes the new mParentClassId, so the third
                        // column's leading row filters by this second-level class.
                        mParentClassId = bean.getId();
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        mThirdClassList.clear();
                        mThirdClassList.addAll(thirdList);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean2 = new
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        bean2.setName("全部");
                        mThirdClassList.add(0, bean2);
                        initThirdClassScreen();
                    }
                    // Refreshes the column so the moved selection shows.
                    mSecondScreenAdapter.notifyDataSetChanged();
                }
            });
            mRecyclerViewScreenSecond.setAdapter(mSecondScreenAdapter);
        } else {
            mSecondScreenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the third class column's adapter once; later calls only refresh it.
     */
    private void initThirdClassScreen() {
        if (null == mThirdScreenAdapter) {
            mThirdScreenAdapter = new ThirdInventoryAdapter(R.layout.item_screen_inventory_class, mThirdClassList);
            mThirdScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : mThirdClassList) {
                        bean.setSecondSubclassSelect(false);
                    }
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean = mThirdClassList.get(position);
                    bean.setSecondSubclassSelect(true);
                    // Every third-level tap ends the choice. A real row filters by its own id; the
                    // leading row filters by mParentClassId, which the second-level row that
                    // opened this column set.
                    if (position > 0) {
                        mClassId = bean.getId();
                        mClassName = bean.getName();
                    } else {
                        mClassId = mParentClassId;
                        mClassName = bean.getParentName();
                    }
                    LogUtils.log("二级子类选中: " + mClassName);
                    mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
                    mIvStockClassArrow.setSelected(false);
                    mIvShadow.setVisibility(View.INVISIBLE);
                    mThirdScreenAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mPage = 1;
                    loadInventoryList();
                }
            });
            mRecyclerViewScreenThird.setAdapter(mThirdScreenAdapter);
        } else {
            mThirdScreenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the clear-cart dialog unless it is already up, creating it on first use with a
     * transparent, centered window.
     */
    private void showClearDialog() {
        if (mClearDialog != null && mClearDialog.isShowing()) {
            return;
        }

        if (null == mClearDialog) {
            mClearDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = mClearDialog.getWindow();
            View contentView = createClearDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //居中
            window.setGravity(Gravity.CENTER);
        }
        mClearDialog.show();
    }

    /**
     * Same pattern as showClearDialog, for the submit confirmation.
     */
    private void showConfirmDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }

        if (null == mConfirmDialog) {
            mConfirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = mConfirmDialog.getWindow();
            View contentView = createConfirmDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //居中
            window.setGravity(Gravity.CENTER);
        }
        mConfirmDialog.show();
    }

    private View createConfirmDialogView() {
        View layout = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) layout.findViewById(R.id.tv_content)).setText(R.string.warm_confirm);
        layout.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });
        TextView tvRightButton = (TextView) layout.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the cart list object itself under COMPLETE_CHOOSE, so the subscriber gets
                // the rows as edited here; then the screen closes.
                EventBus.getDefault().post(mShopCarList, "COMPLETE_CHOOSE");
                hideSoftInput();
                finish();
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
        });
        return layout;
    }

    /**
     * Same pattern as showClearDialog, for removing one cart row.
     */
    private void showDeleteDialog() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            return;
        }

        if (null == mDeleteDialog) {
            mDeleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = mDeleteDialog.getWindow();
            View contentView = createDeleteDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //居中
            window.setGravity(Gravity.CENTER);
        }
        mDeleteDialog.show();
    }

    /**
     * 加载存货列表
     */
    private void loadInventoryList() {
        // Builds the request from current state. Keyword, class and warehouse are added only when
        // non-empty and the voucher date always; page mPage with 10 rows, plus optional sort and
        // order, goes in the pagination, and everything is wrapped under info.
        HashMap<String, Object> params = new HashMap<>();
        FindSalesListJsonBean jsonBean = new FindSalesListJsonBean();

        String searchKeyword = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(searchKeyword)) {
            jsonBean.setKeyword(searchKeyword);
        }

        if (!StringUtil.isNullOrEmpty(mClassId)) {
            jsonBean.setInventoryClassId(mClassId);
        }

        if (!StringUtil.isNullOrEmpty(mWarehouseId)) {
            jsonBean.setWarehosueId(mWarehouseId);
        }
        jsonBean.setVoucherDate(mVoucherDate);

        FindSalesListJsonBean.PaginationBean paginationBean = new FindSalesListJsonBean.PaginationBean();
        paginationBean.setPage(mPage);
        paginationBean.setRows(10);
        if (!StringUtil.isNullOrEmpty(mSort)) {
            paginationBean.setSort(mSort);
        }
        if (!StringUtil.isNullOrEmpty(mOrder)) {
            paginationBean.setOrder(mOrder);
        }
        jsonBean.setPagination(paginationBean);
        params.put("info", jsonBean);
        String json4OkGo = buildParams(params);
        LogUtils.log("采购商品列表 json4OkGo: " + json4OkGo);
        // Tab 0 and the other tabs query two different list endpoints.
        String url = mTabPosition == 0 ? "http://api.backend.example/api/Inventory/FindPuOrderList"
                : "http://api.backend.example/api/Inventory/FindPuList";
        OkGo.<String>post(url).upJson(json4OkGo).execute(new CustomStringCallBack(InventoryList4PurchaseActivity.this,
                new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // The retry callback sends the request again with whatever filters and
                        // page are current at that moment, unless the activity is finishing.
                        try {
                            if (null != InventoryList4PurchaseActivity.this && !InventoryList4PurchaseActivity.this.isFinishing()) {
                                loadInventoryList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("采购商品列表 mTabPosition: " + mTabPosition);
                LogUtils.log("采购商品列表 onCallBackSuccess: " + s);
                // Spinners stop before parsing, so they end even when the reply reports an error.
                if (null != mSmartRefreshLayout) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                SlaesListBean responseBean = App.getGson().fromJson(s, SlaesListBean.class);
                // Rows are applied only when both ret and the data code report success; otherwise
                // the list stays as it was.
                if (responseBean.getRet() == App.successCode && responseBean.getData().getCode() == 0) {
                    List<SlaesListBean.DataBean.InfoBean.ListBean> list = responseBean.getData().getInfo().getList();
                    if (null == list) {
                        list = new ArrayList<>();
                    }
                    // Fewer than 10 rows marks the last page and turns load-more off until a reset
                    // to page 1 enables it again. Example: page 3 returns 4 rows, so the footer
                    // stops offering more.
                    if (list.size() < 10) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    if (null == mSalesList) {
                        mSalesList = new ArrayList<>();
                    }
                    // Page 1 replaces the rows; later pages append to them.
                    if (mPage == 1) {
                        mSalesList.clear();
                    }
                    mSalesList.addAll(list);
                    mLoadedPage = mPage;
                    // The empty view shows only when page 1 returns nothing; an empty later page
                    // keeps the rows already shown.
                    if (mSalesList.size() == 0 && mPage == 1) {
                        mLlEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mLlEmptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The adapter is created once, with its row layout fixed by the tab at
                        // that moment; later pages just notify it.
                        if (null == mInventoryAdapter) {
                            if (0 == mTabPosition) {
                                mInventoryAdapter = new InventoryListAdapter(mTabPosition, R.layout.item_sales_list, mSalesList);
                            } else {
                                mInventoryAdapter = new InventoryListAdapter(mTabPosition, R.layout.item_inventory_list_4_voucher, mSalesList);
                            }
                            mInventoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    mClickedPosition = position;
                                    SlaesListBean.DataBean.InfoBean.ListBean bean = mSalesList.get(position);
                                    switch (view.getId()) {
                                        case R.id.rl_item:
                                            // A list row opens the editor as a new add; the dates
                                            // are written onto the row object in mSalesList before
                                            // it goes into the intent.
                                            mEditingFromShopCar = false;
                                            Intent intent = new Intent(InventoryList4PurchaseActivity.this, AddOrEditGoodActivity.class);
                                            if (!StringUtil.isNullOrEmpty(mExpectedDate)) {
                                                if (mTabPosition == 0) {
                                                    bean.setExpectArrivalDate(mExpectedDate);
                                                } else {
                                                    bean.setArrivalDate(mExpectedDate);
                                                }
                                            }
                                            bean.setExpectedOrderDate(mExpectedOrderDate);
                                            intent.putExtra("SALES_BEAN", bean);
                                            intent.putExtra("TAB_POSITION", mTabPosition);
                                            intent.putExtra("IS_FROM_PURCHASE", true);
                                            intent.putExtra("VOUCHER_DATE", mVoucherDate);
                                            intent.putExtra("IS_REDUCE_ORDER", mTabPosition == 2);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(mInventoryAdapter);
                        } else {
                            mInventoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新购物车
     */
    private void refreshShopCar() {
        // Builds the cart adapter over mShopCarList on the first call; later calls only refresh
        // it.
        if (null == mShopCarAdapter) {
            mShopCarAdapter = new ShopCarAdapter(R.layout.item_shop_car, mShopCarList);
            mShopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    mSelectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean listBean = mShopCarList.get(position);
                    // The count is in the row's own unit; multiplying by the change rate gives the
                    // main-unit count. Example: with rate 12 and count 3, a minus tap gives 2, and
                    // 24 in the main unit.
                    double number = listBean.getShopCarCount();
                    double changeRateFrom2Main = listBean.getChangeRate();
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.iv_reduce:
                            // Minus stops at zero, so a row's count never goes negative; a row at
                            // zero stays in the cart.
                            if (number > 0) {
                                number--;
                                listBean.setShopCarCount(number);
                                listBean.setShopCarCount4MainUnit(number * changeRateFrom2Main);
                                mShopCarAdapter.notifyItemChanged(position);
                                // The goods count text is nudged by one, then updateShopCarSummary
                                // recomputes it from all rows anyway.
                                String tempStr = mTvGoodsCount.getText().toString();
                                double temp = Double.valueOf(tempStr);
                                temp--;
                                mTvGoodsCount.setText(StringUtil.formatDecimal(temp));
                                updateShopCarSummary();
                            }
                            break;
                        case R.id.iv_add:
                            number++;
                            listBean.setShopCarCount(number);
                            listBean.setShopCarCount4MainUnit(number * changeRateFrom2Main);
                            mShopCarAdapter.notifyItemChanged(position);
                            String tempStr2 = mTvGoodsCount.getText().toString();
                            double temp2 = Double.valueOf(tempStr2);
                            temp2++;
                            mTvGoodsCount.setText(StringUtil.formatDecimal(temp2));
                            updateShopCarSummary();
                            break;
                        case R.id.ll_item:
                            // Opening the editor from a cart row sets editing mode, so the
                            // returning COMPLETE_ORDER_INFO event replaces this row at
                            // mSelectedPosition.
                            mEditingFromShopCar = true;
                            Intent intent = new Intent(InventoryList4PurchaseActivity.this, AddOrEditGoodActivity.class);
                            if (!StringUtil.isNullOrEmpty(mExpectedDate)) {
                                if (mTabPosition == 0) {
                                    listBean.setExpectArrivalDate(mExpectedDate);
                                } else {
                                    listBean.setArrivalDate(mExpectedDate);
                                }
                            }
                            listBean.setExpectedOrderDate(mExpectedOrderDate);
                            intent.putExtra("SALES_BEAN", listBean);
                            intent.putExtra("TAB_POSITION", mTabPosition);
                            intent.putExtra("IS_FROM_PURCHASE", true);
                            intent.putExtra("VOUCHER_DATE", mVoucherDate);
                            intent.putExtra("IS_REDUCE_ORDER", mTabPosition == 2);
                            startActivity(intent);

                            // The summary is recomputed as soon as the editor is started, before
                            // any edit comes back.
                            updateShopCarSummary();
                            break;
                    }
                }
            });
            mRecyclerViewShopCar.setAdapter(mShopCarAdapter);
        } else {
            mShopCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新购物车概览
     */
    private void updateShopCarSummary() {
        // Recomputes class count, goods count and money from the whole cart. The class count is the number of
        // distinct non-empty ids, using inventoryId or else id. Example: rows A, A, B plus one row
        // with neither id give 2.
        List<String> categories = new ArrayList<>();
        double totalMoney = 0.0;
        double goodsCount = 0.0;
        // Stays true when the cart is empty or every row's count is zero; resetSummary below then
        // zeroes class count and money even though rows remain. Example: two rows with count 0
        // show 0 classes and 0.00 money.
        boolean isAllZero = true;
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : mShopCarList) {
            totalMoney += listBean.getTaxTotalAmount();
            goodsCount += listBean.getShopCarCount();
            String inventoryId = "";
            if (!StringUtil.isNullOrEmpty(listBean.getInventoryId())) {
                inventoryId = listBean.getInventoryId();
            } else {
                inventoryId = listBean.getId();
            }
            if (listBean.getShopCarCount() != 0) {
                isAllZero = false;
            }
            if (StringUtil.isNullOrEmpty(inventoryId) || categories.contains(inventoryId)) continue;
            categories.add(inventoryId);
        }
        mTvClassCount.setText(String.valueOf(categories.size()));
        mTvGoodsCount.setText(StringUtil.formatDecimal(goodsCount));
        showTotalMoney(totalMoney);
        resetSummary(!isAllZero);
    }

    @Override
    public int getLayoutId() {
        // Registers for EventBus here, so onInfoComplete and onMessage receive posts from then on;
        // onRelease unregisters.
        EventBus.getDefault().register(this);
        return R.layout.activity_stock_list;
    }

    @Override
    public void loadData2() {
        // The screen starts with the permission check; all other loading follows from loadAuth.
        loadAuth();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重置购物车概览
     *
     * @param showGoodsCount 是否显示商品数量
     */
    private void resetSummary(boolean showGoodsCount) {
        // Passing true changes nothing; false sets the class count to 0 and the money to 0.00 but
        // leaves the goods count text alone.
        if (!showGoodsCount) {
            mTvClassCount.setText("0");
            showTotalMoney(0);
        }
    }

    /**
     * 分类、仓库和排序的筛选布局可见
     *
     * @param isClassScreen 是否为分类筛选
     */
    private void showScreenView(boolean isClassScreen) {
        // The warehouse arrow's selected state picks the adapter for the single-column list, so
        // callers must set the arrows first; any other non-class tab gets the sort options.
        mIvShadow.setVisibility(View.VISIBLE);
        if (isClassScreen) {
            mLlScreenInventoryClass.setVisibility(View.VISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);

        } else {
            if (mIvWarehouseArrow.isSelected()) {
                mRecyclerViewSingleScreen.setAdapter(mWarehouseAdapter);
            } else {
                mRecyclerViewSingleScreen.setAdapter(mOrderAdapter);
            }
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the warehouses as a single page of up to 1000 rows.
     */
    private void loadWarehouseList(boolean isFirstLoad) {
        HashMap<String, Object> params = new HashMap<>();
        WareHouseListWithoutDisableBean jsonBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        jsonBean.setPagination(paginationBean);
        params.put("info", jsonBean);
        String json4OkGo = buildParams(params);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        LogUtils.log("Protocol.WAREHOUSE_LIST: http://api.backend.example/api/Warehouse/FindList");
        OkGo.<String>post("http://api.backend.example/api/Warehouse/FindList").upJson(json4OkGo).execute(new CustomStringCallBack(InventoryList4PurchaseActivity.this,
                new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (null != InventoryList4PurchaseActivity.this && !InventoryList4PurchaseActivity.this.isFinishing()) {
                                loadWarehouseList(isFirstLoad);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + s);
                MeteringBean responseBean = App.getGson().fromJson(s, MeteringBean.class);
                if (responseBean.getRet() == App.successCode && responseBean.getData().getCode() == 0) {
                    List<MeteringBean.DataBean.InfoBean.ListBean> list = responseBean.getData().getInfo().getList();
                    if (null == list) {
                        list = new ArrayList<>();
                    }
                    if (null == mWarehouseList) {
                        mWarehouseList = new ArrayList<>();
                    }
                    // Rebuilt in place, so the existing adapter, bound to this same list, sees the
                    // new rows on notify.
                    mWarehouseList.clear();
                    // The first row is built locally with only a name; choosing it stores its id,
                    // which loadInventoryList sends only when non-empty.
                    MeteringBean.DataBean.InfoBean.ListBean listBean = new MeteringBean.DataBean.InfoBean.ListBean();
                    listBean.setName("全部仓库");
                    mWarehouseList.add(listBean);
                    mWarehouseList.addAll(list);
                    if (null == mWarehouseAdapter) {
                        mWarehouseAdapter = new WarehouseList4ScreenAdapter(R.layout.item_textview_4_screen, mWarehouseList);
                        mWarehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Marks only the chosen row.
                                for (int i = 0; i < mWarehouseList.size(); i++) {
                                    MeteringBean.DataBean.InfoBean.ListBean bean = mWarehouseList.get(i);
                                    bean.setSelect(position == i);
                                }
                                // The choice sets the label and the filter, closes the panel and
                                // reloads page 1.
                                mWarehouseName = mWarehouseList.get(position).getName();
                                mWarehouseId = mWarehouseList.get(position).getId();
                                LogUtils.log("仓库名称: " + mWarehouseName);
                                mTvWarehouse.setText(mWarehouseName);
                                setScreenArrows(false, false, false);

                                mSmartRefreshLayout.setEnableLoadMore(true);
                                mPage = 1;
                                loadInventoryList();
                            }
                        });
                    } else {
                        mWarehouseAdapter.notifyDataSetChanged();
                    }
                    // isFirstLoad is true only when the tab was tapped before any data existed, so
                    // the panel opens once the rows arrive; showScreenView also attaches the
                    // adapter to the list.
                    if (isFirstLoad) {
                        showScreenView(false);
                    }
                }
            }
        });
    }

    private void loadClassList(boolean isFirstLoad) {
        // Class tree request with the default parameters from buildDefaultParams.
        String json4OkGo = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.backend.example/api/InventoryClass/FindList").upJson(json4OkGo).execute(new CustomStringCallBack(InventoryList4PurchaseActivity.this,
                new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (null != InventoryList4PurchaseActivity.this && !InventoryList4PurchaseActivity.this.isFinishing()) {
                                loadClassList(isFirstLoad);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("存货分类列表 onCallBackSuccess: " + s);
                InventoryClassList4ScreenBean baseResponseBean = App.getGson().fromJson(s, InventoryClassList4ScreenBean.class);
                if (baseResponseBean.getRet() == App.successCode && baseResponseBean.getData().getCode() == 0) {
                    // The server list replaces mParentClassList; a null list becomes empty.
                    mParentClassList = baseResponseBean.getData().getInfo().getList();
                    if (mParentClassList == null) mParentClassList = new ArrayList<>();
                    // The first real top-level row is taken before the leading row is inserted, so
                    // its children can prefill the second column.
                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean1 = mParentClassList.isEmpty() ? null : mParentClassList.get(0);

                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean();
                    listBean.setName("全部分类");
                    mParentClassList.add(0, listBean);
                    initParentClassScreen();
                    mRecyclerViewScreenSecond.setVisibility(View.GONE);
                    mRecyclerViewScreenThird.setVisibility(View.GONE);
                    // Its children are appended to mSecondClassList; if there are none, both lower
                    // columns stay hidden.
                    if (null != listBean1) mSecondClassList.addAll(listBean1.getChilds());
                    if (mSecondClassList.size() == 0) {
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                    } else {
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean1 = new InventoryClassList4ScreenBean
                                .DataBean.InfoBean.ListBean.ChildsBeanX();
                        bean1.setName("全部");
                        mSecondClassList.add(0, bean1);
                        initSecondClassScreen();
                        // Index 1 is the first real child behind the leading row just added; its
                        // children prefill the third column.
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean2 = mSecondClassList.get(1);
                        mThirdClassList.addAll(bean2.getChilds());
                        if (mThirdClassList.size() == 0) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean firstBeanX = mThirdClassList.get(0);
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean3 = new InventoryClassList4ScreenBean
                                    .DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            bean3.setName("全部");
                            mThirdClassList.add(0, bean3);
                            initThirdClassScreen();

                        }
                    }
                    // Opens the class panel when this load was started by tapping the class tab.
                    if (isFirstLoad) {
                        showScreenView(true);
                    }
                }
            }
        });
    }

    /**
     * Hides every panel and the shadow and sets each arrow as given; passing three false values
     * closes everything.
     */
    private void setScreenArrows(boolean isStockClassArrowSelected, boolean isWarehouseArrowSelected, boolean isNameOrderArrowSelected) {
        mLlShopCar.setVisibility(View.INVISIBLE);
        mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
        mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        mIvShadow.setVisibility(View.INVISIBLE);
        mIvStockClassArrow.setSelected(isStockClassArrowSelected);
        mIvWarehouseArrow.setSelected(isWarehouseArrowSelected);
        mIvNameOrderArrow.setSelected(isNameOrderArrowSelected);
        mLlShopCar.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the panel for one tab: 0 class, 1 warehouse, 2 sort. Exactly one arrow ends up
     * selected, and the search cursor and keyboard go away first.
     */
    private void selectScreenTab(int index) {
        mEtSearch.setCursorVisible(false);
        hideSoftInput();
        mIvStockClassArrow.setSelected(index == 0);
        mIvWarehouseArrow.setSelected(index == 1);
        mIvNameOrderArrow.setSelected(index == 2);
        if (mIvStockClassArrow.isSelected()) {
            // A missing adapter means the class list hasn't arrived yet, so it is loaded with
            // isFirstLoad true and the panel opens in the response.
            if (null == mParentScreenAdapter) {
                showLoadingDialog();
                loadClassList(true);
            } else {
                showScreenView(true);
            }
        } else {
            mLlScreenInventoryClass.setVisibility(View.INVISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);
            if (mIvWarehouseArrow.isSelected()) {
                if (null == mWarehouseAdapter) {
                    showLoadingDialog();
                    loadWarehouseList(true);
                } else {
                    showScreenView(false);
                }
            } else {
                // The sort tab uses the same mWarehouseAdapter check; showScreenView then attaches
                // mOrderAdapter because the warehouse arrow isn't selected.
                if (null == mWarehouseAdapter) {
                    showLoadingDialog();
                    loadWarehouseList(true);
                } else {
                    showScreenView(false);
                }
            }
        }
    }

    /**
     * Clears the selected flags of the chosen levels (top, second, third) and refreshes each
     * adapter that already exists.
     */
    private void resetScreenSelection(boolean one, boolean two, boolean three) {
        if (one) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : mParentClassList) {
                bean.setParentSelect(false);
            }
            if (null != mParentScreenAdapter) {
                mParentScreenAdapter.notifyDataSetChanged();
            }
        }
        if (two) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : mSecondClassList) {
                bean.setFirstSubclassSelect(false);
            }
            if (null != mSecondScreenAdapter) {
                mSecondScreenAdapter.notifyDataSetChanged();
            }
        }
        if (three) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : mThirdClassList) {
                bean.setSecondSubclassSelect(false);
            }
            if (null != mThirdScreenAdapter) {
                mThirdScreenAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Formats with at least one integer digit and two decimals, prefixed with the currency sign.
     * Example: 12.5 shows 12.50, and 0 shows 0.00. createPriceSpannable gets the two text sizes
     * for the styled parts.
     */
    private void showTotalMoney(double money) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String moneyStr = "\u00A5" + decimalFormat.format(money);
        mTvMoney.setText(StringUtil.createPriceSpannable(moneyStr, R.dimen.dimen_12sp, R.dimen.dimen_15sp));
    }
}
