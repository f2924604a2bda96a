/*
 * Turns each typed product request into an HTTP GET and passes it to the executor inherited from
 * the base client. The executor also gets a per-endpoint empty response, the caller's callback, an
 * endpoint label and the response class. URLs come from this class's configuration, often by
 * replacing a brace placeholder with a request field and normalizing the result; headers are the
 * request's own map plus values added by addHeaders, which reads the base class's
 * clientConfiguration. Both configuration references start as the same object, and the update
 * methods mutate it in place. pollConfig turns the callback-based getConfig into a suspend call,
 * and pollToGetConfig repeats it as an endless Flow.
 */
package com.valroto.android.velsavio.product.api.client

import android.content.Context

import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.core.response.VelsaVioResponse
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

import java.net.URI
import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.Interceptor

/**
 * The event tracking configuration defaults to EventTrackingConfiguration(true); the analytics
 * client and interceptor are optional and are only forwarded to the base client.
 */
class VelsaVioProductApiClient(
    private val context: Context,
    productClientConfiguration: ProductClientConfiguration,
    internal var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    interceptor: Interceptor? = null
) :  BaseApiClient<ProductClientConfiguration>(productClientConfiguration, analyticsClient, interceptor),
    VelsaVioProductApiInterface {

    /**
     * URL building reads this field, while header building reads the base class's
     * clientConfiguration, so the two must point at the same object to stay consistent.
     */
    internal var productClientConfiguration = productClientConfiguration

    /**
     * Both references are assigned so that URLs and headers come from the new configuration;
     * setting only one would mix the old and new values in the same request.
     */
    override fun updateClientConfiguration(clientConfiguration: ProductClientConfiguration) {
        productClientConfiguration = clientConfiguration
        super.clientConfiguration = clientConfiguration
    }

    override fun getClientConfiguration(): ProductClientConfiguration = productClientConfiguration

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration = eventTrackingConfiguration

    /**
     * Writes into the caller's map and returns that same map, so the request's own headers object
     * is modified. Null configuration values are skipped rather than sent empty, and values
     * written here replace any caller header with the same name. Example: apiKey "k" and a null
     * dma add x-fox-apikey=k and no x-fox-dma.
     */
    private fun addHeaders(additionalHeaders: HashMap<String, String>): Map<String, String> {
        clientConfiguration.apiKey?.let { additionalHeaders["x-fox-apikey"] = it }
        clientConfiguration.dma?.let {
            additionalHeaders["x-fox-dma"] = it
        }
        clientConfiguration.client?.let {
            additionalHeaders["x-fox-client"] = it
        }
        clientConfiguration.cohorts?.let {
            additionalHeaders["x-fox-cohorts"] = it
        }
        clientConfiguration.userDeviceIp?.let {
            additionalHeaders["x-fox-user-device-ip"] = it
        }
        clientConfiguration.jwtAccessToken?.let {
            additionalHeaders["x-fox-userauth"] = it
        }
        clientConfiguration.userLocation?.let {
            additionalHeaders["x-fox-user-location"] = it
        }
        clientConfiguration.experimentGroup?.let {
            additionalHeaders["x-fox-experiment-group"] = it
        }

        // A new random UUID is generated on every call, so reusing the same request object
        // overwrites the previous id instead of repeating it.
        additionalHeaders["x-fox-request-id"] = UUID.randomUUID().toString()

        return additionalHeaders
    }

    /**
     * Used only by getLocation; the extra x-api-key header is added before the common ones, which
     * never write that name.
     */
    private fun addLocationHeaders(additionalHeaders: HashMap<String, String>): Map<String, String> {
        clientConfiguration.locationApiKey?.let {
            additionalHeaders["x-api-key"] = it
        }

        return addHeaders(additionalHeaders)
    }

    /**
     * Replaces the hook held by the base class; being internal, it can be set from anywhere in the
     * module.
     */
    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        this.postRunnableHook = postRunnableHook
    }

    // Calls the action forever, waiting `delay` ms before each call, and emits its non-null results.
    private fun <T> pollingAction(
        delay: Long,
        action: suspend () -> T?
    ): Flow<T> {
        // The flow is cold: nothing runs until it is collected, and it ends only when the
        // collector is cancelled or when the action throws. Spacing counts from the end of each
        // action. With a delay of 1000 and an action taking 200 ms, calls start at about 1000,
        // 2200 and 3400 ms.
        return flow {
            delay(delay)
            var result = action()
            while (true) {
                // A null result is not emitted, but the loop still waits and calls again.
                result?.let {
                    emit(it)
                }
                delay(delay)
                result = action()
            }
        }
    }

    /**
     * Uses the fixed initUrl with no query or body; the request only contributes headers.
     */
    override fun getConfig(
        request: ConfigRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConfigResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = productClientConfiguration.initUrl,
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                ConfigResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.INIT.toString(),
                ConfigResponse::class.java
            )
        )
    }

    override fun getContainerDetail(
        request: ContainerDetailRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ContainerDetailResponse>?
    ) {
        // The placeholder is replaced with the raw request value, and URI.normalize collapses "."
        // and ".." segments, so "a/../b" becomes "b". If the substituted string is not a valid
        // URI, the URI constructor throws URISyntaxException here, before anything is executed,
        // and the callback is not called.
        val httpRequest = HttpRequest(
            url = URI(productClientConfiguration.getContainerDetailUrl.replace("{CONTAINER_URI}", request.containerDetailUri)).normalize().toString(),
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                ContainerDetailResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.CONTAINER_DETAIL.toString(),
                ContainerDetailResponse::class.java
            )
        )
    }

    override fun getDetailPage(
        request: DetailPageRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DetailPageResponse>?
    ) {
        // Same substitute-then-normalize steps as getContainerDetail, using the page's
        // placeholder.
        val httpRequest = HttpRequest(
           url = URI(productClientConfiguration.getDetailPageUrl.replace("{DETAIL_PAGE_URI}", request.pageUri)).normalize().toString(),
           httpMethod = HttpMethod.GET,
           headers = addHeaders(request.headers),
           requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                DetailPageResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.DETAIL_PAGE.toString(),
                DetailPageResponse::class.java
            )
        )
    }

    override fun getEntity(
        request: EntityRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EntityResponse>?
    ) {
        // The URL is fixed, so nothing in the request except its headers affects what is fetched.
        val httpRequest = HttpRequest(
            url = productClientConfiguration.entityUrl,
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                EntityResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.ENTITY.toString(),
                EntityResponse::class.java
            )
        )
    }

    override fun getEpgListings(
        request: EpgListingsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EpgListingsResponse>?
    ) {

        // The call sign is appended directly to the configured URL, with no separator or encoding
        // added here. For example, a URL ending in "/" plus "ABC" gives ".../ABC". Status and size
        // go as query parameters.
        val httpRequest = HttpRequest(
            url = productClientConfiguration.getEpgListingsUrl + request.callSign,
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.UrlQueryParameters(
                mapOf(
                    "status" to request.status,
                    "size" to request.size.toString()
                )
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                EpgListingsResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.EPG_LISTINGS.toString(),
                EpgListingsResponse::class.java
            )
        )
    }

    override fun getExperiments(
        request: ExperimentRequest,
        velsaVioResponseCallback:VelsaVioResponseCallback<ExperimentResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = productClientConfiguration.experimentsUrl,
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                ExperimentResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.INIT.toString(),
                ExperimentResponse::class.java
            )
        )
    }

    override fun getLocation(
        request: LocationRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<LocationResponse>?
    ) {
        val requestPayloadMap = HashMap<String, String>()
        request.zipCode?.let {
            requestPayloadMap["zipCode"] = it
        }
        request.publicIP?.let {
            requestPayloadMap["publicIP"] = it
        }
        request.latitude?.let {
            requestPayloadMap["lat"] = it.toDouble().toString()
        }
        request.longtitude?.let {
            requestPayloadMap["long"] = it.toDouble().toString()
        }

        // Uses addLocationHeaders rather than addHeaders, so this is the only request that carries
        // x-api-key.
        val httpRequest = HttpRequest(
            url = productClientConfiguration.locationUrl,
            httpMethod = HttpMethod.GET,
            headers = addLocationHeaders(request.headers),
            requestPayload = RequestPayload.UrlQueryParameters(requestPayloadMap)
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                LocationResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.LOCATION.toString(),
                LocationResponse::class.java
            )
        )
    }

    override fun getNavigation(
        request: NavigationRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<NavigationResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = URI(productClientConfiguration.getNavigationUrl.replace("{NAVIGATION_URI}", request.navigationUri)).normalize().toString(),
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                NavigationResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.NAVIGATION.toString(),
                NavigationResponse::class.java
            )
        )
    }

    override fun getPage(
        request: PageRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PageResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = URI(productClientConfiguration.getPageUrl.replace("{URI}", request.uri)).normalize().toString(),
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                PageResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.PAGE.toString(),
                PageResponse::class.java
            )
        )
    }

    override fun getSearch(
        request: SearchRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SearchResponse>?
    ) {
        // The fixed keys query, page and size are put in first, and putAll runs afterwards. So
        // additionalParameters win on a clash: {"size" to "50"} replaces request.size.
        val httpRequest = HttpRequest(
            url = URI(productClientConfiguration.getSearchUrl.replace("{SEARCH_URI}", request.searchUri)).normalize().toString(),
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.UrlQueryParameters(
                mutableMapOf(
                    "query" to request.query,
                    "page" to request.page.toString(),
                    "size" to request.size.toString()
                ).apply { putAll(request.additionalParameters) }
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                SearchResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.SEARCH.toString(),
                SearchResponse::class.java
            )
        )
    }

    override fun getWatchPage(
        request: WatchPageRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<WatchPageResponse>?
    ) {
        // Same substitute-then-normalize steps as getContainerDetail, with the watch page
        // placeholder.
        val httpRequest = HttpRequest(
            url = URI(productClientConfiguration.getWatchPageUrl.replace("{WATCH_PAGE_URI}", request.pageUri)).normalize().toString(),
            httpMethod = HttpMethod.GET,
            headers = addHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                WatchPageResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.WATCH_PAGE.toString(),
                WatchPageResponse::class.java
            )
        )
    }

    override suspend fun pollConfig(
        request: ConfigRequest
    ): ConfigResponse {
        // Suspends until getConfig's callback fires once. A success resumes with the response, and
        // a failure rethrows the exception nested inside the failure object. suspendCoroutine does
        // not react to cancellation, so the caller stays suspended until the callback runs.
        return suspendCoroutine { continuation ->
            getConfig(request, object : VelsaVioResponseCallback<ConfigResponse> {
                override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<ConfigResponse>) {
                    continuation.resumeWithException(velsaVioFailure.exception.exception)
                }

                override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<ConfigResponse>) {
                    continuation.resume(velsaVioResponse.response)
                }
            })
        }
    }

    override suspend fun pollToGetConfig(
        request: ConfigRequest,
        interval: Long
    ): Flow<ConfigResponse?> {
        // Any exception from a poll is printed and turned into null, which pollingAction skips. So
        // a failed fetch produces no emission, and polling carries on after the next interval. The
        // interval is in milliseconds, as it goes to delay.
        return pollingAction(interval) {
            try {
                pollConfig(request)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Changes the shared configuration object in place, so requests built later send the new key
     * while both references still point at it. A null value removes the header from later
     * requests.
     */
    override fun updateApiKey(apiKey: String?) {
        productClientConfiguration.apiKey = apiKey
    }

    /**
     * Mutates the current event tracking object; after updateEventTrackingConfiguration swaps it,
     * this call changes the new object instead.
     */
    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
    }

    /**
     * Only the field is changed here; the endpoint URLs used above are read from other
     * configuration properties.
     */
    override fun updateBaseUrl(baseUrl: String?) {
        productClientConfiguration.baseUrl = baseUrl
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
    }

    /**
     * Replaces the whole object, whereas the other event-tracking update methods change fields of
     * whichever object is current at the time.
     */
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
    }

    /**
     * Controls the x-fox-userauth header of later requests; passing null stops it from being sent.
     */
    override fun updateJwtAccessToken(token: String?) {
        productClientConfiguration.jwtAccessToken = token
    }

    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
    }
}
