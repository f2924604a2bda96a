/*
 * Shows a cast mini controller with a thumbnail, title, subtitle, progress bar and a play, pause
 * or stop button; it stays hidden until a video status arrives. onResume registers for session
 * changes and replays the current session state. Session state 4 takes the wrapper's video client
 * and subscribes to status updates, while states 1 and 2 drop the client, unsubscribe and hide the
 * view. Each status update shows the view, refreshes the metadata and then applies the player
 * state. playerState and castImageUrl are caches that let repeated updates skip redundant work,
 * and clearing them forces the next update to redraw.
 */
package com.privoza.delta.videoplayer.vizbeecast.minicontroller

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.privoza.delta.commonuilib.imageutil.ResizeTransformation
import com.valroto.android.video.player.args.StreamMedia
import app.ui.instrumentation.ViewInstrumentation
import playerres.ColorResources
import app.resources5.DimenResources
import app.resources5.DrawableResources
import playerres.LayoutIds
import app.resources5.StringResources
import playerres.ViewIds
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import java.util.Locale

/**
 * Mini Controller Fragment which displays current playing video info
 */
class BelsarioMiniControllerFragment : Fragment(), SessionStateListener, VideoClient.VideoStatusListener,
        View.OnClickListener {

    private var button: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var rootView: View? = null
    private var thumbnailView: ImageView? = null
    private var videoClient: VideoClient? = null
    /**
     * Last player state handled; updateButton redraws only when a new state differs from it, so 0
     * forces the next 2 or 3 to redraw.
     */
    private var playerState = 0
    /**
     * URL of the last thumbnail request; updateMetadata skips loading when the new URL is the
     * same.
     */
    private var castImageUrl = ""
    /**
     * Pixel size of the square thumbnail; the fallback of 256 is replaced in onActivityCreated.
     */
    private var thumbnailSize = 256

    companion object

    /**
     * Clears the views only once rootView is set, and detaches the button's listener. It also
     * empties both caches so that the next status reloads the image and rebuilds the button.
     */
    private fun resetViews() {
        rootView?.run {
            thumbnailView?.setImageResource(DrawableResources.logo_legal)
            titleView?.let {
                ViewInstrumentation.setTextCharSequence(it, "")
            }
            subtitleView?.let {
                ViewInstrumentation.setTextCharSequence(it, "")
            }
            progressBar?.progress = 0
            progressBar?.max = 0
            button?.setOnClickListener(null)
        }
        playerState = 0
        castImageUrl = ""
    }

    /**
     * The flags are captured when the listener is built, but videoClient is read at click time, so
     * a click after the session drops does nothing. Live streams always stop, even when isPlaying
     * is true.
     */
    private fun createClickListener(isPlaying: Boolean, isStreamLive: Boolean): View.OnClickListener {
        return View.OnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            videoClient?.run {
                when {
                    isStreamLive -> stop()
                    isPlaying -> pause()
                    else -> play()
                }
            }
        }
    }

    /**
     * Uses the connected screen's friendly name, or "TV" when there is no screen or name, inside
     * the casting string resource.
     */
    private fun getCastingText(): String {
        val screenName = BelsarioWrapper.connectedScreen?.screenInfo?.friendlyName
                ?: "TV"
        return resources.getString(StringResources.belsario_casting_to, screenName)
    }

    private fun hideController() {
        if (rootView?.visibility != View.GONE) {
            rootView?.visibility = View.GONE
        }
        resetViews()
    }

    /**
     * Only states that differ from the cached one are redrawn. Live streams get the stop icon,
     * state 2 gets pause, state 3 gets play, and any other state leaves the button untouched. For
     * example, 2 then 2 skips the second call, while 2 then 3 swaps in the play icon with a play
     * listener.
     */
    private fun updateButton(playerState: Int, isStreamLive: Boolean) {
        button?.let {
            if (playerState != this.playerState) {
                context?.let { context ->
                    val colorId = ContextCompat.getColor(context, ColorResources.white)

                    when {
                        isStreamLive -> {
                            it.setImageResource(DrawableResources.exo_icon_stop)
                            DrawableCompat.setTint(it.drawable, colorId)
                            it.setOnClickListener(createClickListener(true, isStreamLive))
                        }
                        2 == playerState -> {
                            it.setImageResource(DrawableResources.exo_controls_pause)
                            DrawableCompat.setTint(it.drawable, colorId)
                            it.setOnClickListener(createClickListener(true, isStreamLive))
                        }
                        3 == playerState -> {
                            it.setImageResource(DrawableResources.exo_icon_play)
                            DrawableCompat.setTint(it.drawable, colorId)
                            it.setOnClickListener(createClickListener(false, isStreamLive))
                        }
                    }
                }
            }
        }
    }

    private fun showController() {
        if (rootView?.visibility != View.VISIBLE) {
            rootView?.visibility = View.VISIBLE
        }
    }

    /**
     * States 2 and 3 update the button; 0, 6, 7, 8 and 9 hide the view and reset it; all others
     * change nothing.
     */
    private fun handlePlayerState(playerState: Int, isStreamLive: Boolean) {
        when (playerState) {
            2, 3 ->
                updateButton(playerState, isStreamLive)
            0, 6, 7, 8, 9 ->
                hideController()
            else -> {
            }
        }

        // Stored after updateButton so its comparison sees the previous state. This also
        // overwrites the 0 that hideController's reset just wrote.
        this.playerState = playerState
    }

    private fun updateMetadata(videoStatus: VideoStatus) {
        rootView?.run {
            // Prefers the key art URL of the wrapper's current playable when it is non-null;
            // otherwise uses the status image URL.
            val urlStream  = BelsarioWrapper.currentPlayable?.let { pair ->
                (pair.first as StreamMedia).castKeyArtImageUrl ?: videoStatus.imageUrl
            } ?: videoStatus.imageUrl

            // Loads only a new, non-empty URL, resized to thumbnailSize and scaled to fill the
            // view.
            if (urlStream != castImageUrl && !TextUtils.isEmpty(urlStream)) {
                thumbnailView?.run {
                    this@BelsarioMiniControllerFragment.context?.let {
                        val request = ImageRequest.Builder(requireContext())
                                .data(urlStream)
                                .target(this)
                                .transformations(ResizeTransformation(thumbnailSize, thumbnailSize))
                                .scale(Scale.FILL)
                                .build()

                        val imageLoader = Coil.imageLoader(requireContext())
                        imageLoader.enqueue(request)
                    }
                    // Recorded so that later statuses with the same URL don't queue another
                    // request.
                    castImageUrl = urlStream
                }
            }
            // With a title, the subtitle falls back to the casting text and is uppercased. Without
            // a title, the casting text becomes the title and the subtitle is cleared.
            if (videoStatus.title != null) {
                titleView?.let {
                    ViewInstrumentation.setTextCharSequence(it, videoStatus.title)
                }
                var subTitle: String? = videoStatus.subTitle
                if (TextUtils.isEmpty(subTitle)) {
                    subTitle = getCastingText()
                }
                subtitleView?.let {
                    ViewInstrumentation.setTextCharSequence(it, subTitle?.uppercase(Locale.ROOT))
                }
            } else {
                titleView?.let {
                    ViewInstrumentation.setTextCharSequence(it, getCastingText())
                }
                subtitleView?.let {
                    ViewInstrumentation.setTextCharSequence(it, "")
                }
            }

            // A live stream shows a full bar (max 1, progress 1). Otherwise duration and position
            // are truncated to Int, so a duration of 120000 at position 30000 shows a
            // quarter-filled bar.
            val progressBarMax = if(videoStatus.isStreamLive) 1 else videoStatus.streamDuration.toInt()
            progressBar?.max = progressBarMax

            val progressBarPosition = if(videoStatus.isStreamLive) 1 else videoStatus.streamPosition.toInt()
            progressBar?.progress = progressBarPosition
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Overrides the default thumbnail size only when a context and resources are available.
        context?.resources?.getDimensionPixelSize(DimenResources.BELSARIO_MINI_CONTROLLER_thumbnail_size)
                ?.let { thumbnailSize = it }
    }

    /**
     * Tapping anywhere on the controller's root opens the full player.
     */
    override fun onClick(v: View) {
        ViewInstrumentation.onViewClick(v)
        activity?.let {
            BelsarioWrapper.showBelsarioPlayer(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(
                    LayoutIds.layout_belsario_mini_controller,
                    container, false)

    /**
     * Removes both listeners together. The session listener is added again on every onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        BelsarioWrapper.run {
            removeVideoStatusListener(this@BelsarioMiniControllerFragment)
            removeSessionStateListener(this@BelsarioMiniControllerFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        BelsarioWrapper.run {
            addSessionStateListener(this@BelsarioMiniControllerFragment)
            // Replays the current state at once, so a session that is already connected subscribes
            // and shows without waiting for a change.
            onSessionStateChanged(sessionState)
        }
    }

    /**
     * Other session states are ignored.
     */
    override fun onSessionStateChanged(newState: Int) {
        when (newState) {
            1, 2 -> {
                videoClient = null
                BelsarioWrapper.removeVideoStatusListener(this@BelsarioMiniControllerFragment)
                hideController()
            }
            4 -> {
                // Cleared so the first status after connecting always redraws the button.
                playerState = 0
                BelsarioWrapper.run {
                    // Inside run, the unqualified videoClient resolves against BelsarioWrapper
                    // first, copying the wrapper's client into this fragment.
                    this@BelsarioMiniControllerFragment.videoClient = videoClient
                    addVideoStatusListener(this@BelsarioMiniControllerFragment)
                }
            }
        }
    }

    /**
     * Null statuses are ignored. Showing comes first, so the state handling can hide the view
     * again for ended states.
     */
    override fun onVideoStatusUpdated(videoStatus: VideoStatus?) {
        videoStatus?.run {
            showController()
            updateMetadata(this)
            handlePlayerState(playerState, isStreamLive)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        thumbnailView = view.findViewById(ViewIds.thumbnail_view)
        // Cleared so a recreated view reloads its thumbnail instead of keeping the placeholder.
        castImageUrl = ""
        titleView = view.findViewById(ViewIds.title_view)
        subtitleView = view.findViewById(ViewIds.subtitle_view)
        button = view.findViewById(ViewIds.button)
        progressBar = view.findViewById(ViewIds.progress_bar)
        rootView = view
        view.setOnClickListener(this)
        // Starts hidden until the first status update calls showController.
        rootView?.visibility = View.GONE
    }
}
