/*
 * Reports playback of a FoxPlayer's ExoPlayer to Mux analytics. onPlaybackLoaded checks the event
 * and builds player, video and custom metadata into a CustomerData holder. It then creates a
 * MuxStatsExoPlayer tracker bound to the ExoPlayer, the screen size and the surface view, so the
 * metadata must exist before the tracker does. The tracker and metadata are torn down when loading
 * starts, on a fatal error, and on lifecycle pause unless background audio or picture-in-picture
 * on home is set. In debug mode, session creation and fatal errors are shown on the player's debug
 * views, and only the environment key survives parceling.
 */
package com.valroto.android.video.player.listener.mux;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.mux.stats.sdk.muxstats.MuxErrorException;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.views.FoxPlayerDebugView;

import java.util.List;
import java.util.Objects;

import app.ui.instrumentation.ViewInstrumentation;

import com.mux.stats.sdk.core.MuxOptions;

import com.mux.stats.sdk.core.model.CustomData;
import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxEventListener extends ParcelableEventListener implements LifecycleObserver {

    /**
     * Domain given to every tracker's MuxOptions as its beacon collection domain.
     */
    private static final String BEACON_COLLECTION_DOMAIN = "litix.digitalvideoplatform.com";

    /**
     * Rebuilds a listener from the single string writeToParcel writes; tracker, metadata and
     * player reference start empty, so a parceled copy reports nothing until its next
     * onPlaybackLoaded.
     */
    public static final Parcelable.Creator<MuxEventListener> CREATOR = new Parcelable.Creator<MuxEventListener>() {
        @Override
        public MuxEventListener createFromParcel(Parcel in) {
            return new MuxEventListener(in);
        }

        @Override
        public MuxEventListener[] newArray(int size) {
            return new MuxEventListener[size];
        }
    };

    /**
     * The environment key to use to filter player data within the Dashboard
     */
    private final String mEnvironmentKey;

    /**
     * Responsible for consolidating the minimum required data needed in order to track playback.
     */
    private MuxStatsExoPlayer mMuxPlayer;

    /**
     * Responsible for building {@link #mCustomerData} and used by {@link #mMuxPlayer} to report events to Mux.
     */
    private CustomerPlayerData mCustomerPlayerData = new CustomerPlayerData();

    /**
     * Responsible for building {@link #mCustomerData} and used by {@link #mMuxPlayer} to report events to Mux.
     */
    private CustomerVideoData mCustomerVideoData = new CustomerVideoData();

    /**
     * Holds all the data needed to track playback to the Dashboard.
     */
    private CustomerData mCustomerData = new CustomerData();

    /**
     * Custom Data provides means of storing and filtering custom information that can be used to drill down in the Dashboard.
     */
    private final CustomData mCustomData = new CustomData();
    /**
     * Player from the last valid onPlaybackLoaded; onPause reads it to decide whether to keep
     * tracking, and onPlaybackLoading clears it.
     */
    private FoxPlayer foxPlayer;

    /**
     * Must read values in the same order writeToParcel writes them; only the environment key is
     * stored.
     */
    private MuxEventListener(Parcel in) {
        mEnvironmentKey = in.readString();
    }

    public MuxEventListener(@NonNull String envKey) {
        this.mEnvironmentKey = envKey;
    }

    /**
     * Does nothing when the player has no ExoPlayer, leaving mMuxPlayer as it was, which is null
     * after the release in onPlaybackLoaded. mCustomerData must already hold this session's
     * metadata, because it is handed to the tracker here.
     */
    private void createPlayer(@NonNull Context context, @NonNull FoxPlayer player, @NonNull View videoSurfaceView) {
        if (Objects.nonNull(player.getExoPlayer())) {
            MuxOptions muxOptions = new MuxOptions()
                    .setCollectionDomain(BEACON_COLLECTION_DOMAIN);
            mMuxPlayer = new MuxStatsExoPlayer(
                    context,
                    mEnvironmentKey,
                    player.getExoPlayer(),
                    null,
                    mCustomerData, muxOptions);
            // The tracker is enabled on creation so it starts reporting at once.
            mMuxPlayer.setEnabled(true);

            // Screen size in pixels from the default display, e.g. a display reporting 1080 by
            // 2340 gives width 1080 and height 2340; skipped when the window service is missing.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                int width = size.x;
                int height = size.y;
                mMuxPlayer.setScreenSize(width, height);
            }
            // Binds the tracker to the surface view that isEventValid confirmed is non-null.
            mMuxPlayer.setPlayerView(videoSurfaceView);
        }
    }

    private String getNetworkType(Context context) {
        String networkType = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (Objects.equals(capabilities, null)) {
                    return networkType;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    networkType = "WIFI";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkType = "Cellular";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    networkType = "Wired";
                }
            }
        }

        return networkType;
    }

    /**
     * Rebuilds player and video data from the event's StreamProperties, returning early and
     * leaving the holders as they were when tracking data or properties are null; onPlaybackLoaded
     * checks both first, so those returns are not reached from there.
     */
    private void initMetadata(@NonNull PlaybackEvent event) throws IllegalArgumentException {
        StreamTrackingData trackingData = event.getTrackingData();
        if (trackingData == null) {
            String error = "initMetadata: StreamTrackingData is null";
            Log.e("Mux", error);
            return;
        }

        StreamProperties props = trackingData.getProperties();
        if (props == null) {
            String error = "initMetadata: StreamProperties is null";
            Log.e("Mux", error);
            return;
        }

        mCustomerPlayerData = new CustomerPlayerData();
        mCustomerPlayerData.setEnvironmentKey(mEnvironmentKey);
        mCustomerPlayerData.setPlayerName(props.getMuxPlayerName());
        mCustomerPlayerData.setPlayerVersion("5.9.29.1-release");
        mCustomerPlayerData.setExperimentName(props.getMuxExperimentName());
        String muxSubPropId = props.getMuxSubPropertyId();
        // Sub-property id and CDN are lower-cased, e.g. "ABC" becomes "abc"; a null value stays
        // null.
        mCustomerPlayerData.setSubPropertyId((muxSubPropId != null) ? muxSubPropId.toLowerCase() : null);
        mCustomerPlayerData.setViewerUserId(props.getMuxViewerUserId());

        mCustomerVideoData = new CustomerVideoData();
        mCustomerVideoData.setVideoTitle(props.getMuxVideoTitle());
        String videoCdn = props.getMuxVideoCdn();
        mCustomerVideoData.setVideoCdn((videoCdn != null) ? videoCdn.toLowerCase() : null);
        mCustomerVideoData.setVideoSeries(props.getMuxVideoSeries());
        mCustomerVideoData.setVideoStreamType(props.getMuxVideoStreamType());
        // The source URL comes from the event's manifest URL rather than from the properties.
        mCustomerVideoData.setVideoSourceUrl(event.getManifestUrl());


        mCustomData.setDrm(props.getDRM());
        mCustomData.setRegion(props.getRegion());

        // Set to null before the lookup so only a non-empty partner from this event's StreamMedia
        // is sent.
        mCustomData.setPartner(null);
        StreamMedia streamMedia = event.getStreamMedia();
        if (streamMedia != null) {
            String partner = streamMedia.getPartner();
            if (partner != null && !partner.isEmpty()) {
                mCustomData.setPartner(partner);
            }
        }

        String sessionID = props.getSessionID();
        if (sessionID != null && !sessionID.isEmpty()) {
            Log.d("DEBUG_APF_MUX", "Mux: Add sessionID successfully");
            mCustomData.setSessionId(sessionID);
        } else {
            mCustomData.setSessionId(null);
            Log.d("DEBUG_APF_MUX", "Mux: Add sessionID failed, sessionID is empty");
        }

        // A fresh holder is built each session. mCustomData is the same instance every time, so a
        // partner or session id that is missing now is cleared above.
        mCustomerData = new CustomerData(mCustomerPlayerData, mCustomerVideoData, null);
        mCustomerData.setCustomData(mCustomData);
    }

    /**
     * Checks prerequisites in order and stops at the first failure, logging a localized message
     * under the given tag. Context is checked first because every later message is read from it.
     * Returns true only when every checked object is present.
     */
    private boolean isEventValid(String tag, PlayerEvent event, StreamTrackingData trackingData) {
        String log;

        if (Objects.equals(event.getContext(), null)) {
            Log.e(tag, "Context instance is NULL");
            return false;
        }

        if (!(event.getSource() instanceof FoxPlayer)) {
            log = event.getContext().getString(R.string.error_mux_fox_player_null);
            Log.e(tag, log);
            return false;
        }

        if (Objects.equals(((FoxPlayer) event.getSource()).getExoPlayer(), null)) {
            log = event.getContext().getString(R.string.error_mux_exoplayer_null);
            Log.e(tag, log);
            return false;
        }

        if (Objects.equals(event.getStreamMedia(), null)) {
            log = event.getContext().getString(R.string.error_mux_metadata_stream_media_null);
            Log.e(tag, log);
            return false;
        }

        if (Objects.equals(trackingData, null)) {
            log = event.getContext().getString(R.string.error_mux_metadata_tracking_data_null);
            Log.e(tag, log);
            return false;
        }

        if (Objects.equals(trackingData.getProperties(), null)) {
            log = event.getContext().getString(R.string.error_mux_metadata_tracking_properties_null);
            Log.e(tag, log);
            return false;
        }

        if (Objects.equals(event.getVideoSurfaceView(), null)) {
            log = event.getContext().getString(R.string.error_mux_video_surface_view);
            Log.e(tag, log);
            return false;
        }

        return true;
    }


    /**
     * Acts only on fatal errors; non-fatal ones are ignored. Any exception inside, including from
     * the cast or resource lookups, is caught and logged, so error handling never throws back into
     * the caller.
     */
    private void logError(String eventName, @NonNull ErrorEvent event) {
        if (event.isFatal()) {
            Context context = event.getContext();
            try {
                final String DOMAIN_SPLIT = "Request";
                String errMsg = event.getError();

                // Keeps only the text before the first "Request", e.g. "Timeout Request to host"
                // becomes "Timeout ".
                if (errMsg.contains(DOMAIN_SPLIT)) {
                    int i = errMsg.indexOf(DOMAIN_SPLIT);
                    errMsg = errMsg.substring(0, i);
                }

                // With stream media, the trimmed text is wrapped in a line naming the event and
                // the media id and title; otherwise the trimmed text is used as is.
                if (Objects.nonNull(event.getStreamMedia())) {
                    errMsg = String.format("Mux Session Error | Event: %s | Error: %s | Stream Media Id: %s | Stream Media Title: %s",
                            eventName, errMsg, event.getStreamMedia().getId(), event.getStreamMedia().getTitle());
                }

                // Reported with code -1 before releaseAnalytics runs, because the tracker is gone
                // after that call.
                if (mMuxPlayer != null) {
                    MuxErrorException error = new MuxErrorException(-1, errMsg);
                    mMuxPlayer.reportError(error);
                }

                final FoxPlayer player = (FoxPlayer) event.getSource();

                // Tracking stops after a fatal error; only the next onPlaybackLoaded builds a new
                // tracker.
                releaseAnalytics();

                if (event.isDebugMode()) {
                    Drawable iconAnalyticsFatal = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_fatal);
                    Drawable iconAnalyticsType = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_mux_fatal);

                    // Set this last.
                    setDebugTextView(player, context, iconAnalyticsFatal, iconAnalyticsType, errMsg, R.color.red);
                }
            } catch (Exception e) {
                String errMsg = e.getMessage();

                errMsg = (errMsg != null) ? errMsg : "error message unavailable";
                Log.e("DEBUG_APF_MUX", errMsg);
            }
        }
    }

    /**
     * Unregisters this observer when the owner is destroyed, matching the addObserver in
     * onPlaybackLoaded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner lifecycleOwner) {
        // Tracking continues through a pause while background audio or picture-in-picture on home
        // is set, since playback goes on; otherwise the tracker and metadata are released.
        if (foxPlayer != null && (foxPlayer.getIsBackgroundAudio() || foxPlayer.getShouldPipOnHome()))
            return;
        releaseAnalytics();
    }

    /**
     * Releases and drops the tracker and clears player and video data; initMetadata replaces these
     * holders and mCustomerData before the next tracker is made.
     */
    private void releaseAnalytics() {
        if (mMuxPlayer != null) {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }

        mCustomerPlayerData = null;
        mCustomerVideoData = null;
    }


    private void releasePlayer() {
        if (mMuxPlayer != null) {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }
    }

    /**
     * Posts each update to the UI thread through the context as an Activity, so callers may run on
     * any thread. Each debug view keeps its top and bottom compound drawables while the left and
     * right icons are replaced.
     */
    private void setDebugTextView(FoxPlayer player, Context context, Drawable iconAnalytics, Drawable iconAnalyticsType, String text, @ColorRes int color) {
        List<FoxPlayerDebugView> listOfDebugViews = player.getDebugViews();
        if (listOfDebugViews != null) {
            for (FoxPlayerDebugView element : listOfDebugViews) {
                TextView debugView = element.getAnalyticsMuxTextView();
                if (debugView != null) {
                    ((Activity) context).runOnUiThread(() -> {
                        debugView.setTextColor(ContextCompat.getColor(context, color));
                        ViewInstrumentation.setTextCharSequence(debugView, text);
                        Drawable[] drawables = debugView.getCompoundDrawables();
                        debugView.setCompoundDrawablesWithIntrinsicBounds(iconAnalytics, drawables[1], iconAnalyticsType, drawables[3]);
                    });
                }
            }
        }
    }

    private void setPlayerView(@NonNull View playerView) {
        if (mMuxPlayer != null && playerView != null) {
            mMuxPlayer.setPlayerView(playerView);
        }
    }


    /**
     * Equality and hash use only the environment key, so two listeners with the same key are equal
     * whatever their tracker state.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MuxEventListener that = (MuxEventListener) obj;
        return Objects.equals(mEnvironmentKey, that.mEnvironmentKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEnvironmentKey);
    }

    /**
     * Both error callbacks share logError and differ only in the event name placed in the message.
     */
    @Override
    public void onPlaybackError(@NonNull ErrorEvent event) {
        logError("onPlaybackError", event);
    }

    @Override
    public void onPlaybackLoadError(@NonNull ErrorEvent event) {
        logError("onPlaybackLoadError", event);
    }

    /**
     * Steps run in a fixed order: register for lifecycle events, release any tracker from an
     * earlier session, build metadata, then create the tracker with it. Exceptions are caught and
     * logged under the event name tag.
     */
    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent event) {
        String eventName = "DEBUG_APF_MUX";
        /**
         * Prerequisites
         * 1. PlaybackEvent
         * 2. Context
         * 3. FoxPlayer
         * 4. StreamMedia
         * 5. StreamTrackingData
         * 6. StreamProperties
         * 7. ExoPlayer
         * 8. Video surface view
         */
        if (!isEventValid(eventName, event, event.getTrackingData())) {
            return;
        }

        Context context = event.getContext();
        try {
            // Stored first so onPause can consult the player even if a later step fails.
            foxPlayer = (FoxPlayer) event.getSource();
            StreamProperties props = event.getTrackingData().getProperties();
            Lifecycle lifecycle = event.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
            // Release comes before the new tracker is created, so no earlier tracker is left
            // running beside it.
            releaseAnalytics();
            initMetadata(event);
            createPlayer(context, foxPlayer, event.getVideoSurfaceView());

            if (event.isDebugMode()) {
                Drawable iconAnalytics = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics);
                Drawable iconAnalyticsType = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_mux);
                // Sub-property and CDN are read back from the built data, so the debug text shows
                // the lower-cased values.
                String text = String.format("Mux Session Created | Player Name: %s | Version :%s | Experiment: %s | Sub Prop: %s | Viewer Id: %s | Video Title: %s | CDN: %s | Series: %s | Stream Type: %s",
                        props.getMuxPlayerName(),
                        "5.9.29.1-release",
                        props.getMuxExperimentName(),
                        mCustomerPlayerData.getSubPropertyId(),
                        props.getMuxViewerUserId(),
                        props.getMuxVideoTitle(),
                        mCustomerVideoData.getVideoCdn(),
                        props.getMuxVideoSeries(),
                        props.getMuxVideoStreamType()
                );

                // Set this last.
                setDebugTextView(foxPlayer, context, iconAnalytics, iconAnalyticsType, text, R.color.limeGreen);
            }
        } catch (Exception e) {
            String errMsg = e.getMessage();
            errMsg = (errMsg != null) ? errMsg : "error message unavailable";
            Log.e(eventName, errMsg);
        }
    }

    /**
     * A new load drops the player reference and ends the current tracking session; tracking
     * restarts only on onPlaybackLoaded.
     */
    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent event) {
        foxPlayer = null;
        releaseAnalytics();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the environment key, which the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEnvironmentKey);
    }
}
