/*
 * Connects an add-hand-seal screen's layout views to the activity's fields and sends every
 * tappable view's clicks to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view by id, stores it on the activity and, for clickable ones, keeps a private
 * reference and attaches a debouncing listener. unbind() reverses this: it nulls the activity's
 * fields, detaches every listener and forbids a second call. Construction must happen after the
 * content view is set, and unbind must run at most once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.handsealview.boldpen.NewDrawPenView;

public class AddHandSealActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a second unbind call is detected.
     */
    private AddHandSealActivity activity;
    /**
     * Clickable views are also held here, apart from the activity's fields, so unbind can still
     * detach their listeners after clearing those fields.
     */
    private View backView;
    private View confirmView;
    private View blackView;
    private View blueView;
    private View redView;
    private View deleteView;
    private View boldPenView;
    private View normalPenView;

    @UiThread
    public AddHandSealActivity_ViewBinding(AddHandSealActivity activity) {
        // Binds against the window's decor view, so the layout must already be inflated or every
        // required lookup fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddHandSealActivity_ViewBinding(final AddHandSealActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing or the view has another type, so layout and field types must agree.
        activity.mDrawPenView = Utils.findRequiredViewAsType(source, R.id.newDrawPenView, "field 'mDrawPenView'", NewDrawPenView.class);
        activity.mNormalPen = Utils.findRequiredViewAsType(source, R.id.normal_pen, "field 'mNormalPen'", SignaturePad.class);
        // Looked up once as a plain View and then cast, so the same reference serves both the
        // activity field and the listener to be removed later.
        backView = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        activity.mIvBack = Utils.castView(backView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // All eight listeners call the same onViewClicked, which must therefore branch on
        // view.getId(); the debouncing base drops repeat clicks that arrive in quick succession.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
        activity.mIvConfirm = Utils.castView(confirmView, R.id.iv_confirm, "field 'mIvConfirm'", TextView.class);
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        blackView = Utils.findRequiredView(source, R.id.iv_black, "field 'mIvBlack' and method 'onViewClicked'");
        activity.mIvBlack = Utils.castView(blackView, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
        blackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // mIvBg takes no click handler, so no binding field is kept for it and unbind only nulls
        // the activity field.
        activity.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        blueView = Utils.findRequiredView(source, R.id.iv_blue, "field 'mIvBlue' and method 'onViewClicked'");
        activity.mIvBlue = Utils.castView(blueView, R.id.iv_blue, "field 'mIvBlue'", ImageView.class);
        blueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        redView = Utils.findRequiredView(source, R.id.iv_red, "field 'mIvRed' and method 'onViewClicked'");
        activity.mIvRed = Utils.castView(redView, R.id.iv_red, "field 'mIvRed'", ImageView.class);
        redView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        deleteView = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
        activity.mIvDel = Utils.castView(deleteView, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        boldPenView = Utils.findRequiredView(source, R.id.iv_bold_pen, "field 'mIvBoldPen' and method 'onViewClicked'");
        activity.mIvBoldPen = Utils.castView(boldPenView, R.id.iv_bold_pen, "field 'mIvBoldPen'", ImageView.class);
        boldPenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        normalPenView = Utils.findRequiredView(source, R.id.iv_normal_pen, "field 'mIvNormalPen' and method 'onViewClicked'");
        activity.mIvNormalPen = Utils.castView(normalPenView, R.id.iv_normal_pen, "field 'mIvNormalPen'", ImageView.class);
        normalPenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHandSealActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind throws at the null check above.
        this.activity = null;
        activity.mDrawPenView = null;
        activity.mNormalPen = null;
        activity.mIvBack = null;
        activity.mIvConfirm = null;
        activity.mIvBlack = null;
        activity.mIvBg = null;
        activity.mIvBlue = null;
        activity.mIvRed = null;
        activity.mIvDel = null;
        activity.mIvBoldPen = null;
        activity.mIvNormalPen = null;
        // Each anonymous listener captures the activity, so detaching it stops views that outlive
        // the binding from keeping the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        blackView.setOnClickListener(null);
        blackView = null;
        blueView.setOnClickListener(null);
        blueView = null;
        redView.setOnClickListener(null);
        redView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        boldPenView.setOnClickListener(null);
        boldPenView = null;
        normalPenView.setOnClickListener(null);
        normalPenView = null;
    }
}
