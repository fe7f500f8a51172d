/*
 * Builds the screen for creating a new material out-stock voucher. It first asks the server
 * whether the user has the new material-voucher permission and only then reveals the form. The
 * form gets a default date and business type, and the out-style, department and business-type
 * lists are preloaded silently. Picker dialogs fill the header fields, while stock lines arrive
 * through EventBus into shopCarList, are shown by AddOrderAdapter, and the footer totals are
 * recomputed after each change. Saving validates the header, turns each line into a detail bean
 * (negating quantities and amounts for return-type business types) and posts it to the insert or
 * save-and-submit endpoint.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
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
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 添加材料出库单
 */
public class AddMaterialOutStockActivity extends BaseActivity {

    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;

    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;

    @BindView(R.id.et_remarks)
    EditText mEtRemarks;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;

    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;

    @BindView(R.id.tv_stock)
    TextView mTvStock;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;

    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;

    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;

    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.tv_department)
    TextView mtvDepartment;

    @BindView(R.id.tv_voucher_class_title)
    TextView mTvVoucherClassTitle;

    @BindView(R.id.iv_department_arrow)
    ImageView mIvDepartmentArrow;

    @BindView(R.id.ll_choose_department)
    LinearLayout mLlChooseDepartment;

    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;

    @BindView(R.id.tv_outgoing_class)
    TextView mTvVoucherClass;

    /**
     * Form container; its visibility is set opposite to mLlNoPermission from the permission
     * result, and hasUnsavedData treats a hidden form as having nothing to lose.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;

    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;

    /**
     * Bottom action bar; initImmersionBar hides it while the soft keyboard is up and shows it
     * again when the keyboard closes.
     */
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;

    /**
     * Selected business type. initContent presets it from the direct-acquisition string resources.
     * validateBeforeSave and the stock button require the id, and a name containing "退料" marks the
     * voucher as a return order.
     */
    private String businessTypeId;
    private String businessTypeName;
    /**
     * Department selection; optional for saving, empty until picked, and counted as user input by
     * hasUnsavedData.
     */
    private String departmentId;
    private String departmentName;
    /**
     * Built by initDatePicker, which initContent calls only after the permission check succeeds.
     */
    private TimePickerView timePicker;
    /**
     * Chosen date as yyyy-MM-dd text; it is sent with the save request and passed as VOUCHER_DATE
     * to the inventory list and edit screens.
     */
    private String voucherDate;
    private Date selectedDate;
    /**
     * Option lists from the server. Null means not fetched yet, so the matching click loads the
     * list and opens its picker once the data arrives. Each item's choosed flag marks the single
     * current selection.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outgoingClassList;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypeList;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> departmentList;

    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;

    /**
     * Picker dialogs are created on first show and reused afterwards, so each keeps the adapter
     * bound to the list instance present when it was built.
     */
    private Dialog outgoingClassDialog;
    private Dialog businessTypeDialog;

    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;

    private Dialog departmentDialog;
    /**
     * Out-style selection from its picker; optional for saving and counted as input by
     * hasUnsavedData.
     */
    private String outStyleId;
    private String outStyleName;

    /**
     * Shared by the quit, save and save-and-submit prompts. Its dismiss listener clears the field,
     * so the next prompt builds its own content instead of showing another prompt's view.
     */
    private Dialog confirmDialog;
    /**
     * Lines of the voucher in display order. The same instance backs addOrderAdapter, so it is
     * always changed in place with clear, addAll and remove rather than reassigned.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarList = new ArrayList<>();
    private AddOrderAdapter addOrderAdapter;
    /**
     * True after opening an existing row for editing and false after opening the inventory list;
     * onInfoComplete uses it to decide whether to move the bean's id into inventoryId.
     */
    private boolean isEditMode;
    private Dialog delGoodDialog;
    private ChooseOutgoingClassAdapter outgoingClassAdapter;
    /**
     * Index of the row last tapped for editing or deletion; onInfoComplete and the delete
     * confirmation act on this index later, so the tap must set it first.
     */
    private int currentItemPosition;
    private ChooseOutgoingClassAdapter businessTypeAdapter;
    private ChooseOutgoingClassAdapter departmentAdapter;

    /**
     * Builds the out-style bottom-sheet list over outgoingClassList; the adapter and click handler
     * read that list directly, so it must already be loaded.
     */
    private View createOutgoingClassView() {

        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);


        outgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outgoingClassList);

        outgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the chosen flag on the tapped item only and clears it on all others, so at
                // most one item stays selected.
                for (int i = 0; i < outgoingClassList.size(); i++) {
                    boolean isChecked = i == position;
                    outgoingClassList.get(i).setChoosed(isChecked);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean clickedBean = outgoingClassList.get(position);
                outStyleName = clickedBean.getName();
                outStyleId = clickedBean.getId();

                mTvVoucherClass.setText(outStyleName);

                outgoingClassAdapter.notifyItemChanged(position);

                outgoingClassDialog.dismiss();
            }
        });
        recyclerView.setAdapter(outgoingClassAdapter);

        return view;
    }

    /**
     * Shows the leave-without-saving prompt, returning early if a confirm prompt is already on
     * screen so repeated back presses do not stack dialogs.
     */
    private void showQuitDialog() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // Clears the field only if it still refers to this dialog, so dismissing an old dialog
            // cannot wipe a newer one stored in the same field.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setGravity(Gravity.CENTER);
        }

        confirmDialog.show();
    }

    private View createQuitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_add);

        // The left button leaves without saving: the prompt is dismissed and its field cleared
        // before the keyboard is hidden and the activity finishes; the right button just closes
        // the prompt so editing continues.
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                finish();
            }
        });

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.go_on_edit);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return view;
    }

    /**
     * Recomputes the three footer figures from shopCarList: the number of distinct inventory keys,
     * the summed count and the summed tax-inclusive amount. It runs after every add, replace or
     * delete so the footer matches the list.
     */
    private void refreshTotals() {

        ArrayList<String> variety = new ArrayList<>();

        double totalCount = 0;
        double moneyCount = 0;

        for (SlaesListBean.DataBean.InfoBean.ListBean item : shopCarList) {

            // 用于统计存货种类的  字段
            String varietyKey = StringUtil.isNullOrEmpty(item.getInventoryId()) ? item.getId() : item.getInventoryId();
            // Rows with inventoryId set are keyed by it and others by id, so each key counts once;
            // e.g. keys A, A and B give a variety count of 2 while the count and money totals
            // still add all three rows.
            if (!variety.contains(varietyKey)) {
                variety.add(varietyKey);
            }

            // 用于统计 数量 和 金额 的 字段
            double count = item.getShopCarCount();
            // The count totalled here is getShopCarCount, the value saveVoucher sends as quantity2
            // for double-unit rows, not the main-unit count it sends as quantity; e.g. rows with
            // counts 2 and 3.5 and amounts 10 and 7 show 5.5 and 17 after formatDecimal.
            double money = item.getTaxTotalAmount();
            totalCount += count;
            moneyCount += money;
        }
        mTvInventoryType.setText("存货种类：" + variety.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalCount));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(moneyCount));
    }

    /**
     * The toolbar back arrow also routes here; the prompt appears only when hasUnsavedData finds
     * input, otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedData()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives a completed row and puts it back at currentItemPosition in place of the old object,
     * keeping the list size unchanged, then refreshes the adapter and totals.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean bean) {

        LogUtils.log("AddMaterialOutStockActivity 编辑后的对象: " + App.getGson().toJson(bean));

        // saveVoucher and refreshTotals read inventoryId first and fall back to id, so after the
        // move the row is identified by its inventory id and id is left empty.
        if (!isEditMode) {
            // 非编辑模式：把 id 移到 inventoryId 属性上
            String id = bean.getId();
            bean.setId("");
            bean.setInventoryId(id);
        }

        shopCarList.remove(currentItemPosition);
        shopCarList.add(currentItemPosition, bean);
        addOrderAdapter.notifyDataSetChanged();
        refreshTotals();
    }


    /**
     * Receives the full chosen list and replaces the contents of shopCarList with it rather than
     * appending, so whatever the sender delivers becomes the entire set of lines.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> orderList) {

        shopCarList.clear();
        shopCarList.addAll(orderList);
        LogUtils.log("AddMaterialOutStockActivity 接收到的购物车列表: " + App.getGson().toJson(shopCarList));

        // The adapter is created on the first delivery only; later deliveries just notify it
        // because it already holds this same list instance.
        if (addOrderAdapter == null) {

            addOrderAdapter = new AddOrderAdapter(10, R.layout.item_add_sales, shopCarList);
            addOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored for onInfoComplete and the delete confirmation, which run after this
                    // handler returns.
                    currentItemPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean salesListBean = shopCarList.get(position);
                    switch (view.getId()) {

                        case R.id.rl_item:
                            isEditMode = true;
                            Intent intent = new Intent(AddMaterialOutStockActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", salesListBean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            // The same "退料" test is repeated when opening the inventory list and
                            // in saveVoucher, where it forces quantities and amounts negative.
                            boolean isReduceOrder = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料");
                            intent.putExtra("IS_REDUCE_ORDER", isReduceOrder);
                            startActivity(intent);
                            break;
                        case R.id.iv_del:
                            showDelGoodDialog();
                            break;
                        default:
                            break;
                    }
                }
            });

            mRecyclerView.setAdapter(addOrderAdapter);
        } else {
            addOrderAdapter.notifyDataSetChanged();
        }

        // The list and footer are hidden after the last row is deleted; any new delivery shows
        // them again.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        }

        refreshTotals();
    }


    @OnClick({R.id.iv_back, R.id.iv_date_arrow, R.id.tv_date, R.id.tv_stock, R.id.ll_business_type, R.id.ll_outgoing_class
            , R.id.tv_save, R.id.tv_save_and_submit, R.id.ll_choose_department})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.iv_date_arrow:
            case R.id.tv_date:
                timePicker.show();
                break;

            case R.id.ll_business_type:
                // initContent normally preloads the lists silently. If that load has not finished
                // or did not return code 0, the list is still null and the click loads it with
                // isSilent false so the picker opens on arrival.
                if (businessTypeList == null) {
                    loadBusinessTypes(false);
                } else {
                    showBusinessTypeDialog();
                }
                break;
            case R.id.ll_choose_department:
                if (departmentList == null) {
                    loadDepartments(false);
                } else {
                    showDepartmentDialog();
                }
                break;
            case R.id.ll_outgoing_class:
                if (outgoingClassList == null) {
                    loadOutgoingClasses(false);
                } else {
                    showOutgoingClassDialog();
                }
                break;

            case R.id.tv_save:
                // Both save buttons validate first and then send the request directly, differing
                // only in the submit flag.
                if (validateBeforeSave()) {
                    saveVoucher(false);
                }
                break;
            case R.id.tv_save_and_submit:
                if (validateBeforeSave()) {
                    saveVoucher(true);
                }
                break;

            case R.id.tv_stock:
                // Clearing isEditMode before opening the inventory list makes onInfoComplete treat
                // a later completed row as a fresh inventory pick.
                isEditMode = false;
                if (StringUtil.isNullOrEmpty(businessTypeId)) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                } else {
                    Intent intent = new Intent(AddMaterialOutStockActivity.this, InventoryList4VoucherActivity.class);
                    // The current lines go out as JSON only when there are any, so the extra is
                    // absent for an empty voucher.
                    if (shopCarList.size() > 0) {
                        String jsonString = App.getGson().toJson(shopCarList);
                        intent.putExtra("SHOP_CAR_LIST", jsonString);
                    }
                    intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                    intent.putExtra("VOUCHER_DATE", voucherDate);
                    boolean isReduceOrder = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料");
                    intent.putExtra("IS_REDUCE_ORDER", isReduceOrder);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks, in order, the date label, the business type id and that at least one line exists;
     * the first failure shows a toast and returns false. Department and out style are not
     * required.
     */
    private boolean validateBeforeSave() {
        String dateStr = mTvDate.getText().toString();
        if (StringUtil.isNullOrEmpty(dateStr)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择日期");
            return false;
        }

        if (StringUtil.isNullOrEmpty(businessTypeId)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
            return false;
        }

        if (shopCarList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
            return false;
        }
        return true;
    }

    /**
     * Asks the server for the new material-voucher permission, then shows either the form or the
     * no-permission view; initContent runs only when permission is granted.
     */
    private void loadPermission() {

        showLoadingDialog();

        String url = "http://api.vouchers.example/api/MaterialVoucher/HasNewAuth";

        RequestUtil.getPermission(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PermissionBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PermissionBean> response) {

                        // ret equal to App.errorCode is handled as an expired token. Only a caller
                        // that finds App.isUpdateRequired unset starts a refresh and sets the
                        // flag. Success clears it, calls retryRequests and repeats this check;
                        // failure clears it, closes the loader and posts NOTIFY_BROKEN_NET.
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
                                        loadPermission();
                                    }
                                });
                            }

                        } else {
                            hideLoadingDialog(false);
                            // Stores the response in the static
                            // MainActivity.materialVoucherNewAuth field before reading the hasAuth
                            // flag from it.
                            MainActivity.materialVoucherNewAuth = response.body();

                            boolean hasPermission = MainActivity.materialVoucherNewAuth.getData().getInfo().isHasAuth();

                            mLlRootView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);

                            if (hasPermission) {
                                initContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parse errors close the loading dialog and leave both the form
                        // and the no-permission view as they were.
                        hideLoadingDialog(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The right button deletes the row at currentItemPosition, notifies the adapter and refreshes
     * the footer; both buttons clear delGoodDialog so the next delete builds a new prompt.
     */
    private View createDelGoodDialogView() {

        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delGoodDialog.dismiss();
                delGoodDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopCarList.remove(currentItemPosition);
                addOrderAdapter.notifyDataSetChanged();

                // After the last row is removed the list and footer are hidden, and refreshTotals
                // still runs so the footer figures drop to zero.
                if (shopCarList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    rlTotal.setVisibility(View.GONE);
                }

                refreshTotals();

                delGoodDialog.dismiss();
                delGoodDialog = null;
            }
        });

        return view;
    }

    /**
     * Also registers this activity with EventBus for the COMPLETE_CHOOSE and COMPLETE_ORDER_INFO
     * subscribers; onRelease unregisters it.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_add_products_in_stock;
    }

    /**
     * Sets the fixed title texts and starts the permission check, which drives the rest of the
     * setup.
     */
    @Override
    public void loadData2() {
        mTvTitle.setText("新增材料出库单");
        mTvVoucherClassTitle.setText("出库类别");
        loadPermission();
    }

    /**
     * Runs only once permission is granted: it decides which save buttons show, builds the date
     * picker, preloads the three pick lists silently, prepares the lines list and presets the
     * business type.
     */
    private void initContent() {

        // The flow status is kept as JSON in shared preferences; with the key absent, Gson returns
        // null for the null string and the save-and-submit button keeps its layout visibility. A
        // materialVoucher value of 1 shows it.
        String voucherFlowStatus = SPUtils.getString(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean infoBean = App.getGson().fromJson(voucherFlowStatus, VoucherFlowStatus.DataBean.InfoBean.class);
        if (infoBean != null && infoBean.getMaterialVoucher() == 1) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }

        // When save is the only action shown, it is restyled with the gradient background and
        // white text.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        initDatePicker();

        loadOutgoingClasses(true);
        loadDepartments(true);
        loadBusinessTypes(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);

        // 设置默认业务类型
        businessTypeName = getResources().getString(R.string.direct_acquisition);
        // The id comes from a string resource paired with the name, so the default passes
        // validateBeforeSave without the user opening the picker.
        businessTypeId = getResources().getString(R.string.direct_acquisition_id);
        mTvBusinessType.setText(businessTypeName);
    }

    /**
     * Builds a year-month-day picker starting at today. The lower bound is
     * MainActivity.minVoucherDateCalendar or, when that is null, three years before now. The upper
     * bound is December 31 ten years after the start year.
     */
    private void initDatePicker() {

        Calendar currentDate = Calendar.getInstance();

        //start、end date
        Calendar startDate = null;

        if (MainActivity.minVoucherDateCalendar != null) {
            startDate = MainActivity.minVoucherDateCalendar;
        } else {
            startDate = Calendar.getInstance();

            Date minTime = new Date();
            startDate.setTime(minTime);
            startDate.add(Calendar.YEAR, -3);//向前推三年
        }

        Calendar endDate = Calendar.getInstance();
        // Example: if the start year is Y, the last selectable day is December 31 of Y+10,
        // whichever of the two branches supplied the start.
        endDate.set(startDate.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);

        // The field and label start at today, so a voucher can be saved without opening the
        // picker; choosing a date later overwrites both.
        voucherDate = formatDate(currentDate.getTime());
        mTvDate.setText(voucherDate);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String date2String = formatDate(date);
                voucherDate = date2String;
                selectedDate = date;
                mTvDate.setText(date2String);
            }
        })
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Cancel only closes the picker; voucherDate and the label keep their
                        // previous value.
                        timePicker.dismiss();
                    }
                })
                .build();

        //dialog overlay mode
        Dialog mDialog = timePicker.getDialog();
        // When the picker runs as a dialog, its content is stretched to full width and anchored at
        // the bottom with a slide animation and a light dim.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Returns false while the form is hidden, so back leaves directly. Otherwise a department, any
     * line, an out style or a non-empty remark counts as input. Date and business type are ignored
     * because initContent always presets them.
     */
    private boolean hasUnsavedData() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }

        // 任一项已填写则有未保存数据
        boolean hasData = !TextUtils.isEmpty(departmentName) || !shopCarList.isEmpty()
                || !TextUtils.isEmpty(outStyleName) || !TextUtils.isEmpty(mEtRemarks.getText().toString()) ? true : false;
        return hasData;
    }

    /**
     * Bottom sheet stretched to the display width; built on first show, reused afterwards, and
     * skipped when already visible.
     */
    private void showBusinessTypeDialog() {

        if (businessTypeDialog != null && businessTypeDialog.isShowing()) {
            return;
        }


        if (businessTypeDialog == null) {
            businessTypeDialog = new Dialog(AddMaterialOutStockActivity.this, R.style.fileChooseDialogStyle);
            Window window = businessTypeDialog.getWindow();
            window.setContentView(createBusinessTypeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);

        }

        businessTypeDialog.show();

    }

    /**
     * A tap sets the single chosen flag, stores the name and id, updates the label and refreshes
     * every row so the previous selection is redrawn unmarked.
     */
    private View createBusinessTypeView() {

        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);


        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypeList);

        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < businessTypeList.size(); i++) {
                    boolean isChecked = i == position;
                    businessTypeList.get(i).setChoosed(isChecked);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean clickedBean = businessTypeList.get(position);
                businessTypeName = clickedBean.getName();
                // Changing the business type does not alter existing lines; whether the order is a
                // return is read again from the name when saving.
                businessTypeId = clickedBean.getId();

                mTvBusinessType.setText(businessTypeName);

                businessTypeAdapter.notifyDataSetChanged();

                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);

        return view;
    }

    /**
     * Same bottom-sheet pattern as the business-type picker, backed by departmentList.
     */
    private void showDepartmentDialog() {

        if (departmentDialog != null && departmentDialog.isShowing()) {
            return;
        }


        if (departmentDialog == null) {
            departmentDialog = new Dialog(AddMaterialOutStockActivity.this, R.style.fileChooseDialogStyle);
            Window window = departmentDialog.getWindow();
            window.setContentView(createDepartmentView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);

        }

        departmentDialog.show();

    }

    /**
     * Confirmation before a plain save. It shares confirmDialog with the other prompts, and its
     * dismiss listener clears the field so the next prompt builds its own view.
     */
    private void showSaveDialog() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setGravity(Gravity.CENTER);
        }

        confirmDialog.show();
    }

    /**
     * Confirmation before save-and-submit, built the same way as the plain save prompt and sharing
     * the same field.
     */
    private void showSaveAndSubmitDialog() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setGravity(Gravity.CENTER);
        }

        confirmDialog.show();
    }

    private View createSaveDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        // saveVoucher only starts the asynchronous request, so the prompt closes while the request
        // is still in flight.
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVoucher(false);
                confirmDialog.dismiss();
                confirmDialog = null;

            }
        });

        return view;
    }

    private View createSaveAndSubmitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        // Same as the plain save prompt but passes true, which selects the save-and-submit
        // endpoint.
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVoucher(true);
                confirmDialog.dismiss();
                confirmDialog = null;

            }
        });

        return view;
    }

    /**
     * The prompt is built once and its buttons clear delGoodDialog when closing; the row to remove
     * is read from currentItemPosition only when the user confirms.
     */
    private void showDelGoodDialog() {

        if (delGoodDialog != null && delGoodDialog.isShowing()) {
            return;
        }

        if (delGoodDialog == null) {
            delGoodDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = delGoodDialog.getWindow();
            window.setContentView(createDelGoodDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setGravity(Gravity.CENTER);
        }

        delGoodDialog.show();
    }

    /**
     * Department bottom-sheet list; a tap keeps one chosen flag, stores the name and id, updates
     * the label and redraws all rows.
     */
    private View createDepartmentView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);


        departmentAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, departmentList);

        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < departmentList.size(); i++) {
                    boolean isChecked = i == position;
                    departmentList.get(i).setChoosed(isChecked);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean clickedBean = departmentList.get(position);
                departmentName = clickedBean.getName();
                departmentId = clickedBean.getId();

                mtvDepartment.setText(departmentName);

                departmentAdapter.notifyDataSetChanged();

                departmentDialog.dismiss();
            }
        });
        recyclerView.setAdapter(departmentAdapter);

        return view;
    }

    /**
     * Out-style bottom sheet, built once on first show and stretched to the display width.
     */
    private void showOutgoingClassDialog() {

        if (outgoingClassDialog != null && outgoingClassDialog.isShowing()) {
            return;
        }

        if (outgoingClassDialog == null) {
            outgoingClassDialog = new Dialog(AddMaterialOutStockActivity.this, R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            window.setContentView(createOutgoingClassView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);

        }

        outgoingClassDialog.show();

    }

    /**
     * Unregisters the EventBus subscription made in getLayoutId so events stop reaching this
     * activity after release.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * keyboardEnable lets the layout adjust to the keyboard, and the listener toggles
     * mRlBottomView so the bar is hidden while typing.
     */
    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mRlBottomView.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .init();
    }

    /**
     * Posts the default parameters to the business-type endpoint. Data code 0 replaces
     * businessTypeList and, unless silent, opens the picker. Other codes leave the list unchanged,
     * so a later click tries again while it is still null.
     */
    private void loadBusinessTypes(final boolean isSilent) {

        final String url = "http://api.vouchers.example/api/Common/GetMaterialVoucherBusinessType";

        LogUtils.log("材料出库单业务类型 url:  " + url);

        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(buildDefaultParams());

        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {

                    // A retry is skipped once the activity is finishing, so it cannot open a
                    // picker on a closing screen.
                    if (AddMaterialOutStockActivity.this != null && !AddMaterialOutStockActivity.this.isFinishing()) {
                        loadBusinessTypes(isSilent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {

                LogUtils.log("材料出库单业务类型 onCallBackSuccess:  " + response);

                OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                int retCode = outgoingClassInfoBean.getData().getCode();
                if (retCode == 0) {

                    businessTypeList = outgoingClassInfoBean.getData().getInfo().getList();

                    if (!isSilent) {

                        showBusinessTypeDialog();
                    }
                }
            }

        });
    }

    /**
     * Same flow as loadBusinessTypes for out styles: code 0 stores outgoingClassList and, unless
     * silent, opens its picker.
     */
    private void loadOutgoingClasses(final boolean isSilent) {

        final String url = "http://api.vouchers.example/api/Common/GetOutStyle";

        LogUtils.log("获取出库类别信息 url:  " + url);

        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(buildDefaultParams());

        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                loadOutgoingClasses(isSilent);
            }
        }) {
            @Override
            protected void handleResponse(String response) {

                LogUtils.log("获取出库类别信息 onCallBackSuccess:  " + response);

                OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                int retCode = outgoingClassInfoBean.getData().getCode();
                if (retCode == 0) {

                    outgoingClassList = outgoingClassInfoBean.getData().getInfo().getList();

                    if (!isSilent) {
                        showOutgoingClassDialog();
                    }

                }
            }

        });
    }

    /**
     * Same flow for departments: code 0 stores departmentList and, unless silent, opens the
     * department picker.
     */
    private void loadDepartments(final boolean isSilent) {

        final String url = "http://api.vouchers.example/api/Department/FindList";

        LogUtils.log("获取生产车间列表 url:  " + url);

        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(buildDefaultParams());

        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                try {

                    if (AddMaterialOutStockActivity.this != null && !AddMaterialOutStockActivity.this.isFinishing()) {

                        loadDepartments(isSilent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {

                LogUtils.log("获取生产车间列表 onCallBackSuccess:  " + response);

                OutgoingClassInfoBean outgoingClassInfoBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                int retCode = outgoingClassInfoBean.getData().getCode();
                if (retCode == 0) {

                    departmentList = outgoingClassInfoBean.getData().getInfo().getList();
                    if (!isSilent) {
                        showDepartmentDialog();
                    }
                }

            }

        });
    }

    /**
     * Formats as year-month-day with zero-padded month and day, e.g. the fifth of March becomes
     * YYYY-03-05; the same text is shown on screen and sent to the server.
     */
    private String formatDate(Date date) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 保存单据
     *
     * @param isSubmit 是否提交单据
     */
    private void saveVoucher(final boolean isSubmit) {

        showLoadingDialog();

        Map<String, AddSalesJsonBean> params = new HashMap<>();
        AddSalesJsonBean bean = new AddSalesJsonBean();

        // For return orders, quantities and amounts are forced negative while prices stay
        // positive.
        boolean isReduceOrder = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料");

        bean.setBusinessTypeId(businessTypeId);
        bean.setBusinessTypeName(businessTypeName);

        bean.setOutStyleId(outStyleId);
        bean.setOutStyleName(outStyleName);

        bean.setVoucherDate(voucherDate);

        bean.setDepartmentId(departmentId);
        bean.setDepartmentName(departmentName);

        String memo = mEtRemarks.getText().toString();
        // An empty remark is left unset instead of being sent as an empty string.
        if (!StringUtil.isNullOrEmpty(memo)) {
            bean.setMemo(memo);
        }

        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean shopCarListBean : this.shopCarList) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();

            detailsBean.setWarehouseName(shopCarListBean.getWarehouseName());
            detailsBean.setWarehouseId(shopCarListBean.getWarehouseId());
            // Rows from different sources fill different fields, so each identity field prefers
            // the inventory-prefixed value and falls back to the plain one.
            detailsBean.setInventoryId(StringUtil.isNullOrEmpty(shopCarListBean.getInventoryId()) ? shopCarListBean.getId() : shopCarListBean.getInventoryId());
            detailsBean.setInventoryCode(StringUtil.isNullOrEmpty(shopCarListBean.getInventoryCode()) ? shopCarListBean.getCode() : shopCarListBean.getInventoryCode());
            detailsBean.setInventorySpecification(shopCarListBean.getSpecification());
            detailsBean.setInventoryName(StringUtil.isNullOrEmpty(shopCarListBean.getInventoryName()) ? shopCarListBean.getName() : shopCarListBean.getInventoryName());

            detailsBean.setInventoryInvImg(shopCarListBean.getInvImg());
            detailsBean.setUnitName(shopCarListBean.getUnitName());
            detailsBean.setUnitId(shopCarListBean.getUnitId());

            detailsBean.setAccumulativeReturnQuantity(shopCarListBean.getAccumulativeReturnQuantity());
            detailsBean.setBatch(shopCarListBean.getBatch());
            String expiryDate = shopCarListBean.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            // Example: a return row with main-unit count 4 and amount 30 sends quantity -4 and
            // amount -30; a non-return row sends both exactly as stored, sign included.
            double quantity = isReduceOrder ? -Math.abs(shopCarListBean.getShopCarCount4MainUnit()) : shopCarListBean.getShopCarCount4MainUnit();
            detailsBean.setQuantity(quantity);

            double taxPrice = shopCarListBean.getTaxPrice();
            detailsBean.setPrice(Math.abs(taxPrice));
            double amount = shopCarListBean.getTaxTotalAmount();
            amount = isReduceOrder ? -Math.abs(amount) : amount;
            detailsBean.setAmount(amount);
            detailsBean.setChangeRate(shopCarListBean.getChangeRate());
            // Only double-unit rows carry the second unit. price2 is the main price times the
            // change rate, e.g. taxPrice 2.5 and changeRate 12 give 30.
            boolean isDoubleUnit = !shopCarListBean.isSingleUnit();
            if (isDoubleUnit) {
                detailsBean.setUnit2Name(shopCarListBean.getUnit2Name());
                detailsBean.setUnit2Id(shopCarListBean.getUnit2Id());

                double quantity2 = isReduceOrder ? -Math.abs(shopCarListBean.getShopCarCount()) : shopCarListBean.getShopCarCount();
                detailsBean.setQuantity2(quantity2);
                detailsBean.setPrice2(Math.abs(taxPrice * shopCarListBean.getChangeRate()));
            }
            detailsBean.setCode(shopCarListBean.getCode());
            detailsBean.setName(shopCarListBean.getName());
            detailsBean.setMemo(shopCarListBean.getMemo());

            details.add(detailsBean);
        }
        bean.setDetails(details);

        // The voucher is wrapped under the key "info" before buildParams serialises the request
        // body.
        params.put("info", bean);

        String json4OkGo = buildParams(params);

        LogUtils.log("新增材料出库单json4OkGo: " + json4OkGo);

        String url = "";

        // The submit flag only picks the endpoint; the body is identical for a plain save and for
        // save-and-submit.
        if (isSubmit) {

            url = "http://api.vouchers.example/api/MaterialVoucher/SaveSubmit";
        } else {

            url = "http://api.vouchers.example/api/MaterialVoucher/Insert";
        }


        LogUtils.log("新增材料出库单url: " + url);

        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(json4OkGo);

        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                // A retry rebuilds the whole body from the current screen state with the same
                // submit flag.
                saveVoucher(isSubmit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {

                // The loading dialog closes for every handled response, whether or not the save
                // succeeded.
                hideLoadingDialog(false);
                LogUtils.log("新增材料出库单onCallBackSuccess: " + response);

                AddNewSalesOrderbean orderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);

                // Success needs ret equal to App.successCode and data code 0. Then
                // NOTIFY_SAVE_SUCCESS is posted, the success screen opens with the new voucher id
                // and this screen finishes. Data code other than 0 shows the server message; other
                // ret values show nothing more.
                if (orderbean.getRet() == App.successCode) {

                    if (orderbean.getData().getCode() == 0) {

                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");

                        Intent intent = new Intent(AddMaterialOutStockActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                        intent.putExtra("ID", orderbean.getData().getInfo().getId());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), orderbean.getData().getMsg());
                    }

                }
            }
        });
    }
}
