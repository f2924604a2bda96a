package com.valroto.android.video.playback.player.ext.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.playback.player.ext.mobile.utils.FoxMobilePlayerAdDelegate;
import com.valroto.android.video.playback.player.ext.mobile.utils.FoxMobilePlayerUtils;
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDeviceAdPlayerView;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamEvents;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.flowsproviders.PlaybackStateFlowProvider;
import com.valroto.android.video.player.flowsproviders.PlaybackStateListener;
import com.valroto.android.video.player.flowsproviders.PlayerStateFlowProvider;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.uistates.PlaybackStates;
import com.valroto.android.video.player.uistates.PlayerStates;
import com.valroto.android.video.player.utils.DateExtensionsKt;
import com.valroto.android.video.player.utils.TimeBarExtensionsKt;
import com.valroto.android.video.player.views.FoxDevicePlayerView;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxTorleRioView;
import com.google.android.exoplayer2.ui.TimeBar;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import com.google.android.exoplayer2.ExoPlayer;

import okhttp3.Interceptor;

import com.google.android.exoplayer2.util.Util;

/**
 * Used for to create an implement FoxPlayer, and supply a View in order to
 * display video from the player.
 * <p>
 */
public final class FoxMobilePlayer extends FoxPlayer implements PlaybackStateListener {

    /**
     * Offset added to an ad break's start position when seeking into an unplayed ad break.
     */
    private final long adStartOffset = -1050L;

    private boolean muteButtonRequested;

    private boolean controllerVisible;

    private final List adViews = new ArrayList<>();

    /**
     * The Activity's context used for UI interactions.
     */
    private final Context context;

    /**
     * The video view for displaying video content.
     */
    private FoxDevicePlayerView devicePlayerView;

    /**
     * The secondary video view for displaying video ads.
     */
    private FoxDeviceAdPlayerView deviceAdPlayerView;

    private final TextView exitSlateView;

    /**
     * The Handler for calling back to the Main Thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final FoxMobilePlayerAdDelegate adDelegate;

    /**
     * keep alive for when we're about to play ads
     */
    private boolean keepAliveForAds;

    private boolean adSkipButtonPending = false;

    /**
     * Whether ads may be skipped.
     */
    private boolean adSkipAllowed;

    /**
     * Duration of the live content, taken from the latest live playback progress.
     */
    private long contentDuration;

    /**
     * Whether an ad break is currently playing.
     */
    private boolean inAdBreak = false;

    /**
     * The flag to reload the UI
     */
    private boolean pendingUiReload = false;

    private CountDownTimer torleRioTimer;

    private StreamMedia streamMedia;

    private final ArrayList trackedViews = new ArrayList();

    private final TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
        // Handles dragging of the content time bar
        @Override
        public void onScrubMove(TimeBar timeBar, long l) {
            if (getExoPlayer() != null) {
                // Update the film strip for the dragged position
                if (StreamMediaUtils.isLiveDvr(streamMedia) && streamMedia.getShouldShowPHMControls()) {
                    devicePlayerView.getTimeBar().setContentPosition(l);
                    updateFilmStripForPosition(l);
                } else {
                    updateFilmStrip(devicePlayerView, getExoPlayer().getDuration(), l);
                    devicePlayerView.getTimeBar().setContentPosition(l);
                }
            }
        }

        @Override
        public void onScrubStart(TimeBar timeBar, long scrubStartPosition) {
            setIsInSeek(true);
            setScrubStartPosition(scrubStartPosition);
            // Dispatch Player Seek Started analytics events here
            dispatchPlayerSeekEvents(getScrubStartPosition());
            if (getExoPlayer() != null) {
                if (StreamMediaUtils.isLiveDvr(streamMedia) && streamMedia.getShouldShowPHMControls()) {
                    devicePlayerView.getTimeBar().setContentPosition(scrubStartPosition);
                    updateFilmStripForPosition(scrubStartPosition);
                } else {
                    updateFilmStrip(devicePlayerView, getExoPlayer().getDuration(), scrubStartPosition);
                }
            }
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long scrubStopPosition, boolean wasCanceled) {
            // Hide Filmstrip on stop scrub
            devicePlayerView.getFilmStripLayout().setVisibility(View.GONE);
            // A canceled scrub does not seek; it clears the start position and the in-seek flag and
            // returns early, so the segment seek events further down are not sent.
            if (wasCanceled) {
                // a canceled scrub does not seek
                setScrubStartPosition(-1L);
                setIsInSeek(false);
                return;
            } else {
                if (StreamMediaUtils.isLiveDvr(streamMedia) && streamMedia.getShouldShowPHMControls()) {
                    // Seek within the live DVR window
                    seekLiveDvrPosition(scrubStopPosition);
                } else {
                    // FW Event, if user simply drag scrub bar across Ad Group
                    if (FoxMobilePlayer.this.getAds() != null && FoxMobilePlayer.this.getAds().getBreaks() != null) {
                        StreamBreak playerPositionAdBreak = FoxMobilePlayerUtils.getCurrentAdBreak(scrubStopPosition, FoxMobilePlayer.this.getAds().getBreaks());
                        // FW Event, if user drag Seek Slider (time bar slider) across ad groups
                        if (FoxMobilePlayer.this.isAdGracePeriodActive()) {
                            if (playerPositionAdBreak != null) {
                                FoxMobilePlayer.this.seekToPosition(playerPositionAdBreak.getEndPosition(), true);
                            } else {
                                getPlayerSeek(FoxMobilePlayer.this.calculateContentPositionWithAdTimeline(scrubStopPosition));
                            }
                        } else {
                            //Current Ad Group check
                            if (playerPositionAdBreak != null) {
                                int adGroupTrickPlayIndex = FoxMobilePlayerUtils.getAdBreakIndex(scrubStopPosition, FoxMobilePlayer.this.getAds().getBreaks());
                                // The index from getAdBreakIndex selects this break's played flag;
                                // the flags array must have an entry for every break in
                                // getBreaks().
                                boolean beingPlayed = (FoxMobilePlayer.this.getPlayedAdGroups()[adGroupTrickPlayIndex]);
                                // Seeking onto an unplayed break lands adStartOffset (-1050 ms)
                                // ahead of its start, so the break plays from its beginning; e.g.
                                // a break at 300000 ms is sought to 298950 ms.
                                if (!beingPlayed) {
                                    // seek to just before the unplayed ad break
                                    FoxMobilePlayer.this.seekToPosition(playerPositionAdBreak.getStartPosition() + adStartOffset, true);
                                } else {
                                    FoxMobilePlayer.this.seekToPosition(playerPositionAdBreak.getEndPosition(), true);
                                }
                            } else {
                                long fastForwardAdPosition = FoxMobilePlayerUtils.getUnseenSkippedAdBreakStartTimeInFastForward(scrubStopPosition, FoxMobilePlayer.this.getScrubStartPosition(), getAds().getBreaks(), getPlayedAdGroups(), adStartOffset);
                                long rewindAdPosition = FoxMobilePlayerUtils.getUnseenSkippedAdBreakStartTimeInRewind(scrubStopPosition, FoxMobilePlayer.this.getScrubStartPosition(), getAds().getBreaks(), getPlayedAdGroups(), adStartOffset);
                                // A positive result means the scrub skipped past an unplayed ad
                                // break, so playback jumps to that break first and the scrub end
                                // is stored so the ad-break-end handling can resume at the
                                // position the user chose; zero or negative means no break was
                                // skipped.
                                if (fastForwardAdPosition > 0) {
                                    FoxMobilePlayer.this.seekToPosition(fastForwardAdPosition, true);
                                    setScrubEndPosition(scrubStopPosition);
                                } else if (rewindAdPosition > 0) {
                                    FoxMobilePlayer.this.seekToPosition(rewindAdPosition, true);
                                    setScrubEndPosition(scrubStopPosition);
                                } else {
                                    getPlayerSeek(calculateContentPositionWithAdTimeline(scrubStopPosition));
                                }
                            }
                        }
                    } else {
                        // otherwise just assume the user seek as an ok seek
                        getPlayerSeek(calculateContentPositionWithAdTimeline(scrubStopPosition));
                    }
                }
            }
            // Dispatch Player Segment Seek Events
            dispatchSegmentSeekStartAndEnd(scrubStopPosition, getScrubStartPosition());
            // The in-seek flag is cleared only after the seek and analytics dispatch, so those run
            // while it is still set.
            setIsInSeek(false);
        }
    };

    /**
     * Initializes a new instance of the FoxMobilePlayer class.
     *
     * @param context                       the Activity's context.  Cannot be null.
     * @param lifecycleOwner                the lifecycle that decides whether view listeners are registered at once
     * @param devicePlayerView              the view displaying the content.  Cannot be null.
     * @param deviceAdPlayerView            the view displaying ads.  Cannot be null.
     * @param closedCaptioningByDefault     whether closed captioning is enabled by default
     * @param savedInstanceState            optional saved state used for restoring player
     *                                      state after a screen configuration change. Can be null.
     * @param streamMedia                   the media to play
     */
    /* package */ FoxMobilePlayer(Context context,
                                  Lifecycle lifecycleOwner,
                                  FoxVideoAnalyticsListener foxVideoAnalyticsListener,
                                  FoxClientProperties clientProperties,
                                  Interceptor eventInterceptor,
                                  int minBufferMs,
                                  int maxBufferMs,
                                  int bufferForPlaybackMs,
                                  FoxDevicePlayerView devicePlayerView,
                                  FoxDeviceAdPlayerView deviceAdPlayerView,
                                  boolean closedCaptioningByDefault,
                                  Parcelable savedInstanceState,
                                  StreamMedia streamMedia) {
        super(context,
                lifecycleOwner,
                foxVideoAnalyticsListener,
                clientProperties,
                eventInterceptor,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                closedCaptioningByDefault,
                savedInstanceState,
                streamMedia);

        if (context == null) {
            throw new InvalidParameterException("context argument cannot be NULL");
        }
        if (devicePlayerView == null) {
            throw new InvalidParameterException("FoxDevicePlayerView argument cannot be NULL");
        }
        if (deviceAdPlayerView == null) {
            throw new InvalidParameterException("FoxDeviceAdPlayerView argument cannot be NULL");
        }
        this.context = context;
        this.devicePlayerView = devicePlayerView;
        this.devicePlayerView.setKeepContentOnPlayerReset(false);
        this.devicePlayerView.setErrorMessageProvider(getErrorMessageProvider());
        devicePlayerView.setControllerVisibilityListener(this);
        devicePlayerView.getTimeBar().addListener(scrubListener);
        devicePlayerView.setControllerShowTimeoutMs(5000);
        this.deviceAdPlayerView = deviceAdPlayerView;
        this.adDelegate = new FoxMobilePlayerAdDelegate(this.devicePlayerView, this.deviceAdPlayerView);
        this.deviceAdPlayerView.setKeepContentOnPlayerReset(false);
        this.deviceAdPlayerView.setErrorMessageProvider(getErrorMessageProvider());
        exitSlateView = (TextView) devicePlayerView.findViewById(R.id.exit_slate_view);
        adViews.add(deviceAdPlayerView.getAdLearnMoreView());
        // Listeners are registered right away only if the lifecycle is already resumed; otherwise
        // onResume registers them.
        if (lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            registerViewListeners();
        }
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        }
        setClosedCaptioning(closedCaptioningByDefault);
    }

    void setKeepAliveForAds(boolean keepAliveForAds) {
        this.keepAliveForAds = keepAliveForAds;
    }

    void setAdSkipAllowed(boolean adSkipAllowed) {
        this.adSkipAllowed = adSkipAllowed;
    }

    void applyBackButtonVisibility(boolean showBackButton) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowBackButton(showBackButton);
        }
    }

    void applyCastButtonVisibility(boolean showCastButton) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowCastButton(showCastButton);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setShowCastButton(showCastButton);
        }
    }

    void applyFullScreenButtonVisibility(boolean showFullScreenButton) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowFullScreenButton(showFullScreenButton);
        }
    }

    void setMuteButtonRequested(boolean showMuteButton) {
        this.muteButtonRequested = showMuteButton;
        updateMuteButtonVisibility(showMuteButton);
    }

    private void updateMuteButtonVisibility(boolean showMuteButton) {
        // The mute button shows only when it was requested and the controller overlay is hidden;
        // otherwise it is forced hidden.
        if (this.muteButtonRequested && !this.controllerVisible) {
            if (this.devicePlayerView != null) {
                this.devicePlayerView.setShowMuteButton(showMuteButton);
            }
        } else {
            if (this.devicePlayerView != null) {
                this.devicePlayerView.setShowMuteButton(false);
            }
        }
    }

    /**
     * Implementation of EventListener callback to notify callers of Ad pod ending events.
     *
     * @param streamBreak optional StreamBreak info for the ended ad pod.
     */
    @Override
    protected void adPodEndListener(StreamBreak streamBreak) {
        this.adDelegate.resetAdProgress();

        // Ending a break may seek to the stored scrub end position, so a scrub that was redirected
        // into a skipped ad continues where the user released it.
        this.adDelegate.onAdBreakEnd(this.getExoPlayer(), getScrubEndPosition(), this::seekToPosition, this::setScrubEndPosition, this::setIsDeviceAdPlayerViewVisible);
    }


    @Override
    protected void adPodStartListener(StreamBreak streamBreak, boolean isLiveStream) {
        if (streamBreak == null) {
            return;
        }
        Log.d("WIP_AD_UI", "FoxMobilePlayer::adPodStartListener");
        Log.d("WIP_AD_UI", "StreamBreak: " + streamBreak);
        this.adDelegate.setIsLive(isLiveStream);
        // reset the progress bar
        this.deviceAdPlayerView.setAdBreakProgress(1000);

        this.adDelegate.onAdBreakStart(streamBreak, this.getExoPlayer(), this::setIsDeviceAdPlayerViewVisible);

        if (isLiveStream) {
            this.deviceAdPlayerView.showAdLearnMoreButton(false);
        }
    }

    /**
     * Adds an EventListener to receive callbacks.
     *
     * @param listener the EventListener
     */
    @Override
    protected void addEventListener(EventListener listener) {
        super.addEventListener(listener);
    }

    /**
     * If the Playback UI for this concrete class extends from {@link LivePlaybackUI},
     * this method should be overriden to change the Play Head Timestamp state.
     *
     * @param controlButtonState the {@link FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState}
     */
    @Override
    protected void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changePlayHeadTimestampState(controlButtonState);
    }

    /**
     * Implementation of VideoViewListener callback to
     * notify this class that the VideoView has already been cleared.
     */
    @Override
    protected void clearVideo() {
        devicePlayerView.clearVideo();
        deviceAdPlayerView.clearVideo();
    }

    @Override
    protected int getBitRate() {
        return super.getBitRate();
    }

    @Override
    public long getCurrentDuration() {
        return super.getCurrentDuration();
    }

    @Override
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return super.getDebugViews();
    }

    @Override
    public FoxClientProperties getFoxClientProperties() {
        return super.getFoxClientProperties();
    }

    @Override
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return super.getFoxVideoAnalyticsListener();
    }

    @Override
    protected float getFrameRate() {
        return super.getFrameRate();
    }

    @Override
    protected Unit getPlayerSeek(long seekPosition) {
        seekToPosition(seekPosition, false);

        return Unit.INSTANCE;
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.MOBILE;
    }

    /**
     * Implementation of AdListener callback to notify callers of Ad starting events.
     *
     * @param startTimeMs the time the ad started
     * @param startPosition the position in the playback that the ad started
     * @param streamBreak the StreamBreak object for the pod
     * @param ad the StreamAd object representing the ad
     * @param adIndex the number of the ad within the pod
     * @param adCount the number of ads in the pod
     */
    @Override
    protected void onAdStart(Long startTimeMs, long startPosition, StreamBreak streamBreak, StreamAd ad, Integer adIndex, Integer adCount) {
        this.deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", adIndex, adCount));
        ExoPlayer exoPlayer = this.getExoPlayer();
        StreamEvents events = ad.getEvents();

        if (events != null) {
            List clickthroughs = events.getClickthroughs();
            if (clickthroughs == null || clickthroughs.size() == 0) {
                Log.d("WIP_AD_UI", "There are no clickthroughs");
                this.deviceAdPlayerView.showAdLearnMoreButton(false);
            } else {
                Log.d("WIP_AD_UI", "There are " + clickthroughs.size() + " clickthroughs");
                String clickthroughUrl = (String) clickthroughs.get(0);
                this.deviceAdPlayerView.getAdLearnMoreTextView().setOnClickListener(view -> onAdLearnMoreClicked(exoPlayer, clickthroughUrl, startPosition, streamBreak, ad, view));
                this.deviceAdPlayerView.setAdLearnMoreListener(() -> onAdLearnMoreDismissed(ad, exoPlayer, startPosition, streamBreak, clickthroughUrl));
                this.deviceAdPlayerView.showAdLearnMoreButton(true);
            }
        }

        if (adSkipAllowed) {
            this.deviceAdPlayerView.setAdSkipClickedListener(() ->  onAdSkipped2(startPosition, exoPlayer, ad, streamBreak));
            // The skip button is only marked pending here; the next VOD ad tick shows it.
            adSkipButtonPending = ad.getIsSkippable();
        }
    }

    /**
     * Handles user click on learn more or visit page buttons
     *
     * @param exoPlayer        ExoPlayer instance
     * @param clickthroughUrl  URL to navigate to
     * @param startPosition    the position the ad started
     * @param streamBreak      the StreamBreak object for the pod
     * @param ad               the StreamAd object representing the ad
     * @param view             Clicked LearnMore button view
     */
    private void onAdLearnMoreClicked(ExoPlayer exoPlayer, String clickthroughUrl, long startPosition, StreamBreak streamBreak, StreamAd ad, View view) {
        ViewInstrumentation.onViewClick(view);
        if (exoPlayer != null) {
            // Playback pauses while the clickthrough page is open; dismissing it resumes playback.
            exoPlayer.setPlayWhenReady(false);
        }
        this.deviceAdPlayerView.onAdOpen(clickthroughUrl);
        dispatchAdClicked(getCurrentPosition(), startPosition, streamMedia, streamBreak, ad, clickthroughUrl);
    }

    /**
     * Handles user click on close LearnMore view
     *
     * @param ad               the StreamAd object representing the ad
     * @param exoPlayer        ExoPlayer instance
     * @param startPosition    the position the ad started
     * @param streamBreak      the StreamBreak object for the pod
     * @param clickthroughUrl  URL to navigate to
     */
    private void onAdLearnMoreDismissed(StreamAd ad, ExoPlayer exoPlayer, long startPosition, StreamBreak streamBreak, String clickthroughUrl) {
        // On close, the skip button is restored only if skipping is allowed and this ad is
        // skippable.
        this.deviceAdPlayerView.onAdClose(adSkipAllowed && ad.getIsSkippable());
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
        dispatchAdResumeFromClick(getCurrentPosition(), startPosition, streamMedia, streamBreak, ad, clickthroughUrl);
    }

    /**
     * Handles user click on the ad skip button.
     *
     * @param startPosition    the position the ad started
     * @param exoPlayer        ExoPlayer instance
     * @param ad               the StreamAd object representing the ad
     * @param streamBreak      the StreamBreak object for the pod
     */
    private void onAdSkipped2(long startPosition, ExoPlayer exoPlayer, StreamAd ad, StreamBreak streamBreak) {
        this.deviceAdPlayerView.showAdSkipButton(false);
        // hide the skip button
        this.dispatchPlayerSeekEvents(startPosition);
        if (exoPlayer != null) {
            // The skip seeks to the ad's end position in window 0 and resumes playback.
            exoPlayer.seekTo(0, ad.getEndPosition());
            exoPlayer.setPlayWhenReady(true);
        }
        this.dispatchAdSkipped(getCurrentPosition(), startPosition, streamMedia, streamBreak, ad);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the toggle audio button is clicked.
     */
    @Override
    public void onAudioSwitchToggled(final boolean isAudioOnly) {
        super.onAudioSwitchToggled(isAudioOnly);
        devicePlayerView.showShutterImage(false);
        devicePlayerView.showKeyArtImage(isAudioOnly, true);
        devicePlayerView.setShowClosedCaptioningButton(!isAudioOnly);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the toggle back button is clicked.
     */
    @Override
    public void onBackButtonClicked() {
        // Exit full screen if the back button is clicked
        setFullScreen(false);
        super.onBackButtonClicked();
    }

    /**
     * Implementation of EventListener callback to
     * notify this class that a Bookmark has been added.
     *
     * @param bookmarkEvent the saved bookmark
     */
    @Override
    public void onBookMarkSaved(@NonNull BookmarkEvent bookmarkEvent) throws IllegalArgumentException {
        super.onBookMarkSaved(bookmarkEvent);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the closed captioning button is clicked.
     */
    @Override
    public void onClosedCaptioningClicked() {
        super.onClosedCaptioningClicked();
    }

    /**
     * Implementation of VideoListener callback to notify this method when crossing
     * a content boundary.
     *
     * @param previousMedia the media before the boundary
     * @param updatedMedia  the media after the boundary
     */
    @Override
    public void onDispatchContentBoundary(StreamMedia previousMedia, @NonNull StreamMedia updatedMedia) {
        if (StreamMediaUtils.isLiveDvr(previousMedia) && !StreamMediaUtils.isLiveDvr(updatedMedia)) {
            showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
            showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        }
    }

    /**
     * Implementation of EventListener callback to
     * notify this class of the FilmStrip status.
     */
    @Override
    public void onFilmStripLoaded(StreamFilmStrip filmStripStatus) {
        super.onFilmStripLoaded(filmStripStatus);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * Go to Live button is pressed.
     */
    @Override
    public void onGoToLiveClicked(boolean isLive) {
        if (getExoPlayer() == null) {
            return;
        }
        // for streams without DVR, stop the player and show the loading state first
        if (!StreamMediaUtils.isLiveDvr(streamMedia)) {
            devicePlayerView.setUseController(false);
            getExoPlayer().stop();
            devicePlayerView.showBuffering(true);
            devicePlayerView.showVideoSurfaceView(false);
            devicePlayerView.showKeyArtImage(true, true);
            devicePlayerView.showShutterImage(true);
        }
        devicePlayerView.setSeekButtonClicked(true);
        // The base class always receives true here, whatever value was passed in.
        super.onGoToLiveClicked(true);
        // Dispatch Seek Event Analytics Events
        long liveTime = getCurrentPosition();
        dispatchPlayerSeekEvents(liveTime);
        dispatchSegmentSeekStartAndEnd(liveTime, liveTime);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        super.onHeartbeatStatus(type, resultType);
    }

    @Override
    public void onHeartbeatWarning(String message) {
        super.onHeartbeatWarning(message);
    }

    @Override
    public void onIllegalContentBoundaryCrossed(@NonNull FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener.SeekEvent seekEvent) {
        devicePlayerView.onIllegalContentBoundaryCrossed(seekEvent);
    }

    @Override
    public void onLiveAdStart(int adIndex, int adCount) {
        deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", adIndex, adCount));
    }

    @Override
    protected Unit onLiveAdTick(StreamBreak streamBreak) {
        if (isLiveAdUIEnabledInPlayer()) {
            // Position inside the live break, in milliseconds and narrowed to int; positionMillis
            // below is that value in whole seconds despite its name.
            int adPositionMillis = (int) (getCurrentPosition() - streamBreak.getStartPosition());
            int positionMillis = adPositionMillis / 1000;
            Log.d("HT", "Stream break duration" + streamBreak.getDuration());
            // end the ad break once its duration has elapsed
            if (((long) (streamBreak.getDuration() * 1000.0) - adPositionMillis) < 0 && inAdBreak) {
                if (getExoPlayer() != null) {
                    onAdBreakEnd();
                    adPodEndMissedListener(adPositionMillis);
                    inAdBreak = false;
                }
                return Unit.INSTANCE;
            }
            deviceAdPlayerView.onAdBreakTick(positionMillis, streamBreak);
            deviceAdPlayerView.setAdDurationText((long) (streamBreak.getDuration() * 1000.0) - adPositionMillis);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void onMediaPeriodCreatedListener() {
        if (streamMedia == null) {
            return;
        }
        // Live media waits 1000 ms before the shutter fades out and all other media waits 2000 ms.
        long delayFadeOutHackMs = streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) ? 1000 : 2000;

        // make shutter gone
        devicePlayerView.fadeOutShutterImage(delayFadeOutHackMs);
    }

    /**
     * Implementation of the VideoListener callback to notify this class that a
     * stream is preparing to play.
     */
    @Override
    public void onMediaPlaybackLoadSuccess(@NonNull StreamMedia media,
                                           StreamTrackingData trackingData,
                                           String content,
                                           @NonNull String url,
                                           String proxy,
                                           StreamAds ads,
                                           String token,
                                           boolean offline) {
        super.onMediaPlaybackLoadSuccess(media, trackingData, content, url, proxy, ads, token, offline);

        if (devicePlayerView != null) {
            devicePlayerView.setVisibility(View.VISIBLE);
            if (devicePlayerView.getVideoSurfaceView() != null) {
                devicePlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);
            }
            if (isAudioOnlySwitchVisible()) {
                devicePlayerView.toggleAudioSwitch(media.getIsAudioOnly());
            }
        }
    }

    /**
     * Lifecycle callback for the when the Activity receives {@link Activity#onPause()}
     */
    @Override
    public void onPause() {
        // When the app is set to enter picture-in-picture on home, pausing leaves playback, the ad
        // state and super.onPause() untouched.
        if (shouldPipOnHome) {
            return;
        }

        // On pause during a live stream any open ad break is closed and its progress reset, so no
        // ad UI survives the pause.
        if (this.adDelegate.getIsLive()) {
            adPodEndListener(null);
            deviceAdPlayerView.onAdClose(false);
            this.adDelegate.resetAdProgress();
        }

        super.onPause();


    }

    @Override
    protected void onPlaybackLoadingListener() {
        devicePlayerView.fadeInShutterImage(1000);
    }

    @Override
    public void onPlaybackStateChanged(@NonNull PlaybackStates playbackState) {
        if (playbackState instanceof PlaybackStates.LiveContentPlaybackProgress) {
            onLiveProgressUpdate((PlaybackStates.LiveContentPlaybackProgress) playbackState);
        }
    }

    @Override
    protected void onPlayerErrorListener() {
        devicePlayerView.showShutterImage(false);
        devicePlayerView.showKeyArtImage(false, true);
        deviceAdPlayerView.showShutterImage(false);
        deviceAdPlayerView.showKeyArtImage(false, true);
    }

    @Override
    protected void onPlayerInitialized(FoxExoPlayer foxExoPlayer) {
        devicePlayerView.setPlayer(foxExoPlayer);
        //We have to manage the controller visibility manually
        devicePlayerView.setUseController(false);
        deviceAdPlayerView.setUseController(false);
        deviceAdPlayerView.getController().setPlayer(foxExoPlayer);
        foxExoPlayer.setMobileSeekDispatcherListener(this);
        this.setVideoSurfaceView(devicePlayerView.getVideoSurfaceView(), deviceAdPlayerView.getVideoSurfaceView());
        // Starts delivering playback states to onPlaybackStateChanged; onReleasePlayer stops it.
        PlaybackStateFlowProvider.collectStateFlow(this);

    }

    @Override
    protected void onProcessVodTimeline(long contentDuration) {
        TextView textView = devicePlayerView.getContentDurationTextView();
        if (textView != null) {
            StringBuilder tempBuilder = new StringBuilder();
            Formatter tempFormatter = new Formatter(tempBuilder, Locale.getDefault());

            ViewInstrumentation.setTextCharSequence(textView, Util.getStringForTime(tempBuilder, tempFormatter, contentDuration));
        }

        devicePlayerView.getTimeBar().setContentDuration(contentDuration);
    }

    @Override
    protected void onReleasePlayer() {
        // Collection stops before the views drop the player, so no state arrives for released
        // views.
        PlaybackStateFlowProvider.stopCollecting();
        PlayerStateFlowProvider.stopCollecting();
        devicePlayerView.setPlayer(null);
        deviceAdPlayerView.setPlayer(null);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * Live restart button is pressed.
     */
    @Override
    public void onRestartClicked() {
        if (getExoPlayer() == null) {
            return;
        }
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            // A live stream with no restart URL that does not come from the consumable content use
            // case ignores the restart click.
            if (!(StreamMediaUtils.hasRestartUrl(streamMedia) || streamMedia.getIsFromConsumableContentUseCase())) {
                return;
            }
            devicePlayerView.setUseController(false);
            getExoPlayer().stop();
            devicePlayerView.showBuffering(true);
            devicePlayerView.showVideoSurfaceView(false);
            devicePlayerView.showKeyArtImage(true, true);
            devicePlayerView.showShutterImage(true);
            // Restarting leaves any live ad break, so the ad-break state is reset before playback
            // starts again.
            inAdBreak = false;
        }
        super.onRestartClicked();
        // Dispatch Seek Events Analytics Events
        long restartTime = getCurrentPosition();
        dispatchPlayerSeekEvents(restartTime);
        dispatchSegmentSeekStartAndEnd(restartTime, restartTime);
    }

    /**
     * Lifecycle callback for the when the Activity receives {@link Activity#onResume()}
     */
    @Override
    protected void onResume() {
        super.onResume();

        registerViewListeners();

    }

    @Override
    protected void onSetAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups) {
        devicePlayerView.setExtraAdGroupMarkers(adGroupTimesMs, playedAdGroups);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the sign in mvpd preview pass button is clicked.
     */
    @Override
    public void onSignInMvpdClicked() {
        super.onSignInMvpdClicked();
    }

    /**
     * Lifecycle callback for the when the Activity receives {@link Activity#onStop()}
     */
    @Override
    public void onStop() {
        super.onStop();
        // Listeners are removed on stop and added again in onResume.
        removeAsListener();
    }


    @Override
    protected void onStreamMediaSet(StreamMedia media) {
        if (devicePlayerView == null) {
            return;
        }

        if (deviceAdPlayerView == null) {
            return;
        }

        streamMedia = media;
        // During an ad break the content UI is not rebuilt; setInAd(false) marks a reload, which
        // reloadUI applies later.
        if (!inAdBreak) {
            devicePlayerView.setPlayerUi(media);
        }
        if (this.isTorleRio()) {
            Log.d("setStreamMedia", "Preview Pass is enabled");

            StreamTrackingData streamTrackingData = streamMedia.getTrackingData();
            if (streamTrackingData != null) {
                StreamProperties streamProperties = streamTrackingData.getProperties();
                if (streamProperties != null) {
                    final long torleRioExpirationTime = streamProperties.getTorleRioExpirationTime();
                    // A zero or negative expiration time means no preview pass timer is started.
                    if (torleRioExpirationTime > 0) {
                        long duration = torleRioExpirationTime - System.currentTimeMillis();

                        // Any earlier timer is canceled before a new one is created, so only one
                        // countdown drives the preview pass views.
                        if (torleRioTimer != null) {
                            torleRioTimer.cancel();
                        }

                        // An expiration time already in the past starts no timer, though the old
                        // one has still been canceled.
                        if (duration > 0) {
                            // Ticks each second with the remaining milliseconds; on finish it
                            // stops playback and reports the expiry.
                            torleRioTimer = new CountDownTimer(duration, 1000) {
                                @Override
                                public void onFinish() {
                                    ExoPlayer player = getExoPlayer();
                                    if (player != null) {
                                        player.stop();
                                    }
                                    cancel();
                                    dispatchTorleRioExpired(getCurrentPosition());
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    dispatchTorleRioTick(getCurrentPosition(), millisUntilFinished);

                                    FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
                                    if (torleRioView != null) {
                                        torleRioView.setExpirationTime(millisUntilFinished);
                                    }
                                    FoxTorleRioView torleRioViewAd = deviceAdPlayerView.getController().getTorleRioView();
                                    if (torleRioViewAd != null) {
                                        torleRioViewAd.setExpirationTime(millisUntilFinished);
                                    }
                                }
                            };
                            torleRioTimer.start();
                        }
                    }
                }
            }
        } else {
            Log.d("setStreamMedia", "Preview Pass is disabled");
        }
    }

    /**
     * Called when the Preview Pass timer has expired; shows the exit slate.
     */
    @Override
    public void onTimerFinish() {
        exitSlateView.setVisibility(View.VISIBLE);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the toggle audio button is clicked.
     */
    @Override
    protected void onToggleAudioOnlySwitch(final boolean isAudioOnly) {
        devicePlayerView.showShutterImage(false);
        devicePlayerView.showKeyArtImage(isAudioOnly, true);
        devicePlayerView.setShowClosedCaptioningButton(!isAudioOnly);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the content buffered position changes.
     *
     * @param bufferedPositionMs the buffered position
     */
    @Override
    protected void onUpdateContentBufferedPosition(long bufferedPositionMs) {
        devicePlayerView.getTimeBar().setContentBufferedPosition(bufferedPositionMs);
    }

    /**
     * Implementation of VideoListener callback to notify this class when
     * the content position changes.
     *
     * @param contentPositionMs the content position
     */
    @Override
    protected void onUpdateContentPosition(long contentPositionMs) {
        StringBuilder tempBuilder;
        Formatter tempFormatter;

        tempBuilder = new StringBuilder();
        tempFormatter = new Formatter(tempBuilder, Locale.getDefault());

        ViewInstrumentation.setTextCharSequence(devicePlayerView.getContentPositionTextView(), Util.getStringForTime(tempBuilder, tempFormatter, contentPositionMs));
        devicePlayerView.getTimeBar().setContentPosition(contentPositionMs);
    }

    /**
     * Implementation of VisibilityListener callback to notify this class when
     * the overlay UI is visible.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        // Keeps the mute button and the controller mutually exclusive: the mute button is shown
        // only while the controller is hidden.
        controllerVisible = visibility == View.VISIBLE;
        if (muteButtonRequested) {
            updateMuteButtonVisibility(!controllerVisible);
        } else {
            updateMuteButtonVisibility(false);
        }
        super.onVisibilityChange(visibility);
    }

    @Override
    protected void onVodAdTick(long adStartPositionMs, int adIndex, StreamBreak streamBreak) {
        deviceAdPlayerView.onAdBreakTick(adIndex, streamBreak);
        deviceAdPlayerView.setAdDurationText(adStartPositionMs);
        showPendingAdSkipButton();
    }

    @Override
    protected void play(StreamMedia streamMedia) {
        attachDebugViews();
        super.play(streamMedia);
    }

    @Override
    public void preparePlayback() {
        super.preparePlayback();
    }

    @Override
    public void reloadUI(boolean show) {
        // The flag is cleared before posting, so each end of an ad break causes at most one UI
        // refresh. The context must be an Activity or the cast fails.
        if (pendingUiReload) {
            pendingUiReload = false;
            ((Activity) context).runOnUiThread(this::refreshPlayerUi);
        }
    }

    private void refreshPlayerUi() {
        devicePlayerView.setPlayerUi(streamMedia);

    }

    private void updateFilmStripForPosition(long progress) {
        String timeToPlaying;
        if (streamMedia.getStartDate() != null) {
            // Without a start date the position is formatted as time since the epoch.
            timeToPlaying = DateExtensionsKt.getTimeAsString(new Date(streamMedia.getStartDate().getTime() + progress));
        } else {
            timeToPlaying = DateExtensionsKt.getTimeAsString(new Date(progress));
        }
        devicePlayerView.setFilmStripTime(timeToPlaying);
        if (devicePlayerView.getFilmStripLayout() != null) {
            devicePlayerView.getFilmStripLayout().setX(TimeBarExtensionsKt.getCurrentPosUIInPixelPosToSetRelativeUI(devicePlayerView.getTimeBar(), devicePlayerView.getFilmStripLayout(),
                    contentDuration, progress));
            changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        }
    }

    private void attachDebugViews() {
        devicePlayerView.getDebugView().setPlayer(this);
        deviceAdPlayerView.getDebugView().setPlayer(this);
        setDebugView(devicePlayerView.getDebugView());
        setDebugAdView(deviceAdPlayerView.getDebugView());
    }

    private void showPendingAdSkipButton() {
        // Shows the button at most once per pending request, since the flag is cleared after
        // showing.
        if (this.adSkipButtonPending) {
            deviceAdPlayerView.showAdSkipButton(true);
            this.adSkipButtonPending = false;
        }
    }

    private void registerViewListeners() {
        if (devicePlayerView != null) {
            devicePlayerView.setControllerVisibilityListener(this);
            // Registered twice in a row; the constructor has already set this listener as well.
            devicePlayerView.setControllerVisibilityListener(this);
            devicePlayerView.addFullScreenClickedListener(this);
            devicePlayerView.addBackButtonClickedListener(this);
            devicePlayerView.addClosedCaptioningClickedListener(this);
            devicePlayerView.addMuteClickedListener(this);
            devicePlayerView.addAudioOnlyToggledListener(this);
            devicePlayerView.addRestartClickedListener(this);
            devicePlayerView.addGoToLiveClickedListener(this);
            devicePlayerView.addPlayPauseClickedListener(this);
            FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
            if (torleRioView != null) {
                torleRioView.addSignInMvpdClickedListener(this);
            }
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.addFullScreenClickedListener(this);
            deviceAdPlayerView.addBackButtonClickedListener(this);
            deviceAdPlayerView.addMuteClickedListener(this);

            FoxTorleRioView torleRioView = deviceAdPlayerView.getController().getTorleRioView();
            if (torleRioView != null) {
                torleRioView.addSignInMvpdClickedListener(this);
            }
        }
    }

    @Override
    protected void removeAsListener() {
        super.removeAsListener();

        if (devicePlayerView != null) {
            devicePlayerView.removeFullScreenClickedListener(this);
            devicePlayerView.removeBackButtonClickedListener(this);
            devicePlayerView.removeClosedCaptioningClickedListener(this);
            devicePlayerView.removeMuteClickedListener(this);
            devicePlayerView.removeRestartClickedListener(this);
            devicePlayerView.removeGoToLiveClickedListener(this);
            devicePlayerView.removePlayPauseClickedListener(this);
            devicePlayerView.removeAudioOnlyToggledListener(this);
            FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
            if (torleRioView != null) {
                torleRioView.removeSignInMvpdClickedListener(this);
            }
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.removeFullScreenClickedListener(this);
            deviceAdPlayerView.removeBackButtonClickedListener(this);
            FoxTorleRioView torleRioView = deviceAdPlayerView.getController().getTorleRioView();
            if (torleRioView != null) {
                torleRioView.removeSignInMvpdClickedListener(this);
            }
        }
    }

    /**
     * Removes an EventListener that would have previously received callbacks.
     *
     * @param listener the EventListener
     */
    @Override
    protected void removeEventListener(EventListener listener) {
        super.removeEventListener(listener);
    }

    /**
     * Restores the state required to restore playback after a screen
     * configuration change.
     * <p>
     * This is called by the constructor when a non-null saved state is passed in.
     *
     * @param savedInstanceState the saved state
     */
    @Override
    protected void restoreSavedState(Parcelable savedInstanceState) {
        // Preview pass and captions state is applied to the views before the base class restores
        // its saved state.
        this.setShowTorleRioView(isTorleRio());
        this.setClosedCaptioning(isClosedCaptioning());
        // The base class restores its own saved state after the views have been updated.
        super.restoreSavedState(savedInstanceState);
    }

    /**
     * Sets whether closed captioning should be enabled.
     *
     * @param enabled whether closed captioning should be enabled
     */
    @Override
    public void setClosedCaptioning(boolean enabled) {
        super.setClosedCaptioning(enabled);
        if (devicePlayerView != null) {
            devicePlayerView.setClosedCaptioning(context, enabled);
        }
    }

    @Override
    protected void setCustomErrorMessage(String customErrorMessageToDisplay) {
        devicePlayerView.setCustomErrorMessage(customErrorMessageToDisplay);
        deviceAdPlayerView.setCustomErrorMessage(customErrorMessageToDisplay);
    }

    /**
     * Sets whether fullscreen mode should be enabled.
     *
     * @param fullScreen whether fullscreen mode should be enabled
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        super.setFullScreen(fullScreen);
        if (devicePlayerView != null) {
            devicePlayerView.setFullScreen(context, fullScreen);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setFullScreen(context, fullScreen);
        }
    }

    /**
     * Sets a OnFullScreenClickedListener to receive callbacks.
     *
     * @param listener the OnFullScreenClickedListener
     */
    @Override
    protected void setFullScreenClickedListener(OnFullScreenClickedListener listener) {
        super.setFullScreenClickedListener(listener);
    }

    @Override
    protected void setInAd(boolean inAd) {
        inAdBreak = inAd;
        if (!inAdBreak) {
            // Leaving an ad break flags the content UI for a rebuild that the next reloadUI call
            // performs.
            pendingUiReload = true;
        }
    }

    public void setInterruptionTypeForPlayerStop(InterruptionType interruptionType) {
        // report the interruption at the current position
        long currentPosition = getCurrentPosition();
        // The current position is read twice, once raw and once converted to a content position.
        long progressPosition = calculateContentPosition(getCurrentPosition());
        dispatchSetInterruptionTypeForFragmentStop(currentPosition, progressPosition, interruptionType);
    }

    @Override
    protected void setKeepScreenOn(boolean keepScreenOn) {
        devicePlayerView.setKeepScreenOn(keepScreenOn);
        deviceAdPlayerView.setKeepScreenOn(keepScreenOn);
    }

    /**
     * Sets the mute state of the player and updates the mute buttons.
     */
    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
        float volume = getVolume();
        if (devicePlayerView != null) {
            devicePlayerView.setMuteButtonDrawable(volume);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setMuteButtonDrawable(volume);
        }
    }

    public void setPIPMode(boolean isPIPMode) {
        // streamMedia must already be set or this throws a NullPointerException.
        this.streamMedia.setIsPIPMode(isPIPMode);
        PlayerStateFlowProvider.emitToStateFlow(new PlayerStates.PiPStateChange(isPIPMode));
        if (devicePlayerView != null) {
            devicePlayerView.setUseController(isPIPMode);
            updateMuteButtonVisibility(isPIPMode);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setUseController(isPIPMode);
        }
    }

    public void setShouldPipOnHome(boolean shouldPip) {
        this.shouldPipOnHome = shouldPip;
    }

    @Override
    public void setShowAudioOnlySwitch(boolean showAudioOnlySwitch) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowAudioSwitch(showAudioOnlySwitch);
        }
    }

    @Override
    protected void setShowTorleRioView(boolean showTorleRio) {
        if (devicePlayerView != null) {
            devicePlayerView.setUseTorleRio(showTorleRio);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setUseTorleRio(showTorleRio);
        }
        super.setShowTorleRioView(showTorleRio);
    }

    /**
     * Shows or hides the back button in the UI.
     *
     * @param visible Whether the button should be visible.
     */
    @Override
    public void showBackButton(boolean visible) {
        applyBackButtonVisibility(visible);
    }

    @Override
    protected void showBuffering(boolean buffer) {
        if (buffer) {
            devicePlayerView.showBuffering(true);
            deviceAdPlayerView.showBuffering(true);
        } else {
            devicePlayerView.showBuffering(false);
            deviceAdPlayerView.showBuffering(false);
        }
    }

    @Override
    protected void showClosedCaptionsButton(boolean show) {
        if (show) {
            devicePlayerView.setShowClosedCaptioningButton(true);
            deviceAdPlayerView.setShowClosedCaptioningButton(true);
        } else {
            devicePlayerView.setShowClosedCaptioningButton(false);
            deviceAdPlayerView.setShowClosedCaptioningButton(false);
        }
    }

    @Override
    protected void showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changeFastForwardButtonState(controlButtonState);
    }

    /**
     * If the Playback UI for this concrete class extends from {@link LivePlaybackUI},
     * this method should be overriden to change the Live button state.
     *
     * @param controlButtonState the {@link FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState}
     */
    @Override
    protected void showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changeLiveButtonState(controlButtonState);
    }

    /**
     * If the Playback UI for this concrete class extends from {@link LivePlaybackUI},
     * this method should be overriden to change the Live Badge state.
     *
     * @param controlButtonState the {@link FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState}
     */
    @Override
    protected void showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changeLiveBadgeState(controlButtonState);
    }

    /**
     * Not used by the mobile player.
     *
     * @param controlButtonState the {@link FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState}
     */
    @Override
    protected void showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
    }

    @Override
    protected void showMpaaRatings(StreamMedia streamMedia) {
        if (streamMedia != null) {
            devicePlayerView.displayMpaaRatingView(streamMedia.getMpaaRating(), streamMedia.getMpaaRatingReason());
        }
    }

    @Override
    public void showMuteButton(boolean visible) {
        setMuteButtonRequested(visible);
        updateMuteButtonVisibility(visible);
    }

    /**
     * Sets whether to show the Play/Pause button in the controls.
     *
     * @param controlButtonState the {@link FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState}
     */
    @Override
    protected void showPlayPause(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changePlayPauseButtonState(controlButtonState);
    }

    @Override
    protected void showRestart(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changeRestartButtonState(controlButtonState);
    }

    @Override
    protected void showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        devicePlayerView.changeRewindButtonState(controlButtonState);
    }

    @Override
    protected void onDispatchFirstFrameRendered() {
    }

    @Override
    protected void onPlayerSeek() {


    }

    private void updateLiveProgress(PlaybackStates.LiveContentPlaybackProgress progress) {
        long relativeProgress = progress.getPlaybackCurrentPositionInContentDuration();
        long positionInRealWorldClock = progress.getPlaybackCurrentPositionInRealWorldClock();
        // Also stored for the film strip placement and for adjustForLiveWindow seeks.
        contentDuration = progress.getContentDuration();
        Date currentDate = new Date();

        if (devicePlayerView.getContentDurationTextView() != null) {
            ViewInstrumentation.setTextCharSequence(devicePlayerView.getContentDurationTextView(), DateExtensionsKt.getCurrentTimeAsString(currentDate));
        }

        if (devicePlayerView.getTimeBar() != null) {
            devicePlayerView.getTimeBar().setContentDuration(contentDuration);
            devicePlayerView.getTimeBar().setContentPosition(relativeProgress);

            if (devicePlayerView.getFilmStripLayout() != null && devicePlayerView.getFilmStripLayout().getVisibility() == View.VISIBLE) {
                String timeAsString = DateExtensionsKt.getTimeAsString(new Date(positionInRealWorldClock));
                devicePlayerView.setFilmStripTime(timeAsString);
                devicePlayerView.getFilmStripLayout().setX(TimeBarExtensionsKt.getCurrentPosUIInPixelPosToSetRelativeUI(devicePlayerView.getTimeBar(), devicePlayerView.getFilmStripLayout(),
                        contentDuration, relativeProgress));

            }
        }
    }

    private void onLiveProgressUpdate(PlaybackStates.LiveContentPlaybackProgress playbackState) {
        if (StreamMediaUtils.isLiveDvr(streamMedia)) {
            // Progress states may arrive off the main thread, so the view update is posted to it;
            // only live DVR streams are handled.
            mainHandler.post(() -> updateLiveProgress(playbackState));
        }
    }

    @Override
    protected void onLiveContentBoundaryReached() {

    }

    private long adjustForLiveWindow(long requestedSeekMs) {
        long adjustedMs = requestedSeekMs;
        if (getExoPlayer() == null) {
            return adjustedMs;
        }

        // Shifts a time-bar position into the player's timeline when the content duration and the
        // player window differ in length. For example, content 60000 ms and player duration 90000
        // ms turn a request for 10000 ms into 40000 ms; with content 90000 ms and player 60000 ms
        // the same request becomes -20000 ms.
        if (contentDuration < getExoPlayer().getDuration()) {
            adjustedMs += getExoPlayer().getDuration() - contentDuration;
        } else {
            adjustedMs -= contentDuration - getExoPlayer().getDuration();
        }

        return adjustedMs;
    }


    private void seekLiveDvrPosition(long scrubStopPosition){
        long adjustedSeek = adjustForLiveWindow(scrubStopPosition);
        // A negative adjusted value lies before the start of the player's window and cannot be
        // sought directly, so it is handed to the out-of-window handler instead.
        if (adjustedSeek < 0) {
            handlePHMStreamSeekOutsideLiveDVRWindow(scrubStopPosition, streamMedia);
        }
        else {
            getPlayerSeek(adjustForLiveWindow(scrubStopPosition));
            updateFilmStripForPosition(scrubStopPosition);
        }
    }

    /**
     * Seeks player to the given position in Milliseconds
     * @param seekPositionMs seek position which is used for player to skip to given timeline.
     * @param clearCaptions whether to hide the player controllers after seeking
     */
    private Unit seekToPosition(Long seekPositionMs, boolean clearCaptions) {
        if (getExoPlayer() == null) {
            return Unit.INSTANCE;
        }
        devicePlayerView.setSeekButtonClicked(true);
        // Seeks always target window 0 at the given millisecond position.
        getExoPlayer().seekTo(0, seekPositionMs);

        // Despite its name, this flag hides both players' controllers after the seek and does
        // nothing with captions.
        if(clearCaptions){
            hideControllers();
        }

        return Unit.INSTANCE;
    }

    private void hideControllers() {
        devicePlayerView.hideController();
        deviceAdPlayerView.hideController();
    }

}
