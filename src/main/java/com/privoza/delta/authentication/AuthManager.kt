/*
 * Declares the authentication contract: setup through init with a Context and an AcdcRepository, a
 * stream of AcdcAuthState, and operations for tokens, the current MVPD provider, entitlements,
 * subscriptions, TorleRio login and a concurrency-monitoring heartbeat. Many queries come in
 * pairs. One form returns a plain or nullable value directly. Its Async twin returns the same
 * result as an RxJava Single or Completable. Where the direct form can return null, the Async form
 * wraps the result in Option, because an RxJava 2 Single cannot emit null.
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

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AuthManager {
    fun init(context: Context, acdcRepository: AcdcRepository)
    fun getAuthState(): Observable<AcdcAuthState>
    /**
     * By default a call counts as a manual check and sets no mock provider. The Async variant has
     * no mock parameter, so a mock provider can only be set through this blocking form.
     */
    fun checkAuthenticated(isManualCheck: Boolean = true, mockMvpdProvider: String? = null)
    fun checkAuthenticatedAsync(isManualCheck: Boolean = true): Completable
    fun isAuthenticated(): Boolean
    fun isAuthenticatedAsync(): Single<Boolean>
    fun isUserAuthenticated(): Boolean
    fun isUserAuthenticatedAsync(): Single<Boolean>
    /**
     * force defaults to false, so callers must pass true explicitly to request it.
     */
    fun getEntitlements(force: Boolean = false): Observable<EntitledResourcesStatus>
    fun onTorleRioErrorHandled(isOneTime: Boolean)
    fun onTokenErrorHandled()
    fun onLogoutErrorHandled()
    /**
     * The default is an empty list, so a call with no arguments passes no entitlement IDs.
     */
    fun hasRequiredEntitlements(entitlementIds: List<String> = listOf()): Single<Boolean>
    fun getTorleRioToken(isOneTimePass: Boolean)
    fun getTorleRioTokenAsync(isOneTimePass: Boolean): Completable
    fun getCurrentMvpdProviderDisplayName(): String
    fun getCurrentMvpdProviderDisplayNameAsync(): Single<String>
    fun getCurrentProviderLogo(): String?
    fun getCurrentProviderLogoAsync(): Single<Option<String>>
    fun getNoProviderUrl(): String?
    fun getNoProviderUrlAsync(): Single<Option<String>>
    fun getCurrentToken(): JwtAccessToken?
    fun getCurrentTokenAsync(): Single<Option<JwtAccessToken>>
    /**
     * There are two separate expiry checks, one for the AuthN token and one for the current token,
     * so callers must pick the one that matches the token they mean.
     */
    fun isAuthNTokenExpired(): Boolean
    fun isCurrentTokenExpired(): Boolean
    fun logoutOfCurrentProvider()
    fun logoutOfCurrentProviderAsync(): Completable
    fun getCurrentAdobeUserMetaData(): AdobeUserMetaData
    fun getSubscriptionStatus(): Observable<HasSubscriptionStatus>
    fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus>
    fun getMvpdProviderForm(mvpdId: String): Observable<AdobeRegCodeStatus>
    fun fetchWhitelistProviders(): Observable<ProviderCollection>
    fun upgradeJwtToken(): Observable<JwtAccessTokenStatus>
    fun isLoggedInTorleRio(): Boolean
    fun isLoggedInTorleRioAsync(): Single<Boolean>
    /**
     * The heartbeat is tied to a LifecycleOwner and a metadata callback.
     * stopConcurrencyMonitoringHeartbeat is its counterpart and also returns a Completable.
     */
    fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable

    fun stopConcurrencyMonitoringHeartbeat(): Completable
    fun getCurrentMvpdProviderId(): String
    fun getCurrentMvpdProviderIdAsync(): Single<String>
    fun getCurrentProviderAsync(): Single<Option<MvpdProvider>>
    fun getCurrentProvider(): MvpdProvider?
    fun getPreAuthHelper(): PreAuthHelper
    fun getPreAuthHelperAsync(): Single<PreAuthHelper>
    /**
     * destroy is the teardown counterpart to init.
     */
    fun destroy()
}
