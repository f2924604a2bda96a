package com.briridor.virtuososdk.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.client.IForegroundNotificationProvider;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Base class for message receivers that handle runnings Virtuoso Service
 * <p>This class provides common utility methods that help interact with
 * the running Virtuoso Service.
 * </p>
 * <P>This class also provides hooks to extend a broadcast receiver in an application and take
 * advantage of various functions that help control and customize the Virtuoso download service.
 * For example, since the service is a foreground process it should display a
 * notification when it is running. This notification can be provided by extending this class and returning
 * the notification through the getForegroundServiceNotification method.
 * </P>
 * <p>The notification can be refreshed using the
 * {@link #updateNotification(Context, Intent, Class)}
 * method.
 * </p>
 * @see VirtuosoService.ServiceMessageReceiver
 */
public abstract class VirtuosoForegroundServiceHandler extends BroadcastReceiver {

    /**
     * Returning false drops notification update requests that this receiver gets.
     */
    public boolean shouldRemoteUpdateNotification(Context context, Intent i) {
        return true;
    }

    /**
     * <p>Requests the foreground notification for the given intent and, when one is provided,
     * broadcasts it to the Virtuoso Service message receiver so the service can update
     * its foreground notification.</p>
     *
     * @param context of the application
     * @param i intent the notification is requested for
     */
    private void sendNotificationUpdate(Context context, Intent i) {
        final boolean isInfoLog = CnCLogger.Log.shouldLog(CnCLogLevel.INFO);
        if (isInfoLog) {CnCLogger.Log.i("updating service notification");}
        //need to ensure that the class loader for the intent is set for the notification extra
        if (i != null) {
            i.setExtrasClassLoader(VirtuosoServiceStarter.class.getClassLoader());
        }
        Notification notification = getForegroundServiceNotification(context, i);
        Intent nitent = new Intent(context, VirtuosoService.ServiceMessageReceiver.class);
        nitent.setAction("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE");

        // The notification is only sent when non-null and on API 21 or higher; otherwise nothing
        // is broadcast and the service keeps its current notification.
        if ((notification != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ))
        {
            putNotificationExtra(notification, nitent);
            context.sendBroadcast(nitent);
        }
    }

    /**
     * Called for every received intent other than a notification update, before
     * {@link #handleReceivedIntent(Context, Intent) handleReceivedIntent()}.
     *
     * @param context of the application
     * @param intent intent to deliver
     */
    protected abstract void internalHandleReceivedIntent(Context context, Intent intent);

    /**
     * <p>This is the main entry point called by the system when the broadcast receiver gets a
     * link to an intent to handle. This method is implemented in the base class to enable additional
     * functionality, once completed it will call the
     * {@link #internalHandleReceivedIntent(Context, Intent) internalHandleReceivedIntent()}and then
     * execute the
     * {@link #handleReceivedIntent(Context, Intent) handleReceivedIntent()}method.
     * </p>
     * <p>Developers should override the handleReceivedIntent method and implement code inside it to
     * handle various types of intents.
     * </p>
     *
     * @param context the application context.
     * @param intent  the intent to be handled by this receiver.
     */
    public void onReceive(Context context, Intent intent) {
        // The logger is initialised first, because this can be the first code run in a fresh
        // process started by the broadcast.
        CnCLogger.Log.initialise(context.getApplicationContext());
        final String action = intent.getAction();
        // Intents without an action are dropped without reaching either handler method.
        if (action == null) {
            return;
        }
        if (action.equals("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE")) {
            //extract the reason intent
            Intent rintent = intent.getParcelableExtra("com.briridor.virtuoso.ForegroundNotificationReason");
            // rintent may be null when the extra is absent; sendNotificationUpdate handles a null
            // intent.
            if (shouldRemoteUpdateNotification(context, intent)) {
                //deliver now with the reason intent
                sendNotificationUpdate(context, rintent);
            }
        } else {
            // Order is fixed: the internal handler runs before the subclass handler for every
            // intent other than a notification update.
            internalHandleReceivedIntent(context, intent);
            handleReceivedIntent(context, intent);
        }
    }

    /**
     * This is the callback method that is executed when the intent is received by the broadcast
     * receiver.
     *
     * @param context the application context.
     * @param intent  the intent to be handled by this receiver.
     */
    protected abstract void handleReceivedIntent(Context context, Intent intent);

    /**
     * Create a notification for the foreground service.
     * @param context Try to use context that has the application context.
     * @param i The original intent service was created or updated with.
     * @return The notification for the foreground service.
     */
    public abstract Notification getForegroundServiceNotification(Context context, @Nullable Intent i);

    /**
     * Deprecated; it no longer returns a valid value. Use
     * getForegroundServiceNotification(Context, Intent) instead.
     *
     * @return always null.
     * */
    @SuppressWarnings("JavadocReference")
    public Class getForegroundServiceNotificationProvider(){
        CnCLogger.Log.w("getForegroundServiceNotificationProvider is deprecated. It no longer returns a valid value.");
        return null;
    }

    /**
     * Asks the given handler class to refresh the foreground notification for the given intent.
     *
     * @param context of the application
     * @param intent the reason intent for the update
     * @param handlerClass the handler receiving the update request
     */
    protected static void updateNotification(Context context, Intent intent,
            Class<? extends VirtuosoForegroundServiceHandler> handlerClass) {
        // The explicit component delivers the broadcast straight to handlerClass, which then takes
        // the notification-update branch in onReceive.
        Intent updateIntent = new Intent("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE");
        updateIntent.setComponent(new ComponentName(context, handlerClass));
        updateIntent.putExtra("com.briridor.virtuoso.ForegroundNotificationReason", intent);
        context.sendBroadcast(updateIntent);
    }

    /**
     * Adds the canonical name of a notification provider class to the intent, if the class
     * implements IForegroundNotificationProvider.
     *
     * @param intent intent to add the class name to
     * @param providerClass the notification provider class
     */
    protected void addForegroundNotificationClassToIntent(@NonNull Intent intent, Class providerClass) {
        // A class that does not implement IForegroundNotificationProvider, or has no canonical
        // name such as an anonymous class, leaves the intent unchanged.
        if (IForegroundNotificationProvider.class.isAssignableFrom(providerClass)) {
            String canonicalName = providerClass.getCanonicalName();
            if (canonicalName != null) {
                intent.putExtra("com.briridor.virtuoso.ForegroundNotificationClass", canonicalName);
            } else {
                CnCLogger.Log.w("Class provided as notification provider does not provide a java canonical name");
            }
        } else {
            CnCLogger.Log.w("Class provided as notification provider does not implement IForegroundNotificationProvider");
        }
    }

    /*package*/ static Notification extractNotification(@NonNull Intent i) {
        // Handles null despite the @NonNull annotation.
        if (i == null) {
            return null;
        }
        return i.getParcelableExtra("com.briridor.virtuoso.ForegroundNotice");
    }

    /*package*/ Handler mainHandler = null;

    VirtuosoForegroundServiceHandler() {}

    void putNotificationExtra(@NonNull Notification notification, @NonNull Intent intent) {
        intent.putExtra("com.briridor.virtuoso.ForegroundNotice", notification);
    }

    @SuppressLint("NewApi")
    boolean startServiceForSdk(Context context, Intent intent, Notification notification) {
        // API 31 and up goes through VirtuosoServiceHandlerAndroidS; older versions use the compat
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VirtuosoServiceHandlerAndroidS handlerAndroidS = new VirtuosoServiceHandlerAndroidS(this);
            return handlerAndroidS.startService31(context, intent, notification);
        } else {
            return startServiceCompat(context, intent, notification);
        }
    }

    boolean startServiceCompat(Context context, Intent intent, Notification notification) {
        boolean success = false;
        try {
            ComponentName name =
                    new ComponentName(context.getPackageName(),
                            VirtuosoService.class.getName());
            intent.setComponent(name);
            // The notification extra is added even when null on API 21+, so the service sees a
            // null notice rather than no extra.
            if (Build.VERSION.SDK_INT >= 21) {
                putNotificationExtra(notification, intent);
            }
            // From API 26 on, a service can only be started with a notification for its foreground
            // role; without one the start is refused and false is returned.
            if (notification != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) {CnCLogger.Log.i("Start foreground service");}
                context.startForegroundService(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String msg = "Not starting service upon request. Notification null: " + (notification == null) + ". Please check service starter implementation.";
                CnCLogger.Log.e(msg);
                return false;
            } else {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) {CnCLogger.Log.i("Start legacy service");}
                context.startService(intent);
            }

            if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) {CnCLogger.Log.i("ComponentName:PackageName= %s , ComponentName:toString= %s ",name.getPackageName(), name.toString());}

            success = true;
        } catch (SecurityException e) {
            final String message = e.getLocalizedMessage();
            CnCLogger.Log.e("Download service could not be started due to security exception. Downloads will not progress", e);
            try {
                // The main handler is created lazily once and reused for later failures.
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String authority = CommonUtil.getAuthority(context);
                        Bundle data = new Bundle();
                        data.putString("failure_reason", message);
                        SdkSettings.BroadcastHelper.sendBroadcast(authority + ".virtuoso.intent.action.SEVICE_STARTUP_FAILED", data, VirtuosoContentBox.ClientMessageReceiver.class);
                    }
                }, 1000);
            } catch (Exception e1) {
                // Do nothing. Ignore.
            }
        }
        return success;
    }

}
