package com.valroto.android.velsavio.iap.api.callbacks

/**
 * Single final callback; no further responses follow onComplete.
 */
interface VelsaVioCompleteCallback<T> {
    /**
     * Final response with no callbacks to follow
     * @param response Response from VelsaVio
     */
    fun onComplete(response: T)
}
