/*
 * Shows one finished-product inbound voucher read-only and drives its approval workflow. loadData2
 * takes the voucher id from the launching intent and calls checkViewAuth; only when view
 * permission is granted does loadVoucherById fetch the voucher. Every successful fetch or workflow
 * response overwrites orderInfo, refills detailList in place and calls fillViewData, which in turn
 * runs bindVoucherInfo and calculateTotals. bindVoucherInfo labels the bottom buttons, and
 * handleButtonClick dispatches on those same labels, opening a confirmation dialog held in the
 * single dialog field. Approve, reject and un-audit first pass a HasAuditAuth check, while read
 * and revoke send their request directly; save events from the edit screens trigger a reload, and
 * each workflow success broadcasts NOTIFY_EXAMINE_SUCCESS.
 */
package com.telnonia.aishuye.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.LookErpOrderAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.CommonOrderListBean;
import com.telnonia.aishuye.bean.FindOrderByIdBean;
import com.telnonia.aishuye.bean.Info4NotifyRefreshBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SalesOrderListJsonBean;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//查看成品入库单
public class LookProductInStockActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Edit icon, shown only for flow vouchers whose canEdit flag is set; it is also the view that
     * the 编辑 button forwards its click to.
     */
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Revoke icon: on flow vouchers its visibility follows canRevokeAudit, and a tap opens the
     * revoke confirmation.
     */
    @BindView(R.id.iv_chexiao)
    ImageView ivCheXiao;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.iv_order_date)
    ImageView mIvOrderDate;
    @BindView(R.id.tv_date)
    TextView mTvOrderDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_business_type_arrow)
    ImageView mIvBusinessTypeArrow;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.ll_choose_department)
    LinearLayout mLlDepartment;

    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * Shown instead of mLlRootView when the view-permission check answers no; checkViewAuth
     * toggles the two as a pair.
     */
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.tv_in_stock_type)
    TextView mTvInStockType;
    @BindView(R.id.ll_total_inventory_info)
    LinearLayout mLlTotalInventoryInfo;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_tax_price)
    TextView mTvTotalTaxPrice;
    /**
     * Made visible by fillViewData when the voucher reports linked red or blue vouchers; tapping
     * it runs fetchRelevantOrders.
     */
    @BindView(R.id.ll_relevant_order)
    LinearLayout mLlRelevantOrder;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.tv_relevant_order)
    TextView mTvRelevantOrder;
    @BindView(R.id.ll_log)
    LinearLayout mLlog;
    /**
     * The three bottom buttons have no fixed action: bindVoucherInfo writes their labels, and
     * handleButtonClick picks the action from whatever label is showing.
     */
    @BindView(R.id.tv_button1)
    TextView mTvButton1;
    @BindView(R.id.tv_button2)
    TextView mTvButton2;
    @BindView(R.id.tv_button3)
    TextView mTvButton3;
    /**
     * Bottom action bar; fillViewData shows it on every render, and bindVoucherInfo may hide it
     * again when no button applies.
     */
    @BindView(R.id.ll_bottom_item_4_look)
    LinearLayout mLlBottomItem4Look;

    /**
     * Pull-to-refresh host; its listener is attached only after view permission is granted, and
     * only refresh is enabled, never load-more.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Id of the voucher on screen, first read from the ID extra and replaced when an
     * Info4NotifyRefreshBean save event arrives; every voucher request here sends it as Id.
     */
    private String voucherId;//入库单id
    /**
     * Latest voucher returned by any load or workflow call; null until the first successful
     * response, so the edit and relevant-order paths rely on a load having finished.
     */
    private FindOrderByIdBean.DataBean.InfoBean orderInfo;
    /**
     * Created on the first response and afterwards cleared and refilled rather than reassigned, so
     * it stays the same instance that was handed to the adapter.
     */
    private List<FindOrderByIdBean.DataBean.InfoBean.DetailsBean> detailList;//呈现数据列表

    private boolean isLoaded;
    /**
     * One slot shared by every confirmation dialog: a show method builds a new dialog only when
     * this is null, and the button handlers and the dismiss listener reset it to null.
     */
    private Dialog dialog;
    /**
     * Built once, on the first non-empty detail list; later renders only call notifyDataSetChanged
     * on it.
     */
    private LookErpOrderAdapter adapter;
    private boolean isSubmitting;
    /**
     * Last linked-voucher list response; when it holds more than one entry it is serialized whole
     * and passed to the chooser screen.
     */
    private CommonOrderListBean relevantOrderBean;
    /**
     * True when the business type name equals 自制退库; it picks the red or blue wording of the
     * linked-voucher row and decides whether linked vouchers are looked up by source ids or by
     * this voucher's id.
     */
    private boolean isSelfMadeReturn;
    private String businessTypeName;
    private String businessTypeId;
    
    @BindView(R.id.tv_voucher_class_title)
    TextView tv_voucher_class_title;

    /**
     * Single click entry for the header icons, the linked-voucher row, the log row and the three
     * bottom buttons; handleButtonClick also calls it directly to reuse the edit navigation.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.ll_relevant_order, R.id.tv_button1, R.id.tv_button2, R.id.tv_button3, R.id.ll_log, R.id.iv_chexiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                hideSoftInput();
                finish();
                break;
            case R.id.iv_chexiao:
                showRevokeDialog();
                break;
            case R.id.iv_edit:
                // Passes the loaded orderInfo along with the id, so this branch depends on a
                // completed load.
                Intent intent = new Intent(this, EditProductInStockActivity.class);
                intent.putExtra("ID", voucherId);
                intent.putExtra("ORDER_INFO", orderInfo);
                startActivity(intent);
                break;
            case R.id.ll_log:
                // The log screen receives the same id plus a true IS_FROM_PRODUCT_IN_STOCK flag.
                Intent intentLog = new Intent(this, OperationLogActivity.class);
                intentLog.putExtra("ID", voucherId);
                intentLog.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                startActivity(intentLog);
                break;
            case R.id.ll_relevant_order:
                fetchRelevantOrders();
                break;
            case R.id.tv_button1:
                // Bottom buttons are dispatched by their current text, because the same view can
                // mean 阅读, 弃审, 退库 and so on, depending on the voucher state.
                handleButtonClick(mTvButton1.getText().toString());
                break;
            case R.id.tv_button2:
                handleButtonClick(mTvButton2.getText().toString());
                break;
            case R.id.tv_button3:
                handleButtonClick(mTvButton3.getText().toString());
                break;
            default:
        }
    }


    //撤销审核弹窗
    private void showRevokeDialog() {
        // Does nothing while the shared dialog is already on screen, so a double tap cannot stack
        // two dialogs; a hidden instance that is still non-null is shown again unchanged.
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.fileChooseDialogStyle);
                Window window = dialog.getWindow();
                window.setContentView(createRevokeDialogView());
                // Clears the shared slot on any dismissal, including back press or an outside
                // touch; the identity check keeps a late dismiss of an older dialog from wiping a
                // newer one.
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    //撤销审核类型弹框布局
    private View createRevokeDialogView() {
        // Inflated without a parent because the view becomes the dialog window's content, which is
        // why the lint warning is suppressed.
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_content);
        tvTitle.setText(R.string.warm_revoke);

        TextView tvLeft = dialogView.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the slot is nulled here and again in the dismiss
                // listener, so it ends empty either way.
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvRight = dialogView.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the revoke request at once, without the HasAuditAuth pre-check
                // used by the approve and un-audit paths, then closes the dialog.
                showLoadingDialog();
                revokeAudit();
                dialog.dismiss();
                dialog = null;
            }
        });
        return dialogView;
    }

    //计算合计部分
    private void calculateTotals() {
        // Sums the amount of every detail line; for example, lines of 12.5 and 7.5 give 20, which
        // StringUtil.formatDecimal formats and the currency sign resource prefixes. With no
        // details the loop adds nothing and the total starts from zero.
        double totalPrice = 0;
        for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detailsBean : detailList) {
            totalPrice += detailsBean.getAmount();
        }
        mTvTotalPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(totalPrice));

        double totalTaxPrice = Math.abs(0);
        mTvTotalTaxPrice.setText(getResources().getString(R.string.rmb_icon) + StringUtil.formatDecimal(totalTaxPrice));
    }

    /**
     * Same single-slot pattern as the revoke dialog, with content from createUnAuditDialogView.
     */
    private void showUnAuditDialog() {
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.fileChooseDialogStyle);
                Window window = dialog.getWindow();
                window.setContentView(createUnAuditDialogView());
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    //弃审弹框布局
    private View createUnAuditDialogView() {
        // Confirm in this dialog leads to checkUnAuditAuth, so the un-audit request goes out only
        // after the permission endpoint answers with code 0.
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_content);
        tvTitle.setText(R.string.warm_un_examine);

        TextView tvLeft = dialogView.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvRight = dialogView.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                checkUnAuditAuth();
                dialog.dismiss();
                dialog = null;
            }
        });
        return dialogView;
    }

    //填充页面
    private void fillViewData() {
        // The bar is made visible before bindVoucherInfo runs because bindVoucherInfo may hide it
        // again when no action applies; swapping these two steps would change the final
        // visibility.
        mLlBottomItem4Look.setVisibility(View.VISIBLE);
        businessTypeName = orderInfo.getBusinessTypeName();
        businessTypeId = orderInfo.getBusinessTypeId();
        // Recomputed on every render, so a reload that changes the business type also changes how
        // fetchRelevantOrders builds its query.
        isSelfMadeReturn = "自制退库".equals(businessTypeName);
        //业务类型
        mTvBusinessType.setText(businessTypeName);

        //入库类型
        mTvInStockType.setText(orderInfo.getInStyleName());

        String orderSn = orderInfo.getVoucherCode();
        mTvOrderSn.setText(orderSn);
        String orderDate = orderInfo.getVoucherDate();
        mTvOrderDate.setText(orderDate);
        // Status text, header icons and bottom button labels all come from the voucher's flags.
        bindVoucherInfo();
        mTvDepartment.setText(orderInfo.getDepartmentName());

        // With an empty detail list the RecyclerView and adapter are left untouched. The first
        // non-empty list sets up the layout manager, a 1dp gray divider and the adapter; later
        // lists only notify the existing adapter, which relies on detailList being refilled in
        // place.
        if (detailList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                DividerLine divider = new DividerLine();
                divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
                divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
                mRecyclerView.addItemDecoration(divider);
                adapter = new LookErpOrderAdapter(-1, R.layout.item_add_sales, detailList);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Remarks are shown read-only on this screen.
        mTvRemarks.setEnabled(false);
        mTvRemarks.setText(orderInfo.getMemo());

        // A positive count of either linked red or linked blue vouchers reveals the row; for
        // example, counts 0 and 1 show it, while 0 and 0 leave its visibility as it was.
        double toRedProductVoucherCount = orderInfo.getToRedProductVoucherCount();
        double fromBlueProductVoucherCount = orderInfo.getFromBlueProductVoucherCount();
        if (toRedProductVoucherCount > 0 || fromBlueProductVoucherCount > 0) {
            //关联了其他成品入库单
            mTvRelevantOrder.setText(String.format("关联%s字产成品入库单", isSelfMadeReturn ? "蓝" : "红"));
            mLlRelevantOrder.setVisibility(View.VISIBLE);
        }
        // Runs last so the totals reflect the list that was just refilled.
        calculateTotals();
    }

    //请求关联了哪些生成的单据
    private void fetchRelevantOrders() {
        // Asks for page 1 with at most 100 rows, so linked vouchers beyond the first 100 are not
        // fetched.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        SalesOrderListJsonBean SalesOrderListJsonBean = new SalesOrderListJsonBean();
        SalesOrderListJsonBean.PaginationBean paginationBean = new SalesOrderListJsonBean.PaginationBean();
        paginationBean.setPage(1);//页码
        paginationBean.setRows(100);
        SalesOrderListJsonBean.setPagination(paginationBean);
        ArrayList<String> upIds = new ArrayList<>();
        // For a self-made return, the source voucher id of every detail line goes in as upIds, one
        // per line with duplicates kept; otherwise this voucher's own id goes in as downIds. The
        // same list object is used in both cases.
        if (isSelfMadeReturn) {
            //自制退库,按上游单据id查询
            for (FindOrderByIdBean.DataBean.InfoBean.DetailsBean detail : detailList) {
                upIds.add(detail.getSourceVoucherId());
            }
            SalesOrderListJsonBean.setUpIds(upIds);
        } else {
            //按下游单据id查询
            upIds.add(orderInfo.getId());
            SalesOrderListJsonBean.setDownIds(upIds);
        }
        // The query object is sent under the info key of the request body.
        map.put("info", SalesOrderListJsonBean);
        String paramsJson = buildParams(map);
        LogUtils.log("关联id查询产成品单列表json4OkGo: " + paramsJson);
        final String relevantUrl = "https://api.erp.example/api/ProductVoucher/FindList";
        LogUtils.log("关联id查询产成品单列表 url: " + relevantUrl);
        // The retry callback repeats the whole lookup, including the loading dialog.
        OkGo.<String>post(relevantUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                fetchRelevantOrders();
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("关联id查询产成品单列表 onCallBackSuccess:  " + s);
                // Kept in the field so the multi-result branch can serialize it.
                relevantOrderBean = App.getGson().fromJson(s, CommonOrderListBean.class);
                // Only a ret equal to App.successCode is handled here; a data code other than 0
                // shows the server's message as a toast.
                if (relevantOrderBean.getRet() == App.successCode) {
                    if (relevantOrderBean.getData().getCode() == 0) {

                        //list的个数为0,1,多个  如果是0直接不走,单个走呈现单号id,多个走弹窗选择页面
                        List<CommonOrderListBean.DataBean.InfoBean.ListBean> listForRelevant = relevantOrderBean.getData().getInfo().getList();

                        // Zero matches end silently; one match opens a new instance of this same
                        // screen on that voucher; more than one, for example three, hands the
                        // whole response to LookRelevantOrderActivity to choose from.
                        if (listForRelevant.size() == 0) {
                            return;
                        }


                        if (listForRelevant.size() == 1) {
                            //那就是有一个,呈现id
                            Intent relevantIntent = new Intent(LookProductInStockActivity.this, LookProductInStockActivity.class);
                            String idForRelevant = listForRelevant.get(0).getId();
                            relevantIntent.putExtra("ID", idForRelevant);
                            String voucherCode = listForRelevant.get(0).getVoucherCode();
                            // The voucher code is only logged; the new screen receives the id
                            // alone.
                            LogUtils.log("传过去的id: " + voucherCode);
                            startActivity(relevantIntent);
                        } else {
                            //多条
                            Intent chooseOrder = new Intent(LookProductInStockActivity.this, LookRelevantOrderActivity.class);
                            // The chooser gets the response as JSON text rather than as the bean,
                            // plus the same IS_FROM_PRODUCT_IN_STOCK flag used for the log screen.
                            chooseOrder.putExtra("DETAILS_LIST", App.getGson().toJson(relevantOrderBean));
                            chooseOrder.putExtra("IS_FROM_PRODUCT_IN_STOCK", true);
                            startActivity(chooseOrder);
                        }
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), relevantOrderBean.getData().getMsg());
                    }
                }
            }
        });
    }

    //产成品入库单审核
    private void auditVoucher() {
        // Approval request: VerifyType 1 here, against 2 with a FlowMemo in auditRejectWithReason,
        // both to the same Audit endpoint. It is reached only after checkAuditAuth passes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        map.put("VerifyType", 1);
        final String auditUrl = "https://api.erp.example/api/ProductVoucher/Audit";
        String paramsJson = buildParams(map);
        LogUtils.log("审核 url: " + auditUrl);
        LogUtils.log("审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(auditUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // Retry resends the same request only while the activity is not finishing, and any
                // exception thrown during the retry is printed rather than rethrown.
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        auditVoucher();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("审核 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        // A successful workflow answer carries the updated voucher, so the screen
                        // is redrawn from it directly instead of calling loadVoucherById.
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        // Broadcasts NOTIFY_EXAMINE_SUCCESS for other subscribers; this class
                        // itself subscribes only to NOTIFY_SAVE_SUCCESS.
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "审核成功");
                        fillViewData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    //产成品入库单阅读
    private void markAsRead() {
        // Marks the voucher as read; it is called straight from the read dialog with no permission
        // pre-check, and its answer is applied like the other workflow calls: replace orderInfo,
        // refill details, broadcast, toast, redraw.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);

        final String readUrl = "https://api.erp.example/api/ProductVoucher/Readed";
        String paramsJson = buildParams(map);
        LogUtils.log("阅读 url: " + readUrl);
        LogUtils.log("阅读 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(readUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        markAsRead();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("阅读 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "阅读成功");
                        fillViewData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    //产成品入库单撤销审核
    private void revokeAudit() {
        // Revoke sends only the voucher id; its response is applied exactly as in auditVoucher,
        // including the NOTIFY_EXAMINE_SUCCESS broadcast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);

        final String revokeUrl = "https://api.erp.example/api/ProductVoucher/RevokeAudit";
        String paramsJson = buildParams(map);
        LogUtils.log("撤销审核 url: " + revokeUrl);
        LogUtils.log("撤销审核 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(revokeUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        revokeAudit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("撤销审核 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "撤销审核成功");
                        fillViewData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    //产成品入库单弃审
    private void unAudit() {
        // Called only from checkUnAuditAuth, after HasAuditAuth answers with code 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);

        final String unAuditUrl = "https://api.erp.example/api/ProductVoucher/UnAudit";
        String paramsJson = buildParams(map);
        LogUtils.log("弃审 url: " + unAuditUrl);
        LogUtils.log("弃审 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(unAuditUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        unAudit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("弃审 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "弃审成功");
                        fillViewData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    //提前查看产成品入库查看权限
    private void checkViewAuth() {
        // The permission request runs on the IO scheduler and its answer is handled on the main
        // thread, because the handler changes views.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.erp.example/api/ProductVoucher/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> responseData) {
                        // A ret equal to App.errorCode is treated as an expired token.
                        // App.isUpdateRequired works as a shared guard so only one token refresh
                        // runs at a time; if a refresh is already under way, this call does
                        // nothing more.
                        if (responseData.body().getRet() == App.errorCode) {
                            //token过期
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // On failure the guard is cleared, the loading state is
                                        // closed, and a NotifyBrokenNetBean is posted under
                                        // NOTIFY_BROKEN_NET.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        // On success the guard is cleared first, so the repeated
                                        // permission check below can start another refresh if it
                                        // is needed again.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        checkViewAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The permission answer is stored in a static field on MainActivity,
                            // where any other reader sees this latest result.
                            MainActivity.productVoucherLookAuth = responseData.body();
                            boolean hasAuth = MainActivity.productVoucherLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            // The refresh listener and the first voucher load are set up only
                            // after permission is granted; without it the screen stays on the
                            // no-permission view and never requests the voucher.
                            if (hasAuth) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                                mSmartRefreshLayout.setEnableAutoLoadMore(false);
                                mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh(RefreshLayout refreshLayout) {
                                        loadVoucherById();
                                    }
                                });
                                loadVoucherById();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error from the permission stream only closes the loading state; there
                        // is no retry from this path.
                        hideLoadingDialog(true);
                    }
                });
    }

    //通过id查找产成品入库单
    private void loadVoucherById() {
        // Fetches the voucher by voucherId; it is called on the first permission grant, on
        // pull-to-refresh and on either save event. Unlike the workflow calls it broadcasts
        // nothing, and it ends the pull-to-refresh animation after redrawing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);

        final String getUrl = "https://api.erp.example/api/ProductVoucher/ById";
        String paramsJson = buildParams(map);
        LogUtils.log("通过id查找产成品入库单 url: " + getUrl);
        LogUtils.log("通过id查找产成品入库单 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(getUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        loadVoucherById();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("通过id查找产成品入库单 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        fillViewData();
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    //驳回弹窗
    private void showRejectDialog() {
        // Same single-slot pattern, building the reject dialog with its reason field.
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.fileChooseDialogStyle);
                Window window = dialog.getWindow();
                window.setContentView(createRejectDialogView());
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    //驳回理由弹框布局
    private View createRejectDialogView() {
        // The reject dialog uses a separate layout with a close icon, a title, a reason field and
        // a send button.
        @SuppressLint("InflateParams") View rejectDialogView = View.inflate(this, R.layout.dialog_revoke, null);
        //关闭按钮
        rejectDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvTitle = (TextView) rejectDialogView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.examine_no_pass_title);

        EditText etReason = (EditText) rejectDialogView.findViewById(R.id.et_reason);
        String leftText = "不通过";
        etReason.setHint(String.format("请输入%s的理由(最多50字)", leftText));
        final EditText reasonEdit = etReason;
        //提交并关闭
        View btnSend = rejectDialogView.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason leaves the dialog open and sends nothing; any non-empty text is
                // passed through checkAuditAuthWithReason into auditRejectWithReason as FlowMemo.
                if (String.valueOf(reasonEdit.getText()).length() == 0) {
                    return;
                }
                showLoadingDialog();
                checkAuditAuthWithReason(String.valueOf(reasonEdit.getText()));
                dialog.dismiss();
                dialog = null;
            }
        });
        return rejectDialogView;
    }

    @Override
    public void loadData2() {
        // Stores the ID extra, then starts the permission check that leads to the first load.
        voucherId = getIntent().getStringExtra("ID");
        checkViewAuth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_product_in_stock;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // This registration pairs with the unregister in onRelease; both NOTIFY_SAVE_SUCCESS
        // subscribers depend on it.
        EventBus.getDefault().register(this);
    }

    //阅读弹窗
    private void showReadDialog() {
        // Same single-slot pattern, for the read confirmation.
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.fileChooseDialogStyle);
                Window window = dialog.getWindow();
                window.setContentView(createReadDialogView());
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    /**
     * Confirm in this dialog calls markAsRead directly.
     */
    private View createReadDialogView() {
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_content);
        tvTitle.setText(R.string.warm_readed);

        TextView tvLeft = dialogView.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvRight = dialogView.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                markAsRead();
                dialog.dismiss();
                dialog = null;
            }
        });
        return dialogView;
    }

    /**
     * Handles NOTIFY_SAVE_SUCCESS posted with a String payload by reloading the current voucher
     * without changing voucherId; the same tag with an Info4NotifyRefreshBean payload goes to the
     * overload further down.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(String notifyRefreshNoBean) {
        LogUtils.log("LookProductInStockActivity 保存或修改订单成功,刷新页面显示,nothing");
        loadVoucherById();
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // Unregisters the EventBus registration made in onCreate, so save events stop reaching
        // this screen once it is released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps a button label to its action, so these strings must match the ones bindVoucherInfo
     * writes exactly; an unknown label does nothing. 审批通过 and 审核 open the same confirm dialog with
     * different text, and both end in auditVoucher.
     */
    private void handleButtonClick(String text) {
        if ("阅读".equals(text)) {
            showReadDialog();
        } else if ("审批不通过".equals(text)) {
            showRejectDialog();
        } else if ("审批通过".equals(text)) {
            showConfirmDialog(R.string.warm_examine_pass);
        } else if ("弃审".equals(text)) {
            showUnAuditDialog();
        } else if ("审核".equals(text)) {
            showConfirmDialog(R.string.warm_examine);
        } else if ("退库".equals(text)) {//跳退库编辑界面
            // 退库 opens the edit screen with the id and IS_FROM_RELATION set to true, but without
            // ORDER_INFO.
            Intent intentRetreat = new Intent(LookProductInStockActivity.this, EditProductInStockActivity.class);
            intentRetreat.putExtra("ID", voucherId);
            intentRetreat.putExtra("IS_FROM_RELATION", true);
            startActivity(intentRetreat);
        } else if ("编辑".equals(text)) {//跳编辑界面
            // Reuses the header edit icon's branch so both entries open the edit screen the same
            // way.
            onViewClicked(ivEdit);
        }
    }

    /**
     * Same tag with a bean payload: switches the screen to the order id carried by the event
     * before reloading, so a voucher saved from a related flow becomes the one shown here.
     */
    @Subscriber(tag = "NOTIFY_SAVE_SUCCESS")
    public void onInfoComplete(final Info4NotifyRefreshBean notifyRefreshBean) {
        voucherId = notifyRefreshBean.getOrderId();
        LogUtils.log("LookProductInStockActivity" + "通过关联订单而保存或修改订单成功notifyRefreshBean,刷新页面显示 mId:" + voucherId);
        loadVoucherById();
    }

    /**
     * Shared by 审批通过 and 审核; only the message resource differs, and confirm leads to
     * checkAuditAuth.
     */
    private void showConfirmDialog(int resContentId) {
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.fileChooseDialogStyle);
                Window window = dialog.getWindow();
                window.setContentView(createConfirmDialogView(resContentId));
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    private View createConfirmDialogView(int resContentId) {
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_content);
        tvTitle.setText(resContentId);

        TextView tvLeft = dialogView.findViewById(R.id.tv_left_button);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });

        TextView tvRight = dialogView.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.confirm2);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                checkAuditAuth();
                dialog.dismiss();
                dialog = null;
            }
        });
        return dialogView;
    }

    //调整按钮一的样式
    private void updateButton1Style() {
        // Gives button 1 the filled red style when it is the only visible button and the outlined
        // red style when button 2 or 3 is also visible; a hidden button 1 is left as it is. For
        // example, 阅读 alone is filled, while 阅读 next to 弃审 is outlined.
        if (mTvButton1.getVisibility() == View.VISIBLE) {
            if (mTvButton2.getVisibility() == View.GONE && mTvButton3.getVisibility() == View.GONE) {
                mTvButton1.setBackgroundResource(R.drawable.shape_gradient_red_asy_3);
                mTvButton1.setTextColor(getResources().getColor(R.color.white));
            } else {
                mTvButton1.setBackgroundResource(R.drawable.shape_stroke_red_3);
                mTvButton1.setTextColor(getResources().getColor(R.color.red_ai_shu_ye));
            }
        }
    }

    //绑定单据状态,状态决定底部按钮的显示
    private void bindVoucherInfo() {
        //单据状态
        mTvOrderStatus.setText(orderInfo.getVoucherStatusName());

        // Flow vouchers get their buttons from the server's capability flags; other vouchers are
        // split only by whether the status id equals the completed-audit id resource.
        if (orderInfo.isFlowVoucher()) {
            if (orderInfo.isCanEdit()) {
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.GONE);
            }

            if (orderInfo.isCanRevokeAudit()) {
                ivCheXiao.setVisibility(View.VISIBLE);
            } else {
                ivCheXiao.setVisibility(View.GONE);
            }

            mLlBottomItem4Look.setVisibility(View.VISIBLE);
            // When the voucher can be read, button 1 is 阅读 and the other actions move to buttons 2
            // and 3.
            if (orderInfo.isCanReaded()) {
                //阅读 审核/弃审/退库
                mTvButton1.setText("阅读");
                mTvButton1.setVisibility(View.VISIBLE);
                //审批不通过/审批通过(无弃审/退库)
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    mTvButton2.setText("审批不通过");
                    mTvButton3.setText("审批通过");

                    mTvButton2.setVisibility(View.VISIBLE);
                    mTvButton3.setVisibility(View.VISIBLE);
                    updateButton1Style();
                    return;
                }

                //可以弃审
                if (orderInfo.isCanUnAudit()) {
                    mTvButton2.setText("弃审");
                    mTvButton2.setVisibility(View.VISIBLE);
                } else {
                    mTvButton2.setVisibility(View.GONE);
                }

                //可以退库
                if (orderInfo.isCanToProductVoucher()) {
                    mTvButton3.setText("退库");
                    mTvButton3.setVisibility(View.VISIBLE);
                } else {
                    mTvButton3.setVisibility(View.GONE);
                }
                updateButton1Style();
            } //不可阅读
            else {
                // Without reading, button 3 is unused and every action shifts one slot left; for
                // example, canUnAudit and canToProductVoucher both true give 弃审 then 退库.
                mTvButton3.setVisibility(View.GONE);
                //审批不通过/审批通过(无弃审/退库)
                if (orderInfo.isCanAudit() && orderInfo.isCanAuditNoPass()) {
                    mTvButton1.setText("审批不通过");
                    mTvButton2.setText("审批通过");

                    mTvButton1.setVisibility(View.VISIBLE);
                    mTvButton2.setVisibility(View.VISIBLE);
                    updateButton1Style();
                    return;
                }

                //可以弃审
                if (orderInfo.isCanUnAudit()) {
                    mTvButton1.setText("弃审");
                    mTvButton1.setVisibility(View.VISIBLE);
                } else {
                    mTvButton1.setVisibility(View.GONE);
                }

                //可以退库
                if (orderInfo.isCanToProductVoucher()) {
                    mTvButton2.setText("退库");
                    mTvButton2.setVisibility(View.VISIBLE);
                } else {
                    mTvButton2.setVisibility(View.GONE);
                }

                // If neither slot is used, the whole bottom bar is hidden, overriding the visible
                // state that fillViewData set.
                if (mTvButton1.getVisibility() == View.GONE && mTvButton2.getVisibility() == View.GONE) {
                    mLlBottomItem4Look.setVisibility(View.GONE);
                } else {
                    updateButton1Style();
                }
            }
        } else
        //已完成审核
        if (getString(R.string.completeExamineId).equals(orderInfo.getVoucherStatusId())) {
            if (orderInfo != null && !orderInfo.isCanToProductVoucher()) {
                mTvButton1.setVisibility(View.GONE);
            } else {
                mTvButton1.setVisibility(View.VISIBLE);
                mTvButton1.setText("退库");
            }
            mTvButton2.setText("弃审");
        } else {
            // Any other non-flow status offers 编辑 and 审核.
            mTvButton1.setVisibility(View.VISIBLE);
            mTvButton1.setText("编辑");

            mTvButton2.setText("审核");
        }
    }

    //审核
    private void checkAuditAuth() {
        // Permission gate for approval: posts the default params to HasAuditAuth and, on code 0,
        // continues into auditVoucher; otherwise the server message is shown as a toast and no
        // approval is sent.
        final String authUrl = "https://api.erp.example/api/ProductVoucher/HasAuditAuth";
        LogUtils.log("是否有审核/弃审权限 url: " + authUrl);
        showLoadingDialog();
        OkGo.<String>post(authUrl).upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        checkAuditAuth();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("是否有审核权限 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        showLoadingDialog();
                        auditVoucher();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    //弃审前校验权限
    private void checkUnAuditAuth() {
        // Same HasAuditAuth endpoint as the approval gate; passing it leads to unAudit.
        final String authUrl = "https://api.erp.example/api/ProductVoucher/HasAuditAuth";
        LogUtils.log("是否有弃审权限 url: " + authUrl);
        showLoadingDialog();
        OkGo.<String>post(authUrl).upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        checkUnAuditAuth();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("是否有弃审权限 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        showLoadingDialog();
                        unAudit();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Gate for rejection; the reason is captured as a final parameter, so a retry of this check or
     * of auditRejectWithReason resends the same text.
     */
    private void checkAuditAuthWithReason(final String reason) {
        final String authUrl = "https://api.erp.example/api/ProductVoucher/HasAuditAuth";
        LogUtils.log("是否有审核权限(采购) url: " + authUrl);
        showLoadingDialog();
        OkGo.<String>post(authUrl).upJson(buildDefaultParams()).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        checkAuditAuthWithReason(reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("是否有审核权限(采购) onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        showLoadingDialog();
                        auditRejectWithReason(reason);
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Rejection goes to the Audit endpoint with VerifyType 2 and the typed reason as FlowMemo; its
     * response is applied like every other workflow call, with its own success toast.
     */
    private void auditRejectWithReason(String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", voucherId);
        map.put("VerifyType", 2);
        map.put("FlowMemo", reason);
        final String auditUrl = "https://api.erp.example/api/ProductVoucher/Audit";
        String paramsJson = buildParams(map);
        LogUtils.log("审批不通过 url: " + auditUrl);
        LogUtils.log("审批不通过 paramsJson: " + paramsJson);
        showLoadingDialog();
        OkGo.<String>post(auditUrl).upJson(paramsJson).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (LookProductInStockActivity.this != null && !isFinishing()) {
                        auditRejectWithReason(reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("审批不通过 onCallBackSuccess: " + s);
                FindOrderByIdBean bean = App.getGson().fromJson(s, FindOrderByIdBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        orderInfo = bean.getData().getInfo();
                        if (detailList == null) {
                            detailList = new ArrayList<>();
                        } else {
                            detailList.clear();
                        }
                        detailList.addAll(orderInfo.getDetails());
                        EventBus.getDefault().post("", "NOTIFY_EXAMINE_SUCCESS");
                        ToastUtil.showTextToast(getApplicationContext(), "审批不通过成功");
                        fillViewData();
                    } else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }
}
