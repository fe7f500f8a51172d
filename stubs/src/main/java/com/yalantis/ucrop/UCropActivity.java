// Stand-in for uCrop 2.x (com.yalantis.ucrop): Maven Central serves only com.yalantis:ucrop:2.2.0,
// whose UCropActivity extends the old support library's android.support.v7.app.AppCompatActivity;
// its resources (appcompat-v7) clash with the app's AndroidX appcompat in aapt, so it cannot join
// this build. This screen shows the cropped image: the centre of the source at the requested aspect
// ratio, scaled down to the maximum result size. "完成" writes it to the destination Uri as JPEG
// and returns RESULT_OK with that Uri; "取消" returns RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int ALL = 3;

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try {
            // A missing max bitmap size means no limit here. uCrop instead works one out from the
            // screen size.
            cropped = crop(decode(source, intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 0)),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        } catch (IOException e) {
            cropped = null;
        }
        if (cropped == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            // An unreadable source ends as RESULT_CANCELED here. uCrop returns UCrop.RESULT_ERROR
            // (96) with the error in the result instead.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(cropped);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button confirm = new Button(this);
        confirm.setText("完成");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /** Decodes the source, halving it while its longer side exceeds maxBitmapSize (0: no limit). */
    private Bitmap decode(Uri source, int maxBitmapSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        readBitmap(source, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxBitmapSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxBitmapSize) {
            options.inSampleSize *= 2;
        }
        // The EXIF orientation is not applied, so a rotated photo is cropped as stored. uCrop
        // turns it upright first.
        return readBitmap(source, options);
    }

    private Bitmap readBitmap(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) throw new IOException("cannot open " + source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Cuts the centre at ratioX:ratioY (both > 0), then scales down to fit maxWidth x maxHeight. */
    static Bitmap crop(Bitmap bitmap, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                width = Math.max(1, Math.round(height * ratio));
            } else {
                height = Math.max(1, Math.round(width / ratio));
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return bitmap;
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int quality = getIntent().getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try {
            OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(new File(output.getPath()))
                    : getContentResolver().openOutputStream(output);
            if (out == null) throw new IOException("cannot open " + output);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the output Uri is returned. uCrop's result also carries the crop's aspect ratio,
        // size and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }
}
