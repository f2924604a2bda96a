/*
 * Keeps an analytics tracker's global properties in step with app state. At construction it seeds
 * build, version, a logged-out login state, an empty test name and the install AppsFlyer id, and
 * adds a founders flag on D2C builds. setAnalyticsConfig copies app and business-unit names, and
 * setReportConfig maps each handled ReportConfig variant onto its own property keys. The six
 * campaign keys are written by both the CampaignLink and DeepLink branches. Each dependency is
 * fetched from its Supplier and cast where it is used.
 */
package com.valroto.analytics.impl.segment

import android.content.Context
import android.net.Uri
import analytics.core.AnalyticsAction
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
import com.valroto.analytics.R
import com.valroto.analytics.provider.appFlyer.getInstallAppsFlyerId

/**
 * Each Supplier yields an untyped value that is cast only when read, so a wrong type surfaces as a
 * ClassCastException at that call; the tracker cast in init fails during construction.
 */
class SegmentAnalyticsReportProviderImpl(
    private val context: Context,
    private val foxEventTracker: Supplier<out Any>,
    private val deepLinkDataProvider: Supplier<out Any>,
    private val analyticsFavoriteInfoProvider: Supplier<out Any>,
    private val purchaseSourceProvider: Supplier<out Any>,
) : ConfigSetter {

    private val resources get() = context.resources
    /**
     * Read from resources on every access rather than cached.
     */
    private val isD2CBuild get() = resources.getBoolean(R.bool.isD2CBuild)

    /**
     * Runs during construction, so the tracker supplier must already return an AnalyticsTracker;
     * the local val shadows the constructor parameter inside this block.
     */
    init {
        val foxEventTracker = foxEventTracker.get() as AnalyticsTracker
        foxEventTracker.addGlobalProperty("app_build", context.getVersionCodeLong())
        foxEventTracker.addGlobalProperty("app_version", context.getVersionName())
        // Default value that stays until a ReportConfig.LoginState call writes the real state.
        foxEventTracker.addGlobalProperty("page_login_state", "logged out")
        foxEventTracker.addGlobalProperty("page_test_name", "")

        if (isD2CBuild) {
            foxEventTracker.addGlobalProperty("is_founders", "No")
        }

        val installAppsFlyerId = context.getInstallAppsFlyerId()
        foxEventTracker.addGlobalProperty("appsflyer_id", installAppsFlyerId)
    }

    /**
     * Collects traits through the caller's lambda into a new map and sends it as a
     * CustomerUserIdConfig, so each call carries only the traits that lambda added.
     */
    private fun AnalyticsTracker.sendMapItemsAsTraits(
        builder: (traits: MutableMap<String, Any>) -> Unit,
    ) {
        val newTraits = mutableMapOf<String, Any>()
            .apply(builder)

        updateConfig(AnalyticsAction.CustomerUserIdConfig(attributes = newTraits))
    }

    /**
     * Null config fields become empty strings, so all four keys are set on every call; the tracker
     * varargs are not read.
     */
    override fun setAnalyticsConfig(analyticsConfig: AnalyticsConfig, vararg tracker: AnalyticsProvider) {
        val eventTracker = foxEventTracker.get() as AnalyticsTracker

        eventTracker.addGlobalProperty("app_name", analyticsConfig.appName ?: "")
        eventTracker.addGlobalProperty("app_platform", analyticsConfig.appPlatform ?: "")
        eventTracker.addGlobalProperty("primary_business_unit", analyticsConfig.primaryBusinessUnit ?: "")
        eventTracker.addGlobalProperty("secondary_business_unit", analyticsConfig.secondaryBusinessUnit ?: "")
    }

    override fun setReportConfig(config: ReportConfig, vararg tracker: AnalyticsProvider) {
        val eventTracker = foxEventTracker.get() as AnalyticsTracker

        // Variants not matched here fall to the else branch and change no property.
        when (config) {
            is ReportConfig.LoginState -> {
                // Matching both Boolean values makes the when exhaustive, so it yields a string
                // without an else.
                val loginState = when (config.profileAccountDetail.isUserLoggedIn) {
                    true -> "logged in"
                    false -> "logged out"
                }

                eventTracker.addGlobalProperty("page_login_state", loginState)
            }
            is ReportConfig.PushEnabled -> {
                eventTracker.addGlobalProperty("push_enabled", config.isEnabled)
            }
            is ReportConfig.Subscriptions -> {
                // For subscriptions [a, b] this sends 2 here and "a,b" on the next line.
                eventTracker.addGlobalProperty("subscriptions_length", config.subscriptions.size)
                eventTracker.addGlobalProperty("subscriptions_list", config.subscriptions.joinToString(separator = ","))
            }
            is ReportConfig.Downloads -> {
                // On non-D2C builds this returns before any property is written.
                if (!isD2CBuild) return

                // The default joinToString separator is ", ", so downloads [a, b] give "a, b",
                // unlike the comma-only subscriptions list.
                eventTracker.addGlobalProperty("downloads_list", config.downloads.joinToString())
                eventTracker.addGlobalProperty("downloads_length", config.downloads.size)
            }
            is ReportConfig.CampaignLink -> {
                // The tracking code comes from the cmpid query parameter, while the other six keys
                // come from universal-link values.
                val deepLinkParser = DeepLinkData(Uri.parse(config.link))

                eventTracker.addGlobalProperty("campaign_tracking_code", deepLinkParser.getQueryParameterValue("cmpid"))
                eventTracker.addGlobalProperty("campaign_organization", deepLinkParser.getUniversalLinkValue("org"))
                eventTracker.addGlobalProperty("campaign_marketing_channel", deepLinkParser.getUniversalLinkValue("mc"))
                eventTracker.addGlobalProperty("campaign_source", deepLinkParser.getUniversalLinkValue("src"))
                eventTracker.addGlobalProperty("campaign_name", deepLinkParser.getUniversalLinkValue("cmp"))
                eventTracker.addGlobalProperty("campaign_additional", deepLinkParser.getUniversalLinkValue("add"))
                eventTracker.addGlobalProperty("campaign_agency", deepLinkParser.getUniversalLinkValue("ag"))
            }
            is ReportConfig.Favorites -> {
                // The summarizer is fetched and cast on every call; its counts are sent as strings
                // and its lists as returned.
                val favoritesInfo = config.favorites.let((analyticsFavoriteInfoProvider.get() as FavoritesSummary)::summarize)

                // Fetches the tracker again from the same supplier and shadows the class
                // parameter, alongside the eventTracker already fetched above.
                val foxEventTracker = foxEventTracker.get() as AnalyticsTracker

                foxEventTracker.addGlobalProperty("favorites_content_length", favoritesInfo.contentLength.toString())
                foxEventTracker.addGlobalProperty("favorites_content_list", favoritesInfo.contentList)

                // Personality favorites are reported only on D2C builds; content favorites are
                // reported on every build.
                if (isD2CBuild) {
                    foxEventTracker.addGlobalProperty("favorites_personalities_length", favoritesInfo.personalitiesLength.toString())
                    foxEventTracker.addGlobalProperty("favorites_personalities_list", favoritesInfo.personalitiesList)
                }
            }
            is ReportConfig.DeepLink -> {
                // When the provider already reports deep-link data, this branch writes nothing,
                // and campaign values set earlier stay as they were.
                if ((deepLinkDataProvider.get() as DeepLinkDataProvider).hasDeepLinkData) return

                val foxEventTracker = foxEventTracker.get() as AnalyticsTracker
                val reportData = config.trackingLinkData

                when {
                    // Engagement attribution takes precedence: when it is set, its fields fill all
                    // six campaign keys; otherwise the install fields do. The two sources are
                    // never mixed in one call.
                    reportData.isEngagementSet -> {
                        foxEventTracker.addGlobalProperty("campaign_organization", reportData.engagementAfSub2)
                        foxEventTracker.addGlobalProperty("campaign_marketing_channel", reportData.engagementPid)
                        foxEventTracker.addGlobalProperty("campaign_source", reportData.engagementAfChannel)
                        foxEventTracker.addGlobalProperty("campaign_name", reportData.engagementCampaign)
                        foxEventTracker.addGlobalProperty("campaign_additional", reportData.engagementAfSub1)
                        foxEventTracker.addGlobalProperty("campaign_agency", reportData.engagementAfPrt)
                    }
                    else -> {
                        foxEventTracker.addGlobalProperty("campaign_organization", reportData.installAfSub2)
                        foxEventTracker.addGlobalProperty("campaign_marketing_channel", reportData.installPid)
                        foxEventTracker.addGlobalProperty("campaign_source", reportData.installAfChannel)
                        foxEventTracker.addGlobalProperty("campaign_name", reportData.installCampaign)
                        foxEventTracker.addGlobalProperty("campaign_additional", reportData.installAfSub1)
                        foxEventTracker.addGlobalProperty("campaign_agency", reportData.installAfPrt)
                    }
                }
            }
            else -> Unit
        }
    }
}
