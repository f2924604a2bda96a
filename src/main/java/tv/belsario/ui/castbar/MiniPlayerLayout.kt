/*
 * Hosts a mini player bar that shows a poster, title, subtitle and progress and has one playback
 * button, all driven by a view model shared through the hosting activity. The constructor's
 * VideoStatus is rendered once during setup, and each later non-null status from the view model's
 * liveData goes through the same updateView and updateButtonState path. The button's icon and
 * click behaviour depend on the cached playing flag, the live-stream flag and the mini controller
 * type from UiConfigManager. The context must be both a FragmentActivity and a LifecycleOwner, and
 * onStop stops the view model from listening.
 */
package tv.belsario.ui.castbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui.instrumentation.ViewInstrumentation
import tv.belsario.R
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.icons.ViewUtils
import tv.belsario.ui.castbar2.MiniPlayerViewModel
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError

/**
 * Custom view to host cast widget
 */
class MiniPlayerLayout : RelativeLayout {
    /**
     * This shadows View.getContext(), and the view model lookup casts it to FragmentActivity, so a
     * context of any other type throws a ClassCastException during construction.
     */
    private val context: Context
    private val videoStatus: VideoStatus
    private lateinit var rootLayout: RelativeLayout
    private lateinit var thumbnailView: ImageView
    private lateinit var titleLabelView: TextView
    private lateinit var subtitleLabelView: TextView
    private lateinit var playbackButton: ImageView
    private lateinit var progressBar: ProgressBar
    private var thumbnailUrl = ""
    /**
     * playerState and adPlaying hold the last values applied to the button. Because they start at
     * 0 and false, a first status with state 0 and no ad leaves the button's enabled state and
     * icon untouched.
     */
    private var playerState: Int = 0
    private var adPlaying: Boolean = false
    private var isPlaying: Boolean = false
    private var streamLive: Boolean = false

    /**
     * Being lazy, this is first resolved by viewModel.init() in initViews. It is scoped to the
     * activity, so other views in the same activity get the same instance.
     */
    private val viewModel: MiniPlayerViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(MiniPlayerViewModel::class.java)
    }

    private var fallbackThumbnail: Drawable? = null
    /**
     * -1 marks the attribute as absent; it is handed unchanged to the view model's toScaleType.
     */
    private var posterScaleType = -1

    constructor(activity: Context, videoStatus: VideoStatus) : super(activity) {
        this.context = activity
        this.videoStatus = videoStatus
        initViews()
    }

    /**
     * No attribute set is passed, so every value comes from the default style resource. This must
     * run after the label views are found because it styles them, and the typed array must be
     * recycled once it has been read.
     */
    fun applyAttributes() {
        Logger.d(TAG, "applyAttributeSet")
        val attrArray = context.obtainStyledAttributes(
                null, R.styleable.VZBCastBar, 0,
                R.style.Widget_Belsario_Futura_BelsarioCastBar)

        // Get custom attributes
        fallbackThumbnail = attrArray.getDrawable(R.styleable.VZBCastBar_vzb_castBarPlayingThumbnailFallback)

        val titleLabelStyle = attrArray.getResourceId(R.styleable.VZBCastBar_vzb_castBarPlayingTitleLabelStyle, 0)
        TextViewCompat.setTextAppearance(titleLabelView, titleLabelStyle)

        val subtitleLabelStyle = attrArray.getResourceId(R.styleable.VZBCastBar_vzb_castBarPlayingSubtitleLabelStyle, 0)
        TextViewCompat.setTextAppearance(subtitleLabelView, subtitleLabelStyle)

        posterScaleType = attrArray.getInt(R.styleable.VZBCastBar_vzb_castBarPosterImageScaleType, -1)

        attrArray.recycle()
    }

    fun onStart() {
        Logger.d(TAG, "onStart")
    }

    /**
     * onStart only logs, so nothing restarts listening after this call.
     */
    fun onStop() {
        Logger.d(TAG, "onStop")

        viewModel.stopListening()
    }

    private fun updateButtonState(newPlayerState: Int, newAdPlaying: Boolean) {
        Logger.d(TAG, "updateButtonState adPlaying = $newAdPlaying playerState = $newPlayerState")
        // Determine if we need to change any visual elements
        // Update playback button state
        if (this.playerState != newPlayerState || this.adPlaying != newAdPlaying) {
            when (newPlayerState) {
                2, 3 -> {
                    setPlaybackButtonState(newPlayerState, newAdPlaying)
                }
                else -> {
                    // In any state other than 2 or 3, the button is disabled and the icon falls
                    // back to play, or to stop for a live stream when the configuration says
                    // "stop".
                    playbackButton.isEnabled = false
                    isPlaying = false
                    updatePlaybackIcon()
                }
            }

            // Cache current state
            this.adPlaying = newAdPlaying
            this.playerState = newPlayerState
        }
    }

    private fun setPlaybackButtonState(state: Int, adPlayingNow: Boolean) {
        Logger.d(TAG, "setPlaybackButtonState")
        // The button is disabled while an ad plays. isPlaying becomes true only for state 2, so
        // state 3 leaves it false.
        playbackButton.isEnabled = !adPlayingNow
        isPlaying = 2 == state

        updatePlaybackIcon()
    }

    private fun loadImageUrl(url: String, imageView: ImageView) {
        Logger.d(TAG, "loadImageURL with url = $url")
        // An empty URL starts no fetch. A failed fetch shows the fallback drawable, which may be
        // null if the style defines none.
        if (!TextUtils.isEmpty(url)) {
            ViewUtils.fetchImage(url, object : ICommandCallback<Bitmap> {
                override fun onSuccess(result: Bitmap) {
                    showBitmap(result as Bitmap)
                }

                override fun onFailure(e: BelsarioError) {
                    imageView.setImageDrawable(fallbackThumbnail)
                    Logger.w(TAG, "image load failed")
                }

                private fun showBitmap(bitmap: Bitmap) {
                    imageView.setImageBitmap(bitmap)
                }
            })
        }
    }

    /**
     * The playing flag is flipped right away, before any status confirms it. A later status
     * corrects it only if its player state or ad flag differs from the cached values.
     */
    private fun togglePlayback(videoClient: VideoClient) {
        if (isPlaying) {
            videoClient.pause()
            isPlaying = false
        } else {
            videoClient.play()
            isPlaying = true
        }
        updatePlaybackIcon()
    }

    private fun updateView(videoStatus: VideoStatus) {
        Logger.d(TAG, "updateView")

        // check image
        val imageUrl = viewModel.getPosterUrl(videoStatus)
        // The fallback is shown first so that a stale poster never stays visible while a new fetch
        // runs or when no URL is available.
        if (imageUrl != thumbnailUrl) {
            // reset the thumbnail even if image url is null so that the older image is cleared
            thumbnailView.setImageDrawable(fallbackThumbnail)
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImageUrl(imageUrl, thumbnailView)
                thumbnailView.scaleType = viewModel.toScaleType(posterScaleType)
            }
            // The URL is cached even when empty, so a URL that returns after an empty one compares
            // unequal and is fetched again.
            thumbnailUrl = imageUrl
        }

        // Update labels
        ViewInstrumentation.setTextWithBufferType(titleLabelView, viewModel.getNowPlayingTitle(context), TextView.BufferType.NORMAL)
        ViewInstrumentation.setTextWithBufferType(subtitleLabelView, viewModel.getSubtitle(context), TextView.BufferType.NORMAL)

        val displayDuration = viewModel.getDisplayDuration(videoStatus)
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current maximum. With an old max of 100, a new position of 500 and a new duration of
        // 1000, the reverse order would leave the bar at 100.
        progressBar.max = displayDuration
        progressBar.progress = viewModel.getDisplayPosition(videoStatus)
    }

    /**
     * The layout is inflated before the lookups. Attributes are read before updateView, which
     * needs fallbackThumbnail and posterScaleType. streamLive is set before updateButtonState
     * because the icon depends on it.
     */
    private fun initViews() {
        Logger.d(TAG, "init")

        LayoutInflater.from(context).inflate(
                R.layout.vzb_mini_player, this
        )

        rootLayout = findViewById(R.id.mini_player_root)
        thumbnailView = findViewById(R.id.thumbnail_view)
        thumbnailUrl = ""
        titleLabelView = findViewById(R.id.title_view)
        subtitleLabelView = findViewById(R.id.subtitle_view)
        playbackButton = findViewById(R.id.button)
        progressBar = findViewById(R.id.progress_bar)

        applyAttributes()
        viewModel.init()
        observeViewModel()
        streamLive = videoStatus.isStreamLive()
        updateView(videoStatus)
        updateButtonState(videoStatus.playerState, videoStatus.isAdPlaying)
        playbackButton.setOnClickListener(createPlaybackClickListener())
    }

    private fun observeViewModel() {
        // Observation is tied to the activity's lifecycle, so updates stop when that lifecycle is
        // destroyed.
        val lifecycleOwner = getContext() as LifecycleOwner
        viewModel.liveData.observe(lifecycleOwner, object : Observer<VideoStatus?> {
            override fun onChanged(vs: VideoStatus?) {
                if (vs == null) return
                streamLive = vs.isStreamLive
                updateView(vs)
                updateButtonState(vs.playerState, vs.isAdPlaying)
            }
        })
    }

    private fun updatePlaybackIcon() {
        // Branch order sets priority. A live stream configured as "stop" always shows the stop
        // icon whatever isPlaying holds, while non-live streams and other configurations choose
        // between pause and play from isPlaying.
        val resourceId = when {
            // Handle stop icon for live stream
            streamLive && UiConfigManager.getInstance().getMiniControllerType() == "stop" ->
                R.drawable.cast_ic_mini_controller_stop
            //Handle dynamic play/pause icon
            streamLive && UiConfigManager.getInstance().getMiniControllerType() == "playpause" -> {
                if (isPlaying) {
                    R.drawable.cast_ic_mini_controller_pause
                } else {
                    R.drawable.cast_ic_mini_controller_play
                }
            }
            //Handle play/pause for VOD & Live
            isPlaying -> {
                R.drawable.cast_ic_mini_controller_pause
            }
            else -> {
                R.drawable.cast_ic_mini_controller_play
            }
        }
        playbackButton.setImageResource(resourceId)
        Logger.d(TAG, "setPlaybackButtonState resourceId: $resourceId")
    }

    private fun createPlaybackClickListener(): View.OnClickListener {
        Logger.d(TAG, "createPlaybackButtonClickListener")
        // Nothing happens without a video client. For live streams, "stop" calls stop() without
        // changing isPlaying or the icon; a locked "playpause" and any other type do nothing.
        // Non-live streams and an unlocked "playpause" toggle playback.
        return View.OnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            val uiConfigManager = UiConfigManager.getInstance()
            val videoClient = viewModel.videoClient
            videoClient?.let {
                if (streamLive) {
                    when (uiConfigManager.getMiniControllerType()) {
                        "stop" -> {
                            videoClient.stop()
                            return@OnClickListener
                        }
                        "playpause" -> {
                            if (uiConfigManager.isPlayPauseLocked()) {
                                return@OnClickListener
                            }
                            // fall through to playPause
                        }
                        else -> {
                            return@OnClickListener
                        }
                    }
                }
                togglePlayback(videoClient)
            }
        }
    }

    companion object {
        private const val TAG = "VZBSDK_MiniPlayerLayout"
    }
}
