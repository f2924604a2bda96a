package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

/**
 * JvmOverloads gives Java callers a no-argument constructor that yields an instance equal to
 * EMPTY.
 */
data class CatchUpClip @JvmOverloads constructor(
    @c_2("id")
    val id: String? = null
) : EmptyStateInfo{
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = CatchUpClip()
    }
}
