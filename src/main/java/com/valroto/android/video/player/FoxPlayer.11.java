package com.valroto.android.video.player;
import android.content.Context;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxPlayerErrorMessageProvider;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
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
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import md0.r4_2;
import md0.x3_2;

public abstract class FoxPlayer implements
        IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2,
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
        FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {

    private long startPosition;
    private int startWindow;
    private StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private boolean isClosedCaptioning;
    private boolean isTorleRio;
    protected boolean isFullScreen;
    private boolean isDebugMode;
    private boolean isAudioOnlySwitchVisible;

    private MediaMetadataLoader mediaMetadataLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;

    private StreamAds vodAds;
    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;

    private boolean isExoPlayerInitialized = false;
    private final Context context;
    private FoxExoPlayer exoPlayer = null;
    private final FoxPlayerErrorMessageProvider errorMessageProvider = new FoxPlayerErrorMessageProvider();

    /**
     * -1 means no pending seek. A non-negative value is a target position kept across a restart
     * reload.
     */
    private long seekPlaybackToPos = -1L;

    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);

    private FoxDevicePlayerEventListener devicePlayerEventListener;
    private final FoxLoadControlBuilder foxLoadControlBuilder;

    /**
     * A copy-on-write set lets listeners add or remove themselves during a dispatch loop without a
     * ConcurrentModificationException. Iteration sees a snapshot taken at loop start.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();

    private boolean backgroundAudio;
    /**
     * This is boxed so it can be passed to setFromRestart as Boolean.TRUE or FALSE.
     */
    private Boolean fromRestart = Boolean.FALSE;
    protected boolean shouldPipOnHome;

    /**
     * Bookmarks are saved every 60 s and content ticks fire every 10 s, both in milliseconds.
     */
    private int bookMarkIntervalMs = 60000;
    private int contentTickIntervalMs = 10000;

    /**
     * -1 means no bitrate or frame rate has been observed yet.
     */
    private int lastBitRate = -1;
    private float lastFrameRate = -1.0f;

    /**
     * -1 marks that no scrub is in progress. The end position starts at 0.
     */
    private long scrubStartPosition = -1L;
    private long scrubEndPosition = 0L;
    private long lastSeekPosition = 0L;

    private boolean vodAdGracePeriodActive = false;
    private boolean isInAdView;
    private boolean hasFirstFrameRendered = false;

    //Mute
    private MuteState mutePlayback;

    @NonNull
    private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();

    @NonNull
    private final FoxPlayerUtils foxPlayerUtils = new FoxPlayerUtils();

    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;

    @NonNull
    private final FoxLiveDVRController foxLiveDVRController;

    /**
     * The list is handed out by getSlateEventExitIds without copying, so callers mutate this
     * instance.
     */
    private final List<String> slateEventExitIds = new ArrayList<>();

    private boolean waitingOnYoSpace = false;
    private Timer yospaceStartTimer = null;
    /**
     * true until the first Yospace-ready event, which starts the readiness timer exactly once.
     */
    private boolean firstYospaceReady = true;

    private final FoxClientProperties foxClientProperties;

    /**
     * MUTE and UNMUTE track the user's choice. LOCKMUTE is a separate state that getMuted also
     * reports as muted.
     */
    private enum MuteState {
        MUTE, UNMUTE, LOCKMUTE
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
    }

    /**
     * The l parameter of the slate dispatchers is passed through unchanged. Only the start
     * variants carry tracking data; the tick and end variants pass null.
     */
    protected void dispatchVenuSoonSlateEnd(long l, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuSoonSlateEnd", l, media, null, info);
    }

    protected void dispatchVenuSoonSlateStart(long l, StreamMedia media, StreamTrackingData data, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuSoonSlateStart", l, media, data, info);
    }

    protected void dispatchVenuSoonSlateTick(long l, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuSoonSlateTick", l, media, null, info);
    }

    protected void dispatchVenuTechDiffSlateEnd(long l, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuTechDiffSlateEnd", l, media, null, info);
    }

    protected void dispatchVenuTechDiffSlateStart(long l, StreamMedia media, StreamTrackingData data,
            StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuTechDiffSlateStart", l, media, data, info);
    }

    protected void dispatchVenuTechDiffSlateTick(long l, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuTechDiffSlateTick", l, media, null, info);
    }

    void dispatchVideoOnDemandContentComplete(long l, long l1, @NonNull StreamMedia media) {
        Log.d("dispVODContentComplete",
                String.format("Position: %s | Content Position: %s", Long.valueOf(l), Long.valueOf(l1)));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, l, media, isDebugMode).setContentPosition(l1)
                    .setVideoSurfaceView(getVideoSurfaceView()).build();
            for (EventListener listener : eventListeners) {
                // safeDispatch wraps each listener separately, so one listener's failure is
                // contained by the coordinator and does not stop delivery to the rest.
                foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentComplete -> ", listener, logToDataDog(),
                        () -> notifyVideoOnDemandContentComplete(listener, event));
            }
        }
    }

    void dispatchVideoOnDemandContentCreditCuePoint(long l, long l1, @NonNull StreamMedia media) {
        Log.d("dispVODContentCuePoint",
                String.format("Position: %s | Content Position: %s", Long.valueOf(l), Long.valueOf(l1)));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, l, media, isDebugMode).setContentPosition(l1)
                    .setVideoSurfaceView(getVideoSurfaceView()).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentCreditCuePoint -> ", listener,
                        logToDataDog(), () -> notifyVideoOnDemandContentCreditCuePoint(listener, event));
            }
        }
    }

    void dispatchVideoOnDemandContentEnd(long l, long l1, @NonNull StreamMedia media) {
        if (exoPlayer == null) {
            return;
        }
        // Skip while buffering (2) or ended (4)
        if (exoPlayer.getPlaybackState() != 2 && exoPlayer.getPlaybackState() != 4) {
            Log.d("dispVODContentEnd",
                    String.format("Position: %s | Content Position: %s", Long.valueOf(l), Long.valueOf(l1)));
            if (eventListeners != null) {
                PlayerEvent event = new PlayerEvent.Builder(context, this, l, media, isDebugMode)
                        .setContentPosition(l1).setVideoSurfaceView(getVideoSurfaceView()).build();
                for (EventListener listener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentEnd -> ", listener, logToDataDog(),
                            () -> notifyVideoOnDemandContentEnd(listener, event));
                }
            }
        }
    }

    void dispatchVideoOnDemandContentStart(long position, long contentPosition, @NonNull StreamMedia streamMedia,
            boolean z) {
        if (exoPlayer == null) {
            return;
        }
        // Reaching content while still flagged as inside an ad view means the ad pod end was not
        // reported. It is reported here at the content position, before the start event.
        if (isInAdView) {
            adPodEndMissedListener(position);
            Log.d("Ad Tracking", "AdPodEndMissed");
        }
        PlayerEvent e = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition(contentPosition).setVideoSurfaceView(getVideoSurfaceView()).build();
        // The start event is deferred only when the player is buffering (state 2) and z is false.
        // With z true, or in any other state, listeners hear about it immediately below.
        if (exoPlayer.getPlaybackState() == 2 && !z) {
            if (exoPlayer.getPlaybackState() == 2) {
                // Still buffering: report the start once the player becomes ready (3)
                exoPlayer.addListener(new x3_2.d_2() {
                    @Override
                    public void onPlaybackStateChanged(int i) {
                        if (i == 3) {
                            Log.d("dispVODContentStart",
                                    String.format("Position: %s | Content Position: %s", Long.valueOf(position),
                                    Long.valueOf(contentPosition)));
                            if (FoxPlayer.this.eventListeners != null) {
                                for (EventListener listener1 : FoxPlayer.this.eventListeners) {
                                    FoxPlayer.this.foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentStart -> ",
                                            listener1, FoxPlayer.this.logToDataDog(),
                                            () -> {
                                                // Listeners are called directly here, not through
                                                // notifyVideoOnDemandContentStart as in the
                                                // immediate path. Anything added to that helper will
                                                // not run for deferred starts.
                                                listener1.onVideoOnDemandContentStart(e);
                                                return Unit.INSTANCE;
                                            });
                                }
                            }
                            FoxPlayer.this.exoPlayer.removeListener(this);
                            // MPAA ratings are shown only after the deferred start event has been
                            // delivered, matching the order in the immediate path.
                            FoxPlayer.this.showMpaaRatings(streamMedia);
                        }
                    }
                });
            }
        } else {
            Log.d("dispVODContentStart",
                    String.format("Position: %s | Content Position: %s", Long.valueOf(position),
                    Long.valueOf(contentPosition)));
            if (eventListeners != null) {
                for (EventListener listener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentStart -> ", listener, logToDataDog(),
                            () -> notifyVideoOnDemandContentStart(listener, e));
                }
                // In this path the ratings are shown only when the listener set is non-null,
                // unlike the deferred path, which shows them unconditionally.
                showMpaaRatings(streamMedia);
            }
        }
    }

    void dispatchVideoOnDemandContentTick(long l, long l1, @NonNull StreamMedia media) {
        if (exoPlayer == null) {
            return;
        }
        // Missed ad pod ends are also caught on every content tick, not just at content start.
        if (isInAdView) {
            adPodEndMissedListener(l);
            Log.d("Ad Tracking", "AdPodEndMissed");
        }
        // Ticks follow the same buffering/ended suppression as content end. An empty listener set
        // skips building the PlayerEvent entirely.
        if (exoPlayer.getPlaybackState() != 2 && exoPlayer.getPlaybackState() != 4) {
            Log.d("dispVODContentTick",
                    String.format("Position: %s | Content Position: %s", Long.valueOf(l), Long.valueOf(l1)));
            if (!eventListeners.isEmpty()) {
                PlayerEvent event = new PlayerEvent.Builder(context, this, l, media, isDebugMode)
                        .setContentPosition(l1).setVideoSurfaceView(getVideoSurfaceView()).build();
                for (EventListener listener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentTick -> ", listener, logToDataDog(),
                            () -> notifyVideoOnDemandContentTick(listener, event));
                }
            }
        }
    }

    protected void dispatchWallClockChanged(long l, Date date) {
        Log.d("dispWallClockChanged", String.valueOf(l));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disWallClockChanged -> ", listener, logToDataDog(),
                        () -> notifyWallClockChanged(listener, l, date));
            }
        }
    }

    /**
     * Every FASTLiveListener is marked ready on each call, but the readiness timer is created only
     * on the first call, because firstYospaceReady is cleared.
     */
    @Override
    public void dispatchYospaceReadyEvent() {
        for (EventListener listener : eventListeners) {
            if (listener instanceof FASTLiveListener) {
                ((FASTLiveListener) listener).setYospaceReady();
            }
        }
        if (firstYospaceReady) {
            yospaceStartTimer = new Timer();
            // After a 1000 ms delay, dispatchExoplayerReady runs every 1000 ms on the Timer's own
            // thread, not the main thread. It repeats until the timer is cancelled elsewhere.
            yospaceStartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    FoxPlayer.this.dispatchExoplayerReady();
                }
            }, 1000L, 1000L);
            firstYospaceReady = false;
        }
    }

    protected long[] getAdMarkers() {
        return vodAdMarkers;
    }

    protected StreamAds getAds() {
        return vodAds;
    }

    protected int getBitRate() {
        return lastBitRate;
    }

    /**
     * Buffer length is the buffered position minus the playhead. For example, buffered 45000 with
     * position 30000 gives 15000 ms. Returns -1 when no player exists.
     */
    public long getBufferLength() {
        if (exoPlayer != null) {
            // Both positions come from the same player, but they are read separately, so the
            // difference can be slightly off while playing.
            return getBufferedPosition() - getCurrentPosition();
        }

        return -1L;
    }

    public long getBufferedPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getBufferedPosition();
        }

        return -1L;
    }

    protected long getContentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public long getCurrentDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentDuration();
        }

        return -1L;
    }

    @Override
    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }

        return -1L;
    }

    /**
     * Returns the current list of debug views.
     *
     * @return Current list of debug views.
     */
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return debugViews;
    }

    @Override
    public long getDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getDuration();
        }

        return -1L;
    }

    public FoxPlayerErrorMessageProvider getErrorMessageProvider() {
        return errorMessageProvider;
    }

    /**
     * Unlike the other position getters, this returns 0 rather than -1 when there is no player.
     */
    public long getExoCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getExoCurrentPosition();
        }

        return 0L;
    }

    public FoxExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public FoxClientProperties getFoxClientProperties() {
        return foxClientProperties;
    }

    @Override
    public FoxExoPlayer getFoxExoPlayer() {
        return getExoPlayer();
    }

    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    protected float getFrameRate() {
        return lastFrameRate;
    }

    /**
     * This unboxes fromRestart. It starts as FALSE and must never be set to null, or this getter
     * throws.
     */
    public boolean getFromRestart() {
        return fromRestart;
    }

    public boolean getIsBackgroundAudio() {
        return backgroundAudio;
    }

    public boolean getIsExoPlayerInitialized() {
        return isExoPlayerInitialized;
    }

    public Boolean getIsFullScreen() {
        return isFullScreen;
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    /**
     * Returns -1 without a player. Otherwise the computation is delegated to the DVR controller,
     * using the live player.
     */
    public long getLiveDVRSeekPosition(long l, boolean z) {
        if (getExoPlayer() == null) {
            return -1L;
        }
        return foxLiveDVRController.getLiveDVRSeekPosition(getExoPlayer(), l, z);
    }

    /**
     * This requires streamMedia to be set. It is unguarded against null.
     */
    public StreamMedia.MediaType getMediaType() {
        return streamMedia.getMediaType();
    }

    /**
     * LOCKMUTE also counts as muted, so any caller checking getMuted treats a locked mute the same
     * as a user mute.
     */
    @Override
    public boolean getMuted() {
        return mutePlayback == MuteState.MUTE || mutePlayback == MuteState.LOCKMUTE;
    }

    protected boolean[] getPlayedAdGroups() {
        return vodPlayedAdGroups;
    }

    /**
     * Track selector parameters and the start position are refreshed first, so the saved state
     * captures the current track choice and playhead rather than stale values.
     */
    public Parcelable getSaveState() {
        updateTrackSelectorParameters();
        updateStartPosition();
        // Buffer sizes are derived from the current streamMedia rather than stored, so a restored
        // player gets the values the load control builder gives for that media.
        return new FoxPlayerSaveState(startWindow, startPosition, streamMedia, streamTrackingData, isClosedCaptioning,
                isTorleRio, isFullScreen, isDebugMode, bookMarkIntervalMs,
                foxLoadControlBuilder.getMinBufferMs(streamMedia),
                foxLoadControlBuilder.getMaxBufferMs(streamMedia),
                foxLoadControlBuilder.getBufferForPlaybackMs(streamMedia),
                foxLoadControlBuilder.getBufferForPlaybackAfterRebufferMs(streamMedia),
                getAds(), getAdMarkers(), getPlayedAdGroups());
    }

    protected long getScrubEndPosition() {
        return scrubEndPosition;
    }

    protected long getScrubStartPosition() {
        return scrubStartPosition;
    }

    public boolean getShouldPipOnHome() {
        return shouldPipOnHome;
    }

    @NonNull
    public List<String> getSlateEventExitIds() {
        return slateEventExitIds;
    }

    /**
     * -1 means the volume is unknown, either because there is no player or because the read threw.
     * Callers must treat negative values as unavailable.
     */
    protected float getVolume() {
        float volume = -1.0f;
        try {
            if (exoPlayer != null) {
                volume = exoPlayer.getVolume();
            }
        } catch (Exception e) {
            Log.e("getVolume", String.valueOf(e.getMessage()));
        }
        return volume;
    }

    public boolean getWaitingOnYospace() {
        return waitingOnYoSpace;
    }

    /**
     * This reads the start time of the current window from the timeline. It returns 0 when there
     * is no player.
     */
    @Override
    public long getWindowStartTimeInMs() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentTimeline().s(exoPlayer.getCurrentWindowIndex(), new r4_2.d_2()).f;
        }

        return 0L;
    }

    /**
     * With restart enabled, a seek outside the DVR window reloads the stream as LiveRestart and
     * remembers the target position for after the reload. Otherwise the player stays on the
     * current window and seeks to 5000 ms.
     */
    public void handlePHMStreamSeekOutsideLiveDVRWindow(long seekPlaybackToPos, StreamMedia media) {
        if (media.getRestartEnabled()) {
            this.seekPlaybackToPos = seekPlaybackToPos;
            // First-frame tracking is reset so the reloaded stream reports its own first frame.
            hasFirstFrameRendered = false;
            // This marks the session as coming from a restart before the loaders run, so callbacks
            // fired during loading can read it through getFromRestart.
            setFromRestart(Boolean.TRUE);

            foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader, StreamMedia.MediaType.LiveRestart, true, false, media.getYoSpaceSDKFailed(), this::dispatchMetadataLoading,
                (streamMedia1, configuration) -> dispatchMetadataLoaded(streamMedia1, configuration),
                (value, message, flag) -> dispatchMetadataLoadError(this, value, message, flag),
                (value, message, flag) -> dispatchLiveAssetMetadataError(value, message, flag),
                (streamMedia1, playbackPos) -> dispatchPlaybackLoading(streamMedia1, playbackPos));

        } else if (getExoPlayer() != null) {
            getExoPlayer().seekTo(getExoPlayer().getCurrentWindowIndex(), 5000L);
        }
    }

    protected boolean isAdGracePeriodActive() {
        return vodAdGracePeriodActive;
    }

    protected boolean isAudioOnlySwitchVisible() {
        return isAudioOnlySwitchVisible;
    }

    public boolean isClosedCaptioning() {
        return isClosedCaptioning;
    }

    /**
     * Indicates if the player is currently running in debug mode.
     */
    public boolean isDebugMode() {
        // The debug state comes from the device event listener, not the isDebugMode field, and it
        // requires that listener to be set.
        return devicePlayerEventListener.isDebugVisibility();
    }

    @Override
    public boolean isLiveAdUIEnabledInPlayer() {
        return foxPlayerUtils.isLiveAdUIEnabled();
    }
}
