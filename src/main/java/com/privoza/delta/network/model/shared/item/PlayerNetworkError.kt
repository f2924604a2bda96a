/*
 * Sealed base that makes player network errors throwable exceptions.
 */
package com.privoza.delta.network.model.shared.item

sealed class PlayerNetworkError : Exception()
