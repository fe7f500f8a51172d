/*
 * Shows a paged, searchable inventory list, but only after the server confirms that the account
 * may view it. loadData2 starts the view-permission check, and when access is granted initView
 * wires up search, pull-to-refresh and load-more, then loads page 1. loadInventoryList posts the
 * page number and keyword and merges each page into inventoryList, the same list instance the
 * adapter displays. Deleting goes from an item click (which stores selectedPosition) to a
 * delete-permission check, then a confirm dialog, then deleteInventory, which reads that stored
 * position. A broken-network EventBus event stops the refresh spinners, and onRestart reloads page
 * 1.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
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
import com.telnonia.aishuye.adapter.InventoryControlAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddOrEditSingleMeteringBean;
import com.telnonia.aishuye.bean.InventoryListJsonBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.bean.inventoryListBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InventoryControlActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.add_inventory)
    ImageView mAddInventory;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.ll_search)
    RelativeLayout mLlSearch;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * Built on the first non-empty response and given inventoryList itself, so later pages only
     * mutate that list and call notifyDataSetChanged.
     */
    private InventoryControlAdapter adapter;
    private boolean isFromChoose;
    /**
     * Cached delete-confirmation dialog. Both dialog buttons null it, so the next showDeleteDialog
     * builds a new one.
     */
    private Dialog dialog;
    /**
     * Holds every page loaded so far. It is cleared and appended in place, never replaced, because
     * the adapter holds this exact instance.
     */
    private ArrayList<inventoryListBean.DataBean.InfoBean.ListBean> inventoryList;
    /**
     * Page that the next loadInventoryList requests. A value of 1 makes the response replace the
     * list instead of appending to it.
     */
    private int currentPage;
    /**
     * Last page whose response was merged successfully. Load-more requests the page after it.
     */
    private int loadedPage = 1;
    /**
     * Index into inventoryList of the last item child that was clicked. It stays set through the
     * permission check and dialog until deleteInventory reads it.
     */
    private int selectedPosition;

    @OnClick({R.id.add_inventory, R.id.iv_back})
    public void onViewClicked(View view) {
        // Back hides the keyboard before finishing. Add opens the editor without the INVENTORY_ID
        // extra that the item click passes.
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                InventoryControlActivity.this.finish();
                break;
            case R.id.add_inventory:
                Intent intent = new Intent(InventoryControlActivity.this, AddOrEditInventoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Registers for the NOTIFY_BROKEN_NET event handled by onMessage. onRelease unregisters
        // it.
        EventBus.getDefault().register(this);
        return R.layout.activity_inventory_control;
    }

    @Override
    public void loadData2() {
        // Nothing in the list UI is wired here; initView runs from checkLookAuth only when viewing
        // is allowed.
        checkLookAuth();
    }

    private void initView() {
        isFromChoose = getIntent().getBooleanExtra("IS_FROM_CHOOSE", false);
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the EditText, so focus and the keyboard
                // still work as usual.
                mEtSearch.setCursorVisible(true);
                return false;
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An empty search only shows a toast. Otherwise the list restarts at page 1 with
                // load-more re-enabled, since a short page from an earlier query may have disabled
                // it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    boolean isNullOrEmpty = StringUtil.isNullOrEmpty(mEtSearch.getText().toString());
                    if (isNullOrEmpty) {
                        ToastUtil.showResToast(InventoryControlActivity.this.getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        hideSoftInput();
                        currentPage = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                        loadInventoryList();
                    }
                }
                // Returns true for every editor action, not only search, so all of them are
                // consumed here.
                return true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads the unfiltered list from page 1. The search icon shows
                // only while the box is empty.
                boolean isNullOrEmpty = StringUtil.isNullOrEmpty(mEtSearch.getText().toString());
                if (isNullOrEmpty) {
                    hideSoftInput();
                    currentPage = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    loadInventoryList();
                }
                mIvSearchIcon.setVisibility(isNullOrEmpty ? View.VISIBLE : View.GONE);
            }
        });


        currentPage = 1;
        // With auto load-more off, the next page loads only when the user pulls up.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                loadInventoryList();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currentPage is set one past the last loaded page, so after a failed load-more
                // the next one asks for the same page again.
                currentPage = loadedPage + 1;
                loadInventoryList();
            }
        });
        // Vertical, non-reversed list.
        LinearLayoutManager manager = new LinearLayoutManager(ContextUtil.getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        showLoadingDialog();
        loadInventoryList();
    }

    /**
     * 删除存货提示对话框布局
     *
     * @return View
     */
    private View createDeleteDialogView() {
        // The layout has two buttons. The left one only closes the dialog; the right one confirms
        // the delete.
        View inflate = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView contentText = inflate.findViewById(R.id.tv_content);
        TextView rightText = inflate.findViewById(R.id.tv_right_button);
        contentText.setText(R.string.warm_confirm_del_inventory);
        rightText.setText(R.string.confirm);
        //取消按钮
        View leftBtn = inflate.findViewById(R.id.tv_left_button);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Nulling the field makes showDeleteDialog build a fresh dialog next time instead
                // of showing this one again.
                dialog = null;
            }
        });

        //确认删除按钮
        View middleBtn = inflate.findViewById(R.id.tv_right_button);
        middleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is asynchronous, so the dialog closes straight away and the
                // result comes back in deleteInventory's callback.
                deleteInventory();

                dialog.dismiss();
                dialog = null;
            }
        });
        return inflate;
    }

    /**
     * 显示删除存货的对话框
     */
    private void showDeleteDialog() {
        // An already visible dialog is left as is, so repeated permission responses don't stack
        // dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            View dialogView = createDeleteDialogView();
            window.setContentView(dialogView);
            // A transparent window background lets the inflated layout's own background define the
            // dialog's shape.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 加载存货列表
     */
    private void loadInventoryList() {
        // Builds a body of the form info -> {keyword, pagination {page, rows}}, which buildParams
        // then serialises. The keyword is left out when the box is empty, so the server returns
        // the unfiltered list.
        HashMap<String, Object> map = new HashMap<>();
        InventoryListJsonBean bean = new InventoryListJsonBean();
        InventoryListJsonBean.PaginationBean pageBean = new InventoryListJsonBean.PaginationBean();
        pageBean.setPage(currentPage);
        // Page size of 10. The short-page check in handleResponse relies on this same number.
        pageBean.setRows(10);
        String searchKey = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(searchKey)) {
            bean.setKeyword(searchKey);
        }
        bean.setPagination(pageBean);
        map.put("info", bean);
        String json4OkGo = buildParams(map);
        LogUtils.a("处理存货列表 json4OkGo: " + json4OkGo);

        PostRequest<String> postRequest = OkGo.<String>post("https://api.app.example/api/Inventory/FindList");
        // The retry re-runs the load for the current value of currentPage, but only while the
        // activity is not finishing.
        postRequest.upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null != InventoryControlActivity.this && !InventoryControlActivity.this.isFinishing()) {
                        loadInventoryList();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.a("处理存货列表 onCallBackSuccess: " + json);
                // Returns early if the bound views were already cleared before the response
                // arrived.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                if (mSmartRefreshLayout != null) {
                    // Spinners stop before parsing, so they also stop when ret or code reports an
                    // error.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                inventoryListBean listBean = App.getGson().fromJson(json, inventoryListBean.class);
                // Responses whose ret is not successCode get no further handling here.
                if (listBean.getRet() == App.successCode) {
                    if (listBean.getData().getCode() == 0) {
                        List<inventoryListBean.DataBean.InfoBean.ListBean> listBeanList = listBean.getData().getInfo().getList();
                        // A missing list counts as an empty page, so it also turns load-more off.
                        if (listBeanList == null) {
                            listBeanList = new ArrayList<>();
                        }
                        // A page shorter than the 10 requested rows counts as the last one. For
                        // example, page 3 returning 4 items gives 24 in total. Refresh and
                        // onRestart reset currentPage to 1 and call setEnableLoadMore(true) again.
                        if (listBeanList.size() < 10) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (inventoryList == null) {
                            inventoryList = new ArrayList<>();
                        }
                        // Page 1 replaces the contents and later pages append. For example, after
                        // pages 1 and 2 the list holds 20 items, and page 3 with 4 items brings it
                        // to 24.
                        if (currentPage == 1) {
                            inventoryList.clear();
                        }
                        inventoryList.addAll(listBeanList);
                        // loadedPage advances only after a successful merge, so a failed load-more
                        // asks for the same page again.
                        loadedPage = currentPage;
                        // An empty first page shows the empty view. The search bar is hidden only
                        // when there is no keyword, so a search with no hits keeps the box visible
                        // for editing.
                        if (inventoryList.size() == 0 && currentPage == 1) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                                mLlSearch.setVisibility(View.GONE);
                            }
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mLlSearch.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The click listener is attached only once, when the adapter is
                            // created.
                            if (adapter == null) {
                                adapter = new InventoryControlAdapter(R.layout.item_inventory_list, inventoryList);
                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position is stored before the permission check, so
                                        // deleteInventory removes the item the user tapped.
                                        selectedPosition = position;
                                        switch (view.getId()) {
                                            case R.id.iv_del:
                                                checkDeleteAuth();
                                                break;
                                            case R.id.rl_root_view:
                                                Intent intent = new Intent(InventoryControlActivity.this, AddOrEditInventoryActivity.class);
                                                // Positions index inventoryList directly because the
                                                // adapter displays that same list.
                                                intent.putExtra("INVENTORY_ID", inventoryList.get(position).getId());//编辑存货的id
                                                startActivity(intent);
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
                        // A non-zero code shows the server's message, and the list is left
                        // unchanged.
                        ToastUtil.showTextToast(App.getInstance(), listBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 删除选中的存货
     */
    private void deleteInventory() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends only the id of the item at selectedPosition.
        map.put("Id", inventoryList.get(selectedPosition).getId());

        String json4OkGo = buildParams(map);
        LogUtils.a("删除该库存json4OkGo: " + json4OkGo);

        PostRequest<String> postRequest = OkGo.<String>post("https://api.app.example/api/Inventory/Delete");
        postRequest.upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null != InventoryControlActivity.this && !InventoryControlActivity.this.isFinishing()) {
                        deleteInventory();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.a("删除该库存: " + json);
                AddOrEditSingleMeteringBean bean = App.getGson().fromJson(json, AddOrEditSingleMeteringBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        // The item is removed locally rather than by reloading, and later items
                        // shift down by one. For example, deleting index 5 from 24 items leaves
                        // 23, and the old index 6 becomes 5.
                        inventoryList.remove(selectedPosition);
                        if (inventoryList.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Shown whenever ret succeeds, for both a successful and a refused delete.
                    ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                }
            }
        });
    }

    /**
     * 判断是否有删除存货权限
     */
    private void checkDeleteAuth() {
        // Asked on every delete tap. When ret equals errorCode and no refresh is already running,
        // App.isUpdateRequired is set and the token is refreshed. On success, queued requests are
        // retried and this check runs again; on failure, a broken-net event is posted. The shared
        // flag keeps concurrent checks from starting a second refresh.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.app.example/api/Inventory/HasDelAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                                        checkDeleteAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // Stores the result in MainActivity's static inventoryDelAuth field.
                            MainActivity.inventoryDelAuth = response.body();
                            if (MainActivity.inventoryDelAuth != null &&
                                    MainActivity.inventoryDelAuth.getData().getInfo().isHasAuth()) {
                                // showDeleteDialog ignores the call if the dialog is already
                                // showing.
                                showDeleteDialog();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), "当前账号无删除存货的权限");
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
     * 是否有查看存货列表的权限
     */
    private void checkLookAuth() {
        // Uses the same token-refresh handling as checkDeleteAuth. Unlike that method, it switches
        // between the list layout and the no-permission layout.
        showLoadingDialog();
        RequestUtil.getPermission("https://api.app.example/api/Inventory/HasLookAuth")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                                        checkLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // Stores the result in MainActivity's static inventoryLookAuth field.
                            MainActivity.inventoryLookAuth = response.body();
                            boolean isHasAuth = MainActivity.inventoryLookAuth.getData().getInfo().isHasAuth();
                            mLlRootView.setVisibility(isHasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(isHasAuth ? View.GONE : View.VISIBLE);
                            // initView, and with it the first list load, runs only when access is
                            // granted.
                            if (isHasAuth) {
                                initView();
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
     * EventBus的消息处理方法，收到断网通知后结束刷新和加载
     *
     * @param bean NotifyBrokenNetBean
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
        try {
            if (null != InventoryControlActivity.this
                    && !InventoryControlActivity.this.isFinishing()
                    && null != mSmartRefreshLayout) {
                // Ends any pull-to-refresh or load-more animation that is still running, because
                // the failed request will not finish it.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.a("NotifyBrokenNetBean Exception");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen, for example from the add or edit screen, reloads page 1 with
        // load-more re-enabled so that changes appear.
        currentPage = 1;
        mSmartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        loadInventoryList();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Matches the registration made in getLayoutId.
        EventBus.getDefault().unregister(this);
    }
}
