/*
 * Holds what one preview page shows and exposes it as a content item keyed by its id, with a
 * cached playback config source built from the playback type and loader.
 */
package app.detail.preview

import app.callback.AutoPlayConfigSource
import app.callback.withMemoryCache
import app.content4.ContentItem
import app.playback.Playback2
import app.playback3.PlaybackInitDataLoader

internal data class PreviewPageViewModel(
    val id: String,
    val description: String,
    val type: String?,
    val reminderToggle: ReminderToggleState,
    val favoriteToggle: ToggleState,
    val keyArtUrl: String,
    val logoUrl: String?,
    val title: String?,
    val seriesType: String?,
    val backgroundImage: String?,
    val seriesAvailability: String,
    val isUpcoming: Boolean,
    val playAction: PlaybackAction,
    val detailScreenUrl: String,
    val playbackTypeWithData: Playback2,
    val playbackInitDataLoader: PlaybackInitDataLoader
) : ContentItem {

    override val contentId: String
        get() = id

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it,
     * and each instance, copies included, builds its own cache.
     */
    val playbackData: AutoPlayConfigSource = PlaybackInitRequestProvider(playbackTypeWithData, playbackInitDataLoader).withMemoryCache()

    /**
     * Uses data-class equality, so items match only when every constructor field is equal.
     */
    override fun isSameAs(other: ContentItem): Boolean {
        return this == other
    }
}
