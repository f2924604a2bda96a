package com.valroto.android.velsavio.profile.api.client

import android.content.Context
import android.content.SharedPreferences

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginMvpdRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.serializer.GenericLoginDtoSerializer
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.CreateMagicLinkRequest
import com.valroto.android.velsavio.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.velsavio.profile.api.requests.RaptorLogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.RefreshTokenRequest
import com.valroto.android.velsavio.profile.api.responses.CreateMagicLinkResponse
import com.valroto.android.velsavio.profile.api.responses.GetMagicLinkTokensResponse
import com.valroto.android.velsavio.profile.api.responses.RefreshTokenResponse
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableSharedFlow

import okhttp3.Interceptor

class VelsaVioProfileApiClient(
    private val context: Context,
    private var profileClientConfiguration: ProfileClientConfiguration,
    private var eventTrackingConfiguration: EventTrackingConfiguration,
    analyticsClient: AnalyticsClient?,
    interceptor: Interceptor?,
    tokenManager: TokenManager?,
    private var venuBaseUrl: VenuBaseUrl,
) : BaseApiClient<ProfileClientConfiguration>(
    profileClientConfiguration,
    analyticsClient,
    interceptor,
    tokenManager,
    gsonBuilder = GsonBuilder().apply {
        /**
         * Login and MVPD login DTOs share one serializer, so both request bodies are written by
         * the same adapter instead of Gson's default reflection.
         */
        registerTypeAdapter(LoginRequestDto::class.java, GenericLoginDtoSerializer())
        registerTypeAdapter(LoginMvpdRequestDto::class.java, GenericLoginDtoSerializer())
    }.create()
), VelsaVioProfileApiInterface {

    // Both fields are lateinit, so reading either one before it is assigned throws
    // UninitializedPropertyAccessException.
    class ChainRequestsModel{
        lateinit var httpRequest: HttpRequest
        lateinit var targetEndpoint: EndpointIdentifier
    }

    private val updateStrategy: UpdateStrategy = UpdateStrategy(context)
    // The ZZ pattern writes the zone as a numeric offset such as +0000, with no colon.
    // Locale.getDefault() also controls the digits used.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault())

    // The file name comes from the runtime class, so a subclass reads and writes a separate
    // preferences file.
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)

    // Registered once at construction, so every token refresh the token manager runs goes through
    // this client's refreshToken call. A failed refresh surfaces as an exception thrown from the
    // suspended lambda.
    init {
        // Lets the token manager refresh expired tokens through this client
        tokenManager?.setRefreshTokenLambda { currentRefreshToken ->
            suspendCoroutine { continuation ->
                refreshToken(
                    RefreshTokenRequest.Builder().setRefreshToken(currentRefreshToken).create(),
                    object : VelsaVioResponseCallback<RefreshTokenResponse> {
                        override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<RefreshTokenResponse>) {
                            val response = velsaVioResponse.response
                            // Either token may be null when the response body is null; the Tokens
                            // value carries those nulls through rather than failing here.
                            continuation.resume(TokenManager.Tokens(response?.accessToken, response?.refreshToken))
                        }

                        override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<RefreshTokenResponse>) {
                            continuation.resumeWithException(velsaVioFailure.exception)
                        }
                    }
                )
            }
        }
    }

    // The refresh token goes into the logout query as refresh_token_hint.
    private fun getLogoutQueryRequestParameters(request: RaptorLogoutRequestV2): HashMap<String, String> = hashMapOf(
        "refresh_token_hint" to request.refreshToken
    )

    //region Coroutines
    override suspend fun createMagicLinkCode(request: CreateMagicLinkRequest): CreateMagicLinkResponse = suspendCoroutine { continuation ->
        createMagicLinkCode(request, object : VelsaVioResponseCallback<CreateMagicLinkResponse> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CreateMagicLinkResponse>) {
                // Resumes with the response as given. A null response reaches the non-null return
                // type without a check here.
                continuation.resume(velsaVioResponse.response)
            }

            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CreateMagicLinkResponse>) {
                continuation.resumeWithException(velsaVioFailure.exception)
            }
        })
    }

    // Suspends until the callback form of the same request reports once; a failure is rethrown as
    // the failure's exception.
    override suspend fun getMagicLinkTokens(request: GetMagicLinkTokensRequest): GetMagicLinkTokensResponse = suspendCoroutine { continuation ->
        getMagicLinkTokens(request, object : VelsaVioResponseCallback<GetMagicLinkTokensResponse> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<GetMagicLinkTokensResponse>) {
                continuation.resume(velsaVioResponse.response)
            }

            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<GetMagicLinkTokensResponse>) {
                continuation.resumeWithException(velsaVioFailure.exception)
            }
        })
    }

    // Both variants carry state, so a collector can match a result to the request that produced
    // it.
    sealed class CentralizedCode(open val state: String) {
        data class Success(val code: String, val scope: String, override val state: String): CentralizedCode(state)
        data class Error(val error: String, val errorDescription: String, override val state: String): CentralizedCode(state)
    }

    companion object {
        /**
         * Has no replay and no buffer, so emit suspends until collectors receive the value. A code
         * emitted while nothing is collecting is lost.
         */
        val codeResponseStream: MutableSharedFlow<CentralizedCode> = MutableSharedFlow()
    }
    // Adapts two lambdas to the callback interface, so call sites can pass plain functions.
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
