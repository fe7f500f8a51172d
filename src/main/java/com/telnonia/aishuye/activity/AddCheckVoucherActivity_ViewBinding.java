/*
 * Connects AddCheckVoucherActivity's layout to the activity's view fields and sends taps on eight
 * views to the activity. The constructor looks up every view under the root with Butter Knife's
 * Utils, which throws when an id is missing or has the wrong type. Clickable views also get a
 * debouncing listener that forwards to the same onViewClicked, which must branch on the clicked
 * view. The remaining views are only assigned. The binding keeps its own reference to each
 * clickable view so unbind can detach those listeners after nulling the activity's fields. unbind
 * must be called exactly once.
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

public class AddCheckVoucherActivity_ViewBinding implements Unbinder {
  private AddCheckVoucherActivity target;

  /**
   * These eight references exist only so unbind can remove their listeners; the non-clickable
   * views are held only by the activity.
   */
  private View dateView;

  private View dateArrowView;

  private View stockView;

  private View saveView;

  private View warehouseView;

  private View selectAllByWarehouseView;

  private View saveAndSubmitView;

  private View backView;

  @UiThread
  public AddCheckVoucherActivity_ViewBinding(AddCheckVoucherActivity target) {
    // Same as the two-argument form with the decor view as root, which needs the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCheckVoucherActivity_ViewBinding(final AddCheckVoucherActivity target, View source) {
    this.target = target;

    View view;
    // Views that carry both a field and a handler are found once, cast, stored on the activity and
    // kept here, then given a listener; casting through castView gives the same type check as
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date text and its arrow both call onViewClicked, so the handler receives either view and
    // must accept both ids.
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
    target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    dateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and needs no field in this binding.
    target.iv_vertical_line = Utils.findRequiredViewAsType(source, R.id.iv_vertical_line, "field 'iv_vertical_line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    // The cast here is to LinearLayout, so the element with this id in the layout must be a
    // LinearLayout or a subclass, or binding throws.
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'mLlWarehouse' and method 'onViewClicked'");
    target.mLlWarehouse = Utils.castView(view, R.id.ll_warehouse, "field 'mLlWarehouse'", LinearLayout.class);
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all_by_warehouse, "field 'mLlSelectAllByWarehouse' and method 'onViewClicked'");
    target.mLlSelectAllByWarehouse = Utils.castView(view, R.id.ll_select_all_by_warehouse, "field 'mLlSelectAllByWarehouse'", LinearLayout.class);
    selectAllByWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    // Like the other clickable views, the save-and-submit button goes to the single onViewClicked,
    // so save and save-and-submit must be told apart there by view id.
    view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
    target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
    saveAndSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no activity field, only a click handler, so backView is the sole
    // reference through which unbind can later reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Each listener captures the constructor's final target parameter, so the views keep the
    // activity reachable until unbind removes these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCheckVoucherActivity target = this.target;
    // A second call throws because target is cleared on the next line; callers must not unbind
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so any code that reads these fields after
    // unbind sees null.
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.iv_vertical_line = null;
    target.mTvStock = null;
    target.mIvStockArrow = null;
    target.mEtRemarks = null;
    target.mRlBottomView = null;
    target.mRecyclerView = null;
    target.rlTotal = null;
    target.mTvInventoryType = null;
    target.mTvTitle = null;
    target.mTvTotalCount = null;
    target.mTvSave = null;
    target.mTvTotalMoney = null;
    target.mLlWarehouse = null;
    target.mTvWarehouse = null;
    target.mLlSelectAllByWarehouse = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.tvSaveAndSubmit = null;

    // Listeners are removed through this binding's own references, not the activity's fields, so
    // clearing those fields first does not stop the views from being reached here; this includes
    // the back button, which has no activity field.
    dateView.setOnClickListener(null);
    dateView = null;
    dateArrowView.setOnClickListener(null);
    dateArrowView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    selectAllByWarehouseView.setOnClickListener(null);
    selectAllByWarehouseView = null;
    saveAndSubmitView.setOnClickListener(null);
    saveAndSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
