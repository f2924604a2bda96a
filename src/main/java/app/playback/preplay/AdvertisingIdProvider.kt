/*
 * Supplies the device advertising id as a Single, returning the fallback id directly when the
 * ENABLE_ADS flag is off. Otherwise it queries the Play services advertising id client, and
 * opt-out or any of the caught failures degrades to the fallback instead of an error.
 */
package app.playback.preplay

import android.content.Context
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.Logger2
import com.privoza.delta.inject.ProfileComponentAccess
import com.google.android.gms.common.h_2
import com.google.android.gms.common.i_2
import java.io.IOException
import io.reactivex.Single
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider(
    context: Context,
    private val fallbackAdId: String = ""
) : AdvertisingIdSource {

    private val appContext: Context = context.applicationContext
    /**
     * Resolved once at construction from the profile component reached through the given context.
     */
    private val featureFlagReader: FeatureFlagReader = ProfileComponentAccess.from(context).featureFlagReader

    override fun getAdvertisingId(): Single<String> {
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) {
            return Single.just(fallbackAdId)
        }
        // The lookup runs lazily inside Single.fromCallable, so it happens on whatever thread the result is
        // consumed on.
        return Single.fromCallable {
            return@fromCallable try {
                // Blocking call; a null id is replaced by the fallback as well.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                // Limited ad tracking falls back to the default id
                if (adInfo.isLimitAdTrackingEnabled) fallbackAdId else adInfo.id ?: fallbackAdId
            } catch (e: IOException) {
                // Each of the three catches logs under the same tag and returns the fallback, so
                // these exceptions never reach the Single as errors.
                Logger2.tag("GAdvertising").error(e, "Error getting Advertising Id")
                fallbackAdId
            } catch (e: h_2) {
                Logger2.tag("GAdvertising").error(e, "Error getting Advertising Id")
                fallbackAdId
            } catch (e: i_2) {
                Logger2.tag("GAdvertising").error(e, "Error getting Advertising Id")
                fallbackAdId
            }
        }
    }
}
