/*
 * Reports ExoPlayer playback to the Conviva SDK, acting as a parcelable analytics listener
 * attached to a FoxPlayer. onPlaybackLoading drops any earlier state, initialises the SDK and
 * creates a session whose content metadata comes from the stream's tracking data. onPlaybackLoaded
 * and onResume then update that session with the stream URL, viewer id and CDN. Errors are
 * reported with a severity, and fatal errors, on-demand completion and the host lifecycle's pause
 * and destroy events release the analytics. The lazily built video analytics instance in
 * mVideoAnalytics is the shared state, and releaseAnalytics nulls it so the next use builds a
 * fresh one.
 */
package com.valroto.android.video.player.analytics.conviva;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.valroto.android.video.playback.player.FoxPlayer;
import com.valroto.android.video.playback.player.FoxPlayerDebugView;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.ParcelableAnalyticsEventListener;
import com.valroto.android.video.playback.player.args.PlaybackEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Only the customer key, gateway URL and log level survive parcelling; the video analytics
 * instance is not written, so an unparcelled listener starts with none and builds it on first use.
 */
public class ConvivaEventListener extends ParcelableAnalyticsEventListener implements LifecycleObserver {
    private final String mCustomerKey;
    private final String mGatewayUrl;
    private final ConvivaSdkConstants.LogLevel mLogLevel;
    /**
     * Null means no live video analytics: getVideoAnalytics fills it lazily, releaseAnalytics
     * clears it, and onResume treats null as the signal to initialise again.
     */
    private ConvivaVideoAnalytics mVideoAnalytics;
    /**
     * Public integer levels passed to the constructor; getConvivaLogLevel maps 0 to 3 onto the SDK
     * levels of the same name, and NONE (4) reaches the same result through the default branch.
     */
    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int NONE = 4;

    /**
     * Rebuilds a listener through the private Parcel constructor, which must read fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ConvivaEventListener> CREATOR = new Parcelable.Creator<ConvivaEventListener>() {
        @Override
        public ConvivaEventListener createFromParcel(Parcel in) {
            return new ConvivaEventListener(in);
        }

        @Override
        public ConvivaEventListener[] newArray(int size) {
            return new ConvivaEventListener[size];
        }
    };

    /**
     * Empty marker kept only in source; it documents which ints the constructor expects but does
     * not restrict them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads key, gateway URL, then level name, matching the write order; a null name gives a null
     * level, which initConviva then leaves out of the settings.
     */
    private ConvivaEventListener(Parcel in) {
        this.mCustomerKey = in.readString();
        this.mGatewayUrl = in.readString();
        String logLevel = in.readString();
        // valueOf throws IllegalArgumentException if the parcelled string is not an SDK level
        // name.
        this.mLogLevel = logLevel != null ? ConvivaSdkConstants.LogLevel.valueOf(logLevel) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is key, URL, level; changing it here without changing the Parcel constructor
        // would swap values on restore.
        dest.writeString(this.mCustomerKey);
        dest.writeString(this.mGatewayUrl);
        ConvivaSdkConstants.LogLevel logLevel = this.mLogLevel;
        // The enum is parcelled by name, so a null level is written as a null string rather than
        // failing on name().
        dest.writeString(logLevel != null ? logLevel.name() : null);
    }

    /**
     * Equality covers only the configuration fields, not the live analytics instance, so two
     * listeners built with the same key, URL and level compare equal. hashCode uses the same
     * fields.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain ConvivaEventListener
        // even with equal fields.
        if (o == null || ConvivaEventListener.class != o.getClass()) {
            return false;
        }
        ConvivaEventListener that = (ConvivaEventListener) o;
        return Objects.equals(this.mCustomerKey, that.mCustomerKey) && Objects.equals(this.mGatewayUrl, that.mGatewayUrl) && Objects.equals(this.mLogLevel, that.mLogLevel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mCustomerKey, this.mGatewayUrl, this.mLogLevel);
    }

    /**
     * The int level is converted once here; any value outside 0 to 3, such as 7 or -1, becomes the
     * SDK's NONE level.
     */
    public ConvivaEventListener(@NonNull String customerKey, @Nullable String gatewayUrl, @LogLevel int logLevel) {
        this.mCustomerKey = customerKey;
        this.mGatewayUrl = gatewayUrl;
        this.mLogLevel = getConvivaLogLevel(logLevel);
    }

    /**
     * Initialises the SDK with the customer key and a settings map holding the gateway URL and
     * log level when they are set.
     */
    private void initConviva(@NonNull Context context, @NonNull String customerKey, @Nullable String gatewayUrl, @Nullable ConvivaSdkConstants.LogLevel logLevel) {
        // Keys are added only for non-null values, so a null gateway URL or level leaves the SDK's
        // own defaults in force.
        Map<String, Object> settings = new HashMap<>();
        if (gatewayUrl != null) {
            settings.put(ConvivaSdkConstants.GATEWAY_URL, gatewayUrl);
        }
        if (logLevel != null) {
            settings.put(ConvivaSdkConstants.LOG_LEVEL, logLevel);
        }
        ConvivaAnalytics.init(context, customerKey, settings);
    }

    /**
     * Falls back to NONE for every value not matched, so an unexpected int silently turns SDK
     * logging off rather than failing.
     */
    private ConvivaSdkConstants.LogLevel getConvivaLogLevel(@LogLevel int logLevel) {
        switch (logLevel) {
            case 0:
                return ConvivaSdkConstants.LogLevel.DEBUG;
            case 1:
                return ConvivaSdkConstants.LogLevel.INFO;
            case 2:
                return ConvivaSdkConstants.LogLevel.WARNING;
            case 3:
                return ConvivaSdkConstants.LogLevel.ERROR;
            default:
                return ConvivaSdkConstants.LogLevel.NONE;
        }
    }

    private ConvivaVideoAnalytics getVideoAnalytics(Context context) {
        // Builds the instance only when none exists, so every caller after a release gets a fresh
        // one tied to the given context.
        if (Objects.equals(this.mVideoAnalytics, null)) {
            this.mVideoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context);
        }
        return this.mVideoAnalytics;
    }

    /**
     * Returns "WIFI", "Cellular" or "Wired" for the active connection, and null when there is no
     * connectivity manager, no active network, no capabilities, no connection, or an unmatched
     * transport; that null is stored as the connection type.
     */
    private String getNetworkType(Context context) {
        NetworkInfo mActiveInfo;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm != null) {
            // Above API 23 the capabilities of the active network are checked; at 23 and below the
            // older NetworkInfo type is used, and it must also report connected.
            if (Build.VERSION.SDK_INT > 23) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (Objects.equals(capabilities, null)) {
                        return null;
                    }
                    // Checks run in order, so a network with both transports 1 and 0 is reported
                    // as "WIFI".
                    if (capabilities.hasTransport(1)) {
                        return "WIFI";
                    }
                    if (capabilities.hasTransport(0)) {
                        return "Cellular";
                    }
                    if (capabilities.hasTransport(3)) {
                        return "Wired";
                    }
                }
            } else if (Build.VERSION.SDK_INT <= 23 && (mActiveInfo = cm.getActiveNetworkInfo()) != null && mActiveInfo.isConnected()) {
                if (mActiveInfo.getType() == 1) {
                    return "WIFI";
                }
                if (mActiveInfo.getType() == 0) {
                    return "Cellular";
                }
                if (mActiveInfo.getType() == 9) {
                    return "Wired";
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds the session's content metadata map, or returns null after logging when tracking data
     * or its properties are missing; createSession then skips reporting.
     */
    private Map<String, Object> createContentInfo(@NonNull Context context, @NonNull StreamMedia streamMedia) {
        String mDeviceIp;
        StreamTrackingData mTrackingData = streamMedia.getTrackingData();
        if (Objects.equals(mTrackingData, null)) {
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_data_null));
            return null;
        }
        StreamProperties mTrackingDataProperties = mTrackingData.getProperties();
        if (Objects.equals(mTrackingDataProperties, null)) {
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_properties_null));
            return null;
        }
        Map<String, Object> mContentInfoMapping = new HashMap<>();
        // Stays empty if the package lookup fails, so the app version tag is sent as an empty
        // string rather than left out.
        String str = "";
        mContentInfoMapping.put(FoxConvivaConstants.APP_NAME, mTrackingDataProperties.getAppName());
        String packageName = context.getApplicationInfo().packageName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            str = info.versionName;
        } catch (PackageManager.NameNotFoundException eNameNotFound) {
            Log.e(context.getString(R.string.error_conviva), eNameNotFound.getMessage() != null ? eNameNotFound.getMessage() : "error message unavailable");
        }
        mContentInfoMapping.put(FoxConvivaConstants.APP_VERSION, str);
        mContentInfoMapping.put(ConvivaSdkConstants.ASSET_NAME, mTrackingDataProperties.getAssetName());
        mContentInfoMapping.put(FoxConvivaConstants.AUTH_REQUIRED, mTrackingDataProperties.getAuthRequired());
        mContentInfoMapping.put(FoxConvivaConstants.BRAND, mTrackingDataProperties.getBrand());
        String mChannel = "";
        String mContentType = "";
        // Live streams use the call sign and the SDK's LIVE stream type name; on-demand streams
        // take network and content type from the properties; any other media type leaves both
        // empty.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            mChannel = streamMedia.getCallSign();
            mContentType = ConvivaSdkConstants.StreamType.LIVE.name();
        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            mChannel = mTrackingDataProperties.getNetwork();
            mContentType = mTrackingDataProperties.getContentType();
        }
        String cdn = "";
        // A null CDN becomes an empty string for the default resource.
        if (mTrackingDataProperties.getCDN() != null) {
            cdn = mTrackingDataProperties.getCDN();
        }
        mContentInfoMapping.put(FoxConvivaConstants.CHANNEL, mChannel);
        mContentInfoMapping.put(FoxConvivaConstants.CONNECTION_TYPE, getNetworkType(context));
        mContentInfoMapping.put(FoxConvivaConstants.CONTENT_ID, mTrackingDataProperties.getFreewheelId());
        mContentInfoMapping.put(FoxConvivaConstants.CONTENT_TYPE, mContentType);
        mContentInfoMapping.put(FoxConvivaConstants.DCG_PROFILE_ID, mTrackingData.getUserId());
        mContentInfoMapping.put(ConvivaSdkConstants.DEFAULT_RESOURCE, cdn);
        mContentInfoMapping.put(FoxConvivaConstants.FREE_WHEEL_SITE_SECTION, mTrackingDataProperties.getFreewheelSiteSection());
        mContentInfoMapping.put(ConvivaSdkConstants.IS_LIVE, mTrackingDataProperties.getIsLive());
        mContentInfoMapping.put(FoxConvivaConstants.LOCAL_STATION, mTrackingDataProperties.getLocalStation());
        mContentInfoMapping.put(FoxConvivaConstants.MVPD, mTrackingDataProperties.getMvpd());
        mContentInfoMapping.put(ConvivaSdkConstants.PLAYER_NAME, mTrackingDataProperties.getPlatform());
        mContentInfoMapping.put(FoxConvivaConstants.PLAYER_VERSION, "v3.6.10-release");
        mContentInfoMapping.put(FoxConvivaConstants.SHOW, mTrackingDataProperties.getShow());
        mContentInfoMapping.put(FoxConvivaConstants.UID, mTrackingDataProperties.getUID());
        // The boolean is turned into the text "Authenticated" or "Unauthenticated".
        mContentInfoMapping.put(FoxConvivaConstants.USER_STATUS, mTrackingDataProperties.getIsProfileAuthenticated() ? "Authenticated" : "Unauthenticated");
        // The user id serves both as the profile id above and as the viewer id, with an empty
        // string when it is null.
        if (mTrackingData.getUserId() != null) {
            mDeviceIp = mTrackingData.getUserId();
        } else {
            mDeviceIp = "";
        }
        mContentInfoMapping.put(ConvivaSdkConstants.VIEWER_ID, mDeviceIp);
        return mContentInfoMapping;
    }

    /**
     * Updates the Conviva text view in each of the player's debug views; views without one are
     * skipped. Context must be an Activity, because the cast is needed to run the update on the UI
     * thread.
     */
    private void setDebugTextView(FoxPlayer player, Context context, Drawable drawable, Drawable drawableEnd, String debugMessage, @ColorRes int color) {
        List<FoxPlayerDebugView> debugViews = player.getDebugViews();
        if (debugViews != null) {
            for (FoxPlayerDebugView debugView : debugViews) {
                final TextView mConvivaDebugView = debugView.getAnalyticsConvivaTextView();
                if (mConvivaDebugView != null) {
                    ((Activity) context).runOnUiThread(() -> {
                        mConvivaDebugView.setTextColor(ContextCompat.getColor(context, color));
                        mConvivaDebugView.setText(debugMessage);
                        // Keeps the existing top and bottom compound drawables (indices 1 and 3)
                        // and replaces only the start and end ones.
                        Drawable[] drawables = mConvivaDebugView.getCompoundDrawables();
                        mConvivaDebugView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawableEnd, drawables[3]);
                    });
                }
            }
        }
    }

    /**
     * Acts only when no analytics instance is live, for example after a pause released it; it
     * initialises the SDK and goes through loadSession, which starts a new session when the fresh
     * instance reports no valid one.
     */
    @Override
    public void onResume(@NonNull PlaybackEvent playbackEvent) {
        if (this.mVideoAnalytics == null) {
            initConviva(playbackEvent.getContext(), this.mCustomerKey, this.mGatewayUrl, this.mLogLevel);
            loadSession("onResume", playbackEvent);
        }
    }

    /**
     * Releases only when a live instance already holds metadata, so a completion before any
     * session leaves the SDK untouched; failures are logged, not rethrown.
     */
    @Override
    public void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {
        try {
            if (this.mVideoAnalytics != null && this.mVideoAnalytics.getMetadataInfo() != null) {
                releaseAnalytics();
            }
        } catch (Exception e) {
            Log.e("onVideoEnd", e.getMessage() != null ? e.getMessage() : "error");
        }
    }

    /**
     * The rate is sent both as a playback metric and as an event carrying it under the encoded
     * frame rate key; getVideoAnalytics builds an instance first if none is live.
     */
    @Override
    public void onFrameRateChanged(Context context, float frameRate) {
        try {
            Map<String, Object> metadataMapping = new HashMap<>();
            metadataMapping.put(ConvivaSdkConstants.ENCODED_FRAMERATE, Float.valueOf(frameRate));
            getVideoAnalytics(context).reportPlaybackMetric("Conviva.playback_frame_rate", Float.valueOf(frameRate));
            getVideoAnalytics(context).reportPlaybackEvent("onFrameRateChanged", metadataMapping);
        } catch (Exception e) {
            Log.e(context.getString(R.string.error_conviva), e.getMessage() != null ? e.getMessage() : "error message unavailable");
        }
    }

    /**
     * Starts a new session for each loading: any earlier instance and SDK state is released before
     * init, so no session carries over from a previous stream.
     */
    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent playbackEvent) {
        Context context = playbackEvent.getContext();
        if (Objects.equals(context, null)) {
            Log.e("onPlaybackLoading", "Context instance is NULL");
            return;
        }
        try {
            Lifecycle lifecycle = playbackEvent.getLifeCycle();
            // Registering as an observer is what makes the ON_PAUSE and ON_DESTROY handlers below
            // fire for this lifecycle.
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
            releaseAnalytics();
            initConviva(playbackEvent.getContext(), this.mCustomerKey, this.mGatewayUrl, this.mLogLevel);
            createSession("onPlaybackLoading", playbackEvent);
        } catch (Exception e) {
            Log.e(context.getString(R.string.error_conviva), e.getMessage() != null ? e.getMessage() : "error message unavailable");
        }
    }

    /**
     * Guards run in order: context, a FoxPlayer source, its ExoPlayer, stream media, then content
     * info. The first that fails ends the call, with a log for all but the null content info,
     * which createContentInfo has already logged.
     */
    private void createSession(String eventName, @NonNull PlaybackEvent activityArgs) {
        Context context = activityArgs.getContext();
        if (Objects.equals(context, null)) {
            Log.e(eventName, "Context instance is NULL");
        } else if (!(activityArgs.getSource() instanceof FoxPlayer)) {
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
        } else {
            FoxPlayer source = (FoxPlayer) activityArgs.getSource();
            SimpleExoPlayer player = source.getPlayer();
            if (player != null) {
                // The player is attached before reportPlaybackRequested so the SDK can follow
                // ExoPlayer state for the session being requested.
                getVideoAnalytics(context).setPlayer(player);
                if (activityArgs.getStreamMedia() != null) {
                    Map<String, Object> contentInfo = createContentInfo(context, activityArgs.getStreamMedia());
                    if (contentInfo != null) {
                        getVideoAnalytics(context).reportPlaybackRequested(contentInfo);
                        getVideoAnalytics(context).reportPlaybackEvent(eventName);
                        if (activityArgs.getIsDebugMode()) {
                            Drawable analytics = context.getDrawable(R.drawable.player_vector_debug_analytics);
                            Drawable analyticsApp = context.getDrawable(R.drawable.player_vector_debug_analytics_conviva);
                            // Produces, for example, "Conviva Session Created | onPlaybackLoading
                            // | Session Id: 5" when the SDK returns session id 5.
                            String debugMessage = String.format("Conviva Session Created | %s | Session Id: %s", eventName, Integer.valueOf(getVideoAnalytics(context).getSessionId()));
                            setDebugTextView(source, context, analytics, analyticsApp, debugMessage, R.color.limeGreen);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_stream_media_null));
                return;
            }
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_exoplayer_null));
        }
    }

    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent playbackEvent) {
        loadSession("onPlaybackLoaded", playbackEvent);
    }

    /**
     * Updates the current session with stream URL, viewer id, CDN and live flag as one named
     * playback event, first rebuilding the session when the SDK reports none. Missing tracking
     * data or properties are logged and nothing is reported.
     */
    private void loadSession(String eventName, PlaybackEvent activityArgs) {
        Context context = activityArgs.getContext();
        if (Objects.equals(context, null)) {
            Log.e(eventName, "Context instance is NULL");
            return;
        }
        try {
            String key = "";
            if (Objects.equals(getVideoAnalytics(context), null)) {
                Log.e(eventName, context.getString(R.string.error_conviva_video_analytics_null));
                return;
            }
            String mVideoCdn = "";
            // A session id of -2 means there is no valid session, so a new one is started
            if (getVideoAnalytics(context).getSessionId() == -2) {
                // releaseAnalytics nulls the field, so the createSession call below builds a new
                // instance; execution then continues here and reports the update metadata on that
                // new session.
                releaseAnalytics();
                initConviva(activityArgs.getContext(), this.mCustomerKey, this.mGatewayUrl, this.mLogLevel);
                createSession(eventName, activityArgs);
            }
            Map<String, Object> metadataMapping = new HashMap<>();
            metadataMapping.put("Conviva.streamUrl", activityArgs.getManifestUrl());
            StreamTrackingData trackingData = activityArgs.getTrackingData();
            if (trackingData != null) {
                if (trackingData.getUserId() != null) {
                    key = trackingData.getUserId();
                }
                // Viewer id is put even when the user id is null, as an empty string, while the
                // CDN and live flag depend on properties being present.
                metadataMapping.put(ConvivaSdkConstants.VIEWER_ID, key);
                StreamProperties mStreamProperties = trackingData.getProperties();
                if (mStreamProperties != null) {
                    if (mStreamProperties.getCDN() != null) {
                        mVideoCdn = mStreamProperties.getCDN();
                    }
                    metadataMapping.put(ConvivaSdkConstants.DEFAULT_RESOURCE, mVideoCdn);
                    metadataMapping.put(ConvivaSdkConstants.IS_LIVE, mStreamProperties.getIsLive());
                    getVideoAnalytics(context).reportPlaybackEvent(eventName, metadataMapping);
                    if (activityArgs.getIsDebugMode()) {
                        if (activityArgs.getSource() instanceof FoxPlayer) {
                            FoxPlayer source = (FoxPlayer) activityArgs.getSource();
                            Drawable analytics = context.getDrawable(R.drawable.player_vector_debug_analytics);
                            Drawable analyticsApp = context.getDrawable(R.drawable.player_vector_debug_analytics_conviva);
                            // Example: event "onPlaybackLoaded", session 5, viewer "" and CDN ""
                            // give "Conviva Session Updated | onPlaybackLoaded | Session Id: 5 |
                            // Viewer Id:  | CDN: ".
                            String debugMessage = String.format("Conviva Session Updated | %s | Session Id: %s | Viewer Id: %s | CDN: %s", eventName, Integer.valueOf(getVideoAnalytics(context).getSessionId()), key, mVideoCdn);
                            setDebugTextView(source, context, analytics, analyticsApp, debugMessage, R.color.limeGreen);
                            return;
                        }
                        Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
                        return;
                    }
                    return;
                }
                Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_properties_null));
                return;
            }
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_data_null));
        } catch (Exception e) {
            Log.e(context.getString(R.string.error_conviva), e.getMessage() != null ? e.getMessage() : "error message unavailable");
        }
    }

    /**
     * Shared by both error callbacks: picks severity, colour and icons from the fatal flag,
     * reports the error, shows it in debug mode, and ends the session only for fatal errors.
     */
    private void logError(String event, ErrorEvent errorEvent) {
        ConvivaSdkConstants.ErrorSeverity severity;
        Drawable drawable;
        Drawable drawableEnd;
        int color;
        Context context = errorEvent.getContext();
        if (Objects.equals(context, null)) {
            Log.e(event, "Context instance is NULL");
        } else if (!(errorEvent.getSource() instanceof FoxPlayer)) {
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
        } else {
            FoxPlayer source = (FoxPlayer) errorEvent.getSource();
            // Fatal errors use FATAL with red and the fatal icons; all others are reported as
            // WARNING with yellow and the warning icons.
            if (errorEvent.getIsFatal()) {
                severity = ConvivaSdkConstants.ErrorSeverity.FATAL;
                color = R.color.red;
                drawable = context.getDrawable(R.drawable.player_vector_debug_analytics_fatal);
                drawableEnd = context.getDrawable(R.drawable.player_vector_debug_analytics_conviva_fatal);
            } else {
                severity = ConvivaSdkConstants.ErrorSeverity.WARNING;
                color = R.color.yellow;
                drawable = context.getDrawable(R.drawable.player_vector_debug_analytics_warning);
                drawableEnd = context.getDrawable(R.drawable.player_vector_debug_analytics_conviva_warning);
            }
            if (getVideoAnalytics(errorEvent.getContext()) != null) {
                getVideoAnalytics(errorEvent.getContext()).reportPlaybackError(errorEvent.getError(), severity);
            }
            if (errorEvent.getIsDebugMode()) {
                String debugMessage = String.format("Conviva Session Error | Event: %s | Error: %s | %s | Session Id: %s", event, severity.name(), errorEvent.getError(), Integer.valueOf(getVideoAnalytics(context).getSessionId()));
                setDebugTextView(source, context, drawable, drawableEnd, debugMessage, color);
            }
            // Release comes last because the debug message above still reads the session id from
            // the live instance.
            if (errorEvent.getIsFatal()) {
                releaseAnalytics();
            }
        }
    }

    @Override
    public void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) {
        // Both callbacks differ only in the event name passed on for logging and the debug line.
        logError("onPlaybackLoadError", errorEvent);
    }

    @Override
    public void onPlaybackError(@NonNull ErrorEvent errorEvent) {
        logError("onPlaybackError", errorEvent);
    }

    /**
     * Releases the video analytics, detaches its player, then releases the SDK as a whole; nulling
     * the field afterwards makes the next getVideoAnalytics build a new instance.
     */
    private void releaseAnalytics() {
        ConvivaVideoAnalytics convivaVideoAnalytics = this.mVideoAnalytics;
        if (convivaVideoAnalytics != null) {
            convivaVideoAnalytics.release();
            this.mVideoAnalytics.setPlayer(null);
        }
        ConvivaAnalytics.release();
        this.mVideoAnalytics = null;
    }

    /**
     * App-level calls go straight to the SDK's static methods and do not use or create
     * mVideoAnalytics.
     */
    public void reportAppEvent(@NonNull String appEventName, @NonNull Map<String, Object> attributes) {
        ConvivaAnalytics.reportAppEvent(appEventName, attributes);
    }

    public void reportAppBackgrounded() {
        ConvivaAnalytics.reportAppBackgrounded();
    }

    public void reportAppForegrounded() {
        ConvivaAnalytics.reportAppForegrounded();
    }

    /**
     * Called through the lifecycle registration made in onPlaybackLoading; removing the observer
     * here stops the lifecycle from calling this listener again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        try {
            releaseAnalytics();
            owner.getLifecycle().removeObserver(this);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage() != null ? e.getMessage() : "error");
        }
    }

    /**
     * Releases on pause only when a live instance holds metadata; onResume later rebuilds the
     * session because the field is then null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner owner) {
        try {
            if (this.mVideoAnalytics != null && this.mVideoAnalytics.getMetadataInfo() != null) {
                releaseAnalytics();
            }
        } catch (Exception e) {
            Log.e("onPause", e.getMessage() != null ? e.getMessage() : "error");
        }
    }

    /**
     * Custom metadata keys put into the content info map alongside the SDK's own keys.
     */
    private static class FoxConvivaConstants extends ConvivaSdkConstants {
        static final String APP_NAME = "appName";
        static final String APP_VERSION = "appVersion";
        static final String AUTH_REQUIRED = "authRequired";
        static final String BRAND = "brand";
        static final String CHANNEL = "channel";
        static final String CONNECTION_TYPE = "connectionType";
        static final String CONTENT_ID = "contentId";
        static final String CONTENT_TYPE = "contentType";
        static final String DCG_PROFILE_ID = "dcgProfileId";
        static final String FREE_WHEEL_SITE_SECTION = "freewheelSiteSection";
        static final String LOCAL_STATION = "localStation";
        static final String MVPD = "mvpd";
        static final String PLAYER_VERSION = "playerVersion";
        static final String SHOW = "show";
        static final String UID = "uID";
        static final String USER_STATUS = "userStatus";
    }
}
