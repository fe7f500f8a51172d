/*
 * Lets the user create a new inventory item or edit an existing one. Whether an INVENTORY_ID extra
 * is present picks the mode, and a server permission check then shows either the form or a
 * no-permission layout; in edit mode a detail request also fills the form. Picture capture,
 * gallery picking, barcode scanning and unit choice go through started activities whose results
 * arrive in onActivityResult, while the inventory class choice arrives as an EventBus event.
 * Single or multi metering state lives in isMultiMetering plus paired id/name fields, and saving
 * validates the form and posts one JSON bean to an insert or update endpoint.
 */
package com.telnonia.aishuye.activity;

import android.Manifest;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ChooseUnitTypeAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddOrEditInventoryJsonBean;
import com.telnonia.aishuye.bean.AddOrEditinventorBean;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.bean.InventoryByIdBean;
import com.telnonia.aishuye.bean.InventoryClassListBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.MeteringJsonBean;
import com.telnonia.aishuye.bean.MultiMeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.imagelib.PhotoActivity;
import com.telnonia.aishuye.imagelib.ThumbViewInfo;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.PermissionUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.TakePhotoUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.UCrop;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Views are bound by ButterKnife. The permission checks toggle mLlRootView and mLlNoPermission as
 * a pair, so exactly one of them is visible after a successful check.
 */
public class AddOrEditInventoryActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.et_inventory_name)
    EditText mEtInventoryName;
    @BindView(R.id.et_inventory_code)
    EditText mEtInventoryCode;
    @BindView(R.id.ll_inventory_class)
    LinearLayout mLlInventoryClass;
    @BindView(R.id.tv_inventory_class)
    TextView mTvInventoryClass;
    @BindView(R.id.et_specification_type)
    EditText mEtSpecificationType;
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    @BindView(R.id.ll_measure_mode)
    LinearLayout mLlMeasureMode;
    @BindView(R.id.tv_measure_mode)
    TextView mTvMeasureMode;
    @BindView(R.id.ll_measure_unit)
    LinearLayout mLlMeasureUnit;
    @BindView(R.id.tv_measure_unit)
    TextView mTvMeasureUnit;
    @BindView(R.id.ll_measure_group_unit)
    LinearLayout mLlMeasureGroupUnit;
    @BindView(R.id.tv_measure_group_unit)
    TextView mTvMeasureGroupUnit;
    @BindView(R.id.ll_report_help_unit)
    LinearLayout mLlReportHelpUnit;
    @BindView(R.id.tv_report_help_unit)
    TextView mTvReportHelpUnit;
    @BindView(R.id.ll_buy_common_unit)
    LinearLayout mLlBuyCommonUnit;
    @BindView(R.id.tv_buy_common_unit)
    TextView mTvBuyCommonUnit;
    @BindView(R.id.ll_sale_common_unit)
    LinearLayout mLlSaleCommonUnit;
    @BindView(R.id.tv_sale_common_unit)
    TextView mTvSaleCommonUnit;
    @BindView(R.id.ll_stock_common_unit)
    LinearLayout mLlStockCommonUnit;
    @BindView(R.id.tv_stock_common_unit)
    TextView mTvStockCommonUnit;
    @BindView(R.id.ll_multi_metering)
    LinearLayout mLlMultiMetering;
    @BindView(R.id.et_max_inventory)
    EditText mEtMaxInventory;
    @BindView(R.id.et_min_inventory)
    EditText mEtMinInventory;
    @BindView(R.id.et_safe_inventory)
    EditText mEtSafeInventory;
    @BindView(R.id.iv_number_control)
    ImageView mIvNumberControl;
    @BindView(R.id.iv_invalid_control)
    ImageView mIvInvalidControl;
    @BindView(R.id.et_inventory_des)
    EditText mEtInventoryDes;
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.et_tax_rate)
    EditText mEtTaxRate;
    @BindView(R.id.ll_root_view)//有权限才显示的布局
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)//无权限布局
    LinearLayout mLlNoPermission;

    /**
     * Set in loadData2 from whether INVENTORY_ID is null or empty. It chooses which permission
     * endpoint is checked, and in saveInventory it chooses insert or update and whether Id and Ts
     * are sent.
     */
    private boolean isNewInventory;

    /**
     * Request codes let onActivityResult tell the started activities apart. REQUEST_PREVIEW is
     * also handed to PhotoActivity as an extra, and the crop result uses UCrop.REQUEST_CROP
     * instead of a code from this list.
     */
    private final int REQUEST_SCAN = 10010;
    private final int REQUEST_GALLERY = 837;
    private final int REQUEST_TAKE_PHOTO = 564;
    private final int REQUEST_PREVIEW = 291;
    private final int REQUEST_METERING = 1110;

    /**
     * photoDialog and measureModeDialog are built lazily once and then reused. unitDialog is
     * rebuilt on every showUnitDialog call because its list depends on unitType.
     */
    private Dialog photoDialog;
    private Dialog measureModeDialog;
    /**
     * Records which action asked for camera permission, so onRequestPermissionsResult can resume
     * it: true resumes openImagePicker(true), false resumes startScanner.
     */
    private boolean isGalleryPick;
    /**
     * Filled by initCropOptions the first time the photo dialog is built, and read by startCrop.
     */
    private UCrop.Options cropOptions;

    /**
     * False means a single unit and true means a unit group. It is sent inverted as isSingleUnit
     * and restored inverted from the server's isIsSingleUnit.
     */
    private boolean isMultiMetering;//是否多计量

    private String inventoryId;//存货id
    private String inventoryClassId;//存货分类id
    private String imageUrl;//存货图片url
    /**
     * savedInventoryId and ts are copied from the detail response and sent back unchanged only
     * when updating an existing item.
     */
    private String savedInventoryId;//保存存货的id
    private String ts;
    /**
     * In single mode this is the id of the chosen unit. In multi mode every loadMeteringDetails
     * response overwrites it with the group's main unit id.
     */
    private String unitId;//计量单位id
    private String measureUnitName;//计量单位名称
    private String meteringGroupId;//计量单位组id
    private String meteringGroupName;//计量单位组名称
    private String reportUnitId;//报告用单位id
    private String reportUnitName;//报告用单位名称
    private String buyUnitId;//采购惯用单位id
    private String buyUnitName;//采购惯用单位名称
    private String saleUnitId;//销售惯用单位id
    private String saleUnitName;//销售惯用单位名称
    private String stockUnitId;//库存惯用单位id
    private String stockUnitName;//库存惯用单位名称

    private Dialog unitDialog;//计量单位对话框
    /**
     * multiUnitList holds every unit of the current group and subUnitList only its non-main units.
     * Both are refilled by loadMeteringDetails and emptied by clearMeteringUnit2.
     */
    private List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> multiUnitList = new ArrayList<>();
    private List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> subUnitList = new ArrayList<>();
    /**
     * Backing list of the unit picker's adapter, refilled from subUnitList or multiUnitList each
     * time the picker view is built.
     */
    private List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> unitList;//用于给RecyclerView添加数据
    /**
     * Must be set before showUnitDialog, because createUnitChooserView reads it both to pick the
     * source list and to decide which id/name pair a click writes.
     */
    private int unitType;//1->报告用单位  2->采购惯用单位  3->销售惯用单位  4->库存惯用单位

    /**
     * While true, the next loadMeteringDetails response fills the unit lists but keeps the report,
     * purchase, sale and stock selections, then sets it to false. Later responses replace those
     * selections with defaults. loadInventoryDetail sets it back to true so the values it has just
     * read from the server survive the group load.
     */
    private boolean firstLoad = true;

    /*打开二维码扫描*/
    private void startScanner() {
        // CaptureActivity returns the decoded text under "codedContent", which onActivityResult
        // handles for REQUEST_SCAN.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    /**
     * 显示计量模式选择对话框（单计量或多计量）
     */
    private void showMeasureModeDialog() {
        // Returns early so a second tap while the dialog is open does nothing. Otherwise the
        // dialog is created only once and the same instance is shown again later.
        if (measureModeDialog != null && measureModeDialog.isShowing()) return;
        if (measureModeDialog == null) {
            measureModeDialog = new Dialog(this, R.style.fileChooseDialogStyle);// 创建自定义样式dialog
            Window window = measureModeDialog.getWindow();
            // The content comes from createMeasureModeView, which reuses the photo chooser layout
            // with its two items relabelled as single and multi metering.
            window.setContentView(createMeasureModeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity combined with MATCH_PARENT width makes the dialog span the screen
            // width along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        measureModeDialog.show();
    }

    /**
     * 权限校验
     *
     * @return 获取权限成功true 失败 false
     */
    private boolean checkCameraPermission() {
        // On API 23 and above, PermissionUtils is asked for camera and storage permission with
        // request code 119. When it returns false the caller stops, and the action resumes only
        // through onRequestPermissionsResult. Below API 23 this always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //版本号在6.0及以上
            return PermissionUtils.checkAndRequestPermissions(this, 119, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        } else {
            //版本号在6.0以下

            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and a non-null Intent are handled, so cancelled pickers,
        // scans and previews leave the form unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String path;
            String originUrl;//原始地址
            switch (requestCode) {
                // The cropped output URI is turned into a file path. The file is rejected with a
                // toast when it exceeds 10 * 1024 * 1024 = 10,485,760 bytes; otherwise it is
                // uploaded.
                case UCrop.REQUEST_CROP:
                    if (resultCode == RESULT_OK) {
                        Uri resultUri = UCrop.getOutput(data);
                        path = resolveImagePath(this, resultUri);
                        File imageFile = new File(path);
                        LogUtils.log("剪裁完后file大小: " + StringUtil.formatFileSize(imageFile.length()));
                        if (imageFile.length() > 10 * 1024 * 1024) {
                            ToastUtil.showTextToast(getApplicationContext(), "单张照片不得大于10m");
                            break;
                        }
                        uploadPicture(path);
                    }
                    break;
                case REQUEST_PREVIEW:// 预览图片
                    // PhotoActivity reports deleteDone when the picture was removed. Clearing
                    // imageUrl makes the next tap on the picture open the chooser again and leaves
                    // InvImg out of the next save.
                    boolean deleteDone = data.getBooleanExtra("deleteDone", false);
                    if (deleteDone) {
                        imageUrl = null;
                        Glide.with(this).load(R.drawable.add_pic_3x).crossFade().into(mIvPic);
                    }
                    break;

                case REQUEST_GALLERY://相册返回
                    // The path is first read from the MediaStore DATA column. When that gives null
                    // or empty, the StringUtil helper is used as a fallback, and the result is
                    // uploaded as it is, without cropping.
                    WeakReference<Context> contextWeakReference = new WeakReference<>((Context) this);
                    Uri uri = data.getData();
                    originUrl = getPathFromUri(contextWeakReference.get(), uri);
                    if (StringUtil.isNullOrEmpty(originUrl))
                        originUrl = StringUtil.getFilePathFromUri(contextWeakReference.get(), uri);
                    File file1 = new File(originUrl);
                    LogUtils.log("相册file: " + StringUtil.formatFileSize(file1.length()));
                    uploadPicture(originUrl);
                    break;
                case REQUEST_TAKE_PHOTO://拍照返回
                    // TakePhotoUtil returns the captured file path under PHOTO_URL, and that path
                    // is uploaded directly.
                    String photoPath = data.getStringExtra("PHOTO_URL");
                    File takenFile = new File(photoPath);
                    LogUtils.log("存货照片大小: " + StringUtil.formatFileSize(takenFile.length()));
                    uploadPicture(photoPath);
                    break;
                case REQUEST_SCAN://二维码扫描返回
                    // The scanned text fills the barcode field, and the cursor is placed after its
                    // last character.
                    String content = data.getStringExtra("codedContent");
                    mEtScan.setText(content);
                    mEtScan.setSelection(content.length());
                    break;
                case REQUEST_METERING://选择计量单位，有可能是单计量单位，也有可能是计量单位组
                    // ChooseMeteringActivity returns either a single unit (METERING_NAME and
                    // METERING_ID) or a group (METERING_GROUP_NAME and METERING_GROUP_ID). A
                    // non-empty METERING_NAME selects the single-unit branch.
                    measureUnitName = data.getStringExtra("METERING_NAME");
                    if (!StringUtil.isNullOrEmpty(measureUnitName)) {
                        //说明返回的是单计量单位
                        mTvMeasureUnit.setText(measureUnitName);
                        unitId = data.getStringExtra("METERING_ID");
                    } else {
                        //说明返回的是计量单位组
                        meteringGroupName = data.getStringExtra("METERING_GROUP_NAME");
                        // The new group name is compared with the one currently displayed. Only a
                        // change from one non-empty group to a different one clears the report,
                        // purchase, sale and stock selections. A first choice, where the old name
                        // is empty, or choosing the same group again keeps them.
                        String oldName = mTvMeasureGroupUnit.getText().toString();
                        if (!StringUtil.isNullOrEmpty(oldName) && !oldName.equals(meteringGroupName)) {//两个不同的计量组
                            reportUnitName = "";
                            reportUnitId = "";
                            mTvReportHelpUnit.setText(reportUnitName);
                            buyUnitName = "";
                            buyUnitId = "";
                            mTvBuyCommonUnit.setText("");
                            saleUnitName = "";
                            saleUnitId = "";
                            mTvSaleCommonUnit.setText("");
                            stockUnitName = "";
                            stockUnitId = "";
                            mTvStockCommonUnit.setText("");
                        }
                        mTvMeasureGroupUnit.setText(meteringGroupName);
                        // meteringGroupId has to be assigned before loadMeteringDetails, because
                        // that call sends it as the request Id.
                        meteringGroupId = data.getStringExtra("METERING_GROUP_ID");
                        loadMeteringDetails();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 存货分类选择返回
     */
    @Subscriber(tag = "NOTIFY_CHOOSE_INVENTORY_CLASS")//存货分类选择返回
    public void onMessage(InventoryClassListBean.DataBean.InfoBean.ListBean infoBean) {
        // Handles the event tagged NOTIFY_CHOOSE_INVENTORY_CLASS. The id is kept for saving, and
        // the displayed name is what validateInput checks.
        String name = infoBean.getName();
        inventoryClassId = infoBean.getId();
        mTvInventoryClass.setText(name);

    }

    /**
     * 权限校验回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A single denied permission aborts with a toast. Only when all requested permissions are
        // granted does it resume the pending action chosen by isGalleryPick. The request code is
        // not checked.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.no_camera_permission));
                return;
            }
        }
        if (isGalleryPick) {
            openImagePicker(true);
        } else {
            startScanner();
        }
    }

    @OnClick({R.id.rl_back, R.id.iv_pic, R.id.ll_inventory_class, R.id.ll_measure_mode, R.id.ll_measure_unit,
            R.id.ll_measure_group_unit, R.id.ll_report_help_unit, R.id.ll_buy_common_unit, R.id.ll_sale_common_unit,
            R.id.ll_stock_common_unit, R.id.iv_number_control, R.id.iv_invalid_control, R.id.tv_save,
            R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_pic:
                // With no uploaded picture a tap opens the capture/gallery chooser. With a picture
                // it opens the preview, which may return deleteDone.
                if (StringUtil.isNullOrEmpty(imageUrl)) {
                    showPhotoDialog();
                } else {
                    openPhotoPreview(imageUrl, REQUEST_PREVIEW, getString(R.string.look_pic));
                }

                break;
            case R.id.ll_inventory_class:
                // Started without a result code; the chosen class comes back through the onMessage
                // subscriber instead.
                Intent intent = new Intent(AddOrEditInventoryActivity.this, InventoryClassActivity.class);
                intent.putExtra("IS_FROM_CHOOSE", true);
                startActivity(intent);
                break;
            case R.id.ll_measure_mode:
                showMeasureModeDialog();
                break;
            case R.id.ll_measure_unit:
            case R.id.ll_measure_group_unit:
                Intent intent1 = new Intent(AddOrEditInventoryActivity.this, ChooseMeteringActivity.class);
                // The chooser's reply is handled under REQUEST_METERING, where its extras decide
                // between the single-unit and group branches.
                intent1.putExtra("IS_SINGLE_METERING",!isMultiMetering);//如果单计量模式为true，多计量为false。这里取反
                startActivityForResult(intent1, REQUEST_METERING);
                break;
            case R.id.ll_report_help_unit:
                // unitType is assigned before showUnitDialog in each of these four cases, because
                // the picker reads it when it builds its list.
                unitType = 1;
                showUnitDialog();
                break;
            case R.id.ll_buy_common_unit:
                unitType = 2;
                showUnitDialog();
                break;
            case R.id.ll_sale_common_unit:
                unitType = 3;
                showUnitDialog();
                break;
            case R.id.ll_stock_common_unit:
                unitType = 4;
                showUnitDialog();
                break;
            case R.id.iv_invalid_control:
                // The expiry and batch toggles are coupled so that expiry on implies batch on.
                // Turning expiry on also selects batch, and turning batch off also deselects
                // expiry. For example, with both off, tapping expiry leaves both on; tapping batch
                // then turns both off.
                boolean selected = mIvInvalidControl.isSelected();
                if (!selected) {
                    mIvNumberControl.setSelected(true);
                }
                mIvInvalidControl.setSelected(!selected);
                break;
            case R.id.iv_number_control:
                boolean selected1 = mIvNumberControl.isSelected();
                if (selected1) {
                    mIvInvalidControl.setSelected(false);
                }
                mIvNumberControl.setSelected(!selected1);
                break;
            case R.id.tv_save:
                // Nothing is sent unless every required field passes validateInput.
                boolean pass = validateInput();
                if (pass) {
                    saveInventory();
                }
                break;
            case R.id.iv_scan:
                // isGalleryPick is set to false so that, if permission has to be requested, the
                // callback resumes the scanner rather than the camera.
                isGalleryPick = false;
                if (checkCameraPermission()) {
                    startScanner();
                }
                break;
            default:
                break;
        }
    }

    /*检查是否有编辑存货权限*/
    private void checkEditAuth() {
        // The check runs on the io scheduler and its result is observed on the main thread. A ret
        // equal to App.errorCode starts a token refresh. The App.isUpdateRequired flag means only
        // one refresh runs at a time; if another is already running, this branch does nothing more
        // and the loading dialog stays up.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/Inventory/HasEditAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(final Response<PermissionBean> response) {
                if (response.body().getRet() == App.errorCode) {
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();
                                checkEditAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The result is kept in a static MainActivity field. The detail request is
                    // only made when the user may edit.
                    MainActivity.inventoryEditAuth = response.body();
                    boolean hasAuth = MainActivity.inventoryEditAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth) {
                        //请求存货
                        loadInventoryDetail();
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The error path passes true to hideLoadingDialog, while the normal paths pass
                // false.
                hideLoadingDialog(true);
            }
        });
    }

    /*加载计量单位详情*/
    private void loadMeteringDetails() {
        // Posts the current meteringGroupId as Id. The retry callback re-issues the same request
        // only while the activity is not finishing.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", meteringGroupId);
        String json4OkGo = buildParams(map);
        LogUtils.log("对应id的多剂量信息json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/UnitGroup/ById").upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditInventoryActivity.this != null && !AddOrEditInventoryActivity.this.isFinishing()) {
                                loadMeteringDetails();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("对应id的多剂量信息: " + s);
                        MultiMeteringBean entity = App.getGson().fromJson(s, MultiMeteringBean.class);
                        if (entity.getRet() == App.successCode) {
                            if (entity.getData().getCode() == 0) {
                                // All details are copied into multiUnitList and then split up: the
                                // unit marked main supplies unitId and baseUnitName, and every
                                // other unit goes to subUnitList. For example, for a group [box
                                // (main), carton, pallet], subUnitList becomes [carton, pallet]
                                // and unitId becomes box's id. If several units are marked main,
                                // the last one wins.
                                List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> list = entity.getData().getInfo().getDetails();
                                String baseUnitName = "";//主计量单位名称
                                if (multiUnitList != null)
                                    multiUnitList.clear();
                                else
                                    multiUnitList = new ArrayList<>();
                                multiUnitList.addAll(list);

                                if (subUnitList != null)
                                    subUnitList.clear();
                                else
                                    subUnitList = new ArrayList<>();
                                for (MultiMeteringBean.DataBean.InfoBean.DetailsBean detailsBean : multiUnitList) {
                                    if (!detailsBean.isMainUnit()) {
                                        subUnitList.add(detailsBean);
                                    } else {
                                        unitId = detailsBean.getId();//获取主计量单位id
                                        baseUnitName = detailsBean.getName();//获取主计量单位名称
                                    }
                                }
                                // After the first load, defaults are applied: the report unit
                                // becomes the first non-main unit, and purchase, sale and stock
                                // become the main unit, with the first entries of both lists
                                // flagged as selected. This step expects the group to contain at
                                // least one non-main unit.
                                if (!firstLoad) {
                                    reportUnitName = subUnitList.get(0).getName();
                                    reportUnitId = subUnitList.get(0).getId();
                                    mTvReportHelpUnit.setText(reportUnitName);
                                    mTvBuyCommonUnit.setText(baseUnitName);
                                    buyUnitName = baseUnitName;
                                    buyUnitId = unitId;
                                    mTvSaleCommonUnit.setText(baseUnitName);
                                    saleUnitName = baseUnitName;
                                    saleUnitId = unitId;
                                    mTvStockCommonUnit.setText(baseUnitName);
                                    stockUnitName = baseUnitName;
                                    stockUnitId = unitId;
                                    multiUnitList.get(0).setSelect(true);
                                    subUnitList.get(0).setSelect(true);

                                } else {
                                    // On the first load the current selections are kept, whether
                                    // they came from the server or are still empty, and later
                                    // loads will apply defaults.
                                    firstLoad = false;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 创建拍照或文件选择界面
     *
     * @return 拍照或文件选择视图
     */
    private View createPhotoChooserView() {
        // 初始化底部对话框视图
        View view = (View) View.inflate(this, R.layout.dialog_choose_photo_or_file, null);
        // 为对话框第一项（拍照）设置监听器
        view.findViewById(R.id.rl_galary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first item dismisses the chooser and marks the camera path, then opens the
                // camera only once checkCameraPermission allows it.
                photoDialog.dismiss();
                isGalleryPick = true;
                if (checkCameraPermission()) {
                    openImagePicker(true);
                }
            }
        });
        // 为对话框第二项（选择图片）设置监听器
        view.findViewById(R.id.rl_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                // The second item opens the system image picker, and no permission check is made
                // before it.
                openImagePicker(false);
            }
        });
        // 为对话框“取消”选项设置监听器
        view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * 创建计量模式选择界面
     *
     * @return 计量模式选择视图
     */
    private View createMeasureModeView() {
        // 初始化底部对话框视图
        View view = (View) View.inflate(this, R.layout.dialog_choose_photo_or_file, null);
        ((TextView) view.findViewById(R.id.tv_first_item)).setText(getString(R.string.single_metering));
        ((TextView) view.findViewById(R.id.tv_second_item)).setText(getString(R.string.multi_metering));
        // 为对话框“单计量”选项设置监听器
        view.findViewById(R.id.rl_galary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to single mode only acts when multi mode is active. It clears the unit
                // and group, shows the single unit row and hides the multi block. Choosing the
                // current mode just dismisses the dialog.
                if (isMultiMetering) {
                    isMultiMetering = false;
                    clearMeteringUnit2();
                    mTvMeasureMode.setText(getString(R.string.single_metering));
                    mLlMeasureUnit.setVisibility(View.VISIBLE);
                    mLlMultiMetering.setVisibility(View.GONE);
                }
                measureModeDialog.dismiss();
            }
        });
        // 为对话框“多计量”选项设置监听器
        view.findViewById(R.id.rl_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to multi mode fetches a default group while firstLoad is still true.
                // The fetch is asynchronous, so clearMeteringUnit2 in this same click runs before
                // the response arrives and cannot wipe the group id the response sets.
                if (!isMultiMetering) {
                    if (firstLoad) {
                        loadDefaultUnitGroup();
                    }
                    isMultiMetering = true;
                    clearMeteringUnit2();
                    mTvMeasureMode.setText(getString(R.string.multi_metering));
                    mLlMeasureUnit.setVisibility(View.GONE);
                    mLlMultiMetering.setVisibility(View.VISIBLE);
                }
                measureModeDialog.dismiss();
            }
        });
        // 为对话框“取消”选项设置监听器
        view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureModeDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * 创建计量单位选择界面
     *
     * @return 计量单位选择视图
     */
    private View createUnitChooserView() {
        // 初始化底部对话框视图
        View view = (View) View.inflate(this, R.layout.dialog_choose_unit, null);
        // A vertical list separated by one-dp gray dividers.
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        dividerLine.setDividerSize(size);
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
        // The report picker lists only non-main units; the purchase, sale and stock pickers list
        // every unit, including the main one. For example, with [box (main), carton], the report
        // list is [carton] and the purchase list is [box, carton].
        if (unitList != null)
            unitList.clear();
        else
            unitList = new ArrayList<>();
        unitList.addAll(unitType==1?subUnitList:multiUnitList);

        BaseQuickAdapter adapter = new ChooseUnitTypeAdapter(R.layout.item_textview_center, unitList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked id and name are written into the pair chosen by unitType. The dialog
                // is then dismissed and dropped, so the next showUnitDialog builds a fresh one.
                String id = unitList.get(position).getId();
                String name = unitList.get(position).getName();
                LogUtils.log("mUnitType: " + unitType);
                LogUtils.log("onItemClick id: " + id);
                LogUtils.log("onItemClick name: " + name);
                switch (unitType) {
                    case 1:
                        mTvReportHelpUnit.setText(name);
                        reportUnitName = name;
                        reportUnitId = id;
                        break;
                    case 2:
                        mTvBuyCommonUnit.setText(name);
                        buyUnitName = name;
                        buyUnitId = id;
                        break;
                    case 3:
                        mTvSaleCommonUnit.setText(name);
                        saleUnitName = name;
                        saleUnitId = id;
                        break;
                    case 4:
                        mTvStockCommonUnit.setText(name);
                        stockUnitName = name;
                        stockUnitId = id;
                        break;
                }
                unitDialog.dismiss();
                unitDialog = null;
            }
        });

        mRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * 初始化裁剪配置
     */
    private void initCropOptions() {
        // Configures free-style cropping with grid and frame shown, full JPEG quality (100) and
        // white controls on a black toolbar and status bar. startCrop applies these options.
        cropOptions = new UCrop.Options();
        cropOptions.setToolbarTitle(getString(R.string.look_pic));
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
        int white = Color.parseColor("#ffffff");
        cropOptions.setToolbarWidgetColor(white);
        cropOptions.setDimmedLayerColor(Color.parseColor("#AA000000"));
        int black = Color.parseColor("#000000");
        cropOptions.setToolbarColor(black);
        cropOptions.setStatusBarColor(black);
        cropOptions.setCropGridColor(white);
        cropOptions.setCropFrameColor(white);
        cropOptions.setAllowedGestures(3, 3, 0);
    }

    /**
     * 显示拍照或相册对话框
     */
    private void showPhotoDialog() {
        // Crop options are initialised together with the dialog's first creation, so they exist
        // only once the photo chooser has been shown at least once.
        if (photoDialog != null && photoDialog.isShowing()) return;
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.fileChooseDialogStyle);// 创建自定义样式dialog
            Window window = photoDialog.getWindow();
            window.setContentView(createPhotoChooserView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initCropOptions();
        }
        photoDialog.show();

    }

    /**
     * 显示计量单位对话框
     */
    private void showUnitDialog() {
        // Units can only be picked from a group, so without a meteringGroupId the dialog is
        // refused with a toast.
        if (StringUtil.isNullOrEmpty(meteringGroupId)) {
            ToastUtil.showTextToast(getApplicationContext(), "请先选择计量单位组");
            return;
        }
        // An open dialog is left alone. Otherwise a new one is built each time, replacing the
        // previous reference, so the list reflects the current unitType and group.
        if (unitDialog != null && unitDialog.isShowing()) return;
        unitDialog = new Dialog(this, R.style.fileChooseDialogStyle);// 创建自定义样式dialog
        Window window = unitDialog.getWindow();
        View view = createUnitChooserView();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        unitDialog.show();
    }

    /*加载存货信息*/
    private void loadInventoryDetail() {
        // Posts the inventoryId passed in the Intent and fills every form field from the response.
        // The retry callback re-issues the request only while the activity is not finishing.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", inventoryId);

        String json4OkGo = buildParams(map);
        LogUtils.log("查询存货json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/Inventory/ById").upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditInventoryActivity.this != null && !AddOrEditInventoryActivity.this.isFinishing()) {
                                loadInventoryDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("查询存货: " + s);
                        InventoryByIdBean entity = App.getGson().fromJson(s, InventoryByIdBean.class);
                        if (entity.getRet() == App.successCode) {
                            if (entity.getData().getCode() == 0) {
                                InventoryByIdBean.DataBean.InfoBean info = entity.getData().getInfo();
                                // The id and ts are kept for the update request made by
                                // saveInventory.
                                savedInventoryId = info.getId();
                                ts = info.getTs();
                                imageUrl = info.getInvImg();
                                // The picture is loaded only when a URL exists, and the
                                // add-picture placeholder is shown if loading fails.
                                if (!StringUtil.isNullOrEmpty(imageUrl)) {
                                    Glide.with(AddOrEditInventoryActivity.this).load(imageUrl).error(R.drawable.add_pic_3x).crossFade().into(mIvPic);
                                }
                                mEtInventoryName.setText(info.getName());
                                mEtInventoryCode.setText(info.getCode());
                                inventoryClassId = info.getInventoryClassId();
                                mTvInventoryClass.setText(info.getInventoryClassName());
                                mEtSpecificationType.setText(info.getSpecification());
                                mEtBrand.setText(info.getBrand());
                                mEtScan.setText(info.getBarCode());
                                mEtTaxRate.setText(StringUtil.formatDecimal(info.getTaxRate()));

                                // The server's isIsSingleUnit flag is inverted into
                                // isMultiMetering. The single unit name is displayed in both
                                // modes.
                                isMultiMetering = !info.isIsSingleUnit();
                                mTvMeasureUnit.setText(info.getUnitName());
                                if (isMultiMetering){
                                    mTvMeasureMode.setText(getString(R.string.multi_metering));
                                    mLlMeasureUnit.setVisibility(View.GONE);
                                    mLlMultiMetering.setVisibility(View.VISIBLE);
                                    meteringGroupId = info.getUnitGroupId();
                                    // firstLoad is set to true before the group request, and the
                                    // server's report, purchase, sale and stock units are assigned
                                    // just below. Because the response arrives later, it keeps
                                    // these values and only fills the lists and overwrites unitId
                                    // with the main unit.
                                    firstLoad = true;
                                    loadMeteringDetails();

                                    meteringGroupName = info.getUnitGroupName();
                                    mTvMeasureGroupUnit.setText(meteringGroupName);
                                    reportUnitId = info.getUnitByReportId();
                                    reportUnitName = info.getUnitByReportName();
                                    mTvReportHelpUnit.setText(reportUnitName);
                                    buyUnitId =  info.getUnitByPurchaseId();
                                    buyUnitName = info.getUnitByPurchaseName();
                                    mTvBuyCommonUnit.setText(buyUnitName);
                                    saleUnitId = info.getUnitBySaleId();
                                    saleUnitName = info.getUnitBySaleName();
                                    mTvSaleCommonUnit.setText(saleUnitName);
                                    stockUnitId = info.getUnitByStockId();
                                    stockUnitName = info.getUnitByStockName();
                                    mTvStockCommonUnit.setText(stockUnitName);

                                }else {
                                    // In single mode saveInventory sends unitId as the purchase,
                                    // sale and stock ids whatever these fields hold.
                                    buyUnitId = unitId;
                                    saleUnitId = unitId;
                                    stockUnitId = unitId;
                                }
                                // In multi mode this value is later replaced by the main unit id
                                // when the group details response arrives.
                                unitId = info.getUnitId();

                                mEtMaxInventory.setText(StringUtil.formatDecimal(info.getMaxQuantity()));
                                mEtMinInventory.setText(StringUtil.formatDecimal(info.getMinQuantity()));
                                mEtSafeInventory.setText(StringUtil.formatDecimal(info.getSafeQuantity()));
                                mIvNumberControl.setSelected(info.isBatched());
                                mIvInvalidControl.setSelected(info.isExpiryDate());
                                String des = info.getInvMemo();
                                if (!StringUtil.isNullOrEmpty(des)) {
                                    mEtInventoryDes.setText(des);
                                }
                                // Focus goes to the code field with the cursor after its last
                                // character.
                                mEtInventoryCode.requestFocus();
                                mEtInventoryCode.setSelection(info.getCode().length());
                            }
                        }
                    }
                });
    }

    /*编辑或新增存货*/
    private void saveInventory() {
        // Every field is read from the widgets or stored state at click time, wrapped under
        // "info", serialised by buildParams and posted to the insert or update endpoint.
        HashMap<String, Object> map = new HashMap<>();
        AddOrEditInventoryJsonBean infoBean = new AddOrEditInventoryJsonBean();
        // InvImg is sent only when a picture has been uploaded and not deleted.
        if (!StringUtil.isNullOrEmpty(imageUrl)) {
            infoBean.setInvImg(imageUrl);
        }
        infoBean.setName(mEtInventoryName.getText().toString());
        infoBean.setCode(mEtInventoryCode.getText().toString());
        infoBean.setInventoryClassId(inventoryClassId);
        infoBean.setInventoryClassName(mTvInventoryClass.getText().toString());
        infoBean.setSpecification(mEtSpecificationType.getText().toString());
        infoBean.setBrand(mEtBrand.getText().toString());
        infoBean.setBarCode(mEtScan.getText().toString());
        // Empty numeric fields are left unset on the bean, and non-empty ones are parsed with
        // Double.valueOf; for example "13" becomes 13.0.
        String taxRate = mEtTaxRate.getText().toString();
        if (!StringUtil.isNullOrEmpty(taxRate)) infoBean.setTaxRate(Double.valueOf(taxRate));

        infoBean.setIsSingleUnit(!isMultiMetering);//isMultiMetering为true表示多计量，这里应该为isSingleUnit，所以要取反
        infoBean.setUnitName(mTvMeasureUnit.getText().toString());
        infoBean.setUnitId(unitId);
        // The group and report unit are sent only in multi mode.
        if (isMultiMetering){
            infoBean.setUnitGroupName(meteringGroupName);
            infoBean.setUnitGroupId(meteringGroupId);
            infoBean.setUnitByReportId(reportUnitId);
            infoBean.setUnitByReportName(reportUnitName);
        }
        // Multi mode sends the chosen purchase, sale and stock ids. Single mode sends unitId for
        // all three; for example, with unitId "u1" all three ids are "u1". The names are sent from
        // the stored fields in both modes.
        infoBean.setUnitByPurchaseId(isMultiMetering ? buyUnitId : unitId);
        infoBean.setUnitByPurchaseName(buyUnitName);
        infoBean.setUnitBySaleId(isMultiMetering ? saleUnitId : unitId);
        infoBean.setUnitBySaleName(saleUnitName);
        infoBean.setUnitByStockId(isMultiMetering ? stockUnitId : unitId);
        infoBean.setUnitByStockName(stockUnitName);
        String maxQuantity = mEtMaxInventory.getText().toString();
        if (!StringUtil.isNullOrEmpty(maxQuantity)) infoBean.setMaxQuantity(Double.valueOf(maxQuantity));
        String minQuantity = mEtMinInventory.getText().toString();
        if (!StringUtil.isNullOrEmpty(minQuantity)) infoBean.setMinQuantity(Double.valueOf(minQuantity));
        String safeQuantity = mEtSafeInventory.getText().toString();
        if (!StringUtil.isNullOrEmpty(safeQuantity)) infoBean.setSafeQuantity(Double.valueOf(safeQuantity));
        infoBean.setBatched(mIvNumberControl.isSelected());
        infoBean.setExpiryDate(mIvInvalidControl.isSelected());
        infoBean.setInvMemo(mEtInventoryDes.getText().toString());
        // Only an update carries the stored Id and Ts read by loadInventoryDetail.
        if (!isNewInventory){
            infoBean.setId(savedInventoryId);
            infoBean.setTs(ts);
        }

        map.put("info", infoBean);

        String json4OkGo = buildParams(map);
        LogUtils.log("新增或编辑存货json4OkGo: " + json4OkGo);
        String url;
        if (isNewInventory){
            url = "http://api.inventory.example/api/Inventory/Insert";
        }else {
            url = "http://api.inventory.example/api/Inventory/Update";
        }
        LogUtils.log("新增或编辑存货 url: " + url);
        ((PostRequest) OkGo.post(url).upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditInventoryActivity.this != null && !AddOrEditInventoryActivity.this.isFinishing()) {
                                saveInventory();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("新增或编辑存货: " + s);
                        AddOrEditinventorBean entity = App.getGson().fromJson(s, AddOrEditinventorBean.class);
                        // A zero data code shows a toast and closes the activity. Any other code
                        // shows the server's message and keeps the form open. A ret other than
                        // App.successCode gets no handling here.
                        if (entity.getRet() == App.successCode) {
                            if (entity.getData().getCode() == 0) {
                                ToastUtil.showTextToast(App.getInstance(),getString(R.string.save_success));
                                finish();
                            }else {
                                ToastUtil.showTextToast(App.getInstance(),entity.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 输入验证
     */
    private boolean validateInput() {
        // Fields are checked in form order, and the first empty one shows its toast and returns
        // false. The checks read displayed text, not stored ids. Single mode requires a unit;
        // multi mode requires the group and all four unit roles.
        if (StringUtil.isNullOrEmpty(mEtInventoryCode.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_inventory_code));
            return false;
        } else if (StringUtil.isNullOrEmpty(mEtInventoryName.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_inventory_name));
            return false;
        } else if (StringUtil.isNullOrEmpty(mTvInventoryClass.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_inventory_class));
            return false;
        } else if (StringUtil.isNullOrEmpty(mTvMeasureMode.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_measure_mode));
            return false;
        } else if (!isMultiMetering && StringUtil.isNullOrEmpty(mTvMeasureUnit.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_measure_unit));
            return false;
        } else if (isMultiMetering && StringUtil.isNullOrEmpty(mTvMeasureGroupUnit.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_measure_group_unit));
            return false;
        } else if (isMultiMetering && StringUtil.isNullOrEmpty(mTvReportHelpUnit.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_report_help_unit));
            return false;
        } else if (isMultiMetering && StringUtil.isNullOrEmpty(mTvBuyCommonUnit.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_buy_common_unit));
            return false;
        } else if (isMultiMetering && StringUtil.isNullOrEmpty(mTvSaleCommonUnit.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_sale_common_unit));
            return false;
        } else if (isMultiMetering && StringUtil.isNullOrEmpty(mTvStockCommonUnit.getText().toString())) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_stock_common_unit));
            return false;
        }
        return true;
    }

    /*清空当前计量单位或计量单位组信息*/
    private void clearMeteringUnit2(){
        // Clears the unit and group ids, names and lists. The report, purchase, sale and stock
        // selections are left as they are.
        LogUtils.log("clearMeteringUnit()");
        unitId = null;
        measureUnitName = "";
        meteringGroupId = null;
        meteringGroupName = "";
        mTvMeasureGroupUnit.setText(meteringGroupName);
        mTvMeasureUnit.setText(measureUnitName);
        if (multiUnitList != null) multiUnitList.clear();
        if (subUnitList != null) subUnitList.clear();
    }

    /*检查是否有新增存货权限*/
    private void checkNewAuth() {
        // Follows the same token-refresh flow as checkEditAuth. The result goes into
        // MainActivity.inventoryNewAuth, and when allowed the tax rate field is prefilled with 13
        // instead of loading a detail.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.inventory.example/api/Inventory/HasNewAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(final Response<PermissionBean> response) {
                if (response.body().getRet() == App.errorCode) {
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                App.isUpdateRequired = false;
                                hideLoadingDialog(false);
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                            }

                            @Override
                            public void onRefreshSuccess() {
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();
                                checkNewAuth();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    MainActivity.inventoryNewAuth = response.body();
                    boolean hasAuth = MainActivity.inventoryNewAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                    if (hasAuth){
                        mEtTaxRate.setText("13");
                    }

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoadingDialog(true);
            }
        });
    }

    /*加载默认的多计量单位组*/
    private void loadDefaultUnitGroup() {
        // Requests the first page of up to 10 multi-unit groups (singleUnit false). The first
        // group's id becomes meteringGroupId, and its details load only while firstLoad is still
        // true. An empty list changes nothing, and the group name field is not filled by this
        // path.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        MeteringJsonBean bean = new MeteringJsonBean();
        bean.setSingleUnit(false);
        MeteringJsonBean.PaginationBean paginationBean = new MeteringJsonBean.PaginationBean();
        paginationBean.setPage(1);
        paginationBean.setRows(10);
        bean.setPagination(paginationBean);
        map.put("info", bean);

        String json4OkGo = buildParams(map);
        LogUtils.log("计量单位信息 json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.inventory.example/api/UnitGroup/FindList").upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditInventoryActivity.this != null && !AddOrEditInventoryActivity.this.isFinishing()) {
                                loadDefaultUnitGroup();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("计量单位信息 onCallBackSuccess: " + s);
                        MeteringBean entity = App.getGson().fromJson(s, MeteringBean.class);
                        if (entity.getRet() == App.successCode) {
                            if (entity.getData().getCode() == 0) {
                                List<MeteringBean.DataBean.InfoBean.ListBean> list = entity.getData().getInfo().getList();
                                if (list.size() > 0) {
                                    //获取第一条数据id传给计量单位详情接口
                                    MeteringBean.DataBean.InfoBean.ListBean bean = list.get(0);
                                    meteringGroupId = bean.getId();
                                    if (firstLoad) loadMeteringDetails();
                                }
                            }else {
                                ToastUtil.showTextToast(App.getInstance(),entity.getData().getMsg());
                            }
                        }
                    }
                });

    }

    /*获取传递过来的存货id*/
    @Override
    public void loadData2() {
        // A missing or empty INVENTORY_ID means new-item mode. The title is set and the matching
        // permission check is started.
        inventoryId = getIntent().getStringExtra("INVENTORY_ID");
        isNewInventory = StringUtil.isNullOrEmpty(inventoryId);
        if (isNewInventory){
            mTvTitle.setText(getString(R.string.new_add_inventory));
            checkNewAuth();//检查是否有新增权限
        }else {
            mTvTitle.setText(getString(R.string.edit_inventory));
            checkEditAuth();//检查是否有编辑权限
        }
    }

    @Override
    public void onRelease() {
        // Dismisses and drops all three dialogs, and unregisters from EventBus to match the
        // registration done in getLayoutId.
        super.onRelease();
        if (photoDialog != null) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        if (measureModeDialog != null) {
            measureModeDialog.dismiss();
            measureModeDialog = null;
        }
        if (unitDialog != null) {
            unitDialog.dismiss();
            unitDialog = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With keyboard handling on, the listener hides the save button while the soft keyboard is
        // showing and shows it again when the keyboard closes.
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                mTvSave.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        }).init();
    }

    @Override
    public int getLayoutId() {
        // The EventBus registration made here pairs with the unregister in onRelease, so onMessage
        // can receive class choices while the activity is alive.
        EventBus.getDefault().register(this);
        return R.layout.activity_add_or_edit_inventory;
    }

    /**
     * With true, TakePhotoUtil is started with 300×300 size extras and IS_TAKE_PHOTO, and its
     * result comes back as REQUEST_TAKE_PHOTO. With false, the Intent is replaced by an
     * ACTION_GET_CONTENT request for JPEG images from external media, answered as REQUEST_GALLERY.
     */
    private void openImagePicker(boolean isTakePhoto) {
        Intent intentPhoto = new Intent(this, TakePhotoUtil.class);
        intentPhoto.putExtra("width", 300);
        intentPhoto.putExtra("height", 300);
        if (isTakePhoto) {
            intentPhoto.putExtra("IS_TAKE_PHOTO", true);
            startActivityForResult(intentPhoto, REQUEST_TAKE_PHOTO);
        } else {
            intentPhoto = new Intent(Intent.ACTION_GET_CONTENT, null);
            intentPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
            startActivityForResult(intentPhoto, REQUEST_GALLERY);
        }
    }

    private void openPhotoPreview(String url, int requestCode, String titleName) {
        Intent intent = new Intent(this, PhotoActivity.class);
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.add(new ThumbViewInfo(url));
        intent.putParcelableArrayListExtra("imagePaths", list);
        // The given request code is sent both as an extra and as the activity request code, so the
        // reply is handled under REQUEST_PREVIEW. isOnlyLook false lets the preview come back with
        // deleteDone.
        intent.putExtra("position", 0);//position只有一个值就是0
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("isOnlyLook", false);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the text after the last dot, or null when there is no dot. For example,
     * "/pics/item.jpg" gives "jpg".
     */
    private String getFileExtension(String s) {
        String suffix = null;
        int index = s.lastIndexOf(".");
        if (index != -1) {
            suffix = s.substring(index + 1, s.length());
        }
        return suffix;
    }

    /**
     * The extension is computed on the calling thread. A non-cancelable loading dialog is then
     * shown, and the upload request is started from a new worker thread.
     */
    private void uploadPicture(String photoUrl) {
        ContractPicUrlBean dataBean = new ContractPicUrlBean();
        final String fileExt = getFileExtension(photoUrl);
        dataBean.setFileExt(getFileExtension(photoUrl));
        showLoadingDialog();
        if (loadingDialog != null) loadingDialog.setCancelable(false);
        // 开启线程上传存货图片
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AddOrEditInventoryActivity currentActivity = new WeakReference<>(AddOrEditInventoryActivity.this).get();
                currentActivity.uploadImage(photoUrl, fileExt);
            }
        });
        thread.start();
    }

    /**
     * 解析图片真实路径
     */
    private String resolveImagePath(Context context, Uri uri) {
        //uri处理成地址
        String filePath = null;
        filePath = getPathFromUri(context, uri);
        if (!StringUtil.isNullOrEmpty(filePath) && !filePath.contains("content")) {
            filePath = filePath.replace("file://", "");
        }else {
            filePath = StringUtil.getFilePathFromUri(new WeakReference<Context>(AddOrEditInventoryActivity.this).get(), uri);
        }
        return filePath;
    }

    private void uploadImage(String photoUrl, final String fileExt) {
        // The token and app id are read from SPUtils, with empty strings when absent, and sent as
        // multipart fields next to the file and its extension.
        String accessToken = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest)
                OkGo.post("http://api.inventory.example/api/File/UploadImage")
                        .params("FileData", new File(photoUrl)))
                .params("FileExt", fileExt, new boolean[0]))
                .params("Access_Token", accessToken, new boolean[0]))
                .params("appId", appId, new boolean[0]))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditInventoryActivity.this != null && !AddOrEditInventoryActivity.this.isFinishing()) {
                                // A retry re-shows the non-cancelable loading dialog on the UI
                                // thread and re-uploads the same file from a new worker thread.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddOrEditInventoryActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoadingDialog();
                                                if (loadingDialog != null) loadingDialog.setCancelable(false);
                                            }
                                        });
                                        uploadImage(photoUrl, fileExt);
                                    }
                                });
                                thread.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String s) {
                        LogUtils.log("上传存货照片: " + s);
                        // Parsing and view updates are posted to the UI thread. On success the
                        // returned URL replaces imageUrl and is displayed; a non-zero data code
                        // shows the server's message instead.
                        AddOrEditInventoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpLoadFileBean entity = App.getGson().fromJson(s, UpLoadFileBean.class);
                                if (entity.getRet() == App.successCode) {
                                    if (entity.getData().getCode() == 0) {
                                        imageUrl = entity.getData().getImgUrl();
                                        Glide.with(AddOrEditInventoryActivity.this).load(imageUrl).error(R.drawable.add_pic_3x).crossFade().into(mIvPic);

                                    }else {
                                        ToastUtil.showTextToast(getApplicationContext(),entity.getData().getMsg());
                                    }

                                }
                            }
                        });


                    }
                });
    }

    public String getPathFromUri(Context context, Uri uri) {
        // Queries only the DATA column. A null cursor falls back to uri.getPath(); an empty result
        // or a missing column gives null; the cursor is closed in every case.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            } finally {
                cursor.close();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void startCrop(Uri uri) {
        // The crop is written to a JPEG in the external cache directory named by the current time
        // in milliseconds, with the output capped at 900 wide and 100000 high. The result returns
        // as UCrop.REQUEST_CROP.
        Uri destinationUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
        UCrop uCrop = UCrop.of(uri, destinationUri);
        // 设置最大输出尺寸
        uCrop.withMaxResultSize(900, 100000);
        // 设置配置参数
        uCrop.withOptions(cropOptions);
        // 开始裁剪
        uCrop.start(this);
    }
}
