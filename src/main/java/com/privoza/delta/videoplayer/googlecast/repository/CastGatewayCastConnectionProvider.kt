/*
 * Answers the connection check from CastGateway's castConnected, which asks the facade whether a
 * cast session is active.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import androidx.annotation.MainThread
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway

internal class CastGatewayCastConnectionProvider(
    private val castGateway: CastGateway
) : CastConnectionProvider {

    @MainThread
    override fun isCastConnected(): Boolean {
        return castGateway.castConnected
    }
}
