/*
 * Draws the overlay shown during ad playback: a display-only bar across the whole ad break, an "Ad
 * N of M" label, the time left in the current ad, a learn-more link, a play/pause button and a
 * fullscreen button. The player pushes state in through onAdStateChanged and position through
 * setProgress, which asks the AdPodManager for the break at that position, finds the ad that
 * contains it and refreshes the bar, label, link and remaining time. Button clicks stamp an
 * interaction time, show the overlay at once and forward the event to every registered
 * PlayerControlsListener. Showing only happens after setActive(true); each show posts hideRunnable
 * after showDurationMs, and a non-forced hide within 500 ms of a click is postponed by
 * rescheduling. A configuration change re-inflates the layout and replays the stored play state
 * and finished-ad state.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privoza.delta.commonuilib.formatter.TimeFormatter;

import app.resources5.AdPodManager;
import app.resources5.AdsPlaybackListener;
import app.resources5.DrawableResources;
import app.resources5.LayoutIds;
import app.resources5.PlayerControlsListener;
import app.resources5.StringResources;
import app.resources5.ViewIds;
import app.ui.instrumentation.ViewInstrumentation;
import logging.Logger2;
import animation.FadeInterpolator;
import video.ads.AdBreak2;
import video.ads.AdPod;

import java.util.Formatter;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Controls player overlays for ad playback.
 */
public class AdControlsView extends ConstraintLayout implements AdsPlaybackListener {
    /**
     * Used for both the fade-in and the fade-out of the whole overlay, so each direction takes 500
     * ms.
     */
    private static final long FADE_OUT_DURATION_MILLIS = 500L;
    /**
     * Window after the last click during which a non-forced hide is postponed rather than carried
     * out.
     */
    private static final long INTERACTION_SLOP_MS = 500L;
    /**
     * Scale of the seek bar; updateProgress yields per-mille of the break with a literal 1000, so
     * 1000 means the break's end.
     */
    private static final int PROGRESS_BAR_MAX = 1000;
    private static final long PLAY_PAUSE_ANIMATION_DURATION_MILLIS = 200L;

    /**
     * A copy-on-write set lets a listener add or remove itself while a notification loop runs
     * without a ConcurrentModificationException, and adding the same listener twice keeps one
     * entry.
     */
    private CopyOnWriteArraySet<PlayerControlsListener> listeners = new CopyOnWriteArraySet<>();

    private SeekBar seekBar;
    private TextView adCountView;
    private TextView durationView;
    private TextView learnMoreView;
    /**
     * First click-through of the current ad, or null when it has none; read by onLearnMoreClick.
     */
    private String clickThroughUrl;
    private ImageView fullScreenButton;
    private ImageView playPauseButton;

    /**
     * Auto-hide delay used by scheduleHide; zero or a negative value means no hide is posted at
     * all.
     */
    private int showDurationMs;
    /**
     * Wall-clock time of the last click, compared against INTERACTION_SLOP_MS by
     * isRecentlyInteracted.
     */
    private long lastInteractionTime;
    /**
     * While false, showControlsDuration returns at once, so clicks neither show the overlay nor
     * start the hide timer.
     */
    private boolean isActive;
    private FadeInterpolator fadeInterpolator;
    /**
     * The builder is cleared before each format call in updateAdCount, so the label never
     * accumulates earlier text; the locale is fixed when the view is built.
     */
    private StringBuilder formatBuilder = new StringBuilder();
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * Only ever set to true here; it keeps the learn-more link hidden and lets
     * onConfigurationChanged hide the finished-ad views again in the new layout.
     */
    private boolean adFinished;
    /**
     * These three hold the last values from onAdStateChanged so init can restore the play/pause
     * button after re-inflation.
     */
    private int repeatMode;
    private int playbackState;
    private boolean playing;
    private AdPodManager adHandler;
    /**
     * One fixed instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable hideRunnable = this::hideControlsFromTimer;
    public AdControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init inflates and binds every child view; no other method may run before this, since
        // they all use those fields.
        init(context, attrs, defStyleAttr);
    }

    /**
     * INVISIBLE keeps each view's space in the layout, so the remaining buttons do not shift when
     * the ad ends.
     */
    public void onAdCompleted() {
        adFinished = true;
        seekBar.setVisibility(INVISIBLE);
        adCountView.setVisibility(INVISIBLE);
        durationView.setVisibility(INVISIBLE);
        learnMoreView.setVisibility(INVISIBLE);
    }

    /**
     * A null listener is ignored rather than stored.
     */
    public void addListener(PlayerControlsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PlayerControlsListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void setBufferedProgress(long bufferedPositionMs) {
        // Nothing to do
    }

    public void setCaptionsEnabled(boolean enabled) {
        // Nothing to do
    }

    /**
     * Returns whether controls are visible.
     */
    public boolean getControlsVisible() {
        // Only visibility is checked, so during an animated fade-out this still returns true until
        // onHideComplete sets GONE.
        return this.getVisibility() == VISIBLE;
    }

    /**
     * Duration, fast-forward, rewind and seek settings have no effect here; the bar is driven only
     * by setProgress.
     */
    public void setDuration(long duration) {
    }

    public void setFastForwardEnabled(boolean enabled) {
    }

    public void setRewindEnabled(boolean enabled) {
    }

    public void setSeekEnabled(boolean enabled) {
    }

    /**
     * With force false, a hide within 500 ms of a click reschedules the timer and returns.
     * Animated, listeners get onVisibilityChangeStarted(false) at the start and
     * onVisibilityChanged(false) after the fade; without animation both arrive at once.
     */
    public void hideControlsWithOptions(boolean animate, boolean force) {
        if (!force && isRecentlyInteracted()) {
            scheduleHide();
            return;
        }

        if (animate) {
            //noinspection Convert2MethodRef
            this.animate()
                .withStartAction(() -> notifyFadingOut())
                .alpha(0f)
                .setDuration(FADE_OUT_DURATION_MILLIS)
                .setInterpolator(fadeInterpolator)
                .withEndAction(() -> onHideComplete())
                .start();
        } else {
            setVisibility(GONE);
            for (PlayerControlsListener delegate : getEventListeners()) {
                delegate.onVisibilityChangeStarted(false);
                delegate.onVisibilityChanged(false);
            }
        }

        // Cancels any pending auto-hide; the postponed branch returns before this line, so its new
        // timer stays.
        removeCallbacks(hideRunnable);
    }
    /**
     * Return true if the user has interacted within a small time interval, i.e
     * for the purpose of suppressing UI auto-hide behavior.
     *
     * @return True if recently interacted.
     */
    public boolean isRecentlyInteracted() {
        // Example: a click at 10,000 ms and a hide at 10,300 gives 300 < 500, so the hide waits;
        // at 10,600 it proceeds. With no click yet, the stamp is 0 and the result is false.
        return System.currentTimeMillis() - lastInteractionTime < INTERACTION_SLOP_MS;
    }

    /**
     * Shows the controls with the default timeout.
     */
    void showControls(boolean animate) {
        // Reuses the stored delay, so a show from a click keeps the duration of the last explicit
        // show.
        showControlsDuration(animate, showDurationMs);
    }

    /**
     * Shows the controls with a custom timeout.
     */
    void showControlsDuration(boolean animate, int durationMs) {
        Logger2.Companion.tag("VideoPlayerAds").log("show called in ACV, isThisControlActive: " + isActive);
        // An inactive overlay gets no visibility change, no listener calls and no hide timer.
        if (!isActive)
            return;
        // onShowStart sets VISIBLE at alpha 0 before the fade to 1, and onShowEnd stores the delay
        // and starts the timer only after the fade ends.
        if (animate) {
            //noinspection Convert2MethodRef
            animate()
                    .withStartAction(() -> onShowStart())
                    .alpha(1f)
                    .setInterpolator(fadeInterpolator)
                    .setDuration(FADE_OUT_DURATION_MILLIS)
                    .withEndAction(() -> onShowEnd(durationMs))
                    .start();
        } else {
            setVisibility(View.VISIBLE);
            setAlpha(1f);
            for (PlayerControlsListener delegate : getEventListeners()) {
                delegate.onVisibilityChangeStarted(true);
                delegate.onVisibilityChanged(true);
            }
            // Stored before scheduleHide because scheduleHide reads the field, not the argument.
            this.showDurationMs = durationMs;
            scheduleHide();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        // init drops and rebuilds all children; the listener set survives because it is a field,
        // but the finished-ad views come back visible and must be hidden again.
        super.onConfigurationChanged(configuration);
        // Re-inflate the layout for the new configuration
        init(getContext(), null, 0);
        if (adFinished) {
            onAdCompleted();
        }
    }

    /**
     * Only sets the gate; it neither shows nor hides the overlay by itself.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setAdHandler(AdPodManager adHandler) {
        this.adHandler = adHandler;
    }

    public void setFullScreen(boolean isFullscreen) {
        if (isFullscreen) {
            this.fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_close);
        } else {
            this.fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_open);
        }
    }

    /**
     * The argument must be ConstraintLayout.LayoutParams. Half the end margin, as a fraction of
     * the screen width in pixels, is added to the bias: a 100 px margin on a 360 dp screen at
     * density 2 (720 px) adds 50/720 ≈ 0.069, giving about 0.573.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);

        // Position the play/pause button horizontally based on this view's end margin
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        Resources resources = getResources();
        float horizontalBias = 0.504f + constraintLayoutParams.getMarginEnd() * 0.5f /
                (resources.getConfiguration().screenWidthDp * resources.getDisplayMetrics().density);
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) playPauseButton.getLayoutParams();
        clParams.horizontalBias = horizontalBias;
        playPauseButton.setLayoutParams(clParams);
    }

    @Override
    public void onAdStateChanged(boolean isPlaying, int isRepeat, int state) {
        playing = isPlaying;
        repeatMode = isRepeat;
        playbackState = state;
        if (state == 2) {
            hidePlayPauseButton();
        } else if (state == 3 && isPlaying) {
            showPlayPauseButton();
            playPauseButton.setImageResource(DrawableResources.player_vector_ic_pause);
            playPauseButton.setContentDescription(getContext().getString(StringResources.player_desc_pause));
        } else {
            showPlayPauseButton();
            playPauseButton.setImageResource(DrawableResources.player_vector_ic_play);
            playPauseButton.setContentDescription(getContext().getString(StringResources.player_desc_play));
        }
    }

    /**
     * Does nothing without a handler or a break at this position. The bounds are strict: at
     * exactly an ad's start or end no ad matches, so the bar still moves, the link is hidden and
     * the count and time keep their old text.
     */
    public void setProgress(long positionMs) {
        if (adHandler != null) {
            AdBreak2 pod = adHandler.getAdPodAt(positionMs);
            if (pod != null) {
                AdPod currentAd = null;
                for (AdPod ad : pod.getAds()) {
                    if (ad.getStart() < positionMs && positionMs < ad.getEnd()) {
                        currentAd = ad;
                        break;
                    }
                }
                updateProgress(pod, currentAd, positionMs);
                updateRemainingTime(currentAd, positionMs);
            }
        }
    }

    /**
     * Takes effect on the next scheduleHide; a hide already posted keeps its old delay.
     */
    public void setShowDurationMs(int showDurationMs) {
        this.showDurationMs = showDurationMs;
    }

    void hideControls(boolean animate) {
        hideControlsWithOptions(animate, false);
    }

    /**
     * Non-forced and animated, so a click in the last 500 ms postpones a timed hide.
     */
    private void hideControlsFromTimer() {
        hideControls(true);
    }

    /**
     * Disabled before the fade starts, so the button cannot be tapped while it fades out.
     */
    private void hidePlayPauseButton() {
        playPauseButton.setEnabled(false);
        playPauseButton.animate().alpha(0f).setInterpolator(fadeInterpolator).setDuration(PLAY_PAUSE_ANIMATION_DURATION_MILLIS).start();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Clearing first keeps a re-inflation on configuration change from stacking a second copy
        // of the layout.
        removeAllViews();

        LayoutInflater.from(context).inflate(LayoutIds.ads_video_controls, /* root= */ this);
        requestLayout();
        invalidate();

        bindViews();

        // Listeners are attached on every inflation because the views are new objects each time.
        fullScreenButton.setOnClickListener(this::onFullscreenClick);
        learnMoreView.setOnClickListener(this::onLearnMoreClick);
        playPauseButton.setOnClickListener(this::onPlayPauseClick);
        // With no thumb and input disabled, the bar only displays progress from 0 to 1000.
        seekBar.setThumb(null);
        seekBar.setMax(PROGRESS_BAR_MAX);
        seekBar.setEnabled(false);

        // On first construction this replays false, 0, 0, which takes the play-icon branch and
        // also creates fadeInterpolator for later fades.
        onAdStateChanged(playing, repeatMode, playbackState);

        // The icon follows the current orientation: landscape gets the close icon, any other
        // orientation the open icon.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_close);
        } else {
            fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_open);
        }
    }

    private void bindViews() {
        seekBar = findViewById(ViewIds.seekBarAds);
        adCountView = findViewById(ViewIds.textViewAdsAdCount);
        durationView = findViewById(ViewIds.textViewAdsDuration);
        fullScreenButton = findViewById(ViewIds.imageViewAdsFullScreenButton);
        learnMoreView = findViewById(ViewIds.textViewAdsLearnMore);
        playPauseButton = findViewById(ViewIds.imageViewAdsPlayPauseButton);
    }

    /**
     * Start action of the fade-out; the matching onVisibilityChanged(false) comes from
     * onHideComplete.
     */
    private void notifyFadingOut() {
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onVisibilityChangeStarted(false);
        }
    }

    /**
     * The interaction is recorded, re-showing the overlay, even when there is no URL; listeners
     * are told only when the URL is non-empty.
     */
    private void onLearnMoreClick(View button) {
        ViewInstrumentation.onViewClick(button);
        recordInteraction();
        if (!TextUtils.isEmpty(clickThroughUrl)) {
            for (PlayerControlsListener delegate : getEventListeners()) {
                delegate.onLearnMoreClicked(clickThroughUrl);
            }
        }
    }

    private void onPlayPauseClick(View button) {
        ViewInstrumentation.onViewClick(button);
        recordInteraction();
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onPlayPauseClicked();
        }
    }

    /**
     * Alpha stays 0 here; a later non-animated show resets it to 1, and an animated show starts
     * from 0 in onShowStart.
     */
    private void onHideComplete() {
        setVisibility(GONE);
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onVisibilityChanged(false);
        }
    }

    private void onShowStart() {
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onVisibilityChangeStarted(true);
        }
    }

    /**
     * Listeners learn the show is complete before the hide timer starts.
     */
    private void onShowEnd(int durationMs) {
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onVisibilityChanged(true);
        }
        this.showDurationMs = durationMs;
        scheduleHide();
    }

    /**
     * The icon is not changed here; it changes only through setFullScreen or on re-inflation.
     */
    private void onFullscreenClick(View button) {
        ViewInstrumentation.onViewClick(button);
        recordInteraction();
        Logger2.Companion.tag("AdVideoControls").log("onFullscreenClicked");
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onFullscreenClicked();
        }
    }

    /**
     * The stamp is set before showing, so a timer hide firing right after the click is postponed;
     * the show is ignored while inactive.
     */
    private void recordInteraction() {
        lastInteractionTime = System.currentTimeMillis();
        showControls(/* animate= */ false);
    }

    /**
     * Removing first keeps only one hide pending; with showDurationMs 3000 the overlay hides 3 s
     * after the latest show.
     */
    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        if (showDurationMs > 0) {
            postDelayed(hideRunnable, showDurationMs);
        }
    }

    private void showPlayPauseButton() {
        playPauseButton.setEnabled(true);
        // A fresh interpolator is also used by the overlay's own show and hide fades.
        fadeInterpolator = new FadeInterpolator();
        playPauseButton.animate().alpha(1f).setInterpolator(fadeInterpolator).setDuration(PLAY_PAUSE_ANIMATION_DURATION_MILLIS).start();
    }

    /**
     * Example: a break of 4 ads with isHasTrueX() true and the current ad at position 2 shows "Ad
     * 2 of 3". Nothing changes when no ad matched.
     */
    private void updateAdCount(AdBreak2 adBreak, AdPod ad) {
        if (adBreak != null && ad != null) {
            int adPodSequenceNumber = ad.getPosition();
            int podSize = adBreak.getAds().size();
            if (adBreak.isHasTrueX()) podSize--;

            formatBuilder.setLength(0);
            ViewInstrumentation.setTextCharSequence(adCountView, formatter.format("Ad %d of %d", adPodSequenceNumber, podSize).toString());
        }
    }

    private void updateClickThrough(AdPod ad) {
        // Each link of the chain is checked for null, and only the first click-through is kept.
        if (ad != null && ad.getAd() != null && ad.getAd().getEvents() != null && ad.getAd().getEvents().getClickthroughs() != null && !ad.getAd().getEvents().getClickthroughs().isEmpty()) {
            clickThroughUrl = ad.getAd().getEvents().getClickthroughs().get(0);
        } else {
            clickThroughUrl = null;
        }

        // After onAdCompleted the link stays hidden even when the ad has a URL.
        if (clickThroughUrl == null || adFinished) {
            learnMoreView.setVisibility(GONE);
        } else {
            learnMoreView.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: a break starting at 60,000 ms lasting 30,000 ms, at position 75,000, gives 15,000 ×
     * 1000 / 30,000 = 500, half the bar. A duration of zero or less leaves progress at 0.
     */
    private void updateProgress(AdBreak2 adBreak, AdPod ad, long positionMs) {
        long adBreakDuration = adBreak.getDuration();
        long adBreakPosition = positionMs - adBreak.getStart();

        int adBreakProgress = 0;
        if (adBreakDuration > 0) {
            adBreakProgress = (int) ((adBreakPosition * 1000) / adBreakDuration);
        }
        seekBar.setProgress(adBreakProgress);

        updateClickThrough(ad);
        updateAdCount(adBreak, ad);
    }

    /**
     * Example: an ad ending at 90,000 ms at position 84,500 passes 5,500 ms to TimeFormatter.
     */
    private void updateRemainingTime(AdPod ad, long positionMs) {
        if (ad != null) {
            long durationMs = ad.getEnd() - positionMs;
            ViewInstrumentation.setTextCharSequence(durationView, TimeFormatter.millisToTimeString(durationMs));
        }
    }

    /**
     * Returns the live set; a for-each over a copy-on-write set iterates a snapshot taken when the
     * loop starts.
     */
    private Set<PlayerControlsListener> getEventListeners() {
        return listeners;
    }
}
