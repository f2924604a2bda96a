/*
 * Holds one tracking-link data object in memory; it is null until setData is first called, and
 * each call replaces the last value.
 */
package app.state

import app.analytics.model.DomainAppsFlyerTrackingLinkData

class DataHolder {
    private var data: DomainAppsFlyerTrackingLinkData? = null

    fun getData(): DomainAppsFlyerTrackingLinkData? = data

    fun setData(data: DomainAppsFlyerTrackingLinkData) {
        this.data = data
    }
}
