/*
 * Groups EPG networks under an id and a type, and reports itself empty when it still equals the
 * defaults.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioEpgData(
    var _id: String? = null,
    var type: String? = null,
    var epgNetworks: List<VelsaVioEpgNetwork> = emptyList(),
) : EmptyStateInfo {

    /**
     * Equality reads the var properties at call time: null id and type with no networks match
     * EMPTY, and adding one network makes this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioEpgData()

    }


}
