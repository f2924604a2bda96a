package com.valroto.android.velsavio.core.response

/**
 * Receives the outcome of a VelsaVio request: exactly one of the two methods is called per
 * request, with the response data wrapped in [VelsaVioResponse].
 */
interface VelsaVioResponseCallback<in T : EmptyStateInfo> {

    /**
     * On success.
     *
     * @param velsaVioResponse the status code, response data, identifier and headers
     */
    fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<T>)

    /**
     * On failure.
     *
     * @param velsaVioFailure the error and the identifier of the request
     */
    fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<T>)
}
