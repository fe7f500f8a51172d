/*
 * Makes a QR code bitmap of the requested size with zxing.
 */
package com.telnonia.aishuye.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images made with zxing.
 */
public class QRCodeUtil {

    private QRCodeUtil() {
        throw new AssertionError();
    }

    /**
     * Black modules on white, width by height pixels. Returns null for empty content or when the
     * content does not fit a QR code.
     */
    public static Bitmap createQRCode(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The text is encoded as UTF-8, so non-ASCII content such as Chinese is kept.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 keeps only a thin white border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The writer scales the code to fill width by height, so the matrix has exactly one
            // cell per pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row at y * width + x, which is the layout setPixels
                    // expects when the stride equals width. A 200 by 200 code fills 40000 entries.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            LogUtils.logException(e);
            return null;
        }
    }
}
