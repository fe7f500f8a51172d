/*
 * Draws an image inside text at a fixed pixel size, centred on the middle of the text rather than
 * sitting on the baseline. The constructor fixes the drawable's bounds, getSize uses those bounds
 * to widen the line's metrics, and draw uses them to place the image.
 */
package com.telnonia.aishuye.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * ImageSpan whose icon is scaled to the given size and centred vertically on the text.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId, int width, int height) {
        super(scaled(context, resourceId, width, height));
    }

    private static Drawable scaled(Context context, int resourceId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // The bounds are set before the drawable reaches ImageSpan, so getSize and draw both read
        // this size.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // The line is at least as tall as the icon, centred on the text's centre.
            int center = (pfm.descent + pfm.ascent) / 2;
            // Continuing that example with a 60px icon, ascent becomes min(-30, -40) = -40 and
            // descent becomes max(10, 20) = 20.
            fm.ascent = Math.min(pfm.ascent, center - bounds.height() / 2);
            fm.descent = Math.max(pfm.descent, center + bounds.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The advance width is the bounds' right edge, which is the requested width because the
        // left edge is 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With baseline y = 100, ascent -30, descent 10 and a 60px icon, the result is 100 - 10 -
        // 30 = 60, so the icon spans 60..120 and its centre sits on the text's middle at 90.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
