/*
 * Shows a pageable, searchable list fetched by a paged POST request and lets the user pick one
 * row, which is returned to the caller as an activity result. loadData2 reads the launch intent
 * and an add-permission flag. It then installs the search handlers and the refresh setup, and that
 * setup starts the first load. Every reload goes through loadList, which posts the page number, a
 * fixed row count of 10 and, while searching is true, the search text. Its callback merges the
 * page into approvalList and shows either the list or an empty view. Callers set the shared fields
 * page and searching before calling loadList.
 */
package com.telnonia.aishuye.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.telnonia.aishuye.adapter.ChooseApprovalAdapter;
import com.telnonia.aishuye.bean.ChooseApprovalBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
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

public class ChooseApprovalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.tv_search)
    EditText mEtSearch;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * When true, loadList sends the current search text as SearchKey. A search action sets it and
     * emptying the box clears it; pulling to refresh leaves it unchanged.
     */
    private boolean searching;
    /**
     * The 1-based page number sent to the server. A value of 1 also tells handleResponse to
     * replace the held rows instead of appending to them.
     */
    private int page = 1;
    /**
     * Holds all rows loaded so far across pages. The adapter is built on this same list, so it is
     * only mutated in place and never reassigned once created.
     */
    private ArrayList<ChooseApprovalBean.DataBean.InfoBean.ListBean> approvalList;

    private ChooseApprovalAdapter adapter;
    /**
     * Request code for the add screen. onActivityResult compares against this field as
     * this.requestCode because its parameter of the same name shadows it.
     */
    private int requestCode = 1383;
    /**
     * Static, so its value outlives this activity instance. It is set from the USER_INFO_ID extra
     * and emptied when an already selected row is tapped.
     */
    public static String userInfoId;

    private void setupSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // The search icon is visible only while the box is empty.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(keyword) || keyword.length() == 0 ? View.VISIBLE : View.INVISIBLE);
                // Clearing the box leaves search mode and reloads the unfiltered list from page 1.
                // Typing text does nothing until the search key is pressed.
                if (StringUtil.isNullOrEmpty(keyword)) {
                    searching = false;
                    page = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    loadList();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a filtered load, and an empty box shows a warning
                // toast instead. Returning true consumes every editor action, including ones that
                // are not search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        searching = true;
                        page = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        loadList();
                    }
                }
                return true;
            }
        });
    }

    private void setupRefreshAndList() {
        // Disables automatic load-more, so the next page is requested only by the user's pull-up
        // gesture rather than when the list reaches its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout p0) {
                // Refresh restarts at page 1 and re-enables load-more, which a short page may have
                // turned off. searching keeps its value, so a refresh repeats the current search.
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout p0) {
                // Derives the next page from the rows already held. With 25 rows, 25 / 10 = 2, so
                // page 3 is requested; with no list yet, page 1 is requested.
                page = (approvalList == null ? 0 : approvalList.size() / 10) + 1;
                loadList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        showLoadingDialog();
        // The first load is always unfiltered.
        searching = false;
        loadList();
    }

    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        // Rows is fixed at 10, matching the divisor in onLoadMore and the short-page check in
        // handleResponse.
        params.put("Rows", 10);
        params.put("Page", page);
        if (searching) {
            params.put("SearchKey", mEtSearch.getText().toString());
        }
        String paramStr = buildParams(params);
        LogUtils.log("审批设置员工列表params: " + paramStr);
        OkGo.<String>post("https://api.app.example/api/UserInfo/GetUserInfoList")
                .upJson(paramStr)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Skips the retry once the activity is finishing, so no request is
                            // started for a closing screen.
                            if (ChooseApprovalActivity.this == null || ChooseApprovalActivity.this.isFinishing()) {
                                return;
                            }
                            loadList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("审批设置员工列表: " + result);
                        // Stops both the refresh and load-more indicators before parsing,
                        // whichever of the two started this request.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        ChooseApprovalBean respBean = App.getGson().fromJson(result, ChooseApprovalBean.class);
                        // When ret differs from App.successCode nothing further happens, and the
                        // list and views stay as they were.
                        if (respBean.getRet() == App.successCode) {
                            ChooseApprovalBean.DataBean dataBean = respBean.getData();
                            if (dataBean.getCode() == 0) {
                                ChooseApprovalBean.DataBean.InfoBean infoBean = dataBean.getInfo();
                                List<ChooseApprovalBean.DataBean.InfoBean.ListBean> list = infoBean.getList();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // A page shorter than the requested 10 rows means there is nothing more to load
                                if (list.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                if (approvalList == null) {
                                    approvalList = new ArrayList<>();
                                }
                                // Page 1 replaces the held rows, and later pages append to them.
                                if (page == 1) {
                                    approvalList.clear();
                                }
                                approvalList.addAll(list);
                                // With no rows at all, the empty view takes the place of the whole
                                // refresh layout.
                                if (approvalList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mSmartRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    // The adapter is created once, on the first non-empty result,
                                    // and keeps the approvalList reference. Later pages therefore
                                    // only need notifyDataSetChanged.
                                    if (adapter == null) {
                                        adapter = new ChooseApprovalAdapter(R.layout.item_choose_approval, approvalList);
                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // position indexes approvalList directly, which
                                                // works because the adapter displays that same list.
                                                ChooseApprovalBean.DataBean.InfoBean.ListBean bean = approvalList.get(position);
                                                if (view.getId() == R.id.ll_root_view) {
                                                    // Tapping an already selected row clears userInfoId
                                                    // and redraws that row. Tapping any other row
                                                    // returns it under CHOOSE_APPROVAL with RESULT_OK
                                                    // and closes the screen.
                                                    if (bean.isSelect()) {
                                                        userInfoId = "";
                                                        ChooseApprovalActivity.this.adapter.notifyItemChanged(position);
                                                    } else {
                                                        // The launch intent is reused as the result intent,
                                                        // so its existing extras go back to the caller along
                                                        // with the chosen row.
                                                        Intent intent = getIntent();
                                                        intent.putExtra("CHOOSE_APPROVAL", bean);
                                                        setResult(Activity.RESULT_OK, intent);
                                                        finish();
                                                    }
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A non-zero inner code shows the server's message as a toast and
                                // leaves the list unchanged.
                                ToastUtil.showTextToast(App.getInstance(), dataBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadData2() {
        // The add icon is shown only when userAdd equals 1. The static userAuthInfo must be set
        // before this runs, or this call throws NullPointerException.
        int userAdd = Main4ContractActivity.userAuthInfo.getUserAdd();
        mIvAdd.setVisibility(userAdd == 1 ? View.VISIBLE : View.INVISIBLE);
        userInfoId = getIntent().getStringExtra("USER_INFO_ID");
        // Search handlers are installed before setupRefreshAndList starts the first load.
        setupSearch();
        setupRefreshAndList();
    }

    @Override
    public int getLayoutId() {
        // Registers with EventBus here, and onRelease unregisters, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
        return R.layout.activity_choose_approval;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data with the matching request code reloads the unfiltered list from page 1
        // and re-enables load-more.
        if (data != null && requestCode == this.requestCode) {
            page = 1;
            searching = false;
            mSmartRefreshLayout.setEnableLoadMore(true);
            loadList();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives events posted under the NOTIFY_BROKEN_NET tag and stops both loading indicators, as
     * long as the screen is still open.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
        try {
            if (!isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        // Back closes the screen. Add opens ChooseApprovalOfAddActivity with requestCode, so its
        // result comes back through onActivityResult.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivityForResult(new Intent(this, ChooseApprovalOfAddActivity.class), requestCode);
                break;
        }
    }
}
