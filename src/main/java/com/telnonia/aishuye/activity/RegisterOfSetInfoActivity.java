/*
 * Collects a company's registration details, lets the user pick a business type and a
 * province-city-county location from two bottom dialogs, and posts everything as one JSON request.
 * The region tree is fetched into cityList, either quietly at start or on demand when the location
 * row is tapped. The address dialog's adapter is driven through state stored on cityList's first
 * element. Row taps come back over EventBus into onMessage, which moves through the tabs and fills
 * the ids. submitRegister checks the fields in a fixed order and uses the submitting flag so that
 * only one request is in flight at a time.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.AddressSelectAdapter;
import com.telnonia.aishuye.bean.CityInfoBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RegisterOfSetInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.ll_business_type)
    LinearLayout mLlBusinessType;
    @BindView(R.id.et_main_product)
    EditText mEtMainProduct;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_company_tel)
    EditText mEtCompanyTel;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.et_social_code)
    EditText mEtSocialCode;

    /**
     * Built lazily on the first showFileChooseDialog call, then reused for every later opening;
     * onDestroy dismisses it and nulls it.
     */
    private Dialog fileChooseDialog;
    /**
     * Stays 0 until the user picks an option. The first row sets 1 and the second sets 2, the
     * value is sent as VersionType, and submitRegister refuses to send while it is 0.
     */
    private int versionType;
    private TabLayout addressTabLayout;
    private Dialog addressDialog;
    private View addressDialogView;
    private RecyclerView addressRecyclerView;
    private LinearLayoutManager layoutManager;
    private AddressSelectAdapter addressAdapter;
    /**
     * Stays null until loadRegionList succeeds. Element 0 also carries the adapter's display state
     * (address type, province and city positions), so the list must be non-empty before the
     * address dialog is built.
     */
    private ArrayList<CityInfoBean.DataBean.InfoBean.ListBean> cityList;
    /**
     * Used only to post focusRunnable after a delay. onDestroy clears its queue and nulls it.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so the response callback can store the same mobile number as the login user
     * name.
     */
    private String contactMobile;
    /**
     * Set to true before submitRegister runs. It is cleared on each validation failure, on any
     * response and on a handled error, and while it is true, further taps on the register button
     * do nothing.
     */
    private boolean submitting;
    /**
     * Posted 100 ms after loadData2 runs. It focuses the company name field and toggles the soft
     * keyboard, and it returns early if the activity is already finishing.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (RegisterOfSetInfoActivity.this == null || isFinishing()) {
                return;
            }
            RegisterOfSetInfoActivity registerActivity = new WeakReference<>(RegisterOfSetInfoActivity.this).get();
            registerActivity.mEtCompanyName.requestFocus(); // 获取焦点
            final InputMethodManager imm = (InputMethodManager) registerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    //地址序号
    private String selectedCountyId = "-1";

    private String selectedCityId = "-1";

    private String selectedProvinceId = "-1";

    /**
     * cityName, provinceName and countyName only build the "province-city-county" label that is
     * shown after a full selection.
     */
    private String cityName;

    private String provinceName;

    private String countyName;

    /**
     * Tab titles read from R.array.address. onMessage reads indexes 1 and 2 to restore the titles
     * of the lower tabs, so the array needs at least three entries.
     */
    private String[] addressLevelNames;

    //地址级别，共三个级别，0:省级别;1:市级别,2:区/县级别
    public static int addressLevel;
    /**
     * addressLevel is moved to these values after a province pick (1) and after a city or county
     * pick (2).
     */
    private int provinceLevel = 1;
    private int cityLevel = 2;


    //一开始默认选中的省、市、县/区地址
    private int provincePosition = 0;
    private int cityPosition = 0;
    private int countyPosition = 0;

    /**
     * These ids are what submitRegister sends. Each is set when its own level is picked (a county
     * pick also fills in a missing city), a new province clears the lower two, and the dismiss
     * listener does not clear them, so a finished selection survives closing the dialog.
     */
    private String provinceId;
    private String cityId;
    private String countyId;

    /**
     * Builds the dialog content once, with one tab per level name. Selecting a tab pushes that
     * level and the current positions into cityList's first element and refreshes the list. The
     * close button only dismisses, so the dismiss listener's reset still runs.
     */
    private void initAddressDialog() {
        addressDialogView = View.inflate(this, R.layout.dialog_address_select, null);
        addressLevelNames = getResources().getStringArray(R.array.address);
        addressTabLayout = addressDialogView.findViewById(R.id.tbl_address);
        for (String addressLevelName : addressLevelNames) {
            addressTabLayout.addTab(addressTabLayout.newTab().setText(addressLevelName));
        }
        // The tabs above are added before this listener is attached, so building them does not
        // change addressLevel.
        addressTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                //记录当前选中的地址级别
                addressLevel = tab.getPosition();
                // Changing the tab changes what the adapter lists, so the level and positions are
                // written before notifyDataSetChanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cityList.get(0).setAddressType(addressLevel);
                        cityList.get(0).setProvincePosition(provincePosition);
                        cityList.get(0).setCityPosition(cityPosition);
                        addressAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addressRecyclerView = addressDialogView.findViewById(R.id.rv_address);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        addressRecyclerView.setLayoutManager(layoutManager);
        addressAdapter = new AddressSelectAdapter(cityList);
        // The positions are set before the adapter is attached so that the very first bind already
        // shows the right level.
        setAddressPositions(addressLevel, provincePosition, cityPosition);
        addressRecyclerView.setAdapter(addressAdapter);

        RelativeLayout rl_close = addressDialogView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.dismiss();
            }
        });
    }

    /**
     * The adapter holds cityList, and these three values are stored on its first element. Every
     * change of level or position is written here before the list is refreshed.
     */
    private void setAddressPositions(int addressType, int provincePos, int cityPos) {
        cityList.get(0).setAddressType(addressType);
        cityList.get(0).setProvincePosition(provincePos);
        cityList.get(0).setCityPosition(cityPos);
    }

    /**
     * Reuses a generic two-choice layout and relabels its rows. The first row (rl_galary) chooses
     * trade type (1), the second (rl_document) chooses production type (2), and cancel closes the
     * dialog without changing the earlier choice.
     */
    private View createFileChooseView() {
        View contentView = View.inflate(this, R.layout.dialog_choose_photo_or_file, null);
        ((TextView) contentView.findViewById(R.id.tv_first_item)).setText(getString(R.string.trade_type));
        ((TextView) contentView.findViewById(R.id.tv_second_item)).setText(getString(R.string.production_type));
        contentView.findViewById(R.id.rl_galary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the option that is already chosen skips the label update and only closes
                // the dialog.
                if (versionType != 1) {
                    versionType = 1;
                    mTvBusinessType.setText(getString(R.string.trade_type));
                }
                fileChooseDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionType != 2) {
                    versionType = 2;
                    mTvBusinessType.setText(getString(R.string.production_type));
                }
                fileChooseDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileChooseDialog.dismiss();
            }
        });
        return contentView;
    }

    /**
     * Does nothing if the dialog is already showing. The first call builds the dialog and its
     * window and later calls reuse them. It calls initAddressDialog, which reads cityList.get(0),
     * so the region list must be loaded first.
     */
    private void showAddressDialog() {
        if (addressDialog != null && addressDialog.isShowing()) {
            return;
        }
        if (addressDialog == null) {
            addressDialog = new Dialog(this, R.style.myDialogStyle);
            initAddressDialog();
            //设置Window
            Window window = addressDialog.getWindow();
            //设置Window的布局
            window.setContentView(addressDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //设置窗口大小
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width, anchored to the bottom edge with no offset.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;//设置距离底部的距离
            window.setAttributes(lp);

            // Resets positions to 0 and the selected ids to "-1", then rebuilds the tabs. Adding
            // the first tab to an empty TabLayout selects it, which fires onTabSelected and puts
            // addressLevel back to 0, so the next opening starts at the province tab with its
            // default titles.
            addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    provincePosition = cityPosition = countyPosition = 0;
                    selectedCityId = selectedCountyId = selectedProvinceId = "-1";
                    addressTabLayout.removeAllTabs();
                    for (String addressLevelName : addressLevelNames) {
                        addressTabLayout.addTab(addressTabLayout.newTab().setText(addressLevelName));
                    }
                }
            });
        }
        addressDialog.show();
    }

    /**
     * Same reuse rule as the address dialog: the dialog is built once, shown at full width along
     * the bottom, and showing it is skipped while it is already visible.
     */
    private void showFileChooseDialog() {
        if (fileChooseDialog != null && fileChooseDialog.isShowing()) {
            return;
        }
        if (fileChooseDialog == null) {
            fileChooseDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = fileChooseDialog.getWindow();    //得到对话框的窗口．
            View contentView = createFileChooseView();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        fileChooseDialog.show();
    }

    /**
     * Registers with EventBus as a side effect so that onMessage receives location picks.
     * Unregistering happens in onRelease and in onDestroy.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_register_of_set_info;
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the layout adjust to the soft keyboard. The listener hides the
        // register button while the keyboard is up and shows it again when the keyboard closes.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mBtnRegister.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .init();
    }

    /**
     * Schedules the delayed focus. When RegisterActivity.cityList is non-null, it preloads this
     * activity's own region list without a loading dialog. Otherwise the list is fetched only when
     * the location row is tapped.
     */
    @Override
    public void loadData2() {
        handler.postDelayed(focusRunnable, 100);
        if (RegisterActivity.cityList != null) {
            loadRegionList(false);
        }
        mEtCompanyName.requestFocus();
    }

    /**
     * Every branch hides the soft keyboard first, so neither dialog opens underneath it.
     */
    @OnClick({R.id.iv_back, R.id.ll_business_type, R.id.ll_location, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.ll_business_type:
                hideSoftInput();
                showFileChooseDialog();
                break;
            case R.id.ll_location:
                hideSoftInput();
                //选择地址
                if (cityList == null) {
                    loadRegionList(true);
                } else {
                    showAddressDialog();
                }
                break;

            case R.id.btn_register:
                hideSoftInput();
                // A second tap while a request is pending is ignored until submitting is cleared.
                if (!submitting) {
                    submitting = true;
                    submitRegister();
                }
                break;

        }
    }

    /**
     * Checks, in this order: company name, social code, business type, main product, the three
     * location ids, contact and phone. The first failure shows its toast, clears submitting and
     * stops. For example, with the name filled in and the social code empty, only
     * please_input_social_code is shown and no request is made.
     */
    private void submitRegister() {
        String compName = mEtCompanyName.getText().toString();
        if (StringUtil.isNullOrEmpty(compName)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_company_name));
            submitting = false;
            return;
        }
        String socialCode = mEtSocialCode.getText().toString();
        if (StringUtil.isNullOrEmpty(socialCode)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_social_code));
            submitting = false;
            return;
        }
        if (versionType == 0) {
            ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_business_type));
            submitting = false;
            return;
        }
        String mainBiz = mEtMainProduct.getText().toString();
        if (StringUtil.isNullOrEmpty(mainBiz)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_main_product));
            submitting = false;
            return;
        }
        // All three ids are needed. A new province pick nulls cityId and countyId, so a user who
        // changes the province must also choose a county again.
        if (StringUtil.isNullOrEmpty(provinceId) || StringUtil.isNullOrEmpty(cityId) || StringUtil.isNullOrEmpty(countyId)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_location2));
            submitting = false;
            return;
        }
        String contact = mEtContact.getText().toString();
        if (StringUtil.isNullOrEmpty(contact)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_contact));
            submitting = false;
            return;
        }
        String compTel = mEtCompanyTel.getText().toString();
        if (StringUtil.isNullOrEmpty(compTel)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_company_tel));
            submitting = false;
            return;
        }
        // The loading dialog is made non-cancelable so that the back key cannot dismiss it while
        // the request runs.
        showLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        // The mobile number, email and SMS code are not on this screen. They come from the extras
        // of the launching Intent, under "CONTACT_NAME", "CONTACT_EMAIL" and
        // Keys.INTENT.userSmsCode.
        contactMobile = getIntent().getStringExtra("CONTACT_NAME");
        String emailAddr = getIntent().getStringExtra("CONTACT_EMAIL");
        String verifyCode = getIntent().getStringExtra(Keys.INTENT.userSmsCode);
        HashMap<String, Object> paramsForm = new HashMap<>();
        paramsForm.put("Mobile", contactMobile);
        paramsForm.put("Email", emailAddr);
        paramsForm.put("CompanyName", compName);
        paramsForm.put("UniqCode", socialCode);
        paramsForm.put("Contact", contact);
        paramsForm.put("CompanyPhone", compTel);
        paramsForm.put("ProvinceId", provinceId);
        paramsForm.put("CityId", cityId);
        paramsForm.put("CountyId", countyId);
        paramsForm.put("Business", mainBiz);
        paramsForm.put("VersionType", versionType);
        paramsForm.put("VerifyCode", verifyCode);
        // Type is always sent as 2 from this screen.
        paramsForm.put("Type", 2);
        // The map is serialised with the app's shared Gson and sent as the raw JSON body of the
        // request.
        String json4OkGo = App.getGson().toJson(paramsForm);
        OkGo.<String>post("https://api.app-service.example/api/UserInfo/Apply")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(RegisterOfSetInfoActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        submitRegister();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("注册: " + response);
                        // The flag is cleared before parsing, so a rejected application can be
                        // sent again.
                        submitting = false;
                        ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                        // Only a ret equal to App.successCode together with a data code of 0 saves
                        // the mobile number as the login name and opens RegisterSuccessActivity. A
                        // non-zero data code shows the server's message, and any other ret shows
                        // nothing here.
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                SPUtils.putString(App.getInstance(), "KEY_USER_NAME_4_LOGIN", contactMobile);
                                Intent intent = new Intent(RegisterOfSetInfoActivity.this, RegisterSuccessActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }

                    // The base error handling runs first, then the flag is cleared so that the
                    // button works again.
                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                        submitting = false;
                    }
                });
    }

    /**
     * Receives the index of the tapped row on the main thread and reads it against the current
     * addressLevel. For example, at level 0 with pos 3: provincePosition becomes 3, provinceId is
     * set, cityId and countyId are nulled, and the city tab is selected. The shared tail then
     * refreshes the list at level 1 and scrolls it to the top.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "NOTIFY_CHOOSE_LOCATION")
    public void onMessage(int pos) {
        switch (addressLevel) {
            case 0:
                addressLevel = provinceLevel;
                provincePosition = pos;
                provinceName = cityList.get(provincePosition).getName();
                // Titles longer than four characters are cut to their first four plus "...". A
                // six-character name therefore shows as four characters followed by "...".
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(provinceName.length() > 4 ? (provinceName.substring(0, 4) + "...") : provinceName);
                selectedProvinceId = cityList.get(provincePosition).getId();
                // Selecting the next tab fires onTabSelected, which sets addressLevel to that
                // tab's position. getSelectedTabPosition now points at the new tab, so the next
                // line renames the new tab and the rename below targets the tab after it.
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).select();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(addressLevelNames[1]);
                //重置城市选项
                cityPosition = 0;
                selectedCityId = "-1";
                provinceId = cityList.get(provincePosition).getId();
                cityId = null;
                countyId = null;
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).setText(addressLevelNames[2]);
                //重置城区选项
                countyPosition = 0;
                selectedCountyId = "-1";
                break;

            case 1:
                // City pick: it records cityId, moves to the county tab and clears any county
                // chosen before.
                addressLevel = cityLevel;

                cityPosition = pos;

                cityName = cityList.get(provincePosition).getChildren().get(cityPosition).getName();
                cityId = cityList.get(provincePosition).getChildren().get(cityPosition).getId();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(cityName.length() > 4 ? (cityName.substring(0, 4) + "...") : cityName);

                selectedCityId = cityList.get(provincePosition).getChildren().get(cityPosition).getId();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).select();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(addressLevelNames[2]);
                countyPosition = 0;
                selectedCountyId = "-1";
                break;

            case 2:
                // addressLevel stays at 2, so further taps keep being read as county picks.
                addressLevel = cityLevel;
                countyPosition = pos;
                countyName = cityList.get(provincePosition).getChildren().get(cityPosition).getChildren().get(countyPosition).getName();
                countyId = cityList.get(provincePosition).getChildren().get(cityPosition).getChildren().get(countyPosition).getId();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(countyName.length() > 4 ? (countyName.substring(0, 4) + "...") : countyName);
                selectedCountyId = cityList.get(provincePosition).getChildren().get(cityPosition).getChildren().get(countyPosition).getId();
                // Returning here skips both the dismissal and the shared refresh at the end, which
                // leaves the dialog open on the county tab.
                if (selectedProvinceId.equals("-1")) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_choose_province));
                    return;
                }
                // If the user jumps to the county tab without picking a city, cityPosition is
                // still 0, so the counties listed belong to the first city. That first city is
                // therefore filled in as the chosen city.
                if (!selectedCountyId.equals("-1")) { //选择区/县重置城市的选项
                    if (selectedCityId.equals("-1")) {
                        selectedCityId = cityList.get(provincePosition).getChildren().get(0).getId();
                        cityId = selectedCityId;
                        cityName = cityList.get(provincePosition).getChildren().get(0).getName();
                    }
                }
                if (selectedProvinceId.equals("-1")) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择省");
                    return;
                } else if (selectedCityId.equals("-1")) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择市");
                    return;
                } else if (selectedCountyId.equals("-1")) {
                    ToastUtil.showTextToast(getApplicationContext(), "请选择区");
                    return;
                }
                LogUtils.log("ProvinceId: " + provinceId);
                LogUtils.log("CityId: " + cityId);
                LogUtils.log("CountyId: " + countyId);
                // Only reached once all three ids are set. Dismissing the dialog triggers the
                // listener's reset, but provinceId, cityId and countyId are kept.
                mTvLocation.setText(provinceName + "-" + cityName + "-" + countyName);
                addressDialog.dismiss();
                break;
        }
        // Runs after case 0, case 1 and the completed case 2. It stores the new level and
        // positions for the adapter and scrolls back to the first row.
        setAddressPositions(addressLevel, provincePosition, cityPosition);
        layoutManager.scrollToPosition(0);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus so that location events stop reaching this activity.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismisses both dialogs so that no window outlives the activity, and drops any pending
     * focusRunnable before the handler is nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileChooseDialog != null) {
            fileChooseDialog.dismiss();
            fileChooseDialog = null;
        }
        if (addressDialog != null) {
            addressDialog.dismiss();
            addressDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts with no body. On success it replaces cityList with the returned list and opens the
     * address dialog only when needShowDlg is set. On a failed ret or a non-zero code, cityList
     * keeps its earlier value. A retry repeats the call with the same flag.
     */
    private void loadRegionList(boolean needShowDlg) {
        if (needShowDlg) {
            showLoadingDialog();
        }
        OkGo.<String>post("https://api.app-service.example/api/UserInfo/GetRegionList")
                .execute(new CustomStringCallBack(RegisterOfSetInfoActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadRegionList(needShowDlg);
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("RegisterOfSetInfoActivity获取省市区地址: " + response);
                        CityInfoBean cityInfoBean = App.getGson().fromJson(response, CityInfoBean.class);
                        if (cityInfoBean.getRet() == App.successCode && cityInfoBean.getData().getCode() == 0) {
                            LogUtils.log("获取省市区地址成功");
                            cityList = cityInfoBean.getData().getInfo().getList();
                            if (needShowDlg) {
                                showAddressDialog();
                            }
                        }
                    }
                });
    }
}
