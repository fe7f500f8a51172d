/*
 * Runs a feedback form where the user writes up to 300 characters, may add a contact and may
 * attach up to two pictures. Each picture comes from the camera helper, the system content picker
 * or a crop result, and is uploaded at once. The returned image URL is kept in picUrl1 or picUrl2,
 * chosen by addPicIndex, which the slot click sets before any picker opens. Deleting slot 1 moves
 * the second picture forward, so the first slot always fills before the second. Sending joins the
 * stored URLs with ";" and posts them with the text as JSON, then closes the screen on success.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.imagelib.PhotoActivity;
import com.telnonia.aishuye.imagelib.ThumbViewInfo;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.TakePhotoUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feedback screen: text, optional contact and up to two pictures.
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.iv_del_1)
    ImageView mIvDel1;
    @BindView(R.id.iv_add_pic_2)
    ImageView mIvAddPic2;
    @BindView(R.id.iv_del_2)
    ImageView mIvDel2;
    @BindView(R.id.et_contact_way)
    EditText mEtContactWay;
    /**
     * Hidden by the keyboard listener in initImmersionBar whenever the soft keyboard is up, and
     * shown again when it closes.
     */
    @BindView(R.id.tv_send)
    Button mTvSend;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_add_pic)
    RelativeLayout mRlAddPic;
    @BindView(R.id.rl_add_pic_2)
    RelativeLayout mRlAddPic2;
    /**
     * Shows how many of the 300 characters are left, written by the TextWatcher set up in
     * loadData2.
     */
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Filled only by configureCropOptions and read by startCrop, so a crop started before that
     * method has run passes a null options object.
     */
    private UCrop.Options cropOptions;
    private int REQUEST_CODE_DOCUMENT = 837; //picking an image from the gallery
    private int REQUEST_CODE_CAMERA = 564; //taking a photo

    /**
     * Read only by the delete dialog's confirm button; any value other than 1 clears the second
     * slot.
     */
    private int deletePicIndex; //1: delete the first picture, 2: delete the second one
    private Dialog picDeleteDialog;
    private String picUrl1; //uploaded url of the first picture
    private String picUrl2; //uploaded url of the second picture
    private Dialog photoChooseDialog;
    /**
     * Set in onViewClicked before the picker opens and read later in uploadPic's response, so it
     * must still match the slot when the upload finishes; any value other than 1 fills the second
     * slot.
     */
    private int addPicIndex; //1: add the first picture, 2: add the second one
    private ArrayList<ContractPicUrlBean> picUrlList;

    /**
     * Built when the activity is constructed, so it posts to that thread's looper; onRelease
     * clears its queue so the delayed keyboard call cannot run after release.
     */
    private Handler handler = new Handler();
    /**
     * Posted 100 ms after loadData2 so the keyboard opens once the window has laid out; onRelease
     * drops the reference and removes it from the handler.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (FeedbackActivity.this != null && !FeedbackActivity.this.isFinishing()) {
                //focus the content box and show the keyboard
                FeedbackActivity activity = new WeakReference<>(FeedbackActivity.this).get();
                // SHOW_FORCED opens the keyboard even though the field was not tapped, and only
                // hideSoftInput closes it again.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.mEtContent, InputMethodManager.SHOW_FORCED);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable makes the bar library resize the layout for the keyboard, and the
        // listener hides the send button while the keyboard is open so it does not sit above it.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mTvSend.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every branch needs the result intent, so a picker closed without one does nothing; the
        // camera and content branches do not look at resultCode.
        if (intent != null) {
            if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == RESULT_OK) {
                    // Crop output may come back as a content URI or as a file URI, so the path
                    // read from it is checked for "content" and resolved again through StringUtil
                    // when it matches.
                    final Uri resultUri = UCrop.getOutput(intent);
                    String path = getPathFromUri(this, resultUri);
                    LogUtils.log("path: " + path);
                    String filePath;
                    if (path.contains("content")) {
                        filePath = StringUtil.getFilePathFromUri(new WeakReference<Context>(FeedbackActivity.this).get(), resultUri);
                    } else {
                        filePath = path.replace("file://", "");
                    }
                    File headPicFile = new File(filePath);
                    long headPicFileSize = headPicFile.length();
                    LogUtils.log("file\u5927\u5c0f: " + StringUtil.formatFileSize(headPicFileSize));
                    // The limit is 1024 * 1024 * 10 = 10,485,760 bytes; a larger crop is refused
                    // with a toast and nothing is uploaded.
                    if (headPicFileSize > 1024 * 1024 * 10) {
                        ToastUtil.showTextToast(getApplicationContext(), "\u5355\u5f20\u7167\u7247\u4e0d\u5f97\u5927\u4e8e10m");
                    } else {
                        final String fileExt = getFileExtension(filePath);
                        final String finalFilePath = filePath;
                        // The crop upload starts from a worker thread; uploadPic itself only
                        // queues an OkGo request and posts its UI work back with runOnUiThread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadPic(finalFilePath, fileExt);
                            }
                        });
                        thread.start();
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera helper returns a plain file path in the "PHOTO_URL" extra instead of
                // a URI.
                String photoPath = intent.getStringExtra("PHOTO_URL");
                File picFile = new File(photoPath);
                LogUtils.log("\u7167\u7247file: " + StringUtil.formatFileSize(picFile.length()));
                String fileExt = getFileExtension(photoPath);
                // The loading dialog is made non-cancelable so it stays up until a Glide callback
                // in uploadPic hides it.
                showLoadingDialog();
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                }
                uploadPic(photoPath, fileExt);
            } else if (requestCode == REQUEST_CODE_DOCUMENT) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    // The MediaStore DATA lookup comes first, and StringUtil's resolver is only
                    // used when that gives null or an empty string.
                    String filePath = getPathFromUri(new WeakReference<Context>(FeedbackActivity.this).get(), uri);
                    //some devices return a content uri without a file path
                    if (StringUtil.isNullOrEmpty(filePath)) {
                        filePath = StringUtil.getFilePathFromUri(new WeakReference<Context>(FeedbackActivity.this).get(), uri);
                    }
                    File photoFile = new File(filePath);
                    LogUtils.log("\u76f8\u518cfile: " + StringUtil.formatFileSize(photoFile.length()));
                    String fileExt = getFileExtension(filePath);
                    showLoadingDialog();
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(false);
                    }
                    uploadPic(filePath, fileExt);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_add_pic, R.id.tv_send, R.id.iv_del_1, R.id.rl_add_pic_2, R.id.iv_del_2})
    public void onViewClicked(View view) {
        // Each picture slot has two modes: while its URL is empty a tap opens the source dialog,
        // and once filled it opens the read-only viewer; the small delete icons only change the
        // URLs after the confirmation dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.rl_add_pic:
                hideSoftInput();
                // A slot counts as filled only after its upload has succeeded, because picUrl1 and
                // picUrl2 are set from the server reply and not when a picture is chosen.
                if (StringUtil.isNullOrEmpty(picUrl1)) {
                    addPicIndex = 1;
                    showPhotoChooseDialog();
                } else { //an uploaded picture is opened for viewing
                    openPhotoViewer(picUrl1, 801, getString(R.string.look_screen_pic));
                }
                break;
            case R.id.iv_del_1:
                // The index is stored before the dialog opens because the confirm handler runs
                // later and reads it to decide which slot to clear.
                deletePicIndex = 1;
                showDeletePicDialog();
                break;
            case R.id.rl_add_pic_2:
                hideSoftInput();
                if (StringUtil.isNullOrEmpty(picUrl2)) {
                    addPicIndex = 2;
                    showPhotoChooseDialog();
                } else { //an uploaded picture is opened for viewing
                    openPhotoViewer(picUrl2, 801, getString(R.string.look_screen_pic));
                }
                break;
            case R.id.iv_del_2:
                deletePicIndex = 2;
                showDeletePicDialog();
                break;
            case R.id.tv_send:
                submitFeedback();
                break;
        }
    }

    @Override
    public void hideSoftInput() {
        if (mEtContent != null) {
            mEtContent.clearFocus();
        }
        if (mEtContactWay != null) {
            mEtContactWay.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void loadData2() {
        // The keyboard is shown with a delay, because asking for it before the window is attached
        // and focused can have no effect.
        handler.postDelayed(showKeyboardRunnable, 100);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows characters left, not characters typed: 12 characters give
                // "288/300" and an empty box gives "300/300".
                String s2 = s.toString();
                int leftCharCount; //characters still allowed
                if (!StringUtil.isNullOrEmpty(s2)) {
                    leftCharCount = 300 - s2.length();
                } else {
                    leftCharCount = 300;
                }
                mTvCount.setText(String.format("%d/300", leftCharCount));
            }
        });

        // Returning false keeps the EditText's own touch handling, so typing, selection and cursor
        // moves still work while the parent is told not to steal the scroll.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //let the content box scroll instead of its parent
                if (isEditTextScrollable(mEtContent)) {
                    // While the text can scroll, the parent stops intercepting so a drag scrolls
                    // the text box rather than the page, and ACTION_UP gives interception back to
                    // the parent for the next gesture.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (photoChooseDialog != null) {
            photoChooseDialog.dismiss();
            photoChooseDialog = null;
        }
        if (showKeyboardRunnable != null) {
            showKeyboardRunnable = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    //sends the feedback text, contact and picture urls
    private void submitFeedback() {
        String content = mEtContent.getText().toString();
        // Checks run in order: empty text gets the describe-your-problem toast, and text of 1 to 9
        // characters gets the too-short toast; either returns before any request is sent.
        if (StringUtil.isNullOrEmpty(content)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.des_your_problem));
            return;
        }
        if (content.length() < 10) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.feed_back_too_short));
            return;
        }

        // Keys are sent as written: "Content" always, "ContactType" only when filled, and "ImgUrl"
        // only when a first picture exists.
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("Content", content);

        String contactWay = mEtContactWay.getText().toString(); //optional
        if (!StringUtil.isNullOrEmpty(contactWay)) {
            paramsMap.put("ContactType", contactWay);
        }
        // The second URL is appended only after a first one exists, which the delete shift keeps
        // true; two pictures give "url1;url2" and one gives "url1".
        if (!StringUtil.isNullOrEmpty(picUrl1)) {
            StringBuilder imageUrl = new StringBuilder(picUrl1);
            if (!StringUtil.isNullOrEmpty(picUrl2)) {
                imageUrl.append(";").append(picUrl2);
            }
            paramsMap.put("ImgUrl", imageUrl);
        }

        // buildParams from the base class turns the map into the JSON string that upJson sends as
        // the request body.
        String json = buildParams(paramsMap);
        LogUtils.log("\u610f\u89c1\u53cd\u9988json4OkGo: " + json);

        final String postUrl = "http://api.feedback-service.example/api/Feedback/Add";
        OkGo.<String>post(postUrl)
                .upJson(json)
                .execute(new CustomStringCallBack(FeedbackActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (FeedbackActivity.this == null || FeedbackActivity.this.isFinishing()) {
                                return;
                            }
                            submitFeedback();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("\u610f\u89c1\u53cd\u9988: " + response);
                        ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                        int ret = bean.getRet();
                        // Success needs both the outer ret to equal App.successCode and the inner
                        // data code to be 0; an inner failure shows the server's message and
                        // leaves the form open for another try.
                        if (ret == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.feed_back_success));
                                FeedbackActivity.this.finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Shows the dialog to choose where a picture comes from.
     */
    private void showPhotoChooseDialog() {
        // A second tap while the dialog is showing does nothing, so two source dialogs cannot
        // stack.
        if (photoChooseDialog != null && photoChooseDialog.isShowing()) {
            return;
        }
        // The dialog and its view are built once and reused; only the first call sets the bottom
        // gravity and full width.
        if (photoChooseDialog == null) {
            photoChooseDialog = new Dialog(FeedbackActivity.this, R.style.fileChooseDialogStyle);
            Window window = photoChooseDialog.getWindow();
            View layout = createPhotoChooseView();
            window.setContentView(layout);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        photoChooseDialog.show();
    }

    /**
     * Shows the dialog to confirm deleting a picture.
     */
    private void showDeletePicDialog() {
        // Unlike the source dialog, this one is built anew on each call, so its view always comes
        // from a fresh inflate.
        if (picDeleteDialog != null && picDeleteDialog.isShowing()) {
            return;
        }
        picDeleteDialog = new Dialog(FeedbackActivity.this, R.style.fileChooseDialogStyle);
        Window window = picDeleteDialog.getWindow();
        View layout = createDeletePicView();
        window.setContentView(layout);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        picDeleteDialog.show();
    }

    /**
     * Builds the view of the picture source dialog.
     *
     * @return the dialog view
     */
    private View createPhotoChooseView() {
        // Each button closes the dialog before acting, so the dialog is gone when the next screen
        // opens.
        View layout = View.inflate(FeedbackActivity.this, R.layout.dialog_choose_photo_or_file, null);
        // This row calls pickImage(true), which opens the camera helper, while the rl_document row
        // opens the system content picker.
        layout.findViewById(R.id.rl_galary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoChooseDialog.dismiss();
                pickImage(true);
            }
        });
        layout.findViewById(R.id.rl_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoChooseDialog.dismiss();
                pickImage(false);
            }
        });
        layout.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoChooseDialog.dismiss();
            }
        });

        return layout;
    }

    /**
     * Builds the view of the delete confirmation dialog.
     *
     * @return the dialog view
     */
    private View createDeletePicView() {
        View layout = View.inflate(FeedbackActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        tv_content.setText(R.string.confirm_del_pic);
        layout.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picDeleteDialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing slot 1 while slot 2 holds a picture moves that URL up and resets slot 2
                // to the add icon, so picUrl1 stays filled whenever picUrl2 is.
                if (deletePicIndex == 1) {
                    picUrl1 = null;
                    //move the second picture into the first slot
                    if (!StringUtil.isNullOrEmpty(picUrl2)) {
                        picUrl1 = new String(picUrl2);
                        picUrl2 = null;
                        Glide.with(FeedbackActivity.this)
                                .load(picUrl1)
                                .crossFade()
                                .into(mIvAddPic);

                        Glide.with(FeedbackActivity.this)
                                .load(R.drawable.yjfk_icon_add)
                                .crossFade()
                                .into(mIvAddPic2);
                        mIvDel2.setVisibility(View.INVISIBLE);
                    } else {
                        // With only one picture left to remove, the second slot is hidden
                        // completely, leaving a single add button as on first load.
                        mRlAddPic2.setVisibility(View.INVISIBLE);
                        mIvDel1.setVisibility(View.INVISIBLE);
                        Glide.with(FeedbackActivity.this)
                                .load(R.drawable.yjfk_icon_add)
                                .crossFade()
                                .into(mIvAddPic);
                    }
                } else {
                    // Clearing slot 2 keeps its container visible with the add icon, since slot 1
                    // is still filled.
                    picUrl2 = null;
                    mIvDel2.setVisibility(View.INVISIBLE);
                    Glide.with(FeedbackActivity.this)
                            .load(R.drawable.yjfk_icon_add)
                            .crossFade()
                            .into(mIvAddPic2);
                }
                picDeleteDialog.dismiss();
            }
        });

        return layout;
    }

    //takes a photo or picks an image from the gallery
    private void pickImage(boolean takePhoto) {
        // Both paths ask for a 300 x 300 size, but only the camera helper receives these extras,
        // because the else branch replaces the intent.
        Intent intent = new Intent(FeedbackActivity.this, TakePhotoUtil.class);
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        if (takePhoto) {
            intent.putExtra("IS_TAKE_PHOTO", true);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            // ACTION_GET_CONTENT with the external images URI and "image/jpeg" asks the system for
            // an image, and the result comes back under REQUEST_CODE_DOCUMENT.
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
            startActivityForResult(intent, REQUEST_CODE_DOCUMENT);
        }
    }

    /**
     * Opens a picture for viewing.
     *
     * @param picPath     local or remote path of the picture
     * @param requestCode request code used to start the viewer
     */
    private void openPhotoViewer(String picPath, int requestCode, String title) {
        // The viewer gets a one-item list with position 0; requestCode is passed both as an extra
        // and as the result code, and onActivityResult has no branch for 801, so nothing is done
        // with the viewer's result.
        Intent intent = new Intent(FeedbackActivity.this, PhotoActivity.class);
        ArrayList<ThumbViewInfo> paths = new ArrayList<ThumbViewInfo>();
        ThumbViewInfo info = new ThumbViewInfo(picPath);
        paths.add(info);
        intent.putParcelableArrayListExtra("imagePaths", paths);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", title);
        intent.putExtra("isOnlyLook", true); //view only, no deleting
        startActivityForResult(intent, requestCode);
    }

    //uploads a feedback picture and shows it in the chosen slot
    private void uploadPic(final String filePath, final String fileExt) {
        // The token and app id come from shared preferences with "" as the default, so an upload
        // before they are stored sends empty values.
        String accessToken = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
        // This is a multipart form POST with the file as "FileData" and a fixed FileType of 3;
        // fileExt can be null when the path has no dot.
        OkGo.<String>post("https://api.feedback-service.example/api/File/UploadFile")
                .params("FileData", new File(filePath))
                .params("FileExt", fileExt)
                .params("Access_Token", accessToken)
                .params("appId", appId)
                .params("FileType", 3)
                .execute(new CustomStringCallBack(FeedbackActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (FeedbackActivity.this == null || FeedbackActivity.this.isFinishing()) {
                                return;
                            }
                            // The retry runs on a new thread but shows the non-cancelable loading
                            // dialog through runOnUiThread first, because dialogs may only be
                            // touched on the main thread.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoadingDialog();
                                            if (loadingDialog != null) {
                                                loadingDialog.setCancelable(false);
                                            }
                                        }
                                    });
                                    uploadPic(filePath, fileExt);
                                }
                            });
                            thread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String response) {
                        LogUtils.log("\u4e0a\u4f20\u610f\u89c1\u53cd\u9988\u7167\u7247: " + response);
                        //the UI is updated on the main thread
                        FeedbackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpLoadFileBean bean = App.getGson().fromJson(response, UpLoadFileBean.class);
                                int ret = bean.getRet();
                                if (ret == App.successCode) {
                                    if (bean.getData().getCode() == 0) {
                                        final String imgUrl = bean.getData().getImgUrl();
                                        // The slot chosen at tap time decides where the URL goes,
                                        // and the URL is stored before the image loads, so the
                                        // slot counts as filled even if the preview fails.
                                        if (addPicIndex == 1) {
                                            picUrl1 = imgUrl;
                                            Glide.with(FeedbackActivity.this)
                                                    .load(picUrl1)
                                                    .crossFade()
                                                    .into(new GlideDrawableImageViewTarget(mIvAddPic) {
                                                        @Override
                                                        public void onLoadStarted(Drawable placeholder) {
                                                            // The loading dialog follows the Glide load: it is
                                                            // shown when loading starts and hidden on success or
                                                            // failure, and a failure also shows the load-error
                                                            // toast.
                                                            showLoadingDialog();
                                                        }

                                                        @Override
                                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.load_pic_error));
                                                            hideLoadingDialog(false);
                                                        }

                                                        @Override
                                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                            super.onResourceReady(resource, animation);
                                                            hideLoadingDialog(false);
                                                            mIvAddPic.setImageDrawable(resource);
                                                            mIvDel1.setVisibility(View.VISIBLE);
                                                            //offer the second slot when it is still empty
                                                            if (StringUtil.isNullOrEmpty(picUrl2)) {
                                                                mRlAddPic2.setVisibility(View.VISIBLE);
                                                                Glide.with(FeedbackActivity.this)
                                                                        .load(R.drawable.yjfk_icon_add)
                                                                        .crossFade()
                                                                        .into(mIvAddPic2);
                                                                mIvDel2.setVisibility(View.INVISIBLE);
                                                            }
                                                        }
                                                    });

                                        } else {
                                            // Slot 2 needs no follow-up slot, so its success
                                            // handler only shows the image and its delete icon.
                                            picUrl2 = imgUrl;
                                            Glide.with(FeedbackActivity.this)
                                                    .load(picUrl2)
                                                    .crossFade()
                                                    .into(new GlideDrawableImageViewTarget(mIvAddPic2) {
                                                        @Override
                                                        public void onLoadStarted(Drawable placeholder) {
                                                            showLoadingDialog();
                                                        }

                                                        @Override
                                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.load_pic_error));
                                                            hideLoadingDialog(false);
                                                        }

                                                        @Override
                                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                            super.onResourceReady(resource, animation);
                                                            hideLoadingDialog(false);
                                                            mIvAddPic2.setImageDrawable(resource);
                                                            mIvDel2.setVisibility(View.VISIBLE);
                                                        }
                                                    });
                                        }
                                    } else {
                                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    //crops the given image into a file in the external cache
    private void startCrop(Uri uri) {
        // The output file name is the current time in milliseconds plus ".jpg" in the external
        // cache, so each crop writes a new file; the result returns under UCrop.REQUEST_CROP.
        Uri destUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
        UCrop uCrop = UCrop.of(uri, destUri);

        // Caps the result at 900 pixels wide while leaving the height practically unbounded, so
        // tall crops keep their aspect ratio.
        uCrop.withMaxResultSize(900, 100000);

        uCrop.withOptions(cropOptions);
        uCrop.start(FeedbackActivity.this);
    }

    //returns the file extension, or null when there is none
    private String getFileExtension(String fullName) {
        // Takes the text after the last dot: "/sdcard/a.b.jpg" gives "jpg" and "/sdcard/photo"
        // gives null.
        String fileExtension = null;
        int dotIndex = fullName.lastIndexOf(".");
        if (dotIndex != -1) {
            fileExtension = fullName.substring(dotIndex + 1, fullName.length());
        }
        return fileExtension;
    }

    //resolves the file path of a uri, falling back to the uri path
    public String getPathFromUri(Context context, Uri uri) {
        String path;
        ContentResolver contentResolver = context.getContentResolver();
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries only the MediaStore DATA column; a null cursor falls back to uri.getPath(), as
        // happens for URIs no provider answers.
        Cursor cursor = contentResolver.query(uri, proj, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int columnIndex = cursor.getColumnIndex(proj[0]);
            // Gives null when the cursor has no row or lacks the DATA column, and the cursor is
            // closed in both cases before returning.
            path = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            cursor.close();
        }
        return path;
    }

    /**
     * Reports true while the text can still move in either direction, telling the touch listener
     * to keep the gesture inside the text box.
     */
    private boolean isEditTextScrollable(EditText editText) {
        int y = editText.getScrollY();
        // The scroll range is the text layout height minus the visible inner height: a 500 px
        // layout in a 300 px box with 10 px top and bottom padding gives 500 - 280 = 220.
        int scrollY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollY == 0) {
            return false;
        }
        // With a range of 220, y = 0 gives true because 0 < 219, and y = 220 gives true because y
        // > 0; when the text fits the box the range is negative and y = 0 gives false.
        if (y > 0 || y < scrollY - 1) {
            return true;
        }
        return false;
    }

    //ucrop appearance and behaviour
    private void configureCropOptions() {
        // Sets a free-style crop at full compression quality with white widgets on a black toolbar
        // and status bar, and leaves the bottom controls hidden.
        cropOptions = new UCrop.Options();
        cropOptions.setToolbarTitle(getString(R.string.feedback_pic));
        cropOptions.setCropGridStrokeWidth(3);
        cropOptions.setCropFrameStrokeWidth(3);
        cropOptions.setMaxScaleMultiplier(2);
        cropOptions.setHideBottomControls(true);
        cropOptions.setShowCropGrid(true);
        cropOptions.setOvalDimmedLayer(false);
        cropOptions.setShowCropFrame(true);
        cropOptions.setFreeStyleCropEnabled(true);
        cropOptions.setCompressionQuality(100);
        cropOptions.setMaxBitmapSize(10000);
        // Scaling and rotation are allowed on the first two tabs and every gesture is turned off
        // on the third.
        cropOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.NONE);

        int iconColor = Color.parseColor("#ffffff");
        cropOptions.setToolbarWidgetColor(iconColor);
        String maskLayerColor = "#AA000000"; //mask outside the crop frame
        cropOptions.setDimmedLayerColor(Color.parseColor(maskLayerColor));
        String topAndBottomColor = "#000000";
        int colorTop = Color.parseColor(topAndBottomColor);
        cropOptions.setToolbarColor(colorTop);
        cropOptions.setStatusBarColor(colorTop);
        cropOptions.setCropGridColor(iconColor);
        cropOptions.setCropFrameColor(iconColor);

    }
}
