/*
 * Collects a new user's name, phone, email and department, checks the name and phone, and posts
 * all four as a JSON body to the user-add endpoint. loadData2, which the base class calls, must
 * run first because it finds the EditText fields that onViewClicked reads. When Ret is the success
 * code, the server's message is shown. The screen closes with a result only when the inner code is
 * also 0; otherwise the user can edit the form and confirm again.
 */
package com.telnonia.aishuye.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import java.util.HashMap;

/**
 * Adds a company user who can then be chosen as an approver. Success returns RESULT_OK with a
 * non-null intent, which makes ChooseApprovalActivity reload its list.
 */
public class ChooseApprovalOfAddActivity extends BaseActivity {
    /**
     * Found in loadData2, so they are null until it has run.
     */
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtEmail;
    private EditText mEtDepartment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_approval_of_add;
    }

    @Override
    public void loadData2() {
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtEmail = findViewById(R.id.et_email);
        mEtDepartment = findViewById(R.id.et_department);
        // One listener serves both the back view and the confirm view, and onViewClicked tells
        // them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.tv_confirm:
                // Only the name and the phone are checked. Email and department may be empty and
                // are sent exactly as typed.
                String userName = mEtName.getText().toString();
                if (StringUtil.isNullOrEmpty(userName)) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_name));
                    return;
                }
                // Same phone rule as the contact form: at least 11 characters.
                String mobile = mEtPhone.getText().toString();
                // Only the length is checked. For example, "1380013800" (10 characters) is
                // rejected, while any text of 11 or more characters passes, whether or not it is
                // all digits.
                if (StringUtil.isNullOrEmpty(mobile) || mobile.length() < 11) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_right_phone));
                    return;
                }
                addUser(userName, mobile, mEtEmail.getText().toString(), mEtDepartment.getText().toString());
                break;
        }
    }

    //添加员工
    private void addUser(final String userName, final String mobile, final String email, final String departmentName) {
        // The keys are the server's field names. buildParams turns the map into the body that
        // upJson sends.
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", userName);
        params.put("Mobile", mobile);
        params.put("Email", email);
        params.put("DepartmentName", departmentName);
        String body = buildParams(params);
        LogUtils.log("添加员工params: " + body);
        showLoadingDialog();
        OkGo.<String>post("https://api.app.example/api/UserInfo/Add")
                .upJson(body)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // A retry resends the same four captured values unless the activity is
                        // already finishing. Exceptions inside the retry are only printed.
                        try {
                            if (ChooseApprovalOfAddActivity.this.isFinishing())
                                return;
                            addUser(userName, mobile, email, departmentName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String res) {
                        LogUtils.log("添加员工: " + res);
                        ResponseBean responseBean = App.getGson().fromJson(res, ResponseBean.class);
                        // A Ret other than the success code is ignored here: no toast is shown and
                        // the screen stays open.
                        if (responseBean.getRet() == App.successCode) {
                            ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
                            if (responseBean.getData().getCode() == 0) {
                                // An empty Intent is passed rather than null, so a caller that
                                // requires non-null result data still sees the add.
                                setResult(Activity.RESULT_OK, new Intent());
                                hideSoftInput();
                                finish();
                            }
                        }
                    }
                });
    }
}
