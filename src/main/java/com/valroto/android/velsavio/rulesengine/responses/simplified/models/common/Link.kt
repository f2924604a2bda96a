package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class Link(
    @c_2("destinationPanelId") val destinationPanelId: String? = null,
    @c_2("destinationFilterName") val destinationFilterName: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality with all-null EMPTY, so isEmpty is true only when both fields are null;
     * "" counts as set.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = Link()
    }
}
