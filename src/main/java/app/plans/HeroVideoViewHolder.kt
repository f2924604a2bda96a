/*
 * Shows a muted, looping-style live hero video over a still placeholder image. bind picks the
 * media variant for the current column layout. It then loads the placeholder through Coil and
 * starts playback in a tagged, headless VideoPlayerFragment that renders into the
 * CroppingTextureView. The firstFrameRendered flag links the two paths. Until the video draws, the
 * image stays up and the texture is faded out. Once the first frame arrives, the texture fades in
 * and the image is hidden.
 */
package app.plans

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import logging.Logger2
import app.playback.Playback2
import app.player.Player
import app.resources5.VideoPlayerFragment
import app.resources5.VideoRequest
import app.resources9.ViewIds
import app.util6.CollectionItemModel
import app.util6.OrientationColumnCalculator
import app.video.VideoSize
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.CroppingTextureView
import com.privoza.delta.inject.ProfileComponentAccess
import ui.module.HeroModule
import ui.module.MediaInfo2

internal class HeroVideoViewHolder(private val view: View, private val fragmentManager: FragmentManager, private val matrixScaling: Boolean) {
    private val textureView: CroppingTextureView
    private val imageView: ImageView
    private val component: FeatureFlagReader

    // Set once the video has drawn its first frame; the placeholder layout then leaves the video alone.
    private var firstFrameRendered = false
    fun bind(heroModule: HeroModule) {
        // Cleared before rebinding so a new placeholder can hide the texture again until the new
        // video draws.
        firstFrameRendered = false
        bindVideoModel(heroModule)
    }

    private val renderListener: Player.VideoRendererEventListener = object : Player.VideoRendererEventListener {
        override fun onRenderedFirstFrame() {
            firstFrameRendered = true
            // The start action drops the texture to fully transparent and visible. The fade to
            // opaque then runs over 50 ms, and the image is hidden only after the fade, so no
            // blank gap shows.
            textureView.animate().alpha(1f)
                    .withStartAction {
                        textureView.alpha = 0f
                        textureView.visibility = View.VISIBLE
                    }
                    .withEndAction { imageView.visibility = View.GONE }
                    .setDuration(50L)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Passes the video's pixel size to the texture view, which uses it to crop the
            // picture.
            textureView.setVideoSize(videoSize.width, videoSize.height)
        }
    }

    /**
     * Read on each access, so it follows the current display metrics.
     */
    private val screenHeight: Int
        get() = view.context.resources.displayMetrics.heightPixels

    private fun buildMediaUrls(spanCount: Int, maxSpanCount: Int, mediaVideo: MediaInfo2.MediaVideo): MediaUrls {
        val videoUrl = mediaVideo.pick(spanCount, maxSpanCount)
        val placeholder = mediaVideo.placeholder

        // The placeholder is chosen with the same span values as the video and requested at full
        // screen height in WebP form.
        val imageUrl = ImageUrl.fixedHeight(placeholder[spanCount, maxSpanCount], screenHeight).asWebP().getUrl()
        return MediaUrls(videoUrl, imageUrl)
    }

    private fun bindVideoModel(heroModule: HeroModule) {
        val collectionItemModel = CollectionItemModel(view.context)
        val useLandscapeSquareLayout = component.isFeatureEnabled(FeatureFlagKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS)
        val orientationColumnCalculator = OrientationColumnCalculator(collectionItemModel, useLandscapeSquareLayout)
        val spanCount = orientationColumnCalculator.spanCount
        val maxSpanCount = orientationColumnCalculator.maxSpanCount

        // Throws ClassCastException if the hero module holds any other media kind.
        val mediaVideo = heroModule.mediaInfo as MediaInfo2.MediaVideo

        val mediaUrls = buildMediaUrls(spanCount, maxSpanCount, mediaVideo)
        val videoUrl = mediaUrls.videoUrl
        val imageUrl = mediaUrls.imageUrl
        // Fetched before the URL checks, so an existing tagged fragment is found even when no
        // video will play.
        val player = videoFragment()
        if (imageUrl.isNotEmpty()) {
            loadPlaceholderImage(imageUrl)
        }
        if (videoUrl.isNotEmpty()) {
            playVideo(player, videoUrl)
        }
    }

    private fun loadPlaceholderImage(imageUrl: String) {
        val imageRequest = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {}
                    override fun onSuccess(result: Drawable) {
                        imageView.setImageDrawable(result)
                        // Deferred to the next layout pass so the image view has real width and
                        // height for the scale matrix. The listener removes itself, so it runs
                        // once per successful load.
                        imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Skipped if the video already drew first, so a late image never
                                // fades out a playing video.
                                if (!firstFrameRendered) {
                                    if (matrixScaling) {
                                        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
                                        imageView.scaleType = ImageView.ScaleType.MATRIX
                                        imageView.imageMatrix = computeScaleMatrix(bitmap)
                                        imageView.invalidate()
                                    }
                                    textureView.animate().alpha(0f)
                                }
                                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }

                    override fun onError(error: Drawable?) {
                        Logger2.i("Could not load image for hero module - $imageUrl")
                    }
                })
                .build()
        Coil.imageLoader(imageView.context).enqueue(imageRequest)
    }

    private fun playVideo(player: VideoPlayerFragment, url: String) {
        // Adds the fragment only when it is not already attached. Repeated binds therefore reuse
        // one player under the shared tag.
        if (!player.isAdded) {
            fragmentManager.q()
                    .add(player, VIDEO_PLAYER_FRAGMENT_TAG)
                    .l()
        }
        // Set before playback starts so the first-frame callback is not missed.
        player.setLoadListener(renderListener)
        val videoRequest = VideoRequest.Builder(url, Playback2.BlankPlayback.instance)
                .setAudioOnly(false)
                .setLive(true)
                .setMuted(true)
                .build()
        player.playVideo(videoRequest, textureView)
    }

    //converts greater of two ratios to a float valued ratio required by Matrix.setScale
    private fun computeScaleMatrix(image: Bitmap): Matrix {
        val containerWidth = imageView.width
        val containerHeight = imageView.height
        val imageWidth = image.width
        val imageHeight = image.height
        val scale: Float
        scale = if (containerHeight * imageWidth > containerWidth * imageHeight) {
            containerHeight.toFloat() / imageHeight.toFloat()
        } else {
            containerWidth.toFloat() / imageWidth.toFloat()
        }
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        return matrix
    }

    private fun videoFragment(): VideoPlayerFragment {
        // Looked up by tag so a fragment restored by the FragmentManager is reused instead of
        // duplicated.
        return if (fragmentManager.findFragmentByTag(VIDEO_PLAYER_FRAGMENT_TAG) == null) {
            VideoPlayerFragment.newInstance()
        } else {
            fragmentManager.findFragmentByTag(VIDEO_PLAYER_FRAGMENT_TAG) as VideoPlayerFragment
        }
    }

    data class MediaUrls internal constructor(val videoUrl: String, val imageUrl: String)

    companion object {
        private const val VIDEO_PLAYER_FRAGMENT_TAG = "fox_nation_video_renderer_fragment"
    }

    /**
     * Runs after the property initializers above, but before any bind call, which reads these
     * views and flags.
     */
    init {
        textureView = view.findViewById(ViewIds.texture_content)
        imageView = view.findViewById(ViewIds.image_content)
        val injector = ProfileComponentAccess.from(view.context)
        component = injector.featureFlags
    }
}
