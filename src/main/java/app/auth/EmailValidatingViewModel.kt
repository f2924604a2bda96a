package app.auth

import androidx.lifecycle.ViewModel

abstract class EmailValidatingViewModel : ViewModel() {

    fun isValidEmail(emailAddress: String): Boolean {
        // An empty address is rejected before the pattern is tried.
        return emailAddress.isNotEmpty() && EMAIL_PATTERN.matcher(emailAddress).matches()
    }
}
