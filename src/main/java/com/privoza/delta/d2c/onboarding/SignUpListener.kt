/*
 * Callbacks for a valid email entry or an email that already belongs to a user.
 */
package com.privoza.delta.d2c.onboarding

interface SignUpListener {
    fun onValidEmail(email: String)
    fun onEmailUserExist(email: String)
}
