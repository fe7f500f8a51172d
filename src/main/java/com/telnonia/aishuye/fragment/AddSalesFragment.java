/*
 * Builds one new sales voucher (a sale order on tab 0, a sale delivery on tab 1, a sale return on
 * tab 2) and sends it to the server. loadData4 reads the tab from the arguments and runs a
 * permission check. Only when that check passes does setupViews prepare the date picker, the
 * outgoing-class list and the item list. Picked items arrive through EventBus events, and are
 * edited or removed through dialogs; every change goes into the shared salesItems list and is
 * followed by updateTotals. Saving turns salesItems plus the header fields into a JSON body. The
 * order endpoint is used on tab 0 and the delivery endpoint on the other tabs.
 */
package com.telnonia.aishuye.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.telnonia.aishuye.activity.AddOrEditGoodActivity;
import com.telnonia.aishuye.activity.InventoryList4SalesActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.PartnerListActivity;
import com.telnonia.aishuye.activity.SaveSuccessActivity;
import com.telnonia.aishuye.adapter.AddOrderAdapter;
import com.telnonia.aishuye.adapter.ChooseOutgoingClassAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.AddSalesJsonBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.OutgoingClassInfoBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新增销售订单/销售出库/销售退货
 */
public class AddSalesFragment extends BaseFragment {
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_choose_partner)
    LinearLayout mLlChooseCustomer;
    @BindView(R.id.tv_customer)
    TextView mtvCustomer;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockarrow;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.ll_stock)
    LinearLayout mLlStock;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Root content and the no-permission panel are shown as opposites; only the permission
     * callbacks switch them, so whenever mLlRootView is hidden the form (and its picker) has not
     * been set up.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    /**
     * Shown by setupViews only when the stored voucher-flow status enables the flow for the
     * current tab; otherwise it keeps its layout visibility.
     */
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;

    private TimePickerView timePickerView;
    /**
     * Header values picked by the user; partnerId/partnerName come back from the partner list,
     * outgoingClass* from the chooser dialog, and all go into submitOrder unchanged.
     */
    private String partnerId, partnerName, deliveryDate, outgoingClassName, outgoingClassId;
    private Date voucherDateTime, deliveryDateTime;//已选择的单据日期与交货日期
    private String voucherDate;//单据日期
    private boolean isPickingDeliveryDate;//记录之前操作是否为选择预计交货时间
    /**
     * tabPosition stays -1 until loadData4 reads it (0 order, 1 delivery, 2 return).
     * selectedPosition is the row last tapped in the item list; both the delete dialog and the
     * edit result use it as the index into salesItems.
     */
    private int tabPosition = -1, selectedPosition;
    /**
     * The same list instance is handed to AddOrderAdapter, so it is only ever cleared, refilled or
     * changed in place and never reassigned, keeping the adapter's view of the data current.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> salesItems = new ArrayList<>();
    private AddOrderAdapter orderAdapter;
    /**
     * Each dialog is built lazily on first show and cached; the button handlers set the field back
     * to null, so the next show builds a fresh dialog.
     */
    private Dialog saveDialog, replaceDialog, outgoingClassDialog, deleteDialog;
    private ChooseOutgoingClassAdapter outgoingClassAdapter;
    /**
     * Null until loadOutgoingClasses gets a response with data code 0.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outgoingClassList;

    /**
     * Builds the outgoing-class chooser over outgoingClassList. A later load hands the new list
     * to the adapter.
     */
    private View createOutgoingClassView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        outgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outgoingClassList);
        outgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped row as chosen and clears the flag on every other row, so
                // the list holds at most one chosen class.
                for (int i = 0; i < outgoingClassList.size(); i++) {
                    outgoingClassList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean listBean = outgoingClassList.get(position);
                outgoingClassName = listBean.getName();
                mTvOutgoingClass.setText(outgoingClassName);
                outgoingClassId = listBean.getId();
                outgoingClassAdapter.notifyItemChanged(position);
                outgoingClassDialog.dismiss();
            }
        });
        recyclerView.setAdapter(outgoingClassAdapter);
        return contentView;
    }

    /**
     * Asks before a new delivery date overwrites dates already on the items; a second call while
     * the dialog is showing does nothing.
     */
    private void showReplaceDialog() {
        if (replaceDialog != null && replaceDialog.isShowing()) {
            return;
        }
        if (replaceDialog == null) {
            replaceDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = replaceDialog.getWindow();
            View contentView = createReplaceDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        replaceDialog.show();
    }

    private View createReplaceDialogView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_replace);
        contentView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceDialog.dismiss();
                replaceDialog = null;
            }
        });
        TextView tvConfirm = contentView.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming switches the picker into delivery-date mode before opening it, so
                // onTimeSelect applies the pick to the delivery date and to every item rather than
                // to the voucher date.
                isPickingDeliveryDate = true;
                timePickerView.show();
                replaceDialog.dismiss();
                replaceDialog = null;
            }
        });
        return contentView;
    }

    /**
     * Recomputes the footer from salesItems: distinct inventories, summed quantity and summed
     * tax-inclusive amount. It must run after every change to the list, since nothing else updates
     * these labels.
     */
    private void updateTotals() {
        List<String> tempInventoryId = new ArrayList<>();
        double totalCount = 0;
        double totalMoney = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : salesItems) {
            String inventoryId = "";
            // An item without an inventory id is keyed by its own id. Example: lines with
            // inventory ids A, A and B, plus one line with only id C, give a kind count of 3.
            if (!StringUtil.isNullOrEmpty(listBean.getInventoryId())) {
                inventoryId = listBean.getInventoryId();
            } else {
                inventoryId = listBean.getId();
            }
            if (!tempInventoryId.contains(inventoryId)) {
                tempInventoryId.add(inventoryId);
            }
            // Quantity is summed in the unit held in shopCarCount, not in the main unit that
            // submitOrder sends as quantity.
            double shopCarCount = listBean.getShopCarCount();
            double shopCarMoney = listBean.getTaxTotalAmount();
            totalMoney += shopCarMoney;
            totalCount += shopCarCount;
        }
        mTvInventoryType.setText("存货种类：" + tempInventoryId.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalCount));
        mTvTotalMoney.setText("\u00a5 " + StringUtil.formatDecimal(totalMoney));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 matches the request code used when the partner list is opened for a customer. The
        // result code is not checked, so any returned Intent updates the customer.
        if (data != null && requestCode == 291) {
            partnerId = data.getStringExtra("PARTNER_ID");
            partnerName = data.getStringExtra("PARTNER_NAME");
            mtvCustomer.setText(partnerName);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onRelease; the subscribers below are live for the
        // whole span between the two.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_delivery_date, R.id.tv_save_and_submit, R.id.tv_date, R.id.iv_date_arrow, R.id.ll_choose_partner, R.id.tv_save, R.id.iv_delivery_date_arrow, R.id.ll_stock, R.id.ll_outgoing_class})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_choose_partner:
                intent = new Intent(getContext(), PartnerListActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                //往来单位类型：客户
                intent.putExtra("PARTNER_TYPE", 1);
                // The chosen partner comes back through onActivityResult with request code 291.
                startActivityForResult(intent, 291);
                break;
            case R.id.ll_outgoing_class:
                showOutgoingClassDialog();
                break;
            case R.id.tv_date:
            case R.id.iv_date_arrow:
                // Voucher-date mode: onTimeSelect will check the pick against the delivery date
                // and update only the voucher date.
                isPickingDeliveryDate = false;
                timePickerView.show();
                break;
            case R.id.tv_delivery_date:
            case R.id.iv_delivery_date_arrow:
                // Once items are in the list, a delivery pick also rewrites their dates, so items
                // that already carry a date go through the replace confirmation first; an empty
                // list opens the picker directly in delivery mode.
                if (salesItems.size() > 0) {
                    boolean isReplace = false;
                    for (SlaesListBean.DataBean.InfoBean.ListBean listBean : salesItems) {
                        String currentDeliveryDate = listBean.getExpectedDeliveryDate();
                        String newDeliveryDate = listBean.getExpectedDeliveryDate();
                        if (!StringUtil.isNullOrEmpty(currentDeliveryDate) && !StringUtil.isNullOrEmpty(newDeliveryDate)) {
                            isReplace = true;
                        }
                    }
                    if (isReplace) {
                        showReplaceDialog();
                    } else {
                        isPickingDeliveryDate = true;
                        timePickerView.show();
                    }
                } else {
                    isPickingDeliveryDate = true;
                    timePickerView.show();
                }
                break;
            case R.id.ll_stock:
                // The inventory screen receives the current dates, the tab and, when non-empty,
                // the current items as JSON so it can start from them. startActivity returns no
                // result here; the picked list comes back only through the COMPLETE_CHOOSE
                // subscriber.
                intent = new Intent(getContext(), InventoryList4SalesActivity.class);
                intent.putExtra("EXPECTED_DELIVERY_DATE", deliveryDate);
                intent.putExtra("EXPECTED_ORDER_DATE", voucherDate);
                intent.putExtra("TAB_POSITION", tabPosition);
                if (salesItems.size() > 0) {
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(salesItems));
                }
                intent.putExtra("VOUCHER_DATE", voucherDate);
                startActivity(intent);
                break;
            // Both save buttons run the same validation; the flag tells submitOrder whether to use
            // the save-and-submit endpoint or the plain insert.
            case R.id.tv_save_and_submit:
                if (checkInputValid()) {
                    submitOrder(true);
                }
                break;
            case R.id.tv_save:
                if (checkInputValid()) {
                    submitOrder(false);
                }
                break;
        }
    }

    /**
     * Checks the voucher date label, then the customer label, then the item list, and toasts the
     * first one that is missing; the delivery date is not required here.
     */
    private boolean checkInputValid() {
        String voucherDate = mTvDate.getText().toString();
        String partner = mtvCustomer.getText().toString();
        String deliveryDate = mTvDeliveryDate.getText().toString();
        if (StringUtil.isNullOrEmpty(voucherDate)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择日期");
        } else if (StringUtil.isNullOrEmpty(partner)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择客户");
        } else if (salesItems.size() == 0) {
            ToastUtil.showTextToast(App.getInstance(), "请选择存货");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Asks the server whether the user may create sale orders. A token-error reply starts a token
     * refresh, guarded by the global App.isUpdateRequired flag so only one refresh runs at a time.
     * After a successful refresh the queued requests are retried and this check runs again; a
     * failed refresh or a network error posts NOTIFY_BROKEN_NET.
     */
    private void checkSaleOrderAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.ledger.example/api/SaleOrder/HasNewAuth").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                if (response.body().getRet() == App.errorCode) {
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(),
                                        "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();
                                checkSaleOrderAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The reply is kept in a static field on MainActivity so other code can read
                    // it, and the form is set up only when access is granted.
                    MainActivity.saleOrderNewAuth = response.body();
                    boolean hasAuth = MainActivity.saleOrderNewAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth) {
                        setupViews();
                    }
                    LogUtils.log("新增销售单权限: " + App.getGson().toJson(MainActivity.saleOrderNewAuth));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                hideLoadingDialog(true);
                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
            }
        });
    }

    /**
     * Same flow as checkSaleOrderAuth, but it checks sale-delivery rights. loadData4 uses it for
     * both tab 1 and tab 2, and the reply is stored in MainActivity.saleDeliveryNewAuth.
     */
    private void checkSaleDeliveryAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.ledger.example/api/SaleDelivery/HasNewAuth").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> response) {
                if (response.body().getRet() == App.errorCode) {
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(),
                                        "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();
                                checkSaleDeliveryAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    MainActivity.saleDeliveryNewAuth = response.body();
                    boolean hasAuth = MainActivity.saleDeliveryNewAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth) {
                        setupViews();
                    }
                    LogUtils.log("新增销售退货权限: " + App.getGson().toJson(MainActivity.saleDeliveryNewAuth));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                hideLoadingDialog(true);
                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
            }
        });
    }

    private View createDeleteDialogView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        contentView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        contentView.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row whose delete icon was tapped; selectedPosition was set by the
                // item child-click handler just before this dialog opened.
                salesItems.remove(selectedPosition);
                orderAdapter.notifyDataSetChanged();
                // An empty list hides both the list and the total bar; onMessage shows them again
                // when items arrive.
                if (salesItems.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    rlTotal.setVisibility(View.GONE);
                }
                updateTotals();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return contentView;
    }

    /**
     * Receives an item edited in AddOrEditGoodActivity and replaces the row at selectedPosition,
     * the row tapped to start the edit. Events not flagged as coming from this fragment's edit are
     * ignored.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean listBean) {
        if (listBean.isFromAddSalesFragmentEdit()) {
            // The event goes to every registered instance of this fragment; requiring a created
            // and visible view confines the change to the one the user is looking at.
            if (isViewCreated && isVisibleToUser) {
                LogUtils.log("AddSalesFragment 编辑后的对象mTabPosition: " + tabPosition);
                LogUtils.log("AddSalesFragment 编辑后的对象: " + App.getGson().toJson(listBean));
                salesItems.remove(selectedPosition);
                salesItems.add(selectedPosition, listBean);
                orderAdapter.notifyDataSetChanged();
                updateTotals();
            }
        }
    }

    /**
     * Replaces the whole item list with the picked one; it does not merge. clear plus addAll keeps
     * the list instance the adapter holds, so a plain notifyDataSetChanged is enough once the
     * adapter exists.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarBeanList) {
        if (isViewCreated && isVisibleToUser) {
            salesItems.clear();
            salesItems.addAll(shopCarBeanList);
            LogUtils.log("AddSalesFragment 接收到的购物车列表mTabPosition: " + tabPosition);
            LogUtils.log("AddSalesFragment 接收到的购物车列表: " + App.getGson().toJson(salesItems));
            if (orderAdapter == null) {
                // Maps the tab to the adapter's order type: tab 0 gives 1, tab 1 gives 2, tab 2
                // gives 3, and any other value stays 1.
                int orderType = 1;
                if (tabPosition == 1) {// 销售出库
                    orderType = 2;
                } else if (tabPosition == 2) {//销售退货
                    orderType = 3;
                }
                orderAdapter = new AddOrderAdapter(orderType, R.layout.item_add_sales, salesItems);
                orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Stored before either action so the delete dialog and the later
                        // COMPLETE_ORDER_INFO event know which row to change.
                        selectedPosition = position;
                        SlaesListBean.DataBean.InfoBean.ListBean shopcar = salesItems.get(position);
                        Intent intent;
                        switch (view.getId()) {
                            case R.id.rl_item:
                                // Opens the editor with the current item and voucher date; the
                                // edited item returns through the COMPLETE_ORDER_INFO subscriber.
                                intent = new Intent(getContext(), AddOrEditGoodActivity.class);
                                intent.putExtra("SALES_BEAN", shopcar);
                                intent.putExtra("IS_FROM_EDIT", true);
                                intent.putExtra("TAB_POSITION", tabPosition);
                                intent.putExtra("IS_FROM_SALES", true);
                                intent.putExtra("VOUCHER_DATE", voucherDate);
                                startActivity(intent);
                                break;
                            case R.id.iv_del:// 从列表删除
                                showDeleteDialog();
                                break;
                        }
                    }
                });
                mRecyclerView.setAdapter(orderAdapter);
            } else {
                orderAdapter.notifyDataSetChanged();
            }
            // Rows and totals are shown again after the delete dialog hid them for an empty list.
            if (mRecyclerView.getVisibility() == View.GONE) {
                mRecyclerView.setVisibility(View.VISIBLE);
                rlTotal.setVisibility(View.VISIBLE);
            }
            updateTotals();
        }
    }

    /**
     * Builds the single date picker shared by the voucher-date and delivery-date fields;
     * isPickingDeliveryDate, set just before each show, decides which field a pick goes to. The
     * range starts at the earliest voucher date from MainActivity, or three years back when that
     * is missing.
     */
    private void initDatePicker() {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {// 未获取到最早日期时，默认从三年前开始
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        Calendar endDate2 = Calendar.getInstance();
        // Month index 11 is December because Calendar months count from 0, so the range ends on
        // the last day of the year ten years after the start year.
        endDate2.set(startDate.get(Calendar.YEAR) + 10, 11, 31);
        // The voucher date defaults to today; voucherDateTime holds today's start, so an earlier
        // delivery date is refused.
        voucherDate = formatDate(endDate.getTime());
        Calendar voucherCal = (Calendar) endDate.clone();
        voucherCal.set(Calendar.HOUR_OF_DAY, 0);
        voucherCal.set(Calendar.MINUTE, 0);
        voucherCal.set(Calendar.SECOND, 0);
        voucherCal.set(Calendar.MILLISECOND, 0);
        voucherDateTime = voucherCal.getTime();
        mTvDate.setText(voucherDate);
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectedDate = formatDate(date);
                if (!isPickingDeliveryDate) {//选择日期时，不能大于预计交货日期
                    // The voucher date is refused if it falls after the chosen delivery date; with
                    // no delivery date picked yet, any date in range is accepted.
                    if (deliveryDateTime != null && date.compareTo(deliveryDateTime) > 0) {
                        ToastUtil.showTextToast(App.getInstance(), "单据日期不得大于预计交货日期");
                    } else {
                        voucherDate = selectedDate;
                        voucherDateTime = date;
                        mTvDate.setText(selectedDate);
                    }
                } else {
                    // The delivery date is refused if it falls before the voucher date. On tab 0
                    // the message reads as the expected delivery date, matching the title
                    // setupViews puts on the field.
                    if (voucherDateTime != null && date.compareTo(voucherDateTime) < 0) {
                        String prefix = tabPosition == 0 ? "预计" : "";
                        ToastUtil.showTextToast(App.getInstance(), prefix + "交货日期不得小于单据日期");
                    } else {
                        deliveryDate = selectedDate;
                        deliveryDateTime = date;
                        mTvDeliveryDate.setText(selectedDate);
                        if (salesItems.size() > 0) {
                            // A new delivery date is copied onto every item: the expected delivery
                            // date on the order tab, the delivery date on the other tabs.
                            // submitOrder reads these per-line fields.
                            for (SlaesListBean.DataBean.InfoBean.ListBean listBean : salesItems) {
                                if (tabPosition == 0) {
                                    listBean.setExpectedDeliveryDate(selectedDate);
                                } else {
                                    listBean.setDeliveryDate(selectedDate);
                                }
                            }
                            // A non-empty list has only come from onMessage, which creates the
                            // adapter, so orderAdapter is set whenever this line runs.
                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }).setDate(endDate).setRangDate(startDate, endDate2).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.dismiss();
            }
        }).build();
        // Turns the picker dialog into a full-width sheet at the bottom with a slide animation and
        // a light dim.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Runs only after the permission check passes. It reads the voucher-flow status saved in
     * preferences to decide whether save-and-submit is offered for this tab. It then builds the
     * picker and starts a background load of the outgoing classes. The picker must exist before
     * any date click, which holds because the form stays hidden until this point.
     */
    private void setupViews() {
        String voucherFlowStatusStr = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        // With nothing stored the string is null, Gson yields null, and the submit button keeps
        // its layout visibility.
        VoucherFlowStatus.DataBean.InfoBean voucherFlowStatusData = App.getGson().fromJson(voucherFlowStatusStr, VoucherFlowStatus.DataBean.InfoBean.class);
        if (voucherFlowStatusData != null) {
            if ((tabPosition == 0 && voucherFlowStatusData.getSaleOrder() == 1) ||
                    (tabPosition == 1 && voucherFlowStatusData.getSaleDelivery() == 1) ||
                    (tabPosition == 2 && voucherFlowStatusData.getSaleRedDelivery() == 1)) {
                tvSaveAndSubmit.setVisibility(View.VISIBLE);
            }
        }
        // When save-and-submit stays hidden, the plain save button takes the primary red style
        // instead.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        // Outgoing class applies only to deliveries and returns, so it is hidden on the order tab;
        // submitOrder also sends it only for those tabs.
        mLlOutgoingClass.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
        mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计交货日期" : "交货日期");
        initDatePicker();
        // true loads the list without opening the chooser, so it is ready when the user first taps
        // the field.
        loadOutgoingClasses(true);
        // Only the layout manager and divider are set here; the adapter is attached in onMessage
        // when the first item list arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
    }

    private void showSaveDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        if (saveDialog == null) {
            saveDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = saveDialog.getWindow();
            View contentView = createSaveDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    /**
     * Shares the saveDialog field with showSaveDialog; whichever builds the dialog sets its
     * content. Both dialogs' buttons clear the field, so the next call builds its own content.
     */
    private void showSubmitDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        if (saveDialog == null) {
            saveDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = saveDialog.getWindow();
            View contentView = createSubmitDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    private View createSaveDialogView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);
        contentView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        TextView tvConfirm = contentView.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain save path sends the insert request, and the dialog is closed and
                // dropped right after the request starts.
                submitOrder(false);
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return contentView;
    }

    private View createSubmitDialogView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);
        contentView.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        TextView tvConfirm = contentView.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the save dialog's confirm, but it sends the save-and-submit request.
                submitOrder(true);
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return contentView;
    }

    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            View contentView = createDeleteDialogView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    /**
     * Built once and reused, unlike the dialogs that are cleared on dismissal; it fills the
     * display width and sits at the bottom edge.
     */
    private void showOutgoingClassDialog() {
        if (outgoingClassDialog != null && outgoingClassDialog.isShowing()) {
            return;
        }
        if (outgoingClassDialog == null) {
            outgoingClassDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            View contentView = createOutgoingClassView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
            attributes.gravity = Gravity.BOTTOM;
            attributes.y = 0;
            window.setAttributes(attributes);
        }
        outgoingClassDialog.show();
    }

    /**
     * Formats as a four-digit year, two-digit month and two-digit day joined by hyphens. These
     * strings are what the labels show and what submitOrder sends.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void loadData4() {
        // Arguments must carry the tab or it defaults to 0; tabs 1 and 2 both go through the
        // sale-delivery permission check.
        tabPosition = getArguments().getInt("TAB_POSITION", 0);
        if (tabPosition == 0) {
            checkSaleOrderAuth();
        } else {
            checkSaleDeliveryAuth();
        }
    }

    @Override
    protected View getLayoutId() {
        // Returns the inflated root view itself rather than a resource id.
        return View.inflate(getContext(), R.layout.fragment_add_sales, null);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request from the header fields and salesItems and posts it; a retry from the
     * network callback runs this method again with the same flag. On a reply with success ret and
     * data code 0, it posts NOTIFY_SAVE_SUCCESS, opens the success screen with the new voucher id
     * and finishes the host activity; another data code shows the server message.
     */
    private void submitOrder(boolean hasSumittedOrder) {
        showLoadingDialog();
        HashMap<String, Object> bodyMap = new HashMap<>();
        AddSalesJsonBean info = new AddSalesJsonBean();
        info.setPartnerId(partnerId);
        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        // Deliveries and returns send a delivery date, the outgoing class and a fixed business
        // type chosen by tab; the order tab sends the same picked date as the expected delivery
        // date.
        if (tabPosition != 0) {
            info.setDeliveryDate(deliveryDate);
            info.setOutStyleName(outgoingClassName);
            info.setOutStyleId(outgoingClassId);
            info.setBusinessTypeId(tabPosition == 1 ? "9395d9b9-c239-42b2-b38c-bbd969115169" : "8d1df470-1b79-417d-b081-303587dc82c5");
            info.setBusinessTypeName(tabPosition == 1 ? "普通销售" : "普通退货");
        } else {
            info.setExpectedDeliveryDate(deliveryDate);
        }
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : salesItems) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            // Non-order tabs send the batch, warehouse, delivery date and, when present, the
            // expiry date per line. A blank expiry date leaves the field unset rather than sending
            // an empty string.
            if (tabPosition > 0) {
                detailsBean.setBatch(listBean.getBatch());
                detailsBean.setWarehouseName(listBean.getWarehouseName());
                detailsBean.setWarehouseId(listBean.getWarehouseId());
                String expiryDate = listBean.getExpiryDate();
                if (!StringUtil.isNullOrEmpty(expiryDate)) {
                    detailsBean.setExpiryDate(expiryDate);
                }
                detailsBean.setDeliveryDate(listBean.getDeliveryDate());
            } else {
                detailsBean.setExpectedDeliveryDate(listBean.getExpectedDeliveryDate());
            }
            detailsBean.setInventoryName(listBean.getName());
            detailsBean.setInventoryId(listBean.getId());
            detailsBean.setInventoryInvImg(listBean.getInvImg());
            detailsBean.setInventoryCode(listBean.getCode());
            detailsBean.setInventorySpecification(listBean.getSpecification());
            detailsBean.setUnitId(listBean.getUnitId());
            detailsBean.setUnitName(listBean.getUnitName());
            // On the return tab quantities and amounts are forced negative while prices stay
            // positive. Example: a quantity of 3 or -3 is sent as -3 and a price of -12.5 as 12.5;
            // on other tabs quantities and amounts pass through unchanged.
            detailsBean.setQuantity(tabPosition == 2 ?
                    -Math.abs(listBean.getShopCarCount4MainUnit()) : listBean.getShopCarCount4MainUnit());
            detailsBean.setPrice(Math.abs(listBean.getPrice()));
            detailsBean.setTaxRate(listBean.getTaxRate());
            detailsBean.setTaxPrice(Math.abs(listBean.getTaxPrice()));
            detailsBean.setTaxAmount(tabPosition == 2 ? -Math.abs(listBean.getTaxAmount()) : listBean.getTaxAmount());
            detailsBean.setAmount(tabPosition == 2 ? -Math.abs(listBean.getAmount()) : listBean.getAmount());
            detailsBean.setTaxTotalAmount(tabPosition == 2 ? -Math.abs(listBean.getTaxTotalAmount()) : listBean.getTaxTotalAmount());
            // Items with two units also send the second unit. quantity2 comes from shopCarCount,
            // while quantity above uses the main-unit count, with the same sign rule on returns.
            if (!listBean.isSingleUnit()) {
                detailsBean.setUnit2Id(listBean.getUnit2Id());
                detailsBean.setUnit2Name(listBean.getUnit2Name());
                detailsBean.setQuantity2(tabPosition == 2 ? -Math.abs(listBean.getShopCarCount()) : listBean.getShopCarCount());
                detailsBean.setPrice2(Math.abs(listBean.getPrice2()));
            }
            detailsBean.setChangeRate(listBean.getChangeRate());
            detailsBean.setCode(listBean.getCode());
            detailsBean.setName(listBean.getName());
            detailsBean.setMemo(listBean.getMemo());
            details.add(detailsBean);
        }
        info.setDetails(details);
        info.setVoucherDate(voucherDate);
        String remarks = mEtRmarks.getText().toString();
        // An empty remark leaves memo unset instead of sending an empty string.
        if (!StringUtil.isNullOrEmpty(remarks)) {
            info.setMemo(remarks);
        }
        // The voucher goes into the body under the key info; buildParams turns the map into the
        // JSON string.
        bodyMap.put("info", info);
        String json4OkGo = buildParams(bodyMap);
        LogUtils.log("新增销售订单json4OkGo: " + json4OkGo);
        String addSaleOrderUrl = "https://api.ledger.example/api/SaleOrder/Insert";
        String addSaleDeliveryUrl = "https://api.ledger.example/api/SaleDelivery/Insert";
        String submitSaleOrderUrl = "https://api.ledger.example/api/SaleOrder/SaveSubmit";
        String submitSaleDeliveryUrl = "https://api.ledger.example/api/SaleDelivery/SaveSubmit";
        // Picks one of four endpoints: the sale-order or sale-delivery path by tab, and the insert
        // or save-and-submit action by the flag.
        String requestUrl = tabPosition == 0 ? addSaleOrderUrl : addSaleDeliveryUrl;
        if (hasSumittedOrder) {
            requestUrl = tabPosition == 0 ? submitSaleOrderUrl : submitSaleDeliveryUrl;
        }
        LogUtils.log("新增销售订单url: " + requestUrl);
        ((PostRequest) OkGo.post(requestUrl).upJson(json4OkGo))//
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        submitOrder(hasSumittedOrder);
                    }
                }) {

                    @Override
                    protected void handleResponse(String body) {
                        hideLoadingDialog(false);
                        LogUtils.log("新增销售订单: " + body);
                        AddNewSalesOrderbean addNewSalesOrderbean = App.getGson().fromJson(body, AddNewSalesOrderbean.class);
                        if (addNewSalesOrderbean.getRet() == App.successCode) {
                            if (addNewSalesOrderbean.getData().getCode() == 0) {
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                                Intent intent = new Intent(getContext(), SaveSuccessActivity.class);
                                intent.putExtra("TAB_POSITION", tabPosition);
                                intent.putExtra("ID", addNewSalesOrderbean.getData().getInfo().getId());
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), addNewSalesOrderbean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the outgoing classes. On data code 0 it stores the list and, if the chooser already
     * exists, hands the list to its adapter. With isDefault false it also opens the chooser after
     * loading; a retry repeats the call with the same flag.
     */
    private void loadOutgoingClasses(final boolean isDefault) {
        ((PostRequest) OkGo.post("https://api.ledger.example/api/Common/GetOutStyle").upJson(getParams()))//
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadOutgoingClasses(isDefault);
                    }
                }) {

                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("获取出库类别信息 onCallBackSuccess:  " + body);
                        OutgoingClassInfoBean typeInfoBean = App.getGson().fromJson(body, OutgoingClassInfoBean.class);
                        if (typeInfoBean.getData().getCode() == 0) {
                            outgoingClassList = typeInfoBean.getData().getInfo().getList();
                            if (outgoingClassAdapter != null) {
                                outgoingClassAdapter.setNewData(outgoingClassList);
                            }
                            if (!isDefault) {
                                showOutgoingClassDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Reports whether the user has entered anything worth warning about. The voucher date is not
     * counted because it is prefilled with today, and a hidden form (no permission or not yet
     * loaded) always counts as empty.
     */
    public boolean hasUnsavedData() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }

        boolean hasPartner = !TextUtils.isEmpty(partnerName);
        boolean hasDeliveryDate = !TextUtils.isEmpty(deliveryDate);
        boolean hasInventories = !salesItems.isEmpty();
        boolean hasOutgoingClass = !TextUtils.isEmpty(outgoingClassName);
        boolean hasRemark = !TextUtils.isEmpty(mEtRmarks.getText().toString());

        return (hasPartner || hasDeliveryDate || hasInventories || hasOutgoingClass || hasRemark);
    }

    /**
     * Lets the host activity show or hide the save bar.
     */
    public void setBottomViewVisibility(int visibility) {
        mRlBottomView.setVisibility(visibility);
    }
}
