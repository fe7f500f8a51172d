/*
 * Wires the views of the stock-entry activity's layout into the activity's fields, and routes taps
 * on nine of them to its single onViewClicked handler. The one-argument constructor searches the
 * window's decor view, while the two-argument one does all the lookups against any given root. A
 * layout lacking a required id, or holding a view of another type, therefore fails during
 * construction rather than later. The views that got a listener are kept in this object's own
 * fields because unbind needs them to detach the listeners. unbind reverses the setup and may run
 * only once per binding.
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

public class AddProductsInStockActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private AddProductsInStockActivity activity;

  /**
   * This and the other click fields hold the same view objects that are also assigned to activity
   * fields (except ivBackClick), kept only so unbind can clear their listeners.
   */
  private View tvDateClick;

  private View ivDateArrowClick;

  private View llChooseDepartmentClick;

  private View tvStockClick;

  private View tvSaveClick;

  private View llOutgoingClassClick;

  private View llBusinessTypeClick;

  private View tvSaveAndSubmitClick;

  private View ivBackClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public AddProductsInStockActivity_ViewBinding(AddProductsInStockActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is absent from source; castView and findRequiredViewAsType also
   * throw when the view is not of the named class. The string arguments only feed those error
   * messages.
   */
  @UiThread
  public AddProductsInStockActivity_ViewBinding(final AddProductsInStockActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // A clickable view is found once with findRequiredView, cast for the field, then reused for
    // the listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    activity.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    tvDateClick = view;
    // The debouncing listener drops a tap that arrives right after one it has just dispatched, so
    // a quick double tap calls onViewClicked once. Because all nine views share that handler, it
    // must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
    activity.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    ivDateArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Plain lookups like this give the activity a field but attach no listener.
    activity.mIvDepartmentArrow = Utils.findRequiredViewAsType(source, R.id.iv_department_arrow, "field 'mIvDepartmentArrow'", ImageView.class);
    activity.mtvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mtvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_department, "field 'mLlChooseDepartment' and method 'onViewClicked'");
    activity.mLlChooseDepartment = Utils.castView(view, R.id.ll_choose_department, "field 'mLlChooseDepartment'", LinearLayout.class);
    llChooseDepartmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    activity.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    tvStockClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
    activity.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
    // rl_bottom_view is read as a LinearLayout, so the layout must declare it as one or a subclass
    // of it, or this call throws.
    activity.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    activity.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    activity.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // The field mTvVoucherClass is bound to the tv_outgoing_class id, so changing that id in the
    // layout affects this field.
    activity.mTvVoucherClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvVoucherClass'", TextView.class);
    activity.mTvVoucherClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_class_title, "field 'mTvVoucherClassTitle'", TextView.class);
    activity.mIvOutgoingClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_class_arrow, "field 'mIvOutgoingClassArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
    activity.mLlOutgoingClass = Utils.castView(view, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
    llOutgoingClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    activity.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
    activity.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    llBusinessTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    activity.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
    activity.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
    tvSaveAndSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The back arrow gets a listener but no activity field, so its view is held only in
    // ivBackClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since the first call has already nulled
   * activity. Clearing the fields lets the views be released while the activity object lives on,
   * and removing the listeners drops the anonymous classes' hold on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddProductsInStockActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvDate = null;
    activity.mIvDateArrow = null;
    activity.mIvDepartmentArrow = null;
    activity.mtvDepartment = null;
    activity.mLlChooseDepartment = null;
    activity.mTvStock = null;
    activity.mIvStockArrow = null;
    activity.mEtRmarks = null;
    activity.mRlBottomView = null;
    activity.mRecyclerView = null;
    activity.rlTotal = null;
    activity.mTvInventoryType = null;
    activity.mTvTitle = null;
    activity.mTvTotalCount = null;
    activity.mTvSave = null;
    activity.mTvTotalMoney = null;
    activity.mTvVoucherClass = null;
    activity.mTvVoucherClassTitle = null;
    activity.mIvOutgoingClassArrow = null;
    activity.mLlOutgoingClass = null;
    activity.mTvBusinessType = null;
    activity.mIvBusinessTypeArrow = null;
    activity.mLlBusinessType = null;
    activity.mLlRootView = null;
    activity.mLlNoPermission = null;
    activity.tvSaveAndSubmit = null;

    // Each listener is removed before its holder is nulled, because the view reference is needed
    // to do the removal.
    tvDateClick.setOnClickListener(null);
    tvDateClick = null;
    ivDateArrowClick.setOnClickListener(null);
    ivDateArrowClick = null;
    llChooseDepartmentClick.setOnClickListener(null);
    llChooseDepartmentClick = null;
    tvStockClick.setOnClickListener(null);
    tvStockClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    llOutgoingClassClick.setOnClickListener(null);
    llOutgoingClassClick = null;
    llBusinessTypeClick.setOnClickListener(null);
    llBusinessTypeClick = null;
    tvSaveAndSubmitClick.setOnClickListener(null);
    tvSaveAndSubmitClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
