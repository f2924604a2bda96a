/*
 * Runs as a background task. When the synced config has a Nielsen section with enabled set to
 * true, it waits for the Nielsen integration in Segment to become ready and then stores that
 * integration's user opt-out URL in NielsenProvider.optInUrl.
 */
package com.privoza.delta.analytics.metrics.nielsen

import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.nielsen.app.sdk.AppSdk
import com.segment.analytics.Analytics
import javax.inject.Inject

class NielsenBackgroundExecute @Inject constructor(
        private val analytics: Analytics,
        private val dcgConfigRepository: DcgConfigRepository
) : BackgroundExecute {

    override suspend fun execute() {
        dcgConfigRepository.configSync.nielsen?.apply {
            // enabled is nullable, so null and false both skip registration.
            if (enabled == true) {
                analytics.onIntegrationReady<AppSdk>(INTEGRATION_READY_KEY) {
                    NielsenProvider.optInUrl = it.userOptOutURLString()
                }
            }
        }
    }
}
