/*
 * Carries the fields of one playlist item selection for reporting. Only location, uiElementUsed
 * and the four Int values have no default, so callers must always pass them, though the Ints may
 * be null. Each nested enum holds the string that SegmentNavigationReporter sends for its
 * constant.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.model.PageActionType

data class PlaylistItemSelectedData(
        val actionType: PageActionType = PageActionType.GENERAL,
        val collectionTitle: String? = null,
        val itemTitle: String? = null,
        val itemSubtitle: String? = null,
        val location: Location,
        val uiElementUsed: UIElementUsed,
        val itemVerticalPosition: Int?,
        val itemHorizontalPosition: Int?,
        val playlistLength: Int?,
        val collectionCount: Int?,
        val collectionId: String? = null,
        val videoUid: String? = null,
        val pageRecsSourceId: String? = null,
        val pageRecsConfigurationId: String? = null,
        val pageRecsResultSetId: String? = null,
        val pageRecsCollection: Boolean? = null
) {
    /**
     * segmentValue is what gets sent, not the constant name: HOME is reported as "home page".
     */
    enum class Location(val segmentValue: String) {
        PLAYLIST("playlist item"),
        DETAIL("detail page"),
        HOME("home page")
    }

    enum class UIElementUsed(val segmentValue: String) {
        THUMBNAIL("thumbnail"),
        INFO_ICON("info icon")
    }
}
