/*
 * Gathers profile, provider, entitlement, authentication and token state into one JSON object
 * describing the signed-in user for a casting receiver. fetchSignInInfo combines five reactive
 * sources and builds the object once every source has emitted. It then delivers only that first
 * result to the callback. If any dependency is missing, it logs a warning and the callback is not
 * invoked.
 */
package belsario.cast

import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileAccountInteractor
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import logging.AppLogger
import io.reactivex.Observable
import app.util6.MvpdRequestStatus
import entitlements.EntitlementManager
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.functions.Function5
import app.resources13.AuthManager
import com.privoza.delta.common.jwt.AccessTokenInteractor

/**
 * All dependencies are nullable. fetchSignInInfo checks them itself rather than failing at
 * construction.
 */
class SignInInfoProvider(
        private val profileAccountInteractor: ProfileAccountInteractor?,
        val authManager: AuthManager?,
        private val accessTokenInteractor: AccessTokenInteractor?
) {

    /**
     * combineLatest waits for one value from each of the five sources, and take(1) then ends the
     * subscription. So the callback runs at most once. Any error, including a cast failure inside
     * the combiner, is only logged and the callback is skipped.
     */
    fun fetchSignInInfo(callback: (JSONObject) -> Unit) {
        if (profileAccountInteractor?.getAccountStateWrapper() != null && authManager != null && accessTokenInteractor?.state != null) {
            Observable.combineLatest(
                    profileAccountInteractor.getAccountStateWrapper(),
                    authManager.getCurrentProviderAsync().toObservable(),
                    authManager.getPreAuthHelperAsync().toObservable(),
                    authManager.isAuthenticatedAsync().toObservable(),
                    accessTokenInteractor.state,
                    Function5<ProfileAccount, MvpdRequestStatus, EntitlementManager, Boolean, JwtAccessToken, JSONObject>
                    { profileAccount: ProfileAccount, mvpdResponse: MvpdRequestStatus, entitlementManager: EntitlementManager, isMvpdSubscribed: Boolean, jwtAccessToken: JwtAccessToken ->

                        val jsonObject = JSONObject()
                        jsonObject.put("accountType", profileAccount.accountType)
                        jsonObject.put("profileEmail", profileAccount.email)
                        jsonObject.put("profileId", profileAccount.profileId)
                        // The same profileId value is written under both "profileId" and "userId".
                        jsonObject.put("userId", profileAccount.profileId)
                        jsonObject.put("accessToken", jwtAccessToken.accessToken)
                        jsonObject.put("tokenExpiry", jwtAccessToken.accessTokenExpiration)
                        val authenticationExpiration = jwtAccessToken.authnExpiration

                        // The flag comes from isAuthenticatedAsync. True gives "mvpd" and false
                        // gives "d2c".
                        jsonObject.put("userLoginType", if (isMvpdSubscribed) "mvpd" else "d2c")

                        val authNObject = JSONObject()
                        val providerObject = JSONObject()

                        // With an Unset status there is no provider, so every provider field below
                        // falls back to an empty string. This includes isfeatured, which is
                        // otherwise a boolean.
                        val provider = if (mvpdResponse != MvpdRequestStatus.Unset) mvpdResponse.value as MvpdProvider? else null

                        providerObject.put("hash", provider?.getMvpdHash() ?: "")
                        providerObject.put("isfeatured", provider?.isFeatured ?: "")
                        // "logo" takes the first non-main logo and "mainlogo" the first main one.
                        // For logos [main:a, small:b], logo is b and mainlogo is a.
                        val featuredLogo = provider?.logoUrls?.filter { logo -> logo.logoType != "main" }?.getOrNull(0)?.url
                                ?: ""
                        providerObject.put("logo", featuredLogo)
                        val mainLogo = provider?.logoUrls?.filter { logo -> logo.logoType == "main" }?.getOrNull(0)?.url
                                ?: ""
                        providerObject.put("mainlogo", mainLogo)
                        providerObject.put("id", provider?.adobePassId ?: "")
                        providerObject.put("name", provider?.mvpdProviderDisplayName ?: "")
                        authNObject.put("provider", providerObject)
                        authNObject.put("expires", authenticationExpiration.toLong())
                        jsonObject.put("authN", authNObject)

                        // authZ is omitted entirely when the channel list is null, rather than
                        // written as an empty array.
                        entitlementManager.allChannels?.let { userAuthorizedEntitlements ->
                            jsonObject.put("authZ", JSONArray(userAuthorizedEntitlements))
                        }

                        // Device registration is read directly when the sources combine, not as
                        // one of the combined streams.
                        val userProfile = authManager.deviceRegistration
                        val userProfileObject = JSONObject()
                        userProfileObject.put("hbastatus", userProfile.hbaStatus)
                        userProfileObject.put("userid", userProfile.userId)
                        userProfileObject.put("mvpdid", userProfile.mvpdId)
                        userProfileObject.put("upstreamuserid", userProfile.upstreamUserId)
                        jsonObject.put("userMetadata", userProfileObject)
                        jsonObject.put("mvpdSubscribed", isMvpdSubscribed)
                        return@Function5 jsonObject
                    }).take(1).subscribe(
                    { callback(it) },
                    { error: Throwable -> AppLogger.logError(error, "Exception occurred while creating belsario sign in info") })
        } else {
            AppLogger.logWarning("authManager = $authManager profileAccountInteractor?.accountState = ${profileAccountInteractor?.getAccountStateWrapper()}" +
                    " accessTokenInteractor?.state = ${accessTokenInteractor?.state}")
        }

    }
}
