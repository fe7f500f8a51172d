/*
 * Draws a steel-pen style stroke by sampling the inherited bezier curve into points and then
 * filling the gap between each pair of consecutive points with a row of small ovals. buildPoints
 * decides how many samples a curve gets from its length and appends them to points. drawStroke
 * walks those points in order, passing each one to drawToPoint and moving lastPoint forward.
 * drawSegment reads lastPoint as the start of the current segment, so lastPoint must hold the
 * previous point before each segment is drawn.
 */
package com.telnonia.aishuye.handsealview.boldpen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telnonia.aishuye.dragview.ControllerPoint;

public class SteelPen extends BasePenExtend {

    public SteelPen(Context context) {
        super(context);
    }

    @Override
    protected void buildPoints(double distance) {
        ControllerPoint point;
        // The int cast applies to distance before the division, so this is integer division:
        // distance 35 gives 35/10 = 3, plus 1 makes 4 samples, an increment of 0.25, and t values
        // 0, 0.25, 0.5 and 0.75 (t = 1 is not reached).
        double total = (int) distance / 10 + 1;
        double increment = 1.0d / total;
        for (double i = 0; i < 1; i += increment) {
            point = bezier.getPoint(i);
            points.add(point);
        }
    }

    @Override
    protected void drawStroke(Canvas canvas) {
        ControllerPoint point;
        // Starts at index 1 so each point is drawn from its predecessor; lastPoint advances after
        // each call, so the next segment starts where this one ended.
        for (int i = 1; i < points.size(); i++) {
            point = points.get(i);
            drawToPoint(canvas, point, paint);
            lastPoint = point;
        }

    }

    @Override
    public void setWidth(float width) {
        // Only stores the value; nothing here changes the paint.
        this.width = width;
    }

    @Override
    protected void drawSegment(Canvas canvas, ControllerPoint point, Paint paint) {
        drawDots(canvas, lastPoint.x, lastPoint.y, lastPoint.w, point.x, point.y, point.w, paint);
    }

    private void drawDots(Canvas canvas, double x1, double y1, double w1, double x2, double y2, double w2, Paint paint) {

        double distance = Math.hypot(x1 - x2, y1 - y2);
        // The oval spacing steps with the paint's stroke width: 2 below 6, 4 above 60, and 3
        // otherwise.
        float dis = paint.getStrokeWidth() < 6 ? 2 : (paint.getStrokeWidth() > 60 ? 4 : 3);//比例越大，中间间隔越大
        // The +1 keeps the count at least 1, so the offsets below never divide by zero; for
        // example, distance 10 at stroke width 10 gives dis 3, and 10/3 + 1 = 4.33, so 4 ovals.
        int line_num = (int) (distance / dis + 1);

        double x_offset = (x2 - x1) / line_num;
        double y_offset = (y2 - y1) / line_num;
        double w_offset = (w2 - w1) / line_num;

        RectF rectF;
        for (int i = 0; i < line_num; i++) {
            rectF = new RectF();
            // The box is w1/2 wide and w1 tall, centred on the current point and axis-aligned
            // whatever the stroke direction. The last oval sits one offset short of (x2, y2),
            // which the next segment starts from.
            rectF.set((float) (x1 - (w1/4)), (float) (y1 - (w1/2)), (float) (x1 + (w1/4)), (float) (y1 + (w1/2)));
            canvas.drawOval(rectF, paint);
            x1 += x_offset;
            y1 += y_offset;
            w1 += w_offset;
        }
    }
}
