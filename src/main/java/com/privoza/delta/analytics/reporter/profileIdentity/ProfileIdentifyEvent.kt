/*
 * Identify contract shared by each profile reporter and the facade that forwards to them.
 */
package com.privoza.delta.analytics.reporter.profileIdentity

interface ProfileIdentifyEvent {
    fun identify(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    )
}
