/*
 * Gives subclassed view models one email check: non-empty and matching Android's email address
 * pattern.
 */
package app.auth

import android.util.Patterns
import androidx.lifecycle.ViewModel

abstract class EmailValidatingViewModel : ViewModel() {

    fun isValidEmail(emailAddress: String): Boolean {
        return emailAddress.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
    }
}
