/*
 * Each getProfile call reads the ProfileManager again and builds a fresh snapshot; any user who is
 * not logged in counts as anonymous.
 */
package com.privoza.delta.network.repository

import com.privoza.delta.network.ProfileManager

class ProfileManagerProfileRepository(private val profileManager: ProfileManager) : ProfileRepository {

    override fun getProfile(): MinimalProfile = MinimalProfile(
        profileId = profileManager.getProfileId(),
        accessToken = profileManager.getAccessToken(),
        isAnonymousUser = !profileManager.isLoggedInUser()
    )
}
