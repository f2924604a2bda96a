package com.privoza.delta.briridor.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


/**
 * Receives notification broadcasts and passes them unchanged to LocalBroadcastFactory, which holds the
 * handling logic.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastFactory.Companion.generateLocalBroadcast(context, intent);
    }
}
