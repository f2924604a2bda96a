/*
 * Wraps a list of base ids that has no SerializedName, so Gson matches it by property name.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioContentSkus(
    val baseIds: List<String>? = null,
) : EmptyStateInfo {

    /**
     * A null list matches EMPTY, but an empty list does not, since it is not equal to null.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioContentSkus()
    }
}
