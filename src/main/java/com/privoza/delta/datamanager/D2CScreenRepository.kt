/*
 * Declares the data operations behind the D2C screens: profile login, registration and editing,
 * MVPD login, subscription and payment-method status, help links and dalvoLio loading.
 * Subscription checks default to online; passing isOffline true limits them to stored results.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.acdcauth.authentication.HasMvpdSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.profile.login.ProfileStatus

import io.reactivex.Observable
import io.reactivex.Single

interface D2CScreenRepository {
    fun getHelpLink(): Single<HelpLinkState>
    fun getDalvoLio(): Single<DalvoLioStatus>
    fun checkProfileExists(email: String): Single<ProfileStatus>
    /**
     * The names default to empty strings. Results arrive on the returned Observable rather than as
     * the call's direct result.
     */
    fun registerUser(email: String, password: String, firstName: String = "", lastName: String = "", newsLetter: Boolean, migrateFavBookmarkToProfile: String?): Observable<RegisterProfileStatus>
    fun findPaymentMethod(): Observable<PaymentMethodStatus>
    /**
     * Emits the status updates pushed by subscription checks and cache clears, rather than running
     * a check itself.
     */
    fun getSubscriptionStatusWhenReady(): Observable<HasSubscriptionStatus>
    /**
     * Suspending form of hasSubscription, using the same isOffline default.
     */
    suspend fun suspendHasSubscription(isOffline: Boolean = false): HasSubscriptionStatus?
    fun hasSubscription(isOffline: Boolean = false): Observable<HasSubscriptionStatus>
    fun hasSubscriptionWithMvpd(isOffline: Boolean = false): Observable<HasMvpdSubscriptionStatus>
    fun clearSubscriptionCache()
    fun loginUser(email: String, password: String): Observable<ProfileLoginStatus>
    fun updateProfileUserName(firstName: String, lastName: String): Single<Boolean>
    fun getMvpdProfileLogin(): Observable<MvpdProfileLoginState>
    fun tearDown()
    fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus>
    fun postLoginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus>
    fun resetPassword(email: String): Single<Boolean>
    fun getProfileLogin(): Single<ProfileNameState>
}
