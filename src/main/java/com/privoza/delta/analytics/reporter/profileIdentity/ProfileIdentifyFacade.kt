/*
 * Fans one identify call out to several reporters with identical arguments. The injected
 * constructor builds the default list through getReporters, while the primary constructor accepts
 * any list of ProfileIdentifyEvent. The facade itself implements the same interface, so callers
 * cannot tell it from a single reporter.
 */
package com.privoza.delta.analytics.reporter.profileIdentity

import android.content.SharedPreferences

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper

import javax.inject.Inject

class ProfileIdentifyFacade(
    private var reporters: List<ProfileIdentifyEvent>
) : ProfileIdentifyEvent {
    @Inject
    constructor(
        segmentWrapper: SegmentWrapper,
        adobeWrapper: AdobeWrapper,
        sharedPreferences: SharedPreferences,
        analyticsDataProvider: AnalyticsDataProvider
    ) : this(getReporters(segmentWrapper, adobeWrapper, sharedPreferences, analyticsDataProvider))


    companion object {
        // Builds a new list on each call, and its order here decides the order in which identify
        // reaches the data provider, Segment and Adobe.
        fun getReporters(
            segmentWrapper: SegmentWrapper,
            adobeWrapper: AdobeWrapper,
            sharedPreferences: SharedPreferences,
            analyticsDataProvider: AnalyticsDataProvider
        ): List<ProfileIdentifyEvent> {
            return listOf(
                AnalyticsDataProviderProfileIdentityReporter(analyticsDataProvider),
                SegmentProfileIdentityReporter(segmentWrapper),
                AdobeProfileIdentifyReporter(adobeWrapper)
            )
        }
    }

    override fun identify(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        // Reporters run in list order on the calling thread, so the data provider is updated
        // before Segment and Adobe; an exception from one reporter skips those after it.
        reporters.forEach {
            it.identify(
                isAuthenticated = isAuthenticated,
                isUserLoggedIn = isUserLoggedIn,
                profileId = profileId,
                newsLetter = newsLetter,
                currentProviderId = currentProviderId
            )
        }
    }
}
