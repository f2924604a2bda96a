/*
 * Writes app, campaign and user facts as global properties on the tracker obtained from
 * eventTracker, which must be an AnalyticsTracker. Construction sets the build, version and
 * AppsFlyer id keys once. After that, setAnalyticsConfig and setReportConfig fill page.* and
 * user.* keys as configs arrive. Every write goes through addAdobeProperty, so a later null or
 * empty value never clears an earlier one, and the order in which report configs arrive decides
 * which engagement values remain.
 */
package com.valroto.analytics.impl.adobe.reporter

import android.content.Context
import android.net.Uri
import analytics.core.AnalyticsProvider
import app.analytics.config.ReportConfig
import app.analytics.model.AnalyticsConfig
import app.analytics6.AnalyticsTracker
import app.analytics6.ConfigSetter
import com.privoza.delta.analytics.data.DeepLinkData
import deeplinkdata.DeepLinkDataProvider
import app.di5.Supplier
import app.ext.getVersionCodeLong
import app.ext.getVersionName
import favorites2.FavoritesSummary
import com.valroto.analytics.provider.appFlyer.getInstallAppsFlyerId

/**
 * Adobe counterpart of the Segment report provider: turns the report configs into Adobe context
 * data keys on the Adobe event tracker. Adobe keeps only String values, so counts are sent as
 * strings, and empty values are skipped rather than stored.
 */
class AdobeAnalyticsReportProviderImpl(
    private val eventTracker: Supplier<out Any>,
    private val analyticsFavoriteInfo: FavoritesSummary,
    private val context: Context,
    private val sharedPreferences: Supplier<out Any>,
    private val deepLinkData: Supplier<out Any>,
) : ConfigSetter {

    init {
        // The supplier is untyped, so this cast throws ClassCastException if it yields anything
        // other than an AnalyticsTracker. Each method repeats the lookup and cast rather than
        // keeping the tracker in a field.
        val eventTracker = eventTracker.get() as AnalyticsTracker
        eventTracker.addAdobeProperty("page.app_build", context.getVersionCodeLong())
        eventTracker.addAdobeProperty("page.app_version", context.getVersionName())

        // A blank AppsFlyer id is replaced by "no user id".
        val installAppsFlyerId = context.getInstallAppsFlyerId()
        // The fallback text is non-empty, so user.appsflyer_id is always written at construction.
        // The build and version keys differ: they are skipped when their value is empty.
        eventTracker.addAdobeProperty("user.appsflyer_id", if (installAppsFlyerId.isNullOrEmpty()) "no user id" else installAppsFlyerId)
    }

    /**
     * Puts the value only when it is non-empty, so an empty value never overwrites a key that
     * already has one.
     */
    private fun AnalyticsTracker.addAdobeProperty(key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            // Only null and the empty string are filtered, so a value made only of spaces is not
            // empty and is stored.
            addGlobalProperty(key, value)
        }
    }

    /**
     * Sets four page.* keys from the app's config; the tracker arguments are not used.
     */
    override fun setAnalyticsConfig(analyticsConfig: AnalyticsConfig, vararg tracker: AnalyticsProvider) {
        val eventTracker = eventTracker.get() as AnalyticsTracker

        eventTracker.addAdobeProperty("page.app_name", analyticsConfig.appName)
        eventTracker.addAdobeProperty("page.app_platform", analyticsConfig.appPlatform)
        eventTracker.addAdobeProperty("page.primary_business_unit", analyticsConfig.primaryBusinessUnit)
        eventTracker.addAdobeProperty("page.secondary_business_unit", analyticsConfig.secondaryBusinessUnit)
    }

    override fun setReportConfig(config: ReportConfig, vararg tracker: AnalyticsProvider) {
        val eventTracker = eventTracker.get() as AnalyticsTracker

        // Config kinds not named in this when fall to the else branch and change no key.
        when (config) {
            is ReportConfig.Favorites -> {
                // The summary is built from the config's favorites list, and its count and list
                // text go to two separate keys.
                val favoritesInfo = analyticsFavoriteInfo.summarize(config.favorites)

                // The count is always stored because toString never yields an empty string: zero
                // favorites gives "0" and three gives "3". The list key is skipped when the
                // summary's list text is null or empty.
                eventTracker.addAdobeProperty("user.favorites_content_length", favoritesInfo.contentLength.toString())
                eventTracker.addAdobeProperty("user.favorites_content_list", favoritesInfo.contentList)
            }
            is ReportConfig.CampaignLink -> {
                // The campaign link's values are the engagement values.
                val deepLinkParser = DeepLinkData(Uri.parse(config.link))

                // Each engagement key reads one universal link value (org, mc, src, cmp, add, ag).
                // Where a lookup yields null or empty, the key keeps whatever an earlier config
                // set.
                eventTracker.addAdobeProperty("user.af_engagement_organization", deepLinkParser.getUniversalLinkValue("org"))
                eventTracker.addAdobeProperty("user.af_engagement_marketing_channel", deepLinkParser.getUniversalLinkValue("mc"))
                eventTracker.addAdobeProperty("user.af_engagement_source", deepLinkParser.getUniversalLinkValue("src"))
                eventTracker.addAdobeProperty("user.af_engagement_campaign", deepLinkParser.getUniversalLinkValue("cmp"))
                eventTracker.addAdobeProperty("user.af_engagement_additional", deepLinkParser.getUniversalLinkValue("add"))
                eventTracker.addAdobeProperty("user.af_engagement_agency", deepLinkParser.getUniversalLinkValue("ag"))
            }
            is ReportConfig.DeepLink -> {
                val reportData = config.trackingLinkData

                // The install keys are written on every DeepLink config before the check below, so
                // they update even when the engagement values are left alone.
                eventTracker.addAdobeProperty("user.af_install_organization", reportData.installAfSub2)
                eventTracker.addAdobeProperty("user.af_install_marketing_channel", reportData.installPid)
                eventTracker.addAdobeProperty("user.af_install_source", reportData.installAfChannel)
                eventTracker.addAdobeProperty("user.af_install_campaign", reportData.installCampaign)
                eventTracker.addAdobeProperty("user.af_install_additional", reportData.installAfSub1)
                eventTracker.addAdobeProperty("user.af_install_agency", reportData.installAfPrt)

                // Engagement values set from a campaign link stay in place.
                if ((deepLinkData.get() as DeepLinkDataProvider).hasDeepLinkData) return

                // Without separate engagement attribution the install values stand in for it.
                if (reportData.isEngagementSet) {
                    // Both branches fill the same six engagement keys in the same order as the
                    // install keys; only the fields they read differ.
                    eventTracker.addAdobeProperty("user.af_engagement_organization", reportData.engagementAfSub2)
                    eventTracker.addAdobeProperty("user.af_engagement_marketing_channel", reportData.engagementPid)
                    eventTracker.addAdobeProperty("user.af_engagement_source", reportData.engagementAfChannel)
                    eventTracker.addAdobeProperty("user.af_engagement_campaign", reportData.engagementCampaign)
                    eventTracker.addAdobeProperty("user.af_engagement_additional", reportData.engagementAfSub1)
                    eventTracker.addAdobeProperty("user.af_engagement_agency", reportData.engagementAfPrt)
                } else {
                    eventTracker.addAdobeProperty("user.af_engagement_organization", reportData.installAfSub2)
                    eventTracker.addAdobeProperty("user.af_engagement_marketing_channel", reportData.installPid)
                    eventTracker.addAdobeProperty("user.af_engagement_source", reportData.installAfChannel)
                    eventTracker.addAdobeProperty("user.af_engagement_campaign", reportData.installCampaign)
                    eventTracker.addAdobeProperty("user.af_engagement_additional", reportData.installAfSub1)
                    eventTracker.addAdobeProperty("user.af_engagement_agency", reportData.installAfPrt)
                }
            }
            // The profile id reported is the anonymous one.
            is ReportConfig.ProfileIdConfig -> {
                // Each of these last three configs writes a single key, and an empty id or list
                // leaves that key's prior value in place.
                eventTracker.addAdobeProperty("user.last_anonymous_profile_id", config.profileId)
            }
            is ReportConfig.EntitlementConfig -> {
                eventTracker.addAdobeProperty("user.network_entitlement_list", config.entitlement)
            }
            is ReportConfig.OrderIdConfig -> {
                eventTracker.addAdobeProperty("user.order_id", config.orderId)
            }
            else -> Unit
        }
    }
}
