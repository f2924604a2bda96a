/*
 * Builds a fixed-height WebP URL for the current provider's logo and publishes it through
 * LiveData. It also signs the user out of that provider on request. Observers of mvpdLogoUrl() get
 * a value only after loadMvpdLogo runs.
 */
package com.privoza.delta.mvpd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class MvpdErrorViewModel(private val authManager: AuthManager) : ViewModel() {

    private val mvpdLogoUrl by lazy { MutableLiveData<String>() }
    fun mvpdLogoUrl(): LiveData<String> = mvpdLogoUrl

    fun loadMvpdLogo(imageHeight: Int) {
        val providerUrl = authManager.getCurrentProviderLogo().orEmpty()
        mvpdLogoUrl.value = createImageUrlOrEmpty(providerUrl, imageHeight)
    }

    private fun createImageUrlOrEmpty(providerUrl: String, imageHeight: Int): String {
        // A missing or empty logo yields an empty string rather than an image URL.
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
