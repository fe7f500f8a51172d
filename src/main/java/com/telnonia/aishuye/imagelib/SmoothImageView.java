/*
 * Animates only the view's own scale, translation and alpha through its ViewPropertyAnimator, not
 * the drawable. transform works out the thumbnail state first. transformIn jumps to that state and
 * animates back to identity, while transformOut animates from wherever the view is now toward it.
 * The listener receives the status once the 300 ms animation ends.
 */
package com.telnonia.aishuye.imagelib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with opening and closing transitions: it fades in and grows to full size from the
 * thumbnail's place (or from half size in place when there is none), and the reverse on closing.
 */
public class SmoothImageView extends AppCompatImageView {

    public enum Status {
        STATE_IN, STATE_OUT
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    private static final long DURATION = 300;

    private Rect startBounds;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The thumbnail's place on screen; null scales about the centre.
     */
    public void setStartBounds(Rect startBounds) {
        this.startBounds = startBounds;
    }

    public void transformIn(onTransformListener listener) {
        transform(Status.STATE_IN, listener);
    }

    public void transformOut(onTransformListener listener) {
        transform(Status.STATE_OUT, listener);
    }

    private void transform(final Status status, final onTransformListener listener) {
        // The thumbnail state: the view scaled and moved onto startBounds, or half size in place.
        float scaleX = 0.5f, scaleY = 0.5f, dx = 0, dy = 0;
        // Skipped before layout, when width or height is 0 and the ratios would divide by zero.
        if (startBounds != null && getWidth() > 0 && getHeight() > 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Example: a 200 × 150 thumbnail over a 1000 × 750 view gives 0.2 on both axes. The
            // ratios are per axis, so a thumbnail of a different shape stretches the image.
            scaleX = startBounds.width() / (float) getWidth();
            scaleY = startBounds.height() / (float) getHeight();
            // Scaling happens about the view's centre, the default pivot, so moving the centre
            // onto the thumbnail's centre lines the two up.
            dx = startBounds.centerX() - (location[0] + getWidth() / 2f);
            dy = startBounds.centerY() - (location[1] + getHeight() / 2f);
        }
        boolean in = status == Status.STATE_IN;
        // Only the way in sets the start state at once; the way out starts from the current
        // values.
        if (in) {
            setScaleX(scaleX);
            setScaleY(scaleY);
            setTranslationX(dx);
            setTranslationY(dy);
            setAlpha(0f);
        }
        animate().scaleX(in ? 1 : scaleX).scaleY(in ? 1 : scaleY)
                .translationX(in ? 0 : dx).translationY(in ? 0 : dy)
                .alpha(in ? 1 : 0).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // withEndAction does not run if the animation is cancelled, so the
                        // listener is not called in that case.
                        if (listener != null)
                            listener.onTransformCompleted(status);
                    }
                });
    }
}
