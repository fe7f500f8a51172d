/*
 * Shows the contract home screen: four counts (awaiting my approval, awaiting my signature,
 * created by me, drafts) and two status labels for the approval flow and seals, filled from one
 * JSON POST. loadData4 registers with EventBus and does the first fetch, and onRelease
 * unregisters. The tagged subscribers refetch on draft, status and login events and zero
 * everything on logout, but only while the fragment is visible and its view exists. Every click
 * first requires a stored access token, otherwise it opens LoginActivity. Valid clicks either
 * switch tabs in Main4ContractActivity or start a separate activity.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.DraftListActivity;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.MyCreateActivity;
import com.telnonia.aishuye.activity.SealListActivity;
import com.telnonia.aishuye.activity.Settings4ApprovalActivity;
import com.telnonia.aishuye.bean.GetDoContractCountBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 合同首页
 *
 */
public class Home4ContractFragment extends BaseFragment {

    /**
     * The count and status TextViews are written only by loadContractCount and resetCounts, and
     * the binder sets every one of these fields to null in unbind.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_look_all)
    LinearLayout mLlLookAll;
    @BindView(R.id.ll_wait_me_approval)
    LinearLayout ll_wait_me_approval;
    @BindView(R.id.ll_wait_me_sign)
    LinearLayout ll_wait_me_sign;
    @BindView(R.id.tv_wait_my_approval_count)
    TextView mTvWaitMyApprovalCount;
    @BindView(R.id.tv_wait_sign_self_count)
    TextView mTvWaitSignSelfCount;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_my_create_count)
    TextView mTvMyCreateCount;
    @BindView(R.id.ll_my_create)
    LinearLayout mLlMyCreate;
    @BindView(R.id.tv_my_drafts_count)
    TextView mTvMyDraftsCount;
    @BindView(R.id.ll_my_drafts)
    LinearLayout mLlMyDrafts;
    @BindView(R.id.tv_my_seal_control)
    TextView mTvMySealControl;
    @BindView(R.id.ll_seal_control)
    LinearLayout mLlSealControl;
    @BindView(R.id.tv_my_approval_settings)
    TextView mTvMyApprovalSettings;
    @BindView(R.id.ll_approval_settings)
    LinearLayout mLlApprovalSettings;

    @Override
    protected View getLayoutId() {
        // The view is inflated with a null parent, so any root attributes that need a parent's
        // LayoutParams are not applied here.
        return View.inflate(getContext(), R.layout.fragment_home_4_contract, null);
    }

    @Override
    protected void loadData4() {
        // This is paired with unregister in onRelease, and between the two calls the four tagged
        // @Subscriber methods below receive events.
        EventBus.getDefault().register(this);
        // This first fetch is not behind the visibility guard that the event handlers use.
        loadContractCount();
        //adjust status bar
        adjustStatusBar(mLlStatusBar);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "NOTIFY_REFRESH_DRAFT_LIST")
    public void onContractChange(String obj) {
        // Events that arrive while the fragment is hidden or before its view exists are dropped,
        // not queued.
        if (isVisibleToUser && isViewCreated) {
            loadContractCount();
        }
    }

    @Subscriber(tag = "NOTIFY_CONTRACT_STATUS_CHANGE")
    public void onContractStatusChange(String obj) {
        if (isVisibleToUser && isViewCreated) {
            loadContractCount();
        }
    }

    @Subscriber(tag = "NOTIFY_LOGIN")
    public void onLogin(String event) {
        if (isVisibleToUser && isViewCreated) {
            // The loading dialog is shown only on the login path; the other refresh events reload
            // silently.
            showLoadingDialog();
            loadContractCount();
        }
    }

    @Subscriber(tag = "NOTIFY_LOGOUT")
    public void onLogout(String event) {
        if (isVisibleToUser && isViewCreated) {
            // Logout only resets the labels locally and makes no network call.
            resetCounts();
        }
    }

    private void loadContractCount() {
        String url = "https://api.contract-app.example/api/Contract/GetDoContractCount";
        //request
        String toRequest = getParams();
        // The request body is the JSON string from getParams, sent as-is with upJson.
        PostRequest<String> request = OkGo.<String>post(url).upJson(toRequest);
        // The retry hook re-runs the whole request, but only while the host activity exists and is
        // not finishing.
        request.execute(new CustomStringCallBack(Home4ContractFragment.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // Any exception thrown while retrying is printed and swallowed, so the retry path
                // cannot crash the fragment.
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        loadContractCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String responseStr) {
                LogUtils.log("待处理合同统计: " + responseStr);
                GetDoContractCountBean getDoContractCountBean = App.getGson().fromJson(responseStr, GetDoContractCountBean.class);
                // Both checks must pass, outer ret equal to App.successCode and inner code 0;
                // otherwise no view changes and the previous values stay on screen.
                if (getDoContractCountBean.getRet() == App.successCode && getDoContractCountBean.getData().getCode() == 0) {
                    GetDoContractCountBean.DataBean.InfoBean infoBean = getDoContractCountBean.getData().getInfo();
                    int auditCount = infoBean.getAuditCount();
                    // Each count is shown as a plain decimal string, for example an auditCount of
                    // 3 becomes "3".
                    mTvWaitMyApprovalCount.setText(String.valueOf(auditCount));
                    int signCount = infoBean.getSignCount();
                    mTvWaitSignSelfCount.setText(String.valueOf(signCount));
                    int createCount = infoBean.getCreateCount();
                    mTvMyCreateCount.setText(String.valueOf(createCount));
                    int draftCount = infoBean.getDraftCount();
                    mTvMyDraftsCount.setText(String.valueOf(draftCount));
                    // The label starts empty and only state 0 maps to the not_set text, so any
                    // other state sets an empty label.
                    String sApprovalSettings = "";
                    switch (infoBean.getApprovalFlowState()) {
                        case 0:
                            //未设置
                            sApprovalSettings = getString(R.string.not_set);
                            break;
                    }
                    mTvMyApprovalSettings.setText(sApprovalSettings);
                    String sSealControl = "";
                    // Same mapping for the seal state: 0 gives the not_add text, any other value
                    // gives an empty label.
                    switch (infoBean.getSignetState()) {
                        case 0:
                            //未添加
                            sSealControl = getString(R.string.not_add);
                            break;
                    }
                    mTvMySealControl.setText(sSealControl);
                }
            }
        });
    }

    private void resetCounts() {
        // These are the same zeros and texts a response with state 0 would produce, so after
        // logout the screen matches an account with nothing set up.
        mTvWaitMyApprovalCount.setText(String.valueOf(0));
        mTvWaitSignSelfCount.setText(String.valueOf(0));
        mTvMyCreateCount.setText(String.valueOf(0));
        mTvMyDraftsCount.setText(String.valueOf(0));
        mTvMyApprovalSettings.setText(getString(R.string.not_set));
        mTvMySealControl.setText(getString(R.string.not_add));
    }

    @OnClick({R.id.iv_add, R.id.iv_back, R.id.ll_look_all, R.id.ll_wait_me_approval, R.id.ll_wait_me_sign, R.id.ll_my_create, R.id.ll_my_drafts, R.id.ll_seal_control, R.id.ll_approval_settings})
    public void onViewClicked(View view) {
        // A null or empty token sends the user to login and skips the action of the view that was
        // clicked.
        String ACCESS_TOKEN = SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", null);
        if (StringUtil.isNullOrEmpty(ACCESS_TOKEN)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add:
                ((Main4ContractActivity) getActivity()).showChooseFileDialog();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_look_all:
                ((Main4ContractActivity) getActivity()).selectTab(1);
                ((Main4ContractActivity) getActivity()).refreshContractFragment(0);
                break;
            case R.id.ll_wait_me_approval:
                ((Main4ContractActivity) getActivity()).selectTab(1);
                ((Main4ContractActivity) getActivity()).refreshContractFragment(1);
                break;
            case R.id.ll_wait_me_sign:
                ((Main4ContractActivity) getActivity()).selectTab(1);
                ((Main4ContractActivity) getActivity()).refreshContractFragment(3);
                break;
            case R.id.ll_my_create:
                startActivity(new Intent(getContext(), MyCreateActivity.class));
                break;
            case R.id.ll_my_drafts:
                startActivity(new Intent(getContext(), DraftListActivity.class));
                break;
            case R.id.ll_seal_control:
                startActivity(new Intent(getContext(), SealListActivity.class));
                break;
            case R.id.ll_approval_settings:
                // This reads the static userAuthInfo on Main4ContractActivity; when approvalFlow
                // is 0 a warning toast is shown and the settings screen is not opened.
                if (Main4ContractActivity.userAuthInfo.getApprovalFlow() == 0) {
                    ToastUtil.showResToast(App.getInstance(), R.string.warm_setting_approval);
                    return;
                }
                startActivity(new Intent(getContext(), Settings4ApprovalActivity.class));
                break;
            default:
                break;
        }
    }

}
