/*
 * Hosts the app's bottom-tab screen: a pager that cannot be swiped, whose pages come from
 * getFragment and are switched by the bottom-bar click handler through selectTab. An optional
 * extra web tab sits at position 2 and shifts the later tabs by one. On load it checks the app
 * version, reads the stored token and cached user info, and fetches the minimum voucher date and
 * the notice count. Results go into instance fields for the tabs and the update dialog, and into
 * static fields for module permissions and the minimum voucher date, which other screens read. The
 * EventBus registration in getLayoutId must be matched by the unregister in onRelease.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.CheckUpDataBean;
import com.telnonia.aishuye.bean.GetTabBean;
import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.bean.MinVoucherDateBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.UserAuthBean;
import com.telnonia.aishuye.bean.UserInfoBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.TabApplyFragment;
import com.telnonia.aishuye.fragment.TabHomeFragment;
import com.telnonia.aishuye.fragment.TabMineFragment;
import com.telnonia.aishuye.fragment.TabReportFragment;
import com.telnonia.aishuye.fragment.TabWebviewFragment;
import com.telnonia.aishuye.service.UpdateService;
import com.telnonia.aishuye.util.DBUtils;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.NoScrollViewPager;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.telnonia.aishuye.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {

    /**
     * Holds the tab pages. selectTab moves it with setCurrentItem(index, false), so a tab change
     * jumps straight to the page with no animation.
     */
    @BindView(R.id.vp_main)
    NoScrollViewPager mVpMain;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.iv_apply)
    ImageView mIvApply;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.rl_apply)
    RelativeLayout mRlApply;
    @BindView(R.id.iv_report)
    ImageView mIvReport;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.rl_report)
    RelativeLayout mRlReport;
    @BindView(R.id.rl_mine)
    RelativeLayout mRlMine;
    /**
     * Red-dot badge on the Mine tab. showNotifyDot switches it between VISIBLE and INVISIBLE, so
     * hiding it keeps its layout space.
     */
    @BindView(R.id.iv_notify_mine)
    ImageView mIvNotifyMine;
    /**
     * Container of the optional extra tab. loadData2 hides it, and loadTabs shows it only when the
     * channel reply carries a non-empty url.
     */
    @BindView(R.id.rl_Add)
    RelativeLayout mRlAdd;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    /**
     * Icon views in pager order, so entry i belongs to page i of mVpMain. The adapter's page count
     * is this list's size, so it must hold four entries without the extra tab and five with it.
     */
    private ArrayList<ImageView> tabIconViews;
    /**
     * Text labels kept parallel to tabIconViews. selectTab reads both lists at the same index, so
     * they must always have the same length and order.
     */
    private ArrayList<TextView> tabTextViews;
    /**
     * Created once in initTabs. Its getItem hands every page request to getFragment.
     */
    FragmentPagerAdapter pagerAdapter;

    /**
     * Guards initTabs so the tab lists and the adapter are built only once. After the first build,
     * changing hasAddTab no longer changes the number of pages.
     */
    private boolean pagesInitialized;

    /**
     * Replaced by a new TabWebviewFragment on every getFragment call. Only the instance made when
     * position 2 is first requested with the extra tab enabled ends up in fragmentCache.
     */
    TabWebviewFragment webviewFragment;
    /**
     * Address for the extra web tab. loadTabs sets it from the channel reply, and getFragment
     * passes it to the web page under the argument key "url".
     */
    private String webUrl;

    /**
     * Label shown under the extra tab, taken from the channel reply's name.
     */
    private String tabName;
    /**
     * The single update prompt; null means none has been built yet. Either dialog button and
     * onRelease set it back to null, so the next showUpdateDialog builds a fresh dialog.
     */
    private Dialog updateDialog;
    /**
     * Forced-update value from the version reply. 0 makes the prompt dismissable and shows its
     * cancel link; any other value makes it non-cancelable and removes the cancel link.
     */
    private int forcedUpdateFlag;
    /**
     * Download address from the version reply. The confirm button passes it to UpdateService under
     * Keys.INTENT.updateUrl.
     */
    private String downloadUrl;
    /**
     * True when the extra web tab is enabled, and it decides the page layout. With it the pages
     * are home 0, apply 1, web 2, report 3, mine 4. Without it they are home 0, apply 1, report 2,
     * mine 3.
     */
    private boolean hasAddTab = false;

    /**
     * SystemClock.elapsedRealtime value of the last back press that showed the exit toast; it is 0
     * until the first press.
     */
    private long lastBackPressTime;

    /**
     * Permission results, four per module (look, new, edit, delete), filled by loadPermissions.
     * They are static so other screens can read them without a reference to this activity. Each
     * stays null until its own request succeeds, and a failed request leaves the previous value in
     * place.
     */
    public static PermissionBean saleOrderLookAuth;
    public static PermissionBean saleOrderNewAuth;
    public static PermissionBean saleOrderEditAuth;
    public static PermissionBean saleOrderDelAuth;
    public static PermissionBean saleDeliveryLookAuth;
    public static PermissionBean saleDeliveryNewAuth;
    public static PermissionBean saleDeliveryEditAuth;
    public static PermissionBean saleDeliveryDelAuth;
    public static PermissionBean purchaseOrderLookAuth;
    public static PermissionBean purchaseOrderNewAuth;
    public static PermissionBean purchaseOrderEditAuth;
    public static PermissionBean purchaseOrderDelAuth;
    public static PermissionBean purchaseArrivalLookAuth;
    public static PermissionBean purchaseArrivalNewAuth;
    public static PermissionBean purchaseArrivalEditAuth;
    public static PermissionBean purchaseArrivalDelAuth;
    public static PermissionBean transVoucherLookAuth;
    public static PermissionBean transVoucherNewAuth;
    public static PermissionBean transVoucherEditAuth;
    public static PermissionBean transVoucherDelAuth;
    public static PermissionBean checkVoucherLookAuth;
    public static PermissionBean checkVoucherNewAuth;
    public static PermissionBean checkVoucherEditAuth;
    public static PermissionBean checkVoucherDelAuth;
    public static PermissionBean otherInVoucherLookAuth;
    public static PermissionBean otherInVoucherNewAuth;
    public static PermissionBean otherInVoucherEditAuth;
    public static PermissionBean otherInVoucherDelAuth;
    public static PermissionBean otherOutVoucherLookAuth;
    public static PermissionBean otherOutVoucherNewAuth;
    public static PermissionBean otherOutVoucherEditAuth;
    public static PermissionBean otherOutVoucherDelAuth;
    public static PermissionBean productVoucherLookAuth;
    public static PermissionBean productVoucherNewAuth;
    public static PermissionBean productVoucherEditAuth;
    public static PermissionBean productVoucherDelAuth;
    public static PermissionBean materialVoucherLookAuth;
    public static PermissionBean materialVoucherNewAuth;
    public static PermissionBean materialVoucherEditAuth;
    public static PermissionBean materialVoucherDelAuth;
    public static PermissionBean inventoryLookAuth;
    public static PermissionBean inventoryNewAuth;
    public static PermissionBean inventoryEditAuth;
    public static PermissionBean inventoryDelAuth;
    public static PermissionBean inventoryClassLookAuth;
    public static PermissionBean inventoryClassNewAuth;
    public static PermissionBean inventoryClassEditAuth;
    public static PermissionBean inventoryClassDelAuth;
    public static PermissionBean invUnitLookAuth;
    public static PermissionBean invUnitNewAuth;
    public static PermissionBean invUnitEditAuth;
    public static PermissionBean invUnitDelAuth;
    public static PermissionBean unitGroupLookAuth;
    public static PermissionBean unitGroupNewAuth;
    public static PermissionBean unitGroupEditAuth;
    public static PermissionBean unitGroupDelAuth;
    public static PermissionBean partnerLookAuth;
    public static PermissionBean partnerNewAuth;
    public static PermissionBean partnerEditAuth;
    public static PermissionBean partnerDelAuth;
    public static PermissionBean partnerClassLookAuth;
    public static PermissionBean partnerClassNewAuth;
    public static PermissionBean partnerClassEditAuth;
    public static PermissionBean partnerClassDelAuth;
    public static PermissionBean partnerContactDetailLookAuth;
    public static PermissionBean partnerContactDetailNewAuth;
    public static PermissionBean partnerContactDetailEditAuth;
    public static PermissionBean partnerContactDetailDelAuth;
    public static PermissionBean warehouseLookAuth;
    public static PermissionBean warehouseNewAuth;
    public static PermissionBean warehouseEditAuth;
    public static PermissionBean warehouseDelAuth;

    /**
     * Earliest allowed voucher date, parsed by loadMinVoucherDate from the server's yyyy-MM-dd
     * string. It is null until one parse succeeds, and an empty or unparsable later reply leaves
     * it unchanged. It is static so other screens can read it.
     */
    public static Calendar minVoucherDateCalendar;
    /**
     * Latest parsed channel reply from loadTabs. getFragment treats a non-null value as enough
     * reason to pass webUrl to the web tab.
     */
    private GetTabBean tabBean;

    /**
     * Only delegates to the superclass. This class does its setup in getLayoutId and loadData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_main;
    }

    @Override
    public void loadData2() {
        checkAppVersion();
        // The token is read under the literal key ACCESS_TOKEN, the same key the Mine tab click
        // checks before opening that page.
        String token = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", null);
        String userId = SPUtils.getString2(getApplicationContext(), Keys.SP_KEY.userId, null);
        if (StringUtil.isNullOrEmpty(token)) {
            adjustStatusBar();
        } else {
            adjustStatusBar();
            // A null result sends the flow to loadUserInfo instead of using the cache.
            userInfo = DBUtils.queryInfoBean(userId);
            if (userInfo != null) {
                loadMinVoucherDate();
                // For example, a cached noticeCount of 3 shows the dot and 0 hides it.
                showNotifyDot(userInfo.getNoticeCount() > 0);
            } else {
                loadUserInfo();
            }
        }
        // Reset before initTabs so the first pager build has exactly four pages: home, apply,
        // report, mine.
        hasAddTab = false;
        mRlAdd.setVisibility(View.GONE);
        initTabs();
    }

    /**
     * Fragments keyed by pager position, created lazily by getFragment. An entry is reused for the
     * life of the activity, so the arguments set when it was created (url, userInfo) are never
     * refreshed.
     */
    private HashMap<Integer, Fragment> fragmentCache;

    /**
     * Public way for other code to change tabs. It follows selectTab's rules, so it does nothing
     * before initTabs has run or when the index is already the current page.
     */
    public void switchTab(int index) {
        selectTab(index);
    }

    public void showNotifyDot(boolean show) {
        mIvNotifyMine.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private InfoBean userInfo;

    /**
     * Builds or returns the page for a pager position; the adapter's getItem calls it. A cached
     * entry is returned first, so the hasAddTab layout only matters the first time a position is
     * asked for. For example, if position 2 was first built as the report page while the extra tab
     * was off, it stays the report page. Any position not matched explicitly becomes the Mine
     * page.
     */
    public Fragment getFragment(int position) {
        // A new web fragment is made on each call, before the cache check. It is only used in the
        // branch for position 2 with the extra tab enabled.
        webviewFragment = new TabWebviewFragment();

        if (fragmentCache == null) fragmentCache = new HashMap<>();
        if (fragmentCache.get(position) != null) return fragmentCache.get(position);

        Fragment fragment;
        if (hasAddTab) {
            if (position == 0) fragment = new TabHomeFragment();
            else if (position == 1) fragment = new TabApplyFragment();
            else if (position == 3) fragment = new TabReportFragment();
            else if (position == 2) {
                fragment = webviewFragment;
                // The url argument is attached when either userInfo or tabBean exists. Otherwise
                // the web fragment gets no arguments at all.
                if (userInfo != null || tabBean != null) {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("url", webUrl);
                    fragment.setArguments(arguments);
                }
            } else {
                // With the extra tab on, position 4 and any higher index land here.
                fragment = new TabMineFragment();
                // userInfo is passed as a Serializable argument only if it is already loaded when
                // the page is created. A Mine page created before login gets no argument and,
                // being cached, keeps none.
                if (userInfo != null) {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("userInfo", userInfo);
                    fragment.setArguments(arguments);
                }
            }
        } else {
            // Four-tab layout: 0 is home, 1 is apply, 2 is report, and anything else is mine.
            if (position == 0) fragment = new TabHomeFragment();
            else if (position == 1) fragment = new TabApplyFragment();
            else if (position == 2) fragment = new TabReportFragment();
            else {
                fragment = new TabMineFragment();
                if (userInfo != null) {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("userInfo", userInfo);
                    fragment.setArguments(arguments);
                }
            }
        }

        // Stored before returning, so later requests for this position get the same instance
        // whatever hasAddTab or userInfo become.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * Loading dialog created lazily and shared by showLoadingDialog and adjustStatusBar.
     */
    private LoadingDialog loadingDialog3;

    /**
     * Creates the dialog on first use with the given context and updates its message. It never
     * calls show, so the dialog only appears if something else shows it. Later calls keep the
     * context from the first call.
     */
    public void showLoadingDialog(String message, Context context) {
        if (loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialog(context);
        }
        loadingDialog3.setMessage(message);
    }

    /**
     * Only dismisses loadingDialog3 when it exists and is showing. Network handlers call it so the
     * dialog closes after both successful and failed replies.
     */
    public void adjustStatusBar() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    /**
     * Builds the parallel icon and text lists and installs a pager adapter whose size is their
     * length. The extra tab's views go in at index 2 only if hasAddTab is already true, which
     * matches getFragment's layout. It runs once; later calls return at once.
     */
    private void initTabs() {
        if (pagesInitialized) return;

        // Marks the home container as selected for the first page, 0. The icon and text views are
        // not marked here; only selectTab sets them.
        mRlHome.setSelected(true);
        tabIconViews = new ArrayList<>();
        tabIconViews.add(mIvHome);
        tabIconViews.add(mIvApply);
        if (hasAddTab) tabIconViews.add(mIvAdd);
        tabIconViews.add(mIvReport);
        tabIconViews.add(mIvMine);
        tabTextViews = new ArrayList<>();
        tabTextViews.add(mTvHome);
        tabTextViews.add(mTvApply);
        if (hasAddTab) tabTextViews.add(mTvAdd);
        tabTextViews.add(mTvReport);
        tabTextViews.add(mTvMine);

        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position. getFragment adds its own position cache on top of that.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // 4 or 5 depending on hasAddTab at the time initTabs ran.
                return tabIconViews.size();
            }

            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }
        };

        mVpMain.setAdapter(pagerAdapter);

        pagesInitialized = true;
    }

    /**
     * Runs when the user comes back to this activity after it was stopped. It refreshes the
     * minimum voucher date and posts an empty-string event tagged REFRESH_HOME_DATA so its
     * subscribers can reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadMinVoucherDate();

        EventBus.getDefault().post("", "REFRESH_HOME_DATA");
    }

    /**
     * The contract-status, draft-list and login events all fetch user info again, which also
     * refreshes the badge and the voucher date on success. The message payload is ignored.
     */
    @Subscriber(tag = "NOTIFY_CONTRACT_STATUS_CHANGE")
    public void onCreateContractOrSaveDraft(String message) {
        loadUserInfo();
    }

    @Subscriber(tag = "NOTIFY_REFRESH_DRAFT_LIST")
    public void onEditContractOrSaveDraft(String message) {
        loadUserInfo();
    }

    @Subscriber(tag = "NOTIFY_LOGIN")
    public void onLogin(String message) {
        loadUserInfo();
    }

    /**
     * Hides the badge and forgets the user. Mine pages already cached keep the userInfo argument
     * they were created with.
     */
    @Subscriber(tag = "NOTIFY_LOGOUT")
    public void onLogout(String message) {
        showNotifyDot(false);
        userInfo = null;
    }

    /**
     * Fetches the earliest allowed voucher date on an IO thread and handles the reply on the main
     * thread. retry(3) resubscribes up to three more times after an error, so there are four
     * attempts in all before the error consumer only prints the trace. On code 0 with a non-empty
     * date, the yyyy-MM-dd string is parsed into a new Calendar that replaces
     * minVoucherDateCalendar.
     */
    private void loadMinVoucherDate() {
        RequestUtil.getMinVoucherDate()
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<MinVoucherDateBean>>() {
                    @Override
                    public void accept(Response<MinVoucherDateBean> response) {
                        MinVoucherDateBean body = response.body();
                        Logger.d("http://api.erp.example/api/Common/GetMinVoucherDate,获取正常最小业务单据日期: " + App.getGson().toJson(body));
                        // Any code other than 0 leaves the stored calendar unchanged.
                        if (body.getData().getCode() == 0) {
                            String date = body.getData().getInfo().getDate();
                            if (!StringUtil.isNullOrEmpty(date)) {
                                // A fresh SimpleDateFormat on each reply, using the default locale
                                // and time zone. The parsed calendar therefore holds midnight
                                // local time on that day.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date parsedDate = format.parse(date);
                                    minVoucherDateCalendar = Calendar.getInstance();
                                    minVoucherDateCalendar.setTime(parsedDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Posts the default params as JSON to the user-info endpoint. CustomStringCallBack gets a
     * retry hook that sends the same request again while the activity is not finishing. On a reply
     * the loading dialog closes first, and the info is stored only when ret equals App.successCode
     * and the data code is 0.
     */
    private void loadUserInfo() {
        PostRequest postRequest = OkGo.<String>post("http://api.erp.example/api/UserInfo/GetUserInfo").upJson(buildDefaultParams());
        CustomStringCallBack callBack = new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (MainActivity.this == null || MainActivity.this.isFinishing())
                        return;
                    loadUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String serverResponse) {
                Logger.d("http://api.erp.example/api/UserInfo/GetUserInfo,获取用户信息(显示红点): " + serverResponse);
                adjustStatusBar();
                // The whole reply is parsed with the shared Gson before any field is checked.
                UserInfoBean userInfoBean = App.getGson().fromJson(serverResponse, UserInfoBean.class);
                if (userInfoBean.getRet() == App.successCode) {
                    if (userInfoBean.getData().getCode() == 0) {
                        // Chains the voucher-date refresh, then keeps the info both in memory and
                        // in the local DB, so the next loadData2 can use the cache instead of
                        // calling the server.
                        loadMinVoucherDate();

                        userInfo = userInfoBean.getData().getInfo();
                        DBUtils.saveInfoBean(userInfo);
                        int noticeCount = userInfo.getNoticeCount();

                        // For example, noticeCount 2 shows the badge and 0 hides it.
                        showNotifyDot(noticeCount > 0);
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), userInfoBean.getData().getMsg());
                    }
                }
            }

            @Override
            protected void onErrorHandled() {
                super.onErrorHandled();
                adjustStatusBar();
            }
        };
        postRequest.execute(callBack);
    }

    /**
     * Posts the default params to the user-auth endpoint and logs the raw reply. The parsed code
     * is read, but nothing is stored or shown. Retry uses the same finishing check as
     * loadUserInfo.
     */
    public void loadUserAuth() {
        PostRequest postRequest = OkGo.<String>post("http://api.erp.example/api/UserInfo/GetUserInfoAuth").upJson(buildDefaultParams());
        CustomStringCallBack callBack = new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (MainActivity.this == null || MainActivity.this.isFinishing())
                        return;
                    loadUserAuth();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String serverResponse) {
                LogUtils.log("MainActivity获取权限: " + serverResponse);
                UserAuthBean userAuthBean = App.getGson().fromJson(serverResponse, UserAuthBean.class);
                if (userAuthBean.getRet() == App.successCode) {
                    userAuthBean.getData().getCode();
                }
            }
        };
        postRequest.execute(callBack);
    }

    @Override
    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        if ((now - lastBackPressTime) > 2000) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.finish_ai_shu_ye));
            lastBackPressTime = SystemClock.elapsedRealtime();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the extra-tab settings. On code 0 it saves the reply to the DB, uses the url to
     * decide whether the extra tab is hidden or shown, sets hasAddTab and webUrl, then calls
     * initTabs and sets the tab label. Since initTabs builds only once, the five-page layout takes
     * effect only if this reply arrives before the first initTabs call. On error initTabs still
     * runs, so the pager exists either way.
     */
    private void loadTabs() {
        CustomStringCallBack callBack = new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // Sends the same GET again, with no check on whether the activity is finishing.
                loadTabs();
            }
        }) {
            @Override
            protected void handleResponse(String serverResponse) {
                Logger.d("http://passport.erp.example/api/Channel/GetUrl,获取tab: " + serverResponse);
                tabBean = App.getGson().fromJson(serverResponse, GetTabBean.class);
                if (tabBean.getCode() == 0) {
                    DBUtils.saveGetTabBean(tabBean);
                    // An empty or null url means there is no extra tab; both cases hide it and
                    // clear hasAddTab.
                    if(StringUtil.isNullOrEmpty(tabBean.getUrl())||tabBean.getUrl()==null){
                        hasAddTab = false;
                        mRlAdd.setVisibility(View.GONE);
                    }else {
                        mRlAdd.setVisibility(View.VISIBLE);
                        hasAddTab = true;
                        webUrl = tabBean.getUrl();
                    }
                    initTabs();
                    // The label is set from the reply's name even when the extra tab stays hidden.
                    tabName= tabBean.getName();
                    mTvAdd.setText(tabName);
                }
            }

            @Override
            protected void onErrorHandled() {
                super.onErrorHandled();
                initTabs();
            }
        };
        OkGo.<String>get("http://passport.erp.example/api/Channel/GetUrl").execute(callBack);
    }

    /**
     * Sends one request per module and action, 18 modules times look, new, edit and delete, 72 in
     * all, in no set order. Each runs on an IO thread and delivers its result on the main thread,
     * where it is stored in the matching static field, so the fields are written one at a time and
     * never concurrently. When this method returns no field has been filled yet; each fills when
     * its own reply arrives.
     */
    private void loadPermissions() {
        RequestUtil.getPermission("http://api.erp.example/api/SaleOrder/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // The reply body is stored as it is; the PermissionBean's contents are not
                        // checked here.
                        PermissionBean body = response.body();
                        saleOrderLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.log("查看销售单权限 throwable: " + throwable.getMessage());
                    }
                });
        // Sale-order new permission. Like the other sale-order requests, a failure logs only the
        // throwable's message.
        RequestUtil.getPermission("http://api.erp.example/api/SaleOrder/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        saleOrderNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.log("新增销售单权限 throwable: " + throwable.getMessage());
                    }
                });
        // The sale-order edit and delete replies also close the loading dialog, so whichever of
        // them arrives first closes it. The look and new replies leave it open.
        RequestUtil.getPermission("http://api.erp.example/api/SaleOrder/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        adjustStatusBar();

                        PermissionBean body = response.body();
                        saleOrderEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.log("编辑销售单权限 throwable: " + throwable.getMessage());
                    }
                });
        // Same as edit: it closes the loading dialog, then stores the delete permission.
        RequestUtil.getPermission("http://api.erp.example/api/SaleOrder/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        adjustStatusBar();

                        PermissionBean body = response.body();
                        saleOrderDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.log("删除销售单权限 throwable: " + throwable.getMessage());
                    }
                });

        // From sale delivery on, a failure only prints its stack trace, and no reply touches the
        // loading dialog.
        RequestUtil.getPermission("http://api.erp.example/api/SaleDelivery/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        saleDeliveryLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/SaleDelivery/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        saleDeliveryNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/SaleDelivery/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        saleDeliveryEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/SaleDelivery/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        saleDeliveryDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Purchase-order block: four separate requests fill purchaseOrderLookAuth through
        // purchaseOrderDelAuth, and a failure in one does not stop the others.
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseOrder/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseOrderLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseOrder/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseOrderNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseOrder/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseOrderEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseOrder/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseOrderDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Purchase-arrival block. The subscriptions are separate, so replies can fill these four
        // fields in any order.
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseArrival/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseArrivalLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseArrival/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseArrivalNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseArrival/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseArrivalEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PurchaseArrival/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        purchaseArrivalDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // TransVoucher block. As elsewhere, a failed request leaves its field at the previous
        // value, which is null on the first load.
        RequestUtil.getPermission("http://api.erp.example/api/TransVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        transVoucherLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/TransVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        transVoucherNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/TransVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        transVoucherEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/TransVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        transVoucherDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // CheckVoucher block, same pattern. Code reading the checkVoucher permission fields sees
        // null until these replies arrive.
        RequestUtil.getPermission("http://api.erp.example/api/CheckVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        checkVoucherLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/CheckVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        checkVoucherNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/CheckVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        checkVoucherEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/CheckVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        checkVoucherDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // OtherInVoucher block. Each success overwrites its field, so calling loadPermissions
        // again refreshes the values one reply at a time.
        RequestUtil.getPermission("http://api.erp.example/api/OtherInVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherInVoucherLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/OtherInVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherInVoucherNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/OtherInVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherInVoucherEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/OtherInVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherInVoucherDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // OtherOutVoucher block; it stores the four results in the otherOutVoucher fields.
        RequestUtil.getPermission("http://api.erp.example/api/OtherOutVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherOutVoucherLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/OtherOutVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherOutVoucherNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/OtherOutVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherOutVoucherEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/OtherOutVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        otherOutVoucherDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // ProductVoucher block; it follows the same store-on-success, print-on-failure pattern.
        RequestUtil.getPermission("http://api.erp.example/api/ProductVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        productVoucherLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/ProductVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        productVoucherNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/ProductVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        productVoucherEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/ProductVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        productVoucherDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // MaterialVoucher block. Its four results land in the materialVoucher fields independently
        // of the other modules.
        RequestUtil.getPermission("http://api.erp.example/api/MaterialVoucher/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        materialVoucherLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/MaterialVoucher/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        materialVoucherNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/MaterialVoucher/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        materialVoucherEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/MaterialVoucher/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        materialVoucherDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Inventory block, covering look, new, edit and delete for inventory items.
        RequestUtil.getPermission("http://api.erp.example/api/Inventory/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Inventory/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Inventory/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Inventory/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // InventoryClass block, with its results kept apart from the Inventory fields above.
        RequestUtil.getPermission("http://api.erp.example/api/InventoryClass/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryClassLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/InventoryClass/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryClassNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/InventoryClass/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryClassEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/InventoryClass/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        inventoryClassDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // InvUnit block, which fills the invUnit fields.
        RequestUtil.getPermission("http://api.erp.example/api/InvUnit/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        invUnitLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/InvUnit/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        invUnitNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/InvUnit/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        invUnitEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/InvUnit/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        invUnitDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // UnitGroup block, which fills the unitGroup fields.
        RequestUtil.getPermission("http://api.erp.example/api/UnitGroup/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        unitGroupLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/UnitGroup/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        unitGroupNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/UnitGroup/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        unitGroupEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/UnitGroup/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        unitGroupDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Partner block; its four results are stored in the partner fields.
        RequestUtil.getPermission("http://api.erp.example/api/Partner/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Partner/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Partner/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Partner/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // PartnerClass block, stored separately from the Partner fields.
        RequestUtil.getPermission("http://api.erp.example/api/PartnerClass/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerClassLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PartnerClass/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerClassNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PartnerClass/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerClassEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PartnerClass/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerClassDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // PartnerContactDetail block, which fills the partnerContactDetail fields.
        RequestUtil.getPermission("http://api.erp.example/api/PartnerContactDetail/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerContactDetailLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PartnerContactDetail/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerContactDetailNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PartnerContactDetail/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerContactDetailEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/PartnerContactDetail/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        partnerContactDetailDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Warehouse block, the last group. Its replies may still arrive after replies from the
        // earlier groups.
        RequestUtil.getPermission("http://api.erp.example/api/Warehouse/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        warehouseLookAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Warehouse/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        warehouseNewAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Warehouse/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        warehouseEditAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        RequestUtil.getPermission("http://api.erp.example/api/Warehouse/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        PermissionBean body = response.body();
                        warehouseDelAuth = body;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Teardown. It closes and drops any update dialog so none stays attached to the window, then
     * unregisters from EventBus to balance the registration in getLayoutId.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends type "1", the package name and the installed versionCode as form params to the
     * version-check endpoint. When the reply's data code is 0, the forced flag and download url
     * are stored in fields before showUpdateDialog reads them, so those assignments must come
     * first. The server decides whether an update exists: any code-0 reply opens the prompt. An
     * exception while building the request, such as the package lookup failing, is logged and the
     * check is skipped; retry runs the whole method again.
     */
    private void checkAppVersion() {
        try {
            String packageName = getPackageName();
            // The installed integer version code is what the server compares against.
            int nativeVersion = getPackageManager().getPackageInfo(packageName, 0).versionCode;
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("package_name", packageName);
            params.put("version_num", String.valueOf(nativeVersion));
            PostRequest postRequest = OkGo.<String>post("https://apicommon.vendor.example/commonapi/index.php?action=AppManage.GetAppVersion")
                    .params(params, new boolean[0])
                    ;
            CustomStringCallBack callBack = new CustomStringCallBack(this, new RequestAgainCallBack() {
                @Override
                public void retry() {
                    checkAppVersion();
                }
            }) {

                @Override
                protected void handleResponse(String serverResponse) {
                    Logger.d("https://apicommon.vendor.example/commonapi/index.php?action=AppManage.GetAppVersion,版本更新检查: " + serverResponse);
                    CheckUpDataBean checkUpDataBean = App.getGson().fromJson(serverResponse, CheckUpDataBean.class);
                    if (checkUpDataBean.getData().getCode() == 0) {
                        forcedUpdateFlag = checkUpDataBean.getData().getData().getIs_forced_update();
                        downloadUrl = checkUpDataBean.getData().getData().getDownload_url();
                        String version_code = checkUpDataBean.getData().getData().getVersion_code();
                        String note = checkUpDataBean.getData().getData().getNote();
                        showUpdateDialog(version_code, note);
                    }
                }
            };
            postRequest.execute(callBack);
        } catch (Exception e) {
            LogUtils.log("版本更新检查 Exception");
            e.printStackTrace();
        }
    }

    /**
     * Shows the update prompt unless one is already showing. The dialog and its view are built
     * only when updateDialog is null, so a prompt that was built, then hidden without being
     * cleared, is shown again with its original version and note. For example, forcedUpdateFlag 0
     * gives a cancelable dialog with a cancel link, while 1 gives a dialog that back presses and
     * outside taps cannot close and that has only the confirm button.
     */
    private void showUpdateDialog(String version, String updateBody) {
        if (updateDialog == null || !updateDialog.isShowing()) {
            if (updateDialog == null) {
                // Assigned before the view is built because the button listeners created there
                // dismiss updateDialog.
                updateDialog = new Dialog(this, R.style.myDialogStyle);
                createUpdateView(version, updateBody);

                Window window = updateDialog.getWindow();
                View view = createUpdateView(version, updateBody);
                window.setContentView(view);
                // A transparent window background, so only the layout's own drawing shows around
                // the content.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                if (forcedUpdateFlag == 0) {
                    updateDialog.setCancelable(true);
                } else {
                    updateDialog.setCancelable(false);
                }
            }

            updateDialog.show();
        }
    }

    @OnClick({R.id.rl_Add, R.id.rl_apply, R.id.rl_home, R.id.rl_report, R.id.rl_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_Add:
                if(hasAddTab){
                    int index = 2;
                    selectTab(index);
                }
                break;
            case R.id.rl_apply:
                selectTab(1);
                break;
            case R.id.rl_home:
                selectTab(0);
                break;
            case R.id.rl_report:
                if(hasAddTab)selectTab(3);
                else selectTab(2);
                break;
            case R.id.rl_mine:
                // Read on each tap, so logging in or out takes effect on the next tap with no
                // event needed.
                String accessToken = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", null);
                if(view.getId()==R.id.rl_home||!StringUtil.isNullOrEmpty(accessToken)){
                    // the mine tab is always the last page
                    if(hasAddTab)selectTab(4);
                    else selectTab(3);
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores calls made before initTabs has filled the lists, and calls for the page already
     * shown. Otherwise it marks only index as selected in both lists and jumps the pager without
     * animation. For example, with five tabs and index 3, entries 0, 1, 2 and 4 are deselected and
     * entry 3 is selected. The index must be below the list size, or get throws
     * IndexOutOfBoundsException.
     */
    private void selectTab(int index) {
        if (tabIconViews == null || tabIconViews.size() <= 0) {
            return;
        }
        if (index == mVpMain.getCurrentItem()) return;

        for (int i = 0; i < tabIconViews.size(); i++) {
            ImageView iconView = tabIconViews.get(i);
            iconView.setSelected(i == index);
            TextView textView = tabTextViews.get(i);
            textView.setSelected(i == index);
        }
        mVpMain.setCurrentItem(index, false);
    }

    /**
     * Inflates the update layout, renders the note as HTML through Html.fromHtml, and wires the
     * buttons. The cancel link is visible and clickable only when forcedUpdateFlag is 0. Both
     * buttons close the dialog and set updateDialog to null, so the next version check builds a
     * new one.
     */
    private View createUpdateView(String version, String updateBody) {
        View inflate = View.inflate(this, R.layout.dialog_update, null);
        TextView mTvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        mTvCancel.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿
        mTvCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        TextView mTvContent = (TextView) inflate.findViewById(R.id.tv_content);
        mTvContent.setText(Html.fromHtml(updateBody));
        mTvCancel.setVisibility(forcedUpdateFlag == 0 ? View.VISIBLE : View.GONE);
        // The listener is attached only while the link is visible, so a forced prompt offers no
        // way to cancel.
        if (mTvCancel.getVisibility() == View.VISIBLE) {
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            });
        }
        // Confirm starts UpdateService with downloadUrl before closing the dialog. A started
        // service keeps running after the dialog is gone.
        View confirm = inflate.findViewById(R.id.iv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                intent.putExtra(Keys.INTENT.updateUrl, downloadUrl);
                startService(intent);
                updateDialog.dismiss();
                updateDialog = null;
            }
        });
        return inflate;
    }
}
