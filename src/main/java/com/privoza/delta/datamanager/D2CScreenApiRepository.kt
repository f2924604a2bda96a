/*
 * Backs the D2C screens: email and MVPD login, registration, help links, profile names, password
 * reset, payment method, and subscription status from IAP purchases and MVPD entitlements.
 * Subscription results are kept at two levels, an in-memory field and a JSON copy in
 * SharedPreferences. Offline calls start from the persisted copy, and online calls use the
 * in-memory value first, otherwise querying the SDKs. Only valid results are stored. Observers
 * follow IAP status through hasSubscriptionRelay, and registration results arrive through
 * registerUserRelay, which a callback feeds.
 */
package com.privoza.delta.datamanager

import android.content.SharedPreferences
import com.privoza.delta.acdcauth.authentication.HasMvpdSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.ServiceDetail
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer
import com.privoza.delta.configuration.initialiser.di.IapSDKInitializer
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.DalvoLioRepository
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.RegisterCallback
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileService
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject
import timber.log.Timber

private val TERMS_AND_CONDITION_ID = "terms"
private val PRIVACY_POLICY_ID = "privacypolicy"
private val SHARED_PREFS_HAS_SUBSCRIPTION = "PREFS_HAS_SUB"
private val SHARED_PREFS_HAS_MVPD_SUBSCRIPTION = "PREFS_HAS_MVPD_SUB"

/**
 * Repository backing the D2C screens: profile login and registration, MVPD and IAP subscription status.
 */
@ApplicationScope
class D2CScreenApiRepository @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val dalvoLioRepository: DalvoLioRepository,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val profileService: ProfileService,
    private val profileInteractor: ProfileAccountInteractor,
    private val sharedPreferences: SharedPreferences,
    private val jsonParser: JsonParser,
    private val IapInteractor: IapInteractor,
    private val hasSubscriptionStatusMapper: HasSubscriptionStatusMapper,
    private val accessTokenInteractor: AccessTokenInteractor,
    @IapSDKInitializer private val velsaVioIapDKInitializer: VelsaVioSDKInitializer
) : D2CScreenRepository {

    /**
     * Set only after an IAP subscription passes isSubscriptionValid; while it is set, online calls
     * to suspendHasSubscription return it without querying the store.
     */
    private var cachedHasSubscriptionStatus: HasSubscriptionStatus? = null
    /**
     * Set once an MVPD login has the required entitlements. clearSubscriptionCache does not reset
     * it.
     */
    private var cachedHasMvpdSubscriptionStatus: HasMvpdSubscriptionStatus? = null
    /**
     * Holds the subscription to profileManager made by registerUser; each registration callback
     * and tearDown dispose it.
     */
    private var registerUserRelayDisposable: Disposable? = null
    /**
     * A PublishRelay hands each registration result only to observers already subscribed when it
     * arrives; earlier results are not replayed.
     */
    private val registerUserRelay: PublishRelay<RegisterProfileStatus> = PublishRelay.create<RegisterProfileStatus>()
    /**
     * A BehaviorRelay replays the last IAP status to new subscribers. It holds no value until the
     * first successful online check or a cache clear.
     */
    private var hasSubscriptionRelay: BehaviorRelay<HasSubscriptionStatus> = BehaviorRelay.create()

    companion object {
        private const val PREFS_HAS_SUB = "PREFS_HAS_SUB"
        private const val PREFS_HAS_MVPD_SUB = "PREFS_HAS_MVPD_SUB"

    }

    /**
     * apply() makes the value visible to later reads from this SharedPreferences at once, while
     * the disk write happens in the background.
     */
    private fun persistHasSubscription(userSubscription: UserSubscription) {
        sharedPreferences.edit().apply {
            putString(PREFS_HAS_SUB, jsonParser.toJson(userSubscription))
            apply()
        }
    }

    /**
     * Any exception from reading or parsing becomes null, which the offline path of
     * suspendHasSubscription reports as an Error state.
     */
    private fun getPersistedHasSubscription(): UserSubscription? {

        return try {
            jsonParser.fromJson(sharedPreferences.getString(PREFS_HAS_SUB, ""), UserSubscription::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun persistHasMvpdSubscription(mvpdSubscription: MvpdProfileLoginState.Success) {
        sharedPreferences.edit().apply {
            putString(PREFS_HAS_MVPD_SUB, jsonParser.toJson(mvpdSubscription))
            apply()
        }
    }

    /**
     * Unlike getPersistedHasSubscription, a failure here returns an Error state instead of null.
     */
    private fun getPersistHasMvpdSubscription(): MvpdProfileLoginState? {
        return try {
            jsonParser.fromJson(sharedPreferences.getString(PREFS_HAS_MVPD_SUB, ""), MvpdProfileLoginState.Success::class.java)
        } catch (e: Exception) {
            MvpdProfileLoginState.Error(e)
        }
    }

    /**
     * Removes the "IapOrderId" entry along with both subscription keys.
     */
    private fun clearPersistedCache() {
        sharedPreferences.edit().apply {
            remove(PREFS_HAS_SUB)
            remove(PREFS_HAS_MVPD_SUB)
            remove("IapOrderId")
            apply()
        }
    }

    /**
     * Reports Success only when the returned account is registered; otherwise it reports an Error
     * with a fixed message.
     */
    override fun loginUser(email: String, password: String) = profileInteractor.loginWithEmail(email, password)
        .map { login ->
            return@map if (login.isRegistered) {
                ProfileLoginStatus.Success

            } else {
                ProfileLoginStatus.Error(Throwable("Error not logged in"))

            }
        }.toObservable()

    /**
     * If no provider is authenticated, the MVPD profile login runs first. In either case the
     * entitlement check follows, and if it fails the user is logged out of the provider before
     * EntitlementError is returned.
     */
    override fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus> {
        val loginWithMvpd = if (!authManager.isAuthenticated())
            profileInteractor.loginWithMvpd(mvpdId, mvpdHash)
                .ignoreElement()
        else
            Completable.complete()
        return loginWithMvpd
            .andThen(doesUserHaveRequiredEntitlements())
            .flatMap {
                if (it) {
                    Single.just(ProfileLoginStatus.Success)
                } else {
                    authManager.logoutOfCurrentProviderAsync().andThen(
                        Single.just(ProfileLoginStatus.EntitlementError("Account does not have the required entitlement"))
                    )
                }
            }
    }

    /**
     * Unlike loginWithMvpd, this skips the entitlement check and reports Success whenever the
     * profile login emits.
     */
    override fun postLoginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus> {

        return profileInteractor.loginWithMvpd(mvpdId, mvpdHash)
            .map { ProfileLoginStatus.Success }
    }

    override fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?
    ): Observable<RegisterProfileStatus> {

        // Each outcome, including a failure of profileManager itself, is pushed to
        // registerUserRelay, and the stored subscription is then disposed.
        registerUserRelayDisposable = profileManager.subscribe({ profileManager ->
            profileManager.registerUser(
                email, password, firstName, lastName, newsLetter, migrateFavBookmarkToProfile,
                object : RegisterCallback {
                    override fun onRegistered(login: ProfileAccount) {


                        registerUserRelay.accept(RegisterProfileStatus.Success(login))
                        registerUserRelayDisposable?.dispose()

                    }

                    override fun onError(errorCode: Int) {
                        registerUserRelay.accept(RegisterProfileStatus.Error(errorCode))
                        registerUserRelayDisposable?.dispose()
                    }

                    override fun onError(errorCode: Int, message: String, detail: String) {
                        registerUserRelay.accept(RegisterProfileStatus.Error(errorCode, message, detail))
                        registerUserRelayDisposable?.dispose()

                    }
                })

        }, {
            // Error code 0 with the throwable's message, or an empty string if it has none.
            registerUserRelay.accept(RegisterProfileStatus.Error(0, it.message ?: ""))
            registerUserRelayDisposable?.dispose()

        })

        // The same relay is returned on every call, so an observer sees results from any
        // registerUser call made while it is subscribed.
        return registerUserRelay
    }

    override fun getHelpLink(): Single<HelpLinkState> {
        return dcgConfigRepository.config
            .map { config ->
                val helps = config.helpsOrDefault
                // Entries lacking an id or url are left out of the lookup, and for a repeated id
                // the last url wins. helpLinks still carries the unfiltered list.
                val helpIdUrlMap = helps
                    .filter { help -> help.id != null && help.url != null }
                    .associate { it.id to it.url }

                HelpLinkState.Success(
                    termsAndConditionUrl = helpIdUrlMap["terms"],
                    privacyPolicyUrl = helpIdUrlMap["privacypolicy"],
                    helpLinks = helps
                )
            }
    }

    override fun checkProfileExists(email: String) = profileService.checkProfileStatus(email)

    /**
     * Updates the user's first and last names
     */
    override fun updateProfileUserName(firstName: String, lastName: String): Single<Boolean> =
        profileManager.flatMap { it.updateProfileFirstLastName(firstName, lastName) }

    /**
     * Emits once profileManager resolves, and both names come straight from it.
     */
    override fun getProfileLogin(): Single<ProfileNameState> {

        return profileManager.map { fullProfile ->
            ProfileNameState.Success(
                firstName = fullProfile.getFirstName(),
                lastName = fullProfile.getLastName()
            )
        }
    }

    /**
     * Emits the MVPD login of the authenticated user, or an error state if no MVPD login is found.
     */
    override fun getMvpdProfileLogin(): Observable<MvpdProfileLoginState> =
        if (authManager.isUserAuthenticated()) {
            // The Adobe user id is passed on as mvpdHash.
            val metaData = authManager.getCurrentAdobeUserMetaData()
            Observable.just(
                MvpdProfileLoginState.Success(
                    mvpdId = metaData.mvpdId,
                    mvpdHash = metaData.userId
                )
            )
        } else {
            Observable.just(MvpdProfileLoginState.Error(IllegalArgumentException("No MVPD login found")))
        }

    override fun hasSubscriptionWithMvpd(isOffline: Boolean): Observable<HasMvpdSubscriptionStatus> {
        // Offline with no persisted entry gives an Error at once. Offline with a persisted entry
        // falls through to the in-memory value or a fresh login below.
        if (isOffline && getPersistHasMvpdSubscription() == null) {
            return Observable.just(
                HasMvpdSubscriptionStatus.Error(
                    IllegalStateException("Could not find persisted mvpd subscription")
                )
            )
        }
        val cachedHasMvpdSubscriptionStatus = this.cachedHasMvpdSubscriptionStatus
        return if (cachedHasMvpdSubscriptionStatus != null) {
            Observable.just(cachedHasMvpdSubscriptionStatus)
        } else {
            // With nothing cached, the authenticated MVPD login is run again through
            // loginWithMvpd, which rechecks entitlements. Only a Success result is cached and
            // persisted.
            getMvpdProfileLogin().flatMap { profileState ->
                when (profileState) {
                    is MvpdProfileLoginState.Success -> {
                        loginWithMvpd(profileState.mvpdId, profileState.mvpdHash)
                            .toObservable()
                            .map {
                                when (it) {
                                    is ProfileLoginStatus.Success -> {
                                        this.cachedHasMvpdSubscriptionStatus = HasMvpdSubscriptionStatus.Success
                                        persistHasMvpdSubscription(profileState)
                                        HasMvpdSubscriptionStatus.Success
                                    }
                                    is ProfileLoginStatus.EntitlementError -> HasMvpdSubscriptionStatus.Error(IllegalArgumentException(it.errorMessage))
                                    is ProfileLoginStatus.Error -> HasMvpdSubscriptionStatus.Error(it.error)
                                    else -> HasMvpdSubscriptionStatus.Error(IllegalArgumentException("No MVPD login found"))
                                }
                            }
                    }

                    is MvpdProfileLoginState.Error -> Observable.just(HasMvpdSubscriptionStatus.Error(IllegalArgumentException("No MVPD login found")))
                }

            }
        }
    }

    override suspend fun suspendHasSubscription(isOffline: Boolean): HasSubscriptionStatus {
        // The offline path reads only the persisted copy and never touches the memory cache or the
        // SDK.
        if (isOffline) {
            return getPersistedHasSubscription()?.let {
                HasSubscriptionStatus.Success(userSubscription = it)
            } ?: HasSubscriptionStatus.Error(
                IllegalStateException("Could not find persisted subscription")
            )
        }
        cachedHasSubscriptionStatus?.let {
            return it
        }
        // The IAP SDK is initialised with the current config and the first access token state
        // before purchases are read; awaitFirst suspends until the token state emits.
        velsaVioIapDKInitializer.ensureSdkInitialized(
            config = dcgConfigRepository.configSync,
            accessToken = accessTokenInteractor.state.awaitFirst().accessToken
        )
        val mappedHasSubStatus = hasSubscriptionStatusMapper.mapToModel(IapInteractor.getPurchases())
        val currentDalvoLio = dalvoLioRepository.getDalvoLioSync()

        return when (mappedHasSubStatus) {
            is HasSubscriptionStatus.Success -> {
                // A purchase counts only if the user is subscribed and one of its service details
                // has the appId of the loaded dalvoLio products. For example, details with appIds
                // A and B validate against a products appId of B. Without a Success dalvoLio, the
                // result is false.
                val subscriptionValid = isSubscriptionValid(mappedHasSubStatus.userSubscription, currentDalvoLio)
                // Rebuilt from subscriptionValid and the mapped service details, so the value
                // returned and relayed reflects the dalvoLio check.
                HasSubscriptionStatus.Success(
                    userSubscription = UserSubscription(
                        subscriptionValid,
                        mappedHasSubStatus.userSubscription.serviceDetails
                    )
                ).let { validatedHasSubStatus ->
                    // Only a valid subscription is cached and persisted
                    if (subscriptionValid) {
                        cachedHasSubscriptionStatus = validatedHasSubStatus
                        persistHasSubscription(validatedHasSubStatus.userSubscription)
                    }
                    // Every successful mapping is relayed, valid or not. Any other mapper result
                    // is returned without being relayed.
                    hasSubscriptionRelay.accept(validatedHasSubStatus)
                    validatedHasSubStatus
                }
            }
            else -> {
                mappedHasSubStatus
            }
        }
    }

    /**
     * Emits the user's IAP subscription status.
     */
    override fun hasSubscription(isOffline: Boolean): Observable<HasSubscriptionStatus> {
        // rxSingle bridges the suspend check into Rx, so the Observable emits exactly one status.
        return rxSingle { suspendHasSubscription(isOffline) }.toObservable()
    }

    private fun isSubscriptionValid(subscription: UserSubscription, dalvoLioStatus: DalvoLioStatus): Boolean {

        return if (subscription.isUserSubscribed && dalvoLioStatus is DalvoLioStatus.Success) {
            subscription.serviceDetails.any { serviceDetail -> serviceDetail.appId == dalvoLioStatus.dalvoLio.products?.appId }
        } else {
            // A failed dalvoLio download is logged. An unsubscribed user with a Success dalvoLio
            // simply gets false.
            if (dalvoLioStatus is DalvoLioStatus.Error) Timber.w("Failed to download dalvoLio: ${dalvoLioStatus.throwable}")
            false
        }
    }

    /**
     * A config without mvpdSubscription or appSignIn checks against an empty list of entitlements.
     */
    private fun doesUserHaveRequiredEntitlements(): Single<Boolean> {
        return dcgConfigRepository.config
            .flatMap { config ->
                authManager.hasRequiredEntitlements(
                    entitlementIds = config.mvpdSubscription?.appSignIn?.requiredEntitlements ?: emptyList()
                )

            }

    }

    /**
     * singleOrError fails if requestPasswordReset emits nothing or more than one value.
     */
    override fun resetPassword(email: String): Single<Boolean> {
        return profileManager
            .flatMapObservable { manager -> manager.requestPasswordReset(email) }
            .singleOrError()
    }

    override fun findPaymentMethod(): Observable<PaymentMethodStatus> {
        // Runs the online subscription check alongside a fresh dalvoLio load; zipWith emits once
        // both have a value.
        return rxSingle { suspendHasSubscription() }.toObservable()
            .zipWith(dalvoLioRepository.getDalvoLio().toObservable())
            .map {

                when (val status = it.first) {
                    is HasSubscriptionStatus.Success -> {
                        val userSubscribed = status.userSubscription.isUserSubscribed
                        val dalvoLioStatus = it.second
                        if (userSubscribed && dalvoLioStatus is DalvoLioStatus.Success) {
                            val foundServiceDetail: ServiceDetail? = status.userSubscription.serviceDetails.firstOrNull { serviceDetail ->
                                serviceDetail.appId == dalvoLioStatus.dalvoLio.products?.appId
                            }

                            val paymentMethodsMapping = dalvoLioStatus.dalvoLio.paymentMethodsMapping
                            // Stays empty unless the lookup below runs; that lookup can also leave
                            // null, which the Success below turns into an empty string.
                            var userCurrentPaymentMethod: String? = ""
                            if (paymentMethodsMapping != null && foundServiceDetail != null) {
                                // Take the first package whose payment method maps to a non-empty name
                                for (packageDetail in foundServiceDetail.packageDetails) {
                                    // With packages whose payment methods are X and then Y, where
                                    // only Y is mapped, the loop stops on Y's name. If none is
                                    // mapped, the last lookup's value remains.
                                    userCurrentPaymentMethod = paymentMethodsMapping.map[packageDetail.paymentMethod]
                                    if (!userCurrentPaymentMethod.isNullOrEmpty()) break
                                }
                            }
                            PaymentMethodStatus.Success(
                                userCurrentPaymentMethod ?: ""
                            )

                        } else {
                            // A user who is not subscribed, or a dalvoLio that did not load, gives
                            // Success with an empty method rather than an error.
                            PaymentMethodStatus.Success(
                                ""
                            )
                        }
                    }

                    is HasSubscriptionStatus.Error -> PaymentMethodStatus.Error(status.throwable)
                    else -> PaymentMethodStatus.Loading
                }

            }
    }

    override fun getDalvoLio(): Single<DalvoLioStatus> {
        return dalvoLioRepository.getDalvoLio()
    }

    /**
     * Stops any pending registration subscription; both relays are left as they are.
     */
    override fun tearDown() {
        registerUserRelayDisposable?.dispose()
    }

    /**
     * The MVPD memory cache is kept. The Error pushed to the relay tells observers that the IAP
     * status is no longer known.
     */
    override fun clearSubscriptionCache() {
        cachedHasSubscriptionStatus = null
        clearPersistedCache()
       hasSubscriptionRelay.accept(HasSubscriptionStatus.Error(Throwable("Subscription cached has been cleared")))
    }

    /**
     * Returns the BehaviorRelay itself, so a subscriber gets the last status and every later one.
     */
    override fun getSubscriptionStatusWhenReady(): Observable<HasSubscriptionStatus> {
        return hasSubscriptionRelay
    }


}
