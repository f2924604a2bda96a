package com.privoza.delta.briridor.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privoza.delta.briridor.SDKServiceStarter;

/**
 * Receives notification broadcasts and passes them unchanged to SDKServiceStarter, which holds the
 * handling logic.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SDKServiceStarter.Companion.handleNotificationIntent(context, intent);
    }
}
