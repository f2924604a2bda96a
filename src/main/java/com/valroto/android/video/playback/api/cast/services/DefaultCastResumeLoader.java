package com.valroto.android.video.playback.api.cast.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.api.cast.R;
import com.valroto.android.video.playback.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.playback.player.MediaLoader;
import com.valroto.android.video.playback.player.args.ParcelableMediaLoader;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.ext.cast.CastResumeLoader;
import com.valroto.android.video.playback.player.ext.cast.args.ParcelableCastResumeLoader;

import java.util.Objects;

/**
 * This is the default implementation for the cast resume loader service
 */
public class DefaultCastResumeLoader extends ParcelableCastResumeLoader {

    /**
     * Both arguments are checked in order, so a null config is reported before a null media
     * loader.
     */
    public DefaultCastResumeLoader(@NonNull final ReceiverConfiguration config, @NonNull final ParcelableMediaLoader mediaLoader) throws IllegalArgumentException {
        if( Objects.equals(config, null) ){
            throw new IllegalArgumentException("Receiver Configuration argument cannot be null");
        }
        else if( Objects.equals(mediaLoader, null) ){
            throw new IllegalArgumentException("Media Loader argument cannot be null");
        }

        this.config = config;
        this.mediaLoader = mediaLoader;
    }

    public static final Parcelable.Creator<DefaultCastResumeLoader> CREATOR = new Parcelable.Creator<DefaultCastResumeLoader>() {
        @Override
        public DefaultCastResumeLoader createFromParcel(final Parcel parcel) {
            return new DefaultCastResumeLoader(parcel);
        }
        @Override
        public DefaultCastResumeLoader[] newArray(final int size) {
            return new DefaultCastResumeLoader[size];
        }
    };

    /**
     * getter to the receiver configuration
     * @return the configuration object
     */
    public ReceiverConfiguration getConfig() {
        return this.config;
    }

    /**
     * method to set a new receiver configuration
     * @param config the new configuration
     */
    public void setConfig(final ReceiverConfiguration config) {
        this.config = config;
    }

    /**
     * Parcelable Constructor
     * @param parcel container class for transferring key/val pairs
     */
    private DefaultCastResumeLoader(@NonNull final Parcel parcel) {
        // Reads config then media loader, matching the write order in writeToParcel; swapping
        // either side breaks the round trip.
        this.config = parcel.readParcelable(ReceiverConfiguration.class.getClassLoader());
        this.mediaLoader = parcel.readParcelable(ParcelableMediaLoader.class.getClassLoader());
    }

    /**
     * declares custom parcelable bindings
     * @param dest container class for transferring key/val pairs
     * @param flags Additional flags about how the object should be written, 0 or PARCELABLE_WRITE_RETURN_VALUE
     */
    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.mediaLoader, flags);
    }

    /**
     * Called when an existing resume position needs to load media for player
     *
     * @param context the application context
     * @param type the media type to play
     * @param mediaId the id of media being loaded
     * @throws IllegalArgumentException if media type is invalid this exception will prevent receiver
     * from utilizing default cast configuration
     */
    @Override
    public void loadCastResume(@NonNull final Context context, @NonNull final StreamMedia.MediaType type, final String mediaId,
                               final CastResumeLoader.OnResumeCompleteListener loadCompleteListener) throws IllegalArgumentException {

        try {

            // Only Live and VideoOnDemand resume; other types throw and reach the listener through
            // the catch block.
            if (type.equals(StreamMedia.MediaType.Live) || type.equals(StreamMedia.MediaType.VideoOnDemand)) {

                // When the media loader is null, for example after unparceling a null value, the
                // call returns without notifying the listener.
                if (this.mediaLoader != null) {

                    this.mediaLoader.loadMediaById(type, mediaId, new MediaLoader.OnLoadCompleteListener() {
                        @Override
                        public void onMediaLoaded(@NonNull final StreamMedia media) throws IllegalArgumentException {
                            loadCompleteListener.onCastResumeLoaded(media);
                        }

                        @Override
                        public void onLoadError(final long errorCode, final String errorMessage, final boolean isFatal) {
                            // Errors from the media loader are always passed on as non-fatal
                            // whatever isFatal says, and a null message becomes "API error".
                            loadCompleteListener.onCastResumeError(errorCode, (errorMessage == null ? "API error" : errorMessage), false);
                        }
                    });
                }
            }
            else {
                throw new IllegalArgumentException(context.getString(R.string.error_api_media_type_invalid));
            }
        }catch( final Exception e ) {
            // Synchronous failures, unlike loader callbacks, are reported with code -1 and marked
            // fatal.
            final String errorString = String.format("%s Failed | Error: %s", "loadCastResume", (e.getMessage() != null ? e.getMessage() : "error"));
            Log.e("loadCastResume", errorString);
            loadCompleteListener.onCastResumeError(-1, errorString, true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    ///////////////////////////////////////////////////////////////////////
    // Private Variables
    ///////////////////////////////////////////////////////////////////////
    private ReceiverConfiguration config;
    private ParcelableMediaLoader mediaLoader;
}
