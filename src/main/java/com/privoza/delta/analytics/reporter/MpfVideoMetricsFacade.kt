/*
 * Sends each video-metrics call to a list of reporters so callers deal with one object. The
 * secondary constructor builds that list from Lazy dependencies: a segment reporter, a telemetry
 * reporter and a heartbeat reporter, in that order. apply and attachObservables collect the
 * disposable from each reporter into one CompositeDisposable, so a single dispose stops all of
 * them together. As a lifecycle observer, the facade passes ON_DESTROY on to every reporter.
 */
package com.privoza.delta.analytics.reporter

import android.content.Context
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.privoza.delta.analytics.reporter.video.MpfAdobeHeartbeatVideoReporter
import com.privoza.delta.analytics.reporter.video.MpfVideoReporter
import com.privoza.delta.analytics.reporter.video.MpfSegmentVideoReporter
import com.privoza.delta.analytics.reporter.video.MpfTelemetryVideoReporter
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccountInteractor
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable
import dagger.Lazy
import io.reactivex.disposables.Disposable
import com.privoza.delta.analytics.data.SharedAnalyticsData

class MpfVideoMetricsFacade(private val reporters: List<MpfVideoReporter>) : MpfVideoReporter,
    LifecycleObserver {

    /**
     * segmentWrapper is resolved while the object is constructed, because build reads a trait from
     * it. The other Lazy wrappers are handed to the reporters as they are.
     */
    constructor(
        context: Context,
        profileManager: Lazy<ProfileManager>,
        segmentWrapper: Lazy<SegmentWrapper>,
        telemetryProvider: Lazy<TelemetryProvider>,
        featureFlagReader: Lazy<FeatureFlagReader>,
        profileClient: Lazy<ProfileAccountInteractor>
    ) : this(
        build(
            context,
            profileManager,
            segmentWrapper,
            telemetryProvider,
            featureFlagReader,
            profileClient
        )
    )

    /**
     * Disposing the returned composite disposes the disposable of each reporter. An empty reporter
     * list gives an empty composite.
     */
    override fun apply(): Disposable = io.reactivex.disposables.CompositeDisposable(reporters.map { it.apply() })

    /**
     * Every reporter subscribes to the same two streams. Their subscriptions are bundled so that
     * one dispose call detaches all of them.
     */
    fun attachObservables(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable =
        io.reactivex.disposables.CompositeDisposable(reporters.map { it.subscribeToEventSources(streamMediaObservable, droppedFramesObservable) })

    /**
     * This runs only after the facade has been added as an observer of a lifecycle. It then calls
     * onDestroy on each reporter in list order.
     */
    @OnLifecycleEvent(value = ON_DESTROY)
    override fun onDestroy() {
        reporters.forEach { it.onDestroy() }
    }

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // Each reporter gets the same eventName and properties map instance, in list order.
        reporters.forEach { it.onEventFired(eventName, properties) }
    }

    companion object {

        private fun build(
            context: Context,
            profileManager: Lazy<ProfileManager>,
            segmentWrapper: Lazy<SegmentWrapper>,
            telemetryProvider: Lazy<TelemetryProvider>,
            featureFlagReader: Lazy<FeatureFlagReader>,
            profileClient: Lazy<ProfileAccountInteractor>
        ): List<MpfVideoReporter> {
            // The trait is read once, when the list is built. A missing or non-String trait falls
            // back to an empty string.
            val heartbeatReporter = MpfAdobeHeartbeatVideoReporter(
                analyticsDataProvider = SharedAnalyticsData,
                context = context,
                profileManager = profileManager,
                lastAnonymousProfileId = segmentWrapper.get().getTrait("lastAnonymousProfileId") as? String ?: ""
            )
            // Order here is the order in which reporters receive every call: segment reporting
            // first, the heartbeat reporter last.
            return listOf(
                MpfSegmentVideoReporter(
                    segmentWrapper = segmentWrapper,
                    profileAccountInteractor = profileClient,
                    featureFlagReader = featureFlagReader
                ),
                MpfTelemetryVideoReporter(
                    telemetryProvider = telemetryProvider
                ),
                heartbeatReporter
            )
        }
    }
}
