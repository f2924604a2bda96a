package com.privoza.delta.d2c.onboarding.viewholder

import android.graphics.drawable.BitmapDrawable
import android.view.ViewTreeObserver
import android.widget.ImageView

/**
 * Scales the placeholder image once it is laid out and fades out
 * the video view while no video is playing.
 */
internal class VideoPlaceholderLayoutListener(
        private val binder: HeroVideoModuleBinder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Skipped once video is playing so the visible video is not faded out or the placeholder
        // re-cropped.
        if (!binder.isPlayingVideo) {
            if (binder.cropStaticImage) {
                // Assumes the loaded drawable is a BitmapDrawable; any other drawable type throws
                // here.
                val bmp = (binder.videoPlaceholder.drawable as BitmapDrawable).bitmap
                binder.videoPlaceholder.scaleType = ImageView.ScaleType.MATRIX
                binder.videoPlaceholder.imageMatrix = binder.getScaledMatrixForVideoPlaceholder(bmp)
                binder.videoPlaceholder.invalidate()
            }
            binder.heroVideo.animate().alpha(0f)
        }

        // Removed after the first callback so the crop and fade run only once per image load.
        binder.videoPlaceholder.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
