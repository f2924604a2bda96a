package com.privoza.delta.modeladaptation.detailscreenredesign.model

import jk0.c_2

/**
 * Panel list for the details screen, with the total count and reference id and type.
 */
data class DetailsPanels(

    @c_2("@id")
    val refId: String? = null,

    @c_2("@type")
    val refType: String? = null,

    @c_2("totalItems")
    val totalItems: Int?,

    @c_2("member")
    val members: List<DetailsScreenPanel>? = null
) {
    companion object {
        /**
         * Content panels start at index one in the member list.
         */
        const val INDEX_CONTENT_PANEL_BEGIN = 1
    }
}
