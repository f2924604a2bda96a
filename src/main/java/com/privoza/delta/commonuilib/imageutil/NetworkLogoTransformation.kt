/*
 * Draws a logo fetched over the network into the bottom-right corner of the image, as a Coil
 * transformation. The logo is requested at a height set by the input's height, passed through
 * AlphaTransformation, then drawn onto a mutable ARGB_8888 copy of the input. An empty url or a
 * failed load returns the input untouched.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import coil.transform.Transformation

class NetworkLogoTransformation(
        private val url: String,
        private val padding: Int,
        private val alpha: Float,
        private val scale: Float,
        val context: Context
) : Transformation {

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {

        if (url.isEmpty()) return input

        // For example, an input height of 300 with scale 0.2 requests a logo 60 pixels high.
        val logoHeight = (input.height * scale).toInt()
        val imageUrl = ImageUrl.FixedHeightImage(url, logoHeight).asWebP().url
        val imageLoader = Coil.imageLoader(context)
        // Hardware bitmaps are turned off so the loaded bitmap can be copied and drawn onto a
        // software Canvas.
        val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .allowHardware(false)
                .build()
        return ((imageLoader.execute(request) as? SuccessResult) ?: return input).drawable
                .run {
                    (this as BitmapDrawable).bitmap
                }.run {
                    this.copy(this.config, this.isMutable)
                }.run {
                    AlphaTransformation(alpha).transform(this, Size.ORIGINAL).run {
                        // Draw the logo into the bottom-right corner of the input, inset by padding
                        val core = input.copy(Bitmap.Config.ARGB_8888, true)
                        // With a 400x300 input, a 120x60 logo and padding 10, the logo's top-left
                        // lands at (270, 230).
                        Canvas(core).drawBitmap(this,
                                (input.width - this.width - padding).toFloat(),
                                (input.height - this.height - padding).toFloat(),
                                Paint())
                        // The logo and the input are both recycled, so callers must not use input
                        // after this returns.
                        this.recycle()
                        input.recycle()
                        core
                    }
                }
    }

    override val cacheKey: String
        get() = "NetworkLogoTransformation[url = $url, padding = $padding, alpha = $alpha, scale = $scale]"
}
