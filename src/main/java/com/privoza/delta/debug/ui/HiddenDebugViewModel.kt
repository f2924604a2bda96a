/*
 * Signs the user out, clears the stored profile and pulls fresh configuration into the cache,
 * reporting each stage as a text message through a Flow. zenveLia runs the steps in order and
 * starts only when the flow is collected. fetchChangedConfigs builds new network and cache sources
 * on each call and does the fetch and save off the main thread.
 */
package com.privoza.delta.debug.ui

import android.content.Context

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.config.ConfigNetworkSource
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.profile.ProfileAccountInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await

class HiddenDebugViewModel(
    private val profileRepository: ProfileRepository,
    private val profileInteract: ProfileAccountInteractor,
    private val context: Context,
    private val service: ConfigService,
    private val parser: JsonParser,
    private val frontDoorPlugin: FrontDoorPlugin
) {
    /**
     * Emits updates as it progresses through the cycle.
     * So the caller can take actions, such as changing their UI, during the wait steps.
     */
    fun zenveLia(): Flow<String> = flow {
        emit("Logging out users")
        // await suspends until the Rx sign-out finishes. If the sign-out fails, the exception ends
        // the flow, so the profile is not cleared and configs are not fetched.
        profileRepository.signOutOfMvpdProvider().await()
        profileInteract.clearProfile()

        emit("Fetching configs")
        fetchChangedConfigs()
    }

    private suspend fun fetchChangedConfigs() {
        val configCacheSource = ConfigCacheSource(context, parser)
        val configNetworkSource = ConfigNetworkSource(frontDoorPlugin, service, parser)
        withContext(Dispatchers.IO) {
            // A null network result skips saving, which leaves the existing cache untouched.
            configNetworkSource.getDataAndRawResponse()?.let {
                configCacheSource.saveData(it.first, it.second)
            }
        }
    }
}
