package com.valroto.android.velsavio.profile.api.client

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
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

import java.net.MalformedURLException
import java.text.ParseException

/**
 * This interface is the public contract of the profile client. Most calls deliver their result
 * through a nullable VelsaVioResponseCallback, so callers may pass null and ignore the outcome. The
 * exception is setProfileFlag, whose callback is non-null. Several calls are suspend functions and
 * must be called from a coroutine.
 */
interface VelsaVioProfileApiInterface : DefaultLifecycleObserver {
    /**
     * Login Request.
     *
     * @param request Request containing login query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from login
     * request
     */
    @Deprecated(
        message = "Use loginV2() instead",
        level = DeprecationLevel.WARNING,
    )
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun login(request: LoginRequest, velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?)

    /**
     * Login Request.
     *
     * @param request Request containing login query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from login request
     */
    fun loginV2(
        request: LoginRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * User Registration
     *
     * @param request Request containing register query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from user Registration
     * request
     */
    @Deprecated(
        message = "Use registerV2() instead",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("registerV2(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks register for removal. Migrating to registerV2 also means changing the request from
     * RegisterRequest to RegisterRequestV2.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun register(
        request: RegisterRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * User Registration
     *
     * @param request Request containing register query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from user Registration
     * request
     */
    fun registerV2(
        request: RegisterRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * User Registration with Email Verification
     *
     * @param request RegisterRequest containing register query parameters
     * @param registerResponseCallback RegisterWithEmailVerificationResponseCallback containing response
     * from user Registration request
     */
    @Deprecated(
        message = "Use registerWithEmailVerificationV2() instead",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("registerWithEmailVerificationV2(request, registerResponseCallback)"),
    )
    /**
     * Marks registerWithEmailVerification for removal. The V2 call takes RegisterRequestV2, so the
     * ReplaceWith suggestion needs the request type changed as well.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun registerWithEmailVerification(
        request: RegisterRequest,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?,
    )

    /**
     * User Registration with Email Verification
     *
     * @param request RegisterRequestV2 containing register query parameters
     * @param registerResponseCallback RegisterWithEmailVerificationResponseCallback containing response
     * from user Registration request
     */
    fun registerWithEmailVerificationV2(
        request: RegisterRequestV2,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?,
    )

    /**
     * Check Session
     *
     * @param request Request containing check session request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from check session
     * request
     */
    fun checkUserSession(
        request: CheckUserSessionRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Refresh Token
     *
     * @param request Request containing refresh token request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from refresh token
     * request
     */
    fun refreshToken(
        request: RefreshTokenRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<RefreshTokenResponse>?,
    )

    /**
     * Exchange Token
     *
     * @param request Request containing exchange token request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing payload from the exchange
     * token response
     */
    fun exchangeToken(
        request: ExchangeTokenRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Get Preferences
     *
     * @param request Request containing preferences query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get preferences
     * request
     */
    fun getPreferences(
        request: GetPreferencesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PreferencesResponse>?,
    )

    /**
     * Set Preferences
     *
     * @param request Request containing set preferences query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from set preferences
     * request
     */
    fun setPreferences(
        request: SetPreferencesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PreferencesResponse>?,
    )

    /**
     * Set Profile Flag
     *
     * @param request Request containing set flag query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from set flag request
     */
    fun setProfileFlag(
        request: ProfileFlagRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ProfileFlagResponse>,
    )

    /**
     * Delete Session
     *
     * @param request Request containing delete session query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from delete session
     * request
     */
    fun deleteSession(
        request: DeleteSessionRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteSessionResponse>?,
    )

    /**
     * Reset User Password
     *
     * @param request Request containing user password reset query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from user password reset
     * request
     */
    @Deprecated(
        message = "Use resetV2() instead",
        level = DeprecationLevel.WARNING,
    )
    /**
     * Marks reset for removal, deprecated at a later version than most of the calls here. resetV2
     * takes ResetRequestV2, not ResetRequest.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.18.0")
    fun reset(
        request: ResetRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ResetResponse>?,
    )

    /**
     * Reset User Password V2
     *
     * @param request Request containing user password reset query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from user password reset
     * request
     */
    fun resetV2(
        request: ResetRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<ResetResponse>?,
    )

    /**
     * Delete User Account
     *
     * @param request Request containing delete user account query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from delete user account
     * request
     */
    fun updateDelete(
        request: UpdateDeleteRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserDeleteResponse>?,
    )

    /**
     * Update User Account
     *
     * @param request Request containing update user account query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from update user account
     * request
     */
    fun update(
        request: UpdateRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Link Third Party Account
     *
     * @param request Request containing link third-party account query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from link third-party
     * account request
     */
    @Deprecated(
        message = "Use linkAccountV2() instead",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("linkAccountV2(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks linkAccount for removal. linkAccountV2 takes the same LinkAccountRequest, so the
     * ReplaceWith suggestion applies without changes.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun linkAccount(
        request: LinkAccountRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Link Third Party Account
     *
     * @param request Request containing link third-party account query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from link third-party
     * account request
     */
    fun linkAccountV2(
        request: LinkAccountRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Login with MVPD
     *
     * @param request Request containing login with MVPD query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from login with MVPD
     * request
     */
    @Deprecated(
        message = "Use loginMvpdV2() instead",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("loginMvpdV2(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks loginMvpd for removal. loginMvpdV2 takes LoginMvpdRequestV2, so the request type must
     * change too.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun loginMvpd(
        request: LoginMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Login with MVPD
     *
     * @param request Request containing login with MVPD query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from login with MVPD
     * request
     */
    fun loginMvpdV2(
        request: LoginMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Get Email Status
     *
     * @param request Request containing get email status query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get email status
     * request
     */
    fun getEmailStatus(
        request: EmailStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EmailStatusResponse>?,
    )

    /**
     * Send verification email
     *
     * @param request Request containing send verification email parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from send email
     * verification request
     */
    fun sendVerificationEmail(
        request: SendVerificationEmailRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SendVerificationEmailResponse>?,
    )

    /**
     * Get unique id
     *
     * @param request Request containing get unique xid request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing xid and cid
     */
    suspend fun getUniqueId(
        request: XIDRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDResponse>?,
    )

    /**
     * Whether xid and cid are cached
     */
    val isXidCached: Boolean

    /**
     * Unlink Third Party Account
     *
     * @param request Request containing unlink third-party account query parameters
     * @param velsaVioAccountResponseCallback VelsaVioResponseCallback containing response from unlink
     * third-party account request
     */
    @Deprecated(
        message = "Use unlinkAccountV2() instead",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("unlinkAccountV2(request, velsaVioAccountResponseCallback)"),
    )
    /**
     * Marks unlinkAccount for removal. unlinkAccountV2 takes the same UnlinkAccountRequest.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun unlinkAccount(
        request: UnlinkAccountRequest,
        velsaVioAccountResponseCallback: VelsaVioResponseCallback<UnlinkAccountResponse>?,
    )

    /**
     * Unlink Third Party Account
     *
     * @param request Request containing unlink third-party account query parameters
     * @param velsaVioAccountResponseCallback VelsaVioResponseCallback containing response from unlink
     * third-party account request
     */
    fun unlinkAccountV2(
        request: UnlinkAccountRequest,
        velsaVioAccountResponseCallback: VelsaVioResponseCallback<UnlinkAccountResponse>?,
    )

    /**
     * Create Account Registration Code
     *
     * @param request AccountRegCodeRequest containing code parameters
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun accountRegCode(
        request: AccountRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?,
    )

    /**
     * Create Account Registration Code
     *
     * @param request AccountRegCodeRequestV2 containing code parameters
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun accountRegCodeV2(
        request: AccountRegCodeRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?,
    )

    /**
     * Get the status of an Account registration code
     *
     * @param request AccountRegCodeStatusRequest containing regCode
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun accountRegCodeStatus(
        request: AccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeStatusResponse>?,
    )

    /**
     * Get the status of an Account registration code
     *
     * @param request AccountRegCodeStatusRequest containing regCode
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun accountRegCodeStatusV2(
        request: AccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeStatusResponse>?,
    )

    /**
     * Set the status of an Account registration code
     *
     * @param request SetAccountRegCodeStatusRequest containing status parameters
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun setAccountRegCodeStatus(
        request: SetAccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SetAccountRegCodeStatusResponse>?,
    )

    /**
     * Start polling the status of an Account registration code
     *
     * @param request AccountRegCodePollRequest
     * @param accountRegCodeResponseCallback AccountRegCodeResponseCallback containing response from
     * account registration code request
     * @param v2 Boolean to use v2 methods
     */
    fun startAccountRegCodePoll(
        request: AccountRegCodePollRequest,
        accountRegCodeResponseCallback: AccountRegCodeResponseCallback?,
        v2: Boolean = false,
    )

    /**
     * Stop polling the status of an Account registration code
     */
    fun stopAccountRegCodePoll()

    /**
     * Account Registration Code JWT
     *
     * @param request AccountRegCodeJwtRequest containing code parameters
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    @Deprecated(
        message = "Use accountRegCodeUpdateJwtV2() instead",
        level = DeprecationLevel.WARNING,
    )
    /**
     * Marks accountRegCodeUpdateJwt for removal. There is no ReplaceWith here, and
     * accountRegCodeUpdateJwtV2 takes AccountRegCodeJwtRequestV2.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun accountRegCodeUpdateJwt(
        request: AccountRegCodeJwtRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Account Registration Code JWT
     *
     * @param request AccountRegCodeJwtRequestV2 containing code parameters
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun accountRegCodeUpdateJwtV2(
        request: AccountRegCodeJwtRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    )

    /**
     * Validate Registration Code
     *
     * @param request ValidateRegCodeRequest containing code parameter
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun validateRegCode(
        request: ValidateRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ValidateRegCodeResponse>?,
    )

    /**
     * Login Registration Code
     *
     * @param request LoginRegCodeRequest containing parameters
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun loginRegCode(
        request: LoginRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<LoginRegCodeResponse>?,
    )

    /**
     * Create Magic Link Code
     *
     * @param request CreateMagicLinkRequest that contains parameters for the target request
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun createMagicLinkCode(
        request: CreateMagicLinkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateMagicLinkResponse>?,
    )

    /**
     * Create Magic Link Code
     *
     * @param request CreateMagicLinkRequest
     */
    suspend fun createMagicLinkCode(request: CreateMagicLinkRequest): CreateMagicLinkResponse

    /**
     * Get Magic Link Tokens
     *
     * @param request GetMagicLinkTokensRequest
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    fun getMagicLinkTokens(
        request: GetMagicLinkTokensRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetMagicLinkTokensResponse>?,
    )

    /**
     * Get Magic Link Tokens
     *
     * @param request GetMagicLinkTokensRequest
     */
    suspend fun getMagicLinkTokens(request: GetMagicLinkTokensRequest): GetMagicLinkTokensResponse

    /**
     * Generates a unique code verifier (random string)
     */
    fun generateRandomString(): String

    /**
     * Generates a code challenge for PKCE (Proof Key for Code Exchange)
     * @param codeVerifier The code verifier string to be used in the code challenge
     * @return The code challenge string
     */
    fun generateCodeChallengeForMagicLink(codeVerifier: String): String

    /**
     * Login with Magic Link
     *
     * @param request LoginWithMagicLinkRequest containing parameters
     * @param getMagicLinkTokensErrorHandler Callback for when an error occurs getting magic link tokens
     */
    suspend fun loginWithMagicLink(
        request: LoginWithMagicLinkRequest,
        getMagicLinkTokensErrorHandler: ((e: java.lang.Exception) -> Boolean)? = null,
    ): GetMagicLinkTokensResponse

    /**
     * Create QR Code
     *
     * @param request QrCodeGeneratorRequest that contains code parameters for the generate URL
     * @param velsaVioResponseCallback Callback for when response is returned
     */
    @Throws(MalformedURLException::class)
    fun createQrCode(
        request: QrCodeGeneratorRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<QrCodeGeneratorResponse>?,
    )

    /**
     * Get Graph
     *
     * @param request Request containing get graph request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from graph request
     */
    @Throws(ParseException::class)
    fun getGraph(
        request: GraphRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GraphResponse>?,
    )

    /**
     * Get QR Code URL
     *
     * @param request QrCodeGeneratorRequest that contains the QR code parameters
     */
    @Throws(MalformedURLException::class)
    fun getQRCodeURL(request: QrCodeGeneratorRequest): String

    /**
     * Get Venu QR Code URL
     *
     * @param request QrCodeGeneratorRequest that contains registration code and size parameters
     */
    fun generateQrCodeUrl(request: QrCodeGeneratorRequest): String

    /**
     * Create Venu QR Code URL
     *
     * @param siteId String containing site id
     * @param regCode String containing registration code
     * @param imgSize Int containing size parameters
     * @param overrideVenuBaseUrl Optional Venu base URL to use instead of the default
     */
    fun createVenuQRCodeURL(siteId: String, regCode: String, imgSize: Int, overrideVenuBaseUrl: VenuBaseUrl? = null): String

    /**
     * Logout Request.
     *
     * @param request Request containing logout query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from logout
     * request
     */
    @Deprecated(
        message = "Use logoutV2() instead",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("logoutV2(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks logout for removal. logoutV2 takes LogoutRequestV2, so the request type must change.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun logout(request: LogoutRequest, velsaVioResponseCallback: VelsaVioResponseCallback<LogoutResponse>?)

    /**
     * Logout Request.
     *
     * @param request Request containing logout query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from logout
     * request
     */
    fun logoutV2(request: LogoutRequestV2, velsaVioResponseCallback: VelsaVioResponseCallback<LogoutResponse>?)

    /**
     * Raptor Logout Request
     *
     * @param request Request containing logout query parameters
     * @param onFailure Callback for when an error occurs during logout
     * @param onSuccess Callback for when response is returned from logout
     */
    fun raptorLogoutV2(
        request: RaptorLogoutRequestV2,
        onFailure: ((VelsaVioResponse.Failure<LogoutResponse>) -> Unit)?,
        onSuccess: ((VelsaVioResponse.Success<LogoutResponse>) -> Unit)?,
    )

    /**
     * Create a Bookmark
     *
     * @param request Request containing create bookmark query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from create bookmark
     * request
     */
    @Deprecated(
        message = "Use createBookmarkV2()",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("createBookmarkV2(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks createBookmark for removal. createBookmarkV2 has the same signature, so the
     * ReplaceWith suggestion is a direct substitution.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.5.0")
    fun createBookmark(
        request: CreateBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?,
    )

    /**
     * Create a Bookmark V2
     *
     * @param request Request containing create bookmark query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from create bookmark
     * request
     */
    fun createBookmarkV2(
        request: CreateBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?,
    )

    /**
     * Create a Raptor Bookmark
     *
     * @param request Request containing create raptor bookmark query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from create raptor
     * bookmark request
     */
    fun createRaptorBookmark(
        request: CreateRaptorBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?,
    )

    /**
     * Get a Bookmark
     *
     * @param request Request containing get bookmark query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get bookmark
     * request
     */
    fun getBookmarks(
        request: GetBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetBookmarksResponse>?,
    )

    /**
     * Get a Raptor bookmark
     *
     * @param request Request containing get bookmark query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get bookmark
     * request
     */
    fun getRaptorBookmarks(
        request: GetRaptorBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetBookmarksResponse>?,
    )

    /**
     * Get a Bookmark from cache
     *
     * @param filterByContentId Unique Content ID string to filter by
     * @param bookmarkCacheObserver BookmarkCacheObserver to filter by
     * @return List<CreateBookmarkResponse> List of bookmarks
     */
    fun getBookmarksFromCache(
        filterByContentId: String? = null,
        bookmarkCacheObserver: BookmarkCacheObserver? = null,
    ): List<CreateBookmarkResponse>

    /**
     * Register a BookmarkCacheObserver to watch bookmark Cache
     *
     * @param bookmarkCacheObserver BookmarkCacheObserver to register
     */
    fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver)

    /**
     * Unregister BookmarkCacheObserver
     */
    fun unregisterBookmarkCacheObserver()

    /**
     * Delete Raptor Favorites
     *
     * @param request Request containing delete raptor favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from delete raptor
     * favorites request
     */
    fun deleteRaptorFavorites(
        request: DeleteRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteRaptorFavoritesResponse>?,
    )

    /**
     * Get Sports Favorites
     *
     * @param request Request containing sports favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get sports favorites
     * request
     */
    fun getSportsFavorites(
        request: GetSportsFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetSportsFavoritesResponse>?,
    )

    /**
     * Update Sports Favorites
     *
     * @param request Request containing update sports favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from update sports favorites
     * request
     */
    fun updateSportsFavorites(
        request: UpdateSportsFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UpdateSportsFavoritesResponse>?,
    )

    /**
     * Create Consolidated Favorite
     *
     * @param request Request containing create consolidated favorite query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from create consolidated
     * favorite request
     */
    fun createConsolidatedFavorite(
        request: CreateConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?,
    )

    /**
     * Delete Consolidated Favorite
     *
     * @param request Request containing delete consolidated favorite query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from delete consolidated
     * favorite request
     */
    fun deleteConsolidatedFavorite(
        request: DeleteConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?,
    )

    /**
     * Get Consolidated Favorites
     *
     * @param request Request containing get consolidated favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get consolidated
     * favorites request
     */
    fun getConsolidatedFavorites(
        request: GetConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?,
    )

    /**
     * Get Raptor Favorites
     *
     * @param request Request containing get raptor favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get raptor favorites
     * request
     */
    fun getRaptorFavorites(
        request: GetRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetRaptorFavoritesResponse>?,
    )

    /**
     * Update Raptor Favorites
     *
     * @param request Request containing update raptor favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from update raptor favorites
     * request
     */
    fun updateRaptorFavorites(
        request: UpdateRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetRaptorFavoritesResponse>?,
    )

    /**
     * Create Favorite
     *
     * @param request Request containing create favorite query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from create favorite
     * request
     */
    @Deprecated(
        message = "Use createConsolidatedFavorite",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("createConsolidatedFavorite(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks createFavorite for removal. The suggested createConsolidatedFavorite takes
     * CreateConsolidatedFavoritesRequest and a ConsolidatedFavoritesResponse callback, so the
     * ReplaceWith suggestion does not compile unchanged.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    fun createFavorite(
        request: FavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateFavoritesResponse>?,
    )

    /**
     * Delete Favorite
     *
     * @param request Request containing delete favorite query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from delete favorite
     * request
     */
    @Deprecated(
        message = "Use deleteConsolidatedFavorite",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("deleteConsolidatedFavorite(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks deleteFavorite for removal. The suggested replacement needs a
     * DeleteConsolidatedFavoritesRequest and a different callback type.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    fun deleteFavorite(
        request: FavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteFavoritesResponse>?,
    )

    /**
     * Get Favorites
     *
     * @param request Request containing get favorites query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get favorites
     * request
     */
    @Deprecated(
        message = "Use getConsolidatedFavorites",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("getConsolidatedFavorites(request, velsaVioResponseCallback)"),
    )
    /**
     * Marks getFavorites for removal. The suggested replacement needs a
     * GetConsolidatedFavoritesRequest and a different callback type.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    fun getFavorites(
        request: GetFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetFavoritesResponse>?,
    )

    /**
     * Update Watch Tracker
     *
     * @param request Request containing update watch tracker query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from update watch tracker
     * request
     */
    fun updateWatchTracker(
        request: UpdateWatchTrackerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UpdateWatchTrackerResponse>?,
    )

    /**
     * Get Watch Tracker
     *
     * @param request Request containing get watch tracker query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from get watch tracker
     * request
     */
    fun getWatchTracker(
        request: GetWatchTrackerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetWatchTrackerResponse>?,
    )

    /**
     * Get X-IDs
     *
     * @param request Request containing X-ID request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from X-ID request
     */
    fun getXidEvent(
        request: XIDEventRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDEventResponse>?,
    )

    /**
     * Get Raptor X-IDs
     *
     * @param request Request containing Raptor X-ID request query parameters
     * @param velsaVioResponseCallback VelsaVioResponseCallback containing response from Raptor X-ID request
     */
    fun getRaptorXidEvent(
        request: XIDEventRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDEventResponse>?,
    )

    /**
     * Get Raptor Popular Suggestions
     *
     * @param request Request containing parameters for the target request
     * @param onSuccess Callback for when response is returned from the success block
     * @param onFailure Callback for when an error occurs
     */
    fun getRaptorPopularSuggestions(
        request: GetRaptorPopularSuggestionsRequest = GetRaptorPopularSuggestionsRequest.Builder().create(),
        onSuccess: ((VelsaVioResponse.Success<GetRaptorPopularSuggestionsResponse>) -> Unit)? = null,
        onFailure: ((VelsaVioResponse.Failure<GetRaptorPopularSuggestionsResponse>) -> Unit)? = null,
    )

    /**
     * Get User Preferences
     *
     * @param request GetRaptorUserPreferencesRequest
     * @param onSuccess Callback for when response is returned from the success block
     * @param onFailure Callback for when an error occurs
     */
    fun getRaptorUserPreferences(
        request: GetRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)? = {},
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)? = {},
    )

    /**
     * Set User Preferences
     *
     * @param request SetRaptorUserPreferencesRequest
     * @param onSuccess Callback for when response is returned from the success block
     * @param onFailure Callback for when an error occurs
     */
    fun setRaptorUserPreferences(
        request: SetRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)? = {},
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)? = {},
    )

    /**
     * Delete User Preferences
     *
     * @param request DeleteRaptorUserPreferencesRequest
     * @param onSuccess Callback for when response is returned from the success block
     * @param onFailure Callback for when an error occurs
     */
    fun deleteRaptorUserPreferences(
        request: DeleteRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)? = {},
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)? = {},
    )

    /**
     * Nullable, so callers must handle the case where no TokenManager is present.
     */
    val tokenManager: TokenManager?

    fun getClientConfiguration(): ProfileClientConfiguration
    /**
     * The interface exposes clientConfiguration and eventTrackingConfiguration for reading only.
     * Replacing either one goes through the matching update method below.
     */
    val eventTrackingConfiguration: EventTrackingConfiguration

    /**
     * Replaces the whole client configuration in one call instead of changing single fields.
     */
    fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration)
    /**
     * Replaces the whole event tracking configuration in one call.
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Turns event logging on or off.
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * The percent value is a Float, and the accepted range is defined by the implementation.
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * The interface extends DefaultLifecycleObserver, so the client itself can be registered on
     * lifecycleOwner and receive its lifecycle callbacks. Pair each call with
     * removeLifecycleObserver on the same owner so the owner stops holding a reference to this
     * client.
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * A null token is accepted here.
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Undoes addLifecycleObserver for the given owner.
     */
    fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * Unlike the nullable updates below, the application id cannot be null.
     */
    fun updateApplicationId(applicationId: String)

    /**
     * The session id cannot be null.
     */
    fun updateSessionId(sessionId: String)

    /**
     * A null apiKey is accepted here.
     */
    fun updateApiKey(apiKey: String?)

    /**
     * A null baseUrl is accepted here.
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Runs a PKCE authorization-code login in which the caller supplies the client id and the
     * deeplink schema and host that the redirect returns to. The default codeChallengeMethodName
     * "S256" names the SHA-256 challenge method from the PKCE standard, so any codeChallengeMethod
     * passed in must produce a matching challenge for the given verifier. Changing the name
     * without changing the function, or the reverse, makes the challenge and the verifier disagree
     * when the code is exchanged. scope defaults to "openid offline", which asks for an ID token
     * and for offline access. onCodeReceived is a suspend callback that receives the authorization
     * code before the CentralizedTokenResponse is returned. headers defaults to an empty map, and
     * overrideVenuBaseUrl defaults to null so the default Venu base URL is used.
     */
    suspend fun centralizedLogin(
        context: Context,
        clientId: String,
        deeplinkSchema: String,
        deeplinkHost: String,
        scope: String = "openid offline",
        codeVerifier: String? = null,
        codeChallengeMethodName: String = "S256",
        codeChallengeMethod: ((codeVerifier: String) -> String)? = null,
        headers: Map<String, String> = emptyMap(),
        state: String? = null,
        overrideVenuBaseUrl: VenuBaseUrl? = null,
        onCodeReceived: suspend ((code: String) -> Unit),
    ): CentralizedTokenResponse

    /**
     * Exchanges a refresh token for a new CentralizedTokenResponse. grantType defaults to
     * "refresh_token", the grant type the OAuth 2.0 standard uses for this exchange, and scope
     * defaults to "openid offline" to match centralizedLogin. codeVerifier has a fixed default
     * string, so callers who need a particular verifier must pass it explicitly. headers defaults
     * to empty, and a null overrideVenuBaseUrl keeps the default base URL.
     */
    suspend fun refreshVenuToken(
        clientId: String,
        refreshToken: String,
        grantType: String = "refresh_token",
        scope: String = "openid offline",
        codeVerifier: String = "codeVerifier123",
        headers: Map<String, String> = emptyMap(),
        overrideVenuBaseUrl: VenuBaseUrl? = null,
    ): CentralizedTokenResponse

    /**
     * Logs out of the Venu session and reports the outcome as a Result<Unit> instead of through a
     * callback. The deeplink schema and host name where the flow returns, as they do in
     * centralizedLogin. A null overrideVenuBaseUrl keeps the default base URL.
     */
    suspend fun venuLogout(
        context: Context,
        headers: Map<String, String> = emptyMap(),
        deeplinkSchema: String,
        deeplinkHost: String,
        overrideVenuBaseUrl: VenuBaseUrl? = null,
    ): Result<Unit>
}
