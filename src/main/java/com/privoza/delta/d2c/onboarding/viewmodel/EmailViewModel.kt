/*
 * Base view model giving subclasses one email check: the string must be non-empty and match the
 * platform email address pattern in full.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel

abstract class EmailViewModel : ViewModel() {
    private val emailAddressPattern = PatternsCompat.EMAIL_ADDRESS

    fun isEmailValid(emailAddress: String): Boolean {
        // matches() requires the whole string to fit the pattern, so leading or trailing spaces
        // make it invalid.
        return emailAddress.isNotEmpty() && emailAddressPattern.matcher(emailAddress)
            .matches()
    }
}
