package com.valroto.android.velsavio.epg.api.client

import android.content.Context
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.epg.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import com.valroto.android.velsavio.epg.api.rulesengine.VelsaVioRulesManager
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.VelsaVioRulesConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.interfaces.VelsaVioObserverInterface
import com.valroto.android.velsavio.epg.api.scheduler.DataChangeScheduler
import com.valroto.android.velsavio.epg.api.utils.Utils
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Interceptor

/**
 * The implementation for [VelsaVioEpgApiInterface].
 * Supports VelsaVio EPG Api operations.
 *
 * @param context An instance of a [Context]. Commonly an application context.
 * @param epgClientConfiguration An instance of a [EpgClientConfiguration] used for the EPG services.
 * @param velsaVioRuleConfiguration An optional instance of [VelsaVioRulesConfiguration] that can be used
 * to allow filtering of certain data coming from the EPG Api
 * like removing certain call signs.
 * @param eventTrackingConfiguration The configuration for event tracking in EPG. It is also passed
 *         to the [VelsaVioRulesManager].
 * @param analyticsClient The analytics client for logging events.
 * @param interceptor An optional interceptor for the HTTP client.
 */
class VelsaVioEpgApiClient internal constructor(
    private val context: Context,
    /** The configuration for this EPG Api client. */
    internal var epgClientConfiguration: EpgClientConfiguration,
    /** The configuration for the rules engine of VelsaVio. */
    private var velsaVioRuleConfiguration: VelsaVioRulesConfiguration? = null,
    /** The configuration set for event tracking. */
    internal var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    /** The analytics client for logging events. */
    analyticsClient: AnalyticsClient? = null,
    /** An optional interceptor for the HTTP client. */
    interceptor: Interceptor? = null
) : BaseApiClient<EpgClientConfiguration>(
    clientConfiguration = epgClientConfiguration,
    analyticsClient = analyticsClient,
    interceptor = interceptor), VelsaVioEpgApiInterface {

    /** The [VelsaVioRulesManager] component that will hold and apply the filtering rules. */
    internal var velsaVioRulesManager: VelsaVioRulesManager

    init {
        // Initialize the VelsaVioRulesManager.
        // Note that the VelsaVioRuleConfiguration is optional, so when it's null use the default configuration.
        velsaVioRulesManager = VelsaVioRulesManager.initialize(
            context,
            velsaVioRuleConfiguration ?: VelsaVioRulesConfiguration(),
            eventTrackingConfiguration
        )
    }

    /** The [VelsaVioObserverInterface] for observing data change in [getScreensLive] request. */
    private var velsaVioObserverScreensLive: VelsaVioObserverInterface? = null

    /** A pending [GetScreensLiveRequest] from the user. */
    private lateinit var pendingRequestGetScreensLive: GetScreensLiveRequest

    /** A pending [HttpRequest] from the user. */
    private lateinit var pendingHttpRequestGetScreensLive: HttpRequest

    /** A pending [VelsaVioResponseCallback] from the user. */
    private lateinit var pendingVelsaVioResponseCallback: VelsaVioResponseCallback<VelsaVioGetScreensLiveResponse>

    /** The temp [SimplifiedGetScreensLiveResponse] for comparing response for every data change schedule. */
    private var tempSimplifiedGetScreensLiveResponse: SimplifiedGetScreensLiveResponse? = null

    /** The scheduler component for observing data change in [getScreensLive] request.  */
    private var velsavioDataChangeScheduler: DataChangeScheduler = DataChangeScheduler(this)

    /**
     * Adapts and prepares [SimplifiedGetScreensLiveResponse] to [VelsaVioGetScreensLiveResponse].
     * When used for the EPG table, also rounds the epg listings airDate to the nearest hour or half hour.
     * @param isUsedForEpgTable Whether the response is used for the EPG table.
     * @param simplifiedGetScreensLiveResponse An instance of [SimplifiedGetScreensLiveResponse] to process.
     * @return A processed instance of [VelsaVioGetScreensLiveResponse].
     */
    private fun adaptAndPrepareResponseSuccess(
        isUsedForEpgTable: Boolean,
        simplifiedGetScreensLiveResponse: SimplifiedGetScreensLiveResponse
    ): VelsaVioGetScreensLiveResponse {
        // The listings are rewritten in place on the adapted object; whether that also touches the
        // simplified response depends on adapt().
        var velsaVioGetScreensLiveResponse = simplifiedGetScreensLiveResponse.adapt()

        if (isUsedForEpgTable) {
            // The pattern writes a literal 'Z' but uses the default time zone, so the parse and
            // the format treat the string as local time. Because both steps use the same zone,
            // only the rounding changes the value. Example: "2024-01-01T10:14:00.000Z" becomes
            // "...T10:00:00.000Z", though the exact rounding lives in
            // Utils.roundToNearestHourOrHalf.
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            for (i in 0 until velsaVioGetScreensLiveResponse.epgData.epgNetworks.size) {
                val velsaVioEpgNetwork = velsaVioGetScreensLiveResponse.epgData.epgNetworks[i]
                for (epgListing1 in velsaVioEpgNetwork.epgListings) {
                    if (epgListing1.airDate != null) {
                        // A string that does not match the pattern makes parse throw
                        // ParseException. That is not a JsonSyntaxException, so the catch in
                        // performGetScreensLiveRequest does not handle it.
                        val date = dateFormat.parse(epgListing1.airDate ?: "")
                        epgListing1.airDate = dateFormat.format(Utils.roundToNearestHourOrHalf(date))
                    }
                }
            }
        }

        return velsaVioGetScreensLiveResponse
    }

    /**
     * Prepares the query parameters needed for a request to the getScreensLive endpoint.
     * @param request The [GetScreensLiveRequest] that will be used to extract the query parameters.
     * @return A [HashMap] with query parameters to be added in the url.
     */
    private fun getScreensLiveRequestQueryParameters(request: GetScreensLiveRequest): HashMap<String, String> {
        val hashMap = HashMap<String, String>()

        // When either date is absent, no dateRange is sent and only the request's own
        // queryParameters are added.
        if (request.endDate == null || request.startDate == null) {
            hashMap.putAll(request.queryParameters)
            return hashMap
        }
        // `dateRange` : range of dates for listings
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Both dates are set at this point. Example output:
        // "2024-01-01T00:00:00.000Z..2024-01-02T00:00:00.000Z".
        val dateString = dateFormat.format(request.startDate!!) + ".." + dateFormat.format(request.endDate!!)
        hashMap["dateRange"] = dateString

        // This runs after dateRange is set, so a "dateRange" key in the caller's parameters
        // overrides the computed range.
        hashMap.putAll(request.queryParameters)

        return hashMap
    }

    /**
     * Checks whether two responses carry the same EPG data.
     * @param oldResponse The previous EmptyStateInfo for comparison.
     * @param newResponse The new EmptyStateInfo for comparison.
     * @return True if new data is the same as old data. Otherwise, False.
     */
    private fun <T: EmptyStateInfo> isSameResponse(
        oldResponse: T? = null,
        newResponse: T? = null
    ): Boolean {
        val gson = Gson()
        // A null or non-screens response is reported as "not the same".
        val oldScreensLiveResponse = oldResponse as? SimplifiedGetScreensLiveResponse ?: return false
        val newScreensLiveResponse = newResponse as? SimplifiedGetScreensLiveResponse ?: return false
        try {
            // Equality is checked on the Gson JSON trees, so two responses count as the same when
            // their serialized fields match, even if they are different object instances. Any
            // serialization error makes the method report "not the same", which leads to a
            // notification.
            val same =
                gson.toJsonTree(oldScreensLiveResponse.epgData).asJsonObject ==
                        gson.toJsonTree(newScreensLiveResponse.epgData).asJsonObject &&
                        gson.toJsonTree(oldScreensLiveResponse.epgData.epgNetworks).asJsonArray ==
                        gson.toJsonTree(newScreensLiveResponse.epgData.epgNetworks).asJsonArray
            return same
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Calls the okHttpRequestExecutor's execute.
     * @param isInternal True when called by the data change scheduler; the observer is then notified instead of the callback.
     */
    private fun performGetScreensLiveRequest(isInternal: Boolean = false) {
        // The endpoint is SCREENS_LIVE even for screen-name requests, so analytics and errors
        // always report this one endpoint.
        val endpoint = EndpointIdentifier.SCREENS_LIVE.toString()

        okHttpRequestExecutor.execute(
            pendingHttpRequestGetScreensLive,
            object : HttpResponseCallback {
                override fun onSuccess(responseItem: ResponseItem) {
                    when (responseItem) {
                        is ResponseItem.StringResponseItem -> {
                            try {
                                // Parse the responseItem.response (which is a JSON string) into a ScreenPanelResponse object
                                val screenPanelResponse: ScreenPanelResponse =
                                    gson.fromJson(responseItem.response, ScreenPanelResponse::class.java)

                                // Apply VelsaVio rules to the parsed response
                                val velsaVioProcessedResponse = if (pendingRequestGetScreensLive.callSigns.isNotEmpty()) {
                                    val simplifiedGetScreensLiveResponse = SimplifiedGetScreensLiveResponse(velsaVioRulesManager.applyRulesToScreensLiveResponse(screenPanelResponse, pendingRequestGetScreensLive.isOverlappingListing).epgData)

                                    val filteredSimplifiedGetScreensLiveResponse =
                                        simplifiedGetScreensLiveResponse.getNetworks(pendingRequestGetScreensLive.callSigns)
                                    filteredSimplifiedGetScreensLiveResponse
                                } else {
                                    SimplifiedGetScreensLiveResponse(velsaVioRulesManager.applyRulesToScreensLiveResponse(screenPanelResponse, pendingRequestGetScreensLive.isOverlappingListing).epgData)
                                }

                                if(isInternal) {
                                    // Only notify the observer when the data has changed.
                                    if(!isSameResponse(tempSimplifiedGetScreensLiveResponse, velsaVioProcessedResponse)) {
                                        velsaVioObserverScreensLive?.onDataChange(adaptAndPrepareResponseSuccess(pendingRequestGetScreensLive.isUsedForEpgTable, velsaVioProcessedResponse))
                                    }
                                }
                                else{
                                    // Adapt the processed response before passing it to the callback
                                    val adaptedProcessedResponse = adaptAndPrepareResponseSuccess(pendingRequestGetScreensLive.isUsedForEpgTable, velsaVioProcessedResponse)

                                    // Handle the success of the response according to base implementation
                                    handleResponseSuccess(
                                        responseItem,
                                        adaptedProcessedResponse,
                                        pendingVelsaVioResponseCallback,
                                        endpoint
                                    )
                                }

                                //save current response for internal dataChange check
                                tempSimplifiedGetScreensLiveResponse = velsaVioProcessedResponse

                            } catch (e: JsonSyntaxException) {
                                // Only JSON parse errors are routed to the callback here. Other
                                // exceptions from the rules engine or from adapting propagate to
                                // the executor.
                                handleNonHttpFailure(e, pendingVelsaVioResponseCallback, endpoint)
                            }
                        }
                        // An empty response is treated as a failure.
                        is ResponseItem.EmptyResponseItem -> {
                            // Empty responses, including those from polls, are reported to the
                            // original callback rather than the observer.
                            handleNonHttpFailure(
                                throwable = IllegalArgumentException("Response for /getScreensLive request should not be empty."),
                                responseCallback = pendingVelsaVioResponseCallback,
                                identifier = endpoint
                            )
                        }
                    }
                }

                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    // HTTP failures are logged to analytics here before the base class handles
                    // them, and they go to the callback even when a poll triggered them.
                    analyticsClient?.logEvent(httpErrorItem)

                    handleHttpResponseFailure(
                        httpErrorItem = httpErrorItem,
                        velsaVioResponseCallback = pendingVelsaVioResponseCallback,
                        identifier = endpoint
                    )
                }

                // Cancellation reports nothing to either the callback or the observer.
                override fun onCancelled() {
                    // DO NOTHING
                }
            })
    }

    override fun getClientConfiguration(): EpgClientConfiguration {
        return epgClientConfiguration
    }

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
        return eventTrackingConfiguration
    }

    override fun getScreensLive(
        request: GetScreensLiveRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<VelsaVioGetScreensLiveResponse>,
        velsaVioObserverInterface: VelsaVioObserverInterface?
    ) {
        // Request, callback and observer are stored in single fields. A second getScreensLive call
        // replaces them for every later poll and for any response still in flight, so only the
        // latest request is ever polled.
        pendingRequestGetScreensLive = request
        pendingVelsaVioResponseCallback = velsaVioResponseCallback
        velsaVioObserverScreensLive = velsaVioObserverInterface

        // An empty screen name selects the live URL; otherwise the name-based URL is used. Both
        // paths build the same headers and query parameters.
        if (request.screenName.isEmpty()) {
            // The Endpoint URL for getScreensLive requests.
            val endpointUrl = epgClientConfiguration.screensLiveUrl

            pendingHttpRequestGetScreensLive = HttpRequest(
                endpointUrl,
                HttpMethod.GET,
                // Request headers.
                getHeaders(pendingRequestGetScreensLive.headers),
                // URL query parameters.
                RequestPayload.UrlQueryParameters(getScreensLiveRequestQueryParameters(pendingRequestGetScreensLive))
            )
        } else {
            // The Endpoint URL for getScreensLiveByName requests.
            // The {SCREEN_NAME} placeholder is replaced with the requested screen name.
            val endpointUrl = epgClientConfiguration.screensNameUrl.replace(
                "{SCREEN_NAME}",
                pendingRequestGetScreensLive.screenName
            )

            pendingHttpRequestGetScreensLive = HttpRequest(
                endpointUrl,
                HttpMethod.GET,
                // Request headers.
                getHeaders(pendingRequestGetScreensLive.headers),
                // URL query parameters.
                RequestPayload.UrlQueryParameters(getScreensLiveRequestQueryParameters(pendingRequestGetScreensLive))
            )
        }

        performGetScreensLiveRequest()
        // The poll is only started when an observer was passed in and no poll is already running,
        // so repeated calls with an observer never start a second scheduler. The first response
        // always goes to the callback; later polled responses go to the observer.
        if (velsaVioObserverScreensLive != null && !velsavioDataChangeScheduler.isRunning()) {
            velsavioDataChangeScheduler.createDataChangeScheduler()
        }
    }

    internal fun onDataChangeScheduler() {
        //perform same request for data change scheduler.
        performGetScreensLiveRequest(true)
    }

    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        this.postRunnableHook = postRunnableHook
    }

    override fun unregisterObserver() {
        velsavioDataChangeScheduler.stopSchedulers()
        // The schedulers are stopped before the observer is cleared. Any poll already in flight
        // still finds a null observer and notifies no one.
        velsaVioObserverScreensLive = null;
    }

    //region Methods for controlling the client after initialization.
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.let { analyticsClient ->
            // Update child event logging.
            analyticsClient.updateEventLogging(eventTrackingConfiguration.eventLogging)
        }
        // Unlike updateEventLogging below, the full configuration update also passes the logging
        // flag on to the rules manager.
        velsaVioRulesManager.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        // This mutates the shared configuration object, which was also handed to the rules manager
        // at init.
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.let { analyticsClient ->
            // Update child event logging.
            analyticsClient.updateEventLogging(eventLogging)
        }
    }

    override fun updateEventLoggingPercentage(eventLoggingPercentage: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = eventLoggingPercentage
        analyticsClient?.let { analyticsClient ->
            analyticsClient.updateEventLoggingPercentage(eventLoggingPercentage)
        }
    }

    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
        analyticsClient?.let { analyticsClient ->
            // Update child session id.
            analyticsClient.updateSessionId(sessionId)
        }
    }

    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
        analyticsClient?.let { analyticsClient ->
            // Update child application id.
            analyticsClient.updateApplicationId(applicationId)
        }
    }

    override fun updateClientConfiguration(clientConfiguration: EpgClientConfiguration) {
        epgClientConfiguration = clientConfiguration
        // Both the local field and the base class copy are updated, so getClientConfiguration and
        // base request building stay in step.
        super.setClientConfiguration(clientConfiguration)
    }

    override fun updateApiKey(apiKey: String?) {
        // These setters mutate the current configuration object in place. A request that is
        // already built keeps the headers and URL it had when it was created.
        epgClientConfiguration.apiKey = apiKey
    }

    override fun updateBaseUrl(baseUrl: String?) {
        epgClientConfiguration.baseUrl = baseUrl
    }

    override fun updateJwtAccessToken(jwtAccessToken: String?) {
        epgClientConfiguration.jwtAccessToken = jwtAccessToken
    }
    //endregion
}
