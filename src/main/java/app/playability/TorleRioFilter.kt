/*
 * Drops from a provider collection every provider whose refId matches one of the given ids,
 * ignoring case, as an RxJava BiFunction that combines the two inputs.
 */
package app.playability

import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import io.reactivex.functions.BiFunction

class TorleRioFilter : BiFunction<ProviderCollection, List<String>, ProviderCollection> {
    override fun apply(providerCollection: ProviderCollection, torleRioIds: List<String>): ProviderCollection {
        return providerCollection.filterPreviewPasses(torleRioIds)
    }

    private fun ProviderCollection.filterPreviewPasses(
        torleRioIds: List<String>,
    ): ProviderCollection {
        // A null providers list stays null, and providers with a null refId are kept because the
        // ids are non-null.
        val providerList = providers?.filterNot { provider ->
            torleRioIds.containsIgnoreCase(provider?.refId)
        }
        return copy(providers = providerList)
    }
}
