/*
 * Initializes Adobe analytics as a launch step once the remote config is ready, reporting progress
 * as a stream of launch states. The stream emits Loading first, then Success after initialization
 * or Error carrying the failure.
 */
package com.privoza.delta.analytics.metrics.adobe

import android.app.Application

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.common.featureflag.FeatureFlagReader
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository

import io.reactivex.Observable

import javax.inject.Inject

class AdobeLaunchStep @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val context: Application,
    private val adobeWrapper: AdobeWrapper,
    private val segmentWrapper: SegmentWrapper,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val featureFlagReader: FeatureFlagReader
) : LaunchStep {
    /**
     * Each read builds a new chain, so every subscription repeats the config wait and the
     * initialization.
     */
    override val state: Observable<LaunchState> get() = initAdobe()

    override val name: String get() = "Adobe Analytics"

    private fun initAdobe(): Observable<LaunchState> {
        // A config failure or an exception thrown by initialize becomes LaunchState.Error instead
        // of terminating the stream.
        return dcgConfigRepository.configWhenReady
            .map<LaunchState> {
                // The config value itself is unused here; it only gates initialization, which also
                // receives the Segment trait lastAnonymousProfileId.
                adobeWrapper.initialize(
                    featureFlagReader,
                    context,
                    analyticsDataProvider,
                    segmentWrapper.getTrait("lastAnonymousProfileId"))
                LaunchState.Success
            }
            .onErrorReturn { LaunchState.Error(it) }
            .toObservable()
            .startWith(LaunchState.Loading)
    }
}
