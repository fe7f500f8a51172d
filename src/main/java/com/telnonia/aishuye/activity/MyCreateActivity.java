/*
 * Shows a paged, pull-to-refresh list of contracts fetched with a fixed state filter of 11, and
 * offers per-item QR code, share, PDF download, revoke and detail actions. getLayoutId registers
 * the activity on the EventBus and onRelease unregisters it. loadData2 wires the refresh layout
 * and then issues the first request. Every list request reads the shared page field, and the
 * response handler writes loadedPage and merges rows into contractList, which the adapter holds
 * directly. A successful revoke posts a status-change event that this same activity receives,
 * which resets to page 1 and reloads the list.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.telnonia.aishuye.adapter.ContractListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.ContractListBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.OnRequestCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.QRCodeUtil;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.telnonia.aishuye.util.UMengShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * <pre>
 * desc：我创建的合同列表
 * </pre>
 */

public class MyCreateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created on the first non-empty response and bound to contractList, so later responses only
     * call notifyDataSetChanged.
     */
    private ContractListAdapter adapter;
    /**
     * One-based page index. Refresh and the status-change event reset it to 1, and load-more
     * sets it one past the last loaded page.
     */
    private int page = 1;
    /**
     * Last page whose rows were merged into contractList. Load-more asks for the page after it, so
     * a failed request leaves it unchanged and the same page is asked for again next time.
     */
    private int loadedPage = 1;
    /**
     * Created lazily by the first successful response. The adapter keeps this same list, so it is
     * cleared and appended in place and never replaced.
     */
    private List<ContractListBean.DataBean.InfoBean.ListBean> contractList;
    /**
     * Reused across opens until its close icon or onRelease sets it to null. The send button only
     * dismisses it, so the same dialog and its typed text come back on the next open.
     */
    private Dialog revokeDialog;
    /**
     * Reason field of the current revoke dialog, reassigned each time createRevokeView builds a
     * view for a new dialog.
     */
    private EditText reasonInput;
    /**
     * Captured by the send button and read by revokeContract, including when that request is
     * retried.
     */
    private String revokeReason;
    /**
     * State filter sent with every list request and passed to the detail screen; nothing in this
     * class changes it.
     */
    private int contractState = 11;
    /**
     * Id of the contract chosen for revoke, set before the dialog opens and read later by
     * revokeContract.
     */
    private String contractId;
    private Dialog qrCodeDialog;
    /**
     * Index into contractList of the item whose QR code is shown; createQrCodeView reads it.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_my_create;
    }

    @Override
    public void loadData2() {
        // The layout manager and listeners are set up before the first request, so the response
        // can attach the adapter to a ready RecyclerView.
        initRefreshAndList();
        loadContractList();
    }

    /**
     * Sets page to 1, turns off automatic load-more so a next page is asked for only through the
     * load-more gesture, installs both listeners, sets a vertical layout manager and shows the
     * loading dialog for the first request.
     */
    private void initRefreshAndList() {
        page = 1;
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so the response replaces the list instead of appending.
                page = 1;
                // Turned back on because an earlier short page may have disabled load-more.
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadContractList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Set before the request, so the response handler sees the page that was asked
                // for.
                page = loadedPage + 1;
                loadContractList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        showLoadingDialog();
    }

    /**
     * Posts the page, a page size of 10 and the state filter as JSON. The retry hook calls this
     * method again, so a retry uses whatever page holds at that moment.
     */
    private void loadContractList() {
        // Starting over from page 1 re-enables load-more that an earlier short page turned off.
        if (page == 1) mSmartRefreshLayout.setEnableLoadMore(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The short-page check in the response handler compares against this same 10, so the two
        // must change together.
        params.put("rows", 10);
        params.put("State", contractState);
        String json = buildParams(params);
        LogUtils.log("我的合同列表json4OkGo: " + json);
        ((PostRequest) OkGo.<String>post("http://api.service.example/api/Contract/GetContractList").upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // The retry is skipped once the activity is finishing, and any exception
                        // it throws is printed and dropped.
                        try {
                            if (MyCreateActivity.this == null || MyCreateActivity.this.isFinishing()) {
                                return;
                            }
                            loadContractList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("我创建的合同列表: " + response);
                        // Both spinners are stopped on every handled reply, whichever gesture
                        // started the request.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        ContractListBean contractListBean = App.getGson().fromJson(response, ContractListBean.class);
                        // A non-success ret produces no visible change here; a success ret with a
                        // nonzero inner code shows the server's message as a toast.
                        if (contractListBean.getRet() == App.successCode) {
                            if (contractListBean.getData().getCode() == 0) {
                                List<ContractListBean.DataBean.InfoBean.ListBean> list = contractListBean.getData().getInfo().getList();
                                // A page with fewer than the 10 requested rows is the only place
                                // setEnableLoadMore(false) is called. For example, 23 contracts arrive as pages of
                                // 10, 10 and 3, and the third page triggers it.
                                if (list.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                if (contractList == null) {
                                    contractList = new ArrayList<>();
                                }
                                // Page 1 replaces the list and any later page appends. For
                                // example, after pages 1 and 2 are loaded, a refresh clears the 20
                                // rows before adding the new first 10.
                                if (page == 1) {
                                    contractList.clear();
                                }
                                contractList.addAll(list);
                                // Recorded only after the rows are merged, so the next load-more
                                // asks for this page plus one.
                                loadedPage = page;
                                // An empty result hides the list and shows the empty view; the
                                // adapter is not notified in this branch.
                                if (contractList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter and its child-click listener are created once;
                                    // every later non-empty response only notifies it.
                                    if (adapter == null) {
                                        adapter = new ContractListAdapter(R.layout.item_contract_list, contractList);
                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                                                // The position indexes contractList directly, which
                                                // holds because the adapter was given that same
                                                // list.
                                                final ContractListBean.DataBean.InfoBean.ListBean listBean = contractList.get(position);
                                                switch (view.getId()) {
                                                    case R.id.ll_pic_code://二维码
                                                        // Stored because createQrCodeView reads it to pick
                                                        // the contract to encode.
                                                        selectedPosition = position;
                                                        showQrCodeDialog();
                                                        break;
                                                    case R.id.ll_share://分享
                                                        // The share helper receives this activity and the
                                                        // item's sign URL, icon, name and memo.
                                                        String signUrl = listBean.getSignUrl();
                                                        String signShareIcon = listBean.getSignShareIcon();
                                                        String signShareName = listBean.getSignShareName();
                                                        String signShareMemo = listBean.getSignShareMemo();
                                                        WeakReference<MyCreateActivity> reference = new WeakReference<>(MyCreateActivity.this);
                                                        UMengShareUtil.shareWebPage(reference.get(), signUrl, signShareIcon, signShareName, signShareMemo);
                                                        break;
                                                    case R.id.ll_down_load://下载pdf文件
                                                        String pdfUrl = listBean.getPDFUrl();
                                                        // Nothing happens when the item has no PDF URL.
                                                        // Otherwise the file is saved under the contract
                                                        // name plus .pdf, and the loading dialog is hidden
                                                        // on both success and failure.
                                                        if (!StringUtil.isNullOrEmpty(pdfUrl)) {
                                                            showLoadingDialog();
                                                            RequestUtil.downloadFile(pdfUrl, listBean.getName() + ".pdf", new OnRequestCallBack() {
                                                                @Override
                                                                public void onRequestSuccess(String filePath) {
                                                                    // The success toast includes the saved file path and
                                                                    // is given a duration argument of 10000.
                                                                    ToastUtil.showTextToastWithDuration(App.getInstance(), "下载文件成功,文件位置:" + filePath, 10000);
                                                                    hideLoadingDialog(false);
                                                                }

                                                                @Override
                                                                public void onRequestFailed(String errorMsg) {
                                                                    hideLoadingDialog(false);
                                                                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.down_failed));
                                                                }
                                                            });
                                                        }
                                                        break;
                                                    case R.id.ll_cancel://撤销
                                                        // Kept in a field because the revoke request is sent
                                                        // later, from the dialog's send button.
                                                        contractId = listBean.getId();
                                                        showRevokeDialog();
                                                        break;
                                                    case R.id.ll_root_view:
                                                        // Opens the detail screen with the contract id and
                                                        // the same state filter this list uses.
                                                        Intent intent = new Intent(MyCreateActivity.this, ContractContentActivity.class);
                                                        intent.putExtra("CONTRACT_ID", listBean.getId());
                                                        intent.putExtra("CONTRACT_STATUS", contractState);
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
                                ToastUtil.showTextToast(App.getInstance(), contractListBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Returns at once when the QR dialog is already showing, so a second tap does not stack a new
     * view.
     */
    private void showQrCodeDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            return;
        }
        // The dialog is created only while the field is null, but its view is rebuilt on every
        // open so it always shows the selected contract.
        if (qrCodeDialog == null) {
            qrCodeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = qrCodeDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        qrCodeDialog.getWindow().setContentView(createQrCodeView());
        qrCodeDialog.show();
    }

    /**
     * Builds a 155 by 155 QR image of the selected contract's sign URL and shows its name. The
     * close icon dismisses the dialog and sets the field to null, so the next open creates a fresh
     * dialog.
     */
    private View createQrCodeView() {
        View qrCodeView = View.inflate(this, R.layout.dialog_qr_code_img, null);
        TextView tvContractName = qrCodeView.findViewById(R.id.tv_contract_name);
        ImageView ivQrcode = qrCodeView.findViewById(R.id.iv_image);
        ContractListBean.DataBean.InfoBean.ListBean listBean = contractList.get(selectedPosition);
        ivQrcode.setImageBitmap(QRCodeUtil.createQRCode(listBean.getSignUrl(), 155, 155));
        tvContractName.setText(listBean.getName());
        qrCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.dismiss();
                qrCodeDialog = null;
            }
        });
        return qrCodeView;
    }

    /**
     * Returns early when already showing; otherwise the dialog and its view are built only while
     * the field is null, so the listeners are wired once per dialog instance.
     */
    private void showRevokeDialog() {
        if (revokeDialog != null && revokeDialog.isShowing()) {
            return;
        }
        if (revokeDialog == null) {
            revokeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = revokeDialog.getWindow();
            // createRevokeView attaches its dismiss listener through revokeDialog, so the field
            // must already hold the new dialog before this call.
            window.setContentView(createRevokeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        revokeDialog.show();
        // 200 ms after the dialog is shown, showSoftInput2 is called with the reason field, on the
        // UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WeakReference<MyCreateActivity> reference = new WeakReference<>(MyCreateActivity.this);
                MyCreateActivity myCreateActivity = reference.get();
                myCreateActivity.runOnUiThread(() -> myCreateActivity.showSoftInput2(myCreateActivity.reasonInput));
            }
        }, 200);
    }

    /**
     * Inflates the revoke form and wires three listeners: close dismisses and drops the dialog,
     * dismiss waits 200 ms and then hides the keyboard for the reason field, and send checks the
     * reason before revoking.
     */
    private View createRevokeView() {
        View revokeView = View.inflate(this, R.layout.dialog_revoke, null);
        revokeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revokeDialog.dismiss();
                revokeDialog = null;
            }
        });
        reasonInput = revokeView.findViewById(R.id.et_reason);
        revokeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SystemClock.sleep(200);
                WeakReference<MyCreateActivity> reference = new WeakReference<>(MyCreateActivity.this);
                MyCreateActivity myCreateActivity = reference.get();
                myCreateActivity.hideKeyboard(myCreateActivity.reasonInput);
            }
        });
        View btnSend = revokeView.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a toast and keeps the dialog open. The text is not
                // trimmed, so a reason of only spaces passes this check.
                revokeReason = reasonInput.getText().toString();
                if (StringUtil.isNullOrEmpty(revokeReason)) {
                    ToastUtil.showResToast(App.getInstance(), R.string.please_input_revoke_reason);
                    return;
                }
                // Dismissed before the request is sent; the field is kept, so the next open reuses
                // this dialog with its previous text.
                revokeDialog.dismiss();
                revokeContract();
            }
        });
        return revokeView;
    }

    /**
     * Sends the stored contractId and revokeReason. On success it shows a toast and posts the
     * status-change event, which reloads this list through onContractStatusChange.
     */
    private void revokeContract() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", contractId);
        params.put("ClosedMemo", revokeReason);
        String json = buildParams(params);
        LogUtils.log("撤销合同params: " + json);
        ((PostRequest) OkGo.<String>post("http://api.service.example/api/Contract/UnSign").upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (MyCreateActivity.this == null || MyCreateActivity.this.isFinishing()) {
                                return;
                            }
                            revokeContract();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("撤销合同: " + response);
                        ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtil.showResToast(App.getInstance(), R.string.revoke_success);
                                // The subscriber in this class ignores the empty payload; the tag
                                // alone selects it.
                                EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Runs for every status-change event, including the one revokeContract posts, and reloads from
     * the first page so the list reflects the new state.
     */
    @Subscriber(tag = "NOTIFY_CONTRACT_STATUS_CHANGE")
    public void onContractStatusChange(String x) {
        page = 1;
        loadContractList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK used by the item share button.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the share SDK, dismisses and drops both dialogs, and unregisters from the EventBus
     * to match the registration in getLayoutId.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        UMShareAPI.get(this).release();
        if (revokeDialog != null) {
            revokeDialog.dismiss();
            revokeDialog = null;
        }
        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
            qrCodeDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                intent = new Intent(this, SearchContractOrDraftActivity.class);
                // The search screen gets the literal 11, the same value contractState holds.
                intent.putExtra("CONTRACT_STATUS", 11);
                startActivity(intent);
                break;
        }
    }

    /**
     * Stops both the refresh and load-more spinners when a broken-network event arrives. It skips
     * this when the activity is finishing or the refresh layout field is already null, as it is
     * after the bindings are cleared.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
        try {
            if (isFinishing() || mSmartRefreshLayout == null) {
                return;
            }
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }
}
