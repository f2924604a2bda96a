/*
 * Models whether browse-while-watching content is shown. Disabled answers every lookup with null,
 * while Enabled resolves lookups against the up-next panel's members rather than against its items
 * list.
 */
package app.player.di2

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

sealed class BrowseRendering {

    abstract fun getFirstAvailableItem(): VideoItem?
    abstract fun getItemById(id: String): VideoItem?

    object Disabled : BrowseRendering() {

        override fun getFirstAvailableItem(): VideoItem? = null
        override fun getItemById(id: String): VideoItem? = null
    }

    data class Enabled(
        val title: String?,
        val collectionId: String?,
        val collectionTitle: String?,
        val showFoxLocalChannelInfo: Boolean,

        val items: List<VideoItem>,
        private val upNext: UpNextPanel
    ) : BrowseRendering() {

        /**
         * Skips members that are restricted or that the user is not entitled to; yields null when
         * the panel has no members or none qualify.
         */
        override fun getFirstAvailableItem(): VideoItem? = upNext.getMembers()?.firstOrNull {
            !it.isRestrictedContent && it.isUserAuthReallyEntitled
        }

        /**
         * Throws NoSuchElementException when the up next members contain no item with the given id.
         */
        override fun getItemById(id: String): VideoItem? {
            // A null member list yields null instead of throwing.
            return upNext.getMembers()?.first { it.id == id }
        }
    }
}
