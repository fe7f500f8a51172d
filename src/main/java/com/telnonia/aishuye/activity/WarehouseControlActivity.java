/*
 * Shows a paged list of warehouses and lets the user add, edit and delete them, with each action
 * first checked against a server permission. loadData2 starts checkLookAuth, and only if viewing
 * is granted does setupRefresh wire pull-to-refresh and load-more and call loadWarehouseList,
 * which fills the shared items list behind MeteringListAdapter ten rows at a time. The add button
 * and each row's delete and edit views run the matching permission check. A granted add opens the
 * dialog at once, a granted edit first fetches the record into editingInfo, and a granted delete
 * posts selectedId. The dialog's confirm button calls saveWarehouse, which posts an insert or
 * update and reloads from page 1 on success. The fields isAdding, editingInfo, selectedPosition
 * and selectedId carry state across these asynchronous callbacks, so each must be set before the
 * step that reads it.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.telnonia.aishuye.bean.AddOrEditWarehouseJsonBean;
import com.telnonia.aishuye.bean.MeteringBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.WareHouseListWithDisableBean;
import com.telnonia.aishuye.bean.WarehouseBean;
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

/**
 * 仓库管理
 */
public class WarehouseControlActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Page that the next loadWarehouseList call asks for; the value 1 also tells the response
     * handler to replace the list rather than append to it.
     */
    private int pageIndex;
    /**
     * Last page whose response was actually applied. Load-more asks for this plus one, so a failed
     * request does not skip a page: after pages 1 and 2 load, load-more requests 3, and if that
     * fails this stays 2 and the next try asks for 3 again.
     */
    private int loadedPageIndex = 1;
    /**
     * Backing list shared by reference with the adapter, so changes here show after a notify. It
     * is created on the first successful list response and trimmed in place by deleteWarehouse.
     */
    private ArrayList<MeteringBean.DataBean.InfoBean.ListBean> items;
    private MeteringListAdapter adapter;
    /**
     * Adapter index of the tapped row, set by the item child click listener; loadWarehouse reads
     * the row's id from it and deleteWarehouse removes the row at it, so it must still point at
     * the same row when those responses arrive.
     */
    private int selectedPosition;
    /**
     * Chooses the dialog mode and the insert or update endpoint. checkNewAuth sets it to true and
     * checkEditAuth sets it to false, each before the dialog is built.
     */
    private boolean isAdding;
    /**
     * Built lazily by showDialog and set back to null on dismiss, so every opening builds a fresh
     * view from the current isAdding and editingInfo.
     */
    private Dialog dialog;
    /**
     * These four views are rebound on each createDialogView call, and saveWarehouse reads its
     * request values from them.
     */
    private EditText codeEdit;
    private EditText nameEdit;
    private EditText addressEdit;
    private ImageView disableSwitch;
    /**
     * Record returned by the fetch-by-id request; it supplies the prefilled values in edit mode
     * and the id, ts and disable values sent with an update.
     */
    private WarehouseBean.DataBean.InfoBean editingInfo;
    /**
     * Id of the tapped row, captured with selectedPosition and sent as the delete request's Id.
     */
    private String selectedId;

    /**
     * Inflates the dialog content and binds its inputs to the fields above. It must run after
     * dialog is assigned, because it installs the dismiss listener on dialog and the buttons call
     * dismiss on it.
     */
    private View createDialogView() {
        View view = View.inflate(this, R.layout.dialog_add_edit_warehouse, null);
        LinearLayout llSelect = view.findViewById(R.id.ll_select);
        codeEdit = view.findViewById(R.id.et_warehouse_id);
        nameEdit = view.findViewById(R.id.et_warehouse_name);
        addressEdit = view.findViewById(R.id.et_warehouse_address);
        disableSwitch = view.findViewById(R.id.iv_select);
        // Edit mode needs editingInfo to be non-null; loadWarehouse sets it just before calling
        // showDialog.
        if (!isAdding) {
            boolean disable = editingInfo.isDisable();
            disableSwitch.setSelected(disable);
            codeEdit.setText(editingInfo.getCode());
            nameEdit.setText(editingInfo.getName());
            addressEdit.setText(editingInfo.getAddress());
            // Places the cursor after the prefilled code text.
            codeEdit.setSelection(editingInfo.getCode().length());
            // The disable state lives only in the icon's selected flag: each tap flips it, and
            // saveWarehouse reads it when building an update.
            disableSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = disableSwitch.isSelected();
                    disableSwitch.setSelected(!selected);
                }
            });
        } else {
            // A new warehouse has no disable option, so the row is hidden and saveWarehouse leaves
            // disable unset when adding.
            llSelect.setVisibility(View.GONE);
        }
        // The timer tasks run on Timer threads and reach the activity through this weak reference,
        // so a pending task does not hold it.
        final WeakReference<WarehouseControlActivity> warehouseControlActivityWeakReference = new WeakReference<>(this);
        // The 200 ms delay lets showDialog finish calling dialog.show() after this method returns,
        // before the keyboard is requested for the code field.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WarehouseControlActivity warehouseControlActivity = warehouseControlActivityWeakReference.get();
                InputMethodManager imm = (InputMethodManager) warehouseControlActivity.
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(codeEdit, 0);
            }
        }, 200);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveWarehouse copies the field text before dismiss runs, so the dismiss listener
                // clearing dialog does not affect the request.
                saveWarehouse();
                dialog.dismiss();
            }
        });
        // Any dismissal, whether cancel, confirm or back, hides the keyboard after 10 ms and
        // clears dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        WarehouseControlActivity warehouseControlActivity = warehouseControlActivityWeakReference.get();
                        InputMethodManager imm = (InputMethodManager) warehouseControlActivity
                                .getSystemService(INPUT_METHOD_SERVICE);
                        boolean active = imm.isActive();
                        if (active) {
                            imm.hideSoftInputFromWindow(mLlRootView.getApplicationWindowToken(), 0);
                        }
                    }
                }, 10);
                // Without this reset, showDialog would reuse the old view with its stale mode and
                // values.
                dialog = null;
            }
        });
        return view;
    }

    // 添加或编辑仓库
    private void saveWarehouse() {
        // Reads the dialog fields and rejects an empty name with a toast; code and address may be
        // empty. The request body is the info object wrapped under the key "info", and for an
        // update it also carries id and ts from editingInfo and the switch's disable state.
        final String code = codeEdit.getText().toString();
        String name = nameEdit.getText().toString();
        if (StringUtil.isNullOrEmpty(name)) {
            ToastUtil.showTextToast(App.getInstance(),
                    getString(R.string.please_input_warehouse_name));
            return;
        }
        String address = addressEdit.getText().toString();
        AddOrEditWarehouseJsonBean addOrEditWarehouseJsonBean = new AddOrEditWarehouseJsonBean();
        addOrEditWarehouseJsonBean.setCode(code);
        addOrEditWarehouseJsonBean.setName(name);
        addOrEditWarehouseJsonBean.setAddress(address);
        if (!isAdding) {
            addOrEditWarehouseJsonBean.setId(editingInfo.getId());
            addOrEditWarehouseJsonBean.setTs(editingInfo.getTs());
            addOrEditWarehouseJsonBean.setDisable(disableSwitch.isSelected());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("info", addOrEditWarehouseJsonBean);
        String json4OkGo = buildParams(params);
        LogUtils.log("增加或编辑仓库json4OkGo: " + json4OkGo);
        String url;
        // isAdding decides between the insert and update endpoints. The same flag also decided the
        // dialog layout, so it must not change while the dialog is open.
        if (isAdding) {
            url = "https://api.warehouse.example/api/Warehouse/Insert";
        } else {
            url = "https://api.warehouse.example/api/Warehouse/Update";
        }
        LogUtils.log("url: " + url);
        PostRequest<String> postRequest = OkGo.<String>post(url).upJson(json4OkGo);
        // The retry callback re-runs this method while the activity is not finishing. It reads the
        // text again from the edit views, which the fields still hold after the dialog is
        // dismissed.
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (WarehouseControlActivity.this == null || WarehouseControlActivity.this.isFinishing()) {
                        return;
                    }
                    saveWarehouse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("增加或编辑仓库: " + isAdding + "......" + response);
                AddOrEditSingleMeteringBean addOrEditSingleMeteringBean
                        = App.getGson().fromJson(response, AddOrEditSingleMeteringBean.class);
                int ret = addOrEditSingleMeteringBean.getRet();
                // The list reloads only when ret equals App.successCode and the data code is 0.
                // The server's message is toasted for any code once ret is successful.
                if (ret == App.successCode) {
                    int code = addOrEditSingleMeteringBean.getData().getCode();
                    if (code == 0) {
                        // Resetting to page 1 makes loadWarehouseList clear items and refill them,
                        // so the new or changed row appears in server order.
                        pageIndex = 1;
                        showLoadingDialog();
                        loadWarehouseList();
                    }
                    ToastUtil.showTextToast(App.getInstance(), addOrEditSingleMeteringBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * Returns early if the dialog is already showing, so repeated taps do not stack dialogs. An
     * existing but hidden dialog is shown again as it is.
     */
    private void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.myDialogStyle);
            Window window = dialog.getWindow();
            // createDialogView is called only after dialog has been assigned on the line above,
            // because it installs listeners that use dialog.
            window.setContentView(createDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.iv_add:
                // 新增仓库
                requestAddAuth();
                break;
            default:
        }
    }

    /**
     * These three entry points only start the matching permission check; the add, delete or edit
     * itself happens in that check's granted branch.
     */
    private void requestAddAuth() {
        checkNewAuth();
    }

    private void requestDeleteAuth() {
        checkDelAuth();
    }

    private void requestEditAuth() {
        checkEditAuth();
    }

    //删除该仓库
    private void deleteWarehouse() {
        // Posts selectedId. On success, the row at selectedPosition is removed locally rather than
        // by reloading the list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", selectedId);
        String json4OkGo = buildParams(params);
        LogUtils.log("删除该仓库json4OkGo: " + json4OkGo);
        PostRequest<String> postRequest = OkGo.<String>post("https://api.warehouse.example/api/Warehouse/Delete").upJson(json4OkGo);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (WarehouseControlActivity.this == null || WarehouseControlActivity.this.isFinishing()) {
                        return;
                    }
                    deleteWarehouse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("删除该仓库: " + response);
                AddOrEditSingleMeteringBean addOrEditSingleMeteringBean
                        = App.getGson().fromJson(response, AddOrEditSingleMeteringBean.class);
                int ret = addOrEditSingleMeteringBean.getRet();
                if (ret == App.successCode) {
                    int code = addOrEditSingleMeteringBean.getData().getCode();
                    if (code == 0) {
                        // Removing from items also changes the adapter's data, because both hold
                        // the same list.
                        items.remove(selectedPosition);
                        // When the last row is removed, the empty view replaces the list instead
                        // of redrawing it.
                        if (items.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            SwipeLayoutManager.getInstance().closeCurrent();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    ToastUtil.showTextToast(App.getInstance(), addOrEditSingleMeteringBean.getData().getMsg());
                }
            }
        });
    }

    //查询仓库
    private void loadWarehouse() {
        // Fetches the tapped warehouse by the id at selectedPosition. On success it stores the
        // record in editingInfo and opens the dialog; isAdding was already set to false by
        // checkEditAuth.
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", items.get(selectedPosition).getId());
        String json4OkGo = buildParams(params);
        LogUtils.log("查询仓库json4OkGo: " + json4OkGo);
        PostRequest<String> postRequest = OkGo.<String>post("https://api.warehouse.example/api/Warehouse/ById").upJson(json4OkGo);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (WarehouseControlActivity.this == null || WarehouseControlActivity.this.isFinishing()) {
                        return;
                    }
                    loadWarehouse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("查询仓库: " + isAdding + "......" + response);
                WarehouseBean warehouseBean
                        = App.getGson().fromJson(response, WarehouseBean.class);
                int ret = warehouseBean.getRet();
                if (ret == App.successCode) {
                    int code = warehouseBean.getData().getCode();
                    if (code == 0) {
                        // editingInfo must be set before showDialog, because createDialogView
                        // reads it to prefill the fields.
                        editingInfo = warehouseBean.getData().getInfo();
                        showDialog();
                    }
                }
            }
        });
    }

    //新增仓库前的检查
    private void checkNewAuth() {
        // Every permission check follows the same pattern. When ret equals App.errorCode, a token
        // request starts only if App.isUpdateRequired is false. The flag is set first, so
        // overlapping checks start at most one token request, and a check that arrives while one
        // is pending is dropped. On that path the loading dialog stays up. In the success callback
        // the pending requests are retried and the check is issued again. In the failure callback
        // the loading dialog is hidden and the NOTIFY_BROKEN_NET event is posted.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.warehouse.example/api/Warehouse/HasNewAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> responseBody) {
                        PermissionBean body = responseBody.body();
                        int ret = body.getRet();
                        if (ret == App.errorCode) {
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
                        } else {
                            hideLoadingDialog(false);
                            //拉取新增权限
                            MainActivity.warehouseNewAuth = body;
                            if (MainActivity.warehouseNewAuth.getData().getInfo().isHasAuth()) {
                                isAdding = true;
                                showDialog();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse failure only hides the loading dialog; no token
                        // refresh is attempted on this path.
                        throwable.printStackTrace();
                        hideLoadingDialog(true);
                    }
                });
    }

    //删除仓库前的检查
    private void checkDelAuth() {
        // Uses the same token-refresh pattern as checkNewAuth. When permission is granted,
        // deleteWarehouse runs at once with the row captured at tap time.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.warehouse.example/api/Warehouse/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> responseBody) {
                        PermissionBean body = responseBody.body();
                        int ret = body.getRet();
                        if (ret == App.errorCode) {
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
                                        // Re-running the check after a token refresh lets the
                                        // user's delete go ahead without a second tap.
                                        checkDelAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            //拉取删除权限
                            MainActivity.warehouseDelAuth = body;
                            if (MainActivity.warehouseDelAuth.getData().getInfo().isHasAuth()) {
                                deleteWarehouse();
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

    //编辑仓库前的检查
    private void checkEditAuth() {
        // Uses the same pattern as checkNewAuth. When permission is granted, isAdding is set to
        // false before loadWarehouse, so the fetched record opens in edit mode.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.warehouse.example/api/Warehouse/HasEditAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> responseBody) {
                        PermissionBean body = responseBody.body();
                        int ret = body.getRet();
                        if (ret == App.errorCode) {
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
                        } else {
                            hideLoadingDialog(false);
                            //拉取编辑权限
                            MainActivity.warehouseEditAuth = body;
                            if (MainActivity.warehouseEditAuth.getData().getInfo().isHasAuth()) {
                                isAdding = false;
                                loadWarehouse();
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

    //查看仓库前的检查
    private void checkLookAuth() {
        // Controls access to the whole screen. When viewing is granted, the root view is shown and
        // the list is set up and loaded; when it is denied, only the no-permission view is shown
        // and no list request is made.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.warehouse.example/api/Warehouse/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> responseBody) {
                        PermissionBean body = responseBody.body();
                        int ret = body.getRet();
                        if (ret == App.errorCode) {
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
                                        checkLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            MainActivity.warehouseLookAuth = body;
                            //查看权限
                            boolean hasAuth = MainActivity.warehouseLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                // setupRefresh is reached only through this branch, so the refresh
                                // listeners and layout manager exist only once viewing has been
                                // granted.
                                setupRefresh();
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

    /**
     * Sets up the refresh listeners and layout manager, then loads page 1 behind the loading
     * dialog. Auto load-more is off, so a later page loads only when the user pulls up.
     */
    private void setupRefresh() {
        pageIndex = 1;
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                pageIndex = 1;
                // A short earlier page may have turned load-more off, so a refresh turns it back
                // on before asking for page 1 again.
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadWarehouseList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageIndex = loadedPageIndex + 1;
                loadWarehouseList();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextUtil.getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        showLoadingDialog();
        loadWarehouseList();
    }

    /**
     * Requests page pageIndex with 10 rows. The handler stops the refresh and load-more
     * animations, then on success replaces or appends rows and toggles the empty view.
     */
    private void loadWarehouseList() {
        HashMap<String, Object> params = new HashMap<>();
        WareHouseListWithDisableBean info = new WareHouseListWithDisableBean();
        WareHouseListWithDisableBean.PaginationBean pagination = new WareHouseListWithDisableBean.PaginationBean();
        pagination.setPage(pageIndex);
        // This row count must match the 10 used in the load-more check in the handler below.
        pagination.setRows(10);
        info.setPagination(pagination);
        params.put("info", info);
        String json4OkGo = buildParams(params);
        LogUtils.log("仓库列表 json4OkGo: " + json4OkGo);
        LogUtils.log("Protocol.WAREHOUSE_LIST: https://api.warehouse.example/api/Warehouse/FindList");
        PostRequest<String> postRequest = OkGo.<String>post("https://api.warehouse.example/api/Warehouse/FindList").upJson(json4OkGo);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (WarehouseControlActivity.this == null || WarehouseControlActivity.this.isFinishing()) {
                        return;
                    }
                    loadWarehouseList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("仓库列表 onCallBackSuccess: " + response);
                if (mSmartRefreshLayout == null) {
                    return;
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                MeteringBean meteringBean
                        = App.getGson().fromJson(response, MeteringBean.class);
                int ret = meteringBean.getRet();
                if (ret == App.successCode) {
                    int code = meteringBean.getData().getCode();
                    if (code == 0) {
                        List<MeteringBean.DataBean.InfoBean.ListBean> list
                                = meteringBean.getData().getInfo().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // A full page of 10 means more rows may follow; a shorter page turns
                        // load-more off. For 23 warehouses, pages 1 and 2 return 10 each and page
                        // 3 returns 3, which turns it off. For exactly 20, a third request returns
                        // 0 and turns it off then.
                        mSmartRefreshLayout.setEnableLoadMore(list.size() >= 10);
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        // Page 1 replaces the current rows; any later page is appended to them.
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        items.addAll(list);
                        // Recorded only after a successful page, so onLoadMore always continues
                        // from the last page actually shown.
                        loadedPageIndex = pageIndex;
                        // The empty view appears only when the first page is empty; an empty later
                        // page leaves the rows already shown.
                        if (items.size() == 0 && pageIndex == 1) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is created once over the shared items list, together
                            // with its child click listener; later loads only notify it.
                            if (adapter == null) {
                                adapter = new MeteringListAdapter(R.layout.item_metering_list, items);
                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        //编辑、删除仓库
                                        MeteringBean.DataBean.InfoBean.ListBean listBean = items.get(position);
                                        // Position and id are stored before the asynchronous
                                        // permission check, because its callbacks and the later
                                        // delete or fetch read these fields rather than the tapped
                                        // row.
                                        selectedPosition = position;
                                        selectedId = listBean.getId();
                                        switch (view.getId()) {
                                            case R.id.tv_delete:
                                                //删除
                                                requestDeleteAuth();
                                                break;
                                            case R.id.ll_edit:
                                                //编辑
                                                requestEditAuth();
                                                break;
                                            default:
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // When the data code is not 0, only the server message is shown and the
                        // list keeps its current rows.
                        ToastUtil.showTextToast(App.getInstance(), meteringBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Entry point for loading the screen; nothing else is requested until checkLookAuth grants
     * viewing.
     */
    @Override
    public void loadData2() {
        //有无仓库查看权限
        checkLookAuth();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // The activity registers with EventBus here, alongside supplying its layout, rather than
        // in a lifecycle method of its own.
        EventBus.getDefault().register(this);
        return R.layout.activity_warehouse_control;
    }

}
