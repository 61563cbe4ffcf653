/*
 * Runs the push SDK's PushService under this app's own subclass, adding no behavior.
 */
package com.zaldavik.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
