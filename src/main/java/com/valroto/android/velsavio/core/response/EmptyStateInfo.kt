package com.valroto.android.velsavio.core.response

/**
 * Implemented by every response model, so a response can tell whether it holds any data.
 */
interface EmptyStateInfo {

    /**
     * True when the response holds no data, usually when it equals the type's all-null EMPTY
     * instance.
     */
    fun isEmpty(): Boolean
}
