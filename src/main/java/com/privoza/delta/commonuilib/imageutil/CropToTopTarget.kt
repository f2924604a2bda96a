/*
 * Shows a loaded image scaled to the view's width and pinned to the top-left via the image matrix,
 * so excess height is cropped at the bottom, and paints the background view with the image's
 * bottom pixel row. A layout listener rescales on resize; a shared weak map keeps only the newest
 * target's listener per view.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class CropToTopTarget(
    private val imageView: ImageView,
    private val backgroundView: View
) : Target, View.OnLayoutChangeListener {

    private val imageMatrix = Matrix()

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        // put returns the prior target for this view; if it is still alive, its listener is
        // removed first.
        attachedTargets.put(imageView, WeakReference(this))?.get()?.let {
            imageView.removeOnLayoutChangeListener(it)
        }
        imageView.addOnLayoutChangeListener(this)
    }

    private companion object {
        // Latest target per image view, so a new target replaces the previous listener.
        val attachedTargets = WeakHashMap<ImageView, WeakReference<CropToTopTarget>>()
    }

    override fun onError(error: Drawable?) {
        error?.let { imageView.setImageDrawable(it) }
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val drawable = imageView.drawable ?: return
        imageMatrix.reset()
        // E.g. a 540 px wide drawable in a 1080 px view scales by 2, pivoting at (0,0) so the top
        // edge stays put.
        val scale = imageView.width.toFloat() / drawable.intrinsicWidth
        imageMatrix.setScale(scale, scale, 0F, 0F)
        imageView.imageMatrix = imageMatrix
    }

    override fun onStart(placeholder: Drawable?) {
        placeholder?.let { imageView.setImageDrawable(it) }
    }

    override fun onSuccess(result: Drawable) {
        imageView.setImageDrawable(result)
        imageMatrix.reset()
        val scale = imageView.width.toFloat() / result.intrinsicWidth
        imageMatrix.setScale(scale, scale, 0F, 0F)
        imageView.imageMatrix = imageMatrix

        // Only the last row (y = intrinsicHeight - 1, one pixel high); as a background it
        // stretches over the whole view.
        val bitmap =
            Bitmap.createBitmap(result.toBitmap(), 0, result.intrinsicHeight - 1, result.intrinsicWidth, 1)
        val finalDrawable = BitmapDrawable(backgroundView.resources, bitmap)
        backgroundView.background = finalDrawable
    }
}
