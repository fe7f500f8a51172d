/*
 * Shows the title from the TITLE extra at once, then fetches the article named by the ID extra and
 * fills in its name and HTML body. loadData2 wires the back button and starts loadArticle. The
 * answer is parsed from JSON, and only the first entry of its list is shown. A retry re-runs
 * loadArticle while the activity is not finishing.
 */
package com.telnonia.aishuye.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ArticeListBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * Shows one home-page article. The title bar shows the TITLE extra; the article named by the ID
 * extra is fetched from the b2b article API, which answers in the ArticeListBean shape with the
 * one article in info.data.
 */
public class InformationDetailActivity extends BaseActivity {
    /**
     * Found in loadData2, before loadArticle can fill them.
     */
    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    public void loadData2() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvName = findViewById(R.id.tv_name);
        mTvContent = findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If the TITLE extra is missing, null is passed and the title shows empty.
        mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        loadArticle();
    }

    private void loadArticle() {
        showLoadingDialog();
        // The ID extra is read again on every call, retries included, so a retry asks for the same
        // article.
        OkGo.<String>get("http://b2b.erp.example/b2bapi/?action=ClassifyArticle.GetArticleInfo")
                .params("id", getIntent().getStringExtra("ID"))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (!InformationDetailActivity.this.isFinishing()) {
                                loadArticle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("文章详情: " + response);
                        ArticeListBean articeListBean = App.getGson().fromJson(response, ArticeListBean.class);
                        // When Ret is not the success code or the inner code is not 0, the screen
                        // is left unchanged, with name and body blank.
                        if (articeListBean.getRet() != App.successCode
                                || articeListBean.getData().getCode() != 0)
                            return;
                        List<ArticeListBean.DataBeanX.InfoBean.DataBean> list = articeListBean.getData().getInfo().getData();
                        // A missing or empty list also leaves the name and the body blank.
                        if (list == null || list.isEmpty())
                            return;
                        ArticeListBean.DataBeanX.InfoBean.DataBean article = list.get(0);
                        mTvName.setText(article.getAname());
                        // The content is the article's HTML body.
                        String content = article.getAontent();
                        // A null body is shown as empty text and is never passed to Html.fromHtml.
                        mTvContent.setText(content == null ? "" : Html.fromHtml(content));
                    }
                });
    }
}
