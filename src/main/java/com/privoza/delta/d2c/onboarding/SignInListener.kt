/*
 * Single callback signalling that the user has signed in.
 */
package com.privoza.delta.d2c.onboarding

interface SignInListener {
    fun onUserSignedIn()
}
