package com.privoza.delta.analytics.reporter

import android.content.Context
import app.analytics.SegmentWrapper
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import adobe.heartbeat.MpfAdobeHeartbeatVideoReporter
import adobe.heartbeat.PlayerAnalyticsListener
import adobe.heartbeat.SegmentEventForwarder
import adobe.heartbeat.TelemetryStreamTracker
import adobe.heartbeat.VideoStartCounter
import io.reactivex.Observable
import dagger.Lazy
import io.reactivex.disposables.Disposable
import app.analytics8.AnalyticsContextImpl

/**
 * Fans every player analytics call out to each reporter in list order, so one facade can be
 * attached wherever a single listener is expected.
 */
class MpfVideoMetricsFacade(private val reporters: List<PlayerAnalyticsListener>) : PlayerAnalyticsListener,
    LifecycleObserver {

    constructor(
        context: Context,
        profileManager: Lazy<AbstractProfileManager>,
        segmentWrapper: Lazy<SegmentWrapper>,
        telemetryProvider: Lazy<TelemetryProvider>,
        featureFlagReader: Lazy<FeatureFlagReader>,
        profileClient: Lazy<ProfileClient>,
        sharedPreferences: Lazy<SharedPreferences>,
        foxCampaign: Lazy<MpfVideoAnalyticsFoxCampaignReporter>
    ) : this(
        build(
            context,
            profileManager,
            segmentWrapper,
            telemetryProvider,
            featureFlagReader,
            profileClient,
            sharedPreferences,
            foxCampaign
        )
    )

    /**
     * Each reporter's result is combined into one; with an empty list the combination has no
     * members.
     */
    override fun apply(): Disposable = io.reactivex.disposables.CompositeDisposable(reporters.map { it.apply() })

    override fun attachObservables(
        streamMediaObservable: Observable<StreamMedia>,
        droppedFramesObservable: Observable<Long>
    ): Disposable =
        io.reactivex.disposables.CompositeDisposable(reporters.map { it.attachObservables(streamMediaObservable, droppedFramesObservable) })

    /**
     * Bound to the lifecycle's destroy event so reporters are torn down when the owner is
     * destroyed, as well as when called directly.
     */
    @OnLifecycleEvent(value = ON_DESTROY)
    override fun onDestroy() {
        reporters.forEach { it.onDestroy() }
    }

    /**
     * The same properties map is handed to every reporter, so a reporter that mutates it would
     * affect the ones after it.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        reporters.forEach { it.onEventFired(eventName, properties) }
    }

    companion object {

        private fun build(
            context: Context,
            profileManager: Lazy<AbstractProfileManager>,
            segmentWrapper: Lazy<SegmentWrapper>,
            telemetryProvider: Lazy<TelemetryProvider>,
            featureFlagReader: Lazy<FeatureFlagReader>,
            profileClient: Lazy<ProfileClient>,
            sharedPreferences: Lazy<SharedPreferences>,
            foxCampaign: Lazy<MpfVideoAnalyticsFoxCampaignReporter>
        ): List<PlayerAnalyticsListener> {
            // A missing or non-string anonymous profile id falls back to an empty string rather
            // than failing construction.
            val heartbeatReporter = MpfAdobeHeartbeatVideoReporter(
                analyticsContext = AnalyticsContextImpl,
                context = context,
                profileManager = profileManager,
                anonymousId = segmentWrapper.get().getValue("lastAnonymousProfileId") as? String ?: ""
            )
            val videoStartCounter = VideoStartCounter(
                foxCampaignReporter = foxCampaign,
                sharedPreferences = sharedPreferences
            )
            // Order here is the order in which reporters receive every call: segment forwarding
            // first, the video start counter last.
            return listOf(
                SegmentEventForwarder(
                    mpfSegmentAnalyticsReporter = segmentWrapper,
                    profileClient = profileClient,
                    featureFlagReader = featureFlagReader
                ),
                TelemetryStreamTracker(
                    provider = telemetryProvider
                ),
                heartbeatReporter,
                videoStartCounter
            )
        }
    }
}
