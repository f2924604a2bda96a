/*
 * Forwards each sign-in metrics callback, with its argument unchanged, to every reporter in its
 * list, in list order. The list holds one Segment-backed reporter, so callers see a single
 * PartnerSignInMetricsReporter.
 */
package app.signin.metrics

import app.metrics.PartnerSignInErrorMetricsData
import app.metrics.PartnerSignInMetricsData

internal class CompositePartnerSignInMetricsReporter : PartnerSignInMetricsReporter {

    /**
     * The list is built lazily on the first callback, so the Segment reporter and its default
     * wrapper are not created when this composite is constructed.
     */
    private val reporters: List<PartnerSignInMetricsReporter> by lazy {
        listOf(
            SegmentPartnerSignInMetricsReporter()
        )
    }

    /**
     * If a reporter throws, forEach stops, and later reporters in the list get no call for that
     * event.
     */
    override fun onNoAccessLanding() = reporters.forEach { reporter -> reporter.onNoAccessLanding() }
    override fun onSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) = reporters.forEach { reporter -> reporter.onSignInCompleted(partnerSignInMetricsData) }
    override fun onSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) = reporters.forEach { reporter -> reporter.onSignInError(partnerSignInErrorMetricsData) }
    override fun onSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) = reporters.forEach { reporter -> reporter.onSelectProviderStarted(partnerSignInMetricsData) }
    override fun onSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) = reporters.forEach { reporter -> reporter.onSignInStarted(partnerSignInMetricsData) }
}
