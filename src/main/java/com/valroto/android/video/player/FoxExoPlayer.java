/*
 * Wraps an ExoPlayer so that reported positions are shifted from the player's window timeline onto
 * the current period's own timeline. Seek-forward and seek-back steps are also reported to an
 * optional listener, with the positions before and after each step. Player methods reach the
 * wrapped player through ForwardingPlayer, while the ExoPlayer-only methods go through the
 * delegate field, which releaseResources clears. The nested Builder collects settings, hands them
 * to an ExoPlayer.Builder in build, and wraps the result with both live position fields at 0. A
 * segment metadata object and the two live position values are only stored here, for other code to
 * read and update.
 */
package com.valroto.android.video.player;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import vast2.SegmentMetadata;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AuxEffectInfo;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Effect;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;

import java.util.List;

public class FoxExoPlayer extends ForwardingPlayer implements ExoPlayer {

    /**
     * Same player object that the constructor passes to ForwardingPlayer. It serves the ExoPlayer
     * methods that the Player interface lacks. It is null after releaseResources, so those methods
     * must not be called afterwards.
     */
    private ExoPlayer delegate;

    /**
     * Only read and written through the protected accessors below; no calculation in this class
     * uses them.
     */
    private long lastLiveContentPosition;
    private long lastLivePosition;

    /**
     * Optional; while it is null, seekForward and seekBack still seek but send no events.
     */
    private com.valroto.android.video.player.FoxExoPlayer.SegmentSeekDispatcher segmentSeekDispatcher;

    /**
     * Null until setStoredMetadata is called; this class only holds the value and never reads it
     * itself.
     */
    private SegmentMetadata storedMetadata = null;

    /**
     * One player backs both paths: super receives it for Player calls and the field keeps it for
     * ExoPlayer calls.
     */
    public FoxExoPlayer(ExoPlayer delegate, long lastLiveContentPosition, long lastLivePosition) {
        super(delegate);
        this.delegate = delegate;
        this.lastLiveContentPosition = lastLiveContentPosition;
        this.lastLivePosition = lastLivePosition;
    }

    /**
     * Releases the wrapped player through the ForwardingPlayer path, then drops the field
     * reference. Call it last: afterwards the ExoPlayer-only methods here would dereference null,
     * while the Player methods still reach the released player.
     */
    public void releaseResources() {
        release();
        delegate = null;
    }



    /**
     * Returns null once releaseResources has run.
     */
    public ExoPlayer getDelegate() {
        return delegate;
    }

    /**
     * Subtracts the current period's offset in its window (getPositionInWindowMs()), from a player position. If the
     * timeline is empty or the lookup throws IllegalStateException, the input comes back
     * unchanged. So a value is not guaranteed to be converted, and callers cannot tell which case
     * happened.
     */
    public long convertExoPositionToPTSTime(long exoTime) {
        try {
            Timeline timeline = getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Period period = new Timeline.Period();
                // Example: an exoTime of 5,000 with a period offset of -120,000 ms gives 125,000,
                // which is the position counted from the period start rather than from the window
                // start.
                return exoTime - timeline.getPeriod(getCurrentPeriodIndex(), period).getPositionInWindowMs();
            }
        }
        catch (IllegalStateException e) {
            Log.e("getCurrentPosition", "Could not get the current position of the player" + ": " + e.getMessage(), e);
        }
        return exoTime;
    }

    /**
     * Inverse of convertExoPositionToPTSTime, with the same fallback: an empty timeline or a
     * failed lookup returns the input unchanged. The two calls therefore only round-trip when both
     * see the same current period. With a period offset of -120,000 ms, 125,000 becomes 5,000.
     */
    public long convertPtsTimeToExoPosition(long ptsTime) {
        try {
            Timeline timeline = getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Period period = new Timeline.Period();
                return ptsTime + timeline.getPeriod(getCurrentPeriodIndex(), period).getPositionInWindowMs();
            }
        } catch (IllegalStateException e) {
            Log.e("AndroidPlayer", "Could not convert " + ptsTime + " from PTS time to exo time" + ": " + e.getMessage(), e);
        }
        return ptsTime;
    }

    /**
     * Raw window-relative position from the wrapped player, without the period-offset shift that
     * this class's getCurrentPosition applies. Use it when a value must be compared with other raw
     * positions or passed back as a raw position.
     */
    public long getExoCurrentPosition() {
        return super.getCurrentPosition();
    }

    /**
     * Protected so that subclasses and package code can keep these values; this class never reads
     * them itself.
     */
    protected long getLastLiveContentPosition() { return this.lastLiveContentPosition; }
    protected long getLastLivePosition() { return this.lastLivePosition; }
    protected void setLastLiveContentPosition(long l) { this.lastLiveContentPosition = l; }
    protected void setLastLivePosition(long l) { this.lastLivePosition = l; }

    /**
     * Returns the duration (getDurationMs()) of the current period, or -1 when the timeline is empty
     * or the lookup fails. Callers must treat -1 as unknown, not as a length.
     */
    long getCurrentDuration() {
        try {
            Timeline timeline = getCurrentTimeline();
            Timeline.Period period = new Timeline.Period();
            if (!timeline.isEmpty()) {
                // Period duration in ms. The library reports an unknown duration as C.TIME_UNSET,
                // and callers must tell that apart from the -1 used here for failure.
                long duration = timeline.getPeriod(getCurrentPeriodIndex(), period).getDurationMs();
                return duration;
            }
        }
        catch (IllegalStateException e) {
            Log.e("getCurrentDuration", "Could not get the current duration of the player" + ": " + e.getMessage(), e);
        }
        return -1;
    }

    /*
     * Returns the position of the player on the stream expressed as PTS time
     */
    @Override
    public long getCurrentPosition() {
        // -1 comes back only if reading the raw position throws IllegalStateException. The
        // conversion step catches its own failures and then passes the raw value through.
        long ptsTime = -1;
        try {
            // Every caller of this object's getCurrentPosition, including seekForward and seekBack
            // below, gets this period-relative value rather than the window-relative one.
            ptsTime = convertExoPositionToPTSTime(super.getCurrentPosition());
        }
        catch (IllegalStateException e) {
            Log.e("getCurrentPosition", "Could not get the current position of the player" + ": " + e.getMessage(), e);
        }
        return ptsTime;
    }

    /**
     * Returns the default position (getDefaultPositionMs()) of the current window, or -1 for an empty timeline or a
     * failed lookup.
     */
    public long getDefaultPosition() {
        try {
            Timeline timeline = getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                // getCurrentWindowIndex selects the window that holds the current item, so the
                // result follows whatever item is playing at call time.
                timeline.getWindow(getCurrentWindowIndex(), window);
                // This value is window-relative and is not shifted by the period offset. It is in
                // the same units as getExoCurrentPosition, not getCurrentPosition. An unset
                // default position comes through as C.TIME_UNSET.
                return window.getDefaultPositionMs();
            }
        } catch(IllegalStateException e) {
            Log.e("getDefaultPosition", "calculation of default offset failed: " + e.getMessage(), e);
        }
        return -1;
    }

    public SegmentMetadata getStoredMetadata() {
        return storedMetadata;
    }

    public void setStoredMetadata(SegmentMetadata meta) {
        this.storedMetadata = meta;
    }

    /**
     * Makes two calls in order: the first receives only the old position, the second receives
     * both. Both values come from this class's getCurrentPosition, so they are period-relative.
     */
    private void dispatchMobileSeekEvents(long oldPosition, long newPosition) {
        if (segmentSeekDispatcher != null) {
            segmentSeekDispatcher.dispatchMobilePlayerSeekEvents(oldPosition);
            segmentSeekDispatcher.dispatchMobileSegmentSeekStartAndEnd(oldPosition,newPosition);
        }
    }

    @Override
    public void seekForward() {
        // The old position must be read before the seek; reading it afterwards would report the
        // same value twice.
        long oldPosition = getCurrentPosition();
        super.seekForward();
        // Example: if the wrapped player moves from 30,000 by a 10,000 ms increment, the
        // dispatcher gets 30,000, then the pair 30,000 and 40,000.
        dispatchMobileSeekEvents(oldPosition, getCurrentPosition());
    }

    @Override
    public void seekBack() {
        // Same order as seekForward: capture the old position, seek, then dispatch with the
        // position read afterwards.
        long oldPosition = getCurrentPosition();
        super.seekBack();
        dispatchMobileSeekEvents(oldPosition, getCurrentPosition());
    }

    /**
     * From here on, ExoPlayer-only methods are forwarded by hand through the delegate field,
     * because ForwardingPlayer only forwards the Player interface. They apply no position
     * conversion, so arguments such as startPositionMs pass through exactly as given.
     */
    @Override
    public void prepare(MediaSource mediaSource) {
        delegate.prepare(mediaSource);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener analyticsListener) {
        delegate.addAnalyticsListener(analyticsListener);
    }

    @Override
    public void setForegroundMode(boolean b) {
        delegate.setForegroundMode(b);
    }

    @Override
    public void addMediaSource(MediaSource mediaSource) {
        delegate.addMediaSource(mediaSource);
    }

    @Override
    public Clock getClock() {
        return delegate.getClock();
    }

    @Override
    public void setSeekParameters(SeekParameters seekParameters) {
        delegate.setSeekParameters(seekParameters);

    }

    @Override
    public void setSkipSilenceEnabled(boolean b) {
        delegate.setSkipSilenceEnabled(b);
    }

    @Override
    public void experimentalSetOffloadSchedulingEnabled(boolean offloadSchedulingEnabled) {
        delegate.experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled);
    }

    @Override
    public void addMediaSources(List<MediaSource> list) {
        delegate.addMediaSources(list);
    }

    @Override
    public void clearCameraMotionListener(CameraMotionListener cameraMotionListener) {
        delegate.clearCameraMotionListener(cameraMotionListener);
    }

    @Override
    @Nullable
    public TrackSelector getTrackSelector() {
        return delegate.getTrackSelector();
    }

    @Override
    public int getVideoChangeFrameRateStrategy() {
        return delegate.getVideoChangeFrameRateStrategy();
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean b) {
        delegate.setHandleAudioBecomingNoisy(b);
    }

    @Override
    public VideoComponent getVideoComponent() {
        return delegate.getVideoComponent();
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return delegate.getCurrentTrackSelections();
    }

    @Override
    public void removeAudioOffloadListener(AudioOffloadListener audioOffloadListener) {
        delegate.removeAudioOffloadListener(audioOffloadListener);
    }

    @Override
    public boolean getSkipSilenceEnabled() {
        return delegate.getSkipSilenceEnabled();
    }

    @Override
    public AnalyticsCollector getAnalyticsCollector() {
        return delegate.getAnalyticsCollector();
    }

    @Override
    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
        delegate.setAuxEffectInfo(auxEffectInfo);
    }

    @Override
    public void setShuffleOrder(ShuffleOrder shuffleOrder) {
        delegate.setShuffleOrder(shuffleOrder);
    }

    @Override
    public void setPreferredAudioDevice(@Nullable AudioDeviceInfo audioDeviceInfo) {
        delegate.setPreferredAudioDevice(audioDeviceInfo);
    }

    @Override
    public boolean experimentalIsSleepingForOffload() {
        return delegate.experimentalIsSleepingForOffload();
    }

    @Override
    public void addAudioOffloadListener(AudioOffloadListener audioOffloadListener) {
        delegate.addAudioOffloadListener(audioOffloadListener);
    }

    @Override
    public int getAudioSessionId() {
        return delegate.getAudioSessionId();
    }

    @Override
    public DecoderCounters getAudioDecoderCounters() {
        return delegate.getAudioDecoderCounters();
    }

    @Override
    public Format getAudioFormat() {
        return delegate.getAudioFormat();
    }

    @Override
    public void setPauseAtEndOfMediaItems(boolean b) {
        delegate.setPauseAtEndOfMediaItems(b);
    }

    @Override
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener videoFrameMetadataListener) {
        delegate.clearVideoFrameMetadataListener(videoFrameMetadataListener);
    }

    @Override
    public void removeAnalyticsListener(AnalyticsListener analyticsListener) {
        delegate.removeAnalyticsListener(analyticsListener);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean b) {
        delegate.setAudioAttributes(audioAttributes, b);
    }

    @Override
    public Format getVideoFormat() {
        return delegate.getVideoFormat();
    }

    @Override
    public SeekParameters getSeekParameters() {
        return delegate.getSeekParameters();
    }

    @Override
    public boolean getPauseAtEndOfMediaItems() {
        return delegate.getPauseAtEndOfMediaItems();
    }

    @Override
    public void setVideoEffects(List<Effect> list) {
        delegate.setVideoEffects(list);
    }

    @Override
    public boolean isTunnelingEnabled() {
        return delegate.isTunnelingEnabled();
    }

    @Override
    public void setVideoChangeFrameRateStrategy(int i) {
        delegate.setVideoChangeFrameRateStrategy(i);
    }

    @Override
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return delegate.createMessage(target);
    }

    @Override
    public void clearAuxEffectInfo() {
        delegate.clearAuxEffectInfo();
    }

    @Override
    public int getVideoScalingMode() {
        return delegate.getVideoScalingMode();
    }

    @Override
    public AudioComponent getAudioComponent() {
        return delegate.getAudioComponent();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return delegate.getCurrentTrackGroups();
    }

    @Override
    public DeviceComponent getDeviceComponent() {
        return delegate.getDeviceComponent();
    }

    @Override
    public Looper getPlaybackLooper() {
        return delegate.getPlaybackLooper();
    }

    @Override
    public Renderer getRenderer(int i) {
        return delegate.getRenderer(i);
    }

    @Override
    public int getRendererCount() {
        return delegate.getRendererCount();
    }

    @Override
    public int getRendererType(int i) {
        return delegate.getRendererType(i);
    }

    @Override
    public TextComponent getTextComponent() {
        return delegate.getTextComponent();
    }

    @Override
    public DecoderCounters getVideoDecoderCounters() {
        return delegate.getVideoDecoderCounters();
    }

    @Override
    public void setAudioSessionId(int i) {
        delegate.setAudioSessionId(i);
    }

    @Override
    public void setCameraMotionListener(CameraMotionListener cameraMotionListener) {
        delegate.setCameraMotionListener(cameraMotionListener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        delegate.setMediaSource(mediaSource);
    }

    @Override
    public void setMediaSources(List<MediaSource> list) {
        delegate.setMediaSources(list);
    }

    /**
     * Replaces any earlier dispatcher; passing null stops seek events without affecting seeking
     * itself.
     */
    public void setMobileSeekDispatcherListener(SegmentSeekDispatcher segmentSeekDispatcher) {
        this.segmentSeekDispatcher = segmentSeekDispatcher;
    }

    @Override
    public void setPriorityTaskManager(PriorityTaskManager priorityTaskManager) {
        delegate.setPriorityTaskManager(priorityTaskManager);
    }

    @Override
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener videoFrameMetadataListener) {
        delegate.setVideoFrameMetadataListener(videoFrameMetadataListener);
    }

    @Override
    public void setVideoScalingMode(int i) {
        delegate.setVideoScalingMode(i);
    }

    @Override
    public void setWakeMode(int i) {
        delegate.setWakeMode(i);
    }

    @Override
    public void addMediaSource(int i, MediaSource mediaSource) {
        delegate.addMediaSource(i, mediaSource);
    }

    @Override
    public void addMediaSources(int i, List<MediaSource> list) {
        delegate.addMediaSources(i, list);
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return delegate.getPlayerError();
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        delegate.prepare(mediaSource, resetPosition, resetState);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) {
        // startPositionMs reaches the wrapped player unchanged, so it must be window-relative. A
        // period-relative value from getCurrentPosition would need convertPtsTimeToExoPosition
        // first.
        delegate.setMediaSource(mediaSource, startPositionMs);
    }

    @Override
    public void setMediaSources(List<MediaSource> list, boolean resetPosition) {
        delegate.setMediaSources(list, resetPosition);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        delegate.setMediaSource(mediaSource, resetPosition);
    }

    @Override
    public void setMediaSources(List<MediaSource> list, int startMediaItemIndex, long startPositionMs) {
        delegate.setMediaSources(list, startMediaItemIndex, startPositionMs);
    }

    /**
     * Receives seek notices from seekForward and seekBack, called synchronously on the thread that
     * invoked the seek method.
     */
    public interface SegmentSeekDispatcher {

        /**
         * Receives only the period-relative position from before the seek.
         */
        public void dispatchMobilePlayerSeekEvents(long position);
        /**
         * Receives the period-relative positions from before and after the seek, in that order.
         */
        public void dispatchMobileSegmentSeekStartAndEnd(long start,long end);

    }
    /**
     * Builds a FoxExoPlayer. Each setter and build call Assertions.checkState on !buildCalled, so calling
     * any of them after build fails, and so does building twice.
     */
    public static final class Builder {

        private final Context context;
        private final RenderersFactory renderersFactory;
        private TrackSelector trackSelector;
        private com.google.android.exoplayer2.source.MediaSource.Factory mediaSourceFactory;
        private LoadControl loadControl;
        private BandwidthMeter bandwidthMeter;
        private AnalyticsCollector analyticsCollector;
        /**
         * The default here is the current or main looper, and build passes this looper to the
         * inner builder.
         */
        private Looper looper;

        /**
         * Both increments start at 0 unless set, and only positive values are passed to the inner builder.
         */
        private long rwIncrementInMs;
        private long ffIncrementInMs;

        private boolean useLazyPreparation;
        private boolean buildCalled;
        /**
         * Stored here but never passed to the inner builder in build. The audio, noisy-audio,
         * pause, silence, scaling, wake and seek-parameter settings are passed on.
         */
        private boolean throwWhenStuckBuffering;
        private boolean handleAudioBecomingNoisy;
        private boolean handleAudioFocus;
        private boolean pauseAtEndOfMediaItems;
        private boolean skipSilenceEnabled;

        private AudioAttributes audioAttributes;
        private PriorityTaskManager priorityTaskManager;
        private int videoScalingMode;
        private int wakeMode;
        private SeekParameters seekParameters;
        private Clock clock;

        /**
         * Each shorter constructor fills its missing factories with defaults and ends in the
         * seven-argument constructor.
         */
        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context), new DefaultExtractorsFactory());
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this(context, renderersFactory, new DefaultExtractorsFactory());
        }

        public Builder(Context context, ExtractorsFactory extractorsFactory) {
            this(context, new DefaultRenderersFactory(context), extractorsFactory);
        }

        public Builder(Context context, RenderersFactory renderersFactory, ExtractorsFactory extractorsFactory) {

            // The bandwidth meter is the library's shared singleton for the context, so players
            // built with these defaults share one bandwidth estimate. The analytics collector here
            // uses Clock.DEFAULT, independent of any clock later given to setClock.
            this(context, renderersFactory,
                    new DefaultTrackSelector(context),
                    new DefaultMediaSourceFactory(context, extractorsFactory),
                    new FoxLoadControlBuilder(context).build(null),
                    DefaultBandwidthMeter.getSingletonInstance(context),
                    new DefaultAnalyticsCollector(Clock.DEFAULT));


        }

        /**
         * Stores the components as given, with no null checks, and sets the remaining fields to
         * library defaults. Boolean fields not set here start false, so audio focus handling,
         * noisy-audio handling, pausing at item end and silence skipping are off unless a setter
         * turns them on.
         */
        public Builder(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, com.google.android.exoplayer2.source.MediaSource.Factory mediaSourceFactory,
                       LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector) {
            this.context = context;
            this.renderersFactory = renderersFactory;
            this.trackSelector = trackSelector;
            this.mediaSourceFactory = mediaSourceFactory;
            this.loadControl = loadControl;
            this.bandwidthMeter = bandwidthMeter;
            this.analyticsCollector = analyticsCollector;

            // Read on the thread that constructs the builder, so that thread decides the default
            // looper, not the thread that later calls build.
            looper = Util.getCurrentOrMainLooper();
            audioAttributes = AudioAttributes.DEFAULT;
            wakeMode = C.WAKE_MODE_NONE;
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
            useLazyPreparation = true;
            seekParameters = SeekParameters.DEFAULT;
            clock = Clock.DEFAULT;
            throwWhenStuckBuffering = true;
        }

        public Builder experimentalSetThrowWhenStuckBuffering(boolean throwWhenStuckBuffering) {
            this.throwWhenStuckBuffering = throwWhenStuckBuffering;
            return this;
        }

        public Builder setAnalyticsCollector(AnalyticsCollector analyticsCollector) {
            Assertions.checkState(!buildCalled);
            this.analyticsCollector = analyticsCollector;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            Assertions.checkState(!buildCalled);
            // handleAudioFocus travels with the attributes and is passed to the inner builder in
            // the same call.
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            Assertions.checkState(!buildCalled);
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        public Builder setClock(Clock clock) {
            Assertions.checkState(!buildCalled);
            this.clock = clock;
            return this;
        }

        public Builder setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
            Assertions.checkState(!buildCalled);
            this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            Assertions.checkState(!buildCalled);
            this.loadControl = loadControl;
            return this;
        }

        public Builder setLooper(Looper looper) {
            Assertions.checkState(!buildCalled);
            this.looper = looper;
            return this;
        }

        public Builder setMediaSourceFactory(com.google.android.exoplayer2.source.MediaSource.Factory mediaSourceFactory) {
            Assertions.checkState(!buildCalled);
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public Builder setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {
            Assertions.checkState(!buildCalled);
            this.pauseAtEndOfMediaItems = pauseAtEndOfMediaItems;
            return this;
        }

        public Builder setPriorityTaskManager(PriorityTaskManager priorityTaskManager) {
            Assertions.checkState(!buildCalled);
            return this;
        }

        public Builder setSeekBackIncrementMs(long rwIncrementInMs) {
            Assertions.checkState(!buildCalled);
            this.rwIncrementInMs = rwIncrementInMs;
            return this;
        }

        public Builder setSeekForwardIncrementMs(long ffIncrementInMs) {
            Assertions.checkState(!buildCalled);
            this.ffIncrementInMs = ffIncrementInMs;
            return this;
        }

        public Builder setSeekParameters(SeekParameters seekParameters) {
            Assertions.checkState(!buildCalled);
            this.seekParameters = seekParameters;
            return this;
        }

        public Builder setSkipSilenceEnabled(boolean skipSilenceEnabled) {
            Assertions.checkState(!buildCalled);
            this.skipSilenceEnabled = skipSilenceEnabled;
            return this;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            Assertions.checkState(!buildCalled);
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setUseLazyPreparation(boolean useLazyPreparation) {
            Assertions.checkState(!buildCalled);
            this.useLazyPreparation = useLazyPreparation;
            return this;
        }

        public Builder setVideoScalingMode(int videoScalingMode) {
            Assertions.checkState(!buildCalled);
            this.videoScalingMode = videoScalingMode;
            return this;
        }

        public Builder setWakeMode(int wakeMode) {
            Assertions.checkState(!buildCalled);
            this.wakeMode = wakeMode;
            return this;
        }

        /**
         * Creates a fresh ExoPlayer.Builder, copies every forwarded setting into it, builds the
         * player and wraps it.
         */
        public FoxExoPlayer build() {
            Assertions.checkState(!buildCalled);
            // Set before the inner build, so a second build fails its checkState even if this
            // first inner build throws.
            buildCalled = true;
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            builder.setAnalyticsCollector(analyticsCollector);
            // An unset increment field is 0. Guarding on a positive value keeps that 0 from being
            // sent, so the inner builder keeps its own default increment; 5,000, for example, is
            // passed through as a 5-second step.
            if (ffIncrementInMs > 0) {
                builder.setSeekForwardIncrementMs(ffIncrementInMs);
            }
            if (rwIncrementInMs > 0) {
                builder.setSeekBackIncrementMs(rwIncrementInMs);
            }
            builder.setBandwidthMeter(bandwidthMeter);
            builder.setMediaSourceFactory(mediaSourceFactory);
            builder.setLoadControl(loadControl);
            builder.setTrackSelector(trackSelector);
            builder.setRenderersFactory(renderersFactory);
            builder.setUseLazyPreparation(useLazyPreparation);
            builder.setClock(clock);
            builder.setAudioAttributes(audioAttributes, handleAudioFocus);
            builder.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
            builder.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems);
            builder.setSkipSilenceEnabled(skipSilenceEnabled);
            builder.setVideoScalingMode(videoScalingMode);
            builder.setWakeMode(wakeMode);
            builder.setSeekParameters(seekParameters);
            // Under the library's threading rule, the built player must be accessed from the
            // thread of this looper.
            builder.setLooper(looper);

            ExoPlayer androidPlayer = builder.build();
            // Both live position fields start at 0 and change only through the protected setters.
            return new FoxExoPlayer(androidPlayer, 0, 0);
        }
    }
}
