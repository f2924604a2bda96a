/*
 * Checks a profile's status over the network, using endpoints and an API key read from the config
 * repository. Each check reloads the config and builds the profile API's URLs and an x-api-key
 * header. If no status endpoint is configured, it emits a status of false without calling the
 * service. Otherwise it calls the profile API service. All three dependencies come through
 * suppliers and are resolved when a check runs, not at construction.
 */
package app.profile

import android.content.res.Resources
import app.config5.ApiKeyResolver
import app.di5.Supplier
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.profile.ProfileApiService
import config.mapping.ConfigRepository
import devices.ProfileStatus
import io.reactivex.Single

class ProfileStatusRepository(
    private val lazyResources: Supplier<Resources>,
    private val lazyProfileApiService: Supplier<ProfileApiService>,
    private val lazyDcgConfigRepository: Supplier<ConfigRepository>
) : ProfileStatusChecker {

    /**
     * Resolved settings for one check. The headers are sent with the status request.
     */
    private data class ProfileApi(
        val headers: Map<String, String>,
        private val favoritesEndpoint: String,
        val statusEndpoint: String
    )

    override fun checkProfileStatus(profileId: String?): Single<ProfileStatus> =
        getEndpointConfigSingle()
            .flatMap { endpointConfig ->
                when {
                    endpointConfig.statusEndpoint.isEmpty() -> Single.just(ProfileStatus(false))
                    else -> getProfileApiService().checkProfileStatus(
                        endpointConfig.statusEndpoint,
                        endpointConfig.headers,
                        profileId
                    )
                }
            }

    private fun getEndpointConfigSingle() =
        getConfigRepository().getConfigSingle()
            .map {
                createEndpointConfig(it)
            }

    private fun createEndpointConfig(config: DcgConfig): ProfileApi {
        // Precondition: the config must define a "profile" api. Otherwise !! throws inside map,
        // and the Single returned by checkProfileStatus fails with that error.
        val api = config.getApi("profile")!!
        val baseUrl = api.baseUrl
        val favoritesUrl = api.getEndpoint("favorites")
            .getFullUrl(baseUrl)
        val statusUrl = api.getEndpoint("status")
            .getFullUrl(baseUrl)
        // The key resolver needs both the config and the app resources. Its key is the only header
        // sent.
        val apiKeyResolver = ApiKeyResolver(config, resources)
        val headers =
            mapOf("x-api-key" to apiKeyResolver.getApiKey(api))

        return ProfileApi(headers, favoritesUrl, statusUrl)
    }

    private val resources: Resources
        get() = lazyResources.get()

    private fun getProfileApiService() = lazyProfileApiService.get()

    private fun getConfigRepository() = lazyDcgConfigRepository.get()

}
