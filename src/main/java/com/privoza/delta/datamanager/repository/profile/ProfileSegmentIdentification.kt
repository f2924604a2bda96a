/*
 * Carries login, profile, newsletter and MVPD identifiers; every field defaults to false or "".
 */
package com.privoza.delta.datamanager.repository.profile

class ProfileSegmentIdentification(
        val isLoggedIn: Boolean = false,
        val isLoggedInUser: Boolean = false,
        val profileId: String = "",
        val isNewsletterAvailable: Boolean = false,
        val currentMvpdProviderId: String = ""
)
