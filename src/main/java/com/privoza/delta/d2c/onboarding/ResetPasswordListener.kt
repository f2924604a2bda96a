/*
 * Callbacks that report a password reset for an email, or its error message.
 */
package com.privoza.delta.d2c.onboarding

interface ResetPasswordListener {
    fun onPasswordReset(email: String)
    fun onPasswordResetError(errorMessage: String)
}
