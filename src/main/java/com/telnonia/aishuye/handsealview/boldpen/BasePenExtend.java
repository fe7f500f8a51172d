/*
 * Turns a touch stream into a variable-width stroke drawn straight onto the given canvas. DOWN
 * records the start, each MOVE adds a node to the shared Bezier and redraws only its newest piece,
 * and UP closes the curve at the last touch. The width comes from speed: each node's w eases
 * toward a target set by the distance and time since the previous node. setPaint hands the paint's
 * stroke width to the subclass's setWidth.
 */
package com.telnonia.aishuye.handsealview.boldpen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.telnonia.aishuye.dragview.ControllerPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the pens: joins the touch points with Bezier curves and varies the stroke width with the
 * writing speed (faster is thinner). Each touch event draws only the new stretch: the subclass
 * samples it into points in buildPoints and draws them from lastPoint on in drawStroke.
 */
public abstract class BasePenExtend {
    protected Bezier bezier = new Bezier();
    protected List<ControllerPoint> points = new ArrayList<>();
    protected ControllerPoint lastPoint;
    protected Paint paint;
    protected float width;

    private final float density;
    private ControllerPoint lastTouch;
    private long lastTime;

    public BasePenExtend(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The paint to draw with; its strokeWidth is the widest stroke.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
        setWidth(paint.getStrokeWidth());
    }

    public void onTouchEvent(MotionEvent event, Canvas canvas) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = new ControllerPoint(event.getX(), event.getY());
                // The first node starts at 80% of width; with width 10 that is 8.
                lastTouch.w = width * 0.8f;
                lastTime = event.getEventTime();
                bezier.init(lastTouch);
                lastPoint = lastTouch;
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), event.getY(), event.getEventTime(), canvas);
                break;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX(), event.getY(), event.getEventTime(), canvas);
                // Without a preceding DOWN there is no stroke to close, so UP does nothing more.
                if (lastTouch == null)
                    return;
                bezier.end();
                draw(canvas, bezier.length());
                break;
        }
    }

    private void moveTo(float x, float y, long time, Canvas canvas) {
        if (lastTouch == null)
            return;
        double distance = Math.hypot(x - lastTouch.x, y - lastTouch.y);
        // Moves under one pixel are dropped, so velocity is not computed from tiny distances and
        // no zero-length piece is added.
        if (distance < 1)
            return;
        // dp/ms; at rest the full width, 3 dp/ms and faster 40% of it. Each step moves the width
        // 30% of the way there, so it changes smoothly.
        double velocity = distance / Math.max(1, time - lastTime) / density;
        // Example at density 2: 30 px in 10 ms is 1.5 dp/ms, so the target is 1 - 0.3 = 0.7 of
        // width. With width 10 and a previous w of 8, the new w is 8 + (7 - 8) * 0.3 = 7.7.
        // Math.max(1, …) also avoids dividing by zero when two events share a timestamp.
        float target = width * (float) Math.max(0.4, 1 - velocity * 0.2);
        ControllerPoint point = new ControllerPoint(x, y);
        point.w = lastTouch.w + (target - lastTouch.w) * 0.3f;
        bezier.addNode(point);
        lastTouch = point;
        lastTime = time;
        draw(canvas, bezier.length());
    }

    private void draw(Canvas canvas, double distance) {
        // points holds only the current piece, so each draw renders just the new stretch on top of
        // what the canvas already has.
        points.clear();
        buildPoints(distance);
        drawStroke(canvas);
    }

    /**
     * Draws from lastPoint to point, or nothing when they coincide.
     */
    protected void drawToPoint(Canvas canvas, ControllerPoint point, Paint paint) {
        // The comparison is exact, so points that differ only slightly are still drawn.
        if (lastPoint.x == point.x && lastPoint.y == point.y)
            return;
        drawSegment(canvas, point, paint);
    }

    /**
     * Samples the current Bezier curve into points, more densely the longer it is.
     */
    protected abstract void buildPoints(double distance);

    /**
     * Draws the points.
     */
    protected abstract void drawStroke(Canvas canvas);

    public abstract void setWidth(float width);

    /**
     * Draws the stretch from lastPoint to point.
     */
    protected abstract void drawSegment(Canvas canvas, ControllerPoint point, Paint paint);
}
