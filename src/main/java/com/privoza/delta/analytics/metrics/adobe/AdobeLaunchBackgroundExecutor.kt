/*
 * Background startup task that initializes the Adobe wrapper with feature flags, the application
 * context, analytics data, subscription details and the Segment trait "lastAnonymousProfileId".
 */
package com.privoza.delta.analytics.metrics.adobe

import android.app.Application

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.provider.SubscriptionDetailsProvider

import javax.inject.Inject

class AdobeLaunchBackgroundExecutor @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val context: Application,
    private val adobeWrapper: AdobeWrapper,
    private val segmentWrapper: SegmentWrapper,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val subscriptionDetailsProvider: SubscriptionDetailsProvider
) : BackgroundExecute {
    override suspend fun execute() {
        // The configSync value is discarded. The read still runs before initialize, so any work
        // the getter does finishes first.
        dcgConfigRepository.configSync
        adobeWrapper.initialize(
                featureFlagReader,
                context,
                analyticsDataProvider,
                segmentWrapper.getTrait("lastAnonymousProfileId"),
                subscriptionDetailsProvider
        )
    }
}
