package com.valroto.android.video.playback.player;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.R;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class FoxPlayer implements
        LifecycleObserver,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        PlayerControlView.VisibilityListener,
        PlaybackLoader.OnLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        AssetLoader.OnLoadCompleteListener,
        AdMetadataLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        PlaybackPreparer,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener {

    protected SimpleExoPlayer player;
    private boolean isPlaying;
    private final ArrayList<FoxPlayerDebugView> debugViews;
    private final FoxDevicePlayerView devicePlayerView;
    final FoxDeviceAdPlayerView deviceAdPlayerView;
    private final FoxPlayerErrorMessageProvider errorMessageProvider;
    private final Context context;
    private boolean isClosedCaptioning;
    private TrackGroupArray lastSeenTrackGroupArray;
    private DefaultTrackSelector trackSelector;
    StreamMedia streamMedia;

    /**
     * Receives both ExoPlayer callbacks and the library's own playback events, and mirrors them
     * into the debug views once started.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.EventListener, EventListener {

        private final ArrayList<FoxPlayerDebugView> debugViews;
        private boolean started;
        private int previousState;
        private int segmentSize = -1;
        private long duration = -1;

        private String getDecoderCountersBufferCountString(DecoderCounters counters) {
            // A null counter set yields an empty string so it can be appended to debug text as-is.
            if (counters == null)
                return "";
            // Counters are written by the decoder thread; ensureUpdated makes their latest values
            // visible before they are read.
            counters.ensureUpdated();
            return " sib:"
                    + counters.skippedInputBufferCount
                    + " sb:"
                    + counters.skippedOutputBufferCount
                    + " rb:"
                    + counters.renderedOutputBufferCount
                    + " db:"
                    + counters.droppedBufferCount
                    + " mcdb:"
                    + counters.maxConsecutiveDroppedBufferCount
                    + " dk:"
                    + counters.droppedToKeyframeCount;
        }

        private String getPixelAspectRatioString(float pixelAspectRatio) {
            // Square pixels (ratio 1) and an unknown ratio add nothing to the text; otherwise the
            // ratio is printed with two decimals, for example 1.33.
            return pixelAspectRatio == Format.NO_VALUE || pixelAspectRatio == 1
                    ? "" : (" pixelAspectRatio:" + String.format(Locale.US, "%.02f", pixelAspectRatio));
        }

        private String getAdName(StreamAd streamAd) {
            // Returns an empty string when there is no ad or no FreeWheel parameters, so the
            // result can go straight into text.
            return streamAd != null
                    ? streamAd.getFwParameters() != null
                        ? streamAd.getFwParameters().getFwCreativeName()
                        : ""
                    : "";
        }

        private String getAdvertiserName(StreamAd streamAd) {
            return streamAd != null
                    ? streamAd.getFwParameters() != null
                        ? streamAd.getFwParameters().getFwCreativeName()
                        : ""
                    : "";
        }

        @Override
        public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {

            Log.d("onPlayerStateChanged", String.format("playWhenReady: %s | playbackState: %s", playWhenReady, playbackState));

            // Recomputed on every state change: only READY with playWhenReady counts as playing,
            // so a paused but loaded player and a buffering player both leave this false.
            isPlaying = (playbackState == Player.STATE_READY && playWhenReady);

            // The screen stays on while playback is wanted and the player is neither idle nor
            // ended; this covers buffering too, so the display does not sleep during a stall.
            devicePlayerView.setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady);
            // The ad view gets the same flag as the content view so the screen stays on whichever
            // surface is showing.
            deviceAdPlayerView.setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady);

            switch (playbackState) {
                case Player.STATE_BUFFERING: {
                    // Repeated BUFFERING callbacks (for example when only playWhenReady changes)
                    // must not raise a second buffering-started event for the same stall.
                    if (previousState != playbackState) {
                        listenerOnBufferingStarted(getCurrentPosition(), streamMedia);
                    }
                    break;
                }
                case Player.STATE_READY:
                    // A move from BUFFERING to READY closes the stall begun above, so every
                    // buffering-started event is matched by one buffering-completed event.
                    if (previousState == Player.STATE_BUFFERING) {
                        listenerOnBufferingCompleted(getCurrentPosition(), streamMedia);
                    }
                    else if (!isPlaying) {
                        if (streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
                            devicePlayerView.showLiveButton(true);
                        }
                    }
                    break;
                case Player.STATE_ENDED:
                    break;
            }
            // Must run last: both branches above and onIsPlayingChanged compare against the state
            // from the previous callback.
            previousState = playbackState;
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Play and pause events are raised only for non-live media; live streams get no play
            // or pause events from here.
            if (streamMedia.getMediaType() != StreamMedia.MediaType.Live) {
                Log.d("onIsPlayingChanged", String.format("%s", isPlaying));
                if (isPlaying) {
                    listenerOnPlayClicked(getCurrentPosition(), streamMedia);
                } else {
                    // The player also stops playing when it buffers or reaches the end; those
                    // stops are not user pauses, so no pause event is raised for them. This relies
                    // on previousState already holding the new state when this callback runs after
                    // onPlayerStateChanged.
                    if (previousState != Player.STATE_ENDED && previousState != Player.STATE_BUFFERING) {
                        listenerOnPauseClicked(getCurrentPosition(), streamMedia);
                    }
                }
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // process error message
            Exception cause = null;
            // The cause is used only for the log and debug text; the default branch keeps the
            // exception itself so cause is never null here.
            switch (e.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    cause = e.getSourceException();
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    cause = e.getRendererException();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    cause = e.getUnexpectedException();
                    break;
                default:
                    cause = e;
                    break;
            }

            // process error and possible recovery
            Pair<Integer, String> errorMessage = errorMessageProvider.getErrorMessage(e);
            // Falling behind the live window is recoverable: the start position is dropped so the
            // reinitialised player rejoins at the live edge.
            boolean isClearErrorStatus = isBehindLiveWindow(e);

            String content = String.format("Playback Error Cause: %s", isClearErrorStatus ? "Behind Live Window" : cause.getMessage());
            Log.e("onPlayerError", content);

            // On recovery the player is rebuilt at once; on any other error the current position
            // is saved and both video surfaces are cleared so a later retry resumes from it.
            if (isClearErrorStatus) {
                clearStartPosition();
                initializeDevicePlayer();
            } else {
                updateStartPosition();
                devicePlayerView.clearVideo();
                deviceAdPlayerView.clearVideo();
            }

            // Shutter and key art are hidden on both views whatever the error type, so the error
            // state is not covered by placeholder imagery.
            devicePlayerView.showShutterImage(false);
            devicePlayerView.showKeyArtImage(false, false);

            deviceAdPlayerView.showShutterImage(false);
            deviceAdPlayerView.showKeyArtImage(false, false);

            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_playback_error);
                setPlaybackTextView(
                        context.getDrawable(R.drawable.player_vector_debug_playback_error),
                        context.getDrawable(R.drawable.player_vector_debug_error),
                        content,
                        R.color.red);
            }

            // Listeners hear only about errors the provider maps to a message; the last argument
            // is true when the error was not recovered here.
            if (errorMessage != null) {
                // notify player listener of error
                listenerOnPlaybackError(streamMedia, e.type, content, !isClearErrorStatus);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

            Log.d("onPositionDiscontinuity", String.valueOf(reason));

            // Position changes are saved only while an error is pending, so a retry resumes from
            // where playback jumped to rather than from before the jump.
            if (player != null && player.getPlaybackError() != null) {
                updateStartPosition();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            // Only HLS manifests give segment data; other manifest types leave the previous
            // values, or -1 if none were read.
            Object currentManifest = player.getCurrentManifest();
            if (currentManifest instanceof HlsManifest) {
                HlsManifest manifest = (HlsManifest) currentManifest;
                segmentSize = manifest.mediaPlaylist.segments.size();
                // This is the playlist target segment duration in microseconds, not the length of
                // the stream.
                duration = manifest.mediaPlaylist.targetDurationUs;
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            // re-apply the closed captioning state when the track groups change
            if (trackGroups != lastSeenTrackGroupArray) {
                lastSeenTrackGroupArray = trackGroups;
                toggleClosedCaptions(isClosedCaptioning);
            }

            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            // Mapped track info is null until tracks have been mapped, in which case the captions
            // button keeps its state.
            if (mappedTrackInfo != null) {

                // does the current playable track group support closed captioning ?
                devicePlayerView.setShowClosedCaptioningButton(mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS);
            }
        }

        private void setDebugTextViewDrawableRight(@DrawableRes int id) {
            // Debug decoration runs only after the listener has been started; before that the
            // debug views are left untouched.
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView debugTextView = debugView.getDebugTextView();
                    Drawable[] drawables = debugTextView.getCompoundDrawables();
                    // Index 2 is the right compound drawable; left, top and bottom keep their
                    // existing drawables.
                    debugTextView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], context.getDrawable(id), drawables[3]);
                }
            }
        }

        private void setDebugTextViewDrawableLeft(Drawable draw) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView debugTextView = debugView.getDebugTextView();
                    if (debugTextView == null)
                        continue;
                    Drawable[] drawables = debugTextView.getCompoundDrawables();
                    // Index 0 is the left compound drawable; the other three keep their existing
                    // drawables.
                    debugTextView.setCompoundDrawablesWithIntrinsicBounds(draw, drawables[1], drawables[2], drawables[3]);
                }
            }
        }

        private void setConcurrencyMonitorTextView(final Drawable drawableLeft, final Drawable drawableRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView concurrencyMonitorTextView = debugView.getConcurrencyMonitorTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The debug view may have no concurrency text view; the null check
                            // runs on the UI thread just before the update.
                            if (concurrencyMonitorTextView != null) {
                                concurrencyMonitorTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                                concurrencyMonitorTextView.setText(text);
                                Drawable[] drawables = concurrencyMonitorTextView.getCompoundDrawables();
                                concurrencyMonitorTextView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawables[1], drawableRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setID3TagTextView(@DrawableRes final int resourceLeft, @DrawableRes final int resourceRight, final String text) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView id3TagTextView = debugView.getID3TagTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (id3TagTextView != null) {
                                id3TagTextView.setText(text);
                                Drawable[] drawables = id3TagTextView.getCompoundDrawables();
                                id3TagTextView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(resourceLeft), drawables[1], context.getDrawable(resourceRight), drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setPlaybackTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView playbackTextView = debugView.getPlaybackTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the sibling setters, this one has no null check and expects
                            // every debug view to supply a playback text view.
                            playbackTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                            playbackTextView.setText(text);
                            Drawable[] drawables = playbackTextView.getCompoundDrawables();
                            playbackTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                        }
                    });
                }
            }
        }

        private void setFilmStripTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView filmStripTextView = debugView.getFilmStripTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (filmStripTextView != null) {
                                filmStripTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                                filmStripTextView.setText(text);
                                Drawable[] drawables = filmStripTextView.getCompoundDrawables();
                                filmStripTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setPingTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView pingTextView = debugView.getPingTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pingTextView != null) {
                                pingTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                                pingTextView.setText(text);
                                Drawable[] drawables = pingTextView.getCompoundDrawables();
                                pingTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setTorleRioTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getTorleRioView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv != null) {
                                tv.setTextColor(ContextCompat.getColor(context, textColorResource));
                                tv.setText(text);
                                Drawable[] drawables = tv.getCompoundDrawables();
                                tv.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setContentTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getContentTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv != null) {
                                tv.setTextColor(ContextCompat.getColor(context, textColorResource));
                                tv.setText(text);
                                Drawable[] drawables = tv.getCompoundDrawables();
                                tv.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Live content callbacks all share one debug line; the state word tells Start, Boundary,
         * Tick and End apart.
         */
        private void setLiveContentDebug(@NonNull PlayerEvent playerEvent, @NonNull String state) {
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_live);
                setContentTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api),
                        context.getDrawable(R.drawable.player_vector_debug_asset_live),
                        String.format("Live Content %s | Position: %s | %s ", state, playerEvent.getPosition(), playerEvent.getStreamMedia().getTitle()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onLiveContentStart(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Start");
        }

        @Override
        public void onLiveContentBoundary(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Boundary");
        }

        @Override
        public void onLiveContentTick(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "End");
        }

        /**
         * Shows both the player position and the content position for on-demand media.
         */
        private void setVideoOnDemandContentDebug(@NonNull PlayerEvent playerEvent, @NonNull String state){
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_vod);
                setContentTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api),
                        context.getDrawable(R.drawable.player_vector_debug_asset_vod),
                        String.format("Video On Demand Content %s | Position: %s | Content Position: %s | %s ", state, playerEvent.getPosition(), playerEvent.getContentPosition(), playerEvent.getStreamMedia().getTitle()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onVideoOnDemandContentStart(PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Start");
        }

        @Override
        public void onVideoOnDemandContentTick(PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onVideoOnDemandContentEnd(PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "End");

        }

        @Override
        public void onVideoOnDemandContentComplete(PlayerEvent event) {
            setVideoOnDemandContentDebug(event, "Complete");

        }

        @Override
        public void onHeartbeatStatus(final long position, final ConcurrencyMonitor.HeartbeatStatusType type, final ConcurrencyMonitor.HeartbeatStatusResultType status) {
            if (started) {
                // Only a Success result is drawn green; every other result is drawn red.
                if (status.equals(ConcurrencyMonitor.HeartbeatStatusResultType.Success)) {
                    setConcurrencyMonitorTextView(
                            context.getDrawable(R.drawable.player_vector_debug_api),
                            context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_green),
                            String.format("Concurrency Monitoring... Position: %s | Status: %s | Result: %s", position, type.name(), status.name()),
                            R.color.limeGreen);
                } else {
                    setConcurrencyMonitorTextView(
                            context.getDrawable(R.drawable.player_vector_debug_api_error),
                            context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_red),
                            String.format("Concurrency Monitoring... Position: %s | Status: %s | Result: %s", position, type.name(), status.name()),
                            R.color.red);
                }
            }
        }

        @Override
        public void onHeartbeatError(long position, long errorType, String error, boolean isCritical) {
            if (started)
                setConcurrencyMonitorTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api_error),
                        context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_red),
                        String.format("Concurrency Monitoring ERROR... Position: %s | Error: %s | Fatal: %s", position, error, isCritical),
                        R.color.red);
        }

        @Override
        public void onHeartbeatWarning(long position, String warning) {
            if (started)
                setConcurrencyMonitorTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api_warning),
                        context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_yellow),
                        String.format("Concurrency Monitoring WARNING... Position: %s | Warning: %s", position, warning),
                        R.color.yellow);
        }
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(final boolean clicked);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

}
