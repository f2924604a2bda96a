/*
 * Exposes the whitelisted provider list from the auth manager as a stream of MvpdProvider values,
 * subscribed on the IO scheduler. Each read of authStatusStream calls fetchWhitelistedProviders
 * again and builds a new chain, and ProvidersMapper converts each emitted ProviderCollection.
 */
package com.privoza.delta.authentication.decorator

import app.resources13.AuthManager
import providers.Provider
import app.provider4.ProviderCollection
import io.reactivex.Observable
import com.privoza.delta.common.scheduler.SchedulerProvider

/**
 * Repository for the Providers Screen.
 */
class AuthProviderRepository(
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider
) : AuthStatusSource {

    /**
     * Gets provider list.
     *
     * @see [ProviderCollection::providers]
     */
    override val authStatusStream: Observable<List<MvpdProvider>>
        get() = authManager.fetchWhitelistedProviders()
            .subscribeOn(schedulerProvider.io())
            .map(ProvidersMapper)

    private object ProvidersMapper : (ProviderCollection) -> List<MvpdProvider> {

        override fun invoke(collection: ProviderCollection): List<MvpdProvider> {
            // A null providers list gives an empty list, and null entries are dropped, so a
            // collection of [null, p] gives one provider.
            return collection.providers
                .orEmpty()
                .mapNotNull { provider: Provider? -> provider?.let(::MvpdProvider) }
        }
    }
}
