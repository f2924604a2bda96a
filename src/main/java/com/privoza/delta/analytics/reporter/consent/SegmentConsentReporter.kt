package com.privoza.delta.analytics.reporter.consent

import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.segment.analytics.Properties

import javax.inject.Inject

class SegmentConsentReporter @Inject constructor(private val segmentWrapper: SegmentWrapper): ConsentMetricsEvent {
    override fun trackScreenUserConsentLanding() {
        // Sends the fixed screen name with common properties; only the page name and
        // page type are set here.
        segmentWrapper.doTrackScreen("User Consent Landing", Properties().apply {
            setCommonScreenProperties(CommonSegmentScreenPropertiesMetricsData(
                    pageName = "delta:android:user consent",
                    pageType = "consent"
            ))
        })
    }
}
