/*
 * Renders a round seal: an outer ring, an optional inner ring, a filled five-pointed star, an
 * upper line of text bent along an arc and a lower line set straight or arced. Everything is drawn
 * into a private bitmap the size of dimen_200dp, which can also be saved as a PNG in the public
 * Pictures folder. Setters only store values, and drawSeal reads them all on each onDraw or
 * saveSeal. One Paint, Path and RectF are shared by every element, so each text step resets the
 * paint properties it uses. Saving reports the file path, or an empty string on failure, through
 * EventBus under the tag "PHOTO_PATH".
 */
package com.telnonia.aishuye.generatedseal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.AddAuthSealActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.simple.eventbus.EventBus;

public class SealView extends AppCompatImageView {

    /**
     * 第一行文字路径
     */
    private String firstTextPath;

    /**
     * 第二行路径
     */
    private String secondTextPath;

    /**
     * 默认大圈宽度
     */
    private int bigOvalWidth = 13;

    /**
     * 默认小圈宽度
     */
    private int smallOvalWidth = 0;

    /**
     * 默认大圈和小圈相距大小
     */
    private int bigSmallMargin = 10;

    private Context context;

    private int width;

    private int height;

    /**
     * 大圈半径
     */
    private int radius;

    /**
     * 颜色
     */
    private int color;

    /**
     * 第一行文字字号
     */
    private float firstTextSize;

    /**
     * 第二行文字字号
     */
    private float secondTextSize;

    /**
     * 旋转角度
     */
    private int rotate;

    /**
     * 第一行文字
     */
    private String textFirst;

    /**
     * 第二行文字
     */
    private String textSecond;

    /**
     * 第一行文字字体
     */
    private Typeface firstTextTypeface;

    /**
     * 第二行文字字体
     */
    private Typeface secondTypeface;

    /**
     * 五角星宽度调整比例
     */
    private float starWidthMultiple = 1f;

    /**
     * 第一行文字边距调整比例
     */
    private float firstTextMarginMultiple = 0.88f;

    /**
     * 第二行文字边距调整比例
     */
    private float secondTextMarginMultiple = 1.15f;

    /**
     * 第二行文字样式：1圆弧，其他直排
     */
    private int secondTextAlign;

    /**
     * Offscreen ARGB bitmap that drawSeal clears and redraws on every call; onDraw copies it onto
     * the view and saveSeal writes it to disk through the canvas below.
     */
    private Bitmap bitmap;

    private Canvas canvas;
    private Paint paint;
    private Path path;
    private RectF arcRect;

    /**
     * Pixel size of 100dp (300dp divided by 3). radius/unitScale scales ring widths, margins and
     * text sizes: at density 2 it is 200px, so a radius of 187px gives about 0.94 and bigOvalWidth
     * 13 becomes a stroke of about 12px.
     */
    float unitScale;

    /**
     * 是否设置第一行加粗
     */
    private boolean showFirstBold;

    /**
     * 是否设置第二行加粗
     */
    private boolean showSecondBold;

    public SealView(Context context) {
        this(context, null);
    }

    /**
     * 通过路径加载字体
     * @param path
     * @return
     */
    public static Typeface loadTypeface(String path) {

        // Returns null when the path does not exist or names a directory; drawSeal then keeps
        // Typeface.DEFAULT.
        Typeface typeface = null;

        File file = new File(path);
        if (!file.exists() || file.isDirectory())
            return null;
        typeface = Typeface.createFromFile(file);

        return typeface;
    }

    public SealView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SealView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        // The bitmap is a fixed dimen_200dp square whatever the view measures; onSizeChanged uses
        // the same dimension for width and height, so the drawing centre matches the bitmap
        // centre.
        int dimen = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
        bitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // 取得相关属性。
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SealView);

        // Starting radius from the styled attributes; onSizeChanged replaces it with width/2 -
        // bigOvalWidth.
        radius = a.getDimensionPixelOffset(1, 90);		// 半径
        color = a.getColor(0, Color.RED);			// 颜色
        firstTextSize = a.getDimensionPixelSize(5, 18);      // 第一行文字大小
        // The second line starts 4 pixels smaller than the first, so the default 18 gives 14.
        secondTextSize = firstTextSize - 4;					//第二行文字大小

        // Both text lines start from static fields of AddAuthSealActivity, read once when the view
        // is built.
        textFirst = AddAuthSealActivity.defaultSealPath;
        textSecond = AddAuthSealActivity.defaultSealName;

        rotate = a.getInt(2, 0);								// 角度
        a.recycle();

        paint  = new Paint();
        path = new Path();
        arcRect = new RectF();
        unitScale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                context.getResources().getDisplayMetrics()) / 3;


    }

    /**
     * Reads secondDeleteLine, which is declared just below; drawSeal applies it as strike-through
     * on the second line only.
     */
    public boolean getShowSecondDeleteLine() {
        return secondDeleteLine;
    }

    /**
     * 是否设置第二行下划线
     */
    private boolean secondUnderline;

    /**
     * 是否设置第二行删除线
     */
    private boolean secondDeleteLine;

    public boolean getShowSecondBold() {
        return showSecondBold;
    }

    public boolean getShowSecondUnderline() {
        return secondUnderline;
    }

    /**
     * 保存印章
     */
    public void saveSeal() {

        try {

            // 保存印章图片
            drawSeal();
            String uploadFileName = createPictureDirectory("generated_seal") + File.separator;
            // The millisecond timestamp keeps each save under its own name; two saves in the same
            // millisecond would share one.
            String fileName = String.format("Signature_%d.jpg", System.currentTimeMillis());
            uploadFileName += fileName;
            File file = new File(uploadFileName);
            // saveBitmap posts the path on success, before the media scanner is told.
            saveBitmap(bitmap, file, uploadFileName);
            notifyMediaScanner(file);

        } catch (IOException ex) {

            ex.printStackTrace();

            // 保存失败。返回空字符串
            EventBus.getDefault().post("", "PHOTO_PATH");

        }

    }

    public int getBigOvalWidth() {
        return bigOvalWidth;
    }

    public int getBigSmallMargin() {
        return bigSmallMargin;
    }

    public int getColor() {
        return color;
    }

    public float getFirstTextMarginMultiple() {
        return firstTextMarginMultiple;
    }

    public String getFirstTextPath() {
        return firstTextPath;
    }

    public float getFirstTextSize() {
        return firstTextSize;
    }

    public Typeface getFirstTextTypeface() {
        return firstTextTypeface;
    }

    public int getRadius() {
        return radius;
    }

    public int getRotate() {
        return rotate;
    }

    public int getSecondTextAlign() {
        return secondTextAlign;
    }

    public float getSecondTextMarginMultiple() {
        return secondTextMarginMultiple;
    }

    public String getSecondTextPath() {
        return secondTextPath;
    }

    public float getSecondTextSize() {
        return secondTextSize;
    }

    public Typeface getSecondTypeface() {
        return secondTypeface;
    }

    public boolean getShowFirstBold() {
        return showFirstBold;
    }

    public int getSmallOvalWidth() {
        return smallOvalWidth;
    }

    public float getStarWidthMultiple() {
        return starWidthMultiple;
    }

    public String getTextFirst() {
        return textFirst;
    }

    public String getTextSecond() {
        return textSecond;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The seal is redrawn from the current fields on every onDraw. The setters do not call
        // invalidate, so callers must invalidate to see a change.
        drawSeal();

        // 画到seal上面
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 取得长宽
        width = height = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
        radius = width / 2 - bigOvalWidth;
    }

    public void setBigOvalWidth(int bigOvalWidth) {
        this.bigOvalWidth = bigOvalWidth;
    }

    public void setBigSmallMargin(int bigSmallMargin) {
        this.bigSmallMargin = bigSmallMargin;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFirstTextMarginMultiple(float firstTextMarginMultiple) {
        this.firstTextMarginMultiple = firstTextMarginMultiple;
    }

    public void setFirstTextPath(String firstTextPath) {
        this.firstTextPath = firstTextPath;
    }

    public void setFirstTextSize(int size) {
        // Converts sp to pixels with the current display metrics, so 16sp at scaled density 2 is
        // 32px. drawSeal multiplies this again by radius/unitScale.
        firstTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getContext().getResources().getDisplayMetrics());
    }

    public void setFirstTextTypeface(Typeface firstTextTypeface) {
        this.firstTextTypeface = firstTextTypeface;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setSecondTextAlign(int secondTextAlign) {
        this.secondTextAlign = secondTextAlign;
    }

    public void setSecondTextMarginMultiple(float secondTextMarginMultiple) {
        this.secondTextMarginMultiple = secondTextMarginMultiple;
    }

    public void setSecondTextPath(String secondTextPath) {
        this.secondTextPath = secondTextPath;
    }

    public void setSecondTextSize(float size) {
        // Same sp-to-pixel conversion as the first line, but this one accepts a float size.
        secondTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getContext().getResources().getDisplayMetrics());
    }

    public void setSecondTypeface(Typeface secondTypeface) {
        this.secondTypeface = secondTypeface;
    }

    public void setShowFirstBold(boolean showFirstBold) {
        this.showFirstBold = showFirstBold;
    }

    public void setShowSecondBold(boolean showSecondBold) {
        this.showSecondBold = showSecondBold;
    }

    public void setShowSecondDeleteLine(boolean showSecondDeleteLine) {
        this.secondDeleteLine = showSecondDeleteLine;
    }

    public void setShowSecondUnderline(boolean showSecondUnderline) {
        this.secondUnderline = showSecondUnderline;
    }

    public void setSmallOvalWidth(int smallOvalWidth) {
        this.smallOvalWidth = smallOvalWidth;
    }

    public void setStarWidthMultiple(float starWidthMultiple) {
        this.starWidthMultiple = starWidthMultiple;
    }

    public void setTextFirst(String textFirst) {
        this.textFirst = textFirst;
    }

    public void setTextSecond(String textSecond) {
        this.textSecond = textSecond;
    }

    /**
     * 保存bitmap到指定路径
     * @param bitmap
     * @param file
     * @param filePath
     * @throws IOException
     */
    public void saveBitmap(Bitmap bitmap, File file, String filePath) throws IOException {

        // create a new bitmap with the same dimensions

        Bitmap targetBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBitmap);

        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // save the bitmap to file
        FileOutputStream fileStream = new FileOutputStream(file);
        // PNG is lossless, so compress ignores the quality value of 80.
        targetBitmap.compress(Bitmap.CompressFormat.PNG, 80, fileStream);
        fileStream.close();

        // 发布图片存储成功
        EventBus.getDefault().post(filePath, "PHOTO_PATH");
    }

    /**
     * 创建文件夹，不存在就创建
     * @param albumName
     * @return
     */
    public File createPictureDirectory(String albumName) {

        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log line appears then
        // too; the File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * tells the media scanner about the new file so that it is
     * immediately available to the user.
     *
     * @param file
     */
    private void notifyMediaScanner(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 印章渲染。
     */
    private void drawSeal(){

        // 椭圆中心
        int x = width / 2;
        int y = height / 2;

        // The bitmap is reused, so the previous render must be wiped first.
        bitmap.eraseColor(Color.TRANSPARENT);

        // 保存Canvas
        canvas.save();

        // 旋转canvas
        canvas.rotate(rotate, x, y);

        // 创建画笔
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        // 画大圈
        paint.setStrokeWidth(bigOvalWidth * (radius / unitScale));
        // The ring's stroke is centred on radius. With the default width 13 and a scale near 1,
        // its outer half of about 6px fits in the 13px gap that onSizeChanged leaves inside the
        // bitmap edge.
        canvas.drawCircle(x, y, radius, paint);

        // 画小圈
        if (smallOvalWidth > 0) {

            paint.setStrokeWidth(smallOvalWidth * (radius / unitScale));
            canvas.drawCircle(x, y,
                    radius - bigSmallMargin * (radius / unitScale), paint);
        }

        // 外接圆半径
        float radius_big = radius * 3 * starWidthMultiple / 2.0f / 5.0f;

        // 内接圆半径
        float radius_small = radius_big * sinDegrees(18) / sinDegrees(126);

        // The star is filled, and its outline still uses the stroke width left by the last ring.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 创建五角星路径
        Path path_star = buildStarPath(radius_big, radius_small);

        canvas.save();
        canvas.translate(x, y);
        // The path's first tip lies on the +x axis. Rotating by -18° moves the tip at 288° to
        // 270°, which is straight up on the y-down canvas.
        canvas.rotate(-18);

        canvas.drawPath(path_star, paint);

        canvas.restore();

        // 设置画笔为填充模式
        paint.setStyle(Paint.Style.FILL);

        // 椭圆半径
        int offset = (int) (0.8 * radius * firstTextMarginMultiple);

        arcRect.set(x - offset, y - offset, x + offset, y + offset);

        float textWidth = 0;
        float sweepAngle = 0;

        // 第一行文字
        if (!TextUtils.isEmpty(textFirst)) {

            paint.setTextSize((float) (firstTextSize * (radius / unitScale)));
            paint.setFakeBoldText(showFirstBold);
            // These flags are cleared because the shared paint still carries the second line's
            // underline and strike-through from the previous render.
            paint.setUnderlineText(false);
            paint.setStrikeThruText(false);

            // The typeface is reset so a font from the previous render does not carry over.
            paint.setTypeface(Typeface.DEFAULT);

            if (!TextUtils.isEmpty(firstTextPath)) {

                // 加载第一行字体
                firstTextTypeface = loadTypeface(firstTextPath);
            }

            if (firstTextTypeface != null) {
                paint.setTypeface(firstTextTypeface);
            }

            textWidth = paint.measureText(textFirst);

            path.reset();

            // Converts text width to degrees, taking a half circle of length offset × π as 180°.
            // For example, 200px on offset 131 gives about 87.5°.
            sweepAngle = 180f * textWidth / (offset * 3.1415f);

            // Angles run clockwise from +x on Android, so 270° is the top. Starting at 270 -
            // sweep/2 and sweeping clockwise centres the first line across the top, reading left
            // to right. forceMoveTo starts a fresh contour.
            path.arcTo(arcRect, 90.0f - sweepAngle / 2.0f + 180.0f , sweepAngle, true);
            canvas.drawTextOnPath(textFirst, path, 0, 0, paint);
        }

        // 第二行文字
        if (!TextUtils.isEmpty(textSecond)) {

            // 字号
            paint.setTextSize((float) (secondTextSize * (radius / unitScale)));
            paint.setFakeBoldText(showSecondBold);
            // The underline and strike-through set here stay on the paint until the first-line
            // branch clears them on the next render.
            paint.setUnderlineText(secondUnderline);
            paint.setStrikeThruText(secondDeleteLine);
            paint.setTypeface(Typeface.DEFAULT);

            if (!TextUtils.isEmpty(secondTextPath)) {

                // 加载字体
                secondTypeface = loadTypeface(secondTextPath);
            }

            if (secondTypeface != null) {
                paint.setTypeface(secondTypeface);
            }

            // 取得文字宽度
            textWidth = paint.measureText(textSecond);

            // Any value other than 1 draws the second line straight.
            if (secondTextAlign != 1) {

                // 直排
                paint.setTextAlign(Paint.Align.CENTER);

                Paint.FontMetrics fm = paint.getFontMetrics();
                int textHeight = (int) Math.ceil(fm.descent - fm.ascent);

                // The baseline sits below the centre by radius × 0.5 × secondTextMarginMultiple
                // plus half the text height. A radius of 187 with the default 1.15 gives about
                // 107.5px before the height term.
                canvas.drawText(textSecond, x, y + (float)(radius * 0.5 * secondTextMarginMultiple) +
                        textHeight * 0.5f, paint);

                // Alignment goes back to LEFT because the arc text on the next render uses the
                // shared paint and must start at the beginning of its path.
                paint.setTextAlign(Paint.Align.LEFT);

            } else {

                // 半径
                offset = (int) (0.8 * radius * secondTextMarginMultiple);
                arcRect.set(x - offset, y - offset, x + offset, y + offset);
                sweepAngle = 180f * textWidth / (offset * 3.1415f);

                path.reset();
                // 第二行，从左侧开始的
                path.arcTo(arcRect, sweepAngle / 2.0f + 90.0f , -sweepAngle, true);
                canvas.drawTextOnPath(textSecond, path, 0, 0, paint);
            }
        }

        // Undoes the save and rotation made at the start of drawSeal.
        canvas.restore();
    }

    static float sinDegrees(int angel) {
        // Degrees to radians, so 36 becomes about 0.628.
        double radians = (angel * Math.PI) / 180.0;
        return (float) Math.sin(radians);
    }

    static float cosDegrees(int angel) {
        double radians = (angel * Math.PI) / 180.0;
        return (float) Math.cos(radians);
    }

    /**
     * Builds ten vertices 36° apart around the origin, alternating between the tip radius at even
     * multiples and the inner radius at odd ones. close() joins the last inner point back to the
     * first tip, and the caller translates the path to the centre.
     */
    private Path buildStarPath(float radius_big, float radius_small) {

        Path path_star = new Path();

        path_star.moveTo(cosDegrees(0) * radius_big, sinDegrees(0) * radius_big);
        path_star.moveTo(cosDegrees(0) * radius_big, sinDegrees(0) * radius_big);
        path_star.lineTo(cosDegrees(36) * radius_small, sinDegrees(36) * radius_small);
        path_star.lineTo(cosDegrees(72) * radius_big, sinDegrees(72) * radius_big);
        path_star.lineTo(cosDegrees(108) * radius_small, sinDegrees(108) * radius_small);
        path_star.lineTo(cosDegrees(144) * radius_big, sinDegrees(144) * radius_big);
        path_star.lineTo(cosDegrees(180) * radius_small, sinDegrees(180) * radius_small);
        path_star.lineTo(cosDegrees(216) * radius_big, sinDegrees(216) * radius_big);
        path_star.lineTo(cosDegrees(252) * radius_small, sinDegrees(252) * radius_small);
        path_star.lineTo(cosDegrees(288) * radius_big, sinDegrees(288) * radius_big);
        path_star.lineTo(cosDegrees(324) * radius_small, sinDegrees(324) * radius_small);

        path_star.close();

        return path_star;
    }

}
