/*
 * Runs a screen that creates a new ERP partner contact or edits an existing one, choosing the mode
 * from the IS_FROM_ADD intent extra. loadData2 sets the title and starts a permission check,
 * either "new" or "edit". Only a granted permission reveals the form and calls loadContactData,
 * which fetches the transport types and, in edit mode, loads the contact detail into the fields.
 * The transport type is picked from a bottom dialog and kept in two fields shared with the save
 * step. Saving validates three fields, posts a JSON bean to the insert or update endpoint,
 * broadcasts the result on EventBus and closes the screen.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ChooseTransportTypeAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddEditERPContactJsonBean;
import com.telnonia.aishuye.bean.AddOrEditERPContactResultBean;
import com.telnonia.aishuye.bean.ERPContactDetailResultBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.TransportTypeResultBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 新增或编辑ERP联系人
 */

public class AddOrEditErpContactActivity extends BaseActivity {

    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_contact_te)
    EditText mEtContactTel;
    @BindView(R.id.et_job)
    EditText mEtJob;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_simple_address)
    EditText mEtSimpleAddress;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_stop_use)
    LinearLayout mLlStopUse;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_shipping_type)
    TextView mTvShippingType;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Read from the intent in loadData2; a missing extra defaults to false, which means edit mode.
     */
    private boolean isFromAdd;
    /**
     * Set either by a pick in the transport dialog or by fillContactInfo; saveContact sends it
     * unchanged, so it is null if neither happened.
     */
    private String transportTypeId;
    private String transportTypeName;
    /**
     * Holds the transport dialog only while it is showing; the item click dismisses it and sets
     * this back to null.
     */
    private Dialog dialog;
    private String contactId;//联系人的id,只在编辑的时候有
    /**
     * Read from the intent in loadContactData and sent with every insert or update.
     */
    private String partnerId;
    /**
     * Null until loadTransportTypes succeeds; the dialog adapter and its click handler both index
     * into this list.
     */
    private List<TransportTypeResultBean.DataBean.InfoBean.ListBean> transportTypes;
    /**
     * Filled only in edit mode by loadContactDetail; saveContact takes code, ts and id from it,
     * and the save click is blocked while it is null.
     */
    private ERPContactDetailResultBean.DataBean.InfoBean contactInfo;

    /**
     * Unregisters from EventBus, matching the registration made in getLayoutId.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_add_or_edit_erp_contact;
    }

    /**
     * Called only after a permission check grants access. Transport types are fetched with
     * isShowDialog false, so the list is usually ready before the user taps the field. The contact
     * detail is requested only in edit mode, after CONTACT_ID is read from the intent.
     */
    private void loadContactData() {
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        loadTransportTypes(false);
        if (!isFromAdd) {
            contactId = getIntent().getStringExtra("CONTACT_ID");
            loadContactDetail();
        }
    }

    /**
     * Checks name, job and contact phone in that order and stops at the first empty one with a
     * toast. For example, name "A" with an empty job shows please_input_job and returns false.
     * Mobile, both addresses and the transport type are not checked.
     */
    private boolean validateInput() {
        String name = mEtName.getText().toString();
        if (StringUtil.isNullOrEmpty(name)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_name));
            return false;
        }
        String job = mEtJob.getText().toString();
        if (StringUtil.isNullOrEmpty(job)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_job));
            return false;
        }
        String tel = mEtContactTel.getText().toString();
        if (StringUtil.isNullOrEmpty(tel)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_contact_tel));
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog, then requests the "new" permission on the io scheduler and handles
     * the reply on the main thread.
     */
    private void checkNewAuth() {
        showLoadingDialog();

        RequestUtil.getPermission("http://api.erp.example/api/PartnerContactDetail/HasNewAuth").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> partnerContactListNewAuth) {
                        // A ret equal to App.errorCode means the token has expired. The shared
                        // App.isUpdateRequired flag lets only one refresh run at a time; if a
                        // refresh is already running, this reply does nothing more.
                        if (partnerContactListNewAuth.body().getRet() == App.errorCode) {
                            // token expired: refresh it once, then check again
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                // If the refresh fails, the flag is cleared, the dialog is hidden
                                // and a broken-network event is posted. If it succeeds, the flag
                                // is cleared, queued requests are retried and this check runs
                                // again from the start, showing the loading dialog again.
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
                            // The permission result is stored in a static field on MainActivity,
                            // so other screens can read the same result.
                            MainActivity.partnerContactDetailNewAuth = partnerContactListNewAuth.body();
                            boolean hasAuth = MainActivity.partnerContactDetailNewAuth.getData().getInfo().isHasAuth();
                            // The form and the no-permission panel are shown as exact opposites,
                            // so only one is ever visible after the check.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                loadContactData();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing errors only close the loading dialog; there is no
                        // retry on this path, so the form stays in its initial state.
                        hideLoadingDialog(true);
                    }
                });
    }

    /**
     * Posts {"Id": contactId} built by buildParams. The retry callback reruns this request only
     * while the activity is not finishing.
     */
    private void loadContactDetail() {
        HashMap params = new HashMap();
        params.put("Id", contactId);
        String json4OkGo = buildParams(params);
        LogUtils.log("根据id查询联系人详情 json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("http://api.erp.example/api/PartnerContactDetail/ById")
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditErpContactActivity.this != null && !AddOrEditErpContactActivity.this.isFinishing()) {
                                loadContactDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("根据id查询联系人详情: " + s);
                        ERPContactDetailResultBean resultBean = App.getGson().fromJson(s, ERPContactDetailResultBean.class);
                        // The detail is applied only when both the outer ret and the inner data
                        // code mean success. A non-zero data code shows the server message, and
                        // any other ret is left to the callback base class.
                        if (resultBean.getRet() == App.successCode) {
                            if (resultBean.getData().getCode() == 0) {
                                contactInfo = resultBean.getData().getInfo();
                                fillContactInfo();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), resultBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Works the same way as checkNewAuth, but against the edit-permission endpoint. It stores its
     * result in MainActivity.partnerContactDetailEditAuth and re-runs itself after a successful
     * token refresh.
     */
    private void checkEditAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp.example/api/PartnerContactDetail/HasEditAuth").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> partnerContactDetailEditAuth) {
                        // The same single-refresh guard on App.isUpdateRequired as in checkNewAuth
                        // applies here.
                        if (partnerContactDetailEditAuth.body().getRet() == App.errorCode) {
                            // token expired: refresh it once, then check again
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
                            MainActivity.partnerContactDetailEditAuth = partnerContactDetailEditAuth.body();
                            boolean hasAuth = MainActivity.partnerContactDetailEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            // A granted edit permission leads to loadContactData, which loads the
                            // contact detail because isFromAdd is false.
                            if (hasAuth) {
                                loadContactData();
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

    /**
     * Builds the dialog content: a vertical list with a 1dp gray divider, backed by the current
     * transportTypes list.
     */
    private View createTransportDialogView() {
        View view = View.inflate(this, R.layout.dialog_choose_unit, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this,R.color.bg_gray));
        recyclerView.addItemDecoration(dividerLine);
        BaseQuickAdapter<TransportTypeResultBean.DataBean.InfoBean.ListBean, BaseViewHolder> baseQuickAdapter = new ChooseTransportTypeAdapter(R.layout.item_textview_center,
                transportTypes);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes transportTypes directly, so the adapter must show
                // that same list in the same order.
                TransportTypeResultBean.DataBean.InfoBean.ListBean transportTypeBean = transportTypes.get(position);
                transportTypeId = transportTypeBean.getId();
                transportTypeName = transportTypeBean.getName();
                mTvShippingType.setText(transportTypeName);
                // Setting dialog to null after dismissing lets the next showTransportDialog call
                // pass its guard and build a new dialog.
                dialog.dismiss();
                dialog = null;
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
        return view;
    }

    /**
     * Maps the form into the request bean: the simple-address field goes to Address, the full
     * address to ComeAddress, job to Position, phone to Mobile, and contact phone to Tel. The
     * default flag is the selected state of the star image.
     */
    private void saveContact() {
        HashMap params = new HashMap();
        AddEditERPContactJsonBean addEditERPContactJsonBean = new AddEditERPContactJsonBean();
        addEditERPContactJsonBean.setName(mEtName.getText().toString());
        addEditERPContactJsonBean.setAddress(mEtSimpleAddress.getText().toString());
        addEditERPContactJsonBean.setComeAddress(mEtAddress.getText().toString());
        addEditERPContactJsonBean.setTransportTypeName(transportTypeName);
        addEditERPContactJsonBean.setTransportTypeId(transportTypeId);
        addEditERPContactJsonBean.setPosition(mEtJob.getText().toString());
        addEditERPContactJsonBean.setMobile(mEtPhone.getText().toString());
        addEditERPContactJsonBean.setTel(mEtContactTel.getText().toString());
        addEditERPContactJsonBean.setPartnerId(partnerId);
        addEditERPContactJsonBean.setIsDefault(mIvDefault.isSelected());
        // In edit mode, code, ts and id come from the loaded contactInfo, so that the update
        // targets the existing record. This line needs contactInfo to be non-null, which the save
        // click enforces.
        if (!isFromAdd) {
            addEditERPContactJsonBean.setCode(contactInfo.getCode());
            addEditERPContactJsonBean.setTs(contactInfo.getTs());
            addEditERPContactJsonBean.setId(contactInfo.getId());
        }
        // The bean is wrapped under the "info" key before buildParams serialises the whole map.
        params.put("info", addEditERPContactJsonBean);
        String json4OkGo = buildParams(params);
        String url;
        if (isFromAdd) {
            url = "http://api.erp.example/api/PartnerContactDetail/Insert";
        } else {
            url = "http://api.erp.example/api/PartnerContactDetail/Update";
        }
        LogUtils.log("新增或修改ERP联系人 json4OkGo: " + json4OkGo);
        LogUtils.log("url: " + url);
        ((PostRequest) OkGo.post(url)
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditErpContactActivity.this != null && !AddOrEditErpContactActivity.this.isFinishing()) {
                                saveContact();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("新增或修改ERP联系人: " + s);
                        AddOrEditERPContactResultBean resultBean = App.getGson().fromJson(s, AddOrEditERPContactResultBean.class);
                        // On success, the returned info is posted with the
                        // NOTIFY_ADD_EDIT_ERP_CONTACT tag, a toast is shown and the screen closes.
                        // A non-zero data code shows the server message and keeps the form open.
                        if (resultBean.getRet() == App.successCode) {
                            if (resultBean.getData().getCode() == 0) {
                                AddOrEditERPContactResultBean.DataBean.InfoBean info = resultBean.getData().getInfo();
                                EventBus.getDefault().post(info, "NOTIFY_ADD_EDIT_ERP_CONTACT");
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.save_success));
                                finish();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), resultBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The early return stops a second dialog from stacking while one is already open. A new Dialog
     * is then built, with fresh content taken from the current transportTypes.
     */
    private void showTransportDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window window = dialog.getWindow();
        window.setContentView(createTransportDialogView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are read first so that the width can be changed and written back.
        // Together with bottom gravity and a transparent background, this shows the list as a
        // full-width sheet at the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Copies the loaded contact into the form. The transport id and name are also stored in the
     * fields, so saving without picking again resends the existing type.
     */
    private void fillContactInfo() {
        String name = contactInfo.getPosition();
        mEtJob.setText(name);
        String tel = contactInfo.getTel();
        mEtContactTel.setText(tel);
        String mobilePhone = contactInfo.getMobile();
        mEtPhone.setText(mobilePhone);
        transportTypeName = contactInfo.getTransportTypeName();
        transportTypeId = contactInfo.getTransportTypeId();
        mTvShippingType.setText(transportTypeName);
        String storageAddress = contactInfo.getComeAddress();
        mEtAddress.setText(storageAddress);
        String address = contactInfo.getAddress();
        mEtSimpleAddress.setText(address);
        boolean isDef = contactInfo.isIsDefault();
        mIvDefault.setSelected(isDef);
        String contactPerson = contactInfo.getName();
        mEtName.setText(contactPerson);
        // Moves the cursor to the end of the name text that was just set.
        mEtName.setSelection(contactPerson.length());


    }

    /**
     * Dispatches the four clickable views bound through ButterKnife.
     */
    @OnClick({R.id.rl_back, R.id.tv_shipping_type, R.id.iv_default,
            R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_shipping_type:
                // With no types loaded yet, this shows the loading dialog and fetches the list
                // with isShowDialog true, so the picker opens once the list arrives.
                if (transportTypes == null || transportTypes.size() == 0) {
                    showLoadingDialog();
                    loadTransportTypes(true);
                } else {
                    showTransportDialog();
                }
                break;
            case R.id.iv_default:
                // The selected state of the image is the only store of the default flag, and
                // saveContact reads it from there.
                boolean isDefault = mIvDefault.isSelected();
                mIvDefault.setSelected(!isDefault);
                break;
            case R.id.tv_save:
                // In edit mode, saving waits until contactInfo has loaded. Because of
                // short-circuit evaluation, validation toasts are not shown until then either.
                if ((isFromAdd || contactInfo != null) && validateInput()) {
                    saveContact();
                }
                break;
        }
    }

    /**
     * Reads the mode, sets the add or edit title, and starts the matching permission check, which
     * controls all further loading.
     */
    @Override
    public void loadData2() {
        isFromAdd = getIntent().getBooleanExtra("IS_FROM_ADD", false);
        mTvTitle.setText(getString(isFromAdd ? R.string.add_contact : R.string.edit_contact));
        if (isFromAdd) {
            checkNewAuth();

        } else {
            checkEditAuth();
        }

    }

    /**
     * Posts the default parameters. The retry callback reruns the request with the same
     * isShowDialog value while the activity is not finishing.
     */
    private void loadTransportTypes(boolean isShowDialog) {
        String json4OkGo = buildDefaultParams();
        ((PostRequest) OkGo.post("http://api.erp.example/api/Common/GetTransportTypes")
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditErpContactActivity.this != null && !AddOrEditErpContactActivity.this.isFinishing()) {
                                loadTransportTypes(isShowDialog);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("运输方式: " + s);
                        TransportTypeResultBean resultBean = App.getGson().fromJson(s, TransportTypeResultBean.class);
                        if (resultBean.getRet() == App.successCode) {
                            // Only a success ret with data code 0 replaces transportTypes. For
                            // example, the first tap on the field calls this with true; the list
                            // is stored here and the picker then opens. Any other reply leaves the
                            // list unchanged, and the next tap tries the load again.
                            if (resultBean.getData().getCode() == 0) {
                                transportTypes = resultBean.getData().getInfo().getList();
                                if (isShowDialog) {
                                    showTransportDialog();
                                }
                            }
                        }
                    }
                });
    }
}
