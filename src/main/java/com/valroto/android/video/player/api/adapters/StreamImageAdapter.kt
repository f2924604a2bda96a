/*
 * Maps each keyed Images entry to a ParcelableStreamImage, keeping the keys.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.velsavio.metadata.api.responses.common.Images
import com.valroto.android.video.player.args.ParcelableStreamImage
import com.valroto.android.video.player.args.StreamImage

class StreamImageAdapter {

    /**
     * A null Images, or any null size within it, becomes an empty value through orEmpty, so the
     * result never carries nulls in these four positions.
     */
    private fun toStreamImage(images: Images?): StreamImage = ParcelableStreamImage(
        images?.fullHd.orEmpty(),
        images?.hd.orEmpty(),
        images?.sd.orEmpty(),
        images?.raw.orEmpty())

    fun convertToStreamImages(streamImages: Map<String, Images>): Map<String, StreamImage> {
        return streamImages.mapValues { streamImage ->
            toStreamImage(streamImage.value)
        }
    }
}
