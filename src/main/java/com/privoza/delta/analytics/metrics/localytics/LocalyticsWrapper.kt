/*
 * Declares the Localytics-related operations the analytics code calls. LocalyticsExecutor uses
 * installIdObs, initialize, initCustomDimensions and setCallToActionListener from it.
 */
package com.privoza.delta.analytics.metrics.localytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.localytics.androidx.CallToActionListener
import com.localytics.androidx.Localytics
import io.reactivex.Maybe
import io.reactivex.Single

interface LocalyticsWrapper {

    /**
     * LocalyticsExecutor waits on this Single and resubscribes after a failure, up to three times,
     * with 1, 2 and 3 second delays.
     */
    val installIdObs: Single<String>

    fun registerPush()

    fun firstSessionRestart(sharedPrefs: SharedPreferences)

    fun onNewIntent(activity: Activity, intent: Intent?)

    fun initCustomDimensions(isUserSignedIn: Boolean)

    fun setVideoInitiatesInSessionDimension(occurred: Boolean)

    fun setContentStartInSessionDimension(occurred: Boolean)

    fun setProfileAttributes(attributeName: String, profileScope: Localytics.ProfileScope, attributeValue: Long)

    fun addProfileAttributes(attributeName: String, profileScope: Localytics.ProfileScope, attributeValues: Array<String>)

    /**
     * Removes values from a set attribute; this overload takes several values, the next one a
     * single string.
     */
    fun removeProfileAttributes(attributeName: String, profileScope: Localytics.ProfileScope, attributeValue: Array<String>)

    fun removeProfileAttributes(attributeName: String, profileScope: Localytics.ProfileScope, attributeValue: String)

    fun setSignedIntoProfileDimension(occurred: Boolean)

    fun setStartedProfileSignUpDimension(occurred: Boolean)

    fun setStartedProfileSignInDimension(occurred: Boolean)

    fun setViewedDetailPageInSessionDimension(occurred: Boolean)

    fun setViewedCollectionItemInSessionDimension(occurred: Boolean)

    fun setFavoritedProgramInSessionDimension(occurred: Boolean)

    /**
     * Returned as a Maybe, so callers must handle completion with no data as well as a value.
     */
    fun fetchLocalyticsData(): Maybe<Array<String>>

    /**
     * LocalyticsExecutor calls this on every session open with the default shared preferences and
     * LocalyticsCoreImpl, so it can run many times in one process.
     */
    fun initialize(context: Context?, segmentWrapper: SegmentWrapper, sharedPreferences: SharedPreferences, localyticsCore: LocalyticsCore)

    fun setProfileAttrEntitlementSet(entitlements: String)

    /**
     * The provider is nullable here, unlike the values of the other attribute setters.
     */
    fun setProfileAttrMVPD(provider: String?)

    fun setProfileAttrLastAuthState(attributeValue: String)

    fun setProfileAttrLastFOXProfileState(attributeValue: String)

    fun setConnectionTypeDimension(connectionType: String)

    fun setCallToActionListener(listener: CallToActionListener)
}
