/*
 * Keeps the app's single profile account up to date and publishes it through accountState. Each
 * public method builds a profile API request, maps the UserResponse to a ProfileLoginData and, on
 * success, usually saves the access token before pushing the account into a behavior relay.
 * Methods that need the current profile read accountState.firstOrError(), so they wait until the
 * injected initial state or a later login has filled the relay. Email, receipt and anonymous
 * logins and both registrations go through the private login or register pipelines. Those
 * pipelines also run a regcode login when a regcode is pending, and that step publishes a
 * discovery state. Collaborators are reached through Lazy getters, so each is created only when a
 * method first uses it.
 */
package com.privoza.delta.profile

import android.app.Application

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.DeviceId
import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.zennonex.ZennonexParamsProvider
import com.privoza.delta.common.zennonex.ZennonexWebView
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.error.UserProfileNotLoggedInException
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence
import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.privoza.delta.profile.status.RegcodeValidationStatus
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import com.valroto.android.velsavio.profile.api.model.Receipt
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.EmailStatusRequest
import com.valroto.android.velsavio.profile.api.requests.LinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequest
import com.valroto.android.velsavio.profile.api.requests.ResetRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRequest
import com.valroto.android.velsavio.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.velsavio.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The initial-state Single is not kept as a field; it is only used once in init to seed the relay.
 */
@ApplicationScope
class ProfileAccountInteractorImpl @Inject constructor(
    @InitialState initialAccountStateObservable: Single<ProfileAccount>,
    @DeviceId private val lazyDeviceId: Lazy<String>,
    private val lazyProfileApi: Lazy<VelsaVioProfileApiRxWrapper>,
    private val lazyAccessTokenInteractor: Lazy<AccessTokenInteractor>,
    private val lazyDiscoveryLoginStatusInteractor: Lazy<DiscoveryLoginStatusInteractor>,
    private val context: Application,
    private val lazyFeatureFlagReader: Lazy<FeatureFlagReader>,
    private val lazyProfileSharedPrefs: Lazy<ProfileSharedPrefsPersistence>,
    private val lazyZennonexParamsProvider: Lazy<ZennonexParamsProvider>,
    private val lazyRemoteCCPAHelper: Lazy<RemoteCCPAHelper>,
) : ProfileAccountInteractor {

    companion object {
        const val MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
    }

    private val profileSharedPrefs
        get() = lazyProfileSharedPrefs.get()

    private val featureFlagReader
        get() = lazyFeatureFlagReader.get()

    private val discoveryLoginStatusInteractor
        get() = lazyDiscoveryLoginStatusInteractor.get()

    private val accessTokenInteractor
        get() = lazyAccessTokenInteractor.get()

    private val profileApi
        get() = lazyProfileApi.get()

    private val deviceId
        get() = lazyDeviceId.get()

    /**
     * Built fresh on each read, so the header always carries the flag's current value as the text
     * "true" or "false"; loginRegCode and validateRegcode both send it.
     */
    private val accountRegcodeHeaders
        get() = hashMapOf(
            "x-signature-enabled" to featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL).toString()
        )

    /**
     * A BehaviorRelay replays its latest account to each new subscriber and never terminates; it
     * holds nothing until the initial state or a login fills it.
     */
    private val accountRelay: Relay<ProfileAccount> = BehaviorRelay.create()
    /**
     * Consecutive accounts that are equal by equals() are emitted once, so publishing the same
     * account twice does not notify observers again.
     */
    override val accountState: Observable<ProfileAccount> = accountRelay.distinctUntilChanged()

    /**
     * Uses the Main dispatcher because the shared web view is created and driven from coroutines
     * launched here.
     */
    private val zennonexScope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept across logins so later logins reuse the first web view instead of building another.
     */
    private var sharedZennonexWebView: ZennonexWebView? = null

    init {
        // Runs on the io scheduler; until it emits, every firstOrError read of accountState waits.
        initialAccountStateObservable.subscribeOn(Schedulers.io()).subscribe { accountRelay.accept(it) }
    }

    /**
     * Only success or failure reaches the caller; the response body is discarded.
     */
    override fun requestResetPassword(email: String): Completable {
        val builder = ResetRequest.Builder()
        builder.setEmail(email)
        return profileApi
            .reset(builder.create())
            .ignoreElement()
    }

    /**
     * logout swallows server errors, so the anonymous login runs even when the logout call fails.
     */
    override fun logoutAndLoginAnonymously(): Single<ProfileAccount> =
        logout()
            .andThen(loginAnonymously())

    override fun getSidFromJwt(): String =
        profileApi.getSidFromJwt().toString()

    /**
     * Goes through login(), which saves the token, publishes the account and consumes any pending
     * regcode.
     */
    override fun loginWithEmail(email: String, password: String): Single<ProfileAccount> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        builder.setEmail(email)
        builder.setPassword(password)
        return login(builder.create())
    }

    /**
     * The errors are mapped into RegCodeLoginStatus.Error, so the returned Single never fails, and
     * the discovery state is published only for Success.
     */
    override fun loginRegCode(regCode: String, isRegistering: Boolean): Single<RegCodeLoginStatus> {
        val builder = LoginRegCodeRequest.Builder()
        builder.setRegCode(regCode)
        builder.setIsRegister(isRegistering)
        builder.setHeaders(accountRegcodeHeaders)
        return profileApi.loginRegCode(builder.create())
            .map { it.toRegCodeLoginStatus() }
            .onErrorReturn { RegCodeLoginStatus.Error(it) }
            .doOnSuccess {
                if (it is RegCodeLoginStatus.Success) {
                    // isRegistering chooses the state: true gives ProfileCreated(regCode) and
                    // false gives ProfileSignedIn(regCode).
                    val discoveryState = if (isRegistering) {
                        DiscoveryLoginState.ProfileCreated(regCode)
                    } else {
                        DiscoveryLoginState.ProfileSignedIn(regCode)
                    }
                    discoveryLoginStatusInteractor.publishNewState(discoveryState)
                }
            }
    }

    /**
     * The profile id comes from the current account. The update response is then zipped with a
     * second read of the current account, so only the personal info is copied onto it while its
     * other fields are kept. The merged account is then published.
     */
    override fun updateProfile(firstName: String, lastName: String): Single<ProfileAccount> {
        return accountState.firstOrError()
            .flatMap {
                val builder = UpdateRequest.Builder()
                builder.setProfileId(it.profileId)
                builder.setFirstName(firstName)
                builder.setLastName(lastName)
                profileApi.update(builder.create())
            }
            .map { it.toProfileAccount() }
            .zipWith(
                accountState.firstOrError(),
                BiFunction { personalInfo: ProfileLoginData, currentAccount: ProfileAccount ->
                    currentAccount.copyPersonalInfoFrom(personalInfo)
                }
            )
            .doOnSuccess { accountRelay.accept(it) }
    }

    /**
     * Bypasses login(), so there is no Zennonex step and no pending-regcode chaining. The device
     * id is sent both as device id and as idfv, and the result stays typed as ProfileLoginData.
     */
    override fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginData> {
        return profileApi.login(
            LoginMvpdRequest.Builder()
                .setDeviceId(deviceId)
                .setIdfv(deviceId)
                .setMvpd(mvpdId)
                .setMvpdHash(mvpdHash)
                .create()
        )
            .map { it.toProfileAccount() }
            .doOnSuccess {
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
    }

    /**
     * Same request as the email login plus a third-party token, which lets the server link that
     * identity during login.
     */
    override fun loginAndLinkWithFacebook(email: String, password: String, facebookToken: String): Single<ProfileAccount> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        builder.setEmail(email)
        builder.setPassword(password)
        builder.setFacebookToken(facebookToken)
        return login(builder.create())
    }

    /**
     * The country header is added only when the flag's string is non-blank. A blank value sends no
     * headers at all.
     */
    override fun loginWithReceipt(purchaseToken: String, subscriptionId: String): Single<ProfileAccount> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        featureFlagReader
            .currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
            .takeIf { it.isNotBlank() }
            ?.let { builder.setHeaders(hashMapOf("X-User-Country-Code" to it)) }
        // The receipt carries the app's package name along with the token and subscription id.
        val receipt = Receipt.PlayStoreReceipt(
            purchaseToken,
            subscriptionId,
            context.packageName
        )
        builder.setReceipts(listOf(receipt))
        return login(builder.create())
    }

    /**
     * Follows the same path as loginWithReceipt, but sends a mock receipt built with true instead
     * of a real purchase.
     */
    override fun loginWithMockReceipt(): Single<ProfileAccount> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        featureFlagReader
            .currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
            .takeIf { it.isNotBlank() }
            ?.let { builder.setHeaders(hashMapOf("X-User-Country-Code" to it)) }
        val mockReceipt = Receipt.MockStoreReceipt(true)
        builder.setReceipts(listOf(mockReceipt))
        return login(builder.create())
    }

    /**
     * As a side effect this saves the token and publishes the account from the response before the
     * status code is derived. The response is mapped to an account twice, once in each step.
     */
    override fun checkIfProfileLinkedWithFacebook(email: String, facebookToken: String): Single<Int> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        builder.setEmail(email)
        builder.setFacebookToken(facebookToken)
        return profileApi.loginAndGetStatusCode(builder.create())
            .doOnSuccess { response ->
                val profileAccount = response.response.toProfileAccount()
                accessTokenInteractor.saveAccessToken(profileAccount.accessToken, profileAccount.tokenExpiration.time)
                accountRelay.accept(profileAccount)
            }
            .map {
                val profileAccount = it.response.toProfileAccount()
                val statusCode = it.httpStatusCode.code
                // For example, a 200 with an unregistered profile gives 202, a 200 with a
                // registered profile stays 200, and any other code such as 401 passes through
                // unchanged.
                if (statusCode == HttpURLConnection.HTTP_OK && profileAccount.isRegistered.not()) {
                    // An unregistered profile is reported as 202.
                    HttpURLConnection.HTTP_ACCEPTED
                } else {
                    statusCode
                }
            }
    }

    /**
     * A missing found field is treated as not found, so the Single emits false.
     */
    override fun getEmailStatus(email: String): Single<Boolean> {
        val request = EmailStatusRequest.Builder().setEmail(email).create()
        return profileApi.getEmailStatus(request)
            .map { it.found ?: false }
    }

    /**
     * Sends only the device id, which gives the login an anonymous account.
     */
    override fun loginAnonymously(): Single<ProfileAccount> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        return login(builder.create())
    }

    override fun loginUserWithGoogle(email: String, googleToken: String): Single<ProfileAccount> {
        val builder = LoginRequest.Builder()
        builder.setDeviceId(deviceId)
        builder.setEmail(email)
        builder.setGoogleToken(googleToken)
        return login(builder.create())
    }

    /**
     * The password is added only when non-null. Unlike the login paths, this neither saves a token
     * nor publishes to the relay. cast retypes the result as Single<ProfileAccount>.
     */
    override fun linkGoogleAccount(email: String, googleToken: String, password: String?): Single<ProfileAccount> {
        val builder = LinkAccountRequest.Builder()
            .setEmail(email)
            .setGoogleToken(googleToken)
        if (password != null) {
            builder.setPassword(password)
        }
        return profileApi.linkGoogleAccount(builder.create())
            .map { userResponse -> userResponse.toProfileAccount() }
            .cast(ProfileAccount::class.java)
    }

    override fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        regCode: String
    ): Single<ProfileAccount> {
        // The newsletter flag is always sent as true.
        val builder = RegisterRequest.Builder()
        builder.setDeviceId(deviceId)
        builder.setEmail(email)
        builder.setPassword(password)
        builder.setFirstName(firstName)
        builder.setLastName(lastName)
        builder.setNewsLetter(true)
        (regCode.takeIf { it.isNotBlank() } ?: discoveryLoginStatusInteractor.currentRegCode().takeIf { it.isNotBlank() })
            ?.let { builder.setRegCode(it) }
        return register(builder.create())
    }

    override fun registerWithFacebook(
        email: String,
        password: String,
        facebookToken: String,
        regCode: String
    ): Single<ProfileAccount> {
        // Uses the same regcode choice as register(), with a third-party token in place of the
        // first and last names.
        val builder = RegisterRequest.Builder()
        builder.setDeviceId(deviceId)
        builder.setEmail(email)
        builder.setPassword(password)
        builder.setFacebookToken(facebookToken)
        builder.setNewsLetter(true)
        (regCode.takeIf { it.isNotBlank() } ?: discoveryLoginStatusInteractor.currentRegCode().takeIf { it.isNotBlank() })
            ?.let { builder.setRegCode(it) }
        return register(builder.create())
    }

    /**
     * Success depends only on isRegister being non-null. All other response fields are copied
     * through as they are and may be null.
     */
    override fun validateRegcode(regcode: String, sessionId: String): Single<RegcodeValidationStatus> {
        return profileApi.validateRegcode(
            ValidateRegCodeRequest.Builder()
                .setRegCode(regcode)
                .setHeaders(accountRegcodeHeaders)
                .create()
        )
            .map {
                // For example, a response with isRegister=false and every other field null still
                // yields Success; isRegister=null yields Error carrying the regcode.
                if (it.isRegister != null) {
                    Timber.d("Validate regcode success")
                    RegcodeValidationStatus.Success(
                        regcode = regcode,
                        sessionId = sessionId,
                        isAnonymous = it.isAnonymous,
                        isMvpd = it.isMvpd,
                        isRegistering = it.isRegister,
                        apiKey = it.apiKey,
                        selectedMvpdId = it.mvpdId,
                        firstScreenDeviceId = it.firstScreenDeviceId,
                        firstScreenVersion = it.firstScreenVersion,
                        secondScreenVersion = it.secondScreenVersion,
                        linkingStatus = it.linkingStatus,
                        firstScreenToken = it.firstScreenToken,
                        linkedMVPD = it.linkedMvpd,
                        unlinkedMVPD = it.unlinkedMvpd,
                        workflow = it.workflow
                    )
                } else {
                    Timber.d("Validate regcode failed")
                    RegcodeValidationStatus.Error(regcode, Exception("Regcode validation failed - one or more elements are null"))
                }
            }
    }

    /**
     * The device id sent is the first-screen device's id, not this device's. On success the token
     * is saved and the account is published.
     */
    override fun updateJwtWithAccountRegCode(firstScreenDeviceId: String, accountRegCode: String): Single<ProfileAccount> {
        return profileApi.accountRegCodeUpdateJwt(
            AccountRegCodeJwtRequest.Builder()
                .setDeviceId(firstScreenDeviceId)
                .setRegCode(accountRegCode)
                .create()
        )
            .map { it.toProfileAccount() }
            .doOnSuccess {
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
    }

    /**
     * A profile that is not logged in fails with UserProfileNotLoggedInException, and no API call
     * is made.
     */
    override fun createBookmark(newBookmark: NewBookmark): Single<VideoBookmark> {
        return accountState.firstOrError()
            .flatMap { profile ->
                if (profile.isLoggedIn) {
                    val builder = CreateBookmarkRequest.Builder()
                    builder.setVideoId(newBookmark.uID)
                    // The bookmark time is sent as a float, and the response time comes back
                    // through toLong(), which truncates. For example, 12.7 becomes 12.
                    builder.setBookmarkTime(newBookmark.bookmark.toFloat())
                    builder.setProfileId(profile.profileId)
                    profileApi.createBookmark(builder.create())
                } else {
                    Single.error(UserProfileNotLoggedInException())
                }
            }
            .map {
                // Missing response fields fall back to an empty id, 0 seconds, 0 percent and
                // Date(0), which is the epoch.
                VideoBookmark(
                    id = it.uid.orEmpty(),
                    timeInSecs = it.bookmarkTime?.toLong() ?: 0,
                    percentWatched = it.percentWatched?.toInt() ?: 0,
                    dateModified = Date(it.bookmarkUpdated?.toLong() ?: 0)
                )
            }
    }

    /**
     * The token is saved first. blockingFirst then blocks the calling thread until the relay has
     * an account, whose upgraded copy is published.
     */
    override fun upgradeToken(jwtAccessToken: JwtAccessToken) {
        accessTokenInteractor.saveAccessToken(jwtAccessToken)
        accountRelay.accept(accountState.blockingFirst().upgrade())
    }

    /**
     * An empty JwtAccessToken replaces the stored token before NoAccount is published and the
     * persisted profile is cleared.
     */
    override fun clearProfile() {
        accessTokenInteractor.saveAccessToken(JwtAccessToken())
        accountRelay.accept(NoAccount)
        profileSharedPrefs.clearProfile()
    }

    /**
     * Shared by the email, receipt, third-party and anonymous logins. It maps the response,
     * optionally runs the Zennonex step, saves the token and publishes, then consumes any pending
     * discovery regcode.
     */
    private fun login(loginRequest: LoginRequest): Single<ProfileAccount> {
        return profileApi.login(loginRequest)
            .map { it.toProfileAccount() }
            .doOnSuccess {
                // With the flag on, a single ZennonexWebView is reused on the main thread after each
                // successful login. Its CCPA updates are written to the local US privacy string. A
                // null URL skips loading, but the listener is still set.
                if(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)){
                    zennonexScope.launch {
                        val zennonexUrlParams = lazyZennonexParamsProvider.get().getUrlParams()
                        val zennonexUrl = zennonexUrlParams?.let {
                            lazyRemoteCCPAHelper.get().buildRemoteCCPAUrl(it)
                        }

                        val zennonexWebView = sharedZennonexWebView
                            ?: ZennonexWebView(context, null).also { sharedZennonexWebView = it }

                        zennonexUrl?.let {
                            zennonexWebView.loadUrl(it)
                        }

                        zennonexWebView.setListener(object : ZennonexWebView.ZennonexListener {
                            override fun onClose() {

                            }

                            override fun onCCPAUpdate(ccpaString: String?) {
                                Timber.d("LogZennonex: ccpaString: $ccpaString")
                                lazyRemoteCCPAHelper.get().updateLocalUSPrivacyString(ccpaString = ccpaString)
                            }
                        })
                    }
                }
                
                // The token is saved before the account is published, so observers reacting to the
                // new account find the token already stored.
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
            .flatMap {
                // The regcode login's result is dropped. It maps failures into Error, so it cannot
                // fail this chain, and the caller always gets the logged-in account. For example,
                // with regcode "ABC" an Error status still returns the account.
                var regCode = discoveryLoginStatusInteractor.currentRegCode()
                if(regCode.isBlank()) {
                    // Without a pending regcode the new account is returned as is.
                    Single.just(it)
                } else{
                    loginRegCode(regCode = regCode, isRegistering = false).map { _ -> it }
                }
            }
    }

    /**
     * Differs from login(): the regcode comes from the request itself rather than from discovery,
     * it is used with isRegistering=true, and there is no Zennonex step.
     */
    private fun register(registerRequest: RegisterRequest): Single<ProfileAccount> {
        return profileApi.register(registerRequest)
            .map { it.toProfileAccount() }
            .doOnSuccess {
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
            .flatMap {
                val regCode = registerRequest.regCode
                if (regCode.isBlank()) {
                    Single.just(it)
                } else {
                    loginRegCode(regCode = regCode, isRegistering = true).map { _ -> it }
                }
            }
    }

    /**
     * The server is called only when the current account is logged in. A failed call is swallowed
     * and NoAccount is still published; when not logged in, the relay is left unchanged. The
     * stored token is not touched here.
     */
    private fun logout(): Completable {
        return accountState.firstOrError()
            .flatMapCompletable {
                if (it.isLoggedIn) {
                    profileApi.logout(LogoutRequest.Builder().create())
                        .ignoreElement()
                        .onErrorComplete()
                        .doOnComplete { accountRelay.accept(NoAccount) }
                } else Completable.complete()
            }
    }
}

/**
 * Emits an account only when its non-empty profileId differs from the last one emitted. For
 * example, ids A, A with a new name, "", then B emit only A and B.
 */
fun ProfileAccountInteractor.wheneverProfileChanges(): Observable<ProfileAccount> =
        accountState.filter { it.profileId.isNotEmpty() }
                .distinctUntilChanged { beforeAccount, afterAccount -> beforeAccount.profileId == afterAccount.profileId }

/**
 * Null fields fall back to defaults. An empty token, expiry Date(0) and the anonymous account type
 * result from a response with none of these fields.
 */
internal fun UserResponse.toProfileAccount() = ProfileLoginData(
        profileId = profileId ?: "",
        accessToken = accessToken ?: "",
        tokenExpiration = Date(tokenExpiration ?: 0),
        accountType = accountType ?: ACCOUNT_TYPE_ANONYMOUS,
        userType = userType ?: "",
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        newsLetter = newsLetter ?: false)

/**
 * The result is always Success, with null fields turned into empty strings, so loginRegCode
 * reports Error only when the API call itself fails.
 */
internal fun LoginRegCodeResponse.toRegCodeLoginStatus(): RegCodeLoginStatus =
        RegCodeLoginStatus.Success(mvpdId = mvpdId ?: "", apiKey = apiKey ?: "")
