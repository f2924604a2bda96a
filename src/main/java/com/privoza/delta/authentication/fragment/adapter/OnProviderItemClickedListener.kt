/*
 * Callbacks that provider-list rows use to report taps on a provider, the fallback rows and the
 * dismiss control.
 */
package com.privoza.delta.authentication.fragment.adapter

import com.privoza.delta.acdcauth.authentication.network.model.Provider

interface OnProviderItemClickedListener {

    fun onDontSeeYourProviderItemClicked()

    fun onProviderItemClicked(provider: Provider?)

    fun onOtherProvidersItemClicked()

    fun onDismissClicked()
}
