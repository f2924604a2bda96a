package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills its bounds like centerCrop but keeps the top of the image: the image is
 * scaled to cover the view, centred across and anchored at the top, so any overflow is cut at the
 * bottom (as CropToTopTarget does for loaded images).
 */
class TopCropImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        cropToTop()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        cropToTop()
    }

    private fun cropToTop() {
        val image = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        // Before layout, or for an image without size (a colour), there is nothing to scale.
        if (viewWidth <= 0f || viewHeight <= 0f || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        val scale = maxOf(viewWidth / image.intrinsicWidth, viewHeight / image.intrinsicHeight)
        val cropMatrix = Matrix()
        cropMatrix.setScale(scale, scale)
        cropMatrix.postTranslate((viewWidth - image.intrinsicWidth * scale) / 2f, 0f)
        imageMatrix = cropMatrix
    }
}
