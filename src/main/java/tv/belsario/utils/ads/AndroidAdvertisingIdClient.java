/*
 * Supplies the advertising ID and the limit-ad-tracking flag as strings by asking Google Play
 * services' AdvertisingIdClient for the advertising-ID info on every call, with nothing cached
 * between calls. Each getter catches any exception, logs it at error level, and returns "UNKNOWN"
 * instead. Each getter also logs the value it returns at verbose level.
 */
package tv.belsario.utils.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import tv.belsario.utils.Logger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising ID through AdvertisingIdClient. Both getters return "UNKNOWN" instead of
 * throwing when the lookup fails.
 */
public class AndroidAdvertisingIdClient implements AdvertisingIdClientInterface {

    private static final String LOG_TAG = "MobileAdvertisingIdClient";
    /**
     * Holds the application context taken in the constructor, so the client never keeps a
     * reference to the shorter-lived Context that was passed in, such as an activity.
     */
    private final Context context;

    // -------------------------------------------------------------------------
    // Interface methods
    @Override
    public @NonNull
    String getDeviceIDFA() {
        String deviceIdfa;
        try {
            // getAdvertisingIdInfo is a blocking lookup. Any exception it throws, including the
            // one raised when it is called on the main thread, lands in the catch below.
            deviceIdfa = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error getting IDFA " + e.getMessage());
            deviceIdfa = "UNKNOWN";
        }
        Logger.v(LOG_TAG, "IDFA = " + deviceIdfa);
        return deviceIdfa;
    }

    @Override
    public @NonNull
    String getLimitAdTracking() {
        String limitAdTracking;
        try {
            // String.valueOf on the boolean gives "true" or "false", so callers can see three
            // values in all, counting "UNKNOWN".
            limitAdTracking = String.valueOf(AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled());
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error checking isLimitAdTrackingEnabled" + e.getMessage());
            limitAdTracking = "UNKNOWN";
        }
        Logger.v(LOG_TAG, "Limit Ad tracking = " + limitAdTracking);
        return limitAdTracking;
    }

    // -------------------------------------------------------------------------
    // Constructors
    AndroidAdvertisingIdClient(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }
}
