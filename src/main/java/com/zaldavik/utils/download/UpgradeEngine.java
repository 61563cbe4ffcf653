/*
 * Downloads an update APK, shows its progress in a dialog, a notification bar entry or both,
 * checks the file's MD5 when one was given, and launches the system installer. A caller sets
 * options on UpgradeBuilder, builds an engine and calls downloadApk. DownloadFileUtil then drives
 * the anonymous DownloadListener: onStart opens the progress UI, onProgress feeds updateProgress,
 * and onSuccess verifies the file and hands it to allowInstallUnknownApp and installApk. The
 * isDownloading flag and the dialog and notification fields are shared by these callbacks, so
 * updateProgress relies on initInteraction having created the UI for the same interaction type.
 * cancelDownloadTask disposes the download and closes the UI.
 */
package com.zaldavik.utils.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zaldavik.BaseApplication;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.download.callback.DownloadListener;
import com.zaldavik.utils.download.callback.IUpdateApkListener;
import com.zaldavik.utils.download.interaction.DefaultNotificationWrapper;
import com.zaldavik.utils.download.model.ProgressEvent;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class UpgradeEngine {

    /**
     * Chooses where download progress appears: the dialog only, the notification bar only, or
     * both.
     */
    public enum InteractionType {
        notificationbar, dialog, both
    }

    private static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

    /*下载地址*/
    private String downloadUrl;
    /*存放的目标文件*/
    private String targetDownloadFilePath;
    private ProgressDialog downloadingDialog;
    private DefaultNotificationWrapper notificationWrapper;
    private IUpdateApkListener listener;
    /**
     * Defaults to dialog; the constructor replaces it only when the builder supplied a non-null
     * type.
     */
    private InteractionType interactionType = InteractionType.dialog;
    private boolean isForceUpdate;
    /**
     * Expected digest as a hex string; null or empty turns verification off, otherwise it is
     * compared case-insensitively after trimming.
     */
    private String apkMD5;
    private String newestVersion;
    private String contentTitle;
    /**
     * True from onStart until any terminal callback, closeInteraction or cancelDownloadTask clears
     * it.
     */
    private boolean isDownloading;
    /**
     * Kept so cancelDownloadTask can dispose the running download.
     */
    private DisposableObserver<File> apkObserver;
    private int smallIcon;

    public UpgradeEngine(UpgradeBuilder builder) {
        this.apkMD5 = builder.apkMD5;
        this.newestVersion = builder.newestVersion;
        this.isForceUpdate = builder.isForceUpdate;
        if(builder.interactionType!=null){
            this.interactionType = builder.interactionType;
        }
        this.downloadUrl = builder.downloadUrl;
        this.targetDownloadFilePath = builder.targetDownloadFilePath;
        this.listener = builder.listener;
        this.contentTitle = builder.contentTitle;
        this.smallIcon = builder.smallIcon;
    }

    public void downloadApk(FragmentActivity activity) {
        // An explicit target path wins; otherwise FileUtil derives the file from newestVersion.
        // The same path is downloaded to and is also the file deleted in onStart.
        String path = !TextUtils.isEmpty(targetDownloadFilePath) ? targetDownloadFilePath : FileUtil.getApkFile(newestVersion).getAbsolutePath();
        apkObserver = DownloadFileUtil.downloadFile(new DownloadListener() {
            // Set when onSuccess rejects the file, so that onComplete does not report success
            // after onFailed has already been delivered.
            private boolean md5Mismatch;

            @Override
            public void onSuccess(File file) {
                isDownloading = false;
                // The UI is closed before verification, so the dialog is gone when either the
                // installer or the failure appears.
                closeInteraction(null);
                if (!matchesApkMD5(file)) {
                    LogUtils.e("安装包MD5不匹配");
                    if (file != null) {
                        // The rejected file is removed so it cannot be installed later from the
                        // same path.
                        FileUtil.deleteFile(file);
                    }
                    md5Mismatch = true;
                    if (listener != null) {
                        listener.onFailed(new IOException("安装包MD5不匹配"));
                    }
                    return;
                }
                allowInstallUnknownApp(file,activity);
            }

            @Override
            public void onStart() {
                // Removes any leftover file at the target path before the new download writes
                // there.
                FileUtil.deleteFile(new File(path));
                isDownloading = true;
                initInteraction(activity);
            }

            @Override
            public void onComplete() {
                isDownloading = false;
                if (listener != null && !md5Mismatch) {
                    listener.onSuccess();
                }
                closeInteraction(null);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                isDownloading = false;
                if (listener != null) {
                    listener.onFailed(throwable);
                }
                closeInteraction(throwable);
            }

            @Override
            public void onProgress(ProgressEvent event) {
                updateProgress(event);
            }
        }, downloadUrl, path);
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and hex-encodes the digest. Returns true when no
     * expected digest is set, and false when the file is null, is not a regular file, or cannot be
     * read.
     */
    private boolean matchesApkMD5(File file) {
        if (TextUtils.isEmpty(apkMD5)) {
            return true;
        }
        if (file == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives two lowercase digits. For byte 0xA3 (-93), the shift
                // sign-extends but the mask leaves 0xA, giving 'a', and the low nibble gives '3',
                // so the result is "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            // Ignoring case and trimming lets an uppercase or padded expected value still match.
            return sb.toString().equalsIgnoreCase(apkMD5.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    private void allowInstallUnknownApp(File file, FragmentActivity activity) {
        // From Android O, installing needs permission to install unknown apps. The
        // PermissionFragment added to the activity checks it and calls onGranted. Without an
        // activity, or on older versions, the APK is installed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null) {
            PermissionFragment.addSupportPermisonFragment(activity.getSupportFragmentManager())
                    .checkAndroidOForInstallApk(new PermissionFragment.IPermissonCallback() {
                        @Override
                        public void onGranted() {
                            LogUtils.e("开始安装");
                            installApk(file);
                        }

                        @Override
                        public void retryTrigger() {

                        }
                    });
        } else {
            installApk(file);
        }
    }

    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, file Uris cannot be shared with another app. The APK is therefore
        // exposed through a FileProvider content Uri with a temporary read grant, using the
        // authority found by getFileProviderAuthority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(BaseApplication.getInstance(), getFileProviderAuthority(), file);
            intent.setDataAndType(contentUri, UpgradeEngine.MIME_TYPE_APK);
        } else {
            intent.setDataAndType(Uri.fromFile(file), UpgradeEngine.MIME_TYPE_APK);
        }
        List<ResolveInfo> resInfoList = BaseApplication.getInstance().getPackageManager().queryIntentActivities(intent,
                0);
        // The installer is started only if some activity resolves the intent; otherwise the method
        // returns without any signal.
        if (resInfoList.size() > 0) {
            BaseApplication.getInstance().startActivity(intent);
        }

    }

    /**
     * Scans the providers declared by this app's own package for the androidx FileProvider whose
     * authority ends in ".fileprovider". It returns the first match, or null when none matches or
     * the package lookup fails.
     */
    private String getFileProviderAuthority() {
        String authority = null;
        PackageInfo packageInfo;
        try {
            packageInfo = BaseApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providers = packageInfo.providers;
            for (ProviderInfo providerInfo : providers) {
                if (FileProvider.class.getName().equals(providerInfo.name)) {
                    if (providerInfo.authority.endsWith(".fileprovider")) {
                        authority = providerInfo.authority;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return authority;
    }

    /**
     * Creates the dialog, the notification or both, according to interactionType; it must run
     * before updateProgress touches them.
     */
    private void initInteraction(Activity activity) {
        if (interactionType == InteractionType.dialog) {
            initDialog(activity);
        } else if (interactionType == InteractionType.notificationbar) {
            initNotification();
        } else if (interactionType == InteractionType.both) {
            initDialog(activity);
            initNotification();
        }
    }

    /**
     * Can run more than once per download, since onSuccess and onComplete both call it. It
     * dismisses the dialog only while it is showing and cancels the notification only if one was
     * created.
     */
    private void closeInteraction(Throwable throwable) {
        isDownloading = false;
        if (downloadingDialog != null && downloadingDialog.isShowing()) {
            downloadingDialog.dismiss();
        }
        if (notificationWrapper != null) {
            notificationWrapper.cancel();
        }
    }

    /**
     * The dialog uses the kb sizes as its max and progress. The notification receives getTotal and
     * getProgress as bar values plus kb text; for example, 512 of 2048 kb gives "512 kb/2048 kb".
     * All values are cast to int.
     */
    private void updateProgress(ProgressEvent event) {
        if (interactionType == InteractionType.both) {
            downloadingDialog.setMax((int) event.getTotalFileKbSize());
            downloadingDialog.setProgress((int) event.getCurrentFileKbSize());
            String progressText = event.getCurrentFileKbSize() + " kb/" + event.getTotalFileKbSize() + " kb";
            notificationWrapper.updateNofication((int) event.getTotal(), (int) event.getProgress(), progressText);
        } else if (interactionType == InteractionType.dialog) {
            downloadingDialog.setMax((int) event.getTotalFileKbSize());
            downloadingDialog.setProgress((int) event.getCurrentFileKbSize());
        } else if (interactionType == InteractionType.notificationbar) {
            String progressText = event.getCurrentFileKbSize() + " kb/" + event.getTotalFileKbSize() + " kb";
            notificationWrapper.updateNofication((int) event.getTotal(), (int) event.getProgress(), progressText);
        }
    }

    /**
     * Starts at 0 of 100 until the first progress event replaces the max with the kb total; the
     * number format shows progress and max as kb.
     */
    private void initDialog(Activity activity) {
        downloadingDialog = new ProgressDialog(activity);
        downloadingDialog.setTitle(contentTitle);
        downloadingDialog.setMax(100);
        downloadingDialog.setProgress(0);
        downloadingDialog.setProgressNumberFormat("%1d kb/%2d kb");
        downloadingDialog.setMessage("下载中...");
        downloadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // For a forced update the user cannot dismiss the dialog with the back key.
        if (isForceUpdate) {
            downloadingDialog.setCancelable(false);
        }
        downloadingDialog.show();
    }

    private void initNotification() {
        // The notification is posted straight away at 0 of 100, so it appears before the first
        // progress event.
        notificationWrapper = new DefaultNotificationWrapper(contentTitle, "下载中...", smallIcon);
        notificationWrapper.updateNofication(100, 0, "下载中...");
    }

    /**
     * Disposes the download and closes the UI; it does not notify the listener.
     */
    public void cancelDownloadTask() {
        if (null != apkObserver) {
            apkObserver.dispose();
        }
        closeInteraction(null);
        isDownloading = false;
    }

    public boolean isDownloading() {
        return isDownloading;
    }


    /**
     * All options are optional. An unset interactionType leaves the engine on dialog, an empty
     * apkMD5 skips verification, and an empty target path falls back to the version-derived file.
     */
    public static class UpgradeBuilder {

        /*下载地址*/
        private String downloadUrl;
        /*apk的md5值*/
        private String apkMD5;
        /*最新版本名称*/
        private String newestVersion;
        /*文件存放目标路径*/
        private String targetDownloadFilePath;
        /*交互回调*/
        private IUpdateApkListener listener;
        /*是否为强制升级*/
        private boolean isForceUpdate;
        /*交互方式,默认为对话框*/
        private InteractionType interactionType;
        /*通知栏和dialog的标题*/
        private String contentTitle;
        /*通知栏通知的小图标*/
        private int smallIcon;

        public UpgradeBuilder() {

        }

        public UpgradeBuilder downloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }


        public UpgradeBuilder setTargetDownloadFilePath(String targetDownloadFilePath) {
            this.targetDownloadFilePath = targetDownloadFilePath;
            return this;
        }


        public UpgradeBuilder setListener(IUpdateApkListener listener) {
            this.listener = listener;
            return this;
        }

        public UpgradeBuilder apkMD5(String apkMD5) {
            this.apkMD5 = apkMD5;
            return this;
        }

        public UpgradeBuilder apkVersion(String newestVersion) {
            this.newestVersion = newestVersion;
            return this;
        }

        public UpgradeBuilder isForceUpdate(boolean isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
            return this;
        }

        public UpgradeBuilder interactionType(InteractionType interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public UpgradeBuilder contentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public UpgradeBuilder notificationSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }


        /**
         * Copies the current values into a new engine; later builder calls do not affect an engine
         * that has already been built.
         */
        public UpgradeEngine build() {
            return new UpgradeEngine(this);
        }

    }
}
