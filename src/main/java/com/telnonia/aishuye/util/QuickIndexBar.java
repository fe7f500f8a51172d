/*
 * A vertical strip of 27 labels: "#" and A to Z, in equal cells. onDraw places each label in the
 * middle of its cell. onTouchEvent maps the touch height to a cell and tells the listener only
 * when the cell changes. Lifting or cancelling the touch resets the cell and hides the dialog,
 * which the listener is expected to show.
 */
package com.telnonia.aishuye.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar: touching or sliding over a letter tells the listener, which shows it in the
 * dialog; lifting the finger hides the dialog.
 */
public class QuickIndexBar extends View {

    /**
     * '#' comes first, as in the lists: getPinyin() gives '#' to names that sort before 'A'.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterUpdateListener {
        void onLetterUpdated(String letter);
    }

    private OnLetterUpdateListener listener;
    private TextView dialog;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The index of the cell last reported, or -1 when no touch is active, so the first touch
     * always reports.
     */
    private int touchIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        // 12sp, converted to pixels so the labels follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDialog(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() * 1f / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits half the text size below the cell's middle. With cells of 40px and
            // 24px text, the first baseline is at (40 + 24) / 2 = 32.
            float y = cellHeight * i + (cellHeight + paint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Same cell mapping as onDraw; with height 540, y = 45 gives 45 * 27 / 540 = 2,
                // which is "B". Math.max avoids dividing by zero before the view has a height.
                int index = (int) (event.getY() * LETTERS.length / Math.max(getHeight(), 1));
                // Touches that slide beyond the strip give indexes out of range and are ignored.
                if (index != touchIndex && index >= 0 && index < LETTERS.length) {
                    touchIndex = index;
                    if (listener != null)
                        listener.onLetterUpdated(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (dialog != null)
                    dialog.setVisibility(View.GONE);
                break;
        }
        // Always true, so the view keeps getting MOVE and UP events after DOWN.
        return true;
    }
}
