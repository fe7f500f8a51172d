/*
 * Lists either single measuring units or unit groups, depending on the IS_SINGLE_METERING extra,
 * and returns the tapped entry's id and name as the activity result. Loading first asks the server
 * for view permission and shows the list only when it is granted; an error code triggers one
 * shared token refresh and then a repeat of the check. The list is fetched 10 rows per page
 * through SmartRefreshLayout pull-to-refresh and load-more. Rows can be deleted or edited, and
 * single units are added or renamed in a dialog. The dialog code depends on adding, selectedIndex
 * and editTs being set before showDialog runs.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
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
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;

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
 * 选择单或多计量单位
 */
public class ChooseMeteringActivity extends BaseActivity {
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Set once in loadData2 from the launching intent. It picks the endpoints, the request flag
     * and the result extra keys.
     */
    private boolean singleMetering;
    /**
     * Page to request next. It is 1 for a fresh load, which clears the list on success; a larger
     * value appends.
     */
    private int pageNumber = 1;
    /**
     * Last page that loaded successfully. Load-more counts from here, so a failed request is
     * followed by a request for the same page.
     */
    private int loadedPageNumber = 1;
    /**
     * Created on the first successful list response and only cleared or appended to after that.
     * The adapter holds this same instance, so notifyDataSetChanged sees every change.
     */
    private List<MeteringBean.DataBean.InfoBean.ListBean> meteringList;
    private MeteringListAdapter meteringAdapter;
    /**
     * 当前操作的列表条目位置
     */
    private int selectedIndex;
    /**
     * 编辑或增加的计量单位全局变量
     */
    private Dialog dialog;
    /**
     * Points at the EditText in the most recently built dialog view; submitUnit reads the unit
     * name from it.
     */
    private EditText nameEditText;
    /**
     * 标识是否为“新增”单或多计量单位
     */
    private boolean adding;

    /**
     * Builds a fresh dialog body on each call. It relies on the dialog field already being
     * assigned, because the button and dismiss listeners below act on it.
     */
    private View createDialogView() {
        View view = View.inflate(ChooseMeteringActivity.this, R.layout.dialog_single_edittext, null);
        nameEditText = view.findViewById(R.id.et_unit_name);
        TextView title = view.findViewById(R.id.tv_title);
        // adding must be set before this call, since it picks both the title and whether the name
        // is prefilled.
        title.setText(getString(adding ? R.string.add_new_unit : R.string.edit_new_unit));
        if (!adding) {
            // In edit mode the current name comes from the row at selectedIndex, and the cursor is
            // put after its last character.
            String unitName = meteringList.get(selectedIndex).getName();
            nameEditText.setText(unitName);
            nameEditText.setSelection(unitName.length());
        }
        //延迟二百毫秒获取焦点并弹出软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //使用弱引用
                WeakReference<ChooseMeteringActivity> weakReference = new WeakReference<>(ChooseMeteringActivity.this);
                // The TimerTask runs on the Timer's own thread 200 ms later and asks the input
                // method to open the keyboard for the name field.
                ChooseMeteringActivity activity = weakReference.get();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(activity.nameEditText, 0);
            }
        }, 200);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener registered below, which also clears the dialog
                // field.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // submitUnit runs before the dismiss, so it can still read the text. The dialog
                // closes even when submitUnit rejects an empty name and only shows a toast.
                submitUnit();

                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //关闭dialog十毫秒后关闭可能存在的软键盘
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        WeakReference<ChooseMeteringActivity> weakReference = new WeakReference<>(ChooseMeteringActivity.this);
                        ChooseMeteringActivity activity = weakReference.get();
                        // Runs 10 ms after the dismissal, off the main thread, and hides any
                        // keyboard still attached to the root view's window.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(activity.mLlRootView.getApplicationWindowToken(), 0);
                        }
                    }
                }, 10);
                // Clearing the field makes the next showDialog build a new dialog and view, so the
                // title and prefilled name match the current adding and selectedIndex.
                ChooseMeteringActivity.this.dialog = null;
            }
        });
        return view;
    }

    private void showDialog() {
        // Repeated triggers while the dialog is visible do nothing, so dialogs never stack.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            // Assigned before createDialogView runs, because that method attaches listeners to
            // this field.
            dialog = new Dialog(this, R.style.myDialogStyle);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(createDialogView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
        }

        dialog.show();
    }

    /**
     * 收到通知新增单或多计量单位
     */
    @Subscriber(tag = "NOTIFY_ADD_METERING")
    public void onMessage(String message) {
        // Always starts a fresh add, whichever mode the screen is in; submitUnit then posts to the
        // single-unit Insert endpoint.
        adding = true;
        showDialog();
    }

    /**
     * 收到通知刷新单或多计量单位列表
     */
    @Subscriber(tag = "NOTIFY_REFRESH_METERING_LIST")
    public void onRefreshMessage(String message) {
        // Resetting to page 1 makes the successful response replace the list instead of appending
        // to it.
        pageNumber = 1;
        loadList();
    }

    @Override
    public int getLayoutId() {
        // EventBus registration happens here, when the base class asks for the layout, and is
        // undone in onRelease.
        EventBus.getDefault().register(this);
        return R.layout.activity_choose_metering;
    }

    @Override
    public void loadData2() {
        // A missing extra defaults to false, which selects unit groups.
        singleMetering = getIntent().getBooleanExtra("IS_SINGLE_METERING", false);
        mTvTitle.setText(singleMetering ? getString(R.string.single_metering) : getString(R.string.multi_metering));
        if (singleMetering) {
            loadSinglePermission();
        } else {
            loadMultiPermission();
        }
    }

    private void loadSinglePermission() {
        showLoadingDialog();
        // A ret equal to App.errorCode is handled as a token problem, not as a permission answer.
        // App.isUpdateRequired lets only one token refresh run at a time, so if one is already
        // running this response is dropped and the loading dialog stays up. After onRefreshSuccess
        // the headers are updated and the check runs again; after onRefreshFailed the loading
        // dialog is hidden and NOTIFY_BROKEN_NET is posted.
        RequestUtil.getPermission("https://api.unit-service.example/api/InvUnit/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> stringResponse) {
                if (stringResponse.body().getRet() == App.errorCode) {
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
                                loadSinglePermission();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    // The parsed permission is kept in a static field on MainActivity, so it can
                    // be read outside this screen.
                    MainActivity.invUnitLookAuth = stringResponse.body();
                    boolean hasAuthSingle = MainActivity.invUnitLookAuth.getData().getInfo().isHasAuth();
                    // Exactly one of the list area and the no-permission layout is visible. The
                    // list and refresh listeners are only set up when access is granted.
                    mLlRootView.setVisibility(hasAuthSingle ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuthSingle ? View.GONE : View.VISIBLE);
                    if (hasAuthSingle) {
                        initRefreshAndList();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Transport or parsing errors print the stack trace and call hideLoadingDialog
                // with true; the parsed-response branches above pass false.
                hideLoadingDialog(true);
            }
        });
    }

    /**
     * Same flow as loadSinglePermission, but it uses the UnitGroup endpoint and stores the result
     * in MainActivity.unitGroupLookAuth.
     */
    private void loadMultiPermission() {
        showLoadingDialog();
        RequestUtil.getPermission("https://api.unit-service.example/api/UnitGroup/HasLookAuth").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
            @Override
            public void accept(Response<PermissionBean> stringResponse) {
                if (stringResponse.body().getRet() == App.errorCode) {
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
                                loadMultiPermission();
                            }
                        });
                    }
                } else {
                    hideLoadingDialog(false);
                    MainActivity.unitGroupLookAuth = stringResponse.body();
                    boolean hasAuthMulti = MainActivity.unitGroupLookAuth.getData().getInfo().isHasAuth();
                    mLlRootView.setVisibility(hasAuthMulti ? View.VISIBLE : View.GONE);
                    mLlNoPermission.setVisibility(hasAuthMulti ? View.GONE : View.VISIBLE);
                    if (hasAuthMulti) {
                        initRefreshAndList();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                hideLoadingDialog(true);
            }
        });
    }

    private void initRefreshAndList() {
        // With auto load-more off, the next page is only fetched by the user's load-more gesture.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                // Re-enabling covers the case where a short earlier page switched load-more off.
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadList();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is set one past the last loaded page before the request, so
                // loadList asks for the next page.
                pageNumber = loadedPageNumber + 1;
                loadList();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChooseMeteringActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // loadList does not show the loading dialog itself, so the first page shows it here.
        showLoadingDialog();

        loadList();
    }

    private void loadList() {
        // Any page-1 load turns load-more back on. A short result may switch it off again in
        // handleResponse.
        if (pageNumber == 1) mSmartRefreshLayout.setEnableLoadMore(true);
        String url = singleMetering ? "https://api.unit-service.example/api/InvUnit/FindList" : "https://api.unit-service.example/api/UnitGroup/FindList";
        // The raw map holds the request bean under the key "info", and buildParams turns it into
        // the JSON body.
        HashMap info = new HashMap<String, MeteringJsonBean>();
        MeteringJsonBean jsonBean = new MeteringJsonBean();
        jsonBean.setSingleUnit(singleMetering);//单计量单位的请求参数isSingleUnit为true
        MeteringJsonBean.PaginationBean paginationBean = new MeteringJsonBean.PaginationBean();
        paginationBean.setPage(pageNumber);
        // Page size 10 matches the size < 10 test in the response handler, which is how the end of
        // the data is detected.
        paginationBean.setRows(10);
        jsonBean.setPagination(paginationBean);
        info.put("info", jsonBean);
        String json = buildParams(info);
        LogUtils.log("ChooseMeteringActivity json4OkGo: " + json);
        PostRequest<String> postRequest = OkGo.<String>post(url).upJson(json);

        // The retry callback repeats the request with whatever pageNumber is current, unless the
        // activity is finishing.
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChooseMeteringActivity.this != null && !ChooseMeteringActivity.this.isFinishing()) {
                        loadList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("ChooseMeteringActivity onCallBackSuccess: " + s);
                // Skips everything, including stopping the spinners, when the refresh layout field
                // is null.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();//刷新完成
                    mSmartRefreshLayout.finishLoadMore();//加载完成
                }
                MeteringBean meteringBean = App.getGson().fromJson(s, MeteringBean.class);
                // Success needs both ret equal to App.successCode and data code 0. A non-zero code
                // shows the server message; any other ret is ignored here.
                if (meteringBean.getRet() == App.successCode) {
                    if (meteringBean.getData().getCode() == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> list = meteringBean.getData().getInfo().getList();
                        // A null list counts as an empty page, so it also ends load-more.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Example: page 1 returns 10 rows and load-more stays on; page 2 returns
                        // 4, leaving 14 rows, and load-more is disabled.
                        if (list.size() < 10) {
                            mSmartRefreshLayout.setEnableLoadMore(false);//禁止加载更多
                        }
                        if (meteringList == null) {
                            meteringList = new ArrayList<>();
                        }
                        // Page 1 replaces the contents and later pages append. The list is cleared
                        // in place so the adapter keeps the same instance.
                        if (pageNumber == 1) {
                            meteringList.clear();
                        }
                        meteringList.addAll(list);
                        // Recorded only after a successful parse. If page 3 fails, the next
                        // load-more asks for page 3 again.
                        loadedPageNumber = pageNumber;
                        //单位名称列表为零，隐藏RecyclerView，显示empty布局
                        if (meteringList.size() == 0 && pageNumber == 1) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter and its click listener are created only once, on the
                            // first non-empty result; later results just notify it.
                            if (meteringAdapter == null) {
                                meteringAdapter = new MeteringListAdapter(R.layout.item_metering_list, meteringList);
                                meteringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        //item点击处理
                                        MeteringBean.DataBean.InfoBean.ListBean itemBean = meteringList.get(position);

                                        // Stored for the steps that act on this row later: the
                                        // edit dialog, loadUnitForEdit, submitUnit and the delete
                                        // success handler.
                                        selectedIndex = position;
                                        String id = itemBean.getId();
                                        switch (view.getId()) {
                                            case R.id.tv_name:
                                                // The launching intent is reused as the result data.
                                                // Single mode fills METERING_ID and METERING_NAME,
                                                // and group mode fills METERING_GROUP_ID and
                                                // METERING_GROUP_NAME.
                                                Intent data = getIntent();
                                                if (singleMetering) {
                                                    data.putExtra("METERING_ID", itemBean.getId());
                                                    data.putExtra("METERING_NAME", itemBean.getName());
                                                } else {
                                                    data.putExtra("METERING_GROUP_NAME", itemBean.getName());
                                                    data.putExtra("METERING_GROUP_ID", itemBean.getId());
                                                }
                                                setResult(RESULT_OK, data);
                                                finish();
                                                break;
                                            case R.id.ll_edit:
                                                // A single unit is first fetched for its ts value
                                                // and then edited in the dialog. A group is edited
                                                // in a separate activity that receives its id.
                                                if (singleMetering) {
                                                    adding = false;
                                                    loadUnitForEdit();
                                                } else {
                                                    Intent intent = new Intent(ContextUtil.getContext(), AddOrEditMultiMeteringActivity.class);
                                                    intent.putExtra("METERING_ID", id);
                                                    startActivity(intent);
                                                }
                                                break;
                                            case R.id.tv_delete:
                                                // The id is sent to the server, but on success the
                                                // row is removed by selectedIndex, which this click
                                                // has just set.
                                                deleteUnit(id);
                                                break;
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(meteringAdapter);
                            } else {
                                meteringAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), meteringBean.getData().getMsg());
                    }
                }
            }
        });
    }

    private void deleteUnit(String id) {
        HashMap info = new HashMap<String, String>();
        info.put("Id", id);
        // The delete endpoint follows the mode, like the list endpoint does.
        String url = singleMetering ? "https://api.unit-service.example/api/InvUnit/Delete" : "https://api.unit-service.example/api/UnitGroup/Delete";
        String json = buildParams(info);
        LogUtils.log("删除该剂量json4OkGo: " + json);
        PostRequest<String> postRequest = OkGo.<String>post(url).upJson(json);

        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChooseMeteringActivity.this != null && !ChooseMeteringActivity.this.isFinishing()) {
                        deleteUnit(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("删除该剂量: " + s);
                AddOrEditSingleMeteringBean meteringBean = App.getGson().fromJson(s, AddOrEditSingleMeteringBean.class);
                if (meteringBean.getRet() == App.successCode) {
                    if (meteringBean.getData().getCode() == 0) {
                        //删除该计量单位
                        meteringList.remove(selectedIndex);
                        //删除后单或多计量单位列表为零的情况下，隐藏RecyclerView，显示empty布局
                        if (meteringList.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            // Any open swipe row is closed before the list redraws.
                            SwipeLayoutManager.getInstance().closeCurrent();
                            meteringAdapter.notifyDataSetChanged();
                        }
                    }
                    // The server message is shown whenever ret is success, whether or not the
                    // delete went through.
                    ToastUtil.showTextToast(App.getInstance(), meteringBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * 获取单计量单位的某条目详细信息用于编辑，多计量单位在新的页面实现
     */
    private void loadUnitForEdit() {
        // Runs only in single mode with adding already false, so the dialog that follows is built
        // for editing.
        showLoadingDialog();
        HashMap info = new HashMap<String, String>();
        // The row's id comes from selectedIndex, which the edit click set just before this call.
        info.put("Id", meteringList.get(selectedIndex).getId());
        String json = buildParams(info);
        LogUtils.log("对应id的单剂量信息json4OkGo: " + json);
        PostRequest<String> postRequest = OkGo.<String>post("https://api.unit-service.example/api/InvUnit/ById").upJson(json);

        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChooseMeteringActivity.this != null && !ChooseMeteringActivity.this.isFinishing()) {
                        loadUnitForEdit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("对应id的多剂量信息: " + s);
                SingleMeteringBean singleMeteringBean = App.getGson().fromJson(s, SingleMeteringBean.class);
                if (singleMeteringBean.getRet() == App.successCode) {
                    if (singleMeteringBean.getData().getCode() == 0) {
                        // The ts from this response is kept for submitUnit, which sends it back
                        // with the update.
                        editTs = singleMeteringBean.getData().getInfo().getTs();

                        // The dialog opens only after the unit details load successfully, so an
                        // update always has a fresh ts.
                        showDialog();
                    }

                }
            }
        });
    }

    /**
     * Holds the ts of the unit being edited. It is read only when adding is false, so adds leave
     * it untouched.
     */
    private String editTs;

    @Override
    public void onRelease() {
        super.onRelease();
        //取消该activity对EventBus事件的注册
        EventBus.getDefault().unregister(this);
        // Dismissing here also runs the dismiss listener, which schedules the keyboard hide and
        // clears the field.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean netBean) {
        try {
            // Ignored once the activity is finishing or the refresh layout is no longer bound.
            if (isFinishing() || mSmartRefreshLayout == null) {
                return;
            }
            mSmartRefreshLayout.finishRefresh();//刷新完成
            mSmartRefreshLayout.finishLoadMore();//加载完成
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }

    }

    private void submitUnit() {
        // The name is read from the current dialog's field. A retry calls this method again and so
        // reads the field again.
        String finalUnitName = nameEditText.getText().toString();
        if (StringUtil.isNullOrEmpty(finalUnitName)) {
            ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_unit_name));
            return;
        }
        HashMap info = new HashMap<String, AddOrEditSingleMeteringJsonBean>();
        // Always a single-unit endpoint: Insert when adding, otherwise Update.
        String url = adding ? "https://api.unit-service.example/api/InvUnit/Insert" : "https://api.unit-service.example/api/InvUnit/Update";
        AddOrEditSingleMeteringJsonBean singleMeteringJsonBean = new AddOrEditSingleMeteringJsonBean();
        singleMeteringJsonBean.setIsSingleUnit(true);
        singleMeteringJsonBean.setName(finalUnitName);
        // An update sends the row's id plus the ts loaded by loadUnitForEdit; an insert sends
        // neither.
        if (!adding) {
            singleMeteringJsonBean.setId(meteringList.get(selectedIndex).getId());
            singleMeteringJsonBean.setTs(editTs);
        }
        info.put("info", singleMeteringJsonBean);
        String json = buildParams(info);
        LogUtils.log("增加或编辑单剂量json4OkGo: " + json);
        LogUtils.log("url: " + url);
        PostRequest<String> postRequest = OkGo.<String>post(url).upJson(json);

        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChooseMeteringActivity.this != null && !ChooseMeteringActivity.this.isFinishing()) {
                        submitUnit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("增加或编辑单剂量: " + adding + "......" + s);
                AddOrEditSingleMeteringBean addOrEditSingleMeteringBean = App.getGson().fromJson(s, AddOrEditSingleMeteringBean.class);
                if (addOrEditSingleMeteringBean.getRet() == App.successCode) {
                    if (addOrEditSingleMeteringBean.getData().getCode() == 0) {
                        // On success the list reloads from page 1 with the loading dialog, so the
                        // added or renamed unit appears in the server's order.
                        pageNumber = 1;
                        showLoadingDialog();
                        loadList();
                    }
                    // As with delete, the server message is shown for any successful ret, even
                    // when the data code reports a failure.
                    ToastUtil.showTextToast(App.getInstance(), addOrEditSingleMeteringBean.getData().getMsg());
                }
            }
        });
    }
}
