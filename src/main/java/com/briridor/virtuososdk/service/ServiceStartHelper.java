package com.briridor.virtuososdk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's start-service helper, which the app's service starter calls
 * (SDKServiceStarter.start): the intent goes to the app's starter receiver, which starts the
 * download service in the foreground with its notification (VirtuosoServiceStarter).
 */
public final class ServiceStartHelper {

    private ServiceStartHelper() {
    }

    public static void start(Context context, Intent intent, Class<?> starterClass) {
        Intent start = new Intent(intent);
        start.setComponent(new ComponentName(context, starterClass));
        context.sendBroadcast(start);
    }
}
