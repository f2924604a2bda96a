/*
 * Loads playback data for one asset by building an asset-info request URL from the client
 * configuration, fetching it with a Retrofit/OkHttp client, and handing the converted tracking,
 * asset and media objects to the caller's listener. maybeLoadAsset is the entry point; it calls
 * getAssetInfo, which builds a fresh API client through getAssetApi on every load. For live media
 * a second live-player request replaces the response's media info before the listener is called.
 * All requests run on the RxJava io scheduler and results are delivered on the Android main
 * thread. The loader survives being passed between components by writing only its configuration
 * into a Parcel.
 */
package com.valroto.android.video.playback.api.services;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.deserializers.AssetInfoDeserializer;
import com.valroto.android.video.playback.api.deserializers.MetaDeserializer;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.playback.api.interfaces.AssetInfo;
import com.valroto.android.video.playback.api.models.AssetInfoResponse;
import com.valroto.android.video.playback.epg.delta.Media;
import com.valroto.android.video.playback.epg.delta.Meta;
import com.valroto.android.video.playback.epg.delta.Properties;
import com.valroto.android.video.playback.epg.delta.TrackingData;
import com.valroto.android.video.playback.player.AssetLoader;
import com.valroto.android.video.playback.player.args.ParcelableAssetLoader;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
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

/**
 * Default asset loader that gets MediaInfo, TrackingData and AssetInfo from the asset info API
 */
public class DefaultAssetLoader extends ParcelableAssetLoader {
    /**
     * Single source of request settings (keys, tokens, URLs, timeouts, location); it is read at
     * request time, so setApiKey and setJwtAccessToken affect the next load.
     */
    private ClientConfiguration config;

    public DefaultAssetLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException {
        this.config = config;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order; only the configuration is
     * stored.
     */
    private DefaultAssetLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild the loader from a Parcel.
     */
    public static final Parcelable.Creator<DefaultAssetLoader> CREATOR = new Parcelable.Creator<DefaultAssetLoader>() {
        @Override
        public DefaultAssetLoader createFromParcel(Parcel in) {
            return new DefaultAssetLoader(in);
        }

        @Override
        public DefaultAssetLoader[] newArray(int size) {
            return new DefaultAssetLoader[size];
        }
    };

    /**
     * @return the API implementation of AssetInfo
     */
    private AssetInfo getAssetApi()
    {
        // Custom deserializers turn the JSON into AssetInfoResponse, Meta and Media; the Media one
        // is given the logo URLs and extra-field flag from the configuration.
        GsonBuilder builder = new GsonBuilder()
            .registerTypeAdapter(AssetInfoResponse.class, new AssetInfoDeserializer())
            .registerTypeAdapter(Meta.class, new MetaDeserializer())
            .registerTypeAdapter(
                Media.class,
                new Media.MediaDeserializer(config.getAffiliateLogoUrl(), config.getNetworkLogoUrl(), config.getIncludeAdditionalFields())
            );
        // Retrofit.Builder requires a base URL; the requests here pass full URLs built from the
        // configuration. Headers, the configured loader interceptor and all three timeouts come
        // from the configuration.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create(builder.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                .addInterceptor(config.getLoaderInterceptor())
                .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                .build())
            .build();
        return retrofit.create(AssetInfo.class);
    }

    /**
     * Invokes the API to obtain MediaInfo, TrackingData, and AssetInfo
     * @param url the absolute API URL (scheme + host + encoded path) to get AssetInfo
     * @return the AssetInfoResponse object containing MediaInfo, TrackingData, and AssetInfo
     */
    private Observable<AssetInfoResponse> getAssetInfo(String url) {
            AssetInfo api = getAssetApi();
            // io scheduler for the network call, main thread for the chained steps and the final
            // observer callbacks.
            return api.getAssetInfo(config.getApiKey(), config.getJwtAccessToken(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    // For live media, fetch the live player media info and attach it to the response
                    Media media = response.mediaInfo;
                    // Non-live or missing media is passed through unchanged, so only live media
                    // costs a second request.
                    if (media == null || !media.mediaType.equals(StreamMedia.MediaType.Live)) {
                        return Observable.just(response);
                    }

                    // A latitude or longitude of exactly 0 is treated as not provided; it is only
                    // logged here, and null is sent instead below.
                    if (config.getLatitude() == 0) {
                        Log.w("getAssetInfo", "Client Configuration latitude argument was not provided.");
                    }
                    if (config.getLongitude() == 0) {
                        Log.w("getAssetInfo", "Client Configuration longitude argument was not provided.");
                    }

                    String liveUrl = Uri.parse(config.getBaseApiUrl())
                        .buildUpon()
                        .appendEncodedPath("v2.0/liveplayer/")
                        .appendPath(media.stationID)
                        .appendQueryParameter("epgListingId", media.id)
                        .build().toString();

                   // Same API key and token as the first call; the optional location values go out
                   // as strings, or null when 0.
                   return api.getMedia(
                        config.getApiKey(),
                        config.getJwtAccessToken(),
                        liveUrl,
                        config.getLatitude() == 0 ? null : String.valueOf(config.getLatitude()),
                        config.getLongitude() == 0 ? null : String.valueOf(config.getLongitude())
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(mediaResponse -> {
                        // Tracking properties are filled from the configuration only when the live
                        // response carries them; otherwise they are left as returned.
                        if (mediaResponse.trackingData != null && mediaResponse.trackingData.properties != null) {
                            mediaResponse.trackingData.properties.mvpd = config.getMvpdDisplayName();
                            mediaResponse.trackingData.properties.torleRioExpirationTime = config.getJwtAccessTokenExpiration();
                        }
                        // The live media replaces the media info of the first response, which is
                        // then emitted as the single result.
                        response.mediaInfo = mediaResponse;
                        return Observable.just(response);
                    });
                });
    }

    @Override
    public void maybeLoadAsset(String assetUrl, StreamMedia media, AssetLoader.OnLoadCompleteListener loadCompleteListener) {
        // With no API key, or an empty one, nothing is requested and the listener is never called.
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            Log.w("maybeLoadAsset", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        // The live asset-info URL is the base for every request, so it is needed for live and
        // non-live media alike.
        if (Objects.equals(config.getLiveAssetInfoUrl(), null) || Objects.equals(config.getLiveAssetInfoUrl(), "")) {
            Log.w("maybeLoadAsset", "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        StreamMedia.MediaType mediaType = media.getMediaType();
        Uri.Builder builder = Uri.parse(config.getLiveAssetInfoUrl()).buildUpon();
        String path = assetUrl;

        builder.appendPath(path);
        if (mediaType.equals(StreamMedia.MediaType.Live)) {
            builder.appendQueryParameter("stationID", media.getStationID());
        }
        // The subscription is not stored, so this loader never disposes it; the callbacks arrive
        // on the main thread.
        getAssetInfo(builder.toString())
            .subscribe(new DisposableObserver<AssetInfoResponse>() {
                @Override
                public void onNext(AssetInfoResponse response) {
                    String logTag = "maybeLoadAsset";
                    Log.d(
                        logTag,
                        String.format(
                            "%s Succeeded: %s",
                            logTag,
                            response.toString()
                        )
                    );

                    // When media info exists its own tracking data is used; otherwise the
                    // response's top-level tracking data is used and no media is passed.
                    if (response.mediaInfo != null) {
                        loadCompleteListener.onAssetLoaded(
                            response.mediaInfo.trackingData != null
                                ? response.mediaInfo.trackingData.toStreamTrackingData()
                                : null,
                            response.assetInfo.toStreamAssetInfo(),
                            response.mediaInfo.toStreamMedia()
                        );
                    }
                    else {
                        loadCompleteListener.onAssetLoaded(
                            response.trackingData != null
                                ? response.trackingData.toStreamTrackingData()
                                : null,
                            response.assetInfo.toStreamAssetInfo(),
                            null
                        );

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // HTTP failures report their status code, for example 404; any other error,
                    // such as a timeout, reports -1.
                    long errorCode = e instanceof HttpException ? ((HttpException) e).code() : -1L;
                    String logTag = "maybeLoadAsset";
                    String errString = String.format("%s Failed: %s", logTag, e.getMessage());
                    Log.e(logTag, errString);

                    loadCompleteListener.onAssetLoadError(errorCode, errString, false);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Changes the configuration this loader holds; the new key is used from the next
     * maybeLoadAsset call.
     */
    public void setApiKey(@NonNull String key) {
        if (config != null) {
            config.setApiKey(key);
        } else {
            Log.w("setApiKey", "Client Configuration is null.");
        }
    }

    /**
     * Same as setApiKey, for the access token sent with both the asset-info and live-player
     * requests.
     */
    public void setJwtAccessToken(@NonNull String token) {
        if (config != null) {
            config.setJwtAccessToken(token);
        } else {
            Log.w("setJwtAccessToken", "Client Configuration is null.");
        }
    }

}
