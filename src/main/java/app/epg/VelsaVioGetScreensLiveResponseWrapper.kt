/*
 * Wraps a live-screens API response as a list of network wrappers, one for each network in its EPG
 * data, in response order.
 */
package app.epg

import app.epg.items.Clock2
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import java.text.SimpleDateFormat

data class VelsaVioGetScreensLiveResponseWrapper(

    val networks: List<VelsaVioEpgNetworkWrapper>

) {

    /**
     * The formatter and clock are passed unchanged to every network wrapper.
     */
    constructor(response: VelsaVioGetScreensLiveResponse, formatter: SimpleDateFormat, dateProvider: Clock2) :
            this(response.epgData.epgNetworks.map { VelsaVioEpgNetworkWrapper(it, formatter, dateProvider) })

}
