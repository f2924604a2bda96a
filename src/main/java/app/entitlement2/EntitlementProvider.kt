/*
 * Maps the config stream to a LiveEntitlementMap and builds an AuthEntitlementProvider from it,
 * the auth manager and the preauthorized flag, exposed as presenter.
 */
package app.entitlement2

import app.entitlement.AuthEntitlementProvider
import app.resources13.AuthManager
import com.privoza.delta.configuration.models.LiveEntitlementMap
import config.mapping.ConfigRepository
import config.mapping.mapTo

class EntitlementProvider(dcgConfigRepository: ConfigRepository, authManager: AuthManager, preauthorized: Boolean) {
    /**
     * Declaration order matters: entitlementMap must initialize before presenter, which reads it
     * during construction.
     */
    private val entitlementMap = dcgConfigRepository.configSingle.mapTo(LiveEntitlementMap::class.java)

    val presenter = AuthEntitlementProvider(
        authManager = authManager,
        preauthorized = preauthorized,
        purchaseConfig = entitlementMap
    )
}
