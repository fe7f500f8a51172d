/*
 * Shows a partner's ERP contacts in a list, gated by server permission checks. On load,
 * checkLookAuth asks the server whether the user may view contacts; if allowed, it reveals the
 * list, reads the partner id and fetches all contacts in one request, and otherwise it shows the
 * no-permission view. Tapping a name opens AddOrEditErpContactActivity for that contact. Tapping
 * delete runs checkDeleteAuth, which calls deleteContact only when deletion is allowed. Both
 * checks refresh the token and rerun themselves when the server answers with App.errorCode, and an
 * event bus message tagged NOTIFY_ADD_EDIT_ERP_CONTACT reloads the list.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ERPContactListAdapter;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.AddOrEditERPContactResultBean;
import com.telnonia.aishuye.bean.AddOrEditSingleMeteringBean;
import com.telnonia.aishuye.bean.ErpContactJsonBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PartnerListBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContactList4ERPActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.rv_contact_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_no_permission)
    LinearLayout mLlNoPermission;


    /**
     * Set only in initData, after the look permission is granted, and null until then; it is
     * passed as PARTNER_ID to both the add and the edit screen.
     */
    private String partnerId;//合伙人id
    private ERPContactListAdapter contactAdapter;
    /**
     * Created on the first successful load and reused afterwards. The adapter is built from this
     * same list instance, and later clears, adds, sorts and removals are followed by
     * notifyDataSetChanged rather than by a new adapter.
     */
    private List<PartnerListBean.DataBean.InfoBean.ListBean> contactList;
    /**
     * Captured when delete is tapped and read later by deleteContact, after the asynchronous
     * permission check has finished.
     */
    private String contactIdToDelete;//待删除的联系人id
    /**
     * Row index of the last tapped name or delete button. deleteContact removes this index once
     * the server confirms, so it must still point at the row that was tapped.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        // Registering here, paired with the unregister in onRelease, subscribes onMessage to the
        // event bus for the life of this activity.
        EventBus.getDefault().register(this);
        return R.layout.activity_contact_list4_erp;
    }

    @Override
    public void loadData2() {
        // All loading starts with the look-permission check; nothing else is fetched until that
        // check passes.
        checkLookAuth();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Routes every delete tap through checkDeleteAuth; deleteContact is reached only from that
     * check's success branch.
     */
    private void requestDeleteContact() {
        checkDeleteAuth();//验证删除权限
    }


    /**
     * 删除联系人
     */
    private void deleteContact() {
        // The request body carries only the contact id recorded by the last delete tap.
        HashMap params = new HashMap();

        params.put("Id", contactIdToDelete);
        String json = buildParams(params);
        LogUtils.log("删除该联系人json4OkGo: " + json);

        OkGo.<String>post("https://api.service.example/api/PartnerContactDetail/Delete")
            .upJson(json)
            .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                @Override
                public void retry() {
                    try {
                        // A retry re-sends the same delete unless the activity is finishing, so a
                        // retry arriving after the screen closes is dropped.
                        if (ContactList4ERPActivity.this == null || ContactList4ERPActivity.this.isFinishing()) {
                            return;
                        }
                        deleteContact();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected void handleResponse(String body) {
                    LogUtils.log("删除该联系人: " + body);
                    // The reply is parsed with the single-metering result bean, and only its ret,
                    // code and msg values are read here.
                    AddOrEditSingleMeteringBean resultBean = App.getGson().fromJson(body, AddOrEditSingleMeteringBean.class);
                    if (resultBean.getRet() == App.successCode) {
                        // Code 0 means the server deleted the contact. The row is then removed
                        // locally at selectedPosition instead of reloading the list, and the open
                        // swipe menu is closed.
                        if (resultBean.getData().getCode() == 0) {
                            contactList.remove(selectedPosition);
                            SwipeLayoutManager.getInstance().closeCurrent();//关闭侧滑
                            // When the last row is removed, the empty view replaces the list and
                            // the adapter is not notified, because the list is hidden.
                            if (contactList.size() == 0) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                contactAdapter.notifyDataSetChanged();
                            }
                        }
                        // The server's message is toasted whenever ret equals the success code,
                        // whether or not the delete itself succeeded.
                        ToastUtil.showTextToast(App.getInstance(), resultBean.getData().getMsg());
                    }
                }
            });
    }

    /**
     * 加载ERP联系人列表
     */
    private void loadContactList() {
        showLoadingDialog();
        HashMap params = new HashMap();

        ErpContactJsonBean paramsBean = new ErpContactJsonBean();
        ErpContactJsonBean.PaginationBean paginationBean = new ErpContactJsonBean.PaginationBean();
        // Page 1 with 10000 rows asks for the whole list in a single request; this screen has no
        // paging or load-more.
        paginationBean.setPage(1);
        paginationBean.setRows(10000);

        paramsBean.setPartnerId(partnerId);
        paramsBean.setPagination(paginationBean);

        params.put("info", paramsBean);
        String json = buildParams(params);
        LogUtils.log("获取ERP联系人列表 json4OkGo: " + json);

        OkGo.<String>post("https://api.service.example/api/PartnerContactDetail/FindList")
            .upJson(json)
            .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                @Override
                public void retry() {
                    try {
                        if (ContactList4ERPActivity.this == null || ContactList4ERPActivity.this.isFinishing()) {
                            return;
                        }
                        loadContactList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected void handleResponse(String body) {
                    LogUtils.log("获取ERP联系人列表: " + body);
                    PartnerListBean resultBean = App.getGson().fromJson(body, PartnerListBean.class);
                    if (resultBean.getRet() == App.successCode) {
                        if (resultBean.getData().getCode() == 0) {
                            List<PartnerListBean.DataBean.InfoBean.ListBean> list = resultBean.getData().getInfo().getList();
                            // On the first load the list is created and nothing is posted. On
                            // later loads the list is cleared and the server's list, not yet
                            // sorted, is posted under NOTIFY_ERP_CONTACT_LIST_CHANGE. For example,
                            // opening the screen posts nothing, while a reload after an edit posts
                            // the fresh list.
                            if (contactList == null) {
                                contactList = new ArrayList<>();
                            } else {
                                contactList.clear();
                                EventBus.getDefault().post(list, "NOTIFY_ERP_CONTACT_LIST_CHANGE");
                            }
                            contactList.addAll(list);
                            if (contactList.size() == 0) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mLlEmptyView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Sorting uses the contacts' natural ordering and works in place,
                                // so adapter positions match the contactList indices used by the
                                // click handler.
                                Collections.sort(contactList);
                            }
                            // The adapter and its click listener are created once; later loads
                            // only refresh them.
                            if (contactAdapter == null) {
                                contactAdapter = new ERPContactListAdapter(R.layout.item_erp_contact_list, contactList);
                                contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Recorded before the switch so that a later deleteContact
                                        // removes this same row.
                                        selectedPosition = position;
                                        PartnerListBean.DataBean.InfoBean.ListBean contact = contactList.get(position);
                                        switch (view.getId()) {
                                            case R.id.tv_name:
                                                // Opens the editor for the tapped contact by its id;
                                                // unlike the add button, IS_FROM_ADD is not set
                                                // here.
                                                Intent intent = new Intent(ContactList4ERPActivity.this, AddOrEditErpContactActivity.class);
                                                intent.putExtra("PARTNER_ID", partnerId);
                                                intent.putExtra("CONTACT_ID", contactList.get(position).getId());
                                                startActivity(intent);
                                                break;
                                            case R.id.tv_delete:
                                                contactIdToDelete = contact.getId();
                                                requestDeleteContact();
                                                break;
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(contactAdapter);
                            } else {
                                contactAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A nonzero code shows the server's message and leaves the current
                            // list and views unchanged.
                            ToastUtil.showTextToast(getApplicationContext(), resultBean.getData().getMsg());
                        }
                    }
                }
            });

    }


    /**
     * Asks the server whether the user may delete contacts. The request runs on an IO thread and
     * the answer is handled on the main thread.
     */
    private void checkDeleteAuth() {
        showLoadingDialog();
        RequestUtil.<PermissionBean>getPermission("https://api.service.example/api/PartnerContactDetail/HasDelAuth")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Response<PermissionBean>>() {
                @Override
                public void accept(Response<PermissionBean> response) {
                    // App.isUpdateRequired allows one token refresh at a time. A check that
                    // expires while a refresh is running is dropped, not queued.
                    if (response.body().getRet() == App.errorCode) {
                        if (!App.isUpdateRequired) {
                            App.isUpdateRequired = true;
                            // After a successful refresh, pending requests are retried through
                            // retryRequests and this check starts over, which shows the loading
                            // dialog again.
                            RequestUtil.requestToken(new CustomSuccessTokenCallBack() {

                                @Override
                                public void onRefreshFailed() {
                                    App.isUpdateRequired = false;
                                    hideLoadingDialog(false);
                                    // On refresh failure the broken-network event is posted and
                                    // the delete is abandoned.
                                    EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                }

                                @Override
                                public void onRefreshSuccess() {
                                    App.isUpdateRequired = false;
                                    App.getInstance().retryRequests();
                                    checkDeleteAuth();//验证权限
                                }
                            });
                        }
                    } else {
                        // During a token refresh the loading dialog stays up until the check
                        // runs again or the refresh fails.
                        hideLoadingDialog(false);
                        // The answer is stored in a static MainActivity field, replacing any
                        // earlier value.
                        MainActivity.partnerContactDetailDelAuth = response.body();
                        // Without delete permission nothing further happens: no message is shown
                        // and the swipe menu stays open.
                        if (MainActivity.partnerContactDetailDelAuth.getData().getInfo().isHasAuth()) {
                            deleteContact();//删除联系人
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed request only hides the dialog, and the delete is not attempted.
                    hideLoadingDialog(true);
                }
            });
    }


    /**
     * Follows the same token-refresh flow as checkDeleteAuth, but the answer decides whether the
     * root view or the no-permission view is shown.
     */
    private void checkLookAuth() {
        showLoadingDialog();
        RequestUtil.<PermissionBean>getPermission("https://api.service.example/api/PartnerContactDetail/HasLookAuth")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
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
                                    checkLookAuth();//验证权限
                                }
                            });
                        }
                    } else {
                        hideLoadingDialog(false);
                        MainActivity.partnerContactDetailLookAuth = response.body();
                        boolean hasLookAuth = MainActivity.partnerContactDetailLookAuth.getData().getInfo().isHasAuth();
                        // Exactly one of the two views ends up visible: the content with
                        // permission, the no-permission notice without it.
                        mLlRootView.setVisibility(hasLookAuth ? View.VISIBLE : View.GONE);
                        mLlNoPermission.setVisibility(hasLookAuth ? View.GONE : View.VISIBLE);

                        // Only with permission is the partner id read and the list loaded, so a
                        // denied user never triggers the contact request.
                        if (hasLookAuth) {
                            initData();//初始化数据
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // On error neither view's visibility is set, so both keep their layout
                    // defaults.
                    hideLoadingDialog(true);
                }
            });
    }

    /**
     * Reads PARTNER_ID from the starting intent, then prepares and loads the list; runs each time
     * the look check succeeds.
     */
    private void initData() {
        partnerId = getIntent().getStringExtra("PARTNER_ID");

        initRecyclerView();
        loadContactList();//加载联系人列表
    }

    private void initRecyclerView() {
        // Vertical, non-reversed layout; it must be in place before loadContactList attaches the
        // adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(this, R.color.bg_gray));
    }

    /**
     * 联系人新增或编辑后刷新列表
     */
    @Subscriber(tag = "NOTIFY_ADD_EDIT_ERP_CONTACT")
    public void onMessage(AddOrEditERPContactResultBean.DataBean.InfoBean bean) {
        // The event's bean is ignored. Any message with this tag triggers a full reload, which
        // re-sorts the list and posts NOTIFY_ERP_CONTACT_LIST_CHANGE.
        loadContactList();//刷新联系人列表
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_add:
                // The add screen receives the partner id and IS_FROM_ADD set to true, with no
                // CONTACT_ID, in contrast to the edit path opened from a tapped name.
                Intent intent = new Intent(this, AddOrEditErpContactActivity.class);
                intent.putExtra("PARTNER_ID", partnerId);
                intent.putExtra("IS_FROM_ADD", true);
                startActivity(intent);
                break;
        }
    }

}
