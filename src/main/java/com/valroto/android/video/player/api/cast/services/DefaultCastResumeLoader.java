/*
 * Fetches StreamMedia metadata through a ParcelableMediaMetadataLoader and passes the result to a
 * cast resume listener, after checking that the media type is Live or VideoOnDemand. The metadata
 * request comes from DefaultCastResumeLoaderUtils, built from the loader. A feature flag picks
 * between two loadMediaMetadata overloads, one taking the Context and one not; both forward
 * failure and success to the listener the same way. Config and the metadata loader are parcelled
 * in that order, while the utils object is created again in each constructor.
 */
package com.valroto.android.video.player.api.cast.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.MpfFeatureFlagService;
import com.valroto.android.video.player.api.cast.R;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.CastResumeLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import java.util.Objects;

/**
 * Default implementation of {@link ParcelableCastResumeLoader} that
 * loads resume data from the responses retrieved from
 * the configurations.
 */
public class DefaultCastResumeLoader extends ParcelableCastResumeLoader {

    public static final Parcelable.Creator<DefaultCastResumeLoader> CREATOR = new Parcelable.Creator<DefaultCastResumeLoader>() {
        @Override
        public DefaultCastResumeLoader createFromParcel(Parcel in) {
            return new DefaultCastResumeLoader(in);
        }

        @Override
        public DefaultCastResumeLoader[] newArray(int size) {
            return new DefaultCastResumeLoader[size];
        }
    };

    /**
     * Held and parcelled, but loadCastResume does not read it.
     */
    private ReceiverConfiguration config;

    public ReceiverConfiguration getConfig() {
        return this.config;
    }

    public void setConfig(ReceiverConfiguration config) {
        this.config = config;
    }

    /**
     * Non-null from the public constructor; after a Parcel round trip it is whatever
     * readParcelable returns, hence the null check in loadCastResume.
     */
    private final ParcelableMediaMetadataLoader mediaMetadataLoader;
    private DefaultCastResumeLoaderUtils castResumeLoaderUtils;

    /**
     * Explicit Constructor
     *
     * @param config {@link ReceiverConfiguration}
     * @param mediaMetadataLoader {@link ParcelableMediaMetadataLoader}
     * @throws IllegalArgumentException if any argument is not given
     */
    public DefaultCastResumeLoader(ReceiverConfiguration config, ParcelableMediaMetadataLoader mediaMetadataLoader) throws IllegalArgumentException {
        if (Objects.equals(config, null))
            throw new IllegalArgumentException("Receiver Configuration argument cannot be null");

        if (Objects.equals(mediaMetadataLoader, null))
            throw new IllegalArgumentException("Media Loader argument cannot be null");

        this.config = config;
        this.mediaMetadataLoader = mediaMetadataLoader;
        // Not carried through a Parcel, so each constructor creates its own.
        this.castResumeLoaderUtils = new DefaultCastResumeLoaderUtils();
    }

    private DefaultCastResumeLoader(Parcel in) {
        this.config = in.readParcelable(ReceiverConfiguration.class.getClassLoader());
        // Reads in the order writeToParcel writes: config first, then the loader.
        this.mediaMetadataLoader = in.readParcelable(ParcelableMediaMetadataLoader.class.getClassLoader());
        this.castResumeLoaderUtils = new DefaultCastResumeLoaderUtils();
    }

    /**
     * @param context used to access application resources
     * @param mediaType must be Live or VideoOnDemand
     * @param mediaId not used
     * @param loadCompleteListener will invoke callback for success or error; an unsupported
     * {@code mediaType} is reported to it as an error
     */
    @Override
    public void loadCastResume(@NonNull Context context, @NonNull StreamMedia.MediaType mediaType, String mediaId, CastResumeLoader.OnResumeCompleteListener loadCompleteListener) throws IllegalArgumentException {
        // Any throw in here, including the media type check, is turned into onCastResumeError by
        // the catch below.
        try {
            if (!(mediaType.equals(StreamMedia.MediaType.Live) ||
                    mediaType.equals(StreamMedia.MediaType.VideoOnDemand)))
                throw new IllegalArgumentException(context.getString(R.string.error_api_media_type_invalid));

            // If the loader or the derived configuration is null, the method returns without
            // calling either listener method.
            if (mediaMetadataLoader != null) {
                MediaMetadataLoader.Configuration metadataConfiguration = castResumeLoaderUtils != null
                        ? castResumeLoaderUtils.getMetadataConfiguration(mediaMetadataLoader)
                        : null;

                if (metadataConfiguration != null) {
                    // True selects the overload without Context, false the one that also takes
                    // Context.
                    if (MpfFeatureFlagService.isAfp1322LegacyEnabled(context)) {
                        Log.d("AndroidPlayer", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode");
                        this.mediaMetadataLoader.loadMediaMetadata(metadataConfiguration, new MediaMetadataLoader.OnMediaMetadataLoadCompleteListener() {
                            @Override
                            public void onMediaMetadataLoadFailure(int code, @NonNull String error, boolean ignored2, Throwable ignored3) {
                                // Code and message pass through with false as the third argument,
                                // where the catch path passes true; the loader's boolean and
                                // Throwable are dropped.
                                loadCompleteListener.onCastResumeError(code, error, false);
                            }

                            @Override
                            public void onMediaMetadataLoadSuccess(@NonNull StreamMedia streamMedia) {
                                loadCompleteListener.onCastResumeLoaded(streamMedia);
                            }
                        });
                    } else {
                        Log.d("AndroidPlayer", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode");
                        this.mediaMetadataLoader.loadMediaMetadata(context, metadataConfiguration, new MediaMetadataLoader.OnMediaMetadataLoadCompleteListener() {
                            @Override
                            public void onMediaMetadataLoadFailure(int code, @NonNull String error, boolean ignored2, Throwable ignored3) {
                                // Same forwarding as the other branch, so listener behaviour does
                                // not depend on the flag.
                                loadCompleteListener.onCastResumeError(code, error, false);
                            }

                            @Override
                            public void onMediaMetadataLoadSuccess(@NonNull StreamMedia streamMedia) {
                                loadCompleteListener.onCastResumeLoaded(streamMedia);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // A null message becomes "error", and the code is always -1.
            String msg = String.format("%s Failed | Error: %s", "loadCastResume", e.getMessage() != null ? e.getMessage() : "error");
            Log.e("loadCastResume", msg);
            loadCompleteListener.onCastResumeError(-1L, msg, true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order must match the Parcel constructor: config, then the metadata loader.
        dest.writeParcelable(config, flags);
        dest.writeParcelable(mediaMetadataLoader, flags);
    }
}
