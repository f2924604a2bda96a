/*
 * Runs as a suspend startup task. If the Segment wrapper holds a stored value, its string form is
 * handed to the ReportingManager. When nothing is stored, the task does nothing and the reporting
 * supplier is never queried.
 */
package app.analytics11

import app.analytics.SegmentWrapper
import app.analytics.config.ReportConfig
import app.analytics6.ReportingManager
import app.di5.Supplier
import app.startup6.SuspendTask
import config.mapping.ConfigRepository

/**
 * Reports the anonymous profile id last stored in the Segment wrapper as the profile identifier.
 */
class AnonymousProfileMigration (
    private val dcgConfigRepository: ConfigRepository,
    private val segmentWrapper: SegmentWrapper,
    private val analyticsReportProvider:Supplier<*>
    ) : SuspendTask  {

    override suspend fun execute() {
        dcgConfigRepository.configSync2
        val previousAnonymousId = segmentWrapper.getStoredValue("lastAnonymousProfileId")

        if (previousAnonymousId != null) {
            // The supplier is untyped, so this cast throws ClassCastException if it yields
            // anything other than a ReportingManager.
            val reportingManager = analyticsReportProvider.get() as ReportingManager
            // toString is applied because the stored value is not typed as a String.
            reportingManager.setProfileIdentifier(
                ReportConfig.ProfileIdConfig(previousAnonymousId.toString())
            )
        }
    }


}
