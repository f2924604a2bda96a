/*
 * Adobe side of profile identification: it only ever stores an anonymous profile id and ignores
 * the authentication, newsletter and provider arguments.
 */
package com.privoza.delta.analytics.reporter.profileIdentity

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper

import javax.inject.Inject

class AdobeProfileIdentifyReporter @Inject constructor(private val adobeWrapper: AdobeWrapper) : ProfileIdentifyEvent {
    override fun identify(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        // Logged-in users and null ids leave Adobe untouched.
        if (!isUserLoggedIn && profileId !== null) {
            adobeWrapper.setLastAnonymousProfileId(profileId)
        }
    }
}
