package com.valroto.android.video.player;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import java.util.ArrayList;

import media.Player;
import media.PlayerEvent2;

// This part of FoxPlayer holds the debug overlay text builders and the event listener that pushes
// player, ad, slate, film strip and concurrency events to the debug views.
public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer,
        t_2, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        m_2.e_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {

    /**
     * The context is used both to look up the overlay drawables and to read the secure setting for
     * the device string. The inner listener depends on it being non-null.
     */
    private final Context context;
    /**
     * The player may be null. The state, video and audio builders each check it and return an
     * empty string when it is null.
     */
    private FoxExoPlayer exoPlayer = null;
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    /**
     * This listener feeds debug views only. Every event callback is a no-op until started is true,
     * so events that arrive before start, or after it is cleared, leave the overlay unchanged.
     */
    private class FoxDevicePlayerEventListener implements  Runnable,
            Player.Listener,
            EventListener {

        /**
         * -1 means no duration has been recorded yet. The timeline line is left out of the overlay
         * until both this and segmentSize are set to something other than -1.
         */
        private long duration = -1;
        /**
         * Same -1 "not yet known" rule as duration. Both values must be known before
         * getTimelineString prints anything, so setting only one of them still shows nothing.
         */
        private int segmentSize = -1;

        private boolean started;
        /**
         * This is the listener's own list and is separate from the outer class field of the same
         * name. The hide and visibility checks below act only on this list, so views must be
         * placed here to be affected.
         */
        private final ArrayList<FoxPlayerDebugView> debugViews;

        String getAudioString() {
            if (exoPlayer != null) {
                // The audio format can be null before any audio track is selected. That case gives
                // an empty string rather than "null" text.
                PlayerEvent2 audioFormat = exoPlayer.getAudioFormat();
                if (audioFormat == null) {
                    return "";
                }

                // The leading "\n" puts audio on its own line after position. An empty string is
                // returned when there is no player or no audio format, so nothing is appended.
                return "\n" + audioFormat.sampleMimeType
                        + "(id:" + audioFormat.id
                        + " hz:" + audioFormat.sampleRate
                        + " ch:" + audioFormat.channelCount
                        + getDecoderCountersBufferCountString(exoPlayer.getAudioDecoderCounters())
                        + ")";
            }

            return "";
        }

        /**
         * The order sets the overlay layout. The state line comes first with no leading newline,
         * and each later piece starts with its own "\n" or is empty. Missing pieces therefore
         * collapse without leaving blank lines, except getVideoString, which adds no newline and
         * runs straight onto the state line.
         */
        String getDebugString() {
            return getPlayerStateString()
                    + getVideoString()
                    + getTimelineString()
                    + getPositionString()
                    + getAudioString();
        }

        /**
         * This is a header for the overlay. The version and build values are fixed literals, so
         * they do not change with the installed package. The serial field is the device's secure
         * setting read through the content resolver, which needs the outer context to be set.
         */
        String getDeviceString() {
            return String.format(
                "Acme Player %s | Build %s\nManufacturer: %s | Brand: %s | Device: %s | OS: %s | Serial #: %s",
                "5.9.29.1-release",
                4L,
                Build.MANUFACTURER,
                Build.BRAND,
                Build.DEVICE,
                Build.VERSION.RELEASE,
                Settings.Secure.getString(context.getContentResolver(), "android_id")
            );
        }

        String getPlayerStateString() {
            if (exoPlayer != null) {
                String playbackStateString;
                // The numbers 1 to 4 map to idle, buffering, ready and ended, matching the
                // player's playback-state constants. Any other value falls through to "unknown"
                // instead of throwing, so a new state code still renders.
                switch (exoPlayer.getPlaybackState()) {
                    case 1:
                        playbackStateString = "idle";
                        break;
                    case 2:
                        playbackStateString = "buffering";
                        break;
                    case 3:
                        playbackStateString = "ready";
                        break;
                    case 4:
                        playbackStateString = "ended";
                        break;
                    default:
                        playbackStateString = "unknown";
                        break;
                }

                return String.format(
                    "playWhenReady:%s playbackState:%s window:%s",
                    exoPlayer.getPlayWhenReady(),
                    playbackStateString,
                    exoPlayer.getCurrentMediaItemIndex()
                );
            }

            return "";
        }

        String getPositionString() {
            long currentPosition = FoxPlayer.this.getCurrentPosition();
            // -1 from getCurrentPosition is treated as "no position", and the position line is
            // dropped. Any other value, including 0, is printed, so position 0 shows as "position:
            // 0".
            if (currentPosition != -1) {
                return String.format("\nposition: %s", currentPosition);
            }

            return "";
        }

        String getTimelineString() {
            // Both fields must differ from -1. If either is still unset, this returns an empty
            // string rather than printing a half-filled line such as "duration:-1".
            if (duration != -1 && segmentSize != -1) {
                return String.format("\nduration:%s segmentSize:%s", duration, segmentSize);
            }

            return "";
        }

        String getVideoString() {
            if (exoPlayer != null) {
                // A null video format, for example before the first video frame, yields an empty
                // string. That keeps the debug text from showing "null".
                PlayerEvent2 videoFormat = exoPlayer.getVideoFormat();
                if (videoFormat == null) {
                    return "";
                }

                if (videoFormat.width == 480) {
                    return String.format("%s", videoFormat.width);
                }

                return String.format("%s", videoFormat.height);
            }

            return "";
        }

        /**
         * A null list is tolerated and nothing happens. An empty list also does nothing.
         */
        final void hideDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * This returns true as soon as any single view is VISIBLE, so one visible view out of
         * several counts as visible. With a null or empty list the result is false.
         */
        final boolean isDebugVisibility() {
            if (debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    if (view.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * The end slate start and end events share one icon and differ only in the text. The exit
         * and the soon slate pairs follow the same pattern, while blackout uses its own icon.
         */
        @Override
        public void onEventEndSlateEnd(@NonNull AssetEvent assetEvent) {
            // Every slate, ad, film strip and heartbeat handler checks started first. Removing the
            // check would let events write to the overlay while it is not running.
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event End Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventEndSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event End Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onCommercialBreakSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Commercial Break Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onCommercialBreakSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Commercial Break Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onBlackoutSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_blackout),
                    String.format("Black Out Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onBlackoutSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_blackout),
                    String.format("Black Out Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventExitSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event Exit Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventExitSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event Exit Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventSoonSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Soon Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventSoonSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Soon Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventOffAirSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Off Air Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventOffAirSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Off Air Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        /**
         * Film strip events go to the film strip text view, not the content one. Loading, loaded
         * and error messages therefore replace each other without overwriting ad or slate text.
         */
        @Override
        public void onFilmStripLoading(long position) {
            if (started) {
                setFilmStripTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loading),
                    String.format("Film Strip Loading....Position: %s", position),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onFilmStripLoaded(long position, StreamFilmStrip filmStrip) {
            if (started) {
                // A null film strip produces no update at all. The view keeps showing the previous
                // "Loading" message rather than an empty or error entry.
                if (filmStrip != null) {
                    setFilmStripTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loaded),
                        String.format(
                            "# of Images: %s | Width: %s | Height: %s | Start Time: %s | End Time: %s | Position: %s",
                            filmStrip.getImageCount(),
                            filmStrip.getWidth(),
                            filmStrip.getHeight(),
                            filmStrip.getStartTime(),
                            filmStrip.getEndTime(),
                            position
                        ),
                        R.color.limeGreen
                    );
                }
            }
        }

        /**
         * Errors switch to the error icons and red text. The position comes from the error event
         * itself, not from the current player position.
         */
        @Override
        public void onFilmStripLoadError(ErrorEvent errorEvent) {
            if (started) {
                setFilmStripTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loading_error),
                    String.format("Error: %s | Position: %s", errorEvent.getError(), errorEvent.getPosition()),
                    R.color.red
                );
            }
        }

        /**
         * Ad start, end, quartile and tick messages include the advertiser and ad names, taken
         * from the event's ad. These all share the content text view with slate events, so the
         * latest event of either kind is what shows.
         */
        @Override
        public void onAdStart(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad Start | Position: %s | %s | %s",
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdEnd(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad End | Position: %s | %s | %s",
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdClicked(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad was clicked | Url: %s | Position: %s",
                        adEvent.getClickedUrl(),
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        /**
         * Grace period start and tick both use the running sand clock icon and show getTickMs.
         * Expired switches to the empty clock and shows only the position.
         */
        @Override
        public void onAdGracePeriodExpired(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock_empty),
                    String.format(
                        "Ad Grace Period Expired | Position %s",
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdGracePeriodTick(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                    String.format(
                        "Ad Grace Period Tick: %s | Position %s",
                        adEvent.getTickMs(),
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdGracePeriodStart(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                    String.format(
                        "Ad Grace Period Started: %s | Position %s",
                        adEvent.getTickMs(),
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        /**
         * The quartile is upper-cased for display. getQuartile must not return null here or
         * toString fails.
         */
        @Override
        public void onAdQuartile(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad Quartile | %s | Position: %s | %s | %s",
                        adEvent.getQuartile().toString().toUpperCase(),
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdPodStart(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format("Ad Pod Start | Position: %s", adEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdPodEnd(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format("Ad Pod End | Position: %s", adEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        /**
         * A tick fires repeatedly during an ad. Each one replaces the previous text, so the view
         * shows only the latest progress value.
         */
        @Override
        public void onAdTick(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad Tick | Progress: %s | Position: %s | %s | %s",
                        adEvent.getProgress(),
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        /**
         * Warnings use yellow icons and text, which places them between the green success status
         * and the red errors in the concurrency view.
         */
        @Override
        public void onHeartbeatWarning(long positionMs, String warning) {
            if (started) {
                setConcurrencyMonitorTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_warning),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_yellow),
                    String.format(
                        "Concurrency Monitoring WARNING... Position: %s | Warning: %s",
                        positionMs,
                        warning
                    ),
                    R.color.yellow
                );
            }
        }

        /**
         * Fatal and non-fatal errors look the same apart from the "Fatal:" flag in the text.
         * statusTelemetryMs is accepted but not shown.
         */
        @Override
        public void onHeartbeatError(long positionMs, long statusTelemetryMs, String error, boolean isFatal) {
            if (started) {
                setConcurrencyMonitorTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_red),
                    String.format(
                        "Concurrency Monitoring ERROR... Position: %s | Error: %s | Fatal: %s",
                        positionMs,
                        error,
                        isFatal
                    ),
                    R.color.red
                );
            }
        }

        @Override
        public void onHeartbeatStatus(long positionMs,
                                      ConcurrencyMonitor.HeartbeatStatusType status,
                                      ConcurrencyMonitor.HeartbeatStatusResultType result) {

            if (started) {
                // Only the Success result gets the green heart. Every other result, whatever the
                // status, is drawn with the red error icons, even though the message format is the
                // same.
                if (result.equals(ConcurrencyMonitor.HeartbeatStatusResultType.Success)) {
                    setConcurrencyMonitorTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_green),
                        String.format(
                            "Concurrency Monitoring... Position: %s | Status: %s | Result: %s",
                            positionMs,
                            status.name(),
                            result.name()
                        ),
                        R.color.limeGreen
                    );
                } else {
                    setConcurrencyMonitorTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_red),
                        String.format(
                            "Concurrency Monitoring... Position: %s | Status: %s | Result: %s",
                            positionMs,
                            status.name(),
                            result.name()
                        ),
                        R.color.red
                    );
                }
            }
        }
    }
}
