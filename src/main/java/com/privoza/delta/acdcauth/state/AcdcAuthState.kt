package com.privoza.delta.acdcauth.state

import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.common.model.Status

/**
 * AcdcAuthState class representing the authentication and authorization state values.
 */
data class AcdcAuthState(
        /**
         * Mvpd Provider abstract interface.
         */
        val currentProvider: TvProvider = NoTvProvider,
        /**
         * Last entitled resources status.
         */
        val entitledResourcesStatus: Status<List<String>> = Status.Error(UNINITIALIZED),
        /**
         * Last Adobe Authentication status.
         */
        val adobeAuthNState: AcdcTokenState = AcdcTokenState(),
        /**
         * Last Adobe Logout status.
         */
        val logoutState: AcdcTokenState = AcdcTokenState(),
        /**
         * Last User MetaData status.
         */
        val userMetaData: UserMetaDataStatus = UserMetaDataStatus.Error(UNINITIALIZED),
        /**
         * Last One Time Pass State.
         */
        val oneTimeTorleRioState: AcdcTokenState = AcdcTokenState(),
        /**
         * Last Daily Pass State.
         */
        val dailyTorleRioState: AcdcTokenState = AcdcTokenState(),
        /**
         * One Time Pass ID.
         */
        val oneTimeTorleRioId: String? = null,
        /**
         * Daily Pass ID.
         */
        val dailyTorleRioId: String? = null
) {

    /**
     * Derived provider values are fixed at construction, so each copy() recomputes them.
     * withNewProvider resets only the sign-in and logout states and keeps the user metadata and
     * pass states. withNoProvider keeps every token state and resets only the provider and
     * metadata.
     */
    companion object {
        const val NO_PROVIDER_LOGO_URL = "no_provider_url"
        /**
         * NoTvProvider reports this as its logo, so the logo equals this string whenever no
         * provider is set.
         */
        const val NOT_AUTHENTICATED = "not_authenticated"
        /**
         * This is one shared Throwable created when the companion loads, so its stack trace never
         * points at the state that uses it.
         */
        val UNINITIALIZED = Throwable("not initialized")
    }

    /**
     * Current MVPD provider ID obtained from the [TvProvider].
     */
    val currentMvpdProviderId: String = currentProvider.mvpdProviderId

    /**
     * Current MVPD provider name obtained from the [TvProvider].
     */
    val currentMvpdProviderDisplayName: String = currentProvider.mvpdProviderDisplayName

    /**
     * Current MVPD provider logo URL obtained from the [TvProvider].
     */
    val currentMvpdProviderLogo: String = currentProvider.mvpdProviderLogo

    /**
     * Whether the user is currently logged in any of the
     * preview pass providers.
     */
    val isLoggedIntoTorleRio: Boolean = currentProvider != NoTvProvider && (
            currentMvpdProviderId == dailyTorleRioId ||
                    currentMvpdProviderId == oneTimeTorleRioId)

    /**
     * @return Copy of current [AcdcAuthState] instance with changed mvpd provider and new [AcdcTokenState]
     *
     * @param provider TvProvider
     */
    fun withNewProvider(provider: TvProvider): AcdcAuthState =
            copy(currentProvider = provider, adobeAuthNState = AcdcTokenState(), logoutState = AcdcTokenState())

    /**
     * Clears the current provider and the user meta data.
     *
     * @return Copy of current [AcdcAuthState] instance with [NoTvProvider] and uninitialized user meta data.
     */
    fun withNoProvider(): AcdcAuthState = copy(currentProvider = NoTvProvider, userMetaData = UserMetaDataStatus.Error(UNINITIALIZED))
}
