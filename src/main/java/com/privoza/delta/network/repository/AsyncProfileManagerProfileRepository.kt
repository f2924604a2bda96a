/*
 * Adapts an asynchronously supplied ProfileManager into a ProfileRepository by wrapping the
 * manager each time the Single emits.
 */
package com.privoza.delta.network.repository

import com.privoza.delta.network.ProfileManager

import io.reactivex.Single

class AsyncProfileManagerProfileRepository(val profileManager: Single<ProfileManager>) : AsyncProfileRepository {
    override val profileRepository: Single<ProfileRepository> = profileManager.map { profileManager ->
        ProfileManagerProfileRepository(
            profileManager
        )
    }
}
