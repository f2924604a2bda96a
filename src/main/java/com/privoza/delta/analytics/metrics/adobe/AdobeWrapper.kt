/*
 * Declares the operations the app uses to reach Adobe analytics. There is a setup step that takes
 * feature flags, a context, data providers and a last known profile id. The rest covers event,
 * page-view and activity lifecycle tracking, plus privacy and anonymous profile settings.
 */
package com.privoza.delta.analytics.metrics.adobe

import android.app.Activity
import android.content.Context

import com.privoza.delta.analytics.adobe.PrivacyStatus
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.provider.SubscriptionDetailsProvider

import java.util.HashMap

interface AdobeWrapper {
    fun initialize(featureFlagReader: FeatureFlagReader,
                   context: Context,
                   analyticsDataProvider: AnalyticsDataProvider,
                   lastKnownProfileId: Any?,
                   subscriptionDetailsProvider: SubscriptionDetailsProvider)

    fun doTrackEvent(actionName: String, data: HashMap<String, Any>?)
    /**
     * Takes an already built PageView, whose map has been filled by its constructor.
     */
    fun doTrackPageView(pageView: PageView)
    /**
     * The profile id may be null here, unlike setLastAnonymousProfileId, which requires one.
     */
    fun doOnActivityResume(activity: Activity, profileId: String?)
    fun doOnActivityPause()

    fun setPrivacyStatus(privacyStatus: PrivacyStatus)
    fun setLastAnonymousProfileId(profileId: String)
}
