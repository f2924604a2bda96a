/*
 * Two sign-in states, each carrying the string key stored in preferences.
 */
package com.privoza.delta.common.googlesignin

sealed class GoogleOneTapSignInState(val key: String) {

    object Enabled : GoogleOneTapSignInState("Enabled")

    object Disabled : GoogleOneTapSignInState("Disabled")
}
