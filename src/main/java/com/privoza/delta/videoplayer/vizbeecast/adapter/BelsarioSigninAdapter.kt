/*
 * Builds one sign-in JSON snapshot from the profile account, current MVPD provider, pre-auth
 * entitlements, authentication flag, JWT access token and Adobe user metadata. getSigninInfo
 * combines five reactive sources, so the JSON is built only after every source has emitted at
 * least once. take(1) then hands only the first result to the callback. If a dependency or its
 * stream is null, the call logs and returns without ever calling the callback, and stream errors
 * are only logged.
 */
package com.privoza.delta.videoplayer.vizbeecast.adapter

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.preauth.PreAuthHelper
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.util.Option
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Observable
import io.reactivex.functions.Function5
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Receives the finished sign-in JSON.
 */
typealias JsonCallback = (JSONObject) -> Unit

class BelsarioSigninAdapter(
    val profileAccountInteractor: ProfileAccountInteractor?,
    val authManager: AuthManager?,
    val accessTokenInteractor: AccessTokenInteractor?
) {

    fun getSigninInfo(callback: JsonCallback) {

        // Past this check, smart casts let the three properties be used without safe calls.
        if (profileAccountInteractor?.accountState == null
            || authManager == null
            || accessTokenInteractor?.state == null
        ) {
            Timber.w("authManager = $authManager profileAccountInteractor?.accountState = ${profileAccountInteractor?.accountState} accessTokenInteractor?.state = ${accessTokenInteractor?.state}")
            return
        }

        // combineLatest re-runs the combiner whenever any source emits, once all five have a
        // value, but only the first result is used below.
        val observables =
            Observable.combineLatest(
                profileAccountInteractor.accountState,
                authManager.getCurrentProviderAsync().toObservable(),
                authManager.getPreAuthHelperAsync().toObservable(),
                authManager.isAuthenticatedAsync().toObservable(),
                accessTokenInteractor.state,
                Function5<ProfileAccount, Option<MvpdProvider>, PreAuthHelper, Boolean, JwtAccessToken, JSONObject> { profileAccount,
                                                                                                                      currentProvider,
                                                                                                                      preAuthHelper,
                                                                                                                      isAuthenticated,
                                                                                                                      accessToken ->
                    val signInJson = JSONObject()
                    // profileEmail is filled from displayName, and both profileId and userId carry
                    // profileId.
                    signInJson.put("accountType", profileAccount.accountType)
                    signInJson.put("profileEmail", profileAccount.displayName)
                    signInJson.put("profileId", profileAccount.profileId)
                    signInJson.put("userId", profileAccount.profileId)
                    signInJson.put("accessToken", accessToken.accessToken)
                    signInJson.put("tokenExpiry", accessToken.accessTokenExpiration)
                    // The authN expiry is stored under authN.expires, separate from the token's
                    // own tokenExpiry.
                    val authNExpiration = accessToken.authnExpiration

                    // Both userLoginType and mvpdSubscribed derive from the same isAuthenticated
                    // flag.
                    signInJson.put("userLoginType", if (isAuthenticated) "mvpd" else "d2c")
                    val authNJson = JSONObject()
                    val providerJson = JSONObject()
                    // Option.None maps to null, so every provider field below falls back to its ""
                    // default.
                    val selectedMvpdProvider = currentProvider.takeIf { it != Option.None }?.get()
                    providerJson.put("hash", selectedMvpdProvider?.mvpdHash ?: "")
                    providerJson.put(
                        "isfeatured",
                        selectedMvpdProvider?.isFeatured ?: ""
                    )
                    // logo takes the first non-"main" logo and mainlogo the first "main" one. For
                    // example, logos [main:A, small:B] give logo B and mainlogo A, and a missing
                    // type gives "".
                    providerJson.put(
                        "logo",
                        selectedMvpdProvider?.logoUrls?.filter { logoUrl ->
                            logoUrl.logoType != "main"
                        }?.getOrNull(0)?.url ?: ""
                    )
                    providerJson.put(
                        "mainlogo",
                        selectedMvpdProvider?.logoUrls
                            ?.filter { logoUrl -> logoUrl.logoType == "main" }
                            ?.getOrNull(0)?.url
                            ?: ""
                    )
                    providerJson.put("id", selectedMvpdProvider?.adobePassId ?: "")
                    providerJson.put("name", selectedMvpdProvider?.name ?: "")

                    authNJson.put("provider", providerJson)
                    authNJson.put("expires", authNExpiration)
                    signInJson.put("authN", authNJson)

                    val userAuthorizedEntitlements = preAuthHelper.getUserAuthorizedEntitlements()

                    // When there are no entitlements, the authZ key is left out entirely rather
                    // than sent as an empty array.
                    if (userAuthorizedEntitlements != null) {
                        signInJson.put("authZ", JSONArray(userAuthorizedEntitlements))
                    }

                    // This is read synchronously inside the combiner and is not a combined stream,
                    // so its changes never trigger a new emission.
                    val adobeUserMetaData = authManager.getCurrentAdobeUserMetaData()
                    val userMetaDataJson = JSONObject()
                    userMetaDataJson.put("hbastatus", adobeUserMetaData.hbaStatus)
                    userMetaDataJson.put("userid", adobeUserMetaData.userId)
                    userMetaDataJson.put("mvpdid", adobeUserMetaData.mvpdId)
                    userMetaDataJson.put("upstreamuserid", adobeUserMetaData.upstreamUserId)
                    signInJson.put("userMetadata", userMetaDataJson)

                    signInJson.put("mvpdSubscribed", isAuthenticated)
                    signInJson
                })
        // take(1) disposes the upstream subscriptions after the first JSON. The returned
        // Disposable is not kept, so a pending call cannot be cancelled.
        observables.take(1)
            .subscribe(
                { signInInfo -> callback(signInInfo) },
                { error -> Timber.e(error, "Exception occurred while creating belsario sign in info") })
    }
}
