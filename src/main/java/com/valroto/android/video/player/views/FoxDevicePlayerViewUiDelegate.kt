/*
 * Drives the on-screen playback controls of a device player view. At construction it looks up each
 * control view once inside the given parent, wires the live, restart, play and pause clicks to the
 * player view's listener lists, and constrains the title's right edge to one of two button ids.
 * Callers pick a mode with one of the public set…PlayerControls methods (VOD, live, live restart,
 * live VOD or live DVR). Each mode sets drawables, title texts and visibility, configures the time
 * bar, and ends by rebuilding the controls row with a ConstraintSet cloned from the controls
 * ConstraintLayout. During playback, setButtonState, setLiveBadgeState and
 * setPlayHeadTimestampState switch single controls between enabled, disabled and hidden looks. The
 * class is also an orientation listener that only the live DVR mode enables, and a rotation swaps
 * large or small drawables and label padding.
 */
package com.valroto.android.video.player.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.valroto.android.video.player.FoxPlayerTimeBar
import com.valroto.android.video.player.R
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isLive
import com.valroto.android.video.player.extensions.isRestartable
import com.valroto.android.video.player.extensions.dpToPx
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.valroto.android.video.player.utils.getTimeAsString
import app.ui.instrumentation.ViewInstrumentation
import java.util.Date
import com.google.android.exoplayer2.Player

/**
 * Manages the UI state on the ExoPlayer UI (styled) view.
 *
 * The control views are looked up in [parent].
 */
internal class FoxDevicePlayerViewUiDelegate(
    private val devicePlayerView: FoxDevicePlayerView,
    private val parent: ViewGroup?
) : OrientationEventListener(devicePlayerView.context.applicationContext, SensorManager.SENSOR_DELAY_UI) {
    /**
     * Selects which control setButtonState updates; each value maps to exactly one private state
     * setter.
     */
    enum class ButtonType { PLAY_PAUSE_BUTTON, LIVE_BUTTON, RESTART_BUTTON, FAST_FORWARD_BUTTON, REWIND_BUTTON }

    // Used for orientation events
    private var prevOrientation = 0

    /**
     * Copied from the stream by setLiveDvrPlayerControls and null until then.
     * setRestartButtonState re-chains the DVR row only when it is true, so before any live DVR
     * setup, restart-state changes never touch constraints.
     */
    private var shouldShowPHMControls: Boolean? = null

    // Used for play pause wrapper that will be referenced when added or removed from view
    private val playPauseWrapper = parent?.findViewById<View?>(R.id.exo_play_pause_wrapper)

    private val playPauseButton = parent?.findViewById<View?>(R.id.exo_play_pause)

    // Maintain a reference to the time bar instance, allowing for easily setting the UI state
    val timeBar = parent?.findViewById<FoxPlayerTimeBar?>(R.id.exo_progress)
    /**
     * All control views here are looked up once, when the delegate is built. If parent is null or
     * an id is absent, the field stays null and every method that uses it skips that view through
     * safe calls.
     */
    private val playButton = parent?.findViewById<ImageView?>(R.id.exo_play)
    private val pauseButton = parent?.findViewById<ImageView?>(R.id.exo_pause)
    private val playPauseLabel = parent?.findViewById<TextView?>(R.id.exo_play_pause_label)
    private val liveButton = parent?.findViewById<ImageView?>(R.id.player_image_ff_to_live)
    private val goToLiveLabel = parent?.findViewById<TextView?>(R.id.exo_ff_to_live_label)
    private val restartButton = parent?.findViewById<ImageView?>(R.id.player_image_restart_live)
    private val restartButtonLabel = parent?.findViewById<TextView?>(R.id.restart_button_label)
    private val rewindButton = parent?.findViewById<ImageView?>(R.id.exo_rew)
    private val rewindButtonDurationLabel = parent?.findViewById<TextView?>(R.id.exo_rw_duration)
    private val fastForwardButton = parent?.findViewById<ImageView?>(R.id.exo_ffwd)
    private val fastForwardButtonDurationLabel = parent?.findViewById<TextView?>(R.id.exo_ffwd_duration)
    /**
     * Toggled by showLiveBadge, which uses GONE, and by setLiveBadgeState, whose hidden state uses
     * INVISIBLE so the badge keeps its space.
     */
    private val liveBadge = parent?.findViewById<ImageView?>(R.id.image_live)

    // Find filmstripLayout
    private val filmStripLayout = parent?.findViewById<ViewGroup?>(R.id.filmstrip_layout)

    // Find title + subtitle elements
    private val playerTitle = parent?.findViewById<TextView?>(R.id.txt_title)
    private val playerSubtitle = parent?.findViewById<TextView?>(R.id.txt_subtitle)

    // Find default live textview
    private val liveTextBug = parent?.findViewById<TextView?>(R.id.text_live)

    private val durationText = parent?.findViewById<TextView?>(R.id.exo_content_duration)
    private val positionText = parent?.findViewById<TextView?>(R.id.exo_content_position)

    /**
     * Density from the system display metrics, used in setLiveVodConstraints to turn dp into
     * pixels. For example, at 3.0 the 6 dp padding becomes (6 × 3 + 0.5).toInt() = 18 px.
     */
    private val scale = Resources.getSystem().displayMetrics.density

    /**
     * Looked up by the same ids as durationText and positionText, so they refer to the same views.
     * setContentTimingOnTimeBarLabels writes clock times into them, and showTimeBarLabels toggles
     * them.
     */
    val contentDuration = parent?.findViewById<TextView?>(R.id.exo_content_duration)
    val contentPosition = parent?.findViewById<TextView?>(R.id.exo_content_position)

    /**
     * Public so callers can reach the logo view. showNetworkLogo toggles it between VISIBLE and
     * GONE, while setNetworkLogo has the player view load the image.
     */
    val networkLogoImage = parent?.findViewById<ImageView?>(R.id.player_image_network)

    /**
     * Sets the state of the given control [button].
     */
    fun setButtonState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState, button: ButtonType) {
        // Pure dispatch: the state is passed unchanged to the setter for the chosen control, so
        // the look for each state is defined in those setters.
        when (button) {
            ButtonType.PLAY_PAUSE_BUTTON -> setPlayPauseViewState(state)
            ButtonType.REWIND_BUTTON -> setRewindViewState(state)
            ButtonType.RESTART_BUTTON -> setRestartButtonState(state)
            ButtonType.LIVE_BUTTON -> setLiveButtonState(state)
            ButtonType.FAST_FORWARD_BUTTON -> setFastForwardViewState(state)
        }
    }

    /**
     * Sets the [liveBadge] view state.
     *
     * @param state the [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] intended for the liveBadge
     * view.
     */
    fun setLiveBadgeState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // Enabled and disabled both keep the badge VISIBLE and differ only in drawable. Hidden
        // uses INVISIBLE rather than GONE, so the badge still takes layout space and its
        // neighbours do not shift.
        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                liveBadge?.apply {
                    setImageResource(R.drawable.player_live_enabled)
                    visibility = View.VISIBLE
                }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED -> {
                liveBadge?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.player_live_disabled)
                }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                liveBadge?.visibility = View.INVISIBLE
            }
        }
    }

    // Registers the click listeners of the live, restart, play and pause buttons, then constrains the title.
    init {
        // Each click is first reported to ViewInstrumentation, then forwarded to every listener in
        // the player view's list. The list is read at click time, so listeners added after
        // construction still receive clicks.
        liveButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            for (listener in devicePlayerView.liveClickedListeners) {
                // This button always passes false to the go-to-live callback.
                listener.onGoToLiveClicked(false)
            }
        }

        restartButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            for (listener in devicePlayerView.restartClickedListeners) {
                listener.onRestartClicked()
            }
        }

        // Play and pause are separate views with separate callbacks, both sent to the same
        // listener list.
        playButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            for (listener in devicePlayerView.playPauseClickedListener) {
                listener.onPlayClicked()
            }
        }

        pauseButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            for (listener in devicePlayerView.playPauseClickedListener) {
                listener.onPauseClicked()
            }
        }

        // Takes effect only when parent itself is a ConstraintLayout; otherwise the title keeps
        // the constraints from its layout.
        setPlayerTitleConstraints()
    }

    /**
     * Shows the content start and end times on the time bar position and duration labels.
     */
    private fun setContentTimingOnTimeBarLabels(contentStartTime: Date?, contentEndTime: Date?) {
        // Each date is formatted on its own, and a null date or a null formatted string leaves
        // that label's text unchanged. The start time goes into the position label and the end
        // time into the duration label, so the bar shows the content's clock span rather than
        // elapsed time.
        contentStartTime?.getTimeAsString()?.let { time ->
            contentPosition?.let { ViewInstrumentation.setTextCharSequence(it, time) }
        }
        contentEndTime?.getTimeAsString()?.let { time ->
            contentDuration?.let { ViewInstrumentation.setTextCharSequence(it, time) }
        }
    }

    /**
     * Sets the Fast Forward [ImageView] asset.
     *
     * @param assetRes [Int] drawable resource.
     */
    private fun setFastForwardAsset(assetRes: Int) {
        fastForwardButton?.setImageResource(assetRes)
    }

    /**
     * Sets the duration label text adjacent to the fast forward button.
     *
     * @param durationMs [Long] the number of milliseconds for which to fast forward from the
     * current position to adjust the media playhead.
     */
    private fun setFastForwardLabelDuration(durationMs: Long) {
        // Integer division truncates to whole seconds: 15000 ms gives 15, and 15999 ms also gives
        // 15. The value fills the format argument of the label string resource.
        val durationVal = durationMs / 1000
        fastForwardButtonDurationLabel?.let {
            ViewInstrumentation.setTextCharSequence(it, devicePlayerView.context.getString(R.string.exo_ff_duration_label, durationVal))
        }
    }

    /**
     * Sets the padding of the fast forward duration textview label.
     */
    private fun setFastForwardLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // Like the other label padding helpers, this replaces all four paddings, so omitted sides
        // reset to 0, and then invalidates the whole player view.
        fastForwardButtonDurationLabel?.setPadding(left, top, right, bottom)
        devicePlayerView.invalidate()
    }

    /**
     * Sets the fast forward [ImageView] state.
     *
     * @param state The [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] to be used for the currently
     * visible fast forward button state.
     */
    private fun setFastForwardViewState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // ImageView.setAlpha(Int) changes the drawable's alpha on a 0–255 scale, while the label
        // uses the view's 0–1 alpha. So 76 and 0.3f give matching dimming (76 ≈ 0.3 × 255). Hidden
        // sets zero alpha instead of changing visibility, so the button keeps its place in the row
        // and stays non-clickable.
        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED -> {
                fastForwardButton?.setAlpha(76)
                fastForwardButtonDurationLabel?.alpha = 0.3f
                fastForwardButton?.isClickable = false
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                fastForwardButton?.setAlpha(255)
                fastForwardButtonDurationLabel?.alpha = 1f
                fastForwardButton?.isClickable = true
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                fastForwardButton?.setAlpha(0)
                fastForwardButtonDurationLabel?.alpha = 0f
                fastForwardButton?.isClickable = false
            }
        }
    }

    /**
     * Sets the padding of the *go to live* textview label.
     */
    private fun setGoToLiveLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        goToLiveLabel?.setPadding(left, top, right, bottom)

        devicePlayerView.invalidate()
    }

    private fun setJumpToLiveAsset(assetRes: Int) {
        liveButton?.setImageResource(assetRes)
    }

    private fun setLandscapeUi() {
        // Called only from onOrientationChanged. Swaps every transport drawable for its large
        // variant and gives all five labels 16 dp of bottom padding. setPortraitUi mirrors this
        // with small drawables and 13 dp, so both must cover the same views for a rotation to
        // leave no mixed sizes.
        setPlayAsset(R.drawable.ic_live_dvr_play_large)
        setPauseAsset(R.drawable.ic_live_dvr_pause_large)
        setFastForwardAsset(R.drawable.ic_live_dvr_ff_large)
        setRewindAsset(R.drawable.ic_live_dvr_rw_large)
        setJumpToLiveAsset(R.drawable.ic_live_dvr_jump_to_live_large)
        setRestartAsset(R.drawable.ic_player_controls_restart_button_large)
        setFastForwardLabelPadding(bottom = 16.dpToPx())
        setRewindLabelPadding(bottom = 16.dpToPx())
        setPlayPauseLabelPadding(bottom = 16.dpToPx())
        setGoToLiveLabelPadding(bottom = 16.dpToPx())
        setRestartLabelPadding(bottom = 16.dpToPx())
    }

    /**
     * Sets the live button and *go to live* label state.
     *
     * @param state The [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] to be used for the currently
     * visible live button state.
     */
    private fun setLiveButtonState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // Disabled dims the whole view through its float alpha and blocks clicks but keeps it
        // visible. Enabled also forces the go-to-live label visible, while disabled only dims the
        // label and leaves its visibility as it was. Hidden uses GONE, which removes the button's
        // space from the row.
        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED -> {
                liveButton?.apply { alpha = 0.3f; isClickable = false; visibility = View.VISIBLE }
                goToLiveLabel?.apply { alpha = 0.3f }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                liveButton?.apply { alpha = 1f; isClickable = true; visibility = View.VISIBLE }
                goToLiveLabel?.apply { visibility = View.VISIBLE; alpha = 1f }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                liveButton?.apply { setAlpha(178); isClickable = false; visibility = View.GONE }
                goToLiveLabel?.apply { visibility = View.GONE }
            }
        }
    }

    private fun setLiveConstraints(streamMedia: StreamMedia) {
        // Looks up the controls layout by id inside parent on each call; if it or either button is
        // missing, nothing changes. The set is cloned from the layout so untouched constraints
        // survive, and applyTo writes back both the constraints and the visibility stored in the
        // set.
        val constraintLayout = parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)

        if (constraintLayout != null && restartButton != null && liveButton != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // Restartable streams centre the restart button between the parent's edges. Otherwise
            // restart is GONE and the live button is centred instead. Neither branch changes the
            // other button's visibility.
            if (streamMedia.isRestartable()) {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.VISIBLE)
                constraintSet.connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(restartButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.GONE)
                constraintSet.connect(liveButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun setLiveDvrConstraints(streamMedia: StreamMedia) {
        val constraintLayout = parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)

        // Rewind, the play/pause wrapper, fast forward and live must all exist, or the row is left
        // untouched. Restart is optional and is checked again below.
        if (constraintLayout != null && rewindButton != null && playPauseWrapper != null && fastForwardButton != null && liveButton != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // Player UI constraints
            constraintSet.setVisibility(playPauseWrapper.id, ConstraintSet.VISIBLE)
            // Neighbours are linked in both directions (wrapper to rewind and fast forward, fast
            // forward to wrapper and live, live to fast forward and parent end), which is the
            // shape a horizontal chain needs.
            constraintSet.connect(playPauseWrapper.id, ConstraintSet.START, rewindButton.id, ConstraintSet.END)
            constraintSet.connect(playPauseWrapper.id, ConstraintSet.END, fastForwardButton.id, ConstraintSet.START)
            constraintSet.connect(fastForwardButton.id, ConstraintSet.START, playPauseWrapper.id, ConstraintSet.END)
            constraintSet.connect(fastForwardButton.id, ConstraintSet.END, liveButton.id, ConstraintSet.START)
            constraintSet.connect(liveButton.id, ConstraintSet.START, fastForwardButton.id, ConstraintSet.END)
            constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            // Restart joins the row only when the stream both shows these controls and has restart
            // enabled; the chain then runs from restart to live as five packed items. Example:
            // shouldShowPHMControls true with restartEnabled false makes restart GONE and builds a
            // four-item packed chain starting at rewind.
            if (restartButton != null && streamMedia.shouldShowPHMControls && streamMedia.restartEnabled) {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.VISIBLE)
                constraintSet.connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(restartButton.id, ConstraintSet.END, rewindButton.id, ConstraintSet.START)
                constraintSet.connect(rewindButton.id, ConstraintSet.START, restartButton.id, ConstraintSet.END)
                constraintSet.connect(rewindButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)
                constraintSet.createHorizontalChain(restartButton.id, ConstraintSet.LEFT, liveButton.id, ConstraintSet.RIGHT, intArrayOf(restartButton.id, rewindButton.id, playPauseWrapper.id, fastForwardButton.id, liveButton.id), null, ConstraintSet.CHAIN_PACKED)
            } else {
                restartButton?.let { constraintSet.setVisibility(it.id, ConstraintSet.GONE) }
                constraintSet.connect(rewindButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(rewindButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)
                constraintSet.createHorizontalChain(rewindButton.id, ConstraintSet.LEFT, liveButton.id, ConstraintSet.RIGHT, intArrayOf(rewindButton.id, playPauseWrapper.id, fastForwardButton.id, liveButton.id), null, ConstraintSet.CHAIN_PACKED)
            }
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun setLiveRestartConstraints(streamMedia: StreamMedia) {
        val constraintLayout = parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)

        // The live button's drawable alpha is set back to full, which setLiveButtonState's hidden
        // state lowers to 178. The set marks live VISIBLE, so applyTo undoes an earlier GONE.
        if (constraintLayout != null && restartButton != null && liveButton != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // Player UI constraints
            liveButton.setAlpha(255)
            constraintSet.setVisibility(liveButton.id, ConstraintSet.VISIBLE)
            // When restartable, restart sits at the parent start and live at the parent end, with
            // a 90 px gap set in both directions (ConstraintSet margins are in pixels). Otherwise
            // restart is GONE and live is centred.
            if (streamMedia.isRestartable()) {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.VISIBLE)
                constraintSet.connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(restartButton.id, ConstraintSet.END, liveButton.id, ConstraintSet.START, 90)
                constraintSet.connect(liveButton.id, ConstraintSet.START, restartButton.id, ConstraintSet.END, 90)
                constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.GONE)
                constraintSet.connect(liveButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun setLiveVodConstraints(streamMedia: StreamMedia) {
        val constraintLayout = parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)

        if (constraintLayout != null && restartButton != null && playPauseWrapper != null && liveButton != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            constraintSet.setVisibility(playPauseWrapper.id, ConstraintSet.VISIBLE)
            constraintSet.setVisibility(liveButton.id, ConstraintSet.VISIBLE)

            // Padding and margin are set directly on the live view rather than in the set. Adding
            // 0.5f and then calling toInt() rounds to the nearest pixel: at density 2.0, 6 dp
            // gives 12 px and 90 dp gives 180 px.
            val leftMarginStart = (6 * scale + 0.5f).toInt()
            liveButton.setPadding(leftMarginStart, 0, 0, 0)
            val leftMarginEnd = (90 * scale + 0.5f).toInt()
            liveButton.setMargins(leftMarginEnd, 0, 0, 0)

            // Restartable streams get a three-item packed chain of restart, wrapper and live.
            // Otherwise restart is GONE, and a two-item packed chain of wrapper and live is built
            // with 90 px margins between them.
            if (streamMedia.isRestartable()) {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.VISIBLE)
                constraintSet.connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(restartButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)
                constraintSet.connect(playPauseWrapper.id, ConstraintSet.START, restartButton.id, ConstraintSet.END)
                constraintSet.connect(playPauseWrapper.id, ConstraintSet.END, liveButton.id, ConstraintSet.START)
                constraintSet.connect(liveButton.id, ConstraintSet.START, playPauseWrapper.id, ConstraintSet.END)
                constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.createHorizontalChain(restartButton.id, ConstraintSet.LEFT, liveButton.id, ConstraintSet.RIGHT, intArrayOf(restartButton.id, playPauseWrapper.id, liveButton.id), null, ConstraintSet.CHAIN_PACKED)
            } else {
                constraintSet.setVisibility(restartButton.id, ConstraintSet.GONE)
                constraintSet.connect(playPauseWrapper.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(playPauseWrapper.id, ConstraintSet.END, liveButton.id, ConstraintSet.START, 90)
                constraintSet.connect(liveButton.id, ConstraintSet.START, playPauseWrapper.id, ConstraintSet.END, 90)
                constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.createHorizontalChain(playPauseWrapper.id, ConstraintSet.LEFT, liveButton.id, ConstraintSet.RIGHT, intArrayOf(playPauseWrapper.id, liveButton.id), null, ConstraintSet.CHAIN_PACKED)
            }
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Casts the current layout params to margin params, changes them in place, then assigns
        // them back, because assigning layoutParams is what requests a new layout.
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        layoutParams = p
    }

    private fun setNetworkLogo(context: Context?, logoImageUrl: String?) {
        // Needs both a context and a URL. When either is null it neither loads an image nor
        // changes the logo's visibility, so a logo shown by an earlier mode stays as it was.
        if (logoImageUrl != null && context != null) {
            showNetworkLogo(true)

            devicePlayerView.setNetworkLogoImage(context, logoImageUrl)
        }
    }

    /**
     * enable() and disable() come from OrientationEventListener and start or stop the delivery of
     * onOrientationChanged.
     */
    private fun setOrientationListenerState(canDetectOrientation: Boolean) {
        // Listen to device orientation, determine if the device is capable of so, and if it is not
        // disable the sensor sdk which handles orientation update events
        if (canDetectOrientation) enable() else disable()
    }

    /**
     * Sets the Pause [ImageView] asset to be used in both Portrait + Landscape orientations
     *
     * @param assetRes [Int] drawable resource.
     */
    private fun setPauseAsset(assetRes: Int) {
        pauseButton?.setImageResource(assetRes)
    }

    /**
     * Sets the Play [ImageView] asset to be used in both Portrait + Landscape orientations
     *
     * @param assetRes [Int] drawable resource.
     */
    private fun setPlayAsset(assetRes: Int) {
        playButton?.setImageResource(assetRes)
    }

    /**
     * Sets the padding of the *play pause* textview label.
     */
    private fun setPlayPauseLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        playPauseLabel?.setPadding(left, top, right, bottom)

        devicePlayerView.invalidate()
    }

    /**
     * Sets the play pause [View] state.
     *
     * Both the play *and* pause [ImageView]s are updated.
     *
     * @param state The [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] to be used for the currently
     * visible play pause view state.
     */
    private fun setPlayPauseViewState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // Play and pause images are updated together, so the look is the same whichever of them is
        // on screen. The label follows with float alpha 0.3, 1 or 0, matching image alpha 76, 255
        // and 0.
        playButton?.setAlpha(178)
        pauseButton?.setAlpha(178)

        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED -> {
                playButton?.setAlpha(76)
                pauseButton?.setAlpha(76)
                playButton?.isClickable = false
                pauseButton?.isClickable = false
                playPauseLabel?.alpha = 0.3f
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                playButton?.setAlpha(255)
                pauseButton?.setAlpha(255)
                playButton?.isClickable = true
                pauseButton?.isClickable = true
                playPauseLabel?.alpha = 1f
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                playButton?.setAlpha(0)
                pauseButton?.setAlpha(0)
                playButton?.isClickable = false
                pauseButton?.isClickable = false
                playPauseLabel?.alpha = 0f
            }
        }
    }

    /**
     * Constrains the right edge of the title to the left edge of the cast button: the Belsario remote
     * button container when Belsario is enabled, otherwise the media route item, so the title is not
     * hidden behind it.
     */
    private fun setPlayerTitleConstraints() {
        // Resolves to parent cast to ConstraintLayout, or to null when parent is null or is
        // another layout type; in that case the title is left untouched.
        val constraintLayout = parent?.context?.let { context ->
            parent as? ConstraintLayout
        }

        if (constraintLayout != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // Without a context or with Belsario off, the title is constrained to the media route
            // item.
            val constrainingView = if (parent?.context?.let { context ->
                    BelsarioFeatureFlag.isBelsarioEnabled(context)
                } == true) {
                R.id.player_belsario_remote_button_container
            } else {
                R.id.media_route_item
            }

            // Only the title's right edge changes; its other constraints come from the clone.
            // Example: with the feature flag on, the title's right side ends at the left side of
            // the remote button container.
            constraintSet.connect(R.id.txt_title, ConstraintSet.RIGHT, constrainingView, ConstraintSet.LEFT)

            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun setPortraitUi() {
        // Portrait counterpart of setLandscapeUi. The small drawables are also the ones loaded by
        // the live DVR setup, so the initial DVR look matches portrait.
        setPlayAsset(R.drawable.ic_live_dvr_play_small)
        setPauseAsset(R.drawable.ic_live_dvr_pause_small)
        setFastForwardAsset(R.drawable.ic_live_dvr_ff_small)
        setRewindAsset(R.drawable.ic_live_dvr_rw_small)
        setJumpToLiveAsset(R.drawable.ic_live_dvr_jump_to_live_small)
        setRestartAsset(R.drawable.ic_player_controls_restart_button_small)
        setFastForwardLabelPadding(bottom = 13.dpToPx())
        setRewindLabelPadding(bottom = 13.dpToPx())
        setPlayPauseLabelPadding(bottom = 13.dpToPx())
        setGoToLiveLabelPadding(bottom = 13.dpToPx())
        setRestartLabelPadding(bottom = 13.dpToPx())
    }

    /**
     * Sets the Restart [ImageView] asset to be used in both Portrait + Landscape orientations
     *
     * @param assetRes [Int] drawable resource.
     */
    private fun setRestartAsset(assetRes: Int) {
        restartButton?.setImageResource(assetRes)
    }

    /**
     * Sets the "goToStart" [ImageView] [ControlButtonState]. This view is used to move the position of the video back to the beginning.
     *
     * @param state The [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] to be used for the currently
     * visible restart button state.
     */
    private fun setRestartButtonState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // Sets the restart view's own visibility before calling
        // updatePlayerLiveDvrControlsConstraints, because that method reads current view
        // visibility to pick neighbours. The re-chain runs only when shouldShowPHMControls is
        // true. Disabled keeps the button visible and only blocks clicks, without dimming it.
        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED -> {
                restartButton?.isClickable = false
                restartButton?.visibility = View.VISIBLE

                if (shouldShowPHMControls == true) {
                    updatePlayerLiveDvrControlsConstraints()
                }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                restartButton?.isClickable = true
                restartButton?.visibility = View.VISIBLE
                if (shouldShowPHMControls == true) {
                    // Enabled reloads the small restart drawable and shows its label before
                    // re-chaining.
                    setRestartAsset(R.drawable.ic_player_controls_restart_button_small)
                    showRestartButtonLabel(true)
                    updatePlayerLiveDvrControlsConstraints()
                }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                showRestartButtonLabel(false)
                restartButton?.isClickable = false
                restartButton?.visibility = View.GONE

                if (shouldShowPHMControls == true) {
                    updatePlayerLiveDvrControlsConstraints()
                }
            }
        }
    }

    /**
     * Sets the padding of the *restart* textview label.
     */
    private fun setRestartLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        restartButtonLabel?.setPadding(left, top, right, bottom)

        devicePlayerView.invalidate()
    }

    /**
     * Sets the Rewind [ImageView] asset to be used in both Portrait + Landscape orientations
     *
     * @param assetRes [Int] drawable resource.
     */
    private fun setRewindAsset(assetRes: Int) {
        rewindButton?.setImageResource(assetRes)
    }

    /**
     * Sets the rewind duration label text adjacent to the rewind button.
     *
     * @param durationMs [Long] the number of milliseconds for which to rewind from the
     * current position to adjust the media playhead.
     */
    private fun setRewindLabelDuration(durationMs: Long) {
        // Same truncation as the fast forward label, using the rewind format string: 10000 ms
        // shows 10.
        val durationVal = durationMs / 1000

        rewindButtonDurationLabel?.let {
            ViewInstrumentation.setTextCharSequence(it, devicePlayerView.context.getString(R.string.exo_rw_duration_label, durationVal))
        }
    }

    /**
     * Sets the padding of the rewind duration textview label.
     */
    private fun setRewindLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        rewindButtonDurationLabel?.setPadding(left, top, right, bottom)

        devicePlayerView.invalidate()
    }

    /**
     * Sets the rewind [ImageView] state.
     *
     * @param state The [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] to be used for the currently
     * visible rewind button state.
     */
    private fun setRewindViewState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // This setter reads the current clickable flag. Disabling or hiding changes the look only
        // when the button is clickable, and enabling returns early when it already is. So
        // repeating the same state does no work, and a non-clickable button keeps the alpha it
        // last had when asked to disable or hide.
        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED -> {
                if (rewindButton?.isClickable == true) {
                    rewindButton?.setAlpha(76)
                    rewindButtonDurationLabel?.alpha = 0.3f
                    rewindButton?.isClickable = false
                }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                if (rewindButton?.isClickable == true) return

                rewindButton?.setAlpha(255)
                rewindButtonDurationLabel?.alpha = 1f
                rewindButton?.isClickable = true
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                if (rewindButton?.isClickable == true) {
                    rewindButton?.setAlpha(0)
                    rewindButtonDurationLabel?.alpha = 0f
                    rewindButton?.isClickable = false
                }
            }
        }
    }

    /**
     * Sets the Subtitle [TextView]
     */
    private fun setSubtitle(streamMedia: StreamMedia) {
        // A null subtitle leaves the view's current text unchanged; setTitle treats a null title
        // the same way.
        playerSubtitle?.let { view ->
            streamMedia.subTitle?.let { ViewInstrumentation.setTextCharSequence(view, it) }
        }
    }

    /**
     * Sets the [DefaultTimeBar] progress events to be ignored.
     *
     * This is used for 2 primary use cases:
     * 1. Disable timebar altogether - when no seek bar should be visible to the user. Ignores all attempts to change
     * the playback position / show the scrubber.
     * 2. To disable playback position progression - shows the timebar but does not apply progress changes -
     * only responds to user touch/drag events to show the scrubber only.
     */
    private fun setTimeBar(
        scrubbingEnabled: Boolean = false,
        forceDisable: Boolean = false,
        doNotShowTimeBarLabels: Boolean = false,
        doNotOverrideDefaultPositionMethods: Boolean = false
    ) {
        // positionText and contentPosition are the same view, so this VISIBLE survives only on the
        // scrubbing path with labels allowed; every other path calls showTimeBarLabels(false) and
        // hides it again. If timeBar is null, the label stays VISIBLE.
        positionText?.visibility = View.VISIBLE

        timeBar?.let {

            // Applied before the force-disable check, so it also takes effect when the bar is then
            // hidden.
            if (doNotOverrideDefaultPositionMethods) {
                it.doNotOverrideDefaultPositionMethods()
            }

            // Force-disable wins over scrubbing: the bar is GONE and marked disabled, its labels
            // are hidden, and return@let skips the remaining branches.
            if (forceDisable) {
                it.visibility = View.GONE
                it.setForceDisabled(true)
                showTimeBarLabels(false)
                return@let
            }

            // Example from setLiveDvrPlayerControls for a live stream with shouldShowPHMControls
            // true and scrubbing on: forceDisable is false and scrubbingEnabled true, so the
            // scrubber shows and the labels follow !doNotShowTimeBarLabels, which is true here.
            if (!forceDisable && !scrubbingEnabled) {
                it.visibility = View.VISIBLE
                it.hideScrubber(false)
                showTimeBarLabels(false)
            } else if (!forceDisable && scrubbingEnabled) {
                it.visibility = View.VISIBLE
                it.showScrubber()
                showTimeBarLabels(!doNotShowTimeBarLabels)
            }
        }
    }

    /**
     * Sets the Title [TextView]
     *
     */
    private fun setTitle(streamMedia: StreamMedia) {
        playerTitle?.let { view ->
            streamMedia.title?.let { ViewInstrumentation.setTextCharSequence(view, it) }
        }
    }

    private fun setVodConstraints() {
        // Needs rewind, wrapper, fast forward, play and pause. If any is missing nothing changes,
        // including the rewind and fast forward visibility calls, which go through the player
        // view.
        val constraintLayout = parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)

        if (constraintLayout != null && rewindButton != null && playPauseWrapper != null && fastForwardButton != null && playButton != null && pauseButton != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            showRewindButton(true)
            showFastForwardButton(true)

            constraintSet.setVisibility(playPauseWrapper.id, ConstraintSet.VISIBLE)
            // Fast forward + rewind UI
            fastForwardButton.setAlpha(255)
            // Resets drawable alpha to full on all four images, undoing any dimmed or hidden look
            // left by the live state setters, since VOD mode does not call those setters.
            rewindButton.setAlpha(255)
            playButton.setAlpha(255)
            pauseButton.setAlpha(255)

            constraintSet.connect(rewindButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(rewindButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)
            constraintSet.connect(playPauseWrapper.id, ConstraintSet.START, rewindButton.id, ConstraintSet.END)
            constraintSet.connect(playPauseWrapper.id, ConstraintSet.END, fastForwardButton.id, ConstraintSet.START)
            constraintSet.connect(fastForwardButton.id, ConstraintSet.START, playPauseWrapper.id, ConstraintSet.END)
            constraintSet.connect(fastForwardButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            // CHAIN_SPREAD distributes the three controls across the width, unlike the packed
            // chains of the live modes.
            constraintSet.createHorizontalChain(rewindButton.id, ConstraintSet.LEFT, fastForwardButton.id, ConstraintSet.RIGHT, intArrayOf(rewindButton.id, playPauseWrapper.id, fastForwardButton.id), null, ConstraintSet.CHAIN_SPREAD)
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun shouldShowRestartEnabled(streamMedia: StreamMedia): Boolean {
        // Live streams use restartEnabled and other streams use shouldShowPHMControls. Example: a
        // live stream with restartEnabled false but shouldShowPHMControls true returns false,
        // while a non-live one with shouldShowPHMControls true returns true whatever
        // restartEnabled is.
        return (streamMedia.isLive() && streamMedia.restartEnabled) || (!streamMedia.isLive() && streamMedia.shouldShowPHMControls)
    }

    private fun shouldShowScrubbingEnabled(streamMedia: StreamMedia): Boolean {
        // Same pattern: live streams follow isScrubbingEnabled, and other streams follow
        // shouldShowPHMControls.
        return (streamMedia.isLive() && streamMedia.isScrubbingEnabled) || (!streamMedia.isLive() && streamMedia.shouldShowPHMControls)
    }

    private fun showFastForwardButton(show: Boolean) {
        // Rewind and fast forward visibility is delegated to the player view instead of being set
        // on the views here.
        devicePlayerView.setShowFastForwardButton(show)
    }

    private fun showFastForwardDurationLabel(show: Boolean) {
        fastForwardButtonDurationLabel?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showGoToLiveLabel(show: Boolean) {
        goToLiveLabel?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLiveBadge(show: Boolean) {
        liveBadge?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLiveButton(show: Boolean) {
        // INVISIBLE rather than GONE keeps the button's slot in the row, and clickability follows
        // visibility.
        liveButton?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        liveButton?.isClickable = show
    }

    private fun showLiveTextBug(show: Boolean) {
        liveTextBug?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Display the play and pause [ImageView]s.
     *
     * This method simply adds or removes the [playPauseWrapper] from the set view holder.
     *
     * @param show Boolean - The state which determines whether the play pause button will be added or removed.
     */
    private fun showPlayPauseButton(show: Boolean) {
        parent?.apply {
            when (show) {
                // indexOfChild checks only direct children of parent. Adding is skipped when the
                // wrapper is present and removal when it is absent, so repeated calls with the
                // same value change nothing. A re-added wrapper is appended as parent's last
                // child.
                true -> if (indexOfChild(playPauseWrapper) < 0) addView(playPauseWrapper)
                false -> if (indexOfChild(playPauseWrapper) >= 0) removeView(playPauseWrapper)
            }

            // The label follows the wrapper here, and callers that then call showPlayPauseLabel
            // with another value override it.
            showPlayPauseLabel(show)
        }
    }

    /**
     * Sets the label's visibility.
     *
     * @param show [Boolean] The value intended for the label views.
     */
    private fun showPlayPauseLabel(show: Boolean) {
        playPauseLabel?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showRestartButton(show: Boolean) {
        // Showing the button reloads the small restart drawable. The label and clickability follow
        // the same flag, so a hidden restart button is GONE, has no label and cannot be clicked.
        if (show) {
            setRestartAsset(R.drawable.ic_player_controls_restart_button_small)
            restartButton?.visibility = View.VISIBLE
        } else {
            restartButton?.visibility = View.GONE
        }

        showRestartButtonLabel(show)

        restartButton?.isClickable = show
    }

    private fun showRestartButtonLabel(show: Boolean) {
        restartButtonLabel?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showRewindButton(show: Boolean) {
        devicePlayerView.setShowRewindButton(show)
    }

    private fun showRewindDurationLabel(show: Boolean) {
        rewindButtonDurationLabel?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showTimeBarLabels(show: Boolean) {
        // Both labels switch together and use GONE, so hiding them frees their space.
        contentPosition?.visibility = if (show) View.VISIBLE else View.GONE
        contentDuration?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Connects each visible live DVR control to its nearest visible neighbours and chains them.
    // Visibility needs to be set for view A prior to setting constraints on view B
    private fun updatePlayerLiveDvrControlsConstraints() {
        // Reads each control's current View visibility, not the visibility stored in the set. The
        // row order is fixed as restart, rewind, wrapper, fast forward, live, and each visible
        // view links its start to the nearest visible view on its left and its end to the nearest
        // visible view on its right.
        val constraintLayout = parent?.findViewById<ConstraintLayout?>(R.id.fox_device_player_controls)

        if (constraintLayout != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            restartButton?.let { restartBtn ->
                if (restartBtn.visibility == View.VISIBLE) {
                    constraintSet.connect(
                        restartBtn.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
                    )

                    // For restart's end, the when picks the first visible view among rewind,
                    // wrapper, fast forward and live and pairs it with START. With none visible,
                    // id 0 is ConstraintSet.PARENT_ID and the side is END, so restart ends at the
                    // parent's end.
                    constraintSet.connect(
                        restartBtn.id,
                        ConstraintSet.END,
                        when {
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> rewindButton.id
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> playPauseWrapper.id
                            fastForwardButton?.let { fastForwardBtn ->
                                fastForwardBtn.visibility == View.VISIBLE
                            } == true -> fastForwardButton.id
                            liveButton?.let { liveBtn ->
                                liveBtn.visibility == View.VISIBLE
                            } == true -> liveButton.id
                            else -> 0
                        },
                        when {
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.START
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.START
                            fastForwardButton?.let { fastForwardBtn ->
                                fastForwardBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.START
                            liveButton?.let { liveBtn ->
                                liveBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.START
                            else -> ConstraintSet.END
                        }
                    )
                }
            }
            // Rewind starts at restart's end when restart is visible; otherwise it uses id 0, the
            // parent, with START.
            rewindButton?.let { rewindBtn ->
                if (rewindBtn.visibility == View.VISIBLE) {
                    constraintSet.connect(
                        rewindBtn.id, ConstraintSet.START, when {
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> restartButton.id
                            else -> 0
                        }, when {
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            else -> ConstraintSet.START
                        }
                    )

                    // Rewind's end attaches to the start of the first visible view among wrapper,
                    // fast forward and live, or falls back to the parent id 0.
                    constraintSet.connect(
                        rewindBtn.id, ConstraintSet.END, when {
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> playPauseWrapper.id
                            fastForwardButton?.let { fastForwardBtn ->
                                fastForwardBtn.visibility == View.VISIBLE
                            } == true -> fastForwardButton.id
                            liveButton?.let { liveBtn ->
                                liveBtn.visibility == View.VISIBLE
                            } == true -> liveButton.id
                            else -> 0
                        }, ConstraintSet.START
                    )
                }
            }

            // The wrapper prefers rewind over restart as its start neighbour, so a visible rewind
            // always sits directly before it.
            playPauseWrapper?.let { playPauseBtn ->
                if (playPauseBtn.visibility == View.VISIBLE) {
                    constraintSet.connect(
                        playPauseBtn.id, ConstraintSet.START, when {
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> rewindButton.id
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> restartButton.id
                            else -> 0
                        }, when {
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            else -> ConstraintSet.START
                        }
                    )

                    constraintSet.connect(
                        playPauseBtn.id, ConstraintSet.END, when {
                            fastForwardButton?.let { fastForwardBtn ->
                                fastForwardBtn.visibility == View.VISIBLE
                            } == true -> fastForwardButton.id
                            liveButton?.let { liveBtn ->
                                liveBtn.visibility == View.VISIBLE
                            } == true -> liveButton.id
                            else -> 0
                        }, ConstraintSet.START
                    )
                }
            }

            // Fast forward looks left through wrapper, rewind and restart, and right only to live,
            // falling back to the parent id 0 on either side.
            fastForwardButton?.let { fastForwardBtn ->
                if (fastForwardBtn.visibility == View.VISIBLE) {
                    constraintSet.connect(
                        fastForwardBtn.id, ConstraintSet.START,
                        when {
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> playPauseWrapper.id
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> rewindButton.id
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> restartButton.id
                            else -> 0
                        }, when {
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            else -> ConstraintSet.START
                        }
                    )

                    constraintSet.connect(
                        fastForwardBtn.id, ConstraintSet.END,
                        when {
                            liveButton?.let { liveBtn ->
                                liveBtn.visibility == View.VISIBLE
                            } == true -> liveButton.id
                            else -> 0
                        }, ConstraintSet.START
                    )
                }
            }

            // Live takes the nearest visible view to its left, checking from fast forward back to
            // restart, and always ends at the parent's end. Example: with only restart and live
            // visible, restart's end links to live's start and live's start links to restart's
            // end.
            liveButton?.let { liveBtn ->
                if (liveBtn.visibility == View.VISIBLE) {
                    constraintSet.connect(
                        liveBtn.id, ConstraintSet.START, when {
                            fastForwardButton?.let { fastForwardBtn ->
                                fastForwardBtn.visibility == View.VISIBLE
                            } == true -> fastForwardButton.id
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> playPauseWrapper.id
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> rewindButton.id
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> restartButton.id
                            else -> 0
                        }, when {
                            fastForwardButton?.let { fastForwardBtn ->
                                fastForwardBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            playPauseWrapper?.let { playPauseBtn ->
                                playPauseBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            rewindButton?.let { rewindBtn ->
                                rewindBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            restartButton?.let { restartBtn ->
                                restartBtn.visibility == View.VISIBLE
                            } == true -> ConstraintSet.END
                            else -> ConstraintSet.START
                        }
                    )

                    constraintSet.connect(
                        liveBtn.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
            }

            // The packed chain is built over all five ids whenever all five views exist, whatever
            // their visibility, and runs from restart's left to live's right. When any view is
            // missing, only the links above apply.
            if (restartButton != null && rewindButton != null && playPauseWrapper != null && fastForwardButton != null && liveButton != null) {
                constraintSet.createHorizontalChain(
                    restartButton.id,
                    ConstraintSet.LEFT,
                    liveButton.id,
                    ConstraintSet.RIGHT,
                    intArrayOf(
                        restartButton.id,
                        rewindButton.id,
                        playPauseWrapper.id,
                        fastForwardButton.id,
                        liveButton.id
                    ),
                    null,
                    ConstraintSet.CHAIN_PACKED
                )
            }

            constraintSet.applyTo(constraintLayout)
        }
    }

    // region Public Methods
    /**
     * Sets up the player controls for live DVR playback.
     *
     * @param streamMedia The [StreamMedia] associated with the currently applied media item.
     */
    fun setLiveDvrPlayerControls(context: Context?, streamMedia: StreamMedia) {
        // Stored first so that later setRestartButtonState calls know whether to re-chain the row.
        shouldShowPHMControls = streamMedia.shouldShowPHMControls

        setFastForwardAsset(R.drawable.ic_live_dvr_ff_small)
        setRewindAsset(R.drawable.ic_live_dvr_rw_small)

        setPlayAsset(R.drawable.ic_live_dvr_play_small)
        setPauseAsset(R.drawable.ic_live_dvr_pause_small)
        setJumpToLiveAsset(R.drawable.ic_live_dvr_jump_to_live_small)

        // Only this mode can turn orientation tracking on, and only when canDetectOrientation()
        // reports a usable sensor.
        setOrientationListenerState(canDetectOrientation())

        // The label is tied to playback only when a player is attached at this point; with no
        // player, no listener is added.
        devicePlayerView.player?.apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // playback state 2: buffering
                    playPauseLabel?.let {
                        // Example: paused while ready shows PLAY, while buffering shows PAUSE even
                        // though the player is not playing.
                        ViewInstrumentation.setTextCharSequence(it, if (!isPlaying && this@apply.playbackState != 2) "PLAY" else "PAUSE")
                    }
                }
            })
        }

        setTitle(streamMedia)
        setSubtitle(streamMedia)
        setNetworkLogo(context, streamMedia.networkLogoImageUrl)

        showLiveTextBug(false)
        showLiveBadge(true)
        // Restart visibility comes from shouldShowRestartEnabled here. The visibility left after
        // applyTo comes from setLiveDvrConstraints, because applyTo writes the set's visibility
        // back to the view.
        showRestartButton(shouldShowRestartEnabled(streamMedia))
        showRewindButton(true)
        showRewindDurationLabel(true)
        showFastForwardButton(true)
        showFastForwardDurationLabel(true)
        // -----------------
        // Load cloud config for live dvr
        setFastForwardLabelDuration(FoxPlayerCloudConfigManager.cloudConfig.defaultBody.featuresCloudConfig.liveDvrConfig.fastForwardDurationMs)
        // Both durations come from the live DVR section of the cloud config in milliseconds and
        // are shown as whole seconds.
        setRewindLabelDuration(FoxPlayerCloudConfigManager.cloudConfig.defaultBody.featuresCloudConfig.liveDvrConfig.rewindDurationMs)
        // -----------------
        showPlayPauseButton(true)
        showPlayPauseLabel(true)

        // default disabled ui state - ideally, the positional updates monitoring
        // the playback positions should update these states accordingly (live button,
        // fast forward button ...)
        setRewindViewState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED)
        // setRewindViewState, called just above, dims rewind only when it is clickable at this
        // point.
        setPlayPauseViewState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED)
        setFastForwardViewState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED)
        // The live button is made visible, then set disabled: dimmed and not clickable, with its
        // label shown at 0.3 alpha.
        showLiveButton(true)
        showGoToLiveLabel(true)
        setLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED)
        setLiveBadgeState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED)

        // Clock labels are filled only for streams with these controls; otherwise setTimeBar below
        // hides the bar and its labels anyway.
        if (streamMedia.shouldShowPHMControls) {
            setContentTimingOnTimeBarLabels(streamMedia.startDate, streamMedia.endDate)
        }

        // Example: a non-live stream with shouldShowPHMControls false gives forceDisable true, so
        // the bar is GONE whatever scrubbingEnabled is.
        setTimeBar(
            scrubbingEnabled = shouldShowScrubbingEnabled(streamMedia),
            forceDisable = !streamMedia.shouldShowPHMControls,
            doNotShowTimeBarLabels = !streamMedia.shouldShowPHMControls
        )

        // Applied last, so the constraint set and the visibility it stores reflect all the changes
        // made above.
        setLiveDvrConstraints(streamMedia)
    }

    fun setLivePlayerControls(context: Context?, streamMedia: StreamMedia, logoImageUrl: String?) {
        // A plain live stream gets no transport controls. Orientation tracking is off, the bar is
        // force-disabled, every transport button and label is hidden, and the live text replaces
        // the badge.
        setOrientationListenerState(false)

        showLiveButton(false)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        setTimeBar(forceDisable = true)

        setNetworkLogo(context, logoImageUrl)

        showRewindButton(false)
        showRewindDurationLabel(false)
        showFastForwardButton(false)
        showFastForwardDurationLabel(false)
        showPlayPauseButton(false)
        showPlayPauseLabel(false)
        showGoToLiveLabel(false)

        showLiveTextBug(true)
        showLiveBadge(false)

        // Restart visibility in this mode is set only by setLiveConstraints, from isRestartable().
        setLiveConstraints(streamMedia)
    }

    fun setLiveRestartPlayerControls(context: Context?, streamMedia: StreamMedia, logoImageUrl: String?) {
        // Like the live mode, but the live button stays visible with the vector go-to-live
        // drawable. Restart is hidden first, and setLiveRestartConstraints then sets its final
        // visibility from isRestartable().
        setOrientationListenerState(false)

        showLiveButton(true)
        showRestartButton(false)
        setJumpToLiveAsset(R.drawable.ic_vector_ff_to_live)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        setTimeBar(forceDisable = true)

        setNetworkLogo(context, logoImageUrl)

        showRewindButton(false)
        showRewindDurationLabel(false)
        showFastForwardButton(false)
        showFastForwardDurationLabel(false)
        showPlayPauseButton(false)
        showPlayPauseLabel(false)
        showGoToLiveLabel(false)

        showLiveTextBug(false)
        showLiveBadge(false)

        setLiveRestartConstraints(streamMedia)
    }

    fun setLiveVodPlayerControls(streamMedia: StreamMedia) {
        // Play/pause and live are shown, restart depends on isRestartable(), and rewind and fast
        // forward are hidden. The network logo is hidden outright here rather than left to
        // setNetworkLogo.
        setOrientationListenerState(false)

        setPlayAsset(R.drawable.player_vector_ic_play)
        setPauseAsset(R.drawable.player_vector_ic_pause)
        setJumpToLiveAsset(R.drawable.ic_vector_ff_to_live)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        showNetworkLogo(false)

        showLiveTextBug(false)
        showLiveBadge(false)
        showLiveButton(true)
        showGoToLiveLabel(false)
        showRestartButton(streamMedia.isRestartable())
        showFastForwardButton(false)
        showFastForwardDurationLabel(false)
        showRewindButton(false)
        showRewindDurationLabel(false)
        showPlayPauseButton(true)
        showPlayPauseLabel(false)
        // The bar is never force-disabled in this mode, and scrubbing follows the stream flag
        // directly rather than shouldShowScrubbingEnabled.
        setTimeBar(scrubbingEnabled = streamMedia.isScrubbingEnabled)

        setLiveVodConstraints(streamMedia)
    }

    /**
     * Shows or hides the filmstrip layout.
     *
     * @param state The [FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState] for the filmstrip layout.
     */
    fun setPlayHeadTimestampState(state: FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState) {
        // Disabled and hidden both remove the filmstrip with GONE, and the visibility checks skip
        // writes that would change nothing.
        when (state) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED,
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN -> {
                filmStripLayout?.apply { if (visibility == View.VISIBLE) visibility = View.GONE }
            }
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED -> {
                filmStripLayout?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            }
        }
    }

    fun setVodPlayerControls(streamMedia: StreamMedia) {
        // VOD uses the vector drawables for all transport buttons and hides every live-only view
        // and both duration labels.
        setOrientationListenerState(false)

        setFastForwardAsset(R.drawable.player_vector_ic_fastforward15)
        setRewindAsset(R.drawable.player_vector_ic_rewind15)
        setPlayAsset(R.drawable.player_vector_ic_play)
        setPauseAsset(R.drawable.player_vector_ic_pause)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        showPlayPauseButton(true)
        showPlayPauseLabel(false)
        showFastForwardButton(true)
        showFastForwardDurationLabel(false)
        showRewindButton(true)
        showRewindDurationLabel(false)
        showNetworkLogo(false)
        showLiveTextBug(false)
        showLiveBadge(false)
        showLiveButton(false)
        showGoToLiveLabel(false)
        setTimeBar(scrubbingEnabled = streamMedia.isScrubbingEnabled)

        setVodConstraints()
    }

    /**
     * Called when the user attempts to fast forward past the content boundary. Does nothing.
     *
     * @param context The [Context] of the caller.
     */
    fun onIllegalContentBoundaryFastForward(context: Context?) {
    }

    /**
     * Shows a [Toast] telling the user that the previous program cannot be rewound into.
     *
     * @param context The [Context] from which a [Toast] message is constructed.
     */
    fun onIllegalContentBoundaryRewind(context: Context?) {
        // Without a context no toast is shown; the toast is built from the application context.
        context?.let {
            Toast.makeText(it.applicationContext, R.string.error_prev_program_not_dvr_enabled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows or hides the network logo view.
     *
     *  @param show Boolean - denotes whether to show or hide the network logo view
     */
    fun showNetworkLogo(show: Boolean) {
        networkLogoImage?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }
    // endregion

    // region Orientation Listener Override
    @SuppressLint("SwitchIntDef")
    override fun onOrientationChanged(orientation: Int) {
        // The degree value is used only to drop ORIENTATION_UNKNOWN; the decision itself uses the
        // configuration orientation of the player view's resources.
        if (orientation == ORIENTATION_UNKNOWN) { return } // ignore flat surface events

        val newOrientation = devicePlayerView.resources.configuration.orientation

        // 0 marks that no orientation is recorded yet. Example: the first event in landscape
        // stores landscape, the values match, and nothing changes; a later event after rotating to
        // portrait sees a difference, stores portrait and applies setPortraitUi.
        if (prevOrientation == 0) prevOrientation = newOrientation // initial orientation init

        when (prevOrientation != newOrientation) {
            true -> {
                prevOrientation = newOrientation

                // Orientations other than landscape or portrait are still recorded as the previous
                // value but change no UI.
                when (newOrientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> setLandscapeUi()
                    Configuration.ORIENTATION_PORTRAIT -> setPortraitUi()
                    else -> return
                }
            }
            false -> return
        }
    }
    // endregion
}
