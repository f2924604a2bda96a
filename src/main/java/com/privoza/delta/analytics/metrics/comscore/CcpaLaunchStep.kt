/*
 * Emits Loading, then Success, for the launch sequence whether or not the config loads. On success
 * it seeds the CCPA default and the Comscore C2 id from config, then applies the opt-out. On
 * failure it seeds the default without a config value and still applies the opt-out.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository

import io.reactivex.Observable

import javax.inject.Inject

// Applies the CCPA default and Comscore privacy settings once the config is ready; never fails the launch.
class CcpaLaunchStep @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val comscoreWrapper: ComscoreWrapper,
    private val ccpaRepository: CcpaRepository
) : LaunchStep {

    override val name: String get() = "CcpaLaunchStep"

    override val state: Observable<LaunchState> get() = initComScore()

    private fun initComScore(): Observable<LaunchState> {
        return dcgConfigRepository.configWhenReady
            .doOnSuccess {
                ccpaRepository.setDefaultValueFromConfig(it.ccpaConfig?.defaultCcpaValue)
                // A missing comscore section sends an empty C2 id rather than skipping the call.
                comscoreWrapper.setC2Id(it.analytics.comscore?.c2id ?: "")
                comscoreWrapper.setPrivacyOptOut()
            }
            .doOnError {
                // This also runs if a call in doOnSuccess throws, because RxJava routes that
                // exception downstream as an error.
                ccpaRepository.setDefaultValueFromConfig()
                comscoreWrapper.setPrivacyOptOut()
            }
            .map<LaunchState> { LaunchState.Success }
            .onErrorReturn { LaunchState.Success }
            .toObservable()
            .startWith(LaunchState.Loading)
    }
}
