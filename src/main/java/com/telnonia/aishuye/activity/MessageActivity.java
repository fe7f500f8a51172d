/*
 * Shows the user's notices in a paged list with pull-to-refresh and pull-up load-more, and marks a
 * notice read when it is tapped. loadData2 sets up the refresh layout and starts the first load.
 * loadMessages posts the current page number with a page size of 20; on success it fills or
 * extends messageList and creates the adapter on the first non-empty result. Tapping an unread
 * item calls markMessageRead, which on success flips that item's state and posts
 * NOTIFY_READ_MESSAGE on the EventBus. The activity registers with the EventBus in getLayoutId, so
 * it also reloads from page 1 on a contract status notice and stops the refresh indicators on a
 * broken-network notice.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.MessageListAdapter;
import com.telnonia.aishuye.bean.MessageBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The adapter is built once from this list. Later pages are cleared into or appended to this
     * same list, and then the adapter is notified.
     */
    private List<MessageBean.DataBean.InfoBean.ListBean> messageList;
    private MessageListAdapter messageAdapter;
    /**
     * Starts at 1. It is reset to 1 on refresh and on a contract status notice, and set one past
     * the last loaded page before each load-more.
     */
    private int page;
    /**
     * The last page that loaded successfully; load-more asks for the page after it. For example,
     * if a request for page 3 fails, this stays at 2 and the next pull-up asks for page 3 again.
     */
    private int loadedPage = 1;

    private Boolean messageRead = false;

    private void loadMessages() {
        // Load-more is switched back on for a first page because an earlier short page may have
        // turned it off.
        if (page == 1) mSmartRefreshLayout.setEnableLoadMore(true);
        HashMap<String, Object> rowsMap = new HashMap<>();
        // This page size of 20 must match the 20 used below to detect the last page.
        rowsMap.put("Rows", 20);
        rowsMap.put("Page", page);
        String json4OkGo = buildParams(rowsMap);

        LogUtils.log("消息列表json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("https://api.messages.example/api/Notice/GetNoticeList").upJson(json4OkGo))
                .execute(new CustomStringCallBack(MessageActivity.this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // Reissues the request with the current value of page, but only while the activity
                // is not finishing.
                try {
                    if (MessageActivity.this != null && !MessageActivity.this.isFinishing()) {
                        loadMessages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("消息列表: " + response);
                // Both indicators are stopped before parsing, so they end whatever the response
                // contains.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }

                MessageBean messageBean = App.getGson().fromJson(response, MessageBean.class);
                // When ret differs from the success code, nothing further happens. A success ret
                // with a non-zero data code shows the empty view and a toast.
                if (messageBean.getRet() == App.successCode) {
                    if (messageBean.getData().getCode() == 0) {
                        List<MessageBean.DataBean.InfoBean.ListBean> list = messageBean.getData().getInfo().getList();
                        // A page shorter than 20 rows is treated as the last one. For example,
                        // page 1 with 20 rows keeps load-more on, and page 2 with 7 rows turns it
                        // off, leaving 27 items.
                        if (list.size() < 20) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        // Only an empty first page shows the empty view. An empty later page keeps
                        // the list visible and is still recorded as loaded.
                        if (list.size() == 0 && page == 1) {
                            showEmptyState(true);
                        } else {
                            showEmptyState(false);
                            if (messageList == null) {
                                messageList = new ArrayList<>();
                            }
                            // A first page replaces the list, so refresh and the status-change
                            // reload drop old items instead of appending duplicates.
                            if (page == 1) {
                                messageList.clear();
                            }
                            messageList.addAll(list);
                            loadedPage = page;
                            if (messageAdapter == null) {
                                messageAdapter = new MessageListAdapter(R.layout.item_message_list, messageList);
                                messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                                        // Items are read from messageList by adapter position,
                                        // which lines up because the adapter displays this list.
                                        MessageBean.DataBean.InfoBean.ListBean contract = messageList.get(position);
                                        String contractId = contract.getContractId();//带出单号

                                        // State 0 is treated as unread. Any child click on such an
                                        // item sends the read request, and only a click on the
                                        // card view also opens the contract screen with the item's
                                        // contract id.
                                        if (contract.getState() == 0) {
                                            //Do Read
                                            String id = contract.getId();
                                            markMessageRead(id, position);
                                        }

                                        //跳转合同内容
                                        if (view.getId() == R.id.cardView) {
                                            Intent intent = new Intent(MessageActivity.this, ContractContentActivity.class);
                                            intent.putExtra("CONTRACT_ID", contractId);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(messageAdapter);
                            } else {
                                messageAdapter.notifyDataSetChanged();

                            }
                        }
                    } else {
                        showEmptyState(true);
                        ToastUtil.showTextToast(App.getInstance(), getString(R.string.bad_net));
                    }
                }
            }
        });
    }

    @Override
    public void loadData2() {
        mIvEmpty.setBackgroundResource(R.drawable.news_empty);
        page = 1;
        // With auto load-more off, further pages load only on an explicit pull-up.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadMessages();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Set before the request, so page always names the page being requested.
                page = loadedPage + 1;
                loadMessages();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        showLoadingDialog();
        loadMessages();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // This unregister and the one in onDestroy pair with the registration done in getLayoutId.
        EventBus.getDefault().unregister(MessageActivity.this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Subscriber(tag = "NOTIFY_CONTRACT_STATUS_CHANGE")
    public void onContractStatusChange(String s) {
        EventBus.getDefault().post("", "NOTIFY_READ_MESSAGE");
        page = 1;
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MessageActivity.this);
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
        try {
            if (!isFinishing()) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // Registration happens here, so the subscriber methods receive events from the moment the
        // base activity asks for the layout.
        EventBus.getDefault().register(MessageActivity.this);
        return R.layout.activity_message;
    }

    /**
     * After each call exactly one of the list and the empty view is visible.
     */
    private void showEmptyState(boolean show) {
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        mLlEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The position is captured along with the id so that the success handler can update that row
     * in place.
     */
    private void markMessageRead(final String id, final int position) {

        HashMap<String, Object> rowsMap = new HashMap<>();
        rowsMap.put("Id", id);
        String json4OkGo = buildParams(rowsMap);
        LogUtils.log("设置消息已读json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("https://api.messages.example/api/Notice/EditNoticeState").upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (MessageActivity.this != null && !MessageActivity.this.isFinishing()) {
                        markMessageRead(id, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("设置消息已读: " + response);
                ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                if (responseBean.getRet() == App.successCode) {
                    if (responseBean.getData().getCode() == 0) {
                        // On success the row's state is set to 1 locally and only that row is
                        // redrawn, instead of the whole list being reloaded.
                        messageRead = true;
                        EventBus.getDefault().post("", "NOTIFY_READ_MESSAGE");
                        messageList.get(position).setState(1);
                        messageAdapter.notifyItemChanged(position);
                    }
                }
            }
        });

    }

}
