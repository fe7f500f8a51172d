/*
 * Collects the contract picture URLs and detail rows passed in the launching Intent, shows the
 * pictures in a list, and sends them to the server either as a new contract or as an edit of one
 * opened from the draft list, saved as a final contract or as a draft. loadData2 reads the extras
 * into fields. Each save button sets isDraft and a guard flag, then calls addContract or
 * editContract on a worker thread, chosen by isFromDraftList. Both methods post a JSON body with
 * OkGo and handle the reply on the main thread. The EventBus registration made in getLayoutId is
 * undone in onRelease.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.CreateContractOrSaveDraftAdapter;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.bean.DetailsBean;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 创建合同和保存草稿
 */
public class CreateContractOrSaveDraftActivity extends BaseActivity {
    /**
     * Guard against sending twice. It is set when either save button starts a request and cleared
     * only when the server returns a non-zero code or the request fails, so a successful save
     * leaves both buttons inert.
     */
    private boolean isSubmitting;
    /**
     * Chosen from the IS_FROM_DRAFT_LIST extra. It picks editContract over addContract and decides
     * whether closeDate, code and contractId are filled.
     */
    private boolean isFromDraftList;
    /**
     * Taken from the Keys.INTENT.isPicDraft extra. It is sent as FormatType 1 when true and 2 when
     * false, and it also decides how many activities are finished after a successful edit.
     */
    private boolean isFormatTypeOne;
    /**
     * Picture URLs joined with ';' with no trailing separator, built once in loadData2 and sent
     * unchanged by both requests.
     */
    private String fileUrl;
    /**
     * Only read from the Intent when isFromDraftList is true, which is also the only case in which
     * editContract, their sole user, is called.
     */
    private String closeDate;
    private String code;
    private String contractId;

    /**
     * Detail rows deserialized from the DETAILS_LIST extra and sent as the Details field of either
     * request.
     */
    private ArrayList<DetailsBean> details;
    private CreateContractOrSaveDraftAdapter adapter;
    /**
     * Set by the button that was pressed just before the request starts. It is read again on retry
     * and in the success handler to choose what happens next.
     */
    private boolean isDraft;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_save_draft)
    Button mBtnSaveDraft;
    @BindView(R.id.btn_save_contract)
    Button mBtnSaveContract;

    @Override
    public int getLayoutId() {
        // Registering here ties the subscription to layout setup, so the NOTIFY_COMPLETE_LOAD_PIC
        // event can reach onMessage; onRelease unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_create_contract_or_save_draft;
    }

    @Override
    public void loadData2() {
        // The dialog shown here is closed through onMessage when a NOTIFY_COMPLETE_LOAD_PIC event
        // arrives.
        showLoadingDialog();
        String stringExtra = getIntent().getStringExtra("PIC_LIST");
        Type contractPicListType = new TypeToken<ArrayList<ContractPicUrlBean>>() {
        }.getType();
        ArrayList<ContractPicUrlBean> list = App.getGson().fromJson(stringExtra, contractPicListType);
        StringBuilder sb = new StringBuilder();
        LogUtils.log("stringExtra: " + stringExtra);
        // An empty URL in the last slot is dropped before joining. For example, URLs "a", "b", ""
        // become the list [a, b], which both feeds the adapter and gives fileUrl "a;b".
        if (StringUtil.isNullOrEmpty(list.get(list.size() - 1).getPicUrl())) {
            list.remove(list.size() - 1);
        }
        for (ContractPicUrlBean s : list) {
            sb.append(s.getPicUrl());
            sb.append(";");
        }
        // Cuts off the ';' added after the last URL. This assumes at least one picture remains
        // after the removal above.
        fileUrl = sb.substring(0, sb.length() - 1);

        String stringExtra1 = getIntent().getStringExtra("DETAILS_LIST");
        Type listType = new TypeToken<ArrayList<DetailsBean>>() {
        }.getType();
        details = App.getGson().fromJson(stringExtra1, listType);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same trimmed list whose URLs make up fileUrl, so what is shown
        // matches what is sent.
        adapter = new CreateContractOrSaveDraftAdapter(R.layout.item_create_contract_or_save_draft, list);
        mRecyclerView.setAdapter(adapter);

        isFromDraftList = getIntent().getBooleanExtra("IS_FROM_DRAFT_LIST", false);
        isFormatTypeOne = getIntent().getBooleanExtra(Keys.INTENT.isPicDraft, false);

        // Editing needs the existing contract's id, code and close date. These extras are only
        // read in this branch, so for a new contract the three fields stay null.
        if (isFromDraftList) {
            mTvTitle.setText(getString(R.string.edit_contract));
            closeDate = getIntent().getStringExtra(Keys.INTENT.closeDate);
            code = getIntent().getStringExtra(Keys.INTENT.contractCode);
            contractId = getIntent().getStringExtra("CONTRACT_ID");
        }
    }

    @OnClick({R.id.btn_save_contract, R.id.btn_save_draft, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_contract:
                // Both buttons take the same path and differ only in isDraft. The flag check drops
                // taps made while a request is still running.
                if (!isSubmitting) {
                    isSubmitting = true;
                    isDraft = false;
                    showLoadingDialog();
                    // Building the parameters and starting the request happen off the main thread.
                    // Every UI change from the reply is pushed back with runOnUiThread in the
                    // response handlers.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CreateContractOrSaveDraftActivity reference = new WeakReference<>(CreateContractOrSaveDraftActivity.this).get();
                            if (reference.isFromDraftList) {
                                reference.editContract();
                            } else {
                                reference.addContract();
                            }
                        }
                    }).start();
                }
                break;
            case R.id.btn_save_draft:
                if (!isSubmitting) {
                    isSubmitting = true;
                    isDraft = true;
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CreateContractOrSaveDraftActivity reference = new WeakReference<>(CreateContractOrSaveDraftActivity.this).get();
                            if (reference.isFromDraftList) {
                                reference.editContract();
                            } else {
                                reference.addContract();
                            }
                        }
                    }).start();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds the create request from the fields loaded in loadData2 plus the CONTRACT_NAME and
     * CONTRACT_TYPE_ID extras, the stored ACCESS_TOKEN and APP_ID. buildParams turns the map into
     * the JSON body.
     */
    private void addContract() {
        CreateContractOrSaveDraftActivity activity = new WeakReference<>(CreateContractOrSaveDraftActivity.this).get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Details", activity.details);
        params.put("FileUrl", fileUrl);
        params.put("VoucherName", getIntent().getStringExtra("CONTRACT_NAME"));
        params.put("FormatType", isFormatTypeOne ? 1 : 2);
        params.put("ContactClassId", getIntent().getStringExtra("CONTRACT_TYPE_ID"));
        params.put("IsDraft", activity.isDraft);
        String accessToken = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
        params.put("Access_Token", accessToken);
        params.put("appId", appId);
        String json4OkGo = buildParams(params);
        // 日志中隐藏 Access_Token
        String json4Log = accessToken == null || accessToken.isEmpty()
                ? json4OkGo : json4OkGo.replace(accessToken, "***");
        LogUtils.log("创建合同或保存草稿json4OkGo: " + json4Log);
        OkGo.<String>post("https://api.contract-app.example/api/Contract/Add")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(CreateContractOrSaveDraftActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                try {
                                    if (CreateContractOrSaveDraftActivity.this != null &&
                                            !CreateContractOrSaveDraftActivity.this.isFinishing()) {
                                        addContract();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(final String response) {
                        // The reply is parsed and acted on inside runOnUiThread because it shows
                        // toasts and may start an activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.log("创建合同或保存草稿: " + response);
                                ResponseBean data =
                                        App.getGson().fromJson(response, ResponseBean.class);
                                // Success needs both the outer ret to equal App.successCode and
                                // the inner data code to be 0. A non-zero inner code shows the
                                // server message and re-enables the buttons.
                                if (data.getRet() == App.successCode) {
                                    if (data.getData().getCode() == 0) {
                                        ToastUtil.showTextToast(getApplicationContext(),
                                                data.getData().getMsg());
                                        // After closing screens, the event tags tell other screens
                                        // that a contract changed. A draft then opens
                                        // DraftListActivity, while a final contract posts 1 with
                                        // the NOTIFY_MAIN_TAB tag.
                                        App.getInstance().finishActivitiesUpTo(3);
                                        CreateContractOrSaveDraftActivity reference = new WeakReference<>(CreateContractOrSaveDraftActivity.this).get();
                                        EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                                        if (reference.isDraft) {
                                            reference.startActivity(new Intent(reference, DraftListActivity.class));
                                        } else {
                                            EventBus.getDefault().post(1, "NOTIFY_MAIN_TAB");
                                        }
                                    } else {
                                        isSubmitting = false;
                                        ToastUtil.showTextToast(getApplicationContext(),
                                                data.getData().getMsg());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                        // Clearing the guard after the base class handles the error lets the user
                        // press a save button again.
                        isSubmitting = false;
                    }
                });
    }

    /**
     * Builds the edit request. It is reached only when isFromDraftList is true, so Id, Code and
     * CloseDate carry the values read from the Intent. FormatType, Details and FileUrl are sent
     * the same way as in addContract.
     */
    private void editContract() {
        CreateContractOrSaveDraftActivity activity = new WeakReference<>(CreateContractOrSaveDraftActivity.this).get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", activity.contractId);
        params.put("VoucherName", getIntent().getStringExtra("CONTRACT_NAME"));
        params.put("Code", activity.code);
        params.put("CloseDate", activity.closeDate);
        params.put("ContactClassId", getIntent().getStringExtra("CONTRACT_TYPE_ID"));
        params.put("IsDraft", activity.isDraft);
        params.put("Details", activity.details);
        params.put("FileUrl", fileUrl);
        params.put("FormatType", isFormatTypeOne ? 1 : 2);

        String json4OkGo = buildParams(params);
        LogUtils.log("编辑合同或保存草稿json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.contract-app.example/api/Contract/Edit")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(CreateContractOrSaveDraftActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                try {
                                    if (
                                            CreateContractOrSaveDraftActivity.this != null
                                                    && !CreateContractOrSaveDraftActivity.this.isFinishing()) {
                                        editContract();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.log("编辑合同或保存草稿: " + response);
                                ResponseBean data =
                                        App.getGson().fromJson(response, ResponseBean.class);
                                if (data.getRet() == App.successCode) {
                                    if (data.getData().getCode() == 0) {
                                        ToastUtil.showTextToast(getApplicationContext(),
                                                data.getData().getMsg());
                                        // A successful edit asks the draft list to refresh. It
                                        // then passes 3 to finishActivitiesUpTo for picture-format
                                        // contracts and 2 for others.
                                        EventBus.getDefault().post("", "NOTIFY_REFRESH_DRAFT_LIST");
                                        if (isFormatTypeOne) {
                                            App.getInstance().finishActivitiesUpTo(3);
                                        } else {
                                            App.getInstance().finishActivitiesUpTo(2);
                                        }
                                    } else {
                                        isSubmitting = false;
                                        ToastUtil.showTextToast(getApplicationContext(),
                                                data.getData().getMsg());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                        // Same reset as in addContract, so a failed edit can be resubmitted.
                        isSubmitting = false;
                    }
                });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Pairs with the register call in getLayoutId so this activity stops receiving EventBus
        // events once it is released.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "NOTIFY_COMPLETE_LOAD_PIC")
    public void onMessage(boolean isLoaded) {
        hideLoadingDialog(isLoaded);
    }
}
