/*
 * Holds the email and token pair used for Google sign-in.
 */
package com.privoza.delta.datamanager.repository.profile

data class GoogleSignInData(val email: String, val token: String)
