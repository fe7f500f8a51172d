/*
 * Runs as a fully transparent activity that gets one photo, by camera or from the gallery, through
 * the TakePhoto library and returns its file path. onCreate sets up the window and then calls
 * handleIntentAction, which fixes the size limits, configures compression and then starts capture
 * or gallery picking from the IS_TAKE_PHOTO and IS_PIC_FROM_ALBUM extras, or shows a chooser
 * dialog. The library reports back through takeSuccess, takeFail or takeCancel, and each of them
 * finishes the activity; only success sets RESULT_OK, with the path in the PHOTO_URL extra. The
 * dialog field is shared by these paths and is null whenever no chooser is open.
 */
package com.telnonia.aishuye.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class TakePhotoUtil extends TakePhotoActivity {
    /**
     * The chooser; set in showChooseDialog and cleared whenever it is dismissed or the activity
     * ends.
     */
    private Dialog dialog;
    /**
     * Library handle from getTakePhoto, assigned before any capture or gallery call.
     */
    private TakePhoto takePhoto;

    private View dialogView;


    /**
     * 拍照不剪裁
     */
    private RelativeLayout galleryLayout;

    /**
     * 相册不剪裁
     */
    private RelativeLayout documentLayout;

    /**
     * 圖片最大宽度
     */
    private int maxWidth;

    /**
     * 圖片最大高度
     */
    private int maxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0;
        getWindow().setAttributes(params);// 窗体全透明
        setContentView(R.layout.activity_take_photo_util);
        initImmersionBar();

        // Runs last so the window and layout exist before the camera, gallery or dialog starts.
        handleIntentAction();
    }

    @Override
    protected void onDestroy() {
        SoftReference<TakePhotoUtil> softReference = new SoftReference<>(this);
        TakePhotoUtil mContext = softReference.get();
        // A chooser still showing is dismissed so its window does not outlive the activity.
        if (mContext.dialog != null && mContext.dialog.isShowing()) {
            mContext.dialog.dismiss();
        }
        mContext.dialog = null;
        if (mContext.takePhoto != null) {
            mContext.takePhoto = null;
        }
        super.onDestroy();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED; takeFail
        // does the same.
        LogUtils.log(getString(R.string.already_cancel));
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        LogUtils.log(getString(R.string.fail_take_photo));
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        SoftReference<TakePhotoUtil> softReference = new SoftReference<>(this);
        TakePhotoUtil mContext = softReference.get();
        if (mContext.dialog != null && mContext.dialog.isShowing()) {
            mContext.dialog.dismiss();
        }
        mContext.dialog = null;

        // The compressed file is used when the library compressed the image, otherwise the
        // original path.
        String photoPath = result.getImage().isCompressed()
                ? result.getImage().getCompressPath() : result.getImage().getOriginalPath();
        File photoFile = new File(photoPath);
        LogUtils.log("takePhoto照片大小: " + StringUtil.formatFileSize(photoFile.length()));

        Intent intent = new Intent();
        intent.putExtra("PHOTO_URL", photoPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 创建一个以当前时间为名称的文件
     */
    private Uri createTempImageUri() {
        // A file uri under external storage at temp/<current millis>.jpg, with the folder created
        // when missing; capture writes there so the result path is known.
        File tempFile = new File(Environment.getExternalStorageDirectory(), "/temp/"
                + System.currentTimeMillis() + ".jpg");
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        return Uri.fromFile(tempFile);
    }

    private void configureTakePhoto() {
        takePhoto = getTakePhoto();

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        getTakePhoto().setTakePhotoOptions(builder.create());

        // Luban compression bounded by maxWidth and maxHeight, so both must be set before this
        // runs, as handleIntentAction does.
        LubanOptions option = new LubanOptions.Builder()
                .setMaxWidth(maxWidth)
                .setMaxHeight(maxHeight)
                .create();
        CompressConfig config = CompressConfig.ofLuban(option);

        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 根据Intent携带的参数处理业务
     */
    private void handleIntentAction() {
        // Fixed 1000 by 1000 limit, assigned before configureTakePhoto reads it.
        maxWidth = 1000;
        maxHeight = 1000;
        configureTakePhoto();
        // Capture wins when both extras are true; with neither set the chooser is shown.
        boolean isTakePhoto = getIntent().getBooleanExtra("IS_TAKE_PHOTO", false);
        boolean isPicFromAlbum = getIntent().getBooleanExtra("IS_PIC_FROM_ALBUM", false);
        //直接调用拍照或者相册
        if (isTakePhoto) {
            takePhoto.onPickFromCapture(createTempImageUri());  //为了拿到结果的URL，这里需要传指定的URI
        } else if (isPicFromAlbum) {
            takePhoto.onPickFromGallery();
        } else {
            //顯示選擇框
            showChooseDialog();
        }
    }

    /**
     * 初始化对话框视图
     */
    private void initDialogView() {
        //填充视图，并初始化部分控件对象
        dialogView = View.inflate(this, R.layout.dialog_choosephoto, null);
        galleryLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_galary);
        documentLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_document);

        // Either option starts the library flow and closes the chooser without finishing, so the
        // activity stays open for the result callbacks.
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto.onPickFromCapture(createTempImageUri());
                LogUtils.log("拍照不剪裁");
                dialog.dismiss();
                dialog = null;
            }
        });

        documentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto.onPickFromGallery();
                LogUtils.log("相册不剪裁");
                dialog.dismiss();
                dialog = null;
            }
        });

        // dialog must already exist here, so showChooseDialog creates it first. Cancelling the
        // chooser, e.g. with back, finishes the activity with no result.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                WeakReference<TakePhotoUtil> weakReference = new WeakReference<>(TakePhotoUtil.this);
                TakePhotoUtil mContext = weakReference.get();
                if (mContext.dialog != null && mContext.dialog.isShowing()) {
                    mContext.dialog.dismiss();
                }
                mContext.dialog = null;
                mContext.finish();
            }
        });

    }

    /**
     * 创建一个显示控制界面的Dialog
     */
    private void showChooseDialog() {
        // Returns early so a second call does not stack another chooser.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        takePhoto = getTakePhoto();
        dialog = new Dialog(this, R.style.takePhotoDialogStyle);
        //获取Dialog窗口
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);// 设置窗口居中显示

        initDialogView();

        ViewGroup parent = (ViewGroup) dialogView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        window.setContentView(dialogView);
        // Transparent window background so only the inflated layout shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }
}
