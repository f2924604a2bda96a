/*
 * Publishes this app's preview channel on the home screen and keeps its Watch Next row in step
 * with a list of collection items, all through PreviewChannelHelper. insertOrUpdateChannel finds
 * the app's channel by internal provider id and updates it or creates it. It then wipes the
 * channel's programs and publishes one preview program for each item that has a title, a deeplink
 * and a poster. handleWatchNext first deletes Watch Next programs that match no item, then inserts
 * or updates one program per item. It re-reads the current Watch Next rows from the content
 * resolver for each item. A new Watch Next entry first evicts the least recently engaged entry
 * once eight or more exist.
 */
package com.privoza.delta.googlechannel

import android.content.Context
import android.net.Uri
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.google.android.mediahome.video.PreviewChannel
import com.google.android.mediahome.video.PreviewChannelHelper
import com.google.android.mediahome.video.PreviewProgram
import com.google.android.mediahome.video.VideoContract
import com.google.android.mediahome.video.WatchNextProgram

class GoogleChannelCreatorImpl(private val context: Context,
                               private val previewChannelHelper: PreviewChannelHelper,
                               private val googleChannelUtilities: GoogleChannelUtilities) : GoogleChannelCreator {

    override fun insertOrUpdateChannel(channelName: String, items: List<CollectionItem>) {
        // This provider id marks the channel as the app's own, so a later call finds and updates
        // the same channel instead of publishing a second one.
        val googleAppName = context.packageName + "_google_channel"
        val deeplinkHost = context.getString(R.string.schema_uri)
        // The channel's app link is just the scheme from the schema_uri resource followed by an
        // empty authority.
        val appLinkIntentUri = Uri.parse("$deeplinkHost://")

        val previousChannel = previewChannelHelper.allChannels.firstOrNull { it.internalProviderId == googleAppName }

        val channel = if (previousChannel == null) PreviewChannel.Builder() else PreviewChannel.Builder(previousChannel)
        val finalChannel = channel
                .setDisplayName(channelName)
                .setAppLinkIntentUri(appLinkIntentUri)
                .setInternalProviderId(googleAppName)
                .build()

        // A new channel takes the id that publishChannel returns, and an existing channel keeps
        // its id, so programs always attach to the live channel.
        val channelId = if (previousChannel == null) {
            previewChannelHelper.publishChannel(finalChannel)
        } else {
            previewChannelHelper.updatePreviewChannel(previousChannel.id, finalChannel)
            previousChannel.id
        }

        // Clearing first makes the channel hold exactly the given items; without it, programs from
        // earlier calls would stay next to the new ones.
        previewChannelHelper.deleteAllPreviewProgramsByChannelId(channelId)

        items.forEach { item ->
            insertProgram(item, channelId, deeplinkHost)
        }
    }

    override fun handleWatchNext(items: List<CollectionItem>) {
        // Stale entries are matched by internalProviderId, while insertOrUpdateWatchNext matches
        // by contentId; both are set to item.id, so they agree for programs this class wrote.
        getWatchNextPrograms().forEach { program ->
            if (items.none { it.id == program.internalProviderId }) {
                previewChannelHelper.deleteWatchNextProgram(program.id)
            }
        }

        items.forEach { item ->
            insertOrUpdateWatchNext(item.toGoogleWatchNextMetadata())
        }
    }

    private fun insertOrUpdateWatchNext(item: WatchNextMetadata) {
        // This is queried again for every item, so entries published for earlier items in the same
        // loop count toward matching and the limit.
        val watchNextPrograms = getWatchNextPrograms()
        val previousWatchNextProgram = watchNextPrograms.firstOrNull { it.contentId == item.id }

        val builder = if (previousWatchNextProgram == null) {
            WatchNextProgram.Builder()
        } else {
            WatchNextProgram.Builder(previousWatchNextProgram)
        }

        val deepLinkUri = context.getString(R.string.schema_uri)
        val uri = googleChannelUtilities.constructDeeplink(deepLinkUri, item.id)
        val watchNext = getWatchNextType(item)

        // The engagement time is reset to now on every insert or update, and removeEarliestItem
        // evicts by this value.
        builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                .setType(item.type)
                .setWatchNextType(watchNext)
                .setInternalProviderId(item.id)
                .setContentId(item.id)
                .setIntentUri(uri)
                .setPosterArtUri(item.getPosterImage())
                // 0 = 16:9 poster aspect ratio
                .setPosterArtAspectRatio(0)
                .setReleaseDate(item.releaseDate)
                .setDescription(item.description)
                .setDurationMillis(item.duration.toLong())
                .setLastPlaybackPositionMillis(item.lastPlaybackPosition.toInt())
                .setTitle(item.title)

        if (item.episodeMetadata != null) {
            item.episodeMetadata?.apply {
                builder.setEpisodeNumber(episodeNumber)
                        .setEpisodeTitle(episodeTitle)
                        .setSeasonNumber(seasonNumber)
            }
        }

        val finalWatchNext = builder.build()

        // Only a new entry can raise the count, so eviction happens only here and not on update.
        if (previousWatchNextProgram == null) {
            removeEarliestItem(watchNextPrograms)
            previewChannelHelper.publishWatchNextProgram(finalWatchNext)
        } else {
            previewChannelHelper.updateWatchNextProgram(previousWatchNextProgram.id, finalWatchNext)
        }
    }

    private fun insertProgram(item: CollectionItem, channelId: Long, deeplinkHost: String) {
        item.toGooglePreviewChannelMetadata().let { metadata ->

            val uri = googleChannelUtilities.constructDeeplink(deeplinkHost, metadata.id)

            // An item is skipped without notice when its title is empty or its deeplink or poster
            // URI is empty.
            if (metadata.title.isNotEmpty() && Uri.EMPTY != uri && Uri.EMPTY != metadata.posterImage) {
                val builder = PreviewProgram.Builder()
                        .setType(metadata.type)
                        .setChannelId(channelId)
                        .setInternalProviderId(metadata.id)
                        .setContentId(metadata.id)
                        .setIntentUri(uri)
                        .setPosterArtUri(metadata.posterImage)
                        // 0 = 16:9 poster aspect ratio
                        .setPosterArtAspectRatio(0)
                        .setReleaseDate(metadata.releaseDate)
                        .setDescription(metadata.description)
                        .setTitle(metadata.title)

                if (metadata.episodeMetadata != null) {
                    metadata.episodeMetadata?.apply {
                        builder.setEpisodeNumber(episodeNumber)
                                .setEpisodeTitle(episodeTitle)
                                .setSeasonNumber(seasonNumber)
                    }
                }

                val finalProgram = builder.build()

                previewChannelHelper.publishPreviewProgram(finalProgram)
            }
        }
    }

    private fun removeEarliestItem(watchNextPrograms: List<WatchNextProgram>) {
        // Example: with 8 stored entries, 8 is not below 8, so the entry with the smallest
        // engagement time is deleted and the count stays at 8 after publishing. With 7 stored
        // entries nothing is deleted and the count becomes 8.
        if (watchNextPrograms.size < WATCH_NEXT_PROGRAMS_LIMIT) return

        val earliestProgram = watchNextPrograms.minByOrNull { it.lastEngagementTimeUtcMillis }

        earliestProgram?.let {
            previewChannelHelper.deleteWatchNextProgram(it.id)
        }
    }

    private fun getWatchNextPrograms(): List<WatchNextProgram> {
        val watchNextPrograms = mutableListOf<WatchNextProgram>()
        // This reads every Watch Next row visible to the app using the library's projection. A
        // null cursor gives an empty list.
        context.contentResolver.query(VideoContract.WatchNextPrograms.CONTENT_URI,
                WatchNextProgram.PROJECTION, null, null, null)?.let { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val program = WatchNextProgram.fromCursor(cursor)
                    watchNextPrograms.add(program)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return watchNextPrograms
    }

    // Watch next type values: 1 when nothing was played, 0 while in progress, 2 otherwise
    private fun getWatchNextType(item: WatchNextMetadata) = if (item.lastPlaybackPosition == 0L) {
        1
    } else {
        // Position is non-zero at this point. Only a positive position with a positive duration
        // counts as in progress, so position 120 with duration 0.0 gives 2.
        when {
            isInProgress(item) -> 0
            else -> 2
        }
    }

    private fun isInProgress(item: WatchNextMetadata) = item.lastPlaybackPosition > 0 && item.duration > 0

    companion object {
        /**
         * This is the maximum number of Watch Next entries kept before a new insert evicts the
         * oldest one.
         */
        private const val WATCH_NEXT_PROGRAMS_LIMIT = 8
    }
}
