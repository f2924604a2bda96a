package com.valroto.android.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;
import com.bumptech.glide.Glide;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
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
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.m_2;
import app.ui.instrumentation.ViewInstrumentation;
import java.util.ArrayList;
import java.util.Date;
import md0.e2_2;
import md0.x3_2;
import o8.b_2;

/**
 * Base player that acts as the listener for its own views, loaders, monitors and the wrapped
 * FoxExoPlayer, and keeps the current StreamMedia that the debug overlay and playback notification
 * read from.
 */
public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener, FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, m_2.e_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener, EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {
    private StreamMedia streamMedia;
    private FoxExoPlayer exoPlayer = null;
    /**
     * Overlays refreshed by FoxDevicePlayerEventListener; each one with a device text view gets
     * its own once-per-second repost.
     */
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    public final DebugViewData debugViewData = new DebugViewData();
    private final Context context;

    /**
     * Drives the debug overlay refresh. Nothing is drawn until started is true, and the refresh
     * keeps reposting itself for as long as that holds.
     */
    private class FoxDevicePlayerEventListener implements Runnable, x3_2.d_2, EventListener {
        private boolean started;
        private final ArrayList<FoxPlayerDebugView> debugViews;

        private FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> arrayList) {
            this.debugViews = arrayList;
        }

        /**
         * Rebuilds debugViewData from the current stream and player once per overlay, then writes
         * either one column or two. The context must be an Activity, or the cast below throws.
         */
        @SuppressLint("SetTextI18n")
        final void updateAndPost() {
            ArrayList<FoxPlayerDebugView> arrayList;
            // A null list or a listener that has not started returns at once and schedules
            // nothing, so the refresh loop stops as soon as started goes false.
            if (this.started && (arrayList = this.debugViews) != null) {
                for (FoxPlayerDebugView fox : arrayList) {
                    TextView debugTextView = fox.getDeviceTextView();
                    TextView debugTextViewCol2 = fox.getDeviceTextViewCol2();
                    // An overlay without a device text view is skipped entirely. It is not redrawn
                    // and has no runnable posted for it.
                    if (debugTextView != null) {
                        FoxPlayer.this.debugViewData.setAllFromStreamMedia(FoxPlayer.this.streamMedia);
                        setAllDebugFromPlayer();
                        Activity activity = (Activity) FoxPlayer.this.context;
                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Mobile in portrait
                        // gets one column; TV, or mobile in landscape, gets two columns when a
                        // second view exists.
                        if (FoxPlayer.this.getPlayerType() != PlayerType.TV && activity.getResources().getConfiguration().orientation != 2) {
                            if (debugTextViewCol2 != null) {
                                // 8 is View.GONE, so the second column takes no space in the
                                // single-column layout.
                                debugTextViewCol2.setVisibility(8);
                            }
                            ViewInstrumentation.setTextCharSequence(debugTextView, Html.fromHtml(FoxPlayer.this.debugViewData.createDebugString()));
                        } else if (debugTextViewCol2 != null) {
                            // 0 is View.VISIBLE, undoing the GONE set by the portrait branch.
                            debugTextViewCol2.setVisibility(0);
                            // Index 0 feeds the first column and index 1 the second, so the
                            // returned array must hold at least two entries.
                            String[] debugValues = FoxPlayer.this.debugViewData.createTwoColDebugString();
                            ViewInstrumentation.setTextCharSequence(debugTextView, Html.fromHtml(debugValues[0]));
                            ViewInstrumentation.setTextCharSequence(debugTextViewCol2, Html.fromHtml(debugValues[1]));
                        }
                        fox.buildId3table(FoxPlayer.this.debugViewData.getID3String());
                        // Refresh the debug overlay once per second.
                        debugTextView.removeCallbacks(this);
                        debugTextView.postDelayed(this, 1000);
                    }
                }
            }
        }

        public void run() {
            updateAndPost();
        }

        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        }

        public void onIsLoadingChanged(boolean isLoading) {
        }

        /**
         * Only refreshes the start position while the player holds an error, so ordinary seeks and
         * transitions leave it untouched.
         */
        public void onPositionDiscontinuity(@NonNull x3_2.e_2 oldPosition, @NonNull x3_2.e_2 newPosition, int reason) {
            Log.d("onPositionDiscontinuity", String.valueOf(reason));
            if (FoxPlayer.this.exoPlayer != null && FoxPlayer.this.exoPlayer.getPlayerError() != null) {
                FoxPlayer.this.updateStartPosition();
            }
        }

        public void onNielsenDTVRChanged(long playhead, String channel, PlayerType streamType, String eventClass, boolean timeShift) {
        }

        public void onTorleRioMvpdSignInClicked(long returnedPosition) {
        }

        public void onWallClockChanged(long positionMs, Date date) {
        }
    }

    /**
     * Builds the playback notification once the service binds, and detaches it again on
     * disconnect. isConnected mirrors the bound state.
     */
    protected class FoxPlayerServiceConnection implements ServiceConnection {
        private static final String TAG = "PlayerServiceConnection";
        private PlayerNotificationManager playerNotificationManager;
        private boolean isConnected = false;

        /**
         * Requires streamMedia to be set, because its media type is read unguarded at the end. If
         * exoPlayer is still null, the notification gets a null player.
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("PlayerServiceConnection", "Service connected");
            // Notification id 1, with the app's non-localized label used as the channel id.
            playerNotificationManager = new PlayerNotificationManager.Builder(FoxPlayer.this.context, 1, String.valueOf(FoxPlayer.this.context.getApplicationInfo().nonLocalizedLabel)).c(R.string.playback_channel_name).b(R.string.playback_channel_description).setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
                public PendingIntent createCurrentContentIntent(x3_2 player) {
                    return null;
                }

                public String getCurrentContentText(x3_2 player) {
                    // Both the content text and the sub text show the subtitle.
                    return FoxPlayer.this.streamMedia.getSubTitle();
                }

                public String getCurrentContentTitle(x3_2 player) {
                    return FoxPlayer.this.streamMedia.getTitle();
                }

                public String getCurrentSubText(x3_2 player) {
                    return FoxPlayer.this.streamMedia.getSubTitle();
                }

                // Returns the placeholder at once. The Glide target only replaces the array slot
                // later, and the callback parameter is never used, so the icon returned is
                // whatever the slot holds at return time.
                public Bitmap getCurrentLargeIcon(x3_2 player, PlayerNotificationManager.BitmapCallback callback) {
                    // A one-element array lets the anonymous Glide target write the bitmap, since
                    // captured locals must be effectively final.
                    final Bitmap[] icon = {BitmapFactory.decodeResource(FoxPlayer.this.context.getResources(), R.drawable.placeholder_loading)};
                    // With no key art URL, the placeholder decoded above is the only icon.
                    if (FoxPlayer.this.streamMedia.getKeyArtImageUrl() != null) {
                        Glide.t(FoxPlayer.this.context).b().z0(FoxPlayer.this.streamMedia.getKeyArtImageUrl()).r0(new n8.c_2<Bitmap>() {
                            public void onResourceReady(@NonNull Bitmap bitmap, b_2<? super Bitmap> transition) {
                                icon[0] = bitmap;
                            }

                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                    }
                    return icon[0];
                }
            }).setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            }).build();
            x3_2 playerHolder = null;
            if (FoxPlayer.this.exoPlayer != null) {
                // This first wrapper reports zero seek increments. The live or on-demand branch
                // below replaces it straight away.
                playerHolder = new e2_2(FoxPlayer.this.exoPlayer.getDelegate()) {
                    public long getSeekForwardIncrement() {
                        return 0;
                    }

                    public long getSeekBackIncrement() {
                        return 0;
                    }
                };
            }
            playerNotificationManager.setPlayer(playerHolder);
            playerNotificationManager.t(FoxPlayer.this.context.getApplicationInfo().icon);
            playerNotificationManager.q(true);
            playerNotificationManager.z(false);
            playerNotificationManager.u(false);
            playerNotificationManager.x(false);
            playerNotificationManager.v(false);
            playerNotificationManager.y(false);
            // Throws if getMediaType() returns null. Any type other than Live falls through to
            // on-demand controls.
            if (FoxPlayer.this.streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                useLiveControls();
            } else {
                useVideoOnDemandControls();
            }
            // Set only after the notification and controls are fully set up.
            this.isConnected = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d("PlayerServiceConnection", "Service disconnected");
            // Detaches the player but keeps the manager instance, so a later use*Controls call can
            // still reattach a player.
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                notificationManager.setPlayer(null);
            }
            this.isConnected = false;
        }

        public void onBindingDied(ComponentName name) {
            Log.e("PlayerServiceConnection", "onBindingDied");
        }

        public void onNullBinding(ComponentName name) {
            Log.e(TAG, "onNullBinding");
        }

        /**
         * Each use*Controls method does nothing until onServiceConnected has built the manager.
         * Each one installs a fresh wrapper around the current delegate, which replaces the
         * previous one.
         */
        void useLiveControls() {
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                // w(false) here and w(true) in the on-demand variants are the only difference in
                // manager settings between live and on-demand.
                notificationManager.w(false);
                e2_2 newDelegate = null;
                if (FoxPlayer.this.exoPlayer != null) {
                    // Live streams expose zero seek increments, so the notification offers no
                    // fixed-step seek.
                    newDelegate = new e2_2(FoxPlayer.this.exoPlayer.getDelegate()) {
                        public long getSeekForwardIncrement() {
                            return 0;
                        }

                        public long getSeekBackIncrement() {
                            return 0;
                        }
                    };
                }
                this.playerNotificationManager.setPlayer(newDelegate);
            }
        }

        void useVideoOnDemandControls() {
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                notificationManager.w(true);
                e2_2 newDelegate = null;
                if (FoxPlayer.this.exoPlayer != null) {
                    // Seek forward and back by 15 seconds.
                    newDelegate = new e2_2(FoxPlayer.this.exoPlayer.getDelegate()) {
                        public long getSeekForwardIncrement() {
                            return 15000;
                        }

                        public long getSeekBackIncrement() {
                            return 15000;
                        }
                    };
                }
                this.playerNotificationManager.setPlayer(newDelegate);
            }
        }

        /**
         * Same settings as on-demand content, but with zero seek increments so ads cannot be
         * skipped through from the notification.
         */
        void useVideoOnDemandAdControls() {
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                notificationManager.w(true);
                e2_2 newDelegate = null;
                if (FoxPlayer.this.exoPlayer != null) {
                    newDelegate = new e2_2(FoxPlayer.this.exoPlayer.getDelegate()) {
                        public long getSeekForwardIncrement() {
                            return 0;
                        }

                        public long getSeekBackIncrement() {
                            return 0;
                        }
                    };
                }
                this.playerNotificationManager.setPlayer(newDelegate);
            }
        }
    }

    private enum MuteState {
        MUTE,
        UNMUTE,
        LOCKMUTE
    }

    private enum ForegroundReturnState {
        RESUME,
        PAUSE
    }

    private interface OnExoPlayerInitializedListener {
        void onExoPlayerInitialized();
    }

    public enum PlayerType {
        MOBILE,
        TV
    }

    public interface OnUpdateAdTagParametersListener {
        void updateAdTagParameters();
    }

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean state);
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean enabled);
    }

    public interface OnRecordEventButtonListener {
        void getRecordingRights(StreamMedia streamMedia, RecordingRightsCallback recordingRightsCallback);

        void getRecordingState(StreamMedia streamMedia, RecordingStateCallback recordingStateCallback);

        void onRecordEventButtonClicked(StreamMedia streamMedia);

        public interface RecordingRightsCallback {
            void updateRecordingRights(boolean recordingRights);
        }

        public interface RecordingStateCallback {
            void updateRecordingState(boolean recordingState);
        }
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnCUWHButtonClickedListener {
        void onCUWHButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    /**
     * Every callback has an empty default, so implementers override only the events they need. The
     * sets of Start, Tick and End methods belong together per slate or ad phase.
     */
    public interface EventListener {
        default void onMetadataLoading(@NonNull MetadataEvent event) {
        }

        default void onMetadataLoaded(@NonNull MetadataEvent event) {
        }

        default void onMetadataLoadError(@NonNull ErrorEvent event) {
        }

        default void onRenderedFirstFrame(@NonNull PlayerEvent event) {
        }

        default void onPlaybackTimelineLoading(@NonNull PlaybackEvent event) {
        }

        default void onPlaybackTimelineLoaded(@NonNull PlaybackEvent event) {
        }

        default void onPlaybackLoading(@NonNull PlaybackEvent event) {
        }

        default void onPlaybackLoaded(@NonNull PlaybackEvent event) {
        }

        default void onNewID3Tag(String id3) {
        }

        default void onFilmStripLoading(long positionMs) {
        }

        default void onFilmStripLoaded(long positionMs, StreamFilmStrip filmStrip) {
        }

        default void onBookMarkSaved(@NonNull BookmarkEvent event) {
        }

        default void onBookMarkReached(@NonNull PlayerEvent event) {
        }

        default void onBookMarkSaveError(@NonNull ErrorEvent event) {
        }

        default void onFilmStripLoadError(@NonNull ErrorEvent event) {
        }

        default void onAdStart(@NonNull AdEvent event) {
        }

        default void onAdTick(@NonNull AdEvent event) {
        }

        default void onAdResumeFromClick(@NonNull AdEvent event) {
        }

        default void onAdEnd(@NonNull AdEvent event) {
        }

        default void onAdSkipped(@NonNull AdEvent event) {
        }

        default void onAdGracePeriodStart(@NonNull AdEvent event) {
        }

        default void onAdGracePeriodTick(@NonNull AdEvent event) {
        }

        default void onAdGracePeriodExpired(@NonNull AdEvent event) {
        }

        default void onAdClicked(@NonNull AdEvent event) {
        }

        default void onAdQuartile(@NonNull AdEvent event) {
        }

        default void onAdPodStart(@NonNull AdEvent event) {
        }

        default void onAdPodEnd(@NonNull AdEvent event) {
        }

        default void onVideoOnDemandContentStart(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentTick(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentCreditCuePoint(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentComplete(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentEnd(@NonNull PlayerEvent event) {
        }

        default void onLiveAdMetadataLoading(Double seconds, String ODIN, String requestTime) {
        }

        default void onLiveAdMetadataLoaded(long positionMs, double duration, double playheadTime, StreamAds liveAdMetadata) {
        }

        default void onLiveAdMetadataLoadError(@NonNull ErrorEvent event) {
        }

        default void onLiveAdMonitorStart(@NonNull AdEvent event) {
        }

        default void onLiveAdMonitorEnd(@NonNull ErrorEvent event) {
        }

        default void onVenuSoonSlateStart(@NonNull AssetEvent event) {
        }

        default void onVenuSoonSlateTick(@NonNull AssetEvent event) {
        }

        default void onVenuSoonSlateEnd(@NonNull AssetEvent event) {
        }

        default void onVenuEndSlateStart(@NonNull AssetEvent event) {
        }

        default void onVenuEndSlateTick(@NonNull AssetEvent event) {
        }

        default void onVenuEndSlateEnd(@NonNull AssetEvent event) {
        }

        default void onVenuTechDiffSlateStart(@NonNull AssetEvent event) {
        }

        default void onVenuTechDiffSlateTick(@NonNull AssetEvent event) {
        }

        default void onVenuTechDiffSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventSoonSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventSoonSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventSoonSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventOffAirSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventOffAirSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventOffAirSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventEndSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventEndSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventEndSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventExitSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventExitSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventExitSlateEnd(@NonNull AssetEvent event) {
        }

        default void onCommercialBreakSlateStart(@NonNull AssetEvent event) {
        }

        default void onCommercialBreakSlateTick(@NonNull AssetEvent event) {
        }

        default void onCommercialBreakSlateEnd(@NonNull AssetEvent event) {
        }

        default void onBlackoutSlateStart(@NonNull AssetEvent event) {
        }

        default void onBlackoutSlateTick(@NonNull AssetEvent event) {
        }

        default void onBlackoutSlateEnd(@NonNull AssetEvent event) {
        }

        default void onLiveAssetMetadataError(@NonNull ErrorEvent event) {
        }

        default void onLiveAssetMetadataLoading(long positionMs, String assetId) {
        }

        default void onLiveAssetMetadataLoaded(long positionMs, @NonNull StreamAssetInfo liveAssetMetadata) {
        }

        default void onNoContentSlateStart(@NonNull AssetEvent event) {
        }

        default void onNoContentSlateTick(@NonNull AssetEvent event) {
        }

        default void onNoContentSlateEnd(@NonNull AssetEvent event) {
        }

        default void onLiveContentEnd(@NonNull PlayerEvent event) {
        }

        default void onLiveContentStart(@NonNull PlayerEvent event) {
        }

        default void onLiveContentBoundary(@NonNull PlayerEvent event) {
        }

        default void onLiveContentTick(@NonNull PlayerEvent event) {
        }

        default void onPlaybackError(@NonNull ErrorEvent event) {
        }

        default void onPlaybackLoadError(@NonNull ErrorEvent event) {
        }

        default void onBufferingStarted(@NonNull PlayerEvent event) {
        }

        default void onBufferingCompleted(@NonNull PlayerEvent event) {
        }

        default void onPause(@NonNull PlayerEvent event) {
        }

        default void onResume(@NonNull PlaybackEvent event) {
        }

        default void onPlayerSeekEvents(long duration) {
        }

        default void onSegmentSeekStart(@NonNull PlayerEvent event) {
        }

        default void onSegmentSeekEnd(@NonNull PlayerEvent event) {
        }

        default void onPauseClicked(@NonNull PlayerEvent event) {
        }

        default void onPlayClicked(@NonNull PlayerEvent event) {
        }

        default void onFullScreenClicked(@NonNull PlayerEvent event) {
        }

        default void onClosedCaptioningEnabled(@NonNull PlayerEvent event) {
        }

        default void onClosedCaptioningDisabled(@NonNull PlayerEvent event) {
        }

        default void onAudioOnlyEnabled(@NonNull PlayerEvent event) {
        }

        default void onAudioOnlyDisabled(@NonNull PlayerEvent event) {
        }

        default void onGoToLiveClicked(@NonNull PlayerEvent event) {
        }

        default void onRestartClicked(@NonNull PlayerEvent event) {
        }

        default void onVolumeChange(float volume) {
        }

        default void onLogToDataDog(Context context, StreamMedia streamMedia, String eventName) {
        }

        default void onFullScreenChanged(boolean fullScreen) {
        }

        default void setOnFragmentStopInterruptionType(InterruptionType interruptionType) {
        }

        default void onPlaybackSpeedChanged(float currentPlaybackSpeed) {
        }

        default void onBitRateChanged(int currentBitRateKbps) {
        }

        default void onResolutionChanged(String currentResolution) {
        }

        default void onFrameRateChanged(Context context, float currentFrameRate) {
        }

        default void onDroppedVideoFrames(int droppedVideoFrameCount, long timeTakenTodroppedVideoFrames) {
        }

        default void onRetryLoadStream() {
        }

        default void onHeartbeatError(long positionMs, long errorCode, String errorMessage, boolean isCritical) {
        }

        default void onHeartbeatWarning(long positionMs, String warningMessage) {
        }

        default void onHeartbeatStatus(long positionMs, ConcurrencyMonitor.HeartbeatStatusType heartbeatStatusType, ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatusResultType) {
        }

        default void onTorleRioMvpdSignInClicked(long returnedPosition) {
        }

        default void onTorleRioTick(long returnedPosition, long timeUntilTorleRioEnds) {
        }

        default void onTorleRioExpired(long returnedPosition) {
        }

        default void onNielsenDTVRChanged(long playhead, String channel, PlayerType streamType, String eventClass, boolean isDvr) {
        }

        default void onWallClockChanged(long positionMs, Date date) {
        }
    }
}
