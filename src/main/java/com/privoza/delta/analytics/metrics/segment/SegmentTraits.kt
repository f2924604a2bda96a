/*
 * Builds Segment identify traits from the AppsFlyer attribution and deep-link data held in
 * SharedAnalyticsData, and sends them through the analytics facade. processSegmentAppsFlyerTraits
 * reads the traits Segment already holds and builds a fresh set with getAppsFlyerToTraits. It
 * calls identify only when hasSameAppsFlyerTraits finds a difference between the two. gateTrait
 * stores null or empty values as empty strings rather than leaving them out.
 * processSegmentDeepLinkTrait identifies separately, and only when the deep link carries a
 * non-empty cmpid.
 */
package com.privoza.delta.analytics.metrics.segment

import android.content.Context
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import kotlin.jvm.JvmOverloads

/**
 * Puts the appsflyer_id trait and the campaign traits, named as the campaign properties of
 * applyCampaignProperties; the campaign values come from the engagement data when set, otherwise
 * from the install data.
 */
private fun getAppsFlyerToTraits(appContext: Context): Traits {
    // Starts empty, so when appsFlyerLinkData is null the returned Traits has no keys at all.
    val traits = Traits()

    val appsFlyerData = SharedAnalyticsData.appsFlyerLinkData
    if (appsFlyerData != null) {
        with(appsFlyerData) {
            // Install values are the defaults, and the engagement block overwrites all six
            // together, so the campaign traits never mix install and engagement sources.
            var affSub = installAfSub2
            var pid = installPid
            var afChannel = installAfChannel
            var campaign = installCampaign
            var afSub1 = installAfSub1
            var afPrt = installAfPrt
            // appsflyer_id always comes from the install id, even when engagement values replace
            // the campaign fields.
            traits.gateTrait("appsflyer_id", getInstallAppsFlyerId(appContext))

            if (isEngagementSet) {
                affSub = engagementAfSub2
                pid = engagementPid
                afChannel = engagementAfChannel
                campaign = engagementCampaign
                afSub1 = engagementAfSub1
                afPrt = engagementAfPrt
            }
            traits.gateTrait("campaign_organization", affSub)
            traits.gateTrait("campaign_marketing_channel", pid)
            traits.gateTrait("campaign_source", afChannel)
            traits.gateTrait("campaign_name", campaign)
            traits.gateTrait("campaign_additional", afSub1)
            traits.gateTrait("campaign_agency", afPrt)
        }
    }

    return traits
}

private fun hasDeepLinkCampaignCodes(): Boolean {
    val deepLinkData = SharedAnalyticsData.deepLinkData
    val cmpid = deepLinkData?.getQueryParameterValue("cmpid")
    // A missing deep link, a missing parameter and an empty cmpid all give false.
    return !cmpid.isNullOrEmpty()
}

private fun hasSameAppsFlyerTraits(traits: Traits?, newTraits: Traits?): Boolean {
    // A null side counts as different, so the caller goes on to send identify.
    if (traits == null || newTraits == null) {
        return false
    }

    val newTraitAppsFlyerId = newTraits.getString("appsflyer_id")
    // A key missing from Segment's stored traits reads as "", matching gateTrait's empty
    // placeholder. When getAppsFlyerToTraits returned no keys, the new id is null and never equals
    // that "" default, so the result is false.
    val traitAppsFlyerId = traits.getString("appsflyer_id") ?: ""

    // The campaign traits are compared the same way, so changed engagement values still identify.
    return traitAppsFlyerId == newTraitAppsFlyerId &&
            newTraits.keys.all { (traits.getString(it) ?: "") == newTraits.getString(it) }
}

@JvmOverloads
fun Traits.gateTrait(key: String, value: String? = null) {
    // Both null and "" are stored as "", so gateTrait("campaign_name") puts an empty string under
    // that key.
    put(key, if (value != null && value.isNotEmpty()) value else "")
}

fun processSegmentDeepLinkTrait() {
    if (hasDeepLinkCampaignCodes()) {
        val traits = Traits()
        // The deep link's cmpid goes in as the campaign tracking code.
        traits.gateTrait("campaign_tracking_code", SharedAnalyticsData.deepLinkData?.getQueryParameterValue("cmpid"))
        provideAnalyticsFacade().identify(traits)
    }
}

fun processSegmentAppsFlyerTraits(appContext: Context) {
    try {
        // Reads the traits currently cached by the Segment instance for this context.
        val traits = Analytics.with(appContext).analyticsContext.traits()
        val appsflyerTraits = getAppsFlyerToTraits(appContext)
        // Skips identify when the appsflyer_id and campaign traits are unchanged, avoiding repeat
        // identify calls.
        if (!hasSameAppsFlyerTraits(traits, appsflyerTraits)) {
            provideAnalyticsFacade().identify(appsflyerTraits)
        }
    } catch (error: IllegalArgumentException) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", error.message)
    } catch (error: NullPointerException) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", error.message)
    } catch (error: ClassCastException) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", error.message)
    } catch (error: Exception) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", error.message)
    }
}

fun getSegmentTrait(appContext: Context, traitKey: String): Any {
    // An absent key gives "" instead of null, so callers always receive a non-null value.
    return Analytics.with(appContext).analyticsContext.traits().get(traitKey) ?: ""
}
