/*
 * Sets up analytics during app launch and reports the progress as a stream of LaunchState values.
 * Once the DCG config is ready, it initializes AnalyticsHelper with the Nielsen flag and the
 * segment and analytics settings, then has the segment wrapper identify traits. The stream emits
 * Loading first, then Success when the initialization result arrives. Any error in the chain
 * becomes Error, so subscribers see an emitted value rather than a terminating error.
 */
package com.privoza.delta.analytics.metrics.segment

import android.app.Application
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import javax.inject.Inject

class AnalyticsHelperLaunchStep @Inject constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val context : Application,
        private val segmentWrapper: SegmentWrapper,
        private val analyticsScreenTracker: AnalyticsScreenTracker) : LaunchStep {

    /**
     * Each read of state builds a new chain, so nothing is cached between reads.
     */
    override val state: Observable<LaunchState>
        get() = initAnalyticsHelper()

    override val name: String
        get() = "AnalyticsHelper"

    private fun initAnalyticsHelper(): Observable<LaunchState> {

        return dcgConfigRepository
                .configWhenReady
                .flatMap {
                    // Nielsen counts as disabled when the config has no nielsen section.
                    AnalyticsHelper.initialize(
                            context,
                            it.nielsen?.isEnabled ?: false,
                            it.segment,
                            it.analytics,
                            segmentWrapper,
                            analyticsScreenTracker)

                    segmentWrapper.identifyTraitsOnSegmentInitialization()
                    return@flatMap AnalyticsHelper.isInitialized()
                }
                .map<LaunchState> { LaunchState.Success }
                .onErrorReturn { LaunchState.Error(it) }
                .toObservable()
                .startWith(LaunchState.Loading)
    }
}
