// Stand-in for the Getui push SDK's PushManager: there is no push server, so the client id is made locally and feedback is only logged.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d("PushManager", "feedback task=" + taskId + " message=" + messageId + " action=" + actionId);
        return true;
    }
}
