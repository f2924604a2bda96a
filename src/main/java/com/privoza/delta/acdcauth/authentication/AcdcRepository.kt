package com.privoza.delta.acdcauth.authentication

import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.common.jwt.JwtAccessToken

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Each fetch returns an Observable of a status type, so callers see success and failure as emitted
 * values.
 */
interface AcdcRepository {

    val token: JwtAccessToken

    fun retrieveDailyPassId(): String?

    fun retrieveOneTimePassId(): String?

    fun retrieveAcdcAuthAccessToken(mockMvpdProvider: String? = null): Observable<JwtAccessTokenStatus>

    /**
     * The default of false keeps plain calls unforced, so only an explicit true passes force as
     * true.
     */
    fun retrieveAdobeEntitlements(force: Boolean = false): Observable<EntitledResourcesStatus>

    fun retrieveAdobeUserMetaData(): Observable<UserMetaDataStatus>

    fun getUserSubscriptions(): Observable<HasSubscriptionStatus>

    fun retrieveAdobeRegCode(mvpdId: String): Observable<AdobeRegCodeStatus>

    fun fetchMvpds(): Observable<ProviderCollection>

    fun logoutOfMvpd(): Observable<LogoutStatus>

    /**
     * Starts the concurrency monitoring heartbeat for the given mvpdId.
     *
     * @param lifecycleOwner The lifecycle the heartbeat is tied to.
     * @param mvpdId The current user selected mvpdId
     * @param appId The app ID of the requestor.
     * @param upstreamUserId The app user ID of the requestor.
     * @param metadataCallback Provides info for correlating sign-in sessions to this concurrency heartbeat request.
     */
    fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback,
    ): Completable

    /**
     * Takes no mvpdId, so it applies to whatever heartbeat was started before.
     */
    fun stopConcurrencyMonitoringHeartbeat(): Completable

    val mvpdSignInSuccessUrl: String

    val ctSignInSuccessUri: String

    /**
     * Only inspects the given token and does not touch the stored one.
     */
    fun isTorleRio(jwtAccessToken: JwtAccessToken): Boolean

    fun retrieveTorleRioAccessToken(isOneTimePass: Boolean): Observable<JwtAccessTokenStatus>

    fun upgradeJWT(): Observable<JwtAccessTokenStatus>

    fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus>
}
