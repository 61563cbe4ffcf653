/*
 * Final outcome of an APK update: success, or failure with its cause.
 */
package com.zaldavik.utils.download.callback;

public interface IUpdateApkListener {

    /**
     * 下载成功后触发
     */
    void onSuccess();

    /**
     * 下载失败后触发
     */
    void onFailed(Throwable t);
}
