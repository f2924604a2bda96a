/*
 * Coordinates sign-in, registration and subscription checks by combining profile, MVPD and
 * in-app-purchase sources behind Rx and coroutine APIs. Login methods call the profile interactor,
 * and the MVPD path then checks the entitlements the config requires through the auth manager.
 * Subscription state flows from the IAP interactor through the mapper and the dalvoLio product
 * config. It is kept in cachedSubscription, persisted as JSON in SharedPreferences and pushed to
 * the relay that getHasSubscriptionStatus exposes. MVPD results are cached separately in
 * cachedMvpdStatus and their own preference key; clearCachedSubscription drops cachedSubscription
 * and removes all three preference keys.
 */
package app.content2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.auth.HasSubscriptionStatus
import app.auth4.ThrowableResult
import app.iap6.IapConfigurer
import logging.Logger
import app.network.AnalyticsDispatcher
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileAccountInteractor
import app.profile.ProfileRepository
import app.profile.ProfileService
import app.resources13.AuthManager
import app.subscription.mapping.SubscriptionMapper
import app.token.AccessTokenInteractor
import app.util5.ObservableZipper
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launch
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.DalvoLioStatus
import config.mapping.ConfigRepository
import config.mapping.ConfigSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import iap.IapInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

/**
 * The mutable fields below belong to the instance, so every caller of the same repository shares
 * the cached subscription, the cached MVPD result and the current registration handle.
 */
class SubscriptionAuthRepository(
    private val dcgConfigRepository: ConfigRepository,
    private val dalvoLioRepository: ConfigSource,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val profileService: ProfileService,
    private val profileInteractor: ProfileAccountInteractor,
    private val dispatcherProvider: CoroutineDispatchers,
    private val profileApiRxWrapper: ProfileRepository,
    private val sharedPreferences: SharedPreferences,
    private val jsonParser: JsonConverter,
    private val IapInteractor: IapInteractor,
    private val hasSubscriptionStatusMapper: SubscriptionMapper,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val velsaVioIapDKInitializer: IapConfigurer
) : D2CScreenRepository {

    /**
     * Holds the subscription from the latest registerProfile call; the listener callbacks, the
     * subscribe-error path and disposeRegistration dispose it.
     */
    private var registerDisposable: Disposable? = null

    /**
     * Set only by fetchSubscription(false) when the IAP result is valid; while it is set, that
     * method returns it without querying IAP again.
     */
    private var cachedSubscription: HasSubscriptionStatus? = null
    /**
     * Assigned only when an MVPD login inside hasSubscription succeeds; after that,
     * hasSubscription replays it and skips the login, and nothing in this class resets it.
     */
    private var cachedMvpdStatus: ThrowableResult? =
        null

    /**
     * BehaviorRelay replays its latest status to each new subscriber and never terminates;
     * fetchSubscription(false) feeds it on success and clearCachedSubscription feeds it with an
     * Error.
     */
    private val hasSubscriptionStatusSubject: com.jakewharton.rxrelay2.BehaviorRelay<HasSubscriptionStatus> =
        com.jakewharton.rxrelay2.BehaviorRelay.create()

    override fun getDalvoLio(): Single<DalvoLioStatus> {
        return dalvoLioRepository.dalvoLio
    }

    /**
     * singleOrError turns the observable into a Single, which errors if the observable emits
     * nothing or more than one item.
     */
    override fun getProfileByEmail(email: String): Single<Boolean> =
        profileManager.flatMapObservable { it.getProfileByEmail(email) }.singleOrError()

    /**
     * An already authenticated user skips the MVPD login call. ignoreElement drops the login
     * result, so only its completion or error decides whether the entitlement check runs.
     */
    override fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus> {
        val deferredEntitlement = if (authManager.isAuthenticated) {
            Completable.complete()
        } else {
            profileInteractor.loginWithMvpd(mvpdId, mvpdHash).ignoreElement()
        }.andThen(doesUserHaveRequiredEntitlements())

        // When entitlements are missing, tokenRequest completes first and then EntitlementError is
        // emitted; if tokenRequest fails, that error reaches the subscriber instead of a status.
        return deferredEntitlement.flatMap { userHasRequiredEntitlements ->
            if (userHasRequiredEntitlements) {
                Single.just(ProfileLoginStatus.Success)
            } else {
                authManager.tokenRequest.andThen(noEntitlementError())
            }
        }
    }

    // checks whether the account has the entitlements the config requires
    private fun doesUserHaveRequiredEntitlements(): Single<Boolean> {
        // A config lacking mvpdSubscription, appSignIn or the entitlement list passes an empty
        // list, so the outcome then depends on how getFeaturedProviders treats an empty list.
        return dcgConfigRepository.configSingle.flatMap { dcgCfg ->
            authManager.getFeaturedProviders(
                dcgCfg.mvpdSubscription?.appSignIn?.requiredEntitlements.orEmpty()
            )
        }
    }

    /**
     * Emitted by loginWithMvpd only after the entitlement check has returned false.
     */
    private fun noEntitlementError() =
        Single.just(ProfileLoginStatus.EntitlementError("Account does not have the required entitlement"))


    /**
     * A profile that is not logged in becomes GenericError. Errors from the interactor are not
     * mapped into a status and reach subscribers as a stream error.
     */
    override fun loginWithEmail(email: String, password: String): Observable<ProfileLoginStatus> =
        profileInteractor.loginWithEmail(email, password)
            .map { profile ->
                if (profile.isLoggedIn()) ProfileLoginStatus.Success
                else ProfileLoginStatus.GenericError(Throwable("Error not logged in"))
            }.toObservable()

    /**
     * Uses the same logged-in mapping as loginWithEmail, with the extra login token passed
     * through.
     */
    override fun loginWithEmailAndToken(email: String, password: String, loginToken: String): Observable<ProfileLoginStatus> =
        profileInteractor.loginWithEmailAndToken(
            email,
            password,
            loginToken
        )
            .map { profile ->
                if (profile.isLoggedIn()) ProfileLoginStatus.Success
                else ProfileLoginStatus.GenericError(Throwable("Error not logged in"))
            }.toObservable()

    /**
     * Unlike loginWithMvpd, this does no authentication shortcut and no entitlement check, so any
     * emitted value maps to Success.
     */
    override fun checkMvpdLogin(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus> =
        profileInteractor.loginWithMvpd(mvpdId, mvpdHash).map {
            ProfileLoginStatus.Success
        }


    override fun registerProfile(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsLetter: Boolean,
        recaptchaToken: String,
        emailVersionRecaptcha: String?
    ): Observable<RegisterProfileStatus> {

        // PublishRelay keeps no value and never completes, so a subscriber receives only the
        // statuses emitted after it subscribes, and the stream stays open after the result.
        val loginSubject = com.jakewharton.rxrelay2.PublishRelay.create<RegisterProfileStatus>()
        // Each call overwrites the previous registration disposable. Only onSuccess, onFailure,
        // onError and the subscribe-error path emit a status and dispose it. onProgress emits
        // nothing.
        registerDisposable = profileManager.subscribe({
            // The outcome arrives through the listener callbacks, not through a return value, and
            // each outcome is forwarded into loginSubject.
            it.register(
                email,
                password,
                firstName,
                lastName,
                newsLetter,
                recaptchaToken,
                emailVersionRecaptcha,
                object : AnalyticsDispatcher {
                    // The Throwable is built from the callback message, so the status carries both
                    // the server code and a throwable.
                    override fun onFailure(errorCode: Int, message: String, detail: String) {
                        loginSubject.accept(
                            RegisterProfileStatus.LoginError(
                                errorCode,
                                message,
                                throwable = Throwable(message)
                            )
                        )
                        registerDisposable?.dispose()
                    }

                    override fun onSuccess(login: ProfileAccount) {
                        loginSubject.accept(RegisterProfileStatus.LoginSuccess(login))
                        registerDisposable?.dispose()
                    }

                    // Code 0 and an empty message mark a failure that has no server code; the real
                    // cause travels in throwable.
                    override fun onError(error: Throwable) {
                        loginSubject.accept(
                            RegisterProfileStatus.LoginError(
                                0,
                                "",
                                throwable = error
                            )
                        )
                        registerDisposable?.dispose()
                    }

                    override fun onProgress(percentage: Int) {
                        return
                    }
                })
        }, {
            // Reached when resolving profileManager itself fails; the message falls back to empty
            // when the throwable has none.
            loginSubject.accept(RegisterProfileStatus.LoginError(0, it.message ?: "", throwable = it))
            registerDisposable?.dispose()
        })
        return loginSubject
    }

    override fun updateProfileName(
        firstName: String,
        lastName: String
    ): Single<ProfileAccount> {
        // Resolves the manager first and then delegates, so an error from either step propagates.
        return profileManager.flatMap { it.updateName(firstName, lastName) }
    }

    override fun findPaymentMethod(): Observable<DetailsState> {
        // rxSingle starts the coroutine only on subscription, and fetchSubscription runs with the
        // interface's default arguments.
        val subscriptionSingle = rxSingle { fetchSubscription() }.toObservable()
        val dalvoLioSingle = dalvoLioRepository.dalvoLio.toObservable()
        // The combined result is destructured into the subscription result and the dalvoLio status
        // before it is mapped to a DetailsState.
        return ObservableZipper.zip(subscriptionSingle, dalvoLioSingle)
            .map { (resultSubscription, dalvoLioStatus) ->
                when (resultSubscription) {
                    is HasSubscriptionStatus.Success -> {
                        // A user who is not subscribed, or a dalvoLio status that is not Success,
                        // still yields Success with an empty store rather than an Error.
                        val isValid = resultSubscription.userSubscription.isUserSubscribed &&
                                dalvoLioStatus is DalvoLioStatus.Success
                        if (isValid) {
                            // pick the service detail whose appId matches the iap config's products appId
                            // and map its payment method with paymentMethodsMapping
                            val serviceDetails =
                                resultSubscription.userSubscription.serviceDetails.firstOrNull {
                                    it.appId == (dalvoLioStatus as DalvoLioStatus.Success).dalvoLio.products?.appId
                                }
                            val mapping =
                                (dalvoLioStatus as? DalvoLioStatus.Success)?.dalvoLio?.paymentMethodsMapping
                            // Example: payment methods [A, B] with map {A to empty, B to "sB"}:
                            // takeIf skips A's empty value, so store is "sB"; if no method maps to
                            // a non-empty value, orEmpty gives an empty store.
                            val store = if(mapping != null && serviceDetails != null) {
                                serviceDetails.packageDetails
                                    .firstNotNullOfOrNull {
                                        mapping.map[it.paymentMethod].takeIf { it?.isNotEmpty() == true }
                                    }.orEmpty()
                            } else {
                                ""
                            }
                            DetailsState.Success(store)
                        } else {
                            DetailsState.Success("")
                        }
                    }
                    is HasSubscriptionStatus.Error -> {
                        // Subscription failures become DetailsState.Error values instead of stream
                        // errors; other statuses map to Loading.
                        DetailsState.Error(resultSubscription.throwable)
                    }
                    else -> DetailsState.Loading
                }
            }
    }

    override fun getProfileStatus(): Single<ProfileStatus> {
        // Only a Success variant is produced here; failures to resolve the manager propagate as
        // stream errors.
        return profileManager.map { ProfileStatus.Success(it.profileId, it.profileState) }
    }


    /**
     * Observable.just is eager, so authManager state is read when this method is called, not when
     * the result is subscribed.
     */
    fun getMvpdLoginObservable(): Observable<MvpdAuthResult> {
        return if (authManager.isInitialized) {
            val mvpd = authManager.adobeUserMetadata
            Observable.just(MvpdAuthResult.MvpdAuthSuccess(mvpd.mvpdId, mvpd.userId))
        } else {
            Observable.just(MvpdAuthResult.MvpdAuthError(IllegalArgumentException("No MVPD login found")))
        }
    }

    /**
     * The early exit happens only when readMvpdSubscription returns null; any other result falls
     * through to the normal resolution below.
     */
    override fun hasSubscription(lookBackInMemory: Boolean): Observable<ThrowableResult> {
        if (lookBackInMemory && readMvpdSubscription() == null) {
            return Observable.just(ThrowableResult.Error(IllegalStateException("Could not find persisted mvpd subscription")))
        }

        // Only a successful login is cached, so any error result is recomputed on the next call
        // through a fresh login attempt.
        val hasResolvedMvpd = cachedMvpdStatus?.let { Observable.just(it) } ?: run {
            getMvpdLoginObservable()
                .flatMap { mvpdStatus ->
                    if (mvpdStatus is MvpdAuthResult.MvpdAuthSuccess) {
                        loginWithMvpd(mvpdStatus.mvpdId, mvpdStatus.mvpdHash)
                            .toObservable()
                            .map { loginState ->
                                when (loginState) {
                                    is ProfileLoginStatus.Success -> {
                                        ThrowableResult.Success
                                            .also {
                                                cachedMvpdStatus = it
                                                // Persisting the MVPD result lets a later
                                                // lookBackInMemory call pass the
                                                // persisted-subscription check.
                                                saveMvpdSubscription(mvpdStatus)
                                            }
                                    }
                                    is ProfileLoginStatus.EntitlementError -> {
                                        // The entitlement message is wrapped in
                                        // IllegalArgumentException, GenericError keeps its
                                        // original error, and any other status is reported as a
                                        // missing MVPD login.
                                        ThrowableResult.Error(error = IllegalArgumentException(loginState.errorMessage))
                                    }
                                    is ProfileLoginStatus.GenericError -> {
                                        ThrowableResult.Error(error = loginState.error)
                                    }
                                    else -> {
                                        ThrowableResult.Error(error = IllegalArgumentException("No MVPD login found"))
                                    }
                                }
                            }
                    } else {
                        // A failed MVPD lookup returns this error without calling loginWithMvpd.
                        Observable.just<ThrowableResult>(
                            ThrowableResult.Error(error = IllegalArgumentException("No MVPD login found"))
                        )
                    }
                }
        }
        return hasResolvedMvpd
    }

    override fun getMvpdLinkList(): Single<TermsResult> {
        return dcgConfigRepository.configSingle.map { dcgConfig ->
            val helpList = dcgConfig.helpsOrDefault
            // Entries without an id or url are left out of the lookup map, but helps still gets
            // the full list; with duplicate ids associate keeps the last entry, and a missing key
            // leaves its URL null.
            val linkMap = helpList
                .filter { it.id != null && it.url != null }
                .associate {
                    it.id to it.url
                }

            TermsResult.TermsSuccess(
                termsUrl = linkMap["terms"],
                privacyUrl = linkMap["privacypolicy"],
                helps = helpList
            )
        }
    }

    /**
     * Emitting an Error tells relay subscribers the subscription is gone; cachedMvpdStatus is left
     * unchanged.
     */
    override fun clearCachedSubscription() {
        cachedSubscription = null
        clearSavedSubscriptions()
        hasSubscriptionStatusSubject.accept(HasSubscriptionStatus.Error(Throwable("Subscription cached has been cleared")))
    }

    override fun requestPasswordReset(email: String): Single<ProfileAccount> {
        return profileService.requestPasswordReset(email)
    }

    /**
     * Disposal emits nothing, so the relay returned for that registration receives no status.
     */
    override fun disposeRegistration() {
        registerDisposable?.dispose()
    }

    /**
     * Clears memory only: the persisted JSON and the relay's last value remain, and the next
     * fetchSubscription(false) queries IAP again.
     */
    override fun resetCachedSubscription() {
        cachedSubscription = null
    }

    /**
     * With true, this only reads the persisted JSON, with no IAP call and no relay emission. With
     * false, a cached value short-circuits the call; otherwise the result is computed from IAP and
     * dalvoLio.
     */
    override suspend fun fetchSubscription(shouldRewriteSubscription: Boolean): HasSubscriptionStatus {
        return if (shouldRewriteSubscription) {
            val savedSubscription = readUserSubscription()
            if (savedSubscription == null) {
                return HasSubscriptionStatus.Error(IllegalStateException("Could not find persisted subscription"))
            } else {
                return HasSubscriptionStatus.Success(savedSubscription)
            }
        } else {
            cachedSubscription?.let { return it }
            // The configure step is started through dispatcherProvider.launch before the purchase
            // status is read, and the code here keeps no handle to it.
            dispatcherProvider.launch {
                profileApiRxWrapper.runWithAccessToken { accessToken ->
                    withContext(Dispatchers.IO) {
                        // Configuration runs on Dispatchers.IO with the current config and the
                        // access token that runWithAccessToken supplies.
                        velsaVioIapDKInitializer.configure(dcgConfigRepository.currentConfig, accessToken)
                    }
                }
            }
            val subscriptionStatus = this.IapInteractor.getPurchaseStatus()
            val mapped = hasSubscriptionStatusMapper.mapSubscription(subscriptionStatus)
            val dalvoLioStatus = dalvoLioRepository.dalvoLioStatus
            // Only a Success result is rechecked, cached and emitted; any other mapped result is
            // returned unchanged without touching the cache or the relay.
            when (mapped) {
                is HasSubscriptionStatus.Success -> {
                    // Example: subscribed is true but no service detail appId matches the products
                    // appId, so the flag is false; the Success is still emitted and returned with
                    // isUserSubscribed false, but it is neither cached nor persisted.
                    val iapSubscriptionForValidity = isSubscriptionValidForIap(mapped.userSubscription, dalvoLioStatus)
                    val updatedMappedSubscription = HasSubscriptionStatus.Success(
                        UserSubscription(iapSubscriptionForValidity, mapped.userSubscription.serviceDetails))
                    if (iapSubscriptionForValidity) {
                        cachedSubscription = updatedMappedSubscription
                        saveUserSubscription(updatedMappedSubscription.userSubscription)
                    }
                    hasSubscriptionStatusSubject.accept(updatedMappedSubscription)
                    return updatedMappedSubscription
                }
                else -> mapped
            }
        }
    }

    override fun getHasSubscriptionStatus(): Observable<HasSubscriptionStatus> {
        return hasSubscriptionStatusSubject
    }

    /**
     * Example: products appId "X" and service detail appIds ["Y", "X"] give true. When products is
     * null the target appId is null, so only a detail with a null appId matches; non-success
     * statuses give false, and only Error is logged.
     */
    private fun isSubscriptionValidForIap(
        userSubscription: UserSubscription,
        dalvoLioStatus: DalvoLioStatus
    ): Boolean {
        return if (userSubscription.isUserSubscribed && dalvoLioStatus is DalvoLioStatus.Success) {
            userSubscription.serviceDetails
                .any { it.appId == dalvoLioStatus.dalvoLio.products?.appId }
        } else {
            if (dalvoLioStatus is DalvoLioStatus.Error) {
                Logger.appLogger.log("Failed to download dalvoLio: ${dalvoLioStatus.throwable}")
            }
            false
        }
    }

    private fun readUserSubscription(): UserSubscription? {
        val userSubscriptionString = sharedPreferences.getString(PREFS_HAS_SUB, "")
        return try {
            // Any parse exception yields null, which fetchSubscription(true) turns into an Error
            // status.
            jsonParser.fromJson(userSubscriptionString, UserSubscription::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    private fun readMvpdSubscription(): MvpdAuthResult? {
        val mvpdSubscriptionString = sharedPreferences.getString(PREFS_HAS_MVPD_SUB, "")
        return try {
            // Parse exceptions become MvpdAuthError instead of null, so a failed parse does not
            // trigger hasSubscription's early exit.
            jsonParser.fromJson(mvpdSubscriptionString, MvpdAuthResult.MvpdAuthSuccess::class.java)
        } catch (ex: Exception) {
            MvpdAuthResult.MvpdAuthError(ex)
        }
    }

    private fun saveUserSubscription(userSubscription: UserSubscription) {
        // The core-ktx edit block applies asynchronously by default, so the write is not
        // guaranteed to be on disk when this returns.
        sharedPreferences.edit {
            putString(PREFS_HAS_SUB, jsonParser.toJson(userSubscription))
        }
    }

    private fun saveMvpdSubscription(mvpdSubscriptionResult: MvpdAuthResult.MvpdAuthSuccess) {
        sharedPreferences.edit {
            putString(PREFS_HAS_MVPD_SUB, jsonParser.toJson(mvpdSubscriptionResult))
        }
    }

    private fun clearSavedSubscriptions() {
        sharedPreferences.edit {
            // Removes both persisted results together with the IAP order id key.
            remove(PREFS_HAS_SUB)
            remove(PREFS_HAS_MVPD_SUB)
            remove(PREFS_IAP_ORDER_ID)
        }
    }

    /**
     * Keys for the persisted data; this class only ever removes PREFS_IAP_ORDER_ID and never
     * writes it.
     */
    companion object {
        const val PREFS_HAS_SUB = "PREFS_HAS_SUB"
        const val PREFS_HAS_MVPD_SUB = "PREFS_HAS_MVPD_SUB"
        const val PREFS_IAP_ORDER_ID = "IapOrderId"
    }
}
