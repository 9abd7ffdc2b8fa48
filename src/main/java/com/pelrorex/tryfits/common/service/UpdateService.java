/*
 * Downloads an update package in the background and shows its progress in one notification with id
 * 33. onStartCommand either takes a new job from the intent extras (URL, description, icon, app
 * id, auto-install) and starts it. For the notification's click action, it instead toggles between
 * pauseDownload and startDownload, using the shared downloading flag. A registered
 * NotificationReceiver handles the same click action and also connectivity changes. startDownload
 * subscribes to RxDownload and feeds each status into updateNotification; on completion it records
 * the finished state, optionally installs the APK from the external cache dir, and stops the
 * service.
 */
package com.pelrorex.tryfits.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.SpUtils;
import com.pelrorex.tryfits.common.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class UpdateService extends Service {

    /**
     * Passed to ActivityUtils.installApk when the finished package is installed automatically.
     */
    private String appId;

    /**
     * The running RxDownload subscription; disposing it is how pauseDownload and a restart in
     * startDownload stop the current transfer.
     */
    private Disposable downloadSubscription;             // 下载任务订阅
    /**
     * Highest whole percent already shown; -1 before any job and reset to 0 for each new job.
     * Status updates whose percent is not higher are dropped, so the notification changes only
     * when the percent grows.
     */
    private long downloadProgress = -1;    // 下载进度
    private String downloadUrl;                         // 下载地址

    /**
     * Set true only when a status arrives, and false on pause, error or completion. The click
     * toggle reads it, so a click before the first status starts the download again instead of
     * pausing it.
     */
    private boolean downloading = false;                  // 当前下载状态,该状态判断通过回调状态判断,
    /**
     * The same action string goes into the notification's PendingIntent and into the receiver's
     * filter, so a click is recognised both in onStartCommand and in NotificationReceiver.
     */
    private String quickDownloadID = "com.pelrorex.tryfits.common.service.UpdateService.nof_click"; //通知点击的Action
    private NotificationCompat.Builder notificationBuilder;//通知的buidler
    private NotificationManager notificationManager;//通知

    private NotificationReceiver receiver;

    /**
     * Makes the receiver ignore the first connectivity broadcast after registration; that action
     * is sticky, so it arrives at once with the current state rather than a change.
     */
    private boolean firstConnectivityChange = true;//第一次网络变动监听

    /**
     * When true, the completed package is installed through installApk before the service stops.
     */
    private boolean autoInstall = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent; in that case
        // nothing changes.
        if (intent != null) {
            // Any intent without the click action counts as a new job; its extras overwrite the
            // URL, app id and auto-install setting.
            if (!quickDownloadID.equals(intent.getAction())) {
                downloadUrl = intent.getStringExtra("DOWN_URL");
                String downloadUpdateInfo = intent.getStringExtra("DOWN_VERSION");
                boolean isShowNotification = intent.getBooleanExtra("DOWN_ISSHOW_NOTIFICATION", true);
                int logo = intent.getIntExtra("DOWN_LOGO_ICON", 0);
                appId = intent.getStringExtra("DOWN_APP_ID");
                autoInstall = intent.getBooleanExtra("DOWN_AUTOINSTALL_NOTIFICATION", false);
                initReceiver();
                showNotification(downloadUpdateInfo, logo, isShowNotification);
                // Resetting to 0 lets the first progress update of the new job (any percent above
                // 0) reach the notification.
                downloadProgress = 0;
                startDownload();
            } else {
                // Click from the notification: toggle on the downloading flag.
                if (downloading) {
                    pauseDownload();
                } else {
                    startDownload();
                }
            }
        }
        return START_STICKY;
    }

    private void initReceiver() {
        // Registers at most once per service instance; later jobs reuse the receiver, and
        // onDestroy unregisters it.
        if (null == receiver) {
            receiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(quickDownloadID);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiver, filter);
        }
    }

    private void showNotification(String updateDes, int logo, boolean isShowNof) {
        // With notifications off, the builder and manager stay null, and every later notification
        // update returns early on its null checks.
        if (isShowNof) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());

            notificationBuilder.setAutoCancel(false)
                    .setShowWhen(true)
                    .setSmallIcon(0 == logo ? 0 : logo)
                    .setContentTitle("更新")
                    .setContentText("正在下载...");

            Intent intent = new Intent(getApplicationContext(), UpdateService.class);
            intent.setAction(quickDownloadID);
            // Request code 33 with FLAG_UPDATE_CURRENT keeps one PendingIntent, which is refreshed
            // rather than duplicated.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 33, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
            // Id 33 is used for every notify and cancel in this service, so each update replaces
            // the same notification.
            notificationManager.notify(33, notification);

            // The progress bar is set after the first notify, so it only shows from the next
            // update on.
            notificationBuilder.setProgress(100, 0, false);
        }
    }


    class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logInfo("UpdateService", "intent = " + intent.getAction());
            String action = intent.getAction();

            // Click action delivered as a broadcast: the same toggle as in onStartCommand.
            if (quickDownloadID.equals(action)) {
                if (downloading) {
                    pauseDownload();
                } else {
                    startDownload();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // After the first broadcast, becoming connected on WIFI only rewrites the
                // notification to the paused text with a fresh click intent. The download is not
                // resumed; the user must click. Any other change, such as a lost network or a
                // non-WIFI one, pauses the download.
                if (!firstConnectivityChange
                        && ActivityUtils.isNetworkAvailable(getApplicationContext())
                        && "WIFI".equals(ActivityUtils.getNetworkType(UpdateService.this.getApplicationContext()))) {

                    if (null != notificationBuilder && null != notificationManager) {
                        notificationBuilder.setContentText("暂停中，点击开始下载").setContentTitle("更新");
                        Intent clickIntent = new Intent(getApplicationContext(), UpdateService.class);
                        clickIntent.setAction(quickDownloadID);
                        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 33, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationBuilder.setContentIntent(pendingIntent);
                        Notification notification = notificationBuilder.build();
                        notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
                        notificationManager.notify(33, notification);
                    }

                } else if (!firstConnectivityChange) {
                    pauseDownload();
                }
                // Cleared after every connectivity broadcast, including the first.
                firstConnectivityChange = false;
            }
        }
    }

    private void pauseDownload() {
        // Without a URL no job exists, so there is nothing to pause.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // The flag is cleared before disposing, so the next click calls startDownload.
        downloading = false;

        if (null != notificationBuilder && null != notificationManager) {
            notificationBuilder.setContentText("暂停中，点击开始下载").setContentTitle("更新");
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
            notificationManager.notify(33, notification);
        }

        if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
            downloadSubscription.dispose();
        }
    }

    private void startDownload() {

        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // Disposes any running subscription first, so a restart never leaves two downloads writing
        // the same file.
        if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
            downloadSubscription.dispose();
        }
        //判断SD卡是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(this, "SD卡不可用！");
            return;
        }
        // The package is saved in the app's external cache dir under the last URL segment, e.g.
        // ".../app-2.apk" becomes file "app-2.apk". installApk rebuilds the same path, so the two
        // must agree.
        File appCacheDir = getApplication().getExternalCacheDir();
        if (null == appCacheDir) {
            ToastUtils.showToast(this, "SD卡不可用！");
            return;
        }
        downloadSubscription = RxDownload.getInstance(this)
                .download(downloadUrl, downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1), appCacheDir.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull DownloadStatus downloadStatus) throws Exception {
                        if (downloadStatus != null) {
                            downloading = true;
                            int progress;
                            // Percent uses integer division: 512000 of 2048000 bytes gives
                            // 51200000 / 2048000 = 25. If 25 or more was already shown, the update
                            // is dropped.
                            if (downloadStatus.getDownloadSize() != 0) {
                                long percent = downloadStatus.getDownloadSize() * 100 / downloadStatus.getTotalSize();
                                if (downloadProgress >= percent) {
                                    return;
                                }
                                downloadProgress = percent;
                                Logger.logInfo("UpdateService", "下载进度：" + percent);
                                progress = (int) percent;
                            } else {
                                // A zero downloaded size always reports 0% and skips the dedupe
                                // check.
                                progress = 0;
                            }
                            updateNotification(progress, "更新", "正在下载" + progress + "%", false, Notification.FLAG_FOREGROUND_SERVICE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        Logger.logInfo("UpdateService", downloadUrl + " 下载出错！" + throwable.toString());
                        // On error the flag drops, so the next click retries; -1 leaves the
                        // progress bar where it stopped.
                        downloading = false;
                        updateNotification(-1, "更新", "下载失败，点击重试", false, Notification.FLAG_FOREGROUND_SERVICE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        downloading = false;
                        Logger.logInfo("UpdateService", downloadUrl + " 下载完成！");
                        // On completion the notification is updated and then cancelled, the
                        // finished state is stored and the optional install runs. Then the service
                        // leaves the foreground and stops itself, which leads to onDestroy.
                        updateNotification(-1, "更新完成", "下载完成", true, Notification.FLAG_AUTO_CANCEL);
                        if (null != notificationManager && null != notificationBuilder) {
                            notificationManager.cancel(33);
                        }
                        SpUtils.setDownloadFinished(getApplicationContext(), true);//设置完成更新安装app
                        if (autoInstall) {
                            installApk();
                        }
                        stopForeground(true);
                        stopSelf();
                    }
                });
    }

    /**
     * Rewrites the shared builder and re-posts id 33. Progress -1 leaves the bar unchanged, and
     * flags are OR'ed into those the builder produces. Does nothing when notifications were
     * disabled.
     */
    private void updateNotification(int progress, CharSequence contentTitle, CharSequence contentText,
                                    boolean cancelable, int flags) {

        if (null == notificationBuilder || null == notificationManager) {
            return;
        }
        if (progress != -1) {
            notificationBuilder.setProgress(100, progress, false);
        }
        notificationBuilder.setContentTitle(contentTitle).setContentText(contentText).setAutoCancel(cancelable);

        Notification notification = notificationBuilder.build();
        notification.flags = notification.flags | flags;

        notificationManager.notify(33, notification);
    }

    // 安装apk
    private void installApk() {
        // Rebuilds the path used by startDownload and installs only if a file exists there.
        if (null != downloadUrl) {
            String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            File apkFile = new File(getApplication().getExternalCacheDir().getAbsolutePath(),
                    apkName);
            if (apkFile.exists()) {
                ActivityUtils.installApk(getApplicationContext(), apkFile, appId);
            }
        }
    }

    /**
     * 停止服务是取消下载
     */
    @Override
    public void onDestroy() {
        // 服务销毁后 取消订阅
        if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
            // Stops any running transfer so it does not outlive the service.
            downloadSubscription.dispose();
        }
        // Matches the single registration in initReceiver.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        if (null != notificationManager) {
            // cancelAll removes the progress notification; nulling the builder and manager makes
            // later notification calls return early.
            notificationManager.cancelAll();
            notificationManager = null;
        }
        if (null != notificationBuilder) {
            notificationBuilder = null;
        }
        super.onDestroy();
    }
}
