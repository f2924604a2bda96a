/*
 * Carries EPG data and patterns for live screens, and can produce a copy limited to chosen
 * networks.
 */
package com.valroto.android.velsavio.rulesengine.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.Patterns

data class SimplifiedGetScreensLiveResponse(
    val epgData: EpgData = EpgData(),
    val patterns : Patterns = Patterns(),
) : EmptyStateInfo, ResponseInterface {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = SimplifiedGetScreensLiveResponse()
    }

    /**
     * Returns a new response and leaves this one unchanged; an empty array yields no networks.
     */
    override fun getNetworks(callSign: Array<String>): SimplifiedGetScreensLiveResponse {
        val networks = epgData.epgNetworks.filter { callSign.contains(it.callSign) }
        // Keeps the original _id and type, so only the network list differs from the source.
        val epgData = EpgData(epgData._id, epgData.type, networks)
        return SimplifiedGetScreensLiveResponse(epgData, patterns)
    }

}
