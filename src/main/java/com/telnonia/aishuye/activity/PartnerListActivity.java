/*
 * Shows a searchable, alphabetically indexed list of partners of one type (type 2 gets the
 * provider titles), either for browsing and deleting or, in choose mode, for picking one entry
 * that is returned to the caller. Loading starts in loadData2, which reads the launch extras and
 * asks the server for look permission; only when that is granted are the search box, list and
 * index bar wired up and the full list fetched in one request. Both permission checks share one
 * token-refresh pattern: an expired-token reply triggers a single refresh guarded by the
 * App.isUpdateRequired flag, and then the same check runs again. Deleting takes a tap on an item's
 * select icon, then the delete button, a delete-permission check and a confirm dialog, and then
 * the request for the selected id. The list also reloads when the search text is cleared, when a
 * search is submitted, and when an event with tag NOTIFY_ADD_EDIT_PARTNER arrives.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.PartnerListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PartnerDetailBean;
import com.telnonia.aishuye.bean.PartnerListBean;
import com.telnonia.aishuye.bean.PartnerListJsonBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.QuickIndexBar;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PartnerListActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.rv_contact_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.quickIndexBar)
    QuickIndexBar mQuickIndexBar;
    @BindView(R.id.iv_index_bar)
    ImageView mIvIndexBar;
    @BindView(R.id.tv_world)
    TextView mTvWorld;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rl_data_view)
    RelativeLayout mRlDataView;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * Holds the partners sorted by their natural order; it is created on the first successful load
     * and then cleared and refilled in place, and the adapter is built with this same reference,
     * so adapter positions index straight into it.
     */
    private List<PartnerListBean.DataBean.InfoBean.ListBean> partnerList;
    private PartnerListAdapter partnerAdapter;
    /**
     * The id and list index of the entry the delete request targets, set when an item is ticked
     * and read by deletePartner.
     */
    private String selectedPartnerId;
    private int selectedPosition;
    private Dialog deleteDialog;
    /**
     * Read from the PARTNER_TYPE extra (default 0), sent with every list request and passed on to
     * the add and view screens; the value 2 selects the provider titles.
     */
    private int partnerType;
    private boolean isFromChoose;
    /**
     * Index of the item ticked last, or -1 when none is, so that ticking a new item can untick the
     * previous one and keep at most one item selected.
     */
    private int lastSelectedPosition = -1;

    @Override
    public int getLayoutId() {
        // Registering here pairs with the unregister in onRelease; without it the onMessage
        // subscriber would never be called.
        EventBus.getDefault().register(this);
        return R.layout.activity_partner_list;
    }

    @Override
    public void loadData2() {
        partnerType = getIntent().getIntExtra("PARTNER_TYPE", 0);
        isFromChoose = getIntent().getBooleanExtra("IS_FROM_CHOOSE", false);
        // In choose mode the add button is made INVISIBLE rather than GONE, so it still takes its
        // space in the title bar.
        if (isFromChoose) {
            mTvTitle.setText(getString(partnerType == 2 ? R.string.choose_provider : R.string.choose_partner));
            mIvAdd.setVisibility(View.INVISIBLE);
        } else {
            if (partnerType == 2) mTvTitle.setText(getString(R.string.provider_list));
        }
        checkLookAuth();
    }

    private void checkLookAuth() {
        showLoadingDialog();
        // The request runs on the io scheduler, and its result is delivered on the main thread
        // because the handlers below change views.
        RequestUtil.getPermission("http://api.partners.example/api/Partner/HasLookAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {
                        // An App.errorCode reply means the token has to be refreshed. If another
                        // refresh is already running (the flag is set), nothing more happens here.
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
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
                                        // The flag is cleared before retrying, so the repeated
                                        // checkLookAuth call can start another refresh if the new
                                        // token is also rejected.
                                        App.isUpdateRequired = false;
                                        App.getInstance().retryRequests();
                                        checkLookAuth();
                                    }
                                });
                            }
                        } else {
                            hideLoadingDialog(false);
                            // The reply is kept in a static field of MainActivity, where other
                            // screens can read the last known look permission.
                            MainActivity.partnerLookAuth = permissionBeanResponse.body();
                            boolean hasAuth = MainActivity.partnerLookAuth.getData().getInfo().isHasAuth();
                            // Access is granted or refused through the whole screen: the root view
                            // and the no-permission view are shown as opposites, so exactly one of
                            // them is visible.
                            mLlRootView.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
                            mLlNoPermission.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
                            if (hasAuth) {
                                setupViews();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parse errors only close the loading dialog; in that case
                        // neither the list nor the no-permission view is shown.
                        hideLoadingDialog(true);
                    }
                });
    }

    private void setupViews() {
        // Gives the index bar the large letter view that it shows while the user drags over it.
        mQuickIndexBar.setDialog(mTvWorld);
        setupSearchListeners();
        setupRecyclerAndIndexBar();
        // This runs only after permission is granted, so no list request is sent for a user who
        // may not look.
        loadPartnerList();
    }

    private void loadPartnerList() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        PartnerListJsonBean infoBean = new PartnerListJsonBean();
        PartnerListJsonBean.PaginationBean searchBean = new PartnerListJsonBean.PaginationBean();
        // The list comes as one page with up to 10000 rows, so the client holds all entries at
        // once; the letter index and the single-select logic both work on this full local list.
        searchBean.setPage(1);
        searchBean.setRows(10000);
        String keyword = mEtSearch.getText().toString();
        // An empty search box sends no keyword, so the same request fetches the whole list.
        if (!StringUtil.isNullOrEmpty(keyword)) infoBean.setKeyword(keyword);
        // Only choose mode sets Disable to false on the request; browse mode leaves it unset.
        if (isFromChoose) infoBean.setDisable(false);
        infoBean.setPartnerType(partnerType);
        infoBean.setPagination(searchBean);
        map.put("info", infoBean);
        String json4OkGo = buildParams(map);
        LogUtils.log("获取客户列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.partners.example/api/Partner/FindList").upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Retry reloads only while the activity is not finishing, and any
                            // exception is caught and printed, so a retry that arrives late cannot
                            // start work on a closed screen.
                            if ((PartnerListActivity.this != null) && (!PartnerListActivity.this.isFinishing())) loadPartnerList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取客户列表: " + response);
                        PartnerListBean baseBean = App.getGson().fromJson(response, PartnerListBean.class);
                        // The list changes only when both the outer ret equals App.successCode and
                        // the inner code is 0; an inner code other than 0 shows the server's
                        // message, and an outer failure does nothing here.
                        if (baseBean.getRet() == App.successCode) {
                            if (baseBean.getData().getCode() == 0) {
                                List<PartnerListBean.DataBean.InfoBean.ListBean> list = baseBean.getData().getInfo().getList();
                                if (partnerList == null) {
                                    partnerList = new ArrayList<>();
                                } else {
                                    partnerList.clear();
                                }
                                // Refilling in place keeps the reference the adapter was built
                                // with; any tick from before would point at stale positions, and
                                // so it is dropped along with the delete button.
                                partnerList.addAll(list);
                                // the reloaded items carry no selection
                                lastSelectedPosition = -1;
                                mTvDel.setVisibility(View.GONE);
                                // With no results the search bar is hidden only when no keyword
                                // was typed, so a search that finds nothing leaves the box visible
                                // and the user can edit it.
                                if (partnerList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRlDataView.setVisibility(View.GONE);
                                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString()))
                                        mRlSearch.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRlDataView.setVisibility(View.VISIBLE);
                                    mRlSearch.setVisibility(View.VISIBLE);
                                    // Sorting happens before the adapter is notified, so the rows
                                    // appear in the same order that the index bar lookup scans.
                                    Collections.sort(partnerList);
                                }
                                // The adapter and its click listener are created once; later loads
                                // only notify it, because the list object stays the same.
                                if (partnerAdapter == null) {
                                    partnerAdapter = new PartnerListAdapter(isFromChoose, R.layout.item_partner_list, partnerList);
                                    partnerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The position from the adapter is used directly in
                                            // partnerList, which is valid because both share one
                                            // list.
                                            PartnerListBean.DataBean.InfoBean.ListBean bean = partnerList.get(position);
                                            switch (view.getId()) {
                                                case R.id.iv_select:
                                                    //控制checkbox选择 & 赋值删除接口的参数
                                                    boolean isSelect = bean.isSelect();
                                                    //取消上一次的选择
                                                    if (!isSelect && (lastSelectedPosition != -1)) {
                                                        // With the earlier item at index 2 ticked, ticking
                                                        // index 5 first unticks 2 and refreshes its row,
                                                        // then ticks 5; tapping 5 again skips this block
                                                        // because it is already ticked, and it just unticks
                                                        // itself.
                                                        partnerList.get(lastSelectedPosition).setSelect(false);
                                                        partnerAdapter.notifyItemChanged(lastSelectedPosition);
                                                    }
                                                    bean.setSelect(!isSelect);
                                                    partnerAdapter.notifyItemChanged(position);
                                                    // The delete button is shown only while an item is
                                                    // ticked; unticking hides it but leaves
                                                    // selectedPartnerId and selectedPosition as they
                                                    // were.
                                                    if (!isSelect) {
                                                        selectedPartnerId = bean.getId();
                                                        selectedPosition = position;
                                                        mTvDel.setVisibility(View.VISIBLE);
                                                    } else {
                                                        mTvDel.setVisibility(View.GONE);
                                                    }
                                                    // Set on every tap, so lastSelectedPosition may
                                                    // point at an item that is now unticked; the next
                                                    // tick then calls setSelect(false) on it, which has
                                                    // no effect on the item.
                                                    lastSelectedPosition = position;
                                                    break;
                                                case R.id.tv_address:
                                                    // Choose mode puts the id and name on the intent
                                                    // that started this activity, sets it as the
                                                    // RESULT_OK result and closes, which hands the pick
                                                    // back to the caller.
                                                    if (isFromChoose) {
                                                        Intent intent = getIntent();
                                                        intent.putExtra("PARTNER_ID", bean.getId());
                                                        intent.putExtra("PARTNER_NAME", bean.getName());
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    } else {
                                                        // Browse mode opens the entry in view-only mode and
                                                        // keeps the type, so the detail screen shows the
                                                        // same kind of partner.
                                                        Intent intent = new Intent(PartnerListActivity.this, AddOrEditPartnerActivity.class);
                                                        intent.putExtra("PARTNER_ID", bean.getId());
                                                        intent.putExtra("LOOK_PARTNER", true);
                                                        intent.putExtra("PARTNER_TYPE", partnerType);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                                    mRecyclerView.setAdapter(partnerAdapter);
                                } else {
                                    partnerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), baseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.tv_del})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                hideSoftInput();
                finish();
                break;
            case R.id.iv_add:
                intent = new Intent(this, AddOrEditPartnerActivity.class);
                intent.putExtra("IS_FROM_ADD", true);
                intent.putExtra("PARTNER_TYPE", partnerType);
                startActivity(intent);
                break;
            case R.id.tv_del:
                // Delete does not ask for confirmation right away; it first checks the delete
                // permission, and only if that is granted does the dialog appear.
                onDeleteClick();
                break;
        }
    }

    private void onDeleteClick() {
        checkDeleteAuth();
    }

    private void setupSearchListeners() {
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                // Returning false lets the EditText handle the touch as usual, so focus and cursor
                // placement still work.
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // The search icon is visible only while the box is empty, so it does not overlap
                // typed text.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(keyword) || (keyword.length() == 0) ? View.VISIBLE : View.INVISIBLE);
                if (StringUtil.isNullOrEmpty(keyword)) loadPartnerList();//搜索关键字为空的时候，显示所有数据
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        loadPartnerList();
                    }
                }
                // Returning true marks every editor action as handled, not only the search action,
                // so actions other than search do nothing in this box.
                return true;
            }
        });
    }

    private void setupRecyclerAndIndexBar() {
        // Besides the list layout and divider, only the index bar's letter listener is installed
        // here; a second divider is configured but never added to the list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine decoration = new DividerLine();
        decoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        decoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(decoration);
        DividerLine decoration2 = new DividerLine();
        decoration2.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        decoration2.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mQuickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdated(String letter) {
                try {
                    mTvWorld.setVisibility(View.VISIBLE);
                    mTvWorld.setText(letter);
                    int position = -1;
                    // A linear scan finds the first entry whose pinyin begins with the touched
                    // letter; because the list is sorted, that is the start of the letter's block.
                    // If no entry matches, the position stays -1 and the list does not scroll.
                    for (int i = 0; i < partnerList.size(); i++) {
                        String firstLetter = String.valueOf(partnerList.get(i).getPinyin().charAt(0));
                        if (TextUtils.equals(letter, firstLetter)) {
                            // indexOf returns the first element equal to this entry, which is
                            // normally i itself.
                            position = partnerList.indexOf(partnerList.get(i));
                            break;
                        }
                    }
                    if (position != -1) {
                        mRecyclerView.scrollToPosition(position);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        // scrollToPositionWithOffset with offset 0 puts the matching item at the
                        // very top of the view, which scrollToPosition alone may not do.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkDeleteAuth() {
        showLoadingDialog();
        // Works like checkLookAuth, with the same single token refresh and retry, but a granted
        // permission opens the confirm dialog; a refusal closes the loading dialog and shows
        // nothing else.
        RequestUtil.getPermission("http://api.partners.example/api/Partner/HasDelAuth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PermissionBean>>() {
                    @Override
                    public void accept(Response<PermissionBean> permissionBeanResponse) {
                        if (permissionBeanResponse.body().getRet() == App.errorCode) {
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
                            // The delete permission is kept in MainActivity in the same way as the
                            // look permission.
                            MainActivity.partnerDelAuth = permissionBeanResponse.body();
                            boolean hasAuth = MainActivity.partnerDelAuth.getData().getInfo().isHasAuth();
                            if (hasAuth) showDeleteDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog(true);
                    }
                });
    }

    private void showDeleteDialog() {
        // A second tap while the dialog is showing does not stack another dialog.
        if ((deleteDialog != null) && deleteDialog.isShowing()) {
            return;
        }
        // The dialog is built lazily, and both buttons set it back to null, so each deletion
        // builds a new dialog with fresh listeners.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(PartnerListActivity.this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(createDeleteDialogView());
            // A transparent window background lets the rounded layout of the dialog show without
            // the default frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    private View createDeleteDialogView() {
        View view = View.inflate(PartnerListActivity.this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.warm_del_partner));
        View leftBtn = view.findViewById(R.id.tv_left_button);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the ticked item and the delete button stay, so
                // the user can try again.
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        TextView rightBtn = view.findViewById(R.id.tv_right_button);
        rightBtn.setText(getString(R.string.confirm2));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog is dismissed, and the loading dialog from
                // deletePartner takes over from here.
                deletePartner();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return view;
    }

    private void deletePartner() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Only the id is sent, taken from the item ticked at selection time; a retry after a
        // network failure sends the same id again.
        map.put("Id", selectedPartnerId);
        String json4OkGo = buildParams(map);
        LogUtils.log("删除客户(供应商) json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.partners.example/api/Partner/Delete").upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if ((PartnerListActivity.this != null) && (!PartnerListActivity.this.isFinishing())) deletePartner();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("删除客户(供应商): " + response);
                        PartnerDetailBean baseBean = App.getGson().fromJson(response, PartnerDetailBean.class);
                        if (baseBean.getRet() == App.successCode) {
                            if (baseBean.getData().getCode() == 0) {
                                mTvDel.setVisibility(View.GONE);
                                // The local entry is removed at the index stored on selection,
                                // without reloading the list, so the delete is reflected at once.
                                partnerList.remove(selectedPosition);
                                // the selected item is gone, so nothing is selected any more
                                lastSelectedPosition = -1;
                                // When the last entry is removed, the screen switches to the empty
                                // view in the same way as an empty load, and the search bar stays
                                // if a keyword is present.
                                if (partnerList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRlDataView.setVisibility(View.GONE);
                                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString()))
                                        mRlSearch.setVisibility(View.GONE);
                                } else {
                                    partnerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), baseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Another screen posting on this tag after an add or edit makes this list reload with the
     * current keyword; the message text itself is not used.
     */
    @Subscriber(tag = "NOTIFY_ADD_EDIT_PARTNER")
    public void onMessage(String message) {
        loadPartnerList();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Unregistering here ends the subscription started in getLayoutId, so no reload can reach
        // a released activity.
        EventBus.getDefault().unregister(this);
        // A dialog still open when the activity is released is dismissed and dropped, so it does
        // not outlive its window.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }
}
