package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Each field defaults to null, so an absent key leaves that value unset.
 */
data class Metadata(
    @c_2("configurationId") val configurationId: String? = null,
    @c_2("resultSetId") val resultSetId: String? = null,
    @c_2("sourceId") val sourceId: String? = null,
    @c_2("modelId") val modelId: String? = null,
    @c_2("requestId") val requestId: String? = null,
) : EmptyStateInfo {
    /**
     * True only when every field is null, since the comparison uses generated equals against
     * EMPTY.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = Metadata()
    }
}
