/*
 * Hosts a mobile video player in a fragment. onCreate reads the required player parameters and the
 * optional play item from the arguments, or from saved state after recreation. onCreateView
 * inflates the player and ad views, builds the player and pushes every parameter into it, and
 * onStart registers event listeners and starts playback unless a saved player state exists. Cast
 * sessions are followed through either the Belsario session manager or the cast session manager,
 * which opens an expanded controller activity and pauses or resumes local playback. Screen
 * orientation drives full screen, and a hidden two-press gesture on the captions image toggles the
 * player's debug mode.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.valroto.android.video.playback.player.ext.mobile.utils.FoxMobilePlayerUtils;
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDeviceAdPlayerView;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.FoxPlayerSaveState;
import com.valroto.android.video.player.ParcelableParameters;
import com.valroto.android.video.player.PlayerParameters;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.api.services.DefaultConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag;
import com.valroto.android.video.player.views.FoxDevicePlayerView;

import java.io.File;
import java.util.List;

import tv.belsario.api.BelsarioContext;
import tv.belsario.api.session.SessionStateListener;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import app.ui.instrumentation.ViewInstrumentation;

/**
 * Instances need arguments built by addBaseFragmentArgs, since onCreate throws without the
 * parameters entry. The fragment is the default full-screen click handler and, when Belsario is
 * disabled, the registered cast session listener; subclasses supply the hooks and the remaining
 * cast callbacks.
 */
public abstract class FoxPlayerBaseFragment extends Fragment implements FoxPlayer.OnFullScreenClickedListener, SessionManagerListener<CastSession> {
    private static final String LOG_TAG = "FoxPlayerBaseFragment";
    /**
     * Wall-clock times in milliseconds of the last touch down and up on the captions image; their
     * difference decides each debug gesture stage.
     */
    private long pressStartTime;
    private long pressEndTime;
    /**
     * Handed to the IMA media loader setup in onCreateView.
     */
    private View overlayView;
    /**
     * Orientation the full-screen button last requested, or undefined; the sensor listener
     * compares it with the real configuration before releasing the orientation lock.
     */
    private int orientationState;

    /**
     * Lets embedding code follow playback moving to a cast device and back. The starting call
     * comes from the Belsario state listener and onSessionStarting, the ending call only from
     * onSessionEnding.
     */
    public interface PlayerCoreToCastListener {
        void onPlayerCoreToCastSessionStarting();

        void onPlayerCoreToCastSessionEnding();
    }

    private static final String ARGS_PLAY_PARAMETERS = "ARGS_PLAY_PARAMETERS";
    private static final String ARGS_PARAMETERS = "ARGS_PARAMETERS";
    /**
     * Saved-instance key for the current play item; onCreate prefers it over the arguments so the
     * latest item and position survive recreation.
     */
    private static final String PLAY_ITEM_PARAMETERS_STATE_KEY = "PLAY_ITEM_PARAMETERS_STATE_KEY";

    /**
     * Activity class launched when a cast session starts, set through setExpandedController.
     */
    private Class expandedControllerActivity;
    private Class playerActivity;
    private OrientationEventListener orientationListener;
    private int tapCount = 0;
    /**
     * True between a touch down on the captions image and the stage check on the next touch up.
     */
    private boolean debugPressed = false;
    private boolean debugStageOneDone = false;
    private boolean debugStageTwoDone = false;
    /**
     * IS_PIP while in picture-in-picture, RESET_PIP for the first configuration change after
     * leaving it, NO_PIP otherwise.
     */
    enum PipState { IS_PIP, RESET_PIP, NO_PIP }
    private PipState pipState = PipState.NO_PIP;
    private PlayerCoreToCastListener playerCoreToCastListener;
    /**
     * Kept in a final field because releasePlayer must remove the same instance that onCreateView
     * added to the Belsario session manager.
     */
    private final SessionStateListener sessionStateListener = new SessionStateListener() {
        @Override
        public void onSessionStateChanged(int sessionState) {
            // Only this session-state value opens the expanded controller and notifies the cast
            // listener; every other value is ignored. This path runs only when Belsario is enabled.
            if (sessionState == 4) {
                // The attached check means a state change while the fragment has no activity opens
                // nothing but still notifies the cast listener.
                startExpandedControllerIfAttached(new ParcelableStreamMedia(playItemParameters.getStreamMedia()), Boolean.FALSE);
                notifyCastSessionStarting();
            }
        }
    };


    private FoxDevicePlayerView devicePlayerView;
    private FoxDeviceAdPlayerView devicePlayerAdView;

    /**
     * Created on the first delayed orientation unlock and reused for later ones.
     */
    private Handler handler;
    /**
     * Player state read back from the state file in onCreate and refreshed in onSaveInstanceState;
     * while it is non-null, onStart does not call play.
     */
    private Parcelable saveState;
    @Nullable
    private FoxMobilePlayer player;
    /**
     * Current item, replaced by every play call and kept current by the content tick listener, so
     * saved state and the expanded controller get the latest position.
     */
    private PlayItemArgs playItemParameters;
    private PlayerParameters.Parameters parameters;

    public FoxPlayerBaseFragment() { }

    /**
     * Returns -1 as a sentinel while no player has been built yet.
     */
    public float getBitRate() {
        if (player != null) {
            return player.getBitRate();
        }
        return -1f;
    }

    /**
     * Returns -1 in milliseconds-free sentinel form when no player exists, so callers must check
     * for it before using the value as a position.
     */
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    protected FoxPlayer getFoxPlayer() {
        return player;
    }

    /**
     * Returns the same object as getFoxPlayer.
     */
    @VisibleForTesting
    public FoxPlayer getFoxPlayerForTesting() {
        return player;
    }

    public float getFrameRate() {
        if (player != null) {
            return player.getFrameRate();
        }
        return -1f;
    }

    /**
     * Needs devicePlayerAdView bound and uiConfig non-null; onCreateView calls it only after both
     * hold.
     */
    public void handleClientUiConfig() {
        devicePlayerAdView.handleClientUiConfig(parameters.uiConfig().getAdUIConfig());
    }

    /**
     * Each hook may return null; onCreateView and registerEventListeners pass the results straight
     * to the player.
     */
    @Nullable
    protected abstract FoxVideoAnalyticsListener getVideoAnalyticsListener();
    @Nullable
    protected abstract FoxClientProperties getClientProperties();
    /**
     * releasePlayer removes whatever a later call returns, so the listener added in
     * registerEventListeners is only removed when both calls yield the same object.
     */
    @Nullable
    protected abstract FoxPlayer.EventListener getEventListener();
    @Nullable
    protected abstract FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener();
    /**
     * Used only when shouldHandleOrientation is false; otherwise the fragment handles full-screen
     * clicks itself.
     */
    @Nullable
    protected abstract FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener();
    @Nullable
    protected abstract FoxPlayer.OnMuteButtonClickedListener getMuteButtonClickedListener();
    @Nullable
    protected abstract FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener();

    /**
     * PiP state takes precedence over orientation. For example, with NO_PIP a rotation to
     * landscape sets full screen and portrait clears it. RESET_PIP reapplies the player's own
     * full-screen flag once and falls back to NO_PIP so later rotations drive it again; other
     * orientation values are only logged.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Log.d("onConfigChanged", "config changed");
        int orientation = newConfig.orientation;
        if (pipState == PipState.IS_PIP) {
            player.setFullScreen(false);
        } else if (pipState == PipState.RESET_PIP){
          player.setFullScreen(player.getIsFullScreen());
          pipState = PipState.NO_PIP;
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(LOG_TAG, "Portrait");
                player.setFullScreen(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d(LOG_TAG, "Landscape");
                player.setFullScreen(true);
            } else {
                Log.w(LOG_TAG, "other: " + orientation);
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Arguments are read first and saved state second, so after recreation the saved play item
     * replaces the argument one. The player state comes from the file that onSaveInstanceState
     * writes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        parameters = args.getParcelable(ARGS_PARAMETERS);
        if (parameters == null) {
            throw new IllegalStateException(
                    "Parameters must be set on FoxPlayerBaseFragment. Use newInstance method.");
        }

        // The play item is optional here; without it onStart starts no playback.
        if (args.containsKey(ARGS_PLAY_PARAMETERS)) {
            playItemParameters = args.getParcelable(ARGS_PLAY_PARAMETERS);
        }
        if (savedInstanceState != null && getContext() != null) {
            saveState = FoxPlayerSaveState.fromFile(getContext(),
                    "FOX_PLAYER_STATE");
            playItemParameters = savedInstanceState.getParcelable(PLAY_ITEM_PARAMETERS_STATE_KEY);
        }
    }

    /**
     * Order matters: the views are bound before the player is constructed because its constructor
     * takes them, and the player exists before any setter runs. A missing playback or metadata
     * loader throws IllegalStateException from here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fox_player, container, false);
        devicePlayerView = root.findViewById(R.id.fox_player_device_view);
        devicePlayerAdView = root.findViewById(R.id.fox_player_device_ad_view);
        overlayView = root.findViewById(R.id.fox_player_device_overlay_view);
        // With Belsario disabled, the standard cast media route button inside the player view is
        // wired to the app context; a layout without that button is skipped.
        if (getContext() != null && !BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(getContext())) {
            MediaRouteButton mediaRouteButton = devicePlayerView.findViewById(R.id.media_route_item);
            if (mediaRouteButton != null && getActivity() != null) {
                CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), mediaRouteButton);
            }
        }
        if (parameters.learnMoreView() != null) {
            devicePlayerAdView.setLearnMoreUiView(parameters.learnMoreView());
        }
        if (parameters.uiConfig() != null) {
            handleClientUiConfig();
        }

        // Receives the save state restored in onCreate, which is null on a fresh start, and the
        // initial stream media.
        player = new FoxMobilePlayer(
                getContext(),
                getLifecycle(),
                getVideoAnalyticsListener(),
                getClientProperties(),
                parameters.playBackInterceptor(),
                parameters.callTimeOutMs(),
                parameters.connectTimeOutMs(),
                parameters.readTimeOutMs(),
                devicePlayerView,
                devicePlayerAdView,
                parameters.shouldEnableClosedCaptions(),
                saveState,
                playItemParameters.getStreamMedia());

        // Example: with shouldHandleOrientation true the fragment receives clicks even when a
        // subclass listener exists; with it false and no subclass listener, the fragment still
        // receives them.
        FoxPlayer.OnFullScreenClickedListener fullScreenListener = getFullScreenClickedListener();
        if (fullScreenListener != null && !parameters.shouldHandleOrientation()) {
            player.setFullScreenClickedListener(fullScreenListener);
        } else {
            player.setFullScreenClickedListener(this);
        }

        if (parameters.shouldHandleOrientation()) {
            enableOrientationListener();
        }

        // The captions image doubles as the target of the hidden debug gesture.
        attachTouchListener(devicePlayerView.findViewById(R.id.image_captions));
        player.setDebugMode(parameters.shouldStartWithDebugInfo());
        player.setAdSkipAllowed(parameters.shouldShowAdSkipButton());
        player.applyFullScreenButtonVisibility(parameters.shouldShowFullScreenButton());
        player.setMuteButtonRequested(parameters.shouldShowMuteButton());
        player.setMute(parameters.shouldMutePlayback());
        player.setShowAudioOnlySwitch(parameters.shouldShowAudioOnlySwitch());
        player.setBackButtonClickedListener(getBackButtonClickedListener());
        player.setControlsVisibilityChangedListener(getControlsVisibilityChangedListener());

        player.setBookMarkIntervalMs(parameters.bookMarkIntervalMs());
        player.setContentTickIntervalMs(parameters.contentTickIntervalMs());
        player.setKeepAliveForAds(parameters.shouldDisplayCurtainRiser());

        player.setBufferDurationsMs(parameters.minBufferMs(),
                parameters.maxBufferMs(),
                parameters.bufferForPlaybackMs(),
                parameters.bufferForPlaybackAfterRebufferMs());

        if (parameters.mediaPlaybackLoader() == null) {
            throw new IllegalStateException(
                    "MediaPlaybackLoader parameter is required.");
        }
        player.setMediaPlaybackLoader(parameters.mediaPlaybackLoader());

        if (parameters.mediaMetadataLoader() == null) {
            throw new IllegalStateException(
                    "MediaMetadataLoader parameter is required");
        }
        player.setMediaMetadataLoader(parameters.mediaMetadataLoader());
        // Wires the IMA loader from the metadata loader and the overlay view; releasePlayer clears
        // it with setImaMediaLoader(null).
        FoxMobilePlayerUtils.setImaMediaLoader(parameters.mediaMetadataLoader(), player, overlayView);
        player.setFilmStripLoader(parameters.filmStripLoader());
        player.setBookmarkLoader(parameters.bookmarkLoader());
        // A monitor restored from a parcel has no context until it is given one here.
        if (parameters.concurrencyMonitor() instanceof DefaultConcurrencyMonitor) {
            ((DefaultConcurrencyMonitor) parameters.concurrencyMonitor()).setContext(requireContext().getApplicationContext());
        }
        player.setConcurrencyMonitor(parameters.concurrencyMonitor());
        player.applyBackButtonVisibility(parameters.shouldShowBackButton());
        // The cast button shows only when the TorleRio view is off and the cast button is
        // requested; with showTorleRio true it stays hidden either way.
        player.applyCastButtonVisibility(!parameters.shouldShowTorleRio()
                                         && parameters.shouldShowCastButton());
        player.enableClosedCaptions(parameters.shouldEnableClosedCaptions());
        player.setShowTorleRioView(parameters.shouldShowTorleRio());
        player.setNielsenDarEventLoader(parameters.nielsenDarLoader());
        player.setMuteButtonClickedListener(getMuteButtonClickedListener());
        // Applied to both the content view and the ad view.
        setPlayerControlsVisibility(parameters.shouldShowPlayerControls());

        // Exactly one session backend is registered: Belsario when it is enabled, otherwise the cast
        // session manager. releasePlayer removes the same one.
        if (getContext() != null) {
            if (BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(getContext())) {
                if (BelsarioContext.getInstance().getSessionManager() != null) {
                    BelsarioContext.getInstance().getSessionManager().addSessionStateListener(sessionStateListener);
                }
            } else {
                if (CastContext.getSharedInstance() != null) {
                    CastContext.getSharedInstance().getSessionManager().addSessionManagerListener(this, CastSession.class);
                }
            }
        }
        // The picture-in-picture-on-home choice comes from the default shared preference
        // "picture_in_picture", false when unset; the cloud config reload runs after every setting
        // is applied.
        if (player != null) {
            setShouldPip(PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("picture_in_picture", false));
            player.reloadCloudConfig();
        }

        return root;
    }

    /**
     * Reacts to sensor angles from 0 to 359 degrees. After the full-screen button locks an
     * orientation, once the configuration matches it and the device is physically within 5 degrees
     * of that pose, the lock is released back to the sensor after one second. Example: in portrait
     * the button requests landscape and records it; the configuration becomes landscape; a reading
     * of 268 gives |268-270| = 2, so SCREEN_ORIENTATION_SENSOR is requested 1000 ms later.
     */
    private void enableOrientationListener() {

        // Starts undefined, so no unlock is scheduled until the full-screen button records a
        // requested orientation.
        orientationState = Configuration.ORIENTATION_UNDEFINED;
        // Captured once when enabling; the delayed unlock task uses this reference.
        final Activity activity = getActivity();
        final OrientationEventListener rotationListener =
                new OrientationEventListener(getActivity().getApplicationContext(), SensorManager.SENSOR_DELAY_UI) {
                    // Starts at 0, so a first reading far from 0 only seeds this value.
                    int lastOrientation;
                    @Override
                    public void onOrientationChanged(int orientation) {
                        if (getContext() == null || getActivity().getApplicationContext() == null) {
                            return;
                        }
                        // Returns when the orientation is unknown or more than 30 degrees off of previous orientation
                        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                            return;
                        }
                        // Example: readings 0 then 90 differ by 90, so 90 is stored and skipped;
                        // only a following reading within 30 degrees of 90 goes on. Near the wrap,
                        // 359 then 2 differ by 357 and count as a jump.
                        if (Math.abs(orientation - lastOrientation) > 30) {
                            lastOrientation = orientation;
                            return;
                        }
                        lastOrientation = orientation;


                        int configOrientation = getResources().getConfiguration().orientation;
                        boolean isApparentPortrait = configOrientation == Configuration.ORIENTATION_PORTRAIT;
                        boolean isApparentLandscape = configOrientation == Configuration.ORIENTATION_LANDSCAPE;
                        boolean inappropriatelyOriented = false;
                        // True only after the button's requested orientation has been applied to
                        // the configuration.
                        boolean orientationMatch = orientationState == configOrientation;

                        // Determines whether user is in landscape orientation or in a position close to it (within 5 degrees)
                        if (isApparentLandscape && ((Math.abs(orientation - 270) <= 5) || (Math.abs(orientation - 90) <= 5))) {
                            inappropriatelyOriented = true;
                        }

                        // Determines whether user is in portrait orientation or in a position close to it (within 5 degrees)
                        if (isApparentPortrait && (orientation <= 5 || 360 - orientation <= 5)) {
                            inappropriatelyOriented = true;
                        }

                        // The state is cleared before posting, so later readings in the same pose
                        // post no further unlocks.
                        if(orientationMatch && inappropriatelyOriented) {
                            orientationState = Configuration.ORIENTATION_UNDEFINED;
                            handler = handler == null? new Handler() : handler;
                            handler.postDelayed(() -> {
                                activity.setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }, 1000);
                        }
                    }
                };

        orientationListener = rotationListener;
        // On a device without orientation detection the listener stays off and the requested
        // orientation lock is never released.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Runs from both onDestroyView and onDestroy, so the player and orientation steps are guarded
     * against nulls. It detaches the listeners and loaders set in onCreateView, cancels film strip
     * loading, unregisters from the same session backend chosen at registration, and deletes the
     * state file that onSaveInstanceState writes.
     */
    private void releasePlayer() {
        if (player != null){
            // Remove the event listener once it is ready to be destroyed
            player.removeEventListener(getEventListener());
            player.setFullScreenClickedListener(null);
            player.setBackButtonClickedListener(null);
            player.setControlsVisibilityChangedListener(null);
            player.setMediaMetadataLoader(null);
            player.setMediaPlaybackLoader(null);
            player.setImaMediaLoader(null);
            player.setMuteButtonClickedListener(null);
            // Clears the restart flag that play sets.
            player.setFromRestart(false);

            if (parameters != null) {
                if (parameters.filmStripLoader() != null) {
                    // A pending film strip request is cancelled before its cache may be deleted.
                    parameters.filmStripLoader().cancelLoadFilmStripRequest();
                    parameters.filmStripLoader().maybeDeleteCache(getContext());
                }
            }

            player.setFilmStripLoader(null);
            player.setBookmarkLoader(null);
            player.setConcurrencyMonitor(null);
        }

        if (getContext() != null) {
            if (BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(getContext())) {
                if (BelsarioContext.getInstance().getSessionManager() != null) {
                    BelsarioContext.getInstance().getSessionManager().removeSessionStateListener(sessionStateListener);
                }
            } else {
                if (CastContext.getSharedInstance() != null) {
                    CastContext.getSharedInstance().getSessionManager().removeSessionManagerListener(this, CastSession.class);
                }
            }
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        File foxPlayerStateFile = new File(getContext().getFilesDir().getAbsolutePath() + "/FOX_PLAYER_STATE");
        if (foxPlayerStateFile.exists()) {
            foxPlayerStateFile.delete();
        }
    }

    /**
     * Locks the activity to landscape until the orientation listener hands control back to the
     * sensor.
     */
    private void setLandscape() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setPortrait() {
        getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * A press lasting 4000 to 7000 ms inclusive completes stage one; for example 5200 ms passes
     * and 3000 ms does not. debugPressed is cleared either way, and the toast differs by whether
     * debug mode is already on.
     */
    private void completeDebugStageOne() {
        if (pressEndTime - pressStartTime >= 4000L &&
                pressEndTime - pressStartTime <= 7000L) {
            debugStageOneDone = true;
            if (player.isDebugMode()) {
                showDebugToast("Debug Menu Exit: Stage One Complete");
            } else {
                showDebugToast("Debug Menu: Stage One Complete");
            }
        }

        debugPressed = false;
    }

    /**
     * A press lasting 1000 to 4000 ms inclusive toggles debug mode and resets both flags. Example:
     * 5 s then 2 s toggles; 5 s then 5 s leaves stage one done, so a further 2 s press still
     * completes.
     */
    private void completeDebugStageTwo() {
        if (pressEndTime - pressStartTime >= 1000L &&
                pressEndTime - pressStartTime <= 4000L) {
            if (player.isDebugMode()) {
                showDebugToast("Debug Menu Exit: Successful");
                player.setDebugMode(false);
            } else {
                showDebugToast("Debug Menu: Stage Two Complete, now opening debug menu");
                player.setDebugMode(true);
            }
            debugPressed = false;
            debugStageOneDone = false;
        }
    }

    /**
     * Consumes down and up so the full press reaches this listener; other actions return false.
     * Stage two is checked before stage one, so a 4000 ms second press finishes the gesture
     * instead of restarting it.
     */
    private boolean onDebugTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordPressStart();
                return true;
            case MotionEvent.ACTION_UP:
                pressEndTime = System.currentTimeMillis();
                Log.d("DebugTimer", String.format("Press Time: %s", pressEndTime - pressStartTime));
                // A long press followed by a shorter press toggles debug mode
                if (debugPressed && debugStageOneDone) {
                    completeDebugStageTwo();
                } else if (debugPressed) {
                    completeDebugStageOne();
                }
                // Keeps click handling and accessibility click events working on the captions
                // image while touches are consumed here.
                view.performClick();
                return true;
            default:
                return false;
        }
    }


    /**
     * Puts the stream media, the restart flag and, when a player exists, its debug mode into the
     * intent. Unlike the attached variant, it starts the activity without checking for one.
     */
    private void startExpandedController(ParcelableStreamMedia streamMedia, boolean fromRestart) {
        Intent intent = new Intent(getActivity(), expandedControllerActivity);
        intent.putExtra("StreamMedia", (Parcelable) streamMedia);
        intent.putExtra("fromRestart", fromRestart);
        if (getFoxPlayer() != null) {
            intent.putExtra("isDebugMode", getFoxPlayer().isDebugMode());
        }
        startActivity(intent);
    }

    private void startExpandedControllerIfAttached(ParcelableStreamMedia streamMedia, boolean fromRestart) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), expandedControllerActivity);
            intent.putExtra("StreamMedia", (Parcelable) streamMedia);
            intent.putExtra("fromRestart", fromRestart);
            if (getFoxPlayer() != null) {
                intent.putExtra("isDebugMode", getFoxPlayer().isDebugMode());
            }
            startActivity(intent);
        }
    }

    /**
     * Does nothing when no cast listener was set.
     */
    private void notifyCastSessionEnding() {
        if (playerCoreToCastListener != null) {
            playerCoreToCastListener.onPlayerCoreToCastSessionEnding();
        }
    }

    private void notifyCastSessionStarting() {
        if (playerCoreToCastListener != null) {
            playerCoreToCastListener.onPlayerCoreToCastSessionStarting();
        }
    }

    /**
     * The passed flag is not read; the choice comes from the current configuration. The new target
     * is recorded in orientationState so the sensor listener can release the lock once the device
     * is turned to match.
     */
    @Override
    public void onFullScreenClicked(boolean isFullScreen) {
        // actual orientation of screen at time of button press
        int configOrientation = getResources().getConfiguration().orientation;
        switch(configOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setPortrait();
                orientationState = Configuration.ORIENTATION_PORTRAIT;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setLandscape();
                orientationState = Configuration.ORIENTATION_LANDSCAPE;
                break;
            default:
                break;
        }
    }

    /**
     * Uses the current activity as the toast context.
     */
    private void showDebugToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void recordPressStart() {
        pressStartTime = System.currentTimeMillis();
        debugPressed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * releasePlayer also runs again in onDestroy; its steps tolerate the second run.
     */
    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The player state goes to the "FOX_PLAYER_STATE" file in the app files directory, not into
     * the bundle, and is cast to FoxPlayerSaveState, so the player must return that type. The play
     * item goes into the bundle under the key onCreate reads.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Context context = getContext();
        if (player != null) {
            // Takes a fresh state from the player when one exists; otherwise the state read in
            // onCreate is written back.
            saveState = player.getSaveState();
        }
        if (saveState != null && context != null) {
            FoxPlayerSaveState playerSaveState = (FoxPlayerSaveState) saveState;
            playerSaveState.toFile(context, "FOX_PLAYER_STATE");
        }

        outState.putParcelable(PLAY_ITEM_PARAMETERS_STATE_KEY, playItemParameters);
    }

    @Override
    public abstract void onSessionEnded(@NonNull CastSession session, int error);

    /**
     * Only on the non-Belsario path, local playback resumes at the cast position. Example: a 1200
     * s on-demand item with 300000 ms remaining seeks to 1200000 - 300000 = 900000 ms. Live
     * streams or items without a duration resume without a seek.
     */
    @Override
    public void onSessionEnding(@NonNull CastSession session) {
        Log.d(LOG_TAG, "Player ending CAST session");
        if (getContext() != null && !BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(getContext())) {
            StreamMedia streamMedia = playItemParameters.getStreamMedia();

            if (player.getExoPlayer() != null) {
                if (!StreamMediaUtils.isLive(streamMedia) && streamMedia.getDurationInSeconds() != null) {
                    // cast position returns duration minus remaining time
                    long totalDuration = streamMedia.getDurationInSeconds() * 1000L;
                    long seekValue = totalDuration - session.getSessionRemainingTimeMs();
                    player.getPlayerSeek(seekValue);
                }
                // Playback resumes whether or not a seek was applied.
                player.getExoPlayer().play();
            }
            notifyCastSessionEnding();
        }
    }

    @Override
    public abstract void onSessionResumeFailed(@NonNull CastSession session, int error);

    @Override
    public abstract void onSessionResumed(@NonNull CastSession session, boolean wasSuspended);

    @Override
    public abstract void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId);

    @Override
    public abstract void onSessionStartFailed(@NonNull CastSession session, int error);

    /**
     * Steps run in order: the expanded controller opens, the local ExoPlayer pauses, and the cast
     * listener is notified.
     */
    @Override
    public void onSessionStarting(@NonNull CastSession session) {
        Log.d(LOG_TAG, "Player starting CAST session");
        // The local player is paused and the expanded controller is opened only for the non-Belsario
        // cast path.
        if (getContext() != null && !BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(getContext())) {
            startExpandedController(new ParcelableStreamMedia(playItemParameters.getStreamMedia()), false);

            if (player.getExoPlayer() != null) {
                player.getFoxExoPlayer().pause();
            }
            notifyCastSessionStarting();
        }
    }

    @Override
    public abstract void onSessionStarted(@NonNull CastSession session, @NonNull String sessionId);

    @Override
    public abstract void onSessionSuspended(@NonNull CastSession session, int reason);

    /**
     * Listeners are registered on each start. Playback starts only when there is no restored save
     * state and a play item exists; after a restore, the player continues from the state passed to
     * its constructor.
     */
    @Override
    public void onStart() {
        ViewInstrumentation.onFragmentResumed(this);
        super.onStart();
        registerEventListeners();


        if (saveState == null && playItemParameters != null) {
            play(playItemParameters.getStreamMedia(), playItemParameters.shouldRestart());
        }

    }

    /**
     * Copies each on-demand content position into the current stream media, so the saved item
     * carries it and a later play call seeks to it.
     */
    private final FoxPlayer.EventListener contentTickListener = new FoxPlayer.EventListener() {
        @Override
        public void onVideoOnDemandContentTick(PlayerEvent event) {
            playItemParameters.getStreamMedia()
                    .setContentPosition(event.getContentPosition());
        }
    };

    /**
     * Adds the subclass listener, then the content tick listener, then any listeners from the
     * parameters, in that order.
     */
    private void registerEventListeners() {
        player.addEventListener(getEventListener());
        player.addEventListener(contentTickListener);
        final List<ParcelableEventListener> eventListeners = parameters.eventListeners();
        if (eventListeners != null) {
            for (ParcelableEventListener eventListener : eventListeners) {
                player.addEventListener(eventListener);
            }
        }
    }

    /**
     * Wraps the media in a new play item, so the stored item is a parcelable copy. A content
     * position above 0 is handed to getPlayerSeek before play starts; with position 0 playback
     * starts without it.
     */
    protected void play(StreamMedia streamMedia, boolean fromRestart) {
        playItemParameters = new PlayItemArgs(streamMedia, fromRestart);
        player.setFromRestart(fromRestart);
        if (streamMedia.getContentPosition() > 0) {
            player.getPlayerSeek(streamMedia.getContentPosition());
        }
        player.play(streamMedia);
    }

    public void setExpandedController(Class expandedControllerActivity) {
        this.expandedControllerActivity = expandedControllerActivity;
    }

    /**
     * Needs the player built in onCreateView.
     */
    protected void setInterruptionTypeForPlayerStop(InterruptionType interruptionType) {
        player.setInterruptionTypeForPlayerStop(interruptionType);
    }


    /**
     * Wraps both inputs in parcelable forms under the keys onCreate reads; a null play item is
     * left out, so onStart will not start playback on its own.
     */
    protected static void addBaseFragmentArgs(@NonNull Bundle arguments,
                                              @NonNull DefaultPlayerFragmentParameters baseFragmentParameters,
                                              @Nullable DefaultPlayerFragmentPlayItemParameters playItemParameters) {

        arguments.putParcelable(ARGS_PARAMETERS, new ParcelableParameters(baseFragmentParameters));
        if (playItemParameters != null) {
            arguments.putParcelable(ARGS_PLAY_PARAMETERS, new PlayItemArgs(playItemParameters));
        }
    }

    private void attachTouchListener(View view) {
        view.setOnTouchListener((v, event) -> onDebugTouch(v, event));
    }

    /**
     * Passes the inverse flag to the player and sets pipState for the next configuration change:
     * entering keeps the player out of full screen, leaving reapplies its own full-screen flag
     * once.
     */
    public void setPIPMode(boolean pipMode) {
        player.setPIPMode(!pipMode);
        if (pipMode) {
            pipState = PipState.IS_PIP;
        } else {
            pipState = PipState.RESET_PIP;
        }
    }

    /**
     * Needs the player built in onCreateView.
     */
    public void setShouldPip(boolean bool) {
        player.setShouldPipOnHome(bool);
    }

    public void setPlayerActivity(Class playerActivity) {
        this.playerActivity = playerActivity;
    }

    public void setShowMuteButton(boolean bool) {
        if (player != null) {
            player.setMuteButtonRequested(bool);
        }
    }

    /**
     * Each view is checked for null, so this can be called before or after the views exist; calls
     * before onCreateView have no effect.
     */
    public void setPlayerControlsVisibility(boolean shouldShowPlayerControls) {
        if (devicePlayerView != null) {
            devicePlayerView.setShouldShowPlayerControls(shouldShowPlayerControls);
            devicePlayerView.setUseController(shouldShowPlayerControls);
        }
        if (devicePlayerAdView != null) {
            devicePlayerAdView.setUseController(shouldShowPlayerControls);
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setPlayerCoreToCastListener(PlayerCoreToCastListener listener) {
        playerCoreToCastListener = listener;
    }

    /**
     * Immutable pair of stream media and restart flag. Both constructors wrap the media in
     * ParcelableStreamMedia so it can be written to a parcel.
     */
    private static class PlayItemArgs implements Parcelable, PlayerParameters.PlayItemParameters {

        public PlayItemArgs(PlayerParameters.PlayItemParameters parameters) {
            this.streamMedia = new ParcelableStreamMedia(parameters.getStreamMedia());
            this.restart = parameters.shouldRestart();
        }

        public PlayItemArgs(StreamMedia playItem, boolean restart) {
            this.streamMedia = new ParcelableStreamMedia(playItem);
            this.restart = restart;
        }

        @Override
        public StreamMedia getStreamMedia() {
            return streamMedia;
        }

        @Override
        public boolean shouldRestart() {
            return restart;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private final ParcelableStreamMedia streamMedia;
        private final boolean restart;

        /**
         * Must read in the order writeToParcel writes: the media first, then one byte where 1
         * means restart.
         */
        protected PlayItemArgs(Parcel in) {
            this.streamMedia = in.readParcelable(
                    ParcelableStreamMedia.class.getClassLoader());
            restart = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.streamMedia, flags);
            dest.writeByte((byte) (restart ? 1 : 0));
        }

        /**
         * Lets Bundle.getParcelable rebuild items saved under the argument and state keys.
         */
        public static final Creator<PlayItemArgs> CREATOR = new Creator<PlayItemArgs>() {
            @Override
            public PlayItemArgs createFromParcel(Parcel in) {
                return new PlayItemArgs(in);
            }

            @Override
            public PlayItemArgs[] newArray(int size) {
                return new PlayItemArgs[size];
            }
        };
    }
}
