/*
 * Gathers ad analytics parameters from AdData into a string map. fillDefaults writes seven fixed
 * keys through fillValue, which computes each value with a text fallback and stores it with put.
 * The map then returns itself for chaining. The authentication state also depends on the TVE
 * feature flag from the static reader.
 */
package app.ads

import ads.AdData
import app.analytics3.AnalyticsTracker
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader

class AdParamsMap(private val adData: AdData) : HashMap<String, String>() {

    /**
     * Returns what put returns, the value previously stored under the key, and returns null
     * without touching the map for unknown keys.
     */
    private fun fillValue(key: String): String? {
        val value = when (key) {
            "video.adtitle" -> adData.adTitle() ?: "no ad title"
            "video.adpodposition" -> adData.adPodPosition() ?: "no adpodposition"
            "video.adpodinposition" -> {
                // For example, pod position "2" with index 3 gives "2:ad_3". If either is null,
                // the fallback text is used.
                if (adData.adPodPosition() != null && adData.adIndex() != null) {
                    "${adData.adPodPosition()}:ad_${adData.adIndex()}"
                } else "no adpodinposition"
            }
            "video.adtype" -> if (adData.isTrueX()) "truex" else "standard"
            "video.advertiser" -> adData.advertiser()?.takeIf { it.isNotEmpty() } ?: "no advertiser name"
            "page.buildVersion" -> AnalyticsTracker.getUserAgent()
            "page.authentication_state" -> {
                val isTVE = StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                // With the flag off, the value is "not authenticated" whatever adData reports.
                if (isTVE) {
                    when (adData.isAuthenticated()) {
                        true -> "authenticated"
                        false -> "not authenticated"
                    }
                } else {
                    "not authenticated"
                }
            }
            else -> return null
        }

        // A repeated fillDefaults call overwrites each key with a freshly computed value.
        return put(key, value)
    }

    fun fillDefaults(): AdParamsMap {
        fillValue("video.adtitle")
        fillValue("video.adtype")
        fillValue("video.advertiser")
        fillValue("video.adpodposition")
        fillValue("video.adpodinposition")
        fillValue("page.buildVersion")
        fillValue("page.authentication_state")

        return this
    }
}
