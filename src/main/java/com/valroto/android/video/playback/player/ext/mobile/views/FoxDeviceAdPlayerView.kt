/*
 * Drives the ad-break overlay of a player view: ad counter, duration text, a circular donut
 * progress indicator, learn-more and skip controls, the mute icon and tap-to-toggle play/pause.
 * Callers push state through the AdPlaybackUI setters and show toggles. A client AdUiConfig stored
 * by handleClientUiConfig can later veto the learn-more and skip buttons whenever they are asked
 * to show. Each ad-break tick cancels the previous donut job and starts a Main-thread coroutine
 * that steps the indicator down one unit at a time toward the value expected a second later.
 * showPlayerAdControls switches controller behavior between ad mode and content mode.
 */
package com.valroto.android.video.playback.player.ext.mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.ui.instrumentation.ViewInstrumentation
import kotlin.math.roundToInt
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.uicontrol.uigroups.AdUiConfig
import com.valroto.android.video.player.utils.AdBreakUtils
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI.AdPlaybackUI
import com.valroto.android.video.player.views.FoxPlayerControllerView
import com.valroto.android.video.player.views.FoxPlayerView
import com.valroto.android.video.playback.player.ext.mobile.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FoxDeviceAdPlayerView(context: Context, attributeSet: AttributeSet) :
    FoxPlayerView(context, attributeSet), AdPlaybackUI.AdBreakTickListener,
    AdPlaybackUI.AdInteractionListener, AdPlaybackUI, FoxPlayerBaseViewUI.PlaybackUI {

    private val adCounterTextView = findViewById<TextView>(R.id.text_view_ads_ad_count)
    private val adDurationTextView = findViewById<TextView>(R.id.text_view_ads_duration)
    private val adBreakProgressIndicator: CircularProgressIndicator =
        findViewById(R.id.ad_break_progress_indicator)

    /**
     * The cast requires the layout's ad_learn_more_view to implement the learn-more interface. It
     * is a var so setLearnMoreUiView can replace it, but onAdClose and onAdOpen cast it back to
     * View, so any replacement must also be a View.
     */
    private var learnMoreView =
        findViewById<View>(R.id.ad_learn_more_view) as AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi

    private val learnMoreTextView = findViewById<TextView>(R.id.text_view_ads_learn_more)
    private val skipAdButton = findViewById<TextView>(R.id.skip_ad_button)

    private val adBreakProgressGroup = findViewById<Group>(R.id.ad_break_progress_group)

    private val dotBeforeDuration = findViewById<ImageView>(R.id.dot_before_duration)
    private val dotAfterDuration = findViewById<ImageView>(R.id.dot_after_duration)

    private val controller = findViewById<FoxPlayerControllerView>(R.id.exo_controller)

    private val muteImage = findViewById<ImageView>(R.id.image_mute)

    private val tintOverlayGroup = findViewById<Group>(R.id.tint_overlay_group)
    private val playPauseWrapper = findViewById<View>(R.id.exo_play_pause_wrapper)

    /**
     * False in ad mode while play/pause and tint are hidden; each tap flips it, and true means
     * both were just shown.
     */
    private var playPauseToggled = false

    /**
     * At most one donut animation runs at a time, because onAdBreakTick cancels this job before
     * starting another.
     */
    private var donutTimerJob: Job? = null

    /**
     * Kept so later showAdLearnMoreButton and showAdSkipButton calls honor a client false; a null
     * argument to handleClientUiConfig leaves the previous value in place.
     */
    private var adUiConfig: AdUiConfig? = null

    private var live = false

    override fun getAdCounterTextView(): TextView {
        return adCounterTextView
    }

    override fun getAdLearnMoreTextView(): TextView {
        return learnMoreTextView
    }

    override fun getAdLearnMoreView(): AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi {
        return learnMoreView
    }

    override fun getController(): FoxPlayerControllerView {
        return controller
    }

    /**
     * Only non-null flags are applied. The skip and dots flags act only when false, hiding them,
     * so a true value leaves their current visibility to the ad flow.
     */
    fun handleClientUiConfig(adUiConfig: AdUiConfig?) {
        adUiConfig?.let {
            this.adUiConfig = it
            it.adCounter?.let { adCounter -> showAdCounterText(adCounter) }
            it.adTimer?.let { adTimer -> showAdDurationText(adTimer) }
            it.donutTimer?.let { donutTimer -> showAdDonutTimer(donutTimer) }
            it.learnMoreButton?.let { learnMoreButton -> showAdLearnMoreButton(learnMoreButton) }
            it.skipAdButton?.let { skipAdButton -> if (!skipAdButton) showAdSkipButton(skipAdButton) }
            it.dotsBetweenCharacters?.let { dots -> if (!dots) showAdSpacingDots(dots) }
        }
    }

    fun isLive() = live

    override fun onAdBreakTick(adBreakProgress: Int, streamBreak: StreamBreak?) {
        // Guards against a null break, a non-positive duration and negative progress; the divisor
        // below is the duration rounded to an Int.
        if (streamBreak == null || streamBreak.duration <= 0 || adBreakProgress < 0) return
        val ticks = 1000
        // Donut progress expected after the next second of the break
        val interval =
            ticks - (((adBreakProgress + 1) * ticks) / streamBreak.duration.roundToInt())
        // This is how many units the indicator must drop during this second. Example: duration 30,
        // adBreakProgress 9, progress 700 gives interval = 1000 - 10000/30 = 667, so 33 steps
        // every 1000/33 = 30 ms. A zero or negative count gives a 1 ms interval whose first tick
        // cancels the job at once.
        val numRepetitions = adBreakProgressIndicator.progress - interval
        val repeatIntervalMs = if (numRepetitions > 0) (ticks / numRepetitions).toLong() else 1L
        donutTimerJob?.cancel()
        // The lambda captures this counter and decrements it after each tick. tickDonutTimer stops
        // the job when it reaches zero, so a positive count yields exactly that many one-unit
        // steps.
        var remainingTicks = numRepetitions
        donutTimerJob = startRepeatingAction(scope = CoroutineScope(Dispatchers.Main),
            repeatIntervalMs,
            action = fun() {
                tickDonutTimer(remainingTicks)
                remainingTicks--
            })
    }

    /**
     * Restores the ad overlay after the learn-more page closes. A non-skippable ad gets its skip
     * button GONE rather than INVISIBLE, and the learn-more button still respects adUiConfig.
     */
    override fun onAdClose(isAdSkippable: Boolean) {
        showAdLearnMoreButton(true)
        if (isAdSkippable) {
            showAdSkipButton(true)
        } else {
            skipAdButton.visibility = GONE
        }
        (learnMoreView as View).visibility = View.GONE
    }

    /**
     * Both ad buttons are hidden while the page is shown; onAdClose brings them back.
     */
    override fun onAdOpen(url: String) {
        learnMoreTextView.visibility = View.GONE
        skipAdButton.visibility = View.GONE
        learnMoreView.loadUrl(url)
        (learnMoreView as View).visibility = View.VISIBLE
    }

    override fun setAdBreakProgress(progress: Int) {
        adBreakProgressIndicator.progress = progress
    }

    override fun setAdCounterText(text: String?) {
        ViewInstrumentation.setTextCharSequence(adCounterTextView, text)
    }

    override fun setAdDurationText(durationInMillis: Long) {
        ViewInstrumentation.setTextCharSequence(
            adDurationTextView,
            AdBreakUtils.getAdDurationTextFormatted(durationInMillis)
        )
    }

    /**
     * A null listener is ignored, keeping whichever listener was set before; the same holds for
     * the skip listener and setLearnMoreUiView.
     */
    override fun setAdLearnMoreListener(listener: AdPlaybackUI.AdLearnMoreEventListener?) {
        listener?.let { learnMoreView.setAdLearnMoreListener(it) }
    }

    override fun setAdSkipClickedListener(listener: AdPlaybackUI.OnAdSkipClickedListener?) {
        // Each click is reported to ViewInstrumentation before the listener is told.
        listener?.let { skipAdButton.setOnClickListener { view -> onSkipClicked(listener, view) } }
    }

    override fun setLearnMoreUiView(learnMoreView: AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi?) {
        learnMoreView?.let { this.learnMoreView = learnMoreView }
    }

    fun setLive(live: Boolean) {
        this.live = live
    }

    /**
     * Only an exact 0f counts as muted; any other value, even a negative one, shows the unmuted
     * icon.
     */
    override fun setMuteButtonDrawable(volume: Float) {
        if (volume == 0f) {
            muteImage.setImageResource(R.drawable.ic_muted)
        } else {
            muteImage.setImageResource(R.drawable.ic_unmuted)
        }
    }

    override fun setPlayerUi(streamMedia: StreamMedia) {
        // Only live and live-restart media set the title and subtitle; other media types leave
        // them as they were.
        when (streamMedia.mediaType) {
            StreamMedia.MediaType.Live, StreamMedia.MediaType.LiveRestart -> {
                setTitle(streamMedia.title)
                setSubTitle(streamMedia.subTitle)
            }

            else -> {}
        }
    }

    override fun showAdBreakProgressGroup(show: Boolean) {
        adBreakProgressGroup.visibility =
            if (show) VISIBLE else GONE
    }

    override fun showAdCounterText(show: Boolean) {
        adCounterTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showAdDonutTimer(show: Boolean) {
        adBreakProgressIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showAdDurationText(show: Boolean) {
        adDurationTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The button is visible unless adUiConfig explicitly set learnMoreButton to false; no config
     * or a null flag shows it. Hiding uses INVISIBLE, so the view keeps its layout space.
     */
    override fun showAdLearnMoreButton(show: Boolean) {
        if (show) {
            adUiConfig?.let {
                if (it.learnMoreButton == false) {
                    learnMoreTextView.visibility = View.INVISIBLE
                } else {
                    learnMoreTextView.visibility = View.VISIBLE
                }
            } ?: run {
                learnMoreTextView.visibility = View.VISIBLE
            }
        } else {
            learnMoreTextView.visibility = View.INVISIBLE
        }
    }

    /**
     * Same veto rule as the learn-more button, using adUiConfig.skipAdButton; the requested state
     * also sets clickability, even when the config keeps the button invisible.
     */
    override fun showAdSkipButton(show: Boolean) {
        if (show) {
            adUiConfig?.let {
                if (it.skipAdButton == false) {
                    skipAdButton.visibility = View.INVISIBLE
                } else {
                    skipAdButton.visibility = View.VISIBLE
                }
            } ?: run {
                skipAdButton.visibility = View.VISIBLE
            }
        } else {
            skipAdButton.visibility = View.INVISIBLE
        }
        // The skip button is only clickable while it is shown
        skipAdButton.isClickable = show
    }

    override fun showAdSpacingDots(show: Boolean) {
        dotBeforeDuration.visibility = if (show) VISIBLE else GONE
        dotAfterDuration.visibility = if (show) VISIBLE else GONE
    }

    override fun showPlayPauseButton(show: Boolean) {
        playPauseWrapper.visibility = if (show) VISIBLE else GONE
    }

    override fun showPlayerAdControls(show: Boolean) {
        // Use ad specific controller settings on AdBreak
        if (show) {
            // Ad mode keeps the controller enabled, not hidden by touch and with a zero show
            // timeout. Play/pause and tint start hidden with playPauseToggled false, and a tap
            // anywhere on this view toggles them.
            useController = true
            controllerHideOnTouch = false
            controllerShowTimeoutMs = 0
            showPlayPauseButton(false)
            playPauseToggled = false
            setTintOverlayVisible(false)
            controller.show()
            this.setOnClickListener { view -> onPlayPauseClicked(view) }
        } else {
            // Content mode restores touch hiding and a 5000 ms timeout, shows play/pause and tint,
            // and removes the tap handler; useController is left true.
            controllerHideOnTouch = true
            controllerShowTimeoutMs = 5000
            showPlayPauseButton(true)
            setTintOverlayVisible(true)
            playPauseToggled = true
            setOnClickListener(null)
        }

    }

    private fun onPlayPauseClicked(view: View) {
        ViewInstrumentation.onViewClick(view)
        // For live content the play/pause button stays hidden and only the tint toggles.
        if (!live) showPlayPauseButton(!playPauseToggled)
        setTintOverlayVisible(!playPauseToggled)
        playPauseToggled = !playPauseToggled
    }

    private fun onSkipClicked(listener: AdPlaybackUI.OnAdSkipClickedListener, view: View) {
        ViewInstrumentation.onViewClick(view)
        listener.onAdSkipClicked()
    }

    private fun setTintOverlayVisible(show: Boolean) {
        // Uses INVISIBLE rather than GONE, so the group keeps its layout space.
        tintOverlayGroup.visibility = if (show) VISIBLE else INVISIBLE
    }

    private fun startRepeatingAction(
        scope: CoroutineScope, intervalMs: Long, action: () -> Unit
    ): Job {
        return scope.launch {
            // A non-positive interval ends the job without ever running the action.
            if (intervalMs <= 0) return@launch
            while (isActive) {
                // The action runs immediately, then once per interval until the job is cancelled.
                action()
                delay(intervalMs)
            }
        }
    }

    /**
     * The argument is the remaining step count, not a delta. Zero or less cancels the running job;
     * otherwise the indicator drops by one unit.
     */
    private fun tickDonutTimer(changeInProgress: Int) {
        if (changeInProgress <= 0) {
            donutTimerJob?.cancel()
        } else {
            adBreakProgressIndicator.progress = adBreakProgressIndicator.progress - 1
        }
    }
}
