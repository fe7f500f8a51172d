/*
 * Shows a modal loading box: a white 32dp spinner in the contentWrap container of a layout,
 * optionally followed by a message of up to two lines. The constructor builds the spinner.
 * setMessage adds or updates one TextView, tagged so that it is added only once, and then shows
 * the dialog. The Builder creates a dialog, inflates the layout again and fills it with a new
 * spinner and, when a message is set, a new TextView, without setting the messageView field.
 */
package com.telnonia.aishuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnonia.aishuye.R;
import com.samluys.statusbar.StatusBarUtils;

public class LoadingDialog extends Dialog {
    /**
     * Set by initView and replaced by the Builder after it inflates the layout again; setMessage
     * adds its text view here.
     */
    private ViewGroup contentContainer;
    private Context context;
    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.loadingDialog);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Touches outside the dialog do not close it; back-key cancelling keeps its default unless
        // the Builder sets it.
        setCanceledOnTouchOutside(false);
        this.context = context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        // Widens the window to the full screen width.
        if(window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.loading_dialog_layout);
        contentContainer = findViewById(R.id.contentWrap);
        // The color and size are set after construction; setSize requests a layout so that the new
        // size takes effect.
        CustomLoadingView loadingView = new CustomLoadingView(context);
        loadingView.setColor(Color.WHITE);
        loadingView.setSize(StatusBarUtils.dp2px(context, 32));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(params);
        contentContainer.addView(loadingView);
    }

    public void setMessage(String message) {
        // A null or empty message does nothing, not even show().
        if (message != null && message.length() > 0) {
            if (messageView == null) {
                messageView = new TextView(context);
                // The tag marks this view so that the containment check below can find it; the
                // view is created once and reused for later messages.
                messageView.setTag(1);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = StatusBarUtils.dp2px(context, 12);
            messageView.setLayoutParams(params);
            messageView.setEllipsize(TextUtils.TruncateAt.END);
            messageView.setGravity(Gravity.CENTER);
            messageView.setMaxLines(2);
            messageView.setTextColor(context.getResources().getColor(R.color.white));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            messageView.setText(message);
            // Prevents adding the same view a second time, which would throw because the view
            // would already have a parent.
            if (contentContainer != null && contentContainer.findViewWithTag(1) == null) {
                contentContainer.addView(messageView);
            }
            // Every non-empty message shows the dialog, so a call while the dialog is showing only
            // updates the text.
            show();
        }
    }

    public static class Builder {
        private Context context;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            // create() makes the dialog cancelable.
            return createDialog(true);
        }

        public LoadingDialog createDialog(boolean cancelable) {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setCancelable(cancelable);
            // Inflates the layout again, replacing the view tree the constructor built, so the
            // container holds only what is added below.
            dialog.setContentView(R.layout.loading_dialog_layout);
            ViewGroup container = dialog.findViewById(R.id.contentWrap);
            // Points the dialog at the new container so that a later setMessage adds its text to
            // the visible tree.
            dialog.contentContainer = container;
            CustomLoadingView loadingView = new CustomLoadingView(context);
            loadingView.setColor(Color.WHITE);
            loadingView.setSize(StatusBarUtils.dp2px(context, 32));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingView.setLayoutParams(params);
            container.addView(loadingView);
            // This TextView has no tag and is not stored in messageView, so a later setMessage on
            // the result creates and adds a second text view.
            if (message != null && message.length() > 0) {
                TextView messageView = new TextView(context);
                LinearLayout.LayoutParams txParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                txParams.topMargin = StatusBarUtils.dp2px(context, 12);
                messageView.setLayoutParams(txParams);
                messageView.setEllipsize(TextUtils.TruncateAt.END);
                messageView.setGravity(Gravity.CENTER);
                messageView.setMaxLines(2);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                messageView.setText(message);
                container.addView(messageView);
            }
            return dialog;
        }
    }
}
