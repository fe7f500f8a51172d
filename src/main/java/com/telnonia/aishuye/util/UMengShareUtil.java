/*
 * Opens the UMeng share board for a web page link, styled with circular item backgrounds, a cancel
 * button and the bg_gray background color. The link carries the title, description and an optional
 * thumbnail, and the listener reports success, failure and cancel as toasts through ToastUtil
 * using the application context.
 */
package com.telnonia.aishuye.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class UMengShareUtil {
    /**
     * 配置网页参数再进行分享
     *
     * @param url         网页地址
     * @param icon        缩略图(网络地址)
     * @param title       标题
     * @param description 描述
     */
    public static void shareWebPage(Activity context, String url, String icon, String title, String description) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        config.setShareboardBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.bg_gray));

        UMWeb web = new UMWeb(url);
        // A thumbnail is attached only when icon passes isNullOrEmpty, so null, blank or the text
        // null leaves it out.
        if (!StringUtil.isNullOrEmpty(icon)) {
            web.setThumb(new UMImage(context, icon));
        }
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        // Lists WeChat chat, moments and favorites, QQ and Qzone; open(config) at the end shows
        // the board with the styling set above.
        new ShareAction(context).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {
            // Nothing is shown when sharing starts.
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showTextToast(App.getInstance(), App.getInstance().getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                throwable.getMessage();
                // The failure toast is shown before the stack trace is printed.
                ToastUtil.showTextToast(App.getInstance(), App.getInstance().getString(R.string.share_fail));
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showTextToast(App.getInstance(), App.getInstance().getString(R.string.share_cancel));
            }
        }).open(config);
    }
}
