/*
 * Decides whether resume is allowed by mapping the supplied ProfileManager to its logged-in check
 * when the returned Single is subscribed.
 */
package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.network.ProfileManager

import io.reactivex.Single

class ProfileManagerResumePermissionProvider(
    val profileManager: Single<ProfileManager>
) : ResumePermissionProvider {

    override fun isResumeAllowed(): Single<Boolean> =
        profileManager.map { it.isLoggedInUser() }
}
