/*
 * Turns one API network into a call sign plus a list of wrapped listings, each built with the
 * shared formatter and clock.
 */
package app.epg

import app.epg.items.Clock2
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgNetwork
import java.text.SimpleDateFormat

data class VelsaVioEpgNetworkWrapper(

    val callSign: String?,

    val listings: List<EpgListingWrapper>

) {

    /**
     * Listings keep the API's order; each is created from the listing, its network, the formatter
     * and the clock.
     */
    constructor(network: VelsaVioEpgNetwork, formatter: SimpleDateFormat, dateProvider: Clock2) :
            this(network.callSign, network.epgListings.map { EpgListingWrapper.create(it, network, formatter, dateProvider) })

}
