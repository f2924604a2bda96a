/*
 * Carries the "cms" version string, which Seo reads from its "_versions" key.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Versions(
    @SerializedName("cms") val cms: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Versions()
    }

    /**
     * This is true only when cms is null. A Seo holding this EMPTY instance is still not empty,
     * because Seo.EMPTY keeps versions null.
     */
    override fun isEmpty() = this == EMPTY
}
