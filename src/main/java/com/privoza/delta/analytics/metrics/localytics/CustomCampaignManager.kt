/*
 * Intercepts Localytics campaign deep links. A campaign whose campaignType attribute equals
 * DELIGHTED_SURVEY_CAMPAIGN opens in a custom tab with app identity query parameters appended, and
 * handleDeeplink returns false. Any other campaign returns true with no side effects.
 */
package com.privoza.delta.analytics.metrics.localytics

import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.privoza.delta.commonuilib.R
import com.localytics.androidx.Campaign

import timber.log.Timber

class CustomCampaignManager(
    private val context: Context,
    private val profiledId: String?,
    private val appName: String,
    private val appPlatform: String,
    private val appVersion: String
) : LocalyticsDeeplinkHandler {

    override fun handleDeeplink(url: String, campaign: Campaign): Boolean {
        var launchDefaultUrl = true
        when (CampaignType.factory(campaign)) {
            CampaignType.DelightedSurveyCampaignType -> {
                handleDelightedSurvey(url)
                launchDefaultUrl = false
            }
            else -> Unit
        }
        return launchDefaultUrl
    }

    private fun handleDelightedSurvey(url: String) {
        // The four parameters are appended after any query the survey URL already has, in this
        // order.
        val customUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("anonymousId", profiledId)
            .appendQueryParameter("app_name", appName)
            .appendQueryParameter("app_platform", appPlatform)
            .appendQueryParameter("app_version", appVersion)
            .build()
        Timber.tag("Delighted").d("Url: $customUrl")
        val customTabsIntent = CustomTabsIntent.Builder()
            .enableUrlBarHiding()
            .setToolbarColor(context.getColor(R.color.home_primary))
            .build()
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        customTabsIntent.intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.launchUrl(context, customUrl)
    }

    /**
     * Closed set of recognised campaign kinds; supporting another needs a new object here and a
     * branch in handleDeeplink.
     */
    private sealed class CampaignType {
        companion object {
            private const val DELIGHTED_SURVEY_CAMPAIGN = "delightedSurveyWithCustomProperties"

            fun factory(campaign: Campaign): CampaignType {
                // This is an exact, case-sensitive match; a missing campaignType key yields null
                // and so UndefinedCampaignType.
                return if (campaign.attributes["campaignType"] == DELIGHTED_SURVEY_CAMPAIGN)
                    DelightedSurveyCampaignType
                else UndefinedCampaignType
            }
        }

        object DelightedSurveyCampaignType : CampaignType()
        object UndefinedCampaignType : CampaignType()
    }
}
