/*
 * Forwards each metro code change unchanged to the analytics data provider by calling its
 * updateMetroCode.
 */
package metro

import app.analytics8.AnalyticsDataProvider

internal class AnalyticsMetroCodeListener(private val analyticsDataProvider: AnalyticsDataProvider) :
    MetroCodeListener {
    override fun onMetroCodeChanged(metroCode: String) {
        analyticsDataProvider.updateMetroCode(metroCode)
    }
}
