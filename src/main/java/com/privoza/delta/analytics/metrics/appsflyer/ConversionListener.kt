/*
 * Receives AppsFlyer attribution callbacks, merges their fields into the shared
 * AppsFlyerTrackingLinkData, and opens any deep link they carry. Both success callbacks follow the
 * same order: log, store the merged data, run the Segment trait step, then decide on the deep
 * link. The two paths share one SharedPreferences flag. Any performed deep link sets it, and
 * acquisition data deep links only while it is still unset. Failure callbacks only log.
 */
package com.privoza.delta.analytics.metrics.appsflyer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.appsflyer.AppsFlyerConversionListener
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.processSegmentAppsFlyerTraits
import com.privoza.delta.analytics.utilities.AnalyticsLogger

/**
 * Stores AppsFlyer engagement and acquisition data and performs the deep link they carry.
 * */
class ConversionListener(
        private val appContext: Context,
        private val prefs: SharedPreferences
) : AppsFlyerConversionListener {
    /**
     * Engagement data: always deep links when a deep link is present.
     */
    override fun onAppOpenAttribution(attrs: Map<String, String>?) {
        log("Engagement data is ${attrs.orEmpty()}")
        SharedAnalyticsData.appsFlyerLinkData = getEngagementData(attrs)
        processSegmentAppsFlyerTraits(appContext)
        performDeepLink(attrs, checkHasAlreadyPerformed = false)
    }

    /**
     * Acquisition (install) data: deep links only if no deep link was performed before.
     */
    override fun onConversionDataSuccess(attrs: Map<String, Any>?) {
        log("Acquisition data is ${attrs.orEmpty()}")
        SharedAnalyticsData.appsFlyerLinkData = getAcquisitionData(attrs)
        processSegmentAppsFlyerTraits(appContext)
        performDeepLink(attrs, checkHasAlreadyPerformed = true)
    }

    /**
     * The engagement path passes false, so repeated app-open links always launch. Its launches
     * still set the flag, which blocks a later acquisition deep link.
     */
    private fun performDeepLink(attrs: Map<String, Any?>?, checkHasAlreadyPerformed: Boolean) {
        val deepLink = getDeepLinkFromAttrs(attrs)
        //When checkHasAlreadyPerformed is set, deep link only if there's no previous deep link from AppsFlyer
        if (shouldDeepLink(deepLink, checkHasAlreadyPerformed)) {
            //set has performed deep link (true) in SharedPrefs
            persistHasAlreadyDeepLinked(true)
            // The !! holds because shouldDeepLink returns false for null. The flag is written
            // before launching, so it stays set even if no activity handles the link.
            appContext.launchDeepLink(deepLink!!)
        }
    }

    @VisibleForTesting
    fun shouldDeepLink(deeplink: String?, checkHasAlreadyPerformed: Boolean): Boolean {
        val isDeepLinkValidAndNotNullOrBlank = !deeplink.isNullOrBlank()
        // Null, empty or whitespace links never pass. For example, with check=true, a stored flag
        // of true and the link "x", the result is false; with check=false it is true.
        val shouldDeepLink = if (checkHasAlreadyPerformed) (hasAlreadyDeepLinked.not() && isDeepLinkValidAndNotNullOrBlank) else isDeepLinkValidAndNotNullOrBlank
        return shouldDeepLink
    }

    /**
     * A deep link value that is not a String yields null, so no deep link is performed.
     */
    private fun getDeepLinkFromAttrs(attrs: Map<String, Any?>?) = attrs?.get(APPS_FLYER_PARAMS_DEEP_LINK) as? String

    private fun Context.launchDeepLink(uri: String) {
        try {
            startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(uri)
                // The intent is started from a Context rather than an Activity, so Android
                // requires NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e: ActivityNotFoundException) {
            // A missing handler is only logged, so the callback does not crash.
            log("No activity to handle deep link $uri")
        }
    }

    private val hasAlreadyDeepLinked
        get() = prefs.getBoolean("PREF_HAS_INSTALLED_DEEPLINK", false)

    private fun persistHasAlreadyDeepLinked(hasDeepLinked: Boolean) {
        prefs.edit().putBoolean("PREF_HAS_INSTALLED_DEEPLINK", hasDeepLinked).apply()
    }

    /**
     * The existing shared object is reused, so install fields survive. Engagement keys that are
     * absent overwrite their fields with null.
     */
    private fun getEngagementData(attrs: Map<String, String>?) = attrs.orEmpty().run {
        (SharedAnalyticsData.appsFlyerLinkData ?: AppsFlyerTrackingLinkData()).apply {
            // agency, af_channel, media_source, af_sub1, campaign, af_sub2
            engagementAfPrt = attrs?.get(APPS_FLYER_PARAMS_AGENCY)
            engagementAfChannel = attrs?.get(APPS_FLYER_PARAMS_CHANNEL)
            engagementPid = attrs?.get(APPS_FLYER_PARAMS_MEDIA_SRC)
            engagementAfSub1 = attrs?.get(APPS_FLYER_PARAMS_SUB1)
            engagementCampaign = attrs?.get(APPS_FLYER_PARAMS_CAMPAIGN)
            engagementAfSub2 = attrs?.get(APPS_FLYER_PARAMS_SUB2)
            isEngagementSet = true
        }
    }

    /**
     * Values are turned into strings first, so a Boolean true becomes "true", which toBoolean
     * reads back as true. A missing first-launch key gives false.
     */
    private fun getAcquisitionData(attrs: Map<String, Any?>?) = attrs.orEmpty().mapValues { "${it.value}" }.run {
        (SharedAnalyticsData.appsFlyerLinkData ?: AppsFlyerTrackingLinkData()).apply {
            // af_channel, media_source, af_sub1, af_sub2, campaign, agency, af_status
            installAfChannel = get(APPS_FLYER_PARAMS_CHANNEL)
            installPid = get(APPS_FLYER_PARAMS_MEDIA_SRC)
            installAfSub1 = get(APPS_FLYER_PARAMS_SUB1)
            installAfSub2 = get(APPS_FLYER_PARAMS_SUB2)
            installCampaign = get(APPS_FLYER_PARAMS_CAMPAIGN)
            installAfPrt = get(APPS_FLYER_PARAMS_AGENCY)
            installAfStatus = get(APPS_FLYER_PARAMS_STATUS)
            isFirstLaunch = get(APPS_FLYER_PARAMS_IS_FIRST_LAUNCH)?.toBoolean() ?: false
        }
    }

    override fun onAttributionFailure(message: String?) {
        log("onAttributionFailure: $message")
    }

    override fun onConversionDataFail(message: String?) {
        log("onInstallConversionFailure: $message")
    }

    private fun log(message: String) {
        // The tag is set before every message, in case another caller changed it.
        AnalyticsLogger.tag("AppsFlyerDebug")
        AnalyticsLogger.d(message)
    }
}
