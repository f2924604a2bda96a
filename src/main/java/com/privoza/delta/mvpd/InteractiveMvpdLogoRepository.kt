package com.privoza.delta.mvpd

/**
 * Provides data for displaying interactive [ImageView] for Mvpd.
 * Adds functionality of: opening url, by tapping on [ImageView], for specific Mvpd.
 */
interface InteractiveMvpdLogoRepository {

    /**
     * Retrieves url on action for Interactive Mvpd logo
     *
     * @param ssoProviderId Mvpd id
     * @return Url action, or an empty string when the Mvpd has no interactive logo
     */
    fun getInteractiveMvpdLogoActionDestination(ssoProviderId: String): String
}
