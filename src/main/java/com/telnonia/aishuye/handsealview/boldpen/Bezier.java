/*
 * Keeps one quadratic piece in four reused points: start, control, end and the last raw touch. The
 * pen calls init on DOWN, addNode on each move and end on UP. After each call it samples the
 * current piece with getPoint and uses length to choose how many samples to take.
 */
package com.telnonia.aishuye.handsealview.boldpen;

import com.telnonia.aishuye.dragview.ControllerPoint;

/**
 * Quadratic Bezier curve: each piece runs from the midpoint of one pair of touch points to the next
 * midpoint, with the touch point between them as control point, so the stroke is smooth. The width
 * w changes linearly along the curve.
 */
public class Bezier {
    private final ControllerPoint source = new ControllerPoint();
    private final ControllerPoint control = new ControllerPoint();
    private final ControllerPoint destination = new ControllerPoint();
    private final ControllerPoint lastNode = new ControllerPoint();

    /**
     * Starts a new stroke at the point: the curve is that point alone.
     */
    public void init(ControllerPoint point) {
        source.copyFrom(point);
        control.copyFrom(point);
        destination.copyFrom(point);
        lastNode.copyFrom(point);
    }

    /**
     * Adds the next touch point: the new piece runs from the last piece's end to the midpoint of
     * the previous touch point and this one.
     */
    public void addNode(ControllerPoint point) {
        source.copyFrom(destination);
        control.copyFrom(lastNode);
        // Example: a last touch at (0, 0) with w 8 and a new touch at (10, 4) with w 7 give the
        // end (5, 2) with w 7.5.
        destination.setPosition((lastNode.x + point.x) / 2, (lastNode.y + point.y) / 2, (lastNode.w + point.w) / 2);
        lastNode.copyFrom(point);
    }

    /**
     * Ends the stroke: the last piece runs to the last touch point.
     */
    public void end() {
        source.copyFrom(destination);
        // Control and end are both the last touch, so this final piece is a straight line ending
        // exactly there.
        control.copyFrom(lastNode);
        destination.copyFrom(lastNode);
    }

    /**
     * The point at t (0 to 1) on the current piece.
     */
    public ControllerPoint getPoint(double t) {
        // The three weights add up to 1; at t 0.5 they are 0.25, 0.5 and 0.25. The width uses
        // plain linear interpolation on t instead of these weights.
        double a = (1 - t) * (1 - t);
        double b = 2 * t * (1 - t);
        double c = t * t;
        // Each call returns a new point, so callers may keep the results.
        ControllerPoint point = new ControllerPoint();
        point.setPosition((float) (a * source.x + b * control.x + c * destination.x),
                (float) (a * source.y + b * control.y + c * destination.y),
                (float) (source.w + t * (destination.w - source.w)));
        return point;
    }

    /**
     * The straight distance from the current piece's start to its end.
     */
    public double length() {
        // This is the chord, not the arc length, so it is never longer than the drawn curve; right
        // after init it is 0.
        return Math.hypot(destination.x - source.x, destination.y - source.y);
    }
}
