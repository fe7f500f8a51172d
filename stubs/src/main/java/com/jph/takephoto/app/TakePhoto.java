// Stand-in for TakePhoto 4.x (com.jph.takephoto): takes a photo with the camera app into the given
// file, or picks one with the gallery app, and reports the file's path to the listener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    static final int REQUEST_CAPTURE = 1003;
    static final int REQUEST_GALLERY = 1005;

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private final Activity activity;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private File captureFile;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    /**
     * The config is only stored and showCompressDialog is ignored, so no image is ever compressed
     * here; the real library compresses the picked image and can show a progress dialog while it
     * does.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /** The camera app writes the photo to outPutUri, a file Uri; it is shared through the app's FileProvider. */
    public void onPickFromCapture(Uri outPutUri) {
        captureFile = new File(outPutUri.getPath());
        Uri target = outPutUri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The FileProvider authority here is the package name plus ".provider", where the real
            // library uses ".fileprovider"; getUriForFile throws unless the manifest declares a
            // provider with exactly the authority this line builds.
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", captureFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            if (captureFile != null && captureFile.length() > 0) {
                listener.takeSuccess(new TResult(new TImage(captureFile.getPath())));
            } else {
                listener.takeFail(null, "no photo was taken");
            }
            return;
        }
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            listener.takeFail(null, "no image was picked");
            return;
        }
        try {
            String path = "file".equals(picked.getScheme()) ? picked.getPath() : copyToCache(picked);
            listener.takeSuccess(new TResult(new TImage(path)));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    /** A content Uri has no path of its own, so its bytes are copied into a file in the cache folder. */
    private String copyToCache(Uri uri) throws IOException {
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getPath();
    }
}
