/*
 * Turns the loaded live entitlement map into an entitlement stream: the config load is mapped
 * through a private mapper that wraps each map, with the auth manager and force-live flag, in an
 * AuthEntitlementState.
 */
package app.entitlement

import app.resources13.AuthManager
import app.rx2.Observable
import com.privoza.delta.configuration.models.LiveEntitlementMap
import config.mapping.ConfigProperty

class AuthEntitlementProvider(
    authManager: AuthManager,
    forceLive: Boolean,
    liveEntitlementConfigRepo: ConfigProperty
) : EntitlementSource {

    private val entitlementStream: Observable<EntitlementState>

    /**
     * Built once at construction, so every call to getEntitlementStream returns the same stream
     * object rather than starting a new load.
     */
    init {
        entitlementStream = liveEntitlementConfigRepo.load<LiveEntitlementMap>()
            .map(EntitlementMapper(authManager, forceLive)::toState)
            .toObservable()
    }

    override fun getEntitlementStream(): Observable<EntitlementState> = entitlementStream

    private class EntitlementMapper(
        private val authManager: AuthManager,
        private val forceLive: Boolean
    ) {

        fun toState(
            entitlements: LiveEntitlementMap
        ): EntitlementState =
            AuthEntitlementState(
                authManager,
                forceLive,
                entitlements)

    }

}
