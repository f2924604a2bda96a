/*
 * Models the browse panel state as either Disabled, where both video lookups return null, or
 * Enabled, which carries the panel's display fields and browse items and answers the lookups from
 * its up-next panel's member list.
 */
package com.privoza.delta.watch.ui.app.mpf.browse

import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

sealed class MpfBrowseRendering {
    abstract fun getVideoInPanelById(id: String): VideoItem?
    abstract fun getNextVideo(): VideoItem?

    object Disabled : MpfBrowseRendering() {
        override fun getVideoInPanelById(id: String): VideoItem? = null
        override fun getNextVideo(): VideoItem? = null
    }

    /**
     * upNext is private, so callers reach its members only through the two lookups below.
     */
    data class Enabled(
        val title: String?,
        val collectionId: String?,
        val collectionTitle: String?,
        val showFoxLocalChannelInfo: Boolean,
        val items: List<BrowseItem>,
        private val upNext: UpNextPanel
    ) : MpfBrowseRendering() {
        /**
         * Member with this id; null when no member has it or the panel has no member list.
         */
        override fun getVideoInPanelById(id: String): VideoItem? = upNext.members?.firstOrNull { it.id == id }
        /**
         * Returns the first member in list order that is not restricted and is entitled. Returns
         * null when no member qualifies or the member list is null.
         */
        override fun getNextVideo(): VideoItem? =
            upNext.members?.find { !it.isRestrictedContent && it.isUserAuthReallyEntitled }
    }
}
