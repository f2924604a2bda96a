package com.briridor.virtuososdk.client;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Supplies the notification shown while the download service runs in the foreground. The
 * implementing class is named in the application manifest and created by the SDK.
 */
public interface IForegroundNotificationProvider {

    /**
     * Called once after the provider is created.
     */
    void initialize(Context context);

    /**
     * @return true if the foreground notification should be rebuilt for this intent.
     */
    boolean shouldUpdateForegroundServiceNotificationOnIntent(Context context, Intent reasonIntent);

    /**
     * Builds the foreground notification.
     * @param file the asset the update is about, may be null
     * @param reasonIntent the intent that caused the update, may be null
     */
    Notification getForegroundServiceNotification(Context context, IAsset file, Intent reasonIntent);

    /**
     * Tells the provider which notification the service now shows.
     */
    void foregroundServiceNotificationUpdated(Notification notification);
}
