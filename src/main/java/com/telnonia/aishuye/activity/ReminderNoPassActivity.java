/*
 * Shows the counts of documents that failed audit in three grids (sales, purchasing, other) and
 * opens the matching list screen, filtered by the no-pass status id, when an item is tapped.
 * loadData2 reads the voucher flow flags saved under "VOUCHER_FLOW_STATUS", posts to the audit
 * no-pass summary endpoint, and rebuilds each list from those flags and the returned counts. The
 * "other" grid also depends on TabHomeFragment.authVersion, a static value shared with that
 * fragment; when it is empty, the version is fetched first and stored there. A
 * "NOTIFY_EXAMINE_SUCCESS" event reruns the whole load.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ReminderToDoAdapter;
import com.telnonia.aishuye.bean.AuthVersionBean;
import com.telnonia.aishuye.bean.ReminderToDoBean;
import com.telnonia.aishuye.bean.ReminderToDoCallBackBean;
import com.telnonia.aishuye.bean.VoucherFlowStatus;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.TabHomeFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReminderNoPassActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.rv_sales_awaiting)
  RecyclerView mRvSalesAwaiting;
  @BindView(R.id.rv_procurement_pending)
  RecyclerView mRvProcurementPending;
  @BindView(R.id.rv_other_pending)
  RecyclerView mRvOtherPending;
  @BindView(R.id.tv_other_thing)
  TextView mTvOtherPending;

  /**
   * Read from the noPassId string resource and sent as STATUS_ID with every intent this screen
   * starts.
   */
  private String statusId;
  /**
   * Null when nothing is saved under the key, because the saved string then defaults to null; in
   * that case no items are added to any list and all three grids stay empty.
   */
  private VoucherFlowStatus.DataBean.InfoBean voucherFlowStatus;
  /**
   * Kept in a field because setupOtherPendingList may run later, after fetchAuthVersion returns,
   * and still needs these counts.
   */
  private ReminderToDoCallBackBean.DataBean.InfoBean pendingInfo;
  /**
   * The three lists are reused on every reload and cleared before they are rebuilt, so the click
   * handlers always index the same list that the adapter shows.
   */
  private ArrayList<ReminderToDoBean> salesAwaitingList = new ArrayList<>();
  private ArrayList<ReminderToDoBean> procurementPendingList = new ArrayList<>();
  private ArrayList<ReminderToDoBean> otherPendingList = new ArrayList<>();

  @Override public int getLayoutId() {
    // Registers for the NOTIFY_EXAMINE_SUCCESS subscriber; onRelease unregisters it.
    EventBus.getDefault().register(this);
    return R.layout.activity_reminder_no_pass;
  }

  @Override public void loadData2() {
    statusId = getString(R.string.noPassId);
    String v_flow_status = SPUtils.getString2(App.getInstance(), "VOUCHER_FLOW_STATUS", null);
    voucherFlowStatus = App.getGson().fromJson(v_flow_status, VoucherFlowStatus.DataBean.InfoBean.class);

    // Each grid shows three items per row.
    mRvSalesAwaiting.setLayoutManager(new GridLayoutManager(this, 3));
    mRvProcurementPending.setLayoutManager(new GridLayoutManager(this, 3));
    mRvOtherPending.setLayoutManager(new GridLayoutManager(this, 3));

    LogUtils.log("审核不通过详细单据数量统计getJson4OkGo: "+buildDefaultParams());
    showLoadingDialog();
    // The retry hook reruns loadData2 only while the activity is not finishing.
    OkGo.<String>post("http://api.example/api/Report/GetAuditNoPassVoucherDetailSum").upJson(buildDefaultParams()).execute(new CustomStringCallBack(ReminderNoPassActivity.this,new RequestAgainCallBack() {
      @Override
      public void retry() {
        try {
          if(ReminderNoPassActivity.this!=null&&!ReminderNoPassActivity.this.isFinishing())
            loadData2();
        }catch (Exception e){
          e.printStackTrace();
        }

      }
    }) {
      @Override protected void handleResponse(String t) {
        LogUtils.log("审核不通过详细单据数量统计onCallBackSuccess: " + t);
        ReminderToDoCallBackBean reminderToDoCallBackBean =
            App.getGson().fromJson(t, ReminderToDoCallBackBean.class);
        // The lists are rebuilt only when the outer ret equals App.successCode and the inner code
        // is 0; on any other response the grids keep what they showed before.
        if (reminderToDoCallBackBean.getRet() == App.successCode && reminderToDoCallBackBean.getData().getCode() == 0) {
          pendingInfo = reminderToDoCallBackBean.getData().getInfo();

          //清空list,避免多次审核产生多条信息
          salesAwaitingList.clear();
          if (voucherFlowStatus != null) {
            // Only voucher types whose flag equals 1 get an entry; type codes 0 to 2 open
            // SalesActivity tabs 0 to 2.
            if (voucherFlowStatus.getSaleOrder() == 1) {
              salesAwaitingList.add(new ReminderToDoBean("销售订单", pendingInfo.getSaleOrder(), 0));
            }
            if (voucherFlowStatus.getSaleDelivery() == 1) {
              salesAwaitingList.add(new ReminderToDoBean("销货单", pendingInfo.getSaleDelivery(), 1));
            }
            if (voucherFlowStatus.getSaleRedDelivery() == 1) {
              salesAwaitingList.add(new ReminderToDoBean("销货退货单", pendingInfo.getSaleRedDelivery(), 2));
            }
          }

          // A new adapter is set on every reload and replaces the previous one and its click
          // listener.
          BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> salesAwaitingAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, salesAwaitingList);
          mRvSalesAwaiting.setAdapter(salesAwaitingAdapter);
          salesAwaitingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // The switch uses the item's type, not its position, because disabled types shift
              // positions. For example, if the sales order flag is 0, position 0 holds the
              // delivery entry of type 1 and opens tab 1.
              switch (salesAwaitingList.get(position).getType()) {
                case 0:
                  Intent intent11 = new Intent(ReminderNoPassActivity.this, SalesActivity.class);
                  intent11.putExtra("TAB_POSITION", 0);
                  intent11.putExtra("STATUS_ID", statusId);
                  startActivity(intent11);
                  break;
                case 1:
                  Intent intent21 = new Intent(ReminderNoPassActivity.this, SalesActivity.class);
                  intent21.putExtra("TAB_POSITION", 1);
                  intent21.putExtra("STATUS_ID", statusId);
                  startActivity(intent21);
                  break;
                case 2:
                  Intent intent31 = new Intent(ReminderNoPassActivity.this, SalesActivity.class);
                  intent31.putExtra("TAB_POSITION", 2);
                  intent31.putExtra("STATUS_ID", statusId);
                  startActivity(intent31);
                  break;
                default:
                  break;
              }
            }
          });

          procurementPendingList.clear();
          if (voucherFlowStatus != null) {
            if (voucherFlowStatus.getPurchaseOrder() == 1) {
              // Type codes 3 to 5 open PurchaseActivity tabs 0 to 2, in the same way as the sales
              // grid.
              procurementPendingList.add(new ReminderToDoBean("采购订单", pendingInfo.getPurchaseOrder(), 3));
            }
            if (voucherFlowStatus.getPurchaseArrival() == 1) {
              procurementPendingList.add(new ReminderToDoBean("进货单", pendingInfo.getPurchaseArrival(), 4));
            }
            if (voucherFlowStatus.getPurchaseRedArrival() == 1) {
              procurementPendingList.add(new ReminderToDoBean("进货退货单", pendingInfo.getPurchaseRedArrival(), 5));
            }
          }

          BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> procurementPendingAdapter = new ReminderToDoAdapter(R.layout.item_reminder_to_do, procurementPendingList);
          mRvProcurementPending.setAdapter(procurementPendingAdapter);
          procurementPendingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              switch (procurementPendingList.get(position).getType()) {
                case 3:
                  Intent intent12 = new Intent(ReminderNoPassActivity.this, PurchaseActivity.class);
                  intent12.putExtra("TAB_POSITION", 0);
                  intent12.putExtra("STATUS_ID", statusId);
                  startActivity(intent12);
                  break;
                case 4:
                  Intent intent22 = new Intent(ReminderNoPassActivity.this, PurchaseActivity.class);
                  intent22.putExtra("TAB_POSITION", 1);
                  intent22.putExtra("STATUS_ID", statusId);
                  startActivity(intent22);
                  break;
                case 5:
                  Intent intent32 = new Intent(ReminderNoPassActivity.this, PurchaseActivity.class);
                  intent32.putExtra("TAB_POSITION", 2);
                  intent32.putExtra("STATUS_ID", statusId);
                  startActivity(intent32);
                  break;
                default:
                  break;
              }
            }
          });

          // This list is not bound here; setupOtherPendingList may append more entries before it
          // sets the adapter.
          otherPendingList.clear();
          if (voucherFlowStatus != null) {
            if (voucherFlowStatus.getOtherInVoucher() == 1) {
              otherPendingList.add(new ReminderToDoBean("其他入库单", pendingInfo.getOtherInVoucher(), 6));
            }
            if (voucherFlowStatus.getOtherOutVoucher() == 1) {
              otherPendingList.add(new ReminderToDoBean("其他出库单", pendingInfo.getOtherOutVoucher(), 7));
            }
            if (voucherFlowStatus.getTransVoucher() == 1) {
              otherPendingList.add(new ReminderToDoBean("调拨单", pendingInfo.getTransVoucher(), 8));
            }
            if (voucherFlowStatus.getCheckVoucher() == 1) {
              otherPendingList.add(new ReminderToDoBean("盘点单", pendingInfo.getCheckVoucher(), 9));
            }
          }

          // When the version is already known, the grid is built at once; otherwise it is built
          // only after the version request succeeds.
          if (!StringUtil.isNullOrEmpty(TabHomeFragment.authVersion)) {
            setupOtherPendingList();
          } else {
            fetchAuthVersion();
          }
        }
      }
    });
  }

  @OnClick(R.id.iv_back) public void onViewClicked() {
    finish();
  }

  /**
   * Reloads after an audit succeeds elsewhere; because the summary request runs again and the
   * lists are cleared first, entries are not duplicated.
   */
  @Subscriber(tag = "NOTIFY_EXAMINE_SUCCESS") public void onInfoExamineComplete(String str) {
    LogUtils.log("ReminderToDoActivity 审核成功,刷新页面显示");
    loadData2();
  }

  private void setupOtherPendingList() {
    // Only when the version matches this one are types 10 and 11 appended to the end of the other
    // list; every other version shows only types 6 to 9.
    if ("bd284026-285e-1e0a-af67-9085a7674004".equals(TabHomeFragment.authVersion)) {
      //产成品入库、原材料出库加在其它待办最后
      if (voucherFlowStatus != null) {
        if (voucherFlowStatus.getProductVoucher() == 1) {
          otherPendingList.add(new ReminderToDoBean("产成品入库单", pendingInfo.getProductVoucher(),
              10));
        }

        if (voucherFlowStatus.getMaterialVoucher() == 1) {
          otherPendingList.add(new ReminderToDoBean("材料出库单", pendingInfo.getMaterialVoucher(),
              11));
        }
      }
    }

    BaseQuickAdapter<ReminderToDoBean, BaseViewHolder> otherPendingAdapter =
        new ReminderToDoAdapter(R.layout.item_reminder_to_do, otherPendingList);
    mRvOtherPending.setAdapter(otherPendingAdapter);
    otherPendingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types 6 and 7 open OtherVoucherActivity with VOUCHER_TYPE 0 or 1; types 8 to 11 each
        // open their own screen and send only STATUS_ID.
        switch (otherPendingList.get(position).getType()) {
          case 6:
            Intent intent13 = new Intent(ReminderNoPassActivity.this, OtherVoucherActivity.class);
            intent13.putExtra("VOUCHER_TYPE", 0);
            intent13.putExtra("STATUS_ID", statusId);
            startActivity(intent13);
            break;
          case 7:
            Intent intent23 = new Intent(ReminderNoPassActivity.this, OtherVoucherActivity.class);
            intent23.putExtra("VOUCHER_TYPE", 1);
            intent23.putExtra("STATUS_ID", statusId);
            startActivity(intent23);
            break;
          case 8:
            Intent intent33 = new Intent(ReminderNoPassActivity.this, AllocationHistoryActivity.class);
            intent33.putExtra("STATUS_ID", statusId);
            startActivity(intent33);
            break;
          case 9:
            Intent intent43 = new Intent(ReminderNoPassActivity.this, CheckVoucherActivity.class);
            intent43.putExtra("STATUS_ID", statusId);
            startActivity(intent43);
            break;
          case 10:
            Intent productIntent = new Intent(ReminderNoPassActivity.this, ProductsInStockActivity.class);
            productIntent.putExtra("STATUS_ID", statusId);
            startActivity(productIntent);
            break;
          case 11:
            Intent intent53 = new Intent(ReminderNoPassActivity.this, MaterialOutStockActivity.class);
            intent53.putExtra("STATUS_ID", statusId);
            startActivity(intent53);
            break;
          default:
            break;
        }
      }
    });
  }

  //获取当前用户是商贸版还是生产版
  private void fetchAuthVersion() {
    showLoadingDialog();
    // The retry hook reruns only this request, not the summary load, while the activity is not
    // finishing.
    OkGo.<String>post("http://api.example/api/Common/GetAuthVersion").upJson(buildDefaultParams()).execute(new CustomStringCallBack(ReminderNoPassActivity.this,new RequestAgainCallBack() {
      @Override
      public void retry() {
        try {
          if(ReminderNoPassActivity.this!=null&&!ReminderNoPassActivity.this.isFinishing())
            fetchAuthVersion();
        }catch (Exception e){
          e.printStackTrace();
        }

      }
    }) {
      @Override protected void handleResponse(String t) {
        LogUtils.log("获取当前用户是商贸版还是生产版: " + t);
        AuthVersionBean authVersionBean = App.getGson().fromJson(t, AuthVersionBean.class);
        // The grid is built only on a successful response; if the request fails, the other grid
        // has no adapter set.
        if (authVersionBean.getRet() == App.successCode && authVersionBean.getData().getCode() == 0) {
          // Storing the value in the shared static lets later loads skip this request and go
          // straight to setupOtherPendingList.
          TabHomeFragment.authVersion = authVersionBean.getData().getInfo().getAuthVersion();
          setupOtherPendingList();
        }
      }
    });
  }

  @Override public void onRelease() {
    super.onRelease();
    // Pairs with the registration in getLayoutId, so a released screen no longer receives
    // NOTIFY_EXAMINE_SUCCESS reloads.
    EventBus.getDefault().unregister(this);
  }
}
