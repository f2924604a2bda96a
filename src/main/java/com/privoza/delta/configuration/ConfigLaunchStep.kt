/*
 * Fetches the config, registers its feature flags, and reports progress as a LaunchState stream
 * that starts with Loading and ends with Success or Error instead of an error signal.
 */
package com.privoza.delta.configuration

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import javax.inject.Inject

class ConfigLaunchStep @Inject constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val configFlags: ConfigFeatureFlagsInitializer
) : LaunchStep {

    override val name = "Config"

    /**
     * A getter, so each read builds a new stream.
     */
    override val state: Observable<LaunchState>
        get() = downloadConfig()

    private fun downloadConfig(): Observable<LaunchState> {
        return dcgConfigRepository.config
                .doOnSuccess {
                    // Runs before the map, so Success follows flag registration; a throw here
                    // becomes Error.
                    configFlags.addConfigFeatureFlags(it)
                }
                .map<LaunchState> { LaunchState.Success }
                .onErrorReturn { LaunchState.Error(it) }
                .toObservable()
                .startWith(LaunchState.Loading)
    }
}
