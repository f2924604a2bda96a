/*
 * Builds the list of MVPD providers offered for sign-in. fetchProfiles first awaits the sign-in
 * template built from the app config, then fetches every provider from the provider source, maps
 * each one, and keeps only those whose adobePassId appears in the template's supportedProviders.
 * refreshProfiles only triggers a provider fetch and discards the result.
 */
package app.welcome3

import app.data.CoroutineRepository
import app.di5.Supplier
import app.screenpanel.MvpdAppSignInTemplateAdapter
import app.subscription.DomainMvpdProviderList
import config.mapping.AppConfigRepository
import kotlinx.coroutines.rx2.await
import mvpd.MvpdProviderSource
import mvpdmapping.ProviderMapper
import com.privoza.delta.entity.Data as Result

class ChannelEntitlementRepository(
    private val dcgConfigRepository: Supplier<AppConfigRepository>,
    private val mvpdProviderSource: Supplier<MvpdProviderSource>
) : CoroutineRepository {

    override suspend fun fetchProfiles(): Result<DomainMvpdProviderList> {

        // Awaits the template stream through Rx await, so an error there is thrown from
        // fetchProfiles instead of being returned as a Result failure.
        val template = MvpdAppSignInTemplateAdapter.create(dcgConfigRepository.get())
            .observeTemplate().await()

        val supportedMvpdList = template.supportedProviders

        // Mapping has to come before filtering because the match uses the mapped adobePassId. An
        // empty supportedProviders list therefore yields an empty provider list that is still
        // reported as Success.
        val providers = mvpdProviderSource
            .get()
            .fetchProviders()
            .map { provider ->
                ProviderMapper.map(provider)
            }.filter { provider ->
                supportedMvpdList.contains(provider.adobePassId)
            }

        return Result.Success(DomainMvpdProviderList(providers))

    }

    override suspend fun refreshProfiles(): Result<Unit> {
        // The fetched list is dropped, so Success is returned whenever fetchProviders returns
        // without throwing.
        mvpdProviderSource.get().fetchProviders()
        return Result.Success(Unit)
    }
}
