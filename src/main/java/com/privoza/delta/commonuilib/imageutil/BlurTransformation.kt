package com.privoza.delta.commonuilib.imageutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException
import logging.Logger
import coil.size.Size
import coil.transform.Transformation

private const val DEFAULT_RADIUS = 25f
private const val DEFAULT_SAMPLE_SIZE = 1

/**
 * Blurs an image. Serves both image loaders: Coil's [Transformation] and Picasso's.
 *
 * @param context An [Context].
 * @param radius Blur radius. Values outside [1, 25] are clamped to that range.
 * @param sampleSize The factor by which the output bitmap's width and height are divided.
 */
class BlurTransformation(
    private val context: Context,
    private val radius: Float = DEFAULT_RADIUS,
    private val sampleSize: Int = DEFAULT_SAMPLE_SIZE
) : Transformation, com.squareup.picasso.Transformation {

    private val imageBlurrer: ImageBlurrer = ImageBlurrer()

    /**
     * A bitmap's config can be null, so ARGB_8888 is used to keep createBitmap from failing.
     */
    private val Bitmap.safeBitmapConfig: Bitmap.Config get() = config ?: Bitmap.Config.ARGB_8888

    override val cacheKey: String get() = "${BlurTransformation::class.java.name}(radius=$radius,sampleSize=$sampleSize)"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = transform(input)

    override fun key(): String = cacheKey

    /**
     * Picasso's form, also used by Coil's above.
     */
    override fun transform(input: Bitmap): Bitmap {
        // Integer division rounds down, e.g. a 1001x600 input with sampleSize 2 gives 500x300; a
        // sampleSize of 0 throws, and one larger than either side gives a zero dimension that
        // createBitmap rejects.
        val scaledWidth = input.width / sampleSize
        val scaledHeight = input.height / sampleSize

        val output = Bitmap.createBitmap(scaledWidth, scaledHeight, input.safeBitmapConfig)
        output.setHasAlpha(input.hasAlpha())
        val canvas = Canvas(output)

        val paint = Paint().apply {
            // Enable bilinear filtering when drawing the bitmap.
            flags = Paint.FILTER_BITMAP_FLAG
        }
        // Only scales when output is smaller than input; drawn at the origin without a matrix, so
        // the rest is cropped rather than shrunk.
        canvas.drawBitmap(input, 0f, 0f, paint)

        val outImage = try {
            imageBlurrer.blur(context, output, radius)
        } catch (e: RSRuntimeException) {
            Logger.e(e)
            null
        }
        // When blurring fails, the scaled but unblurred output is returned instead.
        input.recycle()
        return outImage ?: output
    }
}
