package com.valroto.android.video.playback.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.valroto.android.video.playback.R;
import com.valroto.android.video.playback.player.args.AssetEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, PlayerControlView.VisibilityListener, PlaybackLoader.OnLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener, AssetLoader.OnLoadCompleteListener, AdMetadataLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, PlaybackPreparer, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener {

    /**
     * Every listener-notifying method loops over this set directly, so a listener that adds or
     * removes listeners during a callback changes the set while it is being iterated.
     */
    private final Set<EventListener> eventListeners;
    private final Context context;
    /**
     * See {@link SimpleExoPlayer}.
     */
    protected SimpleExoPlayer player;
    private final FoxDevicePlayerView devicePlayerView;
    private final ArrayList<FoxPlayerDebugView> debugViews;
    private boolean isDebugMode;
    /**
     * Last reported values from downstream format changes; they start at zero, so the first
     * nonzero frame rate or bit rate always fires a change event.
     */
    private float lastFrameRate;
    private int lastBitRate;
    private String lastResolution;
    StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    /**
     * Stored content position sent with every slate event, which lets listeners see it alongside
     * the stream position.
     */
    private long lastLiveContentPosition;

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
    }

    private void listenerOnNoContentSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onNoContentSlateEnd", String.valueOf(streamPosition));
        // The event is built only when at least one listener is registered, which avoids
        // allocating one for no one; every slate start and end method below follows this same
        // pattern.
        if (!eventListeners.isEmpty()) {
            // The content position comes from the stored lastLiveContentPosition rather than from
            // streamPosition, so both positions go out with the event.
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onNoContentSlateEnd(e);
            }
        }
    }


    private void listenerOnEventSoonSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventSoonSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventSoonSlateStart(e);
            }
        }
    }

    private void listenerOnEventSoonSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventSoonSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventSoonSlateEnd(e);
            }
        }
    }

    private void listenerOnEventOffAirSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventOffAirSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventOffAirSlateStart(e);
            }
        }
    }

    private void listenerOnEventOffAirSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventOffAirSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventOffAirSlateEnd(e);
            }
        }
    }

    private void listenerOnUnknownSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onUnknownSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onUnknownSlateStart(e);
            }
        }
    }

    private void listenerOnUnknownSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("OnUnknownSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onUnknownSlateEnd(e);
            }
        }
    }

    private void listenerOnCommercialBrakeSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onCommBreakSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onCommercialBreakSlateStart(e);
            }
        }
    }

    private void listenerOnCommercialBrakeSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onCommBreakSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onCommercialBreakSlateEnd(e);
            }
        }
    }

    private void listenerOnEventEndSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventEndSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventEndSlateStart(e);
            }
        }
    }

    private void listenerOnEventEndSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventEndSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventEndSlateEnd(e);
            }
        }
    }

    private void listenerOnBitRateChanged(int bitRate) {
        Log.d("onBitRateChanged", String.valueOf(bitRate));
        // This checks for a null set, not an empty one, so an empty set simply loops zero times;
        // the other metric notifiers below behave the same way.
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onBitRateChanged(bitRate);
            }
        }
    }

    private void listenerOnFrameRateChanged(float frameRate) {
        Log.d("onFrameRateChanged", String.valueOf(frameRate));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onFrameRateChanged(context, frameRate);
            }
        }
    }

    private void listenerOnPlaybackSpeedChanged(float playbackSpeed) {
        Log.d("onPlaybackSpeedChanged", String.valueOf(playbackSpeed));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onPlaybackSpeedChanged(playbackSpeed);
            }
        }
    }

    private void listenerOnResolutionChanged(String resolution) {
        Log.d("onResolutionChanged", String.valueOf(resolution));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onResolutionChanged(resolution);
            }
        }
    }

    private void listenerOnDroppedVideoFrames(int count, long updateIntervalMs) {
        Log.d("onDroppedVideoFrames", String.format("droppedFrames: %s | elapsedMs: %s", count, updateIntervalMs));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onDroppedVideoFrames(count, updateIntervalMs);
            }
        }
    }


    /**
     * Drives the on-screen debug overlay, redrawing the player, video, timeline, position and
     * audio lines once per REFRESH_INTERVAL_MS while started.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.EventListener, EventListener {

        private static final int REFRESH_INTERVAL_MS = 1000;

        /**
         * The value -1 means not yet known; the timeline line stays hidden until both segmentSize
         * and duration have been set.
         */
        private int segmentSize = -1;
        private long duration = -1;
        private int previousState;

        private boolean started;
        private final ArrayList<FoxPlayerDebugView> debugViews;

        FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        @Override
        public final void run() {
            updateAndPost();
        }

        /**
         * Calling this again while already started does nothing, which prevents a second refresh
         * loop from starting.
         */
        final void startDebug() {
            if (started) {
                return;
            }
            started = true;
            updateAndPost();
        }

        /**
         * Calling this again while stopped does nothing; hiding the views also cancels the pending
         * refresh posts.
         */
        final void stopDebug() {
            if (!started) {
                return;
            }
            started = false;
            hideDebug();
        }

        final void showDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    debugView.setVisibility(View.VISIBLE);
                }
            }
        }

        final void hideDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    debugView.setVisibility(View.GONE);
                    TextView tv = debugView.getDebugTextView();
                    if (tv != null) {
                        // Clearing the posted callbacks stops the one-second refresh loop that
                        // updateAndPost keeps alive.
                        tv.removeCallbacks(this);
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        final void updateAndPost() {
            // Refreshing runs only between startDebug and stopDebug; each pass schedules the next
            // pass one REFRESH_INTERVAL_MS later on the text view.
            if (started && debugViews != null) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getDebugTextView();
                    if (tv != null) {
                        tv.setText(getDebugString());
                        // Removing this runnable before posting it again keeps a single pending
                        // refresh per view, so repeated calls do not stack up timers.
                        tv.removeCallbacks(this);
                        tv.postDelayed(this, REFRESH_INTERVAL_MS);
                    }
                    TextView tvDevice = debugView.getDeviceTextView();
                    if (tvDevice != null) {
                        tvDevice.setText(getDeviceString());
                        // Both text views of every debug view post this same runnable, so several
                        // posts can be pending per interval; each later run still clears them
                        // before posting again.
                        tvDevice.removeCallbacks(this);
                        tvDevice.postDelayed(this, REFRESH_INTERVAL_MS);
                    }
                }
            }
        }

        /**
         * Reads ANDROID_ID from the secure settings on every refresh, so the device line is
         * rebuilt once per interval.
         */
        String getDeviceString() {
            String fos = String.format("FOX Player %s | Build %s\nManufacturer: %s | Brand: %s | Device: %s | OS: %s | Serial #: %s",
                    "v3.6.10-release", 3, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            return fos;
        }

        String getDebugString() {
            StringBuilder sb = new StringBuilder();
            sb.append(getPlayerStateString());
            sb.append(getVideoString());
            sb.append(getTimelineString());
            sb.append(getPositionString());
            sb.append(getAudioString());
            return sb.toString();
        }

        String getTimelineString() {
            return duration != -1 && segmentSize != -1 ? String.format("\nduration:%s segmentSize:%s", duration, segmentSize) : "";
        }

        String getPositionString() {
            long position = FoxPlayer.this.getCurrentPosition();
            // A position of -1 is treated as unknown and leaves the position line out.
            return position != -1 ? String.format("\nposition: %s", position) : "";
        }

        String getPlayerStateString() {
            String text;
            if (player != null) {
                switch (player.getPlaybackState()) {
                    case Player.STATE_BUFFERING:
                        text = "buffering";
                        break;
                    case Player.STATE_ENDED:
                        text = "ended";
                        break;
                    case Player.STATE_IDLE:
                        text = "idle";
                        break;
                    case Player.STATE_READY:
                        text = "ready";
                        break;
                    default:
                        text = "unknown";
                        break;
                }
                return String.format("playWhenReady:%s playbackState:%s window:%s", player.getPlayWhenReady(), text, player.getCurrentWindowIndex());
            }
            return "";
        }

        String getVideoString() {
            if (player != null) {
                Format format = player.getVideoFormat();
                // With no video format the whole video line is left out, and the resolution badge
                // keeps whatever it last showed.
                if (format == null) {
                    return "";
                } else if (format.width == 480) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_480));
                } else if (format.height == 360) {
                    // 360p keeps the drawable already shown
                } else if (format.height == 720) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_720));
                } else if (format.height == 1080) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_1080));
                } else if (format.height == 2160) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_4k));
                } else {
                    // Any height without a matching badge clears the left drawable.
                    setDebugTextViewDrawableLeft(null);
                }
                return "\n" + format.sampleMimeType + " (id:" + format.id + " r:" + format.width + "x" + format.height + " bitRate:" + getBitRate() + " frameRate:"
                        + getFrameRate() + getPixelAspectRatioString(format.pixelWidthHeightRatio) + getDecoderCountersBufferCountString(player.getVideoDecoderCounters()) + ")";
            }
            return "";
        }

        String getAudioString() {
            if (player != null) {
                // A missing audio format leaves the audio line out entirely.
                Format format = player.getAudioFormat();
                if (format == null) {
                    return "";
                }
                return "\n" + format.sampleMimeType + "(id:" + format.id + " hz:" + format.sampleRate + " ch:" + format.channelCount + getDecoderCountersBufferCountString(player.getAudioDecoderCounters()) + ")";
            }
            return "";
        }

    }

    /**
     * isFatal is passed through to listeners unchanged; this method itself never stops playback.
     */
    private void listenerOnPlaybackError(@NonNull StreamMedia stream,@NonNull long code, @NonNull String error, boolean isFatal) {
        Log.e("onPlaybackError", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                code, error, isFatal));
        if (eventListeners != null) {
            // The error event carries the current playback position taken when the error is
            // reported, not the position at which the error happened.
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), stream, isDebugMode, code, error, isFatal);
            for (EventListener listener : eventListeners) {
                listener.onPlaybackError(event);
            }
        }
    }


    private class PlayerMetadataOutput implements MetadataOutput{

        @Override
        public void onMetadata(Metadata metadata) {
            // Entries are checked one at a time, so a single metadata block can fire several
            // listener calls in order.
            for (int index = 0; index < metadata.length(); index++) {
                Metadata.Entry entry = metadata.get(index);
                if (entry instanceof PrivFrame) {
                    PrivFrame metadataFrame = (PrivFrame) entry;
                    // Any PRIV frame whose owner contains "nielsen", in any letter case, is
                    // forwarded along with the current playback position.
                    if (metadataFrame.owner.toLowerCase().contains("nielsen")) {
                        listenerOnNielsenDTVRChanged(getCurrentPosition(), metadataFrame.owner);
                    }
                }

                if (entry instanceof TextInformationFrame) {
                    // Three word-character runs joined by underscores, the middle one a single
                    // lowercase letter; for example "abc_x_123" matches and splits into "abc",
                    // "x", "123".
                    String regex = "\\w*[_][a-z][_]\\w*";
                    TextInformationFrame metadataFrame = (TextInformationFrame) entry;

                    if (Pattern.matches(regex, metadataFrame.value)) {
                        String[] resultArray = metadataFrame.value.split("_");
                        // A value such as "a_b_c_d" can still match the pattern, because \w also
                        // matches underscores, so only exact three-part splits are reported as an
                        // asset change.
                        if (resultArray.length == 3) {
                            listenerOnAssetChanged(resultArray[0], resultArray[1], resultArray[2]);
                        }
                    } else if (Pattern.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}", metadataFrame.value)) {
                        // A new formatter is built per frame because SimpleDateFormat is not
                        // thread-safe; the UTC zone makes a value like "2020-01-01T00:00:00.000"
                        // parse as that instant in UTC rather than device local time.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                        TimeZone timeZone = TimeZone.getTimeZone("UTC");
                        format.setTimeZone(timeZone);
                        try {
                            listenerOnWallClockChanged(getCurrentPosition(), format.parse(metadataFrame.value));
                        } catch (ParseException e) {
                            // A frame that fails to parse is logged and skipped, so no wall-clock
                            // event is sent for it and the remaining entries are still processed.
                            Log.e("ID3", e.getMessage());
                        }
                    }
                }
            }
        }
    }


    private class PlayerAnalyticsListener implements AnalyticsListener {

        /**
         * Playback starting fades out the shutter image, over 1000 ms for live media and 2000 ms
         * for everything else; streamMedia must already be set when this is called.
         */
        @Override
        public void onMediaPeriodCreated(EventTime eventTime) {
            long duration;
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                duration = 1000;
            } else {
                duration = 2000;
            }
            devicePlayerView.fadeOutShutterImage(duration);

        }

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
            listenerOnDroppedVideoFrames(droppedFrames, elapsedMs);
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // This only stores the resolution as text, for example "1280x720"; it does not notify
            // listeners.
            lastResolution = width + "x" + height;
        }


        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
            // Loads that carry no track format are ignored, so the last frame rate and bit rate
            // stay as they were.
            if (mediaLoadData == null || mediaLoadData.trackFormat == null) {
                return;
            }
            // Listeners hear about a change only when the value differs from the last one seen, so
            // repeated equal formats fire no event.
            if (lastFrameRate != mediaLoadData.trackFormat.frameRate) {
                lastFrameRate = mediaLoadData.trackFormat.frameRate;
                listenerOnFrameRateChanged(lastFrameRate);
            }

            if (lastBitRate != mediaLoadData.trackFormat.bitrate) {
                lastBitRate = mediaLoadData.trackFormat.bitrate;
                listenerOnBitRateChanged(lastBitRate);
            }
        }

        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
            listenerOnRenderedFirstFrame();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {

    }

    void enableClosedCaptions(boolean enabled) {
        // No-op.
    }

}
