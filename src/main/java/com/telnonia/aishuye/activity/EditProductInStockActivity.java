/*
 * Edits a finished-product in-stock voucher or, when opened with IS_FROM_RELATION, creates a new
 * voucher prefilled from a related one. loadData2 reads the intent and checkEditAuth asks for
 * permission. Only after that does initContent load the voucher, from the ORDER_INFO extra or a
 * server lookup, and fillOrderInfo copies it into the header fields and into selectedItems.
 * Bottom-sheet pickers set the department, business type and in-style, and goods rows arrive from
 * other screens over EventBus. saveVoucher or insertRelatedVoucher turn the screen state into a
 * JSON payload, and hasUnsavedChanges compares that state with orderInfo to decide whether leaving
 * needs confirmation.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.orhanobut.logger.Logger;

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

public class EditProductInStockActivity extends BaseActivity {
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.ll_choose_department)
    LinearLayout mLlChooseDepartment;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvInStockType;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_title)
    TextView mTvtitle;
    @BindView(R.id.tv_department)
    TextView mtvDepartment;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    /**
     * Adapters for the three bottom picker dialogs. Each is created when its dialog view is first
     * built and wraps the list field of the same kind, so a later change to that list is reflected
     * in the open dialog.
     */
    private ChooseOutgoingClassAdapter businessTypeAdapter,
            departmentAdapter,
            inStyleAdapter;
    /**
     * Option lists fetched from the server. A null list means not yet loaded, and onViewClicked
     * then fetches before showing the dialog. Each entry's choosed flag marks the current pick,
     * and the click handlers keep exactly one entry flagged.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypeList,
            departmentList,
            inStyleList;
    /**
     * backDialog is shared by the quit, save and save-and-submit confirmations, so only one of
     * them can be open at a time. Each show method rebuilds it with its own content, and its
     * buttons set it back to null. The picker dialogs, by contrast, are built once and reused.
     */
    private Dialog backDialog,
            businessTypeDialog,
            confirmDialog,
            deleteDialog,
            departmentDialog,
            outgoingClassDialog,
            pendingDialog;
    /**
     * Current header selections. fillOrderInfo seeds them from orderInfo and the pickers overwrite
     * them. hasUnsavedChanges compares the ids and voucherDate against orderInfo, and both save
     * methods send them as they stand.
     */
    private String businessTypeId,
            businessTypeName,
            departmentId,
            departmentName,
            inStyleId,
            inStyleName,
            voucherDate,
            voucherId;
    /**
     * Date form of voucherDate. fillOrderInfo and the time picker keep it in step with the string.
     */
    private Date voucherDateTime;
    /**
     * isEditingItem decides how onInfoComplete treats a returned row: true for a tapped existing
     * row, false after the goods picker was opened. isSelfReturn is true when the business type
     * name is 自制退库. isDataChanged records edits to the goods list. isFlowVoucher makes the
     * save-and-submit button visible.
     */
    private boolean isEditingItem,
            isSelfReturn,
            isDataChanged,
    // 是否是关联id
    isFromRelation,
            isFlowVoucher;
    /**
     * Row index last tapped in the goods list. The delete confirmation and onInfoComplete both act
     * on this index, so it must be set by the item click before either runs.
     */
    private int selectedPosition;
    private TimePickerView timePickerView;
    /**
     * Baseline voucher, taken from the intent in edit mode or from the relation lookup. Both save
     * methods copy its id, ts, code, status, user and voucher counts, and hasUnsavedChanges
     * compares against it, so it must be loaded before either runs.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Created lazily by whichever of onMessage or refreshDetailList runs first. Later calls only
     * notify it of changes.
     */
    private AddOrderAdapter orderAdapter;
    // 已选中的商品
    private List<SlaesListBean.DataBean.InfoBean.ListBean> selectedItems = new ArrayList<>();

    /**
     * Receives one row back from the item editor and puts it at selectedPosition. When the picker
     * path set isEditingItem to false, the row's id is moved into inventoryId and id is cleared.
     * The saved detail then carries an empty id and the original value as its inventory id.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean listBean) {
        LogUtils.log("EditProductInStockActivity 编辑后的对象: " + App.getGson().toJson(listBean));
        String originId = listBean.getId();
        if (!isEditingItem) {
            listBean.setId("");
            listBean.setInventoryId(originId);
        }
        // Removing and re-inserting at the same index replaces the row in place. selectedPosition
        // must still be within the list, or remove throws.
        selectedItems.remove(selectedPosition);
        selectedItems.add(selectedPosition, listBean);
        orderAdapter.notifyDataSetChanged();
        // Totals are recalculated and the change is flagged so that back asks for confirmation.
        updateTotals();
        isDataChanged = true;
    }

    /**
     * Intercepts back when there are unsaved edits and shows the quit confirmation instead. That
     * dialog's discard button finishes the activity itself, so super is not reached on that path.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showQuitDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Receives the full goods list from the picker. Clearing and refilling keeps the same list
     * instance the adapter holds, so a notify is enough when the adapter already exists.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> list) {
        selectedItems.clear();
        selectedItems.addAll(list);
        LogUtils.log("EditProductInStockActivity 接收到的购物车列表: " + App.getGson().toJson(selectedItems));
        // Builds the adapter only if refreshDetailList has not built one yet. The row listener
        // handles the delete icon and a tap on the row body.
        if (null == orderAdapter) {
            orderAdapter = new AddOrderAdapter(9, R.layout.item_add_sales, selectedItems);
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored before dispatch so the delete dialog and onInfoComplete act on this
                    // row.
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean item =
                            selectedItems.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            // Marks the edit-existing-row path, so onInfoComplete keeps the row's
                            // id when the editor returns it.
                            isEditingItem = true;
                            // 判断是否选择业务类别
                            if (StringUtil.isNullOrEmpty(businessTypeName)) {
                                ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                                return;
                            }

                            // Opens the item editor with the row. The two boolean extras are true
                            // only for the 自制退库 business type, and the date helps the editor. The
                            // edited row comes back through the COMPLETE_ORDER_INFO subscriber.
                            Intent intent = new Intent(EditProductInStockActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", item);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                            intent.putExtra("IS_OUT_STOCK", "自制退库".equals(businessTypeName));
                            intent.putExtra("IS_REDUCE_ORDER", "自制退库".equals(businessTypeName));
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
        // The list is hidden after the last row is deleted, so it is shown again once rows arrive.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();
        // Any list received from the picker counts as a change, even one equal to the previous
        // list.
        isDataChanged = true;
    }

    // 是否有未保存的数据
    private boolean hasUnsavedChanges() {
        // 如果视图没有显示，就不用判断了
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            // Without edit permission the root view stays hidden and initContent never ran, so
            // orderInfo may be null. Returning false here skips every comparison below.
            return false;
        }
        // A voucher being created from a relation has not been stored yet. Once it is visible,
        // leaving it always asks for confirmation.
        if (isFromRelation) {
            return true;
        }
        // Each header id is compared only when the current value is non-null, so a null selection
        // counts as unchanged. Picking a department whose id differs from
        // orderInfo.getDepartmentId() returns true even if the goods list was not touched.
        if (null != voucherDate
                && !voucherDate.equals(orderInfo.getVoucherDate())) {
            return true;
        }
        if (null != departmentId
                && !departmentId.equals(orderInfo.getDepartmentId())) {
            return true;
        }
        if (null != businessTypeId
                && !businessTypeId.equals(orderInfo.getBusinessTypeId())) {
            return true;
        }
        // Covers goods-list edits: additions from the picker, edited rows and deletions.
        if (isDataChanged) {
            return true;
        }
        // A null baseline memo matches an empty remarks field. Otherwise the text must match
        // exactly, so even an added space counts as a change.
        if (null == orderInfo.getMemo()) {
            if (!TextUtils.isEmpty(mEtRmarks.getText().toString())) {
                return true;
            }
        } else {
            if (!mEtRmarks.getText().toString().equals(orderInfo.getMemo())) {
                return true;
            }
        }
        // The in-style comparison follows the same null rule as the header ids above.
        if (null != inStyleId
                && !inStyleId.equals(orderInfo.getInStyleId())) {
            return true;
        }
        return false;
    }

    /**
     * Builds the department list for the bottom picker. A tap flags only that entry as chosen,
     * stores its name and id, shows the name and closes the dialog. The adapter wraps
     * departmentList, so this runs only after the list has loaded.
     */
    private View createDepartmentDialogView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        departmentAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, departmentList);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select: the tapped entry is flagged and every other entry is cleared.
                for (int i = 0; i < departmentList.size(); i++) {
                    departmentList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean item = departmentList.get(position);
                departmentName = item.getName();
                departmentId = item.getId();
                mtvDepartment.setText(departmentName);
                // A full refresh redraws both the newly chosen row and the previously chosen one.
                departmentAdapter.notifyDataSetChanged();
                departmentDialog.dismiss();
            }
        });
        recyclerView.setAdapter(departmentAdapter);
        return view;
    }

    /**
     * Quit confirmation content. The add-style warning replaces the edit warning for relation
     * vouchers. The left button discards the edits by hiding the keyboard and finishing without
     * saving, and the right button keeps editing.
     */
    private View createQuitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_edit);
        if (isFromRelation) {
            tvContent.setText(R.string.warm_quit_add);
        }
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                // Cleared so that the next show method builds a fresh dialog with its own content.
                backDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.go_on_edit);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                backDialog = null;
            }
        });
        return view;
    }

    /**
     * Builds the in-style picker list. It works like the department picker but writes inStyleId
     * and inStyleName and dismisses outgoingClassDialog.
     */
    private View createInStyleDialogView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        inStyleAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, inStyleList);
        inStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < inStyleList.size(); i++) {
                    inStyleList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean item = inStyleList.get(position);
                inStyleName = item.getName();
                inStyleId = item.getId();
                mTvInStockType.setText(inStyleName);
                inStyleAdapter.notifyItemChanged(position);
                outgoingClassDialog.dismiss();
            }
        });
        recyclerView.setAdapter(inStyleAdapter);
        return view;
    }

    /**
     * Save-and-submit confirmation. The confirm button shows the loading dialog and starts the
     * request with isSubmit true, choosing insert for relation vouchers and update otherwise. The
     * request runs asynchronously, so the dialog is dismissed right away.
     */
    private View createSaveAndSubmitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                backDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                if (isFromRelation) {
                    insertRelatedVoucher(true);
                } else {
                    saveVoucher(true);

                }
                backDialog.dismiss();
                backDialog = null;
            }
        });
        return view;
    }

    /**
     * Plain save confirmation. It works like the save-and-submit one but passes isSubmit false,
     * which selects the update or insert endpoint instead of the submit one.
     */
    private View createSaveDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                backDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setText(R.string.confirm2);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                if (isFromRelation) {
                    insertRelatedVoucher(false);
                } else {
                    saveVoucher(false);

                }
                backDialog.dismiss();
                backDialog = null;
            }
        });
        return view;
    }

    /**
     * Builds the business-type picker list. A tap stores the name and id that decide the sign of
     * quantities when saving, since 自制退库 sends negative quantities and amounts.
     */
    private View createBusinessTypeDialogView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypeList);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < businessTypeList.size(); i++) {
                    businessTypeList.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean salesTypeListBean = businessTypeList.get(position);
                businessTypeName = salesTypeListBean.getName();
                businessTypeId = salesTypeListBean.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();
                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);
        return view;
    }

    /**
     * Delete confirmation for the row at selectedPosition. Confirm removes it, hides the list when
     * it becomes empty, refreshes the totals and flags the change, and cancel only closes. Both
     * buttons null deleteDialog, so it is rebuilt on each show.
     */
    private View createDeleteDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView tvRightButton = view.findViewById(R.id.tv_right_button);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItems.remove(selectedPosition);
                orderAdapter.notifyDataSetChanged();
                // An empty list is hidden. onMessage and refreshDetailList show it again when rows
                // come back.
                if (selectedItems.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                updateTotals();
                deleteDialog.dismiss();
                deleteDialog = null;
                isDataChanged = true;
            }
        });
        return view;
    }

    /**
     * Returns early while any backDialog is open, which also covers an open save confirmation.
     * Otherwise it replaces the shared dialog with a centered quit dialog.
     */
    private void showQuitDialog() {
        if (null != backDialog && backDialog.isShowing()) {
            return;
        }
        // Clearing the reference makes the null check below always pass, so the shared dialog is
        // rebuilt with quit content rather than reusing another confirmation's view.
        backDialog = null;
        if (null == backDialog) {
            backDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = backDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            window.setGravity(Gravity.CENTER);
        }
        backDialog.show();
    }

    /**
     * Same pattern as showQuitDialog, rebuilding the shared backDialog with the save-and-submit
     * content.
     */
    private void showSaveAndSubmitDialog() {
        if (null != backDialog && backDialog.isShowing()) {
            return;
        }
        backDialog = null;
        if (null == backDialog) {
            backDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = backDialog.getWindow();
            window.setContentView(createSaveAndSubmitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            window.setGravity(Gravity.CENTER);
        }
        backDialog.show();
    }

    /**
     * Same pattern as showQuitDialog, rebuilding the shared backDialog with the plain save
     * content.
     */
    private void showSaveDialog() {
        if (null != backDialog && backDialog.isShowing()) {
            return;
        }
        backDialog = null;
        if (null == backDialog) {
            backDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = backDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            window.setGravity(Gravity.CENTER);
        }
        backDialog.show();
    }

    // 显示业务类别dialog
    private void showBusinessTypeDialog() {
        // Picker dialogs are built on their first show and then reused. Their adapter therefore
        // keeps the businessTypeList instance it was created with.
        if (null != businessTypeDialog
                && businessTypeDialog.isShowing()) {
            return;
        }
        if (null == businessTypeDialog) {
            businessTypeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = businessTypeDialog.getWindow();
            window.setContentView(createBusinessTypeDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            WindowManager.LayoutParams attr = window.getAttributes();
            // Full screen width at the bottom edge with no offset gives a bottom-sheet layout.
            attr.width = window.getWindowManager().getDefaultDisplay().getWidth();
            attr.gravity = Gravity.BOTTOM;
            attr.y = 0;
            window.setAttributes(attr);
        }
        businessTypeDialog.show();
    }

    /**
     * Department picker dialog, built once and shown as a full-width bottom sheet like the other
     * pickers.
     */
    private void showDepartmentDialog() {
        if (null != departmentDialog
                && departmentDialog.isShowing()) {
            return;
        }
        if (null == departmentDialog) {
            departmentDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = departmentDialog.getWindow();
            window.setContentView(createDepartmentDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = window.getWindowManager().getDefaultDisplay().getWidth();
            attr.gravity = Gravity.BOTTOM;
            attr.y = 0;
            window.setAttributes(attr);
        }
        departmentDialog.show();
    }

    // 显示出入库类别dialog
    private void showInStyleDialog() {
        // In-style picker dialog. It is stored in outgoingClassDialog, which the in-style click
        // handler dismisses.
        if (null != outgoingClassDialog
                && outgoingClassDialog.isShowing()) {
            return;
        }
        if (null == outgoingClassDialog) {
            outgoingClassDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            window.setContentView(createInStyleDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = window.getWindowManager().getDefaultDisplay().getWidth();
            attr.gravity = Gravity.BOTTOM;
            attr.y = 0;
            window.setAttributes(attr);
        }
        outgoingClassDialog.show();
    }

    /**
     * Checks the date and business type through their displayed text, then requires at least one
     * goods row. A toast names the first missing item and false is returned. Department and
     * in-style are not checked here.
     */
    private boolean validateInput() {
        String tvDate = mTvDate.getText().toString();
        String tvOutgoingClass = mtvDepartment.getText().toString();
        String tvBusinessType = mTvBusinessType.getText().toString();
        if (StringUtil.isNullOrEmpty(tvDate)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
            return false;
        }

        if (StringUtil.isNullOrEmpty(tvBusinessType)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
            return false;
        }

        if (selectedItems.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
            return false;
        }
        return true;
    }

    /**
     * Produces year-month-day text, the pattern fillOrderInfo parses. Picker output and the server
     * date can then be compared as plain strings in hasUnsavedChanges.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        return dateStr;
    }

    // 初始化时间控件
    private void initTimePicker() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        // The lower bound comes from MainActivity.minVoucherDateCalendar when it is set, otherwise
        // from three years before now.
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (null == startDate) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        Calendar endDate = Calendar.getInstance();
        // The upper bound is December 31 of the start year plus ten; Calendar months are
        // zero-based, so 11 is December. A start year Y gives an end date of December 31 of year
        // Y+10.
        endDate.set(startDate.get(Calendar.YEAR) + 10, 11, 31);

        // The picker shows only the year, month and day columns. A selection stores both the
        // formatted string and the Date, then updates the label.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = formatDate(date);
                voucherDate = dateStr;
                voucherDateTime = date;
                mTvDate.setText(dateStr);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                }).build();
        // Restyles the picker's dialog as a full-width bottom sheet with a slide animation and a
        // light dim. getDialog returns null unless the picker was built in dialog mode, hence the
        // check.
        Dialog dialog = timePickerView.getDialog();
        if (null != dialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);    //此处可以设置dialog显示的位置
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Posts voucherId as Id to the ProductVoucher lookup used for relation mode. When both the
     * outer ret and the inner code signal success, the result becomes orderInfo and fills the
     * form. An inner failure code shows the server message as a toast.
     */
    private void fetchVoucherByRelationId() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        String json = buildParams(map);
        String url = "http://api.inventory.example/api/ProductVoucher/ToRedProductVoucher";
        LogUtils.log("通过关联id查找产成品入库单 url: " + url);
        LogUtils.log("通过关联id查找产成品入库单 paramsJson: " + json);
        showLoadingDialog();

        ((PostRequest) OkGo.post(url)
                .upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // The retry callback refetches only while the activity is not finishing,
                        // so a closed screen does not start new requests.
                        try {
                            if (null != EditProductInStockActivity.this
                                    && !EditProductInStockActivity.this.isFinishing()) {
                                fetchVoucherByRelationId();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("通过id查找产成品入库单 onCallBackSuccess: " + responseData);
                        FindOrderByIdBean response = App.getGson().fromJson(responseData, FindOrderByIdBean.class);
                        if (response.getRet() == App.successCode) {
                            if (response.getData().getCode() == 0) {
                                orderInfo = response.getData().getInfo();
                                fillOrderInfo();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), response.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Copies orderInfo into the header fields and rebuilds selectedItems from its detail rows. It
     * then clears isDataChanged so the freshly loaded state counts as saved, and redraws the list.
     * orderInfo must be non-null before this runs.
     */
    private void fillOrderInfo() {
        if (isFlowVoucher) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }
        // When no submit button is visible, the save button takes the filled red style and white
        // text.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        businessTypeId = orderInfo.getBusinessTypeId();
        businessTypeName = orderInfo.getBusinessTypeName();
        // Derived from the loaded business type name and not updated when another type is picked
        // later.
        isSelfReturn = "自制退库".equals(businessTypeName);
        mTvBusinessType.setText(businessTypeName);
        inStyleId = orderInfo.getInStyleId();
        inStyleName = orderInfo.getInStyleName();
        mTvInStockType.setText(inStyleName);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        voucherDate = orderInfo.getVoucherDate();
        // A parse failure is only logged, leaving voucherDateTime unchanged while voucherDate and
        // the label still show the server string.
        try {
            voucherDateTime = sdf.parse(voucherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvDate.setText(voucherDate);
        departmentName = orderInfo.getDepartmentName();
        departmentId = orderInfo.getDepartmentId();
        mtvDepartment.setText(departmentName);
        String memo = orderInfo.getMemo();
        mEtRmarks.setText(memo);

        // A new list replaces selectedItems. refreshDetailList builds the adapter on this list
        // when none exists yet.
        selectedItems = new ArrayList<>();
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean details : orderInfo.getDetails()) {
            SlaesListBean.DataBean.InfoBean.ListBean item = new SlaesListBean.DataBean.InfoBean.ListBean();
            item.setSourceVoucherTypeId(details.getSourceVoucherTypeId());
            item.setSourceVoucherCode(details.getSourceVoucherCode());
            item.setSourceVoucherId(details.getSourceVoucherId());
            item.setSourceVoucherDetailId(details.getSourceVoucherDetailId());
            item.setSaleOrderCode(details.getSaleOrderCode());
            item.setReceivableQuantity(details.getReceivableQuantity());
            item.setSpecification(details.getInventorySpecification());
            item.setWarehouseName(details.getWarehouseName());
            item.setWarehouseId(details.getWarehouseId());
            item.setUnitName(details.getUnitName());
            item.setUnitId(details.getUnitId());
            item.setTaxRate(details.getTaxRate());
            item.setBatch(details.getBatch());
            item.setExpiryDate(details.getExpiryDate());
            item.setWareHouse(details.getWarehouseName());
            item.setWarehouseId(details.getWarehouseId());
            item.setUnitBySaleId(details.getInventoryId());
            item.setPrice(details.getPrice());
            item.setInvImg(details.getInventoryInvImg());
            item.setCode(details.getCode());
            item.setName(details.getName());
            item.setMemo(details.getMemo());
            item.setTs(details.getTs());
            item.setId(details.getId());
            item.setInventoryId(details.getInventoryId());
            item.setInventoryCode(details.getInventoryCode());
            item.setInventoryName(details.getInventoryName());
            // The detail's price and amount are stored as TaxPrice and TaxTotalAmount, which the
            // save methods read back as price and amount.
            item.setTaxPrice(details.getPrice());
            item.setTaxAmount(details.getTaxAmount());
            item.setChangeRate(details.getChangeRate());
            item.setTaxTotalAmount(details.getAmount());
            item.setExpectedDeliveryDate(details.getArrivalDate());
            item.setExpectedOrderDate(voucherDate);
            item.setUnit2Name(details.getUnit2Name());
            item.setUnit2Id(details.getUnit2Id());
            // Price per auxiliary unit is the main price times changeRate. A price of 2.5 with a
            // changeRate of 12 gives 30.
            item.setPrice2(details.getPrice() * item.getChangeRate());
            // ShopCarCount4MainUnit holds the main-unit quantity. ShopCarCount holds quantity2
            // when unit2Id is set and the main quantity otherwise, so updateTotals counts the
            // auxiliary figure for two-unit rows.
            item.setShopCarCount4MainUnit(details.getQuantity());
            item.setShopCarCount(StringUtil.isNullOrEmpty(details.getUnit2Id()) ? details.getQuantity() : details.getQuantity2());
            if (!StringUtil.isNullOrEmpty(details.getUnit2Id())) {
                // Builds text of the form 1 followed by unit2Name, an equals sign, changeRate and
                // unitName.
                item.setChangeDesc("1" + details.getUnit2Name() + "=" + details.getChangeRate() + details.getUnitName());
            }
            // A row without unit2Id is single-unit. The save methods then leave out the unit2,
            // quantity2, price2 and receivableQuantity2 fields.
            item.setSingleUnit(StringUtil.isNullOrEmpty(details.getUnit2Id()));
            item.setFromEdit(true);
            item.setFromEditAgain(true);
            item.setCompleteEdit(true);
            selectedItems.add(item);
        }
        // Filling the form counts as the saved baseline, so hasUnsavedChanges starts from no
        // edits.
        isDataChanged = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        // 刷新recyclerView
        refreshDetailList();
    }

    /**
     * Loads the department list. isFirst true is the silent preload from initContent. false comes
     * from a tap made while the list was still null and opens the dialog once the list arrives.
     * The retry repeats the same mode.
     */
    private void fetchDepartments(boolean isFirst) {
        String url = "http://api.inventory.example/api/Department/FindList";
        LogUtils.log("获取生产车间列表 url:  " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(buildDefaultParams()))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (null != EditProductInStockActivity.this
                                    && !EditProductInStockActivity.this.isFinishing()) {
                                fetchDepartments(isFirst);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("获取生产车间列表 onCallBackSuccess:  " + responseData);
                        OutgoingClassInfoBean response = App.getGson().fromJson(responseData, OutgoingClassInfoBean.class);
                        // Only the inner code is checked here. A failing code leaves
                        // departmentList null, so the next tap fetches again.
                        if (response.getData().getCode() == 0) {
                            departmentList = response.getData().getInfo().getList();
                            if (!isFirst) {
                                showDepartmentDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the business types in the same two modes as fetchDepartments. The preload lets the
     * picker open without waiting on the first tap.
     */
    private void fetchBusinessTypes(boolean isFirst) {
        String url = "http://api.inventory.example/api/Common/GetProductVoucherBusinessType";
        LogUtils.log("获取产成品入库业务类型信息 url:  " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(buildDefaultParams()))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (null != EditProductInStockActivity.this
                                    && !EditProductInStockActivity.this.isFinishing()) {
                                fetchBusinessTypes(isFirst);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("获取其他出入库业务类型信息 onCallBackSuccess:  " + responseData);
                        OutgoingClassInfoBean response = App.getGson().fromJson(responseData, OutgoingClassInfoBean.class);
                        if (response.getData().getCode() == 0) {
                            businessTypeList = response.getData().getInfo().getList();
                            // 不是初始化加载时要弹出dialog选择
                            if (!isFirst) {
                                showBusinessTypeDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the in-style options in the same two modes as fetchDepartments, showing the in-style
     * picker when not preloading.
     */
    private void fetchInStyleList(boolean isFirst) {
        String url = "http://api.inventory.example/api/Common/GetInStyle";
        LogUtils.log("获取出入库类别信息 url:  " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(buildDefaultParams()))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (null != EditProductInStockActivity.this
                                    && !EditProductInStockActivity.this.isFinishing()) {
                                fetchInStyleList(isFirst);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("获取出入库类别信息 onCallBackSuccess:  " + responseData);
                        OutgoingClassInfoBean response = App.getGson().fromJson(responseData, OutgoingClassInfoBean.class);

                        if (response.getData().getCode() == 0) {
                            inStyleList = response.getData().getInfo().getList();
                            // 不是初始化加载时要弹出dialog选择
                            if (!isFirst) {
                                showInStyleDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Asks whether product vouchers may be edited. An error-code reply starts one token refresh:
     * success retries the queued requests and calls this method again, while failure closes the
     * loading dialog and posts NOTIFY_BROKEN_NET. Any other reply is cached in
     * MainActivity.productVoucherEditAuth and shows either the form or the no-permission view.
     * initContent runs only with permission.
     */
    private void checkEditAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/ProductVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> responsePermission) throws Exception {
                        if (responsePermission.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                // Set before the refresh starts, so another error reply arriving
                                // meanwhile does not start a second refresh. Both refresh outcomes
                                // reset it.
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
                                        checkEditAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.productVoucherEditAuth = responsePermission.body();
                            // The root and no-permission views are always set opposite to each
                            // other.
                            boolean hasAuth = MainActivity.productVoucherEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                initContent();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A transport error closes the loading dialog with true, while the
                        // permission-result path passes false.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Handles the header and bottom buttons. List pickers fetch their options when the list is
     * still null and show it otherwise. tv_stock opens the goods picker, passing the current rows
     * as JSON when there are any. The two save buttons validate and then call insert or update
     * directly, without the confirmation dialogs.
     */
    @OnClick({R.id.iv_back, R.id.tv_date, R.id.iv_date_arrow,
            R.id.ll_business_type, R.id.ll_choose_department, R.id.ll_outgoing_class,
            R.id.tv_save, R.id.tv_save_and_submit, R.id.tv_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.tv_date:
            case R.id.iv_date_arrow:
                // timePickerView is created by initTimePicker during initContent.
                timePickerView.show();
                break;
            case R.id.ll_choose_department:
                if (null == departmentList) {
                    fetchDepartments(false);
                } else {
                    showDepartmentDialog();
                }
                break;
            case R.id.ll_outgoing_class:
                if (null == inStyleList) {
                    fetchInStyleList(false);
                } else {
                    showInStyleDialog();
                }
                break;
            case R.id.ll_business_type:
                if (null == businessTypeList) {
                    fetchBusinessTypes(false);
                } else {
                    showBusinessTypeDialog();
                }
                break;
            case R.id.tv_stock:
                // Marks the picker path, so a row later returned through COMPLETE_ORDER_INFO has
                // its id moved into inventoryId.
                isEditingItem = false;
                Intent intent = new Intent(this, InventoryList4VoucherActivity.class);
                if (selectedItems.size() > 0) {
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(selectedItems));
                }
                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                intent.putExtra("VOUCHER_DATE", voucherDate);
                intent.putExtra("IS_REDUCE_ORDER", "自制退库".equals(businessTypeName));
                startActivity(intent);
                break;
            case R.id.tv_save:
                if (validateInput()) {
                    showLoadingDialog();
                    // Relation mode inserts a new voucher, and edit mode updates the loaded one.
                    if (isFromRelation) {
                        insertRelatedVoucher(false);
                    } else {
                        saveVoucher(false);

                    }
                }
                break;
            case R.id.tv_save_and_submit:
                if (validateInput()) {
                    showLoadingDialog();
                    if (isFromRelation) {
                        insertRelatedVoucher(true);
                    } else {
                        saveVoucher(true);

                    }
                }
                break;
        }
    }

    /**
     * Delete confirmation, centered. It is rebuilt on each show because both of its buttons null
     * the reference.
     */
    private void showDeleteDialog() {
        if (null != deleteDialog && deleteDialog.isShowing()) {
            return;
        }
        if (null == deleteDialog) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置窗口透明
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    /**
     * Sums the tax-inclusive amount of every row and a count that prefers the auxiliary quantity
     * when it is non-zero. Rows with main 24 and aux 2, and with main 5 and aux 0, give a total
     * count of 2 + 5 = 7. The kind count is the number of rows.
     */
    private void updateTotals() {
        double countTotal = 0;
        double totalPrice = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean shopCarItem : selectedItems) {
            double count = shopCarItem.getShopCarCount4MainUnit();
            double duplicateCount = shopCarItem.getShopCarCount();
            totalPrice += shopCarItem.getTaxTotalAmount();
            // 有辅单位数量时优先计入辅单位数量
            countTotal += duplicateCount == 0 ? count : duplicateCount;
        }

        // Labels are rebuilt from scratch on each call, so an empty list shows zero kinds, a zero
        // count and a zero amount.
        mTvInventoryType.setText("存货种类：" + selectedItems.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(countTotal));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalPrice));
    }

    /**
     * keyboardEnable lets the bar library track the soft keyboard. The listener hides the bottom
     * button bar while the keyboard is up and shows it again when the keyboard closes.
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
     * Registration is paired with the unregister in onRelease.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_edit_product_in_stock;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the voucher id and the relation flag from the intent, titles the page for adding (新增)
     * or editing (编辑), then hands off to the permission check, which decides whether the form is
     * loaded.
     */
    @Override
    public void loadData2() {
        voucherId = this.getIntent().getStringExtra("ID");
        isFromRelation = this.getIntent().getBooleanExtra("IS_FROM_RELATION", false);
        String prefix = isFromRelation ? "新增" : "编辑";
        mTvtitle.setText(prefix + "产成品入库单");
        checkEditAuth();
    }

    /**
     * Runs once permission is confirmed. Relation mode reads the cached flow status, fetches the
     * voucher and locks the business-type row. Edit mode takes ORDER_INFO from the intent, locks
     * the business type when getFromBlueProductVoucherCount is above zero, and fills the form.
     * Both modes then build the date picker and preload the three option lists.
     */
    private void initContent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
        if (isFromRelation) {
            // With no stored value, Gson's fromJson on a null string returns null, so
            // isFlowVoucher stays false.
            String jsonFlowStatus = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
            VoucherFlowStatus.DataBean.InfoBean flowStatus = App.getGson().fromJson(jsonFlowStatus, VoucherFlowStatus.DataBean.InfoBean.class);
            if (null != flowStatus
                    && 1 == flowStatus.getProductVoucher()) {
                isFlowVoucher = true;
            }
            fetchVoucherByRelationId();
            mLlBusinessType.setEnabled(false);
            mIvBusinessTypeArrow.setVisibility(View.GONE);
        } else {
            orderInfo = (FindOrderByIdBean.DataBean.InfoBean) this.getIntent().getSerializableExtra("ORDER_INFO");
            LogUtils.log("EditProductInStockActivity 上级页面传来的对象: " + App.getGson().toJson(orderInfo));
            // In edit mode ORDER_INFO must be present, since orderInfo is read here without a null
            // check.
            if (orderInfo.getFromBlueProductVoucherCount() > 0) {
                mLlBusinessType.setEnabled(false);
                mIvBusinessTypeArrow.setVisibility(View.GONE);
            }
            isFlowVoucher = orderInfo.isFlowVoucher();
            fillOrderInfo();
        }
        // The option lists are preloaded with isFirst true, so their dialogs do not pop up on
        // their own.
        initTimePicker();
        fetchDepartments(true);
        fetchInStyleList(true);
        fetchBusinessTypes(true);
    }

    // 刷新recyclerView
    private void refreshDetailList() {
        LogUtils.log("转换成mShopCarList: " + App.getGson().toJson(selectedItems));
        // The first call sets up the layout manager, divider and adapter on the current
        // selectedItems. Later calls only notify the existing adapter. The row listener works like
        // the one in onMessage.
        if (null == orderAdapter) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            DividerLine dividerLine = new DividerLine();
            dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(dividerLine);
            orderAdapter = new AddOrderAdapter(9, R.layout.item_add_sales, selectedItems);
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored before dispatch so the delete dialog and onInfoComplete act on this
                    // row.
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean item = selectedItems.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            // Marks the edit-existing-row path, so onInfoComplete keeps the row's
                            // id.
                            isEditingItem = true;
                            if (StringUtil.isNullOrEmpty(businessTypeName)) {
                                ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
                                return;
                            }
                            Intent intent = new Intent(EditProductInStockActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", item);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                            intent.putExtra("IS_REDUCE_ORDER", "自制退库".equals(businessTypeName));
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
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Totals follow every refresh, including the first fill from orderInfo.
        updateTotals();
    }

    /**
     * Builds the update payload: header fields from the current selections, identity and status
     * fields from orderInfo, and one detail per selected row. It posts to SaveSubmit when isSubmit
     * is true and to Update otherwise. On success it posts NOTIFY_SAVE_SUCCESS, opens
     * SaveSuccessActivity with the returned id and finishes.
     */
    private void saveVoucher(boolean isSubmit) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        AddSalesJsonBean jsonBean = new AddSalesJsonBean();
        // For 自制退库 the quantities and amount are sent negative and the prices positive, whatever
        // sign the row holds. A row with main quantity 10, amount 250 and price -25 is sent as
        // quantity -10, amount -250 and price 25.
        boolean isOutStock = "自制退库".equals(businessTypeName);
        jsonBean.setBusinessTypeId(businessTypeId);
        jsonBean.setBusinessTypeName(businessTypeName);
        jsonBean.setInStyleId(inStyleId);
        jsonBean.setInStyleName(inStyleName);
        jsonBean.setToRedProductVoucherCount(orderInfo.getToRedProductVoucherCount());
        jsonBean.setFromBlueProductVoucherCount(orderInfo.getFromBlueProductVoucherCount());
        jsonBean.setVoucherCode(orderInfo.getVoucherCode());
        // 日期
        jsonBean.setVoucherDate(voucherDate);
        jsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        jsonBean.setVoucherDate(voucherDate);
        jsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        jsonBean.setDepartmentId(departmentId);
        jsonBean.setDepartmentName(departmentName);
        jsonBean.setUserInfoId(orderInfo.getUserInfoId());
        jsonBean.setUserInfoUserName(orderInfo.getUserInfoUserName());
        jsonBean.setCode(orderInfo.getCode());
        jsonBean.setName(orderInfo.getName());
        String textRemark = mEtRmarks.getText().toString();
        // An empty remark leaves memo unset instead of sending an empty string.
        if (!StringUtil.isNullOrEmpty(textRemark)) {
            jsonBean.setMemo(textRemark);
        }
        jsonBean.setId(orderInfo.getId());
        jsonBean.setTs(orderInfo.getTs());
        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean item : selectedItems) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(item.getWarehouseName());
            detailsBean.setWarehouseId(item.getWarehouseId());
            String inventoryId = item.getInventoryId();
            // Rows without an inventoryId fall back to their id. Code and name fall back the same
            // way, from the inventory fields to the row's own fields.
            if (StringUtil.isNullOrEmpty(inventoryId)) {
                inventoryId = item.getId();
            }
            detailsBean.setInventoryId(inventoryId);
            String inventoryCode = item.getInventoryCode();
            if (StringUtil.isNullOrEmpty(inventoryCode)) {
                inventoryCode = item.getCode();
            }
            detailsBean.setInventoryCode(inventoryCode);
            detailsBean.setInventorySpecification(item.getSpecification());
            String inventoryName = item.getInventoryName();
            if (StringUtil.isNullOrEmpty(inventoryName)) {
                inventoryName = item.getName();
            }
            detailsBean.setInventoryName(inventoryName);
            detailsBean.setInventoryInvImg(item.getInvImg());
            detailsBean.setUnitName(item.getUnitName());
            detailsBean.setUnitId(item.getUnitId());
            detailsBean.setReceivableQuantity(item.getReceivableQuantity());
            detailsBean.setAccumulativeReturnQuantity(item.getAccumulativeReturnQuantity());
            detailsBean.setBatch(item.getBatch());
            String expiryDate = item.getExpiryDate();
            // The expiry date is sent only when present.
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            // Math.abs before negating makes the result negative even when the row already holds a
            // negative quantity.
            detailsBean.setQuantity(isOutStock ? -Math.abs(item.getShopCarCount4MainUnit()) : item.getShopCarCount4MainUnit());
            double price = item.getTaxPrice();
            detailsBean.setPrice(Math.abs(price));
            double totalPrice = item.getTaxTotalAmount();
            if (isOutStock) {
                totalPrice = -Math.abs(totalPrice);
            }
            detailsBean.setAmount(totalPrice);
            double changeRate = item.getChangeRate();
            detailsBean.setChangeRate(changeRate);
            // Auxiliary fields are sent only for two-unit rows. With price 25 and changeRate 12,
            // price2 is 300 and receivableQuantity2 is the receivable quantity times 12.
            if (!item.isSingleUnit()) {
                detailsBean.setUnit2Name(item.getUnit2Name());
                detailsBean.setUnit2Id(item.getUnit2Id());
                detailsBean.setQuantity2(isOutStock ? -Math.abs(item.getShopCarCount()) : item.getShopCarCount());
                detailsBean.setPrice2(Math.abs(price * changeRate));
                detailsBean.setReceivableQuantity2(item.getReceivableQuantity() * changeRate);
            }
            detailsBean.setSourceVoucherTypeId(item.getSourceVoucherTypeId());
            // 单据编号
            detailsBean.setSourceVoucherCode(item.getSourceVoucherCode());
            // 来源单据id
            detailsBean.setSourceVoucherId(item.getSourceVoucherId());
            //原单详情id
            detailsBean.setSourceVoucherDetailId(item.getSourceVoucherDetailId());
            detailsBean.setCode(item.getCode());
            detailsBean.setName(item.getName());
            detailsBean.setMemo(item.getMemo());
            detailsBean.setTs(item.getTs());
            // Rows returned through the picker path carry an empty id here, as set in
            // onInfoComplete.
            detailsBean.setId(item.getId());
            details.add(detailsBean);
        }
        jsonBean.setDetails(details);
        paramsMap.put("info", jsonBean);
        String json = buildParams(paramsMap);
        LogUtils.log("编辑产成品入库单json4OkGo: " + json);
        // isSubmit picks the endpoint. Everything else in the request is the same for save and
        // save-and-submit.
        String url = isSubmit ? "http://api.inventory.example/api/ProductVoucher/SaveSubmit"
                : "http://api.inventory.example/api/ProductVoucher/Update";
        LogUtils.log("编辑产成品入库单url: " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (null != EditProductInStockActivity.this
                                    && !EditProductInStockActivity.this.isFinishing()) {
                                // The retry resends with the same isSubmit, but only while the
                                // activity is not finishing.
                                saveVoucher(isSubmit);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("编辑产成品入库单onCallBackSuccess: " + response);
                        AddNewSalesOrderbean responseData = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                        // Success needs both the outer ret and the inner code. An inner failure
                        // shows the server message, and the screen stays open for another attempt.
                        if (responseData.getRet() == App.successCode) {
                            if (responseData.getData().getCode() == 0) {
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                                Intent intent = new Intent(EditProductInStockActivity.this, SaveSuccessActivity.class);
                                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                                intent.putExtra("IS_FROM_EDIT", true);
                                intent.putExtra("ID", responseData.getData().getInfo().getId());
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseData.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the same payload as saveVoucher, but without the voucher code and the detail
     * receivable quantity, and posts to Insert or, with isSubmit, SaveSubmit. On success
     * SaveSuccessActivity gets IS_FROM_RELATION instead of IS_FROM_EDIT.
     */
    private void insertRelatedVoucher(boolean isSubmit) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        AddSalesJsonBean jsonBean = new AddSalesJsonBean();
        // The 自制退库 sign rule matches saveVoucher: quantities and amount negative, prices positive.
        boolean isOutStock = "自制退库".equals(businessTypeName);
        jsonBean.setBusinessTypeId(businessTypeId);
        jsonBean.setBusinessTypeName(businessTypeName);
        jsonBean.setInStyleId(inStyleId);
        jsonBean.setInStyleName(inStyleName);
        jsonBean.setToRedProductVoucherCount(orderInfo.getToRedProductVoucherCount());
        jsonBean.setFromBlueProductVoucherCount(orderInfo.getFromBlueProductVoucherCount());
        // 日期
        jsonBean.setVoucherDate(voucherDate);
        jsonBean.setVoucherDate(voucherDate);
        jsonBean.setVoucherStatusId(orderInfo.getVoucherStatusId());
        jsonBean.setDepartmentId(departmentId);
        jsonBean.setDepartmentName(departmentName);
        jsonBean.setUserInfoId(orderInfo.getUserInfoId());
        jsonBean.setUserInfoUserName(orderInfo.getUserInfoUserName());
        jsonBean.setCode(orderInfo.getCode());
        jsonBean.setName(orderInfo.getName());
        String textRemark = mEtRmarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(textRemark)) {
            jsonBean.setMemo(textRemark);
        }
        jsonBean.setId(orderInfo.getId());
        jsonBean.setTs(orderInfo.getTs());
        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean item : selectedItems) {
            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            detailsBean.setWarehouseName(item.getWarehouseName());
            detailsBean.setWarehouseId(item.getWarehouseId());
            String inventoryId = item.getInventoryId();
            // The id, code and name fallbacks match saveVoucher.
            if (StringUtil.isNullOrEmpty(inventoryId)) {
                inventoryId = item.getId();
            }
            detailsBean.setInventoryId(inventoryId);
            String inventoryCode = item.getInventoryCode();
            if (StringUtil.isNullOrEmpty(inventoryCode)) {
                inventoryCode = item.getCode();
            }
            detailsBean.setInventoryCode(inventoryCode);
            detailsBean.setInventorySpecification(item.getSpecification());
            String inventoryName = item.getInventoryName();
            if (StringUtil.isNullOrEmpty(inventoryName)) {
                inventoryName = item.getName();
            }
            detailsBean.setInventoryName(inventoryName);
            detailsBean.setInventoryInvImg(item.getInvImg());
            detailsBean.setUnitName(item.getUnitName());
            detailsBean.setUnitId(item.getUnitId());
            detailsBean.setAccumulativeReturnQuantity(item.getAccumulativeReturnQuantity());
            detailsBean.setBatch(item.getBatch());
            String expiryDate = item.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            detailsBean.setQuantity(isOutStock ? -Math.abs(item.getShopCarCount4MainUnit()) : item.getShopCarCount4MainUnit());
            double price = item.getTaxPrice();
            detailsBean.setPrice(Math.abs(price));
            double totalPrice = item.getTaxTotalAmount();
            if (isOutStock) {
                totalPrice = -Math.abs(totalPrice);
            }
            detailsBean.setAmount(totalPrice);
            detailsBean.setChangeRate(item.getChangeRate());
            // Auxiliary fields are sent only for two-unit rows, with price2 and
            // receivableQuantity2 scaled by changeRate as in saveVoucher.
            if (!item.isSingleUnit()) {
                detailsBean.setUnit2Name(item.getUnit2Name());
                detailsBean.setUnit2Id(item.getUnit2Id());
                detailsBean.setQuantity2(isOutStock ? -Math.abs(item.getShopCarCount()) : item.getShopCarCount());
                detailsBean.setPrice2(Math.abs(price * item.getChangeRate()));
                detailsBean.setReceivableQuantity2(item.getReceivableQuantity() * item.getChangeRate());
            }
            detailsBean.setSourceVoucherTypeId(item.getSourceVoucherTypeId());
            // 单据编号
            detailsBean.setSourceVoucherCode(item.getSourceVoucherCode());
            // 来源单据id
            detailsBean.setSourceVoucherId(item.getSourceVoucherId());
            //原单详情id
            detailsBean.setSourceVoucherDetailId(item.getSourceVoucherDetailId());
            detailsBean.setCode(item.getCode());
            detailsBean.setName(item.getName());
            detailsBean.setMemo(item.getMemo());
            detailsBean.setTs(item.getTs());
            detailsBean.setId(item.getId());
            details.add(detailsBean);
        }
        jsonBean.setDetails(details);
        paramsMap.put("info", jsonBean);
        String json = buildParams(paramsMap);
        LogUtils.log("关联新增产成品入库单json4OkGo: " + json);
        String url = isSubmit ? "http://api.inventory.example/api/ProductVoucher/SaveSubmit"
                : "http://api.inventory.example/api/ProductVoucher/Insert";
        LogUtils.log("关联新增产成品入库单url: " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // The retry resends the same request with the same isSubmit.
                        insertRelatedVoucher(isSubmit);
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("关联新增产成品入库单onCallBackSuccess: ");
                        // The response is pretty-printed as JSON through the logger rather than
                        // appended to the log line.
                        Logger.json(response);
                        AddNewSalesOrderbean responseData = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                        // As in saveVoucher, a success navigates away and finishes, while an inner
                        // failure shows the server message.
                        if (responseData.getRet() == App.successCode) {
                            if (responseData.getData().getCode() == 0) {
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                                Intent intent = new Intent(EditProductInStockActivity.this, SaveSuccessActivity.class);
                                intent.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                                intent.putExtra("IS_FROM_RELATION", true);
                                intent.putExtra("ID", responseData.getData().getInfo().getId());
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseData.getData().getMsg());
                            }
                        }
                    }
                });
    }
}
