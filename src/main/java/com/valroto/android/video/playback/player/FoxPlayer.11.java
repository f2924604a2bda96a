package com.valroto.android.video.playback.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valroto.android.video.playback.R;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.AssetEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.PlaybackEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import java.util.Date;

@SuppressWarnings({"WeakerAccess"})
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

    private final Context context;
    final FoxDeviceAdPlayerView deviceAdPlayerView;
    private final FoxDevicePlayerView devicePlayerView;
    private final FoxPlayerErrorMessageProvider errorMessageProvider;
    StreamMedia streamMedia;
    private StreamAds ads;
    protected SimpleExoPlayer player;
    
    // Writes loader and playback callbacks to the debug overlay. Every text update is gated on
    // started, which run() never sets.
    private class FoxDevicePlayerEventListener implements Runnable, Player.EventListener, EventListener{

        private boolean started;

        @Override
        public void run() {
        }

        @Override
        public void onFilmStripLoaded(long position, StreamFilmStrip filmStrip) {
            // Nothing is shown until started. A null film strip is ignored rather than shown as an
            // error.
            if(!started) return;
            if(filmStrip != null){
                final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
                final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_filmstrip_loaded);
                final String text = String.format("# of Images: %s | Width: %s | Height: %s | Start Time: %s | End Time: %s | Position: %s",
                    filmStrip.getImageCount(),
                    filmStrip.getWidth(),
                    filmStrip.getHeight(),
                    filmStrip.getStartTime(),
                    filmStrip.getEndTime(),
                    position);
                FoxPlayer.this.setFilmStripTextView(resourceLeft, resourceRight, text, R.color.limeGreen);
            }
        }

        @Override
        public void onPlaybackLoading(@NonNull PlaybackEvent event) {
            if (!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
            final String text = String.format("Playback Url Loading....: %s | Restart?: %s",event.getStreamMedia().getId(), event.getFromRestart());
            setPlaybackTextView(resourceLeft, null, text, R.color.limeGreen);
        }

        @Override
        public void onPlaybackLoaded(@NonNull PlaybackEvent event) {
            if (!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
            final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_playback_success);
            final String text = String.format("Playback Url Loaded: %s | Restart?: %s",event.getManifestUrl(), event.getFromRestart());
            setPlaybackTextView(resourceLeft, resourceRight, text, R.color.limeGreen);

            final StreamAds streamAds = event.getAds();
            // When the event carries no ads, both counts show as 0 in the ping text.
            final int adBreakSize;
            final int adSize;
            if (streamAds != null) {
                adBreakSize = streamAds.getBreakSize();
                adSize = streamAds.getAdSize();
            } else {
                adBreakSize = 0;
                adSize = 0;
            }

            // M3U8 media stops here, so the ping line with ad counts is written only for other
            // media types.
            if(event.getStreamMedia().getMediaType() == StreamMedia.MediaType.M3U8) return;
            final Drawable pingResourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
            final Drawable pingResourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_playback_success);
            final String pingText = String.format("# of Breaks: %s | # of Ads Received: %s | Position: %s",adBreakSize, adSize, event.getPosition());
            setPingTextView(pingResourceLeft, pingResourceRight, pingText, R.color.limeGreen);
        }

        @Override
        public void onPlaybackLoadError(ErrorEvent event) {
            ((Activity) FoxPlayer.this.context).runOnUiThread(()-> {
                devicePlayerView.clearVideo();
                deviceAdPlayerView.clearVideo();

                devicePlayerView.showShutterImage(false);
                deviceAdPlayerView.showShutterImage(false);

                devicePlayerView.showKeyArtImage(false, false);
                deviceAdPlayerView.showKeyArtImage(false, false);

                devicePlayerView.showBuffering(false);
                deviceAdPlayerView.showBuffering(false);

                // The load error is wrapped as a remote ExoPlaybackException, so the provider
                // below always takes its TYPE_REMOTE branch here and shows the generic network
                // message, whatever the underlying error was.
                final Pair<Integer, String> errorMessage = errorMessageProvider.getErrorMessage(ExoPlaybackException.createForRemote(event.getError()));
                deviceAdPlayerView.setCustomErrorMessage(errorMessage.second);
                devicePlayerView.setCustomErrorMessage(errorMessage.second);

                // Release comes last, after both views are cleared and show the error, so nothing
                // is drawn from the player once it is gone. After this the player cannot be
                // prepared again and must be rebuilt.
                player.release();
            });
            // The debug overlay is written only once this listener is started. The error UI above
            // is posted regardless of that flag.
            if(!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_error);
            final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_playback_failure);
            final String text = String.format("Playback Url Load Error: %s | Fatal: %s",event.getError(), event.getIsFatal());
            setPlaybackTextView(resourceLeft, resourceRight, text, R.color.red);
        }

        @Override
        public void onFilmStripLoadError(ErrorEvent event) {
            if(!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_error);
            final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_filmstrip_loading_error);
            final String text = String.format("Error: %s | Position: %s",event.getError(), event.getPosition());
            FoxPlayer.this.setFilmStripTextView(resourceLeft, resourceRight, text, R.color.red);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            // Speed changes are forwarded for every instance, whether or not the overlay is
            // started.
            FoxPlayer.this.listenerOnPlaybackSpeedChanged(playbackParameters.speed);
        }

        @Override
        public void onTorleRioMvpdSignInClicked(long timestamp) {
        }
    }

    private static class FoxPlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        private final Context context;

        FoxPlayerErrorMessageProvider(Context context) {
            this.context = context;
        }

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = context.getString(R.string.error_generic);
            switch (e.type) {
                case ExoPlaybackException.TYPE_RENDERER:
                    final Exception cause = e.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        // With no diagnostic info, the cause picks the message: failing to query
                        // decoders, needing a secure decoder that is not there, or having no
                        // decoder for the mime type at all. With diagnostic info, that info goes
                        // into the message.
                        if (decoderInitializationException.diagnosticInfo == null) {
                            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = context.getString(R.string.error_querying_decoders);
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                errorString =
                                    context.getString(
                                        R.string.error_no_secure_decoder,
                                        decoderInitializationException.mimeType);
                            } else {
                                errorString = context.getString(R.string.error_no_decoder,
                                         decoderInitializationException.mimeType);
                            }
                        } else {
                            errorString = context.getString(R.string.error_instantiating_decoder, decoderInitializationException.diagnosticInfo);
                        }
                    }
                    // A renderer error whose cause is not a decoder init failure keeps the generic
                    // message.
                    return Pair.create(ExoPlaybackException.TYPE_RENDERER, errorString);
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Exception causeE = e.getUnexpectedException();
                    // The raw exception message goes straight to the UI and may be null.
                    errorString = causeE.getMessage();
                    return Pair.create(ExoPlaybackException.TYPE_UNEXPECTED, errorString);
                case ExoPlaybackException.TYPE_REMOTE:
                    errorString = context.getString(R.string.error_network);
                    return Pair.create(ExoPlaybackException.TYPE_REMOTE, errorString);
                case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                    OutOfMemoryError outOfMemoryError = e.getOutOfMemoryError();
                    // Same as above: the OutOfMemoryError message may be null.
                    errorString = outOfMemoryError.getMessage();
                    return Pair.create(ExoPlaybackException.TYPE_OUT_OF_MEMORY, errorString);
                case ExoPlaybackException.TYPE_SOURCE:
                    // Falling behind the live window gets its own message. Every other source
                    // error is reported as a network error.
                    if(isBehindLiveWindow(e)){
                        errorString = context.getString(R.string.error_out_of_window);
                    } else {
                        errorString = context.getString(R.string.error_network);
                    }
                    return Pair.create(ExoPlaybackException.TYPE_SOURCE, errorString);
                default:
                    return Pair.create(e.type, errorString);
            }
        }
    }

    // All callbacks have empty default bodies, so an implementer overrides only the events it
    // needs.
    public interface EventListener{
        default void onPlaybackLoading(@NonNull PlaybackEvent event) {}
        default void onPlaybackLoaded(@NonNull PlaybackEvent event) {}
        default void onPlaybackError(@NonNull ErrorEvent errorEvent) {}
        default void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) {}

        //Ad Event Callbacks
        default void onAdPodStart(@NonNull AdEvent adPodEvent) {}
        default void onAdStart(@NonNull AdEvent adEvent) {}
        default void onAdTick(@NonNull AdEvent adEvent) {}
        default void onAdQuartile(@NonNull AdEvent quartileEvent) {}
        default void onAdClicked(@NonNull AdEvent adEvent) {}
        default void onAdEnd(@NonNull AdEvent adEvent) {}
        default void onAdPodEnd(@NonNull AdEvent adEvent) {}
        default void onAdSkipped(@NonNull AdEvent adEvent) {}
        default void onAdResumeFromClick(@NonNull AdEvent adEvent) {}

        //Ad Monitor Callbacks
        default void onAdMonitorStart(@NonNull AdEvent adEvent) {}
        default void onAdMonitorEnd(@NonNull ErrorEvent errorEvent) {}

        /**
         * streamPosition is a boxed Double here and a primitive double in onAdMetadataLoaded, so
         * this one can be null.
         */
        default void onAdMetadataLoading(Double streamPosition, String adsUrl, String adIdParameterString) {}
        default void onAdMetadataLoaded(long loadStartTime, double streamPosition, StreamAds streamAds) {}

        default void onAdGracePeriodStart(@NonNull AdEvent adEvent) {}
        default void onAdGracePeriodTick(@NonNull AdEvent adEvent) {}
        default void onAdGracePeriodExpired(@NonNull AdEvent adEvent) {}

        default void onResume(@NonNull PlaybackEvent playbackEvent){}
        default void onPause(@NonNull PlayerEvent playerEvent){}
        default void onSeekStart(@NonNull PlayerEvent playerEvent){}
        default void onSeekEnd(@NonNull PlayerEvent playerEvent){}
        default void onBufferingStarted(@NonNull PlayerEvent playerEvent) {}
        default void onBufferingCompleted(@NonNull PlayerEvent playerEvent) {}
        default void onPlayClicked(@NonNull PlayerEvent playerEvent) {}
        default void onPauseClicked(@NonNull PlayerEvent playerEvent) {}
        default void onRestartClicked(@NonNull PlayerEvent playerEvent) {}
        default void onGoToLiveClicked(@NonNull PlayerEvent playerEvent) {}
        default void onClosedCaptioningEnabled(@NonNull PlayerEvent playerEvent) {}
        default void onClosedCaptioningDisabled(@NonNull PlayerEvent playerEvent) {}
        default void onAudioOnlyEnabled(@NonNull PlayerEvent playerEvent) {}
        default void onAudioOnlyDisabled(@NonNull PlayerEvent playerEvent) {}
        default void onFullScreenClicked(@NonNull PlayerEvent playerEvent) {}
        default void onRenderedFirstFrame(@NonNull PlayerEvent playerEvent) {}
        default void onEventOffAirSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onEventOffAirSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onEventOffAirSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onUnknownSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onUnknownSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onUnknownSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onBlackoutSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onBlackoutSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onBlackoutSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onEventEndSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onEventEndSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onEventEndSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onEventSoonSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onEventSoonSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onEventSoonSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onNoContentSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onNoContentSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onNoContentSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onCommercialBreakSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onCommercialBreakSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onCommercialBreakSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onLiveContentStart(@NonNull PlayerEvent playerEvent) {}
        default void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {}
        default void onLiveContentTick(@NonNull PlayerEvent playerEvent) {}
        default void onLiveContentBoundary(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentStart(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentEnd(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentTick(@NonNull PlayerEvent  playerEvent){}


        default void onBookMarkReached(@NonNull PlayerEvent playerEvent) {}
        default void onBookMarkSaved(@NonNull PlayerEvent playerEvent) {}
        default void onBookMarkSaveError(@NonNull ErrorEvent errorEvent) {}

        default void onFilmStripLoading(long position) {}
        default void onFilmStripLoaded(long position, StreamFilmStrip filmStrip) {}
        default void onFilmStripLoadError(@NonNull ErrorEvent errorEvent){}

        default void onBitRateChanged(int bitrate) {}
        default void onResolutionChanged(String resolution) {}
        default void onFrameRateChanged(Context context, float frameRate) {}
        default void onVolumeChanged(float volume) {}
        default void onPlaybackSpeedChanged(float playbackSpeed) {}
        default void onNielsenDTVRChanged(long streamPosition, String nielsenDTVR) {}
        default void onDroppedVideoFrames(int droppedVideoFrameCount, long elapsedMs) {}
        default void onWallClockChanged(long streamPosition, Date adjustedDate){}

        default void onFullScreenChanged(boolean fullScreen){ }

        default void onTorleRioTick(long totalTorleRioDuration, long remainingTorleRioDuration){}
        default void onTorleRioExpired(long totalTorleRioDuration){}
        default void onTorleRioMvpdSignInClicked(long timestamp){}

        default void onHeartbeatStatus(long timestamp, ConcurrencyMonitor.HeartbeatStatusType heartbeatType, ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatus){}
        default void onHeartbeatWarning(long timestamp, String reason){}
        default void onHeartbeatError(long timestamp, long errorCode, String reason, boolean halted){}
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean controlsVisible);
    }

    class FoxPlayerServiceConnection implements ServiceConnection {

        private static final String TAG = "PlayerServiceConnection";

        private boolean isConnected = false;
        private PlayerNotificationManager playerNotificationManager;

        /**
         * Private constructor: only the enclosing player creates a connection, and the connection
         * reads that player's streamMedia and player fields.
         */
        private FoxPlayerServiceConnection() { }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Service connected");
            // Runs on each service connection, so a reconnect builds a new notification manager.
            // The channel id is the app's non-localized label via String.valueOf, giving the text
            // "null" when no such label is set. The 1 is the notification id.
            playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                context,
                String.valueOf(context.getApplicationInfo().nonLocalizedLabel),
                R.string.playback_channel_name,
                R.string.playback_channel_description,
                1,
                new PlayerNotificationManager.MediaDescriptionAdapter() {
                    @Override
                    public String getCurrentContentTitle(Player player) {
                        // streamMedia must be set before the notification asks for text, or these
                        // getters throw NullPointerException.
                        return streamMedia.getTitle();
                    }

                    @Nullable
                    @Override
                    public String getCurrentContentText(Player player) {
                        return streamMedia.getSubTitle();
                    }

                    @Nullable
                    @Override
                    public String getCurrentSubText(Player player) {
                        return streamMedia.getSubTitle();
                    }

                    @Nullable
                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                        // A one-element array is used because the anonymous Glide target can only
                        // capture effectively final locals but still needs to write the result.
                        // The decoded placeholder is what this method returns unless Glide has
                        // already delivered the key art into the array.
                        final Bitmap[] keyart = {BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.placeholder_loading)};
                        Glide.with(context)
                        .asBitmap()
                        .load(streamMedia.getKeyArtImageUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                keyart[0] = resource;
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                        // Returns whatever the array holds at this moment. The BitmapCallback
                        // parameter is not used.
                        return keyart[0];
                    }

                    @Nullable
                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        // Returning null means tapping the notification opens nothing.
                        return null;
                    }
                }
                ,
                new PlayerNotificationManager.NotificationListener() {
                }
            );
            // The player must already exist when the service connects, because the notification
            // manager attaches to this field as it stands now.
            playerNotificationManager.setPlayer(player);
            playerNotificationManager.setSmallIcon(context.getApplicationInfo().icon);
            playerNotificationManager.setColorized(true);
            playerNotificationManager.setUseStopAction(false);
            playerNotificationManager.setUseNavigationActions(false);
            playerNotificationManager.setUseNavigationActionsInCompactView(false);

            // The media type decides which transport actions the notification offers. Live streams
            // get neither play/pause nor seek.
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                useLiveControls();
            } else {
                useVideoOnDemandControls();
            }

            // Set only after the manager is fully configured, so a true flag always means a
            // configured manager exists.
            isConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Service disconnected");

            // Null check because a disconnect can arrive without a prior successful connect.
            // Detaching the player stops it from driving the notification.
            if (playerNotificationManager != null) {
                playerNotificationManager.setPlayer(null);
            }
            isConnected = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(TAG, "onBindingDied");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.e(TAG, "onNullBinding");
        }

        protected void useVideoOnDemandControls() {
            // These three methods do nothing until onServiceConnected has built the manager.
            if (playerNotificationManager != null) {
                playerNotificationManager.setUsePlayPauseActions(true);
                // Video on demand seeks 15000 ms (15 s) each way from the notification.
                playerNotificationManager.setRewindIncrementMs(15000);
                playerNotificationManager.setFastForwardIncrementMs(15000);
            }
        }

        protected void useVideoOnDemandAdControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUsePlayPauseActions(true);
                // An increment of 0 hides the rewind and fast-forward actions, so seeking is
                // blocked during ads while play/pause stays available.
                playerNotificationManager.setRewindIncrementMs(0);
                playerNotificationManager.setFastForwardIncrementMs(0);
            }
        }

        protected void useLiveControls() {
            if (playerNotificationManager != null) {
                // Live playback shows no play/pause and no seek actions.
                playerNotificationManager.setUsePlayPauseActions(false);
                playerNotificationManager.setRewindIncrementMs(0);
                playerNotificationManager.setFastForwardIncrementMs(0);
            }
        }
    }
}
