/*
 * Connects AddAuthSealActivity's layout to its view fields and routes taps on three views to the
 * activity. The constructor looks up each required view under the given root and stores it on the
 * activity. For the back button and the two cards, it also attaches a debouncing click listener
 * that calls the same onViewClicked, so that handler has to tell them apart by the view passed in.
 * unbind may run only once: it nulls the activity's four view fields and removes those three
 * listeners.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.generatedseal.SealView;

public class AddAuthSealActivity_ViewBinding implements Unbinder {
  private AddAuthSealActivity target;

  private View backView;

  private View takePhotoView;

  private View generatedSealView;

  @UiThread
  public AddAuthSealActivity_ViewBinding(AddAuthSealActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAuthSealActivity_ViewBinding(final AddAuthSealActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception thrown when the id is missing or its
    // view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_take_photo, "field 'mCvTakePhoto' and method 'onViewClicked'");
    target.mCvTakePhoto = Utils.castView(view, R.id.cv_take_photo, "field 'mCvTakePhoto'", CardView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_generated_seal, "field 'mCvGeneratedSeal' and method 'onViewClicked'");
    target.mCvGeneratedSeal = Utils.castView(view, R.id.cv_generated_seal, "field 'mCvGeneratedSeal'", CardView.class);
    generatedSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSealView = Utils.findRequiredViewAsType(source, R.id.sealView, "field 'mSealView'", SealView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAuthSealActivity target = this.target;
    // Nulling target right after the check makes any later unbind call fail here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mCvTakePhoto = null;
    target.mCvGeneratedSeal = null;
    target.mSealView = null;

    backView.setOnClickListener(null);
    backView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    generatedSealView.setOnClickListener(null);
    generatedSealView = null;
  }
}
