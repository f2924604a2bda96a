/*
 * Serves as an RxJava BiFunction that combines a provider collection with TorleRio IDs. It returns
 * a copy without the providers whose adobePassId matches any ID, ignoring case.
 */
package com.privoza.delta.authentication.utils

import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection

import io.reactivex.functions.BiFunction

class TempPassProviderFilter : BiFunction<ProviderCollection, List<String>, ProviderCollection> {
    override fun apply(providerCollection: ProviderCollection, torleRioIds: List<String>): ProviderCollection {
        // A null provider list stays null through the safe call, and providers with a null
        // adobePassId never match, so they are kept.
        val providers = providerCollection.providers?.filterNot { provider -> torleRioIds.containsIgnoreCase(provider?.adobePassId) }
        return providerCollection.copy(providers = providers)
    }
}
