/*
 * Holds the email and token pair used for Facebook sign-in.
 */
package com.privoza.delta.datamanager.repository.profile

data class FacebookSignInData(val email: String, val token: String)
