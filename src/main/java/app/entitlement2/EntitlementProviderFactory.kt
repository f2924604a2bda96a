/*
 * Creates an EntitlementProvider from its three arguments, passed through unchanged; each call
 * builds a new instance.
 */
package app.entitlement2

import app.resources13.AuthManager
import config.mapping.ConfigRepository

object EntitlementProviderFactory {
    fun create(dcgConfigRepository: ConfigRepository, authManager: AuthManager, preauthorized: Boolean): EntitlementProvider =
        EntitlementProvider(dcgConfigRepository, authManager, preauthorized)
}
