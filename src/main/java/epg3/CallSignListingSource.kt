/*
 * Produces channel names for the listings stream, labeling each call sign with a display name from
 * the config's call sign mapping. The mapping is read once when observeChannelNames is called, so
 * an existing flow keeps using that same map.
 */
package epg3

import app.di5.Supplier
import app.epg.items.ChannelName
import com.privoza.delta.epg.custom.ListingItem
import config.mapping.AppConfigRepository
import epgsource.ChannelNameSource
import epgsource.ListingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CallSignListingSource(
    private val dcgConfigRepository: Supplier<AppConfigRepository>,
    private val epgListingSource: Supplier<ListingProvider>
) : ChannelNameSource {

    override fun observeChannelNames(): Flow<List<ChannelName>> {
        // Throws a NullPointerException when the config has no mapping. This happens at call time,
        // not when the flow is collected.
        val callSignMapping = dcgConfigRepository.get().config.callSignNameMapping!!
        return epgListingSource.get().observeListings().map { mapCallSignNames(callSignMapping, it) }
    }

    // Falls back to the call sign itself when no display name is configured.
    private fun mapCallSignNames(callSignMapping: Map<String, String>, listings: List<ListingItem>): List<ChannelName> =
        listings.map { listing ->
            val callSign = listing.callSign
            // Each listing yields one entry, and the trailing distinct drops repeats by
            // ChannelName equality, so several listings of one call sign can collapse to one.
            val channelName = callSignMapping[callSign.value]
            // A missing name and a blank name both fall back, giving ChannelName(callSign,
            // callSign).
            if (channelName.isNullOrBlank()) {
                ChannelName(callSign.value, callSign.value)
            } else {
                ChannelName(callSign.value, channelName)
            }
        }.distinct()
}
