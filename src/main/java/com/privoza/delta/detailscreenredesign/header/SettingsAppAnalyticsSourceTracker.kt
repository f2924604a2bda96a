/*
 * When the settings dialog asks for its analytics source, records "detail" as the push-setting
 * source in the shared analytics data.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.commonuilib.dialog.AppSettingDialog

class SettingsAppAnalyticsSourceTracker : AppSettingDialog.AnalyticsTrackSource {
    override fun onAnalyticsTrackSource() {
        SharedAnalyticsData.sourceForPushSetting = "detail"
    }
}
