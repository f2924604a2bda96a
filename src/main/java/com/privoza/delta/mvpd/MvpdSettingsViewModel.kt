/*
 * Gives a settings screen the current provider's logo as a fixed-height WebP URL, returned
 * directly rather than through LiveData, and a way to sign out of that provider.
 */
package com.privoza.delta.mvpd

import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class MvpdSettingsViewModel(private val authManager: AuthManager) : ViewModel() {

    fun loadMvpdLogo(imageHeight: Int): String {
        // A null or empty logo becomes an empty string.
        return createImageUrlOrEmpty(authManager.getCurrentProviderLogo().orEmpty(), imageHeight)
    }

    private fun createImageUrlOrEmpty(providerUrl: String, imageHeight: Int): String {
        return if (providerUrl.isEmpty()) {
            ""
        } else {
            ImageUrl
                .fixedHeight(providerUrl, imageHeight)
                .asWebP()
                .url
        }
    }

    fun signOutOfMvpd() {
        authManager.logoutOfCurrentProvider()
    }
}
