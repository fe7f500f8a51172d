/*
 * Shows one page-by-page list of contracts for a single status number taken from the fragment
 * arguments. Each page is fetched by a JSON POST of page, rows and State. Pull-to-refresh restarts
 * from page 1 and load-more asks for the next page, and results accumulate in the contracts list
 * that the adapter is built on. Row buttons open the contract details, show a QR code of its
 * signing link, open a dialog to revoke it with a reason, download its PDF, or share it. A
 * successful revoke posts an event that reloads any list that is visible. A broken-network event
 * only stops the refresh animations. setupRefresh must run before loadContracts, because it reads
 * the status from the arguments.
 */
package com.telnonia.aishuye.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.ContractContentActivity;
import com.telnonia.aishuye.adapter.ContractListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.ContractListBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.OnRequestCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.common.BaseFragment;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContractListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page index sent with each request; reset to 1 on refresh and on status-change
     * events.
     */
    private int pageNumber = 1;
    private ContractListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<ContractListBean.DataBean.InfoBean.ListBean> contracts;
    /**
     * Makes setupRefresh do its listener and layout setup only on the first load.
     */
    private boolean initialized;
    /**
     * Zero until setupRefresh copies it from the arguments; sent as State and passed on to the
     * details screen.
     */
    private int contractStatus;
    /**
     * Set while a PDF download runs so that a second download tap only shows a toast.
     */
    private boolean downloading;
    private Dialog revokeDialog;
    private Dialog qrCodeDialog;
    private EditText reasonInput;
    private String revokeReason;
    private String revokeContractId;
    /**
     * Index into contracts that buildQrCodeView reads, so it must be set before the QR dialog is
     * built.
     */
    private int selectedPosition;


    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.fragment_contract_list, null);
    }

    @Override
    protected void loadData4() {
        // Setup runs first because loadContracts sends contractStatus and pageNumber, which
        // setupRefresh prepares.
        setupRefresh();
        loadContracts();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Pairs with the registration in onCreate; open dialogs are also dismissed so they do not
        // outlive the fragment's view.
        EventBus.getDefault().unregister(this);
        if (revokeDialog != null) {
            revokeDialog.dismiss();
            revokeDialog = null;
        }
        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
            qrCodeDialog = null;
        }
    }

    /**
     * Must run only after revokeDialog has been assigned, because it attaches listeners that
     * dismiss that dialog.
     */
    private View buildRevokeView() {
        View view = View.inflate(getContext(), R.layout.dialog_revoke, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling the dialog makes the next showRevokeDialog build a new one with an empty
                // reason field.
                revokeDialog.dismiss();
                revokeDialog = null;
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.revoke_contract_title));
        reasonInput = (EditText) view.findViewById(R.id.et_reason);
        revokeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 200 ms after the dialog closes, whichever way it was closed.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 200);
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revokeReason = reasonInput.getText().toString();
                // An empty reason only shows a toast and leaves the dialog open.
                if (StringUtil.isNullOrEmpty(revokeReason)) {
                    ToastUtil.showResToast(App.getInstance(), R.string.please_input_revoke_reason);
                    return;
                }
                // The dialog is dismissed but kept, so reopening it shows the previous text; the
                // id and reason sent are those stored in the fields.
                revokeDialog.dismiss();
                submitRevoke();
            }
        });
        return view;
    }

    /**
     * Sends the stored contract id and reason; on a network failure the retry callback calls this
     * again only while the host activity is still running.
     */
    private void submitRevoke() {
        showLoadingDialog();
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("Id", revokeContractId);
        jsonMap.put("ClosedMemo", revokeReason);
        String json = buildParams(jsonMap);
        LogUtils.log("撤销合同params: " + json);
        PostRequest<String> postRequest = OkGo.<String>post("http://api.contract-service.example/api/Contract/UnSign")
                .upJson(json);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        submitRevoke();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("撤销合同: " + s);
                ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                // Success needs both the outer ret code and an inner data code of 0. A nonzero
                // data code shows the server message, and any other ret code is not handled in
                // this method.
                if (responseBean.getRet() == App.successCode) {
                    if (responseBean.getData().getCode() == 0) {
                        ToastUtil.showResToast(App.getInstance(), R.string.revoke_success);
                        //通知合同添加状态刷新
                        EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns early while a QR dialog is already showing; otherwise a fresh dialog is built for
     * the currently selected row.
     */
    private void showQrCodeDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            return;
        }
        qrCodeDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
        Window window = qrCodeDialog.getWindow();
        window.setContentView(buildQrCodeView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        qrCodeDialog.show();
    }


    private void showRevokeDialog() {
        if (revokeDialog != null && revokeDialog.isShowing()) {//避免重复弹出dialog
            return;
        }
        // Unlike the QR dialog, the revoke dialog is built once and reused until its close button
        // clears it.
        if (revokeDialog == null) {
            revokeDialog = new Dialog(getContext(), R.style.fileChooseDialogStyle);
            Window window = revokeDialog.getWindow();
            window.setContentView(buildRevokeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        revokeDialog.show();
        // Focus and the keyboard are requested 200 ms later, after the dialog window has had time
        // to appear, on the UI thread, as the timer runs on its own.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                reasonInput.post(() -> showKeyboard());
            }
        }, 200);
    }

    @Subscriber(tag = "NOTIFY_CONTRACT_STATUS_CHANGE")
    public void onContractStatusChange(String event) {
        // Only a list that is on screen with its view created reloads, starting again from page 1;
        // the others keep their current data.
        if (isVisibleToUser && isViewCreated) {
            pageNumber = 1;
            loadContracts();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onRelease, so status-change and broken-net events
        // reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean bean) {
        try {
            // Guards against a finished activity or an unbound view, where the refresh layout
            // would be null.
            if (getActivity() != null && !getActivity().isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    private void loadContracts() {
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("page", pageNumber);
        // Page size of 10; handleResponse compares against the same number to detect the last
        // page.
        jsonMap.put("rows", 10);
        jsonMap.put("State", contractStatus);
        String json = buildParams(jsonMap);
        LogUtils.log("我的合同列表json4OkGo(" + contractStatus + "): " + json);
        PostRequest<String> postRequest = OkGo.<String>post("http://api.contract-service.example/api/Contract/GetContractList")
                .upJson(json);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        loadContracts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("我的合同列表(" + contractStatus + "): " + s);
                // A null refresh layout means the view was unbound before the reply arrived, so
                // nothing on screen is updated.
                if (mSmartRefreshLayout == null) {
                    LogUtils.log("我的合同列表(" + contractStatus + ")return");
                    return;
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }

                ContractListBean contractListBean = App.getGson().fromJson(s, ContractListBean.class);
                if (contractListBean.getRet() == App.successCode) {
                    if (contractListBean.getData().getCode() == 0) {
                        List<ContractListBean.DataBean.InfoBean.ListBean> list = contractListBean.getData().getInfo().getList();
                        // A page shorter than 10 rows is treated as the last one: a third page of
                        // 4 items turns load-more off until the next refresh turns it back on.
                        if (list.size() < 10) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (contracts == null) {
                            contracts = new ArrayList<>();
                        }
                        // Page 1 replaces the existing rows, and later pages are appended.
                        if (pageNumber == 1) {
                            contracts.clear();
                        }
                        contracts.addAll(list);

                        // The empty view appears only when page 1 returns nothing; an empty later
                        // page keeps the rows already shown.
                        if (contracts.size() == 0 && pageNumber == 1) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter and its click handler are created once, on the first
                            // non-empty result; later results only trigger a redraw.
                            if (adapter == null) {
                                adapter = new ContractListAdapter(R.layout.item_contract_list, contracts);
                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Positions index contracts directly, which is valid
                                        // because the adapter shows that same list.
                                        ContractListBean.DataBean.InfoBean.ListBean listBean = contracts.get(position);
                                        switch (view.getId()) {
                                            case R.id.ll_root_view:
                                                Intent contentsIntent = new Intent(getContext(), ContractContentActivity.class);
                                                contentsIntent.putExtra("CONTRACT_ID", listBean.getId());
                                                contentsIntent.putExtra("CONTRACT_STATUS", contractStatus);
                                                startActivity(contentsIntent);
                                                break;
                                            case R.id.ll_pic_code:
                                                selectedPosition = position;
                                                showQrCodeDialog();
                                                break;
                                            case R.id.ll_cancel:
                                                revokeContractId = listBean.getId();
                                                showRevokeDialog();
                                                break;
                                            case R.id.ll_down_load:
                                                if (downloading) {
                                                    ToastUtil.showResToast(App.getInstance(), R.string.dont_click_again);
                                                    return;
                                                }
                                                String downloadUrl = listBean.getPDFUrl();
                                                // An empty PDF link does nothing, and the
                                                // downloading flag stays clear.
                                                if (!StringUtil.isNullOrEmpty(downloadUrl)) {
                                                    downloading = true;
                                                    showLoadingDialog();
                                                    // The file is named after the contract with a .pdf
                                                    // suffix; both callbacks clear the downloading flag
                                                    // and hide the loading dialog.
                                                    RequestUtil.downloadFile(downloadUrl, listBean.getName() + ".pdf", new OnRequestCallBack() {
                                                        @Override
                                                        public void onRequestSuccess(String obj) {
                                                            downloading = false;
                                                            // The text returned on success is appended to a
                                                            // file-location message and shown with a longer
                                                            // duration of 10000.
                                                            ToastUtil.showTextToastWithDuration(App.getInstance(),
                                                                    getString(R.string.warm_file_location) + obj, 10000);
                                                            hideLoadingDialog(false);
                                                        }

                                                        @Override
                                                        public void onRequestFailed(String obj) {
                                                            downloading = false;
                                                            hideLoadingDialog(false);
                                                            ToastUtil.showTextToast(App.getInstance(), getString(R.string.down_failed));
                                                        }
                                                    });
                                                }
                                                break;
                                            case R.id.ll_share:
                                                String shareUrl = listBean.getSignUrl();
                                                String shareImgUrl = listBean.getSignShareIcon();
                                                String shareTitle = listBean.getSignShareName();
                                                String shareDescription = listBean.getSignShareMemo();
                                                // The share helper receives the host activity
                                                // together with the link, icon, title and
                                                // description of the signing page.
                                                WeakReference<Activity> weakReference = new WeakReference<Activity>(((BaseActivity) getActivity()));
                                                UMengShareUtil.shareWebPage(weakReference.get(), shareUrl, shareImgUrl, shareTitle, shareDescription);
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

    private View buildQrCodeView() {
        View view = View.inflate(getContext(), R.layout.dialog_qr_code_img, null);
        TextView tvContractName = (TextView) view.findViewById(R.id.tv_contract_name);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_image);
        // Uses the row stored in selectedPosition and draws a 155 by 155 QR code of its signing
        // link.
        ContractListBean.DataBean.InfoBean.ListBean listBean = contracts.get(selectedPosition);
        Bitmap qrCode = QRCodeUtil.createQRCode(listBean.getSignUrl(), 155, 155);
        ivImg.setImageBitmap(qrCode);
        tvContractName.setText(listBean.getName());
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field lets the next showQrCodeDialog call create a new dialog.
                qrCodeDialog.dismiss();
                qrCodeDialog = null;
            }
        });
        return view;
    }

    private void setupRefresh() {
        // Reset on every load so a reloaded fragment starts again at the first page, while the
        // rest of the setup runs only once.
        pageNumber = 1;
        if (initialized) {
            return;
        }
        contractStatus = getArguments().getInt("CONTRACT_STATUS", 0);
        // Load-more then needs the user's pull gesture instead of starting by itself when the list
        // reaches the bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                // Load-more is turned back on here because a short page may have turned it off.
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadContracts();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is appended by handleResponse because pageNumber is then above 1.
                pageNumber += 1;
                loadContracts();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The loading dialog is shown once, for the first fetch.
        showLoadingDialog();
        initialized = true;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Focus is cleared on the reason field if the revoke dialog was ever built, and the
        // keyboard is then hidden using the activity window's token.
        if (reasonInput != null) {
            reasonInput.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        // Does nothing until buildRevokeView has created the reason field; otherwise it makes the
        // field focusable, focuses it and asks for the keyboard.
        if (reasonInput != null) {
            reasonInput.setFocusable(true);
            reasonInput.setFocusableInTouchMode(true);
            reasonInput.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) reasonInput.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(reasonInput, 0);
        }
    }

}
