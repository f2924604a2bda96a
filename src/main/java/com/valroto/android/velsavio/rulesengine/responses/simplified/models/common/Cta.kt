package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.download.enums.CtaType

import jk0.c_2

data class Cta(
    @c_2("example")
    var example: String? = null,

    @c_2("type")
    var type: CtaType? = null,

    @c_2("url")
    var url: String? = null,

    @c_2("userCanPlayVideo")
    var userCanPlayVideo: Boolean? = null
) : EmptyStateInfo {
    /**
     * Fields are var, so an instance mutated back to all nulls becomes empty again, because
     * equality is rechecked on each call.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Cta()
    }
}
