/*
 * Screen for creating a stock transfer voucher. After a permission check it loads the warehouse
 * list and the transfer business types. The user then picks a date, a source and a destination
 * warehouse and a business type, while goods lines arrive from other screens through EventBus.
 * goodsList is the single source for the RecyclerView, the totals row and the request body, so
 * each change to it is followed by an adapter refresh and updateTotals. Goods can be added only
 * after a source warehouse and a business type are set, and switching to a different source
 * warehouse clears the goods. Saving validates the header fields, turns each line into a detail
 * bean and posts the voucher to either the save or the save-and-submit endpoint.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.telnonia.aishuye.adapter.AddAllocationAdapter;
import com.telnonia.aishuye.adapter.ChooseOutgoingClassAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddAllocationJsonBean;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.OutgoingClassInfoBean;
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

/**
 * 新建调拨单
 */
public class AddAllocationActivity extends BaseActivity {

    //========================================== view const
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_out_stock)
    LinearLayout mLlOutStock;
    @BindView(R.id.tv_out_stock)
    TextView mTvOutStock;
    @BindView(R.id.ll_in_stock)
    LinearLayout mLlInStock;
    @BindView(R.id.tv_in_stock)
    TextView mTvInStock;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockArrow;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_stock)
    TextView mTvStock;

    //========================================== data string const
    private String businessTypeId;
    /**
     * Id and name of the chosen business type. They are set either to the first loaded type by
     * default or from the business type dialog. Besides being sent with the voucher, the name is
     * compared with the same-price transfer label, and the result is passed to the goods screens
     * as IS_SAME_PRICE_ALLOCATION.
     */
    private String businessTypeName;

    /**
     * Id and name of the source warehouse, taken from a KeyValueScreenBean's valueName and
     * keyName. A non-empty id is required before goods can be added, and both values are passed to
     * the inventory chooser.
     */
    private String outWarehouseId;
    private String outWarehouseName;


    /**
     * Destination and source warehouse options, built together from the same response in
     * loadWarehouses. Each list has its own bean objects, so a chosen flag set in one list never
     * shows in the other. outWarehouses being null is the sign that warehouses have not been
     * loaded yet.
     */
    private ArrayList<KeyValueScreenBean> inWarehouses;

    private ArrayList<KeyValueScreenBean> outWarehouses;

    //========================================== object const
    private AddAllocationAdapter allocationAdapter;
    /**
     * Chosen goods lines. The adapter is built around this exact list object, so it is only ever
     * cleared and refilled, never replaced.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList = new ArrayList<>();//购物车列表
    private TimePickerView timePicker;
    /**
     * Voucher date as yyyy-MM-dd. It is set to today in initDatePicker and replaced on each picker
     * selection, then sent with the voucher and passed to the goods screens.
     */
    private String voucherDate;
    /**
     * Business types from the server. The field stays null until loadBusinessTypes succeeds, which
     * is how the click handler decides between loading and showing the dialog.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> businessTypes;
    private ChooseOutgoingClassAdapter businessTypeAdapter;
    private Screen4SalesFragmentAdapter screenAdapter;
    /**
     * Working copy shown by the warehouse dialog, refilled from inWarehouses or outWarehouses on
     * every build. It holds the same bean objects, so chosen flags set on the source list show in
     * the adapter.
     */
    private ArrayList<KeyValueScreenBean> screenList;

    //========================================== object
    private Dialog deleteDialog;
    private Dialog exitDialog;
    /**
     * Warehouse picker dialog. Unlike the other dialog fields, it is rebuilt on every show.
     */
    private Dialog stockDialog;
    private Dialog outStockDialog;
    private Dialog businessTypeDialog;

    //========================================== 其他
    private int selectedPosition;//点击的索引
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    private String inWarehouseId;
    private String inWarehouseName;
    /**
     * Set just before showStockDialog so that createStockView and its click handler know which
     * list to show and which fields to update.
     */
    private int inOutType;//0代表出库，1代表入库
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_allocation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean itemBean) {
        LogUtils.log("AddAllocationActivity 编辑后的对象: " + App.getGson().toJson(itemBean));
        goodsList.remove(selectedPosition);
        goodsList.add(selectedPosition, itemBean);
        allocationAdapter.notifyDataSetChanged();
        updateTotals();
    }

    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> shopCarList) {
        goodsList.clear();
        goodsList.addAll(shopCarList);
        LogUtils.log("AddAllocationActivity 接收到的购物车列表: " + App.getGson().toJson(goodsList));
        // The first message creates the adapter and wires the delete and edit actions. Before that
        // the RecyclerView has no adapter at all.
        if (allocationAdapter == null) {
            allocationAdapter = new AddAllocationAdapter(true, R.layout.item_add_allocation, goodsList);
            allocationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //说明点击了某个Item
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean goodsBean = goodsList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_del://删除
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            //点击的整个Item
                            Intent intent = new Intent(AddAllocationActivity.this, AddOrEditGoodActivity.class);
                            // The editor receives the line, the voucher date and whether this is a
                            // same-price transfer. Its result comes back through the
                            // COMPLETE_ORDER_INFO subscription.
                            intent.putExtra("SALES_BEAN", goodsBean);
                            intent.putExtra("IS_FROM_ALLOCATION", true);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            intent.putExtra("IS_SAME_PRICE_ALLOCATION", "同价调拨".equals(businessTypeName));
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(allocationAdapter);
        } else {
            allocationAdapter.notifyDataSetChanged();
        }
        // The list and totals row are hidden when the last line is deleted or the source warehouse
        // changes, so they are shown again here once goods arrive.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        }
        updateTotals();
    }

    /**
     * Recomputes the three summary figures from goodsList in one pass. Kinds count distinct ids,
     * using inventoryId and falling back to the line's own id when that is empty, so two lines
     * sharing an inventory id count as one kind. With no lines, all three figures are zero.
     */
    private void updateTotals() {
        //存货种类、总数量、总金额
        double sumCount = 0;
        double sumMoney = 0;
        List<String> inventoryIdList = new ArrayList<>();//用于计算存货种类
        for (SlaesListBean.DataBean.InfoBean.ListBean goodsBean : goodsList) {
            String id;
            if (!StringUtil.isNullOrEmpty(goodsBean.getInventoryId())) {
                id = goodsBean.getInventoryId();
            } else {
                id = goodsBean.getId();
            }
            if (!inventoryIdList.contains(id)) {
                inventoryIdList.add(id);
            }
            double count = goodsBean.getShopCarCount();
            // Money is the sum of each line's inAmount minus outAmount. Lines with in 120 and out
            // 100, and in 50 and out 50, give 20 + 0, shown as ¥ 20.
            double differenceAmount = goodsBean.getInAmount() - goodsBean.getOutAmount();
            sumMoney += differenceAmount;
            sumCount += count;
        }
        mTvInventoryType.setText("存货种类：" + inventoryIdList.size());
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(sumCount));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(sumMoney));
    }

    @OnClick({R.id.iv_back, R.id.ll_out_stock, R.id.tv_save, R.id.ll_in_stock, R.id.tv_date, R.id.iv_date_arrow,
            R.id.ll_business_type, R.id.tv_stock, R.id.tv_save_and_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.ll_out_stock:
                // With goods already chosen, a confirmation comes first, because picking a
                // different source warehouse clears the goods list.
                if (goodsList != null && goodsList.size() > 0) {
                    showOutStockDialog();
                } else {
                    //说明还没有选货
                    if (outWarehouses == null) {
                        loadWarehouses(false);
                    } else {
                        //说明不是第一次加载
                        inOutType = 0;
                        showStockDialog();
                    }
                }
                break;
            case R.id.ll_in_stock:
                // Both lists are filled by the same response, so checking outWarehouses also
                // covers inWarehouses.
                if (outWarehouses == null) {
                    loadWarehouses(false);
                } else {
                    //说明不是第一次加载
                    inOutType = 1;
                    showStockDialog();
                }
                break;
            case R.id.ll_business_type:
                if (businessTypes == null) {
                    // The business types are normally already loaded by initViews. This branch
                    // repeats the request and opens the dialog when that earlier request did not
                    // succeed.
                    loadBusinessTypes(false);
                } else {
                    //说明不是第一次加载
                    showBusinessTypeDialog();
                }
                break;
            case R.id.iv_date_arrow:
            case R.id.tv_date:
                // timePicker is built in initDatePicker, which only runs after the permission
                // check grants access.
                timePicker.show();
                break;
            case R.id.tv_save://保存
                boolean validateInput = validateInput();
                if (validateInput) {
                    submitVoucher(false);
                }
                break;
            case R.id.tv_save_and_submit://保存并提交
                // Same validation as plain save. Only the endpoint chosen inside submitVoucher
                // differs.
                boolean validateInput2 = validateInput();
                if (validateInput2) {
                    submitVoucher(true);
                }
                break;
            case R.id.tv_stock://添加存货
                // Goods can be chosen only after a source warehouse and a business type are set,
                // since both are passed to the inventory chooser.
                if (StringUtil.isNullOrEmpty(outWarehouseId)) {
                    ToastUtil.showTextToast(App.getInstance(), "请选择调出仓库");
                } else if (StringUtil.isNullOrEmpty(businessTypeId)) {
                    ToastUtil.showTextToast(App.getInstance(), "请选择业务类型");
                } else {
                    Intent intent = new Intent(AddAllocationActivity.this, InventoryList4VoucherActivity.class);
                    // The current lines are sent as JSON only when there are any. The chooser's
                    // result returns through COMPLETE_CHOOSE and replaces goodsList.
                    if (goodsList.size() > 0) {
                        intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(goodsList));
                    }
                    intent.putExtra("IS_FROM_ALLOCATION", true);
                    intent.putExtra("VOUCHER_DATE", voucherDate);
                    intent.putExtra("IS_SAME_PRICE_ALLOCATION", "同价调拨".equals(businessTypeName));
                    intent.putExtra("WAREHOUSE_ID", outWarehouseId);
                    intent.putExtra("WAREHOUSE_NAME", outWarehouseName);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Checks the header fields by their displayed text rather than by the id fields, then checks
     * that at least one goods line exists. It stops at the first empty field, shows a single toast
     * naming it and returns false. Only when every check passes does it return true.
     */
    private boolean validateInput() {
        boolean flag = false;
        String voucherDateStr = mTvDate.getText().toString();
        String outStock = mTvOutStock.getText().toString();
        String inStock = mTvInStock.getText().toString();
        String businessType = mTvBusinessType.getText().toString();

        if (StringUtil.isNullOrEmpty(voucherDateStr)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择日期");
        } else if (StringUtil.isNullOrEmpty(outStock)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择调出仓库");
        } else if (StringUtil.isNullOrEmpty(inStock)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择调入仓库");
        } else if (StringUtil.isNullOrEmpty(businessType)) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择业务类别");
        } else if (goodsList.size() == 0) {
            ToastUtil.showTextToast(getApplicationContext(), "请选择存货");
        } else {
            flag = true;
        }
        return flag;
    }

    private void initDatePicker() {
        //1.默认选中时间为今天
        Calendar calendar = Calendar.getInstance();
        //2.设置范围
        Calendar rangeCalendar = MainActivity.minVoucherDateCalendar;
        // The earliest selectable date comes from MainActivity.minVoucherDateCalendar, or is three
        // years before now when that is null.
        if (rangeCalendar == null) {
            rangeCalendar = Calendar.getInstance();
            Date theDate = new Date();
            rangeCalendar.setTime(theDate);
            rangeCalendar.add(Calendar.YEAR, -3);
        }
        Calendar maxDate = Calendar.getInstance();
        // The latest selectable date is December 31 of ten years after the earliest year. An
        // earliest year Y therefore allows dates up to the end of Y+10.
        maxDate.set(rangeCalendar.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);

        // Today is shown at once, so the date check in validateInput passes without the user
        // opening the picker.
        voucherDate = formatDate(calendar.getTime());
        mTvDate.setText(voucherDate);

        //3.创建时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String timeStr = formatDate(date);
                voucherDate = timeStr;
                mTvDate.setText(voucherDate);
            }
        })
                .setDate(calendar)
                .setRangDate(rangeCalendar, maxDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                })
                .build();
        // When the picker runs as a dialog, its container is stretched to full width, and the
        // window is anchored at the bottom with a slide animation and a light dim of 0.1.
        Dialog mDialog = timePicker.getDialog();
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean unsavedData = hasUnsavedData();
        if (unsavedData) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false while the form is hidden (permission denied or not yet checked), so back never
     * prompts there. Otherwise any chosen warehouse, any goods line or non-empty remarks counts as
     * unsaved. The date and the default business type do not count, since they are filled in
     * automatically.
     */
    private boolean hasUnsavedData() {
        int visibility = mLlRootView.getVisibility();
        if (visibility != View.VISIBLE) {
            return false;
        }
        if (!TextUtils.isEmpty(outWarehouseName)
                || !TextUtils.isEmpty(inWarehouseName)
                || !goodsList.isEmpty()
                || !TextUtils.isEmpty(mEtRmarks.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The exit, save and save-and-submit confirmations all share the exitDialog field. A showing
     * dialog blocks another from opening, and the dismiss listener clears the field only if it
     * still refers to the dialog being dismissed.
     */
    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        if (exitDialog == null) {
            exitDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
            exitDialog.setOnDismissListener(d -> { if (exitDialog == d) exitDialog = null; });
            Window dialogWindow = exitDialog.getWindow();
            dialogWindow.setContentView(createExitView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        exitDialog.show();
    }

    private View createExitView() {
        View view = View.inflate(AddAllocationActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_add);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving discards all input without saving; the keyboard is hidden before finish.
                exitDialog.dismiss();
                exitDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.go_on_edit);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        });
        return view;
    }

    /**
     * Built like showExitDialog but with the save confirmation. Because it reuses the exitDialog
     * field, its content is built only when that field is null.
     */
    private void showSaveDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        if (exitDialog == null) {
            exitDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
            exitDialog.setOnDismissListener(d -> { if (exitDialog == d) exitDialog = null; });
            Window dialogWindow = exitDialog.getWindow();
            dialogWindow.setContentView(createSaveView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        exitDialog.show();
    }

    private void showSaveAndSubmitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        if (exitDialog == null) {
            exitDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
            exitDialog.setOnDismissListener(d -> { if (exitDialog == d) exitDialog = null; });
            Window dialogWindow = exitDialog.getWindow();
            dialogWindow.setContentView(createSaveAndSubmitView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        exitDialog.show();
    }

    /**
     * The right button confirms and starts a plain save through submitVoucher(false). The dialog
     * is closed straight away while the request runs behind the loading dialog.
     */
    private View createSaveView() {
        View view = View.inflate(AddAllocationActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        });
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交保存
                submitVoucher(false);
                exitDialog.dismiss();
                exitDialog = null;
            }
        });
        return view;
    }

    /**
     * Same as createSaveView, except that confirming calls submitVoucher(true), which posts to the
     * save-and-submit endpoint.
     */
    private View createSaveAndSubmitView() {
        View view = View.inflate(AddAllocationActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_save_and_submit);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        });
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交并保存
                submitVoucher(true);
                exitDialog.dismiss();
                exitDialog = null;
            }
        });
        return view;
    }

    /**
     * Asks before removing the line at selectedPosition. The dialog is built once and kept until
     * one of its buttons clears the field.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
            Window dialogWindow = deleteDialog.getWindow();
            dialogWindow.setContentView(createDeleteView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    private View createDeleteView() {
        View view = View.inflate(AddAllocationActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_good);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right_button);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认删除后执行的代码
                goodsList.remove(selectedPosition);
                allocationAdapter.notifyDataSetChanged();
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


    @Override
    protected void initImmersionBar() {
        // The status bar uses light text and the layout adjusts for the soft keyboard. The bottom
        // save bar is hidden while the keyboard is up and shown again when it closes.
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
    public void loadData2() {
        //检测权限
        checkPermission();
    }


    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
        outStockDialog = null;
        stockDialog = null;
    }

    /**
     * Asks the server whether the user may create transfer vouchers. A ret equal to App.errorCode
     * starts a token refresh, and App.isUpdateRequired makes sure only one refresh runs at a time.
     * On refresh success the app retries pending requests and this check runs again; on failure a
     * NOTIFY_BROKEN_NET event is posted.
     */
    private void checkPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/TransVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            // When a refresh is already running, this response is not handled
                            // further and the loading dialog stays open.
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
                            // Any other ret stores the result in MainActivity's static field,
                            // replacing any earlier value, and shows either the form or the
                            // no-permission view.
                            MainActivity.transVoucherNewAuth = response.body();
                            boolean hasNewAuth = MainActivity.transVoucherNewAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasNewAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasNewAuth ? View.GONE : View.VISIBLE);
                            if (hasNewAuth) {
                                initViews();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors are logged, and the loading dialog is closed with the
                        // flag true, as opposed to false on the normal path.
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Prepares the form once access is confirmed. The save-and-submit button is shown only when
     * the cached voucher flow status has transVoucher equal to 1. When it stays hidden, the plain
     * save button takes the red gradient style instead.
     */
    private void initViews() {

        // A missing stored value gives a null string, which Gson parses to null, so the button
        // keeps the visibility set in the layout.
        String voucherFlowJson = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
        VoucherFlowStatus.DataBean.InfoBean infoBean = App.getGson().fromJson(voucherFlowJson, VoucherFlowStatus.DataBean.InfoBean.class);
        if (infoBean != null) {
            int transVoucher = infoBean.getTransVoucher();
            if (transVoucher == 1) {
                tvSaveAndSubmit.setVisibility(View.VISIBLE);
            }
        }
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        // Both requests run with isFirstLoading true, which fills in the data and the default
        // business type without opening any dialog.
        loadWarehouses(true);
        loadBusinessTypes(true);
        initDatePicker();

        //recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine itemDecoration = new DividerLine();
        itemDecoration.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(itemDecoration);

    }

    /**
     * Built once and reused as a full-width bottom sheet. Its adapter is bound to the
     * businessTypes list as it was when the dialog was first built.
     */
    private void showBusinessTypeDialog() {
        if (businessTypeDialog != null && businessTypeDialog.isShowing()) {
            return;
        }
        if (businessTypeDialog == null) {
            businessTypeDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
            Window dialogWindow = businessTypeDialog.getWindow();
            View view = createBusinessTypeView();
            dialogWindow.setContentView(view);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            lp.gravity = Gravity.BOTTOM; //设置位置
            lp.y = 0; //设置Y轴偏移量
            dialogWindow.setAttributes(lp);
        }
        businessTypeDialog.show();
    }

    private View createBusinessTypeView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine itemDecoration = new DividerLine();
        itemDecoration.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        businessTypeAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, businessTypes);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped type is flagged as chosen, so the list shows a single selection.
                for (int i = 0; i < businessTypes.size(); i++) {
                    OutgoingClassInfoBean.DataBean.InfoBean.ListBean screenBean = businessTypes.get(i);
                    if (position == i) {
                        screenBean.setChoosed(true);
                    } else {
                        screenBean.setChoosed(false);
                    }
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean businessType = businessTypes.get(position);
                // Choosing a business type leaves the goods in place, unlike changing the source
                // warehouse.
                businessTypeName = businessType.getName();
                businessTypeId = businessType.getId();
                mTvBusinessType.setText(businessTypeName);
                businessTypeAdapter.notifyDataSetChanged();
                businessTypeDialog.dismiss();
            }
        });
        recyclerView.setAdapter(businessTypeAdapter);
        return view;
    }

    /**
     * Confirmation shown before changing the source warehouse while goods exist. It is built once,
     * and either button clears it.
     */
    private void showOutStockDialog() {
        if (outStockDialog != null && outStockDialog.isShowing()) {
            return;
        }
        if (outStockDialog == null) {
            outStockDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
            Window dialogWindow = outStockDialog.getWindow();
            dialogWindow.setContentView(createOutStockView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        outStockDialog.show();
    }

    private View createOutStockView() {
        View view = View.inflate(AddAllocationActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.tv_warm_out_stock_content);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outStockDialog.dismiss();
                outStockDialog = null;
            }
        });
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm);//确认
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leads to the source warehouse picker, loading the warehouses first if
                // they are not there yet.
                if (outWarehouses == null) {
                    loadWarehouses(false);
                } else {
                    //说明不是第一次加载
                    inOutType = 0;
                    showStockDialog();
                }
                outStockDialog.dismiss();
                outStockDialog = null;
            }
        });
        return view;
    }

    /**
     * Unlike the other dialogs, a new dialog and view are built on every call, so the list matches
     * the current inOutType. Only a dialog that is already showing stops this.
     */
    private void showStockDialog() {
        if (stockDialog != null && stockDialog.isShowing()) {
            return;
        }
        stockDialog = new Dialog(AddAllocationActivity.this, R.style.fileChooseDialogStyle);
        Window dialogWindow = stockDialog.getWindow();
        View view = createStockView();
        dialogWindow.setContentView(view);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM; //设置位置
        lp.y = 0; //设置Y轴偏移量
        dialogWindow.setAttributes(lp);
        stockDialog.show();
    }

    private View createStockView() {
        View view = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine itemDecoration = new DividerLine();
        itemDecoration.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        if (screenList == null) {
            screenList = new ArrayList<>();
        }
        // The copy is refilled each time from the list chosen by inOutType, so the destination and
        // source pickers never show each other's flags.
        screenList.clear();
        if (inOutType == 1) {
            //说明要展示入库仓库列表
            screenList.addAll(inWarehouses);
        } else {
            //说明要展示出库仓库列表
            screenList.addAll(outWarehouses);
        }
        screenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, screenList);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In the destination list only the chosen flags and the destination fields change;
                // the goods are not touched.
                if (inOutType == 1) {
                    //说明要展示入库仓库列表
                    for (int i = 0; i < inWarehouses.size(); i++) {
                        KeyValueScreenBean screenBean = inWarehouses.get(i);
                        if (position == i) {
                            screenBean.setChoosed(true);
                            inWarehouseName = screenBean.getKeyName();
                            inWarehouseId = screenBean.getValueName();
                            mTvInStock.setText(inWarehouseName);
                            LogUtils.log("入库仓库 KeyName: " + inWarehouseName);
                            LogUtils.log("入库仓库 ValueName: " + inWarehouseId);
                        } else {
                            screenBean.setChoosed(false);
                        }
                    }
                } else {
                    //说明要展示出库仓库列表
                    for (int i = 0; i < outWarehouses.size(); i++) {
                        KeyValueScreenBean screenBean = outWarehouses.get(i);
                        if (position == i) {
                            screenBean.setChoosed(true);
                            //有以下三种情况
                            // 1、第一次选中
                            // 2、选择的不一样的
                            // 3、选择的和上次一样的
                            if (!StringUtil.isNullOrEmpty(outWarehouseId) && outWarehouseId.equals(screenBean.getValueName())) {
                                //选择的是一样的
                                //不做任何操作
                                LogUtils.log("选择了同样的出库仓库");
                            } else {
                                //选择的是不一样的，或者是第一次选择
                                //需要清空购物车列表
                                goodsList.clear();
                                mRecyclerView.setVisibility(View.GONE);
                                rlTotal.setVisibility(View.GONE);
                                outWarehouseName = screenBean.getKeyName();
                                outWarehouseId = screenBean.getValueName();
                                mTvOutStock.setText(outWarehouseName);
                                LogUtils.log("出库仓库 KeyName: " + outWarehouseName);
                                LogUtils.log("出库仓库 ValueName: " + outWarehouseId);
                            }
                        } else {
                            screenBean.setChoosed(false);
                        }
                    }
                }
                screenAdapter.notifyDataSetChanged();
                // The dialog is dismissed after every tap, including a tap on the warehouse that
                // was already chosen.
                stockDialog.dismiss();
            }
        });
        recyclerView.setAdapter(screenAdapter);
        return view;
    }

    /**
     * Posts the default parameters and keeps the returned list when data.code is 0. With
     * isFirstLoading false the dialog opens at once. With true, the first type becomes the default
     * selection, and an empty list leaves the business type unset. A retry from the callback
     * repeats the request with the same flag.
     */
    private void loadBusinessTypes(final boolean isFirstLoading) {
        showLoadingDialog();
        String url = "http://api.inventory.example" + "/api/Common/GetTransVoucherBusinessType";
        LogUtils.log("获取出入库业务类型信息 url:  " + url);
        PostRequest request = OkGo.post(url);
        request.upJson(buildDefaultParams());
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadBusinessTypes(isFirstLoading);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("获取其他出入库业务类型信息 onCallBackSuccess:  " + response);
                OutgoingClassInfoBean businessTypeBean = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                if (businessTypeBean.getData().getCode() == 0) {
                    businessTypes = businessTypeBean.getData().getInfo().getList();
                    if (!isFirstLoading) {
                        showBusinessTypeDialog();
                    } else if (isFirstLoading && businessTypes.size() > 0) {
                        //默认选中列表中的第一个业务类型
                        OutgoingClassInfoBean.DataBean.InfoBean.ListBean businessType = businessTypes.get(0);
                        businessTypeName = businessType.getName();
                        businessTypeId = businessType.getId();
                        mTvBusinessType.setText(businessTypeName);
                    }
                }
            }
        });
    }

    /**
     * Fetches warehouses as one page of up to 1000 rows and builds both option lists from it,
     * giving each warehouse a name and id pair in each list. The data is used only when ret is the
     * success code and data.code is 0. The lists are then replaced wholesale, so earlier chosen
     * flags are lost.
     */
    private void loadWarehouses(final boolean isFirstLoading) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        WareHouseListWithoutDisableBean infoBean = new WareHouseListWithoutDisableBean();
        WareHouseListWithoutDisableBean.PaginationBean pagination = new WareHouseListWithoutDisableBean.PaginationBean();
        pagination.setPage(1);
        pagination.setRows(1000);
        infoBean.setPagination(pagination);
        map.put("info", infoBean);
        final String json4OkGo = buildParams(map);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        PostRequest request = OkGo.post("http://api.inventory.example/api/Warehouse/FindList");
        request.upJson(json4OkGo);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    // The retry is skipped once the activity is finishing.
                    if (AddAllocationActivity.this != null && !AddAllocationActivity.this.isFinishing()) {
                        loadWarehouses(isFirstLoading);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + response);
                MeteringBean meteringBean = App.getGson().fromJson(response, MeteringBean.class);
                if (meteringBean.getRet() == App.successCode) {
                    if (meteringBean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> list = meteringBean.getData().getInfo().getList();
                        inWarehouses = new ArrayList<>();
                        outWarehouses = new ArrayList<>();
                        for (MeteringBean.DataBean.InfoBean.ListBean bean : list) {
                            String name = bean.getName();
                            String id = bean.getId();

                            KeyValueScreenBean inWarehouse = new KeyValueScreenBean();
                            inWarehouse.setKeyName(name);
                            inWarehouse.setValueName(id);
                            inWarehouses.add(inWarehouse);

                            KeyValueScreenBean outWarehouse = new KeyValueScreenBean();
                            outWarehouse.setKeyName(name);
                            outWarehouse.setValueName(id);
                            outWarehouses.add(outWarehouse);
                        }
                        // With isFirstLoading false, the picker opens for whichever list inOutType
                        // currently points to.
                        if (!isFirstLoading) {
                            showStockDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the voucher from the header fields plus one detail per goods line. It posts to the
     * save endpoint, or to the save-and-submit endpoint when isSubmitted is true. Remarks and
     * expiry dates are set only when non-empty.
     */
    private void submitVoucher(final boolean isSubmitted) {

        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        AddAllocationJsonBean info = new AddAllocationJsonBean();
        info.setBusinessTypeId(businessTypeId);
        info.setBusinessTypeName(businessTypeName);
        info.setOutWarehouseId(outWarehouseId);
        info.setOutWarehouseName(outWarehouseName);
        info.setInWarehouseId(inWarehouseId);
        info.setInWarehouseName(inWarehouseName);
        info.setVoucherDate(voucherDate);
        String memo = mEtRmarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(memo)) {
            info.setMemo(memo);
        }
        List<AddAllocationJsonBean.DetailsBean> detailsList = new ArrayList<>();
        for (SlaesListBean.DataBean.InfoBean.ListBean goodsBean : goodsList) {
            AddAllocationJsonBean.DetailsBean detailsBean = new AddAllocationJsonBean.DetailsBean();
            // Lines without an inventoryId fall back to their own id, the same rule updateTotals
            // uses for counting kinds.
            String id = goodsBean.getInventoryId();
            if (StringUtil.isNullOrEmpty(id)) {
                id = goodsBean.getId();
            }
            detailsBean.setInventoryId(id);
            detailsBean.setInventoryCode(goodsBean.getCode());
            detailsBean.setInventorySpecification(goodsBean.getSpecification());
            detailsBean.setInventoryName(goodsBean.getName());
            detailsBean.setInventoryInvImg(goodsBean.getInvImg());
            detailsBean.setUnitName(goodsBean.getUnitName());
            detailsBean.setUnitId(goodsBean.getUnitId());
            detailsBean.setBatch(goodsBean.getBatch());
            String expiryDate = goodsBean.getExpiryDate();
            if (!StringUtil.isNullOrEmpty(expiryDate)) {
                detailsBean.setExpiryDate(expiryDate);
            }
            // Quantity is always given in the main unit. For multi-unit goods, quantity2 carries
            // shopCarCount in the second unit.
            detailsBean.setQuantity(goodsBean.getShopCarCount4MainUnit());

            //出库单价和出库金额的处理
            double outPrice = goodsBean.getOutPrice();
            detailsBean.setOutPrice(outPrice);

            double outAmount = goodsBean.getOutAmount();
            detailsBean.setOutAmount(outAmount);

            //入库单价和入库金额
            double inPrice = goodsBean.getInPrice();
            detailsBean.setInPrice(inPrice);

            double inAmount = goodsBean.getInAmount();
            detailsBean.setInAmount(inAmount);

            // The difference is in minus out for each line: in 120 and out 100 give 20.
            // updateTotals sums the same figure for the displayed total.
            double differenceAmount = inAmount - outAmount;
            detailsBean.setDifferenceAmount(differenceAmount);

            detailsBean.setChangeRate(goodsBean.getChangeRate());
            if (!goodsBean.isSingleUnit()) {
                detailsBean.setUnit2Name(goodsBean.getUnit2Name());
                detailsBean.setUnit2Id(goodsBean.getUnit2Id());
                detailsBean.setQuantity2(goodsBean.getShopCarCount());
                //有辅助单位的存货，单位2的单价按换算率计算
                detailsBean.setOutPrice2(outPrice * goodsBean.getChangeRate());
                detailsBean.setInPrice2(inPrice * goodsBean.getChangeRate());
            }

            detailsBean.setCode(goodsBean.getCode());
            detailsBean.setName(goodsBean.getName());
            detailsBean.setMemo(goodsBean.getMemo());
            detailsList.add(detailsBean);
        }
        info.setDetails(detailsList);
        map.put("info", info);

        final String json4OkGo = buildParams(map);
        LogUtils.log("新增调拨单json4OkGo: " + json4OkGo);

        String url;
        if (isSubmitted) {
            url = "http://api.inventory.example/api/TransVoucher/SaveSubmit";
        } else {
            url = "http://api.inventory.example/api/TransVoucher/Insert";
        }

        LogUtils.log("新增调拨单url: " + url);

        PostRequest request = OkGo.post(url);
        request.upJson(json4OkGo);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                //重新请求
                submitVoucher(isSubmitted);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                hideLoadingDialog(false);
                LogUtils.log("新增调拨单onCallBackSuccess: " + response);
                AddNewSalesOrderbean orderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                if (orderbean.getRet() == App.successCode) {
                    if (orderbean.getData().getCode() == 0) {
                        //通知调拨单列表刷新
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");

                        Intent intent = new Intent(AddAllocationActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("IS_FROM_ALLOCATION", true);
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

    /**
     * Formats a date as year-month-day, so the 5th of March of year Y becomes Y-03-05. A new
     * SimpleDateFormat is created on every call.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
