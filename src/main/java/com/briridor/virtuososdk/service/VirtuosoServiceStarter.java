package com.briridor.virtuososdk.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Base of the app's service starter: the receiver the app declares in its manifest, which
 * CommonUtil.getServiceStarterClass finds among the receivers. Each intent it receives (other than
 * a notification update) starts VirtuosoService, in the foreground with the notification the app
 * builds for that intent (getForegroundServiceNotification), and is then handed to the app
 * (handleReceivedIntent).
 */
public abstract class VirtuosoServiceStarter extends VirtuosoForegroundServiceHandler {

    public VirtuosoServiceStarter() {
        super();
    }

    @Override
    protected void internalHandleReceivedIntent(Context context, Intent intent) {
        CommonUtil.initializeSDK(context);
        Notification notification = getForegroundServiceNotification(context, intent);
        Intent serviceIntent = new Intent(intent);
        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("starting download service for " + intent.getAction());
        }
        startServiceForSdk(context, serviceIntent, notification);
    }

    /** The app's hook for each intent after the service start; the app's starter may leave it as is. */
    @Override
    protected void handleReceivedIntent(Context context, Intent intent) {
    }
}
