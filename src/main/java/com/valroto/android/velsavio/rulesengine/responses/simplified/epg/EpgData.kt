/*
 * Models an EPG payload of an id, a type and its networks, with an all-defaults empty check.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.epg

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class EpgData(
    var _id: String? = null,
    var type: String? = null,
    var epgNetworks: List<EpgNetwork> = emptyList(),
) : EmptyStateInfo {
    /**
     * Data-class equality: true only when _id and type are null and epgNetworks is empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = EpgData()
    }
}
