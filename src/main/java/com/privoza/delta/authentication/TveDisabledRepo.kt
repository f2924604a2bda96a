/*
 * Wraps another AcdcRepository and answers the TV sign-in calls with ready-made errors, while
 * every other call goes straight to the wrapped repository. Each error override emits one Error
 * status wrapping an IllegalStateException and then completes, without calling the wrapped
 * repository. Subscriptions, the MVPD list, entitlements, pass ids, the token, the concurrency
 * heartbeat and the JWT upgrade are all delegated unchanged.
 */
package com.privoza.delta.authentication

import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.authentication.LogoutStatus
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.common.jwt.JwtAccessToken

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * repo serves every delegated member; the four error-returning overrides never read it.
 */
internal class TveDisabledRepo(val repo: AcdcRepository) : AcdcRepository {
    /**
     * isOneTimePass is ignored; subscribers get the single Error and then completion.
     */
    override fun retrieveTorleRioAccessToken(isOneTimePass: Boolean): Observable<JwtAccessTokenStatus> =
        Observable.just(JwtAccessTokenStatus.Error(IllegalStateException("TVE disabled")))

    override fun retrieveAdobeUserMetaData(): Observable<UserMetaDataStatus> =
        Observable.just(UserMetaDataStatus.Error(IllegalStateException("TVE disabled")))

    override fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus> =
        repo.addSubscription(subscriptionData)

    override fun fetchMvpds(): Observable<ProviderCollection> =
        repo.fetchMvpds()

    override val ctSignInSuccessUri: String
        get() = repo.ctSignInSuccessUri

    override val mvpdSignInSuccessUrl: String
        get() = repo.mvpdSignInSuccessUrl

    override fun isTorleRio(jwtAccessToken: JwtAccessToken): Boolean =
        repo.isTorleRio(jwtAccessToken)

    override fun retrieveAdobeEntitlements(force: Boolean): Observable<EntitledResourcesStatus> =
        repo.retrieveAdobeEntitlements(force)

    /**
     * mvpdId is ignored; the status is built with the same fixed arguments on every call.
     */
    override fun retrieveAdobeRegCode(mvpdId: String): Observable<AdobeRegCodeStatus> =
        Observable.just(AdobeRegCodeStatus.Error(IllegalStateException("TVE disabled"), 0))

    override fun logoutOfMvpd(): Observable<LogoutStatus> =
        Observable.just(LogoutStatus.Error(IllegalStateException("TVE disabled")))

    override fun retrieveDailyPassId(): String? =
        repo.retrieveDailyPassId()

    override fun retrieveOneTimePassId(): String? =
        repo.retrieveOneTimePassId()

    /**
     * Requests no new token: repo.token is read once, when this method runs, because
     * Observable.just takes an already computed value; mockMvpdProvider is ignored.
     */
    override fun retrieveAcdcAuthAccessToken(mockMvpdProvider: String?): Observable<JwtAccessTokenStatus> =
        Observable.just(JwtAccessTokenStatus.Success(repo.token))

    override val token: JwtAccessToken
        get() = repo.token

    override fun getUserSubscriptions(): Observable<HasSubscriptionStatus> =
        repo.getUserSubscriptions()

    /**
     * Named arguments hand each parameter through unchanged, so the wrapped repository owns the
     * heartbeat's lifecycle binding.
     */
    override fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable = repo.startConcurrencyMonitoringHeartbeat(
        lifecycleOwner = lifecycleOwner,
        mvpdId = mvpdId,
        appId = appId,
        upstreamUserId = upstreamUserId,
        metadataCallback = metadataCallback
    )

    override fun stopConcurrencyMonitoringHeartbeat(): Completable =
        repo.stopConcurrencyMonitoringHeartbeat()

    override fun upgradeJWT(): Observable<JwtAccessTokenStatus> =
        repo.upgradeJWT()
}
