/*
 * Lets the user edit an existing material out-stock voucher, or create a new one linked to another
 * voucher, and then either save it or save and submit it. Startup runs in a fixed chain: loadData2
 * calls checkEditAuth, and setupPage runs only once edit permission is granted. setupPage then
 * either binds the voucher passed in the intent or fetches the linked one, and prefetches the
 * department, out-style and business-type pick lists. Goods lines live in goodsList, which is
 * replaced by EventBus "COMPLETE_CHOOSE" results and patched by "COMPLETE_ORDER_INFO" results;
 * refreshTotals recomputes the footer after each change. Saving converts goodsList into
 * AddSalesJsonBean details, and hasUnsavedChanges compares current selections with orderInfo to
 * decide whether leaving needs a confirmation.
 */
package com.telnonia.aishuye.activity;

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
import com.telnonia.aishuye.bean.FindOrderByIdBean;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: 编辑或关联新增材料出库单
 */
public class EditMaterialOutStockActivity extends BaseActivity {

    /**
     * Bound to the same click case as tv_date, so tapping either the date text or this arrow opens
     * datePicker.
     */
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    /**
     * Hidden, together with disabling ll_business_type, when the voucher has blue-voucher links or
     * comes from a relation, so the arrow disappears exactly when the type can no longer be
     * changed.
     */
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    /**
     * Despite its name this shows the out style (outStyleName), not an in-stock type.
     */
    @BindView(R.id.tv_outgoing_class)
    TextView mTvInStockType;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    /**
     * Shows goodsList.size(), so two lines of the same inventory count as two kinds here.
     */
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    /**
     * Made visible only when flowVoucher is true; bindOrderInfo restyles mTvSave as the primary
     * button whenever this view is still GONE.
     */
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.ll_choose_department)
    LinearLayout mLlChooseDepartment;
    @BindView(R.id.tv_department)
    TextView mtvDepartment;
    @BindView(R.id.iv_department_arrow)
    ImageView mIvDepartmentArrow;

    /**
     * Built once by initDatePicker inside setupPage; the date click case calls show() on it, so it
     * is only usable after the permission check succeeded.
     */
    private TimePickerView datePicker;
    private ChooseOutgoingClassAdapter outStyleAdapter;
    private Dialog outStyleDialog;
    /**
     * Stays null until loadOutStyles gets code 0; a null list is the signal for the click handler
     * to fetch instead of opening the dialog.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outStyleList;
    /**
     * orderId comes from the "ID" extra and is only used by loadRelatedOrder as the key of the
     * linked voucher.
     */
    private String outStyleId, orderId;
    private String outStyleName;
    private String businessTypeName;
    /**
     * Sent as the voucher's business type, and also required before the inventory picker may open.
     */
    private String businessTypeId;
    private Dialog businessTypeDialog;
    /**
     * Each pick dialog is created lazily on first show and reused; its adapter keeps the list
     * object it was given when the dialog view was built.
     */
    private Dialog departmentDialog;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypeList;
    private ChooseOutgoingClassAdapter businessTypeAdapter;
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> departmentList;
    private ChooseOutgoingClassAdapter departmentAdapter;
    private String departmentName;
    private String departmentId;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    /**
     * Read from "IS_FROM_RELATION" in loadData2. It chooses fetching the linked voucher and the
     * insert URL over the intent voucher and the update URL, and it makes hasUnsavedChanges report
     * true.
     */
    private boolean isFromRelation;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;

    /**
     * The adapter is handed this exact list object, which is why onMessage refills it in place
     * with clear/addAll instead of assigning a new list.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList = new ArrayList<>();
    private AddOrderAdapter adapter;
    /**
     * Set on every row child click and read later by the delete confirmation and by
     * onInfoComplete, so both act on the row tapped last.
     */
    private int selectedPosition;
    private Dialog deleteDialog;
    private Dialog confirmDialog;
    /**
     * Taken from orderInfo when editing, or from the stored VOUCHER_FLOW_STATUS preference in
     * relation mode; decides whether "save and submit" is offered.
     */
    private boolean flowVoucher;
    private Date selectedDate;
    /**
     * True after a row is opened for editing and false after the inventory picker is opened;
     * onInfoComplete uses it to decide whether the returned line keeps its id.
     */
    private boolean isEditingItem;
    private boolean isSelfMadeReturn;

    /**
     * Builds the delete confirmation. Both buttons dismiss the dialog and null deleteDialog, so
     * the next showDeleteDialog builds a fresh one.
     */
    private View buildDeleteDialogView() {

        View dialog = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);

        TextView textView = dialog.findViewById(R.id.tv_content);
        textView.setText(R.string.del_good);

        View tvCancel = dialog.findViewById(R.id.tv_left_button);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });

        View tvConfirm = dialog.findViewById(R.id.tv_right_button);

        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Removes by the stored index, so it relies on the list not having changed between
                // the row tap and this confirmation.
                goodsList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                // Hides the list once the last line is gone; refreshRecyclerView and onMessage
                // make it visible again when lines come back.
                if (goodsList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                refreshTotals();
                deleteDialog.dismiss();
                deleteDialog = null;

                // Marks the lines as changed so that pressing back asks before leaving.
                hasChanges = true;
            }
        });

        return dialog;
    }

    /**
     * Set true by every change to the goods lines and reset to false by bindOrderInfo, so lines
     * loaded from the server never count as user changes.
     */
    private boolean hasChanges;
    /**
     * Kept as a yyyy-MM-dd string, either from orderInfo or from the picker. It is sent as the
     * voucher date and passed to child screens as VOUCHER_DATE.
     */
    private String voucherDate;
    /**
     * The voucher being edited, or the one fetched through the relation. It is the baseline for
     * hasUnsavedChanges and supplies the id, ts, codes and user fields of the save payload; it is
     * null until setupPage or loadRelatedOrder sets it.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;

    /**
     * 检查下单的必填项是否填写完整
     *
     * @return 必填项填写完整则返回true
     */
    private boolean validateForm() {

        // Checks date, then business type, then at least one line, and stops at the first failure
        // with a single toast; department and out style are not required here.
        String date = mTvDate.getText().toString();
        boolean isValid = false;
        String businessType = mTvBusinessType.getText().toString();
        if (StringUtil.isNullOrEmpty(date)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
        } else if (StringUtil.isNullOrEmpty(businessType)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
        } else if (goodsList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
        } else {
            isValid = true;
        }

        return isValid;
    }

    private Dialog unusedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the picker and item-editor screens deliver COMPLETE_CHOOSE and
        // COMPLETE_ORDER_INFO to this activity; onRelease unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Leaves immediately when nothing changed; otherwise the exit confirmation decides whether
        // to finish.
        if (!hasUnsavedChanges()) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * Department pick list: a tap flags only the chosen row, copies its name and id into the
     * header fields, updates the label and closes the dialog.
     */
    private View buildDepartmentDialogView() {
        View dialog = View.inflate(this, R.layout.dialog_recycleview, null);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine divider = new DividerLine();
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        divider.setDividerSize(size);
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);

        departmentAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, departmentList);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears every other flag so that exactly one department is marked as chosen.
                for (int i = 0; i < departmentList.size(); i++) {
                    departmentList.get(i).setChoosed(position == i);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean department = departmentList.get(position);
                departmentName = department.getName();
                departmentId = department.getId();
                mtvDepartment.setText(departmentName);
                departmentAdapter.notifyDataSetChanged();
                departmentDialog.dismiss();
            }
        });
        recyclerView.setAdapter(departmentAdapter);

        return dialog;
    }

    /**
     * Asks the server for edit permission on an io thread and handles the answer on the main
     * thread. A ret equal to App.errorCode is handled as an expired token; otherwise the result is
     * cached, the form or the no-permission view is shown, and setupPage runs only when permission
     * is granted.
     */
    private void checkEditAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.voucher.example/api/MaterialVoucher/HasEditAuth").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> permissionBeanResponse) throws Exception {
                PermissionBean bean = permissionBeanResponse.body();
                if (bean.getRet() == App.errorCode) {
                    // App.isUpdateRequired is a global guard that lets only one token refresh run
                    // at a time; while it is already set, this response takes no further action
                    // here.
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {

                            @Override
                            public void onRefreshFailed() {
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                // On refresh failure the guard is released and the broken-network
                                // event is posted for other listeners.
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                // After a successful refresh, queued requests are replayed and the
                                // permission check is re-run from the start.
                                App.getInstance().retryRequests();
                                checkEditAuth();
                            }
                        });
                    }

                } else {
                    hideLoadingDialog(false);
                    // Stored on a static field of MainActivity so other screens can read the
                    // cached permission.
                    MainActivity.materialVoucherEditAuth = permissionBeanResponse.body();
                    PermissionBean.DataBean.InfoBean editAuth = MainActivity.materialVoucherEditAuth.getData().getInfo();
                    boolean hasPermission = editAuth.isHasAuth();
                    // Exactly one of the form and the no-permission view becomes visible,
                    // depending on isHasAuth.
                    mLlRootView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
                    if (hasPermission) {
                        setupPage();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On a transport error only the loading dialog is hidden; the visibility of the
                // form and the no-permission view is left unchanged.
                hideLoadingDialog(true);
            }
        });
    }

    private void setupPage() {
        // Sets up the goods list, then branches on isFromRelation to load the voucher, and finally
        // prepares the date picker and the three pick lists.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine divider = new DividerLine();
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        divider.setDividerSize(size);
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(divider);

        if (!isFromRelation) {
            orderInfo = (FindOrderByIdBean.DataBean.InfoBean) getIntent().getSerializableExtra("ORDER_INFO");
            // A positive fromBlueMaterialVoucherCount locks business type and department: the rows
            // stop reacting to taps and their arrows disappear.
            int fromBlueMaterialVoucherCount = orderInfo.getFromBlueMaterialVoucherCount();
            if (fromBlueMaterialVoucherCount > 0) {
                mLlBusinessType.setEnabled(false);
                mLlChooseDepartment.setEnabled(false);
                mIvBusinessTypeArrow.setVisibility(View.GONE);
                mIvDepartmentArrow.setVisibility(View.GONE);
            }
            LogUtils.log("EditMaterialOutStockActivity 上级页面传来的对象: " + App.getGson().toJson(orderInfo));
            flowVoucher = orderInfo.isFlowVoucher(); // 同一流程的单据显示“保存并提交”
            bindOrderInfo();
        } else {
            // Relation mode always locks business type and department; their values come from the
            // fetched voucher in bindOrderInfo.
            mLlBusinessType.setEnabled(false);
            mLlChooseDepartment.setEnabled(false);
            mIvBusinessTypeArrow.setVisibility(View.GONE);
            mIvDepartmentArrow.setVisibility(View.GONE);

            // 1.获取是否需要 保存并提交
            String json = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
            // Gson returns null for a null json string, so a missing preference leaves flowVoucher
            // false; only a materialVoucher value of 1 turns it on.
            VoucherFlowStatus.DataBean.InfoBean flowStatus = App.getGson().fromJson(json, VoucherFlowStatus.DataBean.InfoBean.class);
            if (flowStatus != null && flowStatus.getMaterialVoucher() == 1) {
                flowVoucher = true;
            }

            // 2.通过关联id获取单据
            loadRelatedOrder();
        }

        // Runs in both modes. The lists are loaded with isFromInit true, so they fill silently and
        // no dialog pops up at startup.
        initDatePicker();
        loadDepartments(true);
        loadOutStyles(true);
        loadBusinessTypes(true);

    }

    /**
     * 初始化日期选择器：起始时间为记录的起始时间（没有则为三年前），结束时间为起始年份十年后的12月31日
     */
    private void initDatePicker() {

        Calendar currentDate = Calendar.getInstance(); // 系统当前时间
        // Uses the shared MainActivity calendar as the lower bound; when it is null, the lower
        // bound is three years before now.
        Calendar startDate = MainActivity.minVoucherDateCalendar; // 起始时间为记录的起始时间
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        Calendar endDate = Calendar.getInstance();
        // set() replaces only year, month and day, so a start year Y always gives an upper bound
        // of December 31 of year Y+10.
        endDate.set(startDate.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);// 设置为起始年份十年后的12月31日

        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year, month and day columns are enabled; the chosen date is formatted to
                // yyyy-MM-dd and written to voucherDate, selectedDate and the label together.
                String selectedTime = formatDate(date);
                voucherDate = selectedTime;
                selectedDate = date;
                mTvDate.setText(selectedTime);
            }
        }).setDate(currentDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                }).build();

        Dialog mDialog = datePicker.getDialog();
        // Turns the picker dialog into a full-width sheet anchored to the bottom, with a slide
        // animation and a light dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);// dialog背景透明度
            }
        }
    }

    /**
     * Decides whether leaving needs a confirmation. It returns false while the form is hidden and
     * true in relation mode; otherwise it compares current values with orderInfo.
     */
    private boolean hasUnsavedChanges() {

        boolean hasUnSaved = false;
        // A hidden form (no permission yet, or permission denied) never counts as unsaved.
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return hasUnSaved;
        }

        if (isFromRelation) {
            hasUnSaved = true;
        } else if (this.voucherDate != null && !this.voucherDate.equals(orderInfo.getVoucherDate())) { // 日期改动
            hasUnSaved = true;
        } else if (this.departmentId != null && !this.departmentId.equals(orderInfo.getDepartmentId())) {
            hasUnSaved = true;
        } else if (this.businessTypeId != null && !this.businessTypeId.equals(orderInfo.getBusinessTypeId())) { // 业务类型改动
            hasUnSaved = true;
        } else if (hasChanges) { // 列表有改动
            hasUnSaved = true;
        } else if (orderInfo.getMemo() == null) {
            if (!TextUtils.isEmpty(mEtRemarks.getText().toString())) { // 备注改动
                hasUnSaved = true;
            }
        } else if (!mEtRemarks.getText().toString().equals(orderInfo.getMemo())) { // 备注改动
            hasUnSaved = true;
        }
        // Out style is checked separately and only when nothing else has changed yet; the result
        // is the same either way because it can only turn the flag on.
        if (!hasUnSaved && this.outStyleId != null && !this.outStyleId.equals(orderInfo.getOutStyleId())) { // 出库方式改动
            hasUnSaved = true;
        }
        return hasUnSaved;
    }

    private String formatDate(Date date) {
        // Same pattern that bindOrderInfo parses with, so dates round-trip between the picker and
        // the server value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * Copies orderInfo into the header fields and turns each server detail into a SlaesListBean
     * line, then shows the list.
     */
    private void bindOrderInfo() {

        // "Save and submit" appears only for flow vouchers; when it stays hidden, the plain save
        // button takes the red primary style instead.
        if (flowVoucher) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }

        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        // 业务类别
        businessTypeId = orderInfo.getBusinessTypeId();
        businessTypeName = orderInfo.getBusinessTypeName();
        isSelfMadeReturn = "自制退库".equals(businessTypeId);
        mTvBusinessType.setText(businessTypeName);

        // 出库方式
        outStyleId = orderInfo.getOutStyleId();
        outStyleName = orderInfo.getOutStyleName();
        mTvInStockType.setText(outStyleName);

        // 获取时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        voucherDate = orderInfo.getVoucherDate();
        // A parse failure is only printed: selectedDate keeps its old value while the raw
        // voucherDate is still shown.
        try {
            selectedDate = sdf.parse(voucherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvDate.setText(voucherDate);

        // 获取部门
        departmentName = orderInfo.getDepartmentName();
        departmentId = orderInfo.getDepartmentId();
        mtvDepartment.setText(departmentName);

        // 获取备注
        String memo = orderInfo.getMemo();
        mEtRemarks.setText(memo);

        // 获取数据
        goodsList = new ArrayList<>();
        List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> goods = orderInfo.getDetails();
        SlaesListBean.DataBean.InfoBean.ListBean goodsForOrder;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean salesOrderDetail : goods) {
            goodsForOrder = new SlaesListBean.DataBean.InfoBean.ListBean();
            goodsForOrder.setSourceVoucherTypeId(salesOrderDetail.getSourceVoucherTypeId()); // 源头单据类型id
            goodsForOrder.setSourceVoucherCode(salesOrderDetail.getSourceVoucherCode()); // 源头单据号
            goodsForOrder.setSourceVoucherId(salesOrderDetail.getSourceVoucherId()); // 源头单据id
            goodsForOrder.setSourceVoucherDetailId(salesOrderDetail.getSourceVoucherDetailId()); // 源头单据详情id

            goodsForOrder.setSaleOrderCode(salesOrderDetail.getSaleOrderCode()); // 销售订单号
            goodsForOrder.setReceivableQuantity(salesOrderDetail.getReceivableQuantity()); // 应收数量
            goodsForOrder.setSpecification(salesOrderDetail.getInventorySpecification()); // 规格
            goodsForOrder.setWarehouseName(salesOrderDetail.getWarehouseName()); // 仓库名称
            goodsForOrder.setWarehouseId(salesOrderDetail.getWarehouseId()); // 仓库id

            goodsForOrder.setUnitName(salesOrderDetail.getUnitName()); // 主计量单位名称
            goodsForOrder.setUnitId(salesOrderDetail.getUnitId()); // 主计量单位id
            goodsForOrder.setTaxRate(salesOrderDetail.getTaxRate()); // 税率

            goodsForOrder.setBatch(salesOrderDetail.getBatch()); // 批号
            goodsForOrder.setExpiryDate(salesOrderDetail.getExpiryDate()); // 有效期至
            goodsForOrder.setWareHouse(salesOrderDetail.getWarehouseName()); // 仓库名称
            goodsForOrder.setWarehouseId(salesOrderDetail.getWarehouseId()); // 仓库id

            goodsForOrder.setUnitBySaleId(salesOrderDetail.getInventoryId()); // 销售单位

            goodsForOrder.setPrice(salesOrderDetail.getPrice()); // 单价
            goodsForOrder.setInvImg(salesOrderDetail.getInventoryInvImg()); // 存货图片
            goodsForOrder.setCode(salesOrderDetail.getCode()); // 存货编码
            goodsForOrder.setName(salesOrderDetail.getName()); // 存货名称
            goodsForOrder.setMemo(salesOrderDetail.getMemo()); // 备注
            goodsForOrder.setTs(salesOrderDetail.getTs()); // 时间
            goodsForOrder.setId(salesOrderDetail.getId()); // id
            goodsForOrder.setInventoryId(salesOrderDetail.getInventoryId()); // 存货id
            goodsForOrder.setInventoryCode(salesOrderDetail.getInventoryCode()); // 存货编码
            goodsForOrder.setInventoryName(salesOrderDetail.getInventoryName()); // 存货名称

            // Tax price is filled from the detail's plain price, so both fields start with the
            // same value.
            goodsForOrder.setTaxPrice(salesOrderDetail.getPrice()); // 含税单价
            goodsForOrder.setTaxAmount(salesOrderDetail.getTaxAmount());

            goodsForOrder.setChangeRate(salesOrderDetail.getChangeRate()); // 换算率
            // Both the tax total and the amount take the detail amount; refreshTotals sums the tax
            // total, and saving sends it back as the amount.
            goodsForOrder.setTaxTotalAmount(salesOrderDetail.getAmount());
            goodsForOrder.setAmount(salesOrderDetail.getAmount()); // 金额

            goodsForOrder.setExpectedDeliveryDate(salesOrderDetail.getArrivalDate()); // 预计到货日期
            goodsForOrder.setExpectedOrderDate(voucherDate); // 预计下单时间

            goodsForOrder.setUnit2Name(salesOrderDetail.getUnit2Name()); // 换算单位名称
            goodsForOrder.setUnit2Id(salesOrderDetail.getUnit2Id()); // 换算单位id

            // Conversion-unit price is price × changeRate; for example, price 2.5 with rate 12
            // gives 30.
            goodsForOrder.setPrice2(salesOrderDetail.getPrice() * goodsForOrder.getChangeRate()); // 单位2的含税单价

            goodsForOrder.setShopCarCount4MainUnit(salesOrderDetail.getQuantity()); // 单位数量

            // The count shown on the line is in the conversion unit when one exists. For example,
            // quantity 24 with quantity2 2 gives shopCarCount 2 and a main-unit count of 24;
            // without unit2 both are 24.
            goodsForOrder.setShopCarCount(StringUtil.isNullOrEmpty(salesOrderDetail.getUnit2Id()) ?
                    salesOrderDetail.getQuantity() : salesOrderDetail.getQuantity2()); // 换算单位数

            // 换算描述
            if (!StringUtil.isNullOrEmpty(salesOrderDetail.getUnit2Id())) { // 1换算单位=换算率×主计量单位

                // Builds a description of the form 1<unit2Name>=<changeRate><unitName>, only for
                // dual-unit lines.
                String changeDesc = "1" + salesOrderDetail.getUnit2Name() + "=" +
                        salesOrderDetail.getChangeRate() + salesOrderDetail.getUnitName();

                goodsForOrder.setChangeDesc(changeDesc);
            }

            // Single unit means the line has no unit2 id; saving uses this flag to decide whether
            // the unit2 fields are sent.
            goodsForOrder.setSingleUnit(StringUtil.isNullOrEmpty(salesOrderDetail.getUnit2Id()));

            // These flags travel with the line into child screens through SALES_BEAN and
            // SHOP_CAR_LIST.
            goodsForOrder.setFromEdit(true);
            goodsForOrder.setFromEditAgain(true);
            goodsForOrder.setCompleteEdit(true);

            goodsList.add(goodsForOrder);
        }

        hasChanges = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        // refreshRecyclerView creates the adapter on the first bind and also recomputes the
        // totals.
        refreshRecyclerView();

    }

    /**
     * Receives a finished line from the item editor and puts it back at selectedPosition, keeping
     * the line order.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean goods) {
        LogUtils.log("编辑材料出库单 "
                + "编辑后的对象: " + App.getGson().toJson(goods));

        String articleId = goods.getId();

        // 不是编辑已有存货时，清空id，并把原id作为inventoryId
        if (!isEditingItem) {
            goods.setId("");
            goods.setInventoryId(articleId);
        }

        // remove followed by add at the same index replaces the line in place; selectedPosition
        // must still be a valid index.
        goodsList.remove(selectedPosition);
        goodsList.add(selectedPosition, goods);

        adapter.notifyDataSetChanged();

        refreshTotals();

        hasChanges = true;
    }

    /**
     * Receives the full line list from the inventory picker and replaces all current lines with
     * it.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList) {

        // Refilling in place keeps the adapter, which holds this list object, in sync.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);

        LogUtils.log("EditProductInStockActivity 接收到的购物车列表: " + App.getGson().toJson(this.goodsList));

        // 刷新列表
        if (adapter == null) {
            adapter = new AddOrderAdapter(10, R.layout.item_add_sales, this.goodsList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean sales = EditMaterialOutStockActivity.this.goodsList.get(position);
                    switch (view.getId()) {

                        case R.id.iv_del:
                            showDeleteDialog();
                            break;

                        case R.id.rl_item:

                            // Makes onInfoComplete keep the line's id, because this row already
                            // exists on the voucher.
                            isEditingItem = true;
                            Intent intent = new Intent(EditMaterialOutStockActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", sales); // 传过去存货对象
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            // The return flag uses the same "退料" rule that saving uses to negate
                            // quantities and amounts.
                            intent.putExtra("IS_REDUCE_ORDER", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料")); // 业务类别含“退料”时为退料单
                            startActivity(intent);

                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        refreshTotals();
        // Any list that arrives from the picker counts as a change, even if it is identical.
        hasChanges = true;

    }

    /**
     * Confirmation that starts a plain save. Confirm shows the loader, inserts in relation mode or
     * updates otherwise, then dismisses; validateForm is not run on this path.
     */
    private View buildSaveDialogView() {

        View dialog = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);

        TextView textView = dialog.findViewById(R.id.tv_content);
        textView.setText(R.string.warm_save);

        View tvCancel = dialog.findViewById(R.id.tv_left_button);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        TextView tvConfirm = dialog.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The loader is shown before the request starts; the request's callback takes over
                // from here.
                showLoadingDialog();
                if (isFromRelation) {
                    insertRelatedVoucher(false);
                } else {
                    saveEditedVoucher(false);
                }
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return dialog;
    }

    /**
     * Same as the save confirmation, but it passes true so the voucher is saved and submitted in
     * one request.
     */
    private View buildSaveAndSubmitDialogView() {

        View dialog = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);

        TextView textView = dialog.findViewById(R.id.tv_content);
        textView.setText(R.string.warm_save_and_submit);

        View tvCancel = dialog.findViewById(R.id.tv_left_button);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        TextView tvConfirm = dialog.findViewById(R.id.tv_right_button);
        tvConfirm.setText(R.string.confirm2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showLoadingDialog();
                if (isFromRelation) {
                    insertRelatedVoucher(true);
                } else {
                    saveEditedVoucher(true);
                }
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return dialog;
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_save, R.id.iv_date_arrow, R.id.ll_business_type, R.id.tv_save_and_submit, R.id.ll_outgoing_class, R.id.tv_stock,
            R.id.ll_choose_department})
    public void onViewClicked(View view) {
        // Single click dispatcher for the header rows, the date controls, the back button and both
        // save buttons.
        switch (view.getId()) {
            case R.id.tv_save:

                LogUtils.log("tv_save");

                // Validation runs before any network call, and the loader appears only after it
                // passes.
                if (!validateForm()) {
                    return;
                }

                showLoadingDialog();
                // Relation mode inserts a new voucher; edit mode updates the existing one.
                if (isFromRelation) {
                    insertRelatedVoucher(false);
                } else {
                    saveEditedVoucher(false);
                }
                break;

            case R.id.tv_save_and_submit:

                if (!validateForm()) {
                    return;
                }

                showLoadingDialog();
                if (isFromRelation) {
                    insertRelatedVoucher(true);
                } else {
                    saveEditedVoucher(true);
                }
                break;

            case R.id.iv_back:

                // Closes the keyboard and then goes through onBackPressed, so the unsaved-change
                // check still applies.
                hideSoftInput();
                onBackPressed();
                break;

            case R.id.tv_date:
            case R.id.iv_date_arrow:
                // 时间选择器
                datePicker.show();
                break;

            case R.id.ll_choose_department:

                // A null list means the startup fetch has not returned or did not succeed;
                // fetching with isFromInit false opens the dialog once the data arrives.
                if (departmentList == null) {
                    loadDepartments(false);
                } else {
                    showDepartmentDialog();
                }

                break;
            case R.id.ll_business_type:
                if (businessTypeList == null) {
                    loadBusinessTypes(false);
                } else {
                    showBusinessTypeDialog();
                }
                break;
            case R.id.tv_stock:

                // Lines that come back from the picker and are then completed in the editor must
                // be treated as new.
                isEditingItem = false;

                // A business type is required first, because the return flag sent to the picker
                // depends on its name.
                if (StringUtil.isNullOrEmpty(businessTypeId)) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                    return;
                }

                Intent intent = new Intent(EditMaterialOutStockActivity.this, InventoryList4VoucherActivity.class);

                // 传当前的购物车列表
                if (goodsList.size() > 0) {
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(goodsList));
                }

                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                intent.putExtra("VOUCHER_DATE", voucherDate);
                intent.putExtra("IS_REDUCE_ORDER", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料")); // 业务类别含“退料”时为退料单

                startActivity(intent);
                break;
            case R.id.ll_outgoing_class:
                if (outStyleList == null) {
                    loadOutStyles(false);
                } else {
                    showOutStyleDialog();
                }
                break;
        }
    }

    /**
     * Returns early while the dialog is showing. Otherwise it builds the dialog once as a
     * full-width, bottom-anchored window and reuses it on later taps.
     */
    private void showBusinessTypeDialog() {
        if (businessTypeDialog != null && businessTypeDialog.isShowing()) {
            return;
        }

        if (businessTypeDialog == null) {
            businessTypeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = businessTypeDialog.getWindow();

            dialogWindow.setContentView(buildBusinessTypeDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width comes from the default display's pixel width, so the sheet spans the whole
            // screen.
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        businessTypeDialog.show();

    }

    private View buildBusinessTypeDialogView() {

        View dialog = View.inflate(this, R.layout.dialog_recycleview, null);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine divider = new DividerLine();
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        divider.setDividerSize(size);
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);

        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypeList);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < businessTypeList.size(); i++) {
                    businessTypeList.get(i).setChoosed(position == i);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean businessType = businessTypeList.get(position);
                businessTypeName = businessType.getName();
                businessTypeId = businessType.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();
                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);

        return dialog;
    }


    /**
     * Same lazy build-and-reuse pattern as the business type dialog, using the department list.
     */
    private void showDepartmentDialog() {
        if (departmentDialog != null && departmentDialog.isShowing()) {
            return;
        }

        if (departmentDialog == null) {
            departmentDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = departmentDialog.getWindow();

            dialogWindow.setContentView(buildDepartmentDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        departmentDialog.show();

    }

    /**
     * The save, save-and-submit and exit confirmations all share confirmDialog. Nulling it on
     * every dismissal makes each show build fresh content, so one prompt's view is never reused
     * for another.
     */
    private void showSaveDialog() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // The identity check keeps a late dismiss callback from an old dialog from clearing a
            // newer one.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });

            Window window = confirmDialog.getWindow();
            window.setContentView(buildSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        confirmDialog.show();
    }

    /**
     * Same pattern as showSaveDialog, with the save-and-submit content.
     */
    private void showSaveAndSubmitDialog() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });

            Window window = confirmDialog.getWindow();
            window.setContentView(buildSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        confirmDialog.show();
    }

    /**
     * Only the buttons null deleteDialog, so a dialog closed another way keeps its instance and is
     * shown again on the next delete tap.
     */
    private void showDeleteDialog() {

        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }

        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);

            Window window = deleteDialog.getWindow();
            window.setContentView(buildDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        deleteDialog.show();
    }

    /**
     * Same lazy build-and-reuse pattern, using the out-style list.
     */
    private void showOutStyleDialog() {
        if (outStyleDialog != null && outStyleDialog.isShowing()) {
            return;
        }

        if (outStyleDialog == null) {
            outStyleDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = outStyleDialog.getWindow();

            dialogWindow.setContentView(buildOutStyleDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        outStyleDialog.show();

    }

    /**
     * Out-style pick list: a tap flags only the chosen row, stores its name and id, updates the
     * label and closes the dialog.
     */
    private View buildOutStyleDialogView() {

        View dialog = View.inflate(this, R.layout.dialog_recycleview, null);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerLine divider = new DividerLine();
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        divider.setDividerSize(size);
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(divider);

        outStyleAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outStyleList);
        outStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < outStyleList.size(); i++) {
                    outStyleList.get(i).setChoosed(position == i);
                }

                OutgoingClassInfoBean.DataBean.InfoBean.ListBean outStyle = outStyleList.get(position);
                outStyleName = outStyle.getName();
                outStyleId = outStyle.getId();
                mTvInStockType.setText(outStyleName);
                outStyleAdapter.notifyItemChanged(position);
                outStyleDialog.dismiss();
            }
        });
        recyclerView.setAdapter(outStyleAdapter);

        return dialog;
    }

    @Override
    public void loadData2() {
        // isFromRelation must be set before checkEditAuth, because setupPage branches on it once
        // permission is granted.
        orderId = getIntent().getStringExtra("ID");

        isFromRelation = getIntent().getBooleanExtra("IS_FROM_RELATION", false);
        String prefix = isFromRelation ? "新增" : "编辑";
        // The title gets the "新增" prefix in relation mode and "编辑" otherwise.
        mTvTitle.setText(prefix + "材料出库单");

        checkEditAuth();
    }

    @Override
    public void onRelease() {
        // Unregisters from EventBus to pair with the registration in onCreate.
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On the first call it creates the layout manager, the divider and the adapter with the row
     * handler; on later calls it only notifies the adapter. Both paths end by showing the list and
     * recomputing totals.
     */
    private void refreshRecyclerView() {

        LogUtils.log("转换成mShopCarList: " + App.getGson().toJson(goodsList));

        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            DividerLine divider = new DividerLine();
            int size = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
            divider.setDividerSize(size);
            divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(divider);

            adapter = new AddOrderAdapter(10, R.layout.item_add_sales, goodsList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Records which row was tapped, for the delete confirmation and for
                    // onInfoComplete.
                    selectedPosition = position;

                    SlaesListBean.DataBean.InfoBean.ListBean sales = goodsList.get(position);
                    switch (view.getId()) {

                        case R.id.iv_del:
                            showDeleteDialog();
                            break;

                        case R.id.rl_item:

                            // Marks an existing-row edit so the returned line keeps its detail id.
                            isEditingItem = true;
                            Intent intent = new Intent(EditMaterialOutStockActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", sales); // 传过去存货对象
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            intent.putExtra("IS_REDUCE_ORDER", !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料")); // 业务类别含“退料”时为退料单

                            startActivity(intent);

                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        refreshTotals();

    }

    /**
     * Recomputes the footer from goodsList: number of lines, total quantity and total money.
     */
    private void refreshTotals() {

        double totalCount = 0.0;
        double totalMoney = 0.0;

        double count, count4MianUint;
        for (SlaesListBean.DataBean.InfoBean.ListBean goods : goodsList) {

            count4MianUint = goods.getShopCarCount4MainUnit();
            count = goods.getShopCarCount();
            // Money is the sum of tax totals; for example, 30.0 plus 12.5 shows as ¥ followed by
            // the formatted 42.5.
            totalMoney += goods.getTaxTotalAmount();

            // Each line adds its shopCarCount, falling back to the main-unit count when that is 0.
            // For example, lines (2, 24) and (0, 5) give a total of 7.
            totalCount += count != 0 ? count : count4MianUint;
        }

        mTvInventoryType.setText("存货种类：" + goodsList.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(totalCount));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalMoney));
    }

    /**
     * Same shared-confirmDialog pattern as the save prompts, with the exit content.
     */
    private void showExitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });

            Window window = confirmDialog.getWindow();
            window.setContentView(buildExitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        confirmDialog.show();

    }

    private View buildExitDialogView() {

        View dialog = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);

        TextView textView = dialog.findViewById(R.id.tv_content);
        // Relation mode swaps in the "quit adding" text, replacing the default edit text.
        textView.setText(R.string.warm_quit_edit);
        if (isFromRelation) {
            textView.setText(R.string.warm_quit_add);
        }

        View tvCancel = dialog.findViewById(R.id.tv_left_button);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left button discards: it closes the keyboard and finishes without saving.
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                finish();
            }
        });

        TextView tvConfirm = dialog.findViewById(R.id.tv_right_button);
        // The right button keeps the user on the form by only dismissing.
        tvConfirm.setText(R.string.go_on_edit);
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        return dialog;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).
                keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // The bottom save bar is hidden while the soft keyboard is up and shown again when
                // it closes.
                mRlBottomView.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        }).init();
    }

    @Override
    public int getLayoutId() {
        // Reuses the product in-stock edit layout for this screen.
        return R.layout.activity_edit_product_in_stock;
    }

    /**
     * Fetches the out-style list with the default params. Code 0 stores the list, and the dialog
     * opens only for user-triggered loads. Any other code leaves the list null, so the next tap
     * fetches again.
     */
    private void loadOutStyles(final boolean isFromInit) {

        String url = "http://api.voucher.example/api/Common/GetOutStyle";
        LogUtils.log("获取出库类别信息 url:  " + url);
        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                // The retry is skipped once the activity is finishing, so a late retry does not
                // touch a closing screen.
                try {
                    if (EditMaterialOutStockActivity.this != null && !isFinishing()) {
                        loadOutStyles(isFromInit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String string) {

                LogUtils.log("获取出库类别信息 onCallBackSuccess:  " + string);
                OutgoingClassInfoBean outStyleInfoBean = App.getGson().fromJson(string, OutgoingClassInfoBean.class);

                // code 等于 0 表示查询成功
                if (outStyleInfoBean.getData().getCode() == 0) {

                    outStyleList = outStyleInfoBean.getData().getInfo().getList();
                    if (!isFromInit) {
                        showOutStyleDialog();
                    }
                }
            }
        });

    }

    /**
     * Same flow as loadOutStyles, but for business types.
     */
    private void loadBusinessTypes(final boolean isFromInit) {

        String url = "http://api.voucher.example/api/Common/GetMaterialVoucherBusinessType";
        LogUtils.log("获取材料出库业务类型信息 url:  " + url);
        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                try {
                    if (EditMaterialOutStockActivity.this != null && !isFinishing()) {
                        loadBusinessTypes(isFromInit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String string) {

                LogUtils.log("获取材料出库业务类型信息 onCallBackSuccess:  " + string);
                OutgoingClassInfoBean businessTypeInfoBean = App.getGson().fromJson(string, OutgoingClassInfoBean.class);

                // code 等于 0 表示查询成功
                if (businessTypeInfoBean.getData().getCode() == 0) {

                    businessTypeList = businessTypeInfoBean.getData().getInfo().getList();
                    if (!isFromInit) {
                        showBusinessTypeDialog();
                    }
                }
            }
        });

    }

    /**
     * Same flow as loadOutStyles, but for the department list.
     */
    private void loadDepartments(final boolean isFromInit) {

        String url = "http://api.voucher.example/api/Department/FindList";
        LogUtils.log("获取生产车间列表 url:  " + url);
        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                try {
                    if (EditMaterialOutStockActivity.this != null && !isFinishing()) {
                        loadDepartments(isFromInit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String string) {

                LogUtils.log("获取生产车间列表 onCallBackSuccess:  " + string);
                OutgoingClassInfoBean departmentInfoBean = App.getGson().fromJson(string, OutgoingClassInfoBean.class);

                // code 等于 0 表示查询成功
                if (departmentInfoBean.getData().getCode() == 0) {

                    departmentList = departmentInfoBean.getData().getInfo().getList();
                    if (!isFromInit) {
                        showDepartmentDialog();
                    }
                }
            }
        });

    }

    /**
     * Builds the update payload from the header fields, the identity fields of orderInfo and one
     * detail per line, then posts it to either the save-and-submit URL or the update URL. On
     * success it opens the success screen and finishes.
     */
    private void saveEditedVoucher(boolean isSubmittedTogether) {

        HashMap<String, Object> params = new HashMap<>();
        AddSalesJsonBean addSalesJsonBean = new AddSalesJsonBean();

        List<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        AddSalesJsonBean.DetailsBean detailsBean;

        // When the business type name contains "退料", quantities, quantity2 and amounts are sent as
        // negative values and prices as absolute values. For example, a main count of 24 with
        // amount 60 and tax price 2.5 becomes quantity -24, amount -60 and price 2.5.
        boolean isRedReturnVoucher = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料"); // 业务类别含“退料”时为退料单
        addSalesJsonBean.setBusinessTypeId(businessTypeId);
        addSalesJsonBean.setBusinessTypeName(businessTypeName);

        addSalesJsonBean.setOutStyleId(outStyleId);
        addSalesJsonBean.setOutStyleName(outStyleName);

        // Red and blue link counts, the voucher code, the status, the id and ts are sent back
        // exactly as loaded.
        addSalesJsonBean.setToRedMaterialVoucherCount(orderInfo.getToRedMaterialVoucherCount());
        addSalesJsonBean.setFromBlueMaterialVoucherCount(orderInfo.getFromBlueMaterialVoucherCount());
        addSalesJsonBean.setVoucherCode(orderInfo.getVoucherCode());
        addSalesJsonBean.setVoucherDate(voucherDate);
        addSalesJsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());

        addSalesJsonBean.setVoucherDate(voucherDate);
        addSalesJsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        addSalesJsonBean.setDepartmentId(departmentId);
        addSalesJsonBean.setDepartmentName(departmentName);
        addSalesJsonBean.setUserInfoId(orderInfo.getUserInfoId());
        addSalesJsonBean.setUserInfoUserName(orderInfo.getUserInfoUserName());
        addSalesJsonBean.setCode(orderInfo.getCode());
        addSalesJsonBean.setName(orderInfo.getName());
        String memo = mEtRemarks.getText().toString();
        // An empty memo is left unset instead of being sent as an empty string.
        if (!StringUtil.isNullOrEmpty(memo)) {
            addSalesJsonBean.setMemo(memo);
        }
        addSalesJsonBean.setId(orderInfo.getId());
        addSalesJsonBean.setTs(orderInfo.getTs());

        // 装配Details
        for (SlaesListBean.DataBean.InfoBean.ListBean goods : goodsList) {
            detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(goods.getWarehouseName());
            detailsBean.setWarehouseId(goods.getWarehouseId());

            // Falls back to id for lines that carry no inventoryId.
            String inventoryId = goods.getInventoryId(); // 优先传inventoryId，若inventoryId为空，则传id
            if (StringUtil.isNullOrEmpty(inventoryId)) {
                inventoryId = goods.getId();
            }
            detailsBean.setInventoryId(inventoryId);

            String inventoryCode = goods.getInventoryCode(); // 优先传inventoryCode，若inventoryCode为空，则传code
            if (StringUtil.isNullOrEmpty(inventoryCode)) {
                inventoryCode = goods.getCode();
            }
            detailsBean.setInventoryCode(inventoryCode);

            detailsBean.setInventorySpecification(goods.getSpecification());

            String inventoryName = goods.getInventoryName(); // 优先传inventoryName，若inventoryName为空，则传name
            if (StringUtil.isNullOrEmpty(inventoryName)) {
                inventoryName = goods.getName();
            }
            detailsBean.setInventoryName(inventoryName);
            detailsBean.setInventoryInvImg(goods.getInvImg());
            detailsBean.setUnitName(goods.getUnitName());
            detailsBean.setUnitId(goods.getUnitId());

            detailsBean.setReceivableQuantity(goods.getReceivableQuantity()); // 应收数量
            detailsBean.setAccumulativeReturnQuantity(goods.getAccumulativeReturnQuantity()); // 累计退料数量
            detailsBean.setBatch(goods.getBatch()); // 批号

            String expiryDate = goods.getExpiryDate();
            // The expiry date is set only when it is non-empty.
            if (!StringUtil.isNullOrEmpty(expiryDate)) { // 有效期至为空时不传
                detailsBean.setExpiryDate(expiryDate);
            }

            // The quantity is always the main-unit count, never the conversion-unit count shown on
            // the line.
            detailsBean.setQuantity(isRedReturnVoucher ? -Math.abs(goods.getShopCarCount4MainUnit()) : goods.getShopCarCount4MainUnit());
            double taxPrice = goods.getTaxPrice(); // 含税单价
            detailsBean.setPrice(Math.abs(taxPrice));
            double taxTotalAmount = goods.getTaxTotalAmount(); // 价税合计
            detailsBean.setAmount(isRedReturnVoucher ? -Math.abs(taxTotalAmount) : taxTotalAmount);

            double changeRate = goods.getChangeRate(); // 换算率
            detailsBean.setChangeRate(changeRate);
            if (!goods.isSingleUnit()) { // 双计量时，填入换算单位的相关参数，并进行存货量换算

                detailsBean.setUnit2Name(goods.getUnit2Name()); // 换算单位名称
                detailsBean.setUnit2Id(goods.getUnit2Id()); // 换算单位id
                // quantity2 is recomputed as the main count divided by changeRate, for example 24
                // / 12 = 2, and takes the same sign rule as the quantity.
                detailsBean.setQuantity2(isRedReturnVoucher ? -Math.abs(goods.getShopCarCount4MainUnit() / goods.getChangeRate()) : goods.getShopCarCount4MainUnit() / goods.getChangeRate()); // 单位数量2，用主计量单位存货量除以换算率换算得来的
                // price2 is |taxPrice × changeRate|, for example |2.5 × 12| = 30.
                detailsBean.setPrice2(Math.abs(taxPrice * changeRate));

            }

            detailsBean.setSourceVoucherTypeId(goods.getSourceVoucherTypeId()); // 源头单据类型id
            detailsBean.setSourceVoucherCode(goods.getSourceVoucherCode()); // 源头单据号
            detailsBean.setSourceVoucherId(goods.getSourceVoucherId()); // 源头单据id
            detailsBean.setSourceVoucherDetailId(goods.getSourceVoucherDetailId()); // 源头单据详情id

            detailsBean.setCode(goods.getCode());
            detailsBean.setName(goods.getName());
            detailsBean.setMemo(goods.getMemo());
            detailsBean.setTs(goods.getTs());
            // The detail id is empty for lines added through the picker and keeps the server id
            // for loaded lines.
            detailsBean.setId(goods.getId());

            details.add(detailsBean);
        }

        addSalesJsonBean.setDetails(details);
        params.put("info", addSalesJsonBean);
        String json4OkGo = buildParams(params);
        LogUtils.log("编辑材料出库单json4OkGo: " + json4OkGo);

        String url;
        // The same payload goes to either the save-and-submit URL or the update URL.
        if (isSubmittedTogether) { // 需要保存并提交
            url = "http://api.voucher.example/api/MaterialVoucher/SaveSubmit";
        } else { // 只需要保存
            url = "http://api.voucher.example/api/MaterialVoucher/Update";
        }
        LogUtils.log("编辑材料出库单url: " + url);
        PostRequest<String> requestForSubmit = OkGo.<String>post(url).upJson(json4OkGo);

        requestForSubmit.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (EditMaterialOutStockActivity.this != null && !isFinishing()) {
                        saveEditedVoucher(isSubmittedTogether);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String string) {

                LogUtils.log("编辑材料出库单onCallBackSuccess: " + string);

                AddNewSalesOrderbean addNewInStockbean = App.getGson().fromJson(string, AddNewSalesOrderbean.class);

                // Only a successful ret leads to the data-code branch; any other ret value
                // triggers nothing here.
                if (addNewInStockbean.getRet() == App.successCode) {

                    if (addNewInStockbean.getData().getCode() == 0) {

                        // 跳转至保存成功页
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(EditMaterialOutStockActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                        intent.putExtra("IS_FROM_EDIT", true);
                        intent.putExtra("ID", addNewInStockbean.getData().getInfo().getId());

                        startActivity(intent);
                        finish();

                    } else {
                        ToastUtil.showTextToast(App.getInstance(), addNewInStockbean.getData().getMsg());

                        return;
                    }
                }
            }
        });
    }

    /**
     * 通过关联id找到对应的材料出库单
     */
    private void loadRelatedOrder() {
        HashMap<String, Object> params = new HashMap<>();

        // The "ID" extra is sent under the key "Id"; a successful answer becomes orderInfo and is
        // bound exactly like an edited voucher.
        params.put("Id", orderId);

        String json4OkGo = buildParams(params);
        String url = "http://api.voucher.example/api/MaterialVoucher/ToRedMaterialVoucher";
        LogUtils.log("通过关联id查找材料出库单 url: " + url);
        LogUtils.log("通过关联id查找材料出库单 paramsJson: " + json4OkGo);
        // The loader is shown again for this request, because checkEditAuth already hid its own.
        showLoadingDialog();
        PostRequest<String> request = OkGo.<String>post(url).upJson(json4OkGo);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {

                try {
                    if (EditMaterialOutStockActivity.this != null && !isFinishing()) {
                        loadRelatedOrder();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String string) {
                LogUtils.log("通过id查找材料出库单 onCallBackSuccess: " + string);

                FindOrderByIdBean bean = App.getGson().fromJson(string, FindOrderByIdBean.class);

                if (bean.getRet() == App.successCode) {

                    // code 等于 0 表示查询成功
                    if (bean.getData().getCode() == 0) {

                        orderInfo = bean.getData().getInfo();
                        bindOrderInfo();

                    } else {
                        // A non-zero code shows the server message; orderInfo stays null and no
                        // lines are bound.
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                        return;
                    }

                }
            }
        });
    }

    /**
     * Builds the insert payload in the same way as saveEditedVoucher, but without the receivable
     * quantity, the red and blue counts, or the voucher code. It posts to the save-and-submit URL
     * or the insert URL.
     */
    private void insertRelatedVoucher(boolean isSubmittedTogether) {

        HashMap<String, Object> params = new HashMap<>();
        AddSalesJsonBean addSalesJsonBean = new AddSalesJsonBean();

        List<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        AddSalesJsonBean.DetailsBean detailsBean;

        // The same "退料" rule as in saving edits decides the sign of quantities and amounts.
        boolean isRedReturnVoucher = !StringUtil.isNullOrEmpty(businessTypeName) && businessTypeName.contains("退料");
        addSalesJsonBean.setBusinessTypeId(businessTypeId);
        addSalesJsonBean.setBusinessTypeName(businessTypeName);

        addSalesJsonBean.setOutStyleId(outStyleId);
        addSalesJsonBean.setOutStyleName(outStyleName);

        addSalesJsonBean.setVoucherDate(voucherDate);
        addSalesJsonBean.setVoucherDate(voucherDate);
        addSalesJsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        addSalesJsonBean.setDepartmentId(departmentId);
        addSalesJsonBean.setDepartmentName(departmentName);
        addSalesJsonBean.setUserInfoId(orderInfo.getUserInfoId());
        addSalesJsonBean.setUserInfoUserName(orderInfo.getUserInfoUserName());
        addSalesJsonBean.setCode(orderInfo.getCode());
        addSalesJsonBean.setName(orderInfo.getName());
        String memo = mEtRemarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(memo)) {
            addSalesJsonBean.setMemo(memo);
        }
        // The id and ts come from the voucher fetched through the relation.
        addSalesJsonBean.setId(orderInfo.getId());
        addSalesJsonBean.setTs(orderInfo.getTs());

        // 装配Details
        for (SlaesListBean.DataBean.InfoBean.ListBean goods : goodsList) {
            detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(goods.getWarehouseName());
            detailsBean.setWarehouseId(goods.getWarehouseId());

            String inventoryId = goods.getInventoryId(); // 优先传inventoryId，若inventoryId为空，则传id
            if (StringUtil.isNullOrEmpty(inventoryId)) {
                inventoryId = goods.getId();
            }
            detailsBean.setInventoryId(inventoryId);

            String inventoryCode = goods.getInventoryCode(); // 优先传inventoryCode，若inventoryCode为空，则传code
            if (StringUtil.isNullOrEmpty(inventoryCode)) {
                inventoryCode = goods.getCode();
            }
            detailsBean.setInventoryCode(inventoryCode);

            detailsBean.setInventorySpecification(goods.getSpecification());

            String inventoryName = goods.getInventoryName(); // 优先传inventoryName，若inventoryName为空，则传name
            if (StringUtil.isNullOrEmpty(inventoryName)) {
                inventoryName = goods.getName();
            }
            detailsBean.setInventoryName(inventoryName);
            detailsBean.setInventoryInvImg(goods.getInvImg());
            detailsBean.setUnitName(goods.getUnitName());
            detailsBean.setUnitId(goods.getUnitId());
            detailsBean.setAccumulativeReturnQuantity(goods.getAccumulativeReturnQuantity()); // 累计退料数量
            detailsBean.setBatch(goods.getBatch()); // 批号

            String expiryDate = goods.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) { // 有效期至为空时不传
                detailsBean.setExpiryDate(expiryDate);
            }

            detailsBean.setQuantity(isRedReturnVoucher ? -Math.abs(goods.getShopCarCount4MainUnit()) : goods.getShopCarCount4MainUnit());
            double taxPrice = goods.getTaxPrice(); // 含税单价
            detailsBean.setPrice(Math.abs(taxPrice));
            double taxTotalAmount = goods.getTaxTotalAmount(); // 价税合计
            detailsBean.setAmount(isRedReturnVoucher ? -Math.abs(taxTotalAmount) : taxTotalAmount);

            // 换算相关
            detailsBean.setChangeRate(goods.getChangeRate());
            if (!goods.isSingleUnit()) {
                detailsBean.setUnit2Name(goods.getUnit2Name()); // 换算单位名称
                detailsBean.setUnit2Id(goods.getUnit2Id()); // 换算单位id
                detailsBean.setQuantity2(isRedReturnVoucher ? -Math.abs(goods.getShopCarCount4MainUnit() / goods.getChangeRate()) : goods.getShopCarCount4MainUnit() / goods.getChangeRate()); // 单位数量2，用主计量单位存货量除以换算率换算得来的

                detailsBean.setPrice2(Math.abs(taxPrice * goods.getChangeRate()));
            }

            detailsBean.setSourceVoucherTypeId(goods.getSourceVoucherTypeId()); // 源头单据类型id
            detailsBean.setSourceVoucherCode(goods.getSourceVoucherCode()); // 源头单据号
            detailsBean.setSourceVoucherId(goods.getSourceVoucherId()); // 源头单据id
            detailsBean.setSourceVoucherDetailId(goods.getSourceVoucherDetailId()); // 源头单据详情id

            detailsBean.setCode(goods.getCode());
            detailsBean.setName(goods.getName());
            detailsBean.setMemo(goods.getMemo());
            detailsBean.setTs(goods.getTs());
            detailsBean.setId(goods.getId());

            details.add(detailsBean);
        }

        addSalesJsonBean.setDetails(details);
        params.put("info", addSalesJsonBean);
        String json4OkGo = buildParams(params);
        LogUtils.log("关联新增材料出库单json4OkGo: " + json4OkGo);

        String url;
        if (isSubmittedTogether) { // 需要保存并提交
            url = "http://api.voucher.example/api/MaterialVoucher/SaveSubmit";
        } else { // 只需要保存
            url = "http://api.voucher.example/api/MaterialVoucher/Insert";
        }
        LogUtils.log("关联新增材料出库单url: " + url);
        PostRequest<String> requestForSubmit = OkGo.<String>post(url).upJson(json4OkGo);

        requestForSubmit.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // The retry posts again immediately with the same submit flag, without checking
                // whether the activity is finishing.
                insertRelatedVoucher(isSubmittedTogether);
            }
        }) {
            @Override
            protected void handleResponse(String string) {

                LogUtils.log("关联新增材料出库单onCallBackSuccess: " + string);

                AddNewSalesOrderbean addNewInStockbean = App.getGson().fromJson(string, AddNewSalesOrderbean.class);

                if (addNewInStockbean.getRet() == App.successCode) {

                    if (addNewInStockbean.getData().getCode() == 0) {

                        // 跳转至保存成功页
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(EditMaterialOutStockActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_MATERIAL_OUT_STOCK", true);
                        // Tells the success screen that the voucher was created through a relation
                        // instead of edited.
                        intent.putExtra("IS_FROM_RELATION", true);
                        intent.putExtra("ID", addNewInStockbean.getData().getInfo().getId());

                        startActivity(intent);
                        finish();

                    } else {
                        ToastUtil.showTextToast(App.getInstance(), addNewInStockbean.getData().getMsg());

                        return;
                    }
                }
            }
        });
    }

}
