/*
 * Edits an existing sales order (tab 0), sales delivery (tab 1) or sales return (tab 2), or
 * creates a new document from a source order id when IS_FROM_RELATION is set. loadData2 reads the
 * intent extras and asks the server for edit permission. Only a positive answer shows the form and
 * calls loadOrderData, which fills the header fields and goodsList from either a conversion
 * request or the ORDER_INFO extra. The inventory and goods-edit screens replace goods through
 * EventBus events, and each change to goodsList is followed by refreshing the adapter and the
 * totals bar. Saving maps goodsList into AddSalesJsonBean detail rows, posts to an insert, update
 * or save-and-submit URL chosen by tab and mode, then opens SaveSuccessActivity and finishes.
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
import com.telnonia.aishuye.adapter.AddOrderAdapter;
import com.telnonia.aishuye.adapter.ChooseOutgoingClassAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddNewSalesOrderbean;
import com.telnonia.aishuye.bean.AddSalesJsonBean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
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
 * All state lives in instance fields shared by the request callbacks, dialogs, picker and EventBus
 * subscribers. No method takes the document as a parameter, so the order in which those fields are
 * set matters throughout.
 */
public class EditSalesOrderActivity extends BaseActivity {

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.iv_stock_arrow)
    ImageView mIvStockarrow;
    @BindView(R.id.tv_inventory_type)
    TextView mTvInventoryType;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_save_and_submit)
    TextView tvSaveAndSubmit;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rl_bottom_view)
    LinearLayout mRlBottomView;

    /**
     * Created only inside createOutgoingClassView, so it stays null until the outgoing class
     * dialog is first built; loadOutgoingClasses checks for null before handing it new data.
     */
    private ChooseOutgoingClassAdapter outgoingClassAdapter;

    /**
     * Set from the TAB_POSITION extra in loadData2. The title logic maps 0 to a sales order, 1 to
     * a delivery and any other value to a return, and most branches below test 0, 1 or > 0 in the
     * same way.
     */
    private int tabPosition = -1;
    /**
     * Set to null after either button is pressed, so showReplaceDialog builds a fresh dialog the
     * next time.
     */
    private Dialog replaceDialog;
    /**
     * Parsed form of voucherDate. The picker compares against it so that a delivery date earlier
     * than the voucher date is rejected; while it is null no such check runs.
     */
    private Date voucherDateValue;
    /**
     * Only the picker assigns this. fillOrderFields fills deliveryDate but not this value, so the
     * voucher-date check in the picker works only after a delivery date has been picked on this
     * screen.
     */
    private Date deliveryDateValue;
    private String outgoingClassName;
    /**
     * List returned by the outgoing class request. The dialog adapter is built on it and the click
     * handler marks the chosen entry in it.
     */
    private List<OutgoingClassInfoBean.DataBean.InfoBean.ListBean> outgoingClasses;
    private Dialog outgoingClassDialog;
    private String outgoingClassId;
    /**
     * Index of the last row whose child view was clicked. onInfoComplete and the delete dialog
     * both act on this index, so it must be set by the row click before either runs.
     */
    private int selectedPosition;
    private String orderId;
    /**
     * Read from IS_FROM_RELATION. When true, the screen creates a new document from the order
     * whose id is in orderId: it loads data through requestOrderDetail, saves through
     * saveNewVoucher and always warns on quit.
     */
    private boolean fromRelation;
    /**
     * True when a row was opened for editing and false when the inventory list was opened.
     * onInfoComplete uses it to decide whether the incoming bean id is a line id or an inventory
     * id.
     */
    private boolean fromGoodEdit;
    /**
     * Baseline document. hasUnsavedChanges compares the current fields against it, and both save
     * methods copy header values from it, so it must be set before either is called.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Rows shown by goodsAdapter. Totals, validation and both save payloads read from this list.
     */
    private List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList = new ArrayList<>();
    private AddOrderAdapter goodsAdapter;
    /**
     * One picker serves both date fields; pickingDeliveryDate must be set before each show so the
     * selection callback knows which field to update.
     */
    private TimePickerView timePicker;
    /**
     * Voucher date as a yyyy-MM-dd string. It is sent in the payload and passed to the inventory
     * and goods-edit screens.
     */
    private String voucherDate;
    /**
     * Mode flag for timePicker. True routes the picked date to the delivery date and all rows;
     * false routes it to the voucher date.
     */
    private boolean pickingDeliveryDate;
    /**
     * Header delivery date. For tab 0 it holds the expected delivery date and for other tabs the
     * actual delivery date, matching what fillOrderFields read and what the save methods send.
     */
    private String deliveryDate;

    private String partnerId;
    private String partnerName;
    /**
     * When true, fillOrderFields makes the save-and-submit button visible. For new documents it
     * comes from the stored flow status, and for edits from orderInfo.
     */
    private boolean flowVoucher;

    /* 退出 保存 保存并提交时的提醒框 */
    private Dialog confirmDialog;

    /**
     * 是否改变了数据
     */
    private boolean dataChanged;

    /**
     * 底部的总数量 总金额
     */
    private void refreshTotals() {
        // Sums every row; shopCarCount holds the auxiliary quantity for multi-unit rows and the
        // main quantity otherwise, so the count mixes units across rows.
        double totalFenShu = 0;
        double totalPrice = 0;
        for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {
            double shopCarCount = bean.getShopCarCount();
            double taxTotalAmount = bean.getTaxTotalAmount();
            totalPrice += taxTotalAmount;
            totalFenShu += shopCarCount;
        }
        mTvInventoryType.setText("存货种类：" + goodsList.size());
        // Only the count is made absolute, and only after summing. For example, return rows stored
        // as -2 and -3 sum to -5 and show as 5, while the money total keeps its sign.
        mTvTotalCount.setText("总数量：" + StringUtil.formatDecimal(Math.abs(totalFenShu)));
        mTvTotalMoney.setText("¥ " + StringUtil.formatDecimal(totalPrice));
    }

    /**
     * 读取传入参数 设置页面标题 然后验证权限
     */
    @Override
    public void loadData2() {
        // A missing extra defaults to 0, so the screen then behaves as a sales order.
        tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        orderId = getIntent().getStringExtra("ID");
        fromRelation = getIntent().getBooleanExtra("IS_FROM_RELATION", false);
        String title = fromRelation ? "新增" : "编辑";
        String subTitle = "";
        // Any tab other than 0 or 1 is titled as a return, matching the else branches used
        // elsewhere.
        if (tabPosition == 0) subTitle = "销售单";
        else if (tabPosition == 1) subTitle = "销货单";
        else subTitle = "退货单";
        mTvTitle.setText(title + subTitle);
        // loadOrderData sets this label again, so it stays correct even if only that path runs
        // after permission is granted.
        mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计交货日期" : "交货日期");

        // 权限验证 验证成功再加载
        checkEditAuth();
    }

    /* 选择客户的线性容器 */
    @BindView(R.id.ll_choose_partner)
    LinearLayout mLlChooseCustomer;
    /* 选择客户 */
    @BindView(R.id.tv_customer)
    TextView mtvCustomer;
    /* 底部交货日期 */
    @BindView(R.id.tv_delivery_date_title)
    TextView mTvDeliveryDateTitle;
    /* 底部交货日期的值 */
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    /* 交货日期右侧箭头 */
    @BindView(R.id.iv_delivery_date_arrow)
    ImageView mIvDeliveryDateArrow;
    /* 选择客户右侧的箭头 可能需要隐藏 */
    @BindView(R.id.ll_customer_button)
    LinearLayout mLlCustomerButton;
    /* 底部出库类别布局 销售单隐藏 */
    @BindView(R.id.ll_outgoing_class)
    LinearLayout mLlOutgoingClass;
    @BindView(R.id.tv_outgoing_class)
    TextView mTvOutgoingClass;
    @BindView(R.id.iv_outgoing_class_arrow)
    ImageView mIvOutgoingClassArrow;
    /* 单据日期 */
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /* 单据日期右侧的那个箭头 */
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;
    /* 备注栏 */
    @BindView(R.id.et_remarks)
    EditText mEtRmarks;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;


    /**
     * 销货单 业务类型 普通销售
     */
    private static final String SALE_ORDER_BUSINESS_TYPE_NORMAL_ID = "9395d9b9-c239-42b2-b38c-bbd969115169";
    /**
     * 退货单 业务类型 普通退货
     */
    private static final String SALES_REFUND_BUSINESS_TYPE_NORMAL_ID = "8d1df470-1b79-417d-b081-303587dc82c5";

    /**
     * Fills the form from one of two sources, then prepares the outgoing class row, the date
     * picker and the outgoing class list. It is called only after a successful permission check.
     */
    private void loadOrderData() {
        /* 新增跳转过来 需要去后台获取一些基础数据 */
        if (fromRelation) {
            // 如果是新增跳转过来的需要判断单据是否自动流转了
            String status = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
            VoucherFlowStatus.DataBean.InfoBean infoBean = App.getGson().fromJson(status, VoucherFlowStatus.DataBean.InfoBean.class);
            if (infoBean != null) {
                // Tab 1 reads the delivery flag and tab 2 the return flag; tab 0 never sets
                // flowVoucher on this path.
                if ((tabPosition == 1 && infoBean.getSaleDelivery() == 1) || (tabPosition == 2 && infoBean.getSaleRedDelivery() == 1)) {
                    flowVoucher = true;
                }
            }
            // Asynchronous: fillOrderFields runs later in the response handler, so the fields stay
            // empty until the request succeeds.
            requestOrderDetail();
        }
        /* 否则使用上级页面传来的订单信息 */
        else {
            // In edit mode the caller must pass ORDER_INFO; its flowVoucher value decides whether
            // save-and-submit appears.
            orderInfo = (FindOrderByIdBean.DataBean.InfoBean) getIntent().getSerializableExtra("ORDER_INFO");
            LogUtils.log("EditSalesOrderActivity 上级页面传来的对象: " + App.getGson().toJson(orderInfo));
            flowVoucher = orderInfo.isFlowVoucher();
            fillOrderFields();
        }
        // Sales orders have no outgoing class, so the row is hidden for tab 0 and shown for
        // deliveries and returns.
        mLlOutgoingClass.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
        mTvDeliveryDateTitle.setText(tabPosition == 0 ? "预计交货日期" : "交货日期");
        // The date fields call timePicker.show(), so the picker has to be built here before the
        // user can tap them.
        initDatePicker();
        /* 销货单与退货单预加载出库类别信息 不展示对话框 */
        if (tabPosition > 0) {
            // Passing true fetches the list without opening the dialog, so it is ready when the
            // user taps the row.
            loadOutgoingClasses(true);
        }
    }

    /**
     * 新增跳转过来的 需要去后台获取一些基础数据 包括客户 交货日期 单据日期 分类 备注 商品信息
     */
    private void requestOrderDetail() {
        // Sends the source order id to the server, which returns a prefilled document in the same
        // shape as ORDER_INFO. Tab 1 uses the order-to-delivery URL; every other tab uses the
        // delivery-to-return URL.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", orderId);
        String s = buildParams(params);
        String url = "";
        if (tabPosition == 1) {
            url = "https://api.orderdesk.example/api/SaleOrder/ToSaleDelivery";
        } else {
            url = "https://api.orderdesk.example/api/SaleDelivery/ToRedSaleDelivery";
        }
        LogUtils.log("EditSalesOrderActivity 通过id获取填充的订单信息 url: " + url);
        LogUtils.log("EditSalesOrderActivity 通过id获取填充的订单信息 paramsJson: " + s);
        showLoadingDialog();
        // The retry callback reissues the same request only while the activity is not finishing.
        OkGo.<String>post(url).upJson(s).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (EditSalesOrderActivity.this != null && !EditSalesOrderActivity.this.isFinishing()) {
                        requestOrderDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("EditSalesOrderActivity 通过id获取填充的订单信息 onCallBackSuccess: " + response);
                FindOrderByIdBean findOrderByIdBean = App.getGson().fromJson(response, FindOrderByIdBean.class);
                // Only a successful ret together with data code 0 fills the form. A non-zero data
                // code toasts the server message, and any other ret does nothing here.
                if (findOrderByIdBean.getRet() == App.successCode) {
                    if (findOrderByIdBean.getData().getCode() == 0) {
                        orderInfo = findOrderByIdBean.getData().getInfo();
                        fillOrderFields();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), findOrderByIdBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 填充控件 从后台查询到的信息
     */
    private void fillOrderFields() {
        /* 如果流程中包括销货单 或者 退货单 则有保存并提交按钮 */
        if (flowVoucher) {
            // The button is only ever made visible here, never hidden, so its starting visibility
            // comes from the layout.
            tvSaveAndSubmit.setVisibility(View.VISIBLE);
        }
        /* 如果保存并提交隐藏了 保存按钮布局置为红色背景 */
        if (tvSaveAndSubmit.getVisibility() == View.GONE) {
            mTvSave.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
        }
        /* 新增或已关联则不能改客户 大于0说明已关联 */
        double fromSaleDeliveryCount = orderInfo.getFromSaleDeliveryCount();
        double fromSaleOrderCount = orderInfo.getFromSaleOrderCount();
        if (fromRelation || fromSaleOrderCount > 0 || fromSaleDeliveryCount > 0) {
            mLlChooseCustomer.setEnabled(false);
            mtvCustomer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mLlCustomerButton.setVisibility(View.GONE);
        }
        // The same yyyy-MM-dd pattern as formatDate, so dates from the server and from the picker
        // share one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        /* 单据日期 */
        voucherDate = orderInfo.getVoucherDate();
        try {
            // On a parse failure the stack trace is printed and voucherDateValue keeps its old
            // value, null on first fill, which turns off the date-order check in the picker.
            voucherDateValue = sdf.parse(voucherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvDate.setText(voucherDate);
        /* 客户名称 */
        partnerName = orderInfo.getPartnerName();
        mtvCustomer.setText(partnerName);
        /* 客户id */
        partnerId = orderInfo.getPartnerId();
        /* 交货日期 */
        deliveryDate = tabPosition > 0 ? orderInfo.getDeliveryDate() : orderInfo.getExpectedDeliveryDate();
        mTvDeliveryDate.setText(deliveryDate);
        /* 出库类别id 销售单没有 */
        outgoingClassId = orderInfo.getOutStyleId();
        /* 出库类别名称 销售单没有 */
        outgoingClassName = orderInfo.getOutStyleName();
        mTvOutgoingClass.setText(orderInfo.getOutStyleName());
        /* 备注 */
        String memo = orderInfo.getMemo();
        mEtRmarks.setText(memo);
        /* 商品 */
        goodsList = new ArrayList<>();
        List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> details = orderInfo.getDetails();
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean bean : details) {
            SlaesListBean.DataBean.InfoBean.ListBean sale = new SlaesListBean.DataBean.InfoBean.ListBean();

            sale.setSourceVoucherTypeId(bean.getSourceVoucherTypeId());
            sale.setSourceVoucherCode(bean.getSourceVoucherCode());
            sale.setSourceVoucherId(bean.getSourceVoucherId());
            sale.setSourceVoucherDetailId(bean.getSourceVoucherDetailId());
            sale.setSaleOrderCode(bean.getSaleOrderCode());

            sale.setExpiryDate(bean.getExpiryDate());
            sale.setExpectArrivalDate(bean.getExpectArrivalDate());
            sale.setArrivalDate(bean.getArrivalDate());

            sale.setExpectedDeliveryDate(bean.getExpectedDeliveryDate());
            sale.setDeliveryDate(bean.getDeliveryDate());
            sale.setExpectedOrderDate(bean.getExpectedOrderDate());
            /* 规格型号 */
            sale.setSpecification(bean.getInventorySpecification());
            /* 仓库名称 */
            sale.setWarehouseName(bean.getWarehouseName());
            sale.setWarehouseId(bean.getWarehouseId());
            /* 单位 */
            sale.setUnitName(bean.getUnitName());
            sale.setUnitId(bean.getUnitId());
            /* 税率 */
            sale.setTaxRate(bean.getTaxRate());
            sale.setBatch(bean.getBatch());
            /* 仓库 */
            sale.setWareHouse(bean.getWarehouseName());
            sale.setWarehouseId(bean.getWarehouseId());
            // UnitBySaleId is filled with the inventory id, not a unit id.
            sale.setUnitBySaleId(bean.getInventoryId());
            /* 售价 */
            sale.setPrice(bean.getPrice());
            /* 图片 */
            sale.setInvImg(bean.getInventoryInvImg());
            /* 物料编码 */
            sale.setCode(bean.getCode());
            /* 物料名称 */
            sale.setName(bean.getName());
            /* 行备注 */
            sale.setMemo(bean.getMemo());
            sale.setTs(bean.getTs());
            /* id */
            sale.setId(bean.getId());
            /* 存货id */
            sale.setInventoryId(bean.getInventoryId());
            /* 存货编码 */
            sale.setInventoryCode(bean.getInventoryCode());
            /* 存货名称 */
            sale.setInventoryName(bean.getInventoryName());
            /* 含税单价 （原币） */
            sale.setTaxPrice(bean.getTaxPrice());
            /* 税额 （原币） */
            sale.setTaxAmount(bean.getTaxAmount());
            /* 换算率 */
            sale.setChangeRate(bean.getChangeRate());
            /* 无税金额 （原币） */
            sale.setAmount(bean.getTaxTotalAmount() - sale.getTaxAmount());
            /* 金额 （原币） */
            sale.setTaxTotalAmount(bean.getTaxTotalAmount());

            /* 交货日期 */
            sale.setExpectedDeliveryDate(bean.getExpectedDeliveryDate());
            /* 单据日期 */
            sale.setExpectedOrderDate(voucherDate);
            /* 辅单位名称 */
            sale.setUnit2Name(bean.getUnit2Name());
            /* 辅单位id */
            sale.setUnit2Id(bean.getUnit2Id());
            /* 辅单位售价 */
            sale.setPrice2(bean.getPrice() * sale.getChangeRate());
            /* 主数量 */
            sale.setShopCarCount4MainUnit(bean.getQuantity());
            /* 辅数量 */
            sale.setShopCarCount(StringUtil.isNullOrEmpty(bean.getUnit2Id()) ? bean.getQuantity() : bean.getQuantity2());
            /* 计算说明 */
            if (!StringUtil.isNullOrEmpty(bean.getUnit2Id()))
                sale.setChangeDesc("1" + bean.getUnit2Name() + "=" + bean.getChangeRate() + bean.getUnitName());
            /* 是否单一计量单位 */
            sale.setSingleUnit(StringUtil.isNullOrEmpty(bean.getUnit2Id()));
            /* 是否来自编辑页面 */
            sale.setFromEdit(true);
            /* 第二次编辑 */
            sale.setFromEditAgain(true);
            /* 是否已经完成编辑 */
            sale.setCompleteEdit(true);
            goodsList.add(sale);
        }
        /* 初始填充 视为未改变 */
        dataChanged = false;
        // The list was possibly hidden by an earlier delete of the last row, so it is shown again
        // before refreshing.
        mRecyclerView.setVisibility(View.VISIBLE);
        refreshGoodsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 291 is the request code used when opening PartnerListActivity. The result code is
            // not checked, so any returned data replaces the customer.
            if (requestCode == 291) {
                partnerId = data.getStringExtra("PARTNER_ID");
                partnerName = data.getStringExtra("PARTNER_NAME");
                mtvCustomer.setText(partnerName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When hasUnsavedChanges is true, back opens the quit confirmation instead of closing, and
        // that dialog's buttons decide whether to finish.
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 购物车单个商品编辑完成的回调
     */
    @Subscriber(tag = "COMPLETE_ORDER_INFO")
    public void onInfoComplete(SlaesListBean.DataBean.InfoBean.ListBean bean) {
        /* 不是编辑已有商品时 将id转存为存货id */
        String idTemp = bean.getId();
        if (!fromGoodEdit) {
            bean.setId("");
            bean.setInventoryId(idTemp);
        }
        LogUtils.log("EditSalesOrderActivity 编辑后的对象mTabPosition: " + tabPosition);
        LogUtils.log("EditSalesOrderActivity 编辑后的对象: " + App.getGson().toJson(bean));
        // Replaces the row at selectedPosition rather than searching by id, so it relies on the
        // row click that opened the edit screen having set the index.
        goodsList.remove(selectedPosition);
        goodsList.add(selectedPosition, bean);
        goodsAdapter.notifyDataSetChanged();
        /* 重新计算总价等 */
        refreshTotals();
        /* 改变过数据 */
        dataChanged = true;
    }

    /**
     * Receives the whole chosen list from the inventory screen and replaces every row.
     */
    @Subscriber(tag = "COMPLETE_CHOOSE")
    public void onMessage(List<SlaesListBean.DataBean.InfoBean.ListBean> goodsList) {
        LogUtils.log("EditSalesOrderActivity 接收到的购物车列表mTabPosition: " + tabPosition);
        LogUtils.log("EditSalesOrderActivity 接收到的购物车列表: " + App.getGson().toJson(this.goodsList));
        // Clearing and refilling keeps the same list instance that goodsAdapter holds, so
        // notifyDataSetChanged in refreshGoodsList shows the new rows.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        refreshGoodsList();
        dataChanged = true;
    }

    /**
     * Single click handler for the header, bottom bar and save buttons, switching on the clicked
     * view id.
     */
    @OnClick({R.id.rl_back, R.id.ll_choose_partner, R.id.tv_delivery_date, R.id.ll_outgoing_class,
            R.id.tv_date, R.id.iv_delivery_date_arrow, R.id.iv_date_arrow,
            R.id.tv_stock, R.id.tv_save, R.id.tv_save_and_submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                // The keyboard is hidden before onBackPressed so it does not stay open over the
                // quit dialog or the previous screen.
                hideSoftInput();
                onBackPressed();
                break;
            /* 选择客户 */
            case R.id.ll_choose_partner:
                intent = new Intent(this, PartnerListActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                // PARTNER_TYPE 1 is passed as given; the chosen partner comes back through
                // onActivityResult with request code 291.
                intent.putExtra("PARTNER_TYPE", 1);
                startActivityForResult(intent, 291);
                break;
            /* 交货日期 + 箭头 */
            case R.id.tv_delivery_date:
            case R.id.iv_delivery_date_arrow:
                // If any row already has an expected delivery date, the user is asked to confirm
                // first, because picking a header delivery date overwrites that date on every row.
                boolean needChoseReplace = false;
                if (goodsList.size() > 0) {
                    for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {
                        String expectedDeliveryDate = bean.getExpectedDeliveryDate();
                        String expectedDate = bean.getExpectedDeliveryDate();
                        if (!StringUtil.isNullOrEmpty(expectedDeliveryDate) && !StringUtil.isNullOrEmpty(expectedDate)) {
                            needChoseReplace = true;
                        }
                    }
                }
                if (needChoseReplace) {
                    // 弹窗(确定修改交货日期?)
                    showReplaceDialog();
                } else {
                    // The mode must be set before show so onTimeSelect writes to the delivery
                    // date.
                    pickingDeliveryDate = true;
                    timePicker.show();
                }
                break;
            case R.id.ll_outgoing_class: //出库类别
                showOutgoingClassDialog();
                break;
            case R.id.tv_date: //单据日期 + 箭头
            case R.id.iv_date_arrow:
                // False routes the next pick to the voucher date; the delivery date is then used
                // as the upper bound.
                pickingDeliveryDate = false;
                timePicker.show();
                break;

            case R.id.tv_stock: //选择存货
                // Cleared so that a later COMPLETE_ORDER_INFO treats the incoming id as an
                // inventory id.
                fromGoodEdit = false;
                intent = new Intent(this, InventoryList4SalesActivity.class);
                intent.putExtra("EXPECTED_DELIVERY_DATE", deliveryDate);
                intent.putExtra("EXPECTED_ORDER_DATE", voucherDate);
                intent.putExtra("TAB_POSITION", tabPosition);
                intent.putExtra("VOUCHER_DATE", voucherDate);
                /* 进入存货列表各商品数据要回显 需保留 */
                if (goodsList.size() > 0)
                    intent.putExtra("SHOP_CAR_LIST", App.getGson().toJson(goodsList));
                startActivity(intent);
                break;
            /* 保存 */
            case R.id.tv_save:
                // Validation runs first and the loading dialog is shown only when it passes.
                // fromRelation then selects insert or update, and submit is false here.
                if (validateInput()) {
                    showLoadingDialog();
                    if (fromRelation) {
                        /* 新增的保存 */
                        saveNewVoucher(false);
                    } else {
                        /* 编辑的保存 */
                        saveEditedVoucher(false);
                    }

                }
                break;
            /* 保存并提交 */
            case R.id.tv_save_and_submit:
                // Same path as save, but passing true makes both save methods pick the
                // save-and-submit URL.
                if (validateInput()) {
                    showLoadingDialog();
                    if (fromRelation) {
                        /* 新增的保存 */
                        saveNewVoucher(true);
                    } else {
                        /* 编辑的保存 */
                        saveEditedVoucher(true);
                    }
                }
                break;
        }
    }

    /**
     * Checks the displayed voucher date text, then the customer text, then that at least one row
     * exists, and stops at the first failure with a toast. The delivery date text is read but does
     * not affect the result.
     */
    private boolean validateInput() {
        String date = mTvDate.getText().toString();
        String customer = mtvCustomer.getText().toString();
        String deliveryDate = mTvDeliveryDate.getText().toString();
        if (StringUtil.isNullOrEmpty(date)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择日期");
            return false;
        } else if (StringUtil.isNullOrEmpty(customer)) {
            ToastUtil.showTextToast(App.getInstance(), "请选择客户");
            return false;
        } else if (goodsList.size() == 0) {
            ToastUtil.showTextToast(App.getInstance(), "请选择存货");
            return false;
        }
        return true;
    }

    /**
     * 编辑已有单据 保存或保存并提交 需要保留原有的字段
     *
     * @param submit 是否保存并提交
     */
    private void saveEditedVoucher(final boolean submit) {
        // Builds the update payload for an existing document, copying header fields from orderInfo
        // so the server receives the values it returned, then posts it and opens the success
        // screen on success.
        HashMap<String, Object> params = new HashMap<>();
        AddSalesJsonBean json = new AddSalesJsonBean();
        json.setPartnerId(partnerId);
        if (tabPosition == 0) {
            // 预计交货时间
            json.setExpectedDeliveryDate(deliveryDate);
        } else {
            // 交货日期
            json.setDeliveryDate(deliveryDate);
        }
        /* 存货数据 */
        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        // Only deliveries and returns carry a business type and outgoing class. Tab 1 gets the
        // normal-sale id and name, and tab 2 the normal-return pair.
        if (tabPosition != 0) {
            // 业务类型
            json.setBusinessTypeId(tabPosition == 1 ? SALE_ORDER_BUSINESS_TYPE_NORMAL_ID : SALES_REFUND_BUSINESS_TYPE_NORMAL_ID);
            json.setBusinessTypeName(tabPosition == 1 ? "普通销售" : "普通退货");
            // 出库类别名称
            json.setOutStyleName(outgoingClassName);
            // 出库类别id
            json.setOutStyleId(outgoingClassId);
        }
        /* 遍历填充数据 再添加 提交到后台的数据与列表数据结构有所不同 需要相应的调整 */
        for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {

            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            // Delivery and return rows carry batch, warehouse, expiry and actual delivery date;
            // sales order rows carry only the expected delivery date.
            if (tabPosition > 0) {
                // 批号
                detailsBean.setBatch(bean.getBatch());
                // 仓库
                detailsBean.setWarehouseId(bean.getWarehouseId());
                // 有效期至
                detailsBean.setExpiryDate(bean.getExpiryDate());
                // 交货日期
                detailsBean.setDeliveryDate(bean.getDeliveryDate());
            } else {
                detailsBean.setExpectedDeliveryDate(bean.getExpectedDeliveryDate());
            }
            // Source voucher fields link each row to the document it came from and are copied
            // unchanged.
            detailsBean.setSourceVoucherTypeId(bean.getSourceVoucherTypeId());
            detailsBean.setSourceVoucherCode(bean.getSourceVoucherCode());
            detailsBean.setSourceVoucherId(bean.getSourceVoucherId());
            detailsBean.setSourceVoucherDetailId(bean.getSourceVoucherDetailId());
            detailsBean.setSaleOrderCode(bean.getSaleOrderCode());
            // 存货id
            detailsBean.setInventoryId(bean.getInventoryId());
            // 存货编码
            detailsBean.setInventoryCode(bean.getCode());
            // 存货规格型号
            detailsBean.setInventorySpecification(bean.getSpecification());
            // 存货名称
            detailsBean.setInventoryName(bean.getName());
            // 主计量单位id
            detailsBean.setUnitId(bean.getUnitId());
            // 计量单位名称
            detailsBean.setUnitName(bean.getUnitName());
            // 主数量
            detailsBean.setQuantity(tabPosition == 2 ? -Math.abs(bean.getShopCarCount4MainUnit()) : bean.getShopCarCount4MainUnit());
            // 单价
            detailsBean.setPrice(Math.abs(bean.getPrice()));
            // 税率
            detailsBean.setTaxRate(bean.getTaxRate());
            // 含税单价
            detailsBean.setTaxPrice(Math.abs(bean.getTaxPrice()));

            // 税额
            detailsBean.setTaxAmount(tabPosition == 2 ? -Math.abs(bean.getTaxAmount()) : bean.getTaxAmount());
            // 无税金额
            detailsBean.setAmount(tabPosition == 2 ? -Math.abs(bean.getAmount()) : bean.getAmount());
            // 含税金额
            detailsBean.setTaxTotalAmount(tabPosition == 2 ? -Math.abs(bean.getTaxTotalAmount()) : bean.getTaxTotalAmount());

            /* 如果不是单一计量单位 辅单位的这些字段都需要 */
            if (!bean.isSingleUnit()) {

                // 辅计量单位id
                detailsBean.setUnit2Id(bean.getUnit2Id());
                // 辅计量单位名称
                detailsBean.setUnit2Name(bean.getUnit2Name());
                // 辅数量
                detailsBean.setQuantity2(tabPosition == 2 ? -Math.abs(bean.getShopCarCount()) : bean.getShopCarCount());
                // 辅单价
                detailsBean.setPrice2(Math.abs(bean.getPrice2()));
            }

            // 换算率
            detailsBean.setChangeRate(bean.getChangeRate());

            // 存货编码
            detailsBean.setCode(bean.getCode());
            // 存货名称
            detailsBean.setName(bean.getName());
            // 行备注
            detailsBean.setMemo(bean.getMemo());
            // Id
            detailsBean.setId(bean.getId());
            // 时间戳
            detailsBean.setTs(bean.getTs());

            details.add(detailsBean);
        }

        json.setDetails(details);
        // The voucher code and the fields below come from orderInfo, not from the form; only
        // partner, dates, outgoing class, rows and memo reflect edits.
        json.setVoucherCode(orderInfo.getVoucherCode());
        // 单据日期
        json.setVoucherDate(voucherDate);
        /* 下面的字段需要保留下来 */
        json.setVoucherStatusId(orderInfo.getVoucherStatusId());
        json.setDepartmentId(orderInfo.getDepartmentId());
        json.setDepartmentName(orderInfo.getDepartmentName());
        json.setUserInfoId(orderInfo.getUserInfoId());
        json.setUserInfoUserName(orderInfo.getUserInfoUserName());
        json.setCode(orderInfo.getCode());
        json.setName(orderInfo.getName());
        json.setId(orderInfo.getId());
        json.setTs(orderInfo.getTs());
        // 单据备注
        String remarks = mEtRmarks.getText().toString();
        // Blank remarks leave memo unset on the bean rather than sending an empty string.
        if (!StringUtil.isNullOrEmpty(remarks))
            json.setMemo(remarks);

        params.put("info", json);
        String params4OkGo = buildParams(params);
        LogUtils.log("编辑销售订单json4OkGo: " + params4OkGo);
        // The update URL is chosen by tab, sales order for 0 and delivery for the rest, and submit
        // then switches to the save-and-submit URL of the same type.
        String url = "";
        if (tabPosition == 0) {
            url = "https://api.orderdesk.example/api/SaleOrder/Update";
        } else {
            url = "https://api.orderdesk.example/api/SaleDelivery/Update";
        }
        if (submit) {
            if (tabPosition == 0)
                url = "https://api.orderdesk.example/api/SaleOrder/SaveSubmit";
            else
                url = "https://api.orderdesk.example/api/SaleDelivery/SaveSubmit";
        }
        LogUtils.log("编辑销售订单url: " + url);
        // Retry calls saveEditedVoucher again, so the payload is rebuilt from the current form
        // state rather than resent as it was.
        OkGo.<String>post(url).upJson(params4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                saveEditedVoucher(submit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("编辑销售订单 onCallBackSuccess: " + response);
                AddNewSalesOrderbean addNewSalesOrderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                // On success, NOTIFY_SAVE_SUCCESS is posted with an empty string so listeners
                // refresh, the success screen opens with the returned id, and this screen
                // finishes.
                if (addNewSalesOrderbean.getRet() == App.successCode) {
                    if (addNewSalesOrderbean.getData().getCode() == 0) {
                        /* 通知刷新列表 */
                        EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        Intent intent = new Intent(EditSalesOrderActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("ID", addNewSalesOrderbean.getData().getInfo().getId());
                        intent.putExtra("IS_FROM_EDIT", true);
                        startActivity(intent);
                        EditSalesOrderActivity.this.finish();
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), addNewSalesOrderbean.getData().getMsg());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Registration is tied to layout inflation and undone in onRelease; the
        // COMPLETE_ORDER_INFO and COMPLETE_CHOOSE subscribers only receive events while
        // registered.
        EventBus.getDefault().register(this);
        return R.layout.activity_edit_sales_order;
    }

    /**
     * 键盘弹出时隐藏底部的按钮布局
     */
    @Override
    protected void initImmersionBar() {
        // With keyboardEnable on, the listener hides the bottom totals and buttons while the
        // keyboard is up and restores them when it closes, so they do not sit above the keyboard.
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

    /**
     * 获取出库类别信息
     *
     * @param skipDialog 为true时获取后不展示选择对话框
     */
    private void loadOutgoingClasses(boolean skipDialog) {
        // Loads the outgoing classes. A data code of 0 stores the list and updates the adapter if
        // the dialog was already built; skipDialog false opens the dialog afterwards.
        OkGo.<String>post("https://api.orderdesk.example/api/Common/GetOutStyle").upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                loadOutgoingClasses(skipDialog);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("获取出库类别信息 onCallBackSuccess:  " + response);
                OutgoingClassInfoBean oCIB = App.getGson().fromJson(response, OutgoingClassInfoBean.class);
                if (oCIB.getData().getCode() == 0) {
                    outgoingClasses = oCIB.getData().getInfo().getList();
                    if (outgoingClassAdapter != null) outgoingClassAdapter.setNewData(outgoingClasses);

                    // The user-triggered path passes false so the dialog opens once data arrives;
                    // the preload in loadOrderData passes true.
                    if (!skipDialog) showOutgoingClassDialog();
                }
            }
        });
    }

    private void showOutgoingClassDialog() {
        // The dialog is built once. A class list loaded later is handed to its adapter.
        if (outgoingClassDialog != null && outgoingClassDialog.isShowing()) return;
        // Built once and reused. It is sized to the full display width and anchored to the bottom
        // edge.
        if (outgoingClassDialog == null) {
            outgoingClassDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = outgoingClassDialog.getWindow();
            window.setContentView(createOutgoingClassView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.y = 0;
            window.setAttributes(windowParams);
        }
        outgoingClassDialog.show();
    }

    private View createOutgoingClassView() {
        View inflate = View.inflate(this, R.layout.dialog_recycleview, null);
        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerLine dl = new DividerLine();
        dl.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dl.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        rv.addItemDecoration(dl);
        // The adapter wraps outgoingClasses as it is when the dialog is first built; later loads
        // reach it through setNewData.
        outgoingClassAdapter = new ChooseOutgoingClassAdapter(R.layout.item_textview_4_screen, outgoingClasses);
        outgoingClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the tapped entry is marked chosen, and every other entry is
                // cleared.
                for (int i = 0; i < outgoingClasses.size(); i++) {
                    outgoingClasses.get(i).setChoosed(position == i);
                }
                OutgoingClassInfoBean.DataBean.InfoBean.ListBean choosedClass = outgoingClasses.get(position);
                /* 名称 */
                outgoingClassName = choosedClass.getName();
                mTvOutgoingClass.setText(outgoingClassName);
                /* id */
                outgoingClassId = choosedClass.getId();
                outgoingClassAdapter.notifyDataSetChanged();
                outgoingClassDialog.dismiss();
            }
        });
        rv.setAdapter(outgoingClassAdapter);
        return inflate;
    }

    /**
     * 初始化时间选择器
     * <p>
     * 调用前 mTabPosition 必须赋值
     */
    private void initDatePicker() {

        // The selectable range runs from the earliest voucher date in MainActivity, or three years
        // before today if that is null, to 31 December ten years after the start year. For
        // example, a start year Y ends on December 31 of Y + 10; the Calendar month index 11 is
        // December.
        Calendar startDate = Calendar.getInstance();

        Calendar lastDayEndCalendar = MainActivity.minVoucherDateCalendar;
        if (lastDayEndCalendar == null) {
            lastDayEndCalendar = Calendar.getInstance();
            lastDayEndCalendar.setTime(new Date());
            lastDayEndCalendar.add(Calendar.YEAR, -3);
        }
        Calendar nextYearEndCalendar = Calendar.getInstance();
        nextYearEndCalendar.set(lastDayEndCalendar.get(Calendar.YEAR) + 10, 11, 31);

        /* 可选范围 起始日期至其十年后的12月31号 */
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // In voucher mode a date after the picked delivery date is rejected; in delivery
                // mode a date before the voucher date is rejected. A rejected pick shows a toast
                // and leaves the fields unchanged.
                String dateString = formatDate(date);
                if (!pickingDeliveryDate) {
                    /* 如果日期选择大于交货日期 */
                    if (deliveryDateValue != null) {
                        if (date.compareTo(deliveryDateValue) > 0) {
                            ToastUtil.showTextToast(App.getInstance(), "单据日期不得大于预计交货日期");
                            return;
                        }
                    }
                    voucherDate = dateString;
                    voucherDateValue = date;
                    mTvDate.setText(dateString);
                } else {
                    /* 如果交货日期小于单据日期 */
                    if (voucherDateValue != null) {
                        if (date.compareTo(voucherDateValue) < 0) {
                            ToastUtil.showTextToast(App.getInstance(), "交货日期不得小于单据日期");
                            return;
                        }
                    }
                    deliveryDate = dateString;
                    deliveryDateValue = date;
                    mTvDeliveryDate.setText(dateString);
                    // A new header delivery date is copied to every row: the expected delivery
                    // date for sales orders and the actual delivery date otherwise, matching the
                    // per-row field each save method sends.
                    if (goodsList.size() > 0) {
                        for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {
                            if (tabPosition == 0)
                                bean.setExpectedDeliveryDate(dateString);
                            else bean.setDeliveryDate(dateString);
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                }
            }
        }).setDate(startDate).setRangDate(lastDayEndCalendar, nextYearEndCalendar)
                .setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                }).build();

        // When the picker runs as a dialog, its container is stretched to full width at the
        // bottom, with a slide animation and a light dim.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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
     * 展示或刷新商品列表
     */
    private void refreshGoodsList() {
        // Creates the adapter and its click handling on the first call; later calls only notify
        // it. Totals are recomputed either way.
        LogUtils.log("转换成mShopCarList: " + App.getGson().toJson(goodsList));
        if (goodsAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            DividerLine dl = new DividerLine();
            dl.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            dl.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            mRecyclerView.addItemDecoration(dl);
            // The adapter takes its own mode numbers: tab 0 maps to 1, tab 1 to 2, and tab 2 to 3;
            // any other tab falls back to 1.
            int tabPositionTemp = 1;
            if (tabPosition == 1) tabPositionTemp = 2;
            else if (tabPosition == 2) tabPositionTemp = 3;
            goodsAdapter = new AddOrderAdapter(tabPositionTemp, R.layout.item_add_sales, goodsList);
            goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The index is recorded before either action, so the delete dialog and
                    // onInfoComplete both act on this row.
                    selectedPosition = position;
                    SlaesListBean.DataBean.InfoBean.ListBean bean = goodsList.get(position);
                    Intent intent;
                    switch (view.getId()) {
                        case R.id.iv_del:
                            showDeleteDialog();
                            break;
                        case R.id.rl_item:
                            // Set so that onInfoComplete keeps the bean's id as the line id when
                            // this edit returns.
                            fromGoodEdit = true;
                            intent = new Intent(EditSalesOrderActivity.this, AddOrEditGoodActivity.class);
                            intent.putExtra("SALES_BEAN", bean);
                            intent.putExtra("TAB_POSITION", tabPosition);
                            intent.putExtra("IS_FROM_EDIT", true);
                            intent.putExtra("IS_FROM_SALES", true);
                            intent.putExtra("IS_FROM_RELATION", fromRelation);
                            intent.putExtra("VOUCHER_DATE", voucherDate);
                            // Only returns open the goods editor in reduce mode.
                            intent.putExtra("IS_REDUCE_ORDER", tabPosition == 2);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // Re-shows the list when a previous delete of the last row hid it.
        if (mRecyclerView.getVisibility() == View.GONE)
            mRecyclerView.setVisibility(View.VISIBLE);
        /* 重新计算总价等 */
        refreshTotals();
    }


    /* 删除商品的对话框 */
    private Dialog deleteDialog;

    /**
     * Builds the delete confirmation. The confirm button removes the row at selectedPosition,
     * hides the list when it becomes empty, recomputes totals and marks the data as changed.
     */
    private View createDeleteView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.del_good);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nulling the field makes showDeleteDialog build a new dialog and view next time.
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView deleteButton = (TextView) view.findViewById(R.id.tv_right_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is by index, not by object, so it relies on selectedPosition still
                // matching the row that was tapped.
                goodsList.remove(selectedPosition);
                goodsAdapter.notifyDataSetChanged();
                if (goodsList.size() == 0)
                    mRecyclerView.setVisibility(View.GONE);
                refreshTotals();
                deleteDialog.dismiss();
                deleteDialog = null;
                /* 改变过数据 */
                dataChanged = true;
            }
        });
        return view;
    }

    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) return;
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    /**
     * Builds the dialog asking whether to overwrite row delivery dates. Confirm puts the picker in
     * delivery mode and opens it; cancel just closes it.
     */
    private View createReplaceView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_replace);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceDialog.dismiss();
                replaceDialog = null;
            }
        });
        TextView deleteButton = (TextView) view.findViewById(R.id.tv_right_button);
        deleteButton.setText(R.string.confirm2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickingDeliveryDate = true;
                timePicker.show();
                replaceDialog.dismiss();
                replaceDialog = null;
            }
        });
        return view;
    }

    private void showReplaceDialog() {
        if (replaceDialog != null && replaceDialog.isShowing()) return;
        if (replaceDialog == null) {
            replaceDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = replaceDialog.getWindow();
            window.setContentView(createReplaceView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        replaceDialog.show();
    }

    /**
     * 新增单据 保存或保存并提交
     *
     * @param submit 是否保存并提交
     */
    private void saveNewVoucher(final boolean submit) {

        // Builds the insert payload for a new document. Unlike the edit payload it also sends the
        // warehouse name, sends no line id or ts, and copies only the voucher code from orderInfo.
        HashMap<String, Object> params = new HashMap<>();
        AddSalesJsonBean asjb = new AddSalesJsonBean();
        // 客户id
        asjb.setPartnerId(partnerId);
        // 存货数据
        ArrayList<AddSalesJsonBean.DetailsBean> details = new ArrayList<>();
        if (tabPosition == 0) {
            // 预计交货日期
            asjb.setExpectedDeliveryDate(deliveryDate);
        } else {
            // 交货日期
            asjb.setDeliveryDate(deliveryDate);
        }
        if (tabPosition != 0) {
            // 出库类别名称
            asjb.setOutStyleName(outgoingClassName);
            // 出库类别id
            asjb.setOutStyleId(outgoingClassId);
            // 业务类型
            asjb.setBusinessTypeId(tabPosition == 1 ? SALE_ORDER_BUSINESS_TYPE_NORMAL_ID : SALES_REFUND_BUSINESS_TYPE_NORMAL_ID);
            asjb.setBusinessTypeName(tabPosition == 1 ? "普通销售" : "普通退货");
        }
        // 遍历填充数据 再添加 提交到后台的数据与列表数据结构有所不同 需要相应的调整
        for (SlaesListBean.DataBean.InfoBean.ListBean bean : goodsList) {

            AddSalesJsonBean.DetailsBean detailsBean = new AddSalesJsonBean.DetailsBean();
            if (tabPosition > 0) {
                // 批号
                detailsBean.setBatch(bean.getBatch());
                // 仓库
                detailsBean.setWarehouseId(bean.getWarehouseId());
                // 仓库名称
                detailsBean.setWarehouseName(bean.getWarehouseName());
                // 有效期至
                detailsBean.setExpiryDate(bean.getExpiryDate());
                // 交货日期
                detailsBean.setDeliveryDate(bean.getDeliveryDate());
            } else {
                detailsBean.setExpectedDeliveryDate(bean.getExpectedDeliveryDate());
            }
            // 存货id
            detailsBean.setInventoryId(bean.getInventoryId());
            // 存货编码
            detailsBean.setInventoryCode(bean.getCode());
            // 存货规格型号
            detailsBean.setInventorySpecification(bean.getSpecification());
            // 存货名称
            detailsBean.setInventoryName(bean.getName());
            // 主计量单位id
            detailsBean.setUnitId(bean.getUnitId());
            // 计量单位名称
            detailsBean.setUnitName(bean.getUnitName());
            // 主数量
            detailsBean.setQuantity(tabPosition == 2 ? -Math.abs(bean.getShopCarCount4MainUnit()) : Math.abs(bean.getShopCarCount4MainUnit()));
            // 单价
            detailsBean.setPrice(Math.abs(bean.getPrice()));
            // 税率
            detailsBean.setTaxRate(bean.getTaxRate());
            // 含税单价
            detailsBean.setTaxPrice(Math.abs(bean.getTaxPrice()));


            // 税额
            detailsBean.setTaxAmount(tabPosition == 2 ? -Math.abs(bean.getTaxAmount()) : bean.getTaxAmount());
            // 无税金额
            detailsBean.setAmount(tabPosition == 2 ? -Math.abs(bean.getAmount()) : bean.getAmount());
            // 含税金额
            detailsBean.setTaxTotalAmount(tabPosition == 2 ? -Math.abs(bean.getTaxTotalAmount()) : Math.abs(bean.getTaxTotalAmount()));

            /* 如果不是单一计量单位 辅单位的这些字段都需要 */
            if (!bean.isSingleUnit()) {
                // 辅计量单位id
                detailsBean.setUnit2Id(bean.getUnit2Id());
                // 辅计量单位名称
                detailsBean.setUnit2Name(bean.getUnit2Name());
                // 辅数量
                detailsBean.setQuantity2(tabPosition == 2 ? -Math.abs(bean.getShopCarCount()) : Math.abs(bean.getShopCarCount()));
                // 辅单价
                detailsBean.setPrice2(Math.abs(bean.getPrice2()));
            }
            // 换算率
            detailsBean.setChangeRate(bean.getChangeRate());

            // 存货编码
            detailsBean.setCode(bean.getCode());
            // 存货名称
            detailsBean.setName(bean.getName());
            // 行备注
            detailsBean.setMemo(bean.getMemo());

            detailsBean.setSourceVoucherTypeId(bean.getSourceVoucherTypeId());
            detailsBean.setSourceVoucherCode(bean.getSourceVoucherCode());
            detailsBean.setSourceVoucherId(bean.getSourceVoucherId());
            detailsBean.setSourceVoucherDetailId(bean.getSourceVoucherDetailId());
            detailsBean.setSaleOrderCode(bean.getSaleOrderCode());

            details.add(detailsBean);
        }

        asjb.setDetails(details);
        // orderInfo here is the document returned by the conversion request, so its voucher code
        // is reused for the new one.
        asjb.setVoucherCode(orderInfo.getVoucherCode());
        // 单据日期
        asjb.setVoucherDate(voucherDate);
        // 单据备注
        String remarks = mEtRmarks.getText().toString();
        if (!StringUtil.isNullOrEmpty(remarks))
            asjb.setMemo(remarks);
        params.put("info", asjb);
        String params4OkGo = buildParams(params);
        LogUtils.log("新增销售(销货,退货)单json4OkGo: " + params4OkGo);
        String url = "";
        if (tabPosition == 0) {
            url = "https://api.orderdesk.example/api/SaleOrder/Insert";
        } else {
            url = "https://api.orderdesk.example/api/SaleDelivery/Insert";
        }
        if (submit) {
            if (tabPosition == 0) {
                url = "https://api.orderdesk.example/api/SaleOrder/SaveSubmit";
            } else {
                url = "https://api.orderdesk.example/api/SaleDelivery/SaveSubmit";
            }
        }
        LogUtils.log("新增销售(销货,退货)单url: " + url);
        LogUtils.log("是否来自关联订单 mIsFromRelation: " + fromRelation);
        OkGo.<String>post(url).upJson(params4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                saveNewVoucher(submit);
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("新增销售(销货,退货)单 onCallBackSuccess: " + response);
                AddNewSalesOrderbean salesOrderbean = App.getGson().fromJson(response, AddNewSalesOrderbean.class);
                if (salesOrderbean.getRet() == App.successCode) {
                    if (salesOrderbean.getData().getCode() == 0) {
                        // New documents post a bean with the new id and tab under
                        // NOTIFY_SAVE_SUCCESS, so listeners can tell which tab to refresh.
                        // Otherwise an empty string is posted under the same tag.
                        if (fromRelation) {
                            /* 通知刷新列表 */
                            Info4NotifyRefreshBean info4NotifyRefreshBean = new Info4NotifyRefreshBean();
                            info4NotifyRefreshBean.setOrderId(salesOrderbean.getData().getInfo().getId());
                            info4NotifyRefreshBean.setTabPosition(tabPosition);
                            EventBus.getDefault().post(info4NotifyRefreshBean, "NOTIFY_SAVE_SUCCESS");
                        } else {
                            /* 通知刷新销售单列表 */
                            EventBus.getDefault().post("", "NOTIFY_SAVE_SUCCESS");
                        }
                        Intent intent = new Intent(EditSalesOrderActivity.this, SaveSuccessActivity.class);
                        intent.putExtra("ID", salesOrderbean.getData().getInfo().getId());
                        intent.putExtra("IS_FROM_EDIT", true);
                        startActivity(intent);
                        EditSalesOrderActivity.this.finish();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), salesOrderbean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Confirmation content for save-and-submit. Confirm shows loading and saves with submit set to
     * true before closing the dialog.
     */
    private View createSaveSubmitView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_save_and_submit);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView deleteButton = (TextView) view.findViewById(R.id.tv_right_button);
        deleteButton.setText(R.string.confirm2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                if (fromRelation) {
                    /* 新增的保存 */
                    saveNewVoucher(true);
                } else {
                    /* 编辑的保存 */
                    saveEditedVoucher(true);
                }
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /**
     * confirmDialog is shared by the save, save-and-submit and quit dialogs. Its content is built
     * only when the field is null, so its dismiss listener nulls it, also when back or an outside tap
     * skips the buttons. That way each show builds the content it needs instead of reusing another's view.
     */
    private void showSaveSubmitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // The listener clears the field only if it still points at this dialog, so dismissing
            // an older dialog cannot null a newer one.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveSubmitView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * Confirmation content for a plain save. Confirm runs the same save path with submit set to
     * false.
     */
    private View createSaveView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_save);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        TextView deleteButton = (TextView) view.findViewById(R.id.tv_right_button);
        deleteButton.setText(R.string.confirm2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                if (fromRelation) {
                    /* 新增的保存 */
                    saveNewVoucher(false);
                } else {
                    /* 编辑的保存 */
                    saveEditedVoucher(false);
                }
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    private void showSaveDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            // Same guarded clearing as the save-and-submit dialog, so the next dialog built on
            // confirmDialog gets its own content.
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createSaveView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /**
     * 新增与编辑界面对当前页面做改动后退出时给出提醒
     */
    private boolean hasUnsavedChanges() {
        /* 页面不可见(无权限)时不提示 */
        if (mLlRootView.getVisibility() != View.VISIBLE) return false;
        /* 新增的直接提示 */
        if (fromRelation) return true;
        /* 从编辑界面进来的 如果编辑的内容有改变则提示 */
        if (voucherDate != null && !voucherDate.equals(orderInfo.getVoucherDate())) return true;
        // A null partnerId is never reported as a change. Otherwise any difference from the loaded
        // partner id counts.
        if (partnerId != null && !partnerId.equals(orderInfo.getPartnerId())) return true;
        // The delivery date is compared with the field that matches the tab: expected delivery for
        // sales orders, actual delivery for the rest.
        if (deliveryDate != null) {
            /* 从编辑过来的 如果对应的字段值有改变则提示 */
            if (tabPosition == 0 && !deliveryDate.equals(orderInfo.getExpectedDeliveryDate()))
                return true;
            else if (tabPosition > 0 && !deliveryDate.equals(orderInfo.getDeliveryDate()))
                return true;
        }
        // Covers row changes: edited, chosen or deleted goods all set this flag.
        if (dataChanged) return true;
        // When the original memo is null, any non-empty text counts as a change. Otherwise the
        // text must match exactly, so even an added space counts.
        if (orderInfo.getMemo() == null) {
            if (!TextUtils.isEmpty(mEtRmarks.getText().toString())) return true;
        } else {
            if (!mEtRmarks.getText().toString().equals(orderInfo.getMemo()))
                return true;
        }
        // Compares the outgoing class id only after the user has a value; a null id is not a
        // change.
        if (outgoingClassId != null && !outgoingClassId.equals(orderInfo.getOutStyleId()))
            return true;
        return false;
    }

    private void showQuitDialog() {
        // Shares confirmDialog with the save dialogs; the field is null once a dialog has closed, so
        // the quit content is always built.
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        // Built with the same guarded dismiss listener as the save dialogs, so the quit content is
        // not reused by them later.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            confirmDialog.setOnDismissListener(d -> { if (confirmDialog == d) confirmDialog = null; });
            Window window = confirmDialog.getWindow();
            window.setContentView(createQuitView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        confirmDialog.show();
    }

    /* 退出时有更改则给出的提示框 */
    private View createQuitView() {
        // The message differs for new documents and edits. The left button discards and finishes;
        // the right button keeps editing and only closes the dialog.
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(R.string.warm_quit_edit);
        if (fromRelation) tv.setText(R.string.warm_quit_add);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
                hideSoftInput();
                finish();
            }
        });

        TextView deleteButton = (TextView) view.findViewById(R.id.tv_right_button);
        deleteButton.setText(R.string.go_on_edit);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        return view;
    }

    /* 检查编辑的权限 */
    private void checkEditAuth() {
        /* 销售单 */
        if (tabPosition == 0) {
            // Sales orders use the sales order permission endpoint; deliveries and returns share
            // the delivery endpoint.
            checkOrderAuth();
        } else { /* 销货单 退货单 */
            checkDeliveryAuth();
        }
    }

    /* 销售单编辑权限 有权限才显示页面并加载数据 */
    private void checkOrderAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orderdesk.example/api/SaleOrder/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {
                        // A ret equal to App.errorCode marks an expired token.
                        // App.isUpdateRequired lets only one refresh run at a time, and while it
                        // is set, further error responses here do nothing. The failure callback
                        // clears the flag, hides the loading dialog and posts NOTIFY_BROKEN_NET. The
                        // success callback clears the flag, calls retryRequests and runs this check
                        // again.
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
                            /* token失效 */
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                // 刷新token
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
                                        checkOrderAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The result is also cached in a static field on MainActivity. hasAuth
                            // switches between the form and the no-permission view, and hiding the
                            // form also stops hasUnsavedChanges from warning on back.
                            MainActivity.saleOrderEditAuth = permissionBeanResponse.body();
                            boolean hasAuth = MainActivity.saleOrderEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            // Data is loaded only after permission is confirmed, so without
                            // permission orderInfo stays null and the form stays empty.
                            if (hasAuth) loadOrderData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are printed, the loading dialog is closed and the network warning shown.
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    /* 销货单 退货单编辑权限 有权限才显示页面并加载数据 */
    private void checkDeliveryAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.orderdesk.example/api/SaleDelivery/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {
                        // Same token handling as the sales order check. Here the success callback
                        // re-runs checkDeliveryAuth, so the delivery permission is the one
                        // retried.
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
                            /* token失效 */
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                // 刷新token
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
                                        checkDeliveryAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // Stores the result in the delivery cache on MainActivity rather than
                            // the sales order one, then shows the form or the no-permission view
                            // the same way.
                            MainActivity.saleDeliveryEditAuth = permissionBeanResponse.body();
                            boolean hasAuth = MainActivity.saleDeliveryEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) loadOrderData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failed request ends here with the loading dialog hidden and passing
                        // true, as in the sales order check.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Uses the same yyyy-MM-dd pattern that fillOrderFields parses, so picked dates and server
     * dates compare and display alike. A new formatter is created on each call.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
