/*
 * Shows one tab's list of signatures or seals, fetched from the server into a RecyclerView with
 * pull-to-refresh and load-more, and lets the user add an entry, delete one, or, in select mode,
 * pick one and return it to the host activity. loadData4 calls initViews once. initViews reads the
 * tab position and select flag from the arguments, sets the add and delete rights, wires the
 * refresh listeners, and then loadSealList requests the page held in pageNo. Each response is
 * merged into sealList, the same list the adapter displays, and the delete and select handlers
 * index into it by position. New entries are added through startActivityForResult, and
 * onActivityResult reloads from page 1. The fragment registers with EventBus when its layout is
 * inflated and unregisters in onRelease.
 */
package com.telnonia.aishuye.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.AddAuthSealActivity;
import com.telnonia.aishuye.activity.AddHandSealActivity;
import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.SealListActivity;
import com.telnonia.aishuye.adapter.SealListAdapter;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.SealListBean;
import com.telnonia.aishuye.bean.UserAuthBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SealListFragment extends BaseFragment {


    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_seal)
    TextView mTvAddSeal;
    @BindView(R.id.ll_add_seal)
    LinearLayout mLlAddSeal;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set at the end of initViews, so loadData4 builds the views and starts the first load only on
     * its first call.
     */
    private boolean initialized;
    /**
     * Handed to SealListAdapter by reference and then only cleared and refilled in place, so the
     * adapter always shows this same instance.
     */
    private List<SealListBean.DataBean.InfoBean.ListBean> sealList;
    private SealListAdapter sealAdapter;
    /**
     * Derived from the tab position in initViews: tab 0 gives 1 and tab 1 gives 2. It is sent as
     * SignTypeId and also chooses the add screen.
     */
    private int signType; //  1=签名，2=印章
    /**
     * Page number sent with the next request. Refresh resets it to 1, and load-more sets it to
     * loadedPageNo + 1.
     */
    private int pageNo = 1;
    /**
     * Last page whose response was merged into sealList. Load-more counts from this value rather
     * than from pageNo, so a failed request does not skip a page: after page 2 loads, every later
     * load-more asks for page 3 until page 3 succeeds.
     */
    private int loadedPageNo = 1;
    /**
     * Read by deleteSeal twice: once for the Id sent to the server, and again to remove the row
     * after the server confirms.
     */
    private int deletePosition;  //要删除的位置
    private Dialog deleteDialog;
    /**
     * Static, so every instance writes the same value in initViews or fetchUserAuth, and the last
     * writer decides it.
     */
    public static boolean canDelSeal;
    private boolean canAddSeal; //添加印章权限
    private boolean selectMode; //选择模式
    /**
     * onActivityResult matches these values as the literals 0x111 and 0x123, so the two places
     * must change together.
     */
    private int addHandSealRequestCode = 0x111; //添加签名跳转码
    private int addAuthSealRequestCode = 0x123; //添加印章跳转码

    @Override
    protected View getLayoutId() {
        // Registers each time the layout is inflated; onRelease is the matching unregister.
        EventBus.getDefault().register(this);
        return View.inflate(getContext(), R.layout.fragment_seal_list, null);
    }

    @Override
    protected void loadData4() {
        // Repeated calls after the first do nothing, so switching back to the tab does not reload
        // the list.
        if (!initialized) {
            mIvEmpty.setBackgroundResource(R.drawable.lianxiren_empty);
            initViews();
            loadSealList();
        }
    }

    private void initViews() {
        // Bundle.getInt and getBoolean return 0 and false when a key is missing, so missing
        // arguments give the signature tab without select mode. A null arguments bundle would
        // throw here.
        int tabPosition = getArguments().getInt("TAB_POSITION");
        selectMode=getArguments().getBoolean(Keys.INTENT.isFromContractContent);
        signType = tabPosition + 1;
        if (signType == 2) {
            //根据权限判断能否使用签章
            if (Main4ContractActivity.userAuthInfo == null) {
                fetchUserAuth();
            } else {
                canAddSeal = Main4ContractActivity.userAuthInfo.getSignetAdd() == 1;
                canDelSeal = Main4ContractActivity.userAuthInfo.getSignetDel() == 1;
                mLlAddSeal.setVisibility(canAddSeal ? View.VISIBLE : View.GONE);
            }
            mTvAddSeal.setText(getString(R.string.add_auth_seal));
        } else {

            // On the signature tab both rights are granted without consulting the permission info.
            canAddSeal = true;
            canDelSeal = true;
            mLlAddSeal.setVisibility(View.VISIBLE);
        }

        // Load-more then starts only on an explicit pull-up, not when the list is scrolled to the
        // end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // Re-enables load-more, which an earlier short page may have switched off.
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadSealList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                loadSealList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Shown once before the first request that follows.
        showLoadingDialog();
        initialized = true;
    }


    //加载签章列表
    private void loadSealList() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("SignTypeId", signType);     //签章类型 1=签名，2=印章
        // Page size; the check against 100 in handleResponse must keep the same value.
        map.put("Rows", 100);     //条数
        map.put("Page", pageNo);
        final String signedJson = buildParams(map);
        LogUtils.log("签章列表params: " + signedJson);
        OkGo.<String>post("https://api.contracts.example/api/Signet/GetSignetList")
                .upJson(signedJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                loadSealList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String t) {
                        LogUtils.log("签章列表: " + t);
                        // Both indicators are stopped, because either a refresh or a load-more may
                        // have started this request.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        SealListBean bean = App.getGson().fromJson(t, SealListBean.class);
                        // When ret is not the success code nothing further happens. When the inner
                        // code is not 0, the server's message is shown as a toast and the list is
                        // left unchanged.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                List<SealListBean.DataBean.InfoBean.ListBean> addList = bean.getData().getInfo().getList();

                                // A full page suggests more rows may follow. For example, 100 rows
                                // keep load-more on, while 37 rows turn it off.
                                mSmartRefreshLayout.setEnableLoadMore(addList.size() >= 100);
                                if (sealList == null) {
                                    sealList = new ArrayList<>();
                                }
                                // Page 1 replaces the whole list and later pages append to it, so
                                // a refresh drops rows from earlier pages.
                                if (pageNo == 1) {
                                    sealList.clear();
                                }
                                sealList.addAll(addList);
                                loadedPageNo = pageNo;
                                if (sealList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter is created on the first non-empty response and
                                    // reused afterwards. While every response so far has been
                                    // empty, only the empty view is shown.
                                    if (sealAdapter == null) {
                                        sealAdapter = new SealListAdapter(R.layout.item_seal_list, sealList, signType);
                                        sealAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.iv_del://删除
                                                        // The position is stored rather than deleted at
                                                        // once, because deletion waits for the user to
                                                        // confirm in the dialog.
                                                        deletePosition = position;
                                                        showDeleteDialog();
                                                        break;
                                                    case R.id.cardView://选择模式
                                                        // Outside select mode, taps on the card are ignored.
                                                        if (selectMode) {
                                                            // The cast requires the host to be a
                                                            // SealListActivity. Select mode comes from the
                                                            // isFromContractContent argument.
                                                            SealListActivity activity = (SealListActivity) getActivity();
                                                            if (activity != null && !activity.isFinishing()) {
                                                                String url = sealList.get(position).getSignImg();
                                                                // The activity's own launching intent is reused as
                                                                // the result, carrying the image URL and whether the
                                                                // entry is a handwritten signature (signType 1).
                                                                Intent intent = activity.getIntent();
                                                                intent.putExtra(Keys.INTENT.signImg,url);
                                                                intent.putExtra(Keys.INTENT.isHandSeal, signType == 1);
                                                                activity.setResult(Activity.RESULT_OK,intent);
                                                                activity.finish();
                                                            }

                                                        }
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(sealAdapter);
                                    } else {
                                        sealAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);

        // Results are handled only while both isVisibleToUser and isViewCreated are true, so a
        // hidden tab ignores them.
        if (isVisibleToUser && isViewCreated) {
            if (sealList == null || sealList.size() == 0) {
                // Posts an empty string under the tag NOTIFY_CONTRACT_STATUS_CHANGE. deleteSeal
                // posts the same event when it removes the last entry.
                EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
            }
            // resultCode is not checked, so returning from either add screen reloads from page 1
            // even when nothing was added. Any other request code is ignored.
            switch (requestCode) {
                case 0x111:
                    pageNo=1;
                    loadSealList();
                    break;
                case 0x123:
                    pageNo=1;
                    loadSealList();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean netBean) {
        try {
            // The null check covers events that arrive after the views are unbound or the activity
            // has finished.
            if (getActivity() != null && !getActivity().isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @OnClick(R.id.ll_add_seal)
    public void onViewClicked() {
        // signType picks both the add screen and the request code. Both screens receive
        // SIGN_TYPE_ID.
        if (signType == 1) {
            Intent intent = new Intent(getContext(), AddHandSealActivity.class);  //添加签名
            intent.putExtra("SIGN_TYPE_ID", signType);
            startActivityForResult(intent, addHandSealRequestCode);
        } else {
            Intent intent = new Intent(getContext(), AddAuthSealActivity.class);  //添加印章
            intent.putExtra("SIGN_TYPE_ID", signType);
            startActivityForResult(intent, addAuthSealRequestCode);
        }
    }
    //显示删除签章对话框
    private void showDeleteDialog() {
        // Prevents a second dialog when the delete icon is tapped twice.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        // The dialog is built lazily. Both buttons set it back to null after dismissing it, so
        // every showing builds a fresh one.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }
    //删除对话框界面
    private View createDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);
        TextView tvMessage = view.findViewById(R.id.tv_content);
        tvMessage.setText(getString(R.string.confirm_del_seal));
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that the next showDeleteDialog builds a new dialog instead of reusing
                // this one.
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        view.findViewById(R.id.tv_right_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion is asynchronous, so the dialog closes straight away while the
                        // request is still running.
                        deleteSeal();
                        deleteDialog.dismiss();
                        deleteDialog = null;
                    }
                });
        return view;
    }
    /**
     * Deletes the entry at deletePosition on the server and then removes it locally without
     * reloading, so the list stays on its current pages.
     */
    private void deleteSeal() {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // A retry calls deleteSeal again, which reads deletePosition at the time of the retry.
        map.put("Id", sealList.get(deletePosition).getId());
        final String signedJson = buildParams(map);
        LogUtils.log("删除签章json4OkGo: " + signedJson);
        OkGo.<String>post("https://api.contracts.example/api/Signet/Del")
                .upJson(signedJson)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                deleteSeal();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String t) {
                        LogUtils.log("删除签章: " + t);
                        ResponseBean bean = App.getGson().fromJson(t, ResponseBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.del_seal_sucess));
                                // The local list changes only after the server reports code 0. On
                                // any other code the row stays.
                                sealList.remove(deletePosition);
                                // Removing the last entry switches to the empty view and posts the
                                // same status event as onActivityResult. Otherwise only the
                                // removed row is animated out.
                                if (sealList.size() == 0) {
                                    EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    sealAdapter.notifyItemRemoved(deletePosition);
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the user's rights and caches them in the static Main4ContractActivity.userAuthInfo,
     * so later instances read the cache in initViews instead of requesting again.
     */
    public void fetchUserAuth() {
        OkGo.<String>post("https://api.contracts.example/api/UserInfo/GetUserInfoAuth")
                .upJson(getParams())
                .execute(new CustomStringCallBack(this,new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                fetchUserAuth();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String t) {
                        LogUtils.log("SealListFragment获取权限: " + t);
                        UserAuthBean bean = App.getGson().fromJson(t, UserAuthBean.class);
                        if (bean.getRet() == App.successCode) {
                            // On a non-zero code the cache stays null and the rights keep their
                            // previous values.
                            if (bean.getData().getCode() == 0) {
                                Main4ContractActivity.userAuthInfo = bean.getData().getInfo();
                                canAddSeal = Main4ContractActivity.userAuthInfo.getSignetAdd() == 1;
                                canDelSeal = Main4ContractActivity.userAuthInfo.getSignetDel() == 1;
                                mLlAddSeal.setVisibility(canAddSeal ? View.VISIBLE : View.GONE);
                            }

                        }
                    }
                });
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }
}
