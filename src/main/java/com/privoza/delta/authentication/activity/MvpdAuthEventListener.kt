/*
 * Callback contract for MVPD sign-in outcomes: canceled, authenticated, or an error message.
 */
package com.privoza.delta.authentication.activity

interface MvpdAuthEventListener {
    fun onCanceled()
    fun onAuthenticated()
    fun onError(errorMessage: String)
}
