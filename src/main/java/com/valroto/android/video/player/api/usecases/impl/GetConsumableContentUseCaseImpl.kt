/*
 * Implements the use case by routing each request, according to its stream type, to a live or a
 * VOD call on its own WatchApiRepositoryImpl. Absent headers become an empty map before any call.
 */
package com.valroto.android.video.player.api.usecases.impl

import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.api.repositories.WatchApiRepositoryImpl
import com.valroto.android.video.player.api.usecases.GetConsumableContentUseCase
import com.valroto.android.video.player.loaders.MediaMetadataLoader

class GetConsumableContentUseCaseImpl : GetConsumableContentUseCase {
    /**
     * Each instance builds its own repository, so the repository cannot be swapped from outside.
     */
    private val watchApiRepository: WatchApiRepositoryImpl = WatchApiRepositoryImpl()

    override suspend fun execute(input: GetConsumableContentUseCase.Input): Result<ConsumableContent> {
        // A null streamType matches no listed constant and falls through to the failure branch.
        return when (input.streamType) {
            // Only the live variants pass deviceModel on; the VOD call does not receive it.
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE,
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART -> watchApiRepository.getWatchLiveApiResponse(
                assetId = input.assetId,
                streamType = input.streamType.streamType,
                deviceModel = input.deviceModel,
                capabilities = input.capabilities,
                clientHeaders = input.clientHeaders.orEmpty()
            )

            // Inside these branches streamType is known to be non-null, so its streamType property
            // is read without a null check.
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD,
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP -> watchApiRepository.getWatchVodApiResponse(
                assetId = input.assetId,
                streamType = input.streamType.streamType,
                capabilities = input.capabilities,
                clientHeaders = input.clientHeaders.orEmpty()
            )

            else -> Result.failure(IllegalArgumentException("Unknown Stream Type"))
        }
    }
}
