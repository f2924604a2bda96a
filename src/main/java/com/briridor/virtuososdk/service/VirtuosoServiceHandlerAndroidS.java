/*
 * Starts VirtuosoService as a foreground service on Android 12 (API 31) and later, and turns the
 * start failures that this API level can raise into logs and, for a SecurityException, a delayed
 * broadcast. The caller's intent is pointed explicitly at VirtuosoService and given the
 * notification through the shared VirtuosoForegroundServiceHandler, which also lends its lazily
 * created main-thread Handler for the broadcast. startService31 returns true only when
 * startForegroundService was actually called. A null notification and both caught exceptions
 * return false.
 */
package com.briridor.virtuososdk.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Class designed to handle Android OS version greater or equal to 31.
 *
 * Runtime exceptions raised when starting the foreground service on
 * API level 31+ are caught and reported here.
 */
@RequiresApi(api = Build.VERSION_CODES.S)
public class VirtuosoServiceHandlerAndroidS {

    /**
     * Shared helper that attaches the notification to the intent and owns the main-looper Handler
     * reused for failure broadcasts.
     */
    private final  VirtuosoForegroundServiceHandler handler;

    public VirtuosoServiceHandlerAndroidS(VirtuosoForegroundServiceHandler handler) {
        this.handler = handler;
    }

    /**
     * Changes the caller's intent in place by setting its component. A null notification means
     * nothing is started.
     */
    public boolean startService31(Context context, Intent i, Notification n) {
        try {
            // The explicit component makes the intent resolve to VirtuosoService in the calling
            // app's own package, whatever component the caller set before.
            ComponentName name = new ComponentName(context.getPackageName(), VirtuosoService.class.getName());
            i.setComponent(name);
            // The notification is attached before the start call, so whatever putNotificationExtra
            // adds to the intent travels with the intent that is delivered.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                this.handler.putNotificationExtra(n, i);
            if(null!=n) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Start foreground service");
                }
                // Once started this way, Android requires the service to call startForeground
                // within a short time.
                context.startForegroundService(i);
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("ComponentName:PackageName= %s , ComponentName:toString= %s ", name.getPackageName(), name.toString());
                }
                return true;
            } else {
                // if it is null, something is wrong with the service starter implementation
                CnCLogger.Log.e("Not starting service upon request. Notification null: " +
                        (null == n) + ". Please check service starter implementation.");
            }
        } catch (SecurityException se) {
            CnCLogger.Log.e("Download service could not be started due to security exception. Downloads will not progress", se);
            // Copied into a final local so the anonymous Runnable below can read it after this
            // catch block has exited.
            final String error = se.getLocalizedMessage();
            try {
                if(handler.mainHandler == null)
                    handler.mainHandler = new Handler(Looper.getMainLooper());
                // Posted to the main looper 1000 ms later. The action is the app's authority plus
                // a fixed suffix, and the exception message goes in the "failure_reason" extra.
                handler.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String broadcast = CommonUtil.getAuthority(context) + ".virtuoso.intent.action.SEVICE_STARTUP_FAILED";
                        Bundle b = new Bundle();
                        b.putString("failure_reason", error);
                        SdkSettings.BroadcastHelper.sendBroadcast(broadcast, b, VirtuosoContentBox.ClientMessageReceiver.class);
                    }
                }, 1000L);
            } catch (Exception e) {
                // ignore
            }
        } catch (ForegroundServiceStartNotAllowedException fssnae) {
            // On API 31+ this is thrown when the app may not start a foreground service at that
            // moment. It is only logged, with the intent's action, and no broadcast is sent.
            CnCLogger.Log.e("Foreground service start not allowed on requested intent: " + i.getAction() +
                    " error: " + fssnae.getMessage());
        }

        // Reached for a null notification and after either caught exception.
        return false;
    }

    }
