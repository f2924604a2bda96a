/*
 * Wraps the Google and One Tap sign-in interactors so a sign-up screen can read each flow's email
 * and token. signOut signs out of both flows unless the profile account is registered.
 */
package com.privoza.delta.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.profile.ProfileAccountInteractor
import javax.inject.Inject

class GoogleSignUpViewModel @Inject constructor(
    private val googleSignInInteractor: GoogleSignInInteractor,
    private val googleOneTapSignInInteractor: GoogleOneTapSignInInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor
) : ViewModel() {

    fun getGoogleUserEmail(): String? = googleSignInInteractor.getGoogleUserEmail()

    fun getGoogleUserToken(): String? = googleSignInInteractor.getGoogleUserToken()

    fun getGoogleOneTapUserEmail(): String? = googleOneTapSignInInteractor.getGoogleUserEmail()

    fun getGoogleOneTapUserToken(): String? = googleOneTapSignInInteractor.getGoogleUserToken()

    fun getLastSignedInAccount(context: Context) {
        googleSignInInteractor.getLastSignedInAccount(context)
    }

    fun signOut() {
        // blockingFirst blocks the calling thread until accountState emits its first value; a
        // registered account keeps both Google sessions, while an unregistered one is signed out
        // of both.
        val account = profileAccountInteractor.accountState
            .blockingFirst()
        if (!account.isRegistered) {
            googleSignInInteractor.signOut()
            googleOneTapSignInInteractor.signOut()
        }
    }
}
