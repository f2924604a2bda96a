/*
 * Wraps a consumer of EndpointResponse so it accepts raw results of any type R, pairing each
 * result with the endpoint given at construction before passing it on.
 */
package com.privoza.delta.network.adapter

import com.privoza.delta.network.endpoints.Endpoint
import com.privoza.delta.network.endpoints.EndpointResponse

import io.reactivex.functions.Consumer

/**
 * Consumer implementation that converts the internal consumer of request responses
 * */
class EndpointResponseConsumerAdapter<R>(private val consumerToAdapt: Consumer<EndpointResponse>,
    private val endpoint: Endpoint) : Consumer<R> {

  override fun accept(r: R) {
    val response = EndpointResponse(r, endpoint)
    consumerToAdapt.accept(response)
  }
}
