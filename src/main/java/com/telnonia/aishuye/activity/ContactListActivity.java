/*
 * Shows the member list fetched from the server and lets the user filter it by keyword, jump to a
 * letter with the side index bar, and add, edit or delete entries. loadData2 sets up the screen
 * and calls loadContacts, and every later change funnels back into that method or edits the list
 * in place. The shared contacts list and selectedPosition connect the adapter callbacks, the
 * long-press dialog, the edit screen and the delete request. selectedPosition must therefore be
 * set before openEditContact or deleteContact runs. Results from the add, edit and phone-book pick
 * screens come back through onActivityResult and are matched by request code.
 */
package com.telnonia.aishuye.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ContactListAdapter;
import com.telnonia.aishuye.bean.ContactListBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.QuickIndexBar;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表：显示、添加、编辑、删除联系人，并可按关键字搜索
 */
public class ContactListActivity extends BaseActivity {

    /**
     * The view fields below are assigned by ContactListActivity_ViewBinding, which fails if any id
     * is missing from the layout and nulls them all on unbind. Clicks on iv_back, iv_contact,
     * iv_shadow and ll_add_contact are routed to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.iv_index_bar)
    ImageView mIvIndexBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRvKeyWords;
    @BindView(R.id.quickIndexBar)
    QuickIndexBar mQuickIndexBar;
    /**
     * Overlay that shows the tapped letter; it is filled by onLetterUpdated and also handed to the
     * index bar through setDialog in loadData2.
     */
    @BindView(R.id.tv_world)
    TextView mTvWorld;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.rv_contact_list)
    RecyclerView mRvContactList;
    @BindView(R.id.ll_add_contact)
    LinearLayout mLlAddContact;
    /**
     * mRlDataView and mLlEmptyView are toggled as a pair by loadContacts, so exactly one of them
     * is visible after a successful load.
     */
    @BindView(R.id.rl_data_view)
    RelativeLayout mRlDataView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;

    // 是否来自创建合同页面（选择联系人后返回结果）
    private boolean isFromCreateContract;

    /**
     * Created once, on the first successful load that returns rows, and kept afterwards. Later
     * loads only call notifyDataSetChanged because the adapter wraps the same contacts instance.
     */
    private ContactListAdapter contactAdapter;

    /**
     * Created lazily in loadContacts and then cleared and refilled in place, never reassigned, so
     * the adapter always sees this instance. It stays null until the first successful response;
     * the index bar handler's try/catch absorbs the NullPointerException if a letter is tapped
     * before then.
     */
    private List<ContactListBean.DataBean.InfoBean.ListBean> contacts;

    // 选中的位置
    private int selectedPosition;

    // 弹出dialog
    private Dialog dialog;

    // 新增联系人请求码
    private int addContactRequestCode = 291;

    // 编辑联系人请求码
    private int editContactRequestCode = 564;

    // 从手机通讯录选择联系人请求码
    private int pickContactRequestCode = 837;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    /**
     * Reads the IS_FROM_CREATE_CONTRACT extra (default false), which decides whether tapping a row
     * returns that row to the caller or opens the editor. It then wires the search box and both
     * lists before the first load.
     */
    @Override
    public void loadData2() {
        mQuickIndexBar.setDialog(mTvWorld);

        // 判断是否来自创建合同页面
        isFromCreateContract = getIntent().getBooleanExtra("IS_FROM_CREATE_CONTRACT", false);

        // 设置搜索栏
        setupSearch();

        //  初始化RecycleView相关设置
        setupListViews();

        // 加载联系人
        loadContacts();
    }

    /**
     * 按搜索关键字加载联系人列表
     */
    private void loadContacts() {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        // The current search text is always sent, so an empty box requests the full list. A
        // refresh after an add or edit also keeps the active filter.
        map.put("SearchKey", this.mEtSearch.getText().toString());
        LogUtils.log("\u8054\u7cfb\u4eba\u5217\u8868params: " + map);

        // buildParams turns the map into the request body string that upJson posts below.
        String reqParams = buildParams(map);

        // Retry hook handed to CustomStringCallBack. It reissues the load only while the activity
        // is not finishing, and it reads the search box again at that moment.
        RequestAgainCallBack againCallBack = new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ContactListActivity.this != null && !ContactListActivity.this.isFinishing()) {
                        loadContacts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        OkGo.<String>post("http://api.contacts.example/api/SignMember/GetSignMemberList")
                .upJson(reqParams)
                .execute(new CustomStringCallBack(this, againCallBack) {

                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("\u8054\u7cfb\u4eba\u5217\u8868: " + response);

                        Gson gson = App.getGson();
                        ContactListBean bean = gson.fromJson(response, ContactListBean.class);
                        // There are two levels of status: ret must equal App.successCode and
                        // data.code must be 0. Any other combination is ignored, and the list
                        // keeps its previous contents.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                List<ContactListBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();

                                // The existing list instance is reused rather than replaced,
                                // because contactAdapter holds a reference to it.
                                if (null == contacts) {
                                    contacts = new ArrayList<>();
                                } else {
                                    contacts.clear();
                                }

                                contacts.addAll(list);
                                // A zero-size result, for example a keyword that matches nothing,
                                // hides the data view and shows the empty view instead.
                                if (contacts.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRlDataView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    // Sorting uses ListBean's own compareTo. The index bar in
                                    // setupListViews jumps to the first row in this sorted order
                                    // whose pinyin starts with the tapped letter.
                                    mRlDataView.setVisibility(View.VISIBLE);

                                    // 排序
                                    Collections.sort(contacts);

                                    // The adapter and its listeners are set up only once. They
                                    // read contacts, isFromCreateContract and the position at
                                    // click time, so later reloads need only notifyDataSetChanged.
                                    if (null == contactAdapter) {
                                        contactAdapter = new ContactListAdapter(R.layout.item_contact_list, contacts);
                                        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // Only taps on the row's ll_root_view are acted on;
                                                // other child views are ignored.
                                                if (view.getId() == R.id.ll_root_view) {
                                                    if (isFromCreateContract) {
                                                        // Picker mode reuses the incoming Intent as the
                                                        // result, adds the chosen contact's name, phone and
                                                        // id, and closes. position indexes the sorted
                                                        // contacts list.
                                                        Intent intent = getIntent();
                                                        ContactListBean.DataBean.InfoBean.ListBean listBean = contacts.get(position);
                                                        intent.putExtra("CONTACT_NAME", listBean.getUserName());
                                                        intent.putExtra("CONTACT_PHONE", listBean.getUserMobile());
                                                        intent.putExtra("CONTACT_ID", listBean.getId());
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    } else {
                                                        // 编辑联系人
                                                        selectedPosition = position;
                                                        // selectedPosition has to be stored first, because
                                                        // openEditContact reads the row through it.
                                                        openEditContact();
                                                    }
                                                }
                                            }
                                        });
                                        // A long press stores the row and opens the shared
                                        // delete/edit dialog; returning true marks the long press
                                        // as handled.
                                        contactAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                                            @Override
                                            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                                                // 编辑/删除联系人 dialog
                                                selectedPosition = position;
                                                showDialog();

                                                return true;
                                            }
                                        });
                                        mRvContactList.setAdapter(contactAdapter);
                                    } else {
                                        contactAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 创建弹窗View
     */
    private View createDialogView() {
        // Both buttons act on selectedPosition as set by the long press. Each one dismisses the
        // dialog and nulls the field, so showDialog builds a fresh dialog the next time.
        View view = View.inflate(ContactListActivity.this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.confirm_edit_contact);

        TextView tvLeft = view.findViewById(R.id.tv_left_button);
        tvLeft.setText(R.string.confirm_del);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteContact();
                dialog.dismiss();
                dialog = null;
            }
        });
        TextView tvRight = view.findViewById(R.id.tv_right_button);
        tvRight.setText(R.string.to_edit);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditContact();
                dialog.dismiss();
                dialog = null;
            }
        });

        return view;
    }

    /**
     * 设置搜索栏
     */
    private void setupSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String word = editable.toString();
                // The search icon is visible only while the box is empty.
                mIvSearchIcon.setVisibility(StringUtil.isNullOrEmpty(word)
                        || word.length() == 0
                        ? View.VISIBLE : View.INVISIBLE);
                // Clearing the box reloads the unfiltered list right away. Non-empty text does not
                // query until the keyboard's search key is pressed.
                if (StringUtil.isNullOrEmpty(word)) {
                    loadContacts();
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is acted on, and an empty query just shows a toast.
                // The listener returns true for every action, so all of them are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(getApplicationContext(), R.string.warm_cant_empty);
                    } else {
                        // 按关键字搜索
                        loadContacts();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 初始化所有列表View
     */
    private void setupListViews() {
        // 联系人列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayout.VERTICAL, false);
        mRvContactList.setLayoutManager(linearLayoutManager);
        // 关键字列表
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this,
                LinearLayout.VERTICAL, false);
        mRvKeyWords.setLayoutManager(linearLayoutManager2);
        // 设置分割线
        DividerLine dividerLine = new DividerLine();
        // Both lists share one divider height (dimen_1dp converted to pixels) and one colour, but
        // each RecyclerView gets its own DividerLine instance.
        int dividerLineHeight = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        dividerLine.setDividerSize(dividerLineHeight);
        dividerLine.setColor(ContextCompat.getColor(ContactListActivity.this, R.color.bg_gray));
        mRvContactList.addItemDecoration(dividerLine);
        DividerLine dividerLine2 = new DividerLine();
        dividerLine2.setDividerSize(dividerLineHeight);
        dividerLine2.setColor(ContextCompat.getColor(ContactListActivity.this, R.color.bg_gray));
        mRvKeyWords.addItemDecoration(dividerLine2);

        // 设置 字母 点击的监听
        mQuickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdated(String word) {
                try {
                    // 显示选中的字母
                    mTvWorld.setVisibility(View.VISIBLE);
                    mTvWorld.setText(word);

                    // 找到拼音首字母与所选字母相同的第一个联系人的位置
                    int position = -1;

                    // Linear scan for the first contact whose pinyin starts with the tapped
                    // letter. For example, letter C with pinyins starting A, C, C gives position
                    // 1. An empty pinyin makes charAt(0) throw; the catch swallows this and no
                    // scroll happens.
                    for (int i = 0; i < contacts.size(); i++) {
                        String pinyin = contacts.get(i).getPinyin();
                        String first = String.valueOf(pinyin.charAt(0));
                        if (TextUtils.equals(word, first)) {
                            // 相同，找到position
                            position = contacts.indexOf(contacts.get(i));
                            break;
                        }
                    }

                    // 跳转到指定位置：直接定位
                    if (position != -1) {
                        // scrollToPositionWithOffset with offset 0 puts the matched row at the top
                        // edge. The cast relies on the LinearLayoutManager set earlier in this
                        // method.
                        mRvContactList.scrollToPosition(position);
                        ((LinearLayoutManager) mRvContactList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_contact, R.id.iv_shadow, R.id.ll_add_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            // Without READ_CONTACTS, both branches request it with code 1, and the picker then
            // opens from onRequestPermissionsResult. With the permission already granted, the
            // phone-book picker opens at once.
            case R.id.iv_contact:
                // 从手机通讯录中选取
                if (ContextCompat.checkSelfPermission(ContactListActivity.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ContactListActivity.this,
                            Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(ContactListActivity.this,
                                new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    } else {
                        ActivityCompat.requestPermissions(ContactListActivity.this,
                                new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    }
                } else {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    startActivityForResult(intent, pickContactRequestCode);
                }
                break;
            case R.id.iv_shadow:
                break;
            case R.id.ll_add_contact:
                // 跳转到新增联系人界面
                startActivityForResult(new Intent(ContactListActivity.this, AddOrEditContactActivity.class), addContactRequestCode);
                break;
        }
    }

    /**
     * The cases use literals equal to the request code fields: 291 for add, 564 for edit and 837
     * for the phone-book pick. resultCode is not checked in any case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 291:
                // 刷新列表
                loadContacts();
                break;
            case 564:
                // The edit screen may return without an Intent; in that case nothing changes.
                if (null == data) {
                    return;
                }

                // CONTACT_POSITION echoes the selectedPosition that openEditContact sent, and
                // defaults to 0. When DEL_CONTACT is true the row is removed locally without a
                // server call; otherwise the list is fetched again with the current keyword.
                int contactPosition = data.getIntExtra("CONTACT_POSITION", 0);
                if (data.getBooleanExtra("DEL_CONTACT", false)) {
                    contacts.remove(contactPosition);
                    contactAdapter.notifyDataSetChanged();
                } else {
                    // 修改联系人后，刷新列表
                    loadContacts();
                }
                break;
            case 837:
                if (null == data) {
                    return;
                }
                // readContactInfo returns null when the query yields no cursor, and leaves index 1
                // null when the contact has no phone number. Either case ends here without any
                // message.
                String[] resultsInfo = readContactInfo(data.getData());
                // 联系人无法读取或没有电话号码
                if (null == resultsInfo || null == resultsInfo[1]) {
                    return;
                }
                String contactName = resultsInfo[0];
                String contactPhone = resultsInfo[1];
                // 添加手机通讯录中选取的联系人
                addContact(contactPhone.replaceAll(" ",""), contactName);
                break;
        }
    }

    /**
     * Handles only request code 1 from onViewClicked. It checks the permission again instead of
     * reading grantResults: it shows a toast when still denied and otherwise opens the picker as
     * onViewClicked would.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (ContextCompat.checkSelfPermission(ContactListActivity.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.warm_contacts));
                } else {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    startActivityForResult(intent, pickContactRequestCode);
                }
            }
        }
    }

    /**
     * 解析联系人信息
     *
     * @param uri 手机通讯录联系人uri
     * @return 联系人姓名和电话
     */
    private String[] readContactInfo(Uri uri) {
        // Index 0 holds the display name and index 1 the first phone number. The picked contact
        // URI is queried first, its _ID selects Phone rows by CONTACT_ID, and the NUMBER of the
        // first such row is taken.
        String[] contactInfo = new String[2];
        ContentResolver contentResolver = getContentResolver();
        // 查询联系人数据
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (null != cursor) {
            cursor.moveToFirst();
            // 获取联系人姓名
            contactInfo[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // 获取联系人电话号码
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
            if (null != phones) {
                if (phones.moveToFirst()) {
                    contactInfo[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            // Both cursors are closed before the array is returned.
            cursor.close();
            return contactInfo;
        }

        // Reached only when the resolver returned no cursor for the picked URI.
        return null;
    }

    /**
     * 添加手机通讯录中选取的联系人
     *
     * @param phone 联系人电话
     * @param name  联系人姓名
     */
    private void addContact(String phone, String name) {
        // Posts the name and mobile number. On ret success with code 0 it shows a toast and
        // reloads; otherwise it shows the server's msg. The retry hook captures phone and name, so
        // a retry resends the same values.
        Map<String, String> map = new HashMap<>();
        map.put("UserName", name);
        map.put("UserMobile", phone);
        String reqParams = buildParams(map);

        RequestAgainCallBack againCallBack = new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ContactListActivity.this != null && !ContactListActivity.this.isFinishing()) {
                        addContact(phone, name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        OkGo.<String>post("http://api.contacts.example/api/SignMember/Add")
                .upJson(reqParams)
                .execute(new CustomStringCallBack(ContactListActivity.this, againCallBack) {

                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("\u6dfb\u52a0\u8054\u7cfb\u4eba: " + response);

                        Gson gson = App.getGson();
                        ResponseBean bean = gson.fromJson(response, ResponseBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // 添加成功
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.add_contact_sucess));
                                // 刷新列表
                                loadContacts();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 删除联系人
     */
    private void deleteContact() {
        // The row id is taken from selectedPosition when the request is built. A retry calls this
        // method again and reads selectedPosition anew.
        Map<String, String> map = new HashMap<>();
        map.put("Id", contacts.get(selectedPosition).getId());
        String reqParams = buildParams(map);

        RequestAgainCallBack againCallBack = new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ContactListActivity.this != null && !ContactListActivity.this.isFinishing()) {
                        deleteContact();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        OkGo.<String>post("http://api.contacts.example/api/SignMember/Del")
                .upJson(reqParams)
                .execute(new CustomStringCallBack(ContactListActivity.this, againCallBack) {

                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("\u5220\u9664\u8054\u7cfb\u4eba: " + response);

                        Gson gson = App.getGson();
                        ResponseBean bean = gson.fromJson(response, ResponseBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                // 删除成功
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.del_contact_sucess));
                                // 刷新列表
                                contacts.remove(selectedPosition);
                                contactAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 显示 编辑删除联系人 dialog
     */
    private void showDialog() {
        // Returns early if the dialog is already showing. A dialog closed by back or an outside
        // tap is reused, while one closed by a button was nulled and is rebuilt here.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        if (null == dialog) {
            dialog = new Dialog(ContactListActivity.this, R.style.fileChooseDialogStyle);
            Window window = dialog.getWindow();
            // The content view goes on the Window with a transparent background and centred
            // gravity, on top of fileChooseDialogStyle.
            window.setContentView(createDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * 释放时关闭弹窗
     */
    @Override
    public void onRelease() {
        // Dismisses and drops any dialog so that none is left attached when the activity is
        // released.
        super.onRelease();
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 跳转到 编辑联系人 activity
     */
    private void openEditContact() {
        // Requires selectedPosition to index contacts. It passes that row's name, phone and id
        // plus the position itself, which comes back as CONTACT_POSITION under request code 564.
        Intent intent = new Intent(ContactListActivity.this, AddOrEditContactActivity.class);
        intent.putExtra("IS_EDIT_CONTACT", true);
        ContactListBean.DataBean.InfoBean.ListBean bean = contacts.get(selectedPosition);
        intent.putExtra("CONTACT_NAME", bean.getUserName());
        intent.putExtra("CONTACT_PHONE", bean.getUserMobile());
        intent.putExtra("CONTACT_ID", bean.getId());
        intent.putExtra("CONTACT_POSITION", selectedPosition);
        startActivityForResult(intent, editContactRequestCode);
    }
}
