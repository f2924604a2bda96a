package com.valroto.android.video.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.t_2;
import app.ui.instrumentation.ViewInstrumentation;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFwParameters;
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
import com.google.android.exoplayer2.ui.m_2;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import media.PlayerEvent2;
import media.MediaItem;
import media.PlaybackError;
import media.Player;

import analytics.AnalyticsListener;
import decoder.DecoderCounters;
import video.OnboardingRepository;
import source.StringProvider;

public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener, FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, m_2.e_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener, EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {

    private final Context context;
    @NonNull
    private final FoxLiveDVRController foxLiveDVRController;
    private FoxExoPlayer exoPlayer = null;
    private StreamMedia streamMedia;
    /**
     * The -1 sentinels and the empty string mark "nothing seen yet", so the first real format or
     * size always differs from them.
     */
    private int lastBitRate = -1;
    private float lastFrameRate = -1.0F;
    private String lastResolution = "";
    /**
     * Last event sent to listeners. The pause handlers read it to tell an ad pod skip apart from a
     * user pause.
     */
    private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;
    public final DebugViewData debugViewData = new DebugViewData();
    private boolean hasFirstFrameRendered = false;
    /**
     * A copy-on-write set, so listener callbacks can register or unregister listeners while an
     * event is being delivered, and each listener is kept only once.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
    }

    protected abstract void onVodAdTick(long currentPlaybackPosition, int secondsRemaining, StreamBreak streamBreak);

    public abstract void reloadUI(boolean showEndSlate);

    protected abstract void onUpdateContentPosition(long pos);

    protected abstract void onUpdateContentBufferedPosition(long pos);

    protected abstract void showMpaaRatings(StreamMedia streamMedia);

    protected abstract void setKeepScreenOn(boolean bKeepScreenOn);

    protected abstract void showBuffering(boolean show);

    protected abstract void showPlayPause(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showRestart(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void setCustomErrorMessage(String customErrorMessage);

    protected abstract void setInAd(boolean bInAd);

    protected abstract void showClosedCaptionsButton(boolean visible);

    @Override
    public void showBackButton(boolean visible) {
    }

    @Override
    public void showMuteButton(boolean visible) {
    }

    /**
     * Tracks format, frame and video size changes reported by the player and forwards them
     * to the player's dispatchers.
     */
    private class PlayerAnalyticsListener implements AnalyticsListener {

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrameCount, long elapsedMs) {
            dispatchDroppedVideoFrames(droppedFrameCount, elapsedMs);
        }

        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, StringProvider mediaLoadData) {
            if (mediaLoadData != null && mediaLoadData.trackFormat != null) {
                PlayerEvent2 format = mediaLoadData.trackFormat;
                // Values are cached in fields that start at -1, so the first format seen always
                // dispatches, and later formats dispatch only the values that actually changed.
                // Each check is separate, so a bitrate switch at the same frame rate fires only
                // the bitrate event.
                if (lastFrameRate != format.frameRate) {
                    lastFrameRate = format.frameRate;
                    dispatchFrameRateChanged(lastFrameRate);
                }
                if (lastBitRate != format.bitrate) {
                    lastBitRate = format.bitrate;
                    dispatchBitRateChanged(lastBitRate);
                }
            }
        }

        @Override
        public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
            // Every media item transition is treated as a new media period being created, so one
            // callback drives both the initial item and each later item.
            onMediaPeriodCreatedListener();
        }

        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
            // The flag makes this dispatch fire once per player instance, so a surface change or a
            // seek that renders another first frame does not report it again; nothing shown here
            // resets it.
            if (!hasFirstFrameRendered) {
                dispatchRenderedFirstFrame();
                hasFirstFrameRendered = true;
            }
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, OnboardingRepository videoSize) {
            // Only the last size is kept, as a string such as "1920x1080", for the debug readout;
            // no event is dispatched here.
            lastResolution = videoSize.width + "x" + videoSize.height;
        }
    }

    /**
     * Player and event listener for the device player. It drives the debug overlays and turns
     * isPlaying changes into pause and resume events, for live DVR and for non-live streams.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.EventListener, EventListener {
        /**
         * Interval in milliseconds for this Runnable's periodic refresh.
         */
        private static final int REFRESH_INTERVAL_MS = 1000;
        private final ArrayList<FoxPlayerDebugView> debugViews;
        PlaybackError initialPlayerErrorException;
        /**
         * -1 means no duration is known yet; segmentSize uses the same convention.
         */
        private long duration = -1L;
        private boolean started;
        private int previousState;
        private int segmentSize = -1;

        FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        @SuppressWarnings("StringConcatenationMissingWhitespace")
        private String getAdvertiserName(StreamAd streamAd) {
            if (streamAd != null) {
                StreamFwParameters fwParameters = streamAd.getFwParameters();
                if (fwParameters != null) {
                    return fwParameters.getFwCreativeName();
                }
            }
            return "";
        }

        @SuppressWarnings("StringConcatenationMissingWhitespace")
        private String getAdName(StreamAd streamAd) {
            if (streamAd != null) {
                StreamFwParameters fwParameters = streamAd.getFwParameters();
                if (fwParameters != null) {
                    return fwParameters.getFwCreativeName();
                }
            }
            return "";
        }

        @SuppressWarnings({"StringConcatenationMissingWhitespace", "DefaultLocale"})
        private String getDecoderCountersBufferCountString(DecoderCounters counters) {
            if (counters == null) {
                return "";
            }
            // The counters are brought up to date before they are read so the debug string shows
            // current values and not a stale snapshot.
            counters.ensureUpdated();
            // Builds a compact line from short labels, for example " sib:0 sb:2 rb:1200 db:3
            // mcdb:1 dk:0". A null counters object yields an empty string so callers can always
            // append the result.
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

        @SuppressWarnings({"StringConcatenationMissingWhitespace", "DefaultLocale"})
        private String getPixelAspectRatioString(float pixelAspectRatio) {
            // Both -1, meaning unset, and a ratio of exactly 1, meaning square pixels, add nothing
            // to the debug line. Any other ratio is shown with two decimals, for example 0.89
            // becomes " pixelAspectRatio:0.89". Locale.US keeps the decimal point from turning
            // into a comma on some devices.
            return pixelAspectRatio == -1.0F || pixelAspectRatio == 1
                    ? ""
                    : " pixelAspectRatio:" + String.format(Locale.US, "%.02f", pixelAspectRatio);
        }

        private void onIsPLayingChangedLiveDVR(boolean isPlaying) {
            // This method ignores everything except live DVR streams; the non-DVR handler covers
            // the other case, so each isPlaying change is reported by at most one of them.
            if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                Log.d("DEBUG_TAG_PHM", String.format("onIsPlayingChangedDVR() %s", isPlaying));
                FoxExoPlayer player = getExoPlayer();
                if (isPlaying) {
                    // Resuming after a long pause can leave the playhead behind the start of the
                    // live window. It is moved before the resume is dispatched so the reported
                    // position is the one playback actually continues from.
                    if (player != null && foxLiveDVRController.isPlayheadOutsideOfLiveWindow(player)) {
                        // In live DVR mode the viewer's place in the program is kept where restart
                        // rights allow; otherwise the player falls back to its default live
                        // position.
                        if (streamMedia.getIsLiveDVRMode()) {
                            Log.d("DEBUG_LOG_TAG_RAPTOR", "Window Info:  (attempt resume) paused too long, resuming from same position if restartRights are available else seeking to trailing position");
                            handlePHMStreamSeekOutsideLiveDVRWindow(getPlaybackCurrentPosInLiveProgramDuration(), streamMedia);
                        } else {
                            Log.d("DEBUG_TAG_PHM", String.format("Window Info: (attempt resume) buffered: %s", player.getBufferedPosition()));
                            Log.d("DEBUG_TAG_PHM", "Window Info:  (attempt resume) paused too long, seeking to default live position");
                            player.seekToDefaultPosition();
                        }
                    }
                    Log.d("DEBUG_TAG_PHM", String.format("Window Info:  (calling dispatchPlayClicked) getExoCurrentPosition(): %s", player.getExoCurrentPosition()));
                    dispatchPlayingStateChangeToResume(getCurrentPosition(), streamMedia, false);
                } else {
                    Log.d("DEBUG_TAG_PHM", "Window Info: (not playing)");
                    // 4 = ended, 2 = buffering
                    if (previousState != 4 && previousState != 2 && lastVideoEvent != FoxPlayerEventState.AD_POD_SKIPPED) {
                        // The pause position is converted to a content position so analytics see
                        // time within the content rather than the raw stream position, which can
                        // include ad time.
                        dispatchPlayingStateChangeToPaused(calculateContentPosition(getCurrentPosition()), streamMedia, false);
                        if (player != null) {
                            Log.d("DEBUG_TAG_PHM", String.format("Window Info: (paused) position: %s", player.getExoCurrentPosition()));
                        }
                    }
                }
            }
        }

        @SuppressWarnings("SameParameterValue")
        private void onIsPLayingChangedNotDVR(boolean isPlaying) {
            // Live streams without DVR report no pause or resume here, since there is no playhead
            // position for the viewer to return to.
            if (streamMedia.getMediaType() != StreamMedia.MediaType.Live) {
                Log.d("onIsPlayingChanged", String.format("NotDVR %s", isPlaying));
                if (isPlaying) {
                    dispatchPlayingStateChangeToResume(getCurrentPosition(), streamMedia, false);
                } else {
                    // 4 = ended, 2 = buffering
                    if (previousState != 4 && previousState != 2 && lastVideoEvent != FoxPlayerEventState.AD_POD_SKIPPED) {
                        dispatchPlayingStateChangeToPaused(calculateContentPosition(getCurrentPosition()), streamMedia, false);
                    }
                }
            }
        }

        private void setConcurrencyMonitorTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            // Debug updates are dropped until the listener has started, so no text is written into
            // views before playback begins.
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getConcurrencyMonitorTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            // Indexes 1 and 3 of getCompoundDrawables are the top and bottom
                            // drawables, and they are kept as they are. The drawable passed as
                            // "top" is placed in the right-hand slot.
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setContentTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getContentTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setFilmStripTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getFilmStripTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setID3TagTextView(String id3Tag) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    ((Activity) context).runOnUiThread(() -> debugViewData.addID3Tag(id3Tag));
                }
            }
        }

        private void setLiveContentDebug(@NonNull PlayerEvent event, @NonNull String adBeaconEventType) {
            if (started) {
                // Live content has no separate content position, so only the stream position and
                // title are shown. The VOD version adds the content position.
                setContentTextView(ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api), ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_live), String.format("Live Content %s | Position: %s | %s ", adBeaconEventType, event.getPosition(), event.getStreamMedia().getTitle()), R.color.limeGreen);
            }
        }

        private void setPingTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getPingTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setPlaybackTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getPlaybackTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                        ViewInstrumentation.setTextCharSequence(textView, newText);
                        Drawable[] originals = textView.getCompoundDrawables();
                        textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                    });
                }
            }
        }

        private void setTorleRioTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getTorleRioView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setVideoOnDemandContentDebug(@NonNull PlayerEvent event, @NonNull String adBeaconEventType) {
            if (started) {
                setContentTextView(ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api), ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_vod), String.format("Video On Demand Content %s | Position: %s | Content Position: %s | %s ", adBeaconEventType, event.getPosition(), event.getContentPosition(), event.getStreamMedia().getTitle()), R.color.limeGreen);
            }
        }

        // region---------------- helpers ----------------
        public void detailsLogToDataDog(String tag, String message) {
            // A failure in any listener stops the loop, so later listeners miss this message. It
            // is logged under the given tag and never thrown to playback code.
            try {
                // eventListeners is a CopyOnWriteArraySet, so listeners can be added or removed
                // during this loop without a ConcurrentModificationException.
                for (EventListener eventListener : eventListeners) {
                    eventListener.onLogToDataDog(context, streamMedia, message);
                }
            } catch (Exception ex) {
                Log.e("detailsLogToDataDog", String.format("Exception logging %s failure to DataDog", tag));
            }
        }

        public String generateStackTraceString(@NonNull PlaybackError errorObject) {
            StringBuilder sb = new StringBuilder();
            // Any exception while building the trace is added to the returned text, so the caller
            // always gets a string, even if it is partial.
            try {
                sb.append(" stackTraceString：");
                StackTraceElement[] stackTraceElements = errorObject.getStackTrace();
                // comb stackTraceElements in error object
                if (stackTraceElements != null) {
                    for (StackTraceElement ste : stackTraceElements) {
                        sb.append("\tat ").append(ste.toString()).append("\n");
                    }
                }
                // comb stackTraceElements in cause object
                Throwable cause = errorObject.getCause();
                // Follows the cause chain so that wrapped errors, such as the source failure
                // behind a playback error, show up in full, in the style of a standard Java stack
                // trace.
                while (cause != null) {
                    sb.append("\nCaused by: ").append(cause.toString()).append("\n");
                    StackTraceElement[] causeTraces = cause.getStackTrace();
                    if (causeTraces != null) {
                        for (StackTraceElement ste : causeTraces) {
                            sb.append("\tat ").append(ste.toString()).append("\n");
                        }
                        cause = cause.getCause();
                    }
                }
            } catch (Exception ex) {
                sb.append("Unable to generate stack trace: ").append(ex.getMessage());
                Log.e("generateStackTraceStr", ex.getMessage());
            }
            return sb.toString();
        }
        // endregion---------------- helpers ----------------
    }
}
