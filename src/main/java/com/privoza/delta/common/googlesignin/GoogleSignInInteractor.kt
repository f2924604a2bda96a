/*
 * Google sign-in contract: launch getGoogleSignInIntent, load an account from its result Intent or
 * the last sign-in, then read token and email.
 */
package com.privoza.delta.common.googlesignin

import android.content.Context
import android.content.Intent

interface GoogleSignInInteractor {

    fun getLastSignedInAccount(context: Context)

    fun setSignedInAccountFromIntent(intent: Intent?)

    fun getGoogleSignInIntent(): Intent

    fun getGoogleUserToken(): String?

    fun getGoogleUserEmail(): String?

    fun signOut()
}
