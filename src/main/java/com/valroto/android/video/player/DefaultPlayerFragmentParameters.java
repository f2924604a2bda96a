/*
 * Holds the fixed set of options a player fragment is set up with: which controls to show, caption
 * and curtain-riser behaviour, bookmark and content-tick intervals, network timeouts, buffer
 * durations, loader and listener objects, an HTTP interceptor and a UI config. Callers fill a
 * Builder, whose fields start at defaults, then call build(), which hands every value to the
 * private constructor. The constructor checks the stream media, the two intervals, the timeouts
 * and the buffer durations. The timeout and buffer setters repeat those checks, but the interval
 * setters do not, so a bad interval only fails at build time. After construction every field is
 * final and is read back through the PlayerParameters.Parameters accessors.
 */
package com.valroto.android.video.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.uicontrol.UiConfig;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

import java.util.List;
import java.util.Objects;

import okhttp3.Interceptor;

/**
 * Implements the parameters interface by returning stored fields, with two exceptions:
 * shouldShowMuteButton combines two flags, and getPlayItemParameters creates a new object on each
 * call.
 */
public class DefaultPlayerFragmentParameters implements PlayerParameters.Parameters {
    /**
     * Stored wrapped in a ParcelableStreamMedia rather than as the StreamMedia the builder
     * received, and never null once the constructor returns.
     */
    private final ParcelableStreamMedia streamMedia;
    private final boolean showAdSkipButton;
    private final boolean showFullScreenButton;
    private final boolean handleOrientation;
    private final boolean showBackButton;
    private final boolean shouldEnableClosedCaptions;
    private final boolean shouldEnableEnhancedClosedCaptions;
    private final boolean shouldDisplayCurtainRiser;
    private final boolean shouldBlurCurtainRiser;

    private final boolean shouldShowPlayerControls;
    private final boolean startWithDebugInfo;
    private final boolean fromRestart;
    private final boolean showTorleRio;
    private final boolean showCastButton;
    private final List<ParcelableEventListener> eventListeners;
    private final boolean showMuteButton;
    private final boolean mutePlayback;
    private final boolean showAudioOnlySwitch;
    /**
     * Boxed so that null can mean the builder's setter was never called; code that reads
     * isLivePreview() must handle null before unboxing, or unboxing throws a NullPointerException.
     */
    private final Boolean isLivePreview;
    /**
     * At least 60000 ms after construction.
     */
    private final int bookMarkIntervalMs;
    /**
     * Between 1000 and 10000 ms inclusive after construction.
     */
    private final int contentTickIntervalMs;
    /**
     * Timeouts in milliseconds, each non-negative after construction.
     */
    private final int callTimeOutMs;
    private final int connectTimeOutMs;
    private final int readTimeOutMs;
    /**
     * Buffer durations in milliseconds, each checked only for being non-negative; nothing enforces
     * an order between min and max or between the two playback thresholds.
     */
    private final int minBufferMs;
    private final int maxBufferMs;
    private final int bufferForPlaybackMs;
    private final int bufferForPlaybackAfterRebufferMs;
    private final FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi learnMoreView;
    private final ParcelableMediaMetadataLoader mediaMetadataLoader;
    private final ParcelableMediaPlaybackLoader mediaPlaybackLoader;
    private final ParcelableFilmStripLoader filmStripLoader;
    private final ParcelableBookMarkLoader bookmarkLoader;
    private final ParcelableNielsenDarLoader nielsenDarEventLoader;
    private final ParcelableConcurrencyMonitor concurrencyMonitor;
    /**
     * Never null after construction, because a null argument is replaced by a pass-through
     * interceptor.
     */
    private final Interceptor playbackInterceptor;
    private final UiConfig uiConfig;

    /**
     * Runs the checks in a fixed order and throws IllegalArgumentException at the first rule that
     * fails, so a builder holding several bad values reports only the first one; all field
     * assignments happen after every check has passed.
     */
    private DefaultPlayerFragmentParameters(
            StreamMedia streamMedia,
            boolean fromRestart,
            boolean shouldShowAdSkipUi,
            boolean shouldShowFullScreenUi,
            boolean shouldHandleOrientation,
            boolean shouldShowBackButtonUi,
            boolean shouldEnableClosedCaptions,
            boolean shouldEnableEnhancedClosedCaptions,
            boolean shouldDisplayCurtainRiser,
            boolean shouldBlurCurtainRiser,
            boolean shouldShowPlayerControls,
            boolean shouldShowTorleRio,
            boolean shouldStartWithDebugInfo,
            boolean shouldShowCastButton,
            boolean shouldShowMuteButton,
            boolean shouldMutePlayback,
            boolean shouldShowAudioOnlySwitch,
            Boolean isLivePreview,
            int bookMarkIntervalMs,
            int contentTickIntervalMs,
            int callTimeOutMs,
            int connectTimeOutMs,
            int readTimeOutMs,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi learnMoreView,
            List<ParcelableEventListener> eventListeners,
            ParcelableMediaMetadataLoader mediaMetadataLoader,
            ParcelableMediaPlaybackLoader mediaPlaybackLoader,
            ParcelableFilmStripLoader filmStripLoader,
            ParcelableBookMarkLoader bookmarkLoader,
            ParcelableNielsenDarLoader nielsenDarEventLoader,
            ParcelableConcurrencyMonitor concurrencyMonitor,
            Interceptor playbackInterceptor,
            UiConfig uiConfig
    ) throws IllegalArgumentException {
        // A Builder created with a null StreamMedia is accepted by the Builder constructor and
        // only rejected here, when build() runs.
        if (Objects.equals(streamMedia, null)) {
            throw new IllegalArgumentException("Stream Media argument cannot be null");
        }

        // The builder default of 60000 sits exactly on this minimum and passes because the test is
        // strictly less than; setBookMarkIntervalMs does no checking, so
        // setBookMarkIntervalMs(30000) is accepted there and only throws here.
        if (bookMarkIntervalMs < 60000) {
            throw new IllegalArgumentException(String.format("Bookmark interval argument cannot be less than %s milliseconds",
                                                             60000));
        }
        // Together with the next check this keeps the tick interval within 1000..10000 inclusive:
        // 999 and 10001 are rejected, 1000 and 10000 pass, and the builder default of 10000 is the
        // upper bound.
        if (contentTickIntervalMs < 1000) {
            throw new IllegalArgumentException(String.format("Content Tick interval argument cannot be less than %s milliseconds",
                                                             1000));
        }
        if (contentTickIntervalMs > 10000) {
            throw new IllegalArgumentException(String.format("Content Tick interval argument cannot be greater than %s milliseconds",
                                                             10000));
        }

        // Zero passes, and zero is the builder's default call timeout; a value such as -1 is
        // rejected.
        if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        // These four checks repeat those in Builder.setBufferDurationsMs, so the values are tested
        // again at build; zero passes each of them because the comparisons are strictly less than
        // zero.
        if (minBufferMs < 0) {
            throw new IllegalArgumentException("minBufferMs argument must be greater than zero");
        }

        if (maxBufferMs < 0) {
            throw new IllegalArgumentException("maxBufferMs argument must be greater than zero");
        }

        if (bufferForPlaybackMs < 0) {
            throw new IllegalArgumentException("bufferForPlaybackMs argument must be greater than zero");
        }

        if (bufferForPlaybackAfterRebufferMs < 0) {
            throw new IllegalArgumentException("bufferForPlaybackAfterRebufferMs argument must be greater than zero");
        }

        // The incoming StreamMedia is wrapped in its parcelable form here, so the field's type
        // differs from the one the builder holds.
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.showAdSkipButton = shouldShowAdSkipUi;
        this.showFullScreenButton = shouldShowFullScreenUi;
        this.handleOrientation = shouldHandleOrientation;
        this.showBackButton = shouldShowBackButtonUi;
        this.shouldEnableClosedCaptions = shouldEnableClosedCaptions;
        this.shouldEnableEnhancedClosedCaptions = shouldEnableEnhancedClosedCaptions;
        this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
        this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
        this.shouldShowPlayerControls = shouldShowPlayerControls;
        this.startWithDebugInfo = shouldStartWithDebugInfo;
        this.fromRestart = fromRestart;
        this.showTorleRio = shouldShowTorleRio;
        this.showCastButton = shouldShowCastButton;
        // The list reference is kept as given, so later changes the caller makes to that list
        // remain visible through eventListeners(); the value is null when setEventListeners was
        // never called.
        this.eventListeners = eventListeners;
        this.showMuteButton = shouldShowMuteButton;
        this.mutePlayback = shouldMutePlayback;
        this.showAudioOnlySwitch = shouldShowAudioOnlySwitch;
        // A null from the builder passes straight through and stays null.
        this.isLivePreview = isLivePreview;

        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.contentTickIntervalMs = contentTickIntervalMs;
        this.callTimeOutMs = callTimeOutMs;
        this.connectTimeOutMs = connectTimeOutMs;
        this.readTimeOutMs = readTimeOutMs;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        // The view, loaders, monitor and, below, the UI config are stored without null checks; the
        // @NonNull marks on some builder setters are not enforced at runtime, so any of these can
        // be null if its setter was never called.
        this.learnMoreView = learnMoreView;
        this.mediaMetadataLoader = mediaMetadataLoader;
        this.mediaPlaybackLoader = mediaPlaybackLoader;
        this.filmStripLoader = filmStripLoader;
        this.bookmarkLoader = bookmarkLoader;
        this.nielsenDarEventLoader = nielsenDarEventLoader;
        this.concurrencyMonitor = concurrencyMonitor;

        // Guarantees a non-null interceptor: a null argument gets the same pass-through used as
        // the builder's default.
        if (playbackInterceptor != null) {
            this.playbackInterceptor = playbackInterceptor;
        } else {
            // The pass-through lambda forwards the request unchanged to the next stage of the
            // OkHttp chain and returns that stage's response.
            this.playbackInterceptor = chain -> chain.proceed(chain.request());
        }

        this.uiConfig = uiConfig;
    }

    @Override
    public int bookMarkIntervalMs() { return bookMarkIntervalMs; }

    @Override
    public ParcelableBookMarkLoader bookmarkLoader() { return bookmarkLoader; }

    @Override
    public int bufferForPlaybackAfterRebufferMs() { return bufferForPlaybackAfterRebufferMs; }

    @Override
    public int bufferForPlaybackMs() { return bufferForPlaybackMs; }

    @Override
    public int callTimeOutMs() { return callTimeOutMs; }

    @Override
    public ParcelableConcurrencyMonitor concurrencyMonitor() { return concurrencyMonitor; }

    @Override
    public int connectTimeOutMs() { return connectTimeOutMs; }

    @Override
    public int contentTickIntervalMs() { return contentTickIntervalMs; }

    @Override
    public List<ParcelableEventListener> eventListeners() { return eventListeners; }

    @Override
    public ParcelableFilmStripLoader filmStripLoader() { return filmStripLoader; }

    /**
     * Creates a new play-item object on every call, pairing the stored stream media with the
     * fromRestart flag; it returns null only when streamMedia is null, which a completed
     * constructor never leaves.
     */
    public PlayerParameters.PlayItemParameters getPlayItemParameters() {
        return (streamMedia == null)
                ? null
                : new DefaultPlayerFragmentPlayItemParameters(streamMedia, fromRestart);
    }

    /**
     * Returns null when the builder's setIsLivePreview was never called.
     */
    @Override
    public Boolean isLivePreview() { return isLivePreview; }

    @Override
    public FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi learnMoreView() { return learnMoreView; }

    @Override
    public int maxBufferMs() { return maxBufferMs; }

    @Override
    public ParcelableMediaMetadataLoader mediaMetadataLoader() { return mediaMetadataLoader; }

    @Override
    public ParcelableMediaPlaybackLoader mediaPlaybackLoader() { return mediaPlaybackLoader; }

    @Override
    public int minBufferMs() { return minBufferMs; }

    @Override
    public ParcelableNielsenDarLoader nielsenDarLoader() { return nielsenDarEventLoader; }

    @Override
    public Interceptor playBackInterceptor() { return playbackInterceptor; }

    @Override
    public int readTimeOutMs() { return readTimeOutMs; }

    @Override
    public boolean shouldBlurCurtainRiser() { return shouldBlurCurtainRiser; }

    @Override
    public boolean shouldDisplayCurtainRiser() { return shouldDisplayCurtainRiser; }

    @Override
    public boolean shouldEnableClosedCaptions() { return shouldEnableClosedCaptions; }

    @Override
    public boolean shouldEnableEnhancedClosedCaptions() { return shouldEnableEnhancedClosedCaptions; }

    @Override
    public boolean shouldHandleOrientation() { return handleOrientation; }

    @Override
    public boolean shouldMutePlayback() { return mutePlayback; }

    @Override
    public boolean shouldShowAdSkipButton() { return showAdSkipButton; }

    @Override
    public boolean shouldShowAudioOnlySwitch() { return showAudioOnlySwitch; }

    @Override
    public boolean shouldShowBackButton() { return showBackButton; }

    @Override
    public boolean shouldShowCastButton() { return showCastButton; }

    @Override
    public boolean shouldShowFullScreenButton() { return showFullScreenButton; }

    /**
     * Derived rather than stored: the mute button shows when either flag is set, so
     * startMutedPlayback(true) together with showMuteButton(false) still returns true, and only
     * both flags false returns false.
     */
    @Override
    public boolean shouldShowMuteButton() { return mutePlayback || showMuteButton; }

    @Override
    public boolean shouldShowPlayerControls() { return shouldShowPlayerControls; }

    @Override
    public boolean shouldShowTorleRio() { return showTorleRio; }

    @Override
    public boolean shouldStartWithDebugInfo() { return startWithDebugInfo; }

    @Override
    public UiConfig uiConfig() { return uiConfig; }


    /**
     * Holds a mutable copy of every option, starting from the defaults below, and each setter
     * returns this for chaining. Only the stream media is fixed when the builder is created. The
     * timeout, buffer and interceptor setters check their arguments at once, while the interval
     * setters leave all checks to build().
     */
    public static class Builder {
        private final StreamMedia streamMedia;

        private boolean showAdSkipButton = false;
        private boolean showFullScreenButton = false;
        private boolean handleOrientation = false;
        private boolean showBackButton = false;
        private boolean shouldEnableClosedCaptions = false;
        private boolean shouldEnableEnhancedClosedCaptions = false;
        /**
         * Curtain riser display, its blur and the player controls default to on; every other flag
         * defaults to off.
         */
        private boolean shouldDisplayCurtainRiser = true;
        private boolean shouldBlurCurtainRiser = true;
        private boolean shouldShowPlayerControls = true;
        private boolean startWithDebugInfo = false;
        private boolean fromRestart = false;
        private boolean showTorleRio = false;
        private boolean showCastButton = false;
        private boolean showMuteButton = false;
        private boolean mutePlayback = false;
        private boolean showAudioOnlySwitch = false;
        /**
         * Null until setIsLivePreview is called; that setter takes a primitive, so once a value is
         * set the builder cannot return it to null.
         */
        private Boolean isLivePreview = null;
        /**
         * Both defaults sit on the constructor's limits: 60000 is the minimum bookmark interval
         * and 10000 is the maximum tick interval.
         */
        private int bookMarkIntervalMs = 60000;
        private int contentTickIntervalMs = 10000;

        /**
         * Timeout defaults in milliseconds; all three pass the constructor's non-negative checks,
         * including the zero call timeout.
         */
        private int callTimeOutMs = 0;
        private int connectTimeOutMs = 10000;
        private int readTimeOutMs = 20000;
        /**
         * Default buffer durations in milliseconds, with min and max equal at 50000;
         * setBufferDurationsMs replaces all four at once.
         */
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;
        private int bufferForPlaybackMs = 2500;
        private int bufferForPlaybackAfterRebufferMs = 5000;
        private FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi learnMoreView;
        private List<ParcelableEventListener> eventListeners;
        private ParcelableMediaMetadataLoader mediaMetadataLoader;
        private ParcelableMediaPlaybackLoader mediaPlaybackLoader;
        private ParcelableFilmStripLoader filmStripLoader;
        private ParcelableBookMarkLoader bookmarkLoader;
        private ParcelableNielsenDarLoader nielsenDarLoader;
        private ParcelableConcurrencyMonitor concurrencyMonitor;
        /**
         * A pass-through default, so build() has a non-null interceptor unless it is replaced
         * through the checked setter.
         */
        private Interceptor playbackInterceptor = chain -> chain.proceed(chain.request());
        private UiConfig uiConfig;

        /**
         * The stream media is not checked here; a null value is only rejected when build() runs.
         */
        public Builder(StreamMedia streamMedia) {
            this.streamMedia = streamMedia;
        }

        public Builder fromRestart(boolean newValue) {
            this.fromRestart = newValue;
            return this;
        }

        public Builder handleOrientation(boolean newValue) {
            this.handleOrientation = newValue;
            return this;
        }

        /**
         * Unchecked here; values under 60000 make build() throw.
         */
        public Builder setBookMarkIntervalMs(int newValue) {
            this.bookMarkIntervalMs = newValue;
            return this;
        }

        public Builder setBookmarkLoader(ParcelableBookMarkLoader bookmarkLoader) {
            this.bookmarkLoader = bookmarkLoader;
            return this;
        }

        /**
         * Checks all four values before assigning any, so a negative value in any position leaves
         * every earlier buffer setting unchanged. For example, setBufferDurationsMs(1000, -1, 500,
         * 500) throws on maxBufferMs, and minBufferMs keeps its earlier value instead of becoming
         * 1000.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) throws IllegalArgumentException {

            if (minBufferMs < 0) {
                throw new IllegalArgumentException("minBufferMs argument must be greater than zero");
            }

            if (maxBufferMs < 0) {
                throw new IllegalArgumentException("maxBufferMs argument must be greater than zero");
            }

            if (bufferForPlaybackMs < 0) {
                throw new IllegalArgumentException("bufferForPlaybackMs argument must be greater than zero");
            }

            if (bufferForPlaybackAfterRebufferMs < 0) {
                throw new IllegalArgumentException("bufferForPlaybackAfterRebufferMs argument must be greater than zero");
            }

            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;

            return this;
        }

        /**
         * Rejects negative values at once; the constructor repeats the same test at build.
         */
        public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {

            if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.callTimeOutMs = callTimeOutMs;

            return this;
        }

        public Builder setConcurrencyMonitor(ParcelableConcurrencyMonitor concurrencyMonitor) {
            this.concurrencyMonitor = concurrencyMonitor;
            return this;
        }

        public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {

            if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.connectTimeOutMs = connectTimeOutMs;

            return this;
        }

        /**
         * Unchecked here; build() throws unless the value is within 1000..10000.
         */
        public Builder setContentTickIntervalMs(int newValue) {
            this.contentTickIntervalMs = newValue;
            return this;
        }

        /**
         * The list is stored by reference and passed to the built object unchanged.
         */
        public Builder setEventListeners(List<ParcelableEventListener> newValue) {
            this.eventListeners = newValue;
            return this;
        }

        public Builder setFilmStripLoader(ParcelableFilmStripLoader filmStripLoader) {
            this.filmStripLoader = filmStripLoader;
            return this;
        }

        /**
         * Takes a primitive boolean, which is boxed into the nullable field, so calling it always
         * leaves a non-null value.
         */
        public Builder setIsLivePreview(boolean newValue) {
            this.isLivePreview = newValue;
            return this;
        }

        public Builder setLearnMoreView(FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi learnMoreView) {
            this.learnMoreView = learnMoreView;
            return this;
        }

        public Builder setMediaMetadataLoader(@NonNull ParcelableMediaMetadataLoader mediaMetadataLoader) {
            this.mediaMetadataLoader = mediaMetadataLoader;
            return this;
        }

        public Builder setMediaPlaybackLoader(@NonNull ParcelableMediaPlaybackLoader mediaPlaybackLoader) {
            this.mediaPlaybackLoader = mediaPlaybackLoader;
            return this;
        }

        public Builder setNielsenDarLoader(@NonNull ParcelableNielsenDarLoader nielsenDarLoader) {
            this.nielsenDarLoader = nielsenDarLoader;
            return this;
        }

        public Builder setPlaybackInterceptor(@NonNull Interceptor playbackInterceptor) throws IllegalArgumentException {
            if (playbackInterceptor == null) {
                throw new IllegalArgumentException("playbackInterceptor argument cannot be NULL");
            }
            this.playbackInterceptor = playbackInterceptor;
            return this;
        }

        public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {

            if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.readTimeOutMs = readTimeOutMs;

            return this;
        }

        public Builder setUiConfig(@NonNull UiConfig uiConfig) {
            this.uiConfig = uiConfig;

            return this;
        }

        public Builder shouldBlurCurtainRiser(boolean newValue) {
            this.shouldBlurCurtainRiser = newValue;
            return this;
        }

        public Builder shouldDisplayCurtainRiser(boolean newValue) {
            this.shouldDisplayCurtainRiser = newValue;
            return this;
        }

        public Builder shouldEnableClosedCaptions(boolean newValue) {
            this.shouldEnableClosedCaptions = newValue;
            return this;
        }

        public Builder shouldEnableEnhancedClosedCaptions(boolean newValue) {
            this.shouldEnableEnhancedClosedCaptions = newValue;
            return this;
        }

        public Builder shouldShowPlayerControls(boolean newValue) {
            this.shouldShowPlayerControls = newValue;
            return this;
        }

        public Builder showAdSkipButton(boolean newValue) {
            this.showAdSkipButton = newValue;
            return this;
        }

        public Builder showAudioOnlySwitch(boolean newValue) {
            this.showAudioOnlySwitch = newValue;
            return this;
        }

        public Builder showBackButton(boolean newValue) {
            this.showBackButton = newValue;
            return this;
        }

        public Builder showCastButton(boolean newValue) {
            this.showCastButton = newValue;
            return this;
        }

        public Builder showFullScreenButton(boolean newValue) {
            this.showFullScreenButton = newValue;
            return this;
        }

        /**
         * This flag does not decide on its own whether the mute button shows:
         * startMutedPlayback(true) turns the button on in shouldShowMuteButton() whatever is set
         * here.
         */
        public Builder showMuteButton(boolean newValue) {
            this.showMuteButton = newValue;
            return this;
        }

        public Builder showTorleRio(boolean newValue) {
            this.showTorleRio = newValue;
            return this;
        }

        /**
         * Sets the value read by shouldMutePlayback() and also forces shouldShowMuteButton() to
         * return true.
         */
        public Builder startMutedPlayback(boolean newValue) {
            this.mutePlayback = newValue;
            return this;
        }

        public Builder startWithDebugInfo(boolean newValue) {
            this.startWithDebugInfo = newValue;
            return this;
        }

        /**
         * Each call creates a new object from the current builder state and checks it separately,
         * so one builder can be used for several builds. It throws IllegalArgumentException when
         * the stream media is null or an interval, timeout or buffer value is out of range.
         * Arguments are positional and must follow the constructor's parameter order exactly: many
         * neighbours share the type boolean or int, so a swapped pair would still compile.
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
                    shouldEnableEnhancedClosedCaptions,
                    shouldDisplayCurtainRiser,
                    shouldBlurCurtainRiser,
                    shouldShowPlayerControls,
                    showTorleRio,
                    startWithDebugInfo,
                    showCastButton,
                    showMuteButton,
                    mutePlayback,
                    showAudioOnlySwitch,
                    isLivePreview,
                    bookMarkIntervalMs,
                    contentTickIntervalMs,
                    callTimeOutMs,
                    connectTimeOutMs,
                    readTimeOutMs,
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                    learnMoreView,
                    eventListeners,
                    mediaMetadataLoader,
                    mediaPlaybackLoader,
                    filmStripLoader,
                    bookmarkLoader,
                    nielsenDarLoader,
                    concurrencyMonitor,
                    playbackInterceptor,
                    uiConfig
            );
        }
    }

}
