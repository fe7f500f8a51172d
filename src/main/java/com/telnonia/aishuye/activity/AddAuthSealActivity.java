/*
 * Lets the user add an authorization seal in one of two ways, and on success sets RESULT_OK and
 * finishes. In the image route, a captured or picked picture is cropped with UCrop. It is then
 * decoded and recolored on a worker thread, written out as a PNG and uploaded as a multipart file,
 * and the returned image URL is registered as a seal through AddSealRequestRunnable. A file path
 * delivered over EventBus under the PHOTO_PATH tag skips straight to the upload step. In the name
 * route, a dialog collects a company name and posts it as JSON. Each retry callback reruns its
 * request with the same inputs, and the shared loadingDialog stays non-cancelable while an upload
 * or registration is pending.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.generatedseal.SealView;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.TakePhotoUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddAuthSealActivity extends BaseActivity {
    /**
     * Built on first use and reused afterwards; onRelease dismisses it and clears the reference.
     */
    private Dialog fileChooseDialog;
    /**
     * Rebuilt on every showGeneratedSealDialog call, and it must be assigned before
     * initGeneratedSealView runs, because that method attaches the dismiss listener to it.
     */
    private Dialog generatedSealDialog;
    private View generatedSealView;
    /**
     * Read by the send button, and also the target of the delayed keyboard show and the delayed
     * keyboard hide.
     */
    private EditText companyNameEditText;

    /**
     * onActivityResult uses these request codes to tell the system picker's result from the
     * TakePhotoUtil result, so they must differ from each other and from UCrop.REQUEST_CROP.
     */
    private int galleryRequestCode = 0x345;
    private int takePhotoRequestCode = 0x234;
    /**
     * Set only by initCropOptions, which runs when the chooser dialog is first built; every crop
     * in this class starts from a choice made in that dialog, so the options exist before
     * startCrop reads them.
     */
    private UCrop.Options cropOptions;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.cv_take_photo)
    CardView mCvTakePhoto;
    @BindView(R.id.cv_generated_seal)
    CardView mCvGeneratedSeal;
    @BindView(R.id.sealView)
    SealView mSealView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_auth_seal;
    }

    /**
     * Each row dismisses the dialog first. rl_galary then calls launchImagePicker(true), which
     * opens TakePhotoUtil, and rl_document calls launchImagePicker(false), which opens the system
     * image picker.
     */
    private View createFileChooserView() {
        View fileChooserView = View.inflate(this, R.layout.dialog_choose_photo_or_file, null);
        fileChooserView.findViewById(R.id.rl_galary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileChooseDialog.dismiss();
                launchImagePicker(true);
            }
        });

        fileChooserView.findViewById(R.id.rl_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileChooseDialog.dismiss();
                launchImagePicker(false);
            }
        });
        fileChooserView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileChooseDialog.dismiss();
            }
        });
        return fileChooserView;
    }


    /**
     * Inflates a fresh name-entry view, wires its two buttons and adds a dismiss listener to the
     * current generatedSealDialog.
     */
    private void initGeneratedSealView() {
        generatedSealView = View.inflate(this, R.layout.dialog_generated_seal, null);
        companyNameEditText = (EditText) generatedSealView.findViewById(R.id.et_company_name);
        Button cancelBtn = (Button) generatedSealView.findViewById(R.id.btn_cancel);
        Button sendBtn = (Button) generatedSealView.findViewById(R.id.btn_send);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generatedSealDialog.dismiss();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String companyName = companyNameEditText.getText().toString();
                // An empty name shows a prompt and leaves the dialog open; only a non-empty name
                // is submitted and closes the dialog.
                if (StringUtil.isNullOrEmpty(companyName)) {
                    ToastUtil.showResToast(getApplicationContext(), R.string.please_input_company_name);
                } else {
                    submitCompanyName(companyName);
                    generatedSealDialog.dismiss();
                }
            }
        });

        generatedSealDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 200 ms after the dialog closes, running on the Timer's
                // background thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        WeakReference<AddAuthSealActivity> mReference = new WeakReference<>(AddAuthSealActivity.this);
                        AddAuthSealActivity activity = mReference.get();
                        hideKeyboard(activity.companyNameEditText);
                    }
                }, 200);
            }
        });
    }

    private void initCropOptions() {
        // Sets up the crop screen with an oval dimmed overlay, no frame or grid, free-style
        // resizing, hidden bottom controls, quality 100 and a decode limit of 10000.
        cropOptions = new UCrop.Options();
        cropOptions.setToolbarTitle(getString(R.string.crop_seal));
        cropOptions.setHideBottomControls(true);
        cropOptions.setOvalDimmedLayer(true);
        cropOptions.setShowCropFrame(false);
        cropOptions.setFreeStyleCropEnabled(true);
        cropOptions.setCompressionQuality(100);
        cropOptions.setMaxBitmapSize(10000);

        int toolbarWidgetColor = Color.parseColor("#ffffff");
        cropOptions.setToolbarWidgetColor(toolbarWidgetColor);

        int topAndBottomColor = Color.parseColor("#000000");
        cropOptions.setToolbarColor(topAndBottomColor);
        cropOptions.setStatusBarColor(topAndBottomColor);

        cropOptions.setCropGridColor(Color.TRANSPARENT);
        cropOptions.setAllowedGestures(3, 0, 0);
    }

    @Override
    public void loadData2() {
        // This registration pairs with the unregister in onRelease; without it, saveSeal would
        // never receive PHOTO_PATH events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Dismissing each dialog before dropping its reference keeps a showing dialog from
        // outliving the activity window.
        if (fileChooseDialog != null) {
            fileChooseDialog.dismiss();
            fileChooseDialog = null;
        }

        if (generatedSealDialog != null) {
            generatedSealDialog.dismiss();
            generatedSealDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void showFileChooserDialog() {
        // A dialog that is already showing is left alone, so repeated taps do not stack copies of
        // it.
        if (fileChooseDialog != null && fileChooseDialog.isShowing()) return;

        // Built once; later calls reuse the same window setup and the same cropOptions.
        if (fileChooseDialog == null) {
            fileChooseDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = fileChooseDialog.getWindow();
            window.setContentView(createFileChooserView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置显示位置
            window.setGravity(Gravity.BOTTOM);
            // 设置大小
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog spans the full width and sits at the bottom because of the gravity set
            // above.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            // The crop options are prepared here, before either picker can be launched from this
            // dialog.
            initCropOptions();
        }
        fileChooseDialog.show();
    }

    private void showGeneratedSealDialog() {
        if (generatedSealDialog != null && generatedSealDialog.isShowing()) return;

        // A new dialog is created on each call, unlike the file chooser, and initGeneratedSealView
        // then attaches its dismiss listener to it.
        generatedSealDialog = new Dialog(this, R.style.takePhotoDialogStyle);
        Window window = generatedSealDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 初始化对话框视图
        initGeneratedSealView();
        // A View can have only one parent, so any earlier parent releases it before
        // setContentView.
        ViewGroup parent = (ViewGroup) generatedSealView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        window.setContentView(generatedSealView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Shows the keyboard 200 ms later from a Timer thread, through the UI thread, which gives
        // show() below time to run first.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WeakReference<AddAuthSealActivity> mReference = new WeakReference<>(AddAuthSealActivity.this);
                AddAuthSealActivity activity = mReference.get();
                // 弹出软件盘
                activity.runOnUiThread(() -> showSoftInput2(activity.companyNameEditText));
            }
        }, 200);

        generatedSealDialog.show();
    }

    /**
     * 启动图片选择器--手机相册或者拍照
     */
    private void launchImagePicker(boolean takePhoto) {
        Intent intent = new Intent(this, TakePhotoUtil.class);
        // 设置图片的宽高
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);

        if (takePhoto) {
            intent.putExtra("IS_TAKE_PHOTO", true);
            startActivityForResult(intent, takePhotoRequestCode);
        } else {
            Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentFromGallery, galleryRequestCode);
        }
    }

    /**
     * 提交企业名称
     */
    private void submitCompanyName(final String companyName) {
        // The map passes through buildParams, and the result is sent as the JSON body.
        Map<String, Object> params = new HashMap<>();
        params.put("CompanyName", companyName);
        String json4OkGo = buildParams(params);
        LogUtils.debug("生成授权印章json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.sealapp.example/api/Signet/AddCompanyName")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // A retry resends the same company name unless the activity is finishing.
                        try {
                            if (AddAuthSealActivity.this == null || AddAuthSealActivity.this.isFinishing()) {
                                return;
                            }
                            submitCompanyName(companyName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.debug("生成授权印章: " + body);
                        // When ret equals App.successCode, the server message is always shown, but
                        // only data code 0 sets RESULT_OK and closes the screen. Any other ret
                        // shows nothing here.
                        ResponseBean responseBean = App.getGson().fromJson(body, ResponseBean.class);
                        int ret = responseBean.getRet();
                        if (ret == App.successCode) {
                            ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            int code = responseBean.getData().getCode();
                            if (code == 0) {
                                setResult(RESULT_OK, getIntent());
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 将印章图片重新着色为红色
     */
    private Bitmap recolorSealBitmap(Bitmap bitmap) {
        // Turns every pixel into one of two values: fully transparent, or opaque pure red
        // (255,0,0).
        int[] allPixels = new int[bitmap.getHeight() * bitmap.getWidth()];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int index = 0;
        // The array is filled row by row (i outer, j inner), which is the row-major order
        // Bitmap.createBitmap expects for width x height.
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                int colorInt = bitmap.getPixel(j, i);
                int red = Color.red(colorInt);
                int green = Color.green(colorInt);
                int blue = Color.blue(colorInt);
                int alpha = Color.alpha(colorInt);

                int r = 255;
                int g = 0;
                int b = 0;
                int a = 255;
                // Only RGB is tested. (30,30,30) meets the last test and (240,240,240) meets the
                // third, so both become transparent. (200,50,50) fails all four tests and becomes
                // opaque red.
                if((red < 110 && green > 35 && blue > 35) || (red < 190 && green > 100 && blue > 100) || (red > 180 && green > 170 && blue > 150) || (red < 100 && green < 100 && blue < 100)) {
                    r = 0;
                    g = 0;
                    b = 0;
                    a = 0;
                }
                allPixels[index++] = Color.argb(a, r, g, b);
            }
        }

        // A new ARGB_8888 bitmap built from the array replaces the decoded one.
        bitmap = Bitmap.createBitmap(allPixels, width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * Widens each byte to the range 0..255 by masking, so (byte) -1 becomes 255 and 0x7f stays
     * 127. An empty array gives an empty result.
     */
    private int[] bytesToUnsignedInts(byte[] bytes) {
        int[] i = new int[bytes.length];
        for (int a = 0; a < bytes.length; a++) {
            i[a] = 0xff & bytes[a];
        }
        return i;
    }

    private void startCrop(Uri uri) {
        // The crop output goes to a new PNG in the external cache dir, named by the current time
        // in milliseconds. It is forced to a 1:1 aspect ratio and capped at 1000x1000, and UCrop
        // returns it under UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".png")));
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(1000, 1000);
        uCrop.withOptions(cropOptions);
        uCrop.start(this);
    }

    /**
     * 保存印章图片到文件中,保存到本地后再上传文件
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        // Runs on the worker thread started in onActivityResult; the PNG is written to the
        // external storage root, named by the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".png";
        File f = new File(Environment.getExternalStorageDirectory(), fileName);

        try {
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The upload starts only after the stream is flushed and closed, so the multipart
            // request reads the complete PNG.
            uploadSealFile(f.getAbsolutePath(), "png");
        } catch (Exception e) {
            // If the write fails, no upload starts; the loading dialog is hidden and made
            // cancelable again.
            hideLoadingDialog(true);
            if (loadingDialog != null){
                loadingDialog.setCancelable(true);
            }
            e.printStackTrace();
        }

        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast comes after the try block, so it is sent whether or not the write
        // succeeded.
        scannerIntent.setData(Uri.fromFile(f));
        sendBroadcast(scannerIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads the Intent, so a null Intent ends handling for all three
        // request codes.
        if (data == null) return;
        if (requestCode == galleryRequestCode) {
            if (data != null) {
                startCrop(data.getData());
            }
        } else if (requestCode == takePhotoRequestCode) {
            // TakePhotoUtil reports the saved photo as a plain file path, which is wrapped in a
            // file Uri for UCrop.
            String dataStr = data.getStringExtra("PHOTO_URL");
            if (StringUtil.isNullOrEmpty(dataStr)) {
                return;
            } else {
                startCrop(Uri.fromFile(new File(dataStr)));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Only a successful crop continues.
            if (resultCode == RESULT_OK) {
                final Uri cropUri = UCrop.getOutput(data);
                // The MediaStore DATA column is tried first, and StringUtil's resolver is used if
                // that gives an empty path.
                String imagePath = getFilePathFromUri(this, cropUri);
                if(StringUtil.isNullOrEmpty(imagePath)){
                    imagePath = StringUtil.getFilePathFromUri(this, cropUri);
                }
                LogUtils.debug("剪裁path: " + imagePath);

                if (imagePath.contains("content")) imagePath = StringUtil.getFilePathFromUri(this, cropUri);
                else imagePath = imagePath.replace("file://", "");
                File file = new File(imagePath);
                LogUtils.debug("file大小: " + StringUtil.formatFileSize(file.length()));
                // 限制文件不得大于10m
                if (file.length() > 1024 * 1024 * 10) {
                    // Reached when the file is larger than 10,485,760 bytes (1024 * 1024 * 10); a
                    // file of exactly that size is accepted.
                    ToastUtil.showTextToast(getApplicationContext(), "单张照片不得大于10m");
                    return;
                }
                // 重新着色
                final String finalImagePath = imagePath;
                // The dialog is made non-cancelable before the worker starts, and the upload's
                // response or error handler makes it cancelable again.
                showLoadingDialog();
                if (loadingDialog != null){
                    loadingDialog.setCancelable(false);
                }

                // Decoding, per-pixel recoloring and the PNG write run off the UI thread;
                // uploadSealFile posts its own UI work back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeFile(finalImagePath);
                        bitmap = recolorSealBitmap(bitmap);
                        saveBitmapToFile(bitmap);
                    }
                }).start();
            }
        }
    }

    @OnClick({R.id.cv_take_photo, R.id.cv_generated_seal, R.id.iv_back})
    public void onViewClicked(View view) {
        // ButterKnife routes taps on the three bound views here: the photo card opens the chooser,
        // the generated-seal card opens the name dialog, and back finishes without setting a
        // result.
        switch (view.getId()) {
            case R.id.cv_take_photo:
                showFileChooserDialog();
                break;
            case R.id.cv_generated_seal:
                showGeneratedSealDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public static String defaultSealPath;
    public static String defaultSealName;

    /**
     * 接收 EventBus 传来的图片路径并上传
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PHOTO_PATH")
    public void saveSeal(String filePath) {
        // An empty path shows the failure toast and uploads nothing.
        if (StringUtil.isNullOrEmpty(filePath)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.add_seal_faild));
            return;
        }

        showLoadingDialog();
        if (loadingDialog != null){
            loadingDialog.setCancelable(false);
        }
        // The extension is everything after the last dot, so "/sdcard/seal.jpg" gives "jpg". With
        // no dot, lastIndexOf returns -1 and the whole path is used.
        String substring = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
        uploadSealFile(filePath, substring);
    }

    /**
     * 上传印章文件, 成功后返回的是图片的imgUrl
     */
    void uploadSealFile(final String filePath, final String fileExt) {
        // This method is called from the UI thread by saveSeal and from worker threads by
        // saveBitmapToFile and UploadRetryRunnable, so the dialog work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                if (loadingDialog != null){
                    loadingDialog.setCancelable(false);
                }
            }
        });

        // The token and app id come from SPUtils and default to empty strings; they are sent as
        // form fields beside the file, together with FileType 2.
        String token = SPUtils.getString(getApplicationContext(), "ACCESS_TOKEN", "");
        String appID = SPUtils.getString(getApplicationContext(), "APP_ID", "");
        OkGo.<String>post("https://api.sealapp.example/api/File/UploadFile")
                .params("FileData", new File(filePath))
                .params("FileExt", fileExt)
                .params("Access_Token", token)
                .params("appId", appID)
                .params("FileType", 2)
                .execute(new CustomStringCallBack(this, new UploadRetryCallBack(this, filePath, fileExt)) {
                    @Override
                    protected void handleResponse(String body) {
                        // Parsing and the follow-up request run on the UI thread. A success ret
                        // with code 0 passes the returned image URL to addSealAuthorization,
                        // another code shows the server message, and any other ret shows nothing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null){
                                    loadingDialog.setCancelable(true);
                                }

                                LogUtils.debug("获取授权印章图片url: " + body);
                                UpLoadFileBean upLoadFileBean = App.getGson().fromJson(body, UpLoadFileBean.class);
                                int ret = upLoadFileBean.getRet();
                                if (ret == App.successCode) {
                                    int code = upLoadFileBean.getData().getCode();
                                    if (code == 0) {
                                        String imgUrl = upLoadFileBean.getData().getImgUrl();
                                        addSealAuthorization(imgUrl);
                                    } else {
                                        ToastUtil.showTextToast(getApplicationContext(), upLoadFileBean.getData().getMsg());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void onErrorHandled() {
                        // After the base error handling, cancelling is allowed again so the user
                        // can leave the dialog.
                        super.onErrorHandled();
                        if (loadingDialog != null){
                            loadingDialog.setCancelable(true);
                        }
                    }
                });
    }

    /**
     * 添加授权印章
     */
    void addSealAuthorization(String imgUrl) {
        // Registers the uploaded image as a seal: the JSON body carries the URL as SignImg, with
        // SignTypeId 2.
        Map<String, Object> params = new HashMap<>();
        params.put("SignImg", imgUrl);
        params.put("SignTypeId", 2);
        String params4OkGoJson = buildParams(params);

        LogUtils.debug("增加授权印章params: " + params4OkGoJson);
        // The request is posted to the UI thread because this method is also entered from
        // AddSealRetryRunnable's worker thread.
        runOnUiThread(new AddSealRequestRunnable(this, params4OkGoJson, imgUrl));
    }

    public String getFilePathFromUri(Context context, Uri uri) {
        // Looks the Uri up in the MediaStore DATA column and reads only the first row. If the
        // resolver returns no cursor, the Uri's own path is used instead.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String filePath = "";
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        return filePath;
    }
}
