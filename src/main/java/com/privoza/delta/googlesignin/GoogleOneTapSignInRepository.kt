/*
 * Decides whether to offer the Google One Tap prompt and keeps the credential that comes back from
 * it. beginSignIn gives an IntentSender only when the saved One Tap state is Enabled and the
 * current account is not registered; otherwise it completes empty. The caller launches that sender
 * and passes the result Intent to setSignInCredentialFromIntent, which stores the credential for
 * the email and token getters. If the user cancels the dialog, One Tap is saved as Disabled, so
 * later beginSignIn calls complete empty. signOut clears the stored credential once the client's
 * sign-out finishes.
 */
package com.privoza.delta.googlesignin

import android.content.Intent
import android.content.IntentSender
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistence
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInState
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.profile.ProfileAccountInteractor
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import io.reactivex.Maybe
import javax.inject.Inject
import timber.log.Timber

@ActivityScope
class GoogleOneTapSignInRepository @Inject constructor(
    private val oneTapClient: SignInClient,
    private val signInRequest: BeginSignInRequest,
    private val googleOneTapSignInPersistence: GoogleOneTapSignInPersistence,
    private val profileAccountInteractor: ProfileAccountInteractor
) : GoogleOneTapSignInInteractor {

    companion object {
        const val GOOGLE_RC_ONE_TAP_SIGN_IN = 9002
        const val TAG = "GoogleOneTapSignInRepository"
    }

    /**
     * Stays null until a result Intent yields a credential and goes back to null after sign-out;
     * the getters return null in the meantime.
     */
    private var signInCredential: SignInCredential? = null

    override fun beginSignIn(): Maybe<IntentSender> {
        // The saved state is read when beginSignIn is called, not when the returned Maybe is
        // subscribed.
        return if (googleOneTapSignInPersistence.getGoogleOneTapSignInState() == GoogleOneTapSignInState.Enabled) {
            // Maybe.create is lazy, so the client's beginSignIn runs only if flatMapMaybe below
            // picks this branch and someone subscribes.
            val createIntent: Maybe<IntentSender> = Maybe.create { emitter ->
                oneTapClient.beginSignIn(signInRequest)
                    .addOnSuccessListener { result ->
                        try {
                            emitter.onSuccess(result.pendingIntent.intentSender)
                        } catch (e: IntentSender.SendIntentException) {
                            Timber.e("Couldn't start One Tap UI: ${e.localizedMessage}")
                        }
                    }
                    .addOnFailureListener { e ->
                        Timber.d(e.localizedMessage)
                        // A failed request reaches the subscriber as a Maybe error rather than an
                        // empty completion.
                        emitter.onError(e)
                    }
            }

            // we only care about showing Google One Tap modal to users not logged in
            // if user is logged in, don't show the One Tap modal
            return profileAccountInteractor.accountState
                .firstOrError()
                .flatMapMaybe { account ->
                    if (account.isRegistered) {
                        // A registered account makes the result complete empty, so no One Tap UI
                        // is launched.
                        Maybe.empty()
                    } else {
                        createIntent
                    }
                }
        } else {
            Maybe.empty()
        }
    }

    override fun setSignInCredentialFromIntent(intent: Intent?) {
        try {
            // Success replaces any earlier credential, while an ApiException leaves the earlier
            // one in place.
            signInCredential = oneTapClient.getSignInCredentialFromIntent(intent)
        } catch (e: ApiException) {
            when (e.statusCode) {
                CommonStatusCodes.CANCELED -> {
                    Timber.d("One-tap dialog was closed.")
                    // Saving Disabled makes every later beginSignIn return Maybe.empty() until the
                    // saved state changes again.
                    googleOneTapSignInPersistence.saveGoogleOneTapSignInState(GoogleOneTapSignInState.Disabled)
                }
                // A network error leaves the state unchanged, so One Tap can be offered again.
                CommonStatusCodes.NETWORK_ERROR -> {
                    Timber.d("One-tap encountered a network error.")
                }
                else -> {
                    Timber.d("Couldn't get credential from result. (${e.localizedMessage})")
                }
            }
        }
    }

    override fun signOut() {
        // addOnCompleteListener runs whether sign-out succeeds or fails, but until then the
        // getters still return the old credential.
        oneTapClient.signOut().addOnCompleteListener { signInCredential = null }
    }

    override fun getGoogleUserEmail() = signInCredential?.id

    override fun getGoogleUserToken() = signInCredential?.googleIdToken
}
