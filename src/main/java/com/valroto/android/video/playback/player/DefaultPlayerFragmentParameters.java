/*
 * Immutable bundle of player-fragment options: UI toggles, bookmark and content-tick intervals,
 * three network timeouts, the stream to play, and optional loaders, analytics listeners, a
 * learn-more view and a playback interceptor. Both the short constructor and the nested Builder
 * end in the full constructor. That constructor validates the stream and the numeric ranges in a
 * fixed order and throws IllegalArgumentException on the first failure. The Builder holds defaults
 * and forwards every value in build(), and the short constructor passes hard-coded defaults. Once
 * built, the object only hands values back through the base fragment's Parameters getters and
 * derives play-item parameters from the stored stream and restart flag.
 */
package com.valroto.android.video.playback.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.player.args.ParcelableAdMetadataLoader;
import com.valroto.android.video.playback.player.args.ParcelableAnalyticsEventListener;
import com.valroto.android.video.playback.player.args.ParcelableAssetLoader;
import com.valroto.android.video.playback.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.playback.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.playback.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.playback.player.args.ParcelablePlaybackLoader;
import com.valroto.android.video.playback.player.args.ParcelableStreamMedia;
import com.valroto.android.video.playback.player.args.StreamMedia;

import java.util.List;
import java.util.Objects;

import okhttp3.Interceptor;

public class DefaultPlayerFragmentParameters implements FoxPlayerBaseFragment.Parameters {
    /**
     * Display and behaviour flags read back one-for-one by the should... getters; the short
     * constructor and the Builder both default them to false except the two curtain-riser flags,
     * which default to true.
     */
    private final boolean showAdSkipButton;
    private final boolean showFullScreenButton;
    private final boolean handleOrientation;
    private final boolean showBackButton;
    private final boolean shouldEnableClosedCaptions;
    private final boolean shouldDisplayCurtainRiser;
    private final boolean shouldBlurCurtainRiser;
    private final boolean startWithDebugInfo;
    private final boolean fromRestart;
    private final boolean showTorleRio;
    private final boolean showCastButton;
    private final boolean showMuteButton;
    private final boolean showAudioOnlySwitch;

    /**
     * At least 60000 ms whenever construction succeeds, because the constructor rejects smaller
     * values.
     */
    private final int bookMarkIntervalMs;

    /**
     * Within 1000 to 10000 ms inclusive whenever construction succeeds.
     */
    private final int contentTickIntervalMs;

    /**
     * Each timeout is non-negative after construction; the short constructor and the Builder
     * default them to 0, 10000 and 10000 ms.
     */
    private final int callTimeOutMs;
    private final int connectTimeOutMs;
    private final int readTimeOutMs;

    /**
     * Never null after construction: a null stream throws before this field is assigned.
     */
    private final ParcelableStreamMedia streamMedia;

    /**
     * Holds the very list the caller passed, so later changes the caller makes to that list show
     * through analyticsEventListeners(); null when none was supplied.
     */
    private final List<ParcelableAnalyticsEventListener> analyticsEventListeners;

    /**
     * Optional like the loaders below; null whenever not supplied and returned as is by
     * playbackLoader().
     */
    private final ParcelablePlaybackLoader playbackUrlLoader;

    //Can be Optionally Set for external use cases
    private final ParcelableAssetLoader assetLoader;

    //Can be Optionally Set for external use cases
    private final ParcelableAdMetadataLoader adMetadataLoader;

    //Can be Optionally Set for external use cases
    private final ParcelableFilmStripLoader filmStripLoader;

    //Can be Optionally Set for external use cases
    private final ParcelableBookMarkLoader bookmarkLoader;

    //Can be Optionally Set for external use cases
    private final ParcelableConcurrencyMonitor concurrencyMonitor;

    //Can be Optionally Set for external use cases
    private final FoxDevicePlayerAdLearnMoreView learnMoreView;

    /**
     * Never null: the constructor replaces a null argument with a pass-through interceptor.
     */
    private final Interceptor playbackInterceptor;

    /**
     * Short form for callers that set only the stream and a few UI flags; every other option gets
     * a fixed default and goes through the same validation as the full constructor.
     */
    public DefaultPlayerFragmentParameters(StreamMedia streamMedia, boolean shouldShowFullScreen,
                                           boolean shouldUseFullScreenRotation,
                                           boolean shouldShowBackButton,
                                           boolean shouldShowCC,
                                           boolean showMuteButton,
                                           boolean startWithDebugInfo) {
        // Positional defaults, in order: no restart, no ad-skip button, the four caller flags,
        // curtain riser shown and blurred, no TorleRio, the caller's debug flag, no cast button,
        // the caller's mute flag, no audio-only switch, bookmark 60000 ms, tick 10000 ms, call
        // timeout 0, connect and read 10000 ms, then null for the learn-more view, listeners, all
        // loaders, the monitor and the interceptor. The 60000 and 10000 values sit exactly on the
        // validation bounds, so they pass.
        this(streamMedia, false,
                false, shouldShowFullScreen,
                shouldUseFullScreenRotation, shouldShowBackButton,
                shouldShowCC, true,true,
                false, startWithDebugInfo, false,
                showMuteButton, false, 60000, 10000, 0,
                10000, 10000, null, null,
                null, null, null, null,
                null, null, null);
    }

    /**
     * Every check runs before any field is set, so a failing call throws without producing an
     * object.
     */
    public DefaultPlayerFragmentParameters(StreamMedia streamMedia, boolean fromRestart,
                                            boolean showAdSkipButton, boolean shouldShowFullScreen,
                                            boolean shouldUseFullScreenRotation, boolean shouldShowBackButton,
                                            boolean shouldShowCC, boolean shouldDisplayCurtainRiser,
                                            boolean shouldBlurCurtainRiser,
                                            boolean showTorleRio, boolean startWithDebugInfo,
                                            boolean showCastButton, boolean showMuteButton,
                                            boolean showAudioOnlySwitch,  int bookMarkIntervalMs,
                                            int contentTickIntervalMs, int callTimeOutMs, int connectTimeOutMs,
                                            int readTimeOutMs, FoxDevicePlayerAdLearnMoreView learnMoreView,
                                            List<ParcelableAnalyticsEventListener> analyticsEventListeners,
                                            ParcelablePlaybackLoader playbackUrlLoader,
                                            ParcelableAssetLoader assetLoader,
                                            ParcelableAdMetadataLoader adMetadataLoader,
                                            ParcelableFilmStripLoader filmStripLoader,
                                            ParcelableBookMarkLoader bookmarkLoader,
                                            ParcelableConcurrencyMonitor concurrencyMonitor,
                                            Interceptor playbackInterceptor) throws IllegalArgumentException{

        // Checks run in this order and stop at the first failure, so a null stream is reported
        // even when the intervals are also out of range.
        if (Objects.equals(streamMedia, null)) {
            throw new IllegalArgumentException("Stream Media argument cannot be null");
        } else if (bookMarkIntervalMs < 60000) {
            // For example 30000 ms fails here, while exactly 60000 ms passes.
            throw new IllegalArgumentException(
                    String.format("Bookmark interval argument cannot be less than %s milliseconds",
                            60000));
        } else if (contentTickIntervalMs < 1000) {
            // The tick interval must lie in 1000..10000 ms inclusive: 500 fails here, 15000 fails
            // on the next check, and 1000 or 10000 both pass.
            throw new IllegalArgumentException(
                    String.format("Content Tick interval argument cannot be less than %s milliseconds",
                            1000));
        } else if (contentTickIntervalMs > 10000) {
            throw new IllegalArgumentException(
                    String.format("Content Tick interval argument cannot be greater than %s milliseconds",
                            10000));
        } else if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
            // Negative timeouts fail here; zero is accepted, as in the default call timeout.
            throw new IllegalArgumentException(
                    String.format("callTimeOutMs argument must be between %s and %s.",
                            0, Integer.MAX_VALUE)
            );
        } else if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(
                    String.format("connectTimeOutMs argument must be between %s and %s.",
                            0, Integer.MAX_VALUE)
            );
        } else if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(
                    String.format("readTimeOutMs argument must be between %s and %s.",
                            0, Integer.MAX_VALUE)
            );
        }

        // The incoming StreamMedia is wrapped in a new ParcelableStreamMedia, so the field has the
        // parcelable type whatever StreamMedia implementation the caller passed.
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.showAdSkipButton = showAdSkipButton;
        this.showFullScreenButton = shouldShowFullScreen;
        this.handleOrientation = shouldUseFullScreenRotation;
        this.showBackButton = shouldShowBackButton;
        this.shouldEnableClosedCaptions = shouldShowCC;
        this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
        this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
        this.startWithDebugInfo = startWithDebugInfo;
        this.fromRestart = fromRestart;
        this.showTorleRio = showTorleRio;
        this.showCastButton = showCastButton;
        this.analyticsEventListeners = analyticsEventListeners;
        this.showMuteButton = showMuteButton;
        this.showAudioOnlySwitch = showAudioOnlySwitch;
        // Interval and timeout values reach their fields only after passing the checks above,
        // which is what gives those fields their ranges.
        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.contentTickIntervalMs = contentTickIntervalMs;
        this.callTimeOutMs = callTimeOutMs;
        this.connectTimeOutMs = connectTimeOutMs;
        this.readTimeOutMs = readTimeOutMs;
        this.learnMoreView = learnMoreView;
        this.playbackUrlLoader = playbackUrlLoader;
        this.assetLoader = assetLoader;
        this.adMetadataLoader = adMetadataLoader;
        this.filmStripLoader = filmStripLoader;
        this.bookmarkLoader = bookmarkLoader;
        this.concurrencyMonitor = concurrencyMonitor;
        // A missing interceptor becomes a lambda that forwards the request down the chain
        // unchanged, so the result of playBackInterceptor() can be used without a null check.
        if (playbackInterceptor != null) {
            this.playbackInterceptor = playbackInterceptor;
        } else {
            this.playbackInterceptor = (Interceptor.Chain chain) -> chain.proceed(chain.request());
        }
    }

    /**
     * Builds a new play-item parameters object on each call; the stream and fromRestart flag are
     * fixed at construction, so every call carries the same pair.
     */
    public FoxPlayerBaseFragment.PlayItemParameters getPlayItemParameters() {
        if (streamMedia == null) {
            return null;
        } else {
            // The stored ParcelableStreamMedia is passed as a StreamMedia, and that class's
            // constructor wraps it in another new ParcelableStreamMedia.
            return new DefaultPlayerFragmentPlayItemParameters(streamMedia, fromRestart);
        }
    }

    /**
     * This and the following flag getters return values fixed at construction; nothing in the
     * class changes them afterwards.
     */
    @Override
    public boolean shouldShowAdSkipButton() {
        return showAdSkipButton;
    }

    @Override
    public boolean shouldShowFullScreenButton() {
        return showFullScreenButton;
    }

    @Override
    public boolean shouldHandleOrientation() {
        return handleOrientation;
    }

    @Override
    public boolean shouldEnableClosedCaptions() {
        return shouldEnableClosedCaptions;
    }

    @Override
    public boolean shouldDisplayCurtainRiser() {
        return shouldDisplayCurtainRiser;
    }

    @Override
    public boolean shouldBlurCurtainRiser() {
        return shouldBlurCurtainRiser;
    }
    
    @Override
    public boolean shouldShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean shouldShowCastButton() {
        return showCastButton;
    }

    @Override
    public boolean shouldStartWithDebugInfo() {
        return startWithDebugInfo;
    }

    @Override
    public boolean shouldShowTorleRio() {
        return showTorleRio;
    }

    @Override
    public boolean shouldShowMuteButton() {
        return showMuteButton;
    }

    @Override
    public boolean shouldShowAudioOnlySwitch() {
        return showAudioOnlySwitch;
    }

    @Override
    public int bookMarkIntervalMs() {
        return bookMarkIntervalMs;
    }

    @Override
    public int contentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    @Override
    public int callTimeOutMs() {
        return callTimeOutMs;
    }

    @Override
    public int connectTimeOutMs() {
        return connectTimeOutMs;
    }

    @Override
    public int readTimeOutMs() {
        return readTimeOutMs;
    }

    /**
     * Null unless a learn-more view was supplied; the short constructor always leaves it null.
     */
    @Override
    public FoxDevicePlayerAdLearnMoreView learnMoreView() {
        return learnMoreView;
    }

    @Override
    public List<ParcelableAnalyticsEventListener> analyticsEventListeners() {
        return analyticsEventListeners;
    }

    @Override
    public ParcelablePlaybackLoader playbackLoader() {
        return playbackUrlLoader;
    }

    /**
     * The optional loaders and the monitor come back exactly as supplied, so each may be null and
     * callers need to check.
     */
    @Override
    public ParcelableAssetLoader assetLoader() {
        return assetLoader;
    }

    @Override
    public ParcelableAdMetadataLoader adMetadataLoader() {
        return adMetadataLoader;
    }

    @Override
    public ParcelableFilmStripLoader filmStripLoader() {
        return filmStripLoader;
    }

    @Override
    public ParcelableBookMarkLoader bookmarkLoader() {
        return bookmarkLoader;
    }

    @Override
    public ParcelableConcurrencyMonitor concurrencyMonitor() {
        return concurrencyMonitor;
    }

    /**
     * Returns either the caller's interceptor or the pass-through default, never null.
     */
    @Override
    public Interceptor playBackInterceptor() {
        return playbackInterceptor;
    }

    /**
     * Mutable collector for the full constructor's arguments; each setter returns the same Builder
     * for chaining. The three timeouts and the interceptor are checked as they are set, while the
     * stream and the intervals are checked only when build() runs.
     */
    public static class Builder {
        /**
         * May be null here; the null check happens only when build() reaches the constructor.
         */
        private StreamMedia streamMedia;
        private boolean showAdSkipButton = false;
        private boolean showFullScreenButton = false;
        private boolean handleOrientation = false;
        private boolean showBackButton = false;
        private boolean shouldEnableClosedCaptions = false;
        /**
         * These defaults match the short constructor: curtain riser shown and blurred, every other
         * flag off.
         */
        private boolean shouldDisplayCurtainRiser = true;
        private boolean shouldBlurCurtainRiser = true;
        private boolean startWithDebugInfo = false;
        private boolean fromRestart = false;
        private boolean showTorleRio = false;
        private boolean showCastButton = false;
        private boolean showMuteButton = false;
        private boolean showAudioOnlySwitch = false;
        /**
         * The default intervals sit on the allowed bounds: bookmark at its 60000 ms minimum and
         * tick at its 10000 ms maximum.
         */
        private int bookMarkIntervalMs = 60000;
        private int contentTickIntervalMs = 10000;
        private int callTimeOutMs = 0;
        private int connectTimeOutMs = 10000;
        private int readTimeOutMs = 10000;

        private List<ParcelableAnalyticsEventListener> analyticsEventListeners;
        private ParcelablePlaybackLoader playbackUrlLoader;
        private ParcelableAssetLoader assetLoader;
        private ParcelableAdMetadataLoader adMetadataLoader;
        private ParcelableFilmStripLoader filmStripLoader;
        private ParcelableBookMarkLoader bookmarkLoader;
        private ParcelableConcurrencyMonitor concurrencyMonitor;
        private FoxDevicePlayerAdLearnMoreView learnMoreView;
        /**
         * Starts as a pass-through interceptor, and the setter refuses null, so build() never
         * passes a null interceptor.
         */
        private Interceptor playbackInterceptor = (Interceptor.Chain chain) -> chain.proceed(chain.request());

        public Builder(StreamMedia streamMedia) {
            this.streamMedia = streamMedia;
        }

        public Builder showAdSkipButton(boolean showAdSkipButton) {
            this.showAdSkipButton = showAdSkipButton;
            return this;
        }

        public Builder showFullScreenButton(boolean showFullScreenButton) {
            this.showFullScreenButton = showFullScreenButton;
            return this;
        }

        public Builder handleOrientation(boolean useFullScreenRotation) {
            this.handleOrientation = useFullScreenRotation;
            return this;
        }

        public Builder showBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public Builder shouldEnableClosedCaptions(boolean shouldEnableClosedCaptions) {
            this.shouldEnableClosedCaptions = shouldEnableClosedCaptions;
            return this;
        }

        public Builder shouldDisplayCurtainRiser(boolean shouldDisplayCurtainRiser) {
            this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
            return this;
        }

        public Builder shouldBlurCurtainRiser(boolean shouldBlurCurtainRiser) {
            this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
            return this;
        }

        public Builder startWithDebugInfo(boolean startWithDebugInfo) {
            this.startWithDebugInfo = startWithDebugInfo;
            return this;
        }

        public Builder fromRestart(boolean fromRestart) {
            this.fromRestart = fromRestart;
            return this;
        }

        public Builder showTorleRio(boolean showTorleRio) {
            this.showTorleRio = showTorleRio;
            return this;
        }

        public Builder showCastButton(boolean showCastButton) {
            this.showCastButton = showCastButton;
            return this;
        }

        public Builder showMuteButton(boolean showMuteButton) {
            this.showMuteButton = showMuteButton;
            return this;
        }

        public Builder showAudioOnlySwitch(boolean showAudioOnlySwitch) {
            this.showAudioOnlySwitch = showAudioOnlySwitch;
            return this;
        }

        /**
         * No range check here: a value below 60000 is accepted by the setter and rejected with
         * IllegalArgumentException only when build() runs.
         */
        public Builder setBookMarkIntervalMs(int bookMarkIntervalMs) {
            this.bookMarkIntervalMs = bookMarkIntervalMs;
            return this;
        }

        /**
         * Also unchecked until build(); values outside 1000..10000 ms make build() throw.
         */
        public Builder setContentTickIntervalMs(int contentTickIntervalMs) {
            this.contentTickIntervalMs = contentTickIntervalMs;
            return this;
        }

        /**
         * Validates immediately, so a negative value throws at the setter and the previous value
         * stays in place; the constructor repeats the same check at build time.
         */
        public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
            if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        String.format("callTimeOutMs argument must be between %s and %s.",
                                0, Integer.MAX_VALUE)
                );
            }
            this.callTimeOutMs = callTimeOutMs;
            return this;
        }

        /**
         * Same immediate check as the call timeout, applied to the connect timeout.
         */
        public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
            if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        String.format("connectTimeOutMs argument must be between %s and %s.",
                                0, Integer.MAX_VALUE)
                );
            }
            this.connectTimeOutMs = connectTimeOutMs;
            return this;
        }

        /**
         * Same immediate check as the call timeout, applied to the read timeout.
         */
        public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
            if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        String.format("readTimeOutMs argument must be between %s and %s.",
                                0, Integer.MAX_VALUE)
                );
            }
            this.readTimeOutMs = readTimeOutMs;
            return this;
        }

        public Builder setLearnMoreView(FoxDevicePlayerAdLearnMoreView learnMoreView) {
            this.learnMoreView = learnMoreView;
            return this;
        }

        /**
         * The list reference is kept and handed to the built object as is, so the caller, the
         * Builder and the result may all share one list.
         */
        public Builder setAnalyticsEventListeners(List<ParcelableAnalyticsEventListener> listeners) {
            this.analyticsEventListeners = listeners;
            return this;
        }

        public Builder setPlaybackUrlLoader(ParcelablePlaybackLoader playbackUrlLoader) {
            this.playbackUrlLoader = playbackUrlLoader;
            return this;
        }

        public Builder setAssetLoader(ParcelableAssetLoader assetLoader) {
            this.assetLoader = assetLoader;
            return this;
        }

        public Builder setAdMetadataLoader(ParcelableAdMetadataLoader adMetadataLoader) {
            this.adMetadataLoader = adMetadataLoader;
            return this;
        }

        public Builder setFilmStripLoader(ParcelableFilmStripLoader filmStripLoader) {
            this.filmStripLoader = filmStripLoader;
            return this;
        }

        public Builder setBookmarkLoader(ParcelableBookMarkLoader bookmarkLoader) {
            this.bookmarkLoader = bookmarkLoader;
            return this;
        }

        public Builder setConcurrencyMonitor(ParcelableConcurrencyMonitor concurrencyMonitor) {
            this.concurrencyMonitor = concurrencyMonitor;
            return this;
        }

        /**
         * Sets the interceptor applied to playback requests.
         *
         * @param playbackInterceptor interceptor for playback requests, must not be null
         * @return Builder
         * @throws IllegalArgumentException if playbackInterceptor is null
         */
        public Builder setPlaybackInterceptor(@NonNull Interceptor playbackInterceptor)
                throws IllegalArgumentException {
            // Rejecting null keeps the pass-through default in place, since the annotation alone
            // does not stop a null argument at run time.
            if (playbackInterceptor == null) {
                throw new IllegalArgumentException("playbackInterceptor argument cannot be NULL");
            }
            this.playbackInterceptor = playbackInterceptor;
            return this;
        }
        /**
         * Passes every collected value in the full constructor's positional order and may throw
         * IllegalArgumentException for a null stream or out-of-range intervals; a failed build
         * leaves the Builder's values unchanged, so they can be corrected and build() called
         * again.
         */
        public DefaultPlayerFragmentParameters build() {
            return new DefaultPlayerFragmentParameters(
                    streamMedia,
                    fromRestart,
                    showAdSkipButton,
                    showFullScreenButton,
                    handleOrientation,
                    showBackButton,
                    shouldEnableClosedCaptions,
                    shouldDisplayCurtainRiser,
                    shouldBlurCurtainRiser,
                    showTorleRio,
                    startWithDebugInfo,
                    showCastButton,
                    showMuteButton,
                    showAudioOnlySwitch,
                    bookMarkIntervalMs,
                    contentTickIntervalMs,
                    callTimeOutMs,
                    connectTimeOutMs,
                    readTimeOutMs,
                    learnMoreView,
                    analyticsEventListeners,
                    playbackUrlLoader,
                    assetLoader,
                    adMetadataLoader,
                    filmStripLoader,
                    bookmarkLoader,
                    concurrencyMonitor,
                    playbackInterceptor
            );
        }

    }
}
