/*
 * Lets the user create, view or edit one ERP business partner (customer or supplier) and its
 * linked contacts, depending on the intent extras. loadData2 reads the type and add flag, then
 * asks the server for new or edit permission; setupView runs only when permission is granted.
 * setupView picks the mode, and for an existing record loadPartnerDetail fetches it so fillForm
 * can populate the fields. savePartner posts the form to Insert or Update, then broadcasts
 * NOTIFY_ADD_EDIT_PARTNER. Event-bus subscribers, registered in getLayoutId and unregistered in
 * onRelease, apply the chosen class, refresh contacts after the contact list changes, and reload
 * details in look mode.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddOrEditPartnerJsonBean;
import com.telnonia.aishuye.bean.AddOrEditinventorBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PartnerClassListBean;
import com.telnonia.aishuye.bean.PartnerDetailBean;
import com.telnonia.aishuye.bean.PartnerListBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * A single screen serves three modes: add (IS_FROM_ADD true), look (LOOK_PARTNER true) and edit
 * (neither), each with its own buttons and title.
 */
public class AddOrEditPartnerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save_or_edit)
    TextView mTvSaveOrEdit;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_law_person)
    EditText mEtLawPerson;
    @BindView(R.id.et_tax_num)
    EditText mEtTaxNum;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_left_button)
    TextView mTvLeftButton;
    @BindView(R.id.ll_bottom_item)
    LinearLayout mLlBottomItem;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    /**
     * Read from the PARTNER_ID extra in setupView only when not adding, so it stays unset in add
     * mode. It is sent to the detail query and to the contact list screen.
     */
    private String partnerId;
    /**
     * Marks read-only viewing. It decides whether tv_save_or_edit opens an editor or saves, and
     * whether a NOTIFY_ADD_EDIT_PARTNER event reloads the details.
     */
    private boolean isLookMode;
    /**
     * Filled either by fillForm from the loaded record or by the class-chooser event, and sent
     * with the id on save.
     */
    private String partnerClassName;
    private String partnerClassId;
    /**
     * Starts as the PARTNER_TYPE extra. fillForm replaces it with the stored type, and savePartner
     * may change it to or from 3 according to the toggle.
     */
    private int partnerType;
    /**
     * Selects the permission check, the title and buttons, Insert versus Update, and whether ts
     * and id are sent.
     */
    private boolean isFromAdd;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    /**
     * Last record loaded by loadPartnerDetail. In edit mode savePartner reads ts and id from it,
     * so a save there relies on the detail having loaded.
     */
    private PartnerDetailBean.DataBean.InfoBean partnerInfo;
    /**
     * Contacts sent as details on save. It stays null until a non-empty contact list first
     * arrives, and after that it is refilled in place by showContacts.
     */
    private ArrayList<AddOrEditPartnerJsonBean.DetailsBean> contactDetails;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.iv_contact_arrow)
    ImageView mIvContactArrow;
    @BindView(R.id.iv_class_arrow)
    ImageView mIvClassArrow;
    @BindView(R.id.iv_stop_use)
    ImageView mIvStopUse;
    @BindView(R.id.iv_also_be_provider)
    ImageView mIvAlsoBeProvider;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_also_be_provider_title)
    TextView mTvAlsoBeProviderTitle;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_inventory_class)
    LinearLayout mLlInventoryClass;
    @BindView(R.id.ll_month_money)
    LinearLayout mLlMonthMoney;
    @BindView(R.id.ll_sales_history)
    LinearLayout mLlSalesHistory;
    @BindView(R.id.ll_stop_use)
    LinearLayout mLlStopUse;
    @BindView(R.id.ll_year_money)
    LinearLayout mLlYearMoney;
    @BindView(R.id.tv_month_money)
    TextView mTvMonthMoney;
    @BindView(R.id.tv_year_money)
    TextView mTvYearMoney;

    @Override
    public int getLayoutId() {
        //注册EventBus
        EventBus.getDefault().register(this);
        return R.layout.activity_add_or_edit_partner;
    }

    /**
     * Receives the class picked on the class chooser opened from tv_class. The stored name and id
     * go into the save body, and the shown name is what checkInput requires to be non-empty.
     */
    @Subscriber(tag = "NOTIFY_CHOOSE_PARTNER_CLASS")
    public void onMessage(PartnerClassListBean.DataBean.InfoBean.ListBean partnerClass) {
        partnerClassName = partnerClass.getName();
        partnerClassId = partnerClass.getId();
        mTvClass.setText(partnerClassName);
    }

    @OnClick({2131297147, 2131296598, 2131296930, 2131297140, 2131296677, 2131296577, 2131296784, 2131297268,
            2131297194, 2131297261
    })
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; each save path runs checkInput first and does
        // nothing when it fails.
        switch (view.getId()) {
            case R.id.rl_back:
                hideSoftInput();
                finish();
                break;
            case R.id.tv_left_button://保存并新增联系人
                // Passing true makes a successful save open the contact editor for the newly
                // returned id before this screen finishes.
                if (checkInput()) {
                    savePartner(true);
                }
                break;
            case R.id.tv_right_button://保存
                if (checkInput()) {
                    savePartner(false);
                }
                break;
            case R.id.tv_save_or_edit://编辑
                // The new instance gets the same id and type but no LOOK_PARTNER or IS_FROM_ADD
                // extra, so it opens in edit mode. Once it saves, its broadcast makes this
                // look-mode instance reload.
                if (isLookMode) {//跳转编辑
                    Intent intent = new Intent(AddOrEditPartnerActivity.this, AddOrEditPartnerActivity.class);
                    intent.putExtra("PARTNER_ID", partnerId);
                    intent.putExtra("PARTNER_TYPE", getIntent().getIntExtra("PARTNER_TYPE", 0));
                    startActivity(intent);
                } else {//保存
                    if (checkInput()) {
                        savePartner(false);
                    }
                }
                break;

            // Both the contact label and its arrow open the contact list for partnerId. In look
            // mode only the arrow is hidden.
            case R.id.tv_contact://跳转ERP客户联系人列表
            case R.id.iv_contact_arrow:
                Intent intent = new Intent(AddOrEditPartnerActivity.this, ContactList4ERPActivity.class);
                intent.putExtra("PARTNER_ID", partnerId);
                startActivity(intent);
                break;
            case R.id.tv_class://供应商分类
                Intent partnerClass = new Intent(AddOrEditPartnerActivity.this, PartnerClassActivity.class);
                partnerClass.putExtra("IS_FROM_CHOOSE", true);
                startActivity(partnerClass);
                break;
            case R.id.iv_stop_use://是否停用
                // The two toggles keep their state only in the view's selected flag, which
                // savePartner reads when building the body.
                boolean selected = mIvStopUse.isSelected();
                mIvStopUse.setSelected(!selected);
                break;
            case R.id.iv_also_be_provider://是否同时为客户或供应商
                boolean selected1 = mIvAlsoBeProvider.isSelected();
                mIvAlsoBeProvider.setSelected(!selected1);
                break;
        }
    }

    /**
     * Builds the request body from the current field values plus the stored class, type, contacts
     * and (in edit mode) ts and id. It posts the body and handles the reply; goToContacts controls
     * whether the contact editor opens after success.
     */
    private void savePartner(final boolean goToContacts) {
        HashMap<String, Object> map = new HashMap<>();
        AddOrEditPartnerJsonBean jsonBean = new AddOrEditPartnerJsonBean();
        String address = mEtAddress.getText().toString();
        String phone = mEtPhone.getText().toString();
        jsonBean.setAddress(address);
        jsonBean.setTel(phone);
        jsonBean.setPartnerClassId(partnerClassId);
        jsonBean.setPartnerClassName(partnerClassName);
        // Toggle on forces type 3. Toggle off only changes a type that is 3, falling back to the
        // PARTNER_TYPE extra. Example: opened with type 2, loaded as 3, toggle cleared, so 2 is
        // sent; with no extra, 0 is sent.
        if (mIvAlsoBeProvider.isSelected()) {
            this.partnerType = 3;
        } else if (this.partnerType == 3) {
            this.partnerType = getIntent().getIntExtra("PARTNER_TYPE", 0);
        }
        jsonBean.setPartnerType(partnerType);
        jsonBean.setBank(mEtBank.getText().toString());
        jsonBean.setBankAccount(mEtAccount.getText().toString());
        jsonBean.setLegal(mEtLawPerson.getText().toString());
        jsonBean.setTaxNumber(mEtTaxNum.getText().toString());
        jsonBean.setName(mEtName.getText().toString());
        jsonBean.setCode(mEtCode.getText().toString());
        jsonBean.setDisable(mIvStopUse.isSelected());
        // Update needs the existing record's ts and id, taken from partnerInfo loaded earlier. Add
        // mode sends neither.
        if (!isFromAdd) {
            jsonBean.setTs(partnerInfo.getTs());
            jsonBean.setId(partnerInfo.getId());
        }
        jsonBean.setDetails(contactDetails);
        // The bean travels under the key "info", and the string buildParams returns is sent as the
        // JSON body.
        map.put("info", jsonBean);
        String json4OkGo = buildParams(map);
        String url;
        if (isFromAdd) {
            url = "https://api.erp.example/api/Partner/Insert";
        } else {
            url = "https://api.erp.example/api/Partner/Update";
        }
        LogUtils.a("新增或修改partner json4OkGo: " + json4OkGo);
        LogUtils.a("url: " + url);
        PostRequest<String> request = OkGo.post(url);
        // The retry callback handed to CustomStringCallBack re-runs the whole save with the same
        // goToContacts flag. It skips the retry once the activity is finishing.
        request.upJson(json4OkGo).execute(new CustomStringCallBack(AddOrEditPartnerActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (AddOrEditPartnerActivity.this == null || AddOrEditPartnerActivity.this.isFinishing()) {
                        return;
                    }
                    savePartner(goToContacts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String responseStr) {
                LogUtils.a("新增或修改partner: " + responseStr);
                AddOrEditinventorBean addOrEditinventorBean = App.getGson().fromJson(responseStr, AddOrEditinventorBean.class);
                // Success needs two checks: ret equal to App.successCode, then data code 0. A
                // nonzero code shows the server's message and keeps the screen open; any other ret
                // value leads to no action in this method.
                if (addOrEditinventorBean.getRet() == App.successCode) {
                    AddOrEditinventorBean.DataBean data = addOrEditinventorBean.getData();
                    int code = data.getCode();
                    if (code == 0) {
                        //成功
                        EventBus.getDefault().post("AddOrEditPartnerActivity", "NOTIFY_ADD_EDIT_PARTNER");
                        ToastUtil.showTextToast(App.getInstance(), getString(R.string.save_success));
                        if (goToContacts) {//跳转至添加联系人页面
                            Intent intent = new Intent(AddOrEditPartnerActivity.this, AddOrEditErpContactActivity.class);
                            // Uses the id returned by the server because in add mode partnerId was
                            // never set.
                            intent.putExtra("PARTNER_ID", addOrEditinventorBean.getData().getInfo().getId());
                            intent.putExtra("IS_FROM_ADD", true);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // While the soft keyboard is showing, the bottom button row (add mode) or the top
        // save/edit button (other modes) is hidden, and it is shown again when the keyboard
        // closes.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isShowing, int keyboardHeight) {
                        if (isFromAdd) {
                            mLlBottomItem.setVisibility(isShowing ? View.GONE : View.VISIBLE);
                        } else {
                            mTvSaveOrEdit.setVisibility(isShowing?View.GONE:View.VISIBLE);
                        }
                    }
                })
                .init();
    }

    /**
     * Entry point for loading. Both branches end in setupView only if the server grants
     * permission; otherwise the no-permission layout is shown.
     */
    @Override
    public void loadData2() {
        //获得传进来的partner 类型
        partnerType = getIntent().getIntExtra("PARTNER_TYPE", 0);
        isFromAdd = getIntent().getBooleanExtra("IS_FROM_ADD", false);
        if (!isFromAdd) {//编辑
            checkEditAuth();
        } else {//新增
            checkNewAuth();
        }
    }

    /**
     * Shows a loading dialog and fetches the permission on an io thread, handling the reply on the
     * main thread. If ret equals App.errorCode, it refreshes the token and, on success, retries
     * queued requests and calls itself again. On refresh failure it posts NOTIFY_BROKEN_NET.
     */
    private void checkNewAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp.example/api/Partner/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        if (response.body().getRet() == App.errorCode) {
                            // App.isUpdateRequired lets only one token refresh run at a time. When
                            // a refresh is already in progress, this call starts nothing further.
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
                        } else {//成功
                            hideLoadingDialog(false);
                            // The result is also stored in MainActivity's static field, so other
                            // screens can read the new-permission answer.
                            MainActivity.partnerNewAuth = response.body();
                            boolean hasAuth = MainActivity.partnerNewAuth.getData().getInfo().isHasAuth();
                            // Exactly one of the form and the no-permission panel is visible after
                            // the reply.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                setupView();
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
     * Same flow as checkNewAuth, but for the edit permission, storing the answer in
     * MainActivity.partnerEditAuth and calling itself again after a token refresh.
     */
    private void checkEditAuth() {
        showLoadingDialog();
        RequestUtil.getPermission("http://api.erp.example/api/Partner/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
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
                        } else {//成功
                            hideLoadingDialog(false);
                            MainActivity.partnerEditAuth = response.body();
                            boolean hasAuth = MainActivity.partnerEditAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                setupView();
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
     * Configures title, buttons and editability for the mode. For an existing record it then
     * starts the detail request that fills the form. Type 2 picks the provider strings, and any
     * other type picks the partner strings.
     */
    private void setupView() {
        if (!isFromAdd) {//非新增
            partnerId = getIntent().getStringExtra("PARTNER_ID");
            isLookMode = this.getIntent().getBooleanExtra("LOOK_PARTNER", false);
            mLlContact.setVisibility(View.VISIBLE);
            if (isLookMode) {//查看模式
                mTvTitle.setText(getString(partnerType == 2 ? R.string.provider_info : R.string.partner_info));
                mLlBottomItem.setVisibility(View.GONE);
                mTvSaveOrEdit.setVisibility(View.VISIBLE);
                mTvSaveOrEdit.setText(getString(R.string.edit));
                mIvClassArrow.setVisibility(View.GONE);
                mIvContactArrow.setVisibility(View.GONE);
                // Look mode locks every input and both toggles, and hides the chooser arrows.
                disableEditing();
            } else {//编辑模式
                mTvTitle.setText(getString(partnerType == 2 ? R.string.edit_provider_info : R.string.edit_partner_info));
                mLlBottomItem.setVisibility(View.GONE);
                mTvSaveOrEdit.setVisibility(View.VISIBLE);
            }
            //请求partner详情
            showLoadingDialog();
            // false means the whole form is filled, not just the contacts.
            loadPartnerDetail(false);
        } else {
            mTvTitle.setText(getString(partnerType == 2 ? R.string.add_provider_info : R.string.add_partner_info));
            mTvSaveOrEdit.setVisibility(View.GONE);
            mLlBottomItem.setVisibility(View.VISIBLE);
        }
        // Here partnerType is still the intent value, because fillForm runs only after the detail
        // reply. Type 2 relabels the toggle to ask whether the supplier is also a customer.
        if (partnerType == 2) {
            mTvAlsoBeProviderTitle.setText("是否同时为客户");
        }
    }

    /**
     * Disabling tv_class stops the class chooser from opening. The contact label is left enabled,
     * so the contact list stays reachable in look mode.
     */
    private void disableEditing() {
        //Disable Editing
        mEtCode.setEnabled(false);
        mEtName.setEnabled(false);
        mTvClass.setEnabled(false);
        mEtBank.setEnabled(false);
        mEtAccount.setEnabled(false);
        mEtLawPerson.setEnabled(false);
        mEtTaxNum.setEnabled(false);
        mEtPhone.setEnabled(false);
        mEtAddress.setEnabled(false);
        mIvStopUse.setEnabled(false);
        mIvAlsoBeProvider.setEnabled(false);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // 解除注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts {"Id": partnerId} and stores the returned record in partnerInfo, so a later save uses
     * its current ts. With showContactsOnly true, only the contact list and label are refreshed
     * and the other fields keep any unsaved edits; with false, the whole form is refilled.
     */
    private void loadPartnerDetail(final boolean showContactsOnly) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", partnerId);
        String json4OkGo = buildParams(map);
        LogUtils.a("根据id查询partner详情 json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.erp.example/api/Partner/ById")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(AddOrEditPartnerActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditPartnerActivity.this == null || AddOrEditPartnerActivity.this.isFinishing()) {
                                return;
                            }
                            // Retries with the same showContactsOnly flag unless the activity is
                            // finishing.
                            loadPartnerDetail(showContactsOnly);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        LogUtils.a("根据id查询partner详情: " + responseStr);
                        PartnerDetailBean partnerDetailBean = App.getGson().fromJson(responseStr, PartnerDetailBean.class);
                        if (partnerDetailBean.getRet() == App.successCode) {
                            PartnerDetailBean.DataBean data = partnerDetailBean.getData();
                            int code = data.getCode();
                            String msg = data.getMsg();
                            if (code == 0) {
                                //成功
                                partnerInfo = partnerDetailBean.getData().getInfo();
                                if (showContactsOnly) {
                                    showContacts(partnerInfo);
                                } else {
                                    fillForm(partnerInfo);
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), msg);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the record's contacts into contactDetails, which is sent on save, and shows their
     * names joined by commas. An empty list clears both and returns early, before the
     * trailing-comma trim, which would otherwise run on an empty buffer.
     */
    private void showContacts(PartnerDetailBean.DataBean.InfoBean partnerInfo) {
        ArrayList<AddOrEditPartnerJsonBean.DetailsBean> newContacts = partnerInfo.getDetails();
        if (newContacts.size() == 0) {
            if (contactDetails != null) {
                contactDetails.clear();
            }
            mTvContact.setText("");
            return;
        }
        if (contactDetails == null) {
            contactDetails = new ArrayList<>();
        } else {
            contactDetails.clear();
        }
        contactDetails.addAll(newContacts);
        StringBuffer stringBuffer = new StringBuffer();
        for (AddOrEditPartnerJsonBean.DetailsBean contact : contactDetails) {
            stringBuffer.append(contact.getName()).append(",");
        }
        // Drops the trailing comma. Example: names "A" and "B" build "A,B,", which becomes "A,B".
        String contactNames = stringBuffer.substring(0, stringBuffer.length() - 1);
        if (!StringUtil.isNullOrEmpty(contactNames)) {
            mTvContact.setText(contactNames);
        } else {
            mTvContact.setText("");
        }
    }

    /**
     * The posted list itself is not used. Any change on the contact screens triggers a reload of
     * only the contacts from the server.
     */
    @Subscriber(tag = "NOTIFY_ERP_CONTACT_LIST_CHANGE")
    public void onMessage(List<PartnerListBean.DataBean.InfoBean.ListBean> listBeans) {
        showLoadingDialog();
        loadPartnerDetail(true);
    }

    /**
     * Copies every field of the loaded record into the form and adopts the stored partnerType, so
     * savePartner's toggle logic starts from the server value.
     */
    private void fillForm(PartnerDetailBean.DataBean.InfoBean partnerInfo) {
        String name = partnerInfo.getName();
        mEtName.setText(name);
        partnerType = partnerInfo.getPartnerType();
        if (partnerType == 3) {//同时为客户和供应商
            mIvAlsoBeProvider.setSelected(true);
        }
        partnerClassName = partnerInfo.getPartnerClassName();
        mTvClass.setText(partnerClassName);
        partnerClassId = partnerInfo.getPartnerClassId();
        mEtBank.setText(partnerInfo.getBank());
        mEtAccount.setText(partnerInfo.getBankAccount());
        mEtLawPerson.setText(partnerInfo.getLegal());
        mEtTaxNum.setText(partnerInfo.getTaxNumber());
        mEtPhone.setText(partnerInfo.getTel());
        mEtAddress.setText(partnerInfo.getAddress());
        showContacts(partnerInfo);
        mIvStopUse.setSelected(partnerInfo.isDisable());
        // Sets the toggle from the stored type whether or not it is 3, so the toggle matches the
        // record after every reload.
        mIvAlsoBeProvider.setSelected(partnerInfo.getPartnerType() == 3);
        mEtCode.setText(partnerInfo.getCode());
        // Places the cursor at the end of the loaded code.
        mEtCode.setSelection(partnerInfo.getCode().length());
    }

    /**
     * This screen also posts this tag itself after saving. Only look-mode instances react,
     * reloading the full form so they show the saved values.
     */
    @Subscriber(tag = "NOTIFY_ADD_EDIT_PARTNER")
    public void onMessage(String msg) {
        if (isLookMode) {//查看模式下，partner保存后重新加载详情
            showLoadingDialog();
            loadPartnerDetail(false);
        }
    }

    /**
     * Checks code, then name, then the displayed class name, in that order. It stops at the first
     * empty one with its own toast and returns false; it returns true only when all three are
     * filled.
     */
    private boolean checkInput() {
        boolean isOK = true;
        if (StringUtil.isNullOrEmpty(mEtCode.getText().toString())) {
            isOK = false;
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_code));
        } else if (StringUtil.isNullOrEmpty(mEtName.getText().toString())) {
            isOK = false;
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_partner_name));
        } else if (StringUtil.isNullOrEmpty(mTvClass.getText().toString())) {
            isOK = false;
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_class_name));
        }
        return isOK;
    }
}
