/*
 * Startup task that reads the configuration once, passes its segment section to the report config
 * setter, and then initializes the global AnalyticsTracker. Inside execute the steps run in order:
 * read the config, call setAnalyticsConfig, set appContext, call initialize, and finally suspend
 * until the tracker's init subject emits. The setter and the tracker both read from the same
 * config snapshot.
 */
package app.analytics

import android.app.Application
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import app.analytics.model.AnalyticsConfig
import analytics.core.AnalyticsProvider
import app.analytics3.AnalyticsTracker
import app.analytics6.ConfigSetter
import app.di5.Supplier
import app.startup6.SuspendTask
import com.privoza.delta.configuration.models.Segment
import config.mapping.ConfigRepository
import kotlinx.coroutines.rx2.await

/**
 * analyticsReportProvider is a Supplier, so the ConfigSetter is obtained by calling get() inside
 * execute rather than held as a field.
 */
class AnalyticsInitializer(
    private val dcgConfigRepository: ConfigRepository,
    private val context: Application,
    private val segmentWrapper: SegmentWrapper,
    private val analyticsScreenTracker: AnalyticsScreenTracker,
    private val analyticsReportProvider: @JvmSuppressWildcards Supplier<ConfigSetter>
) : SuspendTask {

    /**
     * A missing segment config still yields defaults through AnalyticsConfig.EMPTY instead of
     * failing startup.
     */
    private fun Segment?.toSegmentInfo(): AnalyticsConfig {
        return if (this == null) {
            AnalyticsConfig.EMPTY
        } else AnalyticsConfig(
            primaryBusinessUnit = this.primaryBusinessUnit,
            secondaryBusinessUnit = this.secondaryBusinessUnit,
            appName = this.appName,
            appPlatform = this.appPlatform,
            videoCastSourceName = this.videoCastSourceName
        )
    }

    override suspend fun execute() {
        // Both the setter and the tracker read this one snapshot, so they see the same segment
        // values.
        val dcgConfig = dcgConfigRepository.getConfigSync()
        // The spread operator passes each default provider as a separate vararg argument next to
        // the converted segment config.
        analyticsReportProvider.get().setAnalyticsConfig(dcgConfig.segment.toSegmentInfo(), *AnalyticsProvider.defaultProviders())
        AnalyticsTracker.appContext = context
        AnalyticsTracker.initialize(
            context,
            dcgConfig.nielsen?.isEnabled ?: false,
            dcgConfig.segment,
            segmentWrapper,
            analyticsScreenTracker
        )
        // Suspends until the tracker reports that initialization has finished
        AnalyticsTracker.getInitSubject().await()
    }
}
