/*
 * Describes a call to action with a url, a type and a flag for whether the user may play video.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class VelsaVioCta(
    val example: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val userCanPlayVideo: Boolean? = null,
) : EmptyStateInfo {

    /**
     * This is not a data class, so equality is by reference: only the EMPTY object itself returns
     * true, never another all-null instance.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioCta()
    }
}
