/*
 * Connects the views of the manual-entry contract screen to CreateContractOfInputInfoActivity and
 * sends clicks on the back icon, the contract-type row and the upload button to its onViewClicked
 * method, which tells them apart by view id. The title, the contract-type text, the contract-name
 * input and the list are bound as plain fields without listeners. Binding must follow layout
 * inflation because each lookup is required. unbind clears the fields and listeners once and
 * throws on a repeated call.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class CreateContractOfInputInfoActivity_ViewBinding implements Unbinder {
  private CreateContractOfInputInfoActivity target;

  /**
   * Kept so unbind can still detach the row's listener after the matching activity field has been
   * set to null.
   */
  private View viewRlContractType;

  private View viewBtnUpLoadContract;

  private View viewIvBack;

  @UiThread
  public CreateContractOfInputInfoActivity_ViewBinding(CreateContractOfInputInfoActivity target) {
    // Searches from the decor view, so views anywhere in the activity's content can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateContractOfInputInfoActivity_ViewBinding(
      final CreateContractOfInputInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'mTvContractType'", TextView.class);
    // findRequiredView followed by castView is used where a click listener is needed, so the raw
    // View is available for setOnClickListener and for the saved reference. Views without handlers
    // go through findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.rl_contract_type, "field 'mRlContractType' and method 'onViewClicked'");
    target.mRlContractType = Utils.castView(view, R.id.rl_contract_type, "field 'mRlContractType'", RelativeLayout.class);
    viewRlContractType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContractName = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'mEtContractName'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_up_load_contract, "field 'mBtnUpLoadContract' and method 'onViewClicked'");
    target.mBtnUpLoadContract = Utils.castView(view, R.id.btn_up_load_contract, "field 'mBtnUpLoadContract'", Button.class);
    viewBtnUpLoadContract = view;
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
    CreateContractOfInputInfoActivity target = this.target;
    // The null target serves as the already-unbound flag, which is set just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContractType = null;
    target.mRlContractType = null;
    target.mEtContractName = null;
    target.mRecyclerView = null;
    target.mBtnUpLoadContract = null;

    // Listeners are removed after the fields are cleared, and the saved View references make this
    // order possible.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlContractType.setOnClickListener(null);
    viewRlContractType = null;
    viewBtnUpLoadContract.setOnClickListener(null);
    viewBtnUpLoadContract = null;
  }
}
