/*
 * One Tap sign-in contract: beginSignIn may emit an IntentSender, the result Intent is stored,
 * then nullable token and email are read or cleared.
 */
package com.privoza.delta.common.googlesignin

import android.content.Intent
import android.content.IntentSender

import io.reactivex.Maybe

interface GoogleOneTapSignInInteractor {

    fun beginSignIn(): Maybe<IntentSender>

    fun setSignInCredentialFromIntent(intent: Intent?)

    fun getGoogleUserToken(): String?

    fun getGoogleUserEmail(): String?

    fun signOut()
}
