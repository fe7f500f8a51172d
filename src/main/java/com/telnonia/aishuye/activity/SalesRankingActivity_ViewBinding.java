/*
 * Binds the sales-ranking screen's views into the fields of a SalesRankingActivity and routes
 * clicks from eight of them to its single onViewClicked handler. The constructor looks up each
 * view by resource id under a root view and stores it on the activity. For clickable views it also
 * keeps the view in a private field, so that unbind can detach the listener later. unbind clears
 * every activity field and listener and drops the activity reference, so it must run after the
 * constructor and only once; a second call throws. All of this runs on the UI thread.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesRankingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private SalesRankingActivity target;

  /**
   * The views that received a click listener, kept here only so unbind can remove those listeners.
   * Each one is the same object stored in the matching activity field.
   */
  private View backView;

  private View classView;

  private View shadowView;

  private View shadow2View;

  private View dateView;

  private View orderCountView;

  private View customerTypeView;

  private View amountView;

  @UiThread
  public SalesRankingActivity_ViewBinding(SalesRankingActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's inflated layout and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesRankingActivity_ViewBinding(final SalesRankingActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable views are found first as plain views and then cast, so the same object can both
    // fill the typed field and carry the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Every listener forwards to the same onViewClicked, so the activity tells the eight clickable
    // views apart by the clicked view's id. The debouncing base class drops a click that arrives
    // while another one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    target.mIvLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line2, "field 'mIvLine2'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field mTvPartnerType is filled from the view with id tv_customer_type, so the field name
    // and the layout id do not match; search by the id when tracing this view.
    target.mTvPartnerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'mTvPartnerType'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mIvStockClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_class_arrow, "field 'mIvStockClassArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onViewClicked'");
    target.mLlClass = Utils.castView(view, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlScreenTitle = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreenTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The two shadow image views are clickable too, so a tap on either one reaches onViewClicked
    // with that shadow's id.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three screening lists plus a single-screen list; all four ids are required, so each must
    // exist in the layout.
    target.mRecyclerViewScreenFirst = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_first, "field 'mRecyclerViewScreenFirst'", RecyclerView.class);
    target.mRecyclerViewScreenSecond = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_second, "field 'mRecyclerViewScreenSecond'", RecyclerView.class);
    target.mRecyclerViewScreenThird = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_third, "field 'mRecyclerViewScreenThird'", RecyclerView.class);
    // mLlScreem4Class is bound to the id ll_screen_inventory_class; field and id names differ here
    // as well.
    target.mLlScreem4Class = Utils.findRequiredViewAsType(source, R.id.ll_screen_inventory_class, "field 'mLlScreem4Class'", LinearLayout.class);
    target.mRecyclerViewSingleScreen = Utils.findRequiredViewAsType(source, R.id.recyclerView_single_screen, "field 'mRecyclerViewSingleScreen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
    target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
    shadow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mIvLine3 = Utils.findRequiredViewAsType(source, R.id.iv_line3, "field 'mIvLine3'", ImageView.class);
    // The four header cells (date, order count, customer type, amount) are each clickable and each
    // pair with an arrow image and a text view bound nearby.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onViewClicked'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDateArrow = Utils.findRequiredViewAsType(source, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_count, "field 'mLlOrderCount' and method 'onViewClicked'");
    target.mLlOrderCount = Utils.castView(view, R.id.ll_order_count, "field 'mLlOrderCount'", LinearLayout.class);
    orderCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOrderCountArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_count_arrow, "field 'mIvOrderCountArrow'", ImageView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_type, "field 'mLlCustomerType' and method 'onViewClicked'");
    target.mLlCustomerType = Utils.castView(view, R.id.ll_customer_type, "field 'mLlCustomerType'", LinearLayout.class);
    customerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvPartnerTypeArrow comes from iv_customer_type_arrow, following the same partner/customer
    // naming split as mTvPartnerType.
    target.mIvPartnerTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_customer_type_arrow, "field 'mIvPartnerTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_amount, "field 'mLlAmount' and method 'onViewClicked'");
    target.mLlAmount = Utils.castView(view, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAmountArrow = Utils.findRequiredViewAsType(source, R.id.iv_amount_arrow, "field 'mIvAmountArrow'", ImageView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // Summary row holding the sales count, sales amount and gross profit text views.
    target.mRlTotalInfo = Utils.findRequiredViewAsType(source, R.id.rl_total_info, "field 'mRlTotalInfo'", RelativeLayout.class);
    target.mTvSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'mTvSalesCount'", TextView.class);
    target.mTvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_amount, "field 'mTvSalesAmount'", TextView.class);
    target.mTvGrossProfit = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit, "field 'mTvGrossProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local first, so the activity field can be cleared at once while
    // the field nulling below still reaches the activity through the local.
    SalesRankingActivity target = this.target;
    // A second unbind fails here before touching any view, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops the activity's references into the view tree. Any later
    // use of these fields in the activity will hit null.
    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mIvLine = null;
    target.mIvLine2 = null;
    target.mTvTitle = null;
    target.mTvPartnerType = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;
    target.mTvClass = null;
    target.mIvStockClassArrow = null;
    target.mLlClass = null;
    target.mLlScreenTitle = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mIvShadow = null;
    target.mRecyclerViewScreenFirst = null;
    target.mRecyclerViewScreenSecond = null;
    target.mRecyclerViewScreenThird = null;
    target.mLlScreem4Class = null;
    target.mRecyclerViewSingleScreen = null;
    target.mIvShadow2 = null;
    target.mLlRootView = null;
    target.mIvLine3 = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.mLlOrderCount = null;
    target.mIvOrderCountArrow = null;
    target.mTvOrderCount = null;
    target.mLlCustomerType = null;
    target.mIvPartnerTypeArrow = null;
    target.mLlAmount = null;
    target.mIvAmountArrow = null;
    target.mTvAmount = null;
    target.mRlTotalInfo = null;
    target.mTvSalesCount = null;
    target.mTvSalesAmount = null;
    target.mTvGrossProfit = null;

    // Each listener is removed before its saved view reference is dropped, because after that this
    // object has no way left to reach the view.
    backView.setOnClickListener(null);
    backView = null;
    classView.setOnClickListener(null);
    classView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
    shadow2View.setOnClickListener(null);
    shadow2View = null;
    dateView.setOnClickListener(null);
    dateView = null;
    orderCountView.setOnClickListener(null);
    orderCountView = null;
    customerTypeView.setOnClickListener(null);
    customerTypeView = null;
    amountView.setOnClickListener(null);
    amountView = null;
  }
}
