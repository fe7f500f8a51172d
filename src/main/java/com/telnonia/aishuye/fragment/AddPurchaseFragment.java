/*
 * Builds and submits one purchase document: a purchase order, a purchase arrival or a purchase
 * return, chosen by the TAB_POSITION argument (0, 1 or 2). loadData4 reads the tab and runs the
 * matching permission check. When access is granted, setupViewsByAuth shows the form, creates the
 * shared date picker, loads the in-style list and prepares the goods list. The supplier comes back
 * through onActivityResult, while chosen or edited goods arrive as EventBus events that refill
 * goodsList and recompute the totals. Saving turns goodsList into detail rows and posts them to an
 * insert or save-and-submit endpoint, then opens the success screen and finishes the host
 * activity.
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
import com.telnonia.aishuye.activity.InventoryList4PurchaseActivity;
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
 * 添加采购订单/添加采购退货单
 */
public class AddPurchaseFragment extends BaseFragment {

    /**
     * Shows the expected or actual arrival date picked through the shared picker; setupViewsByAuth
     * relabels its title according to the tab.
     */
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    @BindView(R.id.ll_stock)
    LinearLayout mLlStock;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Starts in whatever state the layout gives it and is made VISIBLE only by setupViewsByAuth,
     * when the cached voucher flow flag for the current tab equals 1.
     */
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    /**
     * The bottom action bar, which the host can hide or show through setBottomViewVisibility.
     */
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    /**
     * The form container; after a permission check it is always shown opposite to mLlNoPermission.
     * hasUnsavedData reports changes only while it is visible.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_outgoing_class_title)
    TextView mTvOutgoingClassTitle;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    /**
     * The in-style row. setupViewsByAuth hides it for tab 0, so only arrivals and returns send an
     * in-style name and id.
     */
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.ll_choose_provider)
    LinearLayout mLlChooseProvider;
    @BindView(R.id.tv_provider)
    TextView mtvProvider;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    /**
     * Stays -1 until loadData4 reads the TAB_POSITION argument. After that, 0 is a purchase order,
     * 1 a normal purchase arrival and 2 a purchase return.
     */
    private int tabPosition = -1;
    /**
     * The same list instance is handed to AddOrderAdapter, so it is only cleared, refilled or
     * edited in place and never reassigned. Replacing it would leave the adapter drawing a stale
     * list.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList = new ArrayList<>();

    private AddOrderAdapter orderAdapter;
    /**
     * Index of the row whose child view was clicked last. A delete confirmation and an incoming
     * edited item both act at this index.
     */
    private int selectedPosition;

    private Dialog deleteDialog;

    /**
     * A single picker serves both the document date and the delivery date; isPickingDeliveryDate
     * tells onTimeSelect which field the chosen day belongs to.
     */
    private TimePickerView timePicker;
    private boolean isPickingDeliveryDate;

    private Dialog outgoingClassDialog;
    /**
     * Set only when an item in the in-style dialog is tapped. It is sent with arrivals and returns
     * together with outgoingClassName.
     */
    private String chosenOutgoingClassId;
    private String outgoingClassName;
    /**
     * Filled by loadOutgoingClasses; the dialog adapter is built from whatever this holds at the
     * moment the dialog view is first created.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outgoingClassList;
    private ChooseOutgoingClassAdapter outgoingClassAdapter;
    /**
     * Hidden together with the goods RecyclerView when the last item is deleted, and shown again
     * when a chosen list arrives.
     */
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    /**
     * Shared by the save dialog and the save-and-submit dialog. Both buttons null it after
     * dismissing, so the next show builds fresh content.
     */
    private Dialog saveDialog;
    private String partnerName;
    private String partnerId;
    /**
     * Dates kept as "yyyy-MM-dd" strings for the request and the intent extras. The matching Date
     * fields below are used only for ordering checks in the picker.
     */
    private String voucherDate;
    private String deliveryDate;
    private Dialog replaceDialog;
    private Date voucherDateValue;
    private Date deliveryDateValue;

    /**
     * Builds the bottom-sheet list of in-styles. Tapping a row marks it as the single chosen
     * entry, copies its name and id into the fields sent on save, and closes the dialog.
     */
    private View createOutgoingClassView() {
        View view = View.inflate(getContext(), R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        outgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outgoingClassList);
        outgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other entry's chosen flag, so exactly one row is highlighted. For
                // example, tapping row 2 of 4 leaves only row 2 set.
                for (int i = 0; i < outgoingClassList.size(); i++) {
                    OutgoingClassInfoBean.DataBean.InfoBean.ListBean listBean =
                            outgoingClassList.get(i);
                    if (position == i) {
                        listBean.setChoosed(true);
                    } else {
                        listBean.setChoosed(false);
                    }
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean listBean =
                        outgoingClassList.get(position);
                outgoingClassName = listBean.getName();
                mTvOutgoingClass.setText(outgoingClassName);

                chosenOutgoingClassId = listBean.getId();

                // The dialog is only dismissed, never nulled, so the same dialog and adapter are
                // reused the next time; loadOutgoingClasses pushes fresh data into this adapter.
                outgoingClassAdapter.notifyDataSetChanged();
                outgoingClassDialog.dismiss();
            }
        });
        recyclerView.setAdapter(outgoingClassAdapter);
        return view;
    }

    /**
     * Warns before a new delivery date overwrites dates already stored on the goods. The dialog is
     * nulled on either button, so its view is inflated again each time it is needed.
     */
    private void showReplaceDialog() {
        if (replaceDialog != null && replaceDialog.isShowing()) return;
        if (replaceDialog == null) {
            replaceDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = replaceDialog.getWindow();
            window.setContentView(createReplaceDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        replaceDialog.show();
    }

    private View createReplaceDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_replace);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceDialog.dismiss();
                replaceDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming routes the picker to the delivery-date branch. That branch writes the
                // chosen day onto every item in goodsList.
                isPickingDeliveryDate = true;
                timePicker.show();
                replaceDialog.dismiss();
                replaceDialog = null;
            }
        });
        return view;
    }

    /**
     * Recomputes the three footer values from goodsList. Quantities and tax-inclusive totals are
     * summed, and distinct inventory ids are counted. Example: lines A (id X, count 2, 10.0), B
     * (id X, count 1, 5.0) and C (id Y, count 3, 9.0) give 2 kinds, a total count of 6 and money
     * of 24.0.
     */
    private void updateTotals() {
        List<String> typeList = new ArrayList<>();
        double totalCount = 0;
        double totalMoney = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : goodsList) {
            String inventoryId;
            // Items that carry an inventoryId are grouped by it; otherwise the item's own id
            // stands in, so an item lacking both ids still counts once under an empty or null key.
            if (!StringUtil.isNullOrEmpty(listBean.getInventoryId())) {
                inventoryId = listBean.getInventoryId();
            } else {
                inventoryId = listBean.getId();
            }

            if (!typeList.contains(inventoryId)) {
                typeList.add(inventoryId);
            }
            double count = listBean.getShopCarCount();
            double money = listBean.getTaxTotalAmount();
            totalMoney += money;
            totalCount += count;
        }
        mTvInventoryType.setText("存货种类：" + typeList.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalCount));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalMoney));
    }

    /**
     * Handles only the supplier picker started from onViewClicked with the same request code.
     * Results without data are ignored, so backing out leaves the previous supplier in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 291:
                    partnerId = data.getStringExtra("PARTNER_ID");
                    partnerName = data.getStringExtra("PARTNER_NAME");
                    mtvProvider.setText(partnerName);
                    break;
            }
        }
    }

    /**
     * Registration happens here and the matching unregister is in onRelease, so both event
     * subscribers below stay live for the fragment's whole lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 接收选好的存货后刷新
     *
     * @param list 购物车列表
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> list) {
        // Several tab fragments may receive the same event; only the one whose view exists and is
        // visible takes the list, so other tabs keep their own goods.
        if (!isViewCreated || !isVisibleToUser) return;
        // The list is refilled in place rather than reassigned, because the adapter holds this
        // exact instance.
        goodsList.clear();
        goodsList.addAll(list);

        LogUtils.log("AddSalesFragment 接收到的购物车列表mTabPosition: " + tabPosition);
        LogUtils.log("AddSalesFragment 接收到的购物车列表: " + App.getGson().toJson(goodsList));

        // The adapter is built on the first delivery of goods. Its first argument comes from the
        // tab: tab 1 gives 5, tab 2 gives 6, and tab 0 or any other value gives 4.
        if (orderAdapter == null) {
            int businessId;
            if (tabPosition == 1) {
                businessId = 5;
            } else if (tabPosition == 2) {
                businessId = 6;
            } else {
                businessId = 4;
            }
            orderAdapter = new AddOrderAdapter(businessId, R.layout.item_add_sales, goodsList);
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Remembered before the dialog or the edit screen opens, because the delete
                    // confirmation and onInfoComplete both act at this index later.
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean selectedItem = goodsList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            // Opens the item editor with the row's bean and the current document
                            // date. The edited bean comes back through the COMPLETE_ORDER_INFO
                            // event rather than an activity result.
                            Intent intent = new Intent(getContext(), AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", selectedItem);
                            intent.putExtra("TAB_POSITION", tabPosition);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_PURCHASE", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
        // The list and footer are hidden after the last delete; a non-empty selection brings both
        // back.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        }

        updateTotals();
    }

    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean updatedItem) {
        // Accepts only items flagged as edited from this form and only while this tab is visible,
        // so edits made elsewhere do not replace rows here.
        if (updatedItem.isFromAddSalesFragmentEdit() && isViewCreated && isVisibleToUser) {
            LogUtils.log("AddPurchaseFragment 编辑后的对象mTabPosition: " + tabPosition);
            LogUtils.log("AddPurchaseFragment 编辑后的对象: " + App.getGson().toJson(updatedItem));
            // Replaces the row in place so its position does not change; this depends on
            // selectedPosition still matching the row that was opened for editing.
            goodsList.remove(selectedPosition);
            goodsList.add(selectedPosition, updatedItem);
            orderAdapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    @OnClick({R.id.ll_choose_provider, R.id.tv_date, R.id.iv_date_arrow, R.id.tv_delivery_date, R.id.iv_delivery_date_arrow,
            R.id.ll_stock, R.id.tv_save, R.id.tv_save_and_submit, R.id.ll_outgoing_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_provider:
                Intent intent = new Intent(getContext(), PartnerListActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                intent.putExtra("PARTNER_TYPE", 2);
                startActivityForResult(intent, 291);
                break;
            case R.id.tv_date:
            case R.id.iv_date_arrow:
                // Marks the picker result as the document date before showing the shared picker.
                isPickingDeliveryDate = false;
                timePicker.show();
                break;
            case R.id.tv_delivery_date:
            case R.id.iv_delivery_date_arrow:
                // A warning is shown first only when at least one good already has both an
                // expected arrival date and an arrival date. Otherwise the picker opens straight
                // away, including when no goods are chosen yet.
                if (goodsList.size() > 0) {
                    boolean isDeliveryDateSelected = false;

                    for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {
                        String expectArrivalDate = bean.getExpectArrivalDate();
                        String arrivalTime = bean.getArrivalDate();
                        if (!StringUtil.isNullOrEmpty(expectArrivalDate) && !StringUtil.isNullOrEmpty(arrivalTime)) {
                            isDeliveryDateSelected = true;
                        }
                    }

                    if (isDeliveryDateSelected) {
                        showReplaceDialog();
                    } else {
                        isPickingDeliveryDate = true;
                        timePicker.show();
                    }
                } else {
                    isPickingDeliveryDate = true;
                    timePicker.show();
                }
                break;
            case R.id.tv_save_and_submit:
                // Both save paths validate first; the boolean passed on decides between the insert
                // endpoint and the save-and-submit endpoint.
                if (!validateInput()) return;
                submitOrder(true);
                break;
            case R.id.tv_save:
                if (!validateInput()) return;
                submitOrder(false);
                break;
            case R.id.ll_outgoing_class:
                showOutgoingClassDialog();
                break;
            case R.id.ll_stock:
                // Opens the inventory chooser with both dates and the tab. The current goods go
                // along as Gson JSON only when there are any, and the final choice returns through
                // the COMPLETE_CHOOSE event.
                Intent i = new Intent(getContext(), InventoryList4PurchaseActivity.class);
                i.putExtra("EXPECTED_DELIVERY_DATE", deliveryDate);
                i.putExtra("VOUCHER_DATE", voucherDate);
                i.putExtra("TAB_POSITION", tabPosition);
                if (goodsList.size() > 0) {
                    String goodsListJson = App.getGson().toJson(goodsList);
                    i.putExtra("SHOP_CAR_LIST", goodsListJson);
                }
                i.putExtra("VOUCHER_DATE", voucherDate); // 单据日期
                startActivity(i);
                break;
        }
    }

    /**
     * Checks, in order, the document date text, the supplier text and a non-empty goods list. It
     * stops at the first failure with a toast, so at most one message appears per attempt.
     */
    private boolean validateInput() {
        String voucherDate = mTvDate.getText().toString();
        String partnerName = mtvProvider.getText().toString();
        mTvDeliveryDate.getText().toString();
        if (StringUtil.isNullOrEmpty(voucherDate)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择日期");
            return false;
        } else if (StringUtil.isNullOrEmpty(partnerName)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择供应商");
            return false;
        } else if (goodsList.size() == 0) {
            ToastUtil.showTextToast(App.getInstance(), "请选择存货");
            return false;
        }

        return true;
    }

    /**
     * 获取采购订单权限
     */
    private void checkOrderPermission() {
        showLoadingDialog();
        String url = "http://api.ledger.example/api/PurchaseOrder/HasNewAuth";
        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // A ret equal to App.errorCode starts a token refresh. The
                        // App.isUpdateRequired flag lets only one refresh run at a time, and a
                        // response that arrives while one is running does nothing further here.
                        if (response.body().getRet() == App.errorCode) {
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
                                        // After a successful refresh the app retries its pending
                                        // requests and this check runs again from the start,
                                        // showing the loading dialog once more.
                                        checkOrderPermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);

                            // The permission bean is stored on MainActivity so other screens can
                            // read it, and its hasAuth value decides which of the two panels is
                            // shown.
                            MainActivity.purchaseOrderNewAuth = response.body();
                            boolean hasAuth = MainActivity.purchaseOrderNewAuth.getData().getInfo().isHasAuth();
                            // The form and the no-permission panel are set as opposites. Views and
                            // the picker are set up only on access, so date clicks are reachable
                            // only after setupViewsByAuth has created timePicker.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                setupViewsByAuth();
                            }
                            LogUtils.log("新增采购单权限: " + App.getGson().toJson(MainActivity.purchaseOrderNewAuth));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * 获取采购到货单权限
     */
    private void checkArrivalPermission() {
        showLoadingDialog();
        String url = "http://api.ledger.example/api/PurchaseArrival/HasNewAuth";
        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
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
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        checkArrivalPermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);

                            // Same flow as the order check, but it stores its result in the
                            // arrival permission field and re-runs itself after a token refresh.
                            // Tabs 1 and 2 both depend on it.
                            MainActivity.purchaseArrivalNewAuth = response.body();
                            boolean hasAuth = MainActivity.purchaseArrivalNewAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                setupViewsByAuth();
                            }
                            LogUtils.log("新增采购退货权限: " + App.getGson().toJson(MainActivity.purchaseArrivalNewAuth));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Builds the confirmation shown before a goods row is removed. The dialog is nulled on either
     * button, so each delete builds a new dialog.
     */
    private View createDeleteDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView tvDelete = view.findViewById(R.id.tv_right_button);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at selectedPosition, the index captured when the delete icon was
                // tapped.
                goodsList.remove(selectedPosition);
                orderAdapter.notifyDataSetChanged();

                // Emptying the list hides the list and its footer, the reverse of what onMessage
                // does when goods arrive.
                if (goodsList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    rlTotal.setVisibility(View.GONE);
                }

                updateTotals();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return view;
    }

    /**
     * Creates the shared picker, which shows year, month and day only, and sets today as the
     * document date. It also decides the selectable range and applies the ordering rule between
     * the two dates.
     */
    private void initDatePicker() {
        // 控制时间范围
        Calendar currentCal = Calendar.getInstance();
        // The lower bound comes from MainActivity when it has been set; otherwise it falls back to
        // three years before now.
        Calendar startCal = MainActivity.minVoucherDateCalendar;
        if (startCal == null) {
            startCal = Calendar.getInstance();
            startCal.setTime(new Date());
            startCal.add(Calendar.YEAR, -3);
        }
        Calendar endCal = Calendar.getInstance();
        // The upper bound is December 31 ten years after the start year. With a start in year Y,
        // the last selectable day is December 31 of Y+10.
        endCal.set(startCal.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);
        voucherDate = formatDate(currentCal.getTime());
        // The stored document date is truncated to midnight, so a delivery date on the same day as
        // the document date compares as equal rather than earlier.
        Calendar voucherCal = (Calendar) currentCal.clone();
        voucherCal.set(Calendar.HOUR_OF_DAY, 0);
        voucherCal.set(Calendar.MINUTE, 0);
        voucherCal.set(Calendar.SECOND, 0);
        voucherCal.set(Calendar.MILLISECOND, 0);
        voucherDateValue = voucherCal.getTime();
        mTvDate.setText(voucherDate);
        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // date就用户从Picker控件中选择的时间。
                String expectingDeliveryDate = formatDate(date);

                if (isPickingDeliveryDate) {
                    // A delivery date earlier than the document date is rejected with a toast, and
                    // nothing is stored. For example, picking the day before the document date
                    // keeps the previous delivery date. Tabs other than 0 add a prefix word to the
                    // message.
                    if (voucherDateValue != null && date.compareTo(voucherDateValue) < 0) {
                        String endText = "";
                        if (tabPosition != 0) {
                            endText = "预计";
                        }
                        ToastUtil.showTextToast(App.getInstance(), endText + "交货日期不得小于单据日期");
                        return;
                    }

                    deliveryDate = expectingDeliveryDate;
                    deliveryDateValue = date;

                    mTvDeliveryDate.setText(expectingDeliveryDate);

                    // The chosen delivery day is copied onto every item. Tab 0 writes the expected
                    // arrival date and other tabs write the arrival date, matching the fields
                    // submitOrder reads for each tab.
                    if (goodsList.size() > 0) {
                        for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {
                            if (tabPosition == 0) {
                                bean.setExpectArrivalDate(expectingDeliveryDate);
                            } else {
                                bean.setArrivalDate(expectingDeliveryDate);
                            }
                        }

                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The reverse rule: a document date later than an already chosen delivery date
                    // is rejected. With no delivery date chosen yet, any day in range is accepted.
                    if (deliveryDateValue != null && date.compareTo(deliveryDateValue) > 0) {
                        ToastUtil.showTextToast(App.getInstance(), "单据日期不得大于预计交货日期");
                        return;
                    }

                    voucherDate = expectingDeliveryDate;
                    voucherDateValue = date;

                    mTvDate.setText(expectingDeliveryDate);
                }
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                })
                .build();
        // 自定义弹出框动画
        Dialog pickerViewDialog = timePicker.getDialog();
        // The picker's dialog is restyled into a full-width bottom sheet with a slide animation
        // and a light dim; each step is skipped when the dialog or window is null.
        if (pickerViewDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = pickerViewDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1F);
            }
        }
    }

    /**
     * 根据权限调整页面显示
     */
    private void setupViewsByAuth() {
        // The voucher flow status is read as JSON from preferences; when it is missing or does not
        // parse to an object, the save-and-submit button is left as it was.
        String json2 = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean status = App.getGson().fromJson(json2, VoucherFlowStatus.DataBean.InfoBean.class);
        if (status != null) {
            // The flag checked depends on the tab: the purchase order flag for 0, the purchase
            // arrival flag for 1 and the purchase red arrival flag for 2.
            if ((tabPosition == 0 && status.getPurchaseOrder() == 1)
                    || (tabPosition == 1 && status.getPurchaseArrival() == 1)
                    || (tabPosition == 2 && status.getPurchaseRedArrival() == 1)) {
                tvSaveAndSubmit.setVisibility(View.VISIBLE);
            }
        }
        // When save-and-submit stays hidden, the plain save button takes the red gradient
        // background and white text.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        mLlOutgoingClass.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
        mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计到货日期" : "到货日期");

        // 时间选择器
        initDatePicker();

        // 获取入库类别列表
        loadOutgoingClasses(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
    }

    /**
     * 保存订单弹窗
     */
    private void showSaveDialog() {
        // Shows the save confirmation, reusing a dialog built earlier if one exists. Its confirm
        // button calls submitOrder(false).
        if (saveDialog != null && saveDialog.isShowing()) return;
        if (saveDialog == null) {
            saveDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = saveDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    /**
     * 保存并提交订单弹窗
     */
    private void showSaveAndSubmitDialog() {
        // Uses the same saveDialog field as showSaveDialog. The early return and the reuse check
        // therefore also see a dialog opened by the other method.
        if (saveDialog != null && saveDialog.isShowing()) return;
        if (saveDialog == null) {
            saveDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = saveDialog.getWindow();
            window.setContentView(createSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        saveDialog.show();
    }

    private View createSaveDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes. The dialog is nulled right after,
                // so the next call to either show method inflates its own content.
                submitOrder(false);
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return view;
    }

    private View createSaveAndSubmitDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(true);
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return view;
    }

    /**
     * The dialog is created lazily and shown once; the early return stops a second tap from
     * stacking another dialog while one is showing.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) return;
        if (deleteDialog == null) {
            deleteDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    /**
     * The dialog is built once and kept. Its window is set to the full display width and pinned to
     * the bottom edge with no vertical offset.
     */
    private void showOutgoingClassDialog() {
        if (outgoingClassDialog != null && outgoingClassDialog.isShowing()) return;
        if (outgoingClassDialog == null) {
            outgoingClassDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            window.setContentView(createOutgoingClassView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = window.getWindowManager().getDefaultDisplay().getWidth();
            params.gravity = Gravity.BOTTOM;
            params.y = 0;
            window.setAttributes(params);
        }
        outgoingClassDialog.show();
    }

    /**
     * The entry point for loading: it reads the tab argument, defaulting to 0, and starts the
     * permission check that decides whether the form is set up at all.
     */
    @Override
    protected void loadData4() {
        tabPosition = getArguments().getInt("TAB_POSITION", 0);
        if (tabPosition == 0) {
            checkOrderPermission();
        } else {
            checkArrivalPermission();
        }
    }

    /**
     * Undoes the registration made in onCreate so events stop reaching this fragment.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports unsaved work only while the form is visible. Any of these counts: a chosen supplier,
     * a delivery date, at least one good, an in-style or non-empty remarks. The document date is
     * not checked, since it is always pre-filled.
     */
    public boolean hasUnsavedData() {
        if (mLlRootView.getVisibility() == View.VISIBLE) {
            return !TextUtils.isEmpty(partnerName)
                    || !TextUtils.isEmpty(deliveryDate)
                    || !goodsList.isEmpty()
                    || !TextUtils.isEmpty(outgoingClassName)
                    || !TextUtils.isEmpty(mEtRmarks.getText().toString());
        }
        return false;
    }

    /**
     * Posts the common parameters and parses the in-style list. On code 0 it replaces the stored
     * list and pushes it into the dialog adapter if that adapter already exists.
     * CustomStringCallBack can call retry, which repeats the load with the same flag.
     */
    private void loadOutgoingClasses(boolean showAfterLoad) {
        String url = "http://api.ledger.example/api/Common/GetInStyle";
        OkGo.<String>post(url).upJson(getParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadOutgoingClasses(showAfterLoad);
            }
        }) {
            @Override
            protected void handleResponse(String responseText) {
                LogUtils.log("获取入库类别信息 onCallBackSuccess:  " + responseText);

                OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(responseText,
                        OutgoingClassInfoBean.class);
                int code = outgoingClassInfoBean.getData().getCode();
                if (code == 0) {
                    // Any other code leaves the previous list untouched, and no message is shown
                    // here.
                    outgoingClassList = outgoingClassInfoBean.getData().getInfo().getList();
                    if (outgoingClassAdapter != null) {
                        outgoingClassAdapter.setNewData(outgoingClassList);
                    }
                    if (!showAfterLoad) {
                        showOutgoingClassDialog();
                    }
                }
            }
        });
    }

    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_add_purchase, null);
    }

    /**
     * Copies the form fields and each good into AddSalesJsonBean and posts it. It shows the
     * success screen on ret success with code 0, or toasts the server message when the code is not
     * 0. The retry callback resubmits with the same save-and-submit choice.
     */
    private void submitOrder(final boolean isSaveAndSubmit) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        AddSalesJsonBean salesOutBean = new AddSalesJsonBean();
        // 采购订单传入期望入库日期
        if (tabPosition == 0) {
            salesOutBean.setExpectArrivalTime(deliveryDate);
        } else {
            salesOutBean.setArrivalDate(deliveryDate);

            salesOutBean.setInStyleName(outgoingClassName);
            salesOutBean.setInStyleId(chosenOutgoingClassId);

            String businessTypeId;
            String businessTypeName;
            if (tabPosition == 1) {
                businessTypeId = "8f671670-c854-4ec3-8cad-f0717a265526";
                businessTypeName = "普通采购";
            } else {
                businessTypeId = "9093aaba-c200-49be-bca4-adfd6ee4f8ce";
                businessTypeName = "采购退货";
            }
            salesOutBean.setBusinessTypeId(businessTypeId);
            salesOutBean.setBusinessTypeName(businessTypeName);
        }
        salesOutBean.setPartnerName(partnerName);
        salesOutBean.setPartnerId(partnerId);
        salesOutBean.setVoucherDate(voucherDate);

        List<AddSalesJsonBean.DetailsBean> list = new ArrayList<>();

        for (SlaesListBean.DataBean.InfoBean.ListBean item : goodsList) {
            AddSalesJsonBean.DetailsBean info = new AddSalesJsonBean.DetailsBean();

            // Arrival and return lines carry batch, warehouse, arrival date and, when present,
            // expiry date. Order lines carry only the expected arrival date.
            if (tabPosition > 0) {
                info.setBatch(item.getBatch());
                info.setWarehouseName(item.getWarehouseName());
                info.setWarehouseId(item.getWarehouseId());
                info.setArrivalDate(item.getArrivalDate());
                String expiryDate = item.getExpiryDate();
                if (!StringUtil.isNullOrEmpty(expiryDate)) {
                    info.setExpiryDate(expiryDate);
                }
            } else {
                info.setExpectArrivalDate(item.getExpectArrivalDate());
            }
            info.setInventoryName(item.getName());
            info.setInventoryId(item.getId());
            info.setInventoryInvImg(item.getInvImg());
            info.setUnitId(item.getUnitId());
            info.setUnitName(item.getUnitName());

            info.setInventoryCode(item.getCode());
            info.setInventorySpecification(item.getSpecification());
            // For returns (tab 2), quantities and amounts are forced negative whatever their
            // stored sign, while prices always go out as absolute values. Example: a tax total of
            // 120 or -120 is sent as -120 on a return, and 120 stays 120 on tab 1.
            info.setQuantity(tabPosition == 2 ? -Math.abs(item.getShopCarCount4MainUnit()) : item.getShopCarCount4MainUnit());

            info.setPrice(Math.abs(item.getPrice()));
            info.setTaxRate(item.getTaxRate());
            info.setTaxPrice(Math.abs(item.getTaxPrice()));
            info.setAmount(tabPosition == 2 ? -Math.abs(item.getAmount()) : item.getAmount());
            info.setTaxAmount(tabPosition == 2 ? -Math.abs(item.getTaxAmount()) : item.getTaxAmount());
            info.setTaxTotalAmount(tabPosition == 2 ? -Math.abs(item.getTaxTotalAmount()) : item.getTaxTotalAmount());
            info.setChangeRate(item.getChangeRate());

            // Second-unit fields are sent only for multi-unit goods. quantity2 is the count in the
            // chosen unit, while quantity uses the main-unit count, and both follow the same sign
            // rule as quantity.
            if (!item.isSingleUnit()) {
                info.setUnit2Id(item.getUnit2Id());
                info.setUnit2Name(item.getUnit2Name());
                info.setQuantity2(tabPosition == 2 ? -Math.abs(item.getShopCarCount()) : item.getShopCarCount());
                info.setPrice2(Math.abs(item.getPrice2()));
            }
            info.setCode(item.getCode());
            info.setName(item.getName());

            info.setMemo(item.getMemo());

            list.add(info);
        }
        salesOutBean.setDetails(list);

        String remarksText = mEtRmarks.getText().toString();
        // Remarks are attached only when non-empty, so an empty box leaves the memo unset.
        if (!StringUtil.isNullOrEmpty(remarksText)) {
            salesOutBean.setMemo(remarksText);
        }

        params.put("info", salesOutBean);
        String json = buildParams(params);
        LogUtils.log("新增采购订单json4OkGo: " + json);

        String url;
        // 0是采购订单 1是普通采购 2是采购退货
        if (tabPosition == 0) {
            url = "http://api.ledger.example/api/PurchaseOrder/Insert";
        } else {
            url = "http://api.ledger.example/api/PurchaseArrival/Insert";
        }
        // 保存并提交
        if (isSaveAndSubmit) {
            if (tabPosition == 0) {
                url = "http://api.ledger.example/api/PurchaseOrder/SaveSubmit";
            } else {
                url = "http://api.ledger.example/api/PurchaseArrival/SaveSubmit";
            }
        }
        LogUtils.log("新增采购订单url: " + url);

        OkGo.<String>post(url).upJson(json).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                submitOrder(isSaveAndSubmit);
            }
        }) {
            @Override
            protected void handleResponse(String responseText) {
                hideLoadingDialog(false);
                LogUtils.log("新增采购订单onCallBackSuccess: " + responseText);
                AddNewSalesOrderbean newSalesOrderbean = App.getGson().fromJson(responseText,
                        AddNewSalesOrderbean.class);
                // On success the other screens are told through the NOTIFY_SAVE_SUCCESS event. The
                // success screen receives the tab, the purchase flag and the new document id, and
                // the host activity is finished so the form cannot be submitted twice.
                if (newSalesOrderbean.getRet() == App.successCode) {
                    if (newSalesOrderbean.getData().getCode() == 0) {
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(getContext(), SaveSuccessActivity.class);
                        intent.putExtra("TAB_POSITION", tabPosition);
                        intent.putExtra("IS_FROM_PURCHASE", true);
                        intent.putExtra("ID", newSalesOrderbean.getData().getInfo().getId());
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), newSalesOrderbean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Produces a four-digit year, two-digit month and two-digit day joined by hyphens, using the
     * default locale and time zone. A new formatter is created per call.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Lets the host show or hide the bottom action bar, for example while another part of the
     * screen needs the space.
     */
    public void setBottomViewVisibility(int visibility) {
        mRlBottomView.setVisibility(visibility);
    }

}
