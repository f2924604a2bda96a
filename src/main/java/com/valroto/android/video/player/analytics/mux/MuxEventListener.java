/*
 * Reports player sessions to Mux through a FoxMuxStatsExoPlayer. onPlaybackLoaded validates the
 * event, observes its lifecycle and ends any earlier session. It then rebuilds player and video
 * metadata from the tracking properties, and only after that creates the monitor; releaseAnalytics
 * nulls the metadata fields that createPlayer passes on, so this order must hold. Fatal load or
 * playback errors are sent to the monitor and then end the session, and a destroyed lifecycle
 * owner ends it too. In debug mode the outcome is shown in the player's debug text views on the UI
 * thread. Parceling keeps only the environment key.
 */
package com.valroto.android.video.player.analytics.mux;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.playback.player.FoxPlayer;
import com.valroto.android.video.playback.player.FoxPlayerDebugView;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.ParcelableAnalyticsEventListener;
import com.valroto.android.video.playback.player.args.PlaybackEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.util.Util;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxErrorException;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.List;
import java.util.Objects;

/**
 * Parcelable analytics event listener that reports
 * Fox playback events to the Mux service.
 *
 * ------------------------------------
 * --------------- USAGE --------------
 * ------------------------------------
 * MuxEventListener listener = new MuxEventListener("YOUR_MUX_ENVIRONMENT_KEY");
 *
 */
public class MuxEventListener extends ParcelableAnalyticsEventListener implements LifecycleObserver
{
    /**
     * Rebuilds a listener through the private Parcel constructor, holding only the environment
     * key, with empty metadata and no monitor.
     */
    public static final Parcelable.Creator<MuxEventListener> CREATOR = new Parcelable.Creator<MuxEventListener>()
    {
        public MuxEventListener createFromParcel(Parcel in)
        {
            return new MuxEventListener(in);
        }

        public MuxEventListener[] newArray(int size)
        {
            return new MuxEventListener[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Current MuxStatsExoPlayer instance.
     */
    private MuxStatsExoPlayer mMuxPlayer;

    /**
     * Holds Fox meta data for the current playback event.
     */
    private CustomerPlayerData mCustomerPlayerData;

    /**
     * Holds Fox metadata for the current video parsed from the Streams Tracking Data.
     */
    private CustomerVideoData mCustomerVideoData;

    /**
     * Holds the MUX Environment KEY
     */
    private final String mEnvironmentKey;


    /******************************************************************************************************************************************/
    // Parcelable Constructors

    private MuxEventListener(Parcel in)
    {
        // A parceled listener starts with empty metadata; the next onPlaybackLoaded replaces it.
        mCustomerPlayerData = new CustomerPlayerData();
        mCustomerVideoData = new CustomerVideoData();
        // Reads the single string that writeToParcel writes; both methods must keep the same field
        // order if more fields are added.
        mEnvironmentKey = in.readString();
    }


    /****************************************************************************************************************************************/


    public MuxEventListener(@NonNull String muxEnvironmentKey)
    {
        super();

        mCustomerPlayerData = new CustomerPlayerData();
        mCustomerVideoData = new CustomerVideoData();
        mEnvironmentKey = muxEnvironmentKey;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(mEnvironmentKey);
    }

    /**
     * Equality depends only on the environment key, so two listeners with the same key are equal
     * even while they track different sessions. hashCode uses the same field to stay consistent
     * with equals.
     */
    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (this == obj)
            return true;

        if (obj == null || MuxEventListener.class != obj.getClass())
            return false;

        MuxEventListener that = (MuxEventListener) obj;

        return Objects.equals(mEnvironmentKey, that.mEnvironmentKey);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(mEnvironmentKey);
    }


    /****************************************************************************************************************************************/
    // Private Methods

    /**
     * Configures the exoPlayer instance with a custom MuxStatsExoPlayer.
     * 
     */
    private void createPlayer(
        @NonNull Context context,
        @NonNull String manifest,
        @NonNull FoxPlayer fox,
        @NonNull View videoSurfaceView
    )
    {
        mMuxPlayer = new FoxMuxStatsExoPlayer(context, fox, "Android MPF", mCustomerPlayerData, mCustomerVideoData);

        // As a result, errors reach Mux only through logError, and only when marked fatal.
        mMuxPlayer.setAutomaticErrorTracking(false); // we prefer to send errors directly

        if (manifest != null)
        {
            // Infers the stream type from the manifest URI: for example, a path ending in .m3u8
            // gives the HLS content type, and an unrecognized extension gives the generic other
            // type.
            int streamType = Util.inferContentType(Uri.parse(manifest));
            
            mMuxPlayer.setStreamType(streamType);
        }

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null)
        {
            Point size = new Point();

            // Fills size with the default display's width and height in pixels for the monitor's
            // screen size; if the window service is absent, no screen size is set.
            windowManager.getDefaultDisplay().getSize(size);

            mMuxPlayer.setScreenSize(size.x, size.y);
        }

        mMuxPlayer.setPlayerView(videoSurfaceView);
    }


    /**
     * Initializes customer meta data for Fox Playback events
     * received by FOX Media Playback service.
     */
    private void initMetadata(@NonNull String manifestUrl, @NonNull StreamProperties properties) throws IllegalArgumentException
    {
        // New objects are built on each load because releaseAnalytics has just set both fields to
        // null.
        mCustomerPlayerData = new CustomerPlayerData();
        mCustomerPlayerData.setEnvironmentKey(mEnvironmentKey);
        mCustomerPlayerData.setPlayerName(properties.getMuxPlayerName());
        mCustomerPlayerData.setPlayerVersion("v3.6.10-release");
        mCustomerPlayerData.setExperimentName(properties.getMuxExperimentName());
        String subPropertyId = properties.getMuxSubPropertyId();
        // Lower-cased so differently cased inputs report one value, for example ABC becomes abc; a
        // null stays null instead of throwing.
        mCustomerPlayerData.setSubPropertyId(subPropertyId != null ? subPropertyId.toLowerCase() : null);
        mCustomerPlayerData.setViewerUserId(properties.getMuxViewerUserId());

        mCustomerVideoData = new CustomerVideoData();
        mCustomerVideoData.setVideoTitle(properties.getMuxVideoTitle());
        String videoCdn = properties.getMuxVideoCdn();
        mCustomerVideoData.setVideoCdn(videoCdn != null ? videoCdn.toLowerCase() : null);
        mCustomerVideoData.setVideoSeries(properties.getMuxVideoSeries());
        mCustomerVideoData.setVideoStreamType(properties.getMuxVideoStreamType());
        mCustomerVideoData.setVideoSourceUrl(manifestUrl);
    }

    /**
     * Sets a new player view for the playback session
     */
    private void setPlayerView(@NonNull View view)
    {
        if (mMuxPlayer != null && view != null)
            mMuxPlayer.setPlayerView(view);
    }

    private void releasePlayer()
    {
        if (mMuxPlayer != null)
        {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }
    }

    private String getNetworkType(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            {
                Network network = cm.getActiveNetwork();
                
                if (network != null)
                {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

                    if (Objects.equals(capabilities, null))
                        return null;

                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        return "WIFI";

                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        return "Cellular";

                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        return "Wired";
                }
            }
            else
            {
                NetworkInfo info = cm.getActiveNetworkInfo();

                if (info != null && info.isConnected())
                {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI)
                        return "WIFI";

                    if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                        return "Cellular";

                    if (info.getType() == ConnectivityManager.TYPE_ETHERNET)
                        return "Wired";
                }
            }
        }

        // No supported network transport type found
        return null;
    }

    private void setDebugTextView(
        FoxPlayer player,
        Context context,
        Drawable topAnalytics,
        Drawable topMux,
        String text,
        int textColor
    )
    {
        // Each debug view's Mux text view is updated; a null list, or views without such a text
        // view, are skipped.
        List<FoxPlayerDebugView> debugViews = player.getDebugViews();

        if (debugViews != null)
        {
            for (FoxPlayerDebugView debugView : debugViews)
            {
                final TextView tv = debugView.getAnalyticsMuxTextView();

                if (tv != null)
                {
                    // View changes must run on the UI thread, so they are posted through
                    // runOnUiThread. This needs context to be an Activity, or the cast throws
                    // ClassCastException.
                    Runnable proc = new Runnable()
                    {
                        public void run()
                        {
                            tv.setTextColor(ContextCompat.getColor(context, textColor));
                            tv.setText(text);

                            // getCompoundDrawables returns left, top, right and bottom. Indexes 1
                            // and 3 keep the current top and bottom, while topAnalytics becomes
                            // the left drawable and topMux the right one.
                            Drawable[] drawables = tv.getCompoundDrawables();

                            tv.setCompoundDrawablesWithIntrinsicBounds(topAnalytics, drawables[1], topMux, drawables[3]);
                        }
                    };

                    ((Activity)context).runOnUiThread(proc);
                }
            }
        }
    }

    private boolean isEventValid(String callingMethod, PlayerEvent event, StreamTrackingData trackingData)
    {
        // Checks run in order, and the first failure is logged under the caller's name. Context is
        // checked first because the later messages are resolved from it.
        if (Objects.equals(event.getContext(), null))
        {
            Log.e(callingMethod, "Context instance is NULL");
            return false;
        }

        // The instanceof test also rejects a null source.
        if (!(event.getSource() instanceof FoxPlayer))
        {
            Log.e(callingMethod, event.getContext().getString(R.string.error_mux_fox_player_null));
            return false;
        }

        if (Objects.equals(((FoxPlayer)event.getSource()).getPlayer(), null))
        {
            Log.e(callingMethod, event.getContext().getString(R.string.error_mux_exoplayer_null));
            return false;
        }

        if (Objects.equals(event.getStreamMedia(), null))
        {
            Log.e(callingMethod, event.getContext().getString(R.string.error_mux_metadata_stream_media_null));
            return false;
        }

        if (Objects.equals(trackingData, null))
        {
            Log.e(callingMethod, event.getContext().getString(R.string.error_mux_metadata_tracking_data_null));
            return false;
        }

        if (Objects.equals(trackingData.getProperties(), null))
        {
            Log.e(callingMethod, event.getContext().getString(R.string.error_mux_metadata_tracking_properties_null));
            return false;
        }

        View view = event.getVideoSurfaceView();

        if (Objects.equals(view, null))
        {
            Log.e(callingMethod, event.getContext().getString(R.string.error_mux_video_surface_view));
            return false;
        }

        return true;
    }


    /****************************************************************************************************************************************/
    // Public Methods

    /**
     * Creates a new MuxStatsExoPlayer instance to be utilized as the
     * exoPlayer will handle playback streaming and tracking Fox Playback Events.
     */
    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent event)
    {
        // An invalid event returns before releaseAnalytics, so any previous session keeps running.
        if (!isEventValid("onPlaybackLoaded", event, event.getTrackingData()))
            return;

        Context context = event.getContext();

        try
        {
            FoxPlayer fox = (FoxPlayer)event.getSource();
            StreamProperties properties = event.getTrackingData().getProperties();

            Lifecycle lifecycle = event.getLifeCycle();

            // Registering lets onDestroy end the session when the owner is destroyed; without a
            // lifecycle, the session lasts until the next load or fatal error.
            if (lifecycle != null)
                lifecycle.addObserver(this);
            
            // Must precede initMetadata, since it sets both metadata fields to null.
            releaseAnalytics();

            initMetadata(event.getManifestUrl(), properties);

            createPlayer(event.getContext(), event.getManifestUrl(), fox, event.getVideoSurfaceView());

            // Sub property and CDN are read back from the stored metadata, so the summary shows
            // their lower-cased forms.
            if (event.getIsDebugMode())
            {
                String text = "Mux Session Created | ";

                text += "Player Name: " + properties.getMuxPlayerName() + " | ";
                text += "Version :" + "v3.6.10-release" + " | ";
                text += "Experiment: " +  properties.getMuxExperimentName() + " | ";
                text += "Sub Prop: " + mCustomerPlayerData.getSubPropertyId() + " | ";
                text += "Viewer Id: " + properties.getMuxViewerUserId() + " | ";
                text += "Video Title: " + properties.getMuxVideoTitle() + " | ";
                text += "CDN: " + mCustomerVideoData.getVideoCdn() + " | ";
                text += "Series: " + properties.getMuxVideoSeries() + " | ";
                text += "Stream Type: " + properties.getMuxVideoStreamType();

                Drawable topAnalytics = context.getDrawable(R.drawable.player_vector_debug_analytics);
                Drawable topMux = context.getDrawable(R.drawable.player_vector_debug_analytics_mux);

                // Lime-green text marks a created session; logError uses red text with the fatal
                // icons.
                setDebugTextView(fox, context, topAnalytics, topMux, text, R.color.limeGreen);
            }
        }
        catch (Exception e)
        {
            // An exception during setup is logged rather than thrown, so a failed load can leave
            // no monitor; a null message is replaced with a placeholder.
            Log.e(context.getString(R.string.error_mux), e.getMessage() != null ? e.getMessage() : "error message unavailable");
        }
    }

    /**
     * Handles tracking fatal Fox Playback Errors.
     */
    @Override
    public void onPlaybackLoadError(@NonNull ErrorEvent event)
    {
        logError("onPlaybackLoadError", event);
    }

    /**
     * Handles tracking fatal Fox Playback Errors.
     */
    @Override
    public void onPlaybackError(@NonNull ErrorEvent event)
    {
        logError("onPlaybackError", event);
    }

    private void logError(String callingMethodName, @NonNull ErrorEvent event)
    {
        // Non-fatal errors are ignored entirely, so they neither reach Mux nor end the session.
        if (event.getIsFatal())
        {
            Context context = event.getContext();

            try
            {
                String text = event.getError();

                // Without stream media, the raw error text is sent. With it, a summary such as
                // "Mux Session Error | Event: onPlaybackError | Error: ... | Stream Media Id: ...
                // | Stream Media Title: ..." replaces it.
                if (event.getStreamMedia() != null)
                {
                    text = "Mux Session Error | ";

                    text += "Event: " +  callingMethodName + " | ";
                    text += "Error: " + event.getError() + " | ";
                    text += "Stream Media Id: " + event.getStreamMedia().getId() + " | ";
                    text += "Stream Media Title: " + event.getStreamMedia().getTitle();
                }

                // Sent with code -1 before releaseAnalytics nulls mMuxPlayer. When no session
                // exists nothing is sent, but the release and debug display still run.
                if (mMuxPlayer != null)
                    mMuxPlayer.error(new MuxErrorException(-1, text));

                FoxPlayer fox = (FoxPlayer)event.getSource();

                releaseAnalytics();

                if (event.getIsDebugMode())
                {
                    Drawable topAnalytics = context.getDrawable(R.drawable.player_vector_debug_analytics_fatal);
                    Drawable topMux = context.getDrawable(R.drawable.player_vector_debug_analytics_mux_fatal);

                    setDebugTextView(fox, context, topAnalytics, topMux, text, R.color.red);
                }
            }
            catch (Exception e)
            {
                Log.e(context.getString(R.string.error_mux), e.getMessage() != null ? e.getMessage() : "error message unavailable");
            }
        }
    }

    /**
     * A repeated call does nothing further, since the null check skips a second release. Metadata
     * is cleared too, so initMetadata must run before a new monitor is created.
     */
    private void releaseAnalytics()
    {
        if (mMuxPlayer != null)
        {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }
        
        mCustomerPlayerData = null;
        mCustomerVideoData = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner owner) { }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner)
    {
        // Ends the session, then unregisters this observer so it gets no further events from that
        // owner.
        releaseAnalytics();
        owner.getLifecycle().removeObserver(this);
    }
}
