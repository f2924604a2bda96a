/*
 * Holds the data for one preview page and builds its autoplay behaviour from the playback type and
 * the init-data loader. Equality comes from the data class, so the adapter's diffing treats two
 * pages as visually the same only when every constructor value matches.
 */
package com.privoza.delta.home.previews

import com.privoza.delta.common.recyclerview.DiffableItem
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.withCache
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class PreviewPageViewModel(
    val id: String,
    val description: String,
    val type: String?,
    val reminderToggle: ReminderToggle,
    val favoriteToggle: FavoriteToggle,
    val keyArtUrl: String,
    val logoUrl: String?,
    val title: String?,
    val seriesType: String?,
    val backgroundImage: String?,
    val seriesAvailability: String,
    val isUpcoming: Boolean,
    val playAction: PlayAction,
    val detailScreenUrl: String,
    val playbackTypeWithData: PlaybackTypeWithData,
    private val playbackInitDataLoader: PlaybackInitDataLoader
) : DiffableItem {
    override val contentId: String get() = id

    /**
     * Built once per instance. It is not part of equals, since a data class compares only its
     * primary-constructor properties.
     */
    val autoPlayDelegate: AutoPlayDelegate =
        PreviewsPageAutoPlayDelegate(playbackTypeWithData, playbackInitDataLoader).withCache()

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean {
        return this == other
    }
}
