/*
 * Wraps the live entitlement configuration in an Observable of auth status repositories. It builds
 * one AuthManagerAuthStatusRepository for each configuration value the config repository yields,
 * and each of them shares the same auth manager and TVE flag.
 */
package com.privoza.delta.authentication.repository

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.configuration.repository.ConfigItemRepository

import io.reactivex.Observable

class AsyncAuthManagerAuthStatusRepository(authManager: AuthManager,
                                           tveEnabled: Boolean,
                                           liveEntitlementConfigRepo: ConfigItemRepository<LiveEntitlementMap>
) : AsyncAuthStatusRepository {
    /**
     * The explicit type argument on map widens each result to the interface type, so the stream
     * matches the declared property type.
     */
    override val authStatusRepository: Observable<AuthStatusRepository> =
            liveEntitlementConfigRepo
                    .getConfiguration()
                    .map<AuthStatusRepository> { AuthManagerAuthStatusRepository(authManager, tveEnabled, it) }
                    .toObservable()
}
