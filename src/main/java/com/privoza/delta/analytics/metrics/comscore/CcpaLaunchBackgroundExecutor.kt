/*
 * Background task that seeds the CCPA default from config, hands the ComScore c2id to the wrapper,
 * then pushes the opt-out label. setC2Id must run before setPrivacyOptOut, which looks up the
 * partner configuration by that id.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.configuration.repository.DcgConfigRepository

import javax.inject.Inject

class CcpaLaunchBackgroundExecutor @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val comScoreWrapper: ComscoreWrapper,
    private val ccpaRepository: CcpaRepository
) : BackgroundExecute {

    override suspend fun execute() {
        try {
            val dcgConfig = dcgConfigRepository.configSync
            ccpaRepository.setDefaultValueFromConfig(dcgConfig.ccpaConfig?.defaultCcpaValue)
            comScoreWrapper.setC2Id(c2Id = dcgConfig.analytics.comscore?.c2id ?: "")
            comScoreWrapper.setPrivacyOptOut()
        } catch (e: Exception) {
            ccpaRepository.setDefaultValueFromConfig()
            comScoreWrapper.setPrivacyOptOut()
        }
    }
}
