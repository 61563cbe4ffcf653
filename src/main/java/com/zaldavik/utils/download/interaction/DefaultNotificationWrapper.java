/*
 * Configures the update-progress notification. On Android O and later it registers a silent
 * channel, then sets progress to 0 of 100, maximum priority, a timestamp and a content intent. The
 * constructor afterwards applies the title, small icon and initial text.
 */
package com.zaldavik.utils.download.interaction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zaldavik.BaseApplication;

public class DefaultNotificationWrapper extends BaseNofiticationWrapper {

    public static final String CHANNEL_ID_UPDATE_FILE = "CHANNEL_ID_UPDATE_FILE";
    public static final String CHANNE_NAME_UPDATE_FILE = "CHANNE_NAME_UPDATE_FILE";

    /**
     * Runs after the superclass constructor has created the builder and called
     * setNotificationAttr, so builder is already set here.
     */
    public DefaultNotificationWrapper(String title, String content,int smallIcon) {
        builder.setContentTitle(title);
        builder.setSmallIcon(smallIcon);
        builder.setContentText(content);
    }

    @Override
    protected String createChannelId() {
        return CHANNEL_ID_UPDATE_FILE;
    }

    @Override
    protected void setNotificationAttr() {
        // Channels exist only from Android O; creating one again with the same ID does not add a
        // duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_UPDATE_FILE, CHANNE_NAME_UPDATE_FILE, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("UPDATE FILE");
            // No sound and no vibration, so frequent progress updates stay silent.
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            NotificationManager nm = BaseApplication.getInstance().getSystemService(NotificationManager.class);
            nm.createNotificationChannel(notificationChannel);
        }
        builder.setProgress(100, 0, false);
        // Tapping does not remove the notification; it is removed only through cancel.
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setWhen(System.currentTimeMillis());
        // The content intent wraps an empty Intent with no component or action.
        builder.setContentIntent(PendingIntent.getActivity(BaseApplication.getInstance(), 0, new Intent(), 0));
    }
}
