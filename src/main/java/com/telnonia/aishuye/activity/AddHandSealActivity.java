/*
 * Lets the user draw a seal with one of two pen views and then uploads the drawing as a
 * transparent image. With the thin pen, saveSignature writes the drawing to a file on a white
 * background and posts its path on the "PHOTO_PATH" EventBus tag. saveSeal receives that path,
 * decodes it on a worker thread and turns near-white pixels transparent. uploadSeal rewrites the
 * result as a PNG and passes it to uploadFile, whose returned image URL addSeal registers with the
 * server before the activity finishes with RESULT_OK. The static isSealDrawn flag gates
 * confirmation, isSaving blocks a second save while one is running, and the EventBus registration
 * made in getLayoutId is undone in onRelease.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.handsealview.boldpen.NewDrawPenView;
import com.telnonia.aishuye.util.DisplayUtil;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddHandSealActivity extends BaseActivity {

    @BindView(R.id.newDrawPenView)
    NewDrawPenView mDrawPenView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_black)
    ImageView mIvBlack;
    @BindView(R.id.iv_blue)
    ImageView mIvBlue;
    @BindView(R.id.iv_bold_pen)
    ImageView mIvBoldPen;
    @BindView(R.id.iv_confirm)
    TextView mIvConfirm;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.iv_normal_pen)
    ImageView mIvNormalPen;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.normal_pen)
    SignaturePad mNormalPen;


    /**
     * Set by the thin pen's onSigned callback, and reset to false by loadData2, switchPen and
     * changePenColor, so a seal has to be drawn again after the pen or colour changes. Being
     * static, its value is shared by every instance of this activity.
     */
    public static boolean isSealDrawn;  //是否绘制印章
    /**
     * Built once in initCropOptions and read by startCrop.
     */
    private UCrop.Options cropOptions;
    /**
     * Built lazily by showLoadingDialog and set back to null by hideLoadingDialog, so the next
     * show builds a fresh dialog.
     */
    private Dialog loadingDialog2;
    private Animation loadingAnimation2;
    private ImageView loadingImage2;
    /**
     * True from the moment saveSeal starts a background save. Each failure path sets it back to
     * false (empty path, IOException, error reply, non-zero code), so a later confirm can try
     * again; on success the activity finishes instead.
     */
    private boolean isSaving;


    public static int defaultSize = 40;
    public static float scaleThreshold = 0.01f;


    // Makes near-white pixels fully transparent
    private Bitmap removeWhiteBackground(Bitmap bitmap) {
        Bitmap bmp;
        // Pixels are written in row-major order, so index k always equals i * width + j.
        int pixels[] = new int[bitmap.getWidth() * bitmap.getHeight()];
        int k = 0;
        int j = 0;

        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (j = 0; j < bitmap.getWidth(); j++) {
                int color = bitmap.getPixel(j, i);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                int ack = Color.alpha(color);
                // Only the alpha changes and the colour channels are kept. For example, (200, 200,
                // 200) becomes fully transparent, while (150, 200, 200) keeps its alpha because
                // red is below 160. This is how the white canvas painted by writeBitmap is removed
                // again.
                if (r >= 160 && g >= 160 && b >= 155) {
                    ack = 0;
                }
                pixels[k] = Color.argb(ack, r, g, b);
                k += 1;
            }
        }
        // The new bitmap is a copy in ARGB_4444, so each channel keeps 4 bits; uploadSeal later
        // redraws it into ARGB_8888 before writing it out.
        bmp = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        return bmp;
    }

    /**
     * Sets the look and behaviour of the uCrop screen used by startCrop: free-style crop frame,
     * zoom limited to 2x, bottom controls hidden, black toolbar and dimmed layer, and grid and
     * frame drawn in the bg_gray colour.
     */
    private void initCropOptions() {

        cropOptions = new UCrop.Options();
        cropOptions.setToolbarTitle(getString(R.string.crop_seal));
        cropOptions.setCropGridStrokeWidth(3);
        cropOptions.setCropFrameStrokeWidth(3);
        cropOptions.setMaxScaleMultiplier(2f);  //最大放大倍数    2f
        cropOptions.setHideBottomControls(true);
        cropOptions.setShowCropGrid(true);
        cropOptions.setOvalDimmedLayer(false);
        cropOptions.setShowCropFrame(true);
        cropOptions.setFreeStyleCropEnabled(true);    //自由裁剪

        cropOptions.setCompressionQuality(100);   //质量
        cropOptions.setMaxBitmapSize(10000);

        int toolbarWidgetColor = Color.parseColor("#ffffff");
        cropOptions.setToolbarWidgetColor(toolbarWidgetColor);
        int darkColor = Color.parseColor("#000000");
        int yellowColor = ContextCompat.getColor(getApplicationContext(), R.color.bg_gray);

        cropOptions.setDimmedLayerColor(darkColor);
        cropOptions.setToolbarColor(darkColor);  //set toolbar color
        cropOptions.setStatusBarColor(darkColor);    //set status bar color
        cropOptions.setCropGridColor(yellowColor);

        cropOptions.setCropFrameColor(yellowColor);

        // One gesture setting per uCrop tab; the first two allow all gestures and the last allows
        // none.
        cropOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.NONE);

    }


    private int signType;

    @Override
    public int getLayoutId() {
        // Registration happens here because getLayoutId runs during setup, so saveSeal and
        // isShowBgPic can receive events; onRelease must unregister it to match.
        EventBus.getDefault().register(this);
        return R.layout.activity_add_seal;
    }

    @Override
    public void loadData2() {
        isSealDrawn = false;
        // Falls back to 1 when the caller sends no extra; addSeal sends the value as SignTypeId.
        signType = getIntent().getIntExtra("SIGN_TYPE_ID", 1);

        // Passing true selects the thin-pen icon and shows the SignaturePad, so the thin pen is
        // the default.
        switchPen(true);

        initCropOptions();  //初始化裁减参数

        mNormalPen.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onClear() {
                // The hint background comes back only while the thin pen is the visible one, so
                // clearing the hidden pad during switchPen does not bring it back over the
                // bold-pen view.
                if (mNormalPen.getVisibility() == View.VISIBLE) {
                    mIvBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSigned() {
                isSealDrawn = true;
                mIvBg.setVisibility(View.INVISIBLE);
            }
        });


    }


    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示普通提示框
     */
    @Override
    public void showLoadingDialog() {
        // An already visible dialog is left as it is, so the repeated calls from onViewClicked and
        // uploadFile do not stack dialogs.
        if (loadingDialog2 != null && loadingDialog2.isShowing())
            return;
        if (loadingDialog2 == null) {
            loadingDialog2 = new Dialog(this, R.style.myDialogStyle);
            Window window = loadingDialog2.getWindow();
            View inflate = View.inflate(this, R.layout.dialog_loading, null);
            loadingImage2 = inflate.findViewById(R.id.iv_loading);
            // Assumes the dialog_loading layout puts iv_loading inside a LinearLayout; otherwise
            // this cast throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingImage2.getLayoutParams();
            layoutParams.width = DisplayUtil.dp2px(30);
            layoutParams.height = DisplayUtil.dp2px(30);

            loadingImage2.setLayoutParams(layoutParams);

            loadingAnimation2 = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);

            loadingImage2.setAnimation(loadingAnimation2);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0);
            window.setContentView(inflate);
        } else {
            // The dialog is kept but hidden, so the animation is attached to the image again
            // before it is shown.
            loadingImage2.setAnimation(loadingAnimation2);
        }
        loadingDialog2.show();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "SHOW_BACKGROUND")
    public void isShowBgPic(boolean isShow) {

        // Switches only between VISIBLE and INVISIBLE; a view set to GONE is left as it is.
        if (!isShow && mIvBg.getVisibility() == View.VISIBLE)
            mIvBg.setVisibility(View.INVISIBLE);
        else if (isShow && mIvBg.getVisibility() == View.INVISIBLE)
            mIvBg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful uCrop results; any other request code, or a cancelled crop, is
        // ignored here.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {

            final Uri resultUri = UCrop.getOutput(data);

            final String path = getPathFromUri(this, resultUri);
            LogUtils.log("path: " + path);

            Bitmap bitmap = BitmapFactory.decodeFile(path.contains("content") ? StringUtil.getFilePathFromUri(new WeakReference<>(this).get(), resultUri) : path.replace("file://", ""));
            bitmap = removeWhiteBackground(bitmap);
            uploadSeal(bitmap);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_del, R.id.iv_confirm, R.id.iv_red, R.id.iv_black, R.id.iv_blue, R.id.iv_bold_pen, R.id.iv_normal_pen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_del: //清空
                // Delete clears both pen views whichever is visible and resets the bold view's
                // canvas code to the same value switchPen uses.
                mDrawPenView.clear();
                mDrawPenView.setCanvasCode(1);

                mNormalPen.clear();

                break;
            case R.id.iv_confirm:  //确定提交
                // Confirmation requires isSealDrawn for either pen. The loading dialog is made
                // non-cancelable so it cannot be dismissed while the save is running.
                if (mIvBoldPen.isSelected()) {
                    if (isSealDrawn) {
                        showLoadingDialog();
                        if (loadingDialog2 != null)
                            loadingDialog2.setCancelable(false);

                        mDrawPenView.save();
                    } else
                        ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_seal));
                } else {

                    if (isSealDrawn) {
                        showLoadingDialog();
                        if (loadingDialog2 != null)
                            loadingDialog2.setCancelable(false);

                        // Only this branch is shown writing a file; saveSignature ends by posting
                        // the path to saveSeal.
                        saveSignature(mNormalPen.getSignatureBitmap());
                    } else
                        ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_seal));
                }
                break;
            case R.id.iv_red:
                changePenColor(ContextCompat.getColor(getApplicationContext(), R.color.redMain));
                break;
            case R.id.iv_black:
                changePenColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                break;
            case R.id.iv_blue:
                changePenColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                break;

            case R.id.iv_bold_pen:  //粗笔
                // Tapping the icon of the pen already in use does nothing, so the current drawing
                // is not cleared.
                if (!mIvBoldPen.isSelected())
                    switchPen(false);
                break;
            case R.id.iv_normal_pen: //细笔
                if (!mIvNormalPen.isSelected())
                    switchPen(true);
                break;
        }
    }

    /**
     * Receives a saved image path, delivered on the main thread. A null or empty path is the
     * failure signal posted by uploadSeal and saveSignature, and it shows the failure toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PHOTO_PATH")
    public void saveSeal(final String path) {

        if (StringUtil.isNullOrEmpty(path)) {
            isSaving = false;
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.add_seal_faild));
        } else {

            // While a save is in progress, later paths are turned away with a toast instead of
            // starting a second upload.
            if (!isSaving) {
                isSaving = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WeakReference<AddHandSealActivity> activityRef = new WeakReference<>(AddHandSealActivity.this);
                        // Decoding and the per-pixel background removal run on this worker thread,
                        // keeping them off the UI thread.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        uploadSeal(activityRef.get().removeWhiteBackground(bitmap));
                    }
                }).start();
            } else
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.on_seal_updata));

        }

    }


    /**
     * Despite the parameter name, true selects the thin pen (the SignaturePad) and false the bold
     * NewDrawPenView. The chosen view is shown and the other becomes INVISIBLE; both are cleared,
     * so any drawing so far is lost.
     */
    private void switchPen(boolean isbold) {
        isSealDrawn = false;
        mIvNormalPen.setSelected(isbold);
        mIvBoldPen.setSelected(!isbold);
        mNormalPen.setVisibility(isbold ? View.VISIBLE : View.INVISIBLE);
        mNormalPen.clear();
        mDrawPenView.setVisibility(isbold ? View.INVISIBLE : View.VISIBLE);
        mDrawPenView.clear();
        mDrawPenView.setCanvasCode(1);

    }


    /**
     * Sends the image to uCrop, writing its output to a new timestamp-named .jpg in the external
     * cache directory. The maximum result size caps the width at 900 while leaving the height
     * nearly unbounded, and the cropped result comes back in onActivityResult.
     */
    private void startCrop(Uri uri) {

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg")));
        uCrop.withMaxResultSize(900, 100000);
        uCrop.withOptions(cropOptions);
        uCrop.start(AddHandSealActivity.this);
    }


    /**
     * Method to create a new signature directory if it doesn't exist.
     *
     * @param albumName is the name of the album
     * @return {@code File}
     */
    public File getSignatureDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the directory already exists, so this log line on its own
        // does not mean the directory is missing.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;

    }

    /**
     * Called from a worker thread by saveSeal and from the main thread by onActivityResult.
     */
    public void uploadSeal(Bitmap bitmap) {
        try {

            String writePath = getSignatureDir("handwritten_seal") + String.format("Signature_%d.jpg", System.currentTimeMillis());
            File file = new File(writePath);

            // Redraws the bitmap onto a transparent ARGB_8888 canvas so that the cleared
            // background stays transparent in the file.
            Bitmap a = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(a);
            c.drawColor(Color.TRANSPARENT);
            c.drawBitmap(bitmap, 0f, 0f, null);

            FileOutputStream os = null;
            os = new FileOutputStream(file);

            // The file is written as a PNG even though its name ends in .jpg and "jpg" is sent as
            // FileExt. PNG is lossless, so the quality value of 80 is ignored.
            a.compress(Bitmap.CompressFormat.PNG, 80, os);

            os.close();
            uploadFile(writePath, "jpg");

        } catch (IOException e) {
            e.printStackTrace();
            isSaving = false;
            // Posting an empty path sends saveSeal into its failure branch, which shows the
            // failed-seal toast.
            EventBus.getDefault().post("", "PHOTO_PATH");
        }
    }

    /**
     * Looks up the "_data" column for the URI and falls back to the URI's own path when the
     * resolver returns no cursor. Only the first row is read.
     */
    public String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    private void uploadFile(final String filePath, final String fileExt) {

        // The dialog is shown through runOnUiThread because this method can be reached from the
        // worker thread in saveSeal.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                if (AddHandSealActivity.this.loadingDialog != null)
                    AddHandSealActivity.this.loadingDialog.setCancelable(false);

            }
        });


        final String url = "https://api.example/api/File/UploadFile";
        // The token and app id come from SPUtils storage, with an empty string when missing.
        String Access_Token = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");

        PostRequest request = OkGo.post(url);

        request
                .params("FileData", new File(filePath))
                .params("FileExt", fileExt)
                .params("Access_Token", Access_Token)
                .params("appId", appId)
                .params("FileType", 2)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {

                        try {
                            // A retry re-runs the whole upload from a new thread, provided the
                            // activity is not finishing. It shows the dialog again on the UI
                            // thread and calls uploadFile with the same file and extension.
                            if (!AddHandSealActivity.this.isFinishing() && AddHandSealActivity.this != null)
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoadingDialog();
                                                if (AddHandSealActivity.this.loadingDialog != null)
                                                    AddHandSealActivity.this.loadingDialog.setCancelable(false);

                                            }
                                        });
                                        uploadFile(filePath, fileExt);
                                    }
                                }).start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AddHandSealActivity.this.loadingDialog != null)
                                    AddHandSealActivity.this.loadingDialog.setCancelable(true);
                                LogUtils.log("获取手写印章图片url: " + result);
                                // The server reply has two levels: ret must equal App.successCode
                                // and data.code must be 0 before the returned image URL is passed
                                // to addSeal. A non-zero code shows the server's message; a
                                // failing ret only resets isSaving.
                                UpLoadFileBean uploadFileBean = App.getGson().fromJson(result, UpLoadFileBean.class);
                                if (uploadFileBean.getRet() == App.successCode) {
                                    if (uploadFileBean.getData().getCode() == 0) {
                                        String imgUrl = uploadFileBean.getData().getImgUrl();
                                        addSeal(imgUrl);
                                    } else {
                                        isSaving = false;
                                        ToastUtil.showTextToast(getApplicationContext(), uploadFileBean.getData().getMsg());
                                    }
                                } else
                                    isSaving = false;
                            }
                        });

                    }

                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                        isSaving = false;
                        if (AddHandSealActivity.this.loadingDialog != null)
                            AddHandSealActivity.this.loadingDialog.setCancelable(true);
                    }
                });


    }


    /**
     * Registers the uploaded image URL, together with the signType read in loadData2, as a new
     * seal. It is the second of the two requests in a save.
     */
    private void addSeal(final String imgUrl) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("SignImg", imgUrl);
        map.put("SignTypeId", signType);

        String params = buildParams(map);
        LogUtils.log("增加手写印章params: " + params);

        OkGo.<String>post("http://api.example/api/Signet/Add")
                .upJson(params)
                .execute(new CustomStringCallBack(AddHandSealActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {

                        try {
                            // A retry repeats only this registration, using the URL already
                            // returned by the upload; the file is not uploaded again.
                            if (AddHandSealActivity.this != null && !AddHandSealActivity.this.isFinishing())
                                addSeal(imgUrl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WeakReference<AddHandSealActivity> activityRef = new WeakReference<>(AddHandSealActivity.this);
                                AddHandSealActivity activity = activityRef.get();
                                // The reply is dropped if the activity is already finishing.
                                if (activity == null || activity.isFinishing())
                                    return;
                                LogUtils.log("增加手写印章: " + response);
                                ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                                if (responseBean.getRet() == App.successCode) {
                                    if (responseBean.getData().getCode() == 0) {
                                        ToastUtil.showTextToast(getApplicationContext(), getString(R.string.add_seal_sucess));
                                        // Returns the launching intent with RESULT_OK to the
                                        // caller and closes the screen.
                                        setResult(RESULT_OK, getIntent());
                                        finish();

                                    } else {
                                        isSaving = false;
                                        ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                                    }
                                } else
                                    isSaving = false;
                            }
                        });


                    }

                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                        isSaving = false;
                    }
                });

    }


    /**
     * Converts signed Java bytes to their 0 to 255 values by masking with 0xff; for example -1
     * becomes 255 and -128 becomes 128.
     */
    private int[] toUnsignedInts(byte[] bytes) {
        int[] unsignedInts = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            unsignedInts[i] = bytes[i] & 0xff;
        }
        return unsignedInts;
    }

    /**
     * The colour is applied to both pens, but both are cleared and isSealDrawn is reset, so the
     * seal must be drawn again in the new colour.
     */
    private void changePenColor(int color) {
        isSealDrawn = false;
        mDrawPenView.clear();
        mDrawPenView.setPaintColor(color);
        mDrawPenView.setCanvasCode(1);
        mNormalPen.clear();
        mNormalPen.setPenColor(color);
    }


    @Override
    public void hideLoadingDialog(boolean isNetWorkError) {

        // Cancels the animation and drops both the animation and the dialog, so the next
        // showLoadingDialog builds them again.
        if (loadingAnimation2 != null) {
            loadingAnimation2.cancel();
            loadingAnimation2 = null;
        }
        if (loadingDialog2 != null) {
            if (loadingDialog2.isShowing())
                loadingDialog2.dismiss();
            loadingDialog2 = null;
        }

        // A network error shows the no-network toast and broadcasts NotifyBrokenNetBean on
        // "NOTIFY_BROKEN_NET", unless the activity is finishing.
        if (!isFinishing() && isNetWorkError) {
            ToastUtil.showTextToast(App.getInstance(), App.getInstance().getString(R.string.warm_not_net));
            EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
        }


    }

    public void saveSignature(Bitmap mSignatureBitmap) {
        try {

            // Uses the same directory and Signature_<timestamp>.jpg naming as uploadSeal.
            String writePath = getSignatureDir("handwritten_seal") + String.format("Signature_%d.jpg", System.currentTimeMillis());
            File file = new File(writePath);

            writeBitmap(mSignatureBitmap, file, writePath);
        } catch (IOException e) {
            e.printStackTrace();
            // Reports failure to saveSeal through an empty path, just as uploadSeal does.
            EventBus.getDefault().post("", "PHOTO_PATH");
        }
    }


    /**
     * Draws the signature over an opaque white background, which removeWhiteBackground later makes
     * transparent again. It then writes the result as a PNG and posts writePath on "PHOTO_PATH",
     * which starts saveSeal.
     */
    public void writeBitmap(Bitmap mSignatureBitmap, File photo, String writePath) throws IOException {

        Bitmap a = Bitmap.createBitmap(mSignatureBitmap.getWidth(), mSignatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(a);
        c.drawColor(Color.WHITE);
        c.drawBitmap(mSignatureBitmap, 0f, 0f, null);

        FileOutputStream os = null;
        os = new FileOutputStream(photo);

        a.compress(Bitmap.CompressFormat.PNG, 80, os);


        os.close();

        EventBus.getDefault().post(writePath, "PHOTO_PATH");
    }
}
