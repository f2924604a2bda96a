package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.MediaInfo;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Properties;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.valroto.android.video.player.loaders.MediaLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Default implementation of the {@link MediaLoader} interface.
 */
@Deprecated
class DefaultMediaLoader implements Parcelable, MediaLoader {

    /**
     * Replaced on each parcel round trip; setApiKey mutates this same object, so the key change is
     * visible to every later request.
     */
    private final ClientConfiguration config;
    private final List<StreamNielsenNetwork> nielsenNetworks;
    /**
     * Not written to the parcel, so a loader restored from a parcel has a null context and any
     * image preload it attempts fails into the catch in preLoadImage.
     */
    private Context context;

    /**
     * Retrieves the parcelable creator.
     */
    @SuppressWarnings("unused")
    public static final Creator<DefaultMediaLoader> CREATOR = new Creator<DefaultMediaLoader>() {

            /**
             * Instantiates default media loader from a parcelable.
             *
             * @param in the parcelable.
             */
            @Override
            public DefaultMediaLoader createFromParcel(Parcel in) {

                return (new DefaultMediaLoader(in));

            }

            /**
             * Instantiates an empty array of default media loader objects.
             *
             * @param size - the size of the resultant array.
             */
            @Override
            public DefaultMediaLoader[] newArray(int size) {

                return (new DefaultMediaLoader[size]);

            }

    };

    /**
     * Executes the api media request.
     *
     * @param url              the url to fetch media.
     * @param onMediaFetchListener the listener.
     */
    private void fetchMedia(@NonNull String url, @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaFetchListener) {

        // build the api requester...
        Retrofit retrofit = new Retrofit.Builder() // build retrofit instance
                .baseUrl("https://127.0.0.1/") // declare a fictitious base url (the request url is passed to the call)
                .addConverterFactory(GsonConverterFactory.create( // build custom gson
                        new GsonBuilder() // build custom gson
                                .registerTypeAdapter(Media.class, new Media.MediaDeserializer(
                                        config.getAffiliateLogoUrl(),
                                        config.getNetworkLogoUrl(),
                                        config.getIncludeAdditionalFields(),
                                        nielsenNetworks
                                )) // register custom deserializer for media model
                                .create()
                ))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder() // build and bind okhttp client
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build()
                )
                .build();

        // execute the request...
        retrofit.create(MediaInfo.class)
                .getMediaInfo(config.getApiKey(), config.getJwtAccessToken(), url,
                        (config.getLatitude() == null) ? null : String.valueOf(config.getLatitude()),
                        (config.getLongitude() == null) ? null : String.valueOf(config.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Media>() {

                    /**
                     * Handles exceptions.
                     *
                     * @param e the throwable exception to handle.
                     */
                    @Override
                    public void onError(@NonNull Throwable e) {

                        // return the error to the user...
                        onMediaFetchListener.onMediaMetadataLoadFailure(
                                -1,
                                (e.getMessage() != null) ? e.getMessage() : "API error",
                                true,
                                e
                        );

                    }

                    /**
                     * Handles the media result.
                     */
                    @Override
                    public void onNext(@NonNull Media media) {

                        // return the media result to the user...
                        if (media != null) {

                            // live media without any player screen url
                            if (media.mediaType.equals(StreamMedia.MediaType.Live) && Objects.equals(media.playerScreenUrl, null) && Objects.equals(media.livePlayerScreenUrl, null)) {

                                // handle live
                                onMediaFetchListener.onMediaMetadataLoadFailure(
                                        -990,
                                        String.format("No Player Screen Url found for %s, | Latitude: %s | Longitude: %s", url, config.getLatitude(), config.getLongitude()),
                                        false,
                                        null
                                );

                                // Sent right after the -990 failure, so a live item with neither
                                // url makes the listener receive two failures in a row before
                                // processing continues below.
                                onMediaFetchListener.onMediaMetadataLoadFailure(
                                    -991,
                                    String.format("No Live Player Screen Url found for %s, | Latitude: %s | Longitude: %s", url, config.getLatitude(), config.getLongitude()),
                                    false,
                                    null
                                );

                            // vod media without a player screen url
                            } else if (media.mediaType.equals(StreamMedia.MediaType.VideoOnDemand) && Objects.equals(media.playerScreenUrl, null)) {

                                // handle vod
                                onMediaFetchListener.onMediaMetadataLoadFailure(
                                        -990,
                                        String.format("No Player Screen Url found for %s, | Latitude: %s | Longitude: %s", url, config.getLatitude(), config.getLongitude()),
                                        false,
                                        null
                                );

                            }

                            // update the tracking data with the values from the client configuration...
                            TrackingData trackingData = media.trackingData;
                            // Tracking properties are overwritten with client configuration values
                            // after deserialization, so the configuration, not the response, is
                            // the source for these fields.
                            if (trackingData != null) {
                                Properties properties = trackingData.properties;
                                if (properties != null) {
                                    properties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                                    properties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                                    properties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                                    properties.mvpd = config.getMvpdDisplayName();
                                    properties.torleRioExpirationTime = config.getJwtAccessTokenExpiration();
                                    properties.viewerId = config.getProfileId();
                                }
                            }

                            // pre-load each image...
                            String networkLogoUrl = media.networkLogoImageUrl;
                            // Preloading is fire-and-forget; success is reported to the listener
                            // without waiting for any image.
                            if (networkLogoUrl != null) {
                                preLoadImage(networkLogoUrl);
                            }
                            String keyArtUrl = media.keyArtImageUrl;
                            if (keyArtUrl != null) {
                                preLoadImage(keyArtUrl);
                            }
                            String castKeyArtUrl = media.castKeyArtImageUrl;
                            if (castKeyArtUrl != null) {
                                preLoadImage(castKeyArtUrl);
                            }

                            // zero-out the bookmark for unauthenticated vod media
                            if (media.mediaType.equals(StreamMedia.MediaType.VideoOnDemand) && !config.getIsProfileAuthenticated()) {
                                // Applied after the failure checks above, so a vod item reported
                                // as failing still reaches onMediaMetadataLoadSuccess with its
                                // bookmark cleared when the profile is not authenticated.
                                media.bookmarkSeconds = 0L;
                            }

                            // Reached even after a failure callback above; a listener can see both
                            // a failure and a success for the same url.
                            onMediaFetchListener.onMediaMetadataLoadSuccess(
                                    media.toStreamMedia()
                            );

                        }

                    }

                    /**
                     * Handles completion of the observable.
                     */
                    @Override
                    public void onComplete() {

                        // note: required by interface, but not used...

                    }

                });

    }

    /**
     * Private constructor from a parcelable.
     *
     * @param in the parcelable.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    private DefaultMediaLoader(Parcel in) {

        // Read order must match writeToParcel: configuration first, then the network list.
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
        // The class loader comes from ParcelableStreamNielsenNetwork, so the list elements must be
        // of that parcelable type to be restored.
        nielsenNetworks = in.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());

    }

    /**
     * Loads the image at the given url into the glide cache for later use.
     *
     * @param imageUrl the url to the image.
     */
    private void preLoadImage(@NonNull String imageUrl) {

        // Kept despite the NonNull annotation because the annotation is not enforced at run time.
        if (imageUrl != null) {
            try {

                // pre-load image...
                Glide.with(context)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Failures are only logged; returning false below lets Glide
                                // continue its own failure handling.
                                Log.w("preLoadImage", String.format("%s image failed to load", imageUrl));
                                Log.w("preLoadImage", "Glide Load failed", e);
                                e.logRootCauses("preLoadImage");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("preLoadImage", String.format("%s image loaded successfully", imageUrl));
                                return false;
                            }
                        })
                        .preload();

            } catch (Exception ex) {
                // Catches exceptions thrown while building the request, such as the null context
                // of a parcel-restored loader, so a preload problem never interrupts delivery of
                // the media result.
                Log.w("preLoadImage", String.format("%s image failed to load : %s", imageUrl, (ex.getMessage() != null) ? ex.getMessage() : "error"));
            }
        }

    }

    /**
     * Constructor from a configuration.
     *
     * @param context the application context.
     * @param config  the loader configuration.
     */
    DefaultMediaLoader(@NonNull Context context, @NonNull ClientConfiguration config)
            throws IllegalArgumentException, IOException {

        // validate apiKey...
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            // Only a warning here; the load methods check the key again on every call and return
            // silently while it is missing, so setApiKey can supply it later.
            Log.w("DefaultMediaLoader", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
        }

        // validate affiliateLogoUrl...
        if (Objects.equals(config.getAffiliateLogoUrl(), null) || Objects.equals(config.getAffiliateLogoUrl(), "")) {
            Log.w("DefaultMediaLoader", "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will not be displayed.");
        }

        // validate networkLogoUrl...
        if (Objects.equals(config.getNetworkLogoUrl(), null) || Objects.equals(config.getNetworkLogoUrl(), "")) {
            Log.w("DefaultMediaLoader", "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not be displayed.");
        }

        // validate baseApiUrl...
        if (Objects.equals(config.getBaseApiUrl(), null) || Objects.equals(config.getBaseApiUrl(), "")) {
            // An empty or missing base url is fatal because loadMediaById builds every id-based
            // request url from it.
            throw new IllegalArgumentException(
                    "Client Configuration baseApiUrl is invalid.  " +
                            "API calls will not be invoked unless it is set with a valid value."
            );
        } else if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
            throw new IllegalArgumentException(
                    "Client Configuration baseApiUrl is invalid.  " +
                            "API calls will not be invoked unless it is set with a valid value."
            );
        }

        // hold the configuration...
        this.config = config;
        // Kept for Glide preloads; passing an activity context keeps that activity reachable for
        // the life of the loader.
        this.context = context;

        // load the nielsen networks from the raw file...
        nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(this.context, R.raw.nielsen_network_ids);

    }

    /**
     * Loads media metadata from an id.
     *
     * @param mediaType              the type of media to fetch (live or vod).
     * @param mediaId                the id of the media to fetch.
     * @param onMediaFetchListener the listener to handle the result.
     */
    @Override
    public void loadMediaById(@NonNull StreamMedia.MediaType mediaType, @NonNull String mediaId,
                              @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaFetchListener)
            throws IllegalArgumentException {


        // validate the baseApiUrl...
        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
            // Checked again because the configuration object is shared and may have changed since
            // construction.
            throw new IllegalArgumentException(
                    "Client Configuration baseApiUrl is invalid.  " +
                            "API calls will not be invoked unless it is set with a valid value."
            );
        }

        // validate the mediatype...
        if (!Objects.equals(mediaType, StreamMedia.MediaType.Live) && !Objects.equals(mediaType, StreamMedia.MediaType.VideoOnDemand)) {
            throw new IllegalArgumentException(
                    "Invalid mediaType argument.  Method only valid for Live or VOD media requests.");
        }

        // validate the apiKey...
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            Log.w("loadMediaById", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            // Returns without calling the listener, so a caller waiting on a result gets no
            // callback while the key is missing.
            return;
        }

        // init the request url...
        String url = Uri.parse(config.getBaseApiUrl()).buildUpon()
                .appendEncodedPath((mediaType.equals(StreamMedia.MediaType.Live)) ? "v2.0/epglistings/" : "v2.0/video/")
                .appendPath(mediaId)
                .build().toString();

        // execute the request...
        loadMediaByUrl(url, onMediaFetchListener);

    }

    /**
     * Loads media metadata.
     *
     * @param mediaUrl               the address of the media to load.
     * @param onMediaFetchListener the listener to handle the result.
     */
    @Override
    public void loadMediaByUrl(@NonNull String mediaUrl,
                                 @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaFetchListener)
            throws IllegalArgumentException {

        // validate mediaUrl...
        if (!LoaderUtils.isValidUrl(mediaUrl)) {
            // Thrown before the key check, so a bad url fails loudly even when the key is missing.
            throw new IllegalArgumentException("loadMediaByUrl url argument is invalid.");
        }

        // validate the apiKey...
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            // Silent return: neither listener method is invoked.
            Log.w("loadMedia", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        // invoke the request...
        fetchMedia(mediaUrl, onMediaFetchListener);

    }

    /**
     * Set the API key to override the key supplied in the loader's
     * {@link ClientConfiguration}, or set it after the loader's configuration has none.
     *
     * @param apiKey the api key to use for requests.
     */
    public void setApiKey(@NonNull String apiKey) {

        // A parcel-restored loader gets its configuration from the parcel, which may be null.
        if (config != null) {
            config.setApiKey(apiKey);
        } else {
            Log.w("setApiKey", "Client Configuration is null.");
        }

    }

    /**
     * Reports the content details of the source of this instance.
     *
     * @return an integer area that indicates the special object types present in the marshal.
     */
    @Override
    public int describeContents() {

        // No file descriptors are written, so zero.
        return (0);

    }

    /**
     * Writes this class to a parcelable.
     *
     * @param dest  the destination to write to.
     * @param flags the operations to execute during the write.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

        // The written order is the contract with the parcel constructor; changing one side
        // requires changing the other.
        dest.writeParcelable(config, flags);
        dest.writeList(nielsenNetworks);

    }

}
