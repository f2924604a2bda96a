/*
 * Wraps EPG data in a response that counts as empty only when it equals EMPTY, a default-built
 * instance, under data-class equality of its epgData.
 */
package com.valroto.android.velsavio.epg.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgData

data class VelsaVioGetScreensLiveResponse(
    val epgData: VelsaVioEpgData = VelsaVioEpgData()
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioGetScreensLiveResponse()
    }
}
