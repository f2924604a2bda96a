/*
 * Acts as a Kotlin property delegate that supplies an async auth status repository. It maps the
 * config from dcgConfigRepository to a LiveEntitlementMap repository and passes that into
 * AsyncAuthManagerAuthStatusRepository once, at construction. Every read returns that same
 * instance.
 */
package com.privoza.delta.authentication.repository.delegate

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.repository.AsyncAuthManagerAuthStatusRepository
import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.mapTo

import kotlin.reflect.KProperty

class AsyncAuthStatusRepositoryDelegate(
        dcgConfigRepository: DcgConfigRepository,
        authManager: AuthManager,
        tveEnabled: Boolean) {

    /**
     * Declared before repository because initializers run top to bottom and repository reads this
     * value.
     */
    private val liveEntitlementsRepo: ConfigItemRepository<LiveEntitlementMap> =
            dcgConfigRepository.config.mapTo(LiveEntitlementMap::class.java)

    val repository: AsyncAuthManagerAuthStatusRepository =
            AsyncAuthManagerAuthStatusRepository(authManager, tveEnabled, liveEntitlementsRepo)

    /**
     * Lets a property be declared with by, returning the single instance typed as the interface
     * and ignoring thisRef and property.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): AsyncAuthStatusRepository = repository
}
