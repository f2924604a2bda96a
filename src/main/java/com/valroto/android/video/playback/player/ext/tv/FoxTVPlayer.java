/*
 * Adapts the shared FoxPlayer engine to a leanback TV screen. The constructor looks up the overlay
 * views. onPlayerInitialized wraps the ExoPlayer in a LeanbackPlayerAdapter and a
 * VideoMediaPlayerGlue, and wires an optional media session to them. onMediaPlaybackLoadSuccess
 * attaches the glue to its fragment host and installs a scrub listener that moves the landing
 * point around ad breaks. Base-class ad callbacks switch the screen between the ad overlay and the
 * playback controls, using the shared flags isInAd, isInAdPod and shouldShowControls.
 * onMediaPlaybackLoadSuccess, showRestart, showLive and showMpaaRatings use the glue without a
 * null check, so they rely on onPlayerInitialized having run first.
 */
package com.valroto.android.video.playback.player.ext.tv;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerControlDispatcher;
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession;
import com.valroto.android.video.playback.player.ext.tv.utils.FoxTVPlayerUtils;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxTorleRioView;
import com.valroto.android.video.player.views.FoxShutterView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.text.TextOutput;

import java.security.InvalidParameterException;
import java.util.Locale;

import okhttp3.Interceptor;

/**
 * Implements ShowControlsCallback so that a registered ShowControlsListener can call reloadUI to
 * show or hide the controls.
 */
public final class FoxTVPlayer extends FoxPlayer implements FoxPlayerBaseViewUI.ShowControlsListener.ShowControlsCallback  {

    /**
     * Looked up only when enhanced captions are enabled and left null otherwise.
     * onClosedCaptioningClicked touches it only under the same flag.
     */
    private FoxTVClosedCaptionSettingsView foxTVClosedCaptionSettingsView;
    private boolean shouldEnableEnhancedClosedCaptions;
    /**
     * Delay in milliseconds before the handler hides the film strip after startFilmStripFadeTimer.
     */
    private static final int FILM_STRIP_TIMER = 2000;
    /**
     * Message code the handler matches before hiding the film strip.
     */
    private static final int START_FADE_OUT = 1;
    /**
     * Set by onStreamMediaSet and null before that. Lifecycle methods, the media-session
     * dispatcher and the control-visibility logic read its media type.
     */
    private StreamMedia streamMedia;
    /**
     * Fragment host that onMediaPlaybackLoadSuccess hands to the glue so its controls can render.
     */
    private PlaybackGlueHost mGlue;
    private final View playbackView;
    private final SurfaceView playerSurfaceView;
    private final FoxShutterView shutterView;
    private final FoxTVCurtainRiserView curtainRiserView;
    private final FoxTVAdView mAdLayout;
    private final View mBufferingView;
    private final TextView mErrorMessage;
    private final TextView exitSlateTextView;
    private final View backgroundView;
    /**
     * At most one preview-pass countdown runs, because onStreamMediaSet cancels any earlier timer
     * before it starts a new one.
     */
    private CountDownTimer torleRioCountDown;
    private FoxPlayerMediaSession mediaSession;
    private MediaSessionConnector mediaSessionConnector;
    private LeanbackPlayerAdapter playerAdapter;
    /**
     * Remembers whether controls should be visible. showControls rewrites it, and ad-pod start and
     * end consult it to decide what to restore.
     */
    private boolean shouldShowControls;
    /**
     * True from onAdStart until adPodEndListener or onStop. It decides whether showControls
     * targets the ad overlay or the playback controls.
     */
    private boolean isInAd;
    /**
     * Set only when a pod starts outside the grace period. While set, media-session seeks are
     * refused and the first frame does not reveal playback controls.
     */
    private boolean isInAdPod;
    private boolean shouldShowAdSkipButton;
    /**
     * Carries the flag from the last successful load. showPlaybackControls uses it to pick between
     * the Live and Restart buttons.
     */
    private boolean fromRestart;
    private Context context;
    private View.OnKeyListener liveOnKeyListener;
    private View.OnKeyListener onKeyListener;
    private FoxPlayerBaseViewUI.ShowControlsListener showPlayerControlsListener;
    private FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener;
    private VideoMediaPlayerGlue<LeanbackPlayerAdapter> mMediaPlayerGlue;
    private FoxTVAdViewUI.OnSkipAdButtonClickedListener mSkipAdListener;
    private FoxTVAdViewUI.OnPlayPauseButtonClickedListener mAdPlayPauseListener;
    /**
     * Created with only a callback, so messages run on the looper of the thread that builds the
     * player. Returning true marks each message as handled.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what == START_FADE_OUT) {
            showFilmStrip(false);
        }
        return true;
    });
    /**
     * Guards against the glue not existing yet, which is the case until onPlayerInitialized.
     */
    private void showFilmStrip(boolean show) {
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.showFilmStrip(show);
        }
    }
    /**
     * Removing the pending message first restarts the 2000 ms window on every call, so repeated
     * calls cause one hide rather than a queue of them.
     */
    private void startFilmStripFadeTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(START_FADE_OUT);
            mHandler.sendEmptyMessageDelayed(START_FADE_OUT, FILM_STRIP_TIMER);
        }
    }

    /**
     * Set per ad from the ad's skippable flag in onAdStart, and consumed once by skipAdIfNeeded
     * when the skip button is shown.
     */
    private boolean adSkipSetup = false;
    /**
     * Offset added to an unplayed ad break's start so the seek lands just before the break. For
     * example, a break at 600000 ms gives a seek to 598950 ms.
     */
    private final long positionBuffer = -1050;
    /**
     * Set by onStop so the next onResume knows to show the controls again.
     */
    private boolean stopped = false;
    /**
     * Records that onPause paused video on demand, so onResume resumes only playback it paused
     * itself.
     */
    private boolean paused_vod = false;

    /**
     * @param context {@link Context}.
     * @param lifecycle Lifecycle Object.
     * @param fdvaListener Listener to receive/forward analytics events to.
     * @param fcp {@link FoxClientProperties}
     * @param interceptor Okhttp client {@link Interceptor}
     * @param maxBufferMs Buffer setting passed to the player.
     * @param minBufferMs Buffer setting passed to the player.
     * @param backwardsBufferMs Buffer setting passed to the player.
     * @param playbackView - To be passed by fragment to use built in fullscreen controls
     * @param shouldShowControls - boolean if we should show controls or not
     * @param closedCaptioning {@code boolean} Whether we should enabled Closed Captioning/Subtitle rendering.
     * @param shouldEnableEnhancedClosedCaptions - boolean whether to use the new "Enhanced Closed Captions" feature
     * @param playerSurfaceView {@link SurfaceView} For the Video Playback.
     * @param parentId the parent id.
     * @param savedState saved player state, if any.
     * @param mGlue {@link PlaybackGlueHost}.
     * @param applicationName The name of the application.
     * @throws InvalidParameterException if the player could not be created from the given parameters.
     */
    public FoxTVPlayer(@NonNull Context context,
                       @NonNull Lifecycle lifecycle,
                       @Nullable FoxVideoAnalyticsListener fdvaListener,
                       @NonNull FoxClientProperties fcp,
                       @Nullable Interceptor interceptor,
                       int maxBufferMs,
                       int minBufferMs,
                       int backwardsBufferMs,
                       @NonNull View playbackView,
                       boolean shouldShowControls,
                       boolean closedCaptioning,
                       boolean shouldEnableEnhancedClosedCaptions,
                       @NonNull SurfaceView playerSurfaceView,
                       @NonNull String parentId,
                       @Nullable Parcelable savedState,
                       @NonNull VideoSupportFragmentGlueHost mGlue,
                       String applicationName) throws InvalidParameterException {

        super(context, lifecycle, fdvaListener, fcp, interceptor, maxBufferMs,
                minBufferMs, backwardsBufferMs, closedCaptioning, parentId, savedState, applicationName);

        this.context = context;
        this.mGlue = mGlue;
        this.playbackView = playbackView;
        this.shouldShowControls = shouldShowControls;
        this.playerSurfaceView = playerSurfaceView;
        // The shutter is looked up inside the curtain riser, not in the whole playback view, so
        // the curtain riser layout must contain it.
        this.curtainRiserView = playbackView.findViewById(R.id.fox_tv_curtain_riser);
        this.shutterView = curtainRiserView.findViewById(R.id.fox_shutter_view);
        this.mErrorMessage = playbackView.findViewById(R.id.exo_error_message);
        this.mBufferingView = playbackView.findViewById(R.id.exo_buffering);
        this.mAdLayout = playbackView.findViewById(R.id.ad_view);
        this.backgroundView = playbackView.findViewById(R.id.playback_fragment_background);
        this.exitSlateTextView = playbackView.findViewById(R.id.exit_slate_view);

        // addAsListener registers only when the glue exists. onMediaPlaybackLoadSuccess calls it
        // again after the glue is built.
        if(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            addAsListener();
        }

        this.shouldEnableEnhancedClosedCaptions = shouldEnableEnhancedClosedCaptions;
        // The two caption paths are exclusive. Enhanced mode loads stored caption styles into its
        // settings view, while the plain path passes the constructor flag to the base class.
        if(shouldEnableEnhancedClosedCaptions) {
            foxTVClosedCaptionSettingsView = playbackView.findViewById(R.id.fox_caption_settings_view);
            foxTVClosedCaptionSettingsView.setParent(this, playbackView);
            foxTVClosedCaptionSettingsView.setCaptionStyleSettingsFromSharedPreferences();
        } else {
            setClosedCaptioning(closedCaptioning);
        }
    }

    @Override
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return super.getFoxVideoAnalyticsListener();
    }

    /**
     * Undoes onStop and onPause in turn: it re-shows the controls after a stop, resumes VOD that
     * onPause paused, and reactivates the media session before the base resume runs.
     */
    public void onResume() {
        if (stopped) {
            stopped = false;
            showControls(true);
        }
        if (getExoPlayer() != null) {
            if (paused_vod) {
                getExoPlayer().setPlayWhenReady(true);
            }
        }

        paused_vod = false;

        if (mediaSession != null) {
            mediaSession.setActive(true);
        }

        super.onResume();
    }

    /**
     * Only video on demand is paused here, so live streams keep playing while the activity is
     * paused. The media session is deactivated in both cases.
     */
    public void onPause() {
        if(streamMedia != null && streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && getExoPlayer() != null) {
            getExoPlayer().pause();
            paused_vod = true;
        }

        if (mediaSession != null) {
            mediaSession.setActive(false);
        }

        super.onPause();
    }

    /**
     * Pauses first, then hides and clears the ad overlay and resets isInAd, then releases the TV
     * player before the media session is released. This leaves no stale ad state for a later
     * resume.
     */
    public void onStop() {
        stopped = true;
        if (getExoPlayer() != null) {
            getExoPlayer().pause();
        }
        if (mAdLayout != null) {
            showAdControls(false);
            mAdLayout.clearAdLayoutText();
            isInAd = false;
        }
        releaseTVPlayer();

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }

        super.onStop();
    }

    /**
     * Forwards the preview-pass flag to the glue when it exists. onPlayerInitialized copies the
     * same state to a glue built later.
     */
    protected void setShowTorleRioView(boolean showTorleRioView){
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setUseTorleRio(showTorleRioView);
        }
        super.setShowTorleRioView(showTorleRioView);
    }

    @Override
    protected void onPlayerInitialized(@NonNull FoxExoPlayer player) {

        // The subtitle view is found as a plain Object and cast to TextOutput, so the layout's
        // view must implement TextOutput or this cast throws.
        Object leanbackSubtitles = playbackView.findViewById(R.id.leanback_subtitles);
        ExoPlayer.TextComponent subtitleComponent = player.getTextComponent();

        if(subtitleComponent != null && leanbackSubtitles != null) {
            subtitleComponent.addTextOutput((TextOutput) leanbackSubtitles);
        }

        // The third argument is the adapter's update period in milliseconds, which sets how often
        // position updates reach the leanback controls.
        playerAdapter = new LeanbackPlayerAdapter(context, player, 16);
        // Casts context to Activity, so the player must be constructed with an Activity context.
        mMediaPlayerGlue = new VideoMediaPlayerGlue<>((Activity) context, playerAdapter, streamMedia,
                shouldShowControls);
        if (showPlayerControlsListener != null) {
            showPlayerControlsListener.setShowControlsCallback(this);
        }

        // The glue is built after setShowTorleRioView may already have been called. This copies
        // the current preview pass state onto it.
        mMediaPlayerGlue.setUseTorleRio(isTorleRio());

        mMediaPlayerGlue.playWhenPrepared();

        // Controls start hidden. onDispatchFirstFrameRendered reveals them once the first frame is
        // rendered, unless an ad pod is running.
        showPlaybackControls(false);

        // Setup SurfaceViews (video and ad layout)
        setVideoSurfaceView(playerSurfaceView, playerSurfaceView);

        // A connector is built only if setMediaSession was called before this point. A session set
        // later is never connected to the player.
        if(this.mediaSession != null) {
            this.mediaSession.setActive(true);

            mediaSessionConnector = new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setPlayer(player);
            mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSession) {
                @NonNull
                @Override
                public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                    // Every queue item gets an empty description, so the session exposes no
                    // per-item metadata.
                    return new MediaDescriptionCompat.Builder().build();
                }

                @Override
                public long getSupportedQueueNavigatorActions(Player player) {
                    // Skip to previous and skip to next.
                    return 48L;
                }
            });

            // Routes media-session transport commands through the glue and the ad overlay, so
            // remote play, pause and seek keep the on-screen state in step.
            FoxPlayerControlDispatcher foxPlayerControlDispatcher = new FoxPlayerControlDispatcher(mediaSession) {
                @Override
                public boolean dispatchPrepare(Player player) {
                    preparePlayback();
                    return true;
                }

                @Override
                public boolean onPauseOrUnpause(@NonNull Player player, boolean playWhenReady) {
                    // Returning false for live streams means remote play and pause requests are
                    // not handled. For other media, the glue and the ad overlay's button state are
                    // updated before playWhenReady is applied.
                    if(streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                        return false;
                    } else {
                        if (playWhenReady) {
                            mMediaPlayerGlue.play();
                            mAdLayout.playClicked();
                        } else {
                            mMediaPlayerGlue.pause();
                            mAdLayout.pauseClicked();
                        }
                        player.setPlayWhenReady(playWhenReady);

                        return true;
                    }
                }

                @Override
                public boolean onSeekTo(@NonNull Player player, int windowIndex, long positionMs) {
                    // Seeks are refused during live playback and inside an ad pod. Otherwise
                    // playback is paused, the target is adjusted through the ad-aware helper when
                    // ads exist, and the glue resumes playback after the seek.
                    if(streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) || isInAdPod) {
                        return false;
                    } else {
                        player.setPlayWhenReady(false);
                        long seekPosition = getAds() == null ? positionMs : FoxTVPlayerUtils.getAdAwareSeekPosition(positionMs,
                                player.getContentPosition(), getAds().getBreaks(), getPlayedAdGroups(), isAdGracePeriodActive());

                        player.seekTo(windowIndex, seekPosition);

                        mMediaPlayerGlue.play();

                        return true;
                    }
                }
            };

            mediaSessionConnector.setControlDispatcher(foxPlayerControlDispatcher);
        }
    }

    /**
     * Reveals the exit slate text when the control timer runs out.
     */
    @Override
    public void onTimerFinish() {
        exitSlateTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the URL or the target is null. Glide caches both original and transformed
     * images on disk, and both listener methods return false so Glide still applies its default
     * handling to the target.
     */
    public void setImageViewFromUrl(Context context, String url, ImageView imageTarget) {
        if (url != null && imageTarget != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.w("FoxPlayerView", String.format("%s loading logo image failed to load", url));
                            Log.w("FoxPlayerView", "Glide Load failed", e);
                            if (e != null) {
                                e.logRootCauses("FoxPlayerView");
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("FoxPlayerView", String.format("%s logo image loaded successfully", url));
                            return false;
                        }
                    })
                    .into(imageTarget);
        }
    }

    @Override
    protected float getFrameRate() {
        return super.getFrameRate();
    }

    @Override
    protected int getBitRate() {
        return super.getBitRate();
    }

    @Override
    public void onMediaPlaybackLoadSuccess(@NonNull StreamMedia streamMedia,
                                           @Nullable StreamTrackingData clientProperties,
                                           @Nullable String metadata,
                                           @NonNull String contentUrl,
                                           @Nullable String token,
                                           @Nullable StreamAds ads,
                                           @Nullable String playerVersion,
                                           boolean fromRestart){
        // The base class processes the load first. The glue is then attached to its host and given
        // the stream details, caption state and any stored listeners.
        super.onMediaPlaybackLoadSuccess(streamMedia, clientProperties, metadata, contentUrl, token,
                ads, playerVersion, fromRestart);

        mMediaPlayerGlue.setHost(mGlue);
        this.fromRestart = fromRestart;

        FoxTVPlayerUtils.setUIInformation(mMediaPlayerGlue, curtainRiserView, context, streamMedia,
                fromRestart, isClosedCaptioning());

        if(onControlSelectedListener != null) {
            mMediaPlayerGlue.setOnControlSelectedListener(onControlSelectedListener);
        }
        if(onKeyListener != null) {
            mMediaPlayerGlue.addOnKeyListener(onKeyListener);
        }

        // The scrub listener keeps its own state. scrubStartPosition holds where the current scrub
        // began, and mInSeek is true from the first fast-forward or rewind event until onPlay ends
        // the scrub.
        FoxMediaPlayerGlueListener.GlueToPlayerListener listener = new FoxMediaPlayerGlueListener.GlueToPlayerListener() {
            private long scrubStartPosition;
            private boolean mInSeek;

            @Override
            public void onFastForward(long position) {
                if(getExoPlayer() == null) {
                    return;
                }
                // Only the first event of a scrub records the start, so later steps do not move
                // the point used for ad-skip detection and the seek-start analytics.
                if (!mInSeek) {
                    // Calculate where we started scrubbing from.
                    scrubStartPosition = calculateContentPosition(position);
                }
                mInSeek = true;
                updateContentPosition(calculateContentPosition(position));
                // Refreshes the thumbnail strip for the scrub position and shows it. The time bar
                // is moved to the same position so it follows the scrub.
                updateFilmStrip(mMediaPlayerGlue, getExoPlayer().getDuration(), position);
                showFilmStrip(true);

                if (mMediaPlayerGlue != null && mMediaPlayerGlue.getTimeBar() != null) {
                    mMediaPlayerGlue.getTimeBar().setPosition(position);
                }
            }

            @Override
            public void onRewind(long position) {
                if(getExoPlayer() == null) {
                    return;
                }
                // Same bookkeeping as fast-forward: record the start on the first step, then
                // update the position, film strip and time bar.
                if (!mInSeek) {
                    // Calculate where we started scrubbing from.
                    scrubStartPosition = calculateContentPosition(position);
                }
                mInSeek = true;
                updateContentPosition(calculateContentPosition(position));
                updateFilmStrip(mMediaPlayerGlue, getExoPlayer().getDuration(), position);
                showFilmStrip(true);

                if (mMediaPlayerGlue != null && mMediaPlayerGlue.getTimeBar() != null) {
                    mMediaPlayerGlue.getTimeBar().setPosition(position);
                }
            }

            // Resolves the end of a scrub. Landing inside a break during the grace period jumps to
            // the break's end. Outside the grace period, an unplayed break seeks just before its
            // start and a played break jumps to its end. Landing outside any break checks for an
            // unseen break passed over, trying the forward direction before the rewind one.
            @Override
            public void onPlay(long position) {
                if (mInSeek) {
                    if(getAds() != null && getAds().getBreaks() != null) {
                        StreamBreak seekAdBreak = FoxTVPlayerUtils.getCurrentAdBreak(position, getAds().getBreaks());
                        if (isAdGracePeriodActive()) {
                            if (seekAdBreak != null) {
                                getPlayerSeek(seekAdBreak.getEndPosition()).run();
                            }
                        } else {
                            if (seekAdBreak != null) {
                                int adIndex = FoxTVPlayerUtils.getAdBreakIndex(position, getAds().getBreaks());
                                // The played-ad-groups array is indexed by the break index from
                                // the helper, so both must come from the same list of breaks.
                                if(!getPlayedAdGroups()[adIndex]) {
                                    getPlayerSeek(seekAdBreak.getStartPosition() + positionBuffer).run();
                                    // Hides the controls so the unplayed ad starts with no
                                    // transport UI over it.
                                    showPlaybackControls(false);
                                } else {
                                    getPlayerSeek(seekAdBreak.getEndPosition()).run();
                                }
                            } else {
                                long startPositionFF = FoxTVPlayerUtils.getUnseenSkippedAdBreakStartTimeInFastForward(
                                        position, scrubStartPosition, getAds().getBreaks(), getPlayedAdGroups(), positionBuffer);
                                long startPositionRw = FoxTVPlayerUtils.getUnseenSkippedAdBreakStartTimeInRewind(
                                        position, scrubStartPosition, getAds().getBreaks(), getPlayedAdGroups(), positionBuffer);

                                // Only a positive start time causes a seek, so a result of zero or
                                // below means no break was skipped in that direction.
                                if (startPositionFF > 0) {
                                    getPlayerSeek(startPositionFF).run();
                                } else if (startPositionRw > 0) {
                                    getPlayerSeek(startPositionRw).run();
                                }
                            }
                        }
                    }
                    // The analytics report the scrub landing position and its content position,
                    // not any ad-break target chosen above. Clearing mInSeek lets the next scrub
                    // record a new start.
                    long contentPosition = calculateContentPosition(position);
                    updateContentPosition(contentPosition);
                    dispatchSeekStart(position, scrubStartPosition, streamMedia);
                    dispatchSeekEnd(position, contentPosition, streamMedia);
                    mInSeek = false;
                }
            }
        };

        mMediaPlayerGlue.setPlayerToGlueListener(listener);
        // Hides the glue's shutter image and registers this player for restart, live and caption
        // clicks now that the glue exists.
        mMediaPlayerGlue.showShutterImage(false);
        addAsListener();
    }

    @Override
    protected void clearVideo() {
    }

    @Override
    protected void onUpdateContentPosition(long contentPosition) {
        // Guards against position updates that arrive before the glue is built.
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setContentPositionOnUpdate(contentPosition);
        }
    }

    @Override
    protected Runnable getPlayerSeek(Long position) {
        // Builds the seek lazily. Running it pauses, seeks through the glue and resumes, so each
        // redirect in onPlay ends with playback running.
        return () -> {
            getExoPlayer().setPlayWhenReady(false);
            mMediaPlayerGlue.seekTo(position);
            getExoPlayer().setPlayWhenReady(true);
        };
    }

    @Override
    protected void onPlayerSeek() {

    }

    void setShowAdSkipButton(boolean showAdSkipButton) {
        shouldShowAdSkipButton = showAdSkipButton;
    }

    /**
     * Does nothing without a player or a restart URL. Stopping with reset and raising the curtain
     * with key art and shutter hides the old stream before the base class reloads.
     */
    @Override
    public void onRestartClicked() {
        if (getExoPlayer() == null || !hasRestartUrl()) {
            return;
        }
        showPlaybackControls(false);
        getExoPlayer().stop(true);
        curtainRiserView.setVisibility(View.VISIBLE);
        curtainRiserView.showKeyArtImage(true, true);
        curtainRiserView.showShutter(true);
        super.onRestartClicked();
    }

    /**
     * Uses the same curtain sequence as restart before the base class switches to the live stream,
     * and passes true to it.
     */
    @Override
    public void onGoToLiveClicked(boolean isChecked) {
        if (getExoPlayer() == null) {
            return;
        }
        showPlaybackControls(false);
        getExoPlayer().stop(true);
        curtainRiserView.setVisibility(View.VISIBLE);
        curtainRiserView.showKeyArtImage(true, true);
        curtainRiserView.showShutter(true);
        super.onGoToLiveClicked(true);
    }


    /**
     * During the grace period the pod flag stays false, so seeking remains allowed. Otherwise the
     * ad overlay replaces the playback controls, and the counter starts at "Ad 1 of N".
     */
    @Override
    protected void adPodStartListener(Integer numOfAds) {
        if (isAdGracePeriodActive()) {
            // No ad pod handling during the grace period.
            return;
        }
        isInAdPod = true;
        if (mAdLayout != null) {
            showPlaybackControls(false);
            showAdControls(shouldShowControls);
            mAdLayout.setAdCounterTextView(String.format("Ad %s of %s", 1, numOfAds));
        }
    }

    @Override
    protected void adPodEndListener() {

        isInAd = false;
        isInAdPod = false;
        if (mAdLayout != null) {
            showAdControls(false);
            mAdLayout.setAdCounterTextView("");
            mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
            mAdLayout.removeSkipAdButtonClickedListener(mSkipAdListener);
            mSkipAdListener = null;
        }

        showPlaybackControls(shouldShowControls);
    }

    /**
     * The skip button is hidden at the start of every ad, and onGetAdTick re-shows it once the ad
     * is armed. During the grace period only isInAd is set and the skip button stays hidden.
     */
    @Override
    protected void onAdStart(Long position, long contentPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer numOfAds) {
        isInAd = true;
        mAdLayout.showSkipAdButton(false);
        if (!isAdGracePeriodActive()) {
            if (mMediaPlayerGlue != null && !mMediaPlayerGlue.isPlaying()) {
                mMediaPlayerGlue.play();
            }

            if (mAdLayout != null) {
                // Old listeners are detached and dropped before new ones are built, so listeners
                // from earlier ads do not pile up on the overlay.
                mAdLayout.removeSkipAdButtonClickedListener(mSkipAdListener);
                mSkipAdListener = null;
                mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
                mAdPlayPauseListener = null;
                mAdLayout.setAdCounterTextView(String.format(Locale.getDefault(), "Ad %s of %s", adIndex, numOfAds));

                // SkipAd
                if (streamAd != null) {
                    // A skip action is prepared only when skipping is enabled and a pod is
                    // running. It seeks to the ad's end, resumes playback and reports the skip,
                    // while adSkipSetup holds the ad's skippable flag.
                    if (shouldShowAdSkipButton && isInAdPod) {
                        mSkipAdListener = () -> {
                            // skip ad
                            mMediaPlayerGlue.getPlayerAdapter().seekTo(streamAd.getEndPosition());
                            getExoPlayer().setPlayWhenReady(true);
                            dispatchAdSkipped(getCurrentPosition(), contentPosition, streamMedia, streamBreak, streamAd);
                        };
                        adSkipSetup = streamAd.getIsSkippable();
                    }
                }

                // The play/pause button follows the glue's current playing state and flips the
                // overlay's button appearance to match.
                mAdPlayPauseListener = () -> {
                    if (getPlayerAdapter() != null && mMediaPlayerGlue != null) {
                        // Toggle play/pause when play/pause button clicked.
                        if (mMediaPlayerGlue.isPlaying()) {
                            getPlayerAdapter().pause();
                            mAdLayout.pauseClicked();
                        } else {
                            getPlayerAdapter().play();
                           mAdLayout.playClicked();
                        }
                    }
                };
                mAdLayout.addPauseButtonClickedListener(mAdPlayPauseListener);
            }
        }
    }

    /**
     * Attaches the skip listener and shows the button at most once per ad, because it clears
     * adSkipSetup after doing so.
     */
    private void skipAdIfNeeded() {
        if (mAdLayout != null && shouldShowAdSkipButton) {
            if (isInAdPod && mSkipAdListener != null && adSkipSetup) {
                mAdLayout.addSkipAdButtonClickedListener(mSkipAdListener);
                mAdLayout.showSkipAdButton(true);
                adSkipSetup = false;
            }
        }
    }

    /**
     * Seconds are zero-padded to two digits, so 1 minute and 5 seconds shows as "1:05". Each tick
     * also gives skipAdIfNeeded a chance to reveal the skip button.
     */
    @Override
    protected void onGetAdTick(long minutes, long seconds, int adId) {
        if (mAdLayout != null) {
            mAdLayout.setAdDurationTextView(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds));
            skipAdIfNeeded();
        }
    }

    /**
     * Passes ad group times, in microseconds, and their played flags to the glue for the seek bar
     * markers.
     */
    @Override
    protected void onSetAdGroupMarkers(long[] adGroupTimesUs, boolean[] playedAdGroups) {
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setAdMarkers(adGroupTimesUs, playedAdGroups);
        }
    }

    /**
     * The value passed in as the content position is applied to the glue as the content duration.
     */
    @Override
    protected void onProcessVodTimeline(long contentPosition) {
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setContentDuration(contentPosition);
        }
    }

    /**
     * Registers this player with the glue for restart, go-to-live and closed-caption clicks, and
     * does nothing while the glue is null.
     */
    private void addAsListener() {
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.addRestartClickedListener( this);
            mMediaPlayerGlue.addGoToLiveClickedListener(this);
            mMediaPlayerGlue.addClosedCaptioningClickedListener(this);
        }
    }

    @Override
    protected void play(StreamMedia streamMedia) {
        // The content and ad debug overlays are both bound to the same view before the base class
        // starts playback.
        this.setDebugView(playbackView.findViewById(R.id.debug_view));
        this.setDebugAdView(playbackView.findViewById(R.id.debug_view));

        super.play(streamMedia);
    }

    @Override
    protected void onStreamMediaSet(StreamMedia streamMedia) {
        this.streamMedia = streamMedia;
        FoxTVPlayerUtils.setUIInformation(mMediaPlayerGlue, null, context, streamMedia,
                fromRestart, isClosedCaptioning());

        if(isTorleRio()) {
            Log.d("ContentValues", "Preview Pass is enabled");
            // Setup preview pass timer
            StreamTrackingData trackingData = streamMedia.getTrackingData();
            if(trackingData != null) {
                StreamProperties properties = trackingData.getProperties();
                if(properties != null) {
                    long torleRioExpirationTime = properties.getTorleRioExpirationTime();
                    if(torleRioExpirationTime > 0) {
                        // The remaining time is measured from the wall clock. An expiration ten
                        // minutes away gives 600000 ms, ticking once per second, and a time
                        // already past starts no timer.
                        long timerMillis = torleRioExpirationTime - System.currentTimeMillis();

                        if(torleRioCountDown != null) {
                            torleRioCountDown.cancel();
                        }

                        if(timerMillis > 0) {
                            torleRioCountDown = new CountDownTimer(timerMillis, 1000) {

                                // Each tick reports the remaining milliseconds to analytics and
                                // updates the preview-pass view in the transport row when the glue
                                // provides one.
                                public void onTick(long millisUntilFinished) {
                                    dispatchTorleRioTick(getCurrentPosition(), millisUntilFinished);
                                    if(mMediaPlayerGlue != null && mMediaPlayerGlue.getTransportRowPresenter() != null) {
                                        FoxTorleRioView torleRioView = mMediaPlayerGlue.getTransportRowPresenter().getTorleRioView();
                                        if(torleRioView != null) {
                                            torleRioView.setExpirationTime(millisUntilFinished);
                                        }
                                    }
                                }

                                // On expiry the player is stopped with a reset before the
                                // expiration is reported with the current position.
                                public void onFinish() {
                                    if(getExoPlayer() != null) {
                                        getExoPlayer().stop(true);
                                    }
                                    cancel();
                                    dispatchTorleRioExpired(getCurrentPosition());
                                }
                            }.start();
                        }
                    }
                }
            }
        } else {
            Log.d("ContentValues", "Preview Pass is disabled");
        }
    }

    @Override
    protected void showMpaaRatings(@Nullable StreamMedia streamMedia){
        // Shows the rating and its reason in the glue when media is given, and does nothing for
        // null.
        if(streamMedia != null) {
            mMediaPlayerGlue.displayMpaaRatingView(streamMedia.getMpaaRating(), streamMedia.getMpaaRatingReason());
        }
    }

    @Override
    protected void onPlayerErrorListener() {
        // Hides the shutter and key art so an error message shown by setCustomErrorMessage is not
        // covered.
        curtainRiserView.showShutter(false);
        curtainRiserView.showKeyArtImage(false, true);
    }

    @Override
    protected void showRestart(boolean isVisible){
        mMediaPlayerGlue.showRestartButton(isVisible);
    }

    @Override
    protected void showLive(boolean isVisible){
        mMediaPlayerGlue.showLiveButton(isVisible);
    }

    @Override
    protected void showClosedCaptionsButton(boolean isVisible){
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setShowClosedCaptioningButton(isVisible);
        }
    }

    @Override
    public void onClosedCaptioningClicked(){
        // In enhanced mode the settings view is shown, the controls are hidden and focus moves to
        // the view. Otherwise the base class handles the caption toggle.
        if(shouldEnableEnhancedClosedCaptions) {
            foxTVClosedCaptionSettingsView.setVisibility(View.VISIBLE);
            showControls(false);
            foxTVClosedCaptionSettingsView.setInitialFocus();
        } else {
            super.onClosedCaptioningClicked();
        }
    }

    @Override
    protected void onDispatchFirstFrameRendered() {
        curtainRiserView.showKeyArtImage(false, true);
        curtainRiserView.setVisibility(View.GONE);
        if (!isInAdPod) {
            showPlaybackControls(shouldShowControls);
        }
    }

    @Override
    protected void onToggleAudioOnlySwitch(boolean audioOnly) {

    }

    @Override
    protected void addEventListener(EventListener eventListener){
        super.addEventListener(eventListener);
    }
    @Override
    protected void removeEventListener(EventListener eventListener) {
        super.removeEventListener(eventListener);
    }

    @Override
    protected void setKeepScreenOn(boolean keepScreenOn) {
        // Keeps the screen awake through the video surface, not through the whole playback view.
        if (playerSurfaceView != null) {
            playerSurfaceView.setKeepScreenOn(keepScreenOn);
        }
    }

    @Override
    protected void setFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        super.setFullScreenClickedListener(fullScreenClickedListener);
    }

    @Override
    protected void showBuffering(boolean isShowing) {
        // Uses GONE rather than INVISIBLE, so a hidden buffering view takes no layout space.
        if(mBufferingView != null) {
            mBufferingView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setCustomErrorMessage(String message) {
        // Makes the error view visible before setting its text, and does nothing if the layout has
        // no error view.
        if (mErrorMessage != null) {
            mErrorMessage.setVisibility(View.VISIBLE);
            mErrorMessage.setText(message);
        }
    }

    protected void setShowPlayerControlsListener(FoxPlayerBaseViewUI.ShowControlsListener listener) {
        this.showPlayerControlsListener = listener;
    }

    @Override
    public void preparePlayback() {
        super.preparePlayback();
    }

    /**
     * Does nothing when the layout has no shutter. Otherwise it fades the shutter in over one
     * second and fills the curtain with stream information, passing no glue.
     */
    @Override
    protected void onPlaybackLoadingListener() {
        if (shutterView == null)
            return;
        fadeInShutterImage(1_000);
        FoxTVPlayerUtils.setUIInformation(null, curtainRiserView, context, streamMedia,
                fromRestart, isClosedCaptioning());
    }

    @Override
    protected void onMediaPeriodCreatedListener() {
        // Live streams fade the shutter out in 1000 ms and other media in 2000 ms. The media type
        // is read before the shutter check, so streamMedia must already be set.
        long imageDuration = 2000;
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            imageDuration = 1000;
        }
        if (shutterView == null)
            return;
        fadeOutShutterImage(imageDuration);
    }

    public void fadeInShutterImage(long durationInMillis) {
        curtainRiserView.fadeInShutter(durationInMillis);
    }

    public void fadeOutShutterImage(long durationInMillis) {
        curtainRiserView.fadeOutShutter(durationInMillis, false);
    }

    @Override
    public void reloadUI(boolean showControls) {
        ((Activity)context).runOnUiThread(  () -> showControls(showControls));
    }

    @Override
    protected void onReleasePlayer() {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.releaseGlue();
        }
    }

    public void addControlSelectedListener(FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener) {
        this.onControlSelectedListener = onControlSelectedListener;
    }

    public void addOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public LeanbackPlayerAdapter getPlayerAdapter() {
        return playerAdapter;
    }

    /**
     * Records the preference and applies it to whichever overlay is current: the ad overlay while
     * an ad plays, otherwise the playback controls.
     */
    public void showControls(boolean showControls) {
        shouldShowControls = showControls;
        if (!isInAd) {
            showPlaybackControls(showControls);
        } else {
            showAdControls(showControls);
        }
    }

    /**
     * The ad overlay is always hidden here. For live media the Live button shows only after a
     * restart, and Restart shows only when not restarted and a restart URL exists, so at most one
     * of the two appears. For example, fromRestart=false with a restart URL shows Restart and
     * hides Live.
     */
    public void showPlaybackControls(boolean showPlaybackControls) {
        backgroundView.setVisibility(showPlaybackControls ? View.VISIBLE : View.GONE);
        showAdControls(false);
        if(mMediaPlayerGlue != null) {
            mMediaPlayerGlue.showControls(showPlaybackControls);
            if (streamMedia != null && streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                mMediaPlayerGlue.showLiveButton(fromRestart);
                //To ensure programs don't have both buttons showing
                mMediaPlayerGlue.showRestartButton(fromRestart || !hasRestartUrl() ? false : true);
            }
        }
    }

    /**
     * Attaches the play/pause listener only while the overlay is shown, and detaches it and clears
     * focus when hidden, so a hidden overlay neither reacts to clicks nor keeps focus.
     */
    public void showAdControls(boolean showAdControls) {
        if(mAdLayout != null) {
            if (!showAdControls) {
                mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
                mAdLayout.clearFocus();
            } else {
                mAdLayout.addPauseButtonClickedListener(mAdPlayPauseListener);
            }
            mAdLayout.setVisibility(showAdControls ? View.VISIBLE : View.GONE);
            mAdLayout.showAdLayout(showAdControls);
        }
    }

    protected void setLiveOnKeyListener(@Nullable View.OnKeyListener onKeyListener) {
        this.liveOnKeyListener = onKeyListener;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (shouldShowControls) {
            super.onVisibilityChange(visibility);
        }
    }

    /**
     * Must be called before onPlayerInitialized for the session to get a connector. onResume,
     * onPause and onStop also use it to set whether the session is active.
     */
    public void setMediaSession(FoxPlayerMediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }
}
