/*
 * Lets the user create a new multi-unit measurement group, or edit an existing one, with one main
 * unit and a list of secondary units, each holding a conversion rate to the main unit. Startup
 * reads the METERING_ID extra to pick add or edit mode, checks the matching permission on the
 * server, then builds the list (edit mode loads it first). Secondary units are kept in detailList
 * and changed through a dialog that is rebuilt on every opening. On save, the main unit is put in
 * front of those rows and the group is posted as JSON.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.AddOrEditMultiMeteringAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddOrEditMultiMeteringJsonBean;
import com.telnonia.aishuye.bean.MultiMeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.UserInfoBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class AddOrEditMultiMeteringActivity extends BaseActivity {

    /**
     * Group id passed in the intent; null or empty means a new group is being created.
     */
    String meteringId;
    private boolean isAddMode;
    /**
     * Secondary units only; the main unit is never stored here and is prepended as a separate
     * entry when saving.
     */
    private ArrayList<AddOrEditMultiMeteringJsonBean.DetailsBean> detailList;
    /**
     * Static and public, so its value outlives this screen; it is refreshed from the main-name
     * field by the text watchers and from the server response in edit mode.
     */
    public static String mainUnitName;
    private AddOrEditMultiMeteringAdapter adapter;
    /**
     * Group fields and main-unit id and ts below are filled only by loadUnitGroup in edit mode,
     * and are sent back unchanged in an update request.
     */
    private String unitGroupName;
    private String unitGroupId;
    private String unitGroupTs;
    private String mainUnitTs;
    private String mainUnitId;
    private String unitGroupRemark;
    private Dialog unitDialog;
    private EditText unitNameEdit;
    private EditText rateEdit;
    private TextView explainView;
    /**
     * Position in detailList of the row being edited; it is only read while editingDetail is true.
     */
    private int editIndex;
    /**
     * Chooses whether the dialog's confirm button changes the row at editIndex or appends a new
     * row; set before each showUnitDialog call.
     */
    private boolean editingDetail;


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    @BindView(R.id.et_group_name)
    EditText mEtGroupName;
    @BindView(R.id.et_main_name)
    EditText mEtMainName;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_metering;
    }

    /**
     * 刷新列表
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new AddOrEditMultiMeteringAdapter(
                    R.layout.item_add_or_edit_multi_metering_list, detailList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Tapping a row's content opens the dialog prefilled from that row;
                        // editIndex must be set before showUnitDialog, because the dialog view
                        // reads it while being built.
                        case R.id.ll_content:
                            editIndex = position;
                            editingDetail = true;
                            showUnitDialog();
                            break;
                        case R.id.tv_delete:
                            // Deleting closes any open swipe row so that no row keeps a revealed
                            // delete button once positions shift after the removal.
                            detailList.remove(position);
                            SwipeLayoutManager.getInstance().closeCurrent();
                            AddOrEditMultiMeteringActivity.this.adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early if the dialog is already visible, so a second tap cannot stack dialogs.
     */
    private void showUnitDialog() {
        if (unitDialog != null && unitDialog.isShowing()) {
            return;
        }
        // The dialog is nulled in its own dismiss listener, so each opening builds a fresh view
        // that picks up the current editingDetail and editIndex.
        if (unitDialog == null) {
            // unitDialog must be assigned before createDialogView runs, because that method sets
            // the dismiss listener on it.
            unitDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = unitDialog.getWindow();
            window.setContentView(createDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            unitDialog.setCancelable(true);
        }
        unitDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_add:
                // A main unit name is required before any secondary unit can be added, since each
                // rate is stated in terms of it.
                String s = mEtMainName.getText().toString();
                if (StringUtil.isNullOrEmpty(s)) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_main_unit));
                } else {
                    // Clearing the flag makes the dialog open empty and its confirm button append
                    // a new row.
                    editingDetail = false;
                    showUnitDialog();
                }
                break;
            case R.id.tv_save:
                String name = mEtGroupName.getText().toString();
                if (StringUtil.isNullOrEmpty(name)) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_unit_group_name));
                    return;
                }
                String main = mEtMainName.getText().toString();
                if (StringUtil.isNullOrEmpty(main)) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_main_unit));
                    return;
                }
                // Only the two name fields are checked here; an empty secondary-unit list is still
                // submitted.
                saveUnitGroup(isAddMode);
                break;
        }
    }

    /**
     * 判断是否有增加权限
     */
    private void checkAddPermission() {
        // Queries the add permission. An expired token is refreshed once and the check is then
        // rerun; otherwise the reply picks which of the form or the no-permission panel is
        // visible.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.shop.example/api/UnitGroup/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body().getRet() == App.errorCode) {
                        //token过期,重新获取并刷新列表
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
                                    // Requests queued while the token was stale are replayed
                                    // before this check runs again.
                                    App.getInstance().retryRequests();
                                    checkAddPermission();
                                }
                            });
                        }
                    } else {
                        //已经是最新token
                        hideLoadingDialog(false);
                        // The reply is stored on MainActivity, and the form is only set up when
                        // the permission flag is true.
                        MainActivity.unitGroupNewAuth = response.body();
                        boolean hasAuth = MainActivity.unitGroupNewAuth.getData().getInfo().isHasAuth();
                        mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                        mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                        if (hasAuth) {
                            setupView(meteringId);
                        }
                    }
                }, e -> { e.printStackTrace(); hideLoadingDialog(false); });
    }

    /**
     * 判断是否有编辑权限
     */
    private void checkEditPermission() {
        // Same flow as checkAddPermission, but against the edit-permission endpoint, storing the
        // reply in MainActivity.unitGroupEditAuth.
        showLoadingDialog();
        RequestUtil.getPermission("http://api.shop.example/api/UnitGroup/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body().getRet() == App.errorCode) {
                        //token过期,重新获取并刷新列表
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
                                    checkEditPermission();
                                }
                            });
                        }
                    } else {
                        //已经是最新token
                        hideLoadingDialog(false);
                        MainActivity.unitGroupEditAuth = response.body();
                        boolean hasAuth = MainActivity.unitGroupEditAuth.getData().getInfo().isHasAuth();
                        mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                        mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                        if (hasAuth) {
                            setupView(meteringId);
                        }
                    }
                }, e -> { e.printStackTrace(); hideLoadingDialog(false); });
    }

    /**
     * Builds the secondary-unit dialog. It prefills from detailList when editing, keeps a live
     * explanation line in the form "1<unit>=<rate><main unit>", and checks the input on confirm.
     */
    private View createDialogView() {
        View headerView = View.inflate(this, R.layout.dialog_second_unit, null);
        unitNameEdit = headerView.findViewById(R.id.et_unit_name);
        rateEdit = headerView.findViewById(R.id.et_conversion_rate);
        explainView = headerView.findViewById(R.id.tv_explain);
        if (editingDetail) {
            AddOrEditMultiMeteringJsonBean.DetailsBean detail = detailList.get(editIndex);
            String name = detail.getName();
            double changeRate = detail.getChangeRate();
            unitNameEdit.setText(name);
            rateEdit.setText(StringUtil.formatDecimal(changeRate));
            // The field gets the formatted rate, but the explanation concatenates the raw double,
            // so a rate of 12 shows as "1box=12.0pcs".
            explainView.setText("1" + name + "=" + changeRate + mainUnitName);
            unitNameEdit.setSelection(name.length());
        }
        unitNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = unitNameEdit.getText().toString();
                String rate = rateEdit.getText().toString();
                // Rebuilds the explanation from both fields, e.g. unit box, rate 12, main pcs
                // gives "1box=12pcs"; the cursor is moved to the end of the name.
                explainView.setText("1" + name + "=" + rate + mainUnitName);
                unitNameEdit.setSelection(name.length());
            }
        });

        rateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dotIndex = text.indexOf(".");
                int lengthAfterDot = text.length() - dotIndex - 1;
                // Applies only when a dot follows at least one digit and more than two digits come
                // after it. For "1.234" the dot index is 1 and 3 digits follow, so the character
                // at index 4 is deleted, leaving "1.23".
                boolean keyPointIn2 = dotIndex > 0 && lengthAfterDot > 2;
                if (keyPointIn2) {
                    // keep at most two decimal places
                    text = s.delete(dotIndex + 3, dotIndex + 4).toString();
                }
                // An empty rate leaves the previous explanation in place. The main unit name is
                // reread from its field first so that the line uses the current name.
                if (!StringUtil.isNullOrEmpty(text)) {
                    mainUnitName = mEtMainName.getText().toString();
                    String name = unitNameEdit.getText().toString();
                    explainView.setText("1" + name + "=" + text + mainUnitName);
                }
            }
        });

        // Opens the soft keyboard for the unit name field after 200 ms; the task runs on the
        // Timer's own thread, not the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WeakReference<AddOrEditMultiMeteringActivity> reference = new WeakReference<>(AddOrEditMultiMeteringActivity.this);
                AddOrEditMultiMeteringActivity currentActivity = reference.get();
                InputMethodManager inputMethodManager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(currentActivity.unitNameEdit, 0);
            }
        }, 200);


        headerView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitDialog.dismiss();
            }
        });

        headerView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = unitNameEdit.getText().toString();
                // Checks in order that the name is not empty, that the rate is not empty or just
                // ".", and that the rate is not zero; "0.00" parses to 0 and is rejected.
                if (StringUtil.isNullOrEmpty(name)) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_unit_name));
                } else {
                    String rate = rateEdit.getText().toString();
                    if (StringUtil.isNullOrEmpty(rate) || ".".equals(rate)) {
                        ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_conversion_rate));
                    } else {
                        double tempRate = Double.valueOf(rate);
                        if (tempRate == 0) {
                            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.not_zero_conversion_rate));
                        } else {
                            // The stored description is the text shown in the explanation line at
                            // confirm time, so it matches what the user saw.
                            String explain = explainView.getText().toString();
                            // Editing changes the existing bean in place, so any id, ts and group
                            // id it got from the server stay in the update request.
                            if (editingDetail) {
                                AddOrEditMultiMeteringJsonBean.DetailsBean detail = detailList.get(editIndex);
                                detail.setName(name);
                                detail.setChangeRate(Double.valueOf(rate));
                                detail.setIsMainUnit(false);
                                detail.setIsSingleUnit(false);
                                detail.setChangeDesc(explain);
                            } else {
                                AddOrEditMultiMeteringJsonBean.DetailsBean detail = new AddOrEditMultiMeteringJsonBean.DetailsBean();
                                detail.setName(name);
                                detail.setIsMainUnit(false);
                                detail.setIsSingleUnit(false);
                                detail.setChangeRate(Double.valueOf(rate));
                                detail.setChangeDesc(explain);
                                detailList.add(detail);
                            }
                            //刷新列表
                            refreshAdapter();
                            unitDialog.dismiss();
                        }
                    }
                }
            }
        });
        unitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Nulling here makes showUnitDialog build a new dialog and view next time; the
                // soft keyboard is hidden as the dialog closes.
                unitDialog = null;
                hideSoftInput();
            }
        });
        return headerView;
    }

    @Override
    public void loadData2() {
        // An empty or missing extra selects add mode; the chosen mode also decides which endpoint
        // saveUnitGroup posts to.
        meteringId = getIntent().getStringExtra("METERING_ID");
        isAddMode = StringUtil.isNullOrEmpty(meteringId);
//检查对应的权限,如果有权限才继续加载
        if (isAddMode) {
            checkAddPermission();
        } else {
            checkEditPermission();
        }
    }

    /**
     * @param id 获取对应多计量单位信息
     */
    private void loadUnitGroup(final String id) {
        // Posts the group id and rebuilds the form from the reply. The retry callback reloads the
        // same id only while the activity is not finishing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", id);
        String json = buildParams(params);
        LogUtils.log("对应id的多剂量信息json4OkGo: " + json);
        ((PostRequest) OkGo.post("http://api.shop.example/api/UnitGroup/ById").upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (AddOrEditMultiMeteringActivity.this != null && !AddOrEditMultiMeteringActivity.this.isFinishing()) {
                                loadUnitGroup(id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("对应id的多剂量信息: " + s);
                        MultiMeteringBean bean = App.getGson().fromJson(s, MultiMeteringBean.class);
                        // Fields change only when both the outer ret and the inner code report
                        // success; any other reply leaves the form empty.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                List<MultiMeteringBean.DataBean.InfoBean.DetailsBean> details;
                                MultiMeteringBean.DataBean.InfoBean info = bean.getData().getInfo();
                                unitGroupId = info.getId();
                                unitGroupName = info.getName();
                                unitGroupTs = info.getTs();
                                mEtGroupName.setText(unitGroupName);
                                details = info.getDetails();
                                // A new list replaces detailList, and main-unit entries are left
                                // out of it: their name goes to the main-name field and their id
                                // and ts are kept for the update.
                                detailList = new ArrayList<>();
                                for (MultiMeteringBean.DataBean.InfoBean.DetailsBean detail : details) {
                                    boolean mainUnit = detail.isMainUnit();
                                    String name = detail.getName();
                                    if (mainUnit) {
                                        mainUnitName = name;
                                        mEtMainName.setText(name);
                                        mEtMainName.setSelection(name.length());
                                        mainUnitId = detail.getId();
                                        mainUnitTs = detail.getTs();
                                    } else {
                                        // Copies each secondary unit, including its id, ts and
                                        // group id, so that the server can match the rows when
                                        // they are sent back in an update.
                                        AddOrEditMultiMeteringJsonBean.DetailsBean detailsBean = new AddOrEditMultiMeteringJsonBean.DetailsBean();
                                        detailsBean.setIsSingleUnit(false);
                                        detailsBean.setIsMainUnit(false);
                                        detailsBean.setChangeDesc(detail.getChangeDesc());
                                        detailsBean.setChangeRate(detail.getChangeRate());
                                        detailsBean.setId(detail.getId());
                                        detailsBean.setTs(detail.getTs());
                                        detailsBean.setUnitGroupId(detail.getUnitGroupId());
                                        detailsBean.setName(name);
                                        detailList.add(detailsBean);
                                    }
                                }
                                refreshAdapter();
                            }
                        }
                    }
                });
    }

    /**
     * Runs only after permission is granted. It sets up a vertical list, and then loads the group
     * in edit mode or starts an empty list in add mode.
     */
    private void setupView(String meteringId) {
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        if (!isAddMode) {
            loadUnitGroup(meteringId);
        } else {
            detailList = new ArrayList<>();
        }

        mEtMainName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the static mainUnitName in step with the field and rebinds rows. An empty
                // field leaves the previous name in place, so clearing the field does not blank
                // it.
                String mainUnitName1 = s.toString();
                if (!StringUtil.isNullOrEmpty(mainUnitName1)) {
                    mainUnitName = mainUnitName1;
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 提交多计量
     */
    private void saveUnitGroup(boolean isAdd) {
        // Builds the request body under the key "info". The add and update endpoints differ, and
        // only an update carries ids and timestamps.
        HashMap<String, Object> params = new HashMap<>();

        String url = "";
        if (isAdd) {
            //增加
            url = "http://api.shop.example/api/UnitGroup/Insert";
        } else {
            //编辑
            url = "http://api.shop.example/api/UnitGroup/Update";
        }

        AddOrEditMultiMeteringJsonBean bean = new AddOrEditMultiMeteringJsonBean();
        bean.setName(mEtGroupName.getText().toString());

        // A copy is sent, so putting the main unit first does not change detailList; e.g. rows
        // [box, case] are sent as [main, box, case].
        ArrayList<AddOrEditMultiMeteringJsonBean.DetailsBean> details = new ArrayList<>();
        details.addAll(detailList);
        // The main unit carries no rate or description; its name is always taken from the field at
        // save time, not from mainUnitName.
        AddOrEditMultiMeteringJsonBean.DetailsBean mainUnit = new AddOrEditMultiMeteringJsonBean.DetailsBean();
        mainUnit.setName(mEtMainName.getText().toString());
        mainUnit.setIsMainUnit(true);
        mainUnit.setIsSingleUnit(false);
        if (!isAdd) {
            mainUnit.setTs(mainUnitTs);
            mainUnit.setUnitGroupId(unitGroupId);
            mainUnit.setId(mainUnitId);
            bean.setTs(unitGroupTs);
            bean.setId(unitGroupId);
        }
        details.add(0, mainUnit);
        bean.setDetails(details);

        params.put("info", bean);

        String json = buildParams(params);
        LogUtils.log("增加或编辑多剂量json4OkGo: " + json);
        ((PostRequest) OkGo.post(url).upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // The retry repeats the save with the same mode only while the
                            // activity is still open.
                            if (AddOrEditMultiMeteringActivity.this != null && !AddOrEditMultiMeteringActivity.this.isFinishing()) {
                                saveUnitGroup(isAdd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("增加或编辑多剂量: " + isAdd + "......" + s);
                        UserInfoBean userInfoBean = App.getGson().fromJson(s, UserInfoBean.class);
                        // On success the metering list is told to refresh and the server message
                        // is shown. The screen closes only when the inner code is 0, so a rejected
                        // save keeps the form open with the message shown.
                        if (userInfoBean.getRet() == App.successCode) {
                            EventBus.getDefault().post("AddOrEditMultiMeteringActivity", "NOTIFY_REFRESH_METERING_LIST");
                            ToastUtil.showTextToast(App.getInstance(), userInfoBean.getData().getMsg());
                            if (userInfoBean.getData().getCode() == 0) {
                                hideSoftInput();
                                finish();
                            }
                        }
                    }
                });
    }

}
