/*
 * Sends live-TV schedule analytics to Adobe: a page view for the schedule screen, and a
 * context-data event when an EPG cell is tapped. Detail expansion sends nothing.
 */
package com.privoza.delta.analytics.reporter.liveepg

import android.app.Application
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.adobe.PageView
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.network.ProfileManager
import javax.inject.Inject

class AdobeLiveEpgMetricsReporter @Inject constructor(
    private val context: Application,
    private val adobeHelper: AdobeWrapper,
    private val profileManager: ProfileManager,
    private val analyticsDataProvider: AnalyticsDataProvider
) : LiveEpgMetricsReporter {

    override fun trackScreenLiveTvSectionSchedule() {
        // Besides the fixed page names, the page view carries the application context, GalviDor's
        // auth bridge, the profile manager and the data provider.
        adobeHelper.doTrackPageView(
            PageView(
                context,
                "delta:android:livetv:schedule",
                "livetv:schedule",
                "delta:android:livetv",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                hashMapOf(),
                GalviDor.authManagerBridge,
                profileManager,
                analyticsDataProvider
            )
        )
    }

    override fun trackLiveEpgCellTapped(data: LiveEpgMetricsData) {
        // Destructuring is positional: the first component is skipped, and the next three become
        // network title, channel number and current-channel flag, so reordering
        // LiveEpgMetricsData's components changes these values.
        val (_, networkTitle, channelNumber, isCurrentChannel) = data
        val contextData = hashMapOf<String, Any>()
        contextData["page.action"] = "live_tv_epg_cell_tapped"
        contextData["page.action_type"] = "epg cell tap"
        contextData["page.buildVersion"] = AnalyticsHelper.getBuildVersion()
        // If the titles are nullable, toString() sends the text "null" instead of leaving the key
        // out.
        contextData["page.item_title"] = data.seriesTitle.toString()
        contextData["page.item_subtitle"] = data.episodeTitle.toString()
        val adobe = AdobeHelper.getInstance()
        // A current channel is formatted from the network title alone; any other channel puts the
        // channel number first and the network title second.
        contextData["page.program_info"] = (if (isCurrentChannel) adobe.formatProgramInfo(networkTitle, null) else adobe.formatProgramInfo(channelNumber, networkTitle)).toString()
        // Sent through the AdobeHelper singleton, not the injected adobeHelper used for the page
        // view.
        AdobeHelper.getInstance().doTrackEvent("live_tv_epg_cell_tapped", contextData)
    }

    override fun trackLiveEpgDetailExpand(data: LiveEpgMetricsData) = Unit
}
