package com.valroto.android.velsavio.profile.api.client

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.deserializer.ListContainerDeserializer
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.CentralizedRefresher
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.velsavio.profile.api.client.internal.model.DeleteRaptorFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.FavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginMvpdRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.serializer.GenericLoginDtoSerializer
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.enums.Enum.Environment
import com.valroto.android.velsavio.profile.api.enums.Enum.Environment as ENV
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.requests.CheckUserSessionRequest
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.CreateMagicLinkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateRaptorBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteSessionRequest
import com.valroto.android.velsavio.profile.api.requests.EmailStatusRequest
import com.valroto.android.velsavio.profile.api.requests.ExchangeTokenRequest
import com.valroto.android.velsavio.profile.api.requests.FavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.velsavio.profile.api.requests.GetPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorPopularSuggestionsRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.GetSportsFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetWatchTrackerRequest
import com.valroto.android.velsavio.profile.api.requests.GraphRequest
import com.valroto.android.velsavio.profile.api.requests.LinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequestV2
import com.valroto.android.velsavio.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequestV2
import com.valroto.android.velsavio.profile.api.requests.LoginWithMagicLinkRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.ProfileFlagRequest
import com.valroto.android.velsavio.profile.api.requests.QrCodeGeneratorRequest
import com.valroto.android.velsavio.profile.api.requests.RaptorLogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.RefreshTokenRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequestV2
import com.valroto.android.velsavio.profile.api.requests.ResetRequest
import com.valroto.android.velsavio.profile.api.requests.ResetRequestV2
import com.valroto.android.velsavio.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.velsavio.profile.api.requests.SetAccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.requests.SetPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.SetRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateDeleteRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateSportsFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateWatchTrackerRequest
import com.valroto.android.velsavio.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.XIDEventRequest
import com.valroto.android.velsavio.profile.api.requests.XIDRequest
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateMagicLinkResponse
import com.valroto.android.velsavio.profile.api.responses.DeleteFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.DeleteRaptorFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.DeleteSessionResponse
import com.valroto.android.velsavio.profile.api.responses.EmailStatusResponse
import com.valroto.android.velsavio.profile.api.responses.Favorite
import com.valroto.android.velsavio.profile.api.responses.FavoriteDetails
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.valroto.android.velsavio.profile.api.responses.GetFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.GetMagicLinkTokensResponse
import com.valroto.android.velsavio.profile.api.responses.GetRaptorFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.GetRaptorPopularSuggestionsResponse
import com.valroto.android.velsavio.profile.api.responses.GetSportsFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.GetWatchTrackerResponse
import com.valroto.android.velsavio.profile.api.responses.GraphResponse
import com.valroto.android.velsavio.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.LogoutResponse
import com.valroto.android.velsavio.profile.api.responses.PreferencesResponse
import com.valroto.android.velsavio.profile.api.responses.ProfileFlagResponse
import com.valroto.android.velsavio.profile.api.responses.QrCodeGeneratorResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse
import com.valroto.android.velsavio.profile.api.responses.RefreshTokenResponse
import com.valroto.android.velsavio.profile.api.responses.RegisterWithEmailVerificationResponse
import com.valroto.android.velsavio.profile.api.responses.ResetResponse
import com.valroto.android.velsavio.profile.api.responses.SendVerificationEmailResponse
import com.valroto.android.velsavio.profile.api.responses.SetAccountRegCodeStatusResponse
import com.valroto.android.velsavio.profile.api.responses.UnlinkAccountResponse
import com.valroto.android.velsavio.profile.api.responses.UpdateSportsFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.UpdateWatchTrackerResponse
import com.valroto.android.velsavio.profile.api.responses.UserDeleteResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.responses.ValidateRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.XIDEventResponse
import com.valroto.android.velsavio.profile.api.responses.XIDResponse
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType.CREATE_BOOKMARK
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.valroto.android.velsavio.profile.api.room.repository.XidDatabaseRepository
import com.valroto.android.velsavio.profile.api.scheduler.AccountRegCodeStatusSchedulerInterface
import com.valroto.android.velsavio.profile.api.scheduler.VelsaVioAccountRegCodeStatusScheduler
import com.valroto.android.velsavio.profile.api.utils.Utils
import com.valroto.android.velsavio.profile.api.utils.toHeaderString
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor

/**
 * The client holds per-instance state in four places: the mutable configuration, the
 * SharedPreferences cache, the UpdateStrategy store and the pending reg code fields. Methods read
 * and write that state from network callbacks as well as from the caller's thread. The Gson built
 * in the super call is the starting value of the inherited gson property, and some methods below
 * replace it.
 */
@Suppress("unused")
class VelsaVioProfileApiClient constructor(
    val context: Context,
    internal var profileClientConfiguration: ProfileClientConfiguration,
    override var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    okHttpInterceptor: Interceptor? = null,
    tokenManager: TokenManager? = null,
    private var venuBaseUrl: VenuBaseUrl = VenuBaseUrl.Production()
) : BaseApiClient<ProfileClientConfiguration>(
    profileClientConfiguration,
    analyticsClient,
    okHttpInterceptor,
    tokenManager,
    gson = GsonBuilder().apply {
        /**
         * Both login DTO types get the same GenericLoginDtoSerializer, so jsonPayload and
         * gson.toJson write LoginRequestDto and LoginMvpdRequestDto through it while this Gson
         * instance is the one in use.
         */
        registerTypeAdapter(LoginRequestDto::class.java, GenericLoginDtoSerializer())
        registerTypeAdapter(LoginMvpdRequestDto::class.java, GenericLoginDtoSerializer())
    }.create()
), VelsaVioProfileApiInterface {

    // The companion object is shared by every instance of the client, so all instances read the
    // same key strings and the same code stream.
    companion object {
        /**
         * This string is the same as the literal "tdToken" that getGraph and setTradeDeskToken
         * use, so the tradeDeskToken getter reads the entry those methods write.
         */
        private const val TRADE_DESK_TOKEN_KEY: String = "tdToken"
        /**
         * This string is the same as the literal "tdExpiration" in getGraph and
         * setTradeDeskExpiration, which lets tradeDeskExpiration read what they store.
         */
        private const val TRADE_DESK_EXPIRATION_KEY: String = "tdExpiration"

        /**
         * Created with no replay and no extra buffer, so a value emitted while no one is
         * collecting is not kept. centralizedLogin and venuLogout start collecting only after they
         * have launched the custom tab, and each takes the first value that reaches it.
         */
        val codeResponseStream: MutableSharedFlow<CentralizedCode> = MutableSharedFlow()
    }

    // region Variables and Constants
    private val updateStrategy: UpdateStrategy = UpdateStrategy(context)
    // The expiration strings in SharedPreferences are parsed with this format, which expects a
    // numeric zone offset after the seconds, in the form yyyy-MM-ddTHH:mm:ss+hhmm. getValueIfValid
    // throws ParseException for text that does not match.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault())

    // The preferences file is named after the fully qualified class name and opened in private
    // mode; it holds the lrEnvelope, lrExpiration, tdToken and tdExpiration entries.
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
    // Set by the register-with-email methods and read by getChainRequest when it builds the
    // EMAIL_SEND request; when it is unset, an empty station id is sent.
    private var pendingStationId: String? = null
    // This is the key for the reg code scheduler, and it decides whether onPause, onResume,
    // stopSchedulerAndObservers and the scheduler success path act at all. startAccountRegCodePoll
    // sets it and stopAccountRegCodePoll clears it to null.
    private var pendingDeviceId: String? = null

    // endregion

    // region VelsaVioSignUp Variables
    internal var velsavioRegisterResponseCallback: RegisterWithEmailVerificationResponseCallback? = null
    // Holds the callback from startAccountRegCodePoll so that chain requests, scheduler results
    // and stop failures can report to it; stopAccountRegCodePoll clears it after a successful
    // stop.
    internal var velsaVioAccountRegCodeResponseCallback: AccountRegCodeResponseCallback? = null
    // Created only in addLifecycleObserver. Because the property is lateinit, any read before that
    // throws UninitializedPropertyAccessException.
    private lateinit var velsaVioAccountRegCodeScheduler: VelsaVioAccountRegCodeStatusScheduler
    // Lifecycle.addObserver returns Unit, so this field works only as a flag: non-null after
    // addLifecycleObserver and null after stopSchedulerAndObservers. startAccountRegCodePoll
    // refuses to start while it is null.
    private var accountRegCodeStatusLifecycleObserver: Unit? = null
    // Kept so that startAccountRegCodePoll can check the current state; removeLifecycleObserver
    // sets it back to null.
    private var lifecycle: Lifecycle? = null
    // Copied from the poll request in startAccountRegCodePoll; nothing else in this class reads
    // it.
    internal var pendingRecurringTaskInSeconds: Int? = null
    // endregion

    internal class ChainRequestsModel{
        /**
         * Both fields are lateinit and must be assigned before the model is passed to
         * recursiveChainRequests, because reading either one unset throws.
         */
        lateinit var httpRequest: HttpRequest
        /**
         * This is the endpoint the request itself belongs to; recursiveChainRequests reads it from
         * the first entry to tell which step of the chain has answered.
         */
        lateinit var targetEndpoint: EndpointIdentifier
    }

    // Installs the refresh hook only when a TokenManager was supplied. The lambda suspends its
    // caller until the callback-based refreshToken answers. Because suspendCoroutine cannot be
    // cancelled, the caller waits for that answer even if its own scope is cancelled.
    init {
        // Lets the token manager refresh expired tokens through this client
        tokenManager?.refreshTokenLambda = { currentRefreshToken ->
            suspendCoroutine { continuation ->
                refreshToken(
                    RefreshTokenRequest.Builder().setRefreshToken(currentRefreshToken).create(),
                    object : VelsaVioResponseCallback<RefreshTokenResponse> {
                        // refreshToken has already passed this same response to its own
                        // systemSuccessResponseHandler, so the manager may hold these values
                        // before the Tokens object is returned here.
                        override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<RefreshTokenResponse>) {
                            val response = velsaVioResponse.response
                            // A token missing from the response body is saved as an empty string,
                            // and a missing expiration as 0.
                            continuation.resume(
                                TokenManager.Tokens(
                                    refreshToken = response?.refreshToken ?: "",
                                    accessToken = response?.accessToken ?: "",
                                    idToken = response?.idToken ?: "",
                                    expiration = response?.tokenExpiration ?: 0L
                                )
                            )
                        }

                        // The inner exception is rethrown from the suspended refresh call, so the
                        // TokenManager sees the original cause rather than the failure wrapper.
                        override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<RefreshTokenResponse>) {
                            continuation.resumeWithException(velsaVioFailure.exception.exception)
                        }
                    }
                )
            }
        }
    }

    // Runs on the executor thread that createQrCode starts. The bitmap is fetched straight from
    // the URL, wrapped into a synthetic 200 string response and sent through
    // handleValidHttpResponse, so the caller gets the same callback shape as a network reply.
    private fun handleQrCodeResponse(
        url: URL,
        callback: VelsaVioResponseCallback<QrCodeGeneratorResponse>?
    ) {
        try {
            // url.openStream opens its own connection, outside okHttpRequestExecutor, so no client
            // headers or interceptors are applied to this download.
            val bitmap = BitmapFactory.decodeStream(url.openStream())
            // The bitmap is serialized with toJsonString and parsed back into
            // QrCodeGeneratorResponse by handleValidHttpResponse, under the QR_CODE_GENERATOR
            // identifier.
            handleValidHttpResponse(
                ResponseItem.StringResponseItem(
                    HttpStatusCode.fromStatusCode(200), QrCodeGeneratorResponse(bitmap).toJsonString()
                ),
                QrCodeGeneratorResponse.EMPTY,
                callback,
                QrCodeGeneratorResponse::class.java,
                EndpointIdentifier.QR_CODE_GENERATOR.toString()
            )
        } catch (e: Exception) {
            // Any exception from the download, the decode or the response handling ends here, and
            // only the stack trace keeps the real cause.
            e.printStackTrace()
            // The callback receives a generic message, not the caught exception.
            handleNonHttpFailure(Exception("Failed to retrieve QR code."), callback)
        }
    }

    // region Centralized login
    private fun centralizedCodePage(
        context: Context,
        clientId: String,
        scope: String,
        codeChallenge: String,
        codeChallengeMethodName: String,
        state: String,
        deeplink: String,
        overrideVenuBaseUrl: VenuBaseUrl?
    ) {
        // These are the query parameters of an OAuth authorization-code request with a PKCE
        // challenge. state is later compared with the state in the CentralizedCode that
        // centralizedLogin waits for.
        val queryParameters = mapOf(
            "client_id" to clientId,
            "response_type" to "code",
            "scope" to scope,
            "code_challenge" to codeChallenge,
            "code_challenge_method" to codeChallengeMethodName,
            "state" to state,
            "redirect_uri" to deeplink
        )
        // A non-null overrideVenuBaseUrl replaces the instance's venuBaseUrl for this one page
        // only; the stored value does not change.
        val uri = Uri.parse(
            (overrideVenuBaseUrl ?: venuBaseUrl).url + "/identityhydra/oauth2/auth"
        ).buildUpon().apply {
            queryParameters.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build()
        // The full authorization URL, including the code challenge and state, is written to the
        // debug log.
        Log.d("VelsaVioProfileApiClient", "centralizedLogin: $uri")
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // The method returns as soon as the tab is launched. The result comes back later through
        // codeResponseStream, not through a return value.
        customTabsIntent.launchUrl(context, uri)
    }

    // Exchanges the authorization code for tokens at the token endpoint. The form must carry the
    // same scope, code_verifier and redirect_uri that were used for the code page, or the exchange
    // will not match.
    private fun centralizedToken(
        code: String,
        scope: String,
        codeVerifier: String,
        clientId: String,
        headers: Map<String, String>,
        deepLink: String,
        velsaVioResponseCallback: VelsaVioResponseCallback<CentralizedTokenResponse>,
        overrideVenuBaseUrl: VenuBaseUrl?
    ) {
        // The body is form-encoded through mapToFormUrlEncodedPayload because the token endpoint
        // takes form fields here, not JSON.
        val request = HttpRequest(
            url = (overrideVenuBaseUrl ?: venuBaseUrl).url + "/identityhydra/oauth2/token",
            httpMethod = HttpMethod.POST,
            headers = getHeaders(headers),
            requestPayload = mapToFormUrlEncodedPayload(
                mapOf(
                    "client_id" to clientId,
                    "grant_type" to "authorization_code",
                    "response_type" to "token",
                    "code" to code,
                    "scope" to scope,
                    "code_verifier" to codeVerifier,
                    "redirect_uri" to deepLink
                )
            )
        )
        // The token exchange is sent with skipTokenRefresh set, since it is how tokens are
        // obtained in the first place. CentralizedTokenSuccessHandler receives the parsed reply
        // before the caller's callback does.
        okHttpRequestExecutor.execute(
            request,
            getHttpResponseCallback(
                emptyResponse = CentralizedTokenResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.CENTRALIZED_TOKEN.toString(),
                tClass = CentralizedTokenResponse::class.java,
                systemSuccessResponseHandler = CentralizedTokenSuccessHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    // An inline wrapper whose reified T supplies tClass for recursiveChainRequests, so callers
    // only pass the empty response and the callback.
    private inline fun <reified T : EmptyStateInfo> executeChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: List<ChainRequestsModel>,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>? = null,
        v2: Boolean = false,
        noinline systemSuccessResponseHandler: (HttpStatusCode, T) -> Unit = { _, _ -> },
        skipTokenRefresh: Boolean = false,
    ) {
        // All arguments are passed through unchanged; v2 and skipTokenRefresh keep their defaults
        // of false unless the caller sets them.
        recursiveChainRequests(
            targetEndpoint = targetEndpoint,
            chainRequests = chainRequests,
            emptyResponse = emptyResponse,
            velsaVioResponseCallback = velsaVioResponseCallback,
            tClass = T::class.java,
            v2 = v2,
            systemSuccessResponseHandler = systemSuccessResponseHandler,
            skipTokenRefresh = skipTokenRefresh
        )
    }

    // Turns any request DTO into form fields by serializing it with gson and reading it back as a
    // map. Fields that gson leaves out of the JSON do not appear in the form, and numbers come
    // back as Double, so a value of 5 is sent as 5.0.
    private fun formUrlEncodedPayload(payload: Any?): RequestPayload.StringRequestPayload {
        return mapToFormUrlEncodedPayload(
            gson.fromJson(
                gson.toJson(payload),
                object : TypeToken<Map<String, Any?>>() {}.type
            )
        )
    }
    // endregion

    // region Utils
    private fun generateChainRequestStack(targetEndpoint: EndpointIdentifier): List<ChainRequestsModel> {
        // Builds the requests that run before the target endpoint. Any target other than the two
        // handled here yields an empty list, and recursiveChainRequests fails on chainRequests[0]
        // when given one.
        val chainRequests: MutableList<ChainRequestsModel> = mutableListOf<ChainRequestsModel>()
        if (targetEndpoint == EndpointIdentifier.ACCOUNT_REG_CODE_STATUS) {
            // To reach ACCOUNT_REG_CODE_STATUS, a reg code must first be requested, so the chain
            // starts with the ACCOUNT_REG_CODE call built from pendingDeviceId.
            chainRequests.add(getChainRequest(EndpointIdentifier.ACCOUNT_REG_CODE))
        } else if (targetEndpoint == EndpointIdentifier.EMAIL_SEND) {
            chainRequests.add(getChainRequest(EndpointIdentifier.EMAIL_SEND))
        }
        return chainRequests
    }

    // Builds the HttpRequest for one step of a chain from the pending fields rather than from
    // arguments, so pendingDeviceId or pendingStationId must be set before the chain runs.
    internal fun getChainRequest(targetEndpoint: EndpointIdentifier): ChainRequestsModel {
        val chainRequestsModel = ChainRequestsModel()
        val httpRequest = when (targetEndpoint) {
            EndpointIdentifier.ACCOUNT_REG_CODE -> {
                // Uses the device id saved by startAccountRegCodePoll; with none saved, an empty
                // device id is sent.
                val accountRegCodeRequest = AccountRegCodeRequest.Builder().setDeviceId(
                    pendingDeviceId ?: ""
                ).create()
                // This request carries the x-signature-enabled header, like the direct
                // accountRegCode call.
                HttpRequest(
                    url = profileClientConfiguration.accountRegCodeUrl,
                    httpMethod = HttpMethod.POST,
                    headers = getHeadersWithXSignature(accountRegCodeRequest.headers),
                    requestPayload = jsonPayload(adapt(accountRegCodeRequest))
                )
            }
            else -> {
                // Every endpoint other than ACCOUNT_REG_CODE falls into this branch and builds the
                // verification email request, using the station id saved by the
                // register-with-email methods.
                val sendEmailRequest = SendVerificationEmailRequest.Builder().setStationId(
                    pendingStationId ?: ""
                ).create()
                HttpRequest(
                    url = profileClientConfiguration.emailSendUrl,
                    httpMethod = HttpMethod.POST,
                    headers = getHeaders(sendEmailRequest.headers),
                    requestPayload = jsonPayload(adapt(sendEmailRequest))
                )
            }
        }

        // Both lateinit fields are set here, which makes the returned model ready for
        // recursiveChainRequests.
        chainRequestsModel.targetEndpoint = targetEndpoint
        chainRequestsModel.httpRequest = httpRequest
        return chainRequestsModel
    }

    // Returns the stored token only while its stored expiration date is still in the future.
    private fun SharedPreferences.getValueIfValid(tokenKey: String, expirationKey: String): String? {
        // A missing token is not checked until the final condition, so an expiration string alone
        // is still parsed and can throw ParseException.
        val token = getString(tokenKey, null)
        val expirationString = getString(expirationKey, null) ?: return null
        // The stored string is parsed with the shared format; a value written in another format
        // throws, and getGraph passes that on to its caller.
        val expirationDate = dateFormat.parse(expirationString)
        // Date() is the current time. For example, a token with expiration
        // 2000-01-01T00:00:00+0000 returns null today, and no token is returned for a null
        // expiration.
        return if (token != null && expirationDate != null && Date() < expirationDate) token else null
    }

    // domains is joined by Utils.appendRequestParameters into a single value; the request's own
    // query parameters are added afterwards, so a "domains" entry among them replaces the joined
    // one.
    private fun getConsolidatedQueryRequestParameters(request: GetConsolidatedFavoritesRequest): HashMap<String, String> {
        return hashMapOf<String, String>(
            "domains" to Utils.appendRequestParameters(request.domains)
        ).also {
            it.putAll(request.queryParameters)
        }
    }

    // The request's query parameters are added after refresh_token_hint, so a caller-supplied
    // refresh_token_hint replaces the one from request.refreshToken.
    private fun getLogoutQueryRequestParameters(request: LogoutRequestV2): HashMap<String, String> {
        return hashMapOf<String, String>(
            "refresh_token_hint" to request.refreshToken
        ).also {
            it.putAll(request.queryParameters)
        }
    }

    // Starts from the common headers and adds the watch tracker headers on top. requireNotNull
    // throws IllegalArgumentException when jwtAccessToken or apiKey is null, which stops the
    // request before it is sent.
    private fun getWatchTrackerHeaders(additionalHeaders: Map<String, String>): Map<String, String> {
        return getHeaders(emptyMap()).toMutableMap().also {
            it["x-fox-userauth"] = requireNotNull(profileClientConfiguration.jwtAccessToken)
            it["x-fox-apikey"] = requireNotNull(clientConfiguration.apiKey)
            // Metadata and cohorts are sorted by key before toHeaderString, so the header text
            // does not depend on map iteration order.
            profileClientConfiguration.velsaVioClientMetadata?.let { velsaVioClientMetadata ->
                it["x-fox-client"] = velsaVioClientMetadata.toMap().toSortedMap().toHeaderString()
            }
            profileClientConfiguration.dma?.let { dma ->
                it["x-fox-dma"] = dma
            }
            profileClientConfiguration.deviceIP?.let { deviceIP ->
                it["x-fox-user-device-ip"] = deviceIP
            }
            profileClientConfiguration.userLocation?.let { userLocation ->
                it["x-fox-user-location"] = userLocation.toHeaderString()
            }
            profileClientConfiguration.cohorts?.let { cohorts ->
                it["x-fox-cohorts"] = cohorts.toSortedMap().toHeaderString()
            }
            profileClientConfiguration.experimentGroup?.let { experimentGroup ->
                it["x-fox-experiment-group"] = experimentGroup.toHeaderString()
            }
        }.also {
            // Per-request headers go in last, so they replace any header of the same name computed
            // above.
            it.putAll(additionalHeaders)
        }
    }

    // Resolves against the venuBaseUrl given at construction; unlike the Venu login methods, there
    // is no per-call override here.
    private fun getRaptorBookmarkUrl(): String {
        return venuBaseUrl.url + "/bookmarks/v1/bookmarks"
    }

    // The XID path uses the host that forHost(VenuHost.Xid) returns, not the default Venu host.
    private fun getRaptorXidUrl(): String {
        return venuBaseUrl.forHost(VenuHost.Xid).url + "/v2/xid"
    }

    // Favorites use the host for VenuHost.Ent.
    private fun getRaptorFavoritesUrl(): String {
        return venuBaseUrl.forHost(VenuHost.Ent).url + "/favorites/v1/favorites"
    }

    // When the request carries no explicit favorites, the request itself is adapted into a single
    // DTO; otherwise each favorite becomes one DTO. The body is therefore always a JSON array, for
    // example a list of three DTOs for three favorites.
    private fun getRaptorFavoritesRequest(request: DeleteRaptorFavoritesRequest): List<DeleteRaptorFavoritesDto> {
        return if (request.favorites.isEmpty()) {
            listOf(adapt(request))
        } else {
            request.favorites.map { favorite -> adapt(favorite) }
        }
    }

    // Same rule as getRaptorFavoritesRequest: an empty favorites list sends one DTO built from the
    // request, and a non-empty list sends one DTO per favorite.
    private fun getFavoritesRequest(request: FavoritesRequest): List<FavoritesDto> {
        return if (request.favorites.isEmpty()) {
            listOf(adapt(request))
        } else {
            request.favorites.map { favorite -> adapt(favorite) }
        }
    }

    // Reports stale when a response item and a stored entity share an id and the response time is
    // earlier than the stored time. Bookmarks compare uid and modified, favorites compare id and
    // created, and a null time counts as 0. The scan stops at the first stale pair.
    private fun isResponseDataStale(
        response: EmptyStateInfo, responseType: ResponseType
    ): Boolean {
        var isStale = false
        when (responseType) {
            ResponseType.GET_BOOKMARKS -> {
                // A null bookmarkDetails list is treated as empty, which leaves nothing to compare
                // and gives false.
                val bookmarkResponse: List<CreateBookmarkResponse> =
                    (response as GetBookmarksResponse).bookmarkDetails ?: listOf()
                // Reads every stored bookmark, not just the contentId-filtered set that
                // getBookmarks loaded.
                val bookmarks: List<BookmarkEntity> = updateStrategy.getBookmarks()
                Loop@ for (i in bookmarks.indices) {
                    for (j in bookmarkResponse.indices) {
                        if (bookmarkResponse[j].uid == bookmarks[i].uid) {
                            val localBookmarkModifiedDate: Calendar = Calendar.getInstance()
                            val serverBookmarkModifiedDate: Calendar = Calendar.getInstance()
                            // localBookmarkModifiedDate holds the server value and
                            // serverBookmarkModifiedDate holds the stored one. For example, a
                            // response time of 1000 against a stored 2000 makes before() true, so
                            // the data is marked stale.
                            localBookmarkModifiedDate.timeInMillis =
                                bookmarkResponse[j].modified ?: 0
                            serverBookmarkModifiedDate.timeInMillis = bookmarks[i].modified ?: 0
                            // Equal times are not stale, because before() is strict.
                            if (localBookmarkModifiedDate.before(serverBookmarkModifiedDate)) {
                                isStale = true
                                break@Loop
                            }
                        }
                    }
                }
            }
            else -> {
                // Any ResponseType other than GET_BOOKMARKS is cast to GetFavoritesResponse, so
                // passing another response class here throws ClassCastException.
                val favorites: List<Favorite> = (response as GetFavoritesResponse).favorites
                val localFavorites: List<FavoriteEntity> = updateStrategy.getFavorites()
                Loop@ for (i in localFavorites.indices) {
                    for (j in favorites.indices) {
                        if (favorites[j].id == localFavorites[i].id) {
                            val localCreatedDate = Calendar.getInstance()
                            val serverCreatedDate = Calendar.getInstance()
                            // As with bookmarks, the variable named local holds the server time
                            // and the one named server holds the stored time.
                            localCreatedDate.timeInMillis = favorites[j].created ?: 0
                            serverCreatedDate.timeInMillis = localFavorites[i].created ?: 0
                            if (localCreatedDate.before(serverCreatedDate)) {
                                isStale = true
                                break@Loop
                            }
                        }
                    }
                }
            }
        }
        return isStale
    }
    // endregion

    private fun <T> jsonPayload(payload: T) =
        RequestPayload.StringRequestPayload(
            "application/json; charset=utf-8",
            gson.toJson(payload)
        )

    // Encodes each key and value with URLEncoder using UTF-8 and joins the pairs with "&" in map
    // iteration order; mapOf keeps insertion order. For example, scope "openid profile" becomes
    // scope=openid+profile.
    private fun mapToFormUrlEncodedPayload(map: Map<String, Any>): RequestPayload.StringRequestPayload {
        // value.toString() is applied to every value, so non-string values are sent as their
        // Kotlin string form.
        val payload = map.map { (name, value) ->
            "${URLEncoder.encode(name, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
        }.joinToString("&")

        return RequestPayload.StringRequestPayload(
            "application/x-www-form-urlencoded",
            payload
        )
    }

    /**
     * Handle chain requests recursively.
     *
     * @param T: Type of data model class expected in response
     * @param targetEndpoint: type of endpoint for returned model class
     * @param chainRequests : list of chain requests
     * @param emptyResponse : instance of empty response model object of type T
     * @param velsaVioResponseCallback : callback for success or failure response of type T
     * @param tClass : class representing response object of type e.g. UserResponse::class.java
     * @param systemSuccessResponseHandler : [optional] system success response handler
     */
    internal fun <T : EmptyStateInfo> recursiveChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: List<ChainRequestsModel>,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>? = null,
        tClass: Class<T>,
        v2: Boolean,
        systemSuccessResponseHandler: (HttpStatusCode, T) -> Unit = { _, _ -> },
        skipTokenRefresh: Boolean = false
    ) {
        //extract target endpoint from first chain
        val lastChainRequestEndpoint = chainRequests[0].targetEndpoint

        // Each request runs only after the previous one has answered, so the chain is strictly
        // sequential. The same emptyResponse, callback, handler and skipTokenRefresh flag are
        // carried into every level, so all requests in a chain share one auth mode.
        okHttpRequestExecutor.execute(
            chainRequests[0].httpRequest,
            RecursiveChainRequestCallback(
                lastChainRequestEndpoint,
                targetEndpoint,
                this,
                emptyResponse,
                velsaVioResponseCallback,
                tClass,
                systemSuccessResponseHandler,
                v2,
                chainRequests.toMutableList(),
                skipTokenRefresh
            ),
            skipTokenRefresh
        )
    }

    /**
     * Starts polling the server for the status of a registration code.
     *
     * @param regCode: the registration code to check the status of
     * @param recurringTaskInSeconds: the interval in seconds to check the status of the registration code
     * @param velsaVioResponseCallback: the callback to return the response to
     * @param emptyResponse: the empty response object to use if there is an error
     * @param tClass: the class of the response object
     * @param identifier: the identifier of the request
     * @param v2: whether to use v2 of the registration code status endpoint
     */
    internal fun <T : EmptyStateInfo> startAccountRegCodeStatusScheduler(
        regCode: String,
        recurringTaskInSeconds: Int? = null,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>?,
        tClass: Class<T>,
        identifier: String? = null,
        v2: Boolean
    ) {
        // The request reuses the device id saved by startAccountRegCodePoll, and the same id is
        // the key for start, stop and isRunning on the scheduler.
        val accountRegCodeStatusRequest = AccountRegCodeStatusRequest.Builder()
            .setDeviceId(pendingDeviceId ?: "")
            .setRegCode(regCode)
            .setRecurringTaskInSeconds(recurringTaskInSeconds)
            .create()

        // The scheduler must exist already, because it is created in addLifecycleObserver. v2 is
        // passed through to choose the status endpoint version.
        velsaVioAccountRegCodeScheduler.createAccountRegCodeStatusScheduler(
            accountRegCodeStatusRequest,
            object : AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse> {
                // Each poll result that arrives is handled here, on whatever thread the scheduler
                // uses.
                override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AccountRegCodeStatusResponse>) {
                    // Results are passed on only while the poll for this device is still running,
                    // or when no device id is pending. A result that arrives after stop, with a
                    // device id still set, is dropped.
                    if (pendingDeviceId.isNullOrEmpty() || velsaVioAccountRegCodeScheduler.isRunning(
                            pendingDeviceId
                        )
                    ) {
                        // These three statuses end the flow, so the poll for this device is
                        // stopped before the final result is reported; any other status keeps the
                        // poll running and is reported too.
                        if (velsaVioResponse.response.status == VelsaVioAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE_CHECKAUTHN.toString()
                            || velsaVioResponse.response.status == VelsaVioAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE_NO_MVPD.toString()
                            || velsaVioResponse.response.status == VelsaVioAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE.toString()
                        ) {
                            // stop only halts the scheduler: pendingDeviceId and the callback stay
                            // set, so a later onResume can start the same poll again.
                            velsaVioAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
                        }
                        // The parsed status is turned back into JSON so that
                        // handleValidHttpResponse can parse it into the caller's type T with the
                        // caller's empty response.
                        val responseItem = ResponseItem.StringResponseItem(
                            statusCode = velsaVioResponse.httpStatusCode,
                            response = velsaVioResponse.response.toJsonString()
                        )
                        // The identifier from the scheduler's response is used here, not the
                        // identifier parameter.
                        handleValidHttpResponse(
                            responseItem = responseItem,
                            emptyResponse = emptyResponse,
                            velsaVioResponseCallback = velsaVioResponseCallback,
                            tClass = tClass,
                            identifier = velsaVioResponse.identifier
                        )
                    }
                }

                // Failures are not filtered by running state, so they reach the callback even
                // after the poll has been stopped.
                override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AccountRegCodeStatusResponse>) {
                    // A null identifier becomes the string "null" through toString.
                    handleHttpResponseFailure(
                        velsaVioFailure.exception,
                        velsaVioResponseCallback,
                        identifier.toString()
                    )
                }
            },
            v2
        )

        // The poll starts right after it is registered; the same device id must be used in both
        // steps.
        velsaVioAccountRegCodeScheduler.start(pendingDeviceId ?: "")
    }

    /**
     * Stops the account registration code status scheduler and lifecycle observers.
     */
    private fun stopSchedulerAndObservers() {
        // Clearing the flag makes startAccountRegCodePoll refuse new polls until
        // addLifecycleObserver runs again.
        accountRegCodeStatusLifecycleObserver = null
        pendingDeviceId?.let {
            // Checks isRunning first so that stopAccountRegCodePoll is called only when it will
            // not report a "not active" failure to the callback.
            if (it.isNotEmpty() && velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                stopAccountRegCodePoll()
            }
        }
    }

    // Shared success handler for the V1 and V2 JWT update calls: it copies the tokens into the
    // TokenManager only for an OK status and does nothing when no manager was given.
    internal fun systemSuccessResponseHandler(
        httpStatusCode: HttpStatusCode?,
        response: UserResponse
    ) {
        // The status code is logged at debug level; the tokens are not.
        Log.d(
            "VelsaVioProfileApiClient",
            "systemSuccessResponseHandler: $httpStatusCode"
        )
        val tokenManager = tokenManager ?: return
        // A success with another status, such as Created, leaves the stored tokens unchanged.
        if (httpStatusCode == HttpStatusCode.OK) {
            tokenManager.accessToken = response.accessToken
            tokenManager.refreshToken = response.refreshToken
            // A missing tokenExpiration is stored as 0.
            tokenManager.tokenExpiration = response.tokenExpiration ?: 0
            tokenManager.idToken = response.idToken
        }
    }

    // Stores the tokens from a centralized token reply. Unlike the other handlers, it turns the
    // relative expiresIn into an absolute time in milliseconds.
    internal fun systemSuccessCentralizedTokenResponseHandler(
        httpStatusCode: HttpStatusCode?,
        response: CentralizedTokenResponse
    ) {
        val tokenManager = tokenManager ?: return
        if (httpStatusCode == HttpStatusCode.OK) {
            tokenManager.accessToken = response.accessToken
            tokenManager.refreshToken = response.refreshToken
            // expiresIn is in seconds, so it is multiplied by 1000 and added to the current time.
            // For example, 3600 stored at a clock of 1,000,000 ms gives 3,601,000,000. A missing
            // value gives the current time.
            tokenManager.tokenExpiration =
                (response.expiresIn ?: 0L) * 1000 + System.currentTimeMillis()
            tokenManager.idToken = response.idToken
        }
    }

    /**
     * Initiates a subscriber account registration code.
     *
     * @param request: request to initiate account reg code.
     * @param velsaVioResponseCallback: callback returning [AccountRegCodeResponse] if success.
     */
    @DeprecatedInfo(
        since = "2.21.0",
        forRemoval = true
    )
    // Requests a reg code for a device. The x-signature-enabled header is added to
    // request.headers, and the response is parsed into AccountRegCodeResponse under the
    // ACCOUNT_REG_CODE identifier.
    override fun accountRegCode(
        request: AccountRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        // getHeadersWithXSignature writes the flag into request.headers itself, so the request
        // object keeps that header after this call.
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeUrl,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        // Called with the executor's default for skipTokenRefresh, unlike accountRegCodeV2, which
        // skips it.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE.toString(),
                tClass = AccountRegCodeResponse::class.java
            )
        )
    }

    /**
     * Poll for account registration code corresponding to current [regCode].
     * If found return device/account registration status.
     *
     * @param request [AccountRegCodeStatusRequest].
     * @param velsaVioResponseCallback callback returning [AccountRegCodeStatusResponse] if success.
     */
    override fun accountRegCodeStatus(
        request: AccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeStatusResponse>?
    ) {
        // Posts the device and reg code to the V1 status URL with the x-signature-enabled header.
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeStatusUrl,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        // Token refresh is skipped here, which differs from accountRegCodeStatusV2, where it uses
        // the executor default.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeStatusResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS.toString(),
                tClass = AccountRegCodeStatusResponse::class.java
            ),
            skipTokenRefresh = true
        )
    }

    // Posts the status request to the V2 status URL. It reports under the same
    // ACCOUNT_REG_CODE_STATUS identifier as V1, so callers cannot tell the two apart by
    // identifier.
    override fun accountRegCodeStatusV2(
        request: AccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeStatusResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeStatusUrlV2,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        // Uses the executor's default token-refresh behavior.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeStatusResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS.toString(),
                tClass = AccountRegCodeStatusResponse::class.java
            )
        )
    }

    /**
     * Update jwt device tokens.
     *
     * @param request [AccountRegCodeJwtRequest].
     * @param velsaVioResponseCallback callback returning [UserResponse] if success.
     */
    @DeprecatedInfo(
        since = "2.10.0",
        forRemoval = true
    )
    // Exchanges device data for new JWT tokens. systemSuccessResponseHandler stores them in the
    // TokenManager on an OK reply before the caller's callback sees them.
    override fun accountRegCodeUpdateJwt(
        request: AccountRegCodeJwtRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // Signed with the x-signature-enabled header, whereas the V2 version uses the delegated
        // auth flow header.
        val httpRequest = HttpRequest(
            profileClientConfiguration.updateJwtUrl,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        // Token refresh is skipped, since this call is itself how new tokens are obtained.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATED_JWT.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = ::systemSuccessResponseHandler
            ),
            skipTokenRefresh = true
        )
    }

    // Sends the V2 JWT update with the x-delegated-auth-flow header and the V2 adapter, and stores
    // the returned tokens through the same systemSuccessResponseHandler.
    override fun accountRegCodeUpdateJwtV2(
        request: AccountRegCodeJwtRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // adaptV2 builds a different DTO from the V1 adapt, so the two versions send different
        // JSON bodies.
        val httpRequest = HttpRequest(
            profileClientConfiguration.updateJwtUrlV2,
            HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            requestPayload = jsonPayload(adaptV2(request))
        )
        // Reported under UPDATED_JWT_V2, separate from the V1 identifier.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATED_JWT_V2.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = ::systemSuccessResponseHandler
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Initiates a subscriber account registration code.
     *
     * @param request: request to initiate account reg code.
     * @param velsaVioResponseCallback: callback returning [AccountRegCodeResponse] if success.
     */
    override fun accountRegCodeV2(
        request: AccountRegCodeRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        // Requests a reg code from the V2 URL and signs it with x-signature-enabled, like V1.
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeUrlV2,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        // Reported as ACCOUNT_REG_CODE_V2, and unlike V1, token refresh is skipped.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_V2.toString(),
                tClass = AccountRegCodeResponse::class.java
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Adds a lifecycle observer to the [LifecycleOwner]
     *
     * @param lifecycleOwner: the [LifecycleOwner] to add the observer to
     */
    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        // Kept so that startAccountRegCodePoll can check its state later.
        lifecycle = lifecycleOwner.lifecycle
        // Registers this client, so the @OnLifecycleEvent methods onPause and onResume run on the
        // owner's pause and resume events.
        accountRegCodeStatusLifecycleObserver = lifecycle?.addObserver(this)
        // The scheduler is created here, so any call that uses velsaVioAccountRegCodeScheduler
        // before this method has run throws UninitializedPropertyAccessException. Calling this
        // again replaces the scheduler, and any poll still on the old one is no longer reachable
        // from here.
        velsaVioAccountRegCodeScheduler = VelsaVioAccountRegCodeStatusScheduler(this, lifecycle as Lifecycle)
    }

    // Runs the full authorization-code login: it picks or checks the verifier, opens the code
    // page, waits for a matching CentralizedCode, exchanges the code for tokens and finally
    // installs a CentralizedRefresher in the TokenManager. The suspension lasts until a code with
    // this login's state is emitted.
    override suspend fun centralizedLogin(
        context: Context,
        clientId: String,
        deeplinkSchema: String,
        deeplinkHost: String,
        scope: String,
        codeVerifier: String?,
        codeChallengeMethodName: String,
        codeChallengeMethod: ((String) -> String)?,
        headers: Map<String, String>,
        state: String?,
        overrideVenuBaseUrl: VenuBaseUrl?,
        onCodeReceived: suspend (code: String) -> Unit
    ): CentralizedTokenResponse {
        // A random state is generated when none is given; it ties the later code emission to this
        // login.
        val returnState = state ?: generateRandomString()

        val redirectUri = Uri.Builder().scheme(deeplinkSchema).authority(deeplinkHost).build().toString()

        // generateRandomString returns 86 characters, which fits the 43..128 rule below.
        val codeVerifierToUse = codeVerifier ?: generateRandomString()

        // Enforcing the code verifier rules
        require(codeVerifierToUse.length in 43..128) { "Code verifier must be between 43 and 128 characters" }
        // The allowed set is letters, digits, hyphen, dot, underscore and tilde, so a verifier
        // with "+" or "/" throws IllegalArgumentException before any page opens.
        require(codeVerifierToUse.matches("[A-Za-z0-9\\-._~]+".toRegex())) {
            "Code verifier must only contain unreserved characters"
        }

        // The challenge is computed from the verifier with the given function, or with
        // CodeChallengeMethod(this) when none is given; codeChallengeMethodName is sent as is and
        // must name the same method.
        centralizedCodePage(context, clientId, scope, (codeChallengeMethod ?: CodeChallengeMethod(this))(codeVerifierToUse), codeChallengeMethodName, returnState, redirectUri, overrideVenuBaseUrl)

        // Wait for the code response that belongs to this login's state
        val codeOrError = codeResponseStream.filter { it.state == returnState }.first()
        // An error code with this state ends the login with an exception that carries the error
        // and its description.
        if (codeOrError is CentralizedCode.Error) {
            throw Exception("Login error: ${codeOrError.error} ${codeOrError.errorDescription}")
        }
        // Any value that is not an Error is treated as Success here.
        val code = (codeOrError as CentralizedCode.Success).code
        // Runs before the token exchange, so the caller can react to the code while the exchange
        // is still pending.
        onCodeReceived(code)
        // Turns the callback-based centralizedToken into a suspension. If the caller is cancelled,
        // the request still runs and its result is dropped.
        val tokenResponse = suspendCancellableCoroutine<CentralizedTokenResponse> { continuation ->
            centralizedToken(code, scope, codeVerifierToUse, clientId, headers, redirectUri, object : VelsaVioResponseCallback<CentralizedTokenResponse> {
                // By the time this runs, CentralizedTokenSuccessHandler has already processed the
                // reply.
                override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CentralizedTokenResponse>) {
                    continuation.resume(velsaVioResponse.response)
                }

                // Only the string form of the failure is kept, wrapped in a plain Exception.
                override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CentralizedTokenResponse>) {
                    continuation.resumeWithException(Exception(velsaVioFailure.exception.toString()))
                }
            }, overrideVenuBaseUrl)
        }
        // The refresher keeps the client id, headers and base URL override so that later refreshes
        // reach the same endpoint.
        val refresher = CentralizedRefresher().apply {
            this.clientId = clientId
            this.headers = headers
            this.overrideVenuBaseUrl = overrideVenuBaseUrl
        }
        // Installed only after a successful exchange; a failed login leaves the previous refresher
        // in place.
        tokenManager?.setRefresher(refresher)
        return tokenResponse
    }

    // Reads the profile by id from the update URL with GET, using it to check whether the session
    // is still valid.
    override fun checkUserSession(
        request: CheckUserSessionRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The same updateUrl template as update() is used, with {PROFILE_ID} replaced by the
        // request's profile id.
        val url = profileClientConfiguration.updateUrl.replace("{PROFILE_ID}", request.profileId)
        val httpRequest = HttpRequest(url, HttpMethod.GET, getHeaders(request.headers), RequestPayload.EmptyRequestPayload)
        val responseCallback =
            getHttpResponseCallback(UserResponse.EMPTY, velsaVioResponseCallback, EndpointIdentifier.CHECK_USER_SESSION.toString(), UserResponse::class.java)
        okHttpRequestExecutor.execute(httpRequest, responseCallback)
    }

    // Posts a bookmark to the V1 create URL and passes the reply straight to the generic callback,
    // without touching the local bookmark store.
    @DeprecatedInfo(forRemoval = true, since = "2.5.0")
    override fun createBookmark(
        request: CreateBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.createBookmarksUrl,
            HttpMethod.POST,
            getHeaders(request.headers),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(CreateBookmarkResponse.EMPTY, velsaVioResponseCallback, EndpointIdentifier.CREATE_BOOKMARK.toString(), CreateBookmarkResponse::class.java)
        )
    }

    // Creates a bookmark on the V2 URL. On success it writes the reply into the local store before
    // the caller's callback runs, so getBookmarksFromCache sees the new bookmark right away.
    override fun createBookmarkV2(
        request: CreateBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?
    ) {
        // {PROFILE_ID} in the V2 template is filled from the request.
        val httpRequest = HttpRequest(
            profileClientConfiguration.createBookmarksUrlV2.replace("{PROFILE_ID}", request.profileId),
            HttpMethod.POST,
            getHeaders(request.headers),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adaptV2(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                // A failure does not change the local store.
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.CREATE_BOOKMARK.toString()
                    )
                }

                // A string reply is parsed twice: once here to update the store, and again inside
                // handleValidHttpResponse for the callback.
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            // Only JsonSyntaxException is caught; on that exception the callback
                            // gets a non-HTTP failure and nothing is stored.
                            val rawResponse: CreateBookmarkResponse = try {
                                gson.fromJson(response.response, CreateBookmarkResponse::class.java)
                            } catch (jse: JsonSyntaxException) {
                                handleNonHttpFailure(jse, velsaVioResponseCallback, EndpointIdentifier.CREATE_BOOKMARK.toString())
                                return
                            }
                            // The entry is stored with the CREATE_BOOKMARK type so that
                            // UpdateStrategy handles it as a creation.
                            updateStrategy.insertBookmarks(rawResponse, CREATE_BOOKMARK)
                            handleValidHttpResponse(
                                response,
                                CreateBookmarkResponse.EMPTY,
                                velsaVioResponseCallback,
                                CreateBookmarkResponse::class.java,
                                EndpointIdentifier.CREATE_BOOKMARK.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> handleValidHttpResponse(
                            response,
                            CreateBookmarkResponse.EMPTY,
                            velsaVioResponseCallback,
                            CreateBookmarkResponse::class.java,
                            EndpointIdentifier.CREATE_BOOKMARK.toString()
                        )
                    }
                }

                // A cancelled request reaches neither the callback nor the store.
                override fun onCancelled() {
                    // DO NOTHING
                }
            }
        )
    }

    // Adds a consolidated favorite with PUT and narrows the returned list to the entry that
    // matches the request's contentId, when one does.
    override fun createConsolidatedFavorite(
        request: CreateConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        // PUT on the same URL that getConsolidatedFavorites reads and deleteConsolidatedFavorite
        // deletes from.
        val httpRequest = HttpRequest(
            profileClientConfiguration.consolidatedFavoritesUrl,
            HttpMethod.PUT,
            getHeaders(request.headers),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                    )
                }

                // Empty replies go straight to the callback; string replies are parsed, filtered
                // and rebuilt before they are delivered.
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            // A JsonSyntaxException is reported as a non-HTTP failure and ends the
                            // handler.
                            val consolidatedFavoritesResponse = try {
                                gson.fromJson(response.response, ConsolidatedFavoritesResponse::class.java)
                            } catch (jse: JsonSyntaxException) {
                                handleNonHttpFailure(jse, velsaVioResponseCallback, EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString())
                                return
                            }

                            // With an empty contentId the full list is returned.
                            if (request.contentId.isNotEmpty()) {
                                // ifEmpty falls back to the whole list when no entry matches. For
                                // example, a contentId that matches none of three favorites still
                                // returns all three, whereas getConsolidatedFavorites would return
                                // none.
                                consolidatedFavoritesResponse.consolidatedFavorites = consolidatedFavoritesResponse.consolidatedFavorites.filter {
                                    Utils.isEqual(request.contentId, it.favoriteId)
                                }.ifEmpty { consolidatedFavoritesResponse.consolidatedFavorites }
                            }

                            // The reply is rebuilt with Utils.construct and re-serialized, and the
                            // original status code is kept.
                            handleValidHttpResponse(
                                ResponseItem.StringResponseItem(response.statusCode, gson.toJson(Utils.construct(consolidatedFavoritesResponse))),
                                ConsolidatedFavoritesResponse.EMPTY,
                                velsaVioResponseCallback,
                                ConsolidatedFavoritesResponse::class.java,
                                EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> handleValidHttpResponse(
                            response,
                            ConsolidatedFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            ConsolidatedFavoritesResponse::class.java,
                            EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                        )
                    }
                }

                override fun onCancelled() {
                    // DO NOTHING
                }
            }
        )
    }

    // ==================== Bookmarks ==================== //

    /**
     * Creates a bookmark using Raptor API
     *
     * @param request The request event to create bookmark
     * @param velsaVioResponseCallback A [VelsaVioResponseCallback] notified with the result
     */
    override fun createRaptorBookmark(
        request: CreateRaptorBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?,
    ) {
        // Posts to the Raptor bookmarks URL on the constructor's venuBaseUrl.
        val httpRequest = HttpRequest(
            url = getRaptorBookmarkUrl(),
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request)),
            )
        )
        // The third argument is skipTokenRefresh, so this call is sent without the executor's
        // token refresh.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = CreateBookmarkResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.CREATE_RAPTOR_BOOKMARK.toString(),
                tClass = CreateBookmarkResponse::class.java
            ),
            true
        )
    }

    // Asks the magic link endpoint for a code to show the user. The response is parsed into
    // CreateMagicLinkResponse, and loginWithMagicLink reads its interval and expiresIn.
    override fun createMagicLinkCode(
        request: CreateMagicLinkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateMagicLinkResponse>?,
    ) {
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.magicLinkUrl,
                httpMethod = HttpMethod.POST,
                headers = getHeaders(request.headers),
                requestPayload = jsonPayload(adapt(request))
        )
        // skipTokenRefresh is set, because this step runs before the user has tokens.
        okHttpRequestExecutor.execute(
                httpRequest,
                getHttpResponseCallback(
                        emptyResponse = CreateMagicLinkResponse.EMPTY,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        identifier = EndpointIdentifier.LOGIN_MAGIC_LINK_CODE.toString(),
                        tClass = CreateMagicLinkResponse::class.java
                ),
                true
        )
    }

    // Sends a DELETE with a JSON body to the active session URL and reports the reply as
    // DeleteSessionResponse.
    override fun deleteSession(
        request: DeleteSessionRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteSessionResponse>?,
    ) {
        // The body comes from adapt(request) even though the method is DELETE.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.activeSessionUrl,
            httpMethod = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = DeleteSessionResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.DELETE_SESSION.toString(),
                tClass = DeleteSessionResponse::class.java
            )
        )
    }

    // Exchanges the current credentials for a user response with an empty POST body. The
    // credentials travel only in headers, and ExchangeTokenHandler processes a successful reply.
    override fun exchangeToken(
        request: ExchangeTokenRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.exchangeTokenUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )
        // Token refresh keeps the executor default here, unlike the login calls.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.EXCHANGE_TOKEN.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = ExchangeTokenHandler(this)
            )
        )
    }

    // Produces a URL-safe random string from 64 random bytes. Base64 without padding or line
    // breaks turns 64 bytes into 86 characters of letters, digits, "-" and "_", which passes the
    // verifier checks in both login flows.
    override fun generateRandomString(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(64)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    // Computes a PKCE S256-style challenge: the SHA-256 of the UTF-8 verifier, which is 32 bytes,
    // encoded as URL-safe Base64 without padding, giving 43 characters.
    override fun generateCodeChallengeForMagicLink(codeVerifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(codeVerifier.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    // Fills the QR URL template without building a URL object, so unlike getQRCodeURL it never
    // throws MalformedURLException.
    override fun generateQrCodeUrl(request: QrCodeGeneratorRequest): String {
        // Clamp the QR image size to 100..1000
        val qrSize = when {
            // For example, 50 becomes 100, 2000 becomes 1000, and 300 stays 300.
            request.size < 100 -> 100
            request.size > 1000 -> 1000
            else -> request.size
        }
        // The three placeholders are replaced as plain text; the reg code is inserted without URL
        // encoding.
        return profileClientConfiguration.generateQrCodeUrl
            .replace("{QR_SITE_ID}", request.siteId.toString())
            .replace("{QR_CODE}", request.regCode)
            .replace("{QR_SIZE}", qrSize.toString())
    }

    // MalformedURLException comes only from building the URL, on the caller's thread, before any
    // background work begins.
    @Throws(MalformedURLException::class)
    override fun createQrCode(
        request: QrCodeGeneratorRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<QrCodeGeneratorResponse>?,
    ) {
        // Clamp the QR image size to 100..1000
        val qrSize = when {
            // The same 100..1000 clamp as generateQrCodeUrl and getQRCodeURL.
            request.size < 100 -> 100
            request.size > 1000 -> 1000
            else -> request.size
        }
        // An invalid template throws here, so no executor is created and the callback is not
        // called.
        val url = URL(
            profileClientConfiguration.generateQrCodeUrl
                .replace("{QR_SITE_ID}", request.siteId.toString())
                .replace("{QR_CODE}", request.regCode)
                .replace("{QR_SIZE}", "$qrSize")
        )
        // Each call creates a new single-thread executor and never shuts it down. The image is
        // fetched there, and both the result and any failure go to the callback.
        Executors.newSingleThreadExecutor().submit {
            // Both the download and the callback run on the new executor thread, not the caller's.
            handleQrCodeResponse(url, velsaVioResponseCallback)
        }
    }

    // Posts favorites as a JSON array and, on success, writes the returned list into the local
    // favorites store.
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    override fun createFavorite(
        request: FavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateFavoritesResponse>?,
    ) {
        // The list-container adapter reads the reply's favorite details into
        // CreateFavoritesResponse.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                CreateFavoritesResponse::class.java,
                ListContainerDeserializer(FavoriteDetails::class.java) { favorites ->
                    CreateFavoritesResponse(favorites)
                }
            ).create()
        // Assigns the new Gson to the client-wide property, so every later call that reads gson
        // uses this instance, including the payload below and other endpoints, until another call
        // replaces it.
        this.gson = gson
        // getFavoritesRequest chooses between one DTO built from the request and one DTO per
        // listed favorite.
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.favoritesUrl,
                httpMethod = HttpMethod.POST,
                headers = getHeaders(request.headers),
                requestPayload = jsonPayload(getFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
                httpRequest,
                object : HttpResponseCallback {
                    override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                        handleHttpResponseFailure(
                                httpErrorItem,
                                velsaVioResponseCallback,
                                EndpointIdentifier.CREATE_FAVORITE.toString()
                        )
                    }

                    override fun onSuccess(response: ResponseItem) {
                        if (response is ResponseItem.StringResponseItem) {
                            // JsonParseException is caught here, a wider class than the
                            // JsonSyntaxException caught elsewhere, so any Gson parse failure is
                            // reported through the callback.
                            val result = try {
                                val gson = this@VelsaVioProfileApiClient.gson
                                gson.fromJson(response.response, CreateFavoritesResponse::class.java)
                            } catch (gsonException: JsonParseException) {
                                handleNonHttpFailure(
                                        gsonException,
                                        velsaVioResponseCallback,
                                        EndpointIdentifier.CREATE_FAVORITE.toString()
                                )
                                return
                            }
                            // The store is updated before the callback, with the CREATE_FAVORITE
                            // type.
                            updateStrategy.insertFavorites(result, ResponseType.CREATE_FAVORITE)
                            handleValidHttpResponse(
                                    response,
                                    CreateFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    CreateFavoritesResponse::class.java,
                                    EndpointIdentifier.CREATE_FAVORITE.toString()
                            )
                        } else if (response is ResponseItem.EmptyResponseItem) {
                            handleValidHttpResponse(
                                    response,
                                    CreateFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    CreateFavoritesResponse::class.java,
                                    EndpointIdentifier.CREATE_FAVORITE.toString()
                            )
                        }
                    }

                    // Cancellation is not reported to velsaVioResponseCallback, so a cancelled
                    // request calls neither onSuccess nor onFailure.
                    override fun onCancelled() {
                    }
                }
        )
    }

    // Deletes favorites with a DELETE whose JSON body is the same array that createFavorite would
    // post; the local store is not changed here.
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    override fun deleteFavorite(
        request: FavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteFavoritesResponse>?,
    ) {
        // The same favoritesUrl as create, told apart only by the HTTP method.
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.favoritesUrl,
                httpMethod = HttpMethod.DELETE,
                headers = getHeaders(request.headers),
                requestPayload = jsonPayload(getFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
                httpRequest,
                getHttpResponseCallback(
                        emptyResponse = DeleteFavoritesResponse.EMPTY,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        identifier = EndpointIdentifier.DELETE_FAVORITE.toString(),
                        tClass = DeleteFavoritesResponse::class.java
                )
        )
    }

    // Builds the Venu QR image URL as
    // <base>/accountregcode/v1/qr/regcode/<siteId>/<regCode>/<size>, with no network call.
    override fun createVenuQRCodeURL(
        siteId: String,
        regCode: String,
        imgSize: Int,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): String {
        // Clamps the size into 100..1000: for example, 40 becomes 100 and 1200 becomes 1000.
        val size = imgSize.coerceAtMost(1000).coerceAtLeast(100)
        // overrideVenuBaseUrl applies only to this URL; venuBaseUrl is not changed.
        val path = (overrideVenuBaseUrl ?: venuBaseUrl).url + "/accountregcode/v1/qr/regcode"
        // appendPath percent-encodes each segment, so a reg code with a "/" stays in a single
        // segment instead of adding a path level.
        return Uri.parse(path).buildUpon()
            .appendPath(siteId)
            .appendPath(regCode)
            .appendPath(size.toString())
            .build().toString()
    }

    // Deletes a consolidated favorite with a JSON body on the shared consolidated favorites URL;
    // the reply is not filtered.
    override fun deleteConsolidatedFavorite(
        request: DeleteConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?,
    ) {
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.consolidatedFavoritesUrl,
                httpMethod = HttpMethod.DELETE,
                headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request)),
            )
        )
        okHttpRequestExecutor.execute(
                httpRequest,
            getHttpResponseCallback(
                emptyResponse = ConsolidatedFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.DELETE_CONSOLIDATED_FAVORITE.toString(),
                tClass = ConsolidatedFavoritesResponse::class.java,
            )
        )
    }

    // Deletes one or more Raptor favorites with a JSON array body built by
    // getRaptorFavoritesRequest.
    override fun deleteRaptorFavorites(
        request: DeleteRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteRaptorFavoritesResponse>?,
    ) {
        val httpRequest = HttpRequest(
            url = getRaptorFavoritesUrl(),
            httpMethod = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(getRaptorFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = DeleteRaptorFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.DELETE_RAPTOR_FAVORITE.toString(),
                tClass = DeleteRaptorFavoritesResponse::class.java
            )
        )
    }

    // Deletes one user preference by key. The URL depends on the request's environment, and the
    // two optional lambdas stand in for a response callback.
    override fun deleteRaptorUserPreferences(
        request: DeleteRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
    ) {
        // Each environment rewrites the same URL template in a different way: TESTING and
        // PRODUCTION swap the Raptor base for another base, while STAGING and the remaining cases
        // only fill {ENV}.
        val url = when(request.environment) {
            // requireNotNull throws IllegalArgumentException when baseUrl is null, so a TESTING
            // call needs a configured baseUrl.
            Environment.TESTING -> clientConfiguration.raptorUserPreferencesUrl.replace(clientConfiguration.raptorBaseUrl, requireNotNull(clientConfiguration.baseUrl))
            // The venuBaseUrl template gets {ENV} set to "id", and the result takes the place of
            // the Raptor base.
            Environment.PRODUCTION -> clientConfiguration.raptorUserPreferencesUrl.replace(clientConfiguration.raptorBaseUrl, clientConfiguration.venuBaseUrl.replace("{ENV}", "id"))
            // Environments other than TESTING, PRODUCTION and STAGING fall to the else branch and
            // get "dev-id".
            Environment.STAGING -> clientConfiguration.raptorUserPreferencesUrl.replace("{ENV}", "stage-id")
            else -> clientConfiguration.raptorUserPreferencesUrl.replace("{ENV}", "dev-id")
        }

        // The key goes into the query string and the api key and access token go into headers;
        // there is no body.
        val httpRequest = HttpRequest(
            url = url,
            httpMethod = HttpMethod.DELETE,
            headers = getHeaders(mapOf(
                "x-api-key" to request.apiKey,
                "x-access-token" to request.accessToken
            )),
            requestPayload = RequestPayload.UrlQueryParameters(
                queryParameters = mapOf("key" to request.preferenceKey),
            )
        )
        // A null lambda turns that outcome into a no-op, so the result is dropped silently.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = RaptorPreferencesResponse.EMPTY,
                velsaVioResponseCallback = VelsaVioRaptorResponseCallback<RaptorPreferencesResponse>(
                    onResponseSuccess = { onSuccess?.invoke(it) },
                    onResponseFailure = { onFailure?.invoke(it) }
                ),
                identifier = EndpointIdentifier.DELETE_RAPTOR_USER_PREFERENCES.toString(),
                tClass = RaptorPreferencesResponse::class.java
            ),
        )
    }

    // Fetches bookmarks from the server and compares them with the local store. When the server
    // copy is older than the stored one, the stored bookmarks are returned; otherwise the server
    // copy is stored and returned.
    override fun getBookmarks(
        request: GetBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetBookmarksResponse>?
    ) {

        // {PROFILE_ID} is filled from the request.
        val formattedUrl =
            profileClientConfiguration.getBookmarksUrl.replace(
                "{PROFILE_ID}",
                request.profileId
            )
        // The local snapshot on the next line is read synchronously, before the request is sent,
        // so it shows the store as it was when the call began.
        val httpRequest = HttpRequest(
            formattedUrl,
            HttpMethod.GET,
            getHeaders(requestHeaders = request.headers),
            RequestPayload.EmptyRequestPayload
        )

        //Get data from data base.
        val bookmarksLocalDatabase = updateStrategy.getBookmarks(request.contentId)

        // The handler below decides between stored and server data; only the EmptyResponseItem
        // path passes the reply through untouched.
        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_BOOKMARKS.toString()
                    )
                }

                // Only the parse is guarded; filtering, store writes and the callback run without
                // a try.
                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        // JsonSyntaxException ends the handler with a non-HTTP failure, and the
                        // store is not touched.
                        val remoteBookmarks: GetBookmarksResponse = try {
                            gson.fromJson(response.response, GetBookmarksResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_BOOKMARKS.toString()
                            )
                            return
                        }

                        // The filter here matches by substring of uid, and when nothing matches
                        // the list is empty, with no fallback to the full list.
                        if (request.contentId.isNotEmpty()) {
                            // When contentId is set, keep only bookmarks whose uid contains it; if
                            // none match, the result is empty.
                            remoteBookmarks.bookmarkDetails =
                                (remoteBookmarks.bookmarkDetails ?: emptyList()).filter { bookmark ->
                                    bookmark.uid.orEmpty().contains(request.contentId)
                                }
                        }

                        //Get value from response item for validation.
                        val remoteResult = ResponseItem.StringResponseItem(
                            HttpStatusCode.fromStatusCode(200),
                            gson.toJson(
                                GetBookmarksResponse(
                                    title = remoteBookmarks.title,
                                    format = remoteBookmarks.format,
                                    offset = remoteBookmarks.offset,
                                    totalCount = remoteBookmarks.totalCount,
                                    bookmarkDetails = remoteBookmarks.bookmarkDetails
                                )
                            )
                        )

                        // With an empty snapshot there is nothing to compare, and the server copy
                        // is stored and returned.
                        if (bookmarksLocalDatabase.isNotEmpty()) {
                            // The staleness check compares against the whole store, not the
                            // contentId-filtered snapshot.
                            val isStaleData =
                                isResponseDataStale(
                                    response = remoteBookmarks,
                                    responseType = Enum.ResponseType.GET_BOOKMARKS
                                )
                            // For stale data the reply is rebuilt from the snapshot, and title,
                            // format, offset and totalCount come from its first entry.
                            if (isStaleData) {
                                //Set data from data base.
                                val result = bookmarksLocalDatabase.map { adapt(it) }

                                /** Return stale data from data base. when data is stale **/
                                handleValidHttpResponse(
                                    ResponseItem.StringResponseItem(
                                        HttpStatusCode.fromStatusCode(200), gson.toJson(
                                            GetBookmarksResponse(
                                                title = bookmarksLocalDatabase[0].title,
                                                format = bookmarksLocalDatabase[0].format,
                                                offset = bookmarksLocalDatabase[0].offset,
                                                totalCount = bookmarksLocalDatabase[0].totalCount,
                                                bookmarkDetails = result
                                            )
                                        )
                                    ),
                                    GetBookmarksResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetBookmarksResponse::class.java,
                                    EndpointIdentifier.GET_BOOKMARKS.toString()
                                )
                            } else {
                                // Fresh server data replaces the stored bookmarks and is returned
                                // with a 200 status, whatever status the server sent.
                                getUpdateStrategy().insertBookmarks(
                                    remoteBookmarks,
                                    Enum.ResponseType.GET_BOOKMARKS
                                )
                                handleValidHttpResponse(
                                    remoteResult,
                                    GetBookmarksResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetBookmarksResponse::class.java,
                                    EndpointIdentifier.GET_BOOKMARKS.toString()
                                )
                            }
                        } else {
                            // With no snapshot the server copy is stored first, so the next call
                            // has local data to compare against.
                            getUpdateStrategy().insertBookmarks(
                                remoteBookmarks,
                                Enum.ResponseType.GET_BOOKMARKS
                            )
                            handleValidHttpResponse(
                                remoteResult,
                                GetBookmarksResponse.EMPTY,
                                velsaVioResponseCallback,
                                GetBookmarksResponse::class.java,
                                EndpointIdentifier.GET_BOOKMARKS.toString()
                            )
                        }
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            GetBookmarksResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetBookmarksResponse::class.java,
                            EndpointIdentifier.GET_BOOKMARKS.toString()
                        )
                    }
                }

                override fun onCancelled() {}
            }
        )
    }

    // Returns the stored bookmarks, optionally filtered by content id, and also installs the
    // observer. Passing a null observer removes the current one, which makes this call a way to
    // unregister as well.
    override fun getBookmarksFromCache(
        filterByContentId: String?,
        bookmarkCacheObserver: BookmarkCacheObserver?
    ): List<CreateBookmarkResponse> {
        // The observer is set before the read, so it is in place for later store changes.
        updateStrategy.setBookmarkObserver(bookmarkCacheObserver)
        val localBookmarks = updateStrategy.getBookmarks(filterByContentId)
        return localBookmarks.map { adapt(it) }
    }

    // Returns this client's profile configuration object itself, so changes made through it change
    // what later requests use.
    override fun getClientConfiguration(): ProfileClientConfiguration {
        return profileClientConfiguration
    }

    // Reads consolidated favorites, optionally narrowed to a domain list in the query and to one
    // content id after the reply arrives.
    override fun getConsolidatedFavorites(
        request: GetConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        // An empty domains list sends no query string, and getConsolidatedQueryRequestParameters
        // is not called at all.
        val httpRequest = HttpRequest(
            profileClientConfiguration.consolidatedFavoritesUrl,
            HttpMethod.GET,
            getHeaders(requestHeaders = request.headers),
            requestPayload = if (request.domains.isEmpty()) {
                RequestPayload.EmptyRequestPayload
            } else {
                // The domains and any extra query parameters are merged by
                // getConsolidatedQueryRequestParameters.
                RequestPayload.UrlQueryParameters(getConsolidatedQueryRequestParameters(request))
            }
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        // JsonSyntaxException is reported as a non-HTTP failure.
                        val remoteFavorites = try {
                            gson.fromJson(response.response, ConsolidatedFavoritesResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                            )
                            return
                        }

                        // Unlike createConsolidatedFavorite, there is no ifEmpty fallback here.
                        if (request.contentId.isNotEmpty()) {
                            // Same as the bookmark filter: an id that matches no favoriteId
                            // leaves an empty list.
                            remoteFavorites.consolidatedFavorites =
                                remoteFavorites.consolidatedFavorites.filter { it ->
                                    Utils.isEqual(
                                        contentId = request.contentId,
                                        favoriteId = it.favoriteId
                                    )
                                }
                        }

                        // The filtered result is rebuilt with Utils.construct and keeps the
                        // original status code.
                        handleValidHttpResponse(
                            ResponseItem.StringResponseItem(
                                statusCode = response.statusCode,
                                response = gson.toJson(Utils.construct(remoteFavorites))
                            ),
                            ConsolidatedFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            ConsolidatedFavoritesResponse::class.java,
                            EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                        )
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            ConsolidatedFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            ConsolidatedFavoritesResponse::class.java,
                            EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                        )
                    }
                }

                override fun onCancelled() {}
            }
        )
    }

    // Checks the status of an email address with a GET that has no body.
    override fun getEmailStatus(
        request: EmailStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EmailStatusResponse>?
    ) {
        // String.replace puts the address into {EMAIL} exactly as given, with no URL encoding.
        val formatedUrl = profileClientConfiguration.emailStatusUrl.replace("{EMAIL}", request.email)

        val httpRequest = HttpRequest(
            url = formatedUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestHeaders = request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = EmailStatusResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.EMAIL_STATUS.toString(),
                tClass = EmailStatusResponse::class.java
            )
        )
    }

    // Like getBookmarks, but for favorites, which are compared by id and created time; the reply
    // is a bare JSON array that the adapter below wraps into GetFavoritesResponse.
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    override fun getFavorites(
        request: GetFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetFavoritesResponse>?
    ) {

        // Replaces the shared Gson with one that parses a bare list into GetFavoritesResponse;
        // because it is set on the client, later calls through gson also use this adapter.
        gson = GsonBuilder()
                .registerTypeAdapter(
                    GetFavoritesResponse::class.java,
                    ListContainerDeserializer(
                        Favorite::class.java
                    ) { favorites ->
                        GetFavoritesResponse(favorites)
                    }
                ).create()
        // The snapshot on the next line is read before the request is sent.
        val httpRequest = HttpRequest(
            profileClientConfiguration.favoritesUrl,
            HttpMethod.GET,
            getHeaders(requestHeaders = request.headers),
            RequestPayload.EmptyRequestPayload
        )

        //Get data from data base.
        val favoritesLocalDatabase = updateStrategy.getFavorites(request.contentId)

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_FAVORITES.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        // Parsed with the client-wide gson, which at this point is the one this
                        // method installed, unless another call has replaced it since.
                        val remoteFavorites = try {
                            gson.fromJson(response.response, GetFavoritesResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_FAVORITES.toString()
                            )
                            return
                        }

                        // For example, a contentId of "12" keeps the favoriteIds "123" and "412",
                        // since matching is by substring.
                        if (request.contentId.isNotEmpty()) {
                            // Matching here is by substring of favoriteId, not equality, and an
                            // empty match leaves no favorites.
                            remoteFavorites.favorites =
                                remoteFavorites.favorites.filter { favorite ->
                                    favorite.favoriteId.orEmpty().contains(request.contentId)
                                }
                        }

                        //Get value from response item for validation.
                        val remoteResult = ResponseItem.StringResponseItem(
                            response.statusCode,
                            gson.toJson(remoteFavorites.favorites)
                        )

                        // The same three-way choice as getBookmarks: stale data returns the
                        // snapshot, fresh data is stored and returned, and with no snapshot the
                        // server copy is stored.
                        if (favoritesLocalDatabase.isNotEmpty()) {
                            val isStaleData = isResponseDataStale(
                                response = remoteFavorites,
                                responseType = Enum.ResponseType.GET_FAVORITES
                            )
                            // The stale reply is serialized as a bare list of adapted entities and
                            // keeps the server's status code.
                            if (isStaleData) {
                                //Set data from data base.
                                val result = favoritesLocalDatabase.map { adapt(it) }
                                //Stale data response
                                handleValidHttpResponse(
                                    ResponseItem.StringResponseItem(
                                        response.statusCode, gson.toJson(result)
                                    ),
                                    GetFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetFavoritesResponse::class.java,
                                    EndpointIdentifier.GET_FAVORITES.toString()
                                )
                            } else {
                                // The server copy replaces the stored favorites before the
                                // callback runs.
                                getUpdateStrategy().insertFavorites(
                                    remoteFavorites,
                                    Enum.ResponseType.GET_FAVORITES
                                )
                                //Fresh data response
                                handleValidHttpResponse(
                                    remoteResult,
                                    GetFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetFavoritesResponse::class.java,
                                    EndpointIdentifier.GET_FAVORITES.toString()
                                )
                            }
                        } else {
                            // With no snapshot, the server copy is stored so that later calls can
                            // detect stale data.
                            getUpdateStrategy().insertFavorites(
                                remoteFavorites,
                                Enum.ResponseType.GET_FAVORITES
                            )
                            //Fresh data response
                            handleValidHttpResponse(
                                remoteResult,
                                GetFavoritesResponse.EMPTY,
                                velsaVioResponseCallback,
                                GetFavoritesResponse::class.java,
                                EndpointIdentifier.GET_FAVORITES.toString()
                            )
                        }
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            GetFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetFavoritesResponse::class.java,
                            EndpointIdentifier.GET_FAVORITES.toString()
                        )
                    }
                }

                override fun onCancelled() {}
            }
        )
    }

    // Exposes the store to code outside this class; getBookmarks and getFavorites also write
    // through it.
    internal fun getUpdateStrategy(): UpdateStrategy {
        return updateStrategy
    }

    /**
     * HTTP headers with the x-delegated-auth-flow header set to "true" are sent for the request.
     *
     * @param additionalHeaders Additional headers specific to this request
     *
     * @return Map of header param keys and values
     */
    internal fun getHeadersWithXDelegatedAuthFlow(additionalHeaders: HashMap<String, String>): Map<String, String> {
        // put changes the caller's HashMap itself, so request.headers keeps x-delegated-auth-flow
        // after the call.
        additionalHeaders.apply {
            put("x-delegated-auth-flow", "true")
        }.also {
            // The return inside also makes the method return the result of getHeaders directly.
            return getHeaders(it)
        }
    }

    /**
     * HTTP headers with the x-signature header set to "true" are sent for the request.
     *
     * @param additionalHeaders Additional headers specific to this request
     *
     * @return Map of header param keys and values
     */
    internal fun getHeadersWithXSignature(additionalHeaders: HashMap<String, String>): Map<String, String> {
        // As with the delegated flag, x-signature-enabled is written into the caller's map itself
        // before getHeaders merges it.
        additionalHeaders.apply {
            put("x-signature-enabled", "true")
        }.also {
            return getHeaders(it)
        }
    }

    /**
     * Retrieves a LiveRamp Identity for the user.
     *
     * This function makes a request to the graph endpoint to retrieve
     * LiveRamp and TradeDesk identifiers envelopes. If the identifiers are not cached, the function will make a request to the graph endpoint.
     *
     * @param request a [GraphRequest] object containing the request data.
     * @param velsaVioResponseCallback a [VelsaVioResponseCallback] object that will handle the success or failure of the request.
     */
    @Throws(ParseException::class)
    override fun getGraph(request: GraphRequest, velsaVioResponseCallback: VelsaVioResponseCallback<GraphResponse>?) {
        // function entrance
        Log.d("getGraph", "Function called with request: $request")

        // Early exit if request is not enabled
        if (!request.enabled) {
            // Disabled requests fail at once through onFailure, with no network call and no cache
            // read.
            Log.w("getGraph", "Function exited early as request.enabled is false")
            velsaVioResponseCallback?.onFailure(
                VelsaVioResponse.Failure(
                    VelsaVioErrorItem.GenericErrorItem(
                        Exception("Request is not enabled")
                    )
                )
            )
            return
        }

        // Early exit if both fetchLiveRampEnvelope and fetchTradeDeskToken are false
        if (!request.fetchLiveRampEnvelope && !request.fetchTradeDeskToken) {
            // A request that asks for neither value is also treated as a failure, not as an empty
            // success.
            Log.w("getGraph", "Function exited early as both fetchLiveRampEnvelope and fetchTradeDeskToken are false")
            velsaVioResponseCallback?.onFailure(
                VelsaVioResponse.Failure(
                    VelsaVioErrorItem.GenericErrorItem(
                        Exception("Both fetchLiveRampEnvelope and fetchTradeDeskToken are false")
                    )
                )
            )
            return
        }

        // Initialize fetch flags based on request
        var fetchLREnvelope: Boolean = request.fetchLiveRampEnvelope
        // These two flags start as the requested values and are cleared for every value the cache
        // can already supply; whatever stays true is fetched.
        var fetchTDToken: Boolean = request.fetchTradeDeskToken

        // Check cache for valid tokens
        Log.d("getGraph", "Checking cache for valid tokens")
        // getValueIfValid returns the envelope only while its stored expiration is still in the
        // future. The raw expiration string is read on the next line for the response.
        val cachedLREnvelope = sharedPreferences.getValueIfValid("lrEnvelope", "lrExpiration")
        // The expiration is read without a validity check, so it is returned as stored even when
        // the envelope has expired.
        val cachedLRExpiration = sharedPreferences.getString("lrExpiration", null)
        if (cachedLREnvelope != null) {
            if (fetchLREnvelope) {
                fetchLREnvelope = false
                Log.d("getGraph", "Found valid LiveRamp envelope in cache")
            }
        }

        // The same check for the tdToken entries.
        val cachedTDToken = sharedPreferences.getValueIfValid("tdToken", "tdExpiration")
        val cachedTDExpiration = sharedPreferences.getString("tdExpiration", null)
        if (cachedTDToken != null) {
            if (fetchTDToken) {
                fetchTDToken = false
                Log.d("getGraph", "Found valid TradeDesk token in cache")
            }
        }

        // Early exit if all requested tokens are found and valid in cache
        if (!fetchLREnvelope && !fetchTDToken) {
            Log.d("getGraph", "Tokens found in cache, exiting early")
            // Values that were not requested are still put in the response when cached, because
            // the cached reads do not depend on the request flags.
            val graphResponse = GraphResponse(
                liveRampEnvelope = cachedLREnvelope,
                liveRampExpiration = cachedLRExpiration,
                tradeDeskToken = cachedTDToken,
                tradeDeskExpiration = cachedTDExpiration
            )
            // HttpStatusCode.Found marks a reply served entirely from cache.
            velsaVioResponseCallback?.onSuccess(
                VelsaVioResponse.Success(
                    HttpStatusCode.Found,
                    graphResponse
                )
            )
            return
        }
        Log.d("getGraph", "Tokens not found in cache, making HTTP request")
        // The new request asks only for the values still missing. For example, with a valid cached
        // envelope and both values requested, only the token is fetched.
        val graphRequest = GraphRequest.Builder()
            .setFetchLiveRampEnvelope(fetchLiveRampEnvelope = fetchLREnvelope)
            .setFetchTradeDeskToken(fetchTradeDeskToken = fetchTDToken)
            .setEnabled(request.enabled).let { builder -> request.id?.let { builder.setId(it) } ?: builder }
            .create()

        // Make HTTP request for the missing tokens
        Log.d("getGraph", "Tokens not found in cache, making HTTP request")
        // overrideUrl replaces graphUrl for this call. No headers are passed to HttpRequest here.
        val httpRequest = HttpRequest(
            url = request.overrideUrl ?: profileClientConfiguration.graphUrl,
            httpMethod = HttpMethod.POST,
            requestPayload = jsonPayload(payload = adapt(graphRequest)),

            )
        Log.d("getGraph", "HTTP request composed: $httpRequest")
        // The inner callback merges the server values with the cache before it calls the caller's
        // callback.
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                GraphResponse.EMPTY,
                object : VelsaVioResponseCallback<GraphResponse> {
                    // Only values fetched in this call are written; cached values are reused as
                    // they were read before the request.
                    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<GraphResponse>) {
                        Log.d("getGraph", "HTTP request successful, response received")
                        val graphResponse = velsaVioResponse.response

                        // If LiveRamp or TradeDesk tokens are fetched, update the cache
                        sharedPreferences.edit().apply {
                            // The inner flag decides between the fetched and the cached value;
                            // values the caller did not ask for come back as null.
                            val lrEnvelope = if (request.fetchLiveRampEnvelope) {
                                if (fetchLREnvelope) {
                                    // Writing a null value removes the key in SharedPreferences,
                                    // so a reply without an envelope clears the cached one.
                                    putString("lrEnvelope", graphResponse.liveRampEnvelope)
                                        .putString("lrExpiration", graphResponse.liveRampExpiration)
                                    Log.d("getGraph", "Updating LiveRamp envelope in cache")
                                    graphResponse.liveRampEnvelope
                                } else cachedLREnvelope
                            } else null

                            // The expiration follows the same choice as the envelope, so the pair
                            // always comes from the same source.
                            val lrExpiration = if (request.fetchLiveRampEnvelope) {
                                if (fetchLREnvelope) {
                                    graphResponse.liveRampExpiration
                                } else cachedLRExpiration
                            } else null

                            // The token follows the same rules as the envelope: it is written when
                            // fetched, reused when cached, and null when not requested.
                            val tdToken = if (request.fetchTradeDeskToken) {
                                if (fetchTDToken) {
                                    putString("tdToken", graphResponse.tradeDeskToken)
                                        .putString("tdExpiration", graphResponse.tradeDeskExpiration)
                                    Log.d("getGraph", "Updating TradeDesk token in cache")
                                    graphResponse.tradeDeskToken
                                } else cachedTDToken
                            } else null

                            val tdExpiration = if (request.fetchTradeDeskToken) {
                                if (fetchTDToken) {
                                    graphResponse.tradeDeskExpiration
                                } else cachedTDExpiration
                            } else null

                            // apply writes asynchronously, so a getLiveRampEnvelope call straight
                            // after may still see the old value.
                            apply()

                            // Build the response from the cached or fetched values
                            val updatedGraphResponse = GraphResponse(
                                liveRampEnvelope = lrEnvelope,
                                liveRampExpiration = lrExpiration,
                                tradeDeskToken = tdToken,
                                tradeDeskExpiration = tdExpiration
                            )
                            // This is reported as HttpStatusCode.OK even when one of the two
                            // values came from cache. Only a response served entirely from cache
                            // uses HttpStatusCode.Found.
                            velsaVioResponseCallback?.onSuccess(
                                VelsaVioResponse.Success(
                                    HttpStatusCode.OK,
                                    updatedGraphResponse
                                )
                            )
                        }
                    }

                    // Failures are passed through unchanged, and the cache keeps its previous
                    // contents.
                    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<GraphResponse>) {
                        Log.e("getGraph", "HTTP request failed")
                        velsaVioResponseCallback?.onFailure(velsaVioFailure)
                    }
                },
                EndpointIdentifier.GRAPH.toString(), GraphResponse::class.java
            )
        )
    }

    /**
     * Retrieves the LiveRamp envelope from cache, or null if there is no envelope.
     *
     * @return The LiveRamp envelope from cache, or null if there is no envelope.
     */
    fun getLiveRampEnvelope() = sharedPreferences.getString("lrEnvelope", null)

    /**
     * Retrieves the LiveRamp expiration from cache, or null if there is no envelope.
     *
     * @return The LiveRamp expiration gotten from cache, or null if there is no envelope.
     */
    fun getLiveRampExpiration() = sharedPreferences.getString("lrExpiration", null)

    /**
     * Get Magic link tokens.
     *
     * @param request GetMagicLinkTokensRequest
     * @param velsaVioResponseCallback VelsaVioResponseCallback<GetMagicLinkTokensResponse>
     */
    override fun getMagicLinkTokens(
        request: GetMagicLinkTokensRequest,
        velsaVioResponseCallback:
        VelsaVioResponseCallback<GetMagicLinkTokensResponse>?
    ) {
        // Exchanges a magic link code for tokens with a form-encoded POST. On an OK reply the
        // handler below copies the tokens into the TokenManager before the caller's callback runs.
        val requestHeaders = request.headers
        // formUrlEncodedPayload turns the DTO into form fields by way of JSON, so numeric fields
        // are sent in Double form.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.magicLinkTokensUrl,
            httpMethod = HttpMethod.POST,
            requestPayload = formUrlEncodedPayload(payload = adapt(request)),
            headers = getHeaders(requestHeaders = requestHeaders)
        )
        // Reported under LOGIN_MAGIC_LINK_CODE, the same identifier used by createMagicLinkCode.
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                GetMagicLinkTokensResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.LOGIN_MAGIC_LINK_CODE.toString(),
                GetMagicLinkTokensResponse::class.java,
                { httpStatusCode, getMagicLinkTokensResponse ->

                    tokenManager?.apply {
                        // Only an OK status updates the manager; other success statuses leave the
                        // stored tokens as they were.
                        if (httpStatusCode == HttpStatusCode.OK) {
                            accessToken = getMagicLinkTokensResponse.accessToken
                            refreshToken = getMagicLinkTokensResponse.refreshToken
                            // expiresIn is stored as given, whereas
                            // systemSuccessCentralizedTokenResponseHandler turns its value into an
                            // absolute time in milliseconds.
                            tokenExpiration = getMagicLinkTokensResponse.expiresIn ?: 0
                            idToken = getMagicLinkTokensResponse.idToken
                        }
                    }
                }
            ),
            skipTokenRefresh = true
        )
    }

    // Reads preferences from a URL whose {BASE_URL} placeholder comes from the request, so each
    // call can target a different host.
    override fun getPreferences(request: GetPreferencesRequest, velsaVioResponseCallback: VelsaVioResponseCallback<PreferencesResponse>?) {

        val requestHeaders = request.headers

        // Only {BASE_URL} is replaced; any other placeholder in the template stays as literal
        // text.
        val url = profileClientConfiguration.preferencesUrl.replace(
            oldValue = "{BASE_URL}",
            newValue = request.baseUrl
        )

        val httpRequest = HttpRequest(
            url = url,
            httpMethod = HttpMethod.GET,
            requestPayload = RequestPayload.EmptyRequestPayload,
            headers = getHeaders(requestHeaders = requestHeaders)

        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                PreferencesResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.PREFERENCES.toString(),
                PreferencesResponse::class.java
            )
        )
    }

    /**
     * Generates a QR code URL with the given parameters.
     *
     * @param request QrCodeGeneratorRequest
     * @return String
     */
    @Throws(MalformedURLException::class)
    override fun getQRCodeURL(request: QrCodeGeneratorRequest): String {
        // qrCodeSize min value is 100 and max is 1000
        val qrCodeSize = if (request.size < 100) 100 else if (request.size > 1000) 1000 else request.size
        // Building the URL object checks the filled template, which throws MalformedURLException,
        // and then returns its string form.
        return URL(
            profileClientConfiguration.generateQrCodeUrl.replace(
                "{QR_SITE_ID}",
                request.siteId.toString()
            )
                .replace("{QR_CODE}", request.regCode)
                .replace("{QR_SIZE}", qrCodeSize.toString())
        ).toString()
    }

    // Reads Raptor bookmarks and narrows them to ids that contain the request's contentId, falling
    // back to all bookmarks when none match. totalCount is set to the size of the delivered list.
    override fun getRaptorBookmarks(request: GetRaptorBookmarkRequest, velsaVioResponseCallback: VelsaVioResponseCallback<GetBookmarksResponse>?) {
        val requestHeaders = request.headers
        val httpRequest = HttpRequest(
            url = getRaptorBookmarkUrl(),
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestHeaders = requestHeaders),
            requestPayload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            // lateinit lets the assignment sit inside try while the catch returns
                            // early.
                            lateinit var getBookmarksResponse: GetBookmarksResponse
                            try {
                                getBookmarksResponse = gson.fromJson(
                                    response.response,
                                    GetBookmarksResponse::class.java
                                )
                            } catch (e: JsonParseException) {
                                return handleNonHttpFailure(e, velsaVioResponseCallback, EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString())
                            }
                            // For example, with 5 bookmarks, 2 of them matching, totalCount
                            // becomes 2; with none matching, all 5 are returned and totalCount is
                            // 5.
                            val filteredBookmarkDetails =
                                if (request.contentId.isNotEmpty()) {
                                    // A null bookmarkDetails list is filtered as empty, and the
                                    // ifEmpty fallback then gives back the original null.
                                    getBookmarksResponse.bookmarkDetails.orEmpty()
                                        .filter {
                                            it.id.orEmpty().contains(request.contentId)
                                        }.ifEmpty { getBookmarksResponse.bookmarkDetails }
                                } else {
                                    getBookmarksResponse.bookmarkDetails
                                }
                            // totalCount becomes null when bookmarkDetails is null.
                            val updatedResponse = getBookmarksResponse.copy(
                                totalCount = filteredBookmarkDetails?.size,
                                bookmarkDetails = filteredBookmarkDetails
                            )

                            handleValidHttpResponse(
                                ResponseItem.StringResponseItem(
                                    HttpStatusCode.fromStatusCode(200),
                                    gson.toJson(
                                        GetBookmarksResponse(
                                            title = updatedResponse.title,
                                            format = updatedResponse.format,
                                            offset = updatedResponse.offset,
                                            totalCount = updatedResponse.totalCount,
                                            bookmarkDetails = updatedResponse.bookmarkDetails
                                        )
                                    )
                                ),
                                GetBookmarksResponse.EMPTY,
                                velsaVioResponseCallback,
                                GetBookmarksResponse::class.java,
                                EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> handleValidHttpResponse(
                            response,
                            GetBookmarksResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetBookmarksResponse::class.java,
                            EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString()
                        )
                    }
                }

                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(httpErrorItem, velsaVioResponseCallback, EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString())
                }
            },
            skipTokenRefresh = true
        )
    }

    // Reads Raptor favorites and delivers them as a fresh 200 reply that contains only the
    // favorites list.
    override fun getRaptorFavorites(
        request: GetRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetRaptorFavoritesResponse>?
    ) {
        okHttpRequestExecutor.execute(
            httpRequest = HttpRequest(
                url = getRaptorFavoritesUrl(),
                httpMethod = HttpMethod.GET,
                headers = getHeaders(request.headers),
                requestPayload = RequestPayload.EmptyRequestPayload
            ),
            callback = object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        // A JsonParseException is logged at debug level and reported as a non-HTTP
                        // failure.
                        val data = try {
                            gson.fromJson(
                                response.response,
                                GetRaptorFavoritesResponse::class.java
                            )
                        } catch (e: JsonParseException) {
                            Log.d("VelsaVioProfileApiClient", "Json Error : $e")
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                            )
                            return
                        }
                        val returnDependingOnSession = data.copy(favorites = data.favorites)
                        // Only favorites are kept when the response is rebuilt, and the delivered
                        // status is 200 whatever the server sent.
                        val finalResponse = ResponseItem.StringResponseItem(
                            HttpStatusCode.fromStatusCode(200),
                            gson.toJson(
                                GetRaptorFavoritesResponse(
                                    favorites = returnDependingOnSession.favorites
                                )
                            )
                        )
                        handleValidHttpResponse(
                            finalResponse,
                            GetRaptorFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetRaptorFavoritesResponse::class.java,
                            EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                        )
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            GetRaptorFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetRaptorFavoritesResponse::class.java,
                            EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                        )
                    }
                }

                override fun onCancelled() {
                    // Nothing to do here.
                }
            }
        )
    }

    // Reads popular suggestions from an environment-specific URL with no headers beyond the
    // request defaults, reporting through the optional lambdas.
    override fun getRaptorPopularSuggestions(
        request: GetRaptorPopularSuggestionsRequest,
        onSuccess: ((VelsaVioResponse.Success<GetRaptorPopularSuggestionsResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<GetRaptorPopularSuggestionsResponse>) -> Unit)?
    ) {
        // Unlike the preference methods, there is no STAGING branch here, so STAGING gets the
        // qa-bifrost value from the else branch.
        val url = when (request.environment) {
            Environment.TESTING -> {
                clientConfiguration.raptorSuggestionsUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        requireNotNull(clientConfiguration.baseUrl)
                    )
            }

            // The Raptor base is swapped for venuBaseUrl with {ENV} set to "prod-bifrost".
            Environment.PRODUCTION -> {
                clientConfiguration.raptorSuggestionsUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        clientConfiguration.venuBaseUrl
                            .replace("{ENV}", "prod-bifrost")
                    )
            }

            else -> {
                // Every environment other than TESTING and PRODUCTION fills {ENV} with
                // "qa-bifrost".
                clientConfiguration.raptorSuggestionsUrl
                    .replace(
                        "{ENV}",
                        "qa-bifrost"
                    )
            }
        }
        // No headers are passed, so HttpRequest's default headers apply.
        val httpRequest = HttpRequest(
            url = url,
            httpMethod = HttpMethod.GET,
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        val popularSuggestionsHttpResponseCallback = getHttpResponseCallback(
            emptyResponse = GetRaptorPopularSuggestionsResponse.EMPTY,
            velsaVioResponseCallback = VelsaVioRaptorResponseCallback(
                onResponseSuccess = { onSuccess?.invoke(it) },
                onResponseFailure = { onFailure?.invoke(it) }
            ),
            identifier = EndpointIdentifier.CREATE_RAPTOR_BOOKMARK.toString(),
            tClass = GetRaptorPopularSuggestionsResponse::class.java
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            popularSuggestionsHttpResponseCallback,
            true
        )
    }

    // Reads the user's preferences from an environment-specific URL, sending the api key and
    // access token from the request as headers.
    override fun getRaptorUserPreferences(
        request: GetRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
    ) {
        // The same four-way URL choice as deleteRaptorUserPreferences and
        // setRaptorUserPreferences.
        val url = when (request.environment) {
            Environment.TESTING -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        requireNotNull(clientConfiguration.baseUrl)
                    )
            }

            Environment.PRODUCTION -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        clientConfiguration.venuBaseUrl
                            .replace("{ENV}", "id")
                    )
            }

            Environment.STAGING -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace("{ENV}", "stage-id")
            }

            else -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace(
                        "{ENV}",
                        "dev-id"
                    )
            }
        }
        // These go into headers despite the variable name; getHeaders merges them into the default
        // headers.
        val requestParams = mapOf(
            "x-api-key" to request.apiKey,
            "x-access-token" to request.accessToken
        )
        val httpRequest = HttpRequest(
            url = url,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestParams),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        val preferencesHttpResponseCallback = getHttpResponseCallback(
            emptyResponse = RaptorPreferencesResponse.EMPTY,
            velsaVioResponseCallback = VelsaVioRaptorResponseCallback(
                onResponseSuccess = { onSuccess?.invoke(it) },
                onResponseFailure = { onFailure?.invoke(it) }
            ),
            identifier = EndpointIdentifier.GET_RAPTOR_USER_PREFERENCES.toString(),
            tClass = RaptorPreferencesResponse::class.java
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            preferencesHttpResponseCallback
        )
    }

    // Posts an XID event to the Raptor XID host; the other XID event path, getXidEvent, chooses
    // its URL by environment instead.
    override fun getRaptorXidEvent(
        request: XIDEventRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDEventResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = getRaptorXidUrl(),
            httpMethod = HttpMethod.POST,
            requestPayload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = XIDEventResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.XID_EVENT.toString(),
                tClass = XIDEventResponse::class.java
            )
        )
    }

    // Reads the user's sports favorites with a GET that has no body.
    override fun getSportsFavorites(
        request: GetSportsFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetSportsFavoritesResponse>?
    ) {
        okHttpRequestExecutor.execute(
            httpRequest = HttpRequest(
                url = profileClientConfiguration.sportsFavoritesUrl,
                httpMethod = HttpMethod.GET,
                headers = getHeaders(request.headers),
                requestPayload = RequestPayload.EmptyRequestPayload
            ),
            callback = getHttpResponseCallback(
                emptyResponse = GetSportsFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.SPORTS_FAVORITES.toString(),
                tClass = GetSportsFavoritesResponse::class.java
            )
        )
    }

    // Reads the cached expiration string without checking it against the current time.
    val tradeDeskExpiration: String?
        get() = sharedPreferences.getString(TRADE_DESK_EXPIRATION_KEY, null)

    // Returns the cached token even when it has expired; getGraph is the path that checks
    // expiration.
    val tradeDeskToken: String?
        get() = sharedPreferences.getString(TRADE_DESK_TOKEN_KEY, null)

    // Returns the XID stored in the local database when there is one. Otherwise it posts the
    // request to an environment-specific URL and passes the parsed reply on, with a 200 status,
    // under the XID identifier.
    override suspend fun getUniqueId(
        request: XIDRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDResponse>?,
    ) {
        // This database read runs on the caller's coroutine, which is why the method is suspend.
        val xidDatabaseRepository = XidDatabaseRepository.instance(context)
        val xidEntity = xidDatabaseRepository.getXidEntity()

        // Only a missing entity triggers the network call; an entity with an empty xid is returned
        // as is.
        if (xidEntity == null) {
            // A non-null customUrl takes precedence over the environment choice.
            val url = request.customUrl
                ?: when (request.environment) {
                    Environment.DEVELOPMENT -> profileClientConfiguration.xidDevUrl
                    Environment.UAT -> profileClientConfiguration.xidUatUrl
                    else -> profileClientConfiguration.xidProdUrl
                }
            okHttpRequestExecutor.execute(
                httpRequest = HttpRequest(
                    url = url,
                    httpMethod = HttpMethod.POST,
                    requestPayload = jsonPayload(adapt(request))
                ),
                callback = object : HttpResponseCallback {
                    override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                        handleHttpResponseFailure(
                            httpErrorItem,
                            velsaVioResponseCallback,
                            EndpointIdentifier.XID.toString()
                        )
                    }

                    // An EmptyResponseItem falls through this check, so such a reply reaches
                    // neither onSuccess nor onFailure.
                    override fun onSuccess(response: ResponseItem) {
                        if (response is ResponseItem.StringResponseItem) {
                            // The parse sits outside any try block, and the callback receives a
                            // 200 status whatever the server returned.
                            val xidResponse = gson.fromJson(
                                response.response,
                                XIDResponse::class.java
                            )
                            velsaVioResponseCallback?.onSuccess(
                                VelsaVioResponse.Success(
                                    httpStatusCode = HttpStatusCode.fromStatusCode(200),
                                    response = xidResponse,
                                    identifier = EndpointIdentifier.XID.toString()
                                )
                            )
                        }
                    }

                    override fun onCancelled() {
                        // Nothing to do here.
                    }
                }
            )
        } else {
            // If we already have an XID, return it immediately.
            velsaVioResponseCallback?.onSuccess(
                VelsaVioResponse.Success(
                    httpStatusCode = HttpStatusCode.fromStatusCode(200),
                    response = XIDResponse(xid = xidEntity.xid),
                    identifier = EndpointIdentifier.XID.toString()
                )
            )
        }
    }

    // Reads the watch tracker for a profile with the watch tracker headers and a query string that
    // always contains limit.
    override fun getWatchTracker(
        request: GetWatchTrackerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetWatchTrackerResponse>?
    ) {
        // getWatchTrackerHeaders throws when jwtAccessToken or apiKey is not configured, before
        // any request is built.
        val headers = getWatchTrackerHeaders(request.headers)
        // limit is added last, so it replaces any limit already present among the request's query
        // parameters.
        val queryParameters = request.queryParameters.toMutableMap().apply {
            this["limit"] = request.limit.toString()
        }
        // The profile id is filled first, and then the configured baseUrl part of the URL may be
        // swapped for the override.
        val baseUrl = profileClientConfiguration.getWatchTrackerUrl
            .replace(
                oldValue = "{PROFILE_ID}",
                newValue = request.profileId
            )
            .run {
                // requireNotNull throws when an override is given but baseUrl is null, because
                // there is then nothing to replace.
                if (request.baseUrlOverride != null) {
                    replace(
                        oldValue = requireNotNull(profileClientConfiguration.baseUrl),
                        newValue = request.baseUrlOverride
                    )
                } else {
                    this
                }
            }
        val httpRequest = HttpRequest(
            url = baseUrl,
            httpMethod = HttpMethod.GET,
            headers = headers,
            requestPayload = RequestPayload.UrlQueryParameters(queryParameters)
        )

        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = GetWatchTrackerResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.GET_WATCH_TRACKER.toString(),
                tClass = GetWatchTrackerResponse::class.java
            )
        )
    }

    // Posts an XID event to a URL chosen by environment, unless customUrl is given.
    override fun getXidEvent(request: XIDEventRequest, velsaVioResponseCallback: VelsaVioResponseCallback<XIDEventResponse>?) {
        // UAT and DEVELOPMENT have their own URLs, and every other environment uses the production
        // URL.
        val xdEventUrl = request.customUrl ?: when (request.environment) {
            ENV.UAT -> profileClientConfiguration.xidEventUatUrl
            ENV.DEVELOPMENT -> profileClientConfiguration.xidEventDevUrl
            else -> profileClientConfiguration.xidEventProdUrl
        }

        val requestType = HttpRequest(
            url = xdEventUrl,
            httpMethod = HttpMethod.POST,
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                XIDEventResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.XID_EVENT.toString(),
                XIDEventResponse::class.java
            )
        )
    }

    // Loads the cached XID on a background dispatcher and waits for it
    override val isXidCached: Boolean get() = runBlocking {
        // The property blocks the calling thread while a coroutine on Dispatchers.Default loads
        // the stored XID entity through loadXidEntity.
        var xidEntityLoaded: XidEntity? = null
        // The entity is handed back through a Ref holder that the launched coroutine writes and
        // the outer block reads after join.
        val job = launch(Dispatchers.Default) {
            val xidEntity = Ref.ObjectRef<XidEntity?>()
            loadXidEntity(this@VelsaVioProfileApiClient, xidEntity)
            xidEntityLoaded = xidEntity.element
        }
        // join waits for the load, so the value read below is set before the check.
        job.join()
        // True only when an entity exists and its xid is non-empty; an entity with an empty xid
        // counts as not cached.
        return@runBlocking xidEntityLoaded != null && xidEntityLoaded?.xid?.isNotEmpty() == true
    }

    // Links an account and lets LinkAccountResponseHandler process a successful reply before the
    // caller's callback.
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun linkAccount(
        request: LinkAccountRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.linkUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LINK.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = LinkAccountResponseHandler(this)
            )
        )
    }

    // The same body as linkAccount, sent to the V2 URL with its own handler and identifier.
    override fun linkAccountV2(request: LinkAccountRequest, velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.linkUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LINK_V2.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = LinkAccountV2ResponseHandler(this)
            )
        )
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun login(
        request: LoginRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {

        // headers are computed first so that the device-only case can drop Authorization from the
        // merged map.
        val headers = getHeaders(request.headers)
        // A login with only a device id is sent without the JWT header
        val updatedHeaders = if (request.deviceId.isNotEmpty() && request.email.isEmpty() && request.password.isEmpty()
            && request.facebookToken.isEmpty() && request.googleToken.isEmpty()
        ) removeJwtHeader(headers) else headers
        // The payload is serialized with the client-wide gson, which uses
        // GenericLoginDtoSerializer only while the constructor's Gson is still the one in place.
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrl,
            httpMethod = HttpMethod.POST,
            headers = updatedHeaders,
            requestPayload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGIN.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = LoginResponseHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    // Logs in through an MVPD on the same loginUrl as login, with a different DTO and
    // LoginMvpdResponseHandler.
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun loginMvpd(
        request: LoginMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The Authorization header is kept here, unlike the device-only case in login.
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGIN_MVPD.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = LoginMvpdResponseHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    // The V2 MVPD login sends x-delegated-auth-flow and the adaptV2 body to loginUrlV2.
    override fun loginMvpdV2(
        request: LoginMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            requestPayload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adaptV2(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGIN_MVPD_V2.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = LoginMvpdV2ResponseHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    // Logs in with a reg code that goes into both the URL and the body, signed with
    // x-signature-enabled.
    override fun loginRegCode(
        request: LoginRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<LoginRegCodeResponse>?
    ) {
        // {REG_CODE} is replaced as plain text.
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginRegCodeUrl.replace("{REG_CODE}", request.regCode),
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = LoginRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGIN_REG_CODE.toString(),
                tClass = LoginRegCodeResponse::class.java
            ),
            skipTokenRefresh = true
        )
    }

    // The V2 login uses the delegated auth header and LoginV2SuccessHandler, and skips the
    // executor's token refresh like the other login calls.
    override fun loginV2(
        request: LoginRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            requestPayload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adaptV2(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGIN_V2.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = LoginV2SuccessHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    // Runs the magic link login: it checks or generates a verifier, creates a link code with its
    // challenge, then polls for tokens until the code expires. A timeout surfaces as a
    // TimeoutCancellationException from withTimeout.
    override suspend fun loginWithMagicLink(
        request: LoginWithMagicLinkRequest,
        getMagicLinkTokensErrorHandler: ((Exception) -> Boolean)?
    ): GetMagicLinkTokensResponse {
        // A generated verifier is 86 characters long, so it passes both checks below.
        val codeVerifier = request.codeVerifier ?: generateRandomString()
        // For example, a 42-character verifier throws before any request is sent.
        if (codeVerifier.length !in 43..128) {
            throw IllegalArgumentException("Code verifier must be between 43 and 128 characters")
        }
        if (!codeVerifier.matches("[A-Za-z0-9\\-._~]+".toRegex())) {
            throw IllegalArgumentException("Code verifier must only contain unreserved characters")
        }
        // The challenge sent to the server is the SHA-256 of the verifier, and the verifier itself
        // is sent later in the token request.
        val codeChallenge = generateCodeChallengeForMagicLink(codeVerifier)
        // The request's own builder carries the rest of its fields; only the challenge is added
        // here.
        val createMagicLinkRequest = request.toCreateMagicLinkRequestBuilder()
            .setCodeChallenge(codeChallenge)
            .create()
        // This is the suspending overload, which throws the inner exception when the create call
        // fails.
        val createMagicLinkResponse = createMagicLinkCode(createMagicLinkRequest)
        // With no interval from the server, the polling interval falls back to 5.
        val interval = createMagicLinkResponse.interval ?: 5
        // With no expiresIn from the server, 1799 seconds is used as the time limit for polling.
        val expiry = (createMagicLinkResponse.expiresIn ?: 1799).toDuration(DurationUnit.SECONDS)
        // Poll for the tokens until the magic link code expires
        return withTimeout(expiry) {
            pollMagicLinkTokens(
                interval,
                codeVerifier,
                createMagicLinkResponse,
                getMagicLinkTokensErrorHandler
            )
        }
    }

    // Logs out with a GET and, on any success status, clears the stored tokens through
    // tokenManager.
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun logout(
        request: LogoutRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<LogoutResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.logoutUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        // The handler ignores the status code, so any success clears the tokens; refreshToken, by
        // contrast, acts only on OK.
        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = LogoutResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGOUT.toString(),
                tClass = LogoutResponse::class.java,
                systemSuccessResponseHandler = { _, _ -> tokenManager?.clearTokens() }
            ),
            skipTokenRefresh = true
        )
    }

    // The V2 logout sends refresh_token_hint, plus any extra query parameters, on a GET.
    override fun logoutV2(
        request: LogoutRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<LogoutResponse>?
    ) {
        // getLogoutQueryRequestParameters lets request.queryParameters replace refresh_token_hint.
        val requestType = HttpRequest(
            url = profileClientConfiguration.logoutUrlV2,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.UrlQueryParameters(getLogoutQueryRequestParameters(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            callback = getHttpResponseCallback(
                emptyResponse = LogoutResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.LOGOUT_V2.toString(),
                tClass = LogoutResponse::class.java,
                systemSuccessResponseHandler = { _, _ -> tokenManager?.clearTokens() }
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Stops the pending device's reg code status scheduler while it is running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The scheduler is keyed by device id, so nothing is stopped when no registration is
        // pending; velsaVioAccountRegCodeScheduler is lateinit and would throw if touched before it
        // is set.
        if (!pendingDeviceId.isNullOrEmpty()) {
            // isRunning is checked so that stop is called only for a live poll.
            if (velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                velsaVioAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
            }
        }
    }

    /**
     * Starts the pending device's reg code status scheduler again unless it is already running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The device id stays set after a pause, so the same poll can be started again on resume.
        if (!pendingDeviceId.isNullOrEmpty()) {
            // start uses the same key that stop used in onPause.
            if (!velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                velsaVioAccountRegCodeScheduler.start(pendingDeviceId ?: "")
            }
        }
    }

    /**
     * Logs the user out through the Raptor logout endpoint.
     *
     * @param request which encapsulates type and parameters.
     * @param onFailure invoked when the logout fails.
     * @param onSuccess invoked when the logout succeeds.
     */
    override fun raptorLogoutV2(
        request: RaptorLogoutRequestV2,
        onFailure: ((VelsaVioResponse.Failure<LogoutResponse>) -> Unit)?,
        onSuccess: ((VelsaVioResponse.Success<LogoutResponse>) -> Unit)?
    ) {
        // String.format puts request.baseUrl into the template's format specifier, so the
        // configured raptorLogoutUrlV2 must contain one such as %s.
        val url = String.format(profileClientConfiguration.raptorLogoutUrlV2, request.baseUrl)
        val method = HttpMethod.GET
        val payload = getLogoutQueryRequestParameters(request)
        val requestPayload = RequestPayload.UrlQueryParameters(payload)
        // No headers are passed; only refresh_token_hint goes out, in the query string.
        val httpRequest = HttpRequest(url = url, httpMethod = method, requestPayload = requestPayload)
        // The two handlers wrap the optional lambdas; RaptorLogoutSuccessHandler and
        // RaptorLogoutFailureHandler receive them even when they are null.
        val velsaVioResponseCallback = VelsaVioRaptorResponseCallback(
            onResponseSuccess = RaptorLogoutSuccessHandler(onSuccess),
            onResponseFailure = RaptorLogoutFailureHandler(onFailure)
        )
        // Like the other logouts, any success clears the TokenManager's tokens before the lambdas
        // run.
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = LogoutResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.RAPTOR_LOGOUT_V2.toString(),
                tClass = LogoutResponse::class.java,
                systemSuccessResponseHandler = { _, _ ->
                    tokenManager?.clearTokens()
                }
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Refresh user OAuth access token.
     *
     * @param request which encapsulates type and parameters.
     */
    override fun refreshToken(
        request: RefreshTokenRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<RefreshTokenResponse>?
    ) {
        // ifEmpty falls back to the configured refresh token; if that is also null, an empty token
        // is put in the URL.
        val refreshToken = request.refreshToken.ifEmpty {
            profileClientConfiguration.refreshToken ?: ""
        }
        // The token travels in the URL path through {REFRESH_TOKEN}, not in the body.
        val url = profileClientConfiguration.refreshTokenUrl.replace(
            "{REFRESH_TOKEN}",
            refreshToken
        )
        val method = HttpMethod.POST
        // The delegated auth flag is written into request.headers itself.
        val headers = getHeadersWithXDelegatedAuthFlow(request.headers)
        val payload = RequestPayload.EmptyRequestPayload
        val httpRequest = HttpRequest(url = url, httpMethod = method, headers = headers, requestPayload = payload)
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = RefreshTokenResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.REFRESH_TOKEN.toString(),
                tClass = RefreshTokenResponse::class.java,
                systemSuccessResponseHandler = { httpStatusCode, response ->
                    // Only an OK response updates the stored tokens
                    tokenManager?.let { tokenManager ->
                        if (httpStatusCode == HttpStatusCode.OK) {
                            // These are the values the init block's lambda also returns to the
                            // TokenManager.
                            tokenManager.accessToken = response.accessToken
                            tokenManager.refreshToken = response.refreshToken
                            tokenManager.tokenExpiration = response.tokenExpiration ?: 0
                            tokenManager.idToken = response.idToken
                        }
                    }
                }
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Refresh user VENU OAuth access token.
     */
    override suspend fun refreshVenuToken(
        clientId: String,
        refreshToken: String,
        grantType: String,
        scope: String,
        codeVerifier: String,
        headers: Map<String, String>,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): CentralizedTokenResponse {
        // The coroutine resumes only through RefreshVenuTokenCallback; if the caller's
        // scope is cancelled, the request still runs but its result is dropped.
        return suspendCancellableCoroutine { continuation ->
            val httpRequest = HttpRequest(
                url = "${(overrideVenuBaseUrl ?: venuBaseUrl).url}/identityhydra/oauth2/token",
                httpMethod = HttpMethod.POST,
                headers = getHeaders(headers),
                requestPayload = mapToFormUrlEncodedPayload(
                    mapOf(
                        "client_id" to clientId,
                        "grant_type" to grantType,
                        "scope" to scope,
                        "code_verifier" to codeVerifier,
                        "refresh_token" to refreshToken
                    )
                )
            )
            // RefreshVenuTokenCallback resumes the continuation, and CentralizedTokenHandler
            // processes the reply first; skipTokenRefresh keeps this refresh from starting another
            // one.
            okHttpRequestExecutor.execute(
                httpRequest = httpRequest,
                callback = getHttpResponseCallback(
                    emptyResponse = CentralizedTokenResponse.EMPTY,
                    velsaVioResponseCallback = RefreshVenuTokenCallback(
                        continuation
                    ),
                    identifier = EndpointIdentifier.CENTRALIZED_TOKEN.toString(),
                    tClass = CentralizedTokenResponse::class.java,
                    systemSuccessResponseHandler = CentralizedTokenHandler(this)
                ),
                skipTokenRefresh = true
            )
        }
    }

    /**
     * Creates a new user account.
     *
     * @param request which encapsulates type and parameters.
     */
    @DeprecatedInfo(
        since = "2.10.0",
        forRemoval = true
    )
    // Registers a user with the V1 register URL; RegisterSuccessHandler processes a successful
    // reply before the callback.
    override fun register(
        request: RegisterRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request))
            )
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.REGISTER.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = RegisterSuccessHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    // Sets the observer that UpdateStrategy notifies; a later call replaces the earlier observer.
    override fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver) {
        updateStrategy.setBookmarkObserver(bookmarkCacheObserver)
    }

    /**
     * Creates a new user account through the V2 register endpoint.
     *
     * @param request which encapsulates type and parameters.
     */
    override fun registerV2(
        request: RegisterRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The V2 register request uses the delegated auth header and the adaptV2 body.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adaptV2(request))
            )
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.REGISTER_V2.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = RegisterV2SuccessHandler(this)
            ),
            skipTokenRefresh = true
        )
    }

    /**
     * Creates a new user account and sends verification email.
     *
     * @param request which encapsulates type and parameters.
     * @param registerResponseCallback to be invoked after Register call.
     */
    @DeprecatedInfo(
        since = "2.10.0",
        forRemoval = true
    )
    // Registers the user through recursiveChainRequests, with the register request as the only
    // entry and EMAIL_SEND as the target, so the verification email step can be built later from
    // the saved station id.
    override fun registerWithEmailVerification(
        request: RegisterRequest,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request))
            )
        )
        // getChainRequest reads this field when it builds the EMAIL_SEND request, so it must be
        // set before the chain starts.
        pendingStationId = request.stationId
        // The callback is stored on the client, and a second call replaces the first one's
        // callback.
        this.velsavioRegisterResponseCallback = registerResponseCallback
        // The register request runs first; the EMAIL_SEND step follows once the app continues the
        // registration.
        recursiveChainRequests(
            targetEndpoint = EndpointIdentifier.EMAIL_SEND,
            chainRequests = arrayListOf(
                ChainRequestsModel().apply {
                    // The first chain entry is marked REGISTER, so the chain callback knows the
                    // register step has answered.
                    targetEndpoint = EndpointIdentifier.REGISTER
                    this.httpRequest = httpRequest
                }
            ),
            emptyResponse = RegisterWithEmailVerificationResponse.EMPTY,
            velsaVioResponseCallback = velsavioRegisterResponseCallback,
            tClass = RegisterWithEmailVerificationResponse::class.java,
            v2 = false
        )
    }

    // The V2 form of registerWithEmailVerification, with the delegated auth header, adaptV2 and v2
    // set to true.
    override fun registerWithEmailVerificationV2(
        request: RegisterRequestV2,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adaptV2(request))
            )
        )
        // The same station id state as V1, so the two versions overwrite each other's pending
        // value.
        pendingStationId = request.stationId
        this.velsavioRegisterResponseCallback = registerResponseCallback
        // The entry is marked REGISTER_V2 and v2 is true, so the chain callback can pick the V2
        // path.
        recursiveChainRequests(
            targetEndpoint = EndpointIdentifier.EMAIL_SEND,
            chainRequests = arrayListOf(
                ChainRequestsModel().apply {
                    targetEndpoint = EndpointIdentifier.REGISTER_V2
                    this.httpRequest = httpRequest
                }
            ),
            emptyResponse = RegisterWithEmailVerificationResponse.EMPTY,
            velsaVioResponseCallback = velsavioRegisterResponseCallback,
            tClass = RegisterWithEmailVerificationResponse::class.java,
            v2 = true
        )
    }

    // Removes only the exact key "Authorization"; a header spelled with different letter case
    // stays in the map.
    internal fun removeJwtHeader(headers: Map<String, String>): Map<String, String> {
        return headers.toMutableMap().apply {
            remove("Authorization")
        }.toMap()
    }

    // Undoes addLifecycleObserver: it drops the stored lifecycle, unregisters this client and
    // stops any running poll.
    override fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        // Once this is null, the state check in startAccountRegCodePoll fails.
        this.lifecycle = null
        lifecycleOwner.lifecycle.removeObserver(this)
        // This also clears the observer flag, so polling cannot start again until
        // addLifecycleObserver runs.
        stopSchedulerAndObservers()
    }

    /**
     * Reset the user's password.
     *
     * @param request which encapsulates type and parameters.
     */
    @DeprecatedInfo(
        since = "2.18.0",
        forRemoval = true
    )
    // Requests a password reset on the V1 URL and passes the reply straight to the callback.
    override fun reset(
        request: ResetRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ResetResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.resetUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request))
            )
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = ResetResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.RESET.toString(),
                tClass = ResetResponse::class.java
            )
        )
    }

    // The V2 reset uses the delegated auth header and the adaptV2 body.
    override fun resetV2(
        request: ResetRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<ResetResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.resetUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adaptV2(request))
            )
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = ResetResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.RESET_V2.toString(),
                tClass = ResetResponse::class.java
            )
        )
    }

    /**
     * Sends a verification email.
     *
     * @param request which encapsulates type and parameters.
     */
    override fun sendVerificationEmail(
        request: SendVerificationEmailRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SendVerificationEmailResponse>?
    ) {
        // The same request that getChainRequest builds for EMAIL_SEND, but here it is sent
        // directly with the caller's own headers.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.emailSendUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = SendVerificationEmailResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.EMAIL_SEND.toString(),
                tClass = SendVerificationEmailResponse::class.java
            )
        )
    }

    // Sets the status of a reg code identified both in the URL and in the body, skipping the
    // executor's token refresh.
    override fun setAccountRegCodeStatus(
        request: SetAccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SetAccountRegCodeStatusResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.setAccountRegCodeStatusUrl.replace(
                "{REG_CODE}",
                request.regCode
            ),
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                SetAccountRegCodeStatusResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.SET_ACCOUNT_REG_CODE_STATUS.toString(),
                SetAccountRegCodeStatusResponse::class.java
            ),
            skipTokenRefresh = true
        )
    }

    // Writes preferences to the same {BASE_URL} template that getPreferences reads from, so each
    // call can target a different host.
    override fun setPreferences(
        request: SetPreferencesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PreferencesResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.preferencesUrl.replace(
                "{BASE_URL}",
                request.baseUrl
            ),
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                PreferencesResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.PREFERENCES.toString(),
                PreferencesResponse::class.java
            )
        )
    }

    // Posts a profile flag; the callback parameter is non-null, unlike most methods here.
    override fun setProfileFlag(request: ProfileFlagRequest, velsaVioResponseCallback: VelsaVioResponseCallback<ProfileFlagResponse>) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.profileFlagsUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                ProfileFlagResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.LOGIN_MAGIC_LINK_CODE.toString(),
                ProfileFlagResponse::class.java
            )
        )
    }

    // Saves a user preference to an environment-specific URL, with the api key and access token in
    // headers and the preference in a JSON body.
    override fun setRaptorUserPreferences(
        request: SetRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
    ) {
        // The same four-way URL choice as getRaptorUserPreferences, read through
        // getClientConfiguration, which returns profileClientConfiguration.
        val baseUrl =  when (request.environment) {
            Environment.STAGING -> getClientConfiguration().raptorUserPreferencesUrl.replace("{ENV}", "stage-id")
            Environment.PRODUCTION -> getClientConfiguration().raptorUserPreferencesUrl.replace(
                getClientConfiguration().raptorBaseUrl,
                getClientConfiguration().venuBaseUrl.replace("{ENV}", "id")
            )
            Environment.TESTING -> {
                getClientConfiguration().raptorUserPreferencesUrl.replace(getClientConfiguration().raptorBaseUrl, requireNotNull(getClientConfiguration().baseUrl))
            }
            else -> getClientConfiguration().raptorUserPreferencesUrl.replace("{ENV}", "dev-id")
        }

        val header = mapOf(
            "x-api-key" to request.apiKey,
            "x-access-token" to request.accessToken
        )

        val httpRequest = HttpRequest(
            url = baseUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(header),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request))
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                RaptorPreferencesResponse.EMPTY,
                VelsaVioRaptorResponseCallback<RaptorPreferencesResponse>(
                    onResponseSuccess = { onSuccess?.invoke(it) },
                    onResponseFailure = { onFailure?.invoke(it) }
                ),
                EndpointIdentifier.SET_RAPTOR_USER_PREFERENCES.toString(),
                RaptorPreferencesResponse::class.java
            )
        )
    }

    // A null envelope removes the key, as putString with null does in SharedPreferences; apply
    // writes it asynchronously.
    fun setLiveRampEnvelope(envelope: String?) {
        sharedPreferences.edit().putString("lrEnvelope", envelope).apply()
    }

    // The value must be in the dateFormat pattern, or getGraph's validity check throws
    // ParseException.
    fun setLiveRampExpiration(expiration: String?) {
        sharedPreferences.edit().putString("lrExpiration", expiration).apply()
    }

    // Writes the key that the tradeDeskToken getter and getGraph read.
    fun setTradeDeskToken(token: String?) {
        sharedPreferences.edit().putString("tdToken", token).apply()
    }

    // As with the envelope expiration, the string must parse with dateFormat.
    fun setTradeDeskExpiration(expiration: String?) {
        sharedPreferences.edit().putString("tdExpiration", expiration).apply()
    }

    // Starts reg code polling. It needs an added lifecycle observer and a lifecycle not below
    // CREATED, then saves the device id and either polls an existing reg code or first requests
    // one through the chain.
    override fun startAccountRegCodePoll(
        request: AccountRegCodePollRequest,
        accountRegCodeResponseCallback: AccountRegCodeResponseCallback?, backgroundThreadResponse: Boolean
    ) {
        // The callback is saved before the checks, so even a refused start replaces the previous
        // poll's callback.
        velsaVioAccountRegCodeResponseCallback = accountRegCodeResponseCallback

        // addLifecycleObserver sets this flag; without it the scheduler does not exist yet, and
        // starting would fail when it is touched.
        if (accountRegCodeStatusLifecycleObserver == null) {
            Logger.e(
                "VelsaVioProfileApiClient",
                "Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver(this)'",
                RuntimeException("Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver(this)'")
            )
            // The failure is reported through the callback as well as logged, and no state below
            // is changed.
            handleNonHttpFailure(
                RuntimeException("Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver(this)'"),
                velsaVioAccountRegCodeResponseCallback
            )
            return
        }

        // A missing lifecycle or one below CREATED/RESUMED counts as being in the background
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
            Logger.e(
                "VelsaVioProfileApiClient",
                "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background.",
                RuntimeException("Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background.")
            )
            handleNonHttpFailure(
                RuntimeException("Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background."),
                velsaVioAccountRegCodeResponseCallback
            )
            return
        }

        // The device id becomes the scheduler key here, so onPause and onResume start acting on
        // this poll from now on.
        pendingDeviceId = request.deviceId
        pendingRecurringTaskInSeconds = request.recurringTaskInSeconds

        val endPointIdentifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS

        // With a reg code already known, polling starts at once; with none, ACCOUNT_REG_CODE must
        // run first.
        if (request.regCode.isNotEmpty()) {
            // backgroundThreadResponse is passed in the v2 position of
            // startAccountRegCodeStatusScheduler.
            startAccountRegCodeStatusScheduler(
                request.regCode,
                request.recurringTaskInSeconds,
                AccountRegCodeStatusResponse.EMPTY,
                velsaVioAccountRegCodeResponseCallback,
                AccountRegCodeStatusResponse::class.java,
                EndpointIdentifier.ACCOUNT_REG_CODE.toString(), backgroundThreadResponse
            )
        } else {
            // The chain holds a single ACCOUNT_REG_CODE request built from pendingDeviceId;
            // backgroundThreadResponse again fills the v2 parameter.
            recursiveChainRequests(
                endPointIdentifier,
                generateChainRequestStack(endPointIdentifier),
                AccountRegCodeStatusResponse.EMPTY,
                velsaVioAccountRegCodeResponseCallback,
                AccountRegCodeStatusResponse::class.java,
                 backgroundThreadResponse
            )
        }
    }

    // Stops the running poll for the pending device and clears the pending id and callback; if no
    // poll is active, it reports a failure through the callback.
    override fun stopAccountRegCodePoll() {
        // With pendingDeviceId set but addLifecycleObserver never called, isRunning throws
        // UninitializedPropertyAccessException.
        if (pendingDeviceId == null || !velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
            Logger.e(
                "VelsaVioProfileApiClient",
                "Failed to stop /accountregcode/poll. This service is currently not active.",
                RuntimeException("Failed to stop /accountregcode/poll. This service is currently not active.")
            )
            handleNonHttpFailure(
                RuntimeException("Failed to stop /accountregcode/poll. This service is currently not active."),
                velsaVioAccountRegCodeResponseCallback
            )
            return
        }

        // The scheduler is stopped before the state is cleared, because the id is its key.
        velsaVioAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
        // After clearing, onResume no longer restarts the poll, and the success filter passes any
        // late results on.
        pendingDeviceId = null
        velsaVioAccountRegCodeResponseCallback = null
    }

    // Unlinks an account on the V1 URL and passes the reply straight to the callback, with no
    // token handling.
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun unlinkAccount(
        request: UnlinkAccountRequest,
        velsaVioAccountResponseCallback: VelsaVioResponseCallback<UnlinkAccountResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.unlinkUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                UnlinkAccountResponse.EMPTY,
                velsaVioAccountResponseCallback,
                EndpointIdentifier.UNLINK.toString(),
                UnlinkAccountResponse::class.java
            )
        )
    }

    // The same body as unlinkAccount, sent to the V2 URL and reported under UNLINK_V2.
    override fun unlinkAccountV2(
        request: UnlinkAccountRequest,
        velsaVioAccountResponseCallback: VelsaVioResponseCallback<UnlinkAccountResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.unlinkUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                UnlinkAccountResponse.EMPTY,
                velsaVioAccountResponseCallback,
                EndpointIdentifier.UNLINK_V2.toString(),
                UnlinkAccountResponse::class.java
            )
        )
    }

    // Removes the observer from UpdateStrategy, so store changes no longer reach it.
    override fun unregisterBookmarkCacheObserver() {
        updateStrategy.setBookmarkObserver(null)
    }

    // Updates a profile with a PUT to the same updateUrl template that checkUserSession reads with
    // GET.
    override fun update(
        request: UpdateRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateUrl.replace("{PROFILE_ID}", request.profileId),
            httpMethod = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = gson.toJson(adapt(request))
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATE.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    // Writes into the shared configuration object, so later requests built from it use the new
    // key.
    override fun updateApiKey(apiKey: String?) {
        profileClientConfiguration.apiKey = apiKey
    }

    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
        analyticsClient?.updateApplicationId(applicationId)
    }

    override fun updateBaseUrl(baseUrl: String?) {
        profileClientConfiguration.baseUrl = baseUrl
    }

    // Keeps the local configuration field and the base class configuration pointing at the same
    // object; setting only one would let them drift apart.
    override fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration) {
        this.profileClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    /**
     * Turns event logging on or off for this client and its [AnalyticsClient].
     *
     * @param eventLogging
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
        analyticsClient?.updateEventLoggingPercentage(percent)
    }

    // Only event logging is pushed to the analytics client; the application id, session id and
    // logging percentage in the new configuration are not passed on here.
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun updateJwtAccessToken(token: String?) {
        this.profileClientConfiguration.jwtAccessToken = token
    }

    // Replaces the inherited postRunnableHook, which the base class uses.
    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        this.postRunnableHook = postRunnableHook
    }

    // Updates Raptor favorites with a PUT and delivers the returned favorites as a fresh 200
    // reply.
    override fun updateRaptorFavorites(
        request: UpdateRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetRaptorFavoritesResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = getRaptorFavoritesUrl(),
            httpMethod = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(
                adapt(request)
            )
        )

        okHttpRequestExecutor.execute(httpRequest, object : HttpResponseCallback {

            override fun onSuccess(response: ResponseItem) {
                if (response is ResponseItem.StringResponseItem) {
                    // A JsonParseException is logged and reported under GET_RAPTOR_FAVORITES, the
                    // same identifier used for the success path.
                    val maybeGetRaptorFavoritesResponse: GetRaptorFavoritesResponse = try {
                        gson.fromJson(
                            response.response,
                            GetRaptorFavoritesResponse::class.java
                        )
                    } catch (e: JsonParseException) {
                        Log.d("VelsaVioProfileApiClient", "Json Error : " + e.toString())
                        handleNonHttpFailure(
                            e, velsaVioResponseCallback,
                            EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                        )
                        return
                    }

                    val newResponse =
                        maybeGetRaptorFavoritesResponse.copy(
                            favorites = maybeGetRaptorFavoritesResponse.favorites
                        )

                    // The parsed favorites are passed on as a fresh 200 response
                    val updatedStringResponseItem = ResponseItem.StringResponseItem(
                        HttpStatusCode.fromStatusCode(200),
                        gson.toJson(GetRaptorFavoritesResponse(newResponse.favorites))
                    )

                    // The rebuilt reply keeps only the favorites list.
                    handleValidHttpResponse(
                        updatedStringResponseItem,
                        GetRaptorFavoritesResponse.EMPTY,
                        velsaVioResponseCallback,
                        GetRaptorFavoritesResponse::class.java,
                        EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                    )

                } else if (response is ResponseItem.EmptyResponseItem) {
                    handleValidHttpResponse(
                        response,
                        GetRaptorFavoritesResponse.EMPTY,
                        velsaVioResponseCallback,
                        GetRaptorFavoritesResponse::class.java,
                        EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                    )
                }
            }

            override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                handleHttpResponseFailure(
                    httpErrorItem,
                    velsaVioResponseCallback,
                    EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                )
            }

            // Cancellation is dropped here, so velsaVioResponseCallback is never invoked for a
            // cancelled request.
            override fun onCancelled() {}
        })
    }

    // Stores the session id in the tracking configuration and forwards it to the analytics client
    // when there is one.
    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
        analyticsClient?.updateSessionId(sessionId)
    }

    // Replaces the user's sports favorites with a PUT on the same URL that getSportsFavorites
    // reads.
    override fun updateSportsFavorites(
        request: UpdateSportsFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UpdateSportsFavoritesResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.sportsFavoritesUrl,
            httpMethod = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            requestPayload = jsonPayload(
                adapt(request)
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UpdateSportsFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.SPORTS_FAVORITES.toString(),
                tClass = UpdateSportsFavoritesResponse::class.java
            )
        )
    }

    override fun updateWatchTracker(
        request: UpdateWatchTrackerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UpdateWatchTrackerResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.putWatchTrackerUrl.run {
                request.baseUrlOverride?.let {
                    replace(requireNotNull(profileClientConfiguration.baseUrl), it)
                } ?: this
            },
            httpMethod = HttpMethod.PUT,
            headers = getWatchTrackerHeaders(request.headers),
            requestPayload = jsonPayload(adapt(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UpdateWatchTrackerResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATE_WATCH_TRACKER.toString(),
                tClass = UpdateWatchTrackerResponse::class.java
            )
        )
    }

    // Validates a reg code that goes into both the URL and the body, skipping the executor's token
    // refresh.
    override fun validateRegCode(
        request: ValidateRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ValidateRegCodeResponse>?
    ) {
        // A JSON body is attached even though the method is GET.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.validateRegCodeUrl.replace("{REG_CODE}", request.regCode),
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                "application/json; charset=utf-8",
                gson.toJson(adapt(request))
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = ValidateRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.VALIDATE_REG_CODE.toString(),
                tClass = ValidateRegCodeResponse::class.java
            ),
            true
        )
    }

    /**
     * Opens the Venu logout page in a custom tab and waits for the outcome on [codeResponseStream].
     * On success the stored tokens and the token refresher are cleared.
     */
    override suspend fun venuLogout(
        context: Context,
        headers: Map<String, String>,
        deeplinkSchema: String,
        deeplinkHost: String,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): Result<Unit> {
        val customRedirectUri = Uri.Builder()
            .scheme(deeplinkSchema)
            .authority(deeplinkHost)
            .build()
            .toString()

        // replaceFirst changes the first "id" anywhere in the base URL string to "core", whether
        // in the host or elsewhere, and then appends /logout with the redirect URI.
        val url = Uri.parse((overrideVenuBaseUrl ?: venuBaseUrl).url.replaceFirst("id", "core")).buildUpon().apply {
            appendPath("logout")

            appendQueryParameter("redirect_uri", customRedirectUri)
        }.build()

        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build().apply {
            // FLAG_ACTIVITY_NEW_TASK allows a non-activity context to launch the tab, and
            // NO_HISTORY keeps the tab out of the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        customTabsIntent.launchUrl(context, url)

        // Takes the next emitted value of any state, without the state filter centralizedLogin
        // uses.
        val result = codeResponseStream.first()

        // An Error becomes a failed Result; any other value counts as success.
        return when (result) {
            is CentralizedCode.Error -> {
                Result.failure(Exception("Logout error: " + result.error + " " + result.errorDescription))
            }
            else -> {
                // The tokens are cleared and the refresher removed together, so no refresh runs
                // after logout.
                tokenManager?.clearTokens()
                tokenManager?.setRefresher(null)

                Result.success(Unit)
            }
        }
    }

    // Deletes the profile and clears the stored tokens on any success status.
    override fun updateDelete(request: UpdateDeleteRequest, velsaVioResponseCallback: VelsaVioResponseCallback<UserDeleteResponse>?) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateDeleteUrl.replace("{PROFILE_ID}", request.profileId),
            httpMethod = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserDeleteResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATE_DELETE.toString(),
                tClass = UserDeleteResponse::class.java,
                // Clears the stored tokens once the profile is deleted
                systemSuccessResponseHandler = { _, _ -> tokenManager?.clearTokens() }
            )
        )
    }

    // Unlike the LogoutRequestV2 overload, this one adds no extra query parameters, so
    // refresh_token_hint is the only parameter sent.
    private fun getLogoutQueryRequestParameters(request: RaptorLogoutRequestV2): HashMap<String, String> = hashMapOf(
        "refresh_token_hint" to request.refreshToken
    )

    //region Coroutines
    override suspend fun createMagicLinkCode(request: CreateMagicLinkRequest): CreateMagicLinkResponse = suspendCoroutine { continuation ->
        createMagicLinkCode(request, object : VelsaVioResponseCallback<CreateMagicLinkResponse> {
            // Wraps the callback form; suspendCoroutine cannot be cancelled, so the caller waits
            // for the reply.
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CreateMagicLinkResponse>) {
                continuation.resume(velsaVioResponse.response)
            }

            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CreateMagicLinkResponse>) {
                // The inner exception is thrown to the caller, not the failure wrapper.
                continuation.resumeWithException(velsaVioFailure.exception.exception)
            }
        })
    }

    // Suspending form of getMagicLinkTokens. The TokenManager update in the callback form has
    // already run when this resumes.
    override suspend fun getMagicLinkTokens(request: GetMagicLinkTokensRequest): GetMagicLinkTokensResponse = suspendCoroutine { continuation ->
        getMagicLinkTokens(request, object : VelsaVioResponseCallback<GetMagicLinkTokensResponse> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<GetMagicLinkTokensResponse>) {
                continuation.resume(velsaVioResponse.response)
            }

            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<GetMagicLinkTokensResponse>) {
                continuation.resumeWithException(velsaVioFailure.exception.exception)
            }
        })
    }

    // The result a redirect produces, keyed by the OAuth state. centralizedLogin matches on state,
    // and venuLogout accepts whichever value arrives first.
    sealed class CentralizedCode(open val state: String) {
        /**
         * Carries the authorization code and scope; centralizedLogin uses only the code.
         */
        data class Success(val code: String, val scope: String, override val state: String): CentralizedCode(state)
        /**
         * error and errorDescription are joined into the exception or failure message by the login
         * and logout methods.
         */
        data class Error(val error: String, val errorDescription: String, override val state: String): CentralizedCode(state)
    }

    // Adapts two lambdas to VelsaVioResponseCallback so the Raptor methods can take optional
    // onSuccess and onFailure lambdas instead of a callback object.
    private class VelsaVioRaptorResponseCallback<T : EmptyStateInfo>(
        private val onResponseSuccess: (VelsaVioResponse.Success<T>) -> Unit,
        private val onResponseFailure: (VelsaVioResponse.Failure<T>) -> Unit
    ) : VelsaVioResponseCallback<T> {

        override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<T>) {
            onResponseFailure(velsaVioFailure)
        }

        override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<T>) {
            onResponseSuccess(velsaVioResponse)
        }
    }
}
