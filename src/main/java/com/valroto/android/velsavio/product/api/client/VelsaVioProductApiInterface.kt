/*
 * Declares the product API client contract: read and replace the client and event-tracking
 * configurations, update credentials and identifiers, and fetch each kind of content. Each fetch
 * method takes a request object and an optional callback typed to its matching response, so
 * results come back through the callback rather than as return values. Config alone can also be
 * fetched by suspending calls, either once or repeatedly as a Flow. Some fetch methods declare
 * URISyntaxException, which Java callers must then handle as a checked exception.
 */
package com.valroto.android.velsavio.product.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.product.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.product.api.configuration.ProductClientConfiguration
import com.valroto.android.velsavio.product.api.requests.ConfigRequest
import com.valroto.android.velsavio.product.api.requests.ContainerDetailRequest
import com.valroto.android.velsavio.product.api.requests.DetailPageRequest
import com.valroto.android.velsavio.product.api.requests.EntityRequest
import com.valroto.android.velsavio.product.api.requests.EpgListingsRequest
import com.valroto.android.velsavio.product.api.requests.ExperimentRequest
import com.valroto.android.velsavio.product.api.requests.LocationRequest
import com.valroto.android.velsavio.product.api.requests.NavigationRequest
import com.valroto.android.velsavio.product.api.requests.PageRequest
import com.valroto.android.velsavio.product.api.requests.SearchRequest
import com.valroto.android.velsavio.product.api.requests.WatchPageRequest
import com.valroto.android.velsavio.product.api.responses.ConfigResponse
import com.valroto.android.velsavio.product.api.responses.ContainerDetailResponse
import com.valroto.android.velsavio.product.api.responses.DetailPageResponse
import com.valroto.android.velsavio.product.api.responses.EntityResponse
import com.valroto.android.velsavio.product.api.responses.EpgListingsResponse
import com.valroto.android.velsavio.product.api.responses.ExperimentResponse
import com.valroto.android.velsavio.product.api.responses.LocationResponse
import com.valroto.android.velsavio.product.api.responses.NavigationResponse
import com.valroto.android.velsavio.product.api.responses.PageResponse
import com.valroto.android.velsavio.product.api.responses.SearchResponse
import com.valroto.android.velsavio.product.api.responses.WatchPageResponse
import java.net.URISyntaxException
import kotlinx.coroutines.flow.Flow

interface VelsaVioProductApiInterface {

    fun getClientConfiguration(): ProductClientConfiguration
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * The API key, JWT token and base URL updates accept null, while the session and application
     * ID updates require a non-null string.
     */
    fun updateApiKey(apiKey: String?)
    fun updateJwtAccessToken(token: String?)
    fun updateSessionId(sessionId: String)
    fun updateApplicationId(applicationId: String)
    fun updateBaseUrl(baseUrl: String?)
    fun updateClientConfiguration(clientConfiguration: ProductClientConfiguration)
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)
    fun updateEventLogging(eventLogging: Boolean)
    /**
     * Takes a Float; EventTrackingConfiguration defaults this value to 0.01f when none is given.
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * Every callback parameter is nullable, so callers may pass null for any fetch; the interface
     * itself does not say what happens to the result then.
     */
    fun getConfig(request: ConfigRequest, velsaVioResponseCallback: VelsaVioResponseCallback<ConfigResponse>?)
    fun getLocation(request: LocationRequest, velsaVioResponseCallback: VelsaVioResponseCallback<LocationResponse>?)
    @Throws(URISyntaxException::class)
    fun getNavigation(request: NavigationRequest, velsaVioResponseCallback: VelsaVioResponseCallback<NavigationResponse>?)
    @Throws(URISyntaxException::class)
    fun getPage(request: PageRequest, velsaVioResponseCallback: VelsaVioResponseCallback<PageResponse>?)
    @Throws(URISyntaxException::class)
    fun getDetailPage(request: DetailPageRequest, velsaVioResponseCallback: VelsaVioResponseCallback<DetailPageResponse>?)
    @Throws(URISyntaxException::class)
    fun getContainerDetail(request: ContainerDetailRequest, velsaVioResponseCallback: VelsaVioResponseCallback<ContainerDetailResponse>?)
    @Throws(URISyntaxException::class)
    fun getSearch(request: SearchRequest, velsaVioResponseCallback: VelsaVioResponseCallback<SearchResponse>?)
    @Throws(URISyntaxException::class)
    fun getWatchPage(request: WatchPageRequest, velsaVioResponseCallback: VelsaVioResponseCallback<WatchPageResponse>?)
    fun getEpgListings(request: EpgListingsRequest, velsaVioResponseCallback: VelsaVioResponseCallback<EpgListingsResponse>?)
    fun getEntity(request: EntityRequest, velsaVioResponseCallback: VelsaVioResponseCallback<EntityResponse>?)

    fun getExperiments(request: ExperimentRequest, velsaVioResponseCallback: VelsaVioResponseCallback<ExperimentResponse>?)

    /**
     * Suspends while polling the config at the given interval and returns Flow.
     */
    suspend fun pollToGetConfig(request: ConfigRequest, interval: Long): Flow<ConfigResponse?>
    /**
     * Unlike pollToGetConfig, this returns one non-null ConfigResponse from a single suspending
     * call instead of a Flow of nullable values.
     */
    suspend fun pollConfig(request: ConfigRequest): ConfigResponse
}
