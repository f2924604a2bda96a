/*
 * Builds a ProviderLogoUrlViewModel for any requested class; the unchecked cast only works when
 * that class is requested.
 */
package app.zenralix.entitlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources13.AuthManager

class ProviderLogoUrlViewModelFactory(
    private val authManager: AuthManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProviderLogoUrlViewModel(authManager) as T
    }
}
