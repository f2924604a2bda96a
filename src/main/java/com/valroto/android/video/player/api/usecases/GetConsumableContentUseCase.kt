/*
 * Declares a suspendable use case that resolves an asset into a Result of ConsumableContent; Input
 * carries the asset id, optional stream type, device model, capabilities and optional headers.
 */
package com.valroto.android.video.player.api.usecases

import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.loaders.MediaMetadataLoader

interface GetConsumableContentUseCase {

    suspend fun execute(input: Input): Result<ConsumableContent>

    data class Input(
        val assetId: String,
        val streamType: MediaMetadataLoader.Configuration.StreamType?,
        val deviceModel: String,
        val capabilities: List<String>,
        val clientHeaders: Map<String, String>? = null
    )
}
