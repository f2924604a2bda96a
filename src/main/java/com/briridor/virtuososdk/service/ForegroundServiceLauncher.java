/*
 * Starts VirtuosoService as a foreground service on behalf of a ServiceStarterReceiver, which uses
 * this path on Android 12 and later. The intent is pointed at the service component in the
 * caller's package, and the notification is attached through the receiver before starting. Without
 * a notification nothing starts. A SecurityException makes it broadcast a startup failure to the
 * client after a delay. A refused foreground start is only logged. It returns true only when
 * startForegroundService returned without throwing.
 */
package com.briridor.virtuososdk.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;

class ForegroundServiceLauncher {

    /**
     * Supplies attachNotification and owns mainHandler, which its own compat start path shares.
     */
    private final ServiceStarterReceiver receiver;

    public ForegroundServiceLauncher(ServiceStarterReceiver receiver) {
        this.receiver = receiver;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean launchService(Context context, Intent serviceStartIntent, Notification foregroundNotice) {
        try {
            ComponentName c = new ComponentName(context.getPackageName(), VirtuosoService.class.getName());
            serviceStartIntent.setComponent(c);
            receiver.attachNotification(foregroundNotice, serviceStartIntent);
            // A foreground start needs a notification, so a null notice logs an error and returns
            // false without starting anything.
            if (foregroundNotice != null) {
                if (Logger2.isLoggable(Log.INFO)) {
                    Logger2.info("Start foreground service");
                }
                context.startForegroundService(serviceStartIntent);
                if (Logger2.isLoggable(Log.INFO)) {
                    Logger2.info("ComponentName:PackageName= %s , ComponentName:toString= %s ",
                            c.getPackageName(), c.toString());
                }
                return true;
            } else {
                Logger2.error("Not starting service upon request. Notification null: " + (foregroundNotice == null) + ". Please check service starter implementation.");
                return false;
            }
        } catch (SecurityException e) {
            Logger2.error("Download service could not be started due to security exception. Downloads will not progress", e);
            final String message = e.getLocalizedMessage();
            try {
                // The handler is created lazily on the main looper and stored on the receiver, so
                // later failures reuse it.
                if (receiver.mainHandler == null) {
                    receiver.mainHandler = new Handler(Looper.getMainLooper());
                }
                // After 1000 ms on the main thread, broadcasts the failure action prefixed by the
                // SDK package, with the exception text under failure_reason.
                receiver.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final String pkg = CommonUtil.getSdkPackage(context);
                        Bundle extras = new Bundle();
                        extras.putString("failure_reason", message);
                        SdkSettings.BroadcastHelper.sendBroadcast(pkg + ".virtuoso.intent.action.SEVICE_STARTUP_FAILED", extras, VirtuosoContentBox.ClientMessageReceiver.class);
                    }
                }, 1000);
            } catch (Exception ignored) {

            }
            return false;
        } catch (ForegroundServiceStartNotAllowedException fe) {
            Logger2.error("Foreground service start not allowed on requested intent: " + serviceStartIntent.getAction() + " error: "+ ForegroundStartErrors.getExceptionMessage(fe));
            return false;
        }
    }
}
