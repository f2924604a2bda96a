package com.valroto.android.video.player;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRouter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.flowsproviders.PlaybackStateFlowProvider;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.uistates.PlaybackStates;
import com.valroto.android.video.player.utils.MediaRouterCallback;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import of0.k0_2;
import of0.q_2;

import se0.a0_2;

public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        m_2.e_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {

    private final Context context;
    private final k0_2.a_2 resolvingDataSourceFactory;
    private FoxExoPlayer exoPlayer = null;
    private nf0.m_2 trackSelector;
    private a0_2 mediaSource;
    private StreamMedia streamMedia;
    private StreamFilmStrip filmStrip;
    private boolean backgroundAudio;
    private boolean isAudioOnlySwitchVisible;
    private boolean isInSeek;
    private String manifestUrl;
    private StreamTrackingData streamTrackingData;
    private Lifecycle lifecycle;
    private Handler vodHandler = new Handler(Looper.getMainLooper());
    private Boolean fromRestart = Boolean.FALSE;
    private long startPosition;
    private int lastBitRate = -1;
    private float lastFrameRate = -1.0F;
    private CountDownTimer vodAdGracePeriodCountDown;
    private boolean vodAdGracePeriodActive = false;
    private boolean isInYoSpaceAd;
    private long seekPlaybackToPos = -1L;
    private final Handler contentPositionHandler = new Handler();
    private String TAG_VOD_BACKGROUND = "VOD-POS";
    private ConcurrencyMonitor concurrencyMonitor;
    private long contentBufferedPosition;
    private long playbackCurrentPosition;
    private ForegroundReturnState playerForegroundState = ForegroundReturnState.RESUME;
    FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();

    @NonNull
    private final FoxPlayerUtils foxPlayerUtils = new FoxPlayerUtils();
    private boolean isExoPlayerInitialized = false;
    private OnExoPlayerInitializedListener exoPlayerInitializedListener = null;

    private enum ForegroundReturnState {
        RESUME,
        PAUSE
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    private boolean shouldInitializePlayer() {
        boolean isAtLeastStarted = false;

        if (lifecycle != null) {
            Lifecycle.State currentState = lifecycle.getCurrentState();

            boolean isStarted = currentState.isAtLeast(Lifecycle.State.STARTED);
            boolean isResumed = currentState.isAtLeast(Lifecycle.State.RESUMED);
            if (isStarted || isResumed) {
                isAtLeastStarted = true;
            }
        }

        return isAtLeastStarted;
    }

    private Runnable processVodAdBreakStart(long positionMs, long durationMs, StreamBreak streamBreak, int breakIndex) {
        return () -> handleVodAdBreakStart(breakIndex, streamBreak, positionMs, durationMs);
    }

    private Runnable processVodAdEnd(long positionMs, long durationMs, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> handleVodAdEnd(positionMs, durationMs, streamBreak, streamAd);
    }

    private Runnable processVodAdStart(Long position, long durationMs, StreamBreak streamBreak, StreamAd streamAd,
                                       Integer breakIndex, Integer adIndex) {
        return () -> handleVodAdStart(position, durationMs, streamBreak, streamAd, breakIndex, adIndex);
    }

    private Runnable processVodAdTick(Long position, long adStartMs, long adEndMs, int adIndex, int breakIndex,
                                      StreamBreak streamBreak, StreamAd streamAd) {
        return () -> handleVodAdTick(position, breakIndex, streamBreak, streamAd, adIndex, adStartMs, adEndMs);
    }

    private void releasePlayer(boolean seek) {
        if (exoPlayer != null) {
            // A release for a seek drops the saved start position, because the seek target
            // replaces it.
            if (seek) {
                clearStartPosition();
            } else if (!seek) {
                vodAdGracePeriodActive = false;

                // The saved start position is measured in content time, not raw player time, so ad
                // durations are taken out before it is kept for the next player.
                long contentPos = calculateContentPosition(exoPlayer.getCurrentPosition());
                long leadTime = 0;
                Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: contentPos: " + contentPos);

                // A content position of zero or less leaves startPosition as it was, so an earlier
                // saved position is not overwritten by a release at the very start.
                if (contentPos > 0) {
                    boolean isPosInAd = isPositionInAd(exoPlayer.getCurrentPosition());
                    if (isPosInAd) {
                        // When released inside an ad, the resume point is moved 1500 ms earlier.
                        // For example, content position 60000 gives startPosition 58500.
                        leadTime = 1500;
                    }
                    updateStartPosition();
                    startPosition = contentPos - leadTime;

                    Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: startPosition: " + startPosition);

                }
            }

            exoPlayer.releaseResources();
        }

        // These fields are reset even when exoPlayer was already null, so a second release leaves
        // the same state as the first.
        exoPlayer = null;
        mediaSource = null;
        trackSelector = null;
        lastBitRate = -1;
        lastFrameRate = -1;
        filmStrip = null;
        isExoPlayerInitialized = false;
        exoPlayerInitializedListener = null;
        // Pending position ticks, VOD ad callbacks and the grace period countdown are all cleared
        // here. Otherwise they would run against a null player after release.
        if (contentPositionHandler != null) contentPositionHandler.removeCallbacksAndMessages(null);
        if (vodHandler != null) vodHandler.removeCallbacksAndMessages(null);
        if (vodAdGracePeriodCountDown != null) vodAdGracePeriodCountDown.cancel();
        onReleasePlayer();
    }

    private void releasePlayerService() {
        if (playerService != null) {
            // The service is only unbound when the connection is marked connected, and the flag is
            // cleared so a repeat call does not unbind twice.
            if (playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
            }
            if (playerService.playerNotificationManager != null) {
                playerService.playerNotificationManager.s(null);
            }
            Intent intent = new Intent(context, FoxPlayerForegroundService.class);
            context.stopService(intent);
            // Setting the connection to null makes later calls skip all of this, so the service is
            // stopped at most once per connection.
            playerService = null;
        }
    }

    /**
     * Saves the manifest URL and enqueues the playback of the video
     *
     * @param url The URL of the video to load in the player
     */
    private void startPlayback(String url, StreamAds streamAds) {
        manifestUrl = url;
        // The media source is built from the current streamMedia, so setStreamMedia must run
        // before playback starts.
        mediaSource = foxPlayerUtils.getMediaSource(context, resolvingDataSourceFactory, streamMedia, manifestUrl);
        exoPlayer.setMediaSource(mediaSource, false);


        if (concurrencyMonitor != null && lifecycle != null) {
            concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Start, lifecycle, streamMedia, this);
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            setVodAds(streamAds);
        }

        // The saved VOD position is applied before prepare so playback starts there. A pending
        // seekPlaybackToPos is then applied on top and reset to -1, so it is used only once.
        updateToReleasedPlayerVODContentPosition(streamMedia);
        if (seekPlaybackToPos != -1) {
            exoPlayer.seekTo(seekPlaybackToPos);
            seekPlaybackToPos = -1;
        }

        // The source, VOD ads and start seek are all set before prepare, so the first load already
        // uses them.
        exoPlayer.prepare();

        if (isAudioOnlySwitchVisible) {
            setAudioOnlyState(streamMedia.getIsAudioOnly());
        }

    }

    private void releaseConcurrencyMonitoring(ConcurrencyMonitor concurrencyMonitor, StreamMedia streamMedia, Lifecycle lifecycle) {
        if (concurrencyMonitor != null) {
            if (lifecycle != null) {
                // Only live streams send a Stop heartbeat here. Other media types send none when
                // monitoring is released.
                if ((streamMedia != null) && (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live))) {
                    concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Stop, lifecycle, streamMedia, this);
                }
            }
        }
    }

    private void toggleClosedCaptions(boolean isEnabled) {
        if (exoPlayer != null && trackSelector != null) {
            // Trying to detect if language tracks exist
            nf0.a0_2.a_2 mappedTrackInfo = trackSelector.o();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.d(); i++) {
                    // Renderers with no track groups are skipped, so caption overrides are only
                    // set where text tracks exist.
                    if (mappedTrackInfo.g(i).a > 0) {

                        int trackType = exoPlayer.getRendererType(i);

                        // Check if is text track type
                        if (trackType == 3) {
                            getTextTrackGroups(mappedTrackInfo, i, isEnabled);
                        } else {
                            Log.d("setTextTrackOverride", "Not a text track group");
                        }
                    } else {
                        Log.d("setTextTrackOverride", "No track groups");
                    }
                }
            } else {
                Log.d("setTextTrackOverride", "No track information");
            }
        } else {
            Log.d("setTextTrackOverride", "No track selector");
        }


    }

    private void replayContentFromBeginning() {
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && getExoPlayer() != null) {
            // Playback is paused around the seek to window 0 at position 0 and then resumed, so
            // the replay starts from the beginning. This only applies to VOD.
            getExoPlayer().setPlayWhenReady(false);
            getExoPlayer().seekTo(0, 0L);
            getExoPlayer().setPlayWhenReady(true);
        }
    }

    private void resumeLiveDVR() {
        if (exoPlayer != null && StreamMediaUtils.isLiveDvr(streamMedia)
                && !exoPlayer.getPlayWhenReady() && playerForegroundState == ForegroundReturnState.RESUME) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    private void setAudioOnlyState(final boolean isEnabled) {
        // Turning audio-only on disables the video renderer and allows background audio. Turning
        // it off does the reverse. The tracking properties are updated before the event is
        // dispatched, so the event carries the new flag.
        setShouldBackgroundAudio(isEnabled);
        toggleVideoRenderer(!isEnabled);
        onToggleAudioOnlySwitch(isEnabled);
        StreamTrackingData eventToTrack = streamMedia.getTrackingData();
        if (eventToTrack != null) {
            StreamProperties properties = eventToTrack.getProperties();
            if (properties != null) {
                properties.setAudioOnly(isEnabled);
            }
        }

        if (isEnabled) {
            dispatchAudioOnlyEnabled(getCurrentPosition(), streamMedia);
        } else {
            dispatchAudioOnlyDisabled(getCurrentPosition(), streamMedia);
        }
    }

    /**
     * Adds the CMCD session header to the default request properties of the given data source factory.
     */
    private q_2 setCMCD(q_2 dataSourceFactory) {
        // The header value takes the form sid="<session id>". For example, a session id of abc
        // gives the value sid="abc".
        class CMCDConstants {
            private static final String CMCD_SessionID_Key = "CMCD-Session";
        }
        // Every failure path returns the factory it was given, so a missing session id or an
        // exception never blocks playback.
        try {
            HashMap<String, String> requestHeaders = new HashMap<>();
            if (streamMedia != null && streamMedia.getTrackingData() != null
                    && streamMedia.getTrackingData().getProperties() != null) {
                String sessionID = streamMedia.getTrackingData().getProperties().getSessionID();
                if (sessionID != null && !sessionID.isEmpty()) {
                    String sessionValue = "sid=\"" + sessionID + "\"";
                    requestHeaders.put("CMCD-Session", sessionValue);
                    if (!requestHeaders.isEmpty()) {
                        dataSourceFactory = dataSourceFactory.g(requestHeaders);
                        requestHeaders.clear();
                        Log.d("CMCD_Debug", "CDN: CMCD successfully, sessionID is " + sessionValue);
                        return dataSourceFactory;
                    }
                    Log.d("CMCD_Debug", "CDN: CMCD failed, CMCDRequestHeaderMap is empty");
                    return dataSourceFactory;
                }
                Log.d("CMCD_Debug", "CDN: CMCD config failed, CMCDSessionIDValue is empty");
                return dataSourceFactory;
            }
            Log.d("CMCD_Debug", "CDN: Initializing CMCD failed, could not get sessionID from streamMedia");
            return dataSourceFactory;
        } catch (Exception e) {
            Log.d("CMCD_Debug", "CDN: CMCD failed, something wrong in creation");
            Log.d("CMCD_Debug", "CDN: " + e.toString());
            e.printStackTrace();
            return dataSourceFactory;
        }
    }

    private void setFilmStrip(StreamFilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        dispatchFilmStripLoaded(getCurrentPosition(), filmStrip);
    }

    private void setScreenKeepAlive(int playbackState) {
        FoxExoPlayer player = exoPlayer;
        if (player != null) {
            // Keep the screen on while playing, but not when idle (1) or ended (4)
            setKeepScreenOn(playbackState != 1 && playbackState != 4 && player.getPlayWhenReady());
        }
    }

    private void setShouldBackgroundAudio(final boolean enabled) {
        backgroundAudio = enabled;
    }

    private void toggleVideoRenderer(boolean isEnabled) {
        Log.e("toggleRenderer", String.valueOf(isEnabled));
        // If no renderer has type 2, the index stays -1 and is still passed to the track selector
        // parameters.
        int videoRendererIndex = -1;

        // Find the video renderer
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            if (exoPlayer.getRendererType(i) == 2) { // All video tracks
                videoRendererIndex = i;
                break;
            }
        }

        nf0.m_2.d_2.a_2 parameters = trackSelector.G();
        parameters.A0(videoRendererIndex, !isEnabled);
        trackSelector.h0(parameters);

    }

    private void setStreamMedia(@NonNull StreamMedia streamMedia) {
        // After a restart, a Live or LiveRestart stream is rebuilt as LiveRestart. Restart is
        // enabled only when the stream comes from the consumable content use case.
        if (fromRestart
                && (streamMedia.getMediaType() == StreamMedia.MediaType.Live || streamMedia.getMediaType() == StreamMedia.MediaType.LiveRestart)) {
            this.streamMedia = new ParcelableStreamMedia.Builder(streamMedia)
                    .setMediaType(StreamMedia.MediaType.LiveRestart)
                    .setRestartEnabled(streamMedia.getIsFromConsumableContentUseCase())
                    .build();
        } else {
            this.streamMedia = streamMedia;
        }

        onStreamMediaSet(this.streamMedia);
    }

    private void setUpVolumeChangedListener() {
        MediaRouter mediaRouter = (MediaRouter) getContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouterCallback mediaRouterCallback = new MediaRouterCallback();
        mediaRouterCallback.setOnVolumeChangedListener(() -> handleVolumeChanged());

        mediaRouter.addCallback(
                MediaRouter.ROUTE_TYPE_USER,
                mediaRouterCallback,
                MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS);
    }

    private void startContentPositionTimer() {
        contentPositionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Position updates are not sent while a seek is in progress. They are also skipped
                // when the position has not changed since the last 100 ms tick.
                if (exoPlayer != null && !isInSeek && playbackCurrentPosition != exoPlayer.getCurrentPosition()) {
                    playbackCurrentPosition = exoPlayer.getCurrentPosition();
                    onUpdateContentPosition(calculateContentPosition(exoPlayer.getCurrentPosition()));
                }

                // The change check compares against the content buffered position, but the stored
                // and reported values use getBufferedPosition.
                if (exoPlayer != null && contentBufferedPosition != exoPlayer.getContentBufferedPosition()) {
                    contentBufferedPosition = exoPlayer.getBufferedPosition();
                    onUpdateContentBufferedPosition(calculateContentPosition(exoPlayer.getBufferedPosition()));
                }

                // The runnable posts itself again every 100 ms. It stops only when the handler's
                // callbacks are removed in releasePlayer.
                contentPositionHandler.postDelayed(this, 100);
            }
        }, 100);
    }

    private void startLiveContentRunningTimer() {
        contentPositionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null && !isInSeek) {
                    long programDuration = getLiveProgramDuration();
                    long programPosition = getPlaybackCurrentPosInLiveProgramDuration();

                    // A value of -1 means the program duration or position is unknown, and no
                    // progress is emitted in that case.
                    if (programDuration != -1 && programPosition != -1) {
                        long windowStartTimeMs = getWindowStartTimeInMs();
                        // The live wall-clock time is the player position plus the window start
                        // time.
                        long currentLiveTimeMs = exoPlayer.getExoCurrentPosition() + windowStartTimeMs;
                        PlaybackStateFlowProvider.emitToStateFlow(
                                new PlaybackStates.LiveContentPlaybackProgress(programPosition, currentLiveTimeMs, programDuration)
                        );
                    }
                }
                // UPDATE LIVE BUTTONS
                updateLiveDVRRWButton(getExoCurrentPosition(), foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getRewindDurationMs());

                contentPositionHandler.postDelayed(this, 100);
            }
        }, 100);
    }


    /**
     * Function for live content
     *
     * @param endMs      Time movie ends
     * @param positionMs Current playing position
     */
    private void updateLiveDVRButtons(long endMs, long positionMs) {
        // The live DVR buttons are not updated during an ad.
        if (!isInYoSpaceAd) {
            updateLiveDVRRWButton(positionMs, foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getRewindDurationMs());
            showPlayPause(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            updateLiveDVRFFButton(endMs, positionMs, foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getFastForwardDurationMs());
        }
    }

    private void updateLiveDVRRWButton(long currentPosMs, long rewindPosMs) {
        if (streamMedia.getShouldShowPHMControls() && streamMedia.getStartDate() != null) {
            long playbackTime = getWindowStartTimeInMs() + currentPosMs;
            // The rewindable duration is the time from the stream start date to the current
            // playback time. Rewind is disabled when this is shorter than one rewind step.
            long rewindableDuration = new Date(playbackTime).getTime() - streamMedia.getStartDate().getTime();
            if (rewindableDuration < rewindPosMs) {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            } else if (!streamMedia.getRestartEnabled() && currentPosMs < rewindPosMs) {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            } else {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            }
        } else {
            if (currentPosMs >= rewindPosMs) {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            } else {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            }
        }
    }

    private void updateLiveDVRFFButton(long endMs, long currentPosMs, long forwardPosMs) {
        // Fast forward stays enabled only while a full step still lands at or before endMs.
        // Otherwise the player is at the live edge and the live badge is shown.
        if (currentPosMs + forwardPosMs <= endMs) {
            showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        } else {
            showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        }
    }

    private void setStreamTrackingData(StreamTrackingData data) {
        // Equal tracking data is ignored, so repeated calls with the same value do nothing.
        if (Objects.equals(streamTrackingData, data)) {
            return;
        }

        this.streamTrackingData = data;
    }
}
