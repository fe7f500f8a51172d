/*
 * Downloads an update package from the URL in the start intent, shows its progress in a custom
 * notification, then launches the package installer on the downloaded file. onStartCommand must
 * call showNotification before startDownload, because showNotification creates the manager,
 * builder, notification and RemoteViews that every download callback later updates. All notify and
 * cancel calls use R.layout.item_notification as the notification ID, so each update replaces the
 * same single entry instead of adding new ones.
 */
package com.telnonia.aishuye.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

public class UpdateService extends Service {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder compatNotificationBuilder;
    private RemoteViews remoteViews;
    private Notification notification;
    private Notification.Builder notificationBuilder;
    /**
     * Used only on API 26 and above, where every notification must name a channel that has been
     * registered.
     */
    private String channelId = "tmsservice_channel";
    private String appName;
    /**
     * Static, so the URL is shared by all instances and holds the value from the most recent start
     * intent.
     */
    private static String downloadUrl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appName = getString(R.string.app_name);
        if (intent != null) {
            downloadUrl = intent.getStringExtra(Keys.INTENT.updateUrl);
            // 显示通知，供下载进度显示使用
            showNotification();
            // 开始下载
            startDownload();
        } else {
            // A restarted service can be handed a null intent; in that case nothing is shown or
            // downloaded.
            LogUtils.log("UpdateService intent = null");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        LogUtils.log("更新的url: " + downloadUrl);
        // The request runs asynchronously; FileCallback saves the body to a file, which reaches
        // onSuccess as response.body(), and reports progress and errors through the overrides
        // below.
        OkGo.<File>get(downloadUrl).execute(new FileCallback() {
            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                // This branch matches showNotification: on API 26+ only notificationBuilder was
                // created, and on older versions only compatNotificationBuilder.
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText(getString(R.string.down_fail));
                    notificationBuilder.setContentIntent(null);
                } else {
                    compatNotificationBuilder.setContentTitle(appName);
                    compatNotificationBuilder.setContentText(getString(R.string.down_fail));
                    compatNotificationBuilder.setContentIntent(null);
                }
                notification = notificationBuilder != null ? notificationBuilder.getNotification()
                        : compatNotificationBuilder.getNotification();
                // Plain assignment replaces the ongoing flag set at start, so the failure notice
                // can now be dismissed by a tap.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(R.layout.item_notification, notification);
                // The service stops itself after a failed download.
                stopSelf();
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                Uri uri = Uri.fromFile(response.body());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority string must match the one the provider is registered under, or
                    // getUriForFile throws.
                    uri = FileProvider.getUriForFile(UpdateService.this, "com.telnonia.aishuye" +
                            ".provider", response.body());
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                startActivity(intent);
                // Removes the progress notification once the installer has been launched.
                notificationManager.cancel(R.layout.item_notification);
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and the cast truncates, so a fraction of 0.457 shows
                // as 45%.
                int percent = (int) (progress.fraction * 100);
                remoteViews.setTextViewText(R.id.notificationPercent, percent + "%");
                remoteViews.setProgressBar(R.id.notificationProgress, 100, percent, false);

                // Reattaches the updated views and reposts under the same ID, so the existing
                // entry is refreshed rather than duplicated.
                notification.contentView = remoteViews;
                notificationManager.notify(R.layout.item_notification, notification);
            }
        });
    }

    /**
     * 显示通知栏
     */
    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName
                    , NotificationManager.IMPORTANCE_LOW);
            // Creating a channel that already exists with the same ID has no effect, so repeated
            // starts can safely call this again.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(UpdateService.this).setChannelId
                    (channelId).setSmallIcon(R.drawable.notify_icon).setContentText(appName);
            notification = notificationBuilder.getNotification();
        } else {
            compatNotificationBuilder = new NotificationCompat.Builder
                    (getApplicationContext()).setContentText(appName).setSmallIcon(R.drawable
                    .notify_icon).setAutoCancel(true);
            notification = compatNotificationBuilder.getNotification();
        }
        notification.flags = Notification.FLAG_ONGOING_EVENT;// 将此通知放到通知栏的"Ongoing"即"正在运行"组中

        // Custom layout with a title, a percent text and a progress bar; it starts at 0% out of a
        // maximum of 100, the same scale downloadProgress uses.
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_notification);

        remoteViews.setTextViewText(R.id.notificationTitle, appName + getString(R.string
                .is_downing));
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);

        notification.contentView = remoteViews;
        notificationManager.notify(R.layout.item_notification, notification);
    }
}
