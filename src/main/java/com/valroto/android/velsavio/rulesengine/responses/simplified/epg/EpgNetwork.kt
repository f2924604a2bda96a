/*
 * Describes one EPG network: its identifying text, paging and display settings, optional Gracenote
 * and analytics data, and its listings. It counts as empty only while every property keeps its
 * default.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.epg

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Gracenote

data class EpgNetwork(
    var _id: String? = null,
    var type: String? = null,
    var callSign: String? = null,
    var dateCreated: String? = null,
    var dateModified: String? = null,
    var headline: String? = null,
    var id: String? = null,
    var itemsPerPage: Int? = null,
    var name: String? = null,
    var network: String? = null,
    var panelType: String? = null,
    var areBadgesDisabled: Boolean? = null,
    var validFor: Long? = null,
    var gracenote: Gracenote? = null,
    var analyticsData: AnalyticsData? = null,
    var epgListings: List<EpgListing> = emptyList(),
) : EmptyStateInfo {
    /**
     * Data-class equals compares every constructor property, so setting any field or adding a
     * listing makes this return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * A shared all-defaults instance that isEmpty compares against.
         */
        val EMPTY = EpgNetwork()
    }
}
