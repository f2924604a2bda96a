/*
 * Shows a short toast listing which ads carry an ad extension, only while the
 * "vastAdNotifications" feature flag is on. The VOD and live entry points each flatten ads across
 * all breaks into one list before indexing, then hand the positions to showToast, which picks the
 * message.
 */
package com.privoza.delta.videoplayer

import android.content.Context
import android.widget.Toast
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.videoplayer.model.vdms.AdGroup
import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse

internal class VastAdNotifier(private val context: Context) {

    fun notifyVastAdsForVOD(adGroup: AdGroup) {
        if (DcgFeatureFlags.getFlag("vastAdNotifications")) {
            // Positions count across breaks: breaks of 2 and 3 ads with an extension on the second
            // ad of the second break give [3].
            val ads = adGroup.breaks.flatMap { it.ads }

            val adIndices = ads.mapIndexedNotNull { index, ad ->
                if (ad.adExtension != null) {
                    index
                } else null
            }

            showToast(adIndices)
        }
    }

    fun notifyVastAdsForLive(adBreaks: List<UplynkPingResponse.PingAdBreak>?) {
        if (DcgFeatureFlags.getFlag("vastAdNotifications")) {
            // A null list yields no ads; breaks whose adsList is null are dropped before
            // flattening.
            val ads = adBreaks.orEmpty().mapNotNull { it.adsList }.flatten()
            val adIndices = ads.mapIndexedNotNull { index, ad ->
                if (ad.adExtension != null) {
                    index
                } else null
            }

            showToast(adIndices)
        }
    }

    private fun showToast(adIndices: List<Int>) {
        // An empty list still shows a toast; a non-empty one prints via List.toString, e.g. "[0,
        // 3]".
        if (adIndices.isNotEmpty()) {
            Toast.makeText(context, "VAST Ads at Positions: $adIndices", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "No Vast Ads In Pod", Toast.LENGTH_SHORT).show()
        }
    }
}
