/*
 * Owns a single progress notification. The constructor builds a NotificationCompat.Builder on the
 * channel returned by createChannelId and lets setNotificationAttr configure it; updateNofication
 * reposts the notification, and cancel removes it after a short delay.
 */
package com.zaldavik.utils.download.interaction;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zaldavik.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseNofiticationWrapper {
    protected NotificationCompat.Builder builder;
    /**
     * A single fixed ID means each update replaces the same notification instead of adding a new
     * one.
     */
    private static final int NOTIFICATION_ID = 1130802;

    protected abstract String createChannelId();

    protected abstract void setNotificationAttr();

    private NotificationManagerCompat nmc = NotificationManagerCompat.from(BaseApplication.getInstance());

    /**
     * The abstract methods run from this constructor, before the subclass constructor body and
     * field initializers, so their implementations must not depend on subclass instance state.
     */
    public BaseNofiticationWrapper() {
        builder = new NotificationCompat.Builder(BaseApplication.getInstance(), createChannelId());
        setNotificationAttr();
    }

    public void updateNofication(int max, int progress, String progressText) {
        builder.setProgress(max, progress, false);
        builder.setContentText(progressText);
        nmc.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * After 500 ms on RxJava's computation scheduler, cancels every notification of this app, not
     * only NOTIFICATION_ID.
     */
    public void cancel(){
        Observable.just("")
                .delay(500,TimeUnit.MILLISECONDS).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        nmc.cancelAll();
                    }
                });
    }
}
