/*
 * Turns a stream-media and config pair into a live player request through fromStreamMedia. Its
 * input type matches StreamConfigPairMapper's output, and invoke delegates to toRequest.
 */
package com.privoza.delta.epg

import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.video.player.args.StreamMedia
import liveplayer.LivePlayerRequest
import liveplayer.fromStreamMedia

internal object StreamMediaRequestMapper : (Pair<StreamMedia?, DcgConfig>) -> LivePlayerRequest? {
    internal fun toRequest(pair: Pair<StreamMedia?, DcgConfig>): LivePlayerRequest? {
        val (streamMedia, config) = pair
        // A null stream media yields null without calling fromStreamMedia.
        return streamMedia?.let { fromStreamMedia(it, config) }
    }

    override fun invoke(pair: Pair<StreamMedia?, DcgConfig>): LivePlayerRequest? = toRequest(pair)
}
