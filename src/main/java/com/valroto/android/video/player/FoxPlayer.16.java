package com.valroto.android.video.player;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.analytics.FoxPlayerErrorMessageProvider;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.utils.DebugViewData;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.ui.m_2;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import exoplayer.PlaybackException;
import exoplayer.PlaybackParameters;
import exoplayer.Player;
import exoplayer.Timeline;
import exoplayer.Tracks;
import trackselection.DefaultTrackSelector;
import trackselection.MappingTrackSelector;

/**
 * FoxPlayer is an abstract base class and implements the common components of all FoxPlayers.
 * Inheriting classes should provide the UI implementation of the player. FoxPlayer is responsible
 * for creating and releasing media player instances and dispatching all {@link EventListener}
 * callbacks.
 */
public abstract class FoxPlayer implements
        IFoxPlayer,
        EventPlayer.PlaybackEventListener,
        YospaceStreamPlayer,
        t_2,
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
        EndSlateTimerListener,
        FoxExoPlayer.SegmentSeekDispatcher {

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    private final FoxPlayerErrorMessageProvider errorMessageProvider = new FoxPlayerErrorMessageProvider();
    private FoxExoPlayer exoPlayer = null;
    private DefaultTrackSelector trackSelector;
    /**
     * Compared by reference in onTracksChanged, so captions are reapplied only when the player
     * hands over a new track group list, not on every callback.
     */
    private ImmutableList lastSeenTrackGroupArray;

    private final Context context;
    private StreamMedia streamMedia;
    private boolean isClosedCaptioning;
    /**
     * Copy-on-write set, so a listener may add or remove listeners while an event is being
     * dispatched without breaking the loop; adding the same listener twice keeps only one.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    /**
     * Set once a behind-live-window error (1002) is seen; nothing in this listener clears it.
     */
    private boolean isBehindLiveWindowException = false;
    /**
     * Counts release timeouts (error 1003). One re-release is allowed; the second timeout in a row
     * makes the error fatal and resets this to 0.
     */
    private int releaseTimeoutRetryTimes = 0;
    /**
     * Single instance shared by every debug view; setAllDebugFromPlayer writes stream type,
     * resolution, frame rate and viewport into it.
     */
    public final DebugViewData debugViewData = new DebugViewData();

    /**
     * Bridges player callbacks and EventListener callbacks to buffering dispatch, error handling
     * and the on-screen debug views. Debug text is only written while started is true.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.Listener, EventListener {

        private final ArrayList<FoxPlayerDebugView> debugViews;
        private boolean started;
        private int previousState;

        /**
         * Both stay -1 until an HLS manifest has been seen in onTimelineChanged; non-HLS streams
         * leave them at -1.
         */
        private int segmentSize = -1;
        private long duration = -1;
        /**
         * Error from the first failure that started a retry. If the retry also fails, this one is
         * reported instead of the later error, then cleared after dispatch.
         */
        PlaybackException initialPlayerErrorException;

        FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {
            setAudioTrack();
            final ImmutableList trackGroups = tracks.getGroups();
            // Reference check: an equal but new list still counts as changed and reapplies the
            // current captions setting.
            if (trackGroups != lastSeenTrackGroupArray) {

                lastSeenTrackGroupArray = trackGroups;
                toggleClosedCaptions(isClosedCaptioning);
            }
            // Null until the track selector has mapped tracks; then the captions button is left as
            // it was.
            final MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();

            if (mappedTrackInfo != null) {
                // The captions button follows the support reported for track type 3
                showClosedCaptionsButton(mappedTrackInfo.i(3) == 3);
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.d("onPlayerStateChanged", String.format("playWhenReady: %s | playbackState: %s", exoPlayer.getPlayWhenReady(), playbackState));
            // Runs on every state change, including repeats, so keep-alive follows the latest
            // state before the buffering events are sent.
            setScreenKeepAlive(playbackState);
            // 2: buffering, 3: ready
            switch (playbackState) {
                case 2:
                    // A repeated buffering state must not send a second buffering-started event.
                    if (previousState != playbackState) {
                        dispatchBufferingStarted(getCurrentPosition(), streamMedia);
                    }
                    break;
                case 3:
                    // Buffering completed is only sent when ready directly follows buffering, so
                    // ready after idle sends nothing.
                    if (previousState == 2) {
                        dispatchBufferingCompleted(getCurrentPosition(), streamMedia);
                    }
                    break;
            }
            // Updated after the switch so the checks above compare against the previous state.
            previousState = playbackState;
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Live DVR streams use their own playing-state handling; everything else, including
            // plain live, goes to the non-DVR path.
            if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                onIsPLayingChangedLiveDVR(isPlaying);
            } else {
                onIsPLayingChangedNotDVR(isPlaying);
            }
        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            if (exoPlayer != null) {
                final Object manifest = exoPlayer.getCurrentManifest();
                if (manifest != null) {
                    // Only HLS manifests fill these; durationUs is in microseconds, so a 30 second
                    // playlist gives 30000000.
                    if (manifest instanceof HlsManifest) {
                        HlsManifest hlsManifest = (HlsManifest) manifest;
                        segmentSize = hlsManifest.mediaPlaylist.segments.size();
                        duration = hlsManifest.mediaPlaylist.durationUs;
                    }
                }
            }
        }

        /**
         * Idempotent; a second call does not start a second update cycle.
         */
        final void startDebug() {
            if (started) {
                return;
            }
            started = true;
            updateAndPost();
        }

        /**
         * Idempotent; hides the views only when debugging was running.
         */
        final void stopDebug() {
            if (!started) {
                return;
            }
            started = false;
            hideDebug();
        }

        /**
         * Posted as a Runnable so each run refreshes the debug views again.
         */
        @Override
        public final void run() {
            updateAndPost();
        }

        /**
         * Set All Debug View Data from Player to the DebugViewData class.
         */
        final void setAllDebugFromPlayer() {
            debugViewData.setStreamType(getMediaType().name());
            debugViewData.setCurrentResolution(getVideoString());
            debugViewData.setCurrentFrameRate(String.format("%s", getFrameRate()));
            debugViewData.setViewportResolution(getResolution());
        }

        final void showDebug() {
            if (debugViews == null) {
                return;
            }
            for (FoxPlayerDebugView debugRendererTextView : debugViews) {
                debugRendererTextView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onNewID3Tag(String id3Tag) {
            if (started) {
                setID3TagTextView(id3Tag);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            String error_unknown = context.getString(R.string.error_unknown);
            boolean isRetry = StreamMediaUtils.isRecoverable(streamMedia);
            boolean isReleaseTimeOutError = false;
            // Player error 5001 while the Yospace SDK has failed: the stream is marked stale and
            // the player is rebuilt without the retry flag, skipping the retry counters and error
            // dispatch below. Each listener's log call is wrapped so one failing listener doesn't
            // stop the rest.
            if (error.errorCode == 5001 && streamMedia.getYoSpaceSDKFailed()) {
                streamMedia.setIsStale(true);
                clearStartPosition();
                // false here, unlike the true passed on the normal retry path.
                initializeDevicePlayer( false );
                String logMessage = "Error " + error.errorCode + ": " + error.getMessage();
                for (EventListener eventListener : eventListeners) {
                    try {
                        eventListener.onLogToDataDog(context, streamMedia, logMessage);
                    } catch (Exception e) {
                        Log.e("onPlayerError", "Exception logging Yospace failure to DataDog");
                    }
                }
                return;
            }

            // 1003: release timed out
            if (error.errorCode == 1003) {
                releaseTimeoutRetryTimes++;
                // This overrides what StreamMediaUtils.isRecoverable said for this error.
                if (releaseTimeoutRetryTimes <= 1) {
                    isRetry = true;
                } else {
                    isRetry = false;
                }
                isReleaseTimeOutError = true;
            } else if (error.errorCode == 2000) {
                // Sent to DataDog only when both the stack trace and the message are non-empty.
                final String internalStackTrace = generateStackTraceString(error);
                String errorMessageString = errorMessageProvider.getErrorMessage(error).second;
                if (internalStackTrace != null && !internalStackTrace.isEmpty() && errorMessageString != null && !errorMessageString.isEmpty()) {
                    detailsLogToDataDog(errorMessageString, errorMessageString + internalStackTrace);
                }
            } else if (error.errorCode == 1002) {
                // 1002: behind the live window
                isBehindLiveWindowException = true;
            }

            String errorMessage;
            if (isRetry) {
                // A release timeout on its first try releases the player again instead of
                // reloading the stream, and the retry flag and start position are left alone.
                if (isReleaseTimeOutError) {
                    Log.e("onPlayerError", "Unable to release player: release timed out. Attempting to release again, attempt number: " + releaseTimeoutRetryTimes);
                    releasePlayer(true);
                } else {

                    // Attempt to retry
                    streamMedia.setIsRetry(isRetry);
                    streamMedia.setIsStale(true);
                    Log.e("onPlayerError", "Retry: Attempting to reload the stream.");
                    clearStartPosition();

                    for (EventListener eventListener : eventListeners) {
                        eventListener.onRetryLoadStream();
                    }
                    initializeDevicePlayer( true );

                    // Kept so that, if the reload fails too, the report names the first cause.
                    initialPlayerErrorException = error;
                }
                errorMessage = errorMessageProvider.getErrorMessage(error).second;
            } else {
                Log.e("onPlayerError", "Error is not recoverable; already attempted to retry to load the stream.");

                // The timeout count starts again from zero for the next player.
                if(isReleaseTimeOutError) {
                    Log.e("onPlayerError", "Unable to release player: release timed out. Max retry limit reached, attempted 1 times");
                    releaseTimeoutRetryTimes = 0;
                }

                // The position is saved before the video is cleared, so it is kept for a later
                // start.
                updateStartPosition();
                clearVideo();
                onPlayerErrorListener();
                // The first error's message wins over the current error when a retry was already
                // tried.
                errorMessage = errorMessageProvider.getErrorMessage(initialPlayerErrorException != null ? initialPlayerErrorException : error).second;
            }

            Log.e("onPlayerError", errorMessage);

            // Retries are not reported as playback errors; only a final failure is dispatched,
            // marked fatal.
            if ( !isRetry ) {
                Log.e("onPlayerError", "DispatchPlayerPlaybackError starts");
                dispatchPlayerPlaybackError(streamMedia, error.errorCode, errorMessage, !isRetry, true, error);
                initialPlayerErrorException = null;
            }
        }

        @Override
        public void onLiveContentBoundary(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Boundary");
        }

        @Override
        public void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "End");
        }

        @Override
        public void onLiveContentStart(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Start");
        }

        @Override
        public void onLiveContentTick(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onLiveAdMetadataLoading(Double position, String urlPrefix, String sessionId) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("Prefix: %s | Session ID: %s | Player Position: %s", urlPrefix, sessionId, position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMetadataLoaded(long position, double nextTime, double currentBreakEnd, StreamAds streamAds) {
            if (started) {
                int numOfBreaks = 0;
                int numOfAds = 0;
                if (streamAds != null) {
                    numOfBreaks = streamAds.getBreakSize();
                    numOfAds = streamAds.getAdSize();
                }
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Current Break End: %s | Position: %s",
                                numOfBreaks,
                                numOfAds,
                                nextTime,
                                currentBreakEnd,
                                position
                        ),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMonitorEnd(@NonNull ErrorEvent errorEvent) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_off),
                        String.format("Live Ad Monitoring STOPPED... Position: %s | %s", errorEvent.getPosition(), errorEvent.getError()),
                        R.color.red
                );
            }
        }

        @Override
        public void onLiveAdMonitorStart(@NonNull AdEvent adEvent) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("Live Ad Monitoring ACTIVE... Position: %s", adEvent.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onNoContentSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onNoContentSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) {
            if (started) {
                setPlaybackTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_failure),
                        String.format("Playback Url Load Error: %s | Fatal: %s", errorEvent.getError(), errorEvent.isFatal()),
                        R.color.red
                );
            }
        }

        @Override
        public void onPlaybackLoaded(@NonNull PlaybackEvent playbackEvent) {
            if (started) {
                setPlaybackTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_success),
                        String.format("Playback Url Loaded: %s | Restart?: %s", playbackEvent.getManifestUrl(), playbackEvent.getFromRestart()),
                        R.color.limeGreen
                );

                int numOfAds = 0;
                int numOfBreaks = 0;

                StreamAds streamAds = playbackEvent.getAds();
                if (streamAds != null) {
                    numOfBreaks = streamAds.getBreakSize();
                    numOfAds = streamAds.getAdSize();
                }
                // M3U8 streams skip the ad count line here.
                if (playbackEvent.getStreamMedia().getMediaType() != StreamMedia.MediaType.M3U8) {
                    setPingTextView(
                            ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                            ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_success),
                            String.format("# of Breaks: %s | # of Ads Received: %s | Position: %s", numOfBreaks, numOfAds, playbackEvent.getPosition()),
                            R.color.limeGreen
                    );
                }
            }
        }

        @Override
        public void onPlaybackLoading(@NonNull PlaybackEvent playbackEvent) {
            if (started) {
                setPlaybackTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        null,
                        String.format("Playback Url Loading....: %s | Restart?: %s", playbackEvent.getStreamMedia().getId(), playbackEvent.getFromRestart()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onTorleRioExpired(long position) {
            if (started) {
                setTorleRioTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_preview_pass),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock_empty),
                        String.format("EXPIRED | Player Position: %s", position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onTorleRioTick(long position, long timeLeft) {
            if (started) {
                setTorleRioTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_preview_pass),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                        String.format("Time Left: %s | Player Position: %s"
                                , String.format(Locale.getDefault(), "%02d:%02d"
                                        , TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60, TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60)
                                , position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Complete");
        }

        @Override
        public void onVideoOnDemandContentEnd(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "End");
        }

        @Override
        public void onVideoOnDemandContentStart(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Start");
        }

        @Override
        public void onVideoOnDemandContentTick(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            dispatchPlaybackSpeedChanged(playbackParameters.speed);
        }
    }


}
