package com.privoza.delta.analytics

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.getAdvertisingInfo
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.network.ProfileManagerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object AnalyticsLifeCycle {

    private var disposeObs: Disposable? = null
    private var enabledNotifSettings = false

    /**
     * Notifies Adobe that an activity resumed, passing the profile id for logged-in users.
     *
     * @param activity the current Activity object
     */
    fun doOnResume(activity: Activity) {
        // Drops any profile lookup still running from an earlier resume, so only the latest
        // activity is reported.
        disposeObs?.dispose()

        disposeObs = ProfileManagerProvider.getProfileManager(activity.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profileManager ->
                val profileId = if (profileManager.isLoggedInUser()) {
                    profileManager.getProfileId()
                } else {
                    null
                }
                // Runs on the main thread because of observeOn above; the activity reference is
                // held until the lookup finishes.
                AdobeHelper.getInstance().doOnActivityResume(activity, profileId)
            }, { throwable ->
                AnalyticsLogger.e(throwable, "An error occurred while getting the ProfileManager")
            })
    }

    /**
     * Notifies Adobe that an activity paused.
     */
    fun doOnPause() {
        AdobeHelper.getInstance().doOnActivityPause()
    }

    /**
     * Updates the advertising info and the push notification setting.
     *
     * @param context the current context
     */
    fun doOnAppForeground(context: Context?) {
        context?.let { appContext ->
            val featureFlagReader = appContext.cmsComponent.getFeatureFlagReader()
            val buildFlavor = appContext.cmsComponent.getBuildFlavor()
            // With ads disabled, advertising info is reset to not limited with an empty id instead
            // of keeping an earlier value.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) {
                getAdvertisingInfo(appContext.applicationContext, appContext.contentResolver, buildFlavor)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ resource ->
                        if(resource is Status.Success) {
                            val (limitStatus, id) = resource.model
                            AnalyticsHelper.setAdvertisingInfo(limitStatus, id)
                        } else if(resource is Status.Error) {
                            AnalyticsLogger.d("Unable to obtain advertising info")
                        }
                    }, { AnalyticsLogger.d("Unable to obtain advertising info") })
            } else {
                AnalyticsHelper.setAdvertisingInfo(false, "")
            }
            // Update push notifications system setting.
            val notificationManagerCompat = NotificationManagerCompat.from(appContext)
            val isEnabled = notificationManagerCompat.areNotificationsEnabled()
            // The enabled flag is refreshed on every foreground, so a change made in system
            // settings while away is picked up here.
            if (isEnabled) {
                SharedAnalyticsData.pushNotificationEnabled = true
                // User enabled Push Notifications from System Setting by coming out of the App
                if (!enabledNotifSettings) {
                    // Reset source only
                    SharedAnalyticsData.resetSourceForPushSetting()
                }
            } else {
                SharedAnalyticsData.pushNotificationEnabled = false
            }
        }
    }

    /**
     * Remembers whether notifications were enabled when the app went to background.
     *
     * @param context the current context
     */
    fun doOnAppBackground(context: Context?) {
        AnalyticsLogger.tag("Foreground")
        AnalyticsLogger.d("AnalyticsLifeCycle." + "doOnAppBackground")
        context?.let {
            val notificationManagerCompat = NotificationManagerCompat.from(it)
            // Recorded so the next foreground can tell whether the setting changed while the app
            // was away.
            enabledNotifSettings = notificationManagerCompat.areNotificationsEnabled()
        }
    }

    /**
     * Disposes the profile manager subscription.
     */
    fun doOnDestroy() {
        // The field is not cleared, so a later resume disposes it again, which is harmless for an
        // already disposed Disposable.
        disposeObs?.let {
            it.dispose()
        }
    }
}
