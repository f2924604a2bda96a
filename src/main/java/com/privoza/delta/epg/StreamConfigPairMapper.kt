/*
 * Function object that pairs the stream media of the captured player event, which may be null,
 * with each config it receives. invoke and mapConfig return the same pair.
 */
package com.privoza.delta.epg

import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia

internal class StreamConfigPairMapper(private val event: PlayerEvent) : (DcgConfig) -> Pair<StreamMedia?, DcgConfig> {
    internal fun mapConfig(config: DcgConfig): Pair<StreamMedia?, DcgConfig> {
        return Pair(event.streamMedia, config)
    }

    override fun invoke(config: DcgConfig): Pair<StreamMedia?, DcgConfig> = mapConfig(config)
}
