/*
 * Adapts the AuthManager interface onto AuthManagerImpl and keeps no state of its own. The
 * synchronous members read AuthManagerImpl right away and return whatever it holds at that moment.
 * The Async members start from getAuthManagerWhenReady(), a Single, and make the forwarded call
 * only after it emits. Plain values go through map. Members that return Rx streams are chained
 * with flatMapObservable, flatMap or flatMapCompletable. ignoreElement turns a mapped result into
 * a Completable.
 */
package com.privoza.delta.authentication

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.preauth.PreAuthHelper
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.util.Option
import com.privoza.delta.common.util.toOption

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Every member delegates to AuthManagerImpl, so any number of bridge instances read and change the
 * same underlying authentication state.
 */
class AuthManagerBridge : AuthManager {

    /**
     * The synchronous getters below do not wait for readiness, unlike their Async counterparts,
     * which first wait on getAuthManagerWhenReady.
     */
    override fun init(
        context: Context,
        acdcRepository: AcdcRepository
    ) = AuthManagerImpl.init(context, acdcRepository)

    override fun getAuthState(): Observable<AcdcAuthState> = AuthManagerImpl.authState

    override fun isAuthenticated(): Boolean = AuthManagerImpl.isAuthenticated()

    /**
     * Waits for getAuthManagerWhenReady to emit, then reads the flag from AuthManagerImpl itself
     * rather than from the emitted value.
     */
    override fun isAuthenticatedAsync(): Single<Boolean> =
        AuthManagerImpl.getAuthManagerWhenReady().map { AuthManagerImpl.isAuthenticated() }

    override fun isUserAuthenticated(): Boolean = AuthManagerImpl.isUserAuthenticated()

    override fun isUserAuthenticatedAsync(): Single<Boolean> =
        AuthManagerImpl.getAuthManagerWhenReady().map { AuthManagerImpl.isUserAuthenticated() }

    override fun checkAuthenticated(
        isManualCheck: Boolean,
        mockMvpdProvider: String?
    ) = AuthManagerImpl.checkAuthenticated(isManualCheck, mockMvpdProvider)

    /**
     * ignoreElement discards whatever map produced, so the Completable reports only completion or
     * an error from the readiness Single or from the check.
     */
    override fun checkAuthenticatedAsync(isManualCheck: Boolean): Completable =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.checkAuthenticated(isManualCheck) }
            .ignoreElement()

    override fun getCurrentToken(): JwtAccessToken? = AuthManagerImpl.getCurrentToken()

    override fun isAuthNTokenExpired(): Boolean = AuthManagerImpl.isAuthNTokenExpired()

    override fun isCurrentTokenExpired(): Boolean = AuthManagerImpl.isCurrentTokenExpired()

    /**
     * toOption wraps the nullable token because an RxJava 2 map may not return null. A null token
     * would otherwise fail the Single with a NullPointerException instead of emitting an empty
     * Option.
     */
    override fun getCurrentTokenAsync(): Single<Option<JwtAccessToken>> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getCurrentToken().toOption() }

    override fun getCurrentProvider(): MvpdProvider? = AuthManagerImpl.getCurrentProvider()

    override fun getCurrentProviderAsync(): Single<Option<MvpdProvider>> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getCurrentProvider().toOption() }

    override fun getCurrentMvpdProviderId(): String = AuthManagerImpl.getCurrentMvpdProviderId()

    override fun getCurrentMvpdProviderIdAsync(): Single<String> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getCurrentMvpdProviderId() }

    override fun getCurrentMvpdProviderDisplayName(): String = AuthManagerImpl.getCurrentMvpdProviderDisplayName()

    override fun getCurrentMvpdProviderDisplayNameAsync(): Single<String> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getCurrentMvpdProviderDisplayName() }

    /**
     * Returns whatever AuthManagerImpl.getTorleRioToken returns, while the Async form below drops
     * that result through ignoreElement.
     */
    override fun getTorleRioToken(isOneTimePass: Boolean) = AuthManagerImpl.getTorleRioToken(isOneTimePass)

    override fun getTorleRioTokenAsync(isOneTimePass: Boolean): Completable =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getTorleRioToken(isOneTimePass) }
            .ignoreElement()

    override fun isLoggedInTorleRio(): Boolean = AuthManagerImpl.isLoggedInTorleRio()

    override fun isLoggedInTorleRioAsync(): Single<Boolean> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.isLoggedInTorleRio() }

    /**
     * The entitlement stream is subscribed to only after readiness, and force is passed through
     * unchanged.
     */
    override fun getEntitlements(force: Boolean): Observable<EntitledResourcesStatus> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapObservable { it.getEntitlements(force) }

    override fun hasRequiredEntitlements(entitlementIds: List<String>): Single<Boolean> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMap { it.hasRequiredEntitlements(entitlementIds) }

    /**
     * Reads the property from AuthManagerImpl at call time, while getPreAuthHelperAsync reads it
     * from the value that readiness emits.
     */
    override fun getPreAuthHelper(): PreAuthHelper = AuthManagerImpl.preAuthHelper

    override fun getPreAuthHelperAsync(): Single<PreAuthHelper> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { it.preAuthHelper }

    override fun fetchWhitelistProviders(): Observable<ProviderCollection> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapObservable { it.fetchWhitelistProviders() }

    override fun getCurrentProviderLogo(): String? = AuthManagerImpl.getCurrentProviderLogo()

    override fun getCurrentProviderLogoAsync(): Single<Option<String>> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getCurrentProviderLogo().toOption() }

    override fun getNoProviderUrl(): String? = AuthManagerImpl.getNoProviderUrl()

    override fun getNoProviderUrlAsync(): Single<Option<String>> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { AuthManagerImpl.getNoProviderUrl().toOption() }

    override fun getMvpdProviderForm(mvpdId: String): Observable<AdobeRegCodeStatus> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapObservable { it.getMvpdProviderForm(mvpdId) }

    override fun logoutOfCurrentProvider() = AuthManagerImpl.logoutOfCurrentProvider()

    /**
     * Unlike the synchronous form, this calls logout on the emitted manager and completes once
     * that call returns.
     */
    override fun logoutOfCurrentProviderAsync(): Completable =
        AuthManagerImpl.getAuthManagerWhenReady()
            .map { it.logoutOfCurrentProvider() }
            .ignoreElement()

    override fun upgradeJwtToken(): Observable<JwtAccessTokenStatus> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapObservable { it.upgradeJwtToken() }

    override fun getSubscriptionStatus(): Observable<HasSubscriptionStatus> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapObservable { it.getSubscriptionStatus() }

    override fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus> =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapObservable { it.addSubscription(subscriptionData) }

    /**
     * The arguments are captured now and forwarded once the manager is ready, and the manager's
     * own Completable is returned, so its completion and errors pass straight through.
     */
    override fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapCompletable {
                it.startConcurrencyMonitoringHeartbeat(
                    lifecycleOwner,
                    mvpdId,
                    appId,
                    upstreamUserId,
                    metadataCallback
                )
            }

    override fun stopConcurrencyMonitoringHeartbeat(): Completable =
        AuthManagerImpl.getAuthManagerWhenReady()
            .flatMapCompletable { it.stopConcurrencyMonitoringHeartbeat() }

    /**
     * Has no Async counterpart, so the metadata is read from AuthManagerImpl immediately.
     */
    override fun getCurrentAdobeUserMetaData(): AdobeUserMetaData = AuthManagerImpl.adobeUserMetaData

    /**
     * These error-acknowledgement hooks forward at once, with no readiness wait.
     */
    override fun onTokenErrorHandled() = AuthManagerImpl.onTokenErrorHandled()

    override fun onLogoutErrorHandled() = AuthManagerImpl.onLogoutErrorHandled()

    override fun onTorleRioErrorHandled(isOneTime: Boolean) =
        AuthManagerImpl.onTorleRioErrorHandled(isOneTime)

    /**
     * Forwarded immediately, without waiting on getAuthManagerWhenReady.
     */
    override fun destroy() = AuthManagerImpl.destroy()
}
