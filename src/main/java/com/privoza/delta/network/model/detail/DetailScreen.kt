/*
 * Screen model for a detail page that extends AbstractScreen with a lookup of video items by panel
 * index, an error factory and copy overloads. getVideoItems treats panel 1 as the primary video
 * panel and panel 2 as the secondary one. When the secondary panel is missing, it falls back to
 * the primary panel. Both copy overloads build on the copy constructor and then replace the
 * panels, and the mapping extensions depend on this.
 */
package com.privoza.delta.network.model.detail

import androidx.annotation.IntDef
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem

open class DetailScreen : AbstractScreen {

    companion object {

        //region LIST OF PANEL TYPES
        const val PANEL_TYPE_SHOW_BRANDING = "showBranding"
        //endregion

        //region VIDEO INDEXES
        /**
         * Panel indexes accepted by [getVideoItems]
         *
         * INDEX_VIDEO_PRIMARY  -  panel holding the primary videos
         * INDEX_VIDEO_SECONDARY  -  panel holding the secondary videos
         */
        const val INDEX_VIDEO_PRIMARY = 1
        const val INDEX_VIDEO_SECONDARY = 2
        //endregion


        //region ERROR SCREEN
        fun error(t: Throwable) = DetailScreen().apply {
            // With empty panels, getVideoItems returns an empty list for either index.
            panels = Panels()
            error = t
        }
        //endregion
    }

    constructor() : super()

    //region VIDEO INDEXES
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(INDEX_VIDEO_PRIMARY,
            INDEX_VIDEO_SECONDARY)
    annotation class VideoIndex
    //endregion

    //region VIDEOS
    private fun getVideoItemFromPanelMembers(items: List<AbstractItem?>?) = if (items != null && items.isNotEmpty()) {
        // filterIsInstance drops null entries and non-video items and keeps the order of the rest.
        items.filterIsInstance<VideoItem>()
    } else {
        emptyList<VideoItem>()
    }

    fun getVideoItems(@VideoIndex index: Int): List<VideoItem> {
        val nullSafeMembers = panels.members

        // For example, two panels give size 2, and 2 - 1 = 1 < 2, so a secondary request falls
        // back to panel 1. With three panels, panel 2 is read directly.
        if (index == INDEX_VIDEO_SECONDARY && nullSafeMembers.isNotEmpty() && nullSafeMembers.size - 1 < INDEX_VIDEO_SECONDARY) {
            return getVideoItems(INDEX_VIDEO_PRIMARY)
        } else if (index >= nullSafeMembers.size) {
            // An out-of-range index, such as index 1 with only one panel, yields an empty list.
            return emptyList()
        } else if (nullSafeMembers[index] == null) {
            return emptyList()
        }

        val panelMembers = nullSafeMembers[index].items.members

        return getVideoItemFromPanelMembers(panelMembers)
    }
    //endregion

    /**
     * Copy constructor
     */
    constructor(other: DetailScreen) : super(other)

    override fun toString(): String {
        return "DetailScreen{" + "} " + super.toString()
    }

    /**
     * The panels of the result come from the current Panels' copy(newPanels), not from a fresh
     * Panels.
     */
    override fun copy(newPanels: List<ScreenPanel>) = DetailScreen(this).apply {
        panels = this@DetailScreen.panels.copy(newPanels)
    }

    /**
     * The given Panels replaces this screen's panels as is.
     */
    override fun copy(newPanels: Panels) = DetailScreen(this).apply {
        panels = newPanels
    }
}
