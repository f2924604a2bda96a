/*
 * Renders the player's on-screen controls (play/pause, 15-second skips, seek bar, captions,
 * fullscreen, cast and live buttons) and turns taps and drags into calls on every registered
 * PlayerControlsListener. The player pushes state in through setProgress, setDuration,
 * setBufferedProgress, onAdStateChanged and setAdHandler. When an AdPodManager is set, positions
 * are converted between content time and ad-inclusive time before they are shown or sought. User
 * actions go through markInteraction, which shows the controls and restarts hideRunnable, so they
 * fade out after showDurationMs unless the user is still scrubbing or acted within the last 500
 * ms. initialize inflates a fresh child tree on each configuration change, so cached fields are
 * reapplied to the new views.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.inject.ProfileComponentAccess;

import app.features.FeatureKey;

import app.resources5.AdPodManager;
import app.resources5.AdsPlaybackListener;
import app.resources5.DimenResources;
import app.resources5.DrawableResources;
import app.resources5.LayoutIds;
import app.resources5.PlayerControlsListener;
import app.resources5.StringResources;
import app.resources5.ViewIds;

import video.ads.AdPodBase;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import imaging.GoogleChannelUtilities;

import coil.request.ImageRequest;

import animation.FadeInterpolator;

import coil.Coil;

import coil.target.Target;

import app.ui.instrumentation.ViewInstrumentation;

import com.privoza.delta.videoplayer.view.behavior.LiveControls;

public class VideoControlsView extends ConstraintLayout implements AdsPlaybackListener {

	/**
	 * Default auto-hide delay in milliseconds, the starting value of showDurationMs.
	 */
	private static final int SHOW_DURATION = 5000;

	public interface ThumbnailScrubbingListener {
	}

	/**
	 * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
	 * leaves the seek bar and time text alone, and isInteractionActive keeps the controls up.
	 */
	private boolean scrubbing;

	/**
	 * Auto-hide delay. showControlsWithDelay overwrites it with each delay it receives, and a
	 * value of zero or less stops scheduleHide from posting a hide at all.
	 */
	private int showDurationMs = SHOW_DURATION;

	/**
	 * Set by disableControls and reapplied in onConfigurationChanged. While true, setRewindEnabled
	 * and setFastForwardEnabled return early.
	 */
	private boolean controlsDisabled;

	private TextView hintText;

	private TextView progressText;

	private TextView durationText;

	private CustomSeekBar seekProgress;

	private ImageView playPauseButton;

	private ImageView fastForwardButton;

	private ImageView rewindButton;

	private ImageView fullScreenButton;

	private ImageView captionsButton;

	private Drawable liveLogo;

	private View scrubberMetadataLayout;

	private ImageView scrubberImageView;

	private TextView scrubberProgressText;

	private TextView liveText;

	private ImageView ffToLiveButton;

	private ImageView restartLiveButton;

	private ImageView affiliateImage;

	/**
	 * Starts negative, so the setDuration call in initialize writes the text but skips
	 * setVideoLength until a positive duration arrives.
	 */
	private long duration = -9223372036854775807L;

	/**
	 * Last raw position passed to setProgress, which may include ad time. The skip handlers step
	 * 15000 ms from it.
	 */
	private long progress;

	/**
	 * This and the following state fields are cached so initialize can reapply them to freshly
	 * inflated views.
	 */
	private boolean captionsEnabled;

	private boolean captionsVisible = true;

	private boolean playWhenReady;

	private boolean liveMode = false;

	private int playbackReason;

	private int playbackState;

	private Bitmap thumbnailBitmap = null;

	private AdPodManager adHandler;

	private TextView castStreamText;

	/**
	 * Gate for showControlsWithDelay: nothing is shown until setActive(true).
	 */
	private boolean active;

	/**
	 * Wall-clock time of the last tap or drag, read by isInteractionActive.
	 */
	private long lastInteractionTime;

	private boolean liveRestartEnabled = false;
	/**
	 * Created in showPlayButton and shared by every fade animation in this view.
	 */
	private FadeInterpolator interpolator;

	/**
	 * A copy-on-write set, so listeners can be added or removed while a notification loop is
	 * iterating it.
	 */
	private CopyOnWriteArraySet<PlayerControlsListener> eventListeners = new CopyOnWriteArraySet<>();

	/**
	 * Posted by scheduleHide. It is removed before every repost and after every hide, so at most
	 * one is pending.
	 */
	private final Runnable hideRunnable = () -> hideAfterDelay();

	public VideoControlsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoControlsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	// region initialization
	private void initialize(Context context) {
		// Clearing the old children first stops a repeated call from onConfigurationChanged from
		// stacking a second copy of the layout.
		removeAllViews();
		LayoutInflater.from(context).inflate(LayoutIds.video_controls, this);
		requestLayout();
		invalidate();

		bindViews();

		liveRestartEnabled = ProfileComponentAccess.from(context).featureFlagProvider().isEnabled(FeatureKey.ENABLE_LIVE_RESTART_CTA);
		// The seek bar works in 1000 steps, and CustomSeekBar maps between those steps and time.
		seekProgress.setMax(1000);
		// Replays cached state onto the new views. On the first call these are the field defaults.
		onAdStateChanged(playWhenReady, playbackReason, playbackState);
		setDuration(duration);
		setProgress(progress);
		setCaptionsButtonVisible(captionsVisible);
		setCaptionsEnabled(captionsEnabled);
		seekProgress.setOnSeekBarChangeListener(seekBarListener);
		// Removes tints so the seek bar and thumb drawables show their own colors.
		seekProgress.getProgressDrawable().clearColorFilter();
		seekProgress.getThumb().setTintList(null);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_close);
		}
		else {
			fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_open);
		}

		// Restores a logo that setLiveLogo loaded before the rebuild.
		if (liveMode && liveLogo != null) {
			affiliateImage.setVisibility(View.VISIBLE);
			affiliateImage.setImageDrawable(liveLogo);
		}
	}

	/**
	 * Must run right after inflation, because every other method assumes these view fields are
	 * non-null.
	 */
	private void bindViews() {
		hintText = findViewById(ViewIds.text_hint);
		progressText = findViewById(ViewIds.text_progress);
		durationText = findViewById(ViewIds.text_duration);
		seekProgress = findViewById(ViewIds.seek_progress);

		playPauseButton = findViewById(ViewIds.player_image_playpause_button);
		playPauseButton.setOnClickListener(this::onPlayPauseClick);
		fastForwardButton = findViewById(ViewIds.image_fastforward_button);
		fastForwardButton.setOnClickListener(this::onFastForwardClick);
		rewindButton = findViewById(ViewIds.image_rewind_button);
		rewindButton.setOnClickListener(this::onRewindClick);

		fullScreenButton = findViewById(ViewIds.image_full_screen);
		fullScreenButton.setOnClickListener(this::onFullScreenClick);
		captionsButton = findViewById(ViewIds.image_captions);
		captionsButton.setOnClickListener(this::onCaptionsClick);
		scrubberMetadataLayout = findViewById(ViewIds.scrubber_metadata_layout);
		scrubberImageView = findViewById(ViewIds.scrubber_image_view);
		scrubberProgressText = findViewById(ViewIds.scrubber_progress_text_view);
		affiliateImage = findViewById(ViewIds.player_image_affiliate);
		liveText = findViewById(ViewIds.text_live);
		ffToLiveButton = findViewById(ViewIds.player_image_ff_to_live);
		ffToLiveButton.setOnClickListener(this::onFfToLiveClick);
		restartLiveButton = findViewById(ViewIds.player_image_restart_live);
		restartLiveButton.setOnClickListener(this::onRestartLiveClick);
		castStreamText = findViewById(ViewIds.cast_stream_text);
		castStreamText.setOnClickListener(this::onCastClick);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-inflates for the new configuration, then restores what initialize does not: ad
		// markers, live-mode visibility and the disabled state.
		initialize(getContext());
		if (adHandler != null) {
			seekProgress.setAdPositions(adHandler.getAdPodPositions());
		}
		setLiveMode(liveMode, null);
		if (controlsDisabled) {
			disableControls();
		}
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// The params must be ConstraintLayout.LayoutParams; any other type throws
		// ClassCastException on the cast below.
		super.setLayoutParams(params);
		// shift the play/pause button's horizontal bias by half of the end margin relative to the screen width
		float playButtonBias = 0.5F * ((ConstraintLayout.LayoutParams) params).getMarginEnd() / (getResources().getDisplayMetrics().density * getResources().getConfiguration().screenWidthDp) + 0.504F;
		ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) playPauseButton.getLayoutParams();
		constraintParams.horizontalBias = playButtonBias;
		playPauseButton.setLayoutParams(constraintParams);
	}
	// endregion initialization

	// region listeners
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags count as interaction; progress set by setProgress arrives here with
			// fromUser false.
			if (fromUser) {
				markInteraction();

				scrubberImageView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			ViewInstrumentation.onStartTrackingTouch(seekBar);
			// Listeners receive onReplay when a drag starts.
			scrubbing = true;
			markInteraction();
			for (PlayerControlsListener controlsListener : getEventListeners()) {
				controlsListener.onReplay();
			}
			// The start action sets the layout to VISIBLE at alpha 0, so the fade to 1 begins from
			// transparent.
			scrubberMetadataLayout.animate().withStartAction(this::showScrubberMetadata).alpha(1).start();
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			ViewInstrumentation.onStopTrackingTouch(seekBar);
			scrubbing = false;
			int seekProgress = seekBar.getProgress();
			// The bar step is converted to content time first. With ads, addAdDuration maps it
			// into ad-inclusive time.
			long newPosition = progressToPosition(seekProgress);
			long targetPosition = newPosition;
			// see if we have an ad and can get a modified position for it
			if (adHandler != null) {
				newPosition = adHandler.addAdDuration(newPosition);
				// getModifiedPosition may redirect the seek, and it returns -1 when it has no
				// other target.
				targetPosition = adHandler.getModifiedPosition(newPosition, true);
				if (targetPosition == -1) {
					// no modified position, so seek to the position the user picked
					targetPosition = newPosition;
				}
			}
			// Each listener gets onComplete first, then the picked position if the seek was
			// redirected, then onSeekTo with the final target.
			for (PlayerControlsListener controlsListener : getEventListeners()) {
				controlsListener.onComplete();
				// if the target isn't the requested seek, report the position the user actually picked
				if (targetPosition != newPosition) {
					controlsListener.onProgressChanged(newPosition);
				}
				// issue a seek
				controlsListener.onSeekTo(targetPosition, true);
			}
			if (adHandler != null) {
				// unwatch any ads after the seek target
				adHandler.unwatchAdsAfter(targetPosition);
			}
			// The layout is set to GONE only at the end of the fade, so it stays laid out while
			// fading.
			scrubberMetadataLayout.animate().withEndAction(this::hideScrubberMetadata).alpha(0).start();
		}

		private void showScrubberMetadata() {
			scrubberMetadataLayout.setVisibility(View.VISIBLE);
			scrubberMetadataLayout.setAlpha(0);
		}

		private void hideScrubberMetadata() {
			scrubberMetadataLayout.setVisibility(View.GONE);
		}
	};

	private void onCaptionsClick(View v) {
		ViewInstrumentation.onViewClick(v);

		markInteraction();
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			// The captions button notifies listeners through onAdStart.
			controlsListener.onAdStart();
		}
	}

	private void onCastClick(View v) {
		ViewInstrumentation.onViewClick(v);

		markInteraction();
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			// The cast text notifies listeners through onAdEnd.
			controlsListener.onAdEnd();
		}
	}

	private void onFastForwardClick(View v) {
		ViewInstrumentation.onViewClick(v);

		markInteraction();
		// Example: progress 60000 gives a target of 75000, unless the ad handler returns a
		// different position. A return of -1 keeps 75000.
		long newPositon = progress + 15000;
		if (adHandler != null) {
			newPositon = adHandler.getModifiedPosition(progress + 15000, false);
			if (newPositon == -1) {
				newPositon = progress + 15000;
			}
		}

		for (PlayerControlsListener controlsListener : getEventListeners()) {
			// Listeners receive the forward target through onDurationChanged.
			controlsListener.onDurationChanged(newPositon);
		}
		if (adHandler != null) {
			if (newPositon == -1) {
				adHandler.unwatchAdsAfter(progress + 15000);
			}
			else {
				adHandler.unwatchAdsAfter(newPositon);
			}
		}
	}

	private void onFullScreenClick(View v) {
		ViewInstrumentation.onViewClick(v);

		markInteraction();
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			// The fullscreen button notifies listeners through onPause.
			controlsListener.onPause();
		}
	}

	private void onFfToLiveClick(View v) {
		ViewInstrumentation.onViewClick(v);

		seekToLive();
	}

	private void onPlayPauseClick(View v) {
		ViewInstrumentation.onViewClick(v);

		markInteraction();
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			controlsListener.onPlayPause();
		}
	}

	private void onRestartLiveClick(View v) {
		ViewInstrumentation.onViewClick(v);

		restartLive();
	}

	private void onRewindClick(View v) {
		ViewInstrumentation.onViewClick(v);

		markInteraction();
		// Example: progress 60000 gives 45000. If the ad handler returns 40000, the target steps
		// back again to 25000; a return of -1 keeps 45000. updateSkipButtons disables this button
		// at a content position of 15000 or less.
		long newPosition = progress - 15000;
		if (adHandler != null) {
			newPosition = adHandler.getModifiedPosition(progress - 15000, false);
			// when the position was adjusted, step back a further 15 seconds
			if (newPosition != -1 && newPosition != progress - 15000) {
				newPosition -= 15000;
			}
			if (newPosition == -1) {
				newPosition = progress - 15000;
			}
		}
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			// Listeners receive the rewind target through onAdProgress.
			controlsListener.onAdProgress(newPosition);
		}
		if (adHandler != null) {
			if (newPosition == -1) {
				adHandler.unwatchAdsAfter(progress - 15000);
			}
			else {
				adHandler.unwatchAdsAfter(newPosition);
			}
		}
	}
	// endregion listeners

	// region utility methods
	private long progressToPosition(int progress) {
		return seekProgress.progressToTime(progress);
	}

	public boolean isInteractionActive() {
		// True while dragging or within 500 ms of the last tap. hideControls then only reschedules
		// the hide instead of hiding.
		return scrubbing || System.currentTimeMillis() - lastInteractionTime < 500;
	}

	private void scheduleHide() {
		// Removing the pending hide first means each interaction restarts the full delay rather
		// than adding a second hide.
		removeCallbacks(hideRunnable);
		if (showDurationMs > 0) {
			postDelayed(hideRunnable, showDurationMs);
		}
	}

	private void hidePlayButton() {
		// Taps are disabled at once, while the button fades out over 200 ms.
		playPauseButton.setEnabled(false);
		playPauseButton.animate()
					   .alpha(0)
					   .setInterpolator(interpolator)
					   .setDuration(200)
					   .start();
	}

	private void showPlayButton() {
		// In live mode the play button stays hidden and disabled.
		if (liveMode) {
			return;
		}
		playPauseButton.setEnabled(true);
		interpolator = new FadeInterpolator();
		playPauseButton.animate()
					   .alpha(1)
					   .setInterpolator(interpolator)
					   .setDuration(200)
					   .start();
	}

	private boolean isScrubberVisible() {
		// The seek-bar thumbnail preview counts as visible only when both views are VISIBLE. The
		// skip setters then refuse to enable their buttons.
		return scrubberMetadataLayout.getVisibility() == View.VISIBLE && scrubberImageView.getVisibility() == View.VISIBLE;
	}

	private int timeToProgress(long position) {
		// adHandler is passed so CustomSeekBar can account for ad time when placing positions on
		// the 1000-step scale.
		return seekProgress.timeToProgress(position, adHandler);
	}

	private void onShowStart() {
		setVisibility(View.VISIBLE);
		// Alpha starts at 0 so the following fade begins transparent. onFullscreenChanged marks
		// the start of a show or hide.
		setAlpha(0f);
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			controlsListener.onFullscreenChanged(true);
		}
	}

	private void onHideEnd() {
		setVisibility(View.GONE);
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			// onBufferingChanged marks the end of a show or hide. The non-animated paths send both
			// callbacks together.
			controlsListener.onBufferingChanged(false);
		}
	}

	private void onHideStart() {
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			controlsListener.onFullscreenChanged(false);
		}
	}

	private void markInteraction() {
		lastInteractionTime = System.currentTimeMillis();
		// Shows the controls without animation, which also restarts the hide timer.
		showControls(false);
	}

	private void hideAfterDelay() {
		// Animated, and it defers itself while an interaction is still active.
		hideControls(true);
	}

	private void updateSkipButtons(long position) {
		if (adHandler != null) {
			// use the content progress without ads
			position = adHandler.getContentProgress(position);
		}
		// Example: duration 600000 and content position 590000 enable rewind (590000 > 15000) but
		// disable fast-forward (only 10000 left). duration here is already ad-free because of
		// setDuration.
		boolean rewind = position > 15000;
		// rewind button should be enabled if we have a position above 15 seconds
		setRewindEnabled(rewind);
		boolean forwards = duration - position > 15000;
		// fast forward button should be enabled while more than 15 seconds remain
		setFastForwardEnabled(forwards);
	}

	private void onShowEnd(int delay) {
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			controlsListener.onBufferingChanged(true);
		}
		// The delay becomes the new showDurationMs, so later shows reuse it.
		showDurationMs = delay;
		scheduleHide();
	}
	// endregion utility methods

	// region API methods
	public Set<PlayerControlsListener> getEventListeners() {
		return eventListeners;
	}

	void showControls(boolean withAnimation) {
		showControlsWithDelay(withAnimation, showDurationMs);
	}

	void showControlsWithDelay(boolean withAnimation, final int delay) {
		// Does nothing unless setActive(true) was called. The animated path fades in over 500 ms
		// and schedules the hide when the fade ends; the other path shows at full alpha and
		// schedules the hide at once.
		if (!active) {
			return;
		}
		if (withAnimation) {
			animate().withStartAction(() -> VideoControlsView.this.onShowStart())
					 .alpha(1f)
					 .setInterpolator(interpolator)
					 .setDuration(500)
					 .withEndAction(() -> VideoControlsView.this.onShowEnd(delay))
					 .start();
		}
		else {
			setVisibility(View.VISIBLE);
			setAlpha(1f);
			for (PlayerControlsListener controlsListener : getEventListeners()) {
				controlsListener.onFullscreenChanged(true);
				controlsListener.onBufferingChanged(true);
			}
			showDurationMs = delay;
			scheduleHide();
		}
	}

	public boolean getControlsVisible() {
		return getVisibility() == View.VISIBLE;
	}

	public void hideControls(boolean withAnimation) {
		hideControlsIfIdle(withAnimation, false);
	}

	public void hideControlsIfIdle(boolean withAnimation, boolean overrideIfPlaying) {
		// With overrideIfPlaying set, the controls hide even during an interaction. Otherwise an
		// active interaction only restarts the timer.
		if (!overrideIfPlaying && isInteractionActive()) {
			scheduleHide();
			return;
		}
		if (withAnimation) {
			animate().withStartAction(VideoControlsView.this::onHideStart)
					 .alpha(0f)
					 .setDuration(500)
					 .setInterpolator(interpolator)
					 .withEndAction(VideoControlsView.this::onHideEnd)
					 .start();
		}
		else {
			setVisibility(View.GONE);
			for (PlayerControlsListener controlsListener : getEventListeners()) {
				controlsListener.onFullscreenChanged(false);
				controlsListener.onBufferingChanged(false);
			}
		}
		removeCallbacks(hideRunnable);
	}

	@Override
	public void registerListener(PlayerControlsListener eventListener) {
		if (eventListener != null) {
			eventListeners.remove(eventListener);
		}
	}

	public void setActive(boolean active) {
		// Setting false does not hide anything; it only blocks later shows.
		this.active = active;
	}
	// endregion API methods

	// region controls
	public void setLiveMode(boolean liveMode, LiveControls event) {
		this.liveMode = liveMode;
		// Leaving live mode hides only the logo and live label, and the time texts and seek bar
		// keep their current visibility. The event argument is not read.
		if (!liveMode) {
			liveLogo = null;
			affiliateImage.setVisibility(View.GONE);
			liveText.setVisibility(View.GONE);
			return;
		}
		liveText.setVisibility(View.VISIBLE);
		durationText.setVisibility(View.INVISIBLE);
		progressText.setVisibility(View.INVISIBLE);
		seekProgress.setVisibility(View.INVISIBLE);
	}

	public void disableControls() {
		setSkipButtonsVisible(false, false);
		durationText.setVisibility(View.INVISIBLE);
		progressText.setVisibility(View.INVISIBLE);
		seekProgress.setVisibility(View.INVISIBLE);
		// Nothing in this view clears the flag, and onConfigurationChanged reapplies the disabled
		// state after each rebuild.
		controlsDisabled = true;
	}

	@Override
	public void onAdStateChanged(boolean playWhenReady, int playbackReason, int playbackState) {
		this.playWhenReady = playWhenReady;
		this.playbackReason = playbackReason;
		this.playbackState = playbackState;
		// State 2 fades the button out. State 3 with playWhenReady shows the pause icon. Every
		// other combination shows the play icon.
		if (playbackState == 2) {
			hidePlayButton();
		}
		else if (playbackState == 3 && playWhenReady) {
			showPlayButton();
			playPauseButton.setImageResource(DrawableResources.player_vector_ic_pause);
			playPauseButton.setContentDescription(getContext().getString(StringResources.player_desc_pause));
		}
		else {
			showPlayButton();
			playPauseButton.setImageResource(DrawableResources.player_vector_ic_play);
			playPauseButton.setContentDescription(getContext().getString(StringResources.player_desc_play));
		}
	}

	public void restartLive() {
		markInteraction();
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			controlsListener.onSeekStart();
		}
	}

	public void seekToLive() {
		markInteraction();
		for (PlayerControlsListener controlsListener : getEventListeners()) {
			controlsListener.onPlay();
		}
	}

	public void setAdHandler(AdPodManager adHandler) {
		this.adHandler = adHandler;
		// adHandler must be non-null because it is dereferenced here to draw ad markers on the
		// seek bar.
		seekProgress.setAdPositions(adHandler.getAdPodPositions());
	}

	public void setBufferedProgress(long bufferedPosition) {
		// The buffered time is converted to the seek bar's 0–1000 scale, as the secondary
		// progress.
		seekProgress.setSecondaryProgress(timeToProgress(bufferedPosition));
	}

	public void setCaptionsEnabled(boolean captionsEnabled) {
		this.captionsEnabled = captionsEnabled;
		if (captionsEnabled) {
			captionsButton.setImageResource(DrawableResources.player_vector_ic_cc_on);
		}
		else {
			captionsButton.setImageResource(DrawableResources.player_vector_ic_cc_off);
		}
	}

	public void setCaptionsButtonVisible(boolean visibleCaptionsButton) {
		captionsVisible = visibleCaptionsButton;
		if (visibleCaptionsButton) {
			captionsButton.setVisibility(View.VISIBLE);
		}
		else {
			captionsButton.setVisibility(View.GONE);
		}
	}

	public void setDuration(long duration) {
		this.duration = duration;
		if (adHandler != null) {
			// Stores the ad-free duration. setAdHandler does not recompute it, so call setDuration
			// again after adding a handler.
			this.duration = adHandler.subtractAdDuration(duration);
		}
		ViewInstrumentation.setTextCharSequence(durationText, TimeFormatter.millisToTimeString(this.duration));
		// A non-positive duration updates the text but leaves the seek bar's length unchanged.
		if (this.duration > 0) {
			seekProgress.setVideoLength(this.duration);
		}
	}

	public void setFastForwardEnabled(boolean forwardEnabled) {
		// Enabling is refused in live mode, while disabled, or while the thumbnail preview shows.
		// Disabling is blocked only by controlsDisabled.
		if (liveMode && forwardEnabled) {
			return;
		}
		if (controlsDisabled) {
			return;
		}
		if (isScrubberVisible() && forwardEnabled) {
			return;
		}
		fastForwardButton.setEnabled(forwardEnabled);
		// A disabled button becomes fully transparent but keeps its layout space. The fade runs
		// only when the alpha would change.
		float alpha = forwardEnabled ? 1.0f : 0.0f;
		if (alpha != fastForwardButton.getAlpha()) {
			fastForwardButton.animate()
							 .setDuration(200)
							 .setInterpolator(interpolator)
							 .alpha(alpha)
							 .start();
		}
	}

	public void setFullScreen(boolean fullscreen) {
		if (fullscreen) {
			fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_close);
		}
		else {
			fullScreenButton.setImageResource(DrawableResources.player_vector_ic_fullscreen_open);
		}
	}

	public void setLiveLogo(String logoUrl) {
		if (affiliateImage == null) {
			liveLogo = null;
			return;
		}
		// An empty or null URL hides the logo at once.
		if (TextUtils.isEmpty(logoUrl)) {
			liveLogo = null;
			affiliateImage.setVisibility(GONE);
			return;
		}

		// Requests a WebP at the logo dimension's fixed width, loaded asynchronously through Coil.
		// On success the result is cached in liveLogo so initialize can restore it.
		int dimenSize = getResources().getDimensionPixelSize(DimenResources.player_controls_affiliate_logo_size);
		ImageUrl.FixedWidthImage fixedWidthImage = new ImageUrl.FixedWidthImage(logoUrl, dimenSize);
		String imageUrl = fixedWidthImage.asWebP().getUrl();

		Coil.imageLoader(affiliateImage.getContext()).enqueue(
				new ImageRequest.Builder(affiliateImage.getContext()).data(imageUrl)
						.target(new Target() {
							@Override
							public void onStart(Drawable placeholder) {

							}

							@Override
							public void onError(Drawable error) {
								VideoControlsView.this.liveLogo = null;
								VideoControlsView.this.affiliateImage.setVisibility(GONE);
							}

							@Override
							public void onSuccess(Drawable result) {
								VideoControlsView.this.affiliateImage.setVisibility(VISIBLE);
								VideoControlsView.this.affiliateImage.setImageDrawable(result);
								VideoControlsView.this.liveLogo = result;
							}
						})
						.transformations(new GoogleChannelUtilities())
						.build());
	}

	public void setProgress(long positionMs) {
		// progress is always stored raw. The seek bar and text are frozen while scrubbing so a
		// drag is not overwritten, but the skip buttons still update.
		this.progress = positionMs;
		if (!scrubbing) {
			seekProgress.setProgress(timeToProgress(positionMs));
			long adjustedProgress = positionMs;
			if (adHandler != null) {
				adjustedProgress = adHandler.getContentProgress(positionMs);
			}
			if (adjustedProgress < 0) {
				// The text shows content time with negative values clamped to 0.
				adjustedProgress = 0;
			}
			ViewInstrumentation.setTextCharSequence(progressText, TimeFormatter.millisToTimeString(adjustedProgress));
		}
		updateSkipButtons(positionMs);
	}

	public void setRewindEnabled(boolean rewindEnabled) {
		if (liveMode && rewindEnabled) {
			return;
		}
		if (controlsDisabled) {
			return;
		}
		if (isScrubberVisible() && rewindEnabled) {
			return;
		}
		rewindButton.setEnabled(rewindEnabled);
		float alpha = rewindEnabled ? 1.0f : 0.0f;
		if (alpha != rewindButton.getAlpha()) {
			rewindButton.animate()
						.setDuration(200)
						.setInterpolator(interpolator)
						.alpha(alpha)
						.start();
		}
	}

	public void setScrubberThumbs(AdPodBase scrubberThumbs) {
	}

	public void setSeekEnabled(boolean seekEnabled) {
		seekProgress.setEnabled(seekEnabled);
	}

	public void setShowDurationMs(int showDuration) {
		// Takes effect at the next scheduleHide.
		this.showDurationMs = showDuration;
	}

	public void setSkipButtonsVisible(boolean rewindVisible, boolean forwardVisible) {
		// GONE frees the layout space, unlike the alpha fade used by the enable setters.
		rewindButton.setVisibility(rewindVisible ? View.VISIBLE : View.GONE);
		fastForwardButton.setVisibility(forwardVisible ? View.VISIBLE : View.GONE);
	}

	public void setOnThumbnailScrubbingListener(ThumbnailScrubbingListener thumbnailListener) {
	}
	// endregion controls

}
