/*
 * Reads the device's advertising ID and limit-ad-tracking flag through the Google Play services
 * AdvertisingIdClient, turning each result into a String and falling back to "UNKNOWN" whenever
 * the lookup throws. Each getter queries Play services afresh, so nothing is cached between calls.
 */
package tv.belsario.utils.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import tv.belsario.utils.Logger;

public class MobileAdvertisingIdClient implements AdvertisingIdClientInterface {

    private static final String LOG_TAG = "MobileAdvertisingIdClient";

    private final Context context;

    MobileAdvertisingIdClient (@NonNull Context context) {
        // Keeps the application context rather than the caller's, so holding this client does not
        // tie it to an activity's lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    @NonNull
    public String getLimitAdTracking() {

        String limitAdTracking;
        try {
            // String.valueOf turns the boolean into "true" or "false", so callers receive one of
            // three strings, counting the "UNKNOWN" fallback.
            limitAdTracking = String.valueOf(AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled());
        } catch (Exception e) {
            // TODO - distinguish between play store not installed or Limit ad tracking not enabled
            Logger.e(LOG_TAG, "Error checking isLimitAdTrackingEnabled" + e.getMessage());
            limitAdTracking = "UNKNOWN";
        }
        Logger.v(LOG_TAG, "Limit Ad tracking = " + limitAdTracking);

        return limitAdTracking;
    }

    @Override
    @NonNull
    public String getDeviceIDFA() {
        String idfa;

        try {
            idfa = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error getting IDFA " + e.getMessage());
            idfa = "UNKNOWN";
        }

        Logger.v(LOG_TAG, "IDFA = " + idfa);

        return idfa;
    }
}
