/*
 * Answers connection checks by asking the cast gateway whether cast is available.
 */
package cast.config

import cast3.CastGatewayImpl

internal class CastManager(private val castGateway: CastGatewayImpl) : ConnectionProvider {

    override fun isConnected() = castGateway.isCastAvailable()
}
