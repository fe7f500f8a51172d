/*
 * Shows the user's contract drafts in a paged list that loads ten rows per request, with
 * pull-to-refresh, load-more, opening a draft for editing, and deleting a draft after
 * confirmation. loadData2 registers for EventBus events, sets up the refresh layout and starts the
 * first load. loadDraftList posts the page number and row count, and its handler merges the
 * returned rows into dataList, the list given to the adapter. pageNum and loadedPageNum together
 * decide whether a response replaces the list or extends it. Tapping a row clears cached contract
 * fields and opens one of two editors chosen by the draft's format; deletion goes through a
 * confirm dialog and then the Del request.
 */
package com.telnonia.aishuye.activity;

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
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.DraftListAdapter;
import com.telnonia.aishuye.bean.MyDraftListBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DraftListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private DraftListAdapter adapter;
    /**
     * This is a 1-based page index. It returns to 1 on pull-to-refresh and on a refresh notice,
     * and is set one past the last loaded page before each load-more.
     */
    private int pageNum = 1;
    /**
     * Page number of the last successful list response. Load-more asks for the page after it, so a
     * failed request is retried for the same page instead of skipping one. For example, after
     * pages 1 and 2 load, this is 2 and the next load-more requests page 3.
     */
    private int loadedPageNum = 1;
    /**
     * Rows from every loaded page in order. The adapter is given this list, and the code changes
     * it in place and then calls notifyDataSetChanged or notifyItemRemoved.
     */
    private List<MyDraftListBean.DataBean.InfoBean.ListBean> dataList;
    /**
     * Position of the row whose delete control was tapped. deleteDraft reads it for the request id
     * and again to remove the row after a successful delete.
     */
    private int selectedPosition;
    /**
     * Created by showDeleteDialog when needed. It is set back to null after either button
     * dismisses it and in onRelease.
     */
    private Dialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadData2() {
        // Registering lets the NOTIFY_REFRESH_DRAFT_LIST and NOTIFY_BROKEN_NET subscribers below
        // receive posts; onRelease undoes the registration.
        EventBus.getDefault().register(this);
        // Load-more starts only from an explicit pull-up, not automatically when the list is
        // scrolled to its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Re-enabled here because a short page turns load-more off, and a refresh starts
                // again from page one.
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadDraftList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is set one past the last loaded page before the request. The
                // response handler appends rows whenever pageNum is not 1.
                pageNum = loadedPageNum + 1;
                loadDraftList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The loading dialog is shown here only for the first load; refresh and load-more rely on
        // the refresh layout's own indicators.
        showLoadingDialog();
        loadDraftList();
    }

    /**
     * 加载草稿列表
     */
    @SuppressWarnings("unchecked")
    private void loadDraftList() {
        // The page size is fixed at 10, the same number the response handler compares against to
        // detect the last page.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", pageNum);
        paramsMap.put("rows", 10);
        // buildParams, inherited from BaseActivity, turns the map into the JSON string sent as the
        // request body by upJson.
        String json4OkGo1 = buildParams(paramsMap);
        LogUtils.log("我的草稿列表json4OkGo: " + json4OkGo1);
        ((PostRequest) OkGo.post("https://api.contracts.example/api/Contract/GetDraftList").upJson(json4OkGo1))
                .execute(new CustomStringCallBack(DraftListActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (DraftListActivity.this != null && !DraftListActivity.this.isFinishing()) {
                                loadDraftList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String result) {
                        LogUtils.log("我的草稿列表: " + result);
                        // Both indicators are stopped before parsing, whichever action started the
                        // request, so they stop even when the response reports an error.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        MyDraftListBean myDraftListBean = App.getGson().fromJson(result, MyDraftListBean.class);
                        // Rows are used only when the outer ret equals App.successCode and the
                        // inner code is 0. An inner error shows its message as a toast, and an
                        // outer failure changes nothing here.
                        if (myDraftListBean.getRet() == App.successCode) {
                            if (myDraftListBean.getData().getCode() == 0) {
                                List<MyDraftListBean.DataBean.InfoBean.ListBean> list = myDraftListBean.getData()
                                        .getInfo().getList();
                                // A page with fewer than ten rows is taken as the last one. For
                                // example, 23 drafts come back as pages of 10, 10 and 3, and the
                                // third response turns load-more off.
                                if (list.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                }
                                // Page 1 replaces the list, and any later page is appended to it.
                                if (pageNum == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(list);
                                // Recorded only after the rows are merged, so the next load-more
                                // asks for the page after this one.
                                loadedPageNum = pageNum;
                                // An empty result on page 1 hides the list and shows the empty
                                // view instead.
                                if (dataList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter and its child-click listener are created once,
                                    // on the first non-empty response. Later responses only notify
                                    // it that the shared list changed.
                                    if (adapter == null) {
                                        adapter = new DraftListAdapter(R.layout.item_draft_list, dataList);
                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                switch (view.getId()) {
                                                    case R.id.cardView:
                                                        // Blanks cached contract keys before an editor
                                                        // opens, so values stored by an earlier contract are
                                                        // not left in them.
                                                        clearContractCache();
                                                        MyDraftListBean.DataBean.InfoBean.ListBean contractDraft = dataList.get(position);
                                                        Intent intent;
                                                        // Format type 1 opens the picture-template editor,
                                                        // and any other value opens the text-template
                                                        // editor.
                                                        if (contractDraft.getFormatTypeId() == 1) {
                                                            // 合同格式 图片模板
                                                            intent = new Intent(DraftListActivity.this, CreateContractByPicActivity.class);
                                                        } else {
                                                            // 合同格式 文本模板
                                                            intent = new Intent(DraftListActivity.this, CreateContractOfInputInfoActivity.class);
                                                        }
                                                        // Both editors get the same two extras: a flag
                                                        // marking the draft list as the source, and the
                                                        // draft's id.
                                                        intent.putExtra("IS_FROM_DRAFT_LIST", true);
                                                        intent.putExtra("CONTRACT_ID", contractDraft.getId());
                                                        startActivity(intent);
                                                        break;
                                                    case R.id.ll_del:
                                                        // Kept for deleteDraft, which runs only after the
                                                        // dialog's confirm button is tapped.
                                                        selectedPosition = position;
                                                        showDeleteDialog();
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
                                ToastUtil.showTextToast(getApplicationContext(), myDraftListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 刷新草稿列表
     */
    @Subscriber(tag = "NOTIFY_REFRESH_DRAFT_LIST")
    public void onMessage(String notifyFlag) {
        // A refresh notice reloads from page one, so the response replaces the whole list.
        pageNum = 1;
        loadDraftList();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(DraftListActivity.this, SearchContractOrDraftActivity.class);
                // The same flag tells the search screen that it was opened from the draft list.
                intent.putExtra("IS_FROM_DRAFT_LIST", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * 清除合同内容缓存
     */
    private void clearContractCache() {
        // Writes empty strings to these keys rather than removing them.
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_ID", "");
        SPUtils.putString(getApplicationContext(), "CREATE_CONTRACT_INFO", "");
    }

    /**
     * 显示删除合同草稿弹框
     */
    private void showDeleteDialog() {
        // A tap while the dialog is already open does nothing.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        // Each button nulls the dialog after dismissing it, so a fresh dialog, view and set of
        // listeners is built the next time it opens.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    private View createDeleteDialogView() {
        View contentView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        View btnCancel = contentView.findViewById(R.id.tv_left_button);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; nothing is sent.
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView btnConfirm = contentView.findViewById(R.id.tv_right_button);
        btnConfirm.setText(getString(R.string.confirm2));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes, using the row chosen when the
                // dialog opened.
                deleteDraft();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return contentView;
    }

    /**
     * 删除草稿
     */
    @SuppressWarnings("unchecked")
    private void deleteDraft() {
        showLoadingDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        // The id is read from the row at selectedPosition each time the request is built,
        // including when it is retried.
        paramsMap.put("Id", dataList.get(selectedPosition).getId());
        String json4OkGo = buildParams(paramsMap);
        LogUtils.log("删除草稿json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("https://api.contracts.example/api/Contract/Del").upJson(json4OkGo))
                .execute(new CustomStringCallBack(DraftListActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (DraftListActivity.this != null && !DraftListActivity.this.isFinishing()) {
                                deleteDraft();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(final String result) {
                        LogUtils.log("删除草稿: " + result);
                        ResponseBean responseBean = App.getGson().fromJson(result, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.del_draft_sucess));
                                // The row is removed locally instead of reloading the list, and
                                // the adapter is told about that single position. When the last
                                // row goes, the empty view replaces the list.
                                dataList.remove(selectedPosition);
                                if (dataList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    adapter.notifyItemRemoved(selectedPosition);
                                }
                                // Posts an empty payload under NOTIFY_CONTRACT_STATUS_CHANGE for
                                // any other screen subscribed to that tag.
                                EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Unregistering stops the two subscribers from reaching this activity's views after
        // release.
        EventBus.getDefault().unregister(this);
        // A dialog still open at release is dismissed and dropped.
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
    }

    /**
     * 监听网络连接状态
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
        // Stops both refresh indicators when the network drops, so a pull in progress stops
        // showing as busy. Nothing is done while finishing or before the layout is bound, and any
        // exception is only logged.
        try {
            if (!this.isFinishing()) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }
}
