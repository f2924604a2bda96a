/*
 * Names the two Google sign-in flows a sign-up screen can start with.
 */
package com.privoza.delta.auth

enum class GoogleSignInAuthType {
    GOOGLE_SIGN_IN, GOOGLE_ONE_TAP_SIGN_IN
}
