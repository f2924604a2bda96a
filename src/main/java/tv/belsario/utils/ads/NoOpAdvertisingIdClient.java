/*
 * Answers both advertising-ID queries with the constant "UNKNOWN" without any lookup or logging.
 * That is the same value the other clients return when their lookup fails.
 */
package tv.belsario.utils.ads;

import androidx.annotation.NonNull;

public class NoOpAdvertisingIdClient implements AdvertisingIdClientInterface {

    // -------------------------------------------------------------------------
    // Interface methods
    @Override
    public @NonNull
    String getDeviceIDFA() {
        String deviceIdfa = "UNKNOWN";
        return deviceIdfa;
    }

    @Override
    public @NonNull
    String getLimitAdTracking() {
        String limitAdTracking = "UNKNOWN";
        return limitAdTracking;
    }

    // -------------------------------------------------------------------------
    // Constructors
    NoOpAdvertisingIdClient() {
    }
}
