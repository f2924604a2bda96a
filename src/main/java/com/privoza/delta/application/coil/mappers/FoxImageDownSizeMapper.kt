/*
 * Converts a FoxUnModImage into the URI Coil loads. It asks for a WebP variant scaled to the
 * request's pixel width, else its pixel height, else it uses the unmodified URL.
 */
package com.privoza.delta.application.coil.mappers

import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import coil.size.Dimension
import com.privoza.delta.application.coil.entity.FoxUnModImage
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class FoxImageDownSizeMapper : Mapper<FoxUnModImage, Uri> {
    override fun map(data: FoxUnModImage, options: Options): Uri {
        val width = options.size.width
        val height = options.size.height
        // Width wins when both are known: a 300x200 pixel target gives a fixed-width 300 request,
        // while an undefined width with a 200px height gives fixed-height 200.
        val uri = when {
            width is Dimension.Pixels -> {
                Uri.parse(
                    ImageUrl.FixedWidthImage(
                        data.url,
                        width.px
                    ).asWebP().url
                )
            }
            height is Dimension.Pixels -> {
                Uri.parse(
                    ImageUrl.FixedHeightImage(
                        data.url,
                        height.px
                    ).asWebP().url
                )
            }
            else -> Uri.parse(data.url)
        }
        return uri
    }
}
