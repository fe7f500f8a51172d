/*
 * Shows a paged list of measuring units, either single units or unit groups depending on the tab
 * position in the fragment arguments, and lets the user add, edit and delete entries. Loading
 * starts in loadData4, which asks the server for view permission. A granted result reveals the
 * list and calls setupListView, which wires pull-to-refresh and load-more to loadMeteringList. Row
 * taps on edit or delete first run a permission check; a granted check opens a dialog whose
 * confirm button sends the insert, update or delete request. Each permission check treats an error
 * return code as an expired token, refreshes it once app-wide and then repeats itself. Fields
 * carry state between these steps: the tapped row, the requested and last loaded page, add/edit
 * mode and the record timestamp fetched before an edit.
 */
package com.telnonia.aishuye.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.AddOrEditMultiMeteringActivity;
import com.telnonia.aishuye.activity.MainActivity;
import com.telnonia.aishuye.adapter.MeteringListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddOrEditSingleMeteringBean;
import com.telnonia.aishuye.bean.AddOrEditSingleMeteringJsonBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.MeteringJsonBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.SingleMeteringBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 单位列表
 */
public class MeteringFragment extends BaseFragment {

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Shown in place of the recycler view when page one comes back empty or the last remaining row
     * is deleted.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    /**
     * Shown in place of mLlRootView when the view-permission check reports no permission.
     */
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    Unbinder unbinder2;

    /**
     * Built from meteringList on the first non-empty load; later loads and deletes change
     * meteringList and then call notifyDataSetChanged instead of building a new adapter.
     */
    private MeteringListAdapter adapter;
    /**
     * Holds every page loaded so far in order: cleared when page 1 returns, appended to for later
     * pages, and trimmed locally after a delete.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> meteringList; // 单位列表集合
    /**
     * Index of the last row whose edit or delete control was tapped; submitUnit, deleteUnit,
     * loadUnitInfo and createEditDialogView all index meteringList with it, so it assumes the list
     * has not been reloaded since the tap.
     */
    private int selectedPosition; // 选中的位置
    private Dialog deleteDialog; // 删除弹框
    /**
     * Id of the tapped row, sent as Id by deleteUnit and passed to the multi-unit editor as
     * METERING_ID.
     */
    private String selectedId; // 选中的id
    /**
     * Page number the next loadMeteringList call requests; refresh sets it to 1, load-more sets it
     * to loadedPage + 1.
     */
    private int page = 1; // 当前页
    /**
     * Last page that actually arrived. Load-more builds on it instead of page, so a failed request
     * is not skipped: if page 3 fails, loadedPage stays 2 and the next load-more asks for 3 again.
     */
    private int loadedPage = 1;
    /**
     * Set by setupListView after its first full run, so listeners and the layout manager are
     * installed only once.
     */
    private boolean initialized; // 是否初始化
    /**
     * 0 selects single units; any other value selects unit groups. Read from the arguments in
     * loadData4, it picks every endpoint and the edit path.
     */
    private int tabPosition; // 选择项卡位置
    /**
     * Rebuilt on each opening because the dismiss listener sets it to null, so the title and
     * prefilled name always follow the current addMode and selectedPosition.
     */
    private Dialog editDialog; // 添加或编辑弹框
    private EditText unitNameEditText; // 单位名称
    private boolean addMode; // true: 添加  false: 编辑
    /**
     * Record timestamp returned by loadUnitInfo and sent back as Ts with an update request.
     */
    private String timestamp;

    /**
     * 添加或编辑单位弹框
     */
    private void showEditDialog() {
        // A second trigger while the dialog is on screen is ignored, so one tap cannot stack two
        // dialogs.
        if (editDialog != null && editDialog.isShowing()) {
            return;
        }
        if (editDialog == null) {
            // The dialog must be assigned before createEditDialogView runs, because that method
            // attaches its dismiss listener to editDialog.
            editDialog = new Dialog(getContext(), R.style.myDialogStyle);
            Window window = editDialog.getWindow();
            window.setContentView(createEditDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            editDialog.setCancelable(true);
        }
        editDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onRelease; the tag-based subscribers below
        // only receive events between these two calls.
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "NOTIFY_ADD_METERING")
    public void onMessage(String msg) {
        // Only an instance that is visible and has its view created reacts, so hidden instances of
        // this fragment ignore the broadcast.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        addMode = true;
        showEditDialog();
    }

    @Subscriber(tag = "NOTIFY_REFRESH_METERING_LIST")
    public void onRefreshMessage(String msg) {
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        // Restarts from page 1 so the reload replaces the list instead of appending to it.
        page = 1;
        loadMeteringList();
    }

    /**
     * 提交单位
     */
    private void submitUnit() {
        String unitName = unitNameEditText.getText().toString();
        // An empty name stops here with a toast and sends no request.
        if (StringUtil.isNullOrEmpty(unitName)) {
            ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_unit_name));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String url;
        if (addMode) {
            url = "http://api.shop.example/api/InvUnit/Insert";
        } else {
            url = "http://api.shop.example/api/InvUnit/Update";
        }
        AddOrEditSingleMeteringJsonBean infoBean = new AddOrEditSingleMeteringJsonBean();
        // The dialog only creates or renames single units, so the flag is set true whatever the
        // current tab is.
        infoBean.setIsSingleUnit(true);
        infoBean.setName(unitName);
        // An update needs the row id and the timestamp loaded by loadUnitInfo; an insert sends
        // neither.
        if (!addMode) {
            infoBean.setId(meteringList.get(selectedPosition).getId());
            infoBean.setTs(timestamp);
        }
        map.put("info", infoBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("增加或编辑单剂量json4OkGo: " + json4OkGo);
        LogUtils.log("url: " + url);

        // The retry callback repeats the whole submission, but only while the host activity exists
        // and is not finishing.
        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                MeteringFragment.this.submitUnit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("增加或编辑单剂量: " + addMode + "......" + result);
                        AddOrEditSingleMeteringBean bean = App.getGson().fromJson(result, AddOrEditSingleMeteringBean.class);
                        // A successful save reloads from page 1 behind a loading dialog. The
                        // server message is toasted whenever ret equals successCode, whether code
                        // is 0 or not.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                page = 1;
                                showLoadingDialog();
                                loadMeteringList();
                            }
                            ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * 检查有无删除权限
     */
    private void checkDeleteAuth() {
        // Tab 0 checks the single-unit delete permission; other tabs check the unit-group one.
        // Both open the same confirm dialog.
        if (tabPosition == 0) {
            checkUnitDeleteAuth();
        } else {
            checkGroupDeleteAuth();
        }
    }

    /**
     * 检查有无编辑权限
     */
    private void checkEditAuth() {
        // Only single-unit edits pass through here; group edits open
        // AddOrEditMultiMeteringActivity directly from the row click.
        checkUnitEditAuth();
    }

    /**
     * 删除该单位
     */
    private void deleteUnit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", selectedId);
        String url;
        // The delete endpoint follows the current tab, while the Id body is the same for both.
        if (tabPosition == 0) {
            url = "http://api.shop.example/api/InvUnit/Delete";
        } else {
            url = "http://api.shop.example/api/UnitGroup/Delete";
        }
        String json4OkGo = buildParams(map);
        LogUtils.log("删除该剂量json4OkGo: " + json4OkGo);

        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                MeteringFragment.this.deleteUnit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("删除该剂量: " + result);
                        AddOrEditSingleMeteringBean bean = App.getGson().fromJson(result, AddOrEditSingleMeteringBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // On success the row is removed locally instead of reloading, so
                                // already loaded pages and the scroll position are kept. It relies
                                // on selectedPosition still pointing at the deleted row.
                                meteringList.remove(selectedPosition);
                                // If nothing is left, the empty view replaces the list. Otherwise
                                // any open swipe row is closed before the adapter redraws.
                                if (meteringList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    SwipeLayoutManager.getInstance().closeCurrent();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * 加载单位信息
     */
    private void loadUnitInfo() {
        // Fetches the current record by id before editing so that its timestamp can be sent back
        // with the update.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", meteringList.get(selectedPosition).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("对应id的剂量信息json4OkGo: " + json4OkGo);

        OkGo.<String>post("http://api.shop.example/api/InvUnit/ById")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                MeteringFragment.this.loadUnitInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("对应id的剂量信息: " + result);
                        SingleMeteringBean bean = App.getGson().fromJson(result, SingleMeteringBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // The dialog only opens after the timestamp is stored, so
                                // submitUnit in edit mode never runs before this response.
                                timestamp = bean.getData().getInfo().getTs();
                                showEditDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 检查多剂量删除权限
     */
    private void checkGroupDeleteAuth() {
        // This and the four checks below share one flow: show loading, fetch a PermissionBean,
        // then either refresh the token and repeat, or store the result in MainActivity and act on
        // it.
        showLoadingDialog();
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the consumers can touch views and dialogs.
        RequestUtil.getPermission("http://api.shop.example/api/UnitGroup/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> response) {
                        // An errorCode return is handled as an expired token rather than as a
                        // refusal.
                        if (response.body().getRet() == App.errorCode) {
                            // App.isUpdateRequired marks a token refresh already in progress
                            // app-wide. When it is set, this response gets no further handling
                            // here.
                            if (!App.isUpdateRequired) {
                                App.isUpdateRequired = true;
                                RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                                    @Override
                                    public void onRefreshFailed() {
                                        // On failure the flag is cleared, loading is hidden and
                                        // NOTIFY_BROKEN_NET is posted; this fragment's own
                                        // subscriber then stops any refresh animation.
                                        App.isUpdateRequired = false;
                                        hideLoadingDialog(false);
                                        EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                    }

                                    @Override
                                    public void onRefreshSuccess() {
                                        App.isUpdateRequired = false;
                                        // After a successful refresh, queued requests are retried
                                        // and this same check runs again with the new token.
                                        App.getInstance().retryRequests();
                                        checkGroupDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The result is kept in a static MainActivity field, where other
                            // screens can read it.
                            MainActivity.unitGroupDelAuth = response.body();
                            if (MainActivity.unitGroupDelAuth.getData().getInfo().isHasAuth()) {
                                // Without permission the loading dialog is simply hidden and no
                                // dialog opens.
                                showDeleteDialog();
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
     * 检查单剂量删除权限
     */
    private void checkUnitDeleteAuth() {
        showLoadingDialog();
        // Same flow as checkGroupDeleteAuth, against the single-unit delete permission endpoint.
        RequestUtil.getPermission("http://api.shop.example/api/InvUnit/HasDelAuth")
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
                                        checkUnitDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.invUnitDelAuth = response.body();
                            // A granted permission opens the delete confirmation for selectedId.
                            if (MainActivity.invUnitDelAuth.getData().getInfo().isHasAuth()) {
                                showDeleteDialog();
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
     * 检查单剂量编辑权限
     */
    private void checkUnitEditAuth() {
        showLoadingDialog();
        // Same token-refresh flow, for the single-unit edit permission.
        RequestUtil.getPermission("http://api.shop.example/api/InvUnit/HasEditAuth")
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
                                        checkUnitEditAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.invUnitEditAuth = response.body();
                            if (MainActivity.invUnitEditAuth.getData().getInfo().isHasAuth()) {
                                // Edit mode must be set before loadUnitInfo, because the dialog it
                                // opens reads addMode for its title and prefill.
                                addMode = false;
                                loadUnitInfo();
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
     * 多剂量查看权限
     */
    private void checkGroupLookAuth() {
        showLoadingDialog();
        // Same token-refresh flow, for permission to view unit groups.
        RequestUtil.getPermission("http://api.shop.example/api/UnitGroup/HasLookAuth")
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
                                        checkGroupLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.unitGroupLookAuth = response.body();
                            boolean hasAuth = MainActivity.unitGroupLookAuth.getData().getInfo().isHasAuth();
                            // The list container and the no-permission notice swap visibility on
                            // the permission result.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                // The list is only set up, and so only loaded, when viewing is
                                // allowed.
                                setupListView();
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
     * 单剂量查看权限
     */
    private void checkUnitLookAuth() {
        showLoadingDialog();
        // Same as checkGroupLookAuth, for permission to view single units; loadData4 calls it for
        // tab 0.
        RequestUtil.getPermission("http://api.shop.example/api/InvUnit/HasLookAuth")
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
                                        checkUnitLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.invUnitLookAuth = response.body();
                            boolean hasAuth = MainActivity.invUnitLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                setupListView();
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
     * 加载单位列表
     */
    private void loadMeteringList() {
        // Builds a paged query for the current tab and applies the result to meteringList, the
        // adapter and the empty view.
        HashMap<String, Object> map = new HashMap<>();
        MeteringJsonBean infoBean = new MeteringJsonBean();
        infoBean.setSingleUnit(tabPosition == 0);
        MeteringJsonBean.PaginationBean paginationBean = new MeteringJsonBean.PaginationBean();
        paginationBean.setPage(page);
        // The page size of 30 is also the threshold checked on the reply below, so the two values
        // must change together.
        paginationBean.setRows(30);
        infoBean.setPagination(paginationBean);
        map.put("info", infoBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("MeteringFragment json4OkGo: " + json4OkGo);
        String url = tabPosition == 0 ? "http://api.shop.example/api/InvUnit/FindList"
                : "http://api.shop.example/api/UnitGroup/FindList";
        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                MeteringFragment.this.loadMeteringList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("MeteringFragment onCallBackSuccess: " + result);
                        // A null refresh layout means the view is gone, so the reply is dropped
                        // before any view is touched.
                        if (mSmartRefreshLayout == null) {
                            return;
                        }
                        if (mSmartRefreshLayout != null) {
                            // Both animations stop whatever the outcome, whether the call came
                            // from pull-to-refresh, load-more or a direct reload.
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                        MeteringBean bean = App.getGson().fromJson(result, MeteringBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                List<MeteringBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                                // A missing list is treated as an empty page.
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // A full page suggests more rows may exist. For example, 30 rows
                                // keep load-more enabled, while 12 rows disable it until the next
                                // refresh turns it back on.
                                mSmartRefreshLayout.setEnableLoadMore(list.size() >= 30);
                                if (meteringList == null) {
                                    meteringList = new ArrayList<>();
                                }
                                // Page 1 replaces the contents; any later page is appended.
                                if (page == 1) {
                                    meteringList.clear();
                                }
                                meteringList.addAll(list);
                                // Recorded only after a successful reply, so onLoadMore builds on
                                // the last page that actually arrived.
                                loadedPage = page;
                                // The empty view appears only for an empty first page; an empty
                                // later page leaves the already loaded rows on screen.
                                if (meteringList.size() == 0 && page == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    if (adapter == null) {
                                        adapter = new MeteringListAdapter(R.layout.item_metering_list, meteringList);
                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The adapter's position is used directly as an
                                                // index into meteringList, which is the list the
                                                // adapter was built from.
                                                MeteringBean.DataBean.InfoBean.ListBean item = meteringList.get(position);
                                                selectedPosition = position;
                                                selectedId = item.getId();
                                                switch (view.getId()) {
                                                    case R.id.ll_edit: // 编辑
                                                        // Single units are edited in a dialog after an
                                                        // edit-permission check. Groups open
                                                        // AddOrEditMultiMeteringActivity with METERING_ID,
                                                        // with no check here.
                                                        if (tabPosition == 0) {
                                                            checkEditAuth();
                                                        } else {
                                                            Intent intent = new Intent(getContext(), AddOrEditMultiMeteringActivity.class);
                                                            intent.putExtra("METERING_ID", selectedId);
                                                            startActivity(intent);
                                                        }
                                                        break;
                                                    case R.id.tv_delete: // 删除
                                                        // Delete goes through a permission check for either
                                                        // tab before the confirmation dialog appears.
                                                        checkDeleteAuth();
                                                        break;
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A non-zero code shows the server message and leaves the current
                                // list unchanged.
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 创建删除弹框view
     */
    private View createDeleteDialogView() {
        // Builds a two-button confirmation: the left button only closes it, and the right button
        // deletes the selected row.
        View view = View.inflate(getContext(), R.layout.dialog_no_title_two_bottom, null);

        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.warm_confirm_del_metering);
        ((TextView) view.findViewById(R.id.tv_right_button)).setText(R.string.confirm);

        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Set to null so showDeleteDialog builds a new dialog next time.
                deleteDialog = null;
            }
        });
        view.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteUnit reads selectedId and tabPosition at this moment. The request is
                // asynchronous, so dismissing right after does not wait for it.
                deleteUnit();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return view;
    }

    /**
     * 设置列表
     */
    private void setupListView() {
        // The page is reset even when setup already happened; the early return then skips the
        // one-time wiring and the load.
        page = 1;
        if (initialized) {
            return;
        }
        // Automatic load-more is off, so the next page is only requested by an explicit pull-up.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is re-enabled on refresh because an earlier short page may have
                // switched it off; the reply decides again.
                mSmartRefreshLayout.setEnableLoadMore(true);
                MeteringFragment.this.loadMeteringList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Builds on loadedPage, not page, so a failed load-more is requested again instead
                // of skipped.
                page = loadedPage + 1;
                loadMeteringList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The loading dialog only appears for a visible instance, so a hidden instance loads
        // quietly.
        if (isVisibleToUser) {
            showLoadingDialog();
        }
        loadMeteringList();
        initialized = true;
    }

    /**
     * 创建编辑弹框view
     */
    private View createEditDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_single_edittext, null);
        // Stored in a field because submitUnit reads the typed name from it after the dialog's
        // confirm tap.
        unitNameEditText = view.findViewById(R.id.et_unit_name);

        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(addMode ? R.string.add_new_unit : R.string.edit_new_unit));

        // In edit mode the current name is prefilled with the cursor at its end. For a name of 4
        // characters the selection is set to 4.
        if (!addMode) {
            String currentName = meteringList.get(selectedPosition).getName();
            unitNameEditText.setText(currentName);
            unitNameEditText.setSelection(currentName.length());
        }

        // After 200 ms a timer thread asks the input method to show the keyboard for the name
        // field.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WeakReference<MeteringFragment> weakReference = new WeakReference<>(MeteringFragment.this);
                MeteringFragment activity = weakReference.get();
                InputMethodManager inputManager = (InputMethodManager) activity.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(activity.unitNameEditText, 0);
            }
        }, 200);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitUnit reads the field before the dismiss, because the dismiss listener sets
                // editDialog to null.
                submitUnit();
                editDialog.dismiss();
            }
        });

        // Works only because showEditDialog assigns editDialog before building this view.
        editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden 10 ms later on a timer thread, using the root view's
                // window token, and only when the input method reports itself active.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        WeakReference<MeteringFragment> weakReference = new WeakReference<>(MeteringFragment.this);
                        MeteringFragment activity = weakReference.get();
                        InputMethodManager inputManager = (InputMethodManager) activity.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager.isActive()) {
                            inputManager.hideSoftInputFromWindow(activity.mLlRootView.getApplicationWindowToken(), 0);
                        }
                    }
                }, 10);
                // Set to null so the next showEditDialog rebuilds the view with the current mode
                // and selected name.
                editDialog = null;
            }
        });
        return view;
    }

    /**
     * 删除弹框
     */
    private void showDeleteDialog() {
        // A second delete tap while the confirmation is showing is ignored.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            // Built only when absent; both buttons set the field back to null, so every
            // confirmation gets a new view.
            deleteDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    @Override
    protected void loadData4() {
        // The tab comes from the TAB_POSITION argument and defaults to 0, the single-unit list.
        // This needs the fragment to have arguments set.
        tabPosition = getArguments().getInt("TAB_POSITION", 0);
        if (tabPosition == 0) {
            // Nothing loads directly: each view-permission check calls setupListView only when
            // permission is granted.
            checkUnitLookAuth();
        } else {
            checkGroupLookAuth();
        }
    }

    @Override
    protected View getLayoutId() {
        // Returns a newly inflated list layout view, not a resource id.
        return View.inflate(getContext(), R.layout.fragment_metering_list, null);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Unregisters so the subscribers stop receiving events once the fragment is released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted when a token refresh fails, including by this fragment's own permission checks.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean msg) {
        try {
            // Stops the pull-to-refresh and load-more animations only while the activity is alive
            // and the layout is bound. Any exception is logged and swallowed.
            if (getActivity() != null && !getActivity().isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }
}
