/*
 * Turns a receiver configuration, the media being streamed and an optional cast config into the
 * params, auth and tracking values that start a cast session, and hands them to a completion
 * listener. The CastConfig overload copies its fields into a CastConfigKt and delegates to the
 * main overload. The main overload checks the media type and builds params from the held
 * ReceiverConfiguration. It then takes auth from the CastConfigKt if one is given, or otherwise
 * assembles and validates auth from the configuration. Exceptions raised inside the main
 * overload's try block are reported to the listener's error callback instead of being rethrown.
 * The loader is Parcelable and writes and reads only its configuration.
 */
package com.valroto.android.video.player.api.cast.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.cast.R;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.CastConfig;
import com.valroto.android.video.player.ext.cast.CastConfigKt;
import com.valroto.android.video.player.ext.cast.CastConfigWatch;
import com.valroto.android.video.player.ext.cast.CastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastAuth;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastGeo;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParams;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsAds;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsHeartbeat;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsSource;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsUtagData;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastProfile;
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag;

import java.util.Objects;

/**
 * Default implementation of {@link ParcelableCastPlaybackLoader} that
 * loads playback data from the responses retrieved from
 * the configurations.
 */
public class DefaultCastPlaybackLoader extends ParcelableCastPlaybackLoader {

    /**
     * Required by the Parcelable contract to rebuild the loader from a parcel; it delegates to the
     * private parcel constructor.
     */
    public static final Parcelable.Creator<DefaultCastPlaybackLoader> CREATOR = new Parcelable.Creator<DefaultCastPlaybackLoader>() {
        @Override
        public DefaultCastPlaybackLoader createFromParcel(Parcel in) {
            return new DefaultCastPlaybackLoader(in);
        }

        @Override
        public DefaultCastPlaybackLoader[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new DefaultCastPlaybackLoader[size];
        }
    };
    
    /**
     * Read on every load to build params and, when no cast config is given, auth. It is also the
     * only state written to a parcel.
     */
    private ReceiverConfiguration config;

    public ReceiverConfiguration getConfig() {
        return this.config;
    }

    /**
     * Accepts null without the constructor's check. A null config then fails inside
     * loadCastPlayback when params are built, and that failure reaches the listener's error
     * callback.
     */
    public void setConfig(ReceiverConfiguration config) {
        this.config = config;
    }

    /**
     * Explicit Constructor
     *
     * @param config {@link ReceiverConfiguration}
     * @throws IllegalArgumentException if any argument is not given
     */
    public DefaultCastPlaybackLoader(ReceiverConfiguration config) throws IllegalArgumentException {
        // Only a null check; nothing else in the configuration is validated at construction.
        if (Objects.equals(config, null))
            throw new IllegalArgumentException("Receiver Configuration argument cannot be null");

        this.config = config;
    }

    private DefaultCastPlaybackLoader(Parcel in) {
        // Reads the single value that writeToParcel writes, so the two must keep the same order
        // and count. Unlike the public constructor, no null check runs here.
        this.config = in.readParcelable(ReceiverConfiguration.class.getClassLoader());
    }

    /**
     * Converts the given {@link CastConfig} into a {@link CastConfigKt} and loads the playback with it.
     */
    public void loadCastPlayback(@NonNull Context context,
                                 StreamMedia streamMedia,
                                 boolean isAutoResume,
                                 CastConfig castConfig,
                                 @NonNull CastPlaybackLoader.OnLoadCompleteListener onLoadCompleteListener) throws IllegalArgumentException {
        // castConfig and streamMedia are dereferenced while the CastConfigKt is built, before the
        // delegated call's try block, so a null here throws to the caller instead of reaching the
        // listener. The watch entry is derived from the stream media's id and media type together
        // with isAutoResume, not copied from castConfig.
        loadCastPlayback(context, streamMedia, isAutoResume,
                new CastConfigKt.Builder()
                        .messageType(castConfig.getMessageType())
                        .releaseURL(castConfig.getReleaseURL())
                        .videoID(castConfig.getVideoID())
                        .listingID(castConfig.getListingID())
                        .params(new ParcelableStreamCastParams(castConfig.getParams()))
                        .watch(new CastConfigWatch(streamMedia.getId(),
                                CastConfigKt.getMediaTypeFromStreamMedia(streamMedia, isAutoResume)))
                        .auth(new ParcelableStreamCastAuth(castConfig.getAuth()))
                        .image(castConfig.getImage())
                        .mode(castConfig.getMode())
                        .captionLang(castConfig.getCaptionLang())
                        .captionIndex(castConfig.getCaptionIndex())
                        .captionStyle(castConfig.getCaptionStyle())
                        .sourcePlatform(castConfig.getSourcePlatform())
                        .siteSection(castConfig.getSiteSection())
                        .googleAdvertisingId(castConfig.getGoogleAdvertisingId())
                        .videoCastSourcePlatform(castConfig.getVideoCastSourcePlatform())
                        .nielsenOptOut(castConfig.getNielsenOptOut())
                        .restart(castConfig.getRestart())
                        .videoCrossDevicePlay(castConfig.getVideoCrossDevicePlay())
                        .restartPlayerScreenUrl(castConfig.getRestartPlayerScreenUrl())
                        .openDebugMenuStatus(castConfig.getOpenDebugMenuStatus())
                        .build(),
                onLoadCompleteListener);
    }

    /**
     * Results go only through the listener. If onCastPlaybackLoaded itself throws, the catch block
     * also calls onCastPlaybackLoadError, so the listener can receive both callbacks.
     */
    @Override
    public void loadCastPlayback(@NonNull Context context,
                                 StreamMedia streamMedia,
                                 boolean isAutoResume,
                                 CastConfigKt castConfig,
                                 @NonNull CastPlaybackLoader.OnLoadCompleteListener onLoadCompleteListener) throws IllegalArgumentException {
        // Everything from the media type check to the listener call runs inside this try. The
        // IllegalArgumentExceptions thrown below therefore end up in the catch block and are not
        // propagated.
        try {
            StreamMedia.MediaType mediaType = streamMedia.getMediaType();

            // Only Live and VideoOnDemand pass. Any other type throws with a localized message
            // that the catch block turns into a load error, and a null media type also ends in the
            // catch block.
            if (!(mediaType.equals(StreamMedia.MediaType.Live) ||
                    mediaType.equals(StreamMedia.MediaType.VideoOnDemand)))
                throw new IllegalArgumentException(context.getString(R.string.error_api_media_type_invalid));

            // Params are always built from the receiver configuration plus the stream's custom
            // site section, even when castConfig is given. The else branch therefore never uses
            // params carried in castConfig.
            CastParams params = new CastParams(
                    config.getIapReceipt(),
                    new CastParamsSource(
                            config.getVideoCastSourceName(),
                            config.getVideoCastSourcePlatform(),
                            config.getVideoCastSourceVersion(),
                            config.getVideoCastSourceBuild()
                    ),
                    new CastParamsUtagData(
                            config.getPageName(),
                            config.getPageType(),
                            config.getSourcePlatform()
                    ),
                    new CastParamsAds(
                            config.getAdDebugParameter(),
                            config.getPrivacy(),
                            config.getPrivacyLat(),
                            config.getPublisherId(),
                            streamMedia.getCustomSiteSection()
                    ),
                    new CastParamsHeartbeat(config.getHeartbeatOptOut())
            );

            // With no castConfig, auth is assembled from the receiver configuration. A missing
            // advertising id, latitude, longitude or MVPD id only logs a warning. A missing
            // entitlement list, profile id or JWT token throws, so the listener receives the error.
            if (Objects.equals(castConfig, null)) {
                // Both null and empty count as missing. The warning is logged and the id is still
                // passed unchanged to the listener.
                if (Objects.equals(config.getGoogleAdvertisingId(), null) || Objects.equals(config.getGoogleAdvertisingId(), "")) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_google_advertising_id_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                }

                // Double.equals compares bit patterns, so a latitude of 0.0 logs the warning while
                // -0.0 does not. In either case the value still goes into CastGeo.
                if (Double.valueOf(config.getLatitude()).equals(0.0)) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_latitude_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                }

                // Same rule as latitude: only an exact 0.0 warns, and loading continues.
                if (Double.valueOf(config.getLongitude()).equals(0.0)) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_longitude_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                }

                // A null or empty MVPD id only warns and is still placed in CastAuth as is.
                if (Objects.equals(config.getMvpdId(), null) || Objects.equals(config.getMvpdId(), "")) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_mvpd_id_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                }

                // Only null fails here. An empty list passes the check and is sent on.
                if (Objects.equals(config.getNetworkEntitlementList(), null)) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_network_entitlement_list_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                    // Throws, so the catch block below reports the error to the listener.
                    throw new IllegalArgumentException(context.getString(R.string.error_api_network_entitlement_list_null,
                            context.getString(R.string.error_api_cast_skip)));
                }

                // A profile id is required only when Belsario is disabled. With Belsario enabled, an
                // empty or null profile id is passed on in the CastProfile.
                if ((Objects.equals(config.getProfileId(), null) || Objects.equals(config.getProfileId(), "")) && !BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(context)) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_profile_id_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                    // Same as above; the listener receives the error.
                    throw new IllegalArgumentException(context.getString(R.string.error_api_profile_id_null,
                            context.getString(R.string.error_api_cast_skip)));
                }

                // A null or empty token fails. This check runs after the entitlement and profile
                // checks, so the first missing item decides the error message: a config missing
                // both the list and the token reports the list.
                if (Objects.equals(config.getJwtAccessToken(), null) || Objects.equals(config.getJwtAccessToken(), "")) {
                    Log.w("loadCastPlayback"
                            , context.getString(R.string.error_api_jwt_access_token_null,
                                    context.getString(R.string.error_api_cast_skip))
                    );
                    // Same as above; the listener receives the error.
                    throw new IllegalArgumentException(context.getString(R.string.error_api_jwt_access_token_null,
                            context.getString(R.string.error_api_cast_skip)));
                }

                // Stays null when the stream has no tracking data or its properties are absent,
                // and CastAuth then receives a null network name.
                String networkName = null;
                if (streamMedia.getTrackingData() != null) {
                    if (streamMedia.getTrackingData().getProperties() != null) {
                        networkName = streamMedia.getTrackingData().getProperties().getNetwork();
                    }
                }

                // Latitude and longitude are grouped into CastGeo, and the profile fields,
                // including the token checked above, into CastProfile.
                CastAuth auth = new CastAuth(
                        new CastGeo(config.getLatitude(), config.getLongitude()),
                        config.getMvpdId(),
                        new CastProfile(
                                config.getProfileId(),
                                config.getProfileAnonymous(),
                                config.getLastKnownProfileId(),
                                config.getLastAnonymousProfileId(),
                                config.getJwtAccessToken()
                        ),
                        networkName,
                        config.getNetworkEntitlementList()
                );

                // On this path the advertising id and Nielsen opt-out come from the receiver
                // configuration. An empty advertising id that only warned above is passed as is.
                onLoadCompleteListener.onCastPlaybackLoaded(
                        params.toStreamCastParams(),
                        auth.toStreamCastAuth(),
                        config.getGoogleAdvertisingId(),
                        config.getNielsenOptOut(),
                        isAutoResume
                );


            } else {
                // Auth, advertising id and Nielsen opt-out come from castConfig here, and none of
                // the receiver configuration checks above run.
                onLoadCompleteListener.onCastPlaybackLoaded(
                        params.toStreamCastParams(),
                        castConfig.getAuth(),
                        castConfig.getGoogleAdvertisingId(),
                        castConfig.getNielsenOptOut(),
                        isAutoResume
                );
            }
        } catch (Exception e) {
            // A message of "timeout" gives "loadCastPlayback Failed | Error: timeout". An
            // exception with a null message gives "loadCastPlayback Failed | Error: error".
            String msg = String.format("%s Failed | Error: %s", "loadCastPlayback", e.getMessage() != null ? e.getMessage() : "error");
            Log.e("loadCastPlayback", msg);
            // Every caught exception is reported with code -1 and true as the third argument, so
            // the listener cannot tell failures apart by code, only by message.
            onLoadCompleteListener.onCastPlaybackLoadError(-1L, msg, true);
        }
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are written, so 0 is the expected value.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The configuration is the only state parceled. The parcel constructor reads it back with
        // ReceiverConfiguration's class loader.
        dest.writeParcelable(config, flags);
    }
}
