/*
 * Shows a two-step agreement prompt that cannot be cancelled. The first step offers agree and
 * disagree: agree dismisses the dialog and reports 1, while disagree swaps to a second step with
 * different body text, whose buttons report 0 or 1 without dismissing. The agreement line carries
 * two clickable, colored ranges, each of which opens XieyiActivity with a type extra of 1 or 2.
 * Results go to the ClickResultListener given at construction.
 */
package com.telnonia.aishuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.XieyiActivity;

public class XieYiDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickResultListener listener;
    private TextView agreeView;
    private TextView disAgreeView;
    private TextView contentText;
    private TextView agreementView;
    private TextView disAgreeExitView;
    private TextView agreeContinueView;
    private LinearLayout stepOne;
    private LinearLayout stepTwo;

    public XieYiDialog(@NonNull Context context, ClickResultListener listener) {
        // The layout and window attributes are set in the constructor, so the views exist before
        // any of the lookups below.
        super(context, R.style.loadingDialogStyle);
        this.listener = listener;
        this.context = context;
        setContentView(R.layout.dialog_xieyi);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // The back key and outside touches cannot close the dialog; only the click handlers below
        // can.
        setCancelable(false);
        agreeView = (TextView) findViewById(R.id.tvAgree);
        disAgreeView = (TextView) findViewById(R.id.tvDisAgree);
        contentText = (TextView) findViewById(R.id.tvText);
        agreementView = (TextView) findViewById(R.id.tvXieYi);
        disAgreeExitView = (TextView) findViewById(R.id.tvDisAgreeExit);
        agreeContinueView = (TextView) findViewById(R.id.tvAgreeContinue);
        stepOne = (LinearLayout) findViewById(R.id.llStep);
        stepTwo = (LinearLayout) findViewById(R.id.llStep2);
        // Runs before the click listeners are attached, and needs contentText and agreementView to
        // have been looked up already.
        setupAgreementText();
        agreeView.setOnClickListener(this);
        disAgreeView.setOnClickListener(this);
        disAgreeExitView.setOnClickListener(this);
        agreeContinueView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                dismiss();
                // Dismisses before reporting, so the listener sees a closed dialog.
                listener.onResult(1);
                break;
            case R.id.tvDisAgree:
                stepOne.setVisibility(View.GONE);
                stepTwo.setVisibility(View.VISIBLE);
                // Replaces the body text rather than appending to it, unlike the initial setup.
                contentText.setText(context.getString(R.string.agree_text));
                break;
            case R.id.tvDisAgreeExit:
                // Neither second-step button dismisses the dialog; closing it is left to the
                // listener.
                listener.onResult(0);
                break;
            case R.id.tvAgreeContinue:
                listener.onResult(1);
                break;
            default:
        }
    }

    private void setupAgreementText() {
        // Appends to whatever text the layout already gives the view.
        contentText.append(context.getString(R.string.xieyi_text));
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(context.getString(R.string.xieyi_read_text));

        ClickableSpan xieYi1ClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XieyiActivity.class);
                // The type extra is the only thing that tells the two links' targets apart.
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        };


        ClickableSpan xieYi2ClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XieyiActivity.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        };
        // Fixed character ranges 6 to 12 and 13 to 19 of the resource string. They must match the
        // text of xieyi_read_text, or the wrong words become links, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(xieYi1ClickableSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(xieYi2ClickableSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sets the text once without color; the second setText below replaces it with the colored
        // version.
        agreementView.setText(spannableString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5494FF"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#5494FF"));
        spannableString.setSpan(colorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan1, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan handlers.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(spannableString);
    }

    /**
     * A resultCode of 1 means agree, and 0 means disagree and exit, as sent by onClick.
     */
    public interface ClickResultListener {
        void onResult(int resultCode);
    }
}
