/*
 * Binds a hero module to a view where a looping, muted video sits over a placeholder image. bind
 * clears the playing flag and picks video and image URLs for the device's orientation and type.
 * Picasso loads the image, and on success a VideoPlaceholderLayoutListener is registered to crop
 * it and fade the video view out. The video plays through one VideoRendererFragment kept under a
 * fixed tag. When the first frame renders, isPlayingVideo turns true, the texture view fades in
 * and the placeholder is hidden.
 */
package com.privoza.delta.d2c.onboarding.viewholder

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.util.DisplayMetricsInfoProvider
import com.privoza.delta.common.util.MediaConfigurations
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.CroppingTextureView
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.videoplayer.PlayRequest
import com.privoza.delta.videoplayer.VideoRendererFragment
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.squareup.picasso.Callback

import timber.log.Timber

/**
 * Tag used both to look up and to add the renderer fragment, so repeated binds reuse one instance.
 */
private const val TAG_VIDEO_RENDERER = "fox_nation_video_renderer_fragment"

internal class HeroVideoModuleBinder(
        private val view: View,
        private val fragmentManager: FragmentManager,
        internal val cropStaticImage: Boolean
) {
    /**
     * Read by the layout listener: once true, the listener neither crops the placeholder nor fades
     * the video out.
     */
    var isPlayingVideo: Boolean = false
    internal val heroVideo: CroppingTextureView = view.findViewById(R.id.texture_content)
    internal val videoPlaceholder: ImageView = view.findViewById(R.id.image_content)
    private val featureFlagReader = view.context.cmsComponent.getFeatureFlagReader()

    fun bind(model: HeroModule) {
        isPlayingVideo = false
        initVideoPlayer(model)
    }

    private fun initVideoPlayer(model: HeroModule) {
        val mediaOrientation = DisplayMetricsInfoProvider(view.context)
        val mediaConfigurations = MediaConfigurations(mediaOrientation, featureFlagReader.isFeatureEnabled(FeatureFlagKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS))
        val (deviceOrientation, deviceType) = mediaConfigurations
        // The cast expects mediaInfo to be a MediaVideo and throws ClassCastException for any
        // other type.
        val (videoUrl, imageUrl) = getMediaUrls(deviceOrientation, deviceType, model.mediaInfo as MediaInfo.MediaVideo)

        val videoRendererFragment = getVideoRendererFragment()
        // An empty URL skips that load, so the placeholder or the video is simply not started.
        if (imageUrl.isNotEmpty()) {
            loadImage(imageUrl)
        }

        if (videoUrl.isNotEmpty()) {
            loadVideo(videoRendererFragment, videoUrl)
        }
    }

    private fun loadImage(imageUrl: String) {
        PicassoProvider.with(videoPlaceholder.context).load(imageUrl)
                .noPlaceholder()
                .into(
                        videoPlaceholder,
                        object : Callback {
                            override fun onSuccess() {
                                // Registered only after the image has loaded, so the listener's
                                // single pass sees the loaded drawable; it removes itself
                                // afterwards.
                                videoPlaceholder.viewTreeObserver.addOnGlobalLayoutListener(VideoPlaceholderLayoutListener(this@HeroVideoModuleBinder))
                            }

                            override fun onError(e: Exception?) {
                                Timber.e("Could not load image for hero module - $imageUrl")
                            }
                        }
                )
    }

    internal fun getScaledMatrixForVideoPlaceholder(bitmap: Bitmap): Matrix {
        val viewWidth = videoPlaceholder.width
        val viewHeight = videoPlaceholder.height

        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height

        // Cross-multiplying compares aspect ratios without dividing. Example: a 1000x500 bitmap in
        // a 400x400 view gives 400000 > 200000, so scale = 400/500 = 0.8, and the 800x400 result
        // fills the height while overflowing the width.
        val scale: Float = if ((bmpWidth * viewHeight) > (bmpHeight * viewWidth)) {
            // bitmap wider than view - scale by height
            viewHeight.toFloat() / bmpHeight.toFloat()
        } else {
            // bitmap taller than view - scale by width
            viewWidth.toFloat() / bmpWidth.toFloat()
        }
        val matrix = Matrix()
        // Only scale is set, with no translation, so the image stays anchored top-left and any
        // overflow is cut off at the right or bottom.
        matrix.setScale(scale, scale)
        return matrix
    }

    private fun loadVideo(videoRendererFragment: VideoRendererFragment, videoUrl: String) {
        // commitNow adds the fragment synchronously, so playVideo can run right after. The
        // state-loss variant lets this happen even after state was saved.
        if (!videoRendererFragment.isAdded) {
            fragmentManager
                    .beginTransaction()
                    .add(videoRendererFragment, TAG_VIDEO_RENDERER)
                    .commitNowAllowingStateLoss()
        }

        // The listener is set again on each bind, on the reused fragment.
        videoRendererFragment.setVideoListener(videoPlayerCallback)
        videoRendererFragment.playVideo(
                PlayRequest.Builder(videoUrl, PlaybackTypeWithData.RawVideo)
                        .setAudio(false)
                        .setLargeBuffer(true)
                        .setLooping(true)
                        .createPlayRequest(),
                heroVideo)
    }

    private fun getMediaUrls(deviceOrientation: Int, deviceType: Int, autoPlayMode: MediaInfo.MediaVideo): MediaUrls {
        val videoUrl = autoPlayMode.getUrl(deviceOrientation, deviceType)

        val imageUrl = autoPlayMode.placeholder.getUrl(deviceOrientation, deviceType)
        // The placeholder URL is rewritten to request WebP at a fixed height equal to the screen
        // height in pixels.
        val imageUrlFixedHeight = ImageUrl.fixedHeight(imageUrl, getContainerHeight())
                .asWebP()

        return MediaUrls(videoUrl, imageUrlFixedHeight.url)
    }

    private fun getVideoRendererFragment(): VideoRendererFragment =
            if (fragmentManager.findFragmentByTag(TAG_VIDEO_RENDERER) == null) {
                // A new instance is only created here, not added; loadVideo adds it when it is not
                // yet added.
                VideoRendererFragment.newInstance()
            } else {
                fragmentManager.findFragmentByTag(TAG_VIDEO_RENDERER) as VideoRendererFragment
            }

    data class MediaUrls(
            val videoUrl: String,
            val imageUrl: String
    )

    private val videoPlayerCallback = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            heroVideo.setVideoSize(videoSize.width, videoSize.height)
        }

        /**
         * Sets the flag so later layout passes leave the video view alone. The start action forces
         * alpha 0 and makes the view visible before the 50 ms fade to full opacity, and the end
         * action hides the placeholder.
         */
        override fun onRenderedFirstFrame() {
            isPlayingVideo = true
            heroVideo
                    .animate()
                    .alpha(1f)
                    .withStartAction {
                        heroVideo.alpha = 0f
                        heroVideo.visibility = View.VISIBLE
                    }
                    .withEndAction { videoPlaceholder.visibility = View.GONE }
                    .setDuration(50)
        }
    }

    /**
     * Uses the display's full pixel height rather than the hero view's own height.
     */
    private fun getContainerHeight(): Int {
        val displayMetrics: DisplayMetrics = view.context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        return screenHeight
    }
}
