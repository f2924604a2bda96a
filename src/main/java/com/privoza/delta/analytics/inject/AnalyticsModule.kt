/*
 * Dagger wiring for the analytics layer: abstract @Binds methods map interfaces to
 * implementations, and companion @Provides methods build values that need code, such as SDK
 * singletons, keys and the telemetry back end. Event trackers are gathered into a
 * Set<EventsTracker> (the telemetry tracker and the @Segment wrapper), while the composite tracker
 * sits under its own qualifier. Telemetry is chosen from the build config at provide time, and the
 * VelsaVio SDK is initialized when its provider method runs, which the telemetry path defers
 * through Lazy.
 */
package com.privoza.delta.analytics.inject

import android.app.Application

import com.privoza.delta.analytics.ccpa.CcpaMigrationDelegate
import com.privoza.delta.analytics.ccpa.CcpaMigrator
import com.privoza.delta.analytics.ccpa.CcpaRepo
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl
import com.privoza.delta.analytics.metrics.composite.CompositeMetricsTrackerImpl
import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.privoza.delta.analytics.metrics.comscore.ComscoreCore
import com.privoza.delta.analytics.metrics.comscore.ComscoreCoreImpl
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapperImpl
import com.privoza.delta.analytics.metrics.di.CompositeEventsTracker
import com.privoza.delta.analytics.metrics.di.Segment
import com.privoza.delta.analytics.metrics.google.AdIdProvider
import com.privoza.delta.analytics.metrics.google.GoogleAdIdProvider
import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryDecorator
import com.privoza.delta.analytics.metrics.telemetry.TelemetryEmptyImpl
import com.privoza.delta.analytics.metrics.telemetry.TelemetryMetricsTrackerImpl
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryWrapper
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter
import com.privoza.delta.analytics.reporter.home.personalised.HomeScreenCollectionItemsRenderedMetricsReporter
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsFacade
import com.privoza.delta.analytics.reporter.performance.TelemetryScreenLoadReporter
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyFacade
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.KeyRing
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogCredentials
import com.valroto.android.velsavio.telemetry.models.DatadogLoggerConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider
import com.newrelic.agent.android.NewRelic

import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet

import kotlin.jvm.JvmStatic

@Module
abstract class AnalyticsModule {
    @Binds
    @CompositeEventsTracker
    @ApplicationScope
    internal abstract fun bindCompositeMetricsTracker(compositeMetricsTracker: CompositeMetricsTrackerImpl): EventsTracker

    @Binds
    @ApplicationScope
    internal abstract fun bindAnalyticsAllMetricsTracker(analyticsFacade: AnalyticsFacadeImpl): SegmentWrapper

    /**
     * Contributes TelemetryMetricsTrackerImpl to Set<EventsTracker>; provideSegmentEventsTracker
     * in the companion adds the other member shown here.
     */
    @Binds
    @IntoSet
    @ApplicationScope
    internal abstract fun bindTelemetryMetricsTrackerImpl(telemetryMetricsTracker: TelemetryMetricsTrackerImpl): EventsTracker

    @Binds
    @Segment
    @ApplicationScope
    internal abstract fun bindSegmentWrapper(segmentWrapper: SegmentWrapperImpl): SegmentWrapper

    /**
     * No scope on this binding, so it adds no caching of its own; ProfileIdentifyFacade is what
     * every consumer of ProfileIdentifyEvent receives.
     */
    @Binds
    internal abstract fun bindAsProfileIdentifyEvent(profileIdentifyFacade: ProfileIdentifyFacade): ProfileIdentifyEvent

    /**
     * The single ScreenLoadMetricsEvent binding is the facade; Dagger treats it as a key separate
     * from Set<ScreenLoadMetricsEvent>, so both can exist for the same interface.
     */
    @Binds
    internal abstract fun bindScreenLoadMetricsEvent(screenLoadMetricsEvent: ScreenLoadMetricsFacade): ScreenLoadMetricsEvent

    /**
     * Adds TelemetryScreenLoadReporter to Set<ScreenLoadMetricsEvent>, not to the single binding
     * above.
     */
    @Binds
    @IntoSet
    internal abstract fun bindNewRelicScreenLoadReporter(telemetryScreenLoadReporter: TelemetryScreenLoadReporter): ScreenLoadMetricsEvent

    @Binds
    @Reusable
    internal abstract fun bindMetricsReporter(homeScreenReporter: HomeScreenCollectionItemsRenderedMetricsReporter): CollectionItemsRenderedMetricsReporter

    /**
     * CcpaRepo backs CcpaRepository, and CcpaMigrator backs CcpaMigrationDelegate below, both
     * under the same reusable caching rule.
     */
    @Binds
    @Reusable
    abstract fun bindCcpaRepository(ccpaRepo: CcpaRepo): CcpaRepository

    @Binds
    @Reusable
    abstract fun bindMigrationDelegate(ccpaMigrator: CcpaMigrator): CcpaMigrationDelegate

    @Binds
    @Reusable
    internal abstract fun bindComscoreCore(comscoreCore: ComscoreCoreImpl): ComscoreCore

    /**
     * Unscoped, so how many GoogleAdIdProvider instances exist depends only on that class's own
     * injection rules.
     */
    @Binds
    abstract fun bindGoogleAdIdProvider(googleAdIdProvider: GoogleAdIdProvider): AdIdProvider

    @Binds
    @ApplicationScope
    internal abstract fun bindComscoreWrapper(comscoreWrapper: ComscoreWrapperImpl): ComscoreWrapper

    companion object {
        @Provides
        @IntoSet
        @JvmStatic
        fun provideSegmentEventsTracker(@Segment segmentWrapper: SegmentWrapper): EventsTracker =
                segmentWrapper

        /**
         * SharedAnalyticsData is a Kotlin object, so every injection of AnalyticsDataProvider gets
         * the same shared instance.
         */
        @Provides
        @JvmStatic
        fun provideAnalyticsDataProvider(): AnalyticsDataProvider = SharedAnalyticsData

        /**
         * Both Localytics providers return LocalyticsHelper.getInstance(); this one exposes it
         * under its inferred concrete type, the next under the LocalyticsWrapper interface.
         */
        @Provides
        @JvmStatic
        fun providesLocalyticsHelper() = LocalyticsHelper.getInstance()

        @Provides
        @JvmStatic
        fun providesLocalyticsWrapper(): LocalyticsWrapper =
                LocalyticsHelper.getInstance()

        /**
         * VelsaVio telemetry is wrapped in Lazy so its initialization runs only when telemetry is
         * enabled and first used; when disabled a no-op implementation is returned and the SDK is
         * never initialized.
         */
        @ApplicationScope
        @Provides
        @JvmStatic
        fun providesTelemetryProvider(
                buildConfigProvider: BuildConfigProvider,
                velsaVioTelemetryProvider: Lazy<VelsaVioTelemetryProvider>,
                telemetryCommonAttributes: TelemetryCommonAttributes,
        ): TelemetryProvider =
                if (buildConfigProvider.telemetryEnabled) {
                    // The Lazy itself is passed, not its value, so building this decorator does
                    // not run provideVelsaVioTelemetryProvider or initialize any SDK.
                    TelemetryDecorator(
                            TelemetryWrapper(
                                    velsaVioTelemetryProvider,
                                    telemetryCommonAttributes)
                    )
                } else {
                    // TelemetryEmptyImpl is an object, so the disabled path returns one shared
                    // no-op and never reads the Lazy.
                    TelemetryEmptyImpl
                }

        const val SEGMENT_ANONYMOUS_ID = "segment_anonymous_id"

        @Provides
        @SegmentWriteKey
        @JvmStatic
        fun provideSegmentWriteKey(keyRing: KeyRing): String =
                keyRing.segmentWriteKey

        /**
         * Application scope means AdobeHelper.getInstance() is called at most once per component.
         */
        @Provides
        @ApplicationScope
        @JvmStatic
        fun provideAdobeWrapper(): AdobeWrapper = AdobeHelper.getInstance()

        /**
         * Initializes the VelsaVio telemetry singleton once per application and returns the object
         * itself; the feature flag picks Datadog or New Relic as the back end.
         */
        @Provides
        @ApplicationScope
        @JvmStatic
        fun provideVelsaVioTelemetryProvider(
                context: Application,
                keyRing: KeyRing,
                buildFlavor: BuildFlavor,
                featureFlagReader: FeatureFlagReader
        ): VelsaVioTelemetryProvider {
            // The VelsaVio SDK tracks through Datadog alone, so both branches hand it this configuration.
            val datadogTrackingConfiguration = TelemetryTrackingConfiguration(
                    datadogConfiguration = DatadogConfiguration(),
                    datadogCredentials = DatadogCredentials(rumApplicationId = keyRing.datadogKey,
                            environmentName = if (buildFlavor.gradleName == ENV_MOCK) {
                                // Maps the "mock" flavor to DEV's gradle name as the Datadog
                                // environment; for example a flavor named "mock" reports as DEV,
                                // while any other flavor reports under its own gradle name
                                // unchanged.
                                BuildFlavor.DEV.gradleName
                            } else {
                                buildFlavor.gradleName
                            }, clientToken = keyRing.datadogAppId),
                    datadogTrackingConsent = DatadogTrackingConsent.GRANTED,
                    datadogLoggerConfiguration = DatadogLoggerConfiguration(
                            bundleWithTraceEnabled = true,
                    ),
            )
            // With the flag on only VelsaVio is initialized; with it off New Relic is started
            // first and then VelsaVio, so VelsaVio is initialized with the same configuration on
            // both paths.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SWITCH_DATADOG_TELEMETRY)) {
                VelsaVioTelemetryProvider.initialize(context, datadogTrackingConfiguration)
            } else {
                // New Relic is started before VelsaVio is initialized.
                val config = NewRelic.withApplicationToken(keyRing.newRelicKey)
                config.start(context)
                VelsaVioTelemetryProvider.initialize(context,
                        datadogTrackingConfiguration)
            }

            // Returns the VelsaVioTelemetryProvider object itself rather than a new instance; with
            // @ApplicationScope the initialize branch above runs once per component, on first
            // request.
            return VelsaVioTelemetryProvider
        }
    }
}
