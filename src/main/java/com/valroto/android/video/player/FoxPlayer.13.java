package com.valroto.android.video.player;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.ImaMediaLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import md0.x3_2;

import nf0.e0_2;

import se0.e1_2;
import se0.g1_2;

/**
 * The fox player.
 */
public abstract class FoxPlayer implements
        IFoxPlayer,
        EventPlayer.PlaybackEventListener,
        YospaceStreamPlayer,
        t_2,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        m_2.e_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener,
        FoxExoPlayer.SegmentSeekDispatcher {


    private FoxExoPlayer exoPlayer = null;

    /**
     * LOCKMUTE is sticky: setMute returns early while it is set, so neither MUTE nor UNMUTE
     * requests can leave it through that method.
     */
    private enum MuteState {
        MUTE,
        UNMUTE,
        LOCKMUTE
    }

    /**
     * The type of player that this player supports.
     */
    public enum PlayerType {
        MOBILE,
        TV,
    }

    /**
     * The interface On update ad tag parameter listener.
     */
    public interface OnUpdateAdTagParametersListener {

        /**
         * Update ad tag parameters.
         */
        void updateAdTagParameters();
    }

    private String manifestUrl;
    private boolean startAutoPlay;
    private int startWindow;
    private long startPosition;

    protected boolean isFullScreen;
    private boolean isClosedCaptioning;
    private boolean isAudioOnlySwitchVisible;
    private boolean isDebugMode;
    private boolean isTorleRio;

    private nf0.m_2 trackSelector;
    private final FoxLoadControlBuilder foxLoadControlBuilder;

    private View devicePlayerSurfaceView;
    private View devicePlayerAdSurfaceView;

    /**
     * A copy-on-write set lets listeners add or remove themselves during a dispatch loop without a
     * ConcurrentModificationException, and a listener added twice is kept only once.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private final Context context;
    private StreamMedia streamMedia;
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    private StreamAds vodAds;
    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;

    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private FoxDevicePlayerEventListener devicePlayerEventListener;

    private ImaMediaLoader foxImaMediaLoader;
    private MediaMetadataLoader mediaMetadataLoader;
    private x3_2.d_2 iMAMetadataListener;

    private MediaPlaybackLoader mediaPlaybackLoader;
    private FilmStripLoader filmStripLoader;
    private BookMarkLoader bookmarkLoader;
    private NielsenDarLoader nielsenDarEventLoader;
    private ConcurrencyMonitor concurrencyMonitor;
    private StreamFilmStrip filmStrip;

    private OnUpdateAdTagParametersListener onUpdateAdTagParameterListener = null;

    private MuteState mutePlayback;

    /**
     * Boxed Boolean, so setFromRestart can store null; code that unboxes it must allow for that.
     */
    private Boolean fromRestart = false;
    /**
     * setBookMarkIntervalMs ignores values of zero or less, so this default of 60000 ms stays in
     * effect until a positive interval is set.
     */
    private int bookMarkIntervalMs = 60000;// 1 minute intervals by default
    private OnFullScreenClickedListener fullScreenClickedListener;
    private OnBackButtonClickedListener backButtonClickedListener;
    private OnMuteButtonClickedListener muteButtonClickedListener;
    /**
     * setContentTickIntervalMs ignores values of zero or less, so this default of 10000 ms stays
     * until a positive value is set.
     */
    private int contentTickIntervalMs = 10000;// 10 second by default
    private boolean isInSeek;
    /**
     * -1 marks that no scrub has started; a real start position is zero or more.
     */
    private long scrubStartPosition = -1;
    @NonNull private final FoxLiveDVRController foxLiveDVRController;
    private boolean isInAdView;
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private long scrubEndPosition = 0;

    @NonNull
    private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();

    private final List<String> slateEventExitIds = new ArrayList<>();

    private boolean isExoPlayerInitialized = false;
    private boolean shouldDtvrEnableByListener = false;

    private boolean waitingOnYoSpace = false;

    private int audioTrackIndex = 0;

    /**
     * Instantiates a new Fox player.
     *
     * @param context        the context
     * @param lifecycleOwner the lifecycle owner
     * @param properties     the client properties
     * @param isAutoPlay     the auto play flag
     */
    public FoxPlayer(Context context, n_2 lifecycleOwner, FoxClientProperties properties, boolean isAutoPlay) {
        // Delegates with null for the unnamed collaborators, 0 for the start position and 10000
        // and 20000 for the two numeric settings that follow.
        this(context, lifecycleOwner, null, properties, null, 0, 10000, 20000, isAutoPlay, null, null);
    }

    @Override
    public void removeMetadataOutput(@NonNull ie0.e_2 output) {
        // Only the IMA metadata listener is removed; the output argument is not used, and nothing
        // happens if either the player or that listener is still null.
        if (exoPlayer != null && (iMAMetadataListener != null)) {
            exoPlayer.removeListener(iMAMetadataListener);
        }
    }

    /**
     * The argument must be a FoxPlayerSaveState, otherwise the cast throws ClassCastException.
     * Autoplay is forced off so a restored player waits at the saved position instead of starting
     * on its own.
     */
    protected void restoreSavedState(Parcelable foxPlayerSaveState) {
        FoxPlayerSaveState playerSaveState = (FoxPlayerSaveState) foxPlayerSaveState;
        startWindow = playerSaveState.windowIndex;
        startPosition = playerSaveState.positionMs;
        startAutoPlay = false;
        // setVodAds runs before the markers are copied so breaks with no ads are dropped first.
        // The markers and played flags are taken as saved and are not rebuilt from the filtered
        // breaks.
        setVodAds(playerSaveState.vodAds);
        vodAdMarkers = playerSaveState.vodAdMarkers;
        vodPlayedAdGroups = playerSaveState.vodPlayedAdGroups;
        setShowTorleRioView(playerSaveState.isTorleRio);
        setStreamMedia(playerSaveState.streamMedia);
        setStreamTrackingData(playerSaveState.streamTrackingData);
        setFullScreen(playerSaveState.isFullScreen);
        setClosedCaptioning(playerSaveState.isClosedCaptioning);
        setDebugMode(playerSaveState.isDebugMode);
        setBookMarkIntervalMs(playerSaveState.bookMarkIntervalMs);
        setBufferDurationsMs(
                playerSaveState.minBufferMs,
                playerSaveState.maxBufferMs,
                playerSaveState.bufferForPlaybackMs,
                playerSaveState.bufferForPlaybackAfterRebufferMs);
        // Loaded last so the film strip request sees the stream media that was just restored.
        loadFilmStrip();
    }

    @Override
    public void setAudioTrack(int position) {
        // The index is stored even when the player is not ready yet. setAudioTrack() then returns
        // early, and the index is used on the next call.
        audioTrackIndex = position;
        setAudioTrack();
    }

    /**
     * The interface Controls visibility changed listener.
     */
    public interface OnControlsVisibilityChangedListener {

        /**
         * On controls visibility changed.
         *
         * @param visible true if controls are visible, else false.
         */
        void onControlsVisibilityChanged(boolean visible);
    }

    /**
     * The interface On full screen clicked listener.
     */
    public interface OnFullScreenClickedListener {

        /**
         * On full screen clicked.
         *
         * @param isFullScreen the is full screen
         */
        void onFullScreenClicked(boolean isFullScreen);
    }

    /**
     * The interface On back button clicked listener.
     */
    public interface OnBackButtonClickedListener {
        /**
         * On back button clicked.
         */
        void onBackButtonClicked();
    }

    /**
     * The interface On mute button clicked listener.
     */
    public interface OnMuteButtonClickedListener {
        /**
         * On mute button clicked.
         */
        void onMuteButtonClicked();
    }

    /**
     * Enable closed captions.
     *
     * @param isClosedCaptions the is closed captions
     */
    public void enableClosedCaptions(boolean isClosedCaptions) {
    }

    /**
     * Sets audio track.
     */
    private void setAudioTrack() {
        // Track info exists only after the track selector has mapped the current media, so without
        // a player or selector there is nothing to choose from.
        if(exoPlayer == null || trackSelector == null) return;

        // Extract the MappedTrackInfo
        nf0.a0_2.a_2 mappedTrackInfo = trackSelector.o();
        if (mappedTrackInfo == null) {
            return;
        }

        // Iterate through the renderers (audio, video, text, etc.)
        for (int i = 0; i < mappedTrackInfo.d(); i++) {
            g1_2 trackGroups = mappedTrackInfo.g(i);

            // Check if this renderer is the audio renderer
            if (mappedTrackInfo.f(i) == 1) {
                // Iterate through the track groups
                for (int j = 0; j < trackGroups.a; j++) {
                    e1_2 trackGroup = trackGroups.c(j);
                    // Iterate through the tracks in the group
                    for (int k = 0; k < trackGroup.a; k++) {
                        // audioTrackIndex is compared with the group index j, not the track index
                        // k. The override always selects track 0 of that group. The break only
                        // leaves the k loop, so j keeps advancing, but only one j can match.
                        if(j == audioTrackIndex){
                            // The parameters are rebuilt from the player's current ones, so other
                            // selection settings are kept and only this override is added.
                            exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().B().H(new e0_2(trackGroup, 0)).B());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets back button clicked listener.
     *
     * @param backButtonClickedListener the on back button clicked listener
     */
    public void setBackButtonClickedListener(final OnBackButtonClickedListener backButtonClickedListener) {
        this.backButtonClickedListener = backButtonClickedListener;
    }

    /**
     * Sets back button listener.
     *
     * @param backButtonListener the back button listener
     */
    protected void setBackButtonListener(FoxPlayerDeviceViewUI.BackButtonListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    /**
     * Sets mute button clicked listener.
     *
     * @param muteButtonClickedListener the on mute button clicked listener
     */
    public void setMuteButtonClickedListener(final OnMuteButtonClickedListener muteButtonClickedListener) {
        this.muteButtonClickedListener = muteButtonClickedListener;
    }

    /**
     * Sets exo audio focus.
     *
     * @param handleAudioFocus true to handle audio focus, false otherwise
     */
    protected void setExoAudioFocus(boolean handleAudioFocus) {
        // Before the player exists this does nothing; the audio focus setting is not stored for
        // later.
        if (exoPlayer == null) return;
        // Audio attributes: usage 1 is media, content type 3 is movie in the platform's
        // AudioAttributes constants. Passing handleAudioFocus lets the player request and give up
        // audio focus itself.
        exoPlayer.setAudioAttributes(
                new od0.e_2.e_3()
                        .f(1)
                        .c(3)
                        .a(),
                handleAudioFocus);
    }

    @Override
    public void yospaceVODStartPlayback(final String manfiestUrl, final StreamAds adResponse) {
        Log.d("mcvod", "foxplayer.java after dispatchPlaybackLoaded() manfiestUrl: " + manfiestUrl);
        // All three values are needed to start playback; when any is missing this throws instead
        // of failing quietly.
        if (manfiestUrl != null && exoPlayer != null && streamMedia != null) {
            startPlayback(manfiestUrl, adResponse);
        } else {
            Log.d("mcvod", "Some required objects are null");
            // The last missing object decides the message
            String message = manfiestUrl == null ? "manifesUrl is null" : null;
            if (exoPlayer == null) {
                message = "exoPlayer is null";
            }
            if (streamMedia == null) {
                message = "streamMedia is null";
            }
            Log.d("mcvod", message);
            throw new RuntimeException(message);
        }
    }

    /**
     * Dispatch ad pod start.
     *
     * @param position        the position
     * @param contentPosition the content position
     * @param adBreak         the ad break
     * @param isLiveAd        check live ads
     * @return the unit
     */
    protected Unit dispatchAdPodStart(long position, long contentPosition, StreamBreak adBreak, boolean isLiveAd) {
        Log.d("dispatchAdPodStart",
                String.format("Break Id: %s | Position: %s | Content Position: %s",
                        adBreak != null ? adBreak.getBreakId() : "null", position, contentPosition));
        AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setAdBreak(adBreak)
                .setContentPosition(contentPosition)
                .setVideoSurfaceView(null)
                .build();
        // Each listener goes through safeDispatch, so its failure is handled per listener and the
        // loop goes on to the rest. fireAdPodStart runs only after every listener has been offered
        // the event.
        for (EventListener listener : eventListeners) {
            foxDispatchCoordinator.safeDispatch(
                    "disAdPodStart -> ",
                    listener,
                    logToDataDog(),
                    () -> dispatchAdPodStartToListener(listener, event));
        }
        fireAdPodStart(adBreak, isLiveAd);
        return Unit.INSTANCE;
    }

    /**
     * Sets book mark interval ms.
     *
     * @param bookMarkIntervalMs the book mark interval ms
     */
    public void setBookMarkIntervalMs(final int bookMarkIntervalMs) {
        // Values of zero or less are ignored silently, which keeps the previous interval.
        if (bookMarkIntervalMs > 0) {
            this.bookMarkIntervalMs = bookMarkIntervalMs;
        }
    }

    /**
     * Sets content tick interval ms.
     *
     * @param contentTickIntervalMs the content tick interval ms
     */
    public void setContentTickIntervalMs(int contentTickIntervalMs) {
        // Values of zero or less are ignored, so the tick timer never gets a zero or negative
        // period.
        if (contentTickIntervalMs > 0) {
            this.contentTickIntervalMs = contentTickIntervalMs;
        }
    }

    /**
     * Sets buffer durations ms.
     *
     * @param minBufferMs                      the min buffer ms
     * @param maxBufferMs                      the max buffer ms
     * @param bufferForPlaybackMs              the buffer for playback ms
     * @param bufferForPlaybackAfterRebufferMs the buffer for playback after rebuffer ms
     */
    public void setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        foxLoadControlBuilder.setDefaultBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
    }

    /**
     * Add debug view.
     */
    protected void setDebugView(@NonNull FoxPlayerDebugView debugView) {
        // Debug views are appended without a duplicate check, so setting the same view twice keeps
        // two entries.
        debugViews.add(debugView);
    }

    /**
     * Add debug ad view.
     */
    protected void setDebugAdView(@NonNull FoxPlayerDebugView debugView) {
        debugViews.add(debugView);
    }

    /**
     * Sets debug mode.
     *
     * @param isDebugMode the is debug mode
     */
    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
        if (devicePlayerEventListener != null) {
            // Show and start, or hide and stop, go together so the debug overlay never shows data
            // that has stopped updating. Without a device listener only the flag is stored.
            if (isDebugMode) {
                devicePlayerEventListener.showDebug();
                devicePlayerEventListener.startDebug();
            } else {
                devicePlayerEventListener.hideDebug();
                devicePlayerEventListener.stopDebug();
            }
        }
    }

    /**
     * Sets book mark loader.
     *
     * @param loader the book mark loader
     */
    public void setBookmarkLoader(final BookMarkLoader loader) {
        this.bookmarkLoader = loader;
    }

    /**
     * Sets concurrency monitor.
     *
     * @param concurrencyMonitor the concurrency monitor
     */
    public void setConcurrencyMonitor(ConcurrencyMonitor concurrencyMonitor) {
        this.concurrencyMonitor = concurrencyMonitor;
    }

    /**
     * Sets controls visibility changed listener.
     *
     * @param controlsVisibilityChangedListener the controls visibility changed listener
     */
    public void setControlsVisibilityChangedListener(OnControlsVisibilityChangedListener controlsVisibilityChangedListener) {
        this.controlsVisibilityChangedListener = controlsVisibilityChangedListener;
    }

    /**
     * Sets film strip loader.
     *
     * @param filmStripLoader the film strip loader
     */
    public void setFilmStripLoader(FilmStripLoader filmStripLoader) {
        this.filmStripLoader = filmStripLoader;
    }

    /**
     * Sets from restart.
     *
     * @param fromRestart the from restart
     */
    public void setFromRestart(Boolean fromRestart) {
        this.fromRestart = fromRestart;
    }

    /**
     * Sets full screen.
     *
     * @param isFullScreen the is full screen
     */
    public void setFullScreen(boolean isFullScreen) {
        // The change is dispatched before the field is written, so during the dispatch
        // getIsFullScreen still returns the old state. Setting the same value again dispatches
        // nothing.
        if (getIsFullScreen().booleanValue() != isFullScreen) {
            dispatchFullScreenChanged(isFullScreen);
        }
        this.isFullScreen = isFullScreen;
    }

    /**
     * Sets full screen clicked listener.
     *
     * @param fullScreenClickedListener the full screen clicked listener
     */
    protected void setFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        this.fullScreenClickedListener = fullScreenClickedListener;
    }

    /**
     * Sets ima media loader.
     *
     * @param foxImaMediaLoader the ima media loader
     */
    public void setImaMediaLoader(ImaMediaLoader foxImaMediaLoader) {
        this.foxImaMediaLoader = foxImaMediaLoader;
    }

    /**
     * Sets is exo player initialized.
     *
     * @param isExoPlayerInitialized the is exo player initialized
     */
    public void setIsExoPlayerInitialized(boolean isExoPlayerInitialized) {
        this.isExoPlayerInitialized = isExoPlayerInitialized;
    }

    /**
     * Sets manifest url.
     *
     * @param manifestUrl the manifest url
     */
    public void setManifestUrl(@NonNull String manifestUrl) {
        Log.d("mcvod", "foxplayer.java setManifestUrl() manfiestUrl: " + manifestUrl);
        this.manifestUrl = manifestUrl;
    }

    /**
     * Sets media metadata loader.
     *
     * @param mediaMetadataLoader the media metadata loader
     */
    public void setMediaMetadataLoader(MediaMetadataLoader mediaMetadataLoader) {
        this.mediaMetadataLoader = mediaMetadataLoader;
    }

    /**
     * Sets media playback loader.
     *
     * @param mediaPlaybackLoader the media playback loader
     */
    public void setMediaPlaybackLoader(MediaPlaybackLoader mediaPlaybackLoader) {
        this.mediaPlaybackLoader = mediaPlaybackLoader;
    }

    @Override
    public void setMute(boolean isMuted) {
        // While LOCKMUTE is set, requests are ignored and no volume event is sent.
        if (mutePlayback == MuteState.LOCKMUTE) {
            return;
        }
        // The state is stored before the player check, so a mute requested before the player
        // exists is remembered even though no volume is applied yet.
        mutePlayback = isMuted ? MuteState.MUTE : MuteState.UNMUTE;
        if (exoPlayer == null) {
            return;
        }
        // A muted player gives up audio focus so it does not interrupt other apps; unmuting asks
        // for focus again.
        setExoAudioFocus(!isMuted);
        if (isMuted) {
            exoPlayer.setVolume(0.0F);
        } else {
            exoPlayer.setVolume(1.0F);
        }
        // A volume event is sent on every successful call, even when the volume did not change.
        dispatchVolumeChanged(getVolume());
    }

    /**
     * Sets mute listener.
     *
     * @param muteListener the mute listener
     */
    protected void setMuteListener(FoxPlayerDeviceViewUI.MuteListener muteListener) {
        this.muteListener = muteListener;
    }

    /**
     * Sets nielsen dar event loader.
     *
     * @param nielsenDarEventLoader the nielsen dar event loader
     */
    public void setNielsenDarEventLoader(NielsenDarLoader nielsenDarEventLoader) {
        this.nielsenDarEventLoader = nielsenDarEventLoader;
    }

    @Override
    public void setOnUpdateAdTagParameterListener(@NonNull OnUpdateAdTagParametersListener onUpdateAdTagParameterListener) {
        this.onUpdateAdTagParameterListener = onUpdateAdTagParameterListener;
    }

    /**
     * Sets should dtvr enable by listener.
     *
     * @param shouldDtvrEnableByListener the should dtvr enable by listener
     */
    public void setShouldDtvrEnableByListener(boolean shouldDtvrEnableByListener) {
        this.shouldDtvrEnableByListener = shouldDtvrEnableByListener;
    }

    /**
     * Sets show mute button listener.
     *
     * @param showMuteButtonListener the show mute button listener
     */
    protected void setShowMuteButtonListener(FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener) {
        this.showMuteButtonListener = showMuteButtonListener;
    }

    /**
     * Sets vod ads, dropping breaks without ads.
     *
     * @param vodAds the vod ads
     */
    public void setVodAds(StreamAds vodAds) {
        if (vodAds != null) {
            // An equal ad set returns early and skips filtering. A null argument skips filtering
            // too and clears the stored ads.
            if (vodAds.equals(this.vodAds)) {
                return;
            }
            // Breaks with null or empty ad lists are removed in place through the iterator, which
            // changes the caller's StreamAds. For example, breaks with 2, 0 and 1 ads leave 2
            // breaks.
            if (vodAds.getBreaks() != null && vodAds.getBreakSize() > 0) {
                Iterator<StreamBreak> iterator = vodAds.getBreaks().iterator();
                while (iterator.hasNext()) {
                    List<StreamAd> ads = iterator.next().getAds();
                    if (ads == null || ads.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        this.vodAds = vodAds;
    }

    /**
     * Sets waiting on yospace.
     *
     * @param waitingOnYoSpace the waiting on yospace
     */
    public void setWaitingOnYoSpace(boolean waitingOnYoSpace) {
        this.waitingOnYoSpace = waitingOnYoSpace;
    }

    @Override
    public void setYospaceSession(@NonNull it0.g0_2 yospaceSession) {
        foxLiveDVRController.yospaceSession = yospaceSession;
    }

    @Override
    public boolean streamIsLiveDvr() {
        return StreamMediaUtils.isLiveDvr(streamMedia);
    }

    /**
     * Update film strip.
     *
     * @param ui       the film strip ui
     * @param duration the duration
     * @param position the position
     */
    protected void updateFilmStrip(FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI ui, long duration, long position) {
        View timeBar = ui.getTimeBar();
        if (timeBar != null) {
            if (filmStrip != null) {
                ui.showFilmStripImageView(true);
                // Thumbnails are looked up by whole seconds; position 61500 ms asks for second 61.
                Bitmap thumbNail = filmStrip.getThumbNail(context, (int) (position / 1000L));
                if (thumbNail != null) {
                    ui.setFilmStripThumbnail(thumbNail);
                }
            } else {
                ui.showFilmStripImageView(false);
            }
            // Negative positions skip the time label, but the thumbnail and placement still use
            // the value.
            if (position >= 0L) {
                ui.setFilmStripTime(position);
            }
            // With duration 0 this division gives Infinity or NaN, and the int cast below then
            // turns it into an unusable x position.
            double progress = position * 1.0 / (duration * 1.0);
            int timeBarWidth = timeBar.getWidth();
            int left = timeBar.getLeft();
            int right = left + timeBarWidth;
            int filmStripWidth = ui.getFilmStripLayout().getWidth();
            int halfFilmStripWidth = filmStripWidth / 2;
            // This is the x that centres the strip on the playhead. For example, a bar at left
            // 100, width 1000, progress 0.5 and strip width 200 gives 500 + 100 - 100 = 500.
            int centeredX = (int) (timeBarWidth * progress) + left - halfFilmStripWidth;
            // The centred x is used only if centeredX minus another half width still reaches the
            // bar's left edge, so the check is stricter than a left-edge clamp. Otherwise the
            // strip is pinned at the bar's left.
            if (centeredX - halfFilmStripWidth >= left) {
                left = centeredX;
            }
            // Keep the film strip inside the time bar bounds
            int filmStripX = left + filmStripWidth > right ? right - filmStripWidth : left;
            View filmStripLayout = ui.getFilmStripLayout();
            filmStripLayout.setX(filmStripX);
            filmStripLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clear video.
     */
    protected abstract void clearVideo();

    /**
     * On set ad group markers.
     *
     * @param adGroupMarks ad group marks
     * @param playedAdGroupsArray returns boolean array of played ad groups(true if ad has played, false otherwise)
     */
    protected abstract void onSetAdGroupMarkers(long[] adGroupMarks, boolean[] playedAdGroupsArray);

    /**
     * Release player.
     */
    protected abstract void onReleasePlayer();

    /**
     * On stream media set.
     *
     * @param streamMedia the stream media
     */
    protected abstract void onStreamMediaSet(StreamMedia streamMedia);

    /**
     * On player seek started.
     */
    protected abstract void onPlayerSeek();

    /**
     * On processed updated vod timeline.
     *
     * @param newDuration the new duration
     */
    protected abstract void onProcessVodTimeline(final long newDuration);

    /**
     * On first frame rendered.
     */
    protected abstract void onDispatchFirstFrameRendered();

    /**
     * On player exoPlayerInitialized.
     *
     * @param player the player
     */
    protected abstract void onPlayerInitialized(final FoxExoPlayer player);

    /**
     * On ad pod start listener.
     *
     * @param adBreak the ad break
     * @param isLiveAd check live ads
     */
    protected abstract void adPodStartListener(final StreamBreak adBreak, final boolean isLiveAd);

    /**
     * On ad pod end listener.
     *
     * @param adBreak the break
     */
    protected abstract void adPodEndListener(final StreamBreak adBreak);

    /**
     * Change play head timestamp state.
     *
     * @param state the control button state
     */
    protected abstract void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state);

    /**
     * On live content boundary reached.
     */
    protected abstract void onLiveContentBoundaryReached();

    /**
     * On live ad tick.
     *
     * @param adBreak the ad break
     * @return the unit
     */
    protected abstract Unit onLiveAdTick(StreamBreak adBreak);

    @Override
    public void onLiveAdStart(int adBreakIndex, int adIndex) {
    }

    /**
     * On media period created.
     */
    protected abstract void onMediaPeriodCreatedListener();

    /**
     * On media playback loading.
     */
    protected abstract void onPlaybackLoadingListener();

    /**
     * On player error.
     */
    protected abstract void onPlayerErrorListener();

    /**
     * On toggle audio only switch.
     *
     * @param isAudioOnly the is audio only
     */
    protected abstract void onToggleAudioOnlySwitch(boolean isAudioOnly);

    /**
     * On ad start.
     *
     * @param adIndex the index amongst all ads across all breaks
     * @param contentPosition the content position
     * @param streamBreak current break
     * @param ad          the ad
     * @param adBreakIndex the ad break index
     * @param adIndexInBreak the ad index in ad break
     */
    protected abstract void onAdStart(Long adIndex, long contentPosition, StreamBreak streamBreak, StreamAd ad, Integer adBreakIndex, Integer adIndexInBreak);

    /**
     * Gets player type.
     *
     * @return the player type
     */
    abstract public PlayerType getPlayerType();

    /**
     * Sets showing preview pass view.
     *
     * @param isTorleRio the is preview pass view
     */
    protected void setShowTorleRioView(final boolean isTorleRio) {
        this.isTorleRio = isTorleRio;
    }

    /**
     * Sets closed captioning.
     *
     * @param isClosedCaptions the is closed captions
     */
    public void setClosedCaptioning(boolean isClosedCaptions) {
        toggleClosedCaptions(isClosedCaptions);
        // The captions are toggled before the flag is stored, so toggleClosedCaptions still sees
        // the old value in isClosedCaptioning.
        this.isClosedCaptioning = isClosedCaptions;
    }

    /**
     * Sets scrub start position.
     *
     * @param scrubStartPosition the scrub start position
     */
    protected void setScrubStartPosition(long scrubStartPosition) {
        this.scrubStartPosition = scrubStartPosition;
    }

    /**
     * Gets player seek.
     *
     * @param newPosition the new position
     * @return the unit
     */
    protected abstract Unit getPlayerSeek(long newPosition);

    /**
     * Sets scrub end position.
     *
     * @param scrubEndPosition the scrub end position
     */
    protected Unit setScrubEndPosition(long scrubEndPosition) {
        this.scrubEndPosition = scrubEndPosition;
        return Unit.INSTANCE;
    }

    /**
     * Sets is in seek.
     *
     * @param isInSeek the is in seek
     */
    protected void setIsInSeek(boolean isInSeek) {
        this.isInSeek = isInSeek;
    }

    /**
     * Sets is device ad player view visible.
     *
     * @param isInAdView the is in ad view
     */
    protected Unit setIsDeviceAdPlayerViewVisible(boolean isInAdView) {
        this.isInAdView = isInAdView;
        return Unit.INSTANCE;
    }

    /**
     * Sets show audio only switch.
     *
     * @param isAudioOnlyButtonVisible visibility of the audio-only switch
     */
    public void setShowAudioOnlySwitch(boolean isAudioOnlyButtonVisible) {
        this.isAudioOnlySwitchVisible = isAudioOnlyButtonVisible;
    }

    /**
     * Sets slate event exit ids.
     *
     * @param slateEventExitIds the slate exit ids
     */
    public void setExitEventIds(final List<String> slateEventExitIds) {
        // Ids are appended, not replaced, so repeated calls add up and may hold duplicates. A null
        // list throws NullPointerException.
        this.slateEventExitIds.addAll(slateEventExitIds);
    }

    /**
     * Sets audio/video surface view.
     *
     * @param devicePlayerSurfaceView   the device player surface view
     * @param devicePlayerAdSurfaceView the device player ad surface view
     */
    protected void setVideoSurfaceView(View devicePlayerSurfaceView, View devicePlayerAdSurfaceView) {
        this.devicePlayerSurfaceView = devicePlayerSurfaceView;
        this.devicePlayerAdSurfaceView = devicePlayerAdSurfaceView;
    }

    /**
     * On content position.
     *
     * @param contentPosition the content position
     * @return the runnable
     */
    protected Runnable updateContentPosition(long contentPosition) {
        // The position is captured now and used later, when the runnable runs, even if playback
        // has moved on by then.
        return () -> runContentPositionUpdate(contentPosition);
    }

    public void timerEnd() {
        // The finish callback runs before playback stops, even when there is no player.
        onTimerFinish();

        if (Objects.nonNull(exoPlayer)) {
            // stop() releases the loaded media. Clearing playWhenReady as well keeps a later
            // prepare from starting playback on its own.
            exoPlayer.stop();
            exoPlayer.setPlayWhenReady(false);
        }

    }
}
