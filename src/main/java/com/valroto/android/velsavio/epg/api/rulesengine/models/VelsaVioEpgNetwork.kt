/*
 * Carries one network's guide data, nested station and analytics objects, and its listings;
 * isEmpty reports whether every field still equals its default.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioEpgNetwork(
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
    var gracenote: VelsaVioGracenote? = null,
    var analyticsData: VelsaVioAnalyticsData? = null,
    var epgListings: List<VelsaVioEpgListing> = listOf()
) : EmptyStateInfo {
    companion object {
        val EMPTY = VelsaVioEpgNetwork()
    }

    /**
     * Data-class equality checks all sixteen properties, so any non-null field or non-empty
     * listings list makes this false.
     */
    override fun isEmpty() = this == EMPTY
}
