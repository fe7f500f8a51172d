/*
 * Hosts a steel pen that draws every touch into an offscreen bitmap, and onDraw copies that bitmap
 * to the screen. The bitmap follows the view's size and keeps earlier strokes when the size
 * changes. Drawing state is shared with AddHandSealActivity in two ways: through its static
 * isSealDrawn, and through EventBus, where showBackground toggles the hint picture and save
 * answers with photoPath.
 */
package com.telnonia.aishuye.handsealview.boldpen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.activity.AddHandSealActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * Bold-pen hand seal: strokes are drawn on a bitmap the size of the view, and save() writes it to
 * an image file in the background.
 */
public class NewDrawPenView extends View {

    /**
     * setCanvasCode's value for the steel pen (SteelPen).
     */
    public static final int STEEL_PEN = 1;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private BasePenExtend pen;
    private int paintColor = Color.BLACK;
    private boolean isDrawn;

    public NewDrawPenView(Context context) {
        // Goes through the two-argument constructor so the pen is always set up, which
        // setPaintColor relies on.
        this(context, null);
    }

    public NewDrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanvasCode(STEEL_PEN);
    }

    /**
     * Takes a new pen, in the current colour and AddHandSealActivity.defaultSize wide.
     */
    public void setCanvasCode(int canvasCode) {
        // Any other code keeps the current pen unchanged.
        if (canvasCode != STEEL_PEN)
            return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // paintColor carries the last chosen colour over to a new pen.
        paint.setColor(paintColor);
        paint.setStrokeWidth(AddHandSealActivity.defaultSize);
        pen = new SteelPen(getContext());
        pen.setPaint(paint);
    }

    public void setPaintColor(int color) {
        paintColor = color;
        pen.paint.setColor(color);
    }

    /**
     * Clears the strokes and shows the background hint picture again.
     */
    public void clear() {
        if (bitmap != null)
            bitmap.eraseColor(Color.TRANSPARENT);
        isDrawn = false;
        AddHandSealActivity.isSealDrawn = false;
        EventBus.getDefault().post(true, Keys.EVENT_BUS.showBackground);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap rejects zero sizes, so a collapsed view keeps its old bitmap.
        if (w <= 0 || h <= 0)
            return;
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        if (old != null)
            bitmapCanvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout there is no bitmap, so touches are not consumed.
        if (bitmapCanvas == null)
            return false;
        pen.onTouchEvent(event, bitmapCanvas);
        // MOVE, not DOWN, marks the seal as drawn, because DOWN alone draws nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !isDrawn) {
            // The first stroke hides the background hint and allows the seal to be submitted.
            isDrawn = true;
            AddHandSealActivity.isSealDrawn = true;
            EventBus.getDefault().post(false, Keys.EVENT_BUS.showBackground);
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Writes the strokes (on white) to a PNG on a background thread, then posts PHOTO_PATH: the
     * file's path, or an empty string on failure.
     */
    public void save() {
        // Even with no bitmap yet, save answers with an empty path, so a listener always gets a
        // reply.
        if (bitmap == null) {
            EventBus.getDefault().post("", Keys.EVENT_BUS.photoPath);
            return;
        }
        // The copy is made on the calling thread, so strokes drawn later on bitmap do not reach
        // the file being written.
        final Bitmap image = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "handwritten_seal");
                // The timestamp keeps file names distinct between saves.
                File file = new File(dir, String.format("Signature_%d.png", System.currentTimeMillis()));
                try {
                    // The result of mkdirs is not checked; a missing directory shows up as an
                    // IOException when the file is opened.
                    dir.mkdirs();
                    FileOutputStream os = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 80 has no effect.
                    image.compress(Bitmap.CompressFormat.PNG, 80, os);
                    os.close();
                    // This event is posted from the worker thread.
                    EventBus.getDefault().post(file.getPath(), Keys.EVENT_BUS.photoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post("", Keys.EVENT_BUS.photoPath);
                }
            }
        }).start();
    }
}
