/*
 * Holds the associatedAdvice and obligations lists of a JSON response, and reports emptiness by
 * comparing the whole instance against one built from defaults.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.auth.api.responses.models.Advice
import com.valroto.android.velsavio.auth.api.responses.models.Obligation
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ConcurrencyMonitoringResponse(

        @field:SerializedName("associatedAdvice")
        val associatedAdvices: List<Advice>? = emptyList(),

        @field:SerializedName("obligations")
        val obligations: List<Obligation>? = emptyList()
) : EmptyStateInfo {
    /**
     * Data-class equality compares both lists by content, so an empty list of any type matches
     * EMPTY, but a null list does not.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ConcurrencyMonitoringResponse()
    }
}
