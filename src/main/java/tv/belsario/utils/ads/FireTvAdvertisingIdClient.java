/*
 * Reads the advertising ID and the limit-ad-tracking flag straight from the device's secure
 * settings under the keys "advertising_id" and "limit_ad_tracking", using the application's
 * content resolver. Both getters return "UNKNOWN" instead of throwing, and they log at debug or
 * warning level instead of error.
 */
package tv.belsario.utils.ads;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import tv.belsario.utils.Logger;

public class FireTvAdvertisingIdClient implements AdvertisingIdClientInterface {
    private static final String LOG_TAG = "FireTvAdvertisingIdClient";
    private Context context;

    FireTvAdvertisingIdClient(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public @NonNull String getDeviceIDFA() {
        String advrtId = null;
        try {
            advrtId = Settings.Secure.getString(context.getContentResolver(),
                    "advertising_id");
        } catch (Exception e) {
            Logger.d(LOG_TAG, e.getLocalizedMessage());
        }
        // Covers both a caught exception and a key that is absent, because
        // Settings.Secure.getString returns null for a missing setting.
        if (advrtId == null)
            advrtId = "UNKNOWN";

        Logger.d(LOG_TAG, "Advertising ID = " + advrtId);
        return advrtId;
    }

    @Override
    public @NonNull String getLimitAdTracking() {
        String isLimitAdTrackingEnabled;
        // getInt without a default throws SettingNotFoundException when the key is missing, and
        // the catch turns that into "UNKNOWN". Any nonzero stored value maps to "true", so 1 gives
        // "true" and 0 gives "false".
        try {
            // Returns 0 for false, and 1 for true
            isLimitAdTrackingEnabled = String.valueOf(Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking") != 0);
        } catch (Exception e) {
            Logger.w(LOG_TAG, "Error checking isLimitAdTrackingEnabled" + e.getMessage());
            isLimitAdTrackingEnabled = "UNKNOWN";
        }
        Logger.d(LOG_TAG, "Limit Ad tracking = " + isLimitAdTrackingEnabled);
        return isLimitAdTrackingEnabled;
    }
}
