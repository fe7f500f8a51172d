/*
 * Shows one of two agreement texts read from the app's assets, choosing the asset file and the
 * title string from the "type" intent extra. loadData2 sets type and must run before
 * loadAgreementText, which reads it to pick yhxy.txt or ysxy.txt. The back icon only finishes the
 * activity.
 */
package com.telnonia.aishuye.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class XieyiActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Holds the "type" extra: 1 selects yhxy.txt with the yhxy title, and any other value selects
     * ysxy.txt with the yszc title.
     */
    int type;
    @BindView(R.id.ll_status_bar)
    LinearLayout llStatusBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    private String loadAgreementText() {
        // Starts empty, so a failed asset read leaves the content view blank instead of crashing.
        String agreementContent = "";
        try {
            // 加载协议资源文件（用户协议或隐私政策）

            InputStream inputStream = getAssets().open(type == 1 ? "yhxy.txt" : "ysxy.txt");
            // available() is taken as the whole asset length and one read fills the buffer; the
            // bytes are then decoded with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // 将协议文本解析为字符串
            agreementContent = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return agreementContent;
    }

    @Override
    public void loadData2() {
        // The default of 1 means a launch without the extra shows the yhxy title and text.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText(getString(R.string.yhxy));
        } else {
            tvTitle.setText(getString(R.string.yszc));
        }
        tvContent.setText(loadAgreementText());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
