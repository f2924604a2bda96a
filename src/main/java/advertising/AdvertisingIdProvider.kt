/*
 * Looks up the device advertising id through Google Play services, but only when the ads feature
 * flag allows it, and reduces every outcome to a plain string. A limited-tracking setting or any
 * of the three caught lookup exceptions collapses to null inside the try expression; the null is
 * then turned into the returned value.
 */
package advertising

import android.content.Context
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import logging.Logger2
import java.io.IOException
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider(
    private val appContext: Context,
    private val featureFlagReader: FeatureFlagReader,
) : AdvertisingIdSource {

    // Falls back to an empty id when ads are disabled, tracking is limited or the lookup fails.
    override suspend fun getAdvertisingId(): String {
        // The flag is checked before any Play services call, so with ads off no lookup is
        // attempted at all.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) return ""

        val advertisingId: String? = try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            // Limited tracking is handled like a failure: the id inside the info object is
            // discarded, not returned.
            if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                Logger2.tag("GAdvertising").log("Error getting Advertising Id, using default value: ")
                null
            } else {
                // Whatever id the info object holds passes through unchanged; a null id still ends
                // up empty through orEmpty below.
                advertisingIdInfo.id.also {
                    Logger2.tag("GAdvertising").log("Advertising Id found: $it")
                }
            }
        } catch (e: IOException) {
            // Only these three exception types are caught; any other exception from the lookup
            // propagates to the caller.
            Logger2.tag("GAdvertising").logError(e, "Error getting Advertising Id")
            null
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger2.tag("GAdvertising").logError(e, "Error getting Advertising Id")
            null
        } catch (e: GooglePlayServicesRepairableException) {
            Logger2.tag("GAdvertising").logError(e, "Error getting Advertising Id")
            null
        }
        return advertisingId.orEmpty()
    }

    companion object
}
