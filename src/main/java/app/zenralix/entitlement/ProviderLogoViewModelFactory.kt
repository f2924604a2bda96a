package app.zenralix.entitlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager

/**
 * Builds a ProviderLogoViewModel for any requested class; the unchecked cast only works when that
 * class is requested.
 */
class ProviderLogoViewModelFactory(
    private val authManager: AuthManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProviderLogoViewModel(authManager) as T
    }
}
