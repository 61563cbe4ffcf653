/*
 * Fetches the push client id from PushManager using the application context, logs it, and returns
 * it.
 */
package com.zaldavik.utils;

import com.igexin.sdk.PushManager;
import com.zaldavik.BaseApplication;

public class GeTuiUtils {

    /**
     * 获取个推clientId
     */
    public static String getGeTuiClentId() {
        //获取个推id
        String mClientId = PushManager.getInstance().getClientid(BaseApplication.getInstance());
        LogUtils.e(mClientId);
        return mClientId;
    }
}
