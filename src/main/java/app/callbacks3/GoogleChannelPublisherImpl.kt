/*
 * Publishes collection items to the TV home screen: a single preview channel and up to MAX_ITEMS
 * watch-next entries, both through PreviewChannelHelper and the content resolver. onItemsLoaded
 * finds or creates the app's channel, makes it visible, clears its old preview programs and
 * inserts one per item that has a title and usable URIs. onItemsUpdated syncs the watch-next row:
 * it first deletes entries whose content id matches no current item, then upserts each item. The
 * upsert looks up existing rows by internal provider id and, when inserting, evicts the least
 * recently engaged entry once the row is full.
 */
package app.callbacks3

import android.content.Context
import android.net.Uri
import app.resources15.StringResources
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import tvprovider.PreviewChannel
import tvprovider.PreviewChannelHelper
import tvprovider.PreviewProgram
import tvprovider.TvContractCompat
import tvprovider.TvContractCompat.WatchNextPrograms
import tvprovider.WatchNextProgram

class GoogleChannelPublisherImpl(
    private val context: Context,
    private val previewChannelHelper: PreviewChannelHelper,
    private val googleChannelUtilities: GoogleChannelUtilities
) : ItemListener {

    companion object {
        /**
         * Cap on watch-next entries; insertion evicts one entry when the loaded list already holds
         * this many.
         */
        const val MAX_ITEMS = 8
    }

    private fun loadWatchNextPrograms(): List<WatchNextProgram> {
        val programs = mutableListOf<WatchNextProgram>()
        // No selection or sort order is passed, so every row the provider returns for watch-next
        // programs is read.
        val cursor = context.contentResolver.query(
            WatchNextPrograms.CONTENT_URI,
            WatchNextProgram.PROJECTION,
            null,
            null,
            null
        )

        // A null cursor or one with no rows yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val program = WatchNextProgram.fromCursor(cursor)
                programs.add(program)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return programs
    }

    // Watch-next type code: 1 when not started, 0 when in progress, 2 otherwise
    private fun getWatchNextType(program: WatchNextMetadata): Int {
        return when {
            // The checks run in order, so a zero position gives 1 whatever the duration; a
            // position of 5000 with duration 0.0 fails hasWatchProgress and gives 2.
            program.lastPlaybackPosition == 0L -> 1
            hasWatchProgress(program) -> 0
            else -> 2
        }
    }

    override fun onItemsLoaded(channelName: String, items: List<CollectionItem>) {
        val newChannelName = channelName
        val newProgramList = items

        // The channel is found again on later calls by this internal provider id, so it must stay
        // stable across calls.
        val appPackage = "${context.packageName}_google_channel"
        val schemaUri = context.getString(StringResources.schema_uri)
        val appLinkIntentUri = Uri.parse(schemaUri + "://")

        val currentChannel: PreviewChannel? =
            previewChannelHelper.allChannels.firstOrNull { it.internalProviderId == appPackage }

        val builder = when (currentChannel) {
            // Building from the current channel keeps its other fields and overrides only name,
            // link and provider id.
            null -> PreviewChannel.Builder()
            else -> PreviewChannel.Builder(currentChannel)
        }
        val newChannel = builder
            .setDisplayName(newChannelName)
            .setAppLinkIntentUri(appLinkIntentUri)
            .setInternalProviderId(appPackage)
            .build()

        val currentId = if (currentChannel == null) {
            // a new channel
            previewChannelHelper.insertChannel(newChannel)
        } else {
            // existing channel will update
            previewChannelHelper.updateChannel(currentChannel.id, newChannel)
            // On update the existing row id stays valid, so it is reused for visibility and
            // program inserts.
            currentChannel.id
        }
        previewChannelHelper.makeChannelVisible(currentId)

        // Programs from earlier calls are removed from an existing channel before the current ones
        // are inserted.
        if (currentChannel != null) {
            // A newly inserted channel has no programs yet, so deletion is only needed for an
            // existing one.
            context.contentResolver.delete(
                TvContractCompat.buildPreviewProgramsUriForChannel(currentId),
                null,
                null
            )
        }
        // Items rejected by publishPreviewProgram are skipped silently, so the channel may hold
        // fewer programs than items.
        for (newCollectionItem in newProgramList) {
            publishPreviewProgram(newCollectionItem, currentId, schemaUri)
        }
    }

    private fun upsertWatchNextProgram(program: WatchNextMetadata) {
        val allPrograms = loadWatchNextPrograms()
        // Matching is by internal provider id, which is set to the metadata id below, so repeated
        // upserts of one id update a single row.
        val currentProgram = allPrograms.firstOrNull { it.internalProviderId == program.id }
        val builder = when (currentProgram) {
            null -> WatchNextProgram.Builder()
            else -> WatchNextProgram.Builder(currentProgram)
        }
        val intentUri = googleChannelUtilities.resolveUri(context.getString(StringResources.schema_uri), program.id)

        val nextType = getWatchNextType(program)
        // Stamping the current time makes this entry the newest, so it is the last to be picked by
        // removeLastWatchNextProgram.
        builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
            .setType(program.type)
            .setWatchNextType(nextType)
            .setInternalProviderId(program.id)
            .setContentId(program.id)
            .setIntentUri(intentUri)
            .setPosterArtUri(program.imageUri)
            .setInternalProviderFlag1(0)
            .setReleaseDate(program.releaseDate)
            .setDescription(program.description)
            .setDurationMillis(program.duration.toLong())
            .setLastPlaybackPositionMillis(program.lastPlaybackPosition.toInt())
            .setTitle(program.title)

        // Episode props
        val episodeMetadata = program.episodeMetadata
        if (episodeMetadata != null) {
            builder.setEpisodeNumber(episodeMetadata.episodeNumber)
                .setEpisodeTitle(episodeMetadata.episodeTitle)
                .setSeasonNumber(episodeMetadata.seasonNumber)
        }

        val newProgram = builder.build()

        val id = currentProgram?.programId
        // handle clearing last item
        if (currentProgram == null) {
            // Eviction runs against the list loaded before insertion: with 8 entries the
            // oldest-engaged one is deleted, leaving 8 after the insert.
            removeLastWatchNextProgram(allPrograms)
            previewChannelHelper.insertProgram(newProgram)
        } else {
            // id comes from currentProgram, so it is non-null on this branch.
            previewChannelHelper.updateProgram(id!!, newProgram)
        }
    }

    private fun hasWatchProgress(program: WatchNextMetadata): Boolean {
        return program.lastPlaybackPosition > 0L && program.duration > 0.0
    }

    private fun removeLastWatchNextProgram(allPrograms: List<WatchNextProgram>) {
        if (allPrograms.size < MAX_ITEMS) return
        // Ties on engagement time go to the first matching entry in the loaded list.
        val toRemove = allPrograms.minByOrNull { it.lastEngagementTimeUtcMillis }?.programId
        toRemove?.let {
            previewChannelHelper.deleteProgram(it)
        }
    }

    private fun publishPreviewProgram(item: CollectionItem, channelId: Long, schemaUri: String) {
        val program = item.toGoogleChannelMetadata()
        val intentUri = googleChannelUtilities.resolveUri(schemaUri, program.id)
        val hasTitle = program.title.isNotEmpty()
        // Both the intent URI and poster URI must differ from Uri.EMPTY; either being empty drops
        // the item.
        val hasValidUri = Uri.EMPTY != intentUri && Uri.EMPTY != program.imageUri

        when {
            hasTitle && hasValidUri -> {
                val builder = PreviewProgram.Builder()
                    .setType(program.type)
                    .setChannelId(channelId)
                    .setInternalProviderId(program.id)
                    .setContentId(program.id)
                    .setIntentUri(intentUri)
                    .setPosterArtUri(program.imageUri)
                    .setInternalProviderFlag1(0)
                    .setReleaseDate(program.formattedDate)
                    .setDescription(program.description)
                    .setTitle(program.title)

                // Episode props
                val episodeMetadata = program.episodeMetadata
                if (episodeMetadata != null) {
                    builder.setEpisodeNumber(episodeMetadata.episodeNumber)
                        .setEpisodeTitle(episodeMetadata.episodeTitle)
                        .setSeasonNumber(episodeMetadata.seasonNumber)
                }

                previewChannelHelper.insertPreviewProgram(builder.build())
            }
        }
    }

    override fun onItemsUpdated(items: List<CollectionItem>) {
        val watchNextPrograms = loadWatchNextPrograms()

        // delete non existing next program
        watchNextPrograms.forEach { nextProgram ->
            val id = nextProgram.contentId
            // Deletion runs before the upserts so the eviction count in upsertWatchNextProgram
            // sees the pruned list.
            if (items.none { it.id == id }) {
                previewChannelHelper.deleteProgram(nextProgram.programId)
            }
        }

        items.forEach { item ->
            val program = item.toWatchNextMetadata()
            // Each upsert reloads all watch-next programs, so later items see rows inserted or
            // evicted by earlier ones.
            upsertWatchNextProgram(program)
        }
    }
}
