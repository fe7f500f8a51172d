/*
 * Connects ContactListActivity's annotated view fields to views in a layout tree and routes clicks
 * on the back, contact, shadow and add views to its onViewClicked. The one-argument constructor
 * uses the activity's decor view as the source. The two-argument constructor looks up each id and
 * fails if a required view is absent or of the wrong type. unbind reverses all of this: it nulls
 * the activity's fields, removes the four click listeners, and may run only once.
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
import com.telnonia.aishuye.util.QuickIndexBar;

public class ContactListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private ContactListActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewIvContact;

  private View viewIvShadow;

  private View viewLlAddContact;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Binding against the decor view reaches every view inflated from the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing or the view cannot
    // be cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the click to
    // onViewClicked, so a quick double tap on back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
    target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    viewIvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mIvIndexBar = Utils.findRequiredViewAsType(source, R.id.iv_index_bar, "field 'mIvIndexBar'", ImageView.class);
    target.mRvKeyWords = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvKeyWords'", RecyclerView.class);
    target.mQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'mQuickIndexBar'", QuickIndexBar.class);
    target.mTvWorld = Utils.findRequiredViewAsType(source, R.id.tv_world, "field 'mTvWorld'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    viewIvShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'mRvContactList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_contact, "field 'mLlAddContact' and method 'onViewClicked'");
    target.mLlAddContact = Utils.castView(view, R.id.ll_add_contact, "field 'mLlAddContact'", LinearLayout.class);
    viewLlAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlDataView = Utils.findRequiredViewAsType(source, R.id.rl_data_view, "field 'mRlDataView'", RelativeLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvContact = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mIvIndexBar = null;
    target.mRvKeyWords = null;
    target.mQuickIndexBar = null;
    target.mTvWorld = null;
    target.mIvEmpty = null;
    target.mIvShadow = null;
    target.mRvContactList = null;
    target.mLlAddContact = null;
    target.mRlDataView = null;
    target.mLlEmptyView = null;

    // The listeners are removed so that the views no longer hold a path back to the activity
    // through this binding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvContact.setOnClickListener(null);
    viewIvContact = null;
    viewIvShadow.setOnClickListener(null);
    viewIvShadow = null;
    viewLlAddContact.setOnClickListener(null);
    viewLlAddContact = null;
  }
}
