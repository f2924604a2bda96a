package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import java.text.SimpleDateFormat

/**
 * Wraps a VelsaVio live screens response, with each of its EPG networks converted to a [VelsaVioEpgNetworkWrapper].
 */
internal data class VelsaVioGetScreensLiveResponseWrapper(
    val networks: List<VelsaVioEpgNetworkWrapper>
) {

    /**
     * Networks keep the response's order. All listings are converted eagerly here, at construction
     * time.
     */
    constructor(response: VelsaVioGetScreensLiveResponse, formatter: SimpleDateFormat, dateProvider: DateProvider) : this(
        response.epgData.epgNetworks.map { network -> VelsaVioEpgNetworkWrapper(network, formatter, dateProvider) }
    )
}
