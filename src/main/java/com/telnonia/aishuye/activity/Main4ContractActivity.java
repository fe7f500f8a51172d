/*
 * Hosts a bottom tab bar over a non-swipeable two-page pager with home and contract pages, and
 * runs the flow that turns a camera photo, gallery image or picked document into a new contract.
 * On load it sets up the pager once and then posts an authorisation request whose result lands in
 * the static userAuthInfo. A bottom dialog offers camera, album or file. Images go through a crop
 * screen to a preview activity, while doc, docx and pdf files are uploaded and the returned image
 * URLs go to the contract input screen. Tab changes all funnel through updateTabSelection, and
 * fragments are cached by pager position in fragmentCache, which both getFragment and the adapter
 * fill. EventBus registration in getLayoutId is paired with unregistering in onRelease.
 */
package com.telnonia.aishuye.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.bean.UserAuthBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.fragment.Contract4ContractFragment;
import com.telnonia.aishuye.fragment.Home4ContractFragment;
import com.telnonia.aishuye.fragment.TabMineFragment;
import com.telnonia.aishuye.util.DisplayUtil;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.NoScrollViewPager;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.TakePhotoUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMShareAPI;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 合同版主页面，包含首页和合同两个tab
 */

public class Main4ContractActivity extends BaseActivity {

    @BindView(R.id.ll_root_view)
    LinearLayout mLLRootView;

    @BindView(R.id.vp_main)
    NoScrollViewPager mVpMain;

    @BindView(R.id.iv_home)
    ImageView mIvHome;

    @BindView(R.id.tv_home)
    TextView mTvHome;

    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;

    @BindView(R.id.iv_contract)
    ImageView mIvContract; //合同

    @BindView(R.id.tv_classify)
    TextView mTvContract;

    @BindView(R.id.rl_contract)
    RelativeLayout mRlContract;

    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;

    /**
     * Index i here and in tabTextViews matches pager position i, and the size of this list sets
     * the adapter's page count.
     */
    private ArrayList<ImageView> tabImageViews;//tab图标
    private ArrayList<TextView> tabTextViews;//tab文字

    /**
     * Static, so it is shared by every instance; it starts as an empty bean and is replaced only
     * by a successful authorisation response.
     */
    public static UserAuthBean.DataBean.InfoBean userAuthInfo = new UserAuthBean.DataBean.InfoBean();
    /**
     * Keyed by pager position; created lazily by whichever of getFragment or instantiateItem runs
     * first.
     */
    private HashMap<Integer,Fragment> fragmentCache;
    /**
     * Guards setupViewPager so a repeated loadData2 call does not install a second adapter.
     */
    private boolean pagerInitialized;
    /**
     * Built once in showChooseFileDialog and reused; onRelease dismisses it and sets it to null.
     */
    private Dialog chooseFileDialog;
    /**
     * Filled when the dialog is first built, before any crop can be started from it, and read by
     * startCrop.
     */
    private UCrop.Options cropOptions;
    private int REQUEST_STORAGE_PERMISSION = 273;
    /**
     * onActivityResult matches the literals 837 and 564, not these fields, so these two values
     * must stay equal to those case labels.
     */
    private int REQUEST_ALBUM_PICK = 837;
    private int REQUEST_CAMERA = 564;

    /**
     * Resets four stored contract draft values to empty strings so a new creation flow starts
     * without leftovers; called just before the input-info screen opens.
     */
    private void clearContractPrefs() {
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_ID", "");
        SPUtils.putString(getApplicationContext(), "CREATE_CONTRACT_INFO", "");
    }

    /**
     * Every option dismisses the dialog before acting. Camera and album go through
     * launchImagePicker, and the file option checks storage permission first.
     */
    private View buildChooseFileView() {
        View dialogView = View.inflate(this, R.layout.dialog_choose_file, null);
        dialogView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFileDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFileDialog.dismiss();
                launchImagePicker(true);
            }
        });
        dialogView.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFileDialog.dismiss();
                launchImagePicker(false);
            }
        });
        dialogView.findViewById(R.id.tv_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFileDialog.dismiss();
                // Without the permission, the request is answered in onRequestPermissionsResult,
                // which opens the picker only if everything was granted.
                boolean hasStoragePermission = ContextCompat.checkSelfPermission(Main4ContractActivity.this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!hasStoragePermission && Build.VERSION.SDK_INT >= 16) {
                    ActivityCompat.requestPermissions(Main4ContractActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    // With permission already held, the picker is started from a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WeakReference<Main4ContractActivity> weakReference = new WeakReference<>(Main4ContractActivity.this);
                            weakReference.get().openFilePicker();
                        }
                    }).start();
                }
            }
        });
        return dialogView;
    }

    /**
     * Crop screen styling: white grid and frame over black bars, free-style aspect ratio, bottom
     * controls hidden and zoom limited to three times. The three gesture arguments set ALL, ALL
     * and NONE for the crop screen's three tabs.
     */
    private void configureCropOptions() {
        cropOptions = new UCrop.Options();
        cropOptions.setToolbarTitle(getString(R.string.contract_pic));
        cropOptions.setCropGridStrokeWidth(3);
        cropOptions.setCropFrameStrokeWidth(3);
        cropOptions.setMaxScaleMultiplier(3);
        cropOptions.setHideBottomControls(true);
        cropOptions.setShowCropGrid(true);
        cropOptions.setShowCropFrame(true);
        cropOptions.setFreeStyleCropEnabled(true);
        cropOptions.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        cropOptions.setDimmedLayerColor(Color.parseColor("#AA000000"));
        cropOptions.setToolbarColor(Color.parseColor("#000000"));
        cropOptions.setStatusBarColor(Color.parseColor("#000000"));
        cropOptions.setCropGridColor(Color.parseColor("#ffffff"));
        cropOptions.setCropFrameColor(Color.parseColor("#ffffff"));
        cropOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.NONE);
    }

    private void setupViewPager() {
        if (pagerInitialized) {
            return;
        }
        // Only the home container is marked selected here; the icon and text selection states
        // change later in updateTabSelection.
        mRlHome.setSelected(true);

        tabImageViews = new ArrayList<>();
        tabImageViews.add(mIvHome);
        tabImageViews.add(mIvContract);

        tabTextViews = new ArrayList<>();
        tabTextViews.add(mTvHome);
        tabTextViews.add(mTvContract);

        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Two pages, one per tab icon.
                return tabImageViews.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the cached instance for the position if there is one, otherwise a new
                // fragment that getFragment also caches.
                return getFragment(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The manager may hand back a restored fragment instead of calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Records the fragment the manager actually attached, restored or new, so a later
                // getFragment call returns that live instance rather than building an unattached
                // one.
                if (fragmentCache == null) {
                    fragmentCache = new HashMap<>();
                }
                fragmentCache.put(position, fragment);
                return fragment;
            }
        });
        pagerInitialized = true;
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type; the type is filtered after return by file extension, and request
        // code 291 is routed to the file-selection case.
        intent.setType("*/*");
        startActivityForResult(intent, 291);
    }

    @Override
    public void loadData2() {
        // The pager is set up first, then the authorisation request is sent.
        setupViewPager();
        adjustStatusBar();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Undoes the registration made in getLayoutId.
        EventBus.getDefault().unregister(this);
        // A showing dialog is dismissed before the activity goes away, and the field is cleared so
        // the next showChooseFileDialog builds a fresh one.
        if (chooseFileDialog != null) {
            if (chooseFileDialog.isShowing()) {
                chooseFileDialog.dismiss();
            }
            chooseFileDialog = null;
        }
    }

    public void adjustStatusBar() {
        // Posts the default parameters as JSON to fetch the user's authorisation info; the retry
        // callback sends the same request again unless the activity is finishing.
        OkGo.<String>post("http://api.contract-app.example/api/UserInfo/GetUserInfoAuth")
                .upJson(buildDefaultParams())
                .execute(new CustomStringCallBack(Main4ContractActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if ((Main4ContractActivity.this != null) && !isFinishing()) {
                                adjustStatusBar();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("MainActivity获取权限: " + s);
                        UserAuthBean userAuthBean = App.getGson().fromJson(s, UserAuthBean.class);
                        // Only ret equal to App.successCode together with an inner code of 0
                        // replaces userAuthInfo; any other reply keeps the previous value.
                        if (userAuthBean.getRet() == App.successCode) {
                            if (userAuthBean.getData().getCode() == 0) {
                                userAuthInfo = userAuthBean.getData().getInfo();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing while the dialog is visible. The first call builds it with a transparent
     * background, anchored to the bottom and as wide as the screen, and sets the crop options at
     * the same time.
     */
    public void showChooseFileDialog() {
        if ((chooseFileDialog != null) && chooseFileDialog.isShowing()) {
            return;
        }
        if (chooseFileDialog == null) {
            chooseFileDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = chooseFileDialog.getWindow();
            chooseFileDialog.setContentView(buildChooseFileView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtil.getScreenWidth();
            dialogWindow.setAttributes(lp);
            configureCropOptions();
        }
        chooseFileDialog.show();
    }

    /**
     * 调用startActivityForResult返回时执行
     *
     * @param requestCode 跳转页面标识
     * @param resultCode  跳转页面结果标识(本页面setResult的值),常用的只有-1和0
     * @param data        返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.log("onActivityResult");
        // Results with no intent are ignored, including cancelled pickers. resultCode is checked
        // only for the crop case.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case UCrop.REQUEST_CROP: {
                // -1 is the platform's RESULT_OK; the cropped file's URI goes on to the preview
                // screen.
                if (resultCode == -1) {
                    openContractPreview(UCrop.getOutput(data));
                }
                break;
            }
            //选择文件
            case 291: {
                // The path comes from a content resolver query first, and StringUtil is used as a
                // fallback when that yields null or empty.
                Uri uri = data.getData();
                WeakReference<Main4ContractActivity> weakReference = new WeakReference<>(this);
                String urlPath = resolveFilePath(weakReference.get(), uri);
                if (StringUtil.isNullOrEmpty(urlPath)) {
                    urlPath = StringUtil.getFilePathFromUri(weakReference.get(), uri);
                }
                LogUtils.log("文件路径: " + urlPath);
                // The extension is the text after the last dot, lower-cased. For example,
                // "/sdcard/x/deal.PDF" gives dotIndex at ".PDF" and fileExt "pdf". A path with no
                // dot shows the warning toast.
                int dotIndex = urlPath.lastIndexOf(".");
                if (dotIndex < 0) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.warm_choose_pdf_or_word));
                    break;
                }
                String suffix = urlPath.substring(dotIndex, urlPath.length());
                final String fileExt = suffix.substring(1, suffix.length()).toLowerCase();
                // Documents are uploaded on a worker thread, images are cropped first like photos,
                // and any other extension only shows the warning toast.
                if (("doc".equals(fileExt) || "docx".equals(fileExt) || "pdf".equals(fileExt))) {//文件
                    final String path = urlPath;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploadContractFile(path, fileExt);
                        }
                    }).start();
                } else if (("png".equals(fileExt) || "jpg".equals(fileExt) || "jpeg".equals(fileExt))) {
                    startCrop(uri);
                } else {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.warm_choose_pdf_or_word));
                }
                break;
            }
            //相机拍照
            case 564: {
                // The photo activity returns the saved image's file path in the PHOTO_URL extra;
                // when it is empty, no crop starts.
                String photo_url = data.getStringExtra("PHOTO_URL");
                LogUtils.log("photo_url: " + photo_url);
                if (!StringUtil.isNullOrEmpty(photo_url)) {
                    startCrop(Uri.fromFile(new File(photo_url)));
                }
                break;
            }
            //从相册中选择
            case 837: {
                if (data != null) {
                    Uri local_uri = data.getData();
                    startCrop(local_uri);
                }
                break;
            }
            default: {
                // Unmatched request codes are passed to the share API so its own result callbacks
                // still fire.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Lets other components switch tabs by posting an int on the NOTIFY_MAIN_TAB tag; tab taps use
     * the same path.
     */
    @Subscriber(tag = "NOTIFY_MAIN_TAB")
    public void onMessage(int index) {
        updateTabSelection(index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial shows the toast. If the results arrive empty, as when the request is
        // interrupted, the loop never runs and the picker opens.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //这个循环里面只要有一个没通过则hasPermissionDismiss为true
                    hasPermissionDismiss = true;
                    break;//只要有一个权限请求没通过我们就跳出循环，不用在继续匹配了。
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                ToastUtil.showTextToast(getApplicationContext(), "为了保证应用正常运行,请允许权限");
            } else {
                openFilePicker();
            }
        }
    }

    @OnClick({R.id.rl_home, R.id.rl_contract})
    public void onViewClicked(View view) {
        // A missing token reads as null, which isNullOrEmpty treats as not logged in.
        String accessToken = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", null);
        //未登录时只允许进入首页
        if (view.getId() != R.id.rl_home && StringUtil.isNullOrEmpty(accessToken)) {
            startActivity(new Intent(Main4ContractActivity.this, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.rl_home: {
                updateTabSelection(0);
                break;
            }
            case R.id.rl_contract: {
                updateTabSelection(1);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void updateTabSelection(int index) {
        // Selecting the page already shown changes nothing. Otherwise only the icon and text at
        // the chosen index are marked selected, and the pager jumps there without animation.
        if (index != mVpMain.getCurrentItem()) {
            for (int i = 0; i < tabImageViews.size(); i++) {
                ImageView iv = tabImageViews.get(i);
                iv.setSelected(index == i);

                TextView tv = tabTextViews.get(i);
                tv.setSelected(index == i);
            }
            mVpMain.setCurrentItem(index, false);
        }
    }

    @Override
    public int getLayoutId() {
        // EventBus registration is done here, paired with unregister in onRelease.
        EventBus.getDefault().register(this);
        return R.layout.activity_main_4_contract;
    }

    /**
     * Public entry point for switching the main tab from outside, using the same path as a tap.
     */
    public void selectTab(int tab) {
        updateTabSelection(tab);
    }

    public void refreshContractFragment(int index) {
        // Page 1 is always created as a Contract4ContractFragment. The call returns the attached
        // instance if the adapter has recorded one, or builds and caches a new one, and then
        // forwards the inner tab index to it.
        Fragment fragment = getFragment(1);
        if (fragment != null) {
            Contract4ContractFragment contractFragment = (Contract4ContractFragment) fragment;
            contractFragment.selectTab(index);
        }
    }

    /**
     * Lazily creates the cache and returns the fragment stored for the index. On a miss it builds
     * one: 0 is home, 1 is contract, and any other index is TabMineFragment. The new fragment is
     * cached before it is returned.
     */
    public Fragment getFragment(int index) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        if (fragmentCache.get(index) != null) {
            return fragmentCache.get(index);
        }
        BaseFragment fragment = null;
        switch (index) {
            case 0: {
                fragment = new Home4ContractFragment();
                break;
            }
            case 1: {
                fragment = new Contract4ContractFragment();
                break;
            }
            default: {
                fragment = new TabMineFragment();
                break;
            }
        }
        fragmentCache.put(index, fragment);
        return fragment;
    }

    /**
     * 上传合同文件
     */
    private void uploadContractFile(final String filePath, final String fileExt) {
        // This runs on a worker thread, so the non-cancelable loading dialog is shown by posting
        // to the UI thread.
        Main4ContractActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                }
            }
        });
        // Token and app id default to empty strings when they are not stored.
        final String accessToken = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        final String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
        // Multipart upload of the file with its extension, token, app id and FileType 1.
        OkGo.<String>post("https://api.contract-app.example/api/File/UploadFile")
                .params("FileData", new File(filePath))
                .params("FileExt", fileExt)
                .params("Access_Token", accessToken)
                .params("appId", appId)
                .params("FileType", 1)
                .execute(new CustomStringCallBack(Main4ContractActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if ((Main4ContractActivity.this != null) && !isFinishing()) {
                                // A retry shows the loading dialog again and repeats the whole
                                // upload from a fresh worker thread with the same path and
                                // extension.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Main4ContractActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoadingDialog();
                                                if (loadingDialog != null) {
                                                    loadingDialog.setCancelable(false);
                                                }
                                            }
                                        });
                                        uploadContractFile(filePath, fileExt);
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String response) {
                        Main4ContractActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is made cancelable again once any response arrives,
                                // before the reply is parsed.
                                if (loadingDialog != null) {
                                    loadingDialog.setCancelable(true);
                                }
                                LogUtils.log("上传文件获取图片2url: " + response);
                                UpLoadFileBean response2 = App.getGson().fromJson(response, UpLoadFileBean.class);
                                if (response2.getRet() == App.successCode) {
                                    if (response2.getData().getCode() == 0) {
                                        // ImgUrl holds image paths separated by semicolons, and
                                        // each one gets the text after its last dot as its
                                        // extension. For example, "a/1.jpg;a/2.png" gives two
                                        // beans, jpg and png. A path with no dot gives lastIndexOf
                                        // -1, plus 1 is 0, so the whole path becomes the
                                        // extension.
                                        String picList = response2.getData().getImgUrl();
                                        ArrayList<ContractPicUrlBean> contractPicUrlBeanList = new ArrayList<>();
                                        String[] pics = picList.split(";");
                                        for (String path : pics) {
                                            ContractPicUrlBean contractPicUrlBean = new ContractPicUrlBean();
                                            contractPicUrlBean.setFileExt(path.substring(
                                                    path.lastIndexOf(".") + 1, path.length()));
                                            contractPicUrlBean.setPicUrl(path);
                                            contractPicUrlBeanList.add(contractPicUrlBean);
                                        }
                                        //先跳创建合同第二步,填写合同相关信息
                                        clearContractPrefs();
                                        Intent intent = new Intent(Main4ContractActivity.this, CreateContractOfInputInfoActivity.class);
                                        // The list travels to the input screen as JSON in the
                                        // PIC_LIST extra.
                                        intent.putExtra("PIC_LIST", App.getGson().toJson(contractPicUrlBeanList));
                                        startActivity(intent);
                                    } else {
                                        // An inner code other than 0 shows the server's message. A
                                        // ret mismatch shows nothing here.
                                        ToastUtil.showTextToast(getApplicationContext(), response2.getData().getMsg());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void onErrorHandled() {
                        // After a failed request the loading dialog is made cancelable again so
                        // the user can dismiss it.
                        super.onErrorHandled();
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(true);
                        }
                    }
                });
    }

    private void launchImagePicker(boolean fromCamera) {
        if (!fromCamera) {//相册选择图片
            // Gallery pick limited to images, returned under REQUEST_ALBUM_PICK.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_ALBUM_PICK);
        } else {//打开相机拍照
            // The in-app photo activity gets a 300 by 300 size and the take-photo flag, and its
            // result comes back under REQUEST_CAMERA with the file path in PHOTO_URL.
            Intent intent = new Intent(Main4ContractActivity.this, TakePhotoUtil.class);
            intent.putExtra("width", 300);
            intent.putExtra("height", 300);
            intent.putExtra("IS_TAKE_PHOTO", true);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Joins the values with commas and drops the trailing one. For example, {1, 2, 3} gives
     * "1,2,3". An empty array makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    private String joinIntArray(int[] a) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            strBuf.append(a[i]).append(",");
        }
        return strBuf.substring(0, strBuf.length() - 1);
    }

    private void startCrop(Uri uri) {
        // The output file goes in the external cache directory, named by the current millisecond
        // time with a .png extension; the cropped result returns under UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".png")));
        uCrop.withOptions(cropOptions);
        uCrop.start(this);
    }

    private void openContractPreview(final Uri uri) {
        WeakReference<Main4ContractActivity> weakReference = new WeakReference<>(this);
        String urlPath = resolveFilePath(weakReference.get(), uri);
        if (StringUtil.isNullOrEmpty(urlPath)) {
            urlPath = StringUtil.getFilePathFromUri(weakReference.get(), uri);
        }
        if (urlPath.contains("content")) {
            urlPath = StringUtil.getFilePathFromUri(weakReference.get(), uri);
        } else {
            urlPath = urlPath.replace("file://", "");
        }
        Intent intent = new Intent(Main4ContractActivity.this, CreateContractByPicActivity.class);
        // The preview screen receives the local image path under the CONTRACT_STATUS key.
        intent.putExtra("CONTRACT_STATUS", urlPath);
        startActivity(intent);
    }

    /**
     * 通过ContentResolver查询Uri对应的文件路径,查询不到时返回Uri自身的路径
     */
    public String resolveFilePath(Context context, Uri uri) {
        Uri returnUri = uri;
        // Only the media DATA column is requested. A null cursor falls back to the URI's own path.
        Cursor returnCursor = context.getContentResolver().query(returnUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        String path;
        if (returnCursor == null) {
            path = returnUri.getPath();
            return path;
        }

        // The first row's DATA value is read as the path, and the cursor is closed before
        // returning.
        returnCursor.moveToFirst();
        int nameIndex = returnCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String name = (returnCursor.getString(nameIndex));
        returnCursor.close();
        return name;
    }
}
