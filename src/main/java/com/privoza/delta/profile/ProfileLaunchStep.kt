/*
 * Provides a launch step that waits until both the configuration and the profile manager are
 * available. Each subscription emits Loading first, then Success, or an Error if either source
 * fails.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.ProfileManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ProfileLaunchStep @Inject constructor (
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>
) : LaunchStep {

    override val name = "Profile Auth"

    override val state: Observable<LaunchState>
        get() = setupProfileManager()

    /**
     * Succeeds once both the config and the profile manager are available.
     */
    private fun setupProfileManager(): Observable<LaunchState> {
        // The zipped values are discarded, since only the arrival of both matters; a failure in
        // either Single ends the zip with that error, which onErrorReturn turns into
        // LaunchState.Error.
        return Single.zip(dcgConfigRepository.configWhenReady, profileManager, BiFunction<DcgConfig, ProfileManager, LaunchState> { _, _ -> LaunchState.Success })
            .toObservable()
            .onErrorReturn { LaunchState.Error(it) }
            .startWith(LaunchState.Loading)
    }
}
