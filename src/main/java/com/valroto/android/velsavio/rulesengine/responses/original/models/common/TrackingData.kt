package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * A missing "properties" key leaves properties null, which matches EMPTY.
 */
data class TrackingData(
        @c_2("properties") val properties: Properties? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = TrackingData()
    }

    /**
     * Any non-null properties value, even an empty one, makes this non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
