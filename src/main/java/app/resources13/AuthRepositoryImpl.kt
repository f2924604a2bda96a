/*
 * Implements AuthManager in two styles. Direct members read or change AuthManagerImpl's current
 * state at the moment of the call. Members built on getAuthManagerWhenReady first wait for that
 * Single, then apply a private function object to the ready instance. Those function objects carry
 * any call arguments as constructor fields, so the deferred call runs after readiness, once per
 * subscription. The class keeps no state of its own; everything shared lives on AuthManagerImpl.
 */
package app.resources13

import acdc.AdobeUserMetaData
import app.auth4.EntitlementsResult
import auth.RegCodeStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import entitlements.EntitlementManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import util.ProfileAccountInteractor
import util.toOption

/**
 * AuthManager implementation that delegates straight to AuthManagerImpl
 */
class AuthRepositoryImpl : AuthManager {
    override fun clearState() = AuthManagerImpl.clearAuthError()
    override fun getAuthenticationStatus(force: Boolean): Observable<EntitlementsResult> = AuthManagerImpl.getAuthManagerWhenReady().flatMapObservable(ForcedCheckFunction(force))
    /**
     * toOption turns the possibly null activeProviderDecorator into a non-null
     * ProfileAccountInteractor. This matters because an RxJava 2 map that returned null would fail
     * the Single with a NullPointerException.
     */
    override fun getMvpdRequestStatus(): Single<ProfileAccountInteractor> = AuthManagerImpl.getAuthManagerWhenReady().map(CurrentProviderFunction)
    override fun doAcdcAuth(isManualCheck: Boolean, checkMvpdProvider: String?): Observable<AcdcAuthStatus> = AuthManagerImpl.getAuthManagerWhenReady().flatMapObservable(ManualCheckFunction(isManualCheck, checkMvpdProvider))
    /**
     * Returns the stream straight away, without going through getAuthManagerWhenReady, unlike the
     * Single-based members around it.
     */
    override fun getAuthResult(): Observable<AuthState> = AuthManagerImpl.stateObservable
    override fun getDeviceRegistration(): AdobeUserMetaData = AuthManagerImpl.userMetadata
    override fun logOut() = AuthManagerImpl.disposeAll()
    override fun getAuthToken(): Observable<LogoutState> = AuthManagerImpl.buildLogoutStream()
    override fun getAuthDataStore(): EntitlementManager = AuthManagerImpl.getPreAuthHelper()
    override fun getRequestorId(): String = AuthManagerImpl.sessionId
    override fun getAuthDecorator(): MvpdProvider? = AuthManagerImpl.activeProviderDecorator
    override fun getProviderId(): String? = AuthManagerImpl.profileId
    override fun isPreauthorized(): Boolean = AuthManagerImpl.isLoggedInTorleRio()
    override fun isInitialized(): Boolean = AuthManagerImpl.isReadyForLogin
    override fun getAuthResource(): Flow<AuthData?> = AuthManagerImpl.logoutFlow
    override fun isAuthenticated(): Boolean = AuthManagerImpl.isAuthenticated()
    override fun isSessionValid(): Boolean = AuthManagerImpl.isTokenExpired
    override fun setSignedIn(signedIn: Boolean) = AuthManagerImpl.clearLoadingState(signedIn)
    override fun getLoginResult(): Observable<ProviderCollection> = AuthManagerImpl.getAuthManagerWhenReady().flatMapObservable(WhitelistFunction)
    override fun getLogoutResult(): Single<Boolean> = AuthManagerImpl.getAuthManagerWhenReady().map(AuthenticatedFunction)
    /**
     * Calls subscribeLogout immediately. getTokenRequest makes the same call, but only after
     * readiness and only once its Completable is subscribed.
     */
    override fun refreshSession() = AuthManagerImpl.subscribeLogout()
    override fun getResourceLogin(mvpdId: String): Observable<RegCodeStatus> = AuthManagerImpl.getAuthManagerWhenReady().flatMapObservable(ProviderFormFunction(mvpdId))
    /**
     * Uses flatMap rather than flatMapObservable because EntitlementsFunction returns a Single. No
     * onErrorReturn is applied, so checkEntitlements errors reach the caller as onError.
     */
    override fun getFeaturedProviders(entitlementIds: List<String>): Single<FeaturedPartnerResult> = AuthManagerImpl.getAuthManagerWhenReady().flatMap(EntitlementsFunction(entitlementIds))
    override fun resetAuthState() = AuthManagerImpl.clearLogoutError()
    override fun updateResource(refresh: Boolean, provider: String?) = AuthManagerImpl.refreshProvider(refresh, provider)
    /**
     * LogoutFunction returns Unit, so map emits Unit; ignoreElement discards it and keeps only
     * completion or the error.
     */
    override fun getTokenRequest(): Completable = AuthManagerImpl.getAuthManagerWhenReady().map(LogoutFunction).ignoreElement()
    override fun getAuthenticationTask(): Single<EntitlementManager> = AuthManagerImpl.getAuthManagerWhenReady().map(PreAuthHelperFunction)
    override fun setPreauthRequired(required: Boolean) = AuthManagerImpl.setForceCheck(required)
    override fun getAccessToken(): JwtAccessToken = AuthManagerImpl.accessToken
    /**
     * Returns getProviderLogo's value at once, while getSessionRegistration waits for readiness
     * and wraps the same call through toOption.
     */
    override fun getUserId(): String = AuthManagerImpl.getProviderLogo()
    override fun getSessionRegistration(): Single<ProfileAccountInteractor> = AuthManagerImpl.getAuthManagerWhenReady().map(ProviderLogoFunction)
    override fun getSignOutResult(): Single<Boolean> = AuthManagerImpl.getAuthManagerWhenReady().map(TorleRioFunction)
    override fun getSessionToken(): String? = AuthManagerImpl.authEnvironmentName

    /**
     * Holds the manual-check flag and the optional provider until readiness, then hands both to
     * checkWithMvpd; a null provider is passed on as is.
     */
    private class ManualCheckFunction(private val isManualCheck: Boolean, private val checkMvpdProvider: String?) : (AuthManagerImpl) -> ObservableSource<AcdcAuthStatus> {
        override fun invoke(authManager: AuthManagerImpl): ObservableSource<AcdcAuthStatus> = authManager.checkWithMvpd(isManualCheck, checkMvpdProvider)
    }

    private class ForcedCheckFunction(private val force: Boolean) : (AuthManagerImpl) -> ObservableSource<EntitlementsResult> {
        /**
         * onErrorReturn replaces a failed fetch with one EntitlementsResult.Error item and then
         * completes. getAuthenticationStatus subscribers therefore receive an error value instead
         * of an onError termination.
         */
        override fun invoke(authManager: AuthManagerImpl): ObservableSource<EntitlementsResult> = authManager.fetchEntitlements(force)
                .onErrorReturn(ErrorMapper)

        /**
         * A stateless singleton shared by every subscription; it wraps the original throwable, so
         * the cause stays available to callers.
         */
        private object ErrorMapper : (Throwable) -> EntitlementsResult {
            override fun invoke(error: Throwable): EntitlementsResult = EntitlementsResult.Error(error)
        }

    }

    /**
     * An object rather than a class because getLoginResult passes no arguments to fetchProviders.
     */
    private object WhitelistFunction : (AuthManagerImpl) -> ObservableSource<ProviderCollection> {
        override fun invoke(authManager: AuthManagerImpl): ObservableSource<ProviderCollection> = authManager.fetchProviders()
    }

    /**
     * Reads isAuthenticated only after readiness, whereas the direct isAuthenticated member reads
     * it immediately.
     */
    private object AuthenticatedFunction : (AuthManagerImpl) -> Boolean {
        override fun invoke(authManager: AuthManagerImpl): Boolean {
            return authManager.isAuthenticated()
        }

    }

    /**
     * mvpdId is captured as given and reaches getRegCodeStatus unchanged once the manager is
     * ready.
     */
    private class ProviderFormFunction(private val mvpdId: String) : (AuthManagerImpl) -> ObservableSource<RegCodeStatus> {
        override fun invoke(authManager: AuthManagerImpl): ObservableSource<RegCodeStatus> = authManager.getRegCodeStatus(mvpdId)
    }

    private class EntitlementsFunction(private val entitlementIds: List<String>) : (AuthManagerImpl) -> Single<FeaturedPartnerResult> {
        override fun invoke(authManager: AuthManagerImpl): Single<FeaturedPartnerResult> = authManager.checkEntitlements(entitlementIds)
    }

    private object PreAuthHelperFunction : (AuthManagerImpl) -> EntitlementManager {
        override fun invoke(authManager: AuthManagerImpl): EntitlementManager = authManager.getPreAuthHelper()
    }

    /**
     * Used by getMvpdRequestStatus; reading activeProviderDecorator inside the function delays the
     * read until the ready manager is emitted.
     */
    private object CurrentProviderFunction : (AuthManagerImpl) -> ProfileAccountInteractor {
        override fun invoke(authManager: AuthManagerImpl): ProfileAccountInteractor = authManager.activeProviderDecorator.toOption()
    }

    private object ProviderLogoFunction : (AuthManagerImpl) -> ProfileAccountInteractor {
        override fun invoke(authManager: AuthManagerImpl): ProfileAccountInteractor = authManager.getProviderLogo().toOption()
    }

    /**
     * Waiting counterpart of isPreauthorized, which reads isLoggedInTorleRio at once.
     */
    private object TorleRioFunction : (AuthManagerImpl) -> Boolean {
        override fun invoke(authManager: AuthManagerImpl): Boolean {
            return authManager.isLoggedInTorleRio()
        }

    }

    /**
     * The side effect happens inside map, so it runs again on each new subscription to
     * getTokenRequest's Completable.
     */
    private object LogoutFunction : (AuthManagerImpl) -> Unit {
        override fun invoke(authManager: AuthManagerImpl) {
            authManager.subscribeLogout()
        }
    }
}
