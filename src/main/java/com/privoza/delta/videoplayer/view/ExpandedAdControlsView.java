/*
 * Draws the ad overlay in its expanded layout, with a display-only bar across the ad break, an "Ad
 * N of M" label, a learn-more link, a play/pause button and a minimize arrow. Player state arrives
 * through onAdStateChanged and position through setProgress, which looks up the break and the ad
 * containing the position through adHandler and refreshes the bar, label and link. Clicks stamp an
 * interaction time, show the overlay without animation while it is active and forward to every
 * PlayerControlsListener. Each show posts an auto-hide after showDurationMs, and a non-forced hide
 * within 500 ms of a click is postponed. The play/pause fade runs only on the main looper; on
 * other threads alpha is set directly.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.AdPodManager;
import app.resources5.AdsPlaybackListener;
import app.resources5.DrawableResources;
import app.resources5.LayoutIds;
import app.resources5.PlayerControlsListener;
import app.resources5.StringResources;
import app.resources5.ViewIds;
import app.ui.instrumentation.ViewInstrumentation;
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
public class ExpandedAdControlsView extends ConstraintLayout implements AdsPlaybackListener {
    /**
     * The same duration serves the overlay's fade-in and fade-out.
     */
    private static final long FADE_OUT_DURATION_MILLIS = 500L;
    /**
     * A non-forced hide within this many milliseconds of a click is deferred.
     */
    private static final long INTERACTION_SLOP_MS = 500L;
    /**
     * Seek bar range; updateProgress scales with a literal 1000 that matches it.
     */
    private static final int PROGRESS_BAR_MAX = 1000;
    private static final long PLAY_PAUSE_ANIMATION_DURATION_MILLIS = 200L;
    private static final Float DIM_ALPHA = .3F;

    /**
     * Copy-on-write, so listeners may remove themselves during a notification loop and a listener
     * added twice is kept once.
     */
    private CopyOnWriteArraySet<PlayerControlsListener> listeners = new CopyOnWriteArraySet<>();

    private SeekBar seekBar;
    private TextView adCountView;
    private TextView learnMoreView;
    private ImageView playPauseButton;
    /**
     * Set by updateClickThrough from the current ad; null when the ad has no click-through.
     */
    private String clickThroughUrl;
    private ImageView downArrowButton;
    private ImageView rewindButton;
    private ImageView captionsButton;
    private ImageView fastForwardButton;
    private TextView slashTextView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView progressTextView;
    private TextView durationTextView;
    private TextView statusTextView;

    /**
     * Read by scheduleHide; zero or less posts no hide.
     */
    private int showDurationMs;
    /**
     * Time of the last click, read by isRecentlyInteracted.
     */
    private long lastInteractionTime;
    /**
     * Shows, including those caused by clicks, are ignored while this is false.
     */
    private boolean isActive;
    private FadeInterpolator fadeInterpolator;
    private StringBuilder formatBuilder = new StringBuilder();
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * Only ever set to true; it keeps the link hidden and is replayed after re-inflation.
     */
    private boolean adFinished;
    /**
     * Last state from onAdStateChanged, replayed by init so a new layout starts with the right
     * button.
     */
    private int repeatMode;
    private int playbackState;
    private boolean playing;
    private AdPodManager adHandler;
    /**
     * Kept as one instance so removeCallbacks can cancel it.
     */
    private final Runnable hideRunnable = this::hideControlsFromTimer;

    public ExpandedAdControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandedAdControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All child views are bound here; calling any other method first would touch unbound
        // fields.
        init(context, attrs, defStyleAttr);
    }

    /**
     * INVISIBLE rather than GONE, so the remaining views keep their positions.
     */
    public void onAdCompleted() {
        adFinished = true;
        seekBar.setVisibility(INVISIBLE);
        adCountView.setVisibility(INVISIBLE);
        learnMoreView.setVisibility(INVISIBLE);
    }

    /**
     * The set ignores a listener that is already present.
     */
    public void addListener(PlayerControlsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerControlsListener listener) {
        listeners.remove(listener);
    }


    /**
     * Returns whether controls are visible.
     */
    public boolean getControlsVisible() {
        // Stays true through a fade-out until onHideComplete sets GONE.
        return this.getVisibility() == VISIBLE;
    }

    /**
     * force skips the 500 ms deferral. Animated, listeners hear onVisibilityChangeStarted(false)
     * first and onVisibilityChanged(false) after the fade; otherwise both come at once.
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

        // The deferral branch returns earlier, so its rescheduled hide is left in place.
        removeCallbacks(hideRunnable);
    }
    /**
     * Return true if the user has interacted within a small time interval, i.e
     * for the purpose of suppressing UI auto-hide behavior.
     *
     * @return True if recently interacted.
     */
    public boolean isRecentlyInteracted() {
        // Example: a click at 5,000 ms and a check at 5,400 gives 400 < 500, true; at 5,600 false.
        // Before any click the stamp is 0, so the result is false.
        return System.currentTimeMillis() - lastInteractionTime < INTERACTION_SLOP_MS;
    }

    /**
     * Shows the controls with the default timeout.
     */
    private void showControls(boolean animate) {
        // Uses the stored delay from the last explicit show.
        showControlsDuration(animate, showDurationMs);
    }

    /**
     * Shows the controls with a custom timeout.
     */
    private void showControlsDuration(boolean animate, int durationMs) {
        // Inactive means no visibility change, no listener calls and no timer.
        if (!isActive)
            return;
        // The animated path starts at alpha 0 in onShowStart and stores the delay and starts the
        // timer in onShowEnd, after the fade.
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
            // Stored before scheduleHide because that method reads the field.
            this.showDurationMs = durationMs;
            scheduleHide();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        // Re-inflation returns the finished-ad views to their layout state, so they are hidden
        // again when the ad is done.
        super.onConfigurationChanged(configuration);
        // Re-inflate the layout for the new configuration
        init(getContext(), null, 0);
        if (adFinished) {
            onAdCompleted();
        }
    }

    /**
     * Changes only the gate; current visibility is left as it is.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);

        // Position the play/pause button horizontally based on this view's end margin
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        Resources resources = getResources();
        // The layout params must be ConstraintLayout.LayoutParams. Example: a 60 px end margin on
        // a 400 dp screen at density 3 (1200 px) adds 30/1200 = 0.025, giving a bias of 0.529.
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
     * Bounds are strict, so at an ad's exact start or end no ad matches: the bar updates, the link
     * is hidden and the label keeps its text. No handler or no break means no change.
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
            }
        }
    }

    void hideControls(boolean animate) {
        hideControlsWithOptions(animate, false);
    }

    /**
     * A timed hide is non-forced, so a recent click postpones it.
     */
    private void hideControlsFromTimer() {
        hideControls(true);
    }

    private void hidePlayPauseButton() {
        playPauseButton.setEnabled(false);
        // ViewPropertyAnimator is used only on the main looper; off it, the alpha jumps straight
        // to 0.
        if(Looper.myLooper() == Looper.getMainLooper()){
            playPauseButton.animate().alpha(0f).setInterpolator(fadeInterpolator).setDuration(PLAY_PAUSE_ANIMATION_DURATION_MILLIS).start();
        }else{
            playPauseButton.setAlpha(0f);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Removing children first stops a configuration-change re-inflation from adding a second
        // layout copy.
        removeAllViews();

        LayoutInflater.from(context).inflate(LayoutIds.expanded_video_controls, /* root= */ this);
        requestLayout();
        invalidate();

        bindViews();

        // Listeners are reattached on each inflation since the views are new.
        learnMoreView.setOnClickListener(this::onLearnMoreClick);
        playPauseButton.setOnClickListener(this::onPlayPauseClick);
        downArrowButton.setOnClickListener(this::onMinimizeClick);
        // No thumb and disabled input make the bar display-only over 0 to 1000.
        seekBar.setThumb(null);
        seekBar.setMax(PROGRESS_BAR_MAX);
        seekBar.setEnabled(false);

        // The first call replays false, 0, 0, taking the play-icon branch, which also creates
        // fadeInterpolator.
        onAdStateChanged(playing, repeatMode, playbackState);


    }

    /**
     * Must run after inflation; earlier references would point to views already removed.
     */
    private void bindViews() {
        seekBar = findViewById(ViewIds.castSeekProgress);
        adCountView = findViewById(ViewIds.textViewAdsAdCount);
        learnMoreView = findViewById(ViewIds.textViewAdsLearnMore);
        playPauseButton = findViewById(ViewIds.castPlayPauseButton);
        downArrowButton = findViewById(ViewIds.castDownArrow);
        titleView = findViewById(ViewIds.castTitle);
        subTitleView = findViewById(ViewIds.castSubTitle);
        progressTextView = findViewById(ViewIds.castTextProgress);
        durationTextView = findViewById(ViewIds.castTextDuration);
        statusTextView = findViewById(ViewIds.castTextStatus);
        rewindButton = findViewById(ViewIds.castRewindButton);
        fastForwardButton = findViewById(ViewIds.castFastForwardButton);
        captionsButton = findViewById(ViewIds.castCaptionsButton);
        slashTextView = findViewById(ViewIds.castSlashText);
    }

    private void notifyFadingOut() {
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onVisibilityChangeStarted(false);
        }
    }

    /**
     * A click with no URL still counts as an interaction and re-shows the overlay, but no listener
     * is called.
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

    /**
     * Minimize is forwarded only; the overlay's own visibility is left to the timer and the
     * listeners.
     */
    private void onMinimizeClick(View button) {
        ViewInstrumentation.onViewClick(button);
        recordInteraction();
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onMinimizeClicked();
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
     * Alpha is left at 0; the next show sets it again.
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
     * Listeners are told the show is complete before the hide timer starts.
     */
    private void onShowEnd(int durationMs) {
        for (PlayerControlsListener delegate : getEventListeners()) {
            delegate.onVisibilityChanged(true);
        }
        this.showDurationMs = durationMs;
        scheduleHide();
    }



    /**
     * The stamp comes before the show, so a timer hide firing right after the click is deferred.
     */
    private void recordInteraction() {
        lastInteractionTime = System.currentTimeMillis();
        showControls(/* animate= */ false);
    }

    /**
     * Cancelling first keeps at most one hide pending; a delay of 4000 hides the overlay 4 s after
     * the latest show.
     */
    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        if (showDurationMs > 0) {
            postDelayed(hideRunnable, showDurationMs);
        }
    }

    private void showPlayPauseButton() {
        playPauseButton.setEnabled(true);
        // The new interpolator is shared with the overlay fades that follow.
        fadeInterpolator = new FadeInterpolator();
        if(Looper.myLooper() == Looper.getMainLooper()){
            playPauseButton.animate().alpha(1f).setInterpolator(fadeInterpolator).setDuration(PLAY_PAUSE_ANIMATION_DURATION_MILLIS).start();
        }else{
            playPauseButton.setAlpha(1f);
        }
    }

    /**
     * Example: 5 ads with isHasTrueX() true and the current ad at position 3 shows "Ad 3 of 4";
     * nothing is written when no ad matched.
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

    /**
     * Any null link in the chain, or an empty list, clears the URL; otherwise the first
     * click-through is kept.
     */
    private void updateClickThrough(AdPod ad) {
        if (ad != null && ad.getAd() != null && ad.getAd().getEvents() != null && ad.getAd().getEvents().getClickthroughs() != null && !ad.getAd().getEvents().getClickthroughs().isEmpty()) {
            clickThroughUrl = ad.getAd().getEvents().getClickthroughs().get(0);
        } else {
            clickThroughUrl = null;
        }

        if (clickThroughUrl == null || adFinished) {
            learnMoreView.setVisibility(GONE);
        } else {
            learnMoreView.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: a break starting at 0 lasting 20,000 ms, at position 5,000, gives 5,000 × 1000 /
     * 20,000 = 250, a quarter of the bar; a duration of zero or less gives 0.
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
     * The live set is returned; loops over it see a snapshot taken when iteration begins.
     */
    private Set<PlayerControlsListener> getEventListeners() {
        return listeners;
    }

    /**
     * Buffering, captions, duration, fast-forward, rewind and seek settings are accepted and
     * ignored here.
     */
    public void setBufferedProgress(long bufferedPositionMs) {
    }

    public void setCaptionsEnabled(boolean enabled) {
    }

    public void setDuration(long duration) {
    }

    public void setFastForwardEnabled(boolean enabled) {
    }

    public void setRewindEnabled(boolean enabled) {
    }

    public void setSeekEnabled(boolean enabled) {
    }
}
