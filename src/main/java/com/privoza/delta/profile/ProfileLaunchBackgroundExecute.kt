/*
 * Subscribes to the injected ProfileManager Single at launch and suspends until it yields, then
 * discards the value.
 */
package com.privoza.delta.profile

import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.network.ProfileManager
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class ProfileLaunchBackgroundExecute @Inject constructor(
    private val profileManager: Single<ProfileManager>
) : BackgroundExecute {

    override suspend fun execute() {
        profileManager.await()
    }
}
