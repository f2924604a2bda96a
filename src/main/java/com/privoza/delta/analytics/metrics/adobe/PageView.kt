/*
 * Builds the data map for one Adobe page view. The constructor writes page, user, time,
 * authentication, favourites, entitlement and profile keys into the caller's customData map, then
 * passes the map to AdobeHelper's universal track link step. Values come from the passed-in auth,
 * profile and analytics providers and from feature flags reached through the context. A PageView
 * is what AdobeWrapper.doTrackPageView takes, and its filled map and name are read back through
 * getData and getStateName.
 */
package com.privoza.delta.analytics.metrics.adobe

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.utilities.AnalyticDateUtilities
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.network.ProfileManager

import java.util.Date
import java.util.HashMap

/**
 * customData is the caller's own map and is changed in place, so the caller's reference sees every
 * key written here, and any key of the same name it already held is overwritten.
 */
class PageView(
    context: Context,
    private val name: String,
    type: String,
    contentLevel1: String,
    contentLevel2: String,
    contentLevel3: String,
    contentLevel4: String,
    private var customData: HashMap<String, Any>,
    authManagerBridge: AuthManagerAnalytics,
    profileManager: ProfileManager,
    analyticsDataProvider: AnalyticsDataProvider
) {
    init {
        // Read once and used for both ENABLE_TVE checks below, so the authentication state and the
        // mvpd key follow the same flag.
        val featureFlagReader = context.cmsComponent.getFeatureFlagReader()

        customData["page.name"] = name

        customData["page.buildVersion"] = AnalyticsHelper.getBuildVersion()
        customData["page.contentLevel1"] = contentLevel1
        customData["page.contentLevel2"] = contentLevel2
        customData["page.contentLevel3"] = contentLevel3
        customData["page.contentLevel4"] = contentLevel4

        customData["page.type"] = getPageField(type)

        customData["page.testname"] = ""
        customData["user.testname"] = ""
        (customData as MutableMap<String, Any?>)["user.appsflyer_id"] = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
            ?.takeIf { it.isNotEmpty() } ?: "no user id"
        customData["user.advertising_id"] = AdobeHelper.getInstance().advertisingId

        customData["page.timePartingDay"] = AnalyticDateUtilities.getDayFormat(Date())
        customData["page.timePartingHour"] = AnalyticDateUtilities.getHourFormat(Date())
        customData["TempPass_fbcfox_%smin"]   = AnalyticDateUtilities.getHourFormat(Date())

        // With ENABLE_TVE off, a fixed label is stored and the auth manager's isAuthenticated is
        // never read.
        customData["page.authentication_state"] =
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE))
                    getMvpdState(authManagerBridge.isAuthenticated)
                else "not authenticated"

        val favoritesContentAnalyticsModel = analyticsDataProvider.favoritesContent
        customData["user.favorites_content_length"] = favoritesContentAnalyticsModel.favoritesContentLength
        customData["user.favorites_content_list"] = favoritesContentAnalyticsModel.favoritesContentList
        customData["user.network_entitlement_list"] = SharedAnalyticsData.getNetworkEntitlementsForAdobe(BuildUtils.isD2cBuild(context))

        // Computed even when ENABLE_TVE is off, but in that case replaced by a fixed label on the
        // next line.
        val mvpd = getMvpdName(authManagerBridge.isLoggedInTorleRio, authManagerBridge.currentMvpdProviderDisplayName)
        customData["page.mvpd"] = if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) "no mvpd" else mvpd

        customData["page.bu"] = context.getString(R.string.adobe_page_bu)

        // Runs after all page, user and time keys are set but before the profile id, so it is
        // handed the filled map without user.dcg_profile_id from this constructor.
        AdobeHelper.getInstance().applyUniversalTrackLinkData(customData)

        // Only logged-in users get this key; otherwise the map keeps whatever value, if any, the
        // caller already put under it.
        if (profileManager.isLoggedInUser()) customData["user.dcg_profile_id"] = getUserField("user.dcg_profile_id", profileManager.getProfileId())
    }

    /**
     * Returns the same map instance the constructor filled, not a copy.
     */
    fun getData() = customData

    fun getStateName() = name
}
