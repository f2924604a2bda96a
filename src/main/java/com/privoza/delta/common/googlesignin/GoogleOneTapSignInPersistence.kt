/*
 * Reads and saves the One Tap sign-in state as Enabled or Disabled.
 */
package com.privoza.delta.common.googlesignin

interface GoogleOneTapSignInPersistence {

    fun getGoogleOneTapSignInState(): GoogleOneTapSignInState

    fun saveGoogleOneTapSignInState(state: GoogleOneTapSignInState)
}
