package app.playback.preplay

import android.content.Context
import app.features.FeatureKey
import app.flags.FeatureFlagReader
import app.logging.Logger2
import com.privoza.delta.inject.ProfileComponentAccess
import com.google.android.gms.common.h_2
import com.google.android.gms.common.i_2
import java.io.IOException
import lv0.v_2
import uf0.a_2

class AdvertisingIdProvider(
    context: Context,
    private val fallbackAdId: String = ""
) : AdvertisingIdSource {

    private val appContext: Context = context.applicationContext
    /**
     * Resolved once at construction, so the flag reader comes from the profile component current
     * at that time.
     */
    private val featureFlagReader: FeatureFlagReader = ProfileComponentAccess.from(context).featureFlagReader

    override fun getAdvertisingId(): v_2<String> {
        // With ads turned off the platform advertising id is never queried.
        if (!featureFlagReader.isEnabled(FeatureKey.ENABLE_ADS)) {
            return v_2.v(fallbackAdId)
        }
        // The lookup runs lazily inside v_2.t, so it happens on whatever thread the result is
        // consumed on.
        return v_2.t {
            // Each failure is logged and mapped to the fallback id, so this never emits an error
            // for these three exception types.
            return@t try {
                val adInfo = a_2.a(appContext)
                // Limited ad tracking falls back to the default id
                if (adInfo.b()) fallbackAdId else adInfo.a() ?: fallbackAdId
            } catch (e: IOException) {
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
