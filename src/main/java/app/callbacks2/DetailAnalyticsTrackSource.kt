/*
 * Sets the analytics context's default source to "detail" each time the settings dialog calls this
 * hook.
 */
package app.callbacks2

import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import app.analytics8.AnalyticsContextImpl

internal class DetailAnalyticsTrackSource: AppSettingDialog.AnalyticsTrackSource {
    override fun onAnalyticsTrackSource() {
        AnalyticsContextImpl.defaultSource = "detail"
    }
}
