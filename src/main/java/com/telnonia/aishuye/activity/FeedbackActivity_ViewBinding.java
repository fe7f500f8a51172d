/*
 * Binds FeedbackActivity's layout views into its fields and sends clicks on six of them to its
 * onViewClicked handler: back, send, and the delete and add controls of two picture slots. The
 * constructor finds each view by id, checks its type and stores it on the target. Clickable views
 * are also kept here so unbind can detach their listeners. unbind clears the target first and
 * throws if it is called again.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private FeedbackActivity target;

  private View backView;
  private View sendView;
  private View delPic1View;
  private View addPic1View;
  private View delPic2View;
  private View addPic2View;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the search root, so each id must exist in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView. The description string identifies the failing field in either exception.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled. All six clickable views share onViewClicked, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
    target.mEtContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'mEtContactWay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    // tv_send is cast to Button even though the field name begins with Tv. The layout element must
    // be a Button.
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_1, "field 'mIvDel1' and method 'onViewClicked'");
    target.mIvDel1 = Utils.castView(view, R.id.iv_del_1, "field 'mIvDel1'", ImageView.class);
    delPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add-picture click target is the RelativeLayout rl_add_pic, while the image inside it,
    // iv_add_pic, is bound without a listener. The second slot follows the same pattern with the
    // _2 ids.
    view = Utils.findRequiredView(source, R.id.rl_add_pic, "field 'mRlAddPic' and method 'onViewClicked'");
    target.mRlAddPic = Utils.castView(view, R.id.rl_add_pic, "field 'mRlAddPic'", RelativeLayout.class);
    addPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAddPic2 = Utils.findRequiredViewAsType(source, R.id.iv_add_pic_2, "field 'mIvAddPic2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del_2, "field 'mIvDel2' and method 'onViewClicked'");
    target.mIvDel2 = Utils.castView(view, R.id.iv_del_2, "field 'mIvDel2'", ImageView.class);
    delPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_pic_2, "field 'mRlAddPic2' and method 'onViewClicked'");
    target.mRlAddPic2 = Utils.castView(view, R.id.rl_add_pic_2, "field 'mRlAddPic2'", RelativeLayout.class);
    addPic2View = view;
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
    FeedbackActivity target = this.target;
    // Throws on a repeat call, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity stops referencing its
    // views.
    target.mIvBack = null;
    target.mEtContent = null;
    target.mTvCount = null;
    target.mIvAddPic = null;
    target.mEtContactWay = null;
    target.mTvSend = null;
    target.mIvDel1 = null;
    target.mRlAddPic = null;
    target.mIvAddPic2 = null;
    target.mIvDel2 = null;
    target.mRlAddPic2 = null;

    // Listeners are detached through this object's own references, since the target's fields are
    // already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    delPic1View.setOnClickListener(null);
    delPic1View = null;
    addPic1View.setOnClickListener(null);
    addPic1View = null;
    delPic2View.setOnClickListener(null);
    delPic2View = null;
    addPic2View.setOnClickListener(null);
    addPic2View = null;
  }
}
