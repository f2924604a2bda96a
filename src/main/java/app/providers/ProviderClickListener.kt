package app.providers

import com.privoza.delta.acdcauth.authentication.network.model.Provider

/**
 * Click callbacks of the provider list rows, implemented by the screen that hosts the list
 * (a parent fragment or the activity).
 */
interface ProviderClickListener {

    /**
     * A provider tile or row was tapped; the provider may be null when the row has none bound.
     */
    fun onProviderSelected(provider: Provider?)

    fun onBackClicked()

    fun onSignInClicked()

    fun onCancelClicked()
}
