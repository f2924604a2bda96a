package com.valroto.android.velsavio.common.http.listeners

import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

/**
 * Every method has an empty default, so callers override only the outcomes they handle.
 */
interface HttpResponseCallback {
    /**
     * On success.
     *
     * @param response the response
     */
    fun onSuccess(response: ResponseItem) {}

    /**
     * On failure.
     *
     * @param httpErrorItem the error
     */
    fun onFailure(httpErrorItem: VelsaVioErrorItem) {}

    /**
     * On cancelled.
     */
    fun onCancelled() {}
}
