/*
 * Fetches a media description from a REST API and hands it to a caller's listener as a
 * StreamMedia. Requests enter through loadMediaById, which builds an endpoint URL, or through
 * loadMediaByUrl directly. Both reach fetchMedia only when an API key is set. fetchMedia builds a
 * fresh Retrofit client from the shared ClientConfiguration and runs the request off the main
 * thread. On the main thread it then overlays configuration values onto the tracking data, starts
 * Glide image preloads and calls the listener. The loader is Parcelable, but only the
 * configuration crosses the parcel.
 */
package com.valroto.android.video.playback.api.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.playback.api.interfaces.MediaInfo;
import com.valroto.android.video.playback.epg.delta.Media;
import com.valroto.android.video.playback.player.MediaLoader;
import com.valroto.android.video.playback.player.args.ParcelableMediaLoader;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultMediaLoader extends ParcelableMediaLoader {

    /**
     * Rebuilds loaders through the private Parcel constructor, which reads back exactly the one
     * value writeToParcel writes.
     */
    public static final Parcelable.Creator<DefaultMediaLoader> CREATOR = new Parcelable.Creator<DefaultMediaLoader>() {
        @Override
        public DefaultMediaLoader createFromParcel(Parcel in) {
            return new DefaultMediaLoader(in);
        }

        @Override
        public DefaultMediaLoader[] newArray(int size) {
            return new DefaultMediaLoader[size];
        }
    };

    private static final String TAG = "DefaultMediaLoader";
    private ClientConfiguration config;
    private Context context;

    /**
     * Restores only the configuration, so the context field stays null for loaders created this
     * way, and the constructor's validation never runs for them.
     */
    private DefaultMediaLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * Missing apiKey or logo URLs and a latitude or longitude of exactly 0.0 only log warnings. A
     * real coordinate of 0.0 is therefore reported as missing. An empty or null baseApiUrl, or one
     * failing LoaderUtils.isValidUrl, throws instead.
     */
    public DefaultMediaLoader(@NonNull Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException {
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), ""))
            Log.w(TAG, "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");

        if (Objects.equals(config.getAffiliateLogoUrl(), null) || Objects.equals(config.getAffiliateLogoUrl(), ""))
            Log.w(TAG, "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will not be displayed.");

        if (Objects.equals(config.getNetworkLogoUrl(), null) || Objects.equals(config.getNetworkLogoUrl(), ""))
            Log.w(TAG, "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not be displayed.");

        if (config.getLatitude() == 0.0)
            Log.w(TAG, "Client Configuration latitude argument was not provided.");

        if (config.getLongitude() == 0.0)
            Log.w(TAG, "Client Configuration longitude argument was not provided.");

        // The empty check comes first so an empty or null value gets the same exception without
        // reaching the URL validator. Both paths share one message.
        if (Objects.equals(config.getBaseApiUrl(), null) || Objects.equals(config.getBaseApiUrl(), ""))
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");

        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl()))
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");

        // Fields are assigned only after every check has passed, so a constructor that throws
        // leaves no half-built loader behind.
        this.config = config;
        this.context = context;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes only the configuration; the Context is not written, and the parcel order must
        // stay in step with the single readParcelable in the private constructor.
        dest.writeParcelable(config, flags);
    }

    /**
     * Warms Glide's cache so later displays of the same URL can be served locally;
     * DiskCacheStrategy.ALL keeps both the original data and decoded resources. The listener only
     * logs, and returning false from its callbacks leaves Glide's normal handling in place.
     * Exceptions thrown while setting up the request are caught and logged, so an image problem
     * never reaches the media load listener.
     */
    private void preLoadImage(@NonNull final String imageUrl) {
        if (imageUrl != null) {
            try {
                Glide.with(context)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.w("preLoadImage", String.format("%s image failed to load", imageUrl));
                                Log.w("preLoadImage", "Glide Load failed", e);
                                // GlideException is nullable in this callback, so root causes are
                                // logged only when an exception was supplied.
                                if (e != null) {
                                    e.logRootCauses("preLoadImage");
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("preLoadImage", String.format("%s image loaded successfully", imageUrl));
                                return false;
                            }
                        })
                        .preload();
            } catch (Exception e) {
                Log.w("preLoadImage", String.format("%s image failed to load : %s", imageUrl, e.getMessage() != null ? e.getMessage() : "error"));
            }
        }
    }

    /**
     * The coordinate warnings are logged again per request because the configuration object may be
     * changed after construction. Latitude or longitude equal to 0.0 is sent as null rather than
     * as the string "0.0". Calls use the io scheduler, and results are observed on the Android
     * main thread, so listener callbacks run on the UI thread.
     */
    private void fetchMedia(@NonNull String url,
                            @NonNull final MediaLoader.OnLoadCompleteListener loadCompleteListener) {

        if (config.getLatitude() == 0.0)
            Log.w("fetchMedia", "Client Configuration latitude argument was not provided.");

        if (config.getLongitude() == 0.0)
            Log.w("fetchMedia", "Client Configuration longitude argument was not provided.");

        // A new Retrofit and OkHttp client is built on every call, so changes to the config take
        // effect on the next request. The Media deserializer receives the logo URLs and the
        // extra-fields flag. HTTP traffic is not logged.
        new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Media.class, new Media.MediaDeserializer(config.getAffiliateLogoUrl(),
                                config.getNetworkLogoUrl(), config.getIncludeAdditionalFields()))
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.NONE))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build()
                .create(MediaInfo.class)
                .getMediaInfo(
                        config.getApiKey(),
                        config.getJwtAccessToken(),
                        url,
                        config.getLatitude() == 0.0 ? null : String.valueOf(config.getLatitude()),
                        config.getLongitude() == 0.0 ? null : String.valueOf(config.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Media>() {
                    // Runs on the main thread once the deserialized Media arrives. The nested null
                    // checks skip the overrides when the response lacks tracking data or its
                    // properties, rather than failing.
                    @Override
                    public void onNext(@NonNull Media media) {
                        if (media != null) {
                            if (media.trackingData != null) {
                                if (media.trackingData.properties != null) {
                                    // Each of these tracking properties is overwritten with the
                                    // value from the configuration, replacing whatever the
                                    // response contained.
                                    media.trackingData.properties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                                    media.trackingData.properties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                                    media.trackingData.properties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                                    media.trackingData.properties.mvpd = config.getMvpdDisplayName();
                                    media.trackingData.properties.torleRioExpirationTime = config.getJwtAccessTokenExpiration();
                                    media.trackingData.properties.viewerId = config.getProfileId();
                                }
                            }

                            // Each image URL that is present gets its own preload. Preloading is
                            // asynchronous, so the listener below is usually called before the
                            // images finish loading.
                            if (media.networkLogoImageUrl != null)
                                preLoadImage(media.networkLogoImageUrl);

                            if (media.keyArtImageUrl != null)
                                preLoadImage(media.keyArtImageUrl);

                            if (media.castKeyArtImageUrl != null)
                                preLoadImage(media.castKeyArtImageUrl);

                            // Restart content for unauthenticated user
                            if (media.mediaType.equals(StreamMedia.MediaType.VideoOnDemand) && !config.getIsProfileAuthenticated())
                                media.bookmarkSeconds = 0L;

                            // Conversion happens after the tracking overrides and the bookmark
                            // reset, so the StreamMedia passed to the listener carries those
                            // values.
                            loadCompleteListener.onMediaLoaded(media.toStreamMedia());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An HTTP failure reports its status code, for example 404. Any other
                        // error, such as a timeout or a parsing failure, reports -1. A null
                        // message becomes "API error".
                        long code = e instanceof HttpException ? ((HttpException) e).code() : -1;
                        loadCompleteListener.onLoadError(code, e.getMessage() != null ? e.getMessage() : "API error", false);
                    }

                    // All delivery happens in onNext or onError, so nothing remains to do when the
                    // stream completes.
                    @Override public void onComplete() {}
                });

    }

    /**
     * Repeats the base URL check because restored loaders skipped constructor validation and the
     * configuration is a shared, changeable object. Only Live and VideoOnDemand are accepted;
     * other types throw. Without an API key, the method logs and returns, and the listener is
     * never called.
     */
    @Override
    public void loadMediaById(@NonNull StreamMedia.MediaType mediaType, @NonNull String mediaId, @NonNull MediaLoader.OnLoadCompleteListener loadCompleteListener) throws IllegalArgumentException {

        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl()))
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");

        if (!Objects.equals(mediaType, StreamMedia.MediaType.Live) && !Objects.equals(mediaType, StreamMedia.MediaType.VideoOnDemand))
            throw new IllegalArgumentException("Invalid mediaType argument.  Method only valid for Live or VOD media requests.");

        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), ""))
            Log.w("loadMediaById", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
        else {
            // Live media uses the EPG listings path and VideoOnDemand uses the video path; the id
            // is then added as one more segment.
            String mediaEndpoint = mediaType.equals(StreamMedia.MediaType.Live) ? "v2.0/epglistings/" : "v2.0/video/";

            // appendEncodedPath keeps the slashes of the fixed path, while appendPath escapes the
            // id. An id "a/b" therefore becomes one segment "a%2Fb", not two segments.
            String urlEndpoint = Uri.parse(config.getBaseApiUrl())
                    .buildUpon()
                    .appendEncodedPath(mediaEndpoint)
                    .appendPath(mediaId)
                    .build()
                    .toString();

            loadMediaByUrl(urlEndpoint, loadCompleteListener);
        }
    }

    @Override
    public void loadMediaByUrl(@NonNull String mediaUrl, @NonNull MediaLoader.OnLoadCompleteListener loadCompleteListener) throws IllegalArgumentException {
        // The URL is checked on its own, not against the configured base URL. A caller can fetch
        // from any address that passes LoaderUtils.isValidUrl. An invalid URL throws before the
        // API key is checked.
        if (!LoaderUtils.isValidUrl(mediaUrl))
            throw new IllegalArgumentException("loadMediaByUrl url argument is invalid.");

        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), ""))
            Log.w("loadMedia", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
        else
            fetchMedia(mediaUrl, loadCompleteListener);
    }


    /**
     * Changes the shared configuration object in place. fetchMedia reads the key on every call, so
     * the new key applies to the next request. A loader whose configuration is null only logs a
     * warning.
     */
    public void setApiKey(@NonNull String apiKey){
        if (config != null)
            config.setApiKey(apiKey);
        else
            Log.w("setApiKey", "Client Configuration is null.");
    }


}
