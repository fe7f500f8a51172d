/*
 * Builds each ticker item in code, with sizes given in dp and converted using the screen density.
 * The factory calls generateMarqueeItemView once per item, and each call creates fresh views and
 * looks up the red colour again.
 */
package com.telnonia.aishuye.marqueeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gongwen.marqueen.MarqueeFactory;
import com.telnonia.aishuye.R;

/**
 * Item views of the home page's news ticker: the keyword in a red frame, then the title on one line.
 */
public class ComplexViewMF extends MarqueeFactory<LinearLayout, ComplexItemEntity> {

    public ComplexViewMF(Context context) {
        super(context);
    }

    @Override
    public LinearLayout generateMarqueeItemView(ComplexItemEntity data) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int red = ContextCompat.getColor(mContext, R.color.red_ai_shu_ye);

        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);

        TextView keyword = new TextView(mContext);
        keyword.setText(data.getKeyword());
        keyword.setTextColor(red);
        keyword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The cast truncates: at density 1.5, 4 dp becomes 6 px and the 1 dp border becomes 1 px.
        keyword.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) density, red);
        border.setCornerRadius(2 * density);
        keyword.setBackground(border);
        item.addView(keyword);

        TextView title = new TextView(mContext);
        title.setText(data.getTitle());
        title.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the title all the space left after the keyword, so a long
        // title is cut with an ellipsis instead of pushing the keyword out.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = (int) (8 * density);
        item.addView(title, params);
        return item;
    }
}
