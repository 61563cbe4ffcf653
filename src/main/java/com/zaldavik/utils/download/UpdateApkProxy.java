/*
 * Process-wide singleton that forwards download status and cancellation to an UpgradeEngine when
 * one is set; with no engine, isDownloading returns false and cancelDownloadTask does nothing.
 */
package com.zaldavik.utils.download;

public class UpdateApkProxy {

    private static UpdateApkProxy sInstance = null;

    private UpgradeEngine upgradeEngine;

    private UpdateApkProxy() {
    }

    public static UpdateApkProxy newInstance() {
        if (sInstance == null) {
            // The lock is taken only while the instance is still unset.
            synchronized (UpdateApkProxy.class) {
                if (sInstance == null) {
                    sInstance = new UpdateApkProxy();
                }
            }
        }

        return sInstance;
    }


    public boolean isDownloading() {
        return upgradeEngine != null && upgradeEngine.isDownloading();
    }

    public void cancelDownloadTask() {
        if (upgradeEngine != null) {
            upgradeEngine.cancelDownloadTask();
        }
    }

}
