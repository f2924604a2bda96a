/*
 * Handles results from the AppsFlyer unified deep-link callback. When a link is found, its
 * attribution fields are merged into the tracking data held by DataHolder, and the same object is
 * passed to ConfigSetter as a deep-link report config. Its "deep_link_sub1" value is then read as
 * a reg code. With no reg code, the link's deep-link value is opened through an ACTION_VIEW
 * intent; otherwise both values go to DeepLinkExternalHandler. A SharedPreferences flag records
 * that a deep link was handled, and shouldDeepLink reads it.
 */
package com.valroto.analytics.impl.segment.integration

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.analytics.model.DomainAppsFlyerTrackingLinkData
import app.analytics6.ConfigSetter
import app.di5.Supplier
import app.state.DataHolder
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import app.analytics.config.ReportConfig
import logging.Logger
import ui.DeepLinkExternalHandler

/**
 * Preference key for the boolean flag that performDeepLink sets and getHasAlreadyDeepLinked reads.
 */
const val PREF_HAS_INSTALLED_DEEPLINK = "PREF_HAS_INSTALLED_DEEPLINK"
/**
 * Keys looked up in the AppsFlyer deep-link data by getDeepLinkingData and getDeepLinkFromAttrs.
 */
const val APPS_FLYER_PARAMS_SUB1 = "af_sub1"
const val APPS_FLYER_PARAMS_SUB2 = "af_sub2"
const val APPS_FLYER_PARAMS_DEEP_LINK = "af_dp"
const val APPS_FLYER_PARAMS_CHANNEL = "af_channel"
const val APPS_FLYER_PARAMS_STATUS = "af_status"
const val APPS_FLYER_PARAMS_AGENCY = "agency"
const val APPS_FLYER_PARAMS_MEDIA_SRC = "media_source"
const val APPS_FLYER_PARAMS_CAMPAIGN = "campaign"
const val APPS_FLYER_PARAMS_IS_FIRST_LAUNCH = "is_first_launch"


internal class UnifiedDeepLinkListener(
    private val appContext: Context,
    private val prefs: SharedPreferences,

    private val analyticsReportProvider: Supplier<ConfigSetter>,
    private val domainAppsFlyerTrackingLinkDataProvider: Supplier<DataHolder>,
    private val deepLinkExternalPartyHandler: Supplier<DeepLinkExternalHandler>,
) : DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        log("::onDeepLinking staus: $deepLinkResult.status deepLinkResult.deepLink: ${deepLinkResult.deepLink}")

        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                log("Deep link found")

                val deepLinkingData = getDeepLinkingData(deepLinkResult.deepLink)

                // The holder is updated first, and the report config then wraps the same data
                // object.
                domainAppsFlyerTrackingLinkDataProvider.get().setData(deepLinkingData)
                analyticsReportProvider.get().setReportConfig(ReportConfig.DeepLink(deepLinkingData))

                val regCode = deepLinkResult.deepLink.getStringValue("deep_link_sub1")

                log("RegCode $regCode")
                // Passing true makes shouldDeepLink consult the stored flag for this callback.
                performDeepLink(regCode, deepLinkResult.deepLink.deepLinkValue, true)
            }

            DeepLinkResult.Status.NOT_FOUND -> {
                log("Deep link not found")
            }

            else -> {
                val error = deepLinkResult.error
                log("There was an error getting Deep Link data: $error")
            }
        }
    }

    private fun getHasAlreadyDeepLinked(): Boolean {
        return prefs.getBoolean(PREF_HAS_INSTALLED_DEEPLINK, false)
    }

    private fun log(message: String) {
        Logger.instance.withTag("AppsFlyerDebug").debug(message)
    }

    private fun performDeepLink(
        regCode: String?,
        deepLink: String?,
        checkHasAlreadyPerformed: Boolean
    ) {
        // Computed before the flag is written, so it reflects earlier calls rather than this one.
        val shouldDeepLinkOpened = shouldDeepLink(deepLink, checkHasAlreadyPerformed)
        log("::performDeepLink regCode=$regCode,deepLink=$deepLink,shouldDeepLinkOpened=$shouldDeepLinkOpened,checkHasAlreadyPerformed=$checkHasAlreadyPerformed")
        // Written on every call, including calls that return early or that only register with the
        // external handler.
        persistHasAlreadyDeepLinked(true)

        // A reg code made only of spaces is not empty, so it takes the external-handler branch.
        if (regCode.isNullOrEmpty())
        {
            if (deepLink.isNullOrBlank()) return
            val deepLinkHandler =
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(deepLink)
                    // NEW_TASK lets an activity start from the application context; CLEAR_TASK
                    // clears that task. The two values are distinct bits, so adding them equals
                    // OR-ing them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            try {
                appContext.startActivity(deepLinkHandler)
                log("::performDeepLink Activity with $deepLinkHandler started")
            } catch (e: ActivityNotFoundException) {
                // The exception is logged and swallowed, so a link nothing can open is dropped
                // without an error.
                log("No activity to handle deep link $deepLink")
            }

        } else {
            // regCode is smart-cast to non-null here, but deepLink may still be null or blank.
            deepLinkExternalPartyHandler.get().register(regCode, deepLink)
        }
    }

    private fun persistHasAlreadyDeepLinked(hasDeepLinked: Boolean) {
        prefs.edit()
            .putBoolean(PREF_HAS_INSTALLED_DEEPLINK, hasDeepLinked)
            .apply()
    }

    private fun getDeepLinkFromAttrs(attrs: Map<String?, Any?>?): String? {
        return attrs?.get(APPS_FLYER_PARAMS_DEEP_LINK) as? String
    }

    /**
     * Prefers the "deep_link_sub1" attribute and falls back to the query parameter of the same
     * name in the "link" attribute's URI.
     */
    private fun getRegCodeFromAttrs(attrs: Map<String?, Any?>?): String? =
        attrs?.get("deep_link_sub1") as? String ?: Uri.parse(attrs?.get("link") as? String).getQueryParameter("deep_link_sub1")


    /**
     * Parse deep link attributes for Appsflyer
     * PiD is "media source". Agency is "agency".
     */
    private fun getDeepLinkingData(deepLinkResult: DeepLink): DomainAppsFlyerTrackingLinkData {
        // Existing data is reused, so fields not set below keep their earlier values; each field
        // below is overwritten with the link's value.
        val deepLinkingData = domainAppsFlyerTrackingLinkDataProvider.get().getData() ?: DomainAppsFlyerTrackingLinkData()
        deepLinkingData.installAfChannel = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_CHANNEL)
        deepLinkingData.installPid = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_MEDIA_SRC)
        deepLinkingData.installAfSub1 = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_SUB1)
        deepLinkingData.installAfSub2 = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_SUB2)
        deepLinkingData.installCampaign = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_CAMPAIGN)
        deepLinkingData.installAfPrt = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_AGENCY)
        deepLinkingData.installAfStatus = deepLinkResult.getStringValue(APPS_FLYER_PARAMS_STATUS)
        // String.toBoolean gives true only for "true", ignoring case. Any other text, or a missing
        // key, gives false.
        deepLinkingData.isFirstLaunch =
            deepLinkResult.getStringValue(APPS_FLYER_PARAMS_IS_FIRST_LAUNCH)?.toBoolean() ?: false

        log("::getDeepLinkingData $deepLinkingData")
        return deepLinkingData
    }

    fun shouldDeepLink(deeplink: String?, checkHasAlreadyPerformed: Boolean): Boolean {
        return !deeplink.isNullOrBlank() && (checkHasAlreadyPerformed && !getHasAlreadyDeepLinked() || !checkHasAlreadyPerformed)
    }

}
