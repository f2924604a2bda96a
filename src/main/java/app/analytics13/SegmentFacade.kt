package app.analytics13

import app.analytics.SegmentWrapper

/**
 * The registered SegmentWrapper, as [Analytics2] gives it (CompositeDownloadReporter's default
 * reporter sends through it); throws until an [AnalyticsTracker] has been built.
 */
fun getSegmentFacade(): SegmentWrapper = AnalyticsRegistry.impl
