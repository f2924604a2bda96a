package com.privoza.delta.network.endpoints

/**
 * Holder of the response to a request
 * @param response Object of the response.
 * @param endpoint The endpoint which this response came from.*/
data class EndpointResponse(val response: Any?, val endpoint: Endpoint)
