package com.privoza.delta.profile

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.privoza.delta.profile.status.RegcodeValidationStatus

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Profile login, registration and bookmark operations; most return Rx sources that do nothing
 * until subscribed.
 */
interface ProfileAccountInteractor {
    fun loginWithReceipt(purchaseToken: String, subscriptionId: String): Single<ProfileAccount>
    fun loginWithMockReceipt(): Single<ProfileAccount>
    fun getEmailStatus(email: String): Single<Boolean>

    fun register(
            email: String,
            password: String,
            firstName: String,
            lastName: String,
            regCode: String = ""
    ): Single<ProfileAccount>

    fun registerWithFacebook(
            email: String,
            password: String,
            facebookToken: String,
            regCode: String = ""
    ): Single<ProfileAccount>

    /**
     * Unlike the other logins, this returns raw login data rather than a ProfileAccount.
     */
    fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginData>
    fun loginAnonymously(): Single<ProfileAccount>
    /**
     * Ends the current session and immediately replaces it with an anonymous one, so a profile
     * still exists afterwards.
     */
    fun logoutAndLoginAnonymously(): Single<ProfileAccount>
    fun loginUserWithGoogle(email: String, googleToken: String): Single<ProfileAccount>
    fun updateProfile(firstName: String, lastName: String): Single<ProfileAccount>

    /**
     * Create a bookmark.
     *
     * @param newBookmark A [NewBookmark] with the data being sent to the server.
     */
    fun createBookmark(newBookmark: NewBookmark): Single<VideoBookmark>

    /**
     * Request to reset the user's password with an email
     * address for an account.
     */
    fun requestResetPassword(email: String): Completable

    /**
     * Not reactive: applies the given token directly.
     */
    fun upgradeToken(jwtAccessToken: JwtAccessToken)
    /**
     * Null when no session id can be read from the current token.
     */
    fun getSidFromJwt(): String?
    fun loginWithEmail(email: String, password: String): Single<ProfileAccount>
    fun loginAndLinkWithFacebook(email: String, password: String, facebookToken: String): Single<ProfileAccount>
    /**
     * Password is nullable, so linking may be requested without one.
     */
    fun linkGoogleAccount(email: String, googleToken: String, password: String?): Single<ProfileAccount>

    /**
     * Synchronous; clears the stored profile without returning a result.
     */
    fun clearProfile()

    /**
     * If a user logs in with 3rd party account and then logs into app
     * with standard email+password or anonymous way, app will be able to update to later
     * if users logs back using Facebook as it is still linked to the same account.
     *
     * return if facebookToken is linked to that account
     */
    fun checkIfProfileLinkedWithFacebook(email: String, facebookToken: String): Single<Int>

    /**
     * Use this method only if the user has logged in with MVPD SSO.
     *
     * @param accountRegCode The value of AccountRegCode returned from MVPD SSO. This can be used to *update* an already SSO-authenticated account.
     * @param firstScreenDeviceId a firstScreenDeviceId. It is just "deviceId+packageId" if firstScreen info is not known. This may be empty for update.
     */
    fun updateJwtWithAccountRegCode(firstScreenDeviceId: String, accountRegCode: String): Single<ProfileAccount>

    /**
     * User can be either Anonymous or Identity
     */
    fun loginRegCode(regCode: String, isRegistering: Boolean): Single<RegCodeLoginStatus>

    /**
     * Validate the regcode.
     * @param sessionId is optional
     * @see loginRegCode
     */
    fun validateRegcode(regcode: String, sessionId: String): Single<RegcodeValidationStatus>

    /**
     * Stream of account changes; for profile switches only, use wheneverProfileChanges.
     */
    val accountState: Observable<ProfileAccount>
}
