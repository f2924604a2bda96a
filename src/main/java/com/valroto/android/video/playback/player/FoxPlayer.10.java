package com.valroto.android.video.playback.player;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.R;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.AssetEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Central player controller. It handles view UI callbacks such as full screen, back, captions,
 * mute, live, restart, sign-in and audio switching, along with loader and concurrency-monitor
 * results and ExoPlayer preparation. All of these events come through this single object.
 */
public class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, PlayerControlView.VisibilityListener, PlaybackLoader.OnLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener, AssetLoader.OnLoadCompleteListener, AdMetadataLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, PlaybackPreparer, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener
{

    /**
     * Used to resolve the drawables for the debug views, so it must stay valid for as long as
     * events can arrive.
     */
    private final Context context;

    /**
     * Listener that pushes player, ad, asset, and monitoring events into the debug text views.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.EventListener, EventListener{

        /**
         * Gate for every callback below. While false, each event is dropped rather than queued, so
         * a view switched on later shows only events that arrive after that point.
         */
        private boolean started;

        /**
         * Empty body, so scheduling this Runnable has no effect on the debug views.
         */
        @Override
        public void run() {

        }

        /**
         * Fires repeatedly while an ad plays. Each tick replaces the content line and resets the
         * right-hand drawable to the ad icon, so the ad icon comes back after any slate icon.
         */
        @Override
        public void onAdTick(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Tick | Progress: %s | Position: %s | %s | %s", event.getProgress(), event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdStart(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Start | Position: %s | %s | %s", event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdQuartile(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                // The quartile enum's toString is upper-cased with the default locale. Under a
                // locale with special casing rules, such as Turkish, the text can differ from
                // plain ASCII capitals.
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Quartile | %s | Position: %s | %s | %s", event.getAdQuartile().toString().toUpperCase(), event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        /**
         * Unlike onAdStart, this leaves the right-hand drawable alone, so the ad icon stays until
         * another start event replaces it.
         */
        @Override
        public void onAdEnd(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad End | Position: %s | %s | %s", event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdClicked(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad was clicked | Url: %s | Position: %s", event.getClickedUrl(), event.getPosition()), R.color.limeGreen);
            }
        }

        /**
         * A pod start sets the ad icon before any single ad in the pod has started.
         */
        @Override
        public void onAdPodStart(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Pod Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdPodEnd(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Pod End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdMonitorStart(@NonNull AdEvent event) {
            if(started) {
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_api_ping_on), String.format("Live Ad Monitoring ACTIVE... Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        /**
         * The only ad callback that takes an ErrorEvent and uses the error drawable and red
         * colour. It marks the monitor as stopped together with the reported error.
         */
        @Override
        public void onAdMonitorEnd(@NonNull ErrorEvent event) {
            if(started) {
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api_error), context.getDrawable(R.drawable.player_vector_debug_api_ping_off), String.format("Live Ad Monitoring STOPPED... Position: %s | %s", event.getPosition(), event.getError()), R.color.red);
            }
        }

        /**
         * getTickMs() is shown unformatted in milliseconds, unlike the preview-pass countdown,
         * which is turned into mm:ss.
         */
        @Override
        public void onAdGracePeriodStart(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_sand_clock), String.format("Ad Grace Period Started: %s | Position %s", event.getTickMs(), event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdGracePeriodTick(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_sand_clock), String.format("Ad Grace Period Tick: %s | Position %s", event.getTickMs(), event.getPosition()), R.color.limeGreen);
            }
        }

        /**
         * Uses the empty sand-clock drawable to tell expiry apart from the start and tick events,
         * which share the full one.
         */
        @Override
        public void onAdGracePeriodExpired(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_sand_clock_empty), String.format("Ad Grace Period Expired | Position %s", event.getPosition()), R.color.limeGreen);
            }
        }

        /**
         * The blackout, event-end and unknown slates each have their own drawable. The
         * commercial-break, event-soon, off-air and no-content slates share the generic slate
         * drawable.
         */
        @Override
        public void onBlackoutSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate_blackout);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_blackout), String.format("Black Out Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onBlackoutSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_blackout), String.format("Black Out Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onCommercialBreakSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Commercial Break Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onCommercialBreakSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Commercial Break Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventEndSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate_end);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_end), String.format("Event End Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventEndSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_end), String.format("Event End Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventSoonSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Soon Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        /**
         * Unlike most end events, the event-soon and off-air end callbacks set the right-hand
         * drawable again, so the slate icon stays after the slate ends.
         */
        @Override
        public void onEventSoonSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Soon Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventOffAirSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Off Air Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventOffAirSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Off Air Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onNoContentSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("No Content Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onNoContentSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("No Content Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onUnknownSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate_unknown);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_unknown), String.format("Unknown Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onUnknownSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_unknown), String.format("Unknown Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        /**
         * startTimeSec is a boxed Double. %s prints a null value as "null" rather than throwing.
         */
        @Override
        public void onAdMetadataLoading(Double startTimeSec, String prefix, String sessionID) {
            if(started) {
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_api_ping_on), String.format("Prefix: %s | Session ID: %s | Player Position: %s", prefix, sessionID, startTimeSec), R.color.limeGreen);

            }
        }

        /**
         * The counts default to zero so the format call below never has to read a null StreamAds.
         */
        @Override
        public void onAdMetadataLoaded(long playerPosition, double nextTimeSecs, StreamAds streamAds) {
            if(started) {
                int breaks = 0;
                int total = 0;
                // A null StreamAds is allowed here and shows as zero breaks and zero ads. The ping
                // line is still written, so every metadata load is visible even when nothing came
                // back.
                if (streamAds != null) {
                    breaks = streamAds.getBreakSize();
                    total = streamAds.getAdSize();
                }
                // nextTimeSecs is in seconds and playerPosition is passed through as given.
                // Neither is converted, so the two values on this line may be in different units.
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_api_ping_on), String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Position: %s", breaks, total, nextTimeSecs, playerPosition), R.color.limeGreen);
            }
        }

        @Override
        public void onTorleRioTick(long playerPosition, long millis) {
            if(started) {
                // Formats the remaining preview time as minutes and seconds. Both fields wrap at
                // 60, so hours are dropped: 125000 ms gives "02:05", and 3725000 ms (62 minutes 5
                // seconds) also gives "02:05". Locale.getDefault() sets the digits used, while
                // "%02d" always pads each field to two characters.
                String prettyTime = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                setTorleRioTextView(context.getDrawable(R.drawable.player_vector_debug_preview_pass), context.getDrawable(R.drawable.player_vector_debug_sand_clock), String.format("Time Left: %s | Player Position: %s", prettyTime, playerPosition), R.color.limeGreen);
            }
        }

        /**
         * Keeps the preview-pass icon but swaps in the empty sand clock, so an expired pass is
         * visible without reading the text.
         */
        @Override
        public void onTorleRioExpired(long playerPosition) {
            if(started) {
                setTorleRioTextView(context.getDrawable(R.drawable.player_vector_debug_preview_pass), context.getDrawable(R.drawable.player_vector_debug_sand_clock_empty), String.format("EXPIRED | Player Position: %s", playerPosition), R.color.limeGreen);
            }
        }

        /**
         * date is dereferenced here, so the caller must pass a non-null Date. The millis argument
         * is not shown. Only the Date's default toString text appears in the ID3 view.
         */
        @Override
        public void onWallClockChanged(final long millis, final Date date) {
            if(started) {
                setID3TagTextView(R.drawable.player_vector_debug_id3, R.drawable.player_vector_debug_id3_wall_clock, date.toString());
            }
        }

        /**
         * The DTVR string is shown exactly as received, and only the drawable tells it apart from
         * the wall-clock line in the same ID3 view.
         */
        @Override
        public void onNielsenDTVRChanged(final long millis, final String dtvr) {
            if(started) {
                setID3TagTextView(R.drawable.player_vector_debug_id3, R.drawable.player_vector_debug_id3_nielsen, dtvr);
            }
        }

        /**
         * Only the loading state is reported by this listener, and the position shows the player
         * position at the time of the request.
         */
        @Override
        public void onFilmStripLoading(long playerPosition) {
            if(started) {
                setFilmStripTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_filmstrip_loading), String.format("Film Strip Loading....Position: %s", playerPosition), R.color.limeGreen);
            }
        }
    }

    /**
     * Callback for the host to handle a back-button press, which this player passes out instead of
     * handling itself.
     */
    public interface OnBackButtonClickedListener{
        void onBackButtonClicked();
    }

    /**
     * showFullScreenButton carries the full-screen button state to the host at the moment of the
     * click.
     */
    public interface OnFullScreenClickedListener{
        void onFullScreenClicked(boolean showFullScreenButton);
    }

    /**
     * Notifies the host of a mute-button press. The new mute state is not passed, so the host must
     * track or query it.
     */
    public interface OnMuteButtonClickedListener{
        void onMuteButtonClicked();
    }
}
