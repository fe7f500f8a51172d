/*
 * Lets a user draft a stock-check voucher: after a permission check, they pick a date and a
 * warehouse, fill the rows from an inventory picker or a whole-warehouse extract, edit or delete
 * rows, then save or save and submit. The rows sit in one list shared with the RecyclerView
 * adapter, and each change is followed by a notify and a totals recount. Other screens return
 * results through EventBus tags, registered in getLayoutId and removed in onRelease. Choosing a
 * different warehouse empties the rows, so a warning dialog comes before the picker whenever rows
 * exist.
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
import com.telnonia.aishuye.adapter.AddCheckVoucherAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddChecjVoucherJsonBean;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.InventoryByWarehouseBean;
import com.telnonia.aishuye.bean.InventoryByWarehouseJsonBean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddCheckVoucherActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.ll_warehouse)
    LinearLayout mLlWarehouse;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.ll_select_all_by_warehouse)
    LinearLayout mLlSelectAllByWarehouse;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    private TimePickerView datePicker;
    /**
     * Formatted voucher date; set to today by initDatePicker and replaced by each picker
     * selection, then sent with the save, the extract request and the picker and edit screens.
     */
    private String voucherDate;
    /**
     * Voucher rows. The adapter is built on this same list object, so the code mutates it in place
     * (clear/addAll/remove/add) rather than reassigning it, then notifies the adapter.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> items = new ArrayList<>();
    /**
     * Row last tapped in the list; the delete dialog and the COMPLETE_ORDER_INFO handler both act
     * on this index, so it must still point at that row when they run.
     */
    private int selectedPosition;
    private AddCheckVoucherAdapter checkVoucherAdapter;
    private String warehouseName;
    private Dialog deleteDialog;
    private Dialog confirmDialog;
    private Dialog warehouseDialog;
    /**
     * Stays null until the first warehouse load succeeds, and the click handlers use that null to
     * decide between loading (which then opens the picker) and showing the picker at once.
     */
    private ArrayList<KeyValueScreenBean> warehouseList;
    /**
     * The warehouse picker adapter's list; it holds the same KeyValueScreenBean objects as
     * warehouseList, so chosen flags set through warehouseList show in the adapter too.
     */
    private ArrayList<KeyValueScreenBean> warehouseItems;
    private Screen4SalesFragmentAdapter warehouseAdapter;
    /**
     * Server id of the chosen warehouse; a null or empty value means none is chosen, which blocks
     * opening the inventory picker.
     */
    private String warehouseId;
    private Dialog stockWarningDialog;
    @BindView(R.id.iv_vertical_line)
    ImageView iv_vertical_line;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;

    /**
     * Result of editing one row in AddOrEditGoodActivity: the edited bean replaces the row at
     * selectedPosition, which the row tap set before that screen opened. Removing and re-adding at
     * the same index keeps the row order.
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean listBean) {
        LogUtils.log("AddCheckVoucherActivity 编辑后的对象: " + App.getGson().toJson(listBean));
        items.remove(selectedPosition);
        items.add(selectedPosition, listBean);
        checkVoucherAdapter.notifyDataSetChanged();
        updateTotals();
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedData()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Used by back handling to decide whether to ask before leaving. Without permission the form
     * is hidden and nothing counts as unsaved; otherwise a chosen warehouse, any row or non-empty
     * remarks count. The date is not checked, because initDatePicker always fills it.
     */
    private boolean hasUnsavedData() {
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (!TextUtils.isEmpty(warehouseName)) {
            return true;
        }

        if (!items.isEmpty()) {
            return true;
        }

        String remarks = mEtRemarks.getText().toString();
        return !TextUtils.isEmpty(remarks);
    }

    private void showExitDialog() {
        // Returning here while a prompt is already up stops a second tap from stacking another
        // dialog over it.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        // confirmDialog is shared by the exit, save and save-and-submit prompts, and its content
        // is built only while it is null. Its dismiss listener sets it back to null, also when back or
        // an outside tap closes it without a button; otherwise it would reuse the previous prompt.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createExitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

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

    /**
     * Exit prompt: the left button drops the draft, hides the keyboard and finishes without
     * saving; the right one closes the prompt and keeps the screen as it is.
     */
    private View createExitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(R.string.warm_quit_add);

        View mTvLeftButton = view.findViewById(R.id.tv_left_button);
        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView mTvRightButton = view.findViewById(R.id.tv_right_button);
        mTvRightButton.setText(R.string.go_on_edit);
        mTvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    private View createDeleteDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(R.string.del_good);

        View mTvLeftButton = view.findViewById(R.id.tv_left_button);
        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView mTvRightButton = view.findViewById(R.id.tv_right_button);
        // Confirming removes the row at selectedPosition. When the list becomes empty, the list
        // and totals bar are hidden; updateTotals still runs, so the hidden totals reset to zero
        // kinds and zero amounts.
        mTvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                items.remove(selectedPosition);
                checkVoucherAdapter.notifyDataSetChanged();

                if (items.size() == 0){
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
     * Builds a fresh picker view on each call: the adapter list is refilled from warehouseList, so
     * it reflects the latest load and the current chosen flags.
     */
    private View createWarehouseDialogView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        // This local RecyclerView hides the activity's field of the same name, which is why the
        // click handler below reaches the voucher list through AddCheckVoucherActivity.this.
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(line);

        if (warehouseItems == null) {
            warehouseItems = new ArrayList<>();
        }

        warehouseItems.clear();
        warehouseItems.addAll(warehouseList);

        warehouseAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, warehouseItems);
        warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped position as chosen and unmarks every other entry. For the
                // tapped entry, choosing the warehouse already in use skips the reset, so its rows
                // survive; any other warehouse clears the rows and hides the list and totals
                // before storing the new name and id.
                for (int i = 0; i < warehouseList.size(); i++) {
                    KeyValueScreenBean temp = warehouseList.get(i);
                    temp.setChoosed(position == i);

                    if (position == i) {
                        // With no warehouse chosen yet, warehouseId is empty and the comparison is
                        // skipped, so the first choice always takes the reset path; rows are
                        // normally empty at that point anyway.
                        if (!StringUtil.isNullOrEmpty(warehouseId)) {
                            if (warehouseId.equals(temp.getValueName())) {
                                LogUtils.log("选择了同样的出库仓库");
                                continue;
                            }
                        }
                        items.clear();
                        AddCheckVoucherActivity.this.mRecyclerView.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                        warehouseName = temp.getKeyName();
                        warehouseId = temp.getValueName();
                        mTvWarehouse.setText(warehouseName);
                        LogUtils.log("盘点仓库 KeyName: " + warehouseName);
                        LogUtils.log("盘点仓库 ValueName: " + warehouseId);
                    }
                }

                warehouseAdapter.notifyDataSetChanged();
                warehouseDialog.dismiss();
            }
        });
        mRecyclerView.setAdapter(warehouseAdapter);

        return view;
    }

    private View createSaveDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(R.string.warm_save);

        View mTvLeftButton = view.findViewById(R.id.tv_left_button);
        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView mTvRightButton = view.findViewById(R.id.tv_right_button);
        mTvRightButton.setText(R.string.confirm2);
        mTvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save request is started before the prompt is dismissed; the request shows
                // its own loading dialog.
                saveVoucher(false);
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    private View createSaveAndSubmitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(R.string.warm_save_and_submit);

        View mTvLeftButton = view.findViewById(R.id.tv_left_button);
        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView mTvRightButton = view.findViewById(R.id.tv_right_button);
        mTvRightButton.setText(R.string.confirm2);
        mTvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveVoucher(true);
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * Unlike confirmDialog, this dialog has no dismiss listener, so only its two buttons set the
     * field back to null.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    private void showStockWarningDialog() {
        if (stockWarningDialog != null && stockWarningDialog.isShowing()) {
            return;
        }
        if (stockWarningDialog == null) {
            stockWarningDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = stockWarningDialog.getWindow();
            window.setContentView(createStockWarningView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        stockWarningDialog.show();
    }
    
    /**
     * Shown when the warehouse row is tapped while rows exist. Cancel closes it with nothing
     * changed; confirm goes on to warehouse selection, loading the list first if it has never
     * loaded. The rows are cleared only once a different warehouse is actually picked.
     */
    private View createStockWarningView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(R.string.tv_warm_out_stock_content);

        TextView mTvRightButton = view.findViewById(R.id.tv_right_button);
        mTvRightButton.setText(R.string.confirm);

        View mTvLeftButton = view.findViewById(R.id.tv_left_button);
        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stockWarningDialog.dismiss();
                stockWarningDialog = null;
            }
        });
        view.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (warehouseList == null) {
                    loadWarehouses(false);
                } else {
                    showWarehouseDialog();
                }
                stockWarningDialog.dismiss();
                stockWarningDialog = null;
            }
        });
        return view;
    }

    /**
     * Hides the select-all-by-warehouse entry and its divider, then runs the permission check,
     * which decides whether the form is set up at all.
     */
    @Override
    public void loadData2() {
        mLlSelectAllByWarehouse.setVisibility(View.GONE);
        iv_vertical_line.setVisibility(View.GONE);
        checkPermission();
    }

    /**
     * Asks the server whether the user may create check vouchers, with the request on an IO thread
     * and the result on the main thread. A granted answer shows the form and runs setupViews; a
     * denied one shows the no-permission view instead.
     */
    private void checkPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.ledger-app.example/api/CheckVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            // Token失效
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
                                        checkPermission();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The permission response is kept in MainActivity's static field,
                            // where other code can read it after this screen.
                            MainActivity.checkVoucherNewAuth = response.body();
                            boolean checkFlag = MainActivity.checkVoucherNewAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(checkFlag ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(checkFlag ? View.GONE : View.VISIBLE);

                            if (checkFlag) {
                                setupViews();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parse errors only hide the loading dialog; the root and
                        // no-permission views keep their layout visibility.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Result of the inventory picker opened from tv_stock. That screen was given the current rows
     * as SHOP_CAR_LIST, and the list it sends back replaces them all rather than being appended.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> listData) {
        items.clear();
        items.addAll(listData);
        LogUtils.log("AddCheckVoucherActivity 接收到的购物车列表: " + App.getGson().toJson(items));
        refreshItemList();
        updateTotals();
    }

    /**
     * Runs only after permission is granted. The save-and-submit button appears only when the
     * cached voucher flow status has checkVoucher set to 1; a missing preference makes Gson return
     * null and leaves it as it was.
     */
    private void setupViews() {
        String jsonString = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean mInfoBean = App.getGson().fromJson(jsonString, VoucherFlowStatus.DataBean.InfoBean.class);
        if (mInfoBean != null && mInfoBean.getCheckVoucher() == 1) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }

        // When the submit button is still gone, plain save is the only action, so it takes the
        // filled red background and white text.
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        // Preloads the warehouse list with update set to true, so the list is ready without the
        // picker opening by itself.
        loadWarehouses(true);

        initDatePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(line);
    }

    /**
     * Sets up the date-only picker, with today's date shown and stored in voucherDate at once.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The earliest selectable date comes from MainActivity.minVoucherDateCalendar; without it,
        // the range starts three years before today.
        Calendar startDate = MainActivity.minVoucherDateCalendar;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            startDate.add(Calendar.YEAR, -3);
        }
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December: the range ends on 31 December ten
        // years after the start year, for example year Y+10 when the start is in year Y.
        endDate.set(startDate.get(Calendar.YEAR) + 10, 11, 31);

        voucherDate = StringUtil.formatDate(selectedDate.getTime());
        mTvDate.setText(voucherDate);

        // 时间选择器
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String chooseTime = StringUtil.formatDate(date);
                voucherDate = chooseTime;
                mTvDate.setText(chooseTime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                })
                .build();
        // In dialog mode the picker content is made full width and pinned to the bottom, sliding
        // in with a light dim behind it.
        Dialog mDialog = datePicker.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    // 全屏
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            int margin = 0;
            params.leftMargin = margin;
            params.rightMargin = margin;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画效果
                dialogWindow.setGravity(Gravity.BOTTOM);
                //透明度
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // EventBus registration happens here, where the base class obtains the layout, so the
        // subscriber methods are live from then until onRelease unregisters them.
        EventBus.getDefault().register(this);
        return R.layout.activity_add_check_voucher;
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the layout adjust to the soft keyboard. The listener hides the
        // bottom save bar while the keyboard is up and shows it again when it closes.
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

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_date_arrow, R.id.ll_select_all_by_warehouse, R.id.ll_warehouse
            , R.id.tv_date, R.id.tv_stock, R.id.tv_save_and_submit, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date_arrow:
            case R.id.tv_date:
                datePicker.show();
                break;
            case R.id.iv_back:
                // The keyboard is hidden first, then the back press runs through onBackPressed,
                // which may still show the unsaved-data prompt.
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.ll_warehouse:
                // With rows present, the stock warning comes first, because picking a different
                // warehouse discards them.
                if ((items != null) && (items.size() > 0)) {
                    showStockWarningDialog();
                    return;
                }
                // loadWarehouses with update false opens the picker itself after a successful
                // load.
                if (warehouseList == null) {
                    loadWarehouses(false);
                } else {
                    showWarehouseDialog();
                }
                break;
            case R.id.ll_select_all_by_warehouse:
                // Guarded by the warehouse name, while the extract request sends warehouseId; both
                // are set together by the warehouse picker.
                if (StringUtil.isNullOrEmpty(warehouseName)) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择仓库");
                    return;
                }
                extractAllInventory();
                break;
            case R.id.tv_stock:
                if (StringUtil.isNullOrEmpty(warehouseId)) {
                    ToastUtil.showTextToast(App.getInstance(), "请选择仓库");
                    return;
                }

                Intent intent = new Intent(this, InventoryList4VoucherActivity.class);
                // Existing rows go along as JSON only when there are any, so the picker can start
                // from them; the result returns through COMPLETE_CHOOSE.
                if (items.size() > 0) {
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(items));
                }

                intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                intent.putExtra("VOUCHER_DATE", voucherDate);
                intent.putExtra("WAREHOUSE_ID", warehouseId);
                intent.putExtra("WAREHOUSE_NAME", warehouseName);
                startActivity(intent);
                break;
            case R.id.tv_save_and_submit:
                // Both save buttons call saveVoucher directly once validation passes, without the
                // confirmation prompts.
                if (isInputValid()) {
                    saveVoucher(true);
                }
                break;
            case R.id.tv_save:
                if (isInputValid()) {
                    saveVoucher(false);
                }
                break;
            default:
        }
    }

    /**
     * Checks what is on screen, not the fields: the date and warehouse TextViews must have text,
     * and at least one row must exist. The first failure shows a toast and stops.
     */
    private boolean isInputValid() {
        String dateText = mTvDate.getText().toString();
        String warehouseText = mTvWarehouse.getText().toString();
        if (StringUtil.isNullOrEmpty(dateText)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
            return false;
        }
        if (StringUtil.isNullOrEmpty(warehouseText)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择仓库");
            return false;
        }
        if (items.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
            return false;
        }
        return true;
    }

    /**
     * The first call creates the adapter on the shared items list, wires the row taps and attaches
     * it; later calls only notify it. Either way, a hidden list and totals bar is shown again,
     * since delete and warehouse changes hide them.
     */
    private void refreshItemList() {
        if (checkVoucherAdapter == null) {
            checkVoucherAdapter = new AddCheckVoucherAdapter(R.layout.item_add_check_voucher, items);
            checkVoucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped index is stored before acting, because both the delete dialog and
                    // the later edit result read selectedPosition.
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean temp= items.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            // Opens the row editor with the row bean; the edited bean comes back
                            // through COMPLETE_ORDER_INFO.
                            Intent intent = new Intent(AddCheckVoucherActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", temp);
                            intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                        default:
                    }
                }
            });

            mRecyclerView.setAdapter(checkVoucherAdapter);
        } else {
            checkVoucherAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recounts the totals bar from the rows on each call. Kinds are distinct ids, quantities and
     * profit/loss amounts are summed. Example: two rows with one inventory id, one with check
     * quantity 3 and second-unit quantity 0, another with second-unit quantity 5, give 1 kind and
     * a total of 8.
     */
    private void updateTotals() {
        List<String> kind = new ArrayList<>();
        double totalCount = 0;
        double totalMoney = 0;

        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : items) {
            // The inventory id is used when present and the row's own id otherwise, the same
            // fallback saveVoucher applies when it sends the row.
            String id = StringUtil.isNullOrEmpty(listBean.getInventoryId()) ? listBean.getId() : listBean.getInventoryId();
            if (!kind.contains(id)) {
                kind.add(id);
            }

            double profitAmount = listBean.getProfitOrLossAmount();
            totalMoney += profitAmount;

            double checkQuantity = listBean.getCheckQuantity();
            double checkQuantity2 = listBean.getCheckQuantity2();
            // The second-unit check quantity counts when it is non-zero; a zero there falls back
            // to the first-unit quantity, so each row adds one value, never both.
            double listQuantity = (checkQuantity2 == 0 ? checkQuantity : checkQuantity2);
            totalCount += listQuantity;
        }
        mTvInventoryType.setText("存货种类：" + kind.size() + "种");
        mTvTotalCount.setText("合计盘点数量：" + StringUtil.formatDecimal(totalCount));
        String totalMoneyText = StringUtil.formatDecimal(totalMoney);
        // The formatted amount goes through createPriceSpannable with two dimension resources
        // before being placed after the currency sign.
        mTvTotalMoney.setText("¥ " + StringUtil.createPriceSpannable(totalMoneyText, R.dimen.dimen_13dp, R.dimen.dimen_15dp));
    }

    /**
     * Unlike the other dialogs, this one is created again on each call, so the picker always shows
     * the current warehouseList. It spans the display width and sits at the bottom.
     */
    private void showWarehouseDialog() {
        if (warehouseDialog != null && warehouseDialog.isShowing()) {
            return;
        }

        warehouseDialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window window = warehouseDialog.getWindow();
        window.setContentView(createWarehouseDialogView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        warehouseDialog.show();
    }

    // 选择仓库
    private void loadWarehouses(boolean update) {
        // Requests the warehouse list as one page of up to 1000 rows. The update flag only decides
        // whether the picker opens after a successful load; the retry callback reloads with the
        // same flag.
        showLoadingDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        WareHouseListWithoutDisableBean bean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        bean.setPagination(paginationBean);

        paramsMap.put("info", bean);
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.ledger-app.example/api/Warehouse/FindList")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // The retry is skipped once the activity is finishing, so no new
                            // request starts for a closing screen.
                            if ((AddCheckVoucherActivity.this != null) && !(AddCheckVoucherActivity.this).isFinishing()) {
                                loadWarehouses(update);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("仓库列表 onCallBackSuccess: " + response);
                        MeteringBean data = App.getGson().fromJson(response, MeteringBean.class);
                        // A ret other than the success code, or a data code other than 0, returns
                        // without building a list, so warehouseList stays as it was, null if
                        // nothing has loaded yet.
                        if (data.getRet() != App.successCode) {
                            return;
                        }
                        if (data.getData().getCode() == 0) {
                            List<MeteringBean.DataBean.InfoBean.ListBean> listDAta = data.getData().getInfo().getList();
                            // Each warehouse becomes a key/value pair, name as key and id as
                            // value; the picker shows the key and the selection stores the value
                            // in warehouseId.
                            warehouseList = new ArrayList<>();
                            for (MeteringBean.DataBean.InfoBean.ListBean listDataBean : listDAta) {
                                String keyName = listDataBean.getName();
                                String valueName = listDataBean.getId();

                                KeyValueScreenBean temp = new KeyValueScreenBean();
                                temp.setKeyName(keyName);
                                temp.setValueName(valueName);
                                warehouseList.add(temp);
                            }

                            if (!update) {
                                showWarehouseDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches every stock row of the chosen warehouse for the voucher date and replaces the
     * current rows with them.
     */
    private void extractAllInventory() {
        showLoadingDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        InventoryByWarehouseJsonBean bean = new InventoryByWarehouseJsonBean();
        bean.setVoucherDate(voucherDate);
        bean.setWarehouseId(warehouseId);
        paramsMap.put("info", bean);
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("对应仓库内所有存货 json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.ledger-app.example/api/CheckVoucher/ExtractAll")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if ((AddCheckVoucherActivity.this != null) && !(AddCheckVoucherActivity.this).isFinishing()) {
                                extractAllInventory();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("对应仓库内所有存货 onCallBackSuccess: " + response);
                        InventoryByWarehouseBean data = App.getGson().fromJson(response, InventoryByWarehouseBean.class);
                        if (data.getRet() != App.successCode) {
                            return;
                        }
                        if (data.getData().getCode() == 0) {
                            List<SlaesListBean.DataBean.InfoBean.ListBean> listData =
                                    data.getData().getInfo().getList();

                            for (SlaesListBean.DataBean.InfoBean.ListBean listBean : listData) {
                                // A row counts as single-unit when it has no second unit id;
                                // saveVoucher reads this flag to decide whether to send the
                                // second-unit fields.
                                boolean singleUnit = StringUtil.isNullOrEmpty(listBean.getUnit2Id());
                                listBean.setSingleUnit(singleUnit);
                            }

                            // The extract replaces the rows instead of merging, then rebuilds the
                            // list and totals.
                            items.clear();
                            items.addAll(listData);
                            refreshItemList();
                            updateTotals();
                        }
                    }
                });
    }

    /**
     * Copies the header and each row into the request bean and posts it. isApprove picks the
     * endpoint: false only inserts the voucher, true saves and submits it. The retry callback
     * resends with the same flag.
     */
    private void saveVoucher(boolean isApprove) {
        showLoadingDialog();

        HashMap<String, Object> paramsMap = new HashMap<>();
        AddChecjVoucherJsonBean bean = new AddChecjVoucherJsonBean();
        bean.setWarehouseName(warehouseName);
        bean.setWarehouseId(warehouseId);
        bean.setVoucherDate(voucherDate);

        String remarks = mEtRemarks.getText().toString();
        // Empty remarks are left out of the request rather than sent as an empty memo.
        if (!StringUtil.isNullOrEmpty(remarks)) {
            bean.setMemo(remarks);
        }

        ArrayList<AddChecjVoucherJsonBean.DetailsBean> upLoadList = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean listBean : items) {
            AddChecjVoucherJsonBean.DetailsBean temp = new AddChecjVoucherJsonBean.DetailsBean();
            temp.setWarehouseName(listBean.getWarehouseName());
            temp.setBookQuantity(listBean.getBookQuantity());

            // 盘点数量
            temp.setCheckQuantity(listBean.getCheckQuantity());
            // 盘盈亏数量
            temp.setProfitOrLossQuantity(listBean.getProfitOrLossQuantity());
            // 存货单价
            temp.setPrice(listBean.getPrice());
            // 盘盈亏金额
            temp.setProfitOrLossAmount(listBean.getProfitOrLossAmount());

            String inventoryId = listBean.getInventoryId();
            inventoryId = StringUtil.isNullOrEmpty(inventoryId) ? listBean.getId() : inventoryId;
            temp.setInventoryId(inventoryId);
            temp.setInventoryCode(listBean.getCode());
            temp.setInventorySpecification(listBean.getSpecification());
            temp.setInventoryName(listBean.getName());
            temp.setInventoryInvImg(listBean.getInvImg());
            temp.setUnitName(listBean.getUnitName());
            temp.setUnitId(listBean.getUnitId());

            // 批号
            temp.setBatch(listBean.getBatch());
            String endTime = listBean.getExpiryDate();
            // An empty expiry date is not copied, so the request field keeps the bean's default.
            if (!StringUtil.isNullOrEmpty(endTime)) {
                temp.setExpiryDate(endTime);
            }

            temp.setChangeRate(listBean.getChangeRate());
            // Second-unit name, id and quantities are copied only for multi-unit rows, so
            // single-unit rows send first-unit values only.
            if (!listBean.isSingleUnit()) {
                temp.setUnit2Name(listBean.getUnit2Name());
                temp.setUnit2Id(listBean.getUnit2Id());
                temp.setBookQuantity2(listBean.getBookQuantity2());

                // 盘点数量2
                temp.setCheckQuantity2(listBean.getCheckQuantity2());

                // 盘盈亏数量2
                temp.setProfitOrLossQuantity2(listBean.getProfitOrLossQuantity2());

                // 存货单价2
                temp.setPrice2(listBean.getPrice2());
            }

            temp.setCode(listBean.getCode());
            temp.setName(listBean.getName());

            temp.setMemo(listBean.getMemo());

            upLoadList.add(temp);
        }
        bean.setDetails(upLoadList);

        paramsMap.put("info", bean);
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("新增盘点单json4OkGo: " + json4OkGo);

        String url = "https://api.ledger-app.example/api/CheckVoucher/Insert";
        if (isApprove) {
            url = "https://api.ledger-app.example/api/CheckVoucher/SaveSubmit";
        }
        LogUtils.log("新增盘点单url: " + url);

        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                            saveVoucher(isApprove);
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        hideLoadingDialog(false);
                        LogUtils.log("新增盘点单onCallBackSuccess: " + response);
                        AddNewSalesOrderbean data = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                        // A ret other than the success code returns quietly after the loading
                        // dialog is hidden; a business code other than 0 shows the server's
                        // message and keeps the user on the form with the draft intact.
                        if (data.getRet() != App.successCode) {
                            return;
                        }
                        int code = data.getData().getCode();
                        if (code != 0) {
                            ToastUtil.showTextToast(App.getInstance(), data.getData().getMsg());
                        } else {
                            // On success, listeners on NOTIFY_SAVE_SUCCESS are told first, then
                            // the success screen opens with the new voucher id and this screen
                            // finishes, so back does not return to the saved draft.
                            EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                            Intent intent = new Intent(AddCheckVoucherActivity.this, SaveSuccessActivity.class);
                            intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                            intent.putExtra("ID", data.getData().getInfo().getId());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
