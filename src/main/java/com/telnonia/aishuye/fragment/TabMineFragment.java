/*
 * Shows the signed-in user's profile tab: company name, account mobile, email and an unread notice
 * badge, with entries for password change, contacts, messages, notices, feedback, the two
 * agreement pages and logout. The profile comes either from a serializable InfoBean in the
 * fragment arguments or from a JSON POST request; on success it is saved with DBUtils and SPUtils
 * and then written to the views by bindUserInfo. loadData4 chooses the source with the dataLoaded
 * and needReload flags. EventBus events tagged NOTIFY_LOGIN, NOTIFY_LOGOUT and NOTIFY_READ_MESSAGE
 * refetch or blank the profile; registration happens in onCreate and unregistration in onRelease.
 * Logout clears the stored session, deletes the cached InfoBean, broadcasts NOTIFY_LOGOUT and
 * restarts MainActivity in a fresh task.
 */
package com.telnonia.aishuye.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.ChangePswOfGetSmsCodeActivity;
import com.telnonia.aishuye.activity.ContactListActivity;
import com.telnonia.aishuye.activity.FeedbackActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.activity.MessageActivity;
import com.telnonia.aishuye.activity.NotifyActivity;
import com.telnonia.aishuye.activity.XieyiActivity;
import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.bean.UserInfoBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.DBUtils;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的
 */

public class TabMineFragment extends BaseFragment {
    @BindView(R.id.iv_head_pic)
    ImageView mIvHeadPic;
    @BindView(R.id.tv_user_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.rl_change_psw)
    RelativeLayout mRlChangePsw;
    @BindView(R.id.rl_contact)
    RelativeLayout mRlContact;
    @BindView(R.id.tv_nothing)
    TextView mTvNothing;
    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_notice)
    RelativeLayout mRlNotice;
    @BindView(R.id.rl_feedback)
    RelativeLayout mRlFeedback;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * Created lazily and reused; both dialog buttons set it back to null, so the next
     * showLogoutDialog builds a new dialog.
     */
    private Dialog logoutDialog;
    /**
     * Profile taken from the arguments or the server response; bindUserInfo reads it and needs it
     * to be non-null.
     */
    private InfoBean userInfo;
    /**
     * Only bindUserInfo sets it to true and only logout clears it; while it is true, loadData4
     * loads nothing.
     */
    private boolean dataLoaded;//用户信息是否已拉取过
    /**
     * Read from stored preferences in loadData4 and overwritten by bindUserInfo; sent to the
     * password change screen as the account.
     */
    private String mobile;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYszc)
    TextView tvYszc;
    /**
     * Set when a login event arrives before the view exists. It makes loadData4 fetch from the
     * server even if the arguments carry a profile, and a successful fetch clears it.
     */
    private boolean needReload;

    /**
     * Expects the host activity to be MainActivity, because it casts getActivity() to call
     * showNotifyDot and switchTab.
     */
    private void logout() {
        // Reset first so that the next loadData4 loads the profile again instead of skipping.
        dataLoaded = false;
        mTvMessageCount.setVisibility(View.INVISIBLE);
        // Clears every session key that bindUserInfo and the login flow store; KEY_USER_ACCOUNT
        // becomes "" rather than null, and TIME_OUT_MILLIS becomes 0.
        SPUtils.putString(App.getInstance(), "KEY_COMPANY_NAME", null);
        SPUtils.putString(App.getInstance(), Keys.SP_KEY.uniqCode, null);
        SPUtils.putString(App.getInstance(), "KEY_USER_PHONE", null);
        SPUtils.putString(App.getInstance(), "KEY_USER_EMAIL", null);
        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", null);
        SPUtils.putString(App.getInstance(), "KEY_USER_ACCOUNT", "");
        SPUtils.putString(App.getInstance(), "APP_ID", null);
        SPUtils.putString(App.getInstance(), Keys.SP_KEY.userId, null);
        SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", 0L);
        // The database row exists only if a profile was loaded, so deletion is skipped when none
        // was.
        if (userInfo != null) {
            DBUtils.deleteInfoBean(userInfo);
        }
        mTvMessageCount.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).showNotifyDot(false);
        mTvCompanyName.setText("");
        mTvAccount.setText("账号:");
        mTvEmail.setText("邮箱:");
        LogUtils.log("用户信息已清空");
        // This fragment is registered for this tag too, so its own onLogout also runs and blanks
        // the views again.
        EventBus.getDefault().post("", "NOTIFY_LOGOUT");
        ((MainActivity) getActivity()).switchTab(0);
        // After MainActivity switches to the first tab, CLEAR_TASK combined with NEW_TASK finishes
        // every activity in the task and starts MainActivity as the new root.
        startActivity(new Intent(getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Posts getParams() as JSON, then handles the reply in handleResponse. The profile is stored
     * and bound only when ret equals App.successCode and the data code is 0. Any other data code
     * shows the server's message as a toast, and a different ret does nothing here.
     */
    private void fetchUserInfo() {
        showLoadingDialog();
        ((PostRequest) OkGo.post("http://api.bookapp.example/api/UserInfo/GetUserInfo")
                .upJson(getParams()))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // A retry is issued only while the host activity exists and is not
                            // finishing, so a retry does not run against a detached fragment; any
                            // exception is printed rather than thrown.
                            if (getActivity()!=null&&!getActivity().isFinishing()) {
                                fetchUserInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        Logger.d((Object) ("http://api.bookapp.example/api/UserInfo/GetUserInfo,TabMineFragment获取用户信息: " + response));
                        UserInfoBean bean = App.getGson().fromJson(response, UserInfoBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // A successful fetch satisfies any reload that onLogin deferred.
                                needReload=false;
                                userInfo = bean.getData().getInfo();
                                // Saved before binding; logout later deletes this same object.
                                DBUtils.saveInfoBean(userInfo);
                                bindUserInfo();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(),bean.getData().getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Builds the confirm layout. Both buttons dismiss the dialog and null the field, and the
     * confirm button runs logout before dismissing.
     */
    private View createLogoutDialogView() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_confirm_logout);
        TextView btnConfirmLogout = (TextView) dialogView.findViewById(R.id.tv_right_button);//确定
        btnConfirmLogout.setText(R.string.confirm_logout);
        View btnCancel = dialogView.findViewById(R.id.tv_left_button);//取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
                logoutDialog = null;
            }
        });
        btnConfirmLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
                logoutDialog.dismiss();
                logoutDialog = null;
            }
        });
        return dialogView;
    }

    private void showLogoutDialog() {
        // Prevents a second show while the dialog is already on screen.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            return;
        }
        // A dialog dismissed some other way (for example the back key) keeps the field set and is
        // shown again as is.
        if (logoutDialog == null) {
            logoutDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);//创建Dialog并设置样式主题
            Window win = logoutDialog.getWindow();
            win.setContentView(createLogoutDialogView());//设置弹窗内容
            // A transparent window background lets only the layout's own drawn shape appear,
            // centred on screen.
            win.setBackgroundDrawableResource(android.R.color.transparent);
            win.setGravity(Gravity.CENTER);
        }
        logoutDialog.show();
    }

    /**
     * Returns the profile views to their label-only state without touching stored data; onLogout
     * uses it.
     */
    private void resetUserViews() {
        mTvMessageCount.setVisibility(View.INVISIBLE);
        mTvCompanyName.setText("");
        mTvAccount.setText("账号:");
        mTvEmail.setText("邮箱:");
    }

    /**
     * Writes userInfo to the views and preferences; the precondition is a non-null userInfo and a
     * MainActivity host.
     */
    private void bindUserInfo() {
        int noticeCount = userInfo.getNoticeCount();
        if (noticeCount > 0) {
            mTvMessageCount.setVisibility(View.VISIBLE);
            // Two-digit counts get a smaller font: a count of 9 is drawn at 12sp, while 10 or more
            // is drawn at 10sp.
            mTvMessageCount.setTextSize(noticeCount >= 10 ? 10 : 12);
            mTvMessageCount.setText(String.valueOf(noticeCount));
            ((MainActivity) getActivity()).showNotifyDot(true);
        } else {
            // With no unread notices, both the badge and MainActivity's notify dot are hidden.
            mTvMessageCount.setVisibility(View.INVISIBLE);
            ((MainActivity) getActivity()).showNotifyDot(false);
        }
        String companyName = userInfo.getCompanyName();
        String userName = userInfo.getUserName();
        String email = userInfo.getEmail();
        mobile = userInfo.getMobile();
        mTvCompanyName.setText(companyName);
        mTvAccount.setText(String.format("账号:%s", mobile));
        mTvEmail.setText(String.format("邮箱:%s", email));
        // Stores the same keys that logout clears; the user name is saved under KEY_USER_ACCOUNT.
        SPUtils.putString(App.getInstance(), Keys.SP_KEY.userId, userInfo.getId());
        SPUtils.putString(App.getInstance(), "KEY_COMPANY_NAME", companyName);
        SPUtils.putString(App.getInstance(), "KEY_USER_ACCOUNT", userName);
        SPUtils.putString(App.getInstance(), "KEY_USER_PHONE", userInfo.getMobile());
        // Marks the profile as loaded, so loadData4 will not load it again until logout.
        dataLoaded = true;
    }

    private void resetUserInfoViews() {
        mTvMessageCount.setVisibility(View.INVISIBLE);
        mTvCompanyName.setText("");
        mTvAccount.setText("账号:");
        mTvEmail.setText("邮箱:");
    }

    /**
     * Base fragment load hook. It pads the status bar area and restores the stored mobile, then
     * loads the profile only if none is bound yet. Example: opened with a userInfo argument and no
     * pending login, it binds without a request; after NOTIFY_LOGIN arrived with no view,
     * needReload forces a fetch.
     */
    @Override
    protected void loadData4() {
        adjustStatusBar(mLlStatusBar);
        // Defaults to "" when no phone is stored, so the password screen then receives an empty
        // account.
        mobile = SPUtils.getString2(App.getInstance(), "KEY_USER_PHONE", "");
        if (!dataLoaded) {
            boolean fetchInfo = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                userInfo = (InfoBean) arguments.getSerializable("userInfo");
                if (userInfo != null) {
                    fetchInfo = false;
                }
            }
            // Binding from arguments needs both a supplied profile and no pending reload; every
            // other case fetches.
            if (!fetchInfo&&!needReload) {
                bindUserInfo();
            } else {
                fetchUserInfo();
            }
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Matches the registration in onCreate, so events stop reaching this fragment after
        // release.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_tab_mine, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, before the view is created, means events can arrive while
        // isViewCreated is false; the handlers check for that.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches at once when the view exists. Otherwise it defers by setting needReload, which
     * loadData4 honours later.
     */
    @Subscriber(tag = "NOTIFY_LOGIN")
    public void onLogin(String needLogin) {
        LogUtils.log("登录成功isPrepared: " + isViewCreated);
        if (isViewCreated) {
            showLoadingDialog();
            fetchUserInfo();
        }else {
            needReload=true;
        }
    }

    @Subscriber(tag = "NOTIFY_LOGOUT")
    public void onLogout(String empty) {
        // Skipped before the view exists; logout already resets the views itself on its own path.
        if (isViewCreated) {
            resetUserViews();
        }
    }

    @Subscriber(tag = "NOTIFY_READ_MESSAGE")
    public void onMessageCountChange(String empty) {
        //是否显示对用户自动可见，是否完成了必要的初始化操作
        if (isVisibleToUser && isViewCreated) {
            // Refetches so the badge shows the new unread count. A hidden tab does not refetch and
            // queues nothing, so the count is refreshed only by a later load or event.
            showLoadingDialog();
            fetchUserInfo();
        }
    }

    /**
     * Dispatches by view id. The password screen gets the current mobile, both agreement links
     * open XieyiActivity with type 1 or 2, and logout asks for confirmation instead of acting at
     * once.
     */
    @OnClick({R.id.rl_change_psw, R.id.rl_contact, R.id.rl_message, R.id.rl_notice, R.id.rl_feedback, R.id.tv_logout, R.id.tvYhxy, R.id.tvYszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_psw:
                Intent intent = new Intent(getContext(), ChangePswOfGetSmsCodeActivity.class);
                intent.putExtra(Keys.INTENT.userAccount, mobile);
                startActivity(intent);
                break;
            case R.id.rl_contact:
                startActivity(new Intent(getContext(), ContactListActivity.class));
                break;
            case R.id.rl_message:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.rl_notice:
                startActivity(new Intent(getContext(), NotifyActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tvYhxy:

                startActivity(new Intent(getContext(), XieyiActivity.class).putExtra("type",1));

                break;
            case R.id.tvYszc:

                startActivity(new Intent(getContext(), XieyiActivity.class).putExtra("type",2));
                break;

        }
    }
}
