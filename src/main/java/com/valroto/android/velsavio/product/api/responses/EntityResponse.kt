package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonField

data class EntityResponse(
    @JsonField("status") val status: Boolean? = null,
    @JsonField("data") val data: Entity? = null,
) : EmptyStateInfo {

    /**
     * True only when both status and data are null, by data class equality.
     */
    override val isEmpty: Boolean get() = this == EMPTY


    companion object {
        val EMPTY = EntityResponse()
    }
}
