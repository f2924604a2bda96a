package com.valroto.android.velsavio.auth.api.client

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.auth.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.auth.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.auth.api.concurrencymonitoring.VelsaVioHeartbeatJobService
import com.valroto.android.velsavio.auth.api.concurrencymonitoring.VelsaVioHeartbeatUtil
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.velsavio.auth.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeTorleRioRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.AnonymousLoginRequest
import com.valroto.android.velsavio.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.velsavio.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.velsavio.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.MvpdsRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.UpgradeJwtRequest
import com.valroto.android.velsavio.auth.api.requests.UserMetadataRequest
import com.valroto.android.velsavio.auth.api.responses.AccountRegCodeResponse
import com.valroto.android.velsavio.auth.api.responses.AdobeRegCodeResponse
import com.valroto.android.velsavio.auth.api.responses.AnonymousLoginResponse
import com.valroto.android.velsavio.auth.api.responses.AuthResponse
import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.velsavio.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.auth.api.responses.MvpdsResponse
import com.valroto.android.velsavio.auth.api.responses.TokenResponse
import com.valroto.android.velsavio.auth.api.responses.UserMetadataResponse
import com.valroto.android.velsavio.auth.api.utils.EntitlementsDeserializer
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload.EmptyRequestPayload
import com.valroto.android.velsavio.common.http.request.RequestPayload.StringRequestPayload
import com.valroto.android.velsavio.common.http.request.RequestPayload.UrlQueryParameters
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.utils.Utils
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor

private const val ITEMS_PER_PAGE = "itemsPerPage"
/**
 * Same pattern, with Locale.US, that processConcurrencyMonitoringResponse uses to parse the
 * Expires header of an empty heartbeat reply: abbreviated day name, day, abbreviated month,
 * four-digit year, 24-hour time and a zone name.
 */
private const val DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"
private const val HEADER_KEY_X_DELEGATED_AUTH_FLOW = "x-delegated-auth-flow"
private const val HEADER_KEY_X_REFRESH_TOKEN = "x-refresh-token"
private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"
private const val HEADER_VALUE_TRUE = "true"

private const val KEY_HEADER_EXPIRES = "Expires"
private const val KEY_HEADER_AUTHORIZATON = "Authorization"
private const val KEY_HEADER_LOCATION = "Location"

/**
 * Public key for the extras entry that holds the heartbeat Messenger; startIntentService writes
 * the same text "CALLBACK" as a literal when it builds the service intent.
 */
const val KEY_INTENT: String = "CALLBACK"

/**
 * Message texts for the heartbeat precondition failures; startHeartbeat, stopHeartbeat and
 * processConcurrencyMonitoringResponse build identical messages inline and pass them to
 * handleNonHttpFailure.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE = "Failed to start Heartbeat. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach()." +
        " For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver()'"
private const val RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND =
    "Failed to start Heartbeat. Start heartbeat request should not be called when associated lifecycle is in background."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT =
    "Failed to stop Heartbeat. This service is currently not active."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND =
    "Failed to stop Heartbeat. Stop heartbeat request should not be called when associated lifecycle is in background."

private const val CONTENT_TYPE = "application/x-www-form-urlencoded"
private const val HEADER_AUTHORIZATION = "Authorization"
private const val BASE64_PLACEHOLDER = "{Base64}"
/**
 * Template for the Basic credential: getConcurrencyMonitoringHeaders replaces the placeholder with
 * the Base64 text of the concurrency monitoring application id followed by a colon.
 */
private const val HEADER_BASIC = "Basic $BASE64_PLACEHOLDER"
private const val ADOBE_AUTH: String = "adobeauth"
private const val RESOURCE = "resource"
private const val REDIRECT_URL: String = "redirect_url"
private const val REQUESTOR: String = "requestor"
private const val DEVICE_ID: String = "device_id"
private const val DEVICE_TYPE: String = "device_type"
private const val DEVICE_MODEL: String = "model"
private const val FIRST_SCREEN: String = "first_screen"
private const val APP_VERSION: String = "app_version"
private const val OS_NAME: String = "osName"
private const val ADOBE_PASS_ID: String = "adobePassId"
private const val MVPD_ID: String = "mvpd_id"
private const val DEVICE_FAMILY: String = "device_family"
private const val IS_FEATURED: String = "isFeatured"
private const val ENTITLEMENTS_ID: String = "entitlementsId"
private const val OBLIGATION_ACTION_REFRESH = "refresh"

/**
 * Auth client on top of BaseApiClient, which supplies okHttpRequestExecutor, gson, getHeaders,
 * tokenManager and the response helpers used below. The context is kept for JobScheduler lookups
 * and for starting the heartbeat service. Because addLifecycleObserver passes this object to
 * Lifecycle.addObserver, the annotated onResume receives ON_RESUME events of the registered owner.
 */
class VelsaVioAuthApiClient(
    private val context: Context,
    authClientConfiguration: AuthClientConfiguration,
    eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    interceptor: Interceptor? = null,
    tokenManager: TokenManager? = null,
) : BaseApiClient<AuthClientConfiguration>(
    clientConfiguration = authClientConfiguration,
    analyticsClient = analyticsClient,
    interceptor = interceptor,
    tokenManager = tokenManager,
), VelsaVioAuthApiInterface {

    /**
     * Starts as the same object passed to the base class as clientConfiguration, so field updates
     * made through either name are seen by both. updateClientConfiguration replaces both together.
     * Some builders read clientConfiguration and others read this property.
     */
    internal var authClientConfiguration: AuthClientConfiguration = authClientConfiguration
    internal var eventTrackingConfiguration: EventTrackingConfiguration = eventTrackingConfiguration
    /**
     * Lifecycle.addObserver returns Unit, so this holds Unit after addLifecycleObserver and null
     * after stopAllJobsAndObservers; it only serves as the flag that startHeartbeat checks.
     */
    private var concurrencyMonitoringLifecyleObserver: Unit? = null
    /**
     * Stored only by startHeartbeatJobService; while it is null, shouldRestartHeartbeat returns
     * false and stopHeartbeat reports that no service is active.
     */
    private var jobScheduler: JobScheduler? = null
    /**
     * Session identity for the heartbeat URLs. startHeartbeat sets the two ids,
     * processConcurrencyMonitoringResponse takes the session id from the Location header, and a
     * successful terminate call clears all three. Their toString() fills URL placeholders, so a
     * null value is inserted as the text "null".
     */
    private var concurrencyMonitoringMvpdId: String? = null
    private var concurrencyMonitoringUpstreamUserId: String? = null
    private var concurrencyMonitoringSessionId: String? = null
    /**
     * Time at which the next heartbeat job is scheduled; onResume compares it with the current
     * time to decide whether the session has to be restarted.
     */
    private var nextHeartbeatExpireDate: Date? = null
    private var lifecycle: Lifecycle? = null
    /**
     * Stashed by mvpds, the torleRio calls and startHeartbeat so that getChainRequest can build
     * later chain steps; each such call overwrites them, and getChainRequest casts pendingRequest
     * to the request type that matches its endpoint.
     */
    private var pendingDeviceId: String? = null
    private var pendingRequest: Any? = null
    /**
     * True only while stopAllJobsAndObservers runs stopHeartbeat; the try/finally there resets it
     * even if stopHeartbeat throws, and stopHeartbeat skips its lifecycle check while it is set.
     */
    private var isRemovingObserver: Boolean = false

    /**
     * Callback given to startHeartbeat; performHeartbeatRequest, the refresh chain and scheduling
     * failures report to it, and a successful terminate call sets it back to null.
     */
    internal var velsaVioConcurrencyMonitoringCallback: ConcurrencyMonitoringResponseCallback? = null

    /**
     * Handler bound to the main looper, so heartbeats are started on the main thread; the message
     * content is never read, so any message delivered through the Messenger triggers one heartbeat
     * request.
     */
    private val heartbeatCallback = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(inputMessage: Message) {
            performHeartbeatRequest()
        }
    }

    /**
     * Tries the exact key first, then its lowercase form. For "Expires" it looks up "Expires" and
     * then "expires"; a header stored as "EXPIRES" is not found and the result is null.
     */
    private fun checkCaseInsensitiveMapKey(key: String, map: Map<String, String>): String? {
        return map[key] ?: map[key.lowercase(Locale.ROOT)]
    }

    /**
     * The reified type parameter lets the caller omit the Class object; T::class.java is passed on
     * as tClass so the chain callback can parse the final reply into T.
     */
    private inline fun <reified T : EmptyStateInfo> executeChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: List<ChainRequestsModel>,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>? = null
    ) {
        recursiveChainRequests(
            targetEndpoint,
            chainRequests,
            emptyResponse,
            velsaVioResponseCallback,
            T::class.java
        )
    }

    /**
     * Builds a map that holds exactly the requested keys, with values converted by toString. For
     * keys [a, b] and metadata {a=1, c=2} the result is {a="1", b=""}: missing keys and null
     * values become empty strings, keys not asked for are dropped, and repeated keys collapse into
     * one entry. A null or empty metadata map gives every key an empty value.
     */
    internal fun fetchConcurrencyMonitoringRequiredMetadata(
        keys: List<String>,
        metaDataMap: Map<String, Any?>? = null
    ): MutableMap<String, String> {
        val newMap = mutableMapOf<String, String>()

        if (metaDataMap.isNullOrEmpty()) {
            for (i in keys.indices) {
                newMap[keys[i]] = ""
            }
        } else {
            for (i in keys.indices) {
                val key = keys[i]
                newMap[key] = metaDataMap[key]?.toString() ?: ""
            }
        }
        return newMap
    }

    /**
     * Returns only the prerequisite steps, never the target call itself. MVPDS and both
     * preview-pass endpoints get one CHECK_ADOBE_AUTHN_V2 step carrying the caller's headers; the
     * heartbeat gets one metadata step. Every other endpoint gets an empty list, and
     * recursiveChainRequests reads element 0 of whatever list it is given.
     */
    private fun generateChainRequestStack(
        targetEndpoint: EndpointIdentifier,
        headers: HashMap<String, String> = hashMapOf()
    ): MutableList<ChainRequestsModel> {
        val chainRequestStack = mutableListOf<ChainRequestsModel>()

        when (targetEndpoint) {
            EndpointIdentifier.MVPDS,
            EndpointIdentifier.PREVIEW_PASS,
            EndpointIdentifier.PREVIEW_PASS_V2 -> {
                chainRequestStack.add(
                    getChainRequest(
                        targetEndpoint = EndpointIdentifier.CHECK_ADOBE_AUTHN_V2,
                        headers = headers
                    )
                )
            }
            EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT -> {
                chainRequestStack.add(
                    getChainRequest(targetEndpoint = EndpointIdentifier.CONCURRENCY_MONITORING_METADATA)
                )
            }
            else -> {
                // Do nothing;
            }
        }
        return chainRequestStack
    }

    /**
     * The fixed keys are written first and request.queryParameters are added last, so a query
     * parameter with the same name replaces the fixed value; firstScreen is sent as its text form,
     * for example "true".
     */
    private fun getAdobeRegCodeRequestParameters(request: AdobeRegCodeRequest): HashMap<String, String> {
        val params = hashMapOf(
            "device_id" to request.deviceId,
            "device_type" to request.deviceType,
            "model" to request.deviceModel,
            "osName" to request.osName,
            "mvpd_id" to request.mvpdId,
            "first_screen" to request.firstScreen.toString(),
            "app_version" to request.appVersion,
            "redirect_url" to request.redirectUrl,
            "requestor" to request.requestor
        ) as HashMap<String, String>

        params.putAll(request.queryParameters)

        return params
    }

    /**
     * Builds one chain step for an endpoint. Which data it reads depends on the branch: the login
     * and authn branches read pendingDeviceId, the MVPDS and preview-pass branches cast
     * pendingRequest, the concurrency branches read the stored session ids, and only the final
     * branch uses metaDataMap.
     */
    internal fun getChainRequest(
        targetEndpoint: EndpointIdentifier,
        metaDataMap: Map<String, String> = mapOf(),
        headers: HashMap<String, String> = hashMapOf()
    ): ChainRequestsModel {

        val chainRequest = ChainRequestsModel()
        val httpRequest = when (targetEndpoint) {
            // The login body is the adapted request serialized with gson; removeJwtHeader runs
            // after getHeaders, so any Authorization header added there is dropped before the call
            // is sent.
            EndpointIdentifier.ANONYMOUS_LOGIN -> {
                val anonymousLoginRequest = AnonymousLoginRequest.Builder()
                    .setDeviceId(pendingDeviceId ?: "")
                    .setHeaders(headers)
                    .create()
                val requestBody = adapt(anonymousLoginRequest)
                HttpRequest(
                    url = clientConfiguration.loginUrl,
                    httpMethod = HttpMethod.POST,
                    headers = removeJwtHeader(getHeaders(anonymousLoginRequest.headers)),
                    requestPayload = StringRequestPayload(
                        contentType = "application/json; charset=utf-8",
                        value = gson.toJson(requestBody)
                    )
                )
            }
            // Same as the first login branch except for the V2 URL and the header step, which also
            // applies the delegated-flow and signature defaults of
            // getHeadersWithXDelegatedAuthFlow.
            EndpointIdentifier.ANONYMOUS_LOGIN_V2 -> {
                val anonymousLoginRequest = AnonymousLoginRequest.Builder()
                    .setDeviceId(pendingDeviceId ?: "")
                    .setHeaders(headers)
                    .create()
                val requestBody = adapt(anonymousLoginRequest)
                HttpRequest(
                    url = clientConfiguration.loginUrlV2,
                    httpMethod = HttpMethod.POST,
                    headers = removeJwtHeader(getHeadersWithXDelegatedAuthFlow(anonymousLoginRequest.headers)),
                    requestPayload = StringRequestPayload(
                        contentType = "application/json; charset=utf-8",
                        value = gson.toJson(requestBody)
                    )
                )
            }
            // A null pendingDeviceId is passed straight to setDeviceId here, unlike the login
            // branches, which turn null into an empty string.
            EndpointIdentifier.CHECK_ADOBE_AUTHN -> {
                val checkAdobeAuthnRequest = CheckAdobeAuthnRequest.Builder()
                    .setDeviceId(pendingDeviceId)
                    .setHeaders(headers)
                    .create()
                HttpRequest(
                    url = clientConfiguration.adobeAuthnUrl,
                    httpMethod = HttpMethod.GET,
                    headers = getHeaders(getHeadersWithXSignature(checkAdobeAuthnRequest.headers)),
                    requestPayload = UrlQueryParameters(
                        queryParameters = getCheckAdobeAuthnParameters(checkAdobeAuthnRequest)
                    )
                )
            }
            EndpointIdentifier.CHECK_ADOBE_AUTHN_V2 -> {
                val checkAdobeAuthnRequest = CheckAdobeAuthnRequest.Builder()
                    .setDeviceId(pendingDeviceId)
                    .setHeaders(headers)
                    .create()
                HttpRequest(
                    url = clientConfiguration.adobeAuthnUrlV2,
                    httpMethod = HttpMethod.GET,
                    headers = getHeaders(getHeadersWithXSignature(checkAdobeAuthnRequest.headers)),
                    requestPayload = UrlQueryParameters(
                        queryParameters = getCheckAdobeAuthnParameters(checkAdobeAuthnRequest)
                    )
                )
            }
            // Requires pendingRequest to be an MvpdsRequest, which mvpds stores before it starts
            // the chain; any other stored type makes this cast throw.
            EndpointIdentifier.MVPDS -> {
                HttpRequest(
                    url = clientConfiguration.mvpdsUrl,
                    httpMethod = HttpMethod.GET,
                    headers = getHeaders((pendingRequest as MvpdsRequest).headers),
                    requestPayload = UrlQueryParameters(
                        queryParameters = getMvpdRequestParameters((pendingRequest as MvpdsRequest))
                    )
                )
            }
            // Here the delegated-flow header step is used, while the direct call in torleRioMvpd
            // uses getHeadersWithXSignature; the query keys come from
            // getTorleRioRequestParameters.
            EndpointIdentifier.PREVIEW_PASS -> {
                HttpRequest(
                    url = clientConfiguration.mvpdTorleRioUrl,
                    httpMethod = HttpMethod.GET,
                    headers = getHeaders(getHeadersWithXDelegatedAuthFlow((pendingRequest as TorleRioMvpdRequest).headers)),
                    requestPayload = UrlQueryParameters(
                        queryParameters = getTorleRioRequestParameters((pendingRequest as TorleRioMvpdRequest))
                    )
                )
            }
            // The V2 chain step uses getHeadersWithXSignature, which also adds the refresh-token
            // header; the direct call in torleRioMvpdV2 uses the delegated-flow step instead.
            EndpointIdentifier.PREVIEW_PASS_V2 -> {
                HttpRequest(
                    url = clientConfiguration.mvpdTorleRioUrlV2,
                    httpMethod = HttpMethod.GET,
                    headers = getHeaders(getHeadersWithXSignature((pendingRequest as TorleRioMvpdRequestV2).headers)),
                    requestPayload = UrlQueryParameters(
                        queryParameters = getTorleRioRequestV2Parameters(pendingRequest as TorleRioMvpdRequestV2)
                    )
                )
            }
            // Sends only the Basic header from getConcurrencyMonitoringHeaders and does not pass
            // through getHeaders.
            EndpointIdentifier.CONCURRENCY_MONITORING_METADATA -> {
                HttpRequest(
                    url = clientConfiguration.concurrencyMonitoringGetMetaDataUrl,
                    httpMethod = HttpMethod.GET,
                    headers = getConcurrencyMonitoringHeaders(),
                    requestPayload = EmptyRequestPayload
                )
            }
            else -> {
                // Reached by every endpoint not matched above, the heartbeat target included, and
                // opens a monitoring session. {IDP} and {UPSTREAM_USER_ID} are replaced by the
                // stored ids, and metaDataMap is sent as a form-encoded body built by
                // Utils.explodeMetadataMap.
                HttpRequest(
                    url = clientConfiguration.concurrencyMonitoringInitSessionUrl
                        .replace("{IDP}", concurrencyMonitoringMvpdId.toString())
                        .replace(
                            "{UPSTREAM_USER_ID}",
                            concurrencyMonitoringUpstreamUserId.toString()
                        ),
                    httpMethod = HttpMethod.POST,
                    headers = getConcurrencyMonitoringHeaders(),
                    requestPayload = StringRequestPayload(
                        contentType = "application/x-www-form-urlencoded",
                        value = Utils.explodeMetadataMap(metaDataMap)
                    )
                )
            }
        }

        // Both lateinit fields are set before the model is returned; reading either one on a model
        // that did not come from this method throws UninitializedPropertyAccessException.
        chainRequest.targetEndpoint = targetEndpoint
        chainRequest.httpRequest = httpRequest

        return chainRequest
    }

    /**
     * requestor and entitlementsId are added only when non-null, so a null value leaves the key
     * out instead of sending it empty; query parameters are added last and override any key of the
     * same name.
     */
    private fun getCheckAdobeAuthnParameters(request: CheckAdobeAuthnRequest): HashMap<String, String> {
        val params = hashMapOf(
            "device_id" to request.deviceId,
            "adobeauth" to request.isAdobeAuth.toString()
        ) as HashMap<String, String>

        request.requestor?.also { params["requestor"] = it }
        request.entitlementsId?.also { params["entitlementsId"] = it }
        params.putAll(request.queryParameters)

        return params
    }

    /**
     * With no application id configured the map stays empty and the request carries no
     * Authorization header. For an id abc, the text "abc:" is Base64-encoded and put after "Basic
     * ", as for a user name with an empty password.
     */
    private fun getConcurrencyMonitoringHeaders(): HashMap<String, String> {
        val headers = hashMapOf<String, String>()
        authClientConfiguration.concurrencyMonitoringApplicationId?.also {
            val base64 = Utils.encodeToBase64("$it:")
            headers["Authorization"] = "Basic {Base64}".replace("{Base64}", base64)
        }
        return headers
    }

    /**
     * The four fixed keys are written before the caller's query parameters, which replace any of
     * them that share a name.
     */
    private fun getEntitlementsParameters(request: GetEntitlementsRequest): HashMap<String, String> {
        val params = hashMapOf(
            "device_id" to request.deviceId,
            "device_type" to request.deviceType,
            "requestor" to request.requestor,
            "resource" to request.resource
        ) as HashMap<String, String>
        params.putAll(request.queryParameters)
        return params
    }

    /**
     * Changes the caller's map in place before delegating to getHeaders. For
     * x-signature-enabled=false the key is removed; "TRUE" counts as true because String.toBoolean
     * ignores case and is kept; when the key is absent, "true" is added.
     */
    private fun getHeadersWithXDelegatedAuthFlow(headers: HashMap<String, String>): Map<String, String> {
        headers["x-delegated-auth-flow"] = "true"

        // allow overwriting x-signature-enabled value
        if (headers.containsKey("x-signature-enabled")) {
            // Remove the x-signature-enabled key if it is present and set to false.
            if (!headers.getValue("x-signature-enabled").toBoolean()) {
                headers.remove("x-signature-enabled")
            }
        } else {
            // Adding the signature in the headers as a default value.
            headers["x-signature-enabled"] = "true"
        }

        return getHeaders(headers)
    }

    /**
     * itemsPerPage is always sent as text; isFeatured is sent only when set, so a null value
     * leaves the filter out of the query.
     */
    private fun getMvpdRequestParameters(request: MvpdsRequest): HashMap<String, String> {

        val params = hashMapOf(
            "device_id" to request.deviceId,
            "itemsPerPage" to request.itemsPerPage.toString(),
            "adobePassId" to request.adobePassId
        ) as HashMap<String, String>

        if (request.isFeatured != null) {
            params["isFeatured"] = request.isFeatured.toString()
        }
        params.putAll(request.queryParameters)

        return params
    }

    /**
     * Sends only the device and mvpd ids besides the caller's query parameters, which are added
     * last and override same-named keys.
     */
    private fun getTorleRioRequestParameters(request: TorleRioMvpdRequest): HashMap<String, String> {
        val params = hashMapOf(
            "device_id" to request.deviceId,
            "mvpd_id" to request.mvpdId
        ) as HashMap<String, String>
        params.putAll(request.queryParameters)

        return params
    }

    /**
     * Adds device type, device family and requestor to the keys of the first preview-pass builder;
     * query parameters again take precedence.
     */
    private fun getTorleRioRequestV2Parameters(request: TorleRioMvpdRequestV2): HashMap<String, String> {
        val params = hashMapOf(
            "device_id" to request.deviceId,
            "mvpd_id" to request.mvpdId,
            "device_type" to request.deviceType,
            "device_family" to request.deviceFamily,
            "requestor" to request.requestor
        ) as HashMap<String, String>
        params.putAll(request.queryParameters)

        return params
    }

    /**
     * Returns the token without its scheme: "Bearer abc" gives "abc". A token that does not start
     * with "Bearer ", or a null or empty one, gives "". replace removes every occurrence of
     * "Bearer ", not only the leading one.
     */
    internal fun getRawJwtToken(): String {
        if (authClientConfiguration.jwtAccessToken.isNullOrEmpty().not() && authClientConfiguration.jwtAccessToken?.startsWith("Bearer ") == true){
            return authClientConfiguration.jwtAccessToken?.replace("Bearer ", "").toString()
        }
        return ""
    }

    /**
     * Asks the system JobScheduler directly rather than the stored jobScheduler field, so it works
     * before the first job has been scheduled; it looks for a pending job whose id is 0.
     */
    private fun isJobServiceRunning(): Boolean {
        val systemService = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        return systemService.allPendingJobs.any { it.id == 0 }
    }

    /**
     * Reified so gson.toJson gets the static type of the body; the payload is always sent as UTF-8
     * JSON.
     */
    private inline fun <reified T> jsonPayload(requestBody: T): StringRequestPayload = StringRequestPayload(
        contentType = "application/json; charset=utf-8",
        value = gson.toJson(requestBody)
    )

    /**
     * Sends one heartbeat for the stored session, with {IDP}, {UPSTREAM_USER_ID} and
     * {CONCURRENCY_MONITORING_SESSION_ID} filled from the fields. It reports to the stored
     * callback, not to a caller-supplied one, because it is triggered by the heartbeat handler
     * rather than by the app.
     */
    private fun performHeartbeatRequest() {

        val endpointIdentifier = EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT.toString()

        val httpRequest = HttpRequest(
            url = clientConfiguration.concurrencyMonitoringHeartbeatUrl
                .replace("{IDP}", concurrencyMonitoringMvpdId.toString())
                .replace("{UPSTREAM_USER_ID}", concurrencyMonitoringUpstreamUserId.toString())
                .replace(
                    "{CONCURRENCY_MONITORING_SESSION_ID}",
                    concurrencyMonitoringSessionId.toString()
                ),
            httpMethod = HttpMethod.POST,
            headers = getConcurrencyMonitoringHeaders(),
            requestPayload = EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(responseItem: ResponseItem) {
                    // Runs before the reply is handed on, so the next job is already scheduled, or
                    // the refresh chain already started, by the time the app's callback sees the
                    // result.
                    processConcurrencyMonitoringResponse(responseItem)
                    handleValidHttpResponse(
                        responseItem,
                        ConcurrencyMonitoringResponse.EMPTY,
                        velsaVioConcurrencyMonitoringCallback,
                        ConcurrencyMonitoringResponse::class.java,
                        endpointIdentifier
                    )
                }

                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioConcurrencyMonitoringCallback,
                        endpointIdentifier
                    )
                }

                // A cancelled heartbeat schedules nothing and reports nothing, so the loop ends
                // until onResume or startHeartbeat starts it again.
                override fun onCancelled() {
                    // Do nothing
                }
            }
        )
    }

    /**
     * Acts on a heartbeat reply: a string body can restart the session, and an empty successful
     * body schedules the next heartbeat. The lifecycle test passes for CREATED, STARTED and
     * RESUMED; a null lifecycle, or one that is INITIALIZED or DESTROYED, is reported as a failure
     * and nothing is scheduled.
     */
    internal fun processConcurrencyMonitoringResponse(responseItem: ResponseItem) {
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true
        ) {
            handleNonHttpFailure(
                throwable = RuntimeException(
                    "Failed to start Heartbeat. Start heartbeat request should not be called when " +
                            "associated lifecycle is in background."
                ),
                responseCallback = velsaVioConcurrencyMonitoringCallback
            )
            return
        }

        // Locale.US makes the day and month names parse the same on any device locale; a new
        // formatter is created on each call instead of sharing one SimpleDateFormat.
        val dateFormatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)

        when (responseItem) {
            is ResponseItem.StringResponseItem -> {
                // The whole body is parsed only to read the first obligation's action; other
                // fields of the reply are not used in this method.
                val concurrencyMonitoringResponse = gson.fromJson(
                    responseItem.response,
                    ConcurrencyMonitoringResponse::class.java
                )

                val code = concurrencyMonitoringResponse.obligations?.firstOrNull()?.action

                // A 400 whose first obligation action is "refresh" restarts the whole chain: first
                // metadata is fetched again, then a new session is initialised. The action comes
                // from the first obligation; a null or empty list makes the code null, and that
                // does not match "refresh".
                if (responseItem.statusCode.code == 400
                    && code.equals("refresh")
                ) {
                    // Builds a fresh chain starting with the metadata step, using the ids and
                    // callback stored by startHeartbeat, so the app does not have to call
                    // startHeartbeat again.
                    recursiveChainRequests(
                        targetEndpoint = EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT,
                        chainRequests = generateChainRequestStack(EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT),
                        emptyResponse = ConcurrencyMonitoringResponse.EMPTY,
                        velsaVioResponseCallback = velsaVioConcurrencyMonitoringCallback,
                        tClass = ConcurrencyMonitoringResponse::class.java
                    )
                }
            }
            is ResponseItem.EmptyResponseItem -> {
                // Processing the response headers of an empty successful response
                if (responseItem.statusCode.isSuccessful) {
                    // When Expires is missing or cannot be parsed, this baseline is used as the
                    // next heartbeat time.
                    val baseline = Calendar.getInstance()
                    baseline.add(Calendar.MINUTE, 1) // default is one minute in the future

                    val headers = responseItem.headers ?: mapOf()

                    // A missing Expires header becomes the empty string, which selects the
                    // baseline below.
                    val expires =
                        checkCaseInsensitiveMapKey("Expires", headers) ?: ""
                    // The whole Location value becomes the session id and is inserted as text into
                    // later heartbeat and terminate URLs; without a Location header the previous
                    // session id is kept.
                    if (checkCaseInsensitiveMapKey("Location", headers) != null) {
                        concurrencyMonitoringSessionId =
                            checkCaseInsensitiveMapKey("Location", headers) ?: ""
                    }

                    // An Expires value such as the pattern's form in GMT becomes the job's run
                    // time; a value that does not match the pattern throws ParseException, and the
                    // baseline one minute ahead is used instead.
                    val refresh = try {
                        if (expires.isNotEmpty()) {
                            dateFormatter.parse(expires)
                        } else {
                            baseline.time
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        baseline.time
                    }

                    // The stored date lets onResume tell whether this time has passed while the
                    // app was away.
                    nextHeartbeatExpireDate = refresh
                    startHeartbeatJobService(nextHeartbeatExpireDate as Date)
                }
            }
        }
    }

    /**
     * Sends the first step of the list; the callback receives a fresh mutable copy, so it can
     * change its own list without touching the caller's. The name of the step, taken from its
     * endpoint, labels the request, while targetEndpoint, emptyResponse and tClass describe the
     * final call whose reply goes to the app.
     */
    internal fun <T: EmptyStateInfo> recursiveChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: List<ChainRequestsModel>,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>? = null,
        tClass: Class<T>
    ) {
        okHttpRequestExecutor.execute(
            chainRequests[0].httpRequest,
            RecursiveChainRequestsCallback(
                requestName = chainRequests[0].targetEndpoint,
                chainRequests = chainRequests.toMutableList(),
                client = this,
                targetEndpoint = targetEndpoint,
                emptyResponse = emptyResponse,
                velsaVioResponseCallback = velsaVioResponseCallback,
                tClass = tClass
            )
        )
    }

    /**
     * True only when a job has been scheduled before, the planned heartbeat time is already in the
     * past, and both session ids are set. For example, a heartbeat planned 30 seconds ago with ids
     * still set makes onResume start the session again.
     */
    private fun shouldRestartHeartbeat(): Boolean {
        val jobs = jobScheduler?.allPendingJobs
        val expireDate = nextHeartbeatExpireDate

        return jobs != null &&
                expireDate != null &&
                expireDate.before(Date()) &&
                concurrencyMonitoringMvpdId != null &&
                concurrencyMonitoringUpstreamUserId != null
    }

    /**
     * Cancels this app's scheduled jobs when job 0 is pending, starts the heartbeat service with
     * the Messenger, then schedules a job for the given time in epoch milliseconds; the default
     * Date() means now.
     */
    private fun startHeartbeatJobService(responseExpireDate: Date = Date()) {
        try {
            if (isJobServiceRunning()) {
                jobScheduler?.cancelAll() // Clearing scheduled jobs
            }
            startIntentService()
            jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler?.schedule(
                VelsaVioHeartbeatUtil.getJobInfoForFutureTask(
                    context,
                    responseExpireDate.time
                )
            )
        } catch (e: Exception) {
            // Scheduling failures are logged and passed to the stored heartbeat callback.
            e.printStackTrace()
            handleNonHttpFailure(e, velsaVioConcurrencyMonitoringCallback)
        }
    }

    /**
     * A Messenger wraps heartbeatCallback so the service can send messages back to the main-thread
     * handler through the intent extras.
     */
    private fun startIntentService() {
        val bundle = Bundle()
        bundle.putParcelable("CALLBACK", Messenger(heartbeatCallback))
        val intent = Intent(context, VelsaVioHeartbeatJobService::class.java)
        intent.putExtras(bundle)
        context.startService(intent)
    }

    /**
     * Clears the observer flag first, so later startHeartbeat calls fail until
     * addLifecycleObserver runs again. The terminate call is attempted only when a scheduler was
     * stored, and isRemovingObserver lets stopHeartbeat skip its lifecycle test because the owner
     * may already be leaving the foreground.
     */
    private fun stopAllJobsAndObservers() {
        concurrencyMonitoringLifecyleObserver = null

        jobScheduler?.allPendingJobs?.also {
            isRemovingObserver = true
            try {
                stopHeartbeat(velsaVioConcurrencyMonitoringCallback)
            } finally {
                isRemovingObserver = false
            }
        }
    }

    /**
     * One chain step: the endpoint it stands for and the request to send; getChainRequest always
     * sets both fields.
     */
    internal class ChainRequestsModel {
        lateinit var targetEndpoint: EndpointIdentifier
        lateinit var httpRequest: HttpRequest
    }

    /**
     * Copies tokens from a login or authn reply into the configuration so later requests carry
     * them. Both endpoint groups copy the same four fields from different response classes; any
     * other endpoint changes nothing. Malformed JSON is printed and leaves all four fields
     * unchanged, because fromJson throws before any of them is written.
     */
    internal fun updateJwtToken(responseItem: ResponseItem, endpointIdentifier: EndpointIdentifier) {
        when (responseItem) {
            is ResponseItem.StringResponseItem -> {
                try {
                    when {
                        endpointIdentifier == EndpointIdentifier.CHECK_ADOBE_AUTHN || endpointIdentifier == EndpointIdentifier.CHECK_ADOBE_AUTHN_V2 -> {
                            gson.fromJson(
                                responseItem.response,
                                MvpdsLoginResponse::class.java
                            ).also {
                                authClientConfiguration.jwtAccessToken = it.accessToken
                                authClientConfiguration.refreshToken = it.refreshToken
                                authClientConfiguration.idToken = it.idToken
                                authClientConfiguration.tokenExpiration = it.tokenExpiration
                            }
                        }
                        endpointIdentifier == EndpointIdentifier.ANONYMOUS_LOGIN || endpointIdentifier == EndpointIdentifier.ANONYMOUS_LOGIN_V2 -> {
                            gson.fromJson(
                                responseItem.response,
                                AnonymousLoginResponse::class.java
                            ).also {
                                authClientConfiguration.jwtAccessToken = it.accessToken
                                authClientConfiguration.refreshToken = it.refreshToken
                                authClientConfiguration.idToken = it.idToken
                                authClientConfiguration.tokenExpiration = it.tokenExpiration
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            // An empty body carries no tokens, so nothing is stored.
            is ResponseItem.EmptyResponseItem -> {}
        }
    }

    /**
     * Tokens are cleared first, so a reply with any status other than OK leaves the manager empty.
     * On OK the four values are stored, with null strings saved as "" and a null expiration saved
     * as 0. Without a manager nothing happens.
     */
    internal fun <T: TokenResponse> updateTokenManagerTokens(httpStatusCode: HttpStatusCode, tokenResponse: T) {
        tokenManager?.run {
            clearTokens()
            if (httpStatusCode == HttpStatusCode.OK) {
                accessToken = tokenResponse.accessToken
                idToken = tokenResponse.idToken
                refreshToken = tokenResponse.refreshToken
                tokenExpiration = tokenResponse.tokenExpiration ?: 0L
                saveTokens(
                    TokenManager.Tokens(
                        refreshToken = refreshToken ?: "",
                        accessToken = accessToken ?: "",
                        idToken = idToken ?: "",
                        expiration = tokenExpiration,
                    )
                )
            }
        }
    }

    /**
     * Kept for compatibility; new code uses accountRegCodeV2.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.17.1"
    )
    /**
     * Posts the adapted request as JSON with the signature, refresh-token and delegated-flow
     * headers, and parses the reply as AccountRegCodeResponse.
     */
    override fun accountRegCode(
        request: AccountRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.accountRegCodeUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = jsonPayload(adapt(request))
        )

        val targetEndpoint = EndpointIdentifier.ACCOUNT_REG_CODE.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AccountRegCodeResponse::class.java
            )
        )
    }

    /**
     * Same flow as accountRegCode, with the preview-pass URL and endpoint name.
     */
    override fun accountRegCodeTorleRio(
        request: AccountRegCodeTorleRioRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.accountRegCodeTorleRioUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = jsonPayload(adapt(request))
        )

        val targetEndpoint = EndpointIdentifier.ACCOUNT_REG_CODE_PREVIEW_PASS.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AccountRegCodeResponse::class.java
            )
        )
    }

    /**
     * Same flow as accountRegCode, with the V2 URL and endpoint name.
     */
    override fun accountRegCodeV2(
        request: AccountRegCodeRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.accountRegCodeUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = jsonPayload(adapt(request))
        )

        val targetEndpoint = EndpointIdentifier.ACCOUNT_REG_CODE_V2.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AccountRegCodeResponse::class.java
            )
        )
    }

    /**
     * Remembers the owner's lifecycle for the state checks in the heartbeat methods and marks the
     * observer as added.
     */
    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        lifecycle = lifecycleOwner.lifecycle
        concurrencyMonitoringLifecyleObserver = lifecycle?.addObserver(this)
    }

    /**
     * A GET with all values in the query string; it uses plain getHeaders, so no signature,
     * refresh-token or delegated-flow header is added.
     */
    override fun adobeRegCode(
        request: AdobeRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AdobeRegCodeResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.adobeRegCodeUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            requestPayload = UrlQueryParameters(
                queryParameters = getAdobeRegCodeRequestParameters(request)
            )
        )

        val targetEndpoint = EndpointIdentifier.ADOBE_REG_CODE.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AdobeRegCodeResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AdobeRegCodeResponse::class.java
            )
        )
    }

    /**
     * Kept for compatibility; new code uses checkAdobeAuthnV2.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.10.0"
    )
    /**
     * Runs with skipTokenRefresh set and a token updater, so the tokens in the reply are stored
     * through that updater.
     */
    override fun checkAdobeAuthn(
        request: CheckAdobeAuthnRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.adobeAuthnUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = UrlQueryParameters(
                queryParameters = getCheckAdobeAuthnParameters(request)
            )
        )

        val targetEndpoint = EndpointIdentifier.CHECK_ADOBE_AUTHN.toString()
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                MvpdsLoginResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                MvpdsLoginResponse::class.java,
                CheckAdobeAuthnTokenUpdater(this)
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * An empty refreshToken selects the plain V2 URL; otherwise the refresh URL is used with
     * {REFRESH_TOKEN} replaced, so "r1" is placed in the path. The configured refresh token also
     * travels as the x-refresh-token header added by getHeadersWithXSignature.
     */
    override fun checkAdobeAuthnV2(
        request: CheckAdobeAuthnRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    ) {
        val httpRequest = HttpRequest(
            url =
                when (request.refreshToken.isEmpty()) {
                    true -> authClientConfiguration.adobeAuthnUrlV2
                    false -> authClientConfiguration.adobeAuthnRefreshUrlV2.replace("{REFRESH_TOKEN}", request.refreshToken)
                },
            httpMethod = HttpMethod.GET,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = UrlQueryParameters(
                queryParameters = getCheckAdobeAuthnParameters(request)
            )
        )

        val targetEndpoint = EndpointIdentifier.CHECK_ADOBE_AUTHN_V2.toString()
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                MvpdsLoginResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                MvpdsLoginResponse::class.java,
                CheckAdobeAuthnV2TokenUpdater(this)
            ),
            skipTokenRefresh = true
        )
    }

    override fun getClientConfiguration(): AuthClientConfiguration = authClientConfiguration

    /**
     * Replaces the inherited gson with one that knows the entitlements deserializer; the
     * replacement stays in place for all later parsing done by this client.
     */
    override fun getEntitlements(
        request: GetEntitlementsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetEntitlementsResponse>?
    ) {
        gson = GsonBuilder()
            .registerTypeAdapter(
                GetEntitlementsResponse::class.java,
                EntitlementsDeserializer()
            )
            .create()
        val httpRequest = HttpRequest(
            url = authClientConfiguration.getEntitlementsUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = UrlQueryParameters(
                queryParameters = getEntitlementsParameters(request)
            )
        )

        val targetEndpoint = EndpointIdentifier.GET_ENTITLEMENTS.toString()
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = GetEntitlementsResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = targetEndpoint,
                tClass = GetEntitlementsResponse::class.java
            )
        )
    }

    /**
     * Returns the live object, so changes made to it by a caller are seen by this client.
     */
    override fun getEventTrackingConfiguration(): EventTrackingConfiguration = eventTrackingConfiguration

    /**
     * Changes the caller's map in place. The signature flag follows the same rules as in
     * getHeadersWithXDelegatedAuthFlow. For a configured refresh token "r1" the map also gets
     * x-refresh-token=r1; an empty or null token adds nothing. x-delegated-auth-flow is always set
     * to "true".
     */
    internal fun getHeadersWithXSignature(headers: HashMap<String, String>): Map<String, String> {
        // allow overwriting x-signature-enabled value
        if (headers.containsKey("x-signature-enabled")) {
            // Remove the x-signature-enabled key if it is present and set to false.
            if (!headers.getValue("x-signature-enabled").toBoolean()) {
                headers.remove("x-signature-enabled")
            }
        } else {
            // Adding the signature in the headers as a default value.
            headers["x-signature-enabled"] = "true"
        }

        // Sending refresh token in the header
        val refreshToken = authClientConfiguration.refreshToken

        if (refreshToken != null && refreshToken.isNotEmpty()) {
            headers["x-refresh-token"] = authClientConfiguration.refreshToken ?: ""
        }
        headers["x-delegated-auth-flow"] = "true"

        return getHeaders(headers)
    }

    /**
     * Kept for compatibility; new code uses logoutMvpdV2.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.13.0"
    )
    /**
     * A DELETE with no body; its reply goes through a token updater, with skipTokenRefresh set.
     */
    override fun logoutMvpd(
        request: LogoutMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AuthResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.logoutMvpdUrl,
            httpMethod = HttpMethod.DELETE,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = EmptyRequestPayload
        )

        val targetEndpoint = EndpointIdentifier.LOGOUT_MVPD.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AuthResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AuthResponse::class.java,
                LogoutMvpdTokenUpdater(this)
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Puts the request's refresh token into the URL path, sends only getHeaders without the
     * signature step, and uses its own token updater.
     */
    override fun logoutMvpdV2(
        request: LogoutMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AuthResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.logoutMvpdUrlV2.replace("{REFRESH_TOKEN}", request.refreshToken),
            httpMethod = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            requestPayload = EmptyRequestPayload
        )

        val targetEndpoint = EndpointIdentifier.LOGOUT_MVPD_V2.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AuthResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AuthResponse::class.java,
                LogoutMvpdV2TokenUpdater(this)
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * With chaining on, the authn check runs first and the mvpd list is built from the stashed
     * request by getChainRequest; without it a single GET is sent. Request headers go to the authn
     * step only through generateChainRequestStack.
     */
    override fun mvpds(
        request: MvpdsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsResponse>?
    ) {
        if (request.isChainRequestEnabled) {
            pendingRequest = request
            pendingDeviceId = request.deviceId
            recursiveChainRequests(
                targetEndpoint = EndpointIdentifier.MVPDS,
                chainRequests = generateChainRequestStack(
                    EndpointIdentifier.MVPDS,
                    request.headers
                ),
                emptyResponse = MvpdsResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                tClass = MvpdsResponse::class.java
            )
        } else {
            val httpRequest = HttpRequest(
                url = clientConfiguration.mvpdsUrl,
                httpMethod = HttpMethod.GET,
                headers = getHeaders(request.headers),
                requestPayload = UrlQueryParameters(
                    queryParameters = getMvpdRequestParameters(request)
                )
            )

            val targetEndpoint = EndpointIdentifier.MVPDS.toString()
            okHttpRequestExecutor.execute(
                httpRequest,
                getHttpResponseCallback(
                    MvpdsResponse.EMPTY,
                    velsaVioResponseCallback,
                    targetEndpoint,
                    MvpdsResponse::class.java
                )
            )
        }
    }

    /**
     * Restarts the heartbeat when its planned time passed while the owner was away, reusing the
     * stored ids and callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (shouldRestartHeartbeat()) {
            startHeartbeat(
                request = ConcurrencyMonitoringHeartbeatRequest.Builder()
                    .setMvpdId(concurrencyMonitoringMvpdId.toString())
                    .setUpstreamUserId(concurrencyMonitoringUpstreamUserId.toString())
                    .create(),
                concurrencyMonitoringResponseCallback = velsaVioConcurrencyMonitoringCallback
            )
        }
    }

    /**
     * Kept for compatibility; new code uses torleRioMvpdV2.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.11.0"
    )
    override fun torleRioMvpd(
        request: TorleRioMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    ) {
        // The chained path sends no token updater here; the direct path below passes
        // TorleRioMvpdTokenUpdater and skipTokenRefresh.
        if (request.isChainRequestEnabled) {
            pendingRequest = request
            pendingDeviceId = request.deviceId

            recursiveChainRequests(
                targetEndpoint = EndpointIdentifier.PREVIEW_PASS,
                chainRequests = generateChainRequestStack(
                    EndpointIdentifier.PREVIEW_PASS,
                    request.headers
                ),
                emptyResponse = MvpdsLoginResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                tClass = MvpdsLoginResponse::class.java
            )
        } else {
            val httpRequest = HttpRequest(
                url = clientConfiguration.mvpdTorleRioUrl,
                httpMethod = HttpMethod.GET,
                headers = getHeaders(getHeadersWithXSignature(request.headers)),
                requestPayload = UrlQueryParameters(
                    queryParameters = getTorleRioRequestParameters(request)
                )
            )

            val targetEndpoint = EndpointIdentifier.PREVIEW_PASS.toString()
            okHttpRequestExecutor.execute(
                httpRequest = httpRequest,
                callback = getHttpResponseCallback(
                    MvpdsLoginResponse.EMPTY,
                    velsaVioResponseCallback,
                    targetEndpoint,
                    MvpdsLoginResponse::class.java,
                    TorleRioMvpdTokenUpdater(this)
                ),
                skipTokenRefresh = true
            )
        }
    }

    override fun torleRioMvpdV2(
        request: TorleRioMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    ) {
        // Chain handling matches torleRioMvpd, with the V2 endpoint and request type stored for
        // getChainRequest.
        if (request.isChainRequestEnabled) {
            pendingRequest = request
            pendingDeviceId = request.deviceId

            recursiveChainRequests(
                targetEndpoint = EndpointIdentifier.PREVIEW_PASS_V2,
                chainRequests = generateChainRequestStack(
                    EndpointIdentifier.PREVIEW_PASS_V2,
                    request.headers
                ),
                emptyResponse = MvpdsLoginResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                tClass = MvpdsLoginResponse::class.java
            )
        } else {
            val httpRequest = HttpRequest(
                url = clientConfiguration.mvpdTorleRioUrlV2,
                httpMethod = HttpMethod.GET,
                headers = getHeaders(getHeadersWithXDelegatedAuthFlow(request.headers)),
                requestPayload = UrlQueryParameters(
                    queryParameters = getTorleRioRequestV2Parameters(request)
                )
            )

            val targetEndpoint = EndpointIdentifier.PREVIEW_PASS_V2.toString()
            okHttpRequestExecutor.execute(
                httpRequest = httpRequest,
                callback = getHttpResponseCallback(
                    MvpdsLoginResponse.EMPTY,
                    velsaVioResponseCallback,
                    targetEndpoint,
                    MvpdsLoginResponse::class.java,
                    TorleRioMvpdV2TokenUpdater(this)
                ),
                skipTokenRefresh = true
            )
        }
    }

    /**
     * Removes only the key written exactly as "Authorization"; the input map is copied, not
     * changed.
     */
    internal fun removeJwtHeader(headers: Map<String, String>): Map<String, String> {
        return headers.toMutableMap()
            .also { it.remove("Authorization") }
            .toMap()
    }

    /**
     * Unregisters first, then ends the session while the lifecycle is still known, and only then
     * clears it.
     */
    override fun removeLifecycleObserver() {
        lifecycle?.removeObserver(this)
        // The session is ended (stopHeartbeat skips its lifecycle check here) before the lifecycle
        // is dropped.
        stopAllJobsAndObservers()
        lifecycle = null
    }

    /**
     * Two checks come first: the observer flag and a lifecycle of at least CREATED. Only then are
     * the ids and callback stored, and the chain starts with the metadata step; the scheduling
     * that follows depends on the heartbeat replies.
     */
    override fun startHeartbeat(
        request: ConcurrencyMonitoringHeartbeatRequest,
        concurrencyMonitoringResponseCallback: ConcurrencyMonitoringResponseCallback?
    ) {
        if (concurrencyMonitoringLifecyleObserver == null) {
            handleNonHttpFailure(
                throwable = RuntimeException(
                    "Failed to start Heartbeat. You are required to add a lifecycle observer in " +
                            "onCreate() and remove this observer in onDestroy()/onDetach()." +
                            " For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and " +
                            "'velsaVioAuthApiClient.removeLifecycleObserver()'"
                ),
                responseCallback = concurrencyMonitoringResponseCallback
            )
            return
        }
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true
        ) {
            handleNonHttpFailure(
                throwable = RuntimeException(
                    "Failed to start Heartbeat. Start heartbeat request should not be called when " +
                            "associated lifecycle is in background."
                ),
                responseCallback = concurrencyMonitoringResponseCallback
            )
            return
        }
        concurrencyMonitoringMvpdId = request.mvpdId
        concurrencyMonitoringUpstreamUserId = request.upstreamUserId
        pendingRequest = request
        velsaVioConcurrencyMonitoringCallback = concurrencyMonitoringResponseCallback

        recursiveChainRequests(
            targetEndpoint = EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT,
            chainRequests = generateChainRequestStack(EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT),
            emptyResponse = ConcurrencyMonitoringResponse.EMPTY,
            velsaVioResponseCallback = velsaVioConcurrencyMonitoringCallback,
            tClass = ConcurrencyMonitoringResponse::class.java
        )
    }

    /**
     * Fails unless both ids are set and a stored scheduler has pending jobs; a null scheduler
     * makes the comparison with false true, so it fails as well.
     */
    override fun stopHeartbeat(velsaVioResponseCallback: VelsaVioResponseCallback<ConcurrencyMonitoringResponse>?) {
        if (concurrencyMonitoringMvpdId == null ||
            concurrencyMonitoringUpstreamUserId == null ||
            jobScheduler?.allPendingJobs?.isNullOrEmpty() != false
        ) {
            handleNonHttpFailure(
                RuntimeException("Failed to stop Heartbeat. This service is currently not active."),
                velsaVioResponseCallback
            )
            return
        }

        val httpRequest = HttpRequest(
            url = clientConfiguration.concurrencyMonitoringTerminateSessionUrl
                .replace("{IDP}", concurrencyMonitoringMvpdId.toString())
                .replace("{UPSTREAM_USER_ID}", concurrencyMonitoringUpstreamUserId.toString())
                .replace(
                    "{CONCURRENCY_MONITORING_SESSION_ID}",
                    concurrencyMonitoringSessionId.toString()
                ),
            httpMethod = HttpMethod.DELETE,
            headers = getConcurrencyMonitoringHeaders(),
            requestPayload = EmptyRequestPayload
        )

        val targetEndpoint = EndpointIdentifier.CONCURRENCY_MONITORING_TERMINATE_SESSION.toString()

        // Canceling all scheduled jobs
        jobScheduler?.cancelAll()

        if (!isRemovingObserver &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true
        ) {
            handleNonHttpFailure(
                throwable = RuntimeException(
                    "Failed to stop Heartbeat. Stop heartbeat request should not be called when " +
                            "associated lifecycle is in background."
                ),
                responseCallback = velsaVioResponseCallback
            )
            return
        }

        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = object : HttpResponseCallback {
                // Session state is cleared before the callback runs, so the app sees an ended
                // session; a failed terminate keeps the ids and the session id.
                override fun onSuccess(responseItem: ResponseItem) {
                    concurrencyMonitoringMvpdId = null
                    concurrencyMonitoringUpstreamUserId = null
                    concurrencyMonitoringSessionId = null
                    nextHeartbeatExpireDate = null
                    velsaVioConcurrencyMonitoringCallback = null

                    handleValidHttpResponse(
                        responseItem,
                        ConcurrencyMonitoringResponse.EMPTY,
                        velsaVioResponseCallback,
                        ConcurrencyMonitoringResponse::class.java,
                        targetEndpoint
                    )
                }

                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        targetEndpoint
                    )
                }

                override fun onCancelled() {
                    // Do nothing
                }
            }
        )
    }

    override fun updateApiKey(apiKey: String?) {
        authClientConfiguration.apiKey = apiKey
    }

    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
        analyticsClient?.updateApplicationId(applicationId)
    }

    override fun updateBaseUrl(baseUrl: String?) {
        authClientConfiguration.baseUrl = baseUrl
    }

    /**
     * Replaces both references together so that authClientConfiguration and the base's
     * clientConfiguration stay the same object.
     */
    override fun updateClientConfiguration(clientConfiguration: AuthClientConfiguration) {
        authClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    override fun updateConcurrencyMonitoringApplicationId(concurrencyMonitoringApplicationId: String?) {
        authClientConfiguration.concurrencyMonitoringApplicationId =
            concurrencyMonitoringApplicationId
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
        analyticsClient?.updateEventLoggingPercentage(percent)
    }

    /**
     * Only the eventLogging flag is forwarded to the analytics client; the other fields of the new
     * configuration are just stored.
     */
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun updateJwtAccessToken(token: String?) {
        authClientConfiguration.jwtAccessToken = token
    }

    /**
     * Sets the hook held by the base class; this class does not call it itself.
     */
    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit){
        this.postRunnableHook = postRunnableHook

    }

    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
        analyticsClient?.updateSessionId(sessionId)
    }

    /**
     * A GET with no body whose reply is applied through UpgradeJwtTokenUpdater, with
     * skipTokenRefresh set.
     */
    override fun upgradeJwt(
        request: UpgradeJwtRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AuthResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.upgradeJwtUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            requestPayload = EmptyRequestPayload
        )

        val targetEndpoint = EndpointIdentifier.UPGRADE_JWT.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AuthResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                AuthResponse::class.java,
                UpgradeJwtTokenUpdater(this)
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * A GET with no body that uses the signature, refresh-token and delegated-flow headers.
     */
    override fun userMetadata(
        request: UserMetadataRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserMetadataResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = authClientConfiguration.userMetaDataUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(getHeadersWithXSignature(request.headers)),
            requestPayload = EmptyRequestPayload
        )

        val targetEndpoint = EndpointIdentifier.USER_METADATA.toString()
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                UserMetadataResponse.EMPTY,
                velsaVioResponseCallback,
                targetEndpoint,
                UserMetadataResponse::class.java
            )
        )
    }
}
