/*
 * Runs the expanded controller screen for a stream playing on a Cast receiver, and keeps its
 * controls in step with what the receiver reports. onCreate binds the views, registers one inner
 * listener with the shared CastContext, and takes its StreamMedia either from the intent extras or
 * from the receiver's current queue item, which it rebuilds through the resume loader.
 * loadCastSession attaches the remote-media callbacks and message namespaces and then asks the
 * playback loader for stream parameters. onCastPlaybackLoaded turns those parameters into a
 * CastConfigKt that loadMediaItem sends as load custom data. Status callbacks then switch between
 * the live and VOD control sets, and scrubbing the time bar shows film strip thumbnails. Shared
 * state lives in streamMedia, fromRestart, filmStrip and adBreaks, and is also held by the
 * ExpandedControlsUtility and FilmStripUtility singletons.
 */
package com.valroto.android.video.player.ext.cast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.valroto.android.video.playback.player.ext.cast.CastChannel;
import com.valroto.android.video.playback.player.ext.cast.ExpandedControllerListener;
import com.valroto.android.video.playback.player.ext.cast.FoxCastPlayerDebugView;
import com.valroto.android.video.playback.player.ext.cast.FoxUIController;
import com.valroto.android.video.playback.player.ext.cast.FoxUIMediaController;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.images.WebImage;
import app.ui.instrumentation.ViewInstrumentation;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Serves as the callback target for the playback and film strip loaders and implements the player
 * UI interfaces on top of this layout. It also receives time bar scrub events through
 * ExpandedControllerListener.TimebarListener.
 */
public class FoxExpandedControlsActivity
        extends AppCompatActivity
        implements CastPlaybackLoader.OnLoadCompleteListener,
                FoxPlayerCastViewUI,
                FoxPlayerBaseViewUI.PlaybackUI,
                FoxPlayerBaseViewUI.LivePlaybackUI,
                FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI,
                FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI,
                FilmStripLoader.OnLoadCompleteListener,
                LifecycleObserver,
                ExpandedControllerListener.TimebarListener {

    /**
     * These three sets are HashSets, so adding the same listener twice keeps a single entry, and
     * removing a listener that was never added does nothing.
     */
    private Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener> restartClickedListeners = new HashSet<>();
    private Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
    private Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener> playPauseClickedListener = new HashSet<>();
    private Toast toastMessage;

    /**
     * Both loaders are static, so every instance of this activity shares them. onCreate reassigns
     * them from ExpandedControlsUtility each time, and getStreamMedia fetches them again when they
     * are still null.
     */
    private static CastResumeLoader castResumePlaybackMediaLoader;
    private static CastPlaybackLoader castPlaybackMediaLoader;
    private FilmStripLoader filmStripLoader;
    private SessionManager castSessionManager;
    /**
     * A single object that receives session lifecycle, cast state, progress and custom namespace
     * messages. onSessionEnded sets it to null after unregistering it.
     */
    private FoxCastPlayerEventListener castPlayerEventListener;
    /**
     * These optional hooks come from ExpandedControlsUtility in onCreate. Every forwarding site
     * checks them for null, so a missing hook only skips the forward.
     */
    private FoxCastEventListener.FoxCastMessageReceivedCallback foxCastMessageReceivedCallback;
    private FoxCastEventListener.FoxCastRemoteMediaClientCallback foxCastRemoteMediaClientCallback;
    private FoxCastEventListener.FoxCastStateListener foxCastStateListener;
    private FoxCastEventListener.FoxCastSessionManagerListener foxCastSessionManagerListener;
    private FoxCastEventListener.FoxCastRemoteMediaClientProgressListener foxCastRemoteMediaClientProgressListener;

    private ExpandedControlsUtility expandedControlsUtility;
    private FilmStripUtility filmStripUtility;

    private ImageView rewindImage;
    private ImageView fastForwardImage;
    private ImageView restartImage;
    private ImageView gotoLiveImage;
    private ImageView playPauseImageView;

    private ImageView liveBadge;
    private ImageView networkLogoImage;
    private ImageView filmStripThumbnailImage;
    private ImageView shutterImageView;
    private TextView liveText;
    private TextView castingTitleTextView;
    private TextView castingSubtitleTextView;
    private TextView castingStatusView;
    private TextView durationTextView;
    private TextView positionTextView;
    private TextView filmStripTimeTextView;
    private ProgressBar loadingIndicatorImageView;
    private ViewGroup filmStripLayout;
    private Toolbar toolbar;
    private ImageView backgroundImageView;
    private ImageView closedCaptionsImageView;
    private ImageView castConnectingImage;
    private StreamMedia streamMedia;

    private FoxPlayerTimeBar timeBar;
    private TimeBarUIController timeBarUIController;

    private long startMillis;
    private boolean shouldShowKeyArt;
    /**
     * Kept so that startAnimation can tell when the connecting animation is already running and
     * leave it alone.
     */
    private AnimationDrawable castConnectingAnimation;
    /**
     * Mirrored into FilmStripUtility by setFilmStrip, so a later instance of the activity can pick
     * up thumbnails that are already loaded instead of requesting them again.
     */
    private StreamFilmStrip filmStrip;
    /**
     * Assigned only by getStreamMedia, from the receiver item's custom data. It is handed to the
     * playback loader in loadCastSession, where it may still be null if the activity was opened
     * with extras.
     */
    private CastConfigKt castConfig;
    /**
     * adBreaks and adBreaksPlayed run in parallel: configureAdBreaks sizes the boolean array to
     * the break list, and the time bar reads both together.
     */
    private List<AdBreakInfo> adBreaks;
    private boolean[] adBreaksPlayed;
    /**
     * Set in onCreate when the receiver is already playing the same video ID as the incoming
     * StreamMedia. It then picks the key art background instead of the live shutter.
     */
    private boolean isSameStream = false;
    /**
     * The time bar progress listener made by bindVODControls. It is replaced on every bind and
     * removed in removeCastEventListeners.
     */
    private RemoteMediaClient.ProgressListener progressListener;
    private RemoteMediaClient.Callback registeredCallback;
    /**
     * True only when the current session has no session ID. The isDebugMode extra can then turn it
     * off, and the result is passed into CastConfigKt when the stream is loaded.
     */
    private boolean shouldOpenDebugMenu;
    /**
     * A ConstraintLayout Group. setPlayerControls points it at whichever control ID set does not
     * belong to the current media type, so those views follow the group's visibility.
     */
    private Group forceGoneGroup;
    /**
     * vodControls and liveControls are built in onCreate from the matching ID arrays, so each
     * array must be filled before its list is built.
     */
    private ArrayList<View> vodControls;
    private int[] vodControlIds;
    private ArrayList<View> liveControls;
    private int[] liveControlIds;
    private boolean isDebugMode;

    private View view;
    private FoxUIMediaController foxUIMediaController;
    /**
     * Set on scrub start and on BUFFERING, cleared on PLAYING. While it is true, the VOD progress
     * listener leaves the time bar and position text alone.
     */
    private boolean isScrubbing = false;
    /**
     * Comes from the intent extra, from the receiver's custom data in getStreamMedia, or from
     * onCastPlaybackLoaded. When true, PLAYING lays the controls out as Live whatever the stream's
     * own type.
     */
    private boolean fromRestart;
    /**
     * Set only when the activity starts without intent extras, in which case the stream is rebuilt
     * from the receiver.
     */
    private boolean fromClient = false;
    private int count = 0;

    /**
     * The debug views are owned by castPlayerEventListener and are not exposed through this
     * accessor.
     */
    @Override
    public FoxCastPlayerDebugView getCastDebugView() {
        return null;
    }

    @Override
    public void setTitle(String title) {
        // A String argument selects this overload rather than Activity.setTitle(CharSequence), so
        // stream titles go to the casting title view and not to the window title.
        ViewInstrumentation.setTextCharSequence(castingTitleTextView, title);
    }

    @Override
    public void setSubTitle(String subtitle) {
        ViewInstrumentation.setTextCharSequence(castingSubtitleTextView, subtitle);
    }

    /**
     * One object registered as cast state listener, session manager listener, progress listener
     * and message callback. Each handler first mirrors the event into the debug views, then
     * updates the visible controls where needed, and finally forwards to the matching optional
     * hook.
     */
    private class FoxCastPlayerEventListener
            implements
            CastStateListener,
            SessionManagerListener<Session>,
            RemoteMediaClient.ProgressListener,
            Cast.MessageReceivedCallback {

        private final ArrayList<FoxCastPlayerDebugView> debugViews;
        private final String CAST_DEBUG_TAG = "CastEventListener";
        /**
         * Created once in the constructor. loadCastSession registers it with the RemoteMediaClient
         * and removeCastEventListeners unregisters it.
         */
        private RemoteMediaClient.Callback callback;

        FoxCastPlayerEventListener(ArrayList<FoxCastPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
            this.callback =
                    new RemoteMediaClient.Callback() {
                        @Override
                        public void onStatusUpdated() {
                            Log.d(CAST_DEBUG_TAG, "onStatusUpdated");

                            CastSession session = getCastSession();
                            if (session != null) {
                                RemoteMediaClient castSession = session.getRemoteMediaClient();
                                if (castSession != null) {
                                    MediaStatus mediaStatus = castSession.getMediaStatus();
                                    if (mediaStatus != null) {
                                        int castPlayerState = mediaStatus.getPlayerState();
                                        switch (castPlayerState) {
                                            // IDLE shows the spinner and does not touch the
                                            // control layout.
                                            case MediaStatus.PLAYER_STATE_IDLE:
                                                Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_IDLE");
                                                setCastPlayerStateText(
                                                        null,
                                                        null,
                                                        String.format("Cast Player State: IDLE"),
                                                        com.valroto.android.video.player.R.color.limeGreen);
                                                showBuffering(true);
                                                break;
                                            case MediaStatus.PLAYER_STATE_PLAYING:
                                                Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_PLAYING");
                                                setCastPlayerStateText(
                                                        null,
                                                        null,
                                                        String.format("Cast Player State: PLAYING"),
                                                        com.valroto.android.video.player.R.color.limeGreen);
                                                // PLAYING flips the toggle to its playing icon and
                                                // clears isScrubbing, which lets the VOD progress
                                                // listener start moving the time bar again.
                                                foxUIMediaController.setPlayPauseImageToggleDrawable(playPauseImageView, true);
                                                isScrubbing = false;
                                                // While a VOD ad plays, vodAdConfig hides everything
                                                // except play/pause. Live streams skip this branch
                                                // and keep their normal layout even during ads.
                                                if(mediaStatus.isPlayingAd() && !isLiveType()){
                                                    vodAdConfig();
                                                } else {
                                                    if (streamMedia != null) {
                                                        // After a restart, the stream is laid out as Live
                                                        // even if its own media type says otherwise, because
                                                        // the type is replaced only in the copy passed to
                                                        // setPlayerControls.
                                                        overridePlayerControlsByMediaType(streamMedia, fromRestart?StreamMedia.MediaType.Live:streamMedia.getMediaType());
                                                    }
                                                    // shouldShowKeyArt is set by onCastPlaybackLoaded
                                                    // when a different stream replaces the one on the
                                                    // receiver. From then on, every PLAYING status
                                                    // reloads the key art background.
                                                    if(shouldShowKeyArt) setBackgroundImage(getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
                                                    // Live and restarted streams either get the DVR
                                                    // layout (logo plus badge) or the plain live
                                                    // controls. VOD gets its control set, ad markers on
                                                    // the time bar, and hidden restart and go-to-live
                                                    // buttons.
                                                    if (isLiveType() || fromRestart) {
                                                        if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                                                            turnOnDVRVisibility();
                                                        } else {
                                                            setVisibility(liveControls, View.VISIBLE);
                                                        }
                                                    } else if (isBufferedType()) {
                                                        setVisibility(vodControls, View.VISIBLE);
                                                        configureAdBreaks();
                                                        changeLiveButtonState(ControlButtonState.STATE_HIDDEN);
                                                        changeRestartButtonState(ControlButtonState.STATE_HIDDEN);
                                                    }
                                                    // The spinner is hidden only after the layout for
                                                    // the current type has been applied.
                                                    showBuffering(false);
                                                }
                                                break;
                                            case MediaStatus.PLAYER_STATE_BUFFERING:
                                                Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_BUFFERING");
                                                setCastPlayerStateText(
                                                        null,
                                                        null,
                                                        String.format("Cast Player State: BUFFERING"),
                                                        com.valroto.android.video.player.R.color.limeGreen);
                                                showBuffering(true);
                                                // Buffering also sets isScrubbing, so a seek that is
                                                // still buffering does not make the time bar jump
                                                // back to stale progress positions.
                                                isScrubbing = true;
                                                break;
                                            case MediaStatus.PLAYER_STATE_PAUSED:
                                                Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_PAUSED");
                                                setCastPlayerStateText(
                                                        null,
                                                        null,
                                                        String.format("Cast Player State: PAUSED"),
                                                        com.valroto.android.video.player.R.color.limeGreen);
                                                showBuffering(false);
                                                // PAUSED hides the spinner and shows the play icon.
                                                // It does not change which control set is visible.
                                                foxUIMediaController.setPlayPauseImageToggleDrawable(playPauseImageView, false);
                                                break;
                                            case MediaStatus.PLAYER_STATE_UNKNOWN:
                                                Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_UNKNOWN");
                                                setCastPlayerStateText(
                                                        null,
                                                        null,
                                                        String.format("Cast Player State: UNKNOWN"),
                                                        com.valroto.android.video.player.R.color.limeGreen);
                                                break;
                                        }
                                    }
                                }
                            }

                            // Forwarded after the UI handling, and also when no session or status
                            // was available.
                            if (foxCastRemoteMediaClientCallback != null) {
                                foxCastRemoteMediaClientCallback.onFoxCastStatusUpdated();
                            }
                        }

                        @Override
                        public void onAdBreakStatusUpdated() {
                            Log.d(CAST_DEBUG_TAG, "onAdBreakStatusUpdated");
                        }

                        @Override
                        public void onMetadataUpdated() {
                            // Logs the metadata key names when the whole chain from session to
                            // metadata exists, and returns. The empty-string log below runs only
                            // when some link in that chain is null.
                            CastSession session = getCastSession();
                            String metadata;
                            if (session != null) {
                                RemoteMediaClient castSession = session.getRemoteMediaClient();
                                if (castSession != null) {
                                    MediaInfo mediaInfo = castSession.getMediaInfo();
                                    if (mediaInfo != null) {
                                        MediaMetadata mediaMetadata = mediaInfo.getMetadata();
                                        if (mediaMetadata != null) {
                                            metadata =
                                                    mediaMetadata
                                                            .keySet()
                                                            .toString();
                                            Log.d(
                                                    CAST_DEBUG_TAG,
                                                    String.format(
                                                            "onMetadataUpdated: %s", metadata));
                                            return;
                                        }
                                    }
                                }
                            }
                            metadata = "";
                            Log.d(
                                    CAST_DEBUG_TAG,
                                    String.format("onMetadataUpdated: %s", metadata));
                        }

                        @Override
                        public void onQueueStatusUpdated() {
                            Log.d(CAST_DEBUG_TAG, "onQueueStatusUpdated");
                        }

                        @Override
                        public void onPreloadStatusUpdated() {
                            Log.d(CAST_DEBUG_TAG, "onPreloadStatusUpdated");
                        }

                        @Override
                        public void onSendingRemoteMediaRequest() {
                            Log.d(CAST_DEBUG_TAG, "onSendingRemoteMediaRequest");
                        }
                    };
        }

        public RemoteMediaClient.Callback getCallback() {
            return callback;
        }

        /**
         * This and the following debug setters each loop over every debug view and write a single
         * field. The text setters skip views whose text view is null.
         */
        private void setCastDeviceText(String text) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castDeviceTextView = debugView.getCastDeviceTextView();
                    if (castDeviceTextView != null) {
                        ViewInstrumentation.setTextCharSequence(
                                castDeviceTextView, String.format("%s", text));
                    }
                }
            }
        }

        /**
         * Writes a fixed version and build label into every debug view. It is called only after a
         * cast device is found in onSessionStarted.
         */
        private void setCastVersionText() {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castVersionTextView = debugView.getCastVersionTextView();
                    if (castVersionTextView != null) {
                        ViewInstrumentation.setTextCharSequence(
                                castVersionTextView,
                                String.format(
                                        "Acme Player-Cast v.%s | Build: %s",
                                        "5.9.29.1-release",
                                        Long.valueOf(4L)));
                    }
                }
            }
        }

        /**
         * getCompoundDrawables returns left, top, right, bottom. Passing slots 0, 1 and 3 back
         * unchanged replaces only the right-hand icon.
         */
        private void setCastStateTextViewDrawableRight(Drawable drawable) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getCastStateTextView();
                    Drawable[] drawables = tv.getCompoundDrawables();
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                            drawables[0], drawables[1], drawable, drawables[3]);
                }
            }
        }

        private void setCastSessionText(String text) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castSessionTextView = debugView.getCastSessionTextView();
                    if (castSessionTextView != null) {
                        ViewInstrumentation.setTextCharSequence(castSessionTextView, text);
                    }
                }
            }
        }

        /**
         * The color argument is a resource ID resolved through ContextCompat, not a color value.
         * The left and right drawables are replaced (null clears them) while top and bottom are
         * kept. Status updates pass null for both, which clears any error icons set earlier by
         * onMessageReceived.
         */
        private void setCastPlayerStateText(
                Drawable leftDrawable, Drawable rightDrawable, String text, int color) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castPlayerStateTextView = debugView.getCastPlayerStateTextView();
                    if (castPlayerStateTextView != null) {
                        castPlayerStateTextView.setTextColor(
                                ContextCompat.getColor(
                                        getApplicationContext(), color));
                        ViewInstrumentation.setTextCharSequence(
                                castPlayerStateTextView, text);

                        Drawable[] drawables =
                                castPlayerStateTextView.getCompoundDrawables();
                        castPlayerStateTextView.setCompoundDrawablesWithIntrinsicBounds(
                                leftDrawable, drawables[1], rightDrawable, drawables[3]);
                    }
                }
            }
        }

        private void setCastProgressStateText(String text) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castPlayerProgressTextView =
                            debugView.getCastPlayerProgressTextView();
                    if (castPlayerProgressTextView != null) {
                        ViewInstrumentation.setTextCharSequence(
                                castPlayerProgressTextView, text);
                    }
                }
            }
        }

        private void setCastPlayerAdTextViewDrawableRight(Drawable drawable) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getCastPlayerAdTextView();
                    Drawable[] drawables = tv.getCompoundDrawables();
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                            drawables[0], drawables[1], drawable, drawables[3]);
                }
            }
        }

        private void setCastPlayerAdText(String text) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castPlayerAdTextView = debugView.getCastPlayerAdTextView();
                    if (castPlayerAdTextView != null) {
                        ViewInstrumentation.setTextCharSequence(
                                castPlayerAdTextView,
                                text);
                    }
                }
            }
        }

        @Override
        public void onSessionEnded(@NonNull Session session, int error) {
            String msg = String.format("Cast Session ENDED: %s", CastStatusCodes.getStatusCodeString(error));
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            // The session may already be gone when this fires, so stop() is sent only while a
            // session and client are still reachable.
            if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) getCastSession().getRemoteMediaClient().stop();
            filmStripUtility.setFilmStrip(null);
            hideAllControls();
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionEnded(session, error, streamMedia);
            }

            removeCastEventListeners();

            castPlayerEventListener = null;
            releaseInstance();
            finish();
        }

        @Override
        public void onSessionEnding(@NonNull Session session) {
            CastSession castSession = getCastSession();
            String msg =
                    String.format(
                            "Cast Session ENDING on %s",
                            getCastDeviceFriendlyName(castSession));
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionEnding(session);
            }
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
            String msg =
                    String.format(
                            "Cast Session RESUME FAILED: %s",
                            CastStatusCodes.getStatusCodeString(error));
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionResumeFailed(session, error);
            }
        }

        @Override
        public void onSessionResumed(@NonNull Session session, boolean wasSuspended) {
            CastSession castSession = getCastSession();
            String msg =
                    String.format(
                            "Cast Session RESUMED on %s from SUSPENSION?: %s",
                            getCastDeviceFriendlyName(castSession),
                            wasSuspended ? "TRUE" : "FALSE");
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionResumed(session, wasSuspended);
            }
        }

        @Override
        public void onSessionResuming(@NonNull Session session, @NonNull String sessionId) {
            String msg = String.format(
                    "Cast Session Id: %s RESUMING on %s",
                            sessionId,
                            getCastDeviceFriendlyName(getCastSession()));
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionResuming(session, sessionId);
            }
        }

        @Override
        public void onSessionStartFailed(@NonNull Session session, int error) {
            String msg =
                    String.format(
                            "Cast Session START FAILED: %s",
                            CastStatusCodes.getStatusCodeString(error));
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionStartFailed(session, error);
            }
        }

        @Override
        public void onSessionStarted(@NonNull Session session, @NonNull String sessionId) {
            CastSession castSession = getCastSession();
            CastDevice castDevice = null;
            String castDeviceString = "";
            String castDeviceFriendlyName = "";
            if (castSession != null) {
                castDevice = castSession.getCastDevice();
                castDeviceFriendlyName = getCastDeviceFriendlyName(castSession);
                String msg =
                        String.format(
                                "Cast Session Id: %s STARTED%s",
                                sessionId,
                                castDeviceFriendlyName != null ? " on " + castDeviceFriendlyName : "");
                Log.d(CAST_DEBUG_TAG, msg);
                setCastSessionText(msg);
                if (castDevice != null) {
                    castDeviceString =
                            String.format(
                                    "Receiver Application: %s (ID: %s) | Device Name: %s | Model: %s | Id: %s | Version: %s | IP Address: %s",
                                    getReceiverApplicationName(castSession),
                                    getReceiverApplicationId(castSession),
                                    castDeviceFriendlyName,
                                    castDevice.getModelName(),
                                    castDevice.getDeviceId(),
                                    castDevice.getDeviceVersion(),
                                    castDevice.getInetAddress().getHostAddress());
                    Log.d(CAST_DEBUG_TAG, castDeviceString);
                    setCastDeviceText(castDeviceString);
                    setCastVersionText();
                }
            }
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionStarted(session, sessionId);
            }
        }

        @Override
        public void onSessionStarting(@NonNull Session session) {
            CastSession castSession = getCastSession();
            String castDeviceFriendlyName = "";
            if (castSession != null) {
                castDeviceFriendlyName = getCastDeviceFriendlyName(castSession);
                String msg =
                        String.format(
                                "Cast Session STARTING%s...",
                                castDeviceFriendlyName != null ? " ON " + castDeviceFriendlyName : "");
                Log.d(CAST_DEBUG_TAG, msg);
                setCastSessionText(msg);
            }
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionStarting(session);
            }
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
            getCastSession();
            String msg =
                    String.format(
                            "Cast Session SUSPENDED: %s",
                            CastStatusCodes.getStatusCodeString(reason));
            Log.d(CAST_DEBUG_TAG, msg);
            setCastSessionText(msg);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionSuspended(session, reason);
            }
        }

        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            if (namespace != null && message != null) {
                switch (namespace) {

                    // On a media start message, the state line gets a live or VOD icon chosen from
                    // the current MediaInfo stream type.
                    case ("urn:x-cast:com.FNG.mediaStart"):
                        Log.d(CAST_DEBUG_TAG, String.format("MEDIASTART: %s", message));
                        CastSession session = getCastSession();
                        if (session != null) {
                            RemoteMediaClient castSession = session.getRemoteMediaClient();
                            if (castSession != null) {
                                MediaInfo mediaInfo = castSession.getMediaInfo();
                                if (mediaInfo != null) {
                                    setCastStateTextViewDrawableRight(
                                            ContextCompat.getDrawable(
                                                    getApplicationContext(),
                                                    mediaInfo.getStreamType()
                                                            == MediaInfo
                                                                    .STREAM_TYPE_LIVE
                                                            ? com.valroto.android.video.player.R.drawable
                                                                    .player_vector_debug_asset_live
                                                            : com.valroto.android.video.player.R.drawable
                                                                    .player_vector_debug_asset_vod));
                                }
                            }
                        }
                        break;
                    case ("urn:x-cast:com.FNG.mediaComplete"):
                        Log.d(CAST_DEBUG_TAG, String.format("MEDIACOMPLETE: %s", message));
                        break;
                    // Both error namespaces paint the player state line red with error icons and
                    // show the raw message text. Control then runs into default, which only
                    // breaks.
                    case ("urn:x-cast:com.FNG.errorAnnounce"):
                    case ("urn:x-cast:com.FNG.toSender"):
                        Log.e(CAST_DEBUG_TAG, String.format("ERROR: %s", message));
                        setCastPlayerStateText(
                                ContextCompat.getDrawable(
                                        getApplicationContext(),
                                        com.valroto.android.video.player.R.drawable.player_vector_debug_playback_error),
                                getDrawable(com.valroto.android.video.player.R.drawable.player_vector_debug_error),
                                message,
                                com.valroto.android.video.player.R.color.red);
                    default:
                        break;
                }
            }
            Log.d(CAST_DEBUG_TAG, message);

            if (foxCastMessageReceivedCallback != null) {
                foxCastMessageReceivedCallback.onFoxCastMessageReceived(castDevice, namespace, message);
            }
        }

        @Override
        public void onProgressUpdated(long progress, long duration) {
            String msg =
                    String.format(
                            "Cast Session Progress: Position: %s | Duration:- %s",
                            progress, duration);
            Log.d(CAST_DEBUG_TAG, msg);
            setCastProgressStateText(msg);

            if (streamMedia != null) {
                streamMedia.setContentPosition(progress);
            }

            if (foxCastRemoteMediaClientProgressListener != null) {
                foxCastRemoteMediaClientProgressListener.onFoxCastProgressUpdated(
                        progress, duration);
            }
        }

        @Override
        public void onCastStateChanged(int castState) {
            Log.d(CAST_DEBUG_TAG, CastState.toString(castState));

            String msg = String.format("Cast State: %s", CastState.toString(castState));

            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    TextView castStateTextView = debugView.getCastStateTextView();
                    if (castStateTextView != null) {
                        ViewInstrumentation.setTextCharSequence(
                                castStateTextView, msg);
                    }
                }
            }

            // 4 = connected, 3 = connecting
            if (castState == 4) {
                stopAnimation();
            } else if (castState == 3) {
                startAnimation();
            }

            if (foxCastStateListener != null) {
                foxCastStateListener.onFoxCastStateChanged(castState);
            }
        }

        /**
         * Shows or hides every debug view together. onCreate calls hideDebug straight after
         * building the listener.
         */
        final void showDebug() {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    debugView.setVisibility(View.VISIBLE);
                }
            }
        }

        final void hideDebug() {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView debugView : debugViews) {
                    debugView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setCastingStatus(String status) {
        ViewInstrumentation.setTextCharSequence(castingStatusView, status);
    }

    /**
     * Hook interfaces whose methods all have empty defaults, so an implementation overrides only
     * the events it cares about. Instances come from ExpandedControlsUtility.
     */
    public interface FoxCastEventListener {
        interface FoxCastStateListener {
            default void onFoxCastStateChanged(int castState) {}
        }

        interface FoxCastRemoteMediaClientCallback {
            default void onFoxCastStatusUpdated() {}
        }

        interface FoxCastMessageReceivedCallback {
            default void onFoxCastMessageReceived(
                    CastDevice castDevice, String namespace, String message) {}
        }

        interface FoxCastRemoteMediaClientProgressListener {
            default void onFoxCastProgressUpdated(long progress, long duration) {}
        }

        interface FoxCastSessionManagerListener {
            default void onFoxCastSessionStarting(Session session) {}

            default void onFoxCastSessionStarted(Session session, String session_id) {}

            default void onFoxCastSessionStartFailed(Session session, int error) {}

            default void onFoxCastSessionEnding(Session session) {}

            /**
             * The StreamMedia argument is this activity's current stream, so the hook sees the
             * last position recorded by onProgressUpdated.
             */
            default void onFoxCastSessionEnded(
                    Session session, int error, StreamMedia streamMedia) {}

            default void onFoxCastSessionResuming(Session session, String suspend_reason) {}

            default void onFoxCastSessionResumed(
                    Session session, boolean wasSuspended) {}

            default void onFoxCastSessionResumeFailed(Session session, int error) {}

            default void onFoxCastSessionSuspended(Session session, int suspend_reason) {}

            /**
             * Load and resume failures arrive as an ErrorEvent built from the loader's error code,
             * message and fatal flag.
             */
            default void onFoxCastPlaybackLoadError(@NonNull ErrorEvent errorEvent) {}

            default void onFoxCastResumeError(@NonNull ErrorEvent errorEvent) {}
        }
    }

    /**
     * A null listener is ignored, so the set never holds null. The same rule applies to the other
     * add and remove pairs below.
     */
    @Override
    public void addRestartClickedListener(
            FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener onRestartClickedListener) {
        if (restartClickedListeners != null && onRestartClickedListener != null) {
            restartClickedListeners.add(onRestartClickedListener);
        }
    }

    @Override
    public void removeRestartClickedListener(
            FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener onRestartClickedListener) {
        if (restartClickedListeners != null && onRestartClickedListener != null) {
            restartClickedListeners.remove(onRestartClickedListener);
        }
    }

    @Override
    public void addGoToLiveClickedListener(
            FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener onGoToLiveClickedListener) {
        if (goToLiveClickedListeners != null && onGoToLiveClickedListener != null) {
            goToLiveClickedListeners.add(onGoToLiveClickedListener);
        }
    }

    @Override
    public void removeGoToLiveClickedListener(
            FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener onGoToLiveClickedListener) {
        if (goToLiveClickedListeners != null && onGoToLiveClickedListener != null) {
            goToLiveClickedListeners.remove(onGoToLiveClickedListener);
        }
    }

    @Override
    public void addPlayPauseClickedListener(
            FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener
                    onPlayPauseClickedListener) {
        if (playPauseClickedListener != null && onPlayPauseClickedListener != null) {
            playPauseClickedListener.add(onPlayPauseClickedListener);
        }
    }

    @Override
    public void removePlayPauseClickedListener(
            FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener
                    onPlayPauseClickedListener) {
        if (playPauseClickedListener != null && onPlayPauseClickedListener != null) {
            playPauseClickedListener.remove(onPlayPauseClickedListener);
        }
    }

    @Override
    public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener onFoxPlayerClosedCaptioningClickedListener) {

    }

    @Override
    public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener onFoxPlayerClosedCaptioningClickedListener) {

    }

    @Override
    public void changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {

    }

    @Override
    public void changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {

    }

    /**
     * Only STATE_ENABLED shows the button; both DISABLED and HIDDEN remove it from layout. If the
     * stream has no player screen URL, the button is left as it was, so hideAllControls keeps it
     * invisible.
     */
    @Override
    public void changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState restartButtonState) {
        boolean enabled = restartButtonState == ControlButtonState.STATE_ENABLED;
        if (restartImage != null && !TextUtils.isEmpty(streamMedia.getPlayerScreenUrl())) {
            restartImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void changeLiveButtonState(ControlButtonState liveButtonState) {
        boolean enabled = liveButtonState == ControlButtonState.STATE_ENABLED;
        if (gotoLiveImage != null) {
            gotoLiveImage.setVisibility((enabled ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void changeLiveBadgeState(ControlButtonState liveBadgeState) {
        boolean enabled = liveBadgeState == ControlButtonState.STATE_ENABLED;
        liveBadge.setVisibility((enabled ? View.VISIBLE : View.GONE));
    }

    @Override
    public void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState playHeadTimestampButtonState) {
        if (getFilmStripLayout() == null) {
            return;
        }
        switch (playHeadTimestampButtonState) {
            case STATE_ENABLED:
                if (getFilmStripLayout().getVisibility() != View.VISIBLE) {
                    getFilmStripLayout().setVisibility(View.VISIBLE);
                }
                break;
            case STATE_DISABLED:
            case STATE_HIDDEN:
                if (getFilmStripLayout().getVisibility() == View.VISIBLE) {
                    getFilmStripLayout().setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getContentDurationTextView() {
        return null;
    }

    @Override
    public TextView getContentPositionTextView() {
        return positionTextView;
    }

    @Override
    public void setShutterImage(Context context, String url) throws IllegalArgumentException {
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException(
                    "Context Argument must be an instance of Application");
        }

        if (url != null && shutterImageView != null) {
            Glide.with(context)
                    .load(url)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    Log.w(
                                            "ExpandedControlsAct",
                                            String.format(
                                                    "%s network logo image failed to load", url));
                                    Log.w("ExpandedControlsAct", "Glide Load failed", e);
                                    e.logRootCauses("ExpandedControlsAct");
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        @NonNull Drawable resource,
                                        @NonNull Object model,
                                        Target<Drawable> target,
                                        @NonNull DataSource dataSource,
                                        boolean isFirstResource) {
                                    Log.d(
                                            "ExpandedControlsAct",
                                            String.format(
                                                    "%s network logo image loaded successfully",
                                                    url));
                                    return false;
                                }
                            })
                    .into(shutterImageView);
        }
    }

    @Override
    public void setNetworkLogoImage(Context context, String url)
            throws IllegalArgumentException {
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException(
                    "Context Argument must be an instance of Application");
        }

        if (url != null && networkLogoImage != null) {
            Glide.with(context)
                    .load(url)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    Log.w(
                                            "ExpandedControlsAct",
                                            String.format(
                                                    "%s network logo image failed to load", url));
                                    Log.w("ExpandedControlsAct", "Glide Load failed", e);
                                    e.logRootCauses("ExpandedControlsAct");
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        @NonNull Drawable resource,
                                        @NonNull Object model,
                                        Target<Drawable> target,
                                        @NonNull DataSource dataSource,
                                        boolean isFirstResource) {
                                    Log.d(
                                            "ExpandedControlsAct",
                                            String.format(
                                                    "%s network logo image loaded successfully",
                                                    url));
                                    return false;
                                }
                            })
                    .into(networkLogoImage);
        }
    }

    @Override
    public FoxPlayerTimeBar getTimeBar() {
        return this.timeBar;
    }

    @Override
    public ViewGroup getFilmStripLayout() {
        return filmStripLayout;
    }

    @Override
    public void setBackgroundImage(Context context, String url) throws IllegalArgumentException {
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException(
                    "Context Argument must be an instance of Application");
        }

        if (backgroundImageView != null) {
            Glide.with(context)
                    .load(url)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    Log.w(
                                            "ExpandedController",
                                            String.format("%s loading background image failed to load", url));
                                    Log.w("ExpandedController", "Glide Load failed", e);
                                    e.logRootCauses("ExpandedController");
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        @NonNull Drawable resource,
                                        @NonNull Object model,
                                        Target<Drawable> target,
                                        @NonNull DataSource dataSource,
                                        boolean isFirstResource) {
                                    Log.d(
                                            "ExpandedController",
                                            String.format("%s background image loaded successfully", url));
                                    return false;
                                }
                            })
                    .into(backgroundImageView);

            backgroundImageView.setColorFilter(Color.argb(66, 0, 0, 0));
        }
    }

    @Override
    public void showNetworkLogo(boolean show) {
        if (networkLogoImage != null) {
            networkLogoImage.setVisibility((show ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void showBuffering(boolean uiStall) {
        loadingIndicatorImageView.setVisibility(uiStall ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFilmStripImageView(boolean show) {
        if (filmStripThumbnailImage == null) {
            return;
        }
        filmStripThumbnailImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFilmStripThumbnail(Bitmap filmStripThumbnail) {
        if (filmStripThumbnailImage != null) {
            filmStripThumbnailImage.setImageBitmap(filmStripThumbnail);
        }
    }

    @Override
    public void setClosedCaptioning(Context context, boolean enableClosedCaptioning) {

    }

    @Override
    public void setShowClosedCaptioningButton(boolean showClosedCaptioningButton) {

    }

    @Override
    public void setFilmStripTime(long timeInMillis) {
        if (filmStripTimeTextView != null) {
            if (timeInMillis >= 0) {
                // Builds the pattern %02d, which pads every part to two digits.
                String fmt = String.format("%%0%dd", 2);
                String seconds =
                        String.format(fmt, timeInMillis / 1000 % 60)
                                + "";
                String minutes =
                        String.format(fmt, timeInMillis / 1000 % 3600 / 60)
                                + "";
                long hours = timeInMillis / 1000 / 3600;
                String time;
                if (hours > 0) {
                    time =
                            String.format(fmt, hours) + ":" + minutes + ":" + seconds;
                } else {
                    time = minutes + ":" + seconds;
                }
                ViewInstrumentation.setTextCharSequence(
                        filmStripTimeTextView, time);
            }
        }
    }

    @Override
    public void setFilmStripTime(String timeText) {
        if (filmStripTimeTextView != null) {
            ViewInstrumentation.setTextCharSequence(
                    filmStripTimeTextView, timeText);
        }
    }

    @Override
    public void changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fox_cast_expanded_controller);
        view = findViewById(R.id.fox_cast_expanded_controller);
        castSessionManager =
                CastContext.getSharedInstance(this)
                        .getSessionManager();

        // finish() only schedules the close, so onCreate still runs to its end.
        if (castSessionManager.getCurrentSession() == null) {
            finish();
        }

        // The loaders and hooks come from the ExpandedControlsUtility singleton, which is set up
        // elsewhere before this screen opens.
        expandedControlsUtility = ExpandedControlsUtility.getInstance();
        filmStripUtility = FilmStripUtility.getInstance();

        castPlaybackMediaLoader = expandedControlsUtility.getCastLoader();

        castResumePlaybackMediaLoader = expandedControlsUtility.getResumeLoader();

        filmStripLoader = expandedControlsUtility.getFilmStripLoader();

        // The layout provides one debug view. It is hidden straight away and is shown only if
        // showDebug is called later.
        ArrayList<FoxCastPlayerDebugView> debugViews = new ArrayList<>();
        debugViews.add((FoxCastPlayerDebugView) view.findViewById(R.id.cast_debug_view));
        this.castPlayerEventListener = new FoxCastPlayerEventListener(debugViews);
        this.castPlayerEventListener.hideDebug();
        // Registered with the shared CastContext, which outlives this activity.
        // removeCastEventListeners undoes both registrations.
        CastContext.getSharedInstance()
                .getSessionManager()
                .addSessionManagerListener(this.castPlayerEventListener);
        CastContext.getSharedInstance().addCastStateListener(this.castPlayerEventListener);

        foxCastMessageReceivedCallback =
                expandedControlsUtility.getMessageReceivedCallback();
        foxCastRemoteMediaClientCallback =
                expandedControlsUtility.getRemoteMediaClientCallback();
        foxCastSessionManagerListener =
                expandedControlsUtility.getCastSessionManagerListener();
        foxCastRemoteMediaClientProgressListener =
                expandedControlsUtility.getRemoteMediaClientProgressListener();
        foxCastStateListener = expandedControlsUtility.getCastStateListener();

        // A closed caption click flips the preference stored in ExpandedControlsUtility, ignoring
        // the enabled flag passed in. That keeps the icon and the receiver message tied to one
        // source of truth.
        foxUIMediaController = new FoxUIMediaController(this,
                new ExpandedControllerListener.ClosedCaptionsListener() {
                    @Override
                    public void onClosedCaptionsClicked(boolean enabled, ImageView ccButton) {
                        closedCaptionsButtonSwitch(!expandedControlsUtility.getIsClosedCaptions());
                    }
                });

        forceGoneGroup = findViewById(R.id.group_force_gone);
        toolbar = findViewById(R.id.toolbar);
        backgroundImageView = findViewById(R.id.background_image_view);
        shutterImageView = findViewById(R.id.cast_shutter_image);
        closedCaptionsImageView = findViewById(R.id.image_captions);
        castConnectingImage = findViewById(R.id.cast_connecting);
        loadingIndicatorImageView = findViewById(R.id.loading_indicator);
        foxUIMediaController.bindViewToLoadingIndicator(loadingIndicatorImageView);
        castingTitleTextView = findViewById(R.id.casting_title);
        castingSubtitleTextView = findViewById(R.id.casting_subtitle);
        // bindTitles needs both title views and foxUIMediaController, which is why it runs only
        // after all three are set.
        bindTitles();
        liveText = findViewById(R.id.text_live);
        liveBadge = findViewById(R.id.image_live);
        castingStatusView = findViewById(R.id.casting_status);

        // The status line uses the upper-cased device name. For example, a device named Den gives
        // CONNECTED TO DEN.
        String castDeviceFriendlyName = "";
        if (getCastDeviceFriendlyName(getCastSession()) != null) {
            castDeviceFriendlyName = getCastDeviceFriendlyName(getCastSession());
            setCastingStatus(String.format("CONNECTED%s", castDeviceFriendlyName != null ? " TO " + castDeviceFriendlyName : ""));
        }

        // The debug menu flag stays true only when the session has no ID. The isDebugMode extra
        // can then narrow it further.
        shouldOpenDebugMenu = true;
        if (getCastSessionId(getCastSession()) != null) {
            shouldOpenDebugMenu = false;
        }

        foxUIMediaController.bindViewToClosedCaption(closedCaptionsImageView);

        // The up arrow is replaced by a down-arrow icon, and onOptionsItemSelected closes the
        // screen when it is tapped.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar()
                    .setHomeAsUpIndicator(R.drawable.quantum_ic_keyboard_arrow_down_white_36);
            getSupportActionBar().setTitle("");
        }

        // The same ID array both builds vodControls and is handed to forceGoneGroup, so both stay
        // in step when an ID is added here.
        vodControlIds = new int[] {
                R.id.exo_progress,
                R.id.exo_position,
                R.id.exo_duration,
                R.id.exo_ffwd,
                R.id.exo_rew,
                R.id.cast_toggle_playback};

        rewindImage = findViewById(R.id.exo_rew);
        fastForwardImage = findViewById(R.id.exo_ffwd);

        durationTextView = findViewById(R.id.exo_duration);
        positionTextView = findViewById(R.id.exo_position);
        playPauseImageView = findViewById(R.id.cast_toggle_playback);

        timeBar = findViewById(R.id.exo_progress);
        timeBar.setEnabled(true);

        filmStripLayout = findViewById(R.id.filmstrip_layout);
        filmStripThumbnailImage = findViewById(R.id.filmstrip_thumbnail);
        filmStripTimeTextView = findViewById(R.id.filmstrip_time);

        vodControls = new ArrayList<>();
        for (int id : vodControlIds) vodControls.add(findViewById(id));

        restartImage = findViewById(R.id.player_image_restart_live);
        // Restart reloads with resumePosition TRUE and go-to-live with FALSE. The loader answers
        // through onCastPlaybackLoaded.
        restartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onViewClick(v);
                loadCastSession(Boolean.TRUE);
            }
        });

        gotoLiveImage = findViewById(R.id.player_image_ff_to_live);
        gotoLiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onViewClick(v);
                loadCastSession(Boolean.FALSE);
            }
        });

        // Owns the formatting and range of the time bar and the position and duration text.
        // foxUIMediaController keeps it bound to the remote client.
        timeBarUIController =
                new TimeBarUIController(
                        this, timeBar, positionTextView, durationTextView);
        foxUIMediaController.bindViewToUIController(timeBar, timeBarUIController);

        networkLogoImage = view.findViewById(R.id.player_image_network);

        liveControlIds = new int[] {R.id.player_image_network, R.id.text_live};

        liveControls = new ArrayList<>();
        for (int id : liveControlIds) liveControls.add(findViewById(id));

        // Everything starts hidden. The status callbacks and setPlayerControls reveal the set that
        // matches the media type.
        hideAllControls();

        if(fromClient) overridePlayerControlsByMediaType(streamMedia, StreamMedia.MediaType.Unknown);

        isDebugMode = false;

        try {
            getSharedPreferences("com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity", Context.MODE_PRIVATE);
            // With no extras, the stream is rebuilt from the receiver's current item, and the
            // cached film strip is reused. With extras, the caller's StreamMedia, restart flag and
            // debug flag are used.
            if(getIntent().getExtras() == null){
                filmStrip = filmStripUtility.getFilmStrip();
                getStreamMedia();
                fromClient = true;
            }  else {
                streamMedia = (StreamMedia) getIntent().getExtras()
                        .getParcelable("StreamMedia");
                fromRestart =
                        getIntent().getExtras()
                                .getBoolean("fromRestart");
                // A missing isDebugMode extra counts as false.
                isDebugMode =
                        getIntent().getExtras()
                                .containsKey("isDebugMode")
                                ? getIntent().getExtras()
                                        .getBoolean("isDebugMode")
                                : false;
                if (shouldOpenDebugMenu) shouldOpenDebugMenu = isDebugMode;

                // If the receiver is already playing, the cached film strip is kept. A different
                // video ID stops playback and clears the cached strip and controls. The same video
                // ID only marks isSameStream.
                CastSession firstSession = getCastSession();
                if (firstSession != null) {
                    RemoteMediaClient remoteMediaClient = firstSession.getRemoteMediaClient();
                    if (remoteMediaClient != null && remoteMediaClient.isPlaying()) {
                        filmStrip = filmStripUtility.getFilmStrip();
                        if(!checkSameStream(streamMedia)) {
                            getCastSession().getRemoteMediaClient().stop();
                            filmStripUtility.setFilmStrip(null);
                            hideAllControls();
                        } else {
                            isSameStream = true;
                        }
                    }
                }
            }

            if (streamMedia != null) {
                setTitle(streamMedia.getTitle());
            }
            if (streamMedia != null) {
                setNetworkLogoImage(getApplicationContext(), streamMedia.getNetworkLogoImageUrl());
            }
            // For a new stream, VOD shows its key art background and live shows the network logo
            // as the shutter. For the same stream, the key art background is shown for both.
            if (!isSameStream && streamMedia != null) {
                if(!isLiveType()){
                    setBackgroundImage(getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
                } else {
                    setShutterImage(getApplicationContext(), streamMedia.getNetworkLogoImageUrl());
                }
            } else if(streamMedia != null){
                setBackgroundImage(
                        getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
            }

            // When the session is not connected yet, the UI controller's listener runs
            // loadCastSession later. When it is connected, the start, connected-state and status
            // events are replayed into the listener first, so the debug text and controls are
            // filled before loading.
            if (!getCastSession().isConnected()) {
                FoxUIController uiController = new FoxUIController(this);
                foxUIMediaController.bindViewToUIController(view, uiController);
                uiController.setControllerListener(() -> loadCastSession(fromRestart));
            } else {
                castPlayerEventListener.onSessionStarted(
                        getCastSession(), getCastSessionId(getCastSession()));
                // 4 = connected
                castPlayerEventListener.onCastStateChanged(4);
                castPlayerEventListener.getCallback().onStatusUpdated();
                loadCastSession(fromRestart);
            }

            // The toast tells DVR users that trick play is not offered while casting. It is kept
            // in toastMessage.
            if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                toastMessage = Toast.makeText(this, "Fast-Forward, Rewind and Pause are not available while casting. Now Viewing the Live Stream",
                        Toast.LENGTH_LONG);
                toastMessage.show();
            }

        }catch(RuntimeException e) {
            Log.d("streamMedia: ", e.toString());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        setFullscreenParams();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setFullscreenParams() {
        int uiOptions =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // The screen is locked to portrait as part of the same call, which is why the lint warning
        // is suppressed on this method.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window currentWindow = getWindow();
        currentWindow.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. True is returned for any item, so every menu selection counts as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater()
                .inflate(R.menu.expanded_controller, menu);
        // Binds the menu item to the Cast route picker, so the user can switch or stop devices
        // from this screen.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        CastContext castContext = CastContext.getSharedInstance();
        int castState = castContext.getCastState();
        // 3 = connecting, 4 = connected
        if (castState == 3) {
            startAnimation();
        } else if (castState == 4) {
            stopAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        foxUIMediaController.dispose();
        removeCastEventListeners();
        finish();
        super.onDestroy();
    }

    /**
     * The closed captions button follows every call, so it takes the visibility of whichever list
     * was set last.
     */
    private void setVisibility(List<View> listElements, int visibility) {
        for (View view : listElements) {
            view.setVisibility(visibility);
        }
        closedCaptionsImageView.setVisibility(visibility);
    }

    /**
     * Setting the background resource and then reading it back as an AnimationDrawable requires
     * that resource to be an animation list. An animation that is already running is not
     * restarted.
     */
    private void startAnimation() {
        if (castConnectingAnimation != null && castConnectingAnimation.isRunning()) {
            return;
        }
        if (castConnectingImage != null) {
            castConnectingImage.setBackgroundResource(R.drawable.fox_cast_connecting);
            castConnectingAnimation =
                    (AnimationDrawable) castConnectingImage.getBackground();
            if (castConnectingAnimation != null) {
                castConnectingAnimation.start();
            }
        }
    }

    /**
     * Stopping swaps in the connected drawable. The next startAnimation sets the animation
     * drawable again and reads it back fresh.
     */
    private void stopAnimation() {
        if (castConnectingAnimation != null && castConnectingAnimation.isRunning()) {
            castConnectingAnimation.stop();
        }
        if (castConnectingImage != null) {
            castConnectingImage.setBackgroundResource(R.drawable.fox_cast_connected);
        }
    }

    private String getCastSessionId(CastSession session) {
        if (session != null) {
            return session.getSessionId();
        }
        return null;
    }

    /**
     * Returns null when there is no session or device. Otherwise the name is upper-cased for
     * display.
     */
    private String getCastDeviceFriendlyName(CastSession session) {
        if (session != null) {
            CastDevice castDevice = session.getCastDevice();
            if (castDevice != null) {
                return castDevice.getFriendlyName().toUpperCase();
            }
        }
        return null;
    }

    /**
     * These two helpers read the receiver application metadata without null checks.
     * onSessionStarted calls them only after it has found a session and a device.
     */
    private String getReceiverApplicationName(CastSession session) {
        return String.format("%s", session.getApplicationMetadata().getName());
    }

    private String getReceiverApplicationId(CastSession session) {
        return String.format("%s", session.getApplicationMetadata().getApplicationId());
    }

    /**
     * Unregisters from the session manager and the cast state first, then from the current remote
     * client and the custom namespaces. The listener's own progress registration is removed only
     * when its callback exists. The separate VOD progress listener is removed on its own.
     */
    private void removeCastEventListeners() {
        CastContext.getSharedInstance()
                .getSessionManager()
                .removeSessionManagerListener(this.castPlayerEventListener);
        CastContext.getSharedInstance().removeCastStateListener(this.castPlayerEventListener);

        CastSession session = getCastSession();
        if (session != null) {
            RemoteMediaClient castSession = session.getRemoteMediaClient();
            if (castSession != null) {
                RemoteMediaClient.Callback callback = this.castPlayerEventListener.callback;
                if (callback != null) {
                    castSession.removeProgressListener(this.castPlayerEventListener);
                    castSession.unregisterCallback(callback);
                }
                if (progressListener != null) {
                    castSession.removeProgressListener(progressListener);
                }
            }
            // Each namespace is removed separately, and an IOException from any of them is logged
            // and stops the rest.
            try {
                session.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.toSender");
                session.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaStart");
                session.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaComplete");
                session.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.errorAnnounce");
            } catch (IOException e) {
                Log.e("castSession", e.getMessage());
            }
        }
    }

    /**
     * Attaches all receiver callbacks and then requests stream parameters. The loader reports back
     * through onCastPlaybackLoaded or onCastPlaybackLoadError because this activity is passed as
     * its listener. castConfig is passed as it stands, non-null only when getStreamMedia rebuilt
     * it.
     */
    private void loadCastSession(Boolean resumePosition) {
        CastSession session = getCastSession();
        RemoteMediaClient castSession = session.getRemoteMediaClient();
        if (castSession != null) {
            // Unregistering before registering keeps repeated calls, such as restart and
            // go-to-live clicks, from stacking copies of the same callback.
            if (castPlayerEventListener.callback != null) {
                castSession.unregisterCallback(castPlayerEventListener.callback);
                castSession.registerCallback(castPlayerEventListener.callback);
            }
        }
        // Progress arrives every 1000 ms and feeds onProgressUpdated, which keeps streamMedia's
        // content position current.
        castSession.addProgressListener(castPlayerEventListener, 1000L);
        try {
            // These four namespaces match the cases in onMessageReceived. The same list is removed
            // in removeCastEventListeners.
            session.setMessageReceivedCallbacks("urn:x-cast:com.FNG.toSender", castPlayerEventListener);
            session.setMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaStart", castPlayerEventListener);
            session.setMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaComplete", castPlayerEventListener);
            session.setMessageReceivedCallbacks("urn:x-cast:com.FNG.errorAnnounce", castPlayerEventListener);
        } catch (IOException e) {
            Log.e("castSession", e.getMessage());
        }
        // The callback is registered again here, replacing any earlier registration.
        castSession.unregisterCallback(castPlayerEventListener.callback);
        castSession.registerCallback(castPlayerEventListener.callback);
        if (castPlaybackMediaLoader != null)
            castPlaybackMediaLoader.loadCastPlayback(
                    getApplicationContext(),
                    streamMedia,
                    resumePosition,
                    castConfig,
                    this);
    }

    /**
     * Returns the current CastSession, or null when there is no CastContext, no session manager or
     * no session. Almost every remote call in this class goes through it instead of caching a
     * session.
     */
    private CastSession getCastSession() {
        if (CastContext.getSharedInstance() != null) {
            SessionManager sessionManager =
                    CastContext.getSharedInstance(this)
                            .getSessionManager();
            if (sessionManager == null) {
                return null;
            }
            return sessionManager.getCurrentCastSession();
        }
        return null;
    }

    /**
     * Receives the StreamMedia rebuilt by the resume loader. It reloads the images, places the
     * time bar at the approximate receiver position and applies the control layout, treating a
     * restart as Live. It then requests a film strip if none is cached and none is loading, and
     * falls back to the ad layout if a VOD ad is playing.
     */
    private void setStreamMedia(StreamMedia streamMedia) {
        this.streamMedia = streamMedia;
        RemoteMediaClient castSession = getCastSession().getRemoteMediaClient();
        MediaStatus mediaStatus = castSession.getMediaStatus();
        String keyArtImage = streamMedia.getCastKeyArtImageUrl();
        String networkLogoImage = streamMedia.getNetworkLogoImageUrl();

        setBackgroundImage(getApplicationContext(), keyArtImage);
        setNetworkLogoImage(getApplicationContext(), networkLogoImage);
        timeBar.setContentPosition(getCastSession().getRemoteMediaClient().getApproximateStreamPosition());

        overridePlayerControlsByMediaType(streamMedia, fromRestart?StreamMedia.MediaType.Live:streamMedia.getMediaType());

        // The loading flag is kept in FilmStripUtility, so a second instance does not start a
        // duplicate film strip request while one is still in flight.
        if (filmStrip == null && !filmStripUtility.isFilmStripLoading())
            loadFilmStrip();

        if (mediaStatus.isPlayingAd() && !isLiveType()) {
            vodAdConfig();
        }
    }

    /**
     * Hides every control set, including captions, and then shows only play/pause.
     */
    private void vodAdConfig(){
        hideAllControls();
        playPauseImageView.setVisibility(View.VISIBLE);
    }

    /**
     * The title follows the current item's TITLE metadata key, and the subtitle follows the
     * controller's smart subtitle binding.
     */
    private void bindTitles() {
        if (foxUIMediaController == null) {
            return;
        }

        foxUIMediaController.bindTextViewToMetadataOfCurrentItem(castingTitleTextView, "com.google.android.gms.cast.metadata.TITLE");
        foxUIMediaController.bindTextViewToSmartSubtitle(castingSubtitleTextView);
    }

    /**
     * Rewind and fast-forward step 15000 ms, which is 15 seconds. The time bar range is taken from
     * the current stream duration. Any earlier progress listener is removed before a new one is
     * added, so only one listener moves the time bar each second.
     */
    private void bindVODControls() {
        if (foxUIMediaController != null) {
            foxUIMediaController.bindViewToRewind(rewindImage, 15000);
            foxUIMediaController.bindViewToForward(fastForwardImage, 15000);
            foxUIMediaController.bindImageViewToPlayPauseToggle(playPauseImageView, ContextCompat.getDrawable(getApplicationContext(),R.drawable.player_vector_ic_play), ContextCompat.getDrawable(getApplicationContext(),R.drawable.player_vector_ic_pause), null, findViewById(R.id.loading_indicator), false);
            foxUIMediaController.bindTextViewToStreamPosition(positionTextView, true);
        }

        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
            timeBarUIController.configureTimeBar(getCastSession().getRemoteMediaClient().getStreamDuration());
        }
        if (progressListener != null && getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
            getCastSession().getRemoteMediaClient().removeProgressListener(progressListener);
        }
        progressListener = (position, duration) -> {
            // Skipped while scrubbing or buffering, so the thumb stays where the user left it
            // until PLAYING clears the flag.
            if (!isScrubbing) {
                timeBar.setContentPosition(position);
                ViewInstrumentation.setTextCharSequence(positionTextView, timeBarUIController.msToTime(position));
            }
        };

        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
            getCastSession().getRemoteMediaClient().addProgressListener(progressListener, 1000);
        }
        configureAdBreaks();
    }

    /**
     * Ad breaks are fetched once per media item and kept until onCastPlaybackLoaded resets them
     * for a different stream. Any exception while reaching the current item or its media leaves
     * the time bar markers as they were. New breaks start with all played flags set to false.
     */
    private void configureAdBreaks(){
        try{
            if (adBreaks == null || adBreaks.size() == 0) {
                adBreaks = getCastSession().getRemoteMediaClient().getCurrentItem().getMedia().getAdBreaks();
                if (adBreaks == null) {
                    return;
                }
                adBreaksPlayed = new boolean[adBreaks.size()];
                Arrays.fill(adBreaksPlayed, false);
            }
        } catch (Exception e){
            return;
        }
        // Marks go on the time bar at each break's position. For breaks at 0 and 600000 ms, the
        // times are [0, 600000] and the played flags are [false, false].
        long[] adBreakTimes = new long[adBreaks.size()];
        for (int index = 0; index < adBreaks.size(); index++) {
            adBreakTimes[index] = adBreaks.get(index).getPlaybackPositionInMs();
        }
        timeBar.setAdGroupTimesMs(adBreakTimes, adBreaksPlayed, adBreakTimes.length);
    }

    /**
     * Builds a ParcelableStreamMedia from the given stream with its media type replaced and lays
     * out controls from that copy. The streamMedia field keeps its own type.
     */
    private void overridePlayerControlsByMediaType(
            @NonNull StreamMedia streamMediaParam,
            @NonNull StreamMedia.MediaType mediaType) {
        setPlayerControls(
                new ParcelableStreamMedia.Builder(streamMediaParam)
                        .setMediaType(mediaType)
                        .build());
    }

    @Override
    public void setPlayerUi(@NonNull StreamMedia streamMedia) {
        setPlayerControls(streamMedia);
    }

    /**
     * Picks the control layout for the media type. VOD shows its set and binds the trick-play
     * controls. Live shows the DVR layout or the plain live controls, with fromRestart choosing
     * between restart and go-to-live. M3U8 shows the VOD set without binding it. Unknown hides the
     * live controls, and any other type shows them.
     */
    private void setPlayerControls(@NonNull StreamMedia streamMedia) {
        switch (streamMedia.getMediaType()) {
            case VideoOnDemand:
                forceGoneGroup.setReferencedIds(liveControlIds);
                setVisibility(vodControls, View.VISIBLE);
                bindVODControls();
                break;
            case Live:
                if(StreamMediaUtils.isLiveDvr(streamMedia)){
                    forceGoneGroup.setReferencedIds(vodControlIds);
                    turnOnDVRVisibility();
                } else {
                    forceGoneGroup.setReferencedIds(vodControlIds);
                    setVisibility(liveControls, View.VISIBLE);
                    // After a restart, only go-to-live is offered. Otherwise only restart is
                    // offered, and changeRestartButtonState still requires a player screen URL.
                    if(fromRestart){
                        changeRestartButtonState(ControlButtonState.STATE_HIDDEN);
                        changeLiveButtonState(ControlButtonState.STATE_ENABLED);
                    } else {
                        changeRestartButtonState(ControlButtonState.STATE_ENABLED);
                        changeLiveButtonState(ControlButtonState.STATE_HIDDEN);
                    }
                }
                break;
            case M3U8:
                setVisibility(vodControls, View.VISIBLE);
                forceGoneGroup.setReferencedIds(liveControlIds);
                break;
            case Unknown:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(liveControls, View.INVISIBLE);
                changeRestartButtonState(ControlButtonState.STATE_HIDDEN);
                changeLiveButtonState(ControlButtonState.STATE_HIDDEN);
                break;
            default:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(liveControls, View.VISIBLE);
                changeRestartButtonState(ControlButtonState.STATE_HIDDEN);
                changeLiveButtonState(ControlButtonState.STATE_HIDDEN);
                break;
        }
    }

    /**
     * The DVR layout shows the network logo and live badge but hides the live text.
     */
    private void turnOnDVRVisibility(){
        networkLogoImage.setVisibility(View.VISIBLE);
        liveText.setVisibility(View.GONE);
        liveBadge.setVisibility(View.VISIBLE);
    }

    /**
     * The strip is stored both here and in FilmStripUtility, so it outlives this instance of the
     * activity.
     */
    private void setFilmStrip(StreamFilmStrip filmStrip){
        this.filmStrip = filmStrip;
        filmStripUtility.setFilmStrip(filmStrip);
    }

    @Override
    public void onFilmStripLoaded(@NonNull StreamFilmStrip streamFilmStrip) {
        setFilmStrip(streamFilmStrip);
        filmStripUtility.setIsFilmStripLoading(false);
    }

    @Override
    public void onFilmStripLoadError(long errorCode, String errorMessage, boolean isFatal) {
        filmStripUtility.setIsFilmStripLoading(false);
    }

    /**
     * Only VOD streams with at least one Filmstrip-format release trigger a request. The loading
     * flag is raised right after the request is handed to the loader.
     */
    private void loadFilmStrip() {
        if (streamMedia == null) return;
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)
                && filmStripLoader != null) {
            List<StreamDocumentRelease> documentReleases = streamMedia.getDocumentReleases();
            if (documentReleases != null) {
                List<StreamDocumentRelease> filmFormats = new ArrayList<>();
                for (StreamDocumentRelease release : documentReleases) {
                    if (release.getFormat() == StreamDocumentRelease.FormatType.Filmstrip) {
                        filmFormats.add(release);
                    }
                }

                if (filmFormats.size() > 0) {
                    filmStripLoader.maybeLoadFilmStrip(
                            getApplicationContext(), filmFormats, this);
                    filmStripUtility.setIsFilmStripLoading(true);
                }
            }
        }
    }

    /**
     * INVISIBLE keeps layout space. setVisibility also hides the captions button along with each
     * list.
     */
    private void hideAllControls() {
        setVisibility(vodControls, View.INVISIBLE);
        setVisibility(liveControls, View.INVISIBLE);
        restartImage.setVisibility(View.INVISIBLE);
        gotoLiveImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the Live type counts here, so a restarted VOD stream is not live by this test even
     * though its controls are laid out as Live.
     */
    private boolean isLiveType() {
        return (streamMedia != null && (Objects.equals(streamMedia.getMediaType(), StreamMedia.MediaType.Live)));
    }

    private boolean isBufferedType() {
        return (streamMedia != null && (Objects.equals(streamMedia.getMediaType(), StreamMedia.MediaType.VideoOnDemand)));
    }

    /**
     * The error goes to the hook as an ErrorEvent and is always logged, even when no hook is set.
     */
    @Override
    public void onCastPlaybackLoadError(long errorCode, String errorMessage, boolean isFatal) {
        if (foxCastSessionManagerListener != null) {
            foxCastSessionManagerListener.onFoxCastPlaybackLoadError(
                    new ErrorEvent.Builder(
                            getApplicationContext(),
                            this,
                            -1L,
                            streamMedia,
                            isDebugMode)
                            .setErrorCode(errorCode)
                            .setError(errorMessage)
                            .setIsFatal(isFatal)
                            .build());
        }
        Log.e(
                "onCastPlaybackLoadError",
                String.format(
                        "Error: %s | isFatal: %s",
                        errorMessage,
                        isFatal));
    }

    @Override
    public void onCastPlaybackLoaded(
            StreamCastParams streamCastParams,
            StreamCastAuth streamCastAuth,
            String progressAdvertisingIdentifier,
            boolean limitTrackingEnabled, boolean fromRestart) throws IllegalArgumentException {
        this.fromRestart = fromRestart;

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)
                || streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            if (streamCastAuth == null) {
                throw new IllegalArgumentException(
                        "streamCastAuth must not be NULL for live linear streams");
            }

            CastConfigKt newConfig =
                    CastConfigKt.fromCastPlaybackLoaded(
                            streamMedia,
                            streamCastParams,
                            streamCastAuth,
                            false,
                            new CastCaptionStyle(
                                    "#000000ff",
                                    50.0,
                                    "#FFFFFFff",
                                    "NONE",
                                    "Arial",
                                    100.0,
                                    12.0),
                            progressAdvertisingIdentifier,
                            limitTrackingEnabled,
                            fromRestart,
                            shouldOpenDebugMenu);

            // For a different stream, the old one is stopped, key art is turned on for the next
            // PLAYING status, and the ad breaks are reset so configureAdBreaks fetches them again.
            // The titles are refreshed as well.
            if (!checkSameStream(newConfig)) {
                CastSession session = getCastSession();
                if(session != null) {
                    RemoteMediaClient castSession = session.getRemoteMediaClient();
                    if (castSession != null) {
                        castSession.stop();
                        shouldShowKeyArt = true;
                        hideAllControls();
                        adBreaks = null;
                        setTitle(streamMedia.getTitle());
                        setSubTitle(streamMedia.getSubTitle());
                    }
                }
            }

            // Loads from the content position that onProgressUpdated recorded, so switching
            // between restart and live keeps the last known point.
            loadMediaItem(newConfig, streamMedia.getContentPosition());

            String deviceText = getCastDeviceFriendlyName(getCastSession());
            setCastingStatus(String.format("CONNECTED%s", deviceText != null ? " TO " + deviceText : ""));

            // Sends the stored caption choice to the new media, so captions survive a reload.
            if(expandedControlsUtility.getIsClosedCaptions()){
                closedCaptionsButtonSwitch(true);
            } else closedCaptionsButtonSwitch(false);
        }
        // Requests a film strip for this stream if none has been loaded yet.
        if (Objects.equals(filmStrip, null)) loadFilmStrip();
    }

    /**
     * Compares the config's video ID with the videoID field in the receiver item's custom data.
     * Returns false when there is no current item or no custom data. A JSONException is printed,
     * and the comparison then runs against the initial remote value.
     */
    private boolean checkSameStream(CastConfigKt newConfig) {
        String getCastVideoId = newConfig.getVideoID();
        String getRemoteVideoId = "";
        try {
            if (getCastSession().getRemoteMediaClient().getCurrentItem() != null) {
                JSONObject tempJSON = getCastSession().getRemoteMediaClient().getCurrentItem().getCustomData();
                if (tempJSON == null) return false;
                getRemoteVideoId = tempJSON.getString("videoID");
            } else return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (getCastVideoId.equals(getRemoteVideoId));
    }

    /**
     * Same comparison, but the local ID is derived from the StreamMedia and fromRestart through
     * CastConfigKt.
     */
    private boolean checkSameStream(StreamMedia streamMedia) {
        String getCastVideoId = CastConfigKt.getVideoIdFromStreamMedia(streamMedia, fromRestart);
        String getRemoteVideoId = "";
        try {
            if ((getCastSession().getRemoteMediaClient().getCurrentItem() != null)) {
                JSONObject tempJSON = getCastSession().getRemoteMediaClient().getCurrentItem().getCustomData();
                if (tempJSON == null) return false;
                getRemoteVideoId = tempJSON.getString("videoID");
            } else return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (getCastVideoId.equals(getRemoteVideoId));
    }

    /**
     * Rebuilds the stream from the receiver. The current item's custom data is parsed into
     * castConfig with Gson, and then the resume loader is asked for the full StreamMedia, which
     * arrives later through setStreamMedia. The caption state is read from the receiver at the
     * end, whether or not an item was found.
     */
    private void getStreamMedia() {
        if(getCastSession() == null || getCastSession().getRemoteMediaClient() == null) return;
        MediaQueueItem tempCastItem = null;
        try {
            tempCastItem = getCastSession().getRemoteMediaClient().getCurrentItem();
        } catch (Exception e){}
        JSONObject tempJSON;
        if (tempCastItem != null) {
            tempJSON = tempCastItem.getCustomData();
            if (tempJSON != null) {
                this.castConfig = new Gson().fromJson(tempJSON.toString(), CastConfigKt.class);
                fromRestart = castConfig.getRestart();
                // A mode of live maps to Live and vod to VideoOnDemand. Any other mode is treated
                // as M3U8.
                StreamMedia.MediaType tempMediaType =
                        castConfig.getMode().equals("live")
                                ? StreamMedia.MediaType.Live
                                : castConfig.getMode().equals("vod")
                                ? StreamMedia.MediaType.VideoOnDemand
                                : StreamMedia.MediaType.M3U8;

                if (castResumePlaybackMediaLoader == null)
                    castResumePlaybackMediaLoader = expandedControlsUtility.getResumeLoader();
                if (castPlaybackMediaLoader == null)
                    castPlaybackMediaLoader = expandedControlsUtility.getCastLoader();
                // A restart is resumed by its video ID, and everything else by its listing ID.
                if (castResumePlaybackMediaLoader != null) {
                    castResumePlaybackMediaLoader.loadCastResume(
                            getApplicationContext(),
                            tempMediaType,
                            fromRestart ?
                                    castConfig.getVideoID() : castConfig.getListingID(),
                            new CastResumeLoader.OnResumeCompleteListener() {

                                @Override
                                public void onCastResumeLoaded(StreamMedia streamMedia)
                                        throws IllegalArgumentException {
                                    Log.d("resume loaded", streamMedia.toString());
                                    setStreamMedia(streamMedia);
                                }

                                @Override
                                public void onCastResumeError(
                                        long errorCode, String errorMessage, boolean isFatal) {
                                    if (foxCastSessionManagerListener != null) {
                                        foxCastSessionManagerListener.onFoxCastResumeError(
                                                new ErrorEvent.Builder(
                                                        getApplicationContext(),
                                                        FoxExpandedControlsActivity.this,
                                                        -1,
                                                        streamMedia,
                                                        isDebugMode)
                                                        .setErrorCode(errorCode)
                                                        .setError(errorMessage)
                                                        .setIsFatal(isFatal)
                                                        .build());
                                    }
                                    Log.e(
                                            "onCastResumeError",
                                            String.format(
                                                    "Error: %s | isFatal: %s",
                                                    errorMessage,
                                                    isFatal));
                                }
                            });
                }
            }
        }
        isClosedCaptioning();
    }

    /**
     * Reads activeTrackIds from the receiver's media status JSON and sets the caption button from
     * whether the first ID equals 3. An empty array makes getInt throw, which is caught and
     * printed. The switch also sends the caption toggle back to the receiver.
     */
    private void isClosedCaptioning(){
        RemoteMediaClient castSession = getCastSession().getRemoteMediaClient();
        if(castSession.getMediaStatus() != null) {
            JSONObject remoteMediaJSON = castSession.getMediaStatus().toJson();
            if(remoteMediaJSON != null && remoteMediaJSON.has("activeTrackIds")) {
                try {
                    JSONArray remoteTracks = remoteMediaJSON.getJSONArray("activeTrackIds");
                    if (remoteTracks != null) {
                        if (remoteTracks.getInt(0) == 3) {
                            closedCaptionsButtonSwitch(true);
                        } else closedCaptionsButtonSwitch(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds title, subtitle and key art metadata, then does nothing if the receiver already plays
     * this video ID. Otherwise it stops any current media and loads again with autoplay at
     * playPosition, in milliseconds. The whole config travels as the load's custom data.
     */
    private void loadMediaItem(CastConfigKt streamMediaQuality, long playPosition) {
        MediaMetadata mediaMetadata = new MediaMetadata();
        mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", streamMedia.getTitle());
        mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", streamMedia.getSubTitle());
        String keyArtUrl = streamMedia.getCastKeyArtImageUrl();
        if (keyArtUrl != null) {
            mediaMetadata.addImage(new WebImage(Uri.parse(keyArtUrl)));
        }
        if (checkSameStream(streamMediaQuality)) {
            return;
        }
        CastSession session = getCastSession();
        if (session != null) {
            RemoteMediaClient castSession = session.getRemoteMediaClient();
            if (castSession != null && castSession.getMediaStatus() != null)
                castSession.stop();
        }
        JSONObject castJSON = null;
        try {
            // If the config cannot be turned into JSON, castJSON stays null and the load is sent
            // without custom data.
            castJSON = new JSONObject(streamMediaQuality.toJson());
        } catch (JSONException e) {
            Log.e("LoadMediaItem", "LoadMediaItem: JSON Exception" + e);
        }
        MediaInfo media =
                new MediaInfo
                        .Builder("")
                        .build();
        MediaLoadOptions mediaLoadOptions =
                new MediaLoadOptions
                        .Builder()
                        .setAutoplay(true)
                        .setCustomData(castJSON)
                        .setPlayPosition(playPosition).build();
        session.getRemoteMediaClient().load(media, mediaLoadOptions);
    }

    /**
     * The icon is updated first, then the choice is stored and sent to the receiver.
     */
    private void closedCaptionsButtonSwitch(boolean enabled){
        if (enabled) closedCaptionsImageView.setImageDrawable(
                ContextCompat.getDrawable(getApplicationContext(),R.drawable.player_vector_ic_cc_on));
        else closedCaptionsImageView.setImageDrawable(
                ContextCompat.getDrawable(getApplicationContext(),R.drawable.player_vector_ic_cc_off));
        toggleCastClosedCaptions(enabled);
    }

    /**
     * The stored preference is what the captions click handler and onCastPlaybackLoaded read
     * later. The receiver gets a caption toggle message with on or off.
     */
    private void toggleCastClosedCaptions(boolean isClosedCaptionEnabled) {
        expandedControlsUtility.setIsClosedCaptions(isClosedCaptionEnabled);
        CastConfigKt newConfig = new CastConfigKt.Builder()
                .messageType(CastChannel.MessageType.captionsToggle)
                .captionIndex(isClosedCaptionEnabled ? "on" : "off")
                .build();
        sendCastingMessage(newConfig);
    }

    /**
     * Sends the config JSON on the receiver namespace. With no session the message is dropped, and
     * a failed send is only logged.
     */
    private void sendCastingMessage(CastConfigKt newConfig){
        if (newConfig != null) {
            CastSession session = getCastSession();
            if (session != null) {
                session.sendMessage("urn:x-cast:com.FNG.toReceiver", newConfig.toJson())
                        .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        String methodName = "sendCastingMessage";
                        if (!status.isSuccess()) {
                            Log.e(methodName, String.format("%s failed: %s", methodName, status.getStatusMessage()));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onScrubStart(TimeBar bar, long position) {
        // Stops the progress listener from moving the thumb while the user drags.
        isScrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar bar, long position) {
        // Each move places a thumbnail using the current remote stream duration.
        updateFilmStrip(this, getCastSession().getRemoteMediaClient().getStreamDuration(), position);
    }

    @Override
    public void onScrubStop(TimeBar bar, long position, boolean canceled) {
        // Only the film strip is hidden here. isScrubbing stays true until the next PLAYING status
        // clears it.
        getFilmStripLayout().setVisibility(View.GONE);
    }

    /**
     * Picks the thumbnail for the position in whole seconds, writes the time text, and centres the
     * strip over the thumb. It then clamps the strip so it stays inside the bar's horizontal span.
     * Without a loaded film strip or a time bar, nothing is shown.
     */
    private void updateFilmStrip(
            FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI view, long duration, long position) {
        if (filmStrip == null || timeBar == null) {
            return;
        }
        Bitmap thumbnail = filmStrip.getThumbNail(getApplicationContext(), (int) (position / 1000));
        if (thumbnail != null) {
            view.setFilmStripThumbnail(thumbnail);
        }
        if (position >= 0) {
            view.setFilmStripTime(position);
        }

        // Example: at position 25000 of 100000 ms the percentage is 0.25. With a 400 px bar at
        // left 40 and a 60 px strip, xPoint is 100 + 40 - 30 = 110.
        double percentage = ((position * 1.0) / (duration * 1.0));
        int seekBarWidth = timeBar.getWidth();
        int offset = timeBar.getLeft();
        int maxValue = offset + seekBarWidth;
        int filmStripWidth = view.getFilmStripLayout().getWidth();

        int xPoint = ((int) (seekBarWidth * percentage) + offset - (filmStripWidth / 2));
        // Left clamp, so the strip's left edge never passes the bar's left edge. With the numbers
        // above, 110 is not below 40, so the strip stays centred on the thumb.
        if (xPoint < offset) {
            xPoint = offset;
        }
        // Right clamp: at position 100000 of 100000 ms, xPoint would be 400 + 40 - 30 = 410. Then
        // 410 + 60 exceeds maxValue 440, so the strip moves back to 440 - 60 = 380.
        if ((xPoint + filmStripWidth) > maxValue) {
            xPoint = maxValue - filmStripWidth;
        }
        View viewLayout = view.getFilmStripLayout();
        viewLayout.setX((float) xPoint);
        viewLayout.setVisibility(View.VISIBLE);
    }
}
