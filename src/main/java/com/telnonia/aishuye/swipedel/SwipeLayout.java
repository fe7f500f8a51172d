/*
 * Lets a list row slide left to reveal a delete button. A ViewDragHelper drags either child
 * sideways, and onViewPositionChanged moves the other child by the same amount, so the two stay
 * side by side. When the finger lifts, the row either opens or closes. slideTo starts the settle
 * animation, and computeScroll advances it once per frame. currentState tells onLayout where to
 * place the children, so a relayout keeps an open row open. The shared SwipeLayoutManager decides
 * which row may be captured, and it records the open row through open and close.
 */
package com.telnonia.aishuye.swipedel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-to-delete row: the first child is the content, the second the delete button to its right;
 * swiping left reveals the button. Only one row is open at a time, as SwipeLayoutManager records.
 */
public class SwipeLayout extends FrameLayout {

    enum State {
        CLOSED, OPEN
    }

    final State closedState = State.CLOSED;
    /**
     * Read by onLayout; open and close set it before the slide starts.
     */
    State currentState = closedState;

    private final ViewDragHelper dragHelper;
    private View contentView;
    private View deleteView;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Either child can be captured, but only while the manager allows this row to
                // swipe.
                return SwipeLayoutManager.getInstance().allowsSwipe(SwipeLayout.this);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper take sideways drags that start on clickable
                // children, and it also sets the length of the settle animation.
                return deleteView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Both ranges cover the same travel of the button's width. With content 1080 and
                // button 200, the content's left edge stays within -200..0 and the button's within
                // 880..1080.
                int min = child == contentView ? -deleteView.getWidth() : contentView.getWidth() - deleteView.getWidth();
                int max = child == contentView ? 0 : contentView.getWidth();
                return Math.max(min, Math.min(max, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Both children move together.
                View other = changedView == contentView ? deleteView : contentView;
                // Moving the partner by the same dx keeps the two children touching, and both stay
                // inside their clamped ranges.
                other.offsetLeftAndRight(dx);
                // Once the row really moves, the parent is stopped from intercepting, so a
                // scrolling list cannot take over the swipe halfway through.
                if (dx != 0)
                    getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens past half the button's width, or on a fast swipe to the left.
                if (xvel < -dragHelper.getMinVelocity() || (xvel <= 0 && contentView.getLeft() < -deleteView.getWidth() / 2))
                    open();
                else
                    close();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs exactly these two children from XML; onLayout and the drag callbacks
        // read both without checks.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The given bounds are ignored; the content fills its measured width from the offset, and
        // the button follows right after it. For example, when open with content 1080 and button
        // 200, the content spans -200..880 and the button 880..1080.
        int offset = currentState == State.OPEN ? -deleteView.getMeasuredWidth() : 0;
        int width = contentView.getMeasuredWidth();
        contentView.layout(offset, 0, offset + width, contentView.getMeasuredHeight());
        deleteView.layout(offset + width, 0, offset + width + deleteView.getMeasuredWidth(), deleteView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While another row is open, a touch only closes that one.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !SwipeLayoutManager.getInstance().allowsSwipe(this)) {
            SwipeLayoutManager.getInstance().closeCurrent();
            // Returning true takes the gesture away from the children, so the tap does not also
            // reach a child in this row.
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always true, so this layout keeps receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the animation one step; it returns true while the view is still moving,
        // so another frame is requested.
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    private void open() {
        currentState = State.OPEN;
        // Registering this row blocks captures on other rows until it closes.
        SwipeLayoutManager.getInstance().setCurrentLayout(this);
        slideTo(-deleteView.getWidth());
    }

    public void close() {
        currentState = closedState;
        // The manager is cleared only when it points at this row, so closing an already-closed row
        // leaves another open row recorded.
        if (SwipeLayoutManager.getInstance().isCurrent(this))
            SwipeLayoutManager.getInstance().setCurrentLayout(null);
        slideTo(0);
    }

    private void slideTo(int left) {
        // Only the content is animated; the button follows through onViewPositionChanged. The call
        // returns false when the content is already at the target.
        if (dragHelper.smoothSlideViewTo(contentView, left, 0))
            ViewCompat.postInvalidateOnAnimation(this);
    }
}
