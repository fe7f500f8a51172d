/*
 * Looks up the views of the stock-in editing screen, stores them in fields of the target activity,
 * and sends clicks from nine of them to the activity's single `onViewClicked(View)` method. The
 * constructor finds each view under the `source` root and casts it to the field's type. For each
 * clickable view it also keeps a private reference, so `unbind` can later remove that view's
 * listener. `unbind` is meant to run once after construction: it nulls the activity's view fields
 * and detaches every listener, and a second call throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class EditProductInStockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, and that null is the marker `unbind` checks to reject a second call.
   */
  private EditProductInStockActivity target;

  /**
   * This and the other private `View` fields hold only the views given listeners, so `unbind` can
   * detach those listeners after the target's own fields are cleared.
   */
  private View dateView;

  private View dateArrowView;

  private View chooseDepartmentView;

  private View stockView;

  private View saveView;

  private View outgoingClassView;

  private View businessTypeView;

  private View saveAndSubmitView;

  /**
   * The back view has no field on the target, so this is the only reference through which its
   * listener can be removed.
   */
  private View backView;

  @UiThread
  public EditProductInStockActivity_ViewBinding(EditProductInStockActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProductInStockActivity_ViewBinding(final EditProductInStockActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws `IllegalStateException` when the id is not found under `source`,
    // and the description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    // `castView` throws if the found view is not a `TextView`, so a layout type change fails here
    // at bind time rather than later.
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // `DebouncingOnClickListener` ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here calls the same method with the clicked view, so the activity must
        // tell the nine views apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
    target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    dateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // `findRequiredViewAsType` does the lookup and the cast in one call, for views that only need
    // a field and no listener.
    target.mtvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mtvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_department, "field 'mLlChooseDepartment' and method 'onViewClicked'");
    target.mLlChooseDepartment = Utils.castView(view, R.id.ll_choose_department, "field 'mLlChooseDepartment'", LinearLayout.class);
    chooseDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
    target.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // The field `mTvInStockType` receives the view with id `tv_outgoing_class`. Both names stand
    // as the layout and activity define them.
    target.mTvInStockType = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvInStockType'", TextView.class);
    target.mIvOutgoingClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_class_arrow, "field 'mIvOutgoingClassArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
    target.mLlOutgoingClass = Utils.castView(view, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
    outgoingClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
    target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    businessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
    target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
    saveAndSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is only wired to the click handler, and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProductInStockActivity target = this.target;
    // Rejects an unbind after the bindings are gone, instead of calling `setOnClickListener` on
    // the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a repeat call made partway through fails at the check
    // above.
    this.target = null;

    // Nulling these drops the activity's references to the bound views. Activity code that reads
    // them after unbind gets null.
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.mtvDepartment = null;
    target.mLlChooseDepartment = null;
    target.mTvStock = null;
    target.mTvtitle = null;
    target.mIvStockArrow = null;
    target.mEtRmarks = null;
    target.mRlBottomView = null;
    target.mRecyclerView = null;
    target.mTvInventoryType = null;
    target.mTvTotalCount = null;
    target.mTvSave = null;
    target.mTvTotalMoney = null;
    target.mTvInStockType = null;
    target.mIvOutgoingClassArrow = null;
    target.mLlOutgoingClass = null;
    target.mTvBusinessType = null;
    target.mIvBusinessTypeArrow = null;
    target.mLlBusinessType = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.tvSaveAndSubmit = null;

    // Each listener captures `target`, so removing it breaks the path from the view back to the
    // activity. Each view field is then nulled as well.
    dateView.setOnClickListener(null);
    dateView = null;
    dateArrowView.setOnClickListener(null);
    dateArrowView = null;
    chooseDepartmentView.setOnClickListener(null);
    chooseDepartmentView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    outgoingClassView.setOnClickListener(null);
    outgoingClassView = null;
    businessTypeView.setOnClickListener(null);
    businessTypeView = null;
    saveAndSubmitView.setOnClickListener(null);
    saveAndSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
