/*
 * Shows the operation log of a single voucher. It reads from intent extras which kind of voucher
 * it was opened for, posts the voucher id as JSON to the matching log endpoint and fills a
 * vertical list with the entries that come back. loadData2 does all of this and is also called
 * again by the retry callback, so every attempt rebuilds the request from the intent. The response
 * is parsed with the app's Gson instance, and entries are shown only when both the outer ret and
 * the inner code report success; an inner failure shows the server's message as a toast instead.
 */
package com.telnonia.aishuye.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.OperationLogAdapter;
import com.telnonia.aishuye.bean.OperationLogBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

public class OperationLogActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * Each flag comes from a boolean extra that defaults to false. The first true flag in the
     * branch order of loadData2 chooses the endpoint, so if sales and purchase are both set, sales
     * wins.
     */
    private boolean isFromPurchase;
    private boolean isFromSales;
    private boolean isFromOtherVoucher;
    private boolean isFromAllocation;
    private boolean isFromCheckVoucher;
    // 其他出入库
    private int voucherType;
    // 成品入库操作日志
    private boolean isFromProductInStock;
    // 材料出库操作日志
    private boolean isFromMaterialOutStock;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operation_log_actiivity;
    }

    @Override
    public void loadData2() {
        // The layout manager is set before any adapter arrives, so the list can lay out as soon as
        // showOperationLogs attaches one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        isFromPurchase = getIntent().getBooleanExtra("IS_FROM_PURCHASE", false);
        isFromSales = getIntent().getBooleanExtra("IS_FROM_SALES", false);
        isFromOtherVoucher = getIntent().getBooleanExtra("IS_FROM_OTHER_VOUCHER", false);
        isFromAllocation = getIntent().getBooleanExtra("IS_FROM_ALLOCATION", false);
        isFromCheckVoucher = getIntent().getBooleanExtra("IS_FROM_CHECK_VOUCHER", false);
        isFromProductInStock = getIntent().getBooleanExtra("IS_FROM_PRODUCT_IN_STOCK", false);
        isFromMaterialOutStock = getIntent().getBooleanExtra("IS_FROM_MATERIAL_OUT_STOCK", false);
        String url = "";
        if (isFromOtherVoucher) {
            voucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
        }
        String id = getIntent().getStringExtra("ID");
        HashMap<String, String> map = new HashMap<>();
        // The request body carries only this id, under the key "Id", whatever the voucher kind.
        map.put("Id", id);
        String paramsJson = buildParams(map);
        showLoadingDialog();
        if (isFromSales) {
            // TAB_POSITION defaults to 0, which is the order tab. Any other value, such as 1,
            // selects the delivery log.
            int tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
            if (tabPosition == 0) {
                // 销售
                url = "http://api.service.example/api/SaleOrder/GetVoucherLog";
            } else {
                // 出货
                url = "http://api.service.example/api/SaleDelivery/GetVoucherLog";
            }

        } else if (isFromPurchase) {
            // Same rule as for sales: 0 selects the purchase order log and any other value the
            // arrival log.
            int tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
            if (tabPosition == 0) {
                // 采购
                url = "http://api.service.example/api/PurchaseOrder/GetVoucherLog";
            } else {
                // 到货
                url = "http://api.service.example/api/PurchaseArrival/GetVoucherLog";
            }
        } else if (isFromOtherVoucher) {
            if (voucherType == 0) {
                // 其他入库
                url = "http://api.service.example/api/OtherInVoucher/GetVoucherLog";
            } else {
                // 其他出库
                url = "http://api.service.example/api/OtherOutVoucher/GetVoucherLog";
            }

        } else if (isFromProductInStock) {
            // 产品入库(成品入库)
            url = "http://api.service.example/api/ProductVoucher/GetVoucherLog";
        } else if (isFromAllocation) {
            // 调拨
            url = "http://api.service.example/api/TransVoucher/GetVoucherLog";
        } else if (isFromCheckVoucher) {
            // 盘点
            url = "http://api.service.example//api/CheckVoucher/GetVoucherLog";
        } else if (isFromMaterialOutStock) {
            // 材料出库(原料出库)
            url = "http://api.service.example/api/MaterialVoucher/GetVoucherLog";
        }
        LogUtils.log("通订单操作日志 url: " + url);
        LogUtils.log("通订单操作日志 paramsJson: " + paramsJson);

        // The parameters are sent as a JSON body of a POST, not as query parameters.
        PostRequest<String> request = OkGo.<String>post(url)
                .upJson(paramsJson);
        request.execute(new CustomStringCallBack(this,
                new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // A retry re-runs the whole loadData2, including a new loading dialog,
                            // so it is skipped once the activity is finishing.
                            if (OperationLogActivity.this != null && !OperationLogActivity.this.isFinishing()) {
                                OperationLogActivity.this.loadData2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("通订单操作日志 onCallBackSuccess: " + response);
                OperationLogBean data = App.getGson().fromJson(response, OperationLogBean.class);
                // Only a Ret equal to App.successCode is handled. Any other value falls through
                // here with nothing shown.
                if (data.getRet() == App.successCode) {
                    int code = data.getData().getCode();
                    // An inner code of 0 means the log was returned. Any other code carries a
                    // message that is toasted on the application context.
                    if (code == 0) {
                        OperationLogBean.DataBean.InfoBean info = data.getData().getInfo();
                        showOperationLogs(info);
                    } else {
                        String msg = data.getData().getMsg();
                        ToastUtil.showTextToast(OperationLogActivity.this.getApplicationContext(), msg);
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A new adapter replaces the old one on every call, so a retried load shows a fresh list
     * rather than appending. A null info leaves the current list as it is.
     */
    private void showOperationLogs(OperationLogBean.DataBean.InfoBean info) {
        if (info == null) {
            return;
        }
        List<OperationLogBean.DataBean.InfoBean.OperationLog> infoList = info.getList();
        OperationLogAdapter adapter = new OperationLogAdapter(R.layout.item_operation_log, infoList);
        recyclerView.setAdapter(adapter);
    }
}
