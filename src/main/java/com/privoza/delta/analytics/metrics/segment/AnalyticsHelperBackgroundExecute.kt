/*
 * Runs analytics setup as a background task. It reads the DCG configuration synchronously and
 * passes it, with the Segment wrapper and screen tracker, to AnalyticsHelper.initialize. It then
 * asks the wrapper to identify traits and suspends until AnalyticsHelper signals that it is
 * initialized.
 */
package com.privoza.delta.analytics.metrics.segment

import android.app.Application

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.configuration.repository.DcgConfigRepository

import javax.inject.Inject

import kotlinx.coroutines.rx2.await

class AnalyticsHelperBackgroundExecute @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val context: Application,
    private val segmentWrapper: SegmentWrapper,
    private val analyticsScreenTracker: AnalyticsScreenTracker
): BackgroundExecute {
    override suspend fun execute() {
        val dcgConfig = dcgConfigRepository.configSync
        // A missing Nielsen section counts as disabled.
        AnalyticsHelper.initialize(
            context, dcgConfig.nielsen?.isEnabled ?: false, dcgConfig.segment, dcgConfig.analytics,
            segmentWrapper, analyticsScreenTracker
        )
        segmentWrapper.identifyTraitsOnSegmentInitialization()
        // execute does not return until this Rx source completes, so code that runs after execute
        // runs after the initialization signal.
        AnalyticsHelper.isInitialized().await()
    }
}
