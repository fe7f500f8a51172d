/*
 * Shows the screen that confirms registration succeeded. The login button and the system back key
 * both end the same way: an empty string is posted on EventBus with the tag "REGISTER_SUCCESS",
 * LoginActivity is opened, and this screen finishes.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;

import org.simple.eventbus.EventBus;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void loadData2() {
        
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted before LoginActivity starts, so every subscriber registered for the
        // "REGISTER_SUCCESS" tag receives it; the empty string is only the payload that carries
        // the tag.
        EventBus.getDefault().post("","REGISTER_SUCCESS");
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Reuses the back-key path, so the button and the system back key post the same event and
        // open the same screen.
        onBackPressed();
    }

}
