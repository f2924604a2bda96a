/*
 * Converts an image source to a Uri, asking for a WebP variant sized to the requested fixed width
 * or, failing that, fixed height, and otherwise keeping the source URL unchanged.
 */
package app.image2

import android.net.Uri
import app.convert.Converter2
import app.startup6.ImageSource
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import v5.ImageOptions
import w5.Dimension

class ImageUriMapper : Converter2 {

    override fun convert(data: Any?, options: ImageOptions): Any {
        // The cast throws ClassCastException when data is not an ImageSource, null included.
        return resolveUri(data as ImageSource, options)
    }

    fun resolveUri(data: ImageSource, options: ImageOptions): Uri {
        val width = options.size.width
        val height = options.size.height

        val url = when {
            // Width wins when both dimensions are fixed; height is then ignored.
            width is Dimension.Fixed -> {
                ImageUrl.FixedWidthImage(
                    url = data.url,
                    width = width.value
                ).asWebP().url
            }
            height is Dimension.Fixed -> {
                ImageUrl.FixedHeightImage(
                    url = data.url,
                    height = height.value
                ).asWebP().url
            }
            else -> {
                data.url
            }
        }

        return Uri.parse(url)
    }
}
