/*
 * Turns a ReceiverConfiguration into the parameters a cast receiver needs and hands them to an
 * OnLoadCompleteListener, and can be written to and rebuilt from a Parcel so the configuration can
 * pass between Android components. loadCastPlayback accepts only Live and VideoOnDemand media and
 * builds source and utag parameters from the configuration for both. It takes auth, advertising id
 * and Nielsen opt-out from the supplied CastConfig when one is given, or otherwise from the
 * configuration after checking its identity values. Exceptions raised inside loadCastPlayback,
 * including its own validation failures, are caught and reported through onCastPlaybackLoadError
 * rather than reaching the caller. The config field is the only state: the constructors and
 * setConfig set it, and each load reads it.
 */
package com.valroto.android.video.playback.api.cast.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.api.cast.R;
import com.valroto.android.video.playback.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.ext.cast.CastConfig;
import com.valroto.android.video.playback.player.ext.cast.CastPlaybackLoader;
import com.valroto.android.video.playback.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastAuth;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastGeo;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastParams;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastParamsSource;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastParamsUtagData;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastProfile;

import java.util.Objects;

/**
 * This is the default implementation for the cast playback loader service
 */
public class DefaultCastPlaybackLoader extends ParcelableCastPlaybackLoader {

    /**
     * Rejects a null configuration up front, so an instance built here starts with a configuration
     * for loadCastPlayback to read.
     */
    public DefaultCastPlaybackLoader(@NonNull final ReceiverConfiguration config) throws IllegalArgumentException {
        if( Objects.equals(config, null) ){
            throw new IllegalArgumentException("Receiver Configuration argument cannot be null");
        }

        this.config = config;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; createFromParcel delegates to
     * the private Parcel constructor, which must read exactly what writeToParcel writes.
     */
    public static final Parcelable.Creator<DefaultCastPlaybackLoader> CREATOR = new Parcelable.Creator<DefaultCastPlaybackLoader>() {
        @Override
        public DefaultCastPlaybackLoader createFromParcel(final Parcel parcel) {
            return new DefaultCastPlaybackLoader(parcel);
        }
        @Override
        public DefaultCastPlaybackLoader[] newArray(final int size) {
            return new DefaultCastPlaybackLoader[size];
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
        // Takes effect on the next loadCastPlayback call, which reads every receiver value from
        // this field at call time.
        this.config = config;
    }

    /**
     * Parcelable Constructor
     * @param parcel container class for transferring key/val pairs
     */
    private DefaultCastPlaybackLoader(@NonNull final Parcel parcel) {
        // Reads the single ReceiverConfiguration written by writeToParcel, using that class's
        // loader so the framework can resolve it; this path does not go through the null check of
        // the public constructor.
        this.config = parcel.readParcelable(ReceiverConfiguration.class.getClassLoader());
    }

    /**
     * declares custom parcelable bindings
     * @param dest container class for transferring key/val pairs
     * @param flags Additional flags about how the object should be written, 0 or PARCELABLE_WRITE_RETURN_VALUE
     */
    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The configuration is the only value written, so this must stay in step with the read in
        // the Parcel constructor.
        dest.writeParcelable(this.config, flags);
    }

    /**
     * provides custom validation for developer handling of values and supplies the cast playback
     * information to the local receiver player
     *
     * @param context the application context
     * @param loadCastPlaybackMedia the media to be cast
     * @param startStreaming flag indicating the player should being streaming after buffering
     * @param genericMetadata contains cast specific parameters for requesting authorization and tracking
     * @param loadCompleteListener handles callbacks for successful and unsuccessful results for
     *                             stream media
     * @throws IllegalArgumentException exception can be thrown when parameters provide do not
     * fulfill the requirements of your implementation
     */
    @Override
    public void loadCastPlayback(@NonNull final Context context,
                                 final StreamMedia loadCastPlaybackMedia, final boolean startStreaming,
                                 final CastConfig genericMetadata,
                                 @NonNull final CastPlaybackLoader.OnLoadCompleteListener loadCompleteListener) throws IllegalArgumentException {
        // Everything runs inside this try: an IllegalArgumentException thrown below, or any other
        // exception such as one from null media, ends in the catch and goes to the listener, not
        // the caller.
        try{

            final StreamMedia.MediaType mediaType = loadCastPlaybackMedia.getMediaType();

            // Only these two media types proceed; any other type reaches the else branch, whose
            // exception the catch turns into a listener error.
            if (mediaType.equals(StreamMedia.MediaType.Live) || mediaType.equals(StreamMedia.MediaType.VideoOnDemand)) {

                // Source and utag data are built from the configuration and wrapped into
                // castParams, which both branches below pass to the listener.
                final CastParamsSource source =
                        new CastParamsSource(this.config.getVideoCastSourceName(),
                                this.config.getVideoCastSourcePlatform(), this.config.getVideoCastSourceVersion(),
                                this.config.getVideoCastSourceBuild());


                final CastParamsUtagData utag =
                        new CastParamsUtagData(this.config.getPageName(), this.config.getPageType(),
                                this.config.getSourcePlatform());

                final CastParams castParams = new CastParams(this.config.getIapReceipt(), source,
                        utag);

                // A null CastConfig means auth data must come from the configuration; a non-null
                // one supplies auth, advertising id and Nielsen opt-out itself, and the
                // configuration's identity values are then not checked.
                if ( Objects.equals(genericMetadata, null) ) {

                    // The advertising id, latitude, longitude and MVPD id checks only log warnings
                    // and the load goes on; for example a latitude of exactly 0 logs a warning and
                    // is still passed into CastGeo as 0.
                    if ( Objects.equals(this.config.getGoogleAdvertisingId(), null) || this.config.getGoogleAdvertisingId().equals("") ) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_google_advertising_id_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    if ( this.config.getLatitude() == 0 ) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_latitude_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    if ( this.config.getLongitude() == 0 ) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_longitude_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    if ( Objects.equals(this.config.getMvpdId(), null) || this.config.getMvpdId().equals("")) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_mvpd_id_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    // Entitlement list, profile id and JWT token are required: a missing one logs
                    // and throws, so the listener receives the error.
                    if ( Objects.equals(this.config.getNetworkEntitlementList(), null) ) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_network_entitlement_list_null, context.getString(R.string.error_api_cast_skip)));
                        // The thrown message is the same text as the warning, so the catch reports
                        // it as "loadCastPlayback Failed | Error: " followed by that text.
                        throw new IllegalArgumentException(context.getString(R.string.error_api_network_entitlement_list_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    if ( Objects.equals(this.config.getProfileId(), null) || this.config.getProfileId().equals("")) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_profile_id_null, context.getString(R.string.error_api_cast_skip)));
                        throw new IllegalArgumentException(context.getString(R.string.error_api_profile_id_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    if ( Objects.equals(this.config.getJwtAccessToken(), null) || this.config.getJwtAccessToken().equals("")) {
                        Log.w("loadCastPlayback", context.getString(R.string.error_api_jwt_access_token_null, context.getString(R.string.error_api_cast_skip)));
                        throw new IllegalArgumentException(context.getString(R.string.error_api_jwt_access_token_null, context.getString(R.string.error_api_cast_skip)));
                    }

                    // Stays null when the media has no tracking data or no properties, and is then
                    // passed to CastAuth as null.
                    String streamingNetwork = null;

                    if( loadCastPlaybackMedia.getTrackingData() != null && loadCastPlaybackMedia.getTrackingData().getProperties() != null ) {
                        streamingNetwork = loadCastPlaybackMedia.getTrackingData().getProperties().getNetwork();
                    }

                    final CastAuth castAuth =
                            new CastAuth(new CastGeo(this.config.getLatitude(), this.config.getLongitude()),
                                    this.config.getMvpdId(),
                                    new CastProfile(this.config.getProfileId(),
                                            this.config.getProfileAnonymous(),
                                            this.config.getLastKnownProfileId(),
                                            this.config.getLastAnonymousProfileId(),
                                            this.config.getJwtAccessToken()),
                                    streamingNetwork,
                                    this.config.getNetworkEntitlementList());

                    // Auth, advertising id and Nielsen opt-out all come from the configuration in
                    // this branch; startStreaming is passed through unchanged.
                    loadCompleteListener.onCastPlaybackLoaded(castParams.toStreamCastParams(), castAuth.toStreamCastAuth(), this.config.getGoogleAdvertisingId(), this.config.getNielsenOptOut(), startStreaming);

                } else {

                    // The supplied CastConfig's auth object is passed as is, so only castParams
                    // here comes from the receiver configuration.
                    loadCompleteListener.onCastPlaybackLoaded(castParams.toStreamCastParams(), genericMetadata.getAuth(), genericMetadata.getGoogleAdvertisingId(), genericMetadata.getNielsenOptOut(), startStreaming);
                }

            }
            else {
                // Thrown only to be caught below, so an unsupported media type reaches the
                // listener as a load error.
                throw new IllegalArgumentException(context.getString(R.string.error_api_media_type_invalid));
            }

        }catch( final Exception e ) {
            // For an exception whose message is "bad", this gives "loadCastPlayback Failed |
            // Error: bad"; a null message is replaced by "error".
            final String errorString = String.format("%s Failed | Error: %s", "loadCastPlayback", (e.getMessage() != null ? e.getMessage() : "error"));
            Log.e("loadCastPlayback", errorString);
            // Each failure is reported with code -1 and the flag set to true, whatever exception
            // was caught.
            loadCompleteListener.onCastPlaybackLoadError(-1, errorString, true);
        }
    }

    @Override
    public int describeContents() {
        // Zero follows the Parcelable contract: the parcel holds no special objects such as file
        // descriptors.
        return 0;
    }

    ///////////////////////////////////////////////////////////////////////
    // Private Variables
    ///////////////////////////////////////////////////////////////////////

    private ReceiverConfiguration config;

}
