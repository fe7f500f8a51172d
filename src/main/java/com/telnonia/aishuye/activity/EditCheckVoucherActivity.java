/*
 * Lets the user edit an existing stock-check voucher, then save it or save and submit it. The flow
 * starts in loadData2: a permission request runs first, and only when it grants access does
 * initVoucherData read the voucher passed in the intent, fill the form and line list, cache the
 * warehouse list and build the date picker. Goods lines are added or edited in other screens and
 * come back through the two EventBus subscribers. Those subscribers, the delete dialog and the
 * warehouse dialog all change the shared goodsList and set the modified flag. saveVoucher turns
 * goodsList back into request details and posts them.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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
import com.telnonia.aishuye.adapter.AddCheckVoucherAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddChecjVoucherJsonBean;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SlaesListBean;
import com.telnonia.aishuye.bean.WareHouseListWithoutDisableBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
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
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EditCheckVoucherActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.ll_checked_stock)
    LinearLayout mLlCheckedStock;
    @BindView(R.id.tv_checked_stock)
    TextView mTvCheckedStock;
    @BindView(R.id.iv_checked_stock_arrow)
    ImageView mIvCheckedStockArrow;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;

    /**
     * Built once by initDatePicker. The date click handler only shows it when it exists, so taps
     * made before the voucher data is initialised are ignored.
     */
    private TimePickerView timePickerView;
    /**
     * Created lazily over goodsList by refreshGoodsList or onMessage. Later updates change
     * goodsList in place and call notifyDataSetChanged rather than swapping the list.
     */
    private AddCheckVoucherAdapter checkVoucherAdapter;
    /**
     * One field shared by the quit, save and save-and-submit dialogs. Each show method returns
     * early while it is showing, so at most one of the three is up at a time.
     */
    private Dialog confirmDialog;
    private Dialog delDialog;
    /**
     * Index of the line whose delete or row view was last tapped. The delete confirmation and
     * onInfoComplete both replace or remove at this index.
     */
    private int selectedPosition;
    private Dialog warehouseDialog;
    private Screen4SalesFragmentAdapter warehouseAdapter;
    private Dialog outStockDialog;
    /**
     * The voucher as it arrived in the ORDER_INFO extra. It fills the form and is the baseline
     * hasUnsavedChanges compares against. saveVoucher also takes the code, name, status, ts and id
     * from it.
     */
    private FindOrderByIdBean.DataBean.InfoBean voucherInfo;
    private String voucherId, voucherDate, warehouseName, warehouseId;
    /**
     * Working copy of the voucher lines that the adapter displays and saveVoucher sends.
     * fillVoucherData replaces the instance once, before the adapter exists; after that it is only
     * changed in place.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList = new ArrayList<>();
    /**
     * warehouseList is the cached result of loadWarehouses and stays null until the first
     * successful load. filteredWarehouseList is a copy of it refilled each time the warehouse
     * dialog is built.
     */
    private ArrayList<KeyValueScreenBean> warehouseList, filteredWarehouseList;
    /**
     * True after a row is opened for editing, false after the inventory list is opened to pick
     * goods. onInfoComplete uses it to decide whether a returned line keeps its id.
     */
    private boolean editingItem;
    /**
     * Copied from the voucher; when true, fillVoucherData reveals the save-and-submit button.
     */
    private boolean flowVoucher;
    /**
     * Records list or warehouse changes that the field comparisons in hasUnsavedChanges cannot
     * detect. fillVoucherData resets it after loading.
     */
    private boolean modified;

    /**
     * Content for the quit prompt. The left button drops the edits and finishes the activity; the
     * right button only closes the prompt so editing can go on.
     */
    private View createQuitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(R.string.warm_quit_edit);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is cleared right after dismissing, so the next showQuitDialog builds a
                // fresh dialog instead of reusing this content.
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView tv_right_button = view.findViewById(R.id.tv_right_button);
        tv_right_button.setText(R.string.go_on_edit);
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * Recomputes the footer totals from goodsList and must run after every list change. Money is
     * the sum of each line's profit-or-loss amount. For quantity, a line adds its secondary-unit
     * check quantity when that is non-zero, and otherwise its main-unit check quantity. Example:
     * lines with (check 24, check2 2) and (check 5, check2 0) give a total of 2 + 5 = 7.
     */
    private void updateTotals() {
        double totalMoney = 0.00;
        double inventoryNum = 0.00;
        for (SlaesListBean.DataBean.InfoBean.ListBean suggestBean : goodsList) {
            totalMoney += suggestBean.getProfitOrLossAmount();
            double substractCount = suggestBean.getCheckQuantity();
            double count2 = suggestBean.getCheckQuantity2();
            if (count2 != 0.00) {
                substractCount = count2;
            }
            inventoryNum += substractCount;
        }
        mTvInventoryType.setText("存货种类：" + goodsList.size());
        mTvTotalCount.setText("合计盘点数量：" + StringUtil.formatDecimal(inventoryNum));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalMoney));
    }

    /**
     * Copies voucherInfo into the form and turns each detail into a list bean of the type the
     * adapter and the edit screens use. It then resets modified so that loading does not count as
     * an edit.
     */
    private void fillVoucherData() {
        if (flowVoucher) {
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }

        //没有保存并提交按钮时，保存按钮使用红色背景
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }

        //1.盘点仓库
        warehouseName = voucherInfo.getWarehouseName();
        warehouseId = voucherInfo.getWarehouseId();
        mTvCheckedStock.setText(warehouseName);
        //2.单据日期
        voucherDate = voucherInfo.getVoucherDate();
        mTvDate.setText(voucherDate);

        //3.备注
        String remarks = voucherInfo.getMemo();
        mEtRemarks.setText(remarks);

        //4.存货列表
        goodsList = new ArrayList<>();
        List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> details = voucherInfo.getDetails();
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean inventoryBean : details) {
            SlaesListBean.DataBean.InfoBean.ListBean goodBean = new SlaesListBean.DataBean.InfoBean.ListBean();
            goodBean.setSourceVoucherTypeId(inventoryBean.getSourceVoucherTypeId());
            goodBean.setSourceVoucherCode(inventoryBean.getSourceVoucherCode());
            goodBean.setSourceVoucherId(inventoryBean.getSourceVoucherId());
            goodBean.setSourceVoucherDetailId(inventoryBean.getSourceVoucherDetailId());
            goodBean.setSaleOrderCode(inventoryBean.getSaleOrderCode());
            goodBean.setBookQuantity(inventoryBean.getBookQuantity());
            goodBean.setBookQuantity2(inventoryBean.getBookQuantity2());
            goodBean.setCheckQuantity(inventoryBean.getCheckQuantity());
            goodBean.setCheckQuantity2(inventoryBean.getCheckQuantity2());
            goodBean.setProfitOrLossQuantity(inventoryBean.getProfitOrLossQuantity());
            goodBean.setProfitOrLossQuantity2(inventoryBean.getProfitOrLossQuantity2());
            goodBean.setProfitOrLossAmount(inventoryBean.getProfitOrLossAmount());
            goodBean.setSpecification(inventoryBean.getInventorySpecification());
            goodBean.setWarehouseName(inventoryBean.getWarehouseName());
            goodBean.setWarehouseId(inventoryBean.getWarehouseId());
            goodBean.setUnitName(inventoryBean.getUnitName());
            goodBean.setUnitId(inventoryBean.getUnitId());
            goodBean.setTaxRate(inventoryBean.getTaxRate());
            goodBean.setBatch(inventoryBean.getBatch());
            goodBean.setExpiryDate(inventoryBean.getExpiryDate());


            goodBean.setWareHouse(inventoryBean.getWarehouseName());
            goodBean.setWarehouseId(inventoryBean.getWarehouseId());
            double outAmount = inventoryBean.getOutAmount();
            goodBean.setOutPrice(inventoryBean.getOutPrice());
            goodBean.setOutAmount(outAmount);
            goodBean.setInPrice(inventoryBean.getInPrice());
            double inAmount = inventoryBean.getInAmount();
            goodBean.setInAmount(inAmount);
            // The difference is in minus out. For example, an in amount of 120 and an out amount
            // of 100 store 20.
            goodBean.setDifferenceAmount(inAmount - outAmount);

            goodBean.setPrice(inventoryBean.getPrice());
            goodBean.setInvImg(inventoryBean.getInventoryInvImg());
            goodBean.setCode(inventoryBean.getCode());
            goodBean.setName(inventoryBean.getName());
            goodBean.setMemo(inventoryBean.getMemo());
            goodBean.setTs(inventoryBean.getTs());
            goodBean.setId(inventoryBean.getId());
            goodBean.setInventoryId(inventoryBean.getInventoryId());
            goodBean.setInventoryCode(inventoryBean.getInventoryCode());
            goodBean.setInventoryName(inventoryBean.getInventoryName());
            goodBean.setTaxPrice(inventoryBean.getTaxPrice());
            goodBean.setTaxAmount(inventoryBean.getTaxAmount());
            goodBean.setChangeRate(inventoryBean.getChangeRate());

            goodBean.setExpectedDeliveryDate(inventoryBean.getArrivalDate());

            // Each line takes the voucher date, which is passed on to the edit screens.
            goodBean.setExpectedOrderDate(voucherDate);
            goodBean.setUnit2Name(inventoryBean.getUnit2Name());
            goodBean.setUnit2Id(inventoryBean.getUnit2Id());
            // The secondary-unit price is the main price times the conversion rate. For example, a
            // price of 5 with a rate of 12 gives 60.
            goodBean.setPrice2(inventoryBean.getPrice() * goodBean.getChangeRate());

            // The main-unit count always gets the plain quantity. The displayed count uses
            // quantity2 only when the line has a secondary unit.
            goodBean.setShopCarCount4MainUnit(inventoryBean.getQuantity());
            if (StringUtil.isNullOrEmpty(inventoryBean.getUnit2Id())) {
                goodBean.setShopCarCount(inventoryBean.getQuantity());
            } else {
                goodBean.setShopCarCount(inventoryBean.getQuantity2());
            }

            if (!StringUtil.isNullOrEmpty(inventoryBean.getUnit2Id())) {
                // Builds a conversion label of the form "1" + secondary unit + "=" + rate + main
                // unit. It is only built when a secondary unit id is present.
                goodBean.setChangeDesc("1" + inventoryBean.getUnit2Name() + "=" + inventoryBean.getChangeRate() + inventoryBean.getUnitName());
            }
            goodBean.setSingleUnit(StringUtil.isNullOrEmpty(inventoryBean.getUnit2Id()));
            // Every loaded line is flagged as coming from an existing voucher and as already fully
            // edited.
            goodBean.setFromEdit(true);
            goodBean.setFromEditAgain(true);
            goodBean.setCompleteEdit(true);
            goodsList.add(goodBean);
        }
        modified = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        refreshGoodsList();
    }

    /**
     * Warns that changing the warehouse affects the lines already chosen. It is shown instead of
     * the warehouse picker whenever goodsList is not empty.
     */
    private void showOutStockDialog() {
        if (outStockDialog != null && outStockDialog.isShowing()) {
            return;
        }

        if (outStockDialog == null) {
            outStockDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = outStockDialog.getWindow();
            window.setContentView(createOutStockDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        outStockDialog.show();
    }

    /**
     * Builds the warehouse picker each time it is shown. The click handler compares the tapped
     * position against warehouseList, which works because filteredWarehouseList is a full copy in
     * the same order.
     */
    private View createWarehouseDialogView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recycleView = view.findViewById(R.id.recyclerView);
        recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recycleView.addItemDecoration(line);

        if (filteredWarehouseList == null) {
            filteredWarehouseList = new ArrayList<>();
        }

        filteredWarehouseList.clear();
        filteredWarehouseList.addAll(warehouseList);

        warehouseAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, filteredWarehouseList);
        warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < warehouseList.size(); i++) {
                    KeyValueScreenBean purchasingOrderScreenBean = warehouseList.get(i);
                    // Only the tapped entry ends up marked as chosen, and the choice stays on the
                    // cached beans for later openings.
                    purchasingOrderScreenBean.setChoosed(position == i);
                    if (position == i) {
                        // Picking a different warehouse, or picking one while none is set,
                        // discards every line, because lines belong to the old warehouse. Picking
                        // the current one again changes nothing.
                        if (StringUtil.isNullOrEmpty(warehouseId) || !warehouseId.equals(purchasingOrderScreenBean.getValueName())) {
                            // The list is cleared in place and hidden; the adapter and totals are
                            // not refreshed here.
                            goodsList.clear();
                            mRecyclerView.setVisibility(View.GONE);

                            warehouseName = purchasingOrderScreenBean.getKeyName();
                            warehouseId = purchasingOrderScreenBean.getValueName();
                            mTvCheckedStock.setText(warehouseName);
                            LogUtils.log("盘点仓库 KeyName: " + warehouseName + " 盘点仓库 ValueName: " + warehouseId);

                            modified = true;
                        } else {
                            LogUtils.log("选择了同样的出库仓库");
                        }
                    }
                }
                warehouseAdapter.notifyDataSetChanged();
                warehouseDialog.dismiss();
            }
        });
        recycleView.setAdapter(warehouseAdapter);
        return view;
    }

    /**
     * Confirmation before a plain save. It reuses the shared confirmDialog slot and returns if any
     * confirm dialog is already showing.
     */
    private void showSaveDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // Dismissal listeners run after the dismiss call. The identity check stops a late
            // callback from clearing a newer dialog that has since been stored in the shared
            // field.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Same as showSaveDialog, but the confirmation leads to saveVoucher(true), which sends to the
     * save-and-submit endpoint.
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
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(R.string.warm_save);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView tv_right_button = view.findViewById(R.id.tv_right_button);
        tv_right_button.setText(R.string.confirm2);
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator goes up before the request is sent; the dialog is closed
                // right after, without waiting for the result.
                showLoadingDialog();
                saveVoucher(false);
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    private View createSaveAndSubmitDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(R.string.warm_save_and_submit);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView tv_right_button = view.findViewById(R.id.tv_right_button);
        tv_right_button.setText(R.string.confirm2);
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                saveVoucher(true);
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * Confirms removal of the line at selectedPosition. The buttons clear delDialog, so each
     * deletion builds fresh content.
     */
    private void showDelGoodDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            return;
        }

        if (delDialog == null) {
            delDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = delDialog.getWindow();
            window.setContentView(createDelGoodDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        delDialog.show();
    }

    /**
     * Creates the adapter and row click handling on the first call, and later only notifies it.
     * Either way it shows the list and refreshes the totals.
     */
    private void refreshGoodsList() {
        LogUtils.log("转换成mShopCarList: " + App.getGson().toJson(goodsList));
        if (checkVoucherAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            DividerLine line = new DividerLine();
            line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(line);
            checkVoucherAdapter = new AddCheckVoucherAdapter(R.layout.item_add_check_voucher, goodsList);
            checkVoucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    // Read before the switch so the edit branch can pass this line to the edit
                    // screen as the SALES_BEAN extra.
                    SlaesListBean.DataBean.InfoBean.ListBean infoBean = goodsList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDelGoodDialog();
                            break;
                        case R.id.rl_item:
                            // Marks the result that comes back through onInfoComplete as an edit
                            // of an existing row, so it keeps its id.
                            editingItem = true;
                            Intent intent = new Intent(EditCheckVoucherActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", infoBean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(checkVoucherAdapter);
        } else {
            checkVoucherAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();

    }

    /**
     * Confirmation shown on back when there are unsaved changes. It shares confirmDialog with the
     * save dialogs.
     */
    private void showQuitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Goes back straight away when nothing changed, including when the form never became visible.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    //编辑存货完成后传回的数据
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean infoBean) {
        LogUtils.log("EditCheckVoucherActivity 编辑后的对象: " + App.getGson().toJson(infoBean));
        String inventoryId = infoBean.getId();
        if (!editingItem) {
            infoBean.setId("");
            infoBean.setInventoryId(inventoryId);
        }
        goodsList.remove(selectedPosition);
        goodsList.add(selectedPosition, infoBean);
        checkVoucherAdapter.notifyDataSetChanged();
        updateTotals();

        modified = true;
    }

    //选择存货完成后传回的列表
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> finalList) {
        goodsList.clear();
        goodsList.addAll(finalList);
        LogUtils.log("EditCheckVoucherActivity 接收到的购物车列表: " + App.getGson().toJson(goodsList));
        if (checkVoucherAdapter == null) {
            checkVoucherAdapter = new AddCheckVoucherAdapter(R.layout.item_add_check_voucher, goodsList);
            checkVoucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean infoBean = goodsList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDelGoodDialog();
                            break;
                        case R.id.rl_item:
                            editingItem = true;
                            Intent intent = new Intent(EditCheckVoucherActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", infoBean);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(checkVoucherAdapter);
        } else {
            checkVoucherAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        updateTotals();

        modified = true;
    }

    @OnClick({R.id.iv_back, R.id.ll_checked_stock, R.id.tv_save, R.id.tv_date, R.id.iv_date_arrow, R.id.tv_stock, R.id.tv_save_and_submit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.tv_save:
                if (checkInput()) {
                    showLoadingDialog();
                    saveVoucher(false);
                }
                break;
            case R.id.tv_save_and_submit:
                if (checkInput()) {
                    showLoadingDialog();
                    saveVoucher(true);
                }
                break;
            case R.id.tv_date:
            case R.id.iv_date_arrow:
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.ll_checked_stock:
                // With lines present, the warning dialog comes first because changing the
                // warehouse clears them. Otherwise the cached warehouses are shown, or loaded
                // first with the picker opened after the load.
                if (this.goodsList != null && this.goodsList.size() > 0) {
                    showOutStockDialog();
                } else {
                    if (warehouseList == null) {
                        loadWarehouses(false);
                    } else {
                        showWarehouseDialog();
                    }
                }
                break;
            case R.id.tv_stock:
                // Goods can only be picked once a warehouse is set, because the inventory list is
                // opened for that warehouse.
                if (StringUtil.isNullOrEmpty(warehouseId)) {
                    ToastUtil.showTextToast(App.getInstance(), "请选择仓库");
                    return;
                }
                editingItem = false;
                Intent intent = new Intent(this, InventoryList4VoucherActivity.class);
                // The current lines are passed as JSON only when there are some, so the picker can
                // start from the existing selection.
                if (goodsList.size() > 0) {
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(goodsList));
                }
                intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                intent.putExtra("VOUCHER_DATE", voucherDate);
                intent.putExtra("WAREHOUSE_ID", warehouseId);
                intent.putExtra("WAREHOUSE_NAME", warehouseName);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks in order and shows a toast only for the first missing item: date, then warehouse,
     * then at least one line. It returns true only when all three are present.
     */
    private boolean checkInput() {
        if (StringUtil.isNullOrEmpty(mTvDate.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
        } else if (StringUtil.isNullOrEmpty(warehouseId)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择盘点仓库");
        } else if (goodsList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Asks the server whether editing is allowed and decides which view is shown. When the
     * response carries App.errorCode, a token refresh starts unless one is already running, and on
     * success the whole check runs again. When another refresh is already in progress, this call
     * does nothing further.
     */
    private void checkEditAuth() {
        showLoadingDialog();
        final String url = "http://api.inventory.example/api/CheckVoucher/HasEditAuth";

        RequestUtil.getPermission(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            if (!App.isUpdateRequired) {
                                // The shared flag is set before refreshing so that other requests
                                // hitting the same error do not start a second refresh; both
                                // outcomes reset it.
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
                            // The result is stored in a static field of MainActivity for use
                            // outside this screen.
                            MainActivity.checkVoucherEditAuth = response.body();
                            boolean hasAuth = MainActivity.checkVoucherEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                // Voucher data is only read and filled in after permission is
                                // confirmed, so without permission the form stays empty and
                                // hidden.
                                initVoucherData();
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing errors only hide the loading indicator, with the true
                        // flag passed to hideLoadingDialog.
                        hideLoadingDialog(true);
                    }
                });
    }

    private View createDelGoodDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(R.string.del_good);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delDialog.dismiss();
                delDialog = null;
            }
        });
        TextView tv_right_button = view.findViewById(R.id.tv_right_button);
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the line at the index the row tap stored, then hides the list once it is
                // empty and refreshes the totals.
                goodsList.remove(selectedPosition);
                checkVoucherAdapter.notifyDataSetChanged();
                if (goodsList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                updateTotals();
                delDialog.dismiss();
                delDialog = null;

                modified = true;
            }
        });
        return view;
    }

    /**
     * Runs once permission is granted. The warehouse load starts here with initData true, so it
     * only fills the cache and does not open the picker. The form is filled without waiting for
     * it, because the warehouse name and id come from the voucher itself.
     */
    private void initVoucherData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine line = new DividerLine();
        line.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(line);

        // The voucher arrives fully in the ORDER_INFO extra; the ID extra read in loadData2 is not
        // used to fetch it.
        voucherInfo = (FindOrderByIdBean.DataBean.InfoBean) getIntent().getSerializableExtra("ORDER_INFO");
        LogUtils.log("EditCheckVoucherActivity 上级页面传来的对象: " + App.getGson().toJson(voucherInfo));

        loadWarehouses(true);
        flowVoucher = voucherInfo.isFlowVoucher();
        fillVoucherData();
        initDatePicker();
    }

    /**
     * Content for the warning shown before changing the warehouse on a voucher that already has
     * lines. Confirming continues to the warehouse picker, loading the list first if it is not
     * cached.
     */
    private View createOutStockDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(R.string.tv_warm_out_stock_content);

        TextView tv_right_button = view.findViewById(R.id.tv_right_button);
        tv_right_button.setText(R.string.confirm);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outStockDialog.dismiss();
                outStockDialog = null;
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
                // The field is cleared after dismissing so the warning is rebuilt next time.
                outStockDialog.dismiss();
                outStockDialog = null;
            }
        });
        return view;
    }

    /**
     * Builds the day-precision date picker. Its range starts at
     * MainActivity.minVoucherDateCalendar, or three years before now when that is null, and ends
     * on 31 December ten years after the start year; Calendar months start at zero, so 11 is
     * December. For example, a start in year Y gives an end of Y+10-12-31. The picker opens on
     * today, not on the voucher date.
     */
    private void initDatePicker() {
        final Calendar selectedCalendar = Calendar.getInstance();

        Calendar startCalendar = MainActivity.minVoucherDateCalendar;
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
            Date startDate = new Date();
            startCalendar.setTime(startDate);
            startCalendar.add(Calendar.YEAR, -3);
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(startCalendar.get(Calendar.YEAR) + 10, 11, 31);

        timePickerView = new TimePickerBuilder(EditCheckVoucherActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date becomes the voucherDate that hasUnsavedChanges compares and
                // saveVoucher sends.
                String dateStr = formatDate(date);
                voucherDate = dateStr;
                mTvDate.setText(dateStr);
            }
        }).setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                }).build();

        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            // The picker dialog is stretched to full width with no side margins and anchored to
            // the bottom with a light dim.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Decides whether going back needs the quit prompt. A changed date or warehouse, the modified
     * flag, or a changed remark each count as a change. A remark that was null counts as changed
     * only when the text box is no longer empty.
     */
    private boolean hasUnsavedChanges() {
        //如果等于GONE说明还没请求回数据
        if (mLlRootView.getVisibility() != View.VISIBLE) {
            // The root view is hidden until permission is granted and the data is filled, so there
            // is nothing to lose yet.
            return false;
        }

        //监听日期，仓库，备注，商品列表是否发生变化
        if ((voucherDate != null && !voucherDate.equals(voucherInfo.getVoucherDate()))
                || (warehouseId != null && !warehouseId.equals(voucherInfo.getWarehouseId()))) {
            return true;
        }

        if (modified) {
            return true;
        }

        if (voucherInfo.getMemo() == null) {
            if (!TextUtils.isEmpty(mEtRemarks.getText().toString())) {
                return true;
            }
        } else {
            if (!mEtRemarks.getText().toString().equals(voucherInfo.getMemo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new dialog is built on every call, so the picker always reflects the current
     * warehouseList. It is sized to the display width and placed at the bottom of the screen.
     */
    private void showWarehouseDialog() {
        if (warehouseDialog != null && warehouseDialog.isShowing()) {
            return;
        }

        warehouseDialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window window = warehouseDialog.getWindow();
        window.setContentView(createWarehouseDialogView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        params.width = d.getWidth();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        window.setAttributes(params);
        warehouseDialog.show();
    }

    /**
     * Entry point for loading: it stores the id from the intent, then starts the permission check
     * that leads to the data setup.
     */
    @Override
    public void loadData2() {
        voucherId = getIntent().getStringExtra("ID");
        checkEditAuth();
    }

    /**
     * Registers with EventBus here, while the layout is being chosen, so both subscribers are
     * active before any line can come back from another screen. onRelease unregisters it.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_edit_check_voucher;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the bottom button bar while the soft keyboard is open and shows it again when the
     * keyboard closes.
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
     * Converts the header and goodsList into the request body and posts it. isSubmit picks the
     * save-and-submit endpoint over the plain update endpoint. The retry callback resends with the
     * same flag. Success is handled only when both the outer ret and the inner data code report
     * success.
     */
    private void saveVoucher(final boolean isSubmit) {
        Map<String, Object> params = new HashMap<>();
        AddChecjVoucherJsonBean jsonBean = new AddChecjVoucherJsonBean();
        jsonBean.setWarehouseName(warehouseName);
        jsonBean.setWarehouseId(warehouseId);
        jsonBean.setVoucherCode(voucherInfo.getVoucherCode());
        jsonBean.setVoucherDate(voucherDate);
        jsonBean.setVoucherStatusId(voucherInfo.getVoucherStatusId());
        jsonBean.setCode(voucherInfo.getCode());
        jsonBean.setName(voucherInfo.getName());
        String remarks = mEtRemarks.getText().toString();
        // An empty remark is left out of the body rather than sent as an empty string.
        if (!StringUtil.isNullOrEmpty(remarks)) {
            jsonBean.setMemo(remarks);
        }
        jsonBean.setTs(voucherInfo.getTs());
        jsonBean.setId(voucherInfo.getId());
        List<AddChecjVoucherJsonBean.DetailsBean> details = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean infoBean : goodsList) {
            AddChecjVoucherJsonBean.DetailsBean detailsBean = new AddChecjVoucherJsonBean.DetailsBean();
            detailsBean.setWarehouseName(infoBean.getWarehouseName());
            detailsBean.setBookQuantity(infoBean.getBookQuantity());
            detailsBean.setCheckQuantity(infoBean.getCheckQuantity());
            detailsBean.setProfitOrLossQuantity(infoBean.getProfitOrLossQuantity());
            detailsBean.setPrice(infoBean.getPrice());
            detailsBean.setProfitOrLossAmount(infoBean.getProfitOrLossAmount());
            //inventoryId为空时用id
            String inventoryId = infoBean.getInventoryId();
            // Lines that have no inventoryId fall back to their own id as the inventory id. Lines
            // from onInfoComplete's pick branch instead carry the inventory id with an empty id.
            if (StringUtil.isNullOrEmpty(inventoryId)) {
                inventoryId = infoBean.getId();
            }
            detailsBean.setInventoryId(inventoryId);
            detailsBean.setInventoryCode(infoBean.getCode());
            detailsBean.setInventorySpecification(infoBean.getSpecification());
            detailsBean.setInventoryName(infoBean.getName());
            detailsBean.setInventoryInvImg(infoBean.getInvImg());
            detailsBean.setUnitName(infoBean.getUnitName());
            detailsBean.setUnitId(infoBean.getUnitId());
            detailsBean.setBatch(infoBean.getBatch());
            String expiryDate = infoBean.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            detailsBean.setChangeRate(infoBean.getChangeRate());
            // Secondary-unit names, ids, quantities and price are sent only for lines that have
            // two units. Single-unit lines send main-unit values only.
            if (!infoBean.isSingleUnit()) {
                detailsBean.setUnit2Name(infoBean.getUnit2Name());
                detailsBean.setUnit2Id(infoBean.getUnit2Id());

                detailsBean.setBookQuantity2(infoBean.getBookQuantity2());
                detailsBean.setCheckQuantity2(infoBean.getCheckQuantity2());
                detailsBean.setProfitOrLossQuantity2(infoBean.getProfitOrLossQuantity2());
                detailsBean.setPrice2(infoBean.getPrice2());
            }
            detailsBean.setCode(infoBean.getCode());
            detailsBean.setName(infoBean.getName());
            detailsBean.setMemo(infoBean.getMemo());
            detailsBean.setTs(infoBean.getTs());
            detailsBean.setId(infoBean.getId());
            details.add(detailsBean);
        }
        jsonBean.setDetails(details);
        params.put("info", jsonBean);
        final String json = buildParams(params);
        LogUtils.log("编辑盘点单json4OkGo: " + json);
        String url;
        if (isSubmit) {
            url = "http://api.inventory.example/api/CheckVoucher/SaveSubmit";
        } else {
            url = "http://api.inventory.example/api/CheckVoucher/Update";
        }
        LogUtils.log("编辑盘点单url: " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        saveVoucher(isSubmit);
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("编辑盘点单onCallBackSuccess: " + s);
                        AddNewSalesOrderbean salesOrderbean = App.getGson().fromJson(s, AddNewSalesOrderbean.class);
                        if (salesOrderbean.getRet() == App.successCode) {
                            if (salesOrderbean.getData().getCode() == 0) {

                                // Tells other screens the save succeeded, then replaces this
                                // screen with the success page using the id returned by the
                                // server.
                                EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                                Intent intent = new Intent(EditCheckVoucherActivity.this, SaveSuccessActivity.class);
                                intent.putExtra("IS_FROM_EDIT", true);
                                intent.putExtra("IS_FROM_CHECK_VOUCHER", true);
                                intent.putExtra("ID", salesOrderbean.getData().getInfo().getId());
                                startActivity(intent);
                                finish();
                            } else {
                                // An inner error code shows the server's message and leaves the
                                // form open for another try.
                                ToastUtil.showTextToast(App.getInstance(), salesOrderbean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Formats as year-month-day with a new formatter on each call. It matches the format the
     * voucher date is displayed in and sent with.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    /**
     * Fetches up to 1000 warehouses from page 1 and caches them as name and id pairs in
     * warehouseList. initData true only fills the cache. False means the user asked for the
     * picker, so it opens once the list arrives.
     */
    private void loadWarehouses(final boolean initData) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        WareHouseListWithoutDisableBean orderListBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean paginationBean = new WareHouseListWithoutDisableBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(1000);
        orderListBean.setPagination(paginationBean);
        params.put("info", orderListBean);
        final String json = buildParams(params);
        LogUtils.log("仓库列表 json4OkGo: " + json);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/Warehouse/FindList")
                .upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Retries only while the activity is not finishing, so a late retry
                            // does not reload into a closing screen.
                            if (EditCheckVoucherActivity.this != null && !EditCheckVoucherActivity.this.isFinishing()) {
                                loadWarehouses(initData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("仓库列表 onCallBackSuccess: " + s);
                        MeteringBean meteringBean = App.getGson().fromJson(s, MeteringBean.class);
                        if (meteringBean.getRet() == App.successCode) {
                            if (meteringBean.getData().getCode() == 0) {
                                List<MeteringBean.DataBean.InfoBean.ListBean> tempList = meteringBean.getData().getInfo().getList();
                                // A new list replaces the cache, so the next picker shows fresh
                                // entries and drops the old chosen marks.
                                warehouseList = new ArrayList<>();
                                for (MeteringBean.DataBean.InfoBean.ListBean bean : tempList) {
                                    String title = bean.getName();
                                    String id = bean.getId();
                                    KeyValueScreenBean keyValue = new KeyValueScreenBean();
                                    keyValue.setKeyName(title);
                                    keyValue.setValueName(id);
                                    warehouseList.add(keyValue);
                                }
                                if (!initData) {
                                    showWarehouseDialog();
                                }
                            }
                        }
                    }
                });
    }
}
