/*
 * Reports a Nielsen launch state: Loading first, then Success or an Error wrapping the config
 * failure once config is ready. When config enables Nielsen, it also registers a callback that
 * copies the SDK's opt-out URL into NielsenProvider.
 */
package com.privoza.delta.analytics.metrics.nielsen

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.nielsen.app.sdk.AppSdk
import com.segment.analytics.Analytics

import io.reactivex.Observable

import javax.inject.Inject

class NielsenLaunchStep @Inject constructor(
    private val analytics: Analytics,
    private val dcgConfigRepository: DcgConfigRepository
) : LaunchStep {

    override val name: String get() = "Nielsen"

    /**
     * A new stream is built on each read.
     */
    override val state: Observable<LaunchState> get() = initNielsen()

    private fun initNielsen(): Observable<LaunchState> = dcgConfigRepository.configWhenReady
        .map { dcgConfig -> dcgConfig.nielsen?.enabled ?: false }
        .map<LaunchState> { nielsenEnabled ->
            if (nielsenEnabled) {
                analytics.onIntegrationReady<AppSdk>("Nielsen DTVR") {
                    NielsenProvider.optInUrl = it.userOptOutURLString()
                }
            }
            // Emitted without waiting for the integration callback, so optInUrl may still be unset
            // when Success arrives.
            LaunchState.Success
        }
        .onErrorReturn { throwable -> LaunchState.Error(throwable) }
        .toObservable()
        .startWith(LaunchState.Loading)

}
