package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgNetwork
import java.text.SimpleDateFormat

/**
 * Wraps a VelsaVio EPG network, with each of its listings converted to a [VelsaVioEpgListingWrapper].
 */
internal data class VelsaVioEpgNetworkWrapper(
    val callSign: String?,
    val listings: List<VelsaVioEpgListingWrapper>
) {

    /**
     * Each listing is wrapped with its parent network, the shared formatter and the date provider.
     * Listing order is kept.
     */
    constructor(network: VelsaVioEpgNetwork, formatter: SimpleDateFormat, dateProvider: DateProvider) : this(
        network.callSign,
        network.epgListings.map { VelsaVioEpgListingWrapper.wrapListing(it, network, formatter, dateProvider) }
    )
}
