/*
 * Caches the GoogleSignInAccount from the GoogleSignIn API. The account comes either from the last
 * account signed in on the device or from the result Intent of the activity started with
 * getGoogleSignInIntent. The email and ID token getters read this cache and return null when it is
 * empty. signOut empties the cache after the client's sign-out task completes.
 */
package com.privoza.delta.googlesignin

import android.content.Context
import android.content.Intent
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.ActivityScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import timber.log.Timber

@ActivityScope
class GoogleSignInRepository @Inject constructor(
    private val mGoogleSignInClient: GoogleSignInClient
) : GoogleSignInInteractor {

    companion object {
        const val GOOGLE_RC_SIGN_IN = 9001
    }

    private var googleSignInAccount: GoogleSignInAccount? = null

    /**
     * Always replaces the cache, with null when no account has signed in before.
     */
    override fun getLastSignedInAccount(context: Context) {
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)
        if (account != null) {
            googleSignInAccount = account
        } else {
            googleSignInAccount = null
            Timber.d("Existing Google Account is null")
        }
    }

    override fun setSignedInAccountFromIntent(intent: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        try {
            // getResult throws ApiException when sign-in failed, and the cached account is then
            // kept.
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                googleSignInAccount = account
            } else {
                // A null result also leaves the earlier account cached.
                Timber.d("Google Account is null")
            }
        } catch (e: ApiException) {
            Timber.w("signInResult:failed code=${e.statusCode}")
        }
    }

    override fun getGoogleSignInIntent(): Intent = mGoogleSignInClient.signInIntent

    override fun signOut() {
        mGoogleSignInClient.signOut().addOnCompleteListener { googleSignInAccount = null }
    }

    override fun getGoogleUserEmail() = googleSignInAccount?.email

    /**
     * This is non-null only because the client options in GoogleSignInModule call requestIdToken.
     */
    override fun getGoogleUserToken() = googleSignInAccount?.idToken
}
