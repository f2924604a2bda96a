/*
 * Keeps the current profile account in a relay that replays its latest value, and turns each
 * profile API call into an Rx stream: anonymous, email, Facebook, recaptcha and MVPD login,
 * registration, profile update and reg-code exchange. Most of these streams, on success, save the
 * returned tokens and then push the new account into that relay. Observers read changes through
 * getAccountState, and methods that need the current account take its first value, so they wait
 * until the constructor's initial account or a later login has arrived. Email, Facebook and
 * recaptcha login and registration follow up with a reg-code login when a reg code is on the
 * request or stored by the discovery login view model, and that reg-code login records a created
 * or signed-in state there. Every dependency except the campaign manager and the application
 * context is a dagger Lazy, resolved again through a getter on each use.
 */
package app.profile

import com.privoza.delta.profile.ProfileAccount
import android.app.Application

import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.jwt.JwtAccessToken
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequestV2
import com.valroto.android.velsavio.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequestV2
import com.valroto.android.velsavio.profile.api.requests.LogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.RegisterRequestV2
import com.valroto.android.velsavio.profile.api.requests.ResetRequestV2
import com.valroto.android.velsavio.profile.api.requests.UpdateRequest
import com.valroto.android.velsavio.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse

import com.privoza.delta.common.zennonex.ZennonexWebView

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.privoza.delta.featureflag.FeatureFlagKey

import com.privoza.delta.common.jwt.AccessTokenInteractor

import devices.NewBookmark

import campaign.CampaignProfileAccountManager

import ccpa.RemoteCcpaHelper

import login2.DiscoveryLoginViewModel
import login2.LoginState

import errors.ProfileNotRegisteredException

import app.analytics.model.GetXIdEventRequest

import com.privoza.delta.featureflag.reader.FeatureFlagReader

import privacy.ZennonexParams

import logging.Logger2

import prefs.ProfileSharedPrefs

import status.DeeplinkResult
import status.RegCodeLoginStatus

/**
 * The initial account single is consumed once in init; every later account comes from the login,
 * register, update and clear methods below, each of which writes the relay directly.
 */
class ProfileAccountRepository(
    initialAccountStateObservable: io.reactivex.Single<ProfileAccount>,
    private val lazyDeviceId: dagger.Lazy<String>,
    private val lazyProfileApi: dagger.Lazy<ProfileRepository>,
    private val lazyAccessTokenInteractor: dagger.Lazy<AccessTokenInteractor>,
    private val lazyDiscoveryLoginStatusInteractor: dagger.Lazy<DiscoveryLoginViewModel>,
    private val context: Application,
    private val lazyFeatureFlagReader: dagger.Lazy<FeatureFlagReader>,
    private val lazyProfileSharedPrefs: dagger.Lazy<ProfileSharedPrefs>,
    private val lazyZennonexParamsProvider: dagger.Lazy<ZennonexParams>,
    private val lazyRemoteCCPAHelper: dagger.Lazy<RemoteCcpaHelper>,
    private val dispatcherProvider: dagger.Lazy<CoroutineDispatchers>,
    private val campaignProfileAccountManager: CampaignProfileAccountManager,
) : ProfileAccountInteractor {
    /**
     * Holds the latest account and hands it to each new subscriber; as a relay it never
     * terminates, so a failing API call cannot end account observation.
     */
    private val accountRelay: com.jakewharton.rxrelay2.Relay<ProfileAccount> = com.jakewharton.rxrelay2.BehaviorRelay.create<ProfileAccount>()

    /**
     * Consecutive accounts that are equal by ProfileAccount.equals reach observers only once, so
     * pushing the same account twice does not notify them again.
     */
    private val accountState: io.reactivex.Observable<ProfileAccount> = accountRelay.distinctUntilChanged()

    private fun getProfileApi(): ProfileRepository {
        return lazyProfileApi.get()
    }

    private fun getAccessTokenInteractor(): AccessTokenInteractor {
        return lazyAccessTokenInteractor.get()
    }

    private fun getDiscoveryLoginStatusInteractor(): DiscoveryLoginViewModel {
        return lazyDiscoveryLoginStatusInteractor.get()
    }

    private fun getFeatureFlagReader(): FeatureFlagReader {
        return lazyFeatureFlagReader.get()
    }

    /**
     * The header carries the flag state as the text "true" or "false"; it is sent with the
     * reg-code validate and login requests.
     */
    private fun buildHeaders(): HashMap<String, String> {
        return hashMapOf("x-signature-enabled" to getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL).toString())
    }

    private fun getProfileSharedPrefs(): ProfileSharedPrefs {
        return lazyProfileSharedPrefs.get()
    }

    /**
     * Until this single emits, the relay is empty, and any firstOrError call on accountState waits
     * for a value instead of failing.
     */
    init {
        initialAccountStateObservable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe { account -> accountRelay.accept(account) }
    }

    override fun getAccountState(): io.reactivex.Observable<ProfileAccount> {
        return accountState
    }

    /**
     * Only the device id is sent; skipChangeUser is true, so the campaign manager keeps its
     * current user while tokens and relay are still updated by login.
     */
    override fun loginAnonymously(): io.reactivex.Single<ProfileAccount> {
        val loginRequest = LoginRequestV2.Builder()
        loginRequest.setDeviceId(getDeviceId())

        return login(loginRequest.create(), skipChangeUser = true)
    }

    /**
     * The server is called only for a registered account with a non-empty refresh token;
     * onErrorComplete swallows a failed call, so the relay is reset to EmptyProfileAccount either
     * way, while the other branch completes without touching the relay.
     */
    private fun logout(): io.reactivex.Completable {
        return accountState.firstOrError().flatMapCompletable { account ->
            if (account.isRegistered && getAccessTokenInteractor().currentToken.refreshToken.isNotEmpty()) {
                val builder = LogoutRequestV2.Builder()
                builder.setRefreshToken(getAccessTokenInteractor().currentToken.refreshToken)
                getProfileApi().logout(builder.create())
                    .ignoreElement().onErrorComplete().doOnComplete {
                        accountRelay.accept(EmptyProfileAccount)
                    }
            } else io.reactivex.Completable.complete()
        }
    }

    /**
     * The device id fills both the device id and idfv fields of the request.
     */
    override fun loginWithMvpd(mvpdId: String, mvpdHash: String): io.reactivex.Single<ProfileLoginData> {
        val request = LoginMvpdRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setIdfv(getDeviceId())
        request.setMvpd(mvpdId)
        request.setMvpdHash(mvpdHash)
        return getProfileApi().loginMvpd(request.create())
            .map { toProfileAccount(it) }
            .doOnSuccess { account ->
                campaignProfileAccountManager.changeUser(account.profileId)
                // The order is campaign user, then tokens, then relay, so observers of the account
                // see it only after its tokens are stored.
                getAccessTokenInteractor().saveTokens(account.accessToken, account.refreshToken, account.expiresAt.time)
                accountRelay.accept(account)
            }
    }

    /**
     * Passes the request to the profile API and returns its result unchanged, with no effect on
     * account state.
     */
    override suspend fun updateProfileSuspend(request: GetXIdEventRequest): Any {
        return getProfileApi().sendXIdEvent(request)
    }

    override suspend fun fetchProfile(): Any {
        return getProfileApi().getProfile()
    }

    /**
     * A failed reg-code step cannot fail registration: loginRegCode turns errors into an Error
     * status, and its result is mapped back to the newly registered account.
     */
    private fun register(
        registerRequest: RegisterRequestV2
    ): io.reactivex.Single<ProfileAccount> = getProfileApi().register(registerRequest)
        .map { toProfileAccount(it) }
        .doOnSuccess { account ->
            campaignProfileAccountManager.changeUser(account.profileId)
            getAccessTokenInteractor().saveTokens(account.accessToken, account.refreshToken, account.expiresAt.time)
            accountRelay.accept(account)
        }
        .cast(ProfileAccount::class.java)
        .flatMap { newAccount ->
            // A reg code on the request links the new profile to it
            when {
                registerRequest.regCode.isBlank() -> io.reactivex.Single.just(newAccount)
                else -> loginRegCode(registerRequest.regCode, isRegister = true)
                    .map { newAccount }
            }
        }

    /**
     * The reg code sent is the argument if not blank, otherwise the stored discovery reg code if
     * not blank, otherwise none; for example an empty argument with a stored code of "ABC" sends
     * "ABC". The newsletter flag is always set.
     */
    override fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        regCode: String
    ): io.reactivex.Single<ProfileAccount> {
        val request = RegisterRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setEmail(email)
        request.setPassword(password)
        request.setFirstName(firstName)
        request.setLastName(lastName)
        request.setNewsLetter(true)
        (regCode.takeIf { it.isNotBlank() } ?: getDiscoveryLoginStatusInteractor().storedRegCode.takeIf { it.isNotBlank() })
            ?.let { request.setRegCode(it) }

        return register(request.create())
    }

    /**
     * The current account is read twice: first for the profile id of the request, then through
     * zipWith to merge the API response into that account with withLoginData; the merged account,
     * not the bare response, is pushed.
     */
    override fun updateProfile(firstName: String, lastName: String): io.reactivex.Single<ProfileAccount> {
        val account = accountState.firstOrError().flatMap { account ->
            val request = UpdateRequest.Builder()
            request.setProfileId(account.profileId)
            request.setFirstName(firstName)
            request.setLastName(lastName)
            getProfileApi().updateProfile(request.create())
        }.map { toProfileAccount(it) }
            .zipWith(accountState.firstOrError(), { response, account -> account.withLoginData(response) })
            .doOnSuccess { accountRelay.accept(it) }
        return account
    }

    /**
     * Takes the same login path as email login, adding only the recaptcha token to the request.
     */
    override fun loginWithRecaptcha(email: String, password: String, loginToken: String): io.reactivex.Single<ProfileAccount> {
        val request = LoginRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setEmail(email)
        request.setPassword(password)
        request.setRecaptchaToken(loginToken)
        return login(request.create())
    }

    /**
     * Same reg-code choice and newsletter setting as register, plus the recaptcha token.
     */
    override fun registerWithRecaptcha(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        regCode: String,
        recaptchaToken: String,
    ): io.reactivex.Single<ProfileAccount> {
        val request = RegisterRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setEmail(email)
        request.setPassword(password)
        request.setFirstName(firstName)
        request.setLastName(lastName)
        request.setNewsLetter(true)
        request.setRecaptchaToken(recaptchaToken)
        (regCode.takeIf { it.isNotBlank() } ?: getDiscoveryLoginStatusInteractor().storedRegCode.takeIf { it.isNotBlank() })
            ?.let { request.setRegCode(it) }

        return register(request.create())
    }

    /**
     * An unregistered profile fails with ProfileNotRegisteredException without any API call; only
     * a registered one sends the video id and bookmark time.
     */
    override fun createBookmark(newBookmark: NewBookmark): io.reactivex.Single<VideoBookmark> {
        return accountState.firstOrError().flatMap { profile ->
            when {
                !profile.isRegistered -> io.reactivex.Single.error<CreateBookmarkResponse>(ProfileNotRegisteredException())
                else -> {
                    val request = CreateBookmarkRequest.Builder()
                    request.setVideoId(newBookmark.videoId)
                    request.setBookmarkTime(newBookmark.bookmarkTime)
                    getProfileApi().createBookmark(request.create())
                }
            }
        }.map {
            // Missing response fields fall back to an empty uid, time 0, 0 percent watched and a
            // Date at the epoch.
            VideoBookmark(
                it.uid ?: "",
                it.bookmarkTime?.toLong() ?: 0L,
                it.percentWatched ?: 0,
                Date(it.bookmarkUpdated ?: 0L),
            )
        }
    }

    /**
     * Since logout completes even when the server call fails, the anonymous login always runs
     * after it.
     */
    override fun logoutAndLoginAnonymously(): io.reactivex.Single<ProfileAccount> {
        return logout().andThen(loginAnonymously())
    }

    /**
     * Unlike the other registrations, no first or last name is set here; the reg code is chosen
     * the same way as in register.
     */
    override fun registerWithFacebook(
        email: String,
        password: String,
        facebookToken: String,
        regCode: String
    ): io.reactivex.Single<ProfileAccount> {
        val request = RegisterRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setEmail(email)
        request.setPassword(password)
        request.setFacebookToken(facebookToken)
        request.setNewsLetter(true)
        (regCode.takeIf { it.isNotBlank() } ?: getDiscoveryLoginStatusInteractor().storedRegCode.takeIf { it.isNotBlank() })
            ?.let { request.setRegCode(it) }

        return register(request.create())
    }

    override fun loginWithFacebook(
        email: String,
        password: String,
        facebookToken: String
    ): io.reactivex.Single<ProfileAccount> {
        val request = LoginRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setEmail(email)
        request.setPassword(password)
        request.setFacebookToken(facebookToken)

        return login(request.create())
    }

    override fun loginWithEmail(email: String, password: String): io.reactivex.Single<ProfileAccount> {
        val request = LoginRequestV2.Builder()
        request.setDeviceId(getDeviceId())
        request.setEmail(email)
        request.setPassword(password)

        return login(request.create())
    }

    /**
     * The returned number is an HTTP status code; the tokens and account are saved as a side
     * effect before the code is mapped.
     */
    override fun checkIfProfileExists(email: String, facebookToken: String): io.reactivex.Single<Int> {
        return getProfileApi()
            .checkIfProfileExists(
                LoginRequestV2.Builder()
                    .setDeviceId(getDeviceId())
                    .setEmail(email)
                    .setFacebookToken(facebookToken)
                    .create()
            )
            .doOnSuccess {
                // Tokens are saved and the account is pushed for any successful response, whatever
                // its status code.
                val response = it.getResponse() as UserResponse
                val userProfile = toProfileAccount(response)
                getAccessTokenInteractor().saveTokens(userProfile.accessToken, userProfile.refreshToken, userProfile.expiresAt.time)
                accountRelay.accept(userProfile)
            }.map {
                val response = it.getResponse() as UserResponse
                val userProfile = toProfileAccount(response)
                // An OK response for a profile that is not complete is reported as 202
                if (it.getHttpStatusCode().getCode() == 200 && !userProfile.isProfileComplete) {
                    202
                } else {
                    it.getHttpStatusCode().getCode()
                }
            }
    }

    /**
     * Uses the first-screen device id instead of this device's id.
     */
    override fun updateJwtWithAccountRegCode(firstScreenDeviceId: String, accountRegCode: String): io.reactivex.Single<ProfileAccount> {
        val request = AccountRegCodeJwtRequestV2.Builder()
        request.setDeviceId(firstScreenDeviceId)
        request.setRegCode(accountRegCode)

        return getProfileApi().getJwtWithAccountRegCode(request.create())
            .map { toProfileAccount(it) }
            .doOnSuccess {
                // Only the access token and its expiry are replaced; the stored refresh token is
                // left as it was.
                getAccessTokenInteractor().updateAccessToken(it.accessToken, it.expiresAt.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
            .doOnError { Logger2.AppLogger.log("updateJwtWithAccountRegCode failed ${it.message}") }
    }

    /**
     * The brand name is fixed, and the response body is dropped, so callers learn only success or
     * failure.
     */
    override fun resetPassword(email: String): io.reactivex.Completable {
        val request = ResetRequestV2.Builder()
        request.setEmail(email)
        request.setBrand("foxnation")
        return getProfileApi().reset(request.create()).ignoreElement()
    }

    /**
     * Runs synchronously: tokens are replaced by an empty JwtAccessToken before the relay is
     * reset, then the shared prefs are wiped.
     */
    override fun clearAccount() {
        getAccessTokenInteractor().saveToken(JwtAccessToken())
        accountRelay.accept(EmptyProfileAccount)
        getProfileSharedPrefs().clear()
    }

    private fun lazyDispatcherScope(): CoroutineScope {
        return dispatcherProvider.get().getScope()
    }

    private fun getDeviceId(): String {
        return lazyDeviceId.get()
    }

    /**
     * A response without an isRegister value becomes a Failure result instead of an Rx error;
     * errors from the API call itself still reach the subscriber as errors.
     */
    override fun validateRegCode(regcode: String, sessionId: String): io.reactivex.Single<DeeplinkResult> {
        return getProfileApi()
            .validateRegCode(
                ValidateRegCodeRequest
                    .Builder()
                    .setRegCode(regcode)
                    .setHeaders(buildHeaders())
                    .create(),
            )
            .map {
                // Only the isRegister value decides between Success and Failure; the other fields
                // are copied into Success as they come, even when some of them are missing.
                if (it.isRegister() != null) {
                    Logger2.AppLogger.log("Validate regcode success")
                    DeeplinkResult.Success(
                        regcode = regcode,
                        sessionId = sessionId,
                        isAnonymous = it.isAnonymous(),
                        isMvpd = it.isMvpd(),
                        isRegister = it.isRegister(),
                        apiKey = it.getApiKey(),
                        mvpdId = it.getMvpdId(),
                        firstScreenDeviceId = it.getFirstScreenDeviceId(),
                        firstScreenVersion = it.getFirstScreenVersion(),
                        secondScreenVersion = it.getSecondScreenVersion(),
                        linkingStatus = it.getLinkingStatus(),
                        firstScreenToken = it.getFirstScreenToken(),
                        linkedMvpd = it.getLinkedMvpd(),
                        unlinkedMvpd = it.getUnlinkedMvpd(),
                        workflow = it.getWorkflow(),
                    )
                } else {
                    Logger2.AppLogger.log("Validate regcode failed")
                    DeeplinkResult.Failure(
                        regCode = regcode,
                        error = Exception("Regcode validation failed - one or more elements are null"),
                    )
                }
            }
    }

    // skipChangeUser keeps the campaign manager on its current user (anonymous login)
    private fun login(
        request: LoginRequestV2, skipChangeUser: Boolean = false
    ): io.reactivex.Single<ProfileAccount> = getProfileApi().login(request)
        .map { toProfileAccount(it) }
        .doOnSuccess { account ->
            if (getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)) {
                // Loads the consent page off the main flow and stores the CCPA string it reports
                lazyDispatcherScope().launch {
                    // The consent params and URL are resolved inside the coroutine, so this work
                    // runs outside the Rx success callback.
                    val zennonexParams = lazyZennonexParamsProvider.get().getConsentParams()
                    val ccpaString: String? = lazyRemoteCCPAHelper.get().getZennonexUrl(zennonexParams)
                    val zennonexView = ZennonexWebView(context, null)
                    // With no URL the web view is created but nothing is loaded.
                    if (ccpaString != null) {
                        zennonexView.loadUrl(ccpaString)
                    }

                    zennonexView.setListener(object : ZennonexWebView.Listener {

                        // Each CCPA string the page reports is saved, so a later report replaces
                        // an earlier one.
                        override fun onCcpaString(value: String) {
                            Logger2.AppLogger.log("LogZennonex: ccpaString: $value")
                            lazyRemoteCCPAHelper.get().saveCcpaString(value)
                        }

                        override fun onClose() {
                        }
                    })
                }
            }
            // Non-anonymous logins switch the campaign manager to the new profile before tokens
            // are saved.
            if (!skipChangeUser) {
                campaignProfileAccountManager.changeUser(account.profileId)
            }
            // Tokens are saved before the relay is updated, so observers of the new account find
            // its tokens already stored.
            getAccessTokenInteractor().saveTokens(
                account.accessToken,
                account.refreshToken,
                account.expiresAt.time
            )
            accountRelay.accept(account)
        }
        .cast(ProfileAccount::class.java)
        .flatMap { newAccount ->
            val discoveryUserName = getDiscoveryLoginStatusInteractor().storedRegCode
            // A non-blank stored reg code triggers a reg-code sign-in with isRegister false; its
            // status is dropped and the logged-in account is returned, so a reg-code failure never
            // fails the login.
            when {
                discoveryUserName.isNotBlank() -> {
                    loginRegCode(discoveryUserName, isRegister = false)
                        .map { newAccount }
                }
                else -> io.reactivex.Single.just(newAccount)
            }
        }

    /**
     * Never signals an error for a failed API call: onErrorReturn turns it into an Error status,
     * so callers must check the status type.
     */
    override fun loginRegCode(regCode: String, isRegister: Boolean): io.reactivex.Single<RegCodeLoginStatus> {
        val response = getProfileApi().loginRegCode(
            LoginRegCodeRequest.Builder()
                .setRegCode(regCode)
                .setIsRegister(isRegister)
                .setHeaders(buildHeaders())
                .create(),
        )

        return response
            .map { toRegCodeLoginStatus(it) }
            .onErrorReturn { toLoginError(it) }
            .doOnSuccess {
                // Only a Success status updates the discovery login state: ProfileCreated when
                // registering, ProfileSignedIn otherwise, each carrying the reg code used.
                if (it is RegCodeLoginStatus.Success) {
                    val regCodeStatus = if (isRegister) {
                        LoginState.ProfileCreated(regCode)
                    } else {
                        LoginState.ProfileSignedIn(regCode)
                    }

                    getDiscoveryLoginStatusInteractor().setLoginState(regCodeStatus)
                }
            }
    }

    /**
     * Wraps the throwable unchanged so loginRegCode can return it as a status value.
     */
    private fun toLoginError(it: Throwable): RegCodeLoginStatus =
        RegCodeLoginStatus.Error(it)

    companion object

    /**
     * Asks the profile API for the id and returns its string form.
     */
    override fun getProfileId(): String {
        return getProfileApi().getProfileId().toString()
    }
}
