/*
 * Supplies ViewModelProvider with an MvpdErrorViewModel built around the AuthManager passed in
 * here.
 */
package com.privoza.delta.mvpd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager

/**
 * Builds the MvpdErrorViewModel with the auth manager it needs.
 */
class MvpdErrorViewModelFactory(
    private val authManager: AuthManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted, so callers must request MvpdErrorViewModel; the cast to T
        // is unchecked.
        return MvpdErrorViewModel(authManager) as T
    }
}
