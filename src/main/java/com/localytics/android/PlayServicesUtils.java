package com.localytics.android;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;

class PlayServicesUtils
{
    private static final boolean GCM_IN_CLASSPATH;
    private static final boolean FCM_IN_CLASSPATH;
    private static final boolean LOCATION_IN_CLASSPATH;
    private static final boolean ADVERTISING_IN_CLASSPATH;
    private static final boolean ATTRIBUTION_IN_CLASSPATH;

    static
    {
        // Each optional dependency is probed once, when the class loads, and the result is cached
        // in a final flag, so the answers never change for the life of the process.
        boolean gcmFound = false;

        try
        {
            // Throwable rather than ClassNotFoundException is caught, so a class that is present
            // but fails to link also counts as absent instead of breaking class initialisation.
            Class.forName("com.google.android.gms.gcm.GcmNetworkManager");
            gcmFound = true;
        }
        catch (final Throwable t)
        {
            // do nothing.
        }

        GCM_IN_CLASSPATH = gcmFound;

        boolean fcmFound = false;

        try
        {
            Class.forName("com.google.firebase.iid.FirebaseInstanceId");
            fcmFound = true;
        }
        catch (final Throwable t)
        {
            // do nothing.
        }

        FCM_IN_CLASSPATH = fcmFound;

        boolean locationFound = false;

        try
        {
            Class.forName("com.google.android.gms.location.LocationServices");
            locationFound = true;
        }
        catch (final Throwable t)
        {
            // do nothing.
        }

        LOCATION_IN_CLASSPATH = locationFound;

        boolean adsFound = false;

        try
        {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            adsFound = true;
        }
        catch (final Throwable t)
        {
            // do nothing.
        }

        ADVERTISING_IN_CLASSPATH = adsFound;

        boolean attributionFound = false;

        try
        {
            Class.forName("com.android.installreferrer.api.InstallReferrerClient");
            attributionFound = true;
        }
        catch (final Throwable t)
        {
            // do nothing.
        }

        ATTRIBUTION_IN_CLASSPATH = attributionFound;
    }

    static boolean isLocationAvailable()
    {
        return LOCATION_IN_CLASSPATH;
    }

    static boolean isAttributionAvailable()
    {
        return ATTRIBUTION_IN_CLASSPATH;
    }

    static boolean isGCMAvailable()
    {
        return GCM_IN_CLASSPATH;
    }

    static boolean isFCMAvailable()
    {
        return FCM_IN_CLASSPATH;
    }

    static boolean isAdvertisingAvailable()
    {
        return ADVERTISING_IN_CLASSPATH;
    }

    /**
     * Returns silently when the InstallReferrer library is absent, so neither callback is ever
     * invoked in that case. Callers must not wait on one.
     */
    @UiThread
    static void collectAttributionId(final Context context, final Logger logger, final LocalyticsConsumer<String> onSuccess, final LocalyticsConsumer<Boolean> onFailure)
    {
        if (!isAttributionAvailable())
        {
            logger.log(Logger.LogLevel.DEBUG, "The Android InstallReferrer library is unavailable, suppressing check for Attribution ID");
            return;
        }

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener()
        {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode)
            {
                // Only OK reads the referrer. An exception while reading it is logged but reaches
                // neither callback, and the connection is still ended afterwards.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK)
                {
                    try
                    {
                        final ReferrerDetails response = referrerClient.getInstallReferrer();
                        onSuccess.consume(response.getInstallReferrer());
                    }
                    catch (final Throwable e)
                    {
                        logger.log(Logger.LogLevel.ERROR, "Failed to collect attribution id with error", e);
                    }
                }
                else
                {
                    logger.log(Logger.LogLevel.DEBUG, "Failed to collect attribution id");
                    // Only SERVICE_UNAVAILABLE and SERVICE_DISCONNECTED are reported as retriable.
                    // Every other non-OK code passes false, for example a code meaning the feature
                    // is unsupported.
                    boolean retriable = responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ||
                        responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED;
                    onFailure.consume(retriable);
                }

                // Runs on both the success and failure paths, so the client is released after a
                // single answer. A later call builds a fresh client.
                referrerClient.endConnection();
            }

            // A disconnect after setup has finished is ignored, so no callback fires for it.
            @Override
            public void onInstallReferrerServiceDisconnected()
            {

            }
        });
    }

    /**
     * A wrapper for calling {@link GcmNetworkManager#schedule(com.google.android.gms.gcm.Task)}.
     * First checks if Play Services is available and the client's gradle files include GMS Network Manager dependency.
     *
     * @param context          the context to use.
     * @param service          the service class.
     * @param tag              the tag for the task.
     * @param requiredNetwork  the required network, such as {@link com.google.android.gms.gcm.Task#NETWORK_STATE_ANY}.
     * @param extras           a bundle of extras.
     * @param logger           The logger to output errors to.
     */
    static void scheduleBackgroundTask(
                @NonNull                    final Context                                     context,
                @NonNull                    final Class<? extends GcmTaskService>             service,
                                            final String                                      tag,
                                            final int                                         requiredNetwork,
                                            final Bundle                                      extras,
                                            final Logger                                      logger)
    {
        // Three conditions must all hold: the GCM classes are present and Play Services is usable,
        // the service is declared in the manifest, and background work is enabled in
        // configuration.
        final boolean canUseGCM = canUseGCMNetworkManager(context);
        final boolean enabledInConfig = LocalyticsConfiguration.getInstance().isPlacesBackgroundServiceEnabled();

        // Ensure both that we can use GCM Network Manager, and that the service is allowed to run in the background.
        if (canUseGCM && isServiceInManifest(context, service, logger) && enabledInConfig)
        {
            // setUpdateCurrent(true) replaces any pending task with the same tag instead of
            // queueing a duplicate. The execution window is 0 to 30 seconds from scheduling.
            OneoffTask scheduledTask = new OneoffTask.Builder()
                   .setService(service)
                   .setExecutionWindow(0L, 30L)
                   .setTag(tag)
                   .setUpdateCurrent(true)
                   .setRequiredNetwork(requiredNetwork)
                   .setRequiresCharging(false)
                   .setExtras(extras)
                   .build();

            GcmNetworkManager.getInstance(context).schedule(scheduledTask);
        }
        else
        {
            // The manifest check runs only if canUseGCM is true, and enabledInConfig is read
            // separately. So when GCM works but config is off, the reason reported is the config
            // reason, even if the manifest entry is missing too.
            String failReason = canUseGCM ? (enabledInConfig ? "Service not found in manifest" : "BackgroundService not enabled in localytics.xml") : "GCM not imported or unavailable on this device.";

            logger.log(
                Logger.LogLevel.ERROR,
                String.format("Unable to schedule task %s. Task failed due to %s", tag, failReason));
        }
    }

    /**
     * A wrapper around cancelTask. First checks if play services is available
     * {@link GcmNetworkManager#cancelTask(String, Class)}
     *
     * @param context the context to use.
     * @param tag     the name of the task.
     * @param service the service class to cancel.
     * @param logger  the logger to use to log failure.
     */
    static void cancelBackgroundTask(
                @NonNull                    final Context                           context,
                                            final String                            tag,
                @NonNull                    final Class<? extends GcmTaskService>   service,
                                            final Logger                            logger)
    {
        final boolean enabledInConfig = LocalyticsConfiguration.getInstance().isPlacesBackgroundServiceEnabled();

        // Ensure both that we can use GCM Network Manager, and that the service is allowed to run in the background.
        if (canUseGCMNetworkManager(context) && isServiceInManifest(context, service, logger) && enabledInConfig)
        {
            GcmNetworkManager.getInstance(context).cancelTask(tag, service);
        }
    }

    /**
     * Checks some conditions for Network Manager:
     * 1 - Did we import gcm-network-manager in gradle files?
     * 2 - Does the device have Play Services available?
     *
     * @return whether or not Network Manager can be used.
     */
    private static boolean canUseGCMNetworkManager(Context context)
    {
        // The classpath flag is checked first, so the Play Services API is never called when GCM
        // is absent.
        return GCM_IN_CLASSPATH && isPlayServicesAvailableOnDevice(context);
    }

    /**
     * Checks if Google Play Services is available on the device.
     *
     * @param context the {@link android.content.Context}.
     *
     * @return whether Google Play Services is available.
     */
    private static boolean isPlayServicesAvailableOnDevice(Context context)
    {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Checks whether the indicated service is defined in the manifest.
     *
     * @param context the context to check with.
     * @param service the service to check for.
     * @param logger  the logger to use.
     * @return true if the service is defined, false otherwise.
     */
    @SuppressWarnings("rawtypes")
    private static boolean isServiceInManifest(@NonNull final Context context, @NonNull final Class service, final Logger logger)
    {
        final String canonicalName = service.getCanonicalName();
        // Accepts either an exact manifest declaration of the class or a declared subclass of it,
        // matched by canonical name.
        return ManifestUtil.isServiceInManifest(context, canonicalName, logger) || ManifestUtil.isServiceSubclassedInManifest(context, canonicalName, logger);
    }
}
