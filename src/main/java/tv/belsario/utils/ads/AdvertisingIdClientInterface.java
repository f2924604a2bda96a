/*
 * Contract for reading the device advertising ID and limit-ad-tracking value as non-null strings;
 * both interface constants hold UNKNOWN.
 */
package tv.belsario.utils.ads;

import androidx.annotation.NonNull;

public interface AdvertisingIdClientInterface {

    String idfa = "UNKNOWN";
    String limitAdTracking = "UNKNOWN";

    @NonNull
    String getDeviceIDFA();

    @NonNull
    String getLimitAdTracking();

}
