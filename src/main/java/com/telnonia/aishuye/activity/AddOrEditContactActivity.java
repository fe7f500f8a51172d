/*
 * Lets the user create a new contact, or change or delete an existing one, by sending each change
 * as a JSON POST and returning a result to the caller. loadData2 reads the intent extras to pick
 * add or edit mode, fills the fields when editing, and schedules the soft keyboard to appear after
 * a delay. The confirm click validates the phone and name, then calls editContact or addContact.
 * The delete click opens a confirm dialog whose right button calls deleteContact. Each request's
 * callback finishes the activity with RESULT_OK only when the server reports success, and
 * onRelease cancels the keyboard timer and dismisses any open dialog.
 */
package com.telnonia.aishuye.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AddOrEditContactActivity extends BaseActivity {
    /**
     * Set once in loadData2 from IS_EDIT_CONTACT. It picks the title, the delete view's
     * visibility, and whether confirm edits or adds.
     */
    private boolean isEditMode;
    /**
     * Row index the caller supplies in edit mode, 0 when the extra is absent. The edit and delete
     * results hand it back.
     */
    private int contactPosition;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    //延迟弹出联系人输入框的软键盘
    private Timer focusTimer = new Timer();
    /**
     * Runs on the Timer's own background thread, not the UI thread, 400 ms after loadData2
     * schedules it. It asks the input method to show the keyboard for the contact field.
     */
    private TimerTask showKeyboardTask = new TimerTask() {
        @Override
        public void run() {
            WeakReference<AddOrEditContactActivity> contextWeakReference = new WeakReference<>(AddOrEditContactActivity.this);
            AddOrEditContactActivity activity = contextWeakReference.get();
            InputMethodManager inputManager = (InputMethodManager) activity.mEtContact.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(activity.mEtContact, 0);
        }
    };
    /**
     * Created lazily by showDeleteDialog and set back to null whenever a button or onRelease
     * dismisses it, so the next delete tap builds a fresh dialog.
     */
    private Dialog deleteDialog;

    @Override
    public void loadData2() {
        // Falls back to add mode when the extra is missing.
        isEditMode = getIntent().getBooleanExtra("IS_EDIT_CONTACT", false);
        mTvTitle.setText(getString(isEditMode ? R.string.edit_contact : R.string.add_contact));
        // INVISIBLE, unlike GONE, keeps the delete view's space in the layout while hiding it in
        // add mode.
        mTvDel.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        if (isEditMode) {
            String contactName = getIntent().getStringExtra("CONTACT_NAME");
            String contactPhone = getIntent().getStringExtra("CONTACT_PHONE");
            contactPosition = getIntent().getIntExtra("CONTACT_POSITION", 0);
            mEtContact.setText(contactName);
            mEtPhone.setText(contactPhone);
            mEtContact.requestFocus(contactName.length());
        }
        // A TimerTask can be scheduled only once, so running this a second time on the same
        // instance, or after onRelease cancelled the task, would throw IllegalStateException.
        focusTimer.schedule(showKeyboardTask, 400);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels the pending keyboard task and stops the timer thread so the task can't reach the
        // views after release. The fields are nulled so a later call skips them.
        if (showKeyboardTask != null) {
            showKeyboardTask.cancel();
            showKeyboardTask = null;
        }
        if (focusTimer != null) {
            focusTimer.cancel();
            focusTimer = null;
        }
        // Dismissing here keeps the dialog from staying attached to a released activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.tv_confirm:
                String contactPhone = mEtPhone.getText().toString();
                // Rejects empty input or input shorter than 11 characters. For example, a 10-digit
                // number is refused, while any text of 11 or more characters passes, because the
                // content is not checked further.
                if (StringUtil.isNullOrEmpty(contactPhone) || contactPhone.length() < 11) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_right_phone));
                    return;
                }
                // The phone is checked first, so when both fields are empty only the phone message
                // appears.
                final String contactName = mEtContact.getText().toString();
                if (StringUtil.isNullOrEmpty(contactName)) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_intput_contact));
                    return;
                }
                // Neither call blocks. The activity stays open until the request's callback
                // reports success.
                if (isEditMode) {
                    editContact(contactPhone, contactName);
                } else {
                    addContact(contactPhone, contactName);
                }
                break;
            case R.id.tv_del:
                showDeleteDialog();
                break;
        }
    }

    //编辑联系人
    private void editContact(final String contactPhone, final String contactName) {
        // The record id comes from the launching intent, not from a field. Together with the name
        // and mobile, it forms the map whose built string is posted as the JSON body.
        String contactId = getIntent().getStringExtra("CONTACT_ID");
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", contactName);
        params.put("UserMobile", contactPhone);
        params.put("Id", contactId);
        String body = buildParams(params);
        String url = "http://api.shop.example/api/SignMember/Edit";
        ((PostRequest) OkGo.<String>post(url)
                .upJson(body))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // On retry, the same request is sent again with the captured phone and
                            // name, but only while the activity isn't finishing. Exceptions are
                            // printed rather than thrown on.
                            if ((AddOrEditContactActivity.this == null) || (AddOrEditContactActivity.this ).isFinishing())
                                return;
                            editContact(contactPhone, contactName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String res) {
                        LogUtils.log("编辑联系人: " + res);
                        ResponseBean responseBean = App.getGson().fromJson(res, ResponseBean.class);
                        // Success needs both the envelope's ret to equal App.successCode and the
                        // inner code to be 0. If ret differs, this handler does nothing and the
                        // screen stays open.
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.edit_contact_sucess));
                                Intent intent = new Intent();
                                // Only the position goes back to the caller, not the edited name
                                // or phone.
                                intent.putExtra("CONTACT_POSITION", contactPosition);
                                setResult(Activity.RESULT_OK, intent);
                                hideSoftInput();
                                finish();
                            } else {
                                // A nonzero inner code shows the server's message and leaves the
                                // user's input in place for another try.
                                ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }

                });
    }

    //添加联系人
    private void addContact(final String contactPhone, final String contactName) {
        // Same fields as editContact, but without an Id.
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", contactName);
        params.put("UserMobile", contactPhone);
        String body = buildParams(params);
        String url = "http://api.shop.example/api/SignMember/Add";
        ((PostRequest) OkGo.<String>post(url)
                .upJson(body))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Same finishing guard and re-send as the retry in editContact.
                            if ((AddOrEditContactActivity.this == null) || (AddOrEditContactActivity.this ).isFinishing())
                                return;
                            addContact(contactPhone, contactName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String res) {
                        LogUtils.log("添加联系人: " + res);
                        ResponseBean responseBean = App.getGson().fromJson(res, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.add_contact_sucess));
                                // The launching intent itself is returned as the result data, so
                                // the caller gets back its own extras instead of a position.
                                setResult(Activity.RESULT_OK, getIntent());
                                hideSoftInput();
                                finish();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the confirm dialog's content. The left button only closes it, while the right one
     * starts the delete request and closes the dialog at once, without waiting for the response.
     */
    private View buildDeleteDialogView() {
        View view = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.confirm_del_contact);
        view.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        view.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteContact();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return view;
    }

    private void showDeleteDialog() {
        // A second tap while the dialog is showing is ignored. An instance that still exists but
        // is hidden is shown again without being rebuilt.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            // A transparent window background and centered gravity leave the inflated layout to
            // draw the visible frame.
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = deleteDialog.getWindow();
            window.setContentView(buildDeleteDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    private void deleteContact() {
        // Only the record id from the launching intent is posted.
        String contactId = getIntent().getStringExtra("CONTACT_ID");
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", contactId);
        String body = buildParams(params);
        String url = "http://api.shop.example/api/SignMember/Del";
        ((PostRequest) OkGo.<String>post(url)
                .upJson(body))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if ((AddOrEditContactActivity.this == null) || (AddOrEditContactActivity.this ).isFinishing())
                                return;
                            deleteContact();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String res) {
                        LogUtils.log("删除联系人: " + res);
                        ResponseBean responseBean = App.getGson().fromJson(res, ResponseBean.class);
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.del_contact_sucess));
                                Intent intent = new Intent();
                                intent.putExtra("CONTACT_POSITION", contactPosition);
                                // DEL_CONTACT set to true separates this result from the edit
                                // result, which carries only the position.
                                intent.putExtra("DEL_CONTACT", true);
                                setResult(Activity.RESULT_OK, intent);
                                hideSoftInput();
                                finish();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Layout that the view fields bound above are looked up in.
        return R.layout.activity_add_contact;
    }
}
