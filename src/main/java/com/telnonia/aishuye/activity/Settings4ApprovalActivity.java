/*
 * Shows a paged list of contract types fetched by a JSON POST, and opens AddApprovalActivity for
 * the tapped type. pageIndex is the page being requested and loadedPageIndex the last page whose
 * reply was stored: the first load, pull-to-refresh and onRestart ask for page 1 and replace the
 * list, while load-more asks for loadedPageIndex + 1 and appends. The adapter is created on the
 * first non-empty reply and afterwards only notified, because it wraps the same contractTypes
 * list. The activity registers with EventBus in getLayoutId and unregisters in onRelease; the
 * broken-network event stops any running refresh or load-more indicator.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ContractTypeAdapter;
import com.telnonia.aishuye.bean.ContractTypeListBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Settings4ApprovalActivity extends BaseActivity {

    @BindView(R.id.tv_warm)
    TextView mTvWarm;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list shared with the adapter. It is created on the first successful reply, cleared
     * on page-1 replies and appended to on later pages.
     */
    private ArrayList<ContractTypeListBean.DataBean.InfoBean.ListBean> contractTypes;
    private ContractTypeAdapter contractTypeAdapter;
    /**
     * Page to request next. Refresh and onRestart set it to 1, and load-more sets it to
     * loadedPageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Last page merged into contractTypes; it starts at 1 to match the first request.
     */
    private int loadedPageIndex = 1;

    @Override
    public int getLayoutId() {
        // This registration is paired with the unregister in onRelease.
        EventBus.getDefault().register(this);
        return R.layout.activity_approval_settings;
    }

    @Override
    public void loadData2() {
        // With auto load-more off, the next page is fetched only when the user pulls up at the
        // list bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-enables paging that an earlier short page
                // may have turned off.
                pageIndex = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadContractTypes();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more moves to the page after the last loaded one, and the handler appends
                // to contractTypes instead of clearing it.
                pageIndex = loadedPageIndex + 1;
                loadContractTypes();
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The loading dialog is shown only for this first request; refresh and load-more rely on
        // the layout's own indicators.
        showLoadingDialog();
        loadContractTypes();
    }

    private void loadContractTypes() {
        // onRestart reaches here with page 1 without going through onRefresh, so this line
        // re-enables paging for that path too.
        if (pageIndex == 1) mSmartRefreshLayout.setEnableLoadMore(true);
        HashMap paramsMap = new HashMap<>();
        // Each page holds up to 100 rows, and Page is 1-based to match pageIndex.
        paramsMap.put("Rows", 100);
        paramsMap.put("Page", pageIndex);
        String params = buildParams(paramsMap);
        LogUtils.log("合同类型列表params: " + params);
        ((PostRequest) OkGo.<String>post("http://api.service.example/api/ContactClass/GetContactClassList").upJson(params)).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (Settings4ApprovalActivity.this != null && !Settings4ApprovalActivity.this.isFinishing()) {
                        loadContractTypes();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String responseData) {
                LogUtils.log("合同类型列表: " + responseData);
                // Both indicators stop before parsing, so the gesture that started the request
                // ends even when ret or code reports failure.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                ContractTypeListBean listBean = App.getGson().fromJson(responseData, ContractTypeListBean.class);
                int ret = listBean.getRet();
                // Only ret equal to App.successCode together with code 0 changes the list. A
                // non-zero code shows the server message as a toast, and any other ret changes
                // nothing here.
                if (ret == App.successCode) {
                    ContractTypeListBean.DataBean data = listBean.getData();
                    int code = data.getCode();
                    if (code == 0) {
                        ContractTypeListBean.DataBean.InfoBean info = data.getInfo();
                        List<ContractTypeListBean.DataBean.InfoBean.ListBean> list = info.getList();
                        // A null list or one with fewer than 10 entries triggers setEnableLoadMore(false). Every
                        // page-1 load calls setEnableLoadMore(true) again.
                        if (list == null || list.size() < 10) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }

                        if (contractTypes == null) {
                            contractTypes = new ArrayList<>();
                        }

                        // Page 1 replaces the list and later pages append to it. For example,
                        // after pages 1 and 2 hold 200 rows, a refresh that returns 30 rows leaves
                        // exactly 30.
                        if (pageIndex == 1) {
                            contractTypes.clear();
                        }
                        if (list != null) {
                            contractTypes.addAll(list);
                        }
                        // Set only on a successful reply, so a failed load-more leaves it
                        // unchanged and the next pull asks for the same page again.
                        loadedPageIndex = pageIndex;


                        // An empty result notifies an existing adapter so stale rows vanish. No
                        // adapter is created, so mTvWarm stays hidden when the first reply is
                        // empty.
                        if (contractTypes.size() == 0) {
                            LogUtils.log("合同类型列表为空");
                            if (contractTypeAdapter != null) {
                                contractTypeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (contractTypeAdapter == null) {
                                // The adapter holds contractTypes itself, so later clear and
                                // addAll calls only need notifyDataSetChanged.
                                contractTypeAdapter = new ContractTypeAdapter(R.layout.item_contract_type_list, contractTypes);
                                contractTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only taps on the card child open the approval screen.
                                        if (view.getId() == R.id.cv_contract_type) {
                                            Intent intent = new Intent(Settings4ApprovalActivity.this, AddApprovalActivity.class);
                                            // position indexes contractTypes directly because it
                                            // is the adapter's own data list.
                                            intent.putExtra("CONTRACT_TYPE_NAME", contractTypes.get(position).getName());
                                            intent.putExtra("CONTRACT_TYPE_ID", contractTypes.get(position).getId());

                                            // Names and ids of all contract types whose flow state is 0
                                            ArrayList<String> contractTypeNameList = new ArrayList<>();
                                            ArrayList<String> contractTypeIdList = new ArrayList<>();
                                            for (int i = 0; i < contractTypes.size(); i++) {
                                                ContractTypeListBean.DataBean.InfoBean.ListBean listBean = contractTypes.get(i);
                                                int flowState = listBean.getFlowState();
                                                if (flowState == 0) {
                                                    contractTypeIdList.add(listBean.getId());
                                                    contractTypeNameList.add(listBean.getName());
                                                }
                                            }
                                            // The two list extras are added only when at least one
                                            // type has flow state 0, so the receiving screen may
                                            // find them absent.
                                            if (contractTypeNameList.size() > 0) {
                                                intent.putExtra("CONTRACT_TYPE_ID_LIST", contractTypeIdList);
                                                intent.putExtra("CONTRACT_TYPE_NAME_LIST", contractTypeNameList);
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(contractTypeAdapter);
                                // The hint text becomes visible when the first non-empty list is
                                // attached.
                                mTvWarm.setVisibility(View.VISIBLE);

                            } else {
                                contractTypeAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        String msg = data.getMsg();
                        ToastUtil.showTextToast(App.getInstance(), msg);
                    }

                }
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // Back just closes this screen.
            finish();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Unregisters on release so the subscriber below stops receiving events for this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean netBean) {
        try {
            // The event may arrive while the activity is finishing or before the layout is bound;
            // these checks and the catch keep such a late event from failing.
            if (!this.isFinishing() && mSmartRefreshLayout != null) {
                this.mSmartRefreshLayout.finishRefresh();
                this.mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reloads page 1 without the dialog and replaces the list with the
        // server's current data.
        pageIndex = 1;
        loadContractTypes();

    }
}
