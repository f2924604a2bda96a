/*
 * Stateless singleton subtype of PlayerNetworkError, the same instance at every use.
 */
package com.privoza.delta.network.model.shared.item

object UnknownPlayerError : PlayerNetworkError()
