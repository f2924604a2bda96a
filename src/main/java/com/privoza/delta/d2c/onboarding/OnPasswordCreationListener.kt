/*
 * Callbacks for password validity changes, account creation, a forgotten password and a selected
 * web link.
 */
package com.privoza.delta.d2c.onboarding

interface OnPasswordCreationListener {
    fun onValidPasswordEntered(isValid: Boolean)
    fun onAccountCreated()
    fun onForgotPassword()
    fun webLinkSelected(url: String)
}
