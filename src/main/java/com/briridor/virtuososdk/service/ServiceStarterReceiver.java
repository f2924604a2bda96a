package com.briridor.virtuososdk.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.client.IForegroundNotificationProvider;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;

/**Base receiver for intents that may trigger Virtuoso service start.
 */
@SuppressWarnings("JavaDoc")
public abstract class ServiceStarterReceiver extends BroadcastReceiver {

    Handler mainHandler = null;

    ServiceStarterReceiver() {
    }

    /**
     * Override to get any types of notifications that may be needed in app starter service.
     *
     * @param context the context
     * @param serviceNotification the intent
     * @return the notification
     */
    public abstract Notification buildNotification(Context context, Intent serviceNotification);

    /**
     * Extract notification from embedded parcelized object. If in doubt - use this to extract notification
     *
     * @param serviceNotification the service notification
     * @return Notification serialized as parcelable extra in intent, or null if intent is null or notification is not in intent extras
     */
    static Notification extractNotification(Intent serviceNotification) {
        if (serviceNotification == null) return null;
        return (Notification) serviceNotification.getParcelableExtra("com.briridor.virtuoso.ForegroundNotice");
    }

    private void updateServiceNotification(Context context, Intent serviceNotification) {
        if (Logger2.isLoggable(Log.INFO)) {
            Logger2.info("updating service notification");
        }
        // The class loader must be set before the extras are read, or the embedded parcelables may
        // fail to unmarshal.
        serviceNotification.setExtrasClassLoader(VirtuosoServiceStarter.class.getClassLoader());
        Notification notification = buildNotification(context, serviceNotification);
        Intent intent = new Intent(context, VirtuosoService.ServiceMessageReceiver.class);
        intent.setAction("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE");
        // With no notification built, nothing is broadcast and the service keeps its current
        // notice.
        if (notification != null) {
            attachNotification(notification, intent);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts a notification update request carrying the given reason to the given receiver class.
     *  @param context the context
     * @param serviceNotification the service notification
     * @param receiverClass the class of the receiver that will process the update
     */
    protected static void sendNotificationReason(Context context, Intent serviceNotification, Class receiverClass) {
        // The component is set explicitly, so only receiverClass gets this broadcast.
        Intent intent = new Intent("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE");
        intent.setComponent(new ComponentName(context, receiverClass));
        intent.putExtra("com.briridor.virtuoso.ForegroundNotificationReason", serviceNotification);
        context.sendBroadcast(intent);
    }

    /**
     * Attach notification to intent.
     *
     * @param notification        the notification
     * @param serviceNotification the service notification
     */
    void attachNotification(Notification notification, Intent serviceNotification) {
        serviceNotification.putExtra("com.briridor.virtuoso.ForegroundNotice", notification);
    }

    /**
     * Start foreground service with intent and notification, according to the running Android version.
     *
     * @param context             the context
     * @param serviceStartIntent  the service start intent
     * @param foregroundNotice the notice
     * @return the boolean
     */
    @SuppressWarnings("UnusedReturnValue")
    boolean startServiceWithNotification(Context context, Intent serviceStartIntent, Notification foregroundNotice) {
        // From API 31 (S) on, the start goes through ForegroundServiceLauncher, which also catches
        // ForegroundServiceStartNotAllowedException, a type that exists only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ForegroundServiceLauncher launcher = new ForegroundServiceLauncher(this);
            return launcher.launchService(context, serviceStartIntent, foregroundNotice);
        }
        return startServiceCompat(context, serviceStartIntent, foregroundNotice);
    }

    /**
     * Put provider class.
     *
     * @param intent   the intent
     * @param provider the provider
     */
    protected void putNotificationProviderClass(Intent intent, Class provider) {
        // Provider classes that do not implement IForegroundNotificationProvider, or that have no
        // canonical name (for example anonymous classes), are logged and not added to the intent.
        if (IForegroundNotificationProvider.class.isAssignableFrom(provider)) {
            String providerClass = provider.getCanonicalName();
            if (providerClass != null) {
                intent.putExtra("com.briridor.virtuoso.ForegroundNotificationClass", providerClass);
            } else {
                Logger2.warn("Class provided as notification provider does not provide a java canonical name");
            }
        } else {
            Logger2.warn("Class provided as notification provider does not implement IForegroundNotificationProvider");
        }

    }

    /**
     * Start the service on Android versions below 12: as a foreground service from API 26 on, as a plain service before.
     *
     * @param context             the context
     * @param serviceStartIntent  the service start intent
     * @param foregroundNotice the notice
     */
    @SuppressWarnings("UnusedReturnValue")
    boolean startServiceCompat(Context context, Intent serviceStartIntent, Notification foregroundNotice) {
        try {
            ComponentName c = new ComponentName(context.getPackageName(), VirtuosoService.class.getName());
            serviceStartIntent.setComponent(c);
            final int os = Build.VERSION.SDK_INT;
            // A null notice is still attached, so the extra is always present, possibly as null.
            attachNotification(foregroundNotice, serviceStartIntent);
            // From API 26 (O) on, a foreground start needs a notice, so a null notice stops the
            // start with false; below O the service is started plainly whether or not there is a
            // notice.
            if (foregroundNotice == null || os < Build.VERSION_CODES.O) {
                if (os >= Build.VERSION_CODES.O) {
                    //attempted to start service without a notice
                    Logger2.error("Not starting service upon request. Notification null: " + (foregroundNotice == null) + ". Please check service starter implementation.");
                    return false;
                } else {
                    if (Logger2.isLoggable(Log.INFO)) {
                        Logger2.info("Start legacy service");
                    }
                    context.startService(serviceStartIntent);
                }
            } else {
                if (Logger2.isLoggable(Log.INFO)) {
                    Logger2.info("Start foreground service");
                }
                context.startForegroundService(serviceStartIntent);
            }
            if (Logger2.isLoggable(Log.INFO)) {
                Logger2.info("ComponentName:PackageName= %s , ComponentName:toString= %s ",
                        c.getPackageName(), c.toString());
            }
            return true;
        } catch (SecurityException e) {
            Logger2.error("Download service could not be started due to security exception. Downloads will not progress", e);
            //tell the client about the failure from the main thread after a short delay
            final String message = e.getLocalizedMessage();
            try {
                // The handler is created lazily and reused across failures; it is shared with
                // ForegroundServiceLauncher.
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                // The failure broadcast is posted to the main looper one second later instead of
                // being sent inside the catch.
                mainHandler.postDelayed(new Runnable() {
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
        }
    }

    protected abstract void onIntentReceived(Context context, Intent intent);

    /**
     * Handles a received intent; called through {@link CommonUtil#post(Runnable)}.
     *
     * @param context the context
     * @param intent  the received intent
     */
    protected abstract void handleIntentAsync(Context context, Intent intent);

    /**
     * Deprecated functionality. Previously received a provider for the foreground service notification.
     *
     * @return always null
     */
    @SuppressWarnings("rawtypes")
    public Class getForegroundNotificationProvider() {
        Logger2.warn("getForegroundServiceNotificationProvider is deprecated. It no longer returns a valid value.");
        return null;
    }

    /**
     * Override if there are conditions that handle if foreground notification is allowed in your use case.
     *
     * @return true if update can be normally handled.
     */
    public boolean isNotificationUpdateAllowed(Context c, Intent intent) {
        return true;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE")) {
            // The reason intent travels as a parcelable extra; it may be null if the sender left
            // it out.
            final Intent serviceNotification = (Intent) intent.getParcelableExtra("com.briridor.virtuoso.ForegroundNotificationReason");
            if (isNotificationUpdateAllowed(context, intent) && serviceNotification != null) {
                // Notification updates are handled at once and never reach handleIntentAsync or
                // onIntentReceived.
                updateServiceNotification(context, serviceNotification);
            }
            return;
        }
        // Every other action is handed to handleIntentAsync through CommonUtil.post, and
        // onIntentReceived then runs right away on the receiving thread.
        CommonUtil.post(new Runnable() {
            @Override
            public void run() {
                handleIntentAsync(context, intent);

            }
        });
        onIntentReceived(context, intent);
    }
}
