/*
 * Lets the user build a contract from photos. A grid of picture tiles is backed by picList, whose
 * last entry is always an empty add tile. Pictures come from the photo-taking screen or a content
 * picker and go through UCrop cropping. Each cropped image is inserted before the add tile and
 * uploaded on a background thread, and the returned URL is written into that entry. A draft opens
 * by loading its stored URLs instead. The upload button passes the list as JSON to the info-entry
 * screen.
 */
package com.telnonia.aishuye.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.CreateContractByPicAdapter;
import com.telnonia.aishuye.bean.ContractDetailBean;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.imagelib.PhotoActivity;
import com.telnonia.aishuye.imagelib.ThumbViewInfo;
import com.telnonia.aishuye.util.DividerLine;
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
 * 按合同照片创建合同
 */
public class CreateContractByPicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_warm)
    ImageView mIvWarm;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_up_load_contract)
    Button mBtnUpLoadContract;

    /**
     * The photo chooser and tip dialogs are built once and reused. The delete dialog is rebuilt on
     * each show. onRelease dismisses all three and nulls them, so a later show builds them again.
     */
    private Dialog photoChooserDialog;
    private Dialog tipDialog;
    private Dialog deleteDialog;

    /**
     * onActivityResult switches on the literal values 837 and 564, so changing these numbers means
     * changing those case labels too.
     */
    private int galleryRequestCode = 837, cameraRequestCode = 564;
    private CreateContractByPicAdapter adapter;
    // 上传的合同图片列表
    private ArrayList<ContractPicUrlBean> picList;
    /**
     * Filled in by initCropOptions when the chooser dialog is first created. Cropping is only
     * reached through that dialog, so startCrop always finds it set.
     */
    private UCrop.Options cropOptions;
    /**
     * Adapter position of the tile whose delete icon was tapped. The delete dialog's confirm
     * button removes this index from picList.
     */
    private int deletePosition;
    /**
     * Read from the IS_FROM_DRAFT_LIST extra and forwarded unchanged to the next screen.
     */
    private boolean isFromDraft;
    /**
     * Only set on the draft path; otherwise it stays null when forwarded as CONTRACT_ID.
     */
    private String contractId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_contract_by_pic;
    }


    /**
     * Posts the draft id as JSON built by buildParams. When ret and code both show success, it
     * rebuilds picList from the semicolon-separated FileUrl and then builds the grid.
     */
    private void loadContractDetail() {
        contractId = getIntent().getStringExtra("CONTRACT_ID");

        HashMap<String, String> map = new HashMap<>();
        map.put("Id", contractId);

        String json4OkGo = buildParams(map);
        LogUtils.log("编辑草稿的合同详情json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.contracts.example/api/Contract/GetContract")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    // Reissues the same request, but only while the activity is not finishing.
                    @Override
                    public void retry() {
                        try {
                            if (CreateContractByPicActivity.this != null && !CreateContractByPicActivity.this.isFinishing()) {
                                loadContractDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseData) {
                        LogUtils.log("CreateContractByPicActivity编辑草稿的合同详情: " + responseData);
                        ContractDetailBean bean = App.getGson().fromJson(responseData, ContractDetailBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // For example, "a.jpg;b.png" gives two URLs; the extension of each
                                // is whatever follows its last dot.
                                String[] split = bean.getData().getInfo().getFileUrl().split(";");
                                LogUtils.log("split: " + split.length);

                                // 列表末尾为添加图片的占位项
                                picList = new ArrayList<>();
                                picList.add(new ContractPicUrlBean());

                                for (String url : split) {
                                    ContractPicUrlBean pictureUrlBean = new ContractPicUrlBean();
                                    pictureUrlBean.setFileExt(getFileExtension(url));
                                    pictureUrlBean.setPicUrl(url);
                                    // Inserting at size()-1 keeps each URL in its original order
                                    // and keeps the empty add tile last. For example, [add]
                                    // becomes [a, add], then [a, b, add].
                                    picList.add(picList.size() - 1, pictureUrlBean);
                                }

                                // Builds the grid only after the list exists, because the adapter
                                // is given this picList instance.
                                adjustStatusBar();
                            }
                        }
                    }
                });
    }

    /**
     * 创建照片选择器的内容
     *
     * @return View
     */
    private View createPhotoChooserView() {
        View view = View.inflate(this, R.layout.dialog_choose_photo_or_file, null);
        view.findViewById(R.id.rl_galary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoChooserDialog.dismiss();
                // true starts TakePhotoUtil with the camera request code.
                chooseImageSource(true);
            }
        });
        view.findViewById(R.id.rl_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoChooserDialog.dismiss();
                // false starts a content picker for image/jpeg with the gallery request code.
                chooseImageSource(false);
            }
        });
        view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoChooserDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * 创建删除的确认框
     *
     * @return View
     */
    private View createDeleteConfirmView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.confirm_del_pic);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deletePosition is never the add tile, since only real picture tiles show a
                // delete icon in this flow. The whole grid is refreshed because positions after
                // the removed one shift.
                picList.remove(deletePosition);
                adapter.notifyDataSetChanged();
                deleteDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * 初始化裁剪参数
     */
    private void initCropOptions() {
        // Sets up a white-on-black crop screen with a free-style frame, up to 2x zoom, no bottom
        // controls and maximum JPEG quality.
        cropOptions = new UCrop.Options();
        cropOptions.setToolbarTitle(getString(R.string.contract_pic));
        /*
        调整框样式
         */
        //网格线宽度
        cropOptions.setCropGridStrokeWidth(3);
        //四边线宽度
        cropOptions.setCropFrameStrokeWidth(3);
        //裁剪缩放最大倍数
        cropOptions.setMaxScaleMultiplier(2);

        cropOptions.setHideBottomControls(true);
        //是否显示裁剪格子
        cropOptions.setShowCropGrid(true);
        //是否显示成圆形裁剪
        cropOptions.setOvalDimmedLayer(false);
        //是否显示裁剪边框
        cropOptions.setShowCropFrame(true);

        cropOptions.setFreeStyleCropEnabled(true);
        // 设置裁剪后生成的图片清晰度
        cropOptions.setCompressionQuality(100);
        cropOptions.setMaxBitmapSize(10000);


        int colorWhite = Color.parseColor("#ffffff");
        cropOptions.setToolbarWidgetColor(colorWhite);

        int dimmedLayerColor = Color.parseColor("#AA000000");
        cropOptions.setDimmedLayerColor(dimmedLayerColor);

        int colorBlack = Color.parseColor("#000000");
        cropOptions.setToolbarColor(colorBlack);
        cropOptions.setStatusBarColor(colorBlack);

        cropOptions.setCropGridColor(colorWhite);
        cropOptions.setCropFrameColor(colorWhite);

        // Scale and rotate are allowed on the first two tabs; the third allows no gestures.
        cropOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.NONE);
    }

    /**
     * 创建Tip的dialog内容
     *
     * @return View
     */
    private View createTipView() {
        View view = View.inflate(this, R.layout.dialog_create_contract_by_pic, null);


        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        return view;
    }


    /**
     * 显示照片选择器
     */
    private void showPhotoChooser() {
        // Returns early so a second tap does not stack another chooser while one is open.
        if (photoChooserDialog != null && photoChooserDialog.isShowing()) return;

        // The dialog is bottom-anchored and full width. Crop options are built in the same
        // one-time branch, right before the first image can be picked.
        if (photoChooserDialog == null) {
            photoChooserDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = photoChooserDialog.getWindow();
            View view = createPhotoChooserView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置显示位置
            window.setGravity(Gravity.BOTTOM);
            // 获取对话框当前的参数值
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(p);
            initCropOptions();
        }
        photoChooserDialog.show();
    }

    /**
     * 显示删除确认框
     */
    private void showDeleteConfirm() {
        if (deleteDialog != null && deleteDialog.isShowing()) return;

        // A fresh dialog is built each time, so its confirm handler always works on the current
        // deletePosition and picList.
        deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window window = deleteDialog.getWindow();
        View view = createDeleteConfirmView();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        deleteDialog.show();
    }

    /**
     * 显示Tip
     */
    private void showTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) return;

        if (tipDialog == null) {
            tipDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = tipDialog.getWindow();
            View view = createTipView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置显示位置
            window.setGravity(Gravity.CENTER);
        }
        tipDialog.show();
    }

    public void adjustStatusBar() {

        // Builds a three-column grid over picList. Items can be dragged by their root view, and
        // swiping is turned off.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CreateContractByPicAdapter(picList);
        mRecyclerView.setAdapter(adapter);


        dragCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        int dimen5dp = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        DividerLine divider = new DividerLine(1, dimen5dp);
        mRecyclerView.addItemDecoration(divider);

        // A zero change duration avoids the cross-fade flash when notifyDataSetChanged redraws
        // tiles after uploads and drags.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        adapter.disableSwipeItem();
        // Drag is wired through dragListener, which takes the add tile out while a drag runs.
        adapter.enableDragItem(itemTouchHelper, R.id.rl_root_view, true);
        adapter.setOnItemDragListener(dragListener);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        deletePosition = position;
                        showDeleteConfirm();
                        break;
                    case R.id.rl_root_view:
                        // The last position is always the add tile, so tapping it opens the
                        // chooser. Any other tile opens a view-only preview of its URL.
                        if (picList.size() - 1 == position) {
                            showPhotoChooser();
                        } else {
                            // 预览图片
                            openPhotoPreview(picList.get(position).getPicUrl(), 0, getString(R.string.contract_pic));
                        }
                        break;
                }
            }
        });
    }

    @Override public void loadData2() {

        // A draft loads its saved pictures from the server. Otherwise the CONTRACT_STATUS extra is
        // used as a local file path and uploaded at once.
        isFromDraft = getIntent().getBooleanExtra("IS_FROM_DRAFT_LIST", false);
        if (isFromDraft) {
            loadContractDetail();
            mTvTitle.setText(getString(R.string.edit_contract));
        } else {
            // The list starts as just the add tile. When the upload returns, the size-1 branch in
            // uploadContractPic inserts the result at index 0.
            String contractStatus = getIntent().getStringExtra("CONTRACT_STATUS");
            picList = new ArrayList<>();
            picList.add(new ContractPicUrlBean());
            String extension = getFileExtension(contractStatus);
            adjustStatusBar();


            // The loading dialog is made non-cancelable so the user can't leave mid-upload. It is
            // shown before the thread starts.
            showLoadingDialog();
            if (loadingDialog != null)
                loadingDialog.setCancelable(false);

            new Thread(new Runnable() {
                @Override public void run() {
                    uploadContractPic(contractStatus, extension);
                }
            }).start();
        }

        // Clears these four stored values to empty strings each time the screen loads data, on
        // both the draft and new paths.
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_ID", "");
        SPUtils.putString(getApplicationContext(), "CREATE_CONTRACT_INFO", "");

    }

    @Override public void onRelease() {
        super.onRelease();
        // Dismissing before nulling keeps a dialog from staying attached to a released activity
        // window.
        if (photoChooserDialog != null) {
            photoChooserDialog.dismiss();
            photoChooserDialog = null;
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }

        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A null Intent, such as a cancelled picker, is ignored for all request codes.
        if (data != null) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    if (resultCode == RESULT_OK) {
                        // UCrop writes its output to the cache file chosen in startCrop, and this
                        // resolves that URI to a plain filesystem path.
                        final String originPath = resolveFilePath(this, UCrop.getOutput(data));
                        File file = new File(originPath);

                        LogUtils.log("剪裁完后file大小: " + StringUtil.formatFileSize(file.length()));

                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A larger crop only
                        // shows a toast, and nothing is added to picList.
                        if (file.length() > 10 * 1024 * 1024) {
                            ToastUtil.showTextToast(getApplicationContext(), "单张照片不得大于10m");
                        } else {
                            addPicture(originPath);
                        }
                    }
                    break;
                case 837: // 相册选图
                    if (data != null) {
                        Uri uri = data.getData();
                        WeakReference<Activity> activity = new WeakReference<Activity>(this);
                        // Tries the MediaStore DATA column first, then StringUtil's resolver. The
                        // path is only used to log the file size.
                        String path = getPathFromUri(activity.get(), uri);
                        if (StringUtil.isNullOrEmpty(path)) {
                            path = StringUtil.getFilePathFromUri(activity.get(), uri);
                        }
                        File file = new File(path);

                        LogUtils.log("相册file: " + StringUtil.formatFileSize(file.length()));
                        // The original picker URI is cropped, not the resolved path.
                        startCrop(uri);
                    }
                    break;
                case 564: { // 拍照
                    // The photo screen returns a filesystem path in PHOTO_URL. It is wrapped as a
                    // file URI for UCrop, and an empty value skips cropping.
                    String url = data.getStringExtra("PHOTO_URL");
                    LogUtils.log("photo_url: " + url);
                    if (!StringUtil.isNullOrEmpty(url)) {
                        Uri uri = Uri.fromFile(new File(url));
                        startCrop(uri);
                    }
                    break;
                }
            }
        }
    }

    private String resolveFilePath(Context context, Uri uri) {
        String path = getPathFromUri(context, uri);
        if (!StringUtil.isNullOrEmpty(path) && !path.contains("content")) {
            path = path.replace("file://", "");
        } else {
            WeakReference<Activity> activity = new WeakReference<Activity>(this);
            path = StringUtil.getFilePathFromUri(activity.get(), uri);
        }
        return path;
    }

    /**
     * Returns the text after the last dot, or null when there is no dot. For example, "c/p.jpeg"
     * gives "jpeg", and "a.tar.gz" gives "gz". path must be non-null, because lastIndexOf is
     * called on it directly.
     */
    private String getFileExtension(String path) {
        int lastIndexOf = path.lastIndexOf(".");
        String extension = null;
        if (lastIndexOf != -1) {
            extension = path.substring(lastIndexOf + 1, path.length());
        }
        return extension;
    }

    /**
     * Sends the file as a multipart form, together with the stored token and app id and FileType
     * 1. Callers run it on a worker thread.
     */
    private void uploadContractPic(final String filePath, final String extension) {
        String access_token = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");

        OkGo.<String>post("https://api.contracts.example/api/File/UploadFile")
                .params("FileData", new File(filePath))
                .params("FileExt", extension)
                .params("Access_Token", access_token)
                .params("appId", appId)
                .params("FileType", 1)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (CreateContractByPicActivity.this != null && !CreateContractByPicActivity.this.isFinishing()) {
                                // On retry, the loading dialog is shown again on the UI thread and
                                // the upload is reissued from a new worker thread.
                                new Thread(new Runnable() {
                                    @Override public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override public void run() {
                                                showLoadingDialog();
                                                if (loadingDialog != null)
                                                    loadingDialog.setCancelable(false);
                                            }
                                        });
                                        uploadContractPic(filePath, extension);
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {

                    @Override
                    protected void handleResponse(final String responseData) {

                        LogUtils.log("上传合同照片: " + responseData);

                        // The response is handled on the UI thread because it changes picList and
                        // notifies the adapter.
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                UpLoadFileBean upLoadFileBean = App.getGson().fromJson(responseData, UpLoadFileBean.class);
                                if (upLoadFileBean.getRet() == App.successCode) {
                                    if (upLoadFileBean.getData().getCode() == 0) {
                                        String imgUrl = upLoadFileBean.getData().getImgUrl();

                                        // If the list holds only the add tile, as on the first
                                        // upload from loadData2, a new entry is inserted at index
                                        // 0.
                                        if (picList.size() == 1) {
                                            ContractPicUrlBean pictureUrlBean = new ContractPicUrlBean();
                                            pictureUrlBean.setFileExt(extension);
                                            pictureUrlBean.setPicUrl(imgUrl);
                                            picList.add(0, pictureUrlBean);
                                        } else {
                                            // Otherwise the entry just before the add tile gets
                                            // the URL. For example, addPicture turns [a, add] into
                                            // [a, new, add], and index 4-2=2 is that new entry.
                                            // This relies on uploads finishing in the order they
                                            // were added.
                                            ContractPicUrlBean pictureUrlBean = picList.get(picList.size() - 2);
                                            pictureUrlBean.setPicUrl(imgUrl);
                                        }

                                        if (adapter != null)
                                            adapter.notifyDataSetChanged();

                                    } else {
                                        ToastUtil.showTextToast(getApplicationContext(), upLoadFileBean.getData().getMsg());
                                    }
                                }
                            }
                        });
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.iv_warm, R.id.btn_up_load_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_warm:
                showTipDialog();
                break;
            case R.id.btn_up_load_contract:
                // A size of 1 or less means only the add tile is present, so at least one real
                // picture is required.
                if (picList == null || picList.size() <= 1) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_contract_pic));
                } else {

                    Intent intent = new Intent(this, CreateContractOfInputInfoActivity.class);
                    intent.putExtra("IS_FROM_DRAFT_LIST", isFromDraft);
                    intent.putExtra("CONTRACT_ID", contractId);
                    intent.putExtra(Keys.INTENT.isPicDraft, true);
                    // The serialized list still includes the trailing empty add-tile entry.
                    intent.putExtra("PIC_LIST", App.getGson().toJson(picList));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 选择图片的来源
     *
     * @param isFromGallery -> true 相册  false 文档
     */
    private void chooseImageSource(boolean isFromGallery) {
        // Only true starts the photo-taking screen with the 564 code. false opens a system content
        // picker for JPEG images with the 837 code.
        if (isFromGallery) {
            Intent intent = new Intent(this, TakePhotoUtil.class);
            intent.putExtra("width", 300);
            intent.putExtra("height", 300);
            intent.putExtra("IS_TAKE_PHOTO", true);
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
            startActivityForResult(intent, galleryRequestCode);
        }
    }

    /**
     * 预览图片
     *
     * @param path        路径
     * @param requestCode code
     * @param title       文字
     */
    private void openPhotoPreview(String path, int requestCode, String title) {
        // Sends a single-image list in view-only mode to PhotoActivity, starting at index 0. The
        // title and requestCode are passed through to it.
        Intent intent = new Intent(this, PhotoActivity.class);
        ArrayList<ThumbViewInfo> imagePaths = new ArrayList<>();
        imagePaths.add(new ThumbViewInfo(path));
        intent.putParcelableArrayListExtra("imagePaths", imagePaths);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", title);
        intent.putExtra("isOnlyLook", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 添加图片
     *
     * @param path 图片路径
     */
    private void addPicture(final String path) {
        // Adds an entry with only the extension set, just before the add tile. Its URL is filled
        // in when uploadContractPic succeeds.
        ContractPicUrlBean pictureUrlBean = new ContractPicUrlBean();
        final String extension = getFileExtension(path);

        pictureUrlBean.setFileExt(extension);

        picList.add(picList.size() - 1, pictureUrlBean);

        showLoadingDialog();
        if (loadingDialog != null)
            loadingDialog.setCancelable(false);
        // The upload runs off the main thread. The non-cancelable loading dialog is shown first,
        // so the user waits for the result.
        new Thread(new Runnable() {
            @Override public void run() {
                WeakReference<CreateContractByPicActivity> activity = new WeakReference<>(CreateContractByPicActivity.this);
                activity.get().uploadContractPic(path, extension);
            }
        }).start();
    }

    /**
     * Reads the MediaStore DATA column for the URI. A null cursor falls back to uri.getPath(). An
     * empty cursor or a missing column returns null, and the cursor is closed in both of those
     * cases.
     */
    public String getPathFromUri(Context ctx, Uri uri) {
        String path = null;
        Cursor cursor = ctx.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx != -1) {
                    path = cursor.getString(idx);
                }
            }
            cursor.close();
        }
        return path;
    }


    /**
     * 拖动相关
     */
    private ItemTouchHelper itemTouchHelper;
    private ItemDragAndSwipeCallback dragCallback;

    /**
     * 拖动时移除末尾的添加占位项，结束后再加回
     */
    private OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder pos, int position) {

            // Takes the add tile out of the list so a picture can't be dropped after it. It is not
            // removed when the drag starts on the add tile itself.
            int lastIndex = picList.size() - 1;
            if (position != lastIndex) {
                picList.remove(lastIndex);
                adapter.notifyItemRemoved(lastIndex);
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source,
                                     int from,
                                     RecyclerView.ViewHolder target,
                                     int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder pos, int position) {
            // Appends a fresh add tile after every drag and redraws the whole grid, so the add
            // tile is last again.
            picList.add(new ContractPicUrlBean());
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 开始图片的裁剪
     */
    @RequiresApi(api = 8)
    private void startCrop(Uri uri) {

        // Each crop goes to a new file in the external cache dir, named from the current
        // millisecond time plus .jpg. The output is capped at 900 px wide, with a height cap of
        // 100000 that barely limits it, before the shared options are applied.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg")));

        //最大裁剪可以到的尺寸
        uCrop.withMaxResultSize(900, 100000);

        uCrop.withOptions(cropOptions);

        uCrop.start(CreateContractByPicActivity.this);
    }
}
