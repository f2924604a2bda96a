package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class VideoType(
    @c_2("default") val default: Url? = null,
    @c_2("portrait") val portrait: Url? = null,
    @c_2("portraitHandset") val portraitHandset: Url? = null,
    @c_2("portraitTablet") val portraitTablet: Url? = null,
): EmptyStateInfo {
    /**
     * Data class equality makes this true only when all four URLs are null; any single set URL
     * makes it non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = VideoType()
    }
}
