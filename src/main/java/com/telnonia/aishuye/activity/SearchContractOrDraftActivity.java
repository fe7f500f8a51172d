/*
 * Searches either contracts or drafts by keyword, depending on the IS_FROM_DRAFT_LIST intent
 * extra, and shows the results in one RecyclerView that swaps with an empty view when nothing is
 * found. Pressing the keyboard search action resets page to 1 and posts the keyword to the
 * contract list or draft list endpoint. The response handler replaces or extends the backing list
 * and builds the matching adapter the first time. Contract rows offer QR code, share, PDF
 * download, revoke and detail actions, and draft rows offer delete or edit. Dialogs are built
 * lazily, kept in fields and torn down in onRelease together with the handler queue and the
 * EventBus registration, while EventBus tags trigger reloads or stop the refresh animations.
 */
package com.telnonia.aishuye.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.telnonia.aishuye.adapter.DraftListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.ContractListBean;
import com.telnonia.aishuye.bean.MyDraftListBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.OnRequestCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.QRCodeUtil;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.telnonia.aishuye.util.UMengShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 搜索页面
 */
public class SearchContractOrDraftActivity extends BaseActivity {
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Page number sent as "page". Every search and every event reload in this code sets it to 1
     * first, and a response for page 1 clears the list before appending.
     */
    private int page = 1;
    /**
     * Created on the first successful contract response and passed by reference to
     * contractAdapter, so clear and addAll here become visible after notifyDataSetChanged.
     */
    private List<ContractListBean.DataBean.InfoBean.ListBean> contractList;//合同列表数据
    private ContractListAdapter contractAdapter;//合同列表适配器
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. It
     * only delays showKeyboardRunnable, and onRelease empties its queue.
     */
    private Handler handler=new Handler();
    /**
     * Set from the tapped row when revoke is chosen, and sent as "Id" by revokeContract.
     */
    private String contractId;//合同id

    private EditText revokeReasonEdit;//撤销原因

    /**
     * Captured from revokeReasonEdit when send is pressed, and sent as "ClosedMemo".
     */
    private String revokeReason;//撤销原因

    private Dialog qrCodeDialog;// 二维码图片

    /**
     * Index into contractList that createQrCodeView reads. It must be set before showQrCodeDialog
     * is called.
     */
    private int selectedPosition;//选择合同的位下标

    /**
     * Decides which endpoint, list, adapter and EventBus tag this screen reacts to.
     */
    private boolean isFromDraftList;//是否从草稿箱跳转过来

    private List<MyDraftListBean.DataBean.InfoBean.ListBean> draftList;//草稿列表
    private DraftListAdapter draftAdapter;//草稿列表适配器
    private Dialog deleteDialog;//删除dialog

    /**
     * Read by deleteDraft twice: once for the request Id, and again to remove the row after
     * success.
     */
    private int draftPosition;//选中草稿Item位置

    /**
     * Holds -1 when the extra is absent. loadContractList then sends State 0.
     */
    private int contractStatus;//合同状态

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contract;
    }

    @Override
    public void loadData2() {
        // A missing CONTRACT_STATUS extra yields -1, which loadContractList maps to 0.
        contractStatus = getIntent().getIntExtra("CONTRACT_STATUS",-1);
        isFromDraftList = getIntent().getBooleanExtra("IS_FROM_DRAFT_LIST", false);
        // Only the hint changes in draft mode. The layout and the other views are the same for
        // both modes.
        if(isFromDraftList) {
            mEtSearch.setHint(getString(R.string.please_input_draft_keyword));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // This registration is paired with the unregister call in onRelease.
        EventBus.getDefault().register(this);
        setupSearchListener();
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it asks the input method manager to
     * show the keyboard for mEtSearch with SHOW_FORCED. setupSearchListener posts it with a 100 ms
     * delay.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        public void run() {
            if (null != SearchContractOrDraftActivity.this && !SearchContractOrDraftActivity.this.isFinishing()) {
                SearchContractOrDraftActivity activity = new WeakReference<>(SearchContractOrDraftActivity.this).get();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(activity.mEtSearch, InputMethodManager.SHOW_FORCED);
            }
        }
    };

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
        if (deleteDialog != null){
            if (deleteDialog.isShowing()){
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        // Setting the field to null does not cancel a post that is already queued. The
        // removeCallbacksAndMessages(null) call below removes every pending message and runnable.
        if (showKeyboardRunnable != null) {
            showKeyboardRunnable = null;
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听EditText回车事件
     */
    private void setupSearchListener() {
        // The keyboard appears 100 ms after the listener is installed.
        handler.postDelayed(showKeyboardRunnable,100);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request. Because the method returns true for
                // every action, other editor actions are consumed and do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text only shows a toast and sends no request.
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(),R.string.warm_cant_empty);
                    }else {
                        hideKeyboard();
                        // Resetting to page 1 makes the response handler clear the previous
                        // results instead of appending to them.
                        page = 1;
                        if(isFromDraftList) {
                            loadDraftList();
                        }else{
                            loadContractList();
                        }
                    }
                }
                return true;
            }
        });
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        hideKeyboard();
        finish();
    }

    /**
     * 打开二维码dialog
     */
    private void showQrCodeDialog(){
        // A dialog that is already showing is left alone. Otherwise it is built once and then
        // reused, with its content rebuilt for the selected contract each time it is shown.
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            return;
        }
        if (qrCodeDialog == null) {
            // Style, transparent background and centering are applied only once, when the dialog
            // object is created.
            qrCodeDialog=new Dialog(this,R.style.fileChooseDialogStyle);
            Window window =qrCodeDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        qrCodeDialog.getWindow().setContentView(createQrCodeView());
        qrCodeDialog.show();
    }

    /**
     * 二维码view
     */
    private View createQrCodeView() {
        // Reads the contract at selectedPosition and renders its sign URL as a 155 by 155 QR
        // bitmap through QRCodeUtil, with the contract name shown above it.
        View view=View.inflate(this,R.layout.dialog_qr_code_img,null);
        TextView mTxtContract=view.findViewById(R.id.tv_contract_name);
        ImageView mTxtQrCode=view.findViewById(R.id.iv_image);
        ContractListBean.DataBean.InfoBean.ListBean bean=contractList.get(selectedPosition);
        Bitmap bitmap=QRCodeUtil.createQRCode(bean.getSignUrl(),155,155);
        mTxtQrCode.setImageBitmap(bitmap);
        mTxtContract.setText(bean.getName());
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the field to null makes the next showQrCodeDialog create a new Dialog
                // instead of reusing this one.
                qrCodeDialog.dismiss();
                qrCodeDialog=null;
            }
        });
        return view;
    }

    /**
     * Revoke confirmation dialog. It is created in showRevokeDialog and set to null by its close
     * button and by onRelease.
     */
    private Dialog revokeDialog;

    /**
     * While contracts are searched, any contract status change reloads the contract list from
     * page 1 using the current search text.
     */
    @Subscriber(tag = "NOTIFY_CONTRACT_STATUS_CHANGE")
    public void onContractStatusChange(String message) {
        if (isFromDraftList) {
            return;
        }
        page = 1;
        loadContractList();
    }

    /**
     * While drafts are searched, a draft list refresh event reloads drafts from page 1 using the
     * current search text.
     */
    @Subscriber(tag = "NOTIFY_REFRESH_DRAFT_LIST")
    public void onMessage(String message) {
        if (!isFromDraftList) {
            return;
        }
        page = 1;
        loadDraftList();
    }

    /**
     * 显示撤销确认dialog
     */
    private void showRevokeDialog(){
        // Same reuse pattern as the QR dialog, except that the content view and revokeReasonEdit
        // are built only once per Dialog object.
        if (revokeDialog != null && revokeDialog.isShowing()) {
            return;
        }
        if (revokeDialog == null) {
            // The field must be assigned before createRevokeView runs, because that method
            // installs the dismiss listener on revokeDialog.
            revokeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = revokeDialog.getWindow();
            window.setContentView(createRevokeView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        revokeDialog.show();
        // The Timer runs its task on its own thread 200 after the dialog is shown, so the dialog's
        // EditText exists by the time showSoftInput2 is called; the call is posted to the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                SearchContractOrDraftActivity activity = new WeakReference<>(SearchContractOrDraftActivity.this).get();
                activity.runOnUiThread(() -> showSoftInput2(activity.revokeReasonEdit));
            }
        }, 200);
    }

    /**
     * 撤销合同dialog的view
     */
    private View createRevokeView() {
        // The close button dismisses the dialog and drops it. Any dismissal then hides the
        // keyboard 200 ms later. The send button requires a non-empty reason.
        View view = View.inflate(this, R.layout.dialog_revoke, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revokeDialog.dismiss();
                revokeDialog = null;
            }
        });
        revokeReasonEdit = view.findViewById(R.id.et_reason);
        // Every dismissal schedules the keyboard hide, whether it comes from close, send or the
        // back key.
        revokeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        SearchContractOrDraftActivity activity = new WeakReference<>(SearchContractOrDraftActivity.this).get();
                        activity.hideSoftInput();
                    }
                }, 200);
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is stored in a field because revokeContract reads it together with
                // contractId.
                revokeReason = revokeReasonEdit.getText().toString();
                if (StringUtil.isNullOrEmpty(revokeReason)) {
                    ToastUtil.showResToast(App.getInstance(), R.string.please_input_revoke_reason);
                } else {
                    // Send dismisses without setting the field to null, so the next
                    // showRevokeDialog reuses this same Dialog and reason field.
                    revokeDialog.dismiss();
                    revokeContract();
                }
            }
        });
        return view;
    }

    /**
     * 撤销合同
     */
    private void revokeContract(){
        // Posts Id and ClosedMemo as JSON. The retry callback reissues the same request unless the
        // activity is finishing.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("Id", contractId);
        map.put("ClosedMemo", revokeReason);
        String params = buildParams(map);
        LogUtils.log("搜索页撤销合同params: " + params);
        PostRequest postRequest = OkGo.<String>post("http://api.contract-app.example/api/Contract/UnSign").upJson(params);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null == SearchContractOrDraftActivity.this || SearchContractOrDraftActivity.this.isFinishing()) {
                        return;
                    }
                    revokeContract();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("搜索页撤销合同: " + body);
                ResponseBean bean = App.getGson().fromJson(body, ResponseBean.class);
                // Only ret equal to successCode with an inner code of 0 counts as success. Other
                // inner codes show the server message, and any other ret is ignored here.
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        ToastUtil.showResToast(App.getInstance(), R.string.revoke_success);
                        // This activity is itself subscribed to this tag, so a successful revoke
                        // also reloads this search list from page 1 through
                        // onContractStatusChange.
                        EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加载合同列表
     */
    private void loadContractList(){
        // The body carries page, rows 10 and State, plus SearchKey when the search text is
        // non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", 10);
        // For example, contractStatus -1 is sent as State 0, and contractStatus 3 is sent as 3.
        map.put("State",contractStatus==-1?0:contractStatus);//状态
        String str = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(str)){
            map.put("SearchKey", str);
        }
        String params = buildParams(map);
        LogUtils.log("合同列表(搜索)json4OkGo: " + params);
        PostRequest postRequest = OkGo.<String>post("http://api.contract-app.example/api/Contract/GetContractList").upJson(params);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null == SearchContractOrDraftActivity.this || SearchContractOrDraftActivity.this.isFinishing()) {
                        return;
                    }
                    loadContractList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("合同列表(搜索): " + body);
                // Both animations are stopped before parsing, so they end even when ret is not a
                // success.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                ContractListBean bean = App.getGson().fromJson(body, ContractListBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        List<ContractListBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                        // A page with fewer than the 10 requested rows, for example 7, leads to
                        // setEnableLoadMore(false) being called.
                        if (list.size() < 10) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        // The list is created lazily. On page 1 it is cleared first, so a new
                        // search replaces the old rows rather than appending to them.
                        if (contractList == null) {
                            contractList = new ArrayList<>();
                        }
                        if (page == 1) {
                            contractList.clear();
                        }
                        contractList.addAll(list);
                        // An empty result shows the empty view in place of the list.
                        if (contractList.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is built once over the same contractList object, so
                            // later responses only need notifyDataSetChanged. setAdapter is called
                            // only on this first pass.
                            if (null == contractAdapter) {
                                contractAdapter = new ContractListAdapter(R.layout.item_contract_list, SearchContractOrDraftActivity.this.contractList);
                                contractAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes contractList directly, which works
                                        // because the adapter holds that same list.
                                        ContractListBean.DataBean.InfoBean.ListBean bean = contractList.get(position);
                                        switch (view.getId()) {
                                            case R.id.ll_pic_code:
                                                // The position is saved before the dialog opens
                                                // because createQrCodeView reads it.
                                                selectedPosition = position;
                                                showQrCodeDialog();
                                                break;
                                            case R.id.ll_share:
                                                String shareUrl = bean.getSignUrl();
                                                String shareImage = bean.getSignShareIcon();
                                                String title = bean.getSignShareName();
                                                String content = bean.getSignShareMemo();
                                                // Shares the sign URL as a web page, using the row's
                                                // share icon, name and memo.
                                                UMengShareUtil.shareWebPage(new WeakReference<Activity>(SearchContractOrDraftActivity.this).get(), shareUrl, shareImage, title, content);
                                                break;
                                            case R.id.ll_down_load:
                                                String downUrl = bean.getPDFUrl();
                                                // Nothing happens when the PDF URL is empty.
                                                // Otherwise the file is saved as the contract name
                                                // plus ".pdf".
                                                if (!StringUtil.isNullOrEmpty(downUrl)) {
                                                    showLoadingDialog();
                                                    RequestUtil.downloadFile(downUrl,bean.getName()+".pdf", new OnRequestCallBack() {
                                                        @Override
                                                        public void onRequestSuccess(String response) {
                                                            // The callback's response string is shown as the
                                                            // file location, in a toast lasting 10 * 1000 ms.
                                                            ToastUtil.showTextToastWithDuration(App.getInstance(),"下载文件成功,文件位置:"+response,10 * 1000);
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
                                            case R.id.ll_cancel://撤销合同
                                                // Stored for revokeContract, which runs after the
                                                // dialog's send button is pressed.
                                                contractId = bean.getId();
                                                showRevokeDialog();
                                                break;
                                            case R.id.ll_root_view:
                                                Intent intent = new Intent(SearchContractOrDraftActivity.this, ContractContentActivity.class);
                                                intent.putExtra("CONTRACT_ID", bean.getId());
                                                // The detail screen always receives status 0,
                                                // whatever contractStatus this search was opened
                                                // with.
                                                intent.putExtra("CONTRACT_STATUS", 0);
                                                startActivity(intent);
                                                break;
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(contractAdapter);
                            }else {
                                contractAdapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        ToastUtil.showTextToast(App.getInstance(),bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加载草稿列表
     */
    private void loadDraftList(){
        // Same flow as loadContractList, but no State parameter is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", 10);
        String str = mEtSearch.getText().toString();
        if (!StringUtil.isNullOrEmpty(str)){
            map.put("SearchKey", str);
        }
        String params = buildParams(map);
        LogUtils.log("搜索页草稿列表json4OkGo: " + params);
        PostRequest postRequest = OkGo.<String>post("http://api.contract-app.example/api/Contract/GetDraftList").upJson(params);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null == SearchContractOrDraftActivity.this || SearchContractOrDraftActivity.this.isFinishing()) {
                        return;
                    }
                    loadDraftList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("搜索页草稿列表: " + body);
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                MyDraftListBean bean=App.getGson().fromJson(body,MyDraftListBean.class);
                if(bean.getRet()==App.successCode){
                    if (bean.getData().getCode() == 0){
                        List<MyDraftListBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                        // Fewer than the 10 requested rows disables load more, as in the contract
                        // list.
                        if(list.size()<10){
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (draftList==null){
                            draftList=new ArrayList<>();
                        }
                        // Page 1 clears the old drafts before the new page is added.
                        if (page==1){
                            draftList.clear();
                        }
                        draftList.addAll(list);
                        if (draftList.size()==0){
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else{
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // One adapter over draftList is created on the first non-empty
                            // response and then only notified.
                            if (null==draftAdapter){
                                draftAdapter=new DraftListAdapter(R.layout.item_draft_list,draftList);
                                draftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()){
                                            case R.id.ll_del:
                                                draftPosition = position;
                                                showDeleteDialog();
                                                break;
                                            case R.id.cardView:
                                                // The cached contract-creation values are cleared
                                                // before the draft opens in the editor with its id
                                                // and IS_FROM_DRAFT_LIST set to true.
                                                clearContractCache();
                                                Intent intent = new Intent(SearchContractOrDraftActivity.this, CreateContractOfInputInfoActivity.class);
                                                intent.putExtra("IS_FROM_DRAFT_LIST", true);
                                                intent.putExtra("CONTRACT_ID", draftList.get(position).getId());
                                                startActivity(intent);
                                                break;
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(draftAdapter);
                            }else {
                                draftAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Writes empty strings to four preference keys rather than removing them.
     */
    private void clearContractCache() {
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_NAME", "");
        SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_ID", "");
        SPUtils.putString(getApplicationContext(), "CREATE_CONTRACT_INFO", "");
    }

    /**
     * 显示删除确认dialog
     */
    private void showDeleteDialog(){
        // Same reuse pattern as the other dialogs. The content is built once per Dialog object.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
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
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        // Both buttons set the field to null after dismissing, so every later showDeleteDialog
        // builds a fresh dialog.
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        view.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteDraft reads draftPosition synchronously while building its request, before
                // the dialog closes.
                deleteDraft();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return view;
    }

    /**
     * 删除草稿
     */
    private void deleteDraft(){
        // Posts the selected draft's Id. On success it removes that row locally instead of
        // reloading the list.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("Id", draftList.get(draftPosition).getId());
        String params = buildParams(map);
        LogUtils.log("搜索页删除草稿json4OkGo: " + params);
        PostRequest postRequest = OkGo.<String>post("http://api.contract-app.example/api/Contract/Del").upJson(params);
        postRequest.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (null == SearchContractOrDraftActivity.this || SearchContractOrDraftActivity.this.isFinishing()) {
                        return;
                    }
                    deleteDraft();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("搜索页删除草稿: " + body);
                ResponseBean bean = App.getGson().fromJson(body, ResponseBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0){
                        ToastUtil.showTextToast(getApplicationContext(),getString(R.string.del_draft_sucess));
                        // For example, deleting index 2 of 5 drafts leaves 4 and calls
                        // notifyItemRemoved(2). Deleting the only draft shows the empty view
                        // instead.
                        draftList.remove(draftPosition);
                        if (draftList.size() == 0){
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else{
                            draftAdapter.notifyItemRemoved(draftPosition);
                        }
                    }else {
                        ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 断网时结束刷新和加载
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean responseBean) {
        // Returns early when the activity is finishing or the refresh layout was never bound. Any
        // exception is only logged.
        try{
            if (this.isFinishing() || mSmartRefreshLayout==null){
                return;
            }
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }catch (Exception e){
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Clears focus from the revoke reason field, if it has been built, then hides the keyboard
        // using the decor view's window token.
        if (revokeReasonEdit != null) {
            revokeReasonEdit.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
