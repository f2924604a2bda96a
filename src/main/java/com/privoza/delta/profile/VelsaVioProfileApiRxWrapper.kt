/*
 * Adapts callback-based profile client calls into cold RxJava Singles that subscribe on the IO
 * scheduler. Every request first runs ensureKitInitialized, which blocks once for the app config
 * and reads the profile api's base URL, key and endpoint map. It then pushes a client
 * configuration built from them. The favorites and bookmarks flags it derives decide whether those
 * calls reach the client or end locally. A lock shared with updateJwtAccessToken stops a token
 * update from being overwritten while that configuration is rebuilt.
 */
package com.privoza.delta.profile

import android.app.Application

import androidx.annotation.WorkerThread

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.VelsaVioResponseSingleEmitterVelsaVioCallback
import com.privoza.delta.common.util.SingleEmitterVelsaVioCallback
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.EmailStatusRequest
import com.valroto.android.velsavio.profile.api.requests.GetBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.LinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequest
import com.valroto.android.velsavio.profile.api.requests.ResetRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRequest
import com.valroto.android.velsavio.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.EmailStatusResponse
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.valroto.android.velsavio.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.LogoutResponse
import com.valroto.android.velsavio.profile.api.responses.ResetResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.responses.ValidateRegCodeResponse

import dagger.Reusable

import io.reactivex.Single
import io.reactivex.SingleEmitter

import javax.inject.Inject

@Reusable
class VelsaVioProfileApiRxWrapper @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileApiClient: VelsaVioProfileApiInterface,
    private val context: Application,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Both feature flags stay false until ensureKitInitialized runs. They are set there from the
     * endpoints map and read afterwards by the favorites and bookmarks calls.
     */
    private var favoritesEnabled = false
    private var bookmarksEnabled = false
    /**
     * Set only at the end of a successful setup, so a throw partway through leaves it false and
     * the next request tries again.
     */
    private var initializedFromConfig = false
    /**
     * Guards the read-then-replace of the client's token in ensureKitInitialized against
     * concurrent calls to updateJwtAccessToken.
     */
    private val jwtLock = Any()

    // Configures the profile client from the "profile" api config once, on first use
    @WorkerThread
    @Synchronized
    private fun ensureKitInitialized() {
        if (initializedFromConfig) return

        // blockingGet waits for the config, so this must not run on the main thread; the Singles
        // below meet that through subscribeOn(io).
        val config = dcgConfigRepository.config.blockingGet()
        // A missing profile api throws here, and because this runs inside Single.create the throw
        // reaches the subscriber as an error.
        val profileApi = config.getApi("profile")!!
        // An endpoint that is absent or maps to an empty string turns the feature off; for
        // example, endpoints["favorites"] = "" gives favoritesEnabled = false.
        favoritesEnabled = !profileApi.endpoints["favorites"].isNullOrEmpty()
        bookmarksEnabled = !profileApi.endpoints["bookmarks"].isNullOrEmpty()
        val apiKey = ApiKeyProvider(config, context).getApiKey(profileApi)
        synchronized(jwtLock) {
            // Keeps a token already set on the client and only otherwise uses the fixed default
            // token string, so a token set before initialization survives the rebuild.
            val jwt = profileApiClient.getClientConfiguration().jwtAccessToken
                ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"

            // Holding jwtLock from the read above through this update means an
            // updateJwtAccessToken call cannot land in between and then be replaced by the older
            // value.
            profileApiClient.updateClientConfiguration(ProfileClientConfiguration.Builder().setJwtAccessToken(jwt)
                .setApiKey(apiKey)
                .setBaseUrl(profileApi.sdkBaseUrl)
                .create()
            )
        }

        initializedFromConfig = true
    }

    /**
     * Replaces the client's token under jwtLock, and a blank or whitespace-only token is swapped
     * for the same default string used at initialization. It does not run initialization, so it
     * can be called before any profile request.
     */
    fun updateJwtAccessToken(token: String) {
        synchronized(jwtLock) {
            profileApiClient.updateJwtAccessToken(
                token.ifBlank { "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U" }
            )
        }
    }

    /**
     * Reads the sid claim from whatever token the client currently holds, without initializing
     * first. The result is nullable and untyped, so callers must check and cast it.
     */
    fun getSidFromJwt(): Any? = profileApiClient.getClientConfiguration().getJwtAccessTokenClaim("sid")

    /**
     * Like every request below, the body runs on the IO scheduler at subscription time, and each
     * new subscription repeats the call. The callback adapter completes the emitter with the
     * response or an error.
     */
    fun getEmailStatus(request: EmailStatusRequest) = Single.create<EmailStatusResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.getEmailStatus(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun linkGoogleAccount(request: LinkAccountRequest) = Single.create<UserResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.linkAccount(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun logout(request: LogoutRequest) = Single.create<LogoutResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.logout(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun login(request: LoginRequest) = Single.create<UserResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.login(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    /**
     * Same login call as login(LoginRequest), but emits the full VelsaVioResponse.Success so callers
     * can read the status code as well as the user.
     */
    fun loginAndGetStatusCode(request: LoginRequest) = Single.create<VelsaVioResponse.Success<UserResponse>> { emitter ->
        ensureKitInitialized()
        profileApiClient.login(request, VelsaVioResponseSingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    /**
     * This login overload takes an MVPD request and routes it to the client's loginMvpd.
     */
    fun login(request: LoginMvpdRequest) = Single.create<UserResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.loginMvpd(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun register(request: RegisterRequest) = Single.create<UserResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.register(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun update(request: UpdateRequest) = Single.create<UserResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.update(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun reset(request: ResetRequest) = Single.create<ResetResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.reset(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun fetchBookmarks(request: GetBookmarkRequest) = Single.create<GetBookmarksResponse> { emitter ->
        ensureKitInitialized()
        // With no bookmarks endpoint configured, the Single fails with
        // UnsupportedOperationException, so subscribers must handle that error; createBookmark
        // below behaves the same way.
        if (bookmarksEnabled) {
            profileApiClient.getBookmarks(request, SingleEmitterVelsaVioCallback(emitter))
        } else {
            emitter.onError(UnsupportedOperationException("bookmarks endpoint is disabled"))
        }
    }.subscribeOn(schedulerProvider.io())

    fun createBookmark(request: CreateBookmarkRequest) = Single.create<CreateBookmarkResponse> { emitter ->
        ensureKitInitialized()
        if (bookmarksEnabled) {
            profileApiClient.createBookmark(request, SingleEmitterVelsaVioCallback(emitter))
        } else {
            emitter.onError(UnsupportedOperationException("bookmarks endpoint is disabled"))
        }
    }.subscribeOn(schedulerProvider.io())

    fun getFavorites(request: GetConsolidatedFavoritesRequest) = Single.create<ConsolidatedFavoritesResponse> { emitter ->
        ensureKitInitialized()
        // Unlike bookmarks, disabled favorites succeed with ConsolidatedFavoritesResponse.EMPTY,
        // so callers get an empty result and no error. Create and delete below follow the same
        // rule.
        if (favoritesEnabled) {
            profileApiClient.getConsolidatedFavorites(request, SingleEmitterVelsaVioCallback(emitter))
        } else {
            emitter.onSuccess(ConsolidatedFavoritesResponse.EMPTY)
        }
    }.subscribeOn(schedulerProvider.io())

    fun createFavorite(request: CreateConsolidatedFavoritesRequest) = Single.create<ConsolidatedFavoritesResponse> { emitter ->
        ensureKitInitialized()
        if (favoritesEnabled) {
            profileApiClient.createConsolidatedFavorite(request, SingleEmitterVelsaVioCallback(emitter))
        } else {
            emitter.onSuccess(ConsolidatedFavoritesResponse.EMPTY)
        }
    }.subscribeOn(schedulerProvider.io())

    fun deleteFavorite(request: DeleteConsolidatedFavoritesRequest) = Single.create<ConsolidatedFavoritesResponse> { emitter ->
        ensureKitInitialized()
        if (favoritesEnabled) {
            profileApiClient.deleteConsolidatedFavorite(request, SingleEmitterVelsaVioCallback(emitter))
        } else {
            emitter.onSuccess(ConsolidatedFavoritesResponse.EMPTY)
        }
    }.subscribeOn(schedulerProvider.io())

    /**
     * The regcode calls go straight to the client with no endpoint flag check.
     */
    fun validateRegcode(request: ValidateRegCodeRequest) = Single.create<ValidateRegCodeResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.validateRegCode(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    fun loginRegCode(request: LoginRegCodeRequest) = Single.create<LoginRegCodeResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.loginRegCode(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())

    /**
     * Emits the UserResponse from the client's regcode JWT update; it does not call
     * updateJwtAccessToken itself.
     */
    fun accountRegCodeUpdateJwt(request: AccountRegCodeJwtRequest) = Single.create<UserResponse> { emitter ->
        ensureKitInitialized()
        profileApiClient.accountRegCodeUpdateJwt(request, SingleEmitterVelsaVioCallback(emitter))
    }.subscribeOn(schedulerProvider.io())
}
